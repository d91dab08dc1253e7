/*
 * Binds layout_archived_hint_view, a ConstraintLayout root holding one TextView with id
 * tv_archived_undo. inflate creates the tree and passes it to bind, which fetches that TextView
 * and throws a NullPointerException naming its id if it is absent. bind passes the same view for
 * root and rootCopy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * ArchivedHintViewBinding - ViewBinding for layout_archived_hint_view.xml
 */
public final class ArchivedHintViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
    
    @NonNull
    public final ConstraintLayout rootCopy;

    @NonNull
    public final TextView tvArchivedUndo;

    public ArchivedHintViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootCopy,
            @NonNull TextView tvArchivedUndo) {
        this.root = rootView;
        this.rootCopy = rootCopy;
        this.tvArchivedUndo = tvArchivedUndo;
    }

    

    @NonNull
    public static ArchivedHintViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params. When attachToParent is true, the view is
        // attached by the addView below, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_archived_hint_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArchivedHintViewBinding bind(@NonNull View view) {
        int id;
            ConstraintLayout rootView = (ConstraintLayout) view;
            // Only one child is required, so a missing tv_archived_undo is the only lookup failure
            // that reaches the throw.
            id = R.id.tv_archived_undo;
            TextView tvArchivedUndo = ViewBindings.findChildViewById(view, id);
            if (tvArchivedUndo != null) {
                return new ArchivedHintViewBinding(rootView, rootView, tvArchivedUndo);
            }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
