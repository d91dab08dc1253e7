/*
 * Binds common-group rows. Each row shows a title, an optional remark, a combined group avatar and
 * a divider that is hidden under the final row. Tapping the content opens the group's chat info.
 * Swiping is turned off on every row. The divider check compares the holder's position against the
 * adapter's own data list.
 */
package app.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.entity.FriendsCommonGroup
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.image.CombineImageLayout

class FriendsGroupAdapter (
    @LayoutRes
    layoutRes: Int,
    data: MutableList<FriendsCommonGroup>
) : BaseQuickAdapter<FriendsCommonGroup, BaseViewHolder>(layoutRes, data) {

    override fun convert(holder: BaseViewHolder, item: FriendsCommonGroup) {
        // orStr picks the alias over the name. The remark is hidden when memberAlias is null or
        // empty, but its text is still formatted and set.
        holder.setText(R.id.tv_name, item.groupAlias.orStr(item.name))
            .setGone(R.id.tv_remark, item.memberAlias.isNullOrEmpty())
            .setText(
                R.id.tv_remark,
                context.getString(R.string.group_alias_for_him_is_, item.memberAlias)
            )
        val menuView = holder.getView<SwipeMenuView>(R.id.swipe_menu_view)
        // Swipe is disabled, so the row's menu cannot be dragged open.
        menuView?.setSwipeEnable(false)
        val ivHead = holder.getView<CombineImageLayout>(R.id.iv_head)
        // The head image is shown only when groupImgList is non-null.
        ivHead.visibility = if (item.groupImgList != null) View.VISIBLE else View.INVISIBLE
        // INVISIBLE keeps the avatar's space, so rows without images still line up with the
        // others.
        if (item.groupImgList != null) {
            ivHead.setUrls(item.groupImgList!!)
        }
        // Only the row at data.lastIndex loses its divider. The else branch restores the divider,
        // because recycled holders keep their old visibility.
        if(holder.position==data.lastIndex){
            holder.getView<View>(R.id.view_space_line).visibility = View.GONE
        }else{
            holder.getView<View>(R.id.view_space_line).visibility = View.VISIBLE
        }
        // item.id is asserted non-null only when the row is tapped. The title passed on uses the
        // same alias-or-name choice as the row.
        holder.getView<LinearLayout>(R.id.ll_content)?.setOnClickListener {
            context?.let { context ->
                context.chatToInfo(
                    item.id!!,
                    TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                    TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    item.groupAlias.orStr(item.name)
                )
            }
        }
    }

}
