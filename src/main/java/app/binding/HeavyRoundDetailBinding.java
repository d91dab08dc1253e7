/*
 * Inflates or wraps the dialog_heavy_round_detail layout and keeps a final reference to each of
 * its thirteen required children plus the LinearLayout root. Both inflate overloads end in bind,
 * which does every lookup; the one-argument form inflates with no parent. Callers read the public
 * fields directly and display the tree through getRoot. A view tree lacking any required id makes
 * bind throw rather than return a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * ViewBinding for {@code dialog_heavy_round_detail.xml}.
 */
public final class HeavyRoundDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout pathLayout;

    @NonNull
    public final LinearLayout roundStatsLayout;

    @NonNull
    public final LinearLayout searchListLayout;

    @NonNull
    public final LinearLayout verifyingLayout;

    @NonNull
    public final ImageView verifyingIcon;

    @NonNull
    public final TextView roundCountText;

    @NonNull
    public final TextView pathDescText;

    @NonNull
    public final TextView pathNameText;

    @NonNull
    public final TextView roundStatsText;

    @NonNull
    public final TextView roundTitleText;

    @NonNull
    public final TextView verifyingText;

    @NonNull
    public final CommonDialogBar toolBar;

    /**
     * Parameters follow bind's lookup order rather than the field order. There are six TextView
     * and five LinearLayout parameters besides the root, so a positional swap compiles silently
     * and binds the wrong view to a field.
     */
    public HeavyRoundDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView verifyingIcon, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout pathLayout, @NonNull LinearLayout roundStatsLayout,
            @NonNull LinearLayout searchListLayout, @NonNull LinearLayout verifyingLayout,
            @NonNull CommonDialogBar toolBar,
            @NonNull TextView pathDescText, @NonNull TextView pathNameText,
            @NonNull TextView roundCountText, @NonNull TextView roundStatsText,
            @NonNull TextView roundTitleText, @NonNull TextView verifyingText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.pathLayout = pathLayout;
        this.roundStatsLayout = roundStatsLayout;
        this.searchListLayout = searchListLayout;
        this.verifyingLayout = verifyingLayout;
        this.roundCountText = roundCountText;
        this.pathDescText = pathDescText;
        this.pathNameText = pathNameText;
        this.roundStatsText = roundStatsText;
        this.toolBar = toolBar;
        this.roundTitleText = roundTitleText;
        this.verifyingText = verifyingText;
        this.verifyingIcon = verifyingIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeavyRoundDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the layout root's own layout_width and
        // layout_height. The returned root therefore carries no LayoutParams until it is added to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeavyRoundDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent, and bind always receives the dialog root. Passing parent still lets it generate
        // LayoutParams for that root.
        View root = inflater.inflate(R.layout.dialog_heavy_round_detail, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeavyRoundDetailBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the thirteen lookups, running from iv_verifying to
        // tv_verifying. On failure it therefore names the first child absent. findChildViewById
        // searches below rootView, so the root's own id is never tested.
        int id;
        id = R.id.iv_verifying;
        // The lookup casts to the declared type. A view found under this id but of another class
        // throws ClassCastException here, rather than being reported as missing.
        final ImageView ivVerifying = ViewBindings.findChildViewById(rootView, id);
        if (ivVerifying != null) {
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent != null) {
                id = R.id.ll_path;
                LinearLayout llPath = ViewBindings.findChildViewById(rootView, id);
                if (llPath != null) {
                    id = R.id.ll_round_stats;
                    LinearLayout llRoundStats = ViewBindings.findChildViewById(rootView, id);
                    if (llRoundStats != null) {
                        id = R.id.ll_search_list;
                        LinearLayout llSearchList = ViewBindings.findChildViewById(rootView, id);
                        if (llSearchList != null) {
                            id = R.id.ll_verifying;
                            LinearLayout llVerifying = ViewBindings.findChildViewById(rootView, id);
                            if (llVerifying != null) {
                                id = R.id.tool_bar;
                                // tool_bar must resolve to a CommonDialogBar, or the assignment
                                // fails with a ClassCastException.
                                CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
                                if (toolBar != null) {
                                    id = R.id.tv_path_desc;
                                    TextView tvPathDesc = ViewBindings.findChildViewById(rootView, id);
                                    if (tvPathDesc != null) {
                                        id = R.id.tv_path_name;
                                        TextView tvPathName = ViewBindings.findChildViewById(rootView, id);
                                        if (tvPathName != null) {
                                            id = R.id.tv_round_count;
                                            TextView tvRoundCount = ViewBindings.findChildViewById(rootView, id);
                                            if (tvRoundCount != null) {
                                                id = R.id.tv_round_stats;
                                                TextView tvRoundStats = ViewBindings.findChildViewById(rootView, id);
                                                if (tvRoundStats != null) {
                                                    id = R.id.tv_round_title;
                                                    TextView tvRoundTitle = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvRoundTitle != null) {
                                                        id = R.id.tv_verifying;
                                                        TextView tvVerifying = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvVerifying != null) {
                                                            // This line is reached only when every lookup
                                                            // succeeded. The cast throws ClassCastException if
                                                            // the dialog root is not a LinearLayout.
                                                            return new HeavyRoundDetailBinding((LinearLayout) rootView,
                                                                    ivVerifying, llContent, llPath, llRoundStats, llSearchList,
                                                                    llVerifying, toolBar, tvPathDesc, tvPathName,
                                                                    tvRoundCount, tvRoundStats, tvRoundTitle, tvVerifying);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_path_name is missing, the nine lookups before it succeed and id holds
        // R.id.tv_path_name. The thrown message then names that entry, and the later lookups are
        // never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
