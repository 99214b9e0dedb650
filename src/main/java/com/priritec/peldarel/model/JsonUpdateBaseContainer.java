/*
 * Typed reply envelope: Jackson maps "code", "description" and "data", binding data to
 * JsonUpdateContainer.
 */
package com.priritec.peldarel.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The reply envelope {code, description, data} whose data is a {@link JsonUpdateContainer}.
 */
public class JsonUpdateBaseContainer
{
	/**
	 * Kept as text, as in the "200" of the envelope, so a check against 200 compares strings.
	 */
	@JsonProperty("code")
	private String code;
	@JsonProperty("description")
	private String description;
	@JsonProperty("data")
	private JsonUpdateContainer data;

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
	public JsonUpdateContainer getData()
	{
		return data;
	}
	public void setData(JsonUpdateContainer data)
	{
		this.data = data;
	}
}
