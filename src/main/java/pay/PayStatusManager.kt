/*
 * Keeps one shared record of the user's subscription plan and credit quota, filled from server
 * JSON, and decides whether AI features may be used. updateOrgSubscription stores the plan, the
 * quotas and the credit cost of each scene. The canUse and canStart checks compare a scene's cost
 * with remainingCredits and can show an upgrade prompt. That prompt goes through showPayTips, a
 * posted showGuideDialog and, on confirm, showMyPlanDialog, with upgradeDialog keeping one prompt
 * at a time. Team quota and plan arrive separately through updateTeamPlan.
 */
package pay

import android.app.Activity
import com.tamsiree.rxkit.RxActivityTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.pay.PayCapacityModel
import com.dorridor.npc.api.bean.model.pay.SupportScenes
import com.dorridor.npc.base.BaseActivity
import app.log.Logger
import com.dorridor.npc.db.organization.isOrgCreator
import com.dorridor.npc.enums.NoticeTypeEnum
import com.dorridor.npc.im.onboard.CommonGuideDialog
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.mesetting.dialog.PlanDialogFactory
import com.dorridor.npc.ui.organization.dialog.OrgPlanDialogFactory
import analytics.AgentTracker
import org.json.JSONObject
import feature.AiAssistantQueryType
import plan.PlanType
import plan.PlanType2
import rights.RightsTypeEnum

class PayStatusManager private constructor() {

    /**
     * Starts as WHITELIST, so every check counts as unlimited until the first subscription update
     * arrives.
     */
    var planType: PlanType2 = PlanType2.WHITELIST

    var orgOwnerId: String? = null  //分享机构用户id

    //到期时间
    var endTime = 0L

    //配额重置时间
    var resetTime = 0L

    /**
     * These monthly, daily and additional counters are stored on each update but not read anywhere
     * in this class.
     */
    var monthlyResetTime = 0L
    var monthlyQuota = 0
    var monthlyUsage = 0
    var dailyQuota = 0
    var dailyUsage = 0
    var additionalQuota = 0
    var additionalUsage = 0

    var subscribeStatus = 0

    // 配额信息
    var totalQuota = 0      // 总配额
    /**
     * totalQuota and totalUsage feed remainingCredits and the exhausted and near-limit checks.
     */
    var totalUsage = 0      // 总用量
    /**
     * Holds the upgrade prompt while it is open and is cleared by its dismiss listener; every show
     * path checks it to avoid stacking prompts.
     */
    private var upgradeDialog: CommonGuideDialog? = null

    //机构订阅
    var teamTotalQuota = 0
    var teamTotalUsage = 0

    /**
     * Rebuilt whole on each subscription update and emptied by reset.
     */
    val capacityLimits: MutableList<PayCapacityModel> = mutableListOf()

    /**
     * Gives the credit cost per scene code that the canUse checks look up.
     */
    val supportScenes = mutableListOf<SupportScenes>()

    var teamPlanType: PlanType = PlanType.TEAM

    fun updateOrgSubscription(data: JSONObject?) {
        if (null == data) return

        //判断当前是否是我的机构，否则不处理
        val orgId = data.optString("orgId")
        // optString returns an empty string for a missing key, so a payload without orgId stops
        // here.
        if (orgId.isNullOrEmpty()) return
        // Payloads for organizations outside the current session are ignored and leave all fields
        // unchanged.
        if (!OrganizationManager.session.containsOrg(orgId)) return



        // A missing key stores an empty string here, which hasNoOrgOwner also treats as no owner.
        orgOwnerId = data.optString("orgOwnerId")
        totalQuota = data.optInt("totalQuota", 0)
        totalUsage = data.optInt("totalUsage", 0)
        subscribeStatus = data.optInt("subscribeStatus", 0)
        endTime = data.optLong("endTime", 0)

        resetTime = data.optLong("resetTime", 0)
        monthlyResetTime = data.optLong("monthlyResetTime", 0)
        monthlyQuota = data.optInt("monthlyQuota", 0)
        monthlyUsage = data.optInt("monthlyUsage", 0)
        dailyQuota = data.optInt("dailyQuota", 0)
        dailyUsage = data.optInt("dailyUsage", 0)
        additionalQuota = data.optInt("additionalQuota", 0)
        additionalUsage = data.optInt("additionalUsage", 0)
        val newPlanType = PlanType2.fromCode(data.optInt("planType"))
        planType = newPlanType
        //如果是pro或白名单则统计
        if (newPlanType == PlanType2.PRO || planType == PlanType2.WHITELIST) AgentTracker.trackProPlanView()
        // Cleared before refilling so entries from an older payload never remain; a missing array
        // leaves the list empty.
        capacityLimits.clear()
        data.optJSONArray("capacityLimit")?.let {
            for (i in 0 until it.length()) {
                val value = it.optJSONObject(i)
                capacityLimits.add(PayCapacityModel(value))
            }
        }

        // Replaced the same way as capacityLimits, so a scene dropped by the server stops having a
        // cost.
        supportScenes.clear()
        data.optJSONArray("supportScenes")?.let {
            for (i in 0 until it.length()) {
                val value = it.optJSONObject(i)
                supportScenes.add(SupportScenes(value))
            }
        }
    }

    fun updateTeamPlan(data: JSONObject?) {
        if (null == data) return
        val orgId = data.optString("orgId")
        // Unlike updateOrgSubscription, this does not check whether the org belongs to the
        // session.
        if (orgId.isNullOrEmpty()) return
        teamTotalQuota = data.optInt("totalQuota", 0)
        teamTotalUsage = data.optInt("totalUsage", 0)
        teamPlanType = PlanType.fromCode(data.optInt("planType"))
    }

    /**
     * 是否可以开启人机对话闭环
     */
    fun canUseAssistantChat(
        activity: Activity? = null,
        isShowDialog: Boolean = false,
        type: Int? = null
    ): Boolean {
        //如果是whiltList或者pro则直接可用
        if (isUnlimitedPlan()) return true

        // A null type or an unknown code finds no scene, so the cost is 0 and the check passes.
        // Example: perCredits 5 with 3 credits left returns false.
        val scenes = supportScenes.find { it.code == type }
        val useCredits = scenes?.perCredits ?: 0
        return if (remainingCredits < useCredits) {
            if (isShowDialog) {
                Logger.info(TAG, "Ai助手问答 credits不足，弹窗提示")
                showPayTips(
                    activity ?: RxActivityTool.currentActivity(),
                    funName = FUN_ASSISTANT
                )
            }
            false
        } else true
    }

    /**
     * 是否可以使用emoji表情包
     */
    fun canUseEmojiGeneration(
        activity: Activity? = null,
        isShowDialog: Boolean = false,
        type: Int? = null
    ): Boolean {
        //如果是whiltList或者pro则直接可用
        if (isUnlimitedPlan()) return true
        // Same rule as the assistant check; the prompt is also tagged as the assistant feature.
        val scenes = supportScenes.find { it.code == type }
        val useCredits = scenes?.perCredits ?: 0
        return if (remainingCredits < useCredits) {
            if (isShowDialog) {
                Logger.info(TAG, "Ai助手生成表情包 credits不足，弹窗提示")
                showPayTips(
                    activity ?: RxActivityTool.currentActivity(),
                    funName = FUN_ASSISTANT
                )
            }
            false
        } else true
    }

    /**
     * 是否可以使用smart Reply功能
     */
    fun canUseSmartReply(
        activity: Activity? = null,
        isShowDialog: Boolean = false,
        type: Int? = null
    ): Boolean {
        if (isUnlimitedPlan()) return true

        val scenes = supportScenes.find { it.code == type }
        val useCredits = scenes?.perCredits ?: 0
        // Example: totalQuota 50, totalUsage 48 and a scene costing 3 gives 2 < 3, so the check
        // fails and may prompt.
        return if (remainingCredits < useCredits) {
            if (isShowDialog) {
                Logger.info(TAG, "Smart Reply credits不足，弹窗提示")
                showPayTips(activity ?: RxActivityTool.currentActivity(), funName = FUN_SMART_REPLY)
            }
            false
        } else true
    }

    /** Whether the plan holds the rights of [rightsType] (a RightsTypeEnum code). */
    fun isHasRights(rightsType: Int): Boolean =
        if (rightsType == RightsTypeEnum.SMART_REPLIES.typeCode) canUseSmartReply() else isUnlimitedPlan()

    /**
     * 是否可以开启arena
     */
    fun canStartArena(
        activity: Activity? = null,
        isShowDialog: Boolean = false,
        type: Int = AiAssistantQueryType.AI_ARENA.getTypeCode()
    ): Boolean {
        if (isUnlimitedPlan()) return true
        // The default type is the arena query code, so callers need not pass one.
        val scenes = supportScenes.find { it.code == type }
        val useCredits = scenes?.perCredits ?: 0
        return if (remainingCredits < useCredits) {
            if (isShowDialog) {
                Logger.info(TAG, "Start Arena credits不足，弹窗提示")
                showPayTips(activity ?: RxActivityTool.currentActivity(), funName = FUN_ARENA)
            }
            false
        } else true
    }

    val remainingCredits: Int
        get() {
            // Clamped at zero: quota 100 with usage 120 gives 0, not -20.
            return if (totalQuota > totalUsage) {
                totalQuota - totalUsage
            } else {
                0
            }
        }

    /**
     * 是否没有机构所有人
     */
    fun hasNoOrgOwner(): Boolean = orgOwnerId.isNullOrEmpty()

    /**
     * Reads the session's current organization at call time and does not use orgOwnerId.
     */
    fun isOrgCreator(): Boolean = OrganizationManager.session.currentOrg().isOrgCreator()

    fun isFreePlan() = planType.isFree()

    fun isPlusPlan() = planType.isPlus()

    fun isProPlan() = planType.isPro()

    /** whitelist 或者 pro用户*/
    fun isUnlimitedPlan() = isProPlan() || planType.isWhitelist()

    /** 是否机构配额耗尽 */
    fun isTeamQuotaExhausted() = if (teamTotalQuota == 0) false else teamTotalUsage >= teamTotalQuota

    /** 是否配额耗尽 */
    fun isQuotaExhausted() =
        if (isUnlimitedPlan()) false else if (totalQuota == 0) true else totalUsage >= totalQuota

    /** 是否配额接近耗尽 - 使用率超过90% */
    fun isQuotaNearLimit() =
        if (isUnlimitedPlan()) false else if (totalQuota == 0) true else totalUsage > (totalQuota * 0.9F).toInt()


    /**
     * 显示tips提示
     */
    fun showPayTips(activity: Activity?, tips: String? = null, funName: String) {
        // Does nothing without an activity. The default text is read only when no tips are given.
        if (activity == null) return
        val newTips = tips ?: activity.getString(R.string.pay_not_enough_tips)
        upgradeDialog?.let {
            // Returns from showPayTips itself, so no new prompt is queued while one is visible.
            if (it.isShowing()) return@showPayTips
        }

        // Posting delays creation to the view's message queue; showGuideDialog checks again
        // because two calls can both pass the check above before either post runs.
        activity.window.decorView.post {
            showGuideDialog(activity, funName, newTips)
        }
    }

    fun showTeamPlanDialog(activity: BaseActivity) {
        when (teamPlanType) {
            PlanType.TEAM -> {
                OrgPlanDialogFactory.newInstance(1)
                    .show(activity.supportFragmentManager, "MyPlanFragment")
            }

            PlanType.ENTERPRISE -> {
                OrgPlanDialogFactory.newInstance(1)
                    .show(activity.supportFragmentManager, "MyPlanFragment")
            }

            else -> {}
        }
    }

    private fun showGuideDialog(activity: Activity, funName: String, tips: String) {
        if (upgradeDialog?.isShowing() == true) return
        upgradeDialog = CommonGuideDialog(activity)
        // Tracks the guide each time a new prompt is created, before it is shown.
        AgentTracker.trackUpgradeGuide(funName)
        upgradeDialog?.apply {
            val ntEnum = NoticeTypeEnum.NOTICE_EXPIRED
            initData(title = null, icon = ntEnum.icon, iconW = ntEnum.w, iconH = ntEnum.h, content = tips)
            setCancelBtn(activity.getString(R.string.common_btn_cancel))
            setOkBtn(activity.getString(R.string.payment_upgrade_plan)) {
                // Topic clicks are tracked under the output name; smart-reply and other names
                // track no click but still open the plan dialog.
                when (funName) {
                    FUN_ARENA -> AgentTracker.trackUpgradeClick(FUN_ARENA)
                    FUN_TOPIC -> AgentTracker.trackUpgradeClick(FUN_OUTPUT)
                    FUN_ASSISTANT -> AgentTracker.trackUpgradeClick(FUN_ASSISTANT)
                }
                showMyPlanDialog(activity)
            }
            // Clearing the reference here is what lets the next showPayTips open a prompt again.
            setDismissListener {
                upgradeDialog = null
            }
            show()
        }
    }

    fun showMyPlanDialog(context: Activity) {
        // The chosen page is one above the current plan and capped at 2: FREE and unknown plans
        // give 1, PLUS and PRO give 2.
        val index = when (planType) {
            PlanType2.FREE -> 0
            PlanType2.PLUS -> 1
            PlanType2.PRO -> 2
            else -> 0
        }
        // The activity is cast to BaseActivity, so callers must pass one.
        PlanDialogFactory.create(if (index >= 2) 2 else index + 1)
            ?.show((context as BaseActivity).supportFragmentManager, "MyPlanFragment")
    }

    /**
     * 重置用户信息
     */
    fun reset() {
        // 重置为白名单用户
        planType = PlanType2.WHITELIST
        // Only planType, orgOwnerId and capacityLimits are reset; quota counters, supportScenes
        // and team fields keep their values.
        orgOwnerId = null

        capacityLimits.clear()
    }

    companion object {
        private const val TAG = "PayStatusManager"

        private const val FUN_ASSISTANT = "assistant"
        private const val FUN_SMART_REPLY = "smartreply"
        private const val FUN_ARENA = "arena"
        private const val FUN_TOPIC = "topic"
        private const val FUN_OUTPUT = "output"

        /**
         * Created once on first access, with synchronized initialization so concurrent first calls
         * share one instance.
         */
        val instance: PayStatusManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PayStatusManager() }

        /**
         * Gives Java callers a static-style accessor, named instanceOf on the JVM.
         */
        @JvmName("instanceOf")
        fun getInstance() = instance
    }
}
