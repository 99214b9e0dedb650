/*
 * Shows the tech spec details of one model in a fragment picked by a factory, with a context
 * dialog for sharing, for opening unit conversion or the document library, and for opening PDFs.
 * onCreate builds the fragment, gives it the model id from the intent, and registers this activity
 * as its PDF listener, so that PDF clicks in the fragment come back to onPdfClicked. onPostCreate
 * turns on the share menu and fills the context dialog from the description and id resource
 * arrays. The email attachment and onPdfClicked both resolve files under the same techspec
 * directory on external storage.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.priritec.common.ui.BaseContextDialogActivity;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.app.techinfo.TechSpecModelItemAbsCurFragment;
import com.priritec.peldarel.app.techinfo.TechSpecModelItemFragmentFactory;
import com.priritec.peldarel.ui.phone.main.DocLibActivity;
import com.priritec.peldarel.ui.phone.main.UnitConvActivity;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PdfHelper;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.io.File;

/**
 * Display tech spec details of a model
 * 
 */
public class TechSpecModelItemActivity extends BaseContextDialogActivity
		implements TechSpecModelItemAbsCurFragment.onPdfCallbacks {

	private static final String TAG = "TechSpecModelItemActivity";

	private static final String TAG_TECH_SYS_ITEM = "TSMI";

	/**
	 * Compared in onContextDialogItemClicked with the id of the clicked dialog entry, which comes
	 * from the techspec menu id array.
	 */
	private static final int MENU_SHOW_UNIT_CONV = 1200;

	private static final int MENU_SHOW_DOC_LIB = 1201;

	TechSpecModelItemAbsCurFragment mFl;

	CommHelper mCommHelper;

	PdfHelper pdfHelper;
	
	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_frag_generic1);
		
		mFl = TechSpecModelItemFragmentFactory.getFragment(this,
				getActivityHelper());
		mCommHelper = CommHelper.createInstance(this);
		pdfHelper = PdfHelper.getInstance(this);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			b.getString("tsm_title");
			// The id defaults to 0 when "tsm_id" is missing.
			long id = b.getLong("tsm_id");
			mFl.setCurrentModelId(id);
		}
		// The listener is registered before the fragment is attached, so that PDF clicks are
		// handled as soon as the fragment is shown.
		mFl.setPdfListener(this);
		openFragment(R.id.f_container, mFl, TAG_TECH_SYS_ITEM);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Share stays hidden in the compatibility screen's onPostCreate, but here it is enabled.
		getActivityHelper().setShareOptionMenuVisible(true);

		getActivityHelper().setBookmarkOptionMenuVisible(false);

		Resources r = getResources();
		// Each dialog entry pairs a label from the description array with an id from the id array,
		// and that id arrives later as the click id.
		MenuArrayListAdapter content = new MenuArrayListAdapter(this,
				r.getStringArray(R.array.dialog_share_techspec_menu_desc),
				r.getIntArray(R.array.dialog_share_techspec_menu_ids));
		setContextDialogAdapter(content);
	}

	/** {@inheritDoc} */
	@Override
	protected void onResume() {
		super.onResume();
		// record when this activity is actually used
		FlurryAgent.logEvent("MENU_TECH_SPEC_MODEL");
	}

	@Override
	public void onContextDialogItemClicked(AdapterView<?> parent, View view,
			int position, long id) {
		switch ((int) id) {
		case MENU_SHOW_UNIT_CONV:
			openActivityWithTransition(this, UnitConvActivity.class,
					getString(R.string.text_unit_conv));
			break;
		case MENU_SHOW_DOC_LIB:
			openActivityWithTransition(this, DocLibActivity.class,
					getString(R.string.text_doc_lib));
			break;
		case MENU_ID_SHARE_BY_SMS: // SMS
			// SMS carries plain text, so the HTML summary report is converted first. Email sends
			// the report unconverted and adds the PDF attachment.
			mCommHelper.sendSMS("",
					mCommHelper.convertFromHtml(mFl.getSummaryReport()
							.toString()));
			break;
		case MENU_ID_SHARE_BY_EMAIL: // email
			// This is the same directory onPdfClicked opens from. For example, a path of "a.pdf"
			// resolves to external storage/com.priritec.peldarel/files/techspec/a.pdf. The file is not
			// checked for existence here.
			File outputFile = new File(
					Environment.getExternalStorageDirectory(),
					"/com.priritec.peldarel/files/techspec" + File.separator
							+ mFl.getPdfPath());
			Uri fileLoc = Uri.fromFile(outputFile);
			mCommHelper.sendEmail("",
					getResources().getString(R.string.tpl_email_ts_subj),
					mFl.getSummaryReport().toString(), fileLoc);
			break;
		}
	}

	// opens the PDF named by the clicked view's tag
	@Override
	public void onPdfClicked(View view) {
		try {
			// A tag that is not a String throws ClassCastException. That exception falls to the
			// general catch below and shows the file-not-found toast.
			String filename = (String) view.getTag();
			if (!TextUtils.isEmpty(filename)) {
				openActivity(pdfHelper.getPeldarelSackPdfIntent("/com.priritec.peldarel/files/techspec", filename));
			}
		} catch (ActivityNotFoundException e) {
			toast(R.string.text_install_pdf_reader);
		} catch (Exception e) {
			toast(R.string.text_title_file_dne);
			LogU.e(TAG, e);
		}
	}
}
