/*
 * Sends each request the merchant app makes to its server, one method per server task. Most
 * methods build form fields from stored session, user, country and language values in
 * SharedPrefHelper; course registration reads its form fields from TinyDB instead. The assembled
 * fields go to inherited AbstractHttpHelper senders: listing calls pass a cache file name and
 * return a File, action calls return the response InputStream, the service request is sent as
 * multipart with photos, and the activation check uses a GET. The stores must be filled before a
 * call, because missing keys fall back to defaults or empty strings.
 */
package com.priritec.peldarel.util;

import android.content.Context;
import android.net.Uri;

import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.common.util.TinyDB;
import com.peldarel.merchant.android.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each API method reads the stores at call time rather than caching values, so a change saved to
 * preferences shows up in the very next request.
 */
public class PeldarelApiHttpHelper extends AbstractHttpHelper {
    private static final String TAG = PeldarelApiHttpHelper.class.getSimpleName();
    /**
     * Debug builds talk to the development host on port 8100, and release builds use a fixed HTTPS
     * host. Every task URL below is this root plus a query string, so changing it moves all
     * endpoints together.
     */
    private static final String API_ROOT = com.mellarix.daikinkmm.BuildConfig.DEBUG ? com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST + ":8100/equip_v4_joomla/index.php" : "https://www.equip-service.example/equip_v4_joomla/index.php";

    /**
     * Each task URL appends the same option plus its own task name as query parameters. The
     * request body carries only the per-call fields.
     */
    private static final String NEWS_API_LINK           			= API_ROOT + "?option=com_peldarel&task=getnews";
    private static final String SIGNUP_API_LINK         			= API_ROOT + "?option=com_peldarel&task=signup";
    private static final String SIGNUP_EU_API_LINK      			= API_ROOT + "?option=com_peldarel&task=signupeurope";
    private static final String FEEDBACK_API_LINK       			= API_ROOT + "?option=com_peldarel&task=feedback";
    private static final String UPDATES_API_LINK        			= API_ROOT + "?option=com_peldarel&task=checkupdate";
    private static final String COURSE_API_LINK         			= API_ROOT + "?option=com_peldarel&task=getcourselisting";
    private static final String COURSE_EQUIP_API_LINK   			= API_ROOT + "?option=com_peldarel&task=getcourseequip";
    private static final String REGISTER_COURSE_API_LINK			= API_ROOT + "?option=com_peldarel&task=registercourse";
    private static final String EMAIL_ORDER_API_LINK    			= API_ROOT + "?option=com_peldarel&task=submitsparepartorder";
    private static final String DOC_API_LINK            			= API_ROOT + "?option=com_peldarel&task=getdoclibrarylisting";
    private static final String PUBLIC_DOC_API_LINK     			= API_ROOT + "?option=com_peldarel&task=getpubdoclibrarylisting";
    private static final String SERVICE_REQ_API_LINK    			= API_ROOT + "?option=com_peldarel&task=requisition";
    private static final String WARRANTY_CHECK_API_LINK 			= API_ROOT + "?option=com_peldarel&task=warrantychecker";
    private static final String GET_TNC_API_LINK        			= API_ROOT + "?option=com_peldarel&task=gettnc";
    private static final String LOGIN_API_LINK          			= API_ROOT + "?option=com_peldarel&task=login";
    private static final String FORGET_PASSWORD_API_LINK			= API_ROOT + "?option=com_peldarel&task=forgetpassword";
    private static final String MODULE_PASSWORD_REQUEST_API_LINK	= API_ROOT + "?option=com_peldarel&task=modulepasswordrequest";
    private static final String PASSWORD_UPDATE_API_LINK			= API_ROOT + "?option=com_peldarel&task=passwordupdate";
    private static final String PROFILE_UPDATE_API_LINK 			= API_ROOT + "?option=com_peldarel&task=profileupdate";
    private static final String CONVERT_USER_API_LINK   			= API_ROOT + "?option=com_peldarel&task=convertuser";
    private static final String EMAIL_QUOTE_API_LINK     			= API_ROOT + "?option=com_peldarel&task=emailquotation";
    private static final String EMAIL_MODEL_QUOTATION   			= API_ROOT + "?option=com_peldarel&task=emailmodelquotation";
    private static final String UPDATE_REQ_DISPLAY   				= API_ROOT + "?option=com_peldarel&task=updaterequisitiondisplay";
    private static final String GET_LAST_SPARE_PART_QUOTE 			= API_ROOT + "?option=com_peldarel&task=lastfiftysparepartrequest";
    private static final String GET_LAST_50_REQUISITION 			= API_ROOT + "?option=com_peldarel&task=getlastservicerequisition";
    private static final String UDATE_SP_QUOTE_REQUEST 				= API_ROOT + "?option=com_peldarel&task=updatequotationrequest";

    /**
     * These names are the third argument to sendHttpPost, one per listing endpoint. Each listing
     * call therefore gets its own file instead of overwriting another's.
     */
    private static final String NEWS_JSON_FILE          ="news.json";
    private static final String COURSE_JSON_FILE        ="course.json";
    private static final String COURSE_EQUIP_JSON_FILE  ="course_equip.json";
    private static final String DOC_JSON_FILE           ="doc.json";
    private static final String PUBLIC_DOC_JSON_FILE    ="pub_doc.json";
    //** Entreprise Library
    private static final String EMPLOY_DOC_API_LINK	    = API_ROOT + "?option=com_peldarel&task=getemployeedoclibrarylisting";
    private static final String EMPLOY_DOC_JSON_FILE    = "epub_doc.json";

    private static final String UPDATE_JSON_FILE        = "updates.json";
    private static final String SYNC_JSON_FILE          = "sync.json";

    private static final String DATA_SYNC_API_LINK      = API_ROOT + "?option=com_peldarel&task=sync";

    /**
     * These are fallbacks used when a key is absent from preferences. Language and country are
     * sent as uppercase codes, and calling toUpperCase on the already uppercase "EN" leaves it
     * unchanged.
     */
    private static final String DEF_LANGUAGE = "EN";
    private static final String DEF_ISO_CNTRY = "SGP";
    /**
     * Several methods use this as the user_id fallback. Others, such as the enterprise document,
     * course, update and service request calls, fall back to an empty string, so the same missing
     * key can post different values depending on the method.
     */
    private static final String DEF_USER_ID    = "9982";
    private static final String DEF_DEVICE_ID = "";

    /**
     * Its layout, yyyy-MM-dd HH:mm:ss, matches the fallback last_sync value. getCheckActivation
     * declares its own date-only formatter that shadows this field inside that method.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Context mContext;
    SharedPrefHelper sharedPref;
    TinyDB tinyDb;

    /**
     * The constructor is private so that instances come only through createInstance. It keeps the
     * context for reading resources such as the salutation array.
     */
    private PeldarelApiHttpHelper(Context context){
        super(context);
        this.mContext=context;
        sharedPref=SharedPrefHelper.getInstance(mContext);
        tinyDb=TinyDB.getInstance(mContext);
    }
    /**
     * Each call builds a new helper; nothing here caches or shares an instance between callers.
     */
    public static PeldarelApiHttpHelper createInstance(Context c){
        return new PeldarelApiHttpHelper(c);
    }

    /**
     * The ArrayList argument is only an initial capacity. The list grows if more pairs are added,
     * as the five-field methods below do.
     */
    public File getLatestNewsApi() throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        // In this call a missing user_id becomes DEF_USER_ID, so the news request still names a
        // user before anyone has logged in.
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("language_code", sharedPref.getString("language_code", DEF_LANGUAGE)));
        return sendHttpPost(NEWS_API_LINK, nameValuePairs, NEWS_JSON_FILE);
    }

    /**
     * This posts the same four session, user, country and language fields as the news call, but to
     * the restricted document task. It returns the File for the doc.json cache name.
     */
    public File getRestrictedDocumentApi() throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("language_code", sharedPref.getString("language_code", DEF_LANGUAGE.toUpperCase())));
        return sendHttpPost(DOC_API_LINK, nameValuePairs, DOC_JSON_FILE);
    }

    //** Entreprise Documents
    public File getEmployeePublicDocumentApi() throws ClientProtocolException, IOException {
        // The enterprise library call sends country and language first, then session and user.
        // Field order does not change the form values the server receives.
        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("language_code", sharedPref.getString("language_code", DEF_LANGUAGE.toUpperCase())));
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        // Unlike the restricted document call, a missing user_id here is posted as an empty string
        // rather than DEF_USER_ID.
        nameValuePairs.add(new BasicNameValuePair("user_id",  sharedPref.getString("user_id","")));

        return sendHttpPost(EMPLOY_DOC_API_LINK, nameValuePairs, EMPLOY_DOC_JSON_FILE);
    }

    /**
     * Course listings and course equipment, in the next method, send identical fields. They differ
     * only in task URL and cache file name.
     */
    public File getCourseListingApi() throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id","")));
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("language_code", sharedPref.getString("language_code", DEF_LANGUAGE.toUpperCase())));
        return sendHttpPost(COURSE_API_LINK, nameValuePairs, COURSE_JSON_FILE);
    }

    public File getCourseEquipApi() throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id","")));
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("language_code", sharedPref.getString("language_code", DEF_LANGUAGE.toUpperCase())));
        return sendHttpPost(COURSE_EQUIP_API_LINK, nameValuePairs, COURSE_EQUIP_JSON_FILE);
    }

    /**
     * This adds last_sync to the usual four fields, telling the server the time of the last
     * recorded sync.
     */
    public File getCheckUpdatesApi() throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id","")));
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("language_code", sharedPref.getString("language_code", DEF_LANGUAGE)));
        // When no sync has been recorded, a fixed early timestamp in the same yyyy-MM-dd HH:mm:ss
        // layout is sent, so the field is never empty.
        nameValuePairs.add(new BasicNameValuePair("last_sync", sharedPref.getString("last_sync", "2010-01-01 00:00:00")));
        // the session id (first entry) is left out of the log
        LogU.d(TAG, "getCheckUpdatesApi value>" + nameValuePairs.subList(1, nameValuePairs.size()).toString());
        // The log statement above skips index 0. It hides the session id only while session_id is
        // added first, so any reordering of the pairs must keep it in that position.
        return sendHttpPost(UPDATES_API_LINK, nameValuePairs, UPDATE_JSON_FILE);
    }

    /**
     * This carries the same fields as the update check but ends at the sync task. Here a missing
     * user_id falls back to DEF_USER_ID, whereas the update check posts an empty string.
     */
    public File getDataSyncApi() throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        // last_sync sits at index 2 here. That placement does not matter to the log line below,
        // which only needs session_id at index 0.
        nameValuePairs.add(new BasicNameValuePair("last_sync", sharedPref.getString("last_sync", "2010-01-01 00:00:00")));
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("language_code", sharedPref.getString("language_code", DEF_LANGUAGE.toUpperCase())));
        // the session id (first entry) is left out of the log
        LogU.d(TAG, "postDataSyncAPi value[]:" + nameValuePairs.subList(1, nameValuePairs.size()).toString());
        return sendHttpPost(DATA_SYNC_API_LINK, nameValuePairs, SYNC_JSON_FILE);
    }

    /**
     * Public documents need no session or user. Only country and language are sent, so this works
     * before login.
     */
    public File getPublicDocumentApi() throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("language_code", sharedPref.getString("language_code", DEF_LANGUAGE.toUpperCase())));
        return sendHttpPost(PUBLIC_DOC_API_LINK, nameValuePairs, PUBLIC_DOC_JSON_FILE);
    }

    /**
     * The field names come from MODEL_NAME and SERIAL_NO, which are declared further down. Static
     * constants can be used before their textual position. The answer is returned as a raw stream
     * for the caller to parse and close.
     */
    public InputStream getWarrantyCheck(String model_name, String serial_number) throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList(5);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair(MODEL_NAME, model_name));
        nameValuePairs.add(new BasicNameValuePair(SERIAL_NO, serial_number));

        return sendHttpPostStream(WARRANTY_CHECK_API_LINK, nameValuePairs);
    }

    /**
     * Terms and conditions are selected only by country and language.
     */
    public InputStream getTnc() throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList(2);
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("language_code", sharedPref.getString("language_code", DEF_LANGUAGE)));
        return sendHttpPostStream(GET_TNC_API_LINK, nameValuePairs);
    }

    /**
     * The service request reads its remarks preference with this same key, so feedback and service
     * requests post remarks under one field name.
     */
    private static final String POST_ID_REMARKS = "other_remarks";
    /**
     * The name, email, mobile and remarks values come straight from the caller. Session, user,
     * country and language come from preferences.
     */
    public InputStream postFeedback(String fname, String lname, String email, String mobile, String remarks) throws ClientProtocolException, IOException {

        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        nameValuePairs.add(new BasicNameValuePair("first_name", fname));
        nameValuePairs.add(new BasicNameValuePair("last_name", lname));
        nameValuePairs.add(new BasicNameValuePair("email", email));
        nameValuePairs.add(new BasicNameValuePair("mobile_number", mobile));
        nameValuePairs.add(new BasicNameValuePair(POST_ID_REMARKS, remarks));
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("language_code", sharedPref.getString("language_code", DEF_LANGUAGE.toUpperCase())));

        return sendHttpPostStream(FEEDBACK_API_LINK, nameValuePairs);
    }

    /**
     * Every signup field is read from preferences, so the profile screen must save them before
     * this is called. The request carries no session_id.
     */
    public InputStream postSignUpApi() throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList();
        nameValuePairs.add(new BasicNameValuePair("device_id", sharedPref.getString("device_id", "")));
        // An index of -1 means no salutation was chosen and the field is left out. A missing key
        // gives 0, which selects the first entry of the salutation array.
        int salute_idx = sharedPref.getInt("salute_idx", 0);
        if(salute_idx > -1) {
            // The index must be within the settings_profile_entry_salute array. A stored value at
            // or past its length throws ArrayIndexOutOfBoundsException before anything is sent.
            nameValuePairs.add(new BasicNameValuePair("salutation", mContext.getResources().getStringArray(R.array.settings_profile_entry_salute)[salute_idx]));
        }
        nameValuePairs.add(new BasicNameValuePair("password", sharedPref.getString("password", "")));
        nameValuePairs.add(new BasicNameValuePair("first_name", sharedPref.getString("first_name", "")));
        nameValuePairs.add(new BasicNameValuePair("last_name", sharedPref.getString("last_name", "")));
        nameValuePairs.add(new BasicNameValuePair("email", sharedPref.getString("email", "")));
        nameValuePairs.add(new BasicNameValuePair("mobile_number", sharedPref.getString("mobile_number", "")));
        nameValuePairs.add(new BasicNameValuePair("company_name", sharedPref.getString("company_name", "")));
        nameValuePairs.add(new BasicNameValuePair("company_address", sharedPref.getString("company_address", "")));
        nameValuePairs.add(new BasicNameValuePair("office_contact_number", sharedPref.getString("office_contact_number", "")));
        nameValuePairs.add(new BasicNameValuePair("fax", sharedPref.getString("fax", "")));
        // The server field is named country, but its value is the stored iso_code, or the default
        // country code when that is absent.
        nameValuePairs.add(new BasicNameValuePair("country", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("license_no", sharedPref.getString("license_no", "")));

        return sendHttpPostStream(SIGNUP_API_LINK, nameValuePairs);
    }

    /**
     * This builds the same fields, in the same order, as postSignUpApi. It only targets the
     * European signup task, so a field added to one may need adding to the other.
     */
    public InputStream postSignUpEUApi() throws ClientProtocolException, IOException {

        List nameValuePairs = new ArrayList();
        nameValuePairs.add(new BasicNameValuePair("device_id", sharedPref.getString("device_id", "")));
        int salute_idx = sharedPref.getInt("salute_idx", 0);
        if(salute_idx > -1) {
            nameValuePairs.add(new BasicNameValuePair("salutation", mContext.getResources().getStringArray(R.array.settings_profile_entry_salute)[salute_idx]));
        }
        nameValuePairs.add(new BasicNameValuePair("password", sharedPref.getString("password", "")));
        nameValuePairs.add(new BasicNameValuePair("first_name", sharedPref.getString("first_name", "")));
        nameValuePairs.add(new BasicNameValuePair("last_name", sharedPref.getString("last_name", "")));
        nameValuePairs.add(new BasicNameValuePair("email", sharedPref.getString("email", "")));
        nameValuePairs.add(new BasicNameValuePair("mobile_number", sharedPref.getString("mobile_number", "")));
        nameValuePairs.add(new BasicNameValuePair("company_name", sharedPref.getString("company_name", "")));
        nameValuePairs.add(new BasicNameValuePair("company_address", sharedPref.getString("company_address", "")));
        nameValuePairs.add(new BasicNameValuePair("office_contact_number", sharedPref.getString("office_contact_number", "")));
        nameValuePairs.add(new BasicNameValuePair("fax", sharedPref.getString("fax", "")));
        nameValuePairs.add(new BasicNameValuePair("country", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("license_no", sharedPref.getString("license_no", "")));

        return sendHttpPostStream(SIGNUP_EU_API_LINK, nameValuePairs);
    }

    /*
    session_id          : Session  ID
    device_id           : Device  ID
    user_id             : User  ID
    course_id           : Course  ID
    course_date         : Course  Date
    salutation          : Salutation
    name                : Name
    nric                : I/C or Passport No
    nationality         : Nationality
    mobile_number       : Contact No
    email               : Email  Address
    company_name        : Company  Name

     */

    public InputStream postRegisterCourse() throws ClientProtocolException, IOException {
        // Unlike the other posts, the course and attendee details come from TinyDB, while the
        // session, device and user ids come from preferences.
        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("device_id",  sharedPref.getString("device_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        // The course id is stored as a long and sent as its decimal text. A missing id posts "0".
        nameValuePairs.add(new BasicNameValuePair("course_id", Long.toString(tinyDb.getLong("course_id",0))));
        nameValuePairs.add(new BasicNameValuePair("course_date", tinyDb.getString("course_date", "")));
        nameValuePairs.add(new BasicNameValuePair("salutation",tinyDb.getString("salutation", "")));
        nameValuePairs.add(new BasicNameValuePair("name", tinyDb.getString("name","")));
        nameValuePairs.add(new BasicNameValuePair("nric", tinyDb.getString("nric","")));
        nameValuePairs.add(new BasicNameValuePair("nationality", tinyDb.getString("nationality","")));
        nameValuePairs.add(new BasicNameValuePair("mobile_number", tinyDb.getString("mobile_number","")));
        nameValuePairs.add(new BasicNameValuePair("email", tinyDb.getString("email","")));
        nameValuePairs.add(new BasicNameValuePair("company_name", tinyDb.getString("company_name","")));

        return sendHttpPostStream(REGISTER_COURSE_API_LINK, nameValuePairs);
    }

    /*
    session_id              : Session  ID
    device_id               : Device  ID
    user_id                 : User  ID
    original_email          : Email  address  of  the  user
    destination_email       : Email  address  which  the  user  send  to
    product_code[]          : Quotation  product  code  (eg:  MS/CS-E12KA2S)
    product_amount[]        : Quotation  product  unit  cost  (eg:  250.75)
    product_quantity[]      : Quotation  quote  requested  product  quantity
    total_price             : Quotation  total  price  for  all  the  products
    */
    public InputStream postEmailQuote(String originalEmail, String destEmail,
                                      Double totalPrice, Map<Long, String> productCodes, Map<Long, Double> productAmounts,
                                      Map<String, String> productQuantities) throws ClientProtocolException, IOException {

        // The three maps are walked separately, so the server can pair code, amount and quantity
        // only by position. The maps must therefore iterate their entries in the same order.
        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));

        for(Map.Entry<Long,String> entry : productCodes.entrySet()) {
            nameValuePairs.add(new BasicNameValuePair("product_code[]", entry.getValue()));
        }
        for(Map.Entry<Long,Double> entry : productAmounts.entrySet()) {
            // Double.toString writes the amount in plain Java form, for example 250.75 becomes
            // "250.75". A null value in the map throws NullPointerException on unboxing.
            nameValuePairs.add(new BasicNameValuePair("product_amount[]", Double.toString(entry.getValue())));
        }
        for(Map.Entry<String,String> entry : productQuantities.entrySet()) {
            nameValuePairs.add(new BasicNameValuePair("product_quantity[]", entry.getValue()));
        }
        // A null totalPrice fails here with NullPointerException after the list has been partly
        // built, so nothing is sent.
        nameValuePairs.add(new BasicNameValuePair("total_price", Double.toString(totalPrice)));
        nameValuePairs.add(new BasicNameValuePair("original_email", originalEmail));
        nameValuePairs.add(new BasicNameValuePair("destination_email", destEmail));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        // A negative index falls back to a salutation string stored under its own key. An index of
        // 0 or more takes the localized array entry, as in signup.
        int salute_idx = sharedPref.getInt("salute_idx", 0);
        if(salute_idx > -1) {
            nameValuePairs.add(new BasicNameValuePair("salutation", mContext.getResources().getStringArray(R.array.settings_profile_entry_salute)[salute_idx]));
        } else {
            nameValuePairs.add(new BasicNameValuePair("salutation", sharedPref.getString("salutation", "")));
        }
        // The stored profile names are posted as fname and lname here, not first_name and
        // last_name as in signup.
        nameValuePairs.add(new BasicNameValuePair("fname", sharedPref.getString("first_name", "")));
        nameValuePairs.add(new BasicNameValuePair("lname", sharedPref.getString("last_name", "")));
        nameValuePairs.add(new BasicNameValuePair("company_name", sharedPref.getString("company_name", "")));
        nameValuePairs.add(new BasicNameValuePair("company_address", sharedPref.getString("company_address", "")));
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("language_code", sharedPref.getString("language_code", DEF_LANGUAGE.toUpperCase())));

        return sendHttpPostStream(EMAIL_QUOTE_API_LINK, nameValuePairs);
    }

    /**
     * Each part becomes one JSON object string in a repeated cart_info[] field. Its price and
     * quantity are found through the same key in three maps.
     */
    public InputStream postEmailOrder(String originalEmail, String destEmail,
                                      Double totalPrice, Map<Long, String> partIds, Map<Long, Double> partPrice,
                                      Map<String, String>partQuantity) throws ClientProtocolException, IOException {

        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        nameValuePairs.add(new BasicNameValuePair("original_email", originalEmail));
        nameValuePairs.add(new BasicNameValuePair("destination_email", destEmail));

        /*
        "cart_info":
        [
        {"spare_part_id" : "AKXXX", "unit_price" : 123.45, "qty" : 1, "tax" : "", "subtotal" : 321.65}
        ,
        {"spare_part_id" : "ZHXXX", "unit_price" : 1.67, "qty" : 1, "tax" : "", "subtotal" : 54.89}
        ,
        {"spare_part_id" : "UUXXX", "unit_price" : 13.45, "qty" : 1, "tax" : "", "subtotal" : 99.75}
        ,
        {"spare_part_id" : "RTXXX", "unit_price" : 0.45, "qty" : 1, "tax" : "", "subtotal" : 15.45}
        ,
        {"spare_part_id" : "IIXXX", "unit_price" : 123.45, "qty" : 1, "tax" : "", "subtotal" : 321.65}
        ],
        "subtotal" :  321.65,
        "discount" : 0,
        "tax" : 0,
        "total_amt" : 611.55,
        */


        Iterator<Long> keysetIter = partIds.keySet().iterator();
        // Iteration is driven by partIds alone. Parts present only in partPrice or partQuantity
        // are ignored.
        while(keysetIter.hasNext()){
            Long key = keysetIter.next();
            String partId = partIds.get(key);
            // Unboxing the Double throws NullPointerException if partPrice lacks this key.
            double unitPrice = partPrice.get(key);
            // Quantities are keyed by the decimal text of the Long key, for example key 42 looks
            // up "42". A missing entry or non-numeric text throws NumberFormatException.
            int qty = Integer.parseInt(partQuantity.get(String.valueOf(key)));
            // For example, qty 3 at unitPrice 1.5 gives a subTotal of 4.5.
            double subTotal = qty * unitPrice;

            // Locale.US keeps a dot as the decimal separator whatever the device locale. %f prints
            // six decimals, so 4.5 is written as 4.500000. Values are inserted without escaping,
            // so a part id containing a quote character would end the JSON string early.
            String cartInfo = String.format(Locale.US, "{\"spare_part_id\" : \"%s\", \"unit_price\" : %f,  \"qty\" : %d, \"tax\" : \"\", \"subtotal\" : %f }",
                    partId, unitPrice, qty, subTotal);

            nameValuePairs.add(new BasicNameValuePair("cart_info[]", cartInfo));
        }

        // subtotal and total_amt both carry the caller's totalPrice, and discount and tax are
        // posted as the fixed string "0". The per-line subtotals are not summed here.
        nameValuePairs.add(new BasicNameValuePair("subtotal", Double.toString(totalPrice)));
        nameValuePairs.add(new BasicNameValuePair("discount", "0"));
        nameValuePairs.add(new BasicNameValuePair("tax", "0"));
        nameValuePairs.add(new BasicNameValuePair("total_amt", Double.toString(totalPrice)));
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));

        return sendHttpPostStream(EMAIL_ORDER_API_LINK, nameValuePairs);
    }

    /**
     * These are package-visible so other classes in this package can use the same field names.
     * postWarrantyCheck uses them for its body.
     */
    static final String MODEL_NAME = "model_name";
    static final String SERIAL_NO = "serial_number";
    private static final String NEW_PASSWORD = "new_password";

    /**
     * The request is built as a multipart entity, not name-value pairs, so the text fields and the
     * photo files travel in one body. All text values come from preferences that the service form
     * must save first.
     */
    public InputStream postServiceReq(Uri[] selectedPhotos) throws ClientProtocolException, IOException {
        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        String sessionid = sharedPref.getString("session_id", "");
        // Each text field is wrapped in a StringBody part. The field name given to addPart is the
        // name the server reads.
        reqEntity.addPart("session_id", new StringBody(sessionid));

        String userid = sharedPref.getString("user_id", "");
        reqEntity.addPart("user_id", new StringBody(userid));

        String cname = sharedPref.getString("customer_name", "");
        reqEntity.addPart("customer_name", new StringBody(cname));

        String addrunitno = sharedPref.getString("site_address", "") + " " + sharedPref.getString("unitno", "");
        reqEntity.addPart("site_address", new StringBody(addrunitno));
        String unitno = sharedPref.getString("unitno", "");
        reqEntity.addPart("unitno", new StringBody(unitno));

        String addr = sharedPref.getString("site_address", "");
        reqEntity.addPart("site_address", new StringBody(addr));

        String contactp = sharedPref.getString("contact_person", "");
        reqEntity.addPart("contact_person", new StringBody(contactp));

        String contactno = sharedPref.getString("contact_number","");
        reqEntity.addPart("contact_number", new StringBody(contactno));

        String modeltype = sharedPref.getString("model_type", "");
        reqEntity.addPart("model_type", new StringBody(modeltype));

        String model = sharedPref.getString("model", "");
        reqEntity.addPart("model", new StringBody(model));

        String complaint = sharedPref.getString("natural_of_complaint", "");
        reqEntity.addPart("natural_of_complaint", new StringBody(complaint));

        String errorcode = sharedPref.getString("error_code", "");
        reqEntity.addPart("error_code", new StringBody(errorcode));

        String warranty = sharedPref.getString("warranty", "");
        reqEntity.addPart("warranty", new StringBody(warranty));

        // This uses the same remarks key as postFeedback, both for reading the preference and for
        // naming the part.
        String remarks = sharedPref.getString(POST_ID_REMARKS, "");
        reqEntity.addPart(POST_ID_REMARKS, new StringBody(remarks));

        // The country and language fall back to the class defaults, like the name-value requests.
        String iso_code = sharedPref.getString("iso_code", DEF_ISO_CNTRY);
        reqEntity.addPart("iso_code", new StringBody(iso_code));
        String language_code = sharedPref.getString("language_code", DEF_LANGUAGE.toUpperCase());
        reqEntity.addPart("language_code", new StringBody(language_code));

        //"media[]": media01, media02, ...
        int i = 1;
        // Photos are posted as media01, media02 and so on. This prefix and the counter form each
        // part name.
        String media = "media";
        for(Uri photoUri : selectedPhotos) {
            // Null entries are skipped without consuming a number, so the part names stay
            // consecutive. An array of all nulls sends no media parts.
            if(photoUri != null) {
                String filePath = null;
                // A file: Uri already holds a filesystem path. Other schemes, such as content:
                // Uris, are resolved to a path through UriUtils.
                if(photoUri.getScheme().equalsIgnoreCase("file")) {
                    filePath = photoUri.getPath();
                } else {
                    filePath = UriUtils.getRealPathFromURI(mContext, photoUri);
                }
                File file = new File( filePath );
                // %02d zero-pads the counter, so the first photo is media01 and the tenth is
                // media10. The post-increment means the next photo gets the following number.
                String id = media + String.format("%02d", i++);
                reqEntity.addPart(id, new FileBody(file));
            }
        }
        // The multipart entity goes through the multipart sender, which returns the response
        // stream like the other post methods.
        return sendHttpPostMultiPartStream(SERVICE_REQ_API_LINK, reqEntity);
    }

    /**
     * Login sends only the credentials passed in, with no session, device or country fields.
     */
    public InputStream postLogInApi(String loginid, String passwd) throws ClientProtocolException, IOException {

        List nameValuePairs = new ArrayList(2);
        nameValuePairs.add(new BasicNameValuePair("login_id", loginid));
        nameValuePairs.add(new BasicNameValuePair("password", passwd));

        return sendHttpPostStream(LOGIN_API_LINK, nameValuePairs);
    }

    /**
     * A password reset needs only the login id.
     */
    public InputStream postForgetPassword(String loginId) throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList(1);
        nameValuePairs.add(new BasicNameValuePair("login_id", loginId));

        return sendHttpPostStream(FORGET_PASSWORD_API_LINK, nameValuePairs);
    }


    /**
     * This requests a password for the named module on behalf of the stored user and country.
     */
    public InputStream postModulePasswordRequest(String module) throws ClientProtocolException, IOException {

        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        nameValuePairs.add(new BasicNameValuePair("module", module));
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));

        return sendHttpPostStream(MODULE_PASSWORD_REQUEST_API_LINK, nameValuePairs);
    }

    /**
     * The new password comes from the caller, while the session and user ids come from
     * preferences.
     */
    public InputStream postPasswordUpdate(String newPwd) throws ClientProtocolException, IOException {

        List nameValuePairs = new ArrayList(3);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        nameValuePairs.add(new BasicNameValuePair(NEW_PASSWORD, newPwd));

        return sendHttpPostStream(PASSWORD_UPDATE_API_LINK, nameValuePairs);
    }

    /**
     * This posts the stored profile, including the stored password, under the current session.
     * Salutation uses the same index rule as signup and is omitted when the index is -1.
     */
    public InputStream postProfileUpdate() throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList();

        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        int salute_idx = sharedPref.getInt("salute_idx", 0);
        if(salute_idx > -1) {
            nameValuePairs.add(new BasicNameValuePair("salutation", mContext.getResources().getStringArray(R.array.settings_profile_entry_salute)[salute_idx]));
        }
        nameValuePairs.add(new BasicNameValuePair("first_name", sharedPref.getString("first_name", "")));
        nameValuePairs.add(new BasicNameValuePair("last_name", sharedPref.getString("last_name", "")));
        nameValuePairs.add(new BasicNameValuePair("email", sharedPref.getString("email", "")));
        nameValuePairs.add(new BasicNameValuePair("mobile_number", sharedPref.getString("mobile_number", "")));
        nameValuePairs.add(new BasicNameValuePair("company_name", sharedPref.getString("company_name", "")));
        nameValuePairs.add(new BasicNameValuePair("company_address", sharedPref.getString("company_address", "")));
        nameValuePairs.add(new BasicNameValuePair("office_contact_number", sharedPref.getString("office_contact_number", "")));
        nameValuePairs.add(new BasicNameValuePair("fax", sharedPref.getString("fax", "")));
        nameValuePairs.add(new BasicNameValuePair("password", sharedPref.getString("password", "")));
        nameValuePairs.add(new BasicNameValuePair("license_no", sharedPref.getString("license_no", "")));

        return sendHttpPostStream(PROFILE_UPDATE_API_LINK, nameValuePairs);
    }

    /**
     * The new password is passed in rather than read from preferences. The account is identified
     * by user and device id, without a session id.
     */
    public InputStream postConvertUser(String newPassword) throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList(3);
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        nameValuePairs.add(new BasicNameValuePair("device_id", sharedPref.getString("device_id", "")));
        nameValuePairs.add(new BasicNameValuePair("password", newPassword));
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));

        return sendHttpPostStream(CONVERT_USER_API_LINK, nameValuePairs);
    }

    /*
        session_id          : Session  ID
        device_id           : Device  ID
        user_id             : User  ID
        original_email      : Email  address  of  the  user
        destination_email   : Email  address  which  the  user  send  to
        model_id[]          : Quotation  model  name
        model_amount[]      : Quotation  model  unit  cost
        model_quantity[]    : Quotation  quote  requested  model  quantity
        total_price         : Quotation  total  price  for  all  the  models
    */
    public InputStream postEmailModelQuote(String originalEmail, String destinationEmail,
                                           Double totalPrice, Map<Long, String> modelIds, Map<Long, Integer> modelQuantities,
                                           Map<Long, Double> modelAmounts) throws ClientProtocolException, IOException {
        // The parameters list quantities before amounts, but the body sends ids, then amounts,
        // then quantities. Each group is a repeated [] field matched by position, so all three
        // maps must iterate in the same order.
        List nameValuePairs = new ArrayList(3);

        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        nameValuePairs.add(new BasicNameValuePair("original_email", originalEmail));
        nameValuePairs.add(new BasicNameValuePair("destination_email", destinationEmail));

        for(Map.Entry<Long,String> entry : modelIds.entrySet()) {
            nameValuePairs.add(new BasicNameValuePair("model_id[]", entry.getValue()));
        }
        for(Map.Entry<Long,Double> entry : modelAmounts.entrySet()) {
            nameValuePairs.add(new BasicNameValuePair("model_amount[]", Double.toString(entry.getValue())));
        }
        for(Map.Entry<Long,Integer> entry : modelQuantities.entrySet()) {
            // Quantities here are Integer values written with Integer.toString, unlike
            // postEmailQuote, which takes quantities that are already strings.
            nameValuePairs.add(new BasicNameValuePair("model_quantity[]", Integer.toString(entry.getValue())));
        }
        nameValuePairs.add(new BasicNameValuePair("total_price", Double.toString(totalPrice)));

        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("language_code", sharedPref.getString("language_code", DEF_LANGUAGE.toUpperCase())));
        return sendHttpPostStream(EMAIL_MODEL_QUOTATION, nameValuePairs);
    }

    /**
     * This identifies the requisition by the caller's number. It also sends the stored contact
     * person, read from the same preference key as the service request form.
     */
    public InputStream updateServiceReq(String requisitionNo) throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList(2);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        nameValuePairs.add(new BasicNameValuePair("requisition_no", requisitionNo));
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("contact_person", sharedPref.getString("contact_person", "")));
        return sendHttpPostStream(UPDATE_REQ_DISPLAY, nameValuePairs);
    }

    /**
     * This fetches recent service requisitions for the stored user, country and language, and
     * returns the raw response stream.
     */
    public InputStream getLastServiceReq() throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        nameValuePairs.add(new BasicNameValuePair("iso_code", sharedPref.getString("iso_code", DEF_ISO_CNTRY)));
        nameValuePairs.add(new BasicNameValuePair("language_code", sharedPref.getString("language_code", DEF_LANGUAGE)));
        return sendHttpPostStream(GET_LAST_50_REQUISITION, nameValuePairs);
    }

    /**
     * Both the quotation id and the is_display flag are passed through as the caller's strings,
     * without checks.
     */
    public InputStream updateSparePartQuote(String quote_id, String isDisplay) throws ClientProtocolException, IOException{
        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        nameValuePairs.add(new BasicNameValuePair("quotation_id", quote_id));
        nameValuePairs.add(new BasicNameValuePair("is_display", isDisplay));
        return sendHttpPostStream(UDATE_SP_QUOTE_REQUEST, nameValuePairs);
    }

    /**
     * Only the session and user ids are sent. The response lists the user's recent spare part
     * quote requests.
     */
    public InputStream getLastSparePart() throws ClientProtocolException, IOException {
        List nameValuePairs = new ArrayList(4);
        nameValuePairs.add(new BasicNameValuePair("session_id", sharedPref.getString("session_id", "")));
        nameValuePairs.add(new BasicNameValuePair("user_id", sharedPref.getString("user_id", DEF_USER_ID)));
        return sendHttpPostStream(GET_LAST_SPARE_PART_QUOTE, nameValuePairs);
    }

    /**
     * This GETs a JSON document from the development host, reads data.app_expire as a yyyy-MM-dd
     * date and compares it with the current time. It returns true once that moment has passed.
     */
    public boolean getCheckActivation() throws IOException, JSONException, ParseException, URISyntaxException {
        // The address is built from DEBUG_APP_HOST alone, not from API_ROOT, so release builds
        // query the same host as debug builds for this check.
        String result = sendHttpGet(com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST + ":8100/checkactivation");
        JSONObject root = new JSONObject(result);
        // A missing data object or app_expire key throws JSONException. An app_expire that does
        // not match yyyy-MM-dd throws ParseException from the parse call below.
        JSONObject data = root.getJSONObject("data");
        String date = data.getString("app_expire");
        // With no time in the pattern, the parsed Date is midnight at the start of that day in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date expiry = sdf.parse(date);

        Date now = new Date();
        // Because expiry is midnight at the start of the day, any moment later on that same day
        // already counts as after it, so the method returns true from the app_expire date onward.
        if(now.after(expiry)) {
            return true;
        } else {
            return false;
        }
    }
}
