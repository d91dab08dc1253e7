/*
 * A bottom toolbar for a rich-text editor that sends undo, redo, camera, album, file, font, prompt
 * and send taps to the editor or to host callbacks. Each constructor inflates the binding and then
 * wires the view, so every tap handler can dereference the binding. The host must call initEditor
 * before any undo, redo, font or prompt tap, because the editor and those two callbacks are
 * lateinit. Camera, album and file taps first run the host callback and then request permissions
 * through RxPermissions. On grant they launch a picker whose result returns to the host activity
 * with request code 5 or 4. Undo and redo share a content-changed flag that the host sets between
 * the tap and a 10 ms delayed check.
 */
package com.dorridor.npc.view.editor

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.isSaveCameraFolder
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.util.PermissionHelper
import app.binding.LayoutEditorOperatorBottom1Binding
import app.dialog3.NotifyRequestDialog
import app.glide.GlideImageEngine
import filepicker.FilePicker
import app.language.LanguageUtils
import com.tbruyelle.rxpermissions2.RxPermissions

class EditorOperatorBottomView1 : LinearLayout, IBinding<LayoutEditorOperatorBottom1Binding> {
    override var binding: LayoutEditorOperatorBottom1Binding? = null
    /**
     * Assigned only in initEditor; an undo or redo tap before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mEditor: RichEditor1
    /**
     * Cleared at the start of each undo or redo and set through setIsChangedContent; the delayed
     * check in undo and redo reads it to decide whether the button stays enabled.
     */
    private var mIsChangedContent = false

    private lateinit var mFontClick: () -> Unit
    private lateinit var mPromptClick: () -> Unit
    private var mSendClick: () -> Unit = {}

    private var mPhotoClick: () -> Unit = {}
    private var mFileClick: () -> Unit = {}

    /**
     * Created on first use, which is a file-permission denial, and then reused; the cast fails
     * unless the view sits in a BaseActivity.
     */
    private val mRequestPermissionDialog: NotifyRequestDialog by lazy { NotifyRequestDialog(context as BaseActivity) }

    /**
     * Binding must be inflated before initView, which dereferences it with !! for every listener.
     */
    constructor(context: Context) : super(context) {
        initBinding()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initBinding()
        initView()
    }

    /**
     * Each of the last four callbacks defaults to a no-op, while fontClick is required, so only
     * the prompt, send, photo and file actions may be left unset.
     */
    fun initEditor(
        editor: RichEditor1,
        fontClick: () -> Unit,
        promptClick: () -> Unit = {},
        sendClick: () -> Unit = {},
        photoClick: () -> Unit = {},
        fileClick: () -> Unit = {}
    ) {
        this.mEditor = editor
        this.mFontClick = fontClick
        this.mPromptClick = promptClick
        this.mSendClick = sendClick
        this.mPhotoClick = photoClick
        this.mFileClick = fileClick
    }

    /**
     * This only hides the soft keyboard and inserts nothing into the editor.
     */
    private fun addPiece() {
        SoftKeyBoardListener.hideSoftKeyboard(context as Activity)
    }

    /**
     * Undo and redo start disabled until an edit or undo enables them, and the font entry starts
     * invisible; each action has a layout and a button wired to the same handler, so either target
     * behaves the same.
     */
    private fun initView() {
        setUndoEnabled(false)
        setRedoEnabled(false)
        showHidePiece(false)//默认都不显示分片
        showHideAaBtn(false)
        binding!!.apply {
            undoLayout.setOnClickListener {
                undo(it)
            }
            undoButton.setOnClickListener {
                undo(it)
            }
            redoLayout.setOnClickListener {
                redo(it)
            }
            redoButton.setOnClickListener {
                redo(it)
            }
            bottomCameraButton.setOnClickListener {
                openCamera()
            }
            cameraLayout.setOnClickListener {
                openCamera()
            }
            albumLayout.setOnClickListener {
                openAlbum()
            }
            fileLayout.setOnClickListener {
                openFile()
            }
            bottomFileButton.setOnClickListener {
                openFile()
            }
            bottomAlbumButton.setOnClickListener {
                openAlbum()
            }
            pieceLayout.setOnClickListener {
                addPiece()
            }
            pieceButton.setOnClickListener {
                addPiece()
            }
            fontLayout.setOnClickListener {
                mFontClick.invoke()
            }
            aiPromptLayout.setOnClickListener {
                mPromptClick.invoke()
            }
            bottomFontButton.setOnClickListener {
                mFontClick.invoke()
            }
            aiPromptButton.setOnClickListener {
                mPromptClick.invoke()
            }
            sendText.setOnClickListener {
                mSendClick.invoke()
            }
        }
    }

    private fun openAlbum() {
        // The host callback runs before the permission request, whether or not the permission is
        // later granted.
        mPhotoClick()
        val baseActivity = context as BaseActivity
        // Each call builds a new RxPermissions. When access is denied but the system would still
        // show a rationale, nothing happens, and the user can tap again to be asked again.
        PermissionHelper.requestStoragePermission(RxPermissions(baseActivity)).doOnNext {
            if (it) {
                selectPictureForNote()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    baseActivity,
                    PermissionHelper.storagePermission()
                )
            ) {
                val notifyRequestDialog = NotifyRequestDialog(baseActivity)
                val title = context.getString(
                    R.string.permission_allowed_title,
                    context.getString(R.string.permission_name_storage)
                )
                val message = context.getString(R.string.permission_album)
                notifyRequestDialog.show(title, message) {
                    baseActivity.goToSetting()
                }
            }
        }.subscribe()
    }

    private fun openCamera() {
        mPhotoClick()
        val baseActivity = context as BaseActivity
        // On denial, the camera permission is checked first and then storage, so at most one
        // settings dialog appears per tap, and the camera dialog takes priority.
        PermissionHelper.requestCameraPermission(RxPermissions(baseActivity)).doOnNext {
            if (it) {
                openCameraForNote(baseActivity)
            } else {
                if (ContextCompat.checkSelfPermission(
                        baseActivity,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                        baseActivity,
                        Manifest.permission.CAMERA
                    )
                ) {
                    val notifyRequestDialog = NotifyRequestDialog(baseActivity)
                    val title = baseActivity.getString(
                        R.string.permission_allowed_title,
                        baseActivity.getString(R.string.permission_name_camera)
                    )
                    val message = baseActivity.getString(R.string.permission_camera)
                    notifyRequestDialog.show(title, message) {
                        baseActivity.goToSetting()
                    }
                } else if (ContextCompat.checkSelfPermission(
                        baseActivity,
                        PermissionHelper.storagePermission()
                    ) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                        baseActivity,
                        PermissionHelper.storagePermission()
                    )
                ) {
                    val notifyRequestDialog = NotifyRequestDialog(baseActivity)
                    val title = baseActivity.getString(
                        R.string.permission_allowed_title,
                        baseActivity.getString(R.string.permission_name_storage)
                    )
                    val message = baseActivity.getString(R.string.permission_album)
                    notifyRequestDialog.show(title, message) {
                        baseActivity.goToSetting()
                    }
                }
            }
        }.subscribe()
    }

    private fun openFile() {
        mFileClick()
        val baseActivity = context as BaseActivity
        // Uses the activity's shared RxPermissions instead of a new one, and shows the lazily
        // created dialog rather than a fresh one.
        PermissionHelper.requestStoragePermission(baseActivity.mRxPermissions).doOnNext {
            if (it) {
                // Set before the picker activity starts, so that leaving the app for the picker
                // can be treated differently by App's foreground check.
                App.setSkipForegroundCheck(true)
                (context as BaseActivity).startActivityForResult(
                    FilePicker.createIntent(null, null, false),
                    4
                )
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        baseActivity,
                        PermissionHelper.storagePermission()
                    )
                ) {
                    mRequestPermissionDialog.show(
                        title = context.getString(
                            R.string.permission_allowed_title,
                            context.getString(R.string.permission_name_storage)
                        ),
                        content = context.getString(
                            R.string.permission_allowed_content,
                            context.getString(R.string.permission_name_storage)
                        )
                    ) {
                        baseActivity.goToSetting()
                    }
                }
            }
        }.subscribe()
    }

    private fun redo(it: View) {
        // Trace: the flag is cleared, redo runs, and the host may set the flag on a content
        // change; 10 ms later, if it is still false, redo is disabled, and the editor is refocused
        // either way.
        mIsChangedContent = false
        mEditor.redo()
        it.postDelayed({
            if (!mIsChangedContent) setRedoEnabled(
                false
            )
            mEditor.focusEditor(true)
            mEditor.clickEditor()
        }, 10)
    }

    private fun selectPictureForNote() {
        // Hides the keyboard before the gallery covers the editor; the gallery lists every media
        // type with the camera tile off and allows up to 9 items, compressed and uncropped.
        SoftKeyBoardListener.hideSoftKeyboard(context as Activity)
        PictureSelector.create(context as Activity).openGallery(PictureMimeType.ofAll())
            .setLanguage(LanguageUtils.getPictureResId(context))
            .theme(R.style.picture_WeChat_style)
            .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
            .isWeChatStyle(true).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .selectionMode(2).maxSelectNum(9).isCamera(false)
            .isEnableCrop(false).isCompress(true).isSaveCameraFolder(true).isWithVideoImage(true)
            .minimumCompressSize(100).imageEngine(GlideImageEngine.getInstance())
            .forResult(5)
    }

    private fun setRedoEnabled(enabled: Boolean) {
        binding!!.redoLayout.isEnabled = enabled
        binding!!.redoButton.isEnabled = enabled
    }

    /**
     * An undo always leaves something to redo, so redo is enabled at once, while the undo button
     * is disabled after 10 ms only if no content change was reported in between.
     */
    private fun undo(it: View) {
        mIsChangedContent = false
        mEditor.undo()
        if (!binding!!.redoButton.isEnabled) setRedoEnabled(
            true
        )
        it.postDelayed({
            if (!mIsChangedContent) setUndoEnabled(
                false
            )
            // Runs on the editor's HTML after the undo has settled, which is why it sits inside
            // the delayed block.
            EditorWebUtil1.checkAudioIsUndo(mEditor.html, mEditor)
            mEditor.focusEditor(true)
            mEditor.clickEditor()
        }, 10)
    }

    fun hide() {
        visibility = View.GONE
    }

    override fun hideBinding() {
        super<IBinding>.hideBinding()
    }

    override fun initBinding() {
        binding = LayoutEditorOperatorBottom1Binding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The stored setting defaults to "1", so photos go to the system camera folder unless the
     * setting holds some other value; output is a compressed JPEG with a 1:1 aspect ratio,
     * returned with request code 5.
     */
    @SuppressLint("CheckResult")
    fun openCameraForNote(activity: Activity) {
        val savePhotoToSystemAlbum = "1" == DBManager.getSetting(
            "setting_camera_photo_auto_save",
            "1"
        )
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
            .setLanguage(LanguageUtils.getPictureResId(activity))
            .setCameraImageFormat(".jpg")
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isEnableCrop(false)
            .isCompress(true).isSaveCameraFolder(savePhotoToSystemAlbum)
            .withAspectRatio(1, 1).imageEngine(GlideImageEngine.getInstance())
            .forResult(5)
    }

    /**
     * The host calls this when the editor reports a content change; a true value inside the 10 ms
     * window keeps the undo or redo button enabled.
     */
    fun setIsChangedContent(isChangedContent: Boolean) {
        mIsChangedContent = isChangedContent
    }

    fun setLineSpaceShow(isShow: Boolean) {
        binding!!.operatorLine.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setPieceEnabled(isEnabled: Boolean) {
        binding!!.pieceLayout.isEnabled = isEnabled
        binding!!.pieceButton.isEnabled = isEnabled
    }

    fun setSendBtnEnabled(isEnabled: Boolean) {
        binding!!.sendText.isEnabled = isEnabled
    }

    fun setSendBtnShow(isShow: Boolean) {
        binding!!.sendText.visibility = com.dorridor.npc.extension.setGone(isShow)
    }

    /**
     * This no-argument form only ever enables, and touches the views only when the button is
     * currently disabled.
     */
    fun setUndoEnabled() {
        if (!binding!!.undoButton.isEnabled) setUndoEnabled(true)
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun showHideAaBtn(isShow: Boolean) {
        // INVISIBLE keeps the font entry's space in the row, so neighbouring buttons do not shift
        // when it toggles.
        binding!!.fontLayout.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The argument is ignored, so the piece entry is hidden on every call, including the one from
     * initView.
     */
    fun showHidePiece(isShow: Boolean) {//分片和分段一律不显示了
        binding!!.pieceLayout.visibility = View.GONE
    }

    /**
     * Example: a 4100-character text shows -100 in the delete colour, while null or empty text
     * shows 4000 in the unselected-tab colour; exactly 4000 characters shows 0 and stays grey.
     */
    fun showHideTextCountBtn(isShow: Boolean, mText: String? = null) {
        binding!!.countText.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        //输入框内容最大字数为4000字。若超出最大字数，剩余字数显示内容则变成红色；若没超出，则显示灰色。
        binding!!.countText.text = (4000 - (mText?.length ?: 0)).toString()
        if ((mText?.length ?: 0) > 4000) {
            binding!!.countText?.setTextColor(resources.getColor(R.color.common_delete))
        } else {
            binding!!.countText?.setTextColor(resources.getColor(R.color.main_tab_unselect_color))
        }
    }

    /**
     * The button and its layout are always set together, so a tap on either target matches the
     * enabled state shown.
     */
    fun setUndoEnabled(isEnabled: Boolean) {
        binding!!.undoButton.isEnabled = isEnabled
        binding!!.undoLayout.isEnabled = isEnabled
    }

}
