/*
 * Drives the group QR-code screen under Robolectric, feeding it a 40×40 PNG written to a temporary
 * folder as both the avatar and the QR image. Each test opens the screen through open or
 * openLoaded and then taps the save, share or close controls. It then checks the started intents,
 * the gallery folder, and the messages it finds by their text. shown waits for a text to appear
 * anywhere in the activity's window before it is asserted or clicked.
 */
package com.mirinor.activity.Chat;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirinor.R;
import com.mirinor.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import app.library.base.AppConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupQrCodeActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private GroupQrCodeActivity activity;

    /**
     * The same PNG serves as the avatar and, when qrCodeUrl is null, as the QR code; passing
     * another URL lets a test point the QR code at a file that isn't there.
     */
    private void open(String qrCodeUrl) throws Exception {
        File png = folder.newFile("qr.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        Intent intent = new Intent()
                .putExtra("group_avatar", Uri.fromFile(png).toString())
                .putExtra("group_name", "Hikers")
                .putExtra("group_desc", "Weekend walks")
                .putExtra("qrcode_url", qrCodeUrl != null ? qrCodeUrl : Uri.fromFile(png).toString());
        activity = Robolectric.buildActivity(GroupQrCodeActivity.class, intent).setup().get();
    }

    private void openLoaded() throws Exception {
        open(null);
        ImageView qrCode = activity.findViewById(R.id.sdv_qrcode);
        // Save and share act only once the QR image is decoded, so tests that use them first wait
        // for a BitmapDrawable.
        ServerRule.await(() -> qrCode.getDrawable() instanceof BitmapDrawable);
    }

    private View shown(String text) {
        // Polls until at least one view carries the text, then hands back the first one found.
        ServerRule.await(() -> !shownAll(text).isEmpty());
        return shownAll(text).get(0);
    }

    private ArrayList<View> shownAll(String text) {
        ArrayList<View> views = new ArrayList<>();
        // Searches only this activity's window, starting from its decor view.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    @Test
    public void showsTheGroupAndItsQrCodeFromTheExtras() throws Exception {
        openLoaded();
        ServerRule.await(() -> activity.ivGroup.getDrawable() instanceof BitmapDrawable);

        assertEquals("Hikers", ((TextView) activity.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals("Weekend walks", activity.tvGroupDesc.getText().toString());
    }

    @Test
    public void saveStoresTheCardInTheGalleryAndOffersToViewIt() throws Exception {
        openLoaded();

        activity.tvSave.performClick();
        shown("保存成功");
        shown("查看").performClick();

        // getNextStartedActivity pops the intent, so a later call in the same test sees only what
        // was started after it.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent's data is a file URI, so its path is the saved card's location on disk.
        File saved = new File(view.getData().getPath());
        assertEquals(new File(AppConstants.IMAGE_SAVE_DIR), saved.getParentFile());
        assertTrue(saved.length() > 0);
        assertEquals(View.VISIBLE, activity.rlButton.getVisibility());
    }

    @Test
    public void shareSavesOnceThenOffersTheFileToShare() throws Exception {
        openLoaded();

        activity.tvShare.performClick();
        Intent first = shadowOf(activity).getNextStartedActivity();
        // Counts the gallery folder after the first share, so the check at the end shows that the
        // second tap wrote no new file.
        int saved = new File(AppConstants.IMAGE_SAVE_DIR).list().length;
        activity.tvShare.performClick();
        Intent second = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_CHOOSER, first.getAction());
        assertEquals("分享群二维码", first.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = first.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(new File(AppConstants.IMAGE_SAVE_DIR), new File(file.getPath()).getParentFile());
        // Both chooser intents must carry the same stream URI, because the second tap reuses the
        // file the first one saved.
        assertEquals(file, ((Intent) second.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(saved, new File(AppConstants.IMAGE_SAVE_DIR).list().length);
    }

    @Test
    public void saveAndShareWaitForTheQrCode() throws Exception {
        // The QR URL names a file that is never created, so the QR image stays unloaded for the
        // whole test.
        open(Uri.fromFile(new File(folder.getRoot(), "missing.png")).toString());

        activity.tvSave.performClick();
        shown("二维码加载中~");
        activity.tvShare.performClick();

        // With the QR code still loading, savedFilePath stays empty and neither tap starts an
        // activity.
        assertEquals("", activity.savedFilePath);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closeDeletesTheShareCopies() throws Exception {
        openLoaded();
        activity.tvShare.performClick();
        // Sharing must have created the temporary image folder. After the close tap the whole
        // folder is gone, not just its files.
        assertTrue(new File(AppConstants.TEMP_IMAGE_DIR).exists());

        activity.imvFinish.performClick();

        assertTrue(activity.isFinishing());
        assertFalse(new File(AppConstants.TEMP_IMAGE_DIR).exists());
    }
}
