/*
 * Typed reply envelope: Jackson maps "code", "description" and "data", binding data to
 * JsonDataContainer instead of an untyped map.
 */
package com.priritec.peldarel.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The reply envelope {code, description, data} whose data is a {@link JsonDataContainer}.
 */
public class JsonDataBaseContainer
{
	@JsonProperty("code")
	private String code;
	@JsonProperty("description")
	private String description;
	/**
	 * Stays null when the reply has no "data" key or sends null there.
	 */
	@JsonProperty("data")
	private JsonDataContainer data;

	public String getCode()
	{
		return code;
	}
	public void setCode(String code)
	{
		this.code = code;
	}
	public String getDescription()
	{
		return description;
	}
	public void setDescription(String description)
	{
		this.description = description;
	}
	public JsonDataContainer getData()
	{
		return data;
	}
	public void setData(JsonDataContainer data)
	{
		this.data = data;
	}
}
