/*
 * A WebView that draws its own thin horizontal progress bar as a child view and forwards page
 * titles to an optional listener. Every constructor calls initWebView, which builds the bar and
 * installs a WebChromeClient. That client hides the bar when progress reaches 100, and otherwise
 * shows it and moves it forward. Calling setWebChromeClient later replaces this client, which
 * stops both progress updates and title forwarding.
 */
package com.ralnolor.mmsc.other.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.ralnolor.mmsc.R;

/**
 * WebView with a ProgressBar at the top.
 */
public class ProgressWebView2 extends WebView {

    /**
     * Created in initWebView and changed afterwards only by the chrome client's progress callback.
     */
    private ProgressBar mProgressBar;
    /**
     * Optional; while null, received titles go nowhere.
     */
    private ReceivedTitle receivedTitle;

    public ProgressWebView2(Context context) {
        super(context);
        initWebView(context);
    }

    public ProgressWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public ProgressWebView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView(context);
    }

    public ProgressWebView2(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        initWebView(context);
    }

    private void initWebView(Context context) {
        // The horizontal style makes progress fill from the left instead of showing a spinner.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

        // 进度条呈现水平长条状
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 10);

        // 更改样式
        mProgressBar.setLayoutParams(layoutParams);
        // The ClipDrawable shows only the part of the white colour given by its level. The bar
        // therefore appears as a white strip whose width follows progress out of the ProgressBar's
        // default maximum of 100.
        ClipDrawable drawable = new ClipDrawable(new ColorDrawable(
                ContextCompat.getColor(getContext(), R.color.res_color_white)),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
        mProgressBar.setProgressDrawable(drawable);
        mProgressBar.setProgress(0);
        addView(mProgressBar);

        // The page background uses the same white colour resource as the bar.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.res_color_white));

        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The field is read on each callback, so a listener set after loading has started
                // still receives later titles.
                if (receivedTitle != null) {
                    receivedTitle.onReceivedTitle(view, title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At exactly 100 the bar is hidden. For example, 45 sets the bar to 45 and shows
                // it again if an earlier load had hidden it.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(GONE);
                } else {
                    if (mProgressBar.getVisibility() == GONE) {
                        mProgressBar.setVisibility(VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
    }

    public interface ReceivedTitle {
        void onReceivedTitle(WebView view, String title);
    }

    /**
     * Replaces any earlier listener; passing null stops title forwarding.
     */
    public void setReceivedTitle(ReceivedTitle receivedTitle) {
        if (this.receivedTitle != null) {
            this.receivedTitle = null;
        }
        this.receivedTitle = receivedTitle;
    }
}
