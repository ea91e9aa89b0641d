/*
 * Enumerates the three token verification states: pending, success and failed.
 */
package com.zalvitro.siren.androidsdk.utils.constants

internal enum class TokenVerificationStatus {
    PENDING,
    SUCCESS,
    FAILED
}
