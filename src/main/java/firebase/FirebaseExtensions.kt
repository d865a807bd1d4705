/*
 * Initializes the default FirebaseApp from an Android context and wraps it, or returns null.
 */
package firebase

import android.content.Context
import com.google.firebase.FirebaseApp

fun Firebase.toFirebaseAppHolder(context: Any?): FirebaseAppHolder? {
    return FirebaseApp.initializeApp(context as Context)?.let(::FirebaseAppHolder)
}
