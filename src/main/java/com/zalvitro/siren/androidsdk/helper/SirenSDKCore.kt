package com.zalvitro.siren.androidsdk.helper

import com.zalvitro.siren.androidsdk.data.model.MarkAsViewedResponseData
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The library's entry for the notification server's calls. Its states replay their last value to
 * a new collector.
 */
class SirenSDKCore {
    /** The id of each notification marked as read. */
    val markAsReadByIdState = MutableSharedFlow<String>(replay = 1)

    /** The date up to which all notifications were marked as read. */
    val markAllAsReadState = MutableSharedFlow<String?>(replay = 1)

    /** The current start date: the time of the last notification list fetch. */
    var startDateState: String? = null
        internal set

    /** Each answer to marking the inbox as viewed. */
    val markAsViewedState = MutableSharedFlow<MarkAsViewedResponseData>(replay = 1)
}
