/*
 * Binds each think-chain step row in a list to its views, with one public bind function per tool
 * type, each reading fields from model.payload.input. Most of these functions first call
 * bindDefault to fill the shared title, icon and content header, then fill a tool-specific
 * section: a search result list, a code and result block, or a text body. Expand and collapse
 * state lives in ImStatusHelper, keyed by model.id. Row click handlers toggle that state and call
 * notifyItemChanged, so the row is bound again and reads the new state. Expansion controls are
 * wired only when the delegate reports it is cancelled.
 */
package com.dorridor.npc.ui.miro.think.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.reflect.TypeToken
import com.dorridor.npc.R
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.toMarkdown
import com.dorridor.npc.im.ImStatusHelper
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.miro.think.entity.SearchResultData
import com.dorridor.npc.ui.miro.think.entity.ThinkChainData
import java.net.URI
import org.json.JSONObject
import app.chat.Cancellable

/**
 * ThinkChain 各工具类型的 ViewBinder / AdapterSetup
 */
object ThinkChainViewBinder {

    // ========== 通用辅助 ==========

    /** 默认渲染（icon image 或 resId + content + 可选跳转） */
    fun bindDefault(
        holder: BindingAdapter.BindingViewHolder,
        title: String? = null,
        content: String? = null,
        icon: Any? = null,
        enableClick: Boolean = false,
        delegate: Cancellable? = null
    ) {
        // Views are reused across rows, so every field is assigned on every bind. A null title or
        // content replaces text left over from an earlier row.
        holder.findView<TextView>(R.id.tv_default_title)?.text = title

        // 图标：Int → setImageResource，其他 → ImageLoader
        val ivType = holder.findView<ImageView>(R.id.iv_default_type)
        // An Int icon is taken as a drawable resource id. Any other value, including null, is
        // handed to ImageLoader.loadImage.
        if (icon is Int) {
            ivType?.setImageResource(icon)
        } else {
            ivType?.let { iv ->
                ImageLoader.loadImage(holder.context, icon, iv)
            }
        }

        holder.findView<TextView>(R.id.tv_default_content)?.text = content

        // 点击跳转
        val llDefault = holder.findView<View>(R.id.ll_default)
        // Only bindAcquireUrl passes enableClick = true, which makes its URL content open through
        // SchemaRouter. Otherwise the listener is cleared, because a reused view may still hold a
        // listener from another row.
        if (enableClick) {
            llDefault?.setOnClickListener {
                SchemaRouter.open(content)
            }
        } else {
            llDefault?.setOnClickListener(null)
        }
    }

    /** 停止 / 失败 状态文字 */
    fun bindStatus(holder: BindingAdapter.BindingViewHolder, model: ThinkChainData, delegate: Cancellable?) {
        // Unlike the tool binders, which read the delegate, this reads the model's own canceled
        // and error flags. The two labels are set independently of each other.
        holder.findView<TextView>(R.id.tv_think_chain_stopped)
            ?.visibility = model.isCanceled().setGone()

        holder.findView<TextView>(R.id.tv_think_chain_failed)
            ?.visibility = model.isError().setGone()
    }

    // ========== google_search ==========

    fun bindGoogleSearch(holder: BindingAdapter.BindingViewHolder, model: ThinkChainData, delegate: Cancellable?) {
        // A null delegate counts as not stopped, so the row is treated as still running.
        val stopped = delegate?.isCancelled() == true
        val defaultTitle = holder.context.getString(R.string.miro_exe_acq)
        // The query q fills the format argument of miro_searching_xx, and it is passed even when
        // null.
        val defaultContent =
            holder.context.getString(R.string.miro_searching_xx, model.payload?.input?.q)

        bindDefault(
            holder,
            title = defaultTitle,
            content = defaultContent,
            icon = R.drawable.mm_icon_think_chain_search,
            delegate = delegate
        )

        // 设置搜索结果区域
        var toolResult: List<SearchResultData>?
        val rawResultCount = model.payload?.input?.result_count ?: 0
        // A positive stored result_count is used as is, and the result JSON is not parsed.
        // Otherwise the organic array is parsed once here and its size is written back into the
        // model. For example, a first bind that finds 5 entries sets result_count to 5. The next
        // bind then takes this first branch, leaves toolResult null, and the list is rebuilt at
        // the toolResult == null check further down.
        var resultCount = 0
        if (rawResultCount > 0) {
            resultCount = model.payload?.input?.result_count ?: 0
            toolResult = null
        } else {
            val result = model.payload?.input?.result
            if (result.isNullOrEmpty()) {
                resultCount = 0
                toolResult = null
            } else {
                toolResult = null
                try {
                    // A missing "organic" key makes optString return an empty string, and Gson
                    // returns null for empty input, so the count becomes 0. Malformed JSON throws
                    // into the catch, which also sets the count to 0.
                    val cachedResult = JSONObject(result)
                    val organicArray = cachedResult.optString("organic")
                    toolResult = sGson.fromJson(organicArray, object : TypeToken<List<SearchResultData>>() {}.type)
                    // This writes to the shared model object, so the parsed count survives later
                    // rebinds of the same item.
                    model.payload?.input?.result_count = toolResult?.size ?: 0
                    resultCount = toolResult?.size ?: 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    resultCount = 0
                }
            }
        }

        val llSearchResult = holder.findView<View>(R.id.ll_search_result)
        llSearchResult?.visibility = (resultCount > 0).setGone()

        val ivSearchResultExpand = holder.findView<ImageView>(R.id.iv_search_result_expand)
        // The count text is set only when there are results. With zero results the whole section
        // is hidden by the visibility set just above.
        if (resultCount > 0) {
            holder.findView<TextView>(R.id.tv_search_result)?.text =
                holder.context.getString(R.string.miro_found_results_xx, resultCount.toString())
            // The expand arrow appears only after the step is stopped.
            ivSearchResultExpand?.visibility = stopped.setGone()
        }

        val rvSearch = holder.findView<RecyclerView>(R.id.rv_gooogle_search)
        // While the step is running, or when it has no results, the nested list is hidden and the
        // click is cleared. The method returns before reading the expansion state, so the list can
        // only open after a stop.
        if (!stopped || resultCount == 0) {
            rvSearch?.visibility = false.setGone()
            llSearchResult?.setOnClickListener(null)
            return
        }

        // 展开/收起
        val expanded = ImStatusHelper.INSTANCE.isExpanded(model.id, false)
        ivSearchResultExpand?.setImageResource(
            if (expanded) R.drawable.mm_icon_arrow_up else R.drawable.mm_icon_arrow_down
        )
        // A tap flips the stored state for model.id and notifies this position. The row then goes
        // through bindGoogleSearch again and picks up the new arrow and list visibility.
        llSearchResult?.setOnClickListener {
            ImStatusHelper.INSTANCE.changeExpanded(model.id)
            holder.adapter.notifyItemChanged(holder.modelPosition)
        }

        rvSearch?.visibility = expanded.setGone()
        if (!expanded) return

        // 初始化/更新 adapter
        var googleAdapter = rvSearch?.adapter as? BindingAdapter
        // The nested adapter is created only when the RecyclerView has none yet. Later binds of a
        // reused view keep that adapter and only replace its models.
        if (googleAdapter == null) {
            rvSearch?.linear()?.let { rv ->
                googleAdapter = rv.setup {
                    // Google 搜索结果列表
                    addType<SearchResultData>(R.layout.mm_item_think_chain_google_search)
                    onBind {
                        val data = getModelOrNull<SearchResultData>() ?: return@onBind
                        val ivType = findView<ImageView>(R.id.iv_search_type)
                        // 用 Google favicon 替代默认图标
                        val faviconUrl = try {
                            // The favicon domain is the host of the result link. For a link whose
                            // host is h, the URL ends in domain=h&sz=32. A null link, a link with
                            // no host, or a URI that fails to parse all give a null URL, and the
                            // default drawable is used as both placeholder and error image.
                            val host = URI(data.link ?: "").host ?: ""
                            if (host.isNotEmpty()) "https://www.google.com/s2/favicons?domain=$host&sz=32" else null
                        } catch (_: Exception) {
                            null
                        }
                        ImageLoader.loadImage(
                            context, faviconUrl, ivType,
                            placeHolder = R.drawable.mm_icon_think_chain_default,
                            errorHolder = R.drawable.mm_icon_think_chain_default
                        )
                        findView<TextView>(R.id.tv_search_title).text = data.title
                    }
                    // The click is registered on ll_search_result inside the nested item layout,
                    // and it opens that entry's link.
                    onClick(R.id.ll_search_result) {
                        val data = getModelOrNull<SearchResultData>() ?: return@onClick
                        SchemaRouter.open(data.link)
                    }
                }
            }
        }
        // toolResult is null here when the count came from the stored result_count, so the result
        // string is parsed again. A null or empty result leaves the nested list with no models.
        if (toolResult == null) {
            val result = model.payload?.input?.result
            if (result.isNullOrEmpty()) {
                googleAdapter?.models = null
                return
            }
            val cachedResult = JSONObject(result)
            val organicArray = cachedResult.optString("organic")
            val type = object : TypeToken<List<SearchResultData>>() {}.type
            val newToolResult = sGson.fromJson<List<SearchResultData>>(organicArray, type)
            googleAdapter?.models = newToolResult
        } else {
            googleAdapter?.models = toolResult
        }
    }

    // ========== file ==========

    fun bindFile(holder: BindingAdapter.BindingViewHolder, model: ThinkChainData, delegate: Cancellable?) {
        val defaultTitle = holder.context.getString(R.string.miro_exe_acq)
        val filename = model.payload?.input?.filename
        // joinToString uses its default ", " separator. For example, filename a.pdf with pages [1,
        // 3] gives "a.pdf, Pages: 1, 3", and a blank filename with pages [2] gives "Pages: 2".
        val pages = model.payload?.input?.pages?.joinToString()
        val defaultContent = if (!filename.isNullOrEmpty()) {
            if (!pages.isNullOrEmpty()) "$filename, Pages: $pages" else filename
        } else {
            "Pages: $pages"
        }
        // The drawable is passed positionally, so it lands on the fourth parameter, icon.
        bindDefault(
            holder,
            title = defaultTitle,
            content = defaultContent,
            R.drawable.mm_icon_think_chain_file,
            delegate = delegate
        )
    }

    // ========== run_command / run_code ==========

    private fun bindCodeAndResult(
        holder: BindingAdapter.BindingViewHolder,
        model: ThinkChainData,
        codeStr: String? = model.payload?.input?.code_block,
        delegate: Cancellable? = null
    ) {
        // codeStr defaults to code_block. run_command and the download step pass their own
        // JSON-shaped text instead, and the same layout shows whichever is given.
        val stopped = delegate?.isCancelled() == true

        // 代码区域
        val codeEmpty = codeStr.isNullOrEmpty()
        holder.findView<View>(R.id.ll_run_code_content)?.visibility = (!codeEmpty).setGone()
        if (!codeEmpty) {
            holder.findView<TextView>(R.id.tv_run_code_content).apply {
                // The render width is the screen width minus twice PX_24. The code is wrapped in a
                // python fenced block before the markdown conversion.
                val maxWidth = DisplayUtils.getScreenWidth(holder.context) -
                        holder.context.resources.getDimensionPixelSize(R.dimen.PX_24) * 2
                text = "```python\n$codeStr\n```".toMarkdown(holder.context, maxWidth)
            }
        }

        // 结果区域
        val result = model.payload?.input?.result
        val resultEmpty = result.isNullOrEmpty()
        val llResult = holder.findView<View>(R.id.ll_result)
        llResult?.visibility = (!resultEmpty).setGone()

        // collapsed takes the stored expanded flag, and only when a result exists and the step is
        // stopped. A true value shows ll_result_content and the up arrow. While running it stays
        // false, so the result body stays hidden until the user stops and taps.
        var collapsed = false
        if (!resultEmpty && stopped) {
            collapsed = ImStatusHelper.INSTANCE.isExpanded(model.id, false)
        }

        val llResultContent = holder.findView<View>(R.id.ll_result_content)
        llResultContent?.visibility = collapsed.setGone()

        // The listener is cleared first and set again only for stopped rows with a result, so a
        // reused view never keeps a stale toggle.
        llResult?.setOnClickListener(null)
        if (!resultEmpty) {
            if (stopped) {
                llResult?.setOnClickListener {
                    ImStatusHelper.INSTANCE.changeExpanded(model.id)
                    holder.adapter.notifyItemChanged(holder.modelPosition)
                }
            }

            // Whenever a result exists, the result icon is always the ok drawable, regardless of
            // the result's content.
            holder.findView<ImageView>(R.id.iv_result_type)
                ?.setImageResource(R.drawable.mm_icon_think_chain_result_ok)

            val ivExpand = holder.findView<ImageView>(R.id.iv_result_content_expand)
            ivExpand?.visibility = stopped.setGone()
            if (stopped) {
                ivExpand?.setImageResource(
                    if (collapsed) R.drawable.mm_icon_arrow_up else R.drawable.mm_icon_arrow_down
                )
            }

            // The markdown conversion runs only when the result body is visible. A hidden result
            // is never rendered.
            if (collapsed) {
                holder.findView<TextView>(R.id.tv_result_content).apply {
                    val maxWidth = DisplayUtils.getScreenWidth(holder.context) -
                            holder.context.resources.getDimensionPixelSize(R.dimen.PX_24) * 2
                    text = result.toMarkdown(holder.context, maxWidth)
                }
            }
        }
    }

    fun bindRunCommand(holder: BindingAdapter.BindingViewHolder, model: ThinkChainData, delegate: Cancellable?) {
        val defaultTitle = holder.context.getString(R.string.miro_think_computation_tooling)
        bindDefault(
            holder,
            title = defaultTitle,
            content = "run_command",
            icon = R.drawable.mm_icon_think_chain_tool,
            delegate = delegate
        )

        // The command and sandbox_id are placed into JSON-shaped display text. bindCodeAndResult
        // then shows that text in its python fence as the code block.
        val codeStr = "{\n" +
                "  \"command\": \"${model.payload?.input?.command}\",\n" +
                "  \"sandbox_id\": \"${model.payload?.input?.sandbox_id}\"\n" +
                "}"
        bindCodeAndResult(holder, model, codeStr, delegate)
    }

    fun bindRunCode(holder: BindingAdapter.BindingViewHolder, model: ThinkChainData, delegate: Cancellable?) {
        val defaultTitle = holder.context.getString(R.string.miro_think_computation_tooling)
        val defaultContent = holder.context.getString(R.string.miro_think_run_code)
        bindDefault(
            holder,
            title = defaultTitle,
            content = defaultContent,
            icon = R.drawable.mm_icon_think_chain_command,
            delegate = delegate
        )

        // No codeStr is passed, so the block shows the payload's code_block.
        bindCodeAndResult(holder, model, delegate = delegate)
    }

    // ========== acquire_url ==========

    fun bindAcquireUrl(holder: BindingAdapter.BindingViewHolder, model: ThinkChainData, delegate: Cancellable?) {
        val title = holder.context.getString(R.string.miro_exe_acq)
        // This is the only binder that enables the click, so tapping the header opens this URL
        // through SchemaRouter.
        val url = model.payload?.input?.url
        bindDefault(
            holder,
            title = title,
            content = url,
            icon = R.drawable.mm_icon_think_chain_default,
            enableClick = true,
            delegate = delegate
        )
    }

    // ========== text_content ==========

    fun bindTextContent(holder: BindingAdapter.BindingViewHolder, model: ThinkChainData, delegate: Cancellable?) {
        // expanded is forced to true while the step is running, so streaming text shows in full.
        // After a stop it follows the stored state. For example, running gives unlimited lines and
        // a right arrow, stopped but not expanded gives 4 lines and a right arrow, and stopped and
        // expanded gives unlimited lines and a down arrow.
        val stopped = delegate?.isCancelled() == true
        val expanded = !stopped || ImStatusHelper.INSTANCE.isExpanded(model.id, false)

        val ivArrow = holder.findView<ImageView>(R.id.iv_show_text_left)
        ivArrow?.setImageResource(
            if (expanded && stopped) R.drawable.mm_icon_arrow_down
            else R.drawable.mm_icon_arrow_right
        )

        val tvExpandedTitle = holder.findView<TextView>(R.id.tv_show_text_content_expanded_title)
        // This binder always hides the expanded title view.
        tvExpandedTitle?.visibility = false.setGone()

        val tvShowContent = holder.findView<TextView>(R.id.tv_show_text_content)
        tvShowContent?.maxLines = if (expanded) Int.MAX_VALUE else 4
        val maxWidth = DisplayUtils.getScreenWidth(holder.context) -
                holder.context.resources.getDimensionPixelSize(R.dimen.PX_24) * 2
        // Think tags are stripped from the text before the markdown conversion, using the same
        // width rule as the code block.
        tvShowContent?.text =
            ThinkTagStripper.stripThinkTags(model.payload?.input?.text).toMarkdown(holder.context, maxWidth)

        // The toggle is wired only when the step is stopped and the payload is marked as ended.
        // Otherwise the listener is cleared so a reused view does not keep one.
        if (stopped && model.payload?.isEnd == true) {
            holder.findView<View>(R.id.ll_show_text_content)
                ?.setOnClickListener {
                    ImStatusHelper.INSTANCE.changeExpanded(model.id)
                    holder.adapter.notifyItemChanged(holder.modelPosition)
                }
        } else {
            holder.findView<View>(R.id.ll_show_text_content)?.setOnClickListener(null)
        }
    }

    // ========== image ==========

    fun bindImage(holder: BindingAdapter.BindingViewHolder, model: ThinkChainData, delegate: Cancellable?) {
        val defaultTitle = holder.context.getString(R.string.miro_exe_acq)
        val defaultContent = model.payload?.input?.filename
        bindDefault(
            holder,
            title = defaultTitle,
            content = defaultContent,
            icon = R.drawable.mm_icon_think_chain_img,
            delegate = delegate
        )
    }

    // ========== create_sandbox ==========

    fun bindCreateSandbox(holder: BindingAdapter.BindingViewHolder, model: ThinkChainData, delegate: Cancellable?) {
        val defaultTitle = holder.context.getString(R.string.miro_think_computation_tooling)
        bindDefault(
            holder,
            title = defaultTitle,
            content = "create_sandbox",
            icon = R.drawable.mm_icon_think_chain_tool,
            delegate = delegate
        )

        // No codeStr is passed, so bindCodeAndResult falls back to code_block.
        bindCodeAndResult(holder, model, delegate = delegate)
    }

    // ========== download_file_from_internet_to_sandbox ==========

    fun bindDownloadFile(holder: BindingAdapter.BindingViewHolder, model: ThinkChainData, delegate: Cancellable?) {
        val defaultTitle = holder.context.getString(R.string.miro_think_computation_tooling)
        bindDefault(
            holder,
            title = defaultTitle,
            content = "download_file_from_internet_to_sandbox",
            icon = R.drawable.mm_icon_think_chain_tool,
            delegate = delegate
        )

        // sandbox_id, url and sandbox_file_path are shown as a JSON-shaped code block. The result
        // area below behaves like the other sandbox steps.
        val codeStr = "{\n" +
                "  \"sandbox_id\": \"${model.payload?.input?.sandbox_id}\",\n" +
                "  \"url\": \"${model.payload?.input?.url}\",\n" +
                "  \"sandbox_file_path\": \"${model.payload?.input?.sandbox_file_path}\"\n" +
                "}"
        bindCodeAndResult(holder, model, codeStr, delegate)
    }

    // ========== search_document ==========

    fun bindSearchDocument(holder: BindingAdapter.BindingViewHolder, model: ThinkChainData, delegate: Cancellable?) {
        val stopped = delegate?.isCancelled() == true
        val title = holder.context.getString(R.string.miro_exe_acq)
        bindDefault(
            holder,
            title = title,
            content = "search_document",
            icon = R.drawable.mm_icon_think_chain_search,
            delegate = delegate
        )

        val keywords = model.payload?.input?.keywords
        // The count shown here is the number of keywords, not the number of search hits. Unlike
        // the Google search row, the count text is set even when it is zero.
        val resultCount = keywords?.size ?: 0

        val tvSearchResult = holder.findView<TextView>(R.id.tv_search_result)
        tvSearchResult?.text =
            holder.context.getString(R.string.miro_found_results_xx, resultCount.toString())

        val ivExpand = holder.findView<ImageView>(R.id.iv_search_result_expand)
        ivExpand?.visibility = (stopped && resultCount > 0).setGone()

        val rvDoc = holder.findView<RecyclerView>(R.id.rv_search_document)
        val llResult = holder.findView<View>(R.id.ll_search_result)

        // The same gating as the Google search applies: no list or toggle until the step is
        // stopped and at least one keyword exists.
        if (!stopped || resultCount == 0) {
            rvDoc?.visibility = false.setGone()
            llResult?.setOnClickListener(null)
            return
        }

        val expanded = ImStatusHelper.INSTANCE.isExpanded(model.id, false)
        ivExpand?.setImageResource(
            if (expanded) R.drawable.mm_icon_arrow_up else R.drawable.mm_icon_arrow_down
        )
        llResult?.setOnClickListener {
            ImStatusHelper.INSTANCE.changeExpanded(model.id)
            holder.adapter.notifyItemChanged(holder.modelPosition)
        }

        rvDoc?.visibility = expanded.setGone()
        if (!expanded) return

        // 初始化 RecyclerView adapter（展示关键词列表）
        var docAdapter = rvDoc?.adapter as? BindingAdapter
        // The Google search item layout is reused for keywords, with a fixed file icon in place of
        // a favicon and no item click.
        if (docAdapter == null && rvDoc != null) {
            rvDoc.linear()?.let { rv ->
                docAdapter = rv.setup {
                    addType<String>(R.layout.mm_item_think_chain_google_search)
                    onBind {
                        val keyword = getModelOrNull<String>() ?: return@onBind
                        findView<ImageView>(R.id.iv_search_type).setImageResource(R.drawable.mm_icon_think_chain_file)
                        findView<TextView>(R.id.tv_search_title).text = keyword
                    }
                }
            }
        }
        // The keyword list replaces the adapter's models on every expanded bind.
        docAdapter?.models = keywords
    }
}
