/*
 * Wraps the about dialog's layout. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind looks up ten required child views by id and stores them, together with
 * the root, in final fields. Callers then reach those views through the fields and getRoot instead
 * of doing repeated id lookups. The fields are set once in the constructor and never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class AboutDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cvDiscord;

  @NonNull
  public final LinearLayout cvGithub;

  @NonNull
  public final LinearLayout cvHuggingface;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvIntro;

  public AboutDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cvDiscord,
      @NonNull LinearLayout cvGithub, @NonNull LinearLayout cvHuggingface,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llTerms,
      @NonNull CommonDialogBar toolBar, @NonNull TextView tvCopyright, @NonNull TextView tvEmail,
      @NonNull TextView tvIntro) {
    // Assigns each argument to its field unchanged. bind passes only views it has already
    // null-checked, so on that path no field ends up null.
    this.rootView = rootView;
    this.cvDiscord = cvDiscord;
    this.cvGithub = cvGithub;
    this.cvHuggingface = cvHuggingface;
    this.llEmail = llEmail;
    this.llPrivacy = llPrivacy;
    this.llTerms = llTerms;
    this.toolBar = toolBar;
    this.tvCopyright = tvCopyright;
    this.tvEmail = tvEmail;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to the constructor, which is the top of the bound tree.
    return rootView;
  }

  @NonNull
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's params are not resolved against any container
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // layout params, and attaching is done by hand below. This way bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_settings_about, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the labelled block,
    // id names the first view in this order that was not found. For example, if both the cv_github
    // row and tv_email are absent, the message reports cv_github.
    missingId: {
      id = R.id.cv_discord;
      LinearLayout cvDiscord = ViewBindings.findChildViewById(rootView, id);
      if (cvDiscord == null) {
        break missingId;
      }

      id = R.id.cv_github;
      LinearLayout cvGithub = ViewBindings.findChildViewById(rootView, id);
      if (cvGithub == null) {
        break missingId;
      }

      id = R.id.cv_huggingface;
      LinearLayout cvHuggingface = ViewBindings.findChildViewById(rootView, id);
      if (cvHuggingface == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_terms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // Casts the root itself. A root that is not a LinearLayout throws ClassCastException here,
      // after every child lookup has succeeded.
      return new AboutDialogBinding((LinearLayout) rootView, cvDiscord, cvGithub, cvHuggingface,
          llEmail, llPrivacy, llTerms, toolBar, tvCopyright, tvEmail, tvIntro);
    }
    // Reached only through a break. Turns the numeric id into its full resource name, so a layout
    // mismatch is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
