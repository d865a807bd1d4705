package util

/** The app's remote settings, read through Firebase Remote Config ([RemoteConfig]). */
interface RemoteConfigManager {
    suspend fun getAutoCropEndpointAndBearerToken(): Pair<String, String>
    suspend fun getImagesForProFragment(): List<String>
    suspend fun getString(key: String): String
    suspend fun getLong(key: String): Long
    suspend fun getBoolean(key: String): Boolean
    suspend fun setup()
}
