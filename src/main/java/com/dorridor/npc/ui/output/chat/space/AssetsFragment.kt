/*
 * Shows the generated assets as a paged list, and lets the user open, download or delete each one.
 * afterCreate builds the adapter over the shared messages list and calls loadData, which fetches
 * pages by cursor and then either replaces messages or appends to it before notifying the adapter.
 * Binding a row reads the previous entry in messages to decide whether to show a date header, so
 * the list order matters. Tapping a file-only row goes to downloadOrOpenFile, and a download it
 * starts is finished in downloadListener by matching downloadingLocalId. A swipe delete asks for
 * confirmation and then calls deleteAsset, which removes the row locally and may fetch the next
 * page.
 */
package com.dorridor.npc.ui.output.chat.space

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.tamsiree.rxkit.RxNetTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseChatListFragment
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.extension.getMemoryResultFileCacheDir
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.activity.MDViewActivity
import com.dorridor.npc.ui.output.result.MemoryResultActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.SwipeMenuView
import app.binding.FragmentMemoryWorkSpaceListBinding
import com.liulishuo.okdownload.core.cause.EndCause
import tanka.DownloadListener
import template.TemplateType
import java.io.File

class AssetsFragment : BaseChatListFragment<FragmentMemoryWorkSpaceListBinding>() {
    /**
     * Assigned in initAdapter and used by the loadData and deleteAsset callbacks, so initAdapter
     * must run before any load is started.
     */
    private lateinit var mAdapter: BindingAdapter
    /**
     * Handed to the adapter as its models; the code changes this list in place and then calls the
     * matching notify method, and binding assumes index i here is adapter position i.
     */
    private val messages: MutableList<TopicResultMessage> = mutableListOf()

    /**
     * loadData returns early when less than 200 ms have passed since this value; it starts at 0,
     * so the first call always passes.
     */
    private var lastRequestTime = 0L
    /**
     * A null value means the next request starts at the first page. It is taken from a response
     * that has more pages and cleared when there are none, or when a first-page load starts;
     * deleteAsset checks it before loading more.
     */
    private var pageCursor: String? = null

    companion object {
        fun create(): AssetsFragment {
            return AssetsFragment()
        }
    }

    private fun setupRecyclerView(setup: BindingAdapter, recyclerView: RecyclerView) {
        setup.addType<TopicResultMessage>(R.layout.item_memory_old_asset)

        setup.onBind {
            val model = getModelOrNull<TopicResultMessage>() ?: return@onBind

            val tvTitle: TextView = findView(R.id.tv_title)
            val tvContent: TextView = findView(R.id.tv_content)
            val ivHead: ImageView = findView(R.id.iv_head)
            val ivHead2: ImageView = findView(R.id.iv_head2)
            val tvDate: TextView = findView(R.id.tv_date)
            val ivFileCover: ImageView = findView(R.id.iv_file_cover)

            // Reset on every bind because rows are recycled and only the poster branch shows
            // ivHead2.
            ivHead2.visibility = View.GONE
            val topicResultList = model.topicResultList

            // Rows with no topicResult and an empty or null topicResultList are plain files: the
            // title is the file name and the icon comes from the extension. For example,
            // "report.pdf" gives "pdf", and a name with no dot gives "" because that default is
            // passed.
            if (model.topicResult == null && topicResultList.isNullOrEmpty()) {
                tvTitle.text = model.file?.name
                tvContent.text = model.workspaceName

                val suffix = model.file?.name?.substringAfterLast('.', "")
                val resourceId = FileNameTypeEnum.getFileNameType(suffix).iconId
                ivFileCover.setImageResource(resourceId)

                ivHead.visibility = View.GONE
                ivFileCover.visibility = View.VISIBLE

            } else {
                // Prefers the single topicResult and falls back to the first list entry. The title
                // drops only the last extension, so "plan.v2.docx" shows as "plan.v2".
                val result = model.topicResult ?: model.topicResultList?.firstOrNull()
                tvTitle.text = result?.attachmentFileName?.substringBeforeLast(".")
                tvContent.text = model.workspaceName

                ImageLoader.loadImage(requireContext(), model.imageUrl, ivHead)
                ivFileCover.visibility = View.GONE
                ivHead.visibility = View.VISIBLE

                // 海报类型，特殊处理
                if (result?.templateCode == TemplateType.Poster.code) {
                    // Overrides the visibility set just above, so a poster row shows the fixed
                    // poster icon instead of the loaded image.
                    ivHead.visibility = View.GONE
                    ivHead2.visibility = View.VISIBLE
                    tvTitle.text = "Posters"
                    ivHead2.setImageResource(R.drawable.icon_output_poster)
                }
            }

            // The first row always shows its date. Later rows show it only when isSameDayText
            // finds the previous row's updateTime and this row's createTime on different days.
            if (modelPosition != 0) {
                val lastItem = messages.getOrNull(modelPosition - 1)
                val isSame = TimeFormatUtil.isSameDayText(lastItem?.updateTime, model.createTime)
                if (isSame) {
                    tvDate.visibility = View.GONE
                } else {
                    tvDate.visibility = View.VISIBLE
                    tvDate.text = TimeFormatUtil.formatUpperMonth(model.createTime)
                }
            } else {
                tvDate.visibility = View.VISIBLE
                tvDate.text = TimeFormatUtil.formatUpperMonth(model.createTime)
            }
        }

        // Picks the result the same way onBind does, so a tap matches what the row shows: no
        // result opens or downloads the file, a poster template opens the poster preview, and
        // anything else opens the result screen.
        setup.onClick(R.id.item_view) {
            val model = getModelOrNull<TopicResultMessage>() ?: return@onClick
            val result = model.topicResult ?: model.topicResultList?.getOrNull(0)

            if (result == null) {
                // 支持文件的下载 和 查看
                downloadOrOpenFile(model)
            } else if (result.templateCode == TemplateType.Poster.code) {
                // 跳转到海报详情页面
                MemoryPosterPreviewActivity.Launcher.start(requireContext(), model)
            } else {
                MemoryResultActivity.Launcher.startWithMessage(requireContext(), model)
            }
        }

        setup.onClick(R.id.ll_item_swip_delete) {
            val model = getModelOrNull<TopicResultMessage>() ?: return@onClick

            // Closes the open swipe menu before the confirmation dialog appears.
            SwipeMenuView.viewCache.close()
            // 弹框提示用户是否继续删除
            BaseBottomMenuDialog.Builder(requireContext())
                .setTitle(
                    "It will still exist in the Work conversation where it was created.",
                    "Delete this asset? "
                ).setMenu1(
                    activity?.getString(R.string.common_btn_delete)
                )
                .setMenu1TextColor(R.color.common_btn_red)
                .setMenu1Unit {
                    // The model's msgId is sent as the roomId; without it, confirming does
                    // nothing. The position passed is the modelPosition at the time of the tap.
                    val roomId = model.msgId ?: return@setMenu1Unit
                    deleteAsset(roomId, modelPosition)
                }.create().show()
        }
    }

    /**
     * The localId of the download this fragment started most recently; completions for any other
     * key are ignored.
     */
    private var downloadingLocalId: String? = null
    /**
     * Added in afterCreate and removed in onDestroyView, so it only receives events while the view
     * exists.
     */
    private val downloadListener: DownloadListener = object : DownloadListener {
        override fun onStart(key: String) {}

        override fun onReady(key: String, totalBytes: Long, currentBytes: Long, progress: Int) {
        }

        @SuppressLint("SetTextI18n")
        override fun onProgress(
            key: String,
            totalBytes: Long,
            currentBytes: Long,
            progress: Int
        ) {
        }

        override fun onComplete(
            key: String,
            isSuccess: Boolean,
            cause: EndCause,
            exception: java.lang.Exception?,
            file: File?,
        ) {
            // The loading dialog is dismissed whether or not the download succeeded.
            if (key == downloadingLocalId) {
                dismissLoadingDialog()
                if (isSuccess) {
                    // Looks up the row again by localId to choose between the markdown viewer and
                    // the generic opener; if the row is no longer in messages, nothing opens.
                    val model = messages.firstOrNull { it.localId == key } ?: return
                    if (model.file?.contentType == "md") {
                        MDViewActivity.IntentHelper.start(requireContext(), file)
                    } else {
                        requireContext().openFile(file ?: return)
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.download_download_fail))
                }
            }
        }
    }

    override fun initBinding() {
        binding = FragmentMemoryWorkSpaceListBinding.inflate(layoutInflater)
    }

    private fun initAdapter() {
        val recyclerView = binding!!.recyclerView
        // A vertical linear list whose only row type and handlers come from setupRecyclerView.
        mAdapter = recyclerView.linear().setup {
            setupRecyclerView(this, recyclerView)
        }.apply { models = messages }
    }

    private fun initListener() {
        binding!!.refreshLayout.setEnableRefresh(false)
        binding!!.refreshLayout.setEnableLoadMore(false)
        // This lambda calls loadData(true), the load-more path, which appends after pageCursor.
        binding!!.refreshLayout.setOnLoadMoreListener { loadData(true) }

        // Hides the empty view and reloads from the first page.
        binding!!.emptyView.setRefreshBtnOnClick {
            binding!!.emptyView.hide()
            loadData()
        }
    }

    /**
     * Shows the page loading view, then wires listeners and the adapter before loadData so the
     * response has an adapter to notify.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        binding!!.pageLoadingView.visibility = View.VISIBLE
        initListener()
        initAdapter()
        loadData()

        DownloadTaskManager.INSTANCE.addListener(downloadListener)
    }

    /**
     * With loadMore, results are appended after pageCursor; otherwise the cursor is cleared and
     * the list is replaced. With isRefresh and 45 rows loaded, pageSize becomes 45, so one request
     * brings back as many rows as are shown.
     */
    fun loadData(loadMore: Boolean = false, isRefresh: Boolean = false) {
        val pageSize = 30

        // Returns without doing anything once the fragment is destroyed or detached.
        if (this.isDestroyed || this.isDetached) return

        val time = System.currentTimeMillis() - lastRequestTime
        if (time < 200L) return

        // When offline, the load-more path only updates the refresh layout, while a first-page
        // load shows the network error view.
        if (!isCheckNetworkToast(true)) {
            binding!!.pageLoadingView.visibility = View.GONE
            if (loadMore) {
                binding!!.refreshLayout.finishLoadMore(false)
            } else {
                binding!!.emptyView.showNetworkError()
                binding!!.emptyView.show()
            }
            return
        }

        lastRequestTime = System.currentTimeMillis()
        if (!loadMore) pageCursor = null

        val param = mutableMapOf<String, Any>()
        pageCursor?.let { param["pageCursor"] = it }
        param["pageSize"] = pageSize

        if (isRefresh) {
            if (messages.isEmpty()) {
                param["pageSize"] = pageSize
            } else {
                param["pageSize"] = messages.size
            }
        }

        ApiManager.INSTANCE.getOutputAssertPage(param, object :
            ApiCallback<BasePageBean<TopicResultMessage>>() {
            override fun onFailed(e: Throwable) {
                showToastFailed(e)
                binding!!.pageLoadingView.visibility = View.GONE
                binding!!.refreshLayout.finishLoadMore(false)
                if (!loadMore) {
                    binding!!.emptyView.showNetworkError()
                    binding!!.emptyView.show()
                }
            }

            // A response without data hides the loading view and leaves the list unchanged.
            override fun onSuccess(t: BasePageBean<TopicResultMessage>) {
                val data = t.data
                if (data == null) {
                    binding!!.pageLoadingView.visibility = View.GONE
                    binding!!.refreshLayout.finishLoadMore(true)
                    return
                }

                binding!!.pageLoadingView.visibility = View.GONE
                if (loadMore) {
                    binding!!.refreshLayout.finishLoadMore(true)
                    messages.addAll(data.content)
                    // Inserts at the old size. For example, 30 rows plus 30 new ones inserts 30
                    // items starting at position 30.
                    mAdapter.notifyItemRangeInserted(
                        messages.size - data.content.size,
                        data.content.size
                    )
                } else {
                    messages.clear()
                    messages.addAll(data.content)
                    mAdapter.notifyDataSetChanged()
                }

                // With more pages, the cursor is stored for the next load; otherwise it is set to
                // null, so deleteAsset will not ask for more.
                if (data.hasNext) {
                    binding!!.refreshLayout.setEnableLoadMore(true)
                    binding!!.refreshLayout.setNoMoreData(false)
                    pageCursor = data.pageCursor
                } else {
                    binding!!.refreshLayout.setNoMoreData(true)
                    binding!!.refreshLayout.setEnableLoadMore(false)
                    pageCursor = null
                }

                // An empty result, from either the first page or an append, shows the empty-assets
                // state with no buttons.
                if (messages.isEmpty()) {
                    binding!!.emptyView.setIcon(R.drawable.icon_output_empty_assets)
                    binding!!.emptyView.setTitle("")
                    binding!!.emptyView.setIsShowRefreshBtn(false)
                    binding!!.emptyView.setIsShowAddBtn(false)
                    binding!!.emptyView.setContent("No Assets was generated.")
                    binding!!.emptyView.show()
                } else {
                    binding!!.emptyView.hide()
                }
            }
        }, this)
    }

    public override fun scrollToTop() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the addListener call in afterCreate.
        DownloadTaskManager.INSTANCE.removeListener(downloadListener)
    }


    /**
     * Deletes on the server, then removes the row at position, which must still point at the same
     * item when the response arrives.
     */
    fun deleteAsset(roomId: String, position: Int) {
        if (!isCheckNetworkToast(true)) return

        val param = mutableMapOf<String, Any?>()
        param["roomId"] = roomId

        showLoadingDialog()
        ApiManager.INSTANCE.deleteOutputWorkSpaceAssets(param, object : ApiCallback<BaseBean>() {

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                showToastSuccess()

                messages.removeAt(position)
                mAdapter.notifyItemRemoved(position)
                // Rebinds every remaining row because each date header depends on the row before
                // it, and a removal changes which row that is.
                mAdapter.notifyItemRangeChanged(0, messages.size)

                // 当前页面列表数据已经为空
                if (messages.isEmpty()) {
                    binding!!.emptyView.setIcon(R.drawable.icon_output_empty_assets)
                    binding!!.emptyView.setTitle("")
                    binding!!.emptyView.setIsShowRefreshBtn(false)
                    binding!!.emptyView.setIsShowAddBtn(false)
                    binding!!.emptyView.setContent("No Assets was generated.")
                    binding!!.emptyView.show()
                }

                // 恢复分页加载数据 (本地缓存分页数据小于等于15条的时候触发分页加载)
                if (messages.size <= 15 && !pageCursor.isNullOrBlank()) {
                    loadData(true)
                }
            }
        }, this)
    }

    /**
     * Opens a cached copy of the row's file, or else downloads it; the downloaded file is opened
     * later by downloadListener.
     */
    fun downloadOrOpenFile(msg: TopicResultMessage) {
        val attachmentFile = msg.file ?: return

        val isExistTask = DownloadTaskManager.INSTANCE.isExistTask(msg.localId)
        // While offline it always returns, even when a cached copy exists; if a task exists for
        // this localId, k() is called on it first.
        if (!RxNetTool.isNetworkAvailable(App.getAppContext())) {
            // 若存在下载任务，断网情况下并且关闭下载任务
            if (isExistTask) {
                DownloadTaskManager.INSTANCE.getTask(msg.localId)?.cancel()
            }
            return
        }

        // 记录文件的本地地址
        val fileName = attachmentFile.name ?: WebSocketUtil.generateLocalId()
        val organizationName = AccountManager.instance.organizationName
        val targetFilePath = getMemoryResultFileCacheDir(
            null,
            organizationName
        )
        // The target is cacheDir/roomId/localId/fileName. A path whose canonical form falls
        // outside the cache directory, such as a name containing "../", is rejected without any
        // message.
        val baseDir = File("${targetFilePath}/").canonicalFile
        val file = File("${targetFilePath}/${msg.roomId}/${msg.localId}/${fileName}")
        if (!file.canonicalFile.toPath().startsWith(baseDir.toPath())) return
        // A file that is missing, is not a regular file, or is empty is downloaded again, with
        // force download turned on.
        if (!file.exists() || !file.isFile || file.length() <= 0L) {
            val downloadUrl = attachmentFile.url
            // Set before startTask so the completion callback can match this download.
            downloadingLocalId = msg.localId

            showLoadingDialog()
            DownloadTaskManager.INSTANCE.startTask(
                downloadUrl, msg.localId,
                file.parent, file.name,
                isOutput = true,
                isForceDownload = true,
                isStingray = false,
                conversationId = msg.roomId
            )
        } else {
            // An existing cached file opens at once: markdown in MDViewActivity, anything else
            // through openFile.
            val attachmentFile = msg.file
            if (attachmentFile?.contentType == "md") {
                MDViewActivity.IntentHelper.start(requireContext(), file)
            } else {
                context?.let { it.openFile(file) }
            }
        }
    }

}
