/*
 * Binds a tree with a ConstraintLayout root and exposes four of its descendants: a RecyclerView, a
 * CommonActivityBar and two TextViews. inflate builds the tree from R.layout.activity_poll_detail
 * and always finishes through bind. bind looks up rv_poll_details, tool_bar, tv_poll_ended and
 * tv_stop_poll in that order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class ActivityPollDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPollDetails;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView tvPollEnded;

  @NonNull
  public final TextView tvStopPoll;

  /**
   * Assigns the fields without checks, so only bind guarantees that they are non-null and come
   * from one tree.
   */
  public ActivityPollDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPollDetails, @NonNull CommonActivityBar toolBar,
      @NonNull TextView tvPollEnded, @NonNull TextView tvStopPoll) {
    this.rootView = rootView;
    this.rvPollDetails = rvPollDetails;
    this.toolBar = toolBar;
    this.tvPollEnded = tvPollEnded;
    this.tvStopPoll = tvStopPoll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root gets the parent's layout params. It is then
    // added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_poll_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPollDetailBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id being searched. A failed lookup breaks out with id
    // still set, so the error after the block names the missing view.
    int id;
    missingId: {
      id = R.id.rv_poll_details;
      // findChildViewById searches below rootView, and a null result means no descendant carries
      // that id.
      RecyclerView rvPollDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvPollDetails == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_poll_ended;
      TextView tvPollEnded = ViewBindings.findChildViewById(rootView, id);
      if (tvPollEnded == null) {
        break missingId;
      }

      id = R.id.tv_stop_poll;
      TextView tvStopPoll = ViewBindings.findChildViewById(rootView, id);
      if (tvStopPoll == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four views are found. A root of
      // another type yields a ClassCastException instead of the missing-id error.
      return new ActivityPollDetailBinding((ConstraintLayout) rootView, rvPollDetails, toolBar,
          tvPollEnded, tvStopPoll);
    }
    // The message uses the full resource name. For example, if only tv_stop_poll is absent, the
    // first three checks pass and tv_stop_poll is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
