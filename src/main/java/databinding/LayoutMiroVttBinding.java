package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorridor.npc.R;
import com.dorridor.npc.ui.miro.chat.voice.VoiceToTextWaveView;

/**
 * Holds the views of R.layout.layout_miro_vtt.
 */
public final class LayoutMiroVttBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llVttRoot;

  @NonNull
  public final ImageView ivVttCancel;

  @NonNull
  public final VoiceToTextWaveView waveView;

  @NonNull
  public final ProgressBar pbVttLoading;

  @NonNull
  public final TextView tvVttStatus;

  @NonNull
  public final ImageView ivVttDone;

  private LayoutMiroVttBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llVttRoot, @NonNull ImageView ivVttCancel, @NonNull VoiceToTextWaveView waveView, @NonNull ProgressBar pbVttLoading, @NonNull TextView tvVttStatus, @NonNull ImageView ivVttDone) {
    this.rootView = rootView;
    this.llVttRoot = llVttRoot;
    this.ivVttCancel = ivVttCancel;
    this.waveView = waveView;
    this.pbVttLoading = pbVttLoading;
    this.tvVttStatus = tvVttStatus;
    this.ivVttDone = ivVttDone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiroVttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiroVttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_miro_vtt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiroVttBinding bind(@NonNull View rootView) {
    // The first child that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.ll_vtt_root;
      LinearLayout llVttRoot = ViewBindings.findChildViewById(rootView, id);
      if (llVttRoot == null) {
        break missingId;
      }

      id = R.id.iv_vtt_cancel;
      ImageView ivVttCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivVttCancel == null) {
        break missingId;
      }

      id = R.id.wave_view;
      VoiceToTextWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.pb_vtt_loading;
      ProgressBar pbVttLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbVttLoading == null) {
        break missingId;
      }

      id = R.id.tv_vtt_status;
      TextView tvVttStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVttStatus == null) {
        break missingId;
      }

      id = R.id.iv_vtt_done;
      ImageView ivVttDone = ViewBindings.findChildViewById(rootView, id);
      if (ivVttDone == null) {
        break missingId;
      }

      return new LayoutMiroVttBinding((FrameLayout) rootView, llVttRoot, ivVttCancel, waveView, pbVttLoading, tvVttStatus, ivVttDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
