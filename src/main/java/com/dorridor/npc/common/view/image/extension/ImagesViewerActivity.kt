package com.dorridor.npc.common.view.image.extension

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.dorridor.npc.common.view.image.extension.entities.DraggableImageInfo
import com.dorridor.npc.common.view.image.extension.view.DraggableImageGalleryViewer
import com.dorridor.npc.common.view.image.listener.OnDraggableImageOperatorListener
import java.io.File
import java.io.FileInputStream

/** Shows images full screen in the gallery viewer (ImageViewerHelper opens it); they can be saved to the album. */
class ImagesViewerActivity : AppCompatActivity() {

    private var viewer: DraggableImageGalleryViewer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val images = pending ?: emptyList()
        val index = intent.getIntExtra(EXTRA_INDEX, 0)
        val gallery = DraggableImageGalleryViewer(this)
        viewer = gallery
        gallery.setShowSaveBtn(intent.getBooleanExtra(EXTRA_SHOW_SAVE, true))
        gallery.setActionListener(object : DraggableImageGalleryViewer.ActionListener {
            override fun close() {
                finish()
                overridePendingTransition(0, 0)
            }
        })
        gallery.setOnDraggableImageOperatorListener(object : OnDraggableImageOperatorListener {
            private var showBars = true
            override fun onShowHideTopBottom(currentPosition: Int, isShowTopBottom: Boolean) {
                showBars = isShowTopBottom
                gallery.extShowHideTopBottom(currentPosition, isShowTopBottom)
            }

            override fun isShowHideTopBottom(): Boolean = showBars
            override fun isAutoDownload(imgInfo: DraggableImageInfo): Boolean = false
            override fun isCurrentIndex(id: String?): Boolean = id == gallery.currentId
            override fun onSaveMedia(id: String, mediaType: Int, url: String) = save(url)
        })
        setContentView(gallery)
        gallery.showImagesWithAnimator(images, index)
    }

    /** Copies the image at [url] (a file or a web address) into the album's Pictures folder. */
    private fun save(url: String) {
        if (url.isEmpty()) return
        Thread {
            val ok = try {
                val file = if (File(url).exists()) File(url) else Glide.with(applicationContext).downloadOnly().load(url).submit().get()
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    if (Build.VERSION.SDK_INT >= 29) put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                uri != null && contentResolver.openOutputStream(uri)?.use { out -> FileInputStream(file).use { it.copyTo(out) } } != null
            } catch (e: Exception) {
                false
            }
            runOnUiThread {
                Toast.makeText(this, if (ok) android.R.string.ok else android.R.string.cancel, Toast.LENGTH_SHORT).show()
            }
        }.start()
    }

    override fun onPause() {
        super.onPause()
        viewer?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewer?.onDestroy()
        if (isFinishing) pending = null
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (viewer?.closeWithAnimator() != true) super.onBackPressed()
    }

    companion object {
        private const val EXTRA_INDEX = "index"
        private const val EXTRA_SHOW_SAVE = "showSave"

        /** The images to show: they hold views and bitmaps, so they are handed over in memory. */
        private var pending: List<DraggableImageInfo>? = null

        fun start(context: Context, infos: List<DraggableImageInfo>, index: Int, showSaveBtn: Boolean = true) {
            pending = infos
            val intent = Intent(context, ImagesViewerActivity::class.java).putExtra(EXTRA_INDEX, index).putExtra(EXTRA_SHOW_SAVE, showSaveBtn)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
