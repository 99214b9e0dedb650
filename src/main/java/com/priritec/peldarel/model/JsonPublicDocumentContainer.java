/*
 * Public-document variant of the category and document layout. The same two JSON keys fill lists
 * of PublicDocumentCatEntity and PublicDocumentEntity, next to what AbsJsonContainer holds.
 */
package com.priritec.peldarel.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class JsonPublicDocumentContainer extends AbsJsonContainer
{
	@JsonProperty("category")
	private ArrayList<PublicDocumentCatEntity> docCategories;
	@JsonProperty("document")
	private ArrayList<PublicDocumentEntity> docs;
	
	public ArrayList<PublicDocumentCatEntity> getDocCategories()
	{
		return docCategories;
	}

	public void setDocCategories(ArrayList<PublicDocumentCatEntity> docCategories)
	{
		this.docCategories = docCategories;
	}

	public ArrayList<PublicDocumentEntity> getDocs()
	{
		return docs;
	}

	public void setDocs(ArrayList<PublicDocumentEntity> docs)
	{
		this.docs = docs;
	}
}
