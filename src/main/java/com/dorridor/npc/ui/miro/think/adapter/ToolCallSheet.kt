/*
 * Bottom sheet that details one tool call. showToolCall gets code from extractToolCode, which
 * parses the tool input JSON for a few known tool names. Found code is rendered as a fenced
 * markdown block and the full-query text is hidden; otherwise the full query is rendered instead.
 * The adoption reason section appears only for adopted calls with a reason, and the sheet opens
 * after every section is filled.
 */
package com.dorridor.npc.ui.miro.think.adapter

import android.view.View
import app.base.BottomDialogBinding
import app.binding.DialogHeavyPathDetailBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.extension.toMarkdown
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.textView.LinkMovementHelper
import org.json.JSONObject

class ToolCallSheet(private val activity: BaseActivity) : BaseBottomSheetDialog(), BottomDialogBinding<DialogHeavyPathDetailBinding> {

    override var binding: DialogHeavyPathDetailBinding? = null

    private var onCloseParent: () -> Unit = {}

    init {
        // initListener dereferences binding with !!, so binding has to be assigned by initBinding
        // before initListener runs.
        mBottomSheetDialog = initBottomDialog(activity)
        initListener()
    }

    private fun initListener() {
        binding!!.toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
    }

    override fun initBinding() {
        binding = DialogHeavyPathDetailBinding.inflate(activity.getLayoutInflater())
    }

    /**
     * 从 tool_call 的 toolInputJson 中提取执行代码
     * run_python_code → code_block 或 code 字段
     * run_command → command 字段
     * create_sandbox → 返回空串
     */
    fun extractToolCode(toolName: String, toolInputJson: String): String {
        // create_sandbox passes this check but reaches the else branch below, so it also yields an
        // empty string.
        if (toolName != "run_python_code" && toolName != "run_command" && toolName != "create_sandbox") return ""
        if (toolInputJson.isEmpty()) return ""
        // Malformed JSON is swallowed and treated like no code, which sends showToolCall to the
        // full-query branch.
        val json = try {
            JSONObject(toolInputJson)
        } catch (e: Exception) {
            return ""
        }
        return when (toolName) {
            "run_python_code" -> json.optString("code_block", "").ifEmpty { json.optString("code", "") }
            "run_command" -> json.optString("command", "")
            else -> ""
        }
    }

    /**
     * 显示工具调用详情
     * @param isAdopted 是否采用结论
     * @param fullQuery 执行详情（全量查询，非Python代码时展示）
     * @param adoptionReason 采用结论理由
     * @param toolName 工具名称
     * @param toolInputJson 工具调用输入 JSON
     */
    fun showToolCall(
        isAdopted: Boolean,
        fullQuery: String,
        adoptionReason: String,
        toolName: String,
        toolInputJson: String,
        onCloseParent: () -> Unit
    ) {
        this.onCloseParent = onCloseParent
        val w = activity.resources.getDimensionPixelSize(R.dimen.SP_32)
        // Text width for markdown: screen width minus the PX_32 margin on each side, e.g. a 1080
        // px screen with a 40 px margin gives 1000.
        val maxW = activity.resources.run { DisplayUtils.getScreenWidth(activity) - getDimensionPixelSize(R.dimen.PX_32) * 2 }
        // 从 toolInputJson 中提取 Python 代码并用 markdown 渲染
        val codeContent = extractToolCode(toolName, toolInputJson)
        if (codeContent.isNotEmpty()) {
            binding!!.llCode.visibility = View.VISIBLE
            // Both Python code and shell command text are fenced as python here.
            val markdownText = "```python\n${codeContent}\n```"
            // Falls back to the raw code if toMarkdown returns null.
            binding!!.tvCodeContent.text = markdownText.toMarkdown(context = activity, width = maxW, formulaTextSizePx = w) ?: codeContent
            binding!!.tvCodeContent.movementMethod = LinkMovementHelper.getInstance()
            binding!!.tvFullQueryLabel.visibility = View.GONE
            binding!!.tvFullQueryContent.visibility = View.GONE
        } else {
            binding!!.llCode.visibility = View.GONE
            binding!!.tvFullQueryLabel.visibility = View.VISIBLE
            binding!!.tvFullQueryContent.visibility = View.VISIBLE
            // An empty fullQuery leaves the label visible over empty text.
            binding!!.tvFullQueryContent.text = if (fullQuery.isNotEmpty()) {
                fullQuery.toMarkdown(context = activity, width = maxW, formulaTextSizePx = w) ?: fullQuery
            } else ""
            binding!!.tvFullQueryContent.movementMethod = LinkMovementHelper.getInstance()
        }
        // 采用结论理由区域
        if (isAdopted && adoptionReason.isNotEmpty()) {
            binding!!.llAdoptionReason.visibility = View.VISIBLE
            val cleanReason = ThinkTagStripper.stripThinkTags(adoptionReason)
            binding!!.tvAdoptionReasonContent.text = cleanReason.toMarkdown(context = activity, width = maxW, formulaTextSizePx = w)
            binding!!.tvAdoptionReasonContent.movementMethod = LinkMovementHelper.getInstance()
        } else {
            binding!!.llAdoptionReason.visibility = View.GONE
        }
        mBottomSheetDialog.show()
    }
}
