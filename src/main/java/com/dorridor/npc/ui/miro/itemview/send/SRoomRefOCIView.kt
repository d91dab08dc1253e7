/*
 * Shows a sent room reference: an optional content line, the room title, a description built from
 * the template title, and a cover image loaded with Glide. When the view's context is
 * MemoryChatActivity, the description starts with the assistant name read from the local Realm
 * database.
 */
package com.dorridor.npc.ui.miro.itemview.send

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.binding.ItemOcivRoomRefBinding
import com.bumptech.glide.Glide
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.extension.getAiAssistantName
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.ui.miro.itemview.BaseSendOCIView
import com.dorridor.npc.ui.output.chat.MemoryChatActivity

class SRoomRefOCIView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSendOCIView<ItemOcivRoomRefBinding>(context, attrs, defStyleAttr) {
  
  override fun createBinding(): ItemOcivRoomRefBinding {
    return ItemOcivRoomRefBinding.inflate(LayoutInflater.from(context), this, true)
  }
  
  override fun bindData(data: TopicResultMessage) {
    // Visibility is reset to visible on each bind and hidden again only when the text is blank,
    // which includes whitespace only.
    binding.tvContent.visibility = View.VISIBLE
    binding.tvContent.text = data.content ?: ""
    if (binding.tvContent.text.toString().isBlank()) binding.tvContent.visibility = View.GONE
    
    // Without a room reference the bind stops here and leaves the title, description and cover as
    // they were.
    val info = data.roomRef ?: return
    binding.tvTitle.text = info.roomTitle ?: ""
    // use closes the Realm instance after the query. A null instance or no matching contactId
    // leaves aiAssistant null.
    val aiAssistant = getRealmInstance()?.use {
      it.query(DBAiAssistant::class.java)?.equalTo("contactId", DBContactsManage.getDBAssistantId())?.findFirst()
    }
    val templateInfo = info.templateInfo
    val ctx = context
    binding.tvDesc.text = when (ctx) {
      is MemoryChatActivity -> "${aiAssistant.getAiAssistantName(ctx)} @ ${templateInfo?.title ?: ""}"
      else -> "@ ${templateInfo?.title ?: ""}"
    }
    // A missing URL is passed as an empty string. The placeholder drawable fills the cover until a
    // load finishes.
    Glide.with(context).load(templateInfo?.imageUrl ?: "")
      .centerCrop()
      .placeholder(R.drawable.img_defult_img)
      .into(binding.ivCover)
  }
  
  override fun setupViews() {
    super.setupViews()
    
    bindClickListeners(getBubbleView())
  }
}
