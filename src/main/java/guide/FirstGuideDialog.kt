/*
 * Shows a bottom-sheet onboarding dialog that fills one shared layout with a title, body text and
 * image chosen by a module type code. Constructing the object inflates the layout, builds the
 * dialog and wires its listeners once. Each call to showGuide then fills the views for one type
 * and shows the sheet. Next, the toolbar back button and the dialog's dismiss listener all go
 * through the same BottomSheetDialog2 instance. Only for the create-or-join-organization type does
 * Next also report back through the success listener.
 */
package guide

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import app.base.OnSuccessListener

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

import chatmodule.ChatModuleType

/**
 * isShowMinHeight is passed unchanged to BottomSheetDialog2 as showMinHeight, so it is fixed for
 * the life of this object.
 */
class FirstGuideDialog(
    private val activity: BaseActivity,
    private val isShowMinHeight: Boolean = false
) {

    private lateinit var mBottomSheetDialog: BottomSheetDialog2
    private var successListener: OnSuccessListener<Any>? = null
    private lateinit var mToolBar: CommonDialogBar
    private lateinit var mNext : TextView
    private lateinit var tv_preview_title : TextView
    private lateinit var tv_preview_content : TextView
    private lateinit var tv_preview_content2 : TextView
    private lateinit var tv_preview_content3 : TextView
    private lateinit var rl_content2 : RelativeLayout
    private lateinit var rl_content3 : RelativeLayout
    private lateinit var iv_preview_logo : ImageView
    private lateinit var scrollView: NestedScrollView
    /**
     * Stays null until showGuide runs; onNextClick compares it against the organization code, so a
     * null value takes the plain-dismiss branch.
     */
    private var appType: Int? = null
    /**
     * Called from the dismiss listener; showGuide replaces it on every call.
     */
    private var dismissAction: () -> Unit = ::emptyAction

    /**
     * initViews must run first: bindListeners touches mBottomSheetDialog, mNext and mToolBar,
     * which are lateinit and would throw if still unassigned.
     */
    init {
        initViews()
        bindListeners()
    }

    private fun emptyAction() {
    }

    @SuppressLint("NewApi")
    private fun initViews() {
        // Inflated with no parent, so the root's layout params are not applied here; the view is
        // handed to BottomSheetDialog2 below.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_memos_first_guide, null)
        mToolBar = view.findViewById(R.id.tool_bar)
        mNext = view.findViewById(R.id.tv_next)
        tv_preview_title = view.findViewById(R.id.tv_preview_title)
        tv_preview_content = view.findViewById(R.id.tv_preview_content)
        tv_preview_content2 = view.findViewById(R.id.tv_preview_content2)
        tv_preview_content3 = view.findViewById(R.id.tv_preview_content3)
        rl_content2 = view.findViewById(R.id.rl_content2)
        rl_content3 = view.findViewById(R.id.rl_content3)
        iv_preview_logo = view.findViewById(R.id.iv_preview_logo)
        // Forces Next fully opaque and clickable at creation, whatever the layout declares.
        mNext.alpha = 1.0f
        mNext.isEnabled = true
        scrollView = view.findViewById(R.id.nestedscrollview)
        mBottomSheetDialog = BottomSheetDialog2(activity, view, showMinHeight = isShowMinHeight)
        mBottomSheetDialog.setBackgroundColorRes(R.color.white)
    }

    private fun bindListeners() {
        mBottomSheetDialog.setOnDismissListener {
            onDialogDismiss(it)
        }
        mNext.setOnClickListener {
            onNextClick(it)
        }
        mToolBar.setOnClickBack {
            onBackClick(it)
        }
    }

    /**
     * Replaces any earlier listener; it is read only when Next is tapped for the organization
     * type.
     */
    fun setSuccessListener(baseAnySuccessListener: OnSuccessListener<Any>) {
        successListener = baseAnySuccessListener
    }

    private fun emptyBlock() {
    }

    /**
     * Because dismissAction has a default, calling showGuide without it resets the stored action
     * to a no-op rather than keeping a previous one.
     */
    fun showGuide(appType : Int, dismissAction: () -> Unit = ::emptyBlock) {
        this.appType = appType
        this.dismissAction = dismissAction
        // Hides the extra paragraphs first so a reused instance never keeps them visible from an
        // earlier three-paragraph guide; only the THIRD_PARTY and FOLLOW_UPS branches turn them
        // back on.
        rl_content2.visibility = View.GONE
        rl_content3.visibility = View.GONE
        // A code matching no branch changes no text or image, leaving what the layout or an
        // earlier call set, and the sheet is still shown.
        if (appType ==  ChatModuleType.MEMOS.typeCode ){
            tv_preview_title.text = activity.resources.getString(R.string.tab_sparks)
            tv_preview_content.text = activity.resources.getString(R.string.memos_first_guide_content)
            ImageLoader.loadGif(activity,R.drawable.gif_memo_home_guide,iv_preview_logo,1)
        }
        else if (appType ==  ChatModuleType.CALENDAR.typeCode ){
            tv_preview_title.text = activity.resources.getString(R.string.calendar_title)
            tv_preview_content.text = activity.resources.getString(R.string.calender_first_guide_content)
            ImageLoader.loadGif(activity,R.drawable.gif_guide_calendar_home,iv_preview_logo,1)
        }
        else if (appType ==  ChatModuleType.CONTACTS.typeCode ){
            tv_preview_title.text = activity.resources.getString(R.string.tab_contacts)
            tv_preview_content.text = activity.resources.getString(R.string.onboarding_member_introduce)
            ImageLoader.loadGif(activity,R.drawable.ic_guide_contact_home,iv_preview_logo,1)
        }
        else if (appType ==  ChatModuleType.CREAT_OR_JOIN_ORGANIZATION.typeCode ){
            mNext.text = activity.resources.getString(R.string.launch_vp_guide_get_started)
            tv_preview_title.text = activity.resources.getString(R.string.login_create_or_join_organization)
            tv_preview_content.text = activity.resources.getString(R.string.login_create_or_join_organization_content)
            ImageLoader.loadImage(activity, R.drawable.ic_guide_create_or_join_org,iv_preview_logo)
        }
        else if (appType ==  ChatModuleType.WIKI.typeCode ){
            tv_preview_title.text = activity.resources.getString(R.string.wiki)
            tv_preview_content.text = activity.resources.getString(R.string.wiki_first_guide_content)
            ImageLoader.loadImage(activity, R.drawable.ic_guide_wiki,iv_preview_logo)
        }
        else if (appType ==  ChatModuleType.THIRD_PARTY.typeCode ){
            rl_content2.visibility = View.VISIBLE
            rl_content3.visibility = View.VISIBLE
            tv_preview_title.text = activity.resources.getString(R.string.mindthread_privacy_promise_title)
            tv_preview_content.text = activity.resources.getString(R.string.mindthread_privacy_promise_content_1)
            tv_preview_content2.text = activity.resources.getString(R.string.mindthread_privacy_promise_content_2)
            tv_preview_content3.text = activity.resources.getString(R.string.mindthread_privacy_promise_content_3)
            ImageLoader.loadImage(activity, R.drawable.thirdparty_guide,iv_preview_logo)
        }
        else if (appType ==  ChatModuleType.FOLLOW_UPS.typeCode ){
            rl_content2.visibility = View.VISIBLE
            rl_content3.visibility = View.VISIBLE
            tv_preview_title.text = activity.resources.getString(R.string.follow_up_title)
            tv_preview_content.text = activity.getString(R.string.followup_new_user_guide1)
            tv_preview_content2.text = activity.getString(R.string.followup_new_user_guide2)
            tv_preview_content3.text = activity.getString(R.string.followup_new_user_guide3)
            // Unlike the other branches, this one sets a static drawable directly instead of going
            // through ImageLoader.
            iv_preview_logo.setImageResource(R.drawable.ic_follow_ups_empty)
        }
        // Shown only after the views are filled, so the sheet opens with its final content.
        mBottomSheetDialog.show()
    }

    /**
     * Every tap dismisses the sheet, which also leads to dismissAction through the dismiss
     * listener. For the organization type, the listener additionally receives that type code; if
     * no listener was set, the safe call skips it. Example: showGuide(WIKI code) then Next gives
     * dismissal only.
     */
    @SensorsDataInstrumented
    private fun onNextClick( v : View ){
        if (appType !=  ChatModuleType.CREAT_OR_JOIN_ORGANIZATION.typeCode ) {
            mBottomSheetDialog.dismiss()
        }
        else{
            mBottomSheetDialog.dismiss()
            successListener?.onSuccessListener(ChatModuleType.CREAT_OR_JOIN_ORGANIZATION.typeCode)
        }
        // Reports the click to the Sensors analytics SDK after the handler's own work; it pairs
        // with the @SensorsDataInstrumented annotation.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onBackClick(v: View) {
        // Back only dismisses and never notifies the success listener, even for the organization
        // type.
        mBottomSheetDialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The DialogInterface argument is ignored; every dismissal the dialog reports here runs the
     * action stored by the latest showGuide.
     */
    private fun onDialogDismiss(di: DialogInterface) {
        dismissAction.invoke()
    }

}
