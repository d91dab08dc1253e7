/*
 * Binds a translation settings card whose root is a CardView, holding four LinearLayout groups, an
 * arrow image, two switches and two text views. bind looks up the nine children by id in the same
 * order as the constructor parameters, each lookup nested inside the success of the one before. If
 * any lookup returns null, i still holds that id and the single error path throws with its
 * resource name. Otherwise the root is cast and the binding is built; with no inflate method here,
 * the caller must supply an already inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class TranslateSettingBinding
  implements ViewBinding
{
  @NonNull
  public final CardView root;
  
  @NonNull
  public final LinearLayout groupSelectTranslateLanguage;
  
  @NonNull
  public final LinearLayout groupTranslateSettingDetail;
  
  @NonNull
  public final ImageView ivDisplayRight;
  
  @NonNull
  public final LinearLayout llDisplay;
  
  @NonNull
  public final LinearLayout llTranslationSetting;
  
  @NonNull
  public final Switch switchAutoTranslation;
  
  @NonNull
  public final Switch switchAutoTranslationAudio;
  
  @NonNull
  public final TextView tvDisplayStyle;
  
  @NonNull
  public final TextView tvTranslateLanguage;
  
  /**
   * Each parameter is assigned to its matching field one to one; all are expected to be non-null,
   * which bind guarantees by checking each lookup first.
   */
  public TranslateSettingBinding(@NonNull CardView paramRoot, @NonNull LinearLayout paramGroupSelectTranslateLanguage, @NonNull LinearLayout paramGroupTranslateSettingDetail, @NonNull ImageView paramIvDisplayRight, @NonNull LinearLayout paramLlDisplay, @NonNull LinearLayout paramLlTranslationSetting, @NonNull Switch paramSwitchAutoTranslation, @NonNull Switch paramSwitchAutoTranslationAudio, @NonNull TextView paramTvDisplayStyle, @NonNull TextView paramTvTranslateLanguage)
  {
    this.root = paramRoot;
    this.groupSelectTranslateLanguage = paramGroupSelectTranslateLanguage;
    this.groupTranslateSettingDetail = paramGroupTranslateSettingDetail;
    this.ivDisplayRight = paramIvDisplayRight;
    this.llDisplay = paramLlDisplay;
    this.llTranslationSetting = paramLlTranslationSetting;
    this.switchAutoTranslation = paramSwitchAutoTranslation;
    this.switchAutoTranslationAudio = paramSwitchAutoTranslationAudio;
    this.tvDisplayStyle = paramTvDisplayStyle;
    this.tvTranslateLanguage = paramTvTranslateLanguage;
  }
  
  @NonNull
  public static TranslateSettingBinding bind(@NonNull View paramView)
  {
    // The lookup order is fixed. For example, if ll_display is missing, the two group layouts and
    // the image have already been found, the search stops there, and the message names ll_display.
    int i = R.id.group_select_translate_language;
    LinearLayout localLinearLayout1 = (LinearLayout)ViewBindings.findChildViewById(paramView, i);
    if (localLinearLayout1 != null)
    {
      i = R.id.group_translate_setting_detail;
      LinearLayout localLinearLayout2 = (LinearLayout)ViewBindings.findChildViewById(paramView, i);
      if (localLinearLayout2 != null)
      {
        i = R.id.iv_display_right;
        ImageView localImageView = (ImageView)ViewBindings.findChildViewById(paramView, i);
        if (localImageView != null)
        {
          i = R.id.ll_display;
          LinearLayout localLinearLayout3 = (LinearLayout)ViewBindings.findChildViewById(paramView, i);
          if (localLinearLayout3 != null)
          {
            i = R.id.ll_translation_setting;
            LinearLayout localLinearLayout4 = (LinearLayout)ViewBindings.findChildViewById(paramView, i);
            if (localLinearLayout4 != null)
            {
              i = R.id.switch_auto_translation;
              // The two switches are looked up by their own ids, so each must exist even when the
              // other does.
              Switch localSwitch1 = (Switch)ViewBindings.findChildViewById(paramView, i);
              if (localSwitch1 != null)
              {
                i = R.id.switch_auto_translation_audio;
                Switch localSwitch2 = (Switch)ViewBindings.findChildViewById(paramView, i);
                if (localSwitch2 != null)
                {
                  i = R.id.tv_display_style;
                  TextView localTextView1 = (TextView)ViewBindings.findChildViewById(paramView, i);
                  if (localTextView1 != null)
                  {
                    i = R.id.tv_translate_language;
                    TextView localTextView2 = (TextView)ViewBindings.findChildViewById(paramView, i);
                    if (localTextView2 != null) {
                      // The CardView cast comes last, after all nine children are found, so a root
                      // of another type throws ClassCastException rather than the missing-view
                      // error.
                      return new TranslateSettingBinding((CardView)paramView, localLinearLayout1, localLinearLayout2, localImageView, localLinearLayout3, localLinearLayout4, localSwitch1, localSwitch2, localTextView1, localTextView2);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a failed lookup; any chain that completes returns before this point.
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  @NonNull
  public CardView getRoot()
  {
    // Returns the CardView passed to bind, typed as CardView rather than View.
    return this.root;
  }
}
