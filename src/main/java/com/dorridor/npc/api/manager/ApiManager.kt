package com.dorridor.npc.api.manager

import com.dorridor.npc.api.bean.model.ai.AiAssistantAddMemoryRequest
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.UserAccountDeleteReq
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.util.AccountManager
import app.config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.jvm.internal.Ref
import com.trello.rxlifecycle2.LifecycleProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ui.NpcApiService
import app.archive.ArchivedMemberData
import com.dorridor.npc.api.bean.model.ai.AiColumnListResponse
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.bean.model.ai.ArenaRoomsResp
import com.dorridor.npc.api.bean.model.memory.CoMemoryAddMemory
import com.dorridor.npc.api.bean.req.AppPreview
import com.dorridor.npc.api.bean.req.AppPreviewReq
import com.dorridor.npc.api.bean.req.ApplyPay
import com.dorridor.npc.api.bean.req.SaveTankasReq
import com.dorridor.npc.api.bean.resp.AiDisLikeResponse
import com.dorridor.npc.api.bean.resp.AiRegenerateRequest
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.entity.MemoryRole
import com.dorridor.npc.entity.pieces.PieceDeleteReq
import com.dorridor.npc.entity.team.TeamAddMembersReq
import io.reactivex.Observable
import com.dorridor.npc.api.bean.model.miro.TranscribeResp
import com.dorridor.npc.api.bean.model.msg.MomanFlowCompensationResp
import com.dorridor.npc.api.bean.req.BindReq
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.entity.dropbox.DropBoxBean
import android.util.ArrayMap
import com.google.gson.JsonObject
import com.dorridor.npc.api.bean.model.memory.CoMemoryUpdateStatus
import com.dorridor.npc.api.bean.req.FriendPieceCopyReq
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.bean.resp.TankaIdBean
import app.log.Logger
import com.dorridor.npc.db.User
import com.dorridor.npc.entity.VideoAudioGroupInfo
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.voip.module.CallReq
import com.dorridor.npc.api.bean.model.memory.MemoryBusinessTopicPreviewResponse
import com.dorridor.npc.api.bean.model.spark.ShareAppPreView
import com.dorridor.npc.api.bean.req.CreateQrCodeReq
import com.dorridor.npc.api.bean.req.ThreadReq
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.bean.resp.ThreadResp
import com.dorridor.npc.enums.QrCodeTypeEnum
import com.dorridor.npc.api.bean.model.memory.WebsiteInfo
import com.dorridor.npc.api.bean.model.spark.ReminderIdReq
import com.dorridor.npc.api.bean.req.AppHtmlReq
import com.dorridor.npc.api.bean.req.DeviceReq
import com.dorridor.npc.api.bean.req.DtoReq
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.api.bean.resp.SaveNoteResp
import com.dorridor.npc.entity.assistant.AiColumnInfo
import com.dorridor.npc.entity.note.req.NoteEmptyTrashBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.api.bean.model.ai.AiAssistantEditRequest
import com.dorridor.npc.api.bean.model.emails.EmailBlocksResp
import com.dorridor.npc.api.bean.model.emails.EmailFlagSyncResp
import com.dorridor.npc.api.bean.model.emails.EmailMoreHistoryResp
import com.dorridor.npc.api.bean.resp.AiAssistantInterestsResp
import com.dorridor.npc.api.bean.resp.CalendarDeleteReq
import com.dorridor.npc.api.bean.resp.TaskResp
import com.google.gson.JsonArray
import com.dorridor.npc.api.bean.model.flags.FollowUpsAddResp
import com.dorridor.npc.api.bean.model.flags.FollowUpsCompleteResp
import com.dorridor.npc.api.bean.model.flags.FollowUpsFlagStyleCountResp
import com.dorridor.npc.api.bean.req.FeedBackReq
import com.dorridor.npc.api.bean.req.FeedbackUploadResp
import com.dorridor.npc.api.bean.req.TaskExitReq
import com.dorridor.npc.api.bean.resp.DeleteNoteResp
import com.dorridor.npc.entity.pieces.PieceMoreInfo
import com.dorridor.npc.api.bean.model.ai.AiMeSettingsResponse
import com.dorridor.npc.api.bean.model.contact.AboutYouGetResponse
import com.dorridor.npc.api.bean.model.flags.ReassignResponse
import com.dorridor.npc.api.bean.req.ContactARequest
import com.dorridor.npc.api.bean.req.ContactConfigRequest
import com.dorridor.npc.api.bean.req.ForwardReq
import com.dorridor.npc.api.bean.resp.AboutsResp
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.db.Message
import com.dorridor.npc.entity.ChatShortCutRes
import com.dorridor.npc.entity.VersionBean
import com.dorridor.npc.entity.VersionReq
import com.dorridor.npc.entity.assistant.Responsibility
import java.util.LinkedHashMap
import com.dorridor.npc.api.bean.model.ai.AiAssistantAvatar
import com.dorridor.npc.api.bean.model.contact.AttrPiecePhoneReq
import com.dorridor.npc.api.bean.model.contact.ContactPiecePhone
import com.dorridor.npc.api.bean.resp.BaseStatusResp
import com.dorridor.npc.api.bean.resp.BiometricRecognitionResponse
import com.dorridor.npc.api.bean.resp.CalendarDetail
import com.dorridor.npc.entity.assistant.Portrait
import com.dorridor.npc.entity.assistant.RoleMission
import com.dorridor.npc.entity.assistant.RolePurpose
import com.dorridor.npc.entity.assistant.RoleSuggestion
import com.dorridor.npc.enums.BiometricRecognitionTypeEnum
import com.dorridor.npc.api.bean.model.common.CommonModels
import com.dorridor.npc.api.bean.model.emails.EmailAccountsResp
import com.dorridor.npc.api.bean.model.emails.EmailContactsResp
import com.dorridor.npc.api.bean.model.emails.EmailDomainAndAdress
import com.dorridor.npc.api.bean.model.emails.EmailModel
import com.dorridor.npc.api.bean.req.CommonConfigReq
import com.dorridor.npc.api.bean.resp.DigestDetailResp
import com.dorridor.npc.api.bean.resp.EFunctionCountsResp
import com.dorridor.npc.api.bean.resp.FriendsResp
import com.dorridor.npc.api.bean.resp.SuccessBean
import com.dorridor.npc.base.MemoryPageBean
import com.dorridor.npc.entity.column.ColumnMemoryData
import com.dorridor.npc.entity.dropbox.DropBoxStatus
import com.dorridor.npc.api.bean.model.GroupOrgResp
import com.dorridor.npc.api.bean.model.TeamInviteInfo
import com.dorridor.npc.api.bean.model.emails.EmailMessagesResp
import com.dorridor.npc.api.bean.req.AddUserReq
import com.dorridor.npc.api.bean.req.AppHtmlSaveResp
import com.dorridor.npc.api.bean.req.FriendCrmCResp
import com.dorridor.npc.api.bean.req.FriendCrmDeleteReq
import com.dorridor.npc.api.bean.req.FriendPieceDetailResp
import com.dorridor.npc.api.bean.req.FriendPiecesResp
import com.dorridor.npc.db.GroupMembersResp
import com.dorridor.npc.entity.FriendsCommonGroup
import com.dorridor.npc.entity.enterprise.EnterpriseInviteCode
import com.dorridor.npc.entity.user.HeaderGif
import org.json.JSONObject
import com.dorridor.npc.api.bean.model.JoinCommunityTeamModel
import com.dorridor.npc.api.bean.model.JoinRequestTeamModel
import com.dorridor.npc.api.bean.model.memory.MediaFile
import com.dorridor.npc.api.bean.model.memory.MemoryModuleCardResponse
import com.dorridor.npc.api.bean.model.memory.MemoryPageResponse
import com.dorridor.npc.api.bean.model.memory.MemoryPeopleResp
import com.dorridor.npc.api.bean.model.memory.MemoryResponse
import com.dorridor.npc.api.bean.model.memory.MemoryTopicPreviewResponse
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.req.MemoTagReqList
import com.dorridor.npc.base.BaseListPageBean
import com.dorridor.npc.db.output.DBMemoryProject
import java.util.TimeZone
import com.dorridor.npc.api.bean.model.contact.OnlineTimeLastSeen
import com.dorridor.npc.api.bean.model.notice.NoticeUnReadResp
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.req.NewNoteShareOthers
import com.dorridor.npc.api.bean.req.OnlineTimeLastSeenReq
import com.dorridor.npc.entity.mindthread.ConnectedApps
import com.dorridor.npc.entity.mindthread.UpdatesApps
import com.dorridor.npc.entity.onboard.OnboardTaskInfo
import com.dorridor.npc.entity.referral.ReferralDataResp
import com.dorridor.npc.enums.NoticeTypeEnum
import com.dorridor.npc.api.bean.model.memory.GrowthSuggestionData
import com.dorridor.npc.api.bean.model.memory.OutputRecommendWrapper
import com.dorridor.npc.api.bean.model.memory.OutputRoom
import com.dorridor.npc.api.bean.model.memory.QuickPromptsResponse
import com.dorridor.npc.api.bean.model.pay.PayCreditsLog
import com.dorridor.npc.api.bean.model.spark.SparkQuickCreate
import com.dorridor.npc.api.bean.req.DashBoardReq
import com.dorridor.npc.api.bean.resp.PollSummary
import com.dorridor.npc.api.bean.resp.PromptsResp
import com.dorridor.npc.base.JSONItemsRespBean
import com.dorridor.npc.entity.MentionInfo
import com.dorridor.npc.entity.PolicyCheckBean
import com.dorridor.npc.entity.payment.PaymentSubscribeInfo
import app.archive.PendingInvitationData
import com.dorridor.npc.api.bean.model.memory.OutputTemplate
import com.dorridor.npc.api.bean.model.msg.MsgMemoryRooms
import com.dorridor.npc.api.bean.model.spark.SparkHomeBean
import com.dorridor.npc.api.bean.model.spark.SparkTagDetail
import com.dorridor.npc.api.bean.req.AppShareOthers
import com.dorridor.npc.api.bean.resp.AdInfoResp
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.note.resp.NoteGroupListResp
import com.dorridor.npc.enums.MemoTypeEnum
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.api.bean.model.msg.TitaSso
import com.dorridor.npc.api.bean.model.thirdparty.ThirdPartyRoomMemberResponse
import com.dorridor.npc.api.bean.resp.CalendarResp
import com.dorridor.npc.api.bean.resp.PostSwitchResp
import com.dorridor.npc.base.BaseDataListBean
import com.dorridor.npc.base.MemoryChatPageBean
import com.dorridor.npc.entity.TipsCountData
import com.dorridor.npc.entity.thirdparty.ThirdDisconnect
import com.dorridor.npc.api.bean.model.wiki.WikiItem
import com.dorridor.npc.api.bean.model.wiki.WikiLastResp
import com.dorridor.npc.api.bean.model.wiki.WikiList
import com.dorridor.npc.api.bean.req.UnHandleItemReq
import com.dorridor.npc.api.bean.req.WorkBenchReq
import com.dorridor.npc.api.bean.resp.UnHandleTaskResp
import com.dorridor.npc.api.bean.resp.WebDigestDetail
import com.dorridor.npc.api.bean.resp.WebDigestLabelResp
import com.dorridor.npc.api.bean.resp.WegDigestResp
import com.dorridor.npc.entity.PreviewUrlBean
import com.dorridor.npc.entity.dashboard.CurrentChatFlags
import com.dorridor.npc.entity.dashboard.DocumentFiles
import com.dorridor.npc.entity.dashboard.WorkBenchDigestResp
import com.dorridor.npc.entity.dashboard.WorkBenchFileLoadMoreResp
import com.dorridor.npc.entity.dashboard.WorkBenchFileResp
import com.dorridor.npc.voip.module.CallUserInfo
import com.dorridor.npc.api.bean.model.memory.MemoryJumpInfoResp
import com.dorridor.npc.api.bean.model.memory.WorkspaceStagesWrapper
import com.dorridor.npc.api.bean.req.GroupMemberSetReq
import com.dorridor.npc.api.bean.req.HandlerReq
import com.dorridor.npc.api.bean.resp.GlobalSearchResp
import com.dorridor.npc.entity.dashboard.CurrentChatMentions
import com.dorridor.npc.entity.dashboard.CurrentChatNotes
import com.dorridor.npc.entity.dashboard.WorkBenchBadge
import com.dorridor.npc.entity.dashboard.WorkBenchDataTopApp
import com.dorridor.npc.entity.dashboard.WorkBenchFlagResp
import com.dorridor.npc.entity.dashboard.WorkBenchMentionResp
import com.dorridor.npc.entity.dashboard.WorkBenchNoteResp
import com.dorridor.npc.entity.dashboard.WorkBenchTodoResp
import android.annotation.SuppressLint
import com.dorridor.npc.api.bean.model.spark.ReminderImportantReq
import com.dorridor.npc.api.bean.req.UserInfoReq
import com.dorridor.npc.api.bean.resp.CalendarImportantReq
import com.dorridor.npc.entity.GroupInviteRequestCount
import com.dorridor.npc.entity.InviteFriendBean
import com.dorridor.npc.entity.InviteFriendBeanRes
import com.dorridor.npc.entity.RequestsGroup
import com.dorridor.npc.entity.enterprise.EnterpriseInviteMember
import com.dorridor.npc.voip.module.CallResp
import com.dorridor.npc.api.bean.model.memory.CalendarProUploadResponse
import com.dorridor.npc.api.bean.model.memory.CalendarUploadRequest
import com.dorridor.npc.api.bean.model.memory.CalendarUploadResponse
import com.dorridor.npc.api.bean.req.MarkUnreadReq
import com.dorridor.npc.api.bean.req.MentionDoneReq
import com.dorridor.npc.api.bean.model.miro.AiRoomResp
import com.dorridor.npc.api.bean.model.miro.MiroConfigResp
import com.dorridor.npc.api.bean.model.miro.MiroDownloadFileResp
import com.dorridor.npc.api.bean.model.miro.MiroShareResp
import com.dorridor.npc.api.bean.model.miro.MiroUploadConfirmResp
import com.dorridor.npc.api.bean.model.pay.PayChatUsageResp
import com.dorridor.npc.api.bean.model.pay.PayOrderHistoryResp
import com.dorridor.npc.api.bean.model.pay.PayPrePurchaseResp
import com.dorridor.npc.api.bean.model.pay.PayVipInfo
import com.dorridor.npc.api.bean.resp.MiroGithubAuthorizeResp
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.model.miro.MiroProject
import com.dorridor.npc.api.bean.model.miro.MiroProjectBatchRoom
import com.dorridor.npc.api.bean.model.miro.MiroSearchResultResp
import com.dorridor.npc.api.bean.model.miro.TipOptionResp
import com.dorridor.npc.api.bean.model.miro.TipPrompt
import com.dorridor.npc.api.bean.model.pay.PayPlansResp
import com.dorridor.npc.api.bean.resp.MiroSendCodeData
import com.dorridor.npc.ui.miro.think.entity.TopicCategory
import com.dorridor.npc.ui.miro.think.entity.TopicsListData
import com.dorridor.npc.api.bean.model.notice.NoticeAddResp
import com.dorridor.npc.api.bean.model.notice.NoticeDeleteReq
import com.dorridor.npc.api.bean.model.notice.NoticeInfo
import com.dorridor.npc.api.bean.resp.MiroResetTokenResp
import com.dorridor.npc.api.bean.resp.NextResp
import com.dorridor.npc.api.bean.resp.ParseQrCodeResp
import com.dorridor.npc.entity.FlagDeleteOption
import com.dorridor.npc.entity.MemoryAdd
import com.dorridor.npc.entity.note.req.NoteAddToShareBean
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.CheckPassWordReq
import com.dorridor.npc.api.bean.req.PreVerificationReq
import com.dorridor.npc.api.bean.req.PreVerificationResp
import com.dorridor.npc.api.bean.req.RegisterTokenReq
import com.dorridor.npc.api.bean.resp.PromptsAiCompletionResp
import com.dorridor.npc.api.bean.resp.PromptsManagementResp
import com.dorridor.npc.api.bean.resp.SchemaRedirectResp
import com.dorridor.npc.entity.askai.AskAiTextCountBean
import com.dorridor.npc.entity.enterprise.EnterpriseReNewInviteCode
import com.dorridor.npc.jni.NativeHelper
import push.PushType
import com.dorridor.npc.api.bean.model.emails.EmailReplyReq
import com.dorridor.npc.api.bean.req.ReportReq
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.note.req.NoteSharePeople
import com.dorridor.npc.voip.module.ReportCallReq
import com.dorridor.npc.api.bean.model.ai.AiAssistantInitRequest
import com.dorridor.npc.api.bean.req.FriendPieceSaveReq
import com.dorridor.npc.api.bean.req.UserInfoPrivacyReq
import com.dorridor.npc.api.bean.resp.CalendarSaveReq
import com.dorridor.npc.entity.assistant.AiColumnTaskInfo
import com.dorridor.npc.entity.note.req.NoteBean
import com.dorridor.npc.entity.note.resp.NoteSaveGroupResp
import com.dorridor.npc.api.bean.model.memory.SendMsgResp
import com.dorridor.npc.api.bean.model.spark.SparkSaveReq
import com.dorridor.npc.api.bean.req.VerifyCodeReq
import com.dorridor.npc.api.bean.req.GroupSetReq
import com.dorridor.npc.api.bean.req.SessionSetReq
import com.dorridor.npc.api.bean.req.WorkBenchSetManagementTagReq
import com.dorridor.npc.entity.SmartReplyGuideReq
import com.dorridor.npc.entity.team.TeamOfficialGroupReq
import com.dorridor.npc.entity.websocket.MsgReq
import com.dorridor.npc.api.bean.model.memory.QuickPromptSortRequest
import com.dorridor.npc.api.bean.req.KeepReq
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.getMapReq
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.ForwardTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.api.bean.model.pay.StripeCheckoutResp
import com.dorridor.npc.api.bean.req.GeneralFeedbackReq
import com.dorridor.npc.api.bean.req.TaskReq
import com.dorridor.npc.voip.module.SwitchReq
import com.dorridor.npc.api.bean.model.emails.AddressesBlockSets
import com.dorridor.npc.api.bean.model.thirdparty.ThirdAiModel
import com.dorridor.npc.api.bean.req.AcceptReq
import com.dorridor.npc.api.bean.req.AcceptResp
import com.dorridor.npc.entity.TextToSparkForwardBean
import com.dorridor.npc.api.bean.model.spark.ApplicationUnlockReq
import com.dorridor.npc.api.bean.resp.TranslateAudioMsgResp
import com.dorridor.npc.api.bean.resp.TranslateMsgResp
import com.dorridor.npc.entity.AudioTranslationReq
import com.dorridor.npc.entity.LanguageUpdateReq
import com.dorridor.npc.entity.TranslateSaveReq
import com.dorridor.npc.api.bean.model.spark.MemoSaveReq
import com.dorridor.npc.api.bean.model.vote.VoteCreateReq
import com.dorridor.npc.api.bean.model.vote.VotePageCount
import com.dorridor.npc.api.bean.model.vote.VoteQueryReq
import com.dorridor.npc.api.bean.model.vote.VoteTabCountResp
import com.dorridor.npc.api.bean.model.vote.VoteUnReadCountResp
import com.dorridor.npc.api.bean.model.vote.VoteVerResp
import com.dorridor.npc.api.bean.model.zoom.ZoomSummaryModel
import com.dorridor.npc.websocket.WebSocketUtil

/**
 * Each call wraps an NpcApiService request so that it runs on the IO scheduler, delivers results
 * on the main thread, and returns the Disposable to the caller.
 */
class ApiManager() {

    private lateinit var mApiService: NpcApiService
    private lateinit var mClient: OkHttpClient
    private var TAG = "ApiManager:"

    init {
        // build must run here because mApiService is lateinit and every request method reads it.
        build(AppConfig.getApiBaseUrl())
    }

    private fun createRequestBody(value: String): RequestBody =
        value.toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * 准备文件部分。
     */
    private fun prepareFilePart(partName: String, file: File): MultipartBody.Part {
        // The file is sent with a wildcard media type, and its own name is used as the form-data
        // filename.
        val requestFile: RequestBody = file.asRequestBody("*/*".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }

    private fun topicResultPageLoaded(dataBean: BasePageBean.DataBean<TopicResultMessage>?) {
        // Nothing to do once a page has been loaded
    }

    /**
     * Requests the next reversed page. The new callback gets the same ref and listener, so each
     * loaded page can trigger the page after it.
     */
    private fun <T> topicResultPageReversed(mManager: ApiManager,
                                            lifecycleProvider: LifecycleProvider<T>,
                                            map: Map<String, Any?>,
                                            resultMessageCallbackRef: Ref.ObjectRef<TopicResultMessageCallback>,
                                            listener: ApiCallback<*>,
                                            dataBean: BasePageBean.DataBean<TopicResultMessage>?) {
        // load the reversed page that follows the returned cursor
        val nextParams = LinkedHashMap<String, Any?>()
        // Only roomId is carried over from the original parameters. Any other keys in map are not
        // sent with the follow-up request.
        nextParams["roomId"] = map["roomId"]
        // When dataBean is null, the cursor is null, and the request goes out with pageCursor set
        // to null.
        nextParams["pageCursor"] = dataBean?.pageCursor
        mManager.getTopicResultMessagePageReversely(nextParams, TopicResultMessageCallback(dataBean, resultMessageCallbackRef, listener), lifecycleProvider)
    }

    private fun <T> unarchiveMemoryOutput(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // With no provider the subscription is not tied to any lifecycle, so the caller has to
        // dispose the returned Disposable itself.
        return if (lifecycleProvider != null) {
            mApiService.unarchiveProjectOutput(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            mApiService.unarchiveProjectOutput(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * 接受追踪消息
     */
    fun <T> acceptFollowUps(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The provider's transformer is applied after observeOn, so it wraps the whole chain that
        // reaches the observer.
        return mApiService.acceptFollowUpMsg(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 接受线程
     */
    fun <T> acceptMemoryTopic(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.acceptMemoryTopic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 接受co-work空间
     */
    fun <T> acceptWorkspace(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.acceptWorkspace(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 删除用户
     */
    fun <T> accountDeleteV2(
        req: UserAccountDeleteReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteUserAccount(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 添加议题到你的兴趣
     */
    fun <T> addAiTopicToInterest(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<in JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.addTopicToInterest(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> addBatchMembers(
        tagId: String,
        selectUserList: List<String>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The caller's tagId is sent as teamId. Only addUserIds is set, so this request adds
        // members and removes none.
        val map = LinkedHashMap<String, Any?>()
        map["teamId"] = tagId
        map["addUserIds"] = selectUserList
        return mApiService.manageTeam(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> addCardToContacts(
        userId: String,
        msgId: String? = null,
        attrIds: List<String>? = null,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The keys are always present, even when msgId or attrIds are left at their null defaults.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["userId"] = userId
        map["msgId"] = msgId
        map["attrIds"] = attrIds
        return mApiService.saveContactCard(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * There is no lifecycle binding here. The caller must dispose the result, or the observer may
     * be called after its screen has gone.
     */
    fun addEmojiComment(
        msgId: String, emoji: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>
    ): Disposable {
        val map = LinkedHashMap<String, Any?>()
        // The operator's id and name are read from AccountManager when the call is made, not when
        // the request is built elsewhere.
        map["operatorId"] = AccountManager.instance.userId
        map["operatorName"] = AccountManager.instance.getFullName()
        map["msgId"] = msgId
        map["emoji"] = emoji
        return mApiService.addMsgComment(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> addForAssistant(req: AiAssistantAddMemoryRequest,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>, lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.addMemoryShortcut(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> addGroupAdmin(groupReq: GroupReq,
                          disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.addGroupManagers(groupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    companion object {
        /**
         * Volatile makes a write to instance visible to other threads at once.
         */
        @Volatile
        private var instance: ApiManager? = null

        /** 获取单例实例 */
        val INSTANCE: ApiManager
            get() {
                // The first check skips the lock once an instance exists, so ordinary reads take
                // no monitor.
                if (instance == null) {
                    synchronized(this) {
                        // Two threads can both pass the first check. Only the first to take the
                        // lock creates the instance, and the second sees it here and reuses it.
                        if (instance == null) {
                            instance = ApiManager()
                        }
                    }
                }
                return instance!!
            }

        /** 重置单例实例 */
        fun resetInstance() {
            // The next INSTANCE read builds a new ApiManager. Callers that still hold the old
            // reference, and Disposables it returned, are not touched by this.
            instance = null
        }
    }

    fun <T> applicationPreview(
        req: AppPreviewReq,
        disposableObserver: DisposableObserver<BaseDataBean<AppPreview>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getAppPreview(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> addMemory(
        req: AiAssistantAddMemoryRequest,
        disposableObserver: DisposableObserver<in BaseDataBean<CoMemoryAddMemory>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The endpoint depends on whether the request has a roomId. An empty string counts as no
        // room, the same as null, so such requests go to addColumnMemory.
        if (!req.roomId.isNullOrEmpty()) {
            return mApiService.addMemoryForChat(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
        return mApiService.addColumnMemory(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * 添加项目网站链接
     */
    fun <T> addProjectWebsiteLink(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryRole>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getWebsiteLink(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 添加团队成员
     */
    fun <T> addTeamMember(
        teamAddMembersReq: TeamAddMembersReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.addEmployee(teamAddMembersReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> addToMyDigest(
        msgId: String?,
        roomId: String?,
        roomType: Int,
        link: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Builds the body {link, msgId, roomIdInfo: {relatedId, taskType}}. A null msgId or roomId
        // is still put in the map as a null value, not left out.
        val req: MutableMap<String, Any?> = mutableMapOf()
        req["link"] = link
        req["msgId"] = msgId

        val roomMap: MutableMap<String, Any?> = mutableMapOf()
        roomMap["relatedId"] = roomId
        roomMap["taskType"] = roomType

        // The room fields sit in a nested object, not at the top level of the body.
        req["roomIdInfo"] =  roomMap
        return mApiService.cloneDigestLink(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * This takes no lifecycle provider, so nothing here ends the request early. Only disposing the
     * returned Disposable cancels it.
     */
    fun aiReplyCompensation(
        map: Map<String, Any?>,
        isOutput: Boolean,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        var observable: Observable<JSONObjectRespBean>
        // Output messages use the topic-message compensation endpoint. Everything else uses the
        // thinking-chain one.
        if (isOutput) {
            observable = mApiService.getTopicResultMessageCompensation(map)
        } else {
            observable = mApiService.getThinkingChainCompensation(map)
        }
        return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 点赞  点踩
     */
    fun <T> aiFocusDisLike(
        msgId: String?,
        opsStatus: Int,
        disposableObserver: DisposableObserver<BaseDataBean<AiDisLikeResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The map holds non-null values only. A null msgId is sent as an empty string, so the key
        // is always there.
        val req = mutableMapOf<String, Any>()
        req["msgId"] = msgId ?: ""
        req["feedbackAssistantReplyStatus"] = opsStatus
        return mApiService.sendMessageFeedback(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * No lifecycle binding, so the caller cancels this through the returned Disposable.
     */
    fun aiFocusRegenerate(
        req: AiRegenerateRequest,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.regenerateChatFeedback(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> aiColumnList(
        disposableObserver: DisposableObserver<BaseDataBean<AiColumnListResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.listColumns()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> addMemoryFile(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.addProjectFile(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)

    }

    /**
     * No lifecycle binding, so the caller cancels this through the returned Disposable.
     */
    fun applySecretRoomKey(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.applySecretChatKey(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * No lifecycle binding, so the caller cancels this through the returned Disposable.
     */
    fun applyEnterprisePay(
        applyPay: ApplyPay,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.applyOrgPlan(applyPay)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)

    }

    /**
     * 保存到 album
     */
    fun <T> albumSave(
        saveReq: SaveTankasReq,
        disposableObserver: DisposableObserver<BaseListBean<String>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.saveAppPieces(saveReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 删除  album
     */
    fun <T> albumDelete(
        pieceDeleteReq: PieceDeleteReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deletePiece(pieceDeleteReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 归档 和 归档后  取消归档
     */
    fun <T> archiveMemoryOutput(
        isArchive: Boolean,
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The scheduler and lifecycle chain below belongs to the else branch only. When isArchive
        // is false, this returns whatever unarchiveMemoryOutput returns, with the same map,
        // observer and provider.
        return if (!isArchive) {
            unarchiveMemoryOutput(map, disposableObserver, lifecycleProvider)
        } else mApiService.archiveProjectOutput(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> archivedInfo(
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<ArchivedMemberData>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getArchivedMemberInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> archivedList(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseListBean<ArchivedMemberData>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.listArchivedMembers(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> arenaChannelRoomPage(
        map: Map<String, Any?>,
        filterTypes: List<Int>?,
        isChannel: Boolean,
        disposableObserver : DisposableObserver<BasePageBean<ArenaRoom>>,
        lifecycleProvider : LifecycleProvider<T>
    ): Disposable {
        // Non-channel pages go through arenaRoomPage with the map only, so filterTypes is dropped
        // on that path.
        if (!isChannel) {
            return arenaRoomPage(map, disposableObserver, lifecycleProvider)
        }
        // A null filterTypes is sent as an empty list, so the service always gets a non-null list.
        return mApiService.getArenaCrossRoomPage(map, filterTypes ?: ArrayList())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 创建 竞技场
     */
    fun <T> arenaRoomCreate(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<ArenaRoom>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.saveArenaRoom(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取竞技场详情
     */
    fun <T> arenaDetail(
        id: String,
        disposableObserver: DisposableObserver<BaseDataBean<ArenaRoom>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getArenaRoom(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> arenaRoomListIds(
        ids: String,
        disposableObserver: DisposableObserver<BaseDataBean<ArenaRoomsResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getArenaRoomsByIds(ids)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> autoCompletion(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the observer may update views directly. The type parameter T only matches the provider's
        // bindToLifecycle transformer. The same chain repeats in every method below.
        return mApiService!!.completion(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> autoCompletionAdoption(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService!!.reportSmartReplyAdoption(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> arenaRoomOper(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService!!.operateArenaRoom(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> arenaRoomPage(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BasePageBean<ArenaRoom>>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService!!.getArenaRoomPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> arenaRoomMsgList(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService!!.getArenaRoomMessages(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> arenaRoomMsgSync(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService!!.syncArenaRoomMessages(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * This call has no lifecycle binding, so the request outlives the screen that started it and
     * only stops when the caller disposes the returned Disposable.
     */
    fun assistantStopFlowText(
        msgIds: List<String>,
        channelType: Int?,
        disposableObserver: DisposableObserver<BaseBean>,
    ): Disposable {
        // LinkedHashMap keeps keys in insertion order, so msgIds always comes before channelType.
        val map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        map["msgIds"] = msgIds
        // The map holds only non-null values, so a null channelType is left out instead of being
        // sent as null.
        if (null != channelType) {
            map["channelType"] = channelType
        }

        return mApiService!!.disruptStreamSegment(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> broadcastMsg(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService!!.distributeBroadcast(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> authUnBind(
        appName: String,
        id: String?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        val map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        // With a null id the map stays empty, but the unbind request for appName is still sent.
        if (null != id) {
            map["id"] = id
        }

        // appName goes to the service as its own argument, not inside the map.
        return mApiService!!.unbindOAuth(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> authTimeRange(
        appName: String,
        month: Int,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        // The month is passed as given, with no range check here.
        val map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        map["month"] = month
        map["appName"] = appName

        return mApiService!!.setMailTimeRange(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> bindThirdChat(
        appName: String,
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        // Only req reaches the service.
        return mApiService!!.requestTelegramPhoneCode(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> bind(
        bindReq: BindReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService!!.bindUserAccount(bindReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> authEvernoteSetting(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService!!.requestEvernoteToken(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * subscribeWith needs an Observer, so ApiCallback<BaseBean> must be one. It receives the same
     * main-thread callbacks as the DisposableObserver parameters elsewhere.
     */
    fun <T> bindDropBox(
        mDropBoxBean: DropBoxBean,
        disposableObserver: com.dorridor.npc.core.ApiCallback<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService!!.requestDropBoxToken(mDropBoxBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> bindSystemCalendar(
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService!!.bindCalendarDevice("application/json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> authAppSetting(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService!!.updateUserAppSetting(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> authAppClearData(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService!!.clearMemorySubModule(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> authSaveCode(
        appName: String,
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService!!.submitOAuthCode(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> authLoginByQrCode(
        qrCodeReq: QrCodeResp,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService!!.confirmQrCodeLogin(qrCodeReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * There is no lifecycle binding here, so the caller owns the returned Disposable. The three
     * parts are passed through in the order the service method expects.
     */
    fun asrTranscribe(
        filePart: MultipartBody.Part,
        language: RequestBody,
        enableItn: RequestBody,
        disposableObserver: DisposableObserver<BaseDataBean<TranscribeResp>>,
    ): Disposable {
        // Only the already built parts are sent, and nothing here checks the file or the language
        // value.
        return mApiService!!.transcribeAudio(filePart, language, enableItn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> assistantFlowRetry(
        msgId: String,
        aiReplyMsgId: String,
        channelType: Int?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        val map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        map["msgId"] = msgId
        map["aiReplyMsgId"] = aiReplyMsgId
        // As in assistantStopFlowText, channelType is sent only when it is set.
        if (null != channelType) {
            map["channelType"] = channelType
        }
        // The version is always sent as 6, whatever the caller passes, and it is added last after
        // the optional channelType.
        map["version"] = 6

        return mApiService!!.retryStreamChat(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * There is no lifecycle binding here either, so the caller must dispose the result to cancel
     * it.
     */
    fun assistantFlowCompensation(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MomanFlowCompensationResp>>,
    ): Disposable {
        return mApiService!!.getStreamCompensation(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Must run before any other method here, because the two lateinit fields throw
     * UninitializedPropertyAccessException until it has. Calling it again replaces the client and
     * service, so calls started earlier stay on the old client.
     */
    fun build(baseUrl: String) {
        //请求的client
        val builder = OkHttpClientManager.Builder()
        // These steps configure one shared client. OkHttp runs interceptors in the order they are
        // added, so reordering these calls can change what each one sees.
        builder.addCertInterceptor()
        builder.certificatePinner()
        builder.addDecompressionInterceptor()
        builder.addLoggingInterceptor()
        builder.addCommonInterceptor()
        builder.addCookieJar()
        mClient = builder.build()

        Logger.log(TAG, "ApiManager初始化 domain: $baseUrl")
        // Every call below goes through this service, so all of them share the client's
        // dispatcher, cookie jar and interceptors.
        mApiService =
            RetrofitManager.builder(baseUrl, mClient).create(
                NpcApiService::class.java
            )

    }

    fun <T> callGetGroupInfo(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<VideoAudioGroupInfo>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        // The request runs on the io scheduler and the observer is called on the main thread. The
        // binding is applied last, so it also ends delivery to the observer.
        return mApiService.getVideoAudioCall(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun cancelAllCallingApi() {
        // This cancels every queued and running call on the shared client, for every screen, not
        // only the caller's. Canceled OkHttp calls fail with an IOException, so attached observers
        // can get onError.
        mClient.dispatcher.cancelAll()
    }

    fun cancelEmojiComment(
        msgId: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        // The operator fields are read from AccountManager when this is called, so they follow
        // whichever account is active at that moment.
        val map = LinkedHashMap<String, Any>()
        map["operatorId"] = AccountManager.getInstance().getUserId()
        map["operatorName"] = AccountManager.getInstance().getFullName()
        map["msgId"] = msgId
        // With no lifecycle binding, the caller owns the returned Disposable and must dispose it,
        // or results still reach the observer after the screen is gone.
        return mApiService.cancelMsgComment(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)

    }

    fun <T> cancelInvitedUsers(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.revokeGroup(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> cancelPendingInvitation(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.cancelInvitation(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun cancelSwitchVideo(
        sessionId: String,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // Only the session id varies here; the operation type is always 2 for this call.
        val req = CallReq(operationType = 2, sessionId = sessionId)
        return mApiService.switchVideoHandler(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> changeBind(
        bindReq: BindReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.changeAccountBind(bindReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> changeTankaIdConfirm(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<LoginResp>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // This confirms the id change through the login endpoint, so the observer gets a LoginResp
        // rather than a plain BaseBean.
        return mApiService.loginByAccountId(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> chatThemeChange(
        msgId: String,
        themeId: Int,
        disposableObserver: DisposableObserver<BaseDataBean<CoMemoryUpdateStatus>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val map = LinkedHashMap<String, Any>()
        map["msgId"] = msgId
        map["themeId"] = themeId
        return mApiService.changeMsgTheme(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> chatVerifyApply(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.createChatThread(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> chatVerifyDel(
        dataId: String?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val map = LinkedHashMap<String, Any>()
        // A null dataId is sent as an empty string, so the request is still made.
        map["dataId"] = dataId ?: ""
        return mApiService.deleteVote(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> chatVerifyDetail(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<JsonObject>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getVerifyInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> chatLannoRixDetail(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getVoteDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    // 校验邀请码
    fun checkInviteCode(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<EnterPriseBean>>
    ): Disposable {

        // This method is not bound to a lifecycle, so the caller must dispose the result.
        return mApiService.checkInviteCode(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> checkSecretCard(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<User>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getUserSecretCard(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> checkSecurity(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.verifySecurityKey(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> checkTankaIdIscanUpdate(
        disposableObserver: DisposableObserver<BaseListBean<TankaIdBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getUserIdConditions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> checkTankaIdVerify(
        pageReq: PageReq,
        disposableObserver: DisposableObserver<LoginResp>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.checkTankaIdAvailable(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> cloneDigest(
        msgId: String?,
        roomId: String?,
        roomType: Int,
        id: String?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The value type is nullable, so null ids are kept as entries, not dropped. Whether they
        // are sent as nulls is up to the body converter.
        val map = LinkedHashMap<String, Any?>()
        map["digestId"] = id
        map["msgId"] = msgId
        val roomMap = LinkedHashMap<String, Any?>()
        roomMap["relatedId"] = roomId
        roomMap["taskType"] = roomType
        // This nests the room info under one key. For example, roomId "r1" and roomType 3 give
        // roomIdInfo = {relatedId="r1", taskType=3} beside digestId and msgId.
        map["roomIdInfo"] = roomMap
        return mApiService.cloneAppDigest(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun compensationSmartReply(
        isEmail: Boolean, map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MomanFlowCompensationResp>>
    ): Disposable {
        // isEmail only picks the endpoint. Both branches take the same map and report to the same
        // observer type, and neither is bound to a lifecycle.
        if (isEmail) {
            return mApiService.getMailCompensation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
        return mApiService.getMomanFlowCompensation(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun completeSecretRoomKey(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        // This method is not bound to a lifecycle, so the caller must dispose the result.
        return mApiService.completeSecretKey(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> copyFriendPiece(
        req: FriendPieceCopyReq,
        disposableObserver: DisposableObserver<BaseDataBean<String>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.copyFriendPiece(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 通过分享创建应用
     */
    fun createAppByShare(map: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // No lifecycle binding here, so the caller must dispose the returned Disposable to stop
        // the request once its screen is gone.
        return mApiService.shareAppInApp(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 预览分享的应用
     */
    fun <T> createAppBySharePreview(
        map: MutableMap<String, Any>, 
        disposableObserver: DisposableObserver<BaseDataBean<ShareAppPreView>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.previewShareApp(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 创建群组
     */
    fun <T> createGroup(groupReq: GroupReq, disposableObserver: DisposableObserver<BaseDataBean<GroupResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.createGroup(groupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 创建记忆项目
     */
    fun <T> createMemoryProject(map: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<MemoryBusinessTopicPreviewResponse>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.createTopicResultProject(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 创建组织
     */
    fun <T> createOrg(map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseDataBean<EnterPriseBean>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.saveEnterprise(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 发布碎片
     */
    fun createPiece(reqMap: Map<String, Any?>, disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // Like createAppByShare, this has no lifecycle binding; disposal is up to the caller.
        return mApiService.savePiece(reqMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 创建投票
     */
    fun <T> createPoll(map: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.createVoteTopic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 创建二维码
     */
    fun <T> createQrCode(createQrCode: CreateQrCodeReq, disposableObserver: DisposableObserver<BaseDataBean<QrCodeResp>>, lifecycleProvider: LifecycleProvider<T>) {
        // There is no else branch: a qrCodeType matching none of the three codes sends no request,
        // and the observer never receives any callback. The function returns Unit, but the caller
        // can still cancel through the observer it passed in, because subscribeWith hands back
        // that same object.
        when {
            // 个人二维码不使用传入的请求，而是发送一个新的请求
            createQrCode.qrCodeType == QrCodeTypeEnum.QR_CODE_TYPE_PERSONAL.typeCode -> {
                // Only ignoreCodeCreate is set here. Every other field keeps the default from the
                // CreateQrCodeReq constructor, whatever the caller filled in.
                mApiService.createUserQrCode(CreateQrCodeReq(ignoreCodeCreate = true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribeWith(disposableObserver)
            }
            createQrCode.qrCodeType == QrCodeTypeEnum.QR_CODE_TYPE_GROUP.typeCode -> {
                // An empty or null groupId falls back to the request's id. This writes into the
                // caller's CreateQrCodeReq object, so the caller sees the changed groupId after
                // this returns.
                if (createQrCode.groupId.isNullOrEmpty()) {
                    createQrCode.groupId = createQrCode.id
                }
                mApiService.createGroupQrCode(createQrCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribeWith(disposableObserver)
            }
            createQrCode.qrCodeType == QrCodeTypeEnum.QR_CODE_TYPE_INVITE.typeCode -> {
                mApiService.createInviteQrCode(createQrCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribeWith(disposableObserver)
            }
        }
    }

    /**
     * 创建秘密房间
     */
    fun <T> createSecretRoom(userId: String, publicSecret: String, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // The caller's avatar thumbnail and full name are read from AccountManager when this runs,
        // not when the request is sent. A later account change does not alter a request already
        // built.
        val reqMap = mutableMapOf<String, Any>()
        reqMap["userId"] = userId
        reqMap["publicSecret"] = publicSecret
        reqMap["headImgUrl"] = AccountManager.getInstance().headImgThumbnailUrl
        reqMap["fullName"] = AccountManager.getInstance().fullName
        return mApiService.createSecretChatRoom(reqMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 创建贴纸
     */
    fun <T> createSticker(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        val observable = mApiService.createAiSticker(map)
        
        // With a null provider the request is not tied to any lifecycle and keeps running until it
        // finishes or the returned Disposable is disposed. The caller owns that disposal.
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * 贴纸操作
     */
    fun <T> createStickerOpr(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        val observable = mApiService.operateAiSticker(map)
        
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * 贴纸状态
     */
    fun <T> createStickerStatus(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        val observable = mApiService.getAiStickerStatus(map)
        
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * 创建线程
     */
    fun <T> createThread(threadReq: ThreadReq, disposableObserver: DisposableObserver<BaseDataBean<ThreadResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.createThread(threadReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 创建维基
     */
    fun <T> createWikis(map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.saveWikis(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * DeepSeek 绑定
     */
    fun <T> deepSeekBind(appName: String, map: MutableMap<String, Any>?, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>?): Disposable {
        // A null map is sent as an empty one, since Retrofit rejects a null body; appName selects
        // the third-party target on the service call.
        val observable = mApiService.bindThirdPartyOauth(appName, map ?: emptyMap())
        
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * DeepSeek 创建房间
     */
    fun <T> deepSeekCreateRoom(appName: String, name: String, torgId: String?, tuserId: String?, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>?): Disposable {
        val reqMap = mutableMapOf<String, Any>()
        // tuserId and torgId are left out of the map when null rather than sent empty. A
        // MutableMap<String, Any> cannot hold null values anyway. The request always carries name,
        // and carries zero, one or both of the two ids.
        tuserId?.let {
            reqMap["tuserId"] = it
        }
        torgId?.let {
            reqMap["torgId"] = it
        }
        reqMap["name"] = name
        
        val observable = mApiService.createAssistantRoom(appName, reqMap)
        
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * DeepSeek 删除房间
     */
    fun <T> deepSeekDeleteRoom(appName: String, roomId: String, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>?): Disposable {
        val reqMap = mutableMapOf<String, Any>()
        reqMap["roomId"] = roomId
        
        // roomId is the only key sent; the room is chosen by roomId within the service named by
        // appName.
        val observable = mApiService.deleteRoom(appName, reqMap)
        
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * DeepSeek 修改房间
     */
    fun <T> deepSeekModifyRoom(appName: String, roomId: String, name: String, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>?): Disposable {
        val reqMap = mutableMapOf<String, Any>()
        reqMap["roomId"] = roomId
        // name is sent alongside roomId; both keys are always present in the request.
        reqMap["name"] = name
        
        val observable = mApiService.modifyRoom(appName, reqMap)
        
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    fun deepSeekSyncRooms(
        appName: String,
        dateTime: Long,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {

        // This call is not bound to any lifecycle either, so the caller must dispose the result.
        // The request body carries only the dateTime key.
        return mApiService.syncAppRooms(
            appName,
            mutableMapOf<String, Any?>().apply {
                this["dateTime"] = dateTime
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    // Third-party AI channels delete by message ids under the channel's app name;
    // all other channels send the recall request as is.
    fun del(
        delReq: RecallReq,
        channelType: Int?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<*>?
    ): Disposable {

        // channelType may be null; which endpoint is used depends only on what isThirdAi returns
        // for that value.
        if (ChannelTypeEnum.isThirdAi(channelType)) {
            val delete =
                mApiService.deleteAssistantMessage(
                    ChannelTypeEnum.getChannelAppName(channelType) ?: "",
                    mutableMapOf<String, Any?>().apply {
                        // On this path only the message id list is sent; no other field of delReq
                        // is part of the request.
                        put("ids", delReq.msgIdList)
                    })
            // With no provider the subscription is not tied to any lifecycle. The caller must
            // dispose the returned Disposable to stop callbacks once the screen is gone.
            return if (lifecycleProvider != null) {
                delete
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribeWith(disposableObserver)
            } else {

                delete
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(disposableObserver)
            }
        }

        // Reached only when the channel is not a third-party AI channel.
        val del =
            mApiService.deleteMsgs(delReq)
        return if (lifecycleProvider != null) {
            del.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {

            del.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    fun <T> delFolders(
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.delFolders(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> delOrgSplash(
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteSplashPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    // The A endpoint is used only when isA is set and the task is not a secret chat.
    fun <T> delete(
        dtoReq: DtoReq,
        isA: Boolean,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        // The parentheses make the if-else a single expression, so the scheduling and lifecycle
        // chain applies to whichever endpoint was chosen. Without them the chain would attach only
        // to the else branch.
        return (if (isA && !TaskTypeEnum.isSecretChat(dtoReq.type))
            mApiService.deleteA(dtoReq)
        else
            mApiService.delete(dtoReq))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> deleteMembers(
        typeMap: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteMembers(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> deleteArchiveBatchMembers(
        selectUserList: List<String>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteArchiveBatchMembers(
            mutableMapOf<String, Any?>().apply {
                // The selected ids go to the server as a list under userIds; an empty list is sent
                // as is.
                this["userIds"] = selectUserList
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> deleteKeepReminder(
        id: String,
        disposableObserver: DisposableObserver<BaseDataBean<String>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteReminder(ReminderIdReq(id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> deleteMemoMeta(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteMemoMeta(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> deleteMemoryProject(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteProject(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> deleteNote(
        note: AppHtmlReq,
        disposableObserver: DisposableObserver<BaseDataBean<SaveNoteResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteNote(note)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    // Not bound to the lifecycle, so the request completes even if the screen goes away.
    fun <T> deleteNoteTrashForever(
        noteEmptyTrashBean: NoteEmptyTrashBean,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.clearNoteTrash(noteEmptyTrashBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> deleteOutputWorkSpace(
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        @Suppress("UNCHECKED_CAST")
        return mApiService.deleteWorkspace(map.filterValues { it != null } as Map<String, Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> deleteOutputWorkSpaceAssets(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        @Suppress("UNCHECKED_CAST")
        return mApiService.deleteWorkspaceAssets(map.filterValues { it != null } as MutableMap<String, Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> deleteProjectWebsiteInfo(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<WebsiteInfo>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteProjectWebsite(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> deleteFriend(
        userId: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Only userId is set on the request; every other DtoReq field keeps its default.
        return mApiService.deleteFriend(DtoReq(userId = userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> deleteQuickPrompt(
        dataId: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteQuickPrompt(
            mutableMapOf<String, Any?>().apply {
                this["dataId"] = dataId
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 安全密钥删除
     * @param map MutableMap<String, Any?>
     * @param disposableObserver DisposableObserver<BaseBean>
     * @param lifecycleProvider LifecycleProvider<T>
     * @return Disposable
     */

    fun <T> deleteSecurityKey(
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteSecurityKey(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * There is no lifecycle binding here, so the caller owns the returned Disposable and must
     * dispose it.
     */
    fun deleteSharedWithMeInChatC(
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {

        return mApiService.deleteSharedWithMeInChat(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> deleteDevice(
        deviceReq: DeviceReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteDevice(deviceReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> deleteColumnAiTask(
        req: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<AiColumnInfo>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteColumnTask(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> dismissMemoryTopic(
        map: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        // The request is subscribed on the io scheduler and its results reach the observer on the
        // Android main thread, which is the same order every method here uses. subscribeWith
        // returns the observer it was given, so the returned Disposable is disposableObserver
        // itself.
        return mApiService
            .dismissMemoryTopic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    fun <T> dismissAiTopic(
        map: Map<String, Any?>, disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .dismissChatHistoryTopic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<JSONObjectRespBean>>(disposableObserver)
    }

    /**
     * There is no lifecycle binding here, so the caller must dispose the returned Disposable to
     * stop callbacks.
     */
    fun edit(
        map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService
            .editMessage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    fun <T> editAiAssistantInfo(
        req: AiAssistantEditRequest,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .editAssistant(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<JSONObjectRespBean>>(disposableObserver)
    }

    fun <T> editAiAssistantInterestInfo(
        req: AiAssistantInterestsResp,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .editAssistantInterests(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    fun <T> editInvitation(
        req: TeamAddMembersReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .updateInvitation(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    /**
     * 邮箱 屏蔽邮箱
     */
    fun <T> emailBlockList(
        pageCursor: String?,
        pageSize: Int,
        disposableObserver: DisposableObserver<BaseDataBean<EmailBlocksResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val query = mutableMapOf<String, Any>()
        // A null cursor leaves the key out rather than sending it. For example, (null, 20) sends
        // {pageSize=20} and ("c1", 20) sends {pageCursor=c1, pageSize=20}.
        if (pageCursor != null) {
            query.put("pageCursor", pageCursor)
        }
        query.put("pageSize", pageSize)

        return mApiService.getEmailBlocklist(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseDataBean<EmailBlocksResp>>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseDataBean<EmailBlocksResp>>>(
                disposableObserver
            )
    }

    /**
     * 邮箱 恢复邮箱
     */
    fun <T> emailBlackRemove(
        id: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The body is the single entry {id=<id>}.
        val map = mutableMapOf<String, Any>()
        map.put("id", id)
        return mApiService
            .removeMailBlocklist(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    /**
     * 邮箱 屏蔽邮箱
     */
    fun <T> emailBlockAdd(
        name: String?,
        address: String,
        id: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val map = mutableMapOf<String, Any>()
        // A null name becomes "" so the key is always present and the map keeps the non-null
        // values its type requires.
        map.put("name", name ?: "")
        map.put("address", address)
        map.put("id", id)
        return mApiService
            .addMailBlocklist(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    /**
     * 查询历史邮件状态
     */
    fun <T> emailMarkMoreHistoryByGet(
        disposableObserver: DisposableObserver<BaseDataBean<EmailMoreHistoryResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .getEmailMoreHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseDataBean<EmailMoreHistoryResp>>(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 更多历史邮件标记
     */
    fun <T> emailMarkMoreHistoryByPost(
        oauthHistoryId: String,
        historyMonth: Int,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // For example, ("h1", 6) sends {oauthHistoryId=h1, historyMonth=6}. historyMonth is stored
        // as an Int, not a string.
        val map = mutableMapOf<String, Any>()
        map.put("oauthHistoryId", oauthHistoryId)
        map.put("historyMonth", historyMonth)
        return mApiService
            .getMoreHistory(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    /**
     * 一键已读邮箱邮件
     */
    fun <T> emailMarkAllRead(
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .markAllMailRead("application/json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步Thread flags
     */
    fun emailFlagSync(
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<EmailFlagSyncResp>>
    ): Disposable {
        // There is no lifecycle binding here, and the map may carry null values. The caller owns
        // disposal of the returned Disposable.
        return mApiService
            .syncEmailFlags(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith<DisposableObserver<BaseDataBean<EmailFlagSyncResp>>>(
                disposableObserver
            )
    }

    fun <T> dismissThirdDisconnect(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        val observable = mApiService
            .dismissThirdpartyDisconnectHint(map)
        // The provider is optional only here. With null the stream is not composed with any
        // lifecycle transformer and runs until it ends or the returned Disposable is disposed.
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
        }
    }

    fun <T> disbandOrg(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .disbandOrg(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    /**
     * There is no lifecycle binding here, so the caller must dispose the returned Disposable to
     * stop callbacks.
     */
    fun deleteWebDigest(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.deleteMindLink(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    fun <T> deleteWiki(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteWiki(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    fun <T> deleteTopicResultRoom(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .deleteTopicRoom(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    fun <T> dismissNotice(id: String, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // The body is the single entry {id=<id>}.
        val map = mutableMapOf<String, Any>()
        map.put("id", id)
        return mApiService
            .dismissPopupNotifications(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    fun <T> disbandGroup(
        groupId: String?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The map takes nullable values so a null groupId is still put under its key instead of
        // being dropped.
        val map = mutableMapOf<String, Any?>()
        map.put("groupId", groupId)
        return mApiService
            .dismissGroup(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    /**
     * 删除团队
     */
    fun <T> deleteTeam(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .deleteDepartment(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    /**
     * This takes the same request type as deleteTodos but goes to batchDeleteCalendar, so the two
     * are not interchangeable.
     */
    fun <T> deleteTodo(
        keepReq: CalendarDeleteReq,
        disposableObserver: DisposableObserver<BaseDataBean<TaskResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService
            .batchDeleteCalendar(keepReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseDataBean<TaskResp>>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseDataBean<TaskResp>>>(disposableObserver)
    }

    /**
     * This takes the same request type as deleteTodo but goes to deleteCalendarReminders.
     */
    fun <T> deleteTodos(
        keepReq: CalendarDeleteReq,
        disposableObserver: DisposableObserver<BaseDataBean<TaskResp>>, lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .deleteCalendarReminders(keepReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseDataBean<TaskResp>>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseDataBean<TaskResp>>>(disposableObserver)
    }

    // Holds the single shared instance.
    private object OutHolder {
        /**
         * The constructor is private, so this is the only instance. A Kotlin object is initialised
         * on first access under JVM class-init locking, so the instance is built once even with
         * concurrent callers.
         */
        private val INSTANCE = ApiManager()
        fun getInstance(): ApiManager {
            return INSTANCE
        }
    }

    fun <T> emptyNote(
        noteEmptyTrashBean: NoteEmptyTrashBean,
        disposableObserver: DisposableObserver<BaseDataBean<DeleteNoteResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        // subscribeOn sets where the request starts. observeOn comes after it so that the
        // observer's callbacks run on the main thread, where UI can be touched.
        return mApiService.emptyNote(noteEmptyTrashBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)

    }

    fun enterOutputRoom(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // There is no lifecycle binding here. The call keeps running and delivering until it
        // finishes or the caller disposes the returned Disposable.
        return mApiService.enterTopicResultRoom(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun evaluate(rate: Int, disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // The body holds one entry, for example {"rate": 4} when rate is 4. No range check is made
        // on rate before sending.
        val map = mapOf("rate" to rate)
        return mApiService.evaluateAppMarket(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> exitSecretRoom(
        roomId: String?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The map is typed Any?, so a null roomId is stored under "roomId" as null rather than
        // rejected before the request.
        val data = mutableMapOf<String, Any?>()
        data["roomId"] = roomId
        // bindToLifecycle is composed after observeOn and just before subscribing, so its
        // transformer wraps the whole chain, including main-thread delivery. Every bound method
        // below uses the same order.
        return mApiService.exitSecretRoom(
            data
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun exitTask(
        id: String?,
        channelType: Int,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // A null id is passed into TaskExitReq unchanged, together with channelType.
        return mApiService.exitTask(TaskExitReq(id, channelType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun feedBack(
        feedBackReq: FeedBackReq,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.feedBack(feedBackReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun feedbackUploadImage(
        filePart: MultipartBody.Part,
        disposableObserver: DisposableObserver<BaseDataBean<FeedbackUploadResp>>
    ): Disposable {
        // Sends a single multipart part. Building the part, its file name and its media type is
        // left to the caller.
        return mApiService.uploadFeedbackImage(filePart)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> findAlbumPageNumber(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<Int>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // typeMap is forwarded unchanged, and this method adds no keys of its own.
        return mApiService.getPiecePageNumber(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * The response maps each key to a raw Gson JsonArray, so parsing the elements happens in the
     * observer.
     */
    fun findCalling(disposableObserver: DisposableObserver<BaseDataBean<MutableMap<String, JsonArray>>>): Disposable {
        return mApiService.findCalling().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> findPiecesApps(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseListBean<PieceMoreInfo>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getPieceApps(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)

    }

    fun <T> fixMemoInsert(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // The observable is built once and subscribed in exactly one of the two branches below.
        val observable: Observable<BaseBean> = mApiService.insertNoteCorrection(
            map
        )
        // A null lifecycleProvider means the call is not bound, so it lives until it completes or
        // the returned Disposable is disposed. Apart from the compose step, the two branches are
        // identical.
        return if (lifecycleProvider != null) {
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    fun <T> fixMemoReplace(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        val observable: Observable<BaseBean> = mApiService.correctionReplace(
            map
        )
        return if (lifecycleProvider != null) {
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    fun <T> followCancelComplete(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<FollowUpsCompleteResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.cancelFollowUpComplete(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followChatDelete(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteAiFollowUp(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followComplete(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<FollowUpsCompleteResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.followComplete(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followCompleteMsg(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<FollowUpsCompleteResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.completeFollowUpMsg(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followUps(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.followUps(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followUpsAccept(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.acceptFollowUpAi(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followUpsAdd(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<FollowUpsAddResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.add(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followUpsBadResponse(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.followUpsBadResponse(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followUpsColorCount(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<FollowUpsFlagStyleCountResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getFollowUpColorCount(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followUpsCreate(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.createFollowup(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followUpsKnock(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.knockFollowUp(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 重新分配跟进事项
     */
    fun <T> followUpsReassign(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<ReassignResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // subscribeOn only sets where the network call runs. observeOn moves the callbacks to the
        // main thread, so the observer may touch views. bindToLifecycle comes after observeOn, so
        // the stream is cut when the provider's lifecycle ends and no callback reaches a finished
        // screen. subscribeWith returns the same observer it is given, so the returned Disposable
        // is that observer. The same holds for every bound wrapper below.
        return mApiService.reassignFollowup(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<ReassignResponse>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 设置跟进提醒时间
     */
    fun <T> followUpsReminderTime(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.setFollowUpReminder(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> forgetPasswordV3(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<BaseDataBean<LoginOrRegistResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.forgotPassword(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<LoginOrRegistResp>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 消息转发
     */
    fun <T> forward(
        forwardReq: ForwardReq,
        disposableObserver: DisposableObserver<BaseListBean<Message>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.forwardMessages(forwardReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseListBean<Message>>())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> fragment(
        dtoReq: DtoReq,
        disposableObserver: DisposableObserver<BaseDataBean<TaskResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getTaskFragment(dtoReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<TaskResp>>())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> furtherLearning(
        req: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.isSaveMemory(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * The LinkedHashMap keeps its keys in insertion order, so the groups come out in the order
     * they were filled during parsing.
     */
    fun <T> geKeepListByPageCalendar(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<LinkedHashMap<String, List<CalendarInfo>>>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getCalendarInfos(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<LinkedHashMap<String, List<CalendarInfo>>>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 主题记忆生成结果
     */
    fun <T> generateMemoryTopic(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.generateTopicResult(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 获取个人资料
     */
    fun <T> getAboutYou(
        userId: String,
        disposableObserver: DisposableObserver<BaseDataBean<AboutYouGetResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getAboutYou(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<AboutYouGetResponse>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * This takes no arguments, so every call fetches the same organisation data.
     */
    fun <T> getAbouts(
        disposableObserver: DisposableObserver<BaseDataBean<AboutsResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getOrgAbouts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<AboutsResp>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * This call is not bound to any lifecycle. The callback still fires after the caller goes away
     * unless the returned Disposable is disposed.
     */
    fun getAcceptStatus(
        ids: List<String>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // The request body has one key, "reminderIds", that holds the whole list. An empty list is
        // still sent as it is.
        map["reminderIds"] = ids

        return mApiService.getReminderAcceptStatus(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAiAssistantInterestsInfo(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<AiAssistantInterestsResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getAiAssistantInterests(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<AiAssistantInterestsResp>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * This takes no arguments, so the settings are fetched without any filter.
     */
    fun <T> getAiMeSetting(
        disposableObserver: DisposableObserver<BaseDataBean<AiMeSettingsResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getAiMeSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<AiMeSettingsResponse>>())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> getAiTopicDetail(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getChatHistoryTopicDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * Like the other wrappers without a provider, the caller owns disposal of the returned
     * Disposable.
     */
    fun getAllContactConfig(
        req: ContactConfigRequest,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.syncTalkTasks(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * This call is unbound, so the caller must dispose the result when the screen closes.
     */
    fun getAllFriendTags(
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.listDepartments()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun getAllFriends(
        req: ContactARequest,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.getOrgMembers(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun getAllMemoTags(
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        // No filters are set, so an empty map is sent as the body.
        val map = LinkedHashMap<String, Any>()

        return mApiService.getNoteLabels(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * subscribeWith hands back its argument. ApiCallback therefore has to be both an Observer and
     * a Disposable for this return type to hold. This call is also unbound to any lifecycle.
     */
    fun getAppRecents(
        disposableObserver: ApiCallback<BaseDataBean<ChatShortCutRes>>
    ): Disposable {
        return mApiService.getRecentApps()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAppText(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.createAppText(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * headerMap may be null; it is then sent as an empty map, with no extra headers. This call is
     * unbound, so the caller disposes the result.
     */
    fun getAppVersion(
        headerMap: Map<String, Any>?,
        versionReq: VersionReq,
        disposableObserver: DisposableObserver<BaseDataBean<VersionBean>>
    ): Disposable {
        return mApiService.checkVersion(headerMap ?: emptyMap(), versionReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * This call is unbound to any lifecycle. Dispose the returned Disposable if the prompt screen
     * can close before the reply arrives.
     */
    fun getAskMePrompt(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.getPromptQuestionsV2(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantAchievementIgnore(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<Responsibility>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.clearAchievementSuggestion(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantAchievementUpdate(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<Responsibility>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getRoleAchievement(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Takes no lifecycle provider, so the returned Disposable is the only way to cancel this
     * request.
     */
    fun getCalendarDays(dateTime: Long, disposableObserver: DisposableObserver<BaseListBean<Any>>): Disposable {
        // LinkedHashMap keeps insertion order, so the entries go out as dateTime then
        // themeVersion.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["dateTime"] = dateTime
        // themeVersion is always 2 here; callers cannot choose it.
        params["themeVersion"] = 2
        return mApiService.reminderAuthDate(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取日历详情.
     *
     * @param id              this event's ID.
     */
    fun <T> getCalendarDetail(id: String, disposableObserver: DisposableObserver<BaseDataBean<CalendarDetail>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // Results reach the observer on the main thread, and the stream is bound to the given
        // lifecycle provider.
        return mApiService.getCalendarDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Not tied to any lifecycle; the caller must dispose the returned Disposable to stop delivery.
     */
    fun getCalendarUploadStatus(disposableObserver: DisposableObserver<BaseDataBean<BaseStatusResp>>): Disposable {
        return mApiService.getCalendarUploadStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Bound to the lifecycle provider like the other calls that compose it.
     */
    fun <T> getAttrPiecePhone(friendIds: List<String>, disposableObserver: DisposableObserver<BaseListBean<ContactPiecePhone>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // The friend ids are wrapped unchanged in a request body. An empty list is still sent.
        val req: AttrPiecePhoneReq = AttrPiecePhoneReq(friendIds)
        return mApiService.getContactPiecePhones(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Not tied to any lifecycle, so the caller owns disposal of the result.
     */
    fun getBiometricRecognitionToken(biometricRecognitionType: BiometricRecognitionTypeEnum, disposableObserver: DisposableObserver<BaseDataBean<BiometricRecognitionResponse>>): Disposable {
        val params: MutableMap<String, Any> = HashMap()
        // Sends the enum's type code, not its name, so the code values must match what the service
        // expects.
        params["biometricRecognitionType"] = biometricRecognitionType.typeCode
        return mApiService.getBiometricToken(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * authSuccessUrl may be null and is passed through as is.
     */
    fun <T> getAuthMetaDataUrl(appName: String, authSuccessUrl: String?, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getOAuthMetadata(appName, authSuccessUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantGetInfo(userId: String, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getAssistantCurrentUser(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantUserImages(disposableObserver: DisposableObserver<BaseListBean<AiAssistantAvatar>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getAiAssistantAvatars()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Runs on IO and delivers on the main thread. The caller supplies the request map.
     */
    fun <T> getAssistantRolePurpose(map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseDataBean<RolePurpose?>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getRolePurpose(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantRoleMission(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<RoleMission>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getRoleMission(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantQuestion(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.sendPromptQuestions(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantReplyQuestion(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getPromptQuestionReply(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Uses the same observer type as getAssistantResponseUpdate, so both deliver a possibly null
     * Responsibility.
     */
    fun <T> getAssistantResponseIgnore(map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseDataBean<Responsibility?>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.clearResponsibilitySuggestion(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantResponseUpdate(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<Responsibility>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getResponsibility(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantPortraitUpdate(map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseDataBean<Portrait?>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getAssistantPortrait(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * The result carries only the base response, with no payload.
     */
    fun <T> getAssistantPortraitDelete(map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.deletePortrait(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * List items may be null, so the observer must handle null entries.
     */
    fun <T> getAssistantAiImprovementSuggestions(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseListBean<RoleSuggestion?>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getRoleSuggestions(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantAiImprovementSuggestionsFollowUp(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<RoleSuggestion?>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.followUpImprovementSuggestion(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    //    获取随机名字
    fun <T> getAssistantRandomName(disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // Takes no parameters; each call asks the service for a new name.
        return mApiService.getRandomName()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getBlockUser(disposableObserver: DisposableObserver<BaseListBean<User>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getBlockedUserList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getBroadcastMsgHistory(map: Map<String, Any?>,
                                    disposableObserver: DisposableObserver<JSONListRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {

        // The map is passed as given, so paging or filter keys come from the caller.
        return mApiService.getBroadcastHistory(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getBroadcastMsgInfo(broadcastId: String?,
                                 disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {

        // broadcastId may be null and is forwarded without a check.
        return mApiService.getBroadcastInfo(broadcastId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取发送给用户的广播回复
     */
    fun <T> getBroadcastMsgReplies(broadcastId: String?,
                                    dateTime: Long,
                                    disposableObserver: DisposableObserver<JSONListRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {

        // A dateTime of 0 is passed as null rather than 0, so callers use 0 to mean no time limit.
        // Any other value, including negatives, is sent unchanged.
        return mApiService.getBroadcastReplies(broadcastId, dateTime.takeIf { it != 0L })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getCallStatus(
        sessionId: String,
        disposableObserver: ApiCallback<BaseDataBean<SuccessBean>>
    ): Disposable {
        // subscribeWith returns the observer passed in. Disposing it cancels the request and stops
        // further callbacks.
        return mApiService.getRoomStatus(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun getCardContactInfo(
        msgId: String,
        disposableObserver: DisposableObserver<BaseDataBean<User?>>
    ): Disposable {
        return mApiService.getUserCard(msgId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    // Binds to the lifecycle only when a provider is given
    fun <T> getColumn(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // Without a provider nothing ends the request with the lifecycle, so the caller has to
        // dispose the returned value itself.
        return if (lifecycleProvider == null) {
            // saveColumn is the call here despite the method name, so this performs a save rather
            // than a plain read.
            mApiService.saveColumn(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else mApiService.saveColumn(req).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getColumnInfo(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<AiColumnInfo>?>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        return if (lifecycleProvider == null) {
            mApiService.getColumnDetail(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else mApiService.getColumnDetail(req).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * The provider is non-null here, so every column links request is bound through
     * bindToLifecycle, unlike getColumn and getColumnInfo.
     */
    fun <T> getColumnLinks(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getColumnLinks(req).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getColumnMemoryList(
        req: Map<String, Any?>,
        disposableObserver: DisposableObserver<MemoryPageBean<ColumnMemoryData>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getColumnMemory(req).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getColumnNotion(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getNotionMetaPages(req).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * This call has no lifecycle binding. The caller owns the returned Disposable and must dispose
     * it to stop delivery.
     */
    fun getCommonConfig(
        req: CommonConfigReq,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.getCommonConfigs(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun getConfigDebug(disposableObserver: DisposableObserver<BaseDataBean<CommonModels.ConfigDebugResponse>>): Disposable {
        return mApiService.getDebugConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getConfigGuide(
        disposableObserver: ApiCallback<BaseDataBean<CommonModels.ConfigGuideResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getEnterpriseGuideInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * The map may be null; it is then sent as an empty map, with no query fields.
     */
    fun getConfigInfo(
        map: Map<String, Any>?,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>
    ): Disposable {
        return mApiService.getAppSetting(map ?: emptyMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * The delete and save methods below take the same PageReq and observer type. Only the service
     * call differs.
     */
    fun <T> getContactsPieceAttrDelete(
        pageReq: PageReq,
        disposableObserver: DisposableObserver<BaseDataBean<FriendsResp?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteFriendAttr(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getContactsPieceAttrSave(
        pageReq: PageReq,
        disposableObserver: DisposableObserver<BaseDataBean<FriendsResp?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.saveFriendAttr(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getCounts(
        disposableObserver: DisposableObserver<BaseDataBean<EFunctionCountsResp?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getAppCounts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * This call has no lifecycle binding, so the caller disposes the result when the screen no
     * longer needs it.
     */
    fun getDevices(disposableObserver: DisposableObserver<BaseListBean<UserReq.DeviceInfo?>?>): Disposable {
        return mApiService.listDevices()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getDigestInfo(
        id: String,
        disposableObserver: DisposableObserver<BaseDataBean<DigestDetailResp?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getDigestDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getDropBoxStatus(disposableObserver: ApiCallback<BaseDataBean<DropBoxStatus>>): Disposable {
        return mApiService.getDropBoxState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getEmailAccounts(
        map: Map<String, Any>?,
        disposableObserver: DisposableObserver<BaseDataBean<EmailAccountsResp?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getMailAccounts(map ?: emptyMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getEmailAuthStatus(
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getThirdPartyOauthState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * This call has no lifecycle binding. The map is forwarded as-is, so the caller supplies every
     * parameter.
     */
    fun getEmailByAccountType(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<EmailDomainAndAdress?>?>
    ): Disposable {
        return mApiService.getMailSenderAddresses(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getEmailContacts(
        mailType: Int,
        mailAddress: String,
        pageCursor: String?,
        pageSize: Int,
        disposableObserver: DisposableObserver<BaseDataBean<EmailContactsResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // LinkedHashMap keeps insertion order, so parameters go in as mailAddress, mailType,
        // pageCursor, pageSize. With a null cursor and pageSize 20 the map holds three entries.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["mailAddress"] = mailAddress
        map["mailType"] = mailType
        // A null cursor leaves the key out of the map rather than putting a null value in it.
        if (pageCursor != null) {
            map["pageCursor"] = pageCursor
        }
        map["pageSize"] = pageSize
        return mApiService.getMailContacts(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getEmailDetail(
        id: String,
        isMsg: Boolean,
        disposableObserver: DisposableObserver<BaseDataBean<EmailModel>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // isMsg only chooses the endpoint. Both branches feed the same EmailModel observer with
        // identical threading and lifecycle binding.
        return if (isMsg) {
            mApiService.getEmailMessageChat(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else mApiService.getMailMessage(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getEmailMessages(mailAddress: String?, pageCursor: String?, pageSize: Int, disposableObserver: DisposableObserver<BaseDataBean<EmailMessagesResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        val map = mutableMapOf<String, Any>()
        // A null mailAddress or pageCursor leaves its key out of the map instead of sending a null
        // value. For example, both null with pageSize 20 sends only the single entry pageSize=20.
        mailAddress?.apply {
            map["mailAddress"] = this
        }
        pageCursor?.apply {
            map["pageCursor"] = this
        }
        // pageSize is always sent and is not checked here, so zero or negative values go to the
        // server as given.
        map["pageSize"] = pageSize
        // The request is subscribed on the io scheduler and results are delivered on the main
        // thread, so the observer can update views directly but must not block.
        return mApiService!!.getEmailListWeb(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    //首次获取邮件列表
    fun <T> getEmailMessagesWithFirst(mailAddress: String?, pageCursor: String?, pageSize: Int, disposableObserver: DisposableObserver<BaseDataBean<EmailMessagesResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // This builds the same map as getEmailMessages, and only the service call differs. A
        // change to the parameters here must be made in both methods.
        val map = mutableMapOf<String, Any>()
        mailAddress?.apply {
            map["mailAddress"] = this
        }
        pageCursor?.apply {
            map["pageCursor"] = this
        }
        map["pageSize"] = pageSize
        return mApiService!!.getEmailMessagesWithFirst(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * There is no lifecycle binding here. The returned Disposable is the only way to stop
     * delivery, so the caller must dispose it, or the observer is still called when the response
     * arrives.
     */
    fun getEmojiCommentList(msgId: String, disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        val map = mutableMapOf<String, Any>()
        map["msgId"] = msgId
        return mApiService!!.listMsgComments(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * The map is passed to the service unchanged, so the caller supplies every key.
     */
    fun <T> getFollowers(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService!!.getReassignFollowers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getForumUrl(disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // A new empty map is sent on every call, so this request carries no client parameters.
        return mApiService.linkFlarum(mutableMapOf())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getFriendCommonGroup(friendCommonReq: AddUserReq, disposableObserver: DisposableObserver<BaseListBean<FriendsCommonGroup>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.findCommonGroupsWithFriend(friendCommonReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getFriendCrm(id: String, disposableObserver: DisposableObserver<BaseDataBean<FriendCrmCResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getFriendCrm(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getFriendDPieceDetail(id: String, disposableObserver: DisposableObserver<BaseDataBean<FriendPieceDetailResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getFriendPieceDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getFriendPiecesInfo(typeMap: ArrayMap<String, Any>, disposableObserver: DisposableObserver<BaseListBean<FriendPiecesResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getFriendPieces(typeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getFriendsDDelete(req: FriendCrmDeleteReq, disposableObserver: DisposableObserver<BaseDataBean<JSONObject>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.deleteFriendCrm(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getFriendsDPieceDelete(pageReq: PageReq, disposableObserver: DisposableObserver<BaseDataBean<FriendsResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.deleteFriendPiece(pageReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getFriendsDSave(req: AppHtmlReq, disposableObserver: DisposableObserver<BaseDataBean<AppHtmlSaveResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.saveFriendCrm(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * Like getEmojiCommentList, this is not bound to a lifecycle, so the caller owns disposal of
     * the returned Disposable.
     */
    fun getGroup(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService!!.getGroupInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * The ArrayMap is passed through as is and is not bound to a lifecycle. The caller must
     * dispose the result.
     */
    fun getGroupCallInfo(typeMap: ArrayMap<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<VideoAudioGroupInfo>>): Disposable {
        return mApiService.getVideoAudioCall(typeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    fun <T> getGroupLeave(groupId: String, disposableObserver: DisposableObserver<BaseDataBean<GroupMembersResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getGroupLeaveMembers(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * This has no lifecycle binding. The caller must dispose the returned Disposable.
     */
    fun getGroupList(pageReq: ContactARequest, disposableObserver: DisposableObserver<JSONListRespBean>): Disposable {
        return mApiService!!.getContactGroups(pageReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    fun <T> getGroupOrgInfo(groupId: String, disposableObserver: DisposableObserver<BaseDataBean<GroupOrgResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getGroupOrgInfo(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getGroupOrgInfoByInviteCode(inviteCode: String, disposableObserver: DisposableObserver<BaseDataBean<GroupOrgResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getGroupByCode(inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getHeaderGif(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<HeaderGif>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getAvatarGifs(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getIndex(parentId: String, disposableObserver: DisposableObserver<BaseDataBean<TaskResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getIndex(parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * This has no lifecycle binding, and the map goes to the service unchanged. The caller
     * disposes the result.
     */
    fun getInviteCode(map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseDataBean<EnterpriseInviteCode>>): Disposable {
        return mApiService!!.getInviteCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * This has no lifecycle binding, and the map goes to the service unchanged. The caller
     * disposes the result.
     */
    fun getInviteInfo(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<TeamInviteInfo>>): Disposable {
        return mApiService!!.getTeamInviteInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * 获取邀约列表
     */
    fun <T> getJoinApplyPage(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BasePageBean<JoinRequestTeamModel>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // subscribeOn chooses where the service call itself runs, which keeps the network work off
        // the main thread wherever this line sits in the chain. observeOn must come before
        // subscribeWith so that onNext, onError and onComplete reach the observer on the main
        // thread, where UI can be touched. The lifecycle bind is composed after observeOn, so it
        // acts on exactly what the observer is about to receive.
        val disposable = mApiService.getJoinRequestPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BasePageBean<JoinRequestTeamModel>>())
            .subscribeWith(disposableObserver)
        // subscribeWith returns the same disposableObserver instance that was passed in, so this
        // Disposable and the caller's observer are one object. The caller can dispose it to cancel
        // the request early, independently of the lifecycle bind.
        return disposable
    }

    /**
     * 获取邀约列表
     */
    fun <T> getJoinCommunityOrgPage(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BasePageBean<JoinCommunityTeamModel>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Same chain as getJoinApplyPage. Only the service call and the page item type differ.
        val disposable = mApiService.getJoinCommunityOrgPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BasePageBean<JoinCommunityTeamModel>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取标签+基础过滤
     */
    fun <T> getMemoALabelsFilter(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoTagReqList>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getNoteFilterLabels(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoTagReqList>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取语言与翻译
     */
    fun <T> getMemoLanguage(
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // This method takes no map, so callers cannot add filters or paging to this request.
        val disposable = mApiService.getMemoryElementConf( )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取人的日历
     */
    fun <T> getMemoMetaCalendar(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getMemoryElementDailyView(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取文件列表-元文件 data
     */
    fun <T> getMemoMetaPage(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.listMemoryElementPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONListRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取文件的摘要-元文件 preview
     */
    fun <T> getMemoMetaPreview(
        disposableObserver: DisposableObserver<BaseDataBean<MemoryResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // A fresh map is built on every call, so repeated calls never share or accumulate entries.
        val params = mutableMapOf<String, Any>()
        // hideFollowUp is always sent as true. The method takes no map, so callers can neither
        // turn it off nor add other keys.
        params["hideFollowUp"] = true
        val disposable = mApiService.getMemoryElementList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoryResponse>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 元文件日历列表
     */
    fun <T> getMemoMetaSource(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getMemorySourceDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取基础时间
     */
    fun <T> getMemoMetaStartTime(
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getCalendarStartTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取进度
     */
    fun <T> getMemoryDocConvertResult(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getDocConvertResult2(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取文件信息
     */
    fun <T> getMemoryFileInfo(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BasePageBean<MediaFile>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getProjectFilePage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BasePageBean<MediaFile>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取工作空间文件列表
     */
    fun <T> getMemoryFiles(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getMemoryPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONListRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * get project memory info
     */
    fun <T> getMemoryInfo(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryPageResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getProMemoryInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoryPageResponse>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * get project output list
     */
    fun <T> getMemoryOutputPage(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BasePageBean<TopicResultMessage>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getProjectOutputPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BasePageBean<TopicResultMessage>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * get people list
     */
    fun <T> getMemoryPeopleList(
        disposableObserver: DisposableObserver<BaseDataBean<MemoryPeopleResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getPeopleWork()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoryPeopleResp>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * get project overview
     */
    fun <T> getMemoryProjectOverView(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryBusinessTopicPreviewResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getProjectOverview(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoryBusinessTopicPreviewResponse>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * get project list
     */
    fun <T> getMemoryProjectPage(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseListPageBean<DBMemoryProject>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getProjectMemoryPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseListPageBean<DBMemoryProject>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取可分享的页面信息
     */
    fun <T> getMemorySummary(
        disposableObserver: DisposableObserver<BaseDataBean<MemoryModuleCardResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Built per call, so the device's default time zone is read each time the summary is
        // requested rather than once.
        val params = mutableMapOf<String, Any>()
        // Sends the zone ID, for example "Europe/Berlin", rather than a numeric offset. An ID
        // carries the zone's daylight-saving rules, while a fixed offset would not.
        params["timezone"] = TimeZone.getDefault().id
        // Kept as a second, separate map because getModuleDataSummary takes two maps in this
        // order. Moving newSharedWithYou into params would not match that call.
        val tempParams = mutableMapOf<String, Any>()
        tempParams["newSharedWithYou"] = true
        // Both maps are created inside this method, so nothing a caller holds can change what this
        // request sends.
        val disposable= mApiService.getCommonMemoryModule(params,tempParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoryModuleCardResponse>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * get tools list
     */
    fun <T> getMemoryToolsList(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryTopicPreviewResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getToolOverview(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoryTopicPreviewResponse>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * get topic detail
     */
    fun <T> getMemoryTopicDetail(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getMemoryTopicDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
                .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 主题生成结果详情
     */
    fun <T> getMemoryTopicGenerateResultDetail(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getTopicDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取主题列表
     */
    fun <T> getMemoryTopicList(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryTopicPreviewResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getProjectSidebarOverview(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoryTopicPreviewResponse>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    fun getOnBoardFinishV2(
        map: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // The request runs on the io scheduler, and the observer is called on the main thread, so
        // callbacks can touch views. subscribeWith returns the observer it was given, so the
        // returned Disposable is that same observer, and disposing it stops delivery. An RxJava
        // DisposableObserver may be subscribed only once, so each call needs a new observer.
        // Wrappers without a LifecycleProvider are tied to no lifecycle. They run until the
        // request ends or the returned Disposable is disposed.
        return mApiService.finishOnboardingGuideV2(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun getOnboardChatHistory(disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.getOnboardingGuideChatHistory().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun <T> getOnboardGuideTask(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<OnboardTaskInfo>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The provider's bindToLifecycle transformer is applied after the switch to the main
        // thread. Every lifecycle-bound wrapper below keeps this same order: subscribeOn, then
        // observeOn, then compose.
        return mApiService.getOnboardingTask(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getOnboardGuideWelcomeFinish(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.finishOnboardingGuide(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun <T> getOnboardGuideWelcomeInfo(
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getWelcomeGuideInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getOnboardingConfig(disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.getOnboardingConfig().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun getOnlineLastSeen(
        req: OnlineTimeLastSeenReq,
        disposableObserver: DisposableObserver<BaseListBean<OnlineTimeLastSeen>>
    ): Disposable {
        return mApiService.listOnlineTimeLastSeen(req).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun <T> getOrgCards(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseListBean<EnterPriseBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getInviteCards(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getOrgList(disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.getOrgs().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun <T> getOrgSettings(
        orgId: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getOrgSettings(orgId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * This is the only wrapper that takes an ApiCallback. subscribeWith accepts it and its result
     * is returned as a Disposable only because ApiCallback is both an Observer of this bean and a
     * Disposable.
     */
    fun getOfficialInfo(disposableObserver: ApiCallback<BaseDataBean<GroupResp>>): Disposable {
        return mApiService.getOfficialGroupInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun <T> getMyGroupList(
        searchString: String,
        disposableObserver: DisposableObserver<BaseListBean<GroupResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getMyGroups(searchString).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getNoticeUnread(
        groupId: String,
        disposableObserver: DisposableObserver<BaseDataBean<NoticeUnReadResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The request map is built here with exactly one key, "groupId", holding the id as passed.
        val map = mutableMapOf<String, Any>()
        map["groupId"] = groupId
        return mApiService.getNoticeUnreadSummary(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getMyReferralData(
        disposableObserver: DisposableObserver<BaseDataBean<ReferralDataResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getMyReferral().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getNoteInfo(
        id: String,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getDorlaDorInfo(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getNoteGrammarPreview(
        id: String,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getNoteCorrectionPreview(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getNoteSharesByWho(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<NewNoteShareOthers>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.queryNoteShareOthers(typeMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getNotice(
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val map: MutableMap<String, Any> = mutableMapOf()
        // This asks for the type of every NoticeTypeEnum entry, in declaration order. An entry
        // added to the enum is requested automatically, with no change here.
        map["types"] = NoticeTypeEnum.entries.map {
            it.type
        }
        return mApiService.getPopupNotifications(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getMsgInfoV2(
        typeMap: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<JsonObject>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getChatMessages(typeMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getMindThreadMcp(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.generateMcpApiKey(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getMindThreadUpdates(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<UpdatesApps>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getMindUpdates(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getMindThreadAuthStatus(
        disposableObserver: DisposableObserver<BaseDataBean<ConnectedApps>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getConnectedApps().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getMemoryTopicTimeline(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getTopicTimeline(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getMemoryTopicRoomInfo(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getWorkspaceRoomInfo(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getOutputAssertPage(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BasePageBean<TopicResultMessage>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Order matters. subscribeOn(io) puts the request on Schedulers.io() wherever it sits in
        // the chain. observeOn(mainThread) then moves onNext, onError and onComplete to the main
        // thread. The lifecycle binding comes after observeOn, so it acts on the same main-thread
        // events the observer receives. Putting another operator after compose would leave that
        // operator outside the binding.
        return mApiService.getWorkspaceAssetsPage(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 获取结果消息授权状态
     */
    fun <T> getOutputAuthStatus(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Same chain as above. A failed request reaches the observer's onError on the main thread
        // and is not rethrown here.
        return mApiService.getFileMemoryEncoded(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 获取结果授权
     */
    fun <T> getOutputAuthUrl(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<TopicResultMessage>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getTopicResultMessageOutput(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun getOutputUnreadCount(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>
    ): Disposable {
        // No LifecycleProvider is used. The subscription stays live until the caller disposes the
        // returned Disposable or the request ends. A caller that drops it can still get callbacks
        // after its screen is gone.
        return mApiService.getWorkspaceOverview(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)!!
    }

    fun <T> getOutputWorkspacePage(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BasePageBean<OutputRoom?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getWorkspacePage(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> getPageMetions(
        pageReq: DashBoardReq,
        disposableObserver: DisposableObserver<BaseListBean<MentionInfo>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.listMentions(pageReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> getPayCreditsLog(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BaseListPageBean<PayCreditsLog?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getUserCreditsLog(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)!!
    }

    fun getPayOrgPlan(disposableObserver: DisposableObserver<JSONObjectRespBean?>): Disposable {
        // The explicit type argument only fixes inference. subscribeWith returns the observer it
        // was given, so the !! cannot throw while disposableObserver is non-null.
        return mApiService.getOrgPlan().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith<DisposableObserver<JSONObjectRespBean?>?>(disposableObserver)!!
    }

    fun getPayPlan(disposableObserver: DisposableObserver<JSONObjectRespBean?>): Disposable {
        return mApiService.getPlanCredits().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith<DisposableObserver<JSONObjectRespBean?>?>(disposableObserver)!!
    }

    /**
     * Not bound to any lifecycle. The caller owns the returned Disposable.
     */
    fun getPaySubscribeInfo(disposableObserver: DisposableObserver<BaseDataBean<PaymentSubscribeInfo?>?>): Disposable {
        return mApiService.getUserPaySubscription2().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith<DisposableObserver<BaseDataBean<PaymentSubscribeInfo?>?>?>(
                disposableObserver
            )!!
    }

    fun <T> getPendingInvitations(
        mapReq: Map<String, Any?>,
        disposableObserver: DisposableObserver<BasePageBean<PendingInvitationData>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The same io then main then lifecycle order, written one operator per line.
        return mApiService.getInactiveInvitationPage(mapReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BasePageBean<PendingInvitationData>>?>(
                disposableObserver
            )!!
    }

    fun <T> getPeopleGrowthReport(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.listGrowthReports(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> getPeopleGrowthSuggestions(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BasePageBean<GrowthSuggestionData?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getPeopleSuggestions(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * Not bound to any lifecycle. The caller must dispose it.
     */
    fun getPolicyCheck(disposableObserver: DisposableObserver<in BaseDataBean<PolicyCheckBean?>>): Disposable {
        return mApiService.getPolicyCheck().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith<DisposableObserver<in BaseDataBean<PolicyCheckBean?>>?>(
                disposableObserver
            )!!
    }

    fun <T> getPollDetails(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<PollSummary?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getVoteTopicDetail(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> getProjectWebsiteInfo(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<WebsiteInfo?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getProWebsite(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> getProjectWebsiteRole(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryRole?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getMemoryRoles(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> getPrompts(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<PromptsResp>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getAvailablePrompts(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 候选 Prompt 列表
     */
    fun <T> getPromptsCandidate(
        disposableObserver: DisposableObserver<BaseDataBean<PromptsResp>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getCandidatePrompts().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * Builds the request map itself, so callers pass only the group id.
     */
    fun <T> getPublishedHistory(
        groupId: String,
        disposableObserver: DisposableObserver<JSONItemsRespBean?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // LinkedHashMap keeps insertion order. With the single "groupId" key, the map sent always
        // holds exactly that one entry.
        val map: MutableMap<String?, Any?> = LinkedHashMap()
        // The key name must match what getGroupNoticeHistory expects. An empty groupId is still
        // sent as-is.
        map["groupId"] = groupId
        return mApiService.getGroupNoticeHistory(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> getQuickCreateIds(
        disposableObserver: DisposableObserver<BaseDataBean<SparkQuickCreate?>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getQuickCreateIds().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * Not bound to any lifecycle. The returned Disposable must be disposed by the caller.
     */
    fun getQuickPrompt(
        columnId: String,
        disposableObserver: DisposableObserver<BaseDataBean<QuickPromptsResponse>?>
    ): Disposable {


        // columnId is passed straight to getQuickPrompts, not wrapped in a map like most calls
        // here.
        return mApiService.getQuickPrompts(columnId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)!!
    }

    /**
     * Not bound to any lifecycle. The caller disposes the returned Disposable.
     */
    fun getRecommendQues(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<OutputRecommendWrapper?>>
    ): Disposable {
        return mApiService.getRecommendedQuestions(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)!!
    }

    /**
     * Takes no parameters and no lifecycle. The observer receives the raw JSONObjectRespBean on
     * the main thread.
     */
    fun getSearchRecommendQues(disposableObserver: DisposableObserver<JSONObjectRespBean?>): Disposable {
        return mApiService.getSearchRecommendQuestions().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)!!
    }

    fun <T> getSecretCardAttr(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Work runs on the io scheduler and the observer is called back on the Android main
        // thread. The stream is bound to lifecycleProvider, and subscribeWith returns the same
        // observer, so that observer is the handle to dispose.
        return mApiService.getSecretCardAttr(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Not bound to any lifecycle; the caller owns disposal.
     */
    fun getSecretRoom(
        roomId: String?,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        // The map allows null values, so a null roomId is put in as-is rather than being skipped.
        val params = mutableMapOf<String, Any?>()
        params["roomId"] = roomId
        return mApiService.getSecretChatRoom(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * The caller's typeMap is passed through unchanged.
     */
    fun getSharesByWho(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseListBean<AppShareOthers>>
    ): Disposable {
        return mApiService.getAppShares(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSimpleDateInfo(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<LinkedHashMap<String, List<CalendarInfo>>>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // This writes into the caller's map, so themeVersion stays set to 2 in that map after the
        // call and replaces any value the caller put there.
        map["themeVersion"] = 2
        return mApiService.getCalendarSimpleInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSparkDetail(
        id: String, diffRev: Int,
        diffEndRev: Int,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>,
        orgId: String?
    ): Disposable {
        val params = mutableMapOf<String, Any>()
        params["id"] = id
        params["version"] = MemoTypeEnum.MEMO_V2.typeCode
        // diffRev and diffEndRev are left out entirely when zero or negative, rather than being
        // sent as 0.
        if (diffRev > 0) {
            params["diffRev"] = diffRev
        }
        if (diffEndRev > 0) {
            params["diffEndRev"] = diffEndRev
        }
        // torgId and tuserId are sent only together, and only for a non-empty orgId. A null user
        // id from the lookup is sent as an empty string, because this map takes no null values.
        if (!orgId.isNullOrEmpty()) {
            params["torgId"] = orgId
            val userId = DBOrganizationManager.getUserIdByOrgId(orgId)
            params["tuserId"] = userId ?: ""
        }
        return mApiService.getSparkTab(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSparkDetailHistory(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getPadHistoryInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getSparkDetailNoLifeCircle(
        id: String,
        diffRev: Int,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        orgId: String?
    ): Disposable {
        // This builds the same request as getSparkDetail, but without diffEndRev and without a
        // lifecycle binding. The returned Disposable must be disposed by the caller.
        val params = mutableMapOf<String, Any>()
        params["id"] = id
        params["version"] = MemoTypeEnum.MEMO_V2.typeCode
        if (diffRev > 0) {
            params["diffRev"] = diffRev
        }
        if (!orgId.isNullOrEmpty()) {
            params["torgId"] = orgId
            val userId = DBOrganizationManager.getUserIdByOrgId(orgId)
            params["tuserId"] = userId ?: ""
        }
        return mApiService.getSparkTab(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSparkHistoryA(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<SparkHomeBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getPadHistoryPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSparkHistoryRestore(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.restoreNotePadHistory(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getSparkLimitSize(disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>) {
        // The Disposable is not returned. The stream can still be cancelled by disposing the
        // observer that was passed in, since subscribeWith hands back that same instance.
        val disposable: Disposable = mApiService.getSparkLimitSize()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun getDorlaDorBooks(disposableObserver: DisposableObserver<BaseDataBean<NoteGroupListResp>>) {
        val params = mutableMapOf<String, Any>()
        // The theme version here comes from ChatLockUtil, while getSimpleDateInfo always sends 2.
        params["themeVersion"] = ChatLockUtil.getThemeVersion()
        val disposable: Disposable = mApiService.getNoteBookCategroy(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSparkProgressState(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<SparkHomeBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getNoteList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSparkSharedWithMe(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseListBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getSharedAppNotes(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSparkTagDetail(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTagDetail>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getNoteTag(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Not bound to any lifecycle; the caller owns disposal.
     */
    fun getSplashAdInfo(
        type: Int,
        disposableObserver: DisposableObserver<BaseListBean<AdInfoResp>>
    ): Disposable {
        return mApiService.getSplashPages(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun getSticker(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.getUserStickers(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSuggest(
        msgId: String,
        disposableObserver: DisposableObserver<BaseDataBean<List<String>>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getReplySuggest(msgId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getSyncToCalendarSparkPages(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<List<SparkTabBean>>>
    ): Disposable {
        return mApiService.getNoteHasTime(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun getTAG(): String {
        return TAG
    }

    fun getTempMemoryRooms(disposableObserver: DisposableObserver<BaseListBean<MsgMemoryRooms>>): Disposable {
        return mApiService.msgMemorysRoom()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun getTemplates(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<List<OutputTemplate?>?>>
    ): Disposable {
        return mApiService.getOutputTemplates(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getThetaUrl(
        orgId: String?,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The orgId key is always present, even when orgId is null. The map built here is
        // read-only.
        return mApiService.getThetaUrl(mapOf("orgId" to orgId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getThinkingChainConvertResult(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getDocConvertResult(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    //获取第三方确权链接
    fun <T> getThirdChatAuthCode(
        appName: String,
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Only the ChatGPT branch passes appName on. The WhatsApp branch and the fallback send
        // only req, so any other appName reaches the fallback unchanged.
        if(appName == ChannelTypeEnum.CHATGPT.appName) {//chatgpt
            return mApiService.getThirdChatAuthCode(appName, req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else if (appName == ChannelTypeEnum.WHATSAPP.appName) {//whatsApp
            return mApiService.requestWhatsAppPairCode(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            return mApiService.getThirdChatAuthCode(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }

    }

    fun <T> getThirdDirList(
        appName: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // Without a lifecycleProvider the request is not tied to any lifecycle. It runs until it
        // completes, fails, or the caller disposes the returned Disposable.
        if (lifecycleProvider != null) {
            return mApiService.getThirdDirList(appName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            return mApiService.getThirdDirList(appName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    //解除绑定三们账号列表
    fun <T> getThirdDisconnectList(
        disposableObserver: DisposableObserver<BaseDataListBean<ThirdDisconnect>>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        if (lifecycleProvider != null) {
            return mApiService.listDisconnectHints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            return mApiService.listDisconnectHints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    //获取第三方群成员
    fun <T> getThirdPartRoomMembers(
        appName: String,
        roomId: String,
        disposableObserver: DisposableObserver<BaseDataBean<ThirdPartyRoomMemberResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getThirdPartyRoomMembers(appName, LinkedHashMap<String, Any>().apply {
            put("roomId", roomId)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    //获取第三方确权状态
    fun <T> getThirdPartyAuthStatus(
        appName: String,
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        if (lifecycleProvider != null) {
            return mApiService.getOauthState(appName, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            return mApiService.getOauthState(appName, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * Unlike most methods here, this one takes no lifecycleProvider, so the caller must dispose
     * the result.
     */
    fun getThirdPartyMyProfile(
        channelType: Int,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        // Both the appName path value and this map come from the same channelType.
        val map = LinkedHashMap<String, Any>()
        map["channelType"] = channelType

        // An unknown channelType falls back to an empty appName instead of failing. channelType is
        // also sent in the map.
        return mApiService.getAppProfile(ChannelTypeEnum.getChannelType(channelType)?.appName ?: "", map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    //第三方未浏览信息
    fun <T> getThirdPartyUnreadInfo(
        roomId: String,
        appName: String,
        disposableObserver: DisposableObserver<BaseDataBean<PostSwitchResp>>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {

        // roomId is the only entry, and appName travels separately as the first argument.
        val map = LinkedHashMap<String, Any>()
        map["roomId"] = roomId
        return mApiService.getPostSwitchUnreadInfo(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getTipsCount(
        disposableObserver: DisposableObserver<BaseDataBean<TipsCountData>>
    ): Disposable {
        // This request has no lifecycle binding, so the caller must dispose the result if it may
        // outlive the screen.
        return mApiService.getTipsCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    //tita sso 登录
    fun <T> getTitaSso(
        titaMsgId: String,
        disposableObserver: DisposableObserver<BaseDataBean<TitaSso>>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {

        // The map is built before the null check so both branches send the same single titaMsgId
        // entry.
        val map = LinkedHashMap<String, Any>()
        map["titaMsgId"] = titaMsgId
        if (lifecycleProvider != null) {
            return mApiService.getTitaSso(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            return mApiService.getTitaSso(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    //日历列表
    fun <T> getTodoCalendarList(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<LinkedHashMap<String, MutableList<CalendarInfo>>>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable =
        mApiService.getReminderCalendar(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)

    //日历列表今日数据
    fun <T> getTodoDateToday(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<CalendarResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable =
        mApiService.getCalendarDayDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)

    /**
     * With a non-blank jumpId this returns null, and disposableObserver is fed through a two-step
     * chain. Otherwise it returns the Disposable of the single request.
     */
    fun <T> getTopicResultMessagePage(
        map: Map<String, Any>,
        disposableObserver: ApiCallback<BasePageBean<TopicResultMessage>>,
        lifecycleProvider: LifecycleProvider<T>,
        jumpId: String?
    ): Disposable? {
        if (!jumpId.isNullOrBlank()) {
            // Loads the message page once the position of the jump target is known
            var pageList: (bean: MemoryChatPageBean.DataBean<TopicResultMessage>) -> Unit = {}
            // The lambda swaps itself for a no-op before subscribing. Extra onNext calls from the
            // position request then cannot start a second page request, so the page request runs
            // at most once.
            pageList = {
                pageList = {}
                mApiService.getTopicResultMessagePageForward(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribeWith(disposableObserver)
            }
            // The value type is Any? because map["roomId"] is null when the caller left roomId
            // out, and that null is passed on as is.
            val params = mutableMapOf<String, Any?>()
            params["roomId"] = map["roomId"]
            params["msgId"] = jumpId
            // The Disposable from this position request is discarded. On this path both requests
            // end only by completing, failing or through lifecycle binding.
            getTopicResultMessagePositionPages(
                params,
                object : DisposableObserver<MemoryChatPageBean<TopicResultMessage>>() {
                    override fun onNext(t: MemoryChatPageBean<TopicResultMessage>) {
                        // The position data only gates the page request, which reuses the caller's
                        // map unchanged. When data is null no page request is made and
                        // disposableObserver gets no callback.
                        t.data?.let { pageList(it) }
                    }

                    override fun onError(e: Throwable) {
                        // A position failure is forwarded so the caller's observer still sees an
                        // error even though its own request never started.
                        disposableObserver.onError(e)
                    }

                    // Completion of the position request is not forwarded. disposableObserver
                    // completes only through its own page request.
                    override fun onComplete() {
                    }
                },
                lifecycleProvider
            )
            // Callers must accept null here and cannot cancel this chain through a return value.
            return null
        } else {
            // A null or blank jumpId skips the position lookup and requests the page straight from
            // map.
            return mApiService.getTopicResultMessagePageForward(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
    }

    fun <T> getTopicResultMessagePageReversely(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BasePageBean<TopicResultMessage>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getTopicResultMessagePage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * The map allows null values because getTopicResultMessagePage passes roomId through without
     * checking it.
     */
    fun <T> getTopicResultMessagePositionPages(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<MemoryChatPageBean<TopicResultMessage>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getTopicResultRoomPages(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getTopicResultNewerMessagePage(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseListBean<TopicResultMessage>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getNewerTopicResultMessages(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getTopicResultRoomList(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getTopicResultRoomList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getTopicResultSourceDetail(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getTopicResultSourceDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getTrashHistory(
        groupId: String,
        disposableObserver: DisposableObserver<JSONItemsRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        // This map holds a single entry, groupId, which is passed as given without any check for
        // blank.
        val map = LinkedHashMap<String, Any>()
        map["groupId"] = groupId

        return mApiService.getGroupNoticeTrashHistory(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * get UnHandleTask by type
     */
    fun <T> getUnhandleTask(typeMap: ArrayMap<String, Any>,
                            disposableObserver: DisposableObserver<BaseListPageBean<UnHandleTaskResp?>?>,
                            lifecycleProvider: LifecycleProvider<T>): Disposable {
        // subscribeOn moves the upstream request to io wherever it appears in the chain. observeOn
        // only moves the callbacks below it, so it has to stay ahead of subscribeWith. The
        // lifecycle binding sits after observeOn, so it acts on the stream as delivered on the
        // main thread. T only types the provider and is not used otherwise.
        return mApiService.getLatestNotifications(typeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseListPageBean<UnHandleTaskResp?>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * Takes an UnHandleItemReq rather than a type map. The reply is still a BaseListPageBean, so
     * it can share an observer type with getUnhandleTask.
     */
    fun <T> getUnhandleTaskNpcSort(req: UnHandleItemReq,
                            disposableObserver: DisposableObserver<BaseListPageBean<UnHandleTaskResp?>?>,
                            lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.listUnHandledNotifications(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseListPageBean<UnHandleTaskResp?>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * Unlike getUnhandleTaskNpcSort, the reply here is a plain BaseListBean without the page
     * wrapper. The two observers are not interchangeable.
     */
    fun <T> getUnhandleTaskSort(req: UnHandleItemReq,
                            disposableObserver: DisposableObserver<BaseListBean<UnHandleTaskResp?>?>,
                            lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.sortUnHandledNotices(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseListBean<UnHandleTaskResp?>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * 获取url预览信息
     */
    fun <T> getUrlPreview(map: Map<String, Any>,
                          disposableObserver: DisposableObserver<BaseDataBean<PreviewUrlBean>?>,
                          lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.parseUrlPreview(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<PreviewUrlBean>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * 获取user信息
     */
    fun <T> getUser(userId: String,
                    disposableObserver: DisposableObserver<BaseDataBean<User?>?>,
                    lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<User?>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * Uses the same observer type as getUser, so one observer can handle both lookups.
     */
    fun <T> getUserExists(userReq: UserReq,
                    disposableObserver: DisposableObserver<BaseDataBean<User?>?>,
                    lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.checkUserExists(userReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<User?>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(userId: String,
                    disposableObserver: DisposableObserver<BaseDataBean<User?>?>): Disposable {
        // Not bound to any lifecycle. The caller has to keep and dispose the returned Disposable,
        // or the observer still runs on the main thread after its screen is gone.
        return mApiService.getContact(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * Both ids are nullable and are forwarded without any check.
     */
    fun <T> getVerificationDetail(sparkId: String?, verificationId: String?,
                                  disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>?>,
                                  lifecycleProvider: LifecycleProvider<T>): Disposable {
        // Insertion order is kept, so the keys reach the service as sparkId, then verificationId.
        // A null id is stored as a null value rather than left out of the map.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["sparkId"] = sparkId
        map["verificationId"] = verificationId
        return mApiService.getNoteVerificationDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<SparkTabBean>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * 获取wait join 的用户状态信息
     */
    fun getWaitJoin(map: Map<String, Any>,
                    disposableObserver: ApiCallback<BaseDataBean<CallUserInfo?>>): Disposable {
        // Also unbound. The ApiCallback stays subscribed until the request ends or the returned
        // Disposable is disposed.
        return mApiService.getWaitingJoinUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWebDigestDetail(id: String, disposableObserver: DisposableObserver<BaseDataBean<WebDigestDetail?>?>,
                               lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWebDigestContent(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WebDigestDetail?>?>())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWebDigestLabels(disposableObserver: DisposableObserver<BaseDataBean<WebDigestLabelResp?>?>,
                               lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWebDigestLabels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WebDigestLabelResp?>?>())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWebDigestList(map: Map<String, Any>,
                             disposableObserver: DisposableObserver<BaseDataBean<WegDigestResp?>?>,
                             lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWebDigestPage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WegDigestResp?>?>())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWiki(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<WikiItem?>?>,
        lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWikiItem(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WikiItem?>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * types may be null here, unlike getWikiList where it is required. A null list is passed to
     * the service unchanged.
     */
    fun <T> getWikiLabels(map: Map<String, Any>, types: List<Int?>?,
                          disposableObserver: DisposableObserver<in JSONObjectRespBean>,
                          lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWikiLabels(map, types)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * 获取最新的wiki数据
     */
    fun <T> getWikiLast(disposableObserver: DisposableObserver<BaseDataBean<WikiLastResp?>?>,
                        lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getLatestWiki()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WikiLastResp?>?>())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWikiList(map: Map<String, Any>, types: List<Int?>,
                        disposableObserver: DisposableObserver<BaseDataBean<WikiList>>,
                        lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWikis(map, types)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WikiList>>())
                .subscribeWith(disposableObserver)
    }

    /**
     * 获取wiki未读数
     */
    fun <T> getWikiUnreadCount(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONListRespBean>,
                               lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWikiReadTaskCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<JSONListRespBean?>())
                .subscribeWith(disposableObserver)
    }

    fun getWorkBenchCurrentChatFlagList(mWorkBenchReq: WorkBenchReq,
                                        disposableObserver: ApiCallback<BaseDataBean<CurrentChatFlags?>?>): Disposable {
        // The only workbench call without a lifecycle provider, so the caller owns disposal.
        return mApiService.getCurrentChatFlags(mWorkBenchReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchDigestList(
        mWorkBenchReq: WorkBenchReq,
        disposableObserver: ApiCallback<BaseDataBean<WorkBenchDigestResp?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getWorkBenchDigest(mWorkBenchReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WorkBenchDigestResp?>?>())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchFileCurrentChatList(
        mWorkBenchReq: WorkBenchReq,
        disposableObserver: ApiCallback<BaseDataBean<DocumentFiles>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getCurrentChatFiles(mWorkBenchReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<DocumentFiles>>())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchFileList(mWorkBenchReq: WorkBenchReq,
                                 disposableObserver: ApiCallback<BaseDataBean<WorkBenchFileLoadMoreResp?>?>,
                                 lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWorkBenchFiles(mWorkBenchReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WorkBenchFileLoadMoreResp?>?>())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchFileListSort(mWorkBenchReq: WorkBenchReq,
                                     disposableObserver: ApiCallback<BaseDataBean<WorkBenchFileResp?>?>,
                                     lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.classifyWorkBenchFiles(mWorkBenchReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WorkBenchFileResp?>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * Not bound to a lifecycle, so the caller must dispose the returned Disposable when the result
     * is no longer wanted. A DisposableObserver can be subscribed only once, so pass a fresh
     * callback on each call.
     */
    fun getWorkBenchManagementList(disposableObserver: ApiCallback<BaseListBean<WorkBenchDataTopApp>>): Disposable {
        // subscribeOn moves the request off the main thread. observeOn delivers onNext and onError
        // on the main thread, so callbacks may update views.
        return mApiService.getWorkBenchManagement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * T is the provider's event type. It is generic only so that any LifecycleProvider can be
     * passed in. The composed transformer sits after observeOn and ties this stream to the
     * provider's lifecycle.
     */
    fun <T> getWorkBenchMentionList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<WorkBenchMentionResp>>,lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWorkBenchMentions(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchTodoList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<WorkBenchTodoResp>>,lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWorkBenchTodos(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchNoteList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<WorkBenchNoteResp>>,lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWorkBenchNotes(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchFlagList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<WorkBenchFlagResp>>,lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWorkBenchFlags(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchMentionCurrentChatList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<CurrentChatMentions>>,lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getCurrentChatMentions(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Same pipeline as the other bound requests. The provider is applied through the parameter
     * named ifecycleProvider.
     */
    fun <T> getWorkBenchNoteCurrentChatList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<CurrentChatNotes>>,ifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWorkBenchCurrentChatNotes(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Unbound, like getWorkBenchManagementList: disposal is up to the caller.
     */
    fun getWorkBenchOtherChatFlagList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<CurrentChatFlags>>): Disposable {
        return mApiService.getOthersWorkBenchFlags(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Unbound, like getWorkBenchManagementList: disposal is up to the caller.
     */
    fun getWorkBenchRelatedChatFlagList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<CurrentChatFlags>>): Disposable {
        return mApiService.getWorkbenchRelatedChats(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Takes a plain DisposableObserver rather than an ApiCallback, so any observer of this
     * response type fits.
     */
    fun <T> getWorkJumpDetail(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryJumpInfoResp>>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
       return mApiService.getProjectJumpDetail(map)
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .compose(lifecycleProvider.bindToLifecycle())
           .subscribeWith(disposableObserver)
    }

    fun <T> getWorkbenchBadge(
        req: WorkBenchReq,
        disposableObserver: ApiCallback<BaseDataBean<WorkBenchBadge>>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService.getWorkBenchBadge(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getWorkbenchVerify(
        map: Map<String, Any?>,
        disposableObserver: ApiCallback<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService.getVotedVrfRoomList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getWorkspaceDetail(map: Map<String, Any>, disposableObserver: DisposableObserver<BasePageBean<WorkspaceStagesWrapper>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWorkspaceDetailPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Unbound, like getWorkBenchManagementList: disposal is up to the caller.
     */
    fun getYesterdayMemoMeta(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONListRespBean>): Disposable {
        return mApiService.getYesterdayMemoMeta(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getZoomB(pageReq: PageReq, disposableObserver: DisposableObserver<BaseListPageBean<TaskResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getZoomB(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> globalSearch(mapReq: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<GlobalSearchResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.searchGlobalTasks(mapReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> groupMemberSet(req: GroupMemberSetReq, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.setGroupMember(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Unbound, like getWorkBenchManagementList: disposal is up to the caller.
     */
    fun handleSecretRoomKey(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.handleSecretKey(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> handler(handlerReq: HandlerReq,disposableObserver: DisposableObserver<BaseBean>,lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.handleFriendRequest(handlerReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Unbound, like getWorkBenchManagementList. The Disposable must be kept if the request may
     * need cancelling.
     */
    fun handlerCall(sessionId: String,isAccept: Boolean,disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // sessionId is sent as voipCallId. isAccept maps to videoOp, so true sends 1 and false
        // sends 0, and no other value is produced.
        val req = CallReq(
            voipCallId = sessionId,
            videoOp = if (isAccept) 1 else 0
        )
        return mApiService.switchVideoHandler(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> htmlExportPDF(map: Map<String, Any?>, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // The request runs on the IO scheduler, and the observer is called on the Android main
        // thread, so it can touch views. The lifecycle binding is applied after the thread switch.
        return mApiService.exportTopicResultToPdf(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> htmlExportFile(type: Int,map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // Maps the type code to an export format: 0 is PDF, 1 is DOCX and 2 is PPTX. Any other
        // value falls back to PDF rather than failing, so an unknown code still yields a PDF.
        return when(type) {
            0 -> mApiService.html2pdf(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
            1 -> mApiService.convertHtmlToDocx(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
            2 -> mApiService.html2pptx(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
            else -> mApiService.html2pdf(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
        }
    }

    /**
     * The observer receives the raw JSONObject payload. Any parsing happens in the observer.
     */
    @SuppressLint("CheckResult")
    fun <T> importantKeepCalendar(keepReq: CalendarImportantReq, disposableObserver: DisposableObserver<BaseDataBean<JSONObject>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.markCalendarImportant(keepReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * The important value is sent exactly as given, with no range check on it here.
     */
    @SuppressLint("CheckResult")
    fun <T> importantKeepReminder(id: String, important: Int, disposableObserver: DisposableObserver<BaseDataBean<JSONObject>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // Builds a single-entry map keyed by the reminder id with the importance flag as its
        // value. For example, id "r1" with important 1 sends {"r1": 1}. Each call marks exactly
        // one reminder.
        return (hashMapOf<String, Int>().apply { this[id] = important }).let {
            ReminderImportantReq(it).run {
                mApiService.saveImportantReminder(this).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
            }
        }
    }

    /**
     * Unlike most calls here, this one takes no lifecycle provider. The subscription stays active
     * until the caller disposes the returned Disposable or the request finishes.
     */
    @SuppressLint("CheckResult")
    fun improveUserInfo(userInfo: UserInfoReq, disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.improveUserInfo(userInfo).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> internalShareOutput(map: Map<String, Any>,
                                disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable{
        return mApiService.outputChatMsg(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * The command string is passed straight to the service together with the group request, with
     * no validation here.
     */
    @SuppressLint("CheckResult")
    fun <T> inviteAddGroup(command: String, groupReq: GroupReq, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>):Disposable {
        return mApiService.inviteToGroup(command, groupReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * Call requests are not tied to a lifecycle. The caller owns the returned Disposable and must
     * dispose it to stop delivery to the observer.
     */
    @SuppressLint("CheckResult")
    fun inviteCall(callReq: CallReq, disposableObserver: DisposableObserver<BaseDataBean<List<String>>>): Disposable {
        return mApiService.call(callReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> inviteEmail(inviteFriendBean: InviteFriendBean, disposableObserver: DisposableObserver<BaseDataBean<InviteFriendBeanRes>>, lifecycleProvider: LifecycleProvider<T>): Disposable{
        return mApiService.requestFriendInvite(inviteFriendBean).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> inviteJoinOrgByPhone(map: EnterpriseInviteMember,
                                 disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable{
        return mApiService.inviteEnterpriseMember(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> inviteRequestApproval( groupReq: GroupReq, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.requestGroupApproval(groupReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * The type map is forwarded unchanged. Its keys select which requests are counted, so this
     * call and inviteRequestsGroup should be given matching filters.
     */
    @SuppressLint("CheckResult")
    fun <T> inviteRequestsCount(typeMap: ArrayMap<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<GroupInviteRequestCount>>, lifecycleProvider: LifecycleProvider<T>): Disposable{
        return mApiService.getGroupRequestCount(typeMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> inviteRequestsGroup(typeMap: Map<String, Any?>,disposableObserver: DisposableObserver<BaseListBean<RequestsGroup>>, lifecycleProvider: LifecycleProvider<T>): Disposable{
        return mApiService.getGroupRequests(typeMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * Same IO-to-main threading and lifecycle binding as the other requests. The map is passed
     * through unchanged, so the caller supplies all request keys.
     */
    fun <T> inviteVerify(map: Map<String, Any?>, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.inviteLannoRix(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * The map is forwarded as-is. Missing or extra keys reach the service unchecked.
     */
    fun <T> inviteVote(map: Map<String, Any?>, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable{
        return mApiService.inviteVote(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * Not bound to a lifecycle, like launchCall and inviteCall. The observer still receives the
     * result after the screen that started it is gone, unless the caller disposes it.
     */
    @SuppressLint("CheckResult")
    fun joinCall(callReq: CallReq, disposableObserver: DisposableObserver<BaseDataBean<CallResp>>): Disposable {
        return mApiService.joinAgoraCall(callReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> joinGroup(groupReq: GroupReq, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.joinChatGroup(groupReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> joinOrgCard(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<EnterPriseBean>>, lifecycleProvider: LifecycleProvider<T>): Disposable{
        return mApiService.joinEnterprise(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> joinTeamApplyHandle(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable{
        return mApiService.joinOrgApply(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> joinTeamReason(map: Map<String, Any>,
                           disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable{
        return mApiService.applyJoinOrganization(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * Not bound to a lifecycle. The caller must keep and dispose the returned Disposable if the
     * result is no longer wanted.
     */
    @SuppressLint("CheckResult")
    fun launchCall(callReq: CallReq, disposableObserver: DisposableObserver<BaseDataBean<CallResp>>): Disposable {
        return mApiService.callAgora(callReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun loadHistoryMsg(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        async: Boolean,
        channelTypeEnum: ChannelTypeEnum?
    ): Disposable {
        // async: result is delivered on the io thread instead of the main thread
        if (async) {
            // Routing: a third-party channel whose type isThirdAi goes to downloadAppMessages,
            // other third-party channels go to downloadThirdPartyMessages, and a null or non-third
            // channel goes to getChatMsgHistory. The same choice is repeated in the sync branch,
            // so a change must be made in both.
            val observable = if (channelTypeEnum != null && channelTypeEnum.isThirdChannel) {
                if (ChannelTypeEnum.isThirdAi(channelTypeEnum.type)) {
                    mApiService.downloadAppMessages(channelTypeEnum.appName, map)
                } else {
                    mApiService.downloadThirdPartyMessages(channelTypeEnum.appName, map)
                }
            } else {
                mApiService.getChatMsgHistory(map)
            }
            // With async set, onNext/onError run on an io thread, so the observer must not touch
            // views directly.
            return observable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(disposableObserver)
        } else {
            val observable = if (channelTypeEnum != null && channelTypeEnum.isThirdChannel) {
                if (ChannelTypeEnum.isThirdAi(channelTypeEnum.type)) {
                    mApiService.downloadAppMessages(channelTypeEnum.appName, map)
                } else {
                    mApiService.downloadThirdPartyMessages(channelTypeEnum.appName, map)
                }
            } else {
                mApiService.getChatMsgHistory(map)
            }
            // Sync path: callbacks arrive on the Android main thread.
            return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)

        }
    }

    fun listFolder(
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.getFolders()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 标记邮件
     */
    fun markEmail(
        id: String,
        markStatus: Int,
        disposableObserver: DisposableObserver<BaseBean>,
    ): Disposable {
        // The body always has exactly the keys "id" and "markStatus". markStatus is sent as given,
        // with no range check here.
        val map = mutableMapOf<String, Any>()
        map["id"] = id
        map["markStatus"] = markStatus
        return mApiService.markMail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 退出房间
     */
    fun leaveOutputRoom(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
    ): Disposable {
        return mApiService.leaveTopicRoom(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 关联 About You 目标
     */
    fun <T> linkGoalAboutYou(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The stream is bound to lifecycleProvider, so it ends with that lifecycle without the
        // caller disposing it. Methods without this compose leave disposal to whoever holds the
        // returned Disposable.
        return mApiService.saveAboutYouGoal(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /*
    *
    * 工作人脉已读
    *
    * */
    fun <T> markPeopleRead(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.updateWorkReadStatus(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /*
    *
    * 退出企业的请求接口
    *
    * */
    fun <T> leaveOrg(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.leaveEnterpriseMember(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 所有者退出企业
     */
    fun <T> leaveOrgOwner(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Owners leave through transferOwnerAndLeave, not leaveEnterpriseMember as in leaveOrg.
        // The caller picks the method and fills the map for that endpoint.
        return mApiService.transferOwnerAndLeave(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 聊天群组用户获取
     */
    fun membersGroup(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
    ): Disposable {
        return mApiService.getGroupMembers(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 登录或注册
     */
    fun <T> loginRegist(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<BaseDataBean<LoginOrRegistResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.registerUser(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 标记消息已读
     */
    fun <T> markRead(
        markReadReq: MarkUnreadReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.markTaskRead(markReadReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 标记所有消息已读
     */
    fun <T> markAllAsRead(
        appName: String,
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // appName is sent as its own argument, apart from the map body.
        return mApiService.markRoomsRead(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 标记消息未读
     */
    fun <T> markUnread(
        markUnreadReq: MarkUnreadReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.markUnread(markUnreadReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /*
    *
    * 话题聊天 标记房间已读
    *
    * */
    fun markRoomReadByTopicChat(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
    ): Disposable {
        return mApiService.markRoomResultRead(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 标记备忘元数据
     */
    fun <T> markMemoMeta(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.markMemoryCell(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 标记备忘 完成或者取消完成
     */
    fun <T> markMemoMetaDone(
        dataId: List<String>,
        markDone: Boolean,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The list is sent under "dataIds" as given. An empty or duplicated list is not filtered
        // here.
        val map = mutableMapOf<String, Any>()
        map["dataIds"] = dataId
        // Both branches send the same body, and markDone only picks the endpoint: true goes to
        // markMemoryElementDone, false to markMemoryElementUndone.
        return if (markDone) {
            mApiService.markMemoryElementDone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            mApiService.markMemoryElementUndone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * 标记媒体已读
     */
    fun mediaRead(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.markReceiverMediaRead(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun memoryCalendarPreUpload(
        calUidList: List<String>,
        disposableObserver: DisposableObserver<BaseDataBean<CalendarProUploadResponse>>
    ): Disposable {
        // The body holds only "calUidList". An empty list is still sent as a request.
        val map = mutableMapOf<String, Any>()
        map["calUidList"] = calUidList
        return mApiService.preUploadCalendarItems(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun memoryCalendarUpload(
        req: CalendarUploadRequest,
        disposableObserver: DisposableObserver<BaseDataBean<CalendarUploadResponse>>
    ): Disposable {
        // The request object goes to the service unchanged. Nothing here ties this call to the
        // result of memoryCalendarPreUpload.
        return mApiService.uploadCalendarItems(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 关闭mentions申请
     */
    fun <T> mentionsDone(
        pageReq: MentionDoneReq,
        disposableObserver: DisposableObserver<BaseDataBean<MentionDoneReq>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.markMentionDone(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 关闭mentions申请
     */
    fun mentionsDoneNoObserver(
        pageReq: MentionDoneReq,
        disposableObserver: DisposableObserver<BaseDataBean<MentionDoneReq>>,
    ): Disposable {
        // Same endpoint and types as mentionsDone, but without lifecycle binding. The caller must
        // dispose the returned Disposable to stop delivery.
        return mApiService.markMentionDone(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 退出登录
     */
    fun logout(
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // Not lifecycle-bound, so a completed logout is still delivered to the observer after its
        // screen is gone unless the Disposable is disposed.
        return mApiService.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)

    }

    //Memo
    fun messageToMemo(map: Map<String, Any?>, disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        // The order matters. subscribeOn moves the request to the io scheduler wherever it sits in
        // the chain. observeOn must come before subscribeWith, or the observer callbacks would run
        // on an io thread instead of the main thread. This call has no lifecycle binding, so the
        // caller must dispose the result.
        return mApiService.sendMessageMemo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * The map's values are declared non-null here, so callers cannot put null entries in it. No
     * lifecycle binding is applied.
     */
    fun micoAiRecentList(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<AiRoomResp>>): Disposable {
        return mApiService.getRecentChats(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    // ===== Miro AI =====================================================

    /** 复制聊天 */
    fun <T> miroAiChatCopy(
        chatId: String,
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The lifecycle binding is composed after observeOn, so the events it passes through or
        // cuts off are already on the main thread. The returned Disposable and the binding can
        // each end the stream.
        return mApiService.copyRemoteChat(chatId, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 消息反馈 */
    fun <T> miroAiChatFeedback(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.reportRemoteChatFeedback(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 消息历史列表（主题聊天详情入口时走 topicMsg） */
    fun <T> miroAiChatMsgList(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>,
        isTopicDetail: Boolean
    ): Disposable {
        return if (isTopicDetail) {
            // Only the chatId is forwarded on the topic path, and every other key in the map is
            // ignored. A missing or non-String chatId becomes an empty string rather than failing
            // here.
            miroTopicMsgList(map["chatId"] as? String ?: "", disposableObserver, lifecycleProvider)
        } else {
            // The map is passed unchanged. Unlike most maps in this class, its values are declared
            // non-null.
            mApiService.listRemoteMessages(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
    }

    /** 停止流式输出 */
    fun <T> miroAiStreamStop(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The type argument is written out here to match the BaseBean observer; the other calls
        // let it be inferred.
        return mApiService.stopMiroChat(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
            .subscribeWith(disposableObserver)
    }

    /** 选择性复制聊天 */
    fun <T> miroChatCopyPartial(
        chatId: String, map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.copyRemoteChatPartial(chatId, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 对话分享 */
    fun <T> miroChatShare(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<MiroShareResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.shareRemoteChat(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 数据初始配置 */
    fun miroConfig(disposableObserver: DisposableObserver<BaseDataBean<MiroConfigResp>>): Disposable {
        // Takes no parameters and has no lifecycle binding. The caller must dispose the returned
        // Disposable to drop a late result.
        return mApiService.getMiroConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** 删除账号 */
    fun <T> miroDeleteAccount(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteAccount(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 删除消息 */
    fun <T> miroDeleteMsg(
        chatId: String, turnId: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Both ids are passed as separate arguments rather than in a map, so an empty string is
        // sent as it is.
        return mApiService.deleteRemoteTurn(chatId, turnId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 获取下载链接 */
    fun miroFileDownloadUrl(
        fileId: String,
        disposableObserver: ApiCallback<BaseDataBean<MiroDownloadFileResp>>
    ): Disposable {
        // The callback is passed to subscribeWith and returned as the Disposable, so ApiCallback
        // has to be a DisposableObserver of this bean type. This call has no lifecycle binding.
        return mApiService.getFileDownload(fileId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** 确认上传 */
    fun <T> miroFileUploadConfirm(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<MiroUploadConfirmResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.confirmRemoteUpload(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 获取当前用户信息 */
    fun miroGetCurrentUser(disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        // No lifecycle binding is applied. A result arriving after the caller is gone is still
        // delivered unless the Disposable was disposed.
        return mApiService.getRemoteUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** Github获取授权 */
    fun <T> miroGithubGetAuth(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<MiroGithubAuthorizeResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.authorizeGithubLogin(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** Github执行登录 */
    fun <T> miroGithubLogin(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<MiroLoginResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.requestSocialLoginToken(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** HeavyRun执行详情 */
    fun <T> miroHeavyRunDetail(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getHeavyRunInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 处理登出 */
    fun miroLogout(disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // Not lifecycle-bound either. The caller owns the returned Disposable and must dispose it
        // to drop a late result.
        return mApiService.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** 通知绑定 */
    fun miroNotificationBind(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // No lifecycle binding is applied. The request completes even if the calling screen ends
        // first, unless the Disposable is disposed.
        return mApiService.bindNotificationDevice(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** 验证码发送 */
    fun <T> miroPasswordlessSendCode(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.sendPasswordlessCode(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** AIChat记录 */
    fun <T> miroPayChatUsage(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<PayChatUsageResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getVipCreditTransactions(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 订单历史 */
    fun <T> miroPayOrderHistory(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<PayOrderHistoryResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getVipInvoices(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 预购买 */
    fun <T> miroPayPrePurchase(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<PayPrePurchaseResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.prePurchaseGoogle(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 购买结果验证 */
    fun miroPayVerifyPurchase(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<PayVipInfo>>
    ): Disposable {
        // Not bound to a lifecycle, so the result is still delivered after the calling screen
        // ends. Only disposing the returned Disposable stops it.
        return mApiService.verifyGooglePurchase(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Unlike most wrappers, this one has no lifecycle binding. The caller must dispose the
     * returned Disposable, or the callback can still fire after its screen is gone. subscribeWith
     * returns the observer it was given, so disposing that object cancels the call.
     */
    fun miroPayVipInfo(disposableObserver: ApiCallback<BaseDataBean<PayVipInfo>>):Disposable = mApiService.getVipInfo()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(disposableObserver)

    /**
     * T is used only to type the provider, so any LifecycleProvider fits. The lifecycle
     * transformer comes after observeOn, so it sees emissions already on the main thread. Moving
     * compose above observeOn would change which thread it works on.
     */
    fun <T> miroPlans(disposableObserver: DisposableObserver<BaseDataBean<PayPlansResp>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.getVipPlans()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * The map goes to the service as given. Nothing here checks keys or handles an empty map.
     */
    fun <T> miroProfileUpdate(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.updateCommunityProfile(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroProjectBatchRooms(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<MiroProjectBatchRoom>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.batchCreateMiroRooms(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroProjectCreate(map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseDataBean<MiroProject>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.createMiroProject(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * projectId is passed through unchecked. An empty id reaches the service unchanged.
     */
    fun <T> miroProjectDelete(projectId:String, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.deleteMiroProject(projectId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * ApiCallback stands where the other wrappers take a DisposableObserver. It must therefore be
     * a DisposableObserver subtype for subscribeWith to accept it.
     */
    fun <T> miroProjectList(disposableObserver: ApiCallback<BaseDataBean<List<MiroProject>>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.getMiroProjects()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroProjectReorder(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.reorderMiroProjects(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroProjectUpdate(projectId:String, map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.updateRemoteProject(projectId,map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Calls resetUserPassword. miroV2ResetPassword calls resetPassword instead, so the two are
     * separate service calls and not interchangeable.
     */
    fun <T> miroReSetPwd(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.resetUserPassword(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroRegister(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<MiroLoginResp>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.registerRemoteUser(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Deletion result comes back as a bare BaseBean with no payload.
     */
    fun <T> miroRoomDelete(chatId:String, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.deleteRemoteChat(chatId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroRoomReName(chatId:String, map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.renameRemoteChat(chatId,map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroSearchChat(map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseDataBean<MiroSearchResultResp>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.searchMiro(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroSendCode(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<MiroSendCodeData>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.sendMiroCode(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroSetHighlight(map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.highlightChat(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroTip(map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.postChatTip(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroTipEvent(map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.sendChatTipEvent(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroTipOptions(disposableObserver: ApiCallback<BaseDataBean<TipOptionResp>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.getRemoteTipOptions()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Has no lifecycle binding, like miroPayVipInfo. The caller owns disposal of the returned
     * Disposable.
     */
    fun miroTipPrompt(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<TipPrompt>>):Disposable = mApiService.getTipPrompt(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(disposableObserver)

    fun <T> miroTopicCategory(disposableObserver: DisposableObserver<BaseDataBean<TopicCategory>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.getTopicCategory()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * The request goes through getUseCaseList, whatever the method name says.
     */
    fun <T> miroTopicList(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<TopicsListData>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.getUseCaseList(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Fetches through getRemoteChatShare. The raw JSONObjectRespBean reply is left for the
     * observer to parse.
     */
    fun <T> miroTopicMsgList(chatId:String, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.getRemoteChatShare(chatId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Sends through resetPassword, not the resetUserPassword call used by miroReSetPwd.
     */
    fun <T> miroV2ResetPassword(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.resetPassword(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * 对miro 模块的进行用户认证
     */
    fun <T> miroVerifyLogin(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MiroLoginResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // subscribeOn runs the request on the IO scheduler, and observeOn moves delivery to the
        // main thread, so the observer may touch views. The provider's bindToLifecycle transformer
        // comes after observeOn, so that provider decides when delivery stops. subscribeWith
        // returns the same observer, and that observer is the Disposable handed back.
        return mApiService.verifyMiroLogin(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * miro 验证code 重置token
     */
    fun <T> miroVerifyResetCode(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MiroResetTokenResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Same scheduling and lifecycle chain as miroVerifyLogin.
        return mApiService.verifyRemoteResetCode(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 移动分类
     */
    fun <T> moveToFolder(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getFolderMoveRelatedInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 被跟进的消息的删除选项
     */
    fun <T> msgFlagDeleteOptions(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<FlagDeleteOption>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getFollowupDeleteOptions(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 已送达已阅读消息回执
     */
    fun msgReceiveReceipt(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // This call has no lifecycle binding. The observer still receives the result after its
        // screen has ended unless the caller disposes the returned Disposable. The same holds for
        // every method here without a LifecycleProvider parameter.
        return mApiService.getMsgReceipt(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 设置分类静音
     */
    fun <T> muteFolder(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.updateFolderMute(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 设置私密房间静音
     */
    fun muteSecretRoom(
        roomId: String?, muteFlag:Boolean,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // Values are nullable because roomId may be null. A null roomId is put into the map as is,
        // not left out.
        val map = LinkedHashMap<String,Any?>()
        map["roomId"] = roomId
        // The flag is sent as an integer rather than a boolean: 1 when muted, 0 when not.
        map["muteFlag"] = if(muteFlag) 1 else 0
        return mApiService.muteSecretChatRoom(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /*
  * 下一个任务
  * */
    fun <T> nextTask(
        disposableObserver: DisposableObserver<BaseDataBean<NextResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // No arguments from the caller go into this request.
        return mApiService.getNextNotification()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> noteAddToShare(
        pageReq: NoteAddToShareBean,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.changeNoteShare(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * The ArrayMap is handed to the service unchanged.
     */
    fun <T> noteTranslate(
        types: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.translateHtml(types)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 新增群通知
     */
    fun <T> noticeAdd(
        req: NoticeInfo,
        disposableObserver: DisposableObserver<BaseDataBean<NoticeAddResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.addNotice(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 删除群通知
     */
    fun <T> noticeDelete(
        req: NoticeDeleteReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteGroupNotice(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 已读所有通知
     */
    fun <T> noticeReadAll(
        groupId:String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The map holds only the group id. groupId is non-null, so the value type stays
        // non-nullable.
        val map = LinkedHashMap<String,Any>()
        map["groupId"] = groupId
        return mApiService.markGroupNoticeRead(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 修改群通知
     */
    fun <T> noticeUpdate(
        req: NoticeInfo,
        disposableObserver: DisposableObserver<BaseDataBean<NoticeAddResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.updateGroupNotice(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Note笔记关联内容
     */
    fun notifyNote(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<String>>
    ): Disposable {
        return mApiService.notifyNote(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 完成引导
     */
    fun onboardFinished(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.finishOnboardingTask(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 解析二维码
     */
    fun <T> parseQrCode(
        qrCodeReq: QrCodeResp,
        disposableObserver: DisposableObserver<BaseDataBean<ParseQrCodeResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.parseQrCode(qrCodeReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 是否购买成功
     */
    fun paymentBuyed(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // Like the other unbound calls, this result reaches the observer even if the calling
        // screen is gone. Keep the returned Disposable if delivery has to be stopped.
        return mApiService.verifyGoogleSubscription(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     *预创建订单 支付
     */
    fun paymentPreOrder(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.createPreOrder(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 更新消息置顶
     */
    fun pin(
        mapReq: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<CoMemoryUpdateStatus>>
    ): Disposable {
        return mApiService.updatePinnedMessage(mapReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 提交关于信息
     */
    fun <T> postAbouts(
        aboutsReq: AboutsResp,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.updateAbouts(aboutsReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> postAiTopicToRichText(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getMemmoResouce(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 第三方返回APP
     * postLaterThirdApp
     */
    fun <T> postLaterThirdApp(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.markTopicResultLinkDone(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 上传项目记忆文件或链接
     */
    fun <T> postProjectMemoryFileOrLink(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryAdd>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.addProjectMemory(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * @param promptsResp 提交提示词修改
     */
    fun <T> promptAlter(promptsResp: PromptsManagementResp, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // The request runs on the io scheduler and the observer is called on the Android main
        // thread. The compose step binds the stream to lifecycleProvider. subscribeWith hands back
        // the same observer, which is why it can be returned as the Disposable.
        return mApiService.saveLocalPrompt(promptsResp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param promptsResp 提交ai完成信息
     */
    fun <T> promptAiCompletion(promptsResp: PromptsAiCompletionResp, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.submitAiCompletion(promptsResp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param promptsResp 计算可发送文本
     */
    fun <T> promptAiContentSize(promptsResp: PromptsAiCompletionResp, disposableObserver: DisposableObserver<BaseDataBean<AskAiTextCountBean>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getPrompt(promptsResp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param verifyCode         手机或邮件验证码
     * @param verifyCodeTypeEnum CaptchaAuthTypeEnum {@see CaptchaAuthTypeEnum}
     */
    fun <T> preVerification(phone: String?, verifyCode: String, verifyCodeTypeEnum: CaptchaAuthTypeEnum, email: String?, disposableObserver: DisposableObserver<BaseDataBean<PreVerificationResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // Only the enum's typeCode goes into the request. phone and email are both nullable and
        // are passed through unchanged.
        val preVerificationReq = PreVerificationReq(phone, verifyCodeTypeEnum.typeCode, verifyCode, email)
        return mApiService.preVerifyMobile(preVerificationReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param userReq 校验密码
     */
    fun <T> preVerificationV3(userReq: CheckPassWordReq, disposableObserver: DisposableObserver<BaseDataBean<PreVerificationResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.preVerifyPassword(userReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param map 更新WIKI行者
     */
    fun <T> postWiki(map: Map<String, Any?>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        @Suppress("UNCHECKED_CAST")
        return mApiService.saveWiki(map as Map<String, Any>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param map 更新项目记忆
     */
    fun <T> postProjectMemoryUpdate(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<MemoryAdd>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.updateProjectWebsite(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param map 推送点赞信息至ai
     */
    fun pullVoteAiMsg(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // Unlike the lifecycle-bound calls, nothing here ties the stream to a screen. The request
        // runs until it finishes unless the caller disposes the returned Disposable.
        return mApiService.pullVoteAiMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param msgId 消息id
     */
    fun <T> querySaveStatus(msgId: String?, disposableObserver: DisposableObserver<JSONListRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.querySaveStatus(msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * 退出群组
     */
    fun <T> quitGroup(groupReq: GroupReq, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.quitGroup(groupReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @return
     * 订阅 (RxJava形式).
     */
    fun rate(disposableObserver: DisposableObserver<BaseDataBean<JsonObject>>): Disposable {
        return mApiService.getAppMarketRate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param inviteCode 邀请码
     * @return 重发邀请码
     */
    fun <T> reNewInviteCode(inviteCode: String, expireTime: Long, disposableObserver: ApiCallback<BaseDataBean<EnterpriseReNewInviteCode>>,
                            lifecycleProvider: LifecycleProvider<T>): Disposable {
        // LinkedHashMap keeps insertion order, so the keys iterate as inviteCode, then expireTime.
        // expireTime is sent as the raw Long the caller supplied.
        val reNewInviteCode = LinkedHashMap<String, Any>()
        reNewInviteCode["inviteCode"] = inviteCode
        reNewInviteCode["expireTime"] = expireTime
        // disposableObserver is an ApiCallback. It has to be both an Observer and a Disposable for
        // subscribeWith to accept it and for its result to be returned here.
        return mApiService.renewInviteCode(reNewInviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param pageReq 安全码
     * @return 保存安全码
     */
    fun <T> reSetSecurityKey(pageReq: UserReq, disposableObserver: DisposableObserver<LoginResp>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.resetSecurityKey(pageReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param dtoReq 消息id
     * desc 设置房间内的所有消息为已经阅读
     */
    fun <T> read(dtoReq: DtoReq, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.markRoomRead(dtoReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param id 笔记id
     * desc 设置笔记为已读
     */
    fun readNote(id: String?, disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // The map allows null values, so a null id is still put under "id" rather than being left
        // out of the map.
        val readRoomReq = LinkedHashMap<String, Any?>()
        readRoomReq["id"] = id
        return mApiService.markNoteRead(readRoomReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * 回撤消息
     */
    fun <T> recall(recallReq: RecallReq, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.recallMessage(recallReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * 最近任务
     */
    fun recent(dtoReq: DtoReq, disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.getRecentTask(dtoReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * 校验Schema uri
     */
    fun <T> redirectSchemaUri(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<SchemaRedirectResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.miroLog(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun refreshApiService() {
        // 读取域名
        var domain: String = NativeHelper.INSTANCE.getHost()

        // 检查域名是否以 http 或 https 开头，如果不是，则添加 https://
        if (!(domain.startsWith("http://") || domain.startsWith("https://"))) {
            domain = "https://$domain"
        }

        // This logs the final domain after the scheme has been added.
        Logger.debug(TAG, "ApiManager重置初始化 domain: $domain")

        // 重新初始化 ApiManager
        build(domain)
    }

    /**
     * 刷新token
     */
    fun refreshToken(refreshReq: UserReq, disposableObserver: DisposableObserver<LoginResp>): Disposable {
        // This calls refreshTokenV1 and yields a LoginResp. refreshTokenV3 below calls refreshToken
        // and yields BaseDataBean<LoginOrRegistResp>, so the method names and the service names
        // are crossed.
        return mApiService.refreshTokenV1(refreshReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * 刷新token
     */
    fun refreshTokenV3(refreshReq: UserReq, disposableObserver: DisposableObserver<BaseDataBean<LoginOrRegistResp>>): Disposable {
        return mApiService.refreshToken(refreshReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    fun register(deviceToken: String, registerPushTypeEnum: PushType, disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // The push type is split into two fields: type takes primaryChannel and channel takes
        // subChannelCode.
        val registerTokenReq = RegisterTokenReq(deviceToken, primaryChannel = registerPushTypeEnum.primaryChannel, subChannelCode = registerPushTypeEnum.subChannelCode)
        return mApiService.registerPushToken(registerTokenReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    fun <T> rejectJoinOrgCard(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.rejectOrgMember(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * 历史聊天提醒
     */
    fun <T> remindMemory(
        msgIds: List<String>?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The map type allows null values, so a null msgIds is put in as a null entry rather than
        // being left out.
        val map = mutableMapOf<String, Any?>().apply {
            put("msgIds", msgIds)
        }
        // The request runs on the IO scheduler so no network work happens on the Android main
        // thread. Results come back on the main thread so the observer may touch views. The
        // observer passed in is also the Disposable returned.
        return mApiService.remindChatMemory(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 单聊天转发
     */
    fun <T> reminderShare(
        req: ForwardBean,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.shareReminder(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 从群聊中移除管理员用户
     */
    fun <T> removeAdminUserFromGroup(
        groupReq: GroupReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.removeGroupManagers(groupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 移除已选成员
     */
    fun <T> removeBatchMembers(
        tagId: String,
        selectUserList: List<String>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The tagId argument is sent under the key "teamId", and the selected user IDs go under
        // "removeUserIds".
        val map = mutableMapOf<String, Any>().apply {
            put("teamId", tagId)
            put("removeUserIds", selectUserList)
        }
        return mApiService.manageTeam(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 移除消息的跟进
     */
    fun <T> removeFlagMsg(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteFollowUp(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 从文件夹中移除
     */
    fun <T> removeFromFolder(
        sessionId: String?,
        folderId: String?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The sessionId argument is sent as "relatedId". Either value may be null and is put in
        // unchanged.
        val map = mutableMapOf<String, Any?>().apply {
            put("relatedId", sessionId)
            put("folderId", folderId)
        }
        return mApiService.removeFolder(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 删除长记忆产出物
     */
    fun <T> removeMemoryFile(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.removeProjectFile(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 移除笔记共享的人
     */
    fun <T> removeNoteSharesWho(
        noteSharePeople: NoteSharePeople,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // No bindToLifecycle step is applied here. Delivery lasts until the request ends or the
        // returned Disposable is disposed.
        return mApiService.removeNoteSharer(noteSharePeople)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 移除笔记所有共享的人
     */
    fun <T> removeNoteSharesWhoAll(
        noteSharePeople: NoteSharePeople,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // No bindToLifecycle step is applied here. Delivery lasts until the request ends or the
        // returned Disposable is disposed.
        return mApiService.removeNoteShareUsers(noteSharePeople)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 从群聊中移除用户
     */
    fun <T> removeUserFromGroup(
        command: String,
        groupReq: GroupReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The command string is passed straight to the service together with the group request, so
        // its value chooses the operation performed.
        return mApiService.removeGroup(command, groupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 群聊重命名
     */
    fun <T> renameGroup(
        command: String,
        groupReq: GroupReq,
        disposableObserver: DisposableObserver<BaseDataBean<GroupResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The command string is passed straight to the service. The observer receives a GroupResp
        // inside BaseDataBean rather than a plain BaseBean.
        return mApiService.renameGroup(command, groupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 长记忆修改产出物
     */
    fun <T> renameMemoryOutput(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.renameProjectOutput(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 长记忆项目重命名
     */
    fun <T> renameMemoryProject(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.renameMemoryProject(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 调整团队排序
     */
    fun <T> reorderTeams(
        parentId: String,
        operateTeamId: String,
        teamIds: List<String>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The teamIds list is sent in the order given. That order is the new ordering requested
        // for the teams under parentId.
        val map = mutableMapOf<String, Any>().apply {
            put("parentId", parentId)
            put("operateTeamId", operateTeamId)
            put("teamIds", teamIds)
        }
        return mApiService.sortEnterpriseDepartments(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 回复邮件
     */
    fun <T> replyEmail(
        uploadFiles: List<File>?,
        reply: EmailReplyReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val fileParts = mutableListOf<MultipartBody.Part>()
        val map = mutableMapOf<String, Any>()

        // A null list sends no file parts and still posts the reply. Every file goes under the
        // same part name "file", in list order, so the receiver gets them as one repeated field.
        uploadFiles?.forEachIndexed { index, file ->
            fileParts.add(prepareFilePart("file", file))
        }

        // The reply object travels as the single "param" entry beside the file parts, not as
        // separate fields.
        map.put("param", reply)

        return mApiService.replyMail(fileParts, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 举报
     */
    fun report(
        reportReq: ReportReq,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // No lifecycle provider is taken here. The returned Disposable is the only handle the
        // caller has to stop the result from being delivered.
        return mApiService.reportGroup(reportReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 上报通话状态
     */
    fun reportCall(
        callRecordId: String?,
        sessionId: String?,
        relatedId: String?,
        taskType: Int?,
        status: Int,
        disposableObserver: DisposableObserver<BaseDataBean<CallResp>>
    ): Disposable {
        // Only status is required. The other IDs and taskType may be null and are passed into the
        // request as they are.
        return mApiService.reportCallStatus(
            ReportCallReq(
                callRecordId = callRecordId,
                sessionId = sessionId,
                relatedId = relatedId,
                taskType = taskType,
                status = status
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 上报设备
     */

    fun reportDevice(
        mapReq: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // The map is passed through unchanged, so the caller decides its keys and values.
        return mApiService.reportDevice(mapReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun requestWebDigest(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // The map may hold null values, which are passed through unchanged.
        return mApiService.linkMind(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 重置邀请码
     */

    fun resetInviteCode(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<EnterpriseInviteCode>>
    ): Disposable {
        return mApiService.resetInviteCode(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 重置密码
     */
    fun <T> resetPasswordV3(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<BaseDataBean<LoginOrRegistResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable{
        return mApiService.resetPassword(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 恢复笔记回收站
     */
    fun <T> restoreNoteTrash(
        noteEmptyTrashBean: NoteEmptyTrashBean,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ):Disposable {
        // No bindToLifecycle step is applied here. Delivery lasts until the request ends or the
        // returned Disposable is disposed.
        return mApiService.restoreNoteTrash(noteEmptyTrashBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Binds to the lifecycle only when a provider is given.
     */
    fun <T : Any> saveAiStickers(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable = if (lifecycleProvider == null) {
        // With a null provider nothing ties this request to a lifecycle; it keeps running until
        // the returned Disposable is disposed, so the caller owns that Disposable.
        mApiService.saveAiSticker(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    } else {
        // Same request as the branch above, but the provider's bindToLifecycle() transformer is
        // composed after observeOn and before subscribeWith, so the observer only receives what
        // that transformer lets through.
        mApiService.saveAiSticker(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 保存笔记
     */
    fun <T : Any> saveMemo(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable = if (lifecycleProvider == null) {
        mApiService.saveNoteMessage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    } else {
        mApiService.saveNoteMessage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Takes no lifecycle provider, so the caller must keep and dispose the returned Disposable to
     * stop delivery to the observer.
     */
    fun saveMemoTags(
        memoTagReq: MemoTagReqList,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        return mApiService.updateNoteTags(memoTagReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Unlike saveAiStickers and saveMemo, the provider is non-null here and in the methods below,
     * so each call is always lifecycle-bound.
     */
    fun <T : Any> saveCopySparks(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.copyNote(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T : Any> savePrivacyUserInfo(
        userInfo: UserInfoPrivacyReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveUserPrivacy(userInfo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * 保存文件夹排序
     */
    fun <T : Any> saveFolderOrder(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveFolderOrder(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T : Any> saveAiMeSetting(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveAiSettings(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Shares its response type with saveFriendDPiece, but sends a loose map through
     * saveFriendMessage instead of a typed FriendPieceSaveReq.
     */
    fun <T : Any> saveFriendAttr(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseDataBean<FriendPieceDetailResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveFriendMessage(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T : Any> saveFriendDPiece(
        req: FriendPieceSaveReq,
        disposableObserver: DisposableObserver<BaseDataBean<FriendPieceDetailResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveFriendPiece(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T : Any> saveSecretCard(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveContactCardSecret(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * 保存文件夹信息
     */
    fun <T : Any> saveFolderInfo(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveFolderRelatedInfo(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Despite the save name, this sends the map through getAboutYou and hands the observer an
     * AboutYouGetResponse wrapped in BaseDataBean.
     */
    fun <T : Any> saveAboutYou(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseDataBean<AboutYouGetResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.getAboutYou(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * The map goes through getQuickPrompt, and the raw JSONObjectRespBean is passed on unchanged.
     */
    fun <T : Any> saveQuickPrompt(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.getColumnQuickPrompt(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Backed by uploadTopicResultMd; the observer only gets a BaseBean, with no data payload.
     */
    fun <T : Any> saveMemoryTopic(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.uploadTopicResult(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Backed by saveUserGoal, not by the service's saveGoal; keep the two goal methods mapped as
     * they are.
     */
    fun <T : Any> saveGoal(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveUserGoal(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Sends the map through saveGoal, which is a different service call from the saveUserGoal used
     * by saveGoal above, and expects a JSONObjectRespBean rather than a BaseBean.
     */
    fun <T : Any> savePeopleGoal(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveGoal(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Like saveMemoTags, this has no lifecycle binding; only disposing the returned Disposable
     * ends it early.
     */
    fun savePolicyAgree(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean>,
    ): Disposable = mApiService.agreePolicy(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(disposableObserver)

    /**
     * Despite the think-chain name, this calls retryWorkspaceMessage with the given map.
     */
    fun <T : Any> retryThinkChain(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.retry(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T : Any> saveAiAssistantInfo(
        req: AiAssistantInitRequest,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.initAssistant(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T : Any> saveCalendarV2(
        req: CalendarSaveReq,
        disposableObserver: DisposableObserver<BaseDataBean<AppHtmlSaveResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveCalendarItem(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * The request and the response payload share the AiColumnTaskInfo type; the response arrives
     * wrapped in BaseDataBean.
     */
    fun <T : Any> saveColumnAiTask(
        req: AiColumnTaskInfo,
        disposableObserver: DisposableObserver<BaseDataBean<AiColumnTaskInfo>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.aiColumnSave(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * The command string is passed to saveNoteBook as its own argument ahead of the note, and is
     * not placed inside the NoteBean.
     */
    fun <T : Any> saveNoteGroup(
        command: String,
        note: NoteBean,
        disposableObserver: DisposableObserver<BaseDataBean<NoteSaveGroupResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveNoteBook(command, note)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * 保存秘密参数
     */
    fun saveSecretCardAttr(
        map: MutableMap<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean?>
    ): Disposable {
        val observable = mApiService.saveCardAttr(map)
        // subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread)
        // delivers observer callbacks on the main thread. There is no lifecycle binding here, so
        // the caller owns the returned Disposable until the stream ends.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Description:保存笔记
     */
    fun <T> saveSparks(
        saveReq: SparkSaveReq,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // An alert endTime of 0 is sent as null, so zero means "no end time". This mutates the
        // caller's saveReq, and a null alert is left untouched.
        if (saveReq.alert?.endTime == 0L) {
            saveReq.alert?.endTime = null
        }
        val observable = mApiService.saveNote(saveReq)
        // compose comes after observeOn, so the lifecycle binding wraps the stream that already
        // delivers on the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Description:保存笔记
     */
    fun saveSparksTryAgain(
        saveReq: SparkSaveReq, disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>
    ): Disposable {
        // Same zero-to-null rule as saveSparks. Running it again on a retried request changes
        // nothing, because the value is already null.
        if (saveReq.alert?.endTime == 0L) {
            saveReq.alert?.endTime = null
        }
        val observable = mApiService.saveNote(saveReq)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Description:保存表情
     */
    fun <T> saveSticker(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<in JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // With a null provider the subscription is unbound and runs until it completes or the
        // returned Disposable is disposed.
        return if (null == lifecycleProvider) {
            val observable = mApiService.saveSticker(map)
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else {
            val observable = mApiService.saveSticker(map)
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * Description:保存tankas 设为小程序
     */
    fun <T> saveTankas(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseListBean<TaskResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val observable = mApiService.saveApp(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Description:设置三方白名单列表
     */
    fun <T> saveThirdDirList(
        appName: String,
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        val observable = mApiService.setWhitelist(appName, map)
        // The request is built once and shared by both branches. A null provider leaves the
        // subscription unbound, as in saveSticker.
        return if (null == lifecycleProvider) {
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else {
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * 保存内存
     *
     * @param msgIds 所选的消息
     */
    fun <T> saveToMemory(
        msgIds: List<String>?, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The map is typed to allow null values, so a null msgIds is still sent under the "msgIds"
        // key rather than dropped.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["msgIds"] = msgIds
        val observable = mApiService.saveChatMemory(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 保存内存
     *
     */
    fun <T> saveToMemos(
        id: String, disposableObserver: DisposableObserver<in JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The request body is a fixed one-entry map holding only the "id" key.
        val observable = mApiService.recordSummary(mapOf(Pair("id", id)))
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /*
     * search calendar from api by keyword
     *
     * */
    fun <T> searchCalendar(
        pageReq: PageReq, disposableObserver: DisposableObserver<BaseListPageBean<Message>>, lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Paging here is by page number, with arguments passed as keyword, pageSize, pageNum.
        val observable= mApiService.listCalendarByPage(pageReq.keyword,pageReq.pageSize,pageReq.pageNum)
        return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /*
     * search reminder from api by keyword
     *
     * */
    fun <T> searchReminderByMessage(
        pageReq: PageReq, disposableObserver: DisposableObserver<BaseListBean<Message>>, lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Unlike searchCalendar, this pages by nextPageStartTime rather than pageNum, with the
        // same keyword and pageSize.
        val observable= mApiService.searchCalendar(pageReq.keyword,pageReq.pageSize,pageReq.nextPageStartTime)
        return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 搜索 spark 联想词
     */
    fun <T> searchSpark(
        map: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseListBean<Message>>,lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val observable = mApiService.listNotes(map)
        return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 选择投票选项
     */
    fun <T> selectPollOption(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val observable = mApiService.selectVoteTopic(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
            lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取onboarding流程Ai调研结果
     */
    fun <T> sendAiOnBoardingReport(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val observable = mApiService.getOnBoardingReport(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
            lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * 发送验证码
     */
    fun <T> sendCode(
        phoneNumber: String?,
        email: String?,
        verifyCodeTypeEnum: CaptchaAuthTypeEnum,
        disposableObserver: DisposableObserver<LoginResp?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val smsVerifyCodeReq = VerifyCodeReq(phoneNumber, verifyCodeTypeEnum.typeCode,email)
        // With an access token the code request goes through sendAuthSmsVerifyCode, otherwise through
        // sendSmsVerifyCode. Both take the same VerifyCodeReq, so only the endpoint differs.
        val observable = if (AccountManager.instance.hasAccessToken()) {
            mApiService.sendAuthSmsVerifyCode(smsVerifyCodeReq)
        } else {
            mApiService.sendSmsVerifyCode(smsVerifyCodeReq)
        }
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
            lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * 发送email 验证码
     */
    fun <T> sendEmailCode(
        phoneNumber: String?,
        email: String?,
        verifyCodeTypeEnum: CaptchaAuthTypeEnum,
        disposableObserver: DisposableObserver<LoginResp?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val verifyCodeReq = VerifyCodeReq(phoneNumber, verifyCodeTypeEnum.typeCode,email)
        // Same split as sendCode: verifyEmailCode when an access token exists, sendEmailVerifyCode
        // when it does not. Both get the same request built from phoneNumber, type code and email.
        val observable: Observable<LoginResp> = if (AccountManager.instance.hasAccessToken()) {
            mApiService.verifyEmailCode(verifyCodeReq)
        } else {
            mApiService.sendEmailVerifyCode(verifyCodeReq)
        }
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
            lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * API 发送位置信息
     *
     * @param map 位置经纬度信息
     * @return disposable
     */
    fun <T> sendLocation(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val observable = mApiService.sendMyLocation(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
            lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * 发送消息
     */
    fun sendMessage(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
    ): Disposable {
        // No lifecycle provider is taken, so delivery continues regardless of any screen state
        // until the caller disposes the result.
        val observable = mApiService.distributeMessage(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 发送附件
     */
    fun <T> sendMsgAndAttachment(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<in JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val observable = mApiService.sendBatchMessages(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
            lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * 发送消息 with 记忆+主题式聊天
     */
    fun <T> sendMsgByMemoryTopicChat(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<SendMsgResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val observable = mApiService.syncMessage(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
            lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    fun setTAG(TAG: String) {
        this.TAG = TAG
    }

    /**
     * This call is not tied to any lifecycle. The caller must dispose the returned observer, or
     * the request keeps running and still calls back on the main thread.
     */
    fun sendRequest(url: String?, paramsMap: Map<String, Any>, method: String?, disposableObserver: DisposableObserver<JsonObject>): Disposable {
        // The match ignores case, so "post" also takes this branch. A null method, or any other
        // verb such as "PUT" or "DELETE", falls through to E2.
        return if (method.equals("POST", true)) {
            mApiService.postJsonToPath(url,paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else {
            mApiService.getAiData(url,paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }

    }

    @SuppressLint("CheckResult")
    fun <T> sendVoiceCode(
        phoneNumber: String,
        verifyCodeTypeEnum: CaptchaAuthTypeEnum,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val dto = VerifyCodeReq(phoneNumber, verifyCodeTypeEnum.typeCode)
        // The same VerifyCodeReq goes to one of two endpoints. j4 is used when an access token is
        // present, and R6 is used otherwise. The token is checked once, when this function is
        // called.
        val hasAccessToken = AccountManager.getInstance().hasAccessToken()
        return if (hasAccessToken)
            // Work is subscribed on the io scheduler and delivered on the main thread. The
            // lifecycle transformer is applied after observeOn, so it wraps the main-thread
            // delivery.
            mApiService.sendAuthVoiceVerifyCode(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)!!
        else {
            mApiService.sendVoiceVerifyCode(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)!!
        }
    }

    @SuppressLint("CheckResult")
    fun <T> setConfigGuide(
        map: Map<String, Any>,
        disposableObserver: ApiCallback<BaseBean?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // subscribeWith returns the observer it was given, so ApiCallback must be both an Observer
        // and a Disposable to compile here. The !! never throws on that path.
        return mApiService.completeGuide(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setFriend(
        friendSetReq: GroupSetReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // setFriend and setFriendBlock take the same GroupSetReq type. Only the service method
        // differs, so the request must already hold the fields the chosen call expects.
        return mApiService.setFriendInfo(friendSetReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setFriendBlock(
        friendSetReq: GroupSetReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.saveBlockedUser(friendSetReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setFriendPieceAttr(
        req: FriendPieceSaveReq,
        disposableObserver: DisposableObserver<BaseDataBean<String>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.saveFriendPieceAttr(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setGroup(
        groupSetReq: GroupSetReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.setChatSettings(groupSetReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setMemberInfo(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // With no lifecycle provider, the request runs until it completes or the caller disposes
        // the returned observer.
        return if (lifecycleProvider == null) {
            mApiService.modifyMemberForStaff(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else {
            // Same endpoint and threading as the null branch. The only difference is the lifecycle
            // binding.
            mApiService.modifyMemberForStaff(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)!!
        }
    }

    @SuppressLint("CheckResult")
    fun <T> setOfficialGroup(
        teamOfficialGroupReq: TeamOfficialGroupReq,
        disposableObserver: DisposableObserver<BaseDataBean<JsonObject>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.setOfficialGroup(teamOfficialGroupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setOrgMemberInfo(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.setOrgMemberInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setOrgSettings(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.saveOrgSettings(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun setReminder(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // Not bound to a lifecycle, unlike most calls here. The caller owns the returned
        // Disposable.
        return mApiService.setMsgReminder(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> setSecurityKey(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<LoginResp>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // setSecurityKey and setSecurityKeyUpdate send the same UserReq type and both expect a
        // LoginResp. Only the service method differs.
        return mApiService.createSecurityKey(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setSecurityKeyUpdate(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<LoginResp>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.updateSecurityKey(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun setSession(
        sessionSetReq: SessionSetReq,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // No lifecycle binding. The result is delivered on the main thread even if the screen that
        // started it is gone, unless the caller disposes it.
        return mApiService.setUserTask(sessionSetReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> setSmartReplyHasGuide(
        req: SmartReplyGuideReq,
        disposableObserver: ApiCallback<BaseDataBean<org.json.JSONObject>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.updateUserProperty(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> setWorkBenchManagementList(
        mWorkBenchSetManagementTagReq: WorkBenchSetManagementTagReq,
        disposableObserver: ApiCallback<BaseBean?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Unlike its neighbours, this function carries no CheckResult suppression. The result is
        // returned to the caller either way.
        return mApiService.updateWorkbenchManagement(mWorkBenchSetManagementTagReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun share(
        msgReq: MsgReq,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // No lifecycle binding. Disposing the returned observer is the only way to stop delivery.
        return mApiService.shareChatMsg(msgReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** 分享应用内容；多个 replyId 时合并转发 */
    fun <T> shareApplication(
        command: String,
        mForwardBean: ForwardBean,
        disposableObserver: DisposableObserver<BaseListBean<Message>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Calendar and reminder content both map to the reminder piece type. Any other content
        // type leaves applicationType as the caller set it.
        if (mForwardBean.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_NOTE) {
            mForwardBean.applicationType = PieceTypeEnum.PIECE_TYPE_NOTE.typeCode
        } else if (mForwardBean.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_DIGEST) {
            mForwardBean.applicationType = PieceTypeEnum.PIECE_TYPE_DIGEST.typeCode
        } else if (mForwardBean.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CALENDAR) {
            mForwardBean.applicationType = PieceTypeEnum.PIECE_TYPE_REMINDER.typeCode
        } else if (mForwardBean.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_REMINDER) {
            mForwardBean.applicationType = PieceTypeEnum.PIECE_TYPE_REMINDER.typeCode
        } else if (mForwardBean.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_PIECE) {
            mForwardBean.applicationType = PieceTypeEnum.PIECE_TYPE_CONTACT.typeCode
        } else if (mForwardBean.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_EMAIL) {
            mForwardBean.applicationType = PieceTypeEnum.PIECE_TYPE_EMAIL.typeCode
        } else if (mForwardBean.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_ARENA) {
            mForwardBean.applicationType = PieceTypeEnum.PIECE_TYPE_ARENA.typeCode
        }
        // The sender name and photo always come from the logged-in user and overwrite any values
        // on the bean.
        mForwardBean.fullName = LoginUserHelper.getInstance().fullName
        mForwardBean.headImgUrl = LoginUserHelper.getInstance().headPhotoUrl
        // Cleared first so a reused bean does not resend messages selected by an earlier call.
        mForwardBean.selectMsgList.clear()
        val replyId = mForwardBean.replyId
        if (replyId != null) {
            // replyId is a comma-separated id list. More than one id makes this a combined
            // forward. An empty string splits to one element and takes the single-reply path.
            val replyArr = replyId.split(",")
            if (replyArr.size > 1) {
                mForwardBean.multipleReply = true
                mForwardBean.forwardTypeEnum = ForwardTypeEnum.COMBINE
                // Ids are passed as split, with no trimming, so "a, b" looks up " b". A null or
                // empty result leaves selectMsgList empty, but the forward stays combined.
                val messages = DBManager.getDbMessagesByIdList(replyArr.toMutableList())
                if (messages != null && messages.isNotEmpty()) {
                    mForwardBean.selectMsgList.addAll(messages.toMutableList())
                }
            } else {
                mForwardBean.replyId = replyId
            }
        }
        // The flag is read, not recomputed. This method only ever sets it to true, so a bean that
        // arrives with it already true also takes the combined route.
        if (mForwardBean.multipleReply) {
            val map = mForwardBean.getMapReq(msgType = MessageTypeEnum.NOTE.typeCode)
            // If no request map can be built, this falls through to shareMessage with the bean
            // itself.
            if (map != null) {
                // Network work runs on the IO scheduler and results arrive on the main thread. The
                // stream is also bound to lifecycleProvider.
                return mApiService.shareApp(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindToLifecycle<BaseListBean<Message>>())
                    .subscribeWith(disposableObserver)
            }
        }
        return mApiService.share(command, mForwardBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseListBean<Message>>())
            .subscribeWith(disposableObserver)
    }

    /** 分享about you */
    fun <T> sharePeopleAbout(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.submitAboutYou(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)
    }

    /** 延期 Keep */
    fun <T> snoozeKeep(
        keepReq: KeepReq,
        disposableObserver: DisposableObserver<BaseDataBean<TaskResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The result type is inferred from disposableObserver, so bindToLifecycle needs no
        // explicit type argument.
        return mApiService.snoozeCalendarTask(keepReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** org 排序*/
    fun <T> sortOrgIds(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.sortOrgs(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 快捷提示排序*/
    fun <T> sortQuickPrompt(
        req: QuickPromptSortRequest,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.sortQuickPrompts(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** Spark 合并*/
    fun <T> sparkMerge(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.mergeNote(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** Spark Pin*/
    fun <T> sparkPin(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.pinNote(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** Spark init*/
    fun sparkTagsInit(disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // This stream has no lifecycle binding, so the caller must dispose the returned Disposable
        // itself.
        return mApiService.noteStart()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** 专栏（Column）下 设置目标*/
    fun <T> startColumnSmartGoal(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.startSmartGoal(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 深度智能回复*/
    fun <T> startDeepSmartReply(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // lifecycleProvider is not applied here, so only the returned Disposable can stop this
        // request.
        return mApiService.startThinkingChain(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** 智能回复（邮件、第三方或普通）*/
    fun <T> startSmartReply(
        isEmail: Boolean,
        isThirdParty: Boolean,
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // With no lifecycle provider, the same three endpoints are used unbound. isEmail wins when
        // both flags are true.
        if (lifecycleProvider == null) {
            return if (isEmail) {
                mApiService.startSmartMail(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(disposableObserver)
            } else if (isThirdParty) {
                mApiService.startSmartThirdParty(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(disposableObserver)
            } else {
                mApiService.startSmartReply(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(disposableObserver)
            }
        }
        // Same endpoint choice as above, but each stream is bound to lifecycleProvider.
        return if (isEmail) {
            mApiService.startSmartMail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
                .subscribeWith(disposableObserver)
        } else if (isThirdParty) {
            mApiService.startSmartThirdParty(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
                .subscribeWith(disposableObserver)
        } else {
            mApiService.startSmartReply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
                .subscribeWith(disposableObserver)
        }

    }

    /** 智能投票*/
    fun <T> startSmartVote(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.suggestSmartVote(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 停止话题聊天生成*/
    fun <T> stopGenerateByTopicChat(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.stopWorkspaceMessage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 停止实时位置*/
    fun <T> stopLiveLocation(
        msgId: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // The request body carries only msgId.
        val map = mutableMapOf<String, Any>()
        map["msgId"] = msgId
        // A null provider is allowed, for callers without a lifecycle. The stream is then left
        // unbound.
        return if (lifecycleProvider == null) {
            mApiService.stopLiveLocation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else {
            mApiService.stopLiveLocation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
    }

    /** 停止投票*/
    fun <T> stopPoll(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.stopVoteTopic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 停止智能回复
     */
    fun stopSmartReply(
        isEmail: Boolean,
        isDeepSmartReply: Boolean,
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean?>
    ): Disposable {
        // isEmail is checked before isDeepSmartReply, so when both are true the mail endpoint is
        // called. When neither is true, the stream endpoint is called.
        return if (isEmail) {
            // Each endpoint runs on the io scheduler, and the observer's callbacks run on the
            // Android main thread. The returned Disposable is what the caller keeps to cancel the
            // request.
            mApiService.disruptSmartMail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else if (isDeepSmartReply) {
            mApiService.disruptSmartReply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else {
            mApiService.disruptSmartStream(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * stripe 购买 boost
     */
    fun <T> stripeBoostCheckout(
        map: Map<String, @JvmSuppressWildcards Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<StripeCheckoutResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The lifecycle transformer is composed after observeOn, so its result reaches the
        // observer on the main thread. subscribeWith returns the observer passed in, and !!
        // asserts that it is non-null.
        return mApiService.checkoutBoost(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<StripeCheckoutResp>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * stripe 订阅
     */
    fun <T> stripeSubscribe(
        map: Map<String, @JvmSuppressWildcards Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<StripeCheckoutResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.subscribeVip(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<StripeCheckoutResp>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 提交通用反馈
     */
    fun submitGeneralFeedback(
        req: GeneralFeedbackReq,
        disposableObserver: DisposableObserver<in BaseBean>
    ): Disposable {
        return mApiService.submitGeneralFeedback(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 提交文件输出结果
     */
    fun <T> submitOutputFile(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseDataBean<SendMsgResp?>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.submitFileResult(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<SendMsgResp?>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 切换通话
     */
    fun switchCall(
        callRecordId: String,
        callType: Int,
        disposableObserver: DisposableObserver<BaseBean?>
    ): Disposable {
        // callRecordId and callType are wrapped into a SwitchReq unchanged, with no check on the
        // callType value.
        return mApiService.switchCall(SwitchReq(callRecordId, callType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 切换实时位置在哪台设备上展示
     */
    fun <T> switchDeviceLiveLocation(
        disposableObserver: DisposableObserver<BaseBean?>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // A fresh, empty map is built on every call, so this request never carries any parameters.
        val map: MutableMap<String, @JvmSuppressWildcards Any> = LinkedHashMap()
        // A null lifecycleProvider skips the lifecycle transformer. The request then runs until it
        // finishes or the returned Disposable is disposed.
        return if (lifecycleProvider == null) {
            mApiService.switchLiveLocationDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else {
            // This is the same request as the branch above, with only the lifecycle binding added.
            mApiService.switchLiveLocationDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseBean?>())
                .subscribeWith(disposableObserver)!!
        }
    }

    /**
     * 切换【输出】频道
     */
    fun <T> switchOutputRoom(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.switchTopicResultRoom(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean?>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 切换 task 频道
     */
    fun <T> switchTask(
        taskReq: TaskReq,
        disposableObserver: DisposableObserver<BaseDataBean<PostSwitchResp?>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.switchTask(taskReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<PostSwitchResp?>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 同步事件信息
     */
    fun syncEvent(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.syncMsgEvents(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步消息的标记信息
     */
    fun syncFlagStatus(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.syncAppMsgFlags(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步群组的成员列表
     */
    fun syncGroupMember(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.syncGroupMembers(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步历史消息
     */
    fun syncHistoryMsg(
        channelTypeEnum: ChannelTypeEnum?,
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        // A null channelTypeEnum counts as not a third channel here. Both branches then check
        // isThirdAi. A third-channel AI type or a non-third AI type goes to syncAppMessages, a
        // third-channel non-AI type to syncThirdPartyMessages, and anything else to
        // syncChatMessages.
        val observable: Observable<JSONListRespBean> = if (channelTypeEnum?.isThirdChannel == true) {
            if (ChannelTypeEnum.Companion.isThirdAi(channelTypeEnum.type)) {
                mApiService.syncAppMessages(channelTypeEnum.appName, map)
            } else {
                mApiService.syncThirdPartyMessages(channelTypeEnum.appName, map)
            }
        } else {
            // channelTypeEnum may still be null here, so isThirdAi receives a null type. The !! on
            // the next line throws a NullPointerException if isThirdAi returns true for a null
            // type.
            if (ChannelTypeEnum.Companion.isThirdAi(channelTypeEnum?.type)) {
                mApiService.syncAppMessages(channelTypeEnum!!.appName, map)
            } else {
                mApiService.syncChatMessages(map)
            }
        }
        // The thread switches and the subscription are applied once, to whichever endpoint was
        // chosen above, so every branch delivers to the observer on the main thread.
        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步 lite 会话
     */
    fun syncLiteSessions(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.getRecentTaskPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步消息的评论
     */
    fun syncMsgComment(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.syncCommentMessages(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步消息的已读未读状态
     */
    fun syncMsgReadStatus(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.syncMessageReceipts(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步 poll 消息
     */
    fun syncPollMsg(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.syncVoteUserTopics(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步加密聊天室
     */
    fun syncSecretRoom(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.syncSecretChatRooms(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步会话信息
     */
    fun syncSessions(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.getRecentChatPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步智能邮件或智能回复
     */
    fun syncSmartReply(
        isEmail: Boolean,
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>
    ): Disposable {
        // isEmail selects the smart mail endpoint. When it is false, the public draft endpoint is
        // called. Both return the same response type, so one chain serves either.
        val observable = if (isEmail) {
            mApiService.syncSmartMail(map)
        } else {
            mApiService.publicDraftSync(map)
        }
        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步 sparks
     */
    fun syncSparks(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>
    ): Disposable {
        return mApiService.downloadNote(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步时间
     */
    fun syncTime(disposableObserver: DisposableObserver<BaseDataBean<Long>>): Disposable {
        // This request takes no parameters. The observer receives the time wrapped in a
        // BaseDataBean whose value may be null.
        return mApiService.getSystemTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步 unread notify message
     */
    fun syncUnreadNotifyMsg(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.syncUnreadMsgs(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> tankaTeamJoin(
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The request runs on the IO scheduler and the observer is called back on the main thread.
        // bindToLifecycle ends the stream when the provider's lifecycle does. subscribeWith
        // returns the observer itself as the Disposable.
        return mApiService.joinInternalTest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 修改团队成员
     */
    fun <T> teamsChangeMembers(
        teams: List<String>,
        selectUserList: List<String>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // LinkedHashMap keeps insertion order, so the body lists teamIds before userIds.
        val req = LinkedHashMap<String, List<String>>()
        req["teamIds"] = teams
        req["userIds"] = selectUserList
        return mApiService.batchUpdateTeamMembers(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 处理文本到spark
     */
    fun <T> textToSpark(
        pageReq: TextToSparkForwardBean,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.forwardNoteChatMsg(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * text-To-Spark
     */
    fun <T> textToSparkBroadCast(
        pageReq: TextToSparkForwardBean,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.forwardNoteChatMsg2(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 应用指令获取
     */
    fun <T> thirdAiModels(
        appName: String,
        disposableObserver: DisposableObserver<BaseDataBean<List<ThirdAiModel>>>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        val single = mApiService.getOtherPlatformAiModelList(appName)
        // With a provider, the request is tied to its lifecycle. Without one, it runs until it
        // finishes or the caller disposes the returned Disposable.
        return if (lifecycleProvider != null) {
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            // Nothing here ends the request with a screen, so the caller owns disposal.
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * 创建
     */
    fun <T> thirdAiProRoom(
        appName: String,
        name: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // The request body holds only the room name. The app is chosen by appName.
        val map = LinkedHashMap<String, Any>()
        map["name"] = name
        val single = mApiService.createAppRoom(appName, map)
        return if (lifecycleProvider != null) {
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     *保存model
     */
    fun <T> thirdAiSaveModel(
        appName: String,
        code: Int,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        val map = LinkedHashMap<String, Any>()
        // The code is sent as an Int under "code".
        map["code"] = code
        val single = mApiService.saveAssistantModels(appName, map)
        return if (lifecycleProvider != null) {
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * No lifecycle binding. The caller must keep and dispose the returned Disposable if the result
     * may arrive after its screen is gone.
     */
    fun thirdPartyAiBlockSet(
        appName: String, map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        val api = mApiService.setRoomAiBlock(appName, map)
        return api.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun thirdPartyAiBlocks(
        appName: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        // This is sent as an empty map, so the request carries no extra parameters.
        val map = LinkedHashMap<String, Any>()
        val api = mApiService.getThirdPartyRoomAiBlocks(appName, map)
        return api.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> thirdPartyBlock(
        appName: String, map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService.blockThirdPartyRoom(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * No lifecycle binding, so the caller disposes the result.
     */
    fun thirdPartyBlockRooms(
        appName: String,
        disposableObserver: DisposableObserver<JSONListRespBean>,
    ): Disposable {
        return mApiService.getRoomsOrBlocks(appName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun thirdPartyEmailBlockSet(
        addresseBlockSet: AddressesBlockSets,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        return mApiService.blockMailSender(addresseBlockSet)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun thirdPartyEmojiComment(
        appName: String, msgId: String, emoji: String?,
        disposableObserver: DisposableObserver<BaseBean>,
    ): Disposable {
        // The map value type allows null, so a null emoji is stored under "emoji" rather than
        // omitted from the map.
        val map = LinkedHashMap<String, Any?>()
        map["emoji"] = emoji
        map["msgId"] = msgId
        return mApiService.sendThirdPartyAnnotation(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun thirdPartyMarkAsRead(
        roomId: String, appName: String,
        disposableObserver: DisposableObserver<BaseBean>,
    ): Disposable {
        // Only the room id goes in the body. The app is chosen by appName.
        val map = LinkedHashMap<String, Any>()
        map["roomId"] = roomId
        return mApiService.markThirdpartyRoomRead(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun thirdPartyRoomInfo(
        appName: String, sessionId: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        val map = LinkedHashMap<String, Any>()
        // The session id is sent under the key "roomId".
        map["roomId"] = sessionId
        return mApiService.getThirdpartyRoom(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * The caller builds the whole query map, so paging and filter keys are not checked here.
     */
    fun thirdPartyRooms(
        appName: String, map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        return mApiService.listThirdPartyRooms(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun thirdPartyTankaBlockSet(
        appName: String, map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        return mApiService.blockInRoom(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun thirdPartyTankaBlocks(
        appName: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        val map = LinkedHashMap<String, Any>()
        // This is an empty parameter map, as in thirdPartyAiBlocks.
        return mApiService.getRoomBlocks(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * The map passes through unchanged, so the caller is responsible for its keys.
     */
    fun <T> timelinePageDetail(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getHisPageDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> timelinePageTitle(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getHistoryPageTitles(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    //保存团队
    fun <T> toSaveTeam(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<JsonObject>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The observer receives the response data as a raw JsonObject inside BaseDataBean.
        return mApiService.saveDepartment(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    //加入团队
    fun <T> toSetAccepted(
        acceptReq: AcceptReq,
        disposableObserver: DisposableObserver<BaseDataBean<AcceptResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getChatAcceptList(acceptReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> transfer(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // subscribeWith hands back the same observer it is given, and that observer is the
        // Disposable the caller receives. compose comes after observeOn, so the transformer from
        // bindToLifecycle() acts on the chain after the main-thread switch.
        return mApiService.transferArchived(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 转让群owner
     */
    fun <T> transferGroupOwner(
        groupReq: GroupReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.transferGroupOwner(groupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 转让组织
     */
    fun <T> transferOrgOwnner(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.transferOrgOwner(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> transformMailId(
        mailId: String,
        disposableObserver: DisposableObserver<BaseDataBean<String>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.transformMailId(mailId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> translateAudio(
        audioTranslationReq: AudioTranslationReq,
        disposableObserver: DisposableObserver<BaseDataBean<TranslateAudioMsgResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.transcribeAudioMessage(audioTranslationReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> translateAudioResult(
        audioTranslationReq: AudioTranslationReq,
        disposableObserver: DisposableObserver<BaseListBean<TranslateAudioMsgResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.translateAudioMsg(audioTranslationReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Unlike most calls here, nothing ties this request to a lifecycle. It keeps running until it
     * ends or the caller disposes the returned Disposable.
     */
    fun translateMsg(
        msgId: String,
        targetLanguage: String,
        isManual: Int,
        disposableObserver: DisposableObserver<BaseDataBean<TranslateMsgResp>>
    ): Disposable {
        return mApiService.translateMessage(msgId, targetLanguage, isManual)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> translateSave(
        lang: String,
        display: Int,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // lang and display are packed into one TranslateSaveReq body, so the caller never builds
        // the request object itself.
        val translateSaveReq = TranslateSaveReq(lang, display)
        return mApiService.saveTranslation(translateSaveReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> unBindDropBox(
        disposableObserver: ApiCallback<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // subscribeWith can only accept an Observer, and its result is returned as a Disposable,
        // so ApiCallback<BaseBean> must be both.
        return mApiService.unbindDropBox()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> unbind(
        bindReq: BindReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.unbindAccount(bindReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> unbindSystemCalendar(
        req: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.unbindSystemCalendar(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> unbindThirdParty(
        appName: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.unbindThirdPartyOAuth(appName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> unlock(
        unlockReq: ApplicationUnlockReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.unlockApplication(unlockReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> updateBotLanguage(
        languageReq: LanguageUpdateReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.updateLanguage(languageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * No lifecycle provider is taken here, so the caller alone must dispose the returned
     * Disposable to end the request early.
     */
    fun updateColumn(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.updateColumn(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * T is not used by any parameter, so callers have to give it explicitly. As with updateColumn,
     * no lifecycle transformer is applied.
     */
    fun <T> updateDeepSmartReply(
        map: Map<String, @JvmSuppressWildcards Any?>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.updateThinkChain(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> updateMemoLanguage(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
       return mApiService.saveMemoryElementConf(map)
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .compose(lifecycleProvider.bindToLifecycle())
           .subscribeWith(disposableObserver)
    }

    fun <T> updateMemoMeta(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
      return mApiService.updateMemoryElement(map)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(lifecycleProvider.bindToLifecycle())
          .subscribeWith(disposableObserver)
    }

    fun <T> updateNoteGroup(
        command: String,note: NoteBean,
        disposableObserver: DisposableObserver<BaseDataBean<NoteSaveGroupResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.updateNoteBook(command,note)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> updateOutputAuthStatus(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.uploadEncodedMemoryFile(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> updateSticker(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // The request Observable is built once before the branch, so both paths below subscribe to
        // the same call.
        val observable: Observable<BaseBean> = mApiService.modifySticker(map)
        // Bind to the lifecycle only when a provider is given
        if (lifecycleProvider != null) {
            return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
        // This path uses the same schedulers as the bound path, so callback threading does not
        // depend on whether a provider was passed.
        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> updateTeamMember(
        teamAddMembersReq: TeamAddMembersReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.updateEmployee(teamAddMembersReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> updateWikiUnreadStatus(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteWikiReadTask(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> upgradeMemberParticipantsInGroup(
        groupReq: GroupReq,
        disposableObserver: DisposableObserver<in BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        // The request runs on the IO scheduler and the observer's callbacks run on the Android
        // main thread. The composed lifecycle transformer ends delivery according to the provider,
        // so callbacks must not assume the screen outlives the call.
        return mApiService.upgradeGroupMember(groupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Not bound to a lifecycle, so the caller owns the returned Disposable and must dispose it if
     * the result is no longer wanted.
     */
    /** A page of the user's memos, for the memo download sync (no lifecycle binding). */
    fun getNoteList(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<SparkHomeBean>>,
    ): Disposable {
        return mApiService.getNoteList(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun uploadMemos(
        saveReq: MemoSaveReq,
        disposableObserver: DisposableObserver<in JSONObjectRespBean>,
    ): Disposable {
        return mApiService.uploadNote(saveReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun <T> verificationReminderUser(
            msgId: String, toVerifyUserId: String?,
            disposableObserver: DisposableObserver<BaseBean?>,
            lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // A non-empty toVerifyUserId picks the remind call below; null or empty picks the cancel
        // call. In that case the map holds only msgId.
        if (!toVerifyUserId.isNullOrEmpty()) {
            map["toVerifyUserId"] = toVerifyUserId
        }
        map["msgId"] = msgId //要审核的消息ID
        // The branch uses the same test as the map filling above. Keep them in step, or a remind
        // could go out without a target user.
        return if (!toVerifyUserId.isNullOrEmpty()) {
            mApiService.remindUnverifiedMsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribeWith(disposableObserver)
                } else {
                    mApiService.cancelVerifyRemind(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
                }
    }

    fun <T> verifyMsgList(
        pageReq: WorkBenchReq,
        disposableObserver: DisposableObserver<JSONListRespBean>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getMsgVerifyList(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> verifyPwd(
            userReq: UserReq, disposableObserver: DisposableObserver<LoginResp?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.loginWithPassword(userReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> voteAddComment(
        dataId: String, content: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // LinkedHashMap keeps keys in insertion order, so dataId is always serialised before info.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["dataId"] = dataId
        // The comment body goes nested under "info" rather than at the top level beside dataId.
        val item: MutableMap<String, Any?> = LinkedHashMap()
        // A fresh local id is made on every call, so two submits of the same text are two separate
        // comments.
        item["localId"] = WebSocketUtil.generateLocalId()
        item["content"] = content
        map["info"] = item
        return mApiService.commentVoteVrf(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    fun <T> voteCreate(
            req: VoteCreateReq,disposableObserver: DisposableObserver<in JSONObjectRespBean>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.createVote(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> voteInviteExecute(
        dataId: String, userId: String?, removeExecutor: String?,
        disposableObserver: DisposableObserver<in BaseBean>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["dataId"] = dataId
        // Exactly one of the two keys is sent. Null or empty userId sends removeExecutor, and its
        // value may itself be null. Otherwise only executor is sent, and removeExecutor is dropped
        // even if it was given.
        if (userId.isNullOrEmpty()) {
            map["removeExecutor"] = removeExecutor
        } else {
            map["executor"] = userId
        }
        return mApiService.executeVoteInvite(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    fun <T> voteMarkExecuted(
        dataId: String, disposableObserver: DisposableObserver<in BaseBean>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["dataId"] = dataId
        return mApiService.finishVoteExecution(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * Not bound to a lifecycle. The caller must dispose the returned Disposable.
     */
    fun votePullVoteList(
        content: String,
        disposableObserver: DisposableObserver<JSONListRespBean>,
    ): Disposable {
        return mApiService.getVoteInfo(content).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun <T> voteQuery(
        req: VoteQueryReq, disposableObserver: DisposableObserver<JSONListRespBean?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.queryVotePage(req).subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * Nothing is returned and there is no lifecycle binding. To stop the request, dispose the
     * observer passed in, because subscribeWith subscribes that same object.
     */
    fun voteSyncData(content: String, disposableObserver: DisposableObserver<JSONListRespBean>) {
            val disposable: Disposable = mApiService.syncVoteData(content)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(disposableObserver)
    }

    fun <T> voteTabCount(
        req: VoteQueryReq, disposableObserver: DisposableObserver<BaseDataBean<VotePageCount?>?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getVotePageCount(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> voteTabUnReadCount(
        disposableObserver: DisposableObserver<BaseDataBean<VoteTabCountResp>>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getVoteTitleCounts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> voteUnreadCount(
        disposableObserver: DisposableObserver<BaseDataBean<VoteUnReadCountResp?>?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getUnreadVoteCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> lannoRix(
        req: VoteCreateReq,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.verifyVote(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * The map goes through unchanged, so the caller builds the whole request body.
     */
    fun <T> voteVrf(
            map: Map<String, Any?>,
            disposableObserver: DisposableObserver<BaseDataBean<VoteVerResp>>,
            lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService.submitVerifiedVote(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> webDigestBind(
        disposableObserver: DisposableObserver<in JSONObjectRespBean>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .bindWebDigestOauth()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> webDigestUnbind(
        disposableObserver: DisposableObserver<in BaseBean>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.unbindWebDigestOAuth()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * The paging keys come entirely from the caller's map. Nothing is added here.
     */
    fun <T : Any> zoomMeetingSummaryPage(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BasePageBean<ZoomSummaryModel>>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getZoomSummaryPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Like voteSyncData, this is not bound to a lifecycle and returns nothing. Disposing the given
     * observer is the only way to cancel.
     */
    fun emptyNote(
        noteEmptyTrashBean: NoteEmptyTrashBean,
        disposableObserver: DisposableObserver<BaseDataBean<DeleteNoteResp>>,
    ) {
        val disposable: Disposable = mApiService.deleteTrashNotes(noteEmptyTrashBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * subscribeWith returns the same callback object it is given, so the returned Disposable is
     * the ApiCallback itself.
     */
    fun <T> getWorkBenchCurrentChatFlagList(
        mWorkBenchReq: WorkBenchReq,
        disposableObserver: ApiCallback<BaseDataBean<CurrentChatFlags?>?>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService.getCurrentChatFlags(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 执行登出操作
     * @param disposableObserver 观察者对象
     */
    fun <T> logout(
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Every call below follows the same chain. subscribeOn runs the request on the io
        // scheduler instead of the caller's thread. observeOn delivers onNext, onError and
        // onComplete on the Android main thread, so the observer may update views. subscribeWith
        // returns the observer it was given, and that is the Disposable handed back to cancel the
        // call.
        return mApiService.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取ai房间最近列表
     * @param disposableObserver 观察者对象
     */
    fun <T> micoAiRecentList(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<AiRoomResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The map is handed to the service unchanged. Its keys and values are not checked here.
        return mApiService.getRecentChats(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 执行Miro登出操作
     * @param disposableObserver 观察者对象
     */
    fun <T> miroLogout(
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.logoutUser("application/json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
            .subscribeWith(disposableObserver)
    }

    /**
     * 执行投票验证详情操作
     * @param map 投票参数
     * @param disposableObserver 观察者对象
     */
    fun chatLannoRixDetail(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        // There is no lifecycle binding here, so the request runs until it finishes or the caller
        // disposes the returned Disposable.
        return mApiService.getVoteDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 编辑AI助手信息
     * @param req 编辑请求数据
     * @param disposableObserver 观察者对象
     */
    fun editAiAssistantInfo(
        req: AiAssistantEditRequest,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.editAssistant(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 转发消息，lifecycleProvider为空时不绑定生命周期
     * @param map 转发参数
     * @param disposableObserver 观察者对象
     */
    fun <T> forward(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseListBean<JsonObject>>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {

        // With a null provider, the same request is built without lifecycle binding. Both branches
        // return the passed observer as the Disposable.
        if (lifecycleProvider == null) {
            return mApiService.forwardChatMsg(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver);


        } else {

            // compose comes after observeOn, the same position the other bound calls use.
            return mApiService.forwardChatMsg(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver);
        }
    }

    /**
     * 获取私人助理信息
     *
     * @param userId 用户ID
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun getAssistantGetInfo(
        userId: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.getAssistantCurrentUser(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取日历详情
     *
     * @param map 请求参数
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun <T> getCalendarDetail(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<CalendarInfo>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // This is bound to lifecycleProvider like logout. The observer receives the calendar
        // wrapped in BaseDataBean.
        return mApiService.getCalendarDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 获取邮箱授权状态 */
    fun getEmailAuthStatus(disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.getThirdPartyOauthState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** 获取回忆人员信息 */
    fun getMemoryPeopleList(disposableObserver: DisposableObserver<BaseDataBean<MemoryPeopleResp>>): Disposable {
        return mApiService.getPeopleWork()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取回忆工具类型信息
     */
    fun getMemoryToolsList(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryTopicPreviewResponse>>
    ): Disposable {
        return mApiService.getToolOverview(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取回忆项目概览信息
     */
    fun getMemoryProjectOverView(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryBusinessTopicPreviewResponse>>
    ): Disposable {
        return mApiService.getProjectOverview(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 分页获取回忆项目信息
     */
    fun getMemoryProjectPage(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseListPageBean<DBMemoryProject>>
    ): Disposable {
        return mApiService.getProjectMemoryPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Mindthread授权状态查询
     */
    fun getMindThreadAuthStatus(
        disposableObserver: DisposableObserver<BaseDataBean<ConnectedApps>>
    ): Disposable {
        return mApiService.getConnectedApps()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取引导欢迎信息
     */
    fun getOnboardGuideWelcomeInfo(disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.getWelcomeGuideInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Miro ai回复反馈
     */
    fun miroAiChatFeedback(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.reportRemoteChatFeedback(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 停止miro 回复
     */
    fun miroAiStreamStop(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.stopMiroChat(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 搜索日历
     */
    fun <T> searchCalendar(
        keyword: String?,
        important: Int,
        disposableObserver: DisposableObserver<BaseListBean<CalendarInfo>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // keyword is nullable and is passed to the service as is, null included. important is
        // forwarded without range checks.
        return mApiService.searchCalendar(keyword, important, 2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * translate audio
     * @param audioTranslationReq 音频翻译请求
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun translateAudio(
        audioTranslationReq: AudioTranslationReq,
        disposableObserver: DisposableObserver<BaseDataBean<TranslateAudioMsgResp>>
    ): Disposable {
        // This transcribe request and translateAudioResult below take the same AudioTranslationReq
        // type. This one yields a single TranslateAudioMsgResp, and the other yields a list.
        return mApiService.transcribeAudioMessage(audioTranslationReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取音频翻译结果
     * @param audioTranslationReq 音频翻译请求
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun translateAudioResult(
        audioTranslationReq: AudioTranslationReq,
        disposableObserver: DisposableObserver<BaseListBean<TranslateAudioMsgResp>>
    ): Disposable {
        return mApiService.translateAudioMsg(audioTranslationReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 更新机器人语言
     * @param languageReq 语言更新请求
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun <T> updateBotLanguage(
        languageReq: LanguageUpdateReq,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.updateLanguage(languageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 更新Wiki未读状态
     * @param map 请求参数
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun updateWikiUnreadStatus(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.deleteWikiReadTask(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取栏目信息
     * @param req 请求参数
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun getColumn(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.saveColumn(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * deepseek房间删除
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun deepSeekDeleteRoom(
        appName: String,
        roomId: String,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // The request body holds only roomId. appName goes to the service as a separate argument,
        // not as a map entry.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["roomId"] = roomId
        // A new map is built on each call, so no state is shared between concurrent deletes.
        return mApiService.deleteRoom(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Get Tita Msg Sso.
     * @return 订阅关系
     */
    fun getTitaSso(
        titaMsgId: String,
        disposableObserver: DisposableObserver<BaseDataBean<TitaSso>>
    ): Disposable {
        // titaMsgId is sent as the only entry of a fresh map. An empty string is sent as is,
        // without checks.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["titaMsgId"] = titaMsgId
        return mApiService.getTitaSso(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }
}
