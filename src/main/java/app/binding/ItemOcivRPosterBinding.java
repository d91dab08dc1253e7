/*
 * Binds the item_ociv_r_poster layout, whose root is a RespRow, and exposes a LinearLayout and a
 * RecyclerView from it. inflate passes the new tree to bind, which finds both children and builds
 * the holder, or throws a NullPointerException naming the first missing id. getRoot returns the
 * RespRow.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.miro.itemview.resp.RespRow;

public final class ItemOcivRPosterBinding implements ViewBinding {
  @NonNull
  public final RespRow rootView;

  @NonNull
  public final LinearLayout groupPoster;

  @NonNull
  public final RecyclerView rvPoster;

  public ItemOcivRPosterBinding(@NonNull RespRow rootView, @NonNull LinearLayout groupPoster,
      @NonNull RecyclerView rvPoster) {
    this.rootView = rootView;
    this.groupPoster = groupPoster;
    this.rvPoster = rvPoster;
  }

  @Override
  @NonNull
  public RespRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOcivRPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false a non-null parent supplies only layout params. Attaching is done by
    // hand, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ociv_r_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOcivRPosterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    // If group_poster is missing, id stays R.id.group_poster and rv_poster is never looked up.
    missingId: {
      id = R.id.group_poster;
      LinearLayout groupPoster = ViewBindings.findChildViewById(rootView, id);
      if (groupPoster == null) {
        break missingId;
      }

      id = R.id.rv_poster;
      RecyclerView rvPoster = ViewBindings.findChildViewById(rootView, id);
      if (rvPoster == null) {
        break missingId;
      }

      // The cast requires a RespRow root; any other root class throws ClassCastException here.
      return new ItemOcivRPosterBinding((RespRow) rootView, groupPoster, rvPoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
