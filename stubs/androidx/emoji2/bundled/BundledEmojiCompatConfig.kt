// Replaces emoji2-bundled's BundledEmojiCompatConfig (not served here). The bundled emoji font is not shipped, so loading
// reports failure at once: EmojiCompat then leaves text to the system font, as it does when no font can be had.
package androidx.emoji2.bundled

import android.content.Context
import androidx.emoji2.text.EmojiCompat

class BundledEmojiCompatConfig(context: Context) : EmojiCompat.Config(EmojiCompat.MetadataRepoLoader { callback ->
    callback.onFailed(IllegalStateException("no bundled emoji font in this build"))
})
