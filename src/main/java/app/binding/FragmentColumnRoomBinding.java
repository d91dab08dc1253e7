/*
 * Binds the column room fragment layout, whose frame root holds a chat list, a title date card,
 * unread counters, a back-to-bottom control, an animation view, a nested reply preview binding and
 * four view stubs. Callers either get an instance from inflate, which inflates the layout and
 * passes the root to bind, or call bind on a root they already have. bind looks up twenty-one
 * required children one by one in a fixed order, wraps the reply preview and reuses the root for
 * fragmentContainer. It throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.CustomCardView;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.MyCustomRecycleViewDrawer;

public final class FragmentColumnRoomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationViewColumnRoom;

  @NonNull
  public final FrameLayout chatInfoAct;

  /**
   * Holds the binding for the included reply preview rather than the view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final ChatReplyPreviewBinding chatInfoBottomReply;

  @NonNull
  public final CustomCardView cvTitleDate;

  @NonNull
  public final FrameLayout flContentBottom;

  /**
   * Always the same object as rootView, because bind assigns it from the root rather than
   * searching for it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ClickImageView ivBackBottom;

  @NonNull
  public final ImageView ivChatInfoBg;

  @NonNull
  public final LinearLayout llBackBottom;

  @NonNull
  public final LinearLayout llChatRoom;

  @NonNull
  public final LinearLayout llTopUnread;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final MyCustomRecycleViewDrawer rvChatInfo;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTopUnreadCount;

  @NonNull
  public final TextView tvUnreadCountBottom;

  @NonNull
  public final View vImCEditTopLine;

  @NonNull
  public final View vPinTitleLayoutBottom;

  /**
   * The four ViewStub fields keep the stubs as they were at bind time. Once a stub is inflated it
   * is replaced in the hierarchy by its layout, so the field then refers to a detached stub, and
   * the inflated view has to be taken from the stub's inflate call instead.
   */
  @NonNull
  public final ViewStub vsBlurView;

  @NonNull
  public final ViewStub vsBottomLooper;

  @NonNull
  public final ViewStub vsEditing;

  @NonNull
  public final ViewStub vsPinTitle;

  /**
   * The constructor only assigns its arguments and checks nothing; only bind guarantees that every
   * view is present and comes from the same root.
   */
  public FragmentColumnRoomBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationViewColumnRoom, @NonNull FrameLayout chatInfoAct,
      @NonNull ChatReplyPreviewBinding chatInfoBottomReply, @NonNull CustomCardView cvTitleDate,
      @NonNull FrameLayout flContentBottom, @NonNull FrameLayout fragmentContainer,
      @NonNull ClickImageView ivBackBottom, @NonNull ImageView ivChatInfoBg,
      @NonNull LinearLayout llBackBottom, @NonNull LinearLayout llChatRoom,
      @NonNull LinearLayout llTopUnread, @NonNull RelativeLayout rlContent,
      @NonNull MyCustomRecycleViewDrawer rvChatInfo, @NonNull TextView tvTitleDate,
      @NonNull TextView tvTopUnreadCount, @NonNull TextView tvUnreadCountBottom,
      @NonNull View vImCEditTopLine, @NonNull View vPinTitleLayoutBottom,
      @NonNull ViewStub vsBlurView, @NonNull ViewStub vsBottomLooper,
      @NonNull ViewStub vsEditing, @NonNull ViewStub vsPinTitle) {
    this.rootView = rootView;
    this.animationViewColumnRoom = animationViewColumnRoom;
    this.chatInfoAct = chatInfoAct;
    this.chatInfoBottomReply = chatInfoBottomReply;
    this.cvTitleDate = cvTitleDate;
    this.flContentBottom = flContentBottom;
    this.fragmentContainer = fragmentContainer;
    this.ivBackBottom = ivBackBottom;
    this.ivChatInfoBg = ivChatInfoBg;
    this.llBackBottom = llBackBottom;
    this.llChatRoom = llChatRoom;
    this.llTopUnread = llTopUnread;
    this.rlContent = rlContent;
    this.rvChatInfo = rvChatInfo;
    this.tvTitleDate = tvTitleDate;
    this.tvTopUnreadCount = tvTopUnreadCount;
    this.tvUnreadCountBottom = tvUnreadCountBottom;
    this.vImCEditTopLine = vImCEditTopLine;
    this.vPinTitleLayoutBottom = vPinTitleLayoutBottom;
    this.vsBlurView = vsBlurView;
    this.vsBottomLooper = vsBottomLooper;
    this.vsEditing = vsEditing;
    this.vsPinTitle = vsPinTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColumnRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into layout params, so the
    // caller must set params when it attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColumnRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attaching is requested and then added with
    // addView, so the method always returns the layout root, and attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_column_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColumnRoomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups search the descendants of rootView, never the root itself, and return null for every
    // id if rootView is not a ViewGroup; in that case the first check fails and the message names
    // animation_view_column_room.
    missingId: {
      id = R.id.animation_view_column_room;
      LottieAnimationView animationViewColumnRoom = ViewBindings.findChildViewById(rootView, id);
      if (animationViewColumnRoom == null) {
        break missingId;
      }

      id = R.id.chat_info_act;
      FrameLayout chatInfoAct = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoAct == null) {
        break missingId;
      }

      id = R.id.chat_info_bottom_reply;
      View chatInfoBottomReply = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoBottomReply == null) {
        break missingId;
      }
      // The reply view is wrapped as soon as it is found, before the card and the later views are
      // looked up.
      ChatReplyPreviewBinding binding_chatInfoBottomReply = ChatReplyPreviewBinding.bind(chatInfoBottomReply);

      id = R.id.cv_title_date;
      CustomCardView cvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (cvTitleDate == null) {
        break missingId;
      }

      id = R.id.fl_content_bottom;
      FrameLayout flContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (flContentBottom == null) {
        break missingId;
      }

      // The root is taken here instead of being searched for, so this step never reaches the
      // missing-id path. The cast runs midway through the checks, so a root of the wrong type
      // throws ClassCastException even if a later view such as iv_back_bottom is also missing.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      id = R.id.iv_back_bottom;
      ClickImageView ivBackBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBottom == null) {
        break missingId;
      }

      id = R.id.iv_chat_info_bg;
      ImageView ivChatInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatInfoBg == null) {
        break missingId;
      }

      id = R.id.ll_back_bottom;
      LinearLayout llBackBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBackBottom == null) {
        break missingId;
      }

      id = R.id.ll_chat_room;
      LinearLayout llChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (llChatRoom == null) {
        break missingId;
      }

      id = R.id.ll_top_unread;
      LinearLayout llTopUnread = ViewBindings.findChildViewById(rootView, id);
      if (llTopUnread == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_chat_info;
      MyCustomRecycleViewDrawer rvChatInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvChatInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_date;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.tv_top_unread_count;
      TextView tvTopUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUnreadCount == null) {
        break missingId;
      }

      id = R.id.tv_unread_count_bottom;
      TextView tvUnreadCountBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCountBottom == null) {
        break missingId;
      }

      id = R.id.v_im_c_edit_top_line;
      View vImCEditTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vImCEditTopLine == null) {
        break missingId;
      }

      id = R.id.v_pin_title_layout_bottom;
      View vPinTitleLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (vPinTitleLayoutBottom == null) {
        break missingId;
      }

      id = R.id.vs_blur_view;
      ViewStub vsBlurView = ViewBindings.findChildViewById(rootView, id);
      if (vsBlurView == null) {
        break missingId;
      }

      id = R.id.vs_bottom_looper;
      ViewStub vsBottomLooper = ViewBindings.findChildViewById(rootView, id);
      if (vsBottomLooper == null) {
        break missingId;
      }

      id = R.id.vs_editing;
      ViewStub vsEditing = ViewBindings.findChildViewById(rootView, id);
      if (vsEditing == null) {
        break missingId;
      }

      id = R.id.vs_pin_title;
      ViewStub vsPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (vsPinTitle == null) {
        break missingId;
      }

      // Reached only once all twenty-one lookups succeed; the root is passed twice, as rootView
      // and as fragmentContainer.
      return new FragmentColumnRoomBinding((FrameLayout) rootView, animationViewColumnRoom,
          chatInfoAct, binding_chatInfoBottomReply, cvTitleDate, flContentBottom, fragmentContainer,
          ivBackBottom, ivChatInfoBg, llBackBottom, llChatRoom, llTopUnread, rlContent, rvChatInfo,
          tvTitleDate, tvTopUnreadCount, tvUnreadCountBottom, vImCEditTopLine, vPinTitleLayoutBottom,
          vsBlurView, vsBottomLooper, vsEditing, vsPinTitle);
    }
    // For example, if only the editing stub is missing, id still holds R.id.vs_editing when the
    // block is left, and the message ends with id/vs_editing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
