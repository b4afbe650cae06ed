/*
 * Exercises the picture editor: doodle, mosaic, clip with rotate and original, undo per mode, and
 * saving. open writes a 400 x 320 PNG with a red left half and a blue right half to the cache
 * directory, installs a callback that collects saved paths into results, and starts the activity
 * on that file. Strokes come from drag, which sends down, one move at the midpoint and up, in
 * fractions of IMGView's size. Native graphics mode lets bitmaps hold real pixels to compare;
 * close clears the static callback so it doesn't outlive the test.
 */
package com.mirinor.activity.photo.editpic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.mirinor.R;
import com.mirinor.ServerRule;
import com.mirinor.activity.photo.editpic.core.IMGMode;
import com.mirinor.activity.photo.editpic.view.IMGView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.base.core.ui.edit.EditPicCallbackHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPicActivityTest {

    /**
     * Paths handed to the callback by a finished save.
     */
    private final List<String> results = new ArrayList<>();
    private EditPicActivity activity;

    @After
    public void close() {
        EditPicCallbackHolder.setCallback(null);
    }

    /** Opens the editor on a 400 x 320 picture, red on the left half, blue on the right. */
    private IMGView open() throws IOException {
        Bitmap picture = Bitmap.createBitmap(400, 320, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Canvas left = new Canvas(picture);
        // Clipping the second canvas to x 0..200 paints only the left half red over the blue fill.
        left.clipRect(0, 0, 200, 320);
        left.drawColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditPicCallbackHolder.setCallback(results::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPicActivity.class).putExtra("path", file.getPath());
        activity = Robolectric.buildActivity(EditPicActivity.class, intent).setup().get();
        return activity.findViewById(R.id.img_view);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** A finger from one point to another, in fractions of the view's size. */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        // Example: on a 1000 x 800 view, drag(view, 0.05f, 0.5f, 0.95f, 0.5f) goes from (50, 400)
        // through (500, 400) to (950, 400); all three events share one timestamp.
        float w = view.getWidth(), h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1 * w, y1 * h, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (x1 + x2) / 2 * w, (y1 + y2) / 2 * h, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x2 * w, y2 * h, 0));
    }

    private boolean shows(int imageViewId, int mipmap) {
        // Matching constant states mean the view shows the given mipmap.
        return ((ImageView) activity.findViewById(imageViewId)).getDrawable().getConstantState()
                == activity.getResources().getDrawable(mipmap, null).getConstantState();
    }

    private static void assertColor(int expected, int actual) {
        // Each channel may differ by less than 40, absorbing scaling and blending; the actual
        // colour in hex is the failure message.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    private Bitmap finish() {
        click(R.id.tv_last_finish);
        // Waits until the callback has received a path, then decodes the saved file.
        ServerRule.await(() -> !results.isEmpty());
        return BitmapFactory.decodeFile(results.get(0));
    }

    @Test
    public void doodleInTheChosenColourIsSavedAndHandedOn() throws IOException {
        IMGView view = open();
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // Before editing, the view shows red at a quarter of its width and blue at three quarters.
        assertColor(Color.RED, shown.getPixel(view.getWidth() / 4, view.getHeight() / 2));
        assertColor(Color.BLUE, shown.getPixel(view.getWidth() * 3 / 4, view.getHeight() / 2));
        click(R.id.tuya);
        ((RadioButton) ((ViewGroup) activity.findViewById(R.id.color_group)).getChildAt(3)).setChecked(true);
        drag(view, 0.05f, 0.5f, 0.95f, 0.5f);

        assertTrue(shows(R.id.btn_undo, R.mipmap.edip_pic_cancel_enable));
        Bitmap saved = finish();
        assertEquals(400, saved.getWidth());
        // The save keeps the picture's own 400 width; (300, 160) lies on the stroke's row in the
        // blue half and turns yellow, while (300, 20) and (100, 20) above it keep their colours.
        assertColor(Color.YELLOW, saved.getPixel(300, 160));
        assertColor(Color.BLUE, saved.getPixel(300, 20));
        assertColor(Color.RED, saved.getPixel(100, 20));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modesToggleAndUndoTakesBackTheStrokeOfTheCurrentMode() throws IOException {
        IMGView view = open();
        click(R.id.tuya);
        assertEquals(View.VISIBLE, visibility(R.id.ll_doodle));
        click(R.id.tuya);
        // A second click on tuya leaves doodle mode for NONE and hides the doodle bar.
        assertEquals(IMGMode.NONE, view.getMode());
        assertEquals(View.GONE, visibility(R.id.ll_doodle));

        click(R.id.tuya);
        drag(view, 0.1f, 0.2f, 0.9f, 0.2f);
        // Switching to mosaic deselects tuya.
        click(R.id.tv_mask);
        assertEquals(View.VISIBLE, visibility(R.id.rl_mosaic));
        assertFalse(activity.findViewById(R.id.tuya).isSelected());
        click(R.id.tv_msk_style_two);
        assertTrue(activity.findViewById(R.id.tv_msk_style_two).isSelected());
        assertFalse(activity.findViewById(R.id.tv_msk_style_one).isSelected());
        drag(view, 0.1f, 0.5f, 0.9f, 0.5f);
        assertTrue(shows(R.id.iv_msk_back, R.mipmap.msk_back_enable));
        // (200, 160) lies on the red-blue boundary in the middle row, so the mosaic pixel mixes
        // both, with red and blue each above 60.
        int blurred = view.getResultBitmap().getPixel(200, 160);
        assertTrue(Integer.toHexString(blurred), Color.red(blurred) > 60 && Color.blue(blurred) > 60);
        drag(view, 0.1f, 0.8f, 0.9f, 0.8f);
        // The mosaic back button removes only the latest mosaic stroke, the one at row 0.8, so the
        // pixel from the row-0.5 stroke is unchanged.
        click(R.id.tv_msk_back);
        assertEquals(blurred, view.getResultBitmap().getPixel(200, 160));

        // Undo in mosaic mode removes the remaining mosaic stroke and disables mosaic back, while
        // the earlier doodle keeps undo enabled; undo in doodle mode then removes that stroke too.
        click(R.id.btn_undo);
        assertTrue(shows(R.id.iv_msk_back, R.mipmap.msk_back));
        assertTrue(shows(R.id.btn_undo, R.mipmap.edip_pic_cancel_enable));
        click(R.id.tuya);
        click(R.id.btn_undo);
        assertTrue(shows(R.id.btn_undo, R.mipmap.edip_pic_cancel));

        click(R.id.tv_club);
        assertEquals(View.VISIBLE, visibility(R.id.rl_clip));
        // Clip mode hides the bottom bar; cancelling returns to NONE and shows it again.
        assertEquals(View.GONE, visibility(R.id.ll_bottom));
        click(R.id.iv_club_cancel);
        assertEquals(IMGMode.NONE, view.getMode());
        assertEquals(View.GONE, visibility(R.id.rl_clip));
        assertEquals(View.VISIBLE, visibility(R.id.ll_bottom));
        click(R.id.iv_finish_activty);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clipKeepsTheChosenPartTurnedAndOriginalGoesBack() throws IOException {
        IMGView view = open();
        click(R.id.tv_club);
        // Selects the left half, 200 x 320; rotate turns it a quarter to 320 x 200, still all red,
        // so (160, 100) is red.
        drag(view, 0, 0, 0.5f, 1);
        click(R.id.iv_rotate);
        click(R.id.iv_club_finish);

        Bitmap clipped = view.getResultBitmap();
        assertEquals(320, clipped.getWidth());
        assertEquals(200, clipped.getHeight());
        assertColor(Color.RED, clipped.getPixel(160, 100));

        click(R.id.tv_club);
        click(R.id.iv_rotate);
        // Rotating then cancelling leaves the earlier clip as it was, width still 320.
        click(R.id.iv_club_cancel);
        assertEquals(320, view.getResultBitmap().getWidth());
        click(R.id.tv_club);
        // Original goes back to the full picture, width 400 again.
        click(R.id.tv_original);
        click(R.id.iv_club_finish);
        assertEquals(400, view.getResultBitmap().getWidth());

        click(R.id.tv_club);
        drag(view, 0, 0, 1, 0.01f); // only over the margin above the picture
        click(R.id.iv_club_finish);
        // The height stays at the restored picture's 320.
        assertEquals(320, view.getResultBitmap().getHeight());
    }

    @Test
    public void finishWithoutAPictureShowsTheFailure() {
        // Started with no path extra, so there is no picture to save.
        activity = Robolectric.buildActivity(EditPicActivity.class).setup().get();
        EditPicCallbackHolder.setCallback(results::add);

        click(R.id.tv_last_finish);

        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存编辑图片失败", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        // Only the failure toast shows: the callback gets no path and the screen stays open.
        assertFalse(activity.isFinishing());
    }
}
