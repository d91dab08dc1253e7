/*
 * Gives typed, non-null access to the thirteen views of the activity_feedback layout: the root
 * LinearLayout plus twelve children found by ID. Callers either inflate the layout, which always
 * ends in bind, or call bind on a view tree they already hold. bind looks up each child in a fixed
 * order and builds the object only when every one is present. Otherwise it throws a
 * NullPointerException that names the first missing ID. All fields are final, so a built object
 * never changes which views it refers to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * The view binding class for the {@code activity_feedback} layout file.
 */
public final class FeedbackBinding implements ViewBinding {
    /**
     * The inflated layout's top view and the value getRoot returns, so it is the view callers
     * attach or display.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ClearEditText etInputContactNum;
    @NonNull
    public final ClearEditText etInputContent;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llViewContent;
    @NonNull
    public final ScrollView nestedScrollView;
    @NonNull
    public final RecyclerView rvPicRecycle;
    @NonNull
    public final CommonActivityBar toolBar;
    @NonNull
    public final TextView tvDone;
    @NonNull
    public final TextView tvFeedbackTitleLable;
    @NonNull
    public final TextView tvInputContentCount;
    @NonNull
    public final TextView tvInputPictureCount;
    @NonNull
    public final TextView tvTitleLable;

    /**
     * Only stores the given views and checks nothing, so a null argument would break the non-null
     * promise of the fields. bind is the path that guarantees every argument was found.
     */
    public FeedbackBinding(@NonNull LinearLayout rootView,
            @NonNull ClearEditText etInputContactNum, @NonNull ClearEditText etInputContent,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llViewContent,
            @NonNull ScrollView nestedScrollView, @NonNull RecyclerView rvPicRecycle,
            @NonNull CommonActivityBar toolBar, @NonNull TextView tvDone,
            @NonNull TextView tvFeedbackTitleLable, @NonNull TextView tvInputContentCount,
            @NonNull TextView tvInputPictureCount, @NonNull TextView tvTitleLable) {
        this.root = rootView;
        this.etInputContactNum = etInputContactNum;
        this.etInputContent = etInputContent;
        this.llContent = llContent;
        this.llViewContent = llViewContent;
        this.nestedScrollView = nestedScrollView;
        this.rvPicRecycle = rvPicRecycle;
        this.toolBar = toolBar;
        this.tvDone = tvDone;
        this.tvFeedbackTitleLable = tvFeedbackTitleLable;
        this.tvInputContentCount = tvInputContentCount;
        this.tvInputPictureCount = tvInputPictureCount;
        this.tvTitleLable = tvTitleLable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root gets no LayoutParams from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and, if asked, adds the view itself afterwards. The
     * parent still lets the inflater build fitting LayoutParams for the root. Attaching requires a
     * non-null parent.
     */
    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all twelve IDs below. The root itself must be a
     * LinearLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static FeedbackBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID in id before searching, so breaking out of this labeled block
        // leaves id pointing at the view that was not found. The lookups run in a fixed order, so
        // only the first missing view is reported.
        missingId: {
            id = R.id.et_input_contact_num;
            ClearEditText etInputContactNum = ViewBindings.findChildViewById(rootView, id);
            if (etInputContactNum == null) {
                break missingId;
            }
            id = R.id.et_input_content;
            ClearEditText etInputContent = ViewBindings.findChildViewById(rootView, id);
            if (etInputContent == null) {
                break missingId;
            }
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.ll_view_content;
            LinearLayout llViewContent = ViewBindings.findChildViewById(rootView, id);
            if (llViewContent == null) {
                break missingId;
            }
            id = R.id.nestedScrollView;
            ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }
            id = R.id.rv_pic_recycle;
            RecyclerView rvPicRecycle = ViewBindings.findChildViewById(rootView, id);
            if (rvPicRecycle == null) {
                break missingId;
            }
            id = R.id.tool_bar;
            CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.tv_done;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }
            id = R.id.tv_feedback_title_lable;
            TextView tvFeedbackTitleLable = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackTitleLable == null) {
                break missingId;
            }
            id = R.id.tv_input_content_count;
            TextView tvInputContentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvInputContentCount == null) {
                break missingId;
            }
            id = R.id.tv_input_picture_count;
            TextView tvInputPictureCount = ViewBindings.findChildViewById(rootView, id);
            if (tvInputPictureCount == null) {
                break missingId;
            }
            id = R.id.tv_title_lable_;
            TextView tvTitleLable = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLable == null) {
                break missingId;
            }
            // Reached only when all twelve lookups returned a view.
            return new FeedbackBinding((LinearLayout) rootView, etInputContactNum, etInputContent,
                    llContent, llViewContent, nestedScrollView, rvPicRecycle, toolBar, tvDone,
                    tvFeedbackTitleLable, tvInputContentCount, tvInputPictureCount, tvTitleLable);
        }
        // For example, if et_input_content is absent, id still holds R.id.et_input_content and the
        // message ends with that ID's full resource name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
