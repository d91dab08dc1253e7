// An AI result document (a topic result): its text, shown as markdown; the owner can edit it
// (MemoryResultEditorActivity), share it, or go back to the chat it came from.
package com.dorridor.npc.ui.output.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.binding.FragmentMemoryResultBinding
import com.dorridor.npc.api.bean.model.memory.TopicResult
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToastFailed
import com.google.gson.Gson
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.toMarkdown
import com.dorridor.npc.ui.output.chat.MemoryChatActivity

class MemoryResultFragment : BaseFragmentBinding<FragmentMemoryResultBinding>() {

    companion object {
        private const val REQUEST_EDIT = 1000

        @JvmStatic
        fun newInstance(bundle: Bundle) = MemoryResultFragment().apply { arguments = bundle }
    }

    private var topicResult: TopicResult? = null
    private val roomId get() = arguments?.getString("roomId") ?: topicResult?.roomId
    private val msgId get() = arguments?.getString("msgId") ?: topicResult?.msgId
    private var contentView: TextView? = null

    override fun initBinding() {
        setBinding(FragmentMemoryResultBinding.inflate(layoutInflater))
    }

    @Suppress("DEPRECATION")
    override fun afterCreate(savedInstanceState: Bundle?) {
        val binding = binding ?: return
        topicResult = arguments?.getParcelable("topicResult")
        binding.titleBar.setOnClickBack { activity?.finish() }
        binding.titleBar.setTitleText(topicResult?.templateName ?: topicResult?.attachmentFileName ?: "")
        binding.titleBarWeekly.visibility = View.GONE
        contentView = TextView(requireContext()).also { binding.containerHtml.addView(it) }
        binding.ivEdit.visibility = if (topicResult?.editable == true) View.VISIBLE else View.GONE
        binding.ivEdit.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            val id = msgId ?: return@setOnClickListener
            MemoryResultEditorActivity.Launcher.start(requireActivity(), id, topicResult?.content.orEmpty())
        }
        binding.ivShare.setOnClickListener {
            val text = topicResult?.content ?: return@setOnClickListener
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
        }
        binding.ivGoChat.setOnClickListener {
            MemoryChatActivity.ChatLauncher.start(requireContext(), roomId, msgId)
        }
        binding.ivCloseEditGuide.setOnClickListener { binding.groupEditGuide.visibility = View.GONE }
        showContent()
        // opened by its message alone (Launcher.start): the result is loaded from the server
        if (topicResult == null) loadResult(msgId ?: return)
    }

    private fun loadResult(msgId: String) {
        ApiManager.INSTANCE.getMemoryTopicGenerateResultDetail(mutableMapOf("msgId" to msgId), object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                val binding = binding ?: return
                val result = Gson().fromJson(t.data?.toString() ?: return, TopicResult::class.java)
                topicResult = result
                binding.titleBar.setTitleText(result.templateName ?: arguments?.getString("templateName") ?: result.attachmentFileName ?: "")
                binding.ivEdit.visibility = if (result.editable) View.VISIBLE else View.GONE
                showContent()
            }

            override fun onFailed(e: Throwable) {
                e.showToastFailed()
            }
        }, this)
    }

    private fun showContent() {
        val binding = binding ?: return
        val content = topicResult?.content
        binding.emptyView.visibility = if (content.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.groupContent.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        contentView?.text = content.toMarkdown(requireContext()) ?: content
    }

    /** The editor hands back the saved text. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_EDIT || resultCode != Activity.RESULT_OK) return
        topicResult?.content = data?.getStringExtra("content")
        showContent()
    }
}
