/*
 * Inflates or accepts the dialog_join_team_group view tree and keeps its root plus five children,
 * found by id, in final fields. Each inflate call goes through bind, which looks up the children
 * in a fixed order. bind throws a NullPointerException naming the first id it cannot find. The
 * root LinearLayout is stored twice, as rootView and as llParent, so both fields refer to one
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.R;

// viewBinding
public final class JoinTeamGroupBinding implements ViewBinding {
    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final com.dorridor.npc.weight.image.CombineImageLayout ivTitleImg;

    /**
     * Not looked up by id: bind passes the root view here, so changes made through this field or
     * rootView affect the same view.
     */
    @NonNull
    public final android.widget.LinearLayout llParent;

    @NonNull
    public final com.dorridor.npc.weight.toolbar.CommonDialogBar toolBar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvInTeam;

    @NonNull
    public final TextView tvJoin;

    /**
     * Does no checks of its own; a caller using it directly must pass the root for both rootView
     * and llParent to match what bind builds.
     */
    public JoinTeamGroupBinding(@NonNull android.widget.LinearLayout rootView,
                                @NonNull com.dorridor.npc.weight.image.CombineImageLayout ivTitleImg,
                                @NonNull android.widget.LinearLayout llParent,
                                @NonNull com.dorridor.npc.weight.toolbar.CommonDialogBar toolBar,
                                @NonNull TextView tvContent,
                                @NonNull TextView tvInTeam,
                                @NonNull TextView tvJoin) {
        this.rootView = rootView;
        this.ivTitleImg = ivTitleImg;
        this.llParent = llParent;
        this.toolBar = toolBar;
        this.tvContent = tvContent;
        this.tvInTeam = tvInTeam;
        this.tvJoin = tvJoin;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JoinTeamGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root, since no parent is given and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JoinTeamGroupBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false here, so the root is returned unattached; the optional parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_join_team_group, parent, false);
        // Requires a non-null parent when true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JoinTeamGroupBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the error path below can name the failing view.
        int id;
        // A break jumps past the constructor call to the throw, with id still set to the lookup
        // that failed.
        missingId: {
            id = R.id.iv_title_img;
            // Checked first, so if both iv_title_img and tv_join are missing, only iv_title_img
            // appears in the message.
            com.dorridor.npc.weight.image.CombineImageLayout ivTitleImg = (com.dorridor.npc.weight.image.CombineImageLayout) ViewBindings.findChildViewById(rootView, id);
            if (ivTitleImg == null) {
                break missingId;
            }
            // This cast runs before the remaining lookups. A root that is not a LinearLayout fails
            // here with ClassCastException, even when tool_bar or later ids are also absent.
            android.widget.LinearLayout llParent = (android.widget.LinearLayout) rootView;
            id = R.id.tool_bar;
            com.dorridor.npc.weight.toolbar.CommonDialogBar toolBar = (com.dorridor.npc.weight.toolbar.CommonDialogBar) ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_in_team;
            TextView tvInTeam = ViewBindings.findChildViewById(rootView, id);
            if (tvInTeam == null) {
                break missingId;
            }
            id = R.id.tv_join;
            TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            // llParent fills both the rootView and llParent parameters.
            return new JoinTeamGroupBinding(llParent, ivTitleImg, llParent, toolBar, tvContent,
                    tvInTeam, tvJoin);
        }
        // Produces a message such as the fixed prefix followed by package:id/tv_content when that
        // view is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
