/*
 * Binds the activity_mdview layout: a LinearLayout root holding an HTML container frame, a Toolbar
 * with its title TextView, and a ClickImageView more button. inflate builds the tree and hands it
 * to bind. bind looks up the four required children in a fixed order and stops at the first one
 * that is absent, so the caller gets either a fully filled binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class ActivityMdviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerHtml;

  @NonNull
  public final ClickImageView ivMore;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  public ActivityMdviewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout containerHtml,
      @NonNull ClickImageView ivMore, @NonNull Toolbar toolbar, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.containerHtml = containerHtml;
    this.ivMore = ivMore;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMdviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMdviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, because attaching is done just below and only when attachToParent is true; that
    // branch needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mdview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMdviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its resource id into id before searching, so a break leaves id naming the
    // view that was missing. For example, if container_html and iv_more exist but toolbar does
    // not, id is R.id.toolbar when the block exits, and tv_toolbar_title is never looked up.
    missingId: {
      id = R.id.container_html;
      FrameLayout containerHtml = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerHtml == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ClickImageView ivMore = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so a root that is not a LinearLayout throws a
      // ClassCastException even when all four children were found.
      return new ActivityMdviewBinding((LinearLayout) rootView, containerHtml, ivMore, toolbar,
          tvToolbarTitle);
    }
    // getResourceName turns the int id into its package:type/name form, so the message ends in
    // id/toolbar for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
