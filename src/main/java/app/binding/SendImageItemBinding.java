/*
 * Binds a sent-image chat row whose root is the custom SendRow view, holding a single ImageView.
 * inflate creates the row from one fixed layout and passes it to bind. bind returns the binding
 * only if iv_img is present, and otherwise throws naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.miro.itemview.send.SendRow;

public final class SendImageItemBinding implements ViewBinding {
  /**
   * The root itself, typed as SendRow. There is no separate rootLayout field here.
   */
  @NonNull
  public final SendRow rootAlias;

  @NonNull
  public final ImageView ivImg;

  public SendImageItemBinding(@NonNull SendRow rootAlias, @NonNull ImageView ivImg) {
    this.rootAlias = rootAlias;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public SendRow getRoot() {
    return rootAlias;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static SendImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so the root gets LayoutParams suited to parent before
    // the optional manual add.
    View root = inflater.inflate(R.layout.item_ociv_s_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendImageItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The root is cast to SendRow only after iv_img is found, so a wrong root type is detected
      // after that check.
      return new SendImageItemBinding((SendRow) rootView, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
