/*
 * Exercises the shared widgets: the round-corner views, the web view client's success and failure
 * reports, the toolbar helpers and the bottom tab layout. A recording canvas keeps the last clip
 * path and stroke paint drawn, so corner rounding is checked by testing small squares at chosen
 * pixels against the clip. Listener calls from every test are appended to one list, which each
 * test then compares in order.
 */
package com.ralnolor.mmsc.res.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ralnolor.mmsc.common.base.MainNavItem;
import com.ralnolor.mmsc.main.AppMainNavs;
import com.ralnolor.mmsc.res.R;
import com.ralnolor.mmsc.res.databinding.ResToolbarBinding;
import com.ralnolor.mmsc.res.widget.roundcorners.*;
import com.ralnolor.mmsc.res.widget.roundcorners.util.RoundMethodInterface;
import com.ralnolor.mmsc.res.widget.tablayout.*;
import com.ralnolor.mmsc.res.widget.toolbar.ResToolbarExtKt;
import com.ralnolor.mmsc.res.widget.x5webview.BaseWebViewClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.lang.reflect.Proxy;
import java.util.*;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so this log starts empty in every test.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Keeps copies of the last clip path and the last stroke paint drawn, so they can be inspected
     * after draw returns even if the view reuses or resets its own objects.
     */
    static class RecordingCanvas extends Canvas {
        Path clip;
        Paint stroke;

        @Override
        public boolean clipPath(Path path) {
            clip = new Path(path);
            return true;
        }

        @Override
        public void drawPath(Path path, Paint paint) { stroke = new Paint(paint); }
    }

    private static RecordingCanvas draw(View view) {
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        return canvas;
    }

    /** 1 for each of the four corner pixels (clockwise from top left) and the centre inside the clip. */
    private static String clipped(View view) {
        // A half-pixel square at the centre of each chosen pixel is intersected with the clip; an
        // empty result means that pixel is cut away. In a 100 by 60 view with radius 20, pixel
        // (99, 0) lies outside the top-right arc, so it scores 0.
        Path clip = draw(view).clip;
        StringBuilder out = new StringBuilder();
        for (int[] p : new int[][]{{0, 0}, {99, 0}, {99, 59}, {0, 59}, {50, 30}}) {
            Path square = new Path();
            square.addRect(p[0] + .25f, p[1] + .25f, p[0] + .75f, p[1] + .75f, Path.Direction.CW);
            square.op(clip, Path.Op.INTERSECT);
            out.append(square.isEmpty() ? 0 : 1);
        }
        return out.toString();
    }

    private int color(int id) {
        return ContextCompat.getColor(app, id);
    }

    private static int icon(ResToolbarBinding bar) {
        return shadowOf(bar.resToolbar.getNavigationIcon()).getCreatedFromResId();
    }

    @Test
    public void roundCornerViewsClipToTheirRadiiAndStrokeTheEdge() throws Exception {
        // Every corner gets a radius of 20 px, the top-left corner is overridden to 0, and a 4 px
        // green stroke is added.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.rc_radius, "20px")
                .addAttribute(R.attr.rc_radius_top_left, "0px").addAttribute(R.attr.rc_stroke_width, "4px")
                .addAttribute(R.attr.rc_stroke_color, "#FF00FF00").build();
        for (Class<?> type : new Class<?>[]{RCLinearLayout.class, RCTextView.class, RCView.class, RCRecyclerView.class}) {
            String name = type.getSimpleName();
            // Each type is built through its two-argument constructor, as layout inflation would
            // build it.
            View view = (View) type.getConstructor(Context.class, AttributeSet.class).newInstance(app, attrs);
            view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 100, 60);
            assertEquals(name, "10001", clipped(view)); // its own top-left radius 0 wins
            Paint stroke = draw(view).stroke;
            assertEquals(name, List.of(0xFF00FF00, 4f, Paint.Style.STROKE), List.of(stroke.getColor(), stroke.getStrokeWidth(), stroke.getStyle()));

            RoundMethodInterface round = (RoundMethodInterface) view;
            round.setRadius(0);
            round.setRadiusTopRight(10);
            round.setStrokeWidthColor(0, 0xFF00FF00);
            // After zeroing all radii, only the top-right corner gets 10 px, so only the second
            // pixel is cut away: "10111".
            assertEquals(name, "10111", clipped(view));
            // A stroke width of 0 draws no edge at all.
            assertNull(name, draw(view).stroke);
            round.setRadius(0);
            // With every radius at 0, the view sets no clip.
            assertNull(name, draw(view).clip);
        }
        AppCompatActivity themed = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextView plain = new AppCompatTextView(themed, attrs), round = new RCTextView(themed, attrs);
        // With the same round-corner attributes, the text view keeps the theme's text colour and
        // size, matching a plain text view.
        assertEquals(List.of(plain.getCurrentTextColor(), plain.getTextSize()), List.of(round.getCurrentTextColor(), round.getTextSize()));
    }

    /** A request whose only answer, isForMainFrame, is the one given. */
    private static WebResourceRequest frame(boolean main) {
        // Every method call on the proxy returns the given boolean, and isForMainFrame is the only
        // one the client is expected to ask.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> main);
    }

    @Test
    public void webViewClientReportsEachLoadsSuccessOrFailure() {
        BaseWebViewClient client = new BaseWebViewClient(new BaseWebViewClient.WebViewLoadListener() {
            @Override
            public void loadSuccess() { heard.add("success"); }

            @Override
            public void loadFail() { heard.add("fail"); }
        });
        // The trace is success, then success despite a subframe error, then fail after a
        // main-frame error. The next page succeeds, and the older four-argument error form makes
        // the following finish a fail, so an error affects only the next finish.
        client.onPageFinished(null, "https://a/");
        client.onReceivedError(null, frame(false), null); // a missing image: the page still loads
        client.onPageFinished(null, "https://a/");
        client.onReceivedError(null, frame(true), null);
        client.onPageFinished(null, "https://a/"); // a failed load: no success
        client.onPageFinished(null, "https://b/"); // the next one succeeds again
        client.onReceivedError(null, -2, "offline", "https://c/");
        client.onPageFinished(null, "https://c/");
        assertEquals(List.of("success", "success", "fail", "success", "fail"), heard);
    }

    @Test
    public void toolbarHelpersSetOptionsAndSideViews() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResToolbarBinding bar = ResToolbarBinding.inflate(activity.getLayoutInflater());
        // The short form gives the white back icon and a white title.
        ResToolbarExtKt.setToolbar(bar, activity, "设置");
        assertEquals(R.drawable.res_back_white_icon, icon(bar));
        assertEquals(color(R.color.res_color_white), bar.centerTitle.getCurrentTextColor());
        ResToolbarExtKt.setToolbar(bar, activity, "设置", false, false, false, true,
                R.drawable.res_back_white_icon, true, false, true, R.color.res_btn_color);
        // The long form also shows the bottom line and sets the root background to the given
        // colour.
        assertEquals(R.drawable.res_back_white_icon, icon(bar)); // an explicit icon wins over the dark one
        assertEquals(View.VISIBLE, bar.resToolbarLine.getVisibility());
        assertEquals(color(R.color.res_btn_color), ((ColorDrawable) bar.getRoot().getBackground()).getColor());

        ResToolbarExtKt.addLeftView(bar, new View(activity));
        ResToolbarExtKt.addRightView(bar, new View(activity));
        ResToolbarExtKt.addRightView(bar, new View(activity));
        ResToolbarExtKt.addCenterView(bar, new TextView(activity));
        // Two right views leave one child, so each add replaces the last one; a centre view shows
        // its container and hides the text title.
        assertEquals(List.of(1, 1, View.VISIBLE, View.GONE), List.of(bar.leftV.getChildCount(),
                bar.rightV.getChildCount(), bar.centerV.getVisibility(), bar.centerTitle.getVisibility()));

        // heard.add returns true, so each lambda returns Unit. Only the second listener is ever
        // heard, so the first, set with empty text, never fires.
        ResToolbarExtKt.showRightText(bar, "", 0, () -> heard.add("empty") ? Unit.INSTANCE : null);
        ResToolbarExtKt.showRightText(bar, "保存", 0, () -> heard.add("right") ? Unit.INSTANCE : null);
        assertEquals("保存", bar.toolbarRightTv.getText().toString());
        bar.toolbarRightTv.performClick();
        assertEquals(List.of("right"), heard);
    }

    @Test
    public void tabLayoutShowsTheTabsAndReportsTheChosenOne() {
        CommonTabLayout tabs = new CommonTabLayout(app);
        // The tabs are the children of the layout's first child, the row of tab views.
        ViewGroup row = (ViewGroup) tabs.getChildAt(0);
        List<MainNavItem> navs = new AppMainNavs().getNavs();
        tabs.setData(navs);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(View v, int chosen, int left) { heard.add("select " + chosen + " from " + left); }

            @Override
            public void onTabReselect(View v, int position) { heard.add("reselect " + position); }

            // Selecting position 1 is intercepted, so clicking it reports nothing and leaves the
            // selection unchanged.
            @Override
            public boolean onInterruptSelect(View v, int position) { return position == 1; }
        });
        row.getChildAt(2).performClick();
        row.getChildAt(2).performClick();
        row.getChildAt(1).performClick(); // intercepted
        // Tab 0 starts selected: the first click on tab 2 reports a change from 0, the second
        // reports a reselect, and the intercepted click adds nothing.
        assertEquals(List.of("select 2 from 0", "reselect 2"), heard);
        for (int i = 0; i < 3; i++) {
            TextView title = row.getChildAt(i).findViewById(R.id.tv_tab_title);
            ImageView icon = row.getChildAt(i).findViewById(R.id.iv_tab_icon);
            assertEquals(navs.get(i).getTabTitle(), title.getText().toString());
            // Only the selected tab, 2, shows its selected icon; the others show their unselected
            // icon.
            assertEquals(i == 2 ? navs.get(i).icon : navs.get(i).unIcon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(color(R.color.res_btn_color), ((TextView) row.getChildAt(2).findViewById(R.id.tv_tab_title)).getCurrentTextColor());
        tabs.setCurrentTab(1); // follows a page change without reporting it
        assertTrue(row.getChildAt(1).isSelected() && !row.getChildAt(2).isSelected());
        // Still two entries, so moving the selection in code calls no listener.
        assertEquals(2, heard.size());
    }
}
