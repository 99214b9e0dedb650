package com.priritec.peldarel.model;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The reply envelope every task answers with: {"code":"200","description":"…","data":…}. Here the
 * data stays an untyped map; the Json*BaseContainer classes give it a type.
 */
public class JsonBaseContainer
{
	@JsonProperty("code")
	private String code;
	@JsonProperty("description")
	private String description;
	@JsonProperty("data")
	private Map<String, Object> data;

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
	public Map<String, Object> getData()
	{
		return data;
	}
	public void setData(Map<String, Object> data)
	{
		this.data = data;
	}
}
