/*
 * Holds final references to six views of one data-bound layout: two buttons, a text input, an
 * image and two text views. Because the class is abstract, it can only be built through a
 * subclass, and that subclass's constructor passes every view in here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonInputBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonFirst;

    @NonNull
    public final Button buttonSecond;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView contentText;


    public ButtonInputBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button buttonFirst, Button buttonSecond, EditText inputText, ImageView iconImage
            , TextView labelText, TextView contentText) {
        // The binding component, root and local field count go to ViewDataBinding unchanged,
        // before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.inputText = inputText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.contentText = contentText;
    }
}
