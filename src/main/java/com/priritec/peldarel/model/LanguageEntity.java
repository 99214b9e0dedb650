/*
 * Stores one supported language both as an ORMLite row in table modl and as a Jackson-bound JSON
 * object, so each field carries an mdl_-prefixed column name and a JSON key. toString joins
 * langIso and def with a colon: langIso en and def 1 give en:1, and an unset field prints as null.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = LanguageEntity.TABLE_NAME)
public class LanguageEntity extends BaseEntity
{
	private static final String PREFIX = "mdl_";
	public static final String TABLE_NAME = "modl";
	public static final String LANG_ISO = PREFIX + "lang_iso";
	public static final String DEF = PREFIX + "default";
	public static final String JS_LANG_ISO = "language_iso";
	public static final String JS_DEF = "default";

	/**Language ISO code, use to get appropriate language*/
	@DatabaseField(columnName = LANG_ISO)
	@JsonProperty(JS_LANG_ISO)
	private String langIso;
	@DatabaseField(columnName = DEF)
	@JsonProperty(JS_DEF)
	private String def;
	
	public String getLangIsoCode()
	{
		return langIso;
	}

	public void setLangIsoCode(String langIso)
	{
		this.langIso = langIso;
	}

	public String getDefault()
	{
		return def;
	}

	public void setDefault(String def)
	{
		this.def = def;
	}
	
	@Override
	public String toString()
	{
		return langIso + ":" + def;
	}
}
