package com.priritec.peldarel.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.priritec.common.util.MapUtils;
import com.peldarel.merchant.android.R;

/**
 * Communication helper for sending email/call/sms and more
 * 
 */
public class CommHelper {

	private static final int SMS_MAX_CHAR = 160;

	private Context mContext;

	private static CommHelper mInstance = null;

	private CommHelper(Context context) {
		mContext = context;
	}

	public static CommHelper createInstance(Context context) {
		return new CommHelper(context);
	}

	public static CommHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new CommHelper(context);
		}
		return new CommHelper(context);
	}

	/**
	 * Launch the SMS client
	 * 
	 * @param number
	 *            recipient phone number
	 * @param content
	 *            message content
	 */
	public void sendSMS(String number, String content) {
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
		// The "address" and "sms_body" extras with this type pre-fill the recipient and text in
		// messaging apps.
		sendIntent.putExtra("address", number);
		sendIntent.putExtra("sms_body", content);
		sendIntent.setType("vnd.android-dir/mms-sms");
		mContext.startActivity(Intent.createChooser(sendIntent, "Choose a SMS client :"));
	}

	/**
	 * Launch the Email client
	 * 
	 * @param email
	 *            recipient email address
	 * @param title
	 *            email title
	 * @param content
	 *            email content
	 */
	public void sendEmail(String email, String title, String content) {
		// EXTRA_EMAIL expects a String array, so a single recipient is wrapped.
		sendEmail(new String[] { email,}, title, content, null);
	}


	/**
	 * Launch the Email client
	 * 
	 * @param email
	 *            recipient email address
	 * @param title
	 *            email title
	 * @param content
	 *            email content
	 */
	public void sendEmail(String[] email, String title, String content) {
		sendEmail(email, title, content, null);
	}

	/**
	 * Launch the Email client
	 * 
	 * @param email
	 *            recipient email address
	 * @param title
	 *            email title
	 * @param content
	 *            email content
	 * @param uri
	 *            image to be sent with email
	 */
	public void sendEmail(String email, String title, String content, Uri uri) {
		sendEmail(new String[] { email }, title, content, uri);
	}

	/**
	 * Launch the Email client
	 * 
	 * @param emails
	 *            recipient email address
	 * @param title
	 *            email title
	 * @param content
	 *            email content
	 * @param uri
	 *            image to be sent with email
	 */
	public void sendEmail(String[] emails, String title, String content, Uri uri) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND); 
		emailIntent.setType("message/rfc822"); 
		emailIntent.putExtra(Intent.EXTRA_EMAIL, emails); 
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, title); 
		// Content always goes through Html.fromHtml. Tags are rendered to styled text, so plain
		// text that contains '<' may be altered.
		emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content)); 
		if (uri != null) {
			emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		mContext.startActivity(Intent
				.createChooser(emailIntent, "Choose an Email client :"));
	}

	/**
	 * Launch the Email client where content has already been in HTML mode
	 * 
	 * @param email
	 *            recipient email address
	 * @param title
	 *            email title
	 * @param content
	 *            an HTML email content (with tags included)
	 * @param uri
	 *            image to be sent with email
	 */
	public void sendEmailHtml(String email, String title, String content, Uri uri) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND); 
		// Same as sendEmail, but sent with the "text/html" type.
		emailIntent.setType("text/html"); 
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {email}); 
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, title); 
		emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content)); 
		if (uri != null) {
			emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		mContext.startActivity(Intent
				.createChooser(emailIntent, "Choose an email client :"));
	}

	/**
	 * Launch the dial call
	 * 
	 * @param number
	 */
	public void sendCall(String number) {
		// number must be non-null. Everything from the first '/' on is dropped before trimming. For
		// example, "111/222/333" dials "111".
		if (number.contains("/")) { // Fix phone number
			number = number.substring(0, number.indexOf("/"));
		}
		number = "tel:" + number.trim();
		// ACTION_CALL places the call directly and needs the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse(number));
		mContext.startActivity(Intent.createChooser(intent,
				"Choose a dialer to make call :"));
	}

	OnClickListener cancelListener = new OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};

	/**
	 * Create the dialog box asking to call the given number
	 * 
	 * @param title
	 *            dialog message
	 * @param number
	 *            number to call on confirmation
	 * @return the call alert dialog
	 */
	public AlertDialog createCallDialog(String title, final String number) {
		// Each dialog keeps its own number, so creating a second dialog does not change what
		// the first one calls. An empty or null number makes OK simply dismiss the dialog.
		OnClickListener callListener = new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (!TextUtils.isEmpty(number)) {
					sendCall(number);
				}
				dialog.dismiss();
			}
		};
		AlertDialog alert = DialogHelper
				.createInstance(mContext)
				.createDialog(
						mContext.getResources().getString(R.string.text_call_title),
						title, callListener, cancelListener);
		return alert;
	}

	/**
	 * Launch the map application to show location
	 * 
	 * @param location
	 *            address to locate
	 */
	public void sendMap(String location) {
		Intent intent = MapUtils.newMapIntent(mContext, location);
		mContext.startActivity(Intent.createChooser(intent,
				"Choose a map application :"));
	}

	/**
	 * Trim multiple phone numbers to get one single number
	 * 
	 * @param number
	 *            raw number which may be multiple
	 * @return a single phone number
	 */
	public String trimPhoneNumber(String number) {
		// Like sendCall, this cuts at the first '/'. For example, "111/222/333" returns "111".
		// number must be non-null.
		if (number.contains("/")) { // phone number formatting
			return number.substring(0, number.indexOf("/"));
		} else {
			return number;
		}
	}

	public String convertFromHtml(String htmlContent) {
		Spanned spanned = Html.fromHtml(htmlContent);
		return spanned.toString();
	}
}
