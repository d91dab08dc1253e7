/*
 * Shows contacts that have advisors enabled, with a chat action and a link action on each row.
 * afterCreate must run initAdapter before loadData, because updateAdvisors calls
 * notifyDataSetChanged on the lateinit adapter. loadData fetches Realm results of single-chat
 * contacts sorted by name and subscribes to their changes. Each change refilters the whole result
 * into contactList, which the adapter uses as its model list. onDestroyView detaches the listener
 * so database updates stop reaching a destroyed view.
 */
package com.dorridor.npc.ui.contacts.advisors

import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.interfaces.IContact
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.openBrowser
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import com.dorridor.npc.weight.image.CombineImageLayout
import app.binding.FragmentAdvisorsBinding
import io.realm.RealmResults
import ui.fragment.BaseToolbarFragment

/**
 * 用来显示advisor的列表数据
 *
 */

class AdvisorListFragment : BaseToolbarFragment<FragmentAdvisorsBinding>() {

    private lateinit var mAdapter: BindingAdapter
    /**
     * Filled in place by updateAdvisors and handed to the adapter as its models in initAdapter.
     */
    private val contactList = mutableListOf<DBContact>()
    /**
     * Kept so onDestroyView can remove the change listener; null before loadData and after the
     * view is destroyed.
     */
    private var contacts: RealmResults<DBContact>? = null




    object Factory {

        /**
         * A null groupId is still written into the bundle under "groupId", as a null value.
         */
        fun newInstance(groupId: String? = null): AdvisorListFragment {
            val bundle = bundleOf("groupId" to groupId)
            val fragment = AdvisorListFragment()
            fragment.arguments = bundle
            return fragment

        }
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        initAdapter()
        loadData()
    }

    private fun initAdapter() {
        val recyclerView = binding!!.recyclerView
        val adapter = recyclerView
            .linear()
            .setup {
                // Rows are registered for IContact, but the bind and click handlers read the model
                // as DBContact, and getModelOrNull returns null for any other model, which makes
                // them return early.
                addType<IContact>(R.layout.item_advisor)

                onBind {
                    bindAdvisor()
                }

                onClick(R.id.group_chat) {
                    onChatClick()
                }

                onClick(R.id.group_link) {
                    onLinkClick()
                }
            }

        adapter.models = contactList
        this.mAdapter = adapter
    }

    private fun BindingAdapter.BindingViewHolder.onChatClick() {
        val contact = getModelOrNull<DBContact>() ?: return

        val context = requireContext()
        // A contact without a contactId opens no chat.
        val contactId = contact.contactId ?: return
        context.chatToInfo(
            contactId,
            contact.taskType,
            TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
            contact.getShowName()
        )
    }

    private fun BindingAdapter.BindingViewHolder.onLinkClick() {
        val contact = getModelOrNull<DBContact>() ?: return
        // The link comes from the contact's advisorInfo and is passed on even when it is null.
        requireActivity().openBrowser(contact.advisorInfo?.linkedIn)
    }

    private fun BindingAdapter.BindingViewHolder.bindAdvisor() {
        val contact = getModelOrNull<DBContact>() ?: return

        val imageView = findView<CombineImageLayout>(R.id.iv_head)
        val aliasTv = findView<TextView>(R.id.tv_name)
        val titleTv = findView<TextView>(R.id.tv_title)
        val companyTv = findView<TextView>(R.id.tv_company)
        val bioTv = findView<TextView>(R.id.tv_bio)

        imageView.showHead(contact)

        aliasTv.text = contact.getShowName()
        // Missing advisor fields are set to empty text rather than skipped, so a recycled row
        // never keeps a previous contact's title, company or bio.
        titleTv.text = contact.advisorInfo?.title ?: ""
        companyTv.text = contact.advisorInfo?.company ?: ""
        bioTv.text = contact.advisorInfo?.bio ?: ""
    }

    private fun loadData() {
        contacts =
            DBContactsManage.getContactsRealmResults(
                taskType = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                sortType = ContactSortTypeEnum.NAME
            )

        // The listener receives the full refreshed results on every change, so the list is rebuilt
        // from scratch instead of being patched.
        contacts?.addChangeListener { results ->
            updateAdvisors(results)
        }

        // Changes only arrive after registration, so the current results are also applied once by
        // hand here.
        val list = contacts ?: return
        updateAdvisors(list)
    }

    /**
     * Only contacts with isEnableAdvisor set are kept, in the query's name order. For example,
     * five contacts of which two are enabled leave exactly those two rows, and the whole list is
     * redrawn.
     */
    fun updateAdvisors(list: List<DBContact>) {
        contactList.clear()

        contactList.addAll(
            list.filter { it.isEnableAdvisor }
        )

        mAdapter.notifyDataSetChanged()
    }

    override fun initBinding() {
        binding = FragmentAdvisorsBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, later database changes would keep calling updateAdvisors after the view is
        // gone.
        contacts?.removeAllChangeListeners()
        contacts = null
    }

}
