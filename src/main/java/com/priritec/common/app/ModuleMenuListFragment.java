/*
 * Displays a menu of rows with titles and icons, and launches an activity for a tapped row,
 * drawing only from the classes whose checkbox state is set. setDataSets filters the class array
 * by the sparse states and always builds a fresh adapter from the titles, the icons and a boolean
 * copy of those states. onListItemClick then uses the row position as an index into the filtered
 * class array. A static field holds one shared instance for createInstance and getInstance.
 */
package com.priritec.common.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.common.util.SharedPrefHelper;
import com.peldarel.merchant.android.R;

import java.util.ArrayList;
import java.util.List;

public class ModuleMenuListFragment extends ListFragment {

	private static ModuleMenuListFragment mInstance;
	
    private MenuArrayListAdapter mAdapter;
    private Class<?>[] mClassMenuSeq = {};

    private OnActionCallback mListener;
    
    SharedPrefHelper mPrefHelper;

	/**
	 * Always replaces the shared instance, while getInstance creates one only when none exists.
	 */
	public static ModuleMenuListFragment createInstance() {
		
		return (mInstance = new ModuleMenuListFragment());
	}
	
	public static ModuleMenuListFragment getInstance() {
		
		if (mInstance == null) {
			mInstance = new ModuleMenuListFragment();
		}
		
		return mInstance;
	}
	
	public void setDataSets(Class<?>[] cls, String[] titles, int[] icons, SparseBooleanArray checkBoxStates) {
	
		List<Class<?>> filteredClass = new ArrayList<Class<?>>();
		// Looks up keys 0 to size()-1, so the states are read as contiguous indices into cls; for
		// example, states {0:true, 1:false, 2:true} keep cls[0] and cls[2].
		for (int idx = 0; idx < checkBoxStates.size(); idx++) {
			if (checkBoxStates.get(idx, false) == true) {
				filteredClass.add(cls[idx]);
			}
		}
		
		setClassSequence(filteredClass.toArray(new Class<?>[filteredClass.size()]));
		
		// Copies the sparse states into a plain array of the same length for the adapter, with
		// missing keys read as false.
		boolean[] boolStates = new boolean[checkBoxStates.size()];
		for (int idx = 0; idx < checkBoxStates.size(); idx++) {
			boolStates[idx] = checkBoxStates.get(idx, false); 
		}
		
		mAdapter = new MenuArrayListAdapter(getActivity(), R.layout.li_menu_list, titles, icons, boolStates);
		setListAdapter(mAdapter);
	}
	
    private void setClassSequence(Class<?>[] cls) {
        mClassMenuSeq = cls;
    }

    public Class<?>[] getClassSequence() {
        return mClassMenuSeq;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    
    	super.onCreate(savedInstanceState);
    	
    	// Needs the activity as a context, so it is fetched here and not in a field initialiser.
    	mPrefHelper = SharedPrefHelper.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        
    	super.onViewCreated(view, savedInstanceState);
    	
        // Clears the background, dividers and selector so rows draw only their own layout.
        ListView listView = getListView();
        listView.setBackgroundDrawable(null);
        listView.setCacheColorHint(0);
        listView.setDividerHeight(0);
        listView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
        listView.setSelector(R.drawable.selector_null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setScrollingCacheEnabled(true);
    }
    
    public interface OnActionCallback {
        public void onItemClickedListener(ListView list, View view, int position, long id);
    }
    
    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
      
    	if (mListener != null) {
            mListener.onItemClickedListener(list, view, position, id);
        }

        if (mClassMenuSeq != null) {
        	// The position indexes the filtered array, so it picks the right class only when the
        	// shown rows line up, in order, with the checked entries.
        	getActivity().startActivity(new Intent(getActivity(), mClassMenuSeq[position]).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        	getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }
    
}
