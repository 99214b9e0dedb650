/*
 * The three list modes of the document library. Each mode's toString gives its localized label,
 * built from L.documentLib.title, which SegmentedControl shows as segment text.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.downloaded
import com.mellarix.daikinkmm.latest
import com.mellarix.daikinkmm.library

enum class DocLibType {
    Library {
        override fun toString(): String {
            return library(L.documentLib.title)
        }
    },
    Downloaded {
        override fun toString(): String {
            return downloaded(L.documentLib.title)
        }
    },
    Latest {
        override fun toString(): String {
            return latest(L.documentLib.title)
        }
    }
}
