/*
 * Callbacks and an adapter for ContactInfoDetailActivity, each holding the activity and changing
 * its views and fields directly. ShareListCallback fills mShareOthers, computes spanCount, asks
 * the activity to set up the bottom grid, feeds its adapter, and then reveals the bottom panel
 * after a short delay. BottomGridAdapter draws each shared item's avatar according to its type.
 * The save and delete callbacks dismiss the loading dialog, show toasts and close the activity.
 * SelectChatsCallback closes the chat picker once a forward succeeds.
 */
package com.dorridor.npc.ui.contacts.piece

import android.view.View
import app.adapter.BaseModuleAdapter
import app.base.ForwardCallback
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.AcceptResp
import com.dorridor.npc.api.bean.req.AppShareOthers
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.weight.image.CombineImageLayout
import app.log.Logger
import org.json.JSONObject
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.ArrayMap
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.PictureFileUtils
import com.luck.picture.lib.tools.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tamsiree.rxkit.RxNetTool
import com.dorridor.npc.App
import com.dorridor.npc.api.bean.req.AcceptReq
import com.dorridor.npc.api.bean.req.AppHtmlReq
import com.dorridor.npc.api.bean.req.AppHtmlSaveResp
import com.dorridor.npc.api.bean.req.FriendCrmCResp
import com.dorridor.npc.api.bean.req.FriendCrmDeleteReq
import com.dorridor.npc.api.bean.req.FriendCrmFriend
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.im.dialog.UnlockAppDialog
import com.dorridor.npc.ui.activity.ContactsActivity
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.ui.emailchannel.webview.EmailCacheHelper
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ErrorHelper
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.view.editor.EditorWebUtil
import com.dorridor.npc.view.editor.FormattingCommonDialog
import com.dorridor.npc.view.editor.RichEditor
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.pop.PopupDialog
import com.dorridor.npc.weight.pop.SaveToastPopup
import app.binding.ContactsDetailBinding
import app.language.LanguageUtils
import loading.showLoading
import app.screen.DensityUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareListCallback(activity: ContactInfoDetailActivity) :
    ApiCallback<BaseListBean<AppShareOthers>>() {

    private val activity: ContactInfoDetailActivity = activity

    /**
     * Clears the previous list first, so a repeated response never doubles the entries. An empty
     * result hides the whole bottom panel.
     */
    override fun onSuccess(t: BaseListBean<AppShareOthers>) {
        activity.mShareOthers.clear()
        if (t.data.size > 0) {
            activity.binding!!.toolbarFunction.toolbarLayout.visibility = View.GONE
            activity.binding!!.bottomGrid.tvDetailHint.text =
                activity.resources.getString(R.string.contacts_detail_bottom_hint)
            activity.mShareOthers.addAll(t.data)
            // Number of whole cells that fit the screen width, minus one. For example, a
            // 1080-pixel screen with the dimension at 84 pixels gives 12.86, truncated to 12, so
            // spanCount is 11. It must be set before setupBottomGridView, which runs next.
            activity.spanCount = (DisplayUtils.getScreenWidth(activity) / activity.resources.getDimension(R.dimen.PX_84)).toInt() - 1
            activity.setupBottomGridView()

            // With spanCount 11, count is 23. Up to 22 items are all shown and gridLayout stays
            // hidden. With 23 or more, only the first 22 are kept and gridLayout is shown.
            val count = activity.spanCount * 2 + 1

            if (activity.mShareOthers.size < count) {
                activity.binding!!.bottomGrid.llShowMore.visibility = View.GONE

                activity.mAdapterBottomGridView.setList(activity.mShareOthers)
            } else {
                // Only the first two rows are shown
                val spanList: MutableList<AppShareOthers> = mutableListOf()
                t.data.forEachIndexed { index, appShareOthers ->
                    if (index < (activity.spanCount * 2)) {
                        spanList.add(appShareOthers)
                    }
                }

                activity.binding!!.bottomGrid.llShowMore.visibility = View.VISIBLE

                activity.mAdapterBottomGridView.setList(spanList)
            }


            // The panel becomes visible 150 ms after the list is handed to the adapter.
            activity.binding!!.bottomGrid.root?.postDelayed({
                showBottomLayout(activity)
            }, 150)
        } else {
            activity.binding!!.bottomGrid.root?.visibility = View.GONE
        }
    }

    override fun onFailed(throwable: Throwable) {

    }


    companion object {
        fun showBottomLayout(activity: ContactInfoDetailActivity) {
            activity.binding!!.bottomGrid.root?.visibility = View.VISIBLE
        }
    }
}


class BottomGridAdapter(layoutResId: Int) :
    BaseModuleAdapter<AppShareOthers>(layoutResId) {

    override fun mConvert(holder: BaseViewHolder, data: AppShareOthers, position: Int) {
        // Type 1 draws the group image list and type 2 the thumbnail head image. Any other type
        // sets nothing on the view.
        when (data.type) {
            1 -> {
                holder.getView<CombineImageLayout>(R.id.iv_head)
                    .setUrls(UrlBean(data.data?.groupImgList))
            }
            2 -> {
                holder.getView<CombineImageLayout>(R.id.iv_head)
                    .setUrls(UrlBean(data.data?.headImgThumbnailUrl))
            }
        }
    }
}

class SaveContactCallback(private val showSuccessToast: Boolean?, activity: ContactInfoDetailActivity) :
    ApiCallback<BaseDataBean<AcceptResp>>() {

    private val activity = activity

    override fun onSuccess(t: BaseDataBean<AcceptResp>) {
        // The extra success toast appears only when the flag is exactly true; null counts as
        // false.
        if (showSuccessToast == true) {
            showToastSuccess(R.string.toast_saved)
        }
        activity.dismissLoadingDialog()
        showToast(R.string.toast_saved, R.drawable.icon_toast_success)
        // The detail screen closes only after a successful save. On failure it stays open.
        activity.finish()
    }

    override fun onFailed(throwable: Throwable) {
        activity.dismissLoadingDialog()
        showToast(R.string.toast_save_failed)
    }
}

class DeleteContactCallback(
    private val showMessage: Boolean,
    activity: ContactInfoDetailActivity
) : ApiCallback<BaseDataBean<JSONObject>>() {
    private val activity = activity
    override fun onSuccess(data: BaseDataBean<JSONObject>) {
        // showMessage gates both the toast and the dialog dismissal, but the activity finishes on
        // success either way.
        if (showMessage) {
            showToast(R.string.toast_delete_success)
            activity.dismissLoadingDialog()
        }
        activity.finish()
    }

    override fun onFailed(e: Throwable) {
        // When showMessage is false, a failure shows nothing and the activity stays open.
        if (showMessage) {
            e.message?.let { showToast(it) }
            Logger.error("saveNote error: ", e.toString())
            activity.dismissLoadingDialog()
        }
    }
}

class SelectChatsCallback(activity: ContactInfoDetailActivity) : ForwardCallback {
    private val activity = activity

    override fun onForwardSuccess(
        imSessIdList: List<String>?,
        objectKey: String?
    ) {
        // Only the dialog is closed; the session list and key go unused. A null dialog makes this
        // do nothing.
        activity.mSelectChatsDialog.dismissBottomSheet()
    }
}

class ContactInfoDetailActivity : BaseActivityBinding<ContactsDetailBinding>() {
    object ContactInfoDetailLauncher {
        fun start(
            context: Context,
            itemId: String?,
            isDisabled: Boolean,
            isSave: Boolean,
            title: String?,
            isShowGoAll: Boolean,
            isVisibleToOthers: Boolean,
        ) {
            // A null id launches nothing.
            if (itemId != null) {
                context.startActivity(
                    Intent(
                        context,
                        ContactInfoDetailActivity::class.java,
                    ).apply {
                        putExtra("notec_item_id", itemId)
                        putExtra("KEY_IS_DISABLED", isDisabled)
                        putExtra("KEY_IS_SAVE", isSave)
                        putExtra("KEY_TITLE", title)
                        putExtra("key_is_show_go_all", isShowGoAll)
                        putExtra("KEY_IS_VISIBLE_TOOTHERS", isVisibleToOthers)
                    },
                )
            }
        }
    }

    private val contactDialog by lazy { FriendCardDialog(this) }
    val mSelectChatsDialog by lazy {
        SelectChatsDialog(this).apply {
            setOnDialogListener(object : SelectChatsDialog.OnDialogListener {
                override fun onDismiss() {
                    // The keyboard is hidden whenever the chat picker closes.
                    SoftKeyBoardListener.hideSoftKeyboard(this@ContactInfoDetailActivity)
                }
            })
        }
    }
    private val needUnlockAppDialog by lazy { UnlockAppDialog(this) }

    // --------- 状态 ---------
    private var notecItemId: String? = null
    private var isDisabled = false
    private var isSave = false
    private var shwoaTitle: String? = null
    private var showGoAll = false
    private var whenRequired = false

    private var isEditing = false
    private var needSave = false
    private var plainText: String? = null
    private var keyboardHeight = 0
    private var formatTextChange = false
    private var selectedMedia: MutableList<LocalMedia>? = null
    private var htmlBuilder: StringBuilder? = null
    private var htmlTextChange = false
    private var lastSavedHtml: String? = null
    private var saveDisposable: Disposable? = null

    private val logTag = "MyContactsDetailCActivity"

    /**
     * 自动保存延迟时间 1s
     */
    private val autoSaveMilliseconds = 1000L

    lateinit var mAdapterBottomGridView: BaseModuleAdapter<AppShareOthers>
    val mShareOthers: MutableList<AppShareOthers> = mutableListOf()
    private var nonLocalFriends: MutableList<FriendCrmFriend> = mutableListOf()
    private var localFriends: MutableList<FriendCrmFriend> = mutableListOf()
    private var shareOthers: MutableList<AppShareOthers> = mutableListOf()

    private var tipsDrawable: Drawable? = null
    var spanCount = 0
    private var statusBarHeight = 0
    private var lastContentHeight = 0
    private var keyboardShown: Boolean? = null
    private var clickOffsetY = 0
    private var scrollOffset: Int = 0
    private var formattingDialog: FormattingCommonDialog? = null

    /**
     * Back is consumed here and never reaches super. An open formatting panel closes first, then
     * an open search, and only then does the page exit.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (formattingDialog?.isShow() == true) {
                formattingDialog?.close()
                return false
            }
            if (binding!!.topSearch.content.isShown) {
                closeSearch()
                return false
            }
            // Saves immediately as manual only when a save has already been sent since loading and
            // the editor is still in edit mode.
            if (lastSavedHtml == null && needSave) {
                scheduleSave(false, true)
            }
            exitPage()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initBinding() {
        binding = ContactsDetailBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        notecItemId = intent.getStringExtra("notec_item_id")
        isDisabled = intent.getBooleanExtra("KEY_IS_DISABLED", false)
        isSave = intent.getBooleanExtra("KEY_IS_SAVE", false)
        shwoaTitle = intent.getStringExtra("KEY_TITLE")
        showGoAll = intent.getBooleanExtra("key_is_show_go_all", false)
        whenRequired = intent.getBooleanExtra("KEY_IS_VISIBLE_TOOTHERS", false)
        statusBarHeight = ScreenUtils.getStatusBarHeight(this)

        binding!!.toolbarFunction.detailTitleText.text = getString(R.string.view_contact_piece)
        EmailCacheHelper.prepare()
        setupListeners()
        initSoftWare()
        initEditor()

        // Without an item id there is nothing to show, so the page closes.
        if (!notecItemId.isNullOrEmpty()) {
            showLoading()
            loadNotecDetail()
            return
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 选择图片返回
        if (data == null || requestCode != 5) return
        val media = PictureSelector.obtainMultipleResult(data)
        selectedMedia = media
        if (!media.isNullOrEmpty()) {
            binding!!.richEditor.etContent.requestFocus()
            binding!!.richEditor.etContent.clickEditor()
            // Starts a fresh HTML buffer for this batch; scrollToBottom fills it one upload at a
            // time.
            htmlBuilder = StringBuilder()
            scrollToBottom()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending autosave timer once the page is gone.
        saveDisposable?.dispose()
        binding!!.richEditor.etContent.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        SoftKeyBoardListener.hideSoftKeyboard(this)
        binding!!.richEditor.etContent.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Input is switched back on after resume only once the save toast has been shown.
        if (!isDisabled && formatTextChange) {
            binding!!.richEditor.etContent.setInputEnabled(true)
        }
        binding!!.richEditor.etContent.onResume()
        if (isDisabled) {
            binding!!.toolbarFunction.toolbarLayout.setBackgroundResource(R.color.colorPrimary)
            SoftKeyBoardListener.hideSoftKeyboard(this)
            return
        }
        binding!!.toolbarFunction.toolbarLayout.setBackgroundResource(R.color.white)
    }

    // ---------- 加载数据 ----------

    private fun loadNotecDetail() {
        nonLocalFriends.clear()
        localFriends.clear()
        // Both friend lists are cleared before every load, including the reload after forwarding,
        // so friends never pile up.
        val itemId = notecItemId ?: return
        ApiManager.INSTANCE.getFriendCrm(itemId, object : ApiCallback<BaseDataBean<FriendCrmCResp>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToast(
                    ErrorHelper.getErrorMessage(
                        this@ContactInfoDetailActivity,
                        e,
                        PieceTypeEnum.PIECE_TYPE_CONTACT,
                    ),
                )
                finish()
            }

            override fun onSuccess(t: BaseDataBean<FriendCrmCResp>) {
                dismissLoadingDialog()
                val data = t.data ?: return
                if (isDisabled) {
                    binding!!.tvTitle.text = getString(R.string.view_contact_piece)
                    binding!!.toolbarFunction.detailTitleText.text = getString(R.string.view_contact_piece)
                    bindContactInfoDetail(data)
                } else {
                    val createBy = data.createBy
                    // Only the creator sees the share list. The grid is built after the response
                    // because its span count depends on the number of shares.
                    if (createBy != null && createBy == AccountManager.getInstance().userId) {
                        // 自己创建的，查询共享对象
                        val map = ArrayMap<String, Any>()
                        map["dataId"] = data.id
                        ApiManager.INSTANCE.getSharesByWho(
                            map,
                            object : ApiCallback<BaseListBean<AppShareOthers>>() {
                                // A failed share query still shows the detail, just without the
                                // grid.
                                override fun onFailed(e: Throwable) {
                                    bindContactInfoDetail(data)
                                }

                                override fun onSuccess(t: BaseListBean<AppShareOthers>) {
                                    shareOthers.clear()
                                    shareOthers.addAll(t.data)
                                    // One column per share. GridLayoutManager rejects a span count
                                    // below 1, hence the minimum of 1 for an empty list.
                                    spanCount = shareOthers.size.coerceAtLeast(1)
                                    setupBottomGridView()
                                    mAdapterBottomGridView.setList(shareOthers)
                                    bindContactInfoDetail(data)
                                }
                            },
                        )
                    } else {
                        binding!!.toolbarFunction.saveText.visibility = View.VISIBLE
                        bindContactInfoDetail(data)
                    }
                }
                if (data.friendList.isNotEmpty()) {
                    val builder = StringBuilder()
                    // Splits friends into local and missing for checkFriendsBeforeSave and builds
                    // the title, e.g. "Ann, Bob, Cy", with no trailing separator.
                    data.friendList.forEachIndexed { index, friend ->
                        val contact = DBManager.getDBContactById(friend.userId)
                        val name = if (contact != null) {
                            localFriends.add(friend)
                            contact.alias.orStr(contact.name)
                        } else {
                            nonLocalFriends.add(friend)
                            friend.fullName
                        }
                        builder.append(name)
                        if (index < data.friendList.size - 1) {
                            builder.append(", ")
                        }
                    }
                    binding!!.tvTitle.text = builder.trim()
                } else {
                    binding!!.rlTitle.visibility = View.GONE
                }
                // Baseline for onTextChange, so loading the stored body does not trigger an
                // autosave.
                lastSavedHtml = data.body
                EditorWebUtil.initEditorHtml(binding!!.richEditor.etContent, data.body)
                binding!!.richEditor.llRichEditor.visibility = View.VISIBLE
                binding!!.richEditor.tvHint.visibility =
                    if (!isDisabled && TextUtils.isEmpty(binding!!.richEditor.etContent.html)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }, this)
    }

    private fun closeSearch() {
        SoftKeyBoardListener.hideSoftKeyboard(this)
        binding!!.toolbarFunction.toolbarLayout.visibility = View.VISIBLE
        binding!!.topSearch.content.visibility = View.GONE
        binding!!.topSearch.searchInput.setText("")
        binding!!.richEditor.etContent.handleSearch("")
        applyEditMode()
    }

    private fun applyEditMode() {
        if (isDisabled) {
            binding!!.richEditor.etContent.setInputEnabled(false)
            binding!!.operatorBottomView.visibility = View.GONE
            return
        }
        binding!!.richEditor.etContent.setInputEnabled(true)
        binding!!.operatorBottomView.visibility = View.VISIBLE
    }

    private fun applySearchHighlight() {
        val keyword = binding!!.topSearch.searchInput.text.toString()
        val titleView = binding!!.tvTitle
        val highlightColor = ContextCompat.getColor(this, R.color.application_c_search_high_light)
        val text = binding!!.tvTitle.text
        titleView.text = KeywordHighlighter.highlight(
            highlightColor,
            KeywordHighlighter.prepareText(text?.toString()),
            keyword,
        )
        // WebView 端 JS 高亮
        binding!!.richEditor.etContent.handleSearch(keyword)
    }

    /**
     * The back icon turns into a tick while there is unsaved editing. Leaving edit mode also drops
     * editor focus.
     */
    private fun updateSaveButton(isNeedSave: Boolean) {
        needSave = isNeedSave
        binding!!.toolbarFunction.leftIcon.setImageResource(
            if (needSave) R.drawable.ic_common_tick else R.drawable.ic_common_back,
        )
        binding!!.operatorBottomView.visibility = needSave.setGone()
        if (!needSave) {
            binding!!.richEditor.etContent.clearFocusEditor()
            binding!!.richEditor.etContent.clearFocus()
        }
    }

    private fun initEditor() {
        binding!!.richEditor.etContent.addPaddingTop(32, false)
        binding!!.richEditor.tvHint.setPaddingTop(32)
        if (isDisabled) {
            binding!!.richEditor.etContent.setInputEnabled(false)
            binding!!.operatorBottomView.visibility = View.GONE
            binding!!.titleBar.ivSort.visibility = View.GONE
            binding!!.titleBar.ivCollect.visibility = View.GONE
        }
        // Content stays hidden until the detail is loaded.
        binding!!.richEditor.llRichEditor.visibility = View.GONE
        binding!!.operatorBottomView.visibility = View.GONE
        binding!!.operatorBottomView.initEditor(
            binding!!.richEditor.etContent,
            { showFormattingDialog() },
            { closeFormattingDialog() },
        )

        val decorView = window.decorView
        val dialog = FormattingCommonDialog(this, decorView)
        formattingDialog = dialog
        dialog.init(
            binding!!.richEditor.etContent,
            object : FormattingCommonDialog.OnFormattingCommonViewListener {
                override fun onAfterInitialLoad(isReady: Boolean) = Unit

                override fun onClickClientY(y: Int) {
                    // The tap position arrives in dp and is stored in px for the keyboard offset
                    // maths.
                    clickOffsetY = DensityUtils.dpToPx(y, resources)
                }

                override fun onClose() {
                    binding!!.operatorBottomView.show()
                }

                // Shows the save toast once, on the first formatting change after text processing;
                // formatTextChange stays true afterwards. It is skipped during a call and in
                // read-only mode.
                override fun onDecorationChange(types: List<RichEditor.Type>) {
                    // 首次编辑时提示，通话中或禁用时不提示
                    if (!VoipModule.INSTANCE.isExistCall() && !isDisabled && htmlTextChange && !formatTextChange) {
                        formatTextChange = true
                        SoftKeyBoardListener.hideSoftKeyboard(this@ContactInfoDetailActivity)
                        SaveToastPopup(
                            this@ContactInfoDetailActivity,
                            binding!!.rootAlias,
                        ).show(
                            getString(R.string.pieces_contact_info_save_toast),
                        ) {
                            binding!!.toolbarFunction.leftIcon.setImageResource(R.drawable.ic_common_tick)
                            binding!!.richEditor.etContent.setInputEnabled(true)
                            binding!!.richEditor.etContent.clickEditor()
                            binding!!.richEditor.etContent.insertText("")
                            binding!!.richEditor.etContent.requestFocus()
                            binding!!.richEditor.etContent.clickEditor()
                            // The keyboard is shown 300 ms after the editor is focused again, not
                            // at once.
                            binding!!.richEditor.etContent.postDelayed({
                                SoftKeyBoardListener.showSoftKeyBoard(binding!!.richEditor.etContent)
                            }, 300L)
                        }
                    }
                }

                override fun onGetMemoColumn(text: String?) = Unit

                override fun onGetMemoInfo(text: String) = Unit

                override fun onGetMemoSaved(text: String?) = Unit

                // Until the save toast has been shown, input is switched off after each
                // HTML-to-text pass.
                override fun onProcessHtmlToText(text: String?) {
                    plainText = text
                    htmlTextChange = true
                    if (!formatTextChange) {
                        binding!!.richEditor.etContent.setInputEnabled(false)
                    }
                }

                override fun onRedoUndo(text: String) = Unit

                // Ignored once the activity is finishing, since the views may already be going
                // away.
                override fun onTextChange(text: String) {
                    if (isFinishing) return
                    val newContentHeight = binding!!.richEditor.etContent.measureContentHeight
                    // Follows content growth. A height change from 1200 to 1260 scrolls 60 px
                    // further. A stored height of 0 means no earlier measurement, so there is no
                    // scroll.
                    if (lastContentHeight != 0 && newContentHeight > lastContentHeight) {
                        // 内容变长了，滚动到新内容可见位置
                        binding!!.scrollview.smoothScrollTo(
                            0,
                            binding!!.scrollview.scrollY + (newContentHeight - lastContentHeight),
                        )
                    }
                    lastContentHeight = newContentHeight
                    binding!!.richEditor.tvHint.visibility =
                        if (!isDisabled && TextUtils.isEmpty(text)) View.VISIBLE else View.GONE
                    binding!!.richEditor.etContent.processHtmlToText()
                    // 内容与保存一致，则不触发保存
                    if (!TextUtils.isEmpty(lastSavedHtml) && lastSavedHtml == text) {
                        return
                    }
                    binding!!.operatorBottomView.setUndoEnabled()
                    binding!!.operatorBottomView.setIsChangedContent(true)
                    scheduleSave(true)
                }

                override fun onWebviewHtmlOut(text: String?) = Unit

                override fun onWebviewNoteRow(text: String?) = Unit

                override fun onWebviewOpenOutput(text: String?) = Unit
            },
        )

        binding!!.richEditor.etContent.setOnScrollChangeListener { _, _, _, _, _ -> }
    }

    private fun showFormattingDialog() {
        // The formatting panel covers the keyboard height plus the PX_91 dimension.
        val heightP = resources.getDimensionPixelSize(R.dimen.PX_91)
        formattingDialog?.show(keyboardHeight + heightP)
    }

    private fun closeFormattingDialog() {
        formattingDialog?.close()
    }

    /**
     * 软键盘显示/隐藏时调整滚动
     */
    private fun initSoftWare() {
        SoftKeyBoardListener.setListener(
            this,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                // Hiding the keyboard ends edit mode and hides the editor toolbar.
                override fun keyBoardHide(height: Int) {
                    updateSaveButton(false)
                    isEditing = false
                    binding!!.richEditor.etContent.clearFocusEditor()
                    if (keyboardShown == true) {
                        binding!!.scrollview.smoothScrollTo(0, binding!!.scrollview.scrollY)
                    }
                }

                override fun keyBoardShow(height: Int, visibleHeight: Int) {
                    updateSaveButton(true)
                    isEditing = true
                    keyboardHeight = height
                    // The tapped point's distance from the top of the screen: title bar, top view,
                    // tap offset and status bar. When it reaches the visible height, the tapped
                    // line sits under the keyboard.
                    val bottomHeights = binding!!.toolbarFunction.toolbarLayout.height +
                        binding!!.llTitle.height +
                        clickOffsetY + statusBarHeight
                    // keyboardShown is null only before the first keyboard show. That first scroll
                    // is deferred 200 ms; later shows scroll at once.
                    val isFirstShow = keyboardShown == null
                    keyboardShown = bottomHeights >= visibleHeight
                    if (keyboardShown == true) {
                        // Scrolls just past the covered part plus the editor toolbar. A total of
                        // 1630 against a visible height of 1200 with a 120 px toolbar scrolls to
                        // 550.
                        val offset = bottomHeights - visibleHeight + binding!!.operatorBottomView.height
                        if (isFirstShow) {
                            binding!!.scrollview.postDelayed({
                                binding!!.scrollview.scrollTo(0, offset)
                            }, 200L)
                            return
                        }
                        binding!!.scrollview.scrollTo(0, offset)
                    }
                }
            },
        )
    }

    /**
     * Cancels any pending autosave first, so at most one timer is ever pending and each edit
     * restarts the wait. With enable true the save runs once edits pause for autoSaveMilliseconds;
     * edits at 0, 0.4 and 0.9 s give a single save at about 1.9 s. With enable false it saves at
     * once and passes isManual through.
     */
    private fun scheduleSave(enable: Boolean, isManual: Boolean = false) {
        saveDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        saveDisposable = null
        if (enable) {
            saveDisposable = Observable
                .timer(autoSaveMilliseconds, TimeUnit.MILLISECONDS)
                .doOnNext { runOnUiThread { saveContent() } }
                .subscribe()
            return
        }
        saveContent(isManual)
    }

    /**
     * 保存内容
     */
    private fun saveContent(isManual: Boolean = false) {
        // When offline nothing is sent and lastSavedHtml keeps its old value.
        if (!RxNetTool.isNetworkAvailable(App.getAppContext())) return
        // Cleared whenever a save is sent, so a later edit back to the loaded text still counts as
        // a change and autosaves. onKeyDown also reads null here as "a save has been sent since
        // loading".
        lastSavedHtml = null
        val req = AppHtmlReq()
        req.id = notecItemId
        req.body = binding!!.richEditor.etContent.html ?: ""
        req.manual = isManual
        ApiManager.INSTANCE.getFriendsDSave(req, object : ApiCallback<BaseDataBean<AppHtmlSaveResp>>() {
            override fun onFailed(e: Throwable) = Unit

            override fun onSuccess(t: BaseDataBean<AppHtmlSaveResp>) {
                val data = t.data
                if (data != null) {
                    // The id from the save response replaces notecItemId, so later saves, forwards
                    // and deletes use it.
                    notecItemId = data.id
                }
            }
        }, this)
    }

    private fun setupListeners() {
        binding!!.richEditor.etContent.setOnRichEditListener { }
        if (isSave) {
            binding!!.toolbarFunction.saveText.visibility = View.VISIBLE
        }
        // The title from the intent replaces the default only in editable mode.
        if (!isDisabled && !shwoaTitle.isNullOrEmpty()) {
            binding!!.toolbarFunction.detailTitleText.text = shwoaTitle
        }
        if (isDisabled) {
            binding!!.rlTitle.setPaddingTop(
                resources.getDimensionPixelOffset(R.dimen.PX_20),
            )
            binding!!.rlTitle.setPaddingBottom(
                resources.getDimensionPixelOffset(R.dimen.PX_20),
            )
        }
        binding!!.toolbarFunction.saveText.setOnClickListener { v ->
            onSaveClick(v)
        }

        binding!!.topSearch.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                applySearchHighlight()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) = Unit

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) = Unit
        })

        binding!!.toolbarFunction.leftIcon.setOnClickListener { v ->
            onTitleActionClick(v)
        }

        binding!!.topSearch.cancelText.setOnClickListener { v ->
            onSearchClick(v)
        }

        binding!!.toolbarFunction.shareIcon.setOnClickListener { v ->
            onForwardClick(v)
        }

        binding!!.toolbarFunction.moreIcon.setOnClickListener { v ->
            onMoreMenuClick(v)
        }
        binding!!.topSearch.searchInput.setOnKeyListener { v, keyCode, event ->
            onEnterKeyPressed(v, keyCode, event)
        }
    }

    private fun onSaveClick(v: View) {
        checkFriendsBeforeSave(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onTitleActionClick(v: View) {
        // In edit mode the tick icon ends editing and saves at once as manual; otherwise the page
        // exits.
        if (needSave) {
            updateSaveButton(false)
            isEditing = false
            SoftKeyBoardListener.hideSoftKeyboard(this)
            formattingDialog?.close()
            scheduleSave(false, true)
        } else {
            exitPage()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onSearchClick(v: View) {
        closeSearch()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Forwarding is refused only when text has been processed, the HTML holds no media and the
     * text is blank. An unprocessed editor still forwards.
     */
    private fun onForwardClick(v: View) {
        if (!TextUtils.isEmpty(notecItemId)) {
            if (plainText != null) {
                if (!EditorWebUtil.isExistMedia(binding!!.richEditor.etContent.html)) {
                    if (TextUtils.isEmpty(plainText!!.trim())) {
                        showToast(R.string.reminder_please_write)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                }
            }
            val forwardBean = ForwardBean().apply {
                fullName = AccountManager.getInstance().fullName
                forwardContentTypeEnum =
                    ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_PIECE
                id = notecItemId
                content = binding!!.richEditor.etContent.html
                appliPopContentTitle = binding!!.tvTitle.text.toString()
            }
            // After a forward the detail is reloaded.
            mSelectChatsDialog.showForward(
                forwardBean,
                btnRightText = getString(R.string.common_btn_next),
                callback = {
                    loadNotecDetail()
                },
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        showToast(R.string.reminder_please_write)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onMoreMenuClick(v: View) {
        val builder = BaseBottomMenuDialog.Builder(this)
        // The first menu entry appears only when showGoAll is set.
        if (showGoAll) {
            builder.setMenu1(getString(R.string.contacts_show_all))
        }
        builder.setMenu2(getString(R.string.common_btn_delete))
            .setMenu2TextColor(R.color.next_count_bg_color)
            .setMenu1Unit {
                openContactsAndFinish()
            }
            .setMenu2Unit {
                showDeleteDialog()
            }
            .create().show()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The number of friends missing from the local database decides the prompt. None saves
     * directly. When every friend is missing, the dialog offers no save action. Otherwise it saves
     * after the dialog action.
     */
    private fun checkFriendsBeforeSave(isSaveButtonClick: Boolean?) {
        if (!isCheckNetworkToast()) return
        when (nonLocalFriends.size) {
            0 -> {
                acceptSave(isSaveButtonClick)
            }

            1 -> {
                // All linked friends are missing locally, so the dialog shows without a save
                // action and nothing is saved.
                if (localFriends.size == 0) {
                    needUnlockAppDialog.show(
                        getString(R.string.contact_tip_error_save, nonLocalFriends[0].fullName),
                        isSubscribe = false,
                    )
                    return
                }
                needUnlockAppDialog.show(
                    getString(R.string.contact_tip_error_save, nonLocalFriends[0].fullName),
                    isSubscribe = true,
                    customAction = { acceptSave(isSaveButtonClick) },
                )
            }

            2 -> {
                if (localFriends.size == 0) {
                    needUnlockAppDialog.show(
                        getString(R.string.contact_tip_error_save_more, nonLocalFriends[0].fullName),
                        isSubscribe = false,
                    )
                    return
                }
                needUnlockAppDialog.show(
                    getString(R.string.contact_tip_error_save_more, nonLocalFriends[0].fullName),
                    isSubscribe = true,
                    customAction = { acceptSave(isSaveButtonClick) },
                )
            }

            else -> {
                if (localFriends.size == 0) {
                    needUnlockAppDialog.show(
                        getString(R.string.contact_tip_error_save_more, nonLocalFriends[0].fullName),
                        isSubscribe = false,
                    )
                    return
                }
                // Three or more missing friends show the first two names, joined as "A, B".
                val nameStr =
                    nonLocalFriends[0].fullName + ", " + nonLocalFriends[1].fullName
                needUnlockAppDialog.show(
                    getString(R.string.contact_tip_error_save_more, nameStr),
                    isSubscribe = true,
                    customAction = { acceptSave(isSaveButtonClick) },
                )
            }
        }
    }

    private fun acceptSave(isSaveButtonClick: Boolean?) {
        val acceptReq = AcceptReq()
        acceptReq.applicationId = notecItemId
        acceptReq.applicationType = PieceTypeEnum.PIECE_TYPE_CONTACT.typeCode
        val accountManager = AccountManager.getInstance()
        acceptReq.fullName = accountManager.fullName
        acceptReq.generateTags = accountManager.smartLabels
        showLoading()
        ApiManager.INSTANCE.toSetAccepted(acceptReq, object : ApiCallback<BaseDataBean<AcceptResp>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToast(e.message)
            }

            override fun onSuccess(t: BaseDataBean<AcceptResp>) {
                dismissLoadingDialog()
                // The save button is hidden once the server accepts.
                binding!!.toolbarFunction.saveText.visibility = View.GONE
            }
        }, this)
    }

    /**
     * 逐张上传所选图片，全部完成后插入编辑器
     */
    private fun scrollToBottom() {
        if (isFinishing) return
        val media = selectedMedia
        if (media == null || media.isEmpty()) {
            val builder = htmlBuilder
            if (builder != null && builder.isNotEmpty()) {
                val contentHeight = binding!!.richEditor.etContent.measureContentHeight
                // Counts as at the bottom when less than 100 px of content is below the view.
                // Content 2000, height 1800 and scrollY 150 leave 50, so it is at the bottom.
                val atBottom = contentHeight - binding!!.richEditor.etContent.height -
                    binding!!.richEditor.etContent.scrollY < 100
                binding!!.richEditor.etContent.appendHtml(htmlBuilder.toString())
                if (atBottom) {
                    binding!!.scrollview.postDelayed({
                        flushPendingContent()
                    }, 200L)
                } else {
                    // Not at the bottom: scroll by the offset gathered from the uploaded image
                    // heights.
                    binding!!.scrollview.scrollTo(
                        0,
                        binding!!.scrollview.scrollY + scrollOffset,
                    )
                }
                htmlBuilder?.clear()
                htmlBuilder = null
                scheduleSave(true)
                updateSaveButton(true)
            }
            // Reset for the next batch. The picker cache is cleared and loading dismissed even
            // when an upload failed.
            scrollOffset = 0
            // 清除缓存
            PictureFileUtils.deleteCacheDirFile(this, 1)
            dismissLoadingDialog()
            return
        }
        val first = selectedMedia?.get(0)
        if (first != null) {
            uploadImage(first.compressPath, first.fileName, first.width, first.height)
        }
        if (!isShowLoading) {
            showLoading()
        }
    }

    private fun flushPendingContent() {
        if (isFinishing) return
        binding!!.scrollview.scrollTo(0, binding!!.scrollview.getChildAt(0).measuredHeight)
    }

    private fun uploadImage(path: String, fileName: String?, width: Int, height: Int) {
        // Offline drops the rest of the queue; images already uploaded are still inserted.
        if (!isCheckNetworkToast()) {
            selectedMedia?.clear()
            scrollToBottom()
            return
        }
        FileApiManager.INSTANCE.uploadFile(
            File(path),
            object : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
                override fun onFailed(e: Throwable) {
                    showToast(e.message)
                    this@ContactInfoDetailActivity.dismissLoadingDialog()
                    // A failed upload drops the remaining images, but ones already uploaded are
                    // still inserted.
                    selectedMedia?.clear()
                    scrollToBottom()
                }

                override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {
                    val data = t.data.firstOrNull()
                    if (data != null) {
                        // With one image left it adds half its height, otherwise its height plus
                        // 65. Heights 400 then 300 add 465 and then 150, so 615 in all.
                        scrollOffset += if ((selectedMedia?.size ?: 0) == 1) height / 2 else height + 65
                        htmlBuilder?.append(
                            binding!!.richEditor.etContent.getImageHtml(
                                data.url,
                                UUID.randomUUID().toString(),
                                fileName,
                                MessageTypeEnum.PICTURE.typeCode,
                                width,
                                height,
                                data.expireTime,
                                0L,
                            ),
                        )
                    }
                    // The head is removed even when the response has no file, so that image is
                    // skipped, not retried.
                    selectedMedia?.removeAt(0)
                    scrollToBottom()
                }
            },
            SaveFileModuleEnum.NOTE.module,
            SaveFileTypeEnum.ATTACHMENT.type,
        )
    }

    /**
     * Leaving an editable page whose HTML and plain text are both empty deletes the server record,
     * but only when an id exists and the network is up. finish is posted after 100 ms without
     * waiting for the delete result.
     */
    private fun exitPage() {
        // 内容为空时删除服务器上的记录
        if (!isDisabled && plainText != null) {
            if (EditorWebUtil.isEmptyContent(binding!!.richEditor.etContent.html) &&
                !TextUtils.isEmpty(notecItemId) &&
                RxNetTool.isNetworkAvailable(this) &&
                TextUtils.isEmpty(plainText)
            ) {
                deleteContact(false)
                binding!!.rootAlias.postDelayed({ finish() }, 100L)
                return
            }
        }
        finish()
    }

    private fun showDeleteDialog() {
        BaseBottomMenuDialog.Builder(this)
            .setTitle(getString(R.string.pieces_contact_info_delete_title))
            .setMenu1(getString(R.string.common_btn_delete))
            .setMenu1TextColor(R.color.next_count_bg_color)
            .setMenu1Unit {
                deleteContact(true)
            }
            .create()
            .show()
    }

    /**
     * With no id there is nothing to delete, so the page just closes. isShowToast controls both
     * the loading indicator and the error toast. A silent failure leaves the page open.
     */
    private fun deleteContact(isShowToast: Boolean) {
        if (TextUtils.isEmpty(notecItemId)) {
            finish()
            return
        }
        if (isShowToast) {
            showLoading()
        }
        val req = FriendCrmDeleteReq(notecItemId)
        ApiManager.INSTANCE.getFriendsDDelete(req, object : ApiCallback<BaseDataBean<JSONObject>>() {
            override fun onFailed(e: Throwable) {
                if (isShowToast) {
                    dismissLoadingDialog()
                    showToast(e.message)
                }
            }

            override fun onSuccess(t: BaseDataBean<JSONObject>) {
                if (isShowToast) dismissLoadingDialog()
                finish()
            }
        }, this)
    }

    private fun openContactsAndFinish() {
        ContactsActivity.Launcher.start(this, false)
        finish()
    }

    private fun onEnterKeyPressed(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Acts on key up only and returns false, so the key event continues to other handlers.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            SoftKeyBoardListener.hideSoftKeyboard(this)
            binding!!.topSearch.searchInput.requestFocus()
            applySearchHighlight()
        }
        return false
    }

    /**
     * 横向 Header 点击处理
     */
    private fun onItemChildClick(
        gridAdapter: BaseModuleAdapter<AppShareOthers>,
        view: View,
        position: Int,
    ) {
        // Type 1 entries are groups, type 2 are users. A group opens only when it is stored
        // locally and not deleted.
        if (view.id == R.id.iv_head) {
            val item = gridAdapter.data[position]
            when (item.type) {
                1 -> {
                    val group = DBManager.getDBGroupById(item.data?.id)
                    if (group != null && !group.deleteFlag) {
                        chatToInfo(
                            item.data?.id ?: "",
                            TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                            TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                        )
                        return
                    }
                    showToast(resources.getString(R.string.toast_no_in_this_group))
                }

                2 -> {
                    val userId = item.data.userId
                    if (userId != null) {
                        contactDialog.showUserCard(userId)
                        return
                    }
                }
            }
        }
    }

    private fun onShowAllClick(v: View) {
        // Shows the full share list and hides the button.
        mAdapterBottomGridView.setList(shareOthers)
        binding!!.bottomGrid.llShowMore.visibility = View.GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 初始化底部横向 Grid
     */
    fun setupBottomGridView() {
        val gridAdapter = object : BaseModuleAdapter<AppShareOthers>(R.layout.item_app_detail_bottom_gridview) {
            override fun mConvert(holder: BaseViewHolder, data: AppShareOthers, position: Int) = Unit
        }
        gridAdapter.addChildClickViewIds(R.id.iv_head)
        gridAdapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(gridAdapter, view, position)
        }
        mAdapterBottomGridView = gridAdapter

        val recyclerView = binding!!.bottomGrid.rvBottomData
        // The span count is fixed when the grid is built, at one column per share entry.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = mAdapterBottomGridView
        binding!!.bottomGrid.llShowMore.setOnClickListener { v ->
            onShowAllClick(v)
        }
        val text = binding!!.bottomGrid.tvDetailHint.text
        // Two leading spaces: the icon span replaces the first, and the second separates it from
        // the text.
        val spannable = SpannableString("  ${text?.toString()}")
        tipsDrawable = ContextCompat.getDrawable(App.getAppContext(), R.mipmap.ico_note_tips)
        if (tipsDrawable != null) {
            val size = App.getAppContext().resources.getDimensionPixelSize(R.dimen.PX_28)
            tipsDrawable!!.setBounds(0, 0, size, size)
        }
        // ImageSpan center alignment exists only from API 29. Older versions use the default
        // bottom alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            spannable.setSpan(
                ImageSpan(tipsDrawable!!, DynamicDrawableSpan.ALIGN_CENTER),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        } else {
            spannable.setSpan(
                ImageSpan(tipsDrawable!!),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        binding!!.bottomGrid.tvDetailHint.text = spannable
    }

    /**
     * 显示更新时间和更新人
     */
    private fun bindContactInfoDetail(it: FriendCrmCResp) {
        binding!!.toolbarFunction.updateTimeText.visibility = View.VISIBLE
        // Prefers the creator's name from the local contacts and falls back to creatorName from
        // the response.
        var updateUser = DBManager.getDbContactName(it.createBy ?: "") ?: ""
        if (TextUtils.isEmpty(updateUser)) {
            updateUser = it.creatorName ?: ""
        }
        val language = LanguageUtils.getAppLanguage(this)
        val languageCn = getString(R.string.bot_language_cn)
        val updateInfoView = binding!!.toolbarFunction.updateTimeText
        // For Chinese, date and time are joined without a space; other languages get one space.
        val time = if (languageCn == language) {
            TimeFormatUtil.formatDate(it.updateTime) + TimeFormatUtil.formatTime(it.updateTime)
        } else {
            TimeFormatUtil.formatDate(it.updateTime) + " " + TimeFormatUtil.formatTime(it.updateTime)
        }
        updateInfoView.text = getString(R.string.updated_by_who_1, time, updateUser)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        // 对应的消息被撤回时提示并关闭页面
        if (event.eventType == ActionEvent.EventCode.CODE_FRESH_MSG_IS_RECALL) {
            val info = event.info
            if (info != null && !isDestroyed) {
                val extend = (info as DBMessage).extend
                // Only a message whose extend id matches this item closes the page. The dialog
                // cannot be cancelled, so the page closes only through OK.
                if (extend?.id == notecItemId) {
                    PopupDialog(this, binding!!.rootAlias).show(
                        leftString = getString(R.string.chatc_ask_for_verification_message_hasbeen_recalled),
                        rightString = getString(R.string.common_btn_ok),
                        rightTextColor = null,
                        isCancelable = false,
                        clickRightUnit = { finish() },
                    )
                }
            }
        }
    }
}
