/*
 * Binds the test layout, a NestedScrollView root with nine required children, among them three
 * buttons, a frame, a gradient TextView and several custom views. inflate builds the tree with
 * attach set to false and passes its root to bind, which resolves every child by ID in a fixed
 * order. Only when all nine are found does bind construct the binding. The first missing child
 * ends the search and is reported by resource name in a NullPointerException. All references are
 * final and stay fixed for the life of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.recyclerview.VelmeVelLayout;
import com.dorridor.npc.weight.textView.NPChatTextView;
import com.dorridor.npc.weight.view.PinTitleLayout;
import com.dorridor.npc.weight.view.QuickSendLayout;

/**
 * 用于 activity_test.xml 布局的视图绑定。
 *
 * <p>这个类持有布局中每个带 ID 的元素的引用，
 * 避免了 {@code findViewById} 的使用。</p>
 */
public final class TestBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts its argument to NestedScrollView, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Bound from R.id.bottom_extend_layout.
   */
  @NonNull
  public final VelmeVelLayout velmeVelLayout;

  @NonNull
  public final Button numDownButton;

  @NonNull
  public final Button numUpButton;

  @NonNull
  public final Button preButton;

  @NonNull
  public final FrameLayout textFrame;

  @NonNull
  public final PinTitleLayout pinTitleLayout;

  @NonNull
  public final QuickSendLayout quickSendLayout;

  /**
   * Bound from R.id.text_view.
   */
  @NonNull
  public final NPChatTextView chatTextView;

  @NonNull
  public final TextView gradientText;

  public TestBinding(@NonNull NestedScrollView rootView,
      @NonNull VelmeVelLayout velmeVelLayout, @NonNull Button numDownButton,
      @NonNull Button numUpButton, @NonNull Button preButton, @NonNull FrameLayout textFrame,
      @NonNull PinTitleLayout pinTitleLayout, @NonNull QuickSendLayout quickSendLayout,
      @NonNull NPChatTextView chatTextView, @NonNull TextView gradientText) {
    this.rootView = rootView;
    this.velmeVelLayout = velmeVelLayout;
    this.numDownButton = numDownButton;
    this.numUpButton = numUpButton;
    this.preButton = preButton;
    this.textFrame = textFrame;
    this.pinTitleLayout = pinTitleLayout;
    this.quickSendLayout = quickSendLayout;
    this.chatTextView = chatTextView;
    this.gradientText = gradientText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent here only supplies layout params. Attaching happens below, so the root view
    // itself is what bind receives.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // 依次查找每个子视图，任何一个缺失时报告其资源名
    int id;
    // Every lookup stores its ID in id first, so a break leaves the failing ID there. If both
    // btn_pre and tv_gradient are absent, the search stops at btn_pre and the message names it.
    missingId: {
      id = R.id.bottom_extend_layout;
      VelmeVelLayout velmeVelLayout = ViewBindings.findChildViewById(rootView, id);
      if (velmeVelLayout == null) {
        break missingId;
      }

      id = R.id.btn_num_down;
      Button numDownButton = ViewBindings.findChildViewById(rootView, id);
      if (numDownButton == null) {
        break missingId;
      }

      id = R.id.btn_num_up;
      Button numUpButton = ViewBindings.findChildViewById(rootView, id);
      if (numUpButton == null) {
        break missingId;
      }

      id = R.id.btn_pre;
      Button preButton = ViewBindings.findChildViewById(rootView, id);
      if (preButton == null) {
        break missingId;
      }

      id = R.id.fl_text;
      FrameLayout textFrame = ViewBindings.findChildViewById(rootView, id);
      if (textFrame == null) {
        break missingId;
      }

      id = R.id.pin_title_layout;
      PinTitleLayout pinTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinTitleLayout == null) {
        break missingId;
      }

      id = R.id.quick_send_layout;
      QuickSendLayout quickSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickSendLayout == null) {
        break missingId;
      }

      id = R.id.text_view;
      NPChatTextView chatTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatTextView == null) {
        break missingId;
      }

      id = R.id.tv_gradient;
      TextView gradientText = ViewBindings.findChildViewById(rootView, id);
      if (gradientText == null) {
        break missingId;
      }

      return new TestBinding((NestedScrollView) rootView, velmeVelLayout, numDownButton,
          numUpButton, preButton, textFrame, pinTitleLayout, quickSendLayout, chatTextView,
          gradientText);
    }
    // Runs only after a break, turning the stored ID into its package:id/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
