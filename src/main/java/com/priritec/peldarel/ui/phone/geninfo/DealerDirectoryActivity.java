/*
 * Lists dealers in a fragment and opens a details screen for the tapped dealer. The list fragment
 * is created in onCreate with this activity as its click listener and is placed in the container
 * in onPostCreate. onListItemClicked packs the row id, the row title and two display labels into
 * an Intent for DealerDirectoryDetailsActivity. Analytics sessions follow onStart and onStop, and
 * an event is logged on each resume.
 */
package com.priritec.peldarel.ui.phone.geninfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.ui.widget.SectionedCollapsibleView;
import com.priritec.peldarel.app.geninfo.directory.DealerDirCurListFragment;
import com.priritec.peldarel.ui.BaseAclSessionActivity;
import com.priritec.peldarel.ui.phone.geninfo.directory.DealerDirectoryDetailsActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class DealerDirectoryActivity extends BaseAclSessionActivity
	implements BaseListFragment.OnActionCallbacks {
	
	/**
	 * Fragment tag under which openFragment registers the dealer list fragment.
	 */
	private static final String TAG_DE = "DE";
	
	long mSelectedId = 0;
	DealerDirCurListFragment mFl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_frag_generic1);
				
		mFl = DealerDirCurListFragment.createInstance(getActivityHelper());
		mFl.setActionCallbacksListener(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		
		super.onPostCreate(savedInstanceState);
		
    	openFragment(R.id.f_container, mFl, TAG_DE);
	}
	
	@Override
	protected void onStart() {

		super.onStart();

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
		
		FlurryAgent.logEvent("MENU_DELAER_DIR");
	}

	
	@Override
	public void onListItemClicked(ListView list, View view, int position, long id) {
		
		// Taps on rows that are not collapsible section views are ignored, because only those
		// expose a title.
		if (view instanceof SectionedCollapsibleView) {
			String title = ((SectionedCollapsibleView) view).getTitle().toString();
		
			Intent intent = new Intent(this, DealerDirectoryDetailsActivity.class);
			// The row id from the list's cursor identifies the dealer for the details screen under
			// the key de_id.
			intent.putExtra("de_id", id);
			intent.putExtra("de_title", title);

			// The current action bar subtitle goes under menu_parent_disp_name, and a fixed
			// details title goes under menu_disp_name, as the labels for the next screen.
			intent.putExtra("menu_parent_disp_name", 
					getActivityHelper().getActionBarSubtitle());		
			intent.putExtra("menu_disp_name", getString(R.string.text_dir_title_details));
		
	    	openActivity(intent);
		}
	}

}
