package com.peldarel.merchant.android.moduleview

// Default item key: none
object NullItemKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
return null
    }
}
