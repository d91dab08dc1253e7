/*
 * Collects typed references to the invite code screen's views so callers need not look each one
 * up. bind checks the required IDs in a fixed order and throws a NullPointerException naming the
 * first missing resource. It wraps the included date selector in its own DateSelectorBinding. The
 * inflate overloads create the layout without attaching it, optionally add it to a parent, and
 * finish in bind. getRoot returns the LinearLayout the layout was inflated into.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * ViewBinding for activity_invite_code_layout.xml
 */
public final class ActivityInviteCodeLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final CombineImageLayout titleImage;
    /**
     * A nested binding, not a plain view. The date selector's own children are reached through
     * this object, which DateSelectorBinding.bind builds from the include's root.
     */
    @NonNull
    public final DateSelectorBinding inviteSelectDate;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final LinearLayout hasDataLayout;
    @NonNull
    public final LinearLayout noDataLayout;
    /**
     * Found by ID among the root's descendants. Unlike root, it is a child view and not the
     * inflated layout itself, so the two fields differ.
     */
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * The project's CommonDialogBar, so the view at tool_bar must be of that class or the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final CommonDialogBar toolBar;
    @NonNull
    public final TextView contentText;
    /**
     * The copy, refresh and share controls are typed as TextView, so any TextView subclass
     * declared at their IDs is accepted.
     */
    @NonNull
    public final TextView copyButton;
    @NonNull
    public final TextView refreshButton;
    @NonNull
    public final TextView shareButton;
    @NonNull
    public final TextView titleText;

    public ActivityInviteCodeLayoutBinding(@NonNull LinearLayout root,
                                           @NonNull CombineImageLayout titleImage,
                                           @NonNull DateSelectorBinding inviteSelectDate,
                                           @NonNull LinearLayout buttonLayout,
                                           @NonNull LinearLayout hasDataLayout,
                                           @NonNull LinearLayout noDataLayout,
                                           @NonNull LinearLayout rootLayout,
                                           @NonNull CommonDialogBar toolBar,
                                           @NonNull TextView contentText,
                                           @NonNull TextView copyButton,
                                           @NonNull TextView refreshButton,
                                           @NonNull TextView shareButton,
                                           @NonNull TextView titleText) {
        this.root = root;
        this.titleImage = titleImage;
        this.inviteSelectDate = inviteSelectDate;
        this.buttonLayout = buttonLayout;
        this.hasDataLayout = hasDataLayout;
        this.noDataLayout = noDataLayout;
        this.rootLayout = rootLayout;
        this.toolBar = toolBar;
        this.contentText = contentText;
        this.copyButton = copyButton;
        this.refreshButton = refreshButton;
        this.shareButton = shareButton;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivityInviteCodeLayoutBinding bind(@NonNull View view) {
        // Each lookup is followed by its own null check, so binding stops at the first absent
        // view. A layout missing several IDs therefore reports only the earliest one in this
        // order.
        final CombineImageLayout titleImage = ViewBindings.findChildViewById(view, R.id.iv_title_img);
        if (titleImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_title_img));
        }
        // The include is fetched as a plain View and then handed to DateSelectorBinding.bind to
        // build the nested binding. Any exception raised there also propagates out of this bind.
        final View inviteSelectDateView = ViewBindings.findChildViewById(view, R.id.layout_invite_select_date);
        if (inviteSelectDateView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.layout_invite_select_date));
        }
        final DateSelectorBinding inviteSelectDate = DateSelectorBinding.bind(inviteSelectDateView);

        final LinearLayout buttonLayout = ViewBindings.findChildViewById(view, R.id.ll_btn);
        if (buttonLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_btn));
        }
        final LinearLayout hasDataLayout = ViewBindings.findChildViewById(view, R.id.ll_has_data);
        if (hasDataLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_has_data));
        }
        final LinearLayout noDataLayout = ViewBindings.findChildViewById(view, R.id.ll_no_data);
        if (noDataLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_no_data));
        }
        // findChildViewById searches the root's descendants. ll_root must therefore sit below the
        // top-level view for this lookup to succeed.
        final LinearLayout rootLayout = ViewBindings.findChildViewById(view, R.id.ll_root);
        if (rootLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_root));
        }
        final CommonDialogBar toolBar = ViewBindings.findChildViewById(view, R.id.tool_bar);
        if (toolBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tool_bar));
        }
        final TextView contentText = ViewBindings.findChildViewById(view, R.id.tv_content);
        if (contentText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_content));
        }
        final TextView copyButton = ViewBindings.findChildViewById(view, R.id.tv_copy);
        if (copyButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_copy));
        }
        final TextView refreshButton = ViewBindings.findChildViewById(view, R.id.tv_refresh);
        if (refreshButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_refresh));
        }
        final TextView shareButton = ViewBindings.findChildViewById(view, R.id.tv_share);
        if (shareButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_share));
        }
        final TextView titleText = ViewBindings.findChildViewById(view, R.id.tv_title);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_title));
        }

        // The final cast assumes a LinearLayout root. It runs only after every lookup has passed,
        // so a wrong root type surfaces as ClassCastException rather than a missing-view error.
        return new ActivityInviteCodeLayoutBinding((LinearLayout) view,
                titleImage, inviteSelectDate, buttonLayout, hasDataLayout,
                noDataLayout, rootLayout, toolBar, contentText, copyButton,
                refreshButton, shareButton, titleText);
    }

    @NonNull
    public static ActivityInviteCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // This form passes no parent and no attachment. The root is created without container
        // layout parameters and stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInviteCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot is always false here, so bind gets the inflated view itself. A non-null
        // parent still supplies layout parameters for the root.
        final View view = inflater.inflate(R.layout.activity_invite_code_layout, parent, false);
        // attachToParent may be true only with a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the view bind was given, which is the root passed to the constructor.
        return root;
    }
}
