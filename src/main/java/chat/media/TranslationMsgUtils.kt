/*
 * Decides which stored translation a chat message or session preview should show, queues messages
 * for automatic text translation or audio transcription, and pushes finished results into chat
 * rows that are already on screen. getShowTranslation and getSessionTranslation apply the same
 * gate: a translation is withheld when it is marked hidden, when the group or contact has
 * auto-translate off and the translation was automatic, or when the message changed after it was
 * translated. autoTranslateText and autoTranslateAudio pass message ids to the task managers only
 * when the per-group or per-contact flag allows it. refreshTextMessage and bindAudioTranslation
 * later read those results back into the visible views. The object keeps no fields; all state
 * lives in the database helpers, the task managers and the ChatLockUtil id set.
 */
package chat.media

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatMessageAdapter
import com.dorridor.npc.api.manager.TranslationAudioTaskManager
import com.dorridor.npc.api.manager.TranslationTaskManager
import app.log.Logger
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBAudioTranslation
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.DBTranslation
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.enums.AudioTranslateStatusEnum
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.im.view.AudioView
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.view.ClickImageView
import com.dorridor.npc.weight.textView.NPChatTextView

object TranslationMsgUtils {

    /**
     * 在文本中追加一个染成黑色的图标，前后各留一个空格
     */
    fun appendDrawable(context: Context, content: SpanBuilder.Builder, @DrawableRes resId: Int,
                   size: Int = context.resources.getDimensionPixelSize(R.dimen.PX_32)) {
        // getDrawable can return null, and then nothing is appended, not even the surrounding
        // spaces.
        val drawable = ContextCompat.getDrawable(context, resId)
        if (drawable != null) {
            // An image span needs explicit bounds; the default size is the PX_32 dimension
            // converted to pixels.
            drawable.setBounds(0, 0, size, size)
            // The tint replaces the icon's own colours with black.
            drawable.setTint(ContextCompat.getColor(context, R.color.black))
            content.append(" ").appendImage(drawable).append(" ")
        }
    }

    /**
     * 获取消息显示内容
     */
    fun getDisplayContent(msg: DBMessage?): String{
        if (msg == null) return ""
        // A visible translation takes priority over the original text. For example, a shown
        // translation "Hola" is returned as is; a hidden or stale one yields null here, so the
        // message content is used, and a null content gives "".
        val translationContent = getShowTranslation(msg, DBManager.getTranslation(msg.msgId))
        if (!TextUtils.isEmpty(translationContent)) return translationContent ?: ""
        return if (msg?.content == null) "" else msg?.content ?: ""
    }

    /**
     * 获取会话消息显示翻译内容
     */
    fun getSessionTranslation(item: DBSession?): String? {
        // A null session returns "", while every other path with no translation to show returns
        // null, so callers see two different empty results.
        if (item == null) return ""
        val translation = DBManager.getTranslation(item.msgId)

        // Translations that are missing or marked hidden skip all checks and fall through to null.
        if (translation != null && !translation.isHideTranslate) {
            val sessionType = item.sessionType

            if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                //           开启了群聊配置
                val dbGroup = DBManager.getDBGroupById(item.sessionId, checkValid = false)
                // The group must exist and be valid. A translation the user asked for by hand
                // (isAutoTrans false) still shows when the group's auto-translate flag is off.
                if (dbGroup != null && dbGroup.isValid && !dbGroup.isTranslateFlag && translation.isAutoTrans) {
                    return null
                }
            } else if (sessionType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode || sessionType == TaskTypeEnum.TASK_BOT.taskTypeCode) {
                //  开启了 联系人聊天配置
                val contact = DBManager.getDBContactById(item.senderId, checkValid = false)
                if (contact != null && contact.isValid && !contact.translateFlag && translation.isAutoTrans) {
                    return null
                }
            }

            // 检测消息是否发生了变化
            val dbMessageByLocalId = DBManager.getMessageByLocalId(item.msgLocalId, false)
            var time = item.msgUpdateTime
            if (dbMessageByLocalId != null) {
                time = dbMessageByLocalId.updateTime
            }
            //检测消息更新时间是否发生了变化
            if (translation.msgTime > 0 && time > 0 && time > translation.msgTime) {
                return null
            }

            // The result is trimmed and can be an empty string when the stored translation is
            // blank or null.
            return (translation.translation ?: "").trim() //展示文本存在
        }
        return null
    }

    /**
     * 是否开启自动翻译
     */
    fun isSessionAutoTranslate(sessionId: String?, sessionType: Int): Boolean {
        if (sessionId == null) return false

        // Both branches pass the session id to the flag lookup. Any other session type is never
        // treated as auto-translated.
        if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
            //           开启了群聊配置
            return DBGroupsManage.getDBGroupByTranslateFlag(sessionId)
        } else if (sessionType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode || sessionType == TaskTypeEnum.TASK_BOT.taskTypeCode) {
            //  开启了 联系人聊天配置
            return DBContactsManage.getDBContactByTranslateFlag(sessionId)
        }
        return false
    }


    /**
     * 检测翻译是否有效支持非会话模式抽离
     */
    fun isTranslationOutdated(msg: DBMessage?, translation: DBTranslation?): Boolean {
        // 消息为空，视为过期
        if (msg == null) return true

        // 翻译结果为空，视为过期
        if (translation == null) return true

        // 翻译内容为空，视为过期
        if (TextUtils.isEmpty(translation.translation)) return true

        // Only edited messages can make a translation stale, and only when the translation
        // recorded a msgTime. Example: edited, updateTime 2000, msgTime 1500 returns true; an
        // unedited message with a later updateTime still counts as current.
        if (msg.edited && translation.msgTime > 0){
            val msgUpdateTime: Long = msg.updateTime
            val translationMsgTime: Long = translation.msgTime
            if (msgUpdateTime > 0 && msgUpdateTime > translationMsgTime) {
                return true
            }
        }

        return false
    }


    /**
     * 获取消息显示翻译内容
     */
    fun getShowTranslation(msg: DBMessage?, translation: DBTranslation?): String? {

        // --- 消息为空，不显示翻译
        if (translation != null && translation.isValid && !translation.isHideTranslate && msg != null) {

            // Unlike getSessionTranslation, the group branch here does not require the group to be
            // valid before applying its flag.
            val sessionType = msg.sessionType
            if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                //           开启了群聊配置
                val dbGroup = DBManager.getDBGroupById(msg.sessionId, checkValid = false)
                if (dbGroup != null && !dbGroup.isTranslateFlag && translation.isAutoTrans) {
                    Logger.d("TranslationMsgUtils",
                            "getShowMsgTranslation 关闭自动翻译",)
                    return null //群聊内 自动翻译关闭 并且该消息不是自己翻译的 不显示
                }
            } else if (sessionType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode || sessionType == TaskTypeEnum.TASK_BOT.taskTypeCode) {
                //  开启了 联系人聊天配置
                val contact = DBManager.getDBContactById(msg.senderId, checkValid = false)
                if (contact != null && !contact.translateFlag && translation.isAutoTrans) {
                    Logger.d("TranslationMsgUtils",
                            "getShowMsgTranslation 关闭自动翻译",)
                    return null //联系人 关闭自动翻译 并且该消息不是自己翻译的 不显示
                }
            }
            // The staleness check runs only after the auto-translate gate has passed.
            if (isTranslationOutdated(msg, translation)){
                Logger.d("TranslationMsgUtils",
                        "getShowMsgTranslation 翻译的时间要大于消息的时间",)
                return null
            }
            // The translation text cannot be empty at this point, because isTranslationOutdated
            // rejects that case, but trimming whitespace-only text can still give "".
            return translation.translation?.trim() //展示文本存在
        }
        // This point is reached for a missing, invalid or hidden translation, or a null message.
        Logger.d("TranslationMsgUtils",
                "getShowMsgTranslation translation ${translation?.isHideTranslate}",)
        return null
    }


    /**
     * 添加文本类型消息自动翻译检测队列信息
     *
     * 如果当前消息没有翻译或者消息有更新并且翻译内容的时间小于消息更新时间 则添加检测队列
     */
    fun autoTranslateText(msg: DBMessage, translation: DBTranslation?) {
        //真实的翻译内容大于消息的内容 说明翻译内容已经处理完毕了。
        if (translation == null || (translation.msgTime != 0L && translation.msgTime < msg.updateTime)) {
            // The method gets here when there is no translation, or the translation has a non-zero
            // msgTime older than msg.updateTime. A translation with msgTime 0 is never queued
            // again. Example: msgTime 1000 and updateTime 1200 re-queues the message.
            if (!TextUtils.isEmpty(msg.content)) {
                // The regex must match the whole content, so a bare link is skipped while text
                // that contains a link among other words is still queued. Empty content skips the
                // link check entirely.
                val content = msg.content
                // 链接消息不自动翻译
                if (content != null && Regex("([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://|[wW]{3}[.])[-A-Za-z0-9+&@#/%?=~_|!:,.;*()\\u4e00-\\u9fff]+[-A-Za-z0-9+&@#/%=~_|\\u4e00-\\u9fff]").matches(content)) return
            }
            // 已翻译的消息不再加入队列
            val isTranslated = msg.isTranslated
            // Messages already flagged as translated are never queued, even when the translation
            // above is stale.
            if (!isTranslated) {
                val sessionType = msg.sessionType
                // Groups are checked by session id and single or bot chats by sender id. Other
                // session types are never queued.
                if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                    //开启了群聊配置
                    if (DBGroupsManage.getDBGroupByTranslateFlag(msg.sessionId)) {
                        // The message text is queued as it stands now; a later edit is picked up
                        // on the next call through the msgTime comparison above.
                        TranslationTaskManager.INSTANCE.addTranslationMsg(msg.msgId, msg.sessionId, msg.content)
                    }
                } else if (sessionType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode|| sessionType == TaskTypeEnum.TASK_BOT.taskTypeCode) {
                    //开启了 联系人聊天配置
                    if (DBContactsManage.getDBContactByTranslateFlag(msg.senderId)) {
                        TranslationTaskManager.INSTANCE.addTranslationMsg(msg.msgId, msg.sessionId, msg.content)
                    }
                }
            }
        }
    }

    /**
     * 添加音频类型消息自动翻译检测队列信息
     *
     * 转录已成功或已失败的消息不再加入队列
     */
    fun autoTranslateAudio(msg: DBMessage, translation: DBAudioTranslation?) {

        // Only SUCCESS and FAIL stop here. A null record or any other status, including one still
        // in progress, falls through and is queued again.
        if (translation != null) {
            if (translation.status == AudioTranslateStatusEnum.SUCCESS.statusCode) {
                return
            }
            if (translation.status == AudioTranslateStatusEnum.FAIL.statusCode) {
                return
            }
        }

        val sessionType = msg.sessionType
        if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
            //     开启了群聊配置
            if (DBGroupsManage.getDBGroupByAudioTranslateFlag(msg.sessionId)) {
                TranslationAudioTaskManager.INSTANCE.addTranslationMsg(msg.msgId, msg.sessionId, msg.content)
            }
        } else if (sessionType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode|| sessionType == TaskTypeEnum.TASK_BOT.taskTypeCode) {
            // 开启了 联系人聊天配置
            if (DBContactsManage.getDBContactByAudioTranscribeFlag(msg.senderId)) {
                TranslationAudioTaskManager.INSTANCE.addTranslationMsg(msg.msgId, msg.sessionId, msg.content)
            }
        }
    }

    /**
     * 刷新消息
     *
     * @param position 消息位置
     */
    fun refreshTextMessage(position: Int, adapter: ChatMessageAdapter, rv_chat_info: RecyclerView?, freshViewFailed: () -> Unit = {},
                           scrollToEnd: () -> Unit = {},) {
        // Out-of-range positions or a null RecyclerView do nothing at all, and freshViewFailed is
        // not called for them.
        if (position >= 0 && position < adapter!!.data.size && rv_chat_info != null) {
            // The cast throws if the adapter item at this position is not a DBMessage.
            val message = adapter!!.data[position] as DBMessage

            val viewType = adapter!!.getItemViewType(position)
            // Each of the four received types keeps its text in a different view id. Other types,
            // such as sent messages, skip the view update but still reach the scroll step below.
            if (viewType == MainContentTypeEnum.TYPE_CHAT_RECEIVE_TXT_ONLY.itemTypeCode) {
                // ---------------------------接收文本消息-----------------------------
                val textView = adapter!!.getViewByPosition(position, R.id.tv_chat_text_only)
                if (textView is NPChatTextView) {
                    val translation = DBManager.getTranslation(message.msgId)
                    val showTranslation = getShowTranslation(message, translation)

                    // A null result, meaning hidden, stale or auto-translate off, is passed on as
                    // is.
                    textView.updateTranslation(showTranslation)
                } else {
                    freshViewFailed()
                }
            } else if (viewType == MainContentTypeEnum.TYPE_CHAT_RECEIVE_TXT.itemTypeCode) {
                // ---------------------------接收文本消息-----------------------------
                val textView = adapter!!.getViewByPosition(position, R.id.tv_msg_txt_receive)
                if (textView is NPChatTextView) {
                    val translation = DBManager.getTranslation(message.msgId)
                    val showTranslation = getShowTranslation(message, translation)

                    textView.updateTranslation(showTranslation)
                } else {
                    freshViewFailed()
                }
            } else if (viewType == MainContentTypeEnum.TYPE_CHAT_RECEIVE_PICTURE.itemTypeCode) {
                // ---------------------------接收图片消息-----------------------------
                val textView = adapter!!.getViewByPosition(position, R.id.tv_im_c_remark_content)
                if (textView is NPChatTextView) {
                    val translation = DBManager.getTranslation(message.msgId)
                    val showTranslation = getShowTranslation(message, translation)

                    textView.updateTranslation(showTranslation)
                } else {
                    freshViewFailed()
                }
            } else if (viewType == MainContentTypeEnum.TYPE_CHAT_RECEIVE_REPLY.itemTypeCode) {
                // ---------------------------接收回复消息-----------------------------
                val textView = adapter!!.getViewByPosition(position, R.id.tv_content)
                if (textView is NPChatTextView) {
                    val translation = DBManager.getTranslation(message.msgId)
                    val showTranslation = getShowTranslation(message, translation)

                    textView.updateTranslation(showTranslation)
                } else {
                    freshViewFailed()
                }
            }

            // A full rebind and scroll happen only for the last item while the list is idle and
            // not laying out, because RecyclerView throws if notified during layout. Example: with
            // 10 items, only position 9 qualifies; the catch handles any remaining failure.
            if (position == adapter!!.data.size - 1 && rv_chat_info.scrollState == RecyclerView.SCROLL_STATE_IDLE && !rv_chat_info.isComputingLayout) {
                try {
                    adapter!!.notifyItemChanged(position)
                    scrollToEnd()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 设置自动转录
     *
     * @param position 消息位置
     */
    fun bindAudioTranslation(position: Int, mAudioTranslation: DBAudioTranslation?, adapter: ChatMessageAdapter, rv_chat_info: RecyclerView,
                             isAudioToTextShow: Boolean = false, scrollToEnd: () -> Unit = {},) {
        // The notification only schedules a rebind, so the views fetched below are still the
        // attached ones and are edited at once.
        if (position >= 0 && position < adapter!!.data.size) {
            adapter!!.notifyItemChanged(position)
            val message = adapter!!.data[position] as DBMessage

            val viewType = adapter!!.getItemViewType(position)
            if (viewType == MainContentTypeEnum.TYPE_CHAT_RECEIVE_AUDIO.itemTypeCode || viewType == MainContentTypeEnum.TYPE_CHAT_OUT_AUDIO.itemTypeCode) {
                val audioView = adapter!!.getViewByPosition(position, R.id.audio_view)

                // When the view is missing or is not an AudioView, the binding is null and the
                // spinner and text stay null, so only the convert controls can change.
                val binding = if (audioView is AudioView) audioView.binding else null

                var progressBar: View? = null
                var tv_chat_text: TextView? = null
                var com_iv_convert_to_text: ClickImageView? = null
                var ll_convert_to_text: LinearLayout? = null
                if (binding != null) {
                    progressBar = binding.loadingViewTranslating
                    tv_chat_text = binding.tvTranslateText
                }
                // The convert-to-text controls are looked up only for received messages; sent
                // audio rows leave them null.
                if (!message.sendByMe) {
                    com_iv_convert_to_text = adapter!!.getViewByPosition(position, R.id.iv_receive_convert_to_text) as ClickImageView?
                    ll_convert_to_text = adapter!!.getViewByPosition(position, R.id.ll_receive_convert_to_text) as LinearLayout?
                }
                // While transcription is in progress, the convert controls are hidden. Empty
                // partial content shows the spinner; otherwise the partial text is shown with
                // "..." added, so "Hello" becomes "Hello...".
                if (mAudioTranslation != null && mAudioTranslation.status == AudioTranslateStatusEnum.TRASLATING.statusCode) {
                    if (com_iv_convert_to_text != null) {
                        com_iv_convert_to_text.visibility = View.GONE
                    }
                    if (ll_convert_to_text != null) {
                        ll_convert_to_text.visibility = View.GONE
                    }
                    if (mAudioTranslation.content.isNullOrEmpty()) {
                        if (tv_chat_text != null) {
                            tv_chat_text.visibility = View.GONE
                        }
                        if (progressBar != null) {
                            progressBar.visibility = View.VISIBLE
                        }
                    } else {
                        if (tv_chat_text != null) {
                            tv_chat_text.visibility = View.VISIBLE
                        }
                        if (progressBar != null) {
                            progressBar.visibility = View.GONE
                        }
                        if (tv_chat_text != null) {
                            tv_chat_text.text = mAudioTranslation.content + "..."
                        }
                    }
                } else if (mAudioTranslation != null && mAudioTranslation.status == AudioTranslateStatusEnum.SUCCESS.statusCode) {
                    // On success the spinner always hides and the text always shows, falling back
                    // to the empty-result string when the content is empty.
                    if (progressBar != null) {
                        progressBar.visibility = View.GONE
                    }

                    if (tv_chat_text != null) {
                        tv_chat_text.visibility = View.VISIBLE
                    }

                    if (mAudioTranslation.content.isNullOrEmpty()) {
                        if (tv_chat_text != null) {
                            tv_chat_text.text = adapter!!.context.getString(R.string.setting_audio_translation_null)
                        }
                    } else {
                        if (tv_chat_text != null) {
                            tv_chat_text.text = mAudioTranslation.content ?: ""
                        }
                    }

                    if (com_iv_convert_to_text != null) {
                        com_iv_convert_to_text.visibility = View.GONE
                    }
                    if (ll_convert_to_text != null) {
                        ll_convert_to_text.visibility = View.GONE
                    }

                    // The message id goes into ChatLockUtil's shared set, and a null id is
                    // recorded as "".
                    ChatLockUtil.getAudioTranslatedMsgIds().add(message.msgId ?: "")
                } else if (mAudioTranslation != null && mAudioTranslation.status == AudioTranslateStatusEnum.FAIL.statusCode) {
                    if (progressBar != null) {
                        progressBar.visibility = View.GONE
                    }
                    if (tv_chat_text != null) {
                        tv_chat_text.visibility = View.VISIBLE
                    }
                    if (tv_chat_text != null) {
                        // The failure text is any partial content followed by the failed string,
                        // for example "Hel" plus that string.
                        tv_chat_text.text = (mAudioTranslation.content ?: "") + adapter!!.context.getString(R.string.setting_audio_translation_failed)
                    }
                    // Failed messages are recorded in the same set as successful ones.
                    ChatLockUtil.getAudioTranslatedMsgIds().add(message.msgId ?: "")
                    if (com_iv_convert_to_text != null) {
                        com_iv_convert_to_text.visibility = View.GONE
                    }
                    if (ll_convert_to_text != null) {
                        ll_convert_to_text.visibility = View.GONE
                    }
                }
                // This flag hides the convert panel whatever the status. A null record or an
                // unknown status leaves every other view as it was.
                if (isAudioToTextShow && ll_convert_to_text != null) {
                    ll_convert_to_text.visibility = View.GONE
                }
            }
        }
    }

}
