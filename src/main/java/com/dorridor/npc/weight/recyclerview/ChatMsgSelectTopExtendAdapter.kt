/*
 * Binds one item of the menu's upper row. The label and icon come from the bean, except for the
 * ask-AI item, which shows the assistant's name and head image in a rounded card. The vote badge,
 * the enabled state and the text colour are recomputed on every bind from the stored setting and
 * the bean's fields.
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

class ChatMsgSelectTopExtendAdapter(layoutResId: Int) : BaseModuleAdapter<ChatMsgVelmeVelBean>(layoutResId) {

    override fun mConvert(holder: BaseViewHolder, data: ChatMsgVelmeVelBean, position: Int) {
        val cvHead = holder.getView<CardView>(R.id.cv_icon)
        // The radius is reset to 0 on every bind because holders are recycled. Only the ask-AI
        // branch rounds the card, so without this reset a reused holder would keep the rounded
        // corners.
        cvHead.radius = 0f

        if (MultipleTypeEnum.ASK_AI.typeCode == data.typeCode) {
            // The ask-AI item ignores typeStr and typeIcon. Its label is the assistant name passed
            // through substringMaxLength with 15, and its image is set by
            // setAiAssistantHeadImageByDefault.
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
        // Any non-empty stored value shows the badge on the vote item only. A null or empty value
        // hides the badge on every item. The layout's vote-click handler writes an empty value, so
        // the badge stays hidden after that click.
        if (!settingChatInfo.isNullOrEmpty()) {
            if (data.typeCode == MultipleTypeEnum.MULTIPLE_VOTE.typeCode) {
                tvBottomVerifyAlert.visibility = View.VISIBLE
            } else {
                tvBottomVerifyAlert.visibility = View.GONE
            }
        } else {
            tvBottomVerifyAlert.visibility = View.GONE
        }

        // Both the icon and the click area follow itemIsEnable, so a copy item the layout disabled
        // is shown as disabled.
        holder.setEnabled(R.id.iv_main_bottom_more, data.itemIsEnable)
        holder.setEnabled(R.id.rl_content, data.itemIsEnable)

        // Both branches set a colour, so a recycled holder never keeps red text from an earlier
        // delete item.
        if (MultipleTypeEnum.MULTIPLE_DELETE.typeCode == data.typeCode) {
            holder.setTextColor(R.id.tv_main_bottom_more, ContextCompat.getColor(context, R.color.Brand_Red))
        } else {
            holder.setTextColor(R.id.tv_main_bottom_more, ContextCompat.getColor(context, R.color.token_Text_Secondary))
        }
    }
}
