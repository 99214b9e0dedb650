/*
 * Shows a refrigerant charge form for variable-stage unitary models on top of
 * RefrigerantSingleActivity. A five-row form list and a model dialog are wired in onPostCreate. A
 * model pick writes model, max, standard-charge and extra-rate text into the form from parallel
 * charges_unitary_vs_usa arrays at the chosen position and zeroes the length and both charge
 * amounts. Length entry is accepted only after a model has set a non-zero max length.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

/**
 * 一般冷媒充填量[可変段ユニタリーモデル 日本国外] 表示画面.
 */
public class UnitaryVariableStageActivity extends RefrigerantSingleActivity {

    // 機種メニュー関連
    private static final int MENU_LENGTH           = 1;
    /**
     * Form row positions; they must match the order of refrigerant_single_desc, since clicks are
     * dispatched by position and setDesc targets rows by these values.
     */
    private static final int MENU_MODEL_ID         = 0;
    private static final int MENU_MODEL_MAX        = 2;
    private static final int MENU_MODEL_STD_CHARGE = 3;
    private static final int MENU_MODEL_EXTRA_CHARGE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivityHelper().setupActionBar(getString(R.string.text_unitary_vs), 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // 入力フォーム
        mAdapterTitle = new DrawableTitleArrayAdapter(this, new String[][] {
                getStringArray(R.array.refrigerant_single_desc),
                getStringArray(R.array.refrigerant_single_content),
                getStringArray(R.array.refrigerant_single_arrow_shown),
        });
        mListView.setAdapter(mAdapterTitle);
        mListView.setOnItemClickListener(listenerForm);

        // 機種選択ダイアログ
        mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getStringArray(R.array.charges_unitary_vs_usa_desc));
        // The position chosen in this dialog indexes the vs_usa min, max, value and extra arrays,
        // so they must list models in the same order as the desc array.
        mModelDialog.setDialogAdapter(mAdapterModel);
        mModelDialog.setOnItemClickListener(listenerListDialog);
    }

    /** === 以下、インタラクション系の処理 === */

    /**
     * 入力フォームクリック時の処理
     */
    final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Only the model and length rows react; the three value rows fall through the switch
            // untouched.
            switch (position) {
            case MENU_MODEL_ID:
                mModelDialog.setTitle(getStringArray(R.array.refrigerant_single_desc)[MENU_MODEL_ID]);
                mModelDialog.show();
                break;
            case MENU_LENGTH:
                // mSelectedMaxLen stays zero until a model is applied by the dialog handler below,
                // and a zero here blocks the entry dialog with a toast.
                if (mSelectedMaxLen == 0) {
                    toast(R.string.text_error_ensure_exists);
                    break;
                }
                // Passing position lets the entry dialog write back to the length row;
                // TYPE_CLASS_PHONE gives a numeric keypad.
                showEditDialog((ListView) parent, getString(R.string.text_enter_value),
                        null, position, InputType.TYPE_CLASS_PHONE);
                break;
            }
        }
    };

    /**
     * 機種選択ダイアログクリック時の処理.
     */
    final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {

        @Override
        public void onDialogItemClicked(ListView parent, View view, Dialog dialog, int position, long id) {

            // Parse errors or an out-of-range position fall to the catch, and any fields set
            // before the failure stay changed.
            try {
                String selected;

                TextView v = (TextView) view.findViewById(R.id.li_menulist_tv_text);
                selected   = v.getText().toString();
                mAdapterTitle.setDesc(MENU_MODEL_ID, selected);

                selected = getStringArray(R.array.charges_unitary_vs_usa_min)[position];             // min
                mSelectedMinLength = Integer.parseInt(selected);
                selected = getStringArray(R.array.charges_unitary_vs_usa_max)[position];             // max
                mSelectedMaxLen    = Double.parseDouble(selected);
                mAdapterTitle.setDesc(MENU_MODEL_MAX, selected);
                selected = getStringArray(R.array.charges_unitary_vs_usa_value)[position];           // std charge
                mSelectedStdRate   = Double.parseDouble(selected);
                // Label format is value + " (" + text_le + min + " " + unit + ") "; e.g. value 4.2
                // and min 15 show "4.2 (" + text_le + "15 " + unit + ") ".
                mAdapterTitle.setDesc(MENU_MODEL_STD_CHARGE,
                        selected.concat(" (").concat(getString(R.string.text_le)).concat(getStringArray(R.array.charges_unitary_vs_usa_min)[position])
                                .concat(" ").concat(getString(R.string.text_ft_unit)).concat(") "));
                selected = getStringArray(R.array.charges_unitary_vs_usa_extra)[position];           // extra rate
                mSelectedExtra = Double.parseDouble(selected);
                // The extra-rate row gains a length range only when min+1 is below max: min 15 and
                // max 50 give "<rate> (16-50 <unit>) ", while min 49 and max 50 show the bare
                // rate.
                if (Integer.parseInt(getStringArray(R.array.charges_unitary_vs_usa_min)[position]) + 1 < mSelectedMaxLen) {
                    selected = selected.concat(" (").concat(String.valueOf(Integer.parseInt(getStringArray(R.array.charges_unitary_vs_usa_min)[position]) + 1))
                            .concat("-").concat(getStringArray(R.array.charges_unitary_vs_usa_max)[position])
                            .concat(" ").concat(getString(R.string.text_ft_unit)).concat(") ");
                }
                mAdapterTitle.setDesc(MENU_MODEL_EXTRA_CHARGE, selected);
                mAdapterTitle.notifyDataSetChanged();

                // Switching models clears the entered length (field and row) and both computed
                // amounts, so results from the previous model are not shown.
                mSelectedLength = 0;                                                                 // 入力項目を初期化
                updateData(MENU_LENGTH, String.valueOf(mSelectedLength));
                setAddChargeAmount(mSelectedLength);                                                 // 追加量リセット
                setTotalChargeAmount(0);                                                             // 合計充填量もリセット

            } catch (Exception e) {
                toast(R.string.text_error_retry);
            }

            // Called after the try/catch, so the dialog is dismissed on success and on error.
            mModelDialog.dismiss();                                                                // ダイアログを閉じる
        }
    };
}
