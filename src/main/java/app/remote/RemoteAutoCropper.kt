package app.remote

import f8.j_2
import k8.t_2
import k8.u_2
import util.ImageCodec
import util.RemoteConfigManager
import util.readEncoded
import util.writeBytes
import v7.a_2

/**
 * Implementation of [ImageCropper] that sends the image to the server provided by the remote config
 * and writes the returned cropped image to the output file.
 */
internal class RemoteAutoCropper(
    private val client: a_2,
    private val remoteConfig: RemoteConfigManager,
) : ImageCropper {
    public override suspend fun autoImageCrop(inputFilePath: String, outputFilePath: String) {
        // Fetched on every call, so config changes apply to the next crop.
        val (url, token) = remoteConfig.fetchAutoCropEndpoint()

        val request = f8.c_2()
        f8.e_2.a(request, url)
        request.j(l8.a_2(readEncoded(inputFilePath), k8.c_2.c_3.a.a()))
        request.k(null)
        j_2.b(request, token)
        t_2.e(request, k8.c_2.c_3.a.a())
        j_2.a(request, k8.c_2.a_2.a.a())
        request.n(u_2.b.c())

        // The body arrives quoted; one leading and one trailing quote are removed if present
        // before decoding.
        val result = h8.e_2.b(h8.g_2(request, client).c())
            .removePrefix("\"")
            .removeSuffix("\"")

        val bytes = ImageCodec.decode(result)

        writeBytes(bytes, outputFilePath)
    }
}
