/*
 * Converts remote sticker, sticker set and init responses into local models. Sets are flattened
 * into two outputs: the set rows, and every sticker from all sets tagged with its parent set's
 * name, which is what links each sticker to its set.
 */
package app.remote

import telrolia.app.lib.remote.InitRemote
import telrolia.app.lib.remote.StickerRemote
import telrolia.app.lib.remote.StickerSetRemote
import telrolia.local.StickerLocal
import telrolia.local.StickerSetLocal
import telrolia.local.UserLocal

internal object StickerMapper {
    internal fun mapStickerSets(stickerSets: List<StickerSetRemote>): Pair<List<StickerSetLocal>, List<StickerLocal>> {
        val stickers = ArrayList<StickerLocal>()
        val stickerSetsLocal = ArrayList<StickerSetLocal>()

        // Order is kept: sets appear in input order and stickers follow set by set. An empty input
        // gives two empty lists.
        stickerSets.map { mapStickerSet(it) }.forEach { (mappedSet, mappedStickers) ->
            stickerSetsLocal.add(mappedSet)
            stickers += mappedStickers
        }

        return stickerSetsLocal to stickers
    }

    internal fun mapStickerSet(stickerSet: StickerSetRemote): Pair<StickerSetLocal, List<StickerLocal>> {
        val set = StickerSetLocal(
            name = stickerSet.name,
            createdAt = stickerSet.createdAt,
            createdAtTelegram = stickerSet.createdAtTelegram,
            title = stickerSet.title,
        )
        return set to stickerSet.stickers.map { mapSticker(stickerSet.name, it) }
    }

    internal fun mapSticker(
        stickerSetName: String,
        sticker: StickerRemote,
    ) = StickerLocal(
        id = sticker.id,
        stickerSetName = stickerSetName,
        remoteImage = sticker.imageUrl,
        emoji = sticker.emoji,
        createdAtTelegram = sticker.createdAtTelegram,
        createdAt = sticker.createdAt,
        primaryFlag = sticker.primary,
    )

    internal fun mapInit(initResponse: InitRemote): UserLocal =
        with(initResponse.user) {
            // Two arguments are positional: loggedInWithTelegram comes first, and the last is
            // always passed as false rather than taken from the response.
            UserLocal(
                loggedInWithTelegram,
                firstName = firstName,
                lastName = lastName,
                telegramUsername = telegramUsername,
                token = initResponse.token,
                false,
            )
        }
}
