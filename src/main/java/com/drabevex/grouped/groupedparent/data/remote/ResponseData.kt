/*
 * Pairs a nullable success flag, false by default, with an error model that defaults to a freshly
 * constructed RemoteErrorModel.
 */
package com.drabevex.grouped.groupedparent.data.remote

import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel

data class ResponseData(
        val success: Boolean? = false,
        val remoteErrorModel: RemoteErrorModel = RemoteErrorModel()
)
