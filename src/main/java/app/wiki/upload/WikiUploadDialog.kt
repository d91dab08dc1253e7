/*
 * A bottom-sheet dialog collects wiki labels, teams and an assistant-reminder switch, then sends
 * one of three wiki requests. A caller opens it through showUploadFile, showMessages or editWiki.
 * Each of these stores the state that picks the mode (mWikiUploadFileBean, selectedMessages or
 * wikiItem) and the callback to run on success. Tapping the toolbar's right text runs submit,
 * which chooses the request path. The labels and teams lists are filled by the picker dialogs and
 * read by every request builder. On the upload path, uploadFile writes the server URLs into
 * mWikiUploadFileBean before postWikiWithFile reads them.
 */
package app.wiki.upload

import analytics.Analytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.OnSuccessListener
import app.dialog3.RejectDialog
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.wiki.WikiItem
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.ui.organization.dialog.OrganizationSelectDialog
import com.dorridor.npc.ui.wiki.WikiFileHelper
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import java.io.File

class WikiUploadDialog(private val activity: BaseActivity) :
    BaseBottomSheetDialog() {
    /**
     * These views are bound in init() and must be assigned before any other method touches them.
     */
    private lateinit var mToolBar: CommonDialogBar
    private lateinit var mGroupChooseLabels: View
    private lateinit var mRvWikiLabel: RecyclerView
    private lateinit var mGroupChooseTeams: View
    private lateinit var mTvTeams: TextView
    private lateinit var mTvEmptyLabel: TextView
    private lateinit var mSwitchNotify: Switch
    private lateinit var mGroupSwitchNotify: ViewGroup

    /**
     * Holds the local file to upload; uploadFile later adds the server URLs, thumbnail, size and
     * name. showUploadFile or editWiki must set it before submit takes the upload path, or the
     * lateinit read throws.
     */
    private lateinit var mWikiUploadFileBean: UploadFileInfo

    /**
     * A non-null id here, with no selectedMessages, sends submit to saveWiki.
     */
    private var wikiItem: WikiItem? = null

    /**
     * 要保存的消息对象，如果不为空，则代表当前是要保存消息对象，否则代表是上传文件或编辑wiki
     */
    private var selectedMessages: List<DBMessage>? = null

    /**
     * This same list is the label adapter's data (see initLabelRecycler), so it is changed in
     * place and the adapter is then notified.
     */
    private val labels = ArrayList<LabelItem>()
    /**
     * Passed to the team picker as the current selection; when empty, the teams text shows the
     * "all" string.
     */
    private val teams = ArrayList<DBContactTag>()

    /**
     * onConfirmBlock runs only after saveWiki succeeds; onSuccessBlock runs after
     * createWikisFromMessages or postWikiWithFile succeeds.
     */
    private var onConfirmBlock: () -> Unit = { }
    private var onSuccessBlock: () -> Unit = { }

    val labelPicker by lazy { LabelSelectDialog(activity) }

    private val teamDialog by lazy { OrganizationSelectDialog(activity) }

    private val wikiApiClient by lazy { RejectDialog(activity) }

    /**
     * init() must come first, because setListener and initLabelRecycler read the lateinit views it
     * assigns.
     */
    init {
        init()
        setListener()
        initLabelRecycler()
    }

    private fun onTeamsClick(view: View) {
        // Drops rapid repeat taps, and does not reopen a picker that is already showing.
        if (ClickGuard.isFastClick()) {
            return
        }

        if (teamDialog.isDialogShowing()) {
            return
        }

        // A new listener bound to this dialog is set on every open, so the picker's result always
        // replaces this dialog's teams.
        teamDialog.setOnSelectUserListener(TeamsLoadListener(this))
        teamDialog.showDialog(true, teams)
    }

    private class TeamsLoadListener(private val dialog: WikiUploadDialog) :
        OnSuccessListener<List<DBContactTag>> {

        /**
         * Replaces the whole selection rather than merging it, then renders the joined tag names.
         */
        override fun onSuccessListener(t: List<DBContactTag>) {
            dialog.teams.clear()
            dialog.teams.addAll(t)

            // 没有选择任何团队时显示“全部”
            val teamText = ContactsModule.getInstance().joinTagNames(t)
            if (teamText.isEmpty()) {
                dialog.mTvTeams.text = dialog.activity.resources.getString(R.string.common_btn_all)
            } else {
                dialog.mTvTeams.text = teamText
            }
        }

    }

    private fun onBackClick(view: View) {
        // Dismisses without running either callback, so nothing is sent.
        mBottomSheetDialog.dismiss()
    }

    private fun onRightTextClick(view: View) {
        if (ClickGuard.isFastClick()) {
            return
        }
        submit()
    }

    private fun onLabelsClick(view: View) {
        if (ClickGuard.isFastClick()) {
            return
        }

        // A failed network check stops here, before the label picker opens.
        if (!isCheckNetworkToast(true)) return

        labelPicker.show(labels) {
            onLabelsLoaded(it)
        }
    }

    private fun onLabelsLoaded(labelItems: List<LabelItem>) {
        // Clears and refills the existing list rather than assigning a new one, so the adapter
        // keeps the same list reference. The empty-label hint's visibility then follows
        // labels.isEmpty().
        this.labels.clear()
        this.labels.addAll(labelItems)
        mRvWikiLabel.adapter?.notifyDataSetChanged()
        mTvEmptyLabel.visibility = labels.isEmpty().setGone()
    }

    /**
     * 0 没有wikiItem id且没有消息时，先上传文件再创建wiki
     * 1 有要保存的消息时 createWikis
     * 2 否则保存编辑的wiki
     */
    private fun submit() {
        // onRightTextClick has guarded the tap
        if (!isCheckNetworkToast(true)) return

        // The loading dialog shown here is dismissed in the request callbacks. On the upload path
        // this happens in postWikiWithFile or in uploadFile's onFailed.
        showLoadingDialogDefaults()

        // The order of the branches decides the mode. With no wikiItem and no messages, the file
        // is uploaded and then posted. Any non-null messages create wikis even if a wikiItem is
        // set. A wikiItem with an id and no messages is saved as an edit.
        when {
            wikiItem?.id == null && selectedMessages == null ->
                uploadFile { postWikiWithFile(it) }
            selectedMessages != null ->
                createWikisFromMessages(selectedMessages!!)
            else ->
                saveWiki()
        }
    }

    private fun init() {
        val cusContentView = LayoutInflater.from(activity).inflate(R.layout.dialog_wiki_upload, null)
        mToolBar = cusContentView.findViewById(R.id.tool_bar)
        mToolBar.setRightTextEnabled(true)
        mBottomSheetDialog = BottomSheetDialog2(activity, cusContentView)

        mGroupChooseLabels = cusContentView.findViewById<View>(R.id.group_choose_labels)
        mRvWikiLabel = cusContentView.findViewById(R.id.rv_wiki_label)
        mGroupChooseTeams = cusContentView.findViewById<View>(R.id.group_choose_teams)
        mTvTeams = cusContentView.findViewById(R.id.tv_teams)
        mTvEmptyLabel = cusContentView.findViewById(R.id.tv_empty_label)
        mSwitchNotify = cusContentView.findViewById(R.id.switch_notify)
        mGroupSwitchNotify = cusContentView.findViewById(R.id.group_switch_notify)
    }

    private fun setListener() {
        mToolBar.setOnClickBack(::onBackClick)
        mToolBar.setOnClickRightTxt(::onRightTextClick)
        mGroupChooseLabels.setOnClickListener { v -> onLabelsClick(v) }
        mGroupChooseTeams.setOnClickListener { view -> onTeamsClick(view) }
    }

    /**
     * 保存编辑的wiki条目：
     * id	需要编辑的条目ID
     * labels	标签数组
     * teamIds	团队ID数组
     */
    fun saveWiki() {
        val wikiData = mutableMapOf<String, Any?>()
        val labelNames = ArrayList<String>()
        val teamIds = ArrayList<String>()
        wikiData["id"] = this@WikiUploadDialog.wikiItem?.id
        // The lists go into the map before they are filled; the map holds the same list objects,
        // so the items added below still reach the request.
        wikiData["labels"] = labelNames
        wikiData["teamIds"] = teamIds

        // Blank or null label names are left out of the request.
        labels.forEach { item ->
            val label = item.name
            if (!label.isNullOrBlank())
                labelNames.add(item.name!!)
        }

        // Teams with a blank name are skipped; for the rest the tagId is sent, and a null tagId
        // throws at the !! operator.
        teams.forEach { tag ->
            val name = tag.name
            if (!name.isNullOrBlank()) {
                teamIds.add(tag!!.tagId!!)
            }
        }

        // On failure, only the loading dialog is closed and a toast is shown, so the sheet stays
        // open with its selections for another try. On success, onConfirmBlock runs and the sheet
        // closes.
        ApiManager.INSTANCE.postWiki(wikiData, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                onConfirmBlock.invoke()
                mBottomSheetDialog.dismiss()
            }

        }, activity)
    }

    /**
     * 根据消息中的文件创建wiki条目：
     * assistantRemind	是否提醒assistant
     * files	消息文件记录(name、url、size，媒体消息另有thumbnailUrl、width、height)
     */
    fun createWikisFromMessages(msgList: List<DBMessage>) {
        val message = mutableMapOf<String, Any?>()
        val labelNames = ArrayList<String>()
        val teamIds = ArrayList<String>()

        message["labels"] = labelNames
        message["teamIds"] = teamIds
        // 是否提醒assistant
        message["assistantRemind"] = mSwitchNotify.isChecked

        val fileList = mutableListOf<Map<String, Any?>>()

        msgList.forEach {
            val fileInfo = mutableMapOf<String, Any?>()
            // Messages without a file are skipped, so files can hold fewer entries than msgList.
            val dbFile = it.file ?: return@forEach

            // For picture messages, an empty extension gets ".jpg" added. "photo" has no dot, so
            // substringAfterLast returns "" and the name becomes "photo.jpg". "a.png" yields "png"
            // and is kept as it is.
            fileInfo["name"] = run {
                if (it.type == MessageTypeEnum.PICTURE.typeCode) {
                    // 没有扩展名的图片补上.jpg
                    val fn = dbFile.name?.substringAfterLast(".", "")
                    if (fn.isNullOrBlank()) dbFile.name +".jpg" else dbFile.name
                } else {
                    dbFile.name
                }
            }
            fileInfo["url"] = dbFile.source
            fileInfo["size"] = dbFile.size

            // Only media messages add thumbnailUrl, width and height to their file record.
            if (MessageTypeEnum.isMediaMsg(it.type)) {
                fileInfo["thumbnailUrl"] = dbFile.thumbnail
                fileInfo["width"] = dbFile.width
                fileInfo["height"] = dbFile.height
            }

            fileList.add(fileInfo)
        }
        message["files"] = fileList

        labels.forEach { item ->
            val label = item.name
            if (!label.isNullOrBlank())
                labelNames.add(item.name!!)
        }

        teams.forEach { tag ->
            val name = tag.name
            if (!name.isNullOrBlank()) {
                teamIds.add(tag!!.tagId!!)
            }
        }

        // Success runs onSuccessBlock, closes the sheet and shows the saved toast; failure leaves
        // the sheet open.
        ApiManager.INSTANCE.createWikis(message, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                onSuccessBlock.invoke()
                mBottomSheetDialog.dismiss()
                R.string.toast_saved.showToastSuccess()
            }
        }, activity)
    }

    /**
     * Builds the request from mWikiUploadFileBean, which uploadFile has just filled, rather than
     * from the fileData argument.
     */
    fun postWikiWithFile(fileData: SaveFileResp.FileData) {
        val wikiData = mutableMapOf<String, Any?>()
        val labelNames = ArrayList<String>()
        val teamIds = ArrayList<String>()

        wikiData["labels"] = labelNames
        wikiData["teamIds"] = teamIds
        // 是否提醒assistant
        wikiData["assistantRemind"] = mSwitchNotify.isChecked

        val fileInfo = mutableMapOf<String, Any?>()
        fileInfo["name"] = mWikiUploadFileBean.fileName
        fileInfo["url"] = mWikiUploadFileBean.serverUrl
        fileInfo["size"] = mWikiUploadFileBean.size

        // Thumbnail and dimensions are sent only for image and video uploads, as in the message
        // path.
        if (mWikiUploadFileBean.saveFileType == SaveFileTypeEnum.IMAGE || mWikiUploadFileBean.saveFileType == SaveFileTypeEnum.VIDEO) {
            fileInfo["thumbnailUrl"] = mWikiUploadFileBean.serverThumbUrl
            fileInfo["width"] = mWikiUploadFileBean.width
            fileInfo["height"] = mWikiUploadFileBean.height
        }
        // This path sends a single "file" map, while createWikisFromMessages sends a "files" list.
        wikiData["file"] = fileInfo


        labels.forEach { item ->
            val label = item.name
            if (!label.isNullOrBlank())
                labelNames.add(item.name!!)
        }

        teams.forEach { tag ->
            val name = tag.name
            if (!name.isNullOrBlank()) {
                teamIds.add(tag!!.tagId!!)
            }
        }

        ApiManager.INSTANCE.postWiki(wikiData, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                onSuccessBlock.invoke()
                mBottomSheetDialog.dismiss()
            }
        }, activity)
    }

    /**
     * The flexbox layout wraps label chips into rows that start at the left; the adapter reads the
     * shared labels list.
     */
    fun initLabelRecycler() {
        val flexboxLayoutManager = FlexboxLayoutManager(activity)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START
        mRvWikiLabel.layoutManager = flexboxLayoutManager
        mRvWikiLabel.adapter = LabelAdapter(R.layout.item_wiki_label, labels, false)
    }

    /**
     * 保存消息中的文件到wiki
     */
    fun showMessages(msgList: List<DBMessage>, block: () -> Unit) {
        // A non-null selectedMessages sends submit to createWikisFromMessages.
        selectedMessages = msgList
        this.onSuccessBlock = block
        // The empty hint is refreshed on open because labels can remain from earlier use of this
        // instance.
        mTvEmptyLabel.visibility = labels.isEmpty().setGone()
        mBottomSheetDialog.showDialog()
    }

    /**
     * Upload file
     */
    fun showUploadFile(uploadWikiFileBean: UploadFileInfo, block: () -> Unit) {
        // Only the file and callback are set here. submit takes the upload path only while
        // wikiItem has no id and selectedMessages is still null.
        mWikiUploadFileBean = uploadWikiFileBean
        this.onSuccessBlock= block
        mTvEmptyLabel.visibility = labels.isEmpty().setGone()
        mBottomSheetDialog.showDialog()
    }

    /**
     * 编辑Wiki item
     */
    fun editWiki(wikiItem: WikiItem, block: () -> Unit) {
        this.wikiItem = wikiItem
        // A fresh UploadFileInfo is set so the lateinit field is initialized on the edit path.
        mWikiUploadFileBean = UploadFileInfo()
        onConfirmBlock = block

        // labels
        labels.clear()
        // The label list is rebuilt from the item and blank entries are skipped; the adapter is
        // notified afterwards.
        wikiItem.labels.forEach {
            if (!it.isNullOrBlank())
                labels.add(LabelItem(it))
        }
        mRvWikiLabel.adapter?.notifyDataSetChanged()
        mTvEmptyLabel.visibility = labels.isEmpty().setGone()

        // teams
        teams.clear()
        wikiItem.teamIds.forEach {
            // Team ids with no local contact tag are dropped, so they are not sent again when the
            // edit is saved.
            val dbContactTag = DBContactsManage.getContactTagById(it)
            if (dbContactTag != null) {
                teams.add(dbContactTag)
            }
        }

        val teamText = ContactsModule.getInstance().joinTagNames(teams)
        if (teamText.isNullOrEmpty()) {
            mTvTeams.text = activity.resources.getString(R.string.common_btn_all)
        } else {
            mTvTeams.text = teamText
        }

        // ai
        mSwitchNotify.isChecked = wikiItem.assistantRemind
        // View
        mBottomSheetDialog.showDialog()
        // The reminder row is hidden when editing; saveWiki does not send assistantRemind.
        mGroupSwitchNotify.visibility = View.GONE
    }

    /**
     * 上传文件
     */
    fun uploadFile(onUploaded: (SaveFileResp.FileData) -> Unit) {
        // The type and start time are captured before the asynchronous call, so both callbacks can
        // report the upload duration to analytics.
        val saveFileType = mWikiUploadFileBean.saveFileType
        val startUploadTime = System.currentTimeMillis()
        // destFile must be non-null here or the !! throws. The last argument is true only for
        // video and image uploads.
        FileApiManager.INSTANCE.uploadFile(mWikiUploadFileBean.destFile!!,
            object : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
                // Failure dismisses the loading dialog, shows an upload-failed toast and reports
                // the error with file suffix, length and elapsed time.
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    ToastUtils.showToast(activity.getString(R.string.wiki_upload_failed))

                    mWikiUploadFileBean.destFile?.let { f ->
                        Analytics.reportFileUpload(getSuffix(f.path), f.length(), System.currentTimeMillis() - startUploadTime, e)
                    }
                }

                override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {
                    mWikiUploadFileBean.apply {
                        // Size is taken from the local file's length, or 0 when there is no file.
                        this.size = destFile?.length() ?: 0
                    }

                    when (mWikiUploadFileBean.saveFileType) {
                        SaveFileTypeEnum.IMAGE, SaveFileTypeEnum.VIDEO -> {
                            // Picks the last entry named "file" as the main URL and the last named
                            // "thum" as the thumbnail. With [file:A, thum:B], the URL is A and the
                            // thumbnail is B. An image without "thum" uses A as its thumbnail,
                            // while a video without it keeps "".
                            val serverUrl = t.data.lastOrNull { it.fileName == "file" }?.url ?: ""
                            var thumbUrl = t.data.lastOrNull { it.fileName == "thum" }?.url ?: ""
                            if (saveFileType == SaveFileTypeEnum.IMAGE && thumbUrl.isEmpty()) {
                                // default use server url
                                thumbUrl = serverUrl
                            }
                            mWikiUploadFileBean.serverUrl= serverUrl
                            mWikiUploadFileBean.serverThumbUrl = thumbUrl
                        }

                        else -> {
                            // Other file types use the first returned entry's URL, or "" when the
                            // list is empty.
                            val serverUrl = t.data.getOrNull(0)?.url ?: ""
                            mWikiUploadFileBean.serverUrl = serverUrl
                        }
                    }

                    mWikiUploadFileBean.fileName = mWikiUploadFileBean.destFile?.name ?: ""

                    // The uploaded file is copied into the wiki file directory under the same
                    // name. The copy happens before the root directory is deleted below.
                    mWikiUploadFileBean.destFile?.let {  sourceFile ->
                        if (sourceFile.exists()) {
                            // cache file
                            val sourcePath = sourceFile.path
                            val cachePath = WikiFileHelper.getFileDir()
                            val targetFile = File(cachePath, mWikiUploadFileBean.fileName)
                            RxFileTool.copy(sourcePath, targetFile.path)
                        }
                    }

                    val dir = WikiFileHelper.getRootDir()
                    RxFileTool.deleteDir(dir)
                    mWikiUploadFileBean.destFile?.let {
                        Analytics.reportFileUpload(getSuffix(it.path), it.length(), System.currentTimeMillis() - startUploadTime)
                    }
                    // The first returned entry goes to onUploaded. If the response list is empty,
                    // the callback is not called and postWikiWithFile does not run.
                    t.data.getOrNull(0)?.let(onUploaded)
                }

            }, SaveFileModuleEnum.WIKI.module,  saveFileType.type,
            saveFileType == SaveFileTypeEnum.VIDEO || saveFileType == SaveFileTypeEnum.IMAGE
        )
    }
}
