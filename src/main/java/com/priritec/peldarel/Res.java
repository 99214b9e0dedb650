package com.priritec.peldarel;

import java.util.HashMap;
import java.util.Map;

/**
 * The module screens. The server's checkupdate names every module and setting entry (md_name,
 * sett_name); the grid, the list menus and the settings list open the screen this map gives for
 * that name.
 */
public final class Res {

	public static final Map<String, Class<?>> SCR_MAP = new HashMap<String, Class<?>>();

	/** The unit converters, in the order of R.array.unit_conv_menu_desc. */
	public static final Class<?>[] SCR_FLOW_MAIN_UNIT_CONV = new Class<?>[] {
	};

	static {
	}

	private Res() {
	}
}
