package com.dorridor.npc.webview.memo

/**
 * What the memo editor page reports to the app (MemoJsInterface dispatches each command to one
 * method): content and its changes, heights and focus, previews, table edits, copy and output.
 */
interface MemoWebViewListener {
    fun getAllMemoInfo(colorInfo: String)
    fun onGetMemoSaved(style: String)
    fun onRedoUndo(colorInfo: String)
    fun onWebViewFocusHeight(colorInfo: String)
    fun onWebViewFocusTop(focusTop: Double)
    fun onWebViewChangeHeight(hight: Float)
    fun onWebViewLoaded()
    fun onWebViewContentHight(colorInfo: String)
    fun onWebViewContentHeight(colorInfo: String)
    fun onWebViewContent(colorInfo: String)
    fun onWebViewContentChange(colorInfo: String)
    fun onWebviewFocusByCotentChange(height: String)
    fun onWebviewImgPreview(content: String)
    fun onWebviewFilePreview(content: String)
    fun onWebviewAudioPreview(content: String)
    fun onWebviewMemoEmailPreview(content: String)
    fun onWebviewNoteColume(colorInfo: String)
    fun onWebviewCopyContent(colorInfo: String)
    fun onWebviewOpenOutput(colorInfo: String)
    fun onWebviewHtmlOut(colorInfo: String)
    fun onWebviewFocusFont(colorInfo: String)
    fun onWebviewNoteRow(colorInfo: String)
}
