/*
 * Wraps an activity as a no-argument function that returns its view-model store, looked up on each
 * call.
 */
package io.elvitec.pickerkt.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ActivityDefaultViewModelStoreLambda(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
