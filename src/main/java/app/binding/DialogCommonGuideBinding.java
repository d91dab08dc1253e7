/*
 * Holds typed references to the views of a dialog layout whose root is a CardView: a title icon
 * and title text, a content layout and content text, okay and cancel buttons, and a line view
 * above cancel. The inflate overloads build the view tree and hand its root to bind. bind looks up
 * each child by id and returns a filled binding, or throws NullPointerException naming the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class DialogCommonGuideBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okayButton;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View cancelTopLine;

  /**
   * Stores each view as given without checking it; bind is the path that confirms every one is
   * present before calling this.
   */
  public DialogCommonGuideBinding(@NonNull CardView rootView, @NonNull TextView cancelButton,
      @NonNull TextView okayButton, @NonNull ImageView titleIcon,
      @NonNull LinearLayout contentLayout, @NonNull TextView contentText,
      @NonNull TextView titleText, @NonNull View cancelTopLine) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okayButton = okayButton;
    this.titleIcon = titleIcon;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.titleText = titleText;
    this.cancelTopLine = cancelTopLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is done
    // by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_common_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before it searches, and any null result jumps to the throw below; checks
    // run in field order, so when several views are absent the first one listed here is the one
    // reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_okay;
      TextView okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_cancel_top_line;
      View cancelTopLine = ViewBindings.findChildViewById(rootView, id);
      if (cancelTopLine == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other root type fails here with ClassCastException,
      // and only after every lookup has succeeded.
      return new DialogCommonGuideBinding((CardView) rootView, cancelButton, okayButton, titleIcon,
          contentLayout, contentText, titleText, cancelTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
