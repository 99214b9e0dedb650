/*
 * Maps the update response, and keeps its key names as public constants so that the @JsonProperty
 * annotations and any other code share one spelling. Annotation values must be compile-time
 * constants, and these static final string literals qualify. The five section fields are typed as
 * Collection, which leaves the concrete class to Jackson, while user_id, has_update and helpshift
 * are scalars.
 */
package com.priritec.peldarel.model;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

public class JsonUpdateContainer extends AbsJsonContainer
{
	/**
	 * Each constant is used directly as an annotation value below. Editing one changes the JSON
	 * key that its field binds to.
	 */
	public static final String JS_SETTING = "setting";
	public static final String JS_MEASURE_SYS_SUPPORTED = "measure_system_supported";
	public static final String JS_LANGUAGE_SUPPORTED = "language_supported";
	public static final String JS_PERMISSION = "permission";
	public static final String JS_MODULE_ALLLOWED = "module_allowed";
	public static final String JS_HAS_UDPATE = "has_update";
	public static final String JS_HELPSHIFT = "helpshift";
	public static final String JS_USER_ID = "user_id";
	
	/**
	 * A primitive long, so a reply without user_id leaves 0 rather than null.
	 */
	@JsonProperty(JS_USER_ID)
	private long userId;
	/**
	 * Kept as the raw string from has_update, and callers interpret its value themselves.
	 */
	@JsonProperty(JS_HAS_UDPATE)
	private String hasUpdate;
	@JsonProperty(JS_HELPSHIFT)
	private String helpshift;
	@JsonProperty(JS_MODULE_ALLLOWED)
	private Collection<ModuleEntity> modules;
	@JsonProperty(JS_LANGUAGE_SUPPORTED)
	private Collection<LanguageEntity> languages;
	@JsonProperty(JS_PERMISSION)
	private Collection<ModulePermissionEntity> permissions;
	@JsonProperty(JS_MEASURE_SYS_SUPPORTED)
	private Collection<MeasureEntity> measurements;
	@JsonProperty(JS_SETTING)
	private Collection<SettingEntity> settings;

	public long getUserId()
	{
		return userId;
	}

	public void setUserId(long userId)
	{
		this.userId = userId;
	}
	
	public String getHasUpdate()
	{
		return hasUpdate;
	}

	public void setHasUpdate(String hasUpdate)
	{
		this.hasUpdate = hasUpdate;
	}
	
	public String getHelpshift()
	{
		return helpshift;
	}

	public void setHelpshift(String helpshift)
	{
		this.helpshift = helpshift;
	}
	
	public Collection<ModuleEntity> getModules()
	{
		return modules;
	}

	public void setModules(Collection<ModuleEntity> modules)
	{
		this.modules = modules;
	}

	public Collection<LanguageEntity> getLanguages()
	{
		return languages;
	}

	/**
	 * The only setter for languages is spelled setLangauges, and calls must use that spelling.
	 */
	public void setLangauges(Collection<LanguageEntity> languages)
	{
		this.languages = languages;
	}
	
	public Collection<ModulePermissionEntity> getPermissions()
	{
		return permissions;
	}

	public void setPermissions(Collection<ModulePermissionEntity> permissions)
	{
		this.permissions = permissions;
	}
	
	public Collection<MeasureEntity> getMeasurements()
	{
		return measurements;
	}

	public void setMeasurements(Collection<MeasureEntity> measurements)
	{
		this.measurements = measurements;
	}
	
	public Collection<SettingEntity> getSettings()
	{
		return settings;
	}

	public void setSettings(Collection<SettingEntity> settings)
	{
		this.settings = settings;
	}
	
}
