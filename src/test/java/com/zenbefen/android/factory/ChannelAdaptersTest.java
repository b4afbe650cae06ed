/*
 * Tests ChannelBaseAdapter and CommunityGridAdapter directly, using beans built in code and with
 * no server. Clicks inside the rows send Messages to a handler on the main looper, and
 * handleMessage records each one as "what:obj" in sent. tap idles that looper so posted messages
 * are delivered before assertions compare sent. The tests check row packing of channels, recycled
 * cells, section and header mapping, and the grid's trailing "more" cell.
 */
package com.zenbefen.android.factory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zenbefen.android.factory.adapter.ChannelBaseAdapter;
import com.zenbefen.android.factory.adapter.CommunityGridAdapter;
import com.zenbefen.android.factory.bean.CommunityBBSBean;
import com.zenbefen.android.factory.bean.ShakeBean;
import com.zenbefen.android.factory.bean.ShakeChannelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> sent = new ArrayList<>();
    /**
     * Messages only reach handleMessage after the main looper runs, which is why every tap idles
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            sent.add(msg.what + ":" + msg.obj);
        }
    };

    private static ShakeBean group(String id, List<ShakeChannelBean> channels) {
        ShakeBean group = new ShakeBean();
        group.setId(id);
        group.setName("组" + id);
        // A null channel list is allowed here and stands for a group without channels.
        group.setSubList(channels);
        return group;
    }

    private static ShakeChannelBean channel(String name) {
        // Channels made without a fid get "2".
        return channel(name, "2");
    }

    private static ShakeChannelBean channel(String name, String fid) {
        ShakeChannelBean channel = new ShakeChannelBean();
        channel.setName(name);
        channel.setFid(fid);
        return channel;
    }

    private void tap(View row, int name) {
        row.findViewById(name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withNoTvChannelsTheBbsRowsShowAndSendTheirChannelsWithoutStaleCells() {
        // Group "1" has a null list and group "2" has three channels, yet the count is 2: three
        // channels packed two per row make two rows, the second with only 丙.
        ChannelBaseAdapter adapter = new ChannelBaseAdapter(context,
                List.of(group("1", null), group("2", List.of(channel("甲"), channel("乙"), channel("丙")))), handler);
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, null);
        tap(row, R.id.shake_item_name_2);
        // Passing the first row back as convertView for position 1 checks that the second cell is
        // cleared instead of still showing 乙 from row 0.
        row = adapter.getView(1, row, null);
        assertEquals("丙", ((TextView) row.findViewById(R.id.shake_item_name_1)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.shake_item_name_2)).getText().toString());
        tap(row, R.id.shake_item_name_1);
        tap(row, R.id.shake_item_name_2);
        // Three taps produce only two recorded messages, both with what 12, so the assertion pins
        // both how many taps send and the order they arrive in.
        assertEquals(List.of("12:1", "12:2"), sent);
    }

    @Test
    public void eachGroupHasOneHeaderAndItsSectionStartsAtItsFirstRow() {
        // A null group list gives no rows instead of failing.
        assertEquals(0, new ChannelBaseAdapter(context, null, handler).getCount());
        ChannelBaseAdapter adapter = new ChannelBaseAdapter(context, List.of(
                group("1", List.of(channel("甲", "101"), channel("乙", "102"), channel("丙", "103"))),
                group("2", List.of(channel("丁", "201")))), handler);
        // Group "1" has three channels, which makes rows 0 and 1 and so one header between them.
        // Group "2" starts at row 2 with a new header.
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertNotEquals(adapter.getHeaderId(1), adapter.getHeaderId(2));
        // Sections map to their first row (0 and 2), and each row maps back to its group's
        // section.
        assertEquals(List.of(0, 2), List.of(adapter.getPositionForSection(0), adapter.getPositionForSection(1)));
        assertEquals(List.of(0, 0, 1), List.of(adapter.getSectionForPosition(0), adapter.getSectionForPosition(1),
                adapter.getSectionForPosition(2)));
    }

    @Test
    public void theCommunityGridEndsInAMoreCellAndHasNoCellsWithoutBoards() {
        // A null board list gives a grid with no cells.
        assertEquals(0, new CommunityGridAdapter(context, null, "s", handler).getCount());
        List<CommunityBBSBean> boards = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            CommunityBBSBean board = new CommunityBBSBean();
            board.setTitle("版块" + i);
            board.setAll_post_num("" + i);
            boards.add(board);
        }
        CommunityGridAdapter grid = new CommunityGridAdapter(context, boards, "s", handler);
        // Nine boards give 8 cells: seven board cells and a final "more" cell at position 7, so
        // boards after the seventh are not shown.
        assertEquals(8, grid.getCount());
        // Cell 6 shows board 6, whose post count was set to "6", inside the topic-count text.
        assertEquals("6个话题", ((TextView) grid.getView(6, null, null).findViewById(R.id.grid_brife)).getText().toString());
        View more = grid.getView(7, null, null);
        assertEquals("更多", ((TextView) more.findViewById(R.id.grid_name)).getText().toString());
        // The "more" cell sends a message with what 0 and no obj.
        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("0:null"), sent);
    }
}
