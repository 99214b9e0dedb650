package com.priritec.peldarel.util;

/**
 * The app's log helper: the common one under the name the app's classes import.
 */
public final class LogU extends com.priritec.common.util.LogU {

	private LogU() {
	}
}
