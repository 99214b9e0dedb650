/*
 * Reads a country list from a compiled XML resource into two string arrays, one of names and one
 * of codes, and searches them. One process-wide instance keeps the first Context it is given. Each
 * public method reopens and reparses the resource. The int-id variants close their parser in a
 * finally block, so it is released even when parsing throws.
 */
package com.priritec.common.util;

import android.content.Context;
import android.content.res.Resources.NotFoundException;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlHelper {
	private static XmlHelper mInstance;
	private Context mContext;

	private static String TAG = "XmlHelper";

	private XmlHelper(Context context) {
		this.mContext = context;
	}

	/**
	 * Later calls return the first instance and ignore their context argument.
	 */
	public static XmlHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new XmlHelper(context);
		}
		return mInstance;
	}

	public HashMap<String, String[]> getCountryMapList(int resid)
			throws NotFoundException, XmlPullParserException, IOException {
		XmlResourceParser xml = null;
		xml = mContext.getResources().getXml(resid);
		try {
			return getCountryMapList(xml);
		} finally {
			xml.close();
		}
	}

	public HashMap<String, String[]> getCountryMapList(XmlResourceParser xml)
			throws XmlPullParserException, IOException {
		HashMap<String, String[]> map = new HashMap<String, String[]>();

		List<String> cnty_list = new ArrayList<String>();
		List<String> cnty_code_list = new ArrayList<String>();

		int eventType = xml.getEventType();
		String tmp = "";
		// For <country code="FR">France</country>, the start tag adds "FR" (attribute index 0) and
		// arms tmp, and the text event adds "France". Any end tag disarms tmp, so text outside
		// country elements is skipped.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				if (xml.getName().equalsIgnoreCase("country")) {
					cnty_code_list.add(xml.getAttributeValue(0));
					tmp = xml.getName();
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				tmp = "";
			} else if (eventType == XmlPullParser.TEXT) {
				if (tmp.equalsIgnoreCase("country"))
					cnty_list.add(xml.getText());
			}
			eventType = xml.next();
		}
		map.put("arr_cntry",
				cnty_list.toArray(new String[cnty_list.size()]));
		map.put("arr_cntry_code", cnty_code_list
				.toArray(new String[cnty_code_list.size()]));
		return map;
	}

	/**
	 * Returns the index of the case-insensitive match. For example, codes ["US","FR"] with "fr"
	 * give 1. Returns -1 when the code is absent or when loading failed; a failure is logged
	 * rather than thrown.
	 */
	public int getCountryArrayPosition(int res_id, String cnty_code) {
		int index = -1;
		HashMap<String, String[]> cnty_map;
		String[] arr_code;

		try {
			cnty_map = getCountryMapList(res_id);
			arr_code = cnty_map.get("arr_cntry_code");

			for (int i = 0; i < arr_code.length; i++) {
				if (arr_code[i].equalsIgnoreCase(cnty_code)) {
					index = i;
					break;
				}
			}

		} catch (NotFoundException e) {
			LogU.e(TAG, e);
		} catch (XmlPullParserException e) {
			LogU.e(TAG, e);
		} catch (IOException e) {
			LogU.e(TAG, e);
		}
		return index;
	}

	public String[] getCountryArray(int res_id) throws NotFoundException,
			XmlPullParserException, IOException {
		XmlResourceParser xml;
		HashMap<String, String[]> cnty_map;
		xml = mContext.getResources().getXml(res_id);
		try {
			cnty_map = getCountryMapList(xml);
		} finally {
			xml.close();
		}
		// Only the names are returned; the codes parsed alongside them are dropped.
		return cnty_map.get("arr_cntry");
	}
}
