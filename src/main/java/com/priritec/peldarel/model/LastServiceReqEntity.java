/*
 * Maps one service request record between a JSON payload and a local SQLite row through
 * annotations alone. ORMLite reads each @DatabaseField to choose the column, and Jackson reads
 * each @JsonProperty to choose the JSON key. The same object can therefore be filled from a server
 * response and then saved, or loaded from the table and written back out as JSON. Every value is
 * held as a String, including dates, flags and numbers. No method converts or checks any value;
 * the getters and setters only read and write the fields.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Rows live in the "last_req" table. All column names below are written as literal "lreq_" strings
 * rather than as shared constants, so renaming a column means editing the annotation and any query
 * text that names it.
 */
@DatabaseTable(tableName = "last_req")
public class LastServiceReqEntity extends BaseEntity implements LastServiceReqColumns {

    /**
     * The requisition number is kept as text, so leading zeros or letters survive the round trip.
     * Any numeric comparison must be done by the caller.
     */
    @DatabaseField(columnName = "lreq_requisition_no")
    @JsonProperty(value = "requisition-no")
    private String reqNo;

    @DatabaseField(columnName = "lreq_serial_no")
    @JsonProperty(value = "serial-no")
    private String serialNo;

    @DatabaseField(columnName = "lreq_mobile_number")
    @JsonProperty(value = "mobile-number")
    private String mobileNum;

    @DatabaseField(columnName = "lreq_contact_num")
    @JsonProperty(value = "contact-number")
    private String contactNum;

    @DatabaseField(columnName = "lreq_customer_name")
    @JsonProperty(value = "customer-name")
    private String customerName;

    /**
     * This JSON key uses an underscore ("error_code") while its neighbours use hyphens. Jackson
     * matches keys exactly, so a payload sending "error-code" would leave this field null.
     */
    @DatabaseField(columnName = "lreq_error_code")
    @JsonProperty(value = "error_code")
    private String errorCode;

    @DatabaseField(columnName = "lreq_model")
    @JsonProperty(value = "model")
    private String model;

    @DatabaseField(columnName = "lreq_model_type")
    @JsonProperty(value = "model-type")
    private String modelType;

    @DatabaseField(columnName = "lreq_postal_code")
    @JsonProperty(value = "postal-code")
    private String postalCode;

    /**
     * Unlike the hyphenated keys, this JSON key is camelCase. The value stays a String, so callers
     * must compare its text rather than test a boolean.
     */
    @DatabaseField(columnName = "lreq_is_display")
    @JsonProperty(value = "isDisplay")
    private String isDisplay;

    /**
     * The three media slots are separate nullable strings with keys "media01" to "media03". Code
     * that shows attachments has to check each slot on its own.
     */
    @DatabaseField(columnName = "lreq_media01")
    @JsonProperty(value = "media01")
    private String media1;

    @DatabaseField(columnName = "lreq_media02")
    @JsonProperty(value = "media02")
    private String media2;

    @DatabaseField(columnName = "lreq_media03")
    @JsonProperty(value = "media03")
    private String media3;

    @DatabaseField(columnName = "lreq_natural_of_complaint")
    @JsonProperty(value = "natural-of-complaint")
    private String naturalComplaint;

    @DatabaseField(columnName = "lreq_other_remarks")
    @JsonProperty(value = "other-remarks")
    private String otherRemarks;

    @DatabaseField(columnName = "lreq_site_address")
    @JsonProperty(value = "site-address")
    private String siteAddr;

    /**
     * The appointment time is copied as raw text from the JSON and never parsed here. Its format
     * is whatever the payload sends, and sorting on this column compares text, not time.
     */
    @DatabaseField(columnName = "lreq_preferred_appt_datetime")
    @JsonProperty(value = "preferred-appt-datetime")
    private String apptDatetime;

    @DatabaseField(columnName = "lreq_warranty")
    @JsonProperty(value = "warranty")
    private String warranty;

    /**
     * The creation date is also stored as text, so no time zone or format is applied when saving
     * or loading.
     */
    @DatabaseField(columnName = "lreq_creation_date")
    @JsonProperty(value = "creation-date")
    private String creationDate;

    /**
     * This key is "unitno" with no hyphen, unlike "postal-code" and "site-address". The key must
     * match exactly for Jackson to fill the field.
     */
    @DatabaseField(columnName = "lreq_unitno")
    @JsonProperty(value = "unitno")
    private String unitNo;

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the raw flag text exactly as received or stored; it may be null when the payload
     * left the key out.
     */
    public String getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getMedia1() {
        return media1;
    }

    public void setMedia1(String media1) {
        this.media1 = media1;
    }

    public String getMedia2() {
        return media2;
    }

    public void setMedia2(String media2) {
        this.media2 = media2;
    }

    public String getMedia3() {
        return media3;
    }

    public void setMedia3(String media3) {
        this.media3 = media3;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getNaturalComplaint() {
        return naturalComplaint;
    }

    public void setNaturalComplaint(String naturalComplaint) {
        this.naturalComplaint = naturalComplaint;
    }

    public String getOtherRemarks() {
        return otherRemarks;
    }

    public void setOtherRemarks(String otherRemarks) {
        this.otherRemarks = otherRemarks;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getApptDatetime() {
        return apptDatetime;
    }

    public void setApptDatetime(String apptDatetime) {
        this.apptDatetime = apptDatetime;
    }

    public String getReqNo() {
        return reqNo;
    }

    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSiteAddr() {
        return siteAddr;
    }

    public void setSiteAddr(String siteAddr) {
        this.siteAddr = siteAddr;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }
}
