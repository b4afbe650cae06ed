/*
 * Checks where each row of the explain screen leads. Two rows open server URLs directly. Two open
 * SystemWebviewActivity, which is then built from the captured intent to read the URL its WebView
 * loaded. Server pages are fetched from HostManager.HOST and bundled pages are read from the app's
 * assets, so each check also confirms the page's title.
 */
package com.mirinor.activity.Setting;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mirinor.R;
import com.mirinor.ServerRule;
import com.mirinor.base.retrofit.HostManager;
import com.mirinor.webviewlibrary.SystemWebviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExplainActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Built in the field initializer, so the new instance JUnit creates for each test gives every
     * test its own resumed screen.
     */
    private final ExplainActivity activity = Robolectric.buildActivity(ExplainActivity.class).setup().get();

    /** Taps the row and returns the screen it opens. */
    private Intent open(int row) {
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the row and returns the page the web screen it opens loads. */
    private String pageOf(int row) {
        Intent intent = open(row);
        assertEquals(SystemWebviewActivity.class.getName(), intent.getComponent().getClassName());
        SystemWebviewActivity web = Robolectric.buildActivity(SystemWebviewActivity.class, intent).setup().get();
        // The WebView is taken as the first child of the content frame; Robolectric's shadow
        // records the last URL it was asked to load.
        return shadowOf((WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }

    private String read(InputStream in) throws Exception {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void backClosesThePage() {
        activity.findViewById(R.id.rl_finish).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementAndPrivacyPolicyAreTheServersPages() throws Exception {
        // Pairs each row's label with the URL its tap opened, so the loop can check each page's
        // title against that label.
        String[][] rows = {{"用户协议", open(R.id.explain_xieyi).getDataString()},
                {"隐私政策", open(R.id.explain_yinsi).getDataString()}};

        assertEquals(HostManager.HOST + "wap/user-agreement", rows[0][1]);
        assertEquals(HostManager.HOST + "wap/privacy-policy", rows[1][1]);
        for (String[] row : rows) {
            assertTrue(row[0], read(new URL(row[1]).openStream()).contains("<title>" + row[0] + "</title>"));
        }
    }

    @Test
    public void permissionNotesAreABundledPage() throws Exception {
        String url = pageOf(R.id.explain_permission);

        // The permission notes come from the app's assets rather than the server, and are read
        // here through the activity's AssetManager.
        assertEquals("file:///android_asset/apppermissiondes.html", url);
        assertTrue(read(activity.getAssets().open("apppermissiondes.html")).contains("<title>应用权限说明</title>"));
    }

    @Test
    public void thirdPartySdkNotesComeFromTheServer() throws Exception {
        String url = pageOf(R.id.explain_sdk);

        assertEquals(HostManager.HOST + "wap/download/third-party-sdk-instruction", url);
        assertTrue(read(new URL(url).openStream()).contains("<title>第三方SDK说明</title>"));
    }
}
