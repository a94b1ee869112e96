/*
 * LiveData that hands an observer only the values set after it registered. Every setValue bumps a
 * version counter. Each wrapped observer stores the counter at registration and forwards a change
 * only once the counter has grown past that. A warning is logged if an observer registers while
 * another is active, and call() sets null as a payload-free signal.
 */
package com.ralnolor.mmsc.common.base.livedata

import android.util.Log

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SingleLiveEvent<T> : MutableLiveData<T>, Observer<T> {

    private var mVersion = 0

    constructor() : super()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        // Only forward values set after this observer was registered
        super.observe(owner, object : Observer<T> {
            // If three values were set earlier, this is 3, so the replayed current value is
            // dropped until a fourth setValue makes mVersion 4.
            private val mInitVersion = mVersion

            override fun onChanged(t: T) {
                if (mVersion > mInitVersion) {
                    observer.onChanged(t)
                }
            }
        })
    }

    override fun onChanged(t: T) {
    }

    @MainThread
    override fun setValue(t: T?) {
        // Incremented before super.setValue, which dispatches synchronously to observers that
        // compare against mVersion.
        mVersion++
        super.setValue(t)
    }

    @MainThread
    fun call() {
        setValue(null)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
