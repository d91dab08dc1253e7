/*
 * Shows an agent's think-chain steps in a BRV list, using one model class, ThinkChainData, for
 * every row. Each item's layout comes from its type and, for tool calls, from the payload's tool
 * name. Only TOOL_CALL items are filled in on bind: the matching ThinkChainViewBinder method gets
 * the holder, the model and the Cancellable delegate, and then a background chosen by isDialog is
 * applied. Layout choice (getResId) and content binding (renderTool) are two separate switches
 * over the same tool-name strings.
 */
package com.dorridor.npc.ui.miro.think.adapter

import android.view.ViewGroup
import app.chat.Cancellable
import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.ui.miro.think.entity.ThinkChainData
import thinkchain.ThinkChainType
import thinkchain.ToolName

/**
 * delegate is passed unchanged to every ThinkChainViewBinder call, and isDialog picks the row
 * background at the end of renderTool.
 */
class ThinkChainAdapter(
    private val delegate: Cancellable?,
    private val isDialog: Boolean
) : BindingAdapter() {

    /**
     * Both registrations run once at construction, so every model added to the adapter later
     * resolves its layout and bind logic through them.
     */
    init {
        registerTypes()
        registerOnBind()
    }

    private fun registerOnBind() {
        onBind {
            // Rows whose model is not ThinkChainData are skipped without touching the view.
            val data = getModelOrNull<ThinkChainData>() ?: return@onBind
            // Message and file-parsing rows keep the default layout exactly as inflated, and no
            // data is written into them here.
            if (data.type == ThinkChainType.MESSAGE.type || data.type == ThinkChainType.FILE_PARSING_STARTED.type) {
                return@onBind
            }
            when (data.type) {
                ThinkChainType.TOOL_CALL.type -> renderTool(data)
                else -> Unit
            }
        }
    }

    private fun registerTypes() {
        // The layout id is computed per item, so one model class maps to several view types,
        // depending on type and tool name.
        addType<ThinkChainData> { getResId(this) }
    }

    private fun getResId(itemData: ThinkChainData): Int {
        return when (itemData.type) {
            ThinkChainType.MESSAGE.type -> R.layout.mm_item_miromind_think_chain_default
            ThinkChainType.FILE_PARSING_STARTED.type -> R.layout.mm_item_miromind_think_chain_default
            ThinkChainType.TOOL_CALL.type -> {
                // A null payload or toolName falls through to the default layout.
                when (itemData.payload?.toolName) {
                    ToolName.SHOW_TEXT.toolName -> R.layout.mm_item_miromind_think_chain_show_text
                    ToolName.SHOW_ERROR.toolName -> R.layout.mm_item_miromind_think_chain_show_error
                    // Sandbox creation, Python code, file download and shell commands all share
                    // the run-code layout.
                    ToolName.CREATE_SANDBOX.toolName -> R.layout.mm_item_miromind_think_chain_run_python_code
                    ToolName.RUN_PYTHON_CODE.toolName -> R.layout.mm_item_miromind_think_chain_run_python_code
                    ToolName.DOWNLOAD_FILE_FROM_INTERNET_TO_SANDBOX.toolName -> R.layout.mm_item_miromind_think_chain_run_python_code
                    ToolName.RUN_COMMAND.toolName -> R.layout.mm_item_miromind_think_chain_run_python_code
                    ToolName.SEARCH_DOCUMENT.toolName -> R.layout.mm_item_miromind_think_chain_search_document
                    ToolName.GOOGLE_SEARCH.toolName -> R.layout.mm_item_miromind_think_chain_google_search
                    else -> R.layout.mm_item_miromind_think_chain_default
                }
            }
            else -> R.layout.mm_item_miromind_think_chain_default
        }
    }

    private fun BindingAdapter.BindingViewHolder.renderTool(model: ThinkChainData) {
        val toolName = model.payload?.toolName
        // A tool name with no branch here leaves the row's content unbound, but it still gets the
        // background below.
        when (toolName) {
            ToolName.SHOW_TEXT.toolName -> ThinkChainViewBinder.bindTextContent(this, model, delegate)
            ToolName.ANALYZE_IMAGE.toolName -> ThinkChainViewBinder.bindImage(this, model, delegate)
            ToolName.SEARCH_DOCUMENT.toolName -> ThinkChainViewBinder.bindSearchDocument(this, model, delegate)
            ToolName.READ_DOCUMENT.toolName -> ThinkChainViewBinder.bindFile(this, model, delegate)
            ToolName.CREATE_SANDBOX.toolName -> ThinkChainViewBinder.bindCreateSandbox(this, model, delegate)
            ToolName.RUN_PYTHON_CODE.toolName -> ThinkChainViewBinder.bindRunCode(this, model, delegate)
            ToolName.DOWNLOAD_FILE_FROM_INTERNET_TO_SANDBOX.toolName -> ThinkChainViewBinder.bindDownloadFile(this, model, delegate)
            ToolName.RUN_COMMAND.toolName -> ThinkChainViewBinder.bindRunCommand(this, model, delegate)
            ToolName.SCRAPE_AND_EXTRACT_INFO.toolName -> ThinkChainViewBinder.bindAcquireUrl(this, model, delegate)
            ToolName.GOOGLE_SEARCH.toolName -> ThinkChainViewBinder.bindGoogleSearch(this, model, delegate)
            ToolName.SHOW_ERROR.toolName -> ThinkChainViewBinder.bindStatus(this, model, delegate)
        }
        val bgRes = if (isDialog) {
            R.drawable.sp_miromind_tool_call_bg
        } else {
            R.drawable.sp_think_chain_bg
        }
        // findView returns null when the inflated layout lacks that id, so the ?. calls skip
        // containers that the current row type does not have.
        findView<ViewGroup>(R.id.ll_default)?.setBackgroundResource(bgRes)
        findView<ViewGroup>(R.id.ll_search_result)?.setBackgroundResource(bgRes)
        findView<ViewGroup>(R.id.ll_run_code_content)?.setBackgroundResource(bgRes)
        findView<ViewGroup>(R.id.ll_result)?.setBackgroundResource(bgRes)
        findView<ViewGroup>(R.id.ll_result_content)?.setBackgroundResource(bgRes)
    }
}
