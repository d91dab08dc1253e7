package com.dorridor.npc.im

import app.adapter.BaseModuleAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.s_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.brv.BindingAdapter
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.msg.ChatPageLongPressMenu
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.TipsSimpleBean
import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.enums.LongPressSubMenuTypeEnum
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.checkPin
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.toJson
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import com.dorridor.npc.weight.layout.LinearLayoutManagerWrapper
import com.dorridor.npc.weight.pop.CommonPopupWindow
import com.dorridor.npc.im.dialog.MessageInfoDialog
import loading.showLoadingDialog
import java.util.ArrayList

class LongPressMenuPop(private val activity: BaseActivity) {
    private lateinit var mCommonPopupWindow: CommonPopupWindow
    private var mItemTypeEnum: MainContentTypeEnum? = null
    private var mEditMainBean: DBMessage? = null
    private var mHideFlagBack: Boolean = false
    private var mMenuClickListener: LongPressMenuClickListener? = null
    private var mOpenSubMenuType: LongPressSubMenuTypeEnum = LongPressSubMenuTypeEnum.NONE
    private lateinit var mPageAdapter: BaseModuleAdapter<ChatPageLongPressMenu>
    private var mMenuAdapter: BindingAdapter? = null
    private var mThemeAdapter: BindingAdapter? = null
    private var mFlagStyleAdapter: BindingAdapter? = null
    private lateinit var mRvLongPressMenu: RecyclerView //menu管理的recyclerView

    private val mMenuList: MutableList<ExtendFunctionEnum> = ArrayList()
    private var mMenuSpanCount = 0

    /**
     * Dismisses the popup and reports the chosen function once; clearing mEditMainBean means a
     * second call for the same message does not notify the listener again.
     */
    private fun hide(extendFunctionEnum: ExtendFunctionEnum) {
        if (mCommonPopupWindow.isShowing) {
            mCommonPopupWindow.dismiss()
        }
        mMenuClickListener?.let { listener ->
            mEditMainBean?.let { bean ->
                listener.onClick(extendFunctionEnum, bean, true)
                mEditMainBean = null
            }
        }
    }

    private fun init() {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.pop_long_press_menu, null)
        mRvLongPressMenu = view.findViewById(R.id.rv_long_press_menu)
        mCommonPopupWindow = CommonPopupWindow.Builder(activity)
                .setView(view) //自定义布局
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) //宽高
                .setInputMethodMode(2)
                .setAnimationStyle(R.style.popwin_anim_style_alpha) //动画
                .setNeedDarkBg(false)
                .setCloseWhenClickBg(false)
                .create()
    }

    private fun initMenuData(menus: List<ExtendFunctionEnum>, isAddThemeMenu: Boolean = false) {
        // One column per menu, capped at five: 3 menus give 3 columns, 8 menus give 5.
        mMenuSpanCount = if (menus.size <= 5) {
            menus.size
        } else {
            5
        }

        // Resets the pager to a single page holding the top-level menu, dropping any theme or flag
        // sub-page left over from a previous show.
        mMenuList.clear()
        mMenuList.addAll(menus)
        val pageMenu = ChatPageLongPressMenu()
        pageMenu.menuList.addAll(menus)
        mPageAdapter.data.clear()
        mPageAdapter.data.add(pageMenu)
        mPageAdapter.notifyDataSetChanged()
    }

    private fun initPageMenuAdapter() {
        mPageAdapter = object : BaseModuleAdapter<ChatPageLongPressMenu>(R.layout.item_page_long_press_menu) {
            override fun mConvert(holder: BaseViewHolder, data: ChatPageLongPressMenu, position: Int) {
                val llItem = holder.getView<LinearLayout>(R.id.ll_item)
                val llBack = holder.getView<LinearLayout>(R.id.ll_back)
                val tvName = holder.getView<TextView>(R.id.tv_menu_name)
                val rvMenu = holder.getView<RecyclerView>(R.id.rv_menu)
                // Each page fills exactly one list; menuList wins over themeList, which wins over
                // flagStyleList, and only sub-pages show the back row.
                if (data.menuList.isNotEmpty()) {
                    createMenuAdapter(rvMenu)
                    mMenuAdapter?.setModels(data.menuList)
                    llBack.visibility = setGone(false)
                } else if (data.themeList.isNotEmpty()) {
                    createThemeAdapter(rvMenu)
                    mThemeAdapter?.setModels(data.themeList)
                    llBack.visibility = setGone(true)
                    tvName.setText(R.string.menu_chat_highlight)
                } else if (data.flagStyleList.isNotEmpty()) {
                    createFlagStyleAdapter(rvMenu)
                    // Styles with typeCode 0 are offered only when the message is already flagged.
                    mFlagStyleAdapter?.setModels(if(mEditMainBean?.isFlag == true) data.flagStyleList else data.flagStyleList.filter { it.typeCode != 0 })
                    llBack.visibility = setGone(true)
                    tvName.setText(R.string.followup_followup)
                }
                // Must stay after the branches above, since it overrides the back-row visibility
                // they set.
                if (mHideFlagBack){
                    llBack.visibility = setGone(false)
                }
            }
        }.apply {
            addChildClickViewIds(R.id.ll_back,R.id.iv_back)
            setOnItemChildClickListener { _, view, _ ->
                when (view.id) {
                    R.id.ll_back, R.id.iv_back -> {
                        // Returns to the first page before the sub-page is removed, so the pager
                        // never points past the end of the list.
                        mRvLongPressMenu.scrollToPosition(0)

                        when (mOpenSubMenuType) {
                            LongPressSubMenuTypeEnum.THEME -> removeThemeMenu()
                            LongPressSubMenuTypeEnum.FLAG -> removeFlagMenu()
                            else -> {

                            }
                        }

                        // Third-party channels size the popup from the stored menu list; other
                        // messages need both the message and its item type, and without them the
                        // click returns early and mOpenSubMenuType is left unchanged.
                        val height = if (ChannelTypeEnum.isThirdChannel(mEditMainBean?.channelType)) {
                            getPopHeight(mMenuList, (mEditMainBean?.themeId ?: 0) > 0, false)
                        } else {
                            val mEditMainBean = mEditMainBean ?: return@setOnItemChildClickListener
                            val typeEnum = mItemTypeEnum ?: return@setOnItemChildClickListener
                            getPopH(mEditMainBean, typeEnum)
                        }
                        // The sub-menu type is reset only after the height refresh has run.
                        freshPopHeight(height, 0, LongPressSubMenuTypeEnum.NONE).also {
                            mOpenSubMenuType = LongPressSubMenuTypeEnum.NONE
                        }
                    }
                }
            }
        }

        // The snap helper makes the horizontal list settle on whole pages.
        val snapHelper: SnapHelper = s_2()
        snapHelper.attachToRecyclerView(mRvLongPressMenu)

        mRvLongPressMenu.layoutManager = LinearLayoutManagerWrapper(activity, LinearLayoutManager.HORIZONTAL, false)
        mRvLongPressMenu.adapter = mPageAdapter
    }

    private val mHandleEnterDialog: HandleEnterDialog by lazy { HandleEnterDialog(activity) }
    private val mMessageInfoDialog: MessageInfoDialog by lazy { MessageInfoDialog(activity) }

    private fun pin() {
        // Pins an unpinned message and unpins a pinned one; the same flag is passed to checkPin
        // and to the request.
        if (isCheckNetworkToast() && checkPin(App.getStartTime()?.userInfo, mEditMainBean?.pinned != true)) {
            val pin = mEditMainBean?.pinned != true
            // Without a session type or message id nothing is sent and the popup stays open.
            mEditMainBean?.sessionType?.let { sessionType ->
                mEditMainBean?.msgId?.let { msgId ->
                    ApiRequestUtil.pin(activity, pin, sessionType, { }, mutableListOf(msgId))
                    hide(ExtendFunctionEnum.PIN)
                }
            }
        }
    }

    private fun recall(recallReq: RecallReq) {

        // Offline, the popup closes without notifying the listener.
        if (!isCheckNetworkToast()) {
            mCommonPopupWindow.dismiss()
            return
        }
        val sessionId = mEditMainBean?.sessionId
        val listener = mMenuClickListener
        if (listener != null) {
            val functionEnum = ExtendFunctionEnum.RECALL

            val mainBean = mEditMainBean
            if (mainBean != null) {
                // The listener is told before the request starts, without the flag that hide
                // passes.
                listener.onClick(functionEnum, mainBean)

                activity.showLoadingDialog()
                ApiManager.INSTANCE.recall(recallReq, object : ApiCallback<BaseBean>() {

                    override fun onFailed(e: Throwable) {
                        activity.dismissLoadingDialog()
                        e.showToastFailed()
                    }

                    override fun onSuccess(bean: BaseBean) {
                        activity.dismissLoadingDialog()
                        mCommonPopupWindow.dismiss()
                        // Only the first id in the request is updated locally; an empty id list
                        // skips the local update and the session sync.
                        val msgId = recallReq.msgIdList.firstOrNull() ?: return

                        ChatAudioPlayer.getInstance().onMessageRemoved(msgId)

                        val map = mutableMapOf<String, Any>()
                        val guid = TipsSimpleBean(AccountManager.getInstance().userId, AccountManager.getInstance().fullName, activity.getString(R.string.chat_tips_recall_me))
                        val tipsJson = guid.toJson()
                        map["recalled"] = true
                        map["tipsJson"] = tipsJson
                        map["notification"] = guid.title
                        map["notifyType"] = NotifyTypeEnum.MSG_RECALL.typeCode
                        map["updateTime"] = System.currentTimeMillis()
                        // Marks the message as recalled and stores the recall tip in place of its
                        // content, with the current time as updateTime.
                        DBManager.updateMessages(msgId = msgId, map = map)

                        // 更新会话
                        SyncDataManager.INSTANCE.syncChatSession(SyncMsgKeyManager.getSyncSessionUpdateTime() > 0, "撤回消息")
                    }
                }, activity)

                // Runs right after the request is started, not on its result, so mEditMainBean is
                // already cleared when the callback fires.
                hide(functionEnum)
            }
        }
    }

    //移除 flag 菜单
    private fun removeFlagMenu() {
        // Requires at least one page, since last() throws on an empty list; only a trailing flag
        // page is removed, and the adapter is not notified here.
        if (mPageAdapter.data.last().flagStyleList.isNotEmpty()) {
            mPageAdapter.data.apply {
                removeAt(lastIndex)
            }
        }
    }

    //移除 highlight 菜单
    private fun removeThemeMenu() {
        // Same rule as removeFlagMenu, for a trailing theme page.
        if (mPageAdapter.data.last().themeList.isNotEmpty()) {
            mPageAdapter.data.apply {
                removeAt(lastIndex)
            }
        }
    }

}
