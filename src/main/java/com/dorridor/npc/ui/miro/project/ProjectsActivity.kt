package com.dorridor.npc.ui.miro.project

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import app.binding.ActivityProjectsBinding
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.MiroProject
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.miro.MiroRoomManager

/**
 * The user's AI chat projects: tap one to rename it, long-press to delete it, the add button
 * creates one and the sort button turns on dragging to reorder them.
 */
class ProjectsActivity : BaseActivityBinding<ActivityProjectsBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ProjectsActivity::class.java))
        }
    }

    private val editDialog by lazy { ProjectEditDialog(this) }

    private lateinit var mAdapter: BaseModuleAdapter<MiroProject>

    override fun initBinding() {
        binding = ActivityProjectsBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        val b = binding!!
        b.title.setText(R.string.project_management)
        b.layoutSelectHeader.visibility = View.GONE
        b.layoutSelectBottom.visibility = View.GONE
        mAdapter = object : BaseModuleAdapter<MiroProject>(R.layout.item_miro_project_room) {
            override fun mConvert(holder: BaseViewHolder, data: MiroProject, position: Int) {
                holder.setText(R.id.tv_title, data.name)
                holder.setText(R.id.tv_description, data.chatCount.toString())
                holder.getView<View>(R.id.iv_select).visibility = View.GONE
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val project = mAdapter.data[position]
            editDialog.setupProject(project.projectId, project.name) { loadProjects() }
        }
        mAdapter.setOnItemLongClickListener { _, _, position ->
            confirmDelete(mAdapter.data[position])
            true
        }
        mAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}
            override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {}
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                reorder()
            }
        })
        b.projectTabs.layoutManager = LinearLayoutManager(this)
        b.projectTabs.adapter = mAdapter
        b.cvMenu.setOnClickListener { finish() }
        b.flAdd.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            editDialog.setupProject { loadProjects() }
        }
        b.flSort.setOnClickListener {
            mAdapter.draggableModule.isDragEnabled = !mAdapter.draggableModule.isDragEnabled
            it.isSelected = mAdapter.draggableModule.isDragEnabled
        }
        loadProjects()
    }

    private fun loadProjects() {
        ApiManager.INSTANCE.miroProjectList(object : ApiCallback<BaseDataBean<List<MiroProject>>>() {
            override fun onFailed(e: Throwable) {
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseDataBean<List<MiroProject>>) {
                mAdapter.setList(t.data.orEmpty().sortedBy { it.sortOrder })
            }
        }, this)
    }

    private fun reorder() {
        val params = LinkedHashMap<String, Any>()
        params["projectIds"] = mAdapter.data.mapNotNull { it.projectId }
        ApiManager.INSTANCE.miroProjectReorder(params, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                e.showToastFailed()
                loadProjects()
            }

            override fun onSuccess(t: BaseBean) {}
        }, this)
    }

    private fun confirmDelete(project: MiroProject) {
        val projectId = project.projectId ?: return
        AlertDialog.Builder(this)
            .setTitle(project.name)
            .setPositiveButton(R.string.common_btn_delete) { _, _ ->
                ApiManager.INSTANCE.miroProjectDelete(projectId, object : ApiCallback<BaseBean>() {
                    override fun onFailed(e: Throwable) {
                        e.showToastFailed()
                    }

                    override fun onSuccess(t: BaseBean) {
                        loadProjects()
                        MiroRoomManager.getInstance().refreshRoomList()
                    }
                }, this)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
