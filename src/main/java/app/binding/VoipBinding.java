/*
 * Inflates or wraps the activity_voip layout and keeps its RelativeLayout root plus five ViewStub
 * children. The stubs are left uninflated; inflating any of them is up to the caller. Both inflate
 * overloads end in bind, which casts the root first and then requires every stub to be present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * ViewBinding for {@code activity_voip.xml}.
 */
public final class VoipBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * rootLayout holds the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ViewStub audioStub;

    @NonNull
    public final ViewStub audioToVideoAcceptStub;

    @NonNull
    public final ViewStub exitViewStub;

    @NonNull
    public final ViewStub inPictureVideoStub;

    @NonNull
    public final ViewStub videoStub;

    /**
     * The five ViewStub parameters share one type, so their positions must match bind's call
     * exactly, or stubs land in the wrong fields.
     */
    public VoipBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
            @NonNull ViewStub audioStub, @NonNull ViewStub audioToVideoAcceptStub,
            @NonNull ViewStub exitViewStub, @NonNull ViewStub inPictureVideoStub,
            @NonNull ViewStub videoStub) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.audioStub = audioStub;
        this.audioToVideoAcceptStub = audioToVideoAcceptStub;
        this.exitViewStub = exitViewStub;
        this.inPictureVideoStub = inPictureVideoStub;
        this.videoStub = videoStub;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_voip, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoipBinding bind(@NonNull View rootView) {
        int id;
        // The cast runs before any lookup. A root that is not a RelativeLayout throws
        // ClassCastException even when every stub exists.
        RelativeLayout rootLayout = (RelativeLayout) rootView;

        // A ViewStub removes itself from its parent once inflated. Binding a tree in which any
        // stub was already inflated therefore fails with that stub's id, so bind must run before
        // the stubs are used.
        id = R.id.vs_audio;
        ViewStub audioStub = ViewBindings.findChildViewById(rootView, id);
        if (audioStub != null) {
            id = R.id.vs_audio_to_video_is_accept;
            ViewStub audioToVideoAcceptStub = ViewBindings.findChildViewById(rootView, id);
            if (audioToVideoAcceptStub != null) {
                id = R.id.vs_exit_view;
                ViewStub exitViewStub = ViewBindings.findChildViewById(rootView, id);
                if (exitViewStub != null) {
                    id = R.id.vs_inpicture_video;
                    ViewStub inpictureVideoStub = ViewBindings.findChildViewById(rootView, id);
                    if (inpictureVideoStub != null) {
                        id = R.id.vs_video;
                        ViewStub videoStub = ViewBindings.findChildViewById(rootView, id);
                        if (videoStub != null) {
                            return new VoipBinding(rootLayout, rootLayout, audioStub,
                                    audioToVideoAcceptStub, exitViewStub,
                                    inpictureVideoStub, videoStub);
                        }
                    }
                }
            }
        }
        // Example: if vs_inpicture_video is absent, id holds R.id.vs_inpicture_video, and the
        // message names that entry while vs_video is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
