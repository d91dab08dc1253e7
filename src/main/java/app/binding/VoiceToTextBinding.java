/*
 * Holds typed references to the voice-to-text panel's views, found beneath a ShadowCardFrameLayout
 * root the caller has already inflated. bind searches for six children by id in field order, stops
 * at the first one missing and throws a NullPointerException naming it; otherwise it returns a
 * holder in which rootView and rootContainer are the same object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.miro.chat.voice.VoiceToTextWaveView;
import com.dorridor.npc.ui.output.chat.editor.ShadowCardFrameLayout;
import androidx.viewbinding.ViewBindings;

public final class VoiceToTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ShadowCardFrameLayout rootView;

  @NonNull
  public final FrameLayout flVttAction;

  @NonNull
  public final ImageView ivVttDone;

  @NonNull
  public final CardView pbVttLoading;

  @NonNull
  public final ShadowCardFrameLayout svAudioClose;

  /**
   * Same object as rootView; both come from casting the bound root.
   */
  @NonNull
  public final ShadowCardFrameLayout rootContainer;

  @NonNull
  public final TextView tvVttCountdown;

  @NonNull
  public final VoiceToTextWaveView waveView;

  public VoiceToTextBinding(@NonNull ShadowCardFrameLayout rootView,
      @NonNull FrameLayout flVttAction, @NonNull ImageView ivVttDone,
      @NonNull CardView pbVttLoading, @NonNull ShadowCardFrameLayout svAudioClose,
      @NonNull ShadowCardFrameLayout rootContainer, @NonNull TextView tvVttCountdown,
      @NonNull VoiceToTextWaveView waveView) {
    this.rootView = rootView;
    this.flVttAction = flVttAction;
    this.ivVttDone = ivVttDone;
    this.pbVttLoading = pbVttLoading;
    this.svAudioClose = svAudioClose;
    this.rootContainer = rootContainer;
    this.tvVttCountdown = tvVttCountdown;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ShadowCardFrameLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate is offered, so the view passed in must already hold the expected hierarchy; a root
   * that is not a ShadowCardFrameLayout throws ClassCastException at the final cast.
   */
  @NonNull
  public static VoiceToTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search lets the error path name the view that failed: if only
      // wave_view is absent, the five earlier searches succeed and id ends as R.id.wave_view.
      id = R.id.fl_vtt_action;
      FrameLayout flVttAction = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flVttAction == null) {
        break missingId;
      }

      id = R.id.iv_vtt_done;
      ImageView ivVttDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVttDone == null) {
        break missingId;
      }

      id = R.id.pb_vtt_loading;
      CardView pbVttLoading = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (pbVttLoading == null) {
        break missingId;
      }

      // Although it shares the root's class, svAudioClose comes from a child search, so it is a
      // separate view inside the root, not the root itself.
      id = R.id.sv_audio_close;
      ShadowCardFrameLayout svAudioClose = (ShadowCardFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (svAudioClose == null) {
        break missingId;
      }

      ShadowCardFrameLayout rootContainer = (ShadowCardFrameLayout) rootView;

      id = R.id.tv_vtt_countdown;
      TextView tvVttCountdown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVttCountdown == null) {
        break missingId;
      }

      id = R.id.wave_view;
      VoiceToTextWaveView waveView = (VoiceToTextWaveView) ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      return new VoiceToTextBinding((ShadowCardFrameLayout) rootView, flVttAction, ivVttDone,
          pbVttLoading, svAudioClose, rootContainer, tvVttCountdown, waveView);
    }
    // id holds the first id whose search returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
