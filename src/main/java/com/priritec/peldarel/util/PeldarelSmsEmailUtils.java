/*
 * Fills text templates by replacing placeholder keys with values, taken either from a map or from
 * a TextView in each row of a ListAdapter.
 */
package com.priritec.peldarel.util;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.priritec.common.util.LogU;

import java.util.Map;
import java.util.regex.Matcher;

public class PeldarelSmsEmailUtils {
	
	private static final String TAG = "PeldarelSmsEmailUtils";

	public static String prepareSMS(Map<String, String> replyDataMap,
			String content) {

		// For each key found literally in content, only its first match is replaced, with the key
		// used as a regex and the value quoted so $ and \ stay literal; key NAME with value Ann
		// turns "Hi NAME, NAME" into "Hi Ann, NAME".
		for (Map.Entry<String, String> entry : replyDataMap.entrySet()) {
			if(content.contains(entry.getKey())) {
				Matcher.quoteReplacement(content);
				String newEntryValue = content;

				try {
					newEntryValue = newEntryValue.replaceFirst(
							entry.getKey(),
							Matcher.quoteReplacement(entry.getValue()));

				} catch (Exception ex) {
					// If replaceFirst throws, for instance because the key is not a valid regex,
					// the error is logged and content stays unchanged for that key.
					LogU.e(TAG, ex);
				}			
				content = newEntryValue;
			}
		}
		
		return content;
	}
	
	public static String prepareMapContent(Map<String, String> locations,
			String mapLocationTemplate) {
		
		String address = mapLocationTemplate;
		// Same substitution as prepareSMS, applied to the map template.
		for (Map.Entry<String, String> entry : locations.entrySet()) {
			if(address.contains(entry.getKey())) {
				Matcher.quoteReplacement(address);
				String newEntryValue = address;

				try {
					newEntryValue = newEntryValue.replaceFirst(
							entry.getKey(),
							Matcher.quoteReplacement(entry.getValue()));

				} catch (Exception ex) {
					LogU.e(TAG, ex);
				}			
				address = newEntryValue;
			}
		}
		
		return address;
	}
	
	public static String prepareContentList(ListAdapter listAdapter, int viewId, String addressTagId, String templateBlock) {
		
		StringBuilder sb = new StringBuilder();
		
		// If the tag is absent from the template or the adapter is empty, an empty string is
		// returned.
		if (templateBlock.contains(addressTagId)) 
		{
			for(int i = 0; i < listAdapter.getCount(); i++)
			{ 
		        // A fresh row view is built for each position, with no view to reuse and no
		        // parent.
		        View view = listAdapter.getView(i, null, null);
		        
		        TextView textView = (TextView) view.findViewById(viewId); 
		        
		        if (textView != null) 
		        { 
		        	// Every match of the tag is replaced in each row's copy, and the copies are
		        	// joined; rows A and B with template "<li>ADDR</li>" and tag ADDR give
		        	// "<li>A</li><li>B</li>".
		        	sb.append(templateBlock.replaceAll(addressTagId, Matcher.quoteReplacement(textView.getText().toString())));
		        } 
		    } 
		}
		
		return sb.toString();
	}
	
	
}
