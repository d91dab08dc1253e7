/*
 * Shows a paged list of wiki files for one tab (documents, media or all), filtered by a search
 * keyword and by label tags, and lets the user open, select, edit, share or delete each entry.
 * afterCreate reads the arguments, builds the views and adapters, then calls loadData. loadData
 * applies a 30-second throttle and calls loadWikiPage, which builds the request parameters and
 * calls requestWikiList; its callback goes to responseSuccess or responseFailed, and both end in
 * showEmptyState. The adapter's own data list is the paging state: its size sets the refresh page
 * size and its last item's modifyTime is the load-more cursor. Documents and PDFs open from a
 * cached file or after a DownloadTaskManager download, other types open in the image browser, and
 * each row's labels get their own flexbox adapter with a truncation pass after layout.
 */
package com.dorridor.npc.ui.wiki

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.wiki.WikiItem
import com.dorridor.npc.api.bean.model.wiki.WikiList
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseChatListFragment
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.organization.isCanEditWiki
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.util.search.SearchUtil
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.layout.ClickLinearLayoutLong
import com.dorridor.npc.weight.layout.LinearLayoutManagerWrapper
import app.adapter.BaseModuleAdapter
import app.binding.WikiListBinding
import app.wiki.upload.LabelItem
import app.wiki.upload.UploadFileInfo
import app.wiki.upload.WikiUploadDialog
import java.io.File
import wikitype.WikiFileType
import wiki.WikiTabTypeEnum
import recurrence.SparkShareHelper
import comparison.compareFlags
import loading.showLoadingDialogDefaults
import com.liulishuo.okdownload.core.cause.EndCause
import tanka.DownloadListener

class WikiListFragment: BaseChatListFragment<WikiListBinding>() {

    /**
     * Read once from the "type" argument and 0 when it is absent; it decides which file types are
     * requested, the empty-state icons and whether the total footer can appear.
     */
    private val tabType: Int by lazy {
        readTypeArgument()
    }
    /**
     * Current search text. search() ignores a call with the same value, it is sent as "keyword"
     * only when non-empty, and it drives name highlighting and label ordering.
     */
    private var keyword: String = ""
    /**
     * Set in afterCreate before the adapter is built; while true, row actions are hidden and
     * tapping a row toggles its id in selectedIds instead of opening it.
     */
    private var isSelectMode = false
    /**
     * Set true when a request starts and cleared by resetLoadState on every response; while true,
     * a non-forced loadData within 30 s of lastLoadTime is dropped.
     */
    private var needRefresh = false
    /**
     * 最后请求时间 单位：毫秒
     */
    private var lastRequestTime = 0L

    /**
     * 最后加载数据的时间 单位：毫秒
     */
    private var lastLoadTime = 0L

    /**
     * Assigned in initAdapter; its data list is read by loadWikiPage for the page size and cursor,
     * so nothing may load before initAdapter has run.
     */
    private lateinit var mWikiAdapter: BaseModuleAdapter<WikiItem>
    /**
     * Assigned in initTopTagList; setMemoTags with a non-empty list uses it, so that call must
     * come after afterCreate.
     */
    private lateinit var mTopMemoTagAdapter: BaseModuleAdapter<LabelItem>
    /**
     * Handed to the adapter once in initAdapter; later pages are written into the adapter's data
     * instead.
     */
    private var wikiItems: MutableList<WikiItem> = mutableListOf()
    /**
     * Active tag filters; when non-empty, an empty result shows the search-empty state rather than
     * the add guide.
     */
    val memoTags: MutableList<LabelItem> = mutableListOf()
    /**
     * Names taken from memoTags, with a null name becoming ""; joined with commas as the "labels"
     * parameter, so ["a", "b"] is sent as "a,b".
     */
    private var tagLabels: MutableList<String> = mutableListOf()
    /**
     * Footer that shows the loaded total; added in afterCreate and made visible only by
     * responseSuccess on a short last page.
     */
    private lateinit var mBottomView: View
    /**
     * Both set in responseSuccess: totalCount from the response count, hasMore true when a full
     * page came back.
     */
    private var totalCount = 0
    private var hasMore = false
    /**
     * Every id handed to DownloadTaskManager from here, so onDestroy can call removeListener for
     * each one.
     */
    private var downloadingIds = mutableListOf<String>() // 正在下载的文件 ID 列表
    private lateinit var mTvFilesTotalCount: TextView
    private var screenWidth: Int = 0


    companion object {
        /**
         * Argument key for the select-mode flag; the tab type uses the literal key "type", read in
         * readTypeArgument.
         */
        private const val EXTRAS_IS_SELECT_MODE = "EXTRAS_IS_SELECT_MODE"

        /**
         * Builds the fragment with both arguments that tabType and afterCreate read back.
         */
        fun newInstance(type: Int, isSelectMode: Boolean): WikiListFragment {
            val fragment = WikiListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putBoolean(EXTRAS_IS_SELECT_MODE, isSelectMode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Position of the last row child click, used to look up the tapped item in the adapter's data.
     */
    private var clickedPosition = 0
    /**
     * Ids picked in select mode; each bind checks its row's box via contains, and the parent
     * WikiHomeFragment is told to refresh its count after every toggle.
     */
    val selectedIds: MutableList<String> = mutableListOf()


    /**
     * Creates the row adapter and its child-click handling, then attaches it to rvWiki with a
     * vertical layout manager.
     */
    private fun initAdapter() {
        // Binds one row: name with keyword highlight, size, type icon or thumbnail, uploader name
        // and avatar, modify time, labels, and action visibility.
        mWikiAdapter = object : BaseModuleAdapter<WikiItem>(R.layout.item_wiki) {
            override fun mConvert(holder: BaseViewHolder, item: WikiItem, position: Int) {
                val swipeMenuView = holder.getView<SwipeMenuView>(R.id.sv_files_docs)
                swipeMenuView.setSwipeEnable(true)
                val itemFileName = holder.getView<TextView>(R.id.tv_files_docs_name)
                //item_file_item_size
                val item_file_item_size = holder.getView<TextView>(R.id.tv_file_size)
                //item_file_item_format
                val item_file_item_format = holder.getView<ImageView>(R.id.iv_files_docs_file_type)
                //item_file_item_folder
                val item_file_item_folder = holder.getView<TextView>(R.id.tv_files_docs_date)

                val item_file_item_from = holder.getView<TextView>(R.id.tv_files_docs_from)
                val item_file_item_head = holder.getView<CombineImageLayout>(R.id.iv_files_docs_head)
                val iv_unread_flag = holder.getView<View>(R.id.iv_unread_flag)

                val edit = holder.getView<View>(R.id.iv_files_edit)
                val share = holder.getView<View>(R.id.iv_files_docs_share)
                val delete = holder.getView<View>(R.id.ll_item_swip_delete)
                var item_file_item_check = holder.getView<ImageView>(R.id.iv_select)

                // The check box shows only in select mode, and its selected state mirrors
                // selectedIds.
                item_file_item_check.visibility = setGone(isSelectMode)
                item_file_item_check.isSelected = selectedIds.contains(item.id)
                item_file_item_format.visibility = setGone(true)
                // Unread names get three leading spaces before the highlighted name, and the
                // unread flag view is shown in the same case; the name itself is trimmed.
                itemFileName.text = if (item.unread) {
                    SpannableStringBuilder().append("   ").append(highlightKeyword(item.file?.name ?: "").trim())
                } else {
                    highlightKeyword(item.file?.name ?: "").trim()
                }

                item_file_item_size.text = MessageTextUtils.formatFileSize(item.file?.size ?: 0L)
                iv_unread_flag.visibility = setGone(item.unread)
                // Doc and Pdf rows get an icon chosen from the file name suffix; any other type
                // loads the thumbnail URL when it is non-blank, else the file URL, with a default
                // image while loading and on failure.
                when (item.fileType) {
                    WikiFileType.Doc.type,
                        WikiFileType.Pdf.type -> {
                        val fileName = item.file?.name ?: ""
                        val fileTypeBgImageView = FileNameTypeEnum.getFileTypeBgImageView(getSuffix(fileName))
                        ImageLoader.loadFileTypeIcon(context, item_file_item_format, fileTypeBgImageView)
                    }

                    else -> {
                        val url = if (!item.file?.thumbnailUrl.isNullOrBlank()) item.file?.thumbnailUrl ?: "" else item.file?.url ?: ""
                        ImageLoader.loadImage(
                            context,
                            url,
                            item_file_item_format,
                            resources.getDimensionPixelOffset(R.dimen.PX_12),
                            defResId = R.drawable.img_defult_img,
                            failedResId = R.drawable.img_defult_img
                        )
                    }
                }
                item_file_item_from.text = item.uploadUser?.fullName ?: ""
                // The avatar prefers headImgThumbnailUrl and falls back to headImgUrl when the
                // thumbnail is null or blank.
                item_file_item_head.setUrls(
                    UrlBean(
                        if (!item.uploadUser?.headImgThumbnailUrl.isNullOrBlank()) item.uploadUser?.headImgThumbnailUrl ?: "" else item.uploadUser?.headImgUrl ?: "",
                        item.uploadUser?.fullName ?: ""
                    )
                )
                // modifyTime is also the cursor that loadWikiPage sends when loading more.
                item_file_item_folder.text = TimeFormatUtil.formatRecentTime(requireContext(), item.modifyTime)
                val rvLabel = holder.getView<RecyclerView>(R.id.rv_label)
                // A new label adapter and layout manager are built on every bind, see bindLabels.
                bindLabels(rvLabel, position, item)
                // Select mode hides edit, share and delete; otherwise edit and delete follow the
                // current organization's isCanEditWiki.
                if (isSelectMode) {
                    edit.visibility = setGone(false)
                    share.visibility = setGone(false)
                    delete.visibility = setGone(false)
                } else {
                    if (DBOrganizationManager.getCurrentOrg().isCanEditWiki()) {
                        edit.visibility = View.VISIBLE
                        delete.visibility = View.VISIBLE
                    } else {
                        edit.visibility = View.GONE
                        delete.visibility = View.GONE
                    }
                }
            }
        }.apply {
            addChildClickViewIds(
                R.id.ll_files_docs_content,
                R.id.ll_item_swip_share,
                R.id.iv_item_note_a_swipe_share,
                R.id.cl_note_time_item,
                R.id.ll_item_swip_convert_to_todo,
                R.id.ll_item_swip_delete,
                R.id.iv_swip_delete,
                R.id.ll_files_docs_content,
                R.id.iv_files_edit,
                R.id.iv_files_docs_share
            )
            // position is a data index: it indexes adapter data directly, and headerLayoutCount is
            // added to it for notifyItemChanged.
            setOnItemChildClickListener { adapter, view, position ->
                clickedPosition = position
                val item = mWikiAdapter.data[clickedPosition]

                when (view.id) {
                    R.id.ll_files_docs_content -> {
                        // Select mode only toggles the id and redraws that row; nothing is opened
                        // or marked read.
                        if (isSelectMode) {
                            if (selectedIds.contains(item.id)) {
                                selectedIds.remove(item.id)
                            } else {
                                selectedIds.add(item.id)
                            }
                            mWikiAdapter.notifyItemChanged(mWikiAdapter.headerLayoutCount + position)
                            (parentFragment as? WikiHomeFragment)?.refreshSelectedCount()
                        } else {
                            // Outside select mode a tap passes the fast-click guard and the
                            // network check, then marks the item read before opening it.
                            if (ClickGuard.isFastClick()) {
                                return@setOnItemChildClickListener
                            }
                            if (isCheckNetworkToast()) {
                                markAsRead(item.id)
                                // Items that are not documents or PDFs open in the image browser.
                                // Documents and PDFs go through download-and-open on every tab.
                                if (item.fileType != WikiFileType.Doc.type && item.fileType != WikiFileType.Pdf.type) {
                                    //跳转预览 图片
                                    val files = mutableListOf<WikiItem>()
                                    files.add(item)
                                    ChatLockUtil.cacheWikiItems(files)
                                    // The tapped item alone is cached for the image browser, which
                                    // opens on its id.
                                    ChatBrowserImagesActivity.openSessionMedia(context, null, item.id, 10, 0)
                                } else {
                                    // 检查是否正在下载
                                    if (!DownloadTaskManager.INSTANCE.isDownloading(item.id)) {
                                        // A second tap while the same id is still downloading does
                                        // nothing.
                                        downloadAndOpen(item)
                                    }
                                }
                            }
                        }
                    }

                    R.id.ll_item_swip_delete, R.id.iv_swip_delete -> {
                        if (ClickGuard.isFastClick()) {
                            return@setOnItemChildClickListener
                        }
                        // Deletion only runs when the dialog's menu item is tapped; the swipe-menu
                        // cache is cleared as soon as the dialog is shown.
                        activity?.let {
                            BaseBottomMenuDialog.Builder(it)
                                .setTitle(getString(R.string.wiki_delete_tips_sure))
                                .setMenu1(getString(R.string.common_btn_delete))
                                .setMenu1TextColor(R.color.next_count_bg_color)
                                .setMenu1Unit { deleteWiki(item) }
                                .create()
                                .show()
                            SwipeMenuView.getViewCache().clear()
                        }
                    }
                    R.id.iv_files_edit -> {
                        if (ClickGuard.isFastClick()) {
                            return@setOnItemChildClickListener
                        }
                        // After an edit completes, the list reloads with isForce true so the
                        // 30-second throttle cannot drop it.
                        WikiUploadDialog(requireActivity() as BaseActivity).editWiki(item,
                            block = {
                                // 刷新列表
                                loadData(true)
                            })
                        SwipeMenuView.getViewCache().clear()
                    }

                    R.id.iv_files_docs_share -> {
                        if (ClickGuard.isFastClick()) {
                            return@setOnItemChildClickListener
                        }
                        // Opens the chat picker to forward this item, then clears the swipe-menu
                        // cache like the edit and delete branches.
                        forwardItem(item)
                        SwipeMenuView.getViewCache().clear()
                    }
                }
            }
        }
        // If the fragment has no activity, initAdapter returns here, before the list gets its
        // adapter and before setList runs.
        binding!!.rvWiki?.apply {
            layoutManager = LinearLayoutManagerWrapper(activity ?: return, RecyclerView.VERTICAL, false)
            adapter = mWikiAdapter
        }
        mWikiAdapter.setList(wikiItems)
    }

    private fun initView() {
        // Load more calls loadWikiPage directly, skipping the throttle and the loading dialog of
        // loadData.
        binding!!.refreshLayout?.setOnLoadMoreListener {
            needRefresh = true
            loadWikiPage(true)
        }
        // The empty-view button means two things: when showEmptyState has set its text to wiki_add
        // it triggers the parent's add button, otherwise it resets the empty view and reloads.
        binding!!.emptyView.setRefreshBtnOnClick {
            if (ClickGuard.isFastClick() || !isCheckNetworkToast(true)) {
                return@setRefreshBtnOnClick
            }
            if (binding!!.emptyView.refreshBtnText == getString(R.string.wiki_add)) {
                (parentFragment as? WikiHomeFragment)?.let { it.binding!!.addImage.performClick() }
            } else {
                binding!!.emptyView.reset()
                loadData()
            }
        }
    }

    /**
     * Order matters: isSelectMode is read before the adapter binds, and the views and adapters
     * exist before loadData reads mWikiAdapter.data; the footer is then added hidden.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        isSelectMode = arguments?.getBoolean(EXTRAS_IS_SELECT_MODE, false) == true
        screenWidth = DisplayUtils.getScreenWidth(context)
        memoTags.clear()
        tagLabels.clear()
        initView()
        initAdapter()
        initTopTagList()
        loadData()
        mBottomView = LayoutInflater.from(requireContext()).inflate(R.layout.item_wikis_footer, null)
        mTvFilesTotalCount = mBottomView.findViewById(R.id.tv_files_total_count)
        mWikiAdapter.addFooterView(mBottomView)
        mBottomView.visibility = View.GONE
    }

    /**
     * Empty input gives an empty span; otherwise the keyword is split by SearchUtil and every
     * match is colored with base_color.
     */
    private fun highlightKeyword(fullContent: String): SpannableString {
        if (TextUtils.isEmpty(fullContent)) return SpannableString("")

        val highlightColor = ContextCompat.getColor(requireActivity(), R.color.base_color)
        val keywords = SearchUtil.splitKeywords(keyword)
        return KeywordHighlighter.highlightAll(
            highlightColor,
            fullContent,
            keywords,
            false
        )
    }

    /**
     * Returns 0 when there are no arguments or no "type" entry.
     */
    private fun readTypeArgument(): Int = arguments?.getInt("type", 0) ?: 0

    /**
     * Example: a non-forced call 10 s after a request started, with no response yet, is logged and
     * dropped; once a response arrives resetLoadState clears needRefresh, so the next call goes
     * through. Forced calls always proceed.
     */
    private fun loadData(isForce: Boolean = false) {
        if (!isForce && needRefresh && System.currentTimeMillis() - lastLoadTime < 30 * 1000) {
            Logger.info("WikiListFragment", "loadData 拦截短时间内的重复请求")
            return
        }
        needRefresh = true
        lastRequestTime = System.currentTimeMillis()
        lastLoadTime = System.currentTimeMillis()
        // Only this path shows the loading dialog; search, tag changes and load more request
        // without it.
        showLoadingDialogDefaults()
        loadWikiPage(false)
    }

    /**
     * Builds the parameters for either the first page or the next page and sends them; offline
     * counts as a failure.
     */
    private fun loadWikiPage(isLoadMore: Boolean) {
        val net = isCheckNetworkToast(false)
        if (!net) {
            // A null throwable lets showEmptyState fall through to its offline branch when the
            // list is empty.
            responseFailed(null)
            dismissLoadingDialog()
            return
        }

        binding!!.emptyView.reset()
        // The search-loading placeholder shows only while the list is empty.
        binding!!.layoutSearchLoading.root.visibility = setGone(mWikiAdapter.data.isEmpty())

        // Load more always asks for 20. A refresh asks for max(20, current size), so with 35 rows
        // loaded it asks for 35 and reloads them all in one page, and with 12 rows it asks for 20.
        val pageSize = run {
            val base = 20
            if (isLoadMore) base else if (mWikiAdapter.data.size >= base) mWikiAdapter.data.size else base
        }

        val params = mutableMapOf<String, Any>().apply {
            this["pageSize"] = pageSize
            if (tagLabels.isNotEmpty()) {
                put("labels", tagLabels.joinToString(","))
            }

            // Load more sends the last row's modifyTime as the cursor; a refresh sends 0.
            put("dateTime", if (mWikiAdapter.data.isNotEmpty() && isLoadMore) mWikiAdapter.data.last().modifyTime else 0L)
            if (keyword.isNotEmpty()) put("keyword", keyword)
        }

        requestWikiList(params, isLoadMore, pageSize)
    }

    private fun requestWikiList(params: MutableMap<String, Any>, isLoadMore: Boolean, pageSize: Int) {
        // Docs asks for types 1 and 2, Media for 3, and any other tab for all three.
        val fileTypes = when (tabType) {
            WikiTabTypeEnum.Docs.type -> listOf(1, 2)
            WikiTabTypeEnum.Media.type -> listOf(3)
            else -> listOf(1, 2, 3)
        }
        // Both callbacks dismiss the loading dialog before handling the result; the fragment is
        // passed as the call's owner.
        ApiManager.INSTANCE.getWikiList(params, fileTypes, object : ApiCallback<BaseDataBean<WikiList>>() {
            override fun onSuccess(t: BaseDataBean<WikiList>) {
                dismissLoadingDialog()
                responseSuccess(isLoadMore, pageSize, t)
            }
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                responseFailed(e)
            }
        }, this)
    }

    /**
     * Clears the throttle, stops any load-more animation and lets showEmptyState decide what an
     * empty list shows.
     */
    private fun responseFailed(throwable: Throwable?) {
        Logger.info("WikiListFragment", "responseFailed")
        resetLoadState()
        binding!!.refreshLayout?.finishLoadMore()
        showEmptyState(throwable)
    }

    /**
     * After this, the next non-forced loadData is accepted at once.
     */
    private fun resetLoadState() {
        lastLoadTime = 0
        needRefresh = false
    }

    /**
     * Missing response data is treated as a count of 0 and an empty page.
     */
    private fun responseSuccess(isLoadMore: Boolean, pageSize: Int, responseBean: BaseDataBean<WikiList>) {
        val total = responseBean.data?.count ?: 0
        val list = responseBean.data?.wikis ?: mutableListOf()

        totalCount = total
        // A refresh replaces the list; load more appends only non-empty pages and always ends the
        // load-more animation.
        if (!isLoadMore) {
            mWikiAdapter.setList(list)
            mWikiAdapter.notifyDataSetChanged()

        } else {
            if (list.isNotEmpty()) {
                mWikiAdapter.data.addAll(list)
                mWikiAdapter.notifyDataSetChanged()
            }
            binding!!.refreshLayout?.finishLoadMore()

        }
        // Example: on the Docs tab with pageSize 20 and 7 returned, the footer shows the number of
        // rows now loaded (not totalCount) and load more is switched off. An empty or full page,
        // or the ALL tab, hides the footer and re-enables load more.
        if (list.size < pageSize && list.size > 0 && tabType != WikiTabTypeEnum.ALL.type) {
            mBottomView.visibility = View.VISIBLE
            mTvFilesTotalCount.text = if (tabType == WikiTabTypeEnum.Media.type) {
                // Exactly one loaded row uses the singular string, any other count the plural one.
                if (mWikiAdapter.data.size == 1) resources.getString(
                    R.string.workbench_photo_ftotal,
                    mWikiAdapter.data.size.toString()
                ) else resources.getString(R.string.workbench_photo_total_more, mWikiAdapter.data.size.toString())
            } else {
                if (mWikiAdapter.data.size == 1) resources.getString(
                    R.string.workbench_document_ftotal,
                    mWikiAdapter.data.size.toString()
                ) else resources.getString(R.string.workbench_documents_total_more, mWikiAdapter.data.size.toString())
            }

            binding!!.refreshLayout?.setEnableLoadMore(false)
        } else {
            mBottomView.visibility = View.GONE
            binding!!.refreshLayout?.setEnableLoadMore(true)
        }
        hasMore = list.size >= pageSize
        resetLoadState()
        if (isLoadMore) {
            resetLoadState()
        }
        // 数据加载完成后调用
        showEmptyState()
    }


    /**
     * Checks in order: a throwable shows its message with the tab's icon, offline shows the
     * server-failed view, active tags or keyword show the search-empty view without a button, else
     * the add guide.
     */
    private fun showEmptyState(throwable: Throwable? = null) {
        // A non-empty list only hides the placeholder and empty view and returns.
        val isEmpty = mWikiAdapter.data.isEmpty()
        binding!!.layoutSearchLoading.root.visibility = View.GONE
        binding!!.emptyView.visibility = setGone(isEmpty)
        if (!isEmpty) return

        binding!!.emptyView.setTitleVisibility(false)
        binding!!.emptyView.setIsShowRefreshBtn(true)
        binding!!.emptyView.setRefreshBtnText(getString(R.string.common_refresh))

        if (throwable != null) {
            if (tabType == WikiTabTypeEnum.Docs.type || tabType == WikiTabTypeEnum.ALL.type) {
                binding!!.emptyView.showError(throwable.message, R.drawable.ic_wiki_empty_docs)
            } else {
                binding!!.emptyView.showError(throwable.message, R.drawable.ic_wiki_empty_media)
            }
            return
        }

        if (!isCheckNetworkToast(false)) {
            binding!!.emptyView.showFailed(R.drawable.ic_server_failed)
            return
        }

        binding!!.emptyView.setContentTextColor(
            ContextCompat.getColor(requireActivity(), R.color.main_tab_unselect_color)
        )

        if (tabType == WikiTabTypeEnum.Docs.type || tabType == WikiTabTypeEnum.ALL.type) {
            binding!!.emptyView.setIcon(R.drawable.ic_wiki_empty_docs)
        } else {
            binding!!.emptyView.setIcon(R.drawable.ic_wiki_empty_media)
        }

        // Any active tag or non-blank keyword counts as a search with no results.
        if (memoTags.isNotEmpty() || keyword.isNotBlank()) {
            binding!!.emptyView.setIsShowRefreshBtn(false)
            binding!!.emptyView.setIcon(R.drawable.icon_search_empty)
            binding!!.emptyView.setContent(getString(R.string.search_results_empty, keyword))
        } else {
            // This text is what initView's button handler compares against to route taps to the
            // parent's add action.
            binding!!.emptyView.setRefreshBtnText(getString(R.string.wiki_add))

            // The add button appears only for organizations that can edit the wiki and never in
            // select mode.
            if (DBOrganizationManager.getCurrentOrg().isCanEditWiki() && !isSelectMode) {
                binding!!.emptyView.setIsShowRefreshBtn(true)
            } else {
                binding!!.emptyView.setIsShowRefreshBtn(false)
            }
            binding!!.emptyView.setContent(R.string.wiki_first_guide_content)
        }
    }

    /**
     * Calls removeListener for every id this fragment started a download for.
     */
    override fun onDestroy() {
        super.onDestroy()
        downloadingIds.forEach{
            DownloadTaskManager.INSTANCE.removeListener(it)
        }
    }

    /**
     * 本地已缓存则直接打开，否则下载后打开
     */
    private fun downloadAndOpen(wikiItem: WikiItem) {
        val url = wikiItem.file?.url
        if (url.isNullOrBlank()) return
        if (!isCheckNetworkToast()) return
        // 1) 验证本地缓存是否存在
        val cached = WikiFileHelper.findCachedFile(wikiItem)
        if (cached != null && cached.exists()) {
            requireActivity().openFile(cached)
            return
        }

        showLoadingDialogDefaults()
        val text = WikiFileHelper.getFileName(wikiItem)

        // The id is recorded before the task starts so onDestroy can reach its listener.
        downloadingIds.add(wikiItem.id)
        // The item id is the task key, and the file is saved under WikiFileHelper's root directory
        // with the name it builds for this item.
        DownloadTaskManager.INSTANCE.startTaskByHigh(
            wikiItem.file?.url ?: "",
            wikiItem.id,
            WikiFileHelper.getRootDir(),
            text,
            object : DownloadListener {
                override fun onComplete(
                    key: String,
                    success: Boolean,
                    cause: EndCause,
                    e: Exception?,
                    file: File?
                ) {
                    // UI work runs only while the activity exists and is not finishing; a failure
                    // shows a toast unless the download was canceled.
                    if (activity != null && !requireActivity().isFinishing) {
                        dismissLoadingDialog()
                        if (success) {
                            // 下载成功，打开文件
                            file?.let { requireActivity().openFile(it) }
                        } else {
                            if (cause != EndCause.CANCELED) {
                                ToastUtils.showToast(getString(R.string.common_failed_unknown_hint))
                            }
                        }
                    }
                }

            }
        )
    }

    /**
     * On success the list reloads with isForce so the throttle cannot skip it; on failure a toast
     * shows the error.
     */
    private fun deleteWiki(wikiItem: WikiItem) {
        if (!isCheckNetworkToast()) return
        showLoadingDialogDefaults()
        val params = mutableMapOf<String, Any>().apply {
            put("id", wikiItem.id)
        }
        ApiManager.INSTANCE.deleteWiki(params, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                loadData(true)
                dismissLoadingDialog()
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }
        }, this)
    }

    /**
     * A repeated keyword is ignored; otherwise the first page reloads directly, without the
     * throttle or the loading dialog, and an empty keyword drops the parameter.
     */
    fun search(keyword: String) {
        if (this.keyword == keyword) return
        needRefresh = true
        lastRequestTime = System.currentTimeMillis()
        this.keyword = keyword
        loadWikiPage(isLoadMore = false)
    }


    /**
     * On success the matching row's unread flag is cleared and that row is redrawn; failures show
     * no toast and leave the row unread.
     */
    fun markAsRead(b: String) {
        val params = mutableMapOf<String, Any>().apply {
            put("id", b)
        }
        ApiManager.INSTANCE.updateWikiUnreadStatus(params, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {

                val wikiItem: WikiItem? = mWikiAdapter.data.find { it.id == b }

                val itemIndex = mWikiAdapter.data.indexOf(wikiItem)
                if (itemIndex >= 0 && wikiItem != null) {
                    wikiItem.unread = false
                    mWikiAdapter.setData(itemIndex, wikiItem)
                }

            }

            override fun onFailed(e: Throwable) {
            }

        }.apply { mIsShowToastMsg = false }, this)
    }

    /**
     * Wraps the item as FORWARD_WIKI content and opens the chat picker with an input box.
     */
    fun forwardItem(wikiItem: WikiItem) {
        SelectChatsDialog(
            requireActivity() as BaseActivity
        ).showForwardDialog(
            forwardBean = ForwardBean(
                forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_WIKI,
                payload = wikiItem
            ),
            showInputBox = true,
            btnText = getString(R.string.common_btn_next)
        )
    }

    /**
     * Does nothing when the view is gone or the list is empty.
     */
    override fun scrollToTop() {
        view ?: return
        if (mWikiAdapter.data.isEmpty()) {
            return
        }
        binding!!.rvWiki.scrollToPosition(0)
    }

    /**
     * Reloads with isForce once the upload dialog reports completion.
     */
    fun uploadFile(wikiUploadFileBean: UploadFileInfo) {
        WikiUploadDialog(requireActivity() as BaseActivity).showUploadFile(uploadWikiFileBean = wikiUploadFileBean, block = {
            loadData(true)
        })
    }

    override fun initBinding() {
        setBinding(WikiListBinding.inflate(layoutInflater))
    }

    // === Memo标签列表 ===
    fun setMemoTags(memoTagList: List<LabelItem>?) {
        // Null or empty hides the tag bar and clears both filter lists; otherwise the tags are
        // copied, shown and turned into tagLabels. Both paths reload the first page directly.
        if (memoTagList == null || memoTagList.isEmpty()) {
            binding!!.rvTagsFilter.visibility = View.GONE
            memoTags.clear()
            tagLabels.clear()
        } else {
            memoTags.clear()
            memoTags.addAll(memoTagList)
            mTopMemoTagAdapter.setList(memoTags)
            tagLabels.clear()
            memoTags.forEach {
                tagLabels.add(it.name ?: "")
            }
            binding!!.rvTagsFilter.visibility = View.VISIBLE
        }
        needRefresh = true
        lastRequestTime = System.currentTimeMillis()
        loadWikiPage(isLoadMore = false)
    }

    /**
     * Draws a removable filter chip; the style is set on every bind because views are recycled.
     */
    private inner class TopTagAdapter(layoutResId: Int) : BaseModuleAdapter<LabelItem>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, data: LabelItem, position: Int) {

            val tv = holder.getView<TextView>(R.id.tv_tag_name)
            val llTag = holder.getView<ClickLinearLayoutLong>(R.id.ll_tag)
            // Names over 25 characters show their first 25 plus "...", so a 30-character name
            // shows 28 characters.
            if ((data.name?.length ?: 0) > 25) {
                tv.text = "${data.name?.substring(0, 25)}..."
            } else {
                tv.text = data.name
            }

            // 确保基础样式
            llTag.setBackgroundResource(R.drawable.common_bg_tag_select_radius_blue_12)
            val textColor = ContextCompat.getColor(context, R.color.base_color)
            tv.setTextColor(textColor)
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

        }
    }

    /**
     * Tapping a chip removes that tag, rebuilds tagLabels and the bar's visibility, then passes
     * the remaining tags to setMemoTags, which sets the filters again and reloads.
     */
    private fun initTopTagList() {
        mTopMemoTagAdapter = TopTagAdapter(R.layout.item_memoa_top_tag_filter)

        (mTopMemoTagAdapter as TopTagAdapter).addChildClickViewIds(R.id.fl_content, R.id.ll_tag)

        (mTopMemoTagAdapter as TopTagAdapter).setOnItemChildClickListener { adapter, view, position ->
            memoTags.remove(mTopMemoTagAdapter.data[position])
            mTopMemoTagAdapter.data.removeAt(position)
            (mTopMemoTagAdapter as TopTagAdapter).notifyDataSetChanged()
            tagLabels.clear()
            mTopMemoTagAdapter.data.forEach {
                tagLabels.add(it.name ?: "")
            }
            if (tagLabels.isNotEmpty()) {
                binding!!.rvTagsFilter.visibility = View.VISIBLE
            } else {
                binding!!.rvTagsFilter.visibility = View.GONE
            }
            setMemoTags(mTopMemoTagAdapter.data)
        }
        // The tag bar starts hidden and appears once setMemoTags gets a non-empty list.
        binding!!.rvTagsFilter?.apply {
            layoutManager = LinearLayoutManagerWrapper(activity ?: return, RecyclerView.HORIZONTAL, false)
            adapter = mTopMemoTagAdapter
        }
        binding!!.rvTagsFilter?.visibility = View.GONE
    }

    /**
     * Allows about one character per 10 px, so a 240 px chip allows 24 characters.
     */
    private fun charLimitForWidth(childWidthPx: Int): Int {
        return childWidthPx / 10
    }

    /**
     * Label chips for one row: text over 25 characters is cut to 25 plus "...", the background
     * cycles through colors[position % 5], so position 7 uses colors[2], and the text color is
     * picked by SparkShareHelper for that background.
     */
    private class LabelAdapter(val colors: Array<String>, private val mainFragment: WikiListFragment, layoutResId: Int) : BaseModuleAdapter<String>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, data: String, position: Int) {
            val cardView = holder.getView<CardView>(R.id.cv_item_view)
            val tvLabel = holder.getView<TextView>(R.id.tv_label)
            val llItem = holder.getView<LinearLayout>(R.id.ll_item_label)
            if (data.length > 25) {
                tvLabel.text = "${data.substring(0, 25)}..."
            } else {
                tvLabel.text = data
            }
            val c = if (position % 5 <= 4 && position % 5 >= 0) colors[position % 5] else "#E6F8E6"
            tvLabel.setTextColor(Color.parseColor(SparkShareHelper.getTextColor(mainFragment.requireContext(), if (position % 5 <= 4 && position % 5 >= 0) colors[position % 5] else "#E6F8E6")))
            cardView.setCardBackgroundColor(Color.parseColor(c))
            llItem.setPadding(mainFragment.resources.getDimensionPixelSize(R.dimen.PX_16), 0, mainFragment.resources.getDimensionPixelSize(R.dimen.PX_16), 0)
            tvLabel.visibility = View.VISIBLE
        }
    }

    /**
     * Binds a row's labels into a flexbox list, puts labels that contain the keyword first, and
     * registers a one-time pass that shortens the last chip after layout.
     */
    private fun bindLabels(rvLabel: RecyclerView, position: Int, item: WikiItem) {

        val labels = item.labels ?: mutableListOf()
        val colors = resources.getStringArray(R.array.memo_label_color_string_array)
        val adapter = LabelAdapter(colors, this,R.layout.item_memo_label)
        val layoutManager = FlexboxLayoutManager(requireContext()).apply {
            setFlexDirection(0)
            setJustifyContent(0)
            setAlignItems(0)
        }

        rvLabel.layoutManager = layoutManager
        rvLabel.adapter = adapter

        // 含搜索关键字的标签排在前面
        adapter.setList(labels.sortedWith { o1, o2 ->
            compareFlags(
                !(o1.indexOf(keyword, 0, false)>=0&&keyword.isNotBlank()),
                !(o2.indexOf(keyword, 0, false)>=0&&keyword.isNotBlank())
            )
        })



        // A new listener is added on every bind; it removes itself after its first layout.
        rvLabel.viewTreeObserver.addOnGlobalLayoutListener(
            LabelLayoutListener(rvLabel, layoutManager, adapter, this)
        )

        // The label list is hidden when the item has no labels.
        rvLabel.visibility = setGone(labels.size > 0)
    }
    /**
     * After layout, adds up the laid-out chips' widths, and if they exceed 300 px, shortens only
     * the last laid-out chip to fit its own width and redraws it.
     */
    private class LabelLayoutListener(
        private val view: RecyclerView,
        private val manager: FlexboxLayoutManager,
        private val adapter: LabelAdapter,
        private val fragment: WikiListFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            var totalWidth = 0

            for (i in 0 until manager.childCount) {
                totalWidth += manager.getChildAt(i)?.width ?: 0
            }

            // 标签总宽度过长时截短最后一个标签
            if (totalWidth > 300) {
                // Safe to read here because a total over 300 px means at least one child is laid
                // out.
                val last = manager.getChildAt(manager.childCount - 1)!!
                val pos = manager.getPosition(last)

                val text = adapter.getItem(pos)
                if (text == null) return

                val limit = fragment.run {
                    fragment.charLimitForWidth(last.width)
                }

                val ellipsized = fragment.run {
                    fragment.ellipsize(text, limit)
                }
                // The shortened text replaces that label in the adapter's list, so later layouts
                // see the shortened text.
                adapter.setData(pos, ellipsized)
                adapter.notifyItemChanged(pos)
            }
        }
    }

    /**
     * Keeps maxChars - 3 characters and adds "...", so the result is maxChars long: "ABCDEFGHIJ"
     * with 8 gives "ABCDE...".
     */
    private fun ellipsize(text: String, maxChars: Int): String {
        if (text.length <= maxChars) return text
        return text.substring(0, maxChars - 3) + "..."
    }
}
