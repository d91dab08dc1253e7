/*
 * Inflates or binds a contacts list screen with a RelativeLayout root that holds a list, a side
 * bar and a text view, and exposes them as final fields. inflate builds the view from its layout
 * resource and passes it to bind. bind checks rv_contacts, wave_side_bar_friend and
 * wavesidebar_dialog in that order and throws, naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.base.TBaseRecyclerView;
import com.dorridor.npc.weight.WaveSideBar;

public final class ContactsFriendsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Same object as root, since bind takes it from rootView by cast rather than by id.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TBaseRecyclerView contactsList;

    @NonNull
    public final WaveSideBar sideBar;

    @NonNull
    public final TextView dialogText;

    public ContactsFriendsBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container,
            @NonNull TBaseRecyclerView contactsList, @NonNull WaveSideBar sideBar,
            @NonNull TextView dialogText) {
        this.root = root;
        this.container = container;
        this.contactsList = contactsList;
        this.sideBar = sideBar;
        this.dialogText = dialogText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContactsFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). With no parent, the root gets no layout params
        // from a parent until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactsFriendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply layout params.
        // The view is then added by hand only when asked. If attachToParent is true and parent is
        // null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_contacts_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactsFriendsBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // The cast of rootView runs before any lookup, so a non-RelativeLayout root fails with
        // ClassCastException. After that, id is set before each lookup, so a break leaves it
        // naming the missing view.
        missingId: {
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.rv_contacts;
            TBaseRecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
            if (contactsList == null) {
                break missingId;
            }

            id = R.id.wave_side_bar_friend;
            WaveSideBar sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }

            id = R.id.wavesidebar_dialog;
            TextView dialogText = ViewBindings.findChildViewById(rootView, id);
            if (dialogText == null) {
                break missingId;
            }

            return new ContactsFriendsBinding((RelativeLayout) rootView, container, contactsList,
                    sideBar, dialogText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
