package tool

import android.content.Context

/** The label a step of a heavy run shows for the tool it called: the tool's name in words. */
object ToolLabels {
    fun getLabel(context: Context, toolName: String): String =
        toolName.split('_', '-').filter { it.isNotEmpty() }.joinToString(" ").replaceFirstChar { it.uppercase() }
}
