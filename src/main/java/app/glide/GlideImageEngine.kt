/*
 * Implements the picture selector's ImageEngine by handing every load to Glide, and adds GIF and
 * long-image helpers. Each method builds a fresh request bound to the given Context and ends in
 * into(), so a new load on a reused view replaces the older request. The two long-image loaders
 * decode to a Bitmap and test its shape with MediaUtils.isLongImg. They then show either the
 * zoomable SubsamplingScaleImageView or the plain ImageView and hide the other. Callers get the
 * engine through getInstance, a lazily created singleton that carries no state.
 */
package app.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.dorridor.npc.R

class GlideImageEngine private constructor() : ImageEngine {

    companion object {
        private var instance: GlideImageEngine? = null

        /**
         * The outer check skips the lock once the instance exists; the inner check stops two
         * threads that both saw null from each creating one.
         */
        fun getInstance(): GlideImageEngine? {
            if (instance == null) {
                synchronized(GlideImageEngine::class.java) {
                    if (instance == null) {
                        instance = GlideImageEngine()
                    }
                }
            }
            return instance
        }
    }

    /**
     * asGif forces GIF decoding, so a URL that is not a GIF fails rather than falling back to a
     * still image.
     */
    fun loadAsGifImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        Glide.with(context)
            .asGif()
            .load(url)
            .into(imageView)
    }


    override fun loadFolderImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        // The 180x180 override is scaled by sizeMultiplier 0.5, so the bitmap is decoded for 90x90
        // before the centre crop.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .centerCrop()
            .sizeMultiplier(0.5f)
            .apply(RequestOptions().placeholder(R.drawable.picture_image_placeholder))
            .into(object : BitmapImageViewTarget(imageView) {
                // Wraps the bitmap in a rounded drawable instead of setting it directly; the 8
                // radius is in pixels, so the corners look smaller on dense screens.
                override fun setResource(resource: Bitmap?) {
                    RoundedBitmapDrawableFactory.create(context.resources, resource).apply {
                        setCornerRadius(8f)
                        imageView.setImageDrawable(this)
                    }
                }
            })
    }


    override fun loadGridImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        // Grid cells decode at a fixed 200x200 with a centre crop, whatever the view's real size;
        // the placeholder shows until the load ends.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .apply(RequestOptions().placeholder(R.drawable.picture_image_placeholder))
            .into(imageView)
    }


    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        // No override, so Glide sizes the decode from the view's measured size.
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    /**
     * Preview variant: it makes the same long-image switch as the four-argument loadImage below
     * and also drives the loading callbacks.
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        callback: OnImageCompleteCallback?
    ) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object: ImageViewTarget<Bitmap?>(imageView) {
                override fun setResource(resource: Bitmap?) {
                    // The indicator is hidden before the null check, so a null bitmap still hides
                    // it and leaves both views' visibility as it was.
                    callback?.onHideLoading()
                    resource?.let {
                        // This one result decides which of the two views is visible, and the other
                        // is set to GONE so that only one takes space.
                        val isLongImg: Boolean =
                            MediaUtils.isLongImg(it.width, it.height)
                        longImageView.visibility =
                            if (isLongImg) View.VISIBLE else View.GONE
                        imageView.visibility =
                            if (isLongImg) View.GONE else View.VISIBLE
                        if (isLongImg) {
                            longImageView.setQuickScaleEnabled(true)
                            longImageView.setZoomEnabled(true)
                            // Double-tap zoom animates over 100 ms; quick scale and zoom let the
                            // user enlarge tall images that the centre-crop minimum scale shows at
                            // full width.
                            longImageView.setDoubleTapZoomDuration(100)
                            longImageView.setMinimumScaleType(
                                SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                            longImageView.setDoubleTapZoomStyle(
                                SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                            // The bitmap is passed with a starting state of scale 0, centre (0,0)
                            // and orientation 0.
                            longImageView.setImage(
                                ImageSource.bitmap(it),
                                ImageViewState(0f, PointF(0f, 0f), 0)
                            )
                        } else {
                            imageView.setImageBitmap(resource)
                        }
                    }
                }

                // super shows any error drawable; the callback then hides the loading indicator so
                // it does not stay on screen.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    callback?.onHideLoading()
                }

                // onShowLoading fires as the request starts and is matched by onHideLoading in
                // setResource or onLoadFailed.
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    callback?.onShowLoading()
                }
            })
    }

    /**
     * When playCount is positive, the GIF stops after that many loops; zero or a negative value
     * keeps the GIF's own loop setting.
     */
    fun loadAsGifImage(
        context: Context,
        resourceId: Int,
        imageView: ImageView,
        playCount: Int
    ) {
        Glide.with(context)
            .asGif()
            .load(resourceId)
            .listener(object : RequestListener<GifDrawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on with its normal failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The loop count is set here, and returning false hands this same drawable to
                    // the ImageView target.
                    if (playCount > 0 && resource != null) {
                        resource.setLoopCount(playCount)
                    }
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * Same long-image switch as the callback variant, without loading notifications; a failed load
     * leaves both views' visibility unchanged.
     */
    fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView
    ) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object: ImageViewTarget<Bitmap?>(imageView) {
                override fun setResource(resource: Bitmap?) {
                    resource?.let {
                        val isLongImg: Boolean = MediaUtils.isLongImg(it.width, it.height)
                        longImageView.visibility = if (isLongImg) View.VISIBLE else View.GONE
                        imageView.visibility = if (isLongImg) View.GONE else View.VISIBLE
                        if (isLongImg) {
                            longImageView.setQuickScaleEnabled(true)
                            longImageView.setZoomEnabled(true)
                            longImageView.setDoubleTapZoomDuration(100)
                            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                            longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                            longImageView.setImage(
                                ImageSource.bitmap(it),
                                ImageViewState(0f, PointF(0f, 0f), 0)
                            )
                        } else {
                            imageView.setImageBitmap(resource)
                        }
                    }
                }
            })
    }
}
