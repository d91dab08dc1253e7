/*
 * Gives typed access to the nineteen required views inside the LinearLayout root of
 * activity_translation_setting. These are paired left and right image, layout and text views, an
 * auto-translate Switch, a CommonActivityBar, time and source labels, and a RelativeLayout
 * gray-auth group with its text. inflate builds the tree and passes it to bind. bind checks the
 * nineteen ids in a fixed order and either returns one fully populated binding or throws naming
 * the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class ActivityTranslationSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivContentLeft;

  @NonNull
  public final ImageView ivContentRight;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llLeft2;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llRight2;

  @NonNull
  public final Switch switchAutoTranslate;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView tvGrayAuth;

  @NonNull
  public final TextView tvLeftTip;

  @NonNull
  public final TextView tvLeftTranslation;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightTip;

  @NonNull
  public final TextView tvRightTranslation;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final RelativeLayout viewGrayAuth;

  /**
   * Arguments are positional and nine of them share the TextView type. Two TextViews passed in
   * swapped order still compile but bind each field to the other's view. Keep this order in step
   * with the constructor call at the end of bind.
   */
  public ActivityTranslationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContentLeft, @NonNull ImageView ivContentRight,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llLeft, @NonNull LinearLayout llLeft2,
      @NonNull LinearLayout llRight, @NonNull LinearLayout llRight2,
      @NonNull Switch switchAutoTranslate, @NonNull CommonActivityBar toolBar,
      @NonNull TextView tvGrayAuth, @NonNull TextView tvLeftTip,
      @NonNull TextView tvLeftTranslation, @NonNull TextView tvRight,
      @NonNull TextView tvRightTip, @NonNull TextView tvRightTranslation,
      @NonNull TextView tvSource, @NonNull TextView tvTime1, @NonNull TextView tvTime2,
      @NonNull RelativeLayout viewGrayAuth) {
    this.rootView = rootView;
    this.ivContentLeft = ivContentLeft;
    this.ivContentRight = ivContentRight;
    this.llContent = llContent;
    this.llLeft = llLeft;
    this.llLeft2 = llLeft2;
    this.llRight = llRight;
    this.llRight2 = llRight2;
    this.switchAutoTranslate = switchAutoTranslate;
    this.toolBar = toolBar;
    this.tvGrayAuth = tvGrayAuth;
    this.tvLeftTip = tvLeftTip;
    this.tvLeftTranslation = tvLeftTranslation;
    this.tvRight = tvRight;
    this.tvRightTip = tvRightTip;
    this.tvRightTranslation = tvRightTranslation;
    this.tvSource = tvSource;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.viewGrayAuth = viewGrayAuth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; when attachToParent is true, the root is added below
    // with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_translation_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslationSettingBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id before searching, so a null result breaks out with id naming that
    // view. Lookups go from iv_content_left down to view_gray_auth. If both ll_left2 and tv_time1
    // are missing, id is R.id.ll_left2 at the exit, because it is checked first. Only that name is
    // reported.
    missingId: {
      id = R.id.iv_content_left;
      ImageView ivContentLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContentLeft == null) {
        break missingId;
      }

      id = R.id.iv_content_right;
      ImageView ivContentRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContentRight == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_left2;
      LinearLayout llLeft2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLeft2 == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_right2;
      LinearLayout llRight2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRight2 == null) {
        break missingId;
      }

      id = R.id.switch_auto_translate;
      // The cast requires the view under this id to be an android.widget.Switch or a subclass. Any
      // other toggle widget throws a ClassCastException instead of the missing-id error.
      Switch switchAutoTranslate = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchAutoTranslate == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // A view with this id of a class other than CommonActivityBar fails the cast here.
      CommonActivityBar toolBar = (CommonActivityBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_gray_auth;
      TextView tvGrayAuth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGrayAuth == null) {
        break missingId;
      }

      id = R.id.tv_left_tip;
      TextView tvLeftTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTip == null) {
        break missingId;
      }

      id = R.id.tv_left_translation;
      TextView tvLeftTranslation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTranslation == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right_tip;
      TextView tvRightTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightTip == null) {
        break missingId;
      }

      id = R.id.tv_right_translation;
      TextView tvRightTranslation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightTranslation == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.view_gray_auth;
      // Last lookup. Once it succeeds every local is non-null, which is what the NonNull fields
      // rely on.
      RelativeLayout viewGrayAuth = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewGrayAuth == null) {
        break missingId;
      }

      // rootView is cast, not searched for, so a root that is not a LinearLayout throws a
      // ClassCastException even though all nineteen children were found.
      return new ActivityTranslationSettingBinding((LinearLayout) rootView, ivContentLeft,
          ivContentRight, llContent, llLeft, llLeft2, llRight, llRight2, switchAutoTranslate,
          toolBar, tvGrayAuth, tvLeftTip, tvLeftTranslation, tvRight, tvRightTip,
          tvRightTranslation, tvSource, tvTime1, tvTime2, viewGrayAuth);
    }
    // getResourceName gives the package:type/name form of the id that broke out, so the message
    // ends in, for example, id/ll_left2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
