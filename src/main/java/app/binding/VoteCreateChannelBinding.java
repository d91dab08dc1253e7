/*
 * Binds the views of the activity_vote_create_channel layout to typed fields. inflate builds the
 * view tree and calls bind. bind needs a FrameLayout root and looks up the action bar, the fl_soft
 * frame, the list and two create texts, throwing on the first that is absent. The root is exposed
 * both as root and as flRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class VoteCreateChannelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CommonActivityBar actBar;

  @NonNull
  public final FrameLayout flSoft;

  /**
   * Same object as root: bind fills it by casting the root, not by looking up a child.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvSoftCreate;

  /**
   * Stores the views unchecked. bind is the path that confirms each one exists.
   */
  public VoteCreateChannelBinding(@NonNull FrameLayout rootView,
      @NonNull CommonActivityBar actBar, @NonNull FrameLayout flSoft, @NonNull FrameLayout flRoot,
      @NonNull RecyclerView rvData, @NonNull TextView tvCreate, @NonNull TextView tvSoftCreate) {
    this.root = rootView;
    this.actBar = actBar;
    this.flSoft = flSoft;
    this.flRoot = flRoot;
    this.rvData = rvData;
    this.tvCreate = tvCreate;
    this.tvSoftCreate = tvSoftCreate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoteCreateChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteCreateChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params. Attaching is a separate step and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_vote_create_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteCreateChannelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.act_bar;
      CommonActivityBar actBar = ViewBindings.findChildViewById(rootView, id);
      if (actBar == null) {
        break missingId;
      }

      id = R.id.fl_soft;
      FrameLayout flSoft = ViewBindings.findChildViewById(rootView, id);
      if (flSoft == null) {
        break missingId;
      }

      // This cast comes after the act_bar and fl_soft lookups. So either missing view is reported
      // before a root of the wrong type would be.
      FrameLayout flRoot = (FrameLayout) rootView;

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

      id = R.id.tv_soft_create;
      TextView tvSoftCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftCreate == null) {
        break missingId;
      }

      // The root is cast again here for the root field, giving root and flRoot the same object.
      return new VoteCreateChannelBinding((FrameLayout) rootView, actBar, flSoft, flRoot, rvData,
          tvCreate, tvSoftCreate);
    }
    // For example, if tv_soft_create is absent, id is R.id.tv_soft_create here and its full
    // resource name ends the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
