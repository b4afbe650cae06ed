package com.mirinor.activity.Setting;

import android.content.Intent;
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

    private final ExplainActivity activity = Robolectric.buildActivity(ExplainActivity.class).setup().get();

    /** Taps the row and returns the page the web screen it opens loads. */
    private String pageOf(int row) {
        activity.findViewById(row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), intent.getComponent().getClassName());
        SystemWebviewActivity web = Robolectric.buildActivity(SystemWebviewActivity.class, intent).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private String read(InputStream in) throws Exception {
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
    public void agreementPrivacyAndPermissionNotesAreBundledPages() throws Exception {
        String[][] rows = {{"用户协议", pageOf(R.id.explain_xieyi)}, {"隐私政策", pageOf(R.id.explain_yinsi)},
                {"应用权限说明", pageOf(R.id.explain_permission)}};

        assertEquals("file:///android_asset/apppermissiondes.html", rows[2][1]);
        for (String[] row : rows) {
            String asset = row[1].substring("file:///android_asset/".length());
            assertTrue(row[0], read(activity.getAssets().open(asset)).contains("<title>" + row[0] + "</title>"));
        }
    }

    @Test
    public void thirdPartySdkNotesComeFromTheServer() throws Exception {
        String url = pageOf(R.id.explain_sdk);

        assertEquals(HostManager.HOST + "wap/download/third-party-sdk-instruction", url);
        assertTrue(read(new URL(url).openStream()).contains("<title>第三方SDK说明</title>"));
    }
}
