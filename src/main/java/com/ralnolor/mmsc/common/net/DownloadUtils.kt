/*
 * Downloads a list of HTTP URLs into saveFileDir, one at a time, and starts as soon as the object
 * is built. Each constructor stores its inputs and then calls downloadNext. downloadNext hands the
 * URL at downloadIndex to downloadFile, and the completion callback advances the index and calls
 * downloadNext again. Only after the index passes the end does successBlock run. Any failed
 * download is skipped, so the result list can be shorter than the input and its positions need not
 * match the URLs.
 */
package com.ralnolor.mmsc.common.net

import android.text.TextUtils
import android.utils.code.util.LogcatUtil
import com.ralnolor.mmsc.common.util.DownloadUtil
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import okhttp3.Call
import java.io.File

/**
 * 依次下载文件，全部处理完后回调下载成功的本地路径列表
 */
class DownloadUtils {
    /**
     * Position of the next URL to fetch. It advances only inside the completion callback, so the
     * requests never overlap.
     */
    private var downloadIndex :Int  = 0
    private var saveFileDir : String
    private var fileName :String
    private var successBlock : (ArrayList<String>)->Unit
    private var httpFileUriList : List<String>
    /**
     * Gets only non-empty paths, and this same list object is what successBlock receives.
     */
    private val downloadedList = arrayListOf<String>()

    constructor(httpFileUriList: List<String>, saveFileDir: String, fileName : String, successBlock: (ArrayList<String>)->Unit) {
        this.saveFileDir = saveFileDir
        this.fileName = fileName
        this.successBlock = successBlock
        this.httpFileUriList = httpFileUriList
        downloadNext()
    }

    /**
     * Wraps the single URL in a one-element list, so successBlock receives zero or one path.
     */
    constructor(httpFileUriList: String, saveFileDir: String, fileName : String, successBlock: (ArrayList<String>)->Unit) {
        this.saveFileDir = saveFileDir
        this.fileName = fileName
        this.successBlock = successBlock
        this.httpFileUriList =  listOf(httpFileUriList)
        downloadNext()
    }

    private fun downloadNext() {
        // With an empty URL list, successBlock runs at once, inside the constructor, with an empty
        // list.
        if (downloadIndex >= httpFileUriList.size) {
            successBlock(downloadedList)
            return
        }
        this.downloadFile(httpFileUriList.get(downloadIndex)) { path: String? ->
            LogcatUtil.d("QiNiuFileHttpUri:" + path)
            // A null path from an error or a missing file is not added, but the index still
            // advances, so one failure does not stop the batch.
            if (!TextUtils.isEmpty(path)) {
                downloadedList.add(path!!)
            }
            downloadIndex++
            downloadNext()
        }
    }

    private fun downloadFile(
        httpFileUri: String,
        onDownloaded: (String?) -> Unit
    ) {
        // With fileName "a" and a derived name "b.jpg", the file is saved as "a_to_b.jpg" in
        // saveFileDir.
        var targetFileName :String = DownloadUtil.getFileName(httpFileUri)
        // With an empty fileName, the derived name is used on its own.
        if (!TextUtils.isEmpty(fileName)) {
            targetFileName = "${fileName}_to_${targetFileName}"
        }

        OkHttpUtils.get()
            .url(httpFileUri)
            .build()
            .execute(object : FileCallBack(saveFileDir, targetFileName) {
                override fun inProgress(progress: Float, total: Long, id: Int) {
                    super.inProgress(progress, total, id)
                }

                // Errors are reported as null so that the sequence in downloadNext keeps going.
                override fun onError(call: Call, e: Exception?, id: Int) {
                    onDownloaded(null)
                }

                override fun onResponse(response: File?, id: Int) {
                    if (response == null) {
                        onDownloaded(null)
                        return
                    }
                    LogcatUtil.d("下载本地地址：" + response.absolutePath)
                    onDownloaded(response.absolutePath)
                }
            })
    }

}
