/*
 * Binds chat-session rows. Each row prefers the contact stored under the session's id and falls
 * back to the session's own data.
 */
package com.dorridor.npc.weight.dialog

import android.widget.TextView

import app.adapter.BaseModuleAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.weight.image.CombineImageLayout

class SessionItemAdapter(layoutResId: Int) : BaseModuleAdapter<DBSession>(layoutResId) {
    override fun mConvert(holder: BaseViewHolder, data: DBSession, position: Int) {
        // isRefresh = false is passed on every bind; a valid contact found here supplies both the
        // avatar and the name.
        val contact = DBManager.getDBContactById(data.sessionId, isRefresh = false)
        //联系人有效时显示联系人头像，否则显示会话头像
        if (contact?.isValid() == true) {
            holder.getView<CombineImageLayout>(R.id.cil_chat_img).showHead(contact)
        } else {
            holder.getView<CombineImageLayout>(R.id.cil_chat_img).showHead(data)
        }
        // Uses the contact's group name, with orStr supplying the session's display name as the
        // alternative, and an empty string if both are null.
        holder.getView<TextView>(R.id.tv_name).text =
            contact?.getShowGroupName(context = context).orStr(data.getShowName(context = context)) ?: ""
    }
}
