package com.zalvitro.siren.androidsdk.utils.constants

/**
 * Enumeration of the error types.
 */
enum class SirenErrorTypes {
    /**
     * Represents a general error.
     */
    ERROR,

    /**
     * Represents an error related to configuration.
     */
    CONFIG_ERROR,

    /**
     * Represents an error related to the network.
     */
    NETWORK_ERROR,
}
