/*
 * Gathers the views of layout_arena_detail into one immutable holder. The layout has a FrameLayout
 * root with an app bar, a content column, two recycler lists, topic, insights, conclusion and
 * follow-up text views, and three plain Views. inflate builds the view tree and passes its root to
 * bind. bind looks up sixteen child ids in a fixed order and stops at the first one that is
 * absent. Callers then reach every view through the public final fields instead of calling
 * findViewById.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.recyclerview.CustomInterceptRecyclerView;

public final class ArenaDetailBinding implements ViewBinding {
    /**
     * bind casts the view it receives to FrameLayout, so a root of any other type throws
     * ClassCastException instead of returning a binding.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llDiscussion;

    /**
     * This field has the project's CustomInterceptRecyclerView type rather than RecyclerView, so
     * that class's own methods can be called on it without a cast.
     */
    @NonNull
    public final CustomInterceptRecyclerView rvDiscussion;

    @NonNull
    public final RecyclerView rvFollowups;

    @NonNull
    public final TextView tvArenaSummaryGenerating;

    @NonNull
    public final TextView tvConclusionContent;

    @NonNull
    public final TextView tvConclusionTitle;

    @NonNull
    public final TextView tvInsightsContent;

    @NonNull
    public final TextView tvInsightsTitle;

    @NonNull
    public final TextView tvKeyFollowupsTitle;

    @NonNull
    public final TextView tvStoppedBy;

    @NonNull
    public final TextView tvTopic;

    /**
     * vConclusion, vDiscussion and vFollowups are typed as plain View, so only View methods are
     * available on them unless the caller casts.
     */
    @NonNull
    public final View vConclusion;

    @NonNull
    public final View vDiscussion;

    @NonNull
    public final View vFollowups;

    /**
     * The constructor stores the views exactly as given and checks nothing. The non-null guarantee
     * on the fields comes from bind, which never reaches this call while any lookup has returned
     * null.
     */
    public ArenaDetailBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbarLayout,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llDiscussion,
            @NonNull CustomInterceptRecyclerView rvDiscussion,
            @NonNull RecyclerView rvFollowups, @NonNull TextView tvArenaSummaryGenerating,
            @NonNull TextView tvConclusionContent, @NonNull TextView tvConclusionTitle,
            @NonNull TextView tvInsightsContent, @NonNull TextView tvInsightsTitle,
            @NonNull TextView tvKeyFollowupsTitle, @NonNull TextView tvStoppedBy,
            @NonNull TextView tvTopic, @NonNull View vConclusion, @NonNull View vDiscussion,
            @NonNull View vFollowups) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.llContent = llContent;
        this.llDiscussion = llDiscussion;
        this.rvDiscussion = rvDiscussion;
        this.rvFollowups = rvFollowups;
        this.tvArenaSummaryGenerating = tvArenaSummaryGenerating;
        this.tvConclusionContent = tvConclusionContent;
        this.tvConclusionTitle = tvConclusionTitle;
        this.tvInsightsContent = tvInsightsContent;
        this.tvInsightsTitle = tvInsightsTitle;
        this.tvKeyFollowupsTitle = tvKeyFollowupsTitle;
        this.tvStoppedBy = tvStoppedBy;
        this.tvTopic = tvTopic;
        this.vConclusion = vConclusion;
        this.vDiscussion = vDiscussion;
        this.vFollowups = vFollowups;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * This class has only the three-argument overload, so callers with no container pass null and
     * false. inflate is given false so that it returns the layout root itself for bind. If
     * attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static ArenaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_arena_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArenaDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup sets id first, so a break leaves id on the missing view. For example, if
        // tv_stopped_by is absent, the eleven views before it are found and then discarded, id is
        // R.id.tv_stopped_by, and the later views are never searched. The order of the steps below
        // therefore decides which absent view gets reported.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_discussion;
            LinearLayout llDiscussion = ViewBindings.findChildViewById(rootView, id);
            if (llDiscussion == null) {
                break missingId;
            }

            id = R.id.rv_discussion;
            // findChildViewById is generic and takes its return type from the assignment. If the
            // view under rv_discussion is not a CustomInterceptRecyclerView, this line throws
            // ClassCastException rather than breaking out.
            CustomInterceptRecyclerView rvDiscussion = ViewBindings.findChildViewById(rootView, id);
            if (rvDiscussion == null) {
                break missingId;
            }

            id = R.id.rv_followups;
            RecyclerView rvFollowups = ViewBindings.findChildViewById(rootView, id);
            if (rvFollowups == null) {
                break missingId;
            }

            id = R.id.tv_arena_summary_generating;
            TextView tvArenaSummaryGenerating = ViewBindings.findChildViewById(rootView, id);
            if (tvArenaSummaryGenerating == null) {
                break missingId;
            }

            id = R.id.tv_conclusion_content;
            TextView tvConclusionContent = ViewBindings.findChildViewById(rootView, id);
            if (tvConclusionContent == null) {
                break missingId;
            }

            id = R.id.tv_conclusion_title;
            TextView tvConclusionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConclusionTitle == null) {
                break missingId;
            }

            id = R.id.tv_insights_content;
            TextView tvInsightsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvInsightsContent == null) {
                break missingId;
            }

            id = R.id.tv_insights_title;
            TextView tvInsightsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInsightsTitle == null) {
                break missingId;
            }

            id = R.id.tv_key_followups_title;
            TextView tvKeyFollowupsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyFollowupsTitle == null) {
                break missingId;
            }

            id = R.id.tv_stopped_by;
            TextView tvStoppedBy = ViewBindings.findChildViewById(rootView, id);
            if (tvStoppedBy == null) {
                break missingId;
            }

            id = R.id.tv_topic;
            TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
            if (tvTopic == null) {
                break missingId;
            }

            id = R.id.v_conclusion;
            View vConclusion = ViewBindings.findChildViewById(rootView, id);
            if (vConclusion == null) {
                break missingId;
            }

            id = R.id.v_discussion;
            View vDiscussion = ViewBindings.findChildViewById(rootView, id);
            if (vDiscussion == null) {
                break missingId;
            }

            id = R.id.v_followups;
            View vFollowups = ViewBindings.findChildViewById(rootView, id);
            if (vFollowups == null) {
                break missingId;
            }

            // This line is reached only after all sixteen lookups succeed. The root cast happens
            // here, after the child checks, so a missing child is reported before a wrong root
            // type.
            return new ArenaDetailBinding((FrameLayout) rootView, appbarLayout, llContent,
                    llDiscussion, rvDiscussion, rvFollowups, tvArenaSummaryGenerating,
                    tvConclusionContent, tvConclusionTitle, tvInsightsContent, tvInsightsTitle,
                    tvKeyFollowupsTitle, tvStoppedBy, tvTopic, vConclusion, vDiscussion,
                    vFollowups);
        }
        // The numeric id becomes its resource name, so the message shows, for example,
        // …id/tv_stopped_by rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
