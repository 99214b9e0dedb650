/*
 * Carries the sign-in reply: session_id as a plain string, user_profile as one ProfileEntity, and
 * language_supported as a list of the same LanguageEntity type the update response uses. Any key
 * missing from the reply leaves its field null.
 */
package com.priritec.peldarel.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class JsonSignInContainer extends AbsJsonContainer
{	
	@JsonProperty("session_id")
    private String sessionId;
	@JsonProperty("user_profile")
	private ProfileEntity profile;
	@JsonProperty("language_supported")
	private ArrayList<LanguageEntity> languages;
	
	public String getSessionId()
	{
		return sessionId;
	}
	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}
	public ProfileEntity getProfile()
	{
		return profile;
	}
	public void setProfile(ProfileEntity profile)
	{
		this.profile = profile;
	}
	public ArrayList<LanguageEntity> getLanguages()
	{
		return languages;
	}
	public void setLanguages(ArrayList<LanguageEntity> languages)
	{
		this.languages = languages;
	}
}
