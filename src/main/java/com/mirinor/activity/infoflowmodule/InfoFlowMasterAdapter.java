/*
 * Feed module with a header and a horizontal list of recommended masters, in one row of view type
 * 211. A static holder receives the context and shared view pool as arguments and wires its nested
 * RecyclerView to a MasterRecommendAdapter once. Binding rebuilds the header config from the
 * entity and passes the items and the module's feed position to that holder's adapter. The layout
 * helper and inflater are made once in the constructor and reused.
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
import com.mirinor.activity.infoflowmodule.commonview.ModuleTopView.BaseModuleTopView;
import com.mirinor.base.module.QfModuleAdapter;
import com.mirinor.entity.infoflowmodule.InfoFlowMasterEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class InfoFlowMasterAdapter extends QfModuleAdapter<InfoFlowMasterEntity,InfoFlowMasterAdapter.MasterViewHolder> {

    /**
     * Static, so the context and pool come in through the constructor instead of from the outer
     * adapter.
     */
    public static class MasterViewHolder extends RecyclerView.ViewHolder {
        public BaseModuleTopView topView;
        public RecyclerView recyclerView;
        public MasterRecommendAdapter recommendAdapter;

        public MasterViewHolder(View itemView, Context context, RecyclerView.RecycledViewPool recycledViewPool) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            topView = (BaseModuleTopView) itemView.findViewById(R.id.top);
            recommendAdapter = new MasterRecommendAdapter(context);
            // The shared pool is set before the adapter, so nested lists in other modules can
            // reuse item views.
            recyclerView.setRecycledViewPool(recycledViewPool);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(recommendAdapter);
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }
    }

    /**
     * Single helper, returned by every onCreateLayoutHelper call.
     */
    public LayoutHelper layoutHelper;
    /**
     * Starts at 0, but the constructor sets it to 1; getItemCount returns it.
     */
    public int itemCount = 0;
    public Context context;
    /**
     * Built once from the constructor's context and used for each new holder.
     */
    public LayoutInflater inflater;
    public InfoFlowMasterEntity entity;
    public RecyclerView.RecycledViewPool recycledViewPool;

    public InfoFlowMasterAdapter(Context context, InfoFlowMasterEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        this.layoutHelper = new LinearLayoutHelper();
        this.itemCount = 1;
        this.entity = entity;
        this.recycledViewPool = recycledViewPool;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemViewType(int position) {
        return 211;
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
    public MasterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_module_master, parent, false);
        return new MasterViewHolder(view, context, this.recycledViewPool);
    }

    @Override
    public void bindData(@NonNull MasterViewHolder holder, int position, int insertPosition) {
        // The header config is rebuilt from the entity on each bind, replacing what the recycled
        // holder showed.
        BaseModuleTopView topView = holder.topView;
        ModuleTopConfig.Builder topViewConfig = new ModuleTopConfig.Builder();
        topViewConfig.setTitle(entity.getTitle());
        topViewConfig.setShowTitle(entity.getShow_title());
        topViewConfig.setDescStatus(entity.getDesc_status());
        topViewConfig.setDescContent(entity.getDesc_content());
        topViewConfig.setDirect(entity.getDirect());
        topView.setConfig(topViewConfig.build());
        MasterRecommendAdapter masterRecommendAdapter = holder.recommendAdapter;
        // Items and insertPosition go to the holder's existing adapter, so no nested adapter is
        // created on rebind.
        masterRecommendAdapter.setData(entity.getItems(), insertPosition);
    }

    @Override
    public InfoFlowMasterEntity getData() {
        return this.entity;
    }
}
