/*
 * Inflates a dialog layout with a rich-text editor inside a scroll view, an image preview, photo
 * containers, two action buttons with icons, a tool bar and a title, and binds those thirteen
 * views to final typed fields. Both inflate overloads end in bind, which can also be called on a
 * tree that is already inflated. bind either returns a binding with every field set or throws
 * naming the first missing id. getRoot returns the root LinearLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.editor.RichEditor;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class DialogSparkcToPhotoBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout. getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout action1;

  @NonNull
  public final LinearLayout action2;

  @NonNull
  public final RichEditor contentFixedWidth;

  @NonNull
  public final ImageView actionIcon1;

  @NonNull
  public final ImageView actionIcon2;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final LinearLayout photoIn;

  @NonNull
  public final LinearLayout photoOut;

  @NonNull
  public final LinearLayout photoWater;

  @NonNull
  public final LinearLayout editorLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView title;

  /**
   * Stores the given views without checks. Only bind guarantees that none is null.
   */
  public DialogSparkcToPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout action1, @NonNull LinearLayout action2,
      @NonNull RichEditor contentFixedWidth, @NonNull ImageView actionIcon1,
      @NonNull ImageView actionIcon2, @NonNull ImageView preview, @NonNull LinearLayout photoIn,
      @NonNull LinearLayout photoOut, @NonNull LinearLayout photoWater,
      @NonNull LinearLayout editorLayout, @NonNull NestedScrollView scrollView,
      @NonNull CommonDialogBar toolBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.action1 = action1;
    this.action2 = action2;
    this.contentFixedWidth = contentFixedWidth;
    this.actionIcon1 = actionIcon1;
    this.actionIcon2 = actionIcon2;
    this.preview = preview;
    this.photoIn = photoIn;
    this.photoOut = photoOut;
    this.photoWater = photoWater;
    this.editorLayout = editorLayout;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSparkcToPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until it is added to some
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSparkcToPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the layout's own root while still using
    // parent for layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_sparkc_to_photo, parent, false);
    if (attachToParent) {
      // The root is appended as the last child of parent.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogSparkcToPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Labeled block: a failed lookup breaks out to the error code, and success returns from
    // inside. Falling out of the block therefore always means a missing view.
    missingId: {
      // Lookups follow the constructor's argument order, so with several ids missing, only the
      // earliest in this sequence is named.
      id = R.id.btn_action_1;
      LinearLayout action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.btn_action_2;
      LinearLayout action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.et_content_fixed_width;
      // The editor's type is fixed by this variable. A view of another class under
      // et_content_fixed_width throws ClassCastException rather than reaching the missing-view
      // error.
      RichEditor contentFixedWidth = ViewBindings.findChildViewById(rootView, id);
      if (contentFixedWidth == null) {
        break missingId;
      }

      id = R.id.iv_action_1;
      ImageView actionIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_action_2;
      ImageView actionIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.ll_photo_in;
      LinearLayout photoIn = ViewBindings.findChildViewById(rootView, id);
      if (photoIn == null) {
        break missingId;
      }

      id = R.id.ll_photo_out;
      LinearLayout photoOut = ViewBindings.findChildViewById(rootView, id);
      if (photoOut == null) {
        break missingId;
      }

      id = R.id.memo_c_bg_photo_water;
      LinearLayout photoWater = ViewBindings.findChildViewById(rootView, id);
      if (photoWater == null) {
        break missingId;
      }

      id = R.id.rl_editor;
      // rl_editor must resolve to a LinearLayout in this layout, while SparkcToPhotoBinding reads
      // the same id as a RelativeLayout. Each binding only works with its own layout.
      LinearLayout editorLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, ClassCastException is thrown here, after all thirteen
      // lookups succeed.
      return new DialogSparkcToPhotoBinding((LinearLayout) rootView, action1, action2,
          contentFixedWidth, actionIcon1, actionIcon2, preview, photoIn, photoOut, photoWater,
          editorLayout, scrollView, toolBar, title);
    }
    // The failed id becomes a package:id/name string. For example, a missing first action button
    // gives one ending in id/btn_action_1.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflating a layout that lacks any of these ids fails right here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
