/*
 * Glide transcoder that turns a parsed SVG into a PictureDrawable. The SVG's drawing commands are
 * recorded once into a Picture, which the drawable replays each time it draws. SimpleResource
 * wraps the result with nothing to recycle.
 */
package app.glide

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class PictureDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable?> {
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable?> {
        val svg: SVG = toTranscode.get()
        val pic: Picture = svg.renderToPicture()
        val ret: PictureDrawable = PictureDrawable(pic)
        return SimpleResource<PictureDrawable?>(ret)
    }
}
