/*
 * Wraps the activity_stripe_checkout layout, whose root is a LinearLayout, with fields for the
 * root, a toolbar and a LinearLayout found by the id ll_web_container. inflate passes the inflated
 * tree to bind. bind finds the two children by id and throws a NullPointerException naming
 * whichever one is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class StripeCheckoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final CommonActivityBar actToolBar;

  /**
   * Same object as rootView_, because bind passes one cast reference for both.
   */
  @NonNull
  public final LinearLayout rootCopy;

  @NonNull
  public final LinearLayout llWebContainer;

  public StripeCheckoutBinding(@NonNull LinearLayout rootView_,
      @NonNull CommonActivityBar actToolBar, @NonNull LinearLayout rootCopy,
      @NonNull LinearLayout llWebContainer) {
    this.rootView_ = rootView_;
    this.actToolBar = actToolBar;
    this.rootCopy = rootCopy;
    this.llWebContainer = llWebContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static StripeCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripeCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. A given parent only supplies LayoutParams, and addView
    // attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stripe_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripeCheckoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.act_tool_bar;
      CommonActivityBar actToolBar = ViewBindings.findChildViewById(rootView, id);
      if (actToolBar == null) {
        break missingId;
      }

      // Cast rather than searched, because lookups only match descendants. A root of another type
      // throws ClassCastException once act_tool_bar was found.
      LinearLayout rootCopy = (LinearLayout) rootView;

      id = R.id.ll_web_container;
      LinearLayout llWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWebContainer == null) {
        break missingId;
      }

      // rootCopy is passed twice, so getRoot and the rootCopy field return the same view.
      return new StripeCheckoutBinding(rootCopy, actToolBar, rootCopy,
          llWebContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
