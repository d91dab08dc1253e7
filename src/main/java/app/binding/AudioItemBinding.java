/*
 * Maps the views of an audio message row onto typed fields: inflate creates the layout_audio_view
 * hierarchy and hands its root to bind, which looks up ten required children by ID and builds a
 * holder around them. Callers read the public final fields to update the row, and getRoot returns
 * the LinearLayout to place in a list or container. A missing child stops construction with a
 * NullPointerException naming that ID, so a layout edit that drops or renames one of these IDs
 * fails at bind time rather than later when a field is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.view.LoadingView;

/**
 * Holds view references only; nothing here stores row data or sets listeners, and every field
 * stays fixed for the life of the instance.
 */
public final class AudioItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout flAudioBtn;

    @NonNull
    public final ImageView ivAudioPin;

    @NonNull
    public final ImageView ivAudioReadStatus;

    @NonNull
    public final ImageView ivBtnIcon;

    @NonNull
    public final LoadingView loadingViewTranslating;

    @NonNull
    public final AppCompatSeekBar sbAudioProgress;

    @NonNull
    public final TextView tvAudioDuration;

    @NonNull
    public final TextView tvAudioPlaySpeed;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTranslateText;

    /**
     * Copies each argument into the matching field; bind is the path that supplies views found in
     * the layout, but views can also be passed in directly.
     */
    public AudioItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAudioBtn,
                            @NonNull ImageView ivAudioPin, @NonNull ImageView ivAudioReadStatus,
                            @NonNull ImageView ivBtnIcon, @NonNull LoadingView loadingViewTranslating,
                            @NonNull AppCompatSeekBar sbAudioProgress, @NonNull TextView tvAudioDuration,
                            @NonNull TextView tvAudioPlaySpeed, @NonNull TextView tvDate,
                            @NonNull TextView tvTranslateText) {
        this.rootView = rootView;
        this.flAudioBtn = flAudioBtn;
        this.ivAudioPin = ivAudioPin;
        this.ivAudioReadStatus = ivAudioReadStatus;
        this.ivBtnIcon = ivBtnIcon;
        this.loadingViewTranslating = loadingViewTranslating;
        this.sbAudioProgress = sbAudioProgress;
        this.tvAudioDuration = tvAudioDuration;
        this.tvAudioPlaySpeed = tvAudioPlaySpeed;
        this.tvDate = tvDate;
        this.tvTranslateText = tvTranslateText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view itself while still letting it
        // take the parent's layout parameters, so the root is attached at most once, by the
        // addView below; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_audio_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The newly inflated root goes through the same lookups as a view supplied from elsewhere.
        return bind(root);
    }

    @NonNull
    public static AudioItemBinding bind(@NonNull View rootView) {
        // id always holds the ID of the last lookup, so when a lookup returns null and control
        // falls out of the nesting, the throw below names the view that was missing.
        int id;
        missingId:
        {
            // Lookups run in a fixed order and stop at the first null, so only the earliest
            // missing ID is reported; for example, if tv_date and tv_translate_text are both
            // absent, the nesting exits after tv_date and the message names tv_date.
            id = R.id.fl_audio_btn;
            // findChildViewById searches the descendants of rootView, so rootView itself is never
            // matched even if it carries one of these IDs.
            FrameLayout flAudioBtn = ViewBindings.findChildViewById(rootView, id);
            if (flAudioBtn != null) {
                id = R.id.iv_audio_pin;
                ImageView ivAudioPin = ViewBindings.findChildViewById(rootView, id);
                if (ivAudioPin != null) {
                    id = R.id.iv_audio_read_status;
                    ImageView ivAudioReadStatus = ViewBindings.findChildViewById(rootView, id);
                    if (ivAudioReadStatus != null) {
                        id = R.id.iv_btn_icon;
                        ImageView ivBtnIcon = ViewBindings.findChildViewById(rootView, id);
                        if (ivBtnIcon != null) {
                            id = R.id.loading_view_translating;
                            LoadingView loadingViewTranslating = ViewBindings.findChildViewById(rootView, id);
                            if (loadingViewTranslating != null) {
                                id = R.id.sb_audio_progress;
                                AppCompatSeekBar sbAudioProgress = ViewBindings.findChildViewById(rootView, id);
                                if (sbAudioProgress != null) {
                                    id = R.id.tv_audio_duration;
                                    TextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
                                    if (tvAudioDuration != null) {
                                        id = R.id.tv_audio_play_speed;
                                        TextView tvAudioPlaySpeed = ViewBindings.findChildViewById(rootView, id);
                                        if (tvAudioPlaySpeed != null) {
                                            id = R.id.tv_date;
                                            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
                                            if (tvDate != null) {
                                                id = R.id.tv_translate_text;
                                                TextView tvTranslateText = ViewBindings.findChildViewById(rootView, id);
                                                if (tvTranslateText != null) {
                                                    // Reached only when all ten lookups succeeded; the
                                                    // cast assumes the layout's root element is a
                                                    // LinearLayout and throws ClassCastException
                                                    // otherwise.
                                                    return new AudioItemBinding((LinearLayout) rootView, flAudioBtn, ivAudioPin, ivAudioReadStatus, ivBtnIcon, loadingViewTranslating, sbAudioProgress, tvAudioDuration, tvAudioPlaySpeed, tvDate, tvTranslateText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // ends in something like id/tv_date rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
