/*
 * Helpers of the first rich note editor RichEditor1: the same as EditorWebUtil's for that editor.
 */
package com.dorridor.npc.view.editor

import com.dorridor.npc.base.BaseActivity

class EditorWebUtil1 {

    companion object {
        @JvmStatic
        fun initEditorHtml(editor: RichEditor1, html: String?) = editor.setHtml(html ?: "")

        @JvmStatic
        fun isDisabledPreview(content: String?): Boolean = EditorWebUtil.isDisabledPreview(content)

        @JvmStatic
        fun onHandleRichText(activity: BaseActivity, content: String, editor: RichEditor1) =
            EditorWebUtil.onHandleRichText(activity, content, editor)

        @JvmStatic
        fun checkAudioIsNone(html: String?, editor: RichEditor1) = EditorWebUtil.checkAudioIsNone(html, editor)

        @JvmStatic
        fun checkAudioIsUndo(html: String?, editor: RichEditor1) = EditorWebUtil.checkAudioIsNone(html, editor)

        @JvmStatic
        fun onAudioPause(editor: RichEditor1) = EditorWebUtil.onAudioPause(editor)

        @JvmStatic
        fun clear() = EditorWebUtil.clear()
    }
}
