/*
 * Binds a title bar whose root is a RelativeLayout: two ClickImageViews, a back container and a
 * title text. bind looks up the children by id in order and casts the root just before the last
 * lookup. It throws, naming the first missing id. The root is stored twice, as root and as
 * titleContainer.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class TimelineTitleBinding
  implements ViewBinding
{
  @NonNull
  public final RelativeLayout root;
  
  @NonNull
  public final ClickImageView ivBack;
  
  @NonNull
  public final ClickImageView ivChatInfoTanka;
  
  @NonNull
  public final LinearLayout llBack;
  
  @NonNull
  public final RelativeLayout titleContainer;
  
  @NonNull
  public final TextView tvTitleTimeline;
  
  /**
   * Argument order is root, back icon, tanka icon, back container, title container, then title
   * text; when the binding is built by bind, the first and fifth are the same view.
   */
  public TimelineTitleBinding(@NonNull RelativeLayout paramRelativeLayout1, @NonNull ClickImageView paramClickImageView1, @NonNull ClickImageView paramClickImageView2, @NonNull LinearLayout paramLinearLayout, @NonNull RelativeLayout paramRelativeLayout2, @NonNull TextView paramTextView)
  {
    this.root = paramRelativeLayout1;
    this.ivBack = paramClickImageView1;
    this.ivChatInfoTanka = paramClickImageView2;
    this.llBack = paramLinearLayout;
    this.titleContainer = paramRelativeLayout2;
    this.tvTitleTimeline = paramTextView;
  }
  
  @NonNull
  public static TimelineTitleBinding bind(@NonNull View paramView)
  {
    // i holds the id being looked up, so the shared throw below names it.
    int i = R.id.iv_back;
    ClickImageView localClickImageView1 = (ClickImageView)ViewBindings.findChildViewById(paramView, i);
    if (localClickImageView1 != null)
    {
      i = R.id.iv_chat_info_tanka;
      ClickImageView localClickImageView2 = (ClickImageView)ViewBindings.findChildViewById(paramView, i);
      if (localClickImageView2 != null)
      {
        i = R.id.ll_back;
        LinearLayout localLinearLayout = (LinearLayout)ViewBindings.findChildViewById(paramView, i);
        if (localLinearLayout != null)
        {
          // The root cast sits between lookups, so a root that is not a RelativeLayout is detected
          // only after the first three children are found and before the title lookup.
          RelativeLayout localRelativeLayout = (RelativeLayout)paramView;
          i = R.id.tv_title_timeline;
          TextView localTextView = (TextView)ViewBindings.findChildViewById(paramView, i);
          if (localTextView != null) {
            // localRelativeLayout appears twice, filling both root and titleContainer.
            return new TimelineTitleBinding(localRelativeLayout, localClickImageView1, localClickImageView2, localLinearLayout, localRelativeLayout, localTextView);
          }
        }
      }
    }
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  @NonNull
  public RelativeLayout getRoot()
  {
    return this.root;
  }
}
