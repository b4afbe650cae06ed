/*
 * Runs the account-deletion call against the AppServer that ServerRule starts and checks which
 * ApiCallback method each outcome reaches. Every callback appends a tag to calls, so each test
 * compares the exact order, with onAfter last.
 */
package app.common;

import com.mirinor.ServerRule;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.base.net.callback.ApiCallback;
import app.network.api.AccountDeleteApi;
import common.data.db.session.SessionManager;
import lib.http.HttpClient;
import retrofit2.Call;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class NetworkConfigTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private final List<String> calls = new ArrayList<>();

    @After
    public void logOut() {
        // SessionManager is shared across tests, so clearing it keeps one test's login out of the
        // next.
        SessionManager.getInstance().clear();
    }

    private void deleteAccount() {
        HttpClient.getInstance().create(AccountDeleteApi.class).logout().enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> response) {
                calls.add("suc " + response.getData());
            }

            @Override
            public void onOtherRet(BaseEntity<String> response, int ret) {
                calls.add("ret " + ret + " " + response.getText());
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                calls.add("fail " + httpCode);
            }

            @Override
            public void onAfter() {
                calls.add("after");
            }
        });
        // enqueue delivers on the main looper, so await runs that looper until onAfter has fired.
        ServerRule.await(() -> calls.contains("after"));
    }

    @Test
    public void loggedInUserDeletesTheAccountOnTheServer() {
        Users.User user = rule.server.users.add("alice", "secret1", "13800000000");
        UserDataEntity session = new UserDataEntity();
        session.setUser_id(user.user_id);
        session.setLogin_token(user.login_token);
        // Saving a session with the server user's id and token is what sets this test apart from
        // the ret 1001 test below.
        SessionManager.getInstance().saveUser(session);

        deleteAccount();

        assertEquals(List.of("suc 账号已注销", "after"), calls);
        // Once the account is gone, the server no longer finds a user by that token.
        assertNull(rule.server.users.byToken(user.login_token));
    }

    @Test
    public void otherRetGoesToOnOtherRet() {
        // With no saved session, the server's ret 1001 must reach onOtherRet, not onSuc.
        deleteAccount();

        assertEquals(List.of("ret 1001 请先登录", "after"), calls);
    }

    @Test
    public void transportFailureGoesToOnFail() {
        // A stopped server makes the call fail before any HTTP status exists, so onFail gets 0.
        rule.server.stop();

        deleteAccount();

        assertEquals(List.of("fail 0", "after"), calls);
    }
}
