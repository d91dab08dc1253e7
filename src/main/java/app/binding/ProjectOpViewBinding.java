/*
 * Binds a small project edit row: a ClearEditText plus cancel, create and done text views under a
 * LinearLayout root. inflate creates the row, attaches it to the parent when asked, and calls
 * bind. bind finds the four children by id in order and throws, naming the first one absent. Only
 * the three-argument inflate exists here, so callers always choose the parent and the attachment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;

public final class ProjectOpViewBinding
  implements ViewBinding
{
  @NonNull
  public final LinearLayout root;
  
  @NonNull
  public final ClearEditText etInput;
  
  @NonNull
  public final TextView tvCancel;
  
  @NonNull
  public final TextView tvCreate;
  
  @NonNull
  public final TextView tvDone;
  
  public ProjectOpViewBinding(@NonNull LinearLayout paramRoot, @NonNull ClearEditText paramEtInput, @NonNull TextView paramTvCancel, @NonNull TextView paramTvCreate, @NonNull TextView paramTvDone)
  {
    this.root = paramRoot;
    this.etInput = paramEtInput;
    this.tvCancel = paramTvCancel;
    this.tvCreate = paramTvCreate;
    this.tvDone = paramTvDone;
  }
  
  @NonNull
  public static ProjectOpViewBinding bind(@NonNull View paramView)
  {
    // The order matches the constructor: the edit field first, then cancel, create and done; i
    // tracks the current id for the error message.
    int i = R.id.et_input;
    ClearEditText localClearEditText = (ClearEditText)ViewBindings.findChildViewById(paramView, i);
    if (localClearEditText != null)
    {
      i = R.id.tv_cancel;
      TextView localTextView1 = (TextView)ViewBindings.findChildViewById(paramView, i);
      if (localTextView1 != null)
      {
        i = R.id.tv_create;
        TextView localTextView2 = (TextView)ViewBindings.findChildViewById(paramView, i);
        if (localTextView2 != null)
        {
          i = R.id.tv_done;
          TextView localTextView3 = (TextView)ViewBindings.findChildViewById(paramView, i);
          if (localTextView3 != null) {
            // The root is cast only once all four children are present.
            return new ProjectOpViewBinding((LinearLayout)paramView, localClearEditText, localTextView1, localTextView2, localTextView3);
          }
        }
      }
    }
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static ProjectOpViewBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // The row is inflated unattached so the parent's layout params still apply; paramViewGroup
    // must not be null if paramBoolean is true, because addView is called on it.
    View localView = paramLayoutInflater.inflate(R.layout.item_memory_project_op_view, paramViewGroup, false);
    if (paramBoolean) {
      paramViewGroup.addView(localView);
    }
    // Returns a binding of the row itself, attached or not.
    return bind(localView);
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot()
  {
    return this.root;
  }
}
