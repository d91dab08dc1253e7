package com.dorridor.npc.im.dialog

import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.entity.DBFolder
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.showToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus

/**
 * New or edit chat folder (Chats "+" → New folder): its name; saved on the server
 * (folder/relatedinfo/save), then stored and the chat list told that the folders changed.
 */
class FolderInfoDialog(private val activity: BaseActivity) : BottomSheetDialog(activity) {

    private val titleTv = TextView(activity)
    private val nameEt = EditText(activity)
    private val okTv = TextView(activity)
    private var mFolder: DBFolder? = null

    init {
        val dp = activity.resources.displayMetrics.density
        val pad = (16 * dp).toInt()
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            setPadding(pad, pad, pad, pad)
        }
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleTv.gravity = Gravity.CENTER
        nameEt.setHint(R.string.chat_folder_name_place_holder)
        nameEt.isSingleLine = true
        okTv.setText(R.string.chat_folder_okay)
        okTv.gravity = Gravity.CENTER
        okTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        okTv.setPadding(0, pad, 0, 0)
        okTv.setOnClickListener { save() }
        for (v in listOf(titleTv, nameEt, okTv)) {
            root.addView(v, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        setContentView(root)
    }

    /** isEdit with a folder renames that folder; otherwise a new, empty folder is made. */
    fun show(isEdit: Boolean = false, folder: DBFolder? = null) {
        mFolder = if (isEdit) folder else null
        titleTv.setText(if (mFolder != null) R.string.chat_folder_edit_folder else R.string.chat_folder_new_folder)
        nameEt.setText(mFolder?.folderName ?: "")
        show()
    }

    private fun save() {
        val name = nameEt.text.toString().trim()
        if (name.isEmpty()) return
        val map = mutableMapOf<String, Any>("folderName" to name, "relatedIds" to (mFolder?.relatedIds?.toList() ?: emptyList<String>()))
        mFolder?.folderId?.let { map["folderId"] = it }
        ApiManager.INSTANCE.saveFolderInfo(map, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                e.message?.showToast()
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                val folder = DBFolder(t.data)
                if (folder.folderId.isNullOrEmpty()) folder.folderId = mFolder?.folderId
                if (folder.folderName.isNullOrEmpty()) folder.folderName = name
                // a folder belongs to the current team, where the chat list looks for it
                if (folder.organizationId.isNullOrEmpty()) folder.setOrgId()
                getRealmInstance()?.use { realm -> realm.executeTransaction { it.insertOrUpdate(folder) } }
                EventBus.getDefault().post(ActionEvent().apply {
                    eventType = ActionEvent.EventCode.CODE_SELECT_FOLDER_CHANGED
                    info = folder.folderId
                })
                dismiss()
            }
        }, activity)
    }
}
