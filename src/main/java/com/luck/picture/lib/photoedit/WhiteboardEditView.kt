/*
 * Hosts a zoomable whiteboard inside the fl_bg container of the inflated layout, and wraps the
 * DoodleView drawing API for callers. Call show() first: it builds a white background bitmap and
 * creates the DoodleView, its gesture listener and its touch detector. Until then, mDoodleView is
 * null and every wrapper method either does nothing or returns a default. Gesture, click and drag
 * events go to the OnPhotoEditViewListener passed to show(). The text item last clicked is kept in
 * mCurrentTextItem, so that saveDoodleText and the getCurrent* methods can read and edit it.
 */
package com.luck.picture.lib.photoedit

import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.luck.picture.lib.R
import com.luck.picture.lib.photoedit.core.DoodleTouchDetector
import com.luck.picture.lib.photoedit.core.IDoodle
import com.luck.picture.lib.photoedit.core.IDoodleItem
import com.luck.picture.lib.photoedit.core.IDoodleListener
import com.luck.picture.lib.photoedit.core.IDoodlePen
import com.luck.picture.lib.photoedit.core.IDoodleSelectableItem
import com.luck.picture.lib.photoedit.txt.AutofitTextView
import com.luck.picture.lib.photoedit.view.DoodleColor
import com.luck.picture.lib.photoedit.view.DoodlePen
import com.luck.picture.lib.photoedit.view.DoodleShape
import com.luck.picture.lib.photoedit.view.DoodleText
import com.luck.picture.lib.photoedit.whiteboard.DoodleOnTouchGestureListener
import com.luck.picture.lib.photoedit.whiteboard.DoodleView
import com.luck.picture.lib.photoedit.whiteboard.DoodleViewWrapper
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import kotlin.math.max
import kotlin.math.min

class WhiteboardEditView : FrameLayout {
    private val TAG = "WhiteboardEditView"

    /** 截取涂鸦区域时四周额外保留的像素 */
    private val SAVE_BITMAP_OFFSET = 48F

    private lateinit var mFlBg: FrameLayout

    private var mDoodleView: DoodleView? = null

    private var mTouchGestureListener: DoodleOnTouchGestureListener? = null

    /**
     * Only its size is read here, through getTextViewCount; nothing in this class adds to it.
     */
    private val mPhotoTextViewList: MutableList<AutofitTextView> = ArrayList()

    /**
     * Its width and height define the top-left drop zone that onScroll checks while an item is
     * dragged.
     */
    private var mDeleteView: View? = null 

    /**
     * Set when a DoodleText is clicked, and cleared after an edit is saved or the item is removed.
     */
    private var mCurrentTextItem: DoodleText? = null

    /** 由 [show] 或 [setPenColor] 设置，供 initDoodleView 内 Listener.onReady 使用 */
    private var mPenColor: Int = 0
    /**
     * Null until show() runs; onReady falls back to true when it is still null.
     */
    private var mModeDisabled: Boolean? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()

    }

    //设置M图片或是视频的外框大小
    private fun calculateMediaMsgWH(intrinsicWidth: Int, intrinsicHeight: Int): IntArray? {
        /**显示的宽高*/
        var showWidth = intrinsicWidth
        var showHeight = intrinsicHeight
        /**ScreenWidth宽*/
        val screenWidth = DisplayUtils.getScreenWidth(context)
        /**ScreenWidth高*/
        val screenHeight = DisplayUtils.getScreenHeight(context)
        //view一般的宽
        val viewWidth = resources.getDimensionPixelOffset(R.dimen.PX_426)
        //view一般的高
        val viewHeigth = resources.getDimensionPixelOffset(R.dimen.PX_208)
        //存放计算的值
        val view_msg_wh = intArrayOf(0, 0)
        // Computes a frame size for media, and returns [0, 0] when either input is zero. For
        // portrait input, the height is capped at the screen height or raised to viewHeigth, and
        // the width follows the aspect ratio, with viewWidth as its minimum. Example: a 1000x3000
        // image on a 2400 px tall screen gets height 2400 and width 2400*1000/3000 = 800.
        // Landscape and square input work the same way with the axes swapped.
        if (intrinsicWidth != 0 && intrinsicHeight != 0) {
            if (intrinsicWidth < intrinsicHeight) {
                //超过屏幕高度时用屏幕的高度，否则用图片本身的
                if (intrinsicHeight > screenHeight) {
                    showHeight = screenHeight
                } else if (intrinsicHeight < viewHeigth) {
                    showHeight = viewHeigth
                }
                //A:高度
                view_msg_wh[1] = showHeight
                //宽度按比例缩放
                view_msg_wh[0] = showHeight * intrinsicWidth / intrinsicHeight
                // The floor is applied after scaling, so a very narrow image comes out wider than
                // its aspect ratio.
                if (view_msg_wh[0] < viewWidth) {
                    view_msg_wh[0] = viewWidth
                }
            } else {
                //超过屏幕宽度时用屏幕的宽度，否则用图片本身的
                if (intrinsicWidth > screenWidth) {
                    showWidth = screenWidth
                } else if (intrinsicWidth < viewWidth) {
                    showWidth = viewWidth
                }
                //A:宽度
                view_msg_wh[0] = showWidth
                //高度按比例缩放
                view_msg_wh[1] = showWidth * intrinsicHeight / intrinsicWidth
                // The floor is applied after scaling, so a very flat image comes out taller than
                // its aspect ratio.
                if (view_msg_wh[1] < viewHeigth) {
                    view_msg_wh[1] = viewHeigth
                }
            }
        }
        return view_msg_wh
    }


    /**
     * Merges the extents of every item into one rectangle, in doodle coordinates.
     */
    private fun getDoodleBoundingBox(): RectF {
        val bounds = RectF(Float.MAX_VALUE, Float.MAX_VALUE, Float.MIN_VALUE, Float.MIN_VALUE)
        // Each item's rectangle runs from its location to that point mirrored through its pivot.
        // Example: location (10,20) and pivot (50,60) give (10,20,90,100).
        mDoodleView?.getAllItem()?.forEach { item ->
            val rect = RectF(item.location.x, item.location.y, 2 * item.pivotX - item.location.x, 2 * item.pivotY - item.location.y)
            bounds.left = min(bounds.left, rect.left)
            bounds.top = min(bounds.top, rect.top)
            bounds.right = max(bounds.right, rect.right)
            bounds.bottom = max(bounds.bottom, rect.bottom)
        }
        return bounds
    }

    /**
     * Runs from every constructor. Only the container is looked up here; the DoodleView is added
     * later by initDoodleView.
     */
    private fun init() {
        View.inflate(context, R.layout.ucrop_whiteboard_edit_view, this)
        mFlBg = findViewById(R.id.fl_bg)
    }

    private var mOnPhotoEditViewListener: OnPhotoEditViewListener? = null
    /**
     * Receives the view's events. Each callback is invoked only through mOnPhotoEditViewListener,
     * so all of them are skipped when show() is given no listener.
     */
    interface OnPhotoEditViewListener {
        fun onRemoveTextView()
        fun onOperatorItem(itemCount: Int)
        fun onUndoItemFresh(doodleBitmap: android.graphics.Bitmap?)
        fun onClickItem(item: IDoodleSelectableItem?)
        fun onMoveTextView(isSelected:Boolean)
        /** 开始拖拽 */
        fun onScrollBegin(selectedItem: IDoodleSelectableItem?)
        /** 结束拖拽 */
        fun onScrollEnd(selectedItem: IDoodleSelectableItem?, moveX: Float, moveY: Float)
        /** 白板就绪 */
        fun onReady()
    }

    /**
     * Creates the DoodleView over the background bitmap, applies the scale limits, attaches the
     * gesture listener through a DoodleTouchDetector, and adds the view to fl_bg at full size.
     */
    private fun initDoodleView(
        bitmap: Bitmap,// 创建初始背景 Bitmap
        doodleMinScale: Float = 0.25F,
        doodleMaxScale: Float = 5.0F,
        // 如果不需要缩放回调，可以留空
        onScaleChanged: ((Float) -> Unit)? = null
    ) {
        mDoodleView = DoodleViewWrapper(context, bitmap, true, object : IDoodleListener {
                override fun onItem(itemCount: Int, redoItemCount: Int) {
                    mOnPhotoEditViewListener?.onOperatorItem(itemCount)
                }

                // Pen, shape, colour and edit mode are applied here, after the doodle reports
                // ready, rather than right after construction. The colour is mPenColor, as last
                // set by show() or setPenColor().
                override fun onReady(doodle: IDoodle) {
                    if(context ==null){
                        return
                    }
                    mDoodleView?.pen = DoodlePen.BRUSH
                    mDoodleView?.shape = DoodleShape.HAND_WRITE
                    mDoodleView?.color = DoodleColor(mPenColor)
                    mDoodleView?.setEditMode(mModeDisabled ?: true)
                    mOnPhotoEditViewListener?.onReady()
                }

                override fun onScaleChanged(scale: Float) {
                    onScaleChanged?.invoke(scale)
                }

                override fun onUndoItemFresh(doodleBitmap: Bitmap) {
                    mOnPhotoEditViewListener?.onUndoItemFresh(doodleBitmap);
                }
            })
            // 设置缩放范围
        mDoodleView?.setDoodleMinScale(doodleMinScale)
        mDoodleView?.setDoodleMaxScale(doodleMaxScale)


        val selectionListener = object : DoodleOnTouchGestureListener.ISelectionListener {
            override fun onClickItem(item: IDoodleSelectableItem?) {

                // Clicking a text item makes it current and copies its colour into the pen, so
                // that getCurrentTextColor and the editor start from that colour.
                if (item is DoodleText) {
                    mCurrentTextItem = item
                    mDoodleView?.color = mCurrentTextItem?.color
                }
                mOnPhotoEditViewListener?.onClickItem(item)


            }

            override fun onScrollBegin() {
                mOnPhotoEditViewListener?.onScrollBegin(mTouchGestureListener?.selectedItem)

            }

            override fun onSelectedItem(doodle: IDoodle?, selectableItem: IDoodleSelectableItem, selected: Boolean) {
            }

            override fun onCreateSelectableItem(doodle: IDoodle?, x: Float, y: Float) {
            }

            // The selected item is forwarded first, then cleared, so the listener still receives
            // the item that was dragged.
            override fun onScrollEnd(startX: Float, startY: Float) {
                mOnPhotoEditViewListener?.onScrollEnd(mTouchGestureListener?.selectedItem, startX, startY)
                mTouchGestureListener?.selectedItem = null
            }


        }

        // Extends the default gesture handling to report drop-zone hits while an item is dragged;
        // zooming and moving are still done by super.onScroll.
        mTouchGestureListener = object : DoodleOnTouchGestureListener(mDoodleView, selectionListener) {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, _distanceX: Float, _distanceY: Float): Boolean {
                if (mTouchGestureListener != null && mTouchGestureListener?.selectedItem != null) {
                    val deleteWidth = mDeleteView?.width?.toFloat() ?: 0.0F
                    val deleteHeight = mDeleteView?.height?.toFloat() ?: 0.0F
                    
                    val tranX = mDoodleView?.getAllTranX() ?: 0.0F
                    val tranY = mDoodleView?.getAllTranY() ?: 0.0F


                    val rotateX = mDoodleView?.doodleTranslationX ?: 0.0F
                    val rotateY = mDoodleView?.doodleTranslationY ?: 0.0F

                    //中心点的移动
                    val centreTranX = mDoodleView?.getCentreTranX() ?: 0.0F
                    val centreTranY = mDoodleView?.getCentreTranY() ?: 0.0F

                    val selectedRootX = e2.x

                    val selectedRootY = e2.y

                    val allSummedScale = mDoodleView?.getAllScale()
                    val bottom = mDoodleView?.bottom ?: 0
                    val right = mDoodleView?.right ?: 0

                    val scrollThresholdY = mDoodleView?.toTouchY(tranY)
                    val actualOffsetX = mDoodleView?.getRotateTranX()
                    val actualOffsetY = mDoodleView?.getRotateTranY()
                    
                    //删除判断
                    if (selectedRootX < deleteWidth && selectedRootY < deleteHeight ||
                        selectedRootY > 0 && tranY > 0 && selectedRootY < tranY ||
                        selectedRootY > 0 && centreTranY > 0 && (selectedRootY + centreTranY + rotateY > bottom)
                    ) {
                        // The finger is counted as inside the drop zone in three cases: it is
                        // within the deleteView's size from the top-left corner, it is above the
                        // total Y translation, or its Y plus the centre and rotate offsets goes
                        // past the view's bottom. Any other position reports false.
                        mOnPhotoEditViewListener?.onMoveTextView(true)
                    } else {
                        mOnPhotoEditViewListener?.onMoveTextView(false)
                    }
                
                }
                // Always delegated, so the item or the board still moves while the drop-zone state
                // is reported.
                return super.onScroll(e1, e2, _distanceX, _distanceY)
            }
        }
        //======触摸手势检测
        mDoodleView?.setDefaultTouchDetector(
            DoodleTouchDetector(
                context,
                mTouchGestureListener
            )
        )
        // Set after the touch detector is attached; drawing outside the doodle area is disabled.
        mDoodleView?.setIsDrawableOutside(false)

        // The -1 arguments are MATCH_PARENT for both width and height.
        mFlBg.addView(mDoodleView, -1, -1)
    }

    /** DoodleView 初始化完成前为 null，须先调用 [show] 再使用绘图能力 */
    fun canRedo(): Boolean = mDoodleView?.canRedo() ?: false

    fun canUndo(): Boolean = mDoodleView?.canUndo() ?: false

    /**
     * Does nothing before show() has run.
     */
    fun clear() {
        mDoodleView?.clear()
    }


    /**
     * Despite the name, returns the total X translation from getAllTranX, or 0 before
     * initialisation.
     */
    fun getCentreTranX(): Float {
        return mDoodleView?.getAllTranX() ?: 0.0F
    }

    fun getCentreTranY(): Float {
        return mDoodleView?.getAllTranY() ?: 0.0F
    }


    fun getCurrentIsBold(): Boolean {
        return mCurrentTextItem?.isBold ?: false
    }
    fun getCurrentText(): String {
        // Trimmed text of the current item, or an empty string when no text item is selected.
        return mCurrentTextItem?.text?.toString()?.trim()?: ""
    }

    fun getCurrentTextColor(): Int? {
        return mCurrentTextItem?.color?.colorValue
    }
    fun getCurrentTextSize(): Float? {
        return mCurrentTextItem?.size
    }

    /**
     * Crops the edited bitmap to the drawn content plus a margin. Example: box (100,200,300,400)
     * with the default margin of 48 on a 2000x2000 base gives (52,152,348,448), which is 296x296.
     */
    fun getDoodleAreaFromEditedBitmap(offset: Float = SAVE_BITMAP_OFFSET): Bitmap? {
        val view = mDoodleView ?: return null
        val base = view.getEditedBitmap() ?: return null
        val box = getDoodleBoundingBox()
        box.left = max(box.left - offset, 0f)
        box.top = max(box.top - offset, 0f)
        box.right = min(box.right + offset, base.width.toFloat())
        box.bottom = min(box.bottom + offset, base.height.toFloat())
        val width = box.width().toInt()
        val height = box.height().toInt()
        // With no items, the box keeps its initial extremes, the padded width comes out negative,
        // and null is returned here.
        if (width <= 0 || height <= 0) return null
        // The full edited bitmap is recycled once the crop has been made from it, so callers only
        // ever hold the cropped copy.
        return Bitmap.createBitmap(base, box.left.toInt(), box.top.toInt(), width, height).also { base.recycle() }
    }

    fun getDoodleBitmap(): Bitmap? = mDoodleView?.getDoodleBitmap()

    /** 当前涂鸦条数；未初始化时为 0 */
    fun getDoodleItemCont() = mDoodleView?.itemCount?: 0

    fun getDoodleView() = mDoodleView

    fun getPen(): IDoodlePen? = mDoodleView?.pen

    fun getSaveBitmap(): Bitmap? =
      mDoodleView?.getEditedBitmap()

    /** 当前选中绘图文字项的缩放倍数，未选中返回 1.0 */
    fun getScale(): Float = mCurrentTextItem?.scale ?: 1.0f

    /**
     * Counts mPhotoTextViewList, not the text items inside the doodle.
     */
    fun getTextViewCount(): Int = mPhotoTextViewList.size

    fun isEditMode(): Boolean = mDoodleView?.isEditMode ?: false

    fun openBrushMode() {
        mDoodleView?.pen = DoodlePen.BRUSH
    }

    fun openEraserMode() {
        mDoodleView?.pen = DoodlePen.ERASER
    }

    fun openTextMode() {
        mDoodleView?.pen = DoodlePen.TEXT
    }

    /**
     * Redoes a single step; returns false when nothing was redone or before show().
     */
    fun redo(): Boolean {
        var redo = mDoodleView?.redo(1) ?: false
        mDoodleView?.itemCount
        mDoodleView?.getRedoItemCount()
        return redo
    }
    fun refresh() {
        mDoodleView?.refresh()
    }

    /**
     * Removes the item, then reports the new item count through onOperatorItem. A null item is
     * ignored.
     */
    fun remoteItem(doodleItem: IDoodleItem?) {
        if (doodleItem != null) {
            mDoodleView?.removeItem(doodleItem as IDoodleItem)
            mOnPhotoEditViewListener?.onOperatorItem(mDoodleView?.itemCount ?: 0)
        }
    }

    /**
     * Clears the reference only when an item was present, so that later edits cannot target an
     * item that is gone.
     */
    fun removeCurrentTextItem() {
        mCurrentTextItem?.let {
            remoteItem(it)
            mCurrentTextItem = null
        }
    }

    /** 保存/修改涂鸦文字项。
     * @param isAdd true=新建，false=修改当前项
     * @param inputTextSize 输入的字号倍数，新建时与 unitSize 相乘后保存
     * @param isBold 是否加粗
     * */
    fun saveDoodleText(isAdd: Boolean, text: String, x: Float, y: Float, inputTextSize: Float, textColor: Int,isBold:Boolean=false) {

        if (isAdd) {
            // Text size is stored as the input multiplier times the doodle's unit size. For
            // example, 2 times a unit of 30 gives 60.
            val unitSideLen = mDoodleView?.unitSize!!
            //保存到存储的倍数
            val factGrade = (inputTextSize * unitSideLen)
            mDoodleView?.isEditMode = true
            // Converts the touch point from view coordinates to doodle coordinates; 0 is used when
            // no view exists.
            val realX: Float? = mDoodleView?.toX(x)
            val realY: Float? = mDoodleView?.toY(y)
            DoodleText(
                mDoodleView,
                text,
                factGrade,
                DoodleColor(textColor), realX ?: 0f,
                realY ?: 0f, isBold
            ).apply {
                mDoodleView?.addItem(this)
            }
        } else {
            //如果修改就是重新设置值而已
            mCurrentTextItem?.isBold = isBold
            // Editing mutates the selected item in place, then drops both the current-item
            // reference and the gesture selection, so the next click starts fresh.
            mCurrentTextItem?.text = text
            mCurrentTextItem?.color = DoodleColor(textColor)
            mCurrentTextItem = null
            mTouchGestureListener?.selectedItem = null
        }

        mDoodleView?.refresh()
        return
    }

    /**
     * Writes the cropped doodle as a lossless PNG into Pictures/SampleApp through MediaStore, with
     * a millisecond timestamp in the file name. Nothing happens when the crop is null.
     */
    fun saveToAlbum() {
        val bitmap = getDoodleAreaFromEditedBitmap()
        if (bitmap != null) {
            // 保存图片
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "doodle_${System.currentTimeMillis()}.png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/SampleApp")
            }
            val resolver = context.contentResolver
            // If the insert returns no Uri, nothing is written, and the bitmap is still recycled
            // below.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                resolver.openOutputStream(it)?.use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
            }
            // Always recycled after the write attempt; the bitmap is not returned to the caller.
            bitmap.recycle()
        }
    }

    fun setCurrentTextItem(text: String?) {
        // Null and empty input both become an empty string.
        mCurrentTextItem?.text = if(TextUtils.isEmpty(text))"" else text
    }

    /**
     * 以动画方式把白板缩放到 [scale]，以视图中心为缩放中心。
     */
    fun setDoodleScale(scale: Float) {
        // Animates over 300 ms with deceleration, starting from the current doodle scale.
        val view = mDoodleView ?: return
        val startScale = view.doodleScale
        ValueAnimator.ofFloat(startScale, scale).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                // The pivot is the view centre, converted to doodle coordinates on each frame, so
                // the zoom stays centred even while the translation changes.
                mDoodleView?.let { v ->
                    v.setDoodleScale(value, v.toX(v.width / 2f), v.toY(v.height / 2f))
                }
                // Bounds are re-limited on every frame, so panning limits follow the new scale.
                mTouchGestureListener?.limitBound(false)
            }
        }.start()
    }

    /**
     * The flag is written straight into isEditMode; mModeDisabled is not updated.
     */
    fun setModeDisabled(isDisabledMode: Boolean) {
        mDoodleView?.isEditMode = isDisabledMode
    }

    /**
     * Stored as well as applied, so the colour survives until onReady if the doodle is not ready
     * yet.
     */
    fun setPenColor(color: Int) {
        mPenColor = color
        mDoodleView?.color = DoodleColor(color)
    }

    fun setPenSize(size: Float) {
        mDoodleView?.size = size
    }

    /**
     * @param minScale 最小缩放倍数，默认 0.25
     * @param maxScale 最大缩放倍数，默认 5.0
     * @param scaleBlock 缩放回调，可空
     */
    fun show(
        modeDisabled: Boolean,
        penColor: Int,
        deleteView: View,
        listener: OnPhotoEditViewListener? = null,
         w:Int=2000,
         h:Int=2000,
        minScale: Float = 0.25F,
        maxScale: Float = 5.0F,
        scaleBlock: ((Float) -> Unit)? = null
    ) {
        // The configuration is stored before initDoodleView runs, because onReady and onScroll
        // read these fields later.
        mPenColor = penColor
        mModeDisabled = modeDisabled
        mDeleteView = deleteView
        mOnPhotoEditViewListener = listener
        // An ARGB_8888 bitmap uses 4 bytes per pixel, so the default 2000x2000 size takes
        // 16,000,000 bytes.
        val backgroundBitmap =
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        //填充白色
        Canvas(backgroundBitmap).drawColor(Color.WHITE)

        // Each call builds a new DoodleView and adds it to fl_bg.
        initDoodleView(
            backgroundBitmap,
            minScale,
            maxScale,
            scaleBlock)
    }


    /**
     * Undoes one step; returns false when nothing was undone or before show().
     */
    fun undo(): Boolean {
        val undo = mDoodleView?.undo() ?: false
        mDoodleView?.itemCount
        mDoodleView?.getRedoItemCount()
        return undo
    }
}
