/*
 * Binds an already-inflated group-call tile layout; there is no inflate method, so the caller
 * supplies the tree. It keeps references to a SuperImageView, a FrameLayout container, a loading
 * image, a name text and a nested binding for the included mute-tips layout. The root
 * RelativeLayout is stored twice, as rootView and rlSingle. A missing child stops binding and
 * throws with the id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tamsiree.rxui.view.RxRunTextView;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.image.SuperImageView;

public final class GroupCallSingleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SuperImageView sivUserHead;

  @NonNull
  public final FrameLayout flRemoteVideo;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final VoipMuteTipsBinding layoutTips;

  @NonNull
  public final RelativeLayout rlSingle;

  @NonNull
  public final RxRunTextView tvUserName;

  /**
   * Parameter names differ from the fields they fill: streamView goes to sivUserHead,
   * singleContainer to flRemoteVideo, loadingView to ivLoading, voipMuteTips to layoutTips,
   * contentLayout to rlSingle, and nameText to tvUserName.
   */
  public GroupCallSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperImageView streamView, @NonNull FrameLayout singleContainer,
      @NonNull ImageView loadingView, @NonNull VoipMuteTipsBinding voipMuteTips,
      @NonNull RelativeLayout contentLayout, @NonNull RxRunTextView nameText) {
    this.rootView = rootView;
    this.sivUserHead = streamView;
    this.flRemoteVideo = singleContainer;
    this.ivLoading = loadingView;
    this.layoutTips = voipMuteTips;
    this.rlSingle = contentLayout;
    this.tvUserName = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupCallSingleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cil_group_call_single_stream;
      SuperImageView streamView = ViewBindings.findChildViewById(rootView, id);
      if (streamView == null) {
        break missingId;
      }

      id = R.id.fl_group_call_single;
      FrameLayout singleContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleContainer == null) {
        break missingId;
      }

      id = R.id.iv_group_call_single_loading;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The included layout is found as a plain View and then bound by VoipMuteTipsBinding.bind,
      // which handles its children. Anything that call throws propagates unchanged rather than
      // passing through this method's missing-id message.
      id = R.id.layout_voip_mute_tips;
      View layoutVoipMuteTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoipMuteTips == null) {
        break missingId;
      }
      VoipMuteTipsBinding voipMuteTips = VoipMuteTipsBinding.bind(layoutVoipMuteTips);

      // rlSingle is the root cast, not a looked-up child, so it adds no missing-view case. A
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_group_call_single_name;
      RxRunTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new GroupCallSingleBinding((RelativeLayout) rootView, streamView, singleContainer,
          loadingView, voipMuteTips, contentLayout, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
