/*
 * Binds the dialog_heavy_runs layout, a LinearLayout holding a RecyclerView and a CommonDialogBar,
 * to typed final fields. inflate and inflateAttached build the tree and call bind, which resolves
 * both children by id and throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;
import androidx.viewbinding.ViewBindings;

/**
 * HeavyRunsDialog Dialog Binding
 */
public final class HeavyRunsDialogBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView runsList;

    @NonNull
    public final CommonDialogBar toolBar;

    public HeavyRunsDialogBinding(@NonNull LinearLayout root,
                                  @NonNull RecyclerView runsList,
                                  @NonNull CommonDialogBar toolBar) {
        this.root = root;
        this.runsList = runsList;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HeavyRunsDialogBinding bind(@NonNull View view) {
        int id;
        // The list is checked before the toolbar, so if both are absent the NullPointerException
        // names rv_runs. A view of the wrong type under either id fails the cast with
        // ClassCastException.
        id = R.id.rv_runs;
        RecyclerView runsList = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (runsList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tool_bar;
        CommonDialogBar toolBar = (CommonDialogBar) ViewBindings.findChildViewById(view, id);
        if (toolBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root is cast rather than looked up, so the layout's top element must be a
        // LinearLayout.
        return new HeavyRunsDialogBinding((LinearLayout) view, runsList, toolBar);
    }

    @NonNull
    public static HeavyRunsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static HeavyRunsDialogBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, the view is added with addView after a detached inflate, so
        // parent must then be non-null.
        View view = inflater.inflate(R.layout.dialog_heavy_runs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
