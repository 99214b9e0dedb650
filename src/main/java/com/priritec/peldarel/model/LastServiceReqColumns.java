/*
 * Lists the column names for the last_req table as interface constants, which are implicitly
 * public static final. Each name is PREFIX plus a suffix, so COL_REQ_NO is lreq_requisition_no and
 * COL_MEDIA01 is lreq_media01. Extending BaseColumns also brings in the _ID and _COUNT names.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface LastServiceReqColumns extends BaseColumns
{
	final String TABLE_NAME = "last_req";
	/**
	 * Changing PREFIX renames every COL_ column at once, so tables already stored under the old
	 * names would no longer match these constants.
	 */
	final String PREFIX = "lreq_";
	final String COL_REQ_NO = PREFIX + "requisition_no";
	final String COL_CUSTOMER_NAME = PREFIX + "customer_name";
 	final String COL_CONTACT_NUM = PREFIX+"contact_num";	
 	final String COL_MOBILE_NUM = PREFIX+"mobile_number";	
 	final String COL_CREATION_DATE = PREFIX+"creation_date";
 	final String COL_WARRANTY = PREFIX+"warranty";
	final String COL_MODEL_TYPE = PREFIX+"model_type";
	final String COL_MODEL = PREFIX+"model";
	final String COL_SERIAL_NO = PREFIX+"serial_no";
	final String COL_UNIT_NO = PREFIX+"unitno";
	final String COL_ERROR_CODE = PREFIX+"error_code";
	final String COL_NATURAL_COMPLAINT = PREFIX+"natural_of_complaint";	
	final String COL_OTHER_REMARKS = PREFIX+"other_remarks";
	final String COL_POSTAL_CODE = PREFIX+"postal_code";
	final String COL_SITE_ADDR = PREFIX+"site_address";
	final String COL_APPT_DATE = PREFIX+"preferred_appt_datetime";
	final String COL_MEDIA01 = PREFIX+"media01";
	final String COL_MEDIA02 = PREFIX+"media02";
	final String COL_MEDIA03 = PREFIX+"media03";
	final String COL_IS_DISPLAY = PREFIX+"is_display";
}
