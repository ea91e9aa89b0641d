package com.zalvitro.siren.androidsdk.utils.constants

/**
 * Represents the state of the SDK.
 *
 * This enum is used to indicate whether the SDK is to be restarted or not.
 */
enum class SdkState {
    /**
     * Signals that the SDK should be restarted; NOT_RESTART keeps the current state.
     */
    RESTART,

    NOT_RESTART,
}
