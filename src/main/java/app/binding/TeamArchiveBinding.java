/*
 * Binds a team archive row: its LinearLayout root, exposed both as rootView and as rootLayout,
 * plus two text views found by ID. bind looks for tv_change_teams and then tv_remove_archive, and
 * throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class TeamArchiveBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvChangeTeams;

    @NonNull
    public final TextView tvRemoveArchive;

    public TeamArchiveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
                              @NonNull TextView tvChangeTeams, @NonNull TextView tvRemoveArchive) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.tvChangeTeams = tvChangeTeams;
        this.tvRemoveArchive = tvRemoveArchive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeamArchiveBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // A cast of the root itself rather than a lookup, so this step never reports a missing
            // ID; a root that is not a LinearLayout fails here with ClassCastException.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.tv_change_teams;
            TextView tvChangeTeams = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeTeams != null) {
                id = R.id.tv_remove_archive;
                TextView tvRemoveArchive = ViewBindings.findChildViewById(rootView, id);
                if (tvRemoveArchive != null) {
                    return new TeamArchiveBinding((LinearLayout) rootView, rootLayout, tvChangeTeams, tvRemoveArchive);
                }
            }
        }
        // Reached only if one of the two lookups returned null; id then names that view, for
        // example tv_remove_archive when only the first lookup succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
