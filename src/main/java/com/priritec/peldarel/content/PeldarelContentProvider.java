/*
 * Answers read queries on this app's SQLite tables through content URIs under one authority. When
 * the class loads, the static block sets that authority and then registers URI patterns, each
 * mapped to an integer code. doQuery matches the incoming URI to a code. It then either calls
 * doQueryGeneric with a table name, sometimes replacing the caller's selection or sort, or builds
 * SQL from the URI's path segments and runs it with rawQuery. Inserts, deletes and updates go
 * straight to the base class. A URI whose code has no case here falls back to the table named by
 * its first path segment.
 */
package com.priritec.peldarel.content;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.priritec.common.content.BasicContentProvider;
import com.priritec.common.provider.BasicContract;
import com.priritec.common.util.LogU;

/**
 * Only query routing is specialised here; write calls pass through unchanged. The int constants
 * below are the codes sUriMatcher returns, and doQuery switches on them. Java rejects a switch
 * with two equal case labels, so each value must stay distinct from the others.
 */
public class PeldarelContentProvider extends BasicContentProvider
{
    /**
     * Log tag for the fallback warning in doQuery and for the authority line logged by
     * initUriMatcher.
     */
    private static final String TAG = "PeldarelContentProvider";

    /**
     * Code for the bare ec path, which lists error codes together with their action rows.
     */
    private static final int UID_ERROR_CODE = 3000;
    /**
     * Code for ec/filter/<text>; the text is searched for anywhere inside ec_name.
     */
    private static final int UID_ERROR_CODE_FILTER = 3001;
    /**
     * Code for ec/<number>; its branch passes the caller's selection, arguments and sort to
     * doQueryGeneric on error_code.
     */
    private static final int UID_ERROR_CODE_ITEM = 3002;

    /*  Error Code Action
     *  Only the base URI is registered, without sub level
     */
    private static final int UID_ERROR_CODE_ACTION = 3010;

    /**
     * Code for the es path, read from emerg_set using the caller's own query parts.
     */
    private static final int UID_EMERGENCY_SETTINGS = 3301;

    // System Components
    private static final int UID_SYS_COMP = 3101;
    /**
     * Code for sc/filter/cat/<text>, a substring search on sc_name that returns only sc_name and
     * _id.
     */
    private static final int UID_SYS_COMP_FILTER = 3102;
    /**
     * Code for sc/filter/model/<text>, which searches sys_comp_model by name or tag across every
     * parent.
     */
    private static final int UID_SYS_COMP_FILTER_MODEL = 3103;
    // Sub-level
    private static final int UID_SYS_COMP_PARENT = 3104;

    /**
     * Code for sc/<number>; the number is the _sc_id whose models are listed.
     */
    private static final int UID_SYS_COMP_MODEL  = 3111;
    /**
     * Code for sc/<number>/filter/model/<text>, the same model search limited to one _sc_id.
     */
    private static final int UID_SYS_COMP_MODEL_FILTER = 3112;
    /**
     * Code for scm/<number>, which reads a model joined to its sys_comp_model_list rows.
     */
    private static final int UID_SYS_COMP_MODEL_ITEM = 3113;

    // FAQ
    private static final int UID_FAQ_CAT = 3501;
    /**
     * Code for fq/filter/<text>, a title search over faq_cat.
     */
    private static final int UID_FAQ_CAT_FILTER = 3502;
    /**
     * Code for fq/question/filter/<text>, which searches both questions and answers in faq_list.
     */
    private static final int UID_FAQ_QUESTION_FILTER = 3503;

    /**
     * Code for fq/<number>; the number is the fql_cat_id whose entries are listed.
     */
    private static final int UID_FAQ_LIST = 3601;
    /**
     * Code for fq/<number>/filter/<text>, a question search within one category.
     */
    private static final int UID_FAQ_LIST_FILTER = 3602;

    /*
     *  Tech Spec
     */
    private static final int UID_TECH_SPEC = 3201;
    /**
     * Code for ts/filter/cat/<text>, a substring search on ts_name that returns ts_name and _id.
     */
    private static final int UID_TECH_SPEC_FILTER = 3202;
    /**
     * Code for ts/filter/model/<text>, which searches tech_spec_model by name or tag without a
     * parent limit.
     */
    private static final int UID_TECH_SPEC_FILTER_MODEL = 3203;

    /*
     *  Tech Spec Cat..
     */
    private static final int UID_TECH_SPEC_CAT = 3204;
    /**
     * Code for ts/parent/<number>, which lists the tech_spec rows whose ts_parent_id equals that
     * number.
     */
    private static final int UID_TECH_SPEC_PARENT = 3205;
    /**
     * Code for ts/cat/<number>/filter/model/<text>; the number sits at path index 2 and limits the
     * search to one _ts_id.
     */
    private static final int UID_TECH_SPEC_CAT_FILTER_MODEL = 3213;
    /**
     * Code for tsm/<number>, one tech_spec_model row joined with its tech_spec row.
     */
    private static final int UID_TECH_SPEC_MODEL_ITEM = 3214;

    /*
     *  Thermistor Info
     */
    private static final int UID_THERMISTOR_INFO = 3401;

    /*
     *  Spare Part
     */
    private static final int UID_SPART_PART = 3701;
    /**
     * Code for sp/filter/all/<text>, which matches model name, part number, description or tag.
     */
    private static final int UID_SPART_PART_FILTER = 3702;
    /**
     * Code for sp/filter/model/<text>, which matches the spc model name or sp_tag and returns one
     * row per model name.
     */
    private static final int UID_SPART_PART_FILTER_MODEL = 3703;
    /**
     * Code for sp/filter/part/<text>, which matches sp_part_no only.
     */
    private static final int UID_SPART_PART_FILTER_PART = 3704;
    /**
     * Code for sp/filter/desc/<text>, which matches sp_desc and collapses equal descriptions.
     */
    private static final int UID_SPART_PART_FILTER_DESC = 3705;

    /*
     *  Model Spare Part
     */
    private static final int UID_MODEL_SPART_PART_PARENT = 3725;

    /**
     * Registered for the bare msp path. doQuery has no case for it, so such a URI reaches the
     * default branch, which queries the table named by its first segment, msp, with the caller's
     * query parts.
     */
    private static final int UID_MODEL_SPART_PART  = 3711;
    /**
     * Code for msp/filter/part/<text>, matched against msp_name.
     */
    private static final int UID_MODEL_SPART_PART_FILTER_PART = 3712;
    /**
     * Code for msp/filter/desc/<text>, matched against msp_desc.
     */
    private static final int UID_MODEL_SPART_PART_FILTER_DESC = 3713;

    /**
     * Code for the bare mspc path, sorted numerically by mspc_pos.
     */
    private static final int UID_MODEL_SPART_PART_CAT = 3722;
    /**
     * Code for mspc/filter/<text>, a name search over every mspc row.
     */
    private static final int UID_MODEL_SPART_PART_CAT_FILTER = 3723;
    /**
     * Code for mspc/parent/<number>; parent 0 is treated specially in doQuery.
     */
    private static final int UID_MODEL_SPART_PART_CAT_PARENT = 3724;

    // Pressure
    private static final int UID_PRESSURE = 3801;
    /**
     * Code for ps/filter/<text>, which matches either ps_desc or ps_name.
     */
    private static final int UID_PRESSURE_FILTER = 3802;

    /*
     *  Directories
     */
    private static final int UID_PELDAREL_DIR = 3901;
    /**
     * Code for da/<number>, one da_dir row by _id.
     */
    private static final int UID_PELDAREL_DIR_ITEM = 3902;
    /**
     * Code for da/states/<number>, the da_dir rows whose da_state_id equals the number.
     */
    private static final int UID_PELDAREL_DIR_STATE_ITEM = 3903;

    /**
     * Code for the bare de path, sorted by de_cat.
     */
    private static final int UID_LOCAL_DIR = 3911;
    /**
     * Code for de/<number>, one de_dir row by _id.
     */
    private static final int UID_LOCAL_DIR_ITEM = 3912;

    /**
     * Code for the bare re path, queried with the caller's own parts.
     */
    private static final int UID_REGIONAL_DIR = 3921;
    /**
     * Code for re/<number>, one re_dir row by _id.
     */
    private static final int UID_REGIONAL_DIR_ITEM = 3922;
    /**
     * Code for the bare das path, queried with the caller's own parts.
     */
    private static final int UID_PELDAREL_STATE_DIR = 3923;
    /**
     * Code for das/<number>; the number is matched against das_state_id, not _id.
     */
    private static final int UID_PELDAREL_STATE_DIR_ITEM = 3924;

    /*
     *  EQUIPMENT WARRANTY
     */
    private static final int UID_BLANKET_WARRANTY = 4001;
    /**
     * Code for bw/filter/<text>, a bw_name search.
     */
    private static final int UID_BLANKET_WARRANTY_FILTER = 4002;
    /**
     * Code for the ew path, which reads table eq_tnc sorted by ew_content.
     */
    private static final int UID_EQUIP_WARRANTY = 4101;

    /**
     * Domestic Equipment Warranty
     */
    private static final int UID_DOMESTIC_WARRANTY =  4102;

    /**
     * Commercial
     */
    private static final int UID_COMMERCIAL_WARRANTY = 4103;

    /*
     *  Documentation
     */
    // Category
    private static final int UID_DOC_CAT_PARENT = 4111;
    /**
     * Code for doc_c/parent/<number>/filter/<text>; the parent number is read from path index 2.
     */
    private static final int UID_DOC_CAT_PARENT_FILTER = 4112;
    /**
     * Code for doc_c/level/<number>, the doc_c rows at one dc_level.
     */
    private static final int UID_DOC_CAT_LEVEL = 4113;
    /**
     * Code for doc_c/level/<number>/filter/<text>; the level is read from path index 2.
     */
    private static final int UID_DOC_CAT_LEVEL_FILTER = 4114;
    /**
     * Code for doc_c/filter/<text>, a title search across every level.
     */
    private static final int UID_DOC_CAT_FILTER = 4115;

    // Document
    private static final int UID_DOC = 4116;
    /**
     * Code for doc_f/parent/<number>/filter/<text>; the category number is read from path index 2.
     */
    private static final int UID_DOC_FILTER = 4117;
    /**
     * Code for doc_f/<number>, one doc_f row by _id.
     */
    private static final int UID_DOC_ITEM = 4118;

    /*
     *  PDOC
     */
    private static final int UID_PDOC_CAT_PARENT = 4121;
    /**
     * Code for pdoc_c/parent/<number>/filter/<text>; the parent number is read from path index 2.
     */
    private static final int UID_PDOC_CAT_PARENT_FILTER = 4122;
    /**
     * Code for pdoc_c/level/<number>, the rows at one pdc_level.
     */
    private static final int UID_PDOC_CAT_LEVEL = 4123;
    /**
     * Code for pdoc_c/level/<number>/filter/<text>; the level is read from path index 2.
     */
    private static final int UID_PDOC_CAT_LEVEL_FILTER = 4124;
    /**
     * Code for pdoc_c/filter/<text>, a title search across every level.
     */
    private static final int UID_PDOC_CAT_FILTER = 4125;

    // Document
    private static final int UID_PDOC = 4126;
    /**
     * Code for pdoc_f/parent/<number>/filter/<text>; the category number is read from path index
     * 2.
     */
    private static final int UID_PDOC_FILTER = 4127;
    /**
     * Code for pdoc_f/<number>, one pdoc_f row by _id.
     */
    private static final int UID_PDOC_ITEM = 4128;

    /*
     *  EDOC
     */
    private static final int UID_EDOC_CAT_PARENT = 4131;
    /**
     * Code for edoc_c/parent/<number>/filter/<text>; the parent number is read from path index 2.
     */
    private static final int UID_EDOC_CAT_PARENT_FILTER = 4132;
    /**
     * Code for edoc_c/level/<number>, the rows at one edc_level.
     */
    private static final int UID_EDOC_CAT_LEVEL = 4133;
    /**
     * Code for edoc_c/level/<number>/filter/<text>; the level is read from path index 2.
     */
    private static final int UID_EDOC_CAT_LEVEL_FILTER = 4134;
    /**
     * Code for edoc_c/filter/<text>, a title search across every level.
     */
    private static final int UID_EDOC_CAT_FILTER = 4135;

    // Document
    private static final int UID_EDOC = 4136;
    /**
     * Code for edoc_f/parent/<number>/filter/<text>; the category number is read from path index
     * 2.
     */
    private static final int UID_EDOC_FILTER = 4137;
    /**
     * Code for edoc_f/<number>, one edoc_f row by _id.
     */
    private static final int UID_EDOC_ITEM = 4138;

    /**
     * Course
     * (Root)
     */
    private static final int UID_COURSE = 4220;
    /**
     * Code for c/<number>, one course row by _id.
     */
    private static final int UID_COURSE_ITEM = 4222;

    /**
     * Course / State
     */
    private static final int UID_COURSE_STATES = 4223;
    /**
     * Code for c/states/<text>; the text is bound as the c_state value.
     */
    private static final int UID_COURSE_STATE_ITEM = 4224;

    /**
     * Course / Equip
     */
    private static final int UID_COURSE_EQUIP = 4225;
    /**
     * Code for c/equip/<text>; the text is bound as the c_equip_no value.
     */
    private static final int UID_COURSE_EQUIP_ITEM = 4226;

    /**
     * Course / State List
     */
    private static final int UID_COURSE_STATE_LIST = 4227;

    /**
     * Course Availability (Course Item)
     */
    private static final int UID_COURSE_AVAIL_ITEM = 4228;

    /**
     * Course Availability (Search using date)
     */
    private static final int UID_COURSE_AVAIL_DATE_ITEM = 4229;

    /**
     * Course Availability (State Name)
     */
    private static final int UID_COURSE_AVAIL_STATE_NAME = 4230;

    /**
     * Messages
     */
    private static final int UID_MESSAGE = 4231;
    /**
     * Code for m/<number>; the number replaces the caller's selection as an _id test.
     */
    private static final int UID_MESSAGE_ITEM = 4232;

    /**
     * Files
     */
    private static final int UID_FILE = 4241;
    /**
     * Code for files/<number>, one files row by _id.
     */
    private static final int UID_FILE_ITEM = 4243;
    /**
     * Code for files/filter/<text>, a substring search on f_url.
     */
    private static final int UID_FILE_FILTER = 4242;

    /**
     * Module
     */
    private static final int UID_MODULE = 4251;
    /**
     * Code for mod/all, every mod row with the caller's own query parts and no level, hidden or
     * bookmark limits.
     */
    private static final int UID_MODULE_ALL = 4252;
    /**
     * Code for mod/bookmark, the rows with md_marked = 1.
     */
    private static final int UID_MODULE_BOOKMARK = 4253;
    /**
     * Code for mod/parent/<number>, the visible children of one md_parent_id.
     */
    private static final int UID_MODULE_PARENT = 4254;
    /**
     * Code for modp/status/<text>; the text is a module name looked up in mod.
     */
    private static final int UID_MODULE_PERM_STATUS = 4261;
    /**
     * Code for the modl path, sorted by mdl_lang_iso.
     */
    private static final int UID_LANGUAGE = 4351;

    /**
     * Fan Motor
     */
    private static final int UID_FAN_MOTOR = 4401;
    /**
     * Code for fm/filter/cat/<text>, a substring search on fm_name that returns fm_name and _id.
     */
    private static final int UID_FAN_MOTOR_FILTER = 4402;
    /**
     * Code for fm/filter/model/<text>; unlike most searches here, it matches only values that
     * start with the text.
     */
    private static final int UID_FAN_MOTOR_FILTER_MODEL = 4403;
    /**
     * Code for fm/parent/<number>, the fm rows whose fm_parent_id equals that number.
     */
    private static final int UID_FAN_MOTOR_PARENT = 4404;

    /**
     * Code for fm/<number>; the number is the _fm_id whose fmm rows are listed.
     */
    private static final int UID_FAN_MOTOR_MODEL  = 4411;
    /**
     * Code for fm/<number>/filter/model/<text>, a name or tag search limited to one _fm_id.
     */
    private static final int UID_FAN_MOTOR_MODEL_FILTER = 4412;
    /**
     * Code for fmm/<number>, which reads an fmm row joined to its fmml rows.
     */
    private static final int UID_FAN_MOTOR_MODEL_ITEM = 4413;

    /**
     * Runs once when the class loads, before any instance exists, so every pattern is registered
     * before the first doQuery call.
     */
    static
    {
        // Must come before initUriMatcher, because each addURI call there reads the authority
        // through BasicContract.getAuthority(). Swapping the two lines would register the patterns
        // before this authority is in place.
        BasicContract.setAuthority("com.priritec.peldarel.content.Provider");
        initUriMatcher();
    }

    /**
     * The platform creates content providers through a no-argument constructor, so the helper
     * class is fixed here instead of being passed in.
     */
    public PeldarelContentProvider()
    {
        // Hands DatabaseHelper to the base class as the helper type it is built with.
        super(DatabaseHelper.class);
    }

    /**
     * No per-URI handling for writes; inserts keep the base behaviour with the same URI and
     * values.
     */
    @Override
    protected Uri doInsert(Uri uri, final ContentValues values)
    {
        return super.doInsert(uri, values);
    }

    /**
     * Deletes keep the base behaviour; no code-specific rules apply here.
     */
    @Override
    protected int doDelete(Uri uri, String selection, String[] selectionArgs)
    {
        return super.doDelete(uri, selection, selectionArgs);
    }

    /**
     * Updates keep the base behaviour; no code-specific rules apply here.
     */
    @Override
    protected int doUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return super.doUpdate(uri, values, selection, selectionArgs);
    }

    /**
     * Maps the URI to a code and builds a cursor for it. Plain list codes go through
     * doQueryGeneric with a table name. Search, parent and item codes build SQL text from path
     * segments and run it with rawQuery, which ignores the caller's projection, selection,
     * arguments and sort. Text segments are doubled on single quotes before being quoted, while
     * numeric segments from '#' patterns are inserted without quotes.
     */
    @Override
    protected Cursor doQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        Cursor cursor;

        // Fetched once for the rawQuery branches; branches that call doQueryGeneric leave it
        // unused.
        SQLiteDatabase db = getDatabase();

        // A URI that matches no pattern, or whose code has no case here, falls through to default.
        switch(sUriMatcher.match(uri))
        {
            // Error code
            case UID_ERROR_CODE:
                // The LEFT OUTER JOIN keeps codes that have no action rows, giving null in _ec_id
                // for them. GROUP BY ec_name then leaves one row per name, even when a code has
                // several action rows.
                cursor = db.rawQuery("SELECT ec_name, _ec_id, ec_desc, ec_video_link, ec_video_link_secure ,error_code._id".concat(" FROM error_code")
                .concat(" LEFT OUTER JOIN error_code_action")
                .concat(" ON error_code._id = error_code_action._ec_id")
                .concat(" GROUP BY error_code.ec_name;"), null);

                break;

            // Error code - Search
            case UID_ERROR_CODE_FILTER:
                // getLastPathSegment returns decoded text, so a quote typed by the user arrives
                // as-is. Doubling it keeps it from ending the SQL literal: O'Ring becomes O''Ring,
                // and SQLite reads '%O''Ring%' back as %O'Ring%.
                String ecName = uri.getLastPathSegment().replaceAll("'", "''");

                // The % on both sides makes this a substring match, and SQLite's LIKE ignores
                // ASCII case by default, so "e1" also finds "XE12".
                cursor = db.rawQuery("SELECT ec_name, _ec_id, ec_desc, ec_video_link, ec_video_link_secure, error_code._id".concat(" FROM error_code")
                    .concat(" LEFT OUTER JOIN error_code_action")
                    .concat(" ON error_code._id = error_code_action._ec_id")
                    .concat(" WHERE ec_name LIKE '%" + ecName + "%'")
                    .concat(" GROUP BY error_code.ec_name;"), null);

                break;

            // Error code - ITEM
            case UID_ERROR_CODE_ITEM:
                // Projection, selection, arguments and sort all come from the caller.
                cursor = doQueryGeneric("error_code", projection, selection, selectionArgs, sortOrder);

                break;

            case UID_ERROR_CODE_ACTION:
                // eca is registered only as a bare path, so callers narrow action rows with their
                // own selection.
                cursor = doQueryGeneric("error_code_action", projection, selection, selectionArgs, sortOrder);

                break;

            case UID_EMERGENCY_SETTINGS:
                // Projection, selection, arguments and sort all come from the caller.
                cursor = doQueryGeneric("emerg_set", projection, selection, selectionArgs, sortOrder);

                break;

            case UID_SYS_COMP:
                // Top-level rows are those with level 0 or with no level at all. This replaces the
                // caller's selection, and the string has no placeholders.
                final String scSelection = "sc_level_id = 0 OR sc_level_id IS NULL";

                // Casting orders numerically: order ids "2" and "10" would sort "10" first as text
                // but 2 then 10 as integers. Equal order ids fall back to sc_name.
                cursor = doQueryGeneric("sys_comp", projection, scSelection, selectionArgs, "CAST(sc_order_id AS INTEGER) ASC, sc_name ASC");

                break;

            // System Component - Sub Level
            case UID_SYS_COMP_PARENT:
                // The '#' pattern only matches a numeric segment, so the id goes into the SQL
                // without quotes; for sc/parent/5 the filter reads sc_parent_id = 5.
                cursor = db.rawQuery("SELECT *"
                    .concat(" FROM sys_comp")
                    .concat(" WHERE sc_parent_id = " + uri.getLastPathSegment())
                    .concat(" ORDER BY CAST(sc_order_id AS INTEGER) ASC;"), null);

                break;

            case UID_SYS_COMP_FILTER:
                // Doubled quotes keep the search text inside its LIKE literal.
                final String systemCompName = uri.getLastPathSegment().replaceAll("'", "''");

                // Returns only sc_name and _id, in no stated order.
                cursor = db.rawQuery("SELECT sc_name, _id".concat(" FROM sys_comp")
                    .concat(" WHERE sc_name LIKE '%" + systemCompName + "%';"), null);

                break;

            case UID_SYS_COMP_FILTER_MODEL:
                // The same escaped text is tested against both the name and the tag.
                final String systemCompModelFilter = uri.getLastPathSegment().replaceAll("'", "''");
                // Rows are grouped by model type first and then by name, across every parent.
                cursor = db.rawQuery("SELECT * "
                        .concat(" FROM sys_comp_model")
                        .concat(" WHERE scm_name LIKE '%" + systemCompModelFilter + "%'")
                        .concat(" OR scm_tag LIKE '%" + systemCompModelFilter + "%'")
                        .concat(" ORDER BY scm_model_type, scm_name ASC;"), null);

                break;

            case UID_SYS_COMP_MODEL:
                // A fixed column list replaces whatever projection the caller passed.
                final String[] systemCompProjection = new String[]{"scm_name", "scm_model_type", "scm_detail_type", "scm_detail_pdf_url", "scm_id", "_sc_id", "_id"};
                // For sc/<number> the last segment is the number, bound below as the _sc_id
                // argument.
                final String systemCompParentId = uri.getLastPathSegment();
                final String modelSelection = "_sc_id=?";

                // ASC applies to scm_name; scm_model_type uses SQLite's default ascending order.
                cursor = doQueryGeneric("sys_comp_model", systemCompProjection, modelSelection, new String[]{systemCompParentId}, "scm_model_type,scm_name" + " " + "ASC");
                break;

            // Model - Filter
            case UID_SYS_COMP_MODEL_FILTER:
                // Doubled quotes keep the search text inside its LIKE literals.
                final String searchText = uri.getLastPathSegment().replaceAll("'", "''");

                String filter = "";

                // The parentheses around the name/tag pair make the later AND apply to both tests.
                // Without them, AND would bind only to the tag test, and name matches from other
                // parents would be returned.
                filter = filter.concat("(")
                    .concat("scm_name LIKE '%" + searchText + "%'");
                filter = filter.concat(" OR ")
                    .concat("scm_tag LIKE '%" + searchText + "%'")
                    .concat(")");
                // For sc/12/filter/model/abc the segments are [sc, 12, filter, model, abc], so
                // index 1 is 12, and the '#' pattern ensures it is numeric.
                filter = filter.concat(" AND ")
                    .concat("_sc_id=" + uri.getPathSegments().get(1));

                // The finished text reads like SELECT * FROM sys_comp_model WHERE (scm_name LIKE
                // '%abc%' OR scm_tag LIKE '%abc%') AND _sc_id=12 ORDER by ...
                cursor = db.rawQuery("SELECT *  FROM "
                    .concat("sys_comp_model")
                    .concat(" WHERE " + filter)
                    .concat(" ORDER by scm_model_type, scm_name ASC;"), null);

                break;

            case UID_SYS_COMP_MODEL_ITEM:
                // Numeric segment from scm/<number>, inserted without quotes.
                final String systemCompModelId = uri.getLastPathSegment();

                // The LEFT OUTER JOIN keeps a model that has no list rows, giving a null
                // scml_comment. GROUP BY scm_name then returns one row per model name.
                cursor = db.rawQuery("SELECT "
                    + "scm_name, "
                    + "scml_id, "
                    + "scml_comment, "
                    + "sys_comp_model._id"
                    + " FROM "
                    + "sys_comp_model"
                    + " left outer join sys_comp_model_list"
                    + "  ON scm_id = scml_id"
                    + " WHERE _scm_id = " + systemCompModelId
                    + " GROUP BY "
                    + "scm_name"
                    + " ORDER BY "
                    + "scml_comment, "
                    + "scm_name", null);
                break;

            case UID_TECH_SPEC:
                // Same top-level rule as the sc list: level 0 or no level.
                final String techSpecSelection = "ts_level_id = 0 OR ts_level_id IS NULL";
                // Numeric cast keeps "10" after "2"; equal order ids sort by name.
                final String techSpecSort = "CAST(ts_order_id AS INTEGER) ASC, ts_name ASC";

                // The caller's selection and sort are replaced; its selectionArgs still pass
                // through.
                cursor = doQueryGeneric("tech_spec", projection, techSpecSelection, selectionArgs, techSpecSort);

                break;

            case UID_TECH_SPEC_PARENT:
                // Numeric segment from ts/parent/<number>, inserted without quotes, with the same
                // numeric ordering as the top-level list.
                cursor = db.rawQuery("SELECT *"
                    .concat(" FROM tech_spec")
                    .concat(" WHERE ts_parent_id = " + uri.getLastPathSegment())
                    .concat(" ORDER BY CAST(ts_order_id AS INTEGER) ASC, ts_name ASC;"), null);

                break;

            case UID_TECH_SPEC_FILTER:
                // Doubled quotes keep the search text inside its LIKE literal.
                final String techSpecFilter = uri.getLastPathSegment().replaceAll("'", "''");

                // By Java precedence, concat here attaches only to the "%'" literal, yet the
                // joined text is the same: the LIKE test followed by the ORDER BY.
                cursor = db.rawQuery("SELECT ts_name, _id FROM tech_spec WHERE ts_name LIKE '%" + techSpecFilter + "%'".concat("" +
                    "  ORDER BY CAST(ts_order_id AS INTEGER) ASC, ts_name ASC;"), null);

                break;

            case UID_TECH_SPEC_FILTER_MODEL:
                final String techSpecFilterModelSelection = uri.getLastPathSegment().replaceAll("'", "''");

                // The search is not limited to one _ts_id; for that the
                // ts/cat/<number>/filter/model form is used.
                cursor = db.rawQuery("SELECT tsm_name, tsm_tag, tsm_model_type, _id FROM tech_spec_model WHERE" +
                    " tsm_name LIKE '%" + techSpecFilterModelSelection + "%'" +
                    " OR tsm_tag LIKE '%" + techSpecFilterModelSelection + "%'" +
                    " ORDER BY tsm_model_type, tsm_name ASC;", null);

                break;

            case UID_TECH_SPEC_CAT:
                // For ts/cat/<number> the last segment is the _ts_id, bound as an argument, with a
                // fixed column list and sort.
                cursor = doQueryGeneric("tech_spec_model", new String[]{"tsm_name", "tsm_model_type", "_ts_id", "_id"}, "_ts_id=?", new String[]{uri.getLastPathSegment()}, "tsm_model_type,tsm_name ASC");

                break;

            // Tech Spec Category - Model Filter
            case UID_TECH_SPEC_CAT_FILTER_MODEL:
                // For ts/cat/7/filter/model/x the segments are [ts, cat, 7, filter, model, x], so
                // index 2 is 7. The parentheses make the _ts_id limit apply to both the name and
                // the tag test.
                cursor = db.rawQuery("SELECT tsm_name, tsm_tag, tsm_model_type, _ts_id, _id FROM tech_spec_model WHERE" +
                    " (tsm_name LIKE '%" + uri.getLastPathSegment().replaceAll("'", "''") + "%'" +
                    " OR tsm_tag LIKE '%" + uri.getLastPathSegment().replaceAll("'", "''") + "%')" +
                    " AND _ts_id=" + uri.getPathSegments().get(2) +
                    " ORDER by tsm_model_type ASC;", null);

                break;

            case UID_TECH_SPEC_MODEL_ITEM:
                // The LEFT JOIN keeps a model even when no tech_spec row matches its _ts_id;
                // SELECT * returns columns from both tables.
                cursor = db.rawQuery("SELECT * FROM tech_spec_model LEFT JOIN tech_spec ON _ts_id = tech_spec._id WHERE tech_spec_model._id = " + uri.getLastPathSegment(), null);
                break;

            case UID_PRESSURE:
                // Projection, selection, arguments and sort all come from the caller.
                cursor = doQueryGeneric("pressure", projection, selection, selectionArgs, sortOrder);

                break;

            // Pressure - Filter
            case UID_PRESSURE_FILTER:
                // Doubled quotes keep the search text inside both LIKE literals.
                final String pressureName = uri.getLastPathSegment().replaceAll("'", "''");

                // A row is returned if either its description or its name contains the text.
                cursor = db.rawQuery("SELECT "
                    .concat("ps_desc, ")
                    .concat("ps_name, ")
                    .concat("ps_id, ")
                    .concat("_id")
                    .concat(" FROM pressure")
                    .concat(" WHERE ps_desc LIKE '%" + pressureName + "%'" +
                        " OR ps_name LIKE '%" + pressureName + "%';"), null);

                break;

            case UID_THERMISTOR_INFO:
                // The caller's sort is replaced by order id, then name; the caller's selection
                // still applies.
                cursor = doQueryGeneric("therm_info", projection, selection, selectionArgs, "ti_order_id ASC, ti_name ASC");

                break;

            case UID_FAQ_CAT:
                // A null projection returns every column. fq_level >= 0 leaves out negative levels
                // and also rows whose level is NULL, because a comparison with NULL is never true.
                cursor = doQueryGeneric("faq_cat", null, "fq_level >= 0", selectionArgs, "fq_pos ASC");

                break;

            // FAQ - List
            case UID_FAQ_LIST:
                // fq/<number> has two segments, so index 1 is also the last segment and holds the
                // category number.
                final String faqParentId = uri.getPathSegments().get(1);

                // The category number is placed in the selection text itself; the caller's
                // selectionArgs are still passed along.
                cursor = doQueryGeneric("faq_list", null, "fql_cat_id = ".concat(faqParentId), selectionArgs, "fql_pos ASC");

                break;

            // FAQ - Category Filter
            case UID_FAQ_CAT_FILTER:
                // Doubled quotes keep the search text inside its LIKE literal.
                final String faqCatFilter = uri.getLastPathSegment().replaceAll("'", "''");

                // Returns only the title, level and ids of matching categories, with no stated
                // order.
                cursor = db.rawQuery("SELECT "
                    .concat("fq_title, ")
                    .concat("fq_level, ")
                    .concat("fq_id, ")
                    .concat("_id")
                    .concat(" FROM faq_cat")
                    .concat(" WHERE fq_title LIKE '%" + faqCatFilter + "%';"), null);

                break;

            // FAQ Question Filter
            case UID_FAQ_QUESTION_FILTER:
                // Doubled quotes keep the search text inside both LIKE literals.
                final String faqQuestionFilter = uri.getLastPathSegment().replaceAll("'", "''");

                // There is no ORDER BY, so rows come back in whatever order SQLite produces.
                cursor = db.rawQuery("SELECT *"
                    .concat(" FROM faq_list")
                    .concat(" WHERE " +
                        "fql_question LIKE '%" + faqQuestionFilter + "%'" +
                        " OR fql_answer LIKE '%" + faqQuestionFilter + "%'"), null);

                break;

            // FAQ - List Filter
            case UID_FAQ_LIST_FILTER:
                // For fq/3/filter/x the segments are [fq, 3, filter, x], so index 1 is the
                // category 3.
                final String faqListParentId = uri.getPathSegments().get(1);
                final String faqListFilter = uri.getLastPathSegment().replaceAll("'", "''");

                // Only questions are searched here, not answers, and matches are ordered by
                // fql_pos within the one category.
                cursor = db.rawQuery("SELECT "
                    .concat("fql_question, ")
                    .concat("fql_answer, ")
                    .concat("fql_cat_id, ")
                    .concat("fql_pos, ")
                    .concat("fql_video_lnk, ")
                    .concat("fql_video_lnk_secure, ")
                    .concat("fql_pdf_lnk, ")
                    .concat("_id")
                    .concat(" FROM faq_list")
                    .concat(" WHERE fql_question LIKE '%" + faqListFilter + "%' AND fql_cat_id = " + faqListParentId +
                        " ORDER BY fql_pos ASC;"), null);

                break;

            // Spare Part
            case UID_SPART_PART:
                // Projection, selection, arguments and sort all come from the caller.
                cursor = doQueryGeneric("sp", projection, selection, selectionArgs, sortOrder);

                break;

            // Spare Part - Filter by model, part, description or tag
            case UID_SPART_PART_FILTER:
                // Doubled quotes keep the search text inside all four LIKE literals.
                String filterAll = uri.getLastPathSegment().replaceAll("'", "''");

                // The LEFT JOIN keeps sp rows that have no spc row. GROUP BY sp._id returns each
                // part once even when several of its models match, and spc_model_name then comes
                // from one row of that group.
                cursor = db.rawQuery("SELECT spc_model_name, sp_tag, sp_stock, sp_part_no, sp_desc, sp_price, sp._id"
                        + " FROM sp LEFT JOIN spc ON sp._id = spc._sp_id"
                        + " WHERE spc_model_name LIKE '%" + filterAll + "%'"
                        + " OR sp_part_no LIKE '%" + filterAll + "%'"
                        + " OR sp_desc LIKE '%" + filterAll + "%'"
                        + " OR sp_tag LIKE '%" + filterAll + "%'"
                        + " GROUP BY sp._id;", null);

                break;

            case UID_SPART_PART_FILTER_MODEL:
                // Doubled quotes keep the search text inside both LIKE literals.
                String filterByModel = uri.getLastPathSegment().replaceAll("'", "''");

                // Here spc drives the join and the rows are grouped by model name, so each model
                // name appears once, with part columns from one of its rows.
                cursor = db.rawQuery("SELECT "
                        + "spc_model_name, "
                        + "sp_tag, "
                        + "sp_stock, "
                        + "sp_part_no, "
                        + "sp_desc, "
                        + "sp_price, "
                        + "sp._id"
                        + " FROM spc LEFT JOIN sp"
                        + " ON sp._id = spc._sp_id"
                        + " WHERE spc_model_name LIKE '%" + filterByModel + "%'"
                        + " OR sp_tag LIKE '%" + filterByModel + "%'"
                        + " GROUP BY spc_model_name;", null);

                break;

            // Main Spare Part - Filter by Part
            case UID_SPART_PART_FILTER_PART:
                // Doubled quotes keep the search text inside its LIKE literal.
                String filterByPart = uri.getLastPathSegment().replaceAll("'", "''");
                // Only part numbers are searched, with no grouping and no stated order.
                cursor = db.rawQuery("SELECT "
                    .concat("sp_part_no, ")
                    .concat("sp_desc, ")
                    .concat("sp_stock, ")
                    .concat("sp_price, ")
                    .concat("_id")
                    .concat(" FROM sp")
                    .concat(" WHERE sp_part_no LIKE '%" + filterByPart + "%';"), null);


                break;

            // Main Spare Part - Filter by Description
            case UID_SPART_PART_FILTER_DESC:
                // Doubled quotes keep the search text inside its LIKE literal.
                String filterByDesc = uri.getLastPathSegment().replaceAll("'", "''");

                // GROUP BY sp_desc collapses parts that share a description into one row.
                cursor = db.rawQuery("SELECT "
                    .concat("sp_part_no, ")
                    .concat("sp_desc, ")
                    .concat("sp_stock, ")
                    .concat("sp_price, ")
                    .concat("_id")
                    .concat(" FROM sp")
                    .concat(" WHERE sp_desc LIKE '%" + filterByDesc + "%'" +
                        " GROUP BY sp_desc;"), null);


                break;


            /*
             * Model Spare Part
             * ============================================================================================================
             */
            case UID_MODEL_SPART_PART_PARENT:
                // Reached through msp/cat/<number>; the numeric segment is inserted without quotes
                // as msp_cat_id.
                cursor = db.rawQuery("SELECT *, "
                    .concat("_id")
                    .concat(" FROM msp")
                    .concat(" WHERE msp_cat_id =" + uri.getLastPathSegment() + ";"), null);

                break;

            case UID_MODEL_SPART_PART_FILTER_PART:
                // Doubled quotes keep the search text inside its LIKE literal.
                String filterSparePart = uri.getLastPathSegment().replaceAll("'", "''");
                // Matches msp_name anywhere in the text, with no stated order.
                cursor = db.rawQuery("SELECT *, "
                    .concat("_id")
                    .concat(" FROM msp")
                    .concat(" WHERE msp_name LIKE '%" + filterSparePart + "%';"), null);


                break;

            // Model Spare Part - Filter by Description
            case UID_MODEL_SPART_PART_FILTER_DESC:
                String filterSparePartDesc = uri.getLastPathSegment().replaceAll("'", "''");
                // Matches msp_desc anywhere in the text, with no stated order.
                cursor = db.rawQuery("SELECT *, "
                    .concat("_id")
                    .concat(" FROM msp")
                    .concat(" WHERE msp_desc LIKE '%" + filterSparePartDesc + "%';"), null);


                break;

            /*
             * Category
             * ========================================================================================================
             */

            case UID_MODEL_SPART_PART_CAT:
                // POS Cast for Integer type
                cursor = doQueryGeneric("mspc", projection, selection, selectionArgs, "CAST (mspc_pos as INTEGER) "
                        + "ASC");

                break;

            case UID_MODEL_SPART_PART_CAT_PARENT:
                // For mspc/parent/<number> the last segment holds the parent number.
                final String catParentSegment = uri.getLastPathSegment();
                // The number is inserted without quotes; the level test and the sort are appended
                // in the next step.
                final String catParentQuery = "SELECT *, _id FROM mspc WHERE mspc_parent_id =" + catParentSegment;

                // Parent 0 only lists the first level categories
                cursor = db.rawQuery((!TextUtils.isEmpty(catParentSegment) && Long.parseLong(catParentSegment) == 0L
                        ? catParentQuery + " AND mspc_level = 1" : catParentQuery)
                        + " order by CAST(mspc_pos as INTEGER) ASC;", null);

                break;

            // Model Spare Part - Filter (Category)
            case UID_MODEL_SPART_PART_CAT_FILTER:
                // Doubled quotes keep the search text inside its LIKE literal.
                String parentSPCatFilter = uri.getLastPathSegment().replaceAll("'", "''");

                // Searches every mspc row regardless of parent, ordered numerically by mspc_pos.
                cursor = db.rawQuery("SELECT *, ".concat("_id")
                    .concat(" FROM mspc")
                    .concat(" WHERE mspc_name LIKE '%" + parentSPCatFilter + "%'" + " ORDER BY CAST(mspc_pos as INTEGER) ASC;;"),null);

                break;

            /*
             *  Directories
             */
            case UID_PELDAREL_DIR:
                // The caller's sort is replaced by da_name; its selection still applies.
                cursor = doQueryGeneric("da_dir", projection, selection, selectionArgs, "da_name ASC");

                break;

            case UID_PELDAREL_DIR_ITEM:
                // Numeric segment from da/<number>, inserted without quotes.
                cursor = db.rawQuery("SELECT * FROM da_dir WHERE _id = " + uri.getLastPathSegment() + ";", null);

                break;

            case UID_PELDAREL_DIR_STATE_ITEM:
                // For da/states/4 this returns the da_dir rows with da_state_id = 4, ordered by
                // da_order_id.
                cursor = db.rawQuery("SELECT * FROM da_dir WHERE da_state_id = " + uri.getLastPathSegment() + " ORDER BY da_order_id ASC;", null);

                break;

            case UID_LOCAL_DIR:
                // The caller's sort is replaced by de_cat; its selection still applies.
                cursor = doQueryGeneric("de_dir", projection, selection, selectionArgs, "de_cat ASC");

                break;

            case UID_LOCAL_DIR_ITEM:
                // For de/<number> the last segment is the _id looked up below.
                final String localDirId = uri.getLastPathSegment();

                // Returns at most the rows with that _id.
                cursor = db.rawQuery("SELECT * ".concat(" FROM de_dir")
                    .concat(" WHERE _id = " + localDirId + ";"), null);

                break;

            case UID_REGIONAL_DIR:
                // Projection, selection, arguments and sort all come from the caller.
                cursor = doQueryGeneric("re_dir", projection, selection, selectionArgs, sortOrder);

                break;

            case UID_REGIONAL_DIR_ITEM:
                final String regionalDirId = uri.getLastPathSegment();

                // For re/<number>, the numeric _id is inserted without quotes.
                cursor = db.rawQuery("SELECT * ".concat(" FROM re_dir")
                    .concat(" WHERE _id = " + regionalDirId + ";"), null);

                break;

            case UID_PELDAREL_STATE_DIR:
                // Projection, selection, arguments and sort all come from the caller.
                cursor = doQueryGeneric("da_state_dir", projection, selection, selectionArgs, sortOrder);

                break;

            case UID_PELDAREL_STATE_DIR_ITEM:
                final String stateDirId = uri.getLastPathSegment();

                // The number from das/<number> is compared with das_state_id, so several rows can
                // come back.
                cursor = db.rawQuery("SELECT * ".concat(" FROM da_state_dir")
                    .concat(" WHERE das_state_id = " + stateDirId + ";"), null);

                break;

            /*
             *  EQUIPMENT WARRANTY
             */
            case UID_BLANKET_WARRANTY:
                // The caller's sort is replaced by bw_name; its selection still applies.
                cursor = doQueryGeneric("bw", projection, selection, selectionArgs, "bw_name ASC");

                break;

            case UID_BLANKET_WARRANTY_FILTER:
                // Doubled quotes keep the search text inside its LIKE literal.
                final String filterWarranty = uri.getLastPathSegment().replaceAll("'", "''");
                cursor = db.rawQuery("SELECT *"
                    .concat(" FROM bw")
                    .concat(" WHERE "
                        + "bw_name"
                        + " LIKE '%" + filterWarranty + "%';"

                    ), null);

                break;

            case UID_EQUIP_WARRANTY:
                // The ew path reads table eq_tnc, sorted by ew_content instead of the caller's
                // sort.
                cursor = doQueryGeneric("eq_tnc", projection, selection, selectionArgs, "ew_content ASC");
                break;

            case UID_DOMESTIC_WARRANTY:
                // The dw path is sorted by cdate instead of the caller's sort.
                cursor = doQueryGeneric("dw", projection, selection, selectionArgs, "cdate ASC");
                break;

            case UID_COMMERCIAL_WARRANTY:
                // The cw path is sorted by cdate instead of the caller's sort.
                cursor =doQueryGeneric("cw", projection, selection, selectionArgs, "cdate ASC");
                break;

            /*
                Documentation
             */
            // Documentation Category - Parent
            case UID_DOC_CAT_PARENT:
                // For doc_c/parent/<number>, the numeric last segment becomes dc_parent_id,
                // without quotes.
                cursor = db.rawQuery("SELECT * FROM doc_c"
                    .concat(" WHERE dc_parent_id " + " = " + uri.getLastPathSegment())
                    .concat(" ORDER BY dc_pos ASC;"), null);

                break;

            // Documentation Category - Parent/Filter
            case UID_DOC_CAT_PARENT_FILTER:
                // Doubled quotes keep the title text inside its LIKE literal.
                String parentDocumentationCatFilter = uri.getLastPathSegment().replaceAll("'", "''");
                // For doc_c/parent/9/filter/x the segments are [doc_c, parent, 9, filter, x], so
                // index 2 is 9.
                final String catParentId = uri.getPathSegments().get(2);

                // Combines the parent limit with a title substring test, ordered by dc_pos.
                cursor = db.rawQuery("SELECT * FROM doc_c"
                    .concat(" WHERE dc_parent_id = " + catParentId)
                    .concat(" AND dc_title LIKE '%" + parentDocumentationCatFilter + "%'")
                    .concat(" ORDER BY dc_pos ASC;"), null);

                break;

            // Documentation Category - Level
            case UID_DOC_CAT_LEVEL:
                // For doc_c/level/<number>, the level number is inserted without quotes.
                final String levelDocFilter = uri.getLastPathSegment();

                cursor = db.rawQuery("SELECT * FROM doc_c"
                    .concat(" WHERE dc_level = " + levelDocFilter)
                    .concat(" ORDER BY dc_pos ASC;"), null);

                break;

            // Documentation Category - level/Filter
            case UID_DOC_CAT_LEVEL_FILTER:
                // Doubled quotes keep the title text inside its LIKE literal.
                final String levelDocTitleFilter = uri.getLastPathSegment().replaceAll("'", "''");
                // For doc_c/level/2/filter/x, index 2 of the segments is the level 2.
                final String filterLevelDoc = uri.getPathSegments().get(2);

                // Combines the level limit with a title substring test, ordered by dc_pos.
                cursor = db.rawQuery("SELECT * FROM doc_c"
                    .concat(" WHERE dc_level = " + filterLevelDoc)
                    .concat(" AND dc_title LIKE '%" + levelDocTitleFilter + "%'")
                    .concat(" ORDER BY dc_pos ASC;"), null);

                break;

            // Documentation Category - Filter
            case UID_DOC_CAT_FILTER:
                // Doubled quotes keep the title text inside its LIKE literal; no parent or level
                // limit applies.
                String documentationCatFilter = uri.getLastPathSegment().replaceAll("'", "''");
                cursor = db.rawQuery("SELECT * FROM doc_c".concat(" WHERE dc_title LIKE '%" +  documentationCatFilter + "%'" +
                    " ORDER BY dc_pos ASC"), null);

                break;

            // Documentation
            case UID_DOC:
                // For doc_f/parent/<number>, the last segment is the category number, not a
                // document _id.
                String docId = uri.getLastPathSegment();

                // Lists every document in that category, sorted by d_name.
                cursor = db.rawQuery("SELECT * FROM doc_f"
                    .concat(" WHERE d_cat_id = " + docId)
                    .concat(" ORDER BY d_name ASC;"), null);

                break;

            // Document - Filter
            case UID_DOC_FILTER:
                // For doc_f/parent/6/filter/x, index 2 is the category 6 and the last segment is
                // the escaped name text.
                cursor = db.rawQuery("SELECT * FROM doc_f"
                    .concat(" WHERE d_cat_id" +
                        " = " + uri.getPathSegments().get(2))
                    .concat(" AND d_name LIKE '%" + uri.getLastPathSegment().replaceAll("'", "''") + "%'")
                    .concat(" ORDER BY d_name ASC;"), null);

                break;

            // Document - ITEM
            case UID_DOC_ITEM:
                // For doc_f/<number>, the numeric _id is inserted without quotes; at most the rows
                // with that _id are returned.
                cursor = db.rawQuery("SELECT * FROM doc_f"
                    .concat(" WHERE _id = " + uri.getLastPathSegment())
                    .concat(" ORDER BY d_name ASC;"), null);

                break;

            // PDOC - Category - Parent
            case UID_PDOC_CAT_PARENT:
                // For pdoc_c/parent/<number>, the last segment is the parent number.
                String parentPDocCat = uri.getLastPathSegment();

                cursor = db.rawQuery("SELECT * FROM pdoc_c"
                    .concat(" WHERE pdc_parent_id  = " + parentPDocCat)
                    .concat(" ORDER BY pdc_pos ASC;"), null);

                break;

            // PDOC - Category - Parent/Filter
            case UID_PDOC_CAT_PARENT_FILTER:
                // Doubled quotes keep the title text inside its LIKE literal.
                String parentPDocCatFilter = uri.getLastPathSegment().replaceAll("'", "''");
                // For pdoc_c/parent/9/filter/x, index 2 is the parent 9.
                final String parentPDocCatId = uri.getPathSegments().get(2);

                cursor = db.rawQuery("SELECT * FROM pdoc_c"
                    .concat(" WHERE pdc_parent_id = " + parentPDocCatId)
                    .concat(" AND pdc_title LIKE '%" + parentPDocCatFilter + "%'")
                    .concat(" ORDER BY pdc_pos ASC;"), null);
                break;

            // PDOC - Category - Level
            case UID_PDOC_CAT_LEVEL:
                // For pdoc_c/level/<number>, the level number is inserted without quotes.
                final String catLevel = uri.getLastPathSegment();
                cursor = db.rawQuery("SELECT * FROM pdoc_c"
                    .concat(" WHERE pdc_level = " + catLevel)
                    .concat(" ORDER BY pdc_pos ASC;"), null);

                break;

            // PDOC - Category - level/Filter
            case UID_PDOC_CAT_LEVEL_FILTER:
                // Doubled quotes keep the title text inside its LIKE literal.
                final String parentPDocCatFilterLevel = uri.getLastPathSegment().replaceAll("'", "''");
                // Despite its name, this holds index 2 of pdoc_c/level/<number>/filter/<text>,
                // which is the level and is compared with pdc_level.
                final String parentPDocCatFilterId = uri.getPathSegments().get(2);

                cursor = db.rawQuery("SELECT * FROM pdoc_c"
                    .concat(" WHERE pdc_level = " + parentPDocCatFilterId)
                    .concat(" AND pdc_title LIKE '%" + parentPDocCatFilterLevel + "%'")
                    .concat(" ORDER BY pdc_pos ASC;"), null);

                break;

            // PDOC - Category - Filter
            case UID_PDOC_CAT_FILTER:
                // Doubled quotes keep the title text inside its LIKE literal; no parent or level
                // limit applies.
                String pdocCatFilter = uri.getLastPathSegment().replaceAll("'", "''");

                cursor = db.rawQuery("SELECT * FROM pdoc_c"
                    .concat(" WHERE pdc_title LIKE '%" + pdocCatFilter + "%'")
                    .concat(" ORDER BY pdc_pos ASC"), null);
                break;
            // PDOC - Documentation
            case UID_PDOC:
                // For pdoc_f/parent/<number>, the last segment is the category number.
                String pdocId = uri.getLastPathSegment();

                cursor = db.rawQuery("SELECT * FROM pdoc_f"
                    .concat(" WHERE pd_cat_id = " + pdocId)
                    .concat(" ORDER BY pd_name ASC;"), null);

                break;

            // PDOC - Documentation - Filter
            case UID_PDOC_FILTER:
                // Doubled quotes keep the name text inside its LIKE literal.
                final String pdocFilter = uri.getLastPathSegment().replaceAll("'", "''");
                // For pdoc_f/parent/6/filter/x, index 2 is the category 6.
                final String pdocFilterId = uri.getPathSegments().get(2);

                cursor = db.rawQuery("SELECT * FROM pdoc_f"
                    .concat(" WHERE pd_cat_id = " + pdocFilterId)
                    .concat(" AND pd_name LIKE '%" + pdocFilter + "%'")
                    .concat(" ORDER BY pd_name ASC;"), null);

                break;

            case UID_PDOC_ITEM:
                // For pdoc_f/<number>, the numeric _id is inserted without quotes.
                cursor = db.rawQuery("SELECT * FROM pdoc_f"
                    .concat(" WHERE _id = " + uri.getLastPathSegment())
                    .concat(" ORDER BY pd_name ASC;"), null);

                break;

            // EDOC - Category - Parent
            case UID_EDOC_CAT_PARENT:
                // For edoc_c/parent/<number>, the last segment is the parent number.
                String engineeringCatId = uri.getLastPathSegment();

                cursor = db.rawQuery("SELECT * FROM edoc_c"
                    .concat(" WHERE edc_parent_id " + " = " + engineeringCatId)
                    .concat(" ORDER BY edc_pos ASC;"), null);

                break;

            // EDOC - Category - Parent/Filter
            case UID_EDOC_CAT_PARENT_FILTER:
                // Doubled quotes keep the title text inside its LIKE literal.
                String parentEngineeringCatFilter = uri.getLastPathSegment().replaceAll("'", "''");
                // For edoc_c/parent/9/filter/x, index 2 is the parent 9.
                final String parentEngineeringCatId = uri.getPathSegments().get(2);

                cursor = db.rawQuery("SELECT * FROM edoc_c"
                    .concat(" WHERE edc_parent_id = " + parentEngineeringCatId)
                    .concat(" AND edc_title LIKE '%" + parentEngineeringCatFilter + "%'")
                    .concat(" ORDER BY edc_pos ASC;"), null);

                break;

            // EDOC - Category - Level
            case UID_EDOC_CAT_LEVEL:
                // For edoc_c/level/<number>, the level number is inserted without quotes.
                String levelEngineeringCatId = uri.getLastPathSegment();

                cursor = db.rawQuery("SELECT * FROM edoc_c"
                    .concat(" WHERE edc_level = " + levelEngineeringCatId)
                    .concat(" ORDER BY edc_pos ASC;"), null);

                break;

            // EDOC - Category - level/Filter
            case UID_EDOC_CAT_LEVEL_FILTER:
                // Doubled quotes keep the title text inside its LIKE literal.
                final String parentEngineeringFilterLevel = uri.getLastPathSegment().replaceAll("'", "''");

                // For edoc_c/level/2/filter/x, index 2 is the level 2.
                final String engineeringLevelId = uri.getPathSegments().get(2);
                cursor = db.rawQuery("SELECT * FROM edoc_c"
                    .concat(" WHERE edc_level = " + engineeringLevelId)
                    .concat(" AND edc_title LIKE '%" + parentEngineeringFilterLevel + "%'")
                    .concat(" ORDER BY edc_pos ASC;"), null);

                break;

            // EDOC - Category - All with Filter
            case UID_EDOC_CAT_FILTER:
                // Doubled quotes keep the title text inside its LIKE literal; no parent or level
                // limit applies.
                String edocCatFilter = uri.getLastPathSegment().replaceAll("'", "''");

                cursor = db.rawQuery("SELECT * FROM edoc_c"
                    .concat(" WHERE edc_title LIKE '%" + edocCatFilter + "%'")
                    .concat(" ORDER BY edc_pos ASC"), null);
                break;

            // EDOC - Documentation
            case UID_EDOC:
                // For edoc_f/parent/<number>, the last segment is the category number.
                String edocId = uri.getLastPathSegment();

                cursor = db.rawQuery("SELECT * FROM edoc_f"
                    .concat(" WHERE ed_cat_id = " + edocId)
                    .concat(" ORDER BY ed_name ASC;"), null);

                break;

            // EDOC - Documentation - Filter
            case UID_EDOC_FILTER:
                // Doubled quotes keep the name text inside its LIKE literal.
                final String edocFilter = uri.getLastPathSegment().replaceAll("'", "''");
                // For edoc_f/parent/6/filter/x, index 2 is the category 6.
                final String edocFilterId = uri.getPathSegments().get(2);

                cursor = db.rawQuery("SELECT * FROM edoc_f"
                    .concat(" WHERE ed_cat_id = " + edocFilterId)
                    .concat(" AND ed_name LIKE '%" + edocFilter + "%'")
                    .concat(" ORDER BY ed_name ASC;"), null);

                break;

            case UID_EDOC_ITEM:
                // For edoc_f/<number>, the numeric _id is inserted without quotes.
                String edocItemId = uri.getLastPathSegment();

                cursor = db.rawQuery("SELECT * FROM edoc_f"
                    .concat(" WHERE _id = " + edocItemId)
                    .concat(" ORDER BY ed_name ASC;"), null);

                break;

            /**
             * Course Root
             */
            case UID_COURSE:
                // Sorts by c_state only when the caller gives no sort of its own.
                cursor = doQueryGeneric("course", projection, selection, selectionArgs, sortOrder == null ? "c_state ASC" : sortOrder);

                break;

            /**
             * Course / State
             */
            case UID_COURSE_STATES:
                // ca_date is read as dd?mm?yyyy: substr 7,4 is the year, 4,2 the month and 1,2 the
                // day, so 25-03-2030 becomes 2030-03-25. strftime('%s') turns that into epoch
                // seconds at midnight UTC, and a row is kept only if that moment is not before
                // now, so sessions dated today drop out once the day has begun. A date in any
                // other layout gives NULL and is dropped. Grouping by state and course makes
                // _count the number of remaining sessions per course in each state.
                cursor = db.rawQuery("SELECT distinct " +
                        "_c_id, " +
                        "c_publish_til, " +
                        "c_equip_no, " +
                        "ca_date, " +
                        "ca_status, " +
                        "count(_c_id) as _count, " +
                        "c_venue, " +
                        "c_name, " +
                        "c_code, " +
                        "c_state, " +
                        "course._id" +
                        " FROM (SELECT * from " +
                        "course_avail" +
                        " ORDER BY substr(ca_date, 7, 4) DESC, substr(ca_date,4, 2) DESC, substr(ca_date, 1, 2) DESC) INNER JOIN course" +
                        " ON _c_id = course.c_id" +
                        " WHERE CAST(strftime('%s', substr(ca_date, 7, 4) || '-' || substr(" +
                        "ca_date, 4, 2) || '-' || substr(" +
                        "ca_date, 1, 2))  AS  integer) >= " +
                        "CAST(strftime('%s', 'now')  AS  integer)" +
                        " GROUP BY c_state, _c_id ORDER BY c_state ASC, " +
                        "c_code ASC, c_name ASC;", null);
                break;

            /**
             * Course / State Item / Level 2
             */
            case UID_COURSE_STATE_ITEM:
                // Same grouping and date test as the states list, limited to one c_state, which is
                // passed as a bound argument; the inner query orders sessions by date ascending.
                cursor = db.rawQuery("SELECT distinct " +
                    "_c_id, " +
                    "c_publish_til, " +
                    "c_equip_no, " +
                    "ca_date, " +
                    "ca_status, " +
                    "count(_c_id) as _count, " +
                    "c_venue, " +
                    "c_name, " +
                    "c_code, " +
                    "c_state, " +
                    "course._id" +
                    " FROM (SELECT * from " +
                    "course_avail" +
                    " ORDER BY CAST(strftime('%s', substr(ca_date, 7, 4) || '-' || substr(" +
                    "ca_date, 4, 2) || '-' || " +
                    "substr(ca_date, 1, 2))  AS  integer) ASC) INNER JOIN course" +
                    " ON _c_id = course.c_id" +
                    " WHERE c_state = ? AND CAST(strftime('%s', substr(ca_date, 7, 4) || '-' || substr(" +
                    "ca_date, 4, 2) || '-' || substr(" +
                    "ca_date, 1, 2))  AS  integer) >= " +
                    "CAST(strftime('%s', 'now')  AS  integer)" +
                    " GROUP BY c_state, _c_id ORDER BY c_state ASC, " +
                    "c_code ASC, c_name ASC;", new String[]{uri.getLastPathSegment().replaceAll("'", "''")});
                break;

            /**
             * Course / Equip
             */
            case UID_COURSE_EQUIP:
                // ca_datef rebuilds each date as yyyy-mm-dd, and SQLite lets the WHERE and ORDER
                // BY use that alias. GROUP BY _c_id leaves one row per course that still has a
                // session at or after now, ordered by course code and then by date.
                cursor = db.rawQuery(
                    "SELECT *, " +
                        "substr(ca_date, 7, 4) || '" + "-" + "'" + " || substr(" +
                        "ca_date, 4, 2) || '" + "-" + "'" + " || substr(" +
                        "ca_date, 1, 2) as ca_datef, " +
                        "course._id" +
                        " FROM course INNER JOIN " +
                        "course_avail" +
                        " on _c_id = course.c_id" +
                        " WHERE CAST(strftime('%s', ca_datef) AS integer) >= CAST(strftime('%s', 'now') AS integer)" +
                        " GROUP BY _c_id" +
                        " ORDER BY c_code ASC, CAST(strftime('%s', ca_datef)  AS  integer) ASC;", null);
                break;

            /**
             * Course / Equip / Level 2
             */
            case UID_COURSE_EQUIP_ITEM:
                // Same shape as the state item query, but limited by the bound c_equip_no instead
                // of by state, so _count is the number of remaining sessions per course in each
                // state for that equipment number.
                cursor = db.rawQuery("SELECT " +
                        "_c_id, " +
                        "c_publish_til, " +
                        "c_equip_no, " +
                        "ca_date, " +
                        "ca_status, " +
                        "count(_c_id) as _count, " +
                        "c_venue, " +
                        "c_name, " +
                        "c_code, " +
                        "c_state, " +
                        "course._id" +
                        " FROM (SELECT * from " +
                        "course_avail" +
                        " ORDER BY CAST(strftime('%s', substr(ca_date, 7, 4) || '-' || substr(" +
                        "ca_date, 4, 2) || '-' || " +
                        "substr(ca_date, 1, 2))  AS  integer)) INNER JOIN course" +
                        " ON _c_id = course.c_id" +
                        " WHERE c_equip_no=? AND CAST(strftime('%s', substr(ca_date, 7, 4) || '-' || substr(" +
                        "ca_date, 4, 2) || '-' || substr(" +
                        "ca_date, 1, 2))  AS  integer) >= " +
                        "CAST(strftime('%s', 'now')  AS  integer)" +
                        " GROUP BY c_state, _c_id ORDER BY c_state ASC, " +
                        "c_code ASC, c_name ASC;", new String[]{uri.getLastPathSegment().replaceAll("'", "''")});
                break;

            case UID_COURSE_ITEM:
                // For c/<number>, the numeric _id is inserted without quotes.
                cursor = db.rawQuery("SELECT * FROM course"
                   .concat(" WHERE _id = " + uri.getLastPathSegment())
                   .concat(" ORDER BY c_name ASC;"), null);

                break;

            case UID_COURSE_AVAIL_ITEM:
                // For course_avail/<number>, the number is the _c_id. Only sessions whose rebuilt
                // date is at or after now are returned, earliest first.
                cursor = db.rawQuery("SELECT * FROM course_avail" +
                        " WHERE _c_id = " + uri.getLastPathSegment() +
                        " AND CAST(strftime('%s', substr(ca_date, 7, 4) || '-' || substr(" +
                        "ca_date, 4, 2) || '-' || " +
                        "substr(ca_date, 1, 2))  AS  integer) >= " +
                        "CAST(strftime('%s', 'now')  AS  integer)" +
                        " ORDER BY CAST(strftime('%s', substr(ca_date, 7, 4) || '-' || substr(" +
                        "ca_date, 4, 2) || '-' || substr(" +
                        "ca_date, 1, 2))  AS  integer);",
                    null);
                break;

            case UID_COURSE_AVAIL_DATE_ITEM:
                // For a segment such as 15-07-2031, substring(6, 10) gives 2031 and substring(3,
                // 5) gives 07, so every session in that month matches whatever its day. A segment
                // shorter than ten characters makes substring throw
                // StringIndexOutOfBoundsException, and no past-date limit applies.
                String courseAvailDate = uri.getLastPathSegment().replaceAll("'", "''");
                // Segment is laid out as dd?mm?yyyy; year and month are matched
                cursor = db.rawQuery("SELECT * FROM course_avail" +
                    " INNER JOIN course" +
                    " ON course.c_id = _c_id" +
                    " WHERE substr(ca_date, 7, 4) = ?" +
                    " AND substr(ca_date,4, 2) = ?" +
                    " ORDER BY CAST(strftime('%s', substr(ca_date, 7, 4) || '-' || substr(" +
                    "ca_date, 4, 2) || '-' || substr(" +
                    "ca_date, 1, 2))  AS  integer);",
                    new String[]{courseAvailDate.substring(6, 10), courseAvailDate.substring(3, 5)});


                break;

            case UID_COURSE_AVAIL_STATE_NAME:
                // The state text is bound as an argument below.
                String state = uri.getLastPathSegment().replaceAll("'", "''");
                // With a state, only sessions in that c_state are returned; without one, the else
                // branch returns every future session.
                if (!TextUtils.isEmpty(state)) {
                    // Joins sessions to courses and keeps those in the bound state whose date is
                    // at or after now, ordered by ca_date descending.
                    cursor = db.rawQuery("SELECT * FROM course_avail" +
                            " INNER JOIN course" +
                            " ON _c_id = course.c_id" +
                            " WHERE c_state = ?" +
                            " AND " + "CAST(strftime('%s', substr(ca_date, 7, 4) || '-' || substr(" +
                            "ca_date, 4, 2) || '-' || " +
                            "substr(ca_date, 1, 2))  AS  integer)" +
                            " >= CAST(strftime('%s', " +
                            "'now')  AS  integer)" +
                            " ORDER BY ca_date DESC;",
                        new String[]{state});
                } else {
                    // A null projection returns every course_avail column; the date test replaces
                    // the caller's selection and uses no arguments, while the caller's sort still
                    // applies.
                    cursor = doQueryGeneric
                        (
                            "course_avail", null,
                            "CAST(strftime('%s', substr(ca_date, 7, 4) || '-' || substr(" +
                                "ca_date, 4, 2) || '-' || " +
                                "substr(ca_date, 1, 2))  AS  integer)" +
                                " >= CAST(strftime(" +
                                "'%s', 'now')  AS  integer)",
                            null, sortOrder
                        );
                }

                break;

            case UID_COURSE_STATE_LIST:
                // Grouping by c_state returns one row for each state that has at least one session
                // at or after now.
                cursor = db.rawQuery("SELECT * FROM course_avail" +
                        " INNER JOIN course" +
                        " ON _c_id = course.c_id" +
                        " WHERE " + "CAST(strftime('%s', substr(ca_date, 7, 4) || '-' || substr(" +
                        "ca_date, 4, 2) || '-' || " +
                        "substr(ca_date, 1, 2))  AS  integer)" +
                        " >= CAST(strftime('%s', " +
                        "'now')  AS  integer)" +
                        " GROUP BY c_state" +
                        "  ORDER BY c_state ASC;",
                        null
                );
                break;

            case UID_MESSAGE:
                // Newest messages first, by m_cdate, in place of the caller's sort.
                cursor = doQueryGeneric("msg", projection, selection, selectionArgs, "m_cdate DESC");
                break;

            case UID_LANGUAGE:
                // The modl path is sorted by mdl_lang_iso instead of the caller's sort.
                cursor = doQueryGeneric("modl", projection, selection, selectionArgs, "mdl_lang_iso ASC");

                break;

            case UID_MESSAGE_ITEM:
                // For m/<number>, the caller's selection is replaced by an _id test on the numeric
                // segment; its selectionArgs still pass through.
                cursor = doQueryGeneric("msg", projection, "_id = " + uri.getLastPathSegment(), selectionArgs, sortOrder);
                break;

            case UID_FILE:
                // The caller's sort is replaced by udate; its selection still applies.
                cursor = doQueryGeneric("files", projection, selection, selectionArgs, "udate ASC");
                break;

            case UID_FILE_FILTER:
                // Doubled quotes keep the search text inside its LIKE literal.
                final String fileName = uri.getLastPathSegment().replaceAll("'", "''");

                // Matches the text anywhere in f_url, oldest cdate first.
                cursor = db.rawQuery("SELECT *"
                    .concat(" FROM files")
                    .concat(" WHERE f_url like '%" + fileName + "%'")
                    .concat(" ORDER BY cdate ASC;"), null);

                break;

            case UID_FILE_ITEM:
                // For files/<number>, the numeric _id is inserted without quotes.
                final String fileId = uri.getLastPathSegment();

                cursor = db.rawQuery("SELECT *"
                    .concat(" FROM files")
                    .concat(" WHERE _id = " + fileId)
                    .concat(" ORDER BY cdate ASC;"), null);

                break;

            case UID_MODULE:
                /*
                 *  Show top level, non-bookmarked modules only and hide modules marked as hidden
                 */
                cursor = db.rawQuery("SELECT * FROM mod"
                        + " WHERE (md_level = 0 OR md_level IS NULL)" +
                        " AND md_access <> 'HIDDEN'" +
                        " AND md_marked = 0" +
                        " ORDER BY CAST(md_order_id AS INTEGER) ASC, md_disp_name ASC;",
                    null);

                break;

            case UID_MODULE_ALL:
                // Returns mod rows with the caller's parts, without the level, hidden or bookmark
                // filters of the bare mod path.
                cursor = doQueryGeneric("mod", projection, selection, selectionArgs, sortOrder);
                break;

            case UID_MODULE_BOOKMARK:
                // Bookmarked rows are returned at any level, including rows marked HIDDEN, ordered
                // by order id and display name.
                cursor = db.rawQuery("SELECT * FROM mod WHERE md_marked = 1 ORDER BY CAST(md_order_id AS INTEGER) ASC, md_disp_name ASC", null);

                break;

            case UID_MODULE_PARENT:
                // For mod/parent/<number>, the numeric segment is inserted without quotes.
                final String modParentId = uri.getLastPathSegment();

                // As with the top-level list, children with a NULL md_access fail the <> 'HIDDEN'
                // test and are left out.
                cursor = db.rawQuery("select * from mod"
                    .concat(" where md_parent_id = " + modParentId)
                    .concat(" and md_access <> 'HIDDEN'")
                    .concat(" order by CAST(md_order_id AS INTEGER) ASC,  md_disp_name ASC;"), null);

                break;

            case UID_MODULE_PERM_STATUS:
                // The module name from modp/status/<text> is passed as a bound argument.
                final String moduleName = uri.getLastPathSegment().replaceAll("'", "''");

                // The subquery maps a module name to its md_id values, and modp rows are returned
                // for any of them, so a name shared by several mod rows returns the rows for each.
                cursor = db.rawQuery("select * from " +
                    "modp" +
                    " where mdp_mod_id" +
                    " in (select md_id" +
                    " from mod where md_name = ?)",
                    new String[]{moduleName});

                break;

            case UID_FAN_MOTOR:
                // Top-level rows are those with level 0 or no level, as in the sc and ts lists.
                final String fanMotorSelection = "fm_level_id = 0 OR fm_level_id IS NULL";
                // Numeric order only, with no name tie-breaker, unlike the sc and ts lists.
                final String fanMotorSort = "CAST(fm_order_id AS INTEGER) ASC";

                // The caller's selection and sort are replaced; its selectionArgs still pass
                // through.
                cursor = doQueryGeneric("fm", projection, fanMotorSelection, selectionArgs, fanMotorSort);
                break;

            // Fan Motor - Filter
            case UID_FAN_MOTOR_FILTER:
                // Doubled quotes keep the search text inside its LIKE literal.
                String fanMotorFilter = uri.getLastPathSegment().replaceAll("'", "''");

                // Returns only fm_name and _id, in no stated order.
                cursor = db.rawQuery("SELECT fm_name, _id FROM fm WHERE fm_name LIKE '%" + fanMotorFilter + "%';", null);

                break;

            // Fan Motor - Model Filter
            case UID_FAN_MOTOR_FILTER_MODEL:
                // Doubled quotes keep the search text inside both LIKE literals.
                final String fanMotorFilterModel = uri.getLastPathSegment().replaceAll("'", "''");

                // Only a trailing % is used, so this is a prefix match: "AB" finds "AB12" but not
                // "XAB".
                cursor = db.rawQuery("SELECT * FROM fmm WHERE fmm_name LIKE '" + fanMotorFilterModel + "%'" +
                    " OR fmm_tag LIKE '" + fanMotorFilterModel + "%'" +
                    " ORDER BY fmm_model_type,fmm_name ASC;", null);

                break;

            // Fan Motor - Sub Level
            case UID_FAN_MOTOR_PARENT:
                // For fm/parent/<number>, the numeric segment is inserted without quotes.
                cursor = db.rawQuery("SELECT *  FROM fm WHERE fm_parent_id = " + uri.getLastPathSegment() +
                    " ORDER BY CAST(fm_order_id AS INTEGER) ASC;", null);

                break;

            case UID_FAN_MOTOR_MODEL:
                // For fm/<number>, the last segment is the _fm_id bound below.
                final String fm = uri.getLastPathSegment();

                // A fixed column list and sort replace the caller's, with the parent id bound as
                // the argument.
                cursor = doQueryGeneric("fmm", new String[]{"fmm_name", "fmm_id", "fmm_model_type", "_fm_id", "_id"}, "_fm_id=?", new String[]{fm}, "fmm_name ASC");

                break;

            case UID_FAN_MOTOR_MODEL_FILTER:
                // Doubled quotes keep the search text inside both LIKE literals.
                final String fanMotorModelFilter = uri.getLastPathSegment().replaceAll("'", "''");

                // Parentheses make the _fm_id limit apply to both tests. For fm/4/filter/model/x,
                // index 1 of the segments is 4.
                cursor = db.rawQuery("SELECT * FROM fmm"
                    .concat(" WHERE (fmm_name LIKE '%" + fanMotorModelFilter + "%'")
                    .concat(" OR fmm_tag LIKE '%" + fanMotorModelFilter + "%')")
                    .concat(" AND _fm_id=" + uri.getPathSegments().get(1))
                    .concat(" ORDER by fmm_model_type,fmm_name ASC;"), null);

                break;

            case UID_FAN_MOTOR_MODEL_ITEM:
                // For fmm/<number>, the numeric segment is inserted without quotes as _fmm_id.
                final String modelId = uri.getLastPathSegment();

                // The LEFT OUTER JOIN keeps an fmm row that has no fmml rows, giving nulls in the
                // fmml columns; GROUP BY fmm_name returns one row per name.
                cursor = db.rawQuery("SELECT " +
                    "fmm_name," +
                    "fmml_comment," +
                    "pdf_link," +
                    "fmml_video_link," +
                    "fmml_video_link_secure," +
                    "fmml_id," +
                    "fmm._id" +
                    " FROM fmm" +
                    " LEFT OUTER JOIN fmml" +
                    " ON fmm_id=fmml_id" +
                    " WHERE " +
                    "_fmm_id=" + modelId +
                    " GROUP BY fmm_name" +
                    " ORDER BY fmm_name,fmml_comment;", null);

                break;


        // Also reached for the bare msp path and for any code without a case here, including URIs
        // that matched no pattern.
        default:
            // The warning marks that a URI reached the table-name fallback.
            LogU.w(TAG, TAG + "> Generic Match");
            cursor = doQueryGeneric(uri.getPathSegments().get(0), projection, selection, selectionArgs, sortOrder);

            break;
        }

        // Each branch assigns cursor before breaking; an exception from rawQuery or doQueryGeneric
        // propagates to the caller instead.
        return cursor;
    }

    /**
     * Called from the static block after the authority is set. It runs the base registration
     * first, then adds this provider's patterns. In these patterns '#' matches one numeric segment
     * and '*' matches one segment of any text.
     */
    protected static void initUriMatcher()
    {
        // Runs first so the base registrations are in place before this class adds its own.
        BasicContentProvider.initUriMatcher();

        // Logs the authority the patterns are registered under, which helps when a URI falls
        // through to the generic branch.
        LogU.i(TAG, "Authority URI " + BasicContract.getAuthority().toString());

        /**
         * ECA..
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "ec", UID_ERROR_CODE);
        // The '*' segment carries the search text, read in doQuery through getLastPathSegment.
        sUriMatcher.addURI(BasicContract.getAuthority(), "ec".concat("/").concat("filter").concat("/*"), UID_ERROR_CODE_FILTER);
        // Only a numeric second segment matches, so ec/filter is never taken as an item.
        sUriMatcher.addURI(BasicContract.getAuthority(), "ec".concat("/#"), UID_ERROR_CODE_ITEM);
        // Registered only as a bare path, with no item or filter form.
        sUriMatcher.addURI(BasicContract.getAuthority(), "eca", UID_ERROR_CODE_ACTION);

        /**
         * System Component
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "sc", UID_SYS_COMP);
        // "parent" is a literal segment, so sc/parent/5 cannot match the sc/# item pattern.
        sUriMatcher.addURI(BasicContract.getAuthority(), "sc" + "/parent/#", UID_SYS_COMP_PARENT);
        // The literal "cat" segment separates the name search from the model search below.
        sUriMatcher.addURI(BasicContract.getAuthority(), "sc"
            .concat("/")
            .concat("filter")
            .concat("/")
            .concat("cat")
            .concat("/*"), UID_SYS_COMP_FILTER);
        // The model search across every parent, matched on name or tag.
        sUriMatcher.addURI(BasicContract.getAuthority(), "sc"
            .concat("/")
            .concat("filter")
            .concat("/")
            .concat("model")
            .concat("/*"), UID_SYS_COMP_FILTER_MODEL);
        // A numeric second segment here is the parent _sc_id, not a model id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "sc".concat("/#"), UID_SYS_COMP_MODEL);
        // Index 1 of this pattern is the parent id read by the model-filter branch.
        sUriMatcher.addURI(BasicContract.getAuthority(), "sc".concat("/#")
                .concat("/")
                .concat("filter")
                .concat("/")
                .concat("model")
                .concat("/*"),
            UID_SYS_COMP_MODEL_FILTER);
        // A different root, scm, holds the model item so it does not collide with sc/#.
        sUriMatcher.addURI(BasicContract.getAuthority(), "scm".concat("/#"), UID_SYS_COMP_MODEL_ITEM);

        /**
         * Technical Specification
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "ts", UID_TECH_SPEC);
        // "parent" is a literal segment, keeping ts/parent/5 apart from other ts forms.
        sUriMatcher.addURI(BasicContract.getAuthority(), "ts" + "/parent/#", UID_TECH_SPEC_PARENT);
        // Name search over tech_spec, returning ts_name and _id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "ts"
            .concat("/")
            .concat("filter")
            .concat("/")
            .concat("cat")
            .concat("/*"), UID_TECH_SPEC_FILTER);
        // Model search across every category, matched on name or tag.
        sUriMatcher.addURI(BasicContract.getAuthority(), "ts"
            .concat("/")
            .concat("filter")
            .concat("/")
            .concat("model")
            .concat("/*"), UID_TECH_SPEC_FILTER_MODEL);
        // The numeric segment is the _ts_id whose models are listed.
        sUriMatcher.addURI(BasicContract.getAuthority(), "ts" + "/cat/#", UID_TECH_SPEC_CAT);
        // Index 2 of this pattern is the category id read by its branch.
        sUriMatcher.addURI(BasicContract.getAuthority(), "ts" + "/cat" + "/#/".concat("filter")
            .concat("/")
            .concat("model")
            .concat("/*"), UID_TECH_SPEC_CAT_FILTER_MODEL);
        // A different root, tsm, holds the model item.
        sUriMatcher.addURI(BasicContract.getAuthority(), "tsm".concat("/#"), UID_TECH_SPEC_MODEL_ITEM);

        /**
         * Emergency Settings
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "es", UID_EMERGENCY_SETTINGS);

        // Bare path only; the branch fixes the sort by ti_order_id and then name.
        sUriMatcher.addURI(BasicContract.getAuthority(), "therm_info", UID_THERMISTOR_INFO);

        /**
         * FAQ
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "fq", UID_FAQ_CAT);
        // The literal "filter" keeps this apart from fq/#, which needs a numeric segment.
        sUriMatcher.addURI(BasicContract.getAuthority(), "fq" + "/" + "filter" + "/*", UID_FAQ_CAT_FILTER);
        // The numeric segment is the category read from index 1.
        sUriMatcher.addURI(BasicContract.getAuthority(), "fq" + "/#", UID_FAQ_LIST);
        // Index 1 is the category, and the last segment is the question text.
        sUriMatcher.addURI(BasicContract.getAuthority(), "fq" + "/#/" + "filter" + "/*", UID_FAQ_LIST_FILTER);
        // Searches questions and answers without a category limit.
        sUriMatcher.addURI(BasicContract.getAuthority(), "fq" + "/" + "question" + "/" + "filter" + "/*", UID_FAQ_QUESTION_FILTER);

        /**
         * Spare Part
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "sp", UID_SPART_PART);
        // Each sp filter differs only in its fourth segment, which chooses the columns searched.
        sUriMatcher.addURI(BasicContract.getAuthority(), "sp" + "/" + "filter" + "/" + "all" + "/*", UID_SPART_PART_FILTER);
        // Matches on model name or tag and returns one row per model name.
        sUriMatcher.addURI(BasicContract.getAuthority(), "sp" + "/" + "filter" + "/" + "model" + "/*", UID_SPART_PART_FILTER_MODEL);
        // Description search, grouped by description.
        sUriMatcher.addURI(BasicContract.getAuthority(), "sp" + "/" + "filter" + "/" + "desc" + "/*", UID_SPART_PART_FILTER_DESC);
        // Part number search, without grouping.
        sUriMatcher.addURI(BasicContract.getAuthority(), "sp" + "/" + "filter" + "/" + "part" + "/*", UID_SPART_PART_FILTER_PART);

        /**
         * Model Spare Part
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "msp", UID_MODEL_SPART_PART);
        // Despite the constant's name, the path uses the literal segment "cat"; the number is the
        // msp_cat_id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "msp" + "/" + "cat" + "/#", UID_MODEL_SPART_PART_PARENT);

        // Name search over msp rows.
        sUriMatcher.addURI(BasicContract.getAuthority(), "msp" + "/" + "filter" + "/" + "part" + "/*", UID_MODEL_SPART_PART_FILTER_PART);
        // Description search over msp rows.
        sUriMatcher.addURI(BasicContract.getAuthority(), "msp" + "/" + "filter" + "/" + "desc" + "/*", UID_MODEL_SPART_PART_FILTER_DESC);

        // Category

        sUriMatcher.addURI(BasicContract.getAuthority(), "mspc", UID_MODEL_SPART_PART_CAT);
        // Parent 0 returns only level-1 categories; any other number returns its direct children.
        sUriMatcher.addURI(BasicContract.getAuthority(), "mspc" + "/" + "parent" + "/#", UID_MODEL_SPART_PART_CAT_PARENT);
        // Name search across every mspc row.
        sUriMatcher.addURI(BasicContract.getAuthority(), "mspc" + "/" + "filter" + "/*", UID_MODEL_SPART_PART_CAT_FILTER);

        // Bare path; the branch reads pressure with the caller's parts.
        sUriMatcher.addURI(BasicContract.getAuthority(), "ps", UID_PRESSURE);
        // Matches the text in either ps_desc or ps_name.
        sUriMatcher.addURI(BasicContract.getAuthority(), "ps" + "/" + "filter" + "/*", UID_PRESSURE_FILTER);

        /**
         * Library
         */
        /*
            Peldarel Source Dir
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "da", UID_PELDAREL_DIR);
        // One row by _id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "da" + "/#", UID_PELDAREL_DIR_ITEM);
        // Rows for one da_state_id, ordered by da_order_id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "da" + "/" + "states" + "/#", UID_PELDAREL_DIR_STATE_ITEM);

        /*
            Peldarel Source State Dir
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "das", UID_PELDAREL_STATE_DIR);
        // The number is matched against das_state_id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "das" + "/#", UID_PELDAREL_STATE_DIR_ITEM);

        /*
            Local Dir
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "de", UID_LOCAL_DIR);
        // One de_dir row by _id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "de" + "/#", UID_LOCAL_DIR_ITEM);

        /*
            Regional Dir
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "re", UID_REGIONAL_DIR);
        // One re_dir row by _id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "re" + "/#", UID_REGIONAL_DIR_ITEM);

        /*
            Equipment Warranty
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "bw", UID_BLANKET_WARRANTY);
        // Name search over bw.
        sUriMatcher.addURI(BasicContract.getAuthority(), "bw" + "/" + "filter" + "/*", UID_BLANKET_WARRANTY_FILTER);
        // The ew path reads table eq_tnc.
        sUriMatcher.addURI(BasicContract.getAuthority(), "ew", UID_EQUIP_WARRANTY);

        // Sorted by cdate in doQuery.
        sUriMatcher.addURI(BasicContract.getAuthority(), "dw", UID_DOMESTIC_WARRANTY);
        // Sorted by cdate in doQuery.
        sUriMatcher.addURI(BasicContract.getAuthority(), "cw", UID_COMMERCIAL_WARRANTY);

        /*
            Documentation
         */
        // Level
        sUriMatcher.addURI(BasicContract.getAuthority(), "doc_c" + "/" +
                "level" +
                "/#/" +
                "filter" +
                "/*", UID_DOC_CAT_LEVEL_FILTER);
        // Category
        sUriMatcher.addURI(BasicContract.getAuthority(), "doc_c" + "/" + "filter" + "/*", UID_DOC_CAT_FILTER);
        // Lists the rows at one dc_level.
        sUriMatcher.addURI(BasicContract.getAuthority(), "doc_c" + "/" + "level" + "/#", UID_DOC_CAT_LEVEL);
        // Lists the children of one dc_parent_id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "doc_c" + "/" + "parent" + "/#", UID_DOC_CAT_PARENT);
        // The parent sits at index 2 and the title text in the last segment.
        sUriMatcher.addURI(BasicContract.getAuthority(), "doc_c" + "/" + "parent" + "/#/" +
                "filter" +
                "/*", UID_DOC_CAT_PARENT_FILTER);

        // Documentation
        sUriMatcher.addURI(BasicContract.getAuthority(), "doc_f" + "/" + "parent" + "/#", UID_DOC);
        // The category sits at index 2 and the name text in the last segment.
        sUriMatcher.addURI(BasicContract.getAuthority(), "doc_f" + "/" + "parent" + "/#/" + "filter" + "/*", UID_DOC_FILTER);
        // A single document by _id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "doc_f" + "/#", UID_DOC_ITEM);

        /*
            PDOC
         */

        // Level
        sUriMatcher.addURI(BasicContract.getAuthority(), "pdoc_c" + "/" +
                "level" +
                "/#/" +
                "filter" +
                "/*", UID_PDOC_CAT_LEVEL_FILTER);

        // Cat.
        sUriMatcher.addURI(BasicContract.getAuthority(), "pdoc_c" + "/" + "filter" + "/*", UID_PDOC_CAT_FILTER);
        // Lists the rows at one pdc_level.
        sUriMatcher.addURI(BasicContract.getAuthority(), "pdoc_c" + "/" + "level" + "/#", UID_PDOC_CAT_LEVEL);
        // Lists the children of one pdc_parent_id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "pdoc_c" + "/" + "parent" + "/#", UID_PDOC_CAT_PARENT);
        // The parent sits at index 2 and the title text in the last segment.
        sUriMatcher.addURI(BasicContract.getAuthority(), "pdoc_c" + "/" + "parent" + "/#/" +
                "filter" +
                "/*", UID_PDOC_CAT_PARENT_FILTER);

        // Pdoc
        sUriMatcher.addURI(BasicContract.getAuthority(), "pdoc_f" + "/" + "parent" + "/#", UID_PDOC);
        // The category sits at index 2 and the name text in the last segment.
        sUriMatcher.addURI(BasicContract.getAuthority(), "pdoc_f" + "/" + "parent" + "/#/" + "filter" + "/*", UID_PDOC_FILTER);
        // A single pdoc_f row by _id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "pdoc_f" + "/#", UID_PDOC_ITEM);

        /*
            EDOC
         */
        // Level
        sUriMatcher.addURI(BasicContract.getAuthority(), "edoc_c" + "/" +
                "level" +
                "/#/" +
                "filter" +
                "/*", UID_EDOC_CAT_LEVEL_FILTER);

        // Cat.
        sUriMatcher.addURI(BasicContract.getAuthority(), "edoc_c" + "/" + "filter" + "/*", UID_EDOC_CAT_FILTER);
        // Lists the rows at one edc_level.
        sUriMatcher.addURI(BasicContract.getAuthority(), "edoc_c" + "/" + "level" + "/#", UID_EDOC_CAT_LEVEL);
        // Lists the children of one edc_parent_id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "edoc_c" + "/" + "parent" + "/#", UID_EDOC_CAT_PARENT);
        // The parent sits at index 2 and the title text in the last segment.
        sUriMatcher.addURI(BasicContract.getAuthority(), "edoc_c" + "/" + "parent" + "/#/" +
            "filter" +
            "/*", UID_EDOC_CAT_PARENT_FILTER);

        // Edoc
        sUriMatcher.addURI(BasicContract.getAuthority(), "edoc_f" + "/" + "parent" + "/#", UID_EDOC);
        // The category sits at index 2 and the name text in the last segment.
        sUriMatcher.addURI(BasicContract.getAuthority(), "edoc_f" + "/" + "parent" + "/#/" + "filter" + "/*", UID_EDOC_FILTER);
        // A single edoc_f row by _id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "edoc_f" + "/#", UID_EDOC_ITEM);

        /*
            Course
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "c", UID_COURSE);
        // Only a numeric second segment matches, so c/states and c/equip reach their own codes.
        sUriMatcher.addURI(BasicContract.getAuthority(), "c" + "/#", UID_COURSE_ITEM);

        // Courses with future sessions, grouped by state and course.
        sUriMatcher.addURI(BasicContract.getAuthority(), "c" + "/" + "states", UID_COURSE_STATES);
        // Any text after states/ is treated as the c_state value.
        sUriMatcher.addURI(BasicContract.getAuthority(), "c" + "/" + "states" + "/*", UID_COURSE_STATE_ITEM);

        // Any text after equip/ is treated as the c_equip_no value.
        sUriMatcher.addURI(BasicContract.getAuthority(), "c" + "/" + "equip" + "/*", UID_COURSE_EQUIP_ITEM);
        // One row per course that still has a future session.
        sUriMatcher.addURI(BasicContract.getAuthority(), "c" + "/" + "equip", UID_COURSE_EQUIP);

        // One row per state that has at least one future session.
        sUriMatcher.addURI(BasicContract.getAuthority(), "c" + "/" + "state_list", UID_COURSE_STATE_LIST);

        // Any text after state/ is the c_state value; empty text would use the all-states branch.
        sUriMatcher.addURI(BasicContract.getAuthority(), "course_avail" + "/" + "state" + "/*", UID_COURSE_AVAIL_STATE_NAME);
        // The text must hold the day, month and year at fixed positions, as the branch reads it
        // with substring.
        sUriMatcher.addURI(BasicContract.getAuthority(), "course_avail" + "/" + "date" + "/*", UID_COURSE_AVAIL_DATE_ITEM);
        // The number is a _c_id, so this lists the future sessions of one course.
        sUriMatcher.addURI(BasicContract.getAuthority(), "course_avail" + "/#", UID_COURSE_AVAIL_ITEM);

        // Bare path; the branch sorts newest first.
        sUriMatcher.addURI(BasicContract.getAuthority(), "m", UID_MESSAGE);
        // The number becomes an _id selection, replacing the caller's.
        sUriMatcher.addURI(BasicContract.getAuthority(), "m" + "/#", UID_MESSAGE_ITEM);

        /**
         * File
         *
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "files", UID_FILE);
        // Substring search on f_url.
        sUriMatcher.addURI(BasicContract.getAuthority(), "files" + "/" + "filter" + "/*", UID_FILE_FILTER);
        // One files row by _id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "files" + "/#", UID_FILE_ITEM);

        /**
         * Module
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "mod", UID_MODULE);
        // Every mod row, filtered only by the caller.
        sUriMatcher.addURI(BasicContract.getAuthority(), "mod" + "/" + "all", UID_MODULE_ALL);
        // Bookmarked modules at any level.
        sUriMatcher.addURI(BasicContract.getAuthority(), "mod" + "/" + "bookmark", UID_MODULE_BOOKMARK);
        // Visible children of one md_parent_id.
        sUriMatcher.addURI(BasicContract.getAuthority(), "mod" + "/" + "parent" + "/#", UID_MODULE_PARENT);
        // The modl path is sorted by mdl_lang_iso.
        sUriMatcher.addURI(BasicContract.getAuthority(), "modl", UID_LANGUAGE);
        // The text is a module name, looked up in mod to find its modp rows.
        sUriMatcher.addURI(BasicContract.getAuthority(), "modp" + "/" + "status" + "/*", UID_MODULE_PERM_STATUS);

        /**
         * Fan Motor
         */
        sUriMatcher.addURI(BasicContract.getAuthority(), "fm", UID_FAN_MOTOR);
        // "parent" is a literal segment, kept apart from fm/#.
        sUriMatcher.addURI(BasicContract.getAuthority(), "fm" + "/" + "parent" + "/#", UID_FAN_MOTOR_PARENT);
        // Substring search on fm_name.
        sUriMatcher.addURI(BasicContract.getAuthority(), "fm"
            .concat("/")
            .concat("filter")
            .concat("/")
            .concat("cat")
            .concat("/*"), UID_FAN_MOTOR_FILTER);
        // Prefix search on fmm name or tag across every parent.
        sUriMatcher.addURI(BasicContract.getAuthority(), "fm"
            .concat("/")
            .concat("filter")
            .concat("/")
            .concat("model")
            .concat("/*"), UID_FAN_MOTOR_FILTER_MODEL);
        // The numeric segment is the _fm_id whose fmm rows are listed.
        sUriMatcher.addURI(BasicContract.getAuthority(), "fm".concat("/#"), UID_FAN_MOTOR_MODEL);
        // Index 1 of this pattern is the parent id read by its branch.
        sUriMatcher.addURI(BasicContract.getAuthority(), "fm".concat("/#")
                .concat("/")
                .concat("filter")
                .concat("/")
                .concat("model")
                .concat("/*"),
            UID_FAN_MOTOR_MODEL_FILTER);
        // A different root, fmm, holds the model item so it does not collide with fm/#.
        sUriMatcher.addURI(BasicContract.getAuthority(), "fmm".concat("/#"), UID_FAN_MOTOR_MODEL_ITEM);

    }
}
