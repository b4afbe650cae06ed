/*
 * Renders a task module as a single feed row: a header built from the entity's title and
 * description settings, followed by up to three image-and-title slots. Each image opens its item's
 * target when tapped and reports a click under module type 216. The view holder looks up the
 * header and three fixed slot pairs once, and binding fills them by index. loadImage picks a
 * placeholder by slot index before loading the picture.
 */
package com.mirinor.activity.infoflowmodule;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirinor.R;
import com.mirinor.activity.infoflowmodule.commonview.ModuleTopView.BaseModuleTopView;
import com.mirinor.base.module.QfModuleAdapter;
import com.mirinor.entity.infoflowmodule.InfoFlowTasksEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import e.h.g.e.q_2;
import lib.core.module.ui.top.config.TopViewConfig;
import lib.core.util.CommonUtil;
import lib.core.util.PlaceholderUtil;
import lib.core.util.StatisticsUtil;
import lib.tools.image.ImageLoader;

import java.util.List;
import java.util.Random;

public class InfoFlowTasksAdapter extends QfModuleAdapter<InfoFlowTasksEntity, InfoFlowTasksAdapter.TasksViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Set to 1 in the constructor, so the module always occupies exactly one row of the feed.
     */
    private int itemCount = 0;
    private InfoFlowTasksEntity entity;
    LayoutInflater inflater;

    public InfoFlowTasksAdapter(Context context, InfoFlowTasksEntity entity) {
        this.context = context;
        this.layoutHelper = new LinearLayoutHelper();
        itemCount = 1;
        this.entity = entity;
        new Random();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_picture_tasks, parent, false);
        return new TasksViewHolder(view);
    }

    @Override
    public void bindViewHolder(@NonNull TasksViewHolder holder, int position, final int insertPosition) {
        // With no entity, nothing is bound and the recycled views keep their old contents.
        if (entity == null)
            return;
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
        List<InfoFlowTasksEntity.ItemsBean> items = entity.getItems();
        // A null item list returns after the header is configured, so the header still shows while
        // the slots are left as they were.
        if (items == null)
            return;
        // The break at i > 2 keeps the index within the three-element holder arrays. With fewer
        // than three items, the unused slots are not reset on this bind.
        for (int i = 0; i < items.size(); i++) {
            if (i > 2)
                break;
            final InfoFlowTasksEntity.ItemsBean item = items.get(i);
            holder.titles[i].setText(item.getTitle());
            // The string concatenation turns the image value into a String before it is handed to
            // the loader.
            loadImage(holder.images[i], "" + item.getImage(), i);
            //设置点击事件
            holder.images[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.openDirect(context, item.getDirect(), item.getNeed_login());
                    // The report uses module type 216, this module's feed position (insertPosition) and the
                    // item's task id.
                    StatisticsUtil.reportModuleClick(216, 0, insertPosition, item.getTask_id());
                }
            });
        }
    }

    /**
     * Sets the same drawable on the view's hierarchy through two calls, then starts the image
     * load. The view must already have been inflated from the slot layout.
     */
    public final void loadImage(SimpleDraweeView mSdvImage, String path, int position) {
        //按位置选取占位图和失败图
        Drawable drawable = PlaceholderUtil.drawables[position & 7];
        e.h.g.f.a_2 gh = mSdvImage.getHierarchy();
        gh.c(drawable, q_2.b_2.a);
        gh.b(drawable, q_2.b_2.a);
        ImageLoader.load(mSdvImage, path, 300, 500);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of this adapter reports view type 216, the same number used in its click
        // reports.
        return 216;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public InfoFlowTasksEntity getEntity() {
        return entity;
    }

    /**
     * titles[i] and images[i] belong to the same slot. The arrays have length three, which bounds
     * how many items bindViewHolder can show.
     */
    public static class TasksViewHolder extends RecyclerView.ViewHolder {

        BaseModuleTopView topView;
        TextView[] titles = new TextView[3];
        SimpleDraweeView[] images = new SimpleDraweeView[3];

        public TasksViewHolder(View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.top);
            titles[0] = itemView.findViewById(R.id.tv_title1);
            images[0] = itemView.findViewById(R.id.smv_image1);
            titles[1] = itemView.findViewById(R.id.tv_title2);
            images[1] = itemView.findViewById(R.id.smv_image2);
            titles[2] = itemView.findViewById(R.id.tv_title3);
            images[2] = itemView.findViewById(R.id.smv_image3);
        }
    }
}
