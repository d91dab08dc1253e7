/*
 * Gives typed access to the feedback dialog layout under a LinearLayout root: an EditText, a
 * RecyclerView, a CommonDialogBar, a LinearLayout and three TextViews. inflate builds the tree and
 * hands it to bind, which checks the IDs in alphabetical order from et_content to tv_send. It
 * throws on the first missing one, so every field of a returned instance is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class MiroFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llIssueType;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final TextView tvIssueValue;

  @NonNull
  public final TextView tvSend;

  public MiroFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull LinearLayout llIssueType, @NonNull RecyclerView rvImages,
      @NonNull CommonDialogBar toolBar, @NonNull TextView tvCharCount,
      @NonNull TextView tvIssueValue, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.llIssueType = llIssueType;
    this.rvImages = rvImages;
    this.toolBar = toolBar;
    this.tvCharCount = tvCharCount;
    this.tvIssueValue = tvIssueValue;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiroFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiroFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params suited to it;
    // the addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_miro_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiroFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to that view's ID; a missing rv_images, for example, leaves id = R.id.rv_images and skips
    // the lookups after it.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_issue_type;
      LinearLayout llIssueType = ViewBindings.findChildViewById(rootView, id);
      if (llIssueType == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_char_count;
      TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.tv_issue_value;
      TextView tvIssueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueValue == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root is never looked up by ID, only cast, so it must be a LinearLayout or this line
      // throws ClassCastException.
      return new MiroFeedbackBinding((LinearLayout) rootView, etContent, llIssueType, rvImages,
          toolBar, tvCharCount, tvIssueValue, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error names the first missing view in lookup order, so a layout lacking both tv_send and
    // et_content reports et_content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
