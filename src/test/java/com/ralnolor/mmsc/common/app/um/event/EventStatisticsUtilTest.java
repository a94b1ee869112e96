package com.ralnolor.mmsc.common.app.um.event;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.*;

import com.ralnolor.mmsc.common.app.holder.UmengHolder;
import com.ralnolor.mmsc.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.*;

/** Umeng (the real SDK) writes recorded events, ten at a time, to table __et of its store. */
@RunWith(RobolectricTestRunner.class)
public class EventStatisticsUtilTest {

    /** The events in Umeng's store, as Umeng decrypts them. */
    private static String storedEvents(Application app) {
        StringBuilder out = new StringBuilder();
        try { // Umeng's own open helper for its store, held in a static once Umeng first writes
            Field helper = Class.forName("com.umeng.analytics.pro.i").getDeclaredField("b");
            helper.setAccessible(true);
            SQLiteDatabase db = ((SQLiteOpenHelper) helper.get(null)).getReadableDatabase();
            try (Cursor c = db.rawQuery("select __s from __et", null)) {
                while (c.moveToNext()) out.append(com.umeng.analytics.pro.k.a(app).d(c.getString(0))).append('\n');
            }
        } catch (Exception nothingWrittenYet) {
        }
        return out.toString();
    }

    @Test
    public void eventsAreRecordedByUmeng() {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.install();
        UmengHolder.getInstance().init(app, "channel"); // as InitHolder does after the consent
        EventStatisticsUtil.onEvent(app, Event.SCANNING);
        EventStatisticsUtil.onEvent(app, Event.CONFIG_AFTER_TOB, "after-1");
        EventStatisticsUtil.onEvent(Event.CONFIG_BEFORE_TOB, "before-1");
        EventStatisticsUtil.onEvent(app, "evt_map", Map.of("k", "v"));
        EventStatisticsUtil.onEvent(app, "evt_count");
        for (int i = 0; i < 10; i++) {
            EventStatisticsUtil.onEvent(app, "evt_fill"); // ten more make Umeng write the batch
        }
        String[] events = {""};
        AppTestSupport.await(() -> (events[0] = storedEvents(app)).contains("\"id\":\"evt_count\""));
        for (String recorded : new String[]{"\"scanning\":\"识别扫描\"", "\"config_after_tob\":\"after-1\"",
                "\"config_before_tob\":\"before-1\"", "\"k\":\"v\""}) {
            assertTrue(events[0], events[0].contains(recorded));
        }
    }
}
