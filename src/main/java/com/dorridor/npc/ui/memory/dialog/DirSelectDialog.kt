/*
 * Shows a bottom sheet where the user picks folders of a third-party channel from a tree with
 * tri-state checkboxes, then saves the choice. showFor must come first: it stores the auth type,
 * resets the change flag, shows the sheet and starts initData. initData loads the folders through
 * ChannelAuthManager, sets levels and states in fetchData off the main thread, and gives the list
 * to the adapter. Row clicks and the select-all button change SelectDirData state in place through
 * setSelectedRecursive; refreshParentChain and updateParentStatus then recompute the ancestors,
 * and updateButtons syncs the two buttons. saveSelection walks the tree from the top-level roots
 * and posts one id per fully selected folder, without its descendants.
 */
package com.dorridor.npc.ui.memory.dialog

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.entity.dropbox.SelectDirData
import com.dorridor.npc.enums.select.SelectStatusEnum
import com.dorridor.npc.extension.findParentPosition
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.thirdparty.ChannelAuthManager
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import app.binding.DirSelectBinding
import loading.showLoadingDialogDefaults
import auth.MemoryAuthType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DirSelectDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(),
    IBinding<DirSelectBinding> {
    override var binding: DirSelectBinding? = null

    /**
     * Set only by showFor. Its appName is the channel id for both loading and saving, and initData
     * and saveSelection return without doing anything while it is null.
     */
    private var authInfo: MemoryAuthType? = null

    /**
     * True once the user has changed any selection since the last showFor. updateButtons uses it
     * to enable the confirm button, so a reopened sheet starts with that button disabled.
     */
    private var selectionChanged: Boolean = false

    /**
     * Assigned in initAdapter during init, before any click listener that reads it can run.
     */
    private lateinit var mAdapter: BindingAdapter

    /**
     * Order matters: the binding must exist before BottomSheetDialog2 wraps its root and before
     * the adapter and listeners reach into its views.
     */
    init {
        initBinding()
        val view = binding!!.root
        mBottomSheetDialog = BottomSheetDialog2(activity, view)

        initAdapter()
        initListener()
        initView()
    }

    fun showFor(authType: MemoryAuthType?, isFirst: Boolean = false) {
        // A null auth type makes the call a no-op, and the sheet stays hidden.
        authType ?: return
        this.authInfo = authType
        // 设置按钮文案
        binding!!.tvSelectFolder.text = if (isFirst) activity.getString(
            R.string.select_folder_button
        ) else activity.getString(
            R.string.common_btn_done
        )
        // Reset on every show, so a previous session's changes don't leave the confirm button
        // enabled.
        selectionChanged = false
        initView()
        mBottomSheetDialog.show()
        initData()
    }

    private fun initAdapter() {
        mAdapter =
            binding!!.rvDir.linear().setup {
                addType<SelectDirData>(R.layout.item_dir_select)
                onBind {
                    val item = getModelOrNull<SelectDirData>() ?: return@onBind
                    val statusImage = findView<ImageView>(R.id.iv_select_status)
                    statusImage.setImageResource(item.selectStatusEnum.iconId)

                    val dirName = findView<TextView>(R.id.tv_dir_name)
                    dirName.text = item.name
                    val ivExpand = findView<ImageView>(R.id.iv_dir_select_expand)
                    // 根据是否有子节点控制可见性
                    val hasChildren = item.folders.isNullOrEmpty().not()
                    // Visibility follows hasChildren through setGone; for leaves the arrow icon is
                    // left untouched.
                    ivExpand.visibility = hasChildren.setGone()
                    if (hasChildren) {
                        // 根据展开状态设置箭头
                        ivExpand.setImageResource(
                            if (item.itemExpand) R.drawable.arrow_up
                            else R.drawable.arrow_down
                        )
                    }
                    val containerLayout = findView<FrameLayout>(R.id.fl_dir_select)
                    // Indents by depth: a level 3 row gets three times padding_Large as start
                    // padding.
                    containerLayout.setPaddingStart(
                        item.level * context.resources.getDimensionPixelOffset(
                            R.dimen.padding_Large
                        )
                    )
                    // Level 1 rows use the primary surface colour and deeper rows use the hover
                    // colour, so roots stand out from nested folders.
                    val color = if (item.level == 1) ContextCompat.getColor(
                        context, R.color.token_Surface_Primary
                    ) else ContextCompat.getColor(context, R.color.token_Surface_Hover)
                    containerLayout.setBackgroundColor(color)
                }
                // Toggles the clicked folder and its subtree, then marks the selection as changed
                // so the confirm button turns on.
                onFastClick(R.id.fl_dir_select) {
                    val item = getModelOrNull<SelectDirData>() ?: return@onFastClick
                    onItemSelected(item, this)
                    selectionChanged = true
                    updateButtons()
                }
                onFastClick(R.id.iv_dir_select_expand) {
                    val item = getModelOrNull<SelectDirData>() ?: return@onFastClick
                    if (!item.folders.isNullOrEmpty()) {
                        // Only nodes that have subfolders can expand, and the adapter inserts or
                        // removes their children at modelPosition.
                        mAdapter.expandOrCollapse(modelPosition)
                    }
                }
            }
    }

    private fun initData(
    ) {
        val channelId = authInfo?.appName ?: return
        ChannelAuthManager.loadDirs(
            activity,
            channelId
        ) { success, result ->
            if (success) {
                val dirs = result
                // A null or empty result shows the empty view instead of the list, and no loading
                // dialog or adapter update follows.
                val emptyDirs = dirs == null || dirs.isEmpty()
                binding!!.llDirSelect.visibility = emptyDirs.not().setGone()
                binding!!.llEmptyView.visibility = emptyDirs.setGone()
                if (dirs != null && dirs.isNotEmpty()) {
                    // lifecycleScope resumes on the main thread, so the models are assigned and
                    // the buttons updated on the UI thread after fetchData has done its work on
                    // the Default dispatcher.
                    activity.lifecycleScope.launch {
                        activity.showLoadingDialogDefaults()
                        val list = fetchData(dirs)
                        mAdapter.models = list
                        activity.dismissLoadingDialog()
                        updateButtons()
                    }
                }
            } else {
                // 加载失败直接关闭
                mBottomSheetDialog.dismiss()
            }
        }
    }

    private fun initListener() {
        binding!!.toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        binding!!.let { bind ->
            bind.tvSelectAll.setOnClickListener {
                if (ClickGuard.isFastClick()) {
                    return@setOnClickListener
                }
                // 判断是否有未选中的子目录
                val unSelected = mAdapter.models?.filterIsInstance<SelectDirData>().orEmpty()
                    .any { it.selectStatusEnum != SelectStatusEnum.SELECTED }
                // 若有未选中，这要全选，若都为已选中，则要全部取消选中
                mAdapter.models
                    ?.filterIsInstance<SelectDirData>()?.forEach { item ->
                        setSelectedRecursive(item, unSelected)
                        mAdapter.notifyDataSetChanged()
                        selectionChanged = true
                        updateButtons()
                    }
            }

            bind.tvSelectFolder.setOnClickListener {
                if (ClickGuard.isFastClick()) {
                    return@setOnClickListener
                }
                saveSelection()
            }
        }
    }

    private fun initView() {
    }

    override fun initBinding() {
        binding = DirSelectBinding.inflate(activity.layoutInflater)
    }

    /**
     * 递归设置层级，并处理子节点的[SelectDirData.selectStatusEnum]选中状态
     */
    private fun setDirLevel(item: SelectDirData, level: Int = item.level) {
        // 若上级为选中状态，其下属节点默认为选中
        if (item.selected) {
            // A selected folder forces its whole subtree to SELECTED and relabels levels as level,
            // level+1, and so on. The children's own flags are ignored.
            setSelectedRecursive(item, level = level)
            return
        }
        item.level = level
        if (item.folders != null && item.folders?.isNotEmpty() == true) {
            item.folders?.forEach {
                // Children are processed before their parent, so updateParentStatus sees their
                // final states.
                setDirLevel(it, level + 1)
            }
            updateParentStatus(item)
        }
    }

    /**
     * 根据是否有子菜单选中来显示文件夹选中状态
     */
    private fun updateParentStatus(item: SelectDirData) {
        val list = item.folders
        item.selectStatusEnum = when {
            list == null -> SelectStatusEnum.SELECTED_PART_GREEN
            // 有全未选中
            list.all { it.selectStatusEnum == SelectStatusEnum.UNSELECTED } -> {
                SelectStatusEnum.UNSELECTED
            }
            // 部分选中
            list.any { it.selectStatusEnum != SelectStatusEnum.SELECTED } -> {
                SelectStatusEnum.SELECTED_PART_GREEN
            }
            // 有全选中
            else -> {
                SelectStatusEnum.SELECTED
            }
        }
    }

    /**
     * 递归刷新父级文件夹选中状态
     */
    private fun refreshParentChain(item: SelectDirData, currPos: Int) {
        // 顶级不再处理，省略
        if (item.level == 1) {
            return
        }
        // 查找数据的父级数据
        val parentPosition = mAdapter.findParentPosition(currPos)
        if (parentPosition >= 0) {
            val parent = when {
                mAdapter.isHeader(parentPosition) -> {
                    // 查找头布局
                    val headerIndex = parentPosition
                    mAdapter.headers[headerIndex]
                }
                // 查找尾布局
                mAdapter.isFooter(parentPosition) -> {
                    val footerIndex = parentPosition - mAdapter.headerCount - mAdapter.modelCount
                    mAdapter.footers[footerIndex]
                }
                else -> {
                    // For example, with one header, parentPosition 4 resolves to models[3].
                    mAdapter.models?.elementAtOrNull(parentPosition - mAdapter.headerCount)
                }
            } as? SelectDirData
            // Anything that is not a SelectDirData ends the chain. Otherwise the parent is
            // recomputed from its children and the walk continues from the parent's position.
            parent?.run {
                // 刷新父状态
                updateParentStatus(parent)
                // 递归刷新父效果
                refreshParentChain(parent, parentPosition)
            }
        }
    }

    /**
     * 处理节点状态之后，返回给adapter
     * @param list 第一层文件夹
     */
    private suspend fun fetchData(
        list: List<SelectDirData>?,
    ): List<SelectDirData>? {
        // Returns null for a null or empty list. Otherwise the same list comes back, changed in
        // place.
        return list?.takeIf {
            it.isNotEmpty()
        }?.also { item ->
            withContext(Dispatchers.Default) {
                item.forEach { setDirLevel(it) }
            }
        }
    }

    /**
     * 递归收集选中的子文件夹id
     */
    private fun collectFileIds(
        item: SelectDirData, list: MutableList<String>,
    ): MutableList<String> {
        if (item.folders != null && item.folders?.isNotEmpty() == true) {
            for (itemDir in item.folders!!) {
                when (itemDir.selectStatusEnum) {
                    // 父节点选中，只选中父节点id
                    SelectStatusEnum.SELECTED -> {
                        // A fully selected folder adds only its own id, and null ids are skipped.
                        itemDir.fileId?.let { list.add(it) }
                    }
                    // 父节点未全选中，根据子节点是否全选中，只选中子的id
                    SelectStatusEnum.SELECTED_PART_GREEN -> {
                        // Partial folders are descended. For children A SELECTED and B partial
                        // with B1 SELECTED and B2 UNSELECTED, the list gets A and B1.
                        collectFileIds(itemDir, list)
                    }
                    // 全都未选中则都不添加，不处理
                    else -> {}
                }
            }
        }
        return list
    }

    /**
     * 递归设置【[SelectStatusEnum]】所有子菜单状态
     */
    fun setSelectedRecursive(
        item: SelectDirData,
        isSelected: Boolean = true,
        level: Int = item.level,
    ) {
        // Levels are rewritten on the way down, which is why setDirLevel can use this method to
        // number a selected subtree.
        item.level = level
        item.selected = isSelected
        item.selectStatusEnum =
            if (isSelected) SelectStatusEnum.SELECTED else SelectStatusEnum.UNSELECTED
        item.folders?.forEach {
            setSelectedRecursive(it, isSelected, level + 1)
        }
    }

    /**
     * 点击条目时切换选中状态
     */
    private fun onItemSelected(item: SelectDirData, vh: BindingAdapter.BindingViewHolder) {
        // 取消选中就全部取消
        if (item.selectStatusEnum != SelectStatusEnum.SELECTED) {
            // Unselected and partial folders both become fully selected, and only a fully selected
            // folder gets cleared by a click.
            setSelectedRecursive(item)
        } else {
            setSelectedRecursive(item, false)
        }
        // 刷新父级
        refreshParentChain(item, vh.layoutPosition)
        // A full refresh redraws every row, because ancestors and descendants in other rows may
        // have changed icons.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 更新选择、确定按钮状态
     */
    private fun updateButtons() {
        binding?.tvSelectFolder?.isEnabled = selectionChanged
        val models = mAdapter.models
        // The value named empty is true when the adapter has at least one model. It controls
        // whether select-all is enabled.
        val empty = models.isNullOrEmpty().not()
        binding!!.let {
            // 有数据则可选
            it.tvSelectAll.isEnabled = empty
            if (empty) {
                // The value named allSelected is true when some folder is not SELECTED, and then
                // the label reads select all. When every folder is SELECTED it reads deselect all.
                val allSelected = mAdapter.models?.filterIsInstance<SelectDirData>()?.any {
                    it.selectStatusEnum != SelectStatusEnum.SELECTED
                } ?: false
                // 全选中:全部取消选择
                it.tvSelectAll.text = if (allSelected) {
                    activity.getString(R.string.common_btn_select_all)
                } else {
                    activity.getString(R.string.common_btn_deselect_all)
                }
            }
        }
    }

    /**
     * 保存选中的子id
     */
    fun saveSelection() {
        val channelId = authInfo?.appName ?: return
        val idList = mutableListOf<String>()
        // Only level 1 folders start the walk. Deeper folders are reached through collectFileIds,
        // so they are not collected twice.
        mAdapter.models?.filterIsInstance<SelectDirData>()?.filter { it.level == 1 }?.forEach {
            when (it.selectStatusEnum) {
                // 父文件夹选中,取父文件夹id
                SelectStatusEnum.SELECTED -> {
                    it.fileId?.let { idList.add(it) }
                }
                // 部分选中，递归取子文件id
                SelectStatusEnum.SELECTED_PART_GREEN -> {
                    collectFileIds(it, idList)
                }
                // 全都未选:都不选
                else -> {}
            }
        }
        // An empty id list is still posted when nothing is selected.
        activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.saveThirdDirList(
            channelId,
            linkedMapOf<String, Any>("folders" to idList),
            object : ApiCallback<BaseBean>() {
                // On failure the sheet stays open with the user's choices, so they can retry.
                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    showToastFailed(e)
                }

                // The sheet closes only after the server accepts the list.
                override fun onSuccess(t: BaseBean) {
                    activity.dismissLoadingDialog()
                    showToastSuccess()
                    mBottomSheetDialog.dismiss()
                }
            },
            activity
        )
    }
}
