/*
 * Inflates or wraps a layout whose LinearLayout root holds a close image and a
 * CustomInterceptRecyclerView, and exposes both as final fields. inflate builds the view tree and
 * hands its root to bind. bind finds each child by ID and builds the binding, or throws
 * NullPointerException naming the absent child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.recyclerview.CustomInterceptRecyclerView;

public final class AiFocusSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFocusClose;

  @NonNull
  public final CustomInterceptRecyclerView rvFocusSource;

  public AiFocusSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFocusClose,
                                   @NonNull CustomInterceptRecyclerView rvFocusSource) {
    this.rootView = rootView;
    this.ivFocusClose = ivFocusClose;
    this.rvFocusSource = rvFocusSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFocusSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, so bind always receives the right view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_ai_focus_select, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but attachToParent true requires a non-null parent, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFocusSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_focus_close;
      ImageView ivFocusClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusClose == null) {
        break missingId;
      }

      id = R.id.rv_focus_source;
      CustomInterceptRecyclerView rvFocusSource = ViewBindings.findChildViewById(rootView, id);
      if (rvFocusSource == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here, after both children were already found.
      return new AiFocusSelectBinding((LinearLayout) rootView, ivFocusClose, rvFocusSource);
    }
    // Reached only through a break, and each break directly follows its own id assignment, so id
    // holds exactly the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
