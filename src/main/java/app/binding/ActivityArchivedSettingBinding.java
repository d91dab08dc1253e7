/*
 * Wraps the archived-items settings screen, giving typed access to its toolbar and to the switch
 * that keeps archived items. Both inflate overloads end in bind, which checks that each required
 * child exists before the holder is built. A layout missing either view therefore fails while it
 * is being bound, not on first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class ActivityArchivedSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Switch keepArchivedSwitch;

    @NonNull
    public final CommonActivityBar toolBar;

    public ActivityArchivedSettingBinding(@NonNull LinearLayout rootView,
            @NonNull Switch keepArchivedSwitch, @NonNull CommonActivityBar toolBar) {
        this.rootView = rootView;
        this.keepArchivedSwitch = keepArchivedSwitch;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityArchivedSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArchivedSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout parameters for
        // that parent without adding the view. The addView below does the attaching, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_archived_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArchivedSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.switch_keep_archived;
            Switch keepArchivedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (keepArchivedSwitch == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            return new ActivityArchivedSettingBinding((LinearLayout) rootView, keepArchivedSwitch,
                    toolBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
