/*
 * Binds a font-size settings screen rooted at a FrameLayout: a toolbar, a font-scale seek bar,
 * four text views named small to largest, content and time texts in me and other variants, four
 * card and frame pairs, a background image, two layouts and an apply button. inflate builds the
 * view tree and hands its root to bind. bind resolves twenty-two child ids in sequence and builds
 * the binding only when every one is found; otherwise it throws NullPointerException naming the
 * first absent id. Every reference is final, so a binding keeps pointing at the tree it was bound
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * Every field is public final and set once by the constructor, so callers read the views directly.
 */
public final class SettingFontSizeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card2;

  @NonNull
  public final CardView card3;

  @NonNull
  public final CardView card4;

  /**
   * frame1 to frame4 match card1 to card4 only by number in their ids, cv_n and fl_n; this class
   * links them in no other way.
   */
  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final FrameLayout frame3;

  @NonNull
  public final FrameLayout frame4;

  @NonNull
  public final ImageView solidBackground;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * A separate LinearLayout found by the id ll_root, not the FrameLayout root held in rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SeekBar fontScaleSeekBar;

  @NonNull
  public final CommonActivityBar toolbar;

  @NonNull
  public final TextView contentMeText;

  @NonNull
  public final TextView contentOtherText;

  @NonNull
  public final TextView largeText;

  @NonNull
  public final TextView largestText;

  @NonNull
  public final TextView mediumText;

  @NonNull
  public final TextView smallText;

  @NonNull
  public final TextView timeMeText;

  @NonNull
  public final TextView timeOtherText;

  /**
   * Assigns all twenty-three views as given, in parameter order; with many parameters of the same
   * type (four CardViews, five FrameLayouts counting the root, eight TextViews), a swapped
   * argument still compiles but binds the wrong view.
   */
  public SettingFontSizeBinding(@NonNull FrameLayout rootView, @NonNull Button applyButton,
      @NonNull CardView card1, @NonNull CardView card2, @NonNull CardView card3,
      @NonNull CardView card4, @NonNull FrameLayout frame1, @NonNull FrameLayout frame2,
      @NonNull FrameLayout frame3, @NonNull FrameLayout frame4, @NonNull ImageView solidBackground,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout rootLayout,
      @NonNull SeekBar fontScaleSeekBar, @NonNull CommonActivityBar toolbar,
      @NonNull TextView contentMeText, @NonNull TextView contentOtherText,
      @NonNull TextView largeText, @NonNull TextView largestText, @NonNull TextView mediumText,
      @NonNull TextView smallText, @NonNull TextView timeMeText, @NonNull TextView timeOtherText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.frame4 = frame4;
    this.solidBackground = solidBackground;
    this.bottomLayout = bottomLayout;
    this.rootLayout = rootLayout;
    this.fontScaleSeekBar = fontScaleSeekBar;
    this.toolbar = toolbar;
    this.contentMeText = contentMeText;
    this.contentOtherText = contentOtherText;
    this.largeText = largeText;
    this.largestText = largestText;
    this.mediumText = mediumText;
    this.smallText = smallText;
    this.timeMeText = timeMeText;
    this.timeOtherText = timeOtherText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and carries no container layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens through addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFontSizeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups follow the alphabetical order of id names, from btn_apply through tv_time_other; a
    // layout missing both cv_2 and tv_small reports cv_2, because the block exits at the first
    // null.
    missingId: {
      id = R.id.btn_apply;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.cv_1;
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.cv_2;
      CardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.cv_3;
      CardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.cv_4;
      CardView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.fl_1;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.fl_2;
      FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.fl_3;
      FrameLayout frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = R.id.fl_4;
      FrameLayout frame4 = ViewBindings.findChildViewById(rootView, id);
      if (frame4 == null) {
        break missingId;
      }

      id = R.id.iv_solid_bg;
      ImageView solidBackground = ViewBindings.findChildViewById(rootView, id);
      if (solidBackground == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // If the view under an id is not of the declared type, the implicit cast on assignment
      // throws ClassCastException instead of the missing-id error.
      id = R.id.seekbar_font_scale;
      SeekBar fontScaleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fontScaleSeekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonActivityBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content_me;
      TextView contentMeText = ViewBindings.findChildViewById(rootView, id);
      if (contentMeText == null) {
        break missingId;
      }

      id = R.id.tv_content_other;
      TextView contentOtherText = ViewBindings.findChildViewById(rootView, id);
      if (contentOtherText == null) {
        break missingId;
      }

      id = R.id.tv_large;
      TextView largeText = ViewBindings.findChildViewById(rootView, id);
      if (largeText == null) {
        break missingId;
      }

      id = R.id.tv_largest;
      TextView largestText = ViewBindings.findChildViewById(rootView, id);
      if (largestText == null) {
        break missingId;
      }

      id = R.id.tv_medium;
      TextView mediumText = ViewBindings.findChildViewById(rootView, id);
      if (mediumText == null) {
        break missingId;
      }

      id = R.id.tv_small;
      TextView smallText = ViewBindings.findChildViewById(rootView, id);
      if (smallText == null) {
        break missingId;
      }

      id = R.id.tv_time_me;
      TextView timeMeText = ViewBindings.findChildViewById(rootView, id);
      if (timeMeText == null) {
        break missingId;
      }

      id = R.id.tv_time_other;
      TextView timeOtherText = ViewBindings.findChildViewById(rootView, id);
      if (timeOtherText == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the root cast is the last
      // check, so a root that is not a FrameLayout fails only after every child was found.
      return new SettingFontSizeBinding((FrameLayout) rootView, applyButton, card1, card2, card3,
          card4, frame1, frame2, frame3, frame4, solidBackground, bottomLayout, rootLayout,
          fontScaleSeekBar, toolbar, contentMeText, contentOtherText, largeText, largestText,
          mediumText, smallText, timeMeText, timeOtherText);
    }
    // Converts the integer left in id into its resource name so the message names the view; for
    // example, a missing tv_time_other yields a message ending in that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
