package io.elvitec.pickerkt.common.serializer

import kotlin.annotation.AnnotationRetention

/**
 * When applied to a [Instant] in a Data Class, Moshi will treat its timestamp
 * as Unix Time (since 1970-01-01 at 00:00:00 GMT) in Millisecond
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class UnixMilliTimeInstant
