// A result document shared with someone who is not in its workspace: loaded by its message id
// and shown read-only.
package com.dorridor.npc.ui.output.result

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.binding.FragmentMemoryResultBinding
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.toMarkdown

class MemoryResultGuestFragment : BaseFragmentBinding<FragmentMemoryResultBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(msgId: String, templateName: String) = MemoryResultGuestFragment().apply {
            arguments = Bundle().apply {
                putString("msgId", msgId)
                putString("templateName", templateName)
            }
        }
    }

    override fun initBinding() {
        setBinding(FragmentMemoryResultBinding.inflate(layoutInflater))
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.titleBar.setOnClickBack { activity?.finish() }
        binding.titleBar.setTitleText(arguments?.getString("templateName").orEmpty())
        binding.titleBarWeekly.visibility = View.GONE
        binding.groupBottomNav.visibility = View.GONE
        val contentView = TextView(requireContext()).also { binding.containerHtml.addView(it) }
        val msgId = arguments?.getString("msgId") ?: return
        showLoadingDialog()
        ApiManager.INSTANCE.getMemoryTopicGenerateResultDetail(mutableMapOf("msgId" to msgId), object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                dismissLoadingDialog()
                val content = t.data?.optString("content")?.takeIf { it.isNotEmpty() }
                binding.emptyView.visibility = if (content == null) View.VISIBLE else View.GONE
                contentView.text = content.toMarkdown(requireContext()) ?: content
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
                binding.emptyView.visibility = View.VISIBLE
            }
        }, this)
    }
}
