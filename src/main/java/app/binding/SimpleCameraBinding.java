/*
 * Binds activity_simple_camera, a ConstraintLayout root holding one camera PreviewView, to typed
 * fields. The inflate overloads build the tree and pass its root to bind. bind casts the root,
 * finds view_finder, and either returns a binding whose root and container are the same
 * ConstraintLayout or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * An ViewBinding implementation that can ease indexing views.
 *
 * **/
public final class SimpleCameraBinding implements ViewBinding {

    /** Root view of the bound layout. */
    @NonNull
    public final ConstraintLayout root;

    /** Same view as the root. */
    @NonNull
    public final ConstraintLayout container;
    /** Vew ID: R.id.view_finder */
    @NonNull
    public final PreviewView viewFinder;

    public SimpleCameraBinding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout container,
        @NonNull PreviewView viewFinder) 
    {
        this.root = root;
        this.container = container;
        this.viewFinder = viewFinder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }


    @NonNull
    public static SimpleCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent, when given, only supplies layout params; with attachToParent true it must be
     * non-null for the addView call.
     */
    @NonNull
    public static SimpleCameraBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, 
            boolean attachToParent) 
    {
        View root = inflater.inflate(R.layout.activity_simple_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleCameraBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            // The cast comes before any id is set. A root that is not a ConstraintLayout therefore
            // throws ClassCastException, never the missing-view exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.view_finder;
            // PreviewView is the CameraX preview surface. A view with this id of another class
            // fails the implicit cast rather than returning null.
            PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
            if (viewFinder == null) {
                break missingId;
            }

            return new SimpleCameraBinding((ConstraintLayout) rootView, container, viewFinder);
        }
        // view_finder is the only id checked, so this message always names it.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
