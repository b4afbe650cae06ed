/*
 * Feed module for one article without an image, shown as one row of view type 111. Binding draws
 * the entity through BaseView.bindNoImage and sets a click listener that opens the article, marks
 * it as clicked, redraws the row and reports statistics. Exposure of the row is reported
 * separately through onExposure.
 */
package com.mirinor.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.common.util.JumpUtil;
import com.common.util.StatisticsUtil;
import com.mirinor.R;
import com.mirinor.activity.Forum.ForumPlateActivity;
import com.mirinor.activity.infoflowmodule.viewholder.BaseView;
import com.mirinor.base.module.QfModuleAdapter;
import com.mirinor.entity.infoflowmodule.InfoFlowListEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * 文章列表适配器 - 无图
 */

public class InfoFlowNoImageAdapter extends QfModuleAdapter<InfoFlowListEntity, BaseView> {

    /**
     * Set on the first tap and not reset here; it lives in the adapter, so every later bind of
     * this module draws the clicked state.
     */
    public boolean clicked = false;
    public Context context;
    public InfoFlowListEntity entity;

    public InfoFlowNoImageAdapter(Context context, InfoFlowListEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 111;
    }

    @Override
    public InfoFlowListEntity getData() {
        return entity;
    }

    @Override
    public BaseView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_info_flow_no_image, parent, false);
        return new BaseView(itemView);
    }

    @Override
    public void bindData(@NonNull BaseView holder, int position, int insertPosition) {
        // clicked is passed in so that a redraw after a tap picks up the new state.
        holder.bindNoImage(context, clicked, entity);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the entity's target, with its login requirement and id.
                JumpUtil.jumpWithId(context, entity.getDirect(), entity.getNeed_login() ,entity.getId());
                clicked = true;
                // Rebinds this row, which calls bindNoImage again with clicked now true and sets a
                // new listener.
                notifyItemChanged(position);
                // Ad clicks are reported only for entries with a non-zero advert id; the position
                // string is "4_2", or "8_2" when the host's simple class name equals
                // ForumPlateActivity's.
                if(entity.getAdvert_id() !=0){
                    String analyse_position = "4_2";
                    if(context != null && context.getClass().getSimpleName().equals(ForumPlateActivity.class.getSimpleName())){
                        analyse_position = "8_2";
                    }
                    StatisticsUtil.reportAdClick(context, 0, analyse_position, String.valueOf(entity.getId()));
                    StatisticsUtil.reportAdEvent(entity.getId(), analyse_position, entity.getTitle());
                }
                // position is the value captured at bind time, not looked up at tap time.
                StatisticsUtil.reportModuleClick(getModuleType(), entity.getId(), position, 0);
            }
        });
    }

    @Override
    public boolean onExposure(BaseView holder, InfoFlowListEntity item) {
        // The position is read from the holder at the moment of exposure.
        StatisticsUtil.reportModuleExposure(holder.getAdapterPosition(), getModuleType(), item.getId(), item.getDirect());
        return true;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
