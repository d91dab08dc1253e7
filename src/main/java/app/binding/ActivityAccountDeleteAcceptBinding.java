/*
 * Holds typed references to the views of the account-delete acceptance layout: a RelativeLayout
 * root, one ImageView and two TextViews. Callers either use an inflate overload, which inflates
 * the layout and ends in bind, or pass an already inflated root straight to bind. bind resolves
 * each child by id and either returns a fully populated instance or throws, so no field of a
 * returned object is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class ActivityAccountDeleteAcceptBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView acceptText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final ImageView logo;

  /**
   * Only stores the views it is given and checks nothing, so a caller that skips bind must supply
   * non-null views itself.
   */
  public ActivityAccountDeleteAcceptBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView logo, @NonNull TextView acceptText, @NonNull TextView agreementText) {
    this.rootView = rootView;
    this.logo = logo;
    this.acceptText = acceptText;
    this.agreementText = agreementText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDeleteAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDeleteAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater build layout params from
    // that parent, while attaching is left to the line below; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_delete_accept_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDeleteAcceptBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor, and id always holds the
    // last id tried; if login_logo is found but tv_accept is absent, the exception names
    // tv_accept.
    missingId: {
      id = R.id.login_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView acceptText = ViewBindings.findChildViewById(rootView, id);
      if (acceptText == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout; any other root
      // type fails here with a ClassCastException.
      return new ActivityAccountDeleteAcceptBinding((RelativeLayout) rootView, logo, acceptText,
          agreementText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
