/*
 * Wraps a team-info layout rooted in a LinearLayout that holds two text views, one for the shown
 * time and one for the team name. bind is the only factory: it checks both text views and reuses
 * the root as teamContainer.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class TeamInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout teamContainer;

  @NonNull
  public final TextView tvShowTime;

  @NonNull
  public final TextView tvTeamName;

  public TeamInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout teamContainer,
      @NonNull TextView tvShowTime, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.teamContainer = teamContainer;
    this.tvShowTime = tvShowTime;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before id is first assigned; this needs no id, because a failed cast
      // throws ClassCastException rather than taking the missing-view path.
      LinearLayout teamContainer = (LinearLayout) rootView;

      id = R.id.tv_show_time;
      TextView tvShowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTime == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // teamContainer and rootView refer to the same LinearLayout.
      return new TeamInfoBinding((LinearLayout) rootView, teamContainer, tvShowTime, tvTeamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
