/*
 * Gives typed access to a layout's RelativeLayout root and four views inside it: an AppBarLayout,
 * a RelativeLayout, a NestedScrollView and a TextView. Both inflate overloads build the view tree
 * and pass its root to bind. bind is also the entry point for a tree inflated elsewhere. It
 * resolves every ID up front, so a returned instance never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorridor.npc.R;

public final class CollapsingToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout rlPin;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tabViewPin;

  public CollapsingToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout rlPin,
      @NonNull NestedScrollView scrollview, @NonNull TextView tabViewPin) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rlPin = rlPin;
    this.scrollview = scrollview;
    this.tabViewPin = tabViewPin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so the root gets layout params that fit it, but
    // attaching is done by hand below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_simple_collapding_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found;
    // without rl_pin, for example, control exits here holding R.id.rl_pin.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rl_pin;
      RelativeLayout rlPin = ViewBindings.findChildViewById(rootView, id);
      if (rlPin == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tab_view_pin;
      TextView tabViewPin = ViewBindings.findChildViewById(rootView, id);
      if (tabViewPin == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here even when all four lookups succeeded.
      return new CollapsingToolbarBinding((RelativeLayout) rootView, appBarLayout, rlPin, scrollview,
          tabViewPin);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so in that example the
    // message ends in id/rl_pin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
