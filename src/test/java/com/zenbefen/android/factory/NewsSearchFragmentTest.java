/*
 * Tests NewsSearchFragment hosted by ZenbefenScreens.host against the ServerRule server, with
 * items and search counts kept by ZenbefenRoutes. A keyword submitted from the keyboard replaces
 * the child fragment in search_fragment_layout with a SearchResultFragment, and tapping the box
 * brings back a SearchHistoryFragment. The tests cover the clear and cancel buttons, history
 * ordering without repeats, the three-row collapsed history with its footer, deleting and
 * re-searching history rows, and hot terms. The static search helper is shared with
 * SearchResultFragmentTest. History outlives a page instance, since a newly hosted page shows
 * earlier keywords.
 */
package com.zenbefen.android.factory;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirinor.ServerRule;
import com.zenbefen.android.factory.search.R;
import com.zenbefen.android.factory.views.ListViewLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.ZenbefenRoutes;

import static com.zenbefen.android.factory.ZenbefenScreens.own;
import static com.zenbefen.android.factory.ZenbefenScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsSearchFragmentTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ZenbefenRoutes routes;
    private FragmentActivity activity;
    private NewsSearchFragment page;
    private EditText box;

    @Before
    public void open() {
        routes = ZenbefenRoutes.of(rule.server);
        page = new NewsSearchFragment();
        // A fresh page and host activity per test. The box is looked up from the activity because
        // the helpers below all read views through it.
        activity = ZenbefenScreens.host(page);
        box = activity.findViewById(R.id.search_edittext);
    }

    /** Submits a keyword by the keyboard's search key and waits for the results it shows. */
    static ListViewLayout search(NewsSearchFragment page, EditText box, String keyword) {
        // The fragment shown before the search is kept so the wait can tell a new result fragment
        // from one already on screen, as when the same keyword is searched twice.
        Fragment before = page.getChildFragmentManager().findFragmentById(R.id.search_fragment_layout);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A one-element array lets the lambda hand out the list it found, since a lambda cannot
        // assign a local.
        ListViewLayout[] results = new ListViewLayout[1];
        ServerRule.await(() -> {
            Fragment shown = page.getChildFragmentManager().findFragmentById(R.id.search_fragment_layout);
            results[0] = shown != before && shown instanceof SearchResultFragment && shown.getView() != null ? shown.getView().findViewById(R.id.listView) : null;
            // Results count as ready only once the list's request layout is GONE, meaning the
            // first load has finished.
            return results[0] != null && results[0].getmRequestLayout().getVisibility() == View.GONE;
        });
        return results[0];
    }

    private ListViewLayout search(String keyword) {
        return search(page, box, keyword);
    }

    private List<String> history() {
        // History rows are read through own() on the list's adapter, and each row's text comes
        // from the keyword view.
        ListView list = activity.findViewById(R.id.search_history_list);
        return rows(own(list.getAdapter()), R.id.zen_history_keyword);
    }

    @Test
    public void clearButtonShowsWhileTextAndCancelLeaves() {
        View clear = activity.findViewById(R.id.search_clear);
        // The clear button is INVISIBLE rather than GONE while the box is empty, so it keeps its
        // space, and it shows as soon as text is set.
        assertEquals(View.INVISIBLE, clear.getVisibility());
        box.setText("手机");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", box.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());

        // Cancel ends the hosting activity instead of going back to a previous screen.
        activity.findViewById(R.id.search_cancle).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchShowsResultsAndTappingTheBoxBringsTheHistoryBackNewestFirstWithoutRepeats() {
        routes.addItem("手机新品", "news", System.currentTimeMillis());
        ListViewLayout results = search("手机");
        assertEquals(List.of("手机新品"), rows(results.getAdapter(), R.id.zen_result_title));

        search("电视");
        // Searching 手机 again moves it to the front without a second entry, so two searches of it
        // plus one of 电视 leave two rows, newest first.
        search("手机");
        box.performClick();
        ServerRule.await(() -> activity.findViewById(R.id.search_history_list) != null && history().size() == 2);
        assertEquals(List.of("手机", "电视"), history());
    }

    @Test
    public void anEmptyKeywordIsIgnored() {
        // Submitting an empty box must not search: the history list stays and the server records
        // no searches.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ServerRule.await(() -> true);
        assertTrue(activity.findViewById(R.id.search_history_list) != null);
        assertTrue(routes.searches.isEmpty());
    }

    private View footer() {
        ListView list = activity.findViewById(R.id.search_history_list);
        // The footer is the adapter's last row, after the keyword rows.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /**
     * Waits for the history child fragment and for exactly the expected row count, so callers read
     * a settled list.
     */
    private void showHistory(int rows) {
        box.performClick();
        ServerRule.await(() -> page.getChildFragmentManager().findFragmentById(R.id.search_fragment_layout) instanceof SearchHistoryFragment
                && activity.findViewById(R.id.search_history_list) != null && history().size() == rows);
    }

    @Test
    public void collapsedHistoryShowsTheThreeNewestThenTheFooterExpandsAndClearsIt() {
        for (String keyword : List.of("a1", "b2", "c3", "d4")) {
            search(keyword);
        }
        // a page opened on more than three keywords shows the three newest
        page = new NewsSearchFragment();
        activity = ZenbefenScreens.host(page);
        // Four keywords give three rows here, newest first, with the footer offering more history.
        ServerRule.await(() -> activity.findViewById(R.id.search_history_list) != null && history().size() == 3);
        assertEquals(List.of("d4", "c3", "b2"), history());
        TextView title = footer().findViewById(R.id.search_history_list_item_title);
        assertEquals("更多搜索历史", title.getText().toString());

        // The first footer click expands to all four keywords and turns the footer into the clear
        // action. The second click empties the history and hides the list.
        footer().performClick();
        ServerRule.await(() -> history().size() == 4);
        assertEquals("清空搜索历史", title.getText().toString());

        footer().performClick();
        ServerRule.await(() -> activity.findViewById(R.id.search_history_list).getVisibility() == View.GONE);
        assertEquals(List.of(), history());
    }

    @Test
    public void historyRowsSearchAgainOrDeleteAndHotTermsComeFromTheServerInterleaved() {
        // c3 is searched twice but appears once, which leaves three history rows.
        for (String keyword : List.of("a1", "b2", "c3", "c3")) {
            search(keyword);
        }
        showHistory(3);
        assertEquals(List.of("c3", "b2", "a1"), history());
        // Hot terms load separately from the server, so their title is waited on before the grid
        // is read.
        ServerRule.await(() -> activity.findViewById(R.id.search_history_hot_tv).getVisibility() == View.VISIBLE);
        GridView hot = activity.findViewById(R.id.search_history_hot);
        // c3 was searched most, then a1, b2 in order: two columns, the first half down the left
        assertEquals(List.of("1  c3", "3  b2", "2  a1"), rows(hot.getAdapter(), R.id.zen_hot_title));

        ListView list = activity.findViewById(R.id.search_history_list);
        // Deleting row 1, b2, leaves c3 and a1 in their order.
        own(list.getAdapter()).getView(1, null, list).findViewById(R.id.zen_history_delete).performClick();
        ServerRule.await(() -> history().size() == 2);
        assertEquals(List.of("c3", "a1"), history());

        // Tapping a history row searches that keyword again, putting it in the box and moving it
        // to the front of the history.
        own(list.getAdapter()).getView(1, null, list).performClick();
        ServerRule.await(() -> page.getChildFragmentManager().findFragmentById(R.id.search_fragment_layout) instanceof SearchResultFragment);
        assertEquals("a1", box.getText().toString());
        showHistory(2);
        assertEquals(List.of("a1", "c3"), history());

        // the new history page loads its own hot terms
        GridView hotAgain = activity.findViewById(R.id.search_history_hot);
        ServerRule.await(() -> hotAgain.getAdapter() != null && hotAgain.getAdapter().getCount() == 3);
        // b2 is found by its text because the two-column layout places hot terms out of rank
        // order.
        int b2 = rows(hotAgain.getAdapter(), R.id.zen_hot_title).indexOf("3  b2");
        hotAgain.getAdapter().getView(b2, null, hotAgain).performClick();
        // Tapping a hot term puts its keyword in the box.
        assertEquals("b2", box.getText().toString());
    }
}
