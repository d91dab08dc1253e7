package com.dorridor.npc.ui.organization

import androidx.fragment.app.Fragment
import app.base.ForwardCallback
import app.base.OnSuccessListener
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.util.ContactSortUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OrganizationHomeFragment : Fragment() {
    
    // 标签列表数据加载器，使用Flow在协程中异步加载标签数据
    class TagLoaders {
        class TagContactCountLoader {
            suspend fun load(collector: FlowCollector<List<DBContactTag?>?>) {
                val tag = "MyOrganizationHomeFragment"
                val startTime = System.currentTimeMillis()
                
                // 获取所有联系人和所有标签
                val contacts = DBContactsManage.getContacts(
                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                    false, null, false, false, false, true, false, false, false, 0,
                    ContactSortTypeEnum.RECENTLY_USED, true, true, true, null
                )
                // If there is no root tag, tags stays null. No contact is then assigned and null
                // is emitted to the collector.
                var tags: List<DBContactTag?>? = null
                val rootTag = DBContactsManage.contactTagRoot
                if (rootTag != null) {
                    tags = DBContactsManage.getContactTags(rootTag.tagId)
                }
                
                // 初始化标签的临时联系人列表和子标签列表
                if (tags != null) {
                    for (dbTag in tags) {
                        // Every tag gets a fresh empty list before contacts are assigned, so
                        // counts never carry over from an earlier load. A null element in tags
                        // throws here.
                        dbTag!!.tempAllContactList = mutableListOf()
                        dbTag.subTagList = DBContactsManage.getContactTagAllSub(dbTag.tagId)
                    }
                }
                
                // 为每个标签分配所属的联系人（如果联系人有多个标签，会出现在多个标签下）
                val noTagContacts: ArrayList<DBContact> = ArrayList()
                if (contacts != null) {
                    for (contact in contacts) {
                        // 如果联系人没有标签，则添加到无标签列表
                        val departmentIds: List<String?>? = contact.departmentIds
                        // Contacts whose departmentIds is null or empty are collected here instead
                        // of being assigned to any tag.
                        if (departmentIds == null || departmentIds.isEmpty()) {
                            noTagContacts.add(contact)
                        }
                        if (contact.departmentIds != null) {
                            // Department ids are matched against the top-level tags under the root
                            // tag. A contact with several ids can land in several tags, but at
                            // most once per tag, checked by contactId.
                            for (tagId in contact.departmentIds!!) {
                                // 尝试查找直接匹配的标签
                                var targetTag: DBContactTag? = tags?.firstOrNull { it!!.tagId == tagId }
                                if (targetTag != null) {
                                    // 检查联系人是否已存在于标签临时列表中，避免重复添加
                                    if (targetTag!!.tempAllContactList == null ||
                                        targetTag!!.tempAllContactList!!.isEmpty() ||
                                        targetTag!!.tempAllContactList!!.none { tempContact -> tempContact.contactId == contact.contactId }
                                    ) {
                                        targetTag!!.tempAllContactList?.add(contact)
                                    }
                                } else {
                                    // 如果没有直接匹配，将联系人添加到子标签包含该ID的所有标签中
                                    for (tag in tags.orEmpty()) {
                                        if (tag!!.subTagList == null || !tag!!.subTagList!!.contains(tagId)) {
                                            continue
                                        }
                                        // 检查联系人是否已存在于该标签的临时列表中，避免重复添加
                                        if (tag!!.tempAllContactList != null &&
                                            !tag!!.tempAllContactList!!.isEmpty() &&
                                            tag!!.tempAllContactList!!.any { tempContact -> tempContact.contactId == contact.contactId }
                                        ) {
                                            continue
                                        }
                                        tag!!.tempAllContactList?.add(contact)
                                    }
                                }
                            }
                        }
                    }
                }
                val endTime = System.currentTimeMillis()
                // Logs how long tag assignment took, in milliseconds.
                Logger.d(tag, "getTagContactCount runTime:" + (endTime - startTime) + "ms")
                collector.emit(tags)
            }
        }
        
        class TagListCollector(private val fragment: OrganizationHomeFragment) : FlowCollector<List<DBContactTag?>?> {
            override suspend fun emit(value: List<DBContactTag?>?) {
                updateTagList(value)
            }

            private suspend fun updateTagList(tags: List<DBContactTag?>?) {
                fragment.mTagAdapter.setList(tags)
            }
        }
    }

    class AllContactLoaders{
        class AllContactDataLoader {
            suspend fun load(collector: FlowCollector<MutableList<DBContact>>) {
                // These arguments differ from the tag loader's getContacts call only in the
                // seventh flag (false here, true there).
                val contacts = DBContactsManage.getContacts(
                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                    false, null, false, false, false, false,
                    false, false, false, 0, ContactSortTypeEnum.RECENTLY_USED, true, true, true, null
                )

                // A null result becomes an empty list, so the collector always receives a list.
                collector.emit(contacts?.toMutableList() ?: mutableListOf())
            }
        }

        class AllContactCollector(val fragment: OrganizationHomeFragment) : FlowCollector<MutableList<DBContact>> {
            override suspend fun emit(value: MutableList<DBContact>) {
                updateAllContacts(value)
            }

            private suspend fun updateAllContacts(contacts: MutableList<DBContact>) {
                // The result of the cast is discarded. This throws if the fragment is detached or
                // the host is not a BaseActivity.
                fragment.requireActivity() as BaseActivity

                fragment.allContacts = contacts

                fragment.mAllDbContactAdapter.setList(ContactSortUtil.sortContacts(fragment.allContacts))
                invokeUpdateFooter(fragment)
            }
        }
    }

    // 转发成功回调，不做处理
    internal class EmptyForwardListener : ForwardCallback {
        override fun onForwardSuccess(sessionIds: MutableList<String?>?, id: String?) {
        }
    }

    
    // 获取标签ID的监听器类
    internal class TagIdsListener(val fragment: OrganizationHomeFragment) : OnSuccessListener<List<DBContactTag?>> {
        override fun onSuccessListener(t: List<DBContactTag?>) {
            // A null tagId is mapped to an empty string, so the id list stays the same length as
            // the tag list. A null element throws.
            val tagIds = t.map { it!!.tagId ?: "" }.toMutableList()
            invokeChangeTeamMembers(fragment, tagIds, fragment.getSelectedUserIds())
        }
    }
    
    companion object {
        class ChangeTeamsLoaders {

            class ChangeTeamsLoader(val fragment: OrganizationHomeFragment) {
                suspend fun load(collector: FlowCollector<List<DBContactTag?>?>) {
                    val contactTags = ContactsModule.getInstance().getTagsOfContacts(fragment.getSelectedUserIds())
                    collector.emit(contactTags)
                }
            }

            class ChangeTeamsCollector(val fragment: OrganizationHomeFragment) : FlowCollector<List<DBContactTag?>?>{
                override suspend fun emit(value: List<DBContactTag?>?) {
                    showChangeTeamsDialog(value)
                }

                private fun showChangeTeamsDialog(contactTags: List<DBContactTag?>?) {
                    // The dialog is shown only while the host activity exists and is not
                    // finishing.
                    if (fragment.activity != null && fragment.activity?.isFinishing != true) {
                        val memberMenuDialog = fragment.memberMenuDialog
                        memberMenuDialog.showTeams(
                            false,
                            contactTags,
                            false,
                            false,
                            if (contactTags == null || contactTags.isEmpty()) {
                                fragment.getString(R.string.team_confirmed_new_teams)
                            } else {
                                null
                            }
                        )
                    }
                }
            }
        }
    }

    class RemoveArchiveLoaders{
        class RemoveArchiveFlow(val selectUserList: List<String>, val fragment: OrganizationHomeFragment) {
            suspend fun removeArchive() {
                // The deletion runs on the IO dispatcher through flowOn, while the result
                // collector runs in the caller's context. If deleteDBContact throws, the exception
                // leaves removeArchive and nothing is emitted.
                flow{
                    DBManager.deleteDBContact(selectUserList)
                    emit(true)
                }.flowOn(Dispatchers.IO).collect(RemoveArchiveResultCollector(fragment))

            }

            class RemoveArchiveResultCollector(val fragment: OrganizationHomeFragment) : FlowCollector<Boolean>{
                override suspend fun emit(value: Boolean) {
                    showArchiveResult(value)
                }

                private fun showArchiveResult(value: Boolean) {
                    // The loading dialog is dismissed, the toast shown and select mode exited only
                    // while the activity is alive and not finishing.
                    if (fragment.activity != null && fragment.activity?.isFinishing != true) {
                        fragment.dismissLoadingDialog()
                        showToastSuccess(fragment.getString(R.string.archived))
                        fragment.exitSelectMode()
                    }
                }
            }
        }
    }
}
