/*
 * Binds the vote creation layout, whose LinearLayout root holds a toolbar, a list and a create
 * label, to typed fields. Inflation always ends in bind, which checks each required child in turn
 * and throws, naming the first missing one.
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
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class FragmentVoteCreateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonActivityBar actBar;

  /**
   * Refers to the same object as rootView, because bind takes it by casting the root.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvCreate;

  public FragmentVoteCreateBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActivityBar actBar, @NonNull LinearLayout content,
      @NonNull RecyclerView rvData, @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.actBar = actBar;
    this.content = content;
    this.rvData = rvData;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoteCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoteCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, and attaching is done by the explicit addView.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vote_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoteCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.act_bar;
      CommonActivityBar actBar = ViewBindings.findChildViewById(rootView, id);
      if (actBar == null) {
        break missingId;
      }

      // This cast comes after the toolbar lookup, so a missing act_bar is reported before a root
      // of the wrong type is noticed.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      return new FragmentVoteCreateBinding((LinearLayout) rootView, actBar, content, rvData,
          tvCreate);
    }
    // For example, if act_bar and rv_data are found but tv_create is not, id is R.id.tv_create and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
