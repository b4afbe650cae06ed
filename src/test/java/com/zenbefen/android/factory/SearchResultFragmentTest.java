/*
 * Tests SearchResultFragment as reached through NewsSearchFragment, using
 * NewsSearchFragmentTest.search to submit keywords and wait for results. Items seeded in
 * ZenbefenRoutes carry a title, a type and a timestamp. The server also supplies the type and time
 * filters that fill the filter bar's radio groups. The tests cover filter reloads, rebuilding the
 * view without doubling buttons, keywords containing '&', paging by 20 with pull-to-refresh, the
 * empty text, failure and retry, reading a cached first page, and an empty filter reply.
 */
package com.zenbefen.android.factory;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mirinor.ServerRule;
import com.mirinor.base.retrofit.HostManager;
import com.zenbefen.android.factory.search.R;
import com.zenbefen.android.factory.views.ListViewLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ZenbefenRoutes;

import static com.zenbefen.android.factory.ZenbefenScreens.rows;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchResultFragmentTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000, used to place items inside or outside the time
     * filters.
     */
    private static final long DAY = 86_400_000L;
    private ZenbefenRoutes routes;
    private FragmentActivity activity;
    private NewsSearchFragment page;
    private EditText box;

    @Before
    public void open() {
        routes = ZenbefenRoutes.of(rule.server);
        page = new NewsSearchFragment();
        activity = ZenbefenScreens.host(page);
        box = activity.findViewById(R.id.search_edittext);
    }

    private ListViewLayout search(String keyword) {
        return NewsSearchFragmentTest.search(page, box, keyword);
    }

    private static List<String> titles(ListViewLayout results) {
        return rows(results.getAdapter(), R.id.zen_result_title);
    }

    /**
     * Clicks every button in the group whose text matches, so a title that appears twice would be
     * clicked twice.
     */
    private void pick(int group, String title) {
        RadioGroup buttons = activity.findViewById(group);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(title)) {
                buttons.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void theFilterBarComesFromTheServerAndPickingATypeOrATimeReloads() {
        long now = System.currentTimeMillis();
        routes.addItem("报道一", "news", now - 3 * DAY);
        routes.addItem("报道二", "tuji", now - 2 * DAY);
        routes.addItem("报道三", "news", now);
        ListViewLayout results = search("报道");
        // Results come newest first, and the items are 3, 2 and 0 days old.
        assertEquals(List.of("报道三", "报道二", "报道一"), titles(results));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_fliter_layout).getVisibility());
        // The type group gets three buttons from the server's filter reply.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.search_result_type_rg)).getChildCount());

        pick(R.id.search_result_type_rg, "新闻");
        // Picking a type reloads and keeps only the two news items.
        ServerRule.await(() -> titles(results).equals(List.of("报道三", "报道一")));

        View timeButton = activity.findViewById(R.id.search_result_filter_tv);
        timeButton.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_time_layout).getVisibility());
        pick(R.id.search_result_time_rg, "一天内");
        // Picking the one-day filter keeps only the item stamped now, dropping the 2- and
        // 3-day-old ones still matching the type.
        ServerRule.await(() -> titles(results).equals(List.of("报道三")));
        // The time button toggles the time panel: the first click shows it and the second hides
        // it.
        timeButton.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.search_result_time_layout).getVisibility());
    }

    @Test
    public void aViewMadeAgainHasTheFilterButtonsOnce() {
        routes.addItem("报道", "news", System.currentTimeMillis());
        search("报道");
        Fragment results = page.getChildFragmentManager().findFragmentById(R.id.search_fragment_layout);
        // Detaching and attaching with commitNow rebuilds the fragment's view at once, which
        // searches again, so the server counts the keyword twice.
        page.getChildFragmentManager().beginTransaction().detach(results).commitNow();
        page.getChildFragmentManager().beginTransaction().attach(results).commitNow();
        ServerRule.await(() -> routes.searches.get("报道") == 2);
        // The rebuilt view holds 3 type and 4 time buttons, not twice as many.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.search_result_type_rg)).getChildCount());
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.search_result_time_rg)).getChildCount());
    }

    @Test
    public void aKeywordWithAnAmpersandIsSearchedWhole() {
        long now = System.currentTimeMillis();
        routes.addItem("苹果&香蕉", "news", now);
        routes.addItem("苹果派", "news", now - 1000);
        // The whole "苹果&香蕉" must reach the server as one keyword, or 苹果派 would also match the part
        // before '&'.
        assertEquals(List.of("苹果&香蕉"), titles(search("苹果&香蕉")));
    }

    @Test
    public void resultsComePageByPageAndPullingRefreshes() {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 25; i++) {
            routes.addItem("报道" + i, "news", now - i * 1000);
        }
        ListViewLayout results = search("报道");
        // Twenty-five matches give a first page of 20.
        assertEquals(20, titles(results).size());
        // Position 21 of the list view's own adapter lies past the 20 result rows and is the
        // load-more view.
        View more = results.getListView().getAdapter().getView(21, null, results.getListView());
        assertEquals(View.VISIBLE, more.getVisibility());

        more.performClick();
        // Loading more adds the last 5, and the oldest, 报道24, ends up last. The load-more view
        // hides once nothing is left.
        ServerRule.await(() -> titles(results).size() == 25);
        assertEquals("报道24", titles(results).get(24));
        assertEquals(View.GONE, more.getVisibility());

        routes.addItem("报道新", "news", now + 1000);
        long t = SystemClock.uptimeMillis();
        // A down at y 10 and an up at y 400 with the same time is a downward pull, which reloads
        // the first page.
        results.getListView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        results.getListView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
        ServerRule.await(() -> titles(results).get(0).equals("报道新"));
        // The refresh replaces the list with a new first page of 20 led by the new item, instead
        // of appending to the 25 already shown.
        assertEquals(20, titles(results).size());
    }

    @Test
    public void noResultsShowTheEmptyText() {
        ListViewLayout results = search("没有的词");
        // The empty-text view is found by its text and its parent checked, because that parent is
        // what is shown or hidden.
        assertEquals(View.VISIBLE, ((View) find(results, "无相关数据").getParent()).getVisibility());
    }

    @Test
    public void aFailedSearchIsRetriedFromTheFailureLayout() {
        routes.addItem("报道", "news", System.currentTimeMillis());
        String host = HostManager.HOST;
        HostManager.HOST = "http://127.0.0.1:1/";
        ListViewLayout results = search("报道");
        // The search fails at once against the unused port, which shows the failure layout and the
        // connection-error toast.
        assertEquals(View.VISIBLE, results.getmFailureLayout().getVisibility());
        assertEquals(activity.getString(com.mirinor.R.string.error_connection), ShadowToast.getTextOfLatestToast());

        HostManager.HOST = host;
        // With HOST restored, tapping the failure layout repeats the same search and hides the
        // layout.
        results.getmFailureLayout().performClick();
        ServerRule.await(() -> titles(results).equals(List.of("报道")));
        assertEquals(View.GONE, results.getmFailureLayout().getVisibility());
    }

    @Test
    public void theFirstPageIsCachedAndReadBackWhenTheServerIsDown() {
        routes.addItem("报道", "news", System.currentTimeMillis());
        search("报道");
        // With the server stopped, a second search for the same keyword can only show what the
        // first one stored.
        rule.server.stop();

        ListViewLayout results = search("报道");
        assertEquals(List.of("报道"), titles(results));
        // The filter bar also comes back while the server is down.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_fliter_layout).getVisibility());
    }

    @Test
    public void anEmptyFilterReplyStillSearches() {
        routes.addItem("报道", "news", System.currentTimeMillis());
        // Clearing both filter lists makes the filter reply empty. The bar is then hidden, but the
        // search still runs.
        routes.types.clear();
        routes.times.clear();
        ListViewLayout results = search("报道");
        assertEquals(List.of("报道"), titles(results));
        assertEquals(View.GONE, activity.findViewById(R.id.search_result_fliter_layout).getVisibility());
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
