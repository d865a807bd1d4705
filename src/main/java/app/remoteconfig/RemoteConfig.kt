/*
 * Extension on Firebase that wraps the remote config instance bound to the given app.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import firebase.Firebase
import firebase.FirebaseAppHolder

fun Firebase.remoteConfig(app: FirebaseAppHolder) = RemoteConfigWrapper(
    android = FirebaseRemoteConfig.getInstance(app.android)
)
