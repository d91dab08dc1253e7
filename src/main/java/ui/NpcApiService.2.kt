package ui

import com.dorridor.npc.api.bean.model.JoinRequestTeamModel
import com.dorridor.npc.api.bean.model.contact.OnlineTimeLastSeen
import com.dorridor.npc.api.bean.model.emails.EmailAccountsResp
import com.dorridor.npc.api.bean.model.flags.FollowUpsCompleteResp
import com.dorridor.npc.api.bean.model.memory.CoMemoryUpdateStatus
import com.dorridor.npc.api.bean.model.memory.MemoryJumpInfoResp
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.model.memory.WorkspaceStagesWrapper
import com.dorridor.npc.api.bean.model.notice.NoticeAddResp
import com.dorridor.npc.api.bean.model.notice.NoticeInfo
import com.dorridor.npc.api.bean.model.spark.ReminderImportantReq
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.req.AppHtmlSaveResp
import com.dorridor.npc.api.bean.req.CreateQrCodeReq
import com.dorridor.npc.api.bean.req.DashBoardReq
import com.dorridor.npc.api.bean.req.DtoReq
import com.dorridor.npc.api.bean.req.FriendCrmCResp
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.MemoTagReqList
import com.dorridor.npc.api.bean.req.OnlineTimeLastSeenReq
import com.dorridor.npc.api.bean.req.UserInfoPrivacyReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.req.VerifyCodeReq
import com.dorridor.npc.api.bean.req.WorkBenchReq
import com.dorridor.npc.api.bean.resp.BaseStatusResp
import com.dorridor.npc.api.bean.resp.CalendarSaveReq
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.bean.resp.PromptsResp
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.api.bean.resp.SuccessBean
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseDataListBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.BaseListPageBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.User
import com.dorridor.npc.entity.LanguageUpdateReq
import com.dorridor.npc.entity.assistant.Responsibility
import com.dorridor.npc.entity.assistant.RolePurpose
import com.dorridor.npc.entity.dashboard.WorkBenchNoteResp
import com.dorridor.npc.entity.dashboard.WorkBenchTodoResp
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.entity.mindthread.UpdatesApps
import com.dorridor.npc.entity.pieces.PieceMoreInfo
import com.dorridor.npc.entity.team.TeamAddMembersReq
import com.dorridor.npc.entity.thirdparty.ThirdDisconnect

import http.Body
import http.Get
import http.Header
import http.HeaderMap
import http.HttpRaw
import http.Multipart
import http.Part
import http.PartMap
import http.Path2
import http.Post
import http.Query
import http.QueryMap
import http.Url

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

interface NpcApiService {
    /**
     * Every entry in the map becomes its own query parameter. Keys are sent as given, so callers
     * must use the server's parameter names.
     */
    @Get("/npc/v1/piece/auth/apps")
    fun getPieceApps(@QueryMap types: Map<String, Any>): Observable<BaseListBean<PieceMoreInfo>>
    @Get("/npc/v1/chat/auth/group/mine/")
    fun getMyGroups(@Query("groupName") groupName: String): Observable<BaseListBean<GroupResp>>

    // Note list
    @Get("/npc/v2/note/auth/notes")
    fun listNotes(@QueryMap req: Map<String, Any>): Observable<BaseListBean<Message>>

    @Get("/call/npc/v1/auth/room/status/get")
    fun getRoomStatus(@Query("sessionId") sessionId: String): Observable<BaseDataBean<SuccessBean?>>

    // Chat tip
    @Post("/remote/chat/tip")
    fun postChatTip(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Post("/enterprise/auth/employee/add")
    fun addEmployee(@Body teamAddMembersReq: TeamAddMembersReq): Observable<BaseBean>

    @Post("/npc/v1/user/auth/privacy/save")
    fun saveUserPrivacy(@Body userInfo: UserInfoPrivacyReq): Observable<BaseBean>

    /**
     * Multipart upload: each non-null Part in the list is sent as a file part, and every map entry
     * becomes a separate form part. An empty list sends only the form fields.
     */
    @Multipart
    @Post("/thirdparty/auth/mail/reply")
    fun replyMail(@Part file: List<MultipartBody.Part?>, @PartMap param: Map<String, Any>): Observable<BaseBean?>

    @Get("/assistant/auth/workspace/detail/page")
    fun getWorkspaceDetailPage(@QueryMap map: Map<String, Any>): Observable<BasePageBean<WorkspaceStagesWrapper>>

    @Post("/chat/auth/msg/edit")
    fun editMessage(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Get("/assistant/auth/workspace/room/info")
    fun getWorkspaceRoomInfo(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean?>

    @Post("/npc/v1/app/auth/share/")
    fun shareApp(@Body map: Map<String, Any>): Observable<BaseListBean<Message>?>

    /**
     * {appName} in the path is filled from the appName argument, and the map adds query parameters
     * on top. getThirdPartyOauthState hits the route without an app segment.
     */
    @Get("/thirdparty/auth/{appName}/oauth/state")
    fun getOauthState(@Path2("appName") appName: String, @QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean?>

    @Post("/npc/v1/chat/auth/msg/distribute")
    fun distributeMessage(@Body map: Map<String, Any>): Observable<JSONObjectRespBean?>

    @Post("/npc/v1/user/auth/ai/bot/language/update")
    fun updateLanguage(@Body languageReq: LanguageUpdateReq): Observable<BaseBean?>

    @Post("/lab/npc/auth/online/v2/last/seen")
    fun listOnlineTimeLastSeen(@Body req: OnlineTimeLastSeenReq): Observable<BaseListBean<OnlineTimeLastSeen>?>

    @Post("/npc/v1/chat/auth/group/notice/add")
    fun addNotice(@Body req: NoticeInfo): Observable<BaseDataBean<NoticeAddResp>?>

    @Post("/thirdparty/auth/mail/time/range")
    fun setMailTimeRange(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Post("/npc/v1/chat/auth/chat-history-topic/dismiss")
    fun dismissChatHistoryTopic(@Body map: Map<String, Any>): Observable<JSONObjectRespBean?>

    @Post("/payment/user/subscription/pre-order")
    fun createPreOrder(@Body map: Map<String, Any>): Observable<JSONObjectRespBean?>

    /**
     * The "command" header travels alongside the GroupReq body. Callers must supply both, because
     * the header value is not derived from the request object.
     */
    @Post("/npc/v1/chat/auth/group/remove/")
    fun removeGroup(@Header("command") commandS: String, @Body groupReq: GroupReq): Observable<BaseBean>

    @Post("/npc/v1/common/verify-code/auth/email")
    fun verifyEmailCode(@Body req: VerifyCodeReq): Observable<LoginResp>

    /**
     * getWorkBenchNotes and getWorkBenchTodos take the same WorkBenchReq but return different
     * response models.
     */
    @Post("/npc/v1/note/auth/workbench")
    fun getWorkBenchNotes(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<WorkBenchNoteResp>>

    /**
     * Pages by a start-time cursor: pass the nextPageStartTime from the previous page to get the
     * next one. listCalendarByPage pages the same calendar data by page number instead, and the
     * two cursors are not interchangeable.
     */
    @Get("/npc/v1/calendar/auth/search")
    fun searchCalendar(
        @Query("keyword") keyword: String?,
        @Query("pageSize") pageSize: Int?,
        @Query("nextPageStartTime") nextPageStartTime: Long?
    ): Observable<BaseListBean<com.dorridor.npc.db.Message?>?>

    @Post("/assistant/role/auth/responsibility")
    fun getResponsibility(@Body map: Map<String, Any>): Observable<BaseDataBean<Responsibility?>?>

    @Post("/assistant/auth/memory/element/conf/save")
    fun saveMemoryElementConf(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Post("/enterprise/auth/me/settings/ai/save")
    fun saveAiSettings(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Post("/npc/v1/reminder/auth/workbench")
    fun getWorkBenchTodos(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<WorkBenchTodoResp?>?>

    @Get("/assistant/prompt/auth/questions/send")
    fun sendPromptQuestions(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean?>

    @Post("/assistant/role/auth/role-purpose")
    fun getRolePurpose(@Body map: Map<String, Any>): Observable<BaseDataBean<RolePurpose?>?>

    @Post("/payment/user/subscription/google/verify")
    fun verifyGoogleSubscription(@Body map: Map<String, Any>): Observable<BaseBean?>

    /**
     * Sends a request outside the fixed routes: the caller supplies the whole path, any headers
     * and an already-encoded body. The result is the full retrofit2 Response rather than a parsed
     * bean, so callers can read the status code and headers. The ResponseBody is left unread, and
     * the caller must consume or close it to release the connection.
     */
    @HttpRaw
    fun sendRaw(
        @Url path: String?,
        @HeaderMap map: Map<String, Any>?,
        @Body requestBody: RequestBody
    ): Observable<Response<ResponseBody>>

    @Get("/npc/v1/contact/auth/user/secret/card")
    fun getUserSecretCard(@QueryMap req: Map<String, Any>): Observable<BaseDataBean<User?>>

    @Post("/remote/user/v2/reset-password")
    fun resetPassword(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Post("/enterprise/org/auth/save")
    fun saveEnterprise(@Body map: Map<String, Any>): Observable<BaseDataBean<EnterPriseBean?>?>

    @Get("/npc/v1/chat/auth/group/internal-test/join")
    fun joinInternalTest(): Observable<JSONObjectRespBean?>

    @Post("/npc/v1/chat/auth/msg/live-location/device/switch")
    fun switchLiveLocationDevice(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Get("/npc/v1/user/auth/get/")
    fun getUser(@Query("userId") userId: String): Observable<BaseDataBean<User?>?>

    @Post("/thirdparty/{appName}/auth/whitelist")
    fun setWhitelist(@Path2("appName") appName: String, @Body map: Map<String, Any>): Observable<BaseBean?>

    /**
     * The login-style calls here and at login and verifyEmailCode return LoginResp directly, not
     * wrapped in BaseDataBean, so their callers unpack a different shape.
     */
    @Post("/npc/v1/user/auth/acmeid")
    fun loginByAccountId(@Body pagerReq: UserReq): Observable<LoginResp>

    @Post("/remote/user/delete-account")
    fun deleteAccount(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Post("/chat/auth/followup/reminder")
    fun setFollowUpReminder(@Body map: Map<String, Any>): Observable<BaseBean?>

    /**
     * The payload comes back as an org.json JSONObject, so callers read fields by key with no
     * typed model.
     */
    @Post("/npc/v1/reminder/auth/important")
    fun saveImportantReminder(@Body keepReq: ReminderImportantReq): Observable<BaseDataBean<JSONObject>>

    @Get("/npc/v1/app/note/auth/info")
    fun getSparkTab(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<SparkTabBean>>

    @Get("/npc/v1/calendar/auth/calendar-upload-status/get")
    fun getCalendarUploadStatus(): Observable<BaseDataBean<BaseStatusResp?>>

    @Post("/npc/v1/chat/auth/msg/verify/remind/cancel")
    fun cancelVerifyRemind(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Post("/npc/v1/chat/auth/folder/mute/ops")
    fun updateFolderMute(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Get("/assistant/auth/memory/element/calendar/start-time")
    fun getCalendarStartTime(): Observable<JSONObjectRespBean?>

    /**
     * Paging parameters travel in the map. The response is a BasePageBean, so the total and page
     * fields come from the server.
     */
    @Get("/enterprise/org/auth/join/apply/page")
    fun getJoinRequestPage(@QueryMap map: Map<String, Any>): Observable<BasePageBean<JoinRequestTeamModel>>

    /**
     * Page-number paging. Keep keyword and pageSize the same between calls, or page numbers no
     * longer line up.
     */
    @Get("/npc/v1/calendar/auth/listByPage")
    fun listCalendarByPage(
        @Query("keyword") keyword: String?,
        @Query("pageSize") pageSize: Int?,
        @Query("pageNum") pageNum: Int?
    ): Observable<BaseListPageBean<Message?>?>

    @Post("/enterprise/org/auth/invitation/cancel")
    fun cancelInvitation(@Body req: Map<String, Any>): Observable<BaseBean?>

    @Get("/thirdparty/auth/oauth/state")
    fun getThirdPartyOauthState(): Observable<JSONObjectRespBean?>

    @Post("/coadjutor/auth/smart-reply/think-chain/update")
    fun updateThinkChain(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Get("/ai/npc/v1/prompt/auth/available-prompts")
    fun getAvailablePrompts(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<PromptsResp?>>

    @Post("/npc/v1/user/auth/policy/agree")
    fun agreePolicy(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * The saved item is returned as AppHtmlSaveResp inside a nullable wrapper.
     */
    @Post("/npc/v1/calendar/auth/item/save")
    fun saveCalendarItem(@Body req: CalendarSaveReq): Observable<BaseDataBean<AppHtmlSaveResp>?>

    @Get("thirdparty/auth/app/disconnect/hint/list")
    fun listDisconnectHints(): Observable<BaseDataListBean<ThirdDisconnect?>>

    @Post("/assistant/auth/topic/result/generate")
    fun generateTopicResult(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Get("/assistant/people/auth/growth/report/list")
    fun listGrowthReports(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean?>

    @Get("/assistant/auth/memory/element/source/detail")
    fun getMemorySourceDetail(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean?>

    @Post("/notification/device/bind")
    fun bindNotificationDevice(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Post("chat/auth/followup/complete/cancel")
    fun cancelFollowUpComplete(@Body map: Map<String, Any>): Observable<BaseDataBean<FollowUpsCompleteResp?>>

    @Post("/npc/v1/chat/auth/msg/pin/")
    fun updatePinnedMessage(@Body map: Map<String, Any>): Observable<BaseDataBean<CoMemoryUpdateStatus>>

    @Post("/npc/v1/note/auth/pin")
    fun pinNote(@Body req: Map<String, Any>): Observable<BaseBean?>

    @Post("/npc/v1/note/auth/message/save")
    fun saveNoteMessage(@Body map: Map<String, Any>): Observable<JSONObjectRespBean?>

    @Post("/npc/v1/piece/auth/piece/")
    fun savePiece(@Body reqMap: Map<String, Any>): Observable<BaseBean?>

    @Post("/npc/v1/note/auth/read")
    fun markNoteRead(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Post("/npc/v1/chat/auth/group/owner/transfer")
    fun transferGroupOwner(@Body groupReq: GroupReq): Observable<BaseBean?>

    @Get("/remote/chat/msg/list")
    fun listRemoteMessages(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean?>

    /**
     * {appName} selects the assistant app whose room is deleted. The same path pattern is used for
     * downloadAppMessages, while the thirdparty calls put appName in a different segment.
     */
    @Post("/assistant/auth/{appName}/room/delete")
    fun deleteRoom(@Path2("appName") appName: String, @Body map: Map<String, Any>): Observable<BaseBean?>

    @Post("/npc/v2/app/auth/save/")
    fun saveApp(@Body mapReq: Map<String, Any>): Observable<BaseListBean<TaskResp>?>

    @Post("/chat/auth/followup/ai/accept")
    fun acceptFollowUpAi(@Body map: Map<String, Any>): Observable<BaseBean?>

    /**
     * The id is sent as a query parameter, not embedded in the path.
     */
    @Get("/npc/v1/friend/auth/crm//get/")
    fun getFriendCrm(@Query("id") id: String): Observable<BaseDataBean<FriendCrmCResp>?>

    @Post("/enterprise/org/auth/invitation/update")
    fun updateInvitation(@Body dataReq: TeamAddMembersReq): Observable<BaseBean?>

    @Post("/enterprise/auth/guide/complete")
    fun completeGuide(@Body map: Map<String, Any>): Observable<BaseBean?>

    /**
     * No body is sent. The caller passes the Content-Type value directly, so the header is
     * whatever string is given here.
     */
    @Post("/npc/v1/calendar/auth/device/bind")
    fun bindCalendarDevice(@Header("Content-Type") contentType: String): Observable<BaseBean>

    @Post("/coadjutor/auth/smart-mail/start")
    fun startSmartMail(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Post("/npc/v1/user/login/")
    fun login(@Body userReq: UserReq): Observable<LoginResp>

    @Post("/chat/auth/arena/room/opr")
    fun operateArenaRoom(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Post("/enterprise/auth/employee/update")
    fun updateEmployee(@Body teamAddMembersReq: TeamAddMembersReq): Observable<BaseBean>

    /**
     * The DtoReq body identifies which room is marked as read for the current member.
     */
    @Post("/chat/auth/msg/member/room-read")
    fun markRoomRead(@Body dtoReq: DtoReq): Observable<BaseBean?>

    @Get("/assistant/prompt/auth/v2/questions")
    fun getPromptQuestionsV2(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean?>

    @Get("/thirdparty/auth/mind/updates")
    fun getMindUpdates(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<UpdatesApps?>?>

    @Get("/remote/chat/msg/heavy/run/info")
    fun getHeavyRunInfo(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean?>

    @Post("/assistant/role/auth/achievement/clear-suggestion")
    fun clearAchievementSuggestion(@Body map: Map<String, Any>): Observable<BaseDataBean<Responsibility?>?>

    @Post("/npc/v1/chat/auth/folder/remove")
    fun removeFolder(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Get("/assistant/auth/topic/result/project/jump/detail")
    fun getProjectJumpDetail(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<MemoryJumpInfoResp?>?>

    /**
     * Returns a JSON list wrapper, so the synced messages are untyped and parsed by the caller.
     */
    @Post("/thirdparty/{appName}/auth/messages/sync")
    fun syncThirdPartyMessages(@Path2("appName") appName: String, @Body map: Map<String, Any>): Observable<JSONListRespBean?>

    @Post("/column/auth/update")
    fun updateColumn(@Body map: Map<String, Any>): Observable<JSONListRespBean?>

    @Post("/npc/v1/note/auth/shared-with-me/delete")
    fun deleteSharedNote(@Body req: Map<String, Any>): Observable<BaseBean?>

    @Post("/npc/v1/chat/auth/msg/vote/topic/stop")
    fun stopVoteTopic(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Get("/assistant/auth/v1/user/random-name")
    fun getRandomName(): Observable<JSONObjectRespBean?>

    @Post("/npc/v1/chat/auth/folder/order/save")
    fun saveFolderOrder(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Post("/assistant/auth/{appName}/messages/download")
    fun downloadAppMessages(@Path2("appName") appName: String, @Body map: Map<String, Any>): Observable<JSONListRespBean?>

    /**
     * The map is nullable here, unlike the other QueryMap calls, so the request can be made with
     * no query parameters.
     */
    @Get("/thirdparty/auth/mail/accounts")
    fun getMailAccounts(@QueryMap map: Map<String, Any>?): Observable<BaseDataBean<EmailAccountsResp?>?>

    @Get("/npc/v1/chat/auth/group/revoke")
    fun revokeGroup(@QueryMap map: Map<String, Any>): Observable<BaseBean?>

    /**
     * Creates a group QR code from CreateQrCodeReq. The result is wrapped in BaseDataBean, so
     * check the wrapper before reading QrCodeResp.
     */
    @Post("/npc/v3/common/auth/qrcode/group")
    fun createGroupQrCode(@Body createQrCodeReq: CreateQrCodeReq): Observable<BaseDataBean<QrCodeResp>>

    @Post("/thirdparty/auth/mail/mark")
    fun markMail(@Body map: Map<String, Any>): Observable<BaseBean?>

    /**
     * Returns a page of TopicResultMessage in reverse order. Elements may be null, so callers must
     * filter before use.
     */
    @Get("/assistant/auth/topic/result/message/page/reversely")
    fun getTopicResultMessagePage(@QueryMap map: Map<String, Any>): Observable<BasePageBean<TopicResultMessage?>?>

    /**
     * Mentions are requested with the same DashBoardReq body used for dashboard queries.
     */
    @Post("/npc/v1/chat/auth/msg/mention")
    fun listMentions(@Body pageMetionReq: DashBoardReq): Observable<BaseListBean<com.dorridor.npc.entity.MentionInfo>?>

    @Post("/coadjutor/auth/smart-public/stream/disrupt")
    fun disruptSmartStream(@Body map: Map<String, Any>): Observable<BaseBean?>

    @Post("/assistant/auth/memory/element/page")
    fun listMemoryElementPage(@Body map: Map<String, Any>): Observable<JSONListRespBean?>

    @Get("/npc/v1/note/auth/filter-labels")
    fun getNoteFilterLabels(@QueryMap req: Map<String, Any>): Observable<BaseDataBean<MemoTagReqList?>?>

}
