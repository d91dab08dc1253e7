package ui

import com.google.gson.JsonObject
import com.dorridor.npc.api.bean.model.ai.AiAssistantAddMemoryRequest
import com.dorridor.npc.api.bean.model.ai.AiAssistantAvatar
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.bean.model.emails.AddressesBlockSets
import com.dorridor.npc.api.bean.model.flags.FollowUpsCompleteResp
import com.dorridor.npc.api.bean.model.memory.CoMemoryAddMemory
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.model.memory.WebsiteInfo
import com.dorridor.npc.api.bean.model.miro.MiroShareResp
import com.dorridor.npc.api.bean.model.miro.TipOptionResp
import com.dorridor.npc.api.bean.model.notice.NoticeDeleteReq
import com.dorridor.npc.api.bean.model.pay.PayCreditsLog
import com.dorridor.npc.api.bean.model.pay.PayPrePurchaseResp
import com.dorridor.npc.api.bean.model.spark.ReminderIdReq
import com.dorridor.npc.api.bean.model.spark.SparkHomeBean
import com.dorridor.npc.api.bean.model.spark.SparkQuickCreate
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.model.thirdparty.ThirdPartyRoomMemberResponse
import com.dorridor.npc.api.bean.req.AppPreview
import com.dorridor.npc.api.bean.req.AppPreviewReq
import com.dorridor.npc.api.bean.req.BindReq
import com.dorridor.npc.api.bean.req.CommonConfigReq
import com.dorridor.npc.api.bean.req.ContactARequest
import com.dorridor.npc.api.bean.req.ForwardReq
import com.dorridor.npc.api.bean.req.FriendCrmDeleteReq
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.bean.req.SessionSetReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.req.VerifyCodeReq
import com.dorridor.npc.api.bean.req.WorkBenchReq
import com.dorridor.npc.api.bean.resp.CalendarDeleteReq
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.api.bean.resp.GlobalSearchResp
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.bean.resp.MiroResetTokenResp
import com.dorridor.npc.api.bean.resp.PostSwitchResp
import com.dorridor.npc.api.bean.resp.PromptsAiCompletionResp
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.api.bean.resp.WebDigestDetail
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.BaseListPageBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.GroupMembersResp
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.User
import com.dorridor.npc.entity.ChatShortCutRes
import com.dorridor.npc.entity.TipsCountData
import com.dorridor.npc.entity.VideoAudioGroupInfo
import com.dorridor.npc.entity.assistant.Portrait
import com.dorridor.npc.entity.dashboard.WorkBenchMentionResp
import com.dorridor.npc.entity.dropbox.DropBoxStatus
import com.dorridor.npc.entity.user.HeaderGif
import com.dorridor.npc.voip.module.CallReq
import com.dorridor.npc.voip.module.CallResp

import cv.a_2
import cv.b_2
import cv.f_2
import cv.i_2
import cv.j_2
import cv.o_2
import cv.p_2
import cv.s_2
import cv.t_2
import cv.u_2
import cv.y_2

import io.reactivex.Observable

import java.util.LinkedHashMap

import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * 服务端 HTTP 接口定义
 */
interface NpcApiService {

    /**
     * Unlike every other method here, this one fixes no path, so the caller must supply it along
     * with any extra map entries. Path and map may be null, but requestBody may not. The result is
     * the raw OkHttp ResponseBody, so the caller must read and close it itself or the connection
     * is not released.
     */
    @p_2
    fun requestByPath(
        @y_2 path: String?,
        @j_2 map: MutableMap<String, Any>?,
        @a_2 requestBody: RequestBody
    ): Observable<ResponseBody>

    /**
     * 一键已读
     *
     * @return
     */
    @o_2(" /thirdparty/auth/mail/markAllRead")
    fun markAllMailRead(
        @i_2("Content-Type") contentType: String,
    ): Observable<BaseBean>

    /**
     * A PromptsAiCompletionResp object is sent as the request body, and only a BaseBean status
     * comes back.
     */
    @o_2("/ai/npc/v1/completion/auth/completion")
    fun submitAiCompletion(@a_2 promptsResp: PromptsAiCompletionResp): Observable<BaseBean>

    /**
     * 删除群公告
     * @param req
     */
    @o_2("/npc/v1/chat/auth/group/notice/delete")
    fun deleteGroupNotice(@a_2 req: NoticeDeleteReq): Observable<BaseBean>

    /**
     * The data is returned as a raw Gson JsonObject, so callers have to read the fields
     * themselves; no typed model is used here.
     */
    @f_2("/chat/auth/msg/get")
    fun getChatMessages(@u_2 types: MutableMap<String, Any>): Observable<BaseDataBean<JsonObject>>

    /**
     * This call takes no arguments; the state is returned as a DropBoxStatus.
     */
    @f_2("/assistant/dropbox/auth/state")
    fun getDropBoxState(): Observable<BaseDataBean<DropBoxStatus>>

    /**
     * workbench 模块 mention feed 拉取
     */
    @o_2("/npc/v1/chat/auth/msg/mention/workbench")
    fun getWorkBenchMentions(@a_2 workBenchReq: com.dorridor.npc.api.bean.req.WorkBenchReq): Observable<BaseDataBean<WorkBenchMentionResp>>

    /**
     * The result comes as a BasePageBean of TopicResultMessage, so any paging fields are carried
     * in the map.
     */
    @f_2("/assistant/auth/workspace/assets/page")
    fun getWorkspaceAssetsPage(@u_2 map: MutableMap<String, Any>): Observable<BasePageBean<TopicResultMessage>>

    /**
     * This deletion returns the WebsiteInfo data instead of only a status.
     */
    @o_2("/assistant/auth/topic/result/project/website/delete")
    fun deleteProjectWebsite(@a_2 map: MutableMap<String, Any>): Observable<BaseDataBean<WebsiteInfo>>

    @o_2("/npc/v1/user/google-exists")
    fun checkGoogleAccountExists(@a_2 userReq: UserReq): Observable<BaseDataBean<User>>

    /**
     * Although it is named a page request, the reply is a single SparkHomeBean rather than a page
     * bean.
     */
    @f_2("/note/auth/pad/history/page")
    fun getPadHistoryPage(@u_2 req: MutableMap<String, Any>): Observable<BaseDataBean<SparkHomeBean>>

    @o_2("/enterprise/department/auth/sort")
    fun sortEnterpriseDepartments(@a_2 types: MutableMap<String, Any>): Observable<BaseBean>

    @o_2("/assistant/auth/column/memory")
    fun addColumnMemory(@a_2 request: AiAssistantAddMemoryRequest): Observable<BaseDataBean<CoMemoryAddMemory>>

    /**
     * RxJava 2 never lets an Observable emit a null item, so the ? on the element type gives
     * callers no extra null case to handle. The same holds for the other nullable element types in
     * this interface.
     */
    @o_2("/npc/v1/index/auth/his/page/title")
    fun getHistoryPageTitles(@a_2 map: MutableMap<String, Any>): Observable<JSONListRespBean?>

    /**
     * The same appName string also appears as the {appName} segment of the path. The map carries
     * the remaining fields.
     */
    @f_2("/thirdparty/{appName}/auth/room/ai-blocks")
    fun getThirdPartyRoomAiBlocks(
        @s_2("appName") appName: String,
        @u_2 map: MutableMap<String, Any>
    ): Observable<JSONObjectRespBean>

    @f_2("/assistant/prompt/auth/questions/reply")
    fun getPromptQuestionReply(@u_2 map: MutableMap<String, Any>): Observable<JSONObjectRespBean>

    @o_2("/npc/v1/chat/auth/folder/delete")
    fun deleteChatFolder(@a_2 map: MutableMap<String, Any>): Observable<BaseBean>

    /**
     * The room path for this method is built around {appName} in the same way as the thirdparty
     * room endpoints.
     */
    @o_2("/assistant/auth/{appName}/room")
    fun createAppRoom(
        @s_2("appName") appName: String,
        @a_2 map: MutableMap<String, Any>
    ): Observable<JSONObjectRespBean>

    /**
     * 不感兴趣，删除话题
     *
     * @param map
     * @return
     */
    @o_2("/assistant/auth/memory/topic/dismiss")
    fun dismissMemoryTopic(@a_2 map: MutableMap<String, Any>): Observable<BaseBean>


    /**
     * 获取通用配置
     *
     * @param req
     * @return
     */
    @o_2("/npc/v1/common/configs")
    fun getCommonConfigs(@a_2 req: CommonConfigReq): Observable<JSONListRespBean?>

    /**
     * The map may be null here, so a caller can ask for the settings without any query fields.
     */
    @f_2("/common/auth/app-setting")
    fun getAppSetting(@u_2 map: MutableMap<String, Any>?): Observable<JSONObjectRespBean?>


    @o_2("/thirdparty/auth/{appName}/oauth/code")
    fun submitOAuthCode(
        @s_2("appName") appName: String,
        @a_2 map: MutableMap<String, Any>
    ): Observable<BaseBean>

    /**
     * AI 拆解邮件
     */
    @o_2("/coadjutor/auth/smart-mail/disrupt")
    fun disruptSmartMail(@a_2 map: MutableMap<String, Any>): Observable<BaseBean?>


    @f_2("/doc-convert/auth/result")
    fun getDocConvertResult(@u_2 map: MutableMap<String, Any>): Observable<JSONObjectRespBean?>

    /**
     * The task setting is sent as a SessionSetReq body.
     */
    @o_2("/npc/v1/user/auth/task/set")
    fun setUserTask(
        @a_2 sessionSetReq: SessionSetReq
    ): Observable<BaseBean>

    @o_2("/assistant/auth/topic/result/export/html2pdf")
    fun exportTopicResultToPdf(
        @a_2 map: MutableMap<String, Any>
    ): Observable<JSONObjectRespBean?>

    @o_2("/npc/v1/chat/auth/group/members/sync")
    fun syncGroupMembers(@a_2 map: MutableMap<String, Any>): Observable<JSONListRespBean?>

    /**
     * 敲击（Follow-up) 跟踪消息
     *
     * @param map
     * @return
     */
    @o_2("/chat/auth/followup/knock")
    fun knockFollowUp(@a_2 map: MutableMap<String, Any>): Observable<BaseBean?>

    /**
     * 跟踪的消息发送完成后，回调发送结果
     *
     * @param map
     * @return
     */
    @o_2("/chat/auth/followup/msg/complete")
    fun completeFollowUpMsg(@a_2 map: MutableMap<String, Any>): Observable<BaseDataBean<FollowUpsCompleteResp>?>


    /**
     * Call details are looked up by the fields in the types map and come back as a
     * VideoAudioGroupInfo.
     */
    @f_2("/call/npc/v1/auth/room/call/get")
    fun getVideoAudioCall(@u_2 types: MutableMap<String, Any>): Observable<BaseDataBean<VideoAudioGroupInfo>>

    @f_2("/thirdparty/{appName}/auth/room/members")
    fun getThirdPartyRoomMembers(
        @s_2("appName") appName: String,
        @u_2 map: MutableMap<String, Any>
    ): Observable<BaseDataBean<ThirdPartyRoomMemberResponse>>

    /**
     * The avatar list takes no arguments and comes back as a nullable BaseListBean.
     */
    @f_2("/assistant/auth/v1/user/image/list")
    fun getAiAssistantAvatars(): Observable<BaseListBean<AiAssistantAvatar>?>

    /**
     * 获取Column链接列表
     *
     * @param map
     * @return
     */
    @f_2("/assistant/auth/column/links")
    fun getColumnLinks(
        @u_2 map: MutableMap<String, Any>
    ): Observable<JSONListRespBean?>


    /**
     * A successful verification returns a MiroResetTokenResp. The element type is nullable, as in
     * the other remote user calls.
     */
    @o_2("/remote/user/v2/verify-reset-code")
    fun verifyRemoteResetCode(@a_2 map: MutableMap<String, Any>): Observable<BaseDataBean<MiroResetTokenResp>?>

    /**
     * 获取退出/被退出的群聊成员
     *
     * @param groupId
     * @return Observable<BaseDataBean<GroupMembersResp?>?>
     */
    @f_2("/npc/v1/chat/auth/group/leave/members/get")
    fun getGroupLeaveMembers(@t_2("groupId") groupId: String): Observable<BaseDataBean<GroupMembersResp?>?>

    /**
     * 保存Ai相关的贴纸
     */
    @o_2("/chat/sticker/ai-save")
    fun saveAiSticker(@a_2 map: MutableMap<String, Any>): Observable<JSONObjectRespBean?>

    /**
     * APP市场的rate
     * @return Observable<BaseDataBean<JsonObject?>?>
     */
    @f_2("/npc/v1/user/auth/app/market/rate")
    fun getAppMarketRate(): Observable<BaseDataBean<JsonObject?>?>

    @o_2("/npc/v1/app/auth/text")
    fun createAppText(@a_2 map: MutableMap<String, Any>): Observable<JSONObjectRespBean?>

    /**
     * The list may hold null entries, so callers must skip them before using each forwarded
     * Message.
     */
    @o_2("/chat/auth/msg/forward")
    fun forwardMessages(@a_2 forwardReq: ForwardReq): Observable<BaseListBean<Message?>?>

    @f_2("/mcp/apikey/auth/generate")
    fun generateMcpApiKey(@u_2 map: MutableMap<String, Any>): Observable<JSONObjectRespBean?>

    @o_2("/enterprise/org/join/apply")
    fun applyJoinOrganization(@a_2 map: MutableMap<String, Any>): Observable<BaseBean>

    @o_2("/column/auth/save")
    fun saveColumn(@a_2 map: MutableMap<String, Any>): Observable<JSONObjectRespBean?>


    /**
     * The chatId travels inside the path itself, so no body or map is sent.
     */
    @b_2("/remote/chat/del/{chatId}")
    fun deleteRemoteChat(@s_2("chatId") chatId: String): Observable<BaseBean>

    /**
     * Folder 移动聊天的相关信息
     */
    @o_2("/npc/v1/chat/auth/folder/move/relatedinfo")
    fun getFolderMoveRelatedInfo(@a_2 map: MutableMap<String, Any>): Observable<BaseBean?>

    @f_2("/enterprise/org/auth/splash-page/del")
    fun deleteSplashPage(@u_2 map: MutableMap<String, Any>): Observable<BaseBean>

    /**
     * The credits log uses BaseListPageBean, a different paging wrapper from the BasePageBean used
     * by the workspace and arena pages.
     */
    @f_2("/merchant/auth/plan/user/credits/log")
    fun getUserCreditsLog(@u_2 map: MutableMap<String, Any>): Observable<BaseListPageBean<PayCreditsLog>>

    @f_2("enterprise/wiki/auth/read-task/count")
    fun getWikiReadTaskCount(@u_2 map: MutableMap<String, Any>): Observable<JSONListRespBean>

    /**
     * The chatId sits in the path and the map carries the copy details. The partial copy result is
     * returned as a JSON object.
     */
    @o_2("/remote/chat/{chatId}/copy/partial")
    fun copyRemoteChatPartial(
        @s_2("chatId") chatId: String,
        @a_2 map: MutableMap<String, Any>
    ): Observable<JSONObjectRespBean>

    @f_2("/thirdparty/auth/web-digest/content")
    fun getWebDigestContent(@t_2("id") id: String): Observable<BaseDataBean<WebDigestDetail>>

    /**
     * 移除外链
     */
    @o_2("/thirdparty/auth/mind/link/delete")
    fun deleteMindLink(@a_2 map: MutableMap<String, Any>): Observable<BaseBean?>

    /**
     * 拉取未读数目
     */
    @f_2("/thirdparty/{appName}/auth/unread-info")
    fun getPostSwitchUnreadInfo(
        @s_2("appName") appName: String,
        @u_2 map: MutableMap<String, Any>
    ): Observable<BaseDataBean<PostSwitchResp?>?>

    /**
     * 取消评论微行动
     */
    @o_2("/npc/v1/chat/auth/msg/comment/cancel")
    fun cancelMsgComment(@a_2 map: MutableMap<String, Any>): Observable<JSONObjectRespBean?>


    /**
     * The trailing slash is part of the path string, so removing it changes the URL that is
     * requested.
     */
    @o_2("/npc/v1/app/auth/preview/")
    fun getAppPreview(@a_2 req: AppPreviewReq): Observable<BaseDataBean<AppPreview?>?>

    /**
     * 音视频通话
     */
    @o_2("/call/npc/v1/auth/agora/join")
    fun joinAgoraCall(@a_2 callReq: CallReq): Observable<BaseDataBean<CallResp?>?>

    @o_2("/enterprise/onboarding/auth/task/finish")
    fun finishOnboardingTask(@a_2 map: MutableMap<String, Any>): Observable<BaseBean>

    /**
     * Availability is checked by sending a PageReq body, and the answer comes back as a LoginResp
     * rather than as a plain flag.
     */
    @o_2("/npc/v1/user/auth/tankaid/available")
    fun checkTankaIdAvailable(@a_2 pagerReq: PageReq): Observable<LoginResp>

    /**
     * Deleting a single reminder returns a String payload, while the batch delete below returns a
     * TaskResp.
     */
    @o_2("/npc/v1/reminder/auth/delete")
    fun deleteReminder(@a_2 keepReq: ReminderIdReq): Observable<BaseDataBean<String>>

    /**
     * The batch delete takes a CalendarDeleteReq and returns a TaskResp in place of a bare status.
     */
    @o_2("/npc/v1/reminder/auth/reminders/delete")
    fun deleteCalendarReminders(@a_2 req: CalendarDeleteReq): Observable<BaseDataBean<TaskResp>>

    /**
     * The tip options are fetched with no arguments.
     */
    @f_2("/remote/chat/tip-options")
    fun getRemoteTipOptions(): Observable<BaseDataBean<TipOptionResp>>

    /**
     * Values in this map may be null, unlike most maps in this interface, which are typed
     * MutableMap<String, Any>.
     */
    @f_2("/npc/v1/user/avatar/gifs")
    fun getAvatarGifs(@u_2 map: MutableMap<String, Any?>): Observable<BaseDataBean<HeaderGif>>

    /**
     * 获取密聊房间信息
     */
    @f_2("/secret/chat/room/auth/v1/get")
    fun getSecretChatRoom(@u_2 req: MutableMap<String, Any>): Observable<JSONObjectRespBean>

    /**
     * The path ends in a slash and belongs to the v2 API, unlike the v1 task endpoints; keep both
     * exactly as written.
     */
    @o_2("/npc/v2/app/auth/task/search/")
    fun searchGlobalTasks(@a_2 mapReq: MutableMap<String, Any>): Observable<BaseDataBean<GlobalSearchResp?>?>

    @o_2("/assistant/auth/memory/element/del")
    fun deleteMemoryElement(@a_2 map: MutableMap<String, Any>): Observable<BaseBean>

    @o_2("/chat/sticker/modify")
    fun modifySticker(@a_2 map: MutableMap<String, Any>): Observable<BaseBean>

    // 删除联系人
    @o_2("/npc/v1/friend/auth/crm/delete/")
    fun deleteFriendCrm(@a_2 req: FriendCrmDeleteReq): Observable<BaseDataBean<JSONObject>>

    @o_2("enterprise/wiki/auth/wiki/delete")
    fun deleteWiki(@a_2 map: MutableMap<String, Any>): Observable<BaseBean>

    /**
     * 群目标协议 - 设置群目标
     */
    @o_2("/npc/v1/chat/auth/group/goal")
    fun setGroupGoal(@a_2 map: MutableMap<String, Any>): Observable<BaseBean>

    /**
     * The quick-create ids are fetched with no arguments and wrapped as SparkQuickCreate.
     */
    @f_2("/npc/v1/note/auth/quick-create/ids")
    fun getQuickCreateIds(): Observable<BaseDataBean<SparkQuickCreate>>

    /**
     * AI 拆解回信
     */
    @o_2("/coadjutor/auth/smart-reply/disrupt")
    fun disruptSmartReply(@a_2 map: MutableMap<String, Any>): Observable<BaseBean>

    /**
     * 添加黑名单
     */
    @o_2("/thirdparty/auth/mail/blocklist/add")
    fun addMailBlocklist(@a_2 map: MutableMap<String, Any>): Observable<BaseBean>

    /**
     * The email verification code request also answers with LoginResp, the same type used by
     * checkTankaIdAvailable.
     */
    @o_2("/npc/v1/common/verify-code/email")
    fun sendEmailVerifyCode(@a_2 req: VerifyCodeReq): Observable<LoginResp>

    /**
     * Message sync sends its map as a body and gets a JSON list back, while getChatMessages sends
     * a map and gets a single object.
     */
    @o_2("/chat/auth/msg/sync")
    fun syncChatMessages(@a_2 map: MutableMap<String, Any>): Observable<JSONListRespBean>

    /**
     * 同步消息 event
     */
    @f_2("/npc/v1/chat/auth/msg/event/sync")
    fun syncMsgEvents(@u_2 map: MutableMap<String, Any>): Observable<JSONListRespBean>

    @o_2("/npc/v1/chat/auth/vote-vrf/comment")
    fun commentVoteVrf(@a_2 map: MutableMap<String, Any>): Observable<JSONObjectRespBean>

    /**
     * The managers to remove are carried in the GroupReq body.
     */
    @o_2("/npc/v1/chat/auth/group/managers/remove")
    fun removeGroupManagers(
        @a_2 groupReq: GroupReq
    ): Observable<BaseBean>

    /**
     * 获取Calendar的事件
     */
    @f_2("npc/v1/calendar/auth/calendar")
    fun getCalendarInfos(@u_2 types: MutableMap<String, Any>): Observable<BaseDataBean<LinkedHashMap<String, List<CalendarInfo>>>>

    /**
     * msgId is nullable here, while the other single-id lookups such as getWebDigestContent take a
     * non-null String.
     */
    @f_2("/npc/v1/chat/auth/msg/memory/get")
    fun getMsgMemory(@t_2("msgId") msgId: String?): Observable<JSONListRespBean>

    /**
     * work loop 更新已读
     */
    @o_2("/assistant/people/auth/work/read-status")
    fun updateWorkReadStatus(@a_2 map: MutableMap<String, Any>): Observable<BaseBean>

    @o_2("/remote/chat/share")
    fun shareRemoteChat(@a_2 map: MutableMap<String, Any>): Observable<BaseDataBean<MiroShareResp>?>


    /**
     *   同步APP消息
     *
     * @param appName
     * @param map
     * @return Observable<JSONListRespBean>
     */
    @o_2("/assistant/auth/{appName}/messages/sync")
    fun syncAppMessages(
        @s_2("appName") appName: String,
        @a_2 map: MutableMap<String, Any>
    ): Observable<JSONListRespBean>


    /**
     *  在IM 中新建Thread的入口
     */
    @f_2("/npc/v1/chat/auth/thread/create/")
    fun createChatThread(
        @u_2 map: MutableMap<String?, Any?>
    ): Observable<BaseBean?>

    /**
     *  编码后的memory content
     */
    @f_2("/npc/v1/file/auth/memory/encoded")
    fun getFileMemoryEncoded(
        @u_2 map: MutableMap<String?, Any?>
    ): Observable<JSONObjectRespBean?>


    /**
     * Reapplying for a multipart upload returns a JSON object, so callers read its fields
     * directly.
     */
    @o_2("/npc/v1/file/multipart-upload/auth/reapplication")
    fun reapplyMultipartUpload(
        @a_2 map: MutableMap<String, Any>
    ): Observable<JSONObjectRespBean>


    /**
     *  clone digest 链接
     */
    @o_2("/npc/v1/app/digest/auth/clone/link")
    fun cloneDigestLink(
        @a_2 map: MutableMap<String, Any>
    ): Observable<BaseBean>

    /**
     * This path also ends in a slash and takes no arguments; the count comes back wrapped as
     * TipsCountData.
     */
    @f_2("/npc/v1/user/task/auth/tips/count/")
    fun getTipsCount(): Observable<BaseDataBean<TipsCountData>>

    /**
     * 删除workspace的记录
     * */
    @o_2(" /assistant/auth/workspace/assets/delete")
    fun deleteWorkspaceAssets(@a_2 map: MutableMap<String, Any>): Observable<BaseBean>
    /**
     * The pre-purchase reply is nullable at the element level, like several other payment and
     * remote calls.
     */
    @o_2("/payment/google/pre-purchase")
    fun prePurchaseGoogle(@a_2 map: MutableMap<String, Any>): Observable<BaseDataBean<PayPrePurchaseResp>?>

    /**
     * 设置 App 设置
     */
    @o_2("/npc/v1/user/auth/app/setting")
    fun updateUserAppSetting(@a_2 req: MutableMap<String, Any>): Observable<BaseBean?>


    /**
     * 解绑
     */
    @o_2("/npc/v1/user/auth/account/unbind")
    fun unbindAccount(@a_2 bindReq: BindReq): Observable<BaseBean>

    /**
     * 保存密聊
     */
    @o_2("/npc/v1/contact/auth/card/secret/save")
    fun saveContactCardSecret(@a_2 req: MutableMap<String, Any>): Observable<JSONObjectRespBean?>

    /**
     * 获取联系人的群聊
     */
    @o_2("/npc/v1/contact/auth/groups")
    fun getContactGroups(@a_2 pageReq: ContactARequest): Observable<JSONListRespBean?>

    /**
     * 获取跨房间结果（支持分页和筛选）
     */
    @f_2("/chat/auth/arena/cross-room/page")
    fun getArenaCrossRoomPage(
        @u_2 map: MutableMap<String, Any>,
        @t_2("filterTypes") filterTypes: List<Int>
    ): Observable<BasePageBean<ArenaRoom>>

    @o_2("/assistant/auth/workspace/message/stop")
    fun stopWorkspaceMessage(@a_2 map: MutableMap<String, Any>): Observable<BaseBean>

    /**
     * Despite its name, the pageReq parameter is a UserReq. The reply is a LoginOrRegistResp
     * wrapped in BaseDataBean.
     */
    @o_2("/npc/v2/user/forgot-password")
    fun forgotPassword(@a_2 pageReq: UserReq): Observable<BaseDataBean<LoginOrRegistResp>>

    /**
     * 获取note页对应的验证信息
     */
    @o_2("/npc/v1/note/auth/verification/detail")
    fun getNoteVerificationDetail(
        @a_2 map: MutableMap<String, Any>
    ): Observable<BaseDataBean<SparkTabBean>>

    /**
     * 注册推送设备
     */
    @o_2("/notification/device/register")
    fun registerNotificationDevice(@a_2 map: MutableMap<String, Any>): Observable<BaseBean>

    /**
     * 获取用户最近访问的APP列表
     */
    @f_2("/npc/v1/app/auth/recents")
    fun getRecentApps(): Observable<BaseDataBean<ChatShortCutRes?>?>

    /**
     * 重命名群组
     */
    @o_2("/npc/v1/chat/auth/group/rename/")
    fun renameGroup(
        @i_2("command") commandS: String,
        @a_2 groupReq: GroupReq
    ): Observable<BaseDataBean<GroupResp?>?>

    /**
     * AI Assistant功能相关
     */
    @o_2("/assistant/role/auth/portrait")
    fun getAssistantPortrait(@a_2 map: MutableMap<String, Any>): Observable<BaseDataBean<Portrait>>

    /**
     * 屏蔽mail sender
     */
    @o_2("/thirdparty/auth/mail/sender/block")
    fun blockMailSender(@a_2 addresseBlockSet: AddressesBlockSets): Observable<JSONObjectRespBean?>

}
