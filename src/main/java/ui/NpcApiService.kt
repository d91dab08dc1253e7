package ui

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dorridor.npc.api.bean.model.GroupOrgResp
import com.dorridor.npc.api.bean.model.TeamInviteInfo
import com.dorridor.npc.api.bean.model.ai.AiAssistantEditRequest
import com.dorridor.npc.api.bean.model.ai.AiAssistantInitRequest
import com.dorridor.npc.api.bean.model.emails.EmailMessagesResp
import com.dorridor.npc.api.bean.model.emails.EmailModel
import com.dorridor.npc.api.bean.model.flags.FollowUpsAddResp
import com.dorridor.npc.api.bean.model.memory.CalendarProUploadResponse
import com.dorridor.npc.api.bean.model.memory.CalendarUploadRequest
import com.dorridor.npc.api.bean.model.memory.CalendarUploadResponse
import com.dorridor.npc.api.bean.model.memory.GrowthSuggestionData
import com.dorridor.npc.api.bean.model.memory.MemoryModuleCardResponse
import com.dorridor.npc.api.bean.model.memory.MemoryPageResponse
import com.dorridor.npc.api.bean.model.memory.MemoryResponse
import com.dorridor.npc.api.bean.model.memory.OutputRecommendWrapper
import com.dorridor.npc.api.bean.model.memory.SendMsgResp
import com.dorridor.npc.api.bean.model.memory.WebsiteInfo
import com.dorridor.npc.api.bean.model.msg.MomanFlowCompensationResp
import com.dorridor.npc.api.bean.model.msg.MsgMemoryRooms
import com.dorridor.npc.api.bean.model.spark.SparkHomeBean
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.model.thirdparty.ThirdAiModel
import com.dorridor.npc.api.bean.req.AcceptReq
import com.dorridor.npc.api.bean.req.AcceptResp
import com.dorridor.npc.api.bean.req.AppShareOthers
import com.dorridor.npc.api.bean.req.DeviceReq
import com.dorridor.npc.api.bean.req.FeedbackUploadResp
import com.dorridor.npc.api.bean.req.FriendPieceDetailResp
import com.dorridor.npc.api.bean.req.FriendPieceSaveReq
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.req.WorkBenchReq
import com.dorridor.npc.api.bean.resp.AboutsResp
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.PromptsAiCompletionResp
import com.dorridor.npc.api.bean.resp.SchemaRedirectResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.User
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.askai.AskAiTextCountBean
import com.dorridor.npc.entity.assistant.AiColumnTaskInfo
import com.dorridor.npc.entity.dashboard.CurrentChatFlags
import com.dorridor.npc.entity.dashboard.WorkBenchDataTopApp
import com.dorridor.npc.entity.enterprise.EnterpriseInviteCode
import com.dorridor.npc.entity.enterprise.EnterpriseInviteMember
import com.dorridor.npc.entity.note.req.NoteEmptyTrashBean
import com.dorridor.npc.entity.note.req.NoteSharePeople
import com.dorridor.npc.entity.note.resp.NoteGroupListResp
import com.dorridor.npc.entity.payment.PaymentSubscribeInfo
import com.dorridor.npc.voip.module.CallReq
import com.dorridor.npc.voip.module.CallResp

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call

/**
 * Methods returning Observable send nothing until subscribed, and each new subscription sends its
 * own request.
 */
interface NpcApiService {
    /**
     * The command header is sent exactly as passed. The trailing slash is part of the request
     * path, so dropping it changes the URL sent.
     */
    @POST("/npc/v1/app/auth/share/")
    fun share(@Header("command") commandS: String, @Body bean: ForwardBean): Observable<BaseListBean<Message>>


    @GET("/npc/v1/chat/broadcast/auth/info")
    fun getBroadcastInfo(@Query("dataId") dataId: String): Observable<JSONObjectRespBean>

    /**
     * The query key is id, even though the parameter is named dataId.
     */
    @GET("/npc/v1/chat/auth/group/org-info")
    fun getGroupOrgInfo(@Query("id") dataId: String): Observable<BaseDataBean<GroupOrgResp>>

    /**
     * Every map entry becomes a query parameter, and each value is sent through toString().
     */
    @GET("/enterprise/org/invite/info")
    fun getTeamInviteInfo(@QueryMap req: Map<String, Any>): Observable<BaseDataBean<TeamInviteInfo>>

    @GET("/npc/v1/chat/auth/msg/memory/rooms")
    fun msgMemorysRoom(): Observable<BaseListBean<MsgMemoryRooms>>

    @GET("/npc/v1/note/auth/labels")
    fun getNoteLabels(@QueryMap req: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET("/note/auth/pad/history/info")
    fun getPadHistoryInfo(@QueryMap req: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET("/merchant/auth/plan/user/credits")
    fun getPlanCredits(): Observable<JSONObjectRespBean>

    /**
     * The query key is msgId, whatever the Kotlin parameter is called.
     */
    @GET("/ai/npc/v1/tanka/auth/msg/reply/suggest")
    fun getReplySuggest(@Query("msgId") dataId: String): Observable<BaseDataBean<List<String>>>

    /**
     * The body is posted using the PromptsAiCompletionResp type, and the reply is a text-count
     * bean.
     */
    @POST("/ai/npc/v1/completion/auth/message/limit")
    fun getPrompt(@Body prompt: PromptsAiCompletionResp): Observable<BaseDataBean<AskAiTextCountBean>>

    @Multipart
    @POST("/remote/general-feedback/upload-image")
    fun uploadFeedbackImage(@Part file: MultipartBody.Part): Observable<BaseDataBean<FeedbackUploadResp>>

    @GET("/assistant/auth/memory/element/preview")
    fun getMemoryElementList(@QueryMap req: Map<String, Any>): Observable<BaseDataBean<MemoryResponse>>

    @POST("/assistant/auth/v1/user/init-assistant")
    fun initAssistant(@Body req: AiAssistantInitRequest): Observable<JSONObjectRespBean>

    @POST("/assistant/auth/v1/user/edit")
    fun editAssistant(@Body req: AiAssistantEditRequest): Observable<JSONObjectRespBean>

    /**助手删除用户画像**/
    @POST("/assistant/role/auth/portrait/delete")
    fun deletePortrait(@Body req: Map<String, Any>): Observable<BaseBean>

    @GET("/assistant/auth/questions/recommend")
    fun getRecommendedQuestions(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<OutputRecommendWrapper>>

    @POST("/call/npc/v1/auth/invite")
    fun call(@Body callReq: CallReq): Observable<BaseDataBean<List<String>>>
    @POST("/call/npc/v1/auth/agora/launch")
    fun callAgora(@Body callReq: CallReq): Observable<BaseDataBean<CallResp>>

    /**
     * Each headers entry becomes a request header and each values entry becomes a query parameter.
     * Both are sent through toString().
     */
    @GET("/npc/v1/module/auth/data/summary")
    fun getCommonMemoryModule(@HeaderMap headers: Map<String, Any>?, @QueryMap values: Map<String, Any>): Observable<BaseDataBean<MemoryModuleCardResponse>>

    /**
     * The data elements are typed Any, so Gson yields untyped maps, lists or primitives.
     */
    @GET("/npc/v1/reminder/auth/date")
    fun reminderAuthDate(@QueryMap values: Map<String, Any>): Observable<BaseListBean<Any>>

    @POST("/npc/v1/calendar/auth/items/upload")
    fun uploadCalendarItems(@Body req: CalendarUploadRequest): Observable<BaseDataBean<CalendarUploadResponse>>

    @POST("/npc/v1/calendar/auth/items/pre-upload")
    fun preUploadCalendarItems(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<CalendarProUploadResponse>>

    /**
     * The map is serialized as a flat JSON object, one field per entry.
     */
    @POST("/remote/user/passwordless/send-code")
    fun sendPasswordlessCode(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @POST("/user/social-login/apple")
    fun appleLogin(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<MiroLoginResp>>

    // 获取邮件聊天页详情
    @GET("/thirdparty/auth/mail/message/chat")
    fun getEmailMessageChat(@Query("id") id: String): Observable<BaseDataBean<EmailModel>>

    @POST("/thirdparty/auth/mail/moreHistory")
    fun getMoreHistory(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @POST("/secret/chat/room/auth/v1/create")
    fun createSecretChatRoom(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<JSONObjectRespBean>

    /**
     * The reply is parsed as a raw JSON list wrapper, with no typed element class.
     */
    @GET("/npc/v1/chat/auth/vote-vrf/room/page")
    fun getVotedVrfRoomList(@QueryMap map: Map<String, Any>): Observable<JSONListRespBean>

    @GET("/thirdparty/auth/mail/messages/web")
    fun getEmailListWeb(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<EmailMessagesResp>>


    /**
     * appName is percent-encoded as a single segment, so a "/" inside it becomes %2F and cannot
     * add extra path levels.
     */
    @GET("/thirdparty/{appName}/auth/room/blocks")
    fun getRoomsOrBlocks(@Path("appName") path: String): Observable<JSONListRespBean>


    @POST("/column/auth/quick-prompt")
    fun getColumnQuickPrompt(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET
    fun getAiData(@Url path: String?, @QueryMap map: Map<String, Any>?): Observable<JsonObject>

    @GET("/npc/v1/app/note/book/auth/notebooks")
    fun getNoteBookCategroy(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<NoteGroupListResp>>

    /**
     * This path has no leading slash, so Retrofit resolves it under the base URL's own path, while
     * the paths starting with "/" start at the host root. With a base path of /api/, it becomes
     * /api/enterprise/wiki/auth/labels. fileTypes is repeated once per element, so listOf(1, 2)
     * sends fileTypes=1&fileTypes=2. A null list sends no fileTypes at all.
     */
    @GET("enterprise/wiki/auth/labels")
    fun getWikiLabels(@QueryMap map: Map<String, Any>, @Query("fileTypes") fileTypes: List<Int>?): Observable<JSONObjectRespBean>

    @GET("/npc/v2/note/auth/shared-with-me")
    fun getSharedAppNotes(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<BaseListBean<SparkTabBean>>

    /** 获取第三方模型列表**/
    @GET("/assistant/auth/{appName}/models")
    fun getOtherPlatformAiModelList(@Path("appName") path: String): Observable<BaseDataBean<List<ThirdAiModel>>>

    @GET("/assistant/auth/topic/result/detail")
    fun getTopicDetail(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/assistant/auth/topic/result/md/upload")
    fun uploadTopicResult(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * The same AiColumnTaskInfo type is posted and returned in the data field.
     */
    @POST("/column/auth/task/save")
    fun aiColumnSave(@Body aiColumnBean: AiColumnTaskInfo): Observable<BaseDataBean<AiColumnTaskInfo>>

    @POST("/note/auth/correction/replace")
    fun correctionReplace(@Body map: Map<String, Any>): Observable<BaseBean>

    /**应用聊天室内--申请列表 */
    @POST("/npc/v1/app/auth/accept")
    fun getChatAcceptList(@Body acceptReq: AcceptReq): Observable<BaseDataBean<AcceptResp>>


    /***聊天历史--摘要*/
    @POST("/npc/v1/chat/auth/chat-history-topic/rich-text")
    fun getMemmoResouce(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    /***转换ppt*/
    @POST("/doc-convert/auth/html2pptx")
    fun html2pptx(@Body map: Map<String, Any>): Observable<BaseBean>

    /***转换html*/
    @POST("/doc-convert/auth/html2pdf")
    fun html2pdf(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * Paging and filter keys go in the query map, and each value is sent through toString().
     */
    @GET("/npc/v1/note/auth/page")
    fun getNoteList(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<SparkHomeBean>>

    @POST("/chat/auth/followup/add")
    fun add(@Body map: Map<String, Any>): Observable<BaseDataBean<FollowUpsAddResp>>

    /**
     * The map is posted as a JSON object and the reply data is MomanFlowCompensationResp.
     */
    @POST("/coadjutor/auth/smart-mail/compensation")
    fun getMomanFlowCompensation(@Body map: Map<String, Any>): Observable<BaseDataBean<MomanFlowCompensationResp>>

    /**
     * The body is a MutableMap, but it is only read for serialization here.
     */
    @POST("/coadjutor/auth/smart-public/draft/sync")
    fun publicDraftSync(@Body body: MutableMap<String, Any>): Observable<JSONObjectRespBean>

    /*** ai翻译*/
    @POST("/npc/v1/note/auth/translate/html")
    fun translateHtml(@Body map: Map<String, Any>): Observable<BaseDataBean<SparkTabBean>>

    /*** 获取设置新手引导信息*/
    @GET("/coadjutor/auth/onboarding/guide/welcome-info")
    fun getWelcomeGuideInfo(): Observable<JSONObjectRespBean>

    @GET("/npc/v1/user/task/auth/app/shares")
    fun getAppShares(@QueryMap map: Map<String, Any>): Observable<BaseListBean<AppShareOthers>>

    @GET("/npc/v1/common/auth/schema/validate")
    fun miroLog(@QueryMap req: Map<String, Any>): Observable<BaseDataBean<SchemaRedirectResp>>

    /*** 与AI手动沟通内容保存*/
    @POST("/assistant/auth/workspace/message/send")
    fun syncMessage(@Body map: Map<String, Any>): Observable<BaseDataBean<SendMsgResp>>

    /*** 与AI--手动沟通重新发送接口*/
    @POST("/assistant/auth/workspace/message/retry")
    fun retry(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/coadjutor/auth/smart-third-party/start")
    fun startSmartThirdParty(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * The data type is nullable, so a successful response may still carry no WebsiteInfo.
     */
    @GET("/assistant/auth/topic/result/project/website/get")
    fun getProWebsite(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<WebsiteInfo?>>


    /**
     * The data type is nullable, so a successful response may still carry no MemoryPageResponse.
     */
    @GET("/assistant/auth/topic/result/project/memory/info")
    fun getProMemoryInfo(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<MemoryPageResponse?>>

    /**
     * The reply is parsed as a paged BasePageBean rather than BaseListBean.
     */
    @GET("/assistant/people/auth/growth/suggestions/list")
    fun getPeopleSuggestions(@QueryMap map: Map<String, Any>): Observable<BasePageBean<GrowthSuggestionData>>

    @POST("/assistant/auth/column/memory/operation")
    fun isSaveMemory(@Body req: Map<String, Any>): Observable<BaseBean>

    /*** 聊天室复盘*/
    @POST("/chat/auth/arena/room/summary/to/memo")
    fun recordSummary(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    /*** meiro续写*/
    @POST("/remote/miro/stream/continue")
    @Streaming
    fun miroAIStreamContinue(@Body map: Map<String, Any>? = null, @Header("x-t-return-traceId") xTReturnTraceId: Boolean = false): Call<ResponseBody>

    /** 获取企业邀请码**/
    @GET("/enterprise/org/auth/invite-code/get")
    fun getInviteCode(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<EnterpriseInviteCode?>>

    /** 查询个人订阅**/
    @GET("/payment/user/subscription/detail")
    fun getUserPaySubscription2(): Observable<BaseDataBean<PaymentSubscribeInfo?>>

    @POST("/coadjutor/auth/smart-reply/auto-completion")
    fun completion(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<JSONObjectRespBean>

    @POST("/enterprise/org/auth/member/invite")
    fun inviteEnterpriseMember(@Body member: EnterpriseInviteMember): Observable<BaseBean>

    @POST("/npc/v1/user/auth/logout/")
    fun logout(@Header("Content-Type") contentType: String = "application/json"): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/group/quit/")
    fun quitGroup(@Body groupReq: GroupReq): Observable<BaseBean>

    /**
     * The body map is posted as JSON, and the Content-Type header defaults to application/json.
     */
    @POST("/npc/v1/calendar/auth/device/unbind")
    fun unbindSystemCalendar(@Body req: Map<String, Any>, @Header("Content-Type") contentType: String = "application/json"): Observable<BaseBean>

    @POST("/npc/v1/index/auth/his/page/detail")
    fun getHisPageDetail(@Body map: Map<String, Any>): Observable<JSONListRespBean>

    @GET("/npc/v1/app/auth/workbench/management")
    fun getWorkBenchManagement(): Observable<BaseListBean<WorkBenchDataTopApp>>

    /**
     * Each value is left as an unparsed JsonArray, and callers pick the element types themselves.
     */
    @GET("/call/npc/v1/auth/find/calling")
    fun findCalling(): Observable<BaseDataBean<Map<String, JsonArray>>>

    @POST("/npc/v1/device/auth/delete")
    fun deleteDevice(@Body deviceReq: DeviceReq): Observable<BaseBean>

    /**
     * The refresh request body reuses UserReq, the same type submitPassword posts.
     */
    @POST("/npc/v2/user/refresh-token")
    fun refreshToken(@Body refreshReq: UserReq): Observable<BaseDataBean<LoginOrRegistResp>>

    @POST("/npc/v1/app/note/trash/auth/restore")
    fun restoreNoteTrash(@Body noteEmptyTrashBean: NoteEmptyTrashBean): Observable<BaseBean>

    @POST("/enterprise/org/auth/abouts")
    fun updateAbouts(@Body aboutsReq: AboutsResp): Observable<BaseBean>

    @POST("/npc/v1/app/note/share/auth/users/remove")
    fun removeNoteShareUsers(@Body noteSharePeople: NoteSharePeople): Observable<BaseBean>

    /**
     * The body is a JSON object of string arrays, e.g. mapOf("k" to listOf("a", "b")) posts
     * {"k":["a","b"]}.
     */
    @POST("/enterprise/org/auth/member/team/batch/update")
    fun batchUpdateMemberTeams(@Body types: Map<String, List<String>>): Observable<BaseBean>

    @POST("/note/auth/message/memo/send")
    fun sendMessageMemo(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/friend/auth/attr/piece/save/")
    fun saveFriendPiece(@Body req: FriendPieceSaveReq): Observable<BaseDataBean<FriendPieceDetailResp>>

    @POST("/npc/v1/chat/auth/msg/flag/workbench/current-chat")
    fun getCurrentChatFlags(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<CurrentChatFlags>>

    @GET("/npc/v1/contact/auth/get/")
    fun getContact(@Query("userId") userId: String): Observable<BaseDataBean<User>>

    /**
     * The reply is parsed straight into LoginResp, not wrapped in BaseDataBean.
     */
    @POST("/npc/v1/user/auth/pwd")
    fun submitPassword(@Body userReq: UserReq): Observable<LoginResp>
}
