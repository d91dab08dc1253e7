/*
 * Glide decoder that parses an InputStream as SVG with AndroidSVG, for use with
 * PictureDrawableTranscoder. handles accepts every stream, so data that is not SVG reaches decode.
 */
package app.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

import java.io.InputStream

class PictureStreamDecoder : ResourceDecoder<InputStream, SVG> {
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG>? {
        try {
            val svg: SVG = SVG.getFromInputStream(source)
            return SimpleResource(svg)
        } catch (ex: SVGParseException) {
            // A parse error gives null, which tells Glide that this decoder could not decode the
            // source.
            return null
        }
    }

    override fun handles(source: InputStream, options: Options): Boolean {
        return true
    }
}
