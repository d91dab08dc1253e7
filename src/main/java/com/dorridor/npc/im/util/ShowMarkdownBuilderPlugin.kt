package com.dorridor.npc.im.util

import android.content.Context
import com.dorridor.npc.schema.SchemaRouter
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration

/** Links in a shown markdown message go to linkEventBlock first; a link it does not take is opened by the scheme router. */
class ShowMarkdownBuilderPlugin(
    private val context: Context,
    private val linkEventBlock: (String) -> Boolean
) : AbstractMarkwonPlugin() {

    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        builder.linkResolver { _, link ->
            if (!linkEventBlock(link)) {
                SchemaRouter.openScheme(link)
            }
        }
    }
}
