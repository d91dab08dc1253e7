/*
 * Binds layout activity_demo_memo_audio, a LinearLayout holding the text views tv_content and
 * tv_start, to typed fields. Both inflate overloads end in bind, which resolves each child by id.
 * It either returns an instance with every field set or throws a NullPointerException naming the
 * first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorridor.npc.R;

import androidx.viewbinding.ViewBindings;

public final class DemoMemoAudioBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStart;

  public DemoMemoAudioBinding(@NonNull LinearLayout root, @NonNull TextView tvContent,
      @NonNull TextView tvStart) {
    this.root = root;
    this.tvContent = tvContent;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DemoMemoAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoMemoAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_demo_memo_audio, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent. The view is added only after inflation,
      // so bind runs on it in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoMemoAudioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new DemoMemoAudioBinding((LinearLayout) rootView, tvContent, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
