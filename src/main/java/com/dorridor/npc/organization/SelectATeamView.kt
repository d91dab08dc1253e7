package com.dorridor.npc.organization

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.dorridor.npc.db.organization.DBOrganizationManager

/**
 * The team picker over the share sheet: one row per organisation of the user, the selected one in
 * bold; a tap hands the picked organisation's id on and hides the list.
 */
class SelectATeamView(context: Context) : FrameLayout(context) {

    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        setBackgroundColor(Color.WHITE)
        isClickable = true
        visibility = View.GONE
        addView(ScrollView(context).apply { addView(list) }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showTeams(selectedOrgId: String?, onSelect: (String?) -> Unit) {
        list.removeAllViews()
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        DBOrganizationManager.getMyOrgList()?.forEach { org ->
            list.addView(TextView(context).apply {
                text = org.orgName
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad, pad, pad)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                if (org.organizationId == selectedOrgId) setTypeface(typeface, Typeface.BOLD)
                setOnClickListener {
                    hideTeams()
                    onSelect(org.organizationId)
                }
            })
        }
        visibility = View.VISIBLE
    }

    fun hideTeams() {
        visibility = View.GONE
    }
}
