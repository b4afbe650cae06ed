/*
 * Edits a forum post before it is published. The activity reads a ForumPublishPageParam from its
 * intent and loads the post's page data and the forum's publish config, then renders them in a
 * RecyclerView whose header holds the title input, a tip line and type chips. The publish config
 * is kept in the ForumPublishDataManager singleton: each load sets it and onDestroy clears it.
 * Toolbar buttons open pickers whose callbacks write into publishForumPageData and then call
 * updateUi to redraw. A ForumSelectEvent from the bus switches the target forum and reloads the
 * config, and a back press can save the post as a draft through DraftManager.
 */
package com.mirinor.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mirinor.MainTabActivity;
import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.activity.Forum.ForumPublishSelectActivity;
import com.mirinor.activity.My.SelectContactsActivity;
import com.mirinor.activity.Pai.PaiPublishChoosePoiActivity;
import com.mirinor.activity.Pai.Pai_Publish_ChooseTopicActivity;
import com.mirinor.base.BaseActivity;
import com.mirinor.entity.MapAddressResultData;
import com.mirinor.newforum.adapter.ForumPublishAdapter;
import com.mirinor.newforum.adapter.TypesBeanAdapter;
import com.mirinor.newforum.callback.PostItemTouchCallback;
import com.mirinor.newforum.entity.ForumPublishPageParam;
import com.mirinor.newforum.utils.ForumPublishDataManager;
import com.mirinor.newforum.widget.ExpressionView;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.forum.newforum.ShowRangeBean;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.SongEntity;
import com.wangjing.dbhelper.model.TypesBean;

import common.base.core.draft.DraftManager;
import common.base.core.net.rx.SchedulerIo;
import common.base.core.net.rx.ResultCallback;
import common.base.core.net.rx.SchedulerMain;
import app.base.core.user.config.LoginConfigManager;
import lib.common.util.AppContext;
import lib.common.util.Logger;
import com.mirinor.util.StringUtils;
import common.base.core.callback.data.DataCallback;
import common.base.core.api.ForumApi;
import common.data.db.session.SessionManager;
import lib.http.HttpClient;
import common.ui.widget.keyboard.KeyboardUtils;
import common.event.forum.select.ForumSelectEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class NewForumPublishActivity extends BaseActivity {
    @BindView(R.id.publish_forum_title)
    public TextView publishForumTitle;
    @BindView(R.id.iv_huati)
    public ImageView ivHuati;
    @BindView(R.id.iv_zaiyao)
    public ImageView ivZaiyao;
    @BindView(R.id.iv_yingyue)
    public ImageView ivYingyue;
    @BindView(R.id.iv_fengmian)
    public ImageView ivFengmian;
    @BindView(R.id.iv_emoje)
    public ImageView ivEmoje;
    @BindView(R.id.iv_at)
    public ImageView ivAt;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.iv_dashang)
    public ImageView ivDashang;
    /**
     * The header fields headerView, typeRecycleView, line and et_title, together with topTip and
     * zhifu_tip_message, are not bound by ButterKnife. They are looked up in initHeaderView and
     * stay null until the first updateUi call creates the adapter.
     */
    private View headerView;
    private RecyclerView typeRecycleView;
    private View line;
    private EditText et_title;
    @BindView(R.id.tv_choose_watch_limit)
    public TextView tv_choose_watch_limit;
    @BindView(R.id.tv_choose_address)
    public TextView tv_choose_address;
    @BindView(R.id.iv_delete_address)
    public ImageView iv_delete_address;
    @BindView(R.id.expression_view)
    public ExpressionView expression_view;
    @BindView(R.id.tv_forum_preview)
    public TextView tv_forum_preview;

    @BindView(R.id.rl_title_bar)
    public RelativeLayout rlTitleBar;
    @BindView(R.id.activity_publish)
    public RelativeLayout activityPublish;
    /**
     * Flipped on each tap of iv_emoje and decides whether that tap shows or hides expression_view.
     */
    private boolean isShowExpression = false;
    private ForumPublishAdapter adapter;
    public TypesBeanAdapter typesBeanAdapter;
    /**
     * Holds the same reference as publishForumPageData.items_data, and both the adapter and the
     * touch callback are built with this reference. Changes made through them therefore act on the
     * list that drafts and preview read.
     */
    private List<ForumItemEntity> forumItemEntities;
    private ForumPublishPageParam pageParam;
    private PublishForumPageData publishForumPageData;
    /**
     * Stays -1 unless the page is opened from a draft, where it takes that draft's id.
     * insertIntoMyDraft passes it as the first argument to DraftManager.saveDraft.
     */
    public Long draftId = -1l;
    private RelativeLayout topTip;
    private TextView zhifu_tip_message;
    private boolean isWebviewPublishForum = false;
    /**
     * Kept as a field so finishForumPublishActivity can dismiss the save-draft prompt before the
     * activity finishes.
     */
    private Custom2btnDialog dialog;
    private boolean finishActivityByPublishBtn = false;
    private boolean isGoToMain = false;

    @Override
    public void setAppTheme() {
    }

    /**
     * Returns without starting anything when FaceAuthLimitUtil reports a limit for argument 0.
     * Otherwise it sends forum_id as forumId with entry code 3, which makes init fetch page data
     * first and then that forum's config.
     */
    public static void navToActivityWithTid(Context context, int forum_id) {
        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParam publishPageParam = new ForumPublishPageParam();
        publishPageParam.forumId = forum_id;
        publishPageParam.forumPublishEnterFrom = 3;
        intent.putExtra("pageParmer", publishPageParam);
        context.startActivity(intent);
    }

    /**
     * Entry code 4 carries only fid. init builds an empty page with one text item for it and
     * fetches just the config for that fid.
     */
    public static void navToActivityWithFid(Context context, int fid) {
        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParam publishPageParam = new ForumPublishPageParam();
        publishPageParam.fid = fid;
        publishPageParam.forumPublishEnterFrom = 4;
        intent.putExtra("pageParmer", publishPageParam);
        context.startActivity(intent);
    }

    /**
     * Entry code 2 carries the whole draft entity. init parses its publish JSON back into page
     * data and keeps its draft id for later saves and deletes.
     */
    public static void navToActivityFromDraft(Context context, NewDraftEntity myDraftEntity) {
        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParam publishPageParam = new ForumPublishPageParam();
        publishPageParam.forumPublishEnterFrom = 2;
        publishPageParam.myDraftEntity = myDraftEntity;
        intent.putExtra("pageParmer", publishPageParam);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_forum_publish);
        // Binding has to follow setContentView because ButterKnife finds the annotated views in
        // the content that has just been set.
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy, and it is what lets onEvent
        // receive ForumSelectEvent.
        MyApplication.getBus().register(this);
        setSlideBack();
        initView();
        // Each of the three branches below reads fields that only the nav methods put into this
        // extra, under the same "pageParmer" key.
        pageParam = (ForumPublishPageParam) getIntent().getSerializableExtra("pageParmer");
        // Loading stays visible until updateUi calls dismissLoadingView, or until an error code is shown.
        mLoadingView.showLoading(true);
        // Entry codes set by the nav methods: 3 = by forumId, 4 = by fid, 2 = from a draft. Each
        // path ends in updateUi, which replaces the loading view.
        if (3 == pageParam.forumPublishEnterFrom) {
            //先加载发帖页数据，再加载对应板块的发帖配置
            HttpClient.getInstance().create(ForumApi.class).getForumPageData(0, pageParam.forumId).subscribeOn(SchedulerIo.io()).flatMap(new Function<PublishForumPageData, Observable<PublishInitConfig>>() {
                // The page data is saved in a field here so the final onSuccess can use it. The
                // config request then uses pageData.target_fid, so the config is for the forum
                // named in the returned page data, not for the id that was passed in.
                @Override
                public Observable<PublishInitConfig> apply(PublishForumPageData pageData) throws Exception {
                    publishForumPageData = pageData;
                    Logger.d("currentthread" + Thread.currentThread());
                    return HttpClient.getInstance().create(ForumApi.class).getPublishInitConfig(pageData.target_fid).subscribeOn(SchedulerIo.io());
                }
            }).observeOn(SchedulerMain.main()).subscribe(new ResultCallback<PublishInitConfig>() {
                @Override
                public void onSuccess(PublishInitConfig publishInitConfig) {
                    // The config must be stored in the singleton before updateUi runs, because
                    // updateUi reads show_range and publish_pay from it.
                    ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                    forumItemEntities = publishForumPageData.items_data;
                    // The forum name and theme types from the config overwrite whatever the page
                    // data carried. Every load path here and in onEvent does the same.
                    publishForumPageData.forum_name = publishInitConfig.forum_name;
                    publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                    updateUi();
                }

                @Override
                public void onOtherRet(BaseEntity baseEntity, int code) {
                    // On a non-success result the failed state replaces the loading view and
                    // updateUi is never called, so the header and list are never built.
                    mLoadingView.showFailed(code);
                }

                @Override
                public void onFail(Throwable e, int responseCode) {
                    mLoadingView.showFailed(responseCode);
                }

                @Override
                public void onAfter() {

                }
            });
        } else if (4 == pageParam.forumPublishEnterFrom) {
            //板块发帖过来的
            publishForumPageData = new PublishForumPageData();
            // A new PublishForumPageData's items_data is used directly as the list, and one empty
            // text item is added so the editor opens with a single text block. Its attaches list
            // is set to an empty list because insertIntoMyDraft calls attaches.size() on the first
            // type-7 item.
            forumItemEntities = publishForumPageData.items_data;
            // The target type is set to 0 and the target forum comes from the fid in the page
            // param.
            publishForumPageData.target_type = 0;
            publishForumPageData.target_fid = pageParam.fid;
            ForumItemEntity forumItemEntity = new ForumItemEntity();
            forumItemEntity.setType(7);//Type为7时为文本item
            forumItemEntity.attaches = new ArrayList<>();
            forumItemEntities.add(forumItemEntity);
            HttpClient.getInstance().create(ForumApi.class).getPublishInitConfig(publishForumPageData.target_fid).
                    subscribeOn(SchedulerIo.io()).observeOn(SchedulerMain.main()).subscribe(new ResultCallback<PublishInitConfig>() {
                @Override
                public void onSuccess(PublishInitConfig publishInitConfig) {
                    ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                    // In this branch the reassignment points at the same list that was set before
                    // the request, so the adapter's list does not change.
                    forumItemEntities = publishForumPageData.items_data;
                    publishForumPageData.forum_name = publishInitConfig.forum_name;
                    publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                    updateUi();
                }

                @Override
                public void onOtherRet(BaseEntity baseEntity, int code) {
                    mLoadingView.showFailed(code);
                }

                @Override
                public void onFail(Throwable e, int responseCode) {
                    mLoadingView.showFailed(responseCode);
                }

                @Override
                public void onAfter() {

                }
            });
        } else if (2 == pageParam.forumPublishEnterFrom) {
            //草稿箱
            publishForumPageData = JSON.parseObject(pageParam.myDraftEntity.getPublishJson(), PublishForumPageData.class);
            // The draft id is kept so saving reuses this draft's id and not -1.
            draftId = pageParam.myDraftEntity.getDraftId();
            HttpClient.getInstance().create(ForumApi.class).getPublishInitConfig(publishForumPageData.target_fid).
                    subscribeOn(SchedulerIo.io()).observeOn(SchedulerMain.main()).subscribe(new ResultCallback<PublishInitConfig>() {
                @Override
                public void onSuccess(PublishInitConfig publishInitConfig) {
                    ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                    forumItemEntities = publishForumPageData.items_data;
                    publishForumPageData.forum_name = publishInitConfig.forum_name;
                    publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                    updateUi();

                }

                @Override
                public void onOtherRet(BaseEntity baseEntity, int code) {
                    mLoadingView.showFailed(code);
                }

                @Override
                public void onFail(Throwable e, int responseCode) {
                    mLoadingView.showFailed(responseCode);
                }

                @Override
                public void onAfter() {

                }
            });
        }
    }

    /**
     * Draws the whole page from publishForumPageData and the stored config. It runs after each
     * load, after each setter and after a forum change. The first call builds the adapter, header
     * and touch helper; later calls only notify the adapter, relying on it still holding the list
     * it was built with.
     */
    private void updateUi() {
        publishForumTitle.setVisibility(View.VISIBLE);
        // This is the one place that clears the loading view shown in init.
        mLoadingView.dismissLoadingView();
        if (adapter == null) {
            adapter = new ForumPublishAdapter(forumItemEntities, recyclerView);
            // The header must be added here, before the code below, because initHeaderView is what
            // fills zhifu_tip_message, et_title, line and typeRecycleView, and they are used
            // further down.
            adapter.addHeaderView(initHeaderView());
            ItemTouchHelper.Callback callback = new PostItemTouchCallback(adapter, forumItemEntities);
            // ItemTouchHelper routes drag and swipe gestures on the rows to PostItemTouchCallback,
            // which was given both the adapter and the shared item list.
            ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // When show_range is "3", the tip is shown with the pay name followed by a suffix from the
        // config's show_range list. The suffix is built from the last entry of type "3" that has a
        // non-empty need_cash. For example, pay name "P" with need_cash "5" gives "P," plus the
        // anonymous label plus "5".
        if (publishForumPageData.show_range.equals("3")) {
            String anonymous_tip = "";
            zhifu_tip_message.setVisibility(View.VISIBLE);
            for (ShowRangeBean showRangeBean : ForumPublishDataManager.getInstance().publishInitConfig.show_range) {
                if (showRangeBean.type.equals("3") && !StringUtils.isEmpty(showRangeBean.need_cash)) {
                    anonymous_tip = "," + ConfigHelper.getAnonymous(mContext) + showRangeBean.need_cash;
                }
            }
            if (ForumPublishDataManager.getInstance().publishInitConfig != null && ForumPublishDataManager.getInstance().publishInitConfig.publish_pay != null)
                zhifu_tip_message.setText(ForumPublishDataManager.getInstance().publishInitConfig.publish_pay.getForumPayName() + anonymous_tip);
        } else {
            // For any other range, the tip appears only when a non-empty pay name exists.
            // Otherwise it is cleared and removed from layout.
            if (ForumPublishDataManager.getInstance().publishInitConfig != null && ForumPublishDataManager.getInstance().publishInitConfig.publish_pay != null && !StringUtils.isEmpty(ForumPublishDataManager.getInstance().publishInitConfig.publish_pay.getForumPayName())) {
                zhifu_tip_message.setText(ForumPublishDataManager.getInstance().publishInitConfig.publish_pay.getForumPayName());
                zhifu_tip_message.setVisibility(View.VISIBLE);
            } else {
                zhifu_tip_message.setText("");
                zhifu_tip_message.setVisibility(View.GONE);
            }

        }
        publishForumTitle.setText(publishForumPageData.forum_name);
        // An empty address shows the same literal label that the address picker and the delete
        // button use, and that literal is also what the picker callback checks to mean "no
        // address".
        if (StringUtils.isEmpty(publishForumPageData.address)) {
            tv_choose_address.setText("显示位置");
        } else {
            tv_choose_address.setText(publishForumPageData.address);
        }
        tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
        // show_type -1 selects the normal cover icon and any other value selects the highlighted
        // one. The summary and music icons below follow the same pattern, keyed on an empty
        // summary or an empty music url.
        if (publishForumPageData.show_type == -1) {
            ivFengmian.setImageResource(R.mipmap.cover_normal);
        } else {
            ivFengmian.setImageResource(R.mipmap.cover_select);
        }

        if (StringUtils.isEmpty(publishForumPageData.summary)) {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_normal);
        } else {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_select);
        }
        if (StringUtils.isEmpty(publishForumPageData.music.url)) {
            ivYingyue.setImageResource(R.mipmap.music_normal);
        } else {
            ivYingyue.setImageResource(R.mipmap.music_select);
        }
        // Setting the text fires the TextWatcher, which writes the text back into title. A null
        // title becomes an empty string this way, because setText(null) leaves the field empty.
        et_title.setText(publishForumPageData.title);
        // The type chip whose typeid equals target_sid is marked selected. A new TypesBeanAdapter
        // is built on every call, and its callback stores the tapped type id in target_sid.
        if (publishForumPageData.themeTypeEntity != null && publishForumPageData.themeTypeEntity.getTypes() != null) {
            line.setVisibility(View.VISIBLE);
            for (TypesBean typesBean : publishForumPageData.themeTypeEntity.getTypes()) {
                if (publishForumPageData.target_sid == typesBean.getTypeid()) {
                    typesBean.setSelect(true);
                }
            }
            typeRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            typesBeanAdapter = new TypesBeanAdapter(publishForumPageData.themeTypeEntity.getTypes(), new DataCallback<Integer>() {
                @Override
                public void getData(Integer typeId) {
                    publishForumPageData.target_sid = typeId;
                }
            });
            typeRecycleView.setAdapter(typesBeanAdapter);
        } else {
            line.setVisibility(View.GONE);
        }

        // Title hint type 1 from the login config selects forum_title_hint; any other value
        // selects forum_title_hint_no.
        if (LoginConfigManager.getInstance().getTitleHintType() == 1) {
            et_title.setHint(getResources().getString(R.string.forum_title_hint));
        } else {
            et_title.setHint(getResources().getString(R.string.forum_title_hint_no));
        }
    }

    /**
     * Inflates the list header with no parent and caches its child views in fields. The
     * TextWatcher copies each edit of the title into publishForumPageData.title, so preview, cover
     * selection and draft saving all see the latest title.
     */
    private View initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.item_forum_heard, null);
        topTip = headerView.findViewById(R.id.top_tip);
        zhifu_tip_message = headerView.findViewById(R.id.zhifu_tip_message);
        et_title = headerView.findViewById(R.id.et_title);
        typeRecycleView = headerView.findViewById(R.id.rv_biao_qian);
        line = headerView.findViewById(R.id.line);
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                publishForumPageData.title = editable.toString();
            }
        });
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
            }
        });
        return headerView;
    }

    private void initView() {
        // The forum name bar stays hidden until updateUi shows it after a successful load.
        publishForumTitle.setVisibility(View.GONE);
        // A picked emoji is passed to the adapter, which owns the text items being edited.
        expression_view.initView(getSupportFragmentManager(), new DataCallback<Emojicon>() {
            @Override
            public void getData(Emojicon emoji) {
                Logger.d("" + emoji.getEmojiStr());
                adapter.addEmojicon(emoji);
            }
        });
        KeyboardUtils.registerSoftInputListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive keyboard height means the soft keyboard is showing, so the expression
                // panel is hidden and the two do not stack.
                if (height > 0) {
                    expression_view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        // The shared config is cleared so later code does not read this forum's settings after the
        // page closes.
        ForumPublishDataManager.getInstance().publishInitConfig = null;
        super.onDestroy();
    }

    /**
     * Every picker opened here returns its result through a callback. The callback either passes
     * the result to the adapter or stores it through a setter that ends in updateUi.
     */
    @OnClick({R.id.iv_huati, R.id.iv_emoje, R.id.iv_at, R.id.tv_forum_preview, R.id.iv_zaiyao, R.id.tv_cancel, R.id.iv_yingyue, R.id.iv_fengmian, R.id.iv_dashang, R.id.tv_choose_watch_limit, R.id.tv_choose_address, R.id.iv_delete_address, R.id.publish_forum_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_huati:
                Pai_Publish_ChooseTopicActivity.navToActivity(this, new DataCallback<InfoFlowTopicEntity>() {
                    @Override
                    public void getData(InfoFlowTopicEntity entity) {
                        adapter.addTopic(entity);
                    }
                });
                break;
            case R.id.iv_zaiyao:
                // The picker gets a flag saying whether a summary already exists, plus the current
                // text. Its result goes through setSummary.
                SummaryActivity.Instance.navToActivity(mContext, !StringUtils.isEmpty(publishForumPageData.summary), publishForumPageData.summary, summary -> setSummary(summary));
                break;
            case R.id.iv_yingyue:
                // A music entry counts as present when its url is non-empty. The chosen song comes
                // back through setMusic, which copies only its file url.
                ChooseMusicActivity.Instance.navToActivity(mContext, !StringUtils.isEmpty(publishForumPageData.music.url), publishForumPageData.music, Position.FORUM, entity -> setMusic(entity));
                break;
            case R.id.iv_fengmian:
                // Collects the attachments of every item that has any, in list order. For example,
                // items with 2, 0 and 1 attachments give a list of 3. The chosen cover list and
                // show type come back through setCoverAttaches.
                List<CommonAttachEntity> list = new ArrayList<>();
                for (ForumItemEntity forumItemEntity : forumItemEntities) {
                    if (forumItemEntity.attaches != null && forumItemEntity.attaches.size() != 0)
                        list.addAll(forumItemEntity.attaches);
                }

                SetCoverActivity.navToActivity(mContext, list, publishForumPageData.title, ( attaches,  showType) -> setCoverAttaches(attaches, showType));
                break;
            case R.id.iv_emoje:
                isShowExpression = !isShowExpression;
                if (isShowExpression) {
                    expression_view.setVisibility(View.VISIBLE);
                    // The keyboard is hidden whenever the panel is shown, so the two are never
                    // visible at once.
                    hideKeyboard();

                } else {
                    expression_view.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_at:
                // Closes the keyboard before leaving for the contacts picker. The picked person is
                // added only once the adapter exists.
                hideKeyboard();
                SelectContactsActivity.navToActivityFromForum(this, new DataCallback<ContactsDetailEntity>() {
                    @Override
                    public void getData(ContactsDetailEntity contactsDetailEntity) {
                        if (adapter != null)
                            adapter.addAtPerson(contactsDetailEntity);
                    }
                });
                break;
            case R.id.iv_dashang:
                break;
            case R.id.tv_choose_watch_limit:
                // The current range is passed in, and the chosen one comes back through
                // setShowRange.
                ChooseWatchLimitsActivity.navToActivity(this, publishForumPageData.show_range, showRange -> setShowRange(showRange));
                break;
            case R.id.tv_forum_preview:
                // Preview opens only when judgeIsPublishEnable(2) allows it. Otherwise the reason
                // from unablePublishTip(2) is toasted and the method returns.
                if (!publishForumPageData.judgeIsPublishEnable(2)) {
                    showToast(publishForumPageData.unablePublishTip(2));
                    return;
                }
                ForumPreviewActivity.navToActivity(mContext, publishForumPageData);
                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_choose_address:
                // The picker opens at the stored coordinates. Its callback always stores the new
                // coordinates and the label, but it clears the address when the name equals the
                // literal used for "no address".
                PaiPublishChoosePoiActivity.startWithCallBack(this, publishForumPageData.latitude, publishForumPageData.longitude, new DataCallback<MapAddressResultData>() {
                    @Override
                    public void getData(MapAddressResultData mapAddressResultData) {
                        publishForumPageData.latitude = mapAddressResultData.latitude;
                        publishForumPageData.longitude = mapAddressResultData.lontitude;
                        tv_choose_address.setText(mapAddressResultData.poi_name);
                        if ("显示位置".equals(mapAddressResultData.poi_name)) {
                            publishForumPageData.address = "";
                            iv_delete_address.setVisibility(View.GONE);
                        } else {
                            publishForumPageData.address = mapAddressResultData.poi_name;
                            iv_delete_address.setVisibility(View.VISIBLE);
                        }
                        Logger.e("latitude:======" + publishForumPageData.latitude, "lontitude:======" + publishForumPageData.longitude + "address" + publishForumPageData.address);
                    }
                });
                break;
            case R.id.iv_delete_address:
                // Clears the address and both coordinates to empty strings and restores the
                // literal label, which matches the state updateUi shows for an empty address.
                publishForumPageData.address = "";
                publishForumPageData.latitude = "";
                publishForumPageData.longitude = "";
                tv_choose_address.setText("显示位置");
                iv_delete_address.setVisibility(View.GONE);
                break;

            case R.id.publish_forum_title:
                // Opens the forum selector with the current target_fid and has_classify 0.
                Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
                intent.putExtra("fid", publishForumPageData.target_fid);
                intent.putExtra("has_classify", 0);
                startActivity(intent);
                break;
        }
    }


    /**
     * These setters change one field and then call updateUi, so all header icons and tips are
     * refreshed from the page data.
     */
    private void setShowRange(String show_range) {
        publishForumPageData.show_range = show_range;
        tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
        updateUi();
    }

    private void setCoverAttaches(List<CommonAttachEntity> attaches, int show_type) {
        publishForumPageData.attaches = attaches;
        publishForumPageData.show_type = show_type;
        updateUi();
    }

    private void setSummary(String summary) {
        publishForumPageData.summary = summary;
        updateUi();
    }

    /**
     * Only the url of the chosen song is kept, written into the existing music object that
     * updateUi reads.
     */
    private void setMusic(SongEntity musicEntity) {
        publishForumPageData.music.url = musicEntity.getFileUrl();
        updateUi();
    }

    /**
     * super is not called, so every back press goes through the content check, which decides
     * whether to prompt before finishing.
     */
    @Override
    public void onBackPressed() {
        checkInputPublishContent();

    }

    /**
     * The save-draft prompt appears when some text item (type 7) has non-empty content or any
     * item is not text; otherwise the page closes without asking. Any exception while checking closes the page
     * without saving.
     */
    private void checkInputPublishContent() {
        boolean isShowDialog = false;
        try {
            for (ForumItemEntity forumItemEntity : publishForumPageData.items_data) {
                if (forumItemEntity.getItemType() == 7) {
                    if (!StringUtils.isEmpty(forumItemEntity.content))
                        isShowDialog = true;
                }
                if (forumItemEntity.getItemType() != 7) {
                    isShowDialog = true;
                }
            }
            if (isShowDialog) {
                dialog = new Custom2btnDialog(mContext);

                dialog.showInfo(mContext.getString(R.string.publish_finish_remind_draft), mContext.getString(R.string.ok), mContext.getString(R.string.cancel));

                dialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When editing a draft, the old draft row is deleted and then saved again,
                        // while draftId still holds that old draft's id.
                        if (pageParam.forumPublishEnterFrom == 2) {
                            //草稿的再次编辑
                            DraftManager.delete(pageParam.myDraftEntity.getDraftId());
                        }
                        insertIntoMyDraft();
                        finishForumPublishActivity();
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                });

                dialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Choosing cancel also deletes the draft being edited, so discarding from
                        // a draft removes it.
                        if (pageParam.forumPublishEnterFrom == 2) {
                            //草稿的再次编辑
                            DraftManager.delete(pageParam.myDraftEntity.getDraftId());
                        }
                        finishForumPublishActivity();
                    }
                });
            } else {
                finishForumPublishActivity();
            }
        } catch (Exception e) {
            // Any exception closes the page with finish(), skipping the dialog dismiss, the
            // keyboard release and the MainTabActivity launch in finishForumPublishActivity.
            finish();
        }
    }

    /**
     * Closes the page after dismissing any open prompt. MainTabActivity is started only when
     * isGoToMain is set and this is the only activity left. The keyboard listener registered in
     * initView is released before finish.
     */
    private void finishForumPublishActivity() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (isGoToMain && AppContext.getActivityCount() == 1) {
            Intent intent = new Intent(mContext, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        KeyboardUtils.releaseSoftInput(this);
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The recyclerView's window token closes the keyboard whichever input in this window has
        // focus.
        imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
    }

    /**
     * Called through the bus registered in init. It moves the post to another forum, resets
     * show_range to "0" and reloads that forum's config before redrawing. Integer.valueOf runs
     * first, so a non-numeric fid such as "abc" throws before any field changes, and the catch
     * below handles it.
     */
    public void onEvent(ForumSelectEvent event) {
        try {
            publishForumPageData.target_fid = Integer.valueOf(event.getFid());
        publishForumPageData.forum_name = event.getForumName();
        publishForumPageData.themeTypeEntity = event.getThemeTypeEntity();
        publishForumPageData.show_range = "0";
        //由于分类变了，那么要更新一下配置
        HttpClient.getInstance().create(ForumApi.class).getPublishInitConfig(publishForumPageData.target_fid).
                subscribeOn(SchedulerIo.io()).observeOn(SchedulerMain.main()).subscribe(new ResultCallback<PublishInitConfig>() {
            @Override
            public void onSuccess(PublishInitConfig config) {
                ForumPublishDataManager.getInstance().publishInitConfig = config;
                forumItemEntities = publishForumPageData.items_data;
                publishForumPageData.themeTypeEntity = config.forum_type;
                publishForumPageData.forum_name = config.forum_name;
                updateUi();
            }

            @Override
            public void onOtherRet(BaseEntity baseEntity , int code) {
            }

            @Override
            public void onFail(Throwable e , int responseCode) {
            }

            @Override
            public void onAfter() {
            }
        });
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Saves a draft row whose preview fields come from the first text item (type 7) only: its
     * contentWithOutHtml, and the type and url of its first attachment. For example, with items
     * [image, text with 2 attaches], content and cover come from the text item's first attachment.
     * Without any text item, content and cover stay empty and the type stays 0.
     */
    private void insertIntoMyDraft() {

        String content = "";
        String cover = "";
        int cover_type = 0;
        for (ForumItemEntity forumItemEntity : publishForumPageData.items_data) {
            if (forumItemEntity.getItemType() == 7) {
                content = forumItemEntity.contentWithOutHtml;
                if (forumItemEntity.attaches.size() > 0) {
                    cover_type = forumItemEntity.attaches.get(0).getType();
                    cover = forumItemEntity.attaches.get(0).getUrl();
                }
                break;
            }
        }

        // The whole page data is stored as JSON, the same form init parses back when a draft is
        // reopened. The uid and target_fid are passed as strings.
        Long resultId = DraftManager.saveDraft(draftId, publishForumPageData.target_id, String.valueOf(SessionManager.getInstance().getUid()), publishForumPageData.title, content, 0, "" + publishForumPageData.target_fid, publishForumPageData.forum_name, cover_type, cover, JSON.toJSONString(publishForumPageData), 2);
        Logger.d("插入返回的resultId" + resultId);
    }

}
