package com.priritec.peldarel.model;

public interface ErrorCodeHelpDocListColumns {

    public static final String TABLE_NAME = "ehdoclist";
    public static final String PREFIX = "ehdl_";

    /**
     * This is the foreign-key column behind ErrorCodeHelpDocListEntity.errorHelpDoc, tying each
     * list row to the ErrorCodeHelpDocEntity whose helpDocList collection gathers it.
     */
    public static final String _ECHD_ID = "_echd_id";
    public static final String COL_DOC_LINK = PREFIX + "doclink";
    public static final String COL_MODEL_TYPE = PREFIX + "modeltype";

    public static final String JS_DOC_LINK = "doc-link";
    public static final String JS_MODEL_TYPE = "model-type";
}
