// Stand-in for the OneSignal push SDK's log levels (see com/onesignal/OneSignal.kt).
package com.onesignal.debug

enum class LogLevel { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }
