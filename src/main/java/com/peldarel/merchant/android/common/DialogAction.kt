/*
 * Four actions that a media dialog can report back to its caller.
 */
package com.peldarel.merchant.android.common

enum class DialogAction{
    ViewMedia, RemoveMedia, TakePhoto, ChooseFromLibrary
}
