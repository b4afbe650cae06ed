/*
 * Shows a menu panel pinned to the right edge of a borderless window sized to the screen. The
 * panel's width is a configured fraction of the screen width, and tapping the surrounding layout
 * closes the activity. The menu entries come from the "baseset/app_right" API: the parsed modules
 * replace the shared ConfigureUtils.mAppList, are copied into the adapter's list and drawn as
 * icons. Tapping an icon hands its outlink to Go2Util.
 */
package com.zenbefen.android.factory;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.base.BaseActivity;
import com.zenbefen.android.factory.bean.ModuleBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.InjectByName;
import com.zenbefen.android.factory.util.Injection;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;

import java.util.ArrayList;

public class RightSlideListActivity extends BaseActivity {

	@InjectByName
	private RelativeLayout right_slid_main_layout;

	@InjectByName
	private RelativeLayout right_slid_layout_header_layout;
	@InjectByName
	private ImageView right_slid_layout_logo;
	@InjectByName
	private ListView right_slid_layout_list;

	@InjectByName
	private LinearLayout right_slid_layout;

	private ArrayList<ModuleBean> rightList;
	private RightListAdapter mRightListAdapter;
	/**
	 * Panel width in pixels, leftMenuWeight × Variable.WIDTH; it also serves as the target width
	 * when each icon is loaded.
	 */
	private int width;
	private float leftMenuWeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreen();
		View mContentView = LayoutInflater.from(mContext).inflate(com.mirinor.R.layout.right_slide_layout, null);
		setContentView(mContentView);
		// Fields must be injected before initView, and initView must create the adapter before
		// getRightListData, whose callback notifies that adapter.
		Injection.init(this);
		initView();
		setListener();
		getRightListData();
	}

	private void setFullScreen() {
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// The window takes the screen size from Variable, sits at the right and has dimAmount 0,
		// so whatever lies behind it is not darkened.
		p.height = Variable.HEIGHT;
		p.width = Variable.WIDTH;
		p.alpha = 1.0f;
		p.dimAmount = 0.0f;// 去除黑暗度
		getWindow().setAttributes(p);
		getWindow().setGravity(Gravity.RIGHT);
	}
	
	private void setListener(){
		// The root layout covers the whole window, so a tap that reaches it dismisses the menu.
		right_slid_main_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The failure layout doubles as a retry button that repeats the request.
		mLoadingFailureLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getRightListData();
			}
		});
	}

	private void initView() {
		initBaseViews();
		// The weight is configuration text; the default "0.2" on a 1080-pixel-wide screen gives a
		// 216-pixel panel. Text that is not a number makes Float.valueOf throw.
		leftMenuWeight = Float.valueOf(ConfigureUtils.getMultiValue(ConfigureUtils.template_map, "leftMenuWeight", "0.2"));
		int menuBackgroundColor = ConfigureUtils.getMultiColor(ConfigureUtils.template_map, "menuBackgroundColor",
				"#ffffff");
		// 153 of 255 makes the loading, failure and panel backgrounds about 60% opaque.
		int alpha = 153;
		mRequestLayout.setBackgroundColor(menuBackgroundColor);
		mLoadingFailureLayout.setBackgroundColor(menuBackgroundColor);
		mRequestLayout.getBackground().setAlpha(alpha);
		mLoadingFailureLayout.getBackground().setAlpha(alpha);

		width = (int) (leftMenuWeight * Variable.WIDTH);
		RelativeLayout.LayoutParams main_params = (RelativeLayout.LayoutParams) right_slid_layout.getLayoutParams();
		main_params.width = width;
		main_params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		right_slid_layout.setLayoutParams(main_params);
		right_slid_layout.setBackgroundColor(menuBackgroundColor);
		right_slid_layout.getBackground().setAlpha(alpha);

		LinearLayout.LayoutParams header_params = (android.widget.LinearLayout.LayoutParams) right_slid_layout_header_layout
				.getLayoutParams();
		// Header height is the configured menuTopHeight, 45 when unset, passed through Util.toDip.
		header_params.height = Util.toDip(ConfigureUtils.getMultiNum(ConfigureUtils.template_map, "menuTopHeight", 45));
		right_slid_layout_header_layout.setLayoutParams(header_params);
		right_slid_layout_header_layout.setBackgroundColor(ConfigureUtils.getMultiColor(ConfigureUtils.template_map,
				"menuTopBgColor", "#FFFFFF"));
		// Alpha is 255 × menuTopBgColorAlpha cut to an int: "1" gives 255, "0.5" gives 127.
		right_slid_layout_header_layout.getBackground().setAlpha(
				(int) (255 * Float.valueOf(ConfigureUtils.getMultiValue(ConfigureUtils.template_map, "menuTopBgColorAlpha", "1"))));
		right_slid_layout_logo.setImageResource(com.mirinor.R.drawable.daohanglogo);
		
		rightList = new ArrayList<ModuleBean>();
		mRightListAdapter = new RightListAdapter();
		right_slid_layout_list.setAdapter(mRightListAdapter);
	}

	private void getRightListData() {
		// The extra parameters are joined with "&" alone, so they are added straight onto whatever
		// getUrl returns; AD_IMG is read from shared preferences, empty when absent.
		String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "baseset/app_right")
				+ "&version_code="
				+ String.valueOf(Util.getVersionCode(this)) + "&version=" + Util.getVersionName(this) + "&debug="
				+ Util.getDebug() + "&adimg=" + mSharedPreferenceService.get("AD_IMG", "");
		// The loading overlay is shown and the failure layout hidden before every attempt,
		// including retries.
		mRequestLayout.setVisibility(View.VISIBLE);
		mLoadingFailureLayout.setVisibility(View.GONE);
		mDataRequestUtil.request(url, new DataRequestUtil.SuccessResponseListener() {

			@Override
			public void successResponse(String response) {
				mRequestLayout.setVisibility(View.GONE);
				// If the response is invalid or parses to an empty list, the overlay still closes
				// but the old list stays and no failure layout appears.
				if (Util.isValidData(mContext, response)) {
					// The shared module list is overwritten with the parse result even when that
					// result is null or empty.
					ConfigureUtils.mAppList = JsonUtil.parseModule(response);
					if (ConfigureUtils.mAppList != null && !ConfigureUtils.mAppList.isEmpty()) {
						rightList.clear();
						rightList.addAll(ConfigureUtils.mAppList);
						mRightListAdapter.notifyDataSetChanged();
						// Runs only after a non-empty list is in place, because measuring inflates
						// the row at position 0.
						measureListHeight();
					}
				}
			}
		}, new DataRequestUtil.ErrorResponseListener() {

			@Override
			public void errorResponse(String error) {
				// The toast text depends on whether the device is connected at all.
				if (!Util.isConnected()) {
					showToast(com.mirinor.R.string.no_connection, 100);
				} else {
					showToast(com.mirinor.R.string.error_connection, 100);
				}
				mRequestLayout.setVisibility(View.GONE);
				mLoadingFailureLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Sizes the list to fit every row at once: one row is measured with a zero spec (UNSPECIFIED)
	 * and its height multiplied by the count, e.g. 5 rows of 120 px give 600 px. Rows that differ
	 * in height are not accounted for.
	 */
	private void measureListHeight() {
		View item = mRightListAdapter.getView(0, null, right_slid_layout_list);
		item.measure(0, 0);
		int itemHeight = item.getMeasuredHeight();
		RelativeLayout.LayoutParams listpar = (RelativeLayout.LayoutParams) right_slid_layout_list.getLayoutParams();
		listpar.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		listpar.height = rightList.size() * itemHeight;
		right_slid_layout_list.setLayoutParams(listpar);
	}

	class RightListAdapter extends BaseAdapter {
		public RightListAdapter() {
		}

		@Override
		public int getCount() {
			return rightList != null ? rightList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return rightList != null ? rightList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// Rows are inflated without a parent, so root layout params from the item XML are
				// not applied.
				convertView = LayoutInflater.from(mContext).inflate(com.mirinor.R.layout.right_slide_layout_list_item, null);
				holder.item_layout = (LinearLayout) convertView.findViewById(com.mirinor.R.id.item_layout);
				holder.item_img = (ImageView) convertView.findViewById(com.mirinor.R.id.item_img);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final ModuleBean bean = rightList.get(position);
			// Each icon is requested at the panel width by 46 dp.
			ImageLoaderUtil.loadingImgWithOutAnim(mContext, bean.getIcon(), holder.item_img, width, Util.dip2px(46));
			// The listener is set again on every bind because recycled rows must open the bean for
			// their current position, not the one they first showed.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Go2Util.goTo(mContext, "", bean.getOutlink(), "", null);
				}
			});

			return convertView;
		}

		class ViewHolder {
			ImageView item_img;
			LinearLayout item_layout;
		}
	}
}
