package com.dorridor.npc.ui.followups.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

/**
 * Sheet of a follow-up's followers; the list closes it before it opens a follower's contact.
 */
class FollowersDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    init {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        mBottomSheetDialog = BottomSheetDialog2(activity, list, "FollowersDialog")
    }

    fun dismissDialog() {
        if (mBottomSheetDialog.isShowing) mBottomSheetDialog.dismiss()
    }
}
