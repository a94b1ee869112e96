/*
 * Base activity whose onCreate inflates the ViewBinding named by the subclass's type argument and
 * sets its root as content. It then calls initView, initData and initListener in that order.
 * Subclasses may opt in to ARouter field injection, which runs after the content is set but before
 * those hooks. The class also rescales resources to a 375-unit design width and keeps at most one
 * blocking loading popup. It hides a visible soft keyboard on each touch down and sends
 * WeakHandler messages to an overridable handleMessage.
 */
package com.ralnolor.mmsc.common.base.viewbinding;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.utils.code.util.KeyboardUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.ralnolor.mmsc.common.base.AdaptScreenUtils;
import com.ralnolor.mmsc.common.base.HttpLoadDialog;
import com.ralnolor.mmsc.common.util.WeakHandler;

public abstract class BaseBindingActivity<T extends ViewBinding> extends AppCompatActivity {

	private T binding;
	public Context mContext = this;
	private BasePopupView loadDialog;
	/**
	 * Messages posted through weakHandler reach handleMessage below, and its queue is cleared in
	 * onDestroy.
	 */
	protected WeakHandler weakHandler = new WeakHandler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			return BaseBindingActivity.this.handleMessage(msg);
		}
	});

	protected boolean useArouterInject() {
		return false;
	}

	public T getBinding() {
		return binding;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding class is found from the subclass's type argument T, so a subclass must
		// declare a concrete binding type.
		binding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater());
		setContentView(binding.getRoot());
		if (useArouterInject()) {
			ARouter.getInstance().inject(this);
		}
		initView(savedInstanceState);
		initData();
		initListener();
	}

	protected abstract void initView(Bundle savedInstanceState);

	protected abstract void initData();

	protected abstract void initListener();

	@Override
	public Resources getResources() {
		// Every resource lookup passes through here, so dimensions are adapted to a 375-wide
		// design on each call.
		return AdaptScreenUtils.adaptWidth(super.getResources(), 375);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	public void onClick(View v) {

	}

	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

	}

	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		weakHandler.removeCallbacksAndMessages(null);
	}

	protected void showHttpDialog() {
		showHttpDialog(null);
	}

	protected void showHttpDialog(String msg) {
		// Any earlier popup is dismissed first so only one loading dialog is held. The new one
		// cannot be closed by back or by an outside touch.
		if (loadDialog != null) {
			loadDialog.dismiss();
			loadDialog = null;
		}
		loadDialog = new XPopup.Builder(mContext)
				.isDarkTheme(true)
				.isViewMode(true)
				.hasShadowBg(true)
				.dismissOnBackPressed(false)
				.dismissOnTouchOutside(false)
				.asCustom(new HttpLoadDialog(mContext, msg))
				.show();
	}

	protected void dismissHttpDialog() {
		if (loadDialog != null) {
			loadDialog.dismiss();
            loadDialog = null;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && KeyboardUtils.isSoftInputVisible(this)) {
			KeyboardUtils.hideSoftInput(this);
		}
		try {
			return super.dispatchTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An exception thrown during dispatch is printed, and the event is reported as not
		// handled.
		return false;
	}

	protected boolean handleMessage(Message message) {
		return false;
	}
}
