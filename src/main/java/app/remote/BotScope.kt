/*
 * A coroutine scope that runs on Dispatchers.Main and privately keeps a token and an HttpClient.
 */
package app.remote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import io.ktor.client.HttpClient

class BotScope(private val botToken: String, private val client: HttpClient) :
    CoroutineScope {
    override val coroutineContext: MainCoroutineDispatcher = Dispatchers.Main
}
