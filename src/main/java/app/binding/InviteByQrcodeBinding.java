/*
 * Gives typed access to the views of the invite QR code screen. inflate builds the layout and
 * passes its root to bind. bind resolves each required child by id in a fixed order and wraps the
 * date selector include in a nested binding. It constructs the object only after every lookup has
 * succeeded, so a returned binding holds no null view. A missing view aborts with
 * NullPointerException naming the first absent id, and getRoot and the root field return the same
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * Holds the views of activity_invite_by_qrcode_layout, with a LinearLayout root. Many views come
 * in pairs, a plain one and one suffixed save (for example qrLogo and qrLogoSave). The two members
 * of a pair have separate ids, each is looked up on its own, and both must exist. The date
 * selector is an included layout bound through DateSelectorBinding.
 */
public final class InviteByQrcodeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * qrCodeContainer and qrCodeSaveContainer are separate views, so whatever a caller puts into
     * one does not appear in the other.
     */
    @NonNull
    public final FrameLayout qrCodeContainer;

    @NonNull
    public final FrameLayout qrCodeSaveContainer;

    @NonNull
    public final ImageView qrLogo;

    @NonNull
    public final ImageView qrLogoSave;

    @NonNull
    public final CombineImageLayout titleImage;

    @NonNull
    public final CombineImageLayout titleImageSave;

    /**
     * Holds a DateSelectorBinding rather than a View; its root is the view found under
     * layout_invite_select_date.
     */
    @NonNull
    public final DateSelectorBinding inviteDateSelector;

    @NonNull
    public final LinearLayout buttonLayout;

    /**
     * haveDataLayout and noDataLayout are both always bound, and binding sets no visibility on
     * either, so choosing which one shows is left to the caller.
     */
    @NonNull
    public final LinearLayout haveDataLayout;

    @NonNull
    public final LinearLayout noDataLayout;

    /**
     * rootContent and rootSaveLayout are descendants found by id; neither is the binding's root
     * view, which is held only in root.
     */
    @NonNull
    public final LinearLayout rootContent;

    @NonNull
    public final LinearLayout rootSaveLayout;

    /**
     * The toolbar is a CommonDialogBar view, looked up like any other child rather than bound as
     * an include.
     */
    @NonNull
    public final CommonDialogBar toolBar;

    @NonNull
    public final TextView alertText;

    @NonNull
    public final TextView contentDateSaveText;

    @NonNull
    public final TextView contentInviteText;

    @NonNull
    public final TextView contentInviteSaveText;

    @NonNull
    public final TextView refreshText;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView teamMemberNameText;

    @NonNull
    public final TextView teamMemberNameSaveText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView titleSaveText;

    /**
     * Stores the views as given, without checks; bind is the path that ensures each argument is a
     * non-null view of this layout. Many neighbouring parameters share a type, so a swapped
     * argument order would still type-check and silently bind the wrong views.
     */
    public InviteByQrcodeBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout qrCodeContainer,
            @NonNull FrameLayout qrCodeSaveContainer,
            @NonNull ImageView qrLogo,
            @NonNull ImageView qrLogoSave,
            @NonNull CombineImageLayout titleImage,
            @NonNull CombineImageLayout titleImageSave,
            @NonNull DateSelectorBinding inviteDateSelector,
            @NonNull LinearLayout buttonLayout,
            @NonNull LinearLayout haveDataLayout,
            @NonNull LinearLayout noDataLayout,
            @NonNull LinearLayout rootContent,
            @NonNull LinearLayout rootSaveLayout,
            @NonNull CommonDialogBar toolBar,
            @NonNull TextView alertText,
            @NonNull TextView contentDateSaveText,
            @NonNull TextView contentInviteText,
            @NonNull TextView contentInviteSaveText,
            @NonNull TextView refreshText,
            @NonNull TextView saveText,
            @NonNull TextView shareText,
            @NonNull TextView teamMemberNameText,
            @NonNull TextView teamMemberNameSaveText,
            @NonNull TextView titleText,
            @NonNull TextView titleSaveText) {
        this.root = root;
        this.qrCodeContainer = qrCodeContainer;
        this.qrCodeSaveContainer = qrCodeSaveContainer;
        this.qrLogo = qrLogo;
        this.qrLogoSave = qrLogoSave;
        this.titleImage = titleImage;
        this.titleImageSave = titleImageSave;
        this.inviteDateSelector = inviteDateSelector;
        this.buttonLayout = buttonLayout;
        this.haveDataLayout = haveDataLayout;
        this.noDataLayout = noDataLayout;
        this.rootContent = rootContent;
        this.rootSaveLayout = rootSaveLayout;
        this.toolBar = toolBar;
        this.alertText = alertText;
        this.contentDateSaveText = contentDateSaveText;
        this.contentInviteText = contentInviteText;
        this.contentInviteSaveText = contentInviteSaveText;
        this.refreshText = refreshText;
        this.saveText = saveText;
        this.shareText = shareText;
        this.teamMemberNameText = teamMemberNameText;
        this.teamMemberNameSaveText = teamMemberNameSaveText;
        this.titleText = titleText;
        this.titleSaveText = titleSaveText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the result is detached and the root gets no layout params from
     * a container.
     */
    @NonNull
    public static InviteByQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteByQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the inflater only borrows parent for layout params;
        // attaching happens explicitly below and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_invite_by_qrcode_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a root from any source, such as a view already in a hierarchy, as long as it
     * contains every required id.
     */
    @NonNull
    public static InviteByQrcodeBinding bind(@NonNull View rootView) {
        // Written before each lookup, so on a break it names the view that was not found.
        int id;
        // Breaking out of this labeled block skips the return and lands on the error path after
        // it; the block is left normally only through that return.
        missingId: {
        id = R.id.fl_qr_code;
        FrameLayout qrCodeContainer = ViewBindings.findChildViewById(rootView, id);
        if (qrCodeContainer == null) {
            break missingId;
        }
        id = R.id.fl_qr_code_save;
        FrameLayout qrCodeSaveContainer = ViewBindings.findChildViewById(rootView, id);
        if (qrCodeSaveContainer == null) {
            break missingId;
        }
        id = R.id.iv_qr_code_logo;
        ImageView qrLogo = ViewBindings.findChildViewById(rootView, id);
        if (qrLogo == null) {
            break missingId;
        }
        id = R.id.iv_qr_code_logo_save;
        ImageView qrLogoSave = ViewBindings.findChildViewById(rootView, id);
        if (qrLogoSave == null) {
            break missingId;
        }
        id = R.id.iv_title_img;
        CombineImageLayout titleImage = ViewBindings.findChildViewById(rootView, id);
        if (titleImage == null) {
            break missingId;
        }
        id = R.id.iv_title_img_save;
        CombineImageLayout titleImageSave = ViewBindings.findChildViewById(rootView, id);
        if (titleImageSave == null) {
            break missingId;
        }
        id = R.id.layout_invite_select_date;
        // This id is the include tag's. The view found there becomes the root passed to
        // DateSelectorBinding, and id is not advanced until that call returns.
        View inviteDateView = ViewBindings.findChildViewById(rootView, id);
        if (inviteDateView == null) {
            break missingId;
        }
        // If the nested bind throws, its exception propagates from here and the lookups after it
        // are not run.
        DateSelectorBinding inviteDateSelector = DateSelectorBinding.bind(inviteDateView);
        id = R.id.ll_btn;
        LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
        if (buttonLayout == null) {
            break missingId;
        }
        id = R.id.ll_have_data;
        LinearLayout haveDataLayout = ViewBindings.findChildViewById(rootView, id);
        if (haveDataLayout == null) {
            break missingId;
        }
        id = R.id.ll_no_data;
        LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
        if (noDataLayout == null) {
            break missingId;
        }
        id = R.id.ll_root_;
        LinearLayout rootContent = ViewBindings.findChildViewById(rootView, id);
        if (rootContent == null) {
            break missingId;
        }
        id = R.id.ll_root_save;
        LinearLayout rootSaveLayout = ViewBindings.findChildViewById(rootView, id);
        if (rootSaveLayout == null) {
            break missingId;
        }
        // findChildViewById returns the view cast to the variable's type, so a view under tool_bar
        // of another class fails with ClassCastException rather than breaking out with a
        // missing-id message.
        id = R.id.tool_bar;
        CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
        if (toolBar == null) {
            break missingId;
        }
        id = R.id.tv_alert;
        TextView alertText = ViewBindings.findChildViewById(rootView, id);
        if (alertText == null) {
            break missingId;
        }
        id = R.id.tv_content_date_save;
        TextView contentDateSaveText = ViewBindings.findChildViewById(rootView, id);
        if (contentDateSaveText == null) {
            break missingId;
        }
        id = R.id.tv_content_invite;
        TextView contentInviteText = ViewBindings.findChildViewById(rootView, id);
        if (contentInviteText == null) {
            break missingId;
        }
        id = R.id.tv_content_invite_save;
        TextView contentInviteSaveText = ViewBindings.findChildViewById(rootView, id);
        if (contentInviteSaveText == null) {
            break missingId;
        }
        id = R.id.tv_refresh;
        TextView refreshText = ViewBindings.findChildViewById(rootView, id);
        if (refreshText == null) {
            break missingId;
        }
        id = R.id.tv_save;
        TextView saveText = ViewBindings.findChildViewById(rootView, id);
        if (saveText == null) {
            break missingId;
        }
        id = R.id.tv_share;
        TextView shareText = ViewBindings.findChildViewById(rootView, id);
        if (shareText == null) {
            break missingId;
        }
        id = R.id.tv_team_member_name;
        TextView teamMemberNameText = ViewBindings.findChildViewById(rootView, id);
        if (teamMemberNameText == null) {
            break missingId;
        }
        id = R.id.tv_team_member_name_save;
        TextView teamMemberNameSaveText = ViewBindings.findChildViewById(rootView, id);
        if (teamMemberNameSaveText == null) {
            break missingId;
        }
        id = R.id.tv_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }
        id = R.id.tv_title_save;
        TextView titleSaveText = ViewBindings.findChildViewById(rootView, id);
        if (titleSaveText == null) {
            break missingId;
        }

        // The root is cast to LinearLayout only here, so a root of another type passes every
        // lookup and then fails with ClassCastException.
        return new InviteByQrcodeBinding((LinearLayout) rootView, qrCodeContainer, qrCodeSaveContainer, qrLogo,
                qrLogoSave, titleImage, titleImageSave, inviteDateSelector, buttonLayout, haveDataLayout,
                noDataLayout, rootContent, rootSaveLayout, toolBar, alertText, contentDateSaveText, contentInviteText,
                contentInviteSaveText, refreshText, saveText, shareText, teamMemberNameText, teamMemberNameSaveText,
                titleText, titleSaveText);
        }

        // Example: if tv_refresh is absent, every earlier lookup succeeds and id is left at
        // R.id.tv_refresh, so the message ends with that view's full resource name, of the form
        // package:id/tv_refresh.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
