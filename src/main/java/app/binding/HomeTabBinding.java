/*
 * Binds an already inflated view tree with a FrameLayout root to typed references for nine of its
 * views. Only a bind method is offered, so the caller must inflate the layout elsewhere and pass
 * its root in. bind looks up eight child IDs in order and throws on the first one missing, naming
 * it. The ninth reference, fontText, is not looked up but is the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.output.chat.editor.ShadowCardFrameLayout;
import com.dorridor.npc.weight.view.LoadingView;

public final class HomeTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShadowCardFrameLayout cvMore;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final FrameLayout fontText;

  @NonNull
  public final ConstraintLayout groupHomeTitle;

  @NonNull
  public final ConstraintLayout groupLogoContainer;

  @NonNull
  public final LinearLayout llConnecting;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvConnecting;

  @NonNull
  public final TextView tvTabName;

  public HomeTabBinding(@NonNull FrameLayout rootView, @NonNull ShadowCardFrameLayout cvMore,
      @NonNull FrameLayout fontText, @NonNull ConstraintLayout groupHomeTitle,
      @NonNull ConstraintLayout groupLogoContainer, @NonNull LinearLayout llConnecting,
      @NonNull LoadingView loadingView, @NonNull TextView tvChannel,
      @NonNull TextView tvConnecting, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.cvMore = cvMore;
    this.fontText = fontText;
    this.groupHomeTitle = groupHomeTitle;
    this.groupLogoContainer = groupLogoContainer;
    this.llConnecting = llConnecting;
    this.loadingView = loadingView;
    this.tvChannel = tvChannel;
    this.tvConnecting = tvConnecting;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Every field except fontText is found by ID below the root; the first absent one stops binding,
   * and its ID is reported in the exception.
   */
  @NonNull
  public static HomeTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_more;
      ShadowCardFrameLayout cvMore = ViewBindings.findChildViewById(rootView, id);
      if (cvMore == null) {
        break missingId;
      }

      // No lookup and no id update happen here, because this is the root cast to FrameLayout; it
      // can never be reported missing, but a root of another type throws ClassCastException.
      FrameLayout fontText = (FrameLayout) rootView;

      id = R.id.group_home_title;
      ConstraintLayout groupHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupHomeTitle == null) {
        break missingId;
      }

      id = R.id.group_logo_container;
      ConstraintLayout groupLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupLogoContainer == null) {
        break missingId;
      }

      id = R.id.ll_connecting;
      LinearLayout llConnecting = ViewBindings.findChildViewById(rootView, id);
      if (llConnecting == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_connecting;
      TextView tvConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tvConnecting == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // rootView and fontText end up holding the same FrameLayout, so anything done through either
      // field acts on the whole tree.
      return new HomeTabBinding((FrameLayout) rootView, cvMore, fontText, groupHomeTitle,
          groupLogoContainer, llConnecting, loadingView, tvChannel, tvConnecting, tvTabName);
    }
    // id still holds the ID of the failed lookup, for example R.id.tv_channel if that was the
    // first miss, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
