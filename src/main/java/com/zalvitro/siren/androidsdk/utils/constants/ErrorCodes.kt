package com.zalvitro.siren.androidsdk.utils.constants

/**
 * Error code indicating that a request timed out.
 */
const val TIMED_OUT: String = "TIMED_OUT"

/**
 * Error code indicating that the provided token is invalid.
 */
const val INVALID_TOKEN: String = "INVALID_TOKEN"

/**
 * Error code indicating that the recipient identifier is invalid.
 */
const val INVALID_RECIPIENT_ID: String = "INVALID_RECIPIENT_ID"

/**
 * Error code indicating that the verification of the provided token failed.
 */
const val TOKEN_VERIFICATION_FAILED: String = "TOKEN_VERIFICATION_FAILED"

/**
 * Generic error code for API failures.
 */
const val GENERIC_API_ERROR: String = "GENERIC_API_ERROR"
