/*
 * Wraps an already inflated last-name input block: a LinearLayout root with a ClearEditText, a
 * title TextView and an underline View. Only bind is offered, so the caller supplies the view.
 * bind resolves the three children by id and throws on the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import androidx.viewbinding.ViewBindings;

/**
 * LastNameInput Binding
 */
public final class LastNameInputBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ClearEditText lastNameInput;

    @NonNull
    public final TextView lastNameTitle;

    @NonNull
    public final View lastNameLine;

    /**
     * Stores the given views as they are and checks nothing about them. bind ensures they share
     * one tree by finding them all under one root.
     */
    public LastNameInputBinding(@NonNull LinearLayout root,
                                @NonNull ClearEditText lastNameInput,
                                @NonNull TextView lastNameTitle,
                                @NonNull View lastNameLine) {
        this.root = root;
        this.lastNameInput = lastNameInput;
        this.lastNameTitle = lastNameTitle;
        this.lastNameLine = lastNameLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LastNameInputBinding bind(@NonNull View view) {
        int id;
        // Checked in the order input, title, line. The message for a missing view carries the
        // resource name of its id; for example, it names view_line_last_name when only the line is
        // absent.
        id = R.id.et_input_last_name;
        ClearEditText lastNameInput = (ClearEditText) ViewBindings.findChildViewById(view, id);
        if (lastNameInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_et_title_last_name;
        TextView lastNameTitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (lastNameTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.view_line_last_name;
        View lastNameLine = ViewBindings.findChildViewById(view, id);
        if (lastNameLine == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root must be a LinearLayout, or this cast throws.
        return new LastNameInputBinding((LinearLayout) view, lastNameInput, lastNameTitle, lastNameLine);
    }
}
