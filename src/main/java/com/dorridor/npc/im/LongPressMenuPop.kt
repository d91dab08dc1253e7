/*
 * Builds, fills and places the long-press action popup for a chat message. The popup holds a
 * horizontal, page-snapping list whose first page is a grid of actions, and a flag-style or
 * bubble-theme page can be added after it on demand. Each show method (show, showImC,
 * showByMediaUnion, showMiroChat, showWithExtendFList) stores the target message and filters its
 * allowed actions through getShowExtendList. It then sizes the popup with getPopWidth and
 * getPopHeight and places it near the pressed view. A tap first runs the grid's own branch, then
 * handleMenuItemClick acts locally or forwards the action to the LongPressMenuClickListener.
 * Per-message state such as mEditMainBean, mOpenSubMenuType and the memory-chat flag lives on the
 * instance between shows, and hide clears the message once an action is reported.
 */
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
import com.dorridor.npc.db.mmkv.MMKVManager
import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.enums.LongPressSubMenuTypeEnum
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.enums.msg.ChatBubbleThemeEnum
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.extension.isAiFlag
import com.dorridor.npc.extension.isThirdChannel
import com.dorridor.npc.weight.pop.CommonPopupWindow
import android.graphics.Rect
import android.view.ViewGroup
import analytics.AgentTracker
import chatinfo.ChatTypeHelper
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.App
import com.dorridor.npc.audio.AudioEngineHolder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isLargeFile
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.im.sticker.StickerChannelTypeEnum
import com.dorridor.npc.im.sticker.StickerUtils
import com.dorridor.npc.im.util.ChatRoomViewUtil
import com.dorridor.npc.im.util.ImHttpUtil
import com.dorridor.npc.im.util.ShareMsgUtils
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.PreferenceKeys
import com.dorridor.npc.voip.module.AudioManagerUtil
import android.app.Dialog
import android.graphics.Typeface
import android.widget.RelativeLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import com.drake.brv.DefaultDecoration
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.api.manager.TranslationTaskManager
import com.dorridor.npc.db.util.DBAiAssistantManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.extension.setAiAssistantHeadImageByDefault
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import recyclerutil.RecyclerViewSetup
import android.text.TextUtils
import chat.media.TranslationMsgUtils
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.getAiAssistantAskName
import com.dorridor.npc.extension.getRecallReq
import com.dorridor.npc.extension.getViewLineHeight
import com.dorridor.npc.extension.subListLength
import com.dorridor.npc.im.dialog.MessageInfoDialog
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import com.dorridor.npc.db.sticker.DBEmojiPackManager
import com.dorridor.npc.db.util.DBSecretChatManager
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceStatusEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.isNotInOrganization
import com.dorridor.npc.extension.isFriend
import com.dorridor.npc.extension.isAppAuthNonePermission
import com.dorridor.npc.extension.isSupportRemindToSave
import com.dorridor.npc.extension.isSupportSaveToMemory
import com.dorridor.npc.extension.isVoteMsg
import com.dorridor.npc.extension.isLannoRix
import com.dorridor.npc.extension.isShowBubbleTheme
import com.dorridor.npc.extension.isThirdAi
import com.dorridor.npc.extension.mainModelLLmName
import com.dorridor.npc.extension.isCreateSuccess
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.im.ai_flow.emums.AiReplyTypeEnum
import com.dorridor.npc.im.ai_flow.entity.StreamInfoDto
import com.dorridor.npc.im.util.AiAssistantUtils
import com.dorridor.npc.ui.ai.detail.AiMessageUiHelper
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.TipsSimpleBean
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.extension.checkPin
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.toJson
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import com.dorridor.npc.weight.layout.LinearLayoutManagerWrapper
import loading.showLoadingDialog
import java.util.ArrayList
import android.view.Gravity
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.extension.getRealPoint
import navbar.NavBarHelper
import com.dorridor.npc.ui.miro.chat.MiroChatFragment
import screen.ScreenUtil

/**
 * The activity supplies resources, the popup's context and the loading dialog. One instance serves
 * every long press, so each show call overwrites the per-message fields instead of starting from a
 * fresh object.
 */
class LongPressMenuPop(private val activity: BaseActivity) {

    private val TAG = "LongPressMenuPop"
    // The AI chat's second menu page (SHOW_MORE_MENU)
    private val EXTEND_MENU_LIST = listOf(
        ExtendFunctionEnum.LIKE, ExtendFunctionEnum.DISLIKE, ExtendFunctionEnum.FRESH_ANSWER, ExtendFunctionEnum.ASIDE,
        ExtendFunctionEnum.SUMMARY, ExtendFunctionEnum.COMPARE_QUESTION, ExtendFunctionEnum.SAVE_AS_QA, ExtendFunctionEnum.SAVE_AS_TOPIC
    )

    /**
     * Pages of the horizontal pager. Index 0 is the action grid built by initMenuData, and
     * addFlagMenu or addThemeMenu append one flag-style or theme page after it, so an open sub
     * page sits at index 1.
     */
    private lateinit var mPageAdapter: BaseModuleAdapter<ChatPageLongPressMenu>
    /**
     * Each grid adapter is rebuilt whenever a page of its kind is bound, so it points at the grid
     * currently on screen. It stays null until that page type has been bound once, which is why
     * callers use ?. on it.
     */
    private var mFlagStyleAdapter: BindingAdapter? = null
    private var mThemeAdapter: BindingAdapter? = null
    private var mMenuAdapter: BindingAdapter? = null
    /**
     * The message the menu acts on. The DBMessage show methods set it, and hide clears it after
     * reporting an action, so every handler reads it through a null check or an elvis return.
     */
    private var mEditMainBean: DBMessage? = null
    /**
     * Set only by showMiroChat. A non-null value makes DELETE hand deletion to the listener, ASIDE
     * requires it, and the HIGHLIGHT label and icon read its isHighlight.
     */
    private var mTopicResultMessage: TopicResultMessage? = null
    /**
     * Records which extra view is open: FLAG or THEME for an appended page, EXTEND when the grid
     * shows EXTEND_MENU_LIST. The back control, freshPopHeight and the EXTEND label swaps all
     * branch on it.
     */
    private var mOpenSubMenuType = LongPressSubMenuTypeEnum.NONE
    /**
     * Track which sub page was opened from the grid. They switch the FRESH_FLAG and FRESH_THEME
     * icons and stop a second tap from adding the page again. Opening one sub page clears the
     * other flag.
     */
    private var mIsFreshTheme = false
    private var mIsFreshFlag = false
    /**
     * Stored by getPopH. In EXTEND mode it shows FRESH_ANSWER as ADVANCE.
     */
    private var mIsToolbarAssistant = false
    /**
     * Set by showWithExtendFList when it opens straight on the flag page. It forces the back row's
     * visibility to setGone(false) on every page, and it is passed to isUseHighlightColor for
     * label colors.
     */
    private var mHideFlagBack = false
    /**
     * Set by showMiroChat. In EXTEND mode they turn LIKE and DISLIKE into their cancel entries and
     * pick the filled icons.
     */
    private var mIsLike = false
    private var mIsDislike = false
    /**
     * While true, many actions (COPY, FORWARD, SHARE, REPLY, HIGHLIGHT, LIKE, DISLIKE, BRANCH,
     * CONVERT_TO_TEXT and others) close the popup and pass an empty DBMessage to the listener
     * instead of acting on mEditMainBean. showMiroChat and APPEND_ASIDE set it, and only
     * setShowMemoryChat can clear it.
     */
    private var mIsShowMemoryChat = false
    private var mShowY = 0
    private var mMaxShowY = 0
    /**
     * Stored by getPopH and showByMediaUnion. The pre-dispatch step and the back control need it.
     * While it is null, COPY, FORWARD and COLLECT are labelled with MORE's name.
     */
    private var mItemTypeEnum: MainContentTypeEnum? = null
    private lateinit var mCommonPopupWindow: CommonPopupWindow
    /**
     * The pressed view, stored by showImC and showMiroChat. The shared dispatch passes it to the
     * pre-dispatch step, and that step is skipped while this is null.
     */
    private var mView: View? = null
    /**
     * Pixel sizes read from dimens at the end of the init block. MIN_PADDING is the gap kept from
     * the screen edges when the popup's x is clamped.
     */
    private val MIN_PADDING: Int
    /**
     * Fixed pager heights that getPopH uses for a highlight-capable menu: the first for up to 10
     * items, the second for more. HIGHLINGHT_POP_HIGHT is also the height used when the theme page
     * opens.
     */
    private val HIGHLINGHT_POP_HIGHT: Int
    private val HIGHLINGHT_POP_HIGHT_MAX: Int
    /**
     * Pager height set when the flag-style page opens, both from FRESH_FLAG and from FOLLOW_UPS.
     */
    private val FLAG_POP_HEIGHT: Int

    /**
     * The horizontal pager inside the popup. Its layout height is the popup's content height, and
     * it is rewritten on each show and whenever a sub page opens or closes.
     */
    private lateinit var mRvLongPressMenu: RecyclerView
    /**
     * Column count for the action grid. initMenuData sets it to the item count capped at 5, and
     * createMenuAdapter reads it each time the grid is rebuilt.
     */
    private var mMenuSpanCount = 5
    /**
     * Copy of the top-level actions from the last initMenuData call. updateMenuList(NONE) restores
     * the grid from it, and the third-channel back path measures it.
     */
    private val mMenuList: MutableList<ExtendFunctionEnum> = ArrayList()
    private var mMenuClickListener: LongPressMenuClickListener? = null
    /**
     * Built on first use, so a menu that never opens a confirm sheet or the info dialog never
     * creates one.
     */
    private val mHandleEnterDialog by lazy {
        HandleEnterDialog(activity,false)
    }
    private val mMessageInfoDialog by lazy {
        MessageInfoDialog(activity)
    }

    /**
     * Transcript view of an audio bubble, passed into showImC. COPY_AUDIO_TEXT copies its text,
     * and its visibility picks the CONVERT_TO_TEXT label.
     */
    private var mItemAudioTextView: View? = null

    /**
     * Callbacks to the chat screen. Both methods have empty default bodies, so an implementer
     * overrides only what it needs. isCloseResult is true only when the call comes through hide,
     * and flagStyleType carries the chosen style code when FOLLOW_UPS comes from the flag grid.
     */
    interface LongPressMenuClickListener{
        fun onClick(
            extendFunctionEnum: ExtendFunctionEnum,
            msg: DBMessage,
            isCloseResult: Boolean = false,
            flagStyleType: Int = 0
        ) {}

        /**
         * Called from the popup's dismiss listener, after any sub page has been removed and the
         * pager scrolled back.
         */
        fun onDismissCallBack() {}
    }

    /**
     * The order matters: init creates the popup and pager that initPageMenuAdapter and setListener
     * use. The dimension vals are assigned afterwards, which works because only later show and
     * click calls read them.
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

    /**
     * Appends a page listing every FlagStyleTypeEnum value unless the last page already is a flag
     * page, so a repeated tap doesn't stack a second one. Only the last page is checked, and
     * data.last() throws on an empty list, so a menu page must already exist.
     */
    private fun addFlagMenu() {
        if (mPageAdapter.data.last().flagStyleList.isNotEmpty()) {
            return
        }
        val chatPageLongPressMenu = ChatPageLongPressMenu()
        chatPageLongPressMenu.flagStyleList.addAll(FlagStyleTypeEnum.values())
        mPageAdapter.data.add(chatPageLongPressMenu)
        mPageAdapter.notifyItemInserted(mPageAdapter.data.lastIndex)
    }

    /**
     * Same as addFlagMenu, for the bubble-theme page filled from
     * ChatBubbleThemeEnum.getThemeList().
     */
    private fun addThemeMenu() {
        if (mPageAdapter.data.last().themeList.isNotEmpty()) {
            return
        }
        val chatPageLongPressMenu = ChatPageLongPressMenu()
        chatPageLongPressMenu.themeList.addAll(ChatBubbleThemeEnum.getThemeList())
        mPageAdapter.data.add(chatPageLongPressMenu)
        mPageAdapter.notifyItemInserted(mPageAdapter.data.lastIndex)
    }

    /**
     * Builds the five-column flag-style grid on the page's RecyclerView. Each cell is a fifth of
     * the popup width less PX_14; for example, a 700 px popup gives 140 px minus PX_14 per cell.
     */
    private fun createFlagStyleAdapter(rvFlag: RecyclerView) {
        val itemSpace = mCommonPopupWindow.width / 5 - activity.resources.getDimensionPixelOffset(R.dimen.PX_14)
        mFlagStyleAdapter = rvFlag.grid(5).setup {
            addType<FlagStyleTypeEnum>(R.layout.item_menu_flag_style)
            onBind {
                val itemBean = getModel<FlagStyleTypeEnum>()
                val llLongPressMenu : LinearLayout = findView(R.id.ll_menu_flag_style)
                val ivFlag = findView<ImageView>(R.id.iv_flag)
                val tvFlag = findView<TextView>(R.id.tv_flag)
                ivFlag.setImageResource(FlagStyleTypeEnum.getIconResId(itemBean.typeCode, mEditMainBean.isAiFlag()))
                tvFlag.setText(itemBean.nameResId)
                // Labels on third-party channels are drawn a step smaller, at SP_20 instead of
                // SP_22.
                if (mEditMainBean.isThirdChannel()) {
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
                // Only the cell matching the message's style, or its defaulted blue flag, is
                // marked selected. Nothing is selected when the message isn't flagged.
                llLongPressMenu.setSelected(mEditMainBean?.isFlag == true && flagStyleType == itemBean.typeCode)

                // Each cell's width is set to itemSpace on every bind, replacing whatever width
                // the item layout declares.
                val layoutParams = llLongPressMenu.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = itemSpace
                llLongPressMenu.layoutParams = layoutParams
            }

            // A flag tap is reported as FOLLOW_UPS with the chosen style code, and then the popup
            // closes. With no listener, or no message, nothing happens and the popup stays open.
            onFastClick(R.id.ll_menu_flag_style) {
                val itemBean = getModel<FlagStyleTypeEnum>()
                // isValid == false matches only a message that exists and is invalid. A null
                // message passes this check and is stopped by the elvis return below; the same
                // pattern guards the other click handlers.
                if (mEditMainBean?.isValid == false) {
                    Logger.d(TAG, "消息对象已经失效")
                    return@onFastClick
                }
                mMenuClickListener?.let {
                    it.onClick(ExtendFunctionEnum.FOLLOW_UPS, mEditMainBean ?: return@onFastClick, flagStyleType = itemBean.typeCode)
                    mCommonPopupWindow.dismiss()
                }
            }
        }
    }

    /**
     * Builds the action grid for the menu page each time that page binds, so mMenuSpanCount must
     * already be set by initMenuData. Rows are separated by a transparent horizontal divider PX_68
     * tall.
     */
    private fun createMenuAdapter(rvMenu: RecyclerView) {
        // a page's grid is set up again on each bind: its earlier divider goes first, else the rows drift apart
        while (rvMenu.itemDecorationCount > 0) rvMenu.removeItemDecorationAt(0)
        mMenuAdapter = rvMenu.grid(mMenuSpanCount).divider {
            orientation = DividerOrientation.HORIZONTAL
            setColorRes(R.color.transparent)
            setDivider(activity.resources.getDimension(R.dimen.PX_68).toInt())
        }.setup {
            addType<ExtendFunctionEnum>(R.layout.item_long_press_menu)
            onBind {
                var itemBean = getModel<ExtendFunctionEnum>()
                val ivMenu = findView<ImageView>(R.id.iv_menu)
                val tvMenu = findView<TextView>(R.id.tv_menu)
                // Only on the EXTEND page are entries swapped by state (liked, disliked, toolbar
                // assistant, memory chat). The swap changes the drawn icon and label only; the
                // click handler below reads the model as stored.
                if (mOpenSubMenuType == LongPressSubMenuTypeEnum.EXTEND) {
                    itemBean = when (itemBean) {
                        ExtendFunctionEnum.LIKE -> if (mIsLike) ExtendFunctionEnum.CANCEL_LIKE else itemBean
                        ExtendFunctionEnum.DISLIKE -> if (mIsDislike) ExtendFunctionEnum.CANCEL_DISLIKE else itemBean
                        ExtendFunctionEnum.FRESH_ANSWER -> if (mIsToolbarAssistant) ExtendFunctionEnum.ADVANCE else itemBean
                        ExtendFunctionEnum.ASIDE -> if (mIsShowMemoryChat) ExtendFunctionEnum.MEMORY_CHAT_CLOSE else itemBean
                        else -> itemBean
                    }
                }
                // While no item type has been stored, COPY, FORWARD and COLLECT show MORE's label
                // but keep their own icon and click action.
                var nameResId = itemBean.nameResId
                if (mItemTypeEnum == null && (itemBean == ExtendFunctionEnum.COPY || itemBean == ExtendFunctionEnum.FORWARD || itemBean == ExtendFunctionEnum.COLLECT)) {
                    nameResId = ExtendFunctionEnum.MORE.nameResId
                }
                // FRESH_FLAG and FRESH_THEME use their alternate icon while their sub page is
                // open.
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
                // Items that isUseHighlightColor accepts for this channel and back-row state are
                // tinted orange; all others are white.
                tvMenu.setTextColor(if (itemBean.isUseHighlightColor(mEditMainBean.isThirdChannel(), mHideFlagBack,false)) Color.parseColor("#EE7800") else Color.WHITE)
            }

            // Items that need a guard, or that are fully handled here, take their branch in the
            // when below and return. The rest fall through to the shared dispatch at the end.
            onFastClick(R.id.ll_long_press_menu) {
                val itemBean = getModel<ExtendFunctionEnum>()
                if (mEditMainBean?.isValid == false) {
                    Logger.d(TAG, "消息对象已经失效")
                    return@onFastClick
                }

                when (itemBean) {
                    ExtendFunctionEnum.SUMMARY -> {
                        // A summary needs a server msgId, but only when tapped from the EXTEND
                        // page. From the top-level grid it goes on to the shared dispatch
                        // unchecked.
                        if (mOpenSubMenuType == LongPressSubMenuTypeEnum.EXTEND && !isValidMsgIdForSummary(mEditMainBean ?: return@onFastClick)) {
                            return@onFastClick
                        }
                    }
                    // Comparing needs a server msgId from any page; a message without one is
                    // ignored and the popup stays open.
                    ExtendFunctionEnum.COMPARE_QUESTION -> {
                        if (!isValidMsgIdForComparing(mEditMainBean ?: return@onFastClick)) {
                            return@onFastClick
                        }
                    }
                    // Swaps the grid's models to EXTEND_MENU_LIST in place. No page is added, and
                    // the pager height stays as it was.
                    ExtendFunctionEnum.SHOW_MORE_MENU -> {
                        mOpenSubMenuType = LongPressSubMenuTypeEnum.EXTEND
                        updateMenuList(mOpenSubMenuType)
                        return@onFastClick
                    }
                    // The first tap opens the flag page: add it, grow the pager to FLAG_POP_HEIGHT
                    // and scroll to page 1. A repeat tap while it is open does nothing.
                    // freshPopHeight runs before mOpenSubMenuType changes, so it still sees the
                    // previous type.
                    ExtendFunctionEnum.FRESH_FLAG -> {
                        if (!mIsFreshFlag) {
                            mIsFreshFlag = true
                            mIsFreshTheme = false
                            addFlagMenu()
                            freshPopHeight(FLAG_POP_HEIGHT, 1, LongPressSubMenuTypeEnum.FLAG)
                            mOpenSubMenuType = LongPressSubMenuTypeEnum.FLAG
                        }
                        return@onFastClick
                    }
                    // Removes the last page and reports it at index size, which after removal
                    // equals the removed index. For example, with pages [menu, flag], the flag
                    // page at 1 goes and size becomes 1.
                    ExtendFunctionEnum.CANCEL_FRESH_FLAG -> {
                        mIsFreshFlag = false
                        if (mPageAdapter.data.isNotEmpty()) {
                            mPageAdapter.data.removeLastOrNull()
                            mPageAdapter.notifyItemRemoved(mPageAdapter.data.size)
                        }
                        return@onFastClick
                    }
                    // Like FRESH_FLAG, a repeat tap while the theme page is open does nothing.
                    // Opening it sets the pager to HIGHLINGHT_POP_HIGHT.
                    ExtendFunctionEnum.FRESH_THEME -> {
                        if (!mIsFreshTheme) {
                            mIsFreshTheme = true
                            mIsFreshFlag = false
                            addThemeMenu()
                            // the theme page slides in, as the flag page does
                            freshPopHeight(HIGHLINGHT_POP_HIGHT, 1, LongPressSubMenuTypeEnum.THEME)
                            mOpenSubMenuType = LongPressSubMenuTypeEnum.THEME
                        }
                        return@onFastClick
                    }
                    ExtendFunctionEnum.CANCEL_THEME -> {
                        mIsFreshTheme = false
                        if (mPageAdapter.data.isNotEmpty()) {
                            mPageAdapter.data.removeLastOrNull()
                            mPageAdapter.notifyItemRemoved(mPageAdapter.data.size)
                        }
                        return@onFastClick
                    }
                    // GENERATE_TOPIC is ignored on third-party channels; otherwise it goes on to
                    // the shared dispatch.
                    ExtendFunctionEnum.GENERATE_TOPIC -> {
                        if (mEditMainBean.isThirdChannel()) {
                            return@onFastClick
                        }
                    }
                    // INFO opens the info dialog with the whole message, whereas VIEW_INFO further
                    // down passes only its msgId.
                    ExtendFunctionEnum.INFO -> {
                        mMessageInfoDialog.show(mEditMainBean ?: return@onFastClick)
                        mCommonPopupWindow.dismiss()
                        return@onFastClick
                    }
                    // GENERATE_ABSTRACT goes straight to the listener, skipping the shared
                    // dispatch and its pre-dispatch step.
                    ExtendFunctionEnum.GENERATE_ABSTRACT -> {
                        if (mEditMainBean.isThirdChannel()) {
                            return@onFastClick
                        }
                        mMenuClickListener?.onClick(itemBean, mEditMainBean ?: return@onFastClick, false, 0)
                        mCommonPopupWindow.dismiss()
                        return@onFastClick
                    }
                    ExtendFunctionEnum.FOLLOW_UPS, ExtendFunctionEnum.FOLLOW_UPS_V3 -> {
                        // The tip flag defaults to true when nothing has been stored. Until
                        // something stores false, a follow-up tap reports FOLLOW_UPS_TIP with an
                        // empty DBMessage and closes. After that, the tap falls through and
                        // handleMenuItemClick opens the flag page.
                        if (MMKVManager.getInstance().decodeBool(MMKVManager.KEY_IS_SHOW_FOLLOW_UPS_TIP, true)) {
                            mMenuClickListener?.onClick(ExtendFunctionEnum.FOLLOW_UPS_TIP, DBMessage(), false, 0)
                            mCommonPopupWindow.dismiss()
                            return@onFastClick
                        }
                    }
                    // Empty branches keep these items out of the else branch; they continue to the
                    // shared dispatch unchanged.
                    ExtendFunctionEnum.CANCEL_FOLLOW_UPS -> {}
                    // Handled entirely by the handle-enter dialog, after which the popup closes.
                    ExtendFunctionEnum.HANDLE_ENTER -> {
                        mHandleEnterDialog.onClickHandleEnterForLongPress(mEditMainBean ?: return@onFastClick)
                        mCommonPopupWindow.dismiss()
                        return@onFastClick
                    }
                    // Reported to the listener as GO_SAVE_BY_CHAT_BTN. The elvis return in the
                    // check above has already ruled out a null message before the cast.
                    ExtendFunctionEnum.SAVE_AS_QA -> {
                        if (!isValidMsg(mEditMainBean ?: return@onFastClick)) {
                            return@onFastClick
                        }
                        mMenuClickListener?.onClick(ExtendFunctionEnum.GO_SAVE_BY_CHAT_BTN, mEditMainBean as DBMessage, false, 0)
                        mCommonPopupWindow.dismiss()
                        return@onFastClick
                    }
                    // Reported under its own name, after the same msgId check as SAVE_AS_QA.
                    ExtendFunctionEnum.SAVE_AS_TOPIC -> {
                        if (!isValidMsg(mEditMainBean ?: return@onFastClick)) {
                            return@onFastClick
                        }
                        mMenuClickListener?.onClick(ExtendFunctionEnum.SAVE_AS_TOPIC, mEditMainBean as DBMessage, false, 0)
                        mCommonPopupWindow.dismiss()
                        return@onFastClick
                    }
                    // Turns memory-chat mode on and redraws the EXTEND page, where ASIDE now shows
                    // as MEMORY_CHAT_CLOSE.
                    ExtendFunctionEnum.APPEND_ASIDE -> {
                        mIsShowMemoryChat = true
                        mOpenSubMenuType = LongPressSubMenuTypeEnum.EXTEND
                        updateMenuList(mOpenSubMenuType)
                        return@onFastClick
                    }
                    // Needs the topic message from showMiroChat and a server msgId. Whichever of
                    // the two entries is shown, the listener receives MEMORY_CHAT_OPEN.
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
                    ExtendFunctionEnum.DISLIKE,
                    ExtendFunctionEnum.LIKE -> {}

                    // Copies the transcript only for messages whose model name contains gemini. It
                    // also needs the transcript view passed to showImC; without one it returns and
                    // the popup stays open.
                    ExtendFunctionEnum.COPY_AUDIO_TEXT -> {
                        if (!isGeminiLLm(mEditMainBean ?: return@onFastClick)) {
                            Logger.e(TAG, "longPressMenuPop#menuAdapter#message model: ${mEditMainBean?.mainModelLLmName} invalid so copy audio text")
                            return@onFastClick
                        }
                        copyTextAudio(mItemAudioTextView ?: return@onFastClick)
                        mCommonPopupWindow.dismiss()
                        return@onFastClick
                    }
                    // ADVANCE goes straight to the listener and closes, without the shared
                    // dispatch.
                    ExtendFunctionEnum.ADVANCE -> {
                        mMenuClickListener?.onClick(ExtendFunctionEnum.ADVANCE, mEditMainBean ?: return@onFastClick, false, 0)
                        mCommonPopupWindow.dismiss()
                        return@onFastClick
                    }
                    else -> {}
                }

                // Shared dispatch. The screenshot step runs only when view, item type and message
                // are all set, and before the listener is told.
                val shotView = mView
                val shotType = mItemTypeEnum
                val shotMsg = mEditMainBean
                if (shotView != null && shotType != null && shotMsg != null) {
                    onClickScreenshotIfNot(shotView, shotType, shotMsg)
                }
                // each item's own action (confirm sheets, copy, pin, recall ...); the rest go to the listener
                handleMenuItemClick(this@LongPressMenuPop, this, modelPosition)
            }
        }
    }

    /**
     * The only way to turn memory-chat mode off. showMiroChat and APPEND_ASIDE can only turn it
     * on.
     */
    fun setShowMemoryChat(showMemoryChat: Boolean) {
        mIsShowMemoryChat = showMemoryChat
    }

    /** Shows the top-level menu (NONE) or the AI chat's second page (EXTEND) in the open menu page. */
    private fun updateMenuList(subMenuType: LongPressSubMenuTypeEnum) {
        val menus = if (subMenuType == LongPressSubMenuTypeEnum.EXTEND) EXTEND_MENU_LIST else mMenuList
        // Wraps the list in a fresh ArrayList, so the adapter never holds EXTEND_MENU_LIST or
        // mMenuList itself; initMenuData clears and refills mMenuList.
        mMenuAdapter?.models = ArrayList(menus)
    }

    /** A message acted on by the server (summary, compare, save) needs its server id. */
    private fun isValidMsg(msg: DBMessage): Boolean {
        // An empty msgId counts as missing, just like null.
        if (msg.msgId.isNullOrEmpty()) {
            Logger.e(TAG, "longPressMenuPop#message has no msgId yet")
            return false
        }
        return true
    }

    private fun isValidMsgIdForSummary(msg: DBMessage): Boolean = isValidMsg(msg)

    /** Copies the audio message's transcript shown in its text view, as COPY does for text. */
    private fun copyTextAudio(audioTextView: View) {
        // A view that isn't a TextView, or one with no text, yields an empty string, which is
        // still handed to the clipboard helper.
        val text = (audioTextView as? TextView)?.text?.toString().orEmpty()
        if (MessageTextUtils.copyToClipboard(text, activity)) {
            showToastSuccess(activity.getString(R.string.toast_copied))
        } else {
            showToast(R.string.toast_copy_failed)
        }
    }

    private fun isValidMsgIdForComparing(msg: DBMessage): Boolean = isValidMsg(msg)

    /** Whether the message was written by a Gemini model (by its model's name). */
    private fun isGeminiLLm(msg: DBMessage): Boolean = msg.mainModelLLmName?.contains("gemini", ignoreCase = true) == true

    /**
     * The step run before a menu action reaches the listener. Nothing in the project shows what it
     * captures, so it only logs the action on the long-pressed item.
     */
    private fun onClickScreenshotIfNot(view: View, itemType: MainContentTypeEnum, msg: DBMessage) {
        Logger.d(TAG, "longPressMenuPop#menu action on ${itemType.name} item ${msg.localId} (view ${view.id})")
    }

    /**
     * Second stage of a tap, reached only from the grid's click handler, which passes this
     * instance as pop, so pop.x and a bare x name the same field. Each item either acts here,
     * opens a confirm sheet whose positive button does the work, or is forwarded to the listener,
     * which closes the popup.
     */
    private fun handleMenuItemClick(pop: LongPressMenuPop, holder: BindingAdapter.BindingViewHolder, position: Int) {
        val menuItem = holder.getModel<ExtendFunctionEnum>()
        if (pop.mEditMainBean?.isValid == false) {
            Logger.d("LongPressMenuPop", "消息对象已经失效")
            return
        }
        when (menuItem) {
            // Opens the flag-style page the same way FRESH_FLAG does, after reporting the tap to
            // analytics. Nothing reaches the listener here; the flag grid reports FOLLOW_UPS once
            // a style is picked.
            ExtendFunctionEnum.FOLLOW_UPS -> {
                AgentTracker.Events.trackPressFlag(App.chatInfoData?.relatedId, pop.mEditMainBean?.msgId)
                if (pop.mEditMainBean?.isValid == true) {

                    pop.addFlagMenu()
                    pop.mFlagStyleAdapter?.notifyDataSetChanged()

                    pop.freshPopHeight(FLAG_POP_HEIGHT, 1, LongPressSubMenuTypeEnum.FLAG)
                    pop.mOpenSubMenuType = LongPressSubMenuTypeEnum.FLAG
                    pop.mIsFreshFlag = true
                }

            }

            // In memory-chat mode these go to the listener with an empty message. Otherwise hide
            // reports them with mEditMainBean and isCloseResult set to true.
            ExtendFunctionEnum.HIGHLIGHT, ExtendFunctionEnum.LIKE, ExtendFunctionEnum.DISLIKE, ExtendFunctionEnum.BRANCH -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
                hide(menuItem)
            }

            // Needs a network connection. The confirm sheet appears only if the message belongs to
            // a media union; otherwise the tap does nothing.
            ExtendFunctionEnum.DELETE_ALL -> {
                if (!isCheckNetworkToast(true)) {
                    return
                }
                val chatSessionId = App.chatInfoData?.relatedId
                if (ChatMsgModule.INSTANCE.isMediaUnionByExistListMsg(
                        chatSessionId, mEditMainBean?.localId
                    )
                ) {
                    pop.mHandleEnterDialog.showConfirmDialog(pop.activity.getString(R.string.chat_medias_del_all_confirm),
                        pop.activity.getString(R.string.menu_chat_delete_all),
                        positiveClick = { dialog ->
                            deleteAllMessages(pop, dialog)
                        })
                }
            }

            // Closes the popup first, then opens the source chat at this message. Without a
            // sessionId, message or msgId it returns without navigating, but the popup is already
            // gone.
            ExtendFunctionEnum.GO_TO_SOURCE -> {
                mCommonPopupWindow.dismiss()
                val sessionId = pop.mEditMainBean?.sessionId ?: return
                val taskTypeEnum =
                    TaskTypeEnum.getTaskTypeEnum((pop.mEditMainBean ?: return).sessionType)
                ChatInfoData(
                    sessionId, taskTypeEnum, TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    messageId = pop.mEditMainBean?.msgId ?: return,
                    msgCreateTime = pop.mEditMainBean?.createTime
                ).apply {
                    holder.context.chatToInfo(this)
                }
            }

            // There are three routes. A media-union message goes to the listener and the popup
            // stays open. A topic message goes to the listener with an empty DBMessage. Anything
            // else is deleted through deleteMessage after a confirmation.
            ExtendFunctionEnum.DELETE -> {
                val chatSessionId = App.chatInfoData?.relatedId
                if (ChatMsgModule.INSTANCE.isMediaUnionByExistListMsg(
                        chatSessionId, mEditMainBean?.localId
                    )
                ) {
                    mMenuClickListener?.onClick(menuItem, mEditMainBean ?: return)
                    return
                }

                if (pop.mTopicResultMessage != null) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }

                ChatRoomViewUtil.openDeleteMsgConfigDialog(pop.activity) {
                    deleteMessage(pop)
                }
            }

            // The sheet's text, button label and color follow the current pinned state. Confirming
            // calls pin, which flips that state.
            ExtendFunctionEnum.PIN -> {
                val isCancel = mEditMainBean?.pinned ?: false
                pop.mHandleEnterDialog.showConfirmDialog(
                    pop.activity.getString(if (isCancel) R.string.chat_unpin_msg_tip else R.string.chat_pin_this_message_confirm), pop.activity.getString(
                        if (isCancel) R.string.menu_chat_unpin else R.string.menu_chat_pin
                    ), if (isCancel) R.color.next_count_bg_color else R.color.base_color
                ) {
                    pinMessage(pop, it)
                }
            }

            // This and the similar branches below forward the message and close. Without a
            // listener the popup stays open, and a null message returns before anything happens.
            ExtendFunctionEnum.ASK_AI -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            // Outside memory-chat mode, this logs the event, copies the message's plain text
            // (empty if there is none) and reports COPY through hide, which also closes the popup.
            ExtendFunctionEnum.COPY -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }

                AgentTracker.Events.trackMsgFunc(
                    App.chatInfoData?.relatedId,
                    ChatTypeHelper.getChatType(App.chatInfoData?.taskTypeEnum?.taskTypeCode).typeStr,
                    "Copy Text")
                val selectTxt = MessageTextUtils.getPlainMessageText(holder.context, mEditMainBean)
                val isCopySuccess: Boolean = MessageTextUtils.copyToClipboard(selectTxt ?: "", activity)
                if (isCopySuccess) {
                    showToastSuccess(pop.activity.getString(R.string.toast_copied))
                } else {
                    showToast(R.string.toast_copy_failed)
                }
                hide(ExtendFunctionEnum.COPY)
            }

            ExtendFunctionEnum.COPY_TO_CHAT -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.SELECT -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.FORWARD -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.FORWARD_ALL -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            // Large files can't be reminded: the toast shows and hide still reports
            // REMIND_TO_SAVE, but no request is sent.
            ExtendFunctionEnum.REMIND_TO_SAVE -> {
                if (isLargeFile(mEditMainBean?.file?.size)) {
                    showToast(R.string.toast_select_large_file_remind_to_save)
                    hide(ExtendFunctionEnum.REMIND_TO_SAVE)
                    return
                }
                pop.mHandleEnterDialog.showConfirmDialog(pop.activity.getString(R.string.remind_to_save_hint), pop.activity.getString(R.string.remind_to_save), R.color.base_color, positiveClick = {
                    remindToSave(pop, it)
                })

            }

            ExtendFunctionEnum.COPY_LINK -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
            }

            // Saves the sticker to the favorite channel by its realStickerId, which is null when
            // the message has no sticker, then reports ADD through hide.
            ExtendFunctionEnum.ADD -> {
                val params = mutableMapOf<String, Any?>()
                params["stickerId"] = pop.mEditMainBean?.sticker?.realStickerId
                params["stickerChannel"] = StickerChannelTypeEnum.STICKER_CHANNEL_FAVORITE.type
                StickerUtils.saveSticker(pop.activity, params)

                hide(ExtendFunctionEnum.ADD)
            }

            // In memory-chat mode an empty DBMessage is sent instead of the edited message.
            ExtendFunctionEnum.CONVERT_TO_TEXT -> {
                mMenuClickListener?.let {
                    it.onClick(
                        menuItem,
                        if (mIsShowMemoryChat) {
                            DBMessage()
                        } else {
                            mEditMainBean ?: return
                        }
                    )

                    // 通用消失
                    mCommonPopupWindow.dismiss()
                }
            }

            // Outside memory-chat mode, hands the message's plain text to ShareMsgUtils and then
            // reports SHARE through hide.
            ExtendFunctionEnum.SHARE -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
                ShareMsgUtils.shareTxt(holder.context,
                    MessageTextUtils.getPlainMessageText(
                        holder.context,
                        mEditMainBean
                    ))
                hide(ExtendFunctionEnum.SHARE)
            }

            ExtendFunctionEnum.DOWNLOAD -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
            }

            ExtendFunctionEnum.OUTPUT_DOWNLOAD -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
            }

            // Closes the popup and the soft keyboard before telling the listener. A null message
            // stops only the listener call.
            ExtendFunctionEnum.VISIBLE_TO_CHAT -> {
                mCommonPopupWindow.dismiss()

                RxKeyboardTool.hideSoftInput(pop.activity)

                mMenuClickListener?.onClick(menuItem, mEditMainBean ?: return)
            }

            // Saves to memory by msgId. A message without a msgId returns before the request and
            // leaves the popup open.
            ExtendFunctionEnum.SAVE_TO_MEMORY -> {
                if (isLargeFile(mEditMainBean?.file?.size)) {
                    showToast(R.string.toast_select_large_file_docs_and_images)
                    hide(ExtendFunctionEnum.SAVE_TO_MEMORY)
                    return
                }
                ImHttpUtil.saveToMemory(
                    activity,
                    sessionId = mEditMainBean?.sessionId,
                    msgIds = arrayOf(mEditMainBean?.msgId ?: return)
                )
                hide(ExtendFunctionEnum.SAVE_TO_MEMORY)

            }

            // Opens the info dialog with only the msgId, then reports VIEW_INFO through hide.
            ExtendFunctionEnum.VIEW_INFO -> {
                mMessageInfoDialog.show(mEditMainBean?.msgId)
                hide(ExtendFunctionEnum.VIEW_INFO)
            }

            ExtendFunctionEnum.SMART_REPLY -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            // The stored audioEarLabel flips between the ear and speaker strings, the audio route
            // is set to match, and the tapped item's label and icon follow. Enum constants are
            // shared single instances, so txtId and iconId written here stay for later menus. For
            // example, with nothing stored the default is the speaker string: speaker mode turns
            // on, the ear string is stored, and the item shows the ear label. A stored value
            // matching neither string changes nothing. The listener is told in every case.
            ExtendFunctionEnum.SPEAKER_MODE -> {
                val speakerLabel =
                    DBManager.getSetting(
                        PreferenceKeys.audioEarLabel,
                        holder.context.getString(R.string.menu_chat_audio_speaker)
                    )
                if (speakerLabel == holder.context.getString(R.string.menu_chat_audio_ear)) {
                    showToast(
                        R.string.toast_speaker_mode_off,
                        R.drawable.ico_tips_switched
                    )
                    AudioManagerUtil.freshAudio(false)
                    AudioEngineHolder.getInstance().setSpeakerMode(false)
                    DBManager.addOrUpdateSetting(
                        PreferenceKeys.audioEarLabel,
                        holder.context.getString(R.string.menu_chat_audio_speaker)
                    )
                    (mMenuAdapter?.models?.get(holder.modelPosition) as ExtendFunctionEnum).txtId =
                        R.string.menu_chat_audio_speaker
                    (mMenuAdapter?.models?.get(holder.modelPosition) as ExtendFunctionEnum).iconId =
                        R.drawable.icon_im_long_press_menu_speaker
                    mMenuAdapter?.notifyDataSetChanged()
                } else if (speakerLabel == holder.context.getString(R.string.menu_chat_audio_speaker)) {
                    showToast(
                        R.string.toast_speaker_mode_on,
                        R.drawable.ico_tips_speaker
                    )
                    AudioManagerUtil.freshAudio(true)
                    AudioEngineHolder.getInstance().setSpeakerMode(true)
                    DBManager.addOrUpdateSetting(
                        PreferenceKeys.audioEarLabel,
                        holder.context.getString(R.string.menu_chat_audio_ear)
                    )
                    (mMenuAdapter?.models?.get(holder.modelPosition) as ExtendFunctionEnum).txtId =
                        R.string.menu_chat_audio_ear
                    (mMenuAdapter?.models?.get(holder.modelPosition) as ExtendFunctionEnum).iconId =
                        R.drawable.icon_im_long_press_menu_switched_s
                    mMenuAdapter?.notifyDataSetChanged()
                }

                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }


            ExtendFunctionEnum.TRANSLATION -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.TRANSLATION_FOR_OTHERS -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.MEMORY_CHAT_HIGHLIGHT_POST -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
            }

            ExtendFunctionEnum.ADD_TO_CO_MEMORY -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.VOTE -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            // Stops the poll by msgId, then reports STOP_POLL through hide right after the call.
            ExtendFunctionEnum.STOP_POLL -> {
                ImHttpUtil.stopPoll(mEditMainBean?.msgId, pop.activity)
                hide(ExtendFunctionEnum.STOP_POLL)
            }

            ExtendFunctionEnum.REPLY -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.THREAD -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.EDIT -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            // Asks for confirmation first; recallMessage then builds the request from
            // mEditMainBean and runs recall.
            ExtendFunctionEnum.RECALL -> {
                pop.mHandleEnterDialog.showConfirmDialog(
                    pop.activity.getString(R.string.chat_recall_this_message_confirm),
                    pop.activity.getString(R.string.men_chat_revoke)
                ) {
                    recallMessage(pop, it)
                }
            }


            else -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }
        }
    }

    /**
     * Positive action of the pin sheet: run pin, then close the sheet through mHandleEnterDialog.
     */
    private fun pinMessage(popupWindow: LongPressMenuPop, it: Dialog) {
        popupWindow.pin()
        popupWindow.mHandleEnterDialog.cancel()
    }

    /**
     * Deletes every message of the media union. Only entries with SUCCESS status go into the
     * server request, while every entry's localId is removed locally. For example, a union of 3
     * with one failed send sends 2 msgIds and deletes 3 local rows. If no entry succeeded, nothing
     * is deleted and only the sheet closes.
     */
    private fun deleteAllMessages(popupWindow: LongPressMenuPop, it: Dialog) {
        val messageList = ChatMsgModule.INSTANCE.getMediaUnionMsgList(App.getChatInfoData()?.relatedId, popupWindow.mEditMainBean?.localId) ?: mutableListOf()
        // groupId is filled in only for group sessions.
        val recallReq = RecallReq().apply {
            fullName = AccountManager.getInstance().fullName
            taskType = popupWindow.mEditMainBean?.sessionType
            if (popupWindow.mEditMainBean?.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                groupId = popupWindow.mEditMainBean?.sessionId
            }
        }
        recallReq.msgIdList.addAll(messageList.filter { message ->
            message.status == MessageSendStatusEnum.SUCCESS.statusCode
        }.map {
            it.msgId.orEmpty()
        })
        if (recallReq.msgIdList.isNotEmpty()) {
            // hide(DELETE_ALL) runs only when the server call reports success, but the union and
            // the local rows are removed right away.
            ApiRequestUtil.delMsg(recallReq, popupWindow.mEditMainBean?.channelType, popupWindow.activity) { bl ->
                if (bl) {
                    popupWindow.hide(ExtendFunctionEnum.DELETE_ALL)
                }
            }
            ChatMsgModule.INSTANCE.removeMediaUnion(App.getChatInfoData()?.relatedId, popupWindow.mEditMainBean?.localId)
            DBManager.deleteMessageByLocalId(
                popupWindow.mEditMainBean?.sessionId,
                *messageList.map {
                    it.localId.orEmpty()
                }.toTypedArray()
            )
        }
        popupWindow.mHandleEnterDialog.cancel()
    }

    /**
     * Sends the remind request with the message's msgId and sessionId, closes the sheet, and
     * reports REMIND_TO_SAVE through hide.
     */
    private fun remindToSave(popupWindow: LongPressMenuPop, it: Dialog) {
        ImHttpUtil.remindMemory(
            popupWindow.activity, popupWindow.mEditMainBean?.msgId,
            popupWindow.mEditMainBean?.sessionId
        )
        popupWindow.mHandleEnterDialog.cancel()
        popupWindow.hide(ExtendFunctionEnum.REMIND_TO_SAVE)
    }

    /**
     * The request comes from mEditMainBean at confirm time, through the private getRecallReq
     * wrapper.
     */
    private fun recallMessage(popupWindow: LongPressMenuPop, it: Dialog) {
        popupWindow.recall(popupWindow.getRecallReq())
        popupWindow.mHandleEnterDialog.cancel()
    }

    /**
     * Deletes one message. In the assistant's session, DBAiAssistantManager may name a different
     * msgId, which then replaces the request's list. A message with a msgId is deleted on the
     * server without waiting for the result, its translation task and translation are cleared, and
     * local rows matching the request's ids are removed. A message without a msgId is deleted
     * locally by localId only.
     */
    private fun deleteMessage(popupWindow: LongPressMenuPop) {
        val recallReq = popupWindow.getRecallReq()
        if (!popupWindow.mEditMainBean?.sessionId.isNullOrEmpty() &&
            popupWindow.mEditMainBean?.sessionId == DBContactsManage.getDBAssistantId()) {
            val msgId = DBAiAssistantManager.getNeedDelSessionMsgId(
                popupWindow.mEditMainBean?.msgId,
                popupWindow.mEditMainBean?.createTime
            )
            if (!msgId.isNullOrEmpty()) {
                recallReq.msgIdList.clear()
                recallReq.msgIdList.add(msgId)
            }
        }
        if (!popupWindow.mEditMainBean?.msgId.isNullOrEmpty()) {
            ChatMsgModule.INSTANCE.removeVoteInfoRequest(popupWindow.mEditMainBean?.msgId)
            ApiRequestUtil.delMsg(recallReq, popupWindow.mEditMainBean?.channelType, popupWindow.activity) {
                // 静默删除
            }
            popupWindow.mHandleEnterDialog.cancel()
            TranslationTaskManager.INSTANCE.clearTask(popupWindow.mEditMainBean?.msgId)
            DBManager.deleteTranslationByMsgId(popupWindow.mEditMainBean?.msgId)
            // The local delete uses the request's ids, so in the assistant case it removes the
            // substituted message rather than necessarily this one.
            DBManager.deleteMessageByMsgId(
                popupWindow.mEditMainBean?.sessionId,
                *recallReq.msgIdList.toTypedArray()
            )
            popupWindow.hide(ExtendFunctionEnum.DELETE)
        } else {
            DBManager.deleteMessageByLocalId(
                popupWindow.mEditMainBean?.sessionId,
                popupWindow.mEditMainBean?.localId
            )
            popupWindow.mHandleEnterDialog.cancel()
            popupWindow.hide(ExtendFunctionEnum.DELETE)
        }
    }

    private fun bindMenuItem(onBind: BindingAdapter.BindingViewHolder) {
        val efe = onBind.getModel<ExtendFunctionEnum>()
        val ivIcon = onBind.findView<ImageFilterView>(R.id.iv_icon)
        val tvText = onBind.findView<TextView>(R.id.tv_text)

        // 重置样式
        ivIcon.roundPercent = 0f
        tvText.setTextColor(ContextCompat.getColor(onBind.context, R.color.Brand_Deep))
        // 图标处理
        when(efe) {
            ExtendFunctionEnum.LIKE -> {
                ivIcon.setImageResource(
                    if (mIsLike) {
                        R.drawable.icon_im_long_press_menu_like1
                    } else {
                        efe.iconId
                    }
                )
            }

            ExtendFunctionEnum.DISLIKE -> {
                ivIcon.setImageResource(
                    if (mIsDislike) {
                        R.drawable.icon_im_long_press_menu_dislike1
                    } else {
                        efe.iconId
                    }
                )
            }

            ExtendFunctionEnum.HIGHLIGHT -> {
                ivIcon.setImageResource(
                    if (mTopicResultMessage?.isHighlight == true)
                        R.drawable.icon_im_long_press_menu_highlight_cancel
                    else
                        R.drawable.icon_im_long_press_menu_highlight
                )
                tvText.setText(
                    if (mTopicResultMessage?.isHighlight == true)
                        R.string.menu_chat_unhighlight
                    else
                        R.string.menu_chat_highlight
                )
            }

            ExtendFunctionEnum.PIN -> {
                if (mEditMainBean?.pinned == true) {
                    ivIcon.setImageResource(R.drawable.icon_im_long_press_menu_pin_clear)
                } else {
                    ivIcon.setImageResource(efe.iconId)
                }
            }

            ExtendFunctionEnum.DELETE -> {
                tvText.setTextColor(ContextCompat.getColor(onBind.context, R.color.Brand_Red))
                ivIcon.setImageResource(efe.iconId)
            }

            ExtendFunctionEnum.ASK_AI -> {
                setAiAssistantHeadImageByDefault(
                    onBind.context, ivIcon,
                    defaultIcon = R.drawable.icon_common_head_default
                )
                ivIcon.roundPercent = 1f
            }

            else -> ivIcon.setImageResource(efe.iconId)
        }
        // 字体处理
        if (efe == ExtendFunctionEnum.HIGHLIGHT && (mEditMainBean?.themeId ?: 0) > 0) {
            tvText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                onBind.context.resources.getDimension(R.dimen.SP_23)
            )
        } else {
            tvText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                onBind.context.resources.getDimension(R.dimen.SP_24)
            )
        }
        // 菜单名处理
        tvText.text = getMenuText(efe)
    }

    private fun menuDivider(divider: DefaultDecoration) {
        divider.setColor(ContextCompat.getColor(activity, R.color.Brand_Deep_3))
        divider.setBackground(ContextCompat.getColor(activity, R.color.white_sixty))
        divider.setDivider(activity.resources.getDimensionPixelOffset(R.dimen.PX_1))
    }

    /**
     * Builds the two-column theme grid with 1 px dividers, first removing earlier decorations
     * because the page can bind again. Each cell previews a bubble: arrow, background, bold or
     * normal text and text color come from the theme entry, and only BOLD tints the arrow.
     */
    private fun createThemeAdapter(rvTheme: RecyclerView) {
        while (rvTheme.itemDecorationCount > 0) rvTheme.removeItemDecorationAt(0)
        mThemeAdapter = RecyclerViewSetup.setup(
            RecyclerViewSetup.divider(
                RecyclerViewSetup.grid(rvTheme, 2)
            ) {
                setColor(ContextCompat.getColor(activity, R.color.long_press_menu_divider_color))
                setDivider(activity.resources.getDimensionPixelOffset(R.dimen.PX_1))
            }
        ) {
            addType<ChatBubbleThemeEnum>(R.layout.item_long_press_theme)
            onBind {
                val chatBubbleType = getModel<ChatBubbleThemeEnum>()
                
                val llLongPressMenu = findView<View>(R.id.ll_long_press_menu)
                val ivOutJiaobiao = findView<ImageView>(R.id.iv_out_jiaobiao)
                val rlRightContent = findView<RelativeLayout>(R.id.rl_right_content)
                val tvContent = findView<TextView>(R.id.tv_content)
                val tvThemeName = findView<TextView>(R.id.tv_theme_name)
                val ivStyleTop = findView<ImageView>(R.id.iv_style_top)

                ivStyleTop.visibility = true.setGone()
                ivStyleTop.setImageResource(chatBubbleType.topIcon)

                ivOutJiaobiao.imageTintList =
                    if (chatBubbleType == ChatBubbleThemeEnum.BOLD) {
                        ContextCompat.getColorStateList(activity, R.color.im_c_bubble_style_bold_bg)
                    } else null
                ivOutJiaobiao.setImageResource(chatBubbleType.arrowsOutResId)
                rlRightContent.setBackgroundResource(chatBubbleType.bgOutFirstResId)
                tvThemeName.setText(chatBubbleType.nameResId)
                if (chatBubbleType.isBold) {
                    tvContent.setTypeface(null, Typeface.BOLD)
                } else {
                    tvContent.setTypeface(null, Typeface.NORMAL)
                }
                tvContent.setTextColor(ContextCompat.getColor(activity, chatBubbleType.getTextColor()))
                
                // Taps and long presses on the preview bubble are relayed to the cell's root, so
                // the whole cell answers the same way. The long-click listener returns false,
                // leaving the event unconsumed.
                rlRightContent.setOnLongClickListener {
                    llLongPressMenu.performLongClick()
                    return@setOnLongClickListener false
                }
                rlRightContent.setOnClickListener {
                    llLongPressMenu.performClick()
                }
            }
            // Picking a theme sends it for the edited message. The popup is not closed here.
            onFastClick(R.id.ll_long_press_menu) {
                val chatBubbleType = getModel<ChatBubbleThemeEnum>()
                if (mEditMainBean?.isValid == false) {
                    Logger.d("LongPressMenuPop", "消息对象已经失效")
                    return@onFastClick
                }
                requestSetBubbleTheme(chatBubbleType.typeCode)
            }
        }
    }

    /**
     * Sets the pager height, then, in a posted runnable, scrolls to the page at position and
     * rebinds pages where needed. An unchanged height returns early except on third-party
     * channels. The post is skipped only when returning to page 0 while mOpenSubMenuType still
     * says THEME. For example, back from the flag page passes position 0 and NONE, so the post
     * runs and the else branch rebinds page 0.
     */
    private fun freshPopHeight(height: Int, position: Int, subMenu: LongPressSubMenuTypeEnum) {
        val layoutParams = mRvLongPressMenu.layoutParams
        // Unchanged height: only third-party channels still need a refresh
        if (layoutParams.height == height) {
            if (!ChannelTypeEnum.isThirdChannel(mEditMainBean?.channelType)) {
                return
            }
        }

        layoutParams.height = height
        mRvLongPressMenu.layoutParams = layoutParams
        if (position != 0 || mOpenSubMenuType != LongPressSubMenuTypeEnum.THEME) {
            mRvLongPressMenu.post {
                when (subMenu) {
                    LongPressSubMenuTypeEnum.THEME -> {
                        if (mIsFreshFlag) mPageAdapter.notifyItemChanged(position)
                        mRvLongPressMenu.smoothScrollToPosition(position)
                    }
                    LongPressSubMenuTypeEnum.FLAG -> {
                        if (mIsFreshTheme) mPageAdapter.notifyItemChanged(position)
                        mRvLongPressMenu.smoothScrollToPosition(position)
                    }
                    else -> mPageAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * For example, 8 items give HIGHLINGHT_POP_HIGHT and 12 give HIGHLINGHT_POP_HIGHT_MAX.
     */
    private fun getHighlinghttPopHeight(size: Int): Int {
        return if (size <= 10) {
            HIGHLINGHT_POP_HIGHT
        } else {
            HIGHLINGHT_POP_HIGHT_MAX
        }
    }

    /**
     * Returns the label for an item, with stateful ones resolved: ASK_AI uses the assistant's
     * name, PIN and HIGHLIGHT flip with the message or topic state, and TRANSLATION offers hide
     * when a translation is shown. getPopHeight measures these same strings, so labels and row
     * heights stay consistent.
     */
    private fun getMenuText(
        efe: ExtendFunctionEnum, msg: DBMessage? = mEditMainBean
    ): String {
        return if (efe == ExtendFunctionEnum.ASK_AI) {
            getAiAssistantAskName(activity)
        } else {
            val id = when (efe) {
                ExtendFunctionEnum.PIN -> {
                    if (msg?.pinned == true) {
                        R.string.menu_chat_unpin
                    } else {
                        R.string.menu_chat_pin
                    }
                }

                ExtendFunctionEnum.HIGHLIGHT -> {
                    if (mTopicResultMessage?.isHighlight == true) {
                        R.string.menu_chat_unhighlight
                    } else {
                        R.string.menu_chat_highlight
                    }
                }

                ExtendFunctionEnum.TRANSLATION -> {
                    // 检查翻译显示状态
                    val translation = DBManager.getTranslation(msg?.msgId)
                    val translationText = TranslationMsgUtils.getShowTranslation(msg, translation)
                    if (!TextUtils.isEmpty(translationText)) {
                        R.string.menu_chat_translation_hide
                    } else {
                        R.string.menu_chat_translation
                    }
                }

                else -> {
                    efe.txtId
                }
            }
            activity.getString(id)
        }

    }

    //计算菜单高度
    private fun getPopHeight(
        extendFList: MutableList<ExtendFunctionEnum>,
        isHighlighted: Boolean = false,
        isChatD: Boolean = false,
        msg: DBMessage? = mEditMainBean,
    ): Int {
        // Counts rows of five. The height is PX_26 plus, for each row, PX_114 (plus PX_1 for every
        // row after the first) and the tallest label in that row, measured at PX_120 wide with
        // PX_24 text. For example, 7 items give 2 rows: PX_26 + (PX_114 + tallest of items 0–4) +
        // (PX_114 + PX_1 + tallest of items 5–6).
        val size = extendFList.size
        // leavel is the remainder after full rows of five; any leftover items add one more row.
        val leavel = size % 5
        var estimatedHeight = size / 5 + if (leavel > 0) 1 else 0
        var popHeight = activity.resources.getDimensionPixelOffset(R.dimen.PX_26)
        for (i in 0 until estimatedHeight) {
            val lineHeight = activity.resources.getDimensionPixelOffset(R.dimen.PX_114) +
                    (if (i > 0) activity.resources.getDimensionPixelOffset(R.dimen.PX_1) else 0)
            val from = i * 5
            var maxHeight = 0
            extendFList.subListLength(from, 5)?.forEach {
                val menuText = getMenuText(it, msg)
                val textViewHeight = getViewLineHeight(
                    menuText,
                    activity.resources.getDimensionPixelOffset(R.dimen.PX_120),
                    activity.resources.getDimension(R.dimen.PX_24)
                )
                Logger.log(
                    TAG,
                    "计算长按菜单文本显示高度: " + textViewHeight + "   text：" + menuText + "    from:" + from
                )
                if (textViewHeight > maxHeight) {
                    maxHeight = textViewHeight
                }
            }
            popHeight += lineHeight + maxHeight
        }
        return popHeight
    }

    /**
     * Allows PX_120 per column, at most 5 columns, plus PX_88. For example, 3 items give 3×PX_120
     * + PX_88 and 8 items give 5×PX_120 + PX_88, matching the five-column grid.
     */
    private fun getPopWidth(size: Int): Int {
        return ((if (size > 5) 5 else size) * activity.resources.getDimension(R.dimen.PX_120) + activity.resources.getDimension(
            R.dimen.PX_88
        )).toInt()
    }

    private fun getRecallReq(): RecallReq {
        return mEditMainBean.getRecallReq()
    }

    /**
     * Decides which actions a message offers. Special contexts return early with a short fixed
     * list, in this order: arena, zoom summary, thinking replies without content, third-party chat
     * channels, assistant ask-me messages, media unions, secret chats, AI topics, previews, chat
     * D, failed or in-flight sends, deleted messages, messages without app permission, group chats
     * with non-friends, and own invisible app messages. Otherwise the item type's list is taken
     * and filtered rule by rule, and the order of additions is the display order.
     */
    private fun getShowExtendList(
        lastMsg: DBMessage,
        isChatD: Boolean,
        itemType: MainContentTypeEnum,
        isPreview: Boolean,
        isShowMediaUnion: Boolean = false,
        isAssistant: Boolean = false,
        isAiTopic: Boolean = false,
        isMemoMetaSource: Boolean = false,
        isToolbarAssistant: Boolean = false,
        channelType: Int = 0,
        isThreadRoom: Boolean = false,
        isArena: Boolean = false
    ): MutableList<ExtendFunctionEnum> {
        val functionList = mutableListOf<ExtendFunctionEnum>()

        // Arena replies offer exactly COPY, SELECT and DELETE, whatever the message type.
        if (isArena) {
            functionList.add(ExtendFunctionEnum.COPY)
            functionList.add(ExtendFunctionEnum.SELECT)
            functionList.add(ExtendFunctionEnum.DELETE)
            return functionList
        }
        if (lastMsg.type == MessageTypeEnum.ZOOM_SUMMERY.typeCode) {
            functionList.add(ExtendFunctionEnum.DELETE)
            return functionList
        }
        // A thinking reply that has a content event continues to the rules below.
        if (lastMsg.type == MessageTypeEnum.AI_REPLY_THINKING.typeCode) {
            val streamInfoDto: StreamInfoDto = sGson.fromJson(lastMsg.streamDtoJSON, StreamInfoDto::class.java)
            val streamInfos = streamInfoDto.streamInfos
            if (streamInfos.isNullOrEmpty()) {
                functionList.add(ExtendFunctionEnum.DELETE)
                return functionList
            }
            // A thinking reply without any content event only offers delete
            val hasContent = streamInfos.any {
                it.type?.let { s -> s == AiReplyTypeEnum.CONTENT.typeStr } == true
            }
            if (!hasContent) {
                functionList.add(ExtendFunctionEnum.DELETE)
                return functionList
            }
        }
        // Examples on a third-party chat channel: a received text outside a thread room gives
        // REPLY, COPY, FOLLOW_UPS, FORWARD, SELECT, SMART_REPLY; a received audio gives REPLY,
        // FOLLOW_UPS, FORWARD, SELECT, SMART_REPLY. In a thread room, a text sent by me gives only
        // REPLY and COPY.
        if (ChannelTypeEnum.isThirdChatChannel(channelType)) {
            functionList.add(ExtendFunctionEnum.REPLY)
            if (isThreadRoom) {
                if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                    functionList.add(ExtendFunctionEnum.COPY)
                }
                if (lastMsg.type == MessageTypeEnum.TXT.typeCode
                    || lastMsg.type == MessageTypeEnum.AUDIO.typeCode || MessageTypeEnum.isFile(
                        lastMsg.type
                    )
                ) {
                    if (!lastMsg.sendByMe) {
                        functionList.add(ExtendFunctionEnum.SMART_REPLY)
                        return functionList
                    }
                }
            } else {
                if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                    functionList.add(ExtendFunctionEnum.COPY)
                }
                functionList.add(ExtendFunctionEnum.FOLLOW_UPS)
                functionList.add(ExtendFunctionEnum.FORWARD)
                if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                    functionList.add(ExtendFunctionEnum.SELECT)
                    if (!lastMsg.sendByMe) {
                        functionList.add(ExtendFunctionEnum.SMART_REPLY)
                    }
                } else {
                    functionList.add(ExtendFunctionEnum.SELECT)
                }

                if (lastMsg.type == MessageTypeEnum.AUDIO.typeCode || MessageTypeEnum.isFile(lastMsg.type)) {
                    if (!lastMsg.sendByMe) {
                        functionList.add(ExtendFunctionEnum.SMART_REPLY)
                        return functionList
                    }
                }
            }
            return functionList
        } else if (isAssistant && lastMsg.isAskMeMsg) {
            // An ask-me message in the assistant chat can only be copied.
            functionList.add(ExtendFunctionEnum.COPY)
            return functionList
        }
        // A message inside a media union acts on the whole union. It gets DELETE_ALL, and
        // FORWARD_ALL only outside secret chats and when isMediaUnionExistSuccess allows it.
        if (isShowMediaUnion && ChatMsgModule.INSTANCE.isMediaUnionByExistListMsg(
                App.chatInfoData?.relatedId,
                lastMsg.localId
            )
        ) {

            if (!TaskTypeEnum.isSecretChat(lastMsg.sessionType) && ChatMsgModule.INSTANCE.isMediaUnionExistSuccess(
                    App.chatInfoData?.relatedId,
                    lastMsg.localId
                )
            ) {
                functionList.add(ExtendFunctionEnum.FORWARD_ALL)
            }
            functionList.add(ExtendFunctionEnum.DELETE_ALL)
            return functionList
        }
        // Secret chats offer REPLY only once the room was created, COPY for text, then SELECT and
        // DELETE.
        if (TaskTypeEnum.isSecretChat(lastMsg.sessionType)) {
            val secretRoom = DBSecretChatManager.getDBSecretRoomBySessionId(lastMsg.sessionId)
            if (secretRoom.isCreateSuccess) {
                functionList.add(ExtendFunctionEnum.REPLY)
            }
            if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                functionList.add(ExtendFunctionEnum.COPY)
            }
            functionList.add(ExtendFunctionEnum.SELECT)
            functionList.add(ExtendFunctionEnum.DELETE)
            return functionList
        }
        // AI topics: a memo source only links back to its source, text can be copied, and anything
        // else gets an empty list, which makes the show methods return without opening.
        if (isAiTopic) {
            if (isMemoMetaSource) {
                functionList.add(ExtendFunctionEnum.GO_TO_SOURCE)
                return functionList
            }
            if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                functionList.add(ExtendFunctionEnum.COPY)
                return functionList
            }
            return functionList
        }
        if (isPreview) {
            if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                functionList.add(ExtendFunctionEnum.COPY)
            }
            functionList.add(ExtendFunctionEnum.PIN)
            functionList.add(ExtendFunctionEnum.DELETE)
            return functionList
        }
        if (isChatD) {
            if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                functionList.add(ExtendFunctionEnum.COPY)
            }
            functionList.add(ExtendFunctionEnum.SELECT)
            return functionList

        }
        // Failed or waiting-to-resend messages allow copy (for text) and delete. Messages still
        // sending or uploading allow only copy of text, so a non-text one gets an empty list.
        when (lastMsg.status) {
            MessageSendStatusEnum.FAIL.statusCode, MessageSendStatusEnum.WAIT_FOR_RESEND.statusCode -> {
                if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                    functionList.add(ExtendFunctionEnum.COPY)
                }
                functionList.add(ExtendFunctionEnum.DELETE)
                return functionList
            }
            MessageSendStatusEnum.SENDING.statusCode, MessageSendStatusEnum.WAIT_FOR_UPLOAD.statusCode, MessageSendStatusEnum.UPLOADING.statusCode -> {
                if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                    functionList.add(ExtendFunctionEnum.COPY)
                }
                return functionList
            }
        }
        if (lastMsg.extend?.deleted == true) {
            functionList.add(ExtendFunctionEnum.DELETE)
            return functionList
        }
        if (lastMsg.isAppAuthNonePermission()) {
            functionList.add(ExtendFunctionEnum.DELETE)
            return functionList
        }
        // The contact is looked up once and reused by the PIN, SMART_REPLY, VOTE and
        // ADD_TO_CO_MEMORY rules below. It is null when sessionId is null or the lookup finds
        // nothing.
        val contact = lastMsg.sessionId?.let { DBManager.getDBContactById(it) }
        // A group whose contact isn't a friend gets a reduced, fixed set. For example, a received
        // text gives FOLLOW_UPS, COPY, TRANSLATION, FORWARD, SELECT, DELETE, with VIEW_INFO before
        // SELECT when remindFlag is 1 and remind-to-save applies.
        if (contact != null && contact.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode && !contact.isFriend()) {
            functionList.add(ExtendFunctionEnum.FOLLOW_UPS)

            if (MessageTypeEnum.isAppMsg(lastMsg.type) && lastMsg.sendByMe
                && lastMsg.msgHeadType == PieceStatusEnum.PIECE_STATUS_INVISIBLE.statusCode
            ) {
                functionList.add(ExtendFunctionEnum.DELETE)
                return functionList
            }

            if (lastMsg.type == MessageTypeEnum.TXT.typeCode) {
                functionList.add(ExtendFunctionEnum.COPY)
                functionList.add(ExtendFunctionEnum.TRANSLATION)
            }
            if (lastMsg.type != MessageTypeEnum.POLL.typeCode) {
                functionList.add(ExtendFunctionEnum.FORWARD)
            }

            if (lastMsg.isSupportRemindToSave() && lastMsg.remindFlag == 1) {
                functionList.add(ExtendFunctionEnum.VIEW_INFO)
            }
            if (lastMsg.type != MessageTypeEnum.POLL.typeCode) {
                functionList.add(ExtendFunctionEnum.SELECT)
            }
            functionList.add(ExtendFunctionEnum.DELETE)

            return functionList
        }

        // Own app messages with an invisible piece header offer FOLLOW_UPS, VISIBLE_TO_CHAT and
        // DELETE.
        if (MessageTypeEnum.isAppMsg(lastMsg.type) && lastMsg.sendByMe
            && lastMsg.msgHeadType == PieceStatusEnum.PIECE_STATUS_INVISIBLE.statusCode
        ) {
            functionList.addAll(
                listOf(
                    ExtendFunctionEnum.FOLLOW_UPS,
                    ExtendFunctionEnum.VISIBLE_TO_CHAT,
                    ExtendFunctionEnum.DELETE
                )
            )

            return functionList
        }

        // Stickers not yet in favorites get ADD first, ahead of the item type's list.
        if (lastMsg.type == MessageTypeEnum.STICKY.typeCode) {
            if (!DBEmojiPackManager.isExistFavoriteSticker(lastMsg.sticker?.realStickerId)) {
                functionList.add(ExtendFunctionEnum.ADD)
            }
        }

        // From here the item type's list is filtered. The rules below only remove entries, except
        // for the ASK_AI reorder and the DELETE added for third-party AI, so kept entries keep the
        // type's order.
        val extendFunctionList = itemType.extendShowTypeEnum.childExtendShowList
        functionList.addAll(extendFunctionList ?: ArrayList())
        // An AI reply suggestion that is only an emoji (no content, but aiEmojiInfo present) loses
        // SMART_REPLY_SUGGESTION_EDIT.
        if (lastMsg.type == MessageTypeEnum.AI_SMART_REPLY_SUGGESTION.typeCode) {
            if (functionList.contains(ExtendFunctionEnum.SMART_REPLY_SUGGESTION_EDIT)
                && (lastMsg.content.isNullOrEmpty() && lastMsg.file?.aiEmojiInfo != null)
            ) {
                functionList.remove(ExtendFunctionEnum.SMART_REPLY_SUGGESTION_EDIT)
            }
        }
        if (lastMsg.type == MessageTypeEnum.STICKY.typeCode) {
            if (functionList.contains(ExtendFunctionEnum.SMART_REPLY)) {
                functionList.remove(ExtendFunctionEnum.SMART_REPLY)
            }
        }
        // PIN is dropped for deleted contacts, when the PIN module switch is off, and for
        // stickers.
        if (functionList.contains(ExtendFunctionEnum.PIN) &&
            (contact?.deleteFlag == true || !ModuleSwitchEnum.isShow(
                ModuleSwitchEnum.PIN
            ) || lastMsg.type == MessageTypeEnum.STICKY.typeCode)
        ) {
            functionList.remove(ExtendFunctionEnum.PIN)
        }
        // TRANSLATION_FOR_OTHERS needs its module switch on and non-blank content.
        if (functionList.contains(ExtendFunctionEnum.TRANSLATION_FOR_OTHERS)) {
            if (ModuleSwitchEnum.isShow(ModuleSwitchEnum.TRANSLATE_FOR_OTHERS)) {
                if (lastMsg.content.isNullOrBlank()) {
                    functionList.remove(ExtendFunctionEnum.TRANSLATION_FOR_OTHERS)
                }
            } else {
                functionList.remove(ExtendFunctionEnum.TRANSLATION_FOR_OTHERS)
            }
        }
        if (functionList.contains(ExtendFunctionEnum.REPLY) && isChatD) {
            functionList.remove(ExtendFunctionEnum.REPLY)
        }
        // For own messages: verification texts without forward info can't be recalled, vote
        // messages can't be when not forwarded and isLannoRix holds, and anything else can be
        // within the time limit. Received messages lose RECALL here, and nothing later adds it
        // back.
        if (functionList.contains(ExtendFunctionEnum.RECALL)) {
            if (lastMsg.sendByMe) {
                if (lastMsg.type == MessageTypeEnum.VERIFICATION_TXT.typeCode
                    && lastMsg.forwardUserJSON.isNullOrEmpty()
                ) {
                    functionList.remove(ExtendFunctionEnum.RECALL)
                } else if (lastMsg.isVoteMsg) {
                    if (lastMsg.forwardUserJSON.isNullOrEmpty() && lastMsg.isLannoRix) {
                        functionList.remove(ExtendFunctionEnum.RECALL)
                    }
                } else {
                    // Visible pieces are timed from updateTime, everything else from createTime.
                    // For example, a message 25 hours old, that is 90,000,000 ms, exceeds
                    // 86,400,000 and loses RECALL.
                    val createTimeCurrent = if (PieceStatusEnum.isVisiblePiece(lastMsg.msgHeadType)) {
                        lastMsg.updateTime
                    } else {
                        lastMsg.createTime
                    }
                    val defCurrent: Long =
                        currentTimeAfterAdjust() - createTimeCurrent
                    // Recall is only offered within 24 hours
                    val beyondTime = defCurrent > 86400000L
                    if (beyondTime) functionList.remove(ExtendFunctionEnum.RECALL)
                }
            } else {
                functionList.remove(ExtendFunctionEnum.RECALL)
            }
        }
        // Markdown messages lose EDIT outright. Otherwise blank content drops it, and the age
        // check uses createTime only, unlike the recall rule.
        if (functionList.contains(ExtendFunctionEnum.EDIT)) {
            if (lastMsg.isMarkdownType) {
                functionList.remove(ExtendFunctionEnum.EDIT)
            } else {
                if (lastMsg.content.isNullOrBlank()) functionList.remove(ExtendFunctionEnum.EDIT)
                val createTimeCurrent = lastMsg.createTime
                val defCurrent: Long = currentTimeAfterAdjust() - createTimeCurrent
                // Editing is only offered within 24 hours
                if (defCurrent > 86400000L) functionList.remove(
                    ExtendFunctionEnum.EDIT
                )
            }
        }
        // THREAD needs the current chat to be a group and the THREAD switch to be on.
        if (functionList.contains(ExtendFunctionEnum.THREAD) && (App.chatInfoData?.taskTypeEnum != TaskTypeEnum.TASK_CHAT_GROUP || !ModuleSwitchEnum.isShow(
                ModuleSwitchEnum.THREAD
            ))
        ) {
            functionList.remove(ExtendFunctionEnum.THREAD)

        }
        if (functionList.contains(ExtendFunctionEnum.TRANSLATION) && lastMsg.content?.matches(Regex("([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://|[wW]{3}[.])[-A-Za-z0-9+&@#/%?=~_|!:,.;*()\\u4e00-\\u9fff]+[-A-Za-z0-9+&@#/%=~_|\\u4e00-\\u9fff]")) == true || lastMsg.content.isNullOrBlank()) {
            functionList.remove(ExtendFunctionEnum.TRANSLATION)
        }
        // Only the sender of a poll that hasn't ended and has no payloadId keeps STOP_POLL.
        if (functionList.contains(ExtendFunctionEnum.STOP_POLL)) {
            when {
                lastMsg.sendByMe -> {
                    val isEnd = lastMsg.pollInfo?.voteEnded ?: false
                    if (isEnd) {
                        functionList.remove(ExtendFunctionEnum.STOP_POLL)
                    } else if (!lastMsg.payloadId.isNullOrBlank()) {
                        functionList.remove(ExtendFunctionEnum.STOP_POLL)
                    }
                }

                else -> functionList.remove(ExtendFunctionEnum.STOP_POLL)
            }
        }
        // As above, && binds tighter than ||, so AI or column messages and notes reach the remove
        // call whether or not REMIND_TO_SAVE is listed. Otherwise it goes when a remind is already
        // set (remindFlag 1) or remind-to-save doesn't apply.
        if (functionList.contains(ExtendFunctionEnum.REMIND_TO_SAVE) && (lastMsg.remindFlag == 1 || !lastMsg.isSupportRemindToSave(false)) || AiMessageUiHelper.isAiOrColumnMsg(lastMsg) || (lastMsg.type == MessageTypeEnum.NOTE.typeCode)) {
            functionList.remove(ExtendFunctionEnum.REMIND_TO_SAVE)
        }
        // SAVE_TO_MEMORY is dropped for messages created by the current user, for ones already
        // saved (saveFlag 1) and for unsupported ones. Notes never keep it.
        if (functionList.contains(ExtendFunctionEnum.SAVE_TO_MEMORY)) {
            if (lastMsg.extend?.createBy == AccountManager.instance().userId || lastMsg.saveFlag == 1 || !lastMsg.isSupportSaveToMemory(false)) {
                functionList.remove(ExtendFunctionEnum.SAVE_TO_MEMORY)
            }
        }
        if (lastMsg.type == MessageTypeEnum.NOTE.typeCode) {
            functionList.remove(ExtendFunctionEnum.SAVE_TO_MEMORY)
        }
        // VIEW_INFO stays only while a remind is set (remindFlag not 0) and remind-to-save
        // applies.
        if (functionList.contains(ExtendFunctionEnum.VIEW_INFO) && (lastMsg.remindFlag == 0 || !lastMsg.isSupportRemindToSave())) {
            functionList.remove(ExtendFunctionEnum.VIEW_INFO)
        }
        if (!lastMsg.isShowBubbleTheme()) {
            functionList.remove(ExtendFunctionEnum.HIGHLIGHT)
        }
        // SMART_REPLY goes for own messages and contacts outside the organization. VOTE goes when
        // the user isn't verified or the contact is outside the organization.
        if (functionList.contains(ExtendFunctionEnum.SMART_REPLY) && (lastMsg.sendByMe || contact.isNotInOrganization())
        ) {
            functionList.remove(ExtendFunctionEnum.SMART_REPLY)
        }
        if (functionList.contains(ExtendFunctionEnum.VOTE) && (!ChatVerifyUtils.isVerified() || contact.isNotInOrganization())
        ) {
            functionList.remove(ExtendFunctionEnum.VOTE)
        }
        if (functionList.contains(ExtendFunctionEnum.ASK_AI) && !AiAssistantUtils.isShowAskAiMenu(lastMsg)) {
            functionList.remove(ExtendFunctionEnum.ASK_AI)
        }
        // FOLLOW_UPS is dropped in column rooms and for stickers.
        if (functionList.contains(ExtendFunctionEnum.FOLLOW_UPS) && (TaskTypeEnum.isColumnRoom(
                lastMsg.sessionType
            ) || lastMsg.type == MessageTypeEnum.STICKY.typeCode)
        ) {
            functionList.remove(ExtendFunctionEnum.FOLLOW_UPS)
        }
        // COPY_TO_CHAT is kept only when isAssistant is set and the message isn't in the
        // assistant's own session.
        if (functionList.contains(ExtendFunctionEnum.COPY_TO_CHAT) && (!isAssistant || DBContactsManage.getDBAssistantId() == lastMsg.sessionId)) {
            functionList.remove(ExtendFunctionEnum.COPY_TO_CHAT)
        }
        if (functionList.contains(ExtendFunctionEnum.ADD_TO_CO_MEMORY)) {
            if (contact?.deleteFlag == true || DBContactsManage.getDBAssistantId() == lastMsg.sessionId) {
                functionList.remove(ExtendFunctionEnum.ADD_TO_CO_MEMORY)
            }
        }
        if (!MessageTypeEnum.isSupportedAddToMemory(lastMsg)) functionList.remove(
            ExtendFunctionEnum.ADD_TO_CO_MEMORY
        )

        // In chat rooms where isShowAskAiMenu holds, SMART_REPLY is removed and ASK_AI is moved,
        // or added, to the end.
        if (TaskTypeEnum.isChatRoom(lastMsg.sessionType, true) && MessageTypeEnum.isShowAskAiMenu(lastMsg)) {
            functionList.remove(ExtendFunctionEnum.ASK_AI)
            functionList.remove(ExtendFunctionEnum.SMART_REPLY)
            functionList.add(ExtendFunctionEnum.ASK_AI)
        }
        // Assistant chats drop ASK_AI, VOTE, SMART_REPLY, RECALL, PIN, EDIT, HIGHLIGHT and both
        // translations. They also drop SELECT in the toolbar assistant and REPLY on zoom meeting
        // messages.
        if (isAssistant) {
            if (isToolbarAssistant) {
                if (functionList.contains(ExtendFunctionEnum.SELECT)) {
                    functionList.remove(ExtendFunctionEnum.SELECT)
                }
            }
            if (MessageTypeEnum.isZoomMeeting(lastMsg.type)) {
                if (functionList.contains(ExtendFunctionEnum.REPLY)) {
                    functionList.remove(ExtendFunctionEnum.REPLY)
                }
            }
            if (functionList.contains(ExtendFunctionEnum.ASK_AI)) {
                functionList.remove(ExtendFunctionEnum.ASK_AI)
            }
            if (functionList.contains(ExtendFunctionEnum.VOTE)) {
                functionList.remove(ExtendFunctionEnum.VOTE)
            }
            if (functionList.contains(ExtendFunctionEnum.SMART_REPLY)) {
                functionList.remove(ExtendFunctionEnum.SMART_REPLY)
            }
            if (functionList.contains(ExtendFunctionEnum.RECALL)) {
                functionList.remove(ExtendFunctionEnum.RECALL)
            }
            if (functionList.contains(ExtendFunctionEnum.PIN)) {
                functionList.remove(ExtendFunctionEnum.PIN)
            }
            if (functionList.contains(ExtendFunctionEnum.EDIT)) {
                functionList.remove(ExtendFunctionEnum.EDIT)
            }
            if (functionList.contains(ExtendFunctionEnum.HIGHLIGHT)) {
                functionList.remove(ExtendFunctionEnum.HIGHLIGHT)
            }
            if (functionList.contains(ExtendFunctionEnum.TRANSLATION)) {
                functionList.remove(ExtendFunctionEnum.TRANSLATION)
            }
            if (functionList.contains(ExtendFunctionEnum.TRANSLATION_FOR_OTHERS)) {
                functionList.remove(ExtendFunctionEnum.TRANSLATION_FOR_OTHERS)
            }
        }
        // Third-party AI messages drop the same set plus REPLY, COPY_TO_CHAT and ADD_TO_CO_MEMORY,
        // and COPY when there is no content. DELETE is added if it is missing.
        if (lastMsg.isThirdAi()) {
            if (functionList.contains(ExtendFunctionEnum.ASK_AI)) {
                functionList.remove(ExtendFunctionEnum.ASK_AI)
            }
            if (functionList.contains(ExtendFunctionEnum.VOTE)) {
                functionList.remove(ExtendFunctionEnum.VOTE)
            }
            if (functionList.contains(ExtendFunctionEnum.SMART_REPLY)) {
                functionList.remove(ExtendFunctionEnum.SMART_REPLY)
            }
            if (functionList.contains(ExtendFunctionEnum.RECALL)) {
                functionList.remove(ExtendFunctionEnum.RECALL)
            }
            if (functionList.contains(ExtendFunctionEnum.PIN)) {
                functionList.remove(ExtendFunctionEnum.PIN)
            }
            if (functionList.contains(ExtendFunctionEnum.EDIT)) {
                functionList.remove(ExtendFunctionEnum.EDIT)
            }
            if (functionList.contains(ExtendFunctionEnum.HIGHLIGHT)) {
                functionList.remove(ExtendFunctionEnum.HIGHLIGHT)
            }
            if (functionList.contains(ExtendFunctionEnum.TRANSLATION)) {
                functionList.remove(ExtendFunctionEnum.TRANSLATION)
            }
            if (functionList.contains(ExtendFunctionEnum.TRANSLATION_FOR_OTHERS)) {
                functionList.remove(ExtendFunctionEnum.TRANSLATION_FOR_OTHERS)
            }
            if (functionList.contains(ExtendFunctionEnum.REPLY)) {
                functionList.remove(ExtendFunctionEnum.REPLY)
            }
            if (functionList.contains(ExtendFunctionEnum.COPY_TO_CHAT)) {
                functionList.remove(ExtendFunctionEnum.COPY_TO_CHAT)
            }
            if (functionList.contains(ExtendFunctionEnum.COPY) && lastMsg.content.isNullOrEmpty()) {
                functionList.remove(ExtendFunctionEnum.COPY)
            }
            if (functionList.contains(ExtendFunctionEnum.ADD_TO_CO_MEMORY)) {
                functionList.remove(ExtendFunctionEnum.ADD_TO_CO_MEMORY)
            }
            if (!functionList.contains(ExtendFunctionEnum.DELETE)) {
                functionList.add(ExtendFunctionEnum.DELETE)
            }
        }

        // DELETE and RECALL are never offered together, and RECALL wins. For example, an own text
        // within 24 hours that lists both ends up with RECALL only.
        if (functionList.contains(ExtendFunctionEnum.DELETE) && functionList.contains(ExtendFunctionEnum.RECALL)) {
            functionList.remove(ExtendFunctionEnum.DELETE)
            return functionList
        }
        return functionList
    }

    /**
     * Common way to finish an action: close the popup if it is open, report the item with
     * isCloseResult set to true, then clear mEditMainBean. Later taps before the next show find no
     * message and stop at their null checks. With no listener or no message, nothing is reported
     * and the message is kept.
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

    /**
     * Inflates the popup layout, keeps its pager, and builds the popup around it at WRAP_CONTENT
     * size. Each show method sets the width later.
     */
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

    /**
     * Resets the pager to a single menu page holding menus, dropping any flag or theme page, and
     * records menus in mMenuList. The span count is the item count capped at 5; for example, 3
     * items give 3 columns and 8 give 5 columns in two rows.
     */
    private fun initMenuData(menus: List<ExtendFunctionEnum>, isAddThemeMenu: Boolean = false) {
        mMenuSpanCount = if (menus.size <= 5) {
            menus.size
        } else {
            5
        }

        mMenuList.clear()
        mMenuList.addAll(menus)
        val pageMenu = ChatPageLongPressMenu()
        pageMenu.menuList.addAll(menus)
        mPageAdapter.data.clear()
        mPageAdapter.data.add(pageMenu)
        mPageAdapter.notifyDataSetChanged()
    }

    /**
     * Sets up the horizontal pager. Each page binds one of three lists and builds the matching
     * grid on its RecyclerView, a PagerSnapHelper makes the pager settle on whole pages, and the
     * back control returns to page 0.
     */
    private fun initPageMenuAdapter() {
        mPageAdapter = object : BaseModuleAdapter<ChatPageLongPressMenu>(R.layout.item_page_long_press_menu) {
            override fun mConvert(holder: BaseViewHolder, data: ChatPageLongPressMenu, position: Int) {
                val llItem = holder.getView<LinearLayout>(R.id.ll_item)
                val llBack = holder.getView<LinearLayout>(R.id.ll_back)
                val tvName = holder.getView<TextView>(R.id.tv_menu_name)
                val rvMenu = holder.getView<RecyclerView>(R.id.rv_menu)
                // Pages built in this class fill only one list, and the menu list is checked
                // first.
                if (data.menuList.isNotEmpty()) {
                    createMenuAdapter(rvMenu)
                    mMenuAdapter?.models = data.menuList
                    llBack.visibility = setGone(false)
                } else if (data.themeList.isNotEmpty()) {
                    createThemeAdapter(rvMenu)
                    mThemeAdapter?.models = data.themeList
                    llBack.visibility = setGone(true)
                    tvName.setText(R.string.menu_chat_highlight)
                } else if (data.flagStyleList.isNotEmpty()) {
                    createFlagStyleAdapter(rvMenu)
                    // Style code 0 is offered only when the message is already flagged.
                    mFlagStyleAdapter?.models = if(mEditMainBean?.isFlag == true) data.flagStyleList else data.flagStyleList.filter { it.typeCode != 0 }
                    llBack.visibility = setGone(true)
                    tvName.setText(R.string.followup_followup)
                }
                if (mHideFlagBack){
                    llBack.visibility = setGone(false)
                }
            }
        }.apply {
            // Back: jump to page 0, drop the open sub page, then restore the menu page's height.
            addChildClickViewIds(R.id.ll_back,R.id.iv_back)
            setOnItemChildClickListener { _, view, _ ->
                when (view.id) {
                    R.id.ll_back, R.id.iv_back -> {
                        mRvLongPressMenu.scrollToPosition(0)

                        when (mOpenSubMenuType) {
                            LongPressSubMenuTypeEnum.THEME -> removeThemeMenu()
                            LongPressSubMenuTypeEnum.FLAG -> removeFlagMenu()
                            else -> {

                            }
                        }

                        // On third-party channels, mMenuList is measured again. Other messages
                        // rebuild their list through getPopH, which also stores the item type and
                        // resets mIsToolbarAssistant to false. A missing message or item type
                        // abandons the height update.
                        val height = if (ChannelTypeEnum.isThirdChannel(mEditMainBean?.channelType)) {
                            getPopHeight(mMenuList, (mEditMainBean?.themeId ?: 0) > 0, false)
                        } else {
                            val mEditMainBean = mEditMainBean ?: return@setOnItemChildClickListener
                            val typeEnum = mItemTypeEnum ?: return@setOnItemChildClickListener
                            getPopH(mEditMainBean, typeEnum)
                        }
                        // mOpenSubMenuType becomes NONE only after freshPopHeight, which still
                        // reads it to decide whether to post.
                        freshPopHeight(height, 0, LongPressSubMenuTypeEnum.NONE).also {
                            mOpenSubMenuType = LongPressSubMenuTypeEnum.NONE
                        }
                    }
                }
            }
        }

        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(mRvLongPressMenu)

        mRvLongPressMenu.layoutManager = LinearLayoutManagerWrapper(activity, LinearLayoutManager.HORIZONTAL, false)
        mRvLongPressMenu.adapter = mPageAdapter
    }

    /**
     * Toggles the pin state when the network check passes and checkPin allows it, sending only
     * this msgId. hide(PIN) follows at once, so the menu closes without waiting for the result. A
     * message without a sessionType or msgId does nothing.
     */
    private fun pin() {
        if (isCheckNetworkToast() && App.getStartTime()?.userInfo.checkPin(mEditMainBean?.pinned != true)) {
            val pin = mEditMainBean?.pinned != true
            mEditMainBean?.sessionType?.let { sessionType ->
                mEditMainBean?.msgId?.let { msgId ->
                    ApiRequestUtil.pin(activity, pin, sessionType, { }, mutableListOf(msgId))
                    hide(ExtendFunctionEnum.PIN)
                }
            }
        }
    }

    /**
     * Tells the listener first, then calls the recall API behind a loading dialog, and reports
     * RECALL through hide without waiting. On success the message is marked recalled locally, with
     * a tip naming the current user, and the chat sessions are synced. On failure only a toast
     * shows. Without a network connection the popup just closes.
     */
    private fun recall(recallReq: RecallReq) {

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
                        // Only the first id in the request is updated locally.
                        val msgId = recallReq.msgIdList.firstOrNull() ?: return

                        ChatAudioPlayer.getInstance().onMessageRemoved(msgId)

                        val map = mutableMapOf<String, Any?>()
                        val guid = TipsSimpleBean(AccountManager.getInstance().userId, AccountManager.getInstance().fullName, activity.getString(R.string.chat_tips_recall_me))
                        val tipsJson = guid.toJson()
                        map["recalled"] = true
                        map["tipsJson"] = tipsJson
                        map["notification"] = guid.title
                        map["notifyType"] = NotifyTypeEnum.MSG_RECALL.typeCode
                        map["updateTime"] = System.currentTimeMillis()
                        DBManager.updateMessages(msgId = msgId, map = map)

                        // 更新会话
                        SyncDataManager.INSTANCE.syncChatSession(SyncMsgKeyManager.getSyncSessionUpdateTime() > 0, "撤回消息")
                    }
                }, activity)

                hide(functionEnum)
            }
        }
    }

    //移除 flag 菜单
    private fun removeFlagMenu() {
        // Requires at least one page, since last() throws on an empty list; only a trailing flag
        // page is removed.
        if (mPageAdapter.data.last().flagStyleList.isNotEmpty()) {
            mPageAdapter.data.apply {
                removeAt(lastIndex)
                mPageAdapter.notifyItemRemoved(size)
            }
        }
    }

    //移除 highlight 菜单
    private fun removeThemeMenu() {
        // Same as removeFlagMenu, for a theme page at the end of the list.
        if (mPageAdapter.data.last().themeList.isNotEmpty()) {
            mPageAdapter.data.apply {
                removeAt(lastIndex)
                mPageAdapter.notifyItemRemoved(size)
            }
        }
    }

    /**
     * Writes the theme to the local row first, then asks the server; the callback gets the message
     * id and the previous theme id. The listener hears HIGHLIGHT right after the request is made.
     * This needs a network connection and a non-empty msgId, and a message marked invalid is
     * ignored.
     */
    private fun requestSetBubbleTheme(themeId: Int) {
        if (isCheckNetworkToast()) {
            if (mEditMainBean != null && mEditMainBean?.isValid == false) return
            val msgId = mEditMainBean?.msgId
            if (msgId.isNullOrEmpty()) return
            val beforeTheme = (mEditMainBean?.themeId ?: 0)
            msgId.let { id ->
                DBManager.updateMessageByThemeId(id, themeId)
                ApiManager.INSTANCE.chatThemeChange(id, themeId, SetBubbleThemeCallback(id, beforeTheme), activity)

                mMenuClickListener?.onClick(ExtendFunctionEnum.HIGHLIGHT, mEditMainBean ?: return)

            }
        }
    }

    /**
     * On any dismiss: drop sub pages (theme first, then flag, each only if it is the last page),
     * scroll back to page 0, and tell the listener.
     */
    private fun setListener() {
        mCommonPopupWindow.setOnDismissListener {
            removeThemeMenu()
            removeFlagMenu()
            mRvLongPressMenu.smoothScrollToPosition(0)
            mMenuClickListener?.onDismissCallBack()
        }

    }

    private fun showGetParams(view: View, msg: DBMessage, popWidth: Int, params: LinearLayout.LayoutParams): LinearLayout.LayoutParams {
        val locations = IntArray(2)
        view.getLocationOnScreen(locations)
        if (msg.sendByMe) {

            return if (activity.resources.getDimension(R.dimen.PX_750) - (locations[0] + view.width / 2) < popWidth / 2 + MIN_PADDING) {
                params.apply {
                    gravity = Gravity.END
                    this.marginEnd = (activity.resources.getDimension(R.dimen.PX_750) - (locations[0] + view.width / 2) - activity.resources.getDimension(R.dimen.PX_35) / 2).toInt() - MIN_PADDING
                    marginStart = 0
                }
            } else {
                params.apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    marginStart = 0
                    marginEnd = 0
                }
            }

        } else {

            return if (view.width / 2 + locations[0] < popWidth / 2 + MIN_PADDING) {
                params.apply {
                    gravity = Gravity.START
                    marginStart = (view.width / 2 + (locations[0] - activity.resources.getDimension(R.dimen.PX_35) / 2)).toInt() - MIN_PADDING
                    marginEnd = 0
                }
            } else {
                params.apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    marginStart = 0
                    marginEnd = 0
                }
            }

        }

    }

    fun dismiss() {
        mCommonPopupWindow.dismiss()
    }

    fun getIsShowing(): Boolean = mCommonPopupWindow.isShowing

    /**
     * Works out the menu height for a message without showing anything. It returns 0 when no
     * action applies, and a fixed highlight height when parentView is given, the message has no
     * theme, HIGHLIGHT is offered and RECALL is not; otherwise it returns the measured height. As
     * a side effect it stores itemTypeEnum and isToolbarAssistant.
     */
    fun getPopH(msg: DBMessage, itemTypeEnum: MainContentTypeEnum, isChatD: Boolean = false, parentView: View? = null, isPreview: Boolean = false, isAssistant: Boolean = false, isToolbarAssistant: Boolean = false, channelType: Int = 0, isThreadRoom: Boolean = false): Int {
        mItemTypeEnum = itemTypeEnum
        mIsToolbarAssistant = isToolbarAssistant
        val extendFList = getShowExtendList(msg, isChatD, itemTypeEnum, isPreview, isAssistant = isAssistant, isToolbarAssistant = isToolbarAssistant, channelType = channelType, isThreadRoom = isThreadRoom)
        return when {
            extendFList.isEmpty() -> 0
            parentView != null && msg.themeId == 0 && extendFList.contains(ExtendFunctionEnum.HIGHLIGHT) && !extendFList.contains(ExtendFunctionEnum.RECALL) -> {
                getHighlinghttPopHeight(extendFList.size)
            }
            else -> getPopHeight(extendFList, msg.themeId > 0, isChatD, msg)
        }
    }

    fun setOnMenuClickListener(menuClickListener: LongPressMenuClickListener) {
        mMenuClickListener = menuClickListener
    }

    /**
     * General entry point: builds the list, resets the pager, sizes the popup and centers it on
     * the view, clamped to MIN_PADDING from the screen edges. Vertically it prefers above the
     * view, then below, then around the middle of the visible part. It stores neither the item
     * type nor the view.
     */
    fun show(msg: DBMessage, itemTypeEnum: MainContentTypeEnum, view: View, isChatD: Boolean = false, parentView: View? = null, isPreview: Boolean = false, isShowMediaUnion: Boolean = false, isAiTopic: Boolean = false, isMemoMetaSource: Boolean = false, isArena: Boolean = false) {
        val extendFList = getShowExtendList(msg, isChatD, itemTypeEnum, isPreview, isShowMediaUnion = isShowMediaUnion, isAiTopic = isAiTopic, isMemoMetaSource = isMemoMetaSource, isArena = isArena)
        if (extendFList.isEmpty()) {
            return
        }
        mEditMainBean = msg
        val size = extendFList.size

        initMenuData(extendFList)
        val locations = IntArray(2)
        // Uses window coordinates, whereas showImC uses screen coordinates.
        view.getLocationInWindow(locations)
        val popHeight = getPopHeight(extendFList, msg.themeId > 0, isChatD)
        val popWidth = getPopWidth(size)

        mCommonPopupWindow.width = popWidth

        mRvLongPressMenu.layoutParams.height = popHeight
        mRvLongPressMenu.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

        mCommonPopupWindow.width = popWidth
        val showY = locations[1] + view.height + activity.resources.getDimensionPixelOffset(R.dimen.PX_12)
        val maxShowY = activity.getRealPoint().y - NavBarHelper.getNavBarHeight(activity) - popHeight - activity.resources.getDimensionPixelOffset(R.dimen.PX_12)
        Logger.log(TAG, "location[1]:${locations[1]} showY:$showY maxShowY:$maxShowY")
        mShowY = showY
        mMaxShowY = maxShowY
        mRvLongPressMenu.scrollToPosition(0)
        // Center the popup horizontally on the view, kept inside the screen edges
        var x = locations[0] + view.width / 2 - popWidth / 2
        // For example, with a screen width of 1080, MIN_PADDING 20 and popWidth 400, a view at x
        // 900 with width 100 gives 900 + 50 − 200 = 750. Since 750 + 400 exceeds 1060, x becomes
        // 660.
        if (x < MIN_PADDING) x = MIN_PADDING else if (x + popWidth > activity.getRealPoint().x - MIN_PADDING) x = activity.getRealPoint().x - MIN_PADDING - popWidth

        // It fits above when the view's top is lower than the status bar plus the popup height.
        // For example, top 800, status bar 60 and height 300 put the popup at y 500.
        if (locations[1] > GlobalStatusHelper.INSTANCE.getStatusBarH(activity) + popHeight) {

            mCommonPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, locations[1] - popHeight)
        } else {

            // It fits below when the space from the view's bottom to the navigation bar exceeds
            // the popup height.
            if (activity.getRealPoint().y - (locations[1]) - view.height - NavBarHelper.getNavBarHeight(activity) > popHeight) {

                mCommonPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, locations[1] + view.height)
            } else {

                // Neither above nor below fits: place it around the middle of the visible part
                val centerY = if (locations[1] > 0) (activity.getRealPoint().y - locations[1]) / 2 + locations[1] else activity.getRealPoint().y / 2
                // centerY is midway between the view's top and the screen bottom, or the screen
                // middle when the top is off-screen. The popup's bottom edge sits at centerY.
                val showPosY = centerY - popHeight
                mCommonPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, showPosY )
            }

        }


    }

    /**
     * Variant for media-union previews, positioned from the touch point instead of the view's
     * edges. CONVERT_TO_TEXT and SPEAKER_MODE are removed here. showBack receives xRepair, the y
     * used, and the direction.
     */
    fun showByMediaUnion(msg: DBMessage, itemTypeEnum: MainContentTypeEnum, view: View, isChatD: Boolean = false, parentView: View? = null, isPreview: Boolean = false, touchY: Int = 0, showBack: ((Int, Int, Int) -> Unit) = { _, _, _ -> }) {

        val extendFList = getShowExtendList(msg, isChatD, itemTypeEnum, isPreview)
        if (extendFList.isEmpty()) return
        mItemTypeEnum = itemTypeEnum
        if (extendFList.contains(ExtendFunctionEnum.CONVERT_TO_TEXT)) {
            extendFList.remove(ExtendFunctionEnum.CONVERT_TO_TEXT)
        }
        if (extendFList.contains(ExtendFunctionEnum.SPEAKER_MODE)) {
            extendFList.remove(ExtendFunctionEnum.SPEAKER_MODE)
        }
        mEditMainBean = msg
        val size = extendFList.size

        initMenuData(extendFList)
        val locations = IntArray(2)
        view.getLocationInWindow(locations)
        val popWidth = getPopWidth(size)
        val popHeight = getPopHeight(extendFList, msg.themeId > 0, isChatD)
        // Width reported to the caller assumes at least 5 items
        val popWidthRepair = getPopWidth(if (size < 5) 5 else size)

        mRvLongPressMenu.layoutParams.apply {
            height = popHeight
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }


        mCommonPopupWindow.width = popWidth

        var x = locations[0] + view.width / 2 - popWidth / 2
        if (x < MIN_PADDING) x = MIN_PADDING else if (x + popWidth > activity.getRealPoint().x - MIN_PADDING) x = activity.getRealPoint().x - MIN_PADDING - popWidth
        var xRepair = locations[0] + view.width / 2 - popWidthRepair / 2
        if (xRepair < MIN_PADDING) xRepair = MIN_PADDING else if (xRepair + popWidthRepair > activity.getRealPoint().x - MIN_PADDING) xRepair = activity.getRealPoint().x - MIN_PADDING - popWidthRepair
        val y: Int
        // 1 = shown below the touch point, 0 = shown above it
        var direction = 1
        // Touches above the middle of the screen-plus-status-bar height open the popup PX_170
        // below the touch; lower touches open it PX_170 above, with direction 0. For example,
        // screen 2000, status bar 80 and touch 700 give 700 < 1040, so y = 700 + PX_170.
        if (touchY < (DisplayUtils.getScreenHeight(view.context) + GlobalStatusHelper.INSTANCE.getStatusBarH(activity)) / 2) {
            y = view.context.resources.getDimensionPixelOffset(R.dimen.PX_170) + touchY
        } else {
            y = touchY - popHeight - view.context.resources.getDimensionPixelOffset(R.dimen.PX_170)
            direction = 0
        }

        mRvLongPressMenu.scrollToPosition(0)
        mCommonPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y )
        showBack.invoke(xRepair, y, direction)
    }

    /**
     * Main chat entry point. It filters the list, syncs the speaker-mode item with the stored
     * audio label, and labels CONVERT_TO_TEXT by whether the transcript is visible. It then shows
     * the popup right- or left-aligned under the pressed view, pulled up so it ends above the
     * navigation bar.
     */
    fun showImC(
        msg: DBMessage,
        itemTypeEnum: MainContentTypeEnum,
        view: View,
        isChatD: Boolean,
        isAssistant: Boolean,
        parentView: View?,
        itemAudioTextView: View?,
        isPreview: Boolean,
        isShowMediaUnion: Boolean,
        isToolbarAssistant: Boolean,
        channelType: Int,
        isThreadRoom: Boolean
    ) {
        val context = view.context
        mView = view
        mItemAudioTextView = itemAudioTextView
        val menuList = getShowExtendList(
            msg,
            isChatD,
            itemTypeEnum,
            isPreview,
            isShowMediaUnion,
            isAssistant = isAssistant,
            isToolbarAssistant = isToolbarAssistant,
            channelType = channelType,
            isThreadRoom = isThreadRoom
        )
        if(menuList.isEmpty()) return

        // Runs only for audio outside secret chats and third-party channels (channelType 0). The
        // stored label is written back unchanged, the audio route is set from it (true for the ear
        // label, false for the speaker label), and the shared enum entry's label and icon follow.
        if (msg.type == MessageTypeEnum.AUDIO.typeCode && !TaskTypeEnum.isSecretChat(msg.sessionType) && channelType == 0) {
            val key = PreferenceKeys.instance.audioEarLabel
            val string = context.getString(
                R.string.menu_chat_audio_ear
            )
            val audioLabel = DBManager.getSetting(key, string)
            if (audioLabel == context.getString(com.dorridor.npc.R.string.menu_chat_audio_ear)) {
                val speaker =
                    menuList.find { it == ExtendFunctionEnum.SPEAKER_MODE }
                speaker?.txtId = com.dorridor.npc.R.string.menu_chat_audio_ear
                speaker?.iconId = com.dorridor.npc.R.drawable.icon_im_long_press_menu_switched_s
                AudioManagerUtil.freshAudio(true)
                DBManager.addOrUpdateSetting(
                    PreferenceKeys.instance.audioEarLabel,
                    context.getString(com.dorridor.npc.R.string.menu_chat_audio_ear)
                )
            } else if (audioLabel == context.getString(com.dorridor.npc.R.string.menu_chat_audio_speaker)) {
                val speaker =
                    menuList.find { it == ExtendFunctionEnum.SPEAKER_MODE }
                speaker?.txtId = R.string.menu_chat_audio_speaker
                speaker?.iconId = com.dorridor.npc.R.drawable.icon_im_long_press_menu_speaker
                AudioManagerUtil.freshAudio(false)
                DBManager.addOrUpdateSetting(
                    PreferenceKeys.instance.audioEarLabel,
                    context.getString(R.string.menu_chat_audio_speaker)
                )
            }

            // For either sender, a visible transcript view turns CONVERT_TO_TEXT into the hide
            // label; otherwise it shows the convert label. As with SPEAKER_MODE, this writes to
            // the shared enum entry.
            if (msg.sendByMe) {
                if (null != mItemAudioTextView && mItemAudioTextView?.visibility == View.VISIBLE) {
                    menuList.forEach {
                        if (it.typecode == ExtendFunctionEnum.CONVERT_TO_TEXT.typecode)
                            it.txtId = R.string.setting_audio_translation_hide
                    }
                } else {
                    menuList.forEach {
                        if (it.typecode == ExtendFunctionEnum.CONVERT_TO_TEXT.typecode)
                            it.txtId = R.string.menu_chat_convert_to_text
                    }
                }
            } else {
                if (null != mItemAudioTextView && mItemAudioTextView?.visibility == View.VISIBLE) {
                    menuList.forEach {
                        if (it.typecode == ExtendFunctionEnum.CONVERT_TO_TEXT.typecode)
                            it.txtId = R.string.setting_audio_translation_hide
                    }
                } else {
                    menuList.forEach {
                        if (it.typecode == ExtendFunctionEnum.CONVERT_TO_TEXT.typecode)
                            it.txtId = R.string.menu_chat_convert_to_text
                    }
                }
            }
        }


        // These removals run after the label work: CONVERT_TO_TEXT stays only for audio, and
        // SPEAKER_MODE only for audio outside secret chats.
        if (msg.type != MessageTypeEnum.AUDIO.typeCode) {
            menuList.remove(ExtendFunctionEnum.CONVERT_TO_TEXT)
        }
        if (msg.type != MessageTypeEnum.AUDIO.typeCode || TaskTypeEnum.isSecretChat(msg.sessionType)) {
            menuList.remove(ExtendFunctionEnum.SPEAKER_MODE)
        }

        mEditMainBean = msg
        val typeNum = menuList.size
        initMenuData(menuList, msg.isShowBubbleTheme())
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        var popWidth = getPopWidth(typeNum)
        // An already themed message that offers HIGHLIGHT gets PX_10 of extra width.
        if (menuList.any { item -> item == ExtendFunctionEnum.HIGHLIGHT && (mEditMainBean?.themeId ?: 0) > 0 }) {
            popWidth += activity.resources.getDimensionPixelOffset(R.dimen.PX_10)
        }
        val popHeight = getPopHeight(
            menuList, isHighlighted = msg.themeId > 0, isChatD = isChatD
        )
        mRvLongPressMenu.layoutParams.height = popHeight
        mRvLongPressMenu.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        mCommonPopupWindow.width = popWidth

        // The preferred y is PX_12 below the view. coerceAtMost caps it so the popup ends PX_12
        // above the navigation bar. For example, view bottom 1500, popHeight 400, screen 2000 and
        // nav bar 100 give maxShowY = 1500 − PX_12, so the popup moves up.
        val showY = location[1] + view.height + activity.resources.getDimensionPixelOffset(R.dimen.PX_12)
        val maxShowY = activity.getRealPoint().y - NavBarHelper.getNavigationBarHeight(activity) - popHeight - activity.resources.getDimensionPixelOffset(R.dimen.PX_12)
        Logger.log(TAG, "location[1]:" + location[1] + " showY:" + showY + " maxShowY:" + maxShowY)

        mShowY = showY
        mMaxShowY = maxShowY

        mRvLongPressMenu.scrollToPosition(0)


        // Own messages, AI follow-ups and smart-reply suggestions align to the right at PX_738
        // minus the width; all other messages start at PX_12.
        val showGravityRight = msg.sendByMe || msg.type == MessageTypeEnum.AI_FOLLOW_UP.typeCode || msg.type == MessageTypeEnum.AI_SMART_REPLY_SUGGESTION.typeCode
        mCommonPopupWindow.showAtLocation(
            view, Gravity.NO_GRAVITY, if (showGravityRight) {
                activity.resources.getDimensionPixelOffset(R.dimen.PX_738) - popWidth
            } else {
                activity.resources.getDimensionPixelOffset(R.dimen.PX_12)
            }, showY.coerceAtMost(maxShowY)
        )


    }

    /**
     * Entry point for topic chat messages, with a fixed list. It offers COPY, HIGHLIGHT outside
     * topic detail for messages with a msgId that haven't failed, SHARE, BRANCH, LIKE and DISLIKE
     * for received ones, and DELETE. Memory-chat mode is switched on, so most actions go to the
     * listener with an empty DBMessage, and mEditMainBean is not set here.
     */
    fun showMiroChat(
        view: View,
        msg: TopicResultMessage,
        isReceiveMsg: Boolean,
        isLike: Boolean,
        isDislike: Boolean,
        isTopicDetail: Boolean
    ) {
        mTopicResultMessage = msg
        mIsLike = isLike
        mIsDislike = isDislike

        mView = view

        mIsShowMemoryChat = true

        val menuList = arrayListOf<ExtendFunctionEnum>()
        menuList.add(ExtendFunctionEnum.COPY)

        if (!isTopicDetail && (!(msg.msgId.isNullOrEmpty()) && !msg.isFailed)) {
            menuList.add(ExtendFunctionEnum.HIGHLIGHT)
        }

        menuList.add(ExtendFunctionEnum.SHARE)

        if (isReceiveMsg) {
            if (!isTopicDetail) {
                menuList.add(ExtendFunctionEnum.BRANCH)
            }
            menuList.add(ExtendFunctionEnum.LIKE)
            menuList.add(ExtendFunctionEnum.DISLIKE)
        }
        menuList.add(ExtendFunctionEnum.DELETE)

        val typeNum = menuList.size

        initMenuData(menuList, false)

        val location = IntArray(2)
        view.getLocationInWindow(location)
        // AI messages span the screen width less PX_24 on each side; other messages are sized by
        // item count.
        val popWidth = if (msg.type == MiroChatFragment.MessageType.AI_MESSAGE.type) {
            (ScreenUtil.getScreenWidth(view.context) - view.context.resources.getDimensionPixelOffset(
                R.dimen.PX_24
            ) * 2)
        } else {
            getPopWidth(typeNum)
        }

        val popHeight = getPopHeight(menuList)
        mRvLongPressMenu.layoutParams.height = popHeight
        mRvLongPressMenu.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        mCommonPopupWindow.width = popWidth
        val showY = location[1] + view.height + activity.resources.getDimensionPixelOffset(R.dimen.PX_20)
        val maxShowY = activity.getRealPoint().y - NavBarHelper.getNavigationBarHeight(activity) - popHeight - activity.resources.getDimensionPixelOffset(R.dimen.PX_20)
        Logger.log(TAG, "location[1]:" + location[1] + " showY:" + showY + " maxShowY:" + maxShowY)

        mShowY = showY
        mMaxShowY = maxShowY

        mRvLongPressMenu.scrollToPosition(0)


        // User messages align right at PX_680 minus the width, and others start at PX_24. y is
        // capped as in showImC, but with PX_20 gaps.
        mCommonPopupWindow.showAtLocation(
            view, Gravity.NO_GRAVITY, if (msg.type == MiroChatFragment.MessageType.User_Message.type) {
                (activity.resources.getDimensionPixelOffset(R.dimen.PX_680) - popWidth)
            } else {
                activity.resources.getDimensionPixelOffset(R.dimen.PX_24)
            }, showY.coerceAtMost(maxShowY)
        )
    }

    /**
     * Shows a list the caller already built. With isOpenFlagMenu, the popup opens on the flag
     * page: the width is sized for all flag styles, the flag page is added and scrolled to, and
     * mHideFlagBack keeps that value until the next call. The popup is centered horizontally on
     * the screen, and its y is capped against the status bar height.
     */
    fun showWithExtendFList(
        msg: DBMessage,
        view: View,
        extendFList: MutableList<ExtendFunctionEnum>,
        isOpenFlagMenu: Boolean = false
    ) {
        if (extendFList.isEmpty()) {
            return
        }
        mEditMainBean = msg
        mHideFlagBack = isOpenFlagMenu

        val typeNum = extendFList.size

        initMenuData(extendFList)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val popWidth = getPopWidth(if (isOpenFlagMenu) FlagStyleTypeEnum.values().size else typeNum)


        mCommonPopupWindow.width = popWidth

        var showY = location[1] + view.height + activity.resources.getDimensionPixelOffset(R.dimen.PX_20)
        val maxShowY = activity.getRealPoint().y - GlobalStatusHelper.INSTANCE.getStatusBarH(activity) - getPopHeight(
            extendFList, isHighlighted = msg.themeId > 0
        ) - activity.resources.getDimensionPixelOffset(R.dimen.PX_20)

        if (showY > maxShowY) {
            showY = maxShowY
        }

        if (isOpenFlagMenu) {
            addFlagMenu()
            // scrollToPosition jumps without animation, unlike the smooth scroll used when a sub
            // page opens from the grid.
            mRvLongPressMenu.scrollToPosition(1)
            mOpenSubMenuType = LongPressSubMenuTypeEnum.FLAG
        }

        mCommonPopupWindow.showAtLocation(
            view, Gravity.NO_GRAVITY, (activity.getRealPoint().x - popWidth) / 2, showY
        )
    }
}
