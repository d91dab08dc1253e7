/*
 * Shows a two-option popup (photo library or camera) placed below an anchor view. The content view
 * is inflated and its listeners bound once, at construction. show() swaps in the callbacks for the
 * current call and builds a fresh window each time. Each option runs its callback, dismisses the
 * window, then reports the click.
 */
package app.profile.edit

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.weight.pop.CommonPopupWindow

class PhotoChoicePopup(private val activity: BaseActivity) {

    /**
     * Placeholders that show() replaces; a click before any show() does nothing.
     */
    private var onPhotosLibrary: () -> Unit = {}
    private var onTakePhoto: () -> Unit = {}
    private var contentView: View? = null
    private var popupWindow: CommonPopupWindow? = null

    init {
        inflateView()
        bindClickListeners()
    }

    fun inflateView() {
        contentView =
            LayoutInflater.from(activity).inflate(R.layout.pop_edit_profile_photo_menu, null)
    }

    fun bindClickListeners() {
        contentView!!.findViewById<View>(R.id.ll_photos_library).setOnClickListener {
            onPhotosLibrary()
            // The callback runs before dismiss, so its action starts while the popup is still
            // showing.
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        contentView!!.findViewById<View>(R.id.ll_take_photo).setOnClickListener {
            onTakePhoto()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun show(
        anchor: View,
        photosLibraryUnit: () -> Unit,
        takePhotoUnit: () -> Unit,
    ) {
        this.onPhotosLibrary = photosLibraryUnit
        this.onTakePhoto = takePhotoUnit

        // Each show() builds a new window around the same contentView and replaces the earlier
        // reference, which dismiss() then uses.
        popupWindow = CommonPopupWindow.Builder(activity)
            .setView(contentView!!)
            .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOutsideTouchable(true)
            .build()

        try {
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            // Centre the menu horizontally under the anchor
            val anchorX =
                location[0] + anchor.width / 2 - activity.resources.getDimensionPixelSize(R.dimen.PX_176)
            val anchorY = location[1] + anchor.height
            popupWindow?.showAtLocation(anchor, Gravity.NO_GRAVITY, anchorX, anchorY)
        } catch (e: Exception) {
            // Any exception from positioning or showing is logged, and the menu simply does not
            // appear.
            e.printStackTrace()
        }
    }

    fun dismiss() {
        // Does nothing before the first show() or once the window has already closed.
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow?.dismiss()
        }
    }
}
