/*
 * Feed module that shows a header and a horizontal list of make-friend items, as one row with view
 * type 218. Each holder builds its nested RecyclerView once, with the shared view pool, a
 * horizontal layout manager and its own MakeFriendAdapter. Binding only refreshes the header from
 * the entity and passes the items and the module's feed position to that existing nested adapter.
 * When a holder is recycled, its nested adapter is reused rather than rebuilt.
 */
package com.mirinor.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.module.view.config.ModuleTopConfig;
import com.mirinor.R;
import com.mirinor.activity.infoflowmodule.commonview.ModuleTopView.ClassicModuleTopView;
import com.mirinor.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.mirinor.base.module.QfModuleAdapter;
import com.mirinor.entity.infoflowmodule.InfoFlowMakeFriendEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class InfoFlowMakeFriendAdapter extends QfModuleAdapter<InfoFlowMakeFriendEntity, InfoFlowMakeFriendAdapter.MakeFriendViewHolder> {

    public InfoFlowMakeFriendEntity entity;
    public Context context;
    /**
     * Shared pool for each holder's nested list; it must be assigned before onCreateViewHolder
     * runs, because the holder reads it in its constructor.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;

    public InfoFlowMakeFriendAdapter(Context context, InfoFlowMakeFriendEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        this.entity = entity;
        this.recycledViewPool = recycledViewPool;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public MakeFriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MakeFriendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_flow_new_module_template, parent,false));
    }

    /**
     * Inner rather than static, so it reads the outer adapter's context and recycledViewPool and
     * can only be created through an adapter instance.
     */
    public class MakeFriendViewHolder extends BaseViewHolder{
        public ClassicModuleTopView topView;
        public RecyclerView recyclerView;
        public MakeFriendAdapter friendAdapter;

        public MakeFriendViewHolder(View itemView) {
            super(itemView);
            topView = (ClassicModuleTopView) getView(R.id.top);
            recyclerView = (RecyclerView) getView(R.id.rv_normal);

            // Sharing the pool lets the nested lists of several modules reuse each other's item
            // views.
            recyclerView.setRecycledViewPool(recycledViewPool);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // Created once per holder; bindData only feeds it new data.
            friendAdapter = new MakeFriendAdapter(context);
            recyclerView.setAdapter(friendAdapter);

        }
    }

    @Override
    public void bindData(@NonNull MakeFriendViewHolder holder, int position, int insertPosition) {
        ClassicModuleTopView topView = holder.topView;
        // Header settings are rebuilt from the entity on every bind, overwriting whatever the
        // recycled holder showed.
        ModuleTopConfig.Builder topViewConfig = new ModuleTopConfig.Builder();
        topViewConfig.setTitle(entity.getTitle());
        topViewConfig.setShowTitle(entity.getShow_title());
        topViewConfig.setDescStatus(entity.getDesc_status());
        topViewConfig.setDescContent(entity.getDesc_content());
        topViewConfig.setDirect(entity.getDirect());
        topView.setConfig(topViewConfig.build());

        MakeFriendAdapter adapter = holder.friendAdapter;
        // insertPosition travels with the items so the nested adapter knows where this module sits
        // in the feed.
        adapter.setData(entity.getItems(), insertPosition);
    }

    @Override
    public InfoFlowMakeFriendEntity getData() {
        return entity;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Same value for every position.
        return 218;
    }
}
