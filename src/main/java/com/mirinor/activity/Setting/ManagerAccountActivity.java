/*
 * Lists saved login accounts, lets the user delete them with a right swipe, and logs out when the
 * swiped account is the current one. init binds views, registers with the app bus, builds the
 * adapter from the login database and then wires it into the recycler. Bus events for account
 * switch, login, delete and profile update change the adapter's current position or data. Leaving
 * the screen relaunches MainTabActivity with a restart extra whenever the adapter reports a
 * change.
 */
package com.mirinor.activity.Setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinor.MainTabActivity;
import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.activity.Setting.adapter.AccountManagerAdapter;
import com.mirinor.base.BaseActivity;
import com.mirinor.js.system.SystemCookieUtil;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import common.app.event.AccountDeleteEvent;
import common.app.event.AccountLoginEvent;
import common.app.event.AccountSwitchEvent;
import common.app.skin.plugin.SkinPluginEventPoster;
import app.common.LoginHelper;
import app.base.core.user.config.LoginConfigManager;
import app.base.core.widget.dialog.LoadingDialogFactory;
import common.data.db.UserLoginDatabase;
import common.data.db.session.SessionManager;
import lib.common.util.DensityUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.List;

public class ManagerAccountActivity extends BaseActivity implements SwipeMenuItemClickListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.recyclerView)
    public SwipeMenuRecyclerView recyclerView;
    public LinearLayoutManager linearLayoutManager;
    private ProgressDialog progressDialog;
    public AccountManagerAdapter adapter;

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Only rows whose view type is 1 get a right menu: a single red delete item, 70dp wide
            // and as tall as the row. Other view types get no swipe menu.
            if (viewType == 1) {
                // 1. MATCH_PARENT 自适应高度，保持和内容一样高；也可以指定菜单具体高度，也可以用WRAP_CONTENT。
                // 2. 指定具体的高，比如80;
                // 3. WRAP_CONTENT，内容多高ItemView多高。
                int width = DensityUtil.dp2px(mContext, 70);

                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackground(new ColorDrawable(Color.rgb(249, 63, 37)))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(16)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);// 添加一菜单。
            }
        }
    };

    private void initView() {
        // Relies on loadAccounts having already created linearLayoutManager and adapter; called
        // earlier, these would still be null.
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // Built once here and reused by the logout callbacks, which show and dismiss it.
        progressDialog = LoadingDialogFactory.create(ManagerAccountActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在退出登录");
    }

    public void backClick(View view) {
        onBackPressed();
    }

    private void loadAccounts() {
        adapter = new AccountManagerAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        List<UserLoginEntity> dbUserLoginEntities = LoginHelper.getSavedAccounts();
        UserLoginEntity databaseEntity = LoginHelper.getUserLoginEntity(SessionManager.getInstance().getUid());
        // If the logged-in uid has no stored login entry, the session's user data is saved when
        // present and the list is re-read, so the current account can appear. With no session
        // data, the list is re-read unchanged.
        if (databaseEntity == null) {
            if (SessionManager.getInstance().getUserDataEntity() != null) {
                LoginHelper.saveUserLoginEntity(SessionManager.getInstance().getUserDataEntity());
            }
            dbUserLoginEntities = LoginHelper.getSavedAccounts();
        }
        adapter.setData(dbUserLoginEntities);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_manager_account);
        setSlideBack();//开启滑动返回
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        // Registered here and unregistered in onDestroy, so the handlers below receive bus posts
        // only while the screen exists.
        MyApplication.getBus().register(this);
        // Must run before initView, which reads the adapter and layout manager created here.
        loadAccounts();
        initView();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes in every case. When the adapter reports a change, it first starts
        // MainTabActivity with CLEAR_TOP and restart set to true.
        if (adapter != null) {
            if (adapter.isChanged()) {
                Intent intent = new Intent(mContext, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("restart", true);
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Re-reads every saved account rather than patching one row, so any changed entry is picked
     * up.
     */
    public void onEvent(UpdateUserInfoEvent event) {//用户信息更新的通知
        List<UserLoginEntity> loginEntities = LoginHelper.getSavedAccounts();
        adapter.setData(loginEntities);
    }

    public void onEventMainThread(AccountSwitchEvent event) {//用户账号切换
        int index = event.getPosition();
        adapter.setCurrentPosition(index);
        // After moving the adapter's current position, an account switch also posts a skin-plugin
        // event.
        SkinPluginEventPoster.getInstance().post();
    }

    public void onEventMainThread(AccountLoginEvent event) {//用户登录
        int index = event.getPosition();
        adapter.onLogin(index);
    }

    public void onEventMainThread(AccountDeleteEvent event) {
        int index = event.getPosition();
        adapter.setCurrentPosition(index);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        int adapterPosition = menuBridge.getAdapterPosition();
        int direction = menuBridge.getDirection();
        menuBridge.closeMenu();
        // The data index is taken as one less than the adapter position, so swiping position 3
        // acts on data index 2. The current-account check below compares against the adapter
        // position.
        int itemPosition = adapterPosition - 1;
        // Only the right menu is handled; other directions only close the menu.
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            // Swiping the current account starts a logout instead of deleting at once; its
            // database entry is removed only in the success callback.
            if (adapter.getCurrentPosition() == adapterPosition) {//当前登录的账号点击退出登录,立即结束
                logoutAccount(itemPosition);
                return;
            }
            // Any other account is deleted from the database first, then removed from the
            // adapter's list, and then the whole list is redrawn.
            UserLoginDatabase.getUserLoginDao().delete(adapter.getData().get(itemPosition));
            adapter.getData().remove(itemPosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 退出登录
     */
    private void logoutAccount(int index) {
        // The dialog is shown on start and dismissed on failure and on success. On success the app
        // moves on to MainTabActivity.
        LoginHelper.logout(new LoginHelper.LogoutCallback() {
            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                Toast.makeText(mContext, "退出登录失败……", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onSuccess() {
                progressDialog.dismiss();
                // On success, the login config is reset and web cookies are cleared, and the
                // account's stored entry is deleted before MainTabActivity is restarted.
                LoginConfigManager.getInstance().reset();
                SystemCookieUtil.removeCookie();
                UserLoginDatabase.getUserLoginDao().delete(adapter.getData().get(index));
                Intent intent = new Intent(mContext, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("restart", true);
                startActivity(intent);
            }
        });
    }
}
