package com.mirinor.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirinor.MainTabActivity;
import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.activity.LoginActivity;
import com.mirinor.activity.Pai.PaiFriendActivity;
import com.mirinor.activity.Pai.PaiNearActivity;
import com.mirinor.activity.Pai.PaiSubscribeActivity;
import com.mirinor.activity.Pai.PaiTopicActivity;
import com.mirinor.activity.Pai.Pai_WeekorMonthHotWithChooseActivity;
import com.mirinor.activity.Pai.TempVideoActivity;
import com.mirinor.activity.WebviewActivity;
import com.mirinor.api.PaiApi;
import com.mirinor.base.BaseFragment;
import com.mirinor.common.AppConfig;
import com.mirinor.common.QfResultCallback;
import com.mirinor.entity.pai.PaiRecommendEntity;
import com.mirinor.event.DoRefreshEvent;
import com.mirinor.event.LoginOutEvent;
import com.mirinor.fragment.adapter.PaiRecommendAdPagerAdapter;
import com.mirinor.fragment.adapter.PaiRecommendTodayHotAdapter;
import com.mirinor.fragment.adapter.PaiRecommendTopicAdapter;
import com.mirinor.fragment.pai.adapter.PaiRecommendPagerAdapter;
import com.mirinor.service.DBService;
import com.mirinor.util.LogUtils;
import com.mirinor.util.SharedPreferencesUtil;
import com.mirinor.util.StringUtils;
import com.mirinor.util.Utils;
import com.mirinor.video.RecordVideoActivity;
import com.mirinor.wedgit.CircleIndicator;
import com.mirinor.wedgit.CyclePaiViewPager;
import com.mirinor.wedgit.DoubleTapTextView;
import com.mirinor.wedgit.PagerSlidingTabStrip;
import com.mirinor.wedgit.PaiViewPager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.ScrollableLayout;

/**
 * 类说明：发现
 */

public class PaiFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    PaiViewPager viewPager;

    @BindView(R.id.sl_root)
    ScrollableLayout slRoot;

    @BindView(R.id.ll_header_container)
    LinearLayout llHeaderContainer;

    @BindView(R.id.ll_header)
    LinearLayout llHeader;

    //广告轮播
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.cycleViewpager)
    CyclePaiViewPager cycleViewPager;
    @BindView(R.id.indicator_default)
    CircleIndicator indicator;
    PaiRecommendAdPagerAdapter pagerAdapter;

    //分块
    @BindView(R.id.ll_block)
    LinearLayout llBlock;
    @BindView(R.id.rl_block_friend)
    RelativeLayout rlBlockFriend;
    @BindView(R.id.rl_block_topic)
    RelativeLayout rlBlockTopic;
    @BindView(R.id.rl_block_nearby)
    RelativeLayout rlBlockNearby;
    @BindView(R.id.rl_block_talent)
    RelativeLayout rlBlockTalent;


    //推荐话题
    @BindView(R.id.divider_block)
    View dividerBlock;
    @BindView(R.id.ll_recommend_topic)
    LinearLayout llRecommendTopic;
    @BindView(R.id.rl_recommend_topic_top)
    RelativeLayout rlRecommendTopicTop;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    private PaiRecommendTopicAdapter topicAdapter;

    //热门
    @BindView(R.id.divider_recommend)
    View dividerRecommend;
    @BindView(R.id.ll_recommend_hot)
    LinearLayout llRecommendHot;

    @BindView(R.id.rl_day_hot_top)
    RelativeLayout rlDayHotTop;

    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    private PaiRecommendTodayHotAdapter hotAdapter;
    @BindView(R.id.tab_hold)
    View tabHold;

    @BindView(R.id.imv_red_point)
    ImageView imvRedPoint;

    //标签页
    @BindView(R.id.divider_tab)
    View dividerTab;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    private List<String> tabTitles=new ArrayList<>();
    private PaiApi<PaiRecommendEntity> mApi;

    @BindView(R.id.paifragment_tool_bar)
    Toolbar paifragment_tool_bar;
    @BindView(R.id.sdv_icon_pai)
    SimpleDraweeView sdv_icon_pai;
    @BindView(R.id.tv_pai)
    DoubleTapTextView tvPai;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Paging state for getData(). The first request and every pull refresh use page 1 and last id
     * 0.
     */
    private int mPage=1;
    private int mLastId=0;

    private static final int REQUEST_CAMERA = 0;
    private String[] VIDEO_PERMISSION = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private List<String> NO_VIDEO_PERMISSION = new ArrayList<>();

    private PaiRecommendPagerAdapter paiRecommendPagerAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pai;
    }

    @Override
    protected void init() {
        initToolbar();
        setIcon();

        mApi=new PaiApi<>();

        if (mLoadingView!=null) {
            mLoadingView.setPaddingTop(Utils.dp2px(mcontext,50.0F));
            mLoadingView.showLoading(false);
        }

        initScrollerLayout();
        initSwipeLayout();
        initTopAd();
        initBlock();
        initTopic();
        initHot();
        // Titles must be added before initViewPager() builds the adapter from tabTitles.
        initTabLayout();
        initViewPager();

        getData(mPage,mLastId);
    }

    private void initToolbar() {
        // Registered here and unregistered in onDestroy(). This registration is what delivers
        // LoginOutEvent to this fragment.
        MyApplication.getBus().register(this);
        paifragment_tool_bar.setContentInsetsAbsolute(0, 0);
        tvPai.setText(R.string.pai_name);
        tvPai.addDoubleClickListener(new DoubleTapTextView.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                fastScrollToTop();
            }
        });
        sdv_icon_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity must be a MainTabActivity, or this cast throws
                // ClassCastException.
                MainTabActivity mainTabActivity = (MainTabActivity) getActivity();
                mainTabActivity.showShadow();
            }
        });
    }
    /**
     * Called from init() and onResume() so the icon follows login changes made on other screens.
     */
    private void setIcon() {
        if (MyApplication.getInstance().isLogin()) {
            if (sdv_icon_pai == null) {
                LogUtils.e("PaiFragment_setIcon", "setIcon is null");
            }else{
                LogUtils.e("PaiFragment_setIcon", "setIcon not null");
                try {
                    // Concatenating with "" turns a null face URL into the string "null", so
                    // Uri.parse never receives null. Any exception here is printed and the icon
                    // keeps its previous image.
                    sdv_icon_pai.setImageURI(Uri.parse("" + MyApplication.getInstance().getUserDataEntity().getFaceurl()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (sdv_icon_pai != null) {
                // Logged-out users get the fixed resource image. onEventMainThread builds the same
                // resource URI with the package name.
                sdv_icon_pai.setImageURI(Uri.parse("res:///2130903278"));
            }
        }
    }

    private void initScrollerLayout(){
        // At this point the ad height has not been set by initTopAd() and no data has arrived.
        // This first total uses the layout's own heights and is recalculated in onResponse.
        calculateHeight();
        //解决冲突
        slRoot.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                // paiRecommendPagerAdapter is read when a scroll happens, not here. It is only
                // assigned later in init() by initViewPager().
                return paiRecommendPagerAdapter.canScrollVertical(viewPager.getCurrentItem());
            }
        });
    }
    private void initSwipeLayout(){
        if (swipeRefreshLayout==null && mLoadingView!=null) {
            mLoadingView.showLoading(false);
        }
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh restarts from page 1 with last id 0. It also posts DoRefreshEvent
                // so other bus subscribers refresh too.
                mPage=1;
                mLastId=0;
                getData(mPage,mLastId);
                MyApplication.getBus().post(new DoRefreshEvent());
            }
        });
    }
    private void initTopAd(){
        // The banner height is the screen width divided by 3.3, truncated. For example, 1080 px
        // gives 327 px. The container and the pager get the same value so they stay aligned.
        rlAd.getLayoutParams().height= (int)(AppConfig.SCREENWIDTH/3.3);
        cycleViewPager.getLayoutParams().height= (int)(AppConfig.SCREENWIDTH/3.3);
        solveNestedSwipeLayout(cycleViewPager);
    }
    private void initBlock(){
        // Read once, here. The red point stays until the friend block is first tapped, which
        // stores true and hides it.
        final boolean isEnterFriend= SharedPreferencesUtil.getInstance().getIsEnterFriend();
        if (!isEnterFriend) {
            imvRedPoint.setVisibility(View.VISIBLE);
        }else{
            imvRedPoint.setVisibility(View.GONE);
        }
        // When open_custom_meet is 0, the friend block opens the native friend screen. Otherwise
        // it opens custom_meet_url in a web view, and an empty URL hides the block. In that web
        // branch the block keeps its layout visibility.
        if (MyApplication.getInstance().getBaseSettingEntity().getOpen_custom_meet()==0) {
            rlBlockFriend.setVisibility(View.VISIBLE);
            rlBlockFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEnterFriend) {
                        SharedPreferencesUtil.getInstance().setIsEnterFriend(true);
                        imvRedPoint.setVisibility(View.GONE);
                    }
                    Intent intent= new Intent(mcontext, PaiFriendActivity.class);
                    intent.putExtra("IsFromPaiFragment", true);
                    startActivity(intent);
                }
            });
        }else{
            if (StringUtils.isEmpty(MyApplication.getInstance().getBaseSettingEntity().getCustom_meet_url())) {
                rlBlockFriend.setVisibility(View.GONE);
            }else{
                rlBlockFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEnterFriend) {
                            SharedPreferencesUtil.getInstance().setIsEnterFriend(true);
                            imvRedPoint.setVisibility(View.GONE);
                        }
                        Intent intent= new Intent(mcontext, WebviewActivity.class);
                        intent.putExtra("url",MyApplication.getInstance().getBaseSettingEntity().getCustom_meet_url());
                        startActivity(intent);
                    }
                });
            }
        }
        rlBlockTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mcontext, PaiTopicActivity.class);
                startActivity(intent);
            }
        });
        rlBlockNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nearby screen needs a logged-in user. Anyone else is sent to the login
                // screen.
                if (MyApplication.getInstance().isLogin()) {
                    Intent intent= new Intent(mcontext, PaiNearActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent= new Intent(mcontext,LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        rlBlockTalent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mcontext, PaiSubscribeActivity.class);
                startActivity(intent);
            }
        });
    }
    private void initTopic(){
        rlRecommendTopicTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mcontext, PaiTopicActivity.class);
                startActivity(intent);
            }
        });
        solveNestedSwipeLayout(rvTopic);
    }
    private void initHot(){
        rlDayHotTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mcontext, Pai_WeekorMonthHotWithChooseActivity.class);
                startActivity(intent);
            }
        });
        solveNestedSwipeLayout(rvHot);
    }
    /**
     * Two tabs. Their order defines page 0 and page 1, which scrollToTop() and fastScrollToTop()
     * rely on.
     */
    private void initTabLayout() {
        tabTitles.add("最新动态");
        tabTitles.add("好友动态");
    }
    private void initViewPager() {
        paiRecommendPagerAdapter = new PaiRecommendPagerAdapter(getFragmentManager(),tabTitles);
        viewPager.setAdapter(paiRecommendPagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    private void calculateHeight() {
        // Replaces the container's params with FrameLayout params, so its parent must be a
        // FrameLayout. The height is the sum from getTotalHeight() and has to be recomputed
        // whenever a section's visibility or height changes.
        llHeaderContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getTotalHeight()));

    }

    private void getData(final int page,int last_id){
        mApi.getPai_Recommend(page, last_id, new QfResultCallback<PaiRecommendEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                swipeRefreshLayout.setRefreshing(false);
                mLoadingView.showFailed();
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry uses the current mPage and mLastId fields, not the arguments
                        // of the failed call.
                        getData(mPage, mLastId);
                    }
                });
            }

            @Override
            public void onResponse(PaiRecommendEntity response) {
                super.onResponse(response);
                // The refresh spinner stops on every response, whether or not ret is 0, and on
                // errors.
                swipeRefreshLayout.setRefreshing(false);
                // Only ret 0 is treated as success. Any other value shows the failure view with a
                // retry.
                if (response.getRet()==0) {
                    // Only the first page carries the ad, topic and hot sections. Responses for
                    // later pages change nothing here.
                    if (page==1) {
                        List<PaiRecommendEntity.DataEntity.TopAdEntity> topAds=response.getData().getTop_ad();
                        // A null list leaves that section as it was. An empty list hides the
                        // section.
                        if (topAds!=null) {
                            setTopAdData(topAds);
                        }
                        List<PaiRecommendEntity.DataEntity.TopicsEntity> topics=response.getData().getTopics();
                        if (topics!=null) {
                            setTopicData(topics,response.getData().isClose_topics_cover());
                        }
                        List<PaiRecommendEntity.DataEntity.BarEntity> bars=response.getData().getBar();
                        if (bars!=null) {
                            setTodayHotData(bars);
                        }
                        // The sections above may have just been shown or hidden, so the header
                        // height is rebuilt from their new visibilities.
                        calculateHeight();
                        mLoadingView.dismissLoadingView();
                    }
                }else{
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData(mPage, mLastId);
                        }
                    });
                }
            }
        });
    }

    /**
     * 顶部广告
     */
    private void setTopAdData(List<PaiRecommendEntity.DataEntity.TopAdEntity> topAds){
        if (topAds.size()==0) {
            rlAd.setVisibility(View.GONE);
        }else{
            rlAd.setVisibility(View.VISIBLE);
            // The ad adapter is created once and reused on every refresh. Only its data is
            // replaced.
            if (pagerAdapter==null) {
                pagerAdapter = new PaiRecommendAdPagerAdapter(mcontext);
            }
            pagerAdapter.setData(topAds);
            cycleViewPager.setAdapter(pagerAdapter);
            cycleViewPager.setItemCount(topAds.size());

            indicator.setViewPager(cycleViewPager);
            // With more than one ad, the pager uses type 1 with a visible indicator. A single ad
            // uses type 0 and the indicator is hidden.
            if (topAds.size()>1) {
                cycleViewPager.setPagerType(1);
                indicator.setVisibility(View.VISIBLE);
                indicator.setViewPager1(cycleViewPager);
            }else{
                cycleViewPager.setPagerType(0);
                indicator.setVisibility(View.GONE);
            }
            cycleViewPager.startLoop();
        }
    }

    /**
     * 话题推荐
     */
    private void setTopicData(List<PaiRecommendEntity.DataEntity.TopicsEntity> topics,boolean closeTopicsCover){
        // An empty topic list hides the block together with dividerRecommend; topics show both.
        if (topics.size()==0) {
            llRecommendTopic.setVisibility(View.GONE);
            dividerRecommend.setVisibility(View.GONE);
        }else{
            llRecommendTopic.setVisibility(View.VISIBLE);
            dividerRecommend.setVisibility(View.VISIBLE);
            // The adapter and horizontal layout manager are attached once. Later refreshes only
            // swap the data and the cover flag.
            if (topicAdapter==null) {
                topicAdapter = new PaiRecommendTopicAdapter(mcontext);
                rvTopic.setLayoutManager(new LinearLayoutManager(mcontext,LinearLayoutManager.HORIZONTAL,false));
                rvTopic.setAdapter(topicAdapter);
            }
            topicAdapter.setData(topics);
            topicAdapter.setCloseTopicsCover(closeTopicsCover);
        }
    }

    /**
     * 每天热门
     */
    private void setTodayHotData(List<PaiRecommendEntity.DataEntity.BarEntity> bars){
        // An empty list hides the hot block and tabHold. The adapter is still given the empty
        // list.
        if (bars.size()==0) {
            llRecommendHot.setVisibility(View.GONE);
            tabHold.setVisibility(View.GONE);
        }else{
            llRecommendHot.setVisibility(View.VISIBLE);
            tabHold.setVisibility(View.VISIBLE);
        }
        if (hotAdapter==null) {
            hotAdapter = new PaiRecommendTodayHotAdapter(mcontext);
            rvHot.setLayoutManager(new LinearLayoutManager(mcontext,LinearLayoutManager.HORIZONTAL,false));
            rvHot.setAdapter(hotAdapter);
        }
        hotAdapter.setData(bars);
    }

    //解决嵌套滑动冲突
    private void solveNestedSwipeLayout(ViewGroup view){
        // Dragging a horizontal child turns pull-to-refresh off so the gesture is not taken as a
        // refresh. UP or CANCEL turns it back on. Returning false lets the child still receive and
        // handle the events.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        swipeRefreshLayout.setEnabled(true);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (swipeRefreshLayout.isEnabled()) {
                            swipeRefreshLayout.setEnabled(false);
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Sums the fixed heights of the header sections that are VISIBLE. INVISIBLE sections still
     * take space but are not counted. This reads getLayoutParams().height, so each section needs
     * an explicit pixel height: a MATCH_PARENT (-1) or WRAP_CONTENT (-2) height would subtract
     * from the total instead of adding.
     */
    private int getTotalHeight() {
        int mHeight = 0;
        if (rlAd.getVisibility() == View.VISIBLE) {
            mHeight += rlAd.getLayoutParams().height;
        }
        if (llBlock.getVisibility() == View.VISIBLE) {
            mHeight += llBlock.getLayoutParams().height;
        }
        if (dividerBlock.getVisibility() == View.VISIBLE) {
            mHeight += dividerBlock.getLayoutParams().height;
        }
        if (llRecommendTopic.getVisibility() == View.VISIBLE) {
            mHeight += llRecommendTopic.getLayoutParams().height;
        }
        if (dividerRecommend.getVisibility() == View.VISIBLE) {
            mHeight += dividerRecommend.getLayoutParams().height;
        }
        if (llRecommendHot.getVisibility() == View.VISIBLE) {
            mHeight += llRecommendHot.getLayoutParams().height;
        }
        if (tabLayout.getVisibility() == View.VISIBLE) {
            mHeight += tabLayout.getLayoutParams().height;
        }
        if (tabHold.getVisibility() == View.VISIBLE) {
            mHeight += tabHold.getLayoutParams().height;
        }
        if (dividerTab.getVisibility() == View.VISIBLE) {
            mHeight += dividerTab.getLayoutParams().height;
        }
        return mHeight;
    }

    @Override
    public void onResume() {
        super.onResume();
        setIcon();
    }

    public void onEventMainThread(LoginOutEvent event) {
        // Runs when a LoginOutEvent arrives on the bus. It resets the icon without waiting for the
        // next onResume().
        String uri = "res://" + getActivity().getPackageName() + "/2130903278";
        sdv_icon_pai.setImageURI(Uri.parse(uri));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * 判断相机权限
     */
    private void checkCameraPermission() {
        NO_VIDEO_PERMISSION.clear();
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            for (int i = 0; i < VIDEO_PERMISSION.length; i++) {
                if (ActivityCompat.checkSelfPermission(mcontext, VIDEO_PERMISSION[i]) != PackageManager.PERMISSION_GRANTED) {
                    NO_VIDEO_PERMISSION.add(VIDEO_PERMISSION[i]);
                }
            }
            if (NO_VIDEO_PERMISSION.size() == 0) {
                if (DBService.getAllVideoModel().size()>0) {
                    Intent intent = new Intent(mcontext, TempVideoActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
                }else{
                    Intent intent = new Intent(mcontext, RecordVideoActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
                }
            } else {
                requestPermissions(NO_VIDEO_PERMISSION.toArray(new String[NO_VIDEO_PERMISSION.size()]), REQUEST_CAMERA);
            }
        }else{
            if (DBService.getAllVideoModel().size()>0) {
                Intent intent = new Intent(mcontext, TempVideoActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
            }else{
                Intent intent = new Intent(mcontext, RecordVideoActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            boolean flag = false;
            // Every requested permission must be granted. The loop stops at the first denial, and
            // an empty grantResults array leaves flag false, which counts as denied.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    flag = true;
                } else {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                Toast.makeText(mcontext, "已授权", Toast.LENGTH_SHORT).show();
                // Saved video models open the temporary video screen. With none saved, recording
                // starts directly.
                if (DBService.getAllVideoModel().size()>0) {
                    Intent intent = new Intent(mcontext, TempVideoActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
                }else{
                    Intent intent = new Intent(mcontext, RecordVideoActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
                }
            } else {
                Toast.makeText(mcontext, R.string.camera_author_failure, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Other request codes are passed through to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 回滚顶部
     */
    public void scrollToTop() {
        // A null viewPager means the views are not bound yet, so the call does nothing. Any page
        // other than 0 is treated as page 1.
        if (viewPager!=null) {
            if (viewPager.getCurrentItem()==0) {
                paiRecommendPagerAdapter.scrollToTop(0);
            }else{
                paiRecommendPagerAdapter.scrollToTop(1);
            }
        }
    }
    /**
     * 双击回滚顶部
     */
    public void fastScrollToTop() {
        // Triggered by a double tap on the title. It uses the same page mapping as scrollToTop(),
        // but with the adapter's fast scroll.
        if (viewPager!=null) {
            if (viewPager.getCurrentItem()==0) {
                paiRecommendPagerAdapter.fastScrollToTop(0);
            }else{
                paiRecommendPagerAdapter.fastScrollToTop(1);
            }
        }
    }
}
