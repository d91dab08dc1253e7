/*
 * Binds the editor's bottom operator bar, a LinearLayout root, to typed fields for its
 * ClickImageView buttons, LinearLayout containers, two TextViews and a plain View. inflate creates
 * layout_editor_operator_bottom2 and passes its root to bind; bind searches beneath the root for
 * 33 required children in field order, stops at the first one missing and throws a
 * NullPointerException naming that id. Every reference is final, so a holder stays tied to the
 * hierarchy it was bound against; another view needs its own call to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import androidx.viewbinding.ViewBindings;

public final class EditorOperatorBottomBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The nine iv fields and the five noteCBottom fields are ClickImageView; bind casts to that
   * class, so changing a view's type in the layout means changing the field, the constructor
   * parameter and the cast together.
   */
  @NonNull
  public final ClickImageView ivAddLine;

  @NonNull
  public final ClickImageView ivAddQuote;

  @NonNull
  public final ClickImageView ivAddTable;

  @NonNull
  public final ClickImageView ivAddTodo;

  @NonNull
  public final ClickImageView ivAiPrompt;

  @NonNull
  public final ClickImageView ivFontColor;

  @NonNull
  public final ClickImageView ivPiece;

  @NonNull
  public final ClickImageView ivRedo;

  @NonNull
  public final ClickImageView ivUndo;

  /**
   * Sixteen LinearLayout children; fields, constructor parameters and bind lookups all follow the
   * same alphabetical sequence, which is also the order in which a missing view is reported.
   */
  @NonNull
  public final LinearLayout llAddLine;

  @NonNull
  public final LinearLayout llAddQuote;

  @NonNull
  public final LinearLayout llAddTable;

  @NonNull
  public final LinearLayout llAddTodo;

  @NonNull
  public final LinearLayout llAiPrompt;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final LinearLayout llFontBg;

  @NonNull
  public final LinearLayout llFontColor;

  @NonNull
  public final LinearLayout llFontColorBg;

  @NonNull
  public final LinearLayout llGongshi;

  @NonNull
  public final LinearLayout llPiece;

  @NonNull
  public final LinearLayout llRedo;

  @NonNull
  public final LinearLayout llUndo;

  @NonNull
  public final ClickImageView noteCBottomAlbum;

  @NonNull
  public final ClickImageView noteCBottomCamera;

  @NonNull
  public final ClickImageView noteCBottomFile;

  @NonNull
  public final ClickImageView noteCBottomFont;

  @NonNull
  public final ClickImageView noteCBottomGongshi;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvOperatorSend;

  /**
   * Typed as plain View, so any class of view under view_line_operator satisfies bind; it is the
   * only lookup without a cast.
   */
  @NonNull
  public final View viewLineOperator;

  /**
   * Only stores references, with no lookups or checks; many parameters share a type, so a caller
   * using it directly must keep this exact order or fields silently point at the wrong views.
   */
  public EditorOperatorBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView ivAddLine, @NonNull ClickImageView ivAddQuote,
      @NonNull ClickImageView ivAddTable, @NonNull ClickImageView ivAddTodo,
      @NonNull ClickImageView ivAiPrompt, @NonNull ClickImageView ivFontColor,
      @NonNull ClickImageView ivPiece, @NonNull ClickImageView ivRedo,
      @NonNull ClickImageView ivUndo, @NonNull LinearLayout llAddLine,
      @NonNull LinearLayout llAddQuote, @NonNull LinearLayout llAddTable,
      @NonNull LinearLayout llAddTodo, @NonNull LinearLayout llAiPrompt,
      @NonNull LinearLayout llAlbum, @NonNull LinearLayout llCamera, @NonNull LinearLayout llFile,
      @NonNull LinearLayout llFont, @NonNull LinearLayout llFontBg,
      @NonNull LinearLayout llFontColor, @NonNull LinearLayout llFontColorBg,
      @NonNull LinearLayout llGongshi, @NonNull LinearLayout llPiece, @NonNull LinearLayout llRedo,
      @NonNull LinearLayout llUndo, @NonNull ClickImageView noteCBottomAlbum,
      @NonNull ClickImageView noteCBottomCamera, @NonNull ClickImageView noteCBottomFile,
      @NonNull ClickImageView noteCBottomFont, @NonNull ClickImageView noteCBottomGongshi,
      @NonNull TextView tvCount, @NonNull TextView tvOperatorSend, @NonNull View viewLineOperator) {
    this.rootView = rootView;
    this.ivAddLine = ivAddLine;
    this.ivAddQuote = ivAddQuote;
    this.ivAddTable = ivAddTable;
    this.ivAddTodo = ivAddTodo;
    this.ivAiPrompt = ivAiPrompt;
    this.ivFontColor = ivFontColor;
    this.ivPiece = ivPiece;
    this.ivRedo = ivRedo;
    this.ivUndo = ivUndo;
    this.llAddLine = llAddLine;
    this.llAddQuote = llAddQuote;
    this.llAddTable = llAddTable;
    this.llAddTodo = llAddTodo;
    this.llAiPrompt = llAiPrompt;
    this.llAlbum = llAlbum;
    this.llCamera = llCamera;
    this.llFile = llFile;
    this.llFont = llFont;
    this.llFontBg = llFontBg;
    this.llFontColor = llFontColor;
    this.llFontColorBg = llFontColorBg;
    this.llGongshi = llGongshi;
    this.llPiece = llPiece;
    this.llRedo = llRedo;
    this.llUndo = llUndo;
    this.noteCBottomAlbum = noteCBottomAlbum;
    this.noteCBottomCamera = noteCBottomCamera;
    this.noteCBottomFile = noteCBottomFile;
    this.noteCBottomFont = noteCBottomFont;
    this.noteCBottomGongshi = noteCBottomGongshi;
    this.tvCount = tvCount;
    this.tvOperatorSend = tvOperatorSend;
    this.viewLineOperator = viewLineOperator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root bind received, which is the view inflate created or the view a caller
    // passed to bind.
    return rootView;
  }

  @NonNull
  public static EditorOperatorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root itself; the branch below attaches it,
    // and a true attachToParent with a null parent fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_editor_operator_bottom2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids; it checks only that each required id resolves
   * and that the found views and the root have the cast classes, not which layout they came from.
   */
  @NonNull
  public static EditorOperatorBottomBinding bind(@NonNull View rootView) {
    // Holds the id being searched; it is read only on the failure path, after the labelled block
    // is left by a break.
    int id;
    // break missingId jumps past the return to the error code below and skips the remaining
    // lookups; the block's locals go out of scope, but id, declared outside, survives.
    missingId: {
      id = R.id.iv_add_line;
      // The cast runs before the null check, so a view of the wrong class under iv_add_line throws
      // ClassCastException; only absent views produce the named NullPointerException.
      ClickImageView ivAddLine = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddLine == null) {
        break missingId;
      }

      id = R.id.iv_add_quote;
      ClickImageView ivAddQuote = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddQuote == null) {
        break missingId;
      }

      id = R.id.iv_add_table;
      ClickImageView ivAddTable = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddTable == null) {
        break missingId;
      }

      id = R.id.iv_add_todo;
      ClickImageView ivAddTodo = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddTodo == null) {
        break missingId;
      }

      id = R.id.iv_ai_prompt;
      ClickImageView ivAiPrompt = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAiPrompt == null) {
        break missingId;
      }

      id = R.id.iv_font_color;
      ClickImageView ivFontColor = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFontColor == null) {
        break missingId;
      }

      id = R.id.iv_piece;
      ClickImageView ivPiece = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPiece == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      ClickImageView ivRedo = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ClickImageView ivUndo = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      // These run only after all nine iv lookups succeed, so a missing container is reported only
      // when every earlier icon was found.
      id = R.id.ll_add_line;
      LinearLayout llAddLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddLine == null) {
        break missingId;
      }

      id = R.id.ll_add_quote;
      LinearLayout llAddQuote = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddQuote == null) {
        break missingId;
      }

      id = R.id.ll_add_table;
      LinearLayout llAddTable = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddTable == null) {
        break missingId;
      }

      id = R.id.ll_add_todo;
      LinearLayout llAddTodo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddTodo == null) {
        break missingId;
      }

      id = R.id.ll_ai_prompt;
      LinearLayout llAiPrompt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiPrompt == null) {
        break missingId;
      }

      id = R.id.ll_album;
      LinearLayout llAlbum = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.ll_font;
      LinearLayout llFont = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
        break missingId;
      }

      id = R.id.ll_font_bg;
      LinearLayout llFontBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFontBg == null) {
        break missingId;
      }

      id = R.id.ll_font_color;
      LinearLayout llFontColor = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFontColor == null) {
        break missingId;
      }

      id = R.id.ll_font_color_bg;
      LinearLayout llFontColorBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFontColorBg == null) {
        break missingId;
      }

      id = R.id.ll_gongshi;
      LinearLayout llGongshi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGongshi == null) {
        break missingId;
      }

      id = R.id.ll_piece;
      LinearLayout llPiece = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPiece == null) {
        break missingId;
      }

      id = R.id.ll_redo;
      LinearLayout llRedo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRedo == null) {
        break missingId;
      }

      id = R.id.ll_undo;
      LinearLayout llUndo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUndo == null) {
        break missingId;
      }

      // Example of ordering: if both note_c_bottom_album and tv_count are absent, this lookup
      // fails first, the message names note_c_bottom_album, and tv_count is never searched.
      id = R.id.note_c_bottom_album;
      ClickImageView noteCBottomAlbum = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteCBottomAlbum == null) {
        break missingId;
      }

      id = R.id.note_c_bottom_camera;
      ClickImageView noteCBottomCamera = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteCBottomCamera == null) {
        break missingId;
      }

      id = R.id.note_c_bottom_file;
      ClickImageView noteCBottomFile = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteCBottomFile == null) {
        break missingId;
      }

      id = R.id.note_c_bottom_font;
      ClickImageView noteCBottomFont = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteCBottomFont == null) {
        break missingId;
      }

      id = R.id.note_c_bottom_gongshi;
      ClickImageView noteCBottomGongshi = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteCBottomGongshi == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_operator_send;
      TextView tvOperatorSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperatorSend == null) {
        break missingId;
      }

      id = R.id.view_line_operator;
      View viewLineOperator = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOperator == null) {
        break missingId;
      }

      // The root cast comes last, after all children are found; a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new EditorOperatorBottomBinding((LinearLayout) rootView, ivAddLine, ivAddQuote,
          ivAddTable, ivAddTodo, ivAiPrompt, ivFontColor, ivPiece, ivRedo, ivUndo, llAddLine,
          llAddQuote, llAddTable, llAddTodo, llAiPrompt, llAlbum, llCamera, llFile, llFont, llFontBg,
          llFontColor, llFontColorBg, llGongshi, llPiece, llRedo, llUndo, noteCBottomAlbum,
          noteCBottomCamera, noteCBottomFile, noteCBottomFont, noteCBottomGongshi, tvCount,
          tvOperatorSend, viewLineOperator);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
