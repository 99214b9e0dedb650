package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.Profile

/**
 * A single shared instance for callers that ignore the refreshed profile.
 */
object ProfileNoOp : (Profile?) -> Unit{

    override fun invoke(p1: Profile?) {
        // the refreshed profile is not needed here
    }
}
