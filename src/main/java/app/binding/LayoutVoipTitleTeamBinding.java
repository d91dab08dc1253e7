package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorridor.npc.R;

/**
 * Call screen title (layout_voip_title_team): team name and call time.
 */
public final class LayoutVoipTitleTeamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout layoutVoipTitleTeam;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvCallTime;

  private LayoutVoipTitleTeamBinding(@NonNull LinearLayout layoutVoipTitleTeam, @NonNull TextView tvTeamName, @NonNull TextView tvCallTime) {
    this.layoutVoipTitleTeam = layoutVoipTitleTeam;
    this.tvTeamName = tvTeamName;
    this.tvCallTime = tvCallTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return layoutVoipTitleTeam;
  }

  @NonNull
  public static LayoutVoipTitleTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_voip_title_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Lookups stop at the first missing id, which is named in the exception. */
  @NonNull
  public static LayoutVoipTitleTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }
      id = R.id.tv_call_time;
      TextView tvCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTime == null) {
        break missingId;
      }
      return new LayoutVoipTitleTeamBinding((LinearLayout) rootView, tvTeamName, tvCallTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
