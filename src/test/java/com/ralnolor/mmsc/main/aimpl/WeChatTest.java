/*
 * Checks how LoginServiceManager shares images and files to a WeChat that installWeChat registers
 * with two numbers. It also checks when the WeChat service manager asks for the customer-service
 * chat. Each share is read back as the intent wrapped in the chooser that the host activity
 * starts. With first argument 1400, chat gets several images at once and moments gets only the
 * first. With 1300, moments gets all of them, and a file goes to chat but not to moments.
 */
package com.ralnolor.mmsc.main.aimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager;
import com.ralnolor.mmsc.main.R;
import com.ralnolor.mmsc.testing.AppTestSupport;
import com.ralnolor.mmsc.testing.AppTestSupport.WeChatProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Images and files to WeChat's chat and moments, and WeChat's customer-service chat. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /**
     * The scene given to shareImage and shareFile is one of these string resource ids.
     */
    private static final int CHAT = R.string.wx_scene_session_title, MOMENTS = R.string.wx_scene_time_line_title;
    private Activity host;

    @Before
    public void setUp() {
        AppTestSupport.install();
        // A plain resumed activity that starts the chooser intents.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What the share chooser offers: WeChat's share screen with the shared items. */
    private Intent chosen() {
        // getNextStartedActivity removes and returns the oldest started intent, so each share is
        // read once and in order.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static List<String> names(Intent share) {
        List<String> out = new ArrayList<>();
        // Keeps only each URI's last segment, the file name, so the check does not depend on how
        // the URI is built.
        for (Object uri : share.getParcelableArrayListExtra(Intent.EXTRA_STREAM)) out.add(((Uri) uri).getLastPathSegment());
        return out;
    }

    @Test
    public void imagesAndFilesGoToWeChatChatAndMomentsByVersion() throws Exception {
        File dir = host.getCacheDir();
        ArrayList<String> images = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg", "list.pdf"}) {
            // One-byte files are enough, since only the names are checked; the PDF is kept out of
            // the image list.
            Files.write(new File(dir, name).toPath(), new byte[]{1});
            if (name.endsWith(".jpg")) images.add(new File(dir, name).getPath());
        }
        AppTestSupport.installWeChat(1400, 671090490);
        LoginServiceManager.getInstance().shareImage(host, CHAT, images);
        Intent chat = chosen();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), chat.getComponent());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, chat.getAction());
        assertEquals(List.of("a.jpg", "b.jpg"), names(chat));

        LoginServiceManager.getInstance().shareImage(host, MOMENTS, images);
        Intent moments = chosen();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"), moments.getComponent());
        assertEquals(Intent.ACTION_SEND, moments.getAction());
        // With these install arguments, moments gets a single ACTION_SEND holding only the first
        // image.
        assertEquals("a.jpg", ((Uri) moments.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        AppTestSupport.installWeChat(1300, 671090490);
        LoginServiceManager.getInstance().shareImage(host, MOMENTS, images);
        moments = chosen();
        // With first argument 1300, moments gets every image in one ACTION_SEND_MULTIPLE.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, moments.getAction());
        assertEquals(List.of("a.jpg", "b.jpg"), names(moments));

        LoginServiceManager.getInstance().shareFile(host, CHAT, new File(dir, "list.pdf").getPath());
        Intent file = chosen();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), file.getComponent());
        assertEquals(Intent.ACTION_SEND, file.getAction());
        assertEquals("list.pdf", ((Uri) file.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        LoginServiceManager.getInstance().shareFile(host, MOMENTS, new File(dir, "list.pdf").getPath());
        // Sharing a file to moments starts no activity at all.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void customerServiceChatOpensOnlyWhereWeChatSupportsIt() throws Exception {
        // The text expected in WeChatProvider.QUERIES when the chat is requested: the app id, the
        // corp id and the kf URL.
        String chat = "openCustomerServiceChat[" + Config.WX_APP_ID + ", ww_corp, https://work.weixin.qq.com/kfid/kf1]";
        AppTestSupport.installWeChat(1400, 671090489);
        WxServiceManagerKt.getWxServiceManager().showCorp(host, "ww_corp", "https://work.weixin.qq.com/kfid/kf1");
        // The two installs differ only in the second argument. The chat is not requested with
        // 671090489, and it is requested with 671090490, one higher.
        assertFalse(WeChatProvider.QUERIES.contains(chat));
        AppTestSupport.installWeChat(1400, 671090490);
        WxServiceManagerKt.getWxServiceManager().showCorp(host, "ww_corp", "https://work.weixin.qq.com/kfid/kf1");
        assertTrue(WeChatProvider.QUERIES.contains(chat));
    }
}
