/*
 * Three optional callbacks whose empty defaults let implementers override only some.
 */
package app.bridge

interface SimpleActionListener {

    fun onPrepare() {}
        
    fun onDismiss() {}

    fun onTitleChange(title: String?) {}

}
