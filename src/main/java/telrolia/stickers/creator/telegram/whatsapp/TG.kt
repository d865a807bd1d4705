package telrolia.stickers.creator.telegram.whatsapp

import android.content.Context
import logging.Logger

/**
 * The client secret the API asks for in its ClientSecret header. It is no part of the code: it
 * comes from the setting [SECRET_PROPERTY], which the start command and the tests pass.
 */
object TG {
    const val SECRET_PROPERTY = "api.client.secret"

    fun init(context: Context) {
        if (secret(context).isEmpty()) Logger.debug("No client secret set in $SECRET_PROPERTY")
    }

    fun secret(context: Context): String = System.getProperty(SECRET_PROPERTY).orEmpty()
}
