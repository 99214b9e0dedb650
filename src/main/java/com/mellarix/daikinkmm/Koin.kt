/*
 * Starts Koin, running the caller's declaration first and then loading the shared module, which
 * currently declares nothing.
 */
package com.mellarix.daikinkmm

import org.koin.core.context.startKoin
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.module

val commonModule = module {

}

fun initKoin(appDeclaration: KoinAppDeclaration = {}) =
    startKoin {
        appDeclaration()
        modules(commonModule)
    }

fun initKoin() = initKoin {}
