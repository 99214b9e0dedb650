/*
 * Title callback that discards every title it is given.
 */
package com.peldarel.merchant.android.moduleview

private object ErrorCodeScreenIgnoreTitle : (String) -> Unit {
    override fun invoke(title: String) {}
}
