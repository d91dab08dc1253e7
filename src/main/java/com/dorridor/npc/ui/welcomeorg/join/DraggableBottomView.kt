/*
 * Implements a bottom sheet whose single child slides vertically between three rest positions and
 * holds a list of community teams loaded from the API. onLayout computes the three tops once, and
 * ViewDragHelper moves the child; DragCallback, onTouchEvent and slideToTargetTop each snap it to
 * one of those tops, and computeScroll drives the animation frame by frame. Touches are routed in
 * layers: dispatchTouchEvent drops gestures that start outside the child, onInterceptTouchEvent
 * takes gestures that start on the header label, and list touches stay with the RecyclerView.
 * Tapping a team with status 0 saves the current top so animateIn or a later re-attach can restore
 * it, and an EventBus event marks a team as submitted.
 */
package com.dorridor.npc.ui.welcomeorg.join

import app.adapter.BaseModuleAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.JoinCommunityTeamModel
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.JoinOrgTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.weight.image.CombineImageLayout
import app.dialog3.TeamInfoDialog
import terms.InviteJoinManager
import loading.showLoadingDialogDefaults
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs
import kotlin.math.min

/**
 * The three rest tops are stored as child top offsets, so collapsedTop is the smallest value
 * (highest on screen) and expandedTop the largest; every clamp and threshold below assumes
 * collapsedTop <= middleTop <= expandedTop.
 */
class DraggableBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val mJoinRequestReasonDialog by lazy { TeamJoinReasonDialog(context as BaseActivity) }


    private val dragCallback = DragCallback()
    private lateinit var dragHelper: ViewDragHelper
    private var rootLayout: View? = null

    private lateinit var draggableView: View
    /**
     * Set once in the first onLayout to 130dp in pixels; it is also the lower clamp bound in
     * DragCallback.
     */
    private var collapsedTop = 0
    /**
     * Half the screen height; the child is first laid out at this top.
     */
    private var middleTop = 0
    /**
     * Screen height minus 100dp, the upper clamp bound; all three tops stay 0 until the first
     * layout.
     */
    private var expandedTop = 0
    /**
     * Keeps the anchors from being recomputed, and makes later layouts restore the dragged
     * position instead of resetting it.
     */
    private var layoutInitialized = false

    /**
     * The top that the next release or slide settles to; slideToTargetTop ignores it while it is 0
     * or below.
     */
    private var targetTop = 0
    /**
     * Together with isSlideRequested, tells onAttachedToWindow whether a requested slide still has
     * to run.
     */
    private var hasSettled = false
    private var isSlideRequested = false

    private lateinit var mAdapter: BaseModuleAdapter<JoinCommunityTeamModel>
    /**
     * Null means the next response replaces the list; otherwise the response is appended.
     */
    private var pageCursor: String? = null
    private var hasNext: Boolean = false
    private var recyclerView: RecyclerView? = null
    private var labelView: View? = null
    private var lastTouchY = 0f
    private var touchDownY = 0f
    private var isHeaderTouched = false
    private var isDragging = false
    private var hasMoved = false
    private var downTime = 0L
    private var downX = 0f
    private var registerEventBus = true
    init {
        // With attachToRoot true, inflate returns this view itself, so rootLayout is this
        // FrameLayout and the inflated layout root becomes child 0.
        rootLayout = LayoutInflater.from(context).inflate(R.layout.layout_join_team_drag_view, this, true)
        // Sensitivity 1.0f keeps ViewDragHelper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, dragCallback)
    }

    private var joinDialog: TeamInfoDialog? = null

    class JoinTeamAdapter(layoutResId: Int) :
        BaseModuleAdapter<JoinCommunityTeamModel>(layoutResId) {
        override fun mConvert(
            holder: BaseViewHolder,
            data: JoinCommunityTeamModel,
            position: Int
        ) {
            holder.setText(R.id.tv_name, data.title)
            holder.setText(R.id.tv_content, data.description)
            holder.setGone(R.id.tv_content, data.description.isNullOrEmpty())
            // tv_submitted and tv_join are toggled by the same status test, so exactly one of them
            // is visible per row.
            holder.setGone(R.id.tv_submitted, data.status == JoinStatusEnum.NONE.typeCode)
            holder.setGone(
                R.id.tv_join,
                data.status != JoinStatusEnum.NONE.typeCode
            )
            holder.setText(
                R.id.tv_submitted,
                if (data.status == JoinStatusEnum.JOINED.typeCode)
                    R.string.onboarding_joined_status
                else
                    R.string.common_btn_submitted
            )
            holder.getView<CombineImageLayout>(R.id.iv_logo)
                .showHead(
                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                    UrlBean(data.iconThumbnaiUrl, data.title)
                )

            val userView = holder.getView<JoinTeamUserItemView>(R.id.users_view)
            // Passes at most three display users; a null list stays null, and the member count
            // goes along with it.
            val users = data.displayUsers?.take(3)?.toList()
            userView.setUsers(users, data.members)
        }
    }

    inner class DragCallback : ViewDragHelper.Callback() {
        /**
         * coerceIn needs collapsedTop <= expandedTop, otherwise it throws; on a 2000px, density-3
         * screen the range is 390..1700.
         */
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // 限制拖动范围：从 collapsedTop 到 expandedTop
            return top.coerceIn(collapsedTop, expandedTop)
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // 仅允许拖动draggable_view
            return child == draggableView
        }

        /**
         * A non-zero range lets ViewDragHelper treat the child as vertically draggable.
         */
        override fun getViewVerticalDragRange(child: View): Int {
            // 定义拖动范围
            return expandedTop - collapsedTop
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // 根据速度和位置调整最终状态
            val finalTop = if (yvel > 1000) { // 快速向下拖动，收起
                expandedTop
            } else if (yvel < -1000) { // 快速向上拖动，展开
                collapsedTop
            } else {
                // 根据当前位置选择最近的状态
                val topThreshold1 = (collapsedTop + middleTop) / 2
                val topThreshold2 = (middleTop + expandedTop) / 2
                when {
                    releasedChild.top < topThreshold1 -> collapsedTop
                    releasedChild.top < topThreshold2 -> middleTop
                    else -> expandedTop
                }
            }
            targetTop = finalTop
            // The list height is resized on the next frame: MATCH_PARENT at the highest position,
            // otherwise the full drag range (1310px in the example).
            recyclerView?.post {
                val params = recyclerView?.layoutParams
                if (finalTop == collapsedTop) {
                    params?.height = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    val visibleHeight = expandedTop - collapsedTop
                    params?.height = visibleHeight
                }
                recyclerView?.layoutParams = params
            }
            // settleCapturedViewAt is only valid during onViewReleased; the motion it starts is
            // advanced by computeScroll.
            dragHelper.settleCapturedViewAt(releasedChild.left, finalTop)
            invalidate()
        }
    }

    private fun setupAdapter() {
        val joinAdapter = JoinTeamAdapter(R.layout.item_join_community_team)
        // Only rows with status 0 react; rows already submitted or joined ignore taps.
        joinAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as JoinCommunityTeamModel
            if (item.status == 0) {
                // Saves the current top before leaving, so animateIn or a re-attach can slide back
                // to where the user was.
                recordDraggableTop()
                // Teams that need approval open the detail screen instead of the quick join
                // dialog.
                if (item.requireApprovalWhenNewMembersJoinTheTeam != 0) {
                    TeamDetailActivity.start(context = joinAdapter.context as BaseActivity, team = item)
                    return@setOnItemClickListener
                }
                // One dialog instance is created lazily and set up again on each tap.
                if (joinDialog == null) {
                    joinDialog = TeamInfoDialog(joinAdapter.context as BaseActivity)
                }
                val enterPriseBean = item.toEnterPriseBean()

                joinDialog?.let {
                    // The content string uses join_org_mebers_count when memberCount is above 1
                    // and join_org_mebers_count_ otherwise, with a null count shown as 0;
                    // confirming shows a loading dialog and starts the community join flow for the
                    // team's orgId.
                    it.setup(
                        titleStr = joinAdapter.context.getString(
                            R.string.join_org_title,
                            enterPriseBean.name
                        ),
                        iconUrl = enterPriseBean.iconUrl,
                        contentStr = if ((enterPriseBean.memberCount ?: 0) > 1) {
                            joinAdapter.context.getString(
                                R.string.join_org_mebers_count,
                                enterPriseBean.memberCount.toString()
                            )
                        } else {
                            joinAdapter.context.getString(
                                R.string.join_org_mebers_count_,
                                (enterPriseBean.memberCount ?: 0).toString()
                            )
                        },
                        okBtnStr = joinAdapter.context.getString(R.string.common_btn_confirm),
                        cancelBtnStr = joinAdapter.context.getString(R.string.common_btn_cancel),
                        okBtnTextColor = R.color.colorPrimary,
                        enterPriseBean = enterPriseBean,
                        isShowTeamInfo = true,
                        okUnit = {
                            showLoadingDialogDefaults(joinAdapter.context as BaseActivity)
                            InviteJoinManager.joinOrgFlow(
                                joinAdapter.context as BaseActivity,
                                JoinOrgTypeEnum.JOIN_TYPE_ORG_COMMUNITY.typeCode,
                                orgId = enterPriseBean.orgId
                            )
                        },
                        cancelUnit = {
                            joinDialog?.dismiss()
                        },
                        onDismiss = {

                        }
                    )
                }
            }
        }
        // Assigned before refresh runs in onFinishInflate, because loadData's callback reads this
        // lateinit field.
        mAdapter = joinAdapter
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = mAdapter
    }

    /**
     * Resets paging so the next response replaces the whole list.
     */
    fun refresh() {
        pageCursor = null
        loadData()
    }

    /**
     * Posted so the parent has been measured; the list height becomes the smaller of limit and the
     * parent height, or limit alone when the parent is not a ViewGroup.
     */
    private fun setHeightLimited(limit: Int) {
        recyclerView?.post {
            val maxHeight = (parent as? ViewGroup)?.height ?: limit
            val safeHeight = min(limit, maxHeight)
            val params = recyclerView?.layoutParams
            params?.height = safeHeight
            recyclerView?.layoutParams = params
        }
    }

    /**
     * Same effect as refresh: clears the cursor and reloads.
     */
    fun reload() {
        pageCursor = null
        loadData()
    }

    /**
     * Returns without a request when isCheckNetworkToast() is false.
     */
    private fun loadData() {
        if (!isCheckNetworkToast()) {
            return
        }
        // A page size of 10000 asks for the whole list in one page.
        val params = mutableMapOf<String, Any>("pageSize" to 10000)
        pageCursor?.let { params["pageCursor"] = it }
        ApiManager.INSTANCE.getJoinCommunityOrgPage(
            params,
            object : ApiCallback<BasePageBean<JoinCommunityTeamModel>>() {
                override fun onSuccess(t: BasePageBean<JoinCommunityTeamModel>) {
                    t.data?.apply {
                        // The cursor is still the one sent with this request, so null here means a
                        // first page and the list is replaced.
                        if (this@DraggableBottomView.pageCursor == null) {
                            mAdapter.setList(content)
                        } else {
                            mAdapter.addData(content)
                        }
                        mAdapter.notifyDataSetChanged()
                        // The cursor is stored only after the list update, so a later loadData
                        // without refresh appends.
                        this@DraggableBottomView.pageCursor = this.pageCursor
                        this@DraggableBottomView.hasNext = this.hasNext

                        // Caps the list at the distance between the middle and lowest tops, for
                        // example 1700 - 1000 = 700px.
                        setHeightLimited(expandedTop - middleTop)

                    }
                }

                override fun onFailed(e: Throwable) {
                }
            },
            context as BaseActivity
        )
    }

    /**
     * 触发 draggableView 滑动到记录的 targetTop
     */
    private fun slideToTargetTop() {
        // Runs only after recordDraggableTop or animateIn has set the request flag; a targetTop of
        // 0 means nothing was recorded.
        if (isSlideRequested && targetTop > 0) {
            dragHelper.smoothSlideViewTo(draggableView, draggableView.left, targetTop)
            invalidate()
            // 同步更新布局高度
            recyclerView?.post {
                val params = recyclerView?.layoutParams
                // 如果当前处于展开状态（最顶部），设置高度为 MATCH_PARENT
                if (targetTop == collapsedTop) {
                    params?.height = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    // 否则设置为从 collapsedTop 到 expandedTop 的高度
                    val visibleHeight = expandedTop - collapsedTop
                    params?.height = visibleHeight
                }
                recyclerView?.layoutParams = params
            }
            // Marks the request done so onAttachedToWindow does not start it again.
            hasSettled = true
        }
    }

    /**
     * Clearing hasSettled lets the next attach or animateIn replay the slide to this top.
     */
    private fun recordDraggableTop() {
        // 记录当前顶部为目标，并请求稍后同步滑动
        targetTop = draggableView.top
        isSlideRequested = true
        hasSettled = false
    }

    /**
     * Keeps the ancestors of this sheet from stealing list gestures while the RecyclerView
     * scrolls.
     */
    private fun setupRecyclerTouch() {
        recyclerView?.apply {
            setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime = System.currentTimeMillis()
                        downX = event.rawX
                        touchDownY = event.rawY
                        lastTouchY = event.rawY
                        hasMoved = false
                        isDragging = false
                        // Applies to this view's parent, not to this view, so
                        // onInterceptTouchEvent here still sees the events.
                        this@DraggableBottomView.parent.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_UP -> {
                        val elapsed = System.currentTimeMillis() - downTime
                        val dy = event.rawY - touchDownY
                        val dx = event.rawX - downX
                        val isClick = elapsed < 300 && abs(dy) < 20 && abs(dx) < 20
                        // Hands interception back to the ancestors once the finger lifts.
                        this@DraggableBottomView.parent.requestDisallowInterceptTouchEvent(false)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dy = event.rawY - lastTouchY
                        val dx = event.rawX - downX

                        lastTouchY = event.rawY

                        this@DraggableBottomView.parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                // Returning false leaves scrolling and item clicks to the RecyclerView.
                false
            }
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    return false
                }


                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                // Forwards a child's disallow request past this view to its parent.
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    this@DraggableBottomView.parent.requestDisallowInterceptTouchEvent(disallowIntercept)
                }
            })
        }
    }

    /**
     * Records touch positions for header gestures and always lets the parent intercept them, so
     * the drag can be taken over.
     */
    private fun setupLabelTouch() {
        labelView?.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    //记录按下的时间，用于判断是否当前为点击事件还是滑动
                    downTime = System.currentTimeMillis()
                    downX = event.rawX
                    touchDownY = event.rawY
                    lastTouchY = event.rawY
                    hasMoved = false
                    isDragging = false
                    isHeaderTouched = true
                    parent.requestDisallowInterceptTouchEvent(false)
                    //让dragHelper处理
                    parent.requestDisallowInterceptTouchEvent(false)
                }

                MotionEvent.ACTION_UP -> {
                    val elapsed = System.currentTimeMillis() - downTime
                    val dy = event.rawY - touchDownY
                    val dx = event.rawX - downX
                    val isClick = elapsed < 300 && abs(dy) < 20 && abs(dx) < 20
                    parent.requestDisallowInterceptTouchEvent(false)
                }

                MotionEvent.ACTION_MOVE -> {
                    val currentY = event.rawY
                    val dy = currentY - lastTouchY
                    val totalDy = event.rawY - touchDownY
                    val dx = event.rawX - downX
                    lastTouchY = event.rawY
                    parent.requestDisallowInterceptTouchEvent(false)
                    val totalDelta = abs(totalDy)
                }
            }
            // Not consuming keeps the event flowing to the label's own handling.
            false
        }
    }

    /**
     * Runs on the main thread because it changes adapter data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            // 加入申请提交成功，更新对应条目状态
            ActionEvent.EventCode.CODE_JOIN_APPLY_REASON_SUBMITTED -> {
                (event.info as? String)?.let { orgId ->
                    mAdapter.data.indexOfFirst { it.orgId == orgId }.let { index ->
                        if (index != -1) {
                            // Only the first row whose orgId matches is marked submitted; an orgId
                            // that is not in the list is ignored.
                            mAdapter.data[index].status = JoinStatusEnum.SUBMITTED.typeCode
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Called on every frame while a settle or smooth slide is running; invalidate requests the
     * next frame until continueSettling returns false.
     */
    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    /**
     * Gestures that start outside draggableView's hit rect are reported as not consumed, so the
     * parent can hand them to views underneath the sheet area.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 获取draggable_view的边界
        val draggableRect = Rect()
        // The hit rect is in this view's coordinates, the same space as ev.x and ev.y.
        draggableView.getHitRect(draggableRect)
        val isTouchInDraggableView = draggableRect.contains(ev.x.toInt(), ev.y.toInt())
        // Returning false for ACTION_DOWN means this view takes no part in that gesture, so the
        // rest of it is not dispatched here either.
        if (!isTouchInDraggableView && ev.actionMasked == MotionEvent.ACTION_DOWN) {

            // 触摸不在draggable_view内，不让事件传递
            return false
        } else {

            return super.dispatchTouchEvent(ev)
        }
    }

    /**
     * Registration is paired with the unregister in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (registerEventBus) {
            EventBus.getDefault().register(this)
        }
        // 若之前在隐藏/未附加状态下就请求了动画，等可见后再触发一次兜底
        if (isSlideRequested && !hasSettled) {
            // Posted so the slide starts after the next layout, once the anchors have been set.
            post { slideToTargetTop() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (registerEventBus) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Order matters: views are looked up first, then touch listeners and the adapter are set up,
     * and only then the first load runs.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // 获取子视图（假设只有一个子视图，如draggable_view）
        draggableView = getChildAt(0)
        recyclerView = rootLayout?.findViewById(R.id.rv_data)
        labelView = rootLayout?.findViewById(R.id.ll_top_label)
        setupRecyclerTouch()
        setupLabelTouch()
        setupAdapter()
        refresh()
        isClickable = true
        isFocusable = true
    }

    /**
     * A gesture is only taken from the children when it starts on the header label; others stay
     * with the list.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return false
        }
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // 检查是否触摸到label_view（标题区域）
            val labelRect = Rect()
            labelView?.getHitRect(labelRect)
            // The label's hit rect is compared against this view's coordinates, so the result
            // depends on where the label sits in the layout.
            isHeaderTouched = labelRect.contains(ev.x.toInt(), ev.y.toInt())
            if (isHeaderTouched) {
                // 记录下来，使用 FrameLayout 自身坐标系（FrameLayout.onTouchEvent 的 event.y）
                downX = ev.x
                touchDownY = ev.y
                lastTouchY = ev.y
                // Intercepting at DOWN sends the whole gesture to onTouchEvent, where
                // ViewDragHelper captures the child.
                return true
            }
            return false
        }
        // Without a header touch, later events are never intercepted.
        if (!isHeaderTouched) return false
        // Takes over once vertical travel is over 8px and over 1.1 times the horizontal travel,
        // for example dy 20 and dx 10.
        if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
            val currentY = ev.y
            val dy = currentY - touchDownY
            val dx = ev.x - downX
            // 当纵向位移显著大于横向时，接管为拖动
            if (abs(dy) > 8f && abs(dy) > abs(dx) * 1.1) {
                return true
            }
        }
        // 其余情况交给 dragHelper 判断
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    /**
     * Restores the dragged position after every relayout, because super.onLayout moves the child
     * back to its default top.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val savedTop = draggableView.top
        super.onLayout(changed, left, top, right, bottom)
        if (layoutInitialized) {
            // For example, a saved top of 1000 that super resets to 0 is offset by +1000.
            draggableView.offsetTopAndBottom(savedTop - draggableView.top)
        } else {
            // The anchors come from the display height, not from this view's own height.
            val screenHeight = resources.displayMetrics.heightPixels
            // 最高位置距顶部的距离(dp)
            val labelDp = 130
            // dpToPx rounds to the nearest pixel: 130dp at density 3 gives 390.
            collapsedTop = dpToPx(labelDp)
            // 初始位于中间，给足可见区域
            middleTop = (screenHeight * 0.5f).toInt()
            // 底部预留高度(dp)
            val rightMarginDp = 100
            expandedTop = screenHeight - dpToPx(rightMarginDp)

            // 以全屏高度布局，坐标系匹配 ViewDragHelper 的边界
            draggableView.layout(0, middleTop, right, screenHeight)
            targetTop = middleTop
            layoutInitialized = true
        }
    }

    /**
     * ViewDragHelper gets every event, and the method always returns true so later events of the
     * gesture keep arriving.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // When a drag was in progress, processTouchEvent has already run onViewReleased for this
        // UP. Otherwise the smoothSlideViewTo below snaps to the nearest anchor by position alone.
        val wasDragging = dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING
        dragHelper.processTouchEvent(event!!)
        // Compares action with UP or CANCEL, so the snap only runs on these events when no drag
        // was in progress.
        if (!wasDragging && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
            val top = draggableView.top

            // 使用阈值快速回弹：更偏向最近的稳定点
            val topThreshold1 = (collapsedTop + middleTop) / 2
            val topThreshold2 = (middleTop + expandedTop) / 2
            // Uses the same midpoint thresholds as onViewReleased, but ignores velocity.
            val finalTop = when {
                top < topThreshold1 -> collapsedTop
                top < topThreshold2 -> middleTop
                else -> expandedTop
            }
            targetTop = finalTop

            // 使用 ViewDragHelper 平滑回弹
            dragHelper.smoothSlideViewTo(draggableView, draggableView.left, finalTop)
            invalidate()
        }
        // Without consuming ACTION_DOWN, no MOVE or UP would follow.
        return true // 消费事件，确保收到后续事件
    }

    /**
     * Adding 0.5 before truncating rounds the result: 100dp at density 2.75 is 275.5, which
     * becomes 275.
     */
    private fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * 请求在下一次 attach/可见时执行滑入
     */
    fun animateIn() {
        // If not yet attached, onAttachedToWindow starts the slide later because hasSettled is
        // false.
        isSlideRequested = true
        hasSettled = false
        // Posted so the slide runs after any pending layout.
        if (isAttachedToWindow) {
            post { slideToTargetTop() }
        }
    }
}
