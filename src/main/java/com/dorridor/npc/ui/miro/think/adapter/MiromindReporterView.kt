/*
 * Shows report entries as a list. Each ThinkChainData text has its think tags stripped, is
 * rendered as Markdown at screen width minus two PX_24 margins, gets copy buttons on code blocks
 * and a long-press callback. updateReport stores the topic result and message id, then either
 * hides the list or hands it the new models and long-press action. The binder reads topicResult
 * and mAdapter when it binds each item, so what it shows depends on the state at that moment.
 */
package com.dorridor.npc.ui.miro.think.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.toMarkdown
import com.dorridor.npc.markdown.CodeBlockCopyPlugin
import com.dorridor.npc.ui.miro.think.entity.ThinkChainData
import com.dorridor.npc.weight.textView.LinkMovementHelper
import app.binding.MiromindReporterBinding
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import textutil.TextViewHelper

class MiromindReporterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IBinding<MiromindReporterBinding> {

    override var binding: MiromindReporterBinding? = null
    var topicResult: TopicResultMessage? = null
    var msgId: String? = null
    private lateinit var mAdapter: BindingAdapter
    /**
     * Starts as a no-op and is replaced by updateReport. Bound items call whatever is stored here
     * when the press happens.
     */
    private var longClickAction: () -> Unit = {}

    /**
     * initBinding must run first because setupAdapter dereferences binding with !!.
     */
    init {
        initBinding()
        setupAdapter()
    }

    override fun initBinding() {
        // Attaches the inflated layout directly to this FrameLayout.
        binding = MiromindReporterBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun hideBinding() {
        super.hideBinding()
    }

    private fun setupAdapter() {
        // mAdapter is assigned here, and the bind block below reads its modelCount, so it must not
        // bind before this assignment completes.
        mAdapter = binding!!.rvMiromindReporter.linear().setup {
            addType<ThinkChainData>(R.layout.mm_item_miromind_reporter)
            onBind {
                // If PX_24 resolves to 24 px on a 1080 px screen, the Markdown width is 1080 − 48
                // = 1032.
                val screenWidth = DisplayUtils.getScreenWidth(context) - (resources.getDimensionPixelSize(
                    R.dimen.PX_24
                )
                        * 2)
                (getModelOrNull<ThinkChainData>()?.let {
                    // If the item is not a ThinkChainData, getModelOrNull yields null and the bind
                    // returns without touching the view.
                    findView<TextView>(R.id.tv_content).apply {
                        // 核心：文本渲染 Markdown + 代码块
                        text = if (it.payload?.text.isNullOrBlank()) {
                            // 打印已完成且列表只有一条数据时显示失败提示
                            if (topicResult?.isPrintComplete == true && mAdapter.modelCount == 1) {
                                this@onBind.context.getString(R.string.miro_reply_failed)
                            } else {
                                // When the failure condition does not hold, blank text still goes
                                // through the same strip-and-render path as the non-blank branch.
                                ThinkTagStripper
                                    .stripThinkTags(it.payload?.text)
                                    .toMarkdown(
                                        context = this@onBind.context, width = screenWidth,
                                        formulaTextSizePx = this@onBind.context.resources.getDimensionPixelSize(R.dimen.SP_32)
                                    )
                            }
                        } else {
                            ThinkTagStripper
                                .stripThinkTags(it.payload?.text)
                                .toMarkdown(
                                    context = this@onBind.context, width = screenWidth,
                                    formulaTextSizePx = this@onBind.context.resources.getDimensionPixelSize(R.dimen.SP_32)
                                )
                        }

                        // Lets links inside the rendered Markdown respond to taps.
                        movementMethod = LinkMovementHelper.MovementHelperInstance.getInstance()

                        // 代码块复制按钮：等待 TextView 布局完成后再处理代码块
                        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            // Each bind registers a new listener, and each one removes itself
                            // after its first callback, so it runs once per bind.
                            override fun onGlobalLayout() {
                                // 移除监听器，避免重复调用
                                viewTreeObserver.removeOnGlobalLayoutListener(this)
                                // 此时 TextView 已完成布局，可以正确查找代码块
                                CodeBlockCopyPlugin.attachCopyButtons(
                                    this@onBind.context, this@apply
                                )
                            }
                        })

                        // 延迟 150ms 后再处理一次代码块
                        postDelayed({
                            // Inside this lambda `this` is still the TextView from apply. This
                            // pass runs whether or not the layout listener has already fired.
                            CodeBlockCopyPlugin.attachCopyButtons(this@onBind.context, this)
                        }, 150)
                        TextViewHelper.adjustText(this)
                        // Returning true consumes the long press.
                        setOnLongClickListener {
                            longClickAction.invoke()
                            true
                        }
                    }
                }) ?: return@onBind
            }
        }
    }


    /**
     * topicResult and msgId are stored before the emptiness check, so they change even when the
     * list is hidden.
     */
    fun updateReport(
        data: TopicResultMessage?,
        msgId: String?,
        thinkChainList: List<ThinkChainData>?,
        block: () -> Unit,
    ) {
        topicResult = data
        this.msgId = msgId
        // 确认列表是否包含数据
        val isShow = thinkChainList?.isNotEmpty() == true
        // 列表是否显示
        binding!!.rvMiromindReporter.visibility = isShow.setGone()
        // On an empty or null list the method returns here. The previous models and long-press
        // action stay in the adapter while the list is GONE.
        if (!isShow) return
        // Replacing the models rebinds items, and binding reads the topicResult set above.
        mAdapter.models = thinkChainList
        longClickAction = block
    }

}
