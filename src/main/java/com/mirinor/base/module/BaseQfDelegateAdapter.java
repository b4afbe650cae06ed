/*
 * Turns a server module list into one vlayout RecyclerView feed and adds its own load-state footer
 * row after the last module. Each ModuleItemEntity goes through addModule into buildModule, which
 * uses its type to parse the JSON data into an entity and appends a matching QfModuleAdapter to
 * the shared modules list. Nothing shows until rebuildLayout hands a copy of that list to
 * DelegateAdapter.setAdapters and notifyDataSetChanged runs, which addItems, addDataEntity and
 * update do. The footer gets view type 9999 and is bound here, never by a module, and footerState
 * decides which footer views are visible.
 */
package com.mirinor.base.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.mirinor.R;
import com.mirinor.activity.infoflowmodule.AbovePictureAdapter;
import com.mirinor.activity.infoflowmodule.ContentGridAdapter;
import com.mirinor.activity.infoflowmodule.ContentListAdapter;
import com.mirinor.activity.infoflowmodule.EventCalendarAdapter;
import com.mirinor.activity.infoflowmodule.HeadlineAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowBaiduInfoAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowBannerAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowBigPicBannerAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowCardAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowCountDownAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowFriendRecommendAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowFriendRecommendEmptyAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowGdtAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowGoodsAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowHotVideoAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowIconEntranceAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowMakeFriendAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowMasterAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowNoImageAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowOneImageAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowPaiHotAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowPicNavigationAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowPictureMixAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowPictureMixGridAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowPictureSlipAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowRollNoticeAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowSectionRecommendAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowSmallPicCardAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowSpecialFootAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowSpecialTopAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowTasksAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowTextGridAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowThreeImageAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowTopicRecommendAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowTxtEntranceAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowViewpagerAdMainAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowViewpagerAdPaiAdapter;
import com.mirinor.activity.infoflowmodule.InfoFlowWeatherAdapter;
import com.mirinor.activity.infoflowmodule.LeftPictureAdapter;
import com.mirinor.activity.infoflowmodule.TextTopicAdapter;
import com.mirinor.entity.BaiduInfolEntity;
import com.mirinor.entity.GdtAdEntity;
import com.mirinor.entity.infoflowmodule.AbovePictureEntiy;
import com.mirinor.entity.infoflowmodule.ContentListEntiy;
import com.mirinor.entity.infoflowmodule.EventCalendarEntiy;
import com.mirinor.entity.infoflowmodule.HeadlineBannerEntiy;
import com.mirinor.entity.infoflowmodule.InfoFlowBigPicBannerEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowCardEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowCountDownEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowFriendRecommendEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowGoodsEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowHotVideoEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowIconEntranceEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowListEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowMakeFriendEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowMasterEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowPaiHotEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowPicNavigationEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowPictureMixEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowPictureSlipEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowRollNoticeEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowSectionRecommendEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowSmallPicCardEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowSpecialEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowTasksEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowTextGridEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowTopicRecommendEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowTxtEntranceEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.mirinor.entity.infoflowmodule.InfoFlowWeatherEntity;
import com.mirinor.entity.infoflowmodule.TextTopicEntiy;
import com.mirinor.entity.infoflowmodule.base.ModuleDataEntity;
import com.mirinor.entity.infoflowmodule.base.ModuleItemBaseData;
import com.mirinor.entity.infoflowmodule.base.ModuleItemEntity;
import com.mirinor.entity.weather.HomeWeatherEntity;

import app.base.util.AppUtils;
import app.base.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * modules适配器基类
 */
public abstract class BaseQfDelegateAdapter extends DelegateAdapter {

    /**
     * Receives the footer state code of the view that was tapped: 1106 for againView, 1109 for
     * loadAllView, 1108 for emptyView and 1105 for noMoreView; loadMoreView and progressView get
     * no click handler.
     */
    public interface OnFooterClickListener{
        void onFooterClick(int footerState);
    }

    /**
     * Called from a long press on any module row, only when a listener is set at bind time, with
     * the module adapter that owns the row and the row's global position.
     */
    public interface OnModuleLongClickListener{
      void onItemLongClick(QfModuleAdapter adapter,int position);
    }

    /**
     * The live module list that buildModule appends to and getModules returns; edits to it are not
     * shown until rebuildLayout (through update, addItems or removeModule) pushes a copy into the
     * parent adapter.
     */
    public List<QfModuleAdapter> modules = new ArrayList<>();
    public OnFooterClickListener footerListener;
    public OnModuleLongClickListener longClickListener;
    public Context context;
    /**
     * Replaces noMoreView's text in state 1105 only when non-empty; otherwise the view keeps
     * whatever text it already had.
     */
    public String footerText;
    /**
     * Shared with the modules that take a pool in buildModule, which first raise its per-view-type
     * cap so nested lists can reuse holders across modules.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;
    //加载状态
    public int footerState = 1107;

    /**
     * Stores context and pool and passes the layout manager and a true flag to DelegateAdapter;
     * modules can only be built after this, because buildModule reads both fields.
     */
    public BaseQfDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager) {
        super(layoutManager, true);
        this.context = context;
        this.recycledViewPool = recycledViewPool;
    }

    /**
     * Empties the list only; the parent adapter keeps showing the old sub-adapters until a rebuild
     * and notify.
     */
    public void clearModules() {
        modules.clear();
    }

    /**
     * Appends one module per entity in order, then rebuilds and refreshes once; a null list still
     * rebuilds, so the current modules are pushed again.
     */
    public void addItems(List<ModuleItemEntity> items) {

        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                ModuleItemEntity item = items.get(i);
                addModule(item);
            }
        }

        // Runs even when nothing was appended, so the parent's adapters always match the list
        // after this call.
        rebuildLayout(modules);

        notifyDataSetChanged();
    }

    /**
     * Clears first, so the list ends up holding only the modules built from items.
     */
    public void setItems(List<ModuleItemEntity> items) {
        modules.clear();
        addItems(items);

    }

    /**
     * Replaces every sub-adapter of the parent with the given modules in list order; the caller
     * must still call notifyDataSetChanged.
     */
    public void rebuildLayout(List<QfModuleAdapter> modules) {
        // Drops the previously registered sub-adapters so setAdapters does not stack them on top
        // of old ones.
        clear();
        List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
        // Copies into a List of DelegateAdapter.Adapter because a List of QfModuleAdapter cannot
        // be passed to setAdapters directly; later edits to modules do not reach this copy.
        adapterList.addAll(modules);
        //设置layout
        setAdapters(adapterList);
    }

    /**
     * One extra row past the modules' rows holds the footer; with no modules the count is 1 and
     * the footer is the only row.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the final position, e.g. with 10 module rows the count is 11 and
        // position 10 gets type 9999, which onCreateViewHolder checks to inflate the footer.
        if (position == getItemCount() - 1) {
            return 9999;
        }
        return super.getItemViewType(position);
    }

    /**
     * The state is stored before notifying, so the rebind triggered below reads the new value
     * through getFooterState.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // Only the last module is notified. With no modules, the footer row itself is.
        if(modules.size()>0)modules.get(modules.size()-1).notifyDataSetChanged();
        else notifyItemChanged(getItemCount() - 1);
    }


    /**
     * Returns the same pool object given to the constructor, with any caps buildModule raised on
     * it.
     */
    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    /**
     * The payload variant handles every bind; the footer is set up here, and module rows go to
     * DelegateAdapter's positional bind, which drops the payloads.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if(holder instanceof  FooterViewHolder){
            FooterViewHolder viewHolder=(FooterViewHolder) holder;
            // Each state shows one footer view and hides the other five, except 1107 which hides
            // all six; any other value leaves visibility as it was last bound.
            switch (getFooterState()) {
                // The only state in which footerText is applied to noMoreView.
                case 1105:
                    viewHolder.progressView.setVisibility(View.GONE);
                    viewHolder.againView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(footerText)) {
                        viewHolder.noMoreView.setText(footerText);
                    }
                    viewHolder.noMoreView.setVisibility(View.VISIBLE);
                    viewHolder.loadMoreView.setVisibility(View.GONE);
                    viewHolder.emptyView.setVisibility(View.GONE);
                    viewHolder.loadAllView.setVisibility(View.GONE);
                    break;
                case 1106:
                    viewHolder.progressView.setVisibility(View.GONE);
                    viewHolder.againView.setVisibility(View.VISIBLE);
                    viewHolder.noMoreView.setVisibility(View.GONE);
                    viewHolder.loadMoreView.setVisibility(View.GONE);
                    viewHolder.emptyView.setVisibility(View.GONE);
                    viewHolder.loadAllView.setVisibility(View.GONE);
                    break;
                case 1104:
                    viewHolder.progressView.setVisibility(View.GONE);
                    viewHolder.againView.setVisibility(View.GONE);
                    viewHolder.noMoreView.setVisibility(View.GONE);
                    viewHolder.loadMoreView.setVisibility(View.VISIBLE);
                    viewHolder.emptyView.setVisibility(View.GONE);
                    viewHolder.loadAllView.setVisibility(View.GONE);
                    break;
                // The initial value of footerState, so a new adapter shows an empty footer row
                // until setFooterState changes it.
                case 1107:
                    viewHolder.progressView.setVisibility(View.GONE);
                    viewHolder.againView.setVisibility(View.GONE);
                    viewHolder.noMoreView.setVisibility(View.GONE);
                    viewHolder.loadMoreView.setVisibility(View.GONE);
                    viewHolder.loadAllView.setVisibility(View.GONE);
                    viewHolder.emptyView.setVisibility(View.GONE);
                    break;
                case 1103:
                    viewHolder.progressView.setVisibility(View.VISIBLE);
                    viewHolder.againView.setVisibility(View.GONE);
                    viewHolder.noMoreView.setVisibility(View.GONE);
                    viewHolder.loadMoreView.setVisibility(View.GONE);
                    viewHolder.emptyView.setVisibility(View.GONE);
                    viewHolder.loadAllView.setVisibility(View.GONE);
                    break;
                case 1108:
                    viewHolder.emptyView.setVisibility(View.VISIBLE);
                    viewHolder.progressView.setVisibility(View.GONE);
                    viewHolder.againView.setVisibility(View.GONE);
                    viewHolder.noMoreView.setVisibility(View.GONE);
                    viewHolder.loadMoreView.setVisibility(View.GONE);
                    viewHolder.loadAllView.setVisibility(View.GONE);

                    break;
                case 1109:
                    viewHolder.loadAllView.setVisibility(View.VISIBLE);
                    viewHolder.emptyView.setVisibility(View.GONE);
                    viewHolder.progressView.setVisibility(View.GONE);
                    viewHolder.againView.setVisibility(View.GONE);
                    viewHolder.noMoreView.setVisibility(View.GONE);
                    viewHolder.loadMoreView.setVisibility(View.GONE);
                    break;
            }
            // Handlers are set on every bind and read footerListener at click time, so a listener
            // set later is still used; each reports a fixed code, not the current footerState.
            viewHolder.againView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(footerListener!=null){
                        footerListener.onFooterClick(1106);
                    }
                }
            });
            viewHolder.loadAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(footerListener!=null){
                      footerListener.onFooterClick(1109);
                    }
                }
            });
            viewHolder.emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                 if(footerListener!=null){
                    footerListener.onFooterClick(1108);
                    }
                }
            });
            viewHolder.noMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(footerListener!=null){
                        footerListener.onFooterClick(1105);
                    }
                }
            });
        }else {
            // Routes the bind to the module adapter that owns this position.
            super.onBindViewHolder(holder, position);
            if(longClickListener!=null){
                // The listener is only attached while longClickListener is non-null at bind time;
                // clearing it later does not remove handlers from rows already bound.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Uses the position captured when the row was bound, not its current one;
                        // the pair's second element is the sub-adapter, cast to QfModuleAdapter
                        // since every registered adapter comes from the modules list.
                        longClickListener.onItemLongClick((QfModuleAdapter) findAdapterByPosition(position).second,position);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Type 9999 is the value getItemViewType returns for the last row; every other type is created
     * by the owning sub-adapter through DelegateAdapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 9999) {
            View layout = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(layout);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * The footer row belongs to no sub-adapter, so attach, detach and recycle calls for it skip
     * the parent's forwarding to sub-adapters.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterViewHolder) return;
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterViewHolder) return;
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterViewHolder) return;
        super.onViewRecycled(holder);
    }

    /**
     * Holds the six footer views from item_footer that onBindViewHolder shows or hides by state.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView noMoreView;
        public TextView againView;
        public TextView loadMoreView;
        public TextView loadAllView;
        public ProgressBar progressView;
        public RelativeLayout emptyView;

        public FooterViewHolder(View v) {
            super(v);
            noMoreView = (TextView) v.findViewById(R.id.tv_footer_nomore);
            againView = (TextView) v.findViewById(R.id.tv_footer_again);
            loadMoreView = (TextView) v.findViewById(R.id.tv_footer_loadmore);
            loadAllView = (TextView)v.findViewById(R.id.tv_footer_load_all);
            progressView = (ProgressBar) v.findViewById(R.id.pro_footer);
            LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.ll_footer);
            // The empty view is a RelativeLayout, found without a cast by the generic
            // findViewById.
            emptyView = v.findViewById(R.id.rl_pai_reply_empty);
        }
    }

    /**
     * Rebuilds the parent's sub-adapters from the current list and refreshes every row, the footer
     * included.
     */
    public void update() {
        rebuildLayout(modules);
        notifyDataSetChanged();
    }

    /**
     * 一次添加完所有的模型
     */
    public void addDataEntity(ModuleDataEntity.DataEntity data) {
        // Appends head modules then feed modules, keeping server order, and rebuilds once at the
        // end; existing modules stay in front, so this pages in more content, while setData
        // replaces it.
        List<ModuleItemEntity> tops = data.getTop();
        List<ModuleItemEntity> heads = data.getHead();
        List<ModuleItemEntity> feeds = data.getFeed();
        if (tops != null && tops.size() > 0) {
            ModuleItemEntity entity = tops.get(0);

        }
        // A null list is skipped, so a response with only feeds still builds.
        if (heads != null) {
            for (int i = 0; i < heads.size(); i++) {
                ModuleItemEntity entity = heads.get(i);
                addModule(entity);
            }
        }

        if (feeds != null) {
            for (int i = 0; i < feeds.size(); i++) {
                ModuleItemEntity entity = feeds.get(i);
                addModule(entity);
            }
        }

        // One rebuild for the whole batch instead of one per module.
        update();
    }

    /**
     * Clears before adding, so only this response's modules remain.
     */
    public void setData(ModuleDataEntity.DataEntity data) {
        modules.clear();
        addDataEntity(data);
    }

    /**
     * True only in state 1104, which updateFooterFromData sets when the last response had feed
     * items.
     */
    public boolean isLoadMore() {
        return getFooterState() == 1104;
    }

    /**
     * Returns the live list itself, so callers that edit it must call update to show the change.
     */
    public List<QfModuleAdapter> getModules() {
        return modules;
    }

    /**
     * Converts one entity into zero or more module adapters appended to modules; a case adds
     * nothing when its parsed entity is null or fails its checks, and onModuleAppended still runs
     * for every non-null entity.
     */
    public void buildModule(final List<QfModuleAdapter> modules, final ModuleItemEntity entity) {
        // A null entity returns at once, so onModuleAppended is not called for it.
        if (entity == null) return;
        int type = entity.getType();
        // Each case parses entity.getData() into its own entity class with parseEntity and passes
        // entity.getLine() to setLine on the new module.
        switch (type) {
            case 111:
                InfoFlowListEntity infoFlowListEntity = parseEntity(entity.getData(), InfoFlowListEntity.class);
                if (infoFlowListEntity != null) {
                    modules.add(new InfoFlowNoImageAdapter(context, infoFlowListEntity).setLine(entity.getLine()));
                }
                break;
            case 112:
                InfoFlowListEntity infoFlowListEntityWithImg = parseEntity(entity.getData(), InfoFlowListEntity.class);
                if (infoFlowListEntityWithImg != null) {
                    // This module also receives this adapter and the list, so it can edit the list
                    // and trigger a rebuild itself.
                    modules.add(new InfoFlowOneImageAdapter(context, infoFlowListEntityWithImg, this, modules).setLine(entity.getLine()));
                }
                break;
            case 113:
                InfoFlowListEntity infoFlowListEntityThreeImg = parseEntity(entity.getData(), InfoFlowListEntity.class);
                if (infoFlowListEntityThreeImg != null) {
                    modules.add(new InfoFlowThreeImageAdapter(context, infoFlowListEntityThreeImg).setLine(entity.getLine()));
                }
                break;
            case 114:
                //轮播广告
                InfoFlowListEntity infoFlowBannerEntity = parseEntity(entity.getData(), InfoFlowListEntity.class);
                if (infoFlowBannerEntity != null) {
                    this.modules.add(new InfoFlowBannerAdapter(context, infoFlowBannerEntity, this, this.modules, null).setLine(entity.getLine()));
                }
                break;
            case 115:
                InfoFlowSpecialEntity infoFlowSpecialEntity = parseEntity(entity.getData(), InfoFlowSpecialEntity.class);
                if (infoFlowSpecialEntity != null) {
                    InfoFlowSpecialTopAdapter infoFlowSpecialTopAdapter = new InfoFlowSpecialTopAdapter(context, infoFlowSpecialEntity);
                    modules.add(infoFlowSpecialTopAdapter.setLine(1));
                    //将特殊栏目的Module展开
                    for (ModuleItemEntity itemEntity : infoFlowSpecialEntity.getItems()) {
                        // Nested items go through addModule, which appends to getModules(), so
                        // they land between the top and foot modules and may themselves be further
                        // nested entries.
                        addModule(itemEntity);
                    }
                    InfoFlowSpecialFootAdapter infoFlowSpecialFootAdapter = new InfoFlowSpecialFootAdapter(context, infoFlowSpecialEntity);
                    modules.add(infoFlowSpecialFootAdapter.setLine(3));
                }

                break;
            case 122:
                InfoFlowFriendRecommendEntity infoFlowFriendRecommendEntity = parseEntity(entity.getData(), InfoFlowFriendRecommendEntity.class);
                // The empty placeholder is added only when the list has none yet, so several
                // friend-recommend entries share one placeholder that sits before the first of
                // them.
                if (infoFlowFriendRecommendEntity != null) {
                    //如果没得添加空状态占位
                    if(filterModules(modules,InfoFlowFriendRecommendEmptyAdapter.class).isEmpty()){
                        modules.add(new InfoFlowFriendRecommendEmptyAdapter(context).setLine(entity.getLine()));
                    }
                    modules.add(new InfoFlowFriendRecommendAdapter(context, infoFlowFriendRecommendEntity).setLine(entity.getLine()));
                }
                break;
            case 501:
                GdtAdEntity gdtAdEntity = parseEntity(entity.getData(),GdtAdEntity.class);
                // Built only when the open_gdt boolean resource is true, and given removeListener
                // so the module can later drop itself from the list.
                if(gdtAdEntity!=null && AppUtils.getBoolean(R.bool.open_gdt)){
                    modules.add(new InfoFlowGdtAdapter(context,gdtAdEntity,"5_5",entity.getLine(),removeListener).setLine(entity.getLine()));
                }
                break;
            case 215:
                InfoFlowGoodsEntity goodsEntity = parseEntity(entity.getData(), InfoFlowGoodsEntity.class);
                if(goodsEntity!=null){
                    // The cap for view type 1006 is raised to 7 before the module that shares the
                    // pool is created; later cases follow the same pattern with their own view
                    // type and cap.
                    recycledViewPool.setMaxRecycledViews(1006, 7);
                    modules.add(new InfoFlowGoodsAdapter(context,goodsEntity,recycledViewPool).setLine(entity.getLine()));
                }
                break;
            case 205:
                InfoFlowTxtEntranceEntity infoFlowTxtEntranceEntity = parseEntity(entity.getData(), InfoFlowTxtEntranceEntity.class);
                // Needs at least 3 items; fewer, or a null list, adds no module, and cases 203 and
                // 214 apply the same rule.
                if (infoFlowTxtEntranceEntity != null && infoFlowTxtEntranceEntity.getItems() != null && infoFlowTxtEntranceEntity.getItems().size() >= 3) {
                    modules.add(new InfoFlowTxtEntranceAdapter(context, infoFlowTxtEntranceEntity).setLine(entity.getLine()));
                }
                break;
            case 203:
                InfoFlowPictureMixEntity infoFlowPictureMixEntity = parseEntity(entity.getData(), InfoFlowPictureMixEntity.class);
                if (infoFlowPictureMixEntity != null && infoFlowPictureMixEntity.getItems() != null && infoFlowPictureMixEntity.getItems().size() >= 3) {
                    modules.add(new InfoFlowPictureMixAdapter(context, infoFlowPictureMixEntity).setLine(entity.getLine()));
                }
                break;
            case 210:
                // Uses a TypeReference so fastjson fills the generic item type of
                // ModuleItemBaseData, which a plain class argument to parseEntity cannot express.
                ModuleItemBaseData moduleItemBaseData = JSON.parseObject(JSON.toJSONString(entity.getData()), new TypeReference<ModuleItemBaseData<InfoFlowPictureMixEntity.ItemsBean>>() {
                });
                if (moduleItemBaseData != null) {
                    modules.add(new InfoFlowPictureMixGridAdapter(context, moduleItemBaseData).setLine(entity.getLine()));
                }
                break;
            case 219:
                InfoFlowHotVideoEntity infoFlowHotVideoEntity = parseEntity(entity.getData(), InfoFlowHotVideoEntity.class);
                if (infoFlowHotVideoEntity != null) {
                    modules.add(new InfoFlowHotVideoAdapter(context, infoFlowHotVideoEntity).setLine(entity.getLine()));
                }
                break;
            case 204:
                InfoFlowCardEntity infoFlowCardEntity = parseEntity(entity.getData(), InfoFlowCardEntity.class);
                if (infoFlowCardEntity != null) {
                    recycledViewPool.setMaxRecycledViews(1002, 5);
                    modules.add(new InfoFlowCardAdapter(context, infoFlowCardEntity, recycledViewPool).setLine(entity.getLine()));
                }
                break;
            case 201:
                InfoFlowIconEntranceEntity infoFlowIconEntranceEntity = parseEntity(entity.getData(),InfoFlowIconEntranceEntity.class);
                if(infoFlowIconEntranceEntity!=null){
                    recycledViewPool.setMaxRecycledViews(1000,30);
                    modules.add(new InfoFlowIconEntranceAdapter(context,infoFlowIconEntranceEntity,recycledViewPool).setLine(entity.getLine()));
                }
                break;
            case 202:
                InfoFlowPictureSlipEntity infoFlowPictureSlipEntity = parseEntity(entity.getData(),InfoFlowPictureSlipEntity.class);
                if(infoFlowPictureSlipEntity!=null){
                    recycledViewPool.setMaxRecycledViews(1001,100);
                    modules.add(new InfoFlowPictureSlipAdapter(context,infoFlowPictureSlipEntity,recycledViewPool).setLine(entity.getLine()));
                }
                break;
            case 206:
                InfoFlowRollNoticeEntity infoFlowRollNoticeEntity = parseEntity(entity.getData(), InfoFlowRollNoticeEntity.class);
                if (infoFlowRollNoticeEntity != null) {
                    modules.add(new InfoFlowRollNoticeAdapter(context, infoFlowRollNoticeEntity).setLine(entity.getLine()));
                }
                break;
            case 207:
                InfoFlowWeatherEntity infoFlowWeatherEntity = parseEntity(entity.getData(), InfoFlowWeatherEntity.class);
                if (infoFlowWeatherEntity != null) {
                    // Built in separate steps rather than chained; updateWeather later finds this
                    // module by its exact class.
                    InfoFlowWeatherAdapter weatherAdapter = new InfoFlowWeatherAdapter(context, infoFlowWeatherEntity);
                    weatherAdapter.setLine(entity.getLine());
                    modules.add(weatherAdapter);
                }
                break;
            case 211:
                InfoFlowMasterEntity infoFlowMasterEntity = parseEntity(entity.getData(), InfoFlowMasterEntity.class);
                if (infoFlowMasterEntity != null) {
                    recycledViewPool.setMaxRecycledViews(1003, 5);
                    modules.add(new InfoFlowMasterAdapter(context, infoFlowMasterEntity, recycledViewPool).setLine(entity.getLine()));
                }
                break;
            case 214:
                InfoFlowSectionRecommendEntity infoFlowSectionRecommendEntity = parseEntity(entity.getData(), InfoFlowSectionRecommendEntity.class);
                if (infoFlowSectionRecommendEntity != null && infoFlowSectionRecommendEntity.getItems() != null && infoFlowSectionRecommendEntity.getItems().size() >= 3) {
                    recycledViewPool.setMaxRecycledViews(1005, 7);
                    modules.add(new InfoFlowSectionRecommendAdapter(context, infoFlowSectionRecommendEntity, recycledViewPool).setLine(entity.getLine()));
                }
                break;
            case 212:
                InfoFlowTopicRecommendEntity infoFlowTopicRecommendEntity = parseEntity(entity.getData(), InfoFlowTopicRecommendEntity.class);
                if (infoFlowTopicRecommendEntity != null) {
                    recycledViewPool.setMaxRecycledViews(1004, 5);
                    modules.add(new InfoFlowTopicRecommendAdapter(context, infoFlowTopicRecommendEntity, recycledViewPool).setLine(entity.getLine()));
                }
                break;
            case 213:
                InfoFlowPaiHotEntity infoFlowPaiHotEntity = parseEntity(entity.getData(), InfoFlowPaiHotEntity.class);
                if (infoFlowPaiHotEntity != null) {
                    recycledViewPool.setMaxRecycledViews(1011, 10);
                    modules.add(new InfoFlowPaiHotAdapter(context, infoFlowPaiHotEntity, recycledViewPool).setLine(entity.getLine()));
                }
                break;
            case 216:
                InfoFlowTasksEntity infoFlowTasksEntity = parseEntity(entity.getData(), InfoFlowTasksEntity.class);
                if (infoFlowTasksEntity != null) {
                    modules.add(new InfoFlowTasksAdapter(context, infoFlowTasksEntity).setLine(entity.getLine()));
                }
                break;
            case 2105:
                EventCalendarEntiy eventCalendarEntiy = parseEntity(entity.getData(), EventCalendarEntiy.class);
                if (eventCalendarEntiy != null) {

                    recycledViewPool.setMaxRecycledViews(1029, 5);
                    modules.add(new EventCalendarAdapter(context, eventCalendarEntiy, recycledViewPool).setLine(entity.getLine()));
                }
                break;

           case 2102:
                //根据JSON的不同实体使用不同的实体类去解析
                HeadlineBannerEntiy bannerEntiy = parseEntity(entity.getData(), HeadlineBannerEntiy.class);
                if (bannerEntiy != null) {
                    modules.add(new HeadlineAdapter(context, bannerEntiy).setLine(entity.getLine()));
                }
                break;
            case 2103:
                InfoFlowBigPicBannerEntity bigPicBannerEntity=parseEntity(entity.getData(),InfoFlowBigPicBannerEntity.class);
                if(bigPicBannerEntity!=null){
                    modules.add(new InfoFlowBigPicBannerAdapter(context,bigPicBannerEntity).setLine(entity.getLine()));
                }
                break;
            case 2104:
                InfoFlowCountDownEntity countDownEntity=parseEntity(entity.getData(),InfoFlowCountDownEntity.class);
                if(countDownEntity!=null){
                    // When the module reports itself removed, it is dropped from this adapter's
                    // own list and the layout is rebuilt.
                    modules.add(new InfoFlowCountDownAdapter(context,countDownEntity,new InfoFlowCountDownAdapter.AdapterRemovedListener() {
                        @Override
                        public void onAdapterRemoved(Adapter adapter) {
                            BaseQfDelegateAdapter.this.modules.remove(adapter);
                            update();
                        }
                    }).setLine(entity.getLine()));
                }
                break;
            case 2106:
                InfoFlowTextGridEntity infoFlowTextGridEntity = parseEntity(entity.getData(), InfoFlowTextGridEntity.class);
                if (infoFlowTextGridEntity != null) {
                    modules.add(new InfoFlowTextGridAdapter(context, infoFlowTextGridEntity).setLine(entity.getLine()));
                }
                break;
            case 218:
                InfoFlowMakeFriendEntity makeFriendEntity = parseEntity(entity.getData(), InfoFlowMakeFriendEntity.class);
                if(makeFriendEntity!=null){
                    recycledViewPool.setMaxRecycledViews(1033, 100);
                    modules.add(new InfoFlowMakeFriendAdapter(context,makeFriendEntity,recycledViewPool).setLine(entity.getLine()));
                }
                break;
            case 217:
                TextTopicEntiy textTopicEntiy = parseEntity(entity.getData(), TextTopicEntiy.class);
                if (textTopicEntiy != null) {

                    recycledViewPool.setMaxRecycledViews(1026, 5);
                    modules.add(new TextTopicAdapter(context, textTopicEntiy, recycledViewPool).setLine(entity.getLine()));
                }
                break;

            case 101:
                InfoFlowViewPagerAdEntity viewPagerAd = parseEntity(entity.getData(), InfoFlowViewPagerAdEntity.class);
                // Needs a non-empty item list; the type field then chooses the module, and a type
                // outside 1 to 5 adds none.
                if (viewPagerAd != null && viewPagerAd.getItems().size() > 0) {
                    if (viewPagerAd.getType() == 1 || viewPagerAd.getType() == 4 || viewPagerAd.getType() == 5) {
                        modules.add(new InfoFlowViewpagerAdMainAdapter(context, viewPagerAd, this, this.modules).setLine(entity.getLine()));
                    } else if (viewPagerAd.getType() == 2) {
                        // The item width is the screen width divided by 3.3023 and truncated, e.g.
                        // a 1080-pixel width gives 1080 / 3.3023 ≈ 327.04, so 327.
                        modules.add(new InfoFlowViewpagerAdPaiAdapter(context, viewPagerAd, (int) (AppUtils.getScreenWidth(context) / 3.3023), this, this.modules).setLine(entity.getLine()));
                    } else if (viewPagerAd.getType() == 3) {
                        modules.add(new InfoFlowViewpagerAdPaiAdapter(context, viewPagerAd, (int) (AppUtils.getScreenWidth(context) / 3.3023), this, this.modules).setLine(entity.getLine()));
                    }
                }
                break;
            case 2101:
                InfoFlowPicNavigationEntity navigationEntity = parseEntity(entity.getData(), InfoFlowPicNavigationEntity.class);
                if (navigationEntity != null) {
                    recycledViewPool.setMaxRecycledViews(1031, 100);
                    modules.add(new InfoFlowPicNavigationAdapter(context, navigationEntity, recycledViewPool).setLine(entity.getLine()));
                }
                break;
            case 2202:
                BaiduInfolEntity baiduInfolEntity = parseEntity(entity.getData(), BaiduInfolEntity.class);
                if (baiduInfolEntity != null) {
                    recycledViewPool.setMaxRecycledViews(1036, 10);
                    modules.add(new InfoFlowBaiduInfoAdapter(context, baiduInfolEntity, recycledViewPool, this).setLine(entity.getLine()));
                }

                break;

            case 109:
                InfoFlowListEntity pai_forum = parseEntity(entity.getData(), InfoFlowListEntity.class);
                if(pai_forum != null){
                    modules.add(new LeftPictureAdapter(context, pai_forum).setLine(entity.getLine()));
                }
                break;

            case 2201:
                ContentListEntiy contentListEntity = parseEntity(entity.getData(), ContentListEntiy.class);
                if(contentListEntity!=null){
                    // Style 1 gives a grid module and style 2 a list module, each with its own
                    // pool cap; any other style adds nothing.
                    if(contentListEntity.getStyle()==1){
                        recycledViewPool.setMaxRecycledViews(1028,5);
                        modules.add(new ContentGridAdapter(context,contentListEntity,recycledViewPool).setLine(entity.getLine()));
                    }else if(contentListEntity.getStyle()==2){
                        recycledViewPool.setMaxRecycledViews(1027,5);
                        modules.add(new ContentListAdapter(context,contentListEntity,recycledViewPool).setLine(entity.getLine()));
                    }
                }
                break;

            case 2041:
                AbovePictureEntiy abovePictureEntiy = parseEntity(entity.getData(), AbovePictureEntiy.class);
                if(abovePictureEntiy!=null){
                    recycledViewPool.setMaxRecycledViews(1025,5);
                    modules.add(new AbovePictureAdapter(context,abovePictureEntiy,recycledViewPool).setLine(entity.getLine()));
                }
                break;
          case 2042:
             InfoFlowSmallPicCardEntity smallPicCardEntity= parseEntity(entity.getData(),InfoFlowSmallPicCardEntity.class);
             if(smallPicCardEntity!=null){
                 recycledViewPool.setMaxRecycledViews(1032,100);
                 modules.add(new InfoFlowSmallPicCardAdapter(context,smallPicCardEntity,recycledViewPool).setLine(entity.getLine()));
             }
             break;
            // An unknown type adds no module but still reaches the callback below.
            default:
        }
        // Called after the switch for every non-null entity, with the list the modules were added
        // to, so a subclass can add or adjust modules for that entity.
        onModuleAppended(modules, entity);
    }

    /**
     * Shared by every module built in case 501, which calls back with its position in the list.
     */
    public InfoFlowGdtAdapter.RemoveItemListener removeListener;

    {
        // Set in an instance initializer, which runs before the constructor body, so the listener
        // exists by the time any module is built.
        removeListener = new InfoFlowGdtAdapter.RemoveItemListener() {
            @Override
            public void onRemoveItem(int position, int uniqueMark) {
                // When uniqueMark is positive the next module goes too, and it is removed first so
                // that removing position afterwards still hits the right item; e.g. position 4
                // removes index 5, then index 4.
                if(uniqueMark>0){
                    modules.remove(position+1);
                }
                modules.remove(position);
                update();
            }
        };
    }
    /**
     * 每个模块实体处理完后回调,供子类针对这个模块做额外处理
     */
    public abstract void onModuleAppended(List<QfModuleAdapter> modules, ModuleItemEntity entity);


    /**
     * Read when the footer binds, so a state change appears only after that row is bound again.
     */
    public int getFooterState() {
        return footerState;
    }

    /**
     * Drops every module and rebuilds, leaving a feed with only the footer row.
     */
    public void reload() {
        modules.clear();
        rebuildLayout(modules);
        notifyDataSetChanged();
    }

    /**
     * Removes by index from the live list, throwing for an index out of range, then rebuilds and
     * refreshes every row.
     */
    public void removeModule(int index) {
        getModules().remove(index);
        rebuildLayout(getModules());
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    /**
     * 添加一个Module
     */
    public void addModule(ModuleItemEntity itemEntity) {
        // Builds into getModules(), so the module is appended to the live list but not shown until
        // a rebuild.
        buildModule(getModules(), itemEntity);
    }


    /**
     * 更新天气
     */
    public void updateWeather(HomeWeatherEntity entity) {
        // Only the first weather module, by exact class, is updated; with none, nothing happens
        // and no refresh is made.
        List<InfoFlowWeatherAdapter> weatherModules = findModules(InfoFlowWeatherAdapter.class);
        if (weatherModules != null && !weatherModules.isEmpty()) {
            InfoFlowWeatherAdapter adapter = weatherModules.get(0);
            InfoFlowWeatherEntity weatherEntity = adapter.getData();

            // The module's own entity object is edited in place, so its next bind shows the new
            // values without building a new module.
            if (entity != null && weatherEntity != null) {
                // The tips keep their old value when the new weather text is empty, but city, type
                // and icon are always overwritten, even with null.
                if (!StringUtils.isEmpty(entity.getWeather())) {
                    weatherEntity.setTips(entity.getWeather());
                }
                weatherEntity.setCity(entity.getCity_name());
                weatherEntity.setWeather_type(entity.getWeather_type());
                weatherEntity.setIcon(entity.getWeather_pic());
            }
            // The refresh runs even when nothing was copied because either entity was null.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新底部状态
     */
    public void updateFooterFromData(ModuleDataEntity moduleEntity){
        // A null response gives state 1105; otherwise a non-empty feed list gives 1104 and a null
        // or empty one gives 1105.
        if (moduleEntity == null){
            setFooterState(1105);
        } else {
            // Expects getData() to be non-null whenever the response itself is.
            List<ModuleItemEntity> feeds = moduleEntity.getData().getFeed();
            if (feeds != null && feeds.size() != 0) {
                setFooterState(1104);
            } else {
                setFooterState(1105);
            }
        }
    }


    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setFooterClickListener(OnFooterClickListener footerListener) {
        this.footerListener = footerListener;
    }

    public void setLongClickListener(OnModuleLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Matches the exact runtime class, so subclasses of cls are not returned; the result keeps
     * list order and is a new list, so editing it leaves modules unchanged.
     */
    public <E extends QfModuleAdapter> List<E> filterModules(List<QfModuleAdapter> modules, Class<E> cls) {
        List<E> result = new ArrayList<>();
        for (QfModuleAdapter m : modules) {
            if (m.getClass().equals(cls)) {
                result.add((E) m);
            }
        }
        return result;
    }

    /**
     * Returns the index of the first module whose class is exactly cls.
     */
    public int indexOfModuleClass(Class cls) {
        for (int i = 0; i < getModules().size(); i++) {
            if (getModules().get(i).getClass().equals(cls)) {
                return i;
            }
        }
        // With no match this returns 0, the same value as a match at the first module, so callers
        // cannot tell the two apart.
        return 0;
    }

    /**
     * Returns null for null data or for data that is not a fastjson JSONObject; otherwise it
     * serializes the object and parses that text into cls, and the result is cast unchecked to the
     * caller's T.
     */
    public static <T> T parseEntity(Object data, Class cls) {
        T result = null;
        if (data == null) return null;
        try {
            JSONObject object = (JSONObject) data;
            // Only a ClassCastException is caught, so a parse error from fastjson itself still
            // propagates to the caller.
            result = (T) JSON.parseObject(object.toJSONString(), cls);
        } catch (ClassCastException e) {
        }
        return result;
    }

    /**
     * Searches the live list by exact class, so a module subclass is not found with its parent's
     * class.
     */
    public <E extends QfModuleAdapter> List<E> findModules(Class<E> cls) {
        return filterModules(getModules(), cls);
    }


}
