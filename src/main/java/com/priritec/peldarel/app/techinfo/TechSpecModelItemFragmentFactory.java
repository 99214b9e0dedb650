/*
 * Picks the spec fragment for the device locale: the United States and Canada share one
 * implementation, and every other locale gets the default one. The helper is passed on unchanged.
 */
package com.priritec.peldarel.app.techinfo;

import android.content.Context;

import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LocaleHelper;

public class TechSpecModelItemFragmentFactory {
	
	public static TechSpecModelItemAbsCurFragment getFragment(Context context, ActivityHelper ah) {
		TechSpecModelItemAbsCurFragment fragment = null;
		LocaleHelper localeHelper = LocaleHelper.getInstance(context);
		if (localeHelper.isUnitedStates() || localeHelper.isCanada()) {
			fragment = TechSpecModelItemUsCurFragment.createInstance(ah);
		} else {
			fragment = TechSpecModelItemCurFragment.createInstance(ah);
		}
		return fragment;
	}

}
