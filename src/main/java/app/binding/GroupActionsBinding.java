/*
 * Wraps an already inflated CardView tree whose children are one LinearLayout and three TextViews.
 * There is no inflate method, so callers pass in a view they built or found themselves. bind
 * checks the four children in order and throws a NullPointerException naming the first absent id;
 * otherwise it constructs the binding with every field non-null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class GroupActionsBinding implements ViewBinding {
  /**
   * This is the CardView given to bind, and getRoot returns it.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout disbandGroupLayout;

  @NonNull
  public final TextView clearChatHistoryText;

  @NonNull
  public final TextView leaveGroupText;

  @NonNull
  public final TextView reportGroupText;

  public GroupActionsBinding(@NonNull CardView rootView, @NonNull LinearLayout disbandGroupLayout,
      @NonNull TextView clearChatHistoryText, @NonNull TextView leaveGroupText,
      @NonNull TextView reportGroupText) {
    this.rootView = rootView;
    this.disbandGroupLayout = disbandGroupLayout;
    this.clearChatHistoryText = clearChatHistoryText;
    this.leaveGroupText = leaveGroupText;
    this.reportGroupText = reportGroupText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupActionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The root is never looked up. The cast on return requires it to be a CardView, and that cast
    // happens only after all four children resolve.
    missingId: {
      id = R.id.ll_disband_group;
      LinearLayout disbandGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (disbandGroupLayout == null) {
        break missingId;
      }

      id = R.id.tv_clear_chat_history;
      TextView clearChatHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (clearChatHistoryText == null) {
        break missingId;
      }

      id = R.id.tv_leave_group;
      TextView leaveGroupText = ViewBindings.findChildViewById(rootView, id);
      if (leaveGroupText == null) {
        break missingId;
      }

      id = R.id.tv_report_group;
      TextView reportGroupText = ViewBindings.findChildViewById(rootView, id);
      if (reportGroupText == null) {
        break missingId;
      }

      return new GroupActionsBinding((CardView) rootView, disbandGroupLayout, clearChatHistoryText,
          leaveGroupText, reportGroupText);
    }
    // The code after the labelled block runs only on a break, because a successful bind returns
    // inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
