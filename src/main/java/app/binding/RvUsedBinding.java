/*
 * Binds a LinearLayout that holds one RecyclerView. bind casts the given view and looks up
 * rv_used, then either returns a binding that exposes the root as both root and usedLayout or
 * throws, naming the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class RvUsedBinding
  implements ViewBinding
{
  @NonNull
  public final LinearLayout root;
  
  // The root view itself, exposed under its own field
  @NonNull
  public final LinearLayout usedLayout;
  
  @NonNull
  public final RecyclerView rvUsed;
  
  public RvUsedBinding(@NonNull LinearLayout paramRoot, @NonNull LinearLayout paramUsedLayout, @NonNull RecyclerView paramRvUsed)
  {
    this.root = paramRoot;
    this.usedLayout = paramUsedLayout;
    this.rvUsed = paramRvUsed;
  }
  
  @NonNull
  public static RvUsedBinding bind(@NonNull View paramView)
  {
    // The cast comes first, so a root that is not a LinearLayout fails before the child lookup.
    LinearLayout localLinearLayout = (LinearLayout)paramView;
    int i = R.id.rv_used;
    RecyclerView localRecyclerView = (RecyclerView)ViewBindings.findChildViewById(paramView, i);
    // With only one child the check is flat rather than nested, but the thrown message has the
    // same form.
    if (localRecyclerView == null)
    {
      String resourceName = paramView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new RvUsedBinding(localLinearLayout, localLinearLayout, localRecyclerView);
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot()
  {
    return this.root;
  }
}
