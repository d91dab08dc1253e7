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

/**
 * Binding of layout_connect_google_drive_prompt: the known-issue tips of the memory connect screen.
 */
public final class GoogleDrivePromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIssueTips;

  @NonNull
  public final TextView tvIssueTips;

  private GoogleDrivePromptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llIssueTips,
      @NonNull TextView tvIssueTips) {
    this.rootView = rootView;
    this.llIssueTips = llIssueTips;
    this.tvIssueTips = tvIssueTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleDrivePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_connect_google_drive_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleDrivePromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_issue_tips;
      LinearLayout llIssueTips = ViewBindings.findChildViewById(rootView, id);
      if (llIssueTips == null) {
        break missingId;
      }

      id = R.id.tv_issue_tips;
      TextView tvIssueTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueTips == null) {
        break missingId;
      }

      return new GoogleDrivePromptBinding((LinearLayout) rootView, llIssueTips, tvIssueTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
