/*
 * Lists the attachment files saved for one chat session or channel type and lets the user mark
 * them for selection. The host StorageChatRoomActivity owns the set of selected files: each row
 * reads its checked state from it, and taps toggle it. Every onResume rescans the save folder off
 * the main thread, sorts files largest first and refreshes the list. The empty-state view is
 * refreshed after every change to the list.
 */
package com.dorridor.npc.ui.mesetting.storage.chatroom

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.getSaveFileDir
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.util.MessageTextUtils
import app.adapter.BaseModuleAdapter
import app.binding.CommonShowDataBinding
import emptystate.EmptyStateType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class StorageChatRoomFilesFragment : BaseFragmentBinding<CommonShowDataBinding>() {

    companion object {
        /**
         * Either argument may be null; they are stored under the same keys that afterCreate reads
         * back.
         */
        fun newInstance(sessionId: String?, orgId: String?): StorageChatRoomFilesFragment {
            return StorageChatRoomFilesFragment().apply {
                arguments = Bundle().apply {
                    putString("extras_session_id", sessionId)
                    putString("extras_org_id", orgId)
                }
            }
        }
    }

    private var sessionId: String? = null
    private var orgId: String? = null
    /**
     * Created in initAdapter, so it has to exist before loadData or removeFiles use it.
     */
    private lateinit var mAdapter: BaseModuleAdapter<File>

    override fun initBinding() {
        binding = CommonShowDataBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        sessionId = arguments?.getString("extras_session_id")
        orgId = arguments?.getString("extras_org_id")

        initView()
        initAdapter()
    }

    private fun initView() {
        binding!!.rvData.setPaddingTop(resources.getDimensionPixelOffset(R.dimen.PX_16))
    }

    private fun initAdapter() {
        mAdapter = object : BaseModuleAdapter<File>(R.layout.item_storage_chat_room) {
            override fun mConvert(holder: BaseViewHolder, data: File, position: Int) {
                holder.setText(R.id.tv_name, data.name)
                holder.setText(R.id.tv_size, MessageTextUtils.formatFileSize(data.length()))

                // Checked state lives in the host activity, so this cast throws if the fragment is
                // attached to any other activity.
                holder
                    .getView<ImageView>(R.id.iv_checked)
                    .isSelected = (activity as StorageChatRoomActivity).containsFile(data)
                holder.setImageResource(
                    R.id.iv_type,
                    FileNameTypeEnum.getFileTypeBgImageView(getSuffix(data.name))
                )
            }
        }
        mAdapter.addChildClickViewIds(R.id.rl_content, R.id.fl_checked, R.id.iv_checked)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.rl_content, R.id.iv_checked, R.id.fl_checked -> {
                    val activity = activity as StorageChatRoomActivity
                    // The state is read before toggling, so isChecked is the new state. Only that
                    // row's icon is updated instead of rebinding the whole list.
                    val isChecked = !activity.containsFile(item)
                    activity.toggleFile(item)
                    mAdapter.getViewByPosition(position, R.id.iv_checked)?.isSelected = isChecked
                }
            }
        }
        binding!!.rvData.layoutManager = LinearLayoutManager(requireActivity())
        binding!!.rvData.adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadData() {
        val session = DBManager.getDBSession(sessionId, false)
        // With no stored session, channelType falls back to 0. A positive type picks a shared
        // folder, for example 3 gives "channelType_3"; otherwise the folder is keyed by sessionId.
        val channelType = session?.channelType ?: 0
        val savePath = getSaveFileDir(
            MessageTypeEnum.ATTACHMENT.typeCode,
            if (channelType > 0) {
                "channelType_$channelType"
            } else {
                sessionId
            },
            orgId
        )
        // A missing folder means there are no files, so the list is cleared without starting a
        // scan.
        if (!File(savePath).exists()) {
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            freshEmptyView()
            return
        }

        // The dialog appears only when the list is empty, so later resumes refresh without
        // blocking the screen.
        if (mAdapter.data.isEmpty()) {
            showLoadingDialog()
        }
        // Listing files and reading their sizes touch the disk, so they run on IO; the result is
        // handed back to Main for the adapter.
        CoroutineScope(Dispatchers.IO).launch {
            // Largest files first
            val files = ImageSaver.listFiles(savePath)
                ?.sortedByDescending { it.length() }

            CoroutineScope(Dispatchers.Main).launch {
                dismissLoadingDialog()
                // A null result from listFiles and an empty one are both treated as an empty list.
                if (!files.isNullOrEmpty()) {
                    mAdapter.setList(files)
                } else {
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                }
                freshEmptyView()
            }
        }
    }

    private fun freshEmptyView() {
        // Visibility follows whether the adapter holds any data; icon and title always use the
        // DOCS empty state.
        binding!!.emptyView.visibility = mAdapter.data.isEmpty().setGone()
        val emptyState = EmptyStateType.DOCS
        binding!!.emptyView.setIcon(emptyState.emptyIconResId)
        binding!!.emptyView.setTitle(emptyState.emptyTitleResId)
    }

    /**
     * Removes files from the displayed list only; deleting them on disk is not done here. Does
     * nothing once the view is gone or when sessionId is null or empty.
     */
    fun removeFiles(selectedList: List<File>) {
        if (view != null && !sessionId.isNullOrEmpty()) {
            mAdapter.data.removeAll(selectedList)
            mAdapter.notifyDataSetChanged()
            freshEmptyView()
        }
    }
}
