/*
 * Four abstract callbacks reporting load, height, content and focus-top values.
 */
package app.bridge

interface WebViewListener {
    fun onWebViewLoaded()

    fun onWebViewChangeHeight(height: Float)

    fun onWebViewContent(content: String)

    fun onWebViewFocusTop(top: Double)
}
