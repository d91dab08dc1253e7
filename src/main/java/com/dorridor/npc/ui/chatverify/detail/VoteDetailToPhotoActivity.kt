/*
 * Shows one vote as a full-screen picture screen that can be saved. start stores the vote in the
 * companion and opens the screen. afterCreate puts a VoteSavePhotoFragment built from that vote
 * into fl_container. onResume closes the screen once the stored vote is null.
 */
package com.dorridor.npc.ui.chatverify.detail

import android.content.Context
import android.content.Intent

import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.db.entity.DBVote

import app.binding.VoteSavePhotoBinding
import app.base.FullScreenBar

class VoteDetailToPhotoActivity : BaseActivityBinding<VoteSavePhotoBinding>(), FullScreenBar {
    override fun initBinding() {
        binding = VoteSavePhotoBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * The vote is passed through this static field, not Intent extras. onDestroy clears it
         * unless the activity is being recreated for a configuration change.
         */
        var vote: DBVote? = null

        fun start(context: Context, detailResp: DBVote) {
            vote = detailResp
            context.startActivity(Intent(context, VoteDetailToPhotoActivity::class.java))
        }
    }

    override fun afterCreate() {
        // 替换 Fragment 为 VoteSavePhotoFragment
        val transaction = supportFragmentManager.beginTransaction()
        val existingFragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        // If fl_container already holds a fragment, such as one the fragment manager restored, it
        // is removed first so only one fragment stays.
        existingFragment?.let { transaction.remove(it) }
        transaction.add(R.id.fl_container, VoteSavePhotoFragment.newInstance(vote))
        transaction.commit()
    }

    /**
     * The fragment reads this to choose its top padding: true only when isShowTouchBar is false.
     */
    fun isSetPaddingTop(): Boolean {
        return !isShowTouchBar()
    }


    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) {
            vote = null
        }
    }
    override fun onResume() {
        super.onResume()
        // A null vote, such as after onDestroy cleared it or after a process restart, leaves
        // nothing to show, so the screen closes.
        if (vote == null) {
            finish()
        }
    }
}
