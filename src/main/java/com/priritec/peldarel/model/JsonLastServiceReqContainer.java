/*
 * Wraps the requisition array of a response into lastServReq, a list of LastServiceReqEntity. No
 * other key is bound.
 */
package com.priritec.peldarel.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class JsonLastServiceReqContainer
{
	@JsonProperty("requisition")
	private ArrayList<LastServiceReqEntity> lastServReq;

	public ArrayList<LastServiceReqEntity> getLastServReq()
	{
		return lastServReq;
	}

	public void setLastServReq(ArrayList<LastServiceReqEntity> lastServReq)
	{
		this.lastServReq = lastServReq;
	}
}
