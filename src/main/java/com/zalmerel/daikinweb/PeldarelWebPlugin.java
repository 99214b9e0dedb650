package com.zalmerel.daikinweb;

import android.content.Intent;
import android.support.v4.app.ShareCompat;
import android.widget.Toast;

import com.priritec.common.ui.BaseCordovaActivity;
import com.priritec.common.util.LogU;
import com.peldarel.merchant.android.R;

import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings("UnusedDeclaration")
public class PeldarelWebPlugin extends CordovaPlugin {
    public static final String TAG = "PeldarelWebPlugin";

    public static final String JS_ACTION_TOAST = "toast";
    public static final String JS_ACTION_SHARE = "enableSharing";
    public static final String JS_ACTION_SHARE_SMS = "shareSms";
    public static final String JS_ACTION_SHARE_EMAIL = "shareEmail";

    public static final String KV_SHARE = "SHARE";

    private BaseCordovaActivity mContext;
    /**
     * Static, yet replaced on every initialize, so a later plugin instance discards callbacks
     * stored by an earlier one.
     */
    private static HashMap<String, CallbackContext> mCallbackContexts;

    /**
     * Sets the context of the Command. This can then be used to do things like
     * get file paths associated with the Activity.
     *
     * @param cordova The context of the main Activity.
     * @param webView The CordovaWebView Cordova is running in.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        mCallbackContexts = new HashMap<String, CallbackContext>();
        // Throws ClassCastException if the host activity is not a BaseCordovaActivity.
        mContext = (BaseCordovaActivity) cordova.getActivity();
    }

    /**
     * Executes the request and returns PluginResult.
     *
     * @param action          The action to execute.
     * @param args            JSONArry of arguments for the plugin.
     * @param callbackContext The callback id used when calling back into JavaScript.
     * @return True if the action was valid, or false if not.
     * @throws JSONException if a required argument is missing or malformed
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        LogU.d(TAG, "execute>" + action + ":" + args);

        // Missing arguments make args.getString throw JSONException. Unknown actions return false
        // so Cordova reports them as invalid.
        if (action.equals(JS_ACTION_TOAST)) {
            toast(args.getString(0), callbackContext);
            return true;
        } else if (action.equals(JS_ACTION_SHARE)) {
            enableSharing(args.getString(0), callbackContext);
            return true;
        } else if (action.equals(JS_ACTION_SHARE_SMS)) {
            shareSms(args.getString(0));
            return true;
        } else if (action.equals(JS_ACTION_SHARE_EMAIL)) {
            shareEmail(args.getString(0), args.getString(1));
            return true;
        }
        return false;
    }

    /**
     * Only valid after initialize. Returns null when nothing was stored under the key.
     */
    public CallbackContext getCallback(final String key) {
        return mCallbackContexts.get(key);
    }

    private void enableSharing(String enabled, CallbackContext callbackContext) {
        // Kept so the sharing callback can be fetched later through getCallback. A repeat call
        // replaces the earlier callback.
        mCallbackContexts.put(KV_SHARE, callbackContext);
        // Any value but "true" in any case, including null, hides the share menu.
        if ("true".equalsIgnoreCase(enabled))
            mContext.getActivityHelper().setShareOptionMenuVisible(true);
        else {
            mContext.getActivityHelper().setShareOptionMenuVisible(false);
        }
    }

    private void toast(final String message, CallbackContext callbackContext) {
        // An empty or null message is reported as an error and no toast is shown.
        if (message == null || message.length() <= 0)
        {
            callbackContext.error(mContext.getString(R.string.text_error));
            return;
        }

        // The toast is posted to the UI thread. Success is reported at once, before it appears.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
        callbackContext.success(message);
    }

    private void shareSms(String body)
    {
        // Offers every app that accepts plain text, not only messaging apps.
        Intent shareIntent = ShareCompat.IntentBuilder.from(mContext)
                .setType("text/plain")
                .setText(body)
                .getIntent();
        mContext.startActivity(Intent.createChooser(shareIntent, mContext.getResources().getString(R.string.text_share)));
    }
    private void shareEmail(String subject, String body)
    {
        // The body is sent as HTML text.
        Intent shareIntent = ShareCompat.IntentBuilder.from(mContext)
                .setType("text/html")
                .setSubject(subject)
                .setHtmlText(body)
                .getIntent();
        mContext.startActivity(Intent.createChooser(shareIntent, mContext.getResources().getString(R.string.text_share)));

    }
}
