package com.dorridor.npc.view.editor

import android.Manifest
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

import app.binding.EditorOperatorBottomBinding
import app.dialog3.NotifyRequestDialog
import app.glide.GlideImageEngine
import app.language.LanguageUtils

import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.isSaveCameraFolder
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.util.PermissionHelper

import commands.JsCommand

import com.tbruyelle.rxpermissions2.RxPermissions

import filepicker.FilePicker

import java.util.UUID

class EditorOperatorBottomView2 : LinearLayout, IBinding<EditorOperatorBottomBinding?> {

    /**
     * Assigned only in initEditor. Every editor button, undo, redo and the formula dialog
     * dereference it, so a tap before initEditor throws UninitializedPropertyAccessException.
     */
    private lateinit var mEditor: RichEditor
    private var mFontClick: () -> Unit = {}
    /**
     * Unlike mFontClick, this has no default, so the font color buttons throw if tapped before
     * initEditor assigns it.
     */
    private lateinit var mFontColorClick: () -> Unit

    /**
     * Like mFontColorClick, this must be assigned through initEditor before the AI prompt buttons
     * are tapped.
     */
    private lateinit var mPromptClick: () -> Unit//AI prompt点击事件
    private var mSendClick: () -> Unit = {}
    private var mPhotoClick: () -> Unit = {}
    private var mFileClick: () -> Unit = {}

    private var TAG = "EditorOperatorBottomView2"
    /**
     * Passed to EditorWebUtil.checkAudioIsUndo after each undo. It stays empty until the host
     * calls setCurrentSummary.
     */
    private var mSummary: String = ""

    /*'权限请求弹框'*/
    private val mRequestPermissionDialog by lazy {
        NotifyRequestDialog(context as BaseActivity)
    }
    private var mIsChangedContent = false
    /**
     * 设置当前笔记的摘要
     *
     * @param summary 笔记摘要
     */
    fun setCurrentSummary(summary: String) {
        mSummary = summary
    }
    /**
     * The piece buttons only hide the soft keyboard.
     */
    private fun addPiece() {
        SoftKeyBoardListener.hideSoftKeyboard((context as Activity))
    }


    /**
     * All three constructors inflate first, because initView dereferences binding with !! and
     * would throw on a null binding.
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
     * @param promptClick AI prompt点击事件
     */
    fun initEditor(
        editor: RichEditor,
        fontClick: () -> Unit,
        fontColorClick: () -> Unit,
        promptClick: () -> Unit = {},
        sendClick: () -> Unit = {},
        photoClick: () -> Unit = {},
        fileClick: () -> Unit = {}
    ) {
        // Replaces every callback at once. Omitted arguments fall back to empty lambdas, so
        // calling this again without them clears handlers set earlier.
        mEditor = editor
        mFontClick = fontClick
        mFontColorClick = fontColorClick
        mPromptClick = promptClick
        mSendClick = sendClick
        mPhotoClick = photoClick
        mFileClick = fileClick
    }

    private fun initView() {
        // The toolbar starts with undo and redo disabled, and the host enables them through the
        // setters as edit history appears.
        setUndoEnabled(false)
        setRedoEnabled(false)
        showHidePiece(false)
        showHideAaBtn(false)
        // Each action is bound on both its row (ll) and its icon (iv) to the same editor call, so
        // a tap on either one gives the same result.
        binding!!.llAddTodo.setOnClickListener {
            mEditor.addTodo()
        }
        binding!!.ivAddTodo.setOnClickListener {
            mEditor.addTodo()
        }
        binding!!.llAddLine.setOnClickListener {
            mEditor.addLine()
        }
        binding!!.ivAddLine.setOnClickListener {
            mEditor.addLine()
        }
        binding!!.llAddQuote.setOnClickListener {
            mEditor.addQuote()
        }
        binding!!.ivAddQuote.setOnClickListener {
            mEditor.addQuote()
        }
        binding!!.llAddTable.setOnClickListener {
            mEditor.addTable()
        }
        binding!!.ivAddTable.setOnClickListener {
            mEditor.addTable()
        }
        // Undo and redo receive the tapped view so that their delayed follow-up work is posted
        // through that view.
        binding!!.llUndo.setOnClickListener(OnClickListener {v-> undo(v)})
        binding!!.llUndo.setOnClickListener(OnClickListener {v-> undo(v) })
        binding!!.ivUndo.setOnClickListener(OnClickListener {v-> undo(v) })
        binding!!.llRedo.setOnClickListener(OnClickListener {v-> redo(v) })
        // The editor's focus is recorded through a JS command before the dialog opens, because the
        // dialog takes focus away from the editor. onDismiss in showFormulaInputDialog sends the
        // matching recover command. Each command carries a fresh random UUID and type 0.
        binding!!.llGongshi.setOnClickListener { v ->
            //打开日记公式输入dialog
            //存储焦点
            val commandFocusRecord = JsCommand.MEMO_FOCUS_RECORD
            val focusRecordMap = hashMapOf<String, Any>(
                "id" to UUID.randomUUID().toString(),
                "type" to 0,
                "cmdId" to commandFocusRecord.cmdId
            )
            val jsonContentFocusRecord = Gson().toJson(focusRecordMap)
            mEditor.androidCallJs(commandFocusRecord.cmdId, jsonContentFocusRecord)
            showFormulaInputDialog()
        }
        // Delegates through performClick, so this entry runs the same focus-recording path as
        // llGongshi.
        binding!!.noteCBottomGongshi.setOnClickListener {v -> binding!!.llGongshi.performClick() }
        binding!!.ivRedo.setOnClickListener(OnClickListener {v-> redo(v) })
        // Both camera entries share openCamera, and the album and file entries below likewise
        // share their handlers.
        binding!!.noteCBottomCamera.setOnClickListener(OnClickListener {
            openCamera()
        })
        binding!!.llCamera.setOnClickListener {
            openCamera()
        }
        binding!!.llAlbum.setOnClickListener {
            openAlbum()
        }
        binding!!.llFile.setOnClickListener {
            openFile()
        }
        binding!!.noteCBottomFile.setOnClickListener { v -> openFile() }
        binding!!.noteCBottomAlbum.setOnClickListener {v -> openAlbum() }
        binding!!.llPiece.setOnClickListener {
            addPiece()
        }
        binding!!.ivPiece.setOnClickListener {
            addPiece()
        }
        binding!!.llFont.setOnClickListener {
            mFontClick()
        }
        binding!!.llFontColor.setOnClickListener {
            mFontColorClick()
        }
        binding!!.ivFontColor.setOnClickListener { mFontColorClick() }
        binding!!.llAiPrompt.setOnClickListener {
            mPromptClick()
        }
        binding!!.noteCBottomFont.setOnClickListener { mFontClick() }
        binding!!.ivAiPrompt.setOnClickListener {
            mPromptClick()
        }
        // Send only forwards to the host. Whether it is shown or enabled is set through
        // setSendBtnShow and setSendBtnEnabled.
        binding!!.tvOperatorSend.setOnClickListener { mSendClick() }
    }

    /**
     * @param mText 已输入的文字,用于计算剩余字数
     */
    fun showHideTextCountBtn(isShow: Boolean, mText: String? = null) {
        // INVISIBLE keeps the counter's space in the layout when hidden, so the neighbouring
        // buttons do not shift.
        binding!!.tvCount.setVisibility(if (isShow) VISIBLE else INVISIBLE)

        // The remaining count is 4000 minus the length, and a null text counts as 0, so it shows
        // 4000. With 4010 characters it shows -10 in common_delete color. With exactly 4000 it
        // shows 0 in the normal color, because the check below is strictly greater than.
        binding!!.tvCount.setText((4000 - (mText?.length ?: 0)).toString())
        if ((mText?.length ?: 0) > 4000) {
            val textView = binding!!.tvCount
            textView?.setTextColor(getResources().getColor(R.color.common_delete))
        } else {
            val textView = binding!!.tvCount
            textView?.setTextColor(getResources().getColor(R.color.main_tab_unselect_color))
        }
    }

    fun showHideAaBtn(isShow: Boolean) {
    }

    fun showHidePiece(isShow: Boolean) {
        binding!!.llPiece.setVisibility(GONE)
    }

    /**
     * Keeps the icon and its row in the same enabled state, so both tap targets agree.
     */
    fun setUndoEnabled(isEnabled: Boolean) {
        binding!!.ivUndo.isEnabled = isEnabled
        binding!!.llUndo.isEnabled = isEnabled
    }

    //撤销按钮未启用时将其启用
    fun setUndoEnabled(){
        // Only ever enables undo and never disables it. The safe calls followed by !! still throw
        // if binding is null.
        if (!binding?.ivUndo?.isEnabled!!) {
            setUndoEnabled(true)
        }
    }

    /**
     * Same pairing as setUndoEnabled, for the redo row and icon.
     */
    fun setRedoEnabled(isEnabled: Boolean) {
        binding!!.llRedo.setEnabled(isEnabled)
        binding!!.ivRedo.setEnabled(isEnabled)
    }

    /**
     * Same pairing, for the piece row and icon.
     */
    fun setPieceEnabled(isEnabled: Boolean) {
        binding!!.llPiece.setEnabled(isEnabled)
        binding!!.ivPiece.setEnabled(isEnabled)
    }

    /**
     * GONE in hide removes the toolbar's space from the layout, whereas show restores it.
     */
    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
    fun openCameraForNote(activity: Activity) {
        // A missing setting defaults to "1", so photos are saved to the camera folder unless the
        // stored value is something other than "1".
        val camera: Boolean = DBManager.getSetting("setting_camera_photo_auto_save", "1") == "1"
        // Captures a single .jpg image with compression, no crop and a 1:1 aspect ratio. The
        // result arrives at the activity's onActivityResult with request code 5, the same code the
        // gallery uses, so the host handles both in one place.
        PictureSelector.create(activity)
            .openCamera(PictureMimeType.ofImage())
            .setLanguage(LanguageUtils.getPictureResId(activity))
            .setCameraImageFormat(".jpg")
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isEnableCrop(false)
            .isCompress(true).isSaveCameraFolder(camera)
            .withAspectRatio(1, 1)
            .imageEngine(GlideImageEngine.getInstance()).forResult(5)
    }

    /**
     * Hides the keyboard first so the picker opens over a collapsed layout. The gallery shows
     * images and videos together, allows up to 9 items and has no camera tile, and its results
     * also come back with request code 5.
     */
    private fun selectPictureForNote(){
        SoftKeyBoardListener.hideSoftKeyboard((context as Activity))
        PictureSelector.create(context as Activity)
            .openGallery(PictureMimeType.ofAll())
            .setLanguage(LanguageUtils.getPictureResId(context))
            .theme(R.style.picture_WeChat_style)
            .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
            .isWeChatStyle(true)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .selectionMode(2)
            .maxSelectNum(9)
            .isCamera(false)
            .isEnableCrop(false)
            .isCompress(true)
            .isSaveCameraFolder(true)
            .isWithVideoImage(true)
            .minimumCompressSize(100)
            .imageEngine(GlideImageEngine.getInstance())
            .forResult(5)
    }

    private fun openAlbum() {
        // The host callback runs before the permission request, whatever the outcome turns out to
        // be.
        mPhotoClick()
        val mActivity = context as BaseActivity
        // A new RxPermissions is built on each call. The chain is subscribed but its disposable is
        // not kept.
        PermissionHelper.requestStoragePermission(RxPermissions(mActivity))
            .doOnNext { granted->
                //true if all requested permissions are granted
                if (granted) {
                    selectPictureForNote()
                } else {
                    // After a denial, shouldShowRequestPermissionRationale returning false means
                    // the system will not ask again, so the user is sent to Settings instead. When
                    // it returns true, nothing is shown.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            mActivity, PermissionHelper.storagePermission()
                        )
                    ) {
                        val dialog = NotifyRequestDialog(mActivity)

                        val title =
                            context.getString(
                                R.string.permission_allowed_title,
                                context.getString(R.string.permission_name_storage)
                            )
                        val content = context.getString(R.string.permission_album)
                        dialog.show(title,
                            content) {
                            mActivity.goToSetting()
                        }
                    }
                }
            }
            .subscribe()
    }

    private fun openCamera() {
        mPhotoClick()
        val mActivity = context as BaseActivity
        PermissionHelper.requestCameraPermission(RxPermissions(mActivity))
            .doOnNext { granted->
                // true if all requested permissions are granted
                if (granted) {
                    // When camera access is granted, the camera opens directly.
                    openCameraForNote(mActivity)
                } else {
                    // Camera is checked before storage. If camera is denied and the system will
                    // not ask again, only the camera dialog is shown and the handler returns, so
                    // the storage dialog appears only when camera is not in that state.
                    if (ContextCompat.checkSelfPermission(
                            mActivity, Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(
                            mActivity, Manifest.permission.CAMERA
                        )
                    ) {
                        val dialog = NotifyRequestDialog(
                            mActivity)
                        val title =
                            mActivity.getString(
                                R.string.permission_allowed_title,
                                mActivity.getString(R.string.permission_name_camera)
                            )
                        val content = mActivity.getString(R.string.permission_camera)
                        dialog.show(title,
                            content) {
                            mActivity.goToSetting()
                        }
                        return@doOnNext
                    }

                    // Reached only when the camera check above did not apply. If neither check
                    // applies, a denial shows nothing.
                    if (ContextCompat.checkSelfPermission(
                            mActivity, PermissionHelper.storagePermission()
                        ) != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(
                            mActivity, PermissionHelper.storagePermission()
                        )
                    ) {
                        val dialog = NotifyRequestDialog(
                            mActivity)

                        val title =
                            mActivity.getString(
                                R.string.permission_allowed_title,
                                mActivity.getString(R.string.permission_name_storage)
                            )
                        val content = mActivity.getString(R.string.permission_album)
                        dialog.show(title,
                            content) {
                            mActivity.goToSetting()
                        }
                        return@doOnNext
                    }
                }
            }
            .subscribe()
    }

    private fun openFile() {
        mFileClick()

        val mActivity = context as BaseActivity
        // Uses the activity's own mRxPermissions rather than a new instance, unlike openAlbum and
        // openCamera.
        PermissionHelper.requestStoragePermission(mActivity.mRxPermissions)
            .doOnNext { granted ->
                if (granted) {
                    // The app-level flag is set before launching the picker. Request code 4 keeps
                    // file results apart from the photo results that use 5.
                    App.setChatInfoData(true)
                    (context as BaseActivity).startActivityForResult(
                        FilePicker.FilePickerHelper.createIntent(null, null, false),
                        4
                    )
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            mActivity, PermissionHelper.storagePermission()
                        )
                    ) {
                        // Uses the lazily created dialog, and its body text is
                        // permission_allowed_content formatted with the storage name, where
                        // openAlbum shows permission_album.
                        mRequestPermissionDialog.show(
                            context.getString(
                                R.string.permission_allowed_title,
                                context.getString(R.string.permission_name_storage)
                            ),
                            context.getString(
                                R.string.permission_allowed_content,
                                context.getString(R.string.permission_name_storage)
                            )
                        ) {
                            mActivity.goToSetting()
                        }
                    }
                }
            }
            .subscribe()
    }

    /**
     * 显示日志编辑条目公式输入页
     */
    private fun showFormulaInputDialog() {
        // With a safe cast, a context that is not a BaseActivity makes this method do nothing.
        var activity = context as? BaseActivity
        activity?.let {
            // Hides the keyboard that belongs to the editor so it does not cover the dialog.
            SoftKeyBoardListener.hideSoftKeyboard(it, mEditor)
            FormulaInputDialog.Builder(it)
                .cancelTouchout(true)
                .keepKeyboardState(true)
                .onConfirm { textLaTex ->
                    val commandGongshi = JsCommand.MEMO_ADD_GONGSHI
                    // For an input of x^2, the payload becomes
                    // {"id":<uuid>,"type":0,"cmdId":<MEMO_ADD_GONGSHI
                    // id>,"params":{"text":"x^2"}}, which is sent to the editor under the same
                    // cmdId.
                    val formulaMap = mutableMapOf<String, Any>(
                        "id" to UUID.randomUUID().toString(),
                        "type" to 0,
                        "cmdId" to commandGongshi.cmdId,
                        "params" to mapOf("text" to textLaTex)
                    )
                    val jsonContent = sGson.toJson(formulaMap)
                    Logger.log("${TAG}", "3056 jsonContent:" + jsonContent)
                    mEditor.androidCallJs(commandGongshi.cmdId, jsonContent)
                }.onDismiss {
                    //恢复焦点
                    val recoverCommandFocus = JsCommand.MEMO_FOCUS_RECOVER
                    val recoverFocusRecordMap = hashMapOf<String, Any>(
                        "id" to UUID.randomUUID().toString(),
                        "type" to 0,
                        "cmdId" to recoverCommandFocus.cmdId
                    )
                    val jsonContentFocusRecover = Gson().toJson(recoverFocusRecordMap)
                    mEditor.androidCallJs(recoverCommandFocus.cmdId, jsonContentFocusRecover)
                }
                .build()
                .show()
        }
    }

    /**
     * After an undo, redo becomes available. Redo never disables undo in this class.
     */
    private fun undo(it: View) {
        mEditor.undo()
        if (!binding?.ivRedo?.isEnabled!!) {
            setRedoEnabled(true)
        }
        // The 10 ms delay lets the editor apply the undo before the audio check runs against
        // mSummary.
        it.postDelayed({
            EditorWebUtil.checkAudioIsUndo(mSummary, mEditor)
        }, 10)
    }

    private fun redo(v: View) {
        mEditor.redo()
        // Focus returns to the editor 10 ms later, after the redo has been applied.
        v.postDelayed({mEditor.focusEditor(true)}, 10)
    }

    /**
     * 设置“字体”按钮的选中样式
     */
    fun setFontButtonSelected(isSelected: Boolean){
        // The font and font color selections exclude each other. Selecting either one clears the
        // other's background, and passing false leaves both backgrounds cleared.
        binding!!.llFontBg.setSelected(isSelected)
        binding!!.llFontColorBg.setSelected(false)
        binding!!.noteCBottomFont.setSelected(isSelected)
    }

    /**
     * 设置“字体颜色”按钮的选中样式
     */
    fun setFontColorButtonSelected(isSelected: Boolean) {
        binding!!.llFontColorBg.setSelected(isSelected)
        binding!!.llFontBg.setSelected(false)
        binding!!.ivFontColor.setSelected(isSelected)
    }

    /**
     * 设置'计算行距 收起入口'是否显示
     */
    fun setLineSpaceShow(isShow: Boolean) {
        // GONE removes the line-spacing entry from the layout entirely instead of only hiding it.
        binding!!.viewLineOperator.setVisibility(if (isShow) VISIBLE else GONE)
    }

    /**
     * 内容是否发生改变
     */
    fun setIsChangedContent(isChangedContent: Boolean) {
        this.mIsChangedContent = isChangedContent
    }

    /**
     * 设置发送按钮是否显示
     */
    fun setSendBtnShow(isShow: Boolean) {
        binding!!.tvOperatorSend.visibility = com.dorridor.npc.extension.setGone(isShow)
    }

    /**
     * 设置发送按钮是否可点击
     */
    fun setSendBtnEnabled(isEnabled: Boolean) {
        binding!!.tvOperatorSend.setEnabled(isEnabled)
    }

    /**
     * Null until initBinding runs. Every constructor calls initBinding first, so the !! accesses
     * that follow construction succeed.
     */
    override var binding: EditorOperatorBottomBinding? = null

    override fun initBinding() {
        // Inflates with attachToRoot true, so the layout's views become direct children of this
        // LinearLayout.
        binding = EditorOperatorBottomBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
