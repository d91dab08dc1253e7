/*
 * Creates or binds the layout_item_vote layout and gives typed access to its LinearLayout root and
 * 42 descendants. inflate builds the tree and passes its root to bind. bind looks up each child by
 * id, one at a time in a fixed order, and returns a holder only when all 42 are present; otherwise
 * it throws an exception naming the first missing id. All fields are final references set once by
 * the constructor, and nothing here changes the views themselves.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.chatverify.view.VerticalLineView;
import com.dorridor.npc.weight.image.CombineImageLayout;

/**
 * Each field name is its layout id in camel case, so dash_line_execution_center becomes
 * dashLineExecutionCenter. The pairing between ids and fields exists only in bind.
 */
public final class VoteItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields, constructor parameters and lookups all follow the ids sorted as text. That is why the
   * numbered lines run 0, 1, 10, 11, 2 through 9 rather than in numeric order.
   */
  @NonNull
  public final VerticalLineView dashLine0;

  @NonNull
  public final VerticalLineView dashLine1;

  @NonNull
  public final VerticalLineView dashLine10;

  @NonNull
  public final VerticalLineView dashLine11;

  @NonNull
  public final VerticalLineView dashLine2;

  @NonNull
  public final VerticalLineView dashLine3;

  @NonNull
  public final VerticalLineView dashLine4;

  @NonNull
  public final VerticalLineView dashLine5;

  @NonNull
  public final VerticalLineView dashLine6;

  @NonNull
  public final VerticalLineView dashLine7;

  @NonNull
  public final VerticalLineView dashLine8;

  @NonNull
  public final VerticalLineView dashLine9;

  /**
   * The execution lines come after the numbered ones because digits sort before e after the shared
   * dash_line_ prefix. With them, 15 of the 42 children are VerticalLineView.
   */
  @NonNull
  public final VerticalLineView dashLineExecutionCenter;

  @NonNull
  public final VerticalLineView dashLineExecutionEnd;

  @NonNull
  public final VerticalLineView dashLineExecutionStart;

  /**
   * This field and the two ivOptionsCircle fields are the three ImageFilterView children.
   */
  @NonNull
  public final ImageFilterView dashPointExecution;

  /**
   * flWaitExecution, flWaitVerifyUserHead and groupOptionsContent are the three FrameLayout
   * children.
   */
  @NonNull
  public final FrameLayout flWaitExecution;

  @NonNull
  public final FrameLayout flWaitVerifyUserHead;

  /**
   * Ten children, from groupOptions through llVerification, are typed LinearLayout. If the layout
   * gives one of them another ViewGroup class, bind throws ClassCastException on that lookup.
   */
  @NonNull
  public final LinearLayout groupOptions;

  @NonNull
  public final FrameLayout groupOptionsContent;

  @NonNull
  public final LinearLayout groupVerificationEnd;

  @NonNull
  public final LinearLayout groupVerificationGoVerify;

  @NonNull
  public final LinearLayout groupVerificationWaiting;

  /**
   * The three CombineImageLayout fields are app views and are found by id exactly like the
   * platform widgets.
   */
  @NonNull
  public final CombineImageLayout ivExecutionUser;

  @NonNull
  public final ImageFilterView ivOptionsCircle;

  @NonNull
  public final ImageFilterView ivOptionsCircleOldAta;

  @NonNull
  public final CombineImageLayout ivWaitExecutionUser;

  @NonNull
  public final CombineImageLayout ivWaitVerifyUser;

  @NonNull
  public final LinearLayout llExecution;

  @NonNull
  public final LinearLayout llExecutionEdHead;

  @NonNull
  public final LinearLayout llExecutionTitle;

  @NonNull
  public final LinearLayout llOptionsTitle;

  @NonNull
  public final LinearLayout llSourceMsg;

  @NonNull
  public final LinearLayout llVerification;

  /**
   * The three RecyclerView fields are only located here; bind sets no adapter or layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView rvSourceMsg;

  @NonNull
  public final RecyclerView rvVerified;

  @NonNull
  public final RecyclerView rvWaitVoteUsers;

  /**
   * Five TextView fields close the list, since tv_ sorts after every other prefix.
   */
  @NonNull
  public final TextView tvExecutionDone;

  @NonNull
  public final TextView tvExecutionMark;

  @NonNull
  public final TextView tvExecutionTitle;

  @NonNull
  public final TextView tvOptionsTitle;

  @NonNull
  public final TextView tvVerify;

  /**
   * Takes the root, then the 42 children in the same sorted order that bind passes them. The first
   * 15 are all VerticalLineView, so swapping two of those would compile and silently bind the
   * wrong lines. No argument is checked here.
   */
  public VoteItemBinding(@NonNull LinearLayout rootView, @NonNull VerticalLineView dashLine0,
      @NonNull VerticalLineView dashLine1, @NonNull VerticalLineView dashLine10,
      @NonNull VerticalLineView dashLine11, @NonNull VerticalLineView dashLine2,
      @NonNull VerticalLineView dashLine3, @NonNull VerticalLineView dashLine4,
      @NonNull VerticalLineView dashLine5, @NonNull VerticalLineView dashLine6,
      @NonNull VerticalLineView dashLine7, @NonNull VerticalLineView dashLine8,
      @NonNull VerticalLineView dashLine9, @NonNull VerticalLineView dashLineExecutionCenter,
      @NonNull VerticalLineView dashLineExecutionEnd,
      @NonNull VerticalLineView dashLineExecutionStart, @NonNull ImageFilterView dashPointExecution,
      @NonNull FrameLayout flWaitExecution, @NonNull FrameLayout flWaitVerifyUserHead,
      @NonNull LinearLayout groupOptions, @NonNull FrameLayout groupOptionsContent,
      @NonNull LinearLayout groupVerificationEnd,
      @NonNull LinearLayout groupVerificationGoVerify,
      @NonNull LinearLayout groupVerificationWaiting,
      @NonNull CombineImageLayout ivExecutionUser, @NonNull ImageFilterView ivOptionsCircle,
      @NonNull ImageFilterView ivOptionsCircleOldAta,
      @NonNull CombineImageLayout ivWaitExecutionUser,
      @NonNull CombineImageLayout ivWaitVerifyUser, @NonNull LinearLayout llExecution,
      @NonNull LinearLayout llExecutionEdHead, @NonNull LinearLayout llExecutionTitle,
      @NonNull LinearLayout llOptionsTitle, @NonNull LinearLayout llSourceMsg,
      @NonNull LinearLayout llVerification, @NonNull RecyclerView rvSourceMsg,
      @NonNull RecyclerView rvVerified, @NonNull RecyclerView rvWaitVoteUsers,
      @NonNull TextView tvExecutionDone, @NonNull TextView tvExecutionMark,
      @NonNull TextView tvExecutionTitle, @NonNull TextView tvOptionsTitle,
      @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.dashLine0 = dashLine0;
    this.dashLine1 = dashLine1;
    this.dashLine10 = dashLine10;
    this.dashLine11 = dashLine11;
    this.dashLine2 = dashLine2;
    this.dashLine3 = dashLine3;
    this.dashLine4 = dashLine4;
    this.dashLine5 = dashLine5;
    this.dashLine6 = dashLine6;
    this.dashLine7 = dashLine7;
    this.dashLine8 = dashLine8;
    this.dashLine9 = dashLine9;
    this.dashLineExecutionCenter = dashLineExecutionCenter;
    this.dashLineExecutionEnd = dashLineExecutionEnd;
    this.dashLineExecutionStart = dashLineExecutionStart;
    this.dashPointExecution = dashPointExecution;
    this.flWaitExecution = flWaitExecution;
    this.flWaitVerifyUserHead = flWaitVerifyUserHead;
    this.groupOptions = groupOptions;
    this.groupOptionsContent = groupOptionsContent;
    this.groupVerificationEnd = groupVerificationEnd;
    this.groupVerificationGoVerify = groupVerificationGoVerify;
    this.groupVerificationWaiting = groupVerificationWaiting;
    this.ivExecutionUser = ivExecutionUser;
    this.ivOptionsCircle = ivOptionsCircle;
    this.ivOptionsCircleOldAta = ivOptionsCircleOldAta;
    this.ivWaitExecutionUser = ivWaitExecutionUser;
    this.ivWaitVerifyUser = ivWaitVerifyUser;
    this.llExecution = llExecution;
    this.llExecutionEdHead = llExecutionEdHead;
    this.llExecutionTitle = llExecutionTitle;
    this.llOptionsTitle = llOptionsTitle;
    this.llSourceMsg = llSourceMsg;
    this.llVerification = llVerification;
    this.rvSourceMsg = rvSourceMsg;
    this.rvVerified = rvVerified;
    this.rvWaitVoteUsers = rvWaitVoteUsers;
    this.tvExecutionDone = tvExecutionDone;
    this.tvExecutionMark = tvExecutionMark;
    this.tvExecutionTitle = tvExecutionTitle;
    this.tvOptionsTitle = tvOptionsTitle;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that bind received, held in the final field.
    return rootView;
  }

  @NonNull
  public static VoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: with true, inflate would return parent, and
    // bind would search under and cast parent instead of the item root. Passing parent still lets
    // the inflater give the root layout params suited to that container.
    View root = inflater.inflate(R.layout.layout_item_vote, parent, false);
    // A true attachToParent requires a non-null parent, and addView places the root after the
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if binding fails the root remains in parent while the
    // exception propagates.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate, but its root must be a LinearLayout. That
   * cast happens only after all 42 lookups succeed.
   */
  @NonNull
  public static VoteItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the exception below.
    int id;
    // Each step sets id first, so a break hands the failing id to the code after the block. Only
    // the return inside the block avoids the throw.
    missingId: {
      // Order decides which miss is reported. If both dash_line_2 and dash_line_10 are absent,
      // dash_line_10 is checked third and dash_line_2 fifth, so dash_line_10 is named.
      id = R.id.dash_line_0;
      // The search looks below rootView, and the result is cast to the declared type on
      // assignment. An id that exists on a view of another class therefore throws
      // ClassCastException rather than taking the missing-view path.
      VerticalLineView dashLine0 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine0 == null) {
        break missingId;
      }

      id = R.id.dash_line_1;
      VerticalLineView dashLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine1 == null) {
        break missingId;
      }

      id = R.id.dash_line_10;
      VerticalLineView dashLine10 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine10 == null) {
        break missingId;
      }

      id = R.id.dash_line_11;
      VerticalLineView dashLine11 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine11 == null) {
        break missingId;
      }

      id = R.id.dash_line_2;
      VerticalLineView dashLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine2 == null) {
        break missingId;
      }

      id = R.id.dash_line_3;
      VerticalLineView dashLine3 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine3 == null) {
        break missingId;
      }

      id = R.id.dash_line_4;
      VerticalLineView dashLine4 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine4 == null) {
        break missingId;
      }

      id = R.id.dash_line_5;
      VerticalLineView dashLine5 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine5 == null) {
        break missingId;
      }

      id = R.id.dash_line_6;
      VerticalLineView dashLine6 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine6 == null) {
        break missingId;
      }

      id = R.id.dash_line_7;
      VerticalLineView dashLine7 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine7 == null) {
        break missingId;
      }

      id = R.id.dash_line_8;
      VerticalLineView dashLine8 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine8 == null) {
        break missingId;
      }

      id = R.id.dash_line_9;
      VerticalLineView dashLine9 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine9 == null) {
        break missingId;
      }

      id = R.id.dash_line_execution_center;
      VerticalLineView dashLineExecutionCenter = ViewBindings.findChildViewById(rootView, id);
      if (dashLineExecutionCenter == null) {
        break missingId;
      }

      id = R.id.dash_line_execution_end;
      VerticalLineView dashLineExecutionEnd = ViewBindings.findChildViewById(rootView, id);
      if (dashLineExecutionEnd == null) {
        break missingId;
      }

      id = R.id.dash_line_execution_start;
      VerticalLineView dashLineExecutionStart = ViewBindings.findChildViewById(rootView, id);
      if (dashLineExecutionStart == null) {
        break missingId;
      }

      // dash_point_execution sorts after every dash_line_ id because p follows l.
      id = R.id.dash_point_execution;
      ImageFilterView dashPointExecution = ViewBindings.findChildViewById(rootView, id);
      if (dashPointExecution == null) {
        break missingId;
      }

      id = R.id.fl_wait_execution;
      FrameLayout flWaitExecution = ViewBindings.findChildViewById(rootView, id);
      if (flWaitExecution == null) {
        break missingId;
      }

      id = R.id.fl_wait_verify_user_head;
      FrameLayout flWaitVerifyUserHead = ViewBindings.findChildViewById(rootView, id);
      if (flWaitVerifyUserHead == null) {
        break missingId;
      }

      id = R.id.group_options;
      LinearLayout groupOptions = ViewBindings.findChildViewById(rootView, id);
      if (groupOptions == null) {
        break missingId;
      }

      id = R.id.group_options_content;
      FrameLayout groupOptionsContent = ViewBindings.findChildViewById(rootView, id);
      if (groupOptionsContent == null) {
        break missingId;
      }

      id = R.id.group_verification_end;
      LinearLayout groupVerificationEnd = ViewBindings.findChildViewById(rootView, id);
      if (groupVerificationEnd == null) {
        break missingId;
      }

      id = R.id.group_verification_go_verify;
      LinearLayout groupVerificationGoVerify = ViewBindings.findChildViewById(rootView, id);
      if (groupVerificationGoVerify == null) {
        break missingId;
      }

      id = R.id.group_verification_waiting;
      LinearLayout groupVerificationWaiting = ViewBindings.findChildViewById(rootView, id);
      if (groupVerificationWaiting == null) {
        break missingId;
      }

      // This is the first of the three CombineImageLayout lookups. Each one only needs a view with
      // its id somewhere below the root.
      id = R.id.iv_execution_user;
      CombineImageLayout ivExecutionUser = ViewBindings.findChildViewById(rootView, id);
      if (ivExecutionUser == null) {
        break missingId;
      }

      id = R.id.iv_options_circle;
      ImageFilterView ivOptionsCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionsCircle == null) {
        break missingId;
      }

      id = R.id.iv_options_circle_old_ata;
      ImageFilterView ivOptionsCircleOldAta = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionsCircleOldAta == null) {
        break missingId;
      }

      id = R.id.iv_wait_execution_user;
      CombineImageLayout ivWaitExecutionUser = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitExecutionUser == null) {
        break missingId;
      }

      id = R.id.iv_wait_verify_user;
      CombineImageLayout ivWaitVerifyUser = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitVerifyUser == null) {
        break missingId;
      }

      id = R.id.ll_execution;
      LinearLayout llExecution = ViewBindings.findChildViewById(rootView, id);
      if (llExecution == null) {
        break missingId;
      }

      id = R.id.ll_execution_ed_head;
      LinearLayout llExecutionEdHead = ViewBindings.findChildViewById(rootView, id);
      if (llExecutionEdHead == null) {
        break missingId;
      }

      id = R.id.ll_execution_title;
      LinearLayout llExecutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (llExecutionTitle == null) {
        break missingId;
      }

      id = R.id.ll_options_title;
      LinearLayout llOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (llOptionsTitle == null) {
        break missingId;
      }

      id = R.id.ll_source_msg;
      LinearLayout llSourceMsg = ViewBindings.findChildViewById(rootView, id);
      if (llSourceMsg == null) {
        break missingId;
      }

      id = R.id.ll_verification;
      LinearLayout llVerification = ViewBindings.findChildViewById(rootView, id);
      if (llVerification == null) {
        break missingId;
      }

      id = R.id.rv_source_msg;
      RecyclerView rvSourceMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvSourceMsg == null) {
        break missingId;
      }

      id = R.id.rv_verified;
      RecyclerView rvVerified = ViewBindings.findChildViewById(rootView, id);
      if (rvVerified == null) {
        break missingId;
      }

      id = R.id.rv_wait_vote_users;
      RecyclerView rvWaitVoteUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvWaitVoteUsers == null) {
        break missingId;
      }

      id = R.id.tv_execution_done;
      TextView tvExecutionDone = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutionDone == null) {
        break missingId;
      }

      id = R.id.tv_execution_mark;
      TextView tvExecutionMark = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutionMark == null) {
        break missingId;
      }

      id = R.id.tv_execution_title;
      TextView tvExecutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutionTitle == null) {
        break missingId;
      }

      id = R.id.tv_options_title;
      TextView tvOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsTitle == null) {
        break missingId;
      }

      // tv_verify is last in sorted order, so every other child has already been found by the time
      // this check runs.
      id = R.id.tv_verify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another class surfaces as ClassCastException, and
      // only when no child is missing.
      return new VoteItemBinding((LinearLayout) rootView, dashLine0, dashLine1, dashLine10,
          dashLine11, dashLine2, dashLine3, dashLine4, dashLine5, dashLine6, dashLine7, dashLine8,
          dashLine9, dashLineExecutionCenter, dashLineExecutionEnd, dashLineExecutionStart,
          dashPointExecution, flWaitExecution, flWaitVerifyUserHead, groupOptions,
          groupOptionsContent, groupVerificationEnd, groupVerificationGoVerify,
          groupVerificationWaiting, ivExecutionUser, ivOptionsCircle, ivOptionsCircleOldAta,
          ivWaitExecutionUser, ivWaitVerifyUser, llExecution, llExecutionEdHead, llExecutionTitle,
          llOptionsTitle, llSourceMsg, llVerification, rvSourceMsg, rvVerified, rvWaitVoteUsers,
          tvExecutionDone, tvExecutionMark, tvExecutionTitle, tvOptionsTitle, tvVerify);
    }
    // Reached only through a break. getResourceName turns the stored id into its package:id/entry
    // form, for example ending in id/dash_line_10 for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message names the absent id, so a caller
    // catching it can see which entry in layout_item_vote was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
