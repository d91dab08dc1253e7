package com.dorridor.npc.ui.welcomeorg.join

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.JoinTeamUser
import com.dorridor.npc.core.ImageLoader

/**
 * A team's members at a glance: a few member heads side by side, then the member count.
 */
class JoinTeamUserItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val heads = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val countText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(heads)
        addView(countText)
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    fun setUsersBackground(@DrawableRes res: Int) {
        setBackgroundResource(res)
    }

    fun setUsers(users: List<JoinTeamUser>?, members: Int) {
        heads.removeAllViews()
        users?.forEach { user ->
            val head = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            heads.addView(head, LayoutParams(dp(20f), dp(20f)).apply { marginEnd = dp(2f) })
            ImageLoader.loadImageUrl(context, user.headImgThumbnailUrl, head)
        }
        countText.text = context.getString(R.string.org_or_team_members_count, members.toString())
    }
}
