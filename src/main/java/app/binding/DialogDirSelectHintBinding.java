/*
 * Binds a dialog that shows a directory-selection hint: a dialog toolbar, a nested scroll view
 * around the hint text, and a continue action. Either inflate overload builds the tree from the
 * dialog_dir_select_hint layout and hands it to bind. bind looks up the four required children in
 * turn and casts the root to LinearLayout. A caller that already holds the inflated tree can call
 * bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class DialogDirSelectHintBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under the id nestedscrollview, written as one word, unlike the underscored ids of the
     * other children. The layout must keep that exact name.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final CommonDialogBar toolBar;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvDirSelectHintContent;

    public DialogDirSelectHintBinding(@NonNull LinearLayout rootView,
            @NonNull NestedScrollView nestedScrollView, @NonNull CommonDialogBar toolBar,
            @NonNull TextView tvContinue, @NonNull TextView tvDirSelectHintContent) {
        this.rootView = rootView;
        this.nestedScrollView = nestedScrollView;
        this.toolBar = toolBar;
        this.tvContinue = tvContinue;
        this.tvDirSelectHintContent = tvDirSelectHintContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDirSelectHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root has no layout parameters
        // until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDirSelectHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true the view is added by hand
        // afterwards, which needs a non-null parent; when it is false, any parent only shapes the
        // layout parameters.
        View root = inflater.inflate(R.layout.dialog_dir_select_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDirSelectHintBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.nestedscrollview;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tv_dir_select_hint_content;
            TextView tvDirSelectHintContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDirSelectHintContent == null) {
                break missingId;
            }

            return new DialogDirSelectHintBinding((LinearLayout) rootView, nestedScrollView,
                    toolBar, tvContinue, tvDirSelectHintContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
