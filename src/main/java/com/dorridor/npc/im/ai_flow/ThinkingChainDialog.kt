/*
 * Shows a list of search results in a bottom sheet and opens a result's link when its row is
 * tapped. The constructor builds the bottom sheet and then wires up the list adapter and the
 * toolbar back button. Both of those steps dereference binding with !!, so binding must already be
 * inflated by initBinding when they run, and the order of steps in init has to stay as it is.
 * After that, a caller passes a title and the result list to show, which is the only method that
 * fills the list.
 */
package com.dorridor.npc.im.ai_flow

import android.widget.ImageView
import android.widget.TextView

import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.extension.openBrowser
import com.dorridor.npc.im.ai_flow.entity.SearchResult
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog

import app.binding.DialogThinkingChainBinding

import app.base.BottomDialogBinding

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

class ThinkingChainDialog(
    val activity: BaseActivity,
) : BaseBottomSheetDialog(), BottomDialogBinding<DialogThinkingChainBinding> {
    override var binding: DialogThinkingChainBinding? = null
    private lateinit var mAdapter: BindingAdapter

    init {
        mBottomSheetDialog = initBottomDialog(activity)
        initAdapter()
        initListener()
    }

    private fun initAdapter() {
        // Only SearchResult is registered as a row type, and only SearchResult models are bound;
        // for any other model onBind leaves the row's views untouched.
        mAdapter = binding!!.rvResults.linear().setup {
            addType<SearchResult>(R.layout.item_thinking_chain_results)
            onBind {
                when (val item = getModelOrNull<Any>()) {
                    is SearchResult -> {
                        val tvTitle = findView<TextView>(R.id.tv_title)
                        tvTitle.text = item.title
                        val tvContnet = findView<TextView>(R.id.tv_content)
                        tvContnet.text = item.snippet
                        val ivIcon = findView<ImageView>(R.id.iv_logo)
                        ImageLoader.loadImage(context, item.logo, ivIcon)
                    }
                }
            }
            // The click listener is on the row container, so a tap anywhere on a result row sends
            // that result's link to activity.openBrowser.
            onClick(R.id.ll_thinking_chain_result) {
                val item = getModelOrNull<Any>()
                when (item) {
                    is SearchResult -> {
                        activity.openBrowser(item.link)
                    }
                }
            }
        }
    }

    private fun initListener() {
        binding!!.toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
    }

    override fun initBinding() {
        binding = DialogThinkingChainBinding.inflate(activity.layoutInflater)
    }

    fun show(title: String, infoList: List<*>?) {
        // A null or empty list returns early, so the dialog stays hidden and its title and rows
        // keep their previous values.
        if (infoList.isNullOrEmpty()) {
            return
        }
        binding!!.toolBar.setTitleText(title)
        mBottomSheetDialog.show()
        mAdapter.models = infoList
    }

}
