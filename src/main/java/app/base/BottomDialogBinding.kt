/*
 * Turns a view binding into a BottomSheetDialog2: initBinding() runs first so that binding is set,
 * then its root and the mini-mode flag go to the dialog.
 */
package app.base

import androidx.viewbinding.ViewBinding
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

interface BottomDialogBinding<T: ViewBinding> : IBinding<T> {

    fun initBottomDialog(activity: BaseActivity, isShowMiniMode : Boolean = false) : BottomSheetDialog2 {
        initBinding()
        return BottomSheetDialog2(activity, binding!!.root, isShowMiniMode = isShowMiniMode)
    }
}
