package ui

import com.google.gson.JsonObject
import com.dorridor.npc.api.bean.model.GroupOrgResp
import com.dorridor.npc.api.bean.model.ai.AiAssistantAddMemoryRequest
import com.dorridor.npc.api.bean.model.ai.AiColumnListResponse
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.bean.model.contact.AboutYouGetResponse
import com.dorridor.npc.api.bean.model.contact.AttrPiecePhoneReq
import com.dorridor.npc.api.bean.model.contact.ContactPiecePhone
import com.dorridor.npc.api.bean.model.emails.EmailBlocksResp
import com.dorridor.npc.api.bean.model.flags.FollowUpsCompleteResp
import com.dorridor.npc.api.bean.model.memory.CoMemoryAddMemory
import com.dorridor.npc.api.bean.model.memory.MemoryBusinessTopicPreviewResponse
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.model.miro.MiroDownloadFileResp
import com.dorridor.npc.api.bean.model.miro.MiroUploadConfirmResp
import com.dorridor.npc.api.bean.model.msg.MomanFlowCompensationResp
import com.dorridor.npc.api.bean.model.pay.PayOrderHistoryResp
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.model.spark.SparkTagDetail
import com.dorridor.npc.api.bean.model.wiki.WikiLastResp
import com.dorridor.npc.api.bean.req.AppHtmlReq
import com.dorridor.npc.api.bean.req.AppHtmlSaveResp
import com.dorridor.npc.api.bean.req.ApplyPay
import com.dorridor.npc.api.bean.req.BindReq
import com.dorridor.npc.api.bean.req.DtoReq
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.MemoTagReqList
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.bean.req.SaveTankasReq
import com.dorridor.npc.api.bean.req.UnHandleItemReq
import com.dorridor.npc.api.bean.req.UserAccountDeleteReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.req.VerifyCodeReq
import com.dorridor.npc.api.bean.req.WorkBenchReq
import com.dorridor.npc.api.bean.resp.AboutsResp
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.api.bean.resp.FriendsResp
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.api.bean.resp.TranslateAudioMsgResp
import com.dorridor.npc.api.bean.resp.UnHandleTaskResp
import com.dorridor.npc.api.bean.resp.WebDigestLabelResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.BaseListPageBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.output.DBMemoryProject
import com.dorridor.npc.entity.AudioTranslationReq
import com.dorridor.npc.entity.InviteFriendBean
import com.dorridor.npc.entity.InviteFriendBeanRes
import com.dorridor.npc.entity.PreviewUrlBean
import com.dorridor.npc.entity.TextToSparkForwardBean
import com.dorridor.npc.entity.assistant.Responsibility
import com.dorridor.npc.entity.assistant.RoleMission
import com.dorridor.npc.entity.assistant.RoleSuggestion
import com.dorridor.npc.entity.dashboard.CurrentChatFlags
import com.dorridor.npc.entity.note.req.NoteAddToShareBean
import com.dorridor.npc.entity.note.req.NoteBean
import com.dorridor.npc.entity.note.resp.NoteSaveGroupResp
import com.dorridor.npc.entity.onboard.OnboardTaskInfo
import com.dorridor.npc.voip.module.CallResp
import com.dorridor.npc.voip.module.CallUserInfo
import com.dorridor.npc.voip.module.ReportCallReq

import app.archive.ArchivedMemberData

import http.Body
import http.GET
import http.Header
import http.POST
import http.Path
import http.Query
import http.QueryMap

import io.reactivex.Observable

import java.util.LinkedHashMap

/**
 * Each method maps one endpoint, and nothing checks a path or a map key at compile time. A typo
 * only shows up when the request is made. Methods taking Map<String, Any> send exactly the keys
 * the caller puts in, so those keys must match the server's field names. The declared return
 * wrapper (BaseBean, BaseDataBean, BaseListBean, JSONObjectRespBean, ...) must match the shape
 * that endpoint returns.
 */
interface NpcApiService {
    /**
     * Every entry of the map becomes a query parameter. An empty map sends the request with no
     * parameters at all.
     */
    @GET("/enterprise/auth/archived/member/list")
    fun listArchivedMembers(@QueryMap req: Map<String, Any>): Observable<BaseListBean<ArchivedMemberData>>

    @POST("/npc/v1/chat/auth/msg/verify/remind")
    fun remindUnverifiedMsg(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/assistant/auth/topic/result/project/output/archive")
    fun archiveProjectOutput(@Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/enterprise/wiki/auth/wiki/latest")
    fun getLatestWiki(): Observable<BaseDataBean<WikiLastResp>>

    @POST("/npc/v1/note/auth/labels")
    fun updateNoteTags(@Body eq: MemoTagReqList): Observable<JSONObjectRespBean>

    @POST("/note/auth/correction/insert")
    fun insertNoteCorrection(@Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/thirdparty/auth/mail/blocklist")
    fun getEmailBlocklist(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<EmailBlocksResp>>

    @POST("/call/npc/v1/auth/status/report")
    fun reportCallStatus(@Body reportCallReq: ReportCallReq): Observable<BaseDataBean<CallResp>>


    @POST("/assistant/auth/topic/result/project/file/remove")
    fun removeProjectFile(@Body map: Map<String, Any>): Observable<BaseBean>


    @POST("/note/auth/copy")
    fun copyNote(@Body map: Map<String, Any>): Observable<BaseDataBean<SparkTabBean>>

    /**
     * AI助理新增记忆（组合接口）
     */
    @POST("assistant/auth/column/memory/for-chatC")
    fun addMemoryForChat(@Body request: AiAssistantAddMemoryRequest): Observable<BaseDataBean<CoMemoryAddMemory>>

    /**
     * 按主题ID 分页查询原子层级项目
     */
    @GET("/assistant/auth/topic/result/project/page")
    fun getProjectMemoryPage(@QueryMap map: Map<String, Any>): Observable<BaseListPageBean<DBMemoryProject>>

    @POST("/npc/v1/chat/auth/msg/comment/add")
    fun addMsgComment(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * The trailing slash is part of the declared path, here and on the other endpoints that end in
     * one. Keep each path exactly as written when editing.
     */
    @POST("/npc/v1/app/note/share/auth/me/change/")
    fun changeNoteShare(@Body pageReq: NoteAddToShareBean): Observable<BaseDataBean<SparkTabBean>>
    /**
     * appName fills the segment right after /thirdparty/ here, as in the room, file and whitelist
     * calls. The OAuth unbind call puts it after /thirdparty/auth/ instead, so the two path
     * patterns cannot be swapped.
     */
    @GET("/thirdparty/{appName}/auth/rooms")
    fun listThirdPartyRooms(@Path("appName") appName: String, @QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/enterprise/org/auth/disband")
    fun disbandOrg(@Body pageReq: UserReq): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/msg/reminder/set")
    fun setMsgReminder(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/chat/auth/followup/ai/delete")
    fun deleteAiFollowUp(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * appName goes into the path while the map is sent as the body, so the app name must not also
     * be expected inside the map.
     */
    @POST("/thirdparty/{appName}/auth/room/ai-block")
    fun setRoomAiBlock(@Path("appName") appName: String, @Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/assistant/auth/topic/result/room/leave")
    fun leaveTopicRoom(@Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/thirdparty/auth/web-digest/labels")
    fun getWebDigestLabels(): Observable<BaseDataBean<WebDigestLabelResp>>

    /**
     * The path ends in a slash like the other piece and friend endpoints. The response is a plain
     * list of strings rather than a wrapped object.
     */
    @POST("/npc/v1/piece/auth/app/")
    fun saveAppPieces(@Body saveReq: SaveTankasReq): Observable<BaseListBean<String>>

    @POST("/chat/auth/followup/msg/accept")
    fun acceptFollowUpMsg(@Body map: Map<String, Any>): Observable<BaseBean>


    // 关于我们/服务协议
    @GET("/enterprise/org/auth/abouts")
    fun getOrgAbouts(): Observable<BaseDataBean<AboutsResp>>


    /**
     * LinkedHashMap keeps its keys in insertion order, which for a parsed JSON object is the order
     * the keys appear in the response. Declaring a plain Map would promise no iteration order.
     * getReminderCalendar uses the same response type.
     */
    @GET("/npc/v1/calendar/auth/view/simple-date-info")
    fun getCalendarSimpleInfo(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<LinkedHashMap<String, List<CalendarInfo>>>>

    @POST("/thirdparty/{appName}/auth/file/complete")
    fun completeThirdPartyFile(@Path("appName") appName: String, @Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * 语音转文字
     */
    @POST("/npc/v1/chat/auth/msg/transcript")
    fun translateAudioMsg(@Body audioTranslationReq: AudioTranslationReq): Observable<BaseListBean<TranslateAudioMsgResp>>


    /**
     * 绑定Evernote账号
     */
    @POST("/npc/assistant/evernote/auth/oauth/token")
    fun requestEvernoteToken(@Body req: Map<String, Any>): Observable<BaseBean>



    /**
     * 加入chat群
     */
    @POST("/npc/v1/chat/auth/group/join/")
    fun joinChatGroup(@Body groupReq: GroupReq): Observable<BaseBean>

    /**
     * 根据角色id查询app监听消息情况
     */
    @POST("/assistant/role/auth/role-mission")
    fun getRoleMission(@Body map: Map<String, Any>): Observable<BaseDataBean<RoleMission>>

    @GET("/npc/v1/chat/auth/msg/unread/sync")
    fun syncUnreadMsgs(@QueryMap map: Map<String, Any>): Observable<JSONListRespBean>

    /**
     * 解绑第三方 App 的 OAuth 授权
     */
    @POST("/thirdparty/auth/{appName}/oauth/unbind")
    fun unbindThirdPartyOAuth(@Path("appName") appName: String): Observable<BaseBean>

    @POST("/enterprise/org/plan/apply")
    fun applyOrgPlan(@Body applyPay: ApplyPay): Observable<BaseBean>

    /**
     * The caller's id is sent under the query name mailId. Renaming the Kotlin parameter does not
     * change what goes over the wire.
     */
    @GET("/thirdparty/auth/mail/message/transform-mail-id")
    fun transformMailId(@Query("mailId") id: String): Observable<BaseDataBean<String>>

    @GET("/assistant/auth/workspace/message/page")
    fun getWorkspaceMessagePage(@QueryMap map: Map<String, Any>): Observable<BasePageBean<TopicResultMessage>>

    @GET("/assistant/people/auth/about-you")
    fun getAboutYou(@Query("userId") userId: String): Observable<BaseDataBean<AboutYouGetResponse>>

    @POST("/chat/auth/msg/forward")
    fun forwardChatMsg(@Body map: Map<String, Any>): Observable<BaseListBean<JsonObject>>

    @POST("/remote/file/upload/confirm")
    fun confirmRemoteUpload(@Body map: Map<String, Any>): Observable<BaseDataBean<MiroUploadConfirmResp>>

    /**
     * 确认二维码登陆回话
     */
    @POST("/npc/v2/common/auth/qrcode/login/confirm")
    fun confirmQrCodeLogin(@Body qrCodeReq: QrCodeResp): Observable<BaseBean>

    @GET("/npc/v1/chat/auth/msg/receipt")
    fun getMsgReceipt(@QueryMap map: Map<String, Any>): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/msg/flag/workbench/related-chats")
    fun getWorkbenchRelatedChats(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<CurrentChatFlags>>

    /**
     * The command header is set per call from the caller's string, not fixed in the annotation.
     * Every caller must pass it alongside the note body.
     */
    @POST("/npc/v1/app/note/book/auth/save")
    fun saveNoteBook(@Header("command") commandS: String, @Body note: NoteBean): Observable<BaseDataBean<NoteSaveGroupResp>>

    /**
     * This POST declares no body, so the Content-Type header cannot come from a body and is passed
     * in by the caller. logoutUser and initNoteTags follow the same pattern.
     */
    @POST("/assistant/dropbox/auth/unbind")
    fun unbindDropbox(@Header("Content-Type") contentType: String): Observable<BaseBean>

    /**
     * 查询任务、提醒群体确认接受状态
     */
    @POST("/npc/v1/reminder/auth/accept-status")
    fun getReminderAcceptStatus(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * 查询群聊联系人电话号码碎片
     */
    @POST("/npc/v1/friend/auth/attr/piece/phones")
    fun getContactPiecePhones(@Body req: AttrPiecePhoneReq): Observable<BaseListBean<ContactPiecePhone>>


    /**
     * 群主转让并退出 chat群
     */
    @POST("/enterprise/org/auth/owner/leave/trans-owner")
    fun transferOwnerAndLeave(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * 绑定三方账号
     */
    @POST("/npc/v1/user/auth/account/bind")
    fun bindUserAccount(@Body bindReq: BindReq): Observable<BaseBean>

    /**
     * 完成follow up消息
     */
    @POST("/chat/auth/followup/complete")
    fun completeFollowUp(@Body map: Map<String, Any>): Observable<BaseDataBean<FollowUpsCompleteResp>>

    @POST("/assistant/auth/topic/result/project/output/rename")
    fun renameProjectOutput(@Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/thirdparty/{appName}/auth/room/acme-blocks")
    fun getRoomBlocks(@Path("appName") appName: String, @QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/file/multipart-upload/auth/completion")
    fun completeMultipartUpload(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * 同步线上消息标识
     */
    @GET("/npc/v1/chat/auth/msg/flag/app/sync")
    fun syncAppMsgFlags(@QueryMap map: Map<String, Any>): Observable<JSONListRespBean>

    /**
     * 查询主题时间轴列表
     */
    @GET("/assistant/auth/memory/topic/timeline")
    fun getTopicTimeline(@QueryMap map: Map<String, Any>): Observable<JSONListRespBean>

    @POST("/assistant/auth/topic/result/room/delete")
    fun deleteTopicRoom(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/assistant/role/auth/responsibility/clear-suggestion")
    fun clearResponsibilitySuggestion(@Body map: Map<String, Any>): Observable<BaseDataBean<Responsibility>>

    /**
     * 处理用户 AI 贴纸
     */
    @POST("/chat/sticker/ai-create/opr")
    fun operateAiSticker(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * 更新 atom 原子记忆维度字段信息
     */
    @POST("/assistant/auth/memory/element/update")
    fun updateMemoryElement(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * Unlike most paths here, this one has no leading slash, and neither do addMemoryForChat and
     * getReminderCalendar. How such a path joins the base URL follows the client's rules for
     * relative paths. Adding or removing the slash may therefore change the final URL.
     */
    @GET("enterprise/department/auth/list")
    fun listDepartments(): Observable<JSONListRespBean>

    @POST("/remote/vip/invoices")
    fun getVipInvoices(@Body map: Map<String, Any>): Observable<BaseDataBean<PayOrderHistoryResp>>

    /**
     * 专栏列表
     */
    @GET("/column/auth/list")
    fun listColumns(): Observable<BaseDataBean<AiColumnListResponse>>

    /**
     * 添加联系人信息
     */
    @POST("/npc/v1/friend/auth/attr/save/")
    fun saveFriendAttr(@Body pageReq: PageReq): Observable<BaseDataBean<FriendsResp>>

    /**
     * The body map carries the login fields as the caller builds them. Both social-login endpoints
     * return the same MiroLoginResp wrapper.
     */
    @POST("/user/social-login/google")
    fun loginWithGoogle(@Body map: Map<String, Any>): Observable<BaseDataBean<MiroLoginResp>>

    @GET("/npc/v1/note/auth/tag")
    fun getNoteTag(@QueryMap req: Map<String, Any>): Observable<BaseDataBean<SparkTagDetail>>

    /**
     * 申请联系人邀请码
     */
    @POST("/npc/v1/friend/auth/request/invite/")
    fun requestFriendInvite(@Body inviteFriendBean: InviteFriendBean): Observable<BaseDataBean<InviteFriendBeanRes>>

    /**
     * 消息评论页
     */
    @GET("/npc/v1/chat/auth/msg/comment/list")
    fun listMsgComments(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/secret/chat/room/auth/v1/exit")
    fun exitSecretRoom(@Body req: Map<String, Any>): Observable<BaseBean>

    /**
     * 未办任务列表
     */
    @POST("/npc/v1/notification/auth/npcSort")
    fun listUnHandledNotifications(@Body req: UnHandleItemReq): Observable<BaseListPageBean<UnHandleTaskResp>>

    @POST("/chat/sticker/save")
    fun saveSticker(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * 发短信验证码
     */
    @POST("/npc/v1/common/verify-code/auth/mobile/sms")
    fun sendSmsVerifyCode2(@Body req: VerifyCodeReq): Observable<LoginResp>

    @POST("/enterprise/org/auth/team/manage")
    fun manageTeam(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * 查询用户onboarding任务
     */
    @GET("/enterprise/onboarding/auth/task")
    fun getOnboardingTask(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<OnboardTaskInfo>>


    @GET("/thirdparty/{appName}/auth/whitelist")
    fun getThirdPartyWhitelist(@Path("appName") appName: String): Observable<JSONObjectRespBean>

    @POST("/npc/v1/file/auth/upload/application")
    fun applyFileUpload(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/unregister-device/report")
    fun reportUnregisterDevice(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * No body is sent, so the caller must supply the Content-Type header value explicitly.
     */
    @POST("/remote/user/logout")
    fun logoutUser(@Header("Content-Type") contentType: String): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/chat-history-topic/add/topic/to-my-interest")
    fun addTopicToInterest(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/assistant/role/auth/improvement-suggestion/follow-up")
    fun followUpImprovementSuggestion(@Body map: Map<String, Any>): Observable<BaseDataBean<RoleSuggestion>>

    @POST("/user/social-login/token")
    fun requestSocialLoginToken(@Body map: Map<String, Any>): Observable<BaseDataBean<MiroLoginResp>>

    /**
     * The code value is sent as the code query parameter. Only the single group for that code
     * comes back, not a list.
     */
    @GET("/npc/v3/common/auth/group")
    fun getGroupByCode(@Query("code") code: String): Observable<BaseDataBean<GroupOrgResp>>

    @GET("/remote/file/download")
    fun getFileDownload(@Query("fileId") fileId: String): Observable<BaseDataBean<MiroDownloadFileResp>>

    @POST("/assistant/auth/topic/result/project/rename")
    fun renameMemoryProject(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * 初始化默认笔记标签
     */
    @POST("/npc/v1/note/auth/tags/init")
    fun initNoteTags(@Header("Content-Type") contentType: String): Observable<BaseBean>

    /**
     * Each element is the nested UserReq.DeviceInfo type. Changing that class alters both a
     * request type and this response shape.
     */
    @GET("/npc/v1/device/auth/devices")
    fun listDevices(): Observable<BaseListBean<UserReq.DeviceInfo>>

    @GET("/assistant/auth/topic/result/project/overview")
    fun getProjectOverview(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<MemoryBusinessTopicPreviewResponse>>

    /**
     * Query keys come straight from the map. The reply is a single CallUserInfo, not a list.
     */
    @GET("/call/npc/v1/auth/wait/join/get")
    fun getWaitingJoinUserInfo(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<CallUserInfo>>

    /**
     * 查询日历详情
     */
    @GET("npc/v1/reminder/auth/calendar")
    fun getReminderCalendar(@QueryMap types: Map<String, Any>): Observable<BaseDataBean<LinkedHashMap<String, List<CalendarInfo>>>>

    /**
     * The account deletion request goes through a typed body rather than a map, so its fields are
     * fixed by UserAccountDeleteReq.
     */
    @POST("/npc/v2/user/auth/delete")
    fun deleteUserAccount(@Body req: UserAccountDeleteReq): Observable<BaseBean>

    @POST("/coadjutor/auth/smart-reply/thinking-chain/start")
    fun startThinkingChain(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/npc/v1/user/auth/task/get/fragment/")
    fun getTaskFragment(@Body dtoReq: DtoReq): Observable<BaseDataBean<TaskResp>>

    @POST("/assistant/people/auth/goal")
    fun saveGoal(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * The id is passed as the id query parameter and returns one ArenaRoom.
     */
    @GET("/chat/auth/arena/room/get")
    fun getArenaRoom(@Query("id") id: String): Observable<BaseDataBean<ArenaRoom>>

    @GET("/chat/sticker/ai-create/status")
    fun getAiStickerStatus(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/ai/url-preview/auth/parse")
    fun parseUrlPreview(@Body map: Map<String, Any>): Observable<BaseDataBean<PreviewUrlBean>>

    /**
     * 转发笔记消息
     */
    @POST("/npc/v1/note/auth/note-chat-msg")
    fun forwardNoteChatMsg2(@Body pageReq: TextToSparkForwardBean): Observable<JSONObjectRespBean>

    // AI 外部渠道集成配置管理（保存、更新）
    @POST("/assistant/auth/{appName}/models")
    fun saveAssistantModels(@Path("appName") appName: String, @Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * 用户重置密码
     */
    @POST("/remote/user/reset-password")
    fun resetUserPassword(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * 联系人CRM保存
     */
    @POST("/npc/v1/friend/auth/crm/save/")
    fun saveFriendCrm(@Body req: AppHtmlReq): Observable<BaseDataBean<AppHtmlSaveResp>>


    /**
     * 动态摘要 AI 汇总选好能力的流弥补
     */
    @POST("/coadjutor/auth/smart-public/stream/compensation")
    fun getStreamCompensation(@Body map: Map<String, Any>): Observable<BaseDataBean<MomanFlowCompensationResp>>

}
