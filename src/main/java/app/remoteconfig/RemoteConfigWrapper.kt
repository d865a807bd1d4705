/*
 * Wraps a FirebaseRemoteConfig and turns its task-based calls into suspending ones through await,
 * which throws if the underlying task fails.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.tasks.await

class RemoteConfigWrapper(
    val android: FirebaseRemoteConfig
) {

    suspend fun fetchAndActivate(): Boolean = android.fetchAndActivate().await()

    fun getValue(key: String): RemoteConfigValue {
        return RemoteConfigValue(android.getValue(key))
    }

    /**
     * The pairs become a map, so a duplicate key keeps the later pair: ("a", 1), ("a", 2) sets a
     * to 2.
     */
    suspend fun setDefaults(vararg defaults: Pair<String, Any?>) {
        android.setDefaultsAsync(defaults.toMap()).await()
    }

    /**
     * The block edits a fresh settings object, so any field it leaves unset goes back to its
     * default, not to the earlier setting.
     */
    suspend fun setConfigSettings(block: RemoteConfigSettings.() -> Unit) {
        val settings = RemoteConfigSettings().apply(block)
        val androidSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(settings.minimumFetchIntervalInSeconds)
            .setFetchTimeoutInSeconds(settings.fetchTimeoutInSeconds)
            .build()

        android.setConfigSettingsAsync(androidSettings).await()
    }
}
