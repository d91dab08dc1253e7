package ui

import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.bean.model.emails.EmailDomainAndAdress
import com.dorridor.npc.api.bean.model.emails.EmailModel
import com.dorridor.npc.api.bean.model.memory.OutputRoom
import com.dorridor.npc.api.bean.model.memory.OutputTemplate
import com.dorridor.npc.api.bean.model.memory.QuickPromptsResponse
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.model.miro.TipPrompt
import com.dorridor.npc.api.bean.model.msg.TitaSso
import com.dorridor.npc.api.bean.model.pay.PayPlansResp
import com.dorridor.npc.api.bean.model.pay.PayVipInfo
import com.dorridor.npc.api.bean.model.pay.StripeCheckoutResp
import com.dorridor.npc.api.bean.model.spark.ShareAppPreView
import com.dorridor.npc.api.bean.model.spark.SparkSaveReq
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.model.vote.VoteTabCountResp
import com.dorridor.npc.api.bean.model.vote.VoteVerResp
import com.dorridor.npc.api.bean.req.AddUserReq
import com.dorridor.npc.api.bean.req.ContactConfigRequest
import com.dorridor.npc.api.bean.req.CreateQrCodeReq
import com.dorridor.npc.api.bean.req.FriendPiecesResp
import com.dorridor.npc.api.bean.req.GroupMemberSetReq
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.GroupSetReq
import com.dorridor.npc.api.bean.req.HandlerReq
import com.dorridor.npc.api.bean.req.KeepReq
import com.dorridor.npc.api.bean.req.MarkUnreadReq
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.bean.req.PreVerificationReq
import com.dorridor.npc.api.bean.req.PreVerificationResp
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.api.bean.req.UserInfoReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.AiAssistantInterestsResp
import com.dorridor.npc.api.bean.resp.AiRegenerateRequest
import com.dorridor.npc.api.bean.resp.CalendarDetail
import com.dorridor.npc.api.bean.resp.CalendarResp
import com.dorridor.npc.api.bean.resp.FriendsResp
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.api.bean.resp.MiroGithubAuthorizeResp
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.NextResp
import com.dorridor.npc.api.bean.resp.PromptsResp
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONItemsRespBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.base.MemoryChatPageBean
import com.dorridor.npc.entity.CapthaDataBean
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.FriendsCommonGroup
import com.dorridor.npc.entity.TextToSparkForwardBean
import com.dorridor.npc.entity.TranslateSaveReq
import com.dorridor.npc.entity.assistant.RoleSuggestion
import com.dorridor.npc.entity.note.req.NoteBean
import com.dorridor.npc.entity.note.resp.NoteSaveGroupResp
import com.dorridor.npc.entity.referral.ReferralDataResp
import com.dorridor.npc.entity.websocket.MsgReq
import com.dorridor.npc.ui.miro.think.entity.TopicsListData

import cv.a_2
import cv.f_2
import cv.i_2
import cv.l_2
import cv.o_2
import cv.q_2
import cv.s_2
import cv.t_2
import cv.u_2
import cv.w_2

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Keeps generic parameter types such as Map<String, Any> free of wildcards in their JVM
 * signatures, so code that reads these signatures by reflection sees exactly the declared types
 * rather than covariant ones.
 */
@JvmSuppressWildcards
interface NpcApiService {

    @o_2("/npc/v1/user/auth/improve-user-info/")
    fun improveUserInfo(@a_2 userInfo: UserInfoReq): Observable<JSONObjectRespBean>

    /**
     * Unlike the other calls here, this one returns a Call over the raw ResponseBody instead of a
     * parsed Observable, so the caller reads the stream itself and must close the body when done
     * or the connection is never released. The traceId and the Boolean flag are bound under the
     * names traceId and x-t-return-traceId.
     */
    @w_2
    @o_2("/remote/miro/stream/chat")
    fun streamChat(
        @a_2 map: Map<String, Any>?,
        @i_2("traceId") traceId: String?,
        @i_2("x-t-return-traceId") isReturnTraceId: Boolean
    ): Call<ResponseBody>

    /**
     * 注册
     */
    @o_2("/remote/user/register")
    fun registerRemoteUser(@a_2 map: Map<String, Any>): Observable<BaseDataBean<MiroLoginResp>>

    /**
     * 获取群组信息
     */
    @f_2("/npc/v1/chat/auth/group/info/")
    fun getGroupInfo(@u_2 map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * 保存message
     */
    @o_2("/npc/v1/chat/auth/msg/memory/save")
    fun saveChatMemory(@a_2 map: Map<String, Any>) : Observable<BaseBean>

    /**
     * 群的所有成员列表(kotlin)
     */
    @o_2("/npc/v1/chat/auth/group/members/")
    fun getGroupMembers(@a_2 map: Map<String, Any>): Observable<JSONListRespBean>

    /**
     * Takes a typed GroupMemberSetReq rather than a loose map, so the field names are fixed by
     * that class.
     */
    @o_2("/npc/v1/chat/auth/group/member/set")
    fun setGroupMember(@a_2 req: GroupMemberSetReq): Observable<BaseBean>

    /**
     * 保存当前的设置
     */
    @o_2("/npc/v1/chat/auth/set")
    fun setChatSettings(@a_2 groupSetReq: GroupSetReq): Observable<BaseBean>

    //同步任务
    @o_2("/npc/v1/task/talk/sync")
    fun syncTalkTasks(@a_2 req: ContactConfigRequest): Observable<JSONListRespBean>

    //导出聊天的kotlin接口
    @o_2("/npc/v1/chat/auth/msg/share/")
    fun shareChatMsg(@a_2 msgReq: MsgReq): Observable<BaseBean>

    /***
     * 获取几张好友图片
     * */
    @f_2("/npc/v1/friend/auth/attr/pieces")
    fun getFriendPieces(@u_2 types: Map<String?, Any?>): Observable<BaseListBean<FriendPiecesResp>>

    /**
     * 计算共同群聊
     */
    @o_2("/npc/v1/chat/auth/group/find/friend/same/")
    fun findCommonGroupsWithFriend(@a_2 friendCommonReq: AddUserReq): Observable<BaseListBean<FriendsCommonGroup>>

    /**
     * 修改好友的信息
     */
    @o_2("/npc/v1/friend/auth/info/set/")
    fun setFriendInfo(@a_2 friendSetReq: GroupSetReq): Observable<BaseBean>

    /**
     * 删除好友
     */
    @o_2("/npc/v1/friend/auth/attr/delete/")
    fun deleteFriendAttr(@a_2 pageReq: PageReq): Observable<BaseDataBean<FriendsResp>>

    /*
     *调节提醒
     */
    @o_2("/npc/v1/calendar/auth/snooze")
    fun snoozeCalendarTask(@a_2 keepReq: KeepReq): Observable<BaseDataBean<TaskResp>>

    /**
     * Sends a ForwardBean; the reply only carries the BaseBean status, with no reminder data.
     */
    @o_2("/npc/v1/reminder/auth/reminders/share")
    fun shareReminder(@a_2 req: ForwardBean): Observable<BaseBean>

    /**
     *获取用户下一个最近发生的任务
     */
    @f_2("/npc/v1/notification/auth/next/")
    fun getNextNotification(): Observable<BaseDataBean<NextResp>>

    /**
     * 邀请群成员
     */
    @o_2("/npc/v1/chat/auth/group/invite/")
    fun inviteToGroup(
        @i_2("command") commandS: String,
        @a_2 groupReq: GroupReq
    ): Observable<BaseBean>

    /**
     * The server time comes back as a bare Long inside the envelope's data, not wrapped in an
     * object.
     */
    @f_2("/npc/v1/common/sync/system/time")
    fun getSystemTime(): Observable<BaseDataBean<Long>>

    /**
     * 申请加群
     */
    @o_2("/npc/v1/chat/auth/group/request/approval")
    fun requestGroupApproval(@a_2 groupReq: GroupReq): Observable<BaseBean>

    /**
     * 主动撤回
     */
    @o_2("/chat/auth/msg/del")
    fun recallChatMsg(@a_2 delReq: RecallReq): Observable<BaseBean>

    /**
     *处理好友请求
     */
    @o_2("/npc/v1/friend/auth/request/handler/")
    fun handleFriendRequest(@a_2 handlerReq: HandlerReq): Observable<BaseBean>

    /**
     * 群公告历史记录
     */
    @o_2("/npc/v1/chat/auth/group/notice/published/history")
    fun getGroupNoticeHistory(@a_2 map: Map<String, Any>): Observable<JSONItemsRespBean>

    /**
     * A single mail is fetched by its id, bound under the name id.
     */
    @f_2("/thirdparty/auth/mail/message")
    fun getMailMessage(@t_2("id") id: String): Observable<BaseDataBean<EmailModel>>

    @f_2("/remote/vip/info")
    fun getVipInfo(): Observable<BaseDataBean<PayVipInfo>>

    @f_2("/remote/vip/plans")
    fun getVipPlans(): Observable<BaseDataBean<PayPlansResp>>

    /**
     * The map's values must be non-null; the result is a StripeCheckoutResp rather than
     * PayVipInfo, so the VIP state has to be fetched separately.
     */
    @o_2("/remote/vip/subscribe")
    fun subscribeVip(@a_2 map: Map<String, Any>): Observable<BaseDataBean<StripeCheckoutResp>>

    /**
     * 文件上传
     */
    @l_2
    @o_2("/community/auth/profile/avatar")
    fun uploadProfileAvatar(@q_2 file: MultipartBody.Part): Observable<JSONObjectRespBean>

    /****
     * 生成AI的二维码
     */
    @o_2("/npc/v2/common/auth/qrcode/user")
    fun createUserQrCode(@a_2 createQrCodeReq: CreateQrCodeReq): Observable<BaseDataBean<QrCodeResp>>

    /**
     * 预校验手机号
     */
    @o_2("/npc/v1/common/verify-code/mobile/pre-verification")
    fun preVerifyMobile(@a_2 req: PreVerificationReq): Observable<BaseDataBean<PreVerificationResp>?>

    /**
     * 提交安全密钥校验
     */
    @o_2("/npc/v1/user/auth/security-key/verify")
    fun verifySecurityKey(@a_2 map: Map<String?, Any?>): Observable<JSONObjectRespBean>

    /**
     * 获取CalendarDetail详情
     */
    @f_2("/npc/v1/calendar/auth/detail")
    fun getCalendarDetail(@t_2("id") id: String): Observable<BaseDataBean<CalendarDetail>?>

    /**
     * The read mark is sent using the request type named MarkUnreadReq.
     */
    @o_2("/npc/v1/user/task/auth/read/")
    fun markTaskRead(@a_2 markReadReq: MarkUnreadReq): Observable<BaseBean>

    /**
     * Returns the same PayVipInfo type as getVipInfo, so the VIP state can be refreshed from this
     * response. Map values may be null, unlike subscribeVip's map.
     */
    @o_2("/payment/google/verify-purchase")
    fun verifyGooglePurchase(@a_2 map: Map<String, Any?>): Observable<BaseDataBean<PayVipInfo>?>

    // 查询总的标签的数量
    @f_2("/npc/v1/chat/auth/vote-vrf/title/count")
    fun getVoteTitleCounts(): Observable<BaseDataBean<VoteTabCountResp>?>

    // 查询当前投票状态
    @f_2("/npc/v1/chat/auth/vote-vrf/vote-info")
    fun getVoteInfo(@t_2("dataIds") dataIds: String): Observable<JSONListRespBean?>

    //投票
    @o_2("/npc/v1/chat/auth/vote-vrf/vote")
    fun submitVerifiedVote(@a_2 map: Map<String?, Any?>): Observable<BaseDataBean<VoteVerResp>?>

    //查询未结束的余下时间列表
    @f_2("/npc/v1/calendar/auth/view/day-detail-info")
    fun getCalendarDayDetail(@u_2 map: Map<String?, Any?>): Observable<BaseDataBean<CalendarResp>?>

    //增加聊天室设置
    @o_2("/chat/auth/arena/room/save")
    fun saveArenaRoom(@a_2 map: Map<String?, Any?>): Observable<BaseDataBean<ArenaRoom>>

    @o_2("/remote/chat/tip-prompt")
    fun getTipPrompt(@a_2 map: Map<String?, Any?>): Observable<BaseDataBean<TipPrompt>?>

    @o_2("remote/chat/tip-event")
    fun sendChatTipEvent(@a_2 map: Map<String?, Any?>): Observable<BaseBean?>

    /**
     * The data type is nullable, so a successful envelope may still carry no LoginOrRegistResp;
     * callers must check it before use.
     */
    @o_2("/npc/v2/user/password-login")
    fun loginWithPassword2(@a_2 map: UserReq): Observable<BaseDataBean<LoginOrRegistResp?>>

    @o_2("/npc/v2/app/auth/share/in/preview")
    fun previewShareApp(@a_2 map: Map<String?, Any?>): Observable<BaseDataBean<ShareAppPreView>>

    @o_2("/coadjutor/auth/smart-reply/start")
    fun startSmartReply(@a_2 map: Map<String?, Any?>): Observable<BaseBean>

    @o_2("/coadjutor/auth/smart-reply/user/adoption")
    fun reportSmartReplyAdoption(@a_2 map: Map<String?, Any?>): Observable<JSONObjectRespBean>

    /**
     * Returns the saved SparkTabBean, the same type that restoreNotePadHistory and getNoteHasTime
     * yield.
     */
    @o_2("/npc/v1/note/auth/save")
    fun saveNote(@a_2 saveReq: SparkSaveReq): Observable<BaseDataBean<SparkTabBean>>

    @f_2("/enterprise/auth/tita/sso")
    fun getTitaSso(@u_2 map: Map<String, Any?>): Observable<BaseDataBean<TitaSso>>

    //第三方授权登录
    @o_2("/user/social-login/github/authorize")
    fun authorizeGithubLogin(@a_2 map: Map<String?, Any?>): Observable<BaseDataBean<MiroGithubAuthorizeResp>>

    /**
     * Pairs with markMemoryElementUndone; both take the same map type and return BaseBean, so a
     * toggle only needs to switch the path.
     */
    @o_2("/assistant/auth/memory/element/mark/done")
    fun markMemoryElementDone(@a_2 map: Map<String?, Any?>): Observable<BaseBean>

    /**
     * Counterpart of markMemoryElementDone with the same map type.
     */
    @o_2("/assistant/auth/memory/element/mark/undone")
    fun markMemoryElementUndone(@a_2 map: Map<String?, Any?>): Observable<BaseBean>

    /**
     * Both the page and its OutputRoom entries are typed nullable, so callers must handle null
     * entries within a page.
     */
    @f_2("/assistant/auth/workspace/page")
    fun getWorkspacePage(@u_2 map: Map<String?, Any?>): Observable<BasePageBean<OutputRoom?>?>

    //用于大的模板的查询
    @f_2("/assistant/auth/output/templates")
    fun getOutputTemplates(@u_2 map: Map<String?, Any?>): Observable<BaseDataBean<MutableList<OutputTemplate>?>>

    /**
     * The {appName} placeholder and the name given to s_2 must match exactly; renaming either one
     * alone leaves the template unfilled.
     */
    @o_2("/assistant/auth/{appName}/room")
    fun createAssistantRoom(
        @s_2("appName") appName: String,
        @a_2 map: Map<String?, Any?>
    ): Observable<JSONObjectRespBean>

    /**
     * The {chatId} placeholder must match the s_2 name, and the map may be null when nothing
     * beyond the chat id is sent.
     */
    @o_2("/remote/chat/copy/{chatId}")
    fun copyRemoteChat(@s_2("chatId") chatId: String, @a_2 map: Map<String?, Any?>?): Observable<BaseBean>

    @f_2("/assistant/auth/topic/result/source/detail")
    fun getTopicResultSourceDetail(@u_2 map: Map<String?, Any?>): Observable<JSONListRespBean>

    @o_2("/assistant/auth/topic/result/project/file/add")
    fun addProjectFile(@a_2 map: Map<String?, Any?>): Observable<JSONObjectRespBean>

    @o_2("/assistant/auth/topic/result/project/output/unarchive")
    fun unarchiveProjectOutput(@a_2 map: Map<String?, Any?>): Observable<BaseBean>

    @f_2("/assistant/auth/topic/result/room/list")
    fun getTopicResultRoomList(@u_2 map: Map<String?, Any?>): Observable<JSONListRespBean>

    /**
     * Entries are typed TopicResultMessage?, so a page may hold null messages that callers skip or
     * filter.
     */
    @f_2("/assistant/auth/topic/result/room/position-pages")
    fun getTopicResultRoomPages(@u_2 map: Map<String?, Any?>): Observable<MemoryChatPageBean<TopicResultMessage?>?>

    @f_2("/assistant/auth/topic/result/message/newer")
    fun getNewerTopicResultMessages(@u_2 map: Map<String?, Any?>): Observable<BaseListBean<TopicResultMessage>>

    /**
     * Shares the {appName} placeholder rule with createAssistantRoom: the placeholder and the
     * parameter name must stay identical.
     */
    @o_2("/assistant/auth/{appName}/message/delete")
    fun deleteAssistantMessage(
        @s_2("appName") appName: String,
        @a_2 map: Map<String?, Any?>
    ): Observable<BaseBean>

    /**
     * Both the envelope and its QuickPromptsResponse are typed nullable; callers must handle
     * either one being null.
     */
    @f_2("/column/auth/quick-prompt")
    fun getQuickPrompts(@t_2("columnId") columnId: String): Observable<BaseDataBean<QuickPromptsResponse?>?>

    @o_2("/secret/chat/room/auth/v1/key/apply")
    fun applySecretChatKey(@a_2 req: Map<String?, Any?>): Observable<JSONObjectRespBean>

    /**
     * Goes with applySecretChatKey; the sync uses a query map while the key apply sends a body
     * map.
     */
    @f_2("/secret/chat/room/auth/v1/sync")
    fun syncSecretChatRooms(@u_2 req: Map<String?, Any?>): Observable<JSONListRespBean>

    @o_2("/npc/v1/chat/auth/msg/feedback/regenerate")
    fun regenerateChatFeedback(@a_2 req: AiRegenerateRequest): Observable<BaseBean>

    @f_2("/remote/category/use-case/list")
    fun getUseCaseList(@u_2 map: Map<String?, Any?>): Observable<BaseDataBean<TopicsListData>>

    @f_2("/npc/v1/note/auth/has-time")
    fun getNoteHasTime(@u_2 req: Map<String?, Any?>): Observable<BaseDataBean<MutableList<SparkTabBean>>>

    @o_2(" /note/auth/pad/history/restore")
    fun restoreNotePadHistory(@a_2 map: Map<String?, Any?>): Observable<BaseDataBean<SparkTabBean>>

    @f_2("/ai/npc/v1/prompt/auth/candidate-prompts")
    fun getCandidatePrompts(): Observable<BaseDataBean<PromptsResp>>

    @f_2("/enterprise/referral/auth/my-referral")
    fun getMyReferral(): Observable<BaseDataBean<ReferralDataResp>>

    @f_2("/enterprise/auth/employee/delete")
    fun deleteEmployee(@u_2 types: Map<String?, Any?>): Observable<BaseBean>

    @o_2("/assistant/people/auth/about-you/goal")
    fun saveAboutYouGoal(@a_2 map: Map<String?, Any?>): Observable<BaseBean>

    @o_2("/assistant/auth/memory/topic/accept")
    fun acceptMemoryTopic(@a_2 map: Map<String?, Any?>): Observable<BaseBean>

    @o_2("assistant/auth/memory/cell/mark")
    fun markMemoryCell(@a_2 map: Map<String?, Any?>): Observable<BaseBean>

    @o_2("enterprise/wiki/auth/wikis")
    fun saveWikis(@a_2 map: Map<String?, Any?>): Observable<BaseBean>

    /**
     * Both the envelope and its EmailDomainAndAdress are nullable, so an empty result needs its
     * own branch.
     */
    @f_2("/thirdparty/auth/mail/sender/addresses")
    fun getMailSenderAddresses(@u_2 map: Map<String?, Any?>): Observable<BaseDataBean<EmailDomainAndAdress?>?>

    @f_2("/assistant/role/auth/improvement-suggestions")
    fun getRoleSuggestions(@u_2 map: Map<String?, Any?>): Observable<BaseListBean<RoleSuggestion>>

    //删除
    @o_2("enterprise/wiki/auth/read-task/delete")
    fun deleteWikiReadTask(@a_2 map: Map<String?, Any?>): Observable<BaseBean>

    @f_2("/thirdparty/auth/note/notion/meta/page")
    fun getNotionMetaPages(@u_2 map: Map<String?, Any?>): Observable<JSONListRespBean>

    @o_2("/assistant/auth/v1/user/interest/edit")
    fun editAssistantInterests(@a_2 req: AiAssistantInterestsResp): Observable<BaseBean>

    /**
     * The {appName} placeholder is filled from the first parameter, so both names must change
     * together.
     */
    @o_2("/thirdparty/{appName}/auth/messages/download")
    fun downloadThirdPartyMessages(
        @s_2("appName") appName: String,
        @a_2 map: Map<String?, Any?>
    ): Observable<JSONListRespBean>

    @o_2("/thirdparty/{appName}/auth/room/block")
    fun blockThirdPartyRoom(
        @s_2("appName") appName: String, @a_2 map: Map<String?,
                Any?>
    ): Observable<BaseBean>

    @f_2("/merchant/auth/plan/org")
    fun getOrgPlan(): Observable<JSONObjectRespBean>

    @f_2("/chat/auth/followup/page")
    fun getFollowupPage(@u_2 map: Map<String?, Any?>): Observable<JSONObjectRespBean>

    @o_2("/chat/auth/followup/create")
    fun createFollowup(@a_2 map: Map<String?, Any?>): Observable<JSONObjectRespBean>

    /**
     * The page number comes back as a bare Int in the envelope's data.
     */
    @f_2("/npc/v1/piece/auth/pageNumber/")
    fun getPiecePageNumber(@u_2 types: Map<String?, Any?>): Observable<BaseDataBean<Int>>

    @o_2("/npc/v1/note/auth/note-chat-msg")
    fun forwardNoteChatMsg(@a_2 pageReq: TextToSparkForwardBean): Observable<BaseBean>

    /**
     * Takes a MutableMap where its neighbours take Map, so a caller holding a read-only Map must
     * copy it first.
     */
    @o_2("/npc/v1/memory/auth/sub-module/clear")
    fun clearMemorySubModule(@a_2 req: MutableMap<String?, Any?>): Observable<BaseBean>

    @o_2("/npc/v1/user/auth/ai/translate/save")
    fun saveTranslation(@a_2 req: TranslateSaveReq): Observable<BaseBean>

    @o_2("/npc/v1/chat/auth/msg/vote-user/topic/sync")
    fun syncVoteUserTopics(@a_2 map: Map<String, Any>): Observable<JSONListRespBean>

    /**
     * Passes commandS under the name command, the same name inviteToGroup uses, alongside the
     * NoteBean body.
     */
    @o_2("/npc/v1/app/note/book/auth/update")
    fun updateNoteBook(
        @i_2("command") commandS: String,
        @a_2 note: NoteBean
    ): Observable<BaseDataBean<NoteSaveGroupResp>>

    @o_2("/enterprise/org/auth/member/management-for-admin")
    fun manageMembersForAdmin(@a_2 map: Map<String, Any>): Observable<BaseBean>

    @o_2("/npc/v1/chat/auth/msg/memory/remind")
    fun remindChatMemory(@a_2 map: Map<String, Any>): Observable<BaseBean>

    @o_2("/npc/v1/chat/auth/msg/output")
    fun outputChatMsg(@a_2 map: Map<String, Any>): Observable<JSONObjectRespBean>

    @o_2("/npc/v1/file/auth/memory/encoded")
    fun getEncodedMemoryFile(@a_2 map: Map<String, Any>): Observable<JSONObjectRespBean>

    /**
     * The body map is nullable here, so a bind can be sent with no map at all; {appName} must
     * match the s_2 name.
     */
    @o_2("/thirdparty/auth/{appName}/oauth/bind")
    fun bindThirdPartyOauth(
        @s_2("appName") appName: String,
        @a_2 map: Map<String, Any>?
    ): Observable<JSONObjectRespBean>

    @o_2("/enterprise/org/auth/settings")
    fun saveOrgSettings(@a_2 map: Map<String, Any>): Observable<BaseBean>

    @o_2("/chat/auth/msg/history")
    fun getChatMsgHistory(@a_2 map: Map<String, Any>): Observable<JSONListRespBean>

    @o_2("/assistant/auth/vote-vrf/smart-vote/suggest")
    fun suggestSmartVote(@a_2 map: Map<String, Any>): Observable<BaseBean>

    /**
     * Takes the same UserReq type as loginWithPassword2, so one request object can be built for
     * both steps.
     */
    @o_2("/npc/v2/common/captcha/validate")
    fun validateCaptcha(@a_2 userReq: UserReq): Observable<BaseDataBean<CapthaDataBean>>

}
