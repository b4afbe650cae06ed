/*
 * Feed module for one article with a single image, shown as one row of view type 112. Binding
 * draws the entity through BaseView.bindOneImage. A tap opens the article, sets the clicked flag
 * and updates the holder in place, then reports ad and module click statistics. getDataId exposes
 * the entity id, and onExposure reports the row when it is shown.
 */
package com.mirinor.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.common.util.JumpUtil;
import com.common.util.StatisticsUtil;
import com.mirinor.R;
import com.mirinor.activity.Forum.ForumPlateActivity;
import com.mirinor.activity.infoflowmodule.viewholder.BaseView;
import com.mirinor.base.module.QfModuleAdapter;
import com.mirinor.entity.infoflowmodule.InfoFlowListEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

public class InfoFlowOneImageAdapter extends QfModuleAdapter<InfoFlowListEntity, BaseView> {

    /**
     * Adapter-level flag, false until the first tap; later binds draw the row as clicked.
     */
    public boolean clicked = false;
    public Context context;
    public InfoFlowListEntity entity;

    public InfoFlowOneImageAdapter(Context context, InfoFlowListEntity entity, DelegateAdapter polymerizationAdapter, List<QfModuleAdapter> polymerizationAdapterEntities) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public Object getDataId() {
        // The entity id serves as this module's data id.
        return entity.getId();
    }

    @Override
    public int getItemViewType(int position) {
        return 112;
    }

    @Override
    public InfoFlowListEntity getData() {
        return this.entity;
    }

    @Override
    public BaseView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_info_flow_one_image, parent, false);
        return new BaseView(itemView);
    }

    @Override
    public void bindData(@NonNull BaseView holder, int position, int insertPosition) {
        // clicked is passed in so a rebind after a tap keeps the clicked look.
        holder.bindOneImage(context, clicked, entity);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.jumpWithId(context, entity.getDirect(),entity.getNeed_login(),entity.getId());
                clicked = true;
                // Updates the clicked look directly on the holder instead of rebinding the row, so
                // the listener set here stays in place.
                holder.refreshClickState(context, clicked);
                // Ad reporting matches the no-image module: it happens only for a non-zero advert
                // id, with "8_2" for a ForumPlateActivity host matched by simple name and "4_2"
                // otherwise.
                if(entity.getAdvert_id() !=0){
                    String analyse_position = "4_2";
                    if(context != null && context.getClass().getSimpleName().equals(ForumPlateActivity.class.getSimpleName())){
                        analyse_position = "8_2";
                    }
                    StatisticsUtil.reportAdClick(context, 0, analyse_position, String.valueOf(entity.getId()));
                    StatisticsUtil.reportAdEvent(entity.getId(), analyse_position, entity.getTitle());
                }
                // Reports 112, this adapter's view type, with the entity id in both id slots and
                // the position captured at bind time.
                StatisticsUtil.reportModuleClick(112, entity.getId(), position, entity.getId());
            }
        });
    }

    @Override
    public boolean onExposure(BaseView holder, InfoFlowListEntity item) {
        // The adapter position is read from the holder when the exposure fires.
        StatisticsUtil.reportModuleExposure(holder.getAdapterPosition(), getModuleType(), item.getId(), item.getDirect());
        return true;
    }

    @Override
    public int getItemCount() {
        // One row per article.
        return 1;
    }
}
