/*
 * Wraps the quotation array into lastSparePart. Its only setter is named setLastServReq, and it
 * writes this spare-part list.
 */
package com.priritec.peldarel.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class JsonLastSparePartContainer
{
	@JsonProperty("quotation")
	private ArrayList<LastSparePartEntity> lastSparePart;

	public ArrayList<LastSparePartEntity> getLastSparePart()
	{
		return lastSparePart;
	}

	public void setLastServReq(ArrayList<LastSparePartEntity> lastSparePart)
	{
		this.lastSparePart = lastSparePart;
	}
}
