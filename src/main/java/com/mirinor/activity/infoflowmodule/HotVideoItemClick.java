/*
 * Handles a tap on one hot-video item. It opens either the item's own target or, for the last
 * item, the whole module's target, then reports the click.
 */
package com.mirinor.activity.infoflowmodule;

import android.view.View;

import com.common.util.JumpUtil;
import com.common.util.StatisticsUtil;
import com.common.widget.listener.BaseClickListener;
import com.mirinor.entity.infoflowmodule.InfoFlowHotVideoEntity;

public class HotVideoItemClick extends BaseClickListener {

    private HotVideoItemAdapter itemAdapter;
    private InfoFlowHotVideoEntity.ItemsBean bean;

    //构造方法
    public HotVideoItemClick(HotVideoItemAdapter itemAdapter, InfoFlowHotVideoEntity.ItemsBean item) {
        this.itemAdapter = itemAdapter;
        bean = item;
    }

    /**
     * 子类实现该方法
     *
     * @param v
     */
    @Override
    public void onViewClick(View v) {


        // Same last-item test as the adapter's convert, run on the list at tap time, so the "more"
        // entry follows the module's direct.
        if(itemAdapter.getItems().indexOf(bean) == (itemAdapter.getItems().size() - 1)){
            JumpUtil.jump(itemAdapter.getHostContext(), itemAdapter.hotVideoAdapter.entity.direct, 0);

        }else {
            JumpUtil.jump(itemAdapter.getHostContext(), bean.direct, 0);
        }

        // 219 matches InfoFlowHotVideoAdapter's view type; the position sent is the module's place
        // in the feed, not the item's index.
        StatisticsUtil.reportModuleClick(219, 0, itemAdapter.position, bean.sid);
    }
}
