package com.dorridor.npc.ui.followups

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.FollowUpsActivityBinding
import app.tab.TabBadgeView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.ui.sparks.detail.CalendarFragment
import followups.ui.FollowUpsFlagPopup
import com.google.android.material.tabs.TabLayoutMediator
import filter.FollowUpFilterEnum
import ui.followups.FollowUpsCreateDialog

/**
 * Follow-ups screen: the follow-ups lists (flags assigned to me, and those I assigned to others) and the calendar, one tab each.
 * Reached from the flags system chat and from a follow-up calendar event (then opened at that follow-up).
 */
class FollowUpsActivity : BaseActivityBinding<FollowUpsActivityBinding>(), TabBadgeView {

    companion object {
        private const val EXTRAS_FOLLOW_UP_ID = "extras_follow_up_id"

        fun start(context: Context?, followUpId: String? = null) {
            context ?: return
            val intent = Intent(context, FollowUpsActivity::class.java)
            intent.putExtra(EXTRAS_FOLLOW_UP_ID, followUpId)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private var toMeCount = 0
    private var toOthersCount = 0
    private var dotShown = false
    /** The follow-ups lists' filter (its flag's popup): each list's flag style shown, and whether the completed ones show too. */
    private val flagPopup by lazy { FollowUpsFlagPopup(this, binding!!.root) }
    private val flagStyles = arrayOf(FlagStyleTypeEnum.UN_FLAG, FlagStyleTypeEnum.UN_FLAG)
    private var showCompleted = false
    private val createDialog by lazy { FollowUpsCreateDialog(this) }

    override fun initBinding() {
        binding = FollowUpsActivityBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        val followUpId = intent.getStringExtra(EXTRAS_FOLLOW_UP_ID)
        binding!!.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> FollowUpsFragment.newInstance(FollowUpFilterEnum.ASSIGNED_TO_ME.typeCode, targetId = followUpId)
                1 -> FollowUpsFragment.newInstance(FollowUpFilterEnum.ASSIGNED_TO_OTHERS.typeCode)
                else -> CalendarFragment.newInstance()
            }
        }
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position ->
            tab.text = getString(listOf(R.string.followup_followup, R.string.followup_assigned_to_others, R.string.calendar_title)[position])
        }.attach()
        binding!!.llBack.setOnClickListener { finish() }
        binding!!.ivBack.setOnClickListener { finish() }
        binding!!.ivAdd.setOnClickListener { onAddClick(it) }
        binding!!.tvCancel.visibility = View.GONE
        binding!!.tvSelTitle.visibility = View.GONE
        binding!!.tvSelectAll.visibility = View.GONE
        val filter = findViewById<View>(R.id.iv_filter)
        filter.setOnClickListener {
            val page = binding!!.viewPager.currentItem
            val lists = listOf("f0", "f1").map { supportFragmentManager.findFragmentByTag(it) as? FollowUpsFragment }
            flagPopup.show(FollowUpFilterEnum.entries[page], top = binding!!.llBar.bottom, selectedItem = flagStyles[page], isShowComplete = showCompleted,
                blockFlag = { flagStyles[page] = it; lists[page]?.reloadData(true, it.typeCode) },
                blockComplete = { showCompleted = it; lists.forEach { list -> list?.reloadData(true) } })
        }
        binding!!.viewPager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) { filter.visibility = if (position < 2) View.VISIBLE else View.GONE }
        })
    }

    /** Creates a follow-up (the lists' tabs) or a calendar event (the calendar's tab) and shows it in its list. */
    private fun onAddClick(view: View) {
        val tab = binding!!.viewPager.currentItem
        createDialog.show34(if (tab == 2) 1 else 0, { model, _ ->
            (supportFragmentManager.findFragmentByTag(if (tab == 1) "f1" else "f0") as? FollowUpsFragment)?.addItemToTop(model)
        }, {
            (supportFragmentManager.findFragmentByTag("f2") as? CalendarFragment)?.loadTodoEvents(false)
        })
    }

    private fun refreshTabText() {
        listOf(R.string.followup_followup to toMeCount, R.string.followup_assigned_to_others to toOthersCount).forEachIndexed { i, (word, count) ->
            binding?.tabLayout?.getTabAt(i)?.text = getString(word) + if (count > 0) " $count" else ""
        }
    }

    override fun setTabCount(byYouCount: Int?, byAiCount: Int?) {
        byYouCount?.let { toMeCount = it }
        byAiCount?.let { toOthersCount = it }
        refreshTabText()
    }

    override fun isDotShown(): Boolean = dotShown

    override fun isCountShown(): Boolean = false

    override fun getFlagStyleType(): Int = FlagStyleTypeEnum.UN_FLAG.typeCode

    override fun setTabCountByChangeCount(toMe: Int, toOthers: Int) {
        toMeCount = maxOf(0, toMeCount + toMe)
        toOthersCount = maxOf(0, toOthersCount + toOthers)
        refreshTabText()
    }

    override fun setTabShown(isShow: Boolean, tab: FollowUpFilterEnum) {
        if (isShow) showTab() else hideTab()
    }

    override fun isMarked(): Boolean = showCompleted

    override fun clearCounts() {
        toMeCount = 0
        toOthersCount = 0
        refreshTabText()
    }

    override fun hideTab() {
        dotShown = false
    }

    override fun showTab() {
        dotShown = true
    }
}
