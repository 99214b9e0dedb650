package com.mellarix.daikinkmm

class ModuleEnum {

    /**
     * Each code is the lookup key for enumOf. Keep codes unique even after lowercasing, or the
     * earliest declared entry wins.
     */
    enum class ModuleType(val code: String){
        AdditionalCharge("addcharge"),          // Additional - Charge
        AppliedErrorCode("aec"),                // Applied Error Code
        AppliedProjectInfo("appliedprojinfo"),  // Applied Project Information
        BlanketWarranty("blawar"),              // Blanket Warranty
        ChillerEfficiency("chillercal"),        // Chillerefficiencycal
        ControlCardAdapter("controlcardinfor"), // Control Card Adapter Information
        PeldarelDirectory("daidir"),              // Peldarel Directory
        DealerDirectory("dir"),                 // Dealer Directory
        DipSwitch("dipswitchsi"),               // DIPswitch Setting Info
        DocumentLibrary("doclib"),              // Documentation Library
        Ductulator("ductulator"),               // Ductulator
        ElectricalConsumption("electriccc"),    // Electrical Consumption Calc
        EmergencySetting("emersetting"),        // Emergency Setting
        EmployeeDocumentLibary("employeedocument"),
        EquipmentWarranty("equipwartc"),        // Equipment Warranty Checker
        HeatLoadCalculator("heatload"),         // Heat Load Calculator
        OperationCheck("opcheck"),              // Operation Check
        Inquiry("inquiry"),
        ErrorCode("errorcode"),                 // Error Code
        FAQ("faq"),                             // FAQ
        FieldSetting("fieldsetting"),           // Field Setting
        NewsCenter("newscenter"),               // News Center
        SparePartsInfo("sparepartinfor"),       // Spare Parts Info
        PartListInfo("partlistinfo"),           // Part List Info
        PublicDocumentLibrary("pubdoclib"),     // Documentation Library > Public
        RefrigerantProperty("refrigerantmeasure"),   // Refrigerant Property
        ServiceRequisition("servreq"),          // Service Requisition
        MaterialSupplier("supdirectory"),       // Material Supplier
        SystemCompatibility("syscomplist"),     // System Compatibility List
        TechnicalSpecification("techspec"),     // Technical Specification
        ThermistorResistor("thermresistinfor2"),     // Thermistor Resistor
        TrainingCourse("trainacd"),             // Training Courses
        UnitConversion("unitcon"),              // Unit Conversion
        UsefulLinks("usefullinks"),             // Useful Links
        WarrantyChecker("warrcheckv2"),         // Warranty Checker
        SaasWarrantyChecker("warrchecksaas"),
        PressureTransducer("pressuretransducer"),
        CommercialWarranty("comwar"),           // Commercial Warranty checker
        DomesticWarranty("domwar"),             // Domestic Warranty Checker

        RemoteControl("remotecontrol"),         // Remote Control
        PressureSensor("pressen"),              // Pressure Sensor
        ChateQuip("chatequip"),                 // CHATE
        Membership("membership"),               // Membership Section
        TermsConditions("termsncondition"),     // Terms and condition
        Feedback("feedback"),                   // Feedback
        Profile("profile"),                     // Profile
        NotificationSetting("notificationsetting"),//Notification Setting
        DisplayLanguage("displaylang"),         // Display Language
        Logout("logout"),                       // Logout

        /**
         * Fallback returned by enumOf when no code matches. Its code must not equal any real
         * module code.
         */
        Unknown(""),
    }

    companion object {
        /**
         * Maps a code to its module without regard to case, so "FAQ" and "faq" both give FAQ.
         * Never throws: an unmatched code yields Unknown.
         */
        fun enumOf(code: String): ModuleType {
            // Scans every entry on each call. lowercase() is locale-independent, so the match does
            // not vary with device language.
            val filteredModules = ModuleType.values().filter { it.code.lowercase() == code.lowercase() }
            // If several entries share a code, first() returns the earliest declared one.
            return if (filteredModules.isEmpty()) ModuleType.Unknown else filteredModules.first()
        }
    }
}
