/*
 * Converts a value in one measurement unit to every unit of the same family and returns the
 * results as formatted strings. Each unit enum gives, per constant, how many of that unit equal
 * one base unit (the constant with factor 1), and Converter.convertUnit scales by the ratio of the
 * two factors. createInstance lazily builds the single factory and its two formatters.
 * getConverter then returns a new inner converter whose convertUnitToArray walks its enum's
 * values() in declaration order and formats each result with those shared formatters. Temperature
 * is converted by offset formulas chosen by unit id instead of factors.
 */
package com.priritec.common.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class UnitConvFactory {
	private static UnitConvFactory mInstance = null;
	private NumberFormat mFormatter1 = null;
	private NumberFormat mFormatter2 = null;
	/**
	 * Results strictly between MIN_ROUNDED_DECIMAL and this bound use the plain formatter;
	 * everything else, including zero and negatives, uses scientific notation.
	 */
	private static double MAX_ROUNDED_DECIMAL = 10000;
	private static double MIN_ROUNDED_DECIMAL = 0.0001;

	private UnitConvFactory() {
		//superfluous zeros will be trimmed off if not desired
		mFormatter1 = new DecimalFormat("0.00##");
		// One integer digit and two to four fraction digits, so 12345.6 formats as "1.2346E4"; the
		// plain pattern above gives 3.14159 as "3.1416" and 1.5 as "1.50".
		mFormatter2 = new DecimalFormat("0.00##E0");
	}

	/**
	 * getNormalizedUnit is the count of this unit in one base unit of its family; only
	 * TemperatureConverter reads getId, and the other converters go by factor and enum order
	 * alone.
	 */
	public interface Unit {
		public double getNormalizedUnit();

		public int getId();
	}

	/*unit definitions*/
	public enum TemperatureUnit implements Unit {
		/**
		 * All factors are 1, so the plain ratio would leave values unchanged; the ids 0, 1 and 2
		 * are what TemperatureConverter matches against DEG_C, DEG_F and DEG_K.
		 */
		C(0, 1), F(1, 1), K(2, 1); //special case to be remembered

		final private double normalizedUnit;
		final private int id;

		private TemperatureUnit(int id, double normalizedUnit) {
			this.normalizedUnit = normalizedUnit;
			this.id = id;
		}

		@Override
		public double getNormalizedUnit() {
			return normalizedUnit;
		}

		@Override
		public int getId() {
			return id;
		}
	}

	public enum CapacityUnit implements Unit {
		/**
		 * Base is REG_TON: converting 2 REG_TON to KW gives 2 * 3.517 / 1 = 7.034.
		 */
		REG_TON(0, 1), BTU_H(1, 12000), HP(2, 1.25), KCAL_H(3, 3025), KW(4, 3.517);

		final private double normalizedUnit;
		final private int id;

		private CapacityUnit(int id, double normalizedUnit) {
			this.normalizedUnit = normalizedUnit;
			this.id = id;
		}

		@Override
		public double getNormalizedUnit() {
			return normalizedUnit;
		}

		@Override
		public int getId() {
			return id;
		}
	}

	public enum LengthUnit implements Unit {
		/**
		 * Base is M: 5 KM to M is 5 * (1 / 0.001) = 5000, shown as "5000.00" since it is below the
		 * plain-format bound.
		 */
		MM(0, 1000), CM(0, 100), M(1, 1), KM(2, 0.001), FT(3, 3.2809), IN(4, 39.3701), YD(5, 1.09363), MILE(6, 0.00062);
		final private double normalizedUnit;
		final private int id;

		private LengthUnit(int id, double normalizedUnit) {
			this.normalizedUnit = normalizedUnit;
			this.id = id;
		}

		@Override
		public double getNormalizedUnit() {
			return normalizedUnit;
		}

		@Override
		public int getId() {
			return id;
		}
	}

	public enum WeightUnit implements Unit {
		/**
		 * Base is MG; the ratio also works between two non-base units, e.g. 1 KG to G is 1 * 0.001
		 * / 0.000001 = 1000.
		 */
		MG(0, 1), G(1, 0.001), KG(2, 0.000001), GRAIN(3, 0.015432), OZ(4, 0.000035274), LB(5, 0.0000022046),
		GAL(6, 0.00000026417), LBS(7, 0.0000022046);
		final private double normalizedUnit;
		final private int id;

		private WeightUnit(int id, double normalizedUnit) {
			this.normalizedUnit = normalizedUnit;
			this.id = id;
		}

		@Override
		public double getNormalizedUnit() {
			return normalizedUnit;
		}

		@Override
		public int getId() {
			return id;
		}
	}

	public enum AreaUnit implements Unit {
		/**
		 * Base is M2; 1 M2 lists MM2 as "1.00E6" because 1000000 is past the plain-format bound.
		 */
		MM2(0, 1000000), CM2(1, 10000), M2(2, 1), IN2(3, 1550), IT2(4, 10.764), YD2(5, 1.196);
		//1 m2 = 10.764 ft2
		//1 m2 = 1.196 yd2
		final private double normalizedUnit;
		final private int id;

		private AreaUnit(int id, double normalizedUnit) {
			this.normalizedUnit = normalizedUnit;
			this.id = id;
		}

		@Override
		public double getNormalizedUnit() {
			return normalizedUnit;
		}

		@Override
		public int getId() {
			return id;
		}
	}

	/**
	 * Base is L_SEC: 10 L_SEC gives 10 * 3.6 = 36 M3_HR, formatted "36.00".
	 */
	public enum AirFlowUnit implements Unit {
		//1l/s = 3,6 m3/h
		L_SEC(0, 1), L_MIN(1, 60), M3_HR(2, 3.6), M3_MIN(3, 0.06), M3_SEC(4, 0.001),
		UK_GAL_MIN(5, 13.197), US_GAL_MIN(6, 15.8514),
		FT3_HR(6, 127.14), FT3_MIN(6, 2.119), FT3_SEC(6, 0.035317);

		final private double normalizedUnit;
		final private int id;

		private AirFlowUnit(int id, double normalizedUnit) {
			this.normalizedUnit = normalizedUnit;
			this.id = id;
		}

		@Override
		public double getNormalizedUnit() {
			return normalizedUnit;
		}

		@Override
		public int getId() {
			return id;
		}
	}

	public enum VelocityUnit implements Unit {

		/**
		 * Base is M_SEC; 1 M_SEC lists as 3.6 KM_HR.
		 */
		M_SEC(0, 1), M_MIN(1, 60), KM_HR(2, 3.6), FT_SEC(3, 3.28091), FT_MIN(4, 196.854),
		MILE_HR(5, 2.23698), KNOT(6, 1.9426);
		final private double normalizedUnit;
		final private int id;

		private VelocityUnit(int id, double normalizedUnit) {
			this.normalizedUnit = normalizedUnit;
			this.id = id;
		}

		@Override
		public double getNormalizedUnit() {
			return normalizedUnit;
		}

		@Override
		public int getId() {
			return id;
		}
	}

	/**
	 * Base is BAR: 1 BAR lists LB_IN2 as "14.50" and MERCURY_OC_UM as "7.50E5".
	 */
	public enum PressureUnit implements Unit {
		//psi = pounds per square inch
		//mmmercury = Millimeters of Mercury
		//uk std atm = scientifically acceptable measure of 101325 Pascals
		BAR(0, 1), KGF_CM2(1, 1.0197), LB_IN2(2, 14.5), OZ_IN2(3, 232.06038), UK_ATM(4, 0.9869), MERCURY_OC_MM(5, 750),
		MERCURY_OC_UM(6, 750000), MERCURY_OC_IN(7, 29.53), MPA(8, 0.1), FT_HEAD(9, 33.45526), PSI(10, 14.5038);

		final private double normalizedUnit;
		final private int id;

		private PressureUnit(int id, double normalizedUnit) {
			this.normalizedUnit = normalizedUnit;
			this.id = id;
		}

		@Override
		public double getNormalizedUnit() {
			return normalizedUnit;
		}

		@Override
		public int getId() {
			return id;
		}
	}

	public enum WaterPressureUnit implements Unit {
		/**
		 * Base is PSI, with 2.31 FT_HEAD per PSI.
		 */
		FT_HEAD(0, 2.31), PSI(1, 1);
		final private double normalizedUnit;
		final private int id;

		private WaterPressureUnit(int id, double normalizedUnit) {
			this.normalizedUnit = normalizedUnit;
			this.id = id;
		}

		@Override
		public double getNormalizedUnit() {
			return normalizedUnit;
		}

		@Override
		public int getId() {
			return id;
		}
	}

	public enum WaterWeightUnit implements Unit {
		/**
		 * Base is GAL, with 8.34 LBS per GAL.
		 */
		GAL(0, 1), LBS(1, 8.34);
		final private double normalizedUnit;
		final private int id;

		private WaterWeightUnit(int id, double normalizedUnit) {
			this.normalizedUnit = normalizedUnit;
			this.id = id;
		}

		@Override
		public double getNormalizedUnit() {
			return normalizedUnit;
		}

		@Override
		public int getId() {
			return id;
		}
	}

	public enum WaterVolumeUnit implements Unit {
		/**
		 * Base is CU_FT: 1 CU_FT lists M3 as "0.0283" after rounding to four decimals, and GAL as
		 * "7.48".
		 */
		CU_FT(0, 1), M3(1, 0.0283168), GAL(2, 7.48);
		final private double normalizedUnit;
		final private int id;

		private WaterVolumeUnit(int id, double normalizedUnit) {
			this.normalizedUnit = normalizedUnit;
			this.id = id;
		}

		@Override
		public double getNormalizedUnit() {
			return normalizedUnit;
		}

		@Override
		public int getId() {
			return id;
		}
	}
	/*end unit definitions*/

	public enum ConvType {
		/**
		 * typeId is exposed only through getTypeId; getConverter switches on the constant itself,
		 * not on this number.
		 */
		PRESSURE(0),
		VELOCITY(1),
		AIRFLOW(2),
		AREA(3),
		WEIGHT(4),
		LENGTH(5),
		CAPACITY(6),
		TEMPERATURE(7),
		WATER_VOLUME(10);

		final int typeId;

		private ConvType(int typeId) {
			this.typeId = typeId;
		}

		public int getTypeId() {
			return this.typeId;
		}
	}

	/* converter definitions */
	public abstract class Converter {
		/**
		 * Both units must come from the same enum, since the ratio only has meaning against one
		 * family's base. Example: 3 FT to M is 3 * (1 / 3.2809) ≈ 0.9144.
		 */
		public double convertUnit(double value, Unit fromUnit, Unit toUnit) {
			return value * (toUnit.getNormalizedUnit() / fromUnit.getNormalizedUnit());
		}

		/**
		 * Implementations return one string per constant of their family's enum, in values()
		 * order, so index i matches the ordinal rather than getId.
		 */
		public abstract String[] convertUnitToArray(double value, Unit fromUnit);
	}


	/**
	 * The converters are inner, non-static classes, so each one formats with the formatters of the
	 * factory instance that created it.
	 */
	public class PressureConverter extends Converter {
		@Override
		public String[] convertUnitToArray(double value, Unit fromUnit) {
			double convertedValue;
			List<String> list = new ArrayList<>();
			PressureUnit[] units = PressureUnit.values();
			for (PressureUnit u : units) {
				convertedValue = convertUnit(value, fromUnit, u);
				// Zero and negative results fall outside the open range and so print in scientific
				// form, e.g. 0 becomes "0.00E0".
				list.add((convertedValue < MAX_ROUNDED_DECIMAL && convertedValue > MIN_ROUNDED_DECIMAL) ?
						mFormatter1.format(convertedValue) : mFormatter2.format(convertedValue));
			}
			return list.toArray(new String[list.size()]);
		}
	}

	public class VelocityConverter extends Converter {
		@Override
		public String[] convertUnitToArray(double value, Unit fromUnit) {
			double convertedValue;
			List<String> list = new ArrayList<>();
			VelocityUnit[] units = VelocityUnit.values();
			for (VelocityUnit u : units) {
				convertedValue = convertUnit(value, fromUnit, u);
				list.add((convertedValue < MAX_ROUNDED_DECIMAL && convertedValue > MIN_ROUNDED_DECIMAL) ?
						mFormatter1.format(convertedValue) : mFormatter2.format(convertedValue));
			}
			return list.toArray(new String[list.size()]);
		}
	}

	public class AirFlowConverter extends Converter {
		@Override
		public String[] convertUnitToArray(double value, Unit fromUnit) {
			double convertedValue;
			List<String> list = new ArrayList<>();
			AirFlowUnit[] units = AirFlowUnit.values();
			for (AirFlowUnit u : units) {
				convertedValue = convertUnit(value, fromUnit, u);
				list.add((convertedValue < MAX_ROUNDED_DECIMAL && convertedValue > MIN_ROUNDED_DECIMAL) ?
						mFormatter1.format(convertedValue) : mFormatter2.format(convertedValue));
			}
			return list.toArray(new String[list.size()]);
		}
	}


	public class AreaConverter extends Converter {
		@Override
		public String[] convertUnitToArray(double value, Unit fromUnit) {
			double convertedValue;
			List<String> list = new ArrayList<>();
			AreaUnit[] units = AreaUnit.values();
			for (AreaUnit u : units) {
				convertedValue = convertUnit(value, fromUnit, u);
				list.add((convertedValue < MAX_ROUNDED_DECIMAL && convertedValue > MIN_ROUNDED_DECIMAL) ?
						mFormatter1.format(convertedValue) : mFormatter2.format(convertedValue));
			}
			return list.toArray(new String[list.size()]);
		}
	}


	public class WeightConverter extends Converter {
		@Override
		public String[] convertUnitToArray(double value, Unit fromUnit) {
			double convertedValue;
			List<String> list = new ArrayList<>();
			WeightUnit[] units = WeightUnit.values();
			for (WeightUnit u : units) {
				convertedValue = convertUnit(value, fromUnit, u);
				list.add((convertedValue < MAX_ROUNDED_DECIMAL && convertedValue > MIN_ROUNDED_DECIMAL) ?
						mFormatter1.format(convertedValue) : mFormatter2.format(convertedValue));
			}
			return list.toArray(new String[list.size()]);
		}
	}

	public class LengthConverter extends Converter {
		@Override
		public String[] convertUnitToArray(double value, Unit fromUnit) {
			double convertedValue;
			List<String> list = new ArrayList<>();
			LengthUnit[] units = LengthUnit.values();
			for (LengthUnit u : units) {
				convertedValue = convertUnit(value, fromUnit, u);
				list.add((convertedValue < MAX_ROUNDED_DECIMAL && convertedValue > MIN_ROUNDED_DECIMAL) ?
						mFormatter1.format(convertedValue) : mFormatter2.format(convertedValue));
			}
			return list.toArray(new String[list.size()]);
		}
	}

	public class CapacityConverter extends Converter {
		@Override
		public String[] convertUnitToArray(double value, Unit fromUnit) {
			double convertedValue;
			List<String> list = new ArrayList<>();
			CapacityUnit[] units = CapacityUnit.values();
			for (CapacityUnit u : units) {
				convertedValue = convertUnit(value, fromUnit, u);
				list.add((convertedValue < MAX_ROUNDED_DECIMAL && convertedValue > MIN_ROUNDED_DECIMAL) ?
						mFormatter1.format(convertedValue) : mFormatter2.format(convertedValue));
			}
			return list.toArray(new String[list.size()]);
		}
	}


	/**
	 * Offset formulas replace the factor ratio, selected by the ids of the two units.
	 */
	public class TemperatureConverter extends Converter {
		private static final int DEG_C = 0;
		private static final int DEG_F = 1;
		private static final int DEG_K = 2;

		@Override
		public double convertUnit(double value, Unit fromUnit, Unit toUnit) {
			double convertedValue = 0;
			// A fromUnit id outside 0 to 2 falls to default and returns 0; equal ids on both sides
			// return value unchanged.
			switch (fromUnit.getId()) {
				case DEG_C:
					if (toUnit.getId() == DEG_F) {
						// The float literal 1.8f is widened to double, so 100 C gives about
						// 211.9999952, which formats as "212.00".
						convertedValue = (value * 1.8f) + 32;
					} else if (toUnit.getId() == DEG_K) {
						// Kelvin is offset by 273 here, so 0 C lists as 273 K.
						convertedValue = value + 273;
					} else {
						convertedValue = value;
					}
					break;
				case DEG_F:
					if (toUnit.getId() == DEG_C) {
						// 0.5556 approximates 5/9: 212 F gives 180 * 0.5556 ≈ 100.008 C, shown as
						// "100.008".
						convertedValue = (value - 32) * 0.5556f;
					} else if (toUnit.getId() == DEG_K) {
						// Example: 32 F gives (32 + 459.67) * 0.5556 ≈ 273.17 K.
						convertedValue = (value + 459.67f) * 0.5556f;
					} else {
						convertedValue = value;
					}
					break;
				case DEG_K:
					if (toUnit.getId() == DEG_C) {
						convertedValue = value - 273;
					} else if (toUnit.getId() == DEG_F) {
						// 0 K gives -459.67 F, up to float rounding.
						convertedValue = (value * 1.8f) - 459.67f;
					} else {
						convertedValue = value;
					}
					break;
				default:
					break;
			}
			return convertedValue;
		}

		@Override
		public String[] convertUnitToArray(double value, Unit fromUnit) {
			double convertedValue;
			List<String> list = new ArrayList<>();
			TemperatureUnit[] units = TemperatureUnit.values();
			for (TemperatureUnit u : units) {
				convertedValue = convertUnit(value, fromUnit, u);
				// Temperatures always use the plain formatter, so -40 prints as "-40.00" rather
				// than in scientific form.
				list.add(mFormatter1.format(convertedValue));
			}
			return list.toArray(new String[list.size()]);
		}
	}

	/**
	 * Uses the inherited factor ratio over WaterWeightUnit, formatted like the other families.
	 */
	public class WaterWeightConverter extends Converter {
		@Override
		public String[] convertUnitToArray(double value, Unit fromUnit) {
			double convertedValue;
			List<String> list = new ArrayList<>();
			WaterWeightUnit[] units = WaterWeightUnit.values();
			for (WaterWeightUnit u : units) {
				convertedValue = convertUnit(value, fromUnit, u);
				list.add((convertedValue < MAX_ROUNDED_DECIMAL && convertedValue > MIN_ROUNDED_DECIMAL) ?
						mFormatter1.format(convertedValue) : mFormatter2.format(convertedValue));
			}
			return list.toArray(new String[list.size()]);
		}
	}
	public class WaterPressureConverter extends Converter {
		@Override
		public String[] convertUnitToArray(double value, Unit fromUnit) {
			double convertedValue;
			List<String> list = new ArrayList<>();
			WaterPressureUnit[] units = WaterPressureUnit.values();
			for (WaterPressureUnit u : units) {
				convertedValue = convertUnit(value, fromUnit, u);
				list.add((convertedValue < MAX_ROUNDED_DECIMAL && convertedValue > MIN_ROUNDED_DECIMAL) ?
						mFormatter1.format(convertedValue) : mFormatter2.format(convertedValue));
			}
			return list.toArray(new String[list.size()]);
		}
	}
	public class WaterVolumeConverter extends Converter {
		@Override
		public String[] convertUnitToArray(double value, Unit fromUnit) {
			double convertedValue;
			List<String> list = new ArrayList<>();
			WaterVolumeUnit[] units = WaterVolumeUnit.values();
			for (WaterVolumeUnit u : units) {
				convertedValue = convertUnit(value, fromUnit, u);
				list.add((convertedValue < MAX_ROUNDED_DECIMAL && convertedValue > MIN_ROUNDED_DECIMAL) ?
						mFormatter1.format(convertedValue) : mFormatter2.format(convertedValue));
			}
			return list.toArray(new String[list.size()]);
		}
	}

	/* end converter definitions */

	public static UnitConvFactory createInstance() {
		// The first call builds the instance and its formatters; later calls return the same one.
		if (mInstance == null) {
			mInstance = new UnitConvFactory();
		}
		return mInstance;
	}

	/**
	 * Returns a new converter on every call. Every ConvType constant has a case here, so the
	 * result is non-null for any non-null type, and a null type throws NullPointerException at the
	 * switch.
	 */
	public Converter getConverter(ConvType type) {
		Converter ret = null;
		switch (type) {
			case PRESSURE:
				ret = new PressureConverter();
				break;
			case VELOCITY:
				ret = new VelocityConverter();
				break;
			case AIRFLOW:
				ret = new AirFlowConverter();
				break;
			case AREA:
				ret = new AreaConverter();
				break;
			case WEIGHT:
				ret = new WeightConverter();
				break;
			case LENGTH:
				ret = new LengthConverter();
				break;
			case CAPACITY:
				ret = new CapacityConverter();
				break;
			case TEMPERATURE:
				ret = new TemperatureConverter();
				break;
			case WATER_VOLUME:
				ret = new WaterVolumeConverter();
				break;
		}
		return ret;
	}

}
