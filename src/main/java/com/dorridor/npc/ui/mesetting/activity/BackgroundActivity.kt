package com.dorridor.npc.ui.mesetting.activity

import app.binding.BackgroundActivityBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ExtensionDialogBean
import com.dorridor.npc.weight.dialog.ExtensionDialog
import com.dorridor.npc.weight.dialog.SolidColorSelectDialog

class BackgroundActivity : BaseActivityBinding<BackgroundActivityBinding>() {

    /**
     * Lazy, so the dialog is built on first use, after the activity exists.
     */
    private val extensionDialog: ExtensionDialog by lazy {
        ExtensionDialog(this)
    }

    val backgroundColorDialog: SolidColorSelectDialog by lazy {
        SolidColorSelectDialog(this)
    }


    private fun setListener() {
        binding!!.toolBar.setOnClickBack {
            finish()
        }
        binding!!.optionTakePhotoLayout.setOnClickListener {
            backgroundColorDialog.showSolidColorSheet(binding!!.toolBar.getBarView())
        }
        binding!!.optionSolidColorsLayout.setOnClickListener {
            // The album and the camera both pass request code 12, so their results arrive under
            // the same code.
            openAlbum(maxSelectNum = 1, requestCode = 12)
        }
        binding!!.optionPhotosLayout.setOnClickListener {
            takePhoto(12)
        }
        binding!!.resetBackgroundText.setOnClickListener {
            // Confirming reset removes both the colour and the image setting, so no earlier
            // background choice survives.
            extensionDialog.showItems(arrayOf(ExtensionDialogBean(R.string.me_setting_reset_background,R.color.next_count_bg_color){
                DBManager.removeSetting("chat_background_color_new_v2")
                DBManager.removeSetting("chat_background_image_v2")
                extensionDialog.cancel()
                EventTracker.onEvent(10100)
            }))
        }
    }

    override fun initBinding() {
        binding = BackgroundActivityBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        setListener()
    }

    companion object

}
