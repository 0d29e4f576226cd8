/*
 * Tests for app start. Without a session, the splash screen waits about two seconds, then opens
 * login and finishes. An owner who logs in through the form reaches MainActivity with a stored
 * type and user id.
 */
package com.zalrerix.ZalreRix;

import android.app.Activity;
import android.widget.EditText;

import com.zalrerix.ZalreRix.ui.activity.login.LoginActivity;
import com.zalrerix.ZalreRix.ui.activity.main.MainActivity;
import com.zalrerix.ZalreRix.util.SpUtils;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchAndLoginTest extends AppTesting {

    @Test
    public void splashWithoutSessionOpensLoginAfterTwoSeconds() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 2100 ms passes the two-second delay with a margin; until then nothing may be started.
        idleFor(2100);
        assertTrue(next(splash) instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void ownerLogsInAndReachesMain() throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(OWNER);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        click(login.findViewById(R.id.bt_login));
        // Login finishes asynchronously, so the stored values are read only after isFinishing
        // turns true.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // The session is read back through SpUtils: type "1" and user id 1 for this account.
        assertEquals("1", SpUtils.getString("type", ""));
        assertEquals(1, SpUtils.getUserId());
        Activity main = next(login);
        assertTrue(main instanceof MainActivity);
    }
}
