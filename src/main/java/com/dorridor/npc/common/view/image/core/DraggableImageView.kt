package com.dorridor.npc.common.view.image.core

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dorridor.npc.common.view.databinding.ViewDraggableSimpleImageBinding
import com.dorridor.npc.common.view.image.extension.entities.DraggableImageInfo
import com.dorridor.npc.common.view.image.extension.view.DraggableImageGalleryViewer
import java.io.File

/**
 * One page of the image gallery: the picture (zoomable) or video of a DraggableImageInfo, its
 * source and time, its download progress and the buttons the gallery allows (save, edit, more,
 * delete, close).
 */
class DraggableImageView(context: Context, private val gallery: DraggableImageGalleryViewer) : FrameLayout(context) {

    private val binding = ViewDraggableSimpleImageBinding.inflate(LayoutInflater.from(context), this)
    private val saveIcon = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_save) }
    var info: DraggableImageInfo? = null
        private set
    private var position = 0

    init {
        binding.flSave.addView(saveIcon)
        binding.mDraggableImageViewPhotoView.setOnClickListener {
            val listener = gallery.operatorListener
            listener?.onShowHideTopBottom(position, !(listener.isShowHideTopBottom()))
        }
        binding.mDraggableImageViewPhotoView.setOnLongClickListener {
            gallery.operatorListener?.onLongClick(binding.mDraggableImageViewPhotoView.drawable)
            true
        }
        binding.ivCloseRight.setOnClickListener { gallery.closeWithAnimator() }
        binding.btnVideoPlay.setOnClickListener { info?.let { gallery.operatorListener?.onPlayVideo(it) ?: playVideo() } }
        binding.flSave.setOnClickListener {
            val i = info ?: return@setOnClickListener
            gallery.operatorListener?.onSaveMedia(i.id ?: "", i.mediaType, i.getShowBigUrl() ?: "")
        }
        binding.flEdit.setOnClickListener { info?.let { gallery.operatorListener?.onEditImage(it) } }
        binding.ivPreviewMore.setOnClickListener { gallery.operatorListener?.onPreviewMore() }
        binding.ivPreviewMenu.setOnClickListener { gallery.operatorListener?.onClickMoreMenu(info) }
        binding.ivDel.setOnClickListener { gallery.operatorListener?.onDeleteNote(position) }
        binding.llExpireTip.setOnClickListener {
            gallery.operatorListener?.openLockButtonClick(binding.llExpireTip, saveIcon)
        }
    }

    /** Shows [item], the page at [position]. */
    fun bind(item: DraggableImageInfo, position: Int) {
        info = item
        this.position = position
        item.draggableImageView = this
        binding.tvImgFrom.text = item.fromContent
        binding.tvImgTime.text = item.imgTimeStr
        val isVideo = item.mediaType == 1
        val expired = item.expireTime > 0 && System.currentTimeMillis() > item.expireTime
        binding.flExpire.visibility = if (expired) View.VISIBLE else View.GONE
        binding.llExpireTip.visibility = if (item.isLock) View.VISIBLE else View.GONE
        binding.flSave.visibility = if (gallery.showSaveBtn && !item.isLock && !expired) View.VISIBLE else View.GONE
        binding.flEdit.visibility = if (gallery.showEditBtn && !isVideo && !expired) View.VISIBLE else View.GONE
        binding.ivPreviewMore.visibility = if (gallery.showMoreBtn) View.VISIBLE else View.GONE
        binding.ivPreviewMenu.visibility = if (gallery.showMoreMenu) View.VISIBLE else View.GONE
        binding.ivDel.visibility = if (item.isShowDel) View.VISIBLE else View.GONE
        binding.btnVideoPlay.visibility = if (isVideo && !expired) View.VISIBLE else View.GONE
        binding.videoPlayView.visibility = View.GONE
        binding.mBigImage.visibility = View.GONE
        binding.rlBottom.setPadding(0, 0, 0, gallery.navigationBarHeight)
        showTopBottom(gallery.operatorListener?.isShowHideTopBottom() ?: true)
        loadImage(item)
        if (!expired && !item.isExistLocal() && gallery.operatorListener?.isAutoDownload(item) == true &&
            gallery.operatorListener?.isExistDownFailed(item) != true
        ) {
            gallery.operatorListener?.onDownImage(item)
        }
        setProgress(if (item.isProgressing) item.progress else 100f)
    }

    private fun loadImage(item: DraggableImageInfo) {
        val big = if (item.mediaType == 1) null else item.getShowBigUrl()
        val thumb = item.thumbnailUrl
        val request = Glide.with(this).load(big ?: thumb)
        val thumbRequest = if (big != null && thumb != null && thumb != big) Glide.with(this).load(thumb) else null
        (if (thumbRequest != null) request.thumbnail(thumbRequest) else request).into(binding.mDraggableImageViewPhotoView)
    }

    /** The download progress of this page's file, in percent; the ring hides at 100. */
    fun setProgress(percent: Float) {
        val p = percent.toInt()
        info?.progress = percent
        info?.isProgressing = p in 0..99
        binding.progressView.visibility = if (p in 0..99) View.VISIBLE else View.GONE
        binding.progressView.setMProgress(p)
    }

    fun showDownFail() {
        info?.isProgressing = false
        binding.progressView.visibility = View.GONE
    }

    /** The file arrived at [path]: the page shows it. */
    fun complete(path: String) {
        val item = info ?: return
        item.filePath = path
        item.isProgressing = false
        binding.progressView.visibility = View.GONE
        loadImage(item)
    }

    /** Plays the video from its local file; without one, asks the host to fetch it. */
    fun playVideo() {
        val item = info ?: return
        val path = item.getShowBigUrl()
        if (path.isNullOrEmpty() || (!path.startsWith("http") && !File(path).exists())) {
            gallery.operatorListener?.onDownImage(item)
            return
        }
        binding.btnVideoPlay.visibility = View.GONE
        binding.videoPlayView.visibility = View.VISIBLE
        binding.videoPlayView.videoView.apply {
            setVideoURI(if (path.startsWith("http")) Uri.parse(path) else Uri.fromFile(File(path)))
            setOnCompletionListener {
                binding.videoPlayView.visibility = View.GONE
                binding.btnVideoPlay.visibility = View.VISIBLE
            }
            start()
        }
    }

    fun pauseVideo() {
        val video = binding.videoPlayView.videoView
        if (video.isPlaying) video.pause()
    }

    fun release() {
        binding.videoPlayView.videoView.stopPlayback()
        if (info?.draggableImageView === this) info?.draggableImageView = null
    }

    /** Shows or hides the top and bottom bars. */
    fun showTopBottom(show: Boolean) {
        val v = if (show) View.VISIBLE else View.GONE
        binding.viewTop.visibility = v
        binding.blurViewTop.visibility = v
        binding.rlBottom.visibility = v
        binding.viewBottomShade.visibility = v
    }
}
