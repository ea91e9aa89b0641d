/*
 * Checks generateElapsedTimeText once in each of its four ranges, using times measured back from
 * now.
 */
package com.zalvitro.siren.androidsdk.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Instant
import java.time.temporal.ChronoUnit

class SirenSDKUtilsTest {
    private fun ago(amount: Long, unit: ChronoUnit) =
        SirenSDKUtils.generateElapsedTimeText(Instant.now().minus(amount, unit).toString())

    @Test
    fun elapsedTimeTextHasOneFormPerRange() {
        assertEquals("Just now", ago(20, ChronoUnit.SECONDS))
        assertEquals("59m ago", ago(59, ChronoUnit.MINUTES))
        // 59 and 60 minutes sit on either side of the hour boundary. The short delay before
        // formatting adds only seconds, never a whole minute.
        assertEquals("1h ago", ago(60, ChronoUnit.MINUTES))
        assertEquals("23h ago", ago(23, ChronoUnit.HOURS))
        assertEquals("3d ago", ago(3, ChronoUnit.DAYS))
    }
}
