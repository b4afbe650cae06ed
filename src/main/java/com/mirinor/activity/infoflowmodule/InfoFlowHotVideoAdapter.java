/*
 * Feed module that shows one hot-video card: a header built from the entity's title and
 * description settings, above a horizontal list of its items. It reports a single row with view
 * type 219 and inflates one layout per holder. On each bind it hands entity.items and the module's
 * feed position to a new HotVideoItemAdapter. That adapter keeps a reference back to this one, so
 * a click on the last item can use entity.direct.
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
import com.mirinor.activity.infoflowmodule.viewholder.BaseView;
import com.mirinor.base.module.QfModuleAdapter;
import com.mirinor.entity.infoflowmodule.InfoFlowHotVideoEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.Random;

public class InfoFlowHotVideoAdapter extends QfModuleAdapter<InfoFlowHotVideoEntity, BaseView> {

    /**
     * Module data, read during binding and by HotVideoItemClick for the module-level target.
     */
    public InfoFlowHotVideoEntity entity;
    public Context context;

    public InfoFlowHotVideoAdapter(Context context, InfoFlowHotVideoEntity entity) {
        this.context = context;
        this.entity = entity;
        new Random();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 219 for every position; HotVideoItemClick reports clicks with the same number.
        return 219;
    }

    @Override
    public InfoFlowHotVideoEntity getData() {
        return entity;
    }

    @Override
    public BaseView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_info_flow_hot_video, parent, false);
        return new BaseView(itemView);
    }

    @Override
    public void bindData(@NonNull BaseView holder, int position, int insertPosition) {
        // The header gets the module title, its show flag, the description status and text, and
        // the target, all copied from the entity on each bind.
        ClassicModuleTopView topView = (ClassicModuleTopView) holder.getView(R.id.top);

        ModuleTopConfig.Builder topViewConfig = new ModuleTopConfig.Builder();
        topViewConfig.setTitle(entity.title);
        topViewConfig.setShowTitle(entity.show_title);
        topViewConfig.setDescStatus(entity.desc_status);
        topViewConfig.setDescContent(entity.desc_content);
        topViewConfig.setDirect(entity.direct);
        topView.setConfig(topViewConfig.build());

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // The layout manager and item adapter are rebuilt on every bind, so the row shows
        // entity.items as they are at bind time and no nested adapter is reused from the recycled
        // holder.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // insertPosition is stored by the item adapter and reported with every item click.
        HotVideoItemAdapter adapter = new HotVideoItemAdapter(this,  R.layout.item_info_flow_hot_video_item, entity.items, insertPosition);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // One row per module; all items live in the nested horizontal list.
        return 1;
    }
}
