/*
 * Each route is a singleton object that holds one fixed string, so code can match on the type
 * while storing or comparing the plain string. Because the class is sealed, every route is
 * declared in this file, and a `when` over `Routes` can be exhaustive without an else branch. No
 * route string holds an argument placeholder.
 */
package com.peldarel.merchant.android.common

/**
 * `route` is read-only and set once for each object. Each string must stay unique across all
 * objects, since anything that only reads `route` cannot tell two objects with the same string
 * apart.
 */
sealed class Routes(val route: String) {

    object Home: Routes("homeView")

    object HomeNextLevel: Routes("homeNextLevel")

    object SignIn: Routes("signInView")

    object Register: Routes("registerView")

    object ForgotPassword: Routes("forgotPassword")

    object Directory: Routes("directory")

    /**
     * The string has no slot for an id, so the detail to show has to be passed some other way.
     */
    object DirectoryDetail: Routes("directoryDetail")

    object InquiryMain: Routes("inquiry")

    object InquiryProductCategory: Routes("inquiryProductCategory")

    object InquiryRequirement: Routes("inquiryRequirement")

    object Profile: Routes("profile")

    object ProfileChangePassword: Routes("profileChangePassword")

    object Ductulator: Routes("ductulator")

    object ModelView: Routes("modelView")

    object ModelViewDetail: Routes("modelViewDetail")

    object HeatLoadMain: Routes("heatLoad")

    object AECSelectCategory: Routes("aecSelectCategory")

    object CountryList: Routes("countryList")

    object ECSelectCategory: Routes("ecCategory")

    object ECSelectModel: Routes("ecModel")

    object ElectricalConsumption: Routes("eConsumption")

    object AECSelectCode: Routes("aecSelectCode")

    object VideoPlayer: Routes("vPlayer")

    object PressureSensor: Routes("pressureSensor")

    object TechSpec: Routes("techSpec")

    object OperationChecker: Routes("opChecker")

    object FAQ: Routes("faqList")

    object FAQCategory: Routes("faqCategoryList")

    object SearchCategory: Routes("searchCategory")

    object SearchModel: Routes("searchModel")

    object BlanketWarranty: Routes("blanketWarranty")

    object MembershipMain: Routes("membership")

    object MembershipClaimCoupon: Routes("membershipClaimCoupon")

    object MembershipRedeemCoupon: Routes("membershipRedeemCoupon")

    object ServiceRequisition: Routes("serviceRequisition")

    /**
     * Many strings are shortened forms of the object name, such as sysComp here. When tracing
     * uses, search for both the object name and its string.
     */
    object SystemCompatibility: Routes("sysComp")

    object ChillerEfficiency: Routes("chillerEfficiency")

    object ChillerEfficiencyHistory: Routes("chillerEfficiencyHistory")

    object ChillerEfficiencyHistoryCompare: Routes("chillerEfficiencyHistoryCompare")

    object ChillerEfficiencyHistoryReview: Routes("chillerEfficiencyHistoryReview")

    object SREquipment: Routes("srEquipment")

    object SRErrorCode: Routes("srErrorCode")

    object SRNatureComplaints: Routes("srNatureComplaints")

    object SRWarranty: Routes("srWarranty")

    object RemoteControl: Routes("remoteControl")

    object Supplier: Routes("materialSupplier")

    object SupplierMap: Routes("materialSupplierMap")

    object ErrorCodeStartPage: Routes("errorCodeStartPage")

    object ErrorCodeList: Routes("errorCodeList")

    object AppliedErrorCode: Routes("appliedErrorCode")

    object ErrorCode: Routes("errorCode")

    /**
     * This string, modPermission, does not match the object name.
     */
    object ModulePermission: Routes("modPermission")


    object DocLibCategoryView: Routes("docLibCategory")

    object AdditionalCharges: Routes("addCharge")

    object AdditionalChargesCalculator: Routes("addChargeCalc")

    object AdditionalChargesSelectModel: Routes("addChargeCalcSelectModel")

    object AdditionalChargesSelectCapacity: Routes("addChargeCalcSelectCapacity")


    object TrainingCourse: Routes("trainCourse")
    object TrainingCourseDetails: Routes("trainCourseDetails")
    object TrainingCourseRegister: Routes("trainCourseRegister")
    object TrainingCourseEquipment: Routes("trainCourseEquipment")


    /**
     * The two VRV4 calculator routes are separate strings, vrv4CalcRoot and vrv4CalcMain.
     */
    object Vrv4CalculatorRoot: Routes("vrv4CalcRoot")
    object Vrv4CalculatorMain: Routes("vrv4CalcMain")
    object DealerDirectory: Routes("dealerDirectory")
    object NewsCenter: Routes("newsCenter")
    object NewsCenterDetail: Routes("newsCenterDetail")
    object DipSwitch: Routes("dipSwitch")
    object CCAdapter: Routes("ccAdapter")
    object CCFCUModel: Routes("ccFcuModel")
    /**
     * Adding a route means adding an object with a new, unused string. Any exhaustive `when` over
     * `Routes` then stops compiling until it handles the new object.
     */
    object ControlCard: Routes("controlCard")
}
