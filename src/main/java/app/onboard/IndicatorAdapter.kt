/*
 * Drives a vertical list of onboarding feature rows, each with an indicator dot, a text label and
 * connecting lines above and below the dot. The adapter holds the rows and the selected index, and
 * finds live row holders through its own position-to-holder map, falling back to the attached
 * RecyclerView; without setRecyclerView the posted refresh and the final entrance step are
 * skipped. playEntrance walks the selection from the first row to the last by scheduling one
 * animateSelect per row. Each animateSelect fades the row above with animateDeselect, and
 * completeSelection finally pins the last row active. A run counter and the isAnimating flag let a
 * newer run or cancelAnimation silence callbacks still queued from an older run.
 */
package app.onboard

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.weight.view.WelcomeOnboardView

/**
 * 指示器适配器 - 管理功能列表项和指示器的RecyclerView
 * 
 * 功能：
 * - 显示功能列表项，每项包含指示器点和文本标签
 * - 支持选中/未选中状态切换
 * - 实现平滑的选中切换动画
 * - 自动管理顶部/底部线条显示
 * - 支持入场遍历动画
 */
class IndicatorAdapter : RecyclerView.Adapter<IndicatorAdapter.ViewHolder>() {
    
    /** 功能项列表数据 */
    private var items: List<WelcomeOnboardView.Item> = emptyList()
    
    /** 当前选中的位置（默认为0，即第一项） */
    private var selectedPosition: Int = 0

    /** 是否正在执行入场动画 */
    private var isAnimating = false

    /** 入场动画轮次 */
    private var entranceRun = 0

    /** RecyclerView实例引用 */
    private var recyclerView: RecyclerView? = null
    
    /** ViewHolder缓存，用于快速访问 */
    private val holderCache = mutableMapOf<Int, ViewHolder>()
    
    /** 更新中标志，防止更新未完成时重复更新 */
    private var isUpdating = false

    /**
     * 设置功能项列表数据
     * 
     * @param newItems 新的功能项列表
     */
    fun setItems(newItems: List<WelcomeOnboardView.Item>) {
        // Calls arriving while isUpdating is set are dropped, not queued. The flag is cleared only
        // by the delayed callback posted below, and only when a RecyclerView is attached, so a
        // second setItems within roughly 500 ms of that post is ignored.
        if (isUpdating) return
        isUpdating = true
        
        // Kotlin == compares the lists element by element, so equal data skips all notification
        // and releases the lock at once.
        if (items == newItems) {
            isUpdating = false
            return
        }
        
        val oldSize = items.size
        items = newItems
        // Selection always restarts at the first row for new data.
        selectedPosition = 0
        // An empty list or a changed size leaves no single range to report, so a full refresh is used instead.
        if (newItems.isEmpty() || newItems.size != oldSize) {
            notifyDataSetChanged()
        } else {
            // Same non-zero size: rows rebind in place. For example, 4 old and 4 new items report
            // positions 0 through 3 as changed.
            notifyItemRangeChanged(0, items.size)
        }
        
        // 等待布局后刷新可见区域
        recyclerView?.post {
            refreshVisibility()
            // 延迟后再次刷新并解锁
            recyclerView?.postDelayed({
                refreshVisibility()
                isUpdating = false
            }, 500)
        }
    }

    /**
     * 播放入场动画 - 遍历所有项目，依次显示选中效果后恢复默认
     * 
     * 入场动画流程：
     * 1. 重置所有项为未选中状态
     * 2. 第一项设置为选中（作为起点）
     * 3. 依次延迟播放选中效果（第二项、第三项...）
     * 4. 停留在最后一项（使用激活状态）
     * 
     * 每个条目间隔：1200ms
     */
    fun playEntrance() {
        // Re-entry is ignored until completeSelection, a list of one row or fewer, or
        // cancelAnimation clears isAnimating.
        if (isAnimating) {
            return
        }
        isAnimating = true
        // Each delayed callback saves the run number when it is scheduled and compares it with
        // entranceRun when it fires, so this increment invalidates every callback left over from
        // an earlier run.
        entranceRun++
        
        // 重置所有项为未选中状态
        selectedPosition = 0
        // selectedPosition is set to 0 first, so resetHolders deselects every row. Only a one-item
        // list keeps its row active, because index 0 is then also the last index.
        resetHolders()
        
        // 确保第一项（index=0）设置为选中状态
        getHolder(0)?.let { holder ->
            selectHolder(holder, 0)
        }
        
        val itemDelay = 1200L  // 每个项的总延迟时间（毫秒）
        
        // 从第二项开始，依次播放（第一项已在初始状态显示）
        items.forEachIndexed { index, _ ->
            if (index > 0) {
                // Row i starts at i × 1200 ms. With four rows that is 1200, 2400 and 3600 ms.
                val delay = index * itemDelay
                scheduleItemAnimation(index, delay)
            }
        }
        
        // 动画完成后，停留在最后一项
        val lastIndex = items.size - 1
        if (lastIndex > 0) {
            // The final pin waits 300 ms past the last row's start, after its 200 ms select
            // animation has ended. With four rows this is 3 × 1200 + 300 = 3900 ms.
            val finalDelay = lastIndex * itemDelay + 300
            val run = entranceRun
            recyclerView?.postDelayed({
                if (run == entranceRun) completeSelection(lastIndex)
            }, finalDelay)
        } else {
            // With zero or one row there is nothing to step through, so the entrance ends
            // immediately.
            isAnimating = false
        }
    }

    /**
     * 完成选中动画 - 入场动画结束后设置选中状态
     * 
     * @param position 要选中的位置（通常为最后一项）
     */
    private fun completeSelection(position: Int) {
        // A cancelled run skips the final state; isAnimating is cleared even when the last holder
        // is not found.
        if (!isAnimating) return
        
        // The last row is set to the active look directly rather than animated, overriding
        // whatever animateSelect's end handler left on it.
        getHolder(position)?.let { holder ->
            // 确保选中状态正确
            holder.indicator.background = holder.itemView.context.getDrawable(R.drawable.indicator_active)
            holder.label.setTextColor(holder.itemView.context.getColor(R.color.token_Text_Deep))
            holder.indicator.alpha = 1f
            holder.label.alpha = 1f
            
            selectedPosition = position
        }
        isAnimating = false
    }

    /**
     * 停止动画
     */
    fun cancelAnimation() {
        // Pending row callbacks and completeSelection both check this flag, so they become no-ops.
        // Animators that are already running still finish.
        isAnimating = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_function_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        
        // 缓存 holder 以便后续快速访问
        holderCache.values.removeAll { it === holder }
        // A recycled holder is first removed from its old position, so the map never points two
        // positions at the same holder.
        holderCache[position] = holder
        
        holder.bind(item, position)
    }

    override fun getItemCount(): Int = items.size

    /** 保存RecyclerView引用 */
    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * 获取指定位置的ViewHolder
     * 
     * @param position 位置索引
     * @return ViewHolder实例，如果不存在则返回null
     */
    fun getHolder(position: Int): ViewHolder? {
        // The map is checked before the RecyclerView, so a holder stays reachable by its last
        // bound position. A holder found by the RecyclerView is stored for later calls. Returns
        // null when neither knows the position, e.g. a row that has not been laid out.
        return holderCache[position] ?: (recyclerView?.findViewHolderForAdapterPosition(position) as? ViewHolder)?.also {
            holderCache[position] = it
        }
    }
    
    /**
     * 重置所有ViewHolder为默认状态
     */
    fun resetHolders() {
        // Holders are collected first and styled afterwards. Positions with no holder are skipped
        // and only pick up a style when they are next bound.
        val holders = mutableListOf<Pair<ViewHolder, Int>>()
        items.forEachIndexed { index, _ ->
            getHolder(index)?.let { holders.add(Pair(it, index)) }
        }
        
        // The last row keeps the active look only when it is already the selection; all other rows
        // are deselected.
        holders.forEach { (holder, index) ->
            if (index == items.size - 1 && selectedPosition == items.size - 1) {
                holder.indicator.background = holder.itemView.context.getDrawable(R.drawable.indicator_active)
                holder.label.setTextColor(holder.itemView.context.getColor(R.color.token_Text_Deep))
                holder.indicator.alpha = 1f
                holder.label.alpha = 1f
            } else {
                deselectHolder(holder, index, items[index])
            }
        }
    }

    /**
     * 安排项目的选中动画
     * @param index 项目索引
     * @param delay 延迟时间
     */
    private fun scheduleItemAnimation(index: Int, delay: Long) {
        // Out-of-range indexes are ignored.
        if (index >= items.size) return
        
        val run = entranceRun
        // The delay is posted on the row's own view, so a row with no holder at scheduling time
        // gets no select step in this run.
        getHolder(index)?.let { holder ->
            holder.itemView.postDelayed({
                // Checking both the flag and the saved run number drops callbacks from cancelled
                // or superseded runs.
                if (isAnimating && run == entranceRun) {
                    animateSelect(holder, index)
                }
            }, delay)
        }
    }

    /**
     * 选中指定ViewHolder（无动画）
     * 
     * @param holder ViewHolder实例
     * @param position 位置索引
     */
    fun selectHolder(holder: ViewHolder, position: Int) {
        // 使用选中状态的背景和颜色
        holder.indicator.background = holder.itemView.context.getDrawable(R.drawable.indicator_active)
        holder.label.setTextColor(holder.itemView.context.getColor(R.color.token_Text_Deep))
        holder.indicator.alpha = 1f
        holder.label.alpha = 1f
        // Line visibility is reapplied with a layout request for both lines.
        holder.bindVisibility(position, true)
    }
    
    /**
     * 取消指定ViewHolder的选中状态
     * 
     * @param holder ViewHolder实例
     * @param position 位置索引
     * @param item Item数据
     */
    fun deselectHolder(holder: ViewHolder, position: Int, item: WelcomeOnboardView.Item) {
        holder.indicator.background = holder.itemView.context.getDrawable(R.drawable.indicator_inactive)
        holder.label.setTextColor(
            holder.itemView.context.getColor(
                if (item.isHighlighted) R.color.token_Text_Deep else R.color.token_Text_Deep_60
            )
        )
        // An alpha of 0.6 marks an unselected row. Highlighted items keep the deep text color even
        // when unselected.
        holder.indicator.alpha = 0.6f
        holder.label.alpha = 0.6f
        holder.bindVisibility(position, false)
    }

    /**
     * 动画方式选中指定项
     * 
     * @param holder 目标ViewHolder
     * @param position 目标位置
     */
    fun animateSelect(holder: ViewHolder, position: Int) {
        val animatorSet = AnimatorSet()

        // The indicator grows from 90% to full size and fades from 0.8 to 1 alpha, together with
        // the label.
        val indicatorScaleX = ObjectAnimator.ofFloat(holder.indicator, "scaleX", 0.9f, 1f)
        val indicatorScaleY = ObjectAnimator.ofFloat(holder.indicator, "scaleY", 0.9f, 1f)
        val indicatorAlpha = ObjectAnimator.ofFloat(holder.indicator, "alpha", 0.8f, 1f)

        val activeBgAnimator = ValueAnimator.ofFloat(0f, 1f)
        activeBgAnimator.duration = 200L
        activeBgAnimator.addUpdateListener {
            // The drawable is swapped rather than blended once the fraction reaches one half,
            // about 100 ms into the 200 ms run. The setter also runs again on every later frame.
            if (activeBgAnimator.animatedFraction >= 0.5f) {
                holder.indicator.background = holder.itemView.context.getDrawable(R.drawable.indicator_active)
            }
        }

        val textColorAnimator = ValueAnimator.ofFloat(0f, 1f)
        textColorAnimator.duration = 200L
        textColorAnimator.addUpdateListener {
            if (textColorAnimator.animatedFraction >= 0.5f) {
                holder.label.setTextColor(holder.itemView.context.getColor(R.color.token_Text_Deep))
            }
        }

        val labelAlpha = ObjectAnimator.ofFloat(holder.label, "alpha", 0.8f, 1f)

        // 取消之前选中项的状态
        if (position > 0) {
            // Only the row directly above is faded out, matching playEntrance's walk of one row at
            // a time.
            val prevPosition = position - 1
            getHolder(prevPosition)?.let {
                // 使用动画方式取消选中
                animateDeselect(it, prevPosition, items[prevPosition])
            }
        }

        animatorSet.playTogether(indicatorScaleX, indicatorScaleY, indicatorAlpha, activeBgAnimator, textColorAnimator, labelAlpha)
        // The set's 200 ms duration is applied to every child animator.
        animatorSet.duration = 200L
        animatorSet.start()

        animatorSet.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}

            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Scale and alpha are set to their end values explicitly. Afterwards only the last
                // position keeps the active drawable; earlier rows go back to the inactive
                // drawable while keeping full alpha and the deep label color.
                holder.indicator.alpha = 1f
                holder.label.alpha = 1f
                holder.indicator.scaleX = 1f
                holder.indicator.scaleY = 1f

                // 根据位置判断最后一个条目是选中还是未选中
                if (position == items.size - 1) {
                    // 最后一个条目设置为选中状态
                    holder.indicator.background = holder.itemView.context.getDrawable(R.drawable.indicator_active)
                    holder.label.setTextColor(holder.itemView.context.getColor(R.color.token_Text_Deep))
                } else {
                    // 其他条目设置为未选中状态
                    holder.indicator.background = holder.itemView.context.getDrawable(R.drawable.indicator_inactive)
                }

                // selectedPosition changes only here, when the 200 ms select ends. The 150 ms
                // deselect it started for the previous row therefore reads the old value.
                holder.bindVisibility(position, true)
                selectedPosition = position
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {}

            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
    }

    /**
     * 动画方式取消选中
     * 
     * @param holder 目标ViewHolder
     * @param position 目标位置
     * @param item Item数据
     */
    fun animateDeselect(holder: ViewHolder, position: Int, item: WelcomeOnboardView.Item) {
        val animatorSet = AnimatorSet()

        // Both views fade from 1 to the unselected 0.6 alpha over 150 ms, finishing before the 200
        // ms select that started this fade.
        val indicatorAlpha = ObjectAnimator.ofFloat(holder.indicator, "alpha", 1f, 0.6f)
        val labelAlpha = ObjectAnimator.ofFloat(holder.label, "alpha", 1f, 0.6f)

        animatorSet.playTogether(indicatorAlpha, labelAlpha)
        animatorSet.duration = 150L

        animatorSet.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}

            // The last row stays active only when it is the current selection. Otherwise colors
            // follow the same highlighted rule as deselectHolder.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // 根据位置判断最后一个条目是选中还是未选中
                if (position == items.size - 1 && selectedPosition == items.size - 1) {
                    // 最后一个条目保持选中状态
                    holder.indicator.background = holder.itemView.context.getDrawable(R.drawable.indicator_active)
                    holder.label.setTextColor(holder.itemView.context.getColor(R.color.token_Text_Deep))
                } else {
                    // 其他条目切换到未选中状态
                    holder.indicator.background = holder.itemView.context.getDrawable(R.drawable.indicator_inactive)
                    holder.label.setTextColor(
                        holder.itemView.context.getColor(
                            if (item.isHighlighted) R.color.token_Text_Deep else R.color.token_Text_Deep_60
                        )
                    )
                }
                holder.bindVisibility(position, false)
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {}

            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
        animatorSet.start()
    }

    /**
     * 刷新所有项的可见性（顶部/底部线条）
     * 更新进行中时不执行
     */
    fun refreshVisibility() {
        // Skipped while setItems holds its lock.
        if (isUpdating) {
            return
        }
        // Passing false toggles the lines without extra layout requests. Rows without a holder are
        // skipped.
        items.forEachIndexed { index, _ ->
            getHolder(index)?.let { holder ->
                holder.bindVisibility(index, false)
            }
        }
    }

    /**
     * ViewHolder - 管理单个功能项的视图
     * 
     * @param itemView 项视图
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** 指示器点视图 */
        val indicator: View = itemView.findViewById(R.id.indicator)
        /** 功能文本标签 */
        val label: TextView = itemView.findViewById(R.id.function_text)
        /** 顶部线条 */
        val topLine: View = itemView.findViewById(R.id.top_line)
        /** 底部线条 */
        val bottomLine: View = itemView.findViewById(R.id.bottom_line)
        
        /**
         * 绑定数据到ViewHolder
         * 
         * @param item 功能项数据
         * @param position 位置索引
         * 
         * 第一项指示器尺寸为22，其余为20
         */
        fun bind(item: WelcomeOnboardView.Item, position: Int) {
            label.text = item.text
            
            // 设置初始状态为未选中状态
            indicator.background = itemView.context.getDrawable(R.drawable.indicator_inactive)
            
            label.setTextColor(
                itemView.context.getColor(
                    if (item.isHighlighted) R.color.token_Text_Deep else R.color.token_Text_Deep_60
                )
            )
            // Every row binds in the unselected look. Selection styling comes only from the
            // adapter's select methods afterwards.
            indicator.alpha = 0.6f
            label.alpha = 0.6f
            
            // 设置选中项的尺寸
            val isSelected = position == 0  // 初始状态第一项选中
            // Sizes are written straight into layout params, so they are pixels, not dp. Only
            // position 0 gets 22.
            val selectedSize = 22  // 选中项尺寸
            val unselectedSize = 20  // 未选中项尺寸
            val targetSize = if (isSelected) selectedSize else unselectedSize
            
            val layoutParams = indicator.layoutParams
            layoutParams.width = targetSize
            layoutParams.height = targetSize
            // Reassigning the params makes the view pick up the new size.
            indicator.layoutParams = layoutParams
            
            bindVisibility(position, false)
        }

        /**
         * 绑定可见性（控制顶部/底部线条的显示）
         * 
         * 显示规则：
         * - 第一项（position=0）：只显示底部线条
         * - 中间项：显示顶部和底部线条
         * - 最后一项：只显示顶部线条
         * 
         * @param position 位置索引
         * @param forceLayout 是否重新请求布局
         */
        fun bindVisibility(position: Int, forceLayout: Boolean) {
            // The branches are tried in order, so in a one-item list position 0 matches the first
            // branch and shows only the bottom line. With two items, position 1 is last and shows
            // only the top line.
            when (position) {
                0 -> {
                    // 第一项：只显示底部线条
                    topLine.visibility = View.GONE
                    bottomLine.visibility = View.VISIBLE
                }
                items.size - 1 -> {
                    // 最后一项：只显示顶部线条
                    topLine.visibility = View.VISIBLE
                    bottomLine.visibility = View.GONE
                }
                else -> {
                    // 中间项：显示顶部和底部线条
                    topLine.visibility = View.VISIBLE
                    bottomLine.visibility = View.VISIBLE
                }
            }
            
            // Only the select paths pass true here: selectHolder and the end of animateSelect.
            if (forceLayout) {
                topLine.requestLayout()
                bottomLine.requestLayout()
            }
        }
    }

}
