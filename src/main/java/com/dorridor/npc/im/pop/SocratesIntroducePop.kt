/*
 * Runs an in-layout overlay that lists the special skills in a three-column grid and the general
 * skills as a bulleted text block. The overlay view is inflated into the given root when the
 * object is built, and its body starts hidden. showAsDropDown pads the root so the body starts at
 * the anchor's bottom edge, then fades the overlay in and slides the body in. Dismissal happens
 * through dismiss or a tap on the overlay while it is showing, and both showing and dismissing
 * report the new state through onDismissBlock.
 */
package com.dorridor.npc.im.pop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.enums.SocratesGeneralSkillEnum
import com.dorridor.npc.enums.SocratesSpecialSkillEnum
import com.dorridor.npc.extension.animVisibilityAlpha
import com.dorridor.npc.extension.animVisibilityTop

class SocratesIntroducePop(
    private val activity: BaseActivity,
    private val root: ViewGroup,
    private val onDismissBlock: (Boolean) -> Unit = {}
) {

    // Covers the whole overlay; taps on it close the panel.
    private lateinit var mContentView: View
    private lateinit var mNestedScrollView: NestedScrollView
    // The skill panel itself, whose visibility decides isShow.
    private lateinit var mBody: View
    private lateinit var mGridView: RecyclerView
    private lateinit var mTextView: TextView

    private lateinit var mAdapter: BaseModuleAdapter<SocratesSpecialSkillEnum>
    private val mGridSkills: MutableList<SocratesSpecialSkillEnum> = mutableListOf()

    init {
        init()
        setListener()
    }

    private fun init() {
        mContentView = LayoutInflater.from(activity).inflate(R.layout.pop_socrates_intro, root, false)
        root.addView(mContentView)

        mBody = mContentView.findViewById(R.id.content)
        mGridView = mContentView.findViewById(R.id.rv_grid)
        mTextView = mContentView.findViewById(R.id.text)
        mNestedScrollView = mContentView.findViewById(R.id.nestedScrollView)

        mContentView.setOnClickListener {
            // Taps while the body is hidden do nothing besides the tracking call.
            if (isShow()) dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        initAdapter()

        // The grid keeps the enum's declaration order.
        SocratesSpecialSkillEnum.values().forEach { mGridSkills.add(it) }
        mAdapter.setNewInstance(mGridSkills)

        val sb = StringBuilder()
        SocratesGeneralSkillEnum.values().forEach {
            // A newline goes only between entries, so two skills give "- A\n- B" with no trailing
            // break.
            if (sb.isNotEmpty()) {
                sb.append("\n")
            }
            sb.append("- " + activity.resources.getString(it.strResId))
        }
        mTextView.text = sb

        mBody.visibility = View.GONE
    }

    private fun initAdapter() {
        mAdapter = object : BaseModuleAdapter<SocratesSpecialSkillEnum>(R.layout.item_moman_socratics_skill_special) {

            override fun mConvert(holder: BaseViewHolder, data: SocratesSpecialSkillEnum, position: Int) {
                holder.getView<ImageView>(R.id.image).setImageResource(data.iconResId)
                holder.getView<TextView>(R.id.text).setText(data.strResId)
            }
        }
        mGridView.layoutManager = GridLayoutManager(activity, 3)
        mGridView.adapter = mAdapter
    }

    private fun setListener() {
    }

    fun adjustViewLocation(anchor: View) {
        val location = IntArray(2).apply {
            anchor.getLocationOnScreen(this)
        }
        // Uses screen coordinates: an anchor at y = 300 with height 120 gives a top padding of
        // 420.
        val y = location[1] + anchor.measuredHeight
        root.setPadding(0, y, 0, 0)
    }

    fun dismiss() {
        mBody.animVisibilityTop(false)
        mContentView.animVisibilityAlpha(false)

        // Called on every dismiss, even when the panel is already hidden.
        onDismissBlock.invoke(false)
    }

    fun isShow() = mBody.visibility == View.VISIBLE

    fun showAsDropDown(anchor: View) {
        adjustViewLocation(anchor)
        root.visibility = View.VISIBLE
        // Resets the scroll so each showing starts at the top of the content.
        mNestedScrollView.scrollTo(0,0)
        mContentView.animVisibilityAlpha(true)
        mBody.animVisibilityTop(true)

        // Reports true after the show animations have started.
        onDismissBlock.invoke(true)
    }
}
