/*
 * Names for the ehdoc table. ErrorCodeHelpDocEntity implements this interface, so its docType
 * field maps to column "ehd_doc_type" and JSON key "doc-type".
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface ErrorCodeHelpDocColumns extends BaseColumns {

    public static final String TABLE_NAME = "ehdoc";
    public static final String PREFIX = "ehd_";

    public static final String COL_DOC_TYPE = PREFIX + "doc_type";
    public static final String COL_DOC_LIST = PREFIX + "doc_list";

    public static final String JS_DOC_TYPE = "doc-type";
    public static final String JS_DOC_LIST = "doc-list";
}
