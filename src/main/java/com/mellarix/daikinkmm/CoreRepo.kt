/*
 * Keeps a single RealmDatabase in a companion object, shared by everything that uses CoreRepo.
 */
package com.mellarix.daikinkmm

class CoreRepo {
    companion object{
        val db: RealmDatabase = RealmDatabase()
    }
}
