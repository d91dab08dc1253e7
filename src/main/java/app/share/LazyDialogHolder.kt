/*
 * Keeps a dialog for the given activity that is built only on first access, handing it the pending
 * titles callback if one is set at that moment.
 */
package app.share

import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.weight.dialog.PieceCreateDialog
import app.base.OnSuccessListener

class LazyDialogHolder(private val activity: BaseActivity) {
    private var pendingTitles: OnSuccessListener<List<String>>? = null
    private var mode: Int = 2
    private var enabled: Boolean? = false
    private var selectedIds: List<Long> = ArrayList()

    private val dialog: PieceCreateDialog by lazy {
        PieceCreateDialog(activity).apply {
            pendingTitles?.let(::setSaveAsCallBack)
        }
    }

}
