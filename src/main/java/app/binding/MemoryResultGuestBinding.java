/*
 * Gives typed access to fragment_memory_result_guest. Its LinearLayout root holds thirteen
 * required child views: an HTML FrameLayout, an EllipsizeLayout, a CommonEmptyView, content and
 * navigation groups, avatar, download and share images, two name text views and a
 * CommonActivityBar. inflate builds the tree and passes its root to bind. bind resolves the
 * children one by one in the order of the fields and builds the binding only if every one is
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.widgets.EllipsizeLayout;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import com.dorridor.npc.weight.view.CommonEmptyView;
import androidx.viewbinding.ViewBindings;

public final class MemoryResultGuestBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerHtml;

  @NonNull
  public final EllipsizeLayout elName;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final FrameLayout groupBottomNav;

  @NonNull
  public final FrameLayout groupContent;

  @NonNull
  public final RelativeLayout groupNav;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout navView;

  @NonNull
  public final CommonActivityBar titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOutputName;

  /**
   * The constructor stores the views without checking them; only bind verifies that they exist and
   * have the right classes, so a binding built directly relies on its caller for that.
   */
  public MemoryResultGuestBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerHtml, @NonNull EllipsizeLayout elName,
      @NonNull CommonEmptyView emptyView, @NonNull FrameLayout groupBottomNav,
      @NonNull FrameLayout groupContent, @NonNull RelativeLayout groupNav,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivDownload, @NonNull ImageView ivShare,
      @NonNull LinearLayout navView, @NonNull CommonActivityBar titleBar, @NonNull TextView tvName,
      @NonNull TextView tvOutputName) {
    this.rootView = rootView;
    this.containerHtml = containerHtml;
    this.elName = elName;
    this.emptyView = emptyView;
    this.groupBottomNav = groupBottomNav;
    this.groupContent = groupContent;
    this.groupNav = groupNav;
    this.ivAvatar = ivAvatar;
    this.ivDownload = ivDownload;
    this.ivShare = ivShare;
    this.navView = navView;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvOutputName = tvOutputName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemoryResultGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the fragment root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoryResultGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is its own root. With attachToParent
    // true, parent must be non-null, or addView throws before bind runs.
    View root = inflater.inflate(R.layout.fragment_memory_result_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoryResultGuestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order follows the field order, so when several views are missing, only the
      // earliest in this sequence is reported. For example, if both group_nav and tv_name are
      // absent, the message names group_nav.
      id = R.id.container_html;
      FrameLayout containerHtml = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerHtml == null) {
        break missingId;
      }

      id = R.id.el_name;
      // EllipsizeLayout, CommonEmptyView and CommonActivityBar are cast directly. A view with the
      // expected id but another class throws ClassCastException instead of the missing-id
      // exception.
      EllipsizeLayout elName = (EllipsizeLayout) ViewBindings.findChildViewById(rootView, id);
      if (elName == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyView emptyView = (CommonEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.group_bottom_nav;
      FrameLayout groupBottomNav = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupBottomNav == null) {
        break missingId;
      }

      id = R.id.group_content;
      FrameLayout groupContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.group_nav;
      // group_nav must be a RelativeLayout, while group_bottom_nav and group_content must be
      // FrameLayouts; swapping their classes in the layout would break these casts.
      RelativeLayout groupNav = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupNav == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.nav_view;
      LinearLayout navView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonActivityBar titleBar = (CommonActivityBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_output_name;
      TextView tvOutputName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOutputName == null) {
        break missingId;
      }

      // Every child has been found by this point; the only remaining failure is the root cast,
      // which throws ClassCastException if the layout root is not a LinearLayout.
      return new MemoryResultGuestBinding((LinearLayout) rootView, containerHtml, elName,
          emptyView, groupBottomNav, groupContent, groupNav, ivAvatar, ivDownload, ivShare, navView,
          titleBar, tvName, tvOutputName);
    }
    // After a break, id still holds the id whose lookup returned null, and getResourceName turns
    // it into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
