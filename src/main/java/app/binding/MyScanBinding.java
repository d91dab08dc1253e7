/*
 * Gives typed access to the views of the activity_my_scan layout, whose root is a SwipeBackLayout
 * with fourteen children found by id. inflate builds the tree, and bind resolves the children in a
 * fixed order before building the binding. The first missing child ends binding with a
 * NullPointerException naming its id. Several fields are named differently from their ids, so the
 * field-to-id mapping exists only in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.camera.ResizeAbleSurfaceView;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.view.SwipeBackLayout;

public final class MyScanBinding implements ViewBinding {
    @NonNull
    public final SwipeBackLayout rootView;

    /**
     * Typed as plain View, like topBg, so the lookup accepts any widget under bottom_bg.
     */
    @NonNull
    public final View bottomBg;

    /**
     * Filled from id capture_containter, so a rename in the layout must also change the lookup in
     * bind.
     */
    @NonNull
    public final RelativeLayout captureContainer;

    @NonNull
    public final RelativeLayout captureCropLayout;

    @NonNull
    public final ResizeAbleSurfaceView capturePreview;

    @NonNull
    public final ImageView captureScanLine;

    /**
     * scanBorder, scanerLayout and scanLayout come from ids iv_scan_border, ll_scaner and rl_scan.
     */
    @NonNull
    public final ImageView scanBorder;

    @NonNull
    public final LinearLayout scanerLayout;

    @NonNull
    public final RelativeLayout scanLayout;

    /**
     * Same object as rootView, taken from the root cast rather than from a child lookup.
     */
    @NonNull
    public final SwipeBackLayout container;

    @NonNull
    public final ClickImageView topBack;

    @NonNull
    public final View topBg;

    @NonNull
    public final ClickImageView topMask;

    @NonNull
    public final ImageView topOpenPicture;

    /**
     * lightText, titleText and topOpenPicture come from ids tv_light, tv_title and
     * top_openpicture.
     */
    @NonNull
    public final TextView lightText;

    @NonNull
    public final TextView titleText;

    /**
     * Sixteen arguments are stored by position; RelativeLayouts, ImageViews, ClickImageViews,
     * Views and TextViews each appear more than once, so a swapped pair compiles but mislabels
     * views.
     */
    public MyScanBinding(@NonNull SwipeBackLayout rootView, @NonNull View bottomBg,
            @NonNull RelativeLayout captureContainer, @NonNull RelativeLayout captureCropLayout,
            @NonNull ResizeAbleSurfaceView capturePreview, @NonNull ImageView captureScanLine,
            @NonNull ImageView scanBorder, @NonNull LinearLayout scanerLayout,
            @NonNull RelativeLayout scanLayout, @NonNull SwipeBackLayout container,
            @NonNull ClickImageView topBack, @NonNull View topBg, @NonNull ClickImageView topMask,
            @NonNull ImageView topOpenPicture, @NonNull TextView lightText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bottomBg = bottomBg;
        this.captureContainer = captureContainer;
        this.captureCropLayout = captureCropLayout;
        this.capturePreview = capturePreview;
        this.captureScanLine = captureScanLine;
        this.scanBorder = scanBorder;
        this.scanerLayout = scanerLayout;
        this.scanLayout = scanLayout;
        this.container = container;
        this.topBack = topBack;
        this.topBg = topBg;
        this.topMask = topMask;
        this.topOpenPicture = topOpenPicture;
        this.lightText = lightText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public SwipeBackLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyScanBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by hand and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_my_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyScanBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // id is set before each lookup, so a break carries the id of the first missing child in
        // the order below.
        missingId: {
            id = R.id.bottom_bg;
            // Because the target type is View, the only failure possible here is a missing child,
            // not a wrong type.
            View bottomBg = ViewBindings.findChildViewById(rootView, id);
            if (bottomBg == null) {
                break missingId;
            }

            id = R.id.capture_containter;
            RelativeLayout captureContainer = ViewBindings.findChildViewById(rootView, id);
            if (captureContainer == null) {
                break missingId;
            }

            id = R.id.capture_crop_layout;
            RelativeLayout captureCropLayout = ViewBindings.findChildViewById(rootView, id);
            if (captureCropLayout == null) {
                break missingId;
            }

            id = R.id.capture_preview;
            // The child must be a ResizeAbleSurfaceView or a subclass; any other view under
            // capture_preview throws ClassCastException at this assignment.
            ResizeAbleSurfaceView capturePreview = ViewBindings.findChildViewById(rootView, id);
            if (capturePreview == null) {
                break missingId;
            }

            id = R.id.capture_scan_line;
            ImageView captureScanLine = ViewBindings.findChildViewById(rootView, id);
            if (captureScanLine == null) {
                break missingId;
            }

            id = R.id.iv_scan_border;
            ImageView ivScanBorder = ViewBindings.findChildViewById(rootView, id);
            if (ivScanBorder == null) {
                break missingId;
            }

            id = R.id.ll_scaner;
            LinearLayout llScaner = ViewBindings.findChildViewById(rootView, id);
            if (llScaner == null) {
                break missingId;
            }

            id = R.id.rl_scan;
            RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
            if (rlScan == null) {
                break missingId;
            }

            // The root serves as container with no id step; a root that is not a SwipeBackLayout
            // throws ClassCastException here.
            SwipeBackLayout container = (SwipeBackLayout) rootView;

            id = R.id.top_back;
            ClickImageView topBack = ViewBindings.findChildViewById(rootView, id);
            if (topBack == null) {
                break missingId;
            }

            id = R.id.top_bg;
            View topBg = ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.top_mask;
            ClickImageView topMask = ViewBindings.findChildViewById(rootView, id);
            if (topMask == null) {
                break missingId;
            }

            id = R.id.top_openpicture;
            ImageView topOpenpicture = ViewBindings.findChildViewById(rootView, id);
            if (topOpenpicture == null) {
                break missingId;
            }

            id = R.id.tv_light;
            TextView tvLight = ViewBindings.findChildViewById(rootView, id);
            if (tvLight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Locals named after ids fill fields with other names by position: ivScanBorder
            // becomes scanBorder, tvLight becomes lightText, tvTitle becomes titleText.
            return new MyScanBinding((SwipeBackLayout) rootView, bottomBg, captureContainer, captureCropLayout, capturePreview, captureScanLine, ivScanBorder, llScaner, rlScan, container, topBack, topBg, topMask, topOpenpicture, tvLight, tvTitle);
        }
        // Reached only through a break; the kept id becomes its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
