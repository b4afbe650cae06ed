/*
 * Shows search results for a keyword, filtered by a type bar and a time bar whose choices come
 * from the "search_type" API. getContentView inflates the layout, sets up the list, wires the
 * listeners and fetches the filter choices, first from the fdb store and then from the network.
 * Building the filter bar takes the first type and first time as bundle_id and time, then calls
 * onLoadMore. onLoadMore builds the "search_list" URL from bundle_id, time, keyword and offset and
 * fills the adapter.
 */
package com.zenbefen.android.factory;

import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.adapter.DataListAdapter;
import com.zenbefen.android.factory.adapter.SearchResultAdapter;
import com.zenbefen.android.factory.base.BaseSimpleFragment;
import com.zenbefen.android.factory.bean.DBDetailBean;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.SearchFliterBaseBean;
import com.zenbefen.android.factory.bean.SearchFliterBean;
import com.zenbefen.android.factory.bean.SearchResultBean;
import com.zenbefen.android.factory.interfaces.DataListView;
import com.zenbefen.android.factory.interfaces.DataLoadListener;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.InjectByName;
import com.zenbefen.android.factory.util.Injection;
import com.zenbefen.android.factory.util.SearchParseJson;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.views.ListViewLayout;
import com.zenbefen.android.factory.widget.CustomToast;

import java.util.ArrayList;

/**
 * Registers itself with listView through setListLoadCall, and the filter listeners and network
 * callbacks also call onLoadMore directly.
 */
public class SearchResultFragment extends BaseSimpleFragment implements DataLoadListener {

	/**
	 * Page size used only to decide whether paging stays on; the request URL itself carries no
	 * count.
	 */
	public static final int DEFAULT_COUNT = 20;
	@InjectByName
	private LinearLayout 			search_result_fliter_layout;
	@InjectByName
	private RadioGroup 		 		search_result_type_rg;
	@InjectByName
	private CheckedTextView  		search_result_filter_tv;
	@InjectByName
	private LinearLayout     		search_result_time_layout;
	@InjectByName
	private RadioGroup       		search_result_time_rg;
	@InjectByName
	private ListViewLayout 	 		listView;
	
	/**
	 * Shared layout params for every filter button: wrap width, full group height.
	 */
	private RadioGroup.LayoutParams fliterpar;
	/**
	 * The list's own layout params, taken in initListView and reapplied in showFilter.
	 */
	private RelativeLayout.LayoutParams listlayoutpar;
	private Animation anim_fade_in;
	private Animation anim_fade_out;
	
	private SearchResultAdapter     adapter;
	private SearchFliterBaseBean    mSearchFliterBaseBean;
	
	/**
	 * Selected type and time values from the tagged SearchFliterBean. They stay null until the
	 * filter bar is built or a tagged button is checked, and go into every result URL.
	 */
	private String  bundle_id;
	private String	keyword;
	private String  time;
	
	/**
	 * columnCheckColor marks the selected filter button and the filter toggle when it is on;
	 * columnDefaultColor marks the others.
	 */
	private int     columnCheckColor;
	private int     columnDefaultColor;
	/**
	 * Bottom margin for the list, read from template_map; stays 0 when the key is missing or not a
	 * number.
	 */
	private int     menuHeight=0;
	@Override
	protected View getContentView(LayoutInflater inflater) {
		// The view is inflated and injected once and reused on later calls.
		if (mContentView == null) {
			mContentView = inflater.inflate(com.zenbefen.android.factory.search.R.layout.search_result_layout, null);
			actionBar.setVisibility(View.GONE);
			Injection.init(this, mContentView);
		}
		// A reused view may still sit in the container it was last returned to, so it is detached
		// before the caller adds it again.
		ViewGroup parent=(ViewGroup) mContentView.getParent();
		if (parent != null) {
			parent.removeView(mContentView);
		}
		
		// The fallback colours apply when module_data lacks the attribute.
		columnCheckColor = ConfigureUtils.getMultiColor(
				module_data, "attrs/columnFontColor", "#c76114");
	    columnDefaultColor = ConfigureUtils.getMultiColor(
	            module_data, "attrs/columnCheckedBackgroundColor", "#000000");
		
	    // These run on every call, so each call builds a new list adapter, sets the listeners
	    // again and refetches the filter choices.
	    initListView();
	    setListener();
	    getFliterDataFromDB();
		return mContentView;

	}
	
	private void initListView() {
		try{
			// Integer.valueOf throws on null or non-numeric text, and the exception is ignored.
			menuHeight=Integer.valueOf(ConfigureUtils.template_map.get("menuHeight"));
		} catch (Exception e) {}
		
		listView.setListLoadCall(this);
		listlayoutpar=(android.widget.RelativeLayout.LayoutParams) listView.getLayoutParams();
		// Top margin of 10 converted by Util.toDip, bottom margin of menuHeight.
		listlayoutpar.setMargins(0, Util.toDip(10), 0, menuHeight);
		listView.setLayoutParams(listlayoutpar);
		
		anim_fade_in=AnimationUtils.loadAnimation(mContext, com.zenbefen.android.factory.search.R.anim.anim_fade_in);
		anim_fade_out=AnimationUtils.loadAnimation(mContext, com.zenbefen.android.factory.search.R.anim.anim_fade_out);
		fliterpar=new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
		
		
		// The adapter takes columnCheckColor, so the colours must be read before this runs, as
		// getContentView does.
		adapter = new SearchResultAdapter(mContext,sign,columnCheckColor);
		listView.setAdapter(adapter);
		// Text, colour and image shown when the list has no rows.
		listView.setEmptyText("无相关数据");
		listView.setEmptyTextColor("#999999");
		listView.setEmptyHeadImage(com.zenbefen.android.factory.search.R.drawable.submit_icon_null_2x);
	}
	private void setListener() {
		// The checked state, text colour and time bar visibility change together on each tap.
		search_result_filter_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(search_result_filter_tv.isChecked()){
					search_result_filter_tv.setChecked(false);
					search_result_filter_tv.setTextColor(columnDefaultColor);
					showFilter(false);	
				}else {
					search_result_filter_tv.setChecked(true);
					search_result_filter_tv.setTextColor(columnCheckColor);
                    showFilter(true);
				}
			}
			
		});
		
		search_result_type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Buttons built by setFliterLayout carry their SearchFliterBean as tag; only a
                // tagged button changes bundle_id and triggers a refresh from offset 0.
                RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                if(tempButton.getTag()!=null){
                    SearchFliterBean bean = (SearchFliterBean) tempButton.getTag();
                    bundle_id=bean.getBundle_id();
                    onLoadMore(listView, true);
                }
                // Recolours every button so that only the checked one uses columnCheckColor.
                int j = group.getChildCount();
                for (int i = 0; i < j; i++) {
                    RadioButton bt = (RadioButton) group.getChildAt(i);
                    if (bt == tempButton) {
                        bt.setTextColor(columnCheckColor);
                    } else {
                        bt.setTextColor(columnDefaultColor);
                    }
                }
            }
        });
		
		// Same pattern as the type bar, but sets time from the bean's day.
		search_result_time_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                if(tempButton.getTag()!=null){
                    SearchFliterBean bean = (SearchFliterBean) tempButton.getTag();
                    time=bean.getDay();
                    onLoadMore(listView,true);
                }
                int j = group.getChildCount();
                for (int i = 0; i < j; i++) {
                    RadioButton bt = (RadioButton) group.getChildAt(i);
                    if (bt == tempButton) {
                        bt.setTextColor(columnCheckColor);
                    } else {
                        bt.setTextColor(columnDefaultColor);
                    }
                }
            }
        });
	}
	private void getFliterDataFromDB() {
		
		// Cached filter data is parsed first, so a later network failure can still build the bar
		// from it. A parse error leaves mSearchFliterBaseBean as it was.
		String url = ConfigureUtils.getUrl(api_data, 
				"search_type");
		DBListBean bean = (DBListBean) Util.find(fdb, DBListBean.class, url);
		if (bean != null) {
			try {
				mSearchFliterBaseBean=SearchParseJson.getFliterList(bean.getData());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The network request runs whether or not the cached copy was found.
		getFliterDataFromNet();
	}
	
	private void getFliterDataFromNet() {
		final String url = ConfigureUtils.getUrl(api_data, 
				"search_type");
		mDataRequestUtil.request(url,  new DataRequestUtil.SuccessResponseListener() {
			
			@Override
			public void successResponse(String response) {
				// A non-empty reply is stored under the URL, parsed and used to build the bar,
				// which then loads the results. An empty reply hides the bar and loads results
				// with no filter values chosen.
				if (!Util.isEmpty(response)) {
					Util.setVisibility(search_result_fliter_layout,
							View.VISIBLE);
					Util.save(fdb, DBListBean.class, response, url);
					mSearchFliterBaseBean=SearchParseJson.getFliterList(response);
					setFliterLayout();
				} else {
					Util.setVisibility(search_result_fliter_layout,
							View.GONE);
					onLoadMore(listView, true);
				}				
			}
		}, new DataRequestUtil.ErrorResponseListener() {
			
			@Override
			public void errorResponse(String error) {
				ValidateHelper.showFailureError(mActivity, error);
				listView.getmRequestLayout().setVisibility(View.GONE);
				listView.getmFailureLayout().setVisibility(View.VISIBLE);
				// With filter data from the cache, the bar is built and results load anyway;
				// without it, the failure view becomes a retry button.
				if (mSearchFliterBaseBean != null) {
					setFliterLayout();
				}else{
					// Tapping the failure view retries both the filter and the result request
					listView.getmFailureLayout().setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							listView.getmRequestLayout().setVisibility(View.VISIBLE);
							listView.getmFailureLayout().setVisibility(View.GONE);
							getFliterDataFromNet();
							onLoadMore(listView,true);
						}
					});
				}
				
			}
		});
	}

	protected void setFliterLayout() {
		// With no filter data the bar is hidden and results load without bundle_id or time.
		if (mSearchFliterBaseBean == null) {
			Util.setVisibility(search_result_fliter_layout,View.GONE);
			onLoadMore(listView, true);
		}else {
			Util.setVisibility(search_result_fliter_layout,View.VISIBLE);
			// The bar is built anew each time, so the buttons of an earlier build go first.
			search_result_type_rg.removeAllViews();
			search_result_time_rg.removeAllViews();
			ArrayList<SearchFliterBean> typelist=mSearchFliterBaseBean.getType();
			ArrayList<SearchFliterBean> timelist=mSearchFliterBaseBean.getTime();
			if (typelist != null && typelist.size() > 0) {
				int j = typelist.size();
				for (int i = 0; i < j; i++) {
					SearchFliterBean bean = typelist.get(i);
					RadioButton fliterbt=new RadioButton(mContext);
					fliterbt.setTag(bean);
					fliterbt.setText(bean.getTitle());
					// The first button gets the selected colour and supplies the initial
					// bundle_id, though no button in the group is checked. It also gets right
					// padding of 10, while later buttons have only left padding.
					if (i == 0) {
						fliterbt.setTextColor(columnCheckColor);
						fliterbt.setPadding(Util.toDip(10), 0, Util.toDip(10), 0);	
						bundle_id=bean.getBundle_id();
					} else {
						fliterbt.setTextColor(columnDefaultColor);
						fliterbt.setPadding(Util.toDip(10), 0, 0, 0);
					}
					fliterbt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
					fliterbt.setButtonDrawable(com.zenbefen.android.factory.search.R.drawable.transparence);
					fliterbt.setLayoutParams(fliterpar);
					// Buttons are inserted at index i, in the emptied group.
					search_result_type_rg.addView(fliterbt, i);
				}	
			}
			if (timelist !=null && timelist.size() > 0) {
				int j = timelist.size();
				for (int i = 0; i < j; i++) {
					SearchFliterBean bean = timelist.get(i);
					RadioButton fliterbt=new RadioButton(mContext);
					fliterbt.setTag(bean);
					fliterbt.setText(bean.getTitle());
					// Same rule for the time bar: the first entry sets time.
					if (i == 0) {
						fliterbt.setTextColor(columnCheckColor);
						fliterbt.setPadding(Util.toDip(10), 0, Util.toDip(10), 0);	
						time=bean.getDay();
					} else {
						fliterbt.setTextColor(columnDefaultColor);
						fliterbt.setPadding(Util.toDip(10), 0, 0, 0);
					}
					fliterbt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
					fliterbt.setButtonDrawable(com.zenbefen.android.factory.search.R.drawable.transparence);
					fliterbt.setLayoutParams(fliterpar);
					search_result_time_rg.addView(fliterbt, i);
				}	
			}
			// One refresh runs after both bars are built, using the first type and first time.
			onLoadMore(listView, true);
		}
		
	}
	
	/**
	 * Only stores the keyword; no request is sent until onLoadMore runs.
	 */
	public void startSearch(String keyword) {
		this.keyword=keyword;
	}
	/**
	 * Only the time bar is shown or hidden; the type bar stays visible.
	 */
	private void showFilter(boolean show) {
		if (show) {
			Util.setVisibility(search_result_time_layout, View.VISIBLE);
			search_result_time_layout.startAnimation(anim_fade_in);
		} else {
			Util.setVisibility(search_result_time_layout, View.GONE);
			search_result_time_layout.startAnimation(anim_fade_out);
		}
		// Reapplies the list's stored params after the time bar changes visibility.
		listView.setLayoutParams(listlayoutpar);
	}
	@Override
	public void onLoadMore(final DataListView xListLayout, final boolean isRefresh) {
		// A refresh asks from offset 0, while loading more starts after the rows already held. For
		// example, 40 rows give offset=40.
		int offset = 0;
		final DataListAdapter adapter = xListLayout.getAdapter();
		if (!isRefresh) {
			offset = adapter.getCount();
		}
		// Fields are joined into the URL, the keyword encoded, and a field that is still null
		// appears as the text "null".
		final String url = ConfigureUtils.getUrl(api_data, 
				"search_list")+"&bundle_id="+bundle_id+"&column_id=&time="+time+"&search_text="
						+Uri.encode(keyword)+"&offset="+offset;
		// Cached results are shown only for a refresh into an empty list, until the network reply
		// arrives. The entry is found by the full URL, so each keyword and filter pair has its own
		// entry.
		if (isRefresh && adapter.getCount() == 0) {
			DBDetailBean bean = (DBDetailBean) Util.find(fdb, DBDetailBean.class, url);
			if (bean != null) {
				adapter.clearData();
				ArrayList<SearchResultBean> resultDataList = SearchParseJson.getNewsResultBeanList(bean.getData());
				listView.setRefreshTime(bean.getSave_time());
				adapter.appendData(resultDataList);
				xListLayout.showData(false);
			}
		}
		mDataRequestUtil.request(url,new DataRequestUtil.SuccessResponseListener() {
			
			@Override
			public void successResponse(String response) {
				try {
					// An invalid reply returns early, but the finally block still calls showData.
					if (!ValidateHelper.isValidData(mActivity, response)) {
						return;
					}
					// Only refresh pages are stored, so the cache holds the first page, under
					// offset 0.
					if (isRefresh) {
						Util.save(fdb, DBDetailBean.class, response, url);
					}
					ArrayList<SearchResultBean> resultDataList = SearchParseJson.getNewsResultBeanList(response);
					// An empty refresh clears the list, while an empty load-more keeps the
					// existing rows and shows a toast instead.
					if (resultDataList == null || resultDataList.size() == 0) {
						if (isRefresh) {
							adapter.clearData();
						}
						if (!isRefresh) {
							CustomToast.showToast(mContext, "没有更多数据", 0);
						}
					}else {
						// A non-empty refresh replaces the rows, and a load-more appends after
						// them.
						if (isRefresh) {
							adapter.clearData();
							xListLayout.updateRefreshTime();
						}
						adapter.appendData(resultDataList);
					}
					xListLayout.setRefreshTime(System.currentTimeMillis()+"");
					// A page with fewer than DEFAULT_COUNT items ends paging. For example, 12
					// results disable pull-to-load and 20 keep it on.
					listView.getListView().setPullLoadEnable(resultDataList == null || resultDataList.size() < DEFAULT_COUNT ? false : true);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					listView.showData(true);
				}
				
			}
		}, new DataRequestUtil.ErrorResponseListener() {
			
			@Override
			public void errorResponse(String error) {
				// A failed request swaps the loading view for the failure view, whatever rows the
				// adapter already holds.
				listView.getmRequestLayout().setVisibility(View.GONE);
				listView.getmFailureLayout().setVisibility(View.VISIBLE);
				ValidateHelper.showFailureError(mActivity, error);
			}
		});
     	
		
	}
}
