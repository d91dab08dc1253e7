package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * Binding for the spark detail's title include: a LinearLayout root holding the title EditText.
 */
public final class TitleIncludeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText titleEdit;

  public TitleIncludeBinding(@NonNull LinearLayout rootView, @NonNull EditText titleEdit) {
    this.rootView = rootView;
    this.titleEdit = titleEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleIncludeBinding bind(@NonNull View rootView) {
    int id = R.id.et_title;
    EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
    if (titleEdit == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TitleIncludeBinding((LinearLayout) rootView, titleEdit);
  }
}
