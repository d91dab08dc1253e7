/*
 * Holds typed references to the views of view_about_you_highlight: a LinearLayout root, a
 * RecyclerView with id rv_roles and a TextView with id tv_empty. inflate builds the view tree and
 * hands it to bind. bind looks up each child by id and either returns a filled binding or throws a
 * NullPointerException naming the first id it could not find. bind passes the same view for root
 * and rootCopy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * AboutYouHighlightBinding - ViewBinding for view_about_you_highlight.xml
 */
public final class AboutYouHighlightBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
    
    @NonNull
    public final LinearLayout rootCopy;

    @NonNull
    public final RecyclerView rvRoles;

    @NonNull
    public final TextView tvEmpty;

    public AboutYouHighlightBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rootCopy,
            @NonNull RecyclerView rvRoles,
            @NonNull TextView tvEmpty) {
        this.root = rootView;
        this.rootCopy = rootCopy;
        this.rvRoles = rvRoles;
        this.tvEmpty = tvEmpty;
    }

    

    @NonNull
    public static AboutYouHighlightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params from it, but the inflater
        // never attaches the view. The addView below does the attaching, and when attachToParent
        // is true that path needs a non-null parent.
        View root = inflater.inflate(R.layout.view_about_you_highlight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutYouHighlightBinding bind(@NonNull View view) {
        // id always holds the last id looked up, so the exception names the view that was missing.
        // If rv_roles is found but tv_empty is not, the message reports tv_empty.
        int id;
            // The cast runs before any lookup, so a top view that is not a LinearLayout fails with
            // ClassCastException whatever its children are.
            LinearLayout rootView = (LinearLayout) view;
            id = R.id.rv_roles;
            RecyclerView rvRoles = ViewBindings.findChildViewById(view, id);
            if (rvRoles != null) {
                id = R.id.tv_empty;
                TextView tvEmpty = ViewBindings.findChildViewById(view, id);
                if (tvEmpty != null) {
                    return new AboutYouHighlightBinding(rootView, rootView, rvRoles, tvEmpty);
                }
            }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
