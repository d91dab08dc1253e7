/*
 * Shows a photo or video frame inside a doodle editor. show() loads the media's bitmap
 * asynchronously, and only when a bitmap arrives does initDoodleView build the DoodleViewWrapper,
 * create its gesture listener and detector, and add it to the image container. Until then
 * mDoodleView is null, so nearly every public method does nothing or returns a default. Clicking a
 * DoodleText stores it in mCurrentTextItem, which the text getters and the edit branch of
 * saveDoodleText read and then clear. While a selected item is dragged, onScroll shows alignment
 * guide lines and tells the OnPhotoEditViewListener whether the finger is over a delete zone.
 */
package com.luck.picture.lib.photoedit

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.luck.picture.lib.R
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.photoedit.core.DoodleTouchDetector
import com.luck.picture.lib.photoedit.core.IDoodle
import com.luck.picture.lib.photoedit.core.IDoodleItem
import com.luck.picture.lib.photoedit.core.IDoodleListener
import com.luck.picture.lib.photoedit.core.IDoodleSelectableItem
import com.luck.picture.lib.photoedit.listener.DoodleOnTouchGestureListener
import com.luck.picture.lib.photoedit.txt.AutofitTextView
import com.luck.picture.lib.photoedit.view.DoodleColor
import com.luck.picture.lib.photoedit.view.DoodlePen
import com.luck.picture.lib.photoedit.view.DoodleShape
import com.luck.picture.lib.photoedit.view.DoodleText
import com.luck.picture.lib.photoedit.view.DoodleView
import com.luck.picture.lib.photoedit.view.DoodleViewWrapper
import com.luck.picture.lib.tools.JumpUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.common.view.image.extension.glide.GlideHelper
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils

/**
 * Extends FrameLayout, so the inflated layout attaches directly as its children, and the doodle
 * view is later placed inside mFlImg.
 */
class PhotoEditView : FrameLayout {
    private val TAG = "PhotoEditView"

    private lateinit var mFlImg: FrameLayout

    private lateinit var mLoadingBar: ProgressBar
    private var mLocalMedia: LocalMedia? = null
    private var mOnPhotoEditViewListener: OnPhotoEditViewListener? = null
    private var mDoodleView: DoodleView? = null
    /**
     * Null until the five-argument show() runs, and the one-argument show() never sets it; onReady
     * treats null as true for editMode.
     */
    private var mModeDisabled: Boolean? = null
    private var mTouchGestureListener: DoodleOnTouchGestureListener? = null
    /**
     * Stored so that a doodle view built later picks up, in onReady, the last color passed to
     * show() or setPenColor().
     */
    private var mPenColor: Int = 0
    /**
     * Set when a DoodleText is clicked. The edit branch of saveDoodleText and
     * removeCurrentTextItem reset it to null, so any later edit needs a new click.
     */
    private var mCurrentTextItem: DoodleText? = null
    private lateinit var mPlayIv: ImageView
    private lateinit var mFlCenterVerticalLine: View
    private lateinit var mFlCenterHorizontal: View
    @Suppress("JoinDeclarationAndAssignment")
    private var mDeleteView: View? = null
    private val mPhotoTextViewList: MutableList<AutofitTextView> = ArrayList()


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }


    /**
     * 计算出图片的合适宽高
     */
    @Suppress("JoinDeclarationAndAssignment")
    private fun calculateMediaMsgWH(mediaWidth: Int, mediaHeight: Int): IntArray {
        // Portrait images (width < height) are fitted by height, and all others, squares included,
        // by width. The other side follows the aspect ratio with integer division and is raised to
        // its minimum, but it is never capped at the screen size. Example on a 1080x1920 screen:
        // 3000x4000 gives height 1920 and width 1920*3000/4000 = 1440, wider than the screen.
        val screenWidth = DisplayUtils.getScreenWidth(context)
        val screenHeight = DisplayUtils.getScreenHeight(context)
        val minImgWidth = resources.getDimensionPixelOffset(R.dimen.PX_426)
        val minImgHeight = resources.getDimensionPixelOffset(R.dimen.PX_208)
        val wh = intArrayOf(0, 0)
        // A zero dimension returns 0x0 without applying the minimums, and show() passes that 0x0
        // size to the loader.
        if (mediaWidth == 0 || mediaHeight == 0) {
            return wh
        }
        // 判断是横向还是竖向
        // 以屏幕宽高为标准， 等比例缩放
        if (mediaWidth < mediaHeight) {
            // 为竖向   以屏幕高为标准
            var desiredHeight = mediaHeight
            if (desiredHeight > screenHeight) {
                // 原始数据超过边界，需要缩小
                desiredHeight = screenHeight
            } else {
                // 原始数据没有超过边界， 需要放大
                if (desiredHeight < minImgHeight) {
                    desiredHeight = minImgHeight
                }
            }
            wh[1] = desiredHeight
            wh[0] = desiredHeight * mediaWidth / mediaHeight
            // Raising only the width can change the aspect ratio. For example, a 100x2000 image
            // fitted to height 1920 computes width 96, which is then lifted to the minimum width.
            if (wh[0] < minImgWidth) {   // 判断宽度是否合适
                wh[0] = minImgWidth
            }
        } else {
            // 为横向   以屏幕宽为标准
            var desiredWidth = mediaWidth
            if (desiredWidth > screenWidth) {
                // 原始数据超过边界，需要缩小
                desiredWidth = screenWidth
            } else {
                // 原始数据没有超过边界， 需要放大
                if (desiredWidth < minImgWidth) {
                    desiredWidth = minImgWidth
                }
            }
            wh[0] = desiredWidth
            // Example: 800x400 on a 1080-wide screen keeps width 800 and gets height 800*400/800 =
            // 400, unless a minimum is larger.
            wh[1] = desiredWidth * mediaHeight / mediaWidth
            if (wh[1] < minImgHeight) {   // 判断高度是否合适
                wh[1] = minImgHeight
            }
        }

        return wh
    }


    private fun init() {
        // The layout is inflated with this view as its parent, so the findViewById calls below
        // resolve against it.
        inflate(context, R.layout.new_ucrop_view_photo_edit, this)
        mFlImg = findViewById(R.id.fl_image)
        mLoadingBar = findViewById(R.id.loading_bar)
        mPlayIv = findViewById(R.id.edit_iv_play)
        mFlCenterVerticalLine = findViewById(R.id.fl_center_vertical)
        mFlCenterHorizontal = findViewById(R.id.fl_center_horizontal)
        // A globally configured video-play callback takes priority. Without one, the built-in
        // video player opens with the media path and a flag marking the video as an external
        // preview.
        mPlayIv.setOnClickListener { v ->
            val customVideoPlayCallback = PictureSelectionConfig.customVideoPlayCallback
            if (customVideoPlayCallback != null) {
                customVideoPlayCallback.startPlayVideo(mLocalMedia)
            } else {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putBoolean("isExternalPreviewVideo", true)
                bundle.putString("videoPath", mLocalMedia?.path)
                intent.putExtras(bundle)
                JumpUtils.startPictureVideoPlayActivity(context, bundle, 166)
            }
            // Reports the click to the analytics auto-tracking helper after it has been handled.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }


    private fun initDoodleView(bitmap: Bitmap) {
        // Pen, shape, color and edit mode are applied in onReady rather than here, after the
        // wrapper signals it is ready; mPenColor carries any color set before that point.
        mDoodleView = DoodleViewWrapper(
            context, bitmap,
            true,
            object : IDoodleListener {
                override fun onReady(doodle: IDoodle?) {
                    if (context == null) {
                        return
                    }
                    mDoodleView?.pen = DoodlePen.BRUSH
                    mDoodleView?.shape = DoodleShape.HAND_WRITE
                    mDoodleView?.color = DoodleColor(mPenColor)
                    mDoodleView?.editMode = mModeDisabled ?: true
                    mOnPhotoEditViewListener?.onReady()
                }

                // Only the item count is forwarded; the redo count is dropped.
                override fun onItem(itemCount: Int, redoItemCount: Int) {
                    mOnPhotoEditViewListener?.onOperatorItem(itemCount)
                }

                override fun onUndoItemFresh(doodleBitmap: Bitmap?) {
                    mOnPhotoEditViewListener?.onUndoItemFresh(doodleBitmap)
                }
            }
        )
        // Created after mDoodleView because the view is passed to its constructor. The anonymous
        // subclass overrides onScroll to add guide lines and delete-zone reporting.
        mTouchGestureListener = object : DoodleOnTouchGestureListener(
            mDoodleView,
            object : DoodleOnTouchGestureListener.ISelectionListener {
                override fun onCreateSelectableItem(doodle: IDoodle?, x: Float, y: Float) {

                }

                override fun onClickItem(item: IDoodleSelectableItem?) {
                    // Only text items become the current item, and their color is copied into the
                    // doodle view's color. Every click, text or not, is still forwarded to the
                    // listener.
                    if (item is DoodleText) {
                        mCurrentTextItem = item
                        mDoodleView?.color = item.color
                    }
                    mOnPhotoEditViewListener?.onClickItem(item)
                }

                override fun onSelectedItem(
                    doodle: IDoodle?, selectableItem: IDoodleSelectableItem,
                    selected: Boolean
                ) {
                }

                override fun onScrollBegin() {
                    mOnPhotoEditViewListener?.onScrollBegin(mTouchGestureListener?.selectedItem)
                }

                override fun onScrollEnd(x: Float, y: Float) {
                    // The selection is reported before it is cleared, so the listener still
                    // receives the dragged item; both guide lines are then hidden.
                    mOnPhotoEditViewListener?.onScrollEnd(mTouchGestureListener?.selectedItem, x, y)
                    mTouchGestureListener?.selectedItem = null
                    mFlCenterVerticalLine.visibility = View.INVISIBLE
                    mFlCenterHorizontal.visibility = View.INVISIBLE
                }
            }
        ) {
            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // Runs only while an item is selected. The super call at the end runs in every
                // case, so the item still moves as usual.
                mTouchGestureListener?.selectedItem?.let { selectableItem ->
                    val deleteWidth = mDeleteView?.width?.toFloat() ?: 0f
                    val deleteHeight = mDeleteView?.height?.toFloat() ?: 0f
                    val allTranX = mDoodleView?.allTranX ?: 0f
                    val allTranY = mDoodleView?.allTranY ?: 0f
                    val drawTranX = mDoodleView?.doodleTranslationX ?: 0f
                    val drawTranY = mDoodleView?.doodleTranslationY ?: 0f
                    val rotateTranX = mDoodleView?.centreTranX ?: 0f
                    val rotateTranY = mDoodleView?.centreTranY ?: 0f
                    val x = e2.x
                    val y = e2.y
                    // Screen-edge reference for the bottom delete test below; when no view exists
                    // it falls back to 0.
                    val level = mDoodleView?.bottom ?: 0    // 涂鸦视图的底部位置
                    val right = mDoodleView?.right ?: 0
                    if (selectableItem is DoodleText) {
                        val text = selectableItem
                        val pivotY: Float
                        // Guide lines update only on move events. The text's top edge (pivotY
                        // minus specifiedHeight) and its pivotX are mapped back to touch
                        // coordinates for comparison.
                        if (MotionEvent.ACTION_MOVE == e2.action) {
                            //文本水平方向自动对齐
                            val touchX = mDoodleView?.toTouchX(text.pivotX) ?: 0f
                            pivotY = mDoodleView?.toTouchY(
                                text.pivotY - text.specifiedHeight
                            ) ?: 0f
                            if (pivotY > 0f) {
                                // The line shows when its y is within 15 px of the text's top
                                // edge. Both of its horizontal margins are then set to allTranX.
                                if (mFlCenterVerticalLine.y <= pivotY + 15
                                    && mFlCenterVerticalLine.y >= pivotY - 15
                                ) {
                                    mFlCenterVerticalLine.visibility = View.VISIBLE
                                    val params =
                                        mFlCenterVerticalLine.layoutParams as LayoutParams
                                    params.rightMargin = allTranX.toInt()
                                    params.leftMargin = allTranX.toInt()
                                    mFlCenterVerticalLine.requestLayout()
                                } else {
                                    mFlCenterVerticalLine.visibility = View.INVISIBLE
                                }
                            } else {
                                mFlCenterVerticalLine.visibility = View.INVISIBLE
                            }

                            //文本垂直方向对齐
                            if (touchX > 0f) {
                                // Same idea on the x axis with a 10 px tolerance, this time
                                // setting the line's top and bottom margins to allTranY.
                                if (mFlCenterHorizontal.x <= touchX + 10 && mFlCenterHorizontal.x >= touchX - 10) {
                                    mFlCenterHorizontal.visibility = View.VISIBLE
                                    val params = mFlCenterHorizontal.layoutParams as LayoutParams
                                    params.topMargin = allTranY.toInt()
                                    params.bottomMargin = allTranY.toInt()
                                    mFlCenterHorizontal.requestLayout()
                                } else {
                                    mFlCenterHorizontal.visibility = View.INVISIBLE
                                }
                            } else {
                                mFlCenterHorizontal.visibility = View.INVISIBLE
                            }
                        }
                    }

                    // 判断是否在删除区域
                    if (x < deleteWidth && y < deleteHeight
                        || y > 0 && allTranY > 0 && y < allTranY
                        || y > 0 && rotateTranY > 0 && y + rotateTranY + drawTranY > level
                    ) {
                        mOnPhotoEditViewListener?.onMoveTextView(true)
                    } else {
                        mOnPhotoEditViewListener?.onMoveTextView(false)
                    }
                }
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        }
        // 设置全局默认触摸事件的探测器
        mDoodleView?.defaultTouchDetector = DoodleTouchDetector(context, mTouchGestureListener)

        // 设置是否支持绘图范围之外的绘制
        mDoodleView?.isDrawableOutside = false

        // 将绘图视图添加到图片容器中
        mFlImg.addView(
            mDoodleView,
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        // 设置绘图视图的最小缩放倍数
        mDoodleView?.doodleMinScale = 0.25f

        // 设置绘图视图的最大缩放倍数
        mDoodleView?.doodleMaxScale = 5f
    }


    fun canRedo(): Boolean {
        // True only when a doodle view exists and reports that it can redo.
        return mDoodleView != null && mDoodleView?.canRedo() == true
    }


    fun canUndo(): Boolean {
        return mDoodleView != null && mDoodleView?.canUndo() == true
    }


    fun clear() {
        mDoodleView?.clear()
    }


    /**
     * Returns the view's allTranX, the same offset onScroll uses for guide-line margins, or 0 when
     * no view exists.
     */
    fun getCentreTranX(): Float {
        return mDoodleView?.allTranX ?: 0f
    }


    fun getCentreTranY(): Float {
        return mDoodleView?.allTranY ?: 0f
    }


    fun getCurrentIsBold(): Boolean {
        return mCurrentTextItem?.isBold==true
    }


    fun getCurrentText(): String {
        // Leading and trailing whitespace is trimmed, and the result is an empty string when no
        // text item is current.
        return mCurrentTextItem?.text?.toString()?.trim()?.toString() ?: ""
    }


    /**
     * Null when no text item is current.
     */
    fun getCurrentTextSize(): Float? {
        return mCurrentTextItem?.size
    }


    fun getDoodleBitmap(): Bitmap? {
        return mDoodleView?.doodleBitmap
    }


    fun getDoodleItemCont(): Int {
        return mDoodleView?.itemCount ?: 0
    }


    fun getDoodleView(): DoodleView? {
        return mDoodleView
    }

    fun getSaveBitmap(): Bitmap? {
        return mDoodleView?.editedBitmap
    }

    /**
     * Defaults to 1 when no text item is current.
     */
    fun getScale(): Float {
        return mCurrentTextItem?.scale ?: 1f
    }

    fun getTextViewCount(): Int {
        return mPhotoTextViewList.size
    }

    fun openBrushMode() {
        mDoodleView?.pen = DoodlePen.BRUSH
    }

    fun openEraserMode() {
        mDoodleView?.pen = DoodlePen.ERASER
    }

    fun openTextMode() {
        mDoodleView?.pen = DoodlePen.TEXT
    }

    fun redo(): Boolean {
        // Returns whether the view redid one step, or false when no view exists.
        val redo = mDoodleView?.redo(1) ?: false
        val itemCount = mDoodleView?.itemCount ?: 0
        val redoCount = mDoodleView?.redoItemCount ?: 0
        return redo
    }

    fun refresh() {
        mDoodleView?.refresh()
    }


    /**
     * A null item does nothing. After a removal, the listener receives the new item count, so any
     * counter it keeps stays in sync.
     */
    fun remoteItem(doodleItem: IDoodleItem?) {
        doodleItem?.let {
            mDoodleView?.removeItem(it)
            mOnPhotoEditViewListener?.onOperatorItem(mDoodleView?.itemCount ?: 0)
        }
    }

    fun removeCurrentTextItem() {
        mCurrentTextItem?.let {
            remoteItem(it)
            mCurrentTextItem = null
        }
    }

    /**
     * 保存文本
     *
     * @param isAdd         是添加还是修改
     * @param text          文本内容
     * @param x             文本框在图片上的坐标
     * @param y             文本框在图片上的坐标
     * @param inputTextSize 文本大小
     * @param textColor     文本颜色
     * @param isBold        是否粗体
     */
    fun saveDoodleText(
        isAdd: Boolean,
        text: String,
        x: Float,
        y: Float,
        inputTextSize: Float,
        textColor: Int,
        isBold: Boolean = false
    ) {
        if (isAdd) {
            // The add branch needs the doodle view to exist, because unitSize is read with !!. The
            // given size is multiplied by unitSize, and x and y pass through toX/toY before being
            // given to DoodleText.
            val textSize = mDoodleView?.unitSize!! * inputTextSize
            mDoodleView?.editMode = true
            val locationX = mDoodleView?.toX(x) ?: 0f
            val locationY = mDoodleView?.toY(y) ?: 0f
            val unitSize = mDoodleView?.unitSize
            val allScale: Float? = mDoodleView?.allScale
            val doodleText = DoodleText(
                mDoodleView,
                text,
                textSize,
                DoodleColor(textColor),
                locationX,
                locationY,
                isBold
            )
            mDoodleView?.addItem(doodleText)
        } else {
            // The edit branch changes the clicked text item in place, then clears both it and the
            // gesture selection.
            mCurrentTextItem?.isBold = isBold
            mCurrentTextItem?.text = text
            mCurrentTextItem?.color = DoodleColor(textColor)
            mCurrentTextItem = null
            mTouchGestureListener?.selectedItem = null
        }
        // Runs after either branch so the added or edited text is redrawn.
        mDoodleView?.refresh()
    }

    fun setCurrentTextItem(text: String?) {
        // Null or empty input becomes an empty string.
        mCurrentTextItem?.text = if (TextUtils.isEmpty(text)) "" else text
    }

    fun setModeDisabled(isDisabledMode: Boolean) {
        // Applies only to a doodle view that already exists and is not stored. A view rebuilt
        // later takes the flag saved by the five-argument show().
        mDoodleView?.editMode = isDisabledMode
    }

    fun setPenColor(color: Int) {
        // Kept in mPenColor as well, so a view created afterwards starts with this color.
        mPenColor = color
        mDoodleView?.color = DoodleColor(color)
    }


    fun setPenSize(size: Float) {
        mDoodleView?.size = size
    }


    /**
     * The shown code calls onReady from the doodle view's onReady, onClickItem and the scroll
     * callbacks from the gesture listener, onMoveTextView from onScroll, and onOperatorItem from
     * onItem and remoteItem.
     */
    interface OnPhotoEditViewListener {
        fun onReady()

        fun onClickItem(item: IDoodleSelectableItem?)

        fun onScrollBegin(selectedItem: IDoodleSelectableItem?)

        fun onScrollEnd(selectedItem: IDoodleSelectableItem?, moveX: Float, moveY: Float)

        fun onRemoveTextView()

        fun onUndoItemFresh(doodleBitmap: Bitmap?)

        fun onMoveTextView(isSelected: Boolean)

        fun onOperatorItem(itemCount: Int)
    }


    fun show(
        localMedia: LocalMedia,
        modeDisabled: Boolean,
        penColor: Int,
        deleteView: View,
        listener: OnPhotoEditViewListener? = null
    ) {
        // Everything is stored before loading starts, because onReady and onScroll read these
        // fields once the bitmap arrives.
        mPenColor = penColor
        mLocalMedia = localMedia
        mModeDisabled = modeDisabled
        mDeleteView = deleteView
        mOnPhotoEditViewListener = listener
        // 计算到宽高
        val wh = calculateMediaMsgWH(localMedia.width, localMedia.height)
        val mediaWidth = localMedia.width
        val mediaHeight = localMedia.height
        val maxWidth = wh[0]
        val maxHeight = wh[1]
        (GlideHelper.loadByBack(context, mLocalMedia?.path, wh[0], wh[1]) { bitmap ->
            mLoadingBar.visibility = View.GONE
            if (bitmap != null) {
                mFlImg.removeAllViews()
                initDoodleView(bitmap) // 初始化涂鸦视图
            }
        })

        // This show() only ever makes the play icon visible; it never hides it.
        if (PictureMimeType.isHasVideo(mLocalMedia?.mimeType)) {
            mPlayIv.visibility = View.VISIBLE
        }
    }

    fun undo(): Boolean {
        // The return value tells whether any items remain after undoing one step, not whether the
        // undo took place.
        mDoodleView?.undo(1)
        val itemCount = mDoodleView?.itemCount ?: 0
        val redoCount = mDoodleView?.redoItemCount ?: 0
        val doodleItemCont = mDoodleView?.itemCount ?: 0
        return doodleItemCont > 0
    }


    fun show(
        localMedia: LocalMedia
    ) {
        mLocalMedia = localMedia
        // Unlike the other show(), this one hides the play icon for non-video media. It also keeps
        // the previous mode flag, delete view and listener.
        mPlayIv.visibility =
            if (PictureMimeType.isHasVideo(mLocalMedia?.mimeType)) View.VISIBLE else View.GONE
        (GlideHelper.loadByBack(
            context,
            mLocalMedia?.path,
            DisplayUtils.getScreenWidth(context),
            DisplayUtils.getScreenHeight(context)
        ) { bitmap ->
            mLoadingBar.visibility = View.GONE
            // The container is cleared even when loading fails, so the old content goes away.
            mFlImg.removeAllViews()
            if (bitmap != null) {
                initDoodleView(bitmap) // 初始化涂鸦视图
            }
        })
    }
}
