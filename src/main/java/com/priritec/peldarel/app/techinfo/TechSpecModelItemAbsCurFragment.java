/*
 * Base fragment for a single model's spec page. It holds the model id, a report text buffer and a
 * PDF path, and it forwards PDF clicks to a listener through a shared click handler. It inflates
 * one of three layouts chosen by locale. Callers set and read this state through the accessors.
 */
package com.priritec.peldarel.app.techinfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LocaleHelper;
import com.peldarel.merchant.android.R;

import java.util.regex.Matcher;

@SuppressLint("ValidFragment")
public class TechSpecModelItemAbsCurFragment extends Fragment {

	private static final String TAG = "TechSpecModelItemAbsCurFragment";

	private long mCurrentModelId = 0;
	/**
	 * Created in the constructor and returned as is by getSummaryReport, so callers append to this
	 * same builder.
	 */
	private StringBuilder mSbReport;
	private String mPdfPath;

	public interface onPdfCallbacks {
		public void onPdfClicked(View v);
	}

	private onPdfCallbacks mPdfListener;

	/** {@code s} as a literal replacement for the report templates' markers; null is written as "-", as the page shows it. */
	protected static String quoteValue(String s) {
		// For example, "$5" becomes "\$5", so a replaceAll writes "$5" literally instead of
		// reading it as group 5.
		return Matcher.quoteReplacement(s == null ? "-" : s);
	}

	/**
	 * The listener is looked up at click time, so setPdfListener can be called after this handler
	 * is attached to views.
	 */
	protected View.OnClickListener mPdfOnClckListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mPdfListener != null)
				mPdfListener.onPdfClicked(v);
		}
	};

	ActivityHelper mActivityHelper;

	public TechSpecModelItemAbsCurFragment() {
		// The no-argument constructor delegates so the report builder exists in every instance.
		this(null);
	}

	protected TechSpecModelItemAbsCurFragment(ActivityHelper ah) {
		this.mActivityHelper = ah;
		mSbReport = new StringBuilder();
	}

	public static TechSpecModelItemAbsCurFragment createInstance(ActivityHelper ah) {
		return new TechSpecModelItemAbsCurFragment(ah);
	}

	public StringBuilder getSummaryReport() {
		return mSbReport;
	}
	
	public long getCurrentModelId() {
		return mCurrentModelId;
	}

	public void setCurrentModelId(long modelId) {
		this.mCurrentModelId = modelId;
	}

	public void setPdfListener(onPdfCallbacks pcbk) { 
		mPdfListener = pcbk; 
	}

	public onPdfCallbacks getPdfListener() { 
		return mPdfListener; 
	}

	public String getPdfPath() { 
		return mPdfPath; 
	}

	public void setPdfPath(String path) { 
		mPdfPath = path; 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LocaleHelper localeHelper = LocaleHelper.getInstance(getActivity());
		// Canada is checked before the United States; any other locale gets the default layout.
		if (localeHelper.isCanada()) {
			return inflater.inflate(R.layout.f_tech_spec_detail_ca, null);
		} else if (localeHelper.isUnitedStates()) {
			return inflater.inflate(R.layout.f_tech_spec_detail_us, null);
		} else {
			return inflater.inflate(R.layout.f_tech_spec_detail, null);
		}
	}

}
