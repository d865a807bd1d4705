/*
 * Registers kotlinx JSON serialization for a content type on a Ktor serialization configuration.
 * Unless the caller passes its own instance, it uses the shared lenient Json and application/json.
 */
package json.config

import io.ktor.http.ContentType
import io.ktor.serialization.Configuration
import io.ktor.serialization.kotlinx.serialization
import kotlinx.serialization.json.Json

// Lenient JSON used when install() gets no instance of its own
private val defaultJson = Json {
    encodeDefaults = true
    isLenient = true
    allowSpecialFloatingPointValues = true
    allowStructuredMapKeys = true
    prettyPrint = false
    useArrayPolymorphism = false
}

/**
 * Callers may override either argument, and each call registers one converter.
 */
fun Configuration.install(json: Json = defaultJson, contentType: ContentType = ContentType.Application.Json) {
    serialization(contentType, json)
}
