/*
 * Declares Retrofit GET paths for forum publishing, each answering an RxJava Observable of an
 * enveloped reply. The raw methods return the envelope. Each default method maps its raw call's
 * Observable through ResultCallback.data() to give only the data.
 */
package common.base.core.api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;

import java.util.List;

import common.base.core.net.rx.ResultCallback;
import common.event.forum.select.ForumSelectEvent;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The forum publishing paths. Each reply's data comes out of its envelope (see
 * {@link ResultCallback#data()}).
 */
public interface ForumApi {

    /**
     * Relative path joined to the Retrofit base URL; type and id are sent as query parameters.
     */
    @GET("forum/publish-page-data")
    Observable<BaseEntity<PublishForumPageData>> forumPageData(@Query("type") int type, @Query("id") int id);

    @GET("forum/publish-init-config")
    Observable<BaseEntity<PublishInitConfig>> publishInitConfig(@Query("fid") int fid);

    /**
     * The forum list arrives as ForumSelectEvent items, the type the forum picker receives.
     */
    @GET("forum/publish-forums")
    Observable<BaseEntity<List<ForumSelectEvent>>> publishForums();

    /** The page data of the post with this id (type 0: a forum post). */
    default Observable<PublishForumPageData> getForumPageData(int type, int id) {
        return forumPageData(type, id).map(ResultCallback.data());
    }

    /** The publishing settings of the forum fid. */
    default Observable<PublishInitConfig> getPublishInitConfig(int fid) {
        return publishInitConfig(fid).map(ResultCallback.data());
    }

    /** The forums one can post in, for the forum picker. */
    default Observable<List<ForumSelectEvent>> getPublishForums() {
        return publishForums().map(ResultCallback.data());
    }
}
