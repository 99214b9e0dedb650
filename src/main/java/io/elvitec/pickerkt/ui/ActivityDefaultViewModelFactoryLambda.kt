/*
 * Wraps an activity as a no-argument function that returns its default view-model factory, read
 * afresh on every call.
 */
package io.elvitec.pickerkt.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ActivityDefaultViewModelFactoryLambda(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
