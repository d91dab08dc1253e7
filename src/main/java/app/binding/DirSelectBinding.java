/*
 * Gives typed access to the views of the dialog_dir_select layout: seven children under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind looks up each child
 * by id in a fixed order and returns a new binding only when every child is found. The first
 * missing id stops the lookup and is reported in a NullPointerException, so callers never receive
 * a partly filled binding.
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
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class DirSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBottomBtn;

    @NonNull
    public final LinearLayout llDirSelect;

    @NonNull
    public final LinearLayout llEmptyView;

    @NonNull
    public final RecyclerView rvDir;

    @NonNull
    public final CommonDialogBar toolBar;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvSelectFolder;

    /**
     * Arguments are stored by position; three LinearLayouts and two TextViews share types, so a
     * swapped pair compiles but points fields at the wrong views.
     */
    public DirSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBottomBtn,
            @NonNull LinearLayout llDirSelect, @NonNull LinearLayout llEmptyView,
            @NonNull RecyclerView rvDir, @NonNull CommonDialogBar toolBar,
            @NonNull TextView tvSelectAll, @NonNull TextView tvSelectFolder) {
        this.rootView = rootView;
        this.llBottomBtn = llBottomBtn;
        this.llDirSelect = llDirSelect;
        this.llEmptyView = llEmptyView;
        this.rvDir = rvDir;
        this.toolBar = toolBar;
        this.tvSelectAll = tvSelectAll;
        this.tvSelectFolder = tvSelectFolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by hand below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_dir_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirSelectBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // id is set before each lookup, so a break carries the id of the first child that is
        // missing, in the order below.
        missingId: {
            id = R.id.ll_bottom_btn;
            LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBottomBtn == null) {
                break missingId;
            }

            id = R.id.ll_dir_select;
            LinearLayout llDirSelect = ViewBindings.findChildViewById(rootView, id);
            if (llDirSelect == null) {
                break missingId;
            }

            id = R.id.ll_empty_view;
            LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyView == null) {
                break missingId;
            }

            id = R.id.rv_dir;
            // The list is returned as found; bind sets no adapter or layout manager on it.
            RecyclerView rvDir = ViewBindings.findChildViewById(rootView, id);
            if (rvDir == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            // Under this id the view must be a CommonDialogBar; the create-account binding reads
            // the same id as a CommonActivityBar. A view of another type throws ClassCastException
            // at this assignment.
            CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_select_all;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_select_folder;
            TextView tvSelectFolder = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectFolder == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups succeed, so a root of
            // another type fails with ClassCastException rather than the missing-view error.
            return new DirSelectBinding((LinearLayout) rootView, llBottomBtn, llDirSelect,
                    llEmptyView, rvDir, toolBar, tvSelectAll, tvSelectFolder);
        }
        // Reached only through a break; the kept id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
