/*
 * Binds a round-completion panel with a LinearLayout root and five TextViews for path name, count,
 * description, stats and title. inflate creates the view from one fixed layout and delegates to
 * bind. bind casts the root first, then checks each text view by id, returning a full binding or
 * throwing a NullPointerException that names the first absent id.
 */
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

public final class RoundDoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The same LinearLayout as rootLayout, since bind passes the one cast root for both.
   */
  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final TextView tvPathName;

  @NonNull
  public final TextView tvRoundCount;

  @NonNull
  public final TextView tvRoundDesc;

  @NonNull
  public final TextView tvRoundStats;

  @NonNull
  public final TextView tvRoundTitle;

  public RoundDoneBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout rootAlias,
      @NonNull TextView tvPathName, @NonNull TextView tvRoundCount, @NonNull TextView tvRoundDesc,
      @NonNull TextView tvRoundStats, @NonNull TextView tvRoundTitle) {
    this.rootLayout = rootLayout;
    this.rootAlias = rootAlias;
    this.tvPathName = tvPathName;
    this.tvRoundCount = tvRoundCount;
    this.tvRoundDesc = tvRoundDesc;
    this.tvRoundStats = tvRoundStats;
    this.tvRoundTitle = tvRoundTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * parent is optional for LayoutParams generation, but it must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static RoundDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the manual add below happens only on request. parent is still
    // used to generate matching LayoutParams.
    View root = inflater.inflate(R.layout.layout_heavy_run_round_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a failed bind leaves the root added to parent.
    return bind(root);
  }

  @NonNull
  public static RoundDoneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the exception below.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout fails with ClassCastException
      // before any id is checked.
      LinearLayout rootAlias = (LinearLayout) rootView;

      id = R.id.tv_path_name;
      TextView tvPathName = ViewBindings.findChildViewById(rootView, id);
      if (tvPathName == null) {
        break missingId;
      }

      id = R.id.tv_round_count;
      TextView tvRoundCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundCount == null) {
        break missingId;
      }

      id = R.id.tv_round_desc;
      TextView tvRoundDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundDesc == null) {
        break missingId;
      }

      id = R.id.tv_round_stats;
      TextView tvRoundStats = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundStats == null) {
        break missingId;
      }

      id = R.id.tv_round_title;
      TextView tvRoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundTitle == null) {
        break missingId;
      }

      return new RoundDoneBinding((LinearLayout) rootView, rootAlias, tvPathName, tvRoundCount,
          tvRoundDesc, tvRoundStats, tvRoundTitle);
    }
    // id still holds the id of the failed lookup, which is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
