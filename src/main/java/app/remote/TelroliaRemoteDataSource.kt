/*
 * Wraps a remote HTTP backend for sticker sets behind RemoteDataSource, using one shared Ktor
 * client. Each method appends a path to baseUrl, sends a JSON or multipart body (or query
 * parameters), and deserializes the reply into a model or a single field of one. A 429 Too Many
 * Requests from the set-primary and export endpoints is turned into a domain exception; other
 * client errors are rethrown unchanged. Restore works in two calls: createRestoreRequest yields an
 * id, which isRestoreConfirmed then takes. Sticker upload reports progress through a callback as a
 * whole-number percentage.
 */
package app.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.utils.io.core.buildPacket
import io.ktor.utils.io.core.writeFully
import telrolia.app.lib.error.SetPrimaryStickerExportingException
import telrolia.app.lib.error.StickerSetAlreadyExporting
import telrolia.app.lib.remote.CreateRestoreResponse
import telrolia.app.lib.remote.TeltaTixRequest
import telrolia.app.lib.remote.DeleteStickerRequest
import telrolia.app.lib.remote.DeleteStickerSetRequest
import telrolia.app.lib.remote.ExportStickerSetRequest
import telrolia.app.lib.remote.ExportStickerSetResult
import telrolia.app.lib.remote.GetRestoreRequestStatusResponse
import telrolia.app.lib.remote.InitRemote
import telrolia.app.lib.remote.InitRequest
import telrolia.app.lib.remote.SaveFcmTokenRequest
import telrolia.app.lib.remote.SetPrimaryStickerRequest
import telrolia.app.lib.remote.StickerRemote
import telrolia.app.lib.remote.StickerSetExportingStatusRequest
import telrolia.app.lib.remote.StickerSetExportingStatusResponse
import telrolia.app.lib.remote.StickerSetRemote
import logging.LogWriter
import util.readBytes

class TelroliaRemoteDataSource(
    private val baseUrl: String,
    private val botToken: String,
    private val client: HttpClient,
    private val logger: LogWriter
) : RemoteDataSource {
    private val botScope = BotScope(botToken = botToken, client = client)

    /**
     * Plain concatenation with no separator, and every path here lacks a leading slash, so baseUrl
     * must end with "/": "base/" plus "v1/init" gives "base/v1/init".
     */
    private fun endpoint(path: String) = "$baseUrl$path"

    /**
     * The reply body is decoded straight into InitRemote; a failed decode surfaces as an exception
     * from body().
     */
    override suspend fun setUserInfo(fcmToken: String?, userLocale: String?): InitRemote = client.post(
        endpoint("v1/init")
    ) {
        contentType(ContentType.Application.Json)
        setBody(
            InitRequest(
                fcmToken = fcmToken,
            )
        )
    }.body()

    override suspend fun addStickerToSet(
        stickerSetName: String,
        emoji: String,
        pngPath: String,
        callback: (Int) -> Unit
    ): StickerRemote = client.post(endpoint("v1/addStickerToStickerSet")) {
        // Multipart form with two text fields and one binary part; the field keys are the names
        // the endpoint reads.
        setBody(
            MultiPartFormDataContent(
                parts = formData {
                    append(
                        key = "sticker_set_name",
                        value = stickerSetName
                    )
                    append(
                        key = "emoji",
                        value = emoji
                    )
                    // The whole PNG is loaded into memory before the request is sent, so its
                    // length can be given as the part size below.
                    val fileBytes = readBytes(pngPath)
                    appendInput(
                        key = "sticker",
                        headers = Headers.build {
                            // The uploaded filename comes from the sticker set name, not from
                            // pngPath, so every upload to one set carries the same filename.
                            append(
                                HttpHeaders.ContentDisposition,
                                "filename=$stickerSetName.png"
                            )
                            append(
                                HttpHeaders.ContentType,
                                ContentType.Image.PNG.toString()
                            )
                        },
                        size = fileBytes.size.toLong()
                    ) {
                        // Builds the part's input from the bytes already read rather than reading
                        // the file again.
                        buildPacket { writeFully(fileBytes) }
                    }
                }
            )
        )

        // Progress is bytes sent over total length, times 100, truncated: 512 of 2048 bytes gives
        // 0.25 × 100 = 25, so callback receives 25.
        onUpload { bytesSentTotal, contentLength ->
            val uploadPercentage = ((bytesSentTotal.toFloat() / contentLength) * 100).toInt()
            callback(uploadPercentage)
        }
    }.body()

    override suspend fun createNewStickerSet(title: String): StickerSetRemote = client.post(
        endpoint("v1/createStickerSet")
    ) {
        contentType(ContentType.Application.Json)
        setBody(
            TeltaTixRequest(
                title = title
            )
        )
    }.body()

    override suspend fun deleteSticker(stickerId: String): StickerSetRemote = client.post(
        endpoint("v1/deleteSticker")
    ) {
        contentType(ContentType.Application.Json)
        setBody(
            DeleteStickerRequest(
                stickerId = stickerId
            )
        )
    }.body()

    override suspend fun deleteStickerSet(stickerSetName: String) {
        // body<Unit>() reads the response without decoding it into a model; only a thrown
        // exception signals failure.
        client.post(endpoint("v1/deleteStickerSet")) {
            contentType(ContentType.Application.Json)
            setBody(
                DeleteStickerSetRequest(
                    stickerSetName = stickerSetName
                )
            )
        }.body<Unit>()
    }

    override suspend fun setStickerAsPrimary(stickerId: String): StickerSetRemote = try {
        client.post(endpoint("v1/setPrimarySticker")) {
            contentType(ContentType.Application.Json)
            setBody(
                SetPrimaryStickerRequest(
                    stickerId = stickerId
                )
            )
        }.body()
    } catch (clientRequestException: ClientRequestException) {
        // Only 429 is mapped to SetPrimaryStickerExportingException; any other 4xx is rethrown as
        // the original ClientRequestException.
        if (clientRequestException.response.status == HttpStatusCode.TooManyRequests) {
            throw SetPrimaryStickerExportingException()
        } else {
            throw clientRequestException
        }
    }

    /**
     * The answer is just the status field of the response model; the rest of the reply is dropped.
     */
    override suspend fun isStickerSetExported(stickerSetName: String): Boolean =
        client
            .post(
                urlString = endpoint("v1/stickerSetExportingStatus")
            ) {
                contentType(ContentType.Application.Json)
                setBody(
                    StickerSetExportingStatusRequest(
                        stickerSetName = stickerSetName
                    )
                )
            }
            .body<StickerSetExportingStatusResponse>()
            .status

    /**
     * The v2 endpoint returns both a job id and an optional login request id. Callback fires only
     * when loginRequestId is non-null, and before the method returns. The returned string is
     * exportJobId.
     */
    override suspend fun exportStickerSet(stickerSetName: String, callback: (Int) -> Unit): String =
        try {
            client
                .post(endpoint("v2/exportStickerSet")) {
                    contentType(ContentType.Application.Json)
                    setBody(
                        ExportStickerSetRequest(
                            stickerSetName = stickerSetName
                        )
                    )
                }
                .body<ExportStickerSetResult>()
                .also { exportResult ->
                    exportResult.loginRequestId?.let(callback)
                }
                .exportJobId
        } catch (clientRequestException: ClientRequestException) {
            // A 429 means an export of this set is already running. The server's message is kept
            // in StickerSetAlreadyExporting so callers can show or log it.
            if (clientRequestException.response.status == HttpStatusCode.TooManyRequests) {
                throw StickerSetAlreadyExporting(clientRequestException.message)
            } else {
                throw clientRequestException
            }
        }

    /**
     * This call sends no request body. The returned id is the one later passed to
     * isRestoreConfirmed.
     */
    override suspend fun createRestoreRequest(): Long =
        client.post(endpoint("v1/createRestoreRequest")) {
            contentType(ContentType.Application.Json)
        }.body<CreateRestoreResponse>().requestId

    override suspend fun isRestoreConfirmed(restoreId: Long): Boolean =
        client.get(endpoint("v1/getRestoreStatus")) {
            contentType(ContentType.Application.Json)
            // Because this is a GET, the id goes in the query string as restore_id rather than in
            // a body.
            parameter("restore_id", restoreId)
        }.body<GetRestoreRequestStatusResponse>().status

    override suspend fun saveFcmToken(token: String): Unit =
        client.post(endpoint("v1/saveFcmToken")) {
            contentType(ContentType.Application.Json)
            // The token is the only field of the request model, passed by position.
            setBody(SaveFcmTokenRequest(token))
        }.body()
}
