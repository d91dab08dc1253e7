package com.dorridor.npc.ui.welcomeorg

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseModuleAdapter
import app.binding.InvitationLayoutBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.entity.enterprise.Member
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.layout.LinearLayoutManagerWrapper

/**
 * One invitation card of WelcomeJoinTeamActivity's pager: the team's logo, name, member count and
 * member heads. Accepting and declining are the activity's buttons below the pager.
 */
class InvitationFragment : BaseFragmentBinding<InvitationLayoutBinding>() {

    companion object {
        private const val EXTRAS_ORGANIZATION = "EXTRAS_ORGANIZATION"

        fun newInstance(item: EnterPriseBean): InvitationFragment {
            return InvitationFragment().apply {
                arguments = Bundle().apply { putParcelable(EXTRAS_ORGANIZATION, item) }
            }
        }
    }

    override fun initBinding() {
        binding = InvitationLayoutBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        val item = arguments?.getParcelable<EnterPriseBean>(EXTRAS_ORGANIZATION) ?: return
        binding!!.ivTitleImg.setSingleUrl(UrlBean(item.iconUrl, item.name, isTeam = true))
        binding!!.tvTitle.text = item.name
        binding!!.tvContent.text = getString(R.string.org_or_team_members_count, (item.memberCount ?: 0).toString())
        val usersAdapter = object : BaseModuleAdapter<Member>(R.layout.item_sparkc_share_users) {
            override fun mConvert(holder: BaseViewHolder, data: Member, position: Int) {
                holder.getView<CombineImageLayout>(R.id.iv_head).setUrls(UrlBean(data.headImgUrl, data.fullName))
            }
        }
        binding!!.rvUsers.layoutManager = LinearLayoutManagerWrapper(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.rvUsers.adapter = usersAdapter
        usersAdapter.setList(item.members)
    }
}
