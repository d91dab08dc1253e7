/*
 * Shows the archived chat sessions by placing a ChatFolderSessionFragment in the container view,
 * with a toolbar whose back button closes the screen and whose right button opens
 * ArchivedSettingActivity. The hint under the toolbar is refreshed on every resume from the
 * current account's archive switch.
 */
package com.dorridor.npc.im.archive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.im.chat.ChatFolderSessionFragment
import com.dorridor.npc.util.AccountManager
import app.binding.ArchivedBinding

class ArchivedActivity : BaseActivityBinding<ArchivedBinding>() {

    object APIs {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, ArchivedActivity::class.java))
        }
    }

    companion object {
        const val ARCHIVED_FOLDER_ID = "archived"

        /**
         * Returns true only for a non-blank id equal to "archived" in any letter case: "Archived"
         * gives true, while null or "  " gives false.
         */
        fun isArchivedFolder(folderId: String?): Boolean {
            return !folderId.isNullOrBlank() && folderId.equals(ARCHIVED_FOLDER_ID, ignoreCase = true)
        }
    }

    private fun setListener() {
        binding!!.toolBar.setOnClickBack {
            // When ClickGuard's route checker reports a block, the click is dropped, so a blocked
            // tap neither closes the screen nor opens settings.
            if (ClickGuard.appRouteChecker.isBlocked()) return@setOnClickBack
            finish()
        }
        binding!!.toolBar.setOnClickRight {
            if (ClickGuard.appRouteChecker.isBlocked()) return@setOnClickRight
            ArchivedSettingActivity.APIs.actionStart(this)
        }
    }

    override fun afterCreate() {
        setListener()
    }

    override fun initBinding() {
        binding = ArchivedBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerview, ChatFolderSessionFragment.newInstance())
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // This is set here rather than once at creation, so returning from ArchivedSettingActivity
        // shows the value saved there.
        binding!!.tvArchiveHint.setText(
            if (AccountManager.current().enableArchivedSwitch) R.string.chat_new_message_archived
            else R.string.chat_new_message_unarchived
        )
    }
}
