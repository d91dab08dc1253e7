/*
 * Lets the user set the chat background from a solid colour sheet, one album image or a new camera
 * photo, or reset it. Album and camera both return through onActivityResult under request code 12.
 * There the image path is saved under chat_background_image_v2 and the colour setting is removed.
 * Reset removes both settings. The image and reset paths each report CODE_CHAT_BACKGROUND_UPDATED.
 * afterCreate wires the listeners once the binding has been inflated.
 */
package com.dorridor.npc.ui.mesetting.activity

import android.content.Intent
import app.binding.BackgroundActivityBinding
import app.glide.GlideImageEngine
import com.dorridor.npc.entity.ActionEvent
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ExtensionDialogBean
import com.dorridor.npc.weight.dialog.ExtensionDialog
import com.dorridor.npc.weight.dialog.SolidColorSelectDialog

class BackgroundActivity : BaseActivityBinding<BackgroundActivityBinding>() {

    /**
     * Built on the first reset tap and reused for the one-item reset sheet.
     */
    private val extensionDialog: ExtensionDialog by lazy {
        ExtensionDialog(this)
    }

    /**
     * Only shown from this class; nothing here reads or stores the colour picked in it.
     */
    val backgroundColorDialog: SolidColorSelectDialog by lazy {
        SolidColorSelectDialog(this)
    }


    private fun setListener() {
        binding!!.toolBar.setOnClickBack {
            finish()
        }
        binding!!.optionSolidColorsLayout.setOnClickListener {
            backgroundColorDialog.showSolidColorSheet(true)
        }
        binding!!.optionPhotosLayout.setOnClickListener {
            // Code 12 must match the check in onActivityResult, or the picked image is ignored.
            openAlbum(maxSelectNum = 1, requestCode = 12)
        }
        binding!!.optionTakePhotoLayout.setOnClickListener {
            takePhoto(12)
        }
        binding!!.resetBackgroundText.setOnClickListener {
            // The reset action removes both the colour and image keys, so no override is left;
            // then it closes the sheet and reports the change.
            extensionDialog.showItems(arrayOf(ExtensionDialogBean(R.string.me_setting_reset_background,R.color.next_count_bg_color){
                DBManager.removeSetting("chat_background_color_new_v2")
                DBManager.removeSetting("chat_background_image_v2")
                extensionDialog.cancel()
                EventTracker.onEvent(ActionEvent.EventCode.CODE_CHAT_BACKGROUND_UPDATED)
            }))
        }
    }

    /** Picks up to maxSelectNum images from the album; they come back to onActivityResult under requestCode. */
    private fun openAlbum(maxSelectNum: Int, requestCode: Int) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(maxSelectNum)
            .isCamera(false)
            .imageEngine(GlideImageEngine.getInstance())
            .forResult(requestCode)
    }

    /** Takes a photo; it comes back to onActivityResult under requestCode. */
    private fun takePhoto(requestCode: Int) {
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(GlideImageEngine.getInstance())
            .forResult(requestCode)
    }

    /** The picked or taken image becomes the chat background in place of a colour. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks return early and leave the stored settings
        // unchanged.
        if (requestCode != 12 || resultCode != RESULT_OK) return
        // An empty result list also returns without changes.
        val media = PictureSelector.obtainMultipleResult(data).firstOrNull() ?: return
        // realPath is preferred; path is used only when realPath is null.
        DBManager.addOrUpdateSetting("chat_background_image_v2", media.realPath ?: media.path)
        // Removing the colour leaves the image as the only stored background.
        DBManager.removeSetting("chat_background_color_new_v2")
        EventTracker.onEvent(ActionEvent.EventCode.CODE_CHAT_BACKGROUND_UPDATED)
    }

    override fun initBinding() {
        binding = BackgroundActivityBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        setListener()
    }

    companion object

}
