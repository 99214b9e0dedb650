/*
 * Holds one response body that Jackson (the org.codehaus 1.x annotations) fills from JSON. Each
 * field is bound to a hyphenated key through @JsonProperty, so the Java field name and the wire
 * name differ, and the annotation alone decides which key lands in which field. Most keys map to
 * an ArrayList of entity objects, while spare-part-list, domestic-warranty, commercial-warranty,
 * control-card-information and applied-project each map to a single object. Every accessor reads
 * or writes its field directly, with no copying, validation or derived state, so callers share the
 * same lists with the container. A key absent from the JSON leaves its field null.
 */
package com.priritec.peldarel.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Adds thirty-one optional sections on top of whatever AbsJsonContainer carries. No field here
 * depends on another, so a response may fill any subset of them.
 */
public class JsonDataContainer extends AbsJsonContainer
{
	/**
	 * A field can be renamed safely for parsing as long as its annotation keeps the same key.
	 * Changing the quoted key stops that section from binding.
	 */
	@JsonProperty("files")
	private ArrayList<FileEntity> files;
	@JsonProperty("error-code")
	private ArrayList<ErrorCodeEntity> errorCodes;
	@JsonProperty("technical-specification-category")
	private ArrayList<TechSpecEntity> techSpecs;
	@JsonProperty("emergency-setting")
	private ArrayList<EmergencySettingsEntity> emergencySettings;
	/**
	 * Bound to thermistor-resistor-information. The field and its accessors use the name
	 * themistorInfo, and callers must use that spelling.
	 */
	@JsonProperty("thermistor-resistor-information")
	private ArrayList<ThermistorInfoEntity> themistorInfo;
	/**
	 * Written by both setSysCompCodes and setSysCompCat, and either call replaces the same list.
	 */
	@JsonProperty("system-compatibility-category")
	private ArrayList<SysCompEntity> sysCompCat;
	@JsonProperty("faq-list")
	private ArrayList<FaqListEntity> faqList;	
	@JsonProperty("faq-category")
	private ArrayList<FaqCatEntity> faqCategories;	
	@JsonProperty("dealer-directory")
	private ArrayList<DealerDirEntity> dealerDirList;
	@JsonProperty("peldarel-directory")
	private ArrayList<PeldarelDirEntity> peldarelDirList;
	/**
	 * Unlike most of its neighbours, this key holds one object rather than an array, so the JSON
	 * must send an object here.
	 */
	@JsonProperty("spare-part-list")
	private SparePartListEntity sparePartList;
	@JsonProperty("pressure-sensor-information")
	private ArrayList<PressureSensorEntity> pressureInfoList;
	@JsonProperty("blanket-warranty")
	private ArrayList<BlanketWarrantyEntity> blanketWarrantyList;
	@JsonProperty("regional-dealer-directory")
	private ArrayList<RegionalDealerDirEntity> regionDirList;
	@JsonProperty("equipment-warranty-tnc")
	private ArrayList<EquipTncEntity> equipTncList;
	@JsonProperty("peldarel-directory-state")
	private ArrayList<PeldarelDirStateEntity> peldarelDirStateList;
	/**
	 * domestic-warranty and commercial-warranty are each a single object. Code reading them checks
	 * one reference for null rather than testing a list for emptiness.
	 */
	@JsonProperty("domestic-warranty")
	private DomesticWarrantyEntity domesticWarranty;
	@JsonProperty("commercial-warranty")
	private CommercialWarrantyEntity commercialWarranty;
	@JsonProperty("useful-links")
	private ArrayList<UsefulLinkEntity> usefulLink;
	/**
	 * model-quotation-models and model-quotation-category feed modelSparePart and
	 * modelSparePartCat. The JSON keys say quotation while the fields say spare part.
	 */
	@JsonProperty("model-quotation-models")
	private ArrayList<ModelSparePartEntity> modelSparePart;
	@JsonProperty("model-quotation-category")
	private ArrayList<ModelSparePartCatEntity> modelSparePartCat;
	@JsonProperty("field-setting")
	private ArrayList<FieldSettingsEntity> fieldSetting;
	@JsonProperty("supplier-directory")
	private ArrayList<SupplierDirEntity> supplierDirectory;
	@JsonProperty("applied-error-code-category")
	private ArrayList<AppliedErrorCodeCatEntity> appErrorCodeCat;
	@JsonProperty("applied-error-code")
	private ArrayList<AppliedErrorCodeEntity> appErrorCode;
	/**
	 * control-card-information is also a single object, as is applied-project further down.
	 */
	@JsonProperty("control-card-information")
	private ControlCardInfoEntity controlCardInfo;
	@JsonProperty("refrigerant-gas-information")
	private ArrayList<RefrigerantGasInfoEntity> refrigerantGasInfo;
	@JsonProperty("applied-project")
	private AppliedProjectEntity appliedProject;
	@JsonProperty("error-code-help-doc")
	private ArrayList<ErrorCodeHelpDocEntity> errHelpDoc;
	@JsonProperty("pressure-transducer-information")
	private ArrayList<PressureTransducerInfoEntity> pressureTransducerInfo;
	@JsonProperty("fan-resistance-motor-category")
	private ArrayList<FanMotorEntity> fanResistanceMotorCat;

	/**
	 * Returns the live list, not a copy. Adding to it or clearing it changes what later getFiles
	 * calls see, and the same holds for every list getter here.
	 */
	public ArrayList<FileEntity> getFiles()
	{
		return files;
	}

	public void setFiles(ArrayList<FileEntity> files)
	{
		this.files = files;
	}

	public ArrayList<ErrorCodeEntity> getErrorCodes()
	{
		return errorCodes;
	}

	public void setErrorCodes(ArrayList<ErrorCodeEntity> errorCodes)
	{
		this.errorCodes = errorCodes;
	}

	public ArrayList<TechSpecEntity> getTechSpecs()
	{
		return techSpecs;
	}

	public void setTechSpecs(ArrayList<TechSpecEntity> techSpecs)
	{
		this.techSpecs = techSpecs;
	}

	public ArrayList<EmergencySettingsEntity> getEmergencySettings()
	{
		return emergencySettings;
	}

	public void setEmergencySettings(ArrayList<EmergencySettingsEntity> emergencySettings)
	{
		this.emergencySettings = emergencySettings;
	}

	public ArrayList<ThermistorInfoEntity> getThemistorInfo()
	{
		return themistorInfo;
	}

	public void setThemistorInfo(ArrayList<ThermistorInfoEntity> themistorInfo)
	{
		this.themistorInfo = themistorInfo;
	}

	public ArrayList<SysCompEntity> getSysCompCat()
	{
		return sysCompCat;
	}

	/**
	 * Assigns sysCompCat, the same field that setSysCompCat writes further down. The parameter
	 * name sysCompCodes does not refer to a separate field.
	 */
	public void setSysCompCodes(ArrayList<SysCompEntity> sysCompCodes)
	{
		this.sysCompCat = sysCompCodes;
	}
	
	public ArrayList<FaqListEntity> getFaqList()
	{
		return faqList;
	}

	public void setFaqList(ArrayList<FaqListEntity> faqList)
	{
		this.faqList = faqList;
	}

	public ArrayList<FaqCatEntity> getFaqCategories()
	{
		return faqCategories;
	}

	public void setFaqCategories(ArrayList<FaqCatEntity> faqCat)
	{
		this.faqCategories = faqCat;
	}

	public ArrayList<DealerDirEntity> getDealerDirList()
	{
		return dealerDirList;
	}

	public void setDealerDirList(ArrayList<DealerDirEntity> dealerDirList)
	{
		this.dealerDirList = dealerDirList;
	}

	public ArrayList<PeldarelDirEntity> getPeldarelDirList()
	{
		return peldarelDirList;
	}

	public void setPeldarelDirList(ArrayList<PeldarelDirEntity> peldarelDirList)
	{
		this.peldarelDirList = peldarelDirList;
	}

	/**
	 * Returns null when the response carried no spare-part-list object.
	 */
	public SparePartListEntity getSparePartList()
	{
		return sparePartList;
	}

	public void setSparePartList(SparePartListEntity sparePartList)
	{
		this.sparePartList = sparePartList;
	}

	public ArrayList<PressureSensorEntity> getPressureInfoList()
	{
		return pressureInfoList;
	}

	public void setPressureInfoList(ArrayList<PressureSensorEntity> pressureInfoList)
	{
		this.pressureInfoList = pressureInfoList;
	}

	public ArrayList<BlanketWarrantyEntity> getBlanketWarrantyList()
	{
		return blanketWarrantyList;
	}

	public void setBlanketWarrantyList(ArrayList<BlanketWarrantyEntity> blanketWarrantyList)
	{
		this.blanketWarrantyList = blanketWarrantyList;
	}

	public ArrayList<RegionalDealerDirEntity> getRegionDirList()
	{
		return regionDirList;
	}

	public void setRegionDirList(ArrayList<RegionalDealerDirEntity> regionDirList)
	{
		this.regionDirList = regionDirList;
	}
	
	public ArrayList<EquipTncEntity> getEquipTncList()
	{
		return equipTncList;
	}

	public void setEquipTncList(ArrayList<EquipTncEntity> equipTncList)
	{
		this.equipTncList = equipTncList;
	}

	public ArrayList<PeldarelDirStateEntity> getPeldarelDirStateList()
	{
		return peldarelDirStateList;
	}

	public void setPeldarelDirStateList(ArrayList<PeldarelDirStateEntity> peldarelDirStateList)
	{
		this.peldarelDirStateList = peldarelDirStateList;
	}

	public DomesticWarrantyEntity getDomesticWarranty()
	{
		return domesticWarranty;
	}

	public void setDomesticWarranty(DomesticWarrantyEntity domesticWarranty)
	{
		this.domesticWarranty = domesticWarranty;
	}

	public CommercialWarrantyEntity getCommercialWarranty()
	{
		return commercialWarranty;
	}

	public void setCommercialWarranty(CommercialWarrantyEntity commercialWarranty)
	{
		this.commercialWarranty = commercialWarranty;
	}

	public ArrayList<UsefulLinkEntity> getUsefulLink()
	{
		return usefulLink;
	}

	public void setUsefulLink(ArrayList<UsefulLinkEntity> usefulLink)
	{
		this.usefulLink = usefulLink;
	}

	public ArrayList<ModelSparePartEntity> getModelSparePart()
	{
		return modelSparePart;
	}

	public void setModelSparePart(ArrayList<ModelSparePartEntity> modelSparePart)
	{
		this.modelSparePart = modelSparePart;
	}

	public ArrayList<ModelSparePartCatEntity> getModelSparePartCat()
	{
		return modelSparePartCat;
	}

	public void setModelSparePartCat(ArrayList<ModelSparePartCatEntity> modelSparePartCat)
	{
		this.modelSparePartCat = modelSparePartCat;
	}

	public ArrayList<FieldSettingsEntity> getFieldSetting()
	{
		return fieldSetting;
	}

	public void setFieldSetting(ArrayList<FieldSettingsEntity> fieldSetting)
	{
		this.fieldSetting = fieldSetting;
	}
	
	public ArrayList<SupplierDirEntity> getSupplierDirectory()
	{
		return supplierDirectory;
	}

	public void setSupplierDirectory(ArrayList<SupplierDirEntity> supplierDirectory)
	{
		this.supplierDirectory = supplierDirectory;
	}
	
	public ArrayList<AppliedErrorCodeCatEntity> getAppErrorCodeCat() 
	{
		return appErrorCodeCat;
	}

	public void setAppErrorCodeCat(ArrayList<AppliedErrorCodeCatEntity> appErrorCodeCat)
	{
		this.appErrorCodeCat = appErrorCodeCat;
	}
	
	public ArrayList<AppliedErrorCodeEntity> getAppErrorCode()
	{
		return appErrorCode;
	}

	public void setAppErrorCode(ArrayList<AppliedErrorCodeEntity> appErrorCode)
	{
		this.appErrorCode = appErrorCode;
	}
	
	public ControlCardInfoEntity getControlCardInfo()
	{
		return controlCardInfo;
	}

	public void setControlCardInfo(ControlCardInfoEntity controlCardInfo)
	{
		this.controlCardInfo = controlCardInfo;
	}
	
	public ArrayList<RefrigerantGasInfoEntity> getRefrigerantGasInfo()
	{
		return refrigerantGasInfo;
	}

	public void setRefrigerantGasInfo(ArrayList<RefrigerantGasInfoEntity> refrigerantGasInfo)
	{
		this.refrigerantGasInfo = refrigerantGasInfo;
	}
	
	public AppliedProjectEntity getAppliedProject()
	{
		return appliedProject;
	}

	public void setAppliedProject(AppliedProjectEntity appliedProject)
	{
		this.appliedProject = appliedProject;
	}
	
	public ArrayList<ErrorCodeHelpDocEntity> getErrHelpDoc()
	{
		return errHelpDoc;
	}

	public void setErrHelpDoc(ArrayList<ErrorCodeHelpDocEntity> errHelpDoc)
	{
		this.errHelpDoc = errHelpDoc;
	}

	/**
	 * Second writer of sysCompCat. It has the same effect as setSysCompCodes.
	 */
	public void setSysCompCat(ArrayList<SysCompEntity> sysCompCat)
	{
		this.sysCompCat = sysCompCat;
	}

	public ArrayList<PressureTransducerInfoEntity> getPressureTransducerInfo()
	{
		return pressureTransducerInfo;
	}

	public void setPressureTransducerInfo(ArrayList<PressureTransducerInfoEntity> pressureTransducerInfo)
	{
		this.pressureTransducerInfo = pressureTransducerInfo;
	}

	public ArrayList<FanMotorEntity> getFanResistanceMotorCat()
	{
		return fanResistanceMotorCat;
	}

	public void setFanResistanceMotorCat(ArrayList<FanMotorEntity> fanResistanceMotorCat)
	{
		this.fanResistanceMotorCat = fanResistanceMotorCat;
	}
}
