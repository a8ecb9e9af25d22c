/*
 * Holds a failed request's kind and its numeric error code, and turns that pair into an Android
 * string resource id for display. Callers set both values, either through the two-argument
 * constructor or directly, before reading errorResource; the empty constructor leaves LOGIN with
 * code 0, which gives the default message.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.RequestType

class RemoteErrorModel {

    var requestType: RequestType = RequestType.LOGIN

    var errorCode = 0

    constructor() {}

    /** Returns the string resource matching the request type and error code  */
    val errorResource: Int get() {
        // The result is chosen by request type first, then by code; an unmatched code falls back
        // to response_default, so LOGIN with 401 yields response_default.
        when (requestType) {
            RequestType.LOGIN -> when (errorCode) {
                400 -> return R.string.response_login_400
                else -> return R.string.response_default
            }
            // LOAD_TERMS and SEND_ACTIVITY_MESSAGE ignore errorCode entirely.
            RequestType.LOAD_TERMS -> return R.string.response_default_load_terms
            RequestType.PARENT_SYNC -> when (errorCode) {
                401 -> return R.string.response_parent_sync_401
                500 -> return R.string.response_parent_sync_550
                else -> return R.string.response_default
            }
            RequestType.LINK_PARENT_TO_STUDENT -> when (errorCode) {
                400 -> return R.string.response_link_parent_to_student_400
                else -> return R.string.response_default
            }
            RequestType.CHANGE_PASSWORD -> when (errorCode) {
                400 -> return R.string.response_change_password_400
                else -> return R.string.response_default
            }
            RequestType.SEND_ACTIVITY_MESSAGE -> return R.string.send_activity_message_failure
            else -> return R.string.response_default
        }
    }

    /** Common web error code constructor  */
    constructor(errorCode: Int, requestType: RequestType) {
        this.errorCode = errorCode
        this.requestType = requestType
    }
}
