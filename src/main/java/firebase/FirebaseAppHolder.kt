/*
 * Wraps a FirebaseApp in a holder that exposes it as android.
 */
package firebase

import com.google.firebase.FirebaseApp

class FirebaseAppHolder(val android: FirebaseApp)
