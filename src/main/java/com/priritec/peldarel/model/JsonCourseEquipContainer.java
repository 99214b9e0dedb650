/*
 * Gives Jackson a target for a JSON object whose "equip" array becomes an ArrayList of
 * CourseEquipEntity; the list stays null if the key is absent.
 */
package com.priritec.peldarel.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class JsonCourseEquipContainer extends AbsJsonContainer {
	@JsonProperty("equip")
	private ArrayList<CourseEquipEntity> courses;

	public ArrayList<CourseEquipEntity> getCourseEquips() {
		return courses;
	}

	public void setCourseEquips(ArrayList<CourseEquipEntity> courses) {
		this.courses = courses;
	}
}
