/*
 * Shows a think-chain list in a RecyclerView whose adapter is created on the first setThinkChains
 * call with a non-empty list. While new items arrive it keeps the view pinned to the bottom,
 * unless the user has scrolled away from the end. A cancelled delegate changes both steps: the max
 * height is left unset and the first load scrolls to the top.
 */
package com.dorridor.npc.ui.miro.think.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.chat.Cancellable
import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.miro.think.entity.ThinkChainData
import app.binding.ThinkChainBinding
import app.log.Logger
import com.drake.brv.utils.linear
import scroll.ScrollFixer

class MiromindThinkChainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IBinding<ThinkChainBinding> {
    override var binding: ThinkChainBinding? = null

    private var adapter: BindingAdapter? = null
    private var shouldScrollToEnd = true

    init {
        initBinding()
    }

    override fun initBinding() {
        binding = ThinkChainBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun hideBinding() {
        super.hideBinding()
    }

    fun initAdapter(delegate: Cancellable?, isDialog: Boolean) {
        // Runs only once, so a delegate or isDialog passed to later calls is ignored.
        if (adapter != null) return
        adapter = ThinkChainAdapter(delegate, isDialog)
        binding!!.rvThinkChain.linear().adapter = adapter
        binding!!.rvThinkChain.itemAnimator = null
        ScrollFixer.attach(binding!!.rvThinkChain)
        // When already cancelled, the list is not capped to PX_600.
        if (delegate?.isCancelled() == true) return
        // 设置最大高度
        binding!!.rvThinkChain.maxHeight = context.resources.getDimensionPixelSize(R.dimen.PX_600)
    }


    fun setThinkChains(
        thinkChainList: List<ThinkChainData>?,
        delegate: Cancellable? = null,
        isDialog: Boolean = false
    ) {
        // 确认列表是否包含数据
        val isShow = thinkChainList?.isNotEmpty() == true
        // 列表是否显示
        binding!!.rvThinkChain.visibility = isShow.setGone()
        if (!isShow) return
        // 是否第一次初始化
        val isFirstInit = adapter == null
        // 是否还能向下滚动
        val canScrollVertically = binding!!.rvThinkChain.canScrollVertically(1)
        // 是否需要滚动到底部
        val isNeedScrollToEnd = isFirstInit || !canScrollVertically
        // 创建 适配器
        initAdapter(delegate, isDialog)
        // 更新数据
        adapter?.models = thinkChainList
        Logger.log(
            "MyMiromindThinkChainView",
            "canScrollVertically:${canScrollVertically} isNeedScrollToEnd:${isNeedScrollToEnd} isFirstInit:${isFirstInit}"
        )
        // The cancelled state is checked again with the data in place. Being cancelled stops all
        // bottom-pinning.
        if (delegate?.isCancelled() == true) {
            // 如果是第一次进来的话, 将推理结果滚动到顶部
            if (isFirstInit) binding!!.rvThinkChain.scrollToPosition(0)
            return
        }
        // 控制一下时机
        if (isNeedScrollToEnd) {
            // Only the first scroll to the end is repeated after 100 ms, to reach items laid out
            // after the immediate pass. Later calls scroll once right away. Int.MAX_VALUE just
            // scrolls as far as the content allows.
            if (shouldScrollToEnd) {
                shouldScrollToEnd = false
                binding?.rvThinkChain?.scrollBy(0, Int.MAX_VALUE)
                binding!!.rvThinkChain.postDelayed({
                    binding?.rvThinkChain?.scrollBy(0, Int.MAX_VALUE)
                }, 100L)
            } else binding!!.rvThinkChain.scrollBy(0, Int.MAX_VALUE)
        }
    }

}
