/*
 * Shows a bottom sheet with two forms, a follow-up form and a calendar-event form, and a two-tab
 * strip that switches between them. The constructor inflates the binding and then wires the sheet,
 * the tabs, the keyboard padding and the form callbacks. show34 stores the caller's callbacks,
 * selects the requested tab once the tab strip has run its queued work, and shows the sheet.
 * selectedTab is shared by the tab listener and the keyboard listener, so only the visible form
 * gets bottom padding for the keyboard.
 */
package ui.followups

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BottomDialogBinding
import app.binding.DialogFollowupsCreateBinding
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import java.util.Date
import navbar.NavBarHelper

class FollowUpsCreateDialog(
    private val activity: BaseActivity
) : BaseBottomSheetDialog(), BottomDialogBinding<DialogFollowupsCreateBinding> {

    override var binding: DialogFollowupsCreateBinding? = null
    /**
     * Index of the visible form. Only onTabSelected writes it. The keyboard listener and
     * onTabSelected read it to pick which form to pad or to hide the keyboard from.
     */
    private var selectedTab = 0
    private val tag = "FollowUpsCreateDialog"

    /**
     * initBinding must run first, because init and setupTabs dereference binding with !!.
     */
    init {
        initBinding()
        init()
    }

    private fun setupTabs() {
        binding!!.followTab.addTab(
            binding!!.followTab.newTab()
                .setText(activity.getString(R.string.followup_followup))
        )
        binding!!.followTab.addTab(
            binding!!.followTab.newTab()
                .setText(activity.getString(R.string.calendar_create_event_title))
        )
        // Tab 0 starts bold with end padding and tab 1 starts regular with start padding. The
        // selection listener later switches bold and regular as tabs change.
        binding!!.followTab.getTabAt(0)?.let { tab ->
            val tabView = tab.view
            if (tabView is ViewGroup) {
                // The label is taken to be the tab view's second child. If that child is not a
                // TextView, styling is skipped.
                val child = tabView.getChildAt(1)
                if (child is TextView) {
                    val v = child as TextView
                    v.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.token_Text_Primary
                        )
                    )
                    child.setPaddingEnd(activity.resources.getDimensionPixelSize(R.dimen.PX_16))
                    v.setTypeface(Typeface.DEFAULT_BOLD)
                }
            }
        }
        binding!!.followTab.getTabAt(1)?.let { tab ->
            val tabView = tab.view
            if (tabView is ViewGroup) {
                val child = tabView.getChildAt(1)
                if (child is TextView) {
                    val v = child as TextView
                    v.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.token_Text_Primary
                        )
                    )
                    child.setPaddingStart(activity.resources.getDimensionPixelSize(R.dimen.PX_16))
                    v.setTypeface(Typeface.DEFAULT)
                }
            }
        }
        binding!!.followTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                SoftKeyBoardListener.hideSoftKeyboard(activity)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // selectedTab still holds the previous tab here, so the keyboard is hidden on the
                // form being left.
                if (selectedTab == 0) {
                    binding!!.followCreateView.hideKeyboard()
                } else {
                    binding!!.calendarCreateView.hideKeyboard()
                }

                if (tab?.position == 0) {
                    binding!!.followCreateView.visibility = true.setGone()

                    // Clears any bottom padding the keyboard listener left on this form while it
                    // was visible earlier.
                    binding!!.followCreateView.setPaddingBottom(0)
                    binding!!.calendarCreateView.visibility = false.setGone()
                } else if (tab?.position == 1) {
                    binding!!.followCreateView.visibility = false.setGone()
                    binding!!.calendarCreateView.visibility = true.setGone()
                    binding!!.calendarCreateView.setPaddingBottom(0)
                }
                // A null tab falls back to 0.
                selectedTab = tab?.position ?: 0
                tab?.view?.let { view ->
                    if (view is ViewGroup) {
                        val child = view.getChildAt(1)
                        if (child is TextView) {
                            // Bolds the newly selected label, matching the initial styling of tab
                            // 0. onTabUnselected reverts the old label to regular.
                            child.typeface = Typeface.DEFAULT_BOLD
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.let { view ->
                    if (view is ViewGroup) {
                        val child = view.getChildAt(1)
                        if (child is TextView) {
                            child.typeface = Typeface.DEFAULT
                        }
                    }
                }
            }

        })
    }

    private fun init() {
        mBottomSheetDialog = initBottomDialog(activity)
        setupTabs()
        // Example: a 900 px keyboard with a 120 px navigation bar shown gives the visible form 780
        // px of bottom padding. With the bar hidden, it gets 900 px.
        activity.window.setOnKeyboardListener { isShow, height ->
            if (isShow) {
                // Lift the active form above the keyboard, minus the navigation bar
                val navH = if (GlobalStatusHelper.INSTANCE.isShowNavBar) NavBarHelper.getNavBarHeight(activity) else 0
                if (selectedTab == 0) {
                    binding!!.followCreateView.setPaddingBottom(height - navH)
                } else {
                    binding!!.calendarCreateView.setPaddingBottom(height - navH)
                }
            } else {
                if (selectedTab == 0) {
                    binding!!.followCreateView.setPaddingBottom(0)
                } else {
                    binding!!.calendarCreateView.setPaddingBottom(0)
                }
            }
            // Both forms are told the keyboard state, whichever one is visible.
            binding!!.followCreateView.mIsShowSoftView = isShow
            binding!!.calendarCreateView.setShowSoftWare(isShow)
        }

        binding!!.calendarCreateView.setCreateView(activity.getString(R.string.common_btn_create))

        // The sheet is dismissed even when the form returns a null model. In that case the
        // follow-up callback is skipped.
        binding!!.followCreateView.setOnCreateBack { model, addToCal ->
            model?.let { onCreateFollowUps(it, addToCal) }
            mBottomSheetDialog.dismiss()
        }

        // The calendar form's draggable flag is forwarded to setExpanded. Its save callback
        // refreshes through the caller's callback and then dismisses. The start time is the
        // current time passed through getDayStartMillis and then getNextHalfHourMillis.
        binding!!.calendarCreateView.setData(
            isShowBottomSave = true,
            onDraggableEnabledBack = { calendar ->
                mBottomSheetDialog.setExpanded(calendar)
            },
            block = {
                onFreshCalendar()
                mBottomSheetDialog.dismiss()
            },
            startTime = TimeFormatUtil.getNextHalfHourMillis(TimeFormatUtil.getDayStartMillis(Date().time))
        )
        binding!!.toolBar.setOnClickRightImg {
            mBottomSheetDialog.dismiss()
        }
        // Each dismissal resets the calendar form. The follow-up form is not reset here.
        mBottomSheetDialog.setOnDismissListener {
            binding!!.calendarCreateView.resetForm()
        }
    }

    override fun initBinding() {
        binding = DialogFollowupsCreateBinding.inflate(LayoutInflater.from(activity))
    }

    private fun initData() {

    }

    /**
     * Both callbacks default to no-ops, so a form callback fired before show34 runs does nothing.
     */
    private var onCreateFollowUps: (FollowUpsModel, Boolean) -> Unit = { _, _ -> }
    private var onFreshCalendar: () -> Unit = {}
    fun show34(
        tab: Int,
        onCreateFollowUps: (FollowUpsModel, Boolean) -> Unit,
        onFreshCalendar: () -> Unit
    ) {
        this.onCreateFollowUps = onCreateFollowUps
        this.onFreshCalendar = onFreshCalendar
        // Expected to be 0 or 1. For any other value getTabAt returns null and no tab is selected.
        // selectedTab is updated by onTabSelected once the tab is actually selected.
        initData()
        // Posting defers the selection until the tab strip has run its queued work. TabLayout
        // selects the first added tab by itself. So asking for tab 0 fires onTabReselected, which
        // only hides the keyboard, and selectedTab stays 0.
        binding!!.followTab.post {
            binding!!.followTab.getTabAt(tab)?.select()
        }
        mBottomSheetDialog.show()
        // This sets adjust-resize on the activity's own window, which affects the whole activity
        // and not just the sheet.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

}
