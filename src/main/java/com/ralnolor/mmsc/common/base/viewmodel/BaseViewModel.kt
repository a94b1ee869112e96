/*
 * Base ViewModel that runs flow-based API requests in viewModelScope and passes each emitted
 * ApiState to caller callbacks. launchReq adds start and completion hooks to the request flow,
 * turns thrown errors into an ApiKotlinException with status -1, then collects it, sending Success
 * to onSuccess and Error to onError.
 */
package com.ralnolor.mmsc.common.base.viewmodel

import android.utils.code.util.LogcatUtil
import android.utils.code.util.ToastUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnolor.mmsc.common.app.Config
import com.ralnolor.mmsc.common.base.ApiKotlinException
import com.ralnolor.mmsc.common.base.ApiResponse
import com.ralnolor.mmsc.common.base.ApiState
import com.ralnolor.mmsc.common.base.livedata.SingleLiveEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    /**
     * Subclasses write to this event, while isError() exposes it only as read-only LiveData.
     */
    protected var mIsError: SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun isError(): LiveData<Boolean> {
        return mIsError
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Runs [request] in the view model scope and dispatches its states to the callbacks;
     * failures of the flow itself are reported to [onError] with status -1.
     */
    fun <T> launchReq(
            request: suspend () -> Flow<ApiState<T>>,
            loading: Boolean = false,
            onSuccess: (response: ApiResponse<T>) -> Unit,
            onStart: () -> Unit = {},
            onCompletion: () -> Unit = {},
            onError: (ApiKotlinException) -> Unit = {},
            showErrorTip: Boolean = true
    ) {
        // The coroutine is tied to viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            var flow = request()
                    .onStart { onStart() }
                    .onCompletion { onCompletion() }
                    .catch {
                        // catch only sees upstream failures, so exceptions thrown inside the
                        // collect block below, such as from onSuccess, propagate instead.
                        if (Config.DEBUG)
                            it.printStackTrace()
                        LogcatUtil.d(it.message)
                        onError(ApiKotlinException(-1, it.message))
                        // The fixed toast appears only for thrown failures, never for an
                        // ApiState.Error result.
                        if (showErrorTip)
                            ToastUtil.getInstance().show("网络异常，请稍后再试")
                    }
            flow.collect {
                when (it) {
                    is ApiState.Success -> {
                        onSuccess(it.response)
                    }
                    is ApiState.Error -> {
                        LogcatUtil.d("error")
                        // This keeps the server's status and message, unlike the -1 used for
                        // thrown failures.
                        onError(ApiKotlinException(it.exception.status, it.exception.message))
                    }
                }
            }

        }
    }

}
