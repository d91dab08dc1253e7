/*
 * Binds the free plan fragment layout, whose root is a NestedScrollView holding a features list
 * and two text views. Its inflate method takes a parent and an attach flag and hands the new root
 * to bind. bind resolves the three children in order and throws with the name of the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class FragmentFreePlanBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Found under recycler_view_features; names differ from ids throughout this class, for example
   * topText comes from tv_top.
   */
  @NonNull
  public final RecyclerView featuresList;

  @NonNull
  public final TextView currentPlan;

  @NonNull
  public final TextView topText;

  public FragmentFreePlanBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView featuresList, @NonNull TextView currentPlan,
      @NonNull TextView topText) {
    this.rootView = rootView;
    this.featuresList = featuresList;
    this.currentPlan = currentPlan;
    this.topText = topText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the NestedScrollView itself; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_free_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreePlanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_view_features;
      RecyclerView featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.tv_current_plan;
      TextView currentPlan = ViewBindings.findChildViewById(rootView, id);
      if (currentPlan == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed; a root of another type throws
      // ClassCastException here.
      return new FragmentFreePlanBinding((NestedScrollView) rootView, featuresList, currentPlan,
          topText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
