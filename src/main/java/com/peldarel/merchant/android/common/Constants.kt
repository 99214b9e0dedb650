/*
 * Builds a list of four salutation strings by passing the same L.general.salutation value to mr,
 * ms, mrs and dr, in that order.
 */
package com.peldarel.merchant.android.common

import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.dr
import com.mellarix.daikinkmm.mr
import com.mellarix.daikinkmm.mrs
import com.mellarix.daikinkmm.ms

class Constants {
    companion object{
        /**
         * Each call builds a new list rather than reusing one.
         */
        fun salutation(): List<String>{
            return listOf(
                mr(L.general.salutation),
                ms(L.general.salutation),
                mrs(L.general.salutation),
                dr(L.general.salutation)
            )
        }
    }
}
