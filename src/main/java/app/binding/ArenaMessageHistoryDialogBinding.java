/*
 * Holds typed references to the arena message history dialog layout: a LinearLayout root plus
 * fourteen children, including frames, text views, a recycler view, a dialog bar and a ViewStub.
 * The inflate overloads inflate that layout and hand its root to bind, and bind can also be called
 * on a root inflated elsewhere. bind looks up the fourteen children in a fixed order, stops at the
 * first one it cannot find and throws, so a returned instance never carries a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class ArenaMessageHistoryDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flSelectMode;

  @NonNull
  public final CombineImageLayout ivHeadArena;

  @NonNull
  public final ClickImageView ivStopArena;

  @NonNull
  public final LinearLayout llBottomHint;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SupportMaxRecyclerView rvArenaMsgHistory;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView tvBottomEnded;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitleArena;

  /**
   * A ViewStub builds its real content only when it is inflated or made visible, and at that point
   * it removes itself from the hierarchy, so this field keeps pointing at the detached stub rather
   * than at the content it produced.
   */
  @NonNull
  public final ViewStub vsBottomLooper;

  /**
   * Assigns each view exactly as given, with no checks; bind is the path that guarantees every
   * view is present.
   */
  public ArenaMessageHistoryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBottom, @NonNull FrameLayout flSelectMode,
      @NonNull CombineImageLayout ivHeadArena, @NonNull ClickImageView ivStopArena,
      @NonNull LinearLayout llBottomHint, @NonNull LinearLayout llTitle,
      @NonNull SupportMaxRecyclerView rvArenaMsgHistory, @NonNull CommonDialogBar toolBar,
      @NonNull TextView tvBottomEnded, @NonNull TextView tvCancel, @NonNull TextView tvCount,
      @NonNull TextView tvSelectAll, @NonNull TextView tvTitleArena, @NonNull ViewStub vsBottomLooper) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.flSelectMode = flSelectMode;
    this.ivHeadArena = ivHeadArena;
    this.ivStopArena = ivStopArena;
    this.llBottomHint = llBottomHint;
    this.llTitle = llTitle;
    this.rvArenaMsgHistory = rvArenaMsgHistory;
    this.toolBar = toolBar;
    this.tvBottomEnded = tvBottomEnded;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvSelectAll = tvSelectAll;
    this.tvTitleArena = tvTitleArena;
    this.vsBottomLooper = vsBottomLooper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArenaMessageHistoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArenaMessageHistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater derive layout params from it and
    // leaves attaching to the explicit addView; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_arena_message_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArenaMessageHistoryDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id just tried. If fl_bottom through
    // tool_bar are all found but tv_bottom_ended is not, id equals R.id.tv_bottom_ended when
    // control reaches the throw, and later ids are never checked.
    missingId: {
      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_select_mode;
      FrameLayout flSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (flSelectMode == null) {
        break missingId;
      }

      id = R.id.iv_head_arena;
      CombineImageLayout ivHeadArena = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadArena == null) {
        break missingId;
      }

      id = R.id.iv_stop_arena;
      ClickImageView ivStopArena = ViewBindings.findChildViewById(rootView, id);
      if (ivStopArena == null) {
        break missingId;
      }

      id = R.id.ll_bottom_hint;
      LinearLayout llBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (llBottomHint == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_arena_msg_history;
      SupportMaxRecyclerView rvArenaMsgHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvArenaMsgHistory == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_ended;
      TextView tvBottomEnded = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomEnded == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_title_arena;
      TextView tvTitleArena = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleArena == null) {
        break missingId;
      }

      id = R.id.vs_bottom_looper;
      ViewStub vsBottomLooper = ViewBindings.findChildViewById(rootView, id);
      if (vsBottomLooper == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the cast requires the layout's
      // top-level element to be a LinearLayout.
      return new ArenaMessageHistoryDialogBinding((LinearLayout) rootView, flBottom, flSelectMode,
          ivHeadArena, ivStopArena, llBottomHint, llTitle, rvArenaMsgHistory, toolBar, tvBottomEnded,
          tvCancel, tvCount, tvSelectAll, tvTitleArena, vsBottomLooper);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it
    // throws Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
