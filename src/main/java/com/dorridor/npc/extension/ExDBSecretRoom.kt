/*
 * Extension properties and functions on a nullable secret room that read its ownership, creation
 * state and key-negotiation state, and turn it into a session row. A null receiver always yields
 * false or null. Whether the current user created the room is decided by comparing `createBy` with
 * the current account. That decision splits the checks into creator-side steps (`isNeedComplete`,
 * `isNeedChangeSecretKey`) and receiver-side steps (`isNeedHandle`,
 * `isNeedPerformNextSharedSecretKey`). Some of these checks also read the stored secret key or
 * message counts.
 */
package com.dorridor.npc.extension

import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.secret.DBSecretRoom
import com.dorridor.npc.db.util.DBSecretChatManager
import com.dorridor.npc.enums.msg.RoomStatusEnum
import com.dorridor.npc.enums.msg.SecretStatusEnum
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppConfig

/**
 * Compares the room's `deviceId` with the current device.
 */
fun DBSecretRoom?.isCurrDevice(): Boolean {
    if (this == null) {
        return false
    }
    return AccountManager.getInstance().isCurrentDevice(joinedDevice)
}

/**
 * 加入房间的设备Id
 */
val DBSecretRoom?.joinedDevice: String?
    get() {
        if (this == null) {
            return null
        }
        return deviceId
    }


/**
 * @return 对方的Id
 */
fun DBSecretRoom?.getContactId(): String? {
    if (this == null) {
        return null
    }
    return if (isCreateByMe) {
        receiverId
    } else createBy
}

/**
 * 是否创建者
 */
val DBSecretRoom?.isCreateByMe: Boolean
    get() {
        if (this == null) {
            return false
        }
        return AccountManager.getInstance().isCurrentUser(createBy)
    }

/**
 * 创建是否成功
 */
val DBSecretRoom?.isCreateSuccess: Boolean
    get() {
        if (this == null) {
            return false
        }
        // `isValid` is checked before `status`, so an invalid room never counts as created.
        if (!isValid) {
            return false
        }
        return status == RoomStatusEnum.SUCCESS.statusCode
    }

/**
 * 是否需要接收者处理秘钥协商
 */
val DBSecretRoom?.isNeedHandle: Boolean
    get() {
        if (this == null) {
            return false
        }
        // Only the receiver handles negotiation. Any status code up to and including SUCCESS
        // qualifies, provided `secretStatus` is still APPLY.
        return if (isCreateByMe) {
            false
        } else status <= RoomStatusEnum.SUCCESS.statusCode && secretStatus == SecretStatusEnum.APPLY.statusCode
    }

/**
 * 是否需要收尾处理协商
 */
val DBSecretRoom?.isNeedComplete: Boolean
    get() { //需要创建者处理
        if (this == null) {
            return false
        }
        if (!isValid) {
            return false
        }
        // The creator finishes only after the receiver has moved `secretStatus` to HANDLE.
        return if (isCreateByMe && isCreateSuccess) {
            secretStatus == SecretStatusEnum.HANDLE.statusCode
        } else false
    }

/**
 * 是否需要进行协商秘钥
 */
val DBSecretRoom?.isNeedChangeSecretKey: Boolean
    get() { //需要创建者处理
        if (this == null) {
            return false
        }
        // Rekeying is not started while a negotiation is in progress (APPLY or HANDLE).
        if (isCreateByMe && isCreateSuccess
            && secretStatus != SecretStatusEnum.APPLY.statusCode
            && secretStatus != SecretStatusEnum.HANDLE.statusCode
        ) {
            //距上次协商已超过配置的时长
            return if (secretTime + AppConfig.getCacheExpiryMillis() <= currentTimeAfterAdjust()) {
                true
            } else {
                //隐身房间协商秘钥后达到100条消息
                val count = DBSecretChatManager.getMsgCountForSecretTime(sessionId, secretTime)
                count >= 100
            }
        }
        return false
    }

val DBSecretRoom?.isNeedPerformNextSharedSecretKey: Boolean
    get() {
        if (this == null) {
            return false
        }
        if (isCreateByMe) {
            return false
        }
        // Receiver-only check: true once negotiation is COMPLETE and the stored key already holds
        // a next shared secret key.
        if (isCreateSuccess && secretStatus == SecretStatusEnum.COMPLETE.statusCode) {
            val dbSecretKey = DBSecretChatManager.getDBSecretKeyBySessionId(sessionId)
            if (dbSecretKey != null && dbSecretKey.nextSharedSecretKey != null) {
                return true
            }
        }

        return false
    }

/**
 * 隐身房间转会话
 */
fun DBSecretRoom?.toDBSession(): DBSession? {
    if (this == null) {
        return null
    }
    // An existing session is reused, so any fields not set below keep their stored values.
    var dbSession = DBManager.getDBSession(sessionId)
    if (dbSession == null) {
        dbSession = DBSession()
    }
    dbSession.id = sessionId
    dbSession.organizationId = organizationId
    dbSession.sessionId = sessionId
    dbSession.setCompositeKeyById(dbSession.sessionId)
    dbSession.sessionType = sessionType
    // Example: with a sort time of 200, a create time of 100 and `lastMsgTime` 150, the sort time
    // stays 200; with `lastMsgTime` 250, it becomes 250. This must run before `msgCreateTime` is
    // overwritten below.
    if (dbSession.msgSortTime > dbSession.msgCreateTime) {
        if (dbSession.msgSortTime <= lastMsgTime) {
            dbSession.msgSortTime = lastMsgTime
        }
    } else {
        dbSession.msgSortTime = lastMsgTime
    }
    dbSession.createTime = createTime
    dbSession.updateTime = updateTime
    dbSession.msgCreateTime = lastMsgTime

    //contact信息
    val contactId = if (AccountManager.getInstance().isCurrentUser(createBy)) {
        receiverId
    } else {
        createBy
    }
    val dbContact = DBManager.getDBContactById(contactId)
    val info = memberInfo
    dbSession.titleAlias =
        if (dbContact == null) null else dbContact.alias
    // Title and image fall back in argument order, from contact data to the room's member info.
    dbSession.titleName = orStr(
        if (dbContact == null) null else dbContact.name,
        if (info == null) null else info.fullName
    )
    dbSession.titleImgUrl = orStr(
        if (dbContact == null) null else dbContact.avatarThumbnail,
        if (dbContact == null) null else dbContact.avatar,
        if (info == null) null else info.headImgUrl
    )
    val dbSecretKey = DBSecretChatManager.getDBSecretKeyBySessionId(sessionId)
    // Without a key row, mute, sticky and archived keep the session's existing values.
    if (dbSecretKey != null) {
        dbSession.mute = dbSecretKey.muteFlag
        dbSession.sticky = dbSecretKey.stickyFlag
        dbSession.isArchived = dbSecretKey.isArchived
    }
    return dbSession
}
