package com.app.wanhui.changxietong.Module.Activity.presenter;

import android.app.Application;

import com.app.wanhui.changxietong.Module.Activity.contract.LoginApp_customer;
import com.app.wanhui.changxietong.Module.Activity.entities.LoginAppResult;
import com.app.wanhui.changxietong.support.StandIn;
import com.letv.net.SaiNet;
import com.letv.net.SaiNetConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The login request through the app's presenter, its netlogic and com.letv.net to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginApp_controlTest {

    /** md5("123456") without its last 2 hex digits, as LoginActivity sends it. */
    private static final String PASSWORD = "e196839deb0cb7077d1f93fb757003";

    /**
     * Written by the callback and read by the test, so AtomicReference makes the value visible
     * across threads. JUnit creates a new instance per test, so it starts as null each time.
     */
    private final AtomicReference<LoginAppResult> reply = new AtomicReference<>();

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    private LoginApp_control attach() {
        // A new presenter is attached to its view before the request, so the callback has
        // somewhere to go.
        LoginApp_control presenter = new LoginApp_control();
        presenter.onViewAttached(new LoginApp_customer.CView() {
            @Override
            public void LoginApp(LoginAppResult result) {
                reply.set(result);
            }
        });
        return presenter;
    }

    private LoginAppResult login(String password) throws Exception {
        // The phone is always 13800000001; only the password varies between tests.
        attach().LoginApp(RuntimeEnvironment.getApplication(), "13800000001", password);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply.get() != null;
            }
        });
        return reply.get();
    }

    @Test
    public void rightPasswordBringsOkAndToken() throws Exception {
        LoginAppResult result = login(PASSWORD);
        assertEquals("OK", result.getCode());
        assertEquals("1", result.getReturndata().getId());
        // The token's value is not fixed; the test checks only that one came back.
        assertNotNull(result.getReturndata().getToken());
    }

    @Test
    public void wrongPasswordBringsFailureCodeAndMessage() throws Exception {
        // "0000" does not match the account's password, so the server answers with code 1001 and
        // its message.
        LoginAppResult result = login("0000");
        assertEquals("1001", result.getCode());
        assertEquals("账号或密码错误", result.getMessage());
    }

    @Test
    public void stoppedServerEndsInOnError() throws Exception {
        int port;
        // Port 0 lets the OS pick a free port, and closing the socket right away leaves nothing
        // listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Application app = RuntimeEnvironment.getApplication();
        // Points SaiNet's base URL at the closed port so the login request cannot connect.
        SaiNet.init(app, new SaiNetConfig.Builder().baseUrl("http://127.0.0.1:" + port + "/").build());
        attach().LoginApp(app, "13800000001", PASSWORD);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // The failure reaches the user as a toast starting with 网络请求失败, and the view's LoginApp is
        // never called.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络请求失败"));
        assertNull(reply.get());
    }
}
