/*
 * Binds the simple add-contact layout, whose root is a ScrollView holding two TextViews. inflate
 * builds the view tree and passes its root to bind. bind finds both views by ID and throws
 * NullPointerException with the resource name if either one is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * 用于 activity_simple_add_contact.xml 布局的视图绑定。
 *
 * <p>这个类持有布局中每个带 ID 的元素的引用，
 * 避免了 {@code findViewById} 的使用。</p>
 */
public final class SimpleAddContactBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView content;

  public SimpleAddContactBinding(@NonNull ScrollView rootView, @NonNull TextView button,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the new root. With attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_simple_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleAddContactBinding bind(@NonNull View rootView) {
    // 依次查找每个子视图，任何一个缺失时报告其资源名
    int id;
    // tv_btn is checked first, so if both views are absent the message names only tv_btn.
    missingId: {
      id = R.id.tv_btn;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView, or it throws ClassCastException.
      return new SimpleAddContactBinding((ScrollView) rootView, button, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
