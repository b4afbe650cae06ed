/*
 * Binds each hot-video item of one module into a horizontal row: the like count, the text and an
 * optional cover image, plus a click handler for each item. The last item in the list is drawn as
 * the module's "more" entry. HotVideoItemClick uses the same last-item test to send a tap on that
 * item to the module's own target instead of the item's. The parent adapter and the module's feed
 * position are kept so the click handler can reach both.
 */
package com.mirinor.activity.infoflowmodule;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.common.util.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.image.loader.ImageLoader;
import com.mirinor.R;
import com.mirinor.entity.infoflowmodule.InfoFlowHotVideoEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;

import java.util.List;

public class HotVideoItemAdapter extends BaseQuickAdapter<InfoFlowHotVideoEntity.ItemsBean,BaseViewHolder> {

    /**
     * Parent module adapter; the click handler reads its entity.direct when the last item is
     * tapped.
     */
    public final InfoFlowHotVideoAdapter hotVideoAdapter;
    /**
     * The module's insertPosition, passed from the parent's bindData and reported with every item
     * click.
     */
    public final int position;

    public HotVideoItemAdapter(InfoFlowHotVideoAdapter hotVideoAdapter, int layoutId, List<InfoFlowHotVideoEntity.ItemsBean> data, int position) {
        super(layoutId, data);
        this.hotVideoAdapter = hotVideoAdapter;
        this.position = position;
    }

    /**
     * Exposes the bound list so HotVideoItemClick can repeat the last-item check at tap time.
     */
    public List<InfoFlowHotVideoEntity.ItemsBean> getItems() {
        return mData;
    }

    public Context getHostContext() {
        return mContext;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InfoFlowHotVideoEntity.ItemsBean item) {

        // Concatenation turns the numeric count into text, so 12 becomes "12".
        helper.setText(R.id.rv_dian_zan, item.like_num + "");

        helper.setText(R.id.content, item.content);

        // With no cover the image view is hidden; both branches set visibility because holders are
        // recycled and keep the previous item's state.
        if (StringUtil.isEmpty(item.cover)) {
            helper.getView(R.id.simpleDraweeView).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.simpleDraweeView).setVisibility(View.VISIBLE);
            ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.simpleDraweeView), item.cover + "");
        }
        // A fresh listener on each bind ties the tap to this item, not to the recycled holder.
        helper.getConvertView().setOnClickListener(new HotVideoItemClick(this, item));

        // the last item shows the "more" entry instead of its own content
        if(mData.indexOf(item) == mData.size() - 1) {
            helper.b(R.id.rl_more, true);
            helper.b(R.id.rv_dian_zan, false);
            helper.b(R.id.content, false);
            // Both branches set the v_zhe_zhao view's visibility, so a recycled holder never keeps
            // the last item's setting.
            helper.getView(R.id.v_zhe_zhao).setVisibility(View.VISIBLE);
        } else {
            helper.b(R.id.rl_more, false);
            helper.b(R.id.rv_dian_zan, true);
            helper.b(R.id.content, true);
            helper.getView(R.id.v_zhe_zhao).setVisibility(View.GONE);
        }
    }

}
