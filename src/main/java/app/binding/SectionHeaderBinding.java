/*
 * Binds a LinearLayout root with an ImageView iv_section_arrow and a TextView tv_section_title.
 * bind resolves the arrow, casts the root, then resolves the title, and throws naming whichever id
 * is missing first. bind passes the same view for root and rootCopy.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class SectionHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
    
    @NonNull
    public final ImageView ivSectionArrow;

    @NonNull
    public final LinearLayout rootCopy;

    @NonNull
    public final TextView tvSectionTitle;

    /**
     * rootCopy is the third parameter, not the second, and bind passes the root view there.
     */
    public SectionHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSectionArrow,
            @NonNull LinearLayout rootCopy,
            @NonNull TextView tvSectionTitle) {
        this.root = rootView;
        this.ivSectionArrow = ivSectionArrow;
        this.rootCopy = rootCopy;
        this.tvSectionTitle = tvSectionTitle;
    }

    

    @NonNull
    public static SectionHeaderBinding bind(@NonNull View view) {
        int id;
        id = R.id.iv_section_arrow;
        ImageView ivSectionArrow = ViewBindings.findChildViewById(view, id);
        if (ivSectionArrow != null) {
            // The root is cast only after the arrow is found, so a missing arrow is reported
            // before a wrong root type.
            LinearLayout rootView = (LinearLayout) view;
            id = R.id.tv_section_title;
            TextView tvSectionTitle = ViewBindings.findChildViewById(view, id);
            if (tvSectionTitle != null) {
                return new SectionHeaderBinding(rootView, ivSectionArrow, rootView, tvSectionTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
