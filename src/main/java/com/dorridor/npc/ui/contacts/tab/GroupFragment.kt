package com.dorridor.npc.ui.contacts.tab

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseModuleAdapter
import app.binding.ContactsGroupsBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.pop.SortOptionPopup

/**
 * The user's group chats, by name or by recent use (the host's menu picks); a tap opens the group
 * chat. isFromTag: opened from a team's page.
 */
class GroupFragment : BaseFragmentBinding<ContactsGroupsBinding>() {

    companion object {
        fun newInstance() = GroupFragment()
    }

    private var isFromTag = false
    private var sortType = ContactSortTypeEnum.NAME
    private val popup by lazy { SortOptionPopup(activity as BaseActivity, binding!!.coordinatorLayout) }

    private val mAdapter = object : BaseModuleAdapter<DBContact>(R.layout.item_contacts_a_contact) {
        override fun mConvert(holder: BaseViewHolder, data: DBContact, position: Int) {
            holder.setText(R.id.tv_name, data.getShowGroupName(context = context))
            holder.setText(R.id.tv_remark, ContactsModule.instance.getDisplayTitle(context, data))
            holder.getView<CombineImageLayout>(R.id.iv_head).setGroup(true).setSingleUrl(ContactsModule.instance.getAvatarUrlBean(data))
        }
    }

    fun setFromTag(fromTag: Boolean) {
        isFromTag = fromTag
    }

    /** The sort menu, below the host's title bar (offset) at anchor. */
    fun setTitleOffset(offset: Int, anchor: View) {
        if (view == null || activity == null) return
        val byName = getString(ContactSortTypeEnum.NAME.nameResId)
        val byUse = getString(ContactSortTypeEnum.RECENTLY_USED.nameResId)
        popup.showPopup(offset, true, getString(sortType.nameResId), parent = anchor, showPopList = listOf(byName, byUse)) {
            sortType = if (it == byUse) ContactSortTypeEnum.RECENTLY_USED else ContactSortTypeEnum.NAME
            loadGroups()
        }
    }

    override fun initBinding() {
        setBinding(ContactsGroupsBinding.inflate(layoutInflater))
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        val b = binding ?: return
        b.rvContacts.layoutManager = LinearLayoutManager(requireContext())
        b.rvContacts.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val group = mAdapter.data[position]
            val id = group.contactId ?: return@setOnItemClickListener
            requireActivity().chatToInfo(id, TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode, title = group.getShowGroupName(context = context))
        }
        loadGroups()
    }

    private fun loadGroups() {
        val b = binding ?: return
        val groups = ContactsModule.instance.queryContacts(requireContext(), taskType = TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
            sortType = sortType).orEmpty()
        mAdapter.setList(groups)
        b.llGroupsEmpty.visibility = setGone(groups.isEmpty())
        b.waveSideBarFriend.visibility = setGone(sortType == ContactSortTypeEnum.NAME && groups.isNotEmpty())
    }
}
