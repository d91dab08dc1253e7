/*
 * Binds each DBContact into a selected-contact item, setting a name label, a CombineImageLayout
 * avatar, a delete icon and the item width. Group chats give the avatar the contact's
 * groupImgList, while other contacts give it one UrlBean built with orStr from thumbnail/avatar
 * and alias/name. SELECTED_FIXED items never show the delete icon, and when hideSelectedFixed is
 * set they are collapsed to zero width.
 */
package com.dorridor.npc.weight.dialog.selectparts

import app.adapter.BaseModuleAdapter
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.select.SelectStatusStrokeEnum
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.weight.image.CombineImageLayout

class SelectedContactAdapter : BaseModuleAdapter<DBContact>(R.layout.item_dialog_selected) {

    /**
     * Read only inside mConvert and has no setter logic, so a change shows only on items bound
     * after it.
     */
    var hideSelectedFixed : Boolean  = false

    override fun mConvert(holder: BaseViewHolder, data: DBContact, position: Int) {
        val rlItem = holder.getView<ViewGroup>(R.id.rl_item)
        val nameAlias = orStr(data.alias, data.name)
        holder.setText(R.id.tv_selected_name,nameAlias)


        val cilSelectedImg : CombineImageLayout = holder.getView(R.id.cil_selected_img)
        // Only isUnRegistered == 0 counts as registered; any other value marks the contact
        // unregistered.
        cilSelectedImg.setRegistered(data.isUnRegistered==0)
        cilSelectedImg.setGroup(data.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode)
        if (data.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode){
            cilSelectedImg.setUrls(data.groupImgList)
        }else{
            val url = UrlBean(orStr(data.avatarThumbnail, data.avatar), orStr(data.alias, data.name))
            cilSelectedImg.setUrls(url)
        }

        holder.setGone(R.id.iv_delete_selected,data.selectStatusEnum== SelectStatusStrokeEnum.SELECTED_FIXED)
        val layoutParams = rlItem.layoutParams

        // Width 0 keeps the fixed item in the data and positions but takes no horizontal space;
        // every other item is reset to PX_144, so a recycled view never keeps a 0 width.
        if (data.selectStatusEnum== SelectStatusStrokeEnum.SELECTED_FIXED  && hideSelectedFixed){
            layoutParams.width = 0
        }else{
            layoutParams.width =  context.resources.getDimensionPixelOffset(R.dimen.PX_144)
        }
        rlItem.layoutParams = layoutParams
    }
}
