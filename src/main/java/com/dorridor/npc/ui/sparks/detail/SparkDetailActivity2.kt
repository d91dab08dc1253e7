package com.dorridor.npc.ui.sparks.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import app.binding.ActivitySparkDetail2Binding
import app.log.Logger
import app.share.NoteShareDialog
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.weight.dialog.FixSpellingNoteDialog
import com.dorridor.npc.weight.dialog.TranslateNoteDialog
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.websocket.WebSocketUtil
import java.io.File
import java.lang.ref.WeakReference

/**
 * The note (spark) detail screen: opens a saved note by id, or a new one by localId with optional
 * contents and alert; edits of the title and body are cached under the localId and uploaded.
 */
class SparkDetailActivity2 : BaseActivityBinding<ActivitySparkDetail2Binding>() {

    private var sparkId: String? = null
    private var sparkTab: SparkTabBean? = null
    private var originalSpark: SparkTabBean? = null
    private var savedVersion = 0
    private var padId: String? = null
    /** Quota used by content other than this note's files. */
    private var otherUsed = 0L
    private var inputText: String = ""
    private var pendingLocalId: String? = null
    private val memoTags: MutableList<DBMemoTag?> = mutableListOf()
    private var isChanged = false
    private var contentLoaded = false
    private var initDone = false
    private val openTime = System.currentTimeMillis()
    private var selectChats: SelectChatsDialog? = null
    @get:JvmName("titleWatcherValue")
    private val titleWatcher by lazy { TitleTextWatcher(this) }
    private val handler = Handler(Looper.getMainLooper())
    private val saveTask = Runnable { saveSpark(keepOnly = true) }
    private val shareDialog by lazy { NoteShareDialog(this) }
    private val spellingDialog by lazy { FixSpellingNoteDialog(this) }
    private val translateDialog by lazy { TranslateNoteDialog(this) }
    /** The spelling sheet's fix goes to the note on the server: once the sheet has closed, the screen loads it again (unless it holds unsaved edits). */
    private val reloadAfterFix = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) { if (!isChanged && !isFinishing) loadSpark() }
    }

    override fun initBinding() {
        binding = ActivitySparkDetail2Binding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        instances.add(WeakReference(this))
        sparkId = intent.getStringExtra(KEY_ID)
        pendingLocalId = intent.getStringExtra(KEY_LOCAL_ID)
        binding!!.includetitle.titleEdit.addTextChangedListener(titleWatcher)
        binding!!.includeToolbar.ivToolbarLeft.setOnClickListener { finish() }
        binding!!.tvSave.setOnClickListener { saveSpark() }
        binding!!.includeToolbar.ivMore.setOnClickListener { showNoteTools() }
        binding!!.includeToolbar.ivMore.visibility = if (sparkId.isNullOrEmpty()) View.GONE else View.VISIBLE
        val readOnly = intent.getBooleanExtra(KEY_READ_ONLY, false) || !intent.getBooleanExtra(KEY_EDIT_MODE, true)
        binding!!.includetitle.titleEdit.isEnabled = !readOnly
        binding!!.tvSave.visibility = if (readOnly) View.GONE else View.VISIBLE
        val json = intent.getStringExtra("sparkbean_json")
        when {
            !json.isNullOrEmpty() -> {
                val bean = sGson.fromJson(json, SparkTabBean::class.java)
                sparkId = bean.id
                fillSpark(bean)
            }
            !sparkId.isNullOrEmpty() -> loadSpark()
            else -> {
                // A new note, filled from the create dialog's text and alert.
                val bean = SparkTabBean(localId = pendingLocalId ?: WebSocketUtil.generateLocalId())
                bean.body = intent.getStringExtra(KEY_CONTENTS)
                @Suppress("DEPRECATION")
                bean.alert = intent.getSerializableExtra(KEY_ALERT) as? AlertBean
                bean.isSyncData = false
                fillSpark(bean)
            }
        }
    }

    /** Loads the note by id; the callback fills the screen. */
    private fun loadSpark() {
        showLoadingDialog()
        ApiManager.INSTANCE.getSparkDetail(sparkId ?: "", 0, 0, SparkTabLoadCallback(true, this), this, null)
    }

    private fun fillSpark(bean: SparkTabBean) {
        setOriginalSpark(bean)
        setSpark(bean)
        setPendingText(bean.localId)
        setInputText(bean.title ?: "")
        binding!!.includetitle.titleEdit.removeTextChangedListener(titleWatcher)
        binding!!.includetitle.titleEdit.setText(inputText)
        binding!!.includetitle.titleEdit.addTextChangedListener(titleWatcher)
        memoTags.clear()
        memoTags.addAll(bean.labels ?: arrayListOf())
        onSparkLoaded(bean)
        refreshContent()
    }

    /** The bar's more: a saved note's tools, who it is shared with, its spelling fixed, its translation and a PDF of it. */
    private fun showNoteTools() {
        val id = sparkId ?: return
        val bean = sparkTab ?: return
        val html = getEditorStatus()?.takeIf { it.isNotEmpty() } ?: bean.body
        BaseBottomMenuDialog.Builder(this)
            .setMenu1(getString(R.string.todo_shared_with)).setMenu1Unit { shareDialog.showSharedUsers(id, html, {}, {}) }
            .setMenu2(getString(R.string.menu_chat_fix_grammar)).setMenu2Unit {
                spellingDialog.showNote(id, bean.title, bean.alert)
                spellingDialog.mBottomSheetDialog.window?.decorView?.run { removeOnAttachStateChangeListener(reloadAfterFix); addOnAttachStateChangeListener(reloadAfterFix) }
            }
            .setMenu3(getString(R.string.menu_chat_translation)).setMenu3Unit { translateDialog.showNote(id, html, bean.title, bean.alert) }
            .setMenu4(getString(R.string.sparkc_share_as_pdf)).setMenu4Unit { SparkFileHelper.exportSparkToPdf(this, bean, html ?: "") }
            .create().show()
    }

    /** Shows the loaded note's body in the editor. */
    fun onSparkLoaded(bean: SparkTabBean?) {
        initDone = true
        binding!!.emptyView.hide()
        binding!!.includeEditor.etContent.setHtml(bean?.body ?: "")
        refreshMemoView()
    }

    fun onLoadError(e: Throwable) {
        binding!!.emptyView.showError(e.message)
    }

    /** The title count and the save button follow the current state. */
    fun refreshContent() {
        binding!!.tvCount.text = (binding!!.includetitle.titleEdit.text?.length ?: 0).toString()
        binding!!.tvSave.isEnabled = isChanged
    }

    /** Shows the note's labels in the top tips line. */
    fun refreshMemoView() {
        val names = memoTags.mapNotNull { it?.name }
        binding!!.tvTopTips.text = names.joinToString(" ")
        binding!!.tvTopTips.visibility = if (names.isEmpty()) View.GONE else View.VISIBLE
    }

    fun markDirty(reason: String) {
        isChanged = true
        Logger.debug("markDirty $reason", LOG_TAG)
    }

    /** Takes the edits into the note and keeps it on the device a second after the last change (Save uploads it). */
    fun reloadData() {
        val bean = sparkTab ?: return
        bean.title = binding!!.includetitle.titleEdit.text?.toString()
        refreshContent()
        handler.removeCallbacks(saveTask)
        handler.postDelayed(saveTask, 1000)
    }

    /** Caches the edited note under its localId and uploads the edited notes; [keepOnly] (the timed save while the
     *  person types) only caches it, so Save stays enabled for the person's tap. */
    private fun saveSpark(keepOnly: Boolean = false) {
        handler.removeCallbacks(saveTask)
        val bean = sparkTab ?: return
        if (!isChanged) return
        bean.title = binding!!.includetitle.titleEdit.text?.toString()
        bean.body = getEditorStatus()
        bean.modifyTime = System.currentTimeMillis()
        bean.isSyncData = false
        SparkFileHelper.saveMemoCache(bean.localId ?: "", sGson.toJson(bean))
        if (keepOnly) return
        SyncDataManager.INSTANCE.mSyncUploadMemos.syncLocalEditedMemos()
        isChanged = false
        refreshContent()
    }

    /** Inserts a saved file into the note as a link and saves the note. */
    fun forwardMediaFile(file: File, type: MessageTypeEnum) {
        binding!!.includeEditor.etContent.appendHtml("<a href=\"${Uri.fromFile(file)}\" data-type=\"${type.typeCode}\">${file.name}</a>")
        markDirty("forwardMediaFile")
        reloadData()
    }

    fun getEditorStatus(): String? = binding?.includeEditor?.etContent?.html

    fun setContentLoaded(loaded: Boolean) { contentLoaded = loaded }
    fun getLogTag(): String = LOG_TAG
    fun isLockedState(): Boolean = isChanged
    fun getSparkTab(): SparkTabBean? = sparkTab
    fun setSpark(bean: SparkTabBean?) { sparkTab = bean }
    fun setOriginalSpark(bean: SparkTabBean?) { originalSpark = bean?.copy() }
    fun setSparkId(id: String?) { sparkId = id }
    fun getNoteId(): String? = sparkId
    fun setSavedVersion(version: Int) { savedVersion = version }
    fun setPadId(id: String?) { padId = id }
    fun getPadId(): String? = padId
    fun setTimestamp(used: Long) { otherUsed = used }
    fun getTimestamp(): Long = otherUsed
    fun setInputText(text: String) { inputText = text }
    fun getInputText(): String = inputText
    fun getTitleWatcher(): TitleTextWatcher = titleWatcher
    fun setPendingText(localId: String?) { pendingLocalId = localId }
    fun getMemoTags(): MutableList<DBMemoTag?>? = memoTags
    fun isTitleEditingFlag(): Boolean = initDone
    fun getElapsedTime(): Long = openTime
    fun getSelectChats(): SelectChatsDialog? = selectChats

    override fun onPause() {
        super.onPause()
        saveSpark()
    }

    override fun onDestroy() {
        handler.removeCallbacks(saveTask)
        instances.removeAll { it.get() == null || it.get() === this }
        super.onDestroy()
    }

    companion object {
        private const val LOG_TAG = "SparkDetailActivity2"
        private const val KEY_ID = "id"
        private const val KEY_LOCAL_ID = "localId"
        private const val KEY_CONTENTS = "contents"
        private const val KEY_ALERT = "alert"
        private const val KEY_EDIT_MODE = "isEditMode"
        private const val KEY_READ_ONLY = "isReadOnly"

        private val instances = mutableListOf<WeakReference<SparkDetailActivity2>>()

        /** Closes every open detail screen. */
        fun clearAllActivities() {
            instances.mapNotNull { it.get() }.forEach { it.finish() }
            instances.clear()
        }

        fun start(
            context: Context?,
            id: String? = null,
            localId: String? = null,
            isFromImClick: Boolean = false,
            isClickWholeItemOpen: Boolean = false,
            needQuoteLevel: Boolean = false,
            isEditMode: Boolean = true,
            showKeyboard: Boolean = true,
            itemId: String? = null,
            needUpdateRead: Boolean = false,
        ) = actionStart(
            context, id, localId, isFromImClick = isFromImClick, isClickWholeItemOpen = isClickWholeItemOpen,
            needQuoteLevel = needQuoteLevel, isEditMode = isEditMode, showKeyboard = showKeyboard,
            itemId = itemId, needUpdateRead = needUpdateRead
        )

        fun actionStart(
            context: Context?,
            id: String? = null,
            localId: String? = null,
            isReload: Boolean = false,
            showKeyboard: Boolean = true,
            contents: String? = null,
            alert: AlertBean? = null,
            isOpenFromChat: Boolean = false,
            chatId: String? = null,
            verify: Boolean = true,
            isSearchChatHistoryDetail: Boolean = false,
            isFromWorkbench: Boolean = false,
            sparkId: String? = null,
            fromSparkList: Boolean = false,
            isEditMode: Boolean = true,
            isReadOnly: Boolean = false,
            isFromImClick: Boolean = false,
            isClickWholeItemOpen: Boolean = false,
            needQuoteLevel: Boolean = false,
            itemId: String? = null,
            needUpdateRead: Boolean = false,
        ) {
            context ?: return
            val intent = Intent(context, SparkDetailActivity2::class.java)
            intent.putExtra(KEY_ID, id ?: sparkId)
            intent.putExtra(KEY_LOCAL_ID, localId)
            intent.putExtra(KEY_CONTENTS, contents)
            intent.putExtra(KEY_ALERT, alert)
            intent.putExtra("isReload", isReload)
            intent.putExtra("showKeyboard", showKeyboard)
            intent.putExtra("isOpenFromChat", isOpenFromChat)
            intent.putExtra("chatId", chatId)
            intent.putExtra("verify", verify)
            intent.putExtra("isSearchChatHistoryDetail", isSearchChatHistoryDetail)
            intent.putExtra("isFromWorkbench", isFromWorkbench)
            intent.putExtra("fromSparkList", fromSparkList)
            intent.putExtra(KEY_EDIT_MODE, isEditMode)
            intent.putExtra(KEY_READ_ONLY, isReadOnly)
            intent.putExtra("isFromImClick", isFromImClick)
            intent.putExtra("isClickWholeItemOpen", isClickWholeItemOpen)
            intent.putExtra("needQuoteLevel", needQuoteLevel)
            intent.putExtra("itemId", itemId)
            intent.putExtra("needUpdateRead", needUpdateRead)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
