// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which Maven Central
// does not serve and whose server can't be had here. Only the members the app calls. A fetch
// reads a flat JSON object of key -> value from the URL in the system property
// "firebase.remote.config.url" (the start command and the tests point it at the API stand-in);
// activated values win over the defaults the app sets.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class FirebaseRemoteConfig private constructor() {
    private val defaults = ConcurrentHashMap<String, String>()
    private val activated = ConcurrentHashMap<String, String>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    /** Fetches the values from the server and activates them; the task fails when the fetch does. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(executor) {
        val url = System.getProperty(URL_PROPERTY) ?: throw FirebaseRemoteConfigException("No remote config server set")
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = (settings.fetchTimeoutInSeconds * 1000).toInt()
        connection.readTimeout = connection.connectTimeout
        try {
            if (connection.responseCode != 200) {
                throw FirebaseRemoteConfigException("Fetch failed: HTTP ${connection.responseCode}")
            }
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            val values = Json.parseToJsonElement(body).jsonObject.toStrings()
            val changed = values != activated.toMap()
            activated.clear()
            activated.putAll(values)
            changed
        } finally {
            connection.disconnect()
        }
    }

    fun getValue(key: String): FirebaseRemoteConfigValue =
        Value(activated[key] ?: defaults[key])

    fun setDefaultsAsync(values: Map<String, Any?>): Task<Void?> {
        defaults.clear()
        values.forEach { (key, value) -> if (value != null) defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    private fun JsonObject.toStrings() = mapValues { (_, value) ->
        (value as? JsonPrimitive)?.contentOrNull ?: value.toString()
    }

    private class Value(private val value: String?) : FirebaseRemoteConfigValue {
        override fun asString(): String = value ?: ""
        override fun asLong(): Long = value?.trim()?.toLongOrNull() ?: 0L
        override fun asBoolean(): Boolean = value?.trim().equals("true", ignoreCase = true)
    }

    companion object {
        const val URL_PROPERTY = "firebase.remote.config.url"
        private val executor = Executors.newCachedThreadPool()
        private val instances = ConcurrentHashMap<String, FirebaseRemoteConfig>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseRemoteConfig =
            instances.getOrPut(app.name) { FirebaseRemoteConfig() }
    }
}

interface FirebaseRemoteConfigValue {
    fun asString(): String
    fun asLong(): Long
    fun asBoolean(): Boolean
}

class FirebaseRemoteConfigException(message: String) : Exception(message)

class FirebaseRemoteConfigSettings private constructor(
    val fetchTimeoutInSeconds: Long,
    val minimumFetchIntervalInSeconds: Long,
) {
    class Builder {
        private var fetchTimeout = 60L
        private var minimumFetchInterval = 60L * 60L * 12

        fun setFetchTimeoutInSeconds(seconds: Long) = apply { fetchTimeout = seconds }
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchInterval = seconds }
        fun build() = FirebaseRemoteConfigSettings(fetchTimeout, minimumFetchInterval)
    }
}
