package com.dorridor.npc.ui.mesetting.referral

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.entity.referral.ReferralDataResp
import com.dorridor.npc.entity.referral.ReferralTeam
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/** Bottom sheet listing the teams the user referred: team, who joined through the link, and when. */
class ReferTeamsDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private val adapter = object : BaseModuleAdapter<ReferralTeam>(R.layout.item_refer_team) {
        override fun mConvert(holder: BaseViewHolder, data: ReferralTeam, position: Int) {
            holder.setText(R.id.tv_team_name, data.org?.name.orEmpty())
            holder.setText(R.id.tv_referred_name, data.referredEmployee?.fullName.orEmpty())
            holder.setText(R.id.tv_invite_time, if (data.inviteTime > 0) TimeFormatUtil.formatDate(data.inviteTime) else "")
        }
    }

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_refer_team_list, null)
        view.findViewById<CommonDialogBar>(R.id.tool_bar).apply {
            setTitleText(R.string.refer_teams_title)
            setOnClickBack { mBottomSheetDialog.dismiss() }
        }
        view.findViewById<RecyclerView>(R.id.rv_refer_teams).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@ReferTeamsDialog.adapter
        }
        mBottomSheetDialog = BottomSheetDialog2(activity, view)
    }

    fun show(referralData: ReferralDataResp?) {
        adapter.setList(referralData?.teams.orEmpty())
        mBottomSheetDialog.showSheet()
    }
}
