/*
 * Starts the agreement page with a document type and URL in its extras, then checks that the
 * toolbar shows that type as a black title with a black back icon and no bottom line. It also
 * checks that the web view loaded the URL. Progress events sent straight to the web view's chrome
 * client show the progress bar at the reported value, hide it at 100 and show it again for a later
 * load. Received titles reach a listener set with setReceivedTitle, and setting null stops them.
 */
package com.ralnolor.mmsc.other.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.ralnolor.mmsc.R;
import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.other.ui.AgreementActivity;
import com.ralnolor.mmsc.res.databinding.ResToolbarBinding;
import com.ralnolor.mmsc.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

/** The agreement page: its toolbar (set by the toolbar helpers) and its web view. */
@RunWith(RobolectricTestRunner.class)
public class ProgressWebView2Test {

    @Test
    public void agreementPageShowsTitleBarLoadProgressAndForwardsTitles() {
        AppTestSupport.install();
        // The page reads its toolbar title from the type extra and the address to load from the
        // URL extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra("agreement_type", "隐私政策").putExtra("agreement_url", Config.PRIVACY_PROTOCOL);
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        ResToolbarBinding bar = activity.getBinding().resToolbarView;
        assertEquals("隐私政策", bar.centerTitle.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.res_color_black), bar.centerTitle.getCurrentTextColor());
        assertEquals(R.drawable.res_back_icon_black, shadowOf(bar.resToolbar.getNavigationIcon()).getCreatedFromResId());
        assertEquals(View.GONE, bar.resToolbarLine.getVisibility());

        ProgressWebView2 web = (ProgressWebView2) activity.getBinding().x5WebView;
        assertEquals(Config.PRIVACY_PROTOCOL, shadowOf(web).getLastLoadedUrl());
        // The progress bar is the web view's first child.
        ProgressBar progress = (ProgressBar) web.getChildAt(0);
        // Progress and title events are fed to the client the view installed, standing in for a
        // real page load.
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onProgressChanged(web, 40);
        assertEquals(List.of(View.VISIBLE, 40), List.of(progress.getVisibility(), progress.getProgress()));
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
        chrome.onProgressChanged(web, 10); // a later load shows it again
        assertEquals(List.of(View.VISIBLE, 10), List.of(progress.getVisibility(), progress.getProgress()));

        List<String> titles = new ArrayList<>();
        web.setReceivedTitle((view, title) -> titles.add(title));
        chrome.onReceivedTitle(web, "隐私政策页");
        // Clearing the listener with null means the later title is dropped, so only the first one
        // is recorded.
        web.setReceivedTitle(null);
        chrome.onReceivedTitle(web, "after");
        assertEquals(List.of("隐私政策页"), titles);
    }
}
