/*
 * Shares the main-thread coroutine dispatcher for UI-bound coroutines.
 */
package com.mellarix.daikinkmm

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

val ApplicationDispatcher: CoroutineDispatcher = Dispatchers.Main
