/*
 * Turns stored heat-load codes for calculation type, room type, floor, window, people flow, fan
 * and orientation into display text, matching without regard to case. Unknown codes come back
 * unchanged, except in calcType, which maps them to None. roomOrientationLocalized splits a comma
 * list and passes each item through directionLocalized. The HeatLoad extensions feed that object's
 * roomType and roomOrientation fields into the same string mappers.
 */
package com.mellarix.daikinkmm

/**
 * Keeps no state, so every method returns the same result for the same input.
 */
class HeatLoadCalculator {
    enum class CalculationType {
        Cooling {
            override fun toString(): String {
                return cooling(L.heatload.calculationType)
            }
        },
        Heating {
            override fun toString(): String {
                return heating(L.heatload.calculationType)
            }
        },
        /**
         * None renders as an empty string, so an unset type shows nothing instead of a label.
         */
        None {
            override fun toString(): String {
                return ""
            }
        },
    }

    /**
     * Any code other than the two known ones, including an empty string, yields None rather than
     * failing.
     */
    fun calcType(v: String): CalculationType {
        return when (v.lowercase()) {
            "cooling" -> CalculationType.Cooling
            "heating" -> CalculationType.Heating
            else -> CalculationType.None
        }
    }

    fun calcTypeLocalized(v: String): String {
        return when (v.lowercase()) {
            "cooling" -> cooling(L.heatload.calculationType)
            "heating" -> heating(L.heatload.calculationType)
            else -> v
        }
    }

    fun roomTypeLocalized(v: String): String {
        return when (v.lowercase()) {
            "salon" -> salon(L.heatload.roomType)
            "barber" -> barber(L.heatload.roomType)
            "bar" -> bar(L.heatload.roomType)
            "restaurant" -> restaurant(L.heatload.roomType)
            "dining" -> dining(L.heatload.roomType)
            "hotel" -> hotel(L.heatload.roomType)
            "apt" -> apartment(L.heatload.roomType)
            "office" -> office(L.heatload.roomType)
            "shop" -> shop(L.heatload.roomType)
            "house" -> house(L.heatload.roomType)
            else -> v
        }
    }

    fun floorTypeLocalized(v: String): String {
        return when (v.lowercase()) {
            "middle" -> middle(L.heatload.floor)
            "top" -> top(L.heatload.floor)
            else -> v
        }
    }

    /**
     * This "no" code belongs only to the window set; ventilationFanLocalized maps its own "no"
     * separately.
     */
    fun windowTypeLocalized(v: String): String {
        return when (v.lowercase()) {
            "no" -> noWindow(L.heatload.window)
            "small" -> small(L.heatload.window)
            "with" -> withWindow(L.heatload.window)
            "large" -> large(L.heatload.window)
            else -> v
        }
    }

    fun peopleFlowLocalized(v: String): String {
        return when (v.lowercase()) {
            "little" -> little(L.heatload.peopleFlow)
            "many" -> many(L.heatload.peopleFlow)
            else -> v
        }
    }

    fun ventilationFanLocalized(v: String): String {
        return when (v.lowercase()) {
            "no" -> noFan(L.heatload.fan)
            "yes" -> useFan(L.heatload.fan)
            else -> v
        }
    }

    fun roomOrientationLocalized(v: String): String {
        var result = ""

        // For "n,e" this gives the north text, then " / ", then the east text. An item with
        // spaces, such as " e", matches no direction and is shown as is. An empty input yields one
        // empty item and so an empty result.
        v.split(",").forEach { item ->
            result += if (result.isNotEmpty()) {
                " / ${directionLocalized(item)}"
            } else {
                directionLocalized(item)
            }
        }

        return result
    }

    fun directionLocalized(v: String): String {
        return when (v.lowercase()) {
            "n" -> north(L.heatload.orientation)
            "e" -> east(L.heatload.orientation)
            "s" -> south(L.heatload.orientation)
            "w" -> west(L.heatload.orientation)
            else -> v
        }
    }

    // Input is "min::max"; yields "min℃ - max℃"
    fun factorRangeText(v: String):String {
        // Only the first two parts are used, so "18::24::x" gives "18℃ - 24℃".
        val range = v.split("::")

        // Input without "::" has one part and yields an empty string.
        return if (range.size > 1) {
            range.first() + "℃" + " - " + range[1] + "℃"
        } else {
            ""
        }
    }

    /**
     * As member extensions, these can be called only where a HeatLoadCalculator is the receiver in
     * scope.
     */
    fun HeatLoad.roomTypeLocalized():String {
        return roomTypeLocalized(this.roomType)
    }

    fun HeatLoad.roomOrientationLocalized():String {
        return roomOrientationLocalized(this.roomOrientation)
    }
}
