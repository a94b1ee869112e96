/*
 * Runs lazyLoad on the first onResume after the view is created and myOnResume on every later
 * resume. onDestroyView resets the flag, so a recreated view loads again.
 */
package com.ralnolor.mmsc.common.base.viewbinding

import androidx.viewbinding.ViewBinding

/**
 * @Description 懒加载然后viewBinding
 */
abstract class BaseBindinglazyFragment<T : ViewBinding> : BaseBindingFragment<T>() {
    protected var isLoaded = false

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            lazyLoad()
            isLoaded = true
        } else {
            myOnResume()
        }
    }

    protected abstract fun myOnResume()

    protected abstract fun lazyLoad()
}
