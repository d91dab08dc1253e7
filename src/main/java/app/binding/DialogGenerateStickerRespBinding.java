/*
 * Inflates a dialog layout that shows a sticker generation result and binds its twelve child views
 * to final typed fields, so callers avoid repeated id lookups. Both inflate overloads end in bind,
 * and bind can also be called directly on a tree that is already inflated. bind looks up each id
 * under the root in a fixed order and either returns a fully populated binding or throws. Every
 * field of a returned object is therefore non-null, and getRoot hands back the root LinearLayout.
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
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class DialogGenerateStickerRespBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout. getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClickImageView generateDone;

  @NonNull
  public final ClickImageView generateNew;

  @NonNull
  public final ImageFilterView respSticker;

  @NonNull
  public final FrameLayout bottomButton;

  @NonNull
  public final LinearLayout singleGenerate;

  @NonNull
  public final RecyclerView multipleGenerate;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView generateFailed;

  @NonNull
  public final TextView generateProgress;

  @NonNull
  public final TextView respPrompt;

  @NonNull
  public final TextView respTime;

  @NonNull
  public final TextView selectCount;

  /**
   * Stores the given views as they are and checks nothing. The non-null guarantee is enforced by
   * bind, not here.
   */
  public DialogGenerateStickerRespBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView generateDone, @NonNull ClickImageView generateNew,
      @NonNull ImageFilterView respSticker, @NonNull FrameLayout bottomButton,
      @NonNull LinearLayout singleGenerate, @NonNull RecyclerView multipleGenerate,
      @NonNull CommonDialogBar toolBar, @NonNull TextView generateFailed,
      @NonNull TextView generateProgress, @NonNull TextView respPrompt, @NonNull TextView respTime,
      @NonNull TextView selectCount) {
    this.rootView = rootView;
    this.generateDone = generateDone;
    this.generateNew = generateNew;
    this.respSticker = respSticker;
    this.bottomButton = bottomButton;
    this.singleGenerate = singleGenerate;
    this.multipleGenerate = multipleGenerate;
    this.toolBar = toolBar;
    this.generateFailed = generateFailed;
    this.generateProgress = generateProgress;
    this.respPrompt = respPrompt;
    this.respTime = respTime;
    this.selectCount = selectCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateStickerRespBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateStickerRespBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller wants to attach. This way
    // LayoutInflater returns the layout's own root rather than parent, while still building its
    // layout params from parent. The attach is then done by hand below.
    View root = inflater.inflate(R.layout.dialog_generate_sticker_resp, parent, false);
    if (attachToParent) {
      // This adds the root as the last child of parent.
      parent.addView(root);
    }
    // bind runs after the attach. If an id is missing, the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogGenerateStickerRespBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Labeled block: each failed lookup breaks out to the error code below, and success returns
    // from inside. Control only falls out of the block when a view is missing.
    missingId: {
      // Lookups follow the constructor's argument order. If several ids are missing, only the
      // first in this order is reported.
      id = R.id.iv_generate_done;
      ClickImageView generateDone = ViewBindings.findChildViewById(rootView, id);
      if (generateDone == null) {
        break missingId;
      }

      id = R.id.iv_generate_new;
      ClickImageView generateNew = ViewBindings.findChildViewById(rootView, id);
      if (generateNew == null) {
        break missingId;
      }

      id = R.id.iv_resp_sticker;
      ImageFilterView respSticker = ViewBindings.findChildViewById(rootView, id);
      if (respSticker == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btn;
      FrameLayout bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.ll_single_generate;
      LinearLayout singleGenerate = ViewBindings.findChildViewById(rootView, id);
      if (singleGenerate == null) {
        break missingId;
      }

      id = R.id.rv_multiple_generate;
      // The lookup's type comes from the variable it is assigned to. A view of another class under
      // this id throws ClassCastException here instead of being treated as missing.
      RecyclerView multipleGenerate = ViewBindings.findChildViewById(rootView, id);
      if (multipleGenerate == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_generate_failed;
      TextView generateFailed = ViewBindings.findChildViewById(rootView, id);
      if (generateFailed == null) {
        break missingId;
      }

      id = R.id.tv_generate_progress;
      TextView generateProgress = ViewBindings.findChildViewById(rootView, id);
      if (generateProgress == null) {
        break missingId;
      }

      id = R.id.tv_resp_prompt;
      TextView respPrompt = ViewBindings.findChildViewById(rootView, id);
      if (respPrompt == null) {
        break missingId;
      }

      id = R.id.tv_resp_time;
      TextView respTime = ViewBindings.findChildViewById(rootView, id);
      if (respTime == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView selectCount = ViewBindings.findChildViewById(rootView, id);
      if (selectCount == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this throws ClassCastException, and only after all
      // twelve lookups have passed.
      return new DialogGenerateStickerRespBinding((LinearLayout) rootView, generateDone,
          generateNew, respSticker, bottomButton, singleGenerate, multipleGenerate, toolBar,
          generateFailed, generateProgress, respPrompt, respTime, selectCount);
    }
    // getResourceName turns the failed id into a package:id/name string. For example, a missing
    // tool bar gives one ending in id/tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so an inflate call on a layout lacking any of
    // these ids fails at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
