/*
 * Contract for a popup shown over a view, with operation and dismiss callbacks, a showing query,
 * dismissal and a close switch.
 */
package app.popup

import android.view.View

interface ViewOperationPopup {

    // isShowFrame: 是否展示外边框 touchOffsetInView：响应触摸
    fun showOperationPopup(view: View?, isShowFrame: Boolean, touchOffsetInView: Int,
             operationBlock: (View) -> Unit, dismissBlock: () -> Unit,
    )

    fun isShowing():Boolean

    fun dismiss()

    fun setCloseEnabled(isClose:Boolean)
}
