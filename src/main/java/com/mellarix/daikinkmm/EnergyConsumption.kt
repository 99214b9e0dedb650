package com.mellarix.daikinkmm

class EnergyConsumption {
    fun calculateMonthlyCost(energyConsumption: Double, tariff: Double, hours: Int): Double {
        // Assuming energyConsumption is in kW and tariff is in cost per kWh
        val annualCost = calculateAnnualCost(energyConsumption, tariff, hours)
        return annualCost / 12.0
    }

    fun calculateDailyCost(energyConsumption: Double, tariff: Double, hours: Int): Double {
        // Assuming energyConsumption is in kW and tariff is in cost per kWh
        val annualCost = calculateAnnualCost(energyConsumption, tariff, hours)
        return annualCost / 365.0
    }

    /**
     * hours is taken per day: 2 kW, tariff 0.5, 8 hours gives 2 × 0.5 × 365 × 8 = 2920.
     */
    fun calculateAnnualCost(energyConsumption: Double, tariff: Double, hours: Int): Double {
        // Assuming energyConsumption is in kW and tariff is in cost per kWh
        return energyConsumption * tariff * 365.0 * hours
    }

    // Weighted blend of the rated and the minimum input power
    fun calculateKwPerHour(totalInputRating: Double, totalInputMin: Double): Double {
        // Example: rating 3.0, minimum 1.0 gives 1.2 + 0.6 = 1.8.
        return totalInputRating * 0.4 + totalInputMin * 0.6
    }
}
