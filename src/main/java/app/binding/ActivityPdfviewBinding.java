/*
 * Binds the activity_pdfview layout: a LinearLayout root with a ClickImageView more button, a
 * PDFView, a Toolbar and the toolbar's title TextView. inflate builds the tree and delegates to
 * bind. bind resolves each required child in turn and throws on the first missing one. A returned
 * binding therefore always has all four children set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class ActivityPdfviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClickImageView ivMore;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  public ActivityPdfviewBinding(@NonNull LinearLayout rootView, @NonNull ClickImageView ivMore,
      @NonNull PDFView pdfView, @NonNull Toolbar toolbar, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; attaching is done below only when asked,
    // which assumes parent is non-null.
    View root = inflater.inflate(R.layout.activity_pdfview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_more, pdf_view, toolbar, tv_toolbar_title. If pdf_view and
    // toolbar are both absent, id holds R.id.pdf_view at the break, so only that name is reported.
    missingId: {
      id = R.id.iv_more;
      ClickImageView ivMore = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      // A view with this id that is not a PDFView, or a subclass of it, throws a
      // ClassCastException here rather than reaching the missing-id message.
      PDFView pdfView = (PDFView) ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, not searched for, so a different root type fails with a
      // ClassCastException after every child was found.
      return new ActivityPdfviewBinding((LinearLayout) rootView, ivMore, pdfView, toolbar,
          tvToolbarTitle);
    }
    // The resource name, in package:type/name form, is added to the message to show which required
    // id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
