/*
 * Abstract data-binding base for a layout holding one ImageView and one TextView, which it keeps
 * as final fields alongside the state ViewDataBinding manages.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A simple databinding class
 */
public abstract class PlainImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    /**
     * Forwards the binding component, root view and local field count unchanged to
     * ViewDataBinding, then stores the two views.
     */
    public PlainImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.title = title;
    }

}
