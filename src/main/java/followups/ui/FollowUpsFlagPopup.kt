/*
 * Shows a popup that lists flag styles as filters, with counts for the current follow-ups tab,
 * plus two footer actions: toggle completed items and start selection. The constructor inflates
 * the layout and builds the adapter once. Each show() call stores the caller's callbacks and
 * state, rebuilds the rows with UN_FLAG first, requests counts and opens the window. A row click
 * or a footer click reports through its stored callback and then dismisses, and every dismissal
 * fires onDismiss. Counts are written onto the enum entries themselves, so they carry over between
 * shows.
 */
package followups.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.flags.FollowUpsFlagStyleCountResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.util.NightModeUtils
import com.dorridor.npc.weight.pop.CommonPopupWindow
import filter.FollowUpFilterEnum

class FollowUpsFlagPopup(private val activity: BaseActivity,private val mParent: View) {

    private lateinit var mView: View
    private lateinit var mCommonPopupWindow: CommonPopupWindow
    private lateinit var sortByRv: RecyclerView
    private lateinit var mAdapter: BaseModuleAdapter<FlagStyleTypeEnum>
    /**
     * Set from the PX_420 dimension in showPopup and used to place the window's right edge.
     */
    private var popupWidth = 0
    private lateinit var mCompleteIv: ImageView
    private lateinit var mCompleteTv: TextView
    /**
     * The row showing the arrow; replaced by show() and by a row click.
     */
    private var selectedItem = FlagStyleTypeEnum.UN_FLAG
    /**
     * The four callbacks are no-ops until show() replaces them with the caller's blocks.
     */
    private var onFlagSelected: (FlagStyleTypeEnum) -> Unit = {}
    private var onCompleteToggled: (Boolean) -> Unit = {}
    private var onSelect: () -> Unit = {}
    private var onDismiss: () -> Unit = {}
    /**
     * Drives the completed footer's icon and text and the isIncludeCompleted request flag; flipped
     * by a footer click.
     */
    private var showComplete = true
    /**
     * Its typeCode picks which category of server counts applies.
     */
    private var tab: FollowUpFilterEnum = FollowUpFilterEnum.ASSIGNED_TO_ME

    /**
     * initViews must run here because show() immediately uses the lateinit adapter and footer
     * views it assigns.
     */
    init {
        initViews()
        init()
    }

    /**
     * top becomes the window's y; right is the gap between the window and the screen's right edge.
     */
    fun show(tab: FollowUpFilterEnum, top: Int = 0, right: Int = 0, isWindowDark: Boolean = true, parent: View? = null,
             selectedItem: FlagStyleTypeEnum, isShowComplete: Boolean = true,
             blockFlag: (FlagStyleTypeEnum) -> Unit = {}, blockComplete: (Boolean) -> Unit = {},
             blockSelect: () -> Unit = {}, onDismiss: () -> Unit = {}) {
        this.tab = tab
        this.onFlagSelected = blockFlag
        this.onCompleteToggled = blockComplete
        this.onSelect = blockSelect
        this.onDismiss = onDismiss
        this.selectedItem = selectedItem
        this.showComplete = isShowComplete

        // The footer names the action it performs: while completed items are shown it offers to
        // hide them.
        mCompleteIv.setImageResource(if (isShowComplete) R.drawable.ic_followups_hide_completed else R.drawable.ic_followups_show_completed)
        mCompleteTv.setText(if (isShowComplete) R.string.reminder_list_hide_completed else R.string.reminder_list_show_completed)

        // Rows are every entry except UN_FLAG, then UN_FLAG is inserted at index 0 so "All" is
        // first whatever the declaration order. The direct data.add skips adapter notification,
        // hence the full refresh.
        mAdapter.setList(FlagStyleTypeEnum.entries.filter { it != FlagStyleTypeEnum.UN_FLAG })
        mAdapter.data.add(0, FlagStyleTypeEnum.UN_FLAG)
        mAdapter.notifyDataSetChanged()
        // The request is asynchronous, so the list first shows counts left from any earlier load.
        loadFlagCounts()
        try {
            // Dims to 0.7 only when requested and not in night mode; otherwise no dimming.
            val backGroundLevel = if (isWindowDark && !NightModeUtils.isNightMode(activity)) 0.7f else 1f
            showPopup(top, right, parent, backGroundLevel)
        } catch (e: Exception) {
        }
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(activity)
        mView = inflater.inflate(com.dorridor.npc.R.layout.pop_flag_common_select, null)
        sortByRv = mView.findViewById(com.dorridor.npc.R.id.rv_sort_by)
        setupAdapter()
    }

    private fun setupAdapter() {
        mAdapter = object : BaseModuleAdapter<FlagStyleTypeEnum>(R.layout.item_follow_ups_filter_option) {
            override fun mConvert(
                holder: BaseViewHolder,
                data: FlagStyleTypeEnum,
                position: Int
            ) {
                val tvName = holder.getView<TextView>(R.id.tv_name)
                // The UN_FLAG row is labelled "All" with no count; other rows append their count,
                // capped: 1500 shows "(999+)", 12 shows "(12)", null adds nothing.
                if (data == FlagStyleTypeEnum.UN_FLAG) {
                    tvName.setText(R.string.common_btn_all)
                } else {
                    tvName.setText(data.nameResId)
                    val count = data.count
                    if (count != null) {
                        val amount = if (count > 999) "999+" else count
                        tvName.append(" ($amount)")
                    }
                }
                // The UN_FLAG icon is set but hidden by the next call.
                holder.setImageResource(R.id.iv_flag,
                    if (FlagStyleTypeEnum.UN_FLAG == data) R.drawable.icon_im_c_flag_black
                    else data.iconResId
                )
                holder.setGone(R.id.iv_flag,FlagStyleTypeEnum.UN_FLAG == data)
                holder.setGone(R.id.iv_arrow, selectedItem != data)
            }
        }
        // First footer, the completed toggle; its icon and text views are kept so show() can
        // refresh them.
        var itemView = LayoutInflater.from(activity).inflate(R.layout.view_followups_filter_completed, null)
        mAdapter.addFooterView(itemView)
        mCompleteIv = itemView.findViewById(R.id.iv_flag)
        mCompleteTv = itemView.findViewById(R.id.tv_name)
        itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
        itemView.findViewById<View>(R.id.ll_item_content).setOnClickListener(::onCompleteClick)

        // Second footer, the select action, with a fixed icon and label. Footers follow the data
        // rows in the order added.
        itemView = LayoutInflater.from(activity).inflate(R.layout.view_followups_filter_completed, null)
        itemView.findViewById<ImageView>(R.id.iv_flag).setImageResource(com.dorridor.npc.R.drawable.icon_chatc_title_select)
        itemView.findViewById<TextView>(R.id.tv_name).text = activity.getString(com.dorridor.npc.R.string.common_btn_select)
        itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
        itemView.findViewById<View>(R.id.ll_item_content).setOnClickListener(::onSelectClick)
        mAdapter.addFooterView(itemView)

        // Only ll_item_content clicks in data rows reach onItemClick; footers use their own
        // listeners.
        mAdapter.addChildClickViewIds(R.id.ll_item_content)
        mAdapter.setOnItemChildClickListener(::onItemClick)

        sortByRv.layoutManager = LinearLayoutManager(sortByRv.context, LinearLayoutManager.VERTICAL, false)
        sortByRv.adapter = mAdapter
    }

    private fun loadFlagCounts() {
        val params: MutableMap<String, Any> = mutableMapOf()
        // Counts follow the current completed setting so they match what the list would show.
        params["isIncludeCompleted"] = showComplete
        ApiManager.INSTANCE.followUpsColorCount(params, object : ApiCallback<BaseDataBean<FollowUpsFlagStyleCountResp>>() {

            override fun onSuccess(t: BaseDataBean<FollowUpsFlagStyleCountResp>) {
                val colorList = t.data?.colorList

                if (colorList != null) {
                    // Each row takes the first server entry with its typeCode, or 0. The loop
                    // includes UN_FLAG, which is then overwritten with the sum: RED 3 and BLUE 5
                    // give UN_FLAG 8.
                    val filteredList = colorList.filter { it.category == tab.typeCode }
                    var count = 0
                    mAdapter.data.forEach {
                        val item = filteredList.firstOrNull { item -> item.flagStyleType == it.typeCode }
                        val itemCount = item?.count ?: 0
                        it.count = itemCount
                        count += itemCount
                    }
                    mAdapter.data.firstOrNull { it == FlagStyleTypeEnum.UN_FLAG }?.count = count
                }
                // Runs even when colorList is null; a failure leaves the previous counts.
                mAdapter.notifyDataSetChanged()
            }

            override fun onFailed(e: Throwable) {
            }
        }, activity)
    }

    /**
     * 显示Popwindow
     */
    private fun showPopup(offsetY: Int, offsetX: Int, customView: View?, backGroundLevel: Float) {
        // Wrap-content window with a top animation; outside touches dismiss it. The width is then
        // fixed to popupWidth.
        val commonPopupWindow = CommonPopupWindow.Builder(activity).setView(mView).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.popwin_anim_style_top).setBackGroundLevel(backGroundLevel).setOutsideTouchable(true).create()
        mCommonPopupWindow = commonPopupWindow
        // Calls the onDismiss from the latest show(), whichever path closed the window.
        mCommonPopupWindow.setOnDismissListener {
            onDismiss()
        }
        popupWidth = activity.resources.getDimensionPixelOffset(R.dimen.PX_420)
        mCommonPopupWindow.width = popupWidth
        try {
            if (customView != null) {
                // x = screen width − popupWidth − offsetX: screen 1080, width 420, right 24 gives
                // x 636. The anchor view only supplies the window token, since NO_GRAVITY places
                // by screen coordinates.
                mCommonPopupWindow.showAtLocation(customView, Gravity.NO_GRAVITY, DisplayUtils.getScreenWidth(activity) - popupWidth - offsetX, offsetY)
            } else {
                mCommonPopupWindow.showAtLocation(mParent, Gravity.NO_GRAVITY, DisplayUtils.getScreenWidth(activity) - popupWidth - offsetX, offsetY)
            }
        } catch (e: Exception) {
        }
    }

    private fun init() {
    }

    /**
     * Item的点击事件
     *
     * @param adapter  Adapter
     * @param view     Item的View
     * @param position Item的Position
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // Refresh moves the arrow; the callback runs before dismiss, so onFlagSelected precedes
        // onDismiss.
        selectedItem = mAdapter.getItem(position)
        mAdapter.notifyDataSetChanged()
        onFlagSelected(selectedItem)
        mCommonPopupWindow.dismiss()
    }

    @SensorsDataInstrumented
    private fun onCompleteClick(view: View) {
        // A repeated quick tap is still tracked but otherwise ignored.
        if (ClickGuard.appRouteChecker.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Flips local state and reports the new value; the next show() overrides it with
        // isShowComplete.
        showComplete = !showComplete
        onCompleteToggled(showComplete)
        mCommonPopupWindow.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onSelectClick(view: View) {
        if (ClickGuard.appRouteChecker.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Reports the select action, then closes the window.
        onSelect()
        mCommonPopupWindow.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
