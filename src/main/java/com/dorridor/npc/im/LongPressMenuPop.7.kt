package com.dorridor.npc.im

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.extension.getRealPoint
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.weight.pop.CommonPopupWindow
import navbar.NavBarHelper

class LongPressMenuPop(private val activity: BaseActivity, private val TAG: String, private val MIN_PADDING: Int) {

    private var mEditMainBean: DBMessage? = null
    private var mItemTypeEnum: MainContentTypeEnum? = null
    private var mShowY = 0
    private var mMaxShowY = 0
    private var mMenuClickListener: LongPressMenuClickListener? = null

    private var mIsToolbarAssistant = false
    private lateinit var mRvLongPressMenu: RecyclerView
    private lateinit var mCommonPopupWindow: CommonPopupWindow

    private fun requestSetBubbleTheme(themeId: Int) {
        if (isCheckNetworkToast()) {
            // A message that is no longer valid is left alone. A null message passes this check
            // and then stops at the msgId check below.
            if (mEditMainBean != null && mEditMainBean?.isValid == false) return
            val msgId = mEditMainBean?.msgId
            if (msgId.isNullOrEmpty()) return
            // The old theme is read before the local update so the callback receives the previous
            // value, not the new one.
            val beforeTheme = (mEditMainBean?.themeId ?: 0)
            msgId.let { id ->
                DBManager.updateMessageByThemeId(id, themeId)
                ApiManager.INSTANCE.chatThemeChange(id, themeId, RequestSetBubbleThemeCallback(id, beforeTheme), activity)

                // The listener is told about HIGHLIGHT only while the message is still non-null;
                // otherwise the method returns here.
                mMenuClickListener?.onClick(ExtendFunctionEnum.HIGHLIGHT, mEditMainBean ?: return)

            }
        }
    }

    private fun setListener() {
        // On dismiss, the theme and flag menus are removed and the list is scrolled back to the
        // first item, so the next show starts from the base menu.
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

            // PX_750 is used as the screen width. Example: with a bubble centre at 700, popWidth
            // 200 and MIN_PADDING 10, the gap of 50 is less than 110, so the popup aligns END with
            // marginEnd = 50 - PX_35/2 - 10.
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

            // This mirrors the sent case against the left edge, using the bubble centre's distance
            // from x = 0.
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
     * Returns 0 when no menu item applies, so callers can treat 0 as "no menu". It also records
     * the type and toolbar flag for later use.
     */
    fun getPopH(msg: DBMessage, itemTypeEnum: MainContentTypeEnum, isChatD: Boolean, parentView: View?, isPreview: Boolean, isAssistant: Boolean, isToolbarAssistant: Boolean, channelType: Int, isThreadRoom: Boolean): Int {
        mItemTypeEnum = itemTypeEnum
        mIsToolbarAssistant = isToolbarAssistant
        val extendFList = getShowExtendList(msg, isChatD, itemTypeEnum, isPreview, assistant = isAssistant, isToolbarAssistant = isToolbarAssistant, channelType = channelType, isThreadRoom = isThreadRoom)
        return when {
            extendFList.isEmpty() -> 0
            // The highlight-only height is used when a parent view exists, no theme is set yet,
            // HIGHLIGHT is offered and RECALL is not.
            parentView != null && msg.themeId == 0 && extendFList.contains(ExtendFunctionEnum.HIGHLIGHT) && !extendFList.contains(ExtendFunctionEnum.RECALL) -> {
                getHighlinghttPopHeight(extendFList.size)
            }
            else -> getPopHeight(extendFList, msg.themeId > 0, isChatD, msg)
        }
    }

    fun setOnMenuClickListener(menuClickListener: LongPressMenuClickListener) {
        mMenuClickListener = menuClickListener
    }

    fun show(msg: DBMessage, itemTypeEnum: MainContentTypeEnum, view: View, isChatD: Boolean = false, parentView: View? = null, isPreview: Boolean = false, isShowMediaUnion: Boolean = false, isAiTopic: Boolean = false, isMemoMetaSource: Boolean = false, isArena: Boolean = false) {
        val extendFList = getShowExtendList(msg, isChatD, itemTypeEnum, isPreview, isShowMediaUnion = isShowMediaUnion, isAiTopic = isAiTopic, meta = isMemoMetaSource, isArena = isArena)
        if (extendFList.isEmpty()) {
            return
        }
        mEditMainBean = msg
        val size = extendFList.size

        initMenuData(extendFList)
        val locations = IntArray(2)
        view.getLocationInWindow(locations)
        val popHeight = getPopHeight(extendFList, msg.themeId > 0, isChatD)
        val popWidth = getPopWidth(size)

        mCommonPopupWindow.width = popWidth

        mRvLongPressMenu.layoutParams.height = popHeight
        mRvLongPressMenu.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

        mCommonPopupWindow.width = popWidth
        val showY = locations[1] + view.height + activity.resources.getDimensionPixelOffset(R.dimen.PX_12)
        val maxShowY = getRealPoint(activity).y - NavBarHelper.getNavBarHeight(activity) - popHeight - activity.resources.getDimensionPixelOffset(R.dimen.PX_12)
        Logger.log(TAG, "location[1]:${locations[1]} showY:$showY maxShowY:$maxShowY")
        mShowY = showY
        mMaxShowY = maxShowY
        mRvLongPressMenu.scrollToPosition(0)
        // Center the popup horizontally on the view, kept inside the screen edges
        var x = locations[0] + view.width / 2 - popWidth / 2
        if (x < MIN_PADDING) x = MIN_PADDING else if (x + popWidth > getRealPoint(activity).x - MIN_PADDING) x = getRealPoint(activity).x - MIN_PADDING - popWidth

        // The popup goes above the view only when the space between the status bar and the view's
        // top is larger than popHeight.
        if (locations[1] > GlobalStatusHelper.INSTANCE.getStatusBarH(activity) + popHeight) {

            mCommonPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, locations[1] - popHeight)
        } else {

            // Otherwise it goes below, if the space under the view, minus the navigation bar,
            // still fits popHeight.
            if (getRealPoint(activity).y - (locations[1]) - view.height - NavBarHelper.getNavBarHeight(activity) > popHeight) {

                mCommonPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, locations[1] + view.height)
            } else {

                // Neither above nor below fits: place it around the middle of the visible part
                val centerY = if (locations[1] > 0) (getRealPoint(activity).y - locations[1]) / 2 + locations[1] else getRealPoint(activity).y / 2
                // The popup's bottom edge sits at centerY, so its body lies above the midpoint.
                val showPosY = centerY - popHeight
                mCommonPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, showPosY )
            }

        }


    }

    fun showByMediaUnion(msg: DBMessage, itemTypeEnum: MainContentTypeEnum, view: View, isChatD: Boolean = false, parentView: View? = null, isPreview: Boolean = false, touchY: Int = 0, showBack: ((Int, Int, Int) -> Unit) = { _, _, _ -> }) {

        val extendFList = getShowExtendList(msg, isChatD, itemTypeEnum, isPreview)
        if (extendFList.isEmpty()) return
        mItemTypeEnum = itemTypeEnum
        // These two items are never offered in the media-union menu. They are removed after the
        // emptiness check.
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
        if (x < MIN_PADDING) x = MIN_PADDING else if (x + popWidth > getRealPoint(activity).x - MIN_PADDING) x = getRealPoint(activity).x - MIN_PADDING - popWidth
        // Same clamp as x. Example: screen 1080, MIN_PADDING 20, width 500, view centre 1000 gives
        // 750; 750 + 500 > 1060, so it becomes 560.
        var xRepair = locations[0] + view.width / 2 - popWidthRepair / 2
        if (xRepair < MIN_PADDING) xRepair = MIN_PADDING else if (xRepair + popWidthRepair > getRealPoint(activity).x - MIN_PADDING) xRepair = getRealPoint(activity).x - MIN_PADDING - popWidthRepair
        val y: Int
        // 1 = shown below the touch point, 0 = shown above it
        var direction = 1
        // A touch in the upper half of the screen puts the menu PX_170 below the touch point;
        // otherwise its bottom sits PX_170 above it.
        if (touchY < (DisplayUtils.getScreenHeight(view.context) + GlobalStatusHelper.INSTANCE.getStatusBarH(activity)) / 2) {
            y = view.context.resources.getDimensionPixelOffset(R.dimen.PX_170) + touchY
        } else {
            y = touchY - popHeight - view.context.resources.getDimensionPixelOffset(R.dimen.PX_170)
            direction = 0
        }

        mRvLongPressMenu.scrollToPosition(0)
        mCommonPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y )
        // The caller receives xRepair, clamped for the wider width, rather than the x actually
        // used for the popup.
        showBack.invoke(xRepair, y, direction)
    }

}
