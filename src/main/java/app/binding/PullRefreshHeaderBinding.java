/*
 * Binds an already inflated pull-to-refresh header rooted at a FrameLayout, exposing the
 * refreshing image, the pull row and the hint text. bind looks up the three children by id and
 * builds the binding when all exist. Otherwise it throws a NullPointerException that names the
 * missing id. The FrameLayout cast happens only after every lookup succeeds.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class PullRefreshHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivTopPullRefreshing;

  @NonNull
  public final LinearLayout llTopPull;

  @NonNull
  public final TextView pullHint;

  public PullRefreshHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTopPullRefreshing, @NonNull LinearLayout llTopPull,
      @NonNull TextView pullHint) {
    this.rootView = rootView;
    this.ivTopPullRefreshing = ivTopPullRefreshing;
    this.llTopPull = llTopPull;
    this.pullHint = pullHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullRefreshHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if several ids are missing the message names
      // iv_top_pull_refreshing first, then ll_top_pull, then pull_hint.
      id = R.id.iv_top_pull_refreshing;
      ImageView ivTopPullRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (ivTopPullRefreshing == null) {
        break missingId;
      }

      id = R.id.ll_top_pull;
      LinearLayout llTopPull = ViewBindings.findChildViewById(rootView, id);
      if (llTopPull == null) {
        break missingId;
      }

      id = R.id.pull_hint;
      TextView pullHint = ViewBindings.findChildViewById(rootView, id);
      if (pullHint == null) {
        break missingId;
      }

      return new PullRefreshHeaderBinding((FrameLayout) rootView, ivTopPullRefreshing, llTopPull,
          pullHint);
    }
    // Reached only by break from a failed lookup, with id still set to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
