/*
 * Shows a bottom-sheet editor that lets the user crop, rotate and scale a picture described by
 * uCrop-style Intent extras. It then uploads the result through AvatarPickerHelper, according to
 * which update flag is set, and hands the file path to a callback. show33 stores the flags and
 * callbacks, then initView runs initUcropOptions, setImageData, restoreState and addBlockingView
 * in that order before the sheet is shown. setImageData picks one of two paths: a GIF (unless the
 * AI-assistant flag is set) skips cropping and returns its original path after a short delay,
 * while any other image is loaded into the GestureCropImageView and saved by cropAndSave on
 * confirm. A full-size blocking view swallows touches until loading finishes, and the dismiss
 * listener clears the picture selector's global listener and fires the dismiss callback.
 */
package app.profile.edit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.tools.PictureFileUtils
import com.luck.picture.lib.tools.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.widgets.realtimeblurview.AvatarBlurView
import com.dorridor.npc.core.ImageSaver
import app.log.Logger
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AvatarPickerHelper
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.model.AspectRatio
import com.yalantis.ucrop.util.SelectedStateListDrawable
import com.dorridor.picture.ucrop.view.GestureCropImageView
import com.dorridor.picture.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import com.dorridor.picture.ucrop.view.UCropView
import com.yalantis.ucrop.view.widget.AspectRatioTextView
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView

import java.io.InputStream
import java.util.Locale

/**
 * Keeps one inflated layout and one BottomSheetDialog2 for its whole life; each show33 call
 * re-reads options from the new Intent and reuses those views, so per-show lists such as the
 * aspect-ratio items are cleared before they are rebuilt.
 */
class ProfilePhotoEditDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var view: View
    private lateinit var toolBar: CommonDialogBar
    private lateinit var intent: Intent

    /**
     * Receives the result path; an empty string is passed when the path helper returns null.
     */
    private var backCallback: (imagePath: String) -> Unit = {}
    private var dismissCallback: () -> Unit = {}

    private var isUpdateHeadUrl = false//是否修改头像
    private var isUpdateAiAssistantHeadUrl = false//是否修改ai助理头像
    private var isUpdateOrgHeadUrl = false//是否修改机构头像
    private var isCropBySplashImage = false//是否是闪屏裁剪
    private var isGif = false
    /**
     * Set by setImageData when the input cannot be used; show33 checks it after showing the sheet
     * so that a dismissal requested before the sheet was visible is repeated.
     */
    private var isImageSetupFailed = false

    private lateinit var cropView: UCropView
    private lateinit var cropImageView: GestureCropImageView
    private lateinit var overlayView: OverlayView
    private var photoBox: RelativeLayout? = null
    private var blockingView: View? = null
    
    // GIF 预览视图
    private var gifPreviewView: android.widget.ImageView? = null
    private var cropFrame: ViewGroup? = null
    private var gifInfoContainer: android.widget.LinearLayout? = null
    private var gifInfoText: android.widget.TextView? = null
    /**
     * Kept as a single instance so finishWithOriginalPath can remove the pending post by identity,
     * and the delayed finish cannot run a second time after a manual confirm.
     */
    private val gifFinishRunnable = Runnable { finishWithOriginalPath() }

    private var aspectRatioButton: ViewGroup? = null
    private var rotateButton: ViewGroup? = null
    private var scaleButton: ViewGroup? = null

    private var aspectRatioLayout: ViewGroup? = null
    private var rotateWheelLayout: ViewGroup? = null
    private var scaleWheelLayout: ViewGroup? = null

    private var rotateText: TextView? = null
    private var scaleText: TextView? = null

    /**
     * One entry per aspect-ratio option, in display order; the list index is also each item's tag
     * and the default-selection index read from the Intent.
     */
    private var aspectRatioItems: MutableList<ViewGroup> = java.util.ArrayList()
    private var aspectRatioTextViews: MutableList<AspectRatioTextView?> = java.util.ArrayList()

    private var activeColor = 0
    private var middleLineColor = 0

    /**
     * True unless the Intent asks to hide the bottom controls; when false, the tab buttons, panels
     * and wheels are never bound, so every use of those nullable views sits behind this flag.
     */
    private var showControls = false
    private var dragFrame = false
    private var scaleEnabled = true
    private var rotateEnabled = true

    private lateinit var transition: Transition

    private val DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
    private var compressFormat: Bitmap.CompressFormat = DEFAULT_COMPRESS_FORMAT
    private var compressQuality = DEFAULT_COMPRESS_QUALITY
    @ColorInt
    private var rootBackgroundColor = 0
    // 各 tab 允许的手势：1 缩放，2 旋转，3 全部
    private var allowedGestures = intArrayOf(1, 2, 3)

    private var logoColor = 0
    
    /**
     * First scale reported by the transform listener, captured once while the field is still 0;
     * the splash-mode reset button zooms back to it.
     */
    private var currentScale = 0f // 记录当前缩放比例
    private var isLoading = true // 标记是否正在加载图片
    
    private var screenWidth = 0 // 屏幕宽度

    /**
     * setListener must run after init because it attaches listeners to the toolbar and dialog that
     * init creates.
     */
    init {
        init()
        setListener()
    }

    // 初始化 UCrop 选项
    private fun initUcropOptions(intent: Intent) {
        // The colours are read first because bindViews, called below, applies logoColor and
        // rootBackgroundColor to the logo and the crop frame.
        logoColor = intent.getIntExtra(
            "com.yalantis.ucrop.UcropLogoColor",
            ContextCompat.getColor(activity, R.color.ucrop_color_default_logo)
        )
        showControls = !intent.getBooleanExtra("com.yalantis.ucrop.HideBottomControls", false)
        rootBackgroundColor = intent.getIntExtra(
            "com.yalantis.ucrop.UcropRootViewBackgroundColor",
            ContextCompat.getColor(activity, R.color.dialog_bg_color)
        )

        // bindViews sets the lateinit crop views, so it must run before applyCropOptions and
        // setupNormalEdit, which both use them.
        bindViews()
        
        // 初始化 GIF 预览视图
        gifPreviewView = view.findViewById(R.id.gif_preview_view)
        cropFrame = view.findViewById(R.id.ucrop_frame)
        gifInfoContainer = view.findViewById(R.id.gif_info_container)
        gifInfoText = view.findViewById(R.id.gif_info_text)

        if (showControls) {
            // 初始化控制区域(设置/缩放/裁剪)
            val wrapper = view.findViewById<ViewGroup>(R.id.ucrop_photobox)
            val wrapperControls = wrapper.findViewById<ViewGroup>(R.id.controls_wrapper)
            wrapperControls.visibility = View.VISIBLE
            wrapperControls.setBackgroundColor(rootBackgroundColor)
            // Clearing the wrapper and both lists before inflating keeps a repeated show33 from
            // stacking a second control bar and a second set of aspect-ratio items.
            wrapperControls.removeAllViews()
            aspectRatioItems.clear()
            aspectRatioTextViews.clear()
            LayoutInflater.from(activity).inflate(R.layout.ucrop_controls, wrapperControls, true)
            // A 50 ms AutoTransition that updateStateVisibility uses to animate the tab labels
            // appearing and disappearing.
            transition = AutoTransition().apply {
                setDuration(50)
            }

            aspectRatioButton = view.findViewById(R.id.state_aspect_ratio)
            aspectRatioButton!!.setOnClickListener(stateClickListener)

            rotateButton = view.findViewById(R.id.state_rotate)
            rotateButton!!.setOnClickListener(stateClickListener)

            scaleButton = view.findViewById(R.id.state_scale)
            scaleButton!!.setOnClickListener(stateClickListener)

            aspectRatioLayout = view.findViewById(R.id.layout_aspect_ratio)
            rotateWheelLayout = view.findViewById(R.id.layout_rotate_wheel)
            scaleWheelLayout = view.findViewById(R.id.layout_scale_wheel)

            // These steps need the controls layout inflated just above, because they look up tabs
            // and wheels inside it.
            setupAspectRatios(intent)
            setupRotateWheel()
            setupScaleWheel()
            tintStateIcons()
        }
    }

    private fun init() {
        // Inflated with a null parent because the view is handed straight to BottomSheetDialog2
        // below as its content.
        view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_profile_photo_edit, null)

        toolBar = view.findViewById(R.id.tool_bar)

        // The sheet is made non-draggable right after it is created, so drags inside the crop area
        // do not pull the sheet down.
        mBottomSheetDialog = BottomSheetDialog2(activity, view)
        // 配置弹窗的 behavior
        mBottomSheetDialog.behavior.isDraggable = false
        
        // 获取屏幕宽度
        screenWidth = ScreenUtils.getScreenWidth(activity)
    }

    private fun setListener() {
        // The back button only dismisses and delivers no path, but the dismiss listener below
        // still runs the dismiss callback.
        toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        toolBar.setOnClickRightTxt {
            onConfirmCrop()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Runs for the back button, for dismissDialog and for any other closing, so the dismiss
        // callback fires whether or not a path was delivered.
        mBottomSheetDialog.setOnDismissListener {
            // Resets the picture selector's global listener field to null each time the sheet
            // closes.
            if (PictureSelectionConfig.listener != null) {
                PictureSelectionConfig.listener = null
            }
            // 调用关闭回调
            dismissCallback.invoke()
        }
    }

    /**
     * Shared by the toolbar's right button and the splash-mode done button.
     */
    private fun onConfirmCrop() {
        // With the AI-assistant flag set, even a GIF goes through cropAndSave; this matches
        // setImageData, which only takes the GIF path when that flag is off.
        if (isGif&&!isUpdateAiAssistantHeadUrl) {
            // GIF 图片：直接返回原始路径，跳过裁剪保存流程
            finishWithOriginalPath()
            return
        }
        // 非GIF图片：执行正常裁剪保存
        cropAndSave()
    }

    /**
     * 添加阻塞视图，防止用户在图片加载过程中操作
     */
    private fun addBlockingView() {
        val photoBox = view.findViewById<RelativeLayout>(R.id.ucrop_photobox)
        // The view is created once and reused; on later calls it is detached and re-added, so it
        // stays the last, topmost child of the photo box and is never added twice.
        if (blockingView == null) {
            blockingView = View(activity)
            val relativeLayout = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Placed below the toolbar so the back and confirm buttons stay tappable while the
            // crop area is blocked.
            relativeLayout.addRule(RelativeLayout.BELOW, R.id.tool_bar)
            blockingView!!.layoutParams = relativeLayout
            // A clickable view consumes touches; onLoadComplete and the crop callbacks later make
            // it non-clickable for non-GIF input so gestures reach the cropper.
            blockingView!!.isClickable = true
        } else {
            photoBox.removeView(blockingView)
        }
        photoBox.addView(blockingView)
    }

    private fun initView() {
        // Order matters: initUcropOptions binds the views that setImageData configures, and
        // restoreState reads the aspect-ratio button's visibility, which applyCropOptions inside
        // setImageData may already have set to GONE.
        initUcropOptions(intent)
        setImageData(intent)
        restoreState()
        // Added last so the blocking view lies above everything inflated before it.
        addBlockingView()

        // 如果是闪屏裁剪，则设置特殊的UI状态
        if (isCropBySplashImage) {
            setupEditMode()
        }
    }

    /**
     * 设置图片数据，增强GIF检测，添加GIF预览功能
     */
    private fun setImageData(intent: Intent) {
        // From API 33 the typed getParcelableExtra overload is used; older releases only have the
        // untyped one, which is read here with a reified type.
        val inputUri: Uri?
        val outputUri: Uri?
        
        if (Build.VERSION.SDK_INT >= 33) {
            inputUri = intent.getParcelableExtra(
                "com.yalantis.ucrop.InputUri",
                Uri::class.java
            )
            outputUri = intent.getParcelableExtra(
                "com.yalantis.ucrop.OutputUri",
                Uri::class.java
            )
        } else {
            inputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")
            outputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
        }

        Logger.debug("ProfilePhotoEditDialog", "setImageData - inputUri: $inputUri")
        Logger.debug("ProfilePhotoEditDialog", "setImageData - outputUri: $outputUri")

        // Runs before the null check, so the overlay and crop options are applied even when a URI
        // is missing.
        applyCropOptions(intent)

        // Both URIs are needed: the input is the image to show, and the output is passed to the
        // cropper alongside it in setupNormalEdit.
        if ((inputUri == null) || (outputUri == null)) {
            Logger.error("ProfilePhotoEditDialog", "inputUri或outputUri为空")
            showToast(R.string.error_tip_photo_down_failed)
            isImageSetupFailed = true
            // This runs before the sheet is shown; show33 repeats the dismissal afterwards through
            // isImageSetupFailed.
            dismissDialog()
            return
        }

        try {
            Logger.debug("ProfilePhotoEditDialog", "开始检测图片类型...")
            
            // 使用增强的GIF检测逻辑
            isGif = detectGif(inputUri)
            Logger.debug("ProfilePhotoEditDialog", "增强GIF检测结果: $isGif")
            
            // 如果增强检测失败，回退到原始检测方法
            if (!isGif) {
                Logger.debug("ProfilePhotoEditDialog", "增强检测失败，尝试使用原始检测方法...")
                val originalGifDetection = isGifUri(inputUri)
                Logger.debug("ProfilePhotoEditDialog", "原始检测结果: $originalGifDetection")
                if (originalGifDetection) {
                    isGif = true
                    Logger.debug("ProfilePhotoEditDialog", "原始检测成功，更新为GIF图片")
                }
            }
            
            Logger.debug("ProfilePhotoEditDialog", "GIF检测最终结果: $isGif")

            // For a GIF the cropper never receives the image; the sheet closes itself through the
            // delayed finish posted by showGifPath.
            if (isGif&&!isUpdateAiAssistantHeadUrl) {
                Logger.debug("ProfilePhotoEditDialog", "检测到GIF图片，使用GIF预览模式")
                showGifPath(inputUri)
                return
            }
            
            Logger.debug("ProfilePhotoEditDialog", "检测到普通图片，使用普通编辑模式")
            // 非 GIF 图片：使用原有逻辑
            setupNormalEdit(inputUri, outputUri)
        } catch (e: Exception) {
            Logger.error("ProfilePhotoEditDialog", "设置图片数据失败: ${e.message}")
            e.printStackTrace()
            showToast(R.string.error_tip_photo_down_failed)
            isImageSetupFailed = true
            dismissDialog()
        }
    }


    /**
     *isUpdateHeadUrl  是否需要更新头像
     * dismiss 某些弹窗需要关闭时，调用的统一接口
     *back 过程中直接返回结果，返回编辑好的路径
     */
    fun show33(
        intent: Intent,
        isUpdateHeadUrl: Boolean = false,
        isUpdateAiAssistantHeadUrl: Boolean = false,
        isUpdateOrgHeadUrl: Boolean = false,
        isCropBySplashImage: Boolean = false,
        title: String? = null,
        back: (imagePath: String) -> Unit = {},
        dismiss: () ->  Unit = {}
    ) {
        // Callbacks and flags are stored before initView because setImageData and the GIF path
        // read them during this same call.
        dismissCallback = dismiss
        backCallback = back
        this.intent = intent
        this.isUpdateHeadUrl = isUpdateHeadUrl
        this.isUpdateOrgHeadUrl = isUpdateOrgHeadUrl
        this.isUpdateAiAssistantHeadUrl = isUpdateAiAssistantHeadUrl
        this.isCropBySplashImage = isCropBySplashImage
        // Lets AppCompat load vector drawables referenced from resources on older platform
        // releases, before initView inflates the controls.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Reset on every show so that a failure from a previous call does not close this one.
        isImageSetupFailed = false
        initView()
        // The sheet is shown only after initView, so it appears already configured.
        mBottomSheetDialog.show()
        // If setImageData already asked to dismiss before the sheet was visible, the sheet is
        // cancelled again now that it is showing.
        if (isImageSetupFailed) {
            dismissDialog()
        }
    }

    /**
     * Crops the logo of a team that is still being set up: nothing is uploaded, the cropped path
     * goes to onFinish.
     */
    fun showCropDialog(intent: Intent, isTeamLogo: Boolean = false, teamName: String? = null, onFinish: (String) -> Unit = {}) {
        // Forwards the intent, teamName as title and onFinish as the back callback; every upload
        // flag stays false, so no AvatarPickerHelper upload runs and the path reaches onFinish
        // only through backCallback.
        show33(intent, isUpdateOrgHeadUrl = false, title = teamName, back = onFinish)
    }

    /**
     * 增强的GIF检测逻辑
     */
    private fun detectGif(inputUri: Uri): Boolean {
        // The checks run in a fixed order, and the first positive one returns true. Network URIs
        // go to isNetworkGif; local ones are tested by URI text, resolver MIME type, path
        // extension, the first six bytes, and the picture selector's MIME helpers. A failure
        // inside steps 2.3 to 2.6 is logged and the next check runs; only an exception outside
        // them makes the whole method return false.
        Logger.debug("ProfilePhotoEditDialog", "=== 开始增强GIF检测 ===")
        
        try {
            // 方法1: 使用 PictureMimeType.isHasHttp 检测 HTTP 链接
            val isNetworkUri = PictureMimeType.isHasHttp(inputUri.toString())
            Logger.debug("ProfilePhotoEditDialog", "是否为网络图片: $isNetworkUri")
            
            if (isNetworkUri) {
                return isNetworkGif(inputUri)
            }
            
            // 方法2: 本地图片检测
            Logger.debug("ProfilePhotoEditDialog", "检测本地图片...")
            
            // 2.1 通过 URI 字符串检测
            val uriString = inputUri.toString().lowercase()
            Logger.debug("ProfilePhotoEditDialog", "URI字符串: $uriString")
            
            if (uriString.contains(".gif")) {
                Logger.debug("ProfilePhotoEditDialog", "✓ 方法1成功: URI包含.gif")
                return true
            }
            
            // 2.2 通过 ContentResolver 检测
            val contentResolver = activity.contentResolver
            val mimeType = contentResolver.getType(inputUri)
            Logger.debug("ProfilePhotoEditDialog", "ContentResolver MIME类型: $mimeType")
            
            // getType may return null for an unknown type; the safe call then compares null and
            // falls through to the next check.
            if (mimeType?.lowercase() == "image/gif") {
                Logger.debug("ProfilePhotoEditDialog", "✓ 方法2成功: ContentResolver返回image/gif")
                return true
            }
            
            // 2.3 通过文件路径检测
            try {
                val filePath = PictureFileUtils.getPath(activity, inputUri)
                Logger.debug("ProfilePhotoEditDialog", "文件路径: $filePath")

                if (!filePath.isNullOrEmpty()) {
                    // With "" as the fallback, a path without a dot gives an empty extension, e.g.
                    // "/data/img" → "".
                    val extension = filePath.substringAfterLast('.', "").lowercase()
                    Logger.debug("ProfilePhotoEditDialog", "文件扩展名: $extension")

                    if (extension == "gif") {
                        Logger.debug("ProfilePhotoEditDialog", "✓ 方法3成功: 文件扩展名为gif")
                        return true
                    }
                }
            } catch (e: Exception) {
                Logger.debug("ProfilePhotoEditDialog", "获取文件路径失败: ${e.message}")
            }
            
            // 2.4 通过文件头检测（需要读取文件流）
            var inputStream: InputStream? = null
            try {
                inputStream = activity.contentResolver.openInputStream(inputUri)
                inputStream?.use { stream ->
                    val header = ByteArray(6)
                    // A single read may return fewer than six bytes, and then the header test is
                    // skipped rather than retried; use closes the stream even when returning from
                    // inside it.
                    val bytesRead = stream.read(header)
                    if (bytesRead >= 6) {
                        // The signature bytes are ASCII, so a file starting "GIF89a" or "GIF87a"
                        // yields that text and passes the "GIF8" prefix test.
                        val headerString = String(header, 0, 6)
                        Logger.debug("ProfilePhotoEditDialog", "文件头: $headerString")
                        if (headerString.startsWith("GIF8")) {
                            Logger.debug("ProfilePhotoEditDialog", "✓ 方法4成功: 文件头为GIF格式")
                            return true
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.debug("ProfilePhotoEditDialog", "读取文件头失败: ${e.message}")
            }
            
            // 2.5 使用 PictureSelector 的工具类检测
            try {
                val pictureMimeType = PictureMimeType.getMimeTypeFromMediaContentUri(activity, inputUri)
                Logger.debug("ProfilePhotoEditDialog", "PictureMimeType MIME类型: $pictureMimeType")
                
                if (PictureMimeType.isGif(pictureMimeType)) {
                    Logger.debug("ProfilePhotoEditDialog", "✓ 方法5成功: PictureMimeType检测为GIF")
                    return true
                }
                
                if (pictureMimeType.endsWith("image/*")) {
                    val filePath = PictureFileUtils.getPath(activity, inputUri)
                    if (!filePath.isNullOrEmpty()) {
                        val imageType = PictureMimeType.getImageMimeType(filePath)
                        Logger.debug("ProfilePhotoEditDialog", "路径MIME类型: $imageType")
                        if (PictureMimeType.isGif(imageType)) {
                            Logger.debug("ProfilePhotoEditDialog", "✓ 方法5.1成功: 路径MIME类型为GIF")
                            return true
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.debug("ProfilePhotoEditDialog", "PictureMimeType检测失败: ${e.message}")
            }
            
            // 2.6 检查文件大小
            try {
                val sizeInputStream = activity.contentResolver.openInputStream(inputUri)
                sizeInputStream?.use { stream ->
                    val size = stream.available()
                    Logger.debug("ProfilePhotoEditDialog", "文件大小: ${size} bytes")
                    // 如果文件太小，可能不是有效的图片
                    if (size < 100) {
                        Logger.debug("ProfilePhotoEditDialog", "文件太小，可能不是有效图片")
                        return false
                    }
                }
            } catch (e: Exception) {
                Logger.debug("ProfilePhotoEditDialog", "检查文件大小失败: ${e.message}")
            }
            
            Logger.debug("ProfilePhotoEditDialog", "✗ 所有检测方法都失败，不是GIF图片")
            return false
            
        } catch (e: Exception) {
            Logger.error("ProfilePhotoEditDialog", "增强GIF检测异常: ${e.message}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * 检测网络图片是否为 GIF
     */
    private fun isNetworkGif(inputUri: Uri): Boolean {
        try {
            val uriString = inputUri.toString()
            Logger.debug("ProfilePhotoEditDialog", "检测网络图片: $uriString")
            
            // 方法1: 直接检查 URI 字符串是否包含 .gif
            if (uriString.lowercase().contains(".gif")) {
                Logger.debug("ProfilePhotoEditDialog", "✓ 网络图片URL包含.gif")
                return true
            }
            
            // 方法2: 使用 PictureMimeType.getLastImgType 获取后缀
            val lastDot = PictureMimeType.getLastImgType(uriString)
            Logger.debug("ProfilePhotoEditDialog", "网络图片后缀: $lastDot")
            
            val isGif = PictureMimeType.isGifForSuffix(lastDot)
            Logger.debug("ProfilePhotoEditDialog", "PictureMimeType检测结果: $isGif")
            
            return isGif
        } catch (e: Exception) {
            Logger.error("ProfilePhotoEditDialog", "网络图片GIF检测失败: ${e.message}")
            return false
        }
    }

    /**
     * 原始GIF检测方法
     */
    private fun isGifUri(inputUri: Uri): Boolean {
        // Same logic as isNotGifUri with the result inverted; it has no try of its own, so an
        // exception here reaches the catch in setImageData.
        return if (PictureMimeType.isHasHttp(inputUri.toString())) {
            // 网络链接 - 提取文件后缀
            val lastDot = PictureMimeType.getLastImgType(inputUri.toString())
            PictureMimeType.isGifForSuffix(lastDot)
        } else {
            // 本地文件 - 使用 PictureMimeType.getMimeTypeFromMediaContentUri 获取 MIME 类型
            val pictureMimeType = PictureMimeType.getMimeTypeFromMediaContentUri(activity, inputUri)
            val mimeType = if (pictureMimeType.endsWith("image/*")) {
                PictureMimeType.getImageMimeType(PictureFileUtils.getPath(activity, inputUri))
            } else {
                pictureMimeType
            }
            PictureMimeType.isGif(mimeType)
        }
    }

    /**
     * 显示 GIF 路径信息
     */
    private fun showGifPath(inputUri: Uri) {
        Logger.debug("ProfilePhotoEditDialog", "检测到GIF图片，直接返回路径")
        
        // 隐藏裁剪相关视图
        cropFrame?.visibility = View.GONE
        // cropView and overlayView are lateinit; bindViews sets them in initUcropOptions, which
        // initView runs first.
        cropView.visibility = View.GONE
        overlayView.visibility = View.GONE
        
        // 隐藏 GIF 预览相关视图（不显示）
        gifPreviewView?.visibility = View.GONE
        // The preview view is hidden but still attached, so it can host the 500 ms delayed finish
        // posted next.
        gifInfoContainer?.visibility = View.GONE
        
        // 记录日志
        logGifProcessing()
        
        // 延迟 500 毫秒后返回原始路径
        gifPreviewView?.postDelayed(gifFinishRunnable, 500)
    }

    /**
     * 设置普通图片编辑模式
     */
    private fun setupNormalEdit(inputUri: Uri, outputUri: Uri) {
        Logger.debug("ProfilePhotoEditDialog", "设置普通图片编辑模式")
        
        // 隐藏 GIF 预览
        gifPreviewView?.visibility = View.GONE
        gifInfoContainer?.visibility = View.GONE
        
        // 显示裁剪相关视图
        cropFrame?.visibility = View.VISIBLE
        cropView.visibility = View.VISIBLE
        overlayView.visibility = View.VISIBLE

        // 自动检测
        val isNotGif = isNotGifUri(inputUri)
        cropImageView.isRotateEnabled = if (isNotGif) rotateEnabled else isNotGif
        cropImageView.isScaleEnabled = if (isNotGif) scaleEnabled else isNotGif

        // Hands both URIs to the cropper, which reports back through transformListener's
        // onLoadComplete or onLoadFailure.
        cropImageView.setImageUri(inputUri, outputUri)
        
        Logger.debug("ProfilePhotoEditDialog", "普通图片编辑模式设置完成")
    }

    /**
     * 记录 GIF 处理日志
     */
    private fun logGifProcessing() {
        Logger.debug("ProfilePhotoEditDialog", "GIF图片处理中...")
    }

    /**
     * 完成操作并返回原始路径
     */
    private fun finishWithOriginalPath() {
        // Cancelling first means the toolbar confirm and the 500 ms runnable cannot both upload
        // the same GIF.
        gifPreviewView?.removeCallbacks(gifFinishRunnable)
        try {
            // Read again from the Intent so the runnable needs no arguments; a missing URI does
            // nothing and leaves the sheet open.
            val inputUri = intent?.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")
            if (inputUri != null) {
                // At most one upload runs: the flags are tested in the order head image, AI
                // assistant, organisation, and the first true one wins. The head-image upload here
                // passes false, where cropAndSave passes true.
                val originalPath = ImageSaver.getOriginalPath(activity, inputUri)
                Logger.debug("ProfilePhotoEditDialog", "原始GIF图片路径: $originalPath")
                
                // 调用后续逻辑
                if (isUpdateHeadUrl) {
                    // 更新头像
                    AvatarPickerHelper.uploadHeadImageOrGif(originalPath, false)
                }else if(isUpdateAiAssistantHeadUrl){
                    AvatarPickerHelper.uploadHeadImage(originalPath, true)
                }else if(isUpdateOrgHeadUrl){
                    AvatarPickerHelper.uploadEnterpriseIcon(originalPath, true)
                }
                // 调用backCallback传递路径
                backCallback.invoke(originalPath.orEmpty())
                
                // 关闭dialog
                dismissDialog()
            }
        } catch (e: Exception) {
            // A failure only shows a toast; the sheet stays open and no path is delivered.
            Logger.error("ProfilePhotoEditDialog", "获取GIF图片路径失败: ${e.message}")
            e.printStackTrace()
            showToast(R.string.error_tip_photo_down_failed)
        }
    }
    
    /**
     * 初始化视图组件
     */
    private fun bindViews() {
        photoBox = view.findViewById(R.id.ucrop_photobox)
        cropView = view.findViewById(R.id.ucrop)
        // The inner crop image and overlay come from the UCropView itself, not from separate
        // layout ids.
        cropImageView = cropView.cropImageView
        overlayView = cropView.overlayView
        
        // 设置图片加载监听器
        cropImageView.setTransformImageListener(transformListener)
        
        // logoColor and rootBackgroundColor must already be read from the Intent, which
        // initUcropOptions does before calling this.
        view.findViewById<ImageView>(R.id.image_view_logo).setColorFilter(logoColor, PorterDuff.Mode.SRC_ATOP)
        view.findViewById<View>(R.id.ucrop_frame)
            .setBackgroundColor(rootBackgroundColor)
    }

    /**
     * 更新 UI 状态可见性
     */
    private fun updateStateVisibility(selectedId: Int) {
        val wrapper = view.findViewById<ViewGroup>(R.id.ucrop_photobox)
        // transition is set only when controls are shown, and selectState returns early otherwise,
        // so this method never runs without it; the call must come before the visibility changes
        // so they are animated.
        TransitionManager.beginDelayedTransition(wrapper, transition)

        val scaleText = scaleButton!!.findViewById<TextView>(R.id.text_view_scale)
        // Only the selected tab's label stays visible; the other two collapse to GONE.
        scaleText.visibility = if (selectedId == R.id.state_scale) View.VISIBLE else View.GONE

        val aspectRatioText =
            aspectRatioButton!!.findViewById<TextView>(R.id.text_view_crop)
        aspectRatioText.visibility =
            if (selectedId == R.id.state_aspect_ratio) View.VISIBLE else View.GONE

        val rotateText = rotateButton!!.findViewById<TextView>(R.id.text_view_rotate)
        rotateText.visibility = if (selectedId == R.id.state_rotate) View.VISIBLE else View.GONE
    }

    /**
     * 设置宽高比选项
     */
    fun setupAspectRatios(intent: Intent) {
        // The Intent's index is kept only when the Intent also supplies ratios; with the five
        // defaults it is replaced by 2, the "original" entry.
        var selectedAspectRatioIndex =
            intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0)
        var aspectRatioList: MutableList<AspectRatio>? =
            intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions")

        // If a user doesn't have any ratios in their intent, add some defaults.
        if (aspectRatioList == null || aspectRatioList.isEmpty()) {
            // Defaults in display order: 1:1, 3:4, original (0 by 0, titled from a string
            // resource), 3:2, 16:9.
            aspectRatioList = java.util.ArrayList()
            aspectRatioList.add(
                AspectRatio(
                    null,
                    1f,
                    1f
                )
            )
            aspectRatioList.add(
                AspectRatio(
                    null,
                    3f,
                    4f
                )
            )
            aspectRatioList.add(
                AspectRatio(
                    activity.getString(R.string.photo_edit_crop_original).uppercase(Locale.getDefault()),
                    DEFAULT_ASPECT_RATIO,
                    DEFAULT_ASPECT_RATIO
                )
            )
            aspectRatioList.add(
                AspectRatio(
                    null,
                    3f,
                    2f
                )
            )
            aspectRatioList.add(
                AspectRatio(
                    null,
                    16f,
                    9f
                )
            )

            selectedAspectRatioIndex = 2
        }

        val linearLayout =
            view.findViewById<LinearLayout>(R.id.layout_aspect_ratio)

        for (aspectRatio in aspectRatioList) {
            val frameLayout =
                LayoutInflater.from(activity).inflate(R.layout.ucrop_aspect_ratio, null) as FrameLayout

            // Zero width with weight 1 gives every item an equal share of the row, e.g. five items
            // in a 1000 px row get 200 px each.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            params.weight = 1f
            frameLayout.layoutParams = params

            val aspectRatioTextView =
                (frameLayout.getChildAt(0) as AspectRatioTextView).apply {
                    setActiveColor(activeColor)
                    setAspectRatio(aspectRatio)
                }

            aspectRatioTextViews.add(aspectRatioTextView)

            linearLayout.addView(frameLayout)
            aspectRatioItems.add(frameLayout)
        }

        // Marks the default item as selected; an index from the Intent must be below the number of
        // ratios.
        aspectRatioItems[selectedAspectRatioIndex].isSelected = true

        var index = -1
        for (item in aspectRatioItems) {
            // Tags run 0, 1, 2… and match list positions.
            item.tag = ++index
            item.setOnClickListener { v ->
                val viewGroup = v as ViewGroup

                val aspectRatioTextView = viewGroup.getChildAt(0) as AspectRatioTextView
                // The ratio is read while the item still has its old selected state, so the text
                // view can tell a repeated tap on the current choice from a new one.
                cropImageView.targetAspectRatio =
                    aspectRatioTextView.getAspectRatio(viewGroup.isSelected)
                // Fits the image into the new crop bounds straight after the ratio changes.
                cropImageView.setImageToWrapCropBounds()

                // Selection moves only when a different item is tapped; tapping the current one
                // leaves it selected.
                if (!viewGroup.isSelected) {
                    for (item_ in aspectRatioItems) {
                        item_.isSelected = item_ === v
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    /**
     * 从 Intent 中应用裁剪选项
     */
    private fun applyCropOptions(intent: Intent) {
        // Compression options

        val compressionFormatName =
            intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName")
        // An empty or missing name keeps JPEG; any other value must exactly match an enum constant
        // name, such as "PNG" or "WEBP", for valueOf to accept it.
        val compressFormat =
            if ((TextUtils.isEmpty(compressionFormatName))) null else Bitmap.CompressFormat.valueOf(
                compressionFormatName
            )
        this.compressFormat = compressFormat ?: DEFAULT_COMPRESS_FORMAT

        // The default quality is 90, on the 0–100 scale that Bitmap.compress uses.
        compressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", DEFAULT_COMPRESS_QUALITY)

        // Color options
        overlayView.setDimmedBorderColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.DimmedLayerBorderColor",
                ContextCompat.getColor(activity, R.color.ucrop_color_default_crop_frame)
            )
        )

        dragFrame = intent.getBooleanExtra("com.yalantis.ucrop.DragCropFrame", true)
        overlayView.setDimmedStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CircleStrokeWidth", 1))
        scaleEnabled = intent.getBooleanExtra("com.yalantis.ucrop.scale", true)
        rotateEnabled = intent.getBooleanExtra("com.yalantis.ucrop.rotate", true)

        // Gesture options
        val guideIds = intent.getIntArrayExtra("com.yalantis.ucrop.AllowedGestures")
        // Accepted only with exactly three entries, one per tab index used by
        // updateScaleRotateEnabled; any other length keeps the default {1, 2, 3}.
        if ((guideIds != null) && (guideIds.size == 3)) {
            allowedGestures = guideIds
        }

        // Bitmap options
        cropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0))
        cropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10f))
        cropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500).toLong())

        // Overlay options

        val freestyleCropMode = intent.getIntExtra("com.yalantis.ucrop.FreeStyleCropMode", -1)
        // -1 marks an absent extra; values up to 2 are passed on as a mode, and anything else,
        // e.g. 5, falls back to the boolean FreeStyleCrop extra.
        if ((freestyleCropMode != -1) && (freestyleCropMode <= 2)) {
            overlayView.setFreestyleCropMode(freestyleCropMode)
        } else {
            overlayView.setFreestyleCropEnabled(
                intent.getBooleanExtra(
                    "com.yalantis.ucrop.FreeStyleCrop",
                    false
                )
            )
        }

        overlayView.setDragSmoothToCenter(
            intent.getBooleanExtra(
                "com.yalantis.ucrop.DragSmoothToCenter",
                false
            )
        )
        overlayView.setDragFrame(dragFrame)
        overlayView.setDimmedColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.DimmedLayerColor",
                ContextCompat.getColor(activity, R.color.dialog_bg_color)
            )
        )
        overlayView.setCircleDimmedLayer(
            intent.getBooleanExtra(
                "com.yalantis.ucrop.CircleDimmedLayer",
                false
            )
        )
        overlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true))
        overlayView.setCropFrameColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropFrameColor",
                ContextCompat.getColor(activity, R.color.ucrop_color_default_crop_frame)
            )
        )
        overlayView.setCropFrameStrokeWidth(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropFrameStrokeWidth",
                activity.resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)
            )
        )
        overlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true))
        overlayView.setCropGridRowCount(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridRowCount",
                2
            )
        )
        overlayView.setCropGridColumnCount(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridColumnCount",
                2
            )
        )
        overlayView.setCropGridColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridColor",
                ContextCompat.getColor(activity, R.color.ucrop_color_default_crop_grid)
            )
        )
        overlayView.setCropGridStrokeWidth(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridStrokeWidth",
                activity.resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)
            )
        )

        // Aspect ratio options
        val aspectRatioX =
            intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", DEFAULT_ASPECT_RATIO)
        val aspectRatioY =
            intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", DEFAULT_ASPECT_RATIO)

        val aspectRatioSelectedByDefault =
            intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0)
        val aspectRatioList =
            intent.getParcelableArrayListExtra<AspectRatio>("com.yalantis.ucrop.AspectRatioOptions")

        // Priority: a fixed X:Y pair from the Intent wins and hides the aspect-ratio tab, e.g. 16
        // and 9 give 16 / 9 ≈ 1.78. Next comes the list entry at a valid default index, and
        // otherwise 0, the same value the "original" entry carries.
        if ((aspectRatioX > 0) && (aspectRatioY > 0)) {
            // aspectRatioButton is already bound here because initUcropOptions ran first; hiding
            // it makes restoreState open the scale tab instead.
            aspectRatioButton?.visibility = View.GONE
            cropImageView.targetAspectRatio = aspectRatioX / aspectRatioY
        } else if ((aspectRatioList != null) && (aspectRatioSelectedByDefault < aspectRatioList.size)) {
            cropImageView.targetAspectRatio =
                aspectRatioList[aspectRatioSelectedByDefault].aspectRatioX / aspectRatioList[aspectRatioSelectedByDefault].aspectRatioY
        } else {
            cropImageView.targetAspectRatio = DEFAULT_ASPECT_RATIO
        }

        // Result bitmap max size options
        val maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0)
        val maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0)

        // Both limits must be positive; a single one, e.g. 1080 by 0, leaves both limits unset by
        // this code.
        if ((maxSizeX > 0) && (maxSizeY > 0)) {
            cropImageView.setMaxResultImageSizeX(maxSizeX)
            cropImageView.setMaxResultImageSizeY(maxSizeY)
        }
    }

    /**
     * Each rotation-wheel delta is divided by 42, so a delta of 84 turns the image by 2°; the
     * reset button returns to 0° and the other button adds 90°.
     */
    fun setupRotateWheel() {
        rotateText = view.findViewById<TextView>(R.id.text_view_rotate)

        val horizontalProgressWheelView =
            view.findViewById<HorizontalProgressWheelView>(R.id.rotate_scroll_wheel)
        horizontalProgressWheelView.setScrollingListener(object :
            HorizontalProgressWheelView.ScrollingListener {
            override fun onScroll(delta: Float, totalDistance: Float) {
                cropImageView.postRotate(delta / ROTATE_WIDGET_SENSITIVITY_COEFFICIENT)
            }

            // Asks the cropper to fit the image back to the crop bounds once the drag ends, not on
            // every step.
            override fun onScrollEnd() {
                cropImageView.setImageToWrapCropBounds()
            }

            // Stops any running fit animation before the new drag starts changing the angle.
            override fun onScrollStart() {
                cropImageView.cancelAllAnimations()
            }
        })
        (view.findViewById<View>(R.id.rotate_scroll_wheel) as HorizontalProgressWheelView).setMiddleLineColor(
            middleLineColor
        )

        view.findViewById<View>(R.id.wrapper_reset_rotate)
            .setOnClickListener {
                resetRotation()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

        view.findViewById<View>(R.id.wrapper_rotate_by_angle)
            .setOnClickListener {
                rotateBy(90)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
    }

    /**
     * Each zoom step adds delta × (maxScale − minScale) / 15000 to the current scale. With scales
     * from 1 to 11 and a delta of 150, that is 150 × 10 / 15000 = 0.1, so 1.5 becomes 1.6.
     * Positive deltas call zoomInImage, all others zoomOutImage.
     */
    fun setupScaleWheel() {
        scaleText = view.findViewById<TextView>(R.id.text_view_scale)

        val scaleScrollWheelView =
            view.findViewById<HorizontalProgressWheelView>(R.id.scale_scroll_wheel)
        scaleScrollWheelView.setScrollingListener(object :
            HorizontalProgressWheelView.ScrollingListener {
            override fun onScroll(delta: Float, totalDistance: Float) {
                if (delta > 0) {
                    val currentScale = cropImageView.getCurrentScale()
                    val maxScale = cropImageView.getMaxScale()
                    val minScale = cropImageView.getMinScale()

                    cropImageView.zoomInImage(currentScale + delta * ((maxScale - minScale) / SCALE_WIDGET_SENSITIVITY_COEFFICIENT))
                } else {
                    val currentScale = cropImageView.getCurrentScale()
                    val maxScale = cropImageView.getMaxScale()
                    val minScale = cropImageView.getMinScale()

                    cropImageView.zoomOutImage(currentScale + delta * ((maxScale - minScale) / SCALE_WIDGET_SENSITIVITY_COEFFICIENT))
                }
            }

            override fun onScrollEnd() {
                cropImageView.setImageToWrapCropBounds()
            }

            override fun onScrollStart() {
                cropImageView.cancelAllAnimations()
            }
        })

        (view.findViewById<View>(R.id.scale_scroll_wheel) as HorizontalProgressWheelView).setMiddleLineColor(
            middleLineColor!!
        )
    }

    /**
     * Wraps each tab icon so its tint follows the selected state that selectState sets, using
     * activeColor.
     */
    fun tintStateIcons() {
        // Scale, Rotate, Aspect Ratio
        val scale = view.findViewById<ImageView>(R.id.image_view_state_scale)
        scale.setImageDrawable(SelectedStateListDrawable(scale!!.drawable, activeColor!!))

        val rotate = view.findViewById<ImageView>(R.id.image_view_state_rotate)
        rotate.setImageDrawable(SelectedStateListDrawable(rotate!!.drawable, activeColor!!))

        val aspectRatio = view.findViewById<ImageView>(R.id.image_view_state_aspect_ratio)
        aspectRatio.setImageDrawable(SelectedStateListDrawable(aspectRatio!!.drawable, activeColor!!))
    }

    private fun cropAndSave() {
        // Nothing happens when isCheckNetworkToast reports false.
        if (!isCheckNetworkToast()) {
            return
        }
        // 防止裁剪过程中用户操作
        blockingView!!.isClickable = true
        isLoading = true

        // Saves the current crop in the format and quality read by applyCropOptions; the result
        // arrives on the callback, while the blocking view made clickable just above swallows
        // touches.
        cropImageView.cropAndSaveImage(
            compressFormat,
            compressQuality,
            object : BitmapCropCallback {
                override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                    Logger.debug("ProfilePhotoEditDialog", "onBitmapCropped uri:$resultUri offsetX:$offsetX offsetY:$offsetY imageWidth:$imageWidth imageHeight:$imageHeight")
                    // The network is checked again after cropping; if it fails, the blocking view
                    // is restored as after loading and nothing is uploaded, leaving the sheet open
                    // for another try.
                    if (!isCheckNetworkToast()) {
                        blockingView!!.isClickable = !isInputNotGif()
                        isLoading = false
                        return
                    }
                    val path = ImageSaver.getPath(activity, resultUri)

                    // Same flag order as finishWithOriginalPath; when no flag is set, as through
                    // showCropDialog, the path goes only to the callback.
                    if (isUpdateHeadUrl) {
                        // 更新头像
                        AvatarPickerHelper.uploadHeadImageOrGif(path, true)
                    }else if(isUpdateAiAssistantHeadUrl){
                        AvatarPickerHelper.uploadHeadImage(path, true)
                    }else if(isUpdateOrgHeadUrl){
                        AvatarPickerHelper.uploadEnterpriseIcon(path, true)
                    }
                    // 调用backCallback传递路径
                    backCallback.invoke(path.orEmpty())
                    // 关闭dialog
                    dismissDialog()
                }

                override fun onCropFailure(t: Throwable) {
                    // Restores touch handling as onLoadComplete set it, so the user can adjust and
                    // confirm again.
                    blockingView!!.isClickable = !isInputNotGif()
                    isLoading = false
                    showToast(R.string.error_tip_photo_down_failed)
                }
            })
    }

    /**
     * Rotating by the negative of the current angle returns to 0°, e.g. 37.5° gets −37.5°.
     */
    private fun resetRotation() {
        cropImageView.postRotate(-cropImageView.getCurrentAngle())
        cropImageView.setImageToWrapCropBounds()
    }

    /**
     * Adds to the current angle rather than setting it, e.g. 90 from 30° gives 120°.
     */
    private fun rotateBy(angle: Int) {
        cropImageView.postRotate(angle.toFloat())
        cropImageView.setImageToWrapCropBounds()
    }

    /**
     * 设置初始状态
     */
    private fun restoreState() {
        // Opens the aspect-ratio tab unless applyCropOptions hid it for a fixed ratio, in which
        // case the scale tab opens. Without controls, index 0 is passed, but !showControls makes
        // both gestures depend only on scaleEnabled and rotateEnabled.
        if (showControls) {
            if (aspectRatioButton!!.visibility == View.VISIBLE) {
                selectState(R.id.state_aspect_ratio)
            } else {
                selectState(R.id.state_scale)
            }
        } else {
            updateScaleRotateEnabled(0)
        }
    }

    /**
     * Shows the scale as a whole percentage, truncated by toInt: 1.256 → "125%".
     */
    private fun updateScaleText(scale: Float) {
        scaleText?.let {
            it.text = String.format(
                Locale.getDefault(),
                "%d%%",
                (scale * 100).toInt()
            )
        }
    }

    /**
     * One decimal place, e.g. 12.34 → "12.3°".
     */
    private fun updateRotateText(angle: Float) {
        rotateText?.let {
            it.text = String.format(Locale.getDefault(), "%.1f°", angle)
        }
    }



    /**
     * An allowedGestures entry of 1 allows scaling, 2 rotation and 3 both. With the default {1, 2,
     * 3}, the scale tab (0) allows only scaling, the rotate tab (1) only rotation, and the aspect
     * tab (2) both. GIF input keeps what setupNormalEdit set.
     */
    private fun updateScaleRotateEnabled(tabIndex: Int) {
        if (isInputNotGif()) {
            cropImageView.isScaleEnabled = scaleEnabled && (!showControls || allowedGestures[tabIndex] == 3 || allowedGestures[tabIndex] == 1)
            cropImageView.isRotateEnabled = rotateEnabled && (!showControls || allowedGestures[tabIndex] == 3 || allowedGestures[tabIndex] == 2)
        }
    }

    /**
     * A tap on the already-selected tab changes nothing but is still tracked.
     */
    private val stateClickListener = View.OnClickListener { v: View ->
        if (!v.isSelected) {
            selectState(v.id)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 选择裁剪状态
     */
    private fun selectState(@IdRes stateViewId: Int) {
        // Don't lead to state change if controls are disabled
        if (!showControls) return

        // Exactly one tab button, one panel and one label end up selected or visible for the given
        // id.
        aspectRatioButton!!.isSelected = (stateViewId == R.id.state_aspect_ratio)
        rotateButton!!.isSelected = (stateViewId == R.id.state_rotate)
        scaleButton!!.isSelected = (stateViewId == R.id.state_scale)

        aspectRatioLayout!!.visibility =
            if (stateViewId == R.id.state_aspect_ratio) View.VISIBLE else View.GONE
        rotateWheelLayout!!.visibility =
            if (stateViewId == R.id.state_rotate) View.VISIBLE else View.GONE
        scaleWheelLayout!!.visibility =
            if (stateViewId == R.id.state_scale) View.VISIBLE else View.GONE

        // 更新状态文字的可见性
        updateStateVisibility(stateViewId)

        // Maps tab ids to gesture indexes: scale 0, rotate 1, anything else (the aspect-ratio tab)
        // 2.
        if (stateViewId == R.id.state_scale) {
            updateScaleRotateEnabled(0)
        } else if (stateViewId == R.id.state_rotate) {
            updateScaleRotateEnabled(1)
        } else {
            updateScaleRotateEnabled(2)
        }
    }

    fun dismissDialog(){
        // Uses cancel() rather than dismiss(); the dismiss listener from setListener runs either
        // way.
        mBottomSheetDialog.cancel()
    }
    
    private fun isInputNotGif(): Boolean{
        // Reads the input URI from the Intent on every call; a missing URI counts as not a GIF.
        val inputUri: Uri? = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")
        return if (inputUri != null) {
            isNotGifUri(inputUri)
        } else {
            true
        }
    }

    /**
     * 检测输入URI是否为非GIF图片
     */
    private fun isNotGifUri(inputUri: Uri?): Boolean {
        // null is treated as not a GIF, so rotation and scaling stay governed by their own
        // settings.
        if (inputUri == null) return true
        
        return if (PictureMimeType.isHasHttp(inputUri.toString())) {
            // 网络链接 - 提取文件后缀
            val lastDot = PictureMimeType.getLastImgType(inputUri.toString())
            !PictureMimeType.isGifForSuffix(lastDot)
        } else {
            // 本地文件 - 使用 PictureMimeType.getMimeTypeFromMediaContentUri 获取 MIME 类型
            val pictureMimeType = PictureMimeType.getMimeTypeFromMediaContentUri(activity, inputUri)
            val mimeType = if (pictureMimeType.endsWith("image/*")) {
                PictureMimeType.getImageMimeType(PictureFileUtils.getPath(activity, inputUri))
            } else {
                pictureMimeType
            }
            !PictureMimeType.isGif(mimeType)
        }
    }

    /**
     * 设置闪屏裁剪的编辑模式
     */
    private fun setupEditMode() {
        // Splash crop mode shows the bottom group with done and reset, removes the cropper
        // padding, sets up the blur view, and empties the toolbar's right button so done replaces
        // it.
        view.findViewById<View>(R.id.group_op).visibility = View.VISIBLE

        // 完成按钮
        view.findViewById<View>(R.id.tv_done).setOnClickListener {
            onConfirmCrop()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 重置按钮
        view.findViewById<View>(R.id.tv_reset).setOnClickListener {
            // 重置旋转和缩放
            cropImageView.postRotate(-cropImageView.getCurrentAngle())
            cropImageView.setImageToWrapCropBounds()
            // Zooms back to the first scale reported after loading; while that value is still 0,
            // no zoom happens.
            if (currentScale > 0) {
                cropImageView.zoomInImage(currentScale)
            }
            
            // 重置比例：先设为自由比例，延迟后再设为1:1
            cropImageView.targetAspectRatio = 0f
            // The ratio goes to 0 and only 500 ms later to 1, so the cropper sees two separate
            // changes rather than only the final 1:1.
            cropImageView.postDelayed({
                cropImageView.targetAspectRatio = 1f
            }, 500)
            
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        cropImageView.setPadding(0, 0, 0, 0)
        overlayView.setPadding(0, 0, 0, 0)
        val blurView = view.findViewById<AvatarBlurView>(R.id.blur_view)
        blurView.setBlurRadius(1f)
        blurView.setDownsampleFactor(1f)
        // ARGB value with black colour channels and a partial alpha, so the blur is darkened by a
        // translucent black layer.
        blurView.setOverlayColor(0x66000000)
        blurView.setIsCircleShape(false)
        
        //隐藏右侧裁剪按钮
        toolBar.setRightText("")
        // With empty text and disabled, the toolbar's right button can no longer trigger
        // onConfirmCrop; tv_done takes its place.
        toolBar.setRightTextEnabled(false)

        // 设置对称预览图（正方形）
        val ivFrame = view.findViewById<View>(R.id.iv_frame)
        ivFrame.visibility = View.VISIBLE
        // Posted so that it runs after layout, when measuredWidth is known; a frame 1080 px wide
        // becomes 1080 px tall.
        ivFrame.post {
            val width = ivFrame.measuredWidth
            val layoutParams = ivFrame.layoutParams
            layoutParams.height = width // 设为正方形
            ivFrame.layoutParams = layoutParams
        }
    }
    
    /**
     * 图片加载监听器
     */
    private val transformListener: TransformImageView.TransformImageListener = object : TransformImageView.TransformImageListener {
        // Keeps the rotate label in step with gestures, the wheel and the buttons.
        override fun onRotate(currentAngle: Float) {
            updateRotateText(currentAngle)
        }

        override fun onScale(currentScale: Float) {
            updateScaleText(currentScale)
            // 记录初始缩放比例
            if (this@ProfilePhotoEditDialog.currentScale == 0f) {
                // Only the first reported scale is kept, since the field is non-zero afterwards.
                this@ProfilePhotoEditDialog.currentScale = currentScale
            }
        }

        override fun onLoadComplete() {
            dismissLoadingDialog()

            // Fades the crop view to full opacity over 300 ms; the view property animator starts
            // on its own without start().
            cropView.animate().alpha(1f).setDuration(300).setInterpolator(AccelerateInterpolator())
            // Non-GIF input releases the blocking view so gestures reach the cropper; GIF input
            // keeps it blocking.
            blockingView!!.isClickable = !isInputNotGif()
            isLoading = false
        }

        // A load failure closes the sheet, and the dismiss listener still fires the dismiss
        // callback.
        override fun onLoadFailure(e: Exception) {
            dismissLoadingDialog()
            showToast(R.string.error_tip_photo_down_failed)
            dismissDialog()
        }
    }

    companion object {
        private const val ROTATE_WIDGET_SENSITIVITY_COEFFICIENT = 42
        private const val SCALE_WIDGET_SENSITIVITY_COEFFICIENT = 15000
        /**
         * Used both as the ratio of the "original" aspect entry and as the value applyCropOptions
         * sets when no fixed ratio or list entry applies.
         */
        private const val DEFAULT_ASPECT_RATIO = 0f
        private const val DEFAULT_COMPRESS_QUALITY = 90
    }
}
