/*
 * Shows the details of one tool call in a bottom-sheet dialog. The caller passes the tool name,
 * the raw input JSON and the result string to show(). show() parses the input, hides the query,
 * search-result, code and execution-result sections, then switches on the tool name to fill some
 * of them. Each helper makes its section visible only when its input is non-empty, or, for search
 * results, only when it yields items. After that, hideSections adjusts the dividers and the sheet
 * is displayed. Because the same instance can be shown again, every section and divider is reset
 * on each call.
 */
package com.dorridor.npc.ui.miro.think.adapter

import app.adapter.BaseModuleAdapter
import android.view.View
import android.widget.TextView
import app.base.BottomDialogBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.openBrowser
import com.dorridor.npc.extension.toMarkdown
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.textView.LinkMovementHelper
import app.binding.HeavyStepsDetailsDialogBinding
import org.json.JSONObject

/**
 * The activity supplies the inflater, resources, screen width and browser launch for everything
 * the dialog renders.
 */
class ToolDetailDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(), BottomDialogBinding<HeavyStepsDetailsDialogBinding> {

    /**
     * Set by initBinding, and dereferenced with !! throughout, so every method here requires it to
     * be non-null.
     */
    override var binding: HeavyStepsDetailsDialogBinding? = null

    var onCloseParent: () -> Unit = {}

    init {
        // initListener must run after initBottomDialog because it dereferences binding with !!,
        // which throws if binding is still null.
        mBottomSheetDialog = initBottomDialog(activity)
        initListener()
    }

    private fun initListener() {
        binding!!.toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
    }

    override fun initBinding() {
        binding = HeavyStepsDetailsDialogBinding.inflate(activity.layoutInflater)
    }

    override fun hideBinding() {
        super.hideBinding()

    }

    // Without the query section, the first visible section drops its divider
    private fun hideSections() {
        // All dividers are reset to visible first, so a divider hidden by an earlier show() call
        // does not stay hidden. Example: with the query and search-result sections hidden and the
        // code section visible, only vDividerCode becomes GONE.
        binding!!.vDividerSearch.visibility = View.VISIBLE
        binding!!.vDividerCode.visibility = View.VISIBLE
        binding!!.vDividerResult.visibility = View.VISIBLE
        if (binding!!.llFullQuery.visibility != View.VISIBLE) {
            if (binding!!.llSearchResults.visibility == View.VISIBLE) {
                binding!!.vDividerSearch.visibility = View.GONE
            } else if (binding!!.llCode.visibility == View.VISIBLE) {
                binding!!.vDividerCode.visibility = View.GONE
            } else if (binding!!.llExecutionResult.visibility == View.VISIBLE) {
                binding!!.vDividerResult.visibility = View.GONE
            }
        }
    }

    fun show(
        toolName: String,
        toolInputJson: String,
        resultStr: String,
        onCloseParent: () -> Unit
    ) {
        this.onCloseParent = onCloseParent

        // Malformed input JSON yields a null toolInput, and each branch below then falls back to
        // empty strings.
        val toolInput = try {
            JSONObject(toolInputJson)
        } catch (_: Exception) {
            null
        }

        val formulaTextSizePx = activity.resources.getDimensionPixelSize(com.dorridor.npc.R.dimen.SP_32)
        // For example, on a 1080px screen where PX_32 resolves to 32px, content is rendered at
        // 1080 - 64 = 1016px wide.
        val contentWidth = DisplayUtils.getScreenWidth(activity) - activity.resources.getDimensionPixelSize(com.dorridor.npc.R.dimen.PX_32) * 2

        // All four sections start hidden on every call. A section appears only if a branch below
        // fills it.
        binding!!.llFullQuery.visibility = View.GONE
        binding!!.llSearchResults.visibility = View.GONE
        binding!!.llCode.visibility = View.GONE
        binding!!.llExecutionResult.visibility = View.GONE

        // Tool names are matched as raw strings. Any name not listed falls to the
        // pretty-printed-input branch.
        when (toolName) {
            "show_text" -> {
                val text = toolInput?.optString("text", "") ?: ""
                showContent(text, formulaTextSizePx, contentWidth)
            }

            "scrape_and_extract_info",
            "scrape_website",
            "search_archived_webpage" -> {
                val url = toolInput?.optString("url", "") ?: ""
                showContent(url, formulaTextSizePx, contentWidth)
                if (resultStr.isNotEmpty()) {
                    showResult(resultStr, formulaTextSizePx)
                }
            }

            "read_document",
            "analyze_image",
            "search_document",
            "reparse_document" -> {
                val filename = toolInput?.optString("filename", "") ?: ""
                // Without a filename, no query section is shown. The result can still appear on
                // its own.
                if (filename.isNotEmpty()) {
                    showContent(filename, formulaTextSizePx, contentWidth)
                }
                if (resultStr.isNotEmpty()) {
                    showResult(resultStr, formulaTextSizePx)
                }
            }

            "google_search" -> {
                val query = toolInput?.optString("q", "") ?: ""
                showContent(query, formulaTextSizePx, contentWidth)
                // The result is always handed to showSearchResults, which decides for itself
                // whether it can be parsed.
                showSearchResults(resultStr)
            }

            "run_python_code" -> {
                // 先显示代码块和结果（如果有的话）
                val codeBlock = toolInput?.optString("code_block", "") ?: ""
                // code_block takes precedence. code is read only when code_block is missing or
                // empty.
                val code = if (codeBlock.isEmpty()) toolInput?.optString("code", "") ?: "" else codeBlock

                if (code.isNotEmpty()) {
                    showCode(code, formulaTextSizePx, contentWidth)
                }

                if (resultStr.isNotEmpty()) {
                    showResult(resultStr, formulaTextSizePx)
                }
            }
            "create_sandbox",
            "run_command" -> {
                // These tools show only their result, never their input.
                if (resultStr.isNotEmpty()) {
                    showResult(resultStr, formulaTextSizePx)
                }
            }

            else -> {
                // Input that did not parse gives an empty string, so showContent returns early and
                // only the result, if any, is shown.
                val formattedJson = toolInput?.toString(2) ?: ""
                showContent(formattedJson, formulaTextSizePx, contentWidth)
                if (resultStr.isNotEmpty()) {
                    showResult(resultStr, formulaTextSizePx)
                }
            }
        }

        // Dividers are adjusted only after every section's visibility has been decided, because
        // hideSections reads the final states.
        hideSections()
        mBottomSheetDialog.show()
    }

    private fun showCode(codeBlock: String, formulaTextSizePx: Int, contentWidth: Int) {
        if (codeBlock.isEmpty()) return
        binding!!.llCode.visibility = View.VISIBLE
        // Wrapping the code in a python fence lets toMarkdown render it as a code block. If
        // toMarkdown returns null, the raw code is shown instead.
        val markdown = "```python\n$codeBlock\n```"
        binding!!.tvCodeContent.text = markdown.toMarkdown(
            activity,
            width = contentWidth,
            formulaTextSizePx = formulaTextSizePx
        ) ?: codeBlock
        binding!!.tvCodeContent.movementMethod = LinkMovementHelper.getInstance()
    }

    private fun showResult(resultStr: String, formulaTextSizePx: Int) {
        if (resultStr.isEmpty()) return
        binding!!.llExecutionResult.visibility = View.VISIBLE
        // JSON objects are re-indented by two spaces. Arrays and plain text make the JSONObject
        // constructor throw, so they are shown verbatim.
        val formattedResult = try {
            JSONObject(resultStr).toString(2)
        } catch (_: Exception) {
            resultStr
        }
        binding!!.tvExecutionResultContent.text = formattedResult
        binding!!.tvExecutionResultContent.movementMethod = LinkMovementHelper.getInstance()
    }

    private fun showContent(content: String, formulaTextSizePx: Int, contentWidth: Int) {
        if (content.isEmpty()) return
        binding!!.llFullQuery.visibility = View.VISIBLE
        // Think tags are stripped, a null result counts as empty, and the text is trimmed. The
        // section is already visible at this point, even if nothing remains after trimming.
        val displayContent = (ThinkTagStripper.stripThinkTags(content) ?: "").trim()
        binding!!.tvFullQueryContent.text = displayContent.toMarkdown(
            activity,
            width = contentWidth,
            formulaTextSizePx = formulaTextSizePx
        ) ?: displayContent
        binding!!.tvFullQueryContent.movementMethod = LinkMovementHelper.getInstance()
    }

    data class SearchResultItem(val title: String, val domain: String, val link: String)

    /**
     * Binds only the title and domain. The link is read from the click handler's list instead.
     */
    class SearchResultAdapter(layoutResId: Int) : BaseModuleAdapter<SearchResultItem>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, data: SearchResultItem, position: Int) {
            holder.getView<TextView>(R.id.tv_title).text = data.title
            holder.getView<TextView>(R.id.tv_domain).text = data.domain
        }
    }

    private fun showSearchResults(resultStr: String) {
        if (resultStr.isEmpty()) return
        // A result that is not a JSON object returns before the section is made visible, so it
        // stays hidden.
        val results = try {
            JSONObject(resultStr)
        } catch (_: Exception) {
            return
        }
        val organic = results.optJSONArray("organic")
        if (organic != null && organic.length() > 0) {
            val items = mutableListOf<SearchResultItem>()
            for (i in 0 until organic.length()) {
                val obj = organic.optJSONObject(i) ?: continue
                val title = obj.optString("title", "")
                val link = obj.optString("link", "")
                // Entries without a title are dropped, while an empty link is kept.
                if (title.isEmpty()) continue
                val domain = try {
                    android.net.Uri.parse(link).host ?: link
                } catch (_: Exception) {
                    link
                }
                items.add(SearchResultItem(title, domain, link))
            }
            if (items.isNotEmpty()) {
                binding!!.llSearchResults.visibility = View.VISIBLE
                // A fresh layout manager and adapter are attached on every call, replacing any
                // from an earlier show().
                binding!!.rvSearchResults.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
                val adapter = SearchResultAdapter(R.layout.item_heavy_search_result)
                binding!!.rvSearchResults.adapter = adapter
                adapter.setList(items)
                adapter.setOnItemClickListener { _, _, position ->
                    if (ClickGuard.AppRouteChecker.isFastClick()) {
                        return@setOnItemClickListener
                    }
                    // position indexes the same items list that was passed to setList, so the two
                    // stay aligned.
                    val item = items[position]
                    activity.openBrowser(url = item.link)
                }
            }
        }
    }
}
