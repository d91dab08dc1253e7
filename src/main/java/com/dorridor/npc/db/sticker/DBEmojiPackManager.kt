/*
 * Keeps the sticker categories and recent emoji stored in Realm. syncEmojiPack replaces the whole
 * set of categories in one transaction. The getters return unmanaged copies and close their Realm
 * instance. The add and delete methods read one of those copies, edit its emojiList in memory, and
 * write the whole category back with insertOrUpdate. Because of this, the favorite and AI
 * categories must already exist from a sync. Until they do, the add and delete calls do nothing.
 */
package com.dorridor.npc.db.sticker

import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.asyncExecuteTransaction
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.im.sticker.StickerChannelTypeEnum
import com.dorridor.npc.im.sticker.StickerTypeEnum
import io.realm.Case
import io.realm.RealmList
import io.realm.Sort
import org.json.JSONArray
import org.json.JSONObject

object DBEmojiPackManager {

    /**
     * A null obj leaves the database untouched. Otherwise the favorite category is built from
     * "userStickers", the AI category from "aiStickers", and one category from each element of
     * "packs". All are collected before any write begins.
     */
    fun syncEmojiPack(obj: JSONObject?) {
        if (obj != null) {
            val emojiPackCategories = mutableListOf<DBEmojiPackCategory>()
            // favorite pack
            DBEmojiPackCategory(obj.optJSONObject("userStickers"), StickerTypeEnum.STICKER_FAVORITE.type).let {
                emojiPackCategories.add(it)
            }
            // ai pack
            DBEmojiPackCategory(obj.optJSONObject("aiStickers"), StickerTypeEnum.STICKER_AI.type).let {
                emojiPackCategories.add(it)
            }
            // store pack
            obj.optJSONArray("packs")?.let { storePacks ->
                for (i in 0 until storePacks.length()) {
                    storePacks.optJSONObject(i).let {
                        DBEmojiPackCategory(it).let { category ->
                            emojiPackCategories.add(category)
                        }
                    }
                }
            }

            // Deleting first and then inserting, in the same transaction, makes the stored
            // categories match the payload exactly. A category missing from the payload is gone
            // afterwards rather than left over.
            getRealmInstance()?.performExecuteTransaction { realm ->
                // delete old
                realm.delete(DBEmojiPackCategory::class.java)
                // Packs flagged isMySticker are cleared as well, so the only ones left are those
                // re-inserted through the new categories.
                realm.query(DBEmojiPack::class.java).equalTo("isMySticker", true).findAll().deleteAllFromRealm()
                realm.insertOrUpdate(emojiPackCategories)
            }
        }
    }

    /**
     * Returns null if there is no Realm instance or no category of the favorite type. The copy can
     * be changed freely, and nothing is saved until it is written back.
     */
    fun getFavoriteCategory(): DBEmojiPackCategory? {
        return getRealmInstance()?.use { realm ->
            realm.query(
                DBEmojiPackCategory::class.java,
                false
            ).equalTo("type", StickerTypeEnum.STICKER_FAVORITE.type)
                .findFirst()
                ?.let {
                    realm.copyFromRealm(it)
                }
        }
    }

    fun getAiCategory(): DBEmojiPackCategory? {
        return getRealmInstance()?.use { realm ->
            realm.query(
                DBEmojiPackCategory::class.java,
                false
            ).equalTo("type", StickerTypeEnum.STICKER_AI.type)
                .findFirst()
                ?.let {
                    realm.copyFromRealm(it)
                }
        }
    }

    /**
     * Returns every category of the emoji-pack type as a detached list, so it excludes the
     * favorite and AI categories.
     */
    fun getOtherEmojiCategoryList(): List<DBEmojiPackCategory>? {
        return getRealmInstance()?.use { realm ->
            realm.query(DBEmojiPackCategory::class.java).equalTo("type", StickerTypeEnum.STICKER_EMOJI_PACK.type)
                .findAll()
                ?.let {
                    realm.copyFromRealm(it)
                }
        }
    }

    /**
     * Builds the pack with the second constructor argument true. It is stored only if no entry
     * already has the same realStickerId.
     */
    fun addOrUpdateFavoriteSticker(obj: JSONObject?) {
        if (obj != null) {
            getFavoriteCategory()?.let { category ->
                val dbEmojiPack = DBEmojiPack(obj, true)
                // An empty or null list is replaced by a new list holding just this pack.
                // Otherwise the pack goes to the front: with [A, B], adding C gives [C, A, B],
                // while adding A again leaves the list unchanged. The category is written back in
                // both cases.
                if (category.emojiList.isNullOrEmpty()) {
                    category.emojiList = RealmList()
                    category.emojiList?.add(dbEmojiPack)
                } else if (category.emojiList?.none { it.realStickerId == dbEmojiPack.realStickerId } == true) {
                    category.emojiList?.add(0, dbEmojiPack)
                }
                getRealmInstance()?.use { realm ->
                    realm.performExecuteTransaction {
                        it.insertOrUpdate(category)
                    }
                }
            }
        }
    }

    /**
     * A null or empty array is ignored. Each element is inserted at index 0, so the stored order
     * is the reverse of the array: [X, Y, Z] on an empty list becomes [Z, Y, X].
     */
    fun addOrUpdateAiSticker(fullStickerList: JSONArray?) {
        if (fullStickerList != null && fullStickerList.length() > 0) {
            getAiCategory()?.let { category ->
                if (category.emojiList.isNullOrEmpty()) {
                    category.emojiList = RealmList()
                    for (index in 0 until fullStickerList.length()) {
                        fullStickerList.optJSONObject(index)?.let { obj ->
                            val dbEmojiPack = DBEmojiPack(obj, true)
                            category.emojiList?.add(0, dbEmojiPack)
                        }
                    }
                } else {
                    // When the list already has entries, an element is prepended only if no entry
                    // shares its realStickerId. Null array elements are skipped.
                    for (index in 0 until fullStickerList.length()) {
                        fullStickerList.optJSONObject(index)?.let { obj ->
                            val dbEmojiPack = DBEmojiPack(obj, true)
                            if (category.emojiList?.none { it.realStickerId == dbEmojiPack.realStickerId } == true) {
                                category.emojiList?.add(0, dbEmojiPack)
                            }
                        }
                    }
                }
                getRealmInstance()?.use { realm ->
                    realm.performExecuteTransaction {
                        it.insertOrUpdate(category)
                    }
                }
            }
        }
    }

    /**
     * Same rule as the favorite version, but applied to the AI category.
     */
    fun addOrUpdateAiSticker(obj: JSONObject?) {
        if (obj != null) {
            getAiCategory()?.let { category ->
                val dbEmojiPack = DBEmojiPack(obj, true)

                if (category.emojiList.isNullOrEmpty()) {
                    category.emojiList = RealmList()
                    category.emojiList?.add(dbEmojiPack)
                } else if (category.emojiList?.none { it.realStickerId == dbEmojiPack.realStickerId } == true) {
                    category.emojiList?.add(0, dbEmojiPack)
                }

                getRealmInstance()?.use { realm ->
                    realm.performExecuteTransaction {
                        it.insertOrUpdate(category)
                    }
                }
            }

        }
    }
    /**
     * Takes a pack that is already built, so no JSON parsing happens. The same rule applies:
     * prepend it unless its realStickerId is already present.
     */
    fun addOrUpdateAiSticker(dbEmojiPack: DBEmojiPack?) {
        if (dbEmojiPack != null) {
            getAiCategory()?.let { category ->

                if (category.emojiList.isNullOrEmpty()) {
                    category.emojiList = RealmList()
                    category.emojiList?.add(dbEmojiPack)
                } else if (category.emojiList?.none { it.realStickerId == dbEmojiPack.realStickerId } == true) {
                    category.emojiList?.add(0, dbEmojiPack)
                }

                getRealmInstance()?.use { realm ->
                    realm.performExecuteTransaction {
                        it.insertOrUpdate(category)
                    }
                }
            }
        }
    }

    /**
     * channelType picks the list: the AI category when StickerChannelTypeEnum.isAi holds,
     * otherwise the favorite category. A null or empty id list does nothing.
     */
    fun deleteFavoriteSticker(stickerIds: List<String>?, channelType: Int = StickerChannelTypeEnum.STICKER_CHANNEL_FAVORITE.type) {
        if (!stickerIds.isNullOrEmpty()) {
            val category = if (StickerChannelTypeEnum.isAi(channelType)) {
                getAiCategory()
            } else {
                getFavoriteCategory()
            }

            category?.let {
                // Entries are matched on realStickerId and dropped from the category's list. The
                // write below then saves the shortened list.
                it.emojiList?.removeIf { emojiPack -> stickerIds.contains(emojiPack.realStickerId) }
                getRealmInstance()?.use { instance ->
                    instance.performExecuteTransaction { realm ->
                        realm.insertOrUpdate(it)
                    }
                }
            }
        }
    }
    /**
     * The write is asynchronous, so the caller returns before the row is stored. updateTime is
     * what getRecentEmojiListByLimit sorts by.
     */
    fun addOrUpdateRecentEmoji(emoji: String?) {
        if (emoji.isNullOrEmpty()) return
        DBStickerEmojiRecent().apply {
            setOrgId()
            emojiStr = emoji
            updateTime = currentTimeAfterAdjust()
            getRealmInstance()?.asyncExecuteTransaction {
                it.insertOrUpdate(this)
            }
        }
    }

    /**
     * Returns at most limit entries, newest updateTime first. With the default, that is the 7 most
     * recent.
     */
    fun getRecentEmojiListByLimit(limit: Long = 7): MutableList<DBStickerEmojiRecent>? {
        return getRealmInstance()?.use { realm ->
            realm.copyFromRealm(
                realm.query(DBStickerEmojiRecent::class.java)
                    .sort("updateTime", Sort.DESCENDING)
                    .limit(limit).findAll()
            )
        }
    }

    /**
     * The id is matched against either stickerId or realStickerId, and the first hit is returned.
     * An empty id, or no match, gives null.
     */
    fun getStickerById(stickerId: String?, isCopy: Boolean = true): DBEmojiPack? {
        if (stickerId.isNullOrEmpty()) return null
        getRealmInstance()?.let { realm ->
            realm.query(DBEmojiPack::class.java)
                .equalTo("stickerId", stickerId)
                .or()
                .equalTo("realStickerId", stickerId)
                .findFirst()
                ?.let {
                    if (isCopy) {
                        return realm.use { r -> r.copyFromRealm(it) }
                    } else {
                        // With isCopy false, the managed object is returned and the Realm instance
                        // is not closed, so the object stays live for the caller.
                        return it
                    }
                }
            realm.close()
        }
        return null
    }

    /**
     * Only packs with isMySticker are searched. The name must equal the query ignoring case, so
     * this is not a substring match. Results are ordered by searchRank, highest first. A blank
     * name gives null.
     */
    fun searchStickerByName(name: String?): MutableList<DBEmojiPack>? {
        if (name.isNullOrBlank()) return null
        getRealmInstance()?.use { realm ->
            return realm.copyFromRealm(
                realm.query(DBEmojiPack::class.java)
                    .equalTo("isMySticker", true)
                    .equalTo("name", name, Case.INSENSITIVE)
                    .sort("searchRank", Sort.DESCENDING)
                    .findAll()
            )
        }
        return null
    }

    /**
     * Checks only the favorite category, not the AI one, and compares against realStickerId.
     */
    fun isExistFavoriteSticker(stickerId: String?): Boolean {
        if (stickerId.isNullOrEmpty()) {
            return false
        }
        val category = getFavoriteCategory() ?: return false
        if (category.emojiList.isNullOrEmpty()) {
            return false
        }

        for (emojiPack in category.emojiList!!) {
            if (stickerId == emojiPack.realStickerId) {
                return true
            }
        }
        return false
    }
}
