/*
 * Binds the activity_simple_webview layout: a LinearLayout root that contains an included toolbar
 * layout and a SimpleWebView. inflate builds the tree and passes it to bind. bind wraps the
 * toolbar subtree in its own ToolbarBinding2, then looks up the web view, and throws with the id
 * of whichever required view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.simple.SimpleWebView;

public final class ActivitySimpleWebviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding2 layoutCommonToolbar;

  @NonNull
  public final SimpleWebView webView;

  public ActivitySimpleWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding2 layoutCommonToolbar, @NonNull SimpleWebView webView) {
    this.rootView = rootView;
    this.layoutCommonToolbar = layoutCommonToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the branch below, which calls addView on parent and so needs it
    // non-null.
    View root = inflater.inflate(R.layout.activity_simple_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_common_toolbar;
      // Fetched as a plain View because it is only handed on to ToolbarBinding2.bind, which
      // resolves the views inside it.
      View layoutCommonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonToolbar == null) {
        break missingId;
      }
      // Runs before web_view is checked, and nothing here catches what it throws, so an error from
      // the nested binding comes out of this call.
      ToolbarBinding2 binding_layoutCommonToolbar = ToolbarBinding2.bind(layoutCommonToolbar);

      id = R.id.web_view;
      SimpleWebView webView = (SimpleWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivitySimpleWebviewBinding((LinearLayout) rootView,
          binding_layoutCommonToolbar, webView);
    }
    // id holds either R.id.layout_common_toolbar or R.id.web_view here, whichever lookup returned
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
