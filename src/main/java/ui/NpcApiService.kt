/*
 * Declares the Retrofit contract for the app's HTTP calls: each method pairs an HTTP verb and a
 * path with parameters that Retrofit turns into query pairs, path segments, headers, multipart
 * parts or a serialized body, and with a return type that decides how the reply is delivered.
 * Apart from the two @Streaming chat methods, which return a Call, the methods return an RxJava
 * Observable that starts the request when subscribed and emits one parsed reply. The interface
 * holds no state; Retrofit.create builds the implementation, and that instance's base URL and
 * converters apply to every call. Methods taking @Url skip the fixed path and send the request to
 * an address the caller supplies.
 */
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
import com.dorridor.npc.api.bean.req.AppHtmlSaveResp
import com.dorridor.npc.api.bean.req.CreateQrCodeReq
import com.dorridor.npc.api.bean.req.DashBoardReq
import com.dorridor.npc.api.bean.req.DtoReq
import com.dorridor.npc.api.bean.req.FriendCrmCResp
import com.dorridor.npc.api.bean.req.MemoTagReqList
import com.dorridor.npc.api.bean.req.OnlineTimeLastSeenReq
import com.dorridor.npc.api.bean.req.UserInfoPrivacyReq
import com.dorridor.npc.api.bean.req.VerifyCodeReq
import com.dorridor.npc.api.bean.resp.BaseStatusResp
import com.dorridor.npc.api.bean.resp.CalendarSaveReq
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.bean.resp.PromptsResp
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.api.bean.resp.SuccessBean
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.base.BaseDataListBean
import com.dorridor.npc.base.BaseListPageBean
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
import retrofit2.http.PartMap
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Response
import app.archive.ArchivedMemberData
import com.dorridor.npc.api.bean.model.contact.AboutYouGetResponse
import com.dorridor.npc.api.bean.model.emails.EmailContactsResp
import com.dorridor.npc.api.bean.model.emails.EmailMoreHistoryResp
import com.dorridor.npc.api.bean.model.flags.ReassignResponse
import com.dorridor.npc.api.bean.model.memory.MediaFile
import com.dorridor.npc.api.bean.model.memory.MemoryTopicPreviewResponse
import com.dorridor.npc.api.bean.model.miro.AiRoomResp
import com.dorridor.npc.api.bean.model.miro.MiroSearchResultResp
import com.dorridor.npc.api.bean.model.pay.StripeCheckoutResp
import com.dorridor.npc.api.bean.model.spark.ApplicationUnlockReq
import com.dorridor.npc.api.bean.model.vote.VoteCreateReq
import com.dorridor.npc.api.bean.model.vote.VoteUnReadCountResp
import com.dorridor.npc.api.bean.model.wiki.WikiItem
import com.dorridor.npc.api.bean.model.zoom.ZoomSummaryModel
import com.dorridor.npc.api.bean.req.FeedBackReq
import com.dorridor.npc.api.bean.req.FriendPieceCopyReq
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.bean.req.RegisterTokenReq
import com.dorridor.npc.api.bean.req.UnHandleItemReq
import com.dorridor.npc.api.bean.resp.AiDisLikeResponse
import com.dorridor.npc.api.bean.resp.CalendarDeleteReq
import com.dorridor.npc.api.bean.resp.TranslateAudioMsgResp
import com.dorridor.npc.api.bean.resp.UnHandleTaskResp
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
import com.dorridor.npc.entity.pieces.PieceDeleteReq
import com.dorridor.npc.entity.team.TeamOfficialGroupReq
import com.dorridor.npc.voip.module.SwitchReq
import retrofit2.http.PUT
import com.dorridor.npc.api.bean.model.ai.AiAssistantAddMemoryRequest
import com.dorridor.npc.api.bean.model.ai.AiAssistantAvatar
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.bean.model.emails.AddressesBlockSets
import com.dorridor.npc.api.bean.model.memory.CoMemoryAddMemory
import com.dorridor.npc.api.bean.model.miro.MiroShareResp
import com.dorridor.npc.api.bean.model.miro.TipOptionResp
import com.dorridor.npc.api.bean.model.notice.NoticeDeleteReq
import com.dorridor.npc.api.bean.model.pay.PayCreditsLog
import com.dorridor.npc.api.bean.model.pay.PayPrePurchaseResp
import com.dorridor.npc.api.bean.model.spark.ReminderIdReq
import com.dorridor.npc.api.bean.model.spark.SparkQuickCreate
import com.dorridor.npc.api.bean.model.thirdparty.ThirdPartyRoomMemberResponse
import com.dorridor.npc.api.bean.req.AppPreview
import com.dorridor.npc.api.bean.req.AppPreviewReq
import com.dorridor.npc.api.bean.req.BindReq
import com.dorridor.npc.api.bean.req.CommonConfigReq
import com.dorridor.npc.api.bean.req.ContactARequest
import com.dorridor.npc.api.bean.req.ForwardReq
import com.dorridor.npc.api.bean.req.FriendCrmDeleteReq
import com.dorridor.npc.api.bean.req.SessionSetReq
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.api.bean.resp.GlobalSearchResp
import com.dorridor.npc.api.bean.resp.MiroResetTokenResp
import com.dorridor.npc.api.bean.resp.PostSwitchResp
import com.dorridor.npc.api.bean.resp.WebDigestDetail
import com.dorridor.npc.db.GroupMembersResp
import com.dorridor.npc.entity.ChatShortCutRes
import com.dorridor.npc.entity.TipsCountData
import com.dorridor.npc.entity.VideoAudioGroupInfo
import com.dorridor.npc.entity.assistant.Portrait
import com.dorridor.npc.entity.dashboard.WorkBenchMentionResp
import com.dorridor.npc.entity.dropbox.DropBoxStatus
import com.dorridor.npc.entity.user.HeaderGif
import retrofit2.http.DELETE
import java.util.LinkedHashMap
import com.dorridor.npc.api.bean.model.emails.EmailDomainAndAdress
import com.dorridor.npc.api.bean.model.memory.OutputRoom
import com.dorridor.npc.api.bean.model.memory.OutputTemplate
import com.dorridor.npc.api.bean.model.memory.QuickPromptsResponse
import com.dorridor.npc.api.bean.model.miro.TipPrompt
import com.dorridor.npc.api.bean.model.msg.TitaSso
import com.dorridor.npc.api.bean.model.pay.PayPlansResp
import com.dorridor.npc.api.bean.model.pay.PayVipInfo
import com.dorridor.npc.api.bean.model.spark.ShareAppPreView
import com.dorridor.npc.api.bean.model.spark.SparkSaveReq
import com.dorridor.npc.api.bean.model.vote.VoteTabCountResp
import com.dorridor.npc.api.bean.model.vote.VoteVerResp
import com.dorridor.npc.api.bean.req.AddUserReq
import com.dorridor.npc.api.bean.req.ContactConfigRequest
import com.dorridor.npc.api.bean.req.FriendPiecesResp
import com.dorridor.npc.api.bean.req.GroupMemberSetReq
import com.dorridor.npc.api.bean.req.GroupSetReq
import com.dorridor.npc.api.bean.req.HandlerReq
import com.dorridor.npc.api.bean.req.KeepReq
import com.dorridor.npc.api.bean.req.MarkUnreadReq
import com.dorridor.npc.api.bean.req.PreVerificationReq
import com.dorridor.npc.api.bean.req.PreVerificationResp
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.api.bean.req.UserInfoReq
import com.dorridor.npc.api.bean.resp.AiAssistantInterestsResp
import com.dorridor.npc.api.bean.resp.AiRegenerateRequest
import com.dorridor.npc.api.bean.resp.CalendarDetail
import com.dorridor.npc.api.bean.resp.CalendarResp
import com.dorridor.npc.api.bean.resp.FriendsResp
import com.dorridor.npc.api.bean.resp.MiroGithubAuthorizeResp
import com.dorridor.npc.api.bean.resp.NextResp
import com.dorridor.npc.base.JSONItemsRespBean
import com.dorridor.npc.base.MemoryChatPageBean
import com.dorridor.npc.entity.CapthaDataBean
import com.dorridor.npc.entity.FriendsCommonGroup
import com.dorridor.npc.entity.TextToSparkForwardBean
import com.dorridor.npc.entity.TranslateSaveReq
import com.dorridor.npc.entity.assistant.RoleSuggestion
import com.dorridor.npc.entity.note.req.NoteBean
import com.dorridor.npc.entity.note.resp.NoteSaveGroupResp
import com.dorridor.npc.entity.referral.ReferralDataResp
import com.dorridor.npc.entity.websocket.MsgReq
import com.dorridor.npc.ui.miro.think.entity.TopicsListData
import com.dorridor.npc.api.bean.model.JoinCommunityTeamModel
import com.dorridor.npc.api.bean.model.common.CommonModels
import com.dorridor.npc.api.bean.model.emails.EmailFlagSyncResp
import com.dorridor.npc.api.bean.model.memory.MemoryPeopleResp
import com.dorridor.npc.api.bean.model.memory.QuickPromptSortRequest
import com.dorridor.npc.api.bean.model.miro.MiroConfigResp
import com.dorridor.npc.api.bean.model.miro.MiroProject
import com.dorridor.npc.api.bean.model.notice.NoticeUnReadResp
import com.dorridor.npc.api.bean.model.pay.PayChatUsageResp
import com.dorridor.npc.api.bean.model.spark.MemoSaveReq
import com.dorridor.npc.api.bean.model.vote.VoteQueryReq
import com.dorridor.npc.api.bean.model.wiki.WikiList
import com.dorridor.npc.api.bean.req.AppHtmlReq
import com.dorridor.npc.api.bean.req.CheckPassWordReq
import com.dorridor.npc.api.bean.req.MentionDoneReq
import com.dorridor.npc.api.bean.req.NewNoteShareOthers
import com.dorridor.npc.api.bean.req.ReportReq
import com.dorridor.npc.api.bean.req.TaskReq
import com.dorridor.npc.api.bean.resp.AdInfoResp
import com.dorridor.npc.api.bean.resp.BiometricRecognitionResponse
import com.dorridor.npc.api.bean.resp.CalendarImportantReq
import com.dorridor.npc.api.bean.resp.DeleteNoteResp
import com.dorridor.npc.api.bean.resp.DigestDetailResp
import com.dorridor.npc.api.bean.resp.EFunctionCountsResp
import com.dorridor.npc.api.bean.resp.MiroSendCodeData
import com.dorridor.npc.api.bean.resp.SaveNoteResp
import com.dorridor.npc.api.bean.resp.TankaIdBean
import com.dorridor.npc.api.bean.resp.TranslateMsgResp
import com.dorridor.npc.entity.FlagDeleteOption
import com.dorridor.npc.entity.PolicyCheckBean
import com.dorridor.npc.entity.RequestsGroup
import com.dorridor.npc.entity.dashboard.CurrentChatNotes
import com.dorridor.npc.entity.dashboard.WorkBenchFileResp
import com.dorridor.npc.entity.dashboard.WorkBenchFlagResp
import com.dorridor.npc.api.bean.model.ai.AiColumnListResponse
import com.dorridor.npc.api.bean.model.contact.AttrPiecePhoneReq
import com.dorridor.npc.api.bean.model.contact.ContactPiecePhone
import com.dorridor.npc.api.bean.model.emails.EmailBlocksResp
import com.dorridor.npc.api.bean.model.memory.MemoryBusinessTopicPreviewResponse
import com.dorridor.npc.api.bean.model.miro.MiroDownloadFileResp
import com.dorridor.npc.api.bean.model.miro.MiroUploadConfirmResp
import com.dorridor.npc.api.bean.model.pay.PayOrderHistoryResp
import com.dorridor.npc.api.bean.model.spark.SparkTagDetail
import com.dorridor.npc.api.bean.model.wiki.WikiLastResp
import com.dorridor.npc.api.bean.req.ApplyPay
import com.dorridor.npc.api.bean.req.SaveTankasReq
import com.dorridor.npc.api.bean.req.UserAccountDeleteReq
import com.dorridor.npc.api.bean.resp.WebDigestLabelResp
import com.dorridor.npc.db.output.DBMemoryProject
import com.dorridor.npc.entity.InviteFriendBean
import com.dorridor.npc.entity.InviteFriendBeanRes
import com.dorridor.npc.entity.PreviewUrlBean
import com.dorridor.npc.entity.assistant.RoleMission
import com.dorridor.npc.entity.note.req.NoteAddToShareBean
import com.dorridor.npc.entity.onboard.OnboardTaskInfo
import com.dorridor.npc.voip.module.CallUserInfo
import com.dorridor.npc.voip.module.ReportCallReq
import com.dorridor.npc.api.bean.model.ai.AiMeSettingsResponse
import com.dorridor.npc.api.bean.model.ai.ArenaRoomsResp
import com.dorridor.npc.api.bean.model.flags.FollowUpsFlagStyleCountResp
import com.dorridor.npc.api.bean.model.miro.MiroProjectBatchRoom
import com.dorridor.npc.api.bean.model.miro.TranscribeResp
import com.dorridor.npc.api.bean.model.vote.VotePageCount
import com.dorridor.npc.api.bean.req.GeneralFeedbackReq
import com.dorridor.npc.api.bean.req.TaskExitReq
import com.dorridor.npc.api.bean.req.ThreadReq
import com.dorridor.npc.api.bean.req.WorkBenchSetManagementTagReq
import com.dorridor.npc.api.bean.resp.ParseQrCodeResp
import com.dorridor.npc.api.bean.resp.PollSummary
import com.dorridor.npc.api.bean.resp.PromptsManagementResp
import com.dorridor.npc.api.bean.resp.ThreadResp
import com.dorridor.npc.api.bean.resp.WegDigestResp
import com.dorridor.npc.base.MemoryPageBean
import com.dorridor.npc.entity.SmartReplyGuideReq
import com.dorridor.npc.entity.column.ColumnMemoryData
import com.dorridor.npc.entity.dashboard.DocumentFiles
import com.dorridor.npc.entity.dashboard.WorkBenchDigestResp
import com.dorridor.npc.entity.enterprise.EnterpriseReNewInviteCode
import com.dorridor.npc.entity.mindthread.ConnectedApps
import com.dorridor.npc.ui.miro.think.entity.TopicCategory
import app.archive.PendingInvitationData

/**
 * Applied to the whole interface, this stops Kotlin from writing "? extends" wildcards into the
 * Java signatures of parameters such as Map<String, Any>. Retrofit reads those signatures by
 * reflection and refuses parameter types that contain a wildcard. The same annotation repeated on
 * single parameters further down has the same effect as this one.
 */
@JvmSuppressWildcards
interface NpcApiService {
    /**
     * commandS is sent as a request header named command, next to the ForwardBean body. shareApp
     * posts to the same path with a Map body and no such header. shareReminder posts a ForwardBean
     * of the same type to the reminder share path and reads only the BaseBean envelope.
     */
    @POST("/npc/v1/app/auth/share/")
    fun share(@Header("command") commandS: String, @Body bean: ForwardBean): Observable<BaseListBean<Message>>


    /**
     * When dataId is null, Retrofit leaves the dataId pair out of the URL rather than sending it
     * with an empty value, so the request goes to the bare path.
     */
    @GET("/npc/v1/chat/broadcast/auth/info")
    fun getBroadcastInfo(@Query("dataId") dataId: String?): Observable<JSONObjectRespBean>

    @GET("/npc/v1/chat/auth/group/org-info")
    fun getGroupOrgInfo(@Query("id") dataId: String): Observable<BaseDataBean<GroupOrgResp>>

    /**
     * Retrofit adds each map entry as a query pair and turns the value into a string with
     * toString. For example, an entry "page" to 2 becomes page=2. The order of the pairs follows
     * the map's iteration order.
     */
    @GET("/enterprise/org/invite/info")
    fun getTeamInviteInfo(@QueryMap req: Map<String, Any>): Observable<BaseDataBean<TeamInviteInfo>>

    @GET("/npc/v1/chat/auth/msg/memory/rooms")
    fun msgMemorysRoom(): Observable<BaseListBean<MsgMemoryRooms>>

    @GET("/npc/v1/note/auth/labels")
    fun getNoteLabels(@QueryMap req: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET("/note/auth/pad/history/info")
    fun getPadHistoryInfo(@QueryMap req: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @GET("/merchant/auth/plan/user/credits")
    fun getPlanCredits(): Observable<JSONObjectRespBean>

    @GET("/ai/npc/v1/tanka/auth/msg/reply/suggest")
    fun getReplySuggest(@Query("msgId") dataId: String): Observable<BaseDataBean<List<String>>>

    /**
     * The request type named PromptsAiCompletionResp is sent here as the body to the message-limit
     * path, and the reply is parsed as AskAiTextCountBean. submitAiCompletion sends the same type
     * to the completion path and reads only a BaseBean.
     */
    @POST("/ai/npc/v1/completion/auth/message/limit")
    fun getPrompt(@Body prompt: PromptsAiCompletionResp): Observable<BaseDataBean<AskAiTextCountBean>>

    @Multipart
    @POST("/remote/general-feedback/upload-image")
    fun uploadFeedbackImage(@Part file: MultipartBody.Part): Observable<BaseDataBean<FeedbackUploadResp>>

    @GET("/assistant/auth/memory/element/preview")
    fun getMemoryElementList(@QueryMap req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<MemoryResponse>>

    @POST("/assistant/auth/v1/user/init-assistant")
    fun initAssistant(@Body req: AiAssistantInitRequest): Observable<JSONObjectRespBean>

    @POST("/assistant/auth/v1/user/edit")
    fun editAssistant(@Body req: AiAssistantEditRequest): Observable<JSONObjectRespBean>

    /**助手删除用户画像**/
    @POST("/assistant/role/auth/portrait/delete")
    fun deletePortrait(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * The key type allows null, but Retrofit throws IllegalArgumentException for a null key as
     * well as for a null value when it builds the query. Every entry must be non-null at the
     * moment the Observable is subscribed.
     */
    @GET("/assistant/auth/questions/recommend")
    fun getRecommendedQuestions(@QueryMap map: Map<String?, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<OutputRecommendWrapper?>>

    /**
     * call, callAgora and joinAgoraCall all send the same CallReq body. This one goes to the
     * invite path and reads a list of strings. The other two go to the launch and join paths and
     * read a CallResp.
     */
    @POST("/call/npc/v1/auth/invite")
    fun call(@Body callReq: CallReq): Observable<BaseDataBean<List<String>>>
    @POST("/call/npc/v1/auth/agora/launch")
    fun callAgora(@Body callReq: CallReq): Observable<BaseDataBean<CallResp>>

    /**
     * Even though the header map is declared nullable, Retrofit throws when it receives null, so a
     * request with no extra headers needs an empty map. Each entry becomes a header whose value is
     * the entry's toString. Header entries and query entries are applied independently of each
     * other.
     */
    @GET("/npc/v1/module/auth/data/summary")
    fun getCommonMemoryModule(@HeaderMap headers: Map<String, Any>?, @QueryMap values: Map<String, Any>): Observable<BaseDataBean<MemoryModuleCardResponse>>

    /**
     * The list items are typed Any, so the converter decides their runtime type, and callers have
     * to inspect or cast each item before reading fields.
     */
    @GET("/npc/v1/reminder/auth/date")
    fun reminderAuthDate(@QueryMap values: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseListBean<Any>>

    @POST("/npc/v1/calendar/auth/items/upload")
    fun uploadCalendarItems(@Body req: CalendarUploadRequest): Observable<BaseDataBean<CalendarUploadResponse>>

    /**
     * Unlike uploadCalendarItems, which sends a typed CalendarUploadRequest to the upload path,
     * this call sends a loose map to the pre-upload path and reads a CalendarProUploadResponse.
     */
    @POST("/npc/v1/calendar/auth/items/pre-upload")
    fun preUploadCalendarItems(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<CalendarProUploadResponse>>

    @POST("/remote/user/passwordless/send-code")
    fun sendPasswordlessCode(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/user/social-login/apple")
    fun appleLogin(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<MiroLoginResp>>

    // 获取邮件聊天页详情
    @GET("/thirdparty/auth/mail/message/chat")
    fun getEmailMessageChat(@Query("id") id: String): Observable<BaseDataBean<EmailModel>>

    /**
     * The POST here sends a body and reads only the BaseBean envelope. getEmailMoreHistory sends a
     * GET to the same path with no parameters and parses a typed EmailMoreHistoryResp.
     */
    @POST("/thirdparty/auth/mail/moreHistory")
    fun getMoreHistory(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @POST("/secret/chat/room/auth/v1/create")
    fun createSecretChatRoom(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<JSONObjectRespBean>

    @GET("/npc/v1/chat/auth/vote-vrf/room/page")
    fun getVotedVrfRoomList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean>

    @GET("/thirdparty/auth/mail/messages/web")
    fun getEmailListWeb(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<EmailMessagesResp>>


    /**
     * Before it replaces {appName}, appName is percent-encoded as a single path segment. A value
     * such as "a/b" becomes "a%2Fb", so it can never add another level to the path.
     */
    @GET("/thirdparty/{appName}/auth/room/blocks")
    fun getRoomsOrBlocks(@Path("appName") path: String): Observable<JSONListRespBean>


    /**
     * This is a POST with a map body. getQuickPrompts sends a GET to the same path with a single
     * columnId query and parses a typed QuickPromptsResponse instead of the loose JSON bean.
     */
    @POST("/column/auth/quick-prompt")
    fun getColumnQuickPrompt(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @GET
    fun getAiData(@Url path: String?, @QueryMap map: Map<String, @JvmSuppressWildcards Any?>?): Observable<JsonObject>

    @GET("/npc/v1/app/note/book/auth/notebooks")
    fun getNoteBookCategroy(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<NoteGroupListResp>>

    /**
     * Without a leading slash, this path is resolved relative to the base URL's path, not its host
     * root. Retrofit repeats the fileTypes key once for each list element and skips null elements.
     * For example, [1, null, 3] gives fileTypes=1&fileTypes=3, and a null list sends no fileTypes
     * at all.
     */
    @GET("enterprise/wiki/auth/labels")
    fun getWikiLabels(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>, @Query("fileTypes") fileTypes: List<Int?>?): Observable<JSONObjectRespBean>

    @GET("/npc/v2/note/auth/shared-with-me")
    fun getSharedAppNotes(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseListBean<SparkTabBean>>

    /** 获取第三方模型列表**/
    @GET("/assistant/auth/{appName}/models")
    fun getOtherPlatformAiModelList(@Path("appName") path: String): Observable<BaseDataBean<List<ThirdAiModel>>>

    @GET("/assistant/auth/topic/result/detail")
    fun getTopicDetail(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/assistant/auth/topic/result/md/upload")
    fun uploadTopicResult(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * The same AiColumnTaskInfo type serves as both the request body and the data of the reply, so
     * callers can take ids filled in by the server from the returned copy.
     */
    @POST("/column/auth/task/save")
    fun aiColumnSave(@Body aiColumnBean: AiColumnTaskInfo): Observable<BaseDataBean<AiColumnTaskInfo>>

    @POST("/note/auth/correction/replace")
    fun correctionReplace(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**应用聊天室内--申请列表 */
    @POST("/npc/v1/app/auth/accept")
    fun getChatAcceptList(@Body acceptReq: AcceptReq): Observable<BaseDataBean<AcceptResp>>


    /***聊天历史--摘要*/
    @POST("/npc/v1/chat/auth/chat-history-topic/rich-text")
    fun getMemmoResouce(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    /***转换ppt*/
    @POST("/doc-convert/auth/html2pptx")
    fun html2pptx(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /***转换html*/
    @POST("/doc-convert/auth/html2pdf")
    fun html2pdf(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @GET("/npc/v1/note/auth/page")
    fun getNoteList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<SparkHomeBean>>

    /**
     * Despite the bare name, this sends the map to the follow-up add path and parses a
     * FollowUpsAddResp.
     */
    @POST("/chat/auth/followup/add")
    fun add(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<FollowUpsAddResp>>

    @POST("/coadjutor/auth/smart-public/stream/compensation")
    fun getMomanFlowCompensation(@Body map: Map<String, Any>): Observable<BaseDataBean<MomanFlowCompensationResp>>

    /**
     * RxJava 2 Observables never emit null, so the nullable type argument only changes how Kotlin
     * types the emitted item. A failed or empty reply arrives through onError, not as a null item.
     */
    @POST("/coadjutor/auth/smart-public/draft/sync")
    fun publicDraftSync(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean?>

    /*** ai翻译*/
    @POST("/npc/v1/note/auth/translate/html")
    fun translateHtml(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<SparkTabBean>>

    /*** 获取设置新手引导信息*/
    @GET("/coadjutor/auth/onboarding/guide/welcome-info")
    fun getWelcomeGuideInfo(): Observable<JSONObjectRespBean>

    @GET("/npc/v1/user/task/auth/app/shares")
    fun getAppShares(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseListBean<AppShareOthers>>

    /**
     * The map is sent as query pairs to the schema validate path, and the reply is parsed as
     * SchemaRedirectResp.
     */
    @GET("/npc/v1/common/auth/schema/validate")
    fun miroLog(@QueryMap req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<SchemaRedirectResp>>

    /*** 与AI手动沟通内容保存*/
    @POST("/assistant/auth/workspace/message/send")
    fun syncMessage(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<SendMsgResp>>

    /*** 与AI--手动沟通重新发送接口*/
    @POST("/assistant/auth/workspace/message/retry")
    fun retry(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/coadjutor/auth/smart-third-party/start")
    fun startSmartThirdParty(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * With a nullable outer type argument, Kotlin callers have to null-check the emitted
     * BaseDataBean and then its WebsiteInfo, even though RxJava 2 itself emits only non-null
     * items.
     */
    @GET("/assistant/auth/topic/result/project/website/get")
    fun getProWebsite(@QueryMap map: Map<String?, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<WebsiteInfo?>?>


    @GET("/assistant/auth/topic/result/project/memory/info")
    fun getProMemoryInfo(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<MemoryPageResponse>>

    @GET("/assistant/people/auth/growth/suggestions/list")
    fun getPeopleSuggestions(@QueryMap map: Map<String?, @JvmSuppressWildcards Any?>): Observable<BasePageBean<GrowthSuggestionData?>?>

    /**
     * This is a POST whose reply is only the BaseBean envelope; no Boolean comes back. Whether the
     * operation succeeded has to be read from that envelope.
     */
    @POST("/assistant/auth/column/memory/operation")
    fun isSaveMemory(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /*** 聊天室复盘*/
    @POST("/chat/auth/arena/room/summary/to/memo")
    fun recordSummary(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    /*** meiro续写*/
    @POST("/remote/miro/stream/continue")
    @Streaming
    fun miroAIStreamContinue(@Body map: Map<String, Any>? = emptyMap(), @Header("x-t-return-traceId") xTReturnTraceId: Boolean = false): Call<ResponseBody>

    /** 获取企业邀请码**/
    @GET("/enterprise/org/auth/invite-code/get")
    fun getInviteCode(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<EnterpriseInviteCode>>

    /** 查询个人订阅**/
    @GET("/payment/user/subscription/detail")
    fun getUserPaySubscription2(): Observable<BaseDataBean<PaymentSubscribeInfo?>?>

    @POST("/coadjutor/auth/smart-reply/auto-completion")
    fun completion(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/enterprise/org/auth/member/invite")
    fun inviteEnterpriseMember(@Body member: EnterpriseInviteMember): Observable<BaseBean>

    @POST("/npc/v1/user/auth/logout/")
    fun logout(@Header("Content-Type") contentType: String = "application/json"): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/group/quit/")
    fun quitGroup(@Body groupReq: GroupReq): Observable<BaseBean>

    /**
     * Here the header sits next to a real body, so its value overrides the media type the
     * converter would otherwise give the serialized map.
     */
    @POST("/npc/v1/calendar/auth/device/unbind")
    fun unbindSystemCalendar(@Body req: Map<String, Any>, @Header("Content-Type") contentType: String = "application/json"): Observable<BaseBean>

    @POST("/npc/v1/index/auth/his/page/detail")
    fun getHisPageDetail(@Body map: Map<String, Any>): Observable<JSONListRespBean>

    @GET("/npc/v1/app/auth/workbench/management")
    fun getWorkBenchManagement(): Observable<BaseListBean<WorkBenchDataTopApp>>

    /**
     * The data is a map from string keys to raw Gson arrays, so each value has to be read element
     * by element. No type conversion is done beyond JsonArray.
     */
    @GET("/call/npc/v1/auth/find/calling")
    fun findCalling(): Observable<BaseDataBean<MutableMap<String, JsonArray>>>

    @POST("/npc/v1/device/auth/delete")
    fun deleteDevice(@Body deviceReq: DeviceReq): Observable<BaseBean>

    /**
     * refreshTokenV1 sends the same UserReq to the v1 path and reads a LoginResp. This version
     * reads LoginOrRegistResp wrapped in a BaseDataBean.
     */
    @POST("/npc/v2/user/refresh-token")
    fun refreshToken(@Body refreshReq: UserReq): Observable<BaseDataBean<LoginOrRegistResp>>

    @POST("/npc/v1/app/note/trash/auth/restore")
    fun restoreNoteTrash(@Body noteEmptyTrashBean: NoteEmptyTrashBean): Observable<BaseBean>

    @POST("/enterprise/org/auth/abouts")
    fun updateAbouts(@Body aboutsReq: AboutsResp): Observable<BaseBean>

    /**
     * removeNoteSharer sends the same NoteSharePeople body to a different path, the share remove
     * path, instead of users/remove.
     */
    @POST("/npc/v1/app/note/share/auth/users/remove")
    fun removeNoteShareUsers(@Body noteSharePeople: NoteSharePeople): Observable<BaseBean>

    /**
     * The body is a map from keys to string lists, serialized as a JSON object whose values are
     * arrays.
     */
    @POST("/enterprise/org/auth/member/team/batch/update")
    fun batchUpdateMemberTeams(@Body types: Map<String, List<String>>): Observable<BaseBean>

    @POST("/note/auth/message/memo/send")
    fun sendMessageMemo(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    /**
     * saveFriendPieceAttr sends the same FriendPieceSaveReq to the piece attr path and gets only a
     * string back. This call returns the full FriendPieceDetailResp.
     */
    @POST("/npc/v1/friend/auth/attr/piece/save/")
    fun saveFriendPiece(@Body req: FriendPieceSaveReq): Observable<BaseDataBean<FriendPieceDetailResp>>

    @POST("/npc/v1/chat/auth/msg/flag/workbench/current-chat")
    fun getCurrentChatFlags(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<CurrentChatFlags?>?>

    /**
     * getUser sends the same userId key to the user get path. Both parse a nullable User inside a
     * nullable BaseDataBean.
     */
    @GET("/npc/v1/contact/auth/get/")
    fun getContact(@Query("userId") userId: String): Observable<BaseDataBean<User?>?>

    @POST("/npc/v1/user/auth/pwd")
    fun submitPassword(@Body userReq: UserReq): Observable<LoginResp>

    @GET("/npc/v1/piece/auth/apps")
    fun getPieceApps(@QueryMap types: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseListBean<PieceMoreInfo>>

    /**
     * The parameter is non-null. An empty string is still sent, as groupName= with an empty value,
     * rather than being left out.
     */
    @GET("/npc/v1/chat/auth/group/mine/")
    fun getMyGroups(@Query("groupName") groupName: String): Observable<BaseListBean<GroupResp>>

    // Note list
    @GET("/npc/v2/note/auth/notes")
    fun listNotes(@QueryMap req: Map<String, Any>): Observable<BaseListBean<Message>>

    @GET("/call/npc/v1/auth/room/status/get")
    fun getRoomStatus(@Query("sessionId") sessionId: String): Observable<BaseDataBean<SuccessBean>>

    // Chat tip
    @POST("/remote/chat/tip")
    fun postChatTip(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    @POST("/enterprise/auth/employee/add")
    fun addEmployee(@Body teamAddMembersReq: TeamAddMembersReq): Observable<BaseBean>

    @POST("/npc/v1/user/auth/privacy/save")
    fun saveUserPrivacy(@Body userInfo: UserInfoPrivacyReq): Observable<BaseBean>

    /**
     * Retrofit adds each non-null element of the list as a part and skips null elements. Each
     * entry of the map becomes a form part named after its key, with the value converted by the
     * converter. Since a multipart body needs at least one part, an empty list together with an
     * empty map makes the request fail before it is sent.
     */
    @Multipart
    @POST("/thirdparty/auth/mail/reply")
    fun replyMail(@Part file: List<MultipartBody.Part?>, @PartMap param: Map<String, Any>): Observable<BaseBean?>

    @GET("/assistant/auth/workspace/detail/page")
    fun getWorkspaceDetailPage(@QueryMap map: Map<String, Any>): Observable<BasePageBean<WorkspaceStagesWrapper>>

    @POST("/chat/auth/msg/edit")
    fun editMessage(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    @GET("/assistant/auth/workspace/room/info")
    fun getWorkspaceRoomInfo(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean?>

    /**
     * This goes to the same path as share, but with a map body and without the command header.
     */
    @POST("/npc/v1/app/auth/share/")
    fun shareApp(@Body map: Map<String, Any>): Observable<BaseListBean<Message>?>

    /**
     * appName fills the {appName} placeholder in the middle of the path, and the map entries are
     * added as query pairs after it. getThirdPartyOauthState calls the fixed path without the app
     * segment.
     */
    @GET("/thirdparty/auth/{appName}/oauth/state")
    fun getOauthState(@Path("appName") appName: String, @QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/auth/msg/distribute")
    fun distributeMessage(@Body map: Map<String, Any>): Observable<JSONObjectRespBean?>

    @POST("/npc/v1/user/auth/ai/bot/language/update")
    fun updateLanguage(@Body languageReq: LanguageUpdateReq): Observable<BaseBean?>

    @POST("/lab/npc/auth/online/v2/last/seen")
    fun listOnlineTimeLastSeen(@Body req: OnlineTimeLastSeenReq): Observable<BaseListBean<OnlineTimeLastSeen>?>

    /**
     * updateGroupNotice sends the same NoticeInfo type to the update path and gets a non-null
     * NoticeAddResp. This call's reply type allows null.
     */
    @POST("/npc/v1/chat/auth/group/notice/add")
    fun addNotice(@Body req: NoticeInfo): Observable<BaseDataBean<NoticeAddResp>?>

    @POST("/thirdparty/auth/mail/time/range")
    fun setMailTimeRange(@Body map: Map<String, Any>): Observable<BaseBean?>

    @POST("/npc/v1/chat/auth/chat-history-topic/dismiss")
    fun dismissChatHistoryTopic(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean?>

    @POST("/payment/user/subscription/pre-order")
    fun createPreOrder(@Body map: Map<String, Any>): Observable<JSONObjectRespBean?>

    /**
     * Like share and renameGroup, this call sends commandS in a header named command next to the
     * GroupReq body.
     */
    @POST("/npc/v1/chat/auth/group/remove/")
    fun removeGroup(@Header("command") commandS: String, @Body groupReq: GroupReq): Observable<BaseBean>

    @POST("/npc/v1/common/verify-code/auth/email")
    fun verifyEmailCode(@Body req: VerifyCodeReq): Observable<LoginResp>

    @POST("/npc/v1/note/auth/workbench")
    fun getWorkBenchNotes(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<WorkBenchNoteResp>>

    /**
     * This overloads the searchCalendar declared further down, which has the same path but
     * different parameter types. Kotlin picks one by argument types, and this one reads Message
     * items. Null arguments are left out; for example, keyword "a", pageSize 20 and a null
     * nextPageStartTime give ?keyword=a&pageSize=20.
     */
    @GET("/npc/v1/calendar/auth/search")
    fun searchCalendar(
        @Query("keyword") keyword: String?,
        @Query("pageSize") pageSize: Int?,
        @Query("nextPageStartTime") nextPageStartTime: Long?
    ): Observable<BaseListBean<com.dorridor.npc.db.Message>>

    @POST("/assistant/role/auth/responsibility")
    fun getResponsibility(@Body map: Map<String, Any>): Observable<BaseDataBean<Responsibility>>

    @POST("/assistant/auth/memory/element/conf/save")
    fun saveMemoryElementConf(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    @POST("/enterprise/auth/me/settings/ai/save")
    fun saveAiSettings(@Body map: Map<String, Any>): Observable<BaseBean?>

    @POST("/npc/v1/reminder/auth/workbench")
    fun getWorkBenchTodos(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<WorkBenchTodoResp>>

    @GET("/assistant/prompt/auth/questions/send")
    fun sendPromptQuestions(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean?>

    @POST("/assistant/role/auth/role-purpose")
    fun getRolePurpose(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<RolePurpose?>?>

    @POST("/payment/user/subscription/google/verify")
    fun verifyGoogleSubscription(@Body map: Map<String, Any>): Observable<BaseBean?>

    /**
     * The RequestBody is sent exactly as given, with no converter. Because the result is
     * Response<ResponseBody>, the Observable emits for any HTTP status, including 4xx and 5xx, so
     * the caller must check isSuccessful, read the headers if needed, and close the body.
     */
    @POST
    fun sendRaw(
        @Url path: String?,
        @HeaderMap map: Map<String, Any>?,
        @Body requestBody: RequestBody
    ): Observable<Response<ResponseBody>>

    @GET("/npc/v1/contact/auth/user/secret/card")
    fun getUserSecretCard(@QueryMap req: Map<String, Any>): Observable<BaseDataBean<User>>

    /**
     * This overloads resetPassword(UserReq) further down. The two go to different paths and return
     * different types, and Kotlin picks one by whether a map or a UserReq is passed.
     */
    @POST("/remote/user/v2/reset-password")
    fun resetPassword(@Body map: Map<String, Any>): Observable<BaseBean?>

    @POST("/enterprise/org/auth/save")
    fun saveEnterprise(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<EnterPriseBean>>

    @GET("/npc/v1/chat/auth/group/internal-test/join")
    fun joinInternalTest(): Observable<JSONObjectRespBean?>

    @POST("/npc/v1/chat/auth/msg/live-location/device/switch")
    fun switchLiveLocationDevice(@Body map: Map<String, Any>): Observable<BaseBean?>

    @GET("/npc/v1/user/auth/get/")
    fun getUser(@Query("userId") userId: String): Observable<BaseDataBean<User?>?>

    /**
     * This is a POST to the whitelist path for one app. getThirdPartyWhitelist sends a GET to the
     * same template with no body.
     */
    @POST("/thirdparty/{appName}/auth/whitelist")
    fun setWhitelist(@Path("appName") appName: String, @Body map: Map<String, Any>): Observable<BaseBean?>

    @POST("/npc/v1/user/auth/acmeid")
    fun loginByAccountId(@Body pagerReq: UserReq): Observable<LoginResp>

    @POST("/remote/user/delete-account")
    fun deleteAccount(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    @POST("/chat/auth/followup/reminder")
    fun setFollowUpReminder(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    /**
     * Unlike the Gson JsonObject used by getVerifyInfo, this data is typed as org.json's
     * JSONObject, so any code that reads it uses that library's accessors.
     */
    @POST("/npc/v1/reminder/auth/important")
    fun saveImportantReminder(@Body keepReq: ReminderImportantReq): Observable<BaseDataBean<JSONObject>>

    /**
     * getDorlaDorInfo sends a GET to the same path with a single id query. This one accepts any
     * set of query pairs and parses the same SparkTabBean.
     */
    @GET("/npc/v1/app/note/auth/info")
    fun getSparkTab(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<SparkTabBean>>

    @GET("/npc/v1/calendar/auth/calendar-upload-status/get")
    fun getCalendarUploadStatus(): Observable<BaseDataBean<BaseStatusResp>>

    /**
     * remindUnverifiedMsg posts to the verify/remind path itself. This call posts to its cancel
     * sub-path with the same kind of map body.
     */
    @POST("/npc/v1/chat/auth/msg/verify/remind/cancel")
    fun cancelVerifyRemind(@Body map: Map<String, Any>): Observable<BaseBean?>

    @POST("/npc/v1/chat/auth/folder/mute/ops")
    fun updateFolderMute(@Body map: Map<String, Any>): Observable<BaseBean?>

    @GET("/assistant/auth/memory/element/calendar/start-time")
    fun getCalendarStartTime(): Observable<JSONObjectRespBean?>

    @GET("/enterprise/org/auth/join/apply/page")
    fun getJoinRequestPage(@QueryMap map: Map<String, Any>): Observable<BasePageBean<JoinRequestTeamModel>>

    /**
     * Null arguments are left out, and the present pairs follow the parameter order. For example,
     * a null keyword, pageSize 20 and pageNum 1 give ?pageSize=20&pageNum=1.
     */
    @GET("/npc/v1/calendar/auth/listByPage")
    fun listCalendarByPage(
        @Query("keyword") keyword: String?,
        @Query("pageSize") pageSize: Int?,
        @Query("pageNum") pageNum: Int?
    ): Observable<BaseListPageBean<Message>>

    @POST("/enterprise/org/auth/invitation/cancel")
    fun cancelInvitation(@Body req: Map<String, Any>): Observable<BaseBean>

    /**
     * This fixed path has no app segment and no query. getOauthState adds the app name and a query
     * map.
     */
    @GET("/thirdparty/auth/oauth/state")
    fun getThirdPartyOauthState(): Observable<JSONObjectRespBean?>

    @POST("/coadjutor/auth/smart-reply/think-chain/update")
    fun updateThinkChain(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    @GET("/ai/npc/v1/prompt/auth/available-prompts")
    fun getAvailablePrompts(@QueryMap map: Map<String?, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<PromptsResp>?>

    @POST("/npc/v1/user/auth/policy/agree")
    fun agreePolicy(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/npc/v1/calendar/auth/item/save")
    fun saveCalendarItem(@Body req: CalendarSaveReq): Observable<BaseDataBean<AppHtmlSaveResp>?>

    /**
     * Because this path has no leading slash, it is appended to the base URL's own path instead of
     * replacing it.
     */
    @GET("thirdparty/auth/app/disconnect/hint/list")
    fun listDisconnectHints(): Observable<BaseDataListBean<ThirdDisconnect>>

    @POST("/assistant/auth/topic/result/generate")
    fun generateTopicResult(@Body map: Map<String, Any>): Observable<BaseBean?>

    @GET("/assistant/people/auth/growth/report/list")
    fun listGrowthReports(@QueryMap map: Map<String?, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean?>

    @GET("/assistant/auth/memory/element/source/detail")
    fun getMemorySourceDetail(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean?>

    /**
     * registerNotificationDevice posts to the register path under the same notification device
     * prefix; this call posts to bind.
     */
    @POST("/notification/device/bind")
    fun bindNotificationDevice(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    /**
     * Without a leading slash, this relative path is resolved against the base URL's path.
     */
    @POST("chat/auth/followup/complete/cancel")
    fun cancelFollowUpComplete(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<FollowUpsCompleteResp>>

    @POST("/npc/v1/chat/auth/msg/pin/")
    fun updatePinnedMessage(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<CoMemoryUpdateStatus>>

    @POST("/npc/v1/note/auth/pin")
    fun pinNote(@Body req: Map<String, Any>): Observable<BaseBean?>

    @POST("/npc/v1/note/auth/message/save")
    fun saveNoteMessage(@Body map: Map<String, Any>): Observable<JSONObjectRespBean?>

    @POST("/npc/v1/piece/auth/piece/")
    fun savePiece(@Body reqMap: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    @POST("/npc/v1/note/auth/read")
    fun markNoteRead(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    @POST("/npc/v1/chat/auth/group/owner/transfer")
    fun transferGroupOwner(@Body groupReq: GroupReq): Observable<BaseBean?>

    @GET("/remote/chat/msg/list")
    fun listRemoteMessages(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean?>

    @POST("/assistant/auth/{appName}/room/delete")
    fun deleteRoom(@Path("appName") appName: String, @Body map: Map<String, Any>): Observable<BaseBean?>

    @POST("/npc/v2/app/auth/save/")
    fun saveApp(@Body mapReq: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseListBean<TaskResp>?>

    @POST("/chat/auth/followup/ai/accept")
    fun acceptFollowUpAi(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * The id is sent as the query key id and the reply is typed FriendCrmCResp. deleteFriendCrm
     * and saveFriendCrm use other request shapes under the same crm prefix.
     */
    @GET("/npc/v1/friend/auth/crm//get/")
    fun getFriendCrm(@Query("id") id: String): Observable<BaseDataBean<FriendCrmCResp>?>

    @POST("/enterprise/org/auth/invitation/update")
    fun updateInvitation(@Body dataReq: TeamAddMembersReq): Observable<BaseBean?>

    @POST("/enterprise/auth/guide/complete")
    fun completeGuide(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    /**
     * There is no body, so Retrofit sends an empty one whose media type is the header value.
     * unbindSystemCalendar posts a map body to the unbind path with the same header.
     */
    @POST("/npc/v1/calendar/auth/device/bind")
    fun bindCalendarDevice(@Header("Content-Type") contentType: String): Observable<BaseBean>

    @POST("/coadjutor/auth/smart-mail/start")
    fun startSmartMail(@Body map: Map<String, Any>): Observable<BaseBean?>

    @POST("/npc/v1/user/login/")
    fun login(@Body userReq: UserReq): Observable<LoginResp>

    @POST("/chat/auth/arena/room/opr")
    fun operateArenaRoom(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    @POST("/enterprise/auth/employee/update")
    fun updateEmployee(@Body teamAddMembersReq: TeamAddMembersReq): Observable<BaseBean>

    @POST("/chat/auth/msg/member/room-read")
    fun markRoomRead(@Body dtoReq: DtoReq): Observable<BaseBean?>

    @GET("/assistant/prompt/auth/v2/questions")
    fun getPromptQuestionsV2(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean?>

    @GET("/thirdparty/auth/mind/updates")
    fun getMindUpdates(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<UpdatesApps>>

    @GET("/remote/chat/msg/heavy/run/info")
    fun getHeavyRunInfo(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean?>

    @POST("/assistant/role/auth/achievement/clear-suggestion")
    fun clearAchievementSuggestion(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<Responsibility>>

    /**
     * deleteChatFolder posts to the folder delete path with a MutableMap; this call uses the
     * remove path with a Map that allows null values.
     */
    @POST("/npc/v1/chat/auth/folder/remove")
    fun removeFolder(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    @GET("/assistant/auth/topic/result/project/jump/detail")
    fun getProjectJumpDetail(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<MemoryJumpInfoResp>>

    @POST("/thirdparty/{appName}/auth/messages/sync")
    fun syncThirdPartyMessages(@Path("appName") appName: String, @Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean>

    @POST("/column/auth/update")
    fun updateColumn(@Body map: Map<String, Any>): Observable<JSONListRespBean?>

    @POST("/npc/v1/note/auth/shared-with-me/delete")
    fun deleteSharedNote(@Body req: Map<String, Any>): Observable<BaseBean?>

    @POST("/npc/v1/chat/auth/msg/vote/topic/stop")
    fun stopVoteTopic(@Body map: Map<String, Any>): Observable<BaseBean?>

    @GET("/assistant/auth/v1/user/random-name")
    fun getRandomName(): Observable<JSONObjectRespBean?>

    @POST("/npc/v1/chat/auth/folder/order/save")
    fun saveFolderOrder(@Body map: Map<String, Any>): Observable<BaseBean?>

    @POST("/assistant/auth/{appName}/messages/download")
    fun downloadAppMessages(@Path("appName") appName: String, @Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean?>

    /**
     * Retrofit rejects a null QueryMap, so a request with no query parameters passes an empty map.
     */
    @GET("/thirdparty/auth/mail/accounts")
    fun getMailAccounts(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<EmailAccountsResp?>?>

    /**
     * This is a GET, so every map entry goes into the query string; none of them goes into a body.
     */
    @GET("/npc/v1/chat/auth/group/revoke")
    fun revokeGroup(@QueryMap map: Map<String, Any>): Observable<BaseBean>

    /**
     * createInviteQrCode and createUserQrCode send the same CreateQrCodeReq to v2 paths for
     * invites and users. This one sends it to the v3 group path, and all three parse a QrCodeResp.
     */
    @POST("/npc/v3/common/auth/qrcode/group")
    fun createGroupQrCode(@Body createQrCodeReq: CreateQrCodeReq): Observable<BaseDataBean<QrCodeResp>>

    @POST("/thirdparty/auth/mail/mark")
    fun markMail(@Body map: Map<String, Any>): Observable<BaseBean?>

    /**
     * getTopicResultMessagePageForward reads the page path without the reversely suffix, with the
     * same query and reply types.
     */
    @GET("/assistant/auth/topic/result/message/page/reversely")
    fun getTopicResultMessagePage(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BasePageBean<TopicResultMessage>>

    /**
     * MentionInfo is written with its full package name rather than an import, so the name
     * resolves only to that class.
     */
    @POST("/npc/v1/chat/auth/msg/mention")
    fun listMentions(@Body pageMetionReq: DashBoardReq): Observable<BaseListBean<com.dorridor.npc.entity.MentionInfo>>

    @POST("/coadjutor/auth/smart-public/stream/disrupt")
    fun disruptSmartStream(@Body map: Map<String, Any>): Observable<BaseBean?>

    @POST("/assistant/auth/memory/element/page")
    fun listMemoryElementPage(@Body map: Map<String, Any>): Observable<JSONListRespBean?>

    @GET("/npc/v1/note/auth/filter-labels")
    fun getNoteFilterLabels(@QueryMap req: Map<String, Any>): Observable<BaseDataBean<MemoTagReqList>>

    /**
     * 用户测试记录
     */
    @POST("/assistant/people/auth/about-you")
    fun submitAboutYou(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * 未读投票 数量
     */
    @GET("/npc/v2/chat/auth/vote-vrf/unread/count")
    fun getUnreadVoteCount(): Observable<BaseDataBean<VoteUnReadCountResp?>?>

    /**
     * listUnHandledNotifications sends the same UnHandleItemReq to the npcSort path and reads a
     * paged list bean. This call reads a plain list bean with nullable items.
     */
    @POST("/npc/v1/notification/auth/sort")
    fun sortUnHandledNotices(@Body req: UnHandleItemReq): Observable<BaseListBean<UnHandleTaskResp?>?>

    /**
     * 返回工作台文件列表
     */
    @POST("/npc/v1/chat/auth/msg/files/workbench")
    fun getWorkBenchFiles(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<WorkBenchFileLoadMoreResp?>?>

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
     * get secret chat card info
     */
    @GET("/secret/chat/msg/auth/v1/card/attr/get")
    fun getSecretCardAttr(@QueryMap req: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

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
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<JSONObjectRespBean>

    /**
     * receive the phone code in telegram
     */
    @POST("/thirdparty/telegram/auth/connect/phone-code")
    fun requestTelegramPhoneCode(@Body req: Map<String, Any>): Observable<BaseBean>

    @POST("/chat/auth/msg/send/batch")
    fun sendBatchMessages(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @GET("/assistant/auth/topic/result/project/file/page")
    fun getProjectFilePage(@QueryMap map: Map<String, Any>): Observable<BasePageBean<MediaFile>>

    @POST("/npc/v1/chat/auth/msg/vote-user/topic/select")
    fun selectVoteTopic(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/assistant/auth/topic/result/room/read")
    fun markRoomResultRead(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * This is a GET, so the map entries travel as query pairs, and the reply returns the column as
     * an AiColumnInfo.
     */
    @GET("/column/auth/task/del")
    fun deleteColumnTask(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<AiColumnInfo>>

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
    fun cloneAppDigest(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/npc/v1/note/auth/merge")
    fun mergeNote(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * All three parameters are declared nullable, but Retrofit throws for a null URL, a null query
     * map or a null header map, so callers pass empty maps when there is nothing to add. Inside
     * the maps, null values also throw. The reply is parsed into a Gson JsonObject.
     */
    @GET
    fun getRawJson(
        @retrofit2.http.Url path: String?,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>?,
        @HeaderMap headers: Map<String, Any?>?
    ): Observable<JsonObject>

    @POST(" /chat/auth/followup/reassign")
    fun reassignFollowup(@Body map: Map<String, Any>): Observable<BaseDataBean<ReassignResponse>>

    @POST("/npc/v1/chat/auth/msg/live-location/stop")
    fun stopLiveLocation(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * This is a GET with one orgId query. saveOrgSettings posts a map to the same path.
     */
    @GET("/enterprise/org/auth/settings")
    fun getOrgSettings(@Query("orgId") orgId: String): Observable<JSONObjectRespBean>

    @GET("/enterprise/auth/archived/member/info")
    fun getArchivedMemberInfo(@QueryMap req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<ArchivedMemberData>>

    /**
     * 删除共享者
     */
    @POST("/npc/v1/app/note/share/auth/remove")
    fun removeNoteSharer(
        @Body noteSharePeople: NoteSharePeople
    ): Observable<BaseBean>

    @GET("/npc/v1/chat/auth/msg/verify/info")
    fun getVerifyInfo(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<JsonObject>>

    /**
     * Retrofit refuses a null body even though the type allows it, so a stop request with no
     * fields must send an empty map.
     */
    @POST("/remote/miro/chat/stop")
    fun stopMiroChat(@Body map: Map<String, @JvmSuppressWildcards Any?>?): Observable<BaseBean>

    /**
     * 返回当前工作台提及信息条数
     */
    @POST("/npc/v1/chat/auth/msg/mention/current-chat")
    fun getCurrentChatMentions(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<CurrentChatMentions>>

    @POST("/thirdparty/auth/mail/blocklist/remove")
    fun removeMailBlocklist(@Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/chat/auth/arena/room/msg/page")
    fun getArenaRoomMessages(@QueryMap map: Map<String, Any>): Observable<JSONListRespBean>

    /**
     * translateAudioMsg sends the same AudioTranslationReq to the transcript path and reads a
     * list. This call uses the transcribe path and reads a single result.
     */
    @POST("/npc/v1/chat/auth/msg/transcribe")
    fun transcribeAudioMessage(
        @Body audioTranslationReq: AudioTranslationReq
    ): Observable<BaseDataBean<TranslateAudioMsgResp>>

    @POST("/npc/v1/chat/auth/group/dismiss/")
    fun dismissGroup(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/secret/chat/room/auth/v1/key/complete")
    fun completeSecretKey(@Body req: Map<String, Any>): Observable<JSONObjectRespBean>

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
    fun searchMiro(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<MiroSearchResultResp>>

    /**
     * This is a GET, so the entries named in the map travel as query pairs.
     */
    @GET("/enterprise/department/auth/del")
    fun deleteDepartment(@QueryMap types: Map<String, Any>): Observable<BaseBean>

    /**
     * getWebsiteLink reads the same MemoryRole type from the website link path. This call allows
     * null at both the envelope and the data level.
     */
    @GET("/assistant/auth/topic/result/project/website/roles")
    fun getMemoryRoles(@QueryMap map: Map<String?, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<MemoryRole?>?>

    @POST("/npc/v1/user/auth/app/market/evaluate")
    fun evaluateAppMarket(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/assistant/dropbox/auth/oauth2/token")
    fun requestDropBoxToken(@Body dropBoxBean: DropBoxBean): Observable<BaseBean>

    @POST("/npc/v1/friend/auth/attr/piece/attr/")
    fun saveFriendPieceAttr(@Body req: FriendPieceSaveReq): Observable<BaseDataBean<String>>

    @POST("/npc/v1/friend/auth/attr/msg/save")
    fun saveFriendMessage(@Body map: Map<String, Any>): Observable<BaseDataBean<FriendPieceDetailResp>>

    @POST("/npc/v1/user/auth/security-key/reset/")
    fun resetSecurityKey(@Body pageReq: UserReq): Observable<LoginResp>

    @POST("/npc/v1/chat/auth/group/notice/read")
    fun markGroupNoticeRead(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * getProjectSidebarOverview reads the same MemoryTopicPreviewResponse type from the sidebar
     * overview path with the same map shape.
     */
    @GET("/assistant/auth/topic/result/tool/overview/v2")
    fun getToolOverview(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<MemoryTopicPreviewResponse>>

    @POST("/npc/v1/app/auth/share/in/app")
    fun shareAppInApp(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/thirdparty/{appName}/auth/message/annotation")
    fun sendThirdPartyAnnotation(
        @retrofit2.http.Path("appName") appName: String,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseBean>

    @POST("/npc/v1/user/exists")
    fun checkUserExists(@Body userReq: UserReq): Observable<BaseDataBean<com.dorridor.npc.db.User?>?>

    @GET("/thirdparty/auth/mail/contacts")
    fun getMailContacts(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<EmailContactsResp>>

    /**
     * get invite qrCode
     */
    @POST("/npc/v2/common/auth/qrcode/invite")
    fun createInviteQrCode(@Body createQrCodeReq: CreateQrCodeReq): Observable<BaseDataBean<QrCodeResp>>

    @POST("/npc/v1/calendar/auth/batch/delete")
    fun batchDeleteCalendar(@Body req: CalendarDeleteReq): Observable<BaseDataBean<TaskResp>>

    /**
     * This is a POST with no body and no Content-Type header, so Retrofit sends an empty body with
     * no media type.
     */
    @POST("/thirdparty/auth/webDigest/oauth/bind")
    fun bindWebDigestOauth(): Observable<JSONObjectRespBean>

    @POST("/remote/vip/boost-checkout")
    fun checkoutBoost(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<StripeCheckoutResp>>

    /**
     * createVote sends the same VoteCreateReq type to the create path. Both parse an untyped JSON
     * reply.
     */
    @POST("/npc/v1/chat/auth/vote-vrf/verify")
    fun verifyVote(@Body req: VoteCreateReq): Observable<JSONObjectRespBean>

    @GET("/remote/chat/recent/list")
    fun getRecentChats(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<AiRoomResp>>

    @GET("/assistant/auth/{appName}/rooms/sync")
    fun syncAppRooms(
        @retrofit2.http.Path("appName") appName: String,
        @QueryMap map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<JSONObjectRespBean>

    @POST("/coadjutor/auth/smart-goal/start")
    fun startSmartGoal(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/npc/v1/piece/auth/delete/")
    fun deletePiece(@Body pieceDeleteReq: PieceDeleteReq): Observable<BaseBean>

    @GET("/assistant/auth/topic/result/project/website/link")
    fun getWebsiteLink(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<MemoryRole>>

    @POST("/call/npc/v1/auth/call/switch")
    fun switchCall(@Body switchReq: SwitchReq): Observable<BaseBean>

    @POST("/remote/user/login")
    fun loginMiro(@Body map: Map<String, Any>): Observable<BaseDataBean<MiroLoginResp>>

    /**
     * The reply is read only as a BaseBean, so any data field the server returns is not parsed
     * into a typed object.
     */
    @POST("/npc/v1/chat/auth/vote-vrf/chat/info")
    fun getVoteChatInfo(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * Entries in the headers map are added to this request's headers; Retrofit rejects a null map.
     * versionReq is serialized as the JSON body.
     */
    @POST("/version/check")
    fun checkVersion(
        @HeaderMap headers: Map<String, Any?>,
        @Body versionReq: VersionReq
    ): Observable<BaseDataBean<VersionBean>>

    @POST("/assistant/auth/topic/result/file/submit")
    fun submitFileResult(@Body map: Map<String, Any>): Observable<BaseDataBean<SendMsgResp?>>

    @POST("/npc/v1/chat/auth/msg/feedback")
    fun sendMessageFeedback(@Body map: Map<String, Any>): Observable<BaseDataBean<AiDisLikeResponse>>

    @POST("/enterprise/org/auth/member/reject")
    fun rejectOrgMember(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * Each null argument is left out. For example, a broadcastId of "b1" and a null timestamp give
     * ?dataId=b1. The Kotlin names differ from the query keys dataId and dateTime, and only the
     * keys are sent.
     */
    @GET("/npc/v1/chat/broadcast/auth/replies")
    fun getBroadcastReplies(
        @Query("dataId") broadcastId: String?,
        @Query("dateTime") timestamp: Long?
    ): Observable<JSONListRespBean>

    @GET("/coadjutor/auth/thinking-chain/compensation")
    fun getThinkingChainCompensation(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    /**
     * sendAuthVoiceVerifyCode sends the same VerifyCodeReq to the auth voice path. This call uses
     * the path without auth.
     */
    @POST("/npc/v1/common/verify-code/mobile/voice")
    fun sendVoiceVerifyCode(@Body req: VerifyCodeReq): Observable<BaseBean>

    /**
     * feedBack sends the same FeedBackReq type to the /feed-back path.
     */
    @POST("/npc/v1/user/auth/feedback")
    fun sendFeedback(@Body feedBackReq: FeedBackReq): Observable<BaseBean>

    @POST("/secret/chat/room/auth/v1/key/handle")
    fun handleSecretKey(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/auth/vote-vrf/del")
    fun deleteVote(@Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/assistant/auth/memory/element/conf")
    fun getMemoryElementConf(): Observable<JSONObjectRespBean>

    @POST("/thirdparty/{appName}/auth/file/upload-url")
    fun getAppUploadUrl(
        @retrofit2.http.Path("appName") appName: String,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<JSONObjectRespBean>

    @GET("enterprise/wiki/auth/wiki")
    fun getWikiItem(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<WikiItem?>?>

    @POST("/npc/v1/chat/auth/group/notice/update")
    fun updateGroupNotice(@Body req: NoticeInfo): Observable<BaseDataBean<NoticeAddResp>>

    /**
     * This is the UserReq overload of resetPassword. It goes to the v2 reset path and reads
     * LoginOrRegistResp, whereas the map overload reads only a BaseBean.
     */
    @POST("/npc/v2/user/auth/reset-password/")
    fun resetPassword(@Body pageReq: UserReq): Observable<BaseDataBean<LoginOrRegistResp>>

    @POST("/npc/v1/user/auth/task/page/fragment/")
    fun getTaskPage(@Body pageReq: PageReq): Observable<BaseListPageBean<TaskResp>>

    @POST("/enterprise/org/auth/sort/orgIds")
    fun sortOrgs(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/assistant/auth/topic/result/project/delete")
    fun deleteProject(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * projectId fills the {projectId} segment after percent-encoding. The map is sent as the PUT
     * body.
     */
    @PUT("/remote/project/update/{projectId}")
    fun updateRemoteProject(
        @retrofit2.http.Path("projectId") projectId: String,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseBean>

    @POST("/npc/v1/note/auth/notify")
    fun notifyNote(@Body map: Map<String, Any>): Observable<BaseDataBean<String>>

    /**
     * This is a GET with no parameters on the same path that getMoreHistory posts to.
     */
    @GET("/thirdparty/auth/mail/moreHistory")
    fun getEmailMoreHistory(): Observable<BaseDataBean<EmailMoreHistoryResp>>

    @POST("/npc/v1/notification/push/auth/register/")
    fun registerPushToken(@Body registerReq: RegisterTokenReq): Observable<BaseBean>

    /**
     * Retrofit throws for a null URL, a null body or a null header map, even though all three are
     * declared nullable. A relative URL is resolved against the base URL. The map is serialized by
     * the converter and the reply is parsed as a Gson JsonObject.
     */
    @POST
    fun postRawJson(
        @retrofit2.http.Url path: String?,
        @Body params: Map<String, @JvmSuppressWildcards Any?>?,
        @HeaderMap headers: Map<String, Any?>?
    ): Observable<JsonObject>

    @GET("/enterprise/org/auth/orgs")
    fun getOrgs(): Observable<JSONObjectRespBean>

    /**
     * chatId is encoded as one path segment, so a slash inside it cannot create another level of
     * the path.
     */
    @PUT("/remote/chat/rename/{chatId}")
    fun renameRemoteChat(
        @retrofit2.http.Path("chatId") chatId: String,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseBean>

    @POST("/npc/v1/app/auth/workbench/badge")
    fun getWorkBenchBadge(@Body req: WorkBenchReq): Observable<BaseDataBean<WorkBenchBadge>>

    @GET("/assistant/auth/on-boarding/report")
    fun getOnBoardingReport(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/enterprise/department/auth/save")
    fun saveDepartment(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<JsonObject>>

    @POST("/npc/v1/chat/auth/msg/receipt/sync")
    fun syncMessageReceipts(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean?>

    /**
     * This shares the /remote/file/upload prefix with confirmRemoteUpload, which posts to the
     * confirm path and reads a typed MiroUploadConfirmResp.
     */
    @POST("/remote/file/upload/presigned")
    fun getUploadPresignedUrl(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/user/auth/security-key/create/")
    fun createSecurityKey(@Body pageReq: UserReq): Observable<LoginResp>

    @POST("/npc/v1/chat/auth/group/managers/add")
    fun addGroupManagers(@Body findReq: GroupReq): Observable<BaseBean>

    /**
     * 团队信息
     */
    @GET("/enterprise/auth/official-group/info")
    fun getOfficialGroupInfo(): Observable<BaseDataBean<GroupResp>>

    /**
     * Unlike every other method here, this one fixes no path, so the caller must supply it along
     * with any extra map entries. Retrofit rejects a null path or map, so none of the three may be
     * null; a request with no extra headers passes an empty map. The result is
     * the raw OkHttp ResponseBody, so the caller must read and close it itself or the connection
     * is not released.
     */
    @PUT
    fun requestByPath(
        @Url path: String,
        @HeaderMap map: MutableMap<String, Any>,
        @Body requestBody: RequestBody
    ): Observable<ResponseBody>

    /**
     * 一键已读
     *
     * @return
     */
    @POST(" /thirdparty/auth/mail/markAllRead")
    fun markAllMailRead(
        @Header("Content-Type") contentType: String,
    ): Observable<BaseBean>

    @POST("/ai/npc/v1/completion/auth/completion")
    fun submitAiCompletion(@Body promptsResp: PromptsAiCompletionResp): Observable<BaseBean>

    /**
     * 删除群公告
     * @param req
     */
    @POST("/npc/v1/chat/auth/group/notice/delete")
    fun deleteGroupNotice(@Body req: NoticeDeleteReq): Observable<BaseBean>

    /**
     * The data is a Gson JsonObject, so callers read its fields by name without a typed model.
     */
    @GET("/chat/auth/msg/get")
    fun getChatMessages(@QueryMap types: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<JsonObject>>

    @GET("/assistant/dropbox/auth/state")
    fun getDropBoxState(): Observable<BaseDataBean<DropBoxStatus>>

    /**
     * workbench 模块 mention feed 拉取
     */
    @POST("/npc/v1/chat/auth/msg/mention/workbench")
    fun getWorkBenchMentions(@Body workBenchReq: com.dorridor.npc.api.bean.req.WorkBenchReq): Observable<BaseDataBean<WorkBenchMentionResp>>

    @GET("/assistant/auth/workspace/assets/page")
    fun getWorkspaceAssetsPage(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BasePageBean<TopicResultMessage>>

    @POST("/assistant/auth/topic/result/project/website/delete")
    fun deleteProjectWebsite(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<WebsiteInfo>>

    @POST("/npc/v1/user/google-exists")
    fun checkGoogleAccountExists(@Body userReq: UserReq): Observable<BaseDataBean<User>>

    @GET("/note/auth/pad/history/page")
    fun getPadHistoryPage(@QueryMap req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<SparkHomeBean>>

    /**
     * The parameter is typed MutableMap, but Retrofit only reads it to serialize the body and
     * never changes it.
     */
    @POST("/enterprise/department/auth/sort")
    fun sortEnterpriseDepartments(@Body types: MutableMap<String, Any>): Observable<BaseBean>

    /**
     * addMemoryForChat and addMemoryShortcut send the same AiAssistantAddMemoryRequest to the
     * for-chatC and shortcut paths. This call sends it to the bare column memory path and parses
     * CoMemoryAddMemory.
     */
    @POST("/assistant/auth/column/memory")
    fun addColumnMemory(@Body request: AiAssistantAddMemoryRequest): Observable<BaseDataBean<CoMemoryAddMemory>>

    @POST("/npc/v1/index/auth/his/page/title")
    fun getHistoryPageTitles(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean?>

    @GET("/thirdparty/{appName}/auth/room/ai-blocks")
    fun getThirdPartyRoomAiBlocks(
        @Path("appName") appName: String,
        @QueryMap map: MutableMap<String, Any>
    ): Observable<JSONObjectRespBean>

    @GET("/assistant/prompt/auth/questions/reply")
    fun getPromptQuestionReply(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/auth/folder/delete")
    fun deleteChatFolder(@Body map: MutableMap<String, Any>): Observable<BaseBean>

    /**
     * createAssistantRoom posts to the same template with a Map that allows null values. This
     * version needs a MutableMap with non-null values.
     */
    @POST("/assistant/auth/{appName}/room")
    fun createAppRoom(
        @Path("appName") appName: String,
        @Body map: MutableMap<String, Any>
    ): Observable<JSONObjectRespBean>

    /**
     * 不感兴趣，删除话题
     *
     * @param map
     * @return
     */
    @POST("/assistant/auth/memory/topic/dismiss")
    fun dismissMemoryTopic(@Body map: MutableMap<String, Any>): Observable<BaseBean>

    /**
     * 获取通用配置
     *
     * @param req
     * @return
     */
    @POST("/npc/v1/common/configs")
    fun getCommonConfigs(@Body req: CommonConfigReq): Observable<JSONListRespBean>

    /**
     * Retrofit rejects a null QueryMap, so a caller asking for the settings without any query
     * fields passes an empty map.
     */
    @GET("/common/auth/app-setting")
    fun getAppSetting(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean?>

    @POST("/thirdparty/auth/{appName}/oauth/code")
    fun submitOAuthCode(
        @Path("appName") appName: String,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseBean>

    /**
     * AI 拆解邮件
     */
    @POST("/coadjutor/auth/smart-mail/disrupt")
    fun disruptSmartMail(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    /**
     * getDocConvertResult2 declares the same path, query type and reply type, so the two build
     * identical requests.
     */
    @GET("/doc-convert/auth/result")
    fun getDocConvertResult(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/user/auth/task/set")
    fun setUserTask(
        @Body sessionSetReq: SessionSetReq
    ): Observable<BaseBean>

    @POST("/assistant/auth/topic/result/export/html2pdf")
    fun exportTopicResultToPdf(
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<JSONObjectRespBean?>

    @POST("/npc/v1/chat/auth/group/members/sync")
    fun syncGroupMembers(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean>

    /**
     * 敲击（Follow-up) 跟踪消息
     *
     * @param map
     * @return
     */
    @POST("/chat/auth/followup/knock")
    fun knockFollowUp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * 跟踪的消息发送完成后，回调发送结果
     *
     * @param map
     * @return
     */
    @POST("/chat/auth/followup/msg/complete")
    fun completeFollowUpMsg(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<FollowUpsCompleteResp>>

    /**
     * This is a GET, so the MutableMap entries are sent as query pairs, and the reply is a
     * VideoAudioGroupInfo.
     */
    @GET("/call/npc/v1/auth/room/call/get")
    fun getVideoAudioCall(@QueryMap types: MutableMap<String, Any>): Observable<BaseDataBean<VideoAudioGroupInfo>>

    @GET("/thirdparty/{appName}/auth/room/members")
    fun getThirdPartyRoomMembers(
        @Path("appName") appName: String,
        @QueryMap map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseDataBean<ThirdPartyRoomMemberResponse>>

    @GET("/assistant/auth/v1/user/image/list")
    fun getAiAssistantAvatars(): Observable<BaseListBean<AiAssistantAvatar>?>

    /**
     * 获取Column链接列表
     *
     * @param map
     * @return
     */
    @GET("/assistant/auth/column/links")
    fun getColumnLinks(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<JSONListRespBean>

    @POST("/remote/user/v2/verify-reset-code")
    fun verifyRemoteResetCode(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<MiroResetTokenResp>?>

    /**
     * 获取退出/被退出的群聊成员
     *
     * @param groupId
     * @return Observable<BaseDataBean<GroupMembersResp?>?>
     */
    @GET("/npc/v1/chat/auth/group/leave/members/get")
    fun getGroupLeaveMembers(@Query("groupId") groupId: String): Observable<BaseDataBean<GroupMembersResp>>

    /**
     * 保存Ai相关的贴纸
     */
    @POST("/chat/sticker/ai-save")
    fun saveAiSticker(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean?>

    /**
     * APP市场的rate
     * @return Observable<BaseDataBean<JsonObject?>?>
     */
    @GET("/npc/v1/user/auth/app/market/rate")
    fun getAppMarketRate(): Observable<BaseDataBean<JsonObject>>

    /**
     * The map is serialized as the body. With a nullable type argument, Kotlin callers must
     * null-check the emitted bean.
     */
    @POST("/npc/v1/app/auth/text")
    fun createAppText(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean?>

    /**
     * forwardChatMsg posts to the same path with a map body and reads raw JsonObject items. This
     * call sends a typed ForwardReq and reads Message items.
     */
    @POST("/chat/auth/msg/forward")
    fun forwardMessages(@Body forwardReq: ForwardReq): Observable<BaseListBean<Message>>

    @GET("/mcp/apikey/auth/generate")
    fun generateMcpApiKey(@QueryMap map: MutableMap<String, Any>): Observable<JSONObjectRespBean?>

    @POST("/enterprise/org/join/apply")
    fun applyJoinOrganization(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * updateColumn posts to the update path with non-null map values and reads a list bean. This
     * call uses the save path and reads an object bean.
     */
    @POST("/column/auth/save")
    fun saveColumn(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean?>

    /**
     * A DELETE with no body. chatId is encoded into the {chatId} segment.
     */
    @DELETE("/remote/chat/del/{chatId}")
    fun deleteRemoteChat(@Path("chatId") chatId: String): Observable<BaseBean>

    /**
     * Folder 移动聊天的相关信息
     */
    @POST("/npc/v1/chat/auth/folder/move/relatedinfo")
    fun getFolderMoveRelatedInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    @GET("/enterprise/org/auth/splash-page/del")
    fun deleteSplashPage(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * The keys may be null in the Kotlin type, but Retrofit throws for a null key or value. The
     * reply is a paged list whose items may be null.
     */
    @GET("/merchant/auth/plan/user/credits/log")
    fun getUserCreditsLog(@QueryMap map: Map<String?, @JvmSuppressWildcards Any?>): Observable<BaseListPageBean<PayCreditsLog?>?>

    @GET("enterprise/wiki/auth/read-task/count")
    fun getWikiReadTaskCount(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean>

    @POST("/remote/chat/{chatId}/copy/partial")
    fun copyRemoteChatPartial(
        @Path("chatId") chatId: String,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<JSONObjectRespBean>

    @GET("/thirdparty/auth/web-digest/content")
    fun getWebDigestContent(@Query("id") id: String): Observable<BaseDataBean<WebDigestDetail?>?>

    /**
     * 移除外链
     */
    @POST("/thirdparty/auth/mind/link/delete")
    fun deleteMindLink(@Body map: MutableMap<String, Any>): Observable<BaseBean?>

    /**
     * 拉取未读数目
     */
    @GET("/thirdparty/{appName}/auth/unread-info")
    fun getPostSwitchUnreadInfo(
        @Path("appName") appName: String,
        @QueryMap map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseDataBean<PostSwitchResp>>

    /**
     * 取消评论微行动
     */
    @POST("/npc/v1/chat/auth/msg/comment/cancel")
    fun cancelMsgComment(@Body map: MutableMap<String, Any>): Observable<JSONObjectRespBean?>

    /**
     * The reply wraps an AppPreview, and the request body is the separate AppPreviewReq type.
     */
    @POST("/npc/v1/app/auth/preview/")
    fun getAppPreview(@Body req: AppPreviewReq): Observable<BaseDataBean<AppPreview>>

    /**
     * 音视频通话
     */
    @POST("/call/npc/v1/auth/agora/join")
    fun joinAgoraCall(@Body callReq: CallReq): Observable<BaseDataBean<CallResp>>

    @POST("/enterprise/onboarding/auth/task/finish")
    fun finishOnboardingTask(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/npc/v1/user/auth/tankaid/available")
    fun checkTankaIdAvailable(@Body pagerReq: PageReq): Observable<LoginResp>

    @POST("/npc/v1/reminder/auth/delete")
    fun deleteReminder(@Body keepReq: ReminderIdReq): Observable<BaseDataBean<String>>

    /**
     * batchDeleteCalendar sends the same CalendarDeleteReq to the calendar batch delete path. This
     * call uses the reminder path, and both read a TaskResp.
     */
    @POST("/npc/v1/reminder/auth/reminders/delete")
    fun deleteCalendarReminders(@Body req: CalendarDeleteReq): Observable<BaseDataBean<TaskResp>>

    @GET("/remote/chat/tip-options")
    fun getRemoteTipOptions(): Observable<BaseDataBean<TipOptionResp>>

    @GET("/npc/v1/user/avatar/gifs")
    fun getAvatarGifs(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<HeaderGif>>

    /**
     * 获取密聊房间信息
     */
    @GET("/secret/chat/room/auth/v1/get")
    fun getSecretChatRoom(@QueryMap req: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v2/app/auth/task/search/")
    fun searchGlobalTasks(@Body mapReq: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<GlobalSearchResp>>

    @POST("/assistant/auth/memory/element/del")
    fun deleteMemoryElement(@Body map: MutableMap<String, Any>): Observable<BaseBean>

    @POST("/chat/sticker/modify")
    fun modifySticker(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    // 删除联系人
    @POST("/npc/v1/friend/auth/crm/delete/")
    fun deleteFriendCrm(@Body req: FriendCrmDeleteReq): Observable<BaseDataBean<JSONObject>>

    @POST("enterprise/wiki/auth/wiki/delete")
    fun deleteWiki(@Body map: MutableMap<String, Any>): Observable<BaseBean>

    /**
     * 群目标协议 - 设置群目标
     */
    @POST("/npc/v1/chat/auth/group/goal")
    fun setGroupGoal(@Body map: MutableMap<String, Any>): Observable<BaseBean>

    @GET("/npc/v1/note/auth/quick-create/ids")
    fun getQuickCreateIds(): Observable<BaseDataBean<SparkQuickCreate?>>

    /**
     * AI 拆解回信
     */
    @POST("/coadjutor/auth/smart-reply/disrupt")
    fun disruptSmartReply(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * 添加黑名单
     */
    @POST("/thirdparty/auth/mail/blocklist/add")
    fun addMailBlocklist(@Body map: MutableMap<String, Any>): Observable<BaseBean>

    /**
     * verifyEmailCode sends the same VerifyCodeReq to the auth email path. Both return LoginResp
     * without a BaseDataBean wrapper.
     */
    @POST("/npc/v1/common/verify-code/email")
    fun sendEmailVerifyCode(@Body req: VerifyCodeReq): Observable<LoginResp>

    @POST("/chat/auth/msg/sync")
    fun syncChatMessages(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean>

    /**
     * 同步消息 event
     */
    @GET("/npc/v1/chat/auth/msg/event/sync")
    fun syncMsgEvents(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean>

    @POST("/npc/v1/chat/auth/vote-vrf/comment")
    fun commentVoteVrf(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/auth/group/managers/remove")
    fun removeGroupManagers(
        @Body groupReq: GroupReq
    ): Observable<BaseBean>

    /**
     * 获取Calendar的事件
     */
    @GET("npc/v1/calendar/auth/calendar")
    fun getCalendarInfos(@QueryMap types: MutableMap<String, Any>): Observable<BaseDataBean<LinkedHashMap<String, List<CalendarInfo>>>>

    /**
     * A null msgId leaves the msgId pair out, so the bare path is requested.
     */
    @GET("/npc/v1/chat/auth/msg/memory/get")
    fun getMsgMemory(@Query("msgId") msgId: String?): Observable<JSONListRespBean>

    /**
     * work loop 更新已读
     */
    @POST("/assistant/people/auth/work/read-status")
    fun updateWorkReadStatus(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/remote/chat/share")
    fun shareRemoteChat(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<MiroShareResp>?>

    /**
     *   同步APP消息
     *
     * @param appName
     * @param map
     * @return Observable<JSONListRespBean>
     */
    @POST("/assistant/auth/{appName}/messages/sync")
    fun syncAppMessages(
        @Path("appName") appName: String,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<JSONListRespBean>

    /**
     *  在IM 中新建Thread的入口
     */
    @GET("/npc/v1/chat/auth/thread/create/")
    fun createChatThread(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseBean>

    /**
     *  编码后的memory content
     */
    @GET("/npc/v1/file/auth/memory/encoded")
    fun getFileMemoryEncoded(
        @QueryMap map: Map<String?, @JvmSuppressWildcards Any?>
    ): Observable<JSONObjectRespBean?>

    /**
     * This shares the multipart-upload prefix with getLargeFileUploadUrl, which posts to
     * application, and completionShardingUpload, which posts to completion. This call posts to
     * reapplication.
     */
    @POST("/npc/v1/file/multipart-upload/auth/reapplication")
    fun getLargeFileUploadUrlByFileId(
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<JSONObjectRespBean>

    /**
     *  clone digest 链接
     */
    @POST("/npc/v1/app/digest/auth/clone/link")
    fun cloneDigestLink(
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseBean>

    @GET("/npc/v1/user/task/auth/tips/count/")
    fun getTipsCount(): Observable<BaseDataBean<TipsCountData>>

    /**
     * 删除workspace的记录
     * */
    @POST(" /assistant/auth/workspace/assets/delete")
    fun deleteWorkspaceAssets(@Body map: MutableMap<String, Any>): Observable<BaseBean>

    @POST("/payment/google/pre-purchase")
    fun prePurchaseGoogle(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<PayPrePurchaseResp>?>

    /**
     * 设置 App 设置
     */
    @POST("/npc/v1/user/auth/app/setting")
    fun updateUserAppSetting(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    /**
     * 解绑
     */
    @POST("/npc/v1/user/auth/account/unbind")
    fun unbindAccount(@Body bindReq: BindReq): Observable<BaseBean>

    /**
     * 保存密聊
     */
    @POST("/npc/v1/contact/auth/card/secret/save")
    fun saveContactCardSecret(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean?>

    /**
     * 获取联系人的群聊
     */
    @POST("/npc/v1/contact/auth/groups")
    fun getContactGroups(@Body pageReq: ContactARequest): Observable<JSONListRespBean?>

    /**
     * 获取跨房间结果（支持分页和筛选）
     */
    @GET("/chat/auth/arena/cross-room/page")
    fun getArenaCrossRoomPage(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any?>,
        @Query("filterTypes") filterTypes: List<Int>
    ): Observable<BasePageBean<ArenaRoom>>

    @POST("/assistant/auth/workspace/message/stop")
    fun stopWorkspaceMessage(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * The UserReq body is serialized as JSON, and the reply is the same LoginOrRegistResp wrapper
     * used by the v2 login calls.
     */
    @POST("/npc/v2/user/forgot-password")
    fun forgotPassword(@Body pageReq: UserReq): Observable<BaseDataBean<LoginOrRegistResp>>

    /**
     * 获取note页对应的验证信息
     */
    @POST("/npc/v1/note/auth/verification/detail")
    fun getNoteVerificationDetail(
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseDataBean<SparkTabBean>>

    /**
     * 注册推送设备
     */
    @POST("/notification/device/register")
    fun registerNotificationDevice(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * 获取用户最近访问的APP列表
     */
    @GET("/npc/v1/app/auth/recents")
    fun getRecentApps(): Observable<BaseDataBean<ChatShortCutRes>>

    /**
     * 重命名群组
     */
    @POST("/npc/v1/chat/auth/group/rename/")
    fun renameGroup(
        @Header("command") commandS: String,
        @Body groupReq: GroupReq
    ): Observable<BaseDataBean<GroupResp>>

    /**
     * AI Assistant功能相关
     */
    @POST("/assistant/role/auth/portrait")
    fun getAssistantPortrait(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<Portrait?>>

    /**
     * 屏蔽mail sender
     */
    @POST("/thirdparty/auth/mail/sender/block")
    fun blockMailSender(@Body addresseBlockSet: AddressesBlockSets): Observable<JSONObjectRespBean?>

    @POST("/npc/v1/user/auth/improve-user-info/")
    fun improveUserInfo(@Body userInfo: UserInfoReq): Observable<JSONObjectRespBean>

    @Streaming
    @POST("/remote/miro/stream/chat")
    fun streamChat(
        @Body map: Map<String, Any>?,
        @Header("traceId") traceId: String?,
        @Header("x-t-return-traceId") isReturnTraceId: Boolean
    ): Call<ResponseBody>

    /**
     * 注册
     */
    @POST("/remote/user/register")
    fun registerRemoteUser(@Body map: Map<String, Any>): Observable<BaseDataBean<MiroLoginResp>>

    /**
     * 获取群组信息
     */
    @GET("/npc/v1/chat/auth/group/info/")
    fun getGroupInfo(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * 保存message
     */
    @POST("/npc/v1/chat/auth/msg/memory/save")
    fun saveChatMemory(@Body map: Map<String, @JvmSuppressWildcards Any?>) : Observable<BaseBean>

    /**
     * 群的所有成员列表(kotlin)
     */
    @POST("/npc/v1/chat/auth/group/members/")
    fun getGroupMembers(@Body map: Map<String, Any>): Observable<JSONListRespBean>

    /**
     * setChatSettings and setFriendInfo send GroupSetReq bodies. This call takes the separate
     * GroupMemberSetReq type to the member set path.
     */
    @POST("/npc/v1/chat/auth/group/member/set")
    fun setGroupMember(@Body req: GroupMemberSetReq): Observable<BaseBean>

    /**
     * 保存当前的设置
     */
    @POST("/npc/v1/chat/auth/set")
    fun setChatSettings(@Body groupSetReq: GroupSetReq): Observable<BaseBean>

    //同步任务
    @POST("/npc/v1/task/talk/sync")
    fun syncTalkTasks(@Body req: ContactConfigRequest): Observable<JSONListRespBean>

    //导出聊天的kotlin接口
    @POST("/npc/v1/chat/auth/msg/share/")
    fun shareChatMsg(@Body msgReq: MsgReq): Observable<BaseBean>

    /***
     * 获取几张好友图片
     * */
    @GET("/npc/v1/friend/auth/attr/pieces")
    fun getFriendPieces(@QueryMap types: Map<String?, Any?>): Observable<BaseListBean<FriendPiecesResp>>

    /**
     * 计算共同群聊
     */
    @POST("/npc/v1/chat/auth/group/find/friend/same/")
    fun findCommonGroupsWithFriend(@Body friendCommonReq: AddUserReq): Observable<BaseListBean<FriendsCommonGroup>>

    /**
     * 修改好友的信息
     */
    @POST("/npc/v1/friend/auth/info/set/")
    fun setFriendInfo(@Body friendSetReq: GroupSetReq): Observable<BaseBean>

    /**
     * 删除好友
     */
    @POST("/npc/v1/friend/auth/attr/delete/")
    fun deleteFriendAttr(@Body pageReq: PageReq): Observable<BaseDataBean<FriendsResp?>?>

    /*
     *调节提醒
     */
    @POST("/npc/v1/calendar/auth/snooze")
    fun snoozeCalendarTask(@Body keepReq: KeepReq): Observable<BaseDataBean<TaskResp>>

    @POST("/npc/v1/reminder/auth/reminders/share")
    fun shareReminder(@Body req: ForwardBean): Observable<BaseBean>

    /**
     *获取用户下一个最近发生的任务
     */
    @GET("/npc/v1/notification/auth/next/")
    fun getNextNotification(): Observable<BaseDataBean<NextResp>>

    /**
     * 邀请群成员
     */
    @POST("/npc/v1/chat/auth/group/invite/")
    fun inviteToGroup(
        @Header("command") commandS: String,
        @Body groupReq: GroupReq
    ): Observable<BaseBean>

    /**
     * The data is a plain Long, so no model class is involved; a missing or null data field
     * reaches the caller as a null inside the bean.
     */
    @GET("/npc/v1/common/sync/system/time")
    fun getSystemTime(): Observable<BaseDataBean<Long>>

    /**
     * 申请加群
     */
    @POST("/npc/v1/chat/auth/group/request/approval")
    fun requestGroupApproval(@Body groupReq: GroupReq): Observable<BaseBean>

    /**
     * 主动撤回
     */
    @POST("/chat/auth/msg/del")
    fun recallChatMsg(@Body delReq: RecallReq): Observable<BaseBean>

    /**
     *处理好友请求
     */
    @POST("/npc/v1/friend/auth/request/handler/")
    fun handleFriendRequest(@Body handlerReq: HandlerReq): Observable<BaseBean>

    /**
     * 群公告历史记录
     */
    @POST("/npc/v1/chat/auth/group/notice/published/history")
    fun getGroupNoticeHistory(@Body map: Map<String?, @JvmSuppressWildcards Any?>): Observable<JSONItemsRespBean>

    /**
     * getEmailMessageChat sends the same id query to the message chat path and reads the same
     * EmailModel type.
     */
    @GET("/thirdparty/auth/mail/message")
    fun getMailMessage(@Query("id") id: String): Observable<BaseDataBean<EmailModel>>

    @GET("/remote/vip/info")
    fun getVipInfo(): Observable<BaseDataBean<PayVipInfo>>

    @GET("/remote/vip/plans")
    fun getVipPlans(): Observable<BaseDataBean<PayPlansResp>>

    /**
     * subscribeVip and checkoutBoost both parse a StripeCheckoutResp, but they post to the
     * subscribe and boost-checkout paths.
     */
    @POST("/remote/vip/subscribe")
    fun subscribeVip(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<StripeCheckoutResp>>

    /**
     * 文件上传
     */
    @Multipart
    @POST("/community/auth/profile/avatar")
    fun uploadProfileAvatar(@Part file: MultipartBody.Part): Observable<JSONObjectRespBean>

    /****
     * 生成AI的二维码
     */
    @POST("/npc/v2/common/auth/qrcode/user")
    fun createUserQrCode(@Body createQrCodeReq: CreateQrCodeReq): Observable<BaseDataBean<QrCodeResp>>

    /**
     * 预校验手机号
     */
    @POST("/npc/v1/common/verify-code/mobile/pre-verification")
    fun preVerifyMobile(@Body req: PreVerificationReq): Observable<BaseDataBean<PreVerificationResp>?>

    /**
     * 提交安全密钥校验
     */
    @POST("/npc/v1/user/auth/security-key/verify")
    fun verifySecurityKey(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    /**
     * 获取CalendarDetail详情
     */
    @GET("/npc/v1/calendar/auth/detail")
    fun getCalendarDetail(@Query("id") id: String): Observable<BaseDataBean<CalendarDetail>?>

    /**
     * markUnread sends the same MarkUnreadReq type to the chat markUnread path. This call uses the
     * task read path.
     */
    @POST("/npc/v1/user/task/auth/read/")
    fun markTaskRead(@Body markReadReq: MarkUnreadReq): Observable<BaseBean>

    @POST("/payment/google/verify-purchase")
    fun verifyGooglePurchase(@Body map: Map<String, Any?>): Observable<BaseDataBean<PayVipInfo>?>

    // 查询总的标签的数量
    @GET("/npc/v1/chat/auth/vote-vrf/title/count")
    fun getVoteTitleCounts(): Observable<BaseDataBean<VoteTabCountResp>>

    // 查询当前投票状态
    @GET("/npc/v1/chat/auth/vote-vrf/vote-info")
    fun getVoteInfo(@Query("dataIds") dataIds: String): Observable<JSONListRespBean>

    //投票
    @POST("/npc/v1/chat/auth/vote-vrf/vote")
    fun submitVerifiedVote(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<VoteVerResp>?>

    //查询未结束的余下时间列表
    @GET("/npc/v1/calendar/auth/view/day-detail-info")
    fun getCalendarDayDetail(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<CalendarResp>?>

    //增加聊天室设置
    @POST("/chat/auth/arena/room/save")
    fun saveArenaRoom(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<ArenaRoom>>

    @POST("/remote/chat/tip-prompt")
    fun getTipPrompt(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<TipPrompt>?>

    /**
     * Without a leading slash, this path is appended to the base URL's own path.
     */
    @POST("remote/chat/tip-event")
    fun sendChatTipEvent(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean?>

    /**
     * loginWithPassword posts a UserReq to /login-with-password and reads a nullable LoginResp.
     * This call reads LoginOrRegistResp in a BaseDataBean.
     */
    @POST("/npc/v2/user/password-login")
    fun loginWithPassword2(@Body map: UserReq): Observable<BaseDataBean<LoginOrRegistResp>>

    @POST("/npc/v2/app/auth/share/in/preview")
    fun previewShareApp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<ShareAppPreView>>

    @POST("/coadjutor/auth/smart-reply/start")
    fun startSmartReply(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/coadjutor/auth/smart-reply/user/adoption")
    fun reportSmartReplyAdoption(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/note/auth/save")
    fun saveNote(@Body saveReq: SparkSaveReq): Observable<BaseDataBean<SparkTabBean>>

    @GET("/enterprise/auth/tita/sso")
    fun getTitaSso(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<TitaSso>>

    //第三方授权登录
    @POST("/user/social-login/github/authorize")
    fun authorizeGithubLogin(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<MiroGithubAuthorizeResp>>

    /**
     * markMemoryElementUndone posts the same kind of map to the sibling undone path.
     */
    @POST("/assistant/auth/memory/element/mark/done")
    fun markMemoryElementDone(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/assistant/auth/memory/element/mark/undone")
    fun markMemoryElementUndone(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * The map has no annotation of its own, so the interface-level annotation is what keeps its
     * Java type free of wildcards. Retrofit still throws for null keys or values.
     */
    @GET("/assistant/auth/workspace/page")
    fun getWorkspacePage(@QueryMap map: Map<String?, Any?>): Observable<BasePageBean<OutputRoom?>?>

    //用于大的模板的查询
    @GET("/assistant/auth/output/templates")
    fun getOutputTemplates(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<List<OutputTemplate?>?>>

    /**
     * The {appName} placeholder and the name given to @Path must match exactly; renaming either one
     * alone leaves the template unfilled.
     */
    @POST("/assistant/auth/{appName}/room")
    fun createAssistantRoom(
        @Path("appName") appName: String,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<JSONObjectRespBean>

    /**
     * The {chatId} placeholder must match the @Path name; Retrofit rejects a null body, so a copy
     * with nothing beyond the chat id sends an empty map.
     */
    @POST("/remote/chat/copy/{chatId}")
    fun copyRemoteChat(@Path("chatId") chatId: String, @Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * The reply is an untyped JSON list, so callers read each source entry by field name.
     */
    @GET("/assistant/auth/topic/result/source/detail")
    fun getTopicResultSourceDetail(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean>

    @POST("/assistant/auth/topic/result/project/file/add")
    fun addProjectFile(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    /**
     * archiveProjectOutput posts to the archive path under the same output prefix with the same
     * map shape.
     */
    @POST("/assistant/auth/topic/result/project/output/unarchive")
    fun unarchiveProjectOutput(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @GET("/assistant/auth/topic/result/room/list")
    fun getTopicResultRoomList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean>

    /**
     * Unlike the other topic message pages, which use BasePageBean, this reply is a
     * MemoryChatPageBean.
     */
    @GET("/assistant/auth/topic/result/room/position-pages")
    fun getTopicResultRoomPages(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<MemoryChatPageBean<TopicResultMessage>>

    @GET("/assistant/auth/topic/result/message/newer")
    fun getNewerTopicResultMessages(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseListBean<TopicResultMessage>>

    @POST("/assistant/auth/{appName}/message/delete")
    fun deleteAssistantMessage(
        @Path("appName") appName: String,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseBean>

    @GET("/column/auth/quick-prompt")
    fun getQuickPrompts(@Query("columnId") columnId: String): Observable<BaseDataBean<QuickPromptsResponse>?>

    /**
     * handleSecretKey and completeSecretKey post to the handle and complete paths under the same
     * key prefix; this call posts to apply.
     */
    @POST("/secret/chat/room/auth/v1/key/apply")
    fun applySecretChatKey(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @GET("/secret/chat/room/auth/v1/sync")
    fun syncSecretChatRooms(@QueryMap req: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean>

    @POST("/npc/v1/chat/auth/msg/feedback/regenerate")
    fun regenerateChatFeedback(@Body req: AiRegenerateRequest): Observable<BaseBean>

    @GET("/remote/category/use-case/list")
    fun getUseCaseList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<TopicsListData>>

    /**
     * The data is a list of SparkTabBean, and an empty list simply means the server returned no
     * entries.
     */
    @GET("/npc/v1/note/auth/has-time")
    fun getNoteHasTime(@QueryMap req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<List<SparkTabBean>>>

    @POST(" /note/auth/pad/history/restore")
    fun restoreNotePadHistory(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<SparkTabBean>>

    /**
     * getAvailablePrompts sends a query map to the available-prompts path. This call has no
     * parameters.
     */
    @GET("/ai/npc/v1/prompt/auth/candidate-prompts")
    fun getCandidatePrompts(): Observable<BaseDataBean<PromptsResp>>

    @GET("/enterprise/referral/auth/my-referral")
    fun getMyReferral(): Observable<BaseDataBean<ReferralDataResp>>

    /**
     * This is a GET, so the map entries go into the query string. Retrofit throws for null keys or
     * values despite the nullable types.
     */
    @GET("/enterprise/auth/employee/delete")
    fun deleteEmployee(@QueryMap types: Map<String?, Any?>): Observable<BaseBean>

    @POST("/assistant/people/auth/about-you/goal")
    fun saveAboutYouGoal(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/assistant/auth/memory/topic/accept")
    fun acceptMemoryTopic(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * Without a leading slash, this path is resolved against the base URL's path.
     */
    @POST("assistant/auth/memory/cell/mark")
    fun markMemoryCell(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("enterprise/wiki/auth/wikis")
    fun saveWikis(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @GET("/thirdparty/auth/mail/sender/addresses")
    fun getMailSenderAddresses(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<EmailDomainAndAdress?>?>

    @GET("/assistant/role/auth/improvement-suggestions")
    fun getRoleSuggestions(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseListBean<RoleSuggestion?>>

    //删除
    @POST("enterprise/wiki/auth/read-task/delete")
    fun deleteWikiReadTask(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @GET("/thirdparty/auth/note/notion/meta/page")
    fun getNotionMetaPages(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean>

    /**
     * getAiAssistantInterests reads the same AiAssistantInterestsResp type with a GET from the
     * interest list path. Here the type is used as the request body.
     */
    @POST("/assistant/auth/v1/user/interest/edit")
    fun editAssistantInterests(@Body req: AiAssistantInterestsResp): Observable<BaseBean>

    @POST("/thirdparty/{appName}/auth/messages/download")
    fun downloadThirdPartyMessages(
        @Path("appName") appName: String,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<JSONListRespBean>

    @POST("/thirdparty/{appName}/auth/room/block")
    fun blockThirdPartyRoom(
        @Path("appName") appName: String, @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseBean>

    @GET("/merchant/auth/plan/org")
    fun getOrgPlan(): Observable<JSONObjectRespBean>

    @GET("/chat/auth/followup/page")
    fun getFollowupPage(@QueryMap map: Map<String?, Any?>): Observable<JSONObjectRespBean>

    @POST("/chat/auth/followup/create")
    fun createFollowup(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    /**
     * The data is a boxed Int, so a missing data field reaches the caller as null inside the bean.
     */
    @GET("/npc/v1/piece/auth/pageNumber/")
    fun getPiecePageNumber(@QueryMap types: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<Int>>

    /**
     * forwardNoteChatMsg2 posts the same TextToSparkForwardBean to the same path and parses the
     * reply as an untyped JSON object instead of a BaseBean.
     */
    @POST("/npc/v1/note/auth/note-chat-msg")
    fun forwardNoteChatMsg(@Body pageReq: TextToSparkForwardBean): Observable<BaseBean>

    @POST("/npc/v1/memory/auth/sub-module/clear")
    fun clearMemorySubModule(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/npc/v1/user/auth/ai/translate/save")
    fun saveTranslation(@Body req: TranslateSaveReq): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/msg/vote-user/topic/sync")
    fun syncVoteUserTopics(@Body map: Map<String, Any>): Observable<JSONListRespBean>

    /**
     * saveNoteBook posts the same command header and NoteBean to the save path. This call uses the
     * update path, and both read a NoteSaveGroupResp.
     */
    @POST("/npc/v1/app/note/book/auth/update")
    fun updateNoteBook(
        @Header("command") commandS: String,
        @Body note: NoteBean
    ): Observable<BaseDataBean<NoteSaveGroupResp>>

    @POST("/enterprise/org/auth/member/management-for-admin")
    fun manageMembersForAdmin(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/msg/memory/remind")
    fun remindChatMemory(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/msg/output")
    fun outputChatMsg(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    /**
     * getFileMemoryEncoded sends a GET to the same path with the entries as query pairs. This call
     * sends them as a JSON body.
     */
    @POST("/npc/v1/file/auth/memory/encoded")
    fun getEncodedMemoryFile(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * Retrofit rejects a null body, so a bind with no fields sends an empty map; {appName} must
     * match the @Path name.
     */
    @POST("/thirdparty/auth/{appName}/oauth/bind")
    fun bindThirdPartyOauth(
        @Path("appName") appName: String,
        @Body map: Map<String, Any>
    ): Observable<JSONObjectRespBean>

    @POST("/enterprise/org/auth/settings")
    fun saveOrgSettings(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/chat/auth/msg/history")
    fun getChatMsgHistory(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean>

    @POST("/assistant/auth/vote-vrf/smart-vote/suggest")
    fun suggestSmartVote(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * The UserReq body is serialized whole, and the reply data is a CapthaDataBean.
     */
    @POST("/npc/v2/common/captcha/validate")
    fun validateCaptcha(@Body userReq: UserReq): Observable<BaseDataBean<CapthaDataBean>>

    @POST("/npc/v1/common/verify-code/mobile/sms")
    fun sendSmsVerifyCode(
        @Body req: VerifyCodeReq
    ): Observable<LoginResp>

    /**
     * ConfigDebugResponse is a type nested inside CommonModels; getEnterpriseGuideInfo reads
     * another nested type, ConfigGuideResponse.
     */
    @GET("/common/auth/debug-config")
    fun getDebugConfig(): Observable<BaseDataBean<CommonModels.ConfigDebugResponse>>

    /** 语音验证码 */
    @POST("/npc/v1/common/verify-code/auth/mobile/voice")
    fun sendAuthVoiceVerifyCode(@Body body: VerifyCodeReq): Observable<BaseBean>

    /** 验证码登录 */
    @POST("/npc/v1/user/captchaLogin/")
    fun loginByCaptcha(@Body body: UserReq): Observable<LoginResp>

    /**
     * 验证码登录v2（注册/登录）
     */
    @POST("/npc/v2/user/captcha-login")
    fun loginByCaptchaV2(@Body body: UserReq): Observable<BaseDataBean<LoginOrRegistResp>>

    /** 刷新 token */
    @POST("/npc/v1/user/refresh-token")
    fun refreshTokenV1(@Body req: UserReq): Observable<LoginResp>

    /**
     * 苹果登录
     */
    @POST("/npc/v1/user/apple-login")
    fun loginWithApple(@Body userReq: UserReq): Observable<BaseDataBean<LoginOrRegistResp>>

    /**
     * 注册流程
     */
    @POST("/npc/v3/user/user")
    fun registerUser(@Body userReq: UserReq): Observable<BaseDataBean<LoginOrRegistResp>>

    /** 密码预校验 */
    @POST("/npc/v1/user/password/pre-verification")
    fun preVerifyPassword(@Body req: CheckPassWordReq): Observable<BaseDataBean<PreVerificationResp>>

    @GET("/enterprise/org/join/apply/org/page")
    fun getJoinCommunityOrgPage(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BasePageBean<JoinCommunityTeamModel>>

    /**
     * The map values are non-null Any, serialized as the JSON body, and the reply data is an
     * EnterPriseBean.
     */
    @POST("/enterprise/org/auth/invite-code/check")
    fun checkInviteCode(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<EnterPriseBean>>

    @GET("/npc/v1/index/auth/get/")
    fun getIndex(@Query("parentId") parentId: String): Observable<BaseDataBean<TaskResp>>

    @GET("/npc/v1/friend/auth/attr/piece/detail/")
    fun getFriendPieceDetail(@Query("id") id: String): Observable<BaseDataBean<FriendPieceDetailResp>>

    /** 更换任务 */
    @POST("/npc/v1/user/task/auth/switch/")
    fun switchTask(@Body req: TaskReq): Observable<BaseDataBean<PostSwitchResp?>>

    /**
     * 清除任务 List<String>
     */
    @POST("/npc/v1/user/auth/task/clear/recent/")
    fun clearRecentTasks(@Body req: DtoReq): Observable<BaseBean>

    /**
     * clearRecentTasks sends the same DtoReq type to the clear path.
     */
    @POST("/npc/v1/user/auth/task/del/recent/")
    fun deleteRecentTask(@Body req: DtoReq): Observable<BaseBean>

    /**
     * 创建群聊
     */
    @POST("/npc/v1/chat/auth/group/create/")
    fun createGroup(@Body req: GroupReq): Observable<BaseDataBean<GroupResp>>

    /**
     * 举报
     */
    @POST("/npc/v1/chat/auth/group/report/")
    fun reportGroup(@Body req: ReportReq): Observable<BaseBean>

    @GET("/npc/v1/notification/auth/listLatest")
    fun getLatestNotifications(@QueryMap fields: Map<String, @JvmSuppressWildcards Any>): Observable<BaseListPageBean<UnHandleTaskResp?>?>

    @POST("/npc/v1/friend/auth/attr/piece/delete/")
    fun deleteFriendPiece(@Body pageReq: PageReq): Observable<BaseDataBean<FriendsResp>>

    @POST("/npc/v1/friend/auth/info/delete/")
    fun deleteFriend(@Body delFriendReq: DtoReq): Observable<BaseBean>

    @GET("/npc/v1/user/auth/biometric-recognition/token")
    fun getBiometricToken(@QueryMap queryMap: Map<String,@JvmSuppressWildcards Any?>):Observable<BaseDataBean<BiometricRecognitionResponse>>

    /**
     * Both placeholders are filled and encoded separately, so chatId and turnId each stay a single
     * path segment.
     */
    @DELETE("/remote/chat/{chatId}/turn/{turnId}")
    fun deleteRemoteTurn(@Path("chatId") chatId:String,@Path("turnId") turnId:String):Observable<BaseBean>

    /**
     * recallChatMsg sends the same RecallReq type to the del path, and deleteMsgs sends it to
     * /delete-msgs.
     */
    @POST("/chat/auth/msg/recall")
    fun recallMessage(@Body req: RecallReq): Observable<BaseBean>

    /**
     * This overload shares its path with the earlier searchCalendar but takes two non-null Int
     * values, so important and themeVersion are always sent. For example, keyword null, 1 and 2
     * give ?important=1&themeVersion=2. It reads CalendarInfo items.
     */
    @GET("/npc/v1/calendar/auth/search")
    fun searchCalendar(
        @Query("keyword") keyword: String?,
        @Query("important") important: Int,
        @Query("themeVersion") themeVersion: Int
    ): Observable<BaseListBean<CalendarInfo>>

    /**
     * This overloads getCalendarDetail(id: String). The map form sends any query pairs and reads a
     * CalendarInfo instead of a CalendarDetail.
     */
    @GET("/npc/v1/calendar/auth/detail")
    fun getCalendarDetail(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<CalendarInfo>>

    //收藏和取消收藏
    @POST("/npc/v1/calendar/auth/important")
    fun markCalendarImportant(@Body req: CalendarImportantReq): Observable<BaseDataBean<JSONObject>>

    @GET("/npc/v1/app/note/auth/info")
    fun getDorlaDorInfo(@Query("id") id: String): Observable<BaseDataBean<SparkTabBean>>

    /**
     * The typed AppHtmlReq body is serialized as JSON, and the data is a SaveNoteResp.
     */
    @POST("/npc/v2/note/auth/delete/")
    fun deleteNote(@Body req: AppHtmlReq): Observable<BaseDataBean<SaveNoteResp>>

    @GET("/npc/v1/app/digest/auth/detail")
    fun getDigestDetail(@Query("id") id: String): Observable<BaseDataBean<DigestDetailResp?>?>

    @GET("/npc/v1/app/auth/counts")
    fun getAppCounts(): Observable<BaseDataBean<EFunctionCountsResp?>?>

    @GET("/npc/v1/app/note/share/auth/find")
    fun queryNoteShareOthers(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<NewNoteShareOthers>>

    /**
     * Without a leading slash, this path is resolved against the base URL's path.
     */
    @GET("thirdparty/auth/mail/messages/withFirst")
    fun getEmailMessagesWithFirst(@QueryMap options: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<EmailMessagesResp>>

    @POST("/npc/v1/file/multipart-upload/auth/application")
    fun getLargeFileUploadUrl(@Body query: Map<String,@JvmSuppressWildcards Any?>):Observable<JSONObjectRespBean>

    @POST("/npc/v1/note/auth/upload")
    fun uploadNote(@Body req: MemoSaveReq): Observable<JSONObjectRespBean>

    /**
     * The Int is sent as text; for example, type 2 becomes type=2.
     */
    @GET("/npc/v1/admin/splash-page/get")
    fun getSplashPages(@Query("type") type: Int): Observable<BaseListBean<AdInfoResp>>

    @POST("/enterprise/file/auth/splash/upload")
    fun getUploadSplashUrl(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @GET("/enterprise/org/auth/encrypt/data")
    fun getEncryptedData(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<JSONObjectRespBean>

    @GET("/npc/v1/chat/auth/group/notice/unread/summary")
    fun getNoticeUnreadSummary(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<NoticeUnReadResp>>

    /**
     * The reply wraps the same MentionDoneReq type that was sent.
     */
    @POST("/npc/v1/chat/auth/msg/mark/mention")
    fun markMentionDone(@Body req: MentionDoneReq): Observable<BaseDataBean<MentionDoneReq>>

    @GET("/column/auth/detail")
    fun getColumnDetail(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<AiColumnInfo>>

    @POST("/assistant/auth/topic/result/project/memory/add")
    fun addProjectMemory(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<MemoryAdd>>

    /**
     * Retrofit rejects a null QueryMap, so a request with no filters passes an empty map.
     */
    @GET("/npc/v1/chat/auth/group/requests/")
    fun getGroupRequests(@QueryMap query: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseListBean<RequestsGroup>>

    /**
     * All three are non-null, so all three pairs are always sent. For example, the ids "m1", "en"
     * and 1 give ?msgId=m1&targetLanguage=en&isManual=1.
     */
    @GET("/ai/npc/v1/tanka/auth/msg/translate")
    fun translateMessage(@Query("msgId") msgId: String, @Query("targetLanguage") targetLanguage: String, @Query("isManual") isManual: Int): Observable<BaseDataBean<TranslateMsgResp>>

    /**
     * The list itself is non-null, but its null elements are skipped when the fileTypes pairs are
     * added. An empty list sends no fileTypes pair at all.
     */
    @GET("enterprise/wiki/auth/wikis")
    fun getWikis(
        @QueryMap query: Map<String, @JvmSuppressWildcards Any?>,
        @Query("fileTypes") fileTypes: List<Int?>
    ): Observable<BaseDataBean<WikiList>>

    @POST("/thirdparty/{appName}/auth/room/tanka-block")
    fun blockInRoom(
        @Path("appName") appName: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<JSONObjectRespBean>

    @POST("/remote/chat/feedback")
    fun reportRemoteChatFeedback(@Body query: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @Multipart
    @POST("/thirdparty/{appName}/auth/file/upload")
    fun uploadThirdpartyFile(
        @Path("appName") appName: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any?>,
        @Part file: MultipartBody.Part
    ): Observable<JSONObjectRespBean>

    /**
     * Without a leading slash, this path, along with its {appName} segment, is resolved against
     * the base URL's path.
     */
    @GET("thirdparty/{appName}/auth/room")
    fun getThirdpartyRoom(
        @Path("appName") appName: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>
    ): Observable<JSONObjectRespBean>

    @POST("/enterprise/auth/archived/transfer")
    fun transferArchived(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/thirdparty/{appName}/auth/room/read")
    fun markThirdpartyRoomRead(
        @Path("appName") appName: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/vote-vrf/create")
    fun createVote(@Body req: VoteCreateReq): Observable<JSONObjectRespBean>

    /**
     * getVotePageCount sends the same VoteQueryReq type to the count sub-path and reads a
     * VotePageCount.
     */
    @POST("/npc/v2/chat/auth/vote-vrf/query/page")
    fun queryVotePage(@Body req: VoteQueryReq): Observable<JSONListRespBean>

    @POST("/npc/v1/chat/auth/vote-vrf/invite-execute")
    fun executeVoteInvite(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/vote-vrf/execute-done")
    fun finishVoteExecution(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/msg/files/workbench/classification")
    fun classifyWorkBenchFiles(@Body req: WorkBenchReq): Observable<BaseDataBean<WorkBenchFileResp?>?>

    @POST("/npc/v1/chat/auth/msg/flag/workbench")
    fun getWorkBenchFlags(@Body req: WorkBenchReq): Observable<BaseDataBean<WorkBenchFlagResp>>

    @POST("/npc/v1/note/auth/workbench/current-chat")
    fun getWorkBenchCurrentChatNotes(@Body req: WorkBenchReq): Observable<BaseDataBean<CurrentChatNotes>>

    /**
     * clearNoteTrash posts the same NoteEmptyTrashBean to the same path but reads only a BaseBean,
     * so it skips DeleteNoteResp.
     */
    @POST("/npc/v1/app/note/trash/auth/delete")
    fun deleteTrashNotes(@Body req: NoteEmptyTrashBean): Observable<BaseDataBean<DeleteNoteResp>>

    @POST("/npc/v1/app/note/trash/auth/delete")
    fun clearNoteTrash(@Body req: NoteEmptyTrashBean): Observable<BaseBean>

    @POST("/call/npc/v1/auth/video/switch/handler")
    fun switchVideoHandler(@Body req: CallReq): Observable<BaseBean>

    @GET("/chat/auth/search/recommend/question")
    fun getSearchRecommendQuestions(): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/auth/msg/comment/sync")
    fun syncCommentMessages(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<JSONListRespBean>

    @POST("/secret/chat/msg/auth/v1/card/attr/save")
    fun saveCardAttr(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<JSONObjectRespBean>

    @GET("/chat/auth/arena/room/msg/sync")
    fun syncArenaRoomMessages(@QueryMap query: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean>

    @POST("/npc/v1/chat/auth/msg/memory/page")
    fun getMemoryPage(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<JSONListRespBean>

    @POST("/assistant/auth/topic/result/link/done")
    fun markTopicResultLinkDone(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    /**
     * clearAchievementSuggestion posts to the clear-suggestion sub-path, and both read a
     * Responsibility.
     */
    @POST("/assistant/role/auth/achievement")
    fun getRoleAchievement(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<Responsibility>>

    @POST("/thirdparty/auth/webDigest/oauth/unbind")
    fun unbindWebDigestOAuth(): Observable<BaseBean>

    @GET("/assistant/auth/workspace/overview")
    fun getWorkspaceOverview(@QueryMap query: Map<String?, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    /**
     * This shares the /doc-convert/auth prefix with html2pdf and html2pptx, and
     * getDocConvertResult reads from the result path under the same prefix.
     */
    @POST("/doc-convert/auth/html2docx")
    fun convertHtmlToDocx(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @GET("/doc-convert/auth/result")
    fun getDocConvertResult2(@QueryMap query: Map<String, @JvmSuppressWildcards Any?>):Observable<JSONObjectRespBean>

    /**
     * Without a leading slash, this path is appended to the base URL's own path.
     */
    @POST("thirdparty/auth/app/disconnect/hint/dismiss")
    fun dismissThirdpartyDisconnectHint(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @GET("/chat/auth/recent/page")
    fun getRecentChatPage(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<JSONListRespBean>

    @GET("/remote/sys/config")
    fun getMiroConfig(): Observable<BaseDataBean<MiroConfigResp>>

    @POST("/remote/user/send-code")
    fun sendMiroCode(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<MiroSendCodeData>>

    @GET("/remote/user/info")
    fun getRemoteUserInfo(): Observable<JSONObjectRespBean>

    @GET("/remote/project/list")
    fun getMiroProjects(): Observable<BaseDataBean<List<MiroProject>>>

    @POST("/remote/project/reorder")
    fun reorderMiroProjects(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    /**
     * A DELETE with no body. projectId becomes one encoded path segment.
     */
    @DELETE("/remote/project/del/{projectId}")
    fun deleteMiroProject(@Path("projectId") projectId: String): Observable<BaseBean>

    @GET("/remote/chat/share/{chatId}")
    fun getRemoteChatShare(@Path("chatId") chatId: String): Observable<JSONObjectRespBean>

    @POST("/enterprise/flarum/auth/link")
    fun linkFlarum(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<JSONObjectRespBean>

    /**
     * The map body has non-null values only, and the reply data is an EnterPriseBean.
     */
    @POST("/enterprise/org/auth/member/join")
    fun joinEnterprise(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<EnterPriseBean>>

    @POST("/remote/vip/credit-transactions")
    fun getVipCreditTransactions(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<PayChatUsageResp>>

    @GET("/assistant/people/auth/work")
    fun getPeopleWork(): Observable<BaseDataBean<MemoryPeopleResp>>

    @POST("/npc/v1/chat/auth/msg/location/send/my-location")
    fun sendMyLocation(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/msg/receiver/media/read")
    fun markReceiverMediaRead(@Body req: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @GET("/npc/v1/user/auth/policy/check")
    fun getPolicyCheck(): Observable<BaseDataBean<PolicyCheckBean?>>

    @GET("/enterprise/org/auth/member/invite/cards")
    fun getInviteCards(@QueryMap options: Map<String, @JvmSuppressWildcards Any>): Observable<BaseListBean<EnterPriseBean>>

    @POST("/enterprise/org/auth/member/leave")
    fun leaveEnterpriseMember(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @POST("/enterprise/org/auth/member/batch/del")
    fun batchDeleteEnterpriseMembers(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @POST("/enterprise/org/auth/popup-notifications/dismiss")
    fun dismissPopupNotifications(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseBean>

    @GET("/npc/v1/chat/auth/msg/flag/app/email/sync")
    fun syncEmailFlags(@QueryMap fields: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<EmailFlagSyncResp>>

    @GET("/chat/auth/followup/ai/delete/options")
    fun getFollowupDeleteOptions(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<BaseDataBean<FlagDeleteOption>>

    /** 快捷提示词 - 删除 */
    @POST("/column/auth/quick-prompt/del")
    fun deleteQuickPrompt(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /** 快捷提示词 - 排序 */
    @POST("/column/auth/quick-prompt/sort")
    fun sortQuickPrompts(@Body body: QuickPromptSortRequest): Observable<BaseBean>

    @GET("/npc/v1/user/auth/tankaid/conditions")
    fun getUserIdConditions(): Observable<BaseListBean<TankaIdBean>>

    @GET("/enterprise/auth/archived/member/list")
    fun listArchivedMembers(@QueryMap req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseListBean<ArchivedMemberData>>

    /**
     * cancelVerifyRemind posts to the cancel sub-path of the same remind path.
     */
    @POST("/npc/v1/chat/auth/msg/verify/remind")
    fun remindUnverifiedMsg(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/assistant/auth/topic/result/project/output/archive")
    fun archiveProjectOutput(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @GET("/enterprise/wiki/auth/wiki/latest")
    fun getLatestWiki(): Observable<BaseDataBean<WikiLastResp?>?>

    /**
     * getNoteLabels sends a GET to the same path with a query map. Here a typed MemoTagReqList is
     * posted.
     */
    @POST("/npc/v1/note/auth/labels")
    fun updateNoteTags(@Body eq: MemoTagReqList): Observable<JSONObjectRespBean>

    /**
     * correctionReplace posts the same kind of map to the replace path under the same correction
     * prefix.
     */
    @POST("/note/auth/correction/insert")
    fun insertNoteCorrection(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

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

    /**
     * cancelMsgComment posts a MutableMap to the comment cancel path, and listMsgComments reads
     * the comment list with a GET.
     */
    @POST("/npc/v1/chat/auth/msg/comment/add")
    fun addMsgComment(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/app/note/share/auth/me/change/")
    fun changeNoteShare(@Body pageReq: NoteAddToShareBean): Observable<BaseDataBean<SparkTabBean>>

    @GET("/thirdparty/{appName}/auth/rooms")
    fun listThirdPartyRooms(@Path("appName") appName: String, @QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/enterprise/org/auth/disband")
    fun disbandOrg(@Body pageReq: UserReq): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/msg/reminder/set")
    fun setMsgReminder(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/chat/auth/followup/ai/delete")
    fun deleteAiFollowUp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * getThirdPartyRoomAiBlocks sends a GET to the plural ai-blocks path with a query map. This
     * call posts to the singular ai-block path.
     */
    @POST("/thirdparty/{appName}/auth/room/ai-block")
    fun setRoomAiBlock(@Path("appName") appName: String, @Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/assistant/auth/topic/result/room/leave")
    fun leaveTopicRoom(@Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/thirdparty/auth/web-digest/labels")
    fun getWebDigestLabels(): Observable<BaseDataBean<WebDigestLabelResp?>?>

    @POST("/npc/v1/piece/auth/app/")
    fun saveAppPieces(@Body saveReq: SaveTankasReq): Observable<BaseListBean<String>>

    @POST("/chat/auth/followup/msg/accept")
    fun acceptFollowUpMsg(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    // 关于我们/服务协议
    @GET("/enterprise/org/auth/abouts")
    fun getOrgAbouts(): Observable<BaseDataBean<AboutsResp>>

    /**
     * A LinkedHashMap keeps keys in the order the converter reads them from the JSON, so callers
     * can walk the days in reply order.
     */
    @GET("/npc/v1/calendar/auth/view/simple-date-info")
    fun getCalendarSimpleInfo(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<LinkedHashMap<String, List<CalendarInfo>>>>

    @POST("/thirdparty/{appName}/auth/file/complete")
    fun completionUpload(@Path("appName") appName: String, @Body map: Map<String, Any>): Observable<JSONObjectRespBean>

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

    @GET("/thirdparty/auth/mail/message/transform-mail-id")
    fun transformMailId(@Query("mailId") id: String): Observable<BaseDataBean<String>>

    @GET("/assistant/auth/workspace/message/page")
    fun getWorkspaceMessagePage(@QueryMap map: Map<String, Any>): Observable<BasePageBean<TopicResultMessage>>

    /**
     * This GET overloads the POST getAboutYou(map) on the same path. Kotlin picks one by argument
     * type, and both read AboutYouGetResponse.
     */
    @GET("/assistant/people/auth/about-you")
    fun getAboutYou(@Query("userId") userId: String): Observable<BaseDataBean<AboutYouGetResponse>>

    @POST("/chat/auth/msg/forward")
    fun forwardChatMsg(@Body map: Map<String, Any>): Observable<BaseListBean<JsonObject>>

    @POST("/remote/file/upload/confirm")
    fun confirmRemoteUpload(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<MiroUploadConfirmResp>>

    /**
     * 确认二维码登陆回话
     */
    @POST("/npc/v2/common/auth/qrcode/login/confirm")
    fun confirmQrCodeLogin(@Body qrCodeReq: QrCodeResp): Observable<BaseBean>

    /**
     * Even though this is a GET for receipts, only the BaseBean envelope is parsed, so any receipt
     * data is not typed.
     */
    @GET("/npc/v1/chat/auth/msg/receipt")
    fun getMsgReceipt(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/msg/flag/workbench/related-chats")
    fun getWorkbenchRelatedChats(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<CurrentChatFlags>>

    @POST("/npc/v1/app/note/book/auth/save")
    fun saveNoteBook(@Header("command") commandS: String, @Body note: NoteBean): Observable<BaseDataBean<NoteSaveGroupResp>>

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

    /**
     * With the nullable value type, Retrofit throws if any value is null.
     */
    @GET("/thirdparty/{appName}/auth/room/acme-blocks")
    fun getRoomBlocks(@Path("appName") appName: String, @QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/file/multipart-upload/auth/completion")
    fun completionShardingUpload(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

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
    fun clearResponsibilitySuggestion(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<Responsibility?>>

    /**
     * 处理用户 AI 贴纸
     */
    @POST("/chat/sticker/ai-create/opr")
    fun operateAiSticker(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * 更新 atom 原子记忆维度字段信息
     */
    @POST("/assistant/auth/memory/element/update")
    fun updateMemoryElement(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * Without a leading slash, this path is resolved against the base URL's path.
     */
    @GET("enterprise/department/auth/list")
    fun listDepartments(): Observable<JSONListRespBean>

    @POST("/remote/vip/invoices")
    fun getVipInvoices(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<PayOrderHistoryResp>>

    /**
     * 专栏列表
     */
    @GET("/column/auth/list")
    fun listColumns(): Observable<BaseDataBean<AiColumnListResponse>>

    /**
     * 添加联系人信息
     */
    @POST("/npc/v1/friend/auth/attr/save/")
    fun saveFriendAttr(@Body pageReq: PageReq): Observable<BaseDataBean<FriendsResp?>?>

    /**
     * This overloads loginWithGoogle(UserReq), which posts to a v1 path and reads
     * LoginOrRegistResp. The map form goes to the social-login path and reads MiroLoginResp.
     */
    @POST("/user/social-login/google")
    fun loginWithGoogle(@Body map: Map<String, Any>): Observable<BaseDataBean<MiroLoginResp>>

    @GET("/npc/v1/note/auth/tag")
    fun getNoteTag(@QueryMap req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<SparkTagDetail>>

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
    fun exitSecretRoom(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * 未办任务列表
     */
    @POST("/npc/v1/notification/auth/npcSort")
    fun listUnHandledNotifications(@Body req: UnHandleItemReq): Observable<BaseListPageBean<UnHandleTaskResp?>?>

    @POST("/chat/sticker/save")
    fun saveSticker(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    /**
     * 发短信验证码
     */
    @POST("/npc/v1/common/verify-code/auth/mobile/sms")
    fun sendAuthSmsVerifyCode(@Body req: VerifyCodeReq): Observable<LoginResp>

    @POST("/enterprise/org/auth/team/manage")
    fun manageTeam(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * 查询用户onboarding任务
     */
    @GET("/enterprise/onboarding/auth/task")
    fun getOnboardingTask(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<OnboardTaskInfo>>

    /**
     * This is a GET without a body. setWhitelist posts a map to the same template.
     */
    @GET("/thirdparty/{appName}/auth/whitelist")
    fun getThirdPartyWhitelist(@Path("appName") appName: String): Observable<JSONObjectRespBean>

    @POST("/npc/v1/file/auth/upload/application")
    fun getUploadUrl(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/unregister-device/report")
    fun reportUnregisterDevice(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * With no body, Retrofit sends an empty body whose media type comes from the header. logout
     * posts to a different path and supplies a default header value.
     */
    @POST("/remote/user/logout")
    fun logoutUser(@Header("Content-Type") contentType: String): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/chat-history-topic/add/topic/to-my-interest")
    fun addTopicToInterest(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/assistant/role/auth/improvement-suggestion/follow-up")
    fun followUpImprovementSuggestion(@Body map: Map<String, Any>): Observable<BaseDataBean<RoleSuggestion?>>

    @POST("/user/social-login/token")
    fun requestSocialLoginToken(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<MiroLoginResp>>

    @GET("/npc/v3/common/auth/group")
    fun getGroupByCode(@Query("code") code: String): Observable<BaseDataBean<GroupOrgResp>>

    @GET("/remote/file/download")
    fun getFileDownload(@Query("fileId") fileId: String): Observable<BaseDataBean<MiroDownloadFileResp>>

    /**
     * renameProjectOutput posts the same kind of map to the output rename path.
     */
    @POST("/assistant/auth/topic/result/project/rename")
    fun renameMemoryProject(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * 初始化默认笔记标签
     */
    @POST("/npc/v1/note/auth/tags/init")
    fun initNoteTags(@Header("Content-Type") contentType: String): Observable<BaseBean>

    /**
     * DeviceInfo is a type nested inside UserReq. Both the list and its items may be null on the
     * Kotlin side.
     */
    @GET("/npc/v1/device/auth/devices")
    fun listDevices(): Observable<BaseListBean<UserReq.DeviceInfo?>?>

    @GET("/assistant/auth/topic/result/project/overview")
    fun getProjectOverview(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<MemoryBusinessTopicPreviewResponse>>

    @GET("/call/npc/v1/auth/wait/join/get")
    fun getWaitingJoinUserInfo(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<CallUserInfo?>>

    /**
     * 查询日历详情
     */
    @GET("npc/v1/reminder/auth/calendar")
    fun getReminderCalendar(@QueryMap types: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<LinkedHashMap<String, MutableList<CalendarInfo>>>>

    @POST("/npc/v2/user/auth/delete")
    fun deleteUserAccount(@Body req: UserAccountDeleteReq): Observable<BaseBean>

    @POST("/coadjutor/auth/smart-reply/thinking-chain/start")
    fun startThinkingChain(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/npc/v1/user/auth/task/get/fragment/")
    fun getTaskFragment(@Body dtoReq: DtoReq): Observable<BaseDataBean<TaskResp>>

    /**
     * saveAboutYouGoal posts to the about-you goal path and reads a BaseBean. This call uses the
     * bare goal path and reads untyped JSON.
     */
    @POST("/assistant/people/auth/goal")
    fun saveGoal(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET("/chat/auth/arena/room/get")
    fun getArenaRoom(@Query("id") id: String): Observable<BaseDataBean<ArenaRoom>>

    @GET("/chat/sticker/ai-create/status")
    fun getAiStickerStatus(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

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

    @GET("/npc/v1/contact/auth/user/card")
    fun getUserCard(@Query("msgId") msgId: String): Observable<BaseDataBean<User?>>

    @POST("/npc/v1/chat/auth/group/notice/trash/history")
    fun getGroupNoticeTrashHistory(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONItemsRespBean>

    /**
     * queryVotePage posts the same VoteQueryReq to the page path. This call reads only the count.
     */
    @POST("/npc/v2/chat/auth/vote-vrf/query/page/count")
    fun getVotePageCount(@Body req: VoteQueryReq): Observable<BaseDataBean<VotePageCount?>?>

    @GET("/chat/auth/followup/msg/reassign/followers")
    fun getReassignFollowers(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/chat/auth/followup/ai/reject")
    fun rejectFollowUpAi(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/npc/v1/user/task/auth/exit/")
    fun exitTask(@Body req: TaskExitReq): Observable<BaseBean>

    /**
     * dismissPopupNotifications posts to the dismiss sub-path of this same path.
     */
    @POST("/enterprise/org/auth/popup-notifications")
    fun getPopupNotifications(@Body p: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET(" /thirdparty/auth/web-digest/page")
    fun getWebDigestPage(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<WegDigestResp?>?>

    @GET("/assistant/auth/topic/result/project/sidebar/overview")
    fun getProjectSidebarOverview(@QueryMap map: Map<String, Any>): Observable<BaseDataBean<MemoryTopicPreviewResponse>>

    @GET("/assistant/auth/topic/result/project/output/page")
    fun getProjectOutputPage(
        @QueryMap map: Map<String, Any>
    ): Observable<BasePageBean<TopicResultMessage>>

    @GET("/assistant/auth/topic/result/message/output")
    fun getTopicResultMessageOutput(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseDataBean<TopicResultMessage>>

    /**
     * A null URL or body makes Retrofit throw despite the nullable types. A relative URL resolves
     * against the base URL, and the reply is parsed into a Gson JsonObject.
     */
    @POST
    fun postJsonToPath(@Url url: String?, @Body req: Map<String, @JvmSuppressWildcards Any?>?): Observable<JsonObject>

    @POST("/coadjutor/auth/smart-mail/sync")
    fun syncSmartMail(@Body req: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET("/npc/v1/chat/auth/onboarding/config")
    fun getOnboardingConfig(): Observable<JSONObjectRespBean>

    @POST("/enterprise/org/auth/owner/transfer")
    fun transferOrgOwner(@Body req: UserReq): Observable<BaseBean>

    /**
     * Without a leading slash, this path is resolved against the base URL's path.
     * finishOnboardingGuideV2 uses the v2 path and reads only a BaseBean.
     */
    @POST("coadjutor/auth/onboarding/guide/finish-dialogue")
    fun finishOnboardingGuide(
        @Body body: Map<String, Any>
    ): Observable<JSONObjectRespBean>

    @POST("/coadjutor/auth/onboarding/guide/v2/finish-dialogue")
    fun finishOnboardingGuideV2(
        @Body body: Map<String, Any>
    ): Observable<BaseBean>

    /**
     * This UserReq overload of loginWithGoogle goes to the v1 path. The map overload goes to the
     * social-login path.
     */
    @POST("/npc/v1/user/google-login")
    fun loginWithGoogle(@Body pageReq: UserReq): Observable<BaseDataBean<LoginOrRegistResp>>

    @POST("/npc/v1/chat/auth/msg/flag/workbench/others")
    fun getOthersWorkBenchFlags(@Body pageReq: WorkBenchReq): Observable<BaseDataBean<CurrentChatFlags>>

    /**
     * The file part carries its own name, while language and enableItn are named by their
     * annotations and sent as raw RequestBody parts. Build those two with the text content the
     * server expects, because no converter touches them.
     */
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
     * The Kotlin parameter is dataIds, but the key that is sent is msgIds. The whole value goes in
     * as one string, so any joining of several ids happens before the call.
     */
    @GET("/npc/v1/chat/auth/vote-vrf/sync/data")
    fun syncVoteData(
        @Query("msgIds") dataIds: String
    ): Observable<JSONListRespBean>

    @POST("/remote/chat/batch")
    fun batchCreateMiroRooms(@Body req: Map<String, Any>): Observable<BaseDataBean<MiroProjectBatchRoom>>

    @POST("/remote/project/create")
    fun createMiroProject(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<MiroProject>>

    @POST("/remote/user/verify-login")
    fun verifyMiroLogin(@Body params: Map<String, Any>): Observable<BaseDataBean<MiroLoginResp>>

    @POST("/thirdparty/{appName}/auth/rooms/read")
    fun markRoomsRead(
        @retrofit2.http.Path("appName") appName: String,
        @Body params: Map<String, Any>
    ): Observable<BaseBean>

    @POST("/thirdparty/whatsapp/auth/connect/pair-code")
    fun requestWhatsAppPairCode(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/thirdparty/auth/mind/link")
    fun linkMind(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @GET("/thirdparty/auth/mind/state")
    fun getConnectedApps(): Observable<BaseDataBean<ConnectedApps>>

    @POST("/remote/chat/highlight")
    fun highlightChat(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/remote/general-feedback")
    fun submitGeneralFeedback(@Body req: GeneralFeedbackReq): Observable<BaseBean>

    @GET("/thirdparty/{appName}/auth/profile")
    fun getAppProfile(@retrofit2.http.Path("appName") appName: String, @retrofit2.http.QueryMap request: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/broadcast/auth/distribute")
    fun distributeBroadcast(@Body request: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET("/npc/v1/chat/broadcast/auth/history")
    fun getBroadcastHistory(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean>

    @GET("/chat/auth/followup/color-count")
    fun getFollowUpColorCount(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<FollowUpsFlagStyleCountResp>>

    @GET("/npc/v1/block/auth/info/list")
    fun getBlockedUserList(): Observable<BaseListBean<User>>

    /**
     * The request type is the same GroupSetReq that setChatSettings and setFriendInfo send.
     */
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
    fun resetInviteCode(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<EnterpriseInviteCode>>

    @POST("/enterprise/org/auth/invite-code/renew")
    fun renewInviteCode(@Body params: Map<String, Any>): Observable<BaseDataBean<EnterpriseReNewInviteCode>>

    @POST("/enterprise/org/auth/join/apply/handle")
    fun joinOrgApply(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @GET("/enterprise/org/auth/invitation/inactive/page")
    fun getInactiveInvitationPage(@QueryMap request: Map<String, @JvmSuppressWildcards Any?>): Observable<BasePageBean<PendingInvitationData>>

    @POST("/npc/v1/chat/auth/group/member/upgrade")
    fun upgradeGroupMember(@Body groupReq: GroupReq): Observable<BaseBean>

    @GET("/remote/category")
    fun getTopicCategory(): Observable<BaseDataBean<TopicCategory>>

    @POST("/npc/v1/chat/auth/msg/verify/list")
    fun getMsgVerifyList(@Body pageReq: WorkBenchReq): Observable<JSONListRespBean?>

    @GET("/coadjutor/auth/onboarding/guide/chat-history")
    fun getOnboardingGuideChatHistory(): Observable<JSONObjectRespBean>

    @POST("/npc/v1/app/digest/auth/workbench")
    fun getWorkBenchDigest(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<WorkBenchDigestResp?>?>

    /**
     * createChatThread sends a GET to the same path with query pairs and reads a BaseBean. This
     * POST sends a ThreadReq and reads a ThreadResp.
     */
    @POST("/npc/v1/chat/auth/thread/create/")
    fun createThread(@Body threadReq: ThreadReq): Observable<BaseDataBean<ThreadResp>>

    @POST("/assistant/auth/{appName}/room/modify")
    fun modifyRoom(@Path("appName") appName: String, @Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @GET("/assistant/auth/topic/result/message/compensation")
    fun getTopicResultMessageCompensation(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @GET("/chat/auth/arena/room/list-by-ids")
    fun getArenaRoomsByIds(@Query("ids") ids: String): Observable<BaseDataBean<ArenaRoomsResp>>

    /**
     * A null authSuccessUrl leaves that pair out. Otherwise Retrofit percent-encodes the value as
     * a query parameter, so callers pass it unencoded.
     */
    @GET("/thirdparty/auth/{appName}/oauth/metadata")
    fun getOAuthMetadata(
        @Path("appName") appName: String,
        @Query("authSuccessUrl") authSuccessUrl: String?
    ): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/auth/folder/relatedinfo/save")
    fun saveFolderRelatedInfo(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET("/chat/auth/arena/room/page")
    fun getArenaRoomPage(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BasePageBean<ArenaRoom>>

    @POST("/npc/v1/chat/auth/msg/markUnread/")
    fun markUnread(@Body markUnreadReq: MarkUnreadReq): Observable<BaseBean>

    /**
     * unbindThirdPartyOAuth posts to the same template with no body. This call adds a map body.
     */
    @POST("/thirdparty/auth/{appName}/oauth/unbind")
    fun unbindOAuth(@Path("appName") appName: String, @Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/npc/v1/user/auth/task/page/recent")
    fun getRecentTaskPage(@QueryMap map: Map<String, Any>): Observable<JSONListRespBean>

    @GET("/npc/v1/chat/auth/folder/folders")
    fun getFolders(): Observable<JSONObjectRespBean>

    /**
     * Without a leading slash, this path is appended to the base URL's own path.
     */
    @POST("npc/v1/chat/auth/stream/segment/disrupt")
    fun disruptStreamSegment(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/vote-vrf/invite-verify")
    fun inviteLannoRix(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/user/auth/task/get/recent/")
    fun getRecentTask(@Body dtoReq: DtoReq): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/auth/user-setting/user-property")
    fun updateUserProperty(@Body req: SmartReplyGuideReq): Observable<BaseDataBean<JSONObject>>

    @POST("/enterprise/org/auth/members")
    fun getOrgMembers(@Body req: ContactARequest): Observable<JSONListRespBean>

    @POST("/npc/v1/chat/auth/vote-vrf/invite-vote")
    fun inviteVote(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("npc/v1/chat/auth/stream/chat/retry")
    fun retryStreamChat(@Body map: Map<String, Any>): Observable<BaseBean>

    @POST("/assistant/auth/topic/result/project/create")
    fun createTopicResultProject(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<MemoryBusinessTopicPreviewResponse>>

    @POST("/assistant/auth/topic/result/room/enter")
    fun enterTopicResultRoom(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @GET("/assistant/auth/memory/element/daily-view")
    fun getMemoryElementDailyView(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/auth/msg/theme/change")
    fun changeMsgTheme(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<CoMemoryUpdateStatus>>

    @POST("enterprise/wiki/auth/wiki")
    fun saveWiki(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * A null path makes Retrofit throw. The single file part carries its own name. The reply is
     * the raw ResponseBody, which is emitted only for a 2xx status and must be closed after
     * reading.
     */
    @Multipart
    @POST
    fun uploadFileToPath(@Url path: String?, @Part file: MultipartBody.Part): Observable<ResponseBody>

    @POST("/community/auth/profile/update")
    fun updateCommunityProfile(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * checkGoogleAccountExists sends the same UserReq to the google-exists path, and both read a
     * User.
     */
    @POST("/npc/v1/user/apple-exists")
    fun checkAppleExists(@Body userReq: UserReq): Observable<BaseDataBean<User>>

    @GET("/assistant/auth/memory/topic/detail")
    fun getMemoryTopicDetail(@QueryMap map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/user/auth/security-key/delete")
    fun deleteSecurityKey(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/npc/v1/chat/auth/chat-history-topic/detail")
    fun getChatHistoryTopicDetail(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/npc/v1/chat/auth/msg/files/current-chat")
    fun getCurrentChatFiles(@Body workBenchReq: WorkBenchReq): Observable<BaseDataBean<DocumentFiles>>

    @POST("/npc/v1/chat/auth/msg/vote/topic/create")
    fun createVoteTopic(@Body map: Map<String, Any>): Observable<BaseBean>

    @GET("/assistant/auth/memory/element/defaults")
    fun getMemoryElementDefaults(@QueryMap map: Map<String, Any>): Observable<JSONListRespBean>

    @POST("/assistant/auth/workspace/accept")
    fun acceptWorkspace(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/chat/sticker/ai-create")
    fun createAiSticker(@Body map: Map<String, Any>): Observable<JSONObjectRespBean>

    @POST("/secret/chat/room/auth/v1/mute")
    fun muteSecretChatRoom(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @GET("/assistant/auth/v1/user/current-user")
    fun getAssistantCurrentUser(@Query("userId") userId: String): Observable<JSONObjectRespBean>

    @POST("/ai/npc/v1/prompt/auth/local-prompt")
    fun saveLocalPrompt(@Body promptsResp: PromptsManagementResp): Observable<BaseBean>

    @GET("/npc/v1/chat/auth/vote-vrf/detail")
    fun getVoteDetail(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @GET("/chat/sticker/user-sticker")
    fun getUserStickers(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @GET("/note/auth/correction/preview")
    fun getNoteCorrectionPreview(@Query("noteId") noteId: String): Observable<BaseDataBean<SparkTabBean>>

    @POST("/npc/v1/user/auth/security-key/update/")
    fun updateSecurityKey(@Body pageReq: UserReq): Observable<LoginResp>

    @POST("/assistant/auth/topic/result/room/switch")
    fun switchTopicResultRoom(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean?>

    @POST("/enterprise/org/auth/member/modification-for-staff")
    fun modifyMemberForStaff(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/npc/v1/note/auth/download")
    fun downloadNote(@Body req: Map<String, Any>): Observable<JSONObjectRespBean>

    @GET("/assistant/auth/column/memory")
    fun getColumnMemory(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<MemoryPageBean<ColumnMemoryData>>

    @POST("/npc/v1/chat/auth/msg/vote/topic/detail")
    fun getVoteTopicDetail(@Body map: Map<String?, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<PollSummary?>?>

    @POST("/assistant/auth/workspace/delete")
    fun deleteWorkspace(@Body map: Map<String, Any>): Observable<BaseBean>

    /**
     * confirmQrCodeLogin posts the same QrCodeResp type to the login confirm path. Here it is
     * parsed into a ParseQrCodeResp.
     */
    @POST("/npc/v3/common/auth/qrcode/parse")
    fun parseQrCode(@Body qrCodeReq: QrCodeResp): Observable<BaseDataBean<ParseQrCodeResp>>

    @POST("/assistant/auth/column/memory/shortcut")
    fun addMemoryShortcut(@Body request: AiAssistantAddMemoryRequest): Observable<JSONObjectRespBean?>

    // More calls ApiManager makes; where the server's path is not known, the path is made from the method's name.
    @POST("/get-mail-compensation")
    fun getMailCompensation(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<MomanFlowCompensationResp>>

    /**
     * recallChatMsg and recallMessage take this same RecallReq body type.
     */
    @POST("/delete-msgs")
    fun deleteMsgs(@Body delReq: RecallReq): Observable<BaseBean>

    @POST("/del-folders")
    fun delFolders(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/delete-a")
    fun deleteA(@Body dtoReq: DtoReq): Observable<BaseBean>

    @POST("/delete")
    fun delete(@Body dtoReq: DtoReq): Observable<BaseBean>

    @POST("/delete-members")
    fun deleteMembers(@Body typeMap: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * The body is typed Any, so the object passed in is handed to the converter as it is, with no
     * model type fixed here.
     */
    @POST("/delete-archive-batch-members")
    fun deleteArchiveBatchMembers(@Body p0: Any): Observable<BaseBean>

    @POST("/delete-memo-meta")
    fun deleteMemoMeta(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/delete-shared-with-me-in-chat")
    fun deleteSharedWithMeInChat(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/empty-note")
    fun emptyNote(@Body noteEmptyTrashBean: NoteEmptyTrashBean): Observable<BaseDataBean<DeleteNoteResp>>

    @POST("/feed-back")
    fun feedBack(@Body feedBackReq: FeedBackReq): Observable<BaseBean>

    @POST("/follow-complete")
    fun followComplete(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseDataBean<FollowUpsCompleteResp>>

    @POST("/follow-ups")
    fun followUps(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/follow-ups-bad-response")
    fun followUpsBadResponse(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @POST("/get-yesterday-memo-meta")
    fun getYesterdayMemoMeta(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONListRespBean>

    @POST("/get-zoom-b")
    fun getZoomB(@Body pageReq: PageReq): Observable<BaseListPageBean<TaskResp>>

    @POST("/pull-vote-ai-msg")
    fun pullVoteAiMsg(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * A null msgId leaves the msgId pair out of the query.
     */
    @GET("/query-save-status")
    fun querySaveStatus(@Query("msgId") msgId: String?): Observable<JSONListRespBean>

    @POST("/save-user-goal")
    fun saveUserGoal(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    @GET("/note-start")
    fun noteStart(): Observable<BaseBean>

    @POST("/batch-update-team-members")
    fun batchUpdateTeamMembers(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * unbindDropbox posts to the dropbox unbind path with a Content-Type header. This is a GET to
     * a different path.
     */
    @GET("/unbind-drop-box")
    fun unbindDropBox(): Observable<BaseBean>

    @POST("/upload-encoded-memory-file")
    fun uploadEncodedMemoryFile(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/login-with-password")
    fun loginWithPassword(@Body userReq: UserReq): Observable<LoginResp?>

    /**
     * getTopicResultMessagePage reads the reversely path with the same query and reply types.
     */
    @GET("/assistant/auth/topic/result/message/page")
    fun getTopicResultMessagePageForward(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BasePageBean<TopicResultMessage>>

    @GET("/enterprise/auth/theta/url")
    fun getThetaUrl(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @GET("/npc/v1/note/auth/limit-size")
    fun getSparkLimitSize(): Observable<BaseDataBean<SparkTabBean>>

    @GET("/thirdparty/{appName}/auth/dir/list")
    fun getThirdDirList(@Path("appName") appName: String): Observable<JSONObjectRespBean>

    @POST("/enterprise/org/auth/member/info/set")
    fun setOrgMemberInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseBean>

    /**
     * This overloads the one-argument getThirdChatAuthCode below, which posts to the path without
     * the app segment. Kotlin picks one by whether an app name is passed.
     */
    @POST("/thirdparty/{appName}/auth/chat/auth-code")
    fun getThirdChatAuthCode(@Path("appName") appName: String, @Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    @POST("/thirdparty/auth/chat/auth-code")
    fun getThirdChatAuthCode(@Body req: Map<String, @JvmSuppressWildcards Any?>): Observable<JSONObjectRespBean>

    /** One part of a sharded upload, PUT to the storage URL it was given; the response keeps its headers. */
    @PUT
    fun uploadShardingPart(@Url path: String?, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>, @Body body: RequestBody): Observable<Response<ResponseBody>>

    /** A whole file PUT to the storage URL it was given, with its content headers. */
    @PUT
    fun putFile(@Url path: String?, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>, @Body body: RequestBody): Observable<ResponseBody>
}
