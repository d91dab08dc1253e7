/*
 * Binds the item_ociv_s_file layout, whose root is a SendRow view, to its cover image and its name
 * and description text views. inflate produces the tree and bind checks the ids in the order
 * iv_cover, tv_desc, tv_name, storing them under the SendRow root; the first missing one stops the
 * bind with a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.miro.itemview.send.SendRow;

public final class SendRowBinding implements ViewBinding {
    @NonNull
    public final SendRow rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    /**
     * The first TextView becomes tvDesc and the second tvName, matching the order in which bind
     * finds and passes them; swapping them compiles but mislabels the views.
     */
    public SendRowBinding(@NonNull SendRow sendRow,
                          @NonNull ImageView imageView,
                          @NonNull  TextView textView,
                          @NonNull TextView textView2) {
        this.rootView = sendRow;
        this.ivCover = imageView;
        this.tvDesc = textView;
        this.tvName = textView2;
    }

    @NonNull
    public static SendRowBinding bind(@NonNull View view) {
        int id = R.id.iv_cover;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tv_desc;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tv_name;
                TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new SendRowBinding((SendRow) view, imageView, textView, textView2);
                }
            }
        }
        // id still holds the last id tried, so if tv_desc is missing the message names tv_desc and
        // tv_name is never looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static SendRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so the returned view is the SendRow root that bind casts; viewGroup
        // must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_ociv_s_file, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public SendRow getRoot() {
        return this.rootView;
    }
}
