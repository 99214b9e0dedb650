/*
 * Typed reply envelope: Jackson maps "code", "description" and "data", binding data to
 * JsonLastServiceReqContainer instead of an untyped map.
 */
package com.priritec.peldarel.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The reply envelope {code, description, data} whose data is a {@link JsonLastServiceReqContainer}.
 */
public class JsonLastServiceReqBaseContainer
{
	/**
	 * Kept as text, as in the "200" of the envelope, so a check against 200 compares strings.
	 */
	@JsonProperty("code")
	private String code;
	@JsonProperty("description")
	private String description;
	@JsonProperty("data")
	private JsonLastServiceReqContainer data;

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
	public JsonLastServiceReqContainer getData()
	{
		return data;
	}
	public void setData(JsonLastServiceReqContainer data)
	{
		this.data = data;
	}
}
