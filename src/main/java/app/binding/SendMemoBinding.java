/*
 * Wraps a row whose root is a SendRow holding a title text and a content text. inflate creates the
 * layout, and bind looks up both texts, failing with an exception that names the first one it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.miro.itemview.send.SendRow;
import androidx.viewbinding.ViewBindings;

public final class SendMemoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final SendRow rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public SendMemoBinding(@NonNull SendRow rootView, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SendRow getRoot() {
    return rootView;
  }

  @NonNull
  public static SendMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here, so that bind receives the layout root. The parent is added to
    // below only when asked, and must then be non-null.
    View root = inflater.inflate(R.layout.item_ociv_s_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendMemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a SendRow, or this cast throws. Content is checked before title,
      // so a layout missing both reports tv_content.
      return new SendMemoBinding((SendRow) rootView, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
