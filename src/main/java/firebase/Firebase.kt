package firebase

/** Entry point of the app's Firebase wrappers: their extensions hang on it. */
object Firebase
