/*
 * Lets the user pick links that belong to a column and add them as memories. Links arrive in pages
 * of 20 from getColumnLinks, keyed by a cursor, and a debounced search box filters them. loadLinks
 * either restarts from the first page or appends the next one. Selection lives in selectedIds,
 * which outlives reloads and searches, and each load re-marks the items whose id it holds. The
 * title bar shows the selection count, and its right action sends selectedIds to addMemory after
 * checking them against maxCount.
 */
package com.dorridor.npc.ui.memory.add

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.entity.ActionEvent
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.jakewharton.rxbinding2.widget.RxTextView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.ai.AiAssistantAddMemoryRequest
import com.dorridor.npc.api.bean.model.memory.CoMemoryAddMemory
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.util.DBColumnManager
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.MemoryAddLinkActivityBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import loading.showLoadingDialogDefaults
import memory.MemoryShowType
import memory.MemorySourceType

class MemoryAddLinkActivity : BaseActivityBinding<MemoryAddLinkActivityBinding>() {

    /**
     * One row of the list; isSelect is mutable so a tap can flip it in place and a reload can
     * reset it from selectedIds.
     */
    data class LinkItem(
        val id: String,
        val domain: String,
        val title: String,
        val iconUrl: String,
        val updateTime: Long,
        var isSelect: Boolean
    )

    /**
     * Both values are read from the launching intent on first access, so they must not be touched
     * before the activity has its intent.
     */
    private val columnIdLazy = lazy { readColumnId() }
    private val addMaxCountLazy = lazy { readAddMaxCount() }
    private lateinit var mLinkAdapter: BindingAdapter
    /**
     * Backing rows for mLinkAdapter; a fresh load clears it and a load-more appends to it.
     */
    private val links = mutableListOf<LinkItem>()
    /**
     * Ids of chosen links, kept in tap order without duplicates; it is not cleared when the list
     * reloads, so selections persist across searches and pages.
     */
    private val selectedIds = mutableListOf<String>()
    /**
     * Cursor returned by the last successful load, sent to fetch the next page; null means start
     * from the first page.
     */
    private var pageCursor: String? = null
    private var disposable: Disposable? = null
    val maxCount: Int get() = addMaxCountLazy.value
    val columnId: String get() = columnIdLazy.value
    private val selectedCount: Int get() = selectedIds.size

    override fun initBinding() {
        setBinding(MemoryAddLinkActivityBinding.inflate(layoutInflater))
    }

    /**
     * initData starts the first load, the listeners and adapter are set up right after, and
     * updateTitleBar puts the title bar in its no-selection state since selectedIds starts empty.
     */
    override fun afterCreate() {
        initData()
        initListener()
        initRecyclerView()
        updateTitleBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the search subscription so a pending debounced change cannot call loadLinks after
        // the activity is gone.
        disposable?.dispose()
    }

    private fun initData() {
        loadLinks()
    }

    private fun initListener() {
        FocusStyleHelper.bindSelectionFocus(binding!!.etSearch, binding!!.llSearchInputContainer)
        binding!!.titleBar.setOnClickBack {
            finish()
        }
        binding!!.titleBar.setOnClickRight {
            submitLinks()
        }
        // onFinish runs on success, on failure and when the network check fails, so the load-more
        // footer is always ended.
        binding!!.refreshLayout.setOnLoadMoreListener {
            loadLinks(isLoadMore = true, onFinish = {
                binding!!.refreshLayout.finishLoadMore()
            })
        }
        binding!!.groupAddNewLink.setOnClickListener {
            val dialog = SourceDialog(this)
            // When the dialog's callback fires it logs the same event code as a successful submit,
            // then closes both the dialog and this screen.
            dialog.show(columnId) {
                EventTracker.log(ActionEvent.EventCode.CODE_MEMORY_ADD_LINK_AND_NOTION_RESULT, MemorySourceType.LINKS.typeCode)
                dialog.dismiss()
                finish()
            }
        }
        // Each text change restarts a 500 ms timer; only the last value in the window triggers a
        // fresh first-page load, without the loading dialog so typing is not interrupted.
        disposable = RxTextView.textChanges(binding!!.etSearch)
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                loadLinks(isShowLoading = false)
            }
        binding!!.rvLink.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any change in scroll state, including the start of a drag, hides the soft
                // keyboard.
                SoftKeyBoardListener.hideSoftKeyboard(this@MemoryAddLinkActivity)
            }
        })
    }

    fun initRecyclerView() {
        mLinkAdapter = binding!!.rvLink.linear().setup {
            addType<LinkItem>(R.layout.item_select_memory_link)
            onBind {
                val model = getModel<LinkItem>()
                val tvTitle = findView<TextView>(R.id.tv_title)
                val tvType = findView<TextView>(R.id.tv_type)
                val tvTime = findView<TextView>(R.id.tv_time)
                val ivIcon = findView<ImageView>(R.id.iv_icon)
                val ivSelect = findView<ImageView>(R.id.iv_select)
                // Falls back to the id when the title is empty.
                tvTitle.text = model.title.orStr(model.id)
                tvType.text = model.domain
                tvTime.text = TimeFormatUtil.formatDate(model.updateTime)
                ImageLoader.loadImage(
                    this@MemoryAddLinkActivity,
                    model.iconUrl,
                    ivIcon,
                    MemoryShowType.LINK.typeIcon,
                    MemoryShowType.LINK.typeIcon
                )
                ivSelect.isSelected = model.isSelect
            }
            // The tap flips the model and the check icon directly instead of rebinding the row,
            // then mirrors the change into selectedIds; the index check keeps an id from being
            // added twice.
            onFastClick(R.id.item_view) {
                SoftKeyBoardListener.hideSoftKeyboard(this@MemoryAddLinkActivity, binding!!.etSearch)
                binding!!.etSearch.clearFocus()
                val ivSelect = findView<ImageView>(R.id.iv_select)
                val link = getModel<LinkItem>()
                link.isSelect = !link.isSelect
                ivSelect.isSelected = link.isSelect
                if (link.isSelect) {
                    if (selectedIds.indexOf(link.id) < 0) {
                        selectedIds.add(link.id)
                    }
                } else {
                    selectedIds.remove(link.id)
                }
                updateTitleBar()
            }
        }
        // loadLinks refills links and then calls notifyDataSetChanged on this adapter.
        mLinkAdapter.models = links
    }

    fun loadLinks(
        isLoadMore: Boolean = false,
        isShowLoading: Boolean = true,
        onFinish: () -> Unit = {},
    ) {
        // When isCheckNetworkToast(true) returns false, onFinish still runs so a pending load-more
        // footer is closed.
        if (!isCheckNetworkToast(true)) {
            onFinish.invoke()
            return
        }
        if (isShowLoading) {
            showLoadingDialogDefaults()
        }
        // A call that is not load-more forgets the cursor, so the request fetches the first page
        // and onSuccess replaces the list rather than appending.
        if (!isLoadMore) {
            pageCursor = null
        }
        val params = mutableMapOf<String, Any>()
        params["columnId"] = columnId
        // The keyword is trimmed and sent only when something is left, so a box holding only
        // spaces loads the same list as an empty one.
        if (binding!!.etSearch.text.toString().trim().isNotEmpty()) {
            params["keyword"] = binding!!.etSearch.text.toString().trim()
        }
        pageCursor?.let { cursor ->
            params["pageCursor"] = cursor
        }
        params["pageSize"] = 20
        ApiManager.INSTANCE.getColumnLinks(params, object : ApiCallback<JSONListRespBean>() {
            override fun onSuccess(resp: JSONListRespBean) {
                if (isShowLoading) {
                    dismissLoadingDialog()
                }
                if (!isLoadMore) {
                    links.clear()
                }
                // Load-more stays enabled only while the server reports another page; for example,
                // with hasNext false after the second page of 20, the footer stops offering more.
                pageCursor = resp.data?.pageCursor
                if (resp.data?.hasNext == true) {
                    binding!!.refreshLayout.setEnableLoadMore(true)
                } else {
                    binding!!.refreshLayout.setEnableLoadMore(false)
                }
                resp.data?.content?.forEach {
                    // Entries without a string id are skipped; other missing fields default to
                    // empty text or a time of 0.
                    val id = it.checkValue("id", String::class.java) ?: return@forEach
                    val domain = it.checkValue("domain", String::class.java) ?: ""
                    val title = it.checkValue("title", String::class.java) ?: ""
                    val iconUrl = it.checkValue("iconUrl", String::class.java) ?: ""
                    val updateTime = it.checkValue("updateTime", Long::class.java) ?: 0L
                    links.add(LinkItem(id, domain, title, iconUrl, updateTime, false))
                }
                // Runs over the whole list, older pages included, so each row's check matches
                // selectedIds even for links selected under a different search.
                for (link in links) {
                    link.isSelect = selectedIds.indexOf(link.id) >= 0
                }
                mLinkAdapter.notifyDataSetChanged()
                onFinish.invoke()
                // The empty state uses the raw search text: any text, even spaces, shows the
                // search-empty icon and a message containing that text, while an empty box shows
                // the no-links message.
                if (links.isEmpty()) {
                    if (binding!!.etSearch.text.toString().isNotEmpty()) {
                        binding!!.emptyView.visibility = View.VISIBLE
                        binding!!.emptyView.setIcon(R.drawable.icon_search_empty)
                        binding!!.emptyView.setTitleVisibility(false)
                        binding!!.emptyView.setContent(getString(R.string.search_results_empty, binding!!.etSearch.text.toString()))
                    } else {
                        binding!!.emptyView.visibility = View.VISIBLE
                        binding!!.emptyView.setIcon(R.drawable.icon_links_empty)
                        binding!!.emptyView.setTitleVisibility(false)
                        binding!!.emptyView.setContent(getString(R.string.ai_assistant_add_link_empty))
                    }
                } else {
                    binding!!.emptyView.visibility = View.GONE
                }
            }

            override fun onFailed(e: Throwable) {
                if (isShowLoading) {
                    dismissLoadingDialog()
                }
                e.showToastFailed()
                onFinish.invoke()
            }
        }, this)
    }

    private fun updateTitleBar() {
        // With 3 selected, the right action is enabled and the title reads the base title followed
        // by (3); with none, it is disabled and the plain title is shown.
        binding!!.titleBar.setRightTextEnabled(selectedCount > 0)
        if (selectedCount > 0) {
            binding!!.titleBar.setTitleText("${getString(R.string.ai_assistant_add_link_title)}($selectedCount)")
        } else {
            binding!!.titleBar.setTitleText(getString(R.string.ai_assistant_add_link_title))
        }
    }

    fun submitLinks() {
        if (!isCheckNetworkToast(false)) {
            return
        }
        // The limit is inclusive: with the default maxCount of 50, 50 selections are sent, while
        // 51 show the limit dialog and send nothing.
        if (selectedIds.size > maxCount) {
            PopupDialog(this, binding!!.root).show(
                title = null,
                content = getString(R.string.memory_co_add_memory_reached),
                leftString = getString(R.string.broadcast_got_it),
                rightString = null,
                singleButton = true,
                onLeftClick = {}
            )
            return
        }
        val request = AiAssistantAddMemoryRequest()
        request.columnId = columnId
        // The task type is looked up locally from the column id, and the selected ids are sent in
        // tap order.
        request.taskType = DBColumnManager.getDBColumnBySourceTaskType(columnId)
        request.source = MemorySourceType.LINKS.typeCode
        request.sourceIds = selectedIds
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.addMemory(request, object : ApiCallback<BaseDataBean<CoMemoryAddMemory>>() {
            // The event is logged and the screen closed only after the server accepts the request;
            // on failure the screen and selection stay as they were.
            override fun onSuccess(t: BaseDataBean<CoMemoryAddMemory>) {
                EventTracker.log(ActionEvent.EventCode.CODE_MEMORY_ADD_LINK_AND_NOTION_RESULT, MemorySourceType.LINKS.typeCode)
                dismissLoadingDialog()
                R.string.common_btn_added.showToastSuccess()
                finish()
            }

            override fun onFailed(e: Throwable) {
                e.showToastFailed()
                dismissLoadingDialog()
            }
        }, this)
    }

    /**
     * The extra keys here must match those read by readColumnId and readAddMaxCount.
     */
    object Launcher {
        fun start(context: Context, columnId: String, addMaxCount: Int) {
            val starter = Intent(context, MemoryAddLinkActivity::class.java)
            starter.putExtra("columnId", columnId)
            starter.putExtra("addMaxCount", addMaxCount)
            context.startActivity(starter)
        }
    }

    private fun readAddMaxCount(): Int {
        // Falls back to 50 when the caller passed no limit.
        return intent.getIntExtra("addMaxCount", 50)
    }

    private fun readColumnId(): String {
        // A missing column id becomes an empty string, which is still sent as columnId.
        return intent.getStringExtra("columnId") ?: ""
    }
}
