package app.remote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import v7.a_2

class BotScope(private val botToken: String, private val client: a_2) :
    CoroutineScope {
    /**
     * Coroutines launched here run on the main thread by default.
     */
    override val coroutineContext: MainCoroutineDispatcher = Dispatchers.Main
}
