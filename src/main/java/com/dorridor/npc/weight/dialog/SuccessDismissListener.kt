/*
 * Forwards a picked list of strings to the picker dialog's attachment listener, then closes the
 * piece-creation sheet.
 */
package com.dorridor.npc.weight.dialog

import app.base.OnSuccessListener

class SuccessDismissListener(
    private val pickerDialog: ContactPickerDialog,
    private val pieceDialog: PieceCreateDialog
) :
    OnSuccessListener<List<String>> {
    override fun onSuccessListener(t: List<String>) {
        // Skipped when getAttachments returns null; the sheet is dismissed either way.
        pickerDialog.getAttachments()?.onSuccessListener(t)
        pieceDialog.mBottomSheetDialog.dismiss()
    }
}
