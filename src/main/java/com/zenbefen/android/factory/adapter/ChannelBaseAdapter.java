/*
 * Lays out the channel groups of a shake result as a sticky-header list with two channels per row,
 * and reports taps as Handler messages. The constructor takes a TV sub-list from the first
 * ShakeBean and a BBS sub-list from the second. In one pass it then derives the group boundaries,
 * the paired rows, one header name per row and the section names. getView, getHeaderId and the
 * section methods all put the split between the groups at ceil(tvList.size() / 2) rows, so the TV
 * rows come first and the BBS rows follow. Tapping a name sends CHANGE_TV_CHANNEL or
 * CHANGE_BS_CHANNEL with a flat channel index in msg.obj.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.YaoFragment;
import com.zenbefen.android.factory.bean.ShakeBean;
import com.zenbefen.android.factory.bean.ShakeChannelBean;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Serves both the list rows and the sticky headers from the same row positions; a header's
 * position is the row it sits over.
 */
public class ChannelBaseAdapter extends BaseAdapter implements
		StickyListHeadersAdapter, SectionIndexer {
	private final Context mContext;
	/**
	 * The groups as passed in, read for header and section names; index 0 is the TV group and
	 * index 1 the BBS group.
	 */
	private List<ShakeBean> list = new ArrayList<ShakeBean>();
	/**
	 * Channels of the first group; stays an empty list when there is no first group or its
	 * sub-list is null.
	 */
	private List<ShakeChannelBean> tvList = new ArrayList<ShakeChannelBean>();
	/**
	 * Channels of the second group, taken only when exactly two groups are passed.
	 */
	private List<ShakeChannelBean> bbsList = new ArrayList<ShakeChannelBean>();
	/**
	 * One entry per list row, each holding one or two channels; getCount and getItem read this.
	 */
	private List<List<ShakeChannelBean>> allList=new ArrayList<List<ShakeChannelBean>>();
	/**
	 * Parallel to allList: entry i is the name of the group that row i belongs to, so
	 * getHeaderView can index it by row.
	 */
	private List<String> headerNames=new ArrayList<String>();
	/**
	 * Last row of each non-empty group, e.g. 5 TV and 4 BBS channels give {2, 4}.
	 */
	private int[] mSectionIndices;
	/**
	 * First row of each non-empty group, e.g. 5 TV and 4 BBS channels give {0, 3}.
	 */
	private int[] mSectionStarts;
	/**
	 * Receives the channel-change messages built by the row click listeners.
	 */
	private Handler changeChannelHandler;
	/**
	 * Section labels returned by getSections, one per group passed in.
	 */
	private String[] names;

	private LayoutInflater mInflater;

	/**
	 * Caches the row's two icon and name pairs so that recycled rows skip findViewById.
	 */
	class ViewHolder {
		ImageView shake_item_icon_1;
		TextView shake_item_name_1;
		ImageView shake_item_icon_2;
		TextView shake_item_name_2;
	}

	public ChannelBaseAdapter(Context context, List<ShakeBean> list,
			Handler changeChannelHandler) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.changeChannelHandler = changeChannelHandler;
		this.list = list;
		// A null or empty list leaves both channel lists empty, so the adapter shows no rows.
		if (list != null && list.size() > 0) {
			tvList = list.get(0).getSubList() != null ? list.get(0).getSubList() : tvList;
			if (list.size() == 2) {
				bbsList = list.get(1).getSubList() != null ? list.get(1).getSubList() : bbsList;
			}
		}
		// These four calls run after both channel lists are settled, since each reads tvList and
		// bbsList; getNewList also fills headerNames, which only appends and so must run once.
		mSectionIndices = getSectionIndices();
		mSectionStarts = getSectionStarts();
		allList=getNewList();
		names = getNames();
	}

	/**
	 * 计算各个分组最后一行的下标（每行两个频道）
	 */
	private int[] getSectionIndices() {
		// Rows per group are the channel count halved and rounded up, and each group's last row is
		// the running row total minus one.
		ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
		int tvSize = 0;
		if (tvList.size() > 0) {
			if (tvList.size() % 2 == 0) {
				tvSize = tvList.size() / 2;
				sectionIndices.add(tvSize - 1);
			} else {
				// An odd count needs one extra row for the unpaired channel, e.g. 5 channels give
				// 3 rows.
				tvSize = tvList.size() / 2 + 1;
				sectionIndices.add(tvSize - 1);
			}
		}
		if (bbsList.size() > 0) {
			if (bbsList.size() % 2 == 0) {
				int bbsSize = bbsList.size() / 2;
				// BBS rows are counted on after the TV rows, e.g. 3 TV rows and 2 BBS rows put the
				// last BBS row at 3 + 2 - 1 = 4.
				sectionIndices.add(tvSize + bbsSize - 1);
			} else {
				int bbsSize = bbsList.size() / 2 + 1;
				sectionIndices.add(tvSize + bbsSize - 1);
			}
		}
		int[] sections = new int[sectionIndices.size()];
		for (int i = 0; i < sectionIndices.size(); i++) {
			sections[i] = sectionIndices.get(i);
		}
		return sections;
	}

	/**
	 * 返回各个分组首行的下标
	 */
	private int[] getSectionStarts() {
		// Unlike getSectionIndices, these are the groups' first rows: the TV rows start at 0 and
		// the BBS rows right after them.
		ArrayList<Integer> sectionStarts = new ArrayList<Integer>();
		if (tvList.size() > 0) {
			sectionStarts.add(0);
		}
		if (bbsList.size() > 0) {
			// (5 + 1) / 2 = 3, so 5 TV channels fill rows 0 to 2 and the BBS group starts at row
			// 3.
			sectionStarts.add((tvList.size() + 1) / 2);
		}
		int[] sections = new int[sectionStarts.size()];
		for (int i = 0; i < sectionStarts.size(); i++) {
			sections[i] = sectionStarts.get(i);
		}
		return sections;

	}
	/**
	 * 对adpater的原始数据进行重组、如果有两条就分两维、如果是单条的就当成单个直播频道来处理
	 */
	private List<List<ShakeChannelBean>> getNewList(){
		// Builds the rows group by group, TV then BBS, pairing neighbours and putting an odd
		// group's last channel in a row of its own.
		List<List<ShakeChannelBean>> allList = new ArrayList<List<ShakeChannelBean>>();
		if (tvList.size() > 0) {
			if (tvList.size() % 2 == 0) {
				for(int i=0;i+1<tvList.size();i+=2){
					List<ShakeChannelBean> channelDoubleList=new ArrayList<ShakeChannelBean>();
					channelDoubleList.add(tvList.get(i));
					channelDoubleList.add(tvList.get(i + 1));
					allList.add(channelDoubleList);
					headerNames.add(list.get(0).getName());
				}
			} else {
				int j=0;
				// For an odd size the loop stops before the last channel: with 5 channels it pairs
				// 0-1 and 2-3 and leaves j at 4; with 1 channel it never runs and j stays 0.
				for(int i=0;i<tvList.size()-1&&(i+1)<tvList.size()-1;i+=2){
					List<ShakeChannelBean> channelDoubleList=new ArrayList<ShakeChannelBean>();
					channelDoubleList.add(tvList.get(i));
					channelDoubleList.add(tvList.get(i + 1));
					allList.add(channelDoubleList);
					headerNames.add(list.get(0).getName());
					j=i+2;
				}
				// The leftover channel forms a one-item row, which getView shows in the first slot
				// only.
				List<ShakeChannelBean> channelDoubleList=new ArrayList<ShakeChannelBean>();
				channelDoubleList.add(tvList.get(j));
				allList.add(channelDoubleList);
				headerNames.add(list.get(0).getName());
			}
		}
		if (bbsList.size() > 0) {
			if (bbsList.size() % 2 == 0) {
				for(int i=0;i+1<bbsList.size();i+=2){
					List<ShakeChannelBean> channelDoubleList=new ArrayList<ShakeChannelBean>();
					channelDoubleList.add(bbsList.get(i));
					channelDoubleList.add(bbsList.get(i + 1));
					allList.add(channelDoubleList);
					// BBS rows take the second group's name, which exists because bbsList is
					// filled only when two groups are passed.
					headerNames.add(list.get(1).getName());
				}
			} else {
				int j=0;
				for(int i=0;i<bbsList.size()-1&&(i+1)<bbsList.size()-1;i+=2){
					List<ShakeChannelBean> channelDoubleList=new ArrayList<ShakeChannelBean>();
					channelDoubleList.add(bbsList.get(i));
					channelDoubleList.add(bbsList.get(i + 1));
					allList.add(channelDoubleList);
					headerNames.add(list.get(1).getName());
					j=i+2;
				}
				List<ShakeChannelBean> channelDoubleList=new ArrayList<ShakeChannelBean>();
				channelDoubleList.add(bbsList.get(j));
				allList.add(channelDoubleList);
				headerNames.add(list.get(1).getName());
			}
		}
		return allList;
	}
	/**
	 * 获取Headrview的名称
	 */
	private String[] getNames() {
		// A null list gives an empty array rather than failing.
		String[] groupNames = new String[list != null ? list.size() : 0];
		for (int i = 0; i < groupNames.length; i++) {
			groupNames[i] = list.get(i).getName();
		}
		return groupNames;
	}

	@Override
	public int getCount() {
		// Counts rows, not channels: 5 channels make 3 rows.
		return allList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's list of one or two ShakeChannelBean, not a single channel.
		return allList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view carries the slots of its last binding, so the slots are cleared below
		// and each branch sets only what its row uses.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.shake_channel_new_list_item, parent, false);
			holder.shake_item_icon_1 = (ImageView) convertView
					.findViewById(R.id.shake_item_icon_1);
			holder.shake_item_name_1 = (TextView) convertView
					.findViewById(R.id.shake_item_name_1);
			holder.shake_item_icon_2 = (ImageView) convertView
					.findViewById(R.id.shake_item_icon_2);
			holder.shake_item_name_2 = (TextView) convertView
					.findViewById(R.id.shake_item_name_2);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled row keeps nothing of the row it showed before.
		holder.shake_item_icon_1.setImageDrawable(null);
		holder.shake_item_icon_2.setImageDrawable(null);
		holder.shake_item_name_2.setText("");
		holder.shake_item_name_2.setOnClickListener(null);
		// A row is in the TV group when it is at or before that group's last row; the tvList check
		// stops an empty TV group from claiming BBS rows, since mSectionIndices[0] is then the BBS
		// boundary.
		if (mSectionIndices.length>0&&position <= mSectionIndices[0] && tvList.size() > 0) {
			
			// A one-channel row can only be the TV group's last row, when that group has an odd
			// count.
			if(allList.get(position).size()==1){
				holder.shake_item_name_1.setText(allList.get(position).get(0).getName());
				if (allList.get(position).get(0).getPic() != null
						&& !TextUtils.isEmpty(allList.get(position).get(0)
								.getPic().url)) {
					ImageLoaderUtil
							.loadingImgWithOutAnim(mContext,allList.get(position).get(0).getPic().url,
									holder.shake_item_icon_1);
				} 
				holder.shake_item_name_1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Message msg = new Message();
						msg.what = YaoFragment.CHANGE_TV_CHANNEL;
						// Row p holds TV channels 2p and 2p + 1, so 2p is this channel's index in
						// tvList.
						msg.obj = position * 2;
						changeChannelHandler.sendMessage(msg);
					}
				});
			}else{
				if (allList.get(position).get(0).getPic() != null
						&& !TextUtils.isEmpty(allList.get(position).get(0)
								.getPic().url)) {
					ImageLoaderUtil
							.loadingImgWithOutAnim(mContext,allList.get(position).get(0).getPic().url,
									holder.shake_item_icon_1);
				}
				if (allList.get(position).get(1).getPic() != null
						&& !TextUtils.isEmpty(allList.get(position).get(1)
								.getPic().url)) {
					ImageLoaderUtil
							.loadingImgWithOutAnim(mContext,allList.get(position).get(1).getPic().url,
									holder.shake_item_icon_2);
				} 
				
				holder.shake_item_name_1.setText(allList.get(position).get(0).getName());
				holder.shake_item_name_2.setText(allList.get(position).get(1).getName());
				
				holder.shake_item_name_1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Message msg=new Message();
						msg.what=YaoFragment.CHANGE_TV_CHANNEL;
						msg.obj=position*2;
						changeChannelHandler.sendMessage(msg);
					}
				});
				holder.shake_item_name_2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Message msg=new Message();
						msg.what=YaoFragment.CHANGE_TV_CHANNEL;
						// The right-hand channel of row p is tvList index 2p + 1, e.g. row 2 gives
						// 5.
						msg.obj=position*2+1;
						changeChannelHandler.sendMessage(msg);
					}
				});
			}
			
			
		}
		// The rows after the TV group's rows are BBS rows.
		if (bbsList.size() > 0 && position >= (tvList.size() + 1) / 2) {
			if (bbsList.size() > 0) {
				if(allList.get(position).size()==1){//如果只有一个就显示单个的图标即可
					if (allList.get(position).get(0).getPic() != null
							&& !TextUtils.isEmpty(allList.get(position).get(0)
									.getPic().url)) {
						ImageLoaderUtil
								.loadingImgWithOutAnim(mContext,allList.get(position).get(0).getPic().url,
										holder.shake_item_icon_1);
					} 
					holder.shake_item_name_1.setText(allList.get(position).get(0).getName());
					holder.shake_item_name_1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Message msg=new Message();
							msg.what=YaoFragment.CHANGE_BS_CHANNEL;
							// The channel's index counted on from the TV channels, which YaoFragment
							// takes off again.
							msg.obj=(position-(tvList.size()+1)/2)*2+tvList.size();
							changeChannelHandler.sendMessage(msg);
						}
					});
				}else{
					if (allList.get(position).get(0).getPic() != null
							&& !TextUtils.isEmpty(allList.get(position).get(0)
									.getPic().url)) {
						ImageLoaderUtil
								.loadingImgWithOutAnim(mContext,allList.get(position).get(0).getPic().url,
										holder.shake_item_icon_1);
					}
					if (allList.get(position).get(1).getPic() != null
							&& !TextUtils.isEmpty(allList.get(position).get(1)
									.getPic().url)) {
						ImageLoaderUtil
								.loadingImgWithOutAnim(mContext,allList.get(position).get(1).getPic().url,
										holder.shake_item_icon_2);
					} 
					
					holder.shake_item_name_1.setText(allList.get(position).get(0).getName());
					holder.shake_item_name_2.setText(allList.get(position).get(1).getName());
					
					holder.shake_item_name_1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Message msg=new Message();
							msg.what=YaoFragment.CHANGE_BS_CHANNEL;
							// Rows since the BBS start, times two, plus the TV count: with 5 TV
							// and 4 BBS channels, row 4 gives (4 - 3) * 2 + 5 = 7.
							msg.obj=(position-(tvList.size()+1)/2)*2+tvList.size();
							changeChannelHandler.sendMessage(msg);
						}
					});
					holder.shake_item_name_2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Message msg=new Message();
							msg.what=YaoFragment.CHANGE_BS_CHANNEL;
							// The right-hand slot is one higher, so the same row gives 8.
							msg.obj=(position-(tvList.size()+1)/2)*2+tvList.size()+1;
							changeChannelHandler.sendMessage(msg);
						}
					});
				}
				
			}
			
		}
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.shake_channel_list_header,
					parent, false);
			holder.name = (TextView) convertView
					.findViewById(R.id.shake_item_name);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		// Takes the group name recorded for this row in getNewList, so every row of a group shows
		// the same header text.
		String headerName=headerNames.get(position);
		holder.name.setText(headerName);
		return convertView;

	}

	class HeaderViewHolder {
		TextView name;
	}

	@Override
	public long getHeaderId(int position) {
		// One header per group: the TV rows come first, then the BBS rows, as in getView.
		return position < (tvList.size() + 1) / 2 ? 0 : 1;
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections are clamped to the first or last group's first row.
		if (section >= mSectionStarts.length) {
			section = mSectionStarts.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		// With starts {0, 3}, section 1 maps to row 3, and any larger section is clamped to
		// section 1 and also maps to row 3.
		return mSectionStarts[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section is the last group whose first row is at or before the position.
		for (int i = 0; i < mSectionStarts.length; i++) {
			// With starts {0, 3}, row 2 stops at i = 1 and gives section 0, while row 4 passes
			// both starts and falls through to section 1.
			if (position < mSectionStarts[i]) {
				return i - 1;
			}
		}
		return mSectionStarts.length - 1;
	}

	@Override
	public Object[] getSections() {
		// Returns the group names built in the constructor, in group order.
		return names;
	}
	public void clear() {
		// Only asks the list to redraw from the current data; the channel lists, rows and header
		// names stay as they are.
		notifyDataSetChanged();
	}

}
