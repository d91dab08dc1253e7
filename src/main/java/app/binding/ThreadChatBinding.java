package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * Holds the views of R.layout.activity_thread_chat.
 */
public final class ThreadChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final View viewBgAlpha;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final CommonDialogBar toolBar;

  private ThreadChatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame, @NonNull View viewBgAlpha, @NonNull LinearLayout llContent, @NonNull CommonDialogBar toolBar) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.viewBgAlpha = viewBgAlpha;
    this.llContent = llContent;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreadChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreadChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_thread_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreadChatBinding bind(@NonNull View rootView) {
    // The first child that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.root_frame;
      FrameLayout rootFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootFrame == null) {
        break missingId;
      }

      id = R.id.view_bg_alpha;
      View viewBgAlpha = ViewBindings.findChildViewById(rootView, id);
      if (viewBgAlpha == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ThreadChatBinding((FrameLayout) rootView, rootFrame, viewBgAlpha, llContent, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
