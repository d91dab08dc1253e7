/*
 * Shows a sent chat group as a bubble with its name and head image. The image comes from the
 * group's avatar URL when that is not blank. Otherwise it comes from the stored session for the
 * group's id, and setUrls(null) is used when no session is found.
 */
package com.dorridor.npc.ui.miro.itemview.send

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.ItemOcivSSessionBinding
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.ui.miro.itemview.BaseSendOCIView

class SSessionOCIView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSendOCIView<ItemOcivSSessionBinding>(context, attrs, defStyleAttr) {
  
  override fun createBinding(): ItemOcivSSessionBinding {
    return ItemOcivSSessionBinding.inflate(LayoutInflater.from(context), this, true)
  }
  
  override fun bindData(data: TopicResultMessage) {
    // With no group info the bind returns and the earlier name and image stay.
    val info = data.chatGroup ?: return
    binding.tvTitle.text = info.name
    if (info.avatar?.isNotBlank() == true) {
      binding.ivHead.setUrls(info.avatar)
    } else {
      // The database lookup runs on each bind whose avatar is null or blank.
      val session = DBManager.getDBSession(info.id)
      if (null == session) binding.ivHead.setUrls(null)
      else binding.ivHead.showHead(session)
    }
  }
  
  override fun setupViews() {
    super.setupViews()
    
    bindClickListeners(getBubbleView())
  }
}
