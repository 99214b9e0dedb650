package com.priritec.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.peldarel.merchant.android.R;

import java.lang.reflect.Field;
import java.util.List;

public class UIUtil {
	private static final String TAG = "UIUtils";

	private static final int BRIGHTNESS_THRESHOLD = 130;

	/**
	 * Whether the perceived brightness of the color is at or below the threshold.
	 */
	public static boolean isColorDark(int color) {
		// Weights 30/59/11 sum to 100, and the division is integer. Pure red gives 30*255/100 =
		// 76, which counts as dark. White gives 255, which does not.
		return ((30 * Color.red(color) + 59 * Color.green(color) + 11 * Color.blue(color)) / 100) <= BRIGHTNESS_THRESHOLD;
	}

	/**
	 * Always false, so isHoneycombTablet is false on every device.
	 */
	public static boolean isHoneycomb() {
		return false;
	}

	/**
	 * Whether the screen layout size is at least extra large.
	 *
	 * @param context
	 * @return {@code true} if the device should present the tablet-sized UI.
	 */
	public static boolean isTablet(Context context) {
		// Only the size bits of screenLayout are compared, so large but not xlarge screens return
		// false.
		return (context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK) >=
				Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	public static boolean isHoneycombTablet(Context context) {
		return isHoneycomb() && isTablet(context);
	}

	/**
	 * The context is ignored. This is wall-clock time, which moves if the device clock is changed.
	 */
	public static long getCurrentTime(Context context) {
		return System.currentTimeMillis();
	}

	/***
	 * Get the icon of the first activity that handles the intent
	 *
	 * @param context context
	 * @param intent  source intent
	 * @return icon of the first matching activity, or null if none matches
	 */
	public static Drawable getIconForIntent(Context context, Intent intent) {
		final PackageManager pm = context.getPackageManager();
		// MATCH_DEFAULT_ONLY keeps only activities declaring CATEGORY_DEFAULT. The first match in
		// the returned order wins.
		final List<ResolveInfo> infos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (infos.size() > 0) {
			return infos.get(0).loadIcon(pm);
		}
		return null;
	}

	/**
	 * Bind views to the View fields of an Activity, reduces findViewById() boilerplate.
	 * Require that views are declared in R.id under the field's name. Example: public class
	 * MyActivity extends Activity { private View myView1; private View
	 * myView2; public void onCreate(Bundle savedInstanceState) {
	 * super.onCreate(savedInstanceState);
	 * setContentView(R.layout.main_activity);
	 * UIUtil.bindViews(this); } }
	 *
	 * @param activity context
	 */

	public static void bindViews(Activity activity) {
		// Only fields declared on the activity's own class are seen, not inherited ones. Call this
		// after setContentView, or every lookup finds no view.
		Field[] fields = activity.getClass().getDeclaredFields();
		for (Field field : fields) {
			if (View.class.isAssignableFrom(field.getType())) {
				try {
					// The R.id field must have exactly the Java field's name. getInt ignores its
					// argument for a static field.
					int id = R.id.class.getField(field.getName()).getInt(R.id.class);
					View v = activity.findViewById(id);
					if (v == null) {
						LogU.d(TAG, "Field expected in Layout but not found, name=" + field.getName());
					} else {
						// Fields are made accessible first, so private fields can be written by
						// the reflective set.
						field.setAccessible(true);
						field.set(activity, v);
					}
				} catch (NoSuchFieldException e) {
					LogU.d(TAG, "Field expected in R.id but not found, name=" + field.getName());
				} catch (IllegalAccessException e) {
					LogU.d(TAG, "Can't set R.id, name=" + field.getName(), e);
				}
			}
		}
	}
}
