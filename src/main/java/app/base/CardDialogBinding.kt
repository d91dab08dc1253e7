/*
 * Wraps a view binding's root in a CardView and hands that card, with the given tag name, to a
 * BaseDialogHandle. The card has large-radius corners, no elevation and the primary surface
 * colour.
 */
package app.base

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.R
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.weight.dialog.base.BaseDialogHandle

interface CardDialogBinding<T: ViewBinding> : IBinding<T> {
    fun initCardDialog(activity: BaseActivity, tagName: String?) : BaseDialogHandle {
        initBinding()
        val cardView = CardView(activity).apply {
            radius = activity.resources.getDimension(R.dimen.radius_Large)
            // Without compat padding the card adds no padding around its content.
            useCompatPadding = false
            elevation = 0f
            setCardBackgroundColor(ContextCompat.getColor(activity, com.dorridor.npc.R.color.token_Surface_Primary))
        }

        // initBinding() above must leave binding non-null, or `!!` throws here.
        cardView.addView(binding!!.root)

        return BaseDialogHandle(activity, tagName = tagName, view = cardView)
    }


}
