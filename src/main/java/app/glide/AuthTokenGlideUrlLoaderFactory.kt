/*
 * Glide builds an AuthTokenGlideUrlLoader over the single OkHttpClient given here; the factory
 * holds no other state, so teardown has nothing to release.
 */
package app.glide

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

import java.io.InputStream

import okhttp3.OkHttpClient

class AuthTokenGlideUrlLoaderFactory(
    private val client: OkHttpClient
) : ModelLoaderFactory<GlideUrl, InputStream> {

    override fun teardown() {
    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
        return AuthTokenGlideUrlLoader(client)
    }
}
