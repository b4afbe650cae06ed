/*
 * Shows a recommended-topic module as one feed row: a header, then a horizontal RecyclerView of
 * topics fed by TopicRecommendAdapter. All holders share the RecycledViewPool supplied by the
 * caller. The horizontal scroll spot is kept on the adapter: onViewDetachedFromWindow records the
 * first visible topic and its pixel offset, and the next bindViewHolder scrolls back to it. A
 * recycled row therefore reopens where the user left it, not at the start.
 */
package com.mirinor.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirinor.R;
import com.mirinor.activity.infoflowmodule.commonview.ModuleTopView.BaseModuleTopView;
import com.mirinor.base.module.QfModuleAdapter;
import com.mirinor.entity.infoflowmodule.InfoFlowTopicRecommendEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import lib.core.module.ui.top.config.TopViewConfig;
import lib.tools.log.LogUtil;

/**
 * 功能：推荐话题入口
 */
public class InfoFlowTopicRecommendAdapter extends QfModuleAdapter<InfoFlowTopicRecommendEntity, InfoFlowTopicRecommendAdapter.TopicViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Set to 1 in the constructor, so the module occupies exactly one feed row.
     */
    private int itemCount = 0;
    private InfoFlowTopicRecommendEntity entity;
    /**
     * Supplied by the caller and set on every holder's inner list, so topic item views can be
     * reused across instances.
     */
    RecyclerView.RecycledViewPool recycledPool;
    LayoutInflater inflater;
    /**
     * Index of the first visible topic, saved on detach and restored on bind. Both fields start at
     * 0, so the first bind shows the list from its start.
     */
    int scrollPosition = 0;
    int scrollOffset = 0;

    public InfoFlowTopicRecommendAdapter(Context context, InfoFlowTopicRecommendEntity entity, RecyclerView.RecycledViewPool pool) {
        this.context = context;
        this.layoutHelper = new LinearLayoutHelper();
        itemCount = 1;
        this.entity = entity;
        this.recycledPool = pool;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_module_recommend_topic, parent, false);
        return new TopicViewHolder(view, context, recycledPool);
    }

    @Override
    public void bindViewHolder(@NonNull TopicViewHolder holder, int position, int insertPosition) {
        //顶部模块
        BaseModuleTopView topView = holder.topView;
        TopViewConfig.Builder builder = new TopViewConfig.Builder();
        builder.setTitle(entity.getTitle());
        builder.setShowTitle(entity.getShow_title());
        builder.setDescStatus(entity.getDesc_status());
        builder.setDescContent(entity.getDesc_content());
        builder.setDirect(entity.getDirect());
        topView.setConfig(builder.build());
        //底部模块
        holder.topicAdapter.setData(entity.getItems(), entity.getShow_layer() == 0, insertPosition);
        // Runs after setData so the saved position refers to the newly set items.
        holder.layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
    }

    @Override
    public InfoFlowTopicRecommendEntity getEntity() {
        return entity;
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {

        BaseModuleTopView topView;
        RecyclerView recyclerView;
        TopicRecommendAdapter topicAdapter;
        LinearLayoutManager layoutManager;

        /**
         * Creates the inner adapter and horizontal layout manager once per holder. Later binds
         * only swap data and scroll, and do not rebuild them.
         */
        public TopicViewHolder(View itemView, Context context, RecyclerView.RecycledViewPool pool) {
            super(itemView);
            topView = itemView.findViewById(R.id.top);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            topicAdapter = new TopicRecommendAdapter(context);
            recyclerView.setRecycledViewPool(pool);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(topicAdapter);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull TopicViewHolder holder) {
        // If no first visible view is found, for example when the list is empty, the saved values
        // stay as they were.
        int position = holder.layoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = holder.layoutManager.findViewByPosition(position);
        if (firstVisibleView != null) {
            // The offset is measured from the list's left padding. A first visible topic at index
            // 3 whose left edge is at -40 px, with 16 px padding, saves position 3 and offset -56,
            // which bind then passes to scrollToPositionWithOffset.
            int offset = firstVisibleView.getLeft() - holder.recyclerView.getPaddingLeft();
            scrollPosition = position;
            scrollOffset = offset;
            LogUtil.e("position", "" + position);
            LogUtil.e("left", "" + offset);
        }
        // The state is read before calling super, while the holder's views still hold their scroll
        // layout.
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of this adapter reports view type 212.
        return 212;
    }
}
