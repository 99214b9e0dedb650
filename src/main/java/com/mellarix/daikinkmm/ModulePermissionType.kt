/*
 * Declares the four permission states a module permission can take.
 */
package com.mellarix.daikinkmm

enum class ModulePermissionType {
    Requested, Allowed, NotAllowed, NoSpecific
}
