/*
 * Presents an activity's view-model store as a no-argument function, fetched again whenever it is
 * invoked.
 */
package io.elvitec.pickerkt.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreLambda(private val activity: ComponentActivity):
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
