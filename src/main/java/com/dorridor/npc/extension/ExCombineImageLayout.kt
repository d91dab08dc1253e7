/*
 * Extension functions that set up a CombineImageLayout avatar from the app's session, contact,
 * group-member, organisation, assistant and channel models. Each overload sets flags on the layout
 * through chained setters (padding, group mode, group image, auth, registered, org logo) and
 * always ends the chain with setUrls. Most model overloads branch on a TaskTypeEnum code in the
 * same way as the generic showHead(sessionType, url, isEnterprise), and the SessionDetailInfo and
 * ContactInfo overloads hand their work to it. The assistant session and bot contacts first try a
 * stored assistant thumbnail and use it instead when one is found.
 */
package com.dorridor.npc.extension

import com.dorridor.npc.R
import app.log.Logger
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.thirdparty.DBThirdPartySession
import com.dorridor.npc.db.organization.DBOrganization
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.GroupTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.ui.ai.detail.SessionDetailInfo
import com.dorridor.npc.weight.image.CircleHeadView
import com.dorridor.npc.weight.image.CombineImageLayout
import app.data.ContactInfo

/**
 * Calls setAuth before delegating because the generic overload only re-applies isAuth(), so the
 * value set here is the one kept; isEnterprise is true only when groupType equals the ENTERPRISE
 * code, and a null session falls into the generic else branch with a UrlBean holding null url and
 * name.
 */
fun CombineImageLayout.showHead(session: SessionDetailInfo?) {
    setAuth(session?.isAuthHeader ?: false)
    showHead(session?.sessionType,UrlBean(url = session?.headImgUrl,name = session?.showName),session?.groupType== GroupTypeEnum.ENTERPRISE.typeCode)
}

/**
 * A null roomInfo gives a null type, so the generic overload takes its else branch; for group
 * rooms the whole avatar collection goes into the UrlBean's url field.
 */
fun CombineImageLayout.showHead(roomInfo: ContactInfo?) {
    // Group rooms show all avatars, other rooms only the first one
    showHead(roomInfo?.type, UrlBean(url = if (roomInfo?.type==TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode){ roomInfo?.avatar }else roomInfo?.avatar?.firstOrNull(),name = roomInfo?.name))
}

fun CombineImageLayout.showHead(dbSession: DBSession) {
    // Invalid sessions return before logging and leave the layout showing whatever it last
    // displayed.
    if (!dbSession.isValid()) return
    Logger.FlagLog("CombineImageLayout", "showHead session:${dbSession.getShowName(context = this.context)} sessionType:${dbSession.sessionType} url:${dbSession.titleImgUrl}")
    when (dbSession.sessionType) {
        TaskTypeEnum.TASK_NPC.taskTypeCode,
        TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode,
        TaskTypeEnum.TASK_PLATFORM.taskTypeCode -> {
            setNeedPadding(false)
                .setGroup(false)
                .setAuth(dbSession.isAuthHeader)
                .setUrls(dbSession.titleImgUrl)
        }
        TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
        TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode,
        TaskTypeEnum.TASK_BOT.taskTypeCode -> {
            // Only the session whose id equals the assistant id takes the thumbnail route; if no
            // thumbnail record is found, it falls through to normal single-chat styling.
            val dbAssistantId = DBContactsManage.getDBAssistantId()
            if (dbSession.sessionId == dbAssistantId) {
                val dbHead = DBContactsManage.getDBAiAssistantByHeadImgThumbnail(dbAssistantId)
                if (dbHead != null) {
                    showHead(dbHead)
                    // Returning here stops the single-chat chain below from overwriting the
                    // assistant head.
                    return
                }
            }

            // Padding depends on whether CircleHeadView accepts titleImgUrl; for example a null
            // titleImgUrl gives no padding, while the show name is still passed in the UrlBean.
            setNeedPadding(CircleHeadView.isValidUrl(dbSession.titleImgUrl))
                .setGroup(false)
                .setAuth(dbSession.isAuthHeader)
                .setUrls(UrlBean(url = dbSession.titleImgUrl,name = dbSession.getShowName(context =this.context)))
        }
        TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
            // Group sessions use titleImgList rather than the single titleImgUrl, and the
            // group-image flag is on only for the ENTERPRISE group type.
            setNeedPadding(true)
                .setGroup(true)
                .setGroupImage(dbSession.groupType == GroupTypeEnum.ENTERPRISE.typeCode)
                .setAuth(dbSession.isAuthHeader)
                .setUrls(dbSession.titleImgList)

        }
        else -> {
            setNeedPadding(false)
                .setGroup(false)
                .setAuth(dbSession.isAuthHeader)
                .setUrls(dbSession.titleImgUrl)
        }
    }
}

/**
 * Unlike the other single-head overloads, this one sets registered to false and leaves auth
 * untouched.
 */
fun CombineImageLayout.showHead(aiAssistantHeadUrl: String) {
    setNeedPadding(false)
        .setGroup(false)
        .setRegistered(false)
        .setUrls(UrlBean(url = aiAssistantHeadUrl))
}

fun CombineImageLayout.showHead(dbGroupUser: DBGroupUser) {
    // Auth is not derived from the member; isAuth() feeds the layout's current value back in.
    setNeedPadding(false)
        .setGroup(false)
        .setAuth(isAuth())
        .setUrls(UrlBean(url = dbGroupUser.headImgUrl,name = dbGroupUser.getGroupShowName()))
}

fun CombineImageLayout.showHead(dbSession: DBThirdPartySession) {
    // Logs before the validity check, so invalid third-party sessions are still logged, the
    // opposite order from the DBSession overload.
    Logger.FlagLog("CombineImageLayout", "showHead session:${dbSession.sessionName} sessionType:${dbSession.sessionType} url:${dbSession.icon}")

    if (!dbSession.isValid()) return

    // Auth is always set to true for third-party sessions, and padding follows the icon's
    // validity.
    setNeedPadding(CircleHeadView.isValidUrl(dbSession.icon))
        .setGroup(false)
        .setAuth(true)
        .setUrls(UrlBean(url = dbSession.icon,name = dbSession.sessionName))
}

fun CombineImageLayout.showThirdChatHead(channelType: Int?) {
    val typeEnum = ChannelTypeEnum.getChannelType(channelType)
    // When the code maps to no third channel, nothing is set and the layout keeps its previous
    // head.
    if (typeEnum?.isThirdChannel == true) {
        setNeedPadding(false)
            .setGroup(false)
            .setAuth(false)
            .setUrls(typeEnum.icon)
    }
}

fun CombineImageLayout.showHead(dbContact: DBContact, isFullImg: Boolean = false) {
    if (!dbContact.isValid()) return
    when (dbContact.taskType) {
        TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode -> {
            setNeedPadding(false)
                .setGroup(false)
                .setUrls(dbContact.getShowHead(isFullImg))
        }
        TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
        TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode,
        TaskTypeEnum.TASK_BOT.taskTypeCode -> {
            // Bots look up the assistant thumbnail without an id, so every bot contact is checked
            // against the same stored assistant head.
            if (dbContact.taskType == TaskTypeEnum.TASK_BOT.taskTypeCode) {
                val dbHead = DBContactsManage.getDBAiAssistantByHeadImgThumbnail()
                if (dbHead != null) {
                    showHead(dbHead)
                    return
                }
            }
            val headUrl = dbContact.getShowHead(isFullImg)
            // Bots never get padding; other single and secret chats get it only when headUrl is a
            // valid URL.
            setNeedPadding(dbContact.taskType != TaskTypeEnum.TASK_BOT.taskTypeCode && CircleHeadView.isValidUrl(headUrl))
                .setGroup(false)
                .setRegistered(!dbContact.isUnregister())
                .setUrls(UrlBean(url = headUrl,name = dbContact.getShowGroupName(context = this.context)))
        }
        TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
            // This branch never calls setNeedPadding, so the padding value the layout already had
            // is kept.
            setGroup(true)
                .setGroupImage(dbContact.isEnterprise())
                .setUrls(dbContact.groupImgList)
        }
        else -> {
            setNeedPadding(false)
                .setGroup(false)
                .setRegistered(!dbContact.isUnregister())
                .setUrls(dbContact.getShowHead(isFullImg))
        }
    }
}

fun CombineImageLayout.showOrgLogoHead(dbOrganization: DBOrganization?) {
    // The default drawable and showName = true are packed into the bean, and the bean itself, not
    // only its url, is checked for validity.
    val bean = UrlBean(url = dbOrganization?.getOrgShowIcon(true),name = dbOrganization?.orgName,resDefaultPic = R.drawable.icon_org_default,showName = true)
    // The org-logo mode is set here, whereas the DBOrganization showHead overload keeps the
    // current auth flag instead.
    setNeedPadding(CircleHeadView.isValidUrl(bean))
        .setGroup(false)
        .setOrgLogo(true)
        .setUrls(bean)
}

fun CombineImageLayout.showHead(sessionType: Int?, url: Any? = null, isEnterprise: Boolean = false) {
    // A null sessionType matches no code and takes the else branch.
    when (sessionType) {
        TaskTypeEnum.TASK_NPC.taskTypeCode,
        TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode,
        TaskTypeEnum.TASK_PLATFORM.taskTypeCode -> {
            setNeedPadding(false)
                .setGroup(false)
                .setAuth(isAuth())
                .setUrls(url)
        }
        TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
        TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode,
        TaskTypeEnum.TASK_BOT.taskTypeCode -> {
            // For example, a single chat with a valid url gets padding, while a bot never does,
            // whatever its url.
            setNeedPadding(if (sessionType == TaskTypeEnum.TASK_BOT.taskTypeCode || !CircleHeadView.isValidUrl(url)) false else true)
                .setGroup(false)
                .setAuth(isAuth())
                .setUrls(url)
        }
        TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
            // As in the contact overload, the group branch leaves padding at whatever value the
            // layout already had.
            setGroup(true)
                .setGroupImage(isEnterprise)
                .setAuth(isAuth())
                .setUrls(url)
        }
        else -> {
            setNeedPadding(false)
                .setGroup(false)
                .setAuth(isAuth())
                .setUrls(url)
        }
    }
}

fun CombineImageLayout.showHead(dbOrganization: DBOrganization?) {
    val bean = UrlBean(url = dbOrganization?.getOrgShowIcon(true),name = dbOrganization?.orgName,resDefaultPic = R.drawable.icon_org_default,showName = true)
    setNeedPadding(CircleHeadView.isValidUrl(bean))
        .setGroup(false)
        .setAuth(isAuth())
        .setUrls(bean)
}
