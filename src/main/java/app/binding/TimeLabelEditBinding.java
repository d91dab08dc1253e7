/*
 * Binds an editor for a titled time entry with labels: a title field, a completion frame, a time
 * row with an icon and a text, and a RecyclerView of labels under a LinearLayout root. bind is the
 * only factory and expects an inflated root. It looks up six children by id and reuses the root
 * itself as llRoot, so rootView and llRoot refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class TimeLabelEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final FrameLayout flComplete;

    @NonNull
    public final ImageView ivTime;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final RelativeLayout rlTime;

    @NonNull
    public final RecyclerView rvLabel;

    @NonNull
    public final TextView tvTime;

    public TimeLabelEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etTitle,
            @NonNull FrameLayout flComplete, @NonNull ImageView ivTime,
            @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlTime,
            @NonNull RecyclerView rvLabel, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.etTitle = etTitle;
        this.flComplete = flComplete;
        this.ivTime = ivTime;
        this.llRoot = llRoot;
        this.rlTime = rlTime;
        this.rvLabel = rvLabel;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeLabelEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is et_title_ with its trailing underscore. The layout must use that exact
            // name or bind throws.
            id = R.id.et_title_;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.fl_complete;
            FrameLayout flComplete = ViewBindings.findChildViewById(rootView, id);
            if (flComplete == null) {
                break missingId;
            }

            id = R.id.iv_time;
            ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
            if (ivTime == null) {
                break missingId;
            }

            // The root is cast here, between the ivTime and rlTime lookups. A root that is not a
            // LinearLayout therefore throws ClassCastException even when later children are also
            // missing.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.rl_time;
            RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
            if (rlTime == null) {
                break missingId;
            }

            id = R.id.rv_label;
            RecyclerView rvLabel = ViewBindings.findChildViewById(rootView, id);
            if (rvLabel == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // llRoot is passed twice, once as rootView and once as llRoot, so getRoot and the
            // llRoot field return the same view.
            return new TimeLabelEditBinding(llRoot, etTitle, flComplete, ivTime,
                    llRoot, rlTime, rvLabel, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
