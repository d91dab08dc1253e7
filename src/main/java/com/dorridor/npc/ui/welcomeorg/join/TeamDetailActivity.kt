/*
 * Shows one community team's name, description, member avatars and colored header, and lets the
 * user submit an optional reason for joining. The team model travels through the static companion
 * field set by start(), not through the intent. afterCreate copies check codes from the intent,
 * then initView and initListener run. onResume refreshes the team info when online; otherwise it
 * sets needsRetry, which a network-connected event later consumes. Submitting posts the orgId and
 * the reason, and on success shows a dialog whose button sends a reason-submitted event carrying
 * the orgId and then finishes. actionEvent clears the input when that event's orgId matches
 * pendingReason.
 */
package com.dorridor.npc.ui.welcomeorg.join

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.JoinCommunityTeamModel
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.weight.dialog.SolidColorDialog
import app.binding.ActivityTeamDetailBinding
import loading.showLoadingDialogDefaults
import app.dialog3.TeamJoinDialog
import app.log.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeamDetailActivity : BaseActivityBinding<ActivityTeamDetailBinding>() {

    private val tag = "TeamDetailActivity"

    override var mIsRegisterEventBus = true

    /**
     * Set when onResume finds no network. It is consumed once by CODE_NET_CONNECT_OK, which resets
     * it before retrying.
     */
    private var needsRetry = false

    /** 与清除事件携带的内容比对，一致时清空输入框 */
    private var pendingReason: String? = null

    /**
     * Filled only in afterCreate from EXTRAS_CHECK_CODE_LIST; it stays empty when the extra is
     * missing or empty.
     */
    private val checkCodeList = mutableListOf<String>()

    // Team data
    private var teamName = "Tech Founders Network"
    private var teamDescription = "A community for tech startup founders to share insights and resources"
    private var memberCount = 126

    private val solidColorDialog by lazy {
        SolidColorDialog(this)
    }

    companion object {
        /**
         * Shared through the companion rather than as an intent extra. initView and
         * refreshTeamInfo read it, and onDestroy sets it back to null when the screen is finishing.
         */
        var team: JoinCommunityTeamModel? = null

        fun start(
            context: Context,
            team: JoinCommunityTeamModel? = null,
            teamName: String? = null,
            teamDescription: String? = null,
            memberCount: Int = 0,
            teamAvatarUrl: String? = null,
            checkCodeClipboardList: List<String>? = null,
        ) {
            val intent = Intent(context, TeamDetailActivity::class.java)
            if (team != null) {
                // The field is written only for a non-null team, so a call without a team leaves
                // the previous static value in place.
                this.team = team
            }
            if (teamName != null) intent.putExtra("EXTRAS_TEAM_NAME", teamName)
            if (teamDescription != null) intent.putExtra("EXTRAS_TEAM_DESCRIPTION", teamDescription)
            // A zero or negative count adds no extra.
            if (memberCount > 0) intent.putExtra("EXTRAS_MEMBER_COUNT", memberCount)
            if (teamAvatarUrl != null) intent.putExtra("EXTRAS_TEAM_AVATAR_URL", teamAvatarUrl)
            if (!checkCodeClipboardList.isNullOrEmpty()) {
                intent.putStringArrayListExtra("EXTRAS_CHECK_CODE_LIST", ArrayList(checkCodeClipboardList))
            }
            context.startActivity(intent)
        }
    }

    override fun initBinding() {
        binding = ActivityTeamDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The field is cleared only on a real finish; when the activity is destroyed for
        // recreation, the new instance can still read the team.
        if (isFinishing) team = null
    }

    override fun onResume() {
        super.onResume()
        retryLoadWhenOnline()
    }

    override fun afterCreate() {
        intent.getStringArrayListExtra("EXTRAS_CHECK_CODE_LIST")?.takeIf { it.isNotEmpty() }
            ?.let { checkCodeList.addAll(it) }

        initView()
        initListener()
    }

    private fun initListener() {
        binding!!.shadowCloseCard.setOnClickListener {
            finish()
        }

        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int, visibleHeight: Int) {
                binding!!.apply {
                    bottomSoftView?.visibility = View.VISIBLE
                    // Layout param heights are in pixels. The scroll is posted after requestLayout
                    // so it runs once the spacer has been laid out.
                    bottomSoftView?.layoutParams?.height = 50
                    bottomSoftView?.requestLayout()
                    bottomSoftView?.post { scrollForKeyboard(this@TeamDetailActivity, height) }
                }
            }

            override fun keyBoardHide(height: Int) {
                binding!!.bottomSoftView.visibility = View.GONE
            }
        })
        // 监听文字输入变化
        binding!!.joinReasonInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log(tag, "beforeTextChanged s = $s")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Logger.log(tag, "onTextChanged s = $s")
            }

            override fun afterTextChanged(s: Editable?) {
                val reason = s.toString().trim()
                Logger.log(tag, "afterTextChanged reason = $reason")
                // Enables the button on every edit, even when the trimmed text is empty, because
                // the reason is optional.
                binding!!.submitButton.isEnabled = true
            }
        })

        binding!!.submitButton.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            submitJoinReason()
        }
    }

    private fun initView() {
        binding!!.apply {
            // 顶部区域：名称和描述
            teamNameText.text = team?.title
            teamDescriptionText.text = team?.description

            // At most three avatars are shown; the member count falls back to 0 when there is no
            // team.
            usersView.setUsers(team?.displayUsers?.take(3)?.toList(),team?.members ?: 0)
            // 底部区域：多行输入框
            joinReasonInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            joinReasonInput.hint =
                "Please briefly describe why you'd like to join. (Optional)"
            // 顶部区域渐变背景：从 #FFFFFF 到团队主色
            val gradDrawable = teamInfoSection.background.mutate() as GradientDrawable
            gradDrawable.colors = intArrayOf(
                Color.parseColor("#FFFFFF"),
                Color.parseColor(team?.iconDominantColor ?: "#000000")
            )
        }
    }

    /** 有网时刷新团队信息，否则等网络恢复后重试 */
    fun retryLoadWhenOnline() {
        // When the network check fails, this marks the load for retry and skips the refresh.
        if (!isCheckNetworkToast(false)) {
            needsRetry = true
            return
        }
        refreshTeamInfo()
    }

    /** 刷新页面显示的团队信息 */
    fun refreshTeamInfo() {
        binding!!.apply {
            teamNameText.text = team?.title
            teamDescriptionText.text = team?.description

            usersView.setUsersBackground(R.color.transparent)
            usersView.setUsers(team?.displayUsers?.take(3)?.toList(),team?.members ?: 0)
            // The avatar is set only when a team is present; otherwise it keeps its current image.
            team?.apply {
                teamAvatar.showHead(
                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                    UrlBean(iconThumbnaiUrl, title),
                )
            }
        }
    }



    /**
     * Runs on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event : ActionEvent){
        when(event.eventType){
            ActionEvent.EventCode.CODE_NET_CONNECT_OK -> {
                // The flag is cleared before retrying. If the network check fails again,
                // retryLoadWhenOnline sets it back to true.
                if (needsRetry) {
                    needsRetry = false
                    retryLoadWhenOnline()
                }
            }
            ActionEvent.EventCode.CODE_FINISH_WELCOME_ALL -> {
                finish()
            }
            ActionEvent.EventCode.CODE_JOIN_APPLY_REASON_SUBMITTED -> {
                // Events whose info is not a String are ignored.
                val clearedId = event.info as? String ?: return
                // pendingReason holds the orgId stored after a successful submit. For example, if
                // it is "42", info "42" clears the input and info "7" leaves it alone. Before any
                // successful submit it is null, so nothing is cleared.
                if ((pendingReason?.isNotEmpty() == true) && (pendingReason == clearedId)) {
                    binding!!.joinReasonInput.setText("")
                }
            }
        }
    }

    /** 提交加入理由到后端 */
    fun submitJoinReason() {
        if (!isCheckNetworkToast()) return

        // 结束编辑
        binding!!.joinReasonInput.clearFocus()
        // Focus is cleared first so the input stops editing before the keyboard is hidden.
        SoftKeyBoardListener.hideSoftKeyboard(this, binding!!.joinReasonInput)

        val reason = binding!!.joinReasonInput.text.toString().trim()
        val reqMap = mutableMapOf<String, Any>()

        // Without a team, an empty orgId is sent.
        reqMap["orgId"] = team?.orgId ?: ""
        reqMap["reason"] = reason
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.joinTeamReason(reqMap, object : ApiCallback<BaseBean>() {
            override fun onSuccess(response: BaseBean) {
                dismissLoadingDialog()
                // This stores the orgId, not the reason text, so that actionEvent can match it
                // against the event's info.
                pendingReason = team?.orgId
                TeamJoinDialog(this@TeamDetailActivity).showDialog(
                    okBtnStr = getString(R.string.broadcast_got_it),
                    okBtnTextColor = R.color.colorPrimary,
                    okUnit = {
                    EventTracker.sendEventWithInfo(ActionEvent.EventCode.CODE_JOIN_APPLY_REASON_SUBMITTED, team?.orgId)
                    finish()
                })
            }

            // On failure the typed reason and pendingReason stay unchanged, so the user can submit
            // again.
            override fun onFailed(code: Throwable) {
                dismissLoadingDialog()
                showToastFailed(code)
            }
        }, this)
    }

    /**
     * 输入框有焦点时按键盘高度向下滚动，否则滚回顶部。
     */
    private fun scrollForKeyboard(activity: TeamDetailActivity, keyboardHeight: Int) {
        activity.binding!!.apply {
            if (joinReasonInput.isFocused) {
                // The scroll moves down from the current position. For example, with scrollY 100
                // and a keyboard height of 800 it targets 900, which ScrollView clamps to its
                // scrollable range.
                scrollView.scrollTo(0, scrollView.scrollY + keyboardHeight)
            } else {
                scrollView.scrollTo(0, 0)
            }
        }
    }
}
