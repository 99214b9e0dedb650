/*
 * Log action kinds, each carrying a string code equal to its name.
 */
package com.mellarix.daikinkmm

enum class LogAction(val code: String) {
    ENTRY("ENTRY"),
    SHOW("SHOW"),
    VIDEO("VIDEO"),
    PDF("PDF"),
    SHARE("SHARE"),
    CALL("CALL")
}
