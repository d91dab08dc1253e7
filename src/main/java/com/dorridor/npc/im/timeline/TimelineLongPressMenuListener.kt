/*
 * Reacts to long-press menu choices on timeline messages. Only the select choice is handled: it
 * turns the timeline into multi-select mode with the pressed message as the first pick. It writes
 * the activity's select mode, selected list and count directly. It then finds the message's row in
 * the adapter and, after a short delay, scrolls the list so that row sits below a top margin and
 * above the list's bottom edge.
 */
package com.dorridor.npc.im.timeline

import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.ChatSelectModeEnum
import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.im.LongPressMenuPop
import kotlin.math.abs

class TimelineLongPressMenuListener(timeline: TimelineActivity) :
    LongPressMenuPop.LongPressMenuClickListener {
    private var timeline = timeline
    override fun onClick(
        extendFunctionEnum: ExtendFunctionEnum,
        msg: DBMessage,
        isCloseResult: Boolean,
        flagStyleType: Int
    ) {
        // 长按多选
        if ((extendFunctionEnum == ExtendFunctionEnum.SELECT)) {
            // Selection only starts from the no-selection mode, so a second long press while
            // already selecting changes nothing.
            if (timeline.mChatSelectModeEnum === ChatSelectModeEnum.CHAT_SELECT_MODE_NONE) {
                // 列表中有数据时才进入多选
                if ((timeline.mAdapter.models?.isNotEmpty() == true)) {
                    // 修改当前聊天内容为选择的模式
                    timeline.mChatSelectModeEnum = ChatSelectModeEnum.CHAT_SELECT_MODE_CREATE_APP
                    // 记录选择的内容并统计数量
                    if ((timeline.mSelectedMessages.isNotEmpty())) timeline.mSelectedMessages.clear()
                    timeline.mSelectedMessages.add(msg)
                    timeline.mSelectContentCount = timeline.mSelectedMessages.size

                    // 获取选择的位置进行校准
                    var startPosition = -1
                    // 从后往前查找选中的消息
                    for ((i, it) in timeline.mAdapter.mutable.withIndex().reversed()) {
                        val itValue = it as? TimelineMessageModel
                        if ((itValue != null && itValue.info?.msgId == msg.msgId)) {
                            startPosition = i
                            break
                        }
                    }
                    // The select mode and selection are already set when these checks return
                    // early, so only the scroll step is skipped.
                    if (startPosition < 0) return
                    if ((startPosition > (timeline.mAdapter.modelCount - 1))) return
                    // 获取选中消息的ViewHolder
                    val viewHolder = (timeline.binding!!.timelineList?.findViewHolderForLayoutPosition(
                        startPosition
                    ) as? BindingAdapter.BindingViewHolder)
                    // 延迟调整滚动，使选中的消息完整可见
                    timeline.let {
                        // The 200 ms delay gives the list time to lay out before the row's edges
                        // are read. The view holder itself was looked up before the delay, and if
                        // it was not found both edges fall back to 0.
                        it.binding!!.mainBottomLooper.filepicker.postDelayed({
                            // 选中条目的顶部位置
                            val topSpace = viewHolder?.itemView?.top ?: 0
                            // 顶部预留的间距
                            val marginTop =
                                it.resources.getDimensionPixelOffset(R.dimen.PX_58)
                            //  如果当前的距离低于定义的间距
                            if (topSpace < marginTop) {
                                // Example: a row top of 10 px with a margin of 100 px gives
                                // moveDistance 90, and scrolling by -90 moves the content down so
                                // the row's top reaches the margin.
                                var moveDistance = 0 - (topSpace - marginTop)
                                it.binding!!.timelineList.smoothScrollBy(0, (0 - moveDistance))
                            }
                            // 获取列表的高度
                            val parentHeight =
                                it.binding!!.timelineList.height
                            // 选中条目的底部位置
                            val messageViewHeight =
                                viewHolder?.itemView?.bottom ?: 0
                            // 获取底部距离
                            val bottomSPace = parentHeight - messageViewHeight
                            // 检查底部距离是否小于0  每次点击菜单后，检查比对一次
                            if (bottomSPace < 0) {
                                // Example: a list height of 1000 and a row bottom of 1100 give
                                // -100, so the list scrolls up by 100 to show the row's bottom.
                                it.binding!!.timelineList.smoothScrollBy(0, (abs(bottomSPace)))
                            }
                        }, 200)
                    }
                }
            }
            return
        }
    }
}
