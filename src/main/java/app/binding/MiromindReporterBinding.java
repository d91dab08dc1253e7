/*
 * Binds the mm_layout_miromind_reporter layout, a FrameLayout root holding one required
 * RecyclerView with id rv_miromind_reporter. inflate creates the tree detached, attaches it by
 * hand when asked and passes it to bind, which looks up the list and builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class MiromindReporterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvMiromindReporter;

    public MiromindReporterBinding(@NonNull FrameLayout frameLayout,
                                   @NonNull RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.rvMiromindReporter = recyclerView;
    }

    @NonNull
    public static MiromindReporterBinding bind(@NonNull View view) {
        int id = R.id.rv_miromind_reporter;
        // A null result means rv_miromind_reporter is not below the root, and bind then throws a
        // NullPointerException naming that id.
        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // The root is cast only after the list is found, so a root that is not a FrameLayout
            // fails here with ClassCastException.
            return new MiromindReporterBinding((FrameLayout)view,  recyclerView);
        } else {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @NonNull
    public static MiromindReporterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.mm_layout_miromind_reporter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
