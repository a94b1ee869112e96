/*
 * Base fragment that inflates the ViewBinding named by its type argument in onCreateView, then
 * runs initView and initListener in onViewCreated. initData runs once per fragment instance
 * through fetchData. That happens right after view setup unless isLazyLoad returns true, and
 * otherwise on the first onResume. The class also keeps at most one blocking loading popup and
 * sends WeakHandler messages to an overridable handleMessage.
 */
package com.ralnolor.mmsc.common.base.viewbinding;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.ralnolor.mmsc.common.base.HttpLoadDialog;
import com.ralnolor.mmsc.common.util.WeakHandler;

/**
 * 1️⃣在Fragment#onResume()的时候分发懒加载
 */
public abstract class BaseBindingFragment<T extends ViewBinding> extends Fragment implements View.OnClickListener {

	private T binding;
	/**
	 * Set after the first initData call and never reset, so a recreated view does not load data
	 * again through fetchData.
	 */
	private boolean mIsInitData;
	private BasePopupView loadDialog;
	protected WeakHandler weakHandler = new WeakHandler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			return BaseBindingFragment.this.handleMessage(msg);
		}
	});

	protected boolean isLazyLoad() {
		return false;
	}

	public T getBinding() {
		return binding;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated without attaching, because the fragment manager adds the returned root to the
		// container itself.
		binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
		initListener();
		if (!isLazyLoad()) {
			fetchData();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (weakHandler != null) {
			weakHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Also reached when not lazy, but the mIsInitData guard makes this do nothing after the
		// first load.
		fetchData();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void onClick(View view) {

	}

	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

	}

	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

	}

	private void fetchData() {
		if (mIsInitData) {
			return;
		}
		initData();
		mIsInitData = true;
	}

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void initListener();

	public boolean onBackPressed() {
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The binding is cleared only here, so between onDestroyView and onDestroy getBinding
		// still returns the old views.
		binding = null;
	}

	protected void showHttpDialog() {
		showHttpDialog(null);
	}

	protected void showHttpDialog(String msg) {
		if (loadDialog != null) {
			loadDialog.dismiss();
			loadDialog = null;
		}
		// requireContext throws if the fragment is not attached, so call this only while the
		// fragment is attached to a context.
		loadDialog = new XPopup.Builder(requireContext())
				.isDarkTheme(true)
				.isViewMode(true)
				.hasShadowBg(true)
				.dismissOnBackPressed(false)
				.dismissOnTouchOutside(false)
				.asCustom(new HttpLoadDialog(requireContext(), msg))
				.show();
	}

	protected void dismissHttpDialog() {
		if (loadDialog != null) {
			loadDialog.dismiss();
			loadDialog = null;
		}
	}

	protected boolean handleMessage(Message message) {
		return false;
	}
}
