package ui

import com.dorridor.npc.api.bean.model.JoinCommunityTeamModel
import com.dorridor.npc.api.bean.model.common.CommonModels
import com.dorridor.npc.api.bean.model.emails.EmailFlagSyncResp
import com.dorridor.npc.api.bean.model.emails.EmailMessagesResp
import com.dorridor.npc.api.bean.model.memory.MemoryPeopleResp
import com.dorridor.npc.api.bean.model.memory.QuickPromptSortRequest
import com.dorridor.npc.api.bean.model.miro.MiroConfigResp
import com.dorridor.npc.api.bean.model.miro.MiroProject
import com.dorridor.npc.api.bean.model.notice.NoticeUnReadResp
import com.dorridor.npc.api.bean.model.pay.PayChatUsageResp
import com.dorridor.npc.api.bean.model.spark.MemoSaveReq
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.model.vote.VoteCreateReq
import com.dorridor.npc.api.bean.model.vote.VoteQueryReq
import com.dorridor.npc.api.bean.model.wiki.WikiList
import com.dorridor.npc.api.bean.req.AppHtmlReq
import com.dorridor.npc.api.bean.req.CheckPassWordReq
import com.dorridor.npc.api.bean.req.DtoReq
import com.dorridor.npc.api.bean.req.FriendPieceDetailResp
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.MentionDoneReq
import com.dorridor.npc.api.bean.req.NewNoteShareOthers
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.bean.req.PreVerificationResp
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.api.bean.req.ReportReq
import com.dorridor.npc.api.bean.req.TaskReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.req.VerifyCodeReq
import com.dorridor.npc.api.bean.req.WorkBenchReq
import com.dorridor.npc.api.bean.resp.AdInfoResp
import com.dorridor.npc.api.bean.resp.BiometricRecognitionResponse
import com.dorridor.npc.api.bean.resp.CalendarImportantReq
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.api.bean.resp.DeleteNoteResp
import com.dorridor.npc.api.bean.resp.DigestDetailResp
import com.dorridor.npc.api.bean.resp.EFunctionCountsResp
import com.dorridor.npc.api.bean.resp.FriendsResp
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.bean.resp.MiroSendCodeData
import com.dorridor.npc.api.bean.resp.PostSwitchResp
import com.dorridor.npc.api.bean.resp.SaveNoteResp
import com.dorridor.npc.api.bean.resp.TankaIdBean
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.api.bean.resp.TranslateMsgResp
import com.dorridor.npc.api.bean.resp.UnHandleTaskResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.BaseListPageBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.entity.FlagDeleteOption
import com.dorridor.npc.entity.MemoryAdd
import com.dorridor.npc.entity.PolicyCheckBean
import com.dorridor.npc.entity.RequestsGroup
import com.dorridor.npc.entity.assistant.AiColumnInfo
import com.dorridor.npc.entity.assistant.Responsibility
import com.dorridor.npc.entity.dashboard.CurrentChatNotes
import com.dorridor.npc.entity.dashboard.WorkBenchFileResp
import com.dorridor.npc.entity.dashboard.WorkBenchFlagResp
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.entity.note.req.NoteEmptyTrashBean
import com.dorridor.npc.voip.module.CallReq

import cv.Body
import cv.Delete
import cv.Get
import cv.Multipart
import cv.Part
import cv.Path2
import cv.Post
import cv.Query
import cv.QueryMap

import io.reactivex.Observable

import okhttp3.MultipartBody

import org.json.JSONObject

/**
 * Each method declares one HTTP endpoint and returns an Observable of its response wrapper.
 * BaseBean is used where the caller reads only the outcome, BaseDataBean<T> for one object, the
 * list and page beans for collections, and JSONObjectRespBean or JSONListRespBean where no typed
 * model is declared. Changing a return type changes how callers receive the body.
 */
interface NpcApiService {

    /**
     * The SMS code request returns LoginResp, while the voice code request returns BaseBean.
     * Callers of this method read the result as LoginResp.
     */
    @Post("/npc/v1/common/verify-code/mobile/sms")
    fun sendSmsVerifyCode(
        @Body req: VerifyCodeReq
    ): Observable<LoginResp>

    @Get("/common/auth/debug-config")
    fun getDebugConfig(): Observable<BaseDataBean<CommonModels.ConfigDebugResponse>>

    /** 语音验证码 */
    @Post("/npc/v1/common/verify-code/auth/mobile/voice")
    fun sendVoiceVerifyCode2(@Body body: VerifyCodeReq): Observable<BaseBean>

    /** 验证码登录 */
    @Post("/npc/v1/user/captchaLogin/")
    fun loginByCaptcha(@Body body: UserReq): Observable<LoginResp>

    /**
     * 验证码登录v2（注册/登录）
     */
    @Post("/npc/v2/user/captcha-login")
    fun loginByCaptchaV2(@Body body: UserReq): Observable<BaseDataBean<LoginOrRegistResp>>

    /** 刷新 token */
    @Post("/npc/v1/user/refresh-token")
    fun refreshToken2(@Body req: UserReq): Observable<LoginResp>

    /**
     * 苹果登录
     */
    @Post("/npc/v1/user/apple-login")
    fun loginWithApple(@Body userReq: UserReq): Observable<BaseDataBean<LoginOrRegistResp>>

    /**
     * 注册流程
     */
    @Post("/npc/v3/user/user")
    fun registerUser(@Body userReq: UserReq): Observable<BaseDataBean<LoginOrRegistResp>>

    /** 密码预校验 */
    @Post("/npc/v1/user/password/pre-verification")
    fun preVerifyPassword(@Body req: CheckPassWordReq): Observable<BaseDataBean<PreVerificationResp>>

    @Get("/enterprise/org/join/apply/org/page")
    fun getJoinCommunityOrgPage(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<BasePageBean<JoinCommunityTeamModel>>

    @Post("/enterprise/org/auth/invite-code/check")
    fun checkInviteCode(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<EnterPriseBean>>

    /**
     * The trailing slash is part of the declared path. Some npc/v1 paths have one and others
     * don't, so copy each path exactly when adding or moving an endpoint.
     */
    @Get("/npc/v1/index/auth/get/")
    fun getIndex(@Query("parentId") parentId: String): Observable<BaseDataBean<TaskResp>>

    @Get("/npc/v1/friend/auth/attr/piece/detail/")
    fun getFriendPieceDetail(@Query("id") id: String): Observable<BaseDataBean<FriendPieceDetailResp>>

    /** 更换任务 */
    @Post("/npc/v1/user/task/auth/switch/")
    fun switchTask(@Body req: TaskReq): Observable<BaseDataBean<PostSwitchResp>>

    /**
     * 清除任务 List<String>
     */
    @Post("/npc/v1/user/auth/task/clear/recent/")
    fun clearRecentTasks(@Body req: DtoReq): Observable<BaseBean>

    /**
     * This uses the same DtoReq body type as clearRecentTasks and differs only in path. What gets
     * removed depends on which method is called.
     */
    @Post("/npc/v1/user/auth/task/del/recent/")
    fun deleteRecentTask(@Body req: DtoReq): Observable<BaseBean>

    /**
     * 创建群聊
     */
    @Post("/npc/v1/chat/auth/group/create/")
    fun createGroup(@Body req: GroupReq): Observable<BaseDataBean<GroupResp>>

    /**
     * 举报
     */
    @Post("/npc/v1/chat/auth/group/report/")
    fun reportGroup(@Body req: ReportReq): Observable<BaseBean>

    /**
     * The response is BaseListPageBean, unlike the BaseListBean and BasePageBean used elsewhere.
     * Callers expect list data with paging fields.
     */
    @Get("/npc/v1/notification/auth/listLatest")
    fun getLatestNotifications(@QueryMap fields: Map<String, @JvmSuppressWildcards Any>): Observable<BaseListPageBean<UnHandleTaskResp>>

    /**
     * The body is a PageReq, but the data comes back as FriendsResp, not as a page.
     */
    @Post("/npc/v1/friend/auth/attr/piece/delete/")
    fun deleteFriendPiece(@Body pageReq: PageReq): Observable<BaseDataBean<FriendsResp>>

    @Post("/npc/v1/friend/auth/info/delete/")
    fun deleteFriend(@Body delFriendReq: DtoReq): Observable<BaseBean>


    /**
     * The map value type is Any?, so entries may hold null here, unlike the non-null maps used by
     * most other methods.
     */
    @Get("/npc/v1/user/auth/biometric-recognition/token")
    fun getBiometricToken(@QueryMap queryMap: Map<String,@JvmSuppressWildcards Any?>):Observable<BaseDataBean<BiometricRecognitionResponse>>

    /**
     * Both path segments are non-null Strings, and both must be supplied to build the path.
     */
    @Delete("/remote/chat/{chatId}/turn/{turnId}")
    fun deleteRemoteTurn(@Path2("chatId") chatId:String,@Path2("turnId") turnId:String):Observable<BaseBean>

    @Post("/chat/auth/msg/recall")
    fun recallMessage(@Body req: RecallReq): Observable<BaseBean>


    /**
     * keyword is nullable, but important and themeVersion are non-null Ints, so a value for them
     * is always passed.
     */
    @Get("/npc/v1/calendar/auth/search")
    fun searchCalendar(
        @Query("keyword") keyword: String?,
        @Query("important") important: Int,
        @Query("themeVersion") themeVersion: Int
    ): Observable<BaseListBean<CalendarInfo>>

    /**
     * This is the only method that declares a MutableMap. A read-only Map does not compile here,
     * because Map is not a subtype of MutableMap.
     */
    @Get("/npc/v1/calendar/auth/detail")
    fun getCalendarDetail(@QueryMap map: MutableMap<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<CalendarInfo>>

    //收藏和取消收藏
    @Post("/npc/v1/calendar/auth/important")
    fun markCalendarImportant(@Body req: CalendarImportantReq): Observable<BaseDataBean<JSONObject>>

    @Get("/npc/v1/app/note/auth/info")
    fun getDorlaDorInfo(@Query("id") id: String): Observable<BaseDataBean<SparkTabBean>>

    @Post("/npc/v2/note/auth/delete/")
    fun deleteNote(@Body req: AppHtmlReq): Observable<BaseDataBean<SaveNoteResp>>


    @Get("/npc/v1/app/digest/auth/detail")
    fun getDigestDetail(@Query("id") id: String): Observable<BaseDataBean<DigestDetailResp>>

    @Get("/npc/v1/app/auth/counts")
    fun getAppCounts(): Observable<BaseDataBean<EFunctionCountsResp>>

    @Get("/npc/v1/app/note/share/auth/find")
    fun queryNoteShareOthers(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<NewNoteShareOthers>>

    @Get("thirdparty/auth/mail/messages/withFirst")
    fun getEmailMessagesWithFirst(@QueryMap options: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<EmailMessagesResp>>

    /**
     * The map values are nullable (Any?), as in getBiometricToken.
     */
    @Post("/npc/v1/file/multipart-upload/auth/application")
    fun applyMultipartUpload(@Body query: Map<String,@JvmSuppressWildcards Any?>):Observable<JSONObjectRespBean>

    @Post("/npc/v1/note/auth/upload")
    fun uploadNote(@Body req: MemoSaveReq): Observable<JSONObjectRespBean>

    @Get("/npc/v1/admin/splash-page/get")
    fun getSplashPages(@Query("type") type: Int): Observable<BaseListBean<AdInfoResp>>

    @Post("/enterprise/file/auth/splash/upload")
    fun uploadSplashFile(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<JSONObjectRespBean>

    @Get("/enterprise/org/auth/encrypt/data")
    fun getEncryptedData(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<JSONObjectRespBean>

    @Get("/npc/v1/chat/auth/group/notice/unread/summary")
    fun getNoticeUnreadSummary(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<NoticeUnReadResp>>

    /**
     * The response data is typed as MentionDoneReq, the same type as the request body.
     */
    @Post("/npc/v1/chat/auth/msg/mark/mention")
    fun markMentionDone(@Body req: MentionDoneReq): Observable<BaseDataBean<MentionDoneReq>>

    @Get("/column/auth/detail")
    fun getColumnDetail(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<AiColumnInfo>>

    @Post("/assistant/auth/topic/result/project/memory/add")
    fun addProjectMemory(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<MemoryAdd>>

    /**
     * The query map itself is nullable here, so callers may pass null instead of an empty map.
     */
    @Get("/npc/v1/chat/auth/group/requests/")
    fun getGroupRequests(@QueryMap query: Map<String, @JvmSuppressWildcards Any>?): Observable<BaseListBean<RequestsGroup>>

    /**
     * isManual is an Int, not a Boolean.
     */
    @Get("/ai/npc/v1/tanka/auth/msg/translate")
    fun translateMessage(@Query("msgId") msgId: String, @Query("targetLanguage") targetLanguage: String, @Query("isManual") isManual: Int): Observable<BaseDataBean<TranslateMsgResp>>

    /**
     * fileTypes is declared as a separate List<Int> query parameter next to the map, not as an
     * entry inside it.
     */
    @Get("enterprise/wiki/auth/wikis")
    fun getWikis(
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>,
        @Query("fileTypes") fileTypes: List<Int>
    ): Observable<BaseDataBean<WikiList>>

    /**
     * appName fills the {appName} segment. The same segment is used by uploadThirdpartyFile,
     * getThirdpartyRoom and markThirdpartyRoomRead, so all four take the app name in the same
     * form.
     */
    @Post("/thirdparty/{appName}/auth/room/tanka-block")
    fun blockInRoom(
        @Path2("appName") appName: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Observable<JSONObjectRespBean>

    @Post("/remote/chat/feedback")
    fun reportRemoteChatFeedback(@Body query: Map<String, @JvmSuppressWildcards Any>): Observable<JSONObjectRespBean>

    @Multipart
    @Post("/thirdparty/{appName}/auth/file/upload")
    fun uploadThirdpartyFile(
        @Path2("appName") appName: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>,
        @Part file: MultipartBody.Part
    ): Observable<JSONObjectRespBean>

    @Get("thirdparty/{appName}/auth/room")
    fun getThirdpartyRoom(
        @Path2("appName") appName: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>
    ): Observable<JSONObjectRespBean>

    @Post("/enterprise/auth/archived/transfer")
    fun transferArchived(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @Post("/thirdparty/{appName}/auth/room/read")
    fun markThirdpartyRoomRead(
        @Path2("appName") appName: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Observable<BaseBean>

    @Post("/npc/v1/chat/auth/vote-vrf/create")
    fun createVote(@Body req: VoteCreateReq): Observable<JSONObjectRespBean>

    /**
     * This is the v2 query path, while vote create, invite-execute and execute-done use v1. The
     * result is a JSON list.
     */
    @Post("/npc/v2/chat/auth/vote-vrf/query/page")
    fun queryVotePage(@Body req: VoteQueryReq): Observable<JSONListRespBean>

    @Post("/npc/v1/chat/auth/vote-vrf/invite-execute")
    fun executeVoteInvite(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @Post("/npc/v1/chat/auth/vote-vrf/execute-done")
    fun finishVoteExecution(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @Post("/npc/v1/chat/auth/msg/files/workbench/classification")
    fun classifyWorkBenchFiles(@Body req: WorkBenchReq): Observable<BaseDataBean<WorkBenchFileResp>>

    @Post("/npc/v1/chat/auth/msg/flag/workbench")
    fun getWorkBenchFlags(@Body req: WorkBenchReq): Observable<BaseDataBean<WorkBenchFlagResp>>

    @Post("/npc/v1/note/auth/workbench/current-chat")
    fun getWorkBenchCurrentChatNotes(@Body req: WorkBenchReq): Observable<BaseDataBean<CurrentChatNotes>>

    /**
     * deleteTrashNotes and clearNoteTrash post the same body type to the same path. This one reads
     * the data as DeleteNoteResp.
     */
    @Post("/npc/v1/app/note/trash/auth/delete")
    fun deleteTrashNotes(@Body req: NoteEmptyTrashBean): Observable<BaseDataBean<DeleteNoteResp>>
    /**
     * This is the same request as deleteTrashNotes, but only the BaseBean outcome is read.
     */
    @Post("/npc/v1/app/note/trash/auth/delete")
    fun clearNoteTrash(@Body req: NoteEmptyTrashBean): Observable<BaseBean>
    @Post("/call/npc/v1/auth/video/switch/handler")
    fun switchVideoHandler(@Body req: CallReq): Observable<BaseBean>

    @Get("/chat/auth/search/recommend/question")
    fun getSearchRecommendQuestions(): Observable<JSONObjectRespBean>

    @Post("/npc/v1/chat/auth/msg/comment/sync")
    fun syncCommentMessages(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<JSONListRespBean>

    @Post("/secret/chat/msg/auth/v1/card/attr/save")
    fun saveCardAttr(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<JSONObjectRespBean>

    @Get("/chat/auth/arena/room/msg/sync")
    fun syncArenaRoomMessages(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<JSONListRespBean>

    @Post("/npc/v1/chat/auth/msg/memory/page")
    fun getMemoryPage(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<JSONListRespBean>

    @Post("/assistant/auth/topic/result/link/done")
    fun markTopicResultLinkDone(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @Post("/assistant/role/auth/achievement")
    fun getRoleAchievement(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<Responsibility>>

    /**
     * This POST has no body and no parameters.
     */
    @Post("/thirdparty/auth/webDigest/oauth/unbind")
    fun unbindWebDigestOAuth(): Observable<BaseBean>

    @Get("/assistant/auth/workspace/overview")
    fun getWorkspaceOverview(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<JSONObjectRespBean>

    @Post("/doc-convert/auth/html2docx")
    fun convertHtmlToDocx(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @Get("/doc-convert/auth/result")
    fun getDocConvertResult2(@QueryMap query: Map<String, @JvmSuppressWildcards Any>):Observable<JSONObjectRespBean>


    @Post("thirdparty/auth/app/disconnect/hint/dismiss")
    fun dismissThirdpartyDisconnectHint(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @Get("/chat/auth/recent/page")
    fun getRecentChatPage(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<JSONListRespBean>

    @Get("/remote/sys/config")
    fun getMiroConfig(): Observable<BaseDataBean<MiroConfigResp>>

    @Post("/remote/user/send-code")
    fun sendMiroCode(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<MiroSendCodeData>>

    @Get("/remote/user/info")
    fun getRemoteUserInfo(): Observable<JSONObjectRespBean>

    /**
     * The data field is a List<MiroProject> directly, not a list or page bean.
     */
    @Get("/remote/project/list")
    fun getMiroProjects(): Observable<BaseDataBean<List<MiroProject>>>

    @Post("/remote/project/reorder")
    fun reorderMiroProjects(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    /**
     * projectId fills the {projectId} path segment of this DELETE, so the request has no body.
     */
    @Delete("/remote/project/del/{projectId}")
    fun deleteMiroProject(@Path2("projectId") projectId: String): Observable<BaseBean>

    @Get("/remote/chat/share/{chatId}")
    fun getRemoteChatShare(@Path2("chatId") chatId: String): Observable<JSONObjectRespBean>

    @Post("/enterprise/flarum/auth/link")
    fun linkFlarum(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<JSONObjectRespBean>

    @Post("/enterprise/org/auth/member/join")
    fun joinEnterprise(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<EnterPriseBean>>

    @Post("/remote/vip/credit-transactions")
    fun getVipCreditTransactions(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<PayChatUsageResp>>

    @Get("/assistant/people/auth/work")
    fun getPeopleWork(): Observable<BaseDataBean<MemoryPeopleResp>>

    @Post("/npc/v1/chat/auth/msg/location/send/my-location")
    fun sendMyLocation(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @Post("/npc/v1/chat/auth/msg/receiver/media/read")
    fun markReceiverMediaRead(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @Get("/npc/v1/user/auth/policy/check")
    fun getPolicyCheck(): Observable<BaseDataBean<PolicyCheckBean>>

    @Get("/enterprise/org/auth/member/invite/cards")
    fun getInviteCards(@QueryMap options: Map<String, @JvmSuppressWildcards Any>): Observable<BaseListBean<EnterPriseBean>>

    @Post("/enterprise/org/auth/member/leave")
    fun leaveEnterpriseMember(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @Post("/enterprise/org/auth/member/batch/del")
    fun batchDeleteEnterpriseMembers(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @Post("/enterprise/org/auth/popup-notifications/dismiss")
    fun dismissPopupNotifications(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @Get("/npc/v1/chat/auth/msg/flag/app/email/sync")
    fun syncEmailFlags(@QueryMap fields: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<EmailFlagSyncResp>>

    @Get("/chat/auth/followup/ai/delete/options")
    fun getFollowupDeleteOptions(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<FlagDeleteOption>>

    /** 快捷提示词 - 删除 */
    @Post("/column/auth/quick-prompt/del")
    fun deleteQuickPrompt(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    /** 快捷提示词 - 排序 */
    @Post("/column/auth/quick-prompt/sort")
    fun sortQuickPrompts(@Body body: QuickPromptSortRequest): Observable<BaseBean>

    @Get("/npc/v1/user/auth/tankaid/conditions")
    fun getUserIdConditions(): Observable<BaseListBean<TankaIdBean>>
}
