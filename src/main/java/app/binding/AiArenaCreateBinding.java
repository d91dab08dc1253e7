/*
 * Holds typed references to the views of the R.layout.layout_ai_arena_create tree, whose root is a
 * LinearLayout. inflate builds the tree without attaching it, adds it to parent when asked, and
 * then passes it to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when every lookup succeeds. The first id that fails is turned into its resource
 * name and thrown as a NullPointerException, so callers get either all fields non-null or no
 * binding at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.ai.arena.AiAreanFirstGuideView;

public final class AiArenaCreateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText contentEditText;

  @NonNull
  public final AiAreanFirstGuideView firstGuideView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final LinearLayout continueLayout;

  /**
   * This is the same LinearLayout object as rootView, because bind casts the root for both fields
   * instead of looking up a child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout contentRelativeLayout;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final TextView tipText;

  public AiArenaCreateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText contentEditText, @NonNull AiAreanFirstGuideView firstGuideView,
      @NonNull FrameLayout bottomLayout, @NonNull LinearLayout continueLayout,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout contentRelativeLayout,
      @NonNull TextView continueText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.contentEditText = contentEditText;
    this.firstGuideView = firstGuideView;
    this.bottomLayout = bottomLayout;
    this.continueLayout = continueLayout;
    this.contentLayout = contentLayout;
    this.contentRelativeLayout = contentRelativeLayout;
    this.continueText = continueText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiArenaCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params while the add happens below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_ai_arena_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiArenaCreateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The lookups run in the order shown, so only the first missing view in that order is
    // reported. For example, if both R.id.fl_bottom and R.id.tv_tip are absent, the message names
    // fl_bottom.
    missingId: {
      id = R.id.et_content;
      AppCompatEditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.first_guide_view;
      AiAreanFirstGuideView firstGuideView = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideView == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_continue;
      LinearLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueLayout == null) {
        break missingId;
      }

      // Nothing is looked up here, so id still holds R.id.ll_continue. A root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.rl_content;
      RelativeLayout contentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView continueText = ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new AiArenaCreateBinding((LinearLayout) rootView, contentEditText, firstGuideView,
          bottomLayout, continueLayout, contentLayout, contentRelativeLayout, continueText, tipText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
