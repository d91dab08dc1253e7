/*
 * Holds typed references to the memory result fragment layout: a LinearLayout root and twenty-two
 * children, made up of four FrameLayouts, a CustomCardView, two ShadowCardFrameLayouts, eight
 * ImageViews, two LinearLayouts, a NestedScrollView, a PDFView, a CommonEmptyView and two
 * CommonActivityBars. Callers get an instance through inflate, which inflates the layout and calls
 * bind, or through bind on a root inflated elsewhere. bind resolves every child by id in a fixed
 * order and returns only when all of them are found; otherwise it throws, so a returned instance
 * never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.CustomCardView;
import com.dorridor.npc.ui.output.chat.editor.ShadowCardFrameLayout;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class FragmentMemoryResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up separately from nsvContainerHtml; the binding records no parent-child link between
   * the two, only that both ids exist under the root.
   */
  @NonNull
  public final FrameLayout containerHtml;

  @NonNull
  public final FrameLayout containerPdf;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final FrameLayout groupBottomNav;

  @NonNull
  public final FrameLayout groupContent;

  @NonNull
  public final CustomCardView groupEditGuide;

  @NonNull
  public final ShadowCardFrameLayout groupNav;

  @NonNull
  public final ShadowCardFrameLayout groupNavEdit;

  @NonNull
  public final ImageView ivCloseEditGuide;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivGoChat;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivQuote;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final LinearLayout navEditView;

  @NonNull
  public final LinearLayout navView;

  @NonNull
  public final NestedScrollView nsvContainerHtml;

  /**
   * Required like every other child, so a layout without pdf_view makes the whole bind fail, not
   * only the PDF-related code.
   */
  @NonNull
  public final PDFView pdfView;

  /**
   * titleBar and titleBarWeekly are both required ids, and the binding holds both whichever one is
   * shown on screen.
   */
  @NonNull
  public final CommonActivityBar titleBar;

  @NonNull
  public final CommonActivityBar titleBarWeekly;

  /**
   * Parameters come in the same order as the fields and the bind lookups. Swapping two arguments
   * of the same type, such as two ImageViews, still compiles but wires the wrong views, so the
   * order here, in bind and in the call below must stay aligned.
   */
  public FragmentMemoryResultBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerHtml, @NonNull FrameLayout containerPdf,
      @NonNull CommonEmptyView emptyView, @NonNull FrameLayout groupBottomNav,
      @NonNull FrameLayout groupContent, @NonNull CustomCardView groupEditGuide,
      @NonNull ShadowCardFrameLayout groupNav, @NonNull ShadowCardFrameLayout groupNavEdit,
      @NonNull ImageView ivCloseEditGuide, @NonNull ImageView ivDownload, @NonNull ImageView ivEdit,
      @NonNull ImageView ivGoChat, @NonNull ImageView ivHistory, @NonNull ImageView ivQuote,
      @NonNull ImageView ivShare, @NonNull ImageView ivUnread, @NonNull LinearLayout navEditView,
      @NonNull LinearLayout navView, @NonNull NestedScrollView nsvContainerHtml,
      @NonNull PDFView pdfView, @NonNull CommonActivityBar titleBar,
      @NonNull CommonActivityBar titleBarWeekly) {
    this.rootView = rootView;
    this.containerHtml = containerHtml;
    this.containerPdf = containerPdf;
    this.emptyView = emptyView;
    this.groupBottomNav = groupBottomNav;
    this.groupContent = groupContent;
    this.groupEditGuide = groupEditGuide;
    this.groupNav = groupNav;
    this.groupNavEdit = groupNavEdit;
    this.ivCloseEditGuide = ivCloseEditGuide;
    this.ivDownload = ivDownload;
    this.ivEdit = ivEdit;
    this.ivGoChat = ivGoChat;
    this.ivHistory = ivHistory;
    this.ivQuote = ivQuote;
    this.ivShare = ivShare;
    this.ivUnread = ivUnread;
    this.navEditView = navEditView;
    this.navView = navView;
    this.nsvContainerHtml = nsvContainerHtml;
    this.pdfView = pdfView;
    this.titleBar = titleBar;
    this.titleBarWeekly = titleBarWeekly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoryResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater compute layout params from it while the
    // attach step stays explicit; attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.fragment_memory_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoryResultBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress when a break happens. If the first twenty
    // lookups succeed and title_bar is absent, the exception names title_bar even when
    // title_bar_weekly is absent too, because title_bar_weekly is never reached.
    missingId: {
      id = R.id.container_html;
      FrameLayout containerHtml = ViewBindings.findChildViewById(rootView, id);
      if (containerHtml == null) {
        break missingId;
      }

      id = R.id.container_pdf;
      FrameLayout containerPdf = ViewBindings.findChildViewById(rootView, id);
      if (containerPdf == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.group_bottom_nav;
      FrameLayout groupBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (groupBottomNav == null) {
        break missingId;
      }

      id = R.id.group_content;
      FrameLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.group_edit_guide;
      CustomCardView groupEditGuide = ViewBindings.findChildViewById(rootView, id);
      if (groupEditGuide == null) {
        break missingId;
      }

      id = R.id.group_nav;
      ShadowCardFrameLayout groupNav = ViewBindings.findChildViewById(rootView, id);
      if (groupNav == null) {
        break missingId;
      }

      id = R.id.group_nav_edit;
      ShadowCardFrameLayout groupNavEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupNavEdit == null) {
        break missingId;
      }

      id = R.id.iv_close_edit_guide;
      ImageView ivCloseEditGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseEditGuide == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_go_chat;
      ImageView ivGoChat = ViewBindings.findChildViewById(rootView, id);
      if (ivGoChat == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_quote;
      ImageView ivQuote = ViewBindings.findChildViewById(rootView, id);
      if (ivQuote == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      ImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.nav_edit_view;
      LinearLayout navEditView = ViewBindings.findChildViewById(rootView, id);
      if (navEditView == null) {
        break missingId;
      }

      id = R.id.nav_view;
      LinearLayout navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.nsv_container_html;
      NestedScrollView nsvContainerHtml = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainerHtml == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonActivityBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_weekly;
      CommonActivityBar titleBarWeekly = ViewBindings.findChildViewById(rootView, id);
      if (titleBarWeekly == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout, and the argument
      // list must match the constructor's parameter order exactly.
      return new FragmentMemoryResultBinding((LinearLayout) rootView, containerHtml, containerPdf,
          emptyView, groupBottomNav, groupContent, groupEditGuide, groupNav, groupNavEdit,
          ivCloseEditGuide, ivDownload, ivEdit, ivGoChat, ivHistory, ivQuote, ivShare, ivUnread,
          navEditView, navView, nsvContainerHtml, pdfView, titleBar, titleBarWeekly);
    }
    // Resolves the failing numeric id to its resource name for the message; an id unknown to these
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
