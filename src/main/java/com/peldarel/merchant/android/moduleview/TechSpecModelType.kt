/*
 * Names the two model sides, outdoor and indoor, plus an Unknown fallback. Each constant gives a
 * short code and a display label built from the localized model title.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.indoor
import com.mellarix.daikinkmm.outdoor

enum class TechSpecModelType {
    Outdoor {
        override fun code(): String {
            return "o"
        }

        override fun toString(): String {
            return outdoor(L.model.title)
        }
    },
    Indoor {
        override fun code(): String {
            return "i"
        }

        override fun toString(): String {
            return indoor(L.model.title)
        }
    },
    Unknown {
        override fun code(): String {
            // Unknown yields an empty string for both its code and its label.
            return ""
        }

        override fun toString(): String {
            return ""
        }
    };

    abstract fun code(): String
}
