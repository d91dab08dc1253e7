/*
 * Plays chat voice messages through the audio engine reached via AppSettingsHolder, and keeps the
 * state a playback bar reads: title, avatar, progress, remaining time and paused flag. A single
 * lazily built instance registers an engine listener. Its callbacks ignore any localId other than
 * the current message's, and feed updatePlayState, which then calls AudioProgressTracker.refresh.
 * playMessageById starts a session-bound run in which each completion moves forward by createTime
 * to the next audio message of the same session. playMessage plays one message with playing false,
 * so it gets neither bar updates nor auto-advance. Saved positions per localId let a repeated tap
 * on the same message resume when the engine's progress still matches.
 */
package com.dorridor.npc.audio

import android.content.Context
import android.graphics.Bitmap
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.AudioPlayStatusEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getAudioDurationForMessage
import com.dorridor.npc.extension.getCurrentActivity
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.getResourceText
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.getViewHead
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.isNotifyMsg
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppSettingsHolder
import com.dorridor.npc.voip.module.VoipModule

class ChatAudioPlayer : AppSettingsHolder.PlayerListener {

    companion object {
        /**
         * The synchronized lazy builds one instance even under concurrent first access, and
         * registers its listener as part of creation, so the first caller already receives engine
         * callbacks.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ChatAudioPlayer().apply { addListener() }
        }

        fun getInstance(): ChatAudioPlayer = lazyInstance.value

        /** The shared player, as property callers name it. */
        @get:JvmName("instance")
        val instance: ChatAudioPlayer get() = lazyInstance.value
    }

    /**
     * Last engine position per message localId. onProgress writes it, completion and failure
     * remove the entry, and attachPlayer clears the whole map.
     */
    val progressMap = mutableMapOf<String, Long>()
    var tag: String? = null
    /**
     * The message the bar fields belong to; when updatePlayState gets a different localId, every
     * other bar field is cleared first.
     */
    var currentLocalId: String? = null
    /**
     * True only after playMessageById; it gates every listener-driven bar update and lets
     * findNextUnplayedMessage return anything.
     */
    var playing: Boolean = false
    /**
     * Session scanned by queryNextMessage; playMessage sets it to null.
     */
    var sessionId: String? = null
    var message: DBMessage? = null
    var title: String? = null
    var avatar: Bitmap? = null
    var channelType: Int = ChannelTypeEnum.TANKA.type
    /**
     * Holds currentPosition during progress callbacks and the full message duration after
     * completion.
     */
    var remainingDuration = 0
    var progress = 0
    var paused = false
    /**
     * Set when the current message is removed, so a following playNext that finds nothing does a
     * full stopPlayback.
     */
    var pendingNext = false

    val listener = object : AppSettingsHolder.PlayerListener {
        // Builds the bar title, either the "you" text or the sender's view name. In group chats it
        // becomes "<title> @ <group name>", using the contact's group name or else the session's
        // display name.
        override fun onPlayStart(localId: String?) {
            if (message?.localId != localId) return
            val newTitle = if (AccountManager.getInstance()
                    .isCurrentUser(message?.senderId)
            ) {
                getResourceText(R.string.voip_you)
            } else {
                message.getViewName()
            }
            val showNewTitle = if (message?.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                val group = DBManager.getDBContactById(message?.sessionId, needRequest = false)
                val groupName =
                    if (group != null) group.getShowGroupName()
                    else DBManager.getDBSession(message?.sessionId, false)
                        .getShowName(context = App.context)
                "$newTitle @ $groupName"
            } else newTitle
            if (playing) updatePlayState(
                localId,
                progress = 0,
                name = showNewTitle,
                head = null,
                remains = 0,
                isPause = false
            )
            // The avatar arrives asynchronously, possibly after another message has started, so
            // updateAvatar rechecks playing and currentLocalId before storing it.
            message.getViewHead()?.let {
                ImageLoader.loadBitmap(App.context, it, ignoreNeedLoad = true) { avatar ->
                    updateAvatar(this@ChatAudioPlayer, localId, avatar)
                }
            }
        }

        override fun onPlayPause(localId: String?) {
            if (message?.localId == localId) {
                // Only the paused flag changes; the null arguments keep progress, title, avatar
                // and remaining time as they were.
                if (playing) updatePlayState(
                    localId,
                    progress = null,
                    name = null,
                    head = null,
                    remains = null,
                    isPause = true
                )
            }

        }

        override fun onPlayResume(localId: String?) {
            if (message?.localId == localId) {
                if (playing) updatePlayState(
                    localId,
                    progress = null,
                    name = null,
                    head = null,
                    remains = null,
                    isPause = false
                )
            }
        }

        override fun onPlayCompletion(localId: String?) {
            if (message?.localId == localId) {
                // Dropping the saved position makes the next tap on this message compute percent 0
                // and start from the beginning.
                removeProgress(localId)
                val dur =
                    getAudioDurationForMessage(message)
                // Shows a finished state (progress 0, paused, remaining set to the full duration)
                // before playNext may replace the message.
                if (playing) updatePlayState(
                    localId,
                    progress = 0,
                    name = null,
                    head = null,
                    remains = dur.toInt(),
                    isPause = true
                )
                playNext()
            }
        }

        override fun onPlayFail(localId: String?) {
            if (message?.localId == localId) {
                removeProgress(localId)
                if (playing) updatePlayState(
                    localId,
                    progress = 0,
                    name = null,
                    head = null,
                    remains = 0,
                    isPause = true
                )
                // Besides clearing the bar, resets the shared engine so the failed source is not
                // reused.
                AudioEngineHolder.getInstance().reset()
            }
        }

        override fun onProgress(
            progress: Int,
            currentPosition: Int,
            duration: Int,
            localId: String?
        ) {
            if (message?.localId == localId) {
                // Saved even while playing is false, so playMessage can later compare the resume
                // percent for this message.
                putProgress(localId, currentPosition.toLong())
                if (playing) updatePlayState(
                    localId,
                    progress = progress,
                    name = null,
                    head = null,
                    remains = currentPosition,
                    isPause = null
                )
            }
        }

        // Takes the player as an argument and applies the bitmap only if the same message is still
        // current and playing, so a late callback cannot show a stale avatar.
        private fun updateAvatar(
            instance: ChatAudioPlayer,
            localId: String?,
            avatar: Bitmap?
        ) {
            if (instance.playing && localId == instance.currentLocalId) {
                instance.updatePlayState(
                    localId,
                    progress = null,
                    name = null,
                    head = avatar,
                    remains = null,
                    isPause = null
                )
            }
        }
    }

    fun addListener() {
        AppSettingsHolder.getInstance().addListener(listener)
    }

    // After a login the player hears the engine again (attachPlayer detached it at logout).
    fun onLoginSuccess() = addListener()

    /**
     * Stops engine callbacks and forgets all saved positions; onLoginSuccess registers the
     * listener again.
     */
    fun attachPlayer() {
        AppSettingsHolder.getInstance().removeListener(listener)
        clearProgress()
    }

    /**
     * A repeated tap on the engine's current message pauses it if playing, or resumes it when the
     * saved percent equals mgr.progress. Any other case restarts playback of msg as a single,
     * non-advancing item. isTrack forces the restart path.
     */
    fun playMessage(msg: DBMessage?, isTrack: Boolean = false) {
        if (msg == null) return
        val itemId = msg.localId
        val mgr = AppSettingsHolder.getInstance()
        val sameItem = itemId == mgr.currentLocalId
        if (sameItem && !isTrack) {
            if (mgr.isPlaying) {
                mgr.pause()
                return
            }
            // With nothing saved this defaults to 0, so percent is 0; e.g. 3000 saved of 12000
            // gives 25.
            val lastProgress = getProgressFor(msg.localId) ?: 0L
            val totalDuration =
                getAudioDurationForMessage(msg)

            // Saved position as a percentage of the message duration
            val percent = if (totalDuration == 0L) 0 else {
                if (lastProgress > 0) {
                    if (totalDuration <= 0) 0 else (lastProgress * 100 / totalDuration).toInt()
                } else lastProgress.toInt()
            }

            if (percent == mgr.progress) {
                mgr.resume()
                return
            }
        }
        this.sessionId = null
        this.channelType = msg.channelType
        // copyFromRealm detaches a managed object from its Realm; if no Realm instance is
        // available, message becomes null and refreshPlayer just stops the engine.
        this.message = if (msg.isManaged())
            getRealmInstance()?.copyFromRealm(msg)
        else msg
        playing = false
        resetPlayState()
        AudioProgressTracker.getInstance().reset()
        EventTracker.log(ActionEvent.EventCode.CODE_AUDIO_PLAYER_TOUCH_BAR_CLOSE)
        refreshPlayer()
    }

    /**
     * Same toggle logic as playMessage, but on restart it loads the message by localId and sets
     * playing true and sessionId. This makes the run advance through the session after each
     * completion. Null or empty ids do nothing.
     */
    fun playMessageById(
        sessionId: String?,
        localId: String?,
        isTrack: Boolean = false,
        channelType: Int? = null
    ) {
        if (sessionId.isNullOrEmpty() || localId.isNullOrEmpty()) return
        val mgr = AppSettingsHolder.getInstance()
        val sameItem = localId == mgr.currentLocalId
        if (sameItem && !isTrack) {
            if (mgr.isPlaying) {
                mgr.pause()
                return
            }
            val msg = DBManager.getMessageByLocalId(localId)
            val lastProgress = getProgressFor(localId) ?: 0L
            val totalDuration =
                getAudioDurationForMessage(msg)

            // Saved position as a percentage of the message duration
            val percent = if (totalDuration == 0L) 0 else {
                if (lastProgress > 0) {
                    if (totalDuration <= 0) 0 else (lastProgress * 100 / totalDuration).toInt()
                } else lastProgress.toInt()
            }

            if (percent == mgr.progress) {
                mgr.resume()
                return
            }
        }
        playing = true
        this.sessionId = sessionId
        message = DBManager.getMessageByLocalId(localId)
        // The explicit argument wins, then the message's own channel type, then TANKA.
        this.channelType =
            channelType ?: message?.channelType ?: ChannelTypeEnum.TANKA.type
        refreshPlayer()
        EventTracker.log(ActionEvent.EventCode.CODE_AUDIO_PLAYER_RESTART)
    }

    /**
     * Finishes an open ChatDetailActivity first, then opens chat info for the current message's
     * session, positioned at that message (msgId "" when absent).
     */
    fun openChatInfo(context: Context) {
        if (getCurrentActivity() is ChatDetailActivity) {
            getCurrentActivity()?.finish()
        }
        message?.let { msg ->
            msg.sessionId?.let {
                context.chatToInfo(
                    ChatInfoData(
                        relatedId = it,
                        chatType = TaskTypeEnum.getTaskTypeEnum(msg.sessionType),
                        timelineStatus = TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                        msgId = msg.msgId ?: "",
                        createTime = msg.createTime
                    )
                )
            }
        }
    }

    /**
     * When the current message is removed, advances if the engine is playing, otherwise stops.
     * pendingNext makes an empty advance end in a full stop.
     */
    fun onMessageRemoved(msgId: String?) {
        if (msgId.isNullOrEmpty()) return
        if (message?.msgId == msgId) {
            pendingNext = true
            val mgr = AppSettingsHolder.getInstance()
            if (mgr.isPlaying) playNext()
            else stopPlayback()
        }
    }

    fun isActive(): Boolean {
        return message != null && playing
    }

    /**
     * Here a missing saved position yields -1 (when the duration is non-zero), meaning "no saved
     * spot". For PLAYING, -1 pauses and for PAUSE it resumes; any saved percent, e.g. 50, replays
     * from there. Other statuses always call play with the computed percent.
     */
    fun playCurrentMessage() {
        val id = message?.localId ?: return
        val mgr = AppSettingsHolder.getInstance()
        val status = mgr.getPlayStatus(id)
        val lastProgress = getProgressFor(message?.localId) ?: -1L
        val total =
            getAudioDurationForMessage(message)
        val percent = if (total == 0L) 0 else {
            if (lastProgress > 0) {
                if (total <= 0) 0 else (lastProgress * 100 / total).toInt()
            } else lastProgress.toInt()
        }
        when (status) {
            AudioPlayStatusEnum.PLAYING -> {
                if (percent >= 0) mgr.play(
                    getLocalFilePathForMessage(
                        message!!
                    ), id, percent
                ) else mgr.pause()
            }

            AudioPlayStatusEnum.PAUSE -> {
                if (percent >= 0) mgr.play(
                    getLocalFilePathForMessage(
                        message!!
                    ), id, percent
                ) else mgr.resume()
            }

            else -> mgr.play(
                getLocalFilePathForMessage(
                    message!!
                ), id, percent
            )
        }
        // Incoming messages not yet marked played are recorded as played once playback is
        // requested; isOutputMsg null counts as incoming.
        if (!message!!.played && message!!.isOutputMsg != true) DBManager.playMessage(message!!)
    }

    fun refreshPlayer() {
        if (message == null) {
            AudioProgressTracker.getInstance().reset()
            AppSettingsHolder.getInstance().stop()
            return
        }
        // During a VoIP call nothing starts, and the message and flags stay as set.
        if (VoipModule.INSTANCE.isCalling(true)) return
        playCurrentMessage()
    }

    fun playNext() {
        val nextMsg = findNextUnplayedMessage()

        // The next message must be audio, not recalled, and have its file locally, otherwise the
        // run ends; a call in progress skips playback but keeps the current message.
        if (nextMsg != null
            && nextMsg.type == MessageTypeEnum.AUDIO.typeCode
            && nextMsg.recalled != true
            && isFileExistForMessage(nextMsg)
        ) {
            if (VoipModule.INSTANCE.isCalling(true)) return
            message = nextMsg
            pendingNext = false
            playCurrentMessage()
        } else {
            // A full stop clears the bar when a removal is pending or the user is viewing this
            // session's chat detail. Otherwise only the engine stops and the bar state is kept.
            if (pendingNext || (sessionId == App.chatInfoData?.relatedId && getCurrentActivity() is ChatDetailActivity)) {
                stopPlayback()
            } else {
                AudioProgressTracker.getInstance().reset()
                AppSettingsHolder.getInstance().stop()
            }
        }
    }

    /**
     * Returns the first later message of the session that has no failed download and is not a
     * notify message. It repeats the query from each skipped message's createTime and returns null
     * when playing is false or the session runs out.
     */
    fun findNextUnplayedMessage(): DBMessage? {
        if (!playing) return null
        var next =
            queryNextMessage(
                message?.createTime
            ) ?: return null
        while (DBManager.isExistMsgDownFailed(next) || next.isNotifyMsg()) {
            next =
                queryNextMessage(
                    next.createTime
                ) ?: return null
        }
        return next
    }

    fun queryNextMessage(
        preCreateTime: Long?
    ): DBMessage? {
        val realm = getRealmInstance() ?: return null
        // Filters on the player's sessionId, not the message's own. A null preCreateTime returns
        // null even though the Realm was already obtained.
        val query = realm.query(DBMessage::class.java).equalTo("sessionId", sessionId)
        preCreateTime ?: return null
        val ret =
            query.greaterThan("createTime", preCreateTime).sort("createTime").findFirst() ?: return null
        // Returns an unmanaged copy so the caller can keep it as message after the query.
        return realm.copyFromRealm(ret)
    }

    /**
     * Clears every part of player state, stops the engine and tracker, and logs the bar-close
     * event.
     */
    fun stopPlayback() {
        playing = false
        sessionId = null
        message = null
        pendingNext = false
        resetPlayState()
        AppSettingsHolder.getInstance().stop()
        AudioProgressTracker.getInstance().reset()
        EventTracker.log(ActionEvent.EventCode.CODE_AUDIO_PLAYER_TOUCH_BAR_CLOSE)
    }

    /**
     * Returns the previous saved position from the map, or null when there was none or localId is
     * null.
     */
    fun putProgress(localId: String?, progress: Long): Long? {
        if (localId != null) {
            return progressMap.put(localId, progress)
        }
        return null
    }

    fun getProgressFor(localId: String?): Long? {
        if (localId != null) return progressMap[localId]
        return null
    }

    fun removeProgress(localId: String?): Long? {
        if (localId != null) return progressMap.remove(localId)
        return null
    }

    fun clearProgress() {
        progressMap.clear()
    }

    fun resetPlayState() {
        currentLocalId = null
        title = null
        progress = 0
        remainingDuration = 0
        paused = false
        avatar = null
    }

    /**
     * Ignores blank ids. Non-null arguments overwrite their field and null ones keep the current
     * value, unless the localId changed, in which case everything was reset first.
     */
    fun updatePlayState(
        localId: String?,
        progress: Int? = null,
        name: String? = null,
        head: Bitmap? = null,
        remains: Int? = null,
        isPause: Boolean? = null
    ) {
        if (localId.isNullOrBlank()) return
        if (currentLocalId != localId) resetPlayState()
        currentLocalId = localId
        progress?.let { this.progress = it }
        name?.let { title = it }
        head?.let { avatar = it }
        remains?.let { this.remainingDuration = it }
        isPause?.let { this.paused = it }
        // Every accepted update, including a partial one, triggers a tracker refresh.
        AudioProgressTracker.getInstance().refresh()
    }
}
