/*
 * Shows a chat's toolbar menu as a five-column grid and opens ToolbarActivity for the tapped entry
 * with chatId, chatType and chatMode. Tapping MORE opens a popup of the MenuEnum entries missing
 * from the grid, filtered by chat type, the votes check and the contact's delete flag. Every
 * constructor inflates the binding before building the grid, which reads it. The chat fields are
 * read at tap time, so they must be set before the user taps.
 */
package com.dorridor.npc.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import app.binding.ChatTopToolbarBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import com.dorridor.npc.weight.pop.EmailAddressFilterPop

class ChatTopToolbarView : FrameLayout, IBinding<ChatTopToolbarBinding> {
    var chatId: String? = null
    var chatType = 0
    var chatMode = 0
    override var binding: ChatTopToolbarBinding? = null

    /**
     * Created on the first MORE tap; the view's context must be a BaseActivity, whose window decor
     * view anchors the popup.
     */
    private val morePopupLazy: Lazy<EmailAddressFilterPop> = lazy {
        val activity = context as BaseActivity
        val decorView = (context as BaseActivity).window.decorView
        EmailAddressFilterPop(activity, decorView)
    }

    private val mMenuMorePop: EmailAddressFilterPop
        get() = morePopupLazy.value

    class ToolbarMenuAdapter(
        layoutResId: Int,
    ) : BaseModuleAdapter<MenuEnum>(layoutResId) {

        /**
         * Clears margin and padding and fills the grid cell's width, replacing the item layout's
         * own sizing.
         */
        override fun mConvert(holder: BaseViewHolder, item: MenuEnum, position: Int) {
            holder.getView<LinearLayout>(R.id.item_view).apply {
                val p = layoutParams as RecyclerView.LayoutParams
                p.marginEnd = 0
                p.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = p
                setPaddingStart(0)
                setPaddingEnd(0)
            }
            holder.setText(R.id.tv_menu, item.nameResId)
            holder.setImageResource(R.id.iv_menu, item.iconResId)

            holder.setBackgroundColor(R.id.ll_menu_bg, item.bgColorInt)
        }

    }

    /**
     * The same three calls in every constructor; initBinding must come first.
     */
    constructor(context: Context) : super(context) {
        initBinding()
        initMenuRecycler()
        initRootClickListener()
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
        initMenuRecycler()
        initRootClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding()
        initMenuRecycler()
        initRootClickListener()
    }

    private lateinit var mMenuAdapter: BaseModuleAdapter<MenuEnum>

    private fun initMenuRecycler() {
        mMenuAdapter = ToolbarMenuAdapter(R.layout.item_toolbar_menu).apply {
            setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Rapid repeat taps are dropped.
                    if (ClickGuard.isFastClick()) return
                    val menuEnum = getItem(position)
                    if (menuEnum == MenuEnum.MORE) {
                        showMoreMenu(view)
                    } else {
                        ToolbarActivity.start(context, chatId, chatType, chatMode, menuEnum = menuEnum)
                    }
                }
            })
        }.also {
            binding!!.content.apply {
                // Five entries per row.
                layoutManager = GridLayoutManager(context, 5)
                setHasFixedSize(true)
                adapter = it
            }
        }
    }

    private fun initRootClickListener() {
        // An empty listener makes the root clickable, so taps on the toolbar's empty area stop
        // here.
        setOnClickListener {
        }
    }

    override fun hideBinding() {
        super.hideBinding()
    }

    override fun initBinding() {
        binding = ChatTopToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showMoreMenu(view: View) {
        val locationOnScreen = IntArray(2)
        view.getLocationInWindow(locationOnScreen)
        val currentList = mMenuAdapter.data
        // Everything not already in the grid, so the popup and grid never show the same entry.
        val more = MenuEnum.entries.filterNot {
            currentList.contains(it)
        }.toMutableList()
        if (chatType != TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {// 非群聊隐藏群成员、@ 和 POLL
            more.remove(MenuEnum.MEMBERS)
            more.remove(MenuEnum.MENTION)
            more.remove(MenuEnum.POLL)
        }
        if (!ChatVerifyUtils.isVotesEnabled()) {// 不满足条件时隐藏 VOTES
            more.remove(MenuEnum.VOTES)
        }
        //已删除时隐藏记忆
        val info = DBManager.getDBContactById(chatId)
        // Deleted contacts get no MEMORY entry.
        if(info?.deleteFlag == true){
            more.remove(MenuEnum.MEMORY)
        }
        // Drops the popup below the grid: a window y of 200, a grid 160 tall and a PX_20 of 20
        // give 340.
        mMenuMorePop.show(
            y = locationOnScreen[1] + binding!!.content.measuredHeight - resources.getDimensionPixelOffset(R.dimen.PX_20),
            data = more.map {
                context.getString(it.nameResId)
            }.toMutableList(),
            imgData = more.map {
                it.iconBlackResId
            }.toMutableList(),
            imgMinWidth = true,
            imgWidth = context.resources.getDimensionPixelSize(R.dimen.PX_350),
            onItemClick = {
                MenuEnum.fromName(context, it)?.let { menuEnum ->
                    ToolbarActivity.start(context, chatId, chatType, chatMode, menuEnum = menuEnum)
                }
            }
        )
    }
}
