package com.dorridor.npc.preview

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChatPreviewMoreBinding
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import io.realm.Sort

/**
 * 聊天图片/视频列表: the pictures and videos of one chat as a grid. Tapping one opens it in
 * ChatBrowserImagesActivity with cacheType 1, which finds its view through getImageView and
 * closes back to this screen.
 */
class ChatPreviewMoreActivity : BaseActivityBinding<ChatPreviewMoreBinding>() {

    private var sessionId: String? = null
    private var sourceType = 0
    private val messages = mutableListOf<DBMessage>()

    override fun initBinding() {
        binding = ChatPreviewMoreBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        sessionId = intent.getStringExtra("extras_session_id")
        sourceType = intent.getIntExtra("extras_source_type", 0)
        binding!!.toolbar.ivBack?.setOnClickListener { finish() }
        // The same messages as the viewer shows for a session: its non-deleted, non-recalled
        // pictures and videos, oldest first.
        getRealmInstance()?.use {
            it.query(DBMessage::class.java).equalTo("sessionId", sessionId).equalTo("deleted", false).equalTo("recalled", false).beginGroup()
                .equalTo("type", MessageTypeEnum.PICTURE.typeCode).or().equalTo("type", MessageTypeEnum.VIDEO.typeCode).or()
                .equalTo("type", MessageTypeEnum.TANKA_TEAM_VIDEO.typeCode)
                .endGroup().sort("createTime", Sort.ASCENDING).findAll()?.let { list -> messages.addAll(it.copyFromRealm(list)) }
        }
        binding!!.moreList.layoutManager = GridLayoutManager(this, 4)
        binding!!.moreList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val size = parent.resources.displayMetrics.widthPixels / 4
                val view = ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(size, size)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun getItemCount(): Int = messages.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val msg = messages[position]
                val imageView = holder.itemView as ImageView
                imageViews.values.remove(imageView)
                msg.localId?.let { imageViews[it] = imageView }
                ImageLoader.loadImage(this@ChatPreviewMoreActivity, msg.file?.thumbnail ?: msg.file?.source, imageView)
                imageView.setOnClickListener {
                    ChatBrowserImagesActivity.openSessionMedia(this@ChatPreviewMoreActivity, sessionId, msg.localId, sourceType, 1)
                }
            }
        }
    }

    override fun onDestroy() {
        imageViews.clear()
        super.onDestroy()
    }

    companion object {
        // The grid's image views by localId, for the viewer's open and close animations.
        private val imageViews = HashMap<String, ImageView>()

        fun getImageView(localId: String): ImageView? = imageViews[localId]

        fun openPreview(context: Context, sessionId: String, sourceType: Int) {
            context.startActivity(Intent(context, ChatPreviewMoreActivity::class.java).apply {
                putExtra("extras_session_id", sessionId)
                putExtra("extras_source_type", sourceType)
            })
        }
    }
}
