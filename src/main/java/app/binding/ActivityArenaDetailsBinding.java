/*
 * Wraps an inflated arena-details screen whose root is a LinearLayout, and holds direct references
 * to its arena detail view, forward image button, tool bar and title text. Both inflate overloads
 * funnel into bind, which looks up each child by id once, so callers reach the children through
 * final fields instead of repeated lookups. A binding exists only if bind succeeded. If a required
 * view is missing, construction stops with an exception that names that view's id.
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
import com.dorridor.npc.ui.ai.arena.ArenaDetailView;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * A view binding class for the layout <code>activity_arena_details</code>.
 */
public final class ActivityArenaDetailsBinding implements ViewBinding {
  /**
   * The same object that bind receives, cast to LinearLayout; getRoot hands it back so it can be
   * set as content or added to a container.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ArenaDetailView arenaDetailView;

  @NonNull
  public final ClickImageView ivForward;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView tvTitle;

  public ActivityArenaDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ArenaDetailView arenaDetailView, @NonNull ClickImageView ivForward,
      @NonNull CommonActivityBar toolBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arenaDetailView = arenaDetailView;
    this.ivForward = ivForward;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArenaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArenaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching the view. Attaching is done separately, so bind always receives the inflated root
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_arena_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArenaDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    // id always holds the last id tried, so after a break it names the first view, in lookup
    // order, that was not found.
    missingId: {
      id = R.id.arena_detail_view;
      ArenaDetailView arenaDetailView = ViewBindings.findChildViewById(rootView, id);
      if (arenaDetailView == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ClickImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, instead of the
      // missing-view exception.
      return new ActivityArenaDetailsBinding((LinearLayout) rootView, arenaDetailView, ivForward,
          toolBar, tvTitle);
    }
    // Reached only through a break; getResourceName turns the integer id into its full resource
    // name so the message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
