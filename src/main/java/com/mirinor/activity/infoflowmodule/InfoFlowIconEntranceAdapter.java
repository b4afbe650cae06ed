/*
 * Feed module for a block of icon entrances, shown as one row with view type 201. Creation
 * inflates the layout into an InfoFlowIconEntranceViewHolder. Binding hands the context, the
 * entity and the shared view pool to that holder, which does all the drawing.
 */
package com.mirinor.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirinor.R;
import com.mirinor.activity.infoflowmodule.viewholder.InfoFlowIconEntranceViewHolder;
import com.mirinor.base.module.QfModuleAdapter;
import com.mirinor.entity.infoflowmodule.InfoFlowIconEntranceEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class InfoFlowIconEntranceAdapter extends QfModuleAdapter<InfoFlowIconEntranceEntity, InfoFlowIconEntranceViewHolder> {

    public InfoFlowIconEntranceEntity entity;
    public Context context;
    /**
     * Pool given by the caller and passed on to the holder on each bind.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;

    public InfoFlowIconEntranceAdapter(Context context, InfoFlowIconEntranceEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        this.entity = entity;
        this.recycledViewPool = recycledViewPool;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 201;
    }

    @Override
    public InfoFlowIconEntranceEntity getData() {
        return this.entity;
    }

    @Override
    public InfoFlowIconEntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_info_flow_icon_entrance, parent, false);
        return new InfoFlowIconEntranceViewHolder(itemView);
    }

    @Override
    public void bindData(@NonNull InfoFlowIconEntranceViewHolder holder, int position, int insertPosition) {
      // position and insertPosition are not used; the holder receives the whole entity.
      holder.bind(context, entity, recycledViewPool);
    }

    @Override
    public int getItemCount() {
        // Exactly one row, whatever the entity holds.
        return 1;
    }
}
