/*
 * Shows a user's highlight entries in a vertical list or, when there are none, an empty hint whose
 * wording depends on who is viewing. Constructors inflate the binding before building the adapter.
 * bindHighlights must run only after that, since it dereferences both binding and the lateinit
 * mAdapter. bindHighlights is the only entry for data: it stores the list, picks the hint text,
 * sets list and hint visibility, and adjusts bottom padding.
 */
package com.dorridor.npc.ui.contacts.aboutyou

import app.adapter.BaseModuleAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.AboutYouHighlight
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.ui.contacts.ContactHomeActivity
import com.dorridor.npc.util.AccountManager
import app.binding.AboutYouHighlightBinding

class AboutYouHighlightView : FrameLayout, IBinding<AboutYouHighlightBinding> {
    override var binding: AboutYouHighlightBinding? = null
    private var highlights: List<AboutYouHighlight>? = null
    private lateinit var mAdapter: BaseModuleAdapter<AboutYouHighlight>

    constructor(context: Context) : super(context) {
        initBinding()
        initRecyclerView()
        initExtra()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
        initRecyclerView()
        initExtra()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initBinding()
        initRecyclerView()
        initExtra()
    }


    override fun initBinding() {
        binding = AboutYouHighlightBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun hideBinding() {
        super.hideBinding()
    }


    private fun initRecyclerView() {
        mAdapter = HighlightAdapter(R.layout.item_about_you_highlight)
        binding!!.rvRoles.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
            rv.adapter = mAdapter
        }
    }

    private fun initExtra() {

    }

    /**
     * The hint text checks ContactHomeActivity first, then whether userId belongs to the current
     * account, and otherwise falls back to the other-user text. A null or empty list gets
     * gap_Large bottom padding on rootCopy; a non-empty one gets 0.
     */
    fun bindHighlights(userId: String?, data: List<AboutYouHighlight>?) {
        highlights = data
        binding!!.tvEmpty.setText(
            when {
                context is ContactHomeActivity -> R.string.members_about_you_highlights_empty_content
                AccountManager.instance.isCurrentUser(userId) -> R.string.members_about_profile_highlights_empty_content
                else -> R.string.members_about_him_highlights_empty_content
            }
        )
        binding!!.rvRoles.visibility = setGone(!highlights.isNullOrEmpty())
        binding!!.tvEmpty.visibility = setGone(highlights.isNullOrEmpty())
        mAdapter.setList(highlights)
        binding!!.rootCopy.setPaddingBottom(if (highlights.isNullOrEmpty()) resources.getDimensionPixelSize(R.dimen.gap_Large) else 0)
    }

    /**
     * Declared as a nested, not inner, class, so it holds no reference to the enclosing view and
     * only writes each item's content into tv_content.
     */
    class HighlightAdapter(layoutId: Int) : BaseModuleAdapter<AboutYouHighlight>(layoutId) {
        override fun mConvert(holder: BaseViewHolder, data: AboutYouHighlight, position: Int) {
            holder.setText(R.id.tv_content, data.content)
        }
    }

}
