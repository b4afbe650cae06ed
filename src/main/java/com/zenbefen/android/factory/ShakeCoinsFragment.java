/*
 * Runs a shake-for-credits screen with four linked flows. A shake, or a tap on the tip in debug
 * builds, starts a falling animation and a looping sound, then asks the server for a result; the
 * reply is shown in a dialog, and its buttons scroll the digit wheels up by the points won. A
 * slide-up panel with two lists (groups on the left, their channels on the right) sets currentId,
 * which both the result request and the cost lookup send as sort_id. The flags running,
 * can_show_dialog and isActive gate when a shake counts and when a dialog may open. Lifecycle
 * callbacks stop and resume the listener, timer and dialog.
 */
package com.zenbefen.android.factory;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.zenbefen.android.factory.adapter.DataListAdapter;
import com.zenbefen.android.factory.base.BaseActivity;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.base.BaseSimpleFragment;
import com.zenbefen.android.factory.bean.ShakeBean;
import com.zenbefen.android.factory.bean.ShakeChannelBean;
import com.zenbefen.android.factory.bean.ShakeSpecialBean;
import com.zenbefen.android.factory.callback.ILoginCallBack;
import com.zenbefen.android.factory.constants.MainUI;
import com.zenbefen.android.factory.listeners.CurrentLocationListener;
import com.zenbefen.android.factory.location.LocationUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.ConvertUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.InjectByName;
import com.zenbefen.android.factory.util.Injection;
import com.zenbefen.android.factory.util.SpannableStringUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.util.YaoJsonUtil;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.wheel.DigitWheelView;
import com.zenbefen.android.factory.widget.CustomToast;
import com.zenbefen.android.factory.widget.MMProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 摇一摇获取积分
 */
@SuppressLint({"InflateParams", "HandlerLeak"})
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ShakeCoinsFragment extends BaseSimpleFragment {

    // These injected views are read only after Injection.init(this, mContentView) has run in
    // getContentView, so no method that touches them may run earlier.
    @InjectByName
    private RelativeLayout main_layout, current_channel_layout;
    @InjectByName
    private TextView current_channel_text, gold_exchange_img;
    @InjectByName
    private FlowerView flowerview;
    @InjectByName
    private LinearLayout wheels_layout, myscore_layout;
    @InjectByName
    private ImageView shake_tip, myScore_img;
    @InjectByName
    private TextView myscore_used;

    // Divider inside the channel panel; initMainBody sets its height from the usable height.
    private View line;
    private TextView mBCName, mTvName;

    private Timer myTimer;
    private TimerTask mTask;

    // Id under which the rules text is added to the action bar; onMenuClick switches on it.
    protected final int MENU_Rule = 2;
    private ListView mTvList, mBCList;
    private ListAdapter tvAdapter;
    private BCListAdapter bcAdapter;
    // Sample ids returned by SoundPool.load in initSound, used as keys both for play and for the
    // streams map.
    private int soundId_start;
    private int soundId_shaking;
    private int soundId_show_score;
    private int soundId_add_score;
    // Created in initSound during getContentView and released in onDestroyView, so its lifetime
    // follows the view.
    private SoundPool soundPool;
    // The stream that play() last started for each sound: stop() takes a stream id.
    private final SparseIntArray streams = new SparseIntArray();
    private View view;
    private ShakeListener mShakeListener = null;

    private int mainColor;

    // Usable screen height set in onCreate; every size derived in initMainBody and the flowerview
    // bounds come from it.
    private int height;
    // Credit total shown on the digit wheels: set by getCredit, raised by startScroll, and read
    // digit by digit when the result dialog rebuilds the wheels.
    private int intScore = 0;
    // Index of the last digit wheel, i.e. the digit count minus one: 0 for a score of 7, 2 for
    // 305.
    private int wheelNum;

    // Last shake result; the exchange button uses its win_url only while its start flag is "1" or
    // "true".
    private ShakeBean shakeBean;
    // Set to "1" to hide the exchange button; read once per view creation in getContentView.
    private String hidenIntegralExchange = "";

    // Cleared by the first location result, success or failure; after that, onGetLocation shows a
    // progress dialog while it locates.
    private boolean isFirstIn = true;

    // Progress dialog for a location attempt; both location callbacks dismiss it if it is showing.
    private Dialog locationDialog;
    // Set only by a successful fix with a non-empty province name; while true, onGetLocation does
    // nothing.
    private boolean location_is_add = false;

    // Coordinates sent with each shake request; they stay empty strings until a fix succeeds, and
    // such requests carry empty values.
    private String longitude = "", latitude = "";

    // Selected channel name and id; currentId goes out as sort_id, and an empty string means a
    // group with no channels was picked.
    private String currentChannel, currentId;

    // Loaded once in onCreate and reused each time the panel slides or the falling view fades.
    private Animation bottomInAnimation;
    private Animation bottomOutAnimation;
    private Animation fadeOutAnimation;

    // The title argument is not kept; both constructors only call super().
    public ShakeCoinsFragment(String title) {
        super();
    }

    public ShakeCoinsFragment() {
        super();
    }

    /**
     * 加载动画
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Animations need mContext, so they are loaded here rather than at field declaration.
        bottomInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_bottom_in);
        bottomOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_bottom_out);
        fadeOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_fade_out);

        // With a tabbed main UI on a module outside the more module, the menu bar is taken off the
        // screen height: for HEIGHT 1280 and a toDip result of 100, height is 1180. Otherwise the
        // full height is used.
        if (ConfigureUtils.getMainUI() == MainUI.tabbed && !ConfigureUtils.isMoreModule(sign)) {
            height = Variable.HEIGHT - Util.toDip(ConvertUtils.toInt(ConfigureUtils.getSingleValue(ConfigureUtils.template_map, "menuHeight", "50")));
        } else {
            height = Variable.HEIGHT;
        }

        // Falls back to "#ffffff" when the template has no main colour; it is used for the panel
        // titles and the selected list rows.
        mainColor = ConfigureUtils.getMultiColor(ConfigureUtils.template_map, "colorScheme/main", "#ffffff");
    }

    @Override
    protected void initActionBar() {

        // The second setTextColor overrides the white set just above whenever the template defines
        // moduleNavTitleColor.
        TextView textView = Util.getNewTextView(mContext);
        textView.setTextColor(Color.WHITE);
        textView.setText("游戏规则   ");
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(ConfigureUtils.getMultiColor(ConfigureUtils.template_map, "moduleNavTitleColor", "#ffffff"));
        // The custom menu is registered before super.initActionBar() runs.
        actionBar.addCustomerMenu(MENU_Rule, textView);
        super.initActionBar();
    }

    @Override
    public void onMenuClick(int mid, View v) {
        super.onMenuClick(mid, v);
        // Only MENU_Rule is handled: it opens the About module with type "3" and the game_rule URL
        // from api_data.
        switch (mid) {
            case MENU_Rule:
                Bundle bundle = new Bundle();
                bundle.putString("ABOUT_TYPE", "3");
                bundle.putString("url", ConfigureUtils.getUrl(api_data, "game_rule"));
                Go2Util.goTo(mContext, Go2Util.join(sign, "About", null), "", "", bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected View getContentView(LayoutInflater mInflater) {
        // Order matters below: injection must come before any use of injected views, and view must
        // be found before initMainBody and setListener read it.
        mContentView = (RelativeLayout) mInflater.inflate(R.layout.shake_main_gold, null);
        mContentView.setBackgroundColor(ConfigureUtils.getMultiColor(ConfigureUtils.template_map, "globalBackground", "#ffffff"));

        // The flag is looked up in module_data under "hidenIntegralExchange" and
        // "attrs/hidenIntegralExchange", with "" as the default.
        hidenIntegralExchange = ConfigureUtils.getMultiValue(module_data, module_data, "hidenIntegralExchange", "attrs/hidenIntegralExchange", "");

        Injection.init(this, mContentView);
        // The shake listener is created here but only started in resumeShake, which runs from
        // onResume or when the fragment is shown again.
        mShakeListener = new ShakeListener(getActivity());
        view = mContentView.findViewById(R.id.shake_channel_layout);

        initActionBar();
        initMainBody();
        // Hardware acceleration is requested for SDK levels above 10, i.e. Honeycomb and later,
        // the level given in @TargetApi.
        if(android.os.Build.VERSION.SDK_INT > 10 ) {
            mActivity.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // The falling view covers the full width and the usable height, scaled by the screen
        // density.
        flowerview.setWH(Variable.WIDTH, height, Variable.DENSITY);
        flowerview.loadFlower();

        flowerview.addRect();
        // setListener runs after initMainBody and after mShakeListener exists, because it
        // registers on both.
        setListener();
        initSound();

        // Both calls are asynchronous; the channel list and coordinates arrive later through their
        // callbacks.
        getChannelData();
        onGetLocation();


        return mContentView;
    }

    @Override
    protected boolean isBelowActionBar() {
        return true;
    }

    private void initMainBody() {

        // The panel is anchored to the bottom at 45% of the usable height: a height of 1180 gives
        // 531 px.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(Variable.WIDTH, (int) (height * 0.45));
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setLayoutParams(p);


        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvList = (ListView) view.findViewById(R.id.tv_list);

        mBCList = (ListView) view.findViewById(R.id.bc_list);
        mBCName = (TextView) view.findViewById(R.id.bc_name);

        mTvName.setTextColor(mainColor);
        mBCName.setTextColor(mainColor);

        // The left title works as "cancel": cancel() restores the selection saved when the panel
        // was last confirmed.
        mTvName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cancel();
            }
        });
        // The right title works as "confirm": it closes the panel, saves the current positions for
        // a later cancel, and fetches the cost for the new currentId.
        mBCName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                viewAnimBottomOut();
                tvcurrentOldPosition = tvcurrentPosition;
                bccurrentOldPosition = bccurrentPosition;
                getNeedJiFen();
            }
        });

        tvAdapter = new ListAdapter();
        mTvList.setAdapter(tvAdapter);
        line = view.findViewById(R.id.vertical_line);
        // Divider height is (height - 180) / 2.2 + 30: a height of 1180 gives 1000 / 2.2 + 30 =
        // 484 px after truncation.
        line.setLayoutParams(new LayoutParams(1, (int) ((height - 180) / 2.2 + 30)));

        // The score block is 70% of the screen width with a 452:265 aspect ratio: width 1080 gives
        // about 756 × 443 px.
        LayoutParams myScoreParam = new LayoutParams((int) (Variable.WIDTH * 0.7), (int) (Variable.WIDTH * 0.7 * 265 / 452));
        myScoreParam.gravity = Gravity.CENTER_HORIZONTAL;
        myscore_layout.setLayoutParams(myScoreParam);
        // On tall screens the main layout is fixed to the usable height less 70 converted by
        // Util.toDip.
        if(height >= 960){
            LayoutParams pa = new LayoutParams(Variable.WIDTH, height - Util.toDip(70));
            main_layout.setLayoutParams(pa);
        }
        // Shows the win text cached by an earlier showData until a new result replaces it.
        if (!TextUtils.isEmpty(mSharedPreferenceService.get("SHAKE_WIN_TEXT", "")))
            gold_exchange_img.setText(mSharedPreferenceService.get("SHAKE_WIN_TEXT", ""));
        // Hiding takes effect after the cached text is set, so a hidden button keeps the text but
        // is not drawn.
        if (TextUtils.equals(hidenIntegralExchange, "1")) {
            gold_exchange_img.setVisibility(View.GONE);
        }
    }

    /**
     * 分数外层加载
     */
    private void initWheelLayout(String finishScore) {
        // Rebuilds one wheel per digit of finishScore from scratch; an empty string leaves the
        // wheels as they are. For "305", wheelNum becomes 2 and wheels 0, 1 and 2 show 3, 0 and 5.
        if (!TextUtils.isEmpty(finishScore)) {
            if (wheels_layout.getChildCount() > 0) {
                wheels_layout.removeAllViews();
            }
            wheelNum = finishScore.length() - 1;
            for (int j = 0, len = finishScore.length(); j < len; j++) {
                String str = finishScore.charAt(j) + "";
                if (!TextUtils.isEmpty(str)) {
                    int digit = Integer.valueOf(str);
                    // The wheel index j is the id that WheelScrollUtil.findWheelById later uses,
                    // so the last digit always carries id wheelNum.
                    DigitWheelView wheel = WheelScrollUtil.initWheel(getActivity(), j, digit, 1);
                    wheels_layout.addView(wheel);
                } else {
                    return;
                }
            }
        }
    }

    private void setListener() {

        // The exchange target is picked at click time, not at setup time.
        gold_exchange_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "userInfo/creditsshopurl");
                // Priority: the current result's win_url when that result is started and the URL
                // is non-empty, then the cached SHAKE_WIN_URL, then the credits-shop URL from the
                // API map.
                if (shakeBean != null && (TextUtils.equals(shakeBean.getStart_flag(), "1") || TextUtils.equals(shakeBean.getStart_flag(), "true")) && !TextUtils.isEmpty(shakeBean.getWin_url())) {
                    url = shakeBean.getWin_url();
                } else {
                    if (!TextUtils.isEmpty(mSharedPreferenceService.get("SHAKE_WIN_URL", "")))
                        url = mSharedPreferenceService.get("SHAKE_WIN_URL", "");
                }
                Go2Util.goTo(mContext, "", url, "", null);
            }
        });

        // In debug builds a tap on the tip acts as a shake. Unlike onShake, it skips the running
        // and isActive checks and leaves running and can_show_dialog as they are.
        shake_tip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Variable.IS_DEBUG) {
                    if (view.getVisibility() == View.VISIBLE) {
                        viewAnimBottomOut();
                    }
                    // An empty token means no user is logged in, so the toast is shown and the
                    // login screen opens 2 s later instead of a shake starting.
                    if (TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
                        showToast("请登录后再进行摇一摇操作", 0);
                        // The login callback clears itself once called; this one also sets the
                        // return transition on the activity passed in, cast to BaseActivity.
                        Variable.LOGIN_CALLBACK = new ILoginCallBack() {
                            @Override
                            public void loginCallBack(Context mContext) {
                                ((BaseActivity) mContext).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                clearLoginCallBack();
                            }
                        };
                        // A Handler made here posts to the current (main) thread, so the delayed
                        // login start runs on the UI thread.
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                Go2Util.goLoginActivity(mContext, sign);
                            }
                        }.sendEmptyMessageDelayed(0, 2000);
                    } else {
                        // Same steps as a real shake: stop the listener, start the looping shaking
                        // sound, start the fall, and request a result.
                        mShakeListener.stop();
                        playSound(soundId_shaking);
                        startGold();
                        getShakeResult();
                    }
                }
            }

        });

        // Toggles the channel panel; each branch sets visibility first and then plays the slide.
        current_channel_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.getVisibility() == View.GONE
                        ) {
                    viewAnimBottomIn();
                } else {
                    viewAnimBottomOut();
                }
            }
        });
        // Any shake closes an open panel before anything else, even one that is then ignored.
        mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            @Override
            public void onShake() {
                if (view.getVisibility() == View.VISIBLE) {
                    viewAnimBottomOut();
                }
                // running is false from a counted shake until the result is dealt with, and
                // isActive is false while stopped or hidden; both must hold for a shake to count.
                if (running && isActive) {
                    if (TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
                        showToast("请登录后再进行摇一摇操作", 0);
                        Variable.LOGIN_CALLBACK = new ILoginCallBack() {
                            @Override
                            public void loginCallBack(Context mContext) {
                                clearLoginCallBack();
                            }
                        };
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                Go2Util.goLoginActivity(mContext, sign);
                            }
                        }.sendEmptyMessageDelayed(0, 2000);
                    } else {
                        // The listener is stopped and started again right away, so it stays live;
                        // further shakes are held off by running instead.
                        mShakeListener.stop();
                        mShakeListener.start();
                        // running becomes true again only in stopGold with a null bean, in the
                        // dialog's buttons, or in resumeShake.
                        running = false;
                        // stopShake clears can_show_dialog, so each counted shake sets it again to
                        // let its result dialog open.
                        can_show_dialog = true;
                        playSound(soundId_shaking);
                        startGold();
                        getShakeResult();

                    }
                }
            }

            @Override
            public void onShakeOver() {
            }
        });
    }

    // Does nothing without a token. Otherwise it fetches the member's credits and redraws the
    // wheels from them; getCredit runs on every resume.
    private void getCredit() {
        if (!TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
            String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "userInfo/m_member_credits") + "&access_token=" + Variable.SETTING_USER_TOKEN;
            mDataRequestUtil.request(url, new DataRequestUtil.SuccessResponseListener() {
                @Override
                public void successResponse(String result) {
                    // Replies that contain "ErrorCode" are ignored, so the wheels keep their last
                    // values.
                    if (!Util.isEmpty(result) && !result.contains("ErrorCode")) {
                        try {
                            JSONObject mjson = new JSONObject(result);
                            JSONObject creObj = mjson.getJSONObject("credit");
                            // Only a non-empty credit1 updates intScore and shows the wheels. A
                            // non-numeric value throws inside the try, is printed, and the wheels
                            // are not rebuilt.
                            if (!TextUtils.isEmpty(JsonUtil.parseJsonBykey(creObj, "credit1"))) {
                                intScore = Integer.parseInt(JsonUtil.parseJsonBykey(creObj, "credit1"));
                                myScore_img.setImageResource(R.drawable.shake_2_score);
                                wheels_layout.setVisibility(View.VISIBLE);
                            }
                            // Runs even when credit1 is empty, so the wheels are redrawn from the
                            // previous intScore (0 on first load).
                            initWheelLayout(intScore + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new DataRequestUtil.ErrorResponseListener() {

                @Override
                public void errorResponse(String result) {
                }

            });
        }
    }

    // Groups from every channel response are appended, never cleared; cancel() indexes into this
    // list with the saved positions.
    private ArrayList<ShakeBean> shakeBeanList = new ArrayList<ShakeBean>();

    // Loads the channel groups once per view creation; an empty or unparseable reply leaves the
    // panel lists empty.
    private void getChannelData() {
        String url = ConfigureUtils.getUrl(api_data, "tv_interact_sort");
        mDataRequestUtil.request(url, new DataRequestUtil.SuccessResponseListener() {
            @Override
            public void successResponse(String result) {
                ArrayList<ShakeBean> tempList = YaoJsonUtil.getShakeList(result);
                if (tempList != null && tempList.size() > 0) {
                    setListData(tempList);
                }
            }
        }, new DataRequestUtil.ErrorResponseListener() {
            @Override
            public void errorResponse(String result) {
                // The toast says a connection error when the device is online and no connection
                // otherwise.
                if (Util.isConnected()) {
                    showToast(R.string.error_connection, 100);
                } else {
                    showToast(R.string.no_connection, 100);
                }
            }
        });
    }

    // Hides the cost line first, so it stays hidden unless the reply for the new currentId has a
    // non-zero cost.
    private void getNeedJiFen() {
        Util.setVisibility(myscore_used, View.GONE);
        // currentId is null until the channel list has loaded, and such a request sends
        // sort_id=null.
        String url = ConfigureUtils.getUrl(api_data, "get_lottery_bg") + "&sort_id=" + currentId;
        mDataRequestUtil.request(url, new DataRequestUtil.SuccessResponseListener() {
            @Override
            public void successResponse(String result) {
                if (Util.isValidData(mContext, result)) {
                    List<ShakeSpecialBean> tempList = YaoJsonUtil.getShakeSpecialBeanList(result);
                    if (tempList != null && tempList.size() > 0) {
                        setDataToTip(tempList);
                    }
                }
            }
        }, new DataRequestUtil.ErrorResponseListener() {
            @Override
            public void errorResponse(String result) {
                Util.setVisibility(myscore_used, View.GONE);
                if (!Util.isConnected()) {
                    showToast(R.string.no_connection, 100);
                }
            }

        });
    }

    // Only the first entry of the reply is used.
    private void setDataToTip(List<ShakeSpecialBean> tempList) {
        ShakeSpecialBean bean = tempList.get(0);
        if (!bean.getNeed_score().equals("0")) {
            String str = "每次摇需消耗" + bean.getNeed_score() + "积分";
            // The cost digits sit right after the six-character prefix, so the red span runs from
            // index 6 to 6 plus their length: a cost of "20" colours indices 6 to 8.
            myscore_used.setText(SpannableStringUtil.addColor(mContext, str, 6, bean.getNeed_score().length() + 6, Color.parseColor("#FF0000")));
            Util.setVisibility(myscore_used, View.VISIBLE);
        }
    }

    /**
     * 获取定位
     */
    private void onGetLocation() {
        // Runs once per view creation; both callbacks clear isFirstIn and dismiss any progress
        // dialog.
        if (!location_is_add) {
            if (!Util.isConnected()) {
                showToast(getResources().getString(R.string.no_connection), 0);
            } else {
                // The progress dialog appears only once an earlier result has cleared isFirstIn.
                if (!isFirstIn) {
                    locationDialog = MMProgress.showProgress(mContext, "正在定位,请稍后...", true);
                }
                LocationUtil.getLocation(BaseApplication.getInstance(), new CurrentLocationListener() {

                    @Override
                    public void onReceiveLocationSuccess(BDLocation location) {
                        isFirstIn = false;
                        if (locationDialog != null && locationDialog.isShowing()) {
                            locationDialog.dismiss();
                        }
                        // The coordinates are read from Variable (set by the location layer) and
                        // not from the BDLocation passed in.
                        longitude = Variable.LNG;
                        latitude = Variable.LAT;
                        // A fix with no province name leaves location_is_add false, so the next
                        // onGetLocation locates again.
                        if (!TextUtils.isEmpty(Variable.LOCATION_PROVINCE_NAME)) {
                            location_is_add = true;
                        }
                    }

                    @Override
                    public void onReceiveLocationFail() {
                        isFirstIn = false;
                        if (locationDialog != null && locationDialog.isShowing()) {
                            locationDialog.dismiss();
                        }
                        CustomToast.showToast(mContext, "获取定位失败", 101);
                    }
                });
            }
        }
    }

    // Sends the token, selected channel and coordinates; currentId and the coordinates are read
    // when the request is built, not when it returns.
    private void getShakeResult() {
        String url = ConfigureUtils.getUrl(api_data, "tv_interact") + "&access_token="
                + Variable.SETTING_USER_TOKEN
                + "&sort_id=" + currentId
                + "&baidu_longitude=" + longitude
                + "&baidu_latitude=" + latitude;
        // Uses the three-argument request overload with 10000 as its extra value.
        mDataRequestUtil.request(url, 10000, new DataRequestUtil.SuccessResponseListener() {
            @Override
            public void successResponse(final String result) {

                // The reply is held for 2 s before showData, so the fall and the shaking sound
                // keep running at least that long after a fast reply.
                new Handler() {
                    @Override
                    public void handleMessage(Message message) {
                        showData(result);
                    }
                }.sendEmptyMessageDelayed(0, 2000);

            }
        }, new DataRequestUtil.ErrorResponseListener() {

            @Override
            public void errorResponse(String result) {
                // Stops only the stream that playSound last recorded for the shaking sample.
                soundPool.stop(streams.get(soundId_shaking));
                // The error bean has no start flag, so the dialog takes its not-started branch and
                // shows the connection message as its description.
                ShakeBean bean = new ShakeBean();
                bean.setUn_start_desc(getString(R.string.error_connection));
                stopGold(bean);

                if (Util.isConnected()) {
                    showToast(R.string.error_connection, 100);
                } else {
                    showToast(R.string.no_connection, 100);
                }
            }

        });
    }

    // Decides which bean, if any, goes to stopGold: a parsed result, a not-started bean with the
    // validator's message, or null.
    private void showData(String result) {
        ShakeBean bean = null;
        // The validator's retry action calls getShakeResult again, so a retry goes through the
        // same 2 s delay and showData.
        String valid = ValidateHelper.getHogeValidData(mContext, result, new ValidateHelper.IValidateListener() {
            @Override
            public void doNextAction() {
                getShakeResult();
            }
        });
        // The shaking sound stops before any branch, even one that shows no dialog.
        soundPool.stop(streams.get(soundId_shaking));
        if (TextUtils.equals("success", valid)) {
            List<ShakeBean> tempList = YaoJsonUtil.getShakeList(result);
            if (tempList != null && tempList.size() > 0) {
                bean = tempList.get(0);
                // shakeBean is set from every parsed result, started or not, and the exchange
                // button checks its flag at click time.
                shakeBean = bean;
                String start_flag = bean.getStart_flag();
                if (!TextUtils.isEmpty(bean.getWin_text())) {
                    gold_exchange_img.setText(bean.getWin_text());
                    mSharedPreferenceService.put("SHAKE_WIN_TEXT", bean.getWin_text());
                }
                if (!TextUtils.isEmpty(bean.getWin_url())) {
                    mSharedPreferenceService.put("SHAKE_WIN_URL", bean.getWin_url());
                }
                // Both "1" and "true" reveal the score area, and the dialog and its buttons treat
                // both as started.
                if (TextUtils.equals(start_flag, "1") || TextUtils.equals(start_flag, "true")) {
                    successShow();
                }
            }
        } else if (!TextUtils.equals("bind", valid)) {
            // Any result other than "success" or "bind" becomes a not-started bean; an empty
            // message falls back to the built-in text. For "bind", bean stays null and stopGold
            // only sets running back to true.
            bean = new ShakeBean();
            if (TextUtils.isEmpty(valid)) {
                valid = "活动暂未开放";
            }
            bean.setUn_start_desc(valid);
            shakeBean = bean;
        }
        // A parsed reply with an empty list also leaves bean null, so no dialog opens and shaking
        // is re-enabled.
        stopGold(bean);
    }

    @SuppressLint("HandlerLeak")
    private void showShakeResultDialog(ShakeBean bean) {
        // Nothing happens, not even the sound, while stopped or hidden or when the activity is
        // finishing, and running stays false until resumeShake.
        if(isActive && !getActivity().isFinishing()){
            playSound(soundId_show_score);
            // A null bean becomes a not-started bean with the built-in message.
            if (bean == null) {
                bean = new ShakeBean();
                bean.setUn_start_desc("活动暂未开放");
            }
            // At most one dialog exists at a time, and none is built after stopShake until a new
            // shake sets can_show_dialog again.
            if (mResultDialog == null && can_show_dialog) {
                mResultDialog = new Dialog(mContext, R.style.shakeResultDialog);
                View view = LayoutInflater.from(mContext).inflate(R.layout.shake_result_layout, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (Variable.WIDTH * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
                mResultDialog.setContentView(view, params);
                // Touches outside do not close the dialog, so one of its two buttons must run;
                // both set running back to true.
                mResultDialog.setCanceledOnTouchOutside(false);
                Window dialogWindow = mResultDialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                // 弹出窗口的动画
                dialogWindow.setWindowAnimations(R.style.AnimTopIn);

                mShakeTip = (TextView) view.findViewById(R.id.shake_result_tip);
                mBrief = (TextView) view.findViewById(R.id.shake_result_brief);
                mScores = (TextView) view.findViewById(R.id.shake_result_score);
                mScoresType = (TextView) view.findViewById(R.id.shake_result_type);

                mOkBtn = (TextView) view.findViewById(R.id.shake_result_button);
                mIcon = (ImageView) view.findViewById(R.id.shake_result_icon);

                final String startFlag = bean.getStart_flag();
                final String score = bean.getScores();
                final String exchange_url = bean.getExchange_url();

                if (wheels_layout.getChildCount() > 0) {
                    wheels_layout.removeAllViews();
                }

                // Redraws the wheels from intScore's digits, with indices 0 through wheelNum: a
                // score of 250 with wheelNum 2 gives wheels 2, 5 and 0.
                for (int j = 0, len = wheelNum; j <= len; j++) {

                    String str = (intScore + "").charAt(j) + "";
                    if (!TextUtils.isEmpty(str)) {
                        int digit = Integer.valueOf(str);
                        DigitWheelView wheel = WheelScrollUtil.initWheel(getActivity(), j, digit, 1);
                        wheels_layout.addView(wheel);
                    } else {
                        return;
                    }
                }
                // The started branch fills score type, points, description, tip and optional icon.
                // The other branch shows the not-started texts and hides the tip when it is empty.
                if (TextUtils.equals(startFlag, "1") || TextUtils.equals(startFlag, "true")) {
                    mScoresType.setText(bean.getScore_type());
                    mScores.setText(bean.getScores());
                    mBrief.setText(bean.getSense_desc());
                    mShakeTip.setText(bean.getSense_tip());
                    if (!TextUtils.isEmpty(bean.getSense_icon())) {
                        ImageLoaderUtil.loadingImg(mContext, bean.getSense_icon(), mIcon, (int) (Variable.WIDTH * 0.8 - 20), (int) (Variable.WIDTH * 0.32));
                    }
                    if (!TextUtils.isEmpty(bean.getExchange_text())) {
                        mOkBtn.setText(bean.getExchange_text());
                    }
                } else {
                    mBrief.setText(bean.getUn_start_desc());
                    if (!TextUtils.isEmpty(bean.getUn_start_tip())) {
                        mShakeTip.setText(bean.getUn_start_tip());
                    } else {
                        mShakeTip.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(bean.getUn_start_icon())) {
                        ImageLoaderUtil.loadingImg(mContext, bean.getUn_start_icon(), mIcon, (int) (Variable.WIDTH * 0.8 - 20), (int) (Variable.WIDTH * 0.32));
                    }

                }
                // The confirm button closes the dialog, re-enables shaking, scrolls the wheels by
                // the points won, and opens exchange_url if there is one. Points that are not a
                // positive integer skip the scroll.
                mOkBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        soundPool.stop(streams.get(soundId_show_score));
                        dismissDialog();
                        running = true;
                        if (TextUtils.equals(startFlag, "1") || TextUtils.equals(startFlag, "true")) {
                            int iscore = ConvertUtils.toInt(score);
                            if (iscore > 0) {
                                startScroll(Integer.parseInt(score));
                            }
                            if(!TextUtils.isEmpty(exchange_url))
                                Go2Util.goTo(mContext,"",exchange_url,"",null);
                        }
                    }
                });

                mCloseIcon = (ImageView) view.findViewById(R.id.shake_result_close);
                // The close icon does the same but never opens the exchange URL.
                mCloseIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        soundPool.stop(streams.get(soundId_show_score));
                        dismissDialog();
                        running = true;
                        if (TextUtils.equals(startFlag, "1") || TextUtils.equals(startFlag, "true")) {
                            int iscore = ConvertUtils.toInt(score);
                            if (iscore > 0) {
                                startScroll(Integer.parseInt(score));
                            }
                        }
                    }
                });

                // The dialog appears 400 ms after it is built; showDialog skips it if stopShake
                // has dismissed it in between.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        showDialog();
                    }
                }.sendEmptyMessageDelayed(0, 400);
            }
        }
    }

    private void setListData(final ArrayList<ShakeBean> list) {
        // Fills both lists from a fresh group list and selects the first group and its first
        // channel. A first group with no channels leaves currentChannel and currentId unchanged
        // and fetches no cost.
        shakeBeanList.addAll(list);
        if (list != null && list.size() > 0) {
            if(list.get(0).getSubList() != null && list.get(0).getSubList().size() > 0){
                currentChannel = list.get(0).getSubList().get(0).getName();
                if(!TextUtils.isEmpty(currentChannel))
                    current_channel_text.setText(currentChannel);
                currentId = list.get(0).getSubList().get(0).getId();
                getNeedJiFen();

            }
            // Positions restart at 0 on each load; the saved old positions are not touched here.
            tvcurrentPosition = 0;
            bccurrentPosition = 0;
            tvAdapter.appendData(list);

            // A left-row click selects the first channel of that group, or shows the group name
            // with an empty id when the group has no channels, then rebuilds the right list for
            // it.
            mTvList.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    if(list.get(position).getSubList() != null && list.get(position).getSubList().size() > 0){
                        ShakeChannelBean bean = list.get(position).getSubList().get(0);
                        currentChannel = bean.getName();
                        currentId = bean.getId();
                        current_channel_text.setText(bean.getName());
                    }else{
                        current_channel_text.setText(list.get(position).getName());
                        currentId = "";
                    }
                    tvcurrentPosition = position;
                    bccurrentPosition = 0;
                    tvAdapter.notifyDataSetChanged();

                    // A new adapter is made on each left click, so the channel list never keeps
                    // rows from another group.
                    bcAdapter = new BCListAdapter();
                    mBCList.setAdapter(bcAdapter);
                    bcAdapter.clearData();
                    if(list.get(position).getSubList() != null && list.get(position).getSubList().size() > 0){
                        bcAdapter.appendData((ArrayList) list.get(position).getSubList());
                    }
                }
            });
            // The right list is filled only when the first group has channels.
            if(list.get(0).getSubList() != null && list.get(0).getSubList().size() > 0){
                bcAdapter = new BCListAdapter();
                mBCList.setAdapter(bcAdapter);
                bcAdapter.appendData((ArrayList) list.get(0).getSubList());
            }

            // A right-row click picks a channel from the group at tvcurrentPosition, which the
            // left list keeps in step with what the right list shows.
            mBCList.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    ShakeChannelBean bean = list.get(tvcurrentPosition).getSubList().get((position));
                    currentChannel = bean.getName();
                    currentId = bean.getId();
                    current_channel_text.setText(bean.getName());
                    bccurrentPosition = position;
                    bcAdapter.notifyDataSetChanged();
                }
            });

            // The panel slides in 2.5 s after the channels load.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    viewAnimBottomIn();
                }
            }.sendEmptyMessageDelayed(0, 2500);
        }
    }

    private void cancel() {
        // Reverts to the selection saved at the last confirm (0 and 0 before any), then closes the
        // panel. Returns at once when no groups have loaded.
        if(!(shakeBeanList != null && shakeBeanList.size() > 0)){
            return;
        }
        // For a group with channels, the saved channel becomes current again and its cost is
        // fetched again.
        if(shakeBeanList.get(tvcurrentOldPosition).getSubList() != null && shakeBeanList.get(tvcurrentOldPosition).getSubList().size() > 0){
            currentChannel = shakeBeanList.get(tvcurrentOldPosition).getSubList().get(bccurrentOldPosition).getName();
            if(!TextUtils.isEmpty(currentChannel))
                current_channel_text.setText(currentChannel);

            currentId = shakeBeanList.get(tvcurrentOldPosition).getSubList().get(bccurrentOldPosition).getId();
            getNeedJiFen();
            tvcurrentPosition = tvcurrentOldPosition;
            bccurrentPosition = bccurrentOldPosition;
            tvAdapter.notifyDataSetChanged();
        }else{
            // A group without channels, as the left list picks it: its name, no channel.
            current_channel_text.setText(shakeBeanList.get(tvcurrentOldPosition).getName());
            currentId = "";
            tvcurrentPosition = tvcurrentOldPosition;
            tvAdapter.notifyDataSetChanged();
            // An empty adapter clears the right list for a group without channels.
            mBCList.setAdapter(bcAdapter = new BCListAdapter());
        }

        // Rebuilds the right list for the restored group so its rows match tvcurrentPosition.
        if(shakeBeanList.get(tvcurrentOldPosition).getSubList() != null && shakeBeanList.get(tvcurrentOldPosition).getSubList().size() > 0){
            bcAdapter = new BCListAdapter();
            mBCList.setAdapter(bcAdapter);
            bcAdapter.appendData((ArrayList) shakeBeanList.get(tvcurrentOldPosition).getSubList());
        }

        // This listener reads from shakeBeanList rather than from the list captured by
        // setListData; the two hold the same groups after one load.
        mBCList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                ShakeChannelBean bean = shakeBeanList.get(tvcurrentPosition).getSubList().get((position));
                currentChannel = bean.getName();
                currentId = bean.getId();
                current_channel_text.setText(bean.getName());
                bccurrentPosition = position;
                bcAdapter.notifyDataSetChanged();
            }
        });
        // Runs in both branches.
        viewAnimBottomOut();
    }

    /**
     * @param addScore :增加的分数
     */
    private void startScroll(final int addScore) {
        // oldScore is captured before the add, so the wheel callback can count how many leading
        // digits appeared.
        final int oldScore = intScore;
        // The runnable is posted to the calling thread's queue and sleeps 200 ms there before
        // playing the add sound.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                playSound(soundId_add_score);
                intScore = intScore + addScore;
                // The add starts from the last digit's wheel; once the wheels are done, the
                // listener adds any new leading wheels.
                WheelScrollUtil.addWheel(getActivity(), WheelScrollUtil.findWheelById(getActivity(), wheelNum), wheelNum, addScore, new WheelScrollUtil.ChangeListener() {
                    @Override
                    public void onAddWheelListener(DigitWheelView wheel) {
                        String finishScore = intScore + "";
                        wheelNum = finishScore.length() - 1;
                        // gained counts the digits gained by the add. With oldScore 95 and addScore
                        // 10, intScore becomes 105, wheelNum becomes 2 and gained = 2 - 2 + 1 = 1, so
                        // one wheel for the leading "1" is inserted at index 0. When the digit count
                        // does not change, gained is 0 and nothing is inserted.
                        int gained = wheelNum - (oldScore + "").length() + 1;
                        for (int i = 0; i < gained; i++) {
                            int digit = Integer.parseInt(String.valueOf(finishScore.charAt(i)));
                            DigitWheelView leadingWheel = WheelScrollUtil.initWheel(getActivity(), wheelNum - i, digit, 1);
                            wheels_layout.addView(leadingWheel, i);
                        }
                    }
                });
            }
        });
    }

    // Gates onShake: cleared by a counted shake, set again once its result is handled or when the
    // fragment resumes.
    private boolean running = true;
    // Cleared by stopShake and set again by each counted shake; a dialog is built only while it is
    // true.
    private boolean can_show_dialog = true;
    // Overrides dispatchMessage, so every message, whatever its content, moves the falling view
    // one step on the thread that built the fragment.
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            flowerview.fall();
        }
    };
    // Non-null only while a result dialog exists; dismissDialog nulls it so the next result can
    // build a new one.
    private Dialog mResultDialog;
    private TextView mShakeTip;
    private TextView mBrief;
    private TextView mScores;
    private TextView mScoresType;

    private TextView mOkBtn;

    private ImageView mIcon;

    private ImageView mCloseIcon;

    // Ends the fall with a fade and cancels the timer. A bean opens the result dialog; a null bean
    // only re-enables shaking.
    private void stopGold(ShakeBean bean) {
        flowerview.setVisibility(View.GONE);
        flowerview.startAnimation(fadeOutAnimation);
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
        }
        if (bean != null) {
            showShakeResultDialog(bean);
        } else {
            running = true;
        }
    }

    /**
     * 摇一摇成功后，分数外层显示出来
     */
    private void successShow() {
        // Only the first success changes the image and shows the wheels; later calls find them
        // visible and do nothing.
        if (wheels_layout.getVisibility() == LinearLayout.GONE) {
            myScore_img.setImageResource(R.drawable.shake_2_score);
            wheels_layout.setVisibility(LinearLayout.VISIBLE);
        }
    }

    private void startGold() {
        // stopShake recycles the falling view, so it is found again in the layout before a new
        // fall starts.
        if (flowerview == null || flowerview.isRecycled()) {
            flowerview = (FlowerView) mContentView.findViewById(R.id.flowerview);
        }
        flowerview.setVisibility(View.VISIBLE);
        flowerview.addRect();
        // A new timer is made on each start; stopGold and stopShake cancel it and null the field.
        myTimer = new Timer();

        mTask = new TimerTask() {
            @Override
            public void run() {

                Message message = new Message();

                mHandler.sendMessage(message);
            }
        };
        // Ticks every 10 ms from the timer's own thread; each tick hands a message to mHandler so
        // that fall() runs on the UI thread.
        myTimer.schedule(mTask, 0, 10);
    }

    /**
     * 下显示
     */
    private void viewAnimBottomIn() {
        // Visibility is set before the animation starts, both here and in viewAnimBottomOut.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(bottomInAnimation);
    }

    /**
     * 下隐藏
     */
    private void viewAnimBottomOut() {
        // The panel is set to GONE at once, so the visibility checks elsewhere see it as closed
        // while the slide-out still plays.
        view.setVisibility(View.GONE);
        view.startAnimation(bottomOutAnimation);
    }


    @SuppressLint("NewApi")
    private void initSound() {
        // Up to 10 streams can play at once, all on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        soundId_start = soundPool.load(mContext, R.raw.shake_sound_1, 1);
        soundId_shaking = soundPool.load(mContext, R.raw.shake_sound_2, 1);
        soundId_show_score = soundPool.load(mContext, R.raw.shake_show_score, 1);
        soundId_add_score = soundPool.load(mContext, R.raw.shake_add_score, 1);

        // The listener fires once per loaded sample; the start sound plays once its own has loaded.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (sampleId == soundId_start) {
                    playSound(soundId_start);
                }
            }
        });

    }

    // Plays once at full volume on both channels, priority 0, no loop, normal rate. The stream id
    // overwrites any earlier one for the same sample, so stop affects only the newest stream.
    private void playSound(int soundId) {
        streams.put(soundId, soundPool.play(soundId, 1, 1, 0, 0, 1));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops the listener, timer, fall and dialog.
        stopShake("life");
    }

    // The sounds were loaded with the view, so they go with it.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        soundPool.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back refreshes the credits and re-enables shaking.
        resumeShake("life");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing within the activity stop and resume shaking the same way as onStop
        // and onResume.
        if (hidden) {
            stopShake("hide");
        } else {
            resumeShake("hide");
        }
    }

    // Safe to call with no dialog; nulling the field lets showShakeResultDialog build a new one.
    private void dismissDialog() {
        if (mResultDialog != null) {
            mResultDialog.dismiss();
            mResultDialog = null;
        }
    }

    // Does nothing if the dialog was dismissed before its delayed show.
    private void showDialog() {
        if (mResultDialog != null) {
            mResultDialog.show();
        }
    }

    // After this, shakes are ignored and no dialog is built until resumeShake and a new shake set
    // isActive and can_show_dialog again.
    private void stopShake(String stype) {
        isActive = false;
        can_show_dialog = false;

        if (mShakeListener != null) {
            mShakeListener.stop();
        }
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
        }
        if (flowerview != null) {
            // The recycled view is found again by startGold on the next shake.
            flowerview.recycle();
        }
        dismissDialog();
    }

    // Credits are refetched before shaking is re-enabled, and running is forced true so a shake
    // left pending by stopShake does not block new ones.
    private void resumeShake(String stype) {
        getCredit();
        isActive = true;
        running = true;
        mShakeListener.start();
    }

    // Current left and right selections, read by the adapters to highlight rows.
    private int bccurrentPosition = 0;
    private int tvcurrentPosition = 0;

    // Selections saved when the panel is confirmed; cancel() restores them.
    private int bccurrentOldPosition = 0;
    private int tvcurrentOldPosition = 0;

    // Left list of groups; clearing and appending go to DataListAdapter, and rows are highlighted
    // against tvcurrentPosition.
    private class ListAdapter extends DataListAdapter {

        @Override
        public int getCount() {
            // A null items list counts as zero rows.
            return ((items == null) ? 0 : items.size());
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Each group id must be a decimal string, or Long.parseLong throws.
            return Long.parseLong(((ShakeBean) items.get(position)).getId());
        }

        @Override
        public void clearData() {
            super.clearData();
            notifyDataSetChanged();
        }

        @Override
        public void appendData(@SuppressWarnings("rawtypes") ArrayList a) {
            super.appendData(a);

        }

        /**
         * Rows reuse their ViewHolder through the view tag, so colour is set on every bind rather
         * than only when the row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup mParent) {
            ViewHolder viewHolder;
            ShakeBean bean = (ShakeBean) items.get(position);
            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(R.layout.shake_channel_list_item, null);
                viewHolder = new ViewHolder();

                viewHolder.mName = (TextView) convertView.findViewById(R.id.shake_item_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.mName.setText(bean.getName());

            if (tvcurrentPosition == position) {
                viewHolder.mName.setTextColor(mainColor);
            } else {
                viewHolder.mName.setTextColor(Color.BLACK);
            }

            return convertView;
        }
    }

    // Holder shared by both adapters; both inflate the same row layout.
    class ViewHolder {
        TextView mName;

    }

    // Right list of channels in the selected group; it manages items directly and notifies after
    // each change.
    private class BCListAdapter extends DataListAdapter {

        @Override
        public int getCount() {
            // Unlike the left adapter, this one counts items without a null check.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return Long.parseLong(((ShakeChannelBean) items.get(position)).getId());
        }

        /**
         * Clearing and appending both notify right away, so the list redraws without further
         * calls.
         */
        @Override
        public void clearData() {
            items.clear();
            notifyDataSetChanged();
        }

        @Override
        public void appendData(@SuppressWarnings("rawtypes") ArrayList a) {
            items.addAll(a);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup mParent) {
            ViewHolder viewHolder;
            ShakeChannelBean bean = (ShakeChannelBean) items.get(position);
            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(R.layout.shake_channel_list_item, null);
                viewHolder = new ViewHolder();

                viewHolder.mName = (TextView) convertView.findViewById(R.id.shake_item_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.mName.setText(bean.getName());

            if (bccurrentPosition == position) {
                viewHolder.mName.setTextColor(mainColor);
            } else {
                viewHolder.mName.setTextColor(Color.BLACK);
            }

            return convertView;
        }
    }

    // Set false by stopShake and true by resumeShake; it gates both shakes and the result dialog.
    private boolean isActive = true;

}
