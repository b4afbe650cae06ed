/*
 * Loads one paged feed and keeps it in posts, which the list adapter draws. getData(1) runs when
 * the view is made and on every DoRefreshEvent, and replaces the list. Scrolling to the last post
 * asks for mPage + 1 and passes the last post's id. Every request takes a new number in lastCall,
 * and its callback acts only while that number is still the latest, so a stale reply neither
 * overwrites a refresh nor clears the loading flag of a newer request. The newest feed also fills
 * a horizontal strip of users above the posts from page 1's reply.
 */
package com.mirinor.fragment.pai;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.api.PaiApi;
import com.mirinor.common.QfResultCallback;
import com.mirinor.entity.pai.PaiRecommendEntity;
import com.mirinor.event.DoRefreshEvent;
import com.mirinor.fragment.pai.adapter.PaiRecommendAdapter;
import com.mirinor.fragment.pai.adapter.PaiRecommendFragment_24hAdapter;
import com.mirinor.util.Utils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * One feed of the Pai tab: the newest posts (with the users active in the last 24 hours above
 * them) or the posts of the users one follows. It loads the next page when scrolled to its end,
 * and reloads on {@link DoRefreshEvent}.
 */
public class PaiRecommendFragment extends Fragment {

    /**
     * Read from the "type" argument: TYPE_NEWEST picks the recommend call and fills the user
     * strip; TYPE_FRIEND picks the friend call.
     */
    public static final int TYPE_NEWEST = 0;
    public static final int TYPE_FRIEND = 1;

    private int type;
    /**
     * The last page applied from a reply; it only moves forward on a successful response, so a
     * failed page is asked for again on the next scroll.
     */
    private int mPage;
    /**
     * Set when a request starts and cleared only by the latest request's onAfter; while it is
     * true, scrolling asks for nothing more.
     */
    private boolean loading;
    /**
     * True once a page comes back with no posts; it stops scroll loading until a reply with posts
     * clears it again.
     */
    private boolean noMore;
    /** The latest request: a reply to an earlier one (a page asked for before a refresh) is dropped. */
    private int lastCall;
    private final PaiApi<PaiRecommendEntity> mApi = new PaiApi<>();
    private final List<PaiRecommendEntity.DataEntity.ListEntity> posts = new ArrayList<>();
    private final List<PaiRecommendEntity.DataEntity.UsersEntity> users = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView rvUsers;
    private PaiRecommendAdapter adapter;
    private PaiRecommendFragment_24hAdapter usersAdapter;

    public static PaiRecommendFragment newInstance(int type) {
        PaiRecommendFragment fragment = new PaiRecommendFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        rvUsers = new RecyclerView(getActivity());
        rvUsers.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        usersAdapter = new PaiRecommendFragment_24hAdapter(getActivity(), users);
        rvUsers.setAdapter(usersAdapter);
        // Hidden until a first page of the newest feed brings at least one user.
        rvUsers.setVisibility(View.GONE);
        root.addView(rvUsers, ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(getActivity(), 96));
        recyclerView = new RecyclerView(getActivity());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PaiRecommendAdapter(getActivity(), posts, getFragmentManager());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires only when the last post is the last visible row, there is no request in
                // flight, and the end has not been reached.
                if (!loading && !noMore && layoutManager.findLastVisibleItemPosition() == posts.size() - 1) {
                    getData(mPage + 1);
                }
            }
        });
        root.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Registered before the first load and unregistered in onDestroyView, so refresh events
        // only reach a fragment that has a view.
        MyApplication.getBus().register(this);
        getData(1);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.getBus().unregister(this);
    }

    public void onEventMainThread(DoRefreshEvent event) {
        getData(1);
    }

    private void getData(final int page) {
        // For the friend feed without a login, no request is made: the list is emptied and loading
        // is left untouched.
        if (type == TYPE_FRIEND && !MyApplication.getInstance().isLogin()) {
            // one follows nobody before logging in
            posts.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        loading = true;
        // Numbers this request; the callbacks compare against lastCall to drop replies to earlier
        // ones.
        final int call = ++lastCall;
        // Page 1, or an empty list, sends 0; otherwise the last post's id, e.g. posts ending with
        // id 105 ask for page 3 after 105.
        int lastId = page == 1 || posts.isEmpty() ? 0 : posts.get(posts.size() - 1).getId();
        QfResultCallback<PaiRecommendEntity> callback = new QfResultCallback<PaiRecommendEntity>() {
            @Override
            public void onAfter() {
                // Only the latest request clears the flag, so an older reply finishing late cannot
                // allow a duplicate load while a newer one is still pending.
                if (call == lastCall) {
                    loading = false;
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Once the fragment is detached getActivity may be null, so no toast is shown.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), R.string.http_request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(PaiRecommendEntity response) {
                if (!isAdded() || call != lastCall) {
                    return;
                }
                // A non-zero ret is shown as the server's own text and leaves the list and page
                // unchanged.
                if (response.getRet() != 0) {
                    Toast.makeText(getActivity(), response.getText(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Page 1 replaces the posts instead of appending, which is how a refresh starts
                // over.
                if (page == 1) {
                    posts.clear();
                    if (type == TYPE_NEWEST) {
                        usersAdapter.addData(response.getData().getUsers());
                        rvUsers.setVisibility(response.getData().getUsers().isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }
                posts.addAll(response.getData().getList());
                // An empty page marks the end; any reply with posts resets this.
                noMore = response.getData().getList().isEmpty();
                mPage = page;
                adapter.notifyDataSetChanged();
            }
        };
        if (type == TYPE_NEWEST) {
            mApi.getPai_Recommend(page, lastId, callback);
        } else {
            mApi.getPai_Friend(page, lastId, callback);
        }
    }

    public boolean canScrollVertical() {
        // True when the list can still scroll up, i.e. it is not at the top; false before the view
        // exists.
        return recyclerView != null && recyclerView.canScrollVertically(-1);
    }

    public void scrollToTop() {
        // Animated scroll; fastScrollToTop below jumps without animation.
        recyclerView.smoothScrollToPosition(0);
    }

    public void fastScrollToTop() {
        recyclerView.scrollToPosition(0);
    }
}
