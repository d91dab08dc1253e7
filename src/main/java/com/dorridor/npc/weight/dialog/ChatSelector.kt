/*
 * Sheet for picking messages of one chat (to attach them to a report): its latest messages, newest first, each
 * marked or unmarked by a tap (up to maxCount when it is above zero); Done hands back the chosen message ids.
 */
package com.dorridor.npc.weight.dialog

import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import io.realm.Sort

class ChatSelector(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private val toolBar = CommonDialogBar(activity)
    private val messages = mutableListOf<DBMessage>()
    private val chosen = linkedSetOf<String>()
    private var maxCount = 0
    private var onDone: ((List<String>) -> Unit)? = null

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val dp = activity.resources.displayMetrics.density
            return object : RecyclerView.ViewHolder(TextView(activity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                setPadding((16 * dp).toInt(), (12 * dp).toInt(), (16 * dp).toInt(), (12 * dp).toInt())
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val msg = messages[position]
            val id = msg.msgId ?: return
            val isChosen = id in chosen
            (holder.itemView as TextView).apply {
                text = (if (isChosen) "\u2713  " else "     ") + listOfNotNull(msg.senderName, msg.content).joinToString(": ")
                setTextColor(ContextCompat.getColor(activity, if (isChosen) R.color.base_color else R.color.token_Text_Primary))
                setOnClickListener {
                    if (!chosen.remove(id) && (maxCount <= 0 || chosen.size < maxCount)) chosen.add(id)
                    notifyItemChanged(holder.bindingAdapterPosition)
                    toolBar.setRightTextEnabled(chosen.isNotEmpty())
                }
            }
        }

        override fun getItemCount(): Int = messages.size
    }

    init {
        val column = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
        }
        toolBar.initDialogStyle()
        toolBar.setTitleText(R.string.common_btn_select)
        toolBar.setRightText(R.string.common_btn_done)
        toolBar.setOnClickBack { mBottomSheetDialog.dismiss() }
        toolBar.setOnClickRightTxt {
            mBottomSheetDialog.dismiss()
            onDone?.invoke(chosen.toList())
        }
        column.addView(toolBar)
        column.addView(RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@ChatSelector.adapter
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        mBottomSheetDialog = BottomSheetDialog2(activity, column, isFullHeight = true)
    }

    fun selectChats(
        taskId: String, taskName: String, taskType: TaskTypeEnum?, maxCount: Int = 0,
        isTacticAssistant: Boolean = false, onSelected: (List<String>) -> Unit
    ) {
        this.maxCount = maxCount
        onDone = onSelected
        chosen.clear()
        messages.clear()
        getRealmInstance()?.use { realm ->
            messages.addAll(
                realm.copyFromRealm(
                    realm.query(DBMessage::class.java).equalTo("sessionId", taskId)
                        .sort("createTime", Sort.DESCENDING).findAll()
                ).take(100)
            )
        }
        toolBar.setRightTextEnabled(false)
        adapter.notifyDataSetChanged()
        mBottomSheetDialog.show()
    }
}
