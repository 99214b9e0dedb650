/*
 * Switches the app's locale per market and formats prices, using shared preferences to store the
 * chosen language code, ISO country code, a c_code and the currency. A lazily created singleton
 * keeps the first Context it receives and a SharedPrefHelper. Each setLocaleXxYy method compares
 * its target locale with the current configuration and, only when they differ, writes
 * language_code, iso_code and in most cases c_code, then calls setLocale(Locale), which applies
 * the locale through LocaleManager and Lingver. processSupportedLanguages copies the modl table
 * into a preference map that getSupportedLanguages turns into display names. The isXxx checks read
 * iso_code, which defaults to SGP, and drive processLocale, processLocaleIsoCode and number
 * formatting.
 */
package com.priritec.common.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.priritec.peldarel.content.DatabaseHelper;
import com.priritec.peldarel.util.LocaleManager;
import com.yariksoffice.lingver.Lingver;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Help set the default/custom local for internal app, and retrieve the
 * supported languages from the db
 * 
 *
 */
public class LocaleHelper {

	private static final String TAG = "LocaleHelper";

	/**
	 * Value of mdl_default that marks a language as the default, compared case-insensitively.
	 */
	private static final String TRUE = "True";

	private static LocaleHelper mInstance;

	/**
	 * Every preference, database and locale call below uses this context.
	 */
	private static Context mContext;
	
	private static SharedPrefHelper mPrefHelper;
	
	private LocaleHelper() {
		
	}

	public static LocaleHelper getInstance(Context ctx) {
		// The static state is set only on the first call, so later calls ignore their Context
		// argument.
		if (mInstance == null) {
			mInstance = new LocaleHelper();
			mContext = ctx;
			mPrefHelper = SharedPrefHelper.getInstance(mContext);
		}
		return mInstance;
	}

	public void setLocaleViVN() {
		Configuration config = mContext.getApplicationContext().getResources().getConfiguration();
		Locale locale = new Locale("vi", "VN");
		// Locale.equals compares language and country, so switching only the country still
		// applies; when nothing changes, preferences are not rewritten and the locale is not
		// reapplied.
		if (!config.locale.equals(locale)) {
			mPrefHelper.putString("language_code", "VI");
			mPrefHelper.putString("iso_code", "VNM");
			setLocale(locale);
		}
	}

	public void setLocaleEnVN() {
		Configuration config = mContext.getApplicationContext().getResources().getConfiguration();
		Locale locale = new Locale("en", "VN");
		if (!config.locale.equals(locale)) {
			mPrefHelper.putString("language_code", "EN");
			mPrefHelper.putString("iso_code", "VNM");
			mPrefHelper.putString("c_code", "SG");		
			setLocale(locale);
		}
	}
	
	public void setLocaleZhCN() {
		Configuration config = mContext.getApplicationContext().getResources().getConfiguration();
		Locale locale = new Locale("zh", "CN");
		if (!config.locale.equals(locale)) {
			mPrefHelper.putString("language_code", "ZH");
			mPrefHelper.putString("iso_code", "CHN");
			setLocale(locale);
		}
	}
	
	public void setLocaleZhSG() {
		Configuration config = mContext.getApplicationContext().getResources()
				.getConfiguration();
		Locale locale = new Locale("zh", "SG");
		if (!config.locale.equals(locale)) {
			mPrefHelper.putString("language_code", "ZH");
			mPrefHelper.putString("iso_code", "SGP");
			mPrefHelper.putString("c_code", "SG");
			setLocale(locale);
		}
	}
	
	public void setLocaleEnUS() {
		Configuration config = mContext.getApplicationContext().getResources().getConfiguration();
		Locale locale = new Locale("en", "US");
		if (!config.locale.equals(locale)) {
			mPrefHelper.putString("language_code", "EN");
			mPrefHelper.putString("iso_code", "USA");
			mPrefHelper.putString("c_code", "US");
			setLocale(locale);
		}
	}
	
	public void setLocaleEnCA() {
		Configuration config = mContext.getApplicationContext().getResources().getConfiguration();
		Locale locale = new Locale("en", "CA");
		if (!config.locale.equals(locale)) {
			mPrefHelper.putString("language_code", "EN");
			mPrefHelper.putString("iso_code", "CAN");
			mPrefHelper.putString("c_code", "CA");
			setLocale(locale);
		}
	}
	
	public void setLocaleEnSG() {
		Configuration config = mContext.getApplicationContext().getResources().getConfiguration();
		Locale locale = new Locale("en", "SG");
		if (!config.locale.equals(locale)) {
			mPrefHelper.putString("language_code", "EN");
			mPrefHelper.putString("iso_code", "SGP");
			mPrefHelper.putString("c_code", "SG");
			setLocale(locale);
		}
	}

	public void setLocaleEnAU() {
		Configuration config = mContext.getApplicationContext().getResources()
				.getConfiguration();
		// This applies the en_SG locale while storing AUS as iso_code, so isAustralia() becomes
		// true after the call.
		Locale locale = new Locale("en", "SG");
		if (!config.locale.equals(locale)) {
			mPrefHelper.putString("language_code", "EN");
			mPrefHelper.putString("iso_code", "AUS");
			mPrefHelper.putString("c_code", "SG");
			setLocale(locale);
		}
	}
	
	public void setLocaleThTH() {
		Configuration config = mContext.getApplicationContext().getResources()
				.getConfiguration();
		Locale locale = new Locale("th", "TH");
		if (!config.locale.equals(locale)) {
			mPrefHelper.putString("language_code", "TH");
			mPrefHelper.putString("iso_code", "THA");
			mPrefHelper.putString("c_code", "TH");
			setLocale(locale);
		}
	}
	
	public void setLocaleEnTH() {
		Configuration config = mContext.getApplicationContext().getResources()
				.getConfiguration();
		// As with the AUS and FRA English variants, the applied locale is en_SG while iso_code
		// records THA.
		Locale locale = new Locale("en", "SG");
		if (!config.locale.equals(locale)) {
			mPrefHelper.putString("language_code", "EN");
			mPrefHelper.putString("iso_code", "THA");
			mPrefHelper.putString("c_code", "SG");
			setLocale(locale);
		}
	}
	
	public void setLocaleEnFR() {
		Configuration config = mContext.getApplicationContext().getResources()
				.getConfiguration();
		Locale locale = new Locale("en", "SG");
		if (!config.locale.equals(locale)) {
			mPrefHelper.putString("language_code", "EN");
			mPrefHelper.putString("iso_code", "FRA");
			mPrefHelper.putString("c_code", "SG");
			setLocale(locale);
		}
	}
	
	public void setLocaleFrFR() {
		Configuration config = mContext.getApplicationContext().getResources()
				.getConfiguration();
		Locale locale = new Locale("fr", "FR");
		if (!config.locale.equals(locale)) {
			mPrefHelper.putString("language_code", "FR");
			mPrefHelper.putString("iso_code", "FRA");
			mPrefHelper.putString("c_code", "FR");
			setLocale(locale);
		}
	}
	

	public void setLocale() {
		// Used as the fallback when iso_code matches no known market, and leaves the stored codes
		// untouched.
		LocaleManager.setLocale(mContext);
	}

	public ContextWrapper setLocale(Locale locale) {
		LocaleManager.setNewLocale(mContext, locale);
		// The app's locale holder re-applies its own locale to every screen it sees created.
		Lingver.Companion.getInstance().setLocale(mContext, locale);
		// The returned wrapper only wraps the stored context; the setLocaleXxYy methods ignore it.
		return new ContextWrapper(mContext);
	}

	public String getCurrency() {
		// Falls back to "AUD" when no currency preference has been stored.
		return mPrefHelper.getString("currency", "AUD");
	}

	public String getFormattedCurrency(String isFront, String priceVal) {

		// With a currency of AUD, "back" gives "12.50 AUD" and "front" gives "AUD 12.50", while
		// "null" or any other value, including a null reference, returns priceVal unchanged.
		if ("back".equalsIgnoreCase(isFront)) {
			priceVal += " " + getCurrency();
		} else if ("front".equalsIgnoreCase(isFront)) {
			priceVal = getCurrency() + " " + priceVal;
		} else if ("null".equalsIgnoreCase(isFront)) {
		}

		return priceVal;

	}

	public String getFormattedCurrency(String isFront, double priceVal) {
		NumberFormat nf;
		// Number style follows the stored market: AUS uses UK grouping (1234.5 gives "1,234.5"),
		// THA uses US grouping with no decimals (1234.6 gives "1,235"), VNM and FRA use French
		// grouping with a comma decimal, and every other market uses US style.
		if (isAustralia()) {
			nf = NumberFormat.getNumberInstance(Locale.UK);
		} else if (isThailand()) {
			nf = NumberFormat.getNumberInstance(Locale.US);
			nf.setMaximumFractionDigits(0);
		} else if (isVietnam() || isFrance()) {
			nf = NumberFormat.getNumberInstance(Locale.FRANCE);
		} else {
			nf = NumberFormat.getNumberInstance(Locale.US);
		}
		String formattedPrice = nf.format(priceVal);
		if ("back".equalsIgnoreCase(isFront)) {
			formattedPrice += " " + getCurrency();
		} else if ("front".equalsIgnoreCase(isFront)) {
			formattedPrice = getCurrency() + " " + formattedPrice;
		} else if ("null".equalsIgnoreCase(isFront)) {
		}

		return formattedPrice;

	}

	public boolean processSupportedLanguages() {
		// for languages we do not convert here, it returns whatever present in
		// the modl table

		Cursor c = null;
		Map<String, String> m = new HashMap<String, String>();
		// A new helper and readable database are opened on each call and closed in finally.
		DatabaseHelper dbHelper = new DatabaseHelper(mContext);
		SQLiteDatabase ophDb = dbHelper.getReadableDatabase();
		boolean isProcessed = true;
		try {
			String s = "SELECT mdl_default, mdl_lang_iso FROM modl";

			c = ophDb.rawQuery(s, null);
			while (c.moveToNext()) {
				String langIso = c
						.getString(c
								.getColumnIndexOrThrow("mdl_lang_iso"));
				String mdlDef = c
						.getString(c
								.getColumnIndexOrThrow("mdl_default"));
				// A repeated mdl_lang_iso value overwrites the earlier entry, so the last row read
				// wins.
				m.put(langIso, mdlDef);

				// A default row acts only while the user has never chosen a language (language_sel
				// is -1 or unset). language_code is written in lowercase here, but the locale
				// setter called next may overwrite it with an uppercase code.
				if (TRUE.equalsIgnoreCase(mdlDef)
						&& (mPrefHelper
								.getInt("language_sel",
										-1) == -1)) {
					mPrefHelper.putString(
							"language_code",
							langIso.toLowerCase());
					processLocaleIsoCode(langIso);
				}
			}

			// The map is stored only after every row has been read, so an exception keeps the
			// previously stored map and makes the method return false.
			mPrefHelper.putKeyValueMap("modl", m);
		} catch (Exception e) {
			LogU.e(TAG, e);
			isProcessed = false;
		} finally {
			if (c != null)
				c.close();
			ophDb.close();
		}
		return isProcessed;
	}

	public String[] getSupportedLanguages() {
		List<String> sl = new ArrayList<String>();
		Map<String, String> m = mPrefHelper.getKeyValueMap("modl");
		// Entries come in the map's iteration order, and any code not listed, such as "en",
		// becomes "English", so several codes can each add an "English" entry.
		for (Map.Entry<String, String> e : m.entrySet()) {
			String lang = e.getKey();
			if ("zh".equalsIgnoreCase(lang)) {
				lang = "Chinese";
			} else if ("vi".equalsIgnoreCase(lang)) {
				lang = "Vietnamese";
			} else if ("th".equalsIgnoreCase(lang)) {
				lang = "Thai";
			} else if ("fr".equalsIgnoreCase(lang)) {
				lang = "French";
			} else if ("in".equalsIgnoreCase(lang)) {
				lang = "Indonesian";
			} else {
				lang = "English";
			}
			sl.add(lang);

			String mdlDef = e.getValue();
			// Unlike processSupportedLanguages, this writes the key exactly as stored and applies
			// no locale.
			if (TRUE.equalsIgnoreCase(mdlDef)
					&& (mPrefHelper
							.getInt("language_sel", -1)) == -1) {
				mPrefHelper.putString("language_code",
						e.getKey());
			}
		}
		return sl.toArray(new String[sl.size()]);
	}

	public boolean isAustralia() {
		String iso = mPrefHelper.getString("iso_code", "SGP");
		// The comparison is case-insensitive, and an unset iso_code counts as SGP, which makes
		// isSingapore true by default.
		return "AUS".equalsIgnoreCase(iso) ? true : false;
	}

	public boolean isVietnam() {
		String iso = mPrefHelper.getString("iso_code", "SGP");
		return "VNM".equalsIgnoreCase(iso) ? true : false;
	}

	public boolean isSingapore() {
		String iso = mPrefHelper.getString("iso_code", "SGP");
		return "SGP".equalsIgnoreCase(iso) ? true : false;
	}
	
	public boolean isUnitedStates() {
		String iso = mPrefHelper.getString("iso_code", "SGP");
		return "USA".equalsIgnoreCase(iso) ? true : false;
	}
	
	public boolean isCanada() {
		String iso = mPrefHelper.getString("iso_code", "SGP");
		return "CAN".equalsIgnoreCase(iso) ? true : false;
	}
	
	public boolean isThailand() {
		String iso = mPrefHelper.getString("iso_code", "SGP");
		return "THA".equalsIgnoreCase(iso) ? true : false;
	}
	
	public boolean isFrance() {
		String iso = mPrefHelper.getString("iso_code", "SGP");
		return "FRA".equalsIgnoreCase(iso) ? true : false;
	}
	
	public boolean isEuropeRegion(String iso) {
		// Only FRA counts as Europe, and a null iso throws NullPointerException.
		if (iso.equalsIgnoreCase("FRA")) {
			return true;
		} else {
			return false;
		}
	}

	public void processLocaleIsoCode(String langIso) {
		// The market is checked before the language: iso_code picks the branch and langIso only
		// chooses between that market's two variants. For example, iso_code VNM with langIso "vi"
		// calls setLocaleViVN, and any other langIso calls setLocaleEnVN.
		if (isAustralia()) {
			setLocaleEnAU();
		} else if (isVietnam()) {
			if ("vi".equalsIgnoreCase(langIso)) {
				setLocaleViVN();
			} else {
				setLocaleEnVN();
			}
		} else if (isSingapore()) {
			if ("zh".equalsIgnoreCase(langIso)) {
				setLocaleZhSG();
			} else {
				setLocaleEnSG();
			}
		} else if (isUnitedStates()) {
			setLocaleEnUS();
		} else if (isCanada()) {
			setLocaleEnCA();
		} else if (isThailand()) { 
			if ("th".equalsIgnoreCase(langIso)) {
				setLocaleThTH();
			} else {
				setLocaleEnTH();
			}
		} else if (isFrance()) {
			if ("fr".equalsIgnoreCase(langIso)) {
				setLocaleFrFR();
			} else {
				setLocaleEnFR();
			}
		} else {
			setLocale();
		}
	}

	public void processLocale(String filterLang) {
		LogU.d(TAG, "processLocale> set lang:" + filterLang);
		// Uses the same market dispatch as processLocaleIsoCode but takes the display names from
		// getSupportedLanguages. For THA and FRA the local language is the default and only
		// "English" switches to English, whereas VNM and SGP default to English unless the local
		// name is passed.
		if (isAustralia()) {
			setLocaleEnAU();
		} else if (isVietnam()) {
			if ("Vietnamese".equalsIgnoreCase(filterLang)) {
				setLocaleViVN();
			} else {
				setLocaleEnVN();
			}
		} else if (isSingapore()) {
			if ("Chinese".equalsIgnoreCase(filterLang)) {
				setLocaleZhSG();
			} else {
				setLocaleEnSG();
			}
		} else if (isThailand()) {
			if ("English".equalsIgnoreCase(filterLang)) {
				setLocaleEnTH();
			} else {
				setLocaleThTH();
			}
		} else if (isFrance()) {
			if ("English".equalsIgnoreCase(filterLang)) {
				setLocaleEnFR();
			} else {
				setLocaleFrFR();
			}
		} else if (isUnitedStates()) {
			setLocaleEnUS();
		} else if (isCanada()) {
			setLocaleEnCA();
		} else {
			setLocale();
		}

	}

}
