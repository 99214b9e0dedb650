/*
 * Checks a set of refrigerant pipe lengths, labelled a to m, against fixed limits and, if every
 * limit holds, turns them into an additional charge. calculateRMKDCharge evaluates all limits
 * first. It then either sums the lengths into a long group and a short group to price the charge,
 * or reports the message of the first failed check in a fixed priority order. The outcome is an
 * RMKDResult in which the charge text is filled on success and the error text on failure.
 */
package com.mellarix.daikinkmm

class AdditionalCharges {

    fun calculatorList(): List<AddChargeCalculator> {
        return listOf()
    }

    /**
     * For each of c to m, its isShort flag picks the group its length is charged in; a and b are
     * always charged in the long group.
     */
    fun calculateRMKDCharge(
        a : Double, b : Double, c : Double, isShortC : Boolean, d : Double, isShortD : Boolean,
        e : Double, isShortE : Boolean, f : Double, isShortF : Boolean, g : Double, isShortG : Boolean,
        h : Double, isShortH : Boolean, i : Double, isShortI : Boolean, j : Double, isShortJ : Boolean,
        k : Double, isShortK : Boolean, l : Double, isShortL : Boolean, m : Double, isShortM : Boolean
    ) : RMKDResult {
        val isOutdoorLengthOk = a >= 5
        // This is the outdoor-side subtotal; once d and e are added, the sum must stay within 55
        // m.
        val outdoorToBpUnit = a + b + c
        val isOutdoorTotalOk = (outdoorToBpUnit + d + e) <= 55
        // j is not part of the total, only of the per-pipe limit
        val bpUnitToIndoor = f + g + h + i + k + l + m
        var bpToIndoorMsg = ""
        // Any total above 60 fails, and the band it falls into only picks the message text. For
        // example, a total of 70 lands in the 80 band, so the 60 m message is kept.
        val isBpTotalOk = if (bpUnitToIndoor <= 60) {
            true
        } else if (bpUnitToIndoor <= 80) {
            bpToIndoorMsg = "Total pipe length between indoor and BP units for RMXS112 RMKS112/RMKD112 cannot be more than 60m\n" +
                    " f + g + h + i + k + l + m <= 60"
            false
        } else if (bpUnitToIndoor <= 90) {
            bpToIndoorMsg = "Total pipe length between indoor and BP units for RMXS112, RMXS140 " +
                    "RMKS112/RMKD112, RMKS140/RMKD140 cannot be more than 80m\n" +
                    " f + g + h + i + k + l + m <= 80"
            false
        } else {
            bpToIndoorMsg = "Total pipe length between indoor and BP units for RMXS112, RMXS140, " +
                    "RMXS160RMKS112/RMKD112, RMKS140/RMKD140, RMKS160/RMKD160 cannot be more than 90m\n" +
                    " f + g + h + i + k + l + m <= 90"
            false
        }
        // Each of the eight indoor-side pipes, j included, is capped at 15 m on its own.
        val isBpLengthsOk = (f <= 15) && (g <= 15) && (h <= 15) && (i <= 15) && (j <= 15) &&
                (k <= 15) && (l <= 15) && (m <= 15)
        // These sums share b or d, so one long pipe can fail several of them at once, but only the
        // first failure is reported below.
        val isBMCOk = (b + c + m) <= 40
        val isBEKOk = (b + e + k) <= 40
        val isDHOk = (d + h) <= 40
        // All checks are computed before this branch, so the order of the else-if chain alone
        // decides which message wins when several limits fail, starting with the 5 m minimum on a.
        return if (isOutdoorTotalOk && isBpTotalOk && isBpLengthsOk && isBMCOk && isBEKOk && isDHOk && isOutdoorLengthOk) {
            var shortLength = 0.0
            var longLength = a + b
            if (isShortC) shortLength += c else longLength += c
            if (isShortD) shortLength += d else longLength += d
            if (isShortE) shortLength += e else longLength += e
            if (isShortF) shortLength += f else longLength += f
            if (isShortG) shortLength += g else longLength += g
            if (isShortH) shortLength += h else longLength += h
            if (isShortI) shortLength += i else longLength += i
            if (isShortJ) shortLength += j else longLength += j
            if (isShortK) shortLength += k else longLength += k
            if (isShortL) shortLength += l else longLength += l
            if (isShortM) shortLength += m else longLength += m
            // Long-group metres are weighted by 0.054 and short-group metres by 0.022. For
            // example, a=10, b=5, c=3 short and all others 0 gives 0.054*15 + 0.022*3, about
            // 0.876, which is returned unrounded via toString.
            val charge = ((0.054 * longLength) + (0.022 * shortLength)).toString()
            RMKDResult(charge, "")
        } else if (isOutdoorLengthOk.not()) {
            RMKDResult("", "Pipe length between outdoor and first refrigerant branch kit cannot be less than 5m.\na >= 5m")
        } else if (isOutdoorTotalOk.not()) {
            RMKDResult("", "Total pipe length between outdoor and BP units cannot be more than 55m.\na + b + c + d + e <= 55")
        } else if (isBpTotalOk.not()) {
            RMKDResult("", bpToIndoorMsg)
        } else if (isBpLengthsOk.not()) {
            RMKDResult("", "Pipe length between indoor and BP unit cannot be more than 15m.\n f, g, h, i, j, k, l, m <= 15")
        } else if (isBMCOk.not()) {
            RMKDResult("", "Total pipe length from first refrigerant branch kit to indoor unit cannot be more than 40m.\nb + c + m <= 40")
        } else if (isBEKOk.not()) {
            RMKDResult("", "Total pipe length from first refrigerant branch kit to indoor unit cannot be more than 40m.\nb + e + k <= 40")
        } else {
            RMKDResult("", "Total pipe length from first refrigerant branch kit to indoor unit cannot be more than 40m.\nd + h <= 40")
        }

    }

    /**
     * totalLength holds the charge text, not a length, and is empty on failure; errorMessage is
     * empty on success.
     */
    data class RMKDResult(val totalLength : String, val errorMessage : String)
}
