package com.mellarix.daikinkmm

import co.touchlab.kermit.Kermit

/**
 * One logger instance shared by all code in this package.
 */
val Log = Kermit()

const val CODE_SUCCESS = 200
const val CODE_INVALID_SESSION = 102
