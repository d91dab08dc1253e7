/*
 * Circular avatar view (roundPercent 1) that shows either a loaded image or one or two characters
 * drawn over a background color chosen from the name. loadHead picks the mode from the UrlBean: a
 * null or blank url uses the first character of content, a String url under 5 characters is itself
 * the text, and longer Strings or non-String urls go to ImageLoader. The chosen text is kept in
 * text and drawn by onDraw, so loadHead clears it first and usually ends with invalidate.
 * setAuthHeader and setIsAIAvatarOnlyPlayOneCountGif only store flags that the next loadHead
 * reads.
 */
package com.dorridor.npc.weight.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.getFirstChar
import com.dorridor.npc.extension.getSum
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.util.ColorHash

open class CircleHeadView : ImageFilterView {
    private var text: String? = null
    /**
     * Set from the text's hashCode whenever a text avatar is chosen; loading an image leaves the
     * previous value in place.
     */
    var textHash = 0
    private lateinit var mPaintText: Paint
    private lateinit var mRect: Rect
    private var isAuth = false
    private var isAIAvatarOnlyPlayOneCountGif =false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        mRect = Rect()
        scaleType = ImageView.ScaleType.FIT_XY
        mPaintText = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaintText.color = Color.WHITE
        roundPercent = 1f

        setBackgroundColor(Color.parseColor("#E5F0FF"))
    }

    fun loadRoundHead(urlBean: UrlBean) {
        // Delegates with the PX_16 dimension as radius and the defaults for everything else
        // (registered, no flash handling).
        loadHead(
            urlBean, isRadius = true,
            radius = App.context.resources.getDimension(R.dimen.PX_16).toInt()
        )
    }

    /**
     *
     * @param urlBean UrlBean
     * @param isRadius Boolean
     * @param isRegister Boolean 是否注册，注册者显示文字头像，未注册者加载默认图
     * @param radius Int
     * @param isResolveFlash Boolean
     */
    fun loadHead(
        urlBean: UrlBean,
        isRadius: Boolean = false,
        isRegister: Boolean = true,
        radius: Int = context.resources.getDimension(R.dimen.PX_12).toInt(),
        isResolveFlash: Boolean=false
    ) {

        // Cleared up front so a recycled view that showed letters stops drawing them when the new
        // head is an image.
        text = null
        val url = urlBean.url
        // Only a String url can count as blank; any other non-null url type takes the image branch
        // below.
        if (url == null || (url is String && url.isBlank())) {
            val content = urlBean.content

            if (!content.isNullOrBlank()) {
                val city = content.trim().getFirstChar()?.uppercase()
                if (isRegister) {
                    // The bitmap is cleared after resetImage so no earlier picture covers the
                    // colored background and the letter.
                    ImageLoader.resetImage(context, this)
                    setImageBitmap(null)
                    // Both color sources return strings for Color.parseColor, which throws
                    // IllegalArgumentException on a malformed color string.
                    if (urlBean.isOrgHead){
                        val pickColor = ColorHash.instance.pickColor(city)
                        setBackgroundColor(Color.parseColor(pickColor))
                    }else{
                        setBackgroundColor(Color.parseColor(pickBgColor(city)))
                    }
                } else {
                    // The letter is still stored below, so onDraw draws it over the unregistered
                    // drawable as well.
                    ImageLoader.loadImage(
                        context,
                        R.drawable.bg_un_register_head,
                        this,
                        isAuthHeader = isAuth,
                        isResolveFlash = isResolveFlash
                    )
                }
                text = city
                textHash = city?.hashCode()?:0
            } else {
                // No url and no content: transparent background with defaultImageResId when
                // positive, else the common default head.
                setBackgroundColor(Color.TRANSPARENT)
                if (urlBean.defaultImageResId>0){
                    ImageLoader.loadImage(context, urlBean.defaultImageResId,this,isAuthHeader = isAuth,isResolveFlash=isResolveFlash)
                }else{
                    ImageLoader.loadImage(context, R.drawable.icon_common_head_default,this, isAuthHeader = isAuth,isResolveFlash=isResolveFlash)
                }

            }
        } else {
            if (url is String){
                // A 1–4 character String is taken as the display text, not a link, matching the >=
                // 5 rule in isLongUrl. For example, "Amy" has length 3, so it becomes a text
                // avatar built from substringMaxLength(2, "") and uppercased.
                if (url.length < 5) {
                    val firstWord = url.trim().substringMaxLength(2, "")?.uppercase()
                    if (isRegister) {
                        ImageLoader.resetImage(context, this)
                        setImageBitmap(null)
                        if (urlBean.isOrgHead){
                            val pickColor = ColorHash.instance.pickColor(firstWord)
                            setBackgroundColor(Color.parseColor(pickColor))
                        }else{
                            setBackgroundColor(Color.parseColor(pickBgColor(firstWord)))
                        }
                    } else {
                        val headResId = if (urlBean.defaultImageResId > 0) urlBean.defaultImageResId else R.drawable.bg_un_register_head
                        ImageLoader.loadImage(context, headResId,this,isAuthHeader = isAuth,isResolveFlash=isResolveFlash)
                    }
                    text = firstWord
                    textHash = firstWord?.hashCode()?:0
                } else {
                    setBackgroundColor(Color.TRANSPARENT)
                    // The GIF path ignores defaultImageResId, isAuth and isResolveFlash and
                    // returns before invalidate.
                    if (isAIAvatarOnlyPlayOneCountGif){
                        // 加载一次GIF头像
                        ImageLoader.loadGif(context, url, this)
                        return
                    }else{
                        if(urlBean.defaultImageResId>0){
                            ImageLoader.loadImage(context, url,this, placeHolderId = urlBean.defaultImageResId, errorDrawableId = urlBean.defaultImageResId, isAuthHeader = isAuth, isResolveFlash=isResolveFlash)
                        }else{
                            ImageLoader.loadImage(context, url,this,isAuthHeader = isAuth,isResolveFlash=isResolveFlash)
                        }
                    }
                }
            }else{
                // Non-String urls are handed to ImageLoader unchanged.
                setBackgroundColor(Color.TRANSPARENT)
                if(urlBean.defaultImageResId>0){
                    ImageLoader.loadImage(context, url,this, placeHolderId = urlBean.defaultImageResId, errorDrawableId = urlBean.defaultImageResId, isAuthHeader = isAuth, isResolveFlash=isResolveFlash)
                }else{
                    ImageLoader.loadImage(context, url,this,isAuthHeader = isAuth,isResolveFlash=isResolveFlash)
                }
            }
        }

        invalidate()
    }

    // 根据名字的字符和取固定的背景色
    private fun pickBgColor(name: String?): String {
        if (name.isNullOrEmpty()) {
            return defaultBgColors.first()
        }
        // Keeps at most the last four decimal digits of the sum, then wraps into the palette. For
        // example, a sum of 123456 becomes 3456, and with an 8-color palette 3456 % 8 = 0 picks
        // the first color.
        val sum = name.getSum()
        val index = if (sum.toString().length > 4) {
            sum.toString().substring(sum.toString().length - 4).toInt()
        } else {
            sum.toInt()
        }
        return defaultBgColors[index % (defaultBgColors.size)]
    }

    public override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
            val data = text
            if (!data.isNullOrBlank()) {
                // Any character in the CJK Unified Ideographs range U+4E00–U+9FA5 switches to the
                // CJK scales.
                val isChinese = data.contains("[\\u4e00-\\u9fa5]".toRegex())
                val nicknameScale = if (data.length > 1) {
                    if (isChinese) {
                        multiCjkScale
                    } else {
                        multiLatinScale
                    }
                } else {
                    if (isChinese) {
                        singleCjkScale
                    } else {
                        singleLatinScale
                    }
                }

                // Text size is the width divided by the scale. For example, a 100 px view with one
                // Latin letter gives 100 / 1.7 ≈ 58.8 px, and two CJK characters give 100 / 2.7 ≈
                // 37.0 px.
                mPaintText.textSize = width.toFloat() / nicknameScale.toFloat()
                mPaintText.strokeWidth = 3f
                mPaintText.getTextBounds(data, 0, 1, mRect)
                val fontMetricsInt = mPaintText.fontMetricsInt
                // fontMetrics top is negative, so this centers the font's top-to-bottom box
                // vertically. For example, a height of 100 with top −40 and bottom 10 gives a
                // baseline of (100 − 10 + 40) / 2 = 65.
                val baseline = (measuredHeight - fontMetricsInt.bottom - fontMetricsInt.top) / 2
                mPaintText.textAlign = Paint.Align.CENTER
                canvas.drawText(data, (width / 2).toFloat(), baseline.toFloat(), mPaintText)
            }
        } catch (e: java.lang.Exception) {
            // A drawing failure is printed and swallowed, so the view still lays out without its
            // text.
            e.printStackTrace()
        }
    }

    fun setAuthHeader(isAuth: Boolean) {
        this.isAuth = isAuth
    }

    /**
     * Most loadHead branches set their own background, so this color lasts only until the next
     * load that does.
     */
    fun setHeadsetBackgroundColor(@ColorInt color: Int) {
        setBackgroundColor(color)
    }

    fun setIsAIAvatarOnlyPlayOneCountGif(isAIAvatarOnlyPlayOneCountGif: Boolean) {
        this.isAIAvatarOnlyPlayOneCountGif = isAIAvatarOnlyPlayOneCountGif
    }

    companion object {
        /**
         * Loaded once, when the companion is first used, from App.context, which must already be
         * available by then; pickBgColor's first() throws if the array is empty.
         */
        val defaultBgColors =  App.context.resources.getStringArray(R.array.head_default_bg_colors)
        /**
         * Larger divisors give smaller text, so multi-character and CJK text is drawn smaller than
         * a single Latin letter.
         */
        private const val singleLatinScale = 1.7
        private const val singleCjkScale = 2.0
        private const val multiLatinScale = 2.2
        private const val multiCjkScale = 2.7

        /** An avatar drawn from an image url gets the PX_1 padding; a text avatar does not. */
        fun needPadding(urls: Any?): Boolean = urls.isLongUrl()

        /** Whether the head is a picture url (as isLongUrl), called on the class. */
        fun isValidUrl(url: Any?): Boolean = url.isLongUrl()

        /**
         * 判断头像是否为url
         */
        fun Any?.isLongUrl(): Boolean {
            return if(this == null) {
                false
            }else if(this is String){
                this.length>= 5
            }else if(this is UrlBean){
                // A UrlBean counts only when its url is a String of at least 5 characters, so
                // non-String urls return false here even though loadHead loads them as images.
                when(val url = this.url){
                    null->false
                    is String->{
                        url.length >= 5
                    }
                    else->false
                }
            }else{
                false
            }
        }
    }
}
