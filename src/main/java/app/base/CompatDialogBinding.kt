/*
 * Builds a BaseDialog around the binding's root after initBinding(); outside-touch cancelling
 * stays off unless cancel is true.
 */
package app.base

import androidx.viewbinding.ViewBinding
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.weight.dialog.base.BaseDialog

interface CompatDialogBinding<T: ViewBinding> : IBinding<T> {
    fun initCompatDialog(activity: BaseActivity, cancel: Boolean = false) : BaseDialog{
        initBinding()
        return BaseDialog(activity, binding!!.root)
            .apply {
                setCanceledOnTouchOutside(cancel)
            }
    }
}
