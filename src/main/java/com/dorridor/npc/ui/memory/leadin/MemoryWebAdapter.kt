// Rows of web links a memory source is connected through (for example the web digest browser
// plug-ins): name and link, with a button that copies the link.
package com.dorridor.npc.ui.memory.leadin

import app.adapter.BaseModuleAdapter
import app.data.AuthConnectAccount
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R

open class MemoryWebAdapter(layoutResId: Int) : BaseModuleAdapter<AuthConnectAccount>(layoutResId) {
    override fun mConvert(holder: BaseViewHolder, data: AuthConnectAccount, position: Int) {
        holder.setText(R.id.tv_web_name, data.name)
        holder.setText(R.id.tv_content, data.url)
    }
}
