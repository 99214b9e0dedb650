package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json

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

/**
 * Replies are JSON bodies decoded into the ResultData types.
 */
internal object CoreAPIClientContentNegotiationConfig : (ContentNegotiation.Config) -> Unit {
    override fun invoke(config: ContentNegotiation.Config) {
        config.json()
    }
}

/**
 * Requests and reply statuses go to the package logger.
 */
internal object CoreAPIClientLoggingConfig : (Logging.Config) -> Unit {
    override fun invoke(config: Logging.Config) {
        config.logger = object : Logger {
            override fun log(message: String) = log.d { message }
        }
        config.level = LogLevel.INFO
    }
}

/**
 * Non-2xx replies are not turned into exceptions: each call decodes the body and checks the status
 * itself. Exceptions of a call are logged before they reach the caller's catch.
 */
internal object CoreAPIClientResponseValidator : (HttpCallValidator.Config) -> Unit {
    override fun invoke(config: HttpCallValidator.Config) {
        config.handleResponseExceptionWithRequest { cause, request ->
            log.d { "${request.url}: ${cause.message ?: cause}" }
        }
    }
}

/**
 * The one client of CoreAPI, on the OkHttp engine.
 */
internal fun setupClient(): HttpClient = HttpClient(OkHttp, CoreAPIClientConfig)
