/*
 * Implements a full-screen, debounced search over chats with paged results that can be loaded
 * incrementally. Each edit to the input box calls startSearch, which resets paging, clears the
 * list and schedules search() 500 ms later under one named timer. search() sends the keyword, page
 * number and page size to the API, then either replaces or appends the hits and advances pageNum.
 * The adapter renders each hit from the first non-empty highlight field, turning server <mark>
 * tags into spans and then re-highlighting the typed keywords. Tapping a row opens that chat at
 * the matched turn.
 */
package com.dorridor.npc.ui.miro.search

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import app.base.FullScreenBar
import app.binding.ChatSearchBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.MiroSearchResult
import com.dorridor.npc.api.bean.model.miro.MiroSearchResultResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.extension.formatSearchResultContent
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.removeMarkdown
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.miro.chat.MiroChatActivity
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.util.search.SearchUtil
import com.dorridor.npc.core.EventTracker
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The activity keeps its paging state in pageNum and keyword, and only one request at a time is
 * tracked through searchDisposable.
 */
class MiroChatSearchActivity : BaseActivityBinding<ChatSearchBinding>(), FullScreenBar {

    private val logTag : String = "MyMiroChatSearchActivity"

    private lateinit var adapter : BaseModuleAdapter<MiroSearchResult>

    /**
     * The next page to request, counting from 1; startSearch resets it to 1, and a response that
     * leaves the list non-empty advances it.
     */
    private var pageNum   : Int = 1
    private val pageSize  : Int = 20
    private var keyword   : String? = null

    /**
     * Any new search or load-more disposes the previous request first, so a late response from an
     * older query cannot mix into the list.
     */
    private var searchDisposable: Disposable? = null

    companion object {
        /**
         * The activity needs no extras; the search begins empty and is driven entirely by typing.
         */
        fun start(context: Context) {
            val intent = Intent(context, MiroChatSearchActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun afterCreate() {
        initView()
        initAdapter()
        // Focus and the soft keyboard are delayed 300 ms, and focusSearchInput checks isDestroy in
        // case the screen closed within that window.
        binding!!.contentRoot.postDelayed({ focusSearchInput() }, 300)

        EventTracker.trackSearchPop()
    }

    override fun initBinding() {
        setBinding(ChatSearchBinding.inflate(layoutInflater))
    }

    override fun setContentViewPadding() {
        binding!!.contentRoot.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this))
        binding!!.contentRoot.setPaddingBottom(GlobalStatusHelper.INSTANCE.getNavBarH(this))
    }

    private fun initView() {
        binding!!.closeCard.setOnClickListener{
            finish()
        }

        // Load-more reuses search() as is, so it requests the current pageNum, which the previous
        // success has already moved forward.
        binding!!.refreshLayout.setOnLoadMoreListener {
            search() // 触发页码
        }

        // The DONE action only hides the keyboard and returns true to consume the event; searching
        // is driven by text changes, not by this key.
        binding!!.contentEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                SoftKeyBoardListener.hideSoftKeyboard(this, binding!!.contentEdit)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // 监听输入框变化
        binding!!.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit, including a deletion down to empty, restarts the debounce with the
            // trimmed text.
            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString().trim()
                startSearch(keyword)
            }
        })
    }

    private fun initAdapter() {
        val itemLayout = R.layout.item_miro_chat_search
        // Rows are recycled, so every branch of mConvert has to set tv_room and tv_ai_content
        // again itself.
        adapter = object : BaseModuleAdapter<MiroSearchResult>(itemLayout) {

            // The text width passed to formatSearchResultContent is the screen width minus the
            // PX_64 dimension, measured once per adapter.
            private val itemWidth = DisplayUtils.getScreenWidth(this@MiroChatSearchActivity) - resources.getDimensionPixelSize(R.dimen.PX_64)
            override fun mConvert(holder: BaseViewHolder, data: MiroSearchResult, position: Int) {
                val year = when {
                    data.created_at < 10_000_000_000L -> -1
                    data.created_at == 10_000_000_000L -> 0
                    else -> 1
                }

                // The file list is hidden first, so a recycled row keeps it only when the
                // file-name branch shows it again.
                holder.setGone(R.id.rv_files, true)
                // Only the first non-empty highlight field is rendered, in this priority: user
                // query, file names, final answer, chat title.
                if(data.highlight?.user_query.isNullOrEmpty().not()){
                    // 对话内容
                    holder.setText(R.id.tv_room, data.chat_title)
                    holder.setGone(R.id.tv_ai_content, false)
                    val contentView = holder.getView<TextView>(R.id.tv_ai_content)
                    // The <mark> spans are lost through toString(); colouring is then done again
                    // by buildKeywordSpannable against the typed keyword, and a null result
                    // becomes an empty span.
                    val content = contentView.formatSearchResultContent(keyword, toHighlightedText(data.highlight?.user_query!!).toString(), itemWidth, 2) ?: ""
                    contentView.setText(buildKeywordSpannable(content))
                } else if(data.highlight?.file_names.isNullOrEmpty().not()){
                    holder.setText(R.id.tv_room, data.chat_title)
                    holder.setGone(R.id.tv_ai_content, true)
                    showFileNames(holder.getView<RecyclerView>(R.id.rv_files), data.highlight?.file_names)
                } else if(data.highlight?.assistant_final_answer.isNullOrEmpty().not()){
                    // 对话内容
                    holder.setText(R.id.tv_room, data.chat_title)
                    holder.setGone(R.id.tv_ai_content, false)
                    val contentView = holder.getView<TextView>(R.id.tv_ai_content)
                    val content = contentView.formatSearchResultContent(
                        keyword,
                        toHighlightedText(data.highlight?.assistant_final_answer!!).toString(),
                        itemWidth,
                        2) ?: ""
                    contentView.setText(buildKeywordSpannable(content))
                } else if(data.highlight?.chat_title.isNullOrEmpty().not()){
                    // 对话标题
                    val roomView = holder.getView<TextView>(R.id.tv_room)
                    // Title-only hits put the highlighted title into tv_room, passing 1 where the
                    // content branches pass 2, and hide the content line.
                    val content = roomView.formatSearchResultContent(
                        keyword,
                        toHighlightedText(data.highlight?.chat_title!!).toString(),
                        itemWidth,
                        1
                    ) ?: ""
                    roomView.setText(buildKeywordSpannable(content))
                    holder.setGone(R.id.tv_ai_content, true)
                }
            }

            // A new nested adapter and layout manager are created on every bind of this row.
            private fun showFileNames(fileRv : RecyclerView, fileNames: List<String>?){
                if(fileNames.isNullOrEmpty().not()){
                    fileRv.visibility = setGone(true)
                    val itemFileLayout = R.layout.item_miro_chat_search_file
                    val newAdapter = object : BaseModuleAdapter<String>(itemFileLayout) {
                        override fun mConvert(holder: BaseViewHolder, data: String, position: Int) {
                            // Each file name goes through toHighlightedText as a one-item list, so
                            // its <mark> spans are kept and no keyword re-highlighting is applied.
                            holder.getView<TextView>(R.id.tv_file).setText(toHighlightedText(listOf(data)))
                        }
                    }

                    fileRv.layoutManager = LinearLayoutManager(this@MiroChatSearchActivity, LinearLayoutManager.VERTICAL, false)
                    fileRv.adapter = newAdapter
                    newAdapter.setList(fileNames)
                } else {
                    fileRv.visibility = setGone(false)
                }
            }
        }

        // Clicks are handled on the child item_view rather than on the whole row, so the id is
        // checked again inside the listener.
        adapter.addChildClickViewIds(R.id.item_view)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.item_view) {
                SoftKeyBoardListener.hideSoftKeyboard(this@MiroChatSearchActivity, binding!!.contentEdit)
                val item = adapter.getItem(position)
                MiroChatActivity.start(
                    context = this@MiroChatSearchActivity,
                    chatId = item.chat_id,
                    turnId = item.turn_id,
                )

                EventTracker.trackSearchResult()
            }
        }
        binding!!.dataRecycler.run {
            layoutManager = LinearLayoutManager(this@MiroChatSearchActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@MiroChatSearchActivity.adapter
        }
        binding!!.dataRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            // Any scroll-state change, including the start of a drag, closes the keyboard so more
            // results are visible.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                SoftKeyBoardListener.hideSoftKeyboard(this@MiroChatSearchActivity, binding!!.contentEdit)
            }
        })
    }

    // 将 <mark> 包裹的片段转为高亮加粗文本, 多段之间以空格连接
    private fun toHighlightedText(markedStrings: List<String>) : SpannableStringBuilder{
        // The colour is looked up once per call and shared by all segments.
        val builder = SpannableStringBuilder()
        val spannableColor = ContextCompat.getColor(this, R.color.token_Green2)

        for (markedText in markedStrings) {
            if (builder.isNotEmpty()) {
                builder.append(" ")
            }

            // Line breaks are flattened so a snippet stays on its lines; for example ["a
            // <mark>b</mark>\nc", "d"] becomes "a b c d", with only b green and bold.
            var processedText = markedText
                .replace("\n", " ")
                .replace("\r", " ")

            while (processedText.isNotEmpty()) {
                val startIndex = processedText.indexOf("<mark>")
                if (startIndex == -1) {
                    builder.append(processedText)
                    break
                }

                if (startIndex > 0) {
                    builder.append(processedText.substring(0, startIndex))
                }

                val endIndex = processedText.indexOf("</mark>", startIndex)
                // An unclosed <mark> drops the tag and appends the rest of the text as plain text,
                // then stops.
                if (endIndex == -1) {
                    builder.append(processedText.substring(startIndex + "<mark>".length))
                    break
                }

                val markedContent = processedText.substring(
                    startIndex + "<mark>".length,
                    endIndex
                )

                // Colour and bold both use spanStart to the builder's new end, so they cover
                // exactly the text that was inside the tags.
                val spanStart = builder.length
                builder.append(markedContent)
                builder.setSpan(
                    ForegroundColorSpan(spannableColor),
                    spanStart,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    spanStart,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Parsing continues after the closing tag, so several marked runs in one string
                // are all handled.
                processedText = processedText.substring(endIndex + "</mark>".length)
            }
        }

        return builder
    }

    /**
     * An empty formatted result short-circuits to an empty span without calling the highlighter.
     */
    private fun buildKeywordSpannable(content: String): SpannableString {
        return if (TextUtils.isEmpty(content)) {
            SpannableString("")
        } else {
            // With a single keyword, each character is highlighted on its own; "abc" yields
            // ["a","b","c"], while several keywords are matched as whole words.
            val keywordList = SearchUtil.splitKeywords(keyword?:"")
            // 只有一个关键词时按单个字符高亮
            val keywords = if (keywordList.size == 1) keywordList.first().map { it.toString() } else keywordList
            KeywordHighlighter.highlightAll(
                ContextCompat.getColor(this, R.color.token_Green2),
                content,
                keywords,
                true,
                false
            )
        }
    }

    /**
     * The pending debounce and the in-flight request are both cancelled, so neither can call back
     * into this destroyed activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()

        TimerManager.cancel(logTag + "_SEARCH")
        searchDisposable?.dispose()
        searchDisposable = null
    }

    private fun focusSearchInput() {
        if (isDestroy()) return
        binding!!.contentEdit.requestFocus()
        SoftKeyBoardListener.showSoftKeyBoard(binding!!.contentEdit)
    }

    /**
     * The keyword stored here is the one the adapter highlights with until search() reads the
     * input box again.
     */
    private fun startSearch(keyword : String?){
        searchDisposable?.dispose()
        searchDisposable = null
        this@MiroChatSearchActivity.keyword = keyword
        pageNum = 1
        // The list is emptied and loading is shown before the request goes out; search() relies on
        // an empty adapter to tell a first page from a load-more.
        adapter.setList(null)
        binding!!.loadingView.visibility = setGone(true)
        binding!!.emptyText.visibility = setGone(false)

        // Cancelling by the same key before scheduling is what makes the debounce: only the last
        // edit within 500 ms reaches search().
        TimerManager.cancel(logTag + "_SEARCH")
        if(keyword.isNullOrEmpty().not()){
            // 输入停止 500ms 后再搜索
            TimerManager.scheduleDelayed(logTag + "_SEARCH", 500, block = {
            }, subscribe = {
                search()
            }, timeUnit = TimeUnit.MILLISECONDS
            )
        } else {
            // Empty input skips the network and clears the list at once; showNoResult hides the
            // empty text when the box is empty.
            showNoResult()
        }
    }

    /**
     * Each call fetches one page at the current pageNum; it is called from the debounce and from
     * load-more.
     */
    private fun search(){
        searchDisposable?.dispose()
        searchDisposable = null

        // Without a network connection, an existing list only stops the load-more spinner, while
        // an empty one falls back to the no-result state.
        if (!isCheckNetworkToast()) {
            if (adapter.itemCount > 0) {
                binding!!.refreshLayout.finishLoadMore()
            } else {
                showNoResult()
            }
            return
        }

        // The keyword is read again from the input box, so the request always matches the text
        // shown.
        keyword = binding!!.contentEdit.text.toString().trim()
        val params = LinkedHashMap<String, Any?>().apply {
            put("keyword", keyword)
            put("pageNum", pageNum)
            put("pageSize", pageSize)
        }
        searchDisposable = ApiManager.INSTANCE.miroSearchChat(params, object : ApiCallback<BaseDataBean<MiroSearchResultResp>>() {
            override fun onSuccess(t: BaseDataBean<MiroSearchResultResp>) {
                val data = t.data
                if (data != null) {
                    // Markdown is stripped from every final-answer snippet in place, before the
                    // adapter sees it; this index assignment needs the list to be mutable.
                    data.hits?.forEach {
                        it.highlight?.assistant_final_answer?.forEachIndexed { index, content ->
                            Logger.log(logTag, "content转换前:" + content)
                            val newMessage = content.removeMarkdown(this@MiroChatSearchActivity) ?: ""
                            it.highlight?.assistant_final_answer!![index] = newMessage
                            Logger.log(logTag, "content转换后:" + newMessage)
                        }
                        // 去Markdown
                    }

                    // An empty adapter means this is the first page, so the list is replaced and
                    // loading hidden; otherwise non-empty hits are appended.
                    val count = adapter.itemCount
                    if (count == 0) {
                        binding!!.loadingView.visibility = setGone(false)
                        adapter.setList(data.hits)
                    } else {
                        data.hits?.let { hits -> if(hits.isNotEmpty()) adapter.addData(hits) }
                    }
                    // Load-more stays on only while a page comes back full: 20 hits keep it
                    // enabled, while 7 hits, or a null list, turn it off.
                    val pageLimit = data.hits?.size ?: 0
                    binding!!.refreshLayout.setEnableLoadMore(pageLimit >= pageSize)
                }

                binding!!.refreshLayout.finishLoadMore()
                // pageNum moves forward only when the list holds items, so a failed or empty first
                // page retries page 1.
                if (adapter.itemCount > 0) {
                    pageNum++
                } else {
                    showNoResult()
                }
            }

            override fun onFailed(e: Throwable) {
                // 页码不变
                if (adapter.itemCount > 0) {
                    // On failure pageNum is left unchanged, so the next load-more asks for the
                    // same page again.
                    binding!!.refreshLayout.finishLoadMore()
                } else {
                    showNoResult()
                }
            }
        },this)
    }

    /**
     * Also used as the reset for empty input, network loss and failure, so it clears the list and
     * always stops the load-more footer.
     */
    private fun showNoResult(){
        binding!!.loadingView.visibility = setGone(false)
        adapter.setList(null)
        val key = binding!!.contentEdit.text.toString().trim()
        // The not-found text appears only for a non-blank query and is formatted with that query.
        binding!!.emptyText.visibility = setGone(key.isNotEmpty())
        binding!!.emptyText.text = getString(R.string.search_no_result_xx, key)
        binding!!.refreshLayout.finishLoadMore()
    }
}
