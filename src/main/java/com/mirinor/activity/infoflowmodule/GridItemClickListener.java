/*
 * Handles a tap on one text-grid cell by opening the item's target, with its login requirement,
 * and then sending a module click report.
 */
package com.mirinor.activity.infoflowmodule;

import android.view.View;

import com.mirinor.entity.infoflowmodule.InfoFlowTextGridEntity;

import lib.core.util.CommonUtil;
import lib.core.util.StatisticsUtil;
import lib.core.widget.listener.BaseClickListener;

public class GridItemClickListener extends BaseClickListener {
    private final InfoFlowTextGridEntity.ItemsBean bean;
    private final GridItemAdapter gridAdapter;

    public GridItemClickListener(GridItemAdapter gridItemAdapter, InfoFlowTextGridEntity.ItemsBean item) {
        gridAdapter = gridItemAdapter;
        bean = item;
    }

    @Override
    public void onViewClick(View view) {
        CommonUtil.openDirect(GridItemAdapter.getContext(gridAdapter), bean.direct, bean.need_login);
        // 2106 equals InfoFlowTextGridAdapter's view type, and position is the feed position that
        // adapter passed into GridItemAdapter.
        StatisticsUtil.reportModuleClick(2106, 0, gridAdapter.position, bean.id);
    }
}
