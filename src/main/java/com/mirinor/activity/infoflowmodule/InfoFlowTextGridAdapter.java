/*
 * Renders a text-grid module as a single feed row: a classic header, then a nested RecyclerView
 * laid out as a grid with item_per_row columns. On each bind it rebuilds the grid's layout
 * manager, divider and child GridItemAdapter. The child adapter gets this adapter, for the shared
 * entity, and the module's insert position, for click reports. item_per_row therefore sets the
 * column count, the divider layout and how far GridItemAdapter shortens text.
 */
package com.mirinor.activity.infoflowmodule;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirinor.R;
import com.mirinor.activity.infoflowmodule.commonview.ModuleTopView.BaseModuleTopView;
import com.mirinor.activity.infoflowmodule.commonview.ModuleTopView.ClassicModuleTopView;
import com.mirinor.activity.infoflowmodule.viewholder.BaseView;
import com.mirinor.base.module.QfModuleAdapter;
import com.mirinor.entity.infoflowmodule.InfoFlowTextGridEntity;
import com.qianfanyun.qfui.recycleview.divider.SimpleGridDivider;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import lib.core.module.ui.top.config.TopViewConfig;
import lib.core.util.CommonUtil;

import java.util.Random;

public class InfoFlowTextGridAdapter extends QfModuleAdapter<InfoFlowTextGridEntity, BaseView> {
    private Context context;
    private InfoFlowTextGridEntity entity;

    public InfoFlowTextGridAdapter(Context context, InfoFlowTextGridEntity entity) {
        this.context = context;
        this.entity = entity;
        new Random();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns a new layout helper on each call rather than keeping one in a field.
        return new LinearLayoutHelper();
    }

    @Override
    public InfoFlowTextGridEntity getEntity() {
        return entity;
    }

    @Override
    public BaseView onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_info_flow_text_grid, parent, false);
        return new BaseView(v);
    }

    @Override
    public void bindViewHolder(@NonNull BaseView holder, int pos, final int insertPosition) {
        //顶部模块
        BaseModuleTopView topView = (ClassicModuleTopView) holder.getView(R.id.top);
        TopViewConfig.Builder builder = new TopViewConfig.Builder();
        builder.setTitle(entity.title);
        builder.setShowTitle(entity.show_title);
        builder.setDescStatus(entity.desc_status);
        builder.setDescContent(entity.desc_content);
        // The header's tap target comes from desc_direct rather than a separate direct field.
        builder.setDirect(entity.desc_direct);
        topView.setConfig(builder.build());
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // A new GridLayoutManager is set on every bind, so a change in item_per_row takes effect
        // the next time the row is bound.
        recyclerView.setLayoutManager(new GridLayoutManager(context, entity.item_per_row));
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        recyclerView.addItemDecoration(new SimpleGridDivider(Color.parseColor("#e5e5e5"),
                                                             CommonUtil.dp2px(context, 0.25f),
                                                             entity.item_per_row));
        // A fresh child adapter is built on every bind. insertPosition travels with it so item clicks
        // report this module's feed position.
        recyclerView.setAdapter(new GridItemAdapter(this,
                                                    R.layout.item_info_flow_text_grid_item,
                                                    entity.items, insertPosition));
    }

    @Override
    public int getItemCount() {
        // Always one row, because the whole grid sits inside a single nested RecyclerView.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 2106 is also the module type that GridItemClickListener reports for cell taps.
        return 2106;
    }
}
