/*
 * Fills a community grid with up to seven forum boards followed by a "more" cell, each icon sized
 * to a share of the screen width. getCount and getView agree that the "more" cell sits at index
 * min(gridlist.size(), 7). Board cells load an icon through ImageLoaderUtil and show the board
 * title and post count. Tapping a board opens its detail page through Go2Util with the board id;
 * tapping "more" sends message 0 to the handler passed in.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.bean.CommunityBBSBean;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;

import java.util.HashMap;
import java.util.List;

public class CommunityGridAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;

	private List<CommunityBBSBean> gridlist = null;

	/**
	 * Side of each square icon in pixels, computed once in the constructor.
	 */
	private int width;
	/**
	 * Prefix passed to Go2Util.join when building the detail page target.
	 */
	private String sign;

	private Handler handler;

	public CommunityGridAdapter(Context mContext, List<CommunityBBSBean> gridlist, String sign, Handler handler) {
		super();
		mInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;

		this.gridlist = gridlist;
		this.sign = sign;
		this.handler = handler;
		// The icon side is 16.25% of Variable.WIDTH, e.g. a width of 1080 gives 175 after
		// truncation.
		width = (int) ((Variable.WIDTH - 0F * Variable.DENSITY) * 0.1625);
	}

	// 最多显示7个版块，再加一个“更多”入口
	@Override
	public int getCount() {
		// Fewer than seven boards give one cell each plus "more"; seven or more are cut to seven
		// plus "more", e.g. 2 boards give 3 cells and 10 boards give 8.
		int count = 8;
		if (gridlist == null) {
			return 0;
		}
		if (gridlist.size() <= 3) {
			count = gridlist.size() + 1;
		} else if (gridlist.size() >= 4 && gridlist.size() < 7) {
			count = gridlist.size() + 1;
		} else if (gridlist.size() >= 7) {
			count = 8;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return gridlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			holder = new GridViewHolder();
			convertView = mInflater.inflate(R.layout.community_life_grid_item, null);
			holder.gridContent = (LinearLayout) convertView.findViewById(R.id.grid_layout);
			holder.gridIcon = (ImageView) convertView.findViewById(R.id.grid_icon);
			holder.gridName = (TextView) convertView.findViewById(R.id.grid_name);
			holder.gridBrief = (TextView) convertView.findViewById(R.id.grid_brife);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		// Each binding sets the square size on the icon, so recycled views keep the same
		// dimension.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
		holder.gridIcon.setLayoutParams(lp);

		CommunityBBSBean bean = null;
		// When there are fewer than seven boards, the "more" cell's position is past the data, so
		// no bean is read there.
		if (position < gridlist.size()) {
			bean = gridlist.get(position);
		}
		// The three tests reduce to position == min(gridlist.size(), 7), which matches the last
		// cell counted by getCount.
		if ((gridlist.size() <= 3 && position == gridlist.size())
				|| (gridlist.size() >= 4 && gridlist.size() < 7 && position == gridlist.size())
				|| (gridlist.size() >= 7 && position == 7)) {
			holder.gridIcon.setImageResource(R.drawable.community_grid_fmore);
			holder.gridName.setText("更多");
			holder.gridBrief.setText("");
		} else {
			HashMap<String, Object> imgMap = new HashMap<String, Object>();
			// The source url and original size are added only when the picture has a url; the
			// target size is always sent.
			if (bean.getPicUrl() != null && bean.getPicUrl().url != null) {
				imgMap.put(ImageLoaderUtil.IMAGE_URL, bean.getPicUrl().url);
				imgMap.put(ImageLoaderUtil.ORIGINAL_WIDTH_HEIGHT, bean.getPicUrl().width + "," + bean.getPicUrl().height);
			}
			imgMap.put(ImageLoaderUtil.WIDTH_HEIGHT, width + "," + width);
			ImageLoaderUtil.loadingImg(mContext, holder.gridIcon, imgMap, null);
			holder.gridName.setText(bean.getTitle());
			holder.gridBrief.setText(bean.getAll_post_num()+"个话题");
		}

		// A new listener replaces the one a recycled view carried, and it repeats the "more" test
		// so the tap matches what was drawn.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ((gridlist.size() <= 3 && position == gridlist.size())
						|| (gridlist.size() >= 4 && gridlist.size() < 7 && position == gridlist.size())
						|| (gridlist.size() >= 7 && position == 7)) {
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				} else {
					Bundle bundle = new Bundle();
					// The board id goes in the bundle under "id" to the page named by joining sign
					// with "CommunityForDetails".
					bundle.putString("id", gridlist.get(position).getId());
					Go2Util.goTo(mContext, Go2Util.join(sign, "CommunityForDetails", null), "", "", bundle);
				}
			}
		});

		return convertView;
	}

	class GridViewHolder {
		LinearLayout gridContent;
		ImageView gridIcon;
		TextView gridName;
		TextView gridBrief;
	}

}
