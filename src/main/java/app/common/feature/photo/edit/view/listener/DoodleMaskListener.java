/*
 * Lets the editor's UI enable or disable undo separately for mosaic strokes and for doodle
 * strokes.
 */
package app.common.feature.photo.edit.view.listener;

/**
 * Told when the photo editor's mosaic or doodle strokes come to be undoable, or stop being so.
 */
public interface DoodleMaskListener {

    void onMosaicUndoEnabled(boolean enabled);

    void onDoodleUndoEnabled(boolean enabled);
}
