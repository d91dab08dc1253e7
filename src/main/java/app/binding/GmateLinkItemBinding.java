/*
 * Binds the item_ociv_r_gmate_link row to typed references. The row has a RespRow root holding a
 * link card, an icon and two text views. inflate builds the row and passes its root to bind. bind
 * checks the four ids in order and throws a NullPointerException naming the first one that is
 * absent.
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

public final class GmateLinkItemBinding implements ViewBinding {
    /**
     * The root field has the RespRow type, and bind casts the inflated root to it. A layout whose
     * root is any other view therefore fails with ClassCastException.
     */
    @NonNull
    public final RespRow rootView;

    @NonNull
    public final LinearLayout groupLinkCard;

    @NonNull
    public final ImageView ivLinkIcon;

    @NonNull
    public final TextView tvGoLink;

    @NonNull
    public final TextView tvLinkName;

    public GmateLinkItemBinding(@NonNull RespRow rootView, @NonNull LinearLayout groupLinkCard,
            @NonNull ImageView ivLinkIcon, @NonNull TextView tvGoLink, @NonNull TextView tvLinkName) {
        this.rootView = rootView;
        this.groupLinkCard = groupLinkCard;
        this.ivLinkIcon = ivLinkIcon;
        this.tvGoLink = tvGoLink;
        this.tvLinkName = tvLinkName;
    }

    @Override
    @NonNull
    public RespRow getRoot() {
        return rootView;
    }

    @NonNull
    public static GmateLinkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the row's own root, which bind needs, while the parent
        // still supplies layout params. When attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.item_ociv_r_gmate_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GmateLinkItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is updated before each search, so a break carries the missing one out of the block.
        // For example, if tv_go_link is absent, id is R.id.tv_go_link, tv_link_name is never
        // looked up, and the throw below names tv_go_link.
        missingId: {
            id = R.id.group_link_card;
            LinearLayout groupLinkCard = ViewBindings.findChildViewById(rootView, id);
            if (groupLinkCard == null) {
                break missingId;
            }

            id = R.id.iv_link_icon;
            ImageView ivLinkIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLinkIcon == null) {
                break missingId;
            }

            id = R.id.tv_go_link;
            TextView tvGoLink = ViewBindings.findChildViewById(rootView, id);
            if (tvGoLink == null) {
                break missingId;
            }

            id = R.id.tv_link_name;
            TextView tvLinkName = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkName == null) {
                break missingId;
            }

            return new GmateLinkItemBinding((RespRow) rootView, groupLinkCard, ivLinkIcon,
                    tvGoLink, tvLinkName);
        }
        // Converts the id to its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
