/*
 * Wraps a frame layout for a thread reply row: a clickable linear container, a text for the reply
 * count, and a top line that is itself a TextView. inflate creates the layout without attaching
 * it, adds it to the parent only on request, and hands the root to bind. bind fails on the first
 * of the three views it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.layout.ClickLinearLayoutLong;
import androidx.viewbinding.ViewBindings;

public final class ThreadReplyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by id ll_thread_reply, and threadReplyTextView by tv_thread_reply_count. These field
   * names do not follow their ids, so search by id when editing the layout.
   */
  @NonNull
  public final ClickLinearLayoutLong threadReplyLayout;

  @NonNull
  public final TextView threadReplyTextView;

  @NonNull
  public final TextView vTopLine;

  public ThreadReplyBinding(@NonNull FrameLayout rootView,
      @NonNull ClickLinearLayoutLong threadReplyLayout,
      @NonNull TextView threadReplyTextView, @NonNull TextView vTopLine) {
    this.rootView = rootView;
    this.threadReplyLayout = threadReplyLayout;
    this.threadReplyTextView = threadReplyTextView;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreadReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout itself. When attachToParent is true, the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_thread_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreadReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order here decides which id is reported when several are absent: the container first,
      // then the count text, then the top line.
      id = R.id.ll_thread_reply;
      ClickLinearLayoutLong threadReplyLayout = (ClickLinearLayoutLong) ViewBindings.findChildViewById(rootView, id);
      if (threadReplyLayout == null) {
        break missingId;
      }

      id = R.id.tv_thread_reply_count;
      TextView threadReplyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (threadReplyTextView == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      TextView vTopLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ThreadReplyBinding((FrameLayout) rootView, threadReplyLayout, threadReplyTextView,
          vTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
