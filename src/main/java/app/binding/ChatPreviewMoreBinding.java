/*
 * Gives typed access to the chat preview screen built from activity_chat_preview_more. inflate
 * builds the tree and passes its root to bind, which finds each required child by id and stops at
 * the first absent one. The included toolbar is wrapped in its own LayoutToolbarBinding.
 * previewLayout is the root view itself rather than a looked-up child. Callers then reach every
 * view through the final fields, and getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class ChatPreviewMoreBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FrameLayout deleteContainer;

    @NonNull
    public final FrameLayout downloadContainer;

    @NonNull
    public final FrameLayout shareContainer;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView downloadIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final LayoutToolbarBinding toolbar;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RelativeLayout previewLayout;

    @NonNull
    public final RecyclerView moreList;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final View titleLine;

    public ChatPreviewMoreBinding(
            @NonNull RelativeLayout root,
            @NonNull FrameLayout deleteContainer,
            @NonNull FrameLayout downloadContainer,
            @NonNull FrameLayout shareContainer,
            @NonNull ImageView deleteIcon,
            @NonNull ImageView downloadIcon,
            @NonNull ImageView shareIcon,
            @NonNull LayoutToolbarBinding toolbar,
            @NonNull LinearLayout bottomLayout,
            @NonNull RelativeLayout previewLayout,
            @NonNull RecyclerView moreList,
            @NonNull View bottomLine,
            @NonNull View titleLine) {
        this.root = root;
        this.deleteContainer = deleteContainer;
        this.downloadContainer = downloadContainer;
        this.shareContainer = shareContainer;
        this.deleteIcon = deleteIcon;
        this.downloadIcon = downloadIcon;
        this.shareIcon = shareIcon;
        this.toolbar = toolbar;
        this.bottomLayout = bottomLayout;
        this.previewLayout = previewLayout;
        this.moreList = moreList;
        this.bottomLine = bottomLine;
        this.titleLine = titleLine;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * With no parent the result is detached, and the root's layout attributes get no container to
     * turn them into params.
     */
    @NonNull
    public static ChatPreviewMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatPreviewMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent only supplies layout params;
        // with attachToParent true, parent must be non-null or addView below throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_chat_preview_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatPreviewMoreBinding bind(@NonNull View rootView) {
        // id is written before each lookup, so after a break out of the labeled block it still
        // holds the id of the view that was not found.
        int id;
        // Every check breaks to the end of this block, and the block is left normally only through
        // its return, so the code after it runs only on failure. Lookups run in the order written:
        // if both fl_preview_share and ll_bottom are absent, only fl_preview_share is reported.
        missingId: {
        id = R.id.fl_preview_delete;
        FrameLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
        if (deleteContainer == null) {
            break missingId;
        }
        id = R.id.fl_preview_download;
        FrameLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
        if (downloadContainer == null) {
            break missingId;
        }
        id = R.id.fl_preview_share;
        FrameLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
        if (shareContainer == null) {
            break missingId;
        }
        id = R.id.iv_preview_delete;
        ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
        if (deleteIcon == null) {
            break missingId;
        }
        id = R.id.iv_preview_download;
        ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
        if (downloadIcon == null) {
            break missingId;
        }
        id = R.id.iv_preview_share;
        ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
        if (shareIcon == null) {
            break missingId;
        }
        id = R.id.layout_toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            break missingId;
        }
        // The view found under the include's id becomes the root of a nested LayoutToolbarBinding,
        // bound before the remaining lookups continue.
        LayoutToolbarBinding toolbar = LayoutToolbarBinding.bind(toolbarView);
        id = R.id.ll_bottom;
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
            break missingId;
        }
        // This view is not looked up; it is the cast root, so previewLayout and root refer to the
        // same view. A root that is not a RelativeLayout throws ClassCastException here, before
        // the remaining lookups run.
        RelativeLayout previewLayout = (RelativeLayout) rootView;
        id = R.id.rv_preview_more;
        RecyclerView moreList = ViewBindings.findChildViewById(rootView, id);
        if (moreList == null) {
            break missingId;
        }
        id = R.id.view_bottom_line;
        View bottomLine = ViewBindings.findChildViewById(rootView, id);
        if (bottomLine == null) {
            break missingId;
        }
        id = R.id.view_title_line;
        View titleLine = ViewBindings.findChildViewById(rootView, id);
        if (titleLine == null) {
            break missingId;
        }

        return new ChatPreviewMoreBinding((RelativeLayout) rootView, deleteContainer, downloadContainer, shareContainer,
                deleteIcon, downloadIcon, shareIcon, toolbar, bottomLayout, previewLayout, moreList, bottomLine,
                titleLine);
        }

        // getResourceName turns the saved numeric id into a package:type/name string for the
        // message, so only the first missing view is named, not all of them.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
