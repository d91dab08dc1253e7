/*
 * Wraps the simple-editor layout, whose only required child is a RichEditor under et_content. The
 * inflate overloads create the layout and pass its root to bind. bind returns a binding when the
 * editor exists and throws with the ID's name otherwise. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.editor.RichEditor;

/**
 * View binding for R.layout.activity_simple_editor.
 */
public final class SimpleEditorBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
    // View references
    @NonNull
    public final RichEditor etContent;

    /**
     * The parameter contentEditor is stored in the field etContent. No checks happen here; bind is
     * the path that ensures a non-null value.
     */
    public SimpleEditorBinding(@NonNull LinearLayout rootView, @NonNull RichEditor contentEditor) {
        this.rootView = rootView;
        this.etContent = contentEditor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_simple_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleEditorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so id can only ever report et_content.
            id = R.id.et_content;
            RichEditor contentEditor = (RichEditor) ViewBindings.findChildViewById(rootView, id);
            if (contentEditor == null) {
                break missingId;
            }

            // Casting the root makes a non-LinearLayout root fail with a ClassCastException rather
            // than the missing-view message.
            return new SimpleEditorBinding((LinearLayout) rootView, contentEditor);
        }
        // Runs only when the editor lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
