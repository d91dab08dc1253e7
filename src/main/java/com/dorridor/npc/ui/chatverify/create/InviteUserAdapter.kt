/*
 * Binds each DBContact item of the invite strip by drawing the contact's avatar into the
 * CombineImageLayout through showHead and putting its showName text into the name field.
 */
package com.dorridor.npc.ui.chatverify.create

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.adapter.BaseModuleAdapter
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showName
import com.dorridor.npc.weight.image.CombineImageLayout

class InviteUserAdapter(layoutResId: Int) : BaseModuleAdapter<DBContact>(layoutResId) {

    override fun mConvert(holder: BaseViewHolder, data: DBContact, position: Int) {
        holder.getView<CombineImageLayout>(R.id.iv_head).showHead(data)
        holder.setText(R.id.tv_name, data.showName)
    }
}
