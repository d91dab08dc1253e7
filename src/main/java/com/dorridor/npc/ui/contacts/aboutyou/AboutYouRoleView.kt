package com.dorridor.npc.ui.contacts.aboutyou

import app.adapter.BaseModuleAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.AboutYouGoal
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.contacts.ContactHomeActivity
import com.dorridor.npc.util.AccountManager
import app.binding.AboutYouRoleBinding

/**
 * The person's roles and goals in "About you": the first few, the rest behind "Read more"; a tip
 * above them can be closed.
 */
class AboutYouRoleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), IBinding<AboutYouRoleBinding> {
    override var binding: AboutYouRoleBinding? = null
    private var roles: List<AboutYouGoal>? = null
    private var expanded = false
    private val mAdapter = RoleAdapter(R.layout.item_about_you_highlight)

    init {
        initBinding()
        binding!!.rvRoles.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding!!.rvRoles.adapter = mAdapter
        binding!!.ivTipsClose.setOnClickListener { binding!!.llTips.visibility = false.setGone() }
        binding!!.llReadMore.setOnClickListener {
            expanded = !expanded
            showRoles()
        }
    }

    override fun initBinding() {
        binding = AboutYouRoleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindRoles(userId: String?, data: List<AboutYouGoal>?) {
        roles = data
        binding!!.tvEmpty.setText(
            when {
                context is ContactHomeActivity -> R.string.members_about_you_profile_empty_content
                AccountManager.instance.isCurrentUser(userId) -> R.string.members_about_profile_profile_empty_content
                else -> R.string.members_about_him_profile_empty_content
            }
        )
        showRoles()
    }

    private fun showRoles() {
        val list = roles.orEmpty()
        binding!!.rvRoles.visibility = list.isNotEmpty().setGone()
        binding!!.tvEmpty.visibility = list.isEmpty().setGone()
        binding!!.llReadMore.visibility = (list.size > FOLDED_COUNT).setGone()
        binding!!.ivReadMore.rotation = if (expanded) 180f else 0f
        mAdapter.setList(if (expanded) list else list.take(FOLDED_COUNT))
    }

    class RoleAdapter(layoutId: Int) : BaseModuleAdapter<AboutYouGoal>(layoutId) {
        override fun mConvert(holder: BaseViewHolder, data: AboutYouGoal, position: Int) {
            holder.setText(R.id.tv_content, data.content)
        }
    }

    companion object {
        private const val FOLDED_COUNT = 3
    }
}
