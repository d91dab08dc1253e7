/*
 * Helpers of the first rich note editor RichEditor1: the same as EditorWebUtil2's for that editor.
 */
package com.dorridor.npc.view.editor

import com.dorridor.npc.base.BaseActivity

class EditorWebUtil1 {

    companion object {
        @JvmStatic
        fun initEditorHtml(editor: RichEditor1, html: String?) = editor.setHtml(html ?: "")

        @JvmStatic
        fun isDisabledPreview(content: String?): Boolean = EditorWebUtil2.isDisabledPreview(content)

        @JvmStatic
        fun onHandleRichText(activity: BaseActivity, content: String, editor: RichEditor1) =
            EditorWebUtil2.onHandleRichText(activity, content, editor)

        @JvmStatic
        fun checkAudioIsNone(html: String?, editor: RichEditor1) = EditorWebUtil2.checkAudioIsNone(html, editor)

        @JvmStatic
        fun checkAudioIsUndo(html: String?, editor: RichEditor1) = EditorWebUtil2.checkAudioIsNone(html, editor)

        @JvmStatic
        fun onAudioPause(editor: RichEditor1) = EditorWebUtil2.onAudioPause(editor)

        @JvmStatic
        fun clear() = EditorWebUtil2.clear()
    }
}
