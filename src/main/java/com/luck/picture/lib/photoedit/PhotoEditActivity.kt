/*
 * Hosts an image editor for a list of media items, where the user draws, erases, adds text, crops,
 * toggles the original-image flag and finally sends the list on for compression. onCreate reads
 * the intent extras, then initView binds the views, setWidgets wires the listeners and builds the
 * gallery adapter, and initData picks the starting item. showImageView attaches one PhotoEditView
 * per media id, and mPhotoEditViewMap caches it so doodle history survives switching images. Edit
 * callbacks arrive through mPhotoEditViewListener and update the undo button and the gallery
 * thumbnails. The current mode lives in the activated state of the pen, eraser and text buttons
 * plus flags such as mClosedBrush. On send, edited views are flattened to cache files on a
 * background thread before compressImage runs.
 */
package com.luck.picture.lib.photoedit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureBaseActivity
import com.luck.picture.lib.R
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.content
import com.luck.picture.lib.entity.editCount
import com.luck.picture.lib.entity.setIsEditCurrentImage
import app.glide.GlideImageEngine
import com.luck.picture.lib.immersive.ImmersiveManage
import com.luck.picture.lib.photoedit.adapter.PenSizeAdapter
import com.luck.picture.lib.photoedit.adapter.PenSizeEnum
import com.luck.picture.lib.photoedit.adapter.PhotoEditGalleryAdapter
import com.luck.picture.lib.photoedit.core.IDoodleSelectableItem
import com.luck.picture.lib.photoedit.view.DoodleText
import com.luck.picture.lib.thread.PictureThreadUtils
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.view.ClickImageView
import com.dorridor.npc.common.view.customview.RoundedImageView
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.photoedit.color.ColorPickerView
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.picture.ucrop.util.FileUtils
import com.dorridor.picture.ucrop.util.UCropEditUtils
import java.io.File
import java.util.ArrayList

/**
 * Subclass of PictureBaseActivity that supplies its own layout and uses the base class for the
 * progress dialog, compressImage and onResult.
 */
open class PhotoEditActivity : PictureBaseActivity() {

    companion object {

        const val TAG = "MyPhotoEditActivity"

        /**
         * 需要编辑的图片
         */
        const val EXTRAS_IMAGES = "extras_images"

        /**
         * 是否显示原图
         */
        const val EXTRAS_IS_FULL_IMAGES = "extras_is_full_images"

        /**
         * 最后发送点击的图片
         */
        const val EXTRAS_CURRENT_ID = "EXTRAS_CURRENT_ID"

        /**
         * 编辑的时候消息ID
         */
        const val EXTRAS_MSG_ID = "EXTRAS_MSG_ID"

        /**
         * 是否选择表情贴图
         */
        const val EXTRAS_IS_SELECT_STICKER = "EXTRAS_IS_SELECT_STICKER"

        /**
         * 是否点击 Done 按钮进来
         */
        const val EXTRAS_IS_DONE = "EXTRAS_IS_DONE"

        /**
         * 是否隐藏显示原图按钮
         */
        const val EXTRAS_IS_HIDE_FULL_IMAGE = "EXTRAS_IS_HIDE_FULL_IMAGE"

        /**
         * 是否默认进入编辑模式
         */
        const val EXTRAS_IS_DEFAULT_OPEN_EDIT = "extras_is_default_open_edit"

        /**
         * 发送人名字
         */
        const val EXTRAS_SEND_NAME = "EXTRAS_SEND_NAME"

        /**
         * Packs every argument into the extras that onCreate reads back, and starts the editor for
         * a result with the given request code.
         */
        fun actionStart(
            activity: Activity,
            images: List<LocalMedia>,
            currentId: Long,
            isFullImage: Boolean = false,
            isHideFullImage: Boolean = false,
            isDefaultOpenEdit: Boolean = false,
            sendName: String? = null,
            isDone: Boolean = false,
            msgId: String? = null,
            isSelectSticker: Boolean = false,
            requestCode: Int
        ) {
            val intent = Intent(activity, PhotoEditActivity::class.java)
            // The list is cast to ArrayList, so callers must pass a list that really is an
            // ArrayList at runtime, or the cast throws.
            intent.putParcelableArrayListExtra(EXTRAS_IMAGES, images as ArrayList<LocalMedia>)
            intent.putExtra(EXTRAS_CURRENT_ID, currentId)
            intent.putExtra(EXTRAS_IS_FULL_IMAGES, isFullImage)
            intent.putExtra(EXTRAS_IS_HIDE_FULL_IMAGE, isHideFullImage)
            intent.putExtra(EXTRAS_IS_DEFAULT_OPEN_EDIT, isDefaultOpenEdit)
            intent.putExtra(EXTRAS_SEND_NAME, sendName)
            intent.putExtra(EXTRAS_IS_DONE, isDone)
            intent.putExtra(EXTRAS_MSG_ID, msgId)
            intent.putExtra(EXTRAS_IS_SELECT_STICKER, isSelectSticker)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 底部文件操作容器
     */
    private lateinit var rlBottom: View

    /**
     * 当前操作的图片ID
     */
    private var mCurrentId = -1L

    /**
     * 当前展示图片容器
     */
    private lateinit var ucropFragmentImages: FrameLayout

    /**
     * 表情贴图返回按钮
     */
    private lateinit var ivStickerBack: ClickImageView

    /**
     * 表情贴图关闭按钮
     */
    private lateinit var ivStickerClose: ClickImageView

    /**
     * 表情贴图点击[表情图标]布局 包含图片裁剪 发送按钮
     */
    private lateinit var rlBottomBtnsSticker: RelativeLayout

    /**
     * 表情贴图点击[表情图标]布局 包含图片裁剪 发送按钮
     */
    private lateinit var llStickerCustom: View

    /**
     * 表情贴图顶部按钮布局
     */
    private lateinit var rlTopBtnsSticker: RelativeLayout

    /**
     * 表情贴图裁剪按钮
     */
    private lateinit var ivStickerCrop: ClickImageView

    /**
     * 原图按钮
     */
    private lateinit var tvFullImage: TextView

    /**
     * [原图][图片裁剪][发送]按钮底部主容器
     */
    private lateinit var llBottomBtns: View

    /**
     * 表情贴图底部[表情图标]按钮
     */
    private lateinit var ivStickerInput: ClickImageView

    /**
     * 图片列表
     */
    private lateinit var rvImages: RecyclerView

    /**
     * 图片列表适配器
     */
    private var mGalleryAdapter: PhotoEditGalleryAdapter? = null

    /**
     * 颜色选择器容器
     */
    private lateinit var flColorPicker: View

    /**
     * 删除按钮
     */
    private lateinit var ivDel: ImageView

    /**
     * 显示原图按钮
     */
    private lateinit var ivFullImage: ImageView

    /**
     * 是否显示原图
     */
    private var mIsFullImage = false

    /**
     * 是否选择表情贴图
     */
    private var mIsSelectSticker = false

    /**
     * 是否隐藏显示原图按钮
     */
    private var mIsHideFullImage = false

    /**
     * 是否默认进入编辑模式
     */
    private var mIsDefaultOpenEdit = false

    /**
     * 裁剪按钮
     */
    private lateinit var ivCrop: ImageView

    /**
     * 关闭
     */
    private lateinit var ivClose: ImageView

    /**
     * 撤销
     */
    private lateinit var ivUndo: ImageView

    /**
     * 画笔
     */
    private lateinit var ivPen: ImageView

    /**
     * 根布局
     */
    private lateinit var rlRoot: RelativeLayout

    /**
     * 裁剪
     */
    private var mIsCrop = false

    /**
     * 画笔大小设置
     */
    private lateinit var ivPenSize: ImageView

    /**
     * 画笔大小设置布局
     */
    private lateinit var llPenSize: View

    /**
     * 橡皮
     */
    private lateinit var ivEraser: ImageView

    /**
     * 完成
     */
    private lateinit var tvDone: TextView

    /**
     * 图片附带的文字内容
     */
    private var mContent: String? = null

    /**
     * 是否是文字输入
     */
    private var mIsCreateText = false

    /**
     * 顶部按钮布局
     */
    private lateinit var flTopBtns: View

    /**
     * 顶部按钮布局 显示功能按钮 容器
     */
    private lateinit var rlTopBtns: View

    /**
     * 表情贴图顶部完成按钮
     */
    private lateinit var tvStickerTopDone: TextView

    /**
     * 表情贴图发送按钮
     */
    private lateinit var tvStickerDone: TextView

    /**
     * 顶部阴影
     */
    private lateinit var viewShadeTop: View

    /**
     * 底部阴影
     */
    private lateinit var viewShadeBottom: View

    /**
     * 当前编辑布局
     */
    private var mCurrentEditView: PhotoEditView? = null

    /**
     * 是否关闭画笔
     */
    private var mClosedBrush = true

    /**
     * 输入框
     */
    private lateinit var etInput: EditText

    /**
     * 输入框显示区域布局
     */
    private lateinit var flInput: FrameLayout

    /**
     * 输入文字样式
     */
    private lateinit var ivTextStyle: ImageFilterView

    /**
     * 输入文案
     */
    private lateinit var ivTxt: ImageFilterView

    /**
     * 切换画笔状态
     */
    private var mIsSwitchPen = true

    /**
     * 切换橡皮状态
     */
    private var mIsSwitchEraser = true

    /**
     * ImageColorPicker
     */
    private lateinit var imageColorPicker: ColorPickerView

    /**
     * 发送图片
     */
    private lateinit var ucropEditCivSend: ImageView

    /**
     * 发送图片
     */
    private lateinit var ucropEditTvSend: TextView

    /**
     * 多编辑内容
     */
    val mPhotoEditViewMap = HashMap<Long, PhotoEditView>()

    /**
     * 删除按钮选中背景
     */
    private lateinit var riDelSelected: RoundedImageView

    /**
     * 删除区域
     */
    private lateinit var rlDelSelected: View

    /**
     * 删除按钮图标
     */
    private lateinit var ivDelTxt: ImageView

    /**
     * 是否移动 TextView
     */
    private var mMovingTextView = false

    /**
     * 当前颜色
     */
    private var mCurrentColor = 0

    /**
     * 删除按钮是否已放大
     */
    private var mIsZoomOutDel = false

    /**
     * 当前消息ID
     */
    var mCurrentMsgId: String? = null

    /**
     * 最后发送人
     */
    private var mSendName: String? = null

    /**
     * 名字
     */
    private lateinit var llName: LinearLayout

    /**
     * 名字
     */
    private lateinit var tvName: TextView

    /**
     * 画笔大小列表
     */
    private lateinit var rvPenSize: RecyclerView

    /**
     * 画笔大小列表适配器
     */
    private var mAdapterPenSize: PenSizeAdapter? = null

    /**
     * 画笔大小类型
     */
    private var mWhiteboardPenSizeEnum = PenSizeEnum.NORMAL

    /**
     * 画笔颜色
     */
    private lateinit var ivPenColor: ImageFilterView

    /**
     * 是否显示操作按钮
     */
    private var mIsShowOperatorBtns = true

    /**
     * 是否加粗
     */
    private var mIsBold = false

    /**
     * 涂鸦控制
     */
    private lateinit var llGraffitiTopBtns: LinearLayout

    override fun getResourceId(): Int {
        return R.layout.new_ucrop_activity_photo_edit
    }

    override fun initWidgets() {}

    // Public so the background send task can hand its list on for compression.
    public override fun compressImage(result: MutableList<LocalMedia>?) = super.compressImage(result)

    /**
     * The base class's immersive handling is turned off; onCreate applies ImmersiveManage itself
     * with a black status and navigation bar.
     */
    override fun isImmersive(): Boolean {
        return false
    }

    /**
     * Reads every extra and applies the immersive colours before calling super.onCreate, then
     * builds the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val images = intent.getParcelableArrayListExtra<LocalMedia>(EXTRAS_IMAGES)

        mContent = images?.firstOrNull()?.content

        mIsFullImage = intent.getBooleanExtra(EXTRAS_IS_FULL_IMAGES, false)
        mIsHideFullImage = intent.getBooleanExtra(EXTRAS_IS_HIDE_FULL_IMAGE, false)
        mCurrentId = intent.getLongExtra(EXTRAS_CURRENT_ID, -1L)
        mCurrentMsgId = intent.getStringExtra(EXTRAS_MSG_ID)
        mIsSelectSticker = intent.getBooleanExtra(EXTRAS_IS_SELECT_STICKER, false)
        mIsDefaultOpenEdit = intent.getBooleanExtra(EXTRAS_IS_DEFAULT_OPEN_EDIT, false)
        mSendName = intent.getStringExtra(EXTRAS_SEND_NAME)
        val isDone = intent.getBooleanExtra(EXTRAS_IS_DONE, false)

        // Opening in edit mode means the brush starts unlocked; otherwise drawing stays disabled
        // until a tool is chosen.
        mClosedBrush = !mIsDefaultOpenEdit

        val toolbarColor = ContextCompat.getColor(this, R.color.ucrop_color_black)
        ImmersiveManage.immersiveAboveAPI23(
            this,
            toolbarColor,
            toolbarColor,
            false
        )

        super.onCreate(savedInstanceState)

        // An empty list leaves nothing to edit. A non-null saved state means the activity is being
        // recreated, and it closes instead of rebuilding its edit views.
        if (images.isNullOrEmpty() || savedInstanceState != null) {
            finish()
            return
        }

        // Order matters: initView binds every lateinit view, setWidgets creates mGalleryAdapter
        // inside initGallery, and only then can initData hand the list to the adapter. Otherwise
        // setNewData would be skipped through the null-safe call.
        initView()
        setWidgets()

        initData(images)

        // The done flag chooses between the text send button and the icon send button; exactly one
        // of the two is shown.
        ucropEditCivSend.visibility = if (isDone) View.GONE else View.VISIBLE
        ucropEditTvSend.visibility = if (isDone) View.VISIBLE else View.GONE
    }

    /**
     * Calls UCropEditUtils.clearPhotoEdit after the base teardown, since the crop flow receives
     * mPhotoEditViewMap from this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        UCropEditUtils.clearPhotoEdit()
    }

    /**
     * Binds every lateinit view field. It must run before any other method here touches them, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private fun initView() {
        rvImages = findViewById(R.id.rv_images)
        ucropEditCivSend = findViewById(R.id.ucrop_edit_civ_send)
        ivClose = findViewById(R.id.iv_close)
        ivDel = findViewById(R.id.iv_del)
        ivFullImage = findViewById(R.id.iv_full_image)
        tvFullImage = findViewById(R.id.tv_full_image)
        ivUndo = findViewById(R.id.iv_undo)
        ivPen = findViewById(R.id.iv_pen)
        ivPenSize = findViewById(R.id.iv_pen_size)
        llPenSize = findViewById(R.id.ll_pen_size)
        ivEraser = findViewById(R.id.iv_eraser)
        tvDone = findViewById(R.id.tv_done)
        ivCrop = findViewById(R.id.iv_crop)
        rlDelSelected = findViewById(R.id.rl_del_selected)
        ivTxt = findViewById(R.id.iv_txt)
        ivTextStyle = findViewById(R.id.iv_text_style)
        flInput = findViewById(R.id.fl_input)
        etInput = findViewById(R.id.et_input)
        flColorPicker = findViewById(R.id.fl_color_picker)
        imageColorPicker = findViewById(R.id.image_color_picker)
        ucropEditCivSend = findViewById(R.id.ucrop_edit_civ_send)
        ucropEditTvSend = findViewById(R.id.ucrop_edit_tv_send)
        llName = findViewById(R.id.ll_name)
        llGraffitiTopBtns = findViewById(R.id.ll_graffiti_top_btns)
        tvName = findViewById(R.id.tv_name)
        ucropFragmentImages = findViewById(R.id.ucrop_fragment_images)
        rlRoot = findViewById(R.id.rl_root)
        viewShadeTop = findViewById(R.id.view_shade_top)
        viewShadeBottom = findViewById(R.id.view_shade_bottom)
        flTopBtns = findViewById(R.id.ll_top_btns)
        rlTopBtns = findViewById(R.id.rl_top_btns)
        llBottomBtns = findViewById(R.id.ll_bottom_btns)
        rlBottom = findViewById(R.id.rl_bottom)
        riDelSelected = findViewById(R.id.ri_del_selected)
        ivDelTxt = findViewById(R.id.iv_del_txt)
        ivPenColor = findViewById(R.id.iv_pen_color)

        rlBottomBtnsSticker = findViewById(R.id.rl_bottom_btns_sticker)
        tvStickerDone = findViewById(R.id.tv_sticker_done)
        rlTopBtnsSticker = findViewById(R.id.rl_top_btns_sticker)
        ivStickerBack = findViewById(R.id.iv_sticker_back)
        ivStickerClose = findViewById(R.id.iv_sticker_close)
        llStickerCustom = findViewById(R.id.ll_sticker_custom)
        ivStickerCrop = findViewById(R.id.iv_sticker_crop)
        ivStickerInput = findViewById(R.id.iv_sticker_input)
        tvStickerTopDone = findViewById(R.id.tv_sticker_top_done)
    }

    /**
     * Wires the sticker-mode bars. It is called only when the sticker extra is set, so these
     * listeners stay unset otherwise.
     */
    private fun initStickerWidgets() {
        tvStickerDone.setOnClickListener {
            sendImage()
        }

        ivStickerBack.setOnClickListener {
            checkExit()
        }

        ivStickerClose.setOnClickListener {
            SoftKeyBoardListener.hideSoftKeyboard(this)
        }

        ivStickerCrop.setOnClickListener {
            hidePenSettings()
            cropImage()
        }

        // 表情按钮点击回调
        ivStickerInput.setOnClickListener {
            // 模拟填写消息点击事件
            ivTxt.performClick()
        }

        tvStickerTopDone.setOnClickListener {
            SoftKeyBoardListener.hideSoftKeyboard(this)
        }
    }

    /**
     * Resets each item's editCount to 0 and picks the item whose id equals mCurrentId, or index 0
     * when none matches. For ids [5, 8, 9] with current id 8, position 1 is scrolled to and shown.
     */
    private fun initData(images: List<LocalMedia>) {
        // With a single image, deleting it would leave an empty editor, so the delete button is
        // hidden.
        if (images.size == 1) {
            ivDel.visibility = View.GONE
        }

        var currentPosition = 0
        for ((index, media) in images.withIndex()) {
            media.editCount = 0

            if (mCurrentId == media.id) {
                currentPosition = index
            }
        }

        rvImages.scrollToPosition(currentPosition)

        val media = images[currentPosition]
        media.setIsEditCurrentImage(true)

        mGalleryAdapter?.setNewData(images)

        freshCurrentColor(ContextCompat.getColor(context, R.color.base_color))

        // Posted so the picker has been measured. The indicator sits at two thirds of the width
        // and half the height, so a 300x60 picker puts it at (200, 30).
        imageColorPicker.post {
            val x = imageColorPicker.width * 2 / 3
            val y = imageColorPicker.height / 2
            imageColorPicker.setPosition(x, y)
            imageColorPicker.setIndicatorColor(ContextCompat.getColor(context, R.color.base_color))
        }

        showImageView(media)

        llName.visibility = if (TextUtils.isEmpty(mSendName)) View.GONE else View.VISIBLE
        tvName.text = mSendName
    }

    private fun getBmpTypeByOptions(imageFilePath: String): String {
        if (TextUtils.isEmpty(imageFilePath) || !File(imageFilePath).exists()) {
            return ""
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageFilePath, options)
        return options.outMimeType
    }

    /**
     * Switches the editor to the given media. It reuses a cached PhotoEditView when one exists for
     * the id, otherwise it creates one and caches it before showing it.
     */
    private fun showImageView(media: LocalMedia) {
        mCurrentId = media.id

        // Local copy, so a non-image item forces drawing off for this view only and leaves
        // mClosedBrush unchanged for the next image.
        var isCloseBrush = mClosedBrush

        // 非图片时关闭图片编辑
        if (!PictureMimeType.isHasImage(media.mimeType)) {
            hidePenSettings()
            llGraffitiTopBtns.visibility = View.GONE
            ivCrop.visibility = View.GONE
            ivUndo.visibility = View.INVISIBLE
            isCloseBrush = true
        } else {
            llGraffitiTopBtns.visibility = View.VISIBLE
            ivCrop.visibility = View.VISIBLE
            ivUndo.visibility = View.VISIBLE
            flColorPicker.visibility = if (isCloseBrush) View.GONE else View.VISIBLE
        }

        // Only one edit view stays attached; the cached views stay in mPhotoEditViewMap while
        // detached.
        ucropFragmentImages.removeAllViews()

        // 图片已加载不需要再重新加载，直接获取历史记录创建
        if (mPhotoEditViewMap.containsKey(mCurrentId)) {
            // A cached view may have been built under an older colour and mode, so both are
            // reapplied. The undo button follows its existing doodle item count.
            mCurrentEditView = mPhotoEditViewMap[mCurrentId]
            ucropFragmentImages.addView(
                mCurrentEditView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            mCurrentEditView?.setPenColor(mCurrentColor)
            mCurrentEditView?.setModeDisabled(isCloseBrush)

            val itemCont = mCurrentEditView?.getDoodleItemCont() ?: 0
            ivUndo.isEnabled = itemCont > 0

            ivUndo.visibility = if (itemCont > 0) View.VISIBLE else View.INVISIBLE
        } else {
            // A fresh view has no history yet, so undo starts disabled and hidden. Callbacks reach
            // mPhotoEditViewListener, and rlDelSelected is handed over as the delete area.
            mCurrentEditView = PhotoEditView(this)
            mPhotoEditViewMap[media.id] = mCurrentEditView ?: return
            mCurrentEditView?.show(
                media,
                isCloseBrush,
                mCurrentColor,
                rlDelSelected,
                mPhotoEditViewListener
            )
            ucropFragmentImages.addView(
                mCurrentEditView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )

            ivUndo.isEnabled = false
            ivUndo.visibility = View.INVISIBLE
        }
    }

    /**
     * Sticker mode swaps both the top and bottom bars for the sticker variants. The remaining
     * listeners are wired for both modes.
     */
    private fun setWidgets() {
        rlBottomBtnsSticker.visibility = if (mIsSelectSticker) View.VISIBLE else View.GONE
        llBottomBtns.visibility = if (mIsSelectSticker) View.GONE else View.VISIBLE
        rlBottom.visibility = if (mIsSelectSticker) View.GONE else View.VISIBLE
        rlTopBtnsSticker.visibility = if (mIsSelectSticker) View.VISIBLE else View.GONE
        rlTopBtns.visibility = if (mIsSelectSticker) View.GONE else View.VISIBLE

        if (mIsSelectSticker) {
            initStickerWidgets()
        }
        initGallery()
        initSoftWare()

        ivClose.setOnClickListener {
            checkExit()
        }

        ivDel.setOnClickListener {
            removeImage()
        }

        ivFullImage.visibility = if (mIsHideFullImage) View.GONE else View.VISIBLE
        tvFullImage.visibility = if (mIsHideFullImage) View.GONE else View.VISIBLE

        ivFullImage.isSelected = mIsFullImage
        tvFullImage.setOnClickListener {
            ivFullImage.performClick()
        }
        // The original-image flag is written to the global PictureSelectionConfig and to every
        // item in the adapter, so it applies to the whole batch and not just the visible image.
        ivFullImage.setOnClickListener {
            mIsFullImage = !mIsFullImage
            PictureSelectionConfig.getInstance().isCheckOriginalImage = mIsFullImage
            ivFullImage.isSelected = mIsFullImage
            mGalleryAdapter?.data?.forEach { media ->
                media.setOriginal(mIsFullImage)
            }
        }

        ivUndo.visibility = View.INVISIBLE
        ivUndo.isEnabled = false
        // undo returns whether anything is left to undo; the button is disabled and hidden when
        // nothing remains.
        ivUndo.setOnClickListener {
            val undo = mCurrentEditView?.undo() ?: false
            ivUndo.isEnabled = undo
            ivUndo.visibility = if (undo) View.VISIBLE else View.INVISIBLE
            // 已经删除完成，对应撤销按钮图片需要移除
            if (!undo) {
                mGalleryAdapter?.removeEditBitmap(mCurrentId)
            }
        }

        ivCrop.setOnClickListener {
            hidePenSettings()
            cropImage()
        }

        // A second tap on an active eraser leaves editing. While typing, the switch is deferred:
        // the flag is set and the keyboard hidden, and keyBoardHide then calls checkInputStyle,
        // which applies the eraser. Otherwise the eraser is applied at once.
        ivEraser.setOnClickListener {
            if (ivEraser.isActivated) {
                closePenStyle()
            } else {
                if (ivTxt.isActivated) {
                    mIsSwitchEraser = true
                    SoftKeyBoardListener.hideSoftKeyboard(this@PhotoEditActivity)
                } else {
                    switchEraserStyle()
                }
            }
            hidePenSettings()
            checkBtn()
        }

        // Toggles the size panel and shows the highlighted size icon while it is open. The colour
        // panel is always closed, and the size list is built on the first tap.
        ivPenSize.setOnClickListener {
            if (llPenSize.visibility == View.VISIBLE) {
                hidePenSizeSetting()
            } else {
                llPenSize.visibility = View.VISIBLE
                ivPenSize.setImageResource(mWhiteboardPenSizeEnum.selectedIcon)
            }
            hidePenColorSetting()
            initPenSize()
        }

        // Mirrors the eraser handler: deactivate when active, defer through the keyboard when
        // typing, otherwise switch to the pen directly.
        ivPen.setOnClickListener {
            if (ivPen.isActivated) {
                closePenStyle()
            } else {
                if (ivTxt.isActivated) {
                    mIsSwitchPen = true
                    SoftKeyBoardListener.hideSoftKeyboard(this@PhotoEditActivity)
                } else {
                    switchPenStyle()
                }
            }
        }

        ivPenColor.setOnClickListener {
            flColorPicker.visibility = if (flColorPicker.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            hidePenSizeSetting()
        }

        tvDone.setOnClickListener {
            closePenStyle()
        }

        // Goes through the isBold property setter, so the icon and the input typeface change
        // together with the flag.
        ivTextStyle.setOnClickListener {
            isBold = !mIsBold
        }

        rlDelSelected.visibility = View.GONE
        // When text mode is already active, hiding the keyboard is enough, because keyBoardHide
        // commits the text. Otherwise the pen tools are hidden, drawing is locked, and the input
        // fades in with the keyboard; keyBoardShow then fills in the text state.
        ivTxt.setOnClickListener {
            if (ivTxt.isActivated) {
                SoftKeyBoardListener.hideSoftKeyboard(this@PhotoEditActivity)
                return@setOnClickListener
            }

            if (mIsSelectSticker) {
                llStickerCustom.visibility = View.GONE
                tvStickerTopDone.visibility = View.VISIBLE
                ivStickerBack.visibility = View.GONE
                ivStickerClose.visibility = View.VISIBLE
            }

            hidePenSizeSetting()
            ivEraser.visibility = View.GONE
            ivPenSize.visibility = View.GONE
            ivTextStyle.visibility = View.VISIBLE

            flColorPicker.visibility = View.VISIBLE
            tvDone.visibility = View.VISIBLE
            ivClose.visibility = View.GONE
            if (!mClosedBrush) {
                mClosedBrush = true
            }
            // Marks the upcoming commit as a new text item, as opposed to editing an item tapped
            // on the image.
            mIsCreateText = true
            mCurrentEditView?.openTextMode()
            DisplayUtils.fadeIn(flInput, 500)
            SoftKeyBoardListener.showSoftKeyBoard(etInput)
        }
        flInput.setOnClickListener {
            SoftKeyBoardListener.hideSoftKeyboard(this@PhotoEditActivity)
        }
        etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val screenWidth = DisplayUtils.getScreenWidth(this@PhotoEditActivity)
                val editTextWidth = etInput.width
            }
        })


        // Each picked colour becomes the shared current colour and is pushed to the current edit
        // view's pen.
        imageColorPicker.setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
            override fun onColorChanged(picker: ColorPickerView, color: Int) {
                imageColorPicker.setIndicatorColor(color)
                freshCurrentColor(color)
                flInput.isShown
                mCurrentEditView?.setPenColor(color)
            }

            override fun onStartTrackingTouch(picker: ColorPickerView) {
            }

            override fun onStopTrackingTouch(picker: ColorPickerView) {
            }
        })

        ucropEditCivSend.setOnClickListener {
            sendImage()
        }

        ucropEditTvSend.setOnClickListener {
            sendImage()
        }

    }

    /**
     * The keyboard listener drives text mode. Showing it loads the current text item into the
     * input, and hiding it commits the text and decides the next tool.
     */
    private fun initSoftWare() {
        SoftKeyBoardListener.setListener(
            this,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardHide(height: Int) {
                    ivPenSize.visibility = View.VISIBLE
                    ivEraser.visibility = View.VISIBLE
                    ivTextStyle.visibility = View.GONE
                    // createText runs before checkInputStyle, so the text is saved while text mode
                    // is still the active state.
                    createText()

                    checkInputStyle(false)

                    if (mIsSelectSticker) {
                        llStickerCustom.visibility = View.VISIBLE
                        tvStickerTopDone.visibility = View.GONE
                        ivStickerBack.visibility = View.VISIBLE
                        ivStickerClose.visibility = View.GONE
                    }
                }

                override fun keyBoardShow(height: Int, visibleHeight: Int) {
                    ivPenSize.visibility = View.GONE
                    ivEraser.visibility = View.GONE
                    ivTextStyle.visibility = View.VISIBLE

                    // Only taps made during this keyboard session should trigger a tool switch
                    // after it closes, so any earlier intent is cleared.
                    mIsSwitchPen = false
                    mIsSwitchEraser = false

                    //点击输入文字
                    etInput.requestFocus()
                    // Bold, text and size come from the edit view's current text item, falling
                    // back to the activity's state when there is none.
                    isBold = mCurrentEditView?.getCurrentIsBold() ?: mIsBold
                    val currentText = mCurrentEditView?.getCurrentText()
                    mCurrentEditView?.setCurrentTextItem(null)
                    // Posted so the input exists in layout before its size and text are set. The
                    // cursor goes to the end, so "abc" places it at 3.
                    etInput.post {
                        val textSize = mCurrentEditView?.getCurrentTextSize()
                            ?: etInput.textSize
                        etInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        etInput.setText(currentText)
                        etInput.setSelection(currentText?.length ?: 0)
                        etInput.isCursorVisible = true
                        checkInputStyle(true)
                    }
                }
            })
    }

    /**
     * With true, drawing is locked and only the text button is marked active. With false, a
     * pending pen switch wins over a pending eraser switch, and with neither pending, drawing
     * stays locked.
     */
    private fun checkInputStyle(isInput: Boolean = false) {
        if (isInput) {
            mCurrentEditView?.setModeDisabled(true)
            ivTxt.isActivated = true
            ivPen.isActivated = false
            ivEraser.isActivated = false
            return
        }
        ivTxt.isActivated = false
        if (mIsSwitchPen) {
            switchPenStyle()
        } else if (mIsSwitchEraser) {
            switchEraserStyle()
        } else {
            mCurrentEditView?.setModeDisabled(true)
        }
    }

    /**
     * Horizontal thumbnail strip. A tap locks drawing, leaves any active tool and shows that item;
     * the adapter must pass a non-null media or the !! throws.
     */
    private fun initGallery() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvImages.layoutManager = linearLayoutManager
        mGalleryAdapter = PhotoEditGalleryAdapter()
        mGalleryAdapter?.setItemClickListener { _, media, _ ->
            mClosedBrush = true
            closePenStyle()
            showImageView(media!!)
        }
        rvImages.adapter = mGalleryAdapter
    }

    /**
     * An image with no doodles and no text goes straight to the crop flow. Otherwise the edited
     * view is flattened into a cache file first, so the crop works on what the user sees.
     */
    private fun cropImage() {
        // With the brush unlocked, the pen button's own handler runs first so the tool state is
        // settled before cropping.
        if (!mClosedBrush) {
            ivPen.performClick()
        }

        val currentLocalMedia = mGalleryAdapter?.getLocalMedia(mCurrentId)

        if (currentLocalMedia != null) {
            // 1、无涂鸦 2、无文字
            val canCropImage = currentLocalMedia.editCount <= 0 && (mCurrentEditView?.getTextViewCount()
                ?: 0) <= 0
            if (canCropImage) {
                val data = mGalleryAdapter?.data ?: return
                UCropEditUtils.startUCropByPhotoEdit(
                    this,
                    data,
                    mPhotoEditViewMap,
                    currentLocalMedia,
                    mIsSelectSticker,
                )
            } else {
                showPleaseDialog()

                PictureThreadUtils.executeBySingle(object : PictureThreadUtils.SimpleTask<String>() {
                    override fun doInBackground(): String? {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Each flatten gets a new directory named by the current millisecond under
                        // the external cache, holding one file with the same name.
                        val file = File("${context.externalCacheDir}/$currentTimeMillis")
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        val newFile = File(file, "$currentTimeMillis")
                        val bitmap = mCurrentEditView?.getSaveBitmap()
                        ImageSaver.saveBitmapToFile(bitmap, newFile.absolutePath)
                        return if (newFile.exists()) newFile.absolutePath else null
                    }

                    override fun onSuccess(result: String?) {
                        dismissDialog()
                        // A failed save yields null; the dialog is still dismissed, but no crop
                        // starts.
                        if (result != null) {
                            // Every path field is pointed at the flattened file, so any later read
                            // of the media uses the edited pixels.
                            currentLocalMedia.androidQToPath = result
                            currentLocalMedia.path = result
                            currentLocalMedia.originalPath = result
                            currentLocalMedia.compressPath = result
                            currentLocalMedia.realPath = result
                            val data = mGalleryAdapter?.data ?: return
                            UCropEditUtils.startUCropByPhotoEdit(
                                this@PhotoEditActivity,
                                data,
                                mPhotoEditViewMap,
                                currentLocalMedia,
                                mIsSelectSticker,
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * Commits the typed text as a doodle text item, or removes an existing item whose text was
     * cleared, and restores the normal toolbar.
     */
    private fun createText() {
        flInput.visibility = View.GONE
        hidePenColorSetting()
        tvDone.visibility = View.GONE
        ivClose.visibility = View.VISIBLE

        val originTextSize = etInput.textSize

        var content = etInput.text.toString().trim()

        val lineCount = etInput.lineCount
        // Rebuilds the text from the EditText layout's line ends, so soft wraps on screen become
        // real newlines. "hello world" wrapped after offset 6 gives "hello \n" then "world\n".
        if (lineCount > 1) {
          val stringBuilder = StringBuilder()


            var lineStartPos = 0
            for (lineIndex in 0 until lineCount) {
                val layout = etInput.layout
                val lineEnd = layout.getLineEnd(lineIndex)
                if (lineStartPos < content.length) {
                    var currentContent = when {
                        content.length > lineEnd -> {
                            content.substring(lineStartPos, lineEnd)
                        }
                        else -> {
                            content.substring(lineStartPos, content.length)
                        }
                    }

                    if (!currentContent.contains("\n")) {
                        // 就是为了换行
                        currentContent += "\n"
                    }

                    stringBuilder.append(currentContent)
                    lineStartPos = lineEnd
                }
            }

            content = stringBuilder.toString()
        }

        // Empty text from a new entry creates nothing. Empty text while editing an existing item
        // removes that item.
        if (TextUtils.isEmpty(content)) {
            if (!mIsCreateText) {
                // 说明初始化是为空之后就不在创建了
                mCurrentEditView?.removeCurrentTextItem()
            }

            mIsCreateText = false
            return
        }

        // The input is cleared before saving so the next text entry starts empty; the content was
        // already copied out.
        etInput.setText("")

        mCurrentEditView?.saveDoodleText(
            mIsCreateText,
            content, etInput.x, etInput.y.plus(flTopBtns.height),
            originTextSize,
            mCurrentColor,
            mIsBold
        )

        mIsCreateText = false
    }

    private fun checkBtn() {
        ivUndo.isEnabled = mCurrentEditView?.canUndo() ?: false
    }

    /**
     * Brush mode is selected and then disabled, so the next unlock starts from the brush. All
     * three tool buttons are cleared, and the close button replaces done.
     */
    private fun closePenStyle() {
        mCurrentEditView?.openBrushMode()
        ivPen.isActivated = false
        ivEraser.isActivated = false
        ivTxt.isActivated = false
        SoftKeyBoardListener.hideSoftKeyboard(this@PhotoEditActivity)
        mCurrentEditView?.setModeDisabled(true)
        hidePenSettings()
        tvDone.visibility = View.GONE
        ivClose.visibility = View.VISIBLE
    }

    private fun hidePenSettings() {
        hidePenSizeSetting()
        hidePenColorSetting()
    }

    /**
     * Applies the size from the current PenSizeEnum every time, since an eraser or another image
     * may have changed the view's size.
     */
    private fun switchPenStyle() {
        mCurrentEditView?.openBrushMode()
        mCurrentEditView?.setModeDisabled(false)
        val dimension = resources.getDimension(mWhiteboardPenSizeEnum.size)
        mCurrentEditView?.setPenSize(dimension)
        ivPen.isActivated = true
        ivTxt.isActivated = false
        ivEraser.isActivated = false
        hidePenSizeSetting()
        flColorPicker.visibility = View.VISIBLE
        tvDone.visibility = View.VISIBLE
        ivClose.visibility = View.GONE
    }

    /**
     * The eraser always uses the PX_50 dimension, whatever pen size is selected, and it hides the
     * colour panel because colour does not apply.
     */
    private fun switchEraserStyle() {
        mCurrentEditView?.openEraserMode()
        mCurrentEditView?.setModeDisabled(false)

        val dimension = resources.getDimension(R.dimen.PX_50)
        mCurrentEditView?.setPenSize(dimension)

        hidePenColorSetting()
        tvDone.visibility = View.VISIBLE
        ivClose.visibility = View.GONE
        ivEraser.isActivated = true
        ivPen.isActivated = false
        ivTxt.isActivated = false
    }

    /**
     * The adapter reports the removed index. The previous item is selected next, or the new first
     * item when index 0 was removed; removing index 2 of [a, b, c, d] shows b.
     */
    private fun removeImage() {
        val removeId = mGalleryAdapter?.removeId(mCurrentId) ?: 0
        // The removed image's edit view and its history are discarded together with the item.
        mPhotoEditViewMap.remove(mCurrentId)
        val data = mGalleryAdapter?.data
        if (data != null && data.isEmpty()) {
            finish()
        } else {
            if (removeId > -1) {
                val list = mGalleryAdapter?.data ?: return
                val media = if (removeId == 0) list[0] else list[removeId - 1]
                media ?: return
                mGalleryAdapter?.setChecked(media)
                mClosedBrush = true
                showImageView(media)
            }
        }
    }

    /**
     * Stores the chosen size, resets the size icon to its normal look, and applies the dimension
     * to the current view.
     */
    private fun setMWhiteboardPenSizeEnum(size: PenSizeEnum) {
        mWhiteboardPenSizeEnum = size
        ivPenSize.setImageResource(mWhiteboardPenSizeEnum.icon)
        val dimension = resources.getDimension(size.size)
        mCurrentEditView?.setPenSize(dimension)
    }

    private fun hidePenSizeSetting() {
        llPenSize.visibility = View.GONE
        ivPenSize.setImageResource(mWhiteboardPenSizeEnum.whiteIcon)
    }

    private fun hidePenColorSetting() {
        flColorPicker.visibility = View.GONE
    }

    /**
     * Flattening is needed when any item has an editCount above 0 or any cached view holds text. A
     * missing adapter or list counts as edited, and the background task then returns null.
     */
    private fun sendImage() {
        val isEditImage = mGalleryAdapter == null
                || mGalleryAdapter?.data == null
                || mGalleryAdapter?.data?.any { it.editCount > 0 } == true

        var isEditOperator = isEditImage
        if (!isEditOperator) {
            isEditOperator = mPhotoEditViewMap.values.any { it.getTextViewCount() > 0 }
        }

        val data = mGalleryAdapter?.data
        // The caption read in onCreate goes back onto the first item so it travels with the list.
        data?.firstOrNull()?.content = mContent

        if (isEditOperator) {
            showPleaseDialog()
            PictureThreadUtils.executeBySingle(object : PictureThreadUtils.SimpleTask<List<LocalMedia>>() {
                override fun doInBackground(): List<LocalMedia>? {
                    // 把编辑过的图片保存成新文件
                    data?.forEach { media ->
                        val editView = mPhotoEditViewMap[media.id] ?: return@forEach
                        if (media.editCount <= 0 && editView.getTextViewCount() <= 0) {
                            return@forEach
                        }
                        val currentTimeMillis = System.currentTimeMillis()
                        val file = File("${context.externalCacheDir}/$currentTimeMillis")
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        // Files are named by media id, so two items saved within the same
                        // millisecond share a directory but not a file.
                        val newFile = File(file, "${media.id}")
                        ImageSaver.saveBitmapToFile(editView.getSaveBitmap(), newFile.absolutePath)
                        if (newFile.exists()) {
                            val path = newFile.absolutePath
                            media.androidQToPath = path
                            media.path = path
                            media.originalPath = path
                            media.compressPath = path
                            media.realPath = path
                        }
                    }
                    return data
                }

                override fun onSuccess(result: List<LocalMedia>?) {
                    dismissDialog()
                    result ?: return
                    // Runs on the main thread after the dialog closes, with a fresh ArrayList copy
                    // of the list.
                    compressImage(ArrayList(result))
                }
            })
            return
        }

        data ?: return
        compressImage(ArrayList(data))
    }

    /**
     * Builds the pen size list once, on the first size button tap; later calls return early.
     */
    private fun initPenSize() {
        if (mAdapterPenSize != null) {
            return
        }

        rvPenSize = findViewById(R.id.rv_pen_size)
        mAdapterPenSize = PenSizeAdapter().apply {
            setOnItemClickListener {
                // Picking a size while the eraser is active leaves the eraser for a locked brush,
                // so the new size is not applied to erasing.
                if (ivEraser.isActivated) {
                    mCurrentEditView?.openBrushMode()
                    ivEraser.isActivated = false
                    mCurrentEditView?.setModeDisabled(true)
                }
                setMWhiteboardPenSizeEnum(it)
                mAdapterPenSize?.notifyDataSetChanged()
                hidePenSizeSetting()
            }
        }
        rvPenSize.layoutManager = LinearLayoutManager(rvPenSize.context, LinearLayoutManager.HORIZONTAL, false)
        rvPenSize.setHasFixedSize(true)
        rvPenSize.adapter = mAdapterPenSize
    }

    /**
     * Callbacks from the edit views. Most return early once the activity is finishing, because
     * they touch views and post delayed work.
     */
    private val mPhotoEditViewListener: PhotoEditView.OnPhotoEditViewListener = object : PhotoEditView.OnPhotoEditViewListener {

        // While a text item is dragged over the delete area, the highlight and a one-shot frame
        // animation are shown once per entry. The drawable must be an AnimationDrawable or the
        // cast throws.
        override fun onMoveTextView(select: Boolean) {
            if (isFinishing) {
                return
            }
            if (select) {
                // 展示删除按钮
                if (!riDelSelected.isShown) {
                    riDelSelected.visibility = View.VISIBLE
                    // 当前是 TextView

                    ivDelTxt.setImageResource(R.drawable.ucrop_photo_del_open)

                    DisplayUtils.animationZoomOut(ivDelTxt, 200)
                    val drawable = ivDelTxt.drawable as AnimationDrawable
                    drawable.isOneShot = true
                    drawable.start()
                    mIsZoomOutDel = true
                }
            } else {
                riDelSelected.visibility = View.INVISIBLE
                ivDelTxt.setImageResource(R.drawable.ic_photo_del)
                if (mIsZoomOutDel) {
                    mIsZoomOutDel = false
                    DisplayUtils.animationZoomIn(ivDelTxt, 200)
                }

            }
        }

        // Tapping a text item enters text mode like the text button does, but mIsCreateText stays
        // false, so the commit edits that item rather than adding one. The picker adopts the
        // item's colour.
        override fun onClickItem(item: IDoodleSelectableItem?) {
            if (item is DoodleText) {
                freshCurrentColor(item.color.colorValue)
                flColorPicker.visibility = View.VISIBLE
                tvDone.visibility = View.VISIBLE
                ivClose.visibility = View.GONE

                if (!mClosedBrush) {
                    mClosedBrush = true
                }


                //文本模式
                DisplayUtils.fadeIn(flInput, 500)

                mCurrentEditView?.openTextMode()

                SoftKeyBoardListener.showSoftKeyBoard(etInput)
            }
        }

        // Refreshes the thumbnail only when the adapter already holds an edit bitmap for the
        // current id.
        override fun onUndoItemFresh(doodleBitmap: Bitmap?) {
            if (isFinishing || doodleBitmap == null) {
                return
            }
            if (mGalleryAdapter?.containsEditBitmap(mCurrentId) == true) {
                mGalleryAdapter?.setEditBitmap(
                    this@PhotoEditActivity,
                    mCurrentId,
                    doodleBitmap
                )
            }
        }

        override fun onOperatorItem(size: Int) {
            if (isFinishing) {
                return
            }
            onDoodleItem(size)
        }

        override fun onRemoveTextView() {

        }

        // Dragging hides the bars and any open settings panel; a dragged text item is remembered
        // for the delete check at the end.
        override fun onScrollBegin(item: IDoodleSelectableItem?) {
            if (isFinishing) {
                return
            }
            if (item is DoodleText) {
                mMovingTextView = true
            }
            showOrHideOperatorBtn(false)
            hidePenSettings()
        }

        // When a dragged text item is released over the visible delete area, it is removed and a
        // short animation plays at the release point, shifted 20 dp up and left. The device
        // vibrates, and the image view is taken off the root after 800 ms.
        override fun onScrollEnd(item: IDoodleSelectableItem?, x: Float, y: Float) {
            if (isFinishing) {
                return
            }
            showOrHideOperatorBtn(true)
            if (mMovingTextView) {
                mMovingTextView = false
                if (riDelSelected.isShown) {
                    mCurrentEditView?.remoteItem(item)

                    val view = ImageView(context)
                    val size = resources.getDimensionPixelOffset(R.dimen.PX_120)

                    val layoutParams = RelativeLayout.LayoutParams(size, size)

                    layoutParams.topMargin = y.toInt() - DisplayUtils.dp2px(context, 20f)
                    layoutParams.leftMargin = x.toInt() - DisplayUtils.dp2px(context, 20f)

                    rlRoot.addView(view, layoutParams)

                    (PictureSelectionConfig.imageEngine as? GlideImageEngine)?.loadAsGifImage(
                        context,
                        R.drawable.photo_edit_txt_del,
                        view,
                        1
                    )

                    DisplayUtils.vibrateMin(this@PhotoEditActivity, 100)

                    rlRoot.postDelayed({
                        if (!isFinishing) {
                            rlRoot.removeView(view)
                        }
                    }, 800)
                }
                rlDelSelected.visibility = View.GONE
            }
        }

        // Default edit mode waits for this callback so the pen is switched on only once the edit
        // view is ready.
        override fun onReady() {
            if (mIsDefaultOpenEdit) {
                switchPenStyle()
            }
        }
    }

    /**
     * The size reported by the edit view sets the undo state and the adapter's operation count for
     * the current id. With 0, undo is disabled and hidden.
     */
    private fun onDoodleItem(size: Int) {
        ivUndo.isEnabled = size > 0

        ivUndo.visibility = if (size <= 0) View.INVISIBLE else View.VISIBLE

        mGalleryAdapter?.setMediaOperatorNum(mCurrentId, size)

        // 不能直接缩小图片刷新
        rlRoot.postDelayed({
            // The thumbnail is refreshed from the view's doodle bitmap 300 ms later through the
            // root's message queue.
            val drawingCache = mCurrentEditView?.getDoodleBitmap()
            mGalleryAdapter?.setEditBitmap(this, mCurrentId, drawingCache)
        }, 300)
    }

    /**
     * Does nothing while drawing is locked and no text is being dragged, so a plain view of the
     * image never hides the bars. Showing fades in at once, while hiding is delayed.
     */
    private fun showOrHideOperatorBtn(isShow: Boolean) {
        if (mClosedBrush && !mMovingTextView) {
            return
        }

        if (isShow) {
            DisplayUtils.fadeIn(viewShadeTop, 300)
            DisplayUtils.fadeIn(viewShadeBottom, 300)
            DisplayUtils.fadeIn(flTopBtns, 300)
            if (mIsSelectSticker) {
                DisplayUtils.fadeIn(rlBottomBtnsSticker, 300)
            } else {
                DisplayUtils.fadeIn(rvImages, 300)
                DisplayUtils.fadeIn(llBottomBtns, 300)
                DisplayUtils.fadeIn(rlBottom, 300)
            }

            if (!mMovingTextView) {
                if (ivPen.isActivated) {
                    DisplayUtils.fadeIn(flColorPicker, 300)
                }
            }

        } else {
            // The hide runs 1 s later and only if no show came in meanwhile. A drag from 0 to 500
            // ms sets the flag back to true, so the fade-out is skipped.
            rlRoot.postDelayed({
                if (isFinishing) return@postDelayed
                if (mIsShowOperatorBtns) return@postDelayed
                DisplayUtils.fadeOut(viewShadeTop, 300, fadeOutAnimationListener)
                DisplayUtils.fadeOut(viewShadeBottom, 300, fadeOutAnimationListener)
                DisplayUtils.fadeOut(flTopBtns, 300, fadeOutAnimationListener)
                DisplayUtils.fadeOut(flColorPicker, 300, fadeOutAnimationListener)

                if (mIsSelectSticker) {
                    DisplayUtils.fadeOut(rlBottomBtnsSticker, 300, fadeOutAnimationListener)
                } else {
                    DisplayUtils.fadeOut(llBottomBtns, 300, fadeOutAnimationListener)
                    DisplayUtils.fadeOut(rlBottom, 300, fadeOutAnimationListener)
                    DisplayUtils.fadeOut(rvImages, 300, fadeOutAnimationListener)
                }
            }, 1000)


            // 400 ms into a text drag, the delete area ends up INVISIBLE.
            rlRoot.postDelayed({
                if (mMovingTextView) {
                    rlDelSelected.visibility = View.VISIBLE
                    rlDelSelected.visibility = View.INVISIBLE
                }
            }, 300 + 100)
        }

        // Written after scheduling, so the delayed hide reads the state as of when it runs.
        mIsShowOperatorBtns = isShow
    }

    /**
     * Completes a fade-out by setting the faded views to GONE, unless the bars were requested
     * again while fading.
     */
    private val fadeOutAnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            if (isFinishing) {
                return
            }
            if (mIsShowOperatorBtns) {
                return
            }
            viewShadeTop.visibility = View.GONE
            viewShadeBottom.visibility = View.GONE
            flTopBtns.visibility = View.GONE
            hidePenColorSetting()
            if (mIsSelectSticker) {
                rlBottomBtnsSticker.visibility = View.GONE
            } else {
                rlBottom.visibility = View.GONE
                rvImages.visibility = View.GONE
                llBottomBtns.visibility = View.GONE
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    /**
     * Closes at once when nothing changed. Otherwise a bottom menu asks before discarding. mIsCrop
     * is checked inside the any over the map, so it counts only while at least one edit view is
     * cached.
     */
    private fun checkExit() {
        // 有涂鸦、文字或裁剪过时需要确认放弃修改
        val isChanged = mPhotoEditViewMap.values.any {
            it.getDoodleItemCont() > 0 || it.getTextViewCount() > 0 || mIsCrop
        }

        if (!isChanged) {
            finish()
            return
        }

        BaseBottomMenuDialog.Builder(this)
            .setMenu1TextColor(R.color.next_count_bg_color)
            .setMenu1(getString(R.string.photo_edit_discard_changes))
            .setShowCancel(true)
            .setMenu1Unit {
                finish()
            }
            .create()
            .show()
    }

    override fun onPause() {
        super.onPause()
        SoftKeyBoardListener.hideSoftKeyboard(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 69 is handled. mIsCrop is set before either
        // branch, so a returned crop always counts as a change.
        if (resultCode == RESULT_OK && requestCode == 69) {
            val output = data?.getParcelableExtra<Uri>("output")
            val cropInputOriginal = data?.getStringExtra("com.luck.picture.lib.CropInputOriginal")
            val currentId = data?.getLongExtra("extra_edit_media_id", 0L)
            val listResult = data?.getParcelableArrayListExtra<LocalMedia>("extra_edit_send_media_list")
            mIsCrop = true

            // A non-empty list means the crop screen returned items to send, and they go straight
            // to the base class's onResult.
            if (!listResult.isNullOrEmpty()) {
                onResult(listResult)
                return
            }

            output ?: return
            // Otherwise the output Uri is turned into a file path and set as the path and real
            // path of the media with the returned id, then the current edit view reloads it.
            val outputUrl = FileUtils.getPath(context, output)
            val currentLocalMedia = mGalleryAdapter?.getLocalMedia(currentId ?: return)

            currentLocalMedia?.path = outputUrl
            currentLocalMedia?.realPath = outputUrl

            ivUndo.visibility = View.INVISIBLE
            if (currentLocalMedia != null) {
                mCurrentEditView?.show(currentLocalMedia)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Applies the configured preview exit animation on every close, including the early finish
        // in onCreate.
        overridePendingTransition(0, PictureSelectionConfig.windowAnimationStyle.activityPreviewExitAnimation)
    }

    /**
     * Keeps the shared colour, the colour swatch and the text input colour in step.
     */
    private fun freshCurrentColor(@ColorInt color: Int) {
        mCurrentColor = color
        ivPenColor.setBackgroundColor(mCurrentColor)
        etInput.setTextColor(mCurrentColor)
    }

    /**
     * Back goes through checkExit. super.onKeyDown is skipped for it, so the default back handling
     * that would finish the activity is not started here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkExit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The setter keeps mIsBold, the style icon and the input typeface in sync; keyBoardShow uses
     * it to load a text item's weight.
     */
    private var isBold: Boolean
        get() = mIsBold
        set(isBold) {
            mIsBold = isBold
            ivTextStyle.setImageResource(if (isBold) R.drawable.icon_graffiti_txt_bold else R.drawable.icon_graffiti_txt_normal)
            etInput.setTypeface(Typeface.SANS_SERIF, if (isBold) Typeface.BOLD else Typeface.NORMAL)
        }
}
