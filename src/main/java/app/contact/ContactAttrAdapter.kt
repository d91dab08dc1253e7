/*
 * Binds a list of contact attribute enum values to rows, each showing the value's localized label
 * and a tick image that is visible only when that value is selected.
 */
package app.contact

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.enums.SystemContactPieceAttrEnum

class ContactAttrAdapter(
    @LayoutRes layoutResId: Int,
    data: MutableList<SystemContactPieceAttrEnum>?,
    activity: BaseActivity
) :
    BaseQuickAdapter<SystemContactPieceAttrEnum, BaseViewHolder>(layoutResId, data) {
    private var activity: BaseActivity? = activity

    override fun convert(holder: BaseViewHolder, item: SystemContactPieceAttrEnum) {
        // The label is resolved through the held activity; if that reference is null the row's
        // label is empty.
        holder.setText(R.id.tv_show, activity?.getString(item.resId))
        holder.setVisible(R.id.iv_tick, item.isSelected)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        super.onBindViewHolder(holder, position)
    }
}
