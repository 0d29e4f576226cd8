/*
 * Robolectric tests that drive the app's screens from the session check at start-up through the
 * main tabs, payment result, push handling and the keep-alive service. Each test uses AppTesting
 * helpers to log in, start activities and click views, then asserts on started intents, toasts,
 * view text or the main looper. Network answers arrive later, so results are awaited with
 * idleUntil polls, not read straight after the action. Session-dependent tests call login(OWNER)
 * before starting MainActivity or the service. MyApplication.TYPE is static state that the push
 * receiver writes and the push test reads back.
 */
package com.zalrerix.ZalreRix;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.lzy.okgo.OkGo;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.service.DownLoadingService;
import com.zalrerix.ZalreRix.service.MyReceiver;
import com.zalrerix.ZalreRix.ui.activity.AboutActivity;
import com.zalrerix.ZalreRix.ui.activity.DealActivity;
import com.zalrerix.ZalreRix.ui.activity.MessInfoActivity;
import com.zalrerix.ZalreRix.ui.activity.PaidActivity;
import com.zalrerix.ZalreRix.ui.activity.PaySuccessActivity;
import com.zalrerix.ZalreRix.ui.activity.ProtocolActivity;
import com.zalrerix.ZalreRix.ui.activity.bill.BillDetailActivity;
import com.zalrerix.ZalreRix.ui.activity.login.LoginActivity;
import com.zalrerix.ZalreRix.ui.activity.main.MainActivity;
import com.zalrerix.ZalreRix.ui.activity.mycar.CarListActivity;
import com.zalrerix.ZalreRix.ui.activity.mycar.MyCarActivity;
import com.zalrerix.ZalreRix.ui.activity.repayment.RepaymentRecordActivity;
import com.zalrerix.ZalreRix.ui.fragment.refund.RefundFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionAndMainTest extends AppTesting {

    /**
     * Splash is run three times: with a fresh login, after server.reset(), and after logging in
     * again with no active network. Only the first run may land on MainActivity.
     */
    @Test
    public void splashOpensMainOnlyForASessionTheServerKnowsAndANetwork() throws Exception {
        login(OWNER);
        assertTrue(afterSplash() instanceof MainActivity);
        server.reset();
        assertTrue(afterSplash() instanceof LoginActivity);
        // Logging in again here means the third run differs from the first only by the missing
        // network.
        login(OWNER);
        // A null active NetworkInfo makes the shadow ConnectivityManager report that no network is
        // connected.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(afterSplash() instanceof LoginActivity);
        assertTrue(ShadowToast.showedToast("网络不可用"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Both fields are empty, so the expected toast shows that the phone check runs before the
        // password check.
        click(login.findViewById(R.id.bt_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText(OWNER);
        click(login.findViewById(R.id.bt_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        click(login.findViewById(R.id.bt_login));
        // The wrong-password answer comes back asynchronously, so the test waits for the toast
        // instead of reading the latest one.
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void mainSwitchesTabsShowsUnreadCountAndStartsKeepAlive() throws Exception {
        login(OWNER);
        MainActivity main = start(MainActivity.class);
        // Starting MainActivity alone must start DownLoadingService, which is the keep-alive named
        // in the test.
        assertEquals(DownLoadingService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        ViewPager pager = main.findViewById(R.id.vp_content);
        CommonTabLayout tabs = main.findViewById(R.id.ctl_bottom);
        // The tab layout's first child holds the tab views, so child 2 is the third tab. Clicking
        // it must move the pager to page 2.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        // This checks the reverse direction: moving the pager must select the matching tab.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getCurrentTab());
        TextView dot = main.findViewById(R.id.tv_dot);
        waitText(dot, "2");
        assertEquals(View.VISIBLE, dot.getVisibility());
        // The unread dot reads "2" first; after message 1 is marked read and the message screen is
        // opened and left, it must drop to "1".
        post("updateReadFlag", "id", "1");
        MessInfoActivity.startMessageInfo(main, "read");
        next(main);
        waitText(dot, "1");
    }

    @Test
    public void mineEntriesOpenTheirScreens() throws Exception {
        login(OWNER);
        MainActivity main = start(MainActivity.class);
        // ids and screens are parallel arrays: clicking ids[i] must start screens[i], so any new
        // entry needs both arrays changed together.
        int[] ids = {R.id.tv_my_car, R.id.tv_car_list, R.id.tv_deal, R.id.tv_paid, R.id.tv_record, R.id.tv_bill_detail, R.id.tv_about, R.id.tv_protocol};
        Class<?>[] screens = {MyCarActivity.class, CarListActivity.class, DealActivity.class, PaidActivity.class,
                RepaymentRecordActivity.class, BillDetailActivity.class, AboutActivity.class, ProtocolActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void paySuccessDetailOpensRecordsOnlyConfirmAndBackReturnToMain() throws Exception {
        PaySuccessActivity pay = start(PaySuccessActivity.class);
        click(pay.findViewById(R.id.tv_detail));
        assertEquals(RepaymentRecordActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // The detail entry starts exactly one activity and leaves this screen open.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        click(pay.findViewById(R.id.bt_confirm));
        assertEquals(MainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
        // A new instance is needed because the confirm click above already finished the first one.
        pay = start(PaySuccessActivity.class);
        pay.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void toRepayShowsSumsAndAnUnknownSessionToastsExpiry() throws Exception {
        login(OWNER);
        // refundPage looks up the to-repay fragment's view inside MainActivity.
        View page = refundPage(start(MainActivity.class));
        waitText((TextView) page.findViewById(R.id.tv_money), "5000.00");
        // waitText compares whole strings, so the label prefix is part of the expected text.
        waitText((TextView) page.findViewById(R.id.tv_all_price), "总已还金额：¥7500.00");
        server.reset();
        // After server.reset() the stored login is no longer accepted, so a fresh MainActivity
        // must raise the expiry toast.
        start(MainActivity.class);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast("身份过期请重新登录");
            }
        });
    }

    @Test
    public void aboutAndProtocolLoadTheirPages() {
        // The shadow WebView records the last URL passed to loadUrl, which must equal the Filed
        // constant for each screen.
        assertEquals(Filed.ABOUTUS_URL, shadowOf((WebView) start(AboutActivity.class).findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(Filed.PROTOCOL_URL, shadowOf((WebView) start(ProtocolActivity.class).findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void openedPushSetsTheTypeAndOpensTheApp() throws Exception {
        login(OWNER);
        Application app = RuntimeEnvironment.getApplication();
        // A received message with type "1" sets TYPE to WARN_DATE and opens nothing. An opened
        // notification with type "1" sets INTERVAL_DAYS and starts MainActivity.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "1");
        assertEquals("WARN_DATE", MyApplication.TYPE);
        assertNull(shadowOf(app).getNextStartedActivity());
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "1");
        assertEquals("INTERVAL_DAYS", MyApplication.TYPE);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Started with the push intent, the to-repay page shows 10500.00, not the 5000.00 seen
        // when MainActivity starts without it.
        View page = refundPage(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
        waitText((TextView) page.findViewById(R.id.tv_money), "10500.00");
        // A fake task with MainActivity on top makes the app look already running. An opened push
        // of type "0" must then set WARN_DATE and start SplashActivity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "0");
        assertEquals("WARN_DATE", MyApplication.TYPE);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keepAliveRechecksTheSessionOnItsTimer() throws Exception {
        login(OWNER);
        // Starting the service must queue one main-looper task 20000000 ms ahead of the current
        // uptime, which is what due records.
        Robolectric.buildService(DownLoadingService.class).create().startCommand(0, 0);
        final ShadowLooper looper = shadowOf(Looper.getMainLooper());
        final long due = SystemClock.uptimeMillis() + 20000000;
        assertEquals(due, looper.getNextScheduledTaskTime().toMillis());
        // Running the first timer task with a valid session must queue the next one a further
        // 20000000 ms on, at due + 20000000.
        idleFor(20000000);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return looper.getNextScheduledTaskTime().toMillis() == due + 20000000;
            }
        });
        // Once the session is unknown, the next timer run must stop rescheduling. The test waits
        // until OkGo has no running or queued calls, so the session answer has been handled first.
        server.reset();
        idleFor(20000000);
        final Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            }
        });
        looper.idle();
        assertTrue(looper.isIdle());
        // A next scheduled time of zero means the looper has nothing left queued, so the timer has
        // stopped.
        assertEquals(0, looper.getNextScheduledTaskTime().toMillis());
    }

    /**
     * Polls until the splash finishes, then returns whatever next(splash) yields for the screen
     * splash moved on to.
     */
    private Activity afterSplash() throws Exception {
        final SplashActivity splash = start(SplashActivity.class);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll advances the clock by 500 ms, so delayed steps posted by the splash
                // get their turn to run.
                idleFor(500);
                return splash.isFinishing();
            }
        });
        return next(splash);
    }

    /**
     * Calls the receiver directly with the given action and a JSON extra built from type; for
     * example type "1" gives {"type":"1"}.
     */
    private void push(String action, String type) {
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(action).putExtra("cn.jpush.android.EXTRA", "{\"type\":\"" + type + "\"}"));
    }

    /**
     * Throws AssertionError when MainActivity holds no RefundFragment, so a missing page fails the
     * test at once instead of causing a null view.
     */
    private View refundPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RefundFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no to-repay page");
    }

    /**
     * Polls until the view's full text equals text exactly; a partial match keeps waiting.
     */
    private void waitText(final TextView view, final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }
}
