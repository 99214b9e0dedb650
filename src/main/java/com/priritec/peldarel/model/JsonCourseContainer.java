package com.priritec.peldarel.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Data of the getcourselisting reply: the training courses under "course"; null when the key is
 * absent.
 */
public class JsonCourseContainer extends AbsJsonContainer
{
	@JsonProperty("course")
	private ArrayList<CourseEntity> courses;

	public ArrayList<CourseEntity> getCourses()
	{
		return courses;
	}
	public void setCourses(ArrayList<CourseEntity> courses)
	{
		this.courses = courses;
	}
}
