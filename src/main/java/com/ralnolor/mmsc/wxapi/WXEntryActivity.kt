package com.ralnolor.mmsc.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.utils.code.util.LogcatUtil
import com.ralnolor.mmsc.common.app.Config
import com.ralnolor.mmsc.main.aimpl.wxServiceManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat answers the app here (<package>.wxapi.WXEntryActivity) after a share, a mini-program or a
 * customer-service chat. Any answer is passed on through wxServiceManager.onWxBack, then this
 * invisible screen closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, Config.WX_APP_ID)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // An intent that is not a valid WeChat message is not handled: nothing waits for it, so
        // the screen just closes.
        val handled = try {
            intent != null && api.handleIntent(intent, this)
        } catch (e: Exception) {
            LogcatUtil.d("wx handleIntent: " + e.message)
            false
        }
        if (!handled) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        // The app serves no request from WeChat.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        LogcatUtil.d("wx resp type:" + resp?.type + " errCode:" + resp?.errCode + " errStr:" + resp?.errStr)
        wxServiceManager.onWxBack()
        finish()
    }
}
