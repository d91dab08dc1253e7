/*
 * Wraps the about-me layout so callers reach its root and five child views through final fields
 * instead of repeated lookups. Both inflate overloads build the tree from
 * R.layout.activity_about_me and end in bind, which resolves every child by ID. The fields are set
 * once, so each instance stays tied to the one view tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class AboutMeActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvSelectAbouts;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView tvDone;

  public AboutMeActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rvSelectAbouts,
      @NonNull CommonActivityBar toolBar, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.llContent = llContent;
    this.rvSelectAbouts = rvSelectAbouts;
    this.toolBar = toolBar;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutMeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutMeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. With true it would return the
    // parent rather than the new layout, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_about_me, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutMeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // error below names the first absent view. For example, if et_content is found but ll_content
    // is not, the message ends with the resource name of ll_content.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_select_abouts;
      RecyclerView rvSelectAbouts = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectAbouts == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another type fails here
      // with a ClassCastException.
      return new AboutMeActivityBinding((LinearLayout) rootView, etContent, llContent,
          rvSelectAbouts, toolBar, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
