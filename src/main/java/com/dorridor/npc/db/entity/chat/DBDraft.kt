/*
 * Realm-stored reply draft, keyed by a composite key, holding text or voice content, thread,
 * session or email target, intent, segments and emoji attachments.
 */
package com.dorridor.npc.db.entity.chat

import com.dorridor.npc.db.entity.DBSegmentContent
import com.dorridor.npc.db.entity.base.IBaseCompositeKey
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBDraft : RealmObject, IBaseCompositeKey {

    /**
     * These two fields have no initializer, so this constructor must set them: new drafts start in
     * VOICE mode with an empty emoji list.
     */
    constructor()  : super() {
        chatSendType = ChatSendTypeEnum.VOICE.type
        aiEmojiInfoList = RealmList()
    }

    @PrimaryKey
    override var compositeKey: String? = null
    override var organizationId: String? = null
    var localId: String? = null
    var content: String? = null
    var duration: Long = 0L

    var threadId: String? = null
    var sessionId: String? = null
    var isEmailChannel: Boolean = false
    var emailId: String? = null

    var draftIntent: DBDraftIntent? = null
    var finished = false

    var columnGoalId: String? = null //所属的columngoal id

    var createTime: Long = 0L
    var updateTime: Long = 0L
    var smartVoteLaunchMsgId: String? = null

    var isModify: Boolean = false
    var scenario: Int = 0
    var scenarioCode: Int = 0
    var filePath: String? = null

    /**
     * Holds a ChatSendTypeEnum type code: 1 input, 2 voice, 3 smart reply.
     */
    var chatSendType: Int
    var voiceRecordMode: Int = 0
    /** The message this draft replies to; null when it replies to none. */
    var msgId: String? = null

    var segmentContents: RealmList<String>? = null

    var segmentContentList: RealmList<DBSegmentContent?>? = null

    var aiEmojiInfoList: RealmList<DBDraftEmojiInfo>

}
