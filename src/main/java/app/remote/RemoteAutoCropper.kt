/*
 * Crops an image through a remote service. The input file is read in encoded form and posted as
 * plain text, with a bearer token, to an endpoint taken from remote config. The quoted text reply
 * is then decoded to bytes and written to the output path.
 */
package app.remote

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import util.ImageCodec
import util.RemoteConfigManager
import util.readEncoded
import util.writeBytes

/**
 * Implementation of [ImageCropper] that sends the image to the server provided by the remote config
 * and writes the returned cropped image to the output file.
 */
internal class RemoteAutoCropper(
    private val client: HttpClient,
    private val remoteConfig: RemoteConfigManager,
) : ImageCropper {
    public override suspend fun autoImageCrop(inputFilePath: String, outputFilePath: String) {
        // The endpoint and the token are looked up at the start of each crop.
        val (url, token) = remoteConfig.getAutoCropEndpointAndBearerToken()

        val request = HttpRequestBuilder()
        request.url(url)
        request.setBody(TextContent(readEncoded(inputFilePath), ContentType.Text.Plain))
        request.bearerAuth(token)
        request.contentType(ContentType.Text.Plain)
        request.accept(ContentType.Application.Json)
        request.method = HttpMethod.Post

        // The Json reply is taken as one quoted string, so its surrounding quotes are stripped
        // before decoding. removePrefix and removeSuffix leave a body without quotes unchanged.
        val result = HttpStatement(request, client).execute().bodyAsText()
            .removePrefix("\"")
            .removeSuffix("\"")

        val bytes = ImageCodec.decode(result)

        writeBytes(bytes, outputFilePath)
    }
}
