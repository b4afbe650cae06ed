/*
 * Tests RightSlideListActivity, a side panel whose width and header colour come from
 * ConfigureUtils.template_map and whose list rows are modules served by ZenbefenRoutes. The
 * template map is static, so tests fill it before the activity is built and clearTemplate empties
 * it afterwards to keep entries from reaching later tests. The second test changes the reported
 * network and the static HostManager.HOST in turn to drive the failure layout through its two
 * toasts and a successful retry.
 */
package com.zenbefen.android.factory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.mirinor.R;
import com.mirinor.ServerRule;
import com.mirinor.base.retrofit.HostManager;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ZenbefenRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RightSlideListActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void modules() {
        ZenbefenRoutes routes = ZenbefenRoutes.of(rule.server);
        // Two modules with empty names and different links, so a row click can be checked against
        // the second link.
        routes.addModule("", "http://m.example/1");
        routes.addModule("", "http://m.example/2");
    }

    @After
    public void clearTemplate() {
        ConfigureUtils.template_map.clear();
    }

    @Test
    public void thePanelIsSizedAndColouredFromTheTemplateAndListsTheServersModules() {
        ConfigureUtils.template_map.put("leftMenuWeight", "0.5");
        ConfigureUtils.template_map.put("menuTopBgColor", "#FF0000");
        RightSlideListActivity activity = Robolectric.buildActivity(RightSlideListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.right_slid_layout_list);
        ServerRule.await(() -> list.getAdapter().getCount() == 2);

        // The panel width is the template fraction times Variable.WIDTH, truncated to int: 0.5 of
        // the width.
        assertEquals((int) (0.5f * Variable.WIDTH), activity.findViewById(R.id.right_slid_layout).getLayoutParams().width);
        assertEquals(Color.RED, ((ColorDrawable) activity.findViewById(R.id.right_slid_layout_header_layout).getBackground()).getColor());
        // The list is sized to fit its rows, 46 dp each, so two modules give twice Util.toDip(46).
        assertEquals(2 * Util.toDip(46), list.getLayoutParams().height);

        // A module row opens its link with ACTION_VIEW, which the shadow records instead of
        // starting another activity.
        list.getAdapter().getView(1, null, list).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://m.example/2", opened.getDataString());

        // Tapping the main layout outside the panel finishes the activity.
        activity.findViewById(R.id.right_slid_main_layout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailureToastsWhyAndTheFailureLayoutRetries() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the load fails with the no-connection toast, before any request
        // is made.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String host = HostManager.HOST;
        // HOST is a static field, so pointing it at a local port with nothing listening makes
        // requests fail while the device reports a network. It must be set back before the last
        // retry.
        HostManager.HOST = "http://127.0.0.1:1/";
        RightSlideListActivity activity = Robolectric.buildActivity(RightSlideListActivity.class).setup().get();
        View failure = activity.findViewById(R.id.loading_failure_layout);
        ServerRule.await(() -> failure.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());

        // Restoring the network makes the next failure a connection error, and that shows a
        // different toast.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        failure.performClick();
        ServerRule.await(() -> failure.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.error_connection), ShadowToast.getTextOfLatestToast());

        HostManager.HOST = host;
        // With the host restored, a third tap on the failure layout loads both modules and hides
        // the layout.
        failure.performClick();
        ListView list = activity.findViewById(R.id.right_slid_layout_list);
        ServerRule.await(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, failure.getVisibility());
    }
}
