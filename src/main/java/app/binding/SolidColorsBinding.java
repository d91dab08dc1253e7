/*
 * Inflates or wraps the activity_solid_colors layout, whose root must be a FrameLayout, and
 * exposes six child views plus the root as typed, non-null fields. inflate creates the view tree
 * and always finishes with bind. bind looks up the six children by id in a fixed order and throws
 * on the first one it cannot find, so a returned binding is always complete.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class SolidColorsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView background;
    @NonNull
    public final RecyclerView colorList;
    @NonNull
    public final CommonActivityBar toolBar;
    @NonNull
    public final TextView save;
    @NonNull
    public final TextView timeFirst;
    @NonNull
    public final TextView timeSecond;

    public SolidColorsBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
            @NonNull RecyclerView colorList, @NonNull CommonActivityBar toolBar,
            @NonNull TextView save, @NonNull TextView timeFirst, @NonNull TextView timeSecond) {
        this.rootView = rootView;
        this.background = background;
        this.colorList = colorList;
        this.toolBar = toolBar;
        this.save = save;
        this.timeFirst = timeFirst;
        this.timeSecond = timeSecond;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SolidColorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SolidColorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_solid_colors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be a FrameLayout. The cast happens only in the final return,
     * after all six lookups succeed, so a wrong root type shows up as ClassCastException only when
     * every child was found.
     */
    @NonNull
    public static SolidColorsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the absent view. The
        // block ends in a return, so the message code runs only after a break. If iv_solid_bg and
        // tv_time2 are both absent, iv_solid_bg is the one reported.
        missingId: {
            id = R.id.iv_solid_bg;
            // findChildViewById searches the root's children and their descendants, returning null
            // when none has this id.
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.rv_solid_colors;
            RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
            if (colorList == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.tv_time1;
            TextView timeFirst = ViewBindings.findChildViewById(rootView, id);
            if (timeFirst == null) {
                break missingId;
            }

            id = R.id.tv_time2;
            TextView timeSecond = ViewBindings.findChildViewById(rootView, id);
            if (timeSecond == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views, so every field receives a non-null
            // value.
            return new SolidColorsBinding((FrameLayout) rootView, background, colorList, toolBar, save,
                    timeFirst, timeSecond);
        }
        // getResourceName gives the failing id as package:type/name text, so the exception
        // identifies the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
