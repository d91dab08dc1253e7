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
import com.dorridor.npc.view.ClickImageView;

/**
 * View binding for layout_editor_operator_bottom1.xml
 */
public final class LayoutEditorOperatorBottom1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout pieceLayout;

  @NonNull
  public final LinearLayout undoLayout;

  @NonNull
  public final ClickImageView pieceButton;

  @NonNull
  public final ClickImageView undoButton;

  @NonNull
  public final LinearLayout redoLayout;

  @NonNull
  public final ClickImageView redoButton;

  @NonNull
  public final LinearLayout addTableLayout;

  @NonNull
  public final ClickImageView addTableButton;

  @NonNull
  public final LinearLayout addTodoLayout;

  @NonNull
  public final ClickImageView addTodoButton;

  @NonNull
  public final LinearLayout aiPromptLayout;

  @NonNull
  public final ClickImageView aiPromptButton;

  @NonNull
  public final LinearLayout albumLayout;

  /**
   * The album, camera, file and font buttons come from ids prefixed note_c_bottom_ rather than
   * iv_, unlike the other six buttons.
   */
  @NonNull
  public final ClickImageView bottomAlbumButton;

  @NonNull
  public final LinearLayout cameraLayout;

  @NonNull
  public final ClickImageView bottomCameraButton;

  @NonNull
  public final LinearLayout fileLayout;

  @NonNull
  public final ClickImageView bottomFileButton;

  @NonNull
  public final LinearLayout fontLayout;

  @NonNull
  public final ClickImageView bottomFontButton;

  /**
   * Bound from tv_count, while sendText comes from tv_operator_send; this class sets no text on
   * either.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView sendText;

  /**
   * Found under view_line_operator and typed as plain View, so any view class under that id is
   * accepted without a cast failure.
   */
  @NonNull
  public final View operatorLine;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Parameters are positional, with ten ClickImageViews and eleven LinearLayouts including the
   * root. bind must list them in exactly this order, since a misplaced argument of the same type
   * compiles and stores the wrong view.
   */
  public LayoutEditorOperatorBottom1Binding(@NonNull LinearLayout rootLayout,
      @NonNull ClickImageView addTableButton, @NonNull ClickImageView addTodoButton,
      @NonNull ClickImageView aiPromptButton, @NonNull ClickImageView pieceButton,
      @NonNull ClickImageView redoButton, @NonNull ClickImageView undoButton,
      @NonNull LinearLayout addTableLayout, @NonNull LinearLayout addTodoLayout,
      @NonNull LinearLayout aiPromptLayout, @NonNull LinearLayout albumLayout,
      @NonNull LinearLayout cameraLayout, @NonNull LinearLayout fileLayout,
      @NonNull LinearLayout fontLayout, @NonNull LinearLayout pieceLayout,
      @NonNull LinearLayout redoLayout, @NonNull LinearLayout undoLayout,
      @NonNull ClickImageView bottomAlbumButton, @NonNull ClickImageView bottomCameraButton,
      @NonNull ClickImageView bottomFileButton, @NonNull ClickImageView bottomFontButton,
      @NonNull TextView countText, @NonNull TextView sendText, @NonNull View operatorLine) {
    // Assignment order differs from parameter order; each store is independent, so reordering
    // these lines changes nothing.
    this.rootLayout = rootLayout;
    this.pieceLayout = pieceLayout;
    this.undoLayout = undoLayout;
    this.pieceButton = pieceButton;
    this.undoButton = undoButton;
    this.redoLayout = redoLayout;
    this.redoButton = redoButton;
    this.addTableLayout = addTableLayout;
    this.addTableButton = addTableButton;
    this.addTodoLayout = addTodoLayout;
    this.addTodoButton = addTodoButton;
    this.aiPromptLayout = aiPromptLayout;
    this.aiPromptButton = aiPromptButton;
    this.albumLayout = albumLayout;
    this.bottomAlbumButton = bottomAlbumButton;
    this.cameraLayout = cameraLayout;
    this.bottomCameraButton = bottomCameraButton;
    this.fileLayout = fileLayout;
    this.bottomFileButton = bottomFileButton;
    this.fontLayout = fontLayout;
    this.bottomFontButton = bottomFontButton;
    this.countText = countText;
    this.sendText = sendText;
    this.operatorLine = operatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutEditorOperatorBottom1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; addView below attaches, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_editor_operator_bottom1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditorOperatorBottom1Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id naming
    // the first child that was not found.
    missingId: {
      id = R.id.iv_add_table;
      // findChildViewById casts implicitly to the declared type, so a view of another class under
      // this id throws ClassCastException instead of reaching the missing-id path.
      ClickImageView addTableButton = ViewBindings.findChildViewById(rootView, id);
      if (addTableButton == null) {
        break missingId;
      }

      id = R.id.iv_add_todo;
      ClickImageView addTodoButton = ViewBindings.findChildViewById(rootView, id);
      if (addTodoButton == null) {
        break missingId;
      }

      id = R.id.iv_ai_prompt;
      ClickImageView aiPromptButton = ViewBindings.findChildViewById(rootView, id);
      if (aiPromptButton == null) {
        break missingId;
      }

      id = R.id.iv_piece;
      ClickImageView pieceButton = ViewBindings.findChildViewById(rootView, id);
      if (pieceButton == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      ClickImageView redoButton = ViewBindings.findChildViewById(rootView, id);
      if (redoButton == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ClickImageView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.ll_add_table;
      LinearLayout addTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTableLayout == null) {
        break missingId;
      }

      id = R.id.ll_add_todo;
      LinearLayout addTodoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTodoLayout == null) {
        break missingId;
      }

      id = R.id.ll_ai_prompt;
      LinearLayout aiPromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiPromptLayout == null) {
        break missingId;
      }

      id = R.id.ll_album;
      LinearLayout albumLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.ll_font;
      LinearLayout fontLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontLayout == null) {
        break missingId;
      }

      id = R.id.ll_piece;
      LinearLayout pieceLayout = ViewBindings.findChildViewById(rootView, id);
      if (pieceLayout == null) {
        break missingId;
      }

      id = R.id.ll_redo;
      LinearLayout redoLayout = ViewBindings.findChildViewById(rootView, id);
      if (redoLayout == null) {
        break missingId;
      }

      id = R.id.ll_undo;
      LinearLayout undoLayout = ViewBindings.findChildViewById(rootView, id);
      if (undoLayout == null) {
        break missingId;
      }

      // Lookups follow alphabetical id order, so these note_c_bottom_ ids are checked after every
      // ll_ id; a missing ll_font is reported even if note_c_bottom_album is also gone.
      id = R.id.note_c_bottom_album;
      ClickImageView bottomAlbumButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomAlbumButton == null) {
        break missingId;
      }

      id = R.id.note_c_bottom_camera;
      ClickImageView bottomCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomCameraButton == null) {
        break missingId;
      }

      id = R.id.note_c_bottom_file;
      ClickImageView bottomFileButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomFileButton == null) {
        break missingId;
      }

      id = R.id.note_c_bottom_font;
      ClickImageView bottomFontButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomFontButton == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_operator_send;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.view_line_operator;
      View operatorLine = ViewBindings.findChildViewById(rootView, id);
      if (operatorLine == null) {
        break missingId;
      }

      // The root is cast only after all twenty-three lookups succeed, so a missing child is
      // reported before a root that is not a LinearLayout fails with ClassCastException.
      return new LayoutEditorOperatorBottom1Binding((LinearLayout) rootView, addTableButton,
          addTodoButton, aiPromptButton, pieceButton, redoButton, undoButton, addTableLayout,
          addTodoLayout, aiPromptLayout, albumLayout, cameraLayout, fileLayout, fontLayout,
          pieceLayout, redoLayout, undoLayout, bottomAlbumButton, bottomCameraButton,
          bottomFileButton, bottomFontButton, countText, sendText, operatorLine);
    }
    // getResourceName gives the full package:type/entry name, so if ll_font is absent the message
    // ends in id/ll_font.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
