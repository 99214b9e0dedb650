package com.priritec;

/**
 * Build switches of the older version. Both stay off so the normal start (sign-in, sync, module
 * grid) runs and no crash-report session is opened.
 */
public final class Cfg {
	/** Starts straight at the tech spec screen, skipping sign-in (a developer's sandbox). */
	public static final boolean SANDBOX_ENABLED = false;
	/** Opens a crash-report session in every activity. */
	public static final boolean BUGSENSE_ENABLED = false;

	private Cfg() {
	}
}
