package ui

import app.archive.ArchivedMemberData
import com.google.gson.JsonObject
import com.dorridor.npc.api.bean.model.contact.AboutYouGetResponse
import com.dorridor.npc.api.bean.model.emails.EmailContactsResp
import com.dorridor.npc.api.bean.model.emails.EmailMoreHistoryResp
import com.dorridor.npc.api.bean.model.flags.ReassignResponse
import com.dorridor.npc.api.bean.model.memory.MediaFile
import com.dorridor.npc.api.bean.model.memory.MemoryTopicPreviewResponse
import com.dorridor.npc.api.bean.model.memory.SendMsgResp
import com.dorridor.npc.api.bean.model.miro.AiRoomResp
import com.dorridor.npc.api.bean.model.miro.MiroSearchResultResp
import com.dorridor.npc.api.bean.model.msg.MomanFlowCompensationResp
import com.dorridor.npc.api.bean.model.notice.NoticeAddResp
import com.dorridor.npc.api.bean.model.notice.NoticeInfo
import com.dorridor.npc.api.bean.model.pay.StripeCheckoutResp
import com.dorridor.npc.api.bean.model.spark.ApplicationUnlockReq
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.model.vote.VoteCreateReq
import com.dorridor.npc.api.bean.model.vote.VoteUnReadCountResp
import com.dorridor.npc.api.bean.model.wiki.WikiItem
import com.dorridor.npc.api.bean.model.zoom.ZoomSummaryModel
import com.dorridor.npc.api.bean.req.CreateQrCodeReq
import com.dorridor.npc.api.bean.req.FeedBackReq
import com.dorridor.npc.api.bean.req.FriendPieceCopyReq
import com.dorridor.npc.api.bean.req.FriendPieceDetailResp
import com.dorridor.npc.api.bean.req.FriendPieceSaveReq
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.bean.req.RegisterTokenReq
import com.dorridor.npc.api.bean.req.UnHandleItemReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.req.VerifyCodeReq
import com.dorridor.npc.api.bean.req.WorkBenchReq
import com.dorridor.npc.api.bean.resp.AiDisLikeResponse
import com.dorridor.npc.api.bean.resp.CalendarDeleteReq
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.api.bean.resp.TranslateAudioMsgResp
import com.dorridor.npc.api.bean.resp.UnHandleTaskResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.BaseListPageBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.entity.AudioTranslationReq
import com.dorridor.npc.entity.GroupInviteRequestCount
import com.dorridor.npc.entity.MemoryAdd
import com.dorridor.npc.entity.MemoryRole
import com.dorridor.npc.entity.VersionBean
import com.dorridor.npc.entity.VersionReq
import com.dorridor.npc.entity.assistant.AiColumnInfo
import com.dorridor.npc.entity.dashboard.CurrentChatMentions
import com.dorridor.npc.entity.dashboard.WorkBenchBadge
import com.dorridor.npc.entity.dashboard.WorkBenchFileLoadMoreResp
import com.dorridor.npc.entity.dropbox.DropBoxBean
import com.dorridor.npc.entity.note.req.NoteSharePeople
import com.dorridor.npc.entity.pieces.PieceDeleteReq
import com.dorridor.npc.entity.team.TeamOfficialGroupReq
import com.dorridor.npc.voip.module.SwitchReq

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

import io.reactivex.Observable

// Retrofit endpoint declarations, each mapping a server path to a
// request method and its typed result.
interface NpcApiService {

    /**
     * 用户测试记录
     */
    @POST("/assistant/people/auth/about-you")
    fun submitAboutYou(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>




    /**
     * 未读投票 数量
     */
    @GET("/npc/v2/chat/auth/vote-vrf/unread/count")
    fun getUnreadVoteCount(): Observable<BaseDataBean<VoteUnReadCountResp>>









    /**
     * The reply is a list of UnHandleTaskResp, decoded from the order the server returns.
     */
    @POST("/npc/v1/notification/auth/sort")
    fun sortUnHandledNotices(@Body req: UnHandleItemReq): Observable<BaseListBean<UnHandleTaskResp>>

    /**
     * 返回工作台文件列表
     */
    @POST("/npc/v1/chat/auth/msg/files/workbench")
    fun getWorkBenchFiles(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<WorkBenchFileLoadMoreResp>>






    /**
     * Bind phone number to telegram
     */
    @POST("/thirdparty/telegram/auth/connect/phone-number")
    fun bindTelegramPhoneNumber(@Body req: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * 获取用户测试记录
     */
    @POST("/assistant/people/auth/about-you")
    fun getAboutYou(@Body map: Map<String, Any>): Observable<BaseDataBean<AboutYouGetResponse>>






    /**
     * The map is sent as the JSON body, and the result is wrapped in BaseDataBean.
     */
    @POST("/coadjutor/auth/smart-public/stream/compensation")
    fun getMomanFlowCompensation(@Body map: Map<String, Any>): Observable<BaseDataBean<MomanFlowCompensationResp>>


    /**
     * get secret chat card info
     */
    @GET("/secret/chat/msg/auth/v1/card/attr/get")
    fun getSecretCardAttr(@QueryMap req: Map<String, Any>): Observable<JSONObjectRespBean>


    /**
     * 添加小结到 聊啊
     */
    @POST("/npc/v1/friend/auth/attr/piece/copy/")
    fun copyFriendPiece(@Body req: FriendPieceCopyReq): Observable<BaseDataBean<String>>



    /**
     * save contact card
     */
    @POST("/npc/v1/contact/auth/card/save")
    fun saveContactCard(
        @Body map: Map<String, Any>
    ): Observable<JSONObjectRespBean>










    /**
     * receive the phone code in telegram
     */
    @POST("/thirdparty/telegram/auth/connect/phone-code")
    fun requestTelegramPhoneCode(@Body req: Map<String, Any>): Observable<BaseBean>


    /**
     * Each subscription to the returned Observable runs a new HTTP call. Resubscribing or retrying
     * sends the whole batch again.
     */
    @POST("/chat/auth/msg/send/batch")
    fun sendBatchMessages(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>


    /**
     * Map entries become query pairs, and the result is decoded as a BasePageBean of MediaFile.
     */
    @GET("/assistant/auth/topic/result/project/file/page")
    fun getProjectFilePage(@QueryMap map: Map<String, Any>): Observable<BasePageBean<MediaFile>>

    @POST("/npc/v1/chat/auth/msg/vote-user/topic/select")
    fun selectVoteTopic(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/assistant/auth/topic/result/room/read")
    fun markRoomResultRead(@Body map: Map<String, Any>): Observable<BaseBean>



















    /**
     * Query map values are converted with toString() and URL-encoded into the query string. The
     * deletion is driven entirely by URL parameters.
     */
    @GET("/column/auth/task/del")
    fun deleteColumnTask(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<AiColumnInfo>>

    /**
     * 群邀请待处理数量
     */
    @GET("/npc/v1/chat/auth/group/requests/count")
    fun getGroupRequestCount(
        @QueryMap map: Map<String, Any>?
    ): Observable<BaseDataBean<GroupInviteRequestCount>>

    @POST("/assistant/auth/topic/result/project/website/update")
    fun updateProjectWebsite(@Body map: Map<String, Any>): Observable<BaseDataBean<MemoryAdd>>

    @POST("/npc/v1/app/digest/auth/clone")
    fun cloneAppDigest(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/npc/v1/note/auth/merge")
    fun mergeNote(@Body req: Map<String, Any>): Observable<BaseBean>

    @GET
    fun getRawJson(
        @retrofit2.http.Url path: String?,
        @QueryMap params: Map<String, Any>?,
        @HeaderMap headers: Map<String, Any?>?
    ): Observable<JsonObject>

    @POST(" /chat/auth/followup/reassign")
    fun reassignFollowup(@Body map: Map<String, Any>): Observable<BaseDataBean<ReassignResponse>>

    @POST("/npc/v1/chat/auth/msg/live-location/stop")
    fun stopLiveLocation(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * orgId is not nullable, so this query parameter is always present in the URL.
     */
    @GET("/enterprise/org/auth/settings")
    fun getOrgSettings(@Query("orgId") orgId: String): Observable<JSONObjectRespBean>

    @GET("/enterprise/auth/archived/member/info")
    fun getArchivedMemberInfo(@QueryMap req: Map<String, Any>): Observable<BaseDataBean<ArchivedMemberData>>

    /**
     * 删除共享者
     */
    @POST("/npc/v1/app/note/share/auth/remove")
    fun removeNoteSharer(
        @Body noteSharePeople: NoteSharePeople
    ): Observable<BaseBean>

    @GET("/npc/v1/chat/auth/msg/verify/info")
    fun getVerifyInfo(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<JsonObject>>

    @POST("/remote/miro/chat/stop")
    fun stopMiroChat(@Body map: Map<String, Any>?): Observable<BaseBean>

    /**
     * 返回当前工作台提及信息条数
     */
    @POST("/npc/v1/chat/auth/msg/mention/current-chat")
    fun getCurrentChatMentions(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<CurrentChatMentions>>

    @POST("/thirdparty/auth/mail/blocklist/remove")
    fun removeMailBlocklist(@Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/chat/auth/arena/room/msg/page")
    fun getArenaRoomMessages(@QueryMap map: Map<String, Any>): Observable<JSONListRespBean>

    @POST("/npc/v1/chat/auth/msg/transcribe")
    fun transcribeAudioMessage(
        @Body audioTranslationReq: AudioTranslationReq
    ): Observable<BaseDataBean<TranslateAudioMsgResp>>


    /**
     * The trailing slash is part of the path Retrofit sends, so "/dismiss/" and "/dismiss" are
     * different URLs to the server. Keep it when editing.
     */
    @POST("/npc/v1/chat/auth/group/dismiss/")
    fun dismissGroup(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/secret/chat/room/auth/v1/key/complete")
    fun completeSecretKey(@Body req: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * Map entries become query pairs, and the result is decoded as a BasePageBean of
     * ZoomSummaryModel.
     */
    @GET("/assistant/auth/zoom/meeting/summary/page")
    fun getZoomSummaryPage(@QueryMap map: Map<String, Any>): Observable<BasePageBean<ZoomSummaryModel>>

    /**
     * 设置官方群
     */
    @POST("/enterprise/department/auth/set-official-group")
    fun setOfficialGroup(
        @Body teamOfficialGroupReq: TeamOfficialGroupReq
    ): Observable<BaseDataBean<JsonObject>>

    @POST("/npc/v1/app/auth/unlock")
    fun unlockApplication(@Body unlockReq: ApplicationUnlockReq): Observable<BaseBean>

    @GET("/npc/v1/note/auth/org-file")
    fun getOrgFileTab(): Observable<BaseDataBean<SparkTabBean>>

    @GET("/remote/chat/search")
    fun searchMiro(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<MiroSearchResultResp>>

    /**
     * As with deleteColumnTask, the map entries become query pairs on a GET. Nothing is sent in a
     * body.
     */
    @GET("/enterprise/department/auth/del")
    fun deleteDepartment(@QueryMap types: Map<String, Any>): Observable<BaseBean>

    /**
     * The reply is decoded into MemoryRole, the same type getWebsiteLink uses.
     */
    @GET("/assistant/auth/topic/result/project/website/roles")
    fun getMemoryRoles(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<MemoryRole>>

    @POST("/npc/v1/user/auth/app/market/evaluate")
    fun evaluateAppMarket(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/assistant/dropbox/auth/oauth2/token")
    fun requestDropBoxToken(@Body dropBoxBean: DropBoxBean): Observable<BaseBean>

    @POST("/npc/v1/friend/auth/attr/piece/attr/")
    fun saveFriendPiece2(@Body req: FriendPieceSaveReq): Observable<BaseDataBean<String>>

    @POST("/npc/v1/friend/auth/attr/msg/save")
    fun saveFriendMessage(@Body map: Map<String, Any>): Observable<BaseDataBean<FriendPieceDetailResp>>

    /**
     * Like createSecurityKey, this decodes straight into LoginResp. resetPassword wraps its result
     * in BaseDataBean instead.
     */
    @POST("/npc/v1/user/auth/security-key/reset/")
    fun resetSecurityKey(@Body pageReq: UserReq): Observable<LoginResp>

    @POST("/npc/v1/chat/auth/group/notice/read")
    fun markGroupNoticeRead(@Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/assistant/auth/topic/result/tool/overview/v2")
    fun getToolOverview(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<MemoryTopicPreviewResponse>>

    @POST("/npc/v1/app/auth/share/in/app")
    fun shareAppInApp(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * Retrofit URL-encodes appName before putting it into the path. A value containing "/" becomes
     * "%2F" and cannot add path segments.
     */
    @POST("/thirdparty/{appName}/auth/message/annotation")
    fun sendThirdPartyAnnotation(
        @retrofit2.http.Path("appName") appName: String,
        @Body map: Map<String, Any>
    ): Observable<BaseBean>

    /**
     * The reply decodes into the database User entity itself. Field names in the response must
     * match that class.
     */
    @POST("/npc/v1/user/exists")
    fun checkUserExists(@Body userReq: UserReq): Observable<BaseDataBean<com.dorridor.npc.db.User>>

    @GET("/thirdparty/auth/mail/contacts")
    fun getMailContacts(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<EmailContactsResp>>

    /**
     * get invite qrCode
     */
    @POST("/npc/v2/common/auth/qrcode/invite")
    fun createInviteQrCode(@Body createQrCodeReq: CreateQrCodeReq): Observable<BaseDataBean<QrCodeResp>>
    @POST("/npc/v1/calendar/auth/batch/delete")
    fun batchDeleteCalendar(@Body req: CalendarDeleteReq): Observable<BaseDataBean<TaskResp>>

    @POST("/thirdparty/auth/webDigest/oauth/bind")
    fun bindWebDigestOauth(): Observable<JSONObjectRespBean>

    @POST("/remote/vip/boost-checkout")
    fun checkoutBoost(@Body map: Map<String, Any>): Observable<BaseDataBean<StripeCheckoutResp>>

    @POST("/npc/v1/chat/auth/vote-vrf/verify")
    fun verifyVote(@Body req: VoteCreateReq): Observable<JSONObjectRespBean>

    @GET("/remote/chat/recent/list")
    fun getRecentChats(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<AiRoomResp>>

    /**
     * appName fills one encoded path segment, and the map entries become query pairs on the same
     * GET.
     */
    @GET("/assistant/auth/{appName}/rooms/sync")
    fun syncAppRooms(
        @retrofit2.http.Path("appName") appName: String,
        @QueryMap map: Map<String, Any>
    ): Observable<JSONObjectRespBean>

    @POST("/coadjutor/auth/smart-goal/start")
    fun startSmartGoal(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * The trailing slash is sent as written, like the other paths here that end in "/".
     */
    @POST("/npc/v1/piece/auth/delete/")
    fun deletePiece(@Body pieceDeleteReq: PieceDeleteReq): Observable<BaseBean>

    /**
     * Shares the MemoryRole result type with getMemoryRoles, so a change to that class affects
     * both calls.
     */
    @GET("/assistant/auth/topic/result/project/website/link")
    fun getWebsiteLink(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<MemoryRole>>

    @POST("/call/npc/v1/auth/call/switch")
    fun switchCall(@Body switchReq: SwitchReq): Observable<BaseBean>

    @POST("/remote/user/login")
    fun loginMiro(@Body map: Map<String, Any>): Observable<BaseDataBean<MiroLoginResp>>

    @POST("/npc/v1/chat/auth/vote-vrf/chat/info")
    fun getVoteChatInfo(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * Entries in the headers map are added to this request's headers. versionReq is serialized as
     * the JSON body.
     */
    @POST("/version/check")
    fun checkVersion(
        @HeaderMap headers: Map<String, Any?>?,
        @Body versionReq: VersionReq
    ): Observable<BaseDataBean<VersionBean>>

    @POST("/assistant/auth/topic/result/file/submit")
    fun submitFileResult(@Body map: Map<String, Any>): Observable<BaseDataBean<SendMsgResp>>

    @POST("/npc/v1/chat/auth/msg/feedback")
    fun sendMessageFeedback(@Body map: Map<String, Any>): Observable<BaseDataBean<AiDisLikeResponse>>










    @POST("/enterprise/org/auth/member/reject")
    fun rejectOrgMember(@Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/npc/v1/chat/broadcast/auth/replies")
    fun getBroadcastReplies(
        @Query("dataId") broadcastId: String?,
        @Query("dateTime") timestamp: Long?
    ): Observable<JSONListRespBean>

    /**
     * Map entries become query pairs. The reply stays untyped as JSONObjectRespBean.
     */
    @GET("/coadjutor/auth/thinking-chain/compensation")
    fun getThinkingChainCompensation(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/common/verify-code/mobile/voice")
    fun sendVoiceVerifyCode(@Body req: VerifyCodeReq): Observable<BaseBean>

    @POST("/npc/v1/user/auth/feedback")
    fun sendFeedback(@Body feedBackReq: FeedBackReq): Observable<BaseBean>

    @POST("/secret/chat/room/auth/v1/key/handle")
    fun handleSecretKey(@Body req: Map<String, Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/auth/vote-vrf/del")
    fun deleteVote(@Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/assistant/auth/memory/element/conf")
    fun getMemoryElementConf(): Observable<JSONObjectRespBean>

    /**
     * appName is encoded the same way as in sendThirdPartyAnnotation, so it always fills exactly
     * one path segment.
     */
    @POST("/thirdparty/{appName}/auth/file/upload-url")
    fun getUploadUrl(
        @retrofit2.http.Path("appName") appName: String,
        @Body map: Map<String, Any>
    ): Observable<JSONObjectRespBean>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     * Paths that start with "/" replace the base path from the host root. Adding or removing the
     * slash changes which URL is requested.
     */
    @GET("enterprise/wiki/auth/wiki")
    fun getWikiItem(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<WikiItem>>

    @POST("/npc/v1/chat/auth/group/notice/update")
    fun updateGroupNotice(@Body req: NoticeInfo): Observable<BaseDataBean<NoticeAddResp>>

    @POST("/npc/v2/user/auth/reset-password/")
    fun resetPassword(@Body pageReq: UserReq): Observable<BaseDataBean<LoginOrRegistResp>>

    /**
     * A PageReq is sent as the body, and the reply is decoded as a BaseListPageBean of TaskResp.
     * The trailing slash is part of the path.
     */
    @POST("/npc/v1/user/auth/task/page/fragment/")
    fun getTaskPage(@Body pageReq: PageReq): Observable<BaseListPageBean<TaskResp>>

    @POST("/enterprise/org/auth/sort/orgIds")
    fun sortOrgs(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/assistant/auth/topic/result/project/delete")
    fun deleteProject(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * projectId is URL-encoded into the path, and the map is sent as the PUT body.
     */
    @PUT("/remote/project/update/{projectId}")
    fun updateRemoteProject(
        @retrofit2.http.Path("projectId") projectId: String,
        @Body map: Map<String, Any>
    ): Observable<BaseBean>

    @POST("/npc/v1/note/auth/notify")
    fun notifyNote(@Body map: Map<String, Any>): Observable<BaseDataBean<String>>

    @GET("/thirdparty/auth/mail/moreHistory")
    fun getEmailMoreHistory(): Observable<BaseDataBean<EmailMoreHistoryResp>>

    @POST("/npc/v1/notification/push/auth/register/")
    fun registerPushToken(@Body registerReq: RegisterTokenReq): Observable<BaseBean>

    /**
     * This is the POST counterpart of getRawJson. Params go through the converter as the JSON
     * body, and the header map is added to this request only.
     */
    @POST
    fun postRawJson(
        @retrofit2.http.Url path: String?,
        @Body params: Map<String, Any>?,
        @HeaderMap headers: Map<String, Any?>?
    ): Observable<JsonObject>

    @GET("/enterprise/org/auth/orgs")
    fun getOrgs(): Observable<JSONObjectRespBean>

    /**
     * chatId is URL-encoded into the path, and the map is sent as the PUT body.
     */
    @PUT("/remote/chat/rename/{chatId}")
    fun renameRemoteChat(
        @retrofit2.http.Path("chatId") chatId: String,
        @Body map: Map<String, Any>
    ): Observable<BaseBean>

    @POST("/npc/v1/app/auth/workbench/badge")
    fun getWorkBenchBadge(@Body req: WorkBenchReq): Observable<BaseDataBean<WorkBenchBadge>>

    @GET("/assistant/auth/on-boarding/report")
    fun getOnBoardingReport(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/enterprise/department/auth/save")
    fun saveDepartment(@Body map: Map<String, Any>): Observable<BaseDataBean<JsonObject>>

    @POST("/npc/v1/chat/auth/msg/receipt/sync")
    fun syncMessageReceipts(@Body map: Map<String, Any>): Observable<JSONListRespBean>

    @POST("/remote/file/upload/presigned")
    fun getPresignedUploadUrl(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * The request body is a UserReq, and the reply is decoded straight into LoginResp without a
     * BaseDataBean wrapper. Parsing relies only on LoginResp's own fields.
     */
    @POST("/npc/v1/user/auth/security-key/create/")
    fun createSecurityKey(@Body pageReq: UserReq): Observable<LoginResp>

    @POST("/npc/v1/chat/auth/group/managers/add")
    fun addGroupManagers(@Body findReq: GroupReq): Observable<BaseBean>

    /**
     * 团队信息
     */
    @GET("/enterprise/auth/official-group/info")
    fun getOfficialGroupInfo(): Observable<BaseDataBean<GroupResp>>

}
