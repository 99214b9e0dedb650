/*
 * Has the same category and document key layout as JsonDocumentContainer but uses employee entity
 * types. It extends nothing, so it binds only these two keys and none of AbsJsonContainer's
 * members.
 */
package com.priritec.peldarel.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class JsonEmployeeDocumentContainer
{
	@JsonProperty("category")
	private ArrayList<EmployeeDocumentCatEntity> docCategories;
	@JsonProperty("document")
	private ArrayList<EmployeeDocumentEntity> docs;
	
	public ArrayList<EmployeeDocumentCatEntity> getDocCategories()
	{
		return docCategories;
	}
	public void setDocCategories(ArrayList<EmployeeDocumentCatEntity> docCategories)
	{
		this.docCategories = docCategories;
	}
	public ArrayList<EmployeeDocumentEntity> getDocs()
	{
		return docs;
	}
	public void setDocs(ArrayList<EmployeeDocumentEntity> docs)
	{
		this.docs = docs;
	}

	
}
