package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.api.bean.resp.ParseQrCodeResp

/** What a scanned QR code stands for: the block gets the answer and whether the request worked. */
class ParseQrCodeCallback(private val block: (ParseQrCodeResp?, Boolean) -> Unit) : ApiCallback<BaseDataBean<ParseQrCodeResp>>() {

    override fun onFailed(e: Throwable) {
        block(null, false)
    }

    override fun onSuccess(t: BaseDataBean<ParseQrCodeResp>) {
        block(t.data, true)
    }
}
