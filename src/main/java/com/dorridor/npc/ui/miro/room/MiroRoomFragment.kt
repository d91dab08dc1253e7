/*
 * Helpers for the room fragment: function objects that return a fixed layout id whatever their
 * arguments, a comparator that puts the latest-pinned rooms first, and an animator listener that
 * opens the fragment's menu once its animation ends.
 */
package com.dorridor.npc.ui.miro.room

import android.animation.Animator
import androidx.cardview.widget.CardView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.AiRoom
import app.log.Logger
import kotlin.jvm.internal.Ref
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.api.bean.model.miro.MiroProject
import com.dorridor.npc.api.bean.model.miro.MiroProjectBatchRoom
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.animVisibilityAlpha
import com.dorridor.npc.extension.getRealPoint
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.ui.miro.project.ProjectEditDialog
import com.dorridor.npc.ui.miro.project.ProjectSelectDialog
import com.dorridor.npc.ui.miro.project.ProjectsActivity
import com.dorridor.npc.ui.miro.search.MiroChatSearchActivity
import com.dorridor.npc.ui.miro.settings.SettingsActivity
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.FragmentMiroRoomBinding
import loading.showLoadingDialog
import im.ChatActionType
import app.menu.MenuAction
import navbar.NavBarHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.chatroom.RoomMenuPopup
import ui.chatroom.RoomRenamePopup
import com.dorridor.npc.core.EventTracker
import kotlin.math.abs

internal class NullReceiverLayoutFunction(
    private val layout: Int
) : (Any, Int) -> Int {
    /**
     * Both arguments are ignored, so every call returns the id given at construction.
     */
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}

internal class AddInterfaceTypeLayoutFunction(
    private val layout: Int
) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}

internal class NullReceiverLayoutFunctionAlt(
    private val layout: Int
) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}

internal class AddInterfaceTypeLayoutFunctionAlt(
    private val layout: Int
) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}

// Orders rooms by pinnedAt, descending.
class PinnedAtComparator<T> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        // Arguments are swapped for descending order, and rooms with a null pinnedAt sort after
        // pinned ones; a non-AiRoom element throws ClassCastException.
        return compareValues((rhs as AiRoom).pinnedAt, (lhs as AiRoom).pinnedAt)
    }
}

internal class ToolbarAnimatorListener(
    private val fragment: MiroRoomFragment,
    private val screenWidth: Int,
    private val view: CardView,
    private val position: Ref.IntRef,
    private val offset: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // The guard stops resources from being read after the fragment is destroyed.
        if (fragment.isDestroyed) {
            return
        }
        
        Logger.log("ToolbarActivity", "screenWidth:$screenWidth x:${view.x}")
        // The shared position is read here, so later changes to it count. With position 100,
        // offset 20 and PX_32 resolving to 32, the menu opens at (152, 32).
        fragment.showMenu(
            position.element + offset + fragment.resources.getDimensionPixelSize(R.dimen.PX_32),
            fragment.resources.getDimensionPixelSize(R.dimen.PX_32)
        )
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}

/**
 * Miro Rooms 列表页
 */
class MiroRoomFragment : BaseFragmentBinding<FragmentMiroRoomBinding>() {

    /**
     * Caps the recent section. With 14 recent rooms only the first 10 are listed, and the "my
     * chats" header below them opens the full list.
     */
    private val sectionLimit = 10

    override var mIsRegisterEventBus: Boolean = true//注册EventBus

    private val logTag = "MyMiroRoomFragment"

    /**
     * The lazy presenters read binding!! on first use, so they must not be touched before
     * initBinding or after the view is gone.
     */
    private val menuPresenter by lazy {
        RoomMenuPopup(activity as BaseActivity, binding!!.rootLayout)
    }

    val renamePresenter by lazy {
        RoomRenamePopup(activity as BaseActivity, binding!!.rootLayout)
    }

    private val projectPresenter by lazy {
        ProjectEditDialog(activity as BaseActivity)
    }

    private lateinit var mAdapter: BindingAdapter

    /** 项目收藏分组展开状态 */
    private val expandedStates = mutableMapOf<Int, Boolean>()

    /**
     * 粘性标题（项目收藏）是否可见
     */
    private var stickyHeaderVisible = false

    /**
     * 背景蒙层阴影View
     */
    private var blurView: FrameLayout? = null
    private var longPressCard: CardView? = null
    private var longPressLayout: FrameLayout? = null

    /**
     * 长按选中的bean
     */
    private var selectedRoom: AiRoom? = null

    /**
     * 长按选中的对话 id
     */
    private var selectedChatId: String? = null

    /**
     * 长按选中的对话是否为本地缓存
     */
    private var selectedLocalCache:Boolean = false
    private var selectedIndex = 0
    private var longPressView:View? = null
    private var longPressActive = false

    private var placeholderView: View? = null
    private var parentGroup: ViewGroup? = null

    private var originalLayoutParams: ViewGroup.LayoutParams? = null
    private var selected :Boolean =false

    /**
     * Every spinner started by startSpinner is tracked here so onDestroyView can stop the infinite
     * animations.
     */
    private val runningAnimators = mutableSetOf<ObjectAnimator>()

    /**
     * 粘性底部（我的对话）当前状态（用于避免重复更新）
     */
    private var stickyFooterVisible = false

    override fun initBinding() {
        binding = FragmentMiroRoomBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        // Cancel before super so no infinite rotation keeps running on views that are being torn
        // down.
        cancelAllAnimators()
        super.onDestroyView()
        EventTracker.unregister(this)
    }

    fun cancelAllAnimators() {
        runningAnimators.forEach { it.cancel() }
        runningAnimators.clear()
    }

    private fun handleMenuAction(action: MenuAction) {
        when (action) {
            MenuAction.RENAME -> {
                EventTracker.trackSessionOpt(selectedRoom?.chatId, "rename")
                binding!!.shadeView.visibility = true.setGone()
                // The shade stays up while the rename popup is open and is cleared only from its
                // callback.
                renamePresenter.show(selectedRoom!!, {
                    binding!!.shadeView.visibility = false.setGone()
                })
            }

            MenuAction.MOVE_TO_PROJECT -> {
                EventTracker.trackSessionOpt(selectedRoom?.chatId, "move")
                showMoveToProject(selectedRoom?.chatId, selectedRoom?.projectId)
            }

            MenuAction.STAR -> {
                EventTracker.trackSessionOpt(selectedRoom?.chatId, "star")
                // Looks up the adapter's own model by selectedChatId, so toggleStar changes the
                // instance the list is built from.
                mAdapter.models?.find { model ->
                    model is AiRoom && model.chatId == selectedChatId
                }?.let { toggleStar(it as AiRoom) }
            }

            MenuAction.ARCHIVE -> {
                EventTracker.trackSessionOpt(selectedRoom?.chatId, "archive")
                binding!!.shadeView.visibility = true.setGone()
                PopupDialog(requireActivity(), binding!!.rootLayout).show(
                    getString(R.string.project_archive_chat),
                    contentGravity = 3,
                    message = getString(R.string.project_archive_confirm),
                    confirmText = getString(R.string.project_archive),
                    cancelText = getString(R.string.common_btn_cancel),
                    isSingleButton = false,
                    confirmTextColor = R.color.token_Black1,
                    confirmBackground = R.drawable.btn_dialog_gray,
                    onPositiveClick = {
                        mAdapter.models?.find { model ->
                            model is AiRoom && model.chatId == selectedChatId
                        }?.let { archiveChat(it as AiRoom) }
                    },
                    onCancel = {
                    },
                    onDismiss = {
                        binding!!.shadeView.visibility = false.setGone()
                    }
                )
            }

            MenuAction.FORK -> {
                EventTracker.trackSessionOpt(selectedRoom?.chatId, "copy")
                // Nothing is copied when there is no selected chat id.
                val chatId = selectedChatId ?: return
                copyChat(chatId)
            }

            MenuAction.DELETE -> {
                EventTracker.trackSessionOpt(selectedRoom?.chatId, "delete")
                binding!!.shadeView.visibility = true.setGone()
                PopupDialog(requireActivity(), binding!!.rootLayout).show(
                    getString(R.string.miro_ai_delete_chat),
                    contentGravity = 3,
                    message = getString(R.string.miro_confirm_delete_conversation),
                    confirmText = getString(R.string.common_btn_delete),
                    cancelText = getString(R.string.common_btn_cancel),
                    isSingleButton = false,
                    confirmTextColor = R.color.white,
                    confirmBackground = R.drawable.common_btn_red,
                    onPositiveClick = {
                        // 本地缓存的对话只删本地，其余走接口删除
                        if (selectedLocalCache) {
                            MiroRoomManager.getInstance().deleteLocalRoom(selectedChatId, true)
                            MiroRoomManager.getInstance().refreshRooms()
                        } else {
                            deleteChat(selectedChatId)
                        }
                    },
                    onCancel = {
                    },
                    onDismiss = {
                        binding!!.shadeView.visibility = false.setGone()
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setContentViewPadding()
    }

    /**
     * Undoes showLongPressOverlay. The card slides back to the placeholder, then the item view
     * returns to its slot in the list.
     */
    private fun stopAnimatorsAndCloseLongPress() {
        if (longPressView != null) {
            val screenLocation = IntArray(2)
            // The placeholder holds the item's slot, so its window Y is where the card must land.
            placeholderView?.getLocationInWindow(screenLocation)
            val originalY = screenLocation[1].toFloat()
            menuPresenter.dismiss()
            longPressCard?.animate()
                ?.translationX(0f)
                ?.translationY(originalY)
                ?.setDuration(100)
                ?.setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // The animation can finish after the fragment is destroyed, and the views
                        // must not be touched then.
                        if (isDestroyed) return
                        // A view can have only one parent, so it leaves the overlay before being
                        // re-added to the list.
                        longPressView?.let { (it.parent as ViewGroup).removeView(it) }
                        // 先移除占位符
                        parentGroup?.removeView(placeholderView)
                        longPressView?.visibility = View.VISIBLE
                        longPressView?.findViewById<ImageView>(R.id.iv_selected)
                            ?.visibility = selected.setGone()
                        // 将长按的View恢复到原始索引位置
                        parentGroup?.addView(longPressView,
                            selectedIndex, originalLayoutParams)
                        // A row whose item view was lifted binds nothing, so rows rebuilt meanwhile
                        // (the star's answer, a sync) are bound again now.
                        mAdapter.notifyDataSetChanged()
                        selectedRoom = null
                        setMLongPressView(null)
                        parentGroup = null
                        placeholderView = null
                        originalLayoutParams = null
                        // 隐藏模糊背景
                        blurView?.isVisible = false
                    }
                })
                ?.start()
        } else {
            // With no lifted item, only the backdrop needs hiding.
            blurView?.isVisible = false
        }
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        setListener()
        // This must run before setAdapter so the first buildSectionData sees the persisted expand
        // state.
        loadStarredState()
        setAdapter()
        setupStickyHeaders()
        setContentViewPadding()
    }

    fun bindUserHeader() {
        val binding = this.binding ?: return
        val headUrl = LoginUserHelper.getInstance().getHeadImgThumbnailUrl()
        val username = LoginUserHelper.getInstance().getFullName()
            .orStr(LoginUserHelper.getInstance().getEmail())
        binding.ivHead.setHeadUrls(UrlBean(headUrl, username))
        this.binding!!.ivHead.setHeadBackgroundColor(
            ContextCompat.getColor(requireActivity(), R.color.me_setting_head_color)
        )
        binding.tvName.text = LoginUserHelper.getInstance().getFullName()
        binding.tvEmail.text = LoginUserHelper.getInstance().getEmail()
    }

    /**
     * Lifts the pressed row out of the list into the overlay card. A same-sized placeholder keeps
     * the list from shifting while it is lifted.
     */
    fun showLongPressOverlay(itemView: View, longBean: AiRoom) {
        if (isDestroyed) return
        selectedRoom = longBean
        selectedChatId = longBean.chatId
        selectedLocalCache = longBean.isLocalCache
        showBlurView()
        val screenLocation = IntArray(2)
        itemView.getLocationInWindow(screenLocation)
        val group = itemView.parent as ViewGroup
        // 寻找原始View的索引位置
        for (index in 0 until group.childCount) {
            val childView = group.getChildAt(index)
            if (childView.id == itemView.id) {
                selectedIndex = index
            }
        }
        originalLayoutParams = itemView.layoutParams

        // 创建占位符View
        placeholderView = View(requireActivity())
        // The placeholder is inserted before removing the item view. That pushes the item view to
        // selectedIndex + 1, so after removal the placeholder sits exactly at selectedIndex.
        group.addView(
            placeholderView, selectedIndex,
            ViewGroup.LayoutParams(itemView.width, itemView.height)
        )
        group.removeView(itemView)
        parentGroup = group
        // The item view is detached now, so it can be added to the overlay layout.
        longPressLayout?.addView(itemView)

        val card = longPressCard ?: return
        val params = longPressLayout?.layoutParams as FrameLayout.LayoutParams
        var navigationBarHeight = 0
        val mItemHeight = itemView.measuredHeight
        val mItemWidth = itemView.measuredWidth
        val screenHeight = requireContext().getRealPoint().y
        val screenWidth = requireContext().getRealPoint().x
        val mMenuView = resources.getDimensionPixelOffset(R.dimen.PX_272)
        val spacing = resources.getDimensionPixelSize(R.dimen.PX_16)
        // 目标位置
        var currentHeight = screenLocation[1] - spacing
        if (GlobalStatusHelper.INSTANCE.isShowNavBar) {
            navigationBarHeight = NavBarHelper.getNavigationBarHeight(requireContext())
        }

        Logger.debug("MyToolbarActivity", "showToolbarMedia location:" + screenLocation[1] + "  mMenuView:" + mMenuView +
                " navigationBarHeight:" + navigationBarHeight + " screenHeight:" + screenHeight)
        // 超出屏幕时上移，给菜单留出空间
        if (currentHeight + mItemHeight + mMenuView + navigationBarHeight > screenHeight) {
            currentHeight = screenHeight - mItemHeight - mMenuView - navigationBarHeight - spacing
        }
        longPressLayout?.layoutParams = params
        // The card starts exactly where the row was, then animates to currentHeight.
        longPressCard?.y = screenLocation[1].toFloat()

        setMLongPressView(itemView)
        // Posted so the item view is laid out inside the card before the card is animated.
        card.post {
            animateCardBack(card, currentHeight, screenWidth, mItemHeight)
        }
    }

    /**
     * Inflated once, then moved from the fragment layout to the activity content view so the
     * backdrop covers the whole window. The -1 values are MATCH_PARENT.
     */
    fun initBlurView() {
        if (blurView == null) {
            val blurViewStub = binding!!.root.findViewById<ViewStub>(R.id.vs_blur_view) ?: return
            blurView = blurViewStub.inflate() as FrameLayout
            longPressCard = blurView?.findViewById(R.id.cv_long_press)
            longPressLayout = blurView?.findViewById(R.id.fl_long_press)

            (blurView?.parent as? ViewGroup)?.removeView(blurView)
            activity?.let {
                it.findViewById<FrameLayout>(android.R.id.content)
                    .addView(blurView, FrameLayout.LayoutParams(-1, -1))
                blurView?.setOnClickListener {
                    stopAnimatorsAndCloseLongPress()
                }
            }
        }
    }

    fun showBlurView() {
        initBlurView()
        blurView?.animVisibilityAlpha(true)
    }

    /**
     * top is the card's bottom Y and right is the gap between the card's right edge and the screen
     * edge.
     */
    fun showMenu(top: Int, right: Int) {
        if (selectedRoom == null) return
        val anchor = blurView ?: return
        menuPresenter.showInGroup(
            anchor, top, right,
            selectedRoom?.isLocalCache ?: false,
            !selectedRoom?.pinnedAt.isNullOrEmpty(),
            back = { handleMenuAction(it) },
            dismiss = { stopAnimatorsAndCloseLongPress() }
        )
        val menuView = menuPresenter.getView()
        // The menu is measured at a fixed width and unbounded height to learn its height before it
        // is laid out.
        menuView.measure(
            View.MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelOffset(R.dimen.PX_560), View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val menuHeight = menuView.measuredHeight
        val screenHeight = requireContext().getRealPoint().y
        val navigationBarHeight = if (GlobalStatusHelper.INSTANCE.isShowNavBar) {
            NavBarHelper.getNavigationBarHeight(requireContext())
        } else {
            0
        }
        val bottomSpace = resources.getDimensionPixelSize(R.dimen.PX_40)
        val menuBottom = menuHeight + top
        val maxBottom = screenHeight - navigationBarHeight - bottomSpace
        // 菜单超出底部时，菜单和卡片一起上移
        if (menuBottom > maxBottom) {
            val offset = menuBottom - maxBottom
            val params = menuView.layoutParams as FrameLayout.LayoutParams
            params.topMargin = top - offset
            menuView.layoutParams = params
            longPressCard?.let { it.translationY = it.translationY - offset }
        }
    }

    /**
     * The animator lives in the view's tag, so a recycled row reuses it. A running spinner is left
     * alone so rebinding does not restart the rotation. One turn takes 1000 ms and repeats
     * forever.
     */
    fun startSpinner(target: ImageView) {
        val current = target.tag as? ObjectAnimator
        if (current?.isRunning == true) return

        current?.cancel()

        val animator = ObjectAnimator.ofFloat(target, View.ROTATION, 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        animator.start()
        target.tag = animator
        runningAnimators.add(animator)
    }

    /**
     * Rotation is reset to 0 so a recycled row never shows a half-turned icon.
     */
    fun stopSpinner(target: ImageView) {
        val animator = target.tag as? ObjectAnimator
        animator?.cancel()
        runningAnimators.remove(animator)
        target.tag = null
        target.rotation = 0f
    }

    private fun setupRecycler(setup: BindingAdapter, recycler: RecyclerView) {
        // Section Header
        setup.addType<MiroRoomSectionHeader>(R.layout.item_miro_room_section_header)
        // AI Room
        setup.addType<AiRoom>(R.layout.item_miro_room)
        setup.onBind {
            bindItem(this)
        }
        // Section Header 点击
        setup.onClick(R.id.ll_section_header) {
            onSectionHeaderClick(this, it)
        }
        setup.onLongClick(R.id.item_view) {
            onItemLongClick(this, it)
        }
        // AI Room 点击
        setup.onClick(R.id.item_view) {
            onItemClick(this, it)
        }
    }

    private fun bindItem(holder: BindingAdapter.BindingViewHolder) {
        when (val item = holder.getModel<Any?>()) {
            is MiroRoomSectionHeader -> {
                val section = holder.itemView.findViewById<LinearLayout>(R.id.ll_section_header) ?: return
                val title = holder.itemView.findViewById<TextView>(R.id.tv_section_title) ?: return
                val arrow = holder.itemView.findViewById<ImageView>(R.id.iv_section_arrow) ?: return
                title.text = getString(item.titleResId)
                if (item.showArrow || item.showExpandArrow) {
                    arrow.isVisible = true
                } else {
                    arrow.isVisible = false
                }
                // 可展开分组：展开=90，收起=-90；其他分组为0
                if (item.showExpandArrow) {
                    arrow.rotation = if (item.isExpanded) 90f else -90f
                } else {
                    arrow.rotation =  0f
                }
                section.setPaddingTop(item.paddingTop)
                section.setPaddingBottom(item.paddingBottom)
            }
            is AiRoom -> {
                val itemView = holder.itemView.findViewById<FrameLayout>(R.id.item_view) ?: return
                val tvTitle = itemView.findViewById<TextView>(R.id.tv_title) ?: return
                val ivStreaming = itemView.findViewById<ImageView>(R.id.iv_streaming) ?: return

                tvTitle.text = item.title
                // 当前访问的对话
                val isCurrentChat = (this.getChatListActivity())?.getCurrentChatId() == item.chatId
                if (isCurrentChat) {
                    itemView.setBackgroundResource(R.color.token_Gray3)
                } else {
                    itemView.setBackgroundResource(R.drawable.pressed_white_a)
                }
                // pending 或正在生成时显示转圈
                if (!item.status.equals("pending")) {
                    if (!MiroRoomManager.getInstance().isStreaming(item.chatId.orEmpty())) {
                        stopSpinner(ivStreaming)
                        ivStreaming.visibility = View.GONE
                    } else {
                        ivStreaming.visibility = View.VISIBLE
                        startSpinner(ivStreaming)
                    }
                } else {
                    ivStreaming.visibility = View.VISIBLE
                    startSpinner(ivStreaming)
                }
            }
        }
    }

    private fun onSectionHeaderClick(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val item = holder.getModel<Any?>() as? MiroRoomSectionHeader ?: return
        // A showArrow header opens the full chat list. An expandable header toggles and rebuilds
        // from the manager's complete room list, not from the adapter.
        if (item.showArrow) {
            // 我的对话 -> 跳转 AllChatsActivity
            AllChatsActivity.start(requireContext())
        } else if (item.showExpandArrow) {
            // 项目收藏 -> 展开/收起
            setStarredExpanded(!item.isExpanded)
            val starredItems = MiroRoomManager.getInstance().getRoomList().value ?: emptyList()
            mAdapter.models = buildSectionData(starredItems)
        }
    }

    private fun onItemLongClick(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val item = holder.getModel<Any?>() as? AiRoom ?: return
        val itemView = holder.findView<FrameLayout>(R.id.item_view) ?: return
        showLongPressOverlay(itemView, item)
    }

    private fun onItemClick(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val item = holder.getModel<Any?>() as? AiRoom ?: return
        if (ClickGuard.isFastClick()) return
        val chatListBinding = this.getChatListActivity()?.binding
        // This expects the host to be ChatListActivity. Otherwise getChatListActivity returns null
        // and this line throws.
        chatListBinding!!.drawerLayout.closeDrawer(Gravity.START)
        EventTracker.postWithInfo(ActionEvent.EventCode.CODE_MIRO_SWITCH_ROOM, item.chatId)
    }

    private fun onRoomsLoaded(list: List<AiRoom>?) {
        // The observer expects a non-null list. The sticky state is recomputed after the new rows
        // are laid out.
        mAdapter.models = buildSectionData(list!!)
        binding!!.rvMyOrganization.post { updateStickyHeaders() }
    }

    private fun setAdapter() {
        val recycler = binding!!.rvMyOrganization
        val adapter = recycler.linear().setup {
            setupRecycler(this, it)
        }

        val starredItems = MiroRoomManager.getInstance().getRoomList().value ?: emptyList()
        adapter.models = buildSectionData(starredItems)
        mAdapter = adapter
    }

    /**
     * Output order is: starred header plus pinned rooms, recents header plus at most sectionLimit
     * recent rooms, then the "my chats" header. The last header is always added, so the result is
     * never empty, even for an empty input.
     */
    fun buildSectionData(list: List<AiRoom>): List<Any> {
        Logger.debug(logTag, "buildSectionData ${list.size}")
        val result = mutableListOf<Any>()
        // 项目收藏（使用 pinnedAt）
        val pinned = list.filter { !it.pinnedAt.isNullOrEmpty() }.sortedByDescending { it.pinnedAt!! }

        // 最近对话（pinnedAt 为空）
        val recent = list.filter { it.pinnedAt.isNullOrEmpty() }
        if (pinned.isNotEmpty()) {
            val expanded = isStarredExpanded(R.string.project_starred)
            result.add(
                MiroRoomSectionHeader(
                    titleResId = R.string.project_starred, isExpanded = expanded, showArrow = false, showExpandArrow = true,
                    paddingTop = resources.getDimensionPixelSize(R.dimen.PX_32), paddingBottom = resources.getDimensionPixelSize(R.dimen.PX_8)
                )
            )
            // A collapsed starred section keeps its header but hides its rooms.
            if (expanded) result.addAll(pinned)
        }

        // 最近对话
        if (recent.isNotEmpty()) {
            result.add(
                MiroRoomSectionHeader(
                    titleResId = R.string.miro_recents, showArrow = false,
                    paddingTop = resources.getDimensionPixelSize(R.dimen.PX_32), paddingBottom = resources.getDimensionPixelSize(R.dimen.PX_8)
                )
            )
        }
        // Recent rooms keep the input order.
        if (recent.size > sectionLimit) {
            result.addAll(recent.take(sectionLimit))
        } else {
            result.addAll(recent)
        }

        // 我的对话
        result.add(
            MiroRoomSectionHeader(
                titleResId = R.string.miro_my_chats, showArrow = true,
                paddingTop = resources.getDimensionPixelSize(R.dimen.PX_8)
            )
        )
        return result
    }

    fun isStarredExpanded(titleResId: Int): Boolean {
        // 默认展开，记录用户操作状态
        return expandedStates.getOrDefault(titleResId, true)
    }

    fun setStarredExpanded(expanded: Boolean) {
        expandedStates[R.string.project_starred] = expanded
        // 持久化到DB
        DBManager.addOrUpdateSetting("miro_room_starred_expanded", if (expanded) "1" else "0")
    }

    fun loadStarredState() {
        val saved = DBManager.getSetting("miro_room_starred_expanded")
        // "0" = 收起，其他情况 = 展开
        expandedStates[R.string.project_starred] = saved != "0"
    }

    /**
     * Runs on every scroll. The starred sticky header shows once the real header is above the
     * list's top padding. When the header is not laid out, it shows only if the list has scrolled
     * past it.
     */
    fun updateStickyHeaders() {
        val recycler = binding!!.rvMyOrganization
        val lm = recycler.layoutManager as? LinearLayoutManager ?: return
        val allItems = mAdapter.models
        if (allItems.isNullOrEmpty()) return

        val firstVisiblePosition = lm.findFirstVisibleItemPosition()
        val lastVisiblePosition = lm.findLastVisibleItemPosition()
        // 更新SectionHeader状态
        val starredIndex = allItems.indexOfFirst {
            it is MiroRoomSectionHeader && it.titleResId == R.string.project_starred
        }
        if (starredIndex >= 0) {
            val starredView = lm.findViewByPosition(starredIndex)
            val show = if (starredView != null) {
                starredView.top < recycler.paddingTop
            } else {
                firstVisiblePosition > starredIndex
            }
            setStickyHeaderVisible(show)

            // 更新展开状态（只在可见时更新，避免无效操作）
            if (show) {
                val isExpanded = isStarredExpanded(R.string.project_starred)
                binding!!.stickyHeaderStarred.ivSectionArrow.rotation = if (isExpanded) 90f else -90f
            }
        } else {
            setStickyHeaderVisible(false)
        }

        val myChatsIndex = allItems.indexOfFirst {
            it is MiroRoomSectionHeader && it.titleResId == R.string.miro_my_chats
        }
        if (myChatsIndex >= 0) {
            val footerView = lm.findViewByPosition(myChatsIndex)
            val footerHeight = binding!!.stickyFooterAllChats.height
            // The "my chats" footer stays pinned while the real header sits below the last
            // footerHeight pixels of the list, or has not been reached yet.
            val footerLimit = recycler.height - footerHeight
            val shouldShow = if (footerView != null) {
                footerView.top > footerLimit
            } else {
                lastVisiblePosition < myChatsIndex
            }
            setStickyFooterVisible(shouldShow)
        } else {
            setStickyFooterVisible(false)
        }
    }

    fun setStickyFooterVisible(visible: Boolean) {
        // This is skipped when unchanged because it is called on every scroll. INVISIBLE rather
        // than GONE keeps the footer's height measurable for updateStickyHeaders.
        if (visible == stickyFooterVisible) return
        stickyFooterVisible = visible
        binding!!.stickyFooterAllChats.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setStickyHeaderVisible(visible: Boolean) {
        if (visible == stickyHeaderVisible) return
        stickyHeaderVisible = visible
        binding!!.stickyHeaderStarred.rootCopy.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setupStickyHeaders() {
        val starredHeader = binding!!.stickyHeaderStarred
        starredHeader.rootCopy.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
        starredHeader.tvSectionTitle.setText(R.string.project_starred)
        starredHeader.ivSectionArrow.isVisible = true
        starredHeader.rootCopy.setPaddingTop(resources.getDimensionPixelSize(R.dimen.PX_32))
        starredHeader.rootCopy.setPaddingBottom(resources.getDimensionPixelSize(R.dimen.PX_8))
        starredHeader.rootCopy.setOnClickListener {
            // Same toggle as the in-list header. The sticky state is recomputed after the rebuilt
            // rows are laid out.
            setStarredExpanded(!isStarredExpanded(R.string.project_starred))
            val items = MiroRoomManager.getInstance().getRoomList().value ?: emptyList()
            mAdapter.models = buildSectionData(items)
            binding!!.rvMyOrganization.post { updateStickyHeaders() }
        }

        val footerHeader = binding!!.stickyFooterContent
        footerHeader.tvSectionTitle.setText(R.string.miro_my_chats)
        footerHeader.ivSectionArrow.isVisible = true
        footerHeader.ivSectionArrow.rotation = 0f
        footerHeader.rootCopy.setPaddingTop(resources.getDimensionPixelSize(R.dimen.PX_8))
        footerHeader.rootCopy.setOnClickListener {
            AllChatsActivity.start(requireContext())
        }

        // RecyclerView滚动时更新sticky状态
        binding!!.rvMyOrganization.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateStickyHeaders()
            }
        })
    }

    private fun setContentViewPadding() {
        // Keeps content clear of the status and nav bars. It is re-applied on resume and on event
        // 99306.
        binding!!.llMyOrganizationContent.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(requireContext()))
        binding!!.llMyOrganizationContent.setPaddingBottom(GlobalStatusHelper.INSTANCE.getNavBarH(requireContext()))
    }

    private fun setListener() {
        MiroRoomManager.getInstance().getRoomList().observe(this) { onRoomsLoaded(it) }
        var downX = 0f
        var downY = 0f
        // 纵向滑动时禁止父布局拦截触摸事件
        binding!!.rvMyOrganization.setOnInterceptTouchListener { event ->
            if (event == null) return@setOnInterceptTouchListener
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    binding!!.rvMyOrganization.parent.requestDisallowInterceptTouchEvent(false)
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = abs(event.x - downX)
                    if (abs(event.y - downY) > dx) {
                        binding!!.rvMyOrganization.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        binding!!.rvMyOrganization.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding!!.rvMyOrganization.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        binding!!.flSetting.setOnClickListener { onSettingsClick(it) }
        binding!!.llNewChat.setOnClickListener { onNewChatClick(it) }
        binding!!.layoutSearch.frame.setOnClickListener { onSearchClick(it) }
        binding!!.llProjects.setOnClickListener { onProjectsClick(it) }
    }

    private fun setMLongPressView(value: View?) {
        this.longPressView = value
        if (!longPressActive) {
            this.longPressActive = false
        }
    }

    private fun onProjectsClick(view: View) {
        if (ClickGuard.isFastClick()) return
        ProjectsActivity.start(requireContext())
    }

    private fun onSettingsClick(view: View) {
        if (ClickGuard.isFastClick()) return
        SettingsActivity.start(requireContext())
    }

    private fun onNewChatClick(view: View) {
        if (ClickGuard.isFastClick()) return
        EventTracker.post(ActionEvent.EventCode.CODE_MIRO_SWITCH_ROOM)
    }

    private fun onSearchClick(view: View) {
        if (ClickGuard.isFastClick()) return
        MiroChatSearchActivity.start(requireContext())
    }

    fun getChatListActivity(): ChatListActivity? {
        return activity as? ChatListActivity
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEventType(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_CHECK_UPDATE_VERSION_CHANGED -> {
                (event.info as? Boolean)?.let {
                    binding!!.ivNewVersion.visibility = it.setGone()
                }
            }

            ActionEvent.EventCode.CODE_MIRO_ROOM_FRESH -> {
                if (isDestroyed) return
                // Rebinds every row, which refreshes highlights and spinners.
                mAdapter.notifyDataSetChanged()
            }

            ActionEvent.EventCode.CODE_MIRO_ROOM_CLOSE_MENU -> {
                stopAnimatorsAndCloseLongPress()
            }

            ActionEvent.EventCode.CODE_MIRO_HOME_FRESH_STATUS_VIEW -> {
                setContentViewPadding()
            }

            else -> {}
        }
    }

    /**
     * 卡片移动到目标位置，结束后弹出菜单
     */
    private fun animateCardBack(card: CardView, targetY: Int, screenWidth: Int, measuredHeight: Int) {
        if (isDestroyed) return
        card.apply {
            translationX = 0f
            animate()
                .translationX(0F)
                .translationY(targetY.toFloat())
                .setDuration(100)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (isDestroyed) return
                        showMenu(targetY + measuredHeight, screenWidth - (card.x.toInt() + card.width))
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                .start()

        }
    }

    fun refreshData() {
        Logger.debug(logTag, "refreshData")

        // 显示个人信息
        bindUserHeader()
        MiroRoomManager.getInstance().refreshRooms()
        ApiRequestUtil.checkUpdate()
        // Any non-empty stored value shows the new-version dot.
        val hasUpdateTip = DBManager.getSetting("UPDATE_VERSION_IS_SHOW_TIP").length > 0
        binding!!.ivNewVersion.visibility = hasUpdateTip.setGone()
        setContentViewPadding()
        mAdapter.notifyDataSetChanged()
        // 重置列表位置到当前访问的对话
        val currentChatId = this.getChatListActivity()?.getCurrentChatId()
        if (currentChatId?.isNotEmpty() == true) {
            // A chat id that is not found gives -1 (NO_POSITION), and no scroll happens. A null
            // model list gives 0, which scrolls to the top.
            val currentIndex = mAdapter.models?.indexOfFirst { model ->
                model is AiRoom && model.chatId == currentChatId
            } ?: 0
            if (currentIndex != RecyclerView.NO_POSITION) {
                binding!!.rvMyOrganization.scrollToPosition(currentIndex)
            }
        } else {
            binding!!.rvMyOrganization.scrollToPosition(0)
        }
    }

    private fun copyChat(chatId: String) {
        if (!isCheckNetworkToast()) return
        showLoadingDialog()
        val params = LinkedHashMap<String, Any>()
        params["chatId"] = chatId
        ApiManager.INSTANCE.miroAiChatCopy(chatId, params, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseBean) {
                MiroRoomManager.getInstance().refreshRooms()
                // The loading dialog is held 500 ms after refreshRooms is called, and only
                // dismissed if the fragment is still alive.
                binding!!.rootLayout.postDelayed({
                    if (!isDestroyed) {
                        dismissLoadingDialog()
                    }
                }, 500)
            }
        }, this)
    }

    private fun deleteChat(chatId: String?) {
        if (!isCheckNetworkToast()) return
        if (chatId.isNullOrEmpty()) return
        val params = LinkedHashMap<String, Any>()
        params["chatId"] = chatId
        showLoadingDialog()
        ApiManager.INSTANCE.miroRoomDelete(chatId, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                MiroRoomManager.getInstance().removeRoom(chatId)
                EventTracker.postWithInfo(ActionEvent.EventCode.CODE_MIRO_ROOM_DELETE, chatId)
                MiroRoomManager.getInstance().syncRooms()
                // Only the first matching row is removed. The loop breaks right after removeAt, so
                // it never continues over the changed list.
                for ((mIndex, item) in mAdapter.mutable.withIndex()) {
                    if (item is AiRoom && item.chatId == chatId) {
                        mAdapter.mutable.removeAt(mIndex)
                        mAdapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        }, this)
    }

    fun showMoveToProject(chatId: String?, projectId: String?) {
        if (!isCheckNetworkToast()) return
        if (chatId.isNullOrEmpty()) return
        showLoadingDialog()
        ApiManager.INSTANCE.miroProjectList(object : ApiCallback<BaseDataBean<List<MiroProject>>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            // Without project data no dialog is shown. The chat's current projectId is passed so
            // the dialog knows where it is now.
            override fun onSuccess(t: BaseDataBean<List<MiroProject>>) {
                dismissLoadingDialog()
                val data = t.data
                if (data != null) {
                    ProjectSelectDialog(activity as BaseActivity)
                        .show(mutableListOf(chatId), data, projectId) { _, _ -> }
                }
            }
        }, this)
    }

    fun archiveChat(room: AiRoom) {
        if (!isCheckNetworkToast()) return
        if (room.chatId.isNullOrEmpty()) return
        val chatId = room.chatId
        val params = LinkedHashMap<String, Any>()
        params["action"] = ChatActionType.ARCHIVE.typeCode
        params["chatIds"] = mutableListOf(chatId!!)
        showLoadingDialog()
        ApiManager.INSTANCE.miroProjectBatchRooms(params, object : ApiCallback<BaseDataBean<MiroProjectBatchRoom>>() {
            override fun onFailed(e: Throwable) {
                showToastFailed(e)
                dismissLoadingDialog()
            }

            override fun onSuccess(t: BaseDataBean<MiroProjectBatchRoom>) {
                dismissLoadingDialog()
                // The rooms are synced whether or not data came back. The row is removed from the
                // list only when data is non-null.
                MiroRoomManager.getInstance().syncRooms()
                if (t.data != null) {
                    removeChatFromAdapter(chatId)
                }
            }
        }, this)
    }

    /** 从列表显示中移除对话（归档成功后只隐藏，不删除本地） */
    private fun removeChatFromAdapter(chatId: String?) {
        val list = mAdapter.mutable
        for ((mIndex, item) in list.withIndex()) {
            if (item is AiRoom && item.chatId == chatId) {
                val wasPinned = !item.pinnedAt.isNullOrEmpty()
                mAdapter.mutable.removeAt(mIndex)
                mAdapter.notifyDataSetChanged()
                // 移除的是收藏对话时，重新构建分组
                if (wasPinned) {
                    val rooms = mAdapter.mutable.mapNotNull { it as? AiRoom }.toList()
                    mAdapter.models = buildSectionData(rooms)
                }
                break
            }
        }
    }

    fun toggleStar(room: AiRoom) {
        if (!isCheckNetworkToast()) return
        if (room.chatId.isNullOrEmpty()) return
        val chatId = room.chatId
        val params = LinkedHashMap<String, Any>()
        // An empty pinnedAt means pin, otherwise unpin.
        val actionType = if (room.pinnedAt.isNullOrEmpty()) {
                ChatActionType.PIN
            } else {
                ChatActionType.UNPIN
            }
        params["action"] = actionType.typeCode
        params["chatIds"] = mutableListOf(chatId!!)
        showLoadingDialog()
        ApiManager.INSTANCE.miroProjectBatchRooms(params, object : ApiCallback<BaseDataBean<MiroProjectBatchRoom>>() {
            override fun onFailed(e: Throwable) {
                showToastFailed(e)
                dismissLoadingDialog()
            }

            override fun onSuccess(t: BaseDataBean<MiroProjectBatchRoom>) {
                dismissLoadingDialog()
                MiroRoomManager.getInstance().syncRooms()
                if (t.data != null) {
                    val target = mAdapter.mutable.firstOrNull { it is AiRoom && it.chatId == chatId } as AiRoom?
                    if (target != null) {
                        // The local pinnedAt is set straight away so buildSectionData moves the
                        // room between sections without waiting for the sync.
                        target.pinnedAt = if (actionType == ChatActionType.PIN) {
                            TimeFormatUtil.formatTime(System.currentTimeMillis())
                        } else {
                            null
                        }
                        // The sections are rebuilt from the rooms currently in the adapter, not
                        // from the manager's full list.
                        val rooms = mAdapter.mutable.mapNotNull { it as? AiRoom }.toList()
                        mAdapter.models = buildSectionData(rooms)
                    }
                }
            }
        }, this)
    }

    /**
     * Section Header 数据对象
     */
    data class MiroRoomSectionHeader(
        val titleResId: Int,
        var isExpanded: Boolean = true,
        val showArrow: Boolean = false,
        val showExpandArrow: Boolean = false,
        val paddingTop: Int = 0,
        val paddingBottom: Int = 0
    )
}
