/*
 * Lists the kinds of detail view a model can have.
 */
package com.peldarel.merchant.android.moduleview

enum class SysCompModelDetailType {
    Pdf, Listing, None
}
