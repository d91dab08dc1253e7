/*
 * Renders a link preview card with a title, content text, domain and an optional image, hiding
 * each part whose value is empty. Each constructor runs init, setListener and initialize in that
 * order. init inflates the layout and binds the lateinit child views, and initialize then reads
 * the corner radius attribute and applies it to the card, so it must come after init. showLink is
 * called afterwards with the data for one link; it sets the visibility, text and line limits,
 * sizes the image from parentW and the image's aspect ratio, and loads the image through
 * ImageLoader.
 */
package com.dorridor.npc.im.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.OnSuccessListener
import com.dorridor.npc.R
import com.dorridor.npc.common.view.customview.CustomCardView
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.im.ImStatusHelper

/**
 *    Desc : 链接预览图
 */
class LinkPreviewView : FrameLayout {
    private var mListener: OnSuccessListener<LinkPreviewClickTypeEnum>? = null
    /**
     * Corner radius from the link_view_radius attribute, defaulting to 0 when the attribute is
     * absent, and applied to all four card corners.
     */
    private var mLinkViewRadius: Float = 0.0f

    // 链接预览
    private lateinit var cvUrlPreview: CustomCardView
    private lateinit var llUrlPreview: LinearLayout
    private lateinit var ivPreviewImg: ImageView
    private lateinit var ivPreviewVideo: ImageView
    private lateinit var tvUrlPreviewTitle: TextView
    private lateinit var tvUrlPreviewContent: TextView
    private lateinit var tvUrlPreviewDomain: TextView

    constructor(context: Context) : super(context) {
        init()
        setListener()
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        setListener()
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
        setListener()
        initialize(context, attrs)
    }

    /**
     * Inflates with this as the parent so the child views attach directly to this FrameLayout;
     * every later findViewById and lateinit access depends on this running first.
     */
    private fun init() {
        View.inflate(context, R.layout.layout_link_preview_view, this)
        this.cvUrlPreview = findViewById(R.id.cv_url_preview)
        this.llUrlPreview = findViewById(R.id.ll_url_preview)
        this.ivPreviewImg = findViewById(R.id.iv_preview_img)
        this.ivPreviewVideo = findViewById(R.id.iv_preview_video)
        this.tvUrlPreviewTitle = findViewById(R.id.tv_url_preview_title)
        this.tvUrlPreviewContent = findViewById(R.id.tv_url_preview_content)
        this.tvUrlPreviewDomain = findViewById(R.id.tv_url_preview_domain)
    }

    private fun initView() {
        cvUrlPreview.setCustomRadius(mLinkViewRadius, CustomCardView.CardViewConorTypeEnum.ALL)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinkPreviewView)
        this.mLinkViewRadius = typedArray.getDimension(R.styleable.LinkPreviewView_link_view_radius, 0.0f)
        // The TypedArray is recycled before initView runs, so only the value already copied into
        // mLinkViewRadius is used.
        typedArray.recycle()
        initView()
    }

    private fun setListener() {

    }

    /**
     * Each text part is shown only when its argument is not null or blank, while the image needs
     * only a non-empty imgUrl. When isTopicPreview is true, title, content and domain all share
     * one fixed line count from ImStatusHelper.
     */
    fun showLink(
        title: String? = null,
        content: String? = null,
        domain: String? = null,
        imgUrl: String? = null,
        imgWidth: Int? = null,
        imgHeight: Int? = null,
        saveColor: ColorStateList? = null,
        contentMaxLine: Int = 20,
        parentW: Float = context.resources.getDimension(R.dimen.PX_538),
        isVideo: Boolean = false,
        isShowSave: Boolean = false,
        isSaved: Boolean = false,
        listener: OnSuccessListener<LinkPreviewClickTypeEnum>? = null,
        isTopicPreview: Boolean = false,
        isTopicPreviewSingle: Boolean = false,
        isAuthHeader: Boolean = false
    ) {
        this.mListener = listener
        val isImgShow = !imgUrl.isNullOrEmpty()
        val isTitleShow = !title.isNullOrBlank()
        val isContentShow = !content.isNullOrBlank()
        val isDomainShow = !domain.isNullOrBlank()
        // 处理最大行数
        tvUrlPreviewTitle.visibility = com.dorridor.npc.extension.setGone(isTitleShow)
        if (isTitleShow) {
            tvUrlPreviewTitle.text = title
            // 主题预览
            tvUrlPreviewTitle.maxLines =
                if (isTopicPreview) ImStatusHelper.ReadMoreTypeEnum.TOPIC_PREVIEW_LINK.lineCount else Int.MAX_VALUE
        }
        tvUrlPreviewContent.visibility = com.dorridor.npc.extension.setGone(isContentShow)
        if (isContentShow) {
            tvUrlPreviewContent.text = content
            if (isTopicPreview) { // 主题预览 总行数为固定值
                tvUrlPreviewContent.maxLines = ImStatusHelper.ReadMoreTypeEnum.TOPIC_PREVIEW_LINK.lineCount
            } else {
                // Halves the limit only when an image is shown and the limit is above 10: 20 with
                // an image gives 10, 10 with an image stays 10, and 20 without an image stays 20.
                val contentMaxLines: Int = contentMaxLine.run {
                    when {
                        this > 10 && isImgShow -> this / 2  // 有图片 当总行数 > 10
                        else -> contentMaxLine
                    }
                }
                tvUrlPreviewContent.maxLines = contentMaxLines
            }
        }
        tvUrlPreviewDomain.visibility = com.dorridor.npc.extension.setGone(isDomainShow)
        if (isDomainShow) {
            tvUrlPreviewDomain.text = domain
            tvUrlPreviewDomain.maxLines =
                if (isTopicPreview) ImStatusHelper.ReadMoreTypeEnum.TOPIC_PREVIEW_LINK.lineCount else Int.MAX_VALUE
        }
        ivPreviewVideo.visibility = com.dorridor.npc.extension.setGone(isImgShow && isVideo)
        ivPreviewImg.visibility = com.dorridor.npc.extension.setGone(isImgShow)
        if (isImgShow) {
            val w = parentW.toInt()
            val h = w / 2
            // A null, zero or negative image size falls back to w by h, which is a 2:1 ratio and
            // yields the minimum height.
            val width = if ((imgWidth ?: 0) > 0) imgWidth!! else w
            val height = if ((imgHeight ?: 0) > 0) imgHeight!! else h
            // Height scales the image to the full width and is then clamped between w/2 and w.
            // With parentW 600 (w=600, h=300): a 1000x500 image gives 300, a 400x1200 image gives
            // 1800 and is cut to 600, and a 1000x200 image gives 120 and is raised to 300. Only
            // the height is written to the layout params.
            val wh = intArrayOf(w, (w.toDouble() / width * height).toInt())
            if (wh[1] > w) wh[1] = w
            if (wh[1] < h) wh[1] = h
            val layoutParams = ivPreviewImg.layoutParams as? FrameLayout.LayoutParams
            layoutParams?.height = wh[1]
            ivPreviewImg.layoutParams = layoutParams

            // The load starts after the height is set, so the image is drawn into the resized
            // view; isAuthHeader is passed through to the loader unchanged.
            ImageLoader.loadImage(
                context,
                imgUrl,
                ivPreviewImg,
                isAuthHeader = isAuthHeader
            )
        }
    }

}
