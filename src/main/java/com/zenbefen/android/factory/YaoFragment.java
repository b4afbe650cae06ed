/*
 * Runs a slot-machine style shake game screen. Each shake callback spins three wheels and requests
 * a result for the selected channel. The wheels then stop on the score's digits and a result
 * dialog appears, with sounds from one SoundPool. A server-loaded channel list shown in a
 * sticky-header list sets currentId through changeChannelHandler, and the next result request
 * reads it. Two flags gate shakes: running is cleared when a spin starts and restored when it
 * ends, and isActive follows the lifecycle through stopShake and resumeShake.
 */
package com.zenbefen.android.factory;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.adapter.ChannelBaseAdapter;
import com.zenbefen.android.factory.base.BaseSimpleFragment;
import com.zenbefen.android.factory.bean.ShakeBean;
import com.zenbefen.android.factory.bean.ShakeChannelBean;
import com.zenbefen.android.factory.bean.ShakeSpecialBean;
import com.zenbefen.android.factory.callback.ILoginCallBack;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.InjectByName;
import com.zenbefen.android.factory.util.Injection;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.util.YaoJsonUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.wheel.WheelView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@SuppressLint({"InflateParams","HandlerLeak"})
public class YaoFragment extends BaseSimpleFragment implements AdapterView.OnItemClickListener,StickyListHeadersListView.OnHeaderClickListener,StickyListHeadersListView.OnStickyHeaderOffsetChangedListener,StickyListHeadersListView.OnStickyHeaderChangedListener{
	// Id of the rules menu added in initActionBar and matched in onMenuClick.
	protected final int MENU_Rule=2;
	@InjectByName
	private RelativeLayout shake_layout_top;
	@InjectByName
	private ImageView shake_layout_bg,shake_hand,shake_light,channel_img;
	@InjectByName
	private RelativeLayout main_layout;
	@InjectByName
	private WheelView wheel_1;
	@InjectByName
	private WheelView wheel_2;
	@InjectByName
	private WheelView wheel_3;
	private Animation topInAnimation;
	private AnimationDrawable animation;
	private Animation topOutAnimation;
	private SwipeRefreshLayout refreshLayout;
	private ShakeListener mShakeListener = null;
	private StickyListHeadersListView stickyList;
	@InjectByName
	private FrameLayout current_channel_frame_layout;
	@InjectByName
	private LinearLayout current_channel_layout;
	@InjectByName
	private TextView shake_tip,current_channel_text;
	// Channel groups from getChannelData. changeChannelHandler reads index 0 as the TV group and
	// index 1 as the BS group.
	private List<ShakeBean> shakeBeanList;
	private View view;
	// Name and id of the selected channel. currentId is sent as sort_id by getShakeResult.
	private String currentChannel,currentId;
	private ChannelBaseAdapter channelBaseAdapter;
	private int soundId_start,soundId_shaking,soundId_result;
	// The stream that play() started for the shaking sound: stop() takes a stream id.
	private int streamId_shaking;
	// The two frames that initMainBody alternates on shake_light.
	private int[] res = { R.drawable.shake_light_deep,R.drawable.shake_light_higher }; 
	// True when a new shake may start a spin. Starts true so the first shake is accepted.
	private boolean running = true;
	private TextView mShakeTip,mScores,mScoresType,mOkBtn,mBrief;
	private ImageView mIcon;
	private Dialog mResultDialog;
	// Message codes that changeChannelHandler expects from ChannelBaseAdapter, one per channel
	// group.
	public static final int CHANGE_TV_CHANNEL = 11;
	public static final int CHANGE_BS_CHANNEL = 12;
	private SoundPool soundPool;
	private int height;
	public YaoFragment() {
		super();
	}
	
	public YaoFragment(String sign) {
		super();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both animations are loaded once here and reused on every toggle of the channel panel.
		topInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_in);
		topOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_out);
		height = Variable.HEIGHT;
	}

	@Override
	protected void initActionBar() {
		// After the base bar is built, a text item opening the rules page is added under
		// MENU_Rule, and menu 1 is removed.
		super.initActionBar();
		TextView textView =Util.getNewTextView(mContext);
		textView.setTextColor(Color.WHITE);
		textView.setText("游戏规则   ");
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextColor(ConfigureUtils.getMultiColor(ConfigureUtils.template_map,"moduleNavTitleColor", "#ffffff"));
		actionBar.addCustomerMenu(MENU_Rule,textView);
		actionBar.removeMenu(1);
	}
	
	@Override
	public void onMenuClick(int mid, View v) {
		super.onMenuClick(mid, v);
		switch (mid) {
		case MENU_Rule:
			// The About screen gets type "3" and the game_rule URL from api_data.
			Bundle bundle = new Bundle();
			bundle.putString("ABOUT_TYPE", "3");
			bundle.putString("url", ConfigureUtils.getUrl(api_data, "game_rule"));
			Go2Util.goTo(mContext, Go2Util.join(sign, "About", null),"", "",bundle);
			break;
		}
	}

	@Override
	protected View getContentView(LayoutInflater inflater) {
		mContentView = (RelativeLayout) inflater.inflate(R.layout.shake_main, null);
		mContentView.setBackgroundColor(ConfigureUtils.getMultiColor(ConfigureUtils.template_map,"globalBackground", "#ffffff"));
		// Injection must run before any @InjectByName field is touched. Every later call here uses
		// those views.
		Injection.init(this,mContentView);
		// Created before setListener, which attaches the shake callback to it.
		mShakeListener = new ShakeListener(getActivity());   
		// The channel panel. changeShakemore toggles it and initMainBody sizes it.
		view = mContentView.findViewById(R.id.shake_channel_layout);
		initActionBar();
		String tip = ConfigureUtils.getMultiValue(module_data,"attrs/index_content","");
		if(!TextUtils.isEmpty(tip)){
			shake_tip.setText(tip);
		}
		initMainBody();
		// Start items 10, 11, 10. showData goes back to these when no score is shown.
		initWheel(wheel_1, 10); 
		initWheel(wheel_2, 11); 
		initWheel(wheel_3, 10); 
		setListener();
		initSound();
		getBg();
		// Both requests are started here; their callbacks fill the background and the channel list
		// later.
		getChannelData();
		return mContentView;
	}

	@Override
	protected boolean isBelowActionBar() {
		return true;
	}
	
	private void initMainBody() {
		Animation shakeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.shake_anim);
		shake_hand.startAnimation(shakeAnimation);
		//顶部高度
		int top_wid = (int) (Variable.WIDTH * 240 * 0.9 / 640);
		RelativeLayout.LayoutParams top_pm = new RelativeLayout.LayoutParams(top_wid,top_wid);
		top_pm.addRule(RelativeLayout.CENTER_HORIZONTAL);
		shake_layout_top.setLayoutParams(top_pm);
		//主体高度
		int width = (int) (Variable.WIDTH*0.8);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Blends two margin factors by screen density. With DENSITY 2, rate = 1*0.17 + 2*0.18 =
		// 0.53, so the margin is 243*0.53/0.9 ≈ 143 px.
		float rate = (float) ((3-Variable.DENSITY)*0.17+(Variable.DENSITY)*0.18);
		params.topMargin = (int) (top_wid * rate / 0.9);
		main_layout.setLayoutParams(params);
		//动画
		try{
			// Two frames of 500 ms each, looped. An OutOfMemoryError while building it is
			// swallowed, so the rest of the layout setup still runs.
			animation = new AnimationDrawable();
			for (int i = 0; i < res.length; i++) {
				animation.addFrame(getResources().getDrawable(res[i]), 500);
			}
			animation.setOneShot(false);
			shake_light.setImageDrawable(animation);
			animation.start();
		}catch(OutOfMemoryError e){}
		//频道更多
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(Variable.WIDTH,(int) ((height-180)/2.2+30));
		view.setLayoutParams(p);
		stickyList = (StickyListHeadersListView) view.findViewById(R.id.channel_list);
		stickyList.setOnHeaderClickListener(this);
		stickyList.setOnStickyHeaderChangedListener(this);
		stickyList.setOnStickyHeaderOffsetChangedListener(this);
		// channel_empty is shown while the list has no adapter data, for example before
		// getChannelData returns.
		stickyList.setEmptyView(findViewById(R.id.channel_empty));
		stickyList.setDrawingListUnderStickyHeader(true);
		stickyList.setAreHeadersSticky(true);	
	}
	
	//获取摇的背景
	private void getBg(){
		String url = ConfigureUtils.getUrl(api_data, "get_lottery_bg");
		mDataRequestUtil.request(url, new DataRequestUtil.SuccessResponseListener() {
			
			@Override
			public void successResponse(String response) {
				List<ShakeSpecialBean> list = YaoJsonUtil.getShakeSpecialBeanList(response);
				// An empty or unparsable list leaves the background from the layout unchanged.
				if(list!=null && list.size()>0){
					setBg(list);
				}
			}
		}, new DataRequestUtil.ErrorResponseListener() {
			
			@Override
			public void errorResponse(String error) {
				// The toast names a server error when the device is online, and no connection
				// otherwise.
				if(Util.isConnected()){
					showToast(R.string.error_connection,100);	
				}else{
					showToast(R.string.no_connection,100);	
				}
			}
		});
	}
	
	private void setBg(List<ShakeSpecialBean> list){
		// Only the first entry is used. The bundled shake_bg is the fallback when it has no image
		// URL.
		ShakeSpecialBean bean = list.get(0);
		if(bean!=null && bean.getBg()!=null && !TextUtils.isEmpty(bean.getBg().getUrl())){
			ImageLoaderUtil.loadingImg(mContext, bean.getBg().getUrl(), shake_layout_bg);
		}else {
			shake_layout_bg.setBackgroundResource(R.drawable.shake_bg);
		}
	}
	
	private void setListener(){
		current_channel_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeShakemore();				
			}
		});
		
		// onShakeOver is left empty; only onShake drives the game.
		mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			public void onShakeOver() {}
			
			@Override
			public void onShake() {
				// An open channel panel is closed, with its icon, before the shake is handled.
				if(view.getVisibility() == View.VISIBLE){
					changeShakemore();
				}
				// running is cleared when a shake starts. It is set again only by the result
				// dialog's button, a link result, a null result, the error-free bind path, a failed
				// request, or resumeShake. Without it, every shake would start a new request.
				if (running && isActive) {
					// Without a token no spin starts. running stays true, so shakes after login go
					// through.
					if(TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)){
						showToast("请登录后再进行摇一摇操作", 0);
						// The callback clears itself, which makes it fire once.
						Variable.LOGIN_CALLBACK = new ILoginCallBack() {
							
							@Override
							public void loginCallBack(Context context) {
								clearLoginCallBack();
							}
						};
						// The 2000 ms delay leaves the toast readable before the login screen
						// opens.
						new Handler(){
							@Override
							public void handleMessage(Message msg) {
								Go2Util.goLoginActivity(mContext, sign);
							}
						}.sendEmptyMessageDelayed(0, 2000);
					}else{
						// The listener is stopped and started again before the spin begins.
						mShakeListener.stop();  
						mShakeListener.start();
						running = false;
						// Each wheel gets its own random value from 100 to 599, so the three turn
						// independently until showData stops them.
						wheel_1.scroll((int) (Math.random() * 500 + 100),30000);
						wheel_2.scroll((int) (Math.random() * 500 + 100),30000);
						wheel_3.scroll((int) (Math.random() * 500 + 100),30000);
						// The stream id is kept so showData or the error path can stop this sound.
						streamId_shaking = soundPool.play(soundId_shaking, 1, 1, 0, 0, 1);
						getShakeResult();				
					}
				}
			}
		});
	}
	
	private void getChannelData(){
		String url = ConfigureUtils.getUrl(api_data, "tv_interact_sort");
		mDataRequestUtil.request(url, new DataRequestUtil.SuccessResponseListener() {
			
			@Override
			public void successResponse(String response) {
				// Replaces the list that changeChannelHandler indexes. An empty or null result
				// leaves the previous list and the adapter as they were.
				shakeBeanList = YaoJsonUtil.getShakeList(response);
				if(shakeBeanList!=null && shakeBeanList.size()>0){
					setListData(shakeBeanList);
				}
			}
		}, new DataRequestUtil.ErrorResponseListener() {
			
			@Override
			public void errorResponse(String error) {
				if(Util.isConnected()){
					showToast(R.string.error_connection,100);	
				}else{
					showToast(R.string.no_connection,100);	
				}
			}
		});
	}
	
	private void getShakeResult(){
		// The token and the selected channel id go in the query string. A result is asked for the
		// channel chosen at the moment of the shake.
		String url = ConfigureUtils.getUrl(api_data, "tv_interact")+"&access_token="+Variable.SETTING_USER_TOKEN+"&sort_id="+currentId;
		mDataRequestUtil.request(url, 10000, new DataRequestUtil.SuccessResponseListener() {
			
			@Override
			public void successResponse(final String response) {
				// Showing the result 2000 ms later keeps the wheels spinning at least that long
				// after a fast reply.
				new Handler(){
					@Override
					public void handleMessage(Message msg) {
						showData(response);
					}
				}.sendEmptyMessageDelayed(0, 2000);
			}
		}, new DataRequestUtil.ErrorResponseListener() {
			
			@Override
			public void errorResponse(String error) {
				// On failure the wheels and spin sound are stopped, and the next shake is let through.
				running = true;
				wheel_1.stopScrolling();
				wheel_2.stopScrolling();
				wheel_3.stopScrolling();
				soundPool.stop(streamId_shaking);
				if(Util.isConnected()){
					showToast(R.string.error_connection,100);	
				}else{
					showToast(R.string.no_connection,100);	
				}
			}
		});
	}
	
	private void showData(String response){
		// The wheels are stopped before startWheel places them on their final items.
		wheel_1.stopScrolling();
		wheel_2.stopScrolling();
		wheel_3.stopScrolling();
		ShakeBean bean = null;
		// The listener lets ValidateHelper repeat the request. The returned string selects a case:
		// "success", "bind", or a message shown as the description.
		String valid = ValidateHelper.getHogeValidData(mContext, response, new ValidateHelper.IValidateListener() {
			
			@Override
			public void doNextAction() {
				getShakeResult();
			}
		});
		if(TextUtils.equals("success", valid)){
			List<ShakeBean> list = YaoJsonUtil.getShakeList(response);
			if(list!=null && list.size()>0){
				bean = list.get(0);
				String link_switch = bean.getLink_switch();
				// Link mode: with a non-empty address, the wheels reset to 10, 11, 10 and the
				// address opens instead of the dialog.
				if(TextUtils.equals(link_switch, "1")){
					if(!TextUtils.isEmpty(bean.getLink_address())){
						soundPool.stop(streamId_shaking);
						startWheel(10, 11, 10);
						Go2Util.goTo(mContext, "",bean.getLink_address(), "",null);
						running = true;
						return;
					}
				}
				String start_flag = bean.getStart_flag();
				// Started activity: the wheels show the last three characters of scores as digits,
				// right-aligned. "275" gives one=2, two=1, three=0, so startWheel(2, 7, 5). "8"
				// gives startWheel(0, 0, 8), with missing places as 0.
				if(TextUtils.equals(start_flag, "1") || TextUtils.equals(start_flag,"true")){
					char[] array = bean.getScores() == null ? null : bean.getScores().toCharArray();
					if(array!=null && array.length>0){
						int one = array.length-1;
						int two = -1;
						int three = -1;
						if(array.length>1){
							two = array.length-2;
						}
						if(array.length>2){
							three = array.length-3;
						}
						startWheel(three==-1?0:Integer.parseInt(array[three]+""), two==-1?0:Integer.parseInt(array[two]+""), one==-1?0:Integer.parseInt(array[one]+""));
					}else{
						startWheel(10, 11, 10);
					}
				}else{
					// Items 12, 13, 14 are the fixed wheel positions for a result that has not
					// started.
					startWheel(12, 13, 14);
				}
				soundPool.stop(streamId_shaking);
				showShakeResultDialog(bean);
				soundPool.play(soundId_result, 1, 1, 0, 0, 1);
				return;
			}
		}
		// Reached for any valid value other than "success", and for "success" with an empty list.
		startWheel(10, 11, 10);
		soundPool.stop(streamId_shaking);
		// For "bind", bean stays null, so showShakeResultDialog only sets running back to true.
		// Other values become the dialog's description, with a fixed fallback text when the value
		// is empty or "success".
		if(!TextUtils.equals("bind", valid)){
			bean = new ShakeBean();
			if(TextUtils.isEmpty(valid) || "success".equals(valid)){
				valid = "活动暂未开放";
			}
			bean.setUn_start_desc(valid);
		}
		showShakeResultDialog(bean);
		soundPool.play(soundId_result, 1, 1, 0, 0, 1);
	}
	
	
	
	private void showShakeResultDialog(ShakeBean bean){
		// When the fragment is inactive or finishing, no dialog is built and running stays false.
		// resumeShake resets it later.
		if(!isActive || getActivity().isFinishing()){
			return;
		}
		if(bean == null){
			running = true;
		}else{
			// The Dialog object is reused across shakes, but it gets a freshly inflated content
			// view each time. No view state carries over.
			if(mResultDialog == null){
				mResultDialog = new Dialog(mContext, R.style.shakeResultDialog);
			}
			View view= LayoutInflater.from(mContext).inflate(R.layout.shake_result_layout, null);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (Variable.WIDTH*0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
			mResultDialog.setContentView(view, params);
			mResultDialog.setCanceledOnTouchOutside(false);
			Window window = mResultDialog.getWindow();
			window.setGravity(Gravity.CENTER);
			window.setWindowAnimations(R.style.AnimTopIn);
			mShakeTip = (TextView) view.findViewById(R.id.shake_result_tip);
			mBrief = (TextView) view.findViewById(R.id.shake_result_brief);
			mScores = (TextView) view.findViewById(R.id.shake_result_score);
			mScoresType = (TextView) view.findViewById(R.id.shake_result_type);
			mOkBtn = (TextView) view.findViewById(R.id.shake_result_button);
			mIcon = (ImageView) view.findViewById(R.id.shake_result_icon);
			// "1" or "true" selects the score layout, as in showData.
			if(TextUtils.equals(bean.getStart_flag(),"1") || TextUtils.equals(bean.getStart_flag(),"true")){
				mScoresType.setText(Util.isEmpty(bean.getScore_type()) ? "" : bean.getScore_type());
				mScores.setText(Util.isEmpty(bean.getScores()) ? "" : bean.getScores());
				if(!Util.isEmpty(bean.getSense_desc())){
					mBrief.setText(bean.getSense_desc());
				}else {
					mBrief.setVisibility(View.GONE);
				}
				if(!Util.isEmpty(bean.getSense_tip())){
					mShakeTip.setText(bean.getSense_tip());
				}else {
					mShakeTip.setVisibility(View.GONE);
				}
				if(!Util.isEmpty(bean.getSense_icon())){
					ImageLoaderUtil.loadingImg(mContext, bean.getSense_icon(), mIcon, (int)(Variable.WIDTH*0.8-20), (int)(Variable.WIDTH*0.32));
				}
			}else{
				// Not-started layout: the brief is hidden only when a tip exists and the
				// description is empty. Otherwise an empty description takes the fallback text.
				if(!Util.isEmpty(bean.getUn_start_tip()) && Util.isEmpty(bean.getUn_start_desc())){
					mBrief.setVisibility(View.GONE);
				}else {
					if(Util.isEmpty(bean.getUn_start_desc())){
						bean.setUn_start_desc("活动暂未开放");
					}
					mBrief.setText(bean.getUn_start_desc());
				}
				if(!Util.isEmpty(bean.getUn_start_tip())){
					mShakeTip.setText(bean.getUn_start_tip());
				}else {
					mShakeTip.setVisibility(View.GONE);
				}
				if(!Util.isEmpty(bean.getUn_start_icon())){
					ImageLoaderUtil.loadingImg(mContext, bean.getUn_start_icon(), mIcon, (int)(Variable.WIDTH*0.8-20), (int)(Variable.WIDTH*0.32));
				}
			}
			// Closing the dialog is the normal way running returns to true after a scored result.
			mOkBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mResultDialog.dismiss();
					running = true;
				}
			});
			// The dialog is shown after 400 ms, after the final wheel positions have been set,
			// unless stopShake has dropped it in the meantime.
			new Handler(){
				public void handleMessage(Message msg) {
					if(mResultDialog != null){
						mResultDialog.show();
					}
				};
			}.sendEmptyMessageDelayed(0, 400);
		}
	}
	
	// The icon follows the panel: shake_more_back while the panel is open, shake_more while it is
	// closed.
	private void changeShakemore(){
		if(view.getVisibility() == View.GONE){	
			channel_img.setImageResource(R.drawable.shake_more_back);
			viewAnimIn();
		}else{
			channel_img.setImageResource(R.drawable.shake_more);
			viewAnimOut();
		}
	}

	// Selected index in each group. Selecting one group sets the other to -1, so at most one list
	// highlights an item.
	private int bccurrentPosition = 0,tvcurrentPosition =0;
	private Handler changeChannelHandler = new Handler() { 
        @Override 
        public void handleMessage(Message msg) { 
        	// msg.obj must carry the clicked list position as an Integer.
        	int position = (Integer) msg.obj;
            switch (msg.what) { 
            case CHANGE_TV_CHANNEL: 
            	// A TV position indexes the first group's sub-list directly. The panel closes
            	// after the selection.
            	if(shakeBeanList.get(0)!=null && shakeBeanList.get(0).getSubList() !=null && shakeBeanList.get(0).getSubList().size()>0){
                	ShakeChannelBean bean = shakeBeanList.get(0).getSubList().get(position);
                	currentChannel = bean.getName();
                	currentId = bean.getId();
    				current_channel_text.setText("当前频道：  " + bean.getName());
                    changeShakemore();
                    tvcurrentPosition = position;
                    bccurrentPosition = -1;
            	}
                break; 
            case CHANGE_BS_CHANNEL: 
            	if(shakeBeanList.get(1)!=null && shakeBeanList.get(1).getSubList() !=null && shakeBeanList.get(1).getSubList().size()>0){
            		ShakeChannelBean bean;
            		if(shakeBeanList.get(0).getSubList() != null && shakeBeanList.get(0).getSubList().size()>0){
            			// BS positions run on after the TV items. With 5 TV channels, position 7
            			// maps to BS index 2.
            			bean = shakeBeanList.get(1).getSubList().get(position-shakeBeanList.get(0).getSubList().size());
            		}else {
            			bean = shakeBeanList.get(1).getSubList().get(position);
            		}
            		currentChannel = bean.getName();
                	currentId = bean.getId();
    				current_channel_text.setText("当前频道：  " + bean.getName());
                    changeShakemore();
                    bccurrentPosition = position;
                    tvcurrentPosition = -1;
            	}
                break; 
             } 
        } 
    };
	
	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,int itemPosition, long headerId, boolean currentlySticky) {
		
	}
	
	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l,View header, int offset) {
		
	}

	@Override
	public void onStickyHeaderChanged(StickyListHeadersListView l,	View header, int itemPosition, long headerId) {
		
	}
	
	private void setListData(List<ShakeBean> shakeBeanList){
		// The first channel of the first group is the default selection.
		if(shakeBeanList.get(0).getSubList() != null && shakeBeanList.get(0).getSubList().size()>0){
			currentChannel = shakeBeanList.get(0).getSubList().get(0).getName();
			if(!TextUtils.isEmpty(currentChannel)){
				current_channel_text.setText("当前频道：  " + currentChannel);
			}
			currentId = shakeBeanList.get(0).getSubList().get(0).getId();
			tvcurrentPosition = 0;
			bccurrentPosition = -1;
		}
		// The adapter gets changeChannelHandler and posts channel clicks to it.
		channelBaseAdapter = new ChannelBaseAdapter(mContext, shakeBeanList,changeChannelHandler);
		stickyList.setAdapter(channelBaseAdapter);
		// The channel bar appears only once a name was set. 2500 ms later the panel is toggled
		// once.
		if(!TextUtils.equals(current_channel_text.getText(), "")){
			current_channel_layout.setVisibility(View.VISIBLE);
			new Handler(){
				public void handleMessage(Message msg) {
					changeShakemore();
				};
			}.sendEmptyMessageDelayed(0, 2500);
		}
		// When the first group has no sub-channels, the group's own id is used as sort_id.
		if(currentId==null){
			currentId = shakeBeanList.get(0).getId();
		}
	}
	

	private void viewAnimIn(){
		// The view is made visible before the animation, so the top-in animation has something to
		// draw.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(topInAnimation);
	}
	
	private void viewAnimOut(){
		view.setVisibility(View.GONE);
		view.startAnimation(topOutAnimation);
	}
	
	@SuppressLint("NewApi")
	private void initSound(){
		// Up to 10 streams on the music stream. The sample ids from load are needed later by play.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5); 
		soundId_start = soundPool.load(mContext, R.raw.shake_sound_1, 1); 
		soundId_shaking = soundPool.load(mContext, R.raw.shake_sound_2, 1); 
		soundId_result = soundPool.load(mContext, R.raw.shake_sound_3, 1); 
		// This listener is called once for each loaded sample; the start sound plays once its own has loaded.
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,int status) {
				// onLoadComplete fires for each of the three samples. The check keeps the start
				// sound from playing three times.
				if(sampleId == soundId_start){
					soundPool.play(soundId_start, 1, 1, 0, 0, 1);
				}
			}
		});
	}
	
	
	private void initWheel(WheelView wheel,int current){
		// Each wheel gets its own adapter and is disabled. It moves only through scroll and
		// setCurrentItem, never by touch.
		wheel.setViewAdapter(new SlotMachineAdapter(mContext));  
		wheel.setCurrentItem(current);
		wheel.setCyclic(true); 
		wheel.setEnabled(false);
		// Two items visible, with cyclic scrolling on.
		wheel.setVisibleItems(2);
	}
	
	// one goes to wheel_1, two to wheel_2, three to wheel_3, so the arguments read left to right
	// as the digits.
	private void startWheel(int one,int two,int three){
		wheel_3.setCurrentItem(three);
		wheel_2.setCurrentItem(two);
		wheel_1.setCurrentItem(one);
	}


	
	@Override
	public void onStop() {
		super.onStop();
		// Leaving the screen blocks shakes and drops any pending result dialog.
		stopShake("stop");
	}

	// The sounds were loaded with the view, so they go with it.
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		soundPool.release();
	}



	// List adapter that highlights the row whose index equals bccurrentPosition. Each channel id
	// must parse as a long for getItemId.
	private class BCListAdapter extends BaseAdapter{
		private List<ShakeChannelBean> list;
		private void setList(List<ShakeChannelBean> list) {
			this.list = list;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int index) {
			return list.get(index);
		}

		@Override
		public long getItemId(int index) {
			return Long.parseLong(list.get(index).getId());
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			final ShakeChannelBean bean = list.get(index);
			ViewHolder holder;
			// The name is set only when a row is inflated. A recycled row keeps the text it was
			// given first.
			if(convertView==null){
				convertView  = LayoutInflater.from(mContext).inflate(R.layout.shake_channel_list_item, null);
				holder = new ViewHolder();
				holder.mName = (TextView) convertView.findViewById(R.id.shake_item_name);
				holder.mName.setText(bean.getName());
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			if(bccurrentPosition == index){
				holder.mName.setTextColor(ConfigureUtils.getMultiColor(ConfigureUtils.template_map,"colorScheme/main", "#ffffff"));
			}else {
				holder.mName.setTextColor(Color.BLACK);
			}
			return convertView;
		}	
	}
	
	// Caches the name TextView in the row's tag so findViewById runs only once per inflated row.
	class ViewHolder{    
        TextView mName;     
    }
	
	// List adapter like BCListAdapter, highlighting tvcurrentPosition. The name is set on every
	// bind, recycled rows included.
	private class TVListAdapter extends BaseAdapter{
		private List<ShakeChannelBean> list;
		private void setList(List<ShakeChannelBean> list) {
			this.list = list;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int index) {
			return list.get(index);
		}

		@Override
		public long getItemId(int index) {
			return Long.parseLong(list.get(index).getId());
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			final ShakeChannelBean bean = list.get(index);
			ViewHolder holder;
			if(convertView==null){
				convertView  = LayoutInflater.from(mContext).inflate(R.layout.shake_channel_list_item, null);
				holder = new ViewHolder();
				holder.mName = (TextView) convertView.findViewById(R.id.shake_item_name);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.mName.setText(bean.getName());
			
			if(tvcurrentPosition == index){
				holder.mName.setTextColor(ConfigureUtils.getMultiColor(ConfigureUtils.template_map,"colorScheme/main", "#ffffff"));
			}else {
				holder.mName.setTextColor(Color.BLACK);
			}
			return convertView;
		}	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

	}

	// False between stopShake and resumeShake. onShake and showShakeResultDialog both check it.
	private boolean isActive = true;
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on each resume, so a spin interrupted by onStop cannot leave running stuck at
		// false.
		resumeShake("resume");
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding acts like onStop and showing again acts like onResume.
		if(hidden){
			stopShake("hide");
		}else{
			resumeShake("hide");
		}
	}
	
	private void stopShake(String msg){
		isActive = false;
		if (mShakeListener != null) {
			mShakeListener.stop();
		}
		if (mShakeListener != null) {
			mShakeListener.stop();
		}
		// The light animation is stopped here, but resumeShake does not restart it.
		if (animation != null) {
			animation.stop();
		}
		// Setting the dialog to null makes the delayed show in showShakeResultDialog skip it.
		if (mResultDialog != null) {
			mResultDialog.dismiss();
			mResultDialog = null;
		}
	}
	
	private void resumeShake(String msg){
		isActive = true;
		// Forces the gate open even when a request is still running. A shake right after resuming
		// can start a second spin.
		running = true;
		mShakeListener.start();
	}
}
