/*
 * Renders one feed entry in the three-image layout as a single row, with drawing delegated to
 * BaseView.bindInfoFlow. A tap opens the entry's target with its id, marks the adapter as clicked
 * and rebinds the row so the view can reflect that state. For advert entries it also reports an ad
 * click and an ad event. Every tap ends with a module click report of type 113, and onItemShow
 * reports each display.
 */
package com.mirinor.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mirinor.R;
import com.mirinor.activity.Forum.ForumPlateActivity;
import com.mirinor.activity.infoflowmodule.viewholder.BaseView;
import com.mirinor.base.module.QfModuleAdapter;
import com.mirinor.entity.infoflowmodule.InfoFlowListEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import lib.core.util.CommonUtil;
import lib.core.util.StatisticsUtil;

public class InfoFlowThreeImageAdapter extends QfModuleAdapter<InfoFlowListEntity, BaseView> {

    private Context context;
    private InfoFlowListEntity entity;
    /**
     * Belongs to the adapter rather than the holder. Once any tap sets it, every later bind passes
     * true to bindInfoFlow.
     */
    private boolean clicked = false;

    public InfoFlowThreeImageAdapter(Context context, InfoFlowListEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public BaseView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_info_flow_three_image, parent, false);
        return new BaseView(view);
    }

    @Override
    public void bindViewHolder(@NonNull BaseView holder, final int pos, final int insertPosition) {
        if (entity == null) {
            return;
        }
        // Passes the current clicked flag so the view can draw the entry in its read or unread
        // state.
        holder.bindInfoFlow(context, clicked, entity);
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openDirectWithId(context, entity.getDirect(), entity.getNeed_login(),entity.getId());
                clicked = true;
                // Rebinds this row so bindInfoFlow runs again with clicked now true.
                notifyItemChanged(pos);
                // Only a nonzero advert id sends the ad reports. Ordinary entries send just the
                // module click.
                if (entity.getAdvert_id() != 0) {
                    String fromPage = "4_2";
                    // The page tag is "8_2" when the hosting context's class has the same simple
                    // name as ForumPlateActivity, and "4_2" otherwise, including when context is
                    // null.
                    if (context != null && context.getClass().getSimpleName()
                                                  .equals(ForumPlateActivity.class
                                                                  .getSimpleName())) {
                        fromPage = "8_2";
                    }
                    StatisticsUtil.reportAdClick(context, 0, fromPage, String.valueOf(entity.getId()));
                    StatisticsUtil.reportAdEvent(entity.getId(), fromPage, entity.getTitle());
                }
                StatisticsUtil.reportModuleClick(113, 0,
                     insertPosition, entity.getId());
            }
        });
    }

    @Override
    public boolean onItemShow(BaseView holder, InfoFlowListEntity entity) {
        // Reports the row's adapter position, this module's position and the entry's id and
        // target. Returning true signals the show to the base class.
        StatisticsUtil.reportItemShow(holder.getAdapterPosition(), getModulePosition(), entity.getId(), entity.getDirect());
        return true;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public InfoFlowListEntity getEntity() {
        return entity;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 113;
    }
}
