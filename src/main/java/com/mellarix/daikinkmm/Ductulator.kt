/*
 * Computes duct sizing figures from millimetre dimensions and an hourly airflow: the equivalent
 * round diameter, the air velocity, and the friction loss for rectangular or round ducts. Each
 * method is a stateless calculation. Most methods return 0.0 instead of dividing by a zero size.
 */
package com.mellarix.daikinkmm

import kotlin.math.pow
import kotlin.math.round

class Ductulator {
    /**
     * Example: a 100 by 100 duct gives 1.3 × 316.23 / 3.761 ≈ 109.3, which rounds to 109.
     */
    fun equivalentDuctDiameter(width: Double, height: Double): Double {
        val area = width * height                           // mm squared
        val widthPlusHeight = width + height

        val equivDuctDiameter = if (widthPlusHeight != 0.0) {
            1.3 * (area.pow(0.625)) / ((widthPlusHeight).pow(0.25))
        } else 0.0

        return round(equivDuctDiameter)
    }

    fun airVelocityRectangleDuct(width: Double, height: Double, airFlow: Double): Double {
        val area = width * height                           // mm squared
        // Dividing by 1000² turns mm² into m², so 500 by 200 at airFlow 3600 gives 1 / 0.1 = 10
        // m/s.
        val areaInMeter = area / ((1000.0).pow(2))

        val velocity = if (area != 0.0) {
            (airFlow / 3600) / areaInMeter                                             // m / s
        } else 0.0

        return velocity
    }

    fun airVelocityRoundDuct(diameter: Double, airFlow: Double): Double {
        // Halving the diameter and dividing by 1000 gives the radius in metres, so 200 mm at 3600
        // gives about 31.8 m/s.
        val radius = (diameter / 2) / 1000.0
        val velocity = if (radius != 0.0) {
            (airFlow / 3600) / (3.141592654 * (radius.pow(2)))                         // m / s
        } else 0.0
        return velocity
    }

    fun frictionLossRectangleDuct(width: Double, height: Double, airFlow: Double): Double {
        val airFlowLS = airFlow * 0.588126                  // m3/hr to cfm
        val a = (airFlowLS).pow(1.9) * 0.109135
        val widthToMM = width / 25.4
        val heightToMM = height / 25.4
        val d = (widthToMM * heightToMM).pow(0.625)
        val diff = (widthToMM + heightToMM).pow(0.25)
        // A zero width-plus-height sum returns 0.0 at once instead of producing a diameter.
        val diam = if (diff != 0.0) {
            (1.3 * d) / diff
        } else return 0.0

        val fl = a / ((diam).pow(5.02)) / 0.122324159
        return fl
    }

    fun frictionLossRoundDuct(diameter: Double, airFlow: Double): Double {
        val airFlowLS = airFlow * 0.588126                  // m3/hr to cfm
        val a = (airFlowLS).pow(1.9) * 0.109136

        return (a / (diameter / 25.4).pow(5.02)) / 0.122324159
    }

    /**
     * Each mode's display text comes from its toString override, which applies rectDuct or
     * equivDuctDiameter to L.ductulator.title.
     */
    enum class DuctulatorMode {
        RectangleDuct {
            override fun toString(): String {
                return rectDuct(L.ductulator.title)
            }
        },
        RoundDuctDiameter {
            override fun toString(): String {
                return equivDuctDiameter(L.ductulator.title)
            }
        };
    }
}
