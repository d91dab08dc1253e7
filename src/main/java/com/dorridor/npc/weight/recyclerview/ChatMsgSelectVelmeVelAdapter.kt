/*
 * Binds one item of the menu's lower row, with the same rules as the upper row's adapter. The
 * ask-AI item gets the assistant's name and head image in a rounded card. Every other item uses
 * its typeStr and typeIcon. The vote badge, the enabled state and the text colour are set again on
 * each bind.
 */
package com.dorridor.npc.weight.recyclerview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import app.adapter.BaseModuleAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.MultipleTypeEnum
import com.dorridor.npc.extension.getAiAssistantAskName
import com.dorridor.npc.extension.setAiAssistantHeadImageByDefault
import com.dorridor.npc.extension.substringMaxLength
import app.velmevel.ChatMsgVelmeVelBean

class ChatMsgSelectVelmeVelAdapter(layoutResId: Int) : BaseModuleAdapter<ChatMsgVelmeVelBean>(layoutResId) {

    override fun mConvert(holder: BaseViewHolder, data: ChatMsgVelmeVelBean, position: Int) {
        val cvHead = holder.getView<CardView>(R.id.cv_icon)
        // The radius goes back to 0 on each bind so that a recycled holder does not keep the
        // ask-AI item's rounded card.
        cvHead.radius = 0f

        if (MultipleTypeEnum.ASK_AI.typeCode == data.typeCode) {
            // The label is the assistant name after substringMaxLength with 15. The bean's typeStr
            // and typeIcon are not used for this item.
            val helperName = getAiAssistantAskName(context)
            holder.setText(R.id.tv_main_bottom_more, helperName.substringMaxLength(15))

            val ivItemImage = holder.getView<ImageView>(R.id.iv_main_bottom_more)
            setAiAssistantHeadImageByDefault(context, ivItemImage)
            val size = context.resources.getDimension(R.dimen.PX_40)
            cvHead.radius = size
        } else {
            holder.setText(R.id.tv_main_bottom_more, data.typeStr)
            holder.setImageResource(R.id.iv_main_bottom_more, data.typeIcon)
        }
        val tvBottomVerifyAlert = holder.getView<TextView>(R.id.tv_bottom_verify_alert)
        // 每次绑定都查询数据库，并进行刷新
        val settingChatInfo = DBManager.getSetting("setting_verification_update_bottom_list")
        // The badge appears only on the vote item, and only while the stored setting is non-empty.
        // Once a vote click stores an empty value, the badge is hidden on every item.
        if (!settingChatInfo.isNullOrEmpty()) {
            if (data.typeCode == MultipleTypeEnum.MULTIPLE_VOTE.typeCode) {
                tvBottomVerifyAlert.visibility = View.VISIBLE
            } else {
                tvBottomVerifyAlert.visibility = View.GONE
            }
        } else {
            tvBottomVerifyAlert.visibility = View.GONE
        }

        // The icon and rl_content share itemIsEnable, so a disabled copy item appears disabled in
        // both places.
        holder.setEnabled(R.id.iv_main_bottom_more, data.itemIsEnable)
        holder.setEnabled(R.id.rl_content, data.itemIsEnable)

        // Delete is drawn in the red brand colour and everything else in the secondary text
        // colour. Setting it in both branches prevents colours carrying over between recycled
        // holders.
        if (MultipleTypeEnum.MULTIPLE_DELETE.typeCode == data.typeCode) {
            holder.setTextColor(R.id.tv_main_bottom_more, ContextCompat.getColor(context, R.color.Brand_Red))
        } else {
            holder.setTextColor(R.id.tv_main_bottom_more, ContextCompat.getColor(context, R.color.token_Text_Secondary))
        }
    }
}
