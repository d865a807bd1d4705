package analytics

import android.content.Context
import logging.Logger

/** Usage events of the app. No analytics service is joined, so they go to the log once init ran. */
object Analytics {
    private var enabled = false

    fun init(context: Context) {
        enabled = true
    }

    internal fun log(event: String) {
        if (enabled) Logger.debug("event: $event")
    }
}
