/*
 * Maps a document listing response. The category key fills docCategories and the document key
 * fills docs, both built by Jackson through their @JsonProperty names, alongside whatever
 * AbsJsonContainer holds.
 */
package com.priritec.peldarel.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class JsonDocumentContainer extends AbsJsonContainer
{
	@JsonProperty("category")
	private ArrayList<DocumentCatEntity> docCategories;
	@JsonProperty("document")
	private ArrayList<DocumentEntity> docs;
	
	public ArrayList<DocumentCatEntity> getDocCategories()
	{
		return docCategories;
	}

	public void setDocCategories(ArrayList<DocumentCatEntity> docCategories)
	{
		this.docCategories = docCategories;
	}

	public ArrayList<DocumentEntity> getDocs()
	{
		return docs;
	}

	public void setDocs(ArrayList<DocumentEntity> docs)
	{
		this.docs = docs;
	}
}
