/*
 * Binds the round progress block from layout_heavy_run_round_progress: a status icon, a search
 * line container, a progress bar and four text views under a LinearLayout root. inflate always
 * goes through bind, and bind is public, so it can also wrap a view already inflated from this
 * layout. Lookups run in a fixed order, and the first missing id ends binding with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class RoundProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView roundCountText;

  @NonNull
  public final TextView roundStatsText;

  @NonNull
  public final TextView roundTitleText;

  @NonNull
  public final TextView searchText;

  public RoundProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView statusIcon,
      @NonNull LinearLayout content, @NonNull LinearLayout searchLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView roundCountText,
      @NonNull TextView roundStatsText, @NonNull TextView roundTitleText,
      @NonNull TextView searchText) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.content = content;
    this.searchLayout = searchLayout;
    this.progressBar = progressBar;
    this.roundCountText = roundCountText;
    this.roundStatsText = roundStatsText;
    this.roundTitleText = roundTitleText;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists, so callers must state parent and attachToParent. With
   * attachToParent true, a null parent fails at addView. parent still supplies layout params
   * during inflation, while the view stays unattached until the explicit add.
   */
  @NonNull
  public static RoundProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_heavy_run_round_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup and never after a failure, so the code after the block
    // reports the view whose lookup failed first.
    missingId: {
      id = R.id.iv_status_progress;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // content is just the cast root, so it needs no null check. A root that is not a
      // LinearLayout throws ClassCastException here, after the status icon was found.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.ll_search_line;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.pb_round;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_round_count;
      TextView roundCountText = ViewBindings.findChildViewById(rootView, id);
      if (roundCountText == null) {
        break missingId;
      }

      id = R.id.tv_round_stats;
      TextView roundStatsText = ViewBindings.findChildViewById(rootView, id);
      if (roundStatsText == null) {
        break missingId;
      }

      id = R.id.tv_round_title;
      TextView roundTitleText = ViewBindings.findChildViewById(rootView, id);
      if (roundTitleText == null) {
        break missingId;
      }

      id = R.id.tv_search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The nine arguments follow constructor order; rootView and content are the same
      // LinearLayout.
      return new RoundProgressBinding((LinearLayout) rootView, statusIcon, content, searchLayout,
          progressBar, roundCountText, roundStatsText, roundTitleText, searchText);
    }
    // Example: if tv_round_stats is absent, the first five lookups succeed and the sixth breaks.
    // id then holds R.id.tv_round_stats, and the message ends with its resource name in the form
    // package:id/tv_round_stats.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
