package com.priritec.peldarel.ui.phone.techinfo;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.ui.widget.SectionedCollapsibleView;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.app.techinfo.TechSpecCurListFragment;
import com.priritec.peldarel.app.techinfo.TechSpecModelCurListFragment;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.ui.widget.TsCatCurListAdapter;
import com.priritec.peldarel.util.CommHelper;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

/**
 * Display tech spec list sub menu
 * 
 */
public class TechSpecActivity extends BaseAclContextDialogActivity implements
		BaseSearchListFragment.OnActionCallbacks {

	private static final String TAG = "TechSpecActivity";

	private static final String TAG_TS = "TS";

	private static final String TAG_TSM = "TSM";

	/**
	 * The fragments are created in onPostCreate; each deeper category level gets a new child list.
	 */
	TechSpecCurListFragment mFl; // top level list frag
	TechSpecCurListFragment mFlc; // child category list frag
	TechSpecModelCurListFragment mFml; // model list frag
	CommHelper mCommHelper;

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_frag_generic1);
		getActivityHelper().setupSubActivity();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// the title is set before the parent onPostCreate so that it can be
		// used there
		if (getIntent().getExtras() == null) {
			// Only a launch with no extras at all gets the default title. Extras that lack
			// "menu_disp_name" are passed on unchanged.
			getIntent()
					.putExtra("menu_disp_name", getString(R.string.text_tech_spec));
		}
		super.onPostCreate(savedInstanceState);

		// Each fragment reports clicks back to this activity through onListItemClicked.
		mFl = TechSpecCurListFragment.createInstance(getActivityHelper());
		mFl.setActionCallbacksListener(this);

		mFml = TechSpecModelCurListFragment.createInstance(getActivityHelper());
		mFml.setActionCallbacksListener(this);
		openFragment(R.id.f_container, mFl, TAG_TS, getIntent().getExtras());
	}

	/** {@inheritDoc} */
	@Override
	protected void onResume() {
		super.onResume();
		// record when this activity is actually used
		FlurryAgent.logEvent("MENU_TECH_SPEC");
	}

	/**
	 * A category row opens its children if it has any, otherwise the model list for that category.
	 * Any other row opens the model detail screen.
	 */
	@Override
	public void onListItemClicked(ListView l, View v, int position, long id) {
		Intent i; // used for the last level action
		if (v.getId() == R.id.li_horizontal_category) {
			try {
				// The row's tag must be a ViewToken. A wrong type is caught below and only logged,
				// so nothing opens.
				TsCatCurListAdapter.ViewToken token = (TsCatCurListAdapter.ViewToken) v.getTag();

				ContentResolver cr = getContentResolver();
				Cursor childCursor = cr.query(PeldarelContract.TechSpec
						.buildChildUri(token.id), null, null, null, null);

				// check the child node if it exists, if it exists we go to the
				// next level
				if (childCursor.getCount() > 0) {
					// Each deeper level gets its own child fragment, so back shows the level above.
					mFlc = TechSpecCurListFragment.createInstance(getActivityHelper());
					mFlc.setActionCallbacksListener(this);
					mFlc.setParentId(token.id);
					mFlc.setLevel(token.level);
					switchFragment(R.id.f_container, mFlc, TAG_TS, true);
				} else {
					LogU.d(TAG, "onListItemClicked> id: " + id + ", v:"
							+ token.dispName);

					// we just pass the token of the clicked item to next
					// fragment
					mFml.setCategoryId(id);
					Bundle b = new Bundle();
					String parentMenuName = getActivityHelper().getActionBarSubtitle();

					// Falls back to the tech spec title when the action bar subtitle is empty.
					b.putString("menu_parent_disp_name",
							!TextUtils.isEmpty(parentMenuName) ? parentMenuName
									: getString(R.string.text_tech_spec));
					b.putString("menu_disp_name", token.dispName);
					mFml.setArguments(b);
					switchFragment(R.id.f_container, mFml, TAG_TSM, true);
				}

				if (childCursor != null) {
					childCursor.close();
				}
			} catch (Exception e) {
				LogU.e(TAG, e);
			}
		} else {
			// The "tsm_id" and "tsm_title" keys are the ones TechSpecModelItemActivity reads.
			i = new Intent(this, TechSpecModelItemActivity.class);
			final String menuTitle;
			if (v instanceof SectionedCollapsibleView) { // if sectioned
															// view
				menuTitle = ((SectionedCollapsibleView) v).getTitle()
						.toString();
			} else {
				// Non-sectioned rows must contain li_horizontal_tv_text1 to supply the title.
				TextView tvTitle = (TextView) v
						.findViewById(R.id.li_horizontal_tv_text1);
				menuTitle = tvTitle.getText().toString();
			}

			i.putExtra("tsm_id", id);
			i.putExtra("tsm_title", menuTitle);
			i.putExtra("menu_parent_disp_name",
					getActivityHelper().getActionBarSubtitle());
			i.putExtra("menu_disp_name", menuTitle);
			// start activity for the model page
			openActivity(i);
		}
	}
}
