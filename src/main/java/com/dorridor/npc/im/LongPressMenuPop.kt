package com.dorridor.npc.im

import app.adapter.BaseModuleAdapter
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.model.msg.ChatPageLongPressMenu
import com.dorridor.npc.base.BaseActivity
import app.log.Logger
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.enums.LongPressSubMenuTypeEnum
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.enums.msg.ChatBubbleThemeEnum
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.extension.isAiFlag
import com.dorridor.npc.extension.isThirdChannel
import com.dorridor.npc.weight.pop.CommonPopupWindow
import kotlin.collections.s0

/**
 * Long-press popup for a chat message: a menu grid, plus optional flag-style and theme pages that
 * are appended to the page adapter and removed again.
 */
class LongPressMenuPop(private val activity: BaseActivity) {

    private val TAG = "LongPressMenuPop"

    private lateinit var mPageAdapter: BaseModuleAdapter<ChatPageLongPressMenu>
    private var mFlagStyleAdapter: BindingAdapter? = null
    private var mThemeAdapter: BindingAdapter? = null
    private var mMenuAdapter: BindingAdapter? = null
    private var mEditMainBean: DBMessage? = null
    private var mTopicResultMessage: TopicResultMessage? = null
    private var mOpenSubMenuType = LongPressSubMenuTypeEnum.NONE
    private var mIsFreshTheme = false
    private var mIsFreshFlag = false
    private var mIsToolbarAssistant = false
    private var mHideFlagBack = false
    private var mIsLike = false
    private var mIsDislike = false
    private var mIsShowMemoryChat = false
    private var mShowY = 0
    private var mMaxShowY = 0
    private var mItemTypeEnum: MainContentTypeEnum? = null
    private lateinit var mCommonPopupWindow: CommonPopupWindow
    private var mView: View? = null
    private val MIN_PADDING: Int
    private val HIGHLINGHT_POP_HIGHT: Int
    private val HIGHLINGHT_POP_HIGHT_MAX: Int
    private val FLAG_POP_HEIGHT: Int

    private var mRvLongPressMenu: RecyclerView? = null
    private var mMenuSpanCount = 5
    private val mMenuList: MutableList<ExtendFunctionEnum> = ArrayList()
    private var mMenuClickListener: LongPressMenuClickListener? = null
    private val mHandleEnterDialog by lazy {
        HandleEnterDialog(activity,false)
    }
    private val mMessageInfoDialog by lazy {
        MessageInfoDialog(activity)
    }

    private var mItemAudioTextView: View? = null

    /**
     * flagStyleType is only meaningful for FOLLOW_UPS sent from the flag grid; every other call in
     * this class passes 0.
     */
    interface LongPressMenuClickListener{
        fun onClick(functionType: ExtendFunctionEnum, message: DBMessage, isSuccessTopic: Boolean = false, flagStyleType: Int)
    }

    /**
     * init(), initPageMenuAdapter() and setListener() run before the dimension vals below are
     * assigned, so anything they call would read 0 from MIN_PADDING and the three heights.
     */
    init {
        init()
        initPageMenuAdapter()
        setListener()

        MIN_PADDING = activity.resources.getDimensionPixelOffset(R.dimen.PX_22)
        HIGHLINGHT_POP_HIGHT = activity.resources.getDimensionPixelOffset(R.dimen.PX_464)
        HIGHLINGHT_POP_HIGHT_MAX = activity.resources.getDimensionPixelOffset(R.dimen.PX_524)
        FLAG_POP_HEIGHT = activity.resources.getDimensionPixelOffset(R.dimen.PX_242)
    }

    private fun addFlagMenu() {
        // Adds the flag page at most once: it returns early when the page that s0 yields already
        // has flag styles.
        if (mPageAdapter.data.s0().flagStyleList.isNotEmpty()) {
            return
        }
        val chatPageLongPressMenu = ChatPageLongPressMenu()
        chatPageLongPressMenu.flagStyleList.addAll(FlagStyleTypeEnum.values())
        mPageAdapter.data.add(chatPageLongPressMenu)
    }

    private fun addThemeMenu() {
        // Same once-only guard as addFlagMenu, keyed on themeList.
        if (mPageAdapter.data.s0().themeList.isNotEmpty()) {
            return
        }
        val chatPageLongPressMenu = ChatPageLongPressMenu()
        chatPageLongPressMenu.themeList.addAll(ChatBubbleThemeEnum.getThemeList())
        mPageAdapter.data.add(chatPageLongPressMenu)
    }

    private fun createFlagStyleAdapter(rvFlag: RecyclerView) {
        // Five equal columns minus a gap, e.g. a 1000 px popup with PX_14 at 14 px gives 186 px
        // per item.
        val itemSpace = mCommonPopupWindow.width / 5 - activity.resources.getDimensionPixelOffset(R.dimen.PX_14)
        mFlagStyleAdapter = rvFlag.grid(5).setup {
            addType<FlagStyleTypeEnum>(R.layout.item_menu_flag_style)
            onBind {
                val itemBean = getModel<FlagStyleTypeEnum>()
                val llLongPressMenu : LinearLayout = findView(R.id.ll_menu_flag_style)
                val ivFlag = findView<ImageView>(R.id.iv_flag)
                val tvFlag = findView<TextView>(R.id.tv_flag)
                ivFlag.setImageResource(FlagStyleTypeEnum.getIconResId(itemBean.typeCode, mEditMainBean.isAiFlag))
                tvFlag.setText(itemBean.nameResId)
                if (mEditMainBean?.isThirdChannel == true) {
                    tvFlag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.SP_20))
                } else {
                    tvFlag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.SP_22))
                }
                // A flagged message without a flag style is shown as the blue flag
                val flagStyleType = if (mEditMainBean?.isFlag == true && mEditMainBean?.flagStyleType == 0) {
                    FlagStyleTypeEnum.BLUE_FLAG.typeCode
                } else {
                    mEditMainBean?.flagStyleType
                }
                // Highlights an item only for a flagged message whose effective style matches;
                // unflagged messages show nothing selected.
                llLongPressMenu.setSelected(mEditMainBean?.isFlag == true && flagStyleType == itemBean.typeCode)

                val layoutParams = llLongPressMenu.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = itemSpace
                llLongPressMenu.layoutParams = layoutParams
            }

            onFastClick(R.id.ll_menu_flag_style) {
                val itemBean = getModel<FlagStyleTypeEnum>()
                if (mEditMainBean?.isValid == false) {
                    Logger.d(TAG, "消息对象已经失效")
                    return@onFastClick
                }
                mMenuClickListener?.let {
                    // The chosen style code travels with FOLLOW_UPS; the popup closes only when a
                    // listener is set.
                    it.onClick(ExtendFunctionEnum.FOLLOW_UPS, mEditMainBean ?: return@onFastClick, flagStyleType = itemBean.typeCode)
                    mCommonPopupWindow.dismiss()
                }
            }
        }
    }

    private fun createMenuAdapter(rvMenu: RecyclerView) {
        mMenuAdapter = rvMenu.grid(mMenuSpanCount).divider {
            orientation = DividerOrientation.HORIZONTAL
            setColorRes(R.color.transparent)
            setDivider(activity.resources.getDimension(R.dimen.PX_68).toInt(), true)
        }.setup {
            addType<ExtendFunctionEnum>(R.layout.item_long_press_menu)
            onBind {
                var itemBean = getModel<ExtendFunctionEnum>()
                val ivMenu = findView<ImageView>(R.id.iv_menu)
                val tvMenu = findView<TextView>(R.id.tv_menu)
                // In the EXTEND submenu, toggled items are shown as their opposite action. Only
                // the label and icon change: the click handler still gets the original model, e.g.
                // LIKE rather than CANCEL_LIKE.
                if (mOpenSubMenuType == LongPressSubMenuTypeEnum.EXTEND) {
                    itemBean = when (itemBean) {
                        ExtendFunctionEnum.LIKE -> if (mIsLike) ExtendFunctionEnum.CANCEL_LIKE else itemBean
                        ExtendFunctionEnum.DISLIKE -> if (mIsDislike) ExtendFunctionEnum.CANCEL_DISLIKE else itemBean
                        ExtendFunctionEnum.FRESH_ANSWER -> if (mIsToolbarAssistant) ExtendFunctionEnum.ADVANCE else itemBean
                        ExtendFunctionEnum.ASIDE -> if (mIsShowMemoryChat) ExtendFunctionEnum.MEMORY_CHAT_CLOSE else itemBean
                        else -> itemBean
                    }
                }
                var nameResId = itemBean.nameResId
                // Without an item type, COPY, FORWARD and COLLECT are labelled with MORE's name
                // but keep their own icons.
                if (mItemTypeEnum == null && (itemBean == ExtendFunctionEnum.COPY || itemBean == ExtendFunctionEnum.FORWARD || itemBean == ExtendFunctionEnum.COLLECT)) {
                    nameResId = ExtendFunctionEnum.MORE.nameResId
                }
                ivMenu.setImageResource(when (itemBean) {
                    ExtendFunctionEnum.FRESH_FLAG -> {
                        if (mIsFreshFlag) itemBean.freshStyleIconResId else itemBean.iconResId
                    }
                    ExtendFunctionEnum.FRESH_THEME -> {
                        if (mIsFreshTheme) itemBean.freshStyleIconResId else itemBean.iconResId
                    }
                    else -> itemBean.iconResId
                })
                tvMenu.setText(nameResId)
                // Highlighted items are drawn in #EE7800; all others in white.
                tvMenu.setTextColor(if (itemBean.isUseHighlightColor(mEditMainBean?.isThirdChannel ?: false, mHideFlagBack,false)) Color.parseColor("#EE7800") else Color.WHITE)
            }

            onFastClick(R.id.ll_long_press_menu) {
                val itemBean = getModel<ExtendFunctionEnum>()
                // Only an explicitly invalid message stops here. A null message passes and is
                // stopped later by the elvis returns.
                if (mEditMainBean?.isValid == false) {
                    Logger.d(TAG, "消息对象已经失效")
                    return@onFastClick
                }

                when (itemBean) {
                    ExtendFunctionEnum.SUMMARY -> {
                        // The summary check applies only inside the EXTEND submenu; from the main
                        // menu SUMMARY goes straight to the dispatch at the end.
                        if (mOpenSubMenuType == LongPressSubMenuTypeEnum.EXTEND && !isValidMsgIdForSummary(mEditMainBean ?: return@onFastClick)) {
                            return@onFastClick
                        }
                    }
                    ExtendFunctionEnum.COMPARE_QUESTION -> {
                        if (!isValidMsgIdForComparing(mEditMainBean ?: return@onFastClick)) {
                            return@onFastClick
                        }
                    }
                    // Switches to the EXTEND submenu in place; the popup stays open.
                    ExtendFunctionEnum.SHOW_MORE_MENU -> {
                        mOpenSubMenuType = LongPressSubMenuTypeEnum.EXTEND
                        updateMenuList(mOpenSubMenuType)
                        return@onFastClick
                    }
                    // Flag and theme pages are exclusive: opening one clears the other's flag. The
                    // page is added only if it isn't there already.
                    ExtendFunctionEnum.FRESH_FLAG -> {
                        if (!mIsFreshFlag) {
                            mIsFreshFlag = true
                            mIsFreshTheme = false
                            addFlagMenu()
                        }
                        return@onFastClick
                    }
                    // Removes whichever page is last, so this relies on the flag page having been
                    // the last one added.
                    ExtendFunctionEnum.CANCEL_FRESH_FLAG -> {
                        mIsFreshFlag = false
                        if (mPageAdapter.data.isNotEmpty()) {
                            mPageAdapter.data.removeLastOrNull()
                        }
                        return@onFastClick
                    }
                    ExtendFunctionEnum.FRESH_THEME -> {
                        if (!mIsFreshTheme) {
                            mIsFreshTheme = true
                            mIsFreshFlag = false
                            addThemeMenu()
                        }
                        return@onFastClick
                    }
                    ExtendFunctionEnum.CANCEL_THEME -> {
                        mIsFreshTheme = false
                        if (mPageAdapter.data.isNotEmpty()) {
                            mPageAdapter.data.removeLastOrNull()
                        }
                        return@onFastClick
                    }
                    // Third-channel messages ignore GENERATE_TOPIC. Others fall through to the
                    // shared dispatch below.
                    ExtendFunctionEnum.GENERATE_TOPIC -> {
                        if (mEditMainBean?.isThirdChannel == true) {
                            return@onFastClick
                        }
                    }
                    ExtendFunctionEnum.INFO -> {
                        mMessageInfoDialog.show(mEditMainBean ?: return@onFastClick)
                        mCommonPopupWindow.dismiss()
                        return@onFastClick
                    }
                    ExtendFunctionEnum.GENERATE_ABSTRACT -> {
                        if (mEditMainBean?.isThirdChannel == true) {
                            return@onFastClick
                        }
                        mMenuClickListener?.onClick(itemBean, mEditMainBean ?: return@onFastClick, false, 0)
                        mCommonPopupWindow.dismiss()
                        return@onFastClick
                    }
                    ExtendFunctionEnum.FOLLOW_UPS, ExtendFunctionEnum.FOLLOW_UPS_V3 -> {
                        // While the MMKV key is unset or true, the listener gets FOLLOW_UPS_TIP
                        // with an empty DBMessage instead of the action. Once it is false, the
                        // click falls through to the shared dispatch.
                        if (MMKVManager.getBoolean(MMKVManager.KEY_IS_SHOW_FOLLOW_UPS_TIP, true)) {
                            mMenuClickListener?.onClick(ExtendFunctionEnum.FOLLOW_UPS_TIP, DBMessage(), false, 0)
                            mCommonPopupWindow.dismiss()
                            return@onFastClick
                        }
                    }
                    // Falls through to the shared dispatch below.
                    ExtendFunctionEnum.CANCEL_FOLLOW_UPS -> {}
                    ExtendFunctionEnum.HANDLE_ENTER -> {
                        mHandleEnterDialog.onClickHandleEnterForLongPress(mEditMainBean ?: return@onFastClick)
                        mCommonPopupWindow.dismiss()
                        return@onFastClick
                    }
                    ExtendFunctionEnum.SAVE_AS_QA -> {
                        if (!isValidMsg(mEditMainBean ?: return@onFastClick)) {
                            return@onFastClick
                        }
                        // The elvis above has already returned on null, so this cast cannot fail.
                        mMenuClickListener?.onClick(ExtendFunctionEnum.GO_SAVE_BY_CHAT_BTN, mEditMainBean as DBMessage, false, 0)
                        mCommonPopupWindow.dismiss()
                        return@onFastClick
                    }
                    ExtendFunctionEnum.SAVE_AS_TOPIC -> {
                        if (!isValidMsg(mEditMainBean ?: return@onFastClick)) {
                            return@onFastClick
                        }
                        mMenuClickListener?.onClick(ExtendFunctionEnum.SAVE_AS_TOPIC, mEditMainBean as DBMessage, false, 0)
                        mCommonPopupWindow.dismiss()
                        return@onFastClick
                    }
                    // Setting mIsShowMemoryChat makes ASIDE render as MEMORY_CHAT_CLOSE when the
                    // EXTEND list is rebuilt.
                    ExtendFunctionEnum.APPEND_ASIDE -> {
                        mIsShowMemoryChat = true
                        mOpenSubMenuType = LongPressSubMenuTypeEnum.EXTEND
                        updateMenuList(mOpenSubMenuType)
                        return@onFastClick
                    }
                    // Both labels send MEMORY_CHAT_OPEN, and only when a topic result is present.
                    ExtendFunctionEnum.ASIDE, ExtendFunctionEnum.MEMORY_CHAT_CLOSE -> {
                        if (mTopicResultMessage == null) {
                            Logger.e(TAG, "longPressMenuPop#menuAdapter#mTopicResultMessage is null")
                            return@onFastClick
                        }
                        if (!isValidMsg(mEditMainBean ?: return@onFastClick)) {
                            return@onFastClick
                        }
                        mMenuClickListener?.onClick(ExtendFunctionEnum.MEMORY_CHAT_OPEN, mEditMainBean as DBMessage, false, 0)
                        mCommonPopupWindow.dismiss()
                        return@onFastClick
                    }
                    // Like and dislike carry no extra checks and go through the shared dispatch.
                    ExtendFunctionEnum.DISLIKE,
                    ExtendFunctionEnum.LIKE -> {}

                    ExtendFunctionEnum.COPY_AUDIO_TEXT -> {
                        // Copying audio text is limited to messages for which isGeminiLLm holds,
                        // and it needs the audio text view.
                        if (!isGeminiLLm(mEditMainBean ?: return@onFastClick)) {
                            Logger.e(TAG, "longPressMenuPop#menuAdapter#message model: ${mEditMainBean?.mainModelLLmName} invalid so copy audio text")
                            return@onFastClick
                        }
                        copyTextAudio(mItemAudioTextView ?: return@onFastClick)
                        mCommonPopupWindow.dismiss()
                        return@onFastClick
                    }
                    ExtendFunctionEnum.ADVANCE -> {
                        mMenuClickListener?.onClick(ExtendFunctionEnum.ADVANCE, mEditMainBean ?: return@onFastClick, false, 0)
                        mCommonPopupWindow.dismiss()
                        return@onFastClick
                    }
                    else -> {}
                }

                // Shared dispatch, run only when an item type is set. A missing view, type or
                // message aborts without dismissing. The screenshot step runs before the listener
                // is told.
                if (mItemTypeEnum != null) {
                    onClickScreenshotIfNot(mView ?: return@onFastClick, mItemTypeEnum ?: return@onFastClick, mEditMainBean ?: return@onFastClick)
                    mMenuClickListener?.onClick(itemBean, mEditMainBean ?: return@onFastClick, false, 0)
                    mCommonPopupWindow.dismiss()
                }
            }
        }
    }

}
