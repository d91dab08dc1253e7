/*
 * Binds R.layout.fragment_team_plan, a ScrollView root holding a RecyclerView and three TextViews.
 * inflate creates the tree without attaching it, optionally adds it to parent, and passes it to
 * bind. bind resolves the four children in order and throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class TeamPlanBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RecyclerView featuresList;

  @NonNull
  public final TextView contactUsText;

  @NonNull
  public final TextView currentPlanText;

  @NonNull
  public final TextView titleText;

  public TeamPlanBinding(@NonNull ScrollView rootView, @NonNull RecyclerView featuresList,
      @NonNull TextView contactUsText, @NonNull TextView currentPlanText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.featuresList = featuresList;
    this.contactUsText = contactUsText;
    this.currentPlanText = currentPlanText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params. The
    // attach is done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_team_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups stop at the first null. For example, if recycler_view_features is present but
    // tv_contact_us is not, the last two are never searched and the message names tv_contact_us.
    missingId: {
      id = R.id.recycler_view_features;
      RecyclerView featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView contactUsText = ViewBindings.findChildViewById(rootView, id);
      if (contactUsText == null) {
        break missingId;
      }

      id = R.id.tv_current_plan;
      TextView currentPlanText = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a ScrollView or this line throws
      // ClassCastException.
      return new TeamPlanBinding((ScrollView) rootView, featuresList, contactUsText,
          currentPlanText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
