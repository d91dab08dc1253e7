/*
 * Binds memo tags as coloured labels in a list. Each label's background and text colour come from
 * a shared colour array chosen by the tag's colorIndex, and long names are cut short. Tags of type
 * 4 get a fixed tinted card, narrower padding and no visible text.
 */
package app.memo

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.memo.DBMemoTag
import kotlin.jvm.internal.Ref
import recurrence.SparkShareHelper

class MemoTagLabelAdapter(
    private val colors: Ref.ObjectRef<Array<String>?>,
    private val fragment: SparkMyListFragment,
    layoutId: Int
) :
    BaseModuleAdapter<DBMemoTag>(layoutId) {
    override fun mConvert(holder: BaseViewHolder, data: DBMemoTag, position: Int) {
        val cvItemView = holder.getView<CardView>(R.id.cv_item_view)
        val tvLabel = holder.getView<TextView>(R.id.tv_label)
        val llItemLabel = holder.getView<LinearLayout>(R.id.ll_item_label)
        // Names over 25 characters are cut to their first 25 and given "...". A 30-character name
        // therefore shows as 28 characters.
        if ((data.name?.length ?: 0) > 25) {
            tvLabel.text = data.name?.substring(0, 25) + "..."
        } else {
            tvLabel.text = data.name
        }
        // Resets an out-of-range index on the data item itself, so the change outlives this bind.
        // A negative index is not reset here and falls to the fixed fallback colour below.
        if (data.colorIndex > 4) {
            data.colorIndex = 0
        }
        // After the reset above, only a negative index can reach the fallback branch. Any index
        // from 0 to 4 reads from the shared colour array.
        val backGroundColor =
            if (data.colorIndex > 4 || data.colorIndex < 0) "#E6F8E6" else colors.element?.get(data.colorIndex)
        val textColor =
            if (data.colorIndex > 4 || data.colorIndex < 0) "#E6F8E6" else colors.element?.get(data.colorIndex)
        // The text colour is not used directly. It is first mapped through
        // SparkShareHelper.getTextColor with the fragment's context, then parsed.
        tvLabel.setTextColor(
            Color.parseColor(
                SparkShareHelper.getTextColor(
                    fragment.requireContext(),
                    textColor
                )
            )
        )
        if (data.type == 4) {
            cvItemView.setCardBackgroundColor(Color.parseColor("#1A005EFF"))
            // Every value is set in both branches because views are recycled. Leaving one unset
            // would carry the previous tag's padding or visibility over.
            llItemLabel.setPadding(
                fragment.resources.getDimensionPixelSize(R.dimen.PX_8),
                0,
                fragment.resources.getDimensionPixelSize(R.dimen.PX_8),
                0
            )
            tvLabel.visibility = View.GONE
        } else {
            cvItemView.setCardBackgroundColor(Color.parseColor(backGroundColor))
            llItemLabel.setPadding(
                fragment.resources.getDimensionPixelSize(R.dimen.PX_16),
                0,
                fragment.resources.getDimensionPixelSize(R.dimen.PX_16),
                0
            )
            tvLabel.visibility = View.VISIBLE
        }
    }
}
