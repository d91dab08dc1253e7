/*
 * The list of a plan's features: one row each, its icon and its description.
 */
package adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.plan.PlanFeature
import com.dorridor.npc.R

class PlanFeatureAdapter : RecyclerView.Adapter<PlanFeatureAdapter.Holder>() {

    class Holder(val row: LinearLayout, val icon: ImageView, val text: TextView) : RecyclerView.ViewHolder(row)

    private val items = mutableListOf<PlanFeature>()

    fun setItems(features: List<PlanFeature>) {
        items.clear()
        items.addAll(features)
        notifyDataSetChanged()
    }

    fun setData(features: List<PlanFeature>) = setItems(features)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val dp = context.resources.displayMetrics.density
        val icon = ImageView(context)
        val text = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.token_Text_Primary))
        }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(0, (6 * dp).toInt(), 0, (6 * dp).toInt())
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(icon, LinearLayout.LayoutParams((20 * dp).toInt(), (20 * dp).toInt()))
            addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { leftMargin = (10 * dp).toInt() })
        }
        return Holder(row, icon, text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        holder.text.text = item.description
    }

    override fun getItemCount(): Int = items.size
}
