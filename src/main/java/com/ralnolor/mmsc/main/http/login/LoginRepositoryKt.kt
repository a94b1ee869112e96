package com.ralnolor.mmsc.main.http.login

/**
 * Created on first access; SYNCHRONIZED means threads racing on the first read all get the same
 * single instance.
 */
val loginRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoginRepository() }
