package ui

import com.google.gson.JsonObject
import com.dorridor.npc.api.bean.model.ai.AiAssistantAddMemoryRequest
import com.dorridor.npc.api.bean.model.ai.AiMeSettingsResponse
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.bean.model.ai.ArenaRoomsResp
import com.dorridor.npc.api.bean.model.common.CommonModels
import com.dorridor.npc.api.bean.model.flags.FollowUpsFlagStyleCountResp
import com.dorridor.npc.api.bean.model.memory.CoMemoryUpdateStatus
import com.dorridor.npc.api.bean.model.memory.MemoryBusinessTopicPreviewResponse
import com.dorridor.npc.api.bean.model.memory.MemoryTopicPreviewResponse
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.model.miro.MiroProject
import com.dorridor.npc.api.bean.model.miro.MiroProjectBatchRoom
import com.dorridor.npc.api.bean.model.miro.TranscribeResp
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.model.vote.VotePageCount
import com.dorridor.npc.api.bean.model.vote.VoteQueryReq
import com.dorridor.npc.api.bean.req.BindReq
import com.dorridor.npc.api.bean.req.ContactARequest
import com.dorridor.npc.api.bean.req.DtoReq
import com.dorridor.npc.api.bean.req.GeneralFeedbackReq
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.GroupSetReq
import com.dorridor.npc.api.bean.req.MarkUnreadReq
import com.dorridor.npc.api.bean.req.TaskExitReq
import com.dorridor.npc.api.bean.req.ThreadReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.req.WorkBenchReq
import com.dorridor.npc.api.bean.req.WorkBenchSetManagementTagReq
import com.dorridor.npc.api.bean.resp.AiAssistantInterestsResp
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.ParseQrCodeResp
import com.dorridor.npc.api.bean.resp.PollSummary
import com.dorridor.npc.api.bean.resp.PromptsManagementResp
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.api.bean.resp.ThreadResp
import com.dorridor.npc.api.bean.resp.WegDigestResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONItemsRespBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.base.MemoryPageBean
import com.dorridor.npc.db.User
import com.dorridor.npc.entity.SmartReplyGuideReq
import com.dorridor.npc.entity.column.ColumnMemoryData
import com.dorridor.npc.entity.dashboard.CurrentChatFlags
import com.dorridor.npc.entity.dashboard.DocumentFiles
import com.dorridor.npc.entity.dashboard.WorkBenchDigestResp
import com.dorridor.npc.entity.enterprise.EnterpriseInviteCode
import com.dorridor.npc.entity.enterprise.EnterpriseReNewInviteCode
import com.dorridor.npc.entity.mindthread.ConnectedApps
import com.dorridor.npc.ui.miro.think.entity.TopicCategory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import app.archive.PendingInvitationData
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

// Maps HTTP routes for group, workspace, vote, topic, memory and account operations
// to Observable-returning calls.
interface NpcApiService {
    /**
     * Every Observable in this interface is cold. Nothing is sent until subscription, and each
     * extra subscription sends the request again, so share the stream instead of subscribing
     * twice.
     */
    @GET("/npc/v1/contact/auth/user/card")
    fun getUserCard(@Query("msgId") msgId: String): Observable<BaseDataBean<User>>

    @POST("/npc/v1/chat/auth/group/notice/trash/history")
    fun getGroupNoticeTrashHistory(@Body req: Map<String, Any>): Observable<JSONItemsRespBean>

    @POST("/npc/v2/chat/auth/vote-vrf/query/page/count")
    fun getVotePageCount(@Body req: VoteQueryReq): Observable<BaseDataBean<VotePageCount>>

    /**
     * Each map entry becomes its own query parameter, using the value's toString() form. Nested
     * maps or lists are therefore not expanded into structured parameters.
     */
    @GET("/chat/auth/followup/msg/reassign/followers")
    fun getReassignFollowers(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/chat/auth/followup/ai/reject")
    fun rejectFollowUpAi(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * The trailing slash is part of the route as written. Retrofit sends it unchanged, so removing
     * it produces a different URL. The same applies to the other routes here that end in "/".
     */
    @POST("/npc/v1/user/task/auth/exit/")
    fun exitTask(@Body req: TaskExitReq): Observable<BaseBean>

    @POST("/enterprise/org/auth/popup-notifications")
    fun getPopupNotifications(@Body p: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET(" /thirdparty/auth/web-digest/page")
    fun getWebDigestPage(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<WegDigestResp>>

    @GET("/assistant/auth/topic/result/project/sidebar/overview")
    fun getProjectSidebarOverview(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<MemoryTopicPreviewResponse>>
    @GET("/assistant/auth/topic/result/project/output/page")
    fun getProjectOutputPage(
        @QueryMap map: Map<String, Any>
    ): Observable<BasePageBean<TopicResultMessage>>
    @GET("/assistant/auth/topic/result/message/output")
    fun getTopicResultMessageOutput(
        @QueryMap params: Map<String, Any>
    ): Observable<BaseDataBean<TopicResultMessage>>
    @POST
    fun postJsonToPath(@Url url: String?, @Body req: Map<String, Any>?): Observable<JsonObject>

    @POST("/coadjutor/auth/smart-mail/sync")
    fun syncSmartMail(@Body req: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET("/npc/v1/chat/auth/onboarding/config")
    fun getOnboardingConfig(): Observable<JSONObjectRespBean>

    @POST("/enterprise/org/auth/owner/transfer")
    fun transferOrgOwner(@Body req: UserReq): Observable<BaseBean>

    /**
     * This path has no leading slash, so it is resolved relative to the base URL's own path.
     * Routes that start with "/" replace that path instead. Adding or dropping the slash changes
     * the request URL whenever the base URL carries a path.
     */
    @POST("coadjutor/auth/onboarding/guide/finish-dialogue")
    fun finishOnboardingGuide(
        @Body body: Map<String, Any>
    ): Observable<JSONObjectRespBean>

    /**
     * Unlike finishOnboardingGuide, the v2 route answers with BaseBean, so callers get only the
     * common status and no payload.
     */
    @POST("/coadjutor/auth/onboarding/guide/v2/finish-dialogue")
    fun finishOnboardingGuideV2(
        @Body body: Map<String, Any>
    ): Observable<BaseBean>

    @POST("/npc/v1/user/google-login")
    fun loginWithGoogle(@Body pageReq: UserReq): Observable<BaseDataBean<LoginOrRegistResp>>

    @POST("/npc/v1/chat/auth/msg/flag/workbench/others")
    fun getOthersWorkBenchFlags(@Body pageReq: WorkBenchReq): Observable<BaseDataBean<CurrentChatFlags>>

    @Multipart
    @POST("/remote/asr/transcribe")
    fun transcribeAudio(
        @Part file: MultipartBody.Part,
        @Part("language") language: RequestBody,
        @Part("enableItn") enableItn: RequestBody
    ): Observable<BaseDataBean<TranscribeResp>>

    @POST("/npc/v1/app/auth/workbench/management")
    fun updateWorkbenchManagement(@Body req: WorkBenchSetManagementTagReq): Observable<BaseBean>

    @POST("/npc/v1/user/auth/account/changeBind")
    fun changeAccountBind(@Body req: BindReq): Observable<BaseBean>

    @POST("/chat/auth/followup/delete")
    fun deleteFollowUp(
        @Body map: Map<String, Any>
    ): Observable<BaseBean>

    /**
     * All ids travel as one msgIds query value. Nothing here joins, splits or validates them, so
     * the caller must pass the exact string form the server parses.
     */
    @GET("/npc/v1/chat/auth/vote-vrf/sync/data")
    fun syncVoteData(
        @Query("msgIds") dataIds: String
    ): Observable<JSONListRespBean>
    @POST("/remote/chat/batch")
    fun batchCreateMiroRooms(@Body req: Map<String, Any>): Observable<BaseDataBean<MiroProjectBatchRoom>>

    @POST("/remote/project/create")
    fun createMiroProject(@Body params: Map<String, Any>): Observable<BaseDataBean<MiroProject>>

    @POST("/remote/user/verify-login")
    fun verifyMiroLogin(@Body params: Map<String, Any>): Observable<BaseDataBean<MiroLoginResp>>

    /**
     * appName is substituted into the {appName} segment ahead of "auth". The request map goes as
     * the JSON body, not as query parameters.
     */
    @POST("/thirdparty/{appName}/auth/rooms/read")
    fun markRoomsRead(
        @retrofit2.http.Path("appName") appName: String,
        @Body params: Map<String, Any>
    ): Observable<BaseBean>

    @POST("/thirdparty/whatsapp/auth/connect/pair-code")
    fun requestWhatsAppPairCode(@Body body: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/thirdparty/auth/mind/link")
    fun linkMind(@Body body: Map<String, Any>): Observable<BaseBean>

    @GET("/thirdparty/auth/mind/state")
    fun getConnectedApps(): Observable<BaseDataBean<ConnectedApps>>

    @POST("/remote/chat/highlight")
    fun highlightChat(@Body req: Map<String, Any>): Observable<BaseBean>

    @POST("/remote/general-feedback")
    fun submitGeneralFeedback(@Body req: GeneralFeedbackReq): Observable<BaseBean>

    @GET("/thirdparty/{appName}/auth/profile")
    fun getAppProfile(@retrofit2.http.Path("appName") appName: String, @retrofit2.http.QueryMap request: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/broadcast/auth/distribute")
    fun distributeBroadcast(@Body request: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET("/npc/v1/chat/broadcast/auth/history")
    fun getBroadcastHistory(@QueryMap params: Map<String, Any>): Observable<JSONListRespBean>

    @GET("/chat/auth/followup/color-count")
    fun getFollowUpColorCount(@QueryMap params: Map<String, Any>): Observable<BaseDataBean<FollowUpsFlagStyleCountResp>>

    @GET("/npc/v1/block/auth/info/list")
    fun getBlockedUserList(): Observable<BaseListBean<User>>

    @POST("/npc/v1/block/auth/user/save")
    fun saveBlockedUser(@Body req: GroupSetReq): Observable<BaseBean>

    @GET("/assistant/auth/v1/user/interest/list")
    fun getAiAssistantInterests(
        @QueryMap params: Map<String, Any>
    ): Observable<BaseDataBean<AiAssistantInterestsResp>>

    // 获取配置引导状态
    @GET("/enterprise/auth/guide/info")
    fun getEnterpriseGuideInfo(): Observable<BaseDataBean<CommonModels.ConfigGuideResponse>>

    @GET("/enterprise/auth/me/settings/ai")
    fun getAiMeSettings(): Observable<BaseDataBean<AiMeSettingsResponse>>

    // 设备上报
    @POST("/npc/v1/user/auth/device/report")
    fun reportDevice(@Body req: Map<String, Any>): Observable<BaseBean>

    // 重置邀请码
    @GET("/enterprise/org/auth/invite-code/reset")
    fun resetInviteCode(@QueryMap params: Map<String, Any>): Observable<BaseDataBean<EnterpriseInviteCode>>

    @POST("/enterprise/org/auth/invite-code/renew")
    fun renewInviteCode(@Body params: Map<String, Any>): Observable<BaseDataBean<EnterpriseReNewInviteCode>>

    @POST("/enterprise/org/auth/join/apply/handle")
    fun joinOrgApply(@Body params: Map<String, Any>): Observable<BaseBean>

    @GET("/enterprise/org/auth/invitation/inactive/page")
    fun getInactiveInvitationPage(@QueryMap request: Map<String, Any>): Observable<BasePageBean<PendingInvitationData>>

    @POST("/npc/v1/chat/auth/group/member/upgrade")
    fun upgradeGroupMember(@Body groupReq: GroupReq): Observable<BaseBean>

    @GET("/remote/category")
    fun getTopicCategory(): Observable<BaseDataBean<TopicCategory>>

    @POST("/npc/v1/chat/auth/msg/verify/list")
    fun getMsgVerifyList(@Body pageReq: WorkBenchReq): Observable<JSONListRespBean>

    @GET("/coadjutor/auth/onboarding/guide/chat-history")
    fun getOnboardingGuideChatHistory(): Observable<JSONObjectRespBean>

    @POST("/npc/v1/app/digest/auth/workbench")
    fun getWorkBenchDigest(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<WorkBenchDigestResp>>

    @POST("/npc/v1/chat/auth/thread/create/")
    fun createThread(@Body threadReq: ThreadReq): Observable<BaseDataBean<ThreadResp>>

    @POST("/assistant/auth/{appName}/room/modify")
    fun modifyRoom(@Path("appName") appName: String, @Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/assistant/auth/topic/result/message/compensation")
    fun getTopicResultMessageCompensation(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * As with syncVoteData, the ids are passed as a single query string that the caller builds.
     */
    @GET("/chat/auth/arena/room/list-by-ids")
    fun getArenaRoomsByIds(@Query("ids") ids: String): Observable<BaseDataBean<ArenaRoomsResp>>

    /**
     * When authSuccessUrl is null, Retrofit leaves the query parameter out entirely rather than
     * sending an empty value. In this route appName sits after "auth", while other thirdparty
     * routes put it before "auth", so the two shapes cannot share one template.
     */
    @GET("/thirdparty/auth/{appName}/oauth/metadata")
    fun getOAuthMetadata(
        @Path("appName") appName: String,
        @Query("authSuccessUrl") authSuccessUrl: String?
    ): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/auth/folder/relatedinfo/save")
    fun saveFolderRelatedInfo(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET("/chat/auth/arena/room/page")
    fun getArenaRoomPage(@QueryMap map: Map<String, Any>): Observable<BasePageBean<ArenaRoom>>

    @POST("/npc/v1/chat/auth/msg/markUnread/")
    fun markUnread(@Body markUnreadReq: MarkUnreadReq): Observable<BaseBean>

    @POST("/thirdparty/auth/{appName}/oauth/unbind")
    fun unbindOAuth(@Path("appName") appName: String, @Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/npc/v1/user/auth/task/page/recent")
    fun getRecentTaskPage(@QueryMap map: Map<String, Any>): Observable<JSONListRespBean>

    @GET("/npc/v1/chat/auth/folder/folders")
    fun getFolders(): Observable<JSONObjectRespBean>

    /**
     * Relative path, like finishOnboardingGuide, so it resolves under the base URL's path rather
     * than at the host root.
     */
    @POST("npc/v1/chat/auth/stream/segment/disrupt")
    fun disruptStreamSegment(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/vote-vrf/invite-verify")
    fun inviteLannoRix(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/user/auth/task/get/recent/")
    fun getRecentTask(@Body dtoReq: DtoReq): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/auth/user-setting/user-property")
    fun updateUserProperty(@Body req: SmartReplyGuideReq): Observable<BaseDataBean<JSONObject>>

    @POST("/enterprise/org/auth/members")
    fun getOrgMembers(@Body req: ContactARequest): Observable<JSONListRespBean>

    @POST("/npc/v1/chat/auth/vote-vrf/invite-vote")
    fun inviteVote(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * Relative path, resolved under the base URL's path like disruptStreamSegment.
     */
    @POST("npc/v1/chat/auth/stream/chat/retry")
    fun retryStreamChat(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/assistant/auth/topic/result/project/create")
    fun createTopicResultProject(@Body map: Map<String, Any>): Observable<BaseDataBean<MemoryBusinessTopicPreviewResponse>>

    @POST("/assistant/auth/topic/result/room/enter")
    fun enterTopicResultRoom(@Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/assistant/auth/memory/element/daily-view")
    fun getMemoryElementDailyView(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/auth/msg/theme/change")
    fun changeMsgTheme(@Body map: Map<String, Any>): Observable<BaseDataBean<CoMemoryUpdateStatus>>

    /**
     * Relative path, so the base URL's path prefix is kept in front of "enterprise".
     */
    @POST("enterprise/wiki/auth/wiki")
    fun saveWiki(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * The same dynamic-URL rule as postJsonToPath applies here. The ResponseBody comes back
     * unparsed, and the subscriber must read it fully or close it, or the underlying OkHttp
     * connection stays held.
     */
    @Multipart
    @POST
    fun uploadFileToPath(@Url path: String?, @Part file: MultipartBody.Part): Observable<ResponseBody>

    @POST("/community/auth/profile/update")
    fun updateCommunityProfile(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/user/apple-exists")
    fun checkAppleExists(@Body userReq: UserReq): Observable<BaseDataBean<User>>

    @GET("/assistant/auth/memory/topic/detail")
    fun getMemoryTopicDetail(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/user/auth/security-key/delete")
    fun deleteSecurityKey(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/chat-history-topic/detail")
    fun getChatHistoryTopicDetail(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/auth/msg/files/current-chat")
    fun getCurrentChatFiles(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<DocumentFiles>>

    @POST("/npc/v1/chat/auth/msg/vote/topic/create")
    fun createVoteTopic(@Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/assistant/auth/memory/element/defaults")
    fun getMemoryElementDefaults(@QueryMap map: Map<String, Any>): Observable<JSONListRespBean>

    @POST("/assistant/auth/workspace/accept")
    fun acceptWorkspace(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/chat/sticker/ai-create")
    fun createAiSticker(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/secret/chat/room/auth/v1/mute")
    fun muteSecretChatRoom(@Body req: Map<String, Any>): Observable<BaseBean>

    @GET("/assistant/auth/v1/user/current-user")
    fun getAssistantCurrentUser(@Query("userId") userId: String): Observable<JSONObjectRespBean>

    @POST("/ai/npc/v1/prompt/auth/local-prompt")
    fun saveLocalPrompt(@Body promptsResp: PromptsManagementResp): Observable<BaseBean>

    @GET("/npc/v1/chat/auth/vote-vrf/detail")
    fun getVoteDetail(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET("/chat/sticker/user-sticker")
    fun getUserStickers(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET("/note/auth/correction/preview")
    fun getNoteCorrectionPreview(@Query("noteId") noteId: String): Observable<BaseDataBean<SparkTabBean>>

    /**
     * This response is parsed straight into LoginResp rather than a BaseDataBean wrapper, so its
     * shape differs from the other account calls here.
     */
    @POST("/npc/v1/user/auth/security-key/update/")
    fun updateSecurityKey(@Body pageReq: UserReq): Observable<LoginResp>

    @POST("/assistant/auth/topic/result/room/switch")
    fun switchTopicResultRoom(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/enterprise/org/auth/member/modification-for-staff")
    fun modifyMemberForStaff(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/npc/v1/note/auth/download")
    fun downloadNote(@Body req: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET("/assistant/auth/column/memory")
    fun getColumnMemory(@QueryMap map: Map<String, Any>): Observable<MemoryPageBean<ColumnMemoryData>>

    @POST("/npc/v1/chat/auth/msg/vote/topic/detail")
    fun getVoteTopicDetail(@Body map: Map<String, Any>): Observable<BaseDataBean<PollSummary>>

    @POST("/assistant/auth/workspace/delete")
    fun deleteWorkspace(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/npc/v3/common/auth/qrcode/parse")
    fun parseQrCode(@Body qrCodeReq: QrCodeResp): Observable<BaseDataBean<ParseQrCodeResp>>

    @POST("/assistant/auth/column/memory/shortcut")
    fun addMemoryShortcut(@Body request: AiAssistantAddMemoryRequest): Observable<JSONObjectRespBean>
}
