/*
 * Holds the user profile from the login reply for Jackson only: the class has no table
 * annotations, so ORMLite does not store it, and each field is bound to a snake_case reply key by
 * @JsonProperty.
 */
package com.priritec.peldarel.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The user_profile object of the login reply. Not a table: SignInActivity copies it into the
 * preferences.
 */
public class ProfileEntity
{
	/**
	 * Every field is a String, user_id included; a reply such as {"user_id":"42"} sets userId to
	 * "42".
	 */
	@JsonProperty("user_id")
	private String userId;
	/**
	 * Several Java names differ from their keys: "salutation" fills salute, "country" fills
	 * countryCode and "license_no" fills license; the annotation, not the field name, decides the
	 * match, so renaming a field alone keeps parsing unchanged.
	 */
	@JsonProperty("salutation")
	private String salute;
	@JsonProperty("first_name")
	private String fname;
	@JsonProperty("last_name")
	private String lname;
	/**
	 * A key absent from the reply leaves its field null, since nothing here sets defaults.
	 */
	@JsonProperty("email")
	private String email;
	@JsonProperty("mobile_number")
	private String mobile;
	@JsonProperty("company_name")
	private String companyName;
	/**
	 * "company_address" fills address and "office_contact_number" fills contactNum.
	 */
	@JsonProperty("company_address")
	private String address;
	@JsonProperty("office_contact_number")
	private String contactNum;
	@JsonProperty("fax")
	private String fax;
	@JsonProperty("country")
	private String countryCode;
	@JsonProperty("currency")
	private String currency;
	/**
	 * Held as the text the reply sends; nothing here checks its value.
	 */
	@JsonProperty("currency_position")
	private String currencyPosition;
	@JsonProperty("license_no")
	private String license;

	public String getUserId()
	{
		return userId;
	}
	public void setUserId(String userId)
	{
		this.userId = userId;
	}
	public String getSalute()
	{
		return salute;
	}
	public void setSalute(String salute)
	{
		this.salute = salute;
	}
	public String getFname()
	{
		return fname;
	}
	public void setFname(String fname)
	{
		this.fname = fname;
	}
	public String getLname()
	{
		return lname;
	}
	public void setLname(String lname)
	{
		this.lname = lname;
	}
	public String getEmail()
	{
		return email;
	}
	public void setEmail(String email)
	{
		this.email = email;
	}
	public String getMobile()
	{
		return mobile;
	}
	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}
	public String getCompanyName()
	{
		return companyName;
	}
	public void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}
	public String getAddress()
	{
		return address;
	}
	public void setAddress(String address)
	{
		this.address = address;
	}
	public String getContactNum()
	{
		return contactNum;
	}
	public void setContactNum(String contactNum)
	{
		this.contactNum = contactNum;
	}
	public String getFax()
	{
		return fax;
	}
	public void setFax(String fax)
	{
		this.fax = fax;
	}
	public String getCountryCode()
	{
		return countryCode;
	}
	public void setCountryCode(String countryCode)
	{
		this.countryCode = countryCode;
	}
	public String getCurrency()
	{
		return currency;
	}
	public void setCurrency(String currency)
	{
		this.currency = currency;
	}
	public String getCurrencyPosition()
	{
		return currencyPosition;
	}
	public void setCurrencyPosition(String currencyPosition)
	{
		this.currencyPosition = currencyPosition;
	}
	public String getLicense()
	{
		return license;
	}
	public void setLicense(String license)
	{
		this.license = license;
	}
}
