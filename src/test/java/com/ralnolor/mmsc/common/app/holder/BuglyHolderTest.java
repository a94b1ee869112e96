/*
 * Checks that BuglyHolder starts nothing while Config.DEBUG is true, and that a setDeviceid call
 * made then leaves the device id unchanged. With DEBUG false, init must start Bugly with the app
 * id and channel and leave automatic upgrade checks off. The setters and checkUpgrade must then
 * reach the SDK.
 */
package com.ralnolor.mmsc.common.app.holder;

import static org.junit.Assert.*;

import android.app.Application;

import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.testing.AppTestSupport;
import com.tencent.bugly.CrashModule;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.proguard.aa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Bugly is the real SDK; its state is static, so the whole sequence is one test. */
@RunWith(RobolectricTestRunner.class)
public class BuglyHolderTest {

    @Test
    public void setupOnlyOutsideDebugThenSettersAndUpgradeCheckReachBugly() {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.install(); // Bugly's own server calls stay on this machine
        BuglyHolder bugly = BuglyHolder.getInstance();
        // The id Bugly already reports, used to show the early setDeviceid call changes nothing.
        String deviceId = CrashReport.getDeviceID(app);
        bugly.init(app, "chan-1");
        bugly.setDeviceid("dev-early");
        assertFalse(CrashModule.getInstance().hasInitialized());
        assertEquals(deviceId, CrashReport.getDeviceID(app));

        // Config.DEBUG is static and shared by every test, so the finally block sets it back to
        // true.
        Config.DEBUG = false;
        // The value is saved so the finally block can restore it, because the SDK's state is
        // static and outlives this test.
        boolean buglyLog = aa.c;
        try {
            bugly.init(app, "chan-1");
            assertTrue(CrashModule.getInstance().hasInitialized());
            assertEquals(Config.BUGLY_APPID, CrashReport.getAppID());
            assertEquals("chan-1", CrashReport.getAppChannel());
            assertFalse(Beta.autoCheckUpgrade);
            bugly.setDeviceid("dev-1");
            bugly.setAppChannel("chan-2");
            assertEquals("dev-1", CrashReport.getDeviceID(app));
            assertEquals("chan-2", CrashReport.getAppChannel());

            // Bugly's own log (switched on here) shows it took the upgrade request
            aa.c = true;
            // Drops earlier log lines, so the match below can only come from checkUpgrade.
            ShadowLog.clear();
            bugly.checkUpgrade();
            assertTrue(ShadowLog.getLogsForTag("CrashReport").stream()
                    .anyMatch(l -> l.msg.contains("requestGrayTactics")));
        } finally {
            aa.c = buglyLog;
            Config.DEBUG = true;
        }
    }
}
