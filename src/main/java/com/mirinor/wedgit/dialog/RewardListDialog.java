package com.mirinor.wedgit.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirinor.R;
import com.mirinor.api.RewardApi;
import com.mirinor.base.BaseDialogFragment;
import com.mirinor.common.QfResultCallback;
import com.mirinor.entity.reward.RewardListEntity;
import com.mirinor.util.LogUtils;
import com.mirinor.util.Utils;
import com.mirinor.wedgit.LoadingView;
import com.mirinor.wedgit.adapter.RewardListAdapter;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class RewardListDialog extends BaseDialogFragment{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imv_close)
    ImageView imvClose;
    @BindView(R.id.ll_header)
    RelativeLayout llHeader;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private RewardListAdapter adapter;
    private RewardApi<RewardListEntity> api;
    private RewardListEntity entity = new RewardListEntity();
    private List<RewardListEntity.DataEntity> infos = new ArrayList<>();

    private int mPage = 1;
    private LoadingView mLoadingView;
    private LinearLayoutManager linearLayoutManager;
    private int mId;
    boolean isLoading = false;
    private int mType;
    /**
     * The adapter gets this handler (see initData); a message with what == 3 reloads the current
     * page through getData.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    getData();
                    break;

            }
        }
    };

    @Override
    protected int getConvertViewId() {
        return R.layout.dialog_reward_list;
    }

    @Override
    protected void initData() {
        adapter = new RewardListAdapter(getContext(), infos, mHandler);
        api = new RewardApi<>();

        // Both values go to every getRewardList call. A key missing from the arguments reads as 0.
        mId = getArguments().getInt("id");
        mType = getArguments().getInt("type");
        // This must be set before getData, because onBefore uses it for the first page.
        mLoadingView = getLoadingView();
        getData();
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardListDialog.this.dismiss();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onResponse clear the adapter, so a refresh replaces
                // the list instead of adding to it.
                mPage = 1;
                getData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page once the last item is fully visible and scrolling has stopped
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // Footer state 10 is set only after a page of 5 or more items. isLoading stops a
                // second request while one is still running.
                if (lastVisibleItemPosition + 1 == adapter.getItemCount() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (adapter.getFootViewState() == 10) {
                        if (!isLoading) {
                            getData();
                        }
                    }

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void setDialogAttr(Dialog dialog) {
        // The height is scaled from a 722 of 1334 design ratio. For example, a 1920 px screen
        // gives 1920 / 1334 * 722 ≈ 1039 px.
        float heigh= (float) ((float) (Utils.screenHeight(getContext())/1334.0)*722.0);
        LogUtils.d("yangchen","高度:"+heigh);
        dialog.getWindow().setLayout(Utils.screenWidth(getContext()), (int) heigh);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void getData() {
        api.getRewardList(mId,mType,mPage, new QfResultCallback<RewardListEntity>() {
            @Override
            public void onBefore(Request request) {
                // This is cleared again in onError and onResponse, not in onAfter.
                isLoading = true;
                if (mPage == 1) {
                    mLoadingView.showLoading(false);
                }
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // This runs after both success and failure, so the refresh spinner always stops.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                isLoading = false;
                adapter.setFootviewState(13);
                Toast.makeText(getContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
                // Only a first-page failure replaces the list with the retry view. Later pages
                // show footer state 13 instead.
                if (mPage == 1) {
                    mLoadingView.showFailed(false);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           getData();
                        }
                    });

                }
            }

            @Override
            public void onResponse(RewardListEntity response) {
                super.onResponse(response);
                mLoadingView.dismissLoadingView();
                isLoading = false;
                if (response.getRet() == 0) {
                    int i = response.getData().size();
                    if (mPage == 1) {
                        // Old items are dropped only on page 1; later pages append.
                        adapter.clear();
                        if (i == 0) {
                            mLoadingView.showEmpty(false);
                        }

                    }
                    if (i > 0) {
                        // The page advances only when items came back, so an empty or failed page
                        // is asked for again with the same number.
                        mPage++;
                        adapter.addItem(response.getData());
                        // Fewer than 5 items is taken as the last page, and footer 12 stops
                        // further paging.
                        if (i < 5) {
                            adapter.setFootviewState(12);
                        } else {
                            adapter.setFootviewState(10);
                        }

                    } else {
                        adapter.setFootviewState(12);
                    }

                } else {
                    Toast.makeText(getContext(), response.getText(), Toast.LENGTH_LONG).show();
                    adapter.setFootviewState(13);
                    if (mPage == 1) {
                        mLoadingView.showFailed(false);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });

                    }
                }
            }
        });
    }
}
