/*
 * Maps a numeric column type to the fragment that renders that column, passing on the channel id,
 * follow status, in-channel flag and access data. createArgs builds the argument bundle used only
 * for the channel type. Any type without a case falls back to an empty DefaultFragment.
 */
package app.common;

import android.os.Bundle;

import com.mirinor.base.BaseColumnFragment;
import com.mirinor.fragment.DefaultFragment;
import com.mirinor.fragment.channel.ChannelAuthEntity;
import com.mirinor.fragment.channel.ChannelFragment;
import com.mirinor.fragment.home.CommonChannelChildFragment;
import com.mirinor.fragment.home.FollowInfoFlowFragment;
import com.mirinor.fragment.home.HomeForumFragment;
import com.mirinor.fragment.home.HomeForumHotFragment;
import com.mirinor.fragment.home.HomeInfoFlowFragment;
import com.mirinor.fragment.home.HomeMainFragment;
import com.mirinor.fragment.home.HomePaiFragment;
import com.mirinor.fragment.home.HomeSpecialTopicFragment;
import com.mirinor.fragment.home.HomeTopicFragment;
import com.mirinor.fragment.home.MultiHomeActivityFragment;
import com.mirinor.fragment.pangolin.TopNovelOrVideoFragment;
import com.mirinor.webviewlibrary.SystemWebViewFragment;

public class FragmentFactory {


    /**
     * Builds the argument bundle for ChannelFragment. cid is always "0", isFromModule is always
     * false and the title is always empty.
     */
    private static Bundle createArgs(int channelId, boolean isColumn, boolean isInChannel, ChannelAuthEntity channelAuth) {
        Bundle args = new Bundle();
        args.putString("cid", "0");
        args.putInt("col_id", channelId);
        args.putBoolean("isFromModule", false);
        args.putString("pagettitle", "");
        args.putBoolean("isColumn", isColumn);
        args.putBoolean("is_in_channel", isInChannel);
        // channelAuth may be null; the channel case passes null when the fragment is not inside a
        // channel.
        args.putSerializable("channel_auth", channelAuth);
        return args;
    }

    /**
     * inChannel switches several types to a different constructor or set of arguments, and url is
     * read only by the link type when not in a channel.
     */
    public static BaseColumnFragment createFragment(int type, int channelId, String channelName, String url, int followStatus, boolean inChannel, ChannelAuthEntity channelAuth) {
        switch (type) {
            case 9://多入口模块
                // The multi-entry module always gets the fixed extras "", 1 and "0".
                return MultiHomeActivityFragment.newInstance(channelId, followStatus, inChannel, "", 1, "0", channelAuth);
            case 13://频道
                // Inside a channel the bundle marks isColumn false and keeps channelAuth. Outside,
                // it marks isColumn true and drops the auth; for example, type 13 with inChannel
                // false gives col_id=channelId, isColumn=true and channel_auth=null.
                if (inChannel) {
                    return ChannelFragment.newInstance(createArgs(channelId, false, true, channelAuth), true);
                } else {
                    return ChannelFragment.newInstance(createArgs(channelId, true, false, null), true);
                }
            case 3://论坛
                return HomeForumFragment.newInstance(channelId, followStatus, inChannel, channelAuth);
            case 2://资讯文章
            // Types 2 and 17 build the same info-flow fragment.
            case 17:
                return HomeInfoFlowFragment.newInstance(channelId, followStatus, inChannel, channelAuth);
            case 14://关注资讯文章
                return FollowInfoFlowFragment.newInstance(channelId, followStatus, inChannel, channelAuth);
            case 1://精选
                return HomeMainFragment.newInstance(channelId, followStatus, inChannel, channelAuth);
            case 4://话题
                return HomeTopicFragment.newInstance(channelId, followStatus, inChannel, channelAuth);
            case 5://拍系列
                return HomePaiFragment.newInstance(channelId, followStatus, inChannel, channelAuth);
            case 6://论坛热榜
                return HomeForumHotFragment.newInstance(channelId, followStatus, inChannel, channelAuth);
            case 7://专题
                // The special-topic fragment takes an extra fixed 0 before inChannel.
                return HomeSpecialTopicFragment.newInstance(channelId, followStatus, 0, inChannel, channelAuth);
            case 8://链接
                // Inside a channel the web page is built from channelId and url is ignored.
                // Outside, it is built from url, and followStatus and channelAuth are not passed.
                if (inChannel) {
                    return SystemWebViewFragment.newInstance(channelId, channelName, followStatus, inChannel, false, false, true, channelAuth);
                } else {
                    return SystemWebViewFragment.newInstanceByUrl(url, channelName, channelId, false, true);
                }
            case 15://通用频道
                return CommonChannelChildFragment.newInstance(channelId, followStatus, inChannel, channelAuth);
            case 16://聚合小说|视频频道
                return TopNovelOrVideoFragment.newInstance(channelId, followStatus, inChannel, channelAuth);
        }
        // Any type without a case, such as 0, 10, 11 or 12, yields a DefaultFragment with two
        // empty strings.
        return DefaultFragment.newInstance("", "");
    }

}
