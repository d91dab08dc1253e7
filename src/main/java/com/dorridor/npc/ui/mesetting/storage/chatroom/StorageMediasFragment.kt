/*
 * Shows the cached pictures and videos of one chat session as a three-column grid of equal square
 * cells, where tapping a cell toggles its selection. Each time the fragment resumes, loadData
 * reads the session's video and picture cache folders on a background coroutine, sorts the files
 * by size and hands them to the adapter on the main thread. Selection state is not kept here:
 * binding and clicks both go through the hosting StorageChatRoomActivity, so that activity must
 * host this fragment. removeSelected lets the host drop already handled files from the grid
 * without a reload.
 */
package com.dorridor.npc.ui.mesetting.storage.chatroom

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.tools.ScreenUtils
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.db.util.DBSessionManage
import com.dorridor.npc.extension.getPictureCacheDir
import com.dorridor.npc.extension.getVideoCacheDir
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.util.FormatUtils
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import com.luck.picture.lib.config.PictureMimeType
import app.binding.CommonShowDataBinding
import app.adapter.BaseModuleAdapter
import emptystate.EmptyStateType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StorageMediasFragment : BaseFragmentBinding<CommonShowDataBinding>() {
    private var sessionId: String? = null
    private var orgId: String? = null
    private lateinit var mAdapter: BaseModuleAdapter<File>
    private val handleEnterDialog by lazy {
        HandleEnterDialog(requireActivity())
    }

    companion object {
        /**
         * The argument keys written here must match the ones read back in afterCreate, or
         * sessionId and orgId stay null.
         */
        fun newInstance(
            sessionId: String?, orgId: String?
        ): StorageMediasFragment {
            val args = Bundle()
            val fragment = StorageMediasFragment()
            args.putString("extras_session_id", sessionId)
            args.putString("extras_org_id", orgId)
            fragment.arguments = args
            return fragment
        }
    }


    override fun initBinding() {
        setBinding(CommonShowDataBinding.inflate(layoutInflater))
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        sessionId = arguments?.getString("extras_session_id")
        orgId = arguments?.getString("extras_org_id")
        initView()
        initAdapter()
    }

    private fun initAdapter() {
        val space: Int = resources.getDimensionPixelSize(R.dimen.PX_3)
        // Cell width is the screen width minus the two inner gaps, split three ways; for instance
        // 1080 px with a 6 px gap gives (1080 - 12) / 3 = 356 px.
        val itemWidth =
            (ScreenUtils.getScreenWidth(requireActivity()) - 2 * space) / 3
        mAdapter = object : BaseModuleAdapter<File>(R.layout.item_storeage_media) {
            override fun mConvert(
                holder: BaseViewHolder,
                data: File,
                position: Int
            ) {
                // The cast throws ClassCastException if the fragment is hosted by any other
                // activity.
                val isSelected = (activity as StorageChatRoomActivity).containsFile(data)
                val ivItem = holder.getView<ImageView>(R.id.iv_preview_item)
                Glide.with(requireActivity())
                    .asBitmap()
                    .load(data)
                    .placeholder(R.drawable.img_defult_img)
                    .error(R.drawable.img_default_fail)
                    .into(ivItem)
                val pictureType = PictureMimeType.getImageMimeType(data.path)
                // A file counts as video if either its path or its derived MIME type says so; only
                // then is the play icon shown.
                val isVideo =
                    PictureMimeType.isUrlHasVideo(data.path) || PictureMimeType.isHasVideo(pictureType)
                holder.setGone(R.id.iv_play, !isVideo)
                holder.setText(R.id.tv_size, FormatUtils.formatFileSize(data.length()))
                holder.getView<ImageView>(R.id.iv_checked).isSelected = isSelected
                holder.setGone(R.id.view_shade, !isSelected)
                val rlRoot = holder.getView<RelativeLayout>(R.id.rl_root)
                val layoutParams: ViewGroup.LayoutParams = rlRoot.layoutParams
                // Setting height to the computed width keeps every cell square regardless of the
                // thumbnail's aspect ratio.
                layoutParams.height = itemWidth
                rlRoot.layoutParams = layoutParams
            }

        }
        mAdapter.addChildClickViewIds(R.id.rl_root, R.id.iv_checked)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val file = mAdapter.getItem(position)
            when (view.id) {
                R.id.rl_root, R.id.iv_checked -> {
                    (activity as StorageChatRoomActivity).toggleFile(file)
                    // Rebinding just this cell makes mConvert ask the activity again, so the check
                    // icon and shade follow the toggled state.
                    mAdapter.notifyItemChanged(position)
                }
            }
        }

        getBinding()!!.rvData.apply {
            layoutManager = GridLayoutManager(requireActivity(), 3)
            addItemDecoration(GridSpacingItemDecoration(3, space, false))
            adapter = mAdapter
        }
    }


    private fun initView() {
        getBinding()!!.rvData.setPaddingTop(resources.getDimensionPixelOffset(R.dimen.PX_16))
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up files that changed on disk while the fragment was in
        // the background.
        loadData()
    }

    private fun loadData() {
        // This scope is not bound to the fragment lifecycle, so the work can outlive the view; the
        // main-thread block below guards for that.
        CoroutineScope(Dispatchers.IO).launch {
            // Sessions with a channel type keep their cache under "channelType_<type>"
            val dbSession = DBSessionManage.getDBSessionByChannelType(sessionId)
            val videoPath = getVideoCacheDir(
                if (dbSession > 0) "channelType_$dbSession" else sessionId,
                orgId
            )
            val imgPath = getPictureCacheDir(
                if (dbSession > 0) "channelType_$dbSession" else sessionId,
                orgId
            )
            val list = mutableListOf<File>()
            val videoFiles = ImageSaver.getFilesInDir(videoPath)
            videoFiles?.let {
                if (it.isNotEmpty()) list.addAll(it)
            }
            val imgFiles = ImageSaver.getFilesInDir(imgPath)
            imgFiles?.let {
                if (it.isNotEmpty()) list.addAll(it)
            }
            // Largest files first
            if (list.size > 1) {
                // Comparing p1 to p0 reverses the order, so a 5 MB file comes before a 2 MB one;
                // videos and pictures end up mixed once sorted.
                list.sortWith { p0, p1 ->
                    compareValues(
                        p1.length(),
                        p0.length()
                    )
                }
            }
            CoroutineScope(Dispatchers.Main).launch {
                // Skips the UI update when the activity is gone or finishing, or the view has been
                // destroyed, since getBinding and the adapter would then be unusable.
                if (activity == null || activity?.isFinishing == true || view == null) return@launch
                dismissLoadingDialog()
                if (list.isNotEmpty()) {
                    mAdapter.setList(list)
                } else {
                    // An empty result still clears the old rows, so files removed since the last
                    // load do not linger.
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                }
                freshEmptyView()
            }
        }
    }

    private fun freshEmptyView() {
        // The empty state is visible only when the adapter has no data, and it is refreshed after
        // every load and removal.
        getBinding()!!.emptyView.visibility = mAdapter.data.isEmpty().setGone()
        val emptyState = EmptyStateType.MEDIA
        getBinding()!!.emptyView.setIcon(emptyState.emptyIconResId)
        getBinding()!!.emptyView.setTitle(emptyState.emptyTitleResId)
    }

    fun removeSelected(selectedList: MutableList<File>) {
        // Returns early when the view is gone or no session is set, leaving the list untouched.
        if (view == null || sessionId.isNullOrEmpty()) return
        // File equality compares paths, so every listed file with the same path as a selected one
        // is removed; nothing is deleted from disk here.
        mAdapter.data.removeAll(selectedList)
        mAdapter.notifyDataSetChanged()
        freshEmptyView()
    }
}
