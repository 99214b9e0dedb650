/*
 * Shows the spare-parts cart held by a SpareCartCurListFragment and its total price. From here the
 * user can change item quantities, empty the cart, or send the cart as an email quotation or an
 * order. onCreate loads the helpers and the total label. onPostCreate builds every dialog and the
 * submit-choice fragment before attaching the list fragment, so list clicks and button handlers
 * find them ready. A row click stores its id in mSelectedItemId, which the edit dialog uses to
 * delete or requantify that item. Both submit paths leave the addresses in etEmail and etRecEmail,
 * where a background task reads them before posting the fragment's cart data and mapping the
 * returned code to a toast or a session-timeout dialog.
 */
package com.priritec.peldarel.ui.phone.main.spareparts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.AlertDialogFragment;
import com.priritec.common.app.BaseListFragment;
import com.priritec.common.ui.BaseSessionActivity;
import com.priritec.common.util.EmailValidator;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.app.spareparts.SpareCartCurListFragment;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.JsonUtils;
import com.peldarel.merchant.android.R;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * Spare Part Cart
 */
public class SparePartsCartActivity extends BaseSessionActivity implements BaseListFragment.OnActionCallbacks,
        SpareCartCurListFragment.OnLoaderCallbacks {

    /**
     * Log tag passed to LogU when a background post throws.
     */
    private static final String TAG = "CartActivity";

    /**
     * Fragment tags: the first is for the cart list in f_container, the second for the
     * submit-choice dialog fragment.
     */
    private static final String TAG_SP_CART = "SP_CART";
    private static final String TAG_SP_SUBMIT = "SP_CART_SUBMIT";

    /**
     * Each dialog is built once in onPostCreate and reused, so field contents persist between
     * showings unless code resets them.
     */
    Dialog mDialogEdit;
    Dialog mDialogWarning;
    Dialog mDialogQuote;
    Dialog mDialogOrder;

    /**
     * Cart list fragment and the single source of cart data: the total price, part numbers, prices
     * and the quantity map.
     */
    SpareCartCurListFragment mFl;

    /**
     * Sender and recipient fields of the quotation dialog. The order dialog copies its own entries
     * into them before OrderDataTask runs, because both tasks read their addresses from these two
     * fields.
     */
    EditText etEmail;
    EditText etRecEmail;

    /**
     * Quantity field of the edit dialog, kept as a field so showEditDialog and the OK handler can
     * both reach it.
     */
    EditText et;

    TextView mTvTotalPrice;

    private LocaleHelper locale;

    /**
     * Currency position read from shared preferences and passed to every getFormattedCurrency
     * call. It is null when the "currency_position" key is absent.
     */
    String mCurrencyPos    = null;

    /**
     * Row id from the last list click, read later by the edit dialog's OK handler and by
     * updateDataSet.
     */
    long mSelectedItemId;

    SharedPrefHelper shareHelper;
    CommHelper commHelper;

    EmailValidator emailValidator;

    AlertDialogFragment mFDialogSubmit;

    /**
     * Maps the chosen entry of the submit-choice list: position 0 opens the quotation dialog and
     * position 1 the order dialog. Any other position does nothing and leaves the choice dialog
     * open.
     */
    AlertDialogFragment.OnItemClickListener onFDialogItemClickListener = new AlertDialogFragment.OnItemClickListener() {

        @Override
        public void OnClick(int position) {
            switch (position) {
            case 0:
                mDialogQuote.show();
                mFDialogSubmit.dismiss();
                break;
            case 1:
                mDialogOrder.show();
                mFDialogSubmit.dismiss();
                break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById below can find the total label.
        setContentView(R.layout.a_spare_parts_cart);

        getActivityHelper().setupActionBar(getString(R.string.text_loading), 0);

        commHelper = CommHelper.createInstance(this);
        shareHelper = SharedPrefHelper.getInstance(this);
        emailValidator = new EmailValidator();
        locale = LocaleHelper.getInstance(this);
        // Read once here, so a preference change while the activity lives is not picked up.
        mCurrencyPos = shareHelper.getString("currency_position", null);

        mTvTotalPrice = (TextView) findViewById(R.id.a_sp_tv_total_price);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        getActivityHelper().setBookmarkOptionMenuVisible(false);

        // Built here rather than earlier because the quotation and order dialogs read the stored
        // email through shareHelper, which onCreate creates.
        mDialogEdit = createEditDialog();
        mDialogWarning = createWarningDialog();
        mDialogQuote = createQuoteDialog();
        mDialogOrder = createOrderDialog();

        mFDialogSubmit = AlertDialogFragment.newInstance(R.string.text_please_select, 
                getStringArray(R.array.dialog_sparepart_cart_submit_desc));
        mFDialogSubmit.setOnItemClickListener(onFDialogItemClickListener);

        // Attached last, after its callback targets (this activity, the dialogs and the total
        // label) exist.
        mFl = SpareCartCurListFragment.createInstance(getActivityHelper());
        mFl.setActionCallbacksListener(this);
        mFl.setOnLoaderListener(this);
        openFragmentNoTransition(R.id.f_container, mFl, TAG_SP_CART);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.priritec.common.app.BaseListFragment.OnActionCallbacks#onListItemClicked(android.widget.ListView,
     * android.view.View, int, long)
     */
    @Override
    public void onListItemClicked(ListView listView, View view, int position, long id) {
        // The adapter id becomes the key into the fragment's quantity map through String.valueOf
        // in updateDataSet.
        mSelectedItemId = id;
        // Passing an empty string clears the previous entry, so the field shows its hint each
        // time.
        showEditDialog("");
    }

    public void onTrashClicked(View view) {
        mDialogWarning.show();
    }

    public void onShareClicked(View view) {
        // The submit choices are offered only when the cart holds at least one item; otherwise a
        // toast says the cart is empty.
        if (mFl.getCartItemSize() > 0) {
            mFDialogSubmit.show(getFragmentManager(), TAG_SP_SUBMIT);
        } else {
            toast(R.string.text_cart_empty);
        }
    }

    @Override
    public void onPopulateFinished() {
        // Runs when the fragment finishes loading or refreshing, so the label follows every cart
        // change made through updateCart.
        mTvTotalPrice.setText(locale.getFormattedCurrency(mCurrencyPos, 
                mFl.getTotalPrice()));
    }

    private Dialog createEditDialog() {
        String title = getString(R.string.text_spart_part_cart_d_title);
        String desc = getString(R.string.text_spart_part_cart_d_desc);

        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.alert_dialog_spare_part, null);

        et = (EditText) dialogView.findViewById(R.id.alert_d_edit_text);
        et.setSingleLine();
        et.setHint(desc);
        // Together with the number input type, this gives a digit-only, single-line field with no
        // enter action.
        et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_ACTION_NONE);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);

        DialogInterface.OnClickListener posClick = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String inputText = et.getText().toString();

                // Empty input changes nothing, but the dialog is still dismissed below. Only the
                // exact text "0" deletes the item. Any other digits, including "00", are stored as
                // typed.
                if (!TextUtils.isEmpty(inputText)) {
                    // A quantity of zero removes the item from the cart
                    if ("0".equalsIgnoreCase(inputText))
                    {
                        mFl.deleteItem(mSelectedItemId);
                        // The fragment reloads after the delete, which leads to onPopulateFinished
                        // and a refreshed total.
                        mFl.updateCart();
                    }
                    else
                    {
                        updateDataSet(inputText);
                    }
                }
                dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener negClick = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        final Dialog editDialog = new AlertDialog.Builder(this).setView(dialogView).setTitle(title)
                .setPositiveButton(R.string.text_ok, posClick).setNegativeButton(R.string.text_cancel, negClick)
                .create();

        // Whenever the quantity field gains focus, the dialog window is asked to keep the soft
        // keyboard visible.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editDialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }

            }
        });
        // Focus is requested once at build time. The listener above then applies the keyboard mode
        // to this dialog's window.
        et.requestFocus();

        return editDialog;
    }

    private void showEditDialog(String defaultText) {
        // The field is reset before showing because the dialog object is reused for every row.
        et.setText(defaultText);

        mDialogEdit.show();
    }

    private Dialog createWarningDialog() {
        String desc = getResources().getString(R.string.text_cart_delete_all);

        DialogInterface.OnClickListener posClick = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The total is refreshed right after emptying, directly from the fragment.
                mFl.emptyCart();
                mTvTotalPrice.setText(locale.getFormattedCurrency(mCurrencyPos, 
                        mFl.getTotalPrice()));
                dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener negClick = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        return new AlertDialog.Builder(this).setTitle(null).setMessage(desc)
                .setPositiveButton(R.string.text_ok, posClick).setNegativeButton(R.string.text_cancel, negClick)
                .create();
    }

    private Dialog createQuoteDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.alert_dialog_submit_form, null);

        TextView tvTitle1 = (TextView) dialogView.findViewById(R.id.alert_d_edit_title1);
        tvTitle1.setText(R.string.text_spc_title_email_quotation);

        etEmail = (EditText) dialogView.findViewById(R.id.alert_d_edit_text1);
        // The sender field is prefilled with the stored "email" preference, or left empty when
        // none is saved.
        String email = shareHelper.getString("email", "");
        etEmail.setText(email);
        
        etEmail.setHint((getResources().getString(R.string.text_spc_title_email_message)));

        etRecEmail = (EditText) dialogView.findViewById(R.id.alert_d_edit_text2);
        etRecEmail.setHint(getResources().getString(R.string.text_spc_recipient_email));

        // No positive listener is given here. A builder-level listener would dismiss the dialog
        // even when validation fails.
        final AlertDialog dlg = new AlertDialog.Builder(this).setView(dialogView).setPositiveButton(R.string.text_ok, null)
                .setNegativeButton(R.string.text_cancel, null).create();

        // The positive button is wired after showing so the dialog stays open on invalid input
        dlg.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                // getButton only returns the button once the dialog is shown, which is why the
                // wiring happens in onShow.
                Button button = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The checks run in a fixed order: empty sender, empty recipient,
                        // malformed sender, malformed recipient. The first failure shows a toast
                        // and moves focus to that field, and the dialog stays open.
                        if (TextUtils.isEmpty(etEmail.getText().toString())) {
                            toast(R.string.invalid_email);
                            etEmail.requestFocus();
                        } else if (TextUtils.isEmpty(etRecEmail.getText().toString())) {
                            toast(R.string.invalid_email);
                            etRecEmail.requestFocus();
                        }
                        else if (!emailValidator.validate(etEmail.getText().toString()))
                        {
                            toast(R.string.email_entry_empty);
                            etEmail.requestFocus();
                        }
                        else if (!emailValidator.validate(etRecEmail.getText().toString()))
                        {
                            toast(R.string.email_entry_empty);
                            etRecEmail.requestFocus();
                        }
                        else {
                            // execute runs onPreExecute at once on this thread, so the task
                            // captures both addresses before the dialog is dismissed.
                            new QuotationDataTask().execute();

                            dlg.dismiss();
                        }
                    }
                });
            }
        });

        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dlg.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }

            }
        });
        etEmail.requestFocus();

        return dlg;
    }

    private Dialog createOrderDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.alert_dialog_submit_form, null);

        TextView tvTitle1 = (TextView) dialogView.findViewById(R.id.alert_d_edit_title1);
        tvTitle1.setText(R.string.text_spc_title_submit_order);

        final EditText etOrderEmail = (EditText) dialogView.findViewById(R.id.alert_d_edit_text1);
        String email = shareHelper.getString("email", "");
        etOrderEmail.setText(email);
        
        etOrderEmail.setHint((getResources().getString(R.string.text_spc_title_email_message)));

        final EditText etOrderRecEmail = (EditText) dialogView.findViewById(R.id.alert_d_edit_text2);
        etOrderRecEmail.setHint(getResources().getString(R.string.text_spc_recipient_email));

        // Applies the same validation order as the quotation dialog. It is invoked through the
        // button listener below rather than as a builder listener.
        final DialogInterface.OnClickListener posClick = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (TextUtils.isEmpty(etOrderEmail.getText().toString())) {
                    toast(R.string.invalid_email);
                    etOrderEmail.requestFocus();
                } else if (TextUtils.isEmpty(etOrderRecEmail.getText().toString())) {
                    toast(R.string.invalid_email);
                    etOrderRecEmail.requestFocus();
                }
                else if (!emailValidator.validate(etOrderEmail.getText().toString()))
                {
                    toast(R.string.email_entry_empty);
                    etOrderEmail.requestFocus();
                }
                else if (!emailValidator.validate(etOrderRecEmail.getText().toString()))
                {
                    toast(R.string.email_entry_empty);
                    etOrderRecEmail.requestFocus();
                }
                else {
                    // The dialog is closed only here. Validation
                    // failures only show a toast and move focus.
                    dialog.dismiss();
                    // Copies the order addresses into the quotation fields because OrderDataTask
                    // reads etEmail and etRecEmail. As a side effect, the quotation dialog shows
                    // these addresses the next time it opens.
                    etEmail.setText(etOrderEmail.getText());
                    etRecEmail.setText(etOrderRecEmail.getText());
                    new OrderDataTask().execute();
                }
            }
        };

        final AlertDialog dlg = new AlertDialog.Builder(this).setView(dialogView).setPositiveButton(R.string.text_ok, null)
                .setNegativeButton(R.string.text_cancel, null).create();

        // The positive button is wired after showing so the dialog stays open on invalid input
        dlg.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                // This delegates to posClick so that a failed check leaves the dialog open.
                dlg.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        posClick.onClick(dlg, AlertDialog.BUTTON_POSITIVE);
                    }
                });
            }
        });

        return dlg;
    }

    /**
     * Stores the raw typed text under the selected id, then reloads the fragment. Example: id 42
     * with input "3" puts "42" -> "3" into the quantity map.
     */
    private void updateDataSet(String qty) {
        mFl.getItemQty().put(String.valueOf(mSelectedItemId), qty);
        mFl.updateCart();
    }

    /**
     * Posts the whole cart as an email quotation on a background thread, with a progress dialog
     * shown until the server code comes back.
     */
    class QuotationDataTask extends AsyncTask<Void, Void, String> {

        ProgressDialog pdialog;

        String email;
        String recEmail;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The addresses are read on the UI thread, because views must not be touched from
            // doInBackground.
            email = etEmail.getText().toString();
            recEmail = etRecEmail.getText().toString();

            pdialog = ProgressDialog.show(SparePartsCartActivity.this, null, 
                    SparePartsCartActivity.this.getResources().getString(R.string.text_api_in_progress));
        }

        @Override
        protected String doInBackground(Void... params) {

            PeldarelApiHttpHelper helper = PeldarelApiHttpHelper.createInstance(SparePartsCartActivity.this);
            // Starts at "404", and only a code parsed from a non-null response replaces it. A null
            // stream or any caught exception therefore reports failure.
            String resultCode = "404";

            if (!isNetworkConnected()) {
                // No connection keeps "404", so onPostExecute shows the failure toast.
                resultCode = "404";
            } else {
                try {
                    // Sends the sender, the recipient, the cart total and the fragment's
                    // part-number, price and quantity data in a single request.
                    InputStream stream = 
                            helper.postEmailQuote(email, recEmail, 
                                    mFl.getTotalPrice(), 
                                    mFl.getItemPartNo(), 
                                    mFl.getItemPrice(), 
                                    mFl.getItemQty());
                    
                    if (stream != null) {
                        resultCode = JsonUtils.getJsonTagCode(stream);
                    }
                } catch (JSONException e) {
                    LogU.e(TAG, e);
                } catch (ClientProtocolException e) {
                    LogU.e(TAG, e);
                } catch (IOException e) {
                    LogU.e(TAG, e);
                }
            }

            return resultCode;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pdialog.dismiss();

            // "200" means posted, "102" opens the session-timeout dialog, and any other code,
            // including the default "404", shows the failure toast.
            if (result.equalsIgnoreCase("200")) {
                toast(R.string.text_api_post_ok);
            } else if (result.equalsIgnoreCase("102")) {
                SparePartsCartActivity.this.showSessionTimedOutDialog();
            } else {
                toast(R.string.text_api_post_fail);
            }

        }
    }

    /**
     * Same flow as QuotationDataTask, except that the cart goes to postEmailOrder as an order.
     */
    class OrderDataTask extends AsyncTask<Void, Void, String> {

        ProgressDialog dialog;

        String email;
        String recEmail;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // These fields hold the order addresses, copied in by the order dialog just before
            // execute.
            email = etEmail.getText().toString();
            recEmail = etRecEmail.getText().toString();

            dialog = ProgressDialog.show(SparePartsCartActivity.this, null, 
                    SparePartsCartActivity.this.getResources().getString(R.string.text_api_in_progress));
        }

        @Override
        protected String doInBackground(Void... params) {

            PeldarelApiHttpHelper helper = PeldarelApiHttpHelper.createInstance(SparePartsCartActivity.this);
            // Like the quotation task, any path without a parsed code returns "404".
            String resultCode = "404";

            if (!isNetworkConnected()) {
                // No connection gives "404", which onPostExecute shows as a failure.
                resultCode = "404";
            } else {
                try {
                    InputStream stream = 
                            helper.postEmailOrder(this.email, this.recEmail, 
                                    mFl.getTotalPrice(), 
                                    mFl.getItemPartNo(), 
                                    mFl.getItemPrice(), 
                                    mFl.getItemQty());
                    
                    if (stream != null) {
                        // The response body is reduced to the code tag read by
                        // JsonUtils.getJsonTagCode.
                        resultCode = JsonUtils.getJsonTagCode(stream);
                    }
                } catch (JSONException e) {
                    LogU.e(TAG, e);
                } catch (ClientProtocolException e) {
                    LogU.e(TAG, e);
                } catch (IOException e) {
                    LogU.e(TAG, e);
                }
            }

            return resultCode;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The progress dialog is dismissed before any toast or timeout dialog appears.
            dialog.dismiss();

            // This uses the same code mapping as the quotation task: success, session timeout, or
            // a generic failure.
            if (result.equalsIgnoreCase("200")) {
                toast(R.string.text_api_post_ok);
            }  else if (result.equalsIgnoreCase("102")) {
                SparePartsCartActivity.this.showSessionTimedOutDialog();
            } else {
                toast(R.string.text_api_post_fail);
            }
        }
    }

}
