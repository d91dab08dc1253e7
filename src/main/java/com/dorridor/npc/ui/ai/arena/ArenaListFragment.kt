/*
 * Hosts an arena screen that shows either listView or createView for one session, using the
 * arguments that create() packs. afterCreate reads the arguments, then setupView opens the list.
 * Once listView.startOpen calls back, updateDeleteState looks up the session's contact and picks a
 * view by its deleteFlag. The callbacks from createView lead to showArenaRoom, which flags the
 * session and reopens the list. The two views always get opposite arguments to setGone.
 */
package com.dorridor.npc.ui.ai.arena

import android.os.Bundle
import android.view.View
import app.binding.FragmentAiArenaBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBSessionManage
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.onboard.CommonConfirmDialog
import com.dorridor.npc.util.SharedPrefs
import navbar.NavBarHelper

class ArenaListFragment : BaseFragmentBinding<FragmentAiArenaBinding>() {
    override fun initBinding() {
        binding = FragmentAiArenaBinding.inflate(layoutInflater)
    }

    var sessionId: String? = null
    var taskType: Int = 0
    var topic: String = ""

    override fun afterCreate(savedInstanceState: Bundle?) {
        // Keys must match those put by create(); with no Bundle, sessionId stays null, taskType 0
        // and topic empty.
        this.sessionId = arguments?.getString("EXTRAS_SESSION_ID")
        this.taskType = arguments?.getInt("EXTRAS_TASK_TYPE") ?: 0
        this.topic = arguments?.getString("EXTRAS_TOPIC") ?: ""
        setupView()
    }

    companion object {
        /**
         * EXTRAS_IS_CREATE_ACTION is not stored in a field; only setupView reads it, straight from
         * the arguments.
         */
        fun create(sessionId: String?, taskType: Int, topic: String?, isCreateAction: Boolean = false): ArenaListFragment {
            val bundle = Bundle().apply {
                putString("EXTRAS_SESSION_ID", sessionId)
                putInt("EXTRAS_TASK_TYPE", taskType)
                putString("EXTRAS_TOPIC", topic)
                putBoolean("EXTRAS_IS_CREATE_ACTION", isCreateAction)
            }
            return ArenaListFragment().apply {
                arguments = bundle
            }
        }
    }

    private fun updateDeleteState() {
        val contact = DBManager.getDBContactById(sessionId)
        // A missing contact counts as not deleted, so a null sessionId or unknown contact leads to
        // the createView branch.
        val isDelete = contact?.deleteFlag ?:false
        binding!!.listView.visibility = setGone(isDelete)
        binding!!.createView.visibility = setGone(!isDelete)
        if(!isDelete) {
            binding!!.createView.setup(
                sessionId,
                taskType,
                topic,
                {
                    showArenaRoom(it)
                },
                {
                    // Only the AREAN_ROOM_EXIST code is handled and any other code is ignored; for
                    // it a centred dialog is shown and the list is reopened with no room data.
                    if(it.toInt() == WSRespTypeEnum.AREAN_ROOM_EXIST.typeCode) {
                        val dialog = CommonConfirmDialog(requireActivity(), isCenter = true)
                        dialog.initData(
                            title = getString(R.string.arena_ongoing_discussion)
                        )
                        dialog.setCancelBtn(null)
                        dialog.show()
                        showArenaRoom(null)
                    }
                })
        }
    }
    private fun setupView() {
        binding!!.createView.visibility = setGone(false)
        binding!!.listView.visibility = setGone(true)

        // The trailing lambda is the only caller of updateDeleteState, so the contact check waits
        // until listView.startOpen calls it back.
        binding!!.listView.startOpen(sessionId, taskType, topic, null) {
            updateDeleteState()
        }

        var bottom = 0
        if (GlobalStatusHelper.INSTANCE.isShowNavBar) {
           bottom = NavBarHelper.getNavBarHeight(activity as BaseActivity)
        }
        binding!!.wrapperLayout.setPaddingBottom(bottom)

        activity?.window.setOnKeyboardListener { isVisible, offset ->
            binding!!.createView.onKeyboardChanged( isVisible ,offset.toInt())
        }
        // The create action fires only if listView is visible at this point, by clicking its
        // newDiscussionText.
        if(binding!!.listView.visibility == View.VISIBLE) {
            if(arguments?.getBoolean("EXTRAS_IS_CREATE_ACTION") == true) {
                binding!!.listView.binding?.newDiscussionText?.callOnClick()
            }
        }
    }

    private fun showArenaRoom(data: ArenaRoom?) {
        // Sets the session's room arena flag to 1 before switching back to the list, both for a
        // created room and for the existing-room case with null data.
        DBSessionManage.updateDBSessionByRoomArenaFlag(sessionId, 1)
        binding!!.createView.visibility = setGone(false)
        binding!!.listView.visibility = setGone(true)
        binding!!.listView.startOpen(
            sessionId,
            taskType,
            topic,
            data
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the AiArenaListView entry each time the view is torn down.
        SharedPrefs.remove("AiArenaListView")
    }
}
