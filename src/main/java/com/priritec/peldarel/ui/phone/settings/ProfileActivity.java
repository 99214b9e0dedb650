/*
 * Shows the user's profile as a list of rows backed by shared-preference keys, and serves both
 * first-time registration and later profile updates. Row clicks from the list fragment open
 * single-choice or text dialogs, which write to preferences and refresh the fragment's adapter.
 * The fragment's action button runs validateDataSet and then starts a background task that posts
 * to the API. A successful registration sets "registered" and runs CheckSessionTask, which signs
 * in, stores the session and opens the update check screen. Whether a row can be edited depends on
 * the "registered" flag and on whether the stored iso_code is in the Europe region.
 */
package com.priritec.peldarel.ui.phone.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priritec.common.util.ArrayUtils;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.common.util.XmlHelper;
import com.priritec.peldarel.app.sandbox.ProfileListFragment;
import com.priritec.peldarel.model.JsonBaseContainer;
import com.priritec.peldarel.model.JsonSignInBaseContainer;
import com.priritec.peldarel.model.LanguageEntity;
import com.priritec.peldarel.ui.BaseAclSessionActivity;
import com.priritec.peldarel.ui.phone.CheckUpdatesActivity;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.DialogHelper;
import com.priritec.peldarel.util.JsonUtils;
import com.priritec.peldarel.util.PatternMatchUtils;
import com.priritec.peldarel.util.ProfilesUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements the fragment's action callbacks so that list row clicks arrive at onItemClicked, and
 * registers registrationListener for the fragment's button.
 */
public class ProfileActivity extends BaseAclSessionActivity implements
        ProfileListFragment.OnActionCallbacks {

    private static final String TAG = "ProfileActivity";

    /**
     * Row positions in the profile list. They are also indexes into SHARED_PREFS and into the
     * settings_profile_menu_desc and settings_profile_entry_content arrays, so all of these must
     * stay in the same order; for example MENU_EMAIL, 3, maps to the "email" key.
     */
    private static final int MENU_SALUTE = 0;
    private static final int MENU_LNAME = 1;
    private static final int MENU_FNAME = 2;
    private static final int MENU_EMAIL = 3;
    private static final int MENU_PASSWORD = 4;
    private static final int MENU_MOBILE = 5;
    private static final int MENU_COMPANY_NAME = 6;
    private static final int MENU_COMPANY_ADDR = 7;
    private static final int MENU_OFFICE_NUM = 8;
    private static final int MENU_FAX = 9;
    private static final int MENU_LICENSE = 10;
    private static final int MENU_COUNTRY = 11;

    /**
     * A value of 1 makes showEditDialog use a single-line field; any other value becomes the
     * minimum line count, which gives 3 for the company address.
     */
    private static final int ALERTDIALOG_DEFAULT_LINE_NUM = 1;
    private static final int ALERTDIALOG_ADDR_LINE_NUM = 3;
    /**
     * Preference key for each row position, used by updateDataSet and by the edit dialogs to read
     * the current value. The salutation and country rows hold index keys, and those two are
     * written as ints by their own dialog listeners instead of through updateDataSet.
     */
    private static final String[] SHARED_PREFS = {"salute_idx", "last_name", "first_name",
            "email", "password", "mobile_number",
            "company_name", "company_address", "office_contact_number",
            "fax", "license_no", "cntry_idx"};
    /**
     * Request code that onRequestPermissionsResult matches to tell the phone-state permission
     * result apart from others.
     */
    private static final int REQUEST_PHONE_STATE = 1;
    private String FRAG_TAG_EDIT_TEXT = "f_edit";
    PeldarelApiHttpHelper mApiHelper;
    SharedPrefHelper mPrefHelper;
    LocaleHelper mLocaleHelper;
    AlertDialog dialogSalute;
    AlertDialog dialogCountry;

    ProfileListFragment mFl;
    AlertDialog dialogPassword;

    /**
     * Parsed from R.xml.countrylist in onPostCreate. The "arr_cntry" names and "arr_cntry_code"
     * codes are parallel arrays, so one dialog index selects both.
     */
    Map<String, String[]> mCountryMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences and the API helper are set up before the fragment is created, while the
        // fragment's rows are filled later in onPostCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_settings_profile);
        mPrefHelper = SharedPrefHelper.getInstance(this);
        mApiHelper = PeldarelApiHttpHelper.createInstance(this);

        mFl = ProfileListFragment.createInstance(getActivityHelper());
        openFragment(R.id.f_container, mFl, FRAG_TAG_EDIT_TEXT);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // Every step runs inside one try, so an exception skips everything after it. If the
            // country list fails to parse, for example, the fragment never receives its click or
            // registration listeners.
            mLocaleHelper = LocaleHelper.getInstance(this);
            getActivityHelper().setBookmarkOptionMenuVisible(false);
            mCountryMap = XmlHelper.getInstance(this).getCountryMapList(R.xml.countrylist);
            mFl.setOnActionCallbackListener(this);
            mFl.setOnRegistrationListener(registrationListener);

            // "SGP" is the fallback region code when no iso_code has been stored yet.
            String cntryCode = mPrefHelper.getString("iso_code", "SGP");

            // Arrows are hidden only for a registered profile in a Europe region; an unregistered
            // user, or a registered one elsewhere, sees them.
            boolean showArrow = !mPrefHelper.getBoolean("registered") || !mLocaleHelper.isEuropeRegion(cntryCode);

            // The fragment gets the row layout, the row titles, the current values from
            // prepareDataSet and the arrow markers, all indexed by the MENU_ positions.
            mFl.setDataSets(R.layout.li_horizontal_drawable_title1,
                    getResources().getStringArray(R.array.settings_profile_menu_desc), prepareDataSet(),
                    showArrow ? getResources().getStringArray(R.array.settings_profile_entry_show_arrow) :
                            getResources().getStringArray(R.array.settings_profile_entry_noshow_arrow));

            // Before registration the screen is titled for registration and has no home
            // navigation. ProfilesUtils.clear runs after setDataSets, so the list has already been
            // built from whatever was stored.
            if (!mPrefHelper.getBoolean("registered")) {
                getActivityHelper().setActionBarTitle(getString(R.string.text_profile_title_registration));
                getActivityHelper().setActionBarHomeEnabled(false);
                ProfilesUtils.clear(this, true, true, true);
            }
        } catch (Resources.NotFoundException nfe) {
            // Failures are only logged, and the activity stays open with whatever setup finished
            // before the exception.
            LogU.e(TAG, nfe);
        } catch (XmlPullParserException xppe) {
            LogU.e(TAG, xppe);
        } catch (IOException ioe) {
            LogU.e(TAG, ioe);
        } catch (Exception e) {
            LogU.e(TAG, e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The analytics session starts in onStart and ends in onStop, and a screen event is logged
        // on every resume.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.setLogEvents(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FlurryAgent.logEvent("MENU_PROFILE");
    }

    @Override
    public void onItemClicked(ListView l, View v, int position, long id) {
        String cntryCode = mPrefHelper.getString("iso_code", "SGP");
        // Same rule as the arrow display: editing is blocked only when the profile is registered
        // and in a Europe region.
        boolean isEditable = !mPrefHelper.getBoolean("registered") || !mLocaleHelper.isEuropeRegion(cntryCode);

        // The password row ignores isEditable, so it stays editable even on a registered European
        // profile.
        switch (position) {
            case MENU_SALUTE:
                if (isEditable) {
                    dialogSalute = createSaluteDialog();
                    dialogSalute.show();
                }
                break;
            // Because an unregistered user is always editable, the country dialog in effect opens
            // whenever "registered" is false.
            case MENU_COUNTRY:
                // The country can only be chosen before registration
                if (isEditable) {
                    if (!mPrefHelper.getBoolean("registered")) {
                        dialogCountry = createCountryDialog();
                        dialogCountry.show();
                    }

                }
                break;
            case MENU_PASSWORD:
                showPasswordDialog();
                break;
            case MENU_EMAIL:
                if (isEditable) {
                    // Opens with the stored value, or empty when none is stored, and uses an email
                    // keyboard.
                    showEditDialog(mPrefHelper.getString(SHARED_PREFS[position], null),
                            position, ALERTDIALOG_DEFAULT_LINE_NUM,
                            InputType.TYPE_CLASS_TEXT |
                                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
                break;
            // The mobile, office and fax rows share one numeric phone keypad dialog.
            case MENU_MOBILE:
            case MENU_OFFICE_NUM:
            case MENU_FAX:
                if (isEditable) {
                    showEditDialog(mPrefHelper.getString(SHARED_PREFS[position], null),
                            position, ALERTDIALOG_DEFAULT_LINE_NUM, InputType.TYPE_CLASS_PHONE);
                }

                break;
            // The address gets a multi-line field with at least three lines.
            case MENU_COMPANY_ADDR:
                if (!isEditable) {
                    return;
                }
                showEditDialog(mPrefHelper.getString(SHARED_PREFS[position], null),
                        position, ALERTDIALOG_ADDR_LINE_NUM,
                        InputType.TYPE_CLASS_TEXT |
                                InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            // Reached by positions 1, 2, 6 and 10 (last name, first name, company name and
            // license), which all use plain single-line text.
            default:
                if (!isEditable) {
                    return;
                }
                showEditDialog(mPrefHelper.getString(SHARED_PREFS[position], null),
                        position, ALERTDIALOG_DEFAULT_LINE_NUM,
                        InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    /**
     * The which argument is the chosen index in the salutation array. Both the index and its text
     * are stored, because prepareDataSet can fall back to matching the text when no index is
     * stored. The dialog is dismissed explicitly since a single-choice selection does not close
     * it.
     */
    DialogInterface.OnClickListener dialogSaluteListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String[] salutes = getResources().getStringArray(
                    R.array.settings_profile_entry_salute);
            String saluteDesc = salutes[which];
            mPrefHelper.putInt("salute_idx", which);
            mPrefHelper.putString("salutation", saluteDesc);

            mFl.getArrayAdapter().setDesc(MENU_SALUTE, saluteDesc);
            mFl.getArrayAdapter().notifyDataSetChanged();
            dialogSalute.dismiss();
        }
    };

    /**
     * The same index is used in both parallel arrays. For example, which = 2 stores
     * arr_cntry_code[2] as iso_code and arr_cntry[2] as country, and applies the locale for that
     * code.
     */
    DialogInterface.OnClickListener dialogCountryListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            mPrefHelper.putInt("cntry_idx", which);
            String regionCode = mCountryMap.get("arr_cntry_code")[which];
            mPrefHelper.putString("iso_code", regionCode);
            mLocaleHelper.processLocaleIsoCode(regionCode);

            String countrySel = mCountryMap.get("arr_cntry")[which];
            mPrefHelper.putString("country", countrySel);

            mFl.getArrayAdapter().setDesc(MENU_COUNTRY, countrySel);
            mFl.getArrayAdapter().notifyDataSetChanged();
            dialogCountry.dismiss();
        }
    };

    /**
     * Builds the change-password dialog. The current-password field and its label are hidden
     * before registration, because there is no stored password yet to check against.
     */
    private void showPasswordDialog() {
        View dialogView =
                LayoutInflater.from(this).inflate(R.layout.alert_dialog_change_password, null);
        final EditText pw1 =
                (EditText) dialogView.findViewById(R.id.alert_d_edit_current_password);
        final TextView label_current_pw =
                (TextView) dialogView.findViewById(R.id.alert_d_edit_label_current_password);
        final EditText pw2 = (EditText) dialogView.findViewById(R.id.alert_d_edit_new_password);
        final EditText pw3 =
                (EditText) dialogView.findViewById(R.id.alert_d_edit_confirm_password);

        SharedPrefHelper prefs = SharedPrefHelper.getInstance(this);
        final boolean isRegistered = prefs.getBoolean("registered");
        if (!isRegistered) {
            pw1.setVisibility(View.GONE);
            label_current_pw.setVisibility(View.GONE);
        }

        new AlertDialog.Builder(this).setView(dialogView)
                .setPositiveButton(R.string.text_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String localPW = mPrefHelper.getString("password", "");
                                String oldpw = pw1.getText().toString();
                                String newpw = pw2.getText().toString();
                                String newpw2 = pw3.getText().toString();
                                // The new password and its confirmation must both be non-empty,
                                // equal and at least 8 characters. For example, "abc12345" (8
                                // characters) passes, while "abc1234" fails and shows the retry
                                // toast.
                                if (!TextUtils.isEmpty(newpw) && !TextUtils.isEmpty(newpw2) &&
                                        newpw.equals(newpw2) && newpw.equals(newpw2) &&
                                        newpw.length() >= 8 &&
                                        newpw2.length() >= 8) {

                                    // A registered user's current password is checked against the
                                    // stored copy before any request is sent. Only a "200" reply
                                    // from UpdatePasswordTask stores the new one.
                                    if (isRegistered) {
                                        if (localPW.equals(oldpw)) {
                                            new UpdatePasswordTask()
                                                    .execute(new DataHolder(dialog, newpw));
                                        } else {
                                            toast(getString(R.string.text_password_retry));
                                        }
                                    } else {
                                        // Before registration the password is kept only locally,
                                        // and the row shows the mask text. saveData is false so
                                        // the mask is not written over the real password under the
                                        // same key.
                                        updateDataSet(getString(R.string.text_password_mask), MENU_PASSWORD, false);
                                        mPrefHelper.putString("password", newpw);
                                    }

                                } else {
                                    toast(getString(R.string.text_password_retry));
                                }
                                // Runs on every branch, so the dialog closes even while the
                                // password update is still running in the background.
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(R.string.text_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();

    }

    /**
     * Generic text edit dialog for row pos. pos chooses the hint from the row titles and, on OK,
     * the preference key. The OK button saves the raw field text through updateDataSet with
     * saveData true.
     */
    private void showEditDialog(String data, final int pos, int lineCount, int inputType) {
        String[] menu_desc = getResources().getStringArray(
                R.array.settings_profile_menu_desc);
        final String desc = menu_desc[pos];
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView =
                factory.inflate(R.layout.alert_dialog_text_entry, null);
        final EditText et = (EditText) textEntryView.findViewById(R.id.alert_d_edit_text);
        // A null or empty stored value falls back to the text_empty string resource.
        if (!TextUtils.isEmpty(data)) {
            et.setText(data);
        } else {
            et.setText(R.string.text_empty);
        }

        if (lineCount == ALERTDIALOG_DEFAULT_LINE_NUM) {
            et.setSingleLine();
        } else {
            et.setMinLines(lineCount);
        }
        // Caps the visible height at five lines, including for the multi-line address.
        et.setMaxLines(5);
        et.setHint(desc.toLowerCase());
        // With IME_FLAG_NO_ENTER_ACTION the keyboard's enter key does not get an editor action.
        et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        et.setInputType(inputType);
        final Dialog alertDialog = new AlertDialog.Builder(this).setView(textEntryView)
                .setPositiveButton(R.string.text_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                updateDataSet(et.getText().toString(), pos, true);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(R.string.text_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).create();
        // Forces the soft keyboard open once the field gains focus. Focus is requested before show
        // so the listener fires when the dialog appears.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    alertDialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        et.requestFocus();
        alertDialog.show();
    }

    private AlertDialog createSaluteDialog() {
        String[] array_salutations = getResources().getStringArray(
                R.array.settings_profile_entry_salute);
        // -1 means no salutation stored, which shows the list with nothing checked.
        int idxSel = mPrefHelper.getInt("salute_idx", -1);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_select_salutation);
        builder.setSingleChoiceItems(new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_single_choice, array_salutations), idxSel,
                dialogSaluteListener);
        return builder.create();
    }

    private AlertDialog createCountryDialog() {
        // Preselects the stored country index, or nothing when it is -1. Names come from the map
        // loaded in onPostCreate, so that map must already be set.
        int idxSel = mPrefHelper.getInt("cntry_idx", -1);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_select_country);
        builder.setSingleChoiceItems(new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_single_choice,
                        mCountryMap.get("arr_cntry")), idxSel,
                dialogCountryListener);
        return builder.create();
    }

    /**
     * Builds the row values, starting from the default entry_content array. Those defaults are
     * returned as they are unless "logged_in" is set. Otherwise each stored value replaces its
     * default, with "NIL" as the read fallback meaning unset; for example, first_name "Ann" puts
     * "Ann" at entries[2].
     */
    private String[] prepareDataSet() {
        String[] entries = getResources().getStringArray(
                R.array.settings_profile_entry_content);
        SharedPrefHelper pref = mPrefHelper;
        if (!pref.getBoolean("logged_in")) {
            return entries;
        }

        try {
            // A stored salutation index wins. Without one, the stored salutation text is looked up
            // in the same array and its position is used only when found.
            int SalutationIdx = pref.getInt("salute_idx", -1);
            if (SalutationIdx != -1) {
                String salutationList[] = getStringArray(R.array.settings_profile_entry_salute);
                entries[MENU_SALUTE] = salutationList[SalutationIdx];
            } else {
                String salutationDesc = pref.getString("salutation", "");
                String[] salutes = getStringArray(R.array.settings_profile_entry_salute);
                int idx = ArrayUtils.findItem(
                        getStringArray(R.array.settings_profile_entry_salute), salutationDesc);
                if (idx != -1) {
                    if (idx < salutes.length) {
                        entries[MENU_SALUTE] = salutes[idx];
                    }
                }
            }

            String fname = pref.getString("first_name", "NIL");
            if (!fname.equalsIgnoreCase("NIL")) {
                entries[MENU_FNAME] = fname;
            }

            String lname = pref.getString("last_name", "NIL");
            if (!lname.equalsIgnoreCase("NIL")) {
                entries[MENU_LNAME] = lname;
            }

            String email = pref.getString("email", "NIL");
            if (!email.equalsIgnoreCase("NIL")) {
                entries[MENU_EMAIL] = email;
            }

            // The row shows a fixed run of asterisks whenever any password is stored, never the
            // password itself.
            String password = pref.getString("password", "NIL");
            if (!password.equalsIgnoreCase("NIL")) {
                entries[MENU_PASSWORD] = "*********";
            }

            String mobile = pref.getString("mobile_number", "NIL");
            if (!mobile.equalsIgnoreCase("NIL")) {
                entries[MENU_MOBILE] = mobile;
            }

            String comp = pref.getString("company_name", "NIL");
            if (!comp.equalsIgnoreCase("NIL")) {
                entries[MENU_COMPANY_NAME] = comp;
            }

            String addr = pref.getString("company_address", "NIL");
            if (!addr.equalsIgnoreCase("NIL")) {
                entries[MENU_COMPANY_ADDR] = addr;
            }

            String off_num = pref.getString("office_contact_number", "NIL");
            if (!off_num.equalsIgnoreCase("NIL")) {
                entries[MENU_OFFICE_NUM] = off_num;
            }

            String fax = pref.getString("fax", "NIL");
            if (!fax.equalsIgnoreCase("NIL")) {
                entries[MENU_FAX] = fax;
            }

            String license = pref.getString("license_no", "NIL");
            if (!license.equalsIgnoreCase("NIL")) {
                entries[MENU_LICENSE] = license;
            }

            // The country list XML is parsed again here to turn the stored index into a name. Any
            // exception in this method is logged and the entries filled so far are still returned.
            int countryIdx = pref.getInt("cntry_idx", -1);
            if (countryIdx != -1) {
                XmlResourceParser xml = getResources().getXml(R.xml.countrylist);
                XmlHelper xmlHelper = XmlHelper.getInstance(this);
                Map<String, String[]> map = xmlHelper.getCountryMapList(xml);
                String[] list = map.get("arr_cntry");
                entries[MENU_COUNTRY] = list[countryIdx];
            }

        } catch (Resources.NotFoundException nfe) {
            LogU.e(TAG, nfe);
        } catch (XmlPullParserException xppe) {
            LogU.e(TAG, xppe);
        } catch (IOException ioe) {
            LogU.e(TAG, ioe);
        } catch (Exception e) {
            LogU.e(TAG, e);
        }
        return entries;
    }

    /**
     * Shows desc in row position and, only when saveData is true, stores it under that row's key
     * in SHARED_PREFS.
     */
    private void updateDataSet(String desc, int position, boolean saveData) {
        if (saveData) {
            mPrefHelper.putString(SHARED_PREFS[position], desc);
        }
        mFl.getArrayAdapter().setDesc(position, desc);
        mFl.getArrayAdapter().notifyDataSetChanged();
    }

    /**
     * Tag 1002 sends the button to the profile update; any other tag starts registration. The tag
     * must be an Integer for the cast.
     */
    View.OnClickListener registrationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Tag 1002 marks the "apply changes" button of an existing profile
            if ((Integer) v.getTag() == 1002) {
                processUpdateProfile();
            } else {
                processRegistration();
            }
        }
    };

    /**
     * Posts the profile update only when every row passes validation; otherwise shows a toast and
     * the failing rows are marked.
     */
    private void processUpdateProfile() {
        if (!validateDataSet()) {
            Toast.makeText(this, getResources().getString(R.string.text_verify_input),
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            new UpdateProfileTask().execute();
        }
    }

    /**
     * Registration needs valid rows and the terms checkbox ticked, in that order. Only then does
     * RegistrationTask start.
     */
    private void processRegistration() {
        if (!validateDataSet()) {
            Toast.makeText(this, getResources().getString(R.string.text_verify_input),
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (!mFl.isTncChecked()) {
                Toast.makeText(this, getResources().getString(R.string.text_verify_tnc),
                        Toast.LENGTH_SHORT).show();
                return;
            } else {
                new RegistrationTask().execute();
            }
        }
    }

    /**
     * Clears previous error marks, then checks each adapter row's current text. All rows are
     * visited, so every failing row is marked, not just the first one. The salutation, last name,
     * office, fax and license rows have no rule and always pass.
     */
    private boolean validateDataSet() {
        boolean isPass = true;
        mFl.getArrayAdapter().notifyDataSetChanged();
        mFl.getArrayAdapter().clearError();

        String data;
        for (int i = 0; i < mFl.getArrayAdapter().getCount(); i++) {
            data = mFl.getArrayAdapter().getDesc(i);

            boolean isValid = true;
            switch (i) {
                case MENU_FNAME:
                    isValid = !TextUtils.isEmpty(data);
                    break;
                case MENU_EMAIL:
                    // An email row that still equals its default entry text counts as valid. Any
                    // other non-empty text must match the email pattern.
                    String emailStr = getResources().getStringArray(
                            R.array.settings_profile_entry_content)[MENU_EMAIL];
                    isValid =
                            !(TextUtils.isEmpty(data) || (!emailStr.equalsIgnoreCase(data) && !PatternMatchUtils
                                    .isValidEmail(data)));
                    break;
                // The check uses the row text, which after a password is set is the mask shown in
                // the row rather than the password itself.
                case MENU_PASSWORD:
                    isValid = (data.length() >= 8);
                    break;
                case MENU_MOBILE:
                    isValid = !TextUtils.isEmpty(data);
                    break;
                case MENU_COMPANY_NAME:
                    isValid = !TextUtils.isEmpty(data);
                    break;
                case MENU_COMPANY_ADDR:
                    isValid = !TextUtils.isEmpty(data);
                    break;
                case MENU_COUNTRY:
                    isValid = !TextUtils.isEmpty(data);
                    break;
            }

            if (!isValid) {
                isPass &= false;
                mFl.getArrayAdapter().setError(i);
            }
        }
        return isPass;
    }

    /**
     * Posts the stored profile and reads the reply's code. It returns an empty string when offline
     * or when any exception is caught, which ends in the generic error toast.
     */
    class UpdateProfileTask extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog =
                    ProgressDialog.show(ProfileActivity.this, null,
                            ProfileActivity.this.getResources().getText(
                                    R.string.text_please_wait));
        }

        @Override
        protected String doInBackground(Void... param) {
            if (!isNetworkConnected()) {
                return "";
            }
            InputStream is = null;
            try {
                is = mApiHelper.postProfileUpdate();
                return JsonUtils.getJsonTagCode(is);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String resultCode) {
            super.onPostExecute(resultCode);
            progressDialog.dismiss();
            // "102" means the session timed out. "200" saves and closes the screen. Anything else,
            // including the empty offline result, shows a retry toast.
            if ("102".equalsIgnoreCase(resultCode)) {
                showSessionTimedOutDialog();
            } else if ("200".equalsIgnoreCase(resultCode)) {
                toast(R.string.text_saved_sucessfully);
                finish();
            } else {
                toast(R.string.text_error_retry);
            }
        }
    }

    /**
     * Registers the user in the background. The device id is stored first, then the sign-up is
     * posted to the EU or the standard endpoint depending on the stored iso_code.
     */
    class RegistrationTask extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog progressDialog;
        JsonBaseContainer response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog =
                    ProgressDialog.show(ProfileActivity.this, null,
                            ProfileActivity.this.getResources().getText(
                                    R.string.text_please_wait_registration));
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            response = null;
            InputStream is = null;
            Boolean isSuccess = false;
            SharedPrefHelper prefs = SharedPrefHelper.getInstance(ProfileActivity.this);
            LocaleHelper localeHelper = LocaleHelper.getInstance(ProfileActivity.this);
            try {
                retrieveDeviceId();
                String cntryCode = prefs.getString("iso_code", "SGP");
                is = localeHelper.isEuropeRegion(cntryCode) ? mApiHelper.postSignUpEUApi() : mApiHelper.postSignUpApi();
                response = JsonUtils.parseJson(is);

                // Success is a "200" code. The user_id, and for Europe the new_email, are stored
                // whenever the reply carries them.
                isSuccess = response.getCode().equalsIgnoreCase("200");

                Map<String, Object> data = response.getData();

                String userId = data.get("user_id") != null ? data.get("user_id").toString() : "";
                if (!TextUtils.isEmpty(userId)) {
                    mPrefHelper.putString("user_id", userId);
                }

                if (localeHelper.isEuropeRegion(cntryCode)) {
                    String new_email = data.get("new_email") != null ? data.get("new_email").toString() : "";
                    if (!TextUtils.isEmpty(new_email)) {
                        mPrefHelper.putString("email", new_email);
                    }
                }


            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            progressDialog.dismiss();
            // On failure the alert shows the server's description when a reply was parsed, or the
            // generic retry text otherwise.
            if (!isSuccess) {
                // Request Failed
                DialogHelper dialogHelper = DialogHelper.createInstance(ProfileActivity.this);
                dialogHelper.createAlertDialog(
                        ProfileActivity.this.getResources().getString(R.string.text_error),
                        response != null ? response.getDescription()
                                : ProfileActivity.this.getString(R.string.text_error_retry),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {

                toast(ProfileActivity.this.getResources().getString(
                        R.string.text_registration_successfully));
                // The "registered" flag is set before the sign-in runs, so the profile counts as
                // registered even if CheckSessionTask then fails.
                mPrefHelper.putBoolean("registered", true);
                new CheckSessionTask().execute();
            }
        }
    }

    ;

    /**
     * Signs in with the stored email and password right after registration. For a Europe region
     * the email may already have been replaced by the new_email from the sign-up reply.
     */
    private class CheckSessionTask extends AsyncTask<Void, Void, Boolean> {
        JsonSignInBaseContainer response;

        @Override
        protected Boolean doInBackground(Void... params) {
            response = null;
            boolean isSuccess = true;
            PeldarelApiHttpHelper mApiHelper = PeldarelApiHttpHelper.createInstance(ProfileActivity.this);
            SharedPrefHelper mPrefHelper = SharedPrefHelper.getInstance(ProfileActivity.this);
            String user = mPrefHelper.getString("email", "");
            String pass = mPrefHelper.getString("password", "");

            try {
                response = JsonUtils.parseSignInJson(mApiHelper.postLogInApi(user, pass));
                String sessionId = response.getData().getSessionId();

                // An empty session id is turned into an exception, so it takes the same failure
                // path as a network or parse error.
                if (TextUtils.isEmpty(sessionId)) {
                    throw new Exception(
                            "invalid password or username");
                }

                mPrefHelper.putString("session_id", sessionId);
                mPrefHelper.putBoolean("logged_in", true);

                // The default language is applied only when no language_sel is stored. If several
                // languages are flagged as default, the last one in the list wins.
                if (mPrefHelper.getInt("language_sel", -1) == -1) {
                    for (LanguageEntity entity :
                            response.getData().getLanguages()) {
                        if (Boolean.parseBoolean(entity.getDefault())) {
                            LogU.d(TAG, "LogInTask> set lang: " + entity.getLangIsoCode());
                            mPrefHelper.putString("language_code", entity.getLangIsoCode());
                        }
                    }

                }
                // Writes iso_code back with its current value, or with "SGP" when none was stored.
                mPrefHelper.putString("iso_code", mPrefHelper.getString("iso_code", "SGP"));
                LogU.i(
                        TAG,
                        "checkSessionTask>: session established for username: " + user);
            } catch (Exception e) {
                LogU.e(TAG, e);
                isSuccess = false;
            }
            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            if (!isSuccess) {
                DialogHelper dialogHelper = DialogHelper.createInstance(ProfileActivity.this);
                dialogHelper.createAlertDialog(
                        ProfileActivity.this.getResources().getString(R.string.text_error),
                        response != null ? response.getDescription()
                                : ProfileActivity.this.getString(R.string.text_error_retry),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                // After a successful sign-in the screen moves on to the update check and closes
                // itself.
                openActivity(new Intent(ProfileActivity.this, CheckUpdatesActivity.class));
                finish();
            }
        }
    }

    ;

    /**
     * Sends the new password carried in the DataHolder. The result starts as "404" and stays so
     * when offline, when the reply stream is null or when an exception is caught, which ends in
     * the retry toast.
     */
    class UpdatePasswordTask extends AsyncTask<DataHolder, Void, String> {
        DataHolder mDataHolder;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toast(R.string.text_please_wait);
        }

        @Override
        protected String doInBackground(DataHolder... params) {
            mDataHolder = params[0];
            InputStream is;
            String resultCode = "404";
            if (!ProfileActivity.this.isNetworkConnected()) {
                return resultCode;
            }
            try {
                is = mApiHelper.postPasswordUpdate(mDataHolder.pw);
                resultCode = is != null ? JsonUtils.getJsonTagCode(is) : "404";
            } catch (JSONException e) {
                LogU.e(TAG, e);
            } catch (ClientProtocolException cpe) {
                LogU.e(TAG, cpe);
            } catch (IOException e) {
                LogU.e(TAG, e);
            }
            return resultCode;
        }

        @Override
        protected void onPostExecute(String responseCode) {
            super.onPostExecute(responseCode);
            if (responseCode.equalsIgnoreCase("200")) {
                // The new password is stored locally only after the server confirms with "200",
                // and the row switches to the mask text.
                updateDataSet(getString(R.string.text_password_mask), MENU_PASSWORD, false);
                mPrefHelper.putString("password", mDataHolder.pw);
                toast(R.string.text_saved_sucessfully);
            } else if (responseCode.equalsIgnoreCase("102")) {
                showSessionTimedOutDialog();
            } else {
                toast(R.string.text_password_retry);
            }
        }
    }

    /**
     * Carries the new password, and the dialog it came from, from the password dialog into
     * UpdatePasswordTask.
     */
    class DataHolder {
        public String pw;
        public DialogInterface dialog;

        DataHolder(DialogInterface dialog, String pw) {
            this.dialog = dialog;
            this.pw = pw;
        }
    }

    enum ConnectType {WIFI, Mobile, Disconnected, Unknown}

    /**
     * On API 23 and above, uses the capabilities of the active network. Cellular is checked before
     * Wi-Fi, so a network reporting both counts as Mobile. Other transports, such as Ethernet,
     * give Unknown. Older versions use the NetworkInfo type instead.
     */
    private ConnectType getCurrentConnectionType() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
            if (networkCapabilities == null) {
                return ConnectType.Disconnected;
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return ConnectType.Mobile;
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return ConnectType.WIFI;
            }
        } else {
            if (activeNetwork == null || !activeNetwork.isConnected()) {
                return ConnectType.Disconnected;
            }

            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return ConnectType.WIFI;
            }

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return ConnectType.Mobile;
            }
        }
        return ConnectType.Unknown;
    }

    /**
     * Picks a device id by connection type and stores it as "device_id" only when it is not empty,
     * so an earlier value survives an empty result. Disconnected and Unknown connections give an
     * empty id.
     */
    private String retrieveDeviceId() {
        String id = "";
        LogU.d(TAG, "id" + ";" + Build.MANUFACTURER + ":" + Build.MODEL + ":" + Build.HARDWARE + ":" + Build.SERIAL +
                ";" + Build.ID);
        ConnectType connectType = getCurrentConnectionType();
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        switch (connectType) {
            case WIFI:
                // Apps read the same placeholder WiFi MAC on every device, so the id is ANDROID_ID.
                id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                break;
            case Mobile:
                // Without the phone-state permission on API 23 and above, this call returns an
                // empty id and only requests the permission. The id is then stored later by
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                REQUEST_PHONE_STATE);

                    } else {
                        id = getDeviceUuId(this);
                    }
                } else {
                    id = getDeviceUuId(this);
                }
                break;
        }

        if (!TextUtils.isEmpty(id)) {
            mPrefHelper.putString("device_id", id);
        }
        return id;
    }

    /**
     * Returns the telephony device id, or an empty string when the telephony service is not
     * available.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceUuId(Activity activity) {
        String deviceId = "";

        TelephonyManager telephonyManager = (TelephonyManager) activity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            deviceId = telephonyManager.getDeviceId();
        }

        return deviceId;
    }

    /**
     * Handles only the phone-state request. An empty grantResults array, which Android returns
     * when the request is interrupted, counts as a denial and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_PHONE_STATE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A granted permission repeats the telephony lookup that retrieveDeviceId
                    // skipped and stores the id when it is not empty.
                    String id = getDeviceUuId(this);
                    if (!TextUtils.isEmpty(id)) {
                        mPrefHelper.putString("device_id", id);
                    }
                } else {
                    Toast.makeText(this, "Unable to continue without granting permission",
                            Toast.LENGTH_SHORT).show();
                }
        }
    }
}
