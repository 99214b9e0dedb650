/*
 * Hosts the emergency list fragment and, on a row tap, offers that row's PDF and video in a choice
 * dialog. Each row carries a PDF path and a video URL in two hidden text views, and only the
 * non-empty ones become options. The fragment is created in onCreate, but it gets this activity as
 * its callback listener and is opened only in onPostCreate. A chosen PDF opens through PdfHelper;
 * a chosen video opens through a plain ACTION_VIEW intent.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.AlertDialogFragment;
import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.FileUtils;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.app.techinfo.EmergencyCurListFragment;
import com.priritec.peldarel.ui.BaseAclSessionActivity;
import com.priritec.peldarel.util.PdfHelper;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

public class EmergencySettingsActivity extends BaseAclSessionActivity
		implements BaseListFragment.OnActionCallbacks {
	private static final String TAG = "EmergencySettingsActivity";
	EmergencyCurListFragment mFl;
	PdfHelper pdfHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_frag_generic1);
		mFl = EmergencyCurListFragment.createInstance();
		pdfHelper = PdfHelper.getInstance(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mFl.setActionCallbacksListener(this);
		openFragment(R.id.f_container, mFl, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FlurryAgent.logEvent("MENU_FEEDBACK");
	}

	@Override
	public void onListItemClicked(ListView l, View view, int position, long id) {
		String pdfname = ((TextView) view
				.findViewById(R.id.li_horizontal_tv_hidden1)).getText()
				.toString();
		// Copied into final locals so the anonymous dialog listener below can capture them.
		final String pdf = pdfname;
		String video = ((TextView) view
				.findViewById(R.id.li_horizontal_tv_hidden2)).getText()
				.toString();
		final String videourl = video;

		// Options are added in a fixed order, PDF then video, so a missing PDF moves the video to
		// index 0.
		List<String> ls = new ArrayList<String>();
		if (!TextUtils.isEmpty(pdf))
			ls.add(getString(R.string.text_view_pdf));
		if (!TextUtils.isEmpty(video))
			ls.add(getString(R.string.text_view_video));

		final AlertDialogFragment df = AlertDialogFragment.newInstance(
				R.string.text_please_select,
				ls.toArray(new String[ls.size()]));
		df.setOnItemClickListener(new AlertDialogFragment.OnItemClickListener() {
			@Override
			public void OnClick(int which) {
				// Realigns the dialog index with the case labels. With no PDF the list holds only
				// the video, so which 0 becomes case 1. With a PDF, 0 is the PDF and 1 is the
				// video.
				switch (TextUtils.isEmpty(pdf) ? which + 1 : which) {
				case 0:
					try {
						Uri uri = Uri.parse(pdf);

						Intent intentpdf = null;
						// Only the scheme "http", in any case, takes this branch: the file name is
						// cut from the path and the full string is the source, stored under the
						// misc folder. Any other value is treated as a file name under techspec.
						if (uri == null
								|| "http".equalsIgnoreCase(uri.getScheme())) {
							String fileName = FileUtils.getPathFileName(pdf);
							intentpdf = PdfHelper.getInstance(
									EmergencySettingsActivity.this)
									.getPeldarelSackPdfIntent("/com.priritec.peldarel/files/misc",
											fileName, pdf);
						} else {
							// Looks up a URL recorded for this file name; when none is found, the
							// name itself is passed as the URL.
							String url = pdfHelper.matchedFileDaoUrlForFilename(pdf);
							if (TextUtils.isEmpty(url)) {
								url = pdf;
							}
							intentpdf = pdfHelper.getPeldarelSackPdfIntent("/com.priritec.peldarel/files/techspec",
									pdf, url);
						}

						// When no app handles the intent, ActivityNotFoundException asks the user
						// to install a PDF reader; any other failure is logged and reported as a
						// missing file.
						openActivity(intentpdf);
					} catch (ActivityNotFoundException e) {
						toast(R.string.text_install_pdf_reader);
					} catch (Exception e) {
						LogU.e(TAG, e);
						toast(R.string.text_title_file_dne);
					}
					break;
				case 1:
					try {
						Intent intentv = new Intent(Intent.ACTION_VIEW,
								Uri.parse(videourl));
						openActivity(intentv);
					} catch (ActivityNotFoundException e) {
						toast(R.string.text_install_pdf_reader);
					} catch (Exception e) {
						LogU.e(TAG, e);
						toast(R.string.text_title_file_dne);
					}
					break;
				}
				// Closes the dialog whichever branch ran, including after a failed open.
				df.dismiss();
			}
		});
		df.show(getFragmentManager(), "df1");
	}
}
