/*
 * Holds the bottom navigation item list as LiveData. It is filled once from AppMainNavs when the
 * view model is created, so observers receive it on their first observe.
 */
package com.ralnolor.mmsc.main.ui

import androidx.lifecycle.MutableLiveData

import com.ralnolor.mmsc.common.base.MainNavItem
import com.ralnolor.mmsc.common.base.viewmodel.BaseViewModel
import com.ralnolor.mmsc.main.AppMainNavs

class MainViewModel : BaseViewModel() {

    val mainBottomNavigationItems: MutableLiveData<List<MainNavItem>> =
        MutableLiveData()

    init {
        setFragments()
    }

    private fun setFragments() {
        mainBottomNavigationItems.value =
            AppMainNavs().navs
    }

}
