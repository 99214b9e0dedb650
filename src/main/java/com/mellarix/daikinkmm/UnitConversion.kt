/*
 * Lists the units of nine physical quantities as enums and converts values between units of the
 * same quantity. Each constant carries a scale factor, a symbol and a description. Linear
 * quantities use the default conversion in Unit, which scales by the ratio of two factors, while
 * Temperature overrides both conversions with offset formulas for each constant. A caller picks a
 * Converter, gets its units from the Factory's unitsOf, and calls convertFrom or convertTo on one
 * unit with another from the same list.
 */
package com.mellarix.daikinkmm

class UnitConversion {
    /**
     * Inside UnitConversion the name Unit means this interface, not kotlin.Unit. normalized is how
     * many of this unit equal one reference unit, the constant whose factor is 1.0, so any two
     * units of one enum convert through that reference. Both units must come from the same enum,
     * because only then does the ratio of factors mean anything.
     */
    interface Unit {
        val normalized : Double
        val symbol : String
        val description : String


        /*
        Convert 'value' *of another Unit* 'srcUnit' to this Unit.
         */
        fun convertFrom(value: Double?, srcUnit : Unit): Double {
           // A null value gives 0.0 rather than an error, so an empty input reads as zero.
           return if (value == null) {
               0.0
           } else {
               // Example: PSI.convertFrom(2.0, Bar) gives 2.0 * (14.5038 / 1.0) = 29.0076.
               value * (normalized / srcUnit.normalized)
           }
        }

        /*
        Convert 'value' *of this Unit* to another Unit 'destUnit'
         */
        fun convertTo(value : Double?, destUnit: Unit): Double {
            return if (value == null) {
                0.0
            } else {
                // This is the same ratio as convertFrom with the roles swapped, so
                // Bar.convertTo(2.0, PSI) also gives 29.0076.
                value * (destUnit.normalized / normalized)
            }
        }
    }

    /**
     * Bar is the reference unit here, so MegaPascal.convertFrom(5.0, Bar) gives 5.0 * 0.1 = 0.5.
     */
    enum class Pressure(override val normalized: Double, override val symbol: String, override val description: String) : Unit {
        Bar(1.0, "bar", "Bar"),
        KgForcePerSquareCm(1.0197, "kgf/cm\u00B2", "Kilogram-force per Square Centimeter"),
        PoundPerSquareIn(14.5, "lb/inch\u00B2 (Psig)", "Pound per Square Inch (Psig)"),
        OuncePerSquareInch(232.06038, "Oz/in\u00B2", "Ounce per Square Inch"),
        BritishAtm(0.9869, "British atm", "British Atmosphere"),
        MercuryMm(750.0, "mmHg (Torr)", "Millimeter of Mercury (0\u00B0C)"),
        MercuryMicroMeter(750000.0, "\u00B5mHg (MilliTorr)", "Micron of Mercury (0\u00B0C)"),
        MercuryIn(29.53, "inHg", "Inch of Mercury (0\u00B0C)"),
        MegaPascal(0.1, "MPa", "MegaPascal"),
        FeetOfHead(33.45525655514769, "Ft of H2O", "Feet of Head"),
        PSI(14.5038, "PSI", "PSI"),
    }

    /**
     * Meter per second is the reference unit, so MeterPerSec.convertTo(10.0, KilometerPerHour)
     * gives 36.0.
     */
    enum class Velocity(override val normalized: Double, override val symbol: String, override val description: String) : Unit {
        MeterPerSec(1.0, "m/sec", "Meter per Second"),
        MeterPerMin(60.0, "m/min", "Meter per Minute"),
        KilometerPerHour(3.6, "km/hr", "Kilometer per Hour"),
        FootPerSec(3.28091, "ft/sec", "Foot per Second"),
        FootPerMin(196.854, "ft/min", "Foot per Minute"),
        MilePerHour(2.23698, "mile/hr", "Mile per Hour"),
        Knot(1.9426, "knot", "Knot")
    }

    /**
     * symbol is a var here, and enum constants are single shared instances, so assigning it
     * changes the label everywhere the constant is used.
     */
    enum class FlowRate(override val normalized: Double,  override var symbol: String, override val description: String ) : Unit {
        LiterPerSec(1.0, "l/sec", "Liter per Second"),
        LiterPerMin(60.0, "l/min", "Liter per Minute"),
        CMH(3.6, "m\u00B3/hr (CMH)", "Meter Cubic per Hour"),
        MeterCubicPerMin(0.06, "m\u00B3/min", "Meter Cubic per Minute"),
        MeterCubicPerSec(0.001, "m\u00B3/sec", "Meter Cubic per Second"),
        BritishGalPerMin(13.197, "British gal/min", "British Gal per Minute"),
        USGalPerMin(15.8514, "US gal/min", "US Gal per Minute"),
        CFH(127.14, "ft\u00B3/hr (CFH)", "Foot Cubic per Hour"),
        CFM(2.119, "ft\u00B3/min (CFM)", "Foot Cubic per Minute"),
        FootCubicPerSec( 0.03532, "ft\u00B3/sec", "Foot Cubic per Second")
    }

    /*
        Tricky as this is a nonlinear conversion. hence conversion does not work on the normalized value (despite
        all the units having a normalized value). Each unit overrides both conversions.
     */
    enum class Temperature(override val normalized: Double, override val symbol : String, override val description: String) : Unit {
        /**
         * Each branch compares against the other Temperature constants by identity. A unit from
         * any other enum falls to else and yields 0.0.
         */
        Celcius(1.0, "\u00B0C", "Celcius") {
            override fun convertFrom(value: Double?, srcUnit: Unit): Double {
                return when {
                    value == null -> 0.0
                    srcUnit == this -> value
                    // Example: Celcius.convertFrom(212.0, Fahrenheit) gives (212 - 32) * 5 / 9 =
                    // 100.0.
                    srcUnit == Fahrenheit -> (value - 32.0) * 5.0/9
                    srcUnit == Kelvin -> value - 273.15
                    else -> 0.0
                }
            }

            override fun convertTo(value: Double?, destUnit: Unit) : Double{
                return when {
                    value == null -> 0.0
                    destUnit == this -> value
                    // value is a Double, so the integer 9 and 5 are promoted and no integer
                    // division happens. 100.0 becomes 212.0.
                    destUnit == Fahrenheit -> value  *9/5 + 32
                    destUnit == Kelvin -> value + 273.15
                    else -> 0.0
                }
            }
        },
        /**
         * The overrides ignore normalized, so the 32.0 here plays no part in any Temperature
         * conversion.
         */
        Fahrenheit(32.0, "\u00B0F", "Fahrenheit") {
            override fun convertFrom(value: Double?, srcUnit: Unit): Double {
                return when {
                    value == null -> 0.0
                    srcUnit == Celcius -> value *9/5 + 32
                    srcUnit == this -> value
                    srcUnit == Kelvin -> (value * 9/5 - 459.67)
                    else -> 0.0
                }
            }

            override fun convertTo(value: Double?, destUnit: Unit) : Double{
                return when {
                    value == null -> 0.0
                    destUnit == Celcius -> (value - 32.0) * 5/9
                    destUnit == this -> value
                    destUnit == Kelvin -> (value + 459.67) * 5/9
                    else -> 0.0
                }
            }
        },
        Kelvin(273.15, "K", "Kelvin") {
            override fun convertFrom(value: Double?, srcUnit: Unit): Double {
                return when {
                    value == null -> 0.0
                    srcUnit == Celcius -> value + 273.15
                    // Example: Kelvin.convertFrom(212.0, Fahrenheit) gives (212 + 459.67) * 5 / 9
                    // = 373.15.
                    srcUnit == Fahrenheit -> (value + 459.67) * 5.0/9.0
                    srcUnit == this -> value
                    else -> 0.0
                }
            }

            override fun convertTo(value: Double?, destUnit: Unit): Double {
                return when {
                    value == null -> 0.0
                    destUnit == Celcius -> value  - 273.15
                    destUnit == Fahrenheit -> value * 9/5 - 459.67
                    destUnit == this -> value
                    else -> 0.0
                }
            }
        },
    }

    /**
     * Refrigerant tonne is the reference unit, so KW.convertFrom(2.0, RefrigerantTonne) gives 2.0
     * * 3.517 = 7.034. symbol is mutable here as in FlowRate.
     */
    enum class Capacity(override val normalized: Double, override var symbol: String, override val description: String) : Unit {
        RefrigerantTonne(1.0, "Refrigerant Tonne", "Refrigerant Tonne"),
        BtuPerHour(12000.0, "btu/hr", "British Thermal Unit per Hour"),
        Hp(4.716, "Hp (Est.)", "Horsepower (Estimated"),
        KiloCalPerHour(3025.0, "kcal/hr", "KiloCalorie per Hour"),
        KW(3.517, "kW", "KiloWatt"),
    }

    /**
     * Square meter is the reference unit, so CentimeterSquare.convertFrom(2.0, MeterSquare) gives
     * 20000.0.
     */
    enum class Area(override val normalized: Double, override val symbol: String, override val description: String) : Unit {
        MillimeterSquare(1000000.0,"mm\u00B2", "Millimeter Square"),
        CentimeterSquare(10000.0,"cm\u00B2", "Centimeter Square"),
        MeterSquare(1.0,"m\u00B2", "Meter Square"),
        InchSquare(1550.0,"in\u00B2", "Inch Square"),
        FeetSquare(10.764,"ft\u00B2", "Feet Square"),
        YardSquare(1.196,"yd\u00B2", "Yard Square"),
    }

    /**
     * Gram is the reference unit, so Kilogram.convertTo(3.0, Gram) gives 3.0 * (1.0 / 0.001) =
     * 3000.0.
     */
    enum class Weight(override val normalized: Double, override val symbol: String, override val description: String) : Unit {
        Milligram(1000.0, "mg", "Milligram"),
        Gram(1.0, "g", "Gram"),
        Kilogram(0.001, "kg", "Kilogram"),
        Grain(15.432, "grain", "Grain"),
        Ounce(0.035274, "oz", "Ounce"),
        Gallon(0.000264172, "gal", "Gallon"),
        Pound(0.0022046, "lbs", "Pound")
    }

    /**
     * Cubic feet is the reference unit, so USGallon.convertFrom(2.0, CubicFeet) gives 14.96.
     */
    enum class Volume(override val normalized: Double, override val symbol: String, override val description: String) : Unit {
        CubicFeet(1.0, "ft\u00B3", "Cubic Feet"),
        CubicMeter(0.0283168, "m\u00B3", "Cubic Meter"),
        USGallon(7.48, "Gal", "Gallon (US)")
    }

    /**
     * Meter is the reference unit, so Centimeter.convertFrom(1.5, Meter) gives 150.0.
     */
    enum class Length(override val normalized: Double, override val symbol: String, override val description: String) :Unit {
        Millimeter(1000.0, "mm", "Millimeter"),
        Centimeter(100.0, "cm", "Centimeter"),
        Meter(1.0, "m", "Meter"),
        Kilometer(0.001, "km", "Kilometer"),
        Feet(3.2809, "ft", "Feet"),
        Inch(39.37007874, "in", "Inch"),
        Yard(1.09363,"yd","Yard"),
        Mile(0.00062, "mile", "Mile")
    }

    /**
     * The constructor takes description first, unlike the other enums. No Converter maps to
     * Unknown, so unitsOf never returns it. Its factor of 1.0 makes it convert by the plain ratio
     * with whatever other unit is given.
     */
    enum class Unknown(override val description: String, override val normalized: Double, override val symbol: String) : Unit {
        Nothing("", 1.0, "")
    }
    /**
     * Lists the quantities a caller can choose, each with a display label. Adding a constant here
     * forces a new branch in unitsOf, because that when is an expression over this enum and must
     * cover every case.
     */
    enum class Converter(val description: String) {
        Pressure("Pressure"),
        Velocity("Velocity"),
        FlowRate("Flow Rate"),
        Capacity("Capacity"),
        Temperature("Temperature"),
        Area("Area"),
        Weight("Weight"),
        Length("Length"),
        Volume("Volume");

    }
    companion object Factory {
        /**
         * Returns a fresh list of the chosen quantity's units in their declaration order. That
         * order is the only ordering callers receive.
         */
        fun unitsOf(converter: Converter): List<Unit> {
           return when(converter) {
               Converter.Pressure -> Pressure.values().toList()
               Converter.Velocity ->  Velocity.values().toList()
               Converter.FlowRate -> FlowRate.values().toList()
               Converter.Temperature -> Temperature.values().toList()
               Converter.Area -> Area.values().toList()
               Converter.Capacity -> Capacity.values().toList()
               Converter.Length -> Length.values().toList()
               Converter.Volume -> Volume.values().toList()
               Converter.Weight ->  Weight.values().toList()
           }
        }
    }
}
