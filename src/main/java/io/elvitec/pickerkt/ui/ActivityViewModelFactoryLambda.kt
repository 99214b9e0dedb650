package io.elvitec.pickerkt.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 *  [ComponentActivity.getDefaultViewModelProviderFactory] as a factory provider
 *  for view models on demand
 * */
private class ActivityViewModelFactoryLambda(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    /**
     * Read on every call, so the caller gets whatever factory the activity holds then.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
