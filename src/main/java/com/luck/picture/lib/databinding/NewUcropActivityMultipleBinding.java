/*
 * View binding for new_ucrop_activity_multiple, a RelativeLayout holding a toolbar and its title,
 * a RecyclerView gallery and a FrameLayout container. inflate creates the layout and passes it to
 * bind. bind finds each child by id and returns a fully populated binding or throws, naming the
 * first id not found.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;

public final class NewUcropActivityMultipleBinding implements ViewBinding {
    /**
     * The inflated layout root, which getRoot returns.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final RecyclerView recyclerGallery;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Private, so instances come only from bind, which passes only views it has found.
     */
    private NewUcropActivityMultipleBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView recyclerGallery, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.recyclerGallery = recyclerGallery;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewUcropActivityMultipleBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so the throw after the block reports exactly the id that
        // failed.
        int id;
        // Break-out block: the four lookups run in the order fragment_container, recycler_gallery,
        // toolbar, toolbar_title, and the first null skips straight to the exception.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.recycler_gallery;
            RecyclerView recyclerGallery = ViewBindings.findChildViewById(rootView, id);
            if (recyclerGallery == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The root is used as is, not searched for. The cast throws ClassCastException if the
            // layout's root is not a RelativeLayout.
            return new NewUcropActivityMultipleBinding((RelativeLayout) rootView, fragmentContainer,
                    recyclerGallery, toolbar, toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NewUcropActivityMultipleBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewUcropActivityMultipleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then attaches by hand, so bind gets the layout root. With
        // attachToParent true, a null parent throws.
        View root = inflater.inflate(R.layout.new_ucrop_activity_multiple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
