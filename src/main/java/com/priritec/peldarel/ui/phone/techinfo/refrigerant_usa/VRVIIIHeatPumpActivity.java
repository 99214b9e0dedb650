/*
 * Computes a VRV III heat pump refrigerant charge from typed pipe entries plus two picked
 * capacities. One list holds pipe rows edited through a text-entry dialog; the other holds model
 * and connection rows, both served by one shared ListDialog whose adapter is swapped before
 * showing and tagged so the click handler knows which list was picked. Each pick stores a parsed
 * weight and sets a bit in mSelectedState, and the calculate button stays disabled until both bits
 * are set. The calculation sums each pipe row's title times its desc and adds the two stored
 * weights.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.BaseActivity;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.priritec.peldarel.ui.widget.MeasuredListView;
import com.priritec.peldarel.ui.widget.VrvPipeArrayAdapter;
import com.priritec.peldarel.util.CommHelper;
import com.peldarel.merchant.android.R;

import java.text.DecimalFormat;

/**
 * VRVIII ヒートポンプ冷媒充填量[日本国外] 表示画面.
 */
public class VRVIIIHeatPumpActivity extends BaseActivity {
	// ListViewのタグ
	private static final int MENU_MODEL_ID		   = 0;
	/**
	 * Rows of the capacity list; MENU_WEIGHT only displays the chosen model's weight and has no
	 * click case.
	 */
	private static final int MENU_WEIGHT           = 1;

	private static final int MENU_CONNECTION       = 2;

	CommHelper         mCommHelper;

	ListDialog  		mListDialog;

	DecimalFormat       mFormatter1;                                                                   // 計算結果用のフォーマット
	TextView            mTvAmount;                                                                     // 計算結果表示用
	Button              mBtnCalculate;                                                                 // 計算ボタン
	MeasuredListView    mListView1;                                                                    // リストビュー
	MeasuredListView    mListView2;                                                                    // リストビュー

	VrvPipeArrayAdapter   mAdapterPipe;
	DrawableTitleArrayAdapter mAdapterCapacity;

	MenuArrayListAdapter	mAdapterModel;
	MenuArrayListAdapter    mAdapterConnection;

	/**
	 * Parsed weights of the chosen model and connection, added to the pipe total; both stay 0
	 * until picked.
	 */
	double mCapacityWeight = 0;
	double mCapacityConnection = 0;

	/**
	 * Bit set of picks made: 1 for a model, 2 for a connection, so 3 means both.
	 */
	int                mSelectedState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_refrigerant_vrv);

		getActivityHelper().setupActionBar(getString(R.string.text_vrv_iii_heat_pump), 0);

		mListView1     = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel1);
		mListView2     = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel2);
		mTvAmount      = (TextView) findViewById(R.id.a_refrigerant_tv_amount);
		mBtnCalculate  = (Button) findViewById(R.id.a_refrigerant_btn_submit);
		mListDialog  	= new ListDialog(this);

		// Keeps three to four decimals: 0 shows as "0.000", 8.5 as "8.500", 1.23456 as "1.2346".
		mFormatter1   = new DecimalFormat("0.000#");
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getActivityHelper().setBookmarkOptionMenuVisible(false);

		// 計算ボタンは、初期状態は無効化しておく
		mBtnCalculate.setEnabled(false);

		// 計算結果表示初期化
		setChargeAmount(0);

		// 機種ダイアログ
		mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1,
				getStringArray(R.array.charges_vrv_iii_hpump_usa_desc));
		// The tag is read back in listenerListDialog to tell which list the shared dialog was
		// showing.
		mAdapterModel.setTag(MENU_MODEL_ID);

		mAdapterConnection = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1,
				getStringArray(R.array.charges_vrv_iii_hpump_conn_usa_desc));
		mAdapterConnection.setTag(MENU_CONNECTION);
		mListDialog.setOnItemClickListener(listenerListDialog);

		// 配管入力
		mAdapterPipe = new VrvPipeArrayAdapter(this,
				getStringArray(R.array.charges_vrv_iii_hpump_pipe_usa_diameter),
				getStringArray(R.array.charges_vrv_iii_hpump_pipe_usa_value));
		mAdapterCapacity = new DrawableTitleArrayAdapter(this, new String[][] {
				getStringArray(R.array.refrigerant_cap_vrv_iii_usa_desc),
				getStringArray(R.array.refrigerant_cap_vrv_iii_usa_content),
				getStringArray(R.array.refrigerant_cap_vrv_iii_usa_arrow_shown),
		});
		mListView1.setAdapter(mAdapterPipe);
		mListView1.setOnItemClickListener(listenerPipe);
		mListView2.setAdapter(mAdapterCapacity);
		mListView2.setOnItemClickListener(listenerCapacity);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** === 以下、インタラクション系の処理 === */

	/**
	 * [計算] クリック時の処理.
	 */
	public void onClickCalculate(View v) {
		calcChargeAmount();
	}

	/**
	 * ORs in the flag; e.g. a model pick gives 1, then a connection pick gives 3 and enables the
	 * button. Nothing here clears bits or disables it again, so later re-picks keep it enabled.
	 */
	public void enableCalcButton(int flag) {
		mSelectedState |= flag;
		if (mSelectedState == 3) mBtnCalculate.setEnabled(true);
	}

	/**
	 * 配管サイズ選択時の処理.
	 */
	final AdapterView.OnItemClickListener listenerPipe = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The clicked row's position becomes the index updateData writes to, so each entered
			// value lands in its own pipe row.
			showEditDialog((ListView) parent, getString(R.string.text_enter_value),
					null, position, InputType.TYPE_CLASS_PHONE);
		}
	};

	final AdapterView.OnItemClickListener listenerCapacity = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			switch (position) {
				case MENU_MODEL_ID:
					// Setting the adapter before each show is what lets one ListDialog serve both
					// lists.
					mListDialog.setDialogAdapter(mAdapterModel);
					mListDialog.setTitle(getStringArray(R.array.refrigerant_cap_vrv_iii_desc)[MENU_MODEL_ID]);
					mListDialog.show();
					break;
				case MENU_CONNECTION:
					mListDialog.setDialogAdapter(mAdapterConnection);
					mListDialog.setTitle(getStringArray(R.array.refrigerant_cap_vrv_iii_desc)[MENU_CONNECTION]);
					mListDialog.show();
					break;
			}
		}
	};

	final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {

		@Override
		public void onDialogItemClicked(ListView parent, View view, Dialog dialog, int position, long id) {
			String capacity;
			String selected;

			// The adapter tag set in onPostCreate identifies the list, since the same position
			// means different arrays in the model and connection lists.
			int id_capa = (Integer) ((MenuArrayListAdapter) parent.getAdapter()).getTag();

			TextView v = (TextView) view.findViewById(R.id.li_menulist_tv_text);
			selected   = v.getText().toString();

			switch (id_capa) {
				case MENU_MODEL_ID:
					capacity = getStringArray(R.array.charges_vrv_iii_hpump_usa_value)[position];
					mCapacityWeight = Double.parseDouble(capacity);
					mAdapterCapacity.setDesc(MENU_MODEL_ID, selected);
					mAdapterCapacity.setDesc(MENU_WEIGHT, capacity);
					mAdapterCapacity.notifyDataSetChanged();
					enableCalcButton(1);
					break;
				case MENU_CONNECTION:
					// Connection choices are split over two arrays by position: 0-3 read value1, 4
					// and up read value2, both indexed by the same position, so value2 must have
					// entries at those indices.
					if (position < 4) {
						capacity = getStringArray(R.array.charges_vrv_iii_hpump_conn_usa_value1)[position];
					} else {
						capacity = getStringArray(R.array.charges_vrv_iii_hpump_conn_usa_value2)[position];
					}
					mCapacityConnection = Double.parseDouble(capacity);
					mAdapterCapacity.setDesc(MENU_CONNECTION, capacity);
					mAdapterCapacity.notifyDataSetChanged();
					enableCalcButton(2);
					break;
			}
			mListDialog.dismiss();
		}
	};

	/**
	 * ユーザー入力ダイアログ表示.
	 */
	private void showEditDialog(ListView listView, String hint, String text, final int pos, int inputType) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.alert_dialog_text_entry, null);
		final EditText editText = (EditText) v.findViewById(R.id.alert_d_edit_text);
		// A null text leaves the field empty so only the hint shows.
		if (text != null) {                                                                          // テキスト更新の可能性
			editText.setText(text);
		}
		editText.setMaxLines(1);
		editText.setHint(hint);
		editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		editText.setInputType(inputType);
		final Dialog dialog = new AlertDialog.Builder(this)
			.setView(v)
			.setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String selectedStr = editText.getText().toString();
					// The parse only checks that the text is numeric; the raw string is what gets
					// stored, and the dialog closes whether or not it was accepted.
					try {
						Double.parseDouble(selectedStr);
						updateData(pos, selectedStr);
					} catch (Exception e) {
						toast(R.string.text_error_ensure_numerical_input);
					}
					dialog.dismiss();
				}})
			.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}})
			.create();
		// The soft keyboard is shown whenever the field gains focus, which the requestFocus call
		// before show sets up.
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showSoftKeyboard(v);
				}
			}
		});
		editText.requestFocus();
		dialog.show();
	}

	/**
	 * 入力結果の元データ更新.
	 * @param value 入力数値
	 */
	private void updateData(int index, String value) {
		// index is the pipe row position from listenerPipe; only mAdapterPipe is touched here.
		mAdapterPipe.setDesc(index, value);
		mAdapterPipe.notifyDataSetChanged();
	}

	/** ----- 以下、計算結果関連の処理 ----- */

	/**
	 * 計算結果表示.
	 */
	private void setChargeAmount(double amount) {
		// Appends the SI weight unit string to the formatted number.
		mTvAmount.setText(mFormatter1.format(amount) + " " + getString(R.string.text_weights_si));
	}

	/**
	 * 冷媒充填量計算.
	 */
	private void calcChargeAmount() {
		double total = 0;

		// updateData only stores text that parsed as a double, so edited rows stay parseable here.
		// E.g. rows with title and desc (0.25, 10) and (0.1, 5) give 3.0; with weights 5.2 and 0.3
		// the result is 8.5, shown as "8.500".
		for(int i = 0; i < mAdapterPipe.getCount(); i++){
			String title = mAdapterPipe.getTitle(i);
			String desc = mAdapterPipe.getDesc(i);
			total += Double.parseDouble(title) * Double.parseDouble(desc);
		}

		setChargeAmount(total + mCapacityWeight + mCapacityConnection);
	}

}
