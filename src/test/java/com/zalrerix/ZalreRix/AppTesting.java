package com.zalrerix.ZalreRix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.zalrerix.ZalreRix.util.SpUtils;
import com.zalrerix.ZalreRix.util.UserConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import sbsapp.SbsServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server replacement for the app (Filed.IP points at it) and drives the app as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTesting {

    protected static SbsServer server;
    public static final String OWNER = "13800000001", SALESMAN = "13800000002";

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = SbsServer.start(0);
            System.setProperty("sbsapp.ip", server.baseUrl());
        }
        server.reset();
        Field sp = SpUtils.class.getDeclaredField("sp");
        sp.setAccessible(true);
        sp.set(null, null);
        MyApplication.TYPE = "WARN_DATE";
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in at the server and saves the session as LoginActivity does. */
    protected void login(String phone) throws Exception {
        okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "r/client/login")
                .post(new FormBody.Builder().add("phone", phone).add("password", "123456").build()).build()).execute();
        JSONObject data = new JSONObject(r.body().string()).getJSONObject("data");
        SpUtils.saveString(UserConfig.SESSIONID, data.getString("sessionId"));
        SpUtils.saveString(UserConfig.TYPE, data.getString("type"));
        SpUtils.saveUserId(data.getLong("userId"));
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it). */
    protected void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    /** Moves the main looper's clock on (delayed posts such as the splash's 2 s wait run). */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until no request is in flight, moving the clock so that layouts run: a car spinner reports its choice
     *  again at its next layout, and the list loads once more. */
    protected void waitForLoads() throws Exception {
        final Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        do {
            idleUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return calls.runningCallsCount() == 0;
                }
            });
            idleFor(100);
        } while (calls.runningCallsCount() > 0);
    }

    /** The row at the list's adapter position, read once no request is in flight and the list has laid it out there:
     *  a late answer may set the list's data again, and reaching the list's end loads more and shows the footer. */
    protected View laidOutRow(final RecyclerView rv, final int position) throws Exception {
        waitForLoads();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                rv.scrollToPosition(position);
                return rv.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected void waitForToast(final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity that the app started, created and resumed. */
    protected Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Posts straight to the server with the saved session, as a second client would. */
    protected JSONObject post(String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("sessionId", SpUtils.getString(UserConfig.SESSIONID, ""));
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        return new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "r/client/" + path)
                .post(form.build()).build()).execute().body().string());
    }
}
