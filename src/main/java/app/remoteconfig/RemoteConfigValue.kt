/*
 * Wraps a Firebase remote config value and reads it as a boolean, long or string by passing each
 * conversion straight through.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

class RemoteConfigValue(private val android: FirebaseRemoteConfigValue) {

    fun asBoolean(): Boolean {
        return android.asBoolean()
    }

    fun asLong(): Long {
        return android.asLong()
    }

    fun asString(): String {
        return android.asString()
    }
}
