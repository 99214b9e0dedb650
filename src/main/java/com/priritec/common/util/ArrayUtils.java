package com.priritec.common.util;

import java.util.List;

/**
 * Array conversions for the menu adapters.
 */
public class ArrayUtils {

	private ArrayUtils() {
	}

	public static int[] toIntArray(List<Integer> list) {
		int[] result = new int[list.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = list.get(i);
		}
		return result;
	}

	public static boolean[] toBooleanArray(List<Boolean> list) {
		boolean[] result = new boolean[list.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = list.get(i);
		}
		return result;
	}

	/**
	 * The index of the first entry equal to item, case ignored; -1 when there is none.
	 */
	public static int findItem(String[] items, String item) {
		if (items == null || item == null) {
			return -1;
		}
		for (int i = 0; i < items.length; i++) {
			if (item.equalsIgnoreCase(items[i])) {
				return i;
			}
		}
		return -1;
	}
}
