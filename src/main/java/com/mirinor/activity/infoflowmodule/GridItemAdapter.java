/*
 * Shows one text-grid module's items as cells with a title and a description, shortening both to
 * fit the row width set by the parent InfoFlowTextGridAdapter's entity. Each bound cell gets a
 * GridItemClickListener that reaches back into this adapter for its context and feed position.
 */
package com.mirinor.activity.infoflowmodule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mirinor.R;
import com.mirinor.entity.infoflowmodule.InfoFlowTextGridEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;

import java.util.List;

public class GridItemAdapter extends BaseQuickAdapter<InfoFlowTextGridEntity.ItemsBean, BaseViewHolder> {
    private final InfoFlowTextGridAdapter adapter;
    public final int position;

    public GridItemAdapter(InfoFlowTextGridAdapter infoFlowTextGridAdapter, int layoutResId,
                           List<InfoFlowTextGridEntity.ItemsBean> data, int pos) {
        super(layoutResId, data);
        adapter = infoFlowTextGridAdapter;
        position = pos;
    }

    /**
     * Static accessor that lets GridItemClickListener reach the adapter's inherited context, which
     * the listener needs to open the item's target.
     */
    public static Context getContext(GridItemAdapter gridItemAdapter) {
        return gridItemAdapter.context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, InfoFlowTextGridEntity.ItemsBean bean) {
        // A null title or desc becomes "", so length() and substring() never see null.
        String title = bean.title == null ? "" : bean.title;
        String desc = bean.desc == null ? "" : bean.desc;
        // The cut length comes from the parent entity's item_per_row. With 4 per row, "ABCDEFG"
        // becomes "ABCDE". With 3 per row it becomes "ABCDEF". Any other width leaves the text
        // whole.
        if (adapter.getEntity().item_per_row == 4) {
            if (title.length() > 5) {
                title = title.substring(0, 5);
            }
            if (desc.length() > 5) {
                desc = desc.substring(0, 5);
            }
        }
        if (adapter.getEntity().item_per_row == 3) {
            if (title.length() > 6) {
                title = title.substring(0, 6);
            }
            if (desc.length() > 6) {
                desc = desc.substring(0, 6);
            }
        }
        holder.setText(R.id.tv_title, title + "");
        holder.setText(R.id.desc, desc + "");
        // A new listener is attached on each bind, so a recycled cell always opens the bean it now
        // shows.
        holder.itemView.setOnClickListener(new GridItemClickListener(this, bean));
    }
}
