/*
 * Lists the chat contacts whose message cache folders hold files, split into organization tabs,
 * and lets the user pick rows and delete those folders. Tab selection and every onResume call
 * loadSessionData, which scans one organization's cache folder on the IO dispatcher. It turns each
 * subfolder into a DBContact carrying its folder size, deletes folders that have neither a contact
 * nor a valid session, sorts by size and hands the list to the adapter on the main thread.
 * selectedOrgId is shared by the tabs, the loader and the chat room screen. The
 * isConnectedAppManage extra switches both listing and deleting between "channelType_" folders and
 * the others.
 */
package com.dorridor.npc.ui.mesetting.storage.session

import android.content.Context
import android.content.Intent
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.entity.ActionEvent
import com.google.android.material.tabs.TabLayout
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.containsFiles
import com.dorridor.npc.extension.getMsgCacheFolder
import com.dorridor.npc.extension.getMsgThirdAppCacheFolder
import com.dorridor.npc.extension.isAssistant
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.toDBContact
import com.dorridor.npc.ui.mesetting.storage.CacheManager
import com.dorridor.npc.ui.mesetting.storage.chatroom.StorageChatRoomActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ClickThrottle
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import com.dorridor.npc.weight.image.CombineImageLayout

import app.adapter.BaseModuleAdapter
import app.binding.StorageSessionBinding
import loading.showLoadingDialogDefaults

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

class StorageManageSessionActivity : BaseActivityBinding<StorageSessionBinding>() {

    private val mHandleEnterDialog by lazy { HandleEnterDialog(this) }
    private lateinit var mAdapter : BaseModuleAdapter<DBContact>
    /**
     * Stays null until a tab is chosen as initially selected or loadSessionData runs, and is
     * passed on to StorageChatRoomActivity.
     */
    private var selectedOrgId: String? = null

    /**
     * loadSessionData reads the lateinit mAdapter, so initAdapter has to run before the first
     * onResume reload.
     */
    override fun afterCreate() {
        initView()
        initAdapter()
        initOrganizationTabs()
    }

    private fun initView() = binding!!.run{
       toolBar.setOnClickBack {
           finish()
       }
        toolBar.setTitleText(R.string.me_setting_storage_title)
        tvClear.setOnClickListener {
            if (!ClickThrottle.shouldAllow()) return@setOnClickListener
            // The same isConnectedAppManage extra that picks the folders also picks the
            // confirmation wording.
            val confirmText = if (intent.getBooleanExtra("isConnectedAppManage", false)) {
                getString(R.string.me_setting_storage_clear_all_third_app_confirm)
            } else {
                getString(R.string.me_setting_storage_clear_all_confirm)
            }
            mHandleEnterDialog.showDialog(
                confirmText,
                getString(R.string.common_btn_confirm)
            ) {
                clearSelectedCache()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 每次回到页面都重新统计存储占用
        loadSessionData(selectedOrgId)
    }

    private fun initAdapter() = binding!!.run{
        mAdapter = SessionAdapter(R.layout.item_storage_session)
        mAdapter.addChildClickViewIds(R.id.ll_content, R.id.fl_checked,R.id.iv_checked,R.id.fl_more,R.id.iv_more)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.ll_content, R.id.iv_checked, R.id.fl_checked -> {
                    // Only the checked icon of the visible row is updated rather than rebinding
                    // it; if the row is off screen the view lookup gives null, and mConvert shows
                    // the flag when the row is bound.
                    item.isSelect = !item.isSelect
                    mAdapter.getViewByPosition(position, R.id.iv_checked)?.isSelected = item.isSelect
                    updateClearButton()
                }
                R.id.fl_more -> StorageChatRoomActivity.start(this@StorageManageSessionActivity, item.contactId,selectedOrgId)
                R.id.iv_more -> StorageChatRoomActivity.start(this@StorageManageSessionActivity, item.contactId,selectedOrgId)
            }
        }
        layoutCommonShowData.rvData.layoutManager = LinearLayoutManager(this@StorageManageSessionActivity, LinearLayoutManager.VERTICAL, false)
        layoutCommonShowData.rvData.adapter = mAdapter
    }

    private fun initOrganizationTabs() {
        // Only organizations whose cache folder exists and holds files get a tab; if none do, no
        // tabs or listener are added and selectedOrgId stays null, so onResume loads with the
        // account's organization.
        val organizations = DBOrganizationManager.getMyOrgList()
            ?.filter { org ->
                val folder = File(getMsgCacheFolder(orgId = org.organizationId))
                folder.exists() && folder.containsFiles()
            }
            ?.takeIf { it.isNotEmpty() }
            ?: return

        binding!!.run {
            organizations.forEachIndexed { index, organization ->
                val currentOrgId = AccountManager.getInstance().organizationName
                val tab = tlStorageSession.newTab()
                    .setCustomView(R.layout.layout_home_tab_item_new)
                    .apply {
                        customView?.isLongClickable = false
                        view.isLongClickable = false
                        text = organization.orgName
                        tag = organization.organizationId
                    }
                // Example: orgs [A, B] with B as the account organization: A is added selected and
                // sets selectedOrgId to A, then B matches, overrides it and is added selected too,
                // so B ends up as the selected tab.
                if (organization.organizationId == currentOrgId) {
                    selectedOrgId = organization.organizationId
                } else if (index == 0) {
                    selectedOrgId = organization.organizationId
                }
                tlStorageSession.addTab(tab, organization.organizationId == currentOrgId || index == 0)
            }
            // Registered after the tabs are added, so the initial selections trigger no load; the
            // first load comes from onResume using selectedOrgId.
            tlStorageSession.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    loadSessionData(tab?.tag as? String)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            })
        }
    }

    fun loadSessionData(organizationId: String?) {
        // A null id falls back to the account organization for selectedOrgId, while the folder
        // lookup below still receives the null.
        selectedOrgId = organizationId ?: AccountManager.getInstance().organizationName
        val msgCacheFolder = File(getMsgCacheFolder(orgId = organizationId))
        if (!msgCacheFolder.exists()) {
            mAdapter.setList(null)
            showEmptyView(true)
            return
        }
        val allChatFileList: Array<File> = msgCacheFolder.listFiles()

        val isConnectedAppManage = intent.getBooleanExtra("isConnectedAppManage", false)
        // Third-party mode keeps only folders whose name contains "channelType_"; the normal mode
        // keeps all other folders.
        val chatFileList = allChatFileList.filter {
            val isContactChild = it.name.contains("channelType_")
            return@filter  if (isConnectedAppManage) {
                isContactChild
            } else {
                !isContactChild
            }
        }
        if (chatFileList.isNullOrEmpty()) {
            mAdapter.setList(null)
            showEmptyView(true)
            return
        }
        // The loading dialog is shown only when the list is empty, so later refreshes update
        // silently.
        if (mAdapter.data.isEmpty()) {
            showLoadingDialogDefaults()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val classifyList = mutableListOf<DBContact>()
            for (item in chatFileList) {
                val contactId = if (item.name.contains("channelType_")) {
                    // Example: a folder named "channelType_12" yields channel type 12, and the
                    // contact id is that channel's session id, or "" when there is no session.
                    val channelType = item.name.substringAfter("channelType_").toInt()
                    val dBSession = DBThirdPartChatManager.getDBSessionByChannelType(channelType)
                    if (dBSession != null) {
                        dBSession.sessionId ?: ""
                    } else {
                        ""
                    }
                } else {
                    item.name
                }
                val contact = DBManager.getDBContactById(contactId, organizationId = organizationId)
                if (contact != null) {
                    // The checked state is applied on the main thread by matching contactId
                    // against the rows shown at that time.
                    contact.isSelect = false
                    contact.folderStorageSize = CacheManager.getFilesSize(item)
                    // A group chat with neither alias nor name takes its display name from the
                    // group lookup.
                    if (contact.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                        if (contact.alias.isNullOrEmpty() && contact.name.isNullOrEmpty()) {
                            DBGroupsManage.getDBGroupByShowName(contact.contactId, organizationId)?.let { name ->
                                contact.alias = name
                            }
                        }
                    }
                    // Folders that measure zero bytes are left out of the list.
                    if (contact.folderStorageSize > 0) {
                        classifyList.add(contact)
                    }
                } else {
                    // 获取业务数据库，判断残留文件和无效会话缓存文件
                    val session = DBManager.getDBSession(contactId, false, organizationId)
                    if (session != null && session.isValid) {
                        session.toDBContact()?.let {
                            it.isSelect = false
                            it.folderStorageSize = CacheManager.getFilesSize(item)
                            if(it.folderStorageSize>0){
                                classifyList.add(it)
                            }
                        }
                    } else {
                        // A folder with neither a contact nor a valid session is deleted here, so
                        // it will not appear on later loads.
                        CacheManager.deleteRecursively(item.path, deleteThisPath = true)
                    }
                }
            }
            if (classifyList.size > 1) {
                // SizeComparator orders the largest folders first.
                classifyList.sortWith(SizeComparator())
            }
            withContext(Dispatchers.Main) {
                dismissLoadingDialog()
                // Example: if rows A and C were checked and the reload returns A and B, only A
                // stays checked.
                val selectedIds = mAdapter.data.filter { it.isSelect }.map { it.contactId }.toSet()
                classifyList.forEach { it.isSelect = it.contactId in selectedIds }
                mAdapter.setList(classifyList)
                showEmptyView(classifyList.isEmpty())
                updateClearButton()
            }
        }
    }

    /**
     * The icon and title are set on every call, whether the view is shown or hidden.
     */
    fun showEmptyView(isShow : Boolean) = binding!!.run{
        layoutCommonShowData.emptyView.visibility = setGone(isShow)
        layoutCommonShowData.emptyView.setIcon(R.drawable.icon_toolbar_empty_file_docs)
        layoutCommonShowData.emptyView.setTitle(R.string.common_tip_no_content)
    }

    private fun clearSelectedCache() {
        showLoadingDialogDefaults()
        lifecycleScope.launch(Dispatchers.IO) {
            // The selected rows are collected once, at the start of the background job.
            val checkList = mAdapter.data.filter { it.isSelect }
            checkList.forEach {
                    item ->
                if (intent.getBooleanExtra("isConnectedAppManage",false)){
                    val thirdFolder = getMsgThirdAppCacheFolder(item.contactId, item.organizationId)
                    // A contact with an empty third-party folder path is skipped, and nothing is
                    // deleted for it.
                    if (thirdFolder.isEmpty()) return@forEach
                    CacheManager.deletePath(thirdFolder)
                }else{
                    CacheManager.deletePath(getMsgCacheFolder(item.contactId, item.organizationId))
                }
            }
            withContext(Dispatchers.Main) {
                mHandleEnterDialog.cancel()
                dismissLoadingDialog()
                // The selection is recomputed on the main thread so the rows removed are the ones
                // still checked there.
                val needToRemove = mAdapter.data.filter { it.isSelect }
                mAdapter.data.removeAll(needToRemove)
                if (mAdapter.data.isEmpty()) {
                    // Once every row is cleared the screen closes instead of showing an empty
                    // list.
                    finish()
                } else {
                    mAdapter.notifyDataSetChanged()
                    updateClearButton()
                }
            }
        }
    }

    override fun initBinding() {
        setBinding(StorageSessionBinding.inflate(layoutInflater))
    }

    private fun updateClearButton() = binding!!.run {
        // Example: selected rows of 1024 and 2048 bytes give 3072, formatted into the button
        // label; a total of zero disables the button and shows the plain label.
        val selectedSize = mAdapter.data.filter { it.isSelect }.sumOf { it.folderStorageSize }
        tvClear.isEnabled = selectedSize > 0
        tvClear.text = if (selectedSize > 0) {
            getString(R.string.common_btn_clear_, MessageTextUtils.formatFileSize(selectedSize))
        } else {
            getString(R.string.common_btn_clear)
        }
    }

    class SessionAdapter(layoutId : Int) : BaseModuleAdapter<DBContact>(layoutId){
        override fun mConvert(helper: BaseViewHolder, item: DBContact, position: Int) {
            helper.getView<CombineImageLayout>(R.id.iv_head).showHead(item)
            helper.setText(R.id.tv_name, orStr(item.alias,item.name))
            helper.setText(R.id.tv_size, MessageTextUtils.formatFileSize(item.folderStorageSize))
            // Set on every bind so recycled rows show their own checked state.
            helper.getView<ImageView>(R.id.iv_checked).isSelected = item.isSelect
            // The assistant tag is hidden unless the contact is an assistant.
            helper.setGone(R.id.tv_ai_tag,!item.isAssistant())
        }
    }

    class SizeComparator : Comparator<DBContact> {
        override fun compare(left: DBContact, right: DBContact): Int {
            // The arguments are swapped to sort in descending order: sizes 10 and 30 place the 30
            // row first.
            return compareValues(right.folderStorageSize,left.folderStorageSize)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logs the storage update event when the screen is destroyed.
        EventTracker.log(ActionEvent.EventCode.CODE_UPDATE_STORAGE)
    }

    companion object{
        /**
         * The flag is stored under "isConnectedAppManage", the key that initView, loadSessionData
         * and clearSelectedCache read back.
         */
        fun start(context: Context,isConnectedAppManage: Boolean = false) {
            val intent = Intent(context, StorageManageSessionActivity::class.java)
            intent.putExtra("isConnectedAppManage",isConnectedAppManage)
            context.startActivity(intent)
        }
    }
}
