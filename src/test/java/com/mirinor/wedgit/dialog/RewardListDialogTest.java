/*
 * Drives a RewardListDialog in Robolectric against a local AppServer owned by ServerRule. Each
 * test seeds rewards on the server, shows the dialog, then waits on the RecyclerView's adapter as
 * pages load. The tests cover paging by drag, the empty state with pull-to-refresh, and failures
 * with retry from both the cover and the footer. show() sets the shared dialog field, so it must
 * run before list(), cover() or footerAfter() are used. Each wait and idle on the main looper lets
 * queued work and posted callbacks run before views are read.
 */
package com.mirinor.wedgit.dialog;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mirinor.R;
import com.mirinor.ServerRule;
import com.mirinor.wedgit.LoadingView;
import com.mirinor.wedgit.adapter.RewardListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import server.AppServer;
import server.ForumRoutes;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardListDialogTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private RewardListDialog dialog;

    /**
     * Every reward goes to target 7 with type 1, matching the arguments show() passes. The amounts
     * run 1..count, so with count 12 the last reward added carries 12, which is the row the first
     * test expects at position 0.
     */
    private void reward(AppServer server, int count) {
        Users.User user = server.users.add("fan", "secret1", "13800000000");
        for (int i = 1; i <= count; i++) {
            ForumRoutes.of(server).addReward(7, 1, user, i);
        }
    }

    private void show() {
        // setup() takes the host through create, start and resume, so the fragment manager can
        // commit the dialog at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = new RewardListDialog();
        Bundle args = new Bundle();
        args.putInt("id", 7);
        args.putInt("type", 1);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "reward");
        // Idling runs the pending show transaction and the dialog's first layout, so getDialog()
        // and its views exist right after this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return dialog.getDialog().findViewById(R.id.recyclerView);
    }

    /** The footer's text once the list holds this many rewards. */
    private String footerAfter(int rewards) {
        // The adapter holds the rewards plus one footer row, so 10 rewards mean 11 items with the
        // footer at position 10. Waiting for that count makes sure the page has been bound before
        // the footer is looked up.
        ServerRule.await(() -> list().getAdapter().getItemCount() == rewards + 1);
        RecyclerView list = list();
        // findViewByPosition only returns laid-out children, so the list is scrolled to the footer
        // and the looper idled before reading it.
        list.scrollToPosition(rewards);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.getLayoutManager().findViewByPosition(rewards)).getText().toString();
    }

    /** Drags the view by dy and lets go, as a finger would. */
    private static void drag(View view, float dy) {
        // Taps down at the centre, then makes ten moves 500 ms apart, each a tenth of dy, then
        // lifts at 6000 ms. A negative dy pushes content up toward the list's end, and a positive
        // dy pulls down from the top.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, x, y + dy, 0));
        // The two idle seconds let scroll settling and any load it triggers get posted and
        // handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private LoadingView cover() {
        return dialog.getLoadingView();
    }

    /**
     * Concatenates depth-first the text of this view and of its visible descendants only. Hidden
     * state layouts inside the loading cover therefore add nothing, and a whole-string compare
     * sees just what is on screen.
     */
    private static String text(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View child = ((android.view.ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    text.append(text(child));
                }
            }
        }
        return text.toString();
    }

    @Test
    public void rewardsComePageByPageAsTheListEndsThenNoMore() {
        reward(rule.server, 12);
        show();

        // Twelve rewards give 11 items here: a first page of 10 plus the footer.
        ServerRule.await(() -> list().getAdapter().getItemCount() == 11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fan 打赏了 12 金币", ((TextView) list().getLayoutManager().findViewByPosition(0)).getText().toString());
        assertEquals("加载更多", footerAfter(10));
        // Dragging up past the end asks for the next page, which brings the last 2 rewards and a
        // footer that reports no more.
        drag(list(), -3000);
        assertEquals("没有更多了", footerAfter(12));

        // The close button must remove the fragment, not just hide its dialog, for isAdded to turn
        // false.
        dialog.getDialog().findViewById(R.id.imv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void noRewardsShowTheEmptyViewAndPullingRefreshes() throws Exception {
        show();
        ServerRule.await(() -> text(cover()).equals("暂无内容"));

        // These rewards are added after the empty state is shown. The cover is then dismissed so
        // the drag reaches the SwipeRefreshLayout below it.
        reward(rule.server, 3);
        cover().dismissLoadingView();
        SwipeRefreshLayout refresh = dialog.getDialog().findViewById(R.id.swiperefreshlayout);
        drag(refresh, 1500);
        assertTrue(refresh.isRefreshing());
        // the layout tells its listener once the spinner's animation ends, which needs drawn frames
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();

        // Three rewards fit in one page, so the refreshed list ends with the no-more footer, and
        // the spinner is off once that load finishes.
        assertEquals("没有更多了", footerAfter(3));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void failuresShowTheErrorAndRetryLoadsAgain() throws Exception {
        // The port is kept so a restarted server answers at the same host the app already uses.
        int port = java.net.URI.create(rule.server.host()).getPort();
        // Stopping the server before show() makes the very first request fail, which shows the
        // failure text on the cover and a toast.
        rule.server.stop();
        show();
        ServerRule.await(() -> text(cover()).startsWith("加载失败"));
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());

        // A new AppServer starts empty, so the rewards are added again before retrying.
        rule.server = new AppServer(port).start();
        reward(rule.server, 12);
        // Clicking the failure cover retries the first page.
        cover().performClick();
        assertEquals("加载更多", footerAfter(10));

        rule.server.stop();
        drag(list(), -3000);
        // Waits for the adapter's foot state to reach 13 so the footer is read only after the
        // failed second page has switched it.
        ServerRule.await(() -> ((RewardListAdapter) list().getAdapter()).getFootViewState() == 13);
        // The list still holds the 10 rewards of page one, so the footer stays at position 10.
        assertEquals("加载失败，点击重试", footerAfter(10));

        rule.server = new AppServer(port).start();
        reward(rule.server, 12);
        // Clicking the failed footer retries page two against the restarted server, which brings
        // the count to 12.
        list().getLayoutManager().findViewByPosition(10).performClick();
        assertEquals("没有更多了", footerAfter(12));
        assertTrue(cover().getVisibility() != View.VISIBLE);
    }
}
