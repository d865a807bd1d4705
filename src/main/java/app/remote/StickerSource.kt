/*
 * Supplies the authorization string that createAuthenticatedClient receives; it may be null.
 */
package app.remote

interface StickerSource {
    val authorization: String?
}
