/*
 * Builds the names a caller needs to query the app's content provider: each nested class stands
 * for one table or list and holds its table name, column names, a default ORDER BY text and static
 * builders for content URIs. Every builder starts from the base URI returned by getAuthorityUri(),
 * inherited from BasicContract, except ChillerEffCalcInfo, which parses a fixed authority of its
 * own. The builder then adds a fixed segment for the table and, for narrowed lists, a marker
 * segment from the URN_PATH constants followed by an id, level, state or encoded keyword. The
 * classes hold no state and are used only through their constants and static methods. The URI
 * segment is not always the TABLE_NAME, so the two are changed separately.
 */
package com.priritec.peldarel.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.priritec.common.provider.BasicContract;
import com.priritec.peldarel.model.AppliedErrorCodeActionColumns;
import com.priritec.peldarel.model.AppliedErrorCodeCatColumns;
import com.priritec.peldarel.model.AppliedErrorCodeColumns;
import com.priritec.peldarel.model.AppliedProjectListingColumns;
import com.priritec.peldarel.model.AppliedProjectSysTypeColumns;
import com.priritec.peldarel.model.ChillerEffCalcInfoEntityColumns;
import com.priritec.peldarel.model.ControlCardInfoAdapterColumns;
import com.priritec.peldarel.model.ControlCardInfoFcuColumns;
import com.priritec.peldarel.model.ControlCardInfoModelAppColumns;
import com.priritec.peldarel.model.ControlCardInfoModelColumns;
import com.priritec.peldarel.model.ControlCardInfoModelFeatureColumns;
import com.priritec.peldarel.model.CourseEquipColumns;
import com.priritec.peldarel.model.EmployeeDocumentCatColumns;
import com.priritec.peldarel.model.EmployeeDocumentColumns;
import com.priritec.peldarel.model.ErrorCodeHelpDocColumns;
import com.priritec.peldarel.model.ErrorCodeHelpDocListColumns;
import com.priritec.peldarel.model.FanMotorColumns;
import com.priritec.peldarel.model.FanMotorModelColumns;
import com.priritec.peldarel.model.FanMotorModelListColumns;
import com.priritec.peldarel.model.FaqListColumns;
import com.priritec.peldarel.model.FieldSettingsColumns;
import com.priritec.peldarel.model.LastServiceReqColumns;
import com.priritec.peldarel.model.LastSparePartColumns;
import com.priritec.peldarel.model.PressureTransducerInfoColumns;
import com.priritec.peldarel.model.PressureTransducerInfoValueColumns;
import com.priritec.peldarel.model.RefrigerantGasInfoColumns;
import com.priritec.peldarel.model.RefrigerantGasInfoValueColumns;
import com.priritec.peldarel.model.SupplierDirColumns;
import com.priritec.peldarel.model.ThermistorInfoColumns;
import com.priritec.peldarel.model.ThermistorInfoValueColumns;

/**
 * Contract of the Peldarel content provider: table columns, sort orders and
 * content URIs.
 */
public class PeldarelContract extends BasicContract {

	/**
	 * URI path segments
	 */
	public static final String URN_PATH_ALL = "all";
	/**
	 * These are the marker segments placed after a table's own segment and before a value, as
	 * filter in doc_c/filter/<keyword>. A marker is often followed by a second marker, as in
	 * sp/filter/part/<partno> or fm/filter/cat/<keyword>, so a marker's meaning depends on the
	 * segments around it in each class.
	 */
	public static final String URN_PATH_BOOKMARK = "bookmark";
	public static final String URN_PATH_STATUS = "status";
	public static final String URN_PATH_CART = "cart";
	public static final String URN_PATH_LEVEL = "level";
	public static final String URN_PATH_PARENT = "parent";
	/**
	 * PressureInfo.buildFilteredUri writes "filter" as a literal instead of this constant, so
	 * changing the value here would not change that URI.
	 */
	public static final String URN_PATH_FILTER = "filter";
	public static final String URN_PATH_APP = "app";
	public static final String URN_PATH_MODEL = "model";
	public static final String URN_PATH_STATES = "states";
	public static final String URN_PATH_STATE = "state";
	public static final String URN_PATH_DATE = "date";
	public static final String URN_PATH_EQUIP = "equip";
	public static final String URN_PATH_PART = "part";
	public static final String URN_PATH_DESC = "desc";
	public static final String URN_PATH_QUESTION = "question";
	/**
	 * FanMotor, SysComp and TechSpec write "cat" as a literal in several builders instead of this
	 * constant, so a new value here would leave those paths as they are while
	 * ModelSparePart.buildCatUri changes.
	 */
	public static final String URN_PATH_CAT = "cat";
	public static final String URN_PATH_ANSWER = "answer";

	/**
	 * The table name doubles as the URI segment here, so buildUri gives <authority>/files and the
	 * builders below extend that path.
	 */
	public static class File implements BaseColumns {
		public static final String TABLE_NAME = "files";
		/*
		 * The **_data** column contains as string for accessing the file e.g. a
		 * filepath or a URI.
		 * 
		 * The **_data** column, without an additional path verification step,
		 * it should not be used to open files.
		 * 
		 * Not all URI schemes map onto file paths e.g. 'http:' URIs.
		 */
		public static final String _DATA = "_data";
		public static final String COL_IS_DOWNLOADED_B = "f_download";
		public static final String COL_URL = "f_url";
		public static final String COL_RETRY = "f_retry";

		public static final String DEFAULT_SORT_ORDER = "udate ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}

		/**
		 * Gives files/filter/<keyword>. A keyword with a space, "a b", ends the path as
		 * filter/a%20b, because Uri.encode escapes every character outside letters, digits and
		 * _-!.~'()*.
		 */
		public static Uri buildFilterUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			// Uri.withAppendedPath takes its segment as already encoded, unlike appendPath
			// above, which encodes, so the keyword is encoded here first. Unencoded, a keyword
			// holding '/' would become several segments: "a/b" would give files/filter/a/b, and
			// a '%' would be read as the start of an escape. Every keyword, name, desc, partno
			// and state name added with withAppendedPath elsewhere in this class is encoded
			// the same way.
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		/**
		 * The id is written as plain decimal text by Long.toString: 42 gives files/42, and a
		 * negative id keeps its sign, so -1 gives files/-1.
		 */
		public static Uri buildItemUri(long id) {
			return Uri.withAppendedPath(buildUri(), Long.toString(id));
		}
	}

	/**
	 * The table name and the URI segment are both "dw", so buildUri gives <authority>/dw with no
	 * list or item variants.
	 */
	public static class DomesticWarranty implements BaseColumns {
		public static final String TABLE_NAME = "dw";

		public static final String COL_PATH = "bw_path";

		public static final String DEFAULT_SORT_ORDER = "cdate ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}
	}

	/**
	 * Like DomesticWarranty, with "cw" as both table name and URI segment and a single list URI.
	 */
	public static class CommercialWarranty implements BaseColumns {
		public static final String TABLE_NAME = "cw";

		public static final String COL_PATH = "cw_path";

		public static final String DEFAULT_SORT_ORDER = "cdate ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}
	}

	/**
	 * Warranty rows listed by name; buildFilterUri narrows the same list by an encoded name.
	 */
	public static class BlanketWarranty implements BaseColumns {
		public static final String TABLE_NAME = "bw";

		public static final String COL_NAME = "bw_name";
		public static final String COL_ADDR = "bw_addr";
		public static final String COL_GEN_EXPIRY = "bw_gen_expire";
		public static final String COL_COMP_EXPIRY = "bw_comp_expire";

		/**
		 * Gives "bw_name ASC", so rows come back alphabetically by name unless a caller passes its
		 * own order.
		 */
		public static final String DEFAULT_SORT_ORDER = COL_NAME + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}

		/**
		 * Gives bw/filter/<name>. Encoding keeps a name such as "A/B" as the single segment A%2FB
		 * instead of splitting it into two.
		 */
		public static Uri buildFilterUri(String name) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			return Uri.withAppendedPath(uri, Uri.encode(name));
		}
	}

	/**
	 * The table name is eq_tnc but the URI segment is ew, so a URI for this table cannot be
	 * derived from TABLE_NAME.
	 */
	public static class EquipWarranty implements BaseColumns {
		public static final String TABLE_NAME = "eq_tnc";

		public static final String COL_CONTENT = "ew_content";

		public static final String DEFAULT_SORT_ORDER = COL_CONTENT + " ASC";

		/**
		 * The segment is written as a literal, not taken from TABLE_NAME, so renaming either one
		 * leaves the other unchanged.
		 */
		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "ew");
		}
	}

	/**
	 * Spare parts with four filter variants that share sp/filter and differ in the segment after
	 * it, plus a cart list. The provider therefore has to read the second marker to know which
	 * column a keyword targets.
	 */
	public static class SpareParts implements BaseColumns {
		public static final String TABLE_NAME = "sp";

		/*
		 * column follows field from table
		 */
		public static final String COL_COMP_LIST = "sp_comp_list";
		public static final String COL_PART_NO = "sp_part_no";
		public static final String COL_DESC = "sp_desc";
		public static final String COL_PRICE = "sp_price";
		public static final String COL_STOCK = "sp_stock";

		/**
		 * Gives "sp_part_no ASC", so part numbers sort as text: "100" comes before "20" because
		 * the comparison goes character by character.
		 */
		public static final String DEFAULT_SORT_ORDER = COL_PART_NO + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}

		/**
		 * Gives sp/filter/all/<keyword>. The "all" segment is a literal equal to URN_PATH_ALL, so
		 * the two must be changed together if the path shape is meant to stay the same.
		 */
		public static Uri buildFilteredUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).appendPath("all")
					.build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		/**
		 * Gives sp/filter/part/<partno>, which is the same shape as the keyword variants but with
		 * the part marker, so only that middle segment tells this search apart.
		 */
		public static Uri buildFilteredPartUri(String partno) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER)
					.appendPath(URN_PATH_PART).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(partno));
			return uri;
		}

		/**
		 * Gives sp/filter/model/<modelName>. The model marker is the same one FanMotor, TechSpec
		 * and SysComp use for their own model searches, but it is resolved under the sp segment
		 * here.
		 */
		public static Uri buildFilteredModelUri(String modelName) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER)
					.appendPath(URN_PATH_MODEL).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(modelName));
			return uri;
		}

		/**
		 * Gives sp/filter/desc/<desc>, the description search. An empty desc still goes through
		 * Uri.encode, which returns it unchanged.
		 */
		public static Uri buildFilteredDescUri(String desc) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER)
					.appendPath(URN_PATH_DESC).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(desc));
			return uri;
		}

		/**
		 * Gives sp/cart with no value segment, so the cart is one fixed list and not filtered by
		 * anything in the URI.
		 */
		public static Uri buildCartUri() {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_CART).build();
			return uri;
		}
	}

	/**
	 * Shares the table name "spc" with SparePartsComp below, so both constants address one table;
	 * this class adds no columns or URIs of its own.
	 */
	public static class SparePartCompList implements BaseColumns {
		public static final String TABLE_NAME = "spc";
	}

	/**
	 * Declares only a table name and one country column; no URI builder exists for it here.
	 */
	public static class SparePartList implements BaseColumns {
		public static final String TABLE_NAME = "spl";
		/*
		 * column follows field from table
		 */
		public static final String COL_CNTRY_ISO = "spl_cntry_iso";
	}

	/**
	 * Same table as SparePartCompList, with a model name column and the sort order on it.
	 */
	public static class SparePartsComp implements BaseColumns {
		public static final String TABLE_NAME = "spc";
		/*
		 * column follows field from table
		 */
		public static final String COL_MODEL_NAME = "spc_model_name";

		public static final String DEFAULT_SORT_ORDER = COL_MODEL_NAME + " ASC";
	}

	/**
	 * A tree of spare part categories: a row points to its parent through COL_PARENT_ID and
	 * records its depth in COL_LEVEL_ID, and buildParentUri lists the children of one parent.
	 */
	public static class ModelSparePartCat implements BaseColumns {
		public static final String TABLE_NAME = "mspc";

		public static final String COL_MSPC_ID = "mspc_id";
		public static final String COL_NAME = "mspc_name";
		public static final String COL_PARENT_ID = "mspc_parent_id";
		public static final String COL_LEVEL_ID = "mspc_level";
		public static final String COL_ORDER_ID = "mspc_pos";

		/**
		 * The cast sorts stored positions as numbers. With positions "9" and "10", plain text
		 * order would put "10" first, while CAST(mspc_pos as INTEGER) gives 9 then 10. The space
		 * before the parenthesis does not change the SQL.
		 */
		public static final String DEFAULT_SORT_ORDER = "CAST (" + COL_ORDER_ID
				+ " as INTEGER) ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}

		/**
		 * Gives mspc/parent/<parentId>. String.valueOf on a long gives the same text as
		 * Long.toString, so 5 gives mspc/parent/5.
		 */
		public static Uri buildParentUri(long parentId) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_PARENT).build();
			return Uri.withAppendedPath(uri, String.valueOf(parentId));
		}

		/**
		 * Gives mspc/filter/<keyword>, a search over the whole category tree, not limited to one
		 * parent.
		 */
		public static Uri buildFilterUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}
	}

	/**
	 * Parts that belong to a ModelSparePartCat, linked through COL_CAT_ID, with indoor and outdoor
	 * flags and a type column.
	 */
	public static class ModelSparePart implements BaseColumns {
		public static final String TABLE_NAME = "msp";

		public static final String COL_MSP_ID = "msp_id";
		public static final String COL_CAT_ID = "msp_cat_id";
		public static final String COL_NAME = "msp_name";
		public static final String COL_DESC = "msp_desc";
		public static final String COL_PRICE = "msp_price";
		public static final String COL_TYPE = "msp_type";
		public static final String COL_INDOOR = "msp_indoor";
		public static final String COL_OUTDOOR = "msp_outdoor";

		public static final String DEFAULT_SORT_ORDER = COL_NAME + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}

		/**
		 * Gives msp/cat/<catId>, which lists the parts under one category; this is the only place
		 * in the class that uses URN_PATH_CAT.
		 */
		public static Uri buildCatUri(long catId) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_CAT).build();
			return Uri.withAppendedPath(uri, String.valueOf(catId));
		}

		/**
		 * Gives msp/filter/<keyword>, with no second marker, unlike the name and desc searches
		 * below.
		 */
		public static Uri buildFilterUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		/**
		 * The name search reuses the part marker, so msp/filter/part/<name> is the name query for
		 * this table even though the constant is named for part numbers.
		 */
		public static Uri buildFilterNameUri(String name) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER)
					.appendPath(URN_PATH_PART).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(name));
			return uri;
		}

		/**
		 * Gives msp/filter/desc/<desc>. Only the desc marker tells it apart from the name search
		 * above.
		 */
		public static Uri buildFilterDescUri(String desc) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER)
					.appendPath(URN_PATH_DESC).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(desc));
			return uri;
		}
	}

	/**
	 * The table name is "pressure" but the URI segment is "ps", so the two are separate strings
	 * and neither is built from the other.
	 */
	public static class PressureInfo implements BaseColumns {
		public static final String TABLE_NAME = "pressure";
		public static final String COL_CAT_NAME = "ps_name";
		public static final String COL_DESC = "ps_desc";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "ps");
		}

		/**
		 * Gives ps/filter/<keyword>. The "filter" literal matches URN_PATH_FILTER today, but it is
		 * not tied to it.
		 */
		public static Uri buildFilteredUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath("filter").build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}
	}

	/**
	 * Branch directory whose URI segment "da" differs from its table name "da_dir". It offers a
	 * list, single rows and a states path under the same segment.
	 */
	public static class PeldarelDirectory implements BaseColumns {
		public static final String TABLE_NAME = "da_dir";

		public static final String COL_ID = "da_id";
		public static final String COL_NAME = "da_name";
		public static final String COL_TEL = "da_tel";
		public static final String COL_FAX = "da_fax";
		public static final String COL_EMAIL = "da_email";
		public static final String COL_ADDRESS = "da_address";
		public static final String COL_LAT = "da_lat";
		public static final String COL_LON = "da_lon";
		public static final String COL_OP_HOUR = "da_op_hr";

		public static final String DEFAULT_SORT_ORDER = COL_NAME + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "da");
		}

		/**
		 * Gives da/<id> for one directory row, e.g. 12 gives da/12.
		 */
		public static Uri buildItemUri(long id) {
			return Uri.withAppendedPath(buildUri(), Long.toString(id));
		}

		public static Uri buildStateItemUri(long id) {
			// Gives da/states/<id> under this class's own path. It is separate from
			// PeldarelStateDirectory, whose URIs start at das.
			return Uri.withAppendedPath(
					Uri.withAppendedPath(buildUri(), URN_PATH_STATES),
					Long.toString(id));
		}
	}

	/**
	 * A state-level directory reached under "das", a separate segment from PeldarelDirectory's
	 * "da", so its item URIs never collide with da/<id>.
	 */
	public static class PeldarelStateDirectory implements BaseColumns {
		public static final String TABLE_NAME = "da_state_dir";

		public static final String COL_STATE_ID = "das_state_id";
		public static final String COL_NAME = "das_state_name";
		public static final String COL_ADDR = "das_state_branch_address";
		public static final String COL_MAIN_OP_HOUR = "das_state_branch_main_line_operating_hours";
		public static final String COL_SVC_OP_HOUR = "das_state_branch_service_operating_hours";
		public static final String COL_WEBSITE = "das_state_branch_website";
		public static final String COL_LAT = "das_state_branch_latitude";
		public static final String COL_LON = "das_state_branch_longitude";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "das");
		}

		/**
		 * Gives das/<id>; the id is written in decimal, so 3 gives das/3.
		 */
		public static Uri buildItemUri(long id) {
			return Uri.withAppendedPath(buildUri(), Long.toString(id));
		}
	}

	/**
	 * Dealer directory under the segment "de", listed as a whole or one row at a time.
	 */
	public static class DealerDirectory implements BaseColumns {
		public static final String TABLE_NAME = "de_dir";

		public static final String COL_NAME = "de_name";
		public static final String COL_TEL = "de_tel";
		public static final String COL_FAX = "de_fax";
		public static final String COL_EMAIL = "de_email";
		public static final String COL_CATEOGORY = "de_cat";
		public static final String COL_ADDR = "de_addr";
		public static final String COL_WEBSITE = "de_website";

		/**
		 * Sorts only by category, so rows that share a category have no order set by this clause
		 * and can come back in any order.
		 */
		public static final String DEFAULT_SORT_ORDER = COL_CATEOGORY + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "de");
		}

		/**
		 * Gives de/<id> for one dealer row.
		 */
		public static Uri buildItemUri(long id) {
			return Uri.withAppendedPath(buildUri(), Long.toString(id));
		}
	}

	/**
	 * Same layout as DealerDirectory with the "re" segment and re_ prefixed columns.
	 */
	public static class RegionalDirectory implements BaseColumns {
		public static final String TABLE_NAME = "re_dir";

		public static final String COL_NAME = "re_name";
		public static final String COL_TEL = "re_tel";
		public static final String COL_FAX = "re_fax";
		public static final String COL_EMAIL = "re_email";
		public static final String COL_CATEOGORY = "re_cat";
		public static final String COL_ADDR = "re_addr";
		public static final String COL_WEBSITE = "re_website";

		/**
		 * Like the dealer list, ordering is by category alone, with ties left unordered.
		 */
		public static final String DEFAULT_SORT_ORDER = COL_CATEOGORY + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "re");
		}

		public static Uri buildItemUri(long id) {
			return Uri.withAppendedPath(buildUri(), Long.toString(id));
		}
	}

	/**
	 * Document files that hang under a DocumentCat node through COL_CAT_ID. They can be listed per
	 * parent, searched within a parent or fetched by row id.
	 */
	public static class Document implements BaseColumns {
		public static final String TABLE_NAME = "doc_f";

		public static final String COL_CAT_ID = "d_cat_id";
		public static final String COL_NAME = "d_name";
		public static final String COL_SUBTITLE = "d_subtitle";
		public static final String COL_PATH = "d_path";
		public static final String COL_CREATION_DATE = "d_creation_date";
		public static final String COL_DOC_ID = "d_id";
		public static final String COL_THUMBNAIL = "d_thumbnail";
		public static final String COL_ISO_CODE = "iso";

		/**
		 * Gives "d_creation_date ASC,d_name ASC": oldest first, and documents created at the same
		 * time are ordered by name.
		 */
		public static final String DEFAULT_SORT_ORDER = COL_CREATION_DATE
				+ " ASC" + "," + COL_NAME + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}

		/**
		 * Gives doc_f/parent/<parentId>, e.g. 7 gives doc_f/parent/7. The literal parent segment
		 * keeps it apart from the item path doc_f/<id>.
		 */
		public static Uri buildParentUri(long parentId) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_PARENT).build();
			return Uri.withAppendedPath(uri, Long.toString(parentId));
		}

		/**
		 * Builds on buildParentUri and then adds the filter segment and the keyword: parent 7 with
		 * "a b" gives doc_f/parent/7/filter/a%20b.
		 */
		public static Uri buildParentFilterUri(long parentId, String keyword) {
			Uri uri = buildParentUri(parentId);
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		/**
		 * Gives doc_f/<id>, a single document row.
		 */
		public static Uri buildItemUri(long id) {
			return Uri.withAppendedPath(buildUri(), Long.toString(id));
		}
	}

	/**
	 * Document category tree: each node has a parent id, a level and a position. Lists come by
	 * parent, by level, or by keyword, alone or combined.
	 */
	public static class DocumentCat implements BaseColumns {
		public static final String TABLE_NAME = "doc_c";

		public static final String COL_TITLE = "dc_title";
		public static final String COL_PARENT_ID = "dc_parent_id";
		public static final String COL_LEVEL = "dc_level";
		public static final String COL_POSITION = "dc_pos";
		public static final String COL_DC_ID = "dc_id";
		public static final String COL_ISO_CODE = "iso";

		/**
		 * Orders by dc_pos with no cast, so the stored values are compared as they are.
		 */
		public static final String DEFAULT_SORT_ORDER = COL_POSITION + " ASC";

		/**
		 * Private, so callers never get the bare doc_c URI. Every public builder adds a parent,
		 * level or filter segment after it.
		 */
		private static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}

		/**
		 * Gives doc_c/parent/<parentId>, the direct children of one node.
		 */
		public static Uri buildParentUri(long parentId) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_PARENT).build();
			return Uri.withAppendedPath(uri, Long.toString(parentId));
		}

		/**
		 * Gives doc_c/parent/<parentId>/filter/<keyword>; parent 3 with "x/y" ends in
		 * filter/x%2Fy.
		 */
		public static Uri buildParentFilterUri(long parentId, String keyword) {
			Uri uri = buildParentUri(parentId);
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		/**
		 * Gives doc_c/level/<level>; level 1 gives doc_c/level/1.
		 */
		public static Uri buildLevelUri(long level) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_LEVEL).build();
			return Uri.withAppendedPath(uri, Long.toString(level));
		}

		/**
		 * Builds the whole path in one builder chain. The level goes through appendPath as decimal
		 * text, and Long.toString only yields digits and a sign, so encoding leaves it unchanged.
		 * Level 2 with "k" gives doc_c/level/2/filter/k, the same as buildLevelUri plus a filter.
		 */
		public static Uri buildLevelFilterUri(long level, String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_LEVEL)
					.appendPath(Long.toString(level)).appendPath(URN_PATH_FILTER)
					.build();
			return Uri.withAppendedPath(uri, Uri.encode(keyword));
		}

		/**
		 * Gives doc_c/filter/<keyword>, a search over the whole tree.
		 */
		public static Uri buildFilterUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}
	}

	/**
	 * Same layout as Document, under pdoc_f with pd_ prefixed columns.
	 */
	public static class PublicDocument implements BaseColumns {
		public static final String TABLE_NAME = "pdoc_f";

		public static final String COL_CAT_ID = "pd_cat_id";
		public static final String COL_NAME = "pd_name";
		public static final String COL_SUBTITLE = "pd_subtitle";
		public static final String COL_PATH = "pd_path";
		public static final String COL_CREATION_DATE = "pd_creation_date";
		public static final String COL_DOC_ID = "pd_id";
		public static final String COL_THUMBNAIL = "pd_thumbnail";

		/**
		 * Sorts by creation date only. Unlike Document, it does not break ties by name.
		 */
		public static final String DEFAULT_SORT_ORDER = COL_CREATION_DATE
				+ " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}

		/**
		 * Gives pdoc_f/parent/<parentId>.
		 */
		public static Uri buildParentUri(long parentId) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_PARENT).build();
			return Uri.withAppendedPath(uri, Long.toString(parentId));
		}

		/**
		 * Gives pdoc_f/parent/<parentId>/filter/<keyword>, with the keyword encoded.
		 */
		public static Uri buildParentFilterUri(long parentId, String keyword) {
			Uri uri = buildParentUri(parentId);
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		public static Uri buildItemUri(long id) {
			return Uri.withAppendedPath(buildUri(), Long.toString(id));
		}
	}

	/**
	 * Mirrors DocumentCat under pdoc_c, with a private base URI and the same parent, level and
	 * filter shapes.
	 */
	public static class PublicDocumentCat implements BaseColumns {
		public static final String TABLE_NAME = "pdoc_c";

		public static final String COL_TITLE = "pdc_title";
		public static final String COL_PARENT_ID = "pdc_parent_id";
		public static final String COL_LEVEL = "pdc_level";
		public static final String COL_POSITION = "pdc_pos";
		public static final String COL_DOC_CAT_ID = "pdc_id";
		public static final String COL_ISO_CODE = "iso";

		public static final String DEFAULT_SORT_ORDER = COL_POSITION + " ASC";

		/**
		 * Private for the same reason as DocumentCat's: each public URI carries a marker segment.
		 */
		private static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}

		public static Uri buildParentUri(long parentId) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_PARENT).build();
			return Uri.withAppendedPath(uri, Long.toString(parentId));
		}

		public static Uri buildParentFilterUri(long parentId, String keyword) {
			Uri uri = buildParentUri(parentId);
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		public static Uri buildLevelUri(long level) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_LEVEL).build();
			return Uri.withAppendedPath(uri, Long.toString(level));
		}

		/**
		 * Gives pdoc_c/level/<level>/filter/<keyword> from a single builder chain.
		 */
		public static Uri buildLevelFilterUri(long level, String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_LEVEL)
					.appendPath(Long.toString(level)).appendPath(URN_PATH_FILTER)
					.build();
			return Uri.withAppendedPath(uri, Uri.encode(keyword));
		}

		public static Uri buildFilterUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}
	}

	/**
	 * Column names come from EmployeeDocumentColumns. The URI segment edoc_f is a literal here.
	 */
	public static class EmployeeDocument implements EmployeeDocumentColumns {
		public static final String COL_ISO_CODE = "iso";

		/**
		 * The column names are literals, not constants, so they have to be kept in step by hand
		 * with the columns interface. Rows sort by creation date, then by name.
		 */
		public static final String DEFAULT_SORT_ORDER = "ed_creation_date ASC,ed_name ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "edoc_f");
		}

		/**
		 * Gives edoc_f/parent/<parentId>.
		 */
		public static Uri buildParentUri(long parentId) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_PARENT).build();
			return Uri.withAppendedPath(uri, Long.toString(parentId));
		}

		/**
		 * Gives edoc_f/parent/<parentId>/filter/<keyword>.
		 */
		public static Uri buildParentFilterUri(long parentId, String keyword) {
			Uri uri = buildParentUri(parentId);
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		/**
		 * Gives edoc_f/<id> for one employee document.
		 */
		public static Uri buildItemUri(long id) {
			return Uri.withAppendedPath(buildUri(), Long.toString(id));
		}
	}

	/**
	 * Employee document categories, with the same parent, level and filter shapes as DocumentCat,
	 * under edoc_c with a public base URI.
	 */
	public static class EmployeeDocumentCat implements
			EmployeeDocumentCatColumns {
		public static final String COL_ISO_CODE = "iso";

		/**
		 * Casts edc_pos to a number, so "2" sorts before "11", where plain text order would put
		 * "11" first.
		 */
		public static final String DEFAULT_SORT_ORDER = "CAST(edc_pos AS INTEGER) ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "edoc_c");
		}

		public static Uri buildParentUri(long parentId) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_PARENT).build();
			return Uri.withAppendedPath(uri, Long.toString(parentId));
		}

		public static Uri buildParentFilterUri(long parentId, String keyword) {
			Uri uri = buildParentUri(parentId);
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		public static Uri buildLevelUri(long level) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_LEVEL).build();
			return Uri.withAppendedPath(uri, Long.toString(level));
		}

		/**
		 * Gives edoc_c/level/<level>/filter/<keyword> from one builder chain.
		 */
		public static Uri buildLevelFilterUri(long level, String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_LEVEL)
					.appendPath(Long.toString(level)).appendPath(URN_PATH_FILTER)
					.build();
			return Uri.withAppendedPath(uri, Uri.encode(keyword));
		}

		public static Uri buildFilterUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}
	}

	/**
	 * Language rows, with the "modl" table name used as the URI segment too; COL_DEF is the column
	 * that marks the default row.
	 */
	public static class Language implements BaseColumns {
		public static final String TABLE_NAME = "modl";

		public static final String COL_LANG_ISO = "mdl_lang_iso";
		public static final String COL_DEF = "mdl_default";

		public static final String DEFAULT_SORT_ORDER = COL_LANG_ISO + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}
	}

	/**
	 * Measurement systems, with "measure" as both table name and segment and a default flag
	 * column.
	 */
	public static class Measure implements BaseColumns {
		public static final String TABLE_NAME = "measure";

		public static final String COL_MEASUREMENT = "msr_measure_sys";
		public static final String COL_DEFAULT = "msr_default";

		public static final String DEFAULT_SORT_ORDER = COL_MEASUREMENT + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}
	}

	/**
	 * Links, ordered by COL_ORDER and reachable only through one list URI.
	 */
	public static class UsefulLink implements BaseColumns {
		public static final String TABLE_NAME = "links";

		public static final String COL_TITLE = "ln_title";
		public static final String COL_DESC = "ln_desc";
		public static final String COL_ORDER = "ln_order_id";
		public static final String COL_URL = "ln_url";

		public static final String DEFAULT_SORT_ORDER = COL_ORDER + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}
	}

	/**
	 * Module tree: rows point to a parent through COL_PARENT_ID. The builders give the whole set,
	 * bookmarked modules, or the children of one module.
	 */
	public static class Module implements BaseColumns {
		public static final String TABLE_NAME = "mod";

		public static final String COL_MOD_ID = "md_id";
		public static final String COL_PARENT_ID = "md_parent_id";
		public static final String COL_NAME = "md_name";
		public static final String COL_SHORT_NAME = "md_short_name";
		public static final String COL_DISPLAY_NAME = "md_disp_name";
		public static final String COL_MARKED = "md_marked";
		public static final String COL_ICON_URL = "md_icon_url";
		public static final String COL_ACCESS = "md_access";
		public static final String COL_ORDER_ID = "md_order_id";
		public static final String COL_LEVEL = "md_level";

		/**
		 * Numeric order first, display name to break ties: order ids "2","10","2" with names B, A,
		 * A come out A(2), B(2), A(10).
		 */
		public static final String DEFAULT_SORT_ORDER = "CAST(" + COL_ORDER_ID
				+ " AS INTEGER) ASC, " + COL_DISPLAY_NAME + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}

		/**
		 * Gives mod/all.
		 */
		public static Uri buildAllUri() {
			return Uri.withAppendedPath(buildUri(), URN_PATH_ALL);
		}

		/**
		 * Gives mod/bookmark.
		 */
		public static Uri buildBookmarkUri() {
			return Uri.withAppendedPath(buildUri(), URN_PATH_BOOKMARK);
		}

		/**
		 * Gives mod/parent/<modParentId>, e.g. 0 gives mod/parent/0.
		 */
		public static Uri buildChildUri(long modParentId) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_PARENT).build();
			return Uri.withAppendedPath(uri, Long.toString(modParentId));
		}
	}

	/**
	 * Permission rows per module, with a request date and a status.
	 */
	public static class ModulePermission implements BaseColumns {
		public static final String TABLE_NAME = "modp";

		public static final String COL_MOD_ID = "mdp_mod_id";
		public static final String COL_STATUS = "mdp_status";
		public static final String COL_REQ_DATE = "mdp_req_date";

		public static final String DEFAULT_SORT_ORDER = COL_MOD_ID + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}

		/**
		 * The table name is added again as a segment after the status marker: status "X" gives
		 * modp/status/modp/X. appendPath encodes status, so a status holding '/' stays one
		 * segment.
		 */
		public static Uri buildStatusUri(String status) {
			Uri uri;
			uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_STATUS)
					.appendPath(TABLE_NAME).appendPath(status).build();
			return uri;
		}
	}

	/**
	 * Settings, ordered by COL_ORDER_ID and reachable through one list URI.
	 */
	public static class Setting implements BaseColumns {
		public static final String TABLE_NAME = "setting";

		public static final String COL_NAME = "sett_name";
		public static final String COL_DISPLAY_NAME = "sett_disp_name";
		public static final String COL_ORDER_ID = "sett_order_id";
		public static final String COL_ACCESS = "sett_access";

		public static final String DEFAULT_SORT_ORDER = COL_ORDER_ID + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}
	}

	/**
	 * Messages under the "m" segment, listed as a whole or by row.
	 */
	public static class Message implements BaseColumns {
		public static final String TABLE_NAME = "msg";

		public static final String COL_M_ID = "m_id";
		public static final String COL_TITLE = "m_notify_title";
		public static final String COL_MSG = "m_msg";
		public static final String COL_CREATION_DATE = "m_cdate";

		/**
		 * Gives "m_cdate DESC", so the largest creation value comes first.
		 */
		public static final String DEFAULT_SORT_ORDER = COL_CREATION_DATE
				+ " DESC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "m");
		}

		/**
		 * Gives m/<id> for one message.
		 */
		public static Uri buildItemUri(long id) {
			return Uri.withAppendedPath(buildUri(), Long.toString(id));
		}
	}

	/**
	 * Courses under the "c" segment. Besides single rows, lists come by state or by the equipment
	 * numbers a course relates to.
	 */
	public static class Course implements BaseColumns {
		public static final String TABLE_NAME = "course";

		/*
		 * column follows field from table
		 */
		public static final String COL_COURSE_ID = "c_id";
		public static final String COL_COURSE_EQUIP = "c_course_rel_equip";
		public static final String COL_EQUIP_NO = "c_equip_no";
		public static final String COL_COURSE_STATE = "c_state";
		public static final String COL_CODE = "c_code";
		public static final String COL_NAME = "c_name";
		public static final String COL_DETAILS = "c_details";
		public static final String COL_VENUE = "c_venue";
		public static final String COL_DURATION = "c_duration";
		public static final String COL_PUBLISH_UNTIL = "c_publish_til";
		public static final String COL_WEBLINK = "c_weblink";
		public static final String COL_VIDEO = "c_video_link";
		public static final String COL_FEE = "c_fee";

		/**
		 * Sorts by state alone, so courses in the same state have no order from this clause.
		 */
		public static final String DEFAULT_SORT_ORDER = COL_COURSE_STATE
				+ " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "c");
		}

		/**
		 * Gives c/<id>.
		 */
		public static Uri buildItemUri(long id) {
			return Uri.withAppendedPath(buildUri(), Long.toString(id));
		}

		/**
		 * "state_list" is a literal with no URN constant, so it stays apart from c/states below.
		 */
		public static Uri buildUriByStateList() {
			return Uri.withAppendedPath(buildUri(), "state_list");
		}

		/**
		 * Gives c/states, the base that buildUriByStateName extends.
		 */
		public static Uri buildUriByStates() {
			return Uri.withAppendedPath(buildUri(), URN_PATH_STATES);
		}

		/**
		 * Several equipment numbers travel in one encoded segment: "12,15" becomes
		 * c/equip/12%2C15, since Uri.encode escapes the comma.
		 */
		public static Uri buildUriByEquipNo(String equipNos) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_EQUIP).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(equipNos));
			return uri;
		}

		/**
		 * Without an argument the URI ends at c/equip, with no equipment value.
		 */
		public static Uri buildUriByEquipNo() {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_EQUIP).build();
			return uri;
		}

		public static Uri buildUriByStateName(String stateName) {
			// Gives c/states/<stateName>, with the name encoded as one segment.
			Uri uri = buildUriByStates();
			uri = Uri.withAppendedPath(uri, Uri.encode(stateName));
			return uri;
		}
	}

	/**
	 * Gets its columns from CourseEquipColumns and declares no table name here. Its URI segment is
	 * course_equip.
	 */
	public static class CourseEquip implements CourseEquipColumns {
		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "course_equip");
		}
	}

	/**
	 * Dated availability rows for courses, linked through COL_COURSE_ID.
	 */
	public static class CourseAvailable implements BaseColumns {
		public static final String TABLE_NAME = "course_avail";

		/*
		 * column follows field from table
		 */
		public static final String COL_DATE = "ca_date";
		public static final String COL_STATUS = "ca_status";
		/**
		 * The column is "_c_id", a different string from Course.COL_COURSE_ID ("c_id"), so the two
		 * constants cannot be swapped.
		 */
		public static final String COL_COURSE_ID = "_c_id";

		public static final String DEFAULT_SORT_ORDER = COL_DATE + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), TABLE_NAME);
		}

		/**
		 * Gives course_avail/state/<status>. appendPath encodes the status, so a value holding a
		 * space becomes %20 inside one segment.
		 */
		public static Uri buildStateUri(String status) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_STATE).appendPath(status)
					.build();
			return uri;
		}

		/**
		 * Takes a course id, not a row id, and places it where other classes put the row id: 4
		 * gives course_avail/4.
		 */
		public static Uri buildItemUri(long cId) {
			return Uri.withAppendedPath(buildUri(), Long.toString(cId));
		}

		/**
		 * Gives course_avail/date/<date>. A date text holding '/' stays one segment, because
		 * appendPath encodes it as %2F.
		 */
		public static Uri buildDate(String date) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_DATE).appendPath(date)
					.build();
			return uri;
		}
	}

	/**
	 * Field service request by user
	 */
	public static class LastServiceReq implements LastServiceReqColumns {
		/**
		 * Newest requests first, by the literal column lreq_creation_date.
		 */
		public static final String DEFAULT_SORT_ORDER = "lreq_creation_date DESC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "last_req");
		}
	}

	/**
	 * Spare part quote by user
	 */
	public static class LastSparePartQuote implements LastSparePartColumns {
		/**
		 * Quotes are listed in ascending lqt_id order.
		 */
		public static final String DEFAULT_SORT_ORDER = "lqt_id ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "last_quote");
		}
	}

	/**
	 * Chiller efficiency calculated info
	 */
	public static class ChillerEffCalcInfo implements
			ChillerEffCalcInfoEntityColumns {
		/**
		 * Most recent calculation first, by ceci_ctime.
		 */
		public static final String DEFAULT_SORT_ORDER = "ceci_ctime DESC";

		/**
		 * Uses a fixed authority string instead of getAuthorityUri(), so these URIs go to
		 * whichever provider owns that authority, and a change to BasicContract's authority does
		 * not move them.
		 */
		public static Uri buildUri() {
			return Uri.withAppendedPath(
					Uri.parse("content://com.priritec.peldarel.content.ChillerProvider"),
					"cecinfo");
		}
	}

	/**
	 * Transducer rows; their values sit in PressureTransducerInfoValue under a separate URI.
	 */
	public static class PressureTransducerInfo implements
			PressureTransducerInfoColumns {
		/**
		 * Casts the order id so "3" comes before "12".
		 */
		public static final String DEFAULT_SORT_ORDER = "CAST(pti_order_id AS INTEGER) ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "ptinfo");
		}
	}

	public static class PressureTransducerInfoValue implements
			PressureTransducerInfoValueColumns {
		/**
		 * Values sort by the numeric cast of ptiv_vault_size. Under SQLite's CAST rules "1.5"
		 * becomes 1, so text with a fractional part ties with its whole-number part.
		 */
		public static final String DEFAULT_SORT_ORDER = "CAST(ptiv_vault_size AS INTEGER) ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "ptinfovalue");
		}
	}

	/**
	 * Gas rows, ordered by the numeric value of rgi_order, with their values in
	 * RefrigerantGasInfoValue.
	 */
	public static class RefrigerantGasInfo implements RefrigerantGasInfoColumns {
		public static final String DEFAULT_SORT_ORDER = "CAST(rgi_order AS INTEGER) ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "rgasinfo");
		}
	}

	public static class RefrigerantGasInfoValue implements
			RefrigerantGasInfoValueColumns {
		/**
		 * Rows are ordered by the numeric value of the pressure text. Under SQLite's CAST, "2.7"
		 * and "2.1" both become 2 and tie.
		 */
		public static final String DEFAULT_SORT_ORDER = "CAST(rgiv_pressure AS INTEGER) ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "rgasinfov");
		}
	}

	/**
	 * Fan motor tree under "fm". The sort constant is named DEFAULT_ORDER here, not
	 * DEFAULT_SORT_ORDER as in most classes.
	 */
	public static class FanMotor implements FanMotorColumns {
		public static final String DEFAULT_ORDER = "CAST(fm_order_id AS INTEGER) ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "fm");
		}

		/**
		 * Gives fm/filter/cat/<keyword>, a search over categories.
		 */
		public static Uri buildFilteredUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).appendPath("cat")
					.build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		/**
		 * Gives fm/filter/model/<keyword>, a search over models.
		 */
		public static Uri buildFilteredModelUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER)
					.appendPath(URN_PATH_MODEL).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		/**
		 * Gives fm/<id>.
		 */
		public static Uri buildItemUri(long id) {
			return Uri.withAppendedPath(buildUri(), Long.toString(id));
		}

		/**
		 * Gives fm/parent/<compId>, the children of one node.
		 */
		public static Uri buildChildUri(long compId) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_PARENT).build();
			return Uri.withAppendedPath(uri, String.valueOf(compId));
		}

		/**
		 * Starts from the item path, so the id sits where buildItemUri puts it: compId 8 with "x"
		 * gives fm/8/filter/model/x.
		 */
		public static Uri buildItemFilteredUri(long compId, String keyword) {
			Uri uri = buildItemUri(compId);
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER)
					.appendPath(URN_PATH_MODEL).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}
	}

	/**
	 * Fan motor models under the "fmm" segment, fetched by id only.
	 */
	public static class FanMotorModel implements FanMotorModelColumns {
		public static final String DEFAULT_ORDER = "fmm_name ASC";

		/**
		 * Gives fmm/<id>, built by appendPath on the authority and then withAppendedPath; 5 gives
		 * fmm/5.
		 */
		public static Uri buildItemUri(long id) {
			return Uri.withAppendedPath(getAuthorityUri().buildUpon()
					.appendPath("fmm").build(), Long.toString(id));
		}
	}

	/**
	 * Only an order is declared here, numeric by fmml_id, with no URI builder.
	 */
	public static class FanMotorModelList implements FanMotorModelListColumns {
		public static final String DEFAULT_ORDER = "CAST(fmml_id AS INTEGER) ASC";
	}

	/**
	 * Field settings under "fieldsett", sorted by title.
	 */
	public static class FieldSettings implements FieldSettingsColumns {
		public static final String DEFAULT_SORT_ORDER = "fst_title ASC";

		/**
		 * These are Strings, while TechSpecModel's model types are chars, so "O".equals('O') is
		 * false in Java and the two kinds cannot be compared directly.
		 */
		public static final String TYPE_OUTDOOR = "O";
		public static final String TYPE_INDOOR = "I";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "fieldsett");
		}
	}

	/**
	 * Thermistor rows ordered by ti_order_id and then by name, with no cast, so the order ids
	 * compare as stored.
	 */
	public static class ThermistorInfo implements ThermistorInfoColumns {
		public static final String DEFAULT_SORT_ORDER = "ti_order_id ASC, ti_name ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "therm_info");
		}
	}

	public static class ThermistorInfoValue implements
			ThermistorInfoValueColumns {
		/**
		 * The cast orders temperatures numerically. Text "-10","-5","0","5","10" would sort as
		 * text with "10" before "5"; cast, they come out -10, -5, 0, 5, 10.
		 */
		public static final String DEFAULT_SORT_ORDER = "CAST(tiv_temp AS INTEGER) ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "therm_info_val");
		}
	}

	/**
	 * FAQ categories share the "fq" segment with FaqList. Here the marker after fq says which list
	 * is wanted.
	 */
	public static class FaqCat implements BaseColumns {
		public static final String TABLE_NAME = "faq_cat";

		public static final String COL_TITLE = "fq_title";
		public static final String COL_PARENT_ID = "fq_parent_id";
		public static final String COL_LEVEL = "fq_level";
		public static final String COL_POS = "fq_pos";
		public static final String COL_CAT_ID = "fq_id";

		public static final String DEFAULT_SORT_ORDER = COL_POS + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "fq");
		}

		/**
		 * Gives fq/filter/<keyword>, a search over categories.
		 */
		public static Uri buildFilteredUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		/**
		 * The question marker comes before filter: "x" gives fq/question/filter/x.
		 */
		public static Uri buildFilteredQuestionUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_QUESTION)
					.appendPath(URN_PATH_FILTER).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}
	}

	/**
	 * FAQ entries of one category, reached through the same "fq" base as FaqCat. The private base
	 * URI forces a category id into every path.
	 */
	public static class FaqList implements FaqListColumns {
		private static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "fq");
		}

		/**
		 * Gives fq/<catId>, the entries of one category, not a single entry row.
		 */
		public static Uri buildItemUri(long catId) {
			return Uri.withAppendedPath(buildUri(), Long.toString(catId));
		}

		/**
		 * Gives fq/<catId>/filter/<keyword>; category 3 with "a b" gives fq/3/filter/a%20b.
		 */
		public static Uri buildFilterUri(long catId, String keyword) {
			Uri uri = buildItemUri(catId);
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}
	}

	/**
	 * Specification tree under "ts". It uses a cat marker for category lists and a parent marker
	 * for children.
	 */
	public static class TechSpec implements BaseColumns {
		public static final String TABLE_NAME = "tech_spec";

		public static final String COL_NAME = "ts_name";
		public static final String COL_PARENT_ID = "ts_parent_id";
		public static final String COL_LEVEL_ID = "ts_level_id";
		// use for reference for technical specification model
		public static final String COL_TS_ID = "ts_id";
		public static final String COL_ORDER_ID = "ts_order_id";

		/**
		 * Numeric order id first, name for ties, the same scheme as Module.
		 */
		public static final String DEFAULT_SORT_ORDER = "CAST("
				+ TechSpec.COL_ORDER_ID + " AS INTEGER) ASC, " + TechSpec.COL_NAME
				+ " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "ts");
		}

		/**
		 * Gives ts/parent/<catId>.
		 */
		public static Uri buildChildUri(long catId) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_PARENT).build();
			return Uri.withAppendedPath(uri, String.valueOf(catId));
		}

		/**
		 * Gives ts/filter/cat/<keyword>, with "cat" written as a literal.
		 */
		public static Uri buildFilteredUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).appendPath("cat")
					.build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		/**
		 * Gives ts/filter/model/<keyword>.
		 */
		public static Uri buildFilteredModelUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER)
					.appendPath(URN_PATH_MODEL).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		/**
		 * Gives ts/cat/<id>. TechSpec has no bare item URI, so this is the id-based path.
		 */
		public static Uri buildCatUri(long id) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath("cat").build();
			return Uri.withAppendedPath(uri, Long.toString(id));
		}

		/**
		 * Builds on buildCatUri: 2 with "k" gives ts/cat/2/filter/model/k. FanMotor and SysComp
		 * instead start from their item path.
		 */
		public static Uri buildItemFilteredUri(long catId, String keyword) {
			Uri uri = buildCatUri(catId);
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER)
					.appendPath(URN_PATH_MODEL).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}
	}

	/**
	 * Model specification rows fetched by id, with paired unit columns for metric and imperial
	 * values.
	 */
	public static class TechSpecModel implements BaseColumns {
		public static final String TABLE_NAME = "tech_spec_model";

		public static final String COL_NAME = "tsm_name";
		public static final String COL_MODEL_TYPE = "tsm_model_type";
		public static final String COL_OTHERS_TYPE = "tsm_equip_type";
		/**
		 * Holds the same string as COL_OTHERS_TYPE, so both constants name the one tsm_equip_type
		 * column.
		 */
		public static final String COL_OTHERS_EQUIP_TYPE = "tsm_equip_type";
		public static final String COL_TAG = "tsm_tag";
		public static final String COL_COOLING_BTU = "tsm_cap_in_btuphr";
		public static final String COL_COOLING_KW = "tsm_cap_in_kw";
		public static final String COL_HEATING_BTU = "tsm_heating_capacity_btuhr";
		public static final String COL_HEATING_KW = "tsm_heating_capacity_kw";
		public static final String COL_OTHERS_EER_NON_DUCTED = "tsm_err_non_ducted";
		public static final String COL_OTHERS_IEER_NON_DUCTED = "tsm_ieer_non_ducted";
		public static final String COL_OTHERS_SEER = "tsm_seer";
		public static final String COL_OTHERS_HSPF = "tsm_hspf";
		public static final String COL_OTHERS_COP_17 = "tsm_cop_17";
		public static final String COL_OTHERS_COP_NON_DUCTED = "tsm_cop_non_ducted";
		public static final String COL_SENSIBLE_BTU = "tsm_sensible_capacity_btuhr";
		public static final String COL_SENSIBLE_KW = "tsm_sensible_capacity_kw";
		public static final String COL_AIR_FLOW_RATE_FORMULA = "tsm_air_flow_rate_formula";
		public static final String COL_OTHERS_AIRFLOW = "tsm_others_airflow_rate";
		public static final String COL_OTHERS_AIRFLOW_CMH = "tsm_others_airflow_rate_cmh";
		public static final String COL_OTHERS_AIRFLOW_CFH = "tsm_others_airflow_rate_cfh";
		public static final String COL_OTHERS_AIRFLOW_CFM = "tsm_others_airflow_rate_cfm";
		public static final String COL_OTHERS_POWER_PHASE = "tsm_power_phase";
		public static final String COL_OTHERS_POWER_SUPPLY = "tsm_pow_supply";
		public static final String COL_OTHERS_CURRENT = "tsm_others_running_current";
		public static final String COL_OTHERS_MOP = "tsm_mop";
		public static final String COL_OTHERS_MCA = "tsm_mca_size";
		public static final String COL_OTHERS_MCB = "tsm_others_mcb_size";
		public static final String COL_OTHERS_SOUND_LEVEL = "tsm_sound_level";
		public static final String COL_OTHERS_REFRIGERANT_CHARGE = "tsm_other_gas_charge";
		public static final String COL_OTHERS_EFF_RATING = "tsm_eff_rating";
		public static final String COL_PIPE_LENGTH_MAX_LEN_FT = "tsm_pipe_len_max_len_ft";
		public static final String COL_PIPE_LENGTH_MAX_LEN = "tsm_pipe_len_max_len";
		public static final String COL_PIPE_LENGTH_MAX_HEIGHT_FT = "tsm_pipe_len_max_height_ft";
		public static final String COL_PIPE_LENGTH_MAX_HEIGHT = "tsm_pipe_len_max_height";
		public static final String COL_PIPE_LENGTH_FOR_ONE_ROOM = "tsm_pipe_len_for_one_room";
		public static final String COL_PIPE_LENGTH_FOR_ONE_ROOM_FT = "tsm_pipe_len_for_one_room_ft";
		public static final String COL_PIPE_LENGTH_PDF = "tsm_pipe_len_pdf";
		public static final String COL_PIPE_SIZE_LIQUID = "tsm_pipe_size_liquid";
		public static final String COL_PIPE_SIZE_LIQUID_INCH = "tsm_pipe_size_liquid_inch";
		public static final String COL_PIPE_SIZE_LIQUID_MM = "tsm_pipe_size_liquid_mm";
		public static final String COL_PIPE_SIZE_GAS = "tsm_pipe_size_gas";
		public static final String COL_PIPE_SIZE_GAS_INCH = "tsm_pipe_size_gas_inch";
		public static final String COL_PIPE_SIZE_GAS_MM = "tsm_pipe_size_gas_mm";
		public static final String COL_PIPE_LENGTH_FOR_EQUI_LEN_FY = "tsm_pipe_len_equi_length_ft";
		public static final String COL_PIPE_LENGTH_FOR_EQUI_LEN = "tsm_pipe_len_equi_length";
		public static final String COL_ADD_GAS_PIPE_METER = "tsm_additional_gas_add_pre_meter";
		public static final String COL_ADD_GAS_PIPE_LEN = "tsm_additional_gas_for_pipping_length";
		public static final String COL_ADD_GAS_PRE_CHARGE = "tsm_additional_gas_pre_charge";
		public static final String COL_GAS_TYPE = "tsm_gas_type";
		public static final String COL_DIMEN = "tsm_dimen";
		public static final String COL_DIMEN_INCH = "tsm_dimen_in";
		public static final String COL_DIMEN_MM = "tsm_dimen_mm";
		public static final String COL_MIN_INSULATION_THICKNESS_LIQUID_INCH = "tsm_min_ins_liq_inch";
		public static final String COL_MIN_INSULATION_THICKNESS_LIQUID_MM = "tsm_min_ins_liq_mm";
		public static final String COL_MIN_INSULATION_THICKNESS_GAS_INCH = "tsm_min_ins_gas_inch";
		public static final String COL_MIN_INSULATION_THICKNESS_GAS_MM = "tsm_min_ins_gas_mm";
		public static final String COL_PIPE_THICKNESS_IN_ = "tsm_pipe_thickness_in";
		public static final String COL_PIPE_THICKNESS_CM = "tsm_pipe_thickness_cm";
		public static final String COL_COMPRESSOR_STD = "tsm_compressor_std";
		public static final String COL_COMPRESSOR_INVERT = "tsm_compressor_invert";
		public static final String COL_COMPRESSOR_OUTPUT = "tsm_compressor_motor_output";
		public static final String COL_CONDENCER_FAN_MOTOR_OUTPUT = "tsm_condencer_fan_motor_output";
		public static final String COL_CONDENCER_FAN_MOTOR_FLA = "tsm_condencer_fan_motor_fla";
		public static final String COL_IFM_WATTS = "tsm_ifm_watts";
		public static final String COL_IFM_AMPS = "tsm_ifm_amps";
		public static final String COL_OTHERS_ESP_H2O = "tsm_external_static_press";
		public static final String COL_OTHERS_PUMP_HEAD = "tsm_pump_head";
		public static final String COL_OTHERS_PIPE_SIZE_HPLP_INCH = "tsm_pipe_hplp_inch";
		public static final String COL_OTHERS_WEIGHT = "tsm_weight";
		/**
		 * This name and the next contain hyphens, so raw SQL has to quote them as identifiers;
		 * unquoted, SQL reads the hyphens as minus signs.
		 */
		public static final String COL_OTHERS_OP_RANGE_COOLING = "operational-range-cooling-of";
		public static final String COL_OTHERS_OP_RANGE_HEATING = "operational-range-heating-of";

		/**
		 * "_ts_id" is a different string from TechSpec.COL_TS_ID ("ts_id").
		 */
		public static final String _TS_ID = "_ts_id";

		/**
		 * Gives "tsm_model_type,tsm_name ASC". The first key has no direction and so sorts
		 * ascending by default.
		 */
		public static final String DEFAULT_ORDER = COL_MODEL_TYPE + ","
				+ COL_NAME + " ASC";

		/**
		 * Chars, not Strings. Where the model type column holds these letters, ascending order
		 * puts 'I' rows before 'O' rows.
		 */
		public static final char MODEL_TYPE_INDDOR = 'I';
		public static final char MODEL_TYPE_OUTDDOR = 'O';

		/**
		 * Gives tsm/<tspId>.
		 */
		public static Uri buildItemUri(long tspId) {
			return Uri.withAppendedPath(getAuthorityUri().buildUpon()
					.appendPath("tsm").build(), Long.toString(tspId));
		}
	}

	/**
	 * System component tree under "sc", with the same URI shapes as FanMotor.
	 */
	public static class SysComp implements BaseColumns {
		public static final String TABLE_NAME = "sys_comp";

		public static final String COL_NAME = "sc_name";
		public static final String COL_PARENT_ID = "sc_parent_id";
		public static final String COL_LEVEL = "sc_level_id";
		// use for reference for system component model
		public static final String COL_SC_ID = "sc_id";
		public static final String COL_ORDER_ID = "sc_order_id";

		/**
		 * Same value as COL_LEVEL, so either constant names the sc_level_id column.
		 */
		public static final String COL_LEVEL_ID = "sc_level_id";

		/**
		 * Numeric order id first, name for ties.
		 */
		public static final String DEFAULT_SORT_ORDER = "CAST("
				+ SysComp.COL_ORDER_ID + " AS INTEGER) ASC, " + SysComp.COL_NAME
				+ " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "sc");
		}

		/**
		 * Gives sc/filter/cat/<keyword>.
		 */
		public static Uri buildFilteredUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).appendPath("cat")
					.build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		/**
		 * Gives sc/filter/model/<keyword>.
		 */
		public static Uri buildFilteredModelUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER)
					.appendPath(URN_PATH_MODEL).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		/**
		 * Gives sc/<scId>.
		 */
		public static Uri buildItemUri(long scId) {
			return Uri.withAppendedPath(buildUri(), Long.toString(scId));
		}

		/**
		 * Gives sc/parent/<scId>, the children of that component.
		 */
		public static Uri buildChildUri(long scId) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_PARENT).build();
			return Uri.withAppendedPath(uri, String.valueOf(scId));
		}

		/**
		 * Starts from the item path: 6 with "x" gives sc/6/filter/model/x.
		 */
		public static Uri buildItemFilteredUri(long scId, String keyword) {
			Uri uri = buildItemUri(scId);
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER)
					.appendPath(URN_PATH_MODEL).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}
	}

	/**
	 * Component models under "scm", fetched by id, with a detail type and a PDF column.
	 */
	public static class SysCompModel implements BaseColumns {
		public static final String TABLE_NAME = "sys_comp_model";

		public static final String COL_MODEL_TYPE = "scm_model_type";
		public static final String COL_NAME = "scm_name";
		public static final String COL_DETAIL_PDF = "scm_detail_pdf_url";
		public static final String COL_SCM_ID = "scm_id";
		public static final String COL_DETAIL_TYPE = "scm_detail_type";

		/**
		 * "_sc_id" is a different string from SysComp.COL_SC_ID ("sc_id").
		 */
		public static final String _SC_ID = "_sc_id";

		/**
		 * Gives "scm_model_type,scm_name ASC", with model type ascending by default.
		 */
		public static final String DEFAULT_ORDER = COL_MODEL_TYPE + ","
				+ COL_NAME + " ASC";

		/**
		 * Gives scm/<scId>.
		 */
		public static Uri buildItemUri(long scId) {
			return Uri.withAppendedPath(getAuthorityUri().buildUpon()
					.appendPath("scm").build(), Long.toString(scId));
		}
	}

	/**
	 * List rows with a comment and a combo column. No URI builder is declared here.
	 */
	public static class SysCompModelList implements BaseColumns {
		public static final String TABLE_NAME = "sys_comp_model_list";

		public static final String COL_COMMENT = "scml_comment";
		public static final String COL_DEPEND_COMBO = "scml_depend_on_combo";

		/**
		 * "_scm_id" differs from SysCompModel.COL_SCM_ID ("scm_id") even though both constants
		 * have the same name.
		 */
		public static final String COL_SCM_ID = "_scm_id";
	}

	/**
	 * Error codes under "ec", listed whole, searched by keyword or fetched by id.
	 */
	public static class ErrorCode implements BaseColumns {
		public static final String TABLE_NAME = "error_code";

		public static final String COL_NAME = "ec_name";
		public static final String COL_DESC = "ec_desc";
		public static final String COL_VIDEO_LINK_SECURE = "ec_video_link_secure";
		public static final String COL_VIDEO_LINK = "ec_video_link";

		public static final String DEFAULT_SORT_ORDER = COL_NAME + " ASC";

		/**
		 * The limit is kept as a String, the type SQLiteDatabase.query takes for its limit
		 * argument.
		 */
		public static final String DEFAULT_LIMIT = "10";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "ec");
		}

		/**
		 * Gives ec/filter/<keyword>; "E1 2" gives ec/filter/E1%202.
		 */
		public static Uri buildFilteredUri(String keyword) {
			Uri uri = buildUri();
			uri = uri.buildUpon().appendPath(URN_PATH_FILTER).build();
			uri = Uri.withAppendedPath(uri, Uri.encode(keyword));
			return uri;
		}

		/**
		 * Gives ec/<id>.
		 */
		public static Uri buildItemUri(long id) {
			return Uri.withAppendedPath(buildUri(), Long.toString(id));
		}
	}

	/**
	 * Actions for an error code under "eca", with secure and plain video link columns.
	 */
	public static class ErrorCodeAction implements BaseColumns {
		public static final String TABLE_NAME = "error_code_action";

		public static final String COL_VIDEO_LINK_SECURE = "eca_vurls";
		public static final String COL_DESC = "eca_desc";
		public static final String COL_VIDEO_LINK = "eca_vurl";
		/**
		 * "_ec_id" is the column an action row uses to refer to an error code.
		 */
		public static final String _EC_ID = "_ec_id";

		public static final String DEFAULT_SORT_ORDER = COL_DESC + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "eca");
		}
	}

	/**
	 * Help documents sorted by their type. TYPE_PDF and TYPE_VIDEO are the two type strings
	 * declared here.
	 */
	public static class ErrorCodeHelpDoc implements ErrorCodeHelpDocColumns {
		public static final String DEFAULT_SORT_ORDER = "ehd_doc_type ASC";

		public static final String TYPE_PDF = "pdf";
		public static final String TYPE_VIDEO = "video";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "ehdoc");
		}
	}

	/**
	 * Help document list rows under "ehdoclist", ordered by model type.
	 */
	public static class ErrorCodeHelpListDoc implements
			ErrorCodeHelpDocListColumns {
		public static final String DEFAULT_SORT_ORDER = "ehdl_modeltype ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "ehdoclist");
		}
	}

	/**
	 * Emergency settings under "es", ordered by name.
	 */
	public static class EmergencySettings implements BaseColumns {
		public static final String TABLE_NAME = "emerg_set";

		public static final String COL_NAME = "es_name";
		public static final String COL_VIDEO_LINK = "es_video_link";
		public static final String COL_PDF_FILE = "es_detail_pdf_url";

		public static final String DEFAULT_ORDER = COL_NAME + " ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "es");
		}
	}

	/**
	 * Applied error codes under "aerrcode", ordered by name.
	 */
	public static class AppliedErrorCode implements AppliedErrorCodeColumns {
		public static final String DEFAULT_SORT_ORDER = "aec_name ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "aerrcode");
		}
	}

	/**
	 * Categories under "aerrcat", ordered by the numeric value of aecat_pos.
	 */
	public static class AppliedErrorCodeCat implements
			AppliedErrorCodeCatColumns {
		public static final String DEFAULT_SORT_ORDER = "CAST(aecat_pos AS INTEGER) ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "aerrcat");
		}
	}

	/**
	 * Actions under "aerract", ordered by subject.
	 */
	public static class AppliedErrorCodeAction implements
			AppliedErrorCodeActionColumns {
		public static final String DEFAULT_SORT_ORDER = "aeca_subject ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "aerract");
		}
	}

	/**
	 * Project system types under "approjsys", ordered by order id without a cast.
	 */
	public static class AppliedProjSysType implements
			AppliedProjectSysTypeColumns {
		public static final String DEFAULT_SORT_ORDER = "apjsys_order_id ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "approjsys");
		}
	}

	/**
	 * Projects ordered by type, then name.
	 */
	public static class AppliedProjListing implements
			AppliedProjectListingColumns {
		public static final String DEFAULT_SORT_ORDER = "apjlist_project_type ASC, apjlist_name ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "approjlist");
		}
	}

	/**
	 * Supplier directory under "suppdir", ordered by name.
	 */
	public static class SupplierDir implements SupplierDirColumns {
		public static final String DEFAULT_SORT_ORDER = "spd_name ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "suppdir");
		}
	}

	/**
	 * FCU control card rows under "ccifcu", ordered by name.
	 */
	public static class ControlCardInfoFcu implements ControlCardInfoFcuColumns {
		public static final String DEFAULT_SORT_ORDER = "ccif_name ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "ccifcu");
		}
	}

	/**
	 * Adapter control card rows under "cciadapr", ordered by name.
	 */
	public static class ControlCardInfoAdapter implements
			ControlCardInfoAdapterColumns {
		public static final String DEFAULT_SORT_ORDER = "ccia_name ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "cciadapr");
		}
	}

	/**
	 * Control card info model.
	 */
	public static class ControlCardInfoModel implements
			ControlCardInfoModelColumns {
		/**
		 * Ordered by ccim_model_id as stored, with no cast.
		 */
		public static final String DEFAULT_SORT_ORDER = "ccim_model_id ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "ccimodel");
		}

		/**
		 * Gives ccimodel/app/<appId>. appendPath encodes the id, so any text stays one segment.
		 */
		public static Uri buildAppUri(String appId) {
			return buildUri().buildUpon().appendPath(URN_PATH_APP)
					.appendPath(appId).build();
		}

		/**
		 * Gives ccimodel/model/<appId>. Only the middle marker tells it apart from buildAppUri,
		 * since both take the same argument.
		 */
		public static Uri buildModelUri(String appId) {
			return buildUri().buildUpon().appendPath(URN_PATH_MODEL)
					.appendPath(appId).build();
		}
	}

	/**
	 * Control card info model application.
	 */
	public static class ControlCardInfoModelApp implements
			ControlCardInfoModelAppColumns {
		/**
		 * Rows come back in _id order.
		 */
		public static final String DEFAULT_SORT_ORDER = "_id ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "ccimapp");
		}
	}

	/**
	 * Control card info model feature.
	 */
	public static class ControlCardInfoModelFeature implements
			ControlCardInfoModelFeatureColumns {
		/**
		 * Ordered by _id like ControlCardInfoModelApp, under its own "ccimfeature" segment.
		 */
		public static final String DEFAULT_SORT_ORDER = "_id ASC";

		public static Uri buildUri() {
			return Uri.withAppendedPath(getAuthorityUri(), "ccimfeature");
		}
	}
}
