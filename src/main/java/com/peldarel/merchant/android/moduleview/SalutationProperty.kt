/*
 * Property reference that reads a Profile's salutation, also usable as a getter function.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.Profile

internal val SalutationProperty = Profile::salutation
