/*
 * Shows a bottom-sheet note editor, fills it with shared title, text and attachments, offers a
 * link preview, and saves the result as a note through ApiManager.saveSparks. The editor is picked
 * by SparkFileHelper.memoTypeCode: MEMO_V2 uses RichEditor with FormattingCommonDialog, and every
 * other code uses RichEditor1 with FormattingCommonDialog1. The other editor is hidden. show()
 * stores the memo context, fills the views and opens the sheet. Editor text changes then flow
 * through processHtmlToText into onProcessHtmlToText, which may call requestPreview. The toolbar's
 * right button runs saveNote. previewUrl, body and noteBookId are shared by these paths, so the
 * preview and the saved previewUrl only apply while the editor text still equals the original
 * body.
 */
package app.sparkhome

import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.spark.AppPreviewFileBean
import com.dorridor.npc.api.bean.model.spark.ShareAppPreView
import com.dorridor.npc.api.bean.model.spark.SparkSaveReq
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.util.DBSparkManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.MemoTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.extension.SGson
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.toMap
import com.dorridor.npc.ui.emailchannel.webview.EmailCacheHelper
import com.dorridor.npc.ui.sparks.constant.SparkGroupTypeEnum
import com.dorridor.npc.ui.sparks.constant.SparkSourceTypeEnum
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.view.editor.EditorWebUtil1
import com.dorridor.npc.view.editor.EditorWebUtil
import com.dorridor.npc.view.editor.FormattingCommonDialog1
import com.dorridor.npc.view.editor.FormattingCommonDialog
import com.dorridor.npc.view.editor.RichEditor
import com.dorridor.npc.view.editor.RichEditor1
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import dorlador.DorlaDorCache
import app.screen.DensityUtils
import loading.showLoadingDialogDefaults
import org.json.JSONObject

/**
 * Builds all views once in the constructor, so one instance can be shown again through show().
 * Only isExternal == true counts as external; false and null take the same path in updateBookName.
 */
class NoteDetailDialog(private val activity: BaseActivity, private val isExternal: Boolean? ) {
    private lateinit var bottomSheetDialog: BottomSheetDialog2
    private lateinit var view: View
    private lateinit var titleBarView: View
    private lateinit var contentNv: NestedScrollView
    private lateinit var titleLl: LinearLayout
    private lateinit var titleFromInternetLl: LinearLayout
    private lateinit var titleEt: EditText
    private lateinit var topTipsTv: TextView
    private lateinit var contentEt: RichEditor
    private lateinit var contentEt1: RichEditor1
    private lateinit var contentHintTv: TextView
    private lateinit var bookTv: TextView
    private lateinit var bottomSoftView: View
    /**
     * Only one of the two formatting dialogs is created in initViews, matching the editor chosen
     * by memoTypeCode; the other stays null.
     */
    private var formatDialog2: FormattingCommonDialog? = null
    private var formatDialog1: FormattingCommonDialog1?=null
    /**
     * Tap position inside the editor, converted from dp to px in onClickClientY; keyBoardShow adds
     * it to the scroll target.
     */
    private var keyboardHeight: Int = 0
    /**
     * Last measured editor content height; 0 means nothing has been measured yet, so the first
     * text change only records a height and never scrolls.
     */
    private var contentHeight: Int = 0
    /**
     * Despite its name, this holds the trimmed plain text that the editor reports through
     * onProcessHtmlToText. Null or empty means no text has been reported since the last show or
     * dismiss, which is what lets the first report start a preview request.
     */
    private var previewUrl: String? = null
    /**
     * Set from show(). When true, saveNote omits sourceType and previewUrl, and show() displays
     * the "updated by" tip instead of the internet title row.
     */
    private var isOutShareInsert: Boolean = false
    /**
     * Once set by updateBookName it is never cleared, so later shows skip both the DB lookup and
     * the notebook sync.
     */
    private var noteBookId: String? = null
    /**
     * Null until the keyboard has been shown once; keyBoardShow uses that null state to delay its
     * first scroll.
     */
    private var keyboardShown: Boolean? = null
    private var tag = "NoteDetailDialog"

    private var memoId: String? = null
    private var orgId: String? = null
    private var version: Int? = null
    private var sparkTab: SparkTabBean? = null
    private var saveSuccess: () -> Unit = {}
    /**
     * Trimmed copy of the content passed to show(). It is compared with previewUrl to tell whether
     * the editor text is still unchanged.
     */
    private var body: String? = null

    /**
     * initViews must run first because updateBookName writes to bookTv, which initViews looks up.
     */
    init {
        initViews()
        updateBookName()
    }

    /**
     * Empty or null arguments leave the current field untouched. A non-empty content replaces
     * whatever fillAttachments just put into the editor, because show() calls this second.
     */
    fun fillTitleAndContent(title: String?, content: String?) {
        if (!TextUtils.isEmpty(title)) {
            titleEt.setText(title)
        }
        if (!TextUtils.isEmpty(content)) {
            // Routes content to the visible editor. The V2 path also passes the stored version and
            // sparkTab, which show() sets before calling this method.
            if (SparkFileHelper.memoTypeCode == MemoTypeEnum.MEMO_V2.typeCode) {
                EditorWebUtil.initEditorHtml(
                    contentEt,
                    content,
                    version,
                    sparkTab,
                    true
                )
            } else {
                EditorWebUtil1.initEditorHtml(contentEt1, content.toString())
            }
            contentHintTv.setVisibility(View.GONE)
        }
    }

    /**
     * Builds one HTML string from the attachments in list order and loads it into the active
     * editor. A null or empty list leaves the editor and the hint unchanged.
     */
    fun fillAttachments(fileList: List<AppPreviewFileBean>?) {
        if (fileList != null && !fileList.isEmpty()) {
            val urlBody = StringBuilder()
            // The editor is chosen by memoTypeCode, like the rest of the dialog.
            // Attachments of any other msgType are skipped, and -1L is passed as the last argument
            // to every HTML builder.
            if (SparkFileHelper.memoTypeCode != MemoTypeEnum.MEMO_V2.typeCode) {
                for (fileBean in fileList) {
                    if (fileBean.msgType == MessageTypeEnum.PICTURE.typeCode) {
                        val imageHtml = contentEt1.getImageHtml(
                            fileBean.url,
                            fileBean.id,
                            fileBean.fileName,
                            MessageTypeEnum.PICTURE.typeCode,
                            fileBean.width,
                            fileBean.height,
                            fileBean.expireTime,
                            -1L
                        )
                        urlBody.append(imageHtml)
                    } else if (fileBean.msgType == MessageTypeEnum.VIDEO.typeCode) {
                        val videoHtml = contentEt1.getVideoHtml(
                            fileBean.url,
                            fileBean.thumbnail,
                            fileBean.id,
                            fileBean.fileName,
                            fileBean.width,
                            fileBean.height,
                            MessageTypeEnum.VIDEO.typeCode,
                            fileBean.expireTime,
                            -1L
                        )
                        urlBody.append(videoHtml)
                    } else if (fileBean.msgType == MessageTypeEnum.ATTACHMENT.typeCode) {
                        val notePartHtml = contentEt1.getFileHtml(
                            fileBean.url,
                            fileBean.id,
                            fileBean.fileName,
                            fileBean.fileAttrs,
                            MessageTypeEnum.ATTACHMENT.typeCode,
                            fileBean.expireTime,
                            -1L
                        )
                        urlBody.append(notePartHtml)
                    }
                }
                EditorWebUtil1.initEditorHtml(contentEt1, urlBody.toString())
            } else {
                for (fileBean in fileList) {
                    if (fileBean.msgType == MessageTypeEnum.PICTURE.typeCode) {
                        val imageHtml = contentEt.getImageHtml(
                            fileBean.url,
                            fileBean.id,
                            fileBean.fileName,
                            MessageTypeEnum.PICTURE.typeCode,
                            fileBean.width,
                            fileBean.height,
                            fileBean.expireTime,
                            -1L
                        )
                        urlBody.append(imageHtml)
                    } else if (fileBean.msgType == MessageTypeEnum.VIDEO.typeCode) {
                        val videoHtml = contentEt.getVideoHtml(
                            fileBean.url,
                            fileBean.thumbnail,
                            fileBean.id,
                            fileBean.fileName,
                            fileBean.width,
                            fileBean.height,
                            MessageTypeEnum.VIDEO.typeCode,
                            fileBean.expireTime,
                            -1L
                        )
                        urlBody.append(videoHtml)
                    } else if (fileBean.msgType == MessageTypeEnum.ATTACHMENT.typeCode) {
                        val notePartHtml = contentEt.getFileHtml(
                            fileBean.url,
                            fileBean.id,
                            fileBean.fileName,
                            fileBean.fileAttrs,
                            MessageTypeEnum.ATTACHMENT.typeCode,
                            fileBean.expireTime,
                            -1L
                        )
                        urlBody.append(notePartHtml)
                    }
                }
                EditorWebUtil.initEditorHtml(
                    contentEt,
                    urlBody.toString(),
                    version,
                    sparkTab,
                    true
                )
            }
            contentHintTv.setVisibility(View.GONE)
        }
    }

    /**
     * Destroys both editors, including the hidden one, and then dismisses the sheet, which
     * triggers onDialogDismiss.
     */
    fun releaseEditors() {
        contentEt.onDestroy()
        contentEt1.onDestroy()
        bottomSheetDialog.dismiss()

    }

    /**
     * Inflates without a parent, wires the toolbar, and sets up only the editor that matches
     * memoTypeCode. It then registers the keyboard listener on the activity and wraps the view in
     * the bottom sheet.
     */
    private fun initViews() {
        view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_note_detail, null as ViewGroup?)
        val toolBar = view.findViewById<CommonDialogBar>(R.id.tool_bar)
        titleBarView = view.findViewById(R.id.rl_dialog_title_bar)
        titleLl = view.findViewById(R.id.ll_title)
        topTipsTv = view.findViewById(R.id.tv_top_tips)
        titleFromInternetLl = view.findViewById(R.id.ll_title_from_internet)
        contentNv = view.findViewById(R.id.nv_content)
        titleEt = view.findViewById(R.id.et_title)
        contentEt = view.findViewById(R.id.et_content)
        contentEt1 = view.findViewById(R.id.et_content1)
        contentHintTv = view.findViewById(R.id.tv_hint)
        bookTv = view.findViewById(R.id.tv_book)
        bottomSoftView = view.findViewById(R.id.view_bottom_soft)
        toolBar.setOnClickBack {
            onBackClick(it)
        }
        toolBar.setOnClickRightTxt {
            onRightClick(it)
        }
        if (SparkFileHelper.memoTypeCode == MemoTypeEnum.MEMO_V2.typeCode) {
            setupRichEditor()
        } else {
            setupPlainEditor()
        }
        registerKeyboardListener()
        bottomSheetDialog = BottomSheetDialog2(activity, view)
        // The sheet is made non-draggable, so it can only be closed through the back button, a
        // save or releaseEditors.
        bottomSheetDialog.behavior.isDraggable = false
        bottomSheetDialog.setOnDismissListener { onDialogDismiss(it) }
    }

    /**
     * Resolves the notebook label. The early return keeps an already chosen noteBookId and its
     * label.
     */
    private fun updateBookName() {
        if (!noteBookId.isNullOrEmpty()) return
        val sparks = DBSparkManager.getSparkGroup(SparkGroupTypeEnum.FROM_INTERNET.typeCode)
        // External notes only get the label, and noteBookId stays null, even when the internet
        // group exists in the DB. A non-external note with no such group falls back to the default
        // notebook name and also leaves noteBookId null.
        if (isExternal == true) {
            bookTv.setText(R.string.note_from_internet)
        } else if (sparks != null) {
            noteBookId = sparks.id
            bookTv.setText(activity.resources.getString(R.string.note_from_internet))
        } else {
            bookTv.setText(R.string.note_books_default_name)
        }
    }

    /**
     * Shows RichEditor1, hides RichEditor and pads both the editor and the hint by 32 so the hint
     * lines up with the text.
     */
    private fun setupPlainEditor() {
        contentEt1.setVisibility(View.VISIBLE)
        contentEt.setVisibility(View.GONE)
        contentEt1.addPaddingTop(32, false)
        contentHintTv.setPaddingTop(32)
        formatDialog1 = FormattingCommonDialog1(activity, view)
        formatDialog1?.init(
            contentEt1,
            object : FormattingCommonDialog1.OnFormattingCommonViewListener {
                override fun onAfterInitialLoad(isEditorReady: Boolean) {
                }

                override fun onDecorationChange(types: List<RichEditor1.Type>) {
                }

                // Events that arrive while the sheet is not showing are ignored, including any
                // raised before show() opens the sheet. Growth example: contentHeight 500 and
                // newHeight 560 scroll the NestedScrollView down by 60 from its current position.
                override fun onTextChange(it: String) {
                    if (!isDialogShowing()) return
                    Logger.log(tag, "onTextChange1.0:${it}")
                    val newHeight = contentEt1.getMeasureContentHeight()
                    // keep the newly grown content in view
                    if (contentHeight != 0 && newHeight > contentHeight) {
                        val offsetHeight = newHeight - contentHeight
                        val currentScrollY = contentNv.scrollY
                        val newScrollY = currentScrollY + offsetHeight
                        contentNv.smoothScrollTo(0, newScrollY)
                    }
                    contentHeight = newHeight
                    contentHintTv.setVisibility(
                        if (TextUtils.isEmpty(it)) View.VISIBLE else View.GONE
                    )
                    // Asks the editor for its plain text, which comes back asynchronously through
                    // onProcessHtmlToText.
                    contentEt1.processHtmlToText()
                }

                // Only the first report after a show or dismiss, when previewUrl is still empty,
                // resets the editor scroll and requests a preview. That request uses body, not the
                // reported text. The reported text is stored afterwards, so later reports never
                // request a preview again.
                override fun onProcessHtmlToText(string: String?) {
                    if (TextUtils.isEmpty(previewUrl)) {
                        contentEt1.scrollTo(0, 0)
                        requestPreview(body)
                    }
                    previewUrl = string.orEmpty().trim()
                }

                // y arrives in dp from the editor and is kept in px for the keyboard scroll
                // calculation.
                override fun onClickClientY(y: Int) {
                    keyboardHeight = DensityUtils.dpToPx(y, activity.resources)
                }

                override fun onClose() {
                }
            })
    }

    /**
     * Same layout and callbacks as setupPlainEditor, but for the V2 editor. Its onTextChange also
     * keeps sparkTab in step with the editor's pad state.
     */
    private fun setupRichEditor() {
        contentEt1.setVisibility(View.GONE)
        contentEt.setVisibility(View.VISIBLE)
        contentEt.addPaddingTop(32, false)
        contentHintTv.setPaddingTop(32)
        formatDialog2 = FormattingCommonDialog(activity, view)
        formatDialog2?.init(
            contentEt,
            object : FormattingCommonDialog.OnFormattingCommonViewListener {
                override fun onAfterInitialLoad(isEditorReady: Boolean) {
                }

                override fun onDecorationChange(types: List<RichEditor.Type>) {
                }

                override fun onTextChange(it: String) {
                    if (!isDialogShowing()) return
                    Logger.log(tag, "onTextChange2.0:${it}")
                    val newHeight = contentEt.getMeasureContentHeight()
                    // keep the newly grown content in view
                    if (contentHeight != 0 && newHeight > contentHeight) {
                        val offsetHeight = newHeight - contentHeight
                        val currentScrollY = contentNv.scrollY
                        val newScrollY = currentScrollY + offsetHeight
                        contentNv.smoothScrollTo(0, newScrollY)
                    }
                    contentHeight = newHeight
                    contentHintTv.setVisibility(
                        if (TextUtils.isEmpty(it)) View.VISIBLE else View.GONE
                    )
                    contentEt.processHtmlToText()
                    // In this editor the text change payload is parsed as a JSON object. A string
                    // that is not a JSON object is ignored here.
                    val jsonObject = runCatching { JSONObject(it) }.getOrNull() ?: return
                    // Expected shape:
                    // {"params":{"padVo":{...,"version":n,"userChange":{...}},"summary":"..."}}.
                    // Any missing level gives null, and nothing is written to sparkTab when padVo
                    // is absent.
                    val padVoe = jsonObject.optJSONObject("params")?.optJSONObject("padVo")
                    val userChange = padVoe?.optJSONObject("userChange")
                    val version = padVoe?.optInt("version")
                    val summary = jsonObject.optJSONObject("params")?.optString("summary")
                    if (padVoe != null) {
                        // Creates sparkTab on first use and stores it in the field, so later
                        // changes and saveNote see the same object.
                        val tab = sparkTab ?: SparkTabBean().apply { sparkTab = this }
                        tab.padVo = padVoe.toMap()
                        tab.userChange = if (null == userChange) null else userChange.toMap()
                        // Inside this branch padVoe is non-null, so version comes from optInt,
                        // which already yields 0 when the key is missing.
                        tab.version = version ?: 0
                        tab.summary = summary
                        // The body is blanked here because the pad state and userChange carry the
                        // content for this editor.
                        tab.body = ""
                        Logger.log(tag, "onTextChange-padVo:${SGson.toJson(sparkTab)}")
                    }
                }

                override fun onProcessHtmlToText(string: String?) {
                    // Same rule as in the plain editor: only the first report after show starts a
                    // preview request with the original body.
                    if (TextUtils.isEmpty(previewUrl)) {
                        contentEt.scrollTo(0, 0)
                        requestPreview(body)
                    }
                    previewUrl = string.orEmpty().trim()
                }

                override fun onClickClientY(y: Int) {
                    keyboardHeight = DensityUtils.dpToPx(y, activity.resources)
                }

                override fun onClose() {
                }

                override fun onWebviewNoteRow(string: String?) {
                }

                override fun onWebviewOpenOutput(string: String?) {
                }

                override fun onWebviewHtmlOut(string: String?) {
                }

                override fun onGetMemoSaved(saved: String?) {
                }

                override fun onRedoUndo(redo: String) {

                }

                override fun onGetMemoInfo(info: String) {

                }

                override fun onGetMemoColumn(column: String?) {

                }
            })
    }

    private fun onBackClick(view: View) {
        bottomSheetDialog.dismiss()
    }

    private fun onRightClick(view: View?) {
        saveNote()
    }

    /**
     * Clears previewUrl so that the next show can request a preview again, and clears the memo
     * target. The version, sparkTab, body and noteBookId are left alone; show() overwrites all of
     * them except noteBookId.
     */
    private fun onDialogDismiss(di: DialogInterface?) {
        previewUrl = null
        memoId = null
        orgId = null
    }

    /**
     * The listener is registered once, on the activity, from initViews. It reserves space under
     * the editor equal to the keyboard height and scrolls the tapped spot above the keyboard.
     */
    private fun registerKeyboardListener() {
        SoftKeyBoardListener.setListener(
            activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int, barHeight: Int) {
                    bottomSoftView.setVisibility(View.VISIBLE)
                    // The spacer view takes the keyboard height, so the content can scroll past
                    // the keyboard.
                    val lp = bottomSoftView.layoutParams
                    lp.height = height
                    bottomSoftView.layoutParams = lp
                    bottomSoftView.post {
                        // Inside this initializer, height still refers to the keyboard height
                        // parameter. Example: a title row of 100, a tap offset of 400 and a
                        // keyboard of 800 give 1300. With a barHeight of 1000, keyboardShown
                        // becomes true and the view scrolls to 300.
                        val height =
                            titleLl.getHeight() + keyboardHeight + height
                        val firstShow = keyboardShown == null
                        // When the sum is below barHeight, keyboardShown is false and no scroll
                        // happens.
                        keyboardShown = height >= barHeight
                        if (keyboardShown == true) {
                            val relIntValue: Int = (height - barHeight)
                            // on the first show, wait for the layout to settle before scrolling
                            if (firstShow) {
                                contentNv.postDelayed(Runnable {
                                    contentNv.scrollTo(
                                        0,
                                        relIntValue
                                    )
                                }, 200)
                            } else {
                                contentNv.scrollTo(0, relIntValue)
                            }
                        }
                    }
                }

                // Removes the spacer, holds the current scroll position if the last show scrolled,
                // and clears focus from whichever editor memoTypeCode made active.
                override fun keyBoardHide(height: Int) {
                    bottomSoftView.setVisibility(View.GONE)
                    if (keyboardShown == true) {
                        contentNv.smoothScrollTo(0, contentNv.scrollY)
                    }
                    if (SparkFileHelper.memoTypeCode == MemoTypeEnum.MEMO_V2.typeCode) {
                        contentEt.clearFocusEditor()
                    } else {
                        contentEt1.clearFocusEditor()
                    }
                }
            })
    }

    fun isDialogShowing(): Boolean {
        return bottomSheetDialog.isShowing()
    }

    /**
     * Every memo argument is stored on each call, so values from an earlier show never leak into
     * this one. The fill order matters: attachments first, then title and content (which can
     * replace them), then the notebook lookup, and finally the sheet is shown and the activity
     * switches to resize mode for the keyboard.
     */
    fun show(
        fileList: List<AppPreviewFileBean>? = null,
        title: String? = null,
        content: String? = null,
        sparkTabBean: SparkTabBean? = null,
        isOutShareInsertExistMemo: Boolean = false,
        version: Int? = null,
        memoId: String? = null,
        orgId: String? = null,
        saveSuccess: () -> Unit = {},
    ) {
        this.memoId = memoId
        this.orgId = orgId
        this.version = version
        this.sparkTab = sparkTabBean
        this.isOutShareInsert = isOutShareInsertExistMemo
        // Inserting into an existing memo shows a tip with the current time, date and the "you"
        // label in place of the internet title row. The title field is visible in both branches.
        if (isOutShareInsertExistMemo) {
            titleFromInternetLl.visibility = View.GONE
            titleEt.visibility = View.VISIBLE
            topTipsTv.visibility = View.VISIBLE
            topTipsTv.text = activity.getString(
                R.string.updated_by_who, TimeFormatUtil.formatChatTime(
                    activity,
                    System.currentTimeMillis()
                ), TimeFormatUtil.formatDate(
                    System.currentTimeMillis()
                ), activity.getString(R.string.voip_you)
            )
        } else {
            titleFromInternetLl.visibility = View.VISIBLE
            topTipsTv.visibility = View.GONE
            titleEt.visibility = View.VISIBLE
        }
        // Null content becomes an empty body. The trimmed body is used both to fill the editor and
        // for the later comparison with previewUrl.
        this.body = content.orEmpty().trim()
        EmailCacheHelper.clearWebView()
        fillAttachments(fileList)
        fillTitleAndContent(title, this.body)
        loadNoteBookOnShow()
        this.saveSuccess = saveSuccess
        bottomSheetDialog.show()
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Runs only when the network check passes (false is passed to the check) and no notebook is
     * chosen. After a successful syncNoteBooks it retries updateBookName.
     */
    private fun loadNoteBookOnShow() {
        if (!isCheckNetworkToast(false)) return
        if (!noteBookId.isNullOrEmpty()) return
        val cache = DorlaDorCache.getInstance()
        cache.syncNoteBooks { success ->
            if (success) {
                updateBookName()
            }
        }
    }

    /**
     * Sends the body to the share-preview API only when the whole body is a single URL. The API
     * reply replaces the editor content and title only if the user has not changed the text in the
     * meantime.
     */
    private fun requestPreview(content: String?) {
        Logger.log(tag, "requestPreview接口预览调用了----->")
        if (content.isNullOrEmpty()) return
        val urlRegex =
            "([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://|[wW]{3}[.])[-A-Za-z0-9+&@#/%?=~_|!:,.;*()\\u4e00-\\u9fff]+[-A-Za-z0-9+&@#/%=~_|\\u4e00-\\u9fff]"
        if (!content.matches(urlRegex.toRegex())) return
        val msgJson = linkedMapOf<String, Any>().apply {
            put("msgType", MessageTypeEnum.TXT.typeCode)
            put("content", content)
        }
        val itemsJson = arrayListOf<Any>().apply {
            add(msgJson)
        }
        val jsonObject = linkedMapOf<String, Any>().apply {
            put("applicationType", PieceTypeEnum.PIECE_TYPE_NOTE.typeCode)
            put("items", itemsJson)
        }
        // Request body: {"applicationType": note piece type, "items": [{"msgType": text type,
        // "content": body}]}. Failures are ignored.
        ApiManager.INSTANCE.createAppBySharePreview(
            jsonObject, object : ApiCallback<BaseDataBean<ShareAppPreView>>() {
                override fun onSuccess(tBaseDataBean: BaseDataBean<ShareAppPreView>) {
                    val data = tBaseDataBean.data ?: return
                    if (SparkFileHelper.memoTypeCode == MemoTypeEnum.MEMO_V2.typeCode) {
                        if (!body.isNullOrEmpty() && !contentEt.html.isNullOrEmpty()) {
                            // Drops the reply when the editor text has changed since show, that
                            // is, when the reported plain text no longer equals the original body.
                            if (body != previewUrl) return
                            if (previewUrl?.matches(urlRegex.toRegex()) == true) {
                                if (!data.body.isNullOrEmpty()) {
                                    EditorWebUtil.initEditorHtml(
                                        contentEt,
                                        data.body,
                                        MemoTypeEnum.MEMO_V1.typeCode,
                                        sparkTab,
                                        true
                                    )
                                    if (!data.title.isNullOrEmpty()) {
                                        titleEt.setText(data.title)
                                    }
                                }
                            }
                        }
                    } else {
                        if (!body.isNullOrEmpty() && !contentEt1.html.isNullOrEmpty()) {
                            if (body != previewUrl) return
                            if (previewUrl?.matches(urlRegex.toRegex()) == true) {
                                if (!data.body.isNullOrEmpty()) {
                                    EditorWebUtil1.initEditorHtml(contentEt1, data.body)
                                    if (!data.title.isNullOrEmpty()) {
                                        titleEt.setText(data.title)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFailed(e: Throwable) {
                }
            }, activity
        )
    }

    /**
     * Builds a SparkSaveReq from the dialog state and sends it. The loading dialog is dismissed in
     * both callbacks, and a failed network check returns before anything is shown.
     */
    private fun saveNote() {
        if (!isCheckNetworkToast(true)) return
        activity.showLoadingDialogDefaults()
        val params = SparkSaveReq()
        params.noteBookId = noteBookId
        // Only notes captured from outside carry the internet source type; inserts into an
        // existing memo leave sourceType unset.
        if (!isOutShareInsert)
            params.sourceType = SparkSourceTypeEnum.FROM_INTERNET.typeCode
        if (!memoId.isNullOrEmpty()) {
            params.id = memoId
        }
        if (!orgId.isNullOrEmpty()) {
            params.torgId = orgId
            // The target user is looked up from the organization, so a non-empty orgId also sets
            // tuserId.
            params.tuserId = DBOrganizationManager.getUserIdByOrgId(orgId)
        }
        // An empty title is replaced with a formatted current timestamp, so the request never
        // carries an empty title.
        if (titleEt.visibility == View.VISIBLE) {
            val strTitle = titleEt.text.toString()
            if (strTitle.isNotEmpty()) {
                params.title = strTitle
            } else {
                params.title = TimeFormatUtil.formatCurrentTimestamp(activity)
            }
        }
        // A new local id is generated on each save attempt, including retries after a failure.
        params.localId = WebSocketUtil.generateLocalId()
        params.generateTags = LoginUserHelper.getInstance().smartLabels
        // previewUrl is sent only when the editor text is still the original body, that body is a
        // single URL, and this is not an insert into an existing memo.
        if (!body.isNullOrEmpty()) {
            if (body == previewUrl) {
                val urlRegex =
                    "([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://|[wW]{3}[.])[-A-Za-z0-9+&@#/%?=~_|!:,.;*()\\u4e00-\\u9fff]+[-A-Za-z0-9+&@#/%=~_|\\u4e00-\\u9fff]"
                if (previewUrl?.matches(urlRegex.toRegex()) == true && !isOutShareInsert) {
                    params.previewUrl = previewUrl
                }
            }
        }
        // In V2, body is the trimmed content from show(), and edits travel as sparkTab.userChange
        // with a millisecond businessVersion. In the other editor, the current editor HTML is sent
        // as the body.
        if (SparkFileHelper.memoTypeCode == MemoTypeEnum.MEMO_V2.typeCode) {
            params.businessVersion = System.currentTimeMillis()
            params.version = MemoTypeEnum.MEMO_V2.typeCode
            params.userChange = sparkTab?.userChange
            params.body = body
        } else {
            params.body = contentEt1.html
            params.version = MemoTypeEnum.MEMO_V1.typeCode
        }
        params.manual = true
        ApiManager.INSTANCE.saveSparks(params, object : ApiCallback<BaseDataBean<SparkTabBean>>() {
            // On success the editors are destroyed and the sheet is closed before saveSuccess
            // runs. All of the activity's dialogs are then cancelled.
            override fun onSuccess(tBaseDataBean: BaseDataBean<SparkTabBean>) {
                activity.dismissLoadingDialog()
                showToastSuccess(R.string.toast_saved)
                EventTracker.log(ActionEvent.EventCode.CODE_SPARKA_FRESH)
                releaseEditors()
                saveSuccess()
                activity.cancelAllDialog()
            }

            // The error message is shown only while the network check passes; the check's own
            // toast covers offline failures.
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                if (!isCheckNetworkToast(true)) return
                if (!e.message.isNullOrEmpty()) {
                    showToast(e.message)
                }
            }
        }, activity)
    }

}
