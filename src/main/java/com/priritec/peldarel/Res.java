/*
 * A name-to-screen lookup table, filled once when the class is loaded. The values are activity
 * classes. Some are imported, and others from the techinfo and sgp3 packages are written fully
 * qualified. A name that is not in the map gives null from get. The class has only static members
 * and cannot be instantiated.
 */
package com.priritec.peldarel;

import com.priritec.peldarel.ui.phone.WarrantyCheckerActivity;
import com.priritec.peldarel.ui.phone.geninfo.BlanketWarrantyActivity;
import com.priritec.peldarel.ui.phone.geninfo.DealerDirectoryActivity;
import com.priritec.peldarel.ui.phone.geninfo.EquipTncActivity;
import com.priritec.peldarel.ui.phone.geninfo.FaqCatActivity;
import com.priritec.peldarel.ui.phone.geninfo.MessageActivity;
import com.priritec.peldarel.ui.phone.geninfo.PeldarelDirectoryActivity;
import com.priritec.peldarel.ui.phone.geninfo.PeldarelDirectoryStateActivity;
import com.priritec.peldarel.ui.phone.geninfo.RegionalDirectoryActivity;
import com.priritec.peldarel.ui.phone.geninfo.UsefulLinkActivity;
import com.priritec.peldarel.ui.phone.main.DealerFirstActivity;
import com.priritec.peldarel.ui.phone.main.DocLibActivity;
import com.priritec.peldarel.ui.phone.main.EmployeeDocLibActivity;
import com.priritec.peldarel.ui.phone.main.GenInfoActivity;
import com.priritec.peldarel.ui.phone.main.PublicDocLibActivity;
import com.priritec.peldarel.ui.phone.main.SparePartsActivity;
import com.priritec.peldarel.ui.phone.main.TechInfoActivity;
import com.priritec.peldarel.ui.phone.main.TechInfoV2Activity;
import com.priritec.peldarel.ui.phone.main.TrainingActivity;
import com.priritec.peldarel.ui.phone.main.UnitConvActivity;
import com.priritec.peldarel.ui.phone.p4.DealerFirstDocLibActivity;
import com.priritec.peldarel.ui.phone.p4.DipswitchActivity;
import com.priritec.peldarel.ui.phone.p4.ElectricCccActivity;
import com.priritec.peldarel.ui.phone.p4.FeedbackHelpshiftActivity;
import com.priritec.peldarel.ui.phone.p4.HeatLoadActivity;
import com.priritec.peldarel.ui.phone.p4.HybridVrv4Activity;
import com.priritec.peldarel.ui.phone.p4.MatchUpActivity;
import com.priritec.peldarel.ui.phone.p4.PartListInfoActivity;
import com.priritec.peldarel.ui.phone.p4.WarrantyCheckerV2Activity;
import com.priritec.peldarel.ui.phone.p4.WarrantyExpressActivity;
import com.priritec.peldarel.ui.phone.settings.DataSyncActivity;
import com.priritec.peldarel.ui.phone.settings.FeedbackActivity;
import com.priritec.peldarel.ui.phone.settings.LanguageV3Activity;
import com.priritec.peldarel.ui.phone.settings.NotificationActivity;
import com.priritec.peldarel.ui.phone.settings.ProfileActivity;
import com.priritec.peldarel.ui.phone.settings.TncActivity;
import com.priritec.peldarel.ui.phone.settings.TncV4Activity;
import com.priritec.peldarel.ui.phone.unitconv.AirFlowActivity;
import com.priritec.peldarel.ui.phone.unitconv.AreaActivity;
import com.priritec.peldarel.ui.phone.unitconv.CapacityActivity;
import com.priritec.peldarel.ui.phone.unitconv.LengthActivity;
import com.priritec.peldarel.ui.phone.unitconv.PressureActivity;
import com.priritec.peldarel.ui.phone.unitconv.TemperatureActivity;
import com.priritec.peldarel.ui.phone.unitconv.VelocityActivity;
import com.priritec.peldarel.ui.phone.unitconv.VolumeActivity;
import com.priritec.peldarel.ui.phone.unitconv.WaterPressureActivity;
import com.priritec.peldarel.ui.phone.unitconv.WaterWeightActivity;
import com.priritec.peldarel.ui.phone.unitconv.WeightActivity;
import com.priritec.peldarel.ui.sandbox.WebCordovaActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The module screens. The server's checkupdate names every module and setting entry (md_name,
 * sett_name); the grid, the list menus and the settings list open the screen this map gives for
 * that name.
 */
public final class Res {

	/**
	 * Keys are matched exactly by String.equals, so case and spelling must be identical to the
	 * name received. Every key is put only once, so no entry is overwritten.
	 */
	public static final Map<String, Class<?>> SCR_MAP = new HashMap<String, Class<?>>();

	/** The unit converters, in the order of R.array.unit_conv_menu_desc. */
	public static final Class<?>[] SCR_FLOW_MAIN_UNIT_CONV = new Class<?>[] {
		PressureActivity.class, VelocityActivity.class, AirFlowActivity.class, CapacityActivity.class,
		TemperatureActivity.class, AreaActivity.class, WeightActivity.class, LengthActivity.class,
		WaterPressureActivity.class, WaterWeightActivity.class, VolumeActivity.class
	};

	static {
		// platform
		SCR_MAP.put("warrcheck", WarrantyCheckerActivity.class);
		// information, documents, commerce and Cordova tools
		SCR_MAP.put("blawar", BlanketWarrantyActivity.class);
		// Here and for "daidirstate", each name maps to its own class.
		SCR_MAP.put("daidir", PeldarelDirectoryActivity.class);
		SCR_MAP.put("daidirstate", PeldarelDirectoryStateActivity.class);
		// "dir" and "redir" are separate keys with separate screens; one name is not a prefix of
		// the other.
		SCR_MAP.put("dir", DealerDirectoryActivity.class);
		SCR_MAP.put("redir", RegionalDirectoryActivity.class);
		// The three document-library names below each open a different class.
		SCR_MAP.put("doclib", DocLibActivity.class);
		SCR_MAP.put("employeedocument", EmployeeDocLibActivity.class);
		SCR_MAP.put("pubdoclib", PublicDocLibActivity.class);
		SCR_MAP.put("equipwartc", EquipTncActivity.class);
		SCR_MAP.put("faq", FaqCatActivity.class);
		// "feedbackhs" and the settings entry "feedback" are distinct keys leading to different
		// activities.
		SCR_MAP.put("feedbackhs", FeedbackHelpshiftActivity.class);
		SCR_MAP.put("newscenter", MessageActivity.class);
		SCR_MAP.put("sparepartinfor", SparePartsActivity.class);
		SCR_MAP.put("trainacd", TrainingActivity.class);
		SCR_MAP.put("unitcon", UnitConvActivity.class);
		SCR_MAP.put("usefullinks", UsefulLinkActivity.class);
		SCR_MAP.put("geninfo", GenInfoActivity.class);
		SCR_MAP.put("techinfo", TechInfoActivity.class);
		// "techinfo" and "techinfov2" coexist, so either name resolves.
		SCR_MAP.put("techinfov2", TechInfoV2Activity.class);
		SCR_MAP.put("dealerfirst", DealerFirstActivity.class);
		SCR_MAP.put("dipswitchsi", DipswitchActivity.class);
		// This name opens the shared WebCordovaActivity class rather than a screen of its own.
		SCR_MAP.put("ductulator", WebCordovaActivity.class);
		SCR_MAP.put("electriccc", ElectricCccActivity.class);
		SCR_MAP.put("heatload", HeatLoadActivity.class);
		SCR_MAP.put("hybridvrv4", HybridVrv4Activity.class);
		SCR_MAP.put("matchup", MatchUpActivity.class);
		SCR_MAP.put("dfdoclib", DealerFirstDocLibActivity.class);
		SCR_MAP.put("partlistinfo", PartListInfoActivity.class);
		// The names "warrcheck", "warrcheckv2" and "warrchecksaas" each map to a different
		// warranty screen class.
		SCR_MAP.put("warrcheckv2", WarrantyCheckerV2Activity.class);
		SCR_MAP.put("warrchecksaas", WarrantyExpressActivity.class);
		// settings list
		SCR_MAP.put("profile", ProfileActivity.class);
		SCR_MAP.put("feedback", FeedbackActivity.class);
		SCR_MAP.put("displaylang", LanguageV3Activity.class);
		SCR_MAP.put("notificationsetting", NotificationActivity.class);
		// "termsncondition" and "tnc" both stay registered, and each opens its own terms class.
		SCR_MAP.put("termsncondition", TncV4Activity.class);
		SCR_MAP.put("tnc", TncActivity.class);
		// This is the last entry of the settings group.
		SCR_MAP.put("datasync", DataSyncActivity.class);
		// older technical tools
		SCR_MAP.put("techspec", com.priritec.peldarel.ui.phone.techinfo.TechSpecActivity.class);
		// From here on, classes outside the imports are written with their full package names,
		// which avoids adding imports for each one.
		SCR_MAP.put("syscomplist", com.priritec.peldarel.ui.phone.techinfo.SysCompActivity.class);
		// This entry resolves to a class in the sgp3 package, while its neighbours above and below
		// come from techinfo.
		SCR_MAP.put("errorcode", com.priritec.peldarel.ui.phone.sgp3.ErrorCodeV4Activity.class);
		SCR_MAP.put("aec", com.priritec.peldarel.ui.phone.sgp3.AppliedErrorCodeActivity.class);
		SCR_MAP.put("emersetting", com.priritec.peldarel.ui.phone.techinfo.EmergencySettingsActivity.class);
		SCR_MAP.put("fieldsetting", com.priritec.peldarel.ui.phone.sgp3.FieldSettingsActivity.class);
		SCR_MAP.put("thermresistinfor", com.priritec.peldarel.ui.phone.techinfo.ThermistorInfoActivity.class);
		// "thermresistinfor2" is a separate key, not a variant of "thermresistinfor", and it opens
		// an sgp3 class.
		SCR_MAP.put("thermresistinfor2", com.priritec.peldarel.ui.phone.sgp3.ThermResistorV4Activity.class);
		SCR_MAP.put("pressen", com.priritec.peldarel.ui.phone.techinfo.PressureSensorActivity.class);
		SCR_MAP.put("pressuretransducer", com.priritec.peldarel.ui.phone.techinfo.PressureTransducerActivity.class);
		// This name resolves to the sgp3 refrigerant property screen. Adding a charge is under
		// "addcharge".
		SCR_MAP.put("refrigerantmeasure", com.priritec.peldarel.ui.phone.sgp3.RefrigerantPropertyV4Activity.class);
		SCR_MAP.put("addcharge", com.priritec.peldarel.ui.phone.techinfo.RefrigerantEntryActivity.class);
		SCR_MAP.put("fanmotor", com.priritec.peldarel.ui.phone.techinfo.FanMotorActivity.class);
		SCR_MAP.put("controlcardinfor", com.priritec.peldarel.ui.phone.sgp3.ControlCardInfoActivity.class);
		SCR_MAP.put("chillercal", com.priritec.peldarel.ui.phone.sgp3.ChillerEfficiencyActivity.class);
		SCR_MAP.put("appliedprojinfo", com.priritec.peldarel.ui.phone.sgp3.AppliedProjectInfoActivity.class);
		// This is the final entry. The map is complete once the static initializer finishes.
		SCR_MAP.put("modelquote", com.priritec.peldarel.ui.phone.techinfo.ModelQuoteActivity.class);
	}

	/**
	 * The private constructor blocks instances, since the class holds only static tables.
	 */
	private Res() {
	}
}
