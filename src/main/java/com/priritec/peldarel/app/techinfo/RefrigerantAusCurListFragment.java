/*
 * Shows a static list of refrigerant entries read from the refrigerant_menu_desc_aus string array,
 * with no loader or search. onViewCreated sets up the list view, and onActivityCreated sets the
 * TitleArrayAdapter, reading resources through the activity.
 */
package com.priritec.peldarel.app.techinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.peldarel.ui.widget.TitleArrayAdapter;
import com.peldarel.merchant.android.R;

public class RefrigerantAusCurListFragment extends BaseListFragment {

	TitleArrayAdapter mAdapter;
	
	public static RefrigerantAusCurListFragment createInstance(){
		return new RefrigerantAusCurListFragment();
	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ListView lv = getListView();
		lv.setItemsCanFocus(false);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // A cache colour hint of 0 marks the list background as transparent while scrolling.
        lv.setCacheColorHint(0);
        lv.setVerticalScrollBarEnabled(true);
        lv.setFastScrollEnabled(true);			
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The array is wrapped as the single row of a two-dimensional array, the type
		// TitleArrayAdapter's constructor takes.
		this.setListAdapter(new TitleArrayAdapter(getActivity(), new String[][] { getResources().getStringArray(R.array.refrigerant_menu_desc_aus) }));
	}

}
