/*
 * Reads typed values from a remote config wrapper, calling fetchAndActivate before every read so
 * each getter sees the newest values the fetch interval allows. setup sets that interval and
 * registers local defaults. The auto-crop getter reads two fixed keys, and the pro-image getter
 * decodes a JSON string list.
 */
package util

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import app.remoteconfig.RemoteConfigWrapper

class RemoteConfig(
    private val json: Json, private val remoteConfig: RemoteConfigWrapper
) : RemoteConfigManager {
    override suspend fun getAutoCropEndpointAndBearerToken(): Pair<String, String> {
        remoteConfig.fetchAndActivate()
        return this.remoteConfig.getValue("AUTO_CROP_ENDPOINT")
            .asString() to
                this.remoteConfig.getValue("AUTO_CROP_BEARER_TOKEN").asString()
    }

    override suspend fun getImagesForProFragment(): List<String> {
        this.remoteConfig.fetchAndActivate()
        return this.remoteConfig.getValue("PRO_IMAGES").asString().let {
            // Throws if the value is not a JSON array of strings, for example ["a.png","b.png"].
            json.decodeFromString(json.serializersModule.serializer<List<String>>(), it)
        }
    }

    override suspend fun getString(key: String): String {
        this.remoteConfig.fetchAndActivate()
        return remoteConfig.getValue(key).asString()
    }

    override suspend fun getLong(key: String): Long {
        this.remoteConfig.fetchAndActivate()
        return remoteConfig.getValue(key).asLong()
    }

    override suspend fun getBoolean(key: String): Boolean {
        this.remoteConfig.fetchAndActivate()
        return remoteConfig.getValue(key).asBoolean()
    }

    override suspend fun setup() {
        // Shorter minimum fetch interval while debugging
        remoteConfig.setConfigSettings {
            // Debug mode allows a refetch every second; otherwise at most every 30 seconds.
            minimumFetchIntervalInSeconds = (
                if (DebugFlags.debugMode()) 1L else {
                    30L
                }
            )
        }
        this.remoteConfig.fetchAndActivate()
        // The defaults map is turned into key-value pairs to fill the vararg parameter.
        this.remoteConfig.setDefaults(*RemoteConfigDefaults.get().toList().toTypedArray())
    }
}
