/*
 * Holds typed references to the views of a search panel whose root is a LinearLayout, and bind
 * fills them in one pass. bind casts the given view to the root type, then looks up the four
 * required children by id in a fixed order. It either builds the binding or throws, naming the
 * first id that was missing. The root appears under both root and aiSearchLayout, and getRoot
 * returns it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.image.CombineImageLayout;

public final class AiSearchBinding
  implements ViewBinding
{
  @NonNull
  public final LinearLayout root;
  
  // The root view itself, exposed under its own field
  @NonNull
  public final LinearLayout aiSearchLayout;
  
  @NonNull
  public final LinearLayout groupAiSearch;
  
  @NonNull
  public final CombineImageLayout ivAi;
  
  @NonNull
  public final TextView tvAiEmptyHint;
  
  @NonNull
  public final TextView tvAiSearch;
  
  public AiSearchBinding(@NonNull LinearLayout paramRoot, @NonNull LinearLayout paramAiSearchLayout, @NonNull LinearLayout paramGroupAiSearch, @NonNull CombineImageLayout paramIvAi, @NonNull TextView paramTvAiEmptyHint, @NonNull TextView paramTvAiSearch)
  {
    this.root = paramRoot;
    this.aiSearchLayout = paramAiSearchLayout;
    this.groupAiSearch = paramGroupAiSearch;
    this.ivAi = paramIvAi;
    this.tvAiEmptyHint = paramTvAiEmptyHint;
    this.tvAiSearch = paramTvAiSearch;
  }
  
  @NonNull
  public static AiSearchBinding bind(@NonNull View paramView)
  {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException rather than with the missing-view error.
    LinearLayout localLinearLayout1 = (LinearLayout)paramView;
    // i always holds the id of the lookup in progress, so the shared error path below can name
    // exactly that id; for example, if iv_ai is absent, i still equals R.id.iv_ai when the throw
    // is reached.
    int i = R.id.group_ai_search;
    LinearLayout localLinearLayout2 = (LinearLayout)ViewBindings.findChildViewById(paramView, i);
    if (localLinearLayout2 != null)
    {
      i = R.id.iv_ai;
      CombineImageLayout localCombineImageLayout = (CombineImageLayout)ViewBindings.findChildViewById(paramView, i);
      if (localCombineImageLayout != null)
      {
        i = R.id.tv_ai_empty_hint;
        TextView localTextView1 = (TextView)ViewBindings.findChildViewById(paramView, i);
        if (localTextView1 != null)
        {
          i = R.id.tv_ai_search;
          TextView localTextView2 = (TextView)ViewBindings.findChildViewById(paramView, i);
          if (localTextView2 != null) {
            // The same root object is passed twice, filling both root and aiSearchLayout.
            return new AiSearchBinding(localLinearLayout1, localLinearLayout1, localLinearLayout2, localCombineImageLayout, localTextView1, localTextView2);
          }
        }
      }
    }
    // Reached only after a failed lookup, because every successful chain returns above;
    // getResourceName turns the numeric id into its resource name for the message.
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot()
  {
    return this.root;
  }
}
