/*
 * Parses a source type and four optional click lists from a JSON object, one list for each kind of
 * source. Each list key is read on its own: an absent key leaves that list null, while a present
 * array gives a list of items built only from its object entries. isEmpty then reports whether
 * anything usable was parsed.
 */
package com.dorridor.npc.api.bean.model.flags

import com.dorridor.npc.ui.ai.detail.MessageInfo

import org.json.JSONObject

import app.source.FlagSourceType

class FollowUpsSource() {
    var source = FlagSourceType.Chat.type // 来源，1：单聊群聊，2：第三方频道 3: 邮件 4:会议提醒5:Memo
    var messageClickList: MutableList<FollowUpsMessage>? = null     //消息的点击信息列表
    var thirdpartyMessageClickList: MutableList<MessageInfo>? = null//第三方消息的点击信息列表
    var mailClickList: MutableList<FollowUpsMail>? = null           //邮件的点击信息列表
    var memoClickList: MutableList<FollowUpsMemo>? = null           //备忘的点击信息列表

    /**
     * Source 0 counts as empty whatever the lists hold; otherwise every list must be null or
     * empty.
     */
    fun isEmpty() : Boolean {
        return if (source == 0) {
            true
        } else {
            messageClickList.isNullOrEmpty()
                    && thirdpartyMessageClickList.isNullOrEmpty()
                    && mailClickList.isNullOrEmpty()
                    && memoClickList.isNullOrEmpty()
        }
    }

    constructor(obj: JSONObject?) : this() {
        if (obj != null) {
            // A missing source key gives 0, so isEmpty returns true; the no-argument constructor
            // keeps the Chat type instead.
            source = obj.optInt("source", 0)
            obj.optJSONArray("messageClickList")?.let { arr ->
                messageClickList = mutableListOf()
                val count = arr.length()
                for (index in 0 until count) {
                    // Entries that are not JSON objects are skipped, so a two-entry array with one
                    // string gives a one-item list.
                    arr.optJSONObject(index)?.let { item ->
                        messageClickList?.add(FollowUpsMessage(item))
                    }
                }
            }

            obj.optJSONArray("thirdpartyMessageClickList")?.let { arr ->
                thirdpartyMessageClickList = mutableListOf()
                val count = arr.length()
                for (index in 0 until count) {
                    arr.optJSONObject(index)?.let { item ->
                        thirdpartyMessageClickList?.add(MessageInfo(item))
                    }
                }
            }

            obj.optJSONArray("mailClickList")?.let { arr ->
                mailClickList = mutableListOf()
                val count = arr.length()
                for (index in 0 until count) {
                    arr.optJSONObject(index)?.let { item ->
                        mailClickList?.add(FollowUpsMail(item))
                    }
                }
            }

            obj.optJSONArray("memoClickList")?.let { arr ->
                memoClickList = mutableListOf()
                val count = arr.length()
                for (index in 0 until count) {
                    arr.optJSONObject(index)?.let { item ->
                        memoClickList?.add(FollowUpsMemo(item))
                    }
                }
            }
        }
    }
}
