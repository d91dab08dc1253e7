/*
 * Binds the item_ociv_r_ppt_post layout, whose root is a RespRow holding a LinearLayout group, an
 * ImageView and three TextViews. Only the three-argument inflate exists, so callers always state
 * the parent and whether to attach. bind resolves the five children by id in order and throws an
 * exception naming the first missing one. Otherwise it casts the root to RespRow and returns the
 * filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.miro.itemview.resp.RespRow;

public final class ItemOcivRPptPostBinding implements ViewBinding {
    /**
     * Typed as RespRow, so the layout's top element must be that class or bind fails on the cast.
     */
    @NonNull
    public final RespRow rootView;

    @NonNull
    public final LinearLayout groupPostPpt;

    @NonNull
    public final ImageView ivUploadIcon;

    @NonNull
    public final TextView tvSubmitVcs;

    @NonNull
    public final TextView tvUploadDesc;

    @NonNull
    public final TextView tvUploadName;

    public ItemOcivRPptPostBinding(
            @NonNull RespRow rootView,
            @NonNull LinearLayout groupPostPpt,
            @NonNull ImageView ivUploadIcon,
            @NonNull TextView tvSubmitVcs,
            @NonNull TextView tvUploadDesc,
            @NonNull TextView tvUploadName
    ) {
        this.rootView = rootView;
        this.groupPostPpt = groupPostPpt;
        this.ivUploadIcon = ivUploadIcon;
        this.tvSubmitVcs = tvSubmitVcs;
        this.tvUploadDesc = tvUploadDesc;
        this.tvUploadName = tvUploadName;
    }

    @Override
    @NonNull
    public RespRow getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOcivRPptPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the item root. When attachToParent is true
        // the view is added to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.item_ociv_r_ppt_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOcivRPptPostBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
// Each step sets id before searching. For example, if group_post_ppt and iv_upload_icon are found
// but tv_submit_vcs is not, the break leaves id at tv_submit_vcs and the last two views are never
// searched.
missingId: {
            id = R.id.group_post_ppt;
            LinearLayout groupPostPpt = ViewBindings.findChildViewById(rootView, id);
            if (groupPostPpt == null) {
                break missingId;
            }

            id = R.id.iv_upload_icon;
            ImageView ivUploadIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivUploadIcon == null) {
                break missingId;
            }

            id = R.id.tv_submit_vcs;
            TextView tvSubmitVcs = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmitVcs == null) {
                break missingId;
            }

            id = R.id.tv_upload_desc;
            TextView tvUploadDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadDesc == null) {
                break missingId;
            }

            id = R.id.tv_upload_name;
            TextView tvUploadName = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadName == null) {
                break missingId;
            }

            return new ItemOcivRPptPostBinding((RespRow) rootView, groupPostPpt, ivUploadIcon,
                    tvSubmitVcs, tvUploadDesc, tvUploadName);
        }
        // Converts the numeric id into its resource name, so the message shows which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
