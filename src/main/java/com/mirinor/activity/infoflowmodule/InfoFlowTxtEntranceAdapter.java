/*
 * Shows a text-entrance module as one feed row. Inflation happens here, and all binding is handed
 * to InfoFlowTxtEntranceViewHolder.bind along with the context, the entity and this adapter.
 */
package com.mirinor.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mirinor.R;
import com.mirinor.activity.infoflowmodule.viewholder.InfoFlowTxtEntranceViewHolder;
import com.mirinor.base.module.QfModuleAdapter;
import com.mirinor.entity.infoflowmodule.InfoFlowTxtEntranceEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class InfoFlowTxtEntranceAdapter extends QfModuleAdapter<InfoFlowTxtEntranceEntity, InfoFlowTxtEntranceViewHolder> {

    private Context context;
    private InfoFlowTxtEntranceEntity entity;

    public InfoFlowTxtEntranceAdapter(Context context, InfoFlowTxtEntranceEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns a new layout helper on each call rather than keeping one in a field.
        return new LinearLayoutHelper();
    }

    @Override
    public void bindViewHolder(@NonNull InfoFlowTxtEntranceViewHolder holder, int position, int moduleListPosition) {
        // Passes this adapter along with the context and entity so the holder can work with the
        // adapter from inside its own bind logic.
        holder.bind(context, entity, this);
    }

    @Override
    public InfoFlowTxtEntranceEntity getEntity() {
        return entity;
    }

    @Override
    public InfoFlowTxtEntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_info_flow_txt_entrance, parent, false);
        // A new holder is created for each inflated row, and its bind is repeated on every rebind.
        return new InfoFlowTxtEntranceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always one row, so bindViewHolder runs for position 0 only.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of this adapter reports view type 205.
        return 205;
    }
}
