package com.zalvitro.siren.androidsdk.utils

import androidx.compose.ui.Modifier
import java.time.Duration
import java.time.Instant

object SirenSDKUtils {

    /**
     * Applies the modifier function that ifTrue gives to modifier only when condition holds;
     * otherwise modifier is returned as it is.
     */
    fun conditional(modifier: Modifier, condition: Boolean, ifTrue: () -> (Modifier) -> Modifier): Modifier {
        return if (condition) ifTrue()(modifier) else modifier
    }

    /**
     * How long ago createdAt (ISO-8601 UTC, as the server sends it) was, as short text: "Just now"
     * under a minute, then minutes, hours and days.
     */
    fun generateElapsedTimeText(createdAt: String): String {
        // Instant.parse throws on text that isn't ISO-8601 with a zone. A createdAt in the future
        // gives a negative duration, which reads "Just now".
        val elapsed = Duration.between(Instant.parse(createdAt), Instant.now())
        return when {
            elapsed.toMinutes() < 1 -> "Just now"
            // The units truncate: 119 minutes gives "1h ago", and 47 hours gives "1d ago".
            elapsed.toHours() < 1 -> "${elapsed.toMinutes()}m ago"
            elapsed.toDays() < 1 -> "${elapsed.toHours()}h ago"
            else -> "${elapsed.toDays()}d ago"
        }
    }
}
