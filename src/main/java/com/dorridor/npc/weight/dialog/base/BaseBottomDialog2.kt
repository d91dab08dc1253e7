/*
 * Base of the later bottom dialogs: the same contract as BaseBottomSheetDialog (the subclass assigns
 * mBottomSheetDialog and shows it).
 */
package com.dorridor.npc.weight.dialog.base

abstract class BaseBottomDialog2 : BaseBottomSheetDialog()
