/*
 * Plain JUnit tests of CalendarUtil: weekday names and the formats of yyyyMMdd ints, then
 * relative-time strings. The ago helper formats the moment a given number of minutes before now
 * with a given pattern.
 */
package com.ixvovex.best.util

import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CalendarUtilTest {

    private fun ago(minutes: Long, pattern: String): String =
        SimpleDateFormat(pattern).format(Date(System.currentTimeMillis() - minutes * 60_000))

    @Test
    fun dateFormsAndWeekNames() {
        // 20261210 is a Thursday, 20261213 a Sunday and 20261212 a Saturday.
        assertEquals(listOf("星期四", "星期日", "星期六"), listOf(20261210, 20261213, 20261212).map { CalendarUtil.getWeek(it) })
        assertEquals("2026年03月05日", CalendarUtil.getDate3(20260305))
        assertEquals("2026-03-05", CalendarUtil.getDate2(CalendarUtil.getDate(20260305)))
        assertEquals(20260305, CalendarUtil.getDate(CalendarUtil.getCalendar(20260305).time))
    }

    @Test
    fun timeAgoAndDayApartRules() {
        val minutes = "yyyy-MM-dd HH:mm"
        // 10 minutes gives 刚刚 while 45 already gives 1小时前, and 185 gives 3小时前. At 3000 minutes the
        // input text comes back unchanged.
        assertEquals(listOf("刚刚", "1小时前", "3小时前", ago(3000, minutes)),
            listOf(10L, 45L, 185L, 3000L).map { CalendarUtil.getTime(ago(it, minutes))})
        val seconds = "yyyy-MM-dd HH:mm:ss"
        // getTimeSpan takes seconds precision: 5 minutes reads 5分钟前, and 125 minutes reads 2小时前.
        assertEquals(listOf("刚刚", "5分钟前", "2小时前"),
            listOf(0L, 5L, 125L).map { CalendarUtil.getTimeSpan(ago(it, seconds)) })
        // A date one day back gives true; today gives false.
        assertTrue(CalendarUtil.getIntervalTime(ago(24 * 60, "yyyy-MM-dd")))
        assertFalse(CalendarUtil.getIntervalTime(ago(0, "yyyy-MM-dd")))
    }
}
