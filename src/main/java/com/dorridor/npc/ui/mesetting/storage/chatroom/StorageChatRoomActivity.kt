/*
 * Shows a chat room's stored documents and media in two tabs and lets the user delete a chosen set
 * of them. The activity reads the session and org ids from its launching intent and builds a
 * two-page pager whose fragments reuse any instance the fragment manager already holds. It keeps
 * one shared list of selected files; toggleFile and containsFile change and query it, and each
 * change recomputes the total size shown on the clear button. After a confirmation dialog,
 * clearing deletes the files on an IO coroutine, then on the main thread tells both fragments to
 * drop them, empties the selection and records a storage event.
 */
package com.dorridor.npc.ui.mesetting.storage.chatroom

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorridor.npc.entity.ActionEvent
import com.google.android.material.tabs.TabLayoutMediator
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.util.ClickThrottle
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import loading.showLoadingDialog
import app.binding.StorageChatRoomBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class StorageChatRoomActivity : BaseActivityBinding<StorageChatRoomBinding>() {

    private var sessionId: String? = null
    private var orgId: String? = null

    private lateinit var mStoragePageAdapter: StoragePageAdapter
    /**
     * Looks for an existing fragment first, so a restored instance is reused after recreation.
     * Because it is lazy, sessionId and orgId must already be set when it is first read.
     */
    private val filesFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<StorageChatRoomFilesFragment>().firstOrNull()
            ?: StorageChatRoomFilesFragment.newInstance(sessionId, orgId)
    }
    private val mediaFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<StorageMediasFragment>().firstOrNull()
            ?: StorageMediasFragment.newInstance(sessionId, orgId)
    }
    private val tabTitles = mutableListOf<String>()

    private val files: MutableList<File> = mutableListOf()

    private val mHandleEnterDialog by lazy { HandleEnterDialog(this) }

    override fun afterCreate() {
        // The ids are read before initView so that the lazily built fragments receive them. Either
        // id is null if its extra is absent.
        sessionId = intent.getStringExtra(EXTRAS_SESSION_ID)
        orgId = intent.getStringExtra(EXTRAS_ORG_ID)
        initView()
    }

    override fun initBinding() {
        binding = StorageChatRoomBinding.inflate(layoutInflater)
    }

    private fun initView() {
        binding!!.toolBar.setOnClickBack { finish() }
        binding!!.clearText.setOnClickListener {
            if (!ClickThrottle.canClick()) {
                return@setOnClickListener
            }
            mHandleEnterDialog.show(
                message = getString(R.string.me_setting_storage_clear_confirm),
                btnText = getString(R.string.common_btn_confirm)
            ) {
                clearFiles()
            }
        }
        // The pager's item count comes from tabTitles, so the titles must be added before the
        // adapter is attached. Their order maps docs to position 0 and media to position 1.
        tabTitles.add(getString(R.string.setting_data_storage_tab_docs))
        tabTitles.add(getString(R.string.setting_data_storage_tab_media))
        mStoragePageAdapter = StoragePageAdapter(supportFragmentManager, lifecycle)
        binding!!.viewPager.adapter = mStoragePageAdapter
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position: Int ->
            tab.setCustomView(R.layout.layout_home_tab_item_new)
            tab.customView?.isLongClickable = false
            tab.text = tabTitles[position]
        }.attach()
        binding!!.viewPager.setCurrentItem(0)
    }

    inner class StoragePageAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int = tabTitles.size

        /**
         * Any position other than 0 or 1 gets an empty Fragment. With two titles, only 0 and 1
         * occur.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> filesFragment
                1 -> mediaFragment
                else -> Fragment()
            }
        }
    }

    fun clearFiles() {
        showLoadingDialog()
        // Files are deleted off the main thread. The selection list itself is changed only later,
        // on Main.
        CoroutineScope(Dispatchers.IO).launch {
            files.forEach {
                it.delete()
            }
            CoroutineScope(Dispatchers.Main).launch {
                filesFragment.removeFiles(files)
                mediaFragment.removeSelected(files)
                mHandleEnterDialog.cancel()
                dismissLoadingDialog()
                // The list is cleared only after both fragments have been handed it. Clearing it
                // first would pass them an empty list.
                files.clear()
                updateClearButton()
                EventTracker.track(ActionEvent.EventCode.CODE_UPDATE_STORAGE)
            }
        }
    }

    fun updateClearButton() {
        // Sums the lengths of the selected files. For example, 1,024 and 2,048 bytes give 3,072,
        // which enables the button and shows the formatted size. An empty selection, or one
        // holding only zero-length files, disables the button.
        var fileSize: Long = 0
        for (file in files) {
            fileSize += file.length()
        }
        binding!!.clearText.isEnabled = fileSize > 0
        binding!!.clearText.text = if (fileSize > 0) {
            getString(R.string.common_btn_clear_, MessageTextUtils.formatFileSize(fileSize))
        } else {
            getString(R.string.common_btn_clear)
        }
    }

    fun containsFile(file: File): Boolean {
        if (files.isEmpty()) {
            return false
        } else {
            for (f in files) {
                // File equality compares paths, so two File objects for the same path match.
                if (f == file) return true
            }
        }
        return false
    }

    /**
     * Adds the file if it is absent and removes it if present, so toggling the same file twice
     * restores the selection. The button is refreshed in both cases.
     */
    fun toggleFile(file: File) {
        if (files.isEmpty()) {
            files.add(file)
            updateClearButton()
        } else {
            var exists = false
            for (f in files) {
                if (f == file) {
                    files.remove(file)
                    exists = true
                    break
                }
            }
            if (!exists) {
                files.add(file)
            }
            updateClearButton()
        }
    }

    companion object {
        val EXTRAS_SESSION_ID = "extras_session_id"
        val EXTRAS_ORG_ID = "extras_org_id"
        /**
         * Either id may be null. putExtra stores the null, and afterCreate then reads null back.
         */
        fun start(context: Context, sessionId: String?, orgId: String?) {
            context.apply {
                startActivity(Intent(this, StorageChatRoomActivity::class.java).apply {
                    putExtra(EXTRAS_SESSION_ID, sessionId)
                    putExtra(EXTRAS_ORG_ID, orgId)
                })
            }
        }
    }
}
