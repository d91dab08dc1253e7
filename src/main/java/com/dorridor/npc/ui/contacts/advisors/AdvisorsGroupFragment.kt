/*
 * Lists the advisor members of a chat group, using the same row layout and the same chat and link
 * actions as the contact-based list. afterCreate sets up the adapter before loadData reads the
 * group's users once by session id. Only members with advisorInfo go into groupUsers, the
 * adapter's model list. Each row takes its name and avatar from the group user, but its title,
 * company and bio from the contact record with the same userId, which is looked up on every bind.
 * There is no change subscription, so the list changes only when updateMembers is called again.
 */
package com.dorridor.npc.ui.contacts.advisors

import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.openBrowser
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.weight.image.CombineImageLayout
import app.binding.FragmentAdvisorsBinding
import ui.fragment.BaseToolbarFragment

/**
 *  advisor群组
 */

class AdvisorsGroupFragment : BaseToolbarFragment<FragmentAdvisorsBinding>() {

    private lateinit var mAdapter: BindingAdapter
    private val groupUsers = mutableListOf<DBGroupUser>()



    object Factory {
        // The four session values are stored in the arguments bundle under extra_ keys; the
        // session id may be null.
        fun newInstance(
            sessionId: String?,
            sessionType: Int,
            subType: Int,
            channelType: Int
        ): AdvisorsGroupFragment {
            val fragment = AdvisorsGroupFragment()
            val bundle = bundleOf(
                "extra_session_id" to sessionId,
                "extra_session_type" to sessionType,
                "extra_sub_type" to subType,
                "extra_channel_type" to channelType
            )
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        initAdapter()
        loadData()
    }

    private fun initAdapter() {
        val org = OrganizationManager.OrgSessionHolder.getInstance().getCurrentOrg()
        org?.roleName


        val recyclerView = binding!!.recyclerView
        val adapter = recyclerView
            .linear()
            .setup {
                // Rows are bound to DBGroupUser models, unlike the contact list, which binds
                // contacts directly.
                addType<DBGroupUser>(R.layout.item_advisor)

                onBind {
                    bindMember()
                }

                onClick(R.id.group_chat) {
                    onChatClick()
                }

                onClick(R.id.group_link) {
                    onLinkClick()
                }
            }

        adapter.models = groupUsers
        this.mAdapter = adapter
    }

    private fun BindingAdapter.BindingViewHolder.onChatClick() {
        val groupUser = getModelOrNull<DBGroupUser>() ?: return

        // The chat opens against the stored contact whose id matches the member's userId, not
        // against the group user itself.
        val contact = DBManager.getDBContactById(groupUser.userId, isCopy = false)
        val context = requireContext()
        if (contact == null) return
        // A member with no stored contact, or a contact without a contactId, opens nothing.
        val contactId = contact.contactId ?: return
        context.chatToInfo(
            contactId,
            contact.taskType,
            TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
            contact.getShowName()
        )
    }

    private fun BindingAdapter.BindingViewHolder.onLinkClick() {
        val groupUser = getModelOrNull<DBGroupUser>() ?: return
        // The link is read from the group user's own advisorInfo, while the row's text fields come
        // from the contact.
        requireActivity().openBrowser(groupUser.advisorInfo?.linkedIn)
    }


    private fun BindingAdapter.BindingViewHolder.bindMember() {
        val groupUser = getModelOrNull<DBGroupUser>() ?: return
        // When no contact exists for the userId, the title, company and bio fall back to empty
        // text below.
        val contact = DBManager.getDBContactById(groupUser.userId, isCopy = false)


        val imageView = findView<CombineImageLayout>(R.id.iv_head)
        val aliasTv = findView<TextView>(R.id.tv_name)
        val titleTv = findView<TextView>(R.id.tv_title)
        val companyTv = findView<TextView>(R.id.tv_company)
        val bioTv = findView<TextView>(R.id.tv_bio)

        imageView.showHead(groupUser)

        // The name is the member's group display name, so it can differ from the contact's own
        // name.
        aliasTv.text = groupUser.groupShowName

        titleTv.text = contact?.advisorInfo?.title ?: ""
        companyTv.text = contact?.advisorInfo?.company ?: ""
        bioTv.text = contact?.advisorInfo?.bio ?: ""

    }


    fun loadData() {

        // If no user list is returned, groupUsers is left unchanged.
        val userList = DBManager.getDBGroupUserList(sessionId) ?: return

        updateMembers(userList)
    }

    fun updateMembers(list: List<DBGroupUser>) {
        groupUsers.clear()

        // Members without advisorInfo are dropped and the rest keep their order; for example,
        // eight members of which three have advisorInfo give three rows.
        groupUsers.addAll(
            list
                .filter { it.advisorInfo != null }
        )

        mAdapter.notifyDataSetChanged()
    }

    override fun initBinding() {
        binding = FragmentAdvisorsBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
