/*
 * Shows one option of a vote as a row with the option text, a select toggle and a horizontal strip
 * of overlapping voter avatars. bindVote stores the vote, this option, its sibling options and
 * three parent callbacks, then draws the row; it must run before a toggle is handled. A tap on the
 * toggle builds select and unselect option ID lists, updates the checkbox right away and sends the
 * lists through ApiManager.voteVrf. On failure the checkbox is reverted and freshAdapterBack gets
 * null. On success the server result is saved and the vote's totals and options are replaced in
 * place.
 */
package com.dorridor.npc.ui.chatverify.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutItemVoteUpvoteBinding
import com.dorridor.npc.entity.ActionEvent
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.vote.VoteVerResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.customview.CustomCardView
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.db.entity.DBVoteOption
import com.dorridor.npc.db.entity.DBVoteUser
import com.dorridor.npc.db.entity.interfaces.IDBVoteUser
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBMsgManage
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.extension.getErrorCode
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isExpired
import com.dorridor.npc.extension.isHideLannoRix
import com.dorridor.npc.extension.isRecalled
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import com.dorridor.npc.util.VibratorUtils
import com.dorridor.npc.weight.image.CombineImageLayout
import io.realm.RealmList
import vote.VoteAuthUtil
import vote.VoteOptionFormatter

/**
 * Parent views call bindVote for each row and can set the checkbox directly through setVoteSelect.
 */
class VoteOptionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IBinding<LayoutItemVoteUpvoteBinding> {

    private var msgId: String? = null
    private var vote: DBVote? = null
    private var dataId: String? = null
    /**
     * Holds every option of the same vote, not only this one; it gives the first option's count
     * and the other selected options to unselect.
     */
    private var optionInfo: List<DBVoteOption>? = null
    private var currentOption: DBVoteOption? = null
    /**
     * Read only on success: when true, the new options are pushed back through freshAdapterBack.
     */
    private var channelData = false
    override var binding: LayoutItemVoteUpvoteBinding? = null
    private lateinit var mAdapter: BindingAdapter
    private var listener: VoteView.VoteClickListener? = null
    /**
     * Limits the avatar strip to four slots, including the "more" icon.
     */
    private val maxShowCount = 4
    /**
     * Mirrors currentOption.voteUsers; its size also picks the avatar card colour, white01 for
     * exactly one voter.
     */
    private var voteUsers = mutableListOf<DBVoteUser>()

    /**
     * The callbacks default to no-ops, so calls made before bindVote do nothing.
     */
    private var freshAdapterBack: (List<DBVoteOption>?) -> Unit = {}
    private var freshOtherBack: (Int, Boolean) -> Unit = { _, _ -> }
    private var changePermission: (List<String>) -> Unit = {}

    init {
        // initBinding has to come first, because initViews dereferences binding with !!.
        initBinding()
        initViews()
        initAttrs(context, attrs)
    }

    override fun initBinding() {
        binding = LayoutItemVoteUpvoteBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
    }

    private fun initViews() {
        bindRecycler()
        bindClickListeners()
    }

    private fun bindRecycler() {
        // Both voter entries and the Int drawable for the "more" slot inflate the same head layout
        // and are told apart in onBind.
        mAdapter = binding!!.rvUsers.linear(RecyclerView.HORIZONTAL).setup {

            addType<IDBVoteUser> { R.layout.item_poll_view_option_voted_head }
            addType<Int> { R.layout.item_poll_view_option_voted_head }
            onBind {
                val b = _data ?: return@onBind
                when (b) {
                    is IDBVoteUser -> {
                        val bgColor =
                            if (voteUsers.size == 1) R.color.white01 else R.color.white
                        val avatar =
                            DBContactsManage.getDBContactByShowAvatar(b.userId).orStr(b.headImgUrl)
                        // Without an avatar the contact's name is looked up
                        val name = if (avatar.isNullOrEmpty()) {
                            DBContactsManage.getDBContactByName(b.userId).orStr(b.fullName)
                        } else {
                            b.fullName
                        }
                        findView<CombineImageLayout>(R.id.iv_option_head).apply {
                            showHead(
                                TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, UrlBean(avatar, name)
                            )
                        }
                        findView<CustomCardView>(R.id.fl_option_head).apply {
                            val lp = layoutParams as RecyclerView.LayoutParams
                            // The first avatar sits flush, and each later one gets a negative PX_6
                            // start margin so the heads overlap.
                            lp.marginStart = if (layoutPosition == 0) {
                                0
                            } else {
                                -context.resources.getDimensionPixelOffset(R.dimen.PX_6)
                            }
                            layoutParams = lp
                            // Earlier heads draw above later ones: with 4 models, positions 0 to 3
                            // get translationZ 4, 3, 2 and 1.
                            translationZ = modelCount - layoutPosition.toFloat()
                            setCardBackgroundColor(ContextCompat.getColor(context, bgColor))
                        }
                    }
                    else -> {
                        // Here b is the Int drawable resource added by refreshHeads, and it is
                        // passed straight to showHead.
                        findView<CombineImageLayout>(R.id.iv_option_head).apply {
                            showHead(
                                TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, b
                            )
                        }
                        findView<CustomCardView>(R.id.fl_option_head).apply {
                            val lp = layoutParams as RecyclerView.LayoutParams
                            // This item is only ever added after three heads, so it always takes
                            // the overlapping margin.
                            lp.marginStart = -context.resources.getDimensionPixelOffset(R.dimen.PX_6)
                            layoutParams = lp
                            translationZ = modelCount - layoutPosition.toFloat()
                            val bgColor =
                                if (voteUsers.size == 1) R.color.white01 else R.color.white
                            setCardBackgroundColor(ContextCompat.getColor(context, bgColor))
                            // The sent-by-me check comes after the earlier colour and replaces it:
                            // the outgoing bubble colour for own messages, plain white for others.
                            if (DBMsgManage.getDBMessageBySendByMe(msgId) == true) {
                                val color =
                                    ContextCompat.getColor(this@VoteOptionItemView.context, R.color.chat_out_bg_color)
                                val mColorStateList = ColorStateList.valueOf(color)
                                this.setCardBackgroundColor(mColorStateList)
                            } else {
                                val color = ColorStateList.valueOf(Color.WHITE)
                                this.setCardBackgroundColor(color)
                            }
                        }
                    }
                }
            }

            onFastClick(R.id.iv_option_head) {
                // ClickGuard drops rapid repeat taps before the listener is told.
                if (ClickGuard.check()) return@onFastClick
                listener?.onClick()
            }

            onFastClick(R.id.fl_option_head) {
                if (ClickGuard.check()) return@onFastClick
                listener?.onClick()
            }

            onLongClick(R.id.fl_option_head) {
                listener?.onLongClick()
            }
        }
    }

    private fun bindClickListeners() {
        // The frame and the icon both toggle, so either one can be tapped.
        binding!!.flSel.setOnClickListener {
            if (ClickGuard.check()) return@setOnClickListener
            toggleVoteOption()
        }
        binding!!.ivSel.setOnClickListener {
            if (ClickGuard.check()) return@setOnClickListener
            toggleVoteOption()
        }
    }

    fun refreshHeads() {
        val shows = mutableListOf<Any>()
        // With more than four voters, three heads plus the "more" icon are shown, so 6 voters give
        // 3 heads and one icon; with four or fewer, all are shown.
        if (voteUsers.size > maxShowCount) {
            shows.addAll(voteUsers.subList(0, maxShowCount - 1))
            shows.add(R.drawable.icon_poll_option_head_more)
        } else {
            shows.addAll(voteUsers)
        }
        binding!!.tvUsersCount.visibility =
            setGone((currentOption?.votesCount ?: 0) > maxShowCount)
        binding!!.tvUsersCount.text = "${currentOption?.votesCount}"
        // Assigning models rebinds the strip.
        mAdapter.models = shows
    }

    fun onUserCountChanged(maxUserCount: Int, optionUserCount: Int) {
    }

    /**
     * Sets all the state that toggleVoteOption and its server callbacks read later, so it has to
     * run before any tap.
     */
    fun bindVote(
        msgId: String?,
        vote: DBVote?,
        currentOption: DBVoteOption,
        isHidePermission: Boolean,
        listener: VoteView.VoteClickListener?,
        extTextColorResId: Int?,
        freshAdapterBack: (List<DBVoteOption>?) -> Unit,
        changePermission: (List<String>) -> Unit,
        freshOtherBack: (Int, Boolean) -> Unit
    ) {
        this.msgId = msgId
        this.vote = vote
        dataId = vote?.dataId
        optionInfo = vote?.optionInfo
        this.currentOption = currentOption
        this.freshAdapterBack = freshAdapterBack
        this.freshOtherBack = freshOtherBack
        this.changePermission = changePermission
        channelData = vote?.isChannelData == true
        val permissions = vote?.auths

        this.listener = listener

        // 是否显示选定按钮
        val showPoll =
            !isHidePermission && !isHideLannoRix(vote) && VoteAuthUtil.hasAuth(permissions)
        binding!!.flSel.visibility = setGone(showPoll)

        binding!!.tvOption.apply {
            text = VoteOptionFormatter.format(context, this@VoteOptionItemView.currentOption)
            // An explicit colour resource wins; without one, expired votes use the secondary text
            // colour.
            extTextColorResId?.let {
                setTextColor(ContextCompat.getColor(context, extTextColorResId))
            } ?: setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isExpired(vote)) R.color.token_Text_Secondary else R.color.token_Text_Primary
                )
            )
        }

        binding!!.ivSel.isSelected = this.currentOption?.selfSelected == true

        // Takes votesCount of the first option in optionInfo, or 0 when optionInfo is null or
        // empty.
        val maxUserCount = optionInfo?.map { it.votesCount }?.firstOrNull() ?: 0
        onUserCountChanged(maxUserCount, currentOption.votesCount)

        // Clearing first keeps repeated binds of a recycled row from piling up voters.
        this.voteUsers.clear()
        this.voteUsers.addAll(currentOption.voteUsers)

        // Depends on the whole vote, so an option with no voters still shows the row when a
        // sibling option has some.
        binding!!.llUsers.visibility = setGone(optionInfo?.any { it.voteUsers.isNotEmpty() } == true)
        refreshHeads()
    }

    fun toggleVoteOption() {
        val context = context
        // The guards run in this order, and each returns quietly: an open long-press menu, no
        // network (which shows a toast), an invalid option, then a recalled vote.
        if (context is ChatDetailActivity && context.isShowLongPressMenu()) return
        if (!isCheckNetworkToast()) return
        val option = currentOption
        if (option == null || !option.isValid) return
        if (isRecalled(vote, true)) return
        // The 20 ms vibration happens only after every guard has passed.
        VibratorUtils.vibrate(context, 20)

        val params = mutableMapOf<String, Any>()
        val selectOptionIds = mutableListOf<Int>()
        val unselectOptionIds = mutableListOf<Int>()

        // Single choice: selecting this option also unselects others. With options 1, 2 and 3 and
        // 2 selected, tapping 3 sends select [3] and unselect [2]; tapping 2 sends select [] and
        // unselect [2].
        val isSelected = currentOption?.selfSelected == true

        if (isSelected) {
            // 当前为选中状态，本次点击后取消选中
            unselectOptionIds.add(currentOption!!.optionId)
        } else {
            // 当前为未选中状态，点击后设置为选中
            selectOptionIds.add(currentOption!!.optionId)

            // 取消其他已选中的选项
            optionInfo?.filter {
                it.optionId != currentOption!!.optionId && it.selfSelected
            }?.forEach {
                unselectOptionIds.add(it.optionId)
            }
        }

        // A missing dataId is sent as an empty string.
        params["dataId"] = dataId ?: ""
        params["selectOptionIds"] = selectOptionIds
        params["unselectOptionIds"] = unselectOptionIds

        // 本地按钮状态的切换
        if (!isSelected) {
            // Only on select, the parent is told which option now holds the choice, so other rows
            // can clear their checkboxes before the reply.
            freshOtherBack(currentOption?.optionId ?: 0, false)
        }
        binding!!.ivSel.isSelected = !isSelected
        // The callbacks use this captured value to revert the checkbox or pick the tracking event,
        // whatever currentOption holds by then.
        val wasSelected = isSelected

        ApiManager.INSTANCE.voteVrf(params, object : ApiCallback<BaseDataBean<VoteVerResp>>() {
            override fun onFailed(e: Throwable) {
                // Reverts only this checkbox; freshAdapterBack(null) leaves the parent to redraw
                // the others.
                binding!!.ivSel.isSelected = wasSelected
                freshAdapterBack.invoke(null)
                e.showToastFailed()
                // On permission denied the icon is hidden and the user's auth is saved as CAN_VIEW
                // with the current time; a vote-ended error clears the stored vote instead.
                if (e.getErrorCode() == WSRespTypeEnum.VOTE_PERMISSION_DENIED.typeCode) {
                    binding!!.ivSel.visibility = setGone(false)
                    val builder = RealmList<String>()
                    builder.add(VoteAuthUtil.CAN_VIEW.typeCode)
                    // 保存自己的权限为可见
                    ChatVerifyUtils.saveVoteAuth(
                        msgId,
                        System.currentTimeMillis(),
                        builder
                    )
                } else if (e.getErrorCode() == WSRespTypeEnum.VOTE_END.typeCode) {
                    ChatVerifyUtils.clearVote(dataId)
                }
            }

            override fun onSuccess(t: BaseDataBean<VoteVerResp>) {
                t.data?.let { data ->
                    val isSelected = wasSelected
                    // The success toast shows only when sourceSubTab is above 0.
                    if ((vote?.sourceSubTab ?: 0) > 0) {
                        showToastSuccess()
                    }
                    ChatVerifyUtils.saveVoteResult(msgId, data)

                    if (!isSelected) {
                        // Different event codes are reported for a new selection and for an
                        // unselection.
                        EventTracker.report(ActionEvent.EventCode.CODE_VOTE_BY_YOU_DELETE, dataId)
                    } else {
                        EventTracker.report(ActionEvent.EventCode.CODE_VOTE_BY_OTHER_DELETE, dataId)
                    }

                    // The DBVote passed to bindVote is changed in place: totalCount is set and
                    // optionInfo is emptied, then filled with the server's options, or left empty
                    // if the server sent none.
                    vote?.totalCount = data.totalCount

                    // clean optionInfo
                    vote?.optionInfo?.clear()
                    // add new
                    vote?.optionInfo?.addAll(t.data?.options ?: ArrayList())

                    // Only channel votes hand the new options to freshAdapterBack on success;
                    // other votes get no callback here.
                    if (channelData) {
                        freshAdapterBack.invoke(data.options)
                    }
                }
            }
        }, context as BaseActivity)
    }

    /**
     * Lets the parent set the checkbox without a server call.
     */
    fun setVoteSelect(isSelected: Boolean) {
        binding!!.ivSel.isSelected = isSelected
    }

    /**
     * Both padding helpers act on the inner item layout, not on this FrameLayout.
     */
    fun setPaddingBottom(padding: Int) = binding!!.container.setPaddingBottom(padding)
    fun setPaddingTop(padding: Int) = binding!!.container.setPaddingTop(padding)
}
