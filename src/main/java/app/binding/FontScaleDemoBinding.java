/*
 * Binds a font scale demo screen: four buttons, a SeekBar and four text views inside a
 * LinearLayout root. inflate creates the layout, optionally adds it to a parent, and passes it to
 * bind, which looks up the nine children one by one in a fixed order. The first lookup that
 * returns null ends the search, and the shared error path throws with that child's resource name.
 * Otherwise the root is cast and all views go to the constructor, whose final fields are set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class FontScaleDemoBinding
  implements ViewBinding
{
  @NonNull
  public final LinearLayout root;
  
  @NonNull
  public final Button btnApply;
  
  @NonNull
  public final Button btnDecrease;
  
  @NonNull
  public final Button btnIncrease;
  
  @NonNull
  public final Button btnReset;
  
  @NonNull
  public final SeekBar seekbarFontScale;
  
  @NonNull
  public final TextView tvCurrentLevel;
  
  @NonNull
  public final TextView tvCurrentScale;
  
  @NonNull
  public final TextView tvPreviewContent;
  
  @NonNull
  public final TextView tvPreviewTitle;
  
  /**
   * Parameters are positional: the four Buttons map to apply, decrease, increase and reset, and
   * the four TextViews map to current level, current scale, preview content and preview title, in
   * that order, matching the call in bind.
   */
  public FontScaleDemoBinding(@NonNull LinearLayout paramLinearLayout, @NonNull Button paramButton1, @NonNull Button paramButton2, @NonNull Button paramButton3, @NonNull Button paramButton4, @NonNull SeekBar paramSeekBar, @NonNull TextView paramTextView1, @NonNull TextView paramTextView2, @NonNull TextView paramTextView3, @NonNull TextView paramTextView4)
  {
    this.root = paramLinearLayout;
    this.btnApply = paramButton1;
    this.btnDecrease = paramButton2;
    this.btnIncrease = paramButton3;
    this.btnReset = paramButton4;
    this.seekbarFontScale = paramSeekBar;
    this.tvCurrentLevel = paramTextView1;
    this.tvCurrentScale = paramTextView2;
    this.tvPreviewContent = paramTextView3;
    this.tvPreviewTitle = paramTextView4;
  }
  
  @NonNull
  public static FontScaleDemoBinding bind(@NonNull View paramView)
  {
    // The nesting mirrors the constructor order, and i is overwritten before each lookup; for
    // example, a missing seekbar leaves i at R.id.seekbar_font_scale for the message below.
    int i = R.id.btn_apply;
    Button localButton1 = (Button)ViewBindings.findChildViewById(paramView, i);
    if (localButton1 != null)
    {
      i = R.id.btn_decrease;
      Button localButton2 = (Button)ViewBindings.findChildViewById(paramView, i);
      if (localButton2 != null)
      {
        i = R.id.btn_increase;
        Button localButton3 = (Button)ViewBindings.findChildViewById(paramView, i);
        if (localButton3 != null)
        {
          i = R.id.btn_reset;
          Button localButton4 = (Button)ViewBindings.findChildViewById(paramView, i);
          if (localButton4 != null)
          {
            i = R.id.seekbar_font_scale;
            SeekBar localSeekBar = (SeekBar)ViewBindings.findChildViewById(paramView, i);
            if (localSeekBar != null)
            {
              i = R.id.tv_current_level;
              TextView localTextView1 = (TextView)ViewBindings.findChildViewById(paramView, i);
              if (localTextView1 != null)
              {
                i = R.id.tv_current_scale;
                TextView localTextView2 = (TextView)ViewBindings.findChildViewById(paramView, i);
                if (localTextView2 != null)
                {
                  i = R.id.tv_preview_content;
                  TextView localTextView3 = (TextView)ViewBindings.findChildViewById(paramView, i);
                  if (localTextView3 != null)
                  {
                    i = R.id.tv_preview_title;
                    TextView localTextView4 = (TextView)ViewBindings.findChildViewById(paramView, i);
                    if (localTextView4 != null) {
                      // The root cast is deferred until every child has been found.
                      return new FontScaleDemoBinding((LinearLayout)paramView, localButton1, localButton2, localButton3, localButton4, localSeekBar, localTextView1, localTextView2, localTextView3, localTextView4);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only reached after a null lookup, since each fully successful branch returns.
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static FontScaleDemoBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    // Same as inflating with no parent and no attachment.
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static FontScaleDemoBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // attachToRoot is passed as false even when attachment is requested; the parent still supplies
    // layout params, and the add is done separately below.
    View localView = paramLayoutInflater.inflate(R.layout.activity_font_scale_demo, paramViewGroup, false);
    if (paramBoolean) {
      // Requires a non-null paramViewGroup whenever paramBoolean is true.
      paramViewGroup.addView(localView);
    }
    // bind runs on the inflated view whether or not it was attached, so the returned binding's
    // root is localView itself, not the parent.
    return bind(localView);
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot()
  {
    return this.root;
  }
}
