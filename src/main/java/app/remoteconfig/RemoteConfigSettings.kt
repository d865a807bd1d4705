/*
 * Mutable fetch settings, defaulting to a 60-second timeout and a 43,200-second (12-hour) minimum
 * fetch interval.
 */
package app.remoteconfig

data class RemoteConfigSettings(
    var fetchTimeoutInSeconds: Long = 60L,
    var minimumFetchIntervalInSeconds: Long = 60L * 60L * 12
) {
    override fun toString(): String {
        return "FirebaseRemoteConfigSettings(fetchTimeoutInSeconds=" + fetchTimeoutInSeconds +
            ", minimumFetchIntervalInSeconds=" + minimumFetchIntervalInSeconds + ")"
    }
}
