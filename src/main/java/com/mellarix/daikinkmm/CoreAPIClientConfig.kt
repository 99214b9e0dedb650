package com.mellarix.daikinkmm

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging

/**
 * Passed as an HttpClient config block, so each client built with it gets these three setups.
 */
internal object CoreAPIClientConfig : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation, CoreAPIClientContentNegotiationConfig)
        config.install(Logging, CoreAPIClientLoggingConfig)
        config.HttpResponseValidator(CoreAPIClientResponseValidator)
    }
}
