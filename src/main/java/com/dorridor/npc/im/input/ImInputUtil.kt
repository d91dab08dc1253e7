/*
 * Debounces a piece of chat input, then runs optional checks (sticker name search, URL extraction)
 * in priority order and passes the first match to a callback. performCheckInput builds the list of
 * checks from the session type, the editing state and feature flags. After a 500 ms delay it runs
 * them on the IO dispatcher through firstSuccessful, which stops at the first non-null result and
 * skips checks that throw. The callback runs on the main dispatcher and gets null when nothing
 * matches. The returned Job lets the caller cancel a pending check.
 */
package com.dorridor.npc.im.input

import app.log.Logger
import com.dorridor.npc.db.sticker.DBEmojiPackManager
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.removeAccents
import com.dorridor.npc.im.sticker.StickerUtils
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.LinkUtils
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImInputUtil {
    private const val TAG = "ImInputUtil"

    suspend fun checkUrl(content: String?): CheckResult? {
        Logger.d(TAG, "checkUrl: content=$content")
        val url = LinkUtils.extractUrl(content)
        // A null or empty URL yields null, so firstSuccessful moves on to the next check.
        if (url.isNullOrEmpty()) {
            return null
        }
        Logger.d(TAG, "checkUrl: url=$url")
        return CheckResult(CheckTypeEnum.TYPE_URL, content, url = url)
    }

    suspend fun searchSticker(content: String?): CheckResult? {
        Logger.d(TAG, "searchSticker: content=$content")
        // The query goes through removeAccents before the name lookup; no match returns null.
        val stickers = DBEmojiPackManager.searchStickerByName(content?.removeAccents())
        if (stickers.isNullOrEmpty()) {
            return null
        }
        Logger.d(TAG, "searchSticker: stickers=${stickers.joinToString { it.name ?: "" }}")
        return CheckResult(CheckTypeEnum.TYPE_STICKER, content, stickers = stickers)
    }

    /**
     * Runs the tasks in order and returns the first non-null result; failing tasks are logged and skipped.
     */
    suspend fun <T> firstSuccessful(vararg tasks: suspend () -> T?): T? {
        for (task in tasks) {
            // Checking cancellation before each task means a cancelled Job runs no further checks.
            coroutineContext.ensureActive()
            try {
                val result = task()
                if (result != null) {
                    return result
                }
            } catch (ex: Throwable) {
                Logger.e(TAG, "firstSuccessful: Task failed:", ex)
            }
        }
        return null
    }

    fun performCheckInput(
        sessionType: Int,
        isEditing: Boolean,
        content: String?,
        block: (result: CheckResult?) -> Unit
    ): Job {
        Logger.d(TAG, "performCheckInput")
        return CoroutineScope(Dispatchers.Main).launch {
            flow {
                // This delay is the debounce window: cancelling the returned Job before it ends
                // means no check runs and block is never called.
                delay(500)
                emit(content)
            }
                .flowOn(Dispatchers.IO)
                .collect { text ->
                    val checkIterator = mutableListOf<suspend () -> CheckResult?>()
                    // Insertion order sets priority, so a sticker match wins over a URL when both
                    // checks are enabled.
                    if (!isEditing && !TaskTypeEnum.isSecretChat(sessionType) && StickerUtils.isEnableSticker()) {
                        checkIterator.add {
                            searchSticker(text)
                        }
                    }
                    if (AccountManager.getInstance().enableUrlPreview) {
                        checkIterator.add {
                            checkUrl(text)
                        }
                    }
                    // If both checks are disabled, the list is empty and block receives null.
                    block(withContext(Dispatchers.IO) {
                        firstSuccessful(*checkIterator.toTypedArray())
                    })
                }
        }
    }
}
