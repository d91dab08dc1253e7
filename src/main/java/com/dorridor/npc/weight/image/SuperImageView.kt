/*
 * Shows an avatar for a UrlBean. bindUrl stores the bean and its options, and loadImage then hands
 * ImageLoader either the bean's url or a default head resource. When there is no usable image,
 * loadImage derives overlay text from a short url or from up to two initials of the content.
 * onDraw works from whatever drawable the loader set: while loading is true it paints a darkened,
 * blurred, enlarged copy of the bitmap, a round copy centred on top and the text; otherwise it
 * only draws the text over the normal image. bindUrl must run before loadImage or setIsLoading do
 * anything, since both read urlBean, radiusEnabled, registered and radius.
 */
package com.dorridor.npc.weight.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.toMyUpperCase

import blur.StackBlur

class SuperImageView : AppCompatImageView {

    /**
     * Holds the colour-matrix filter built in init and is used only for the blurred background.
     */
    private lateinit var mPaintBackground: Paint
    /**
     * Shared by the round head bitmap and the text drawing; its colour, size and alignment are set
     * again before each text draw.
     */
    private lateinit var mPaintText: Paint
    /**
     * Filled by getTextBounds for the first character of the text.
     */
    private lateinit var mRect: Rect
    /**
     * Text drawn over the avatar, with null meaning no overlay; bindUrl clears it so text from an
     * earlier bean is not drawn.
     */
    private var text: String? = null
    private var textHashCode: Int = 0
    /**
     * Radius passed to StackBlur for the background.
     */
    private val blurRadius = 50
    /**
     * Blur of the PX_150 head copy; onDraw recycles it and sets it back to null at the end of each
     * loading frame, so it is rebuilt on every draw.
     */
    private var blurredImage: Bitmap? = null
    private var urlBean: UrlBean? = null
    private var radiusEnabled: Boolean = false
    private var radius: Int = 0
    /**
     * Chooses the onDraw path: true draws the blurred background plus the round head, false draws
     * only the text. setIsLoading also passes it to loadImage as hasSize.
     */
    private var loading: Boolean = true
    /**
     * When false, the unregistered head resource is shown instead of the default head.
     */
    private var registered: Boolean = true

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    companion object

    /**
     * Builds the background paint's filter and the text paint, and forces FIT_XY so the drawable
     * fills the view. Every constructor calls it, so the lateinit fields are set before any draw.
     */
    private fun init() {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val cmCustom = ColorMatrix()
        val cmContrast = ColorMatrix()
        // Scales R, G and B to a quarter and leaves alpha unchanged.
        cmCustom.set(
            floatArrayOf(
                0.25f,
                0f,
                0f,
                0f,
                0f,
                0f,
                0.25f,
                0f,
                0f,
                0f,
                0f,
                0f,
                0.25f,
                0f,
                0f,
                0f,
                0f,
                0f,
                1.0f,
                0f
            )
        )

        // Multiplies each colour channel by 1.5 and shifts it by -50.
        cmContrast.set(
            floatArrayOf(
                1.5f,
                0f,
                0f,
                0f,
                -50f,
                0f,
                1.5f,
                0f,
                0f,
                -50f,
                0f,
                0f,
                1.5f,
                0f,
                -50f,
                0f,
                0f,
                0f,
                1.0f,
                0f
            )
        )
        val cmConcat = ColorMatrix()
        // setConcat(a, b) applies b first and then a, so a channel c becomes 0.25 * (1.5c - 50) =
        // 0.375c - 12.5. For c = 200 that is 62.5, and for c = 30 it is -1.25, which clamps to 0.
        cmConcat.setConcat(cmCustom, cmContrast)
        paint.colorFilter = ColorMatrixColorFilter(cmConcat)
        mPaintBackground = paint

        mPaintText = Paint(Paint.ANTI_ALIAS_FLAG)
        mRect = Rect()
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * Binds with a PX_16 radius read through the application context; isRadius is false, so the
     * radius is stored but not used by the square loads.
     */
    fun bindUrlSimple(urlBean: UrlBean) {
        bindUrl(
            urlBean,
            false,
            radius = App.appContext().resources.getDimension(R.dimen.PX_16).toInt()
        )
    }

    /**
     * Resets the cached blur and text, stores the options, then loads with the PX_150 size and
     * invalidates so onDraw runs with the new state. The radius default is read from the view's
     * own resources on each call.
     */
    fun bindUrl(
        urlBean: UrlBean,
        isRadius: Boolean = false,
        isRegister: Boolean = true,
        radius: Int = context.resources.getDimension(R.dimen.PX_12).toInt()
    ) {
        blurredImage = null
        text = null
        this.urlBean = urlBean
        radiusEnabled = isRadius
        registered = isRegister
        this.radius = radius
        loadImage(true)
        invalidate()
    }


    /**
     * Draws the bitmap through a clamped shader into a new ARGB_8888 bitmap of the same size,
     * using a rounded rect whose corner radii equal the full width and height. The result is an
     * oval, and a circle for square input, with transparent corners; the caller owns the new
     * bitmap.
     */
    fun toCircleBitmap(originalBitmap: Bitmap): Bitmap {
        val width = originalBitmap.width
        val height = originalBitmap.height
        val circleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(circleBitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        val shader =
            BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        val circleRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(circleRect, width.toFloat(), height.toFloat(), paint)
        return circleBitmap
    }

    /**
     * Picks what ImageLoader should show and fills text: first a non-null, non-blank url, then
     * content, then only a placeholder. hasSize true requests PX_150 square loads, false passes -1
     * for both sides; nothing happens when no bean is bound.
     */
    fun loadImage(hasSize: Boolean) {
        urlBean?.apply {
            val loadSize =
                if (hasSize) resources.getDimension(R.dimen.PX_150).toInt() else -1

            val url = this.url
            // Any non-null url is accepted; a String must also be non-blank, while other types are
            // handed to ImageLoader as they are.
            if (url != null && (url !is String || url.isNotBlank())) {
                if (url is String) {
                    // A String url shorter than five characters is not loaded as an image. The
                    // placeholder is shown instead, and the string itself, passed through
                    // toMyUpperCase, becomes the overlay text.
                    if (url.length < 5) {
                        // Registered users get the default head and others get the unregistered
                        // head; rounded loads pass a null url, so only the default resource
                        // appears.
                        if (registered) {
                            if (radiusEnabled) {
                                ImageLoader.loadRoundedImage(
                                    context,
                                    null,
                                    view = this@SuperImageView,
                                    radius = radius,
                                    defImageResId = R.mipmap.icon_head_default_bg_100
                                )
                            } else {
                                ImageLoader.loadImage(
                                    context,
                                    url = R.mipmap.icon_head_default_bg_100,
                                    view = this@SuperImageView,
                                    loadWidth = loadSize,
                                    loadHeight = loadSize
                                )
                            }
                        } else {
                            if (radiusEnabled) {
                                ImageLoader.loadRoundedImage(
                                    context,
                                    url = null,
                                    view = this@SuperImageView,
                                    radius = radius,
                                    defImageResId = R.drawable.bg_un_register_head
                                )
                            } else {
                                ImageLoader.loadImage(
                                    context,
                                    url = R.drawable.bg_un_register_head,
                                    view = this@SuperImageView,
                                    loadWidth = loadSize,
                                    loadHeight = loadSize,
                                )
                            }
                        }
                        // A null result from toMyUpperCase becomes an empty string, so text is
                        // non-null after this branch.
                        val upperText = url.toMyUpperCase() ?: ""
                        text = upperText
                        textHashCode = upperText.hashCode()
                        return
                    }
                    // For a normal String url, a positive defaultImageResId is used as the
                    // placeholder, and for square loads also as the error image; otherwise
                    // ImageLoader's own defaults apply.
                    if (radiusEnabled) {
                        if (defaultImageResId > 0) {
                            ImageLoader.loadRoundedImage(
                                context,
                                url,
                                view = this@SuperImageView,
                                radius = radius,
                                defImageResId = defaultImageResId
                            )
                        } else {
                            ImageLoader.loadRoundedImage(context, url, view = this@SuperImageView, radius = radius)
                        }
                    } else {
                        if (defaultImageResId > 0) {
                            ImageLoader.loadImage(
                                context,
                                url,
                                view = this@SuperImageView,
                                loadWidth = loadSize,
                                loadHeight = loadSize,
                                defImage = defaultImageResId,
                                errorImage = defaultImageResId
                            )
                        } else {
                            ImageLoader.loadImage(
                                context,
                                url,
                                view = this@SuperImageView,
                                loadWidth = loadSize,
                                loadHeight = loadSize
                            )
                        }
                    }
                    return
                }
                // Non-String url; the rounded load here never passes defaultImageResId.
                if (radiusEnabled) {
                    ImageLoader.loadRoundedImage(context, url, view = this@SuperImageView, radius = radius)
                } else {

                    if (defaultImageResId > 0) {
                        ImageLoader.loadImage(
                            context, url, view = this@SuperImageView,
                            loadWidth = loadSize,
                            loadHeight = loadSize,
                            defImage = defaultImageResId,
                            errorImage = defaultImageResId
                        )
                    } else {
                        ImageLoader.loadImage(
                            context, url, view = this@SuperImageView,
                            loadWidth = loadSize,
                            loadHeight = loadSize
                        )
                    }
                }
                return
            }

            // No usable url, so content supplies the initials.
            val content = this.content
            // Empty or blank content gives only a placeholder and leaves text as it was, which is
            // null right after bindUrl.
            if (content.isNullOrBlank()) {
                if (registered) {
                    if (radiusEnabled) {
                        ImageLoader.loadRoundedImage(
                            context,
                            url = null,
                            view = this@SuperImageView,
                            radius = radius,
                            defImageResId = R.mipmap.icon_head_default_bg_100
                        )
                    } else {
                        ImageLoader.loadImage(
                            context,
                            url = R.mipmap.icon_head_default_bg_100,
                            view = this@SuperImageView,
                            loadWidth = loadSize,
                            loadHeight = loadSize
                        )
                    }
                } else {
                    // Unregistered users get a square load even when radiusEnabled is true.
                    ImageLoader.loadImage(
                        context,
                        url = R.drawable.bg_un_register_head,
                        view = this@SuperImageView,
                        loadWidth = loadSize,
                        loadHeight = loadSize
                    )
                }
                return
            }

            // Loads the same placeholder choice as the blank-content case, before the initials are
            // computed.
            if (registered) {
                if (radiusEnabled) {
                    ImageLoader.loadRoundedImage(
                        context,
                        url = null,
                        view = this@SuperImageView,
                        radius = radius,
                        defImageResId = R.mipmap.icon_head_default_bg_100
                    )
                } else {
                    ImageLoader.loadImage(
                        context,
                        url = R.mipmap.icon_head_default_bg_100,
                        view = this@SuperImageView,
                        loadWidth = loadSize,
                        loadHeight = loadSize
                    )
                }
            } else {
                ImageLoader.loadImage(
                    context,
                    url = R.drawable.bg_un_register_head,
                    view = this@SuperImageView,
                    loadWidth = loadSize,
                    loadHeight = loadSize
                )
            }
            // Splitting on single spaces keeps empty pieces, so "ann  lee" yields ["ann", "",
            // "lee"]; the second piece is then empty and only ann's letter is used. split returns
            // at least one element, so the size check below passes.
            val contentList = content.split(" ")
            if (contentList.isNotEmpty()) {
                // For two or more pieces, the first letters of the first two, each through
                // toMyUpperCase, are joined; "john smith" uses "j" and "s". A single piece gives
                // the first letter of the trimmed content.
                val nameText = if (contentList.size > 1) {
                    val firstName = contentList.first().trim()
                    val secondName = contentList[1].trim()
                    "${if (firstName.isNotEmpty()) firstName.first().toString().toMyUpperCase() else firstName}" +
                            "${if (secondName.isNotEmpty()) secondName.first().toString().toMyUpperCase() else secondName}"
                } else {
                    val theOnlyName = content.trim()
                    if (theOnlyName.isNotEmpty()) {
                        theOnlyName.first().toString().toMyUpperCase()
                    } else {
                        ""
                    }
                }
                text = nameText
                textHashCode = nameText?.hashCode() ?: 0
            }
        }
    }

    /**
     * The loading path rebuilds every bitmap each frame: it scales the drawable's bitmap to
     * PX_150, blurs that, enlarges the blur, draws the background, round head and text, then
     * recycles the temporaries.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (loading) {
            //need to draw
            if (drawable == null || drawable !is BitmapDrawable) {
                // Only a bitmap drawable can be blurred; otherwise the whole canvas, including
                // what super.onDraw drew, is cleared to transparent.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                return
            }
            val w = canvas.width
            val h = canvas.height
            // A zero-size canvas leaves nothing to scale to.
            if (w <= 0 || h <= 0) {
                return
            }
            val userImage = (drawable as BitmapDrawable).bitmap
            val headSize = resources.getDimension(R.dimen.PX_150)
            // Unfiltered fixed PX_150 square copy; blurring this copy keeps the blur cost
            // independent of the source size.
            val userHeadRect = Bitmap.createScaledBitmap(
                userImage,
                headSize.toInt(),
                headSize.toInt(),
                false
            )

            if (blurredImage == null) {
                blurredImage = StackBlur.blur(userHeadRect, blurRadius, false)
            }

            blurredImage?.let {
                // Enlarged to 1.5 times the canvas and drawn at minus a quarter, so it overhangs
                // each side by a quarter of the size. For w = 200 the image is 300 wide and spans
                // x from -50 to 250, which keeps its middle in view.
                val blurredScaledImage =
                    Bitmap.createScaledBitmap(it, (w * 1.5f).toInt(), (h * 1.5f).toInt(), false)

                blurredScaledImage.let {
                    if (blurredImage != null) {
                        val cmCustom = ColorMatrix()
                        cmCustom.setScale(1f, 1f, 1f, 0.46f)

                        // mPaintBackground applies the darkening matrix built in init.
                        canvas.drawBitmap(
                            it,
                            w * (-0.25f),
                            h * (-0.25f),
                            mPaintBackground
                        )
                    }

                    // Positioned as if it were a headSize square, so the round head is centred
                    // only when the drawable's bitmap matches PX_150.
                    val hashCode = toCircleBitmap(userImage)
                    canvas.drawBitmap(hashCode, (w - headSize) / 2, (h - headSize) / 2, mPaintText)
                    if (text != null) {
                        text?.let {
                            mPaintText.color = Color.WHITE
                            mPaintText.textSize = if (it.contains("[\\u4e00-\\u9fa5]".toRegex())) {
                                headSize / 2.5f
                            } else {
                                headSize / 2.2f
                            }
                            mPaintText.strokeWidth = 3F
                            mPaintText.getTextBounds(it, 0, minOf(1, it.length), mRect)
                            val fm = mPaintText.fontMetricsInt
                            // Baseline that centres the glyphs vertically, since top is negative.
                            // With h = 150, top = -60 and bottom = 15, (150 - 15 + 60) / 2 gives
                            // 97 in integer division.
                            val offset = (h - fm.bottom - fm.top) / 2
                            mPaintText.textAlign = Paint.Align.CENTER
                            canvas.drawText(
                                it, (w / 2).toFloat(), offset.toFloat(), mPaintText
                            )
                        }
                    }
                    // Every temporary is recycled and blurredImage is reset, so nothing is kept
                    // between frames; userImage belongs to the drawable and is left alone.
                    userHeadRect.recycle()
                    blurredImage?.recycle()
                    blurredImage = null
                    blurredScaledImage?.recycle()
                    hashCode.recycle()
                }
            }
        } else {
            //already draw need not draw it again.
            text?.let {
                mPaintText.color = Color.WHITE
                mPaintText.textSize = if (it.contains("[\\u4e00-\\u9fa5]".toRegex())) {
                    width / 2.5f
                } else {
                    width / 2.2f
                }
                mPaintText.strokeWidth = 3F
                mPaintText.getTextBounds(it, 0, minOf(1, it.length), mRect)
                val fm = mPaintText.fontMetricsInt
                val offset = (measuredHeight - fm.bottom - fm.top) / 2
                mPaintText.textAlign = Paint.Align.CENTER
                canvas.drawText(
                    it, (width / 2).toFloat(), offset.toFloat(), mPaintText
                )
            }
        }
    }

    /**
     * Switches the draw mode and reloads; false also makes loadImage request unsized (-1) loads.
     * Without a prior bindUrl it only invalidates.
     */
    fun setIsLoading(loading: Boolean) {
        this.loading = loading
        loadImage(loading)
        invalidate()
    }
}
