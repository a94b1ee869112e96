package com.ralnolor.mmsc.res.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ralnolor.mmsc.res.R;
import com.ralnolor.mmsc.res.databinding.LayoutTabTopBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width tabs, each an icon above its title (layout_tab_top). The selected tab shows
 * its selected icon and the highlight color; the others their unselected icon and grey.
 */
public class CommonTabLayout extends FrameLayout {

    private final LinearLayout mTabsContainer;
    private final List<TabEntity> mTabEntitys = new ArrayList<>();
    private final List<LayoutTabTopBinding> mTabs = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the tabs. The current tab is kept when it still exists, otherwise the first one is
     * selected. No listener is called.
     */
    public void setData(List<? extends TabEntity> tabEntitys) {
        mTabEntitys.clear();
        if (tabEntitys != null) {
            mTabEntitys.addAll(tabEntitys);
        }
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        mTabs.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mTabEntitys.size(); i++) {
            LayoutTabTopBinding tab = LayoutTabTopBinding.inflate(inflater, mTabsContainer, false);
            tab.tvTabTitle.setText(mTabEntitys.get(i).getTabTitle());
            final int position = i;
            tab.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(v, position);
                }
            });
            mTabsContainer.addView(tab.getRoot(), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mTabs.add(tab);
        }
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection(mCurrentTab);
    }

    private void onTabClick(View v, int position) {
        if (mCurrentTab == position) {
            if (mListener != null) {
                mListener.onTabReselect(v, position);
            }
            return;
        }
        if (mListener != null && mListener.onInterruptSelect(v, position)) {
            return;
        }
        int prePosition = mCurrentTab;
        setCurrentTab(position);
        if (mListener != null) {
            // The chosen tab goes second and the one left third: MainActivity, the listener's user,
            // reads the second argument as the tab to show.
            mListener.onTabSelect(v, position, prePosition);
        }
    }

    private void updateTabSelection(int position) {
        int selectColor = ContextCompat.getColor(getContext(), R.color.res_btn_color);
        int unselectColor = ContextCompat.getColor(getContext(), R.color.res_color_C9C9C9);
        for (int i = 0; i < mTabs.size(); i++) {
            LayoutTabTopBinding tab = mTabs.get(i);
            TabEntity entity = mTabEntitys.get(i);
            boolean isSelect = i == position;
            tab.tvTabTitle.setTextColor(isSelect ? selectColor : unselectColor);
            tab.ivTabIcon.setImageResource(isSelect ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            tab.getRoot().setSelected(isSelect);
        }
    }

    /**
     * Selects a tab without calling the listener (for following a page that changed elsewhere).
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
