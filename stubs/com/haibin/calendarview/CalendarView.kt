// Stand-in for haibin CalendarView (not served by any registry): the platform's CalendarView picks the day; marks are kept, not drawn.
package com.haibin.calendarview

import android.content.Context
import android.icu.util.ChineseCalendar
import android.util.AttributeSet
import android.widget.FrameLayout
import java.util.GregorianCalendar
import java.util.Calendar as JCalendar

class CalendarView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val today = JCalendar.getInstance()
    val curYear = today.get(JCalendar.YEAR)
    val curMonth = today.get(JCalendar.MONTH) + 1
    val curDay = today.get(JCalendar.DAY_OF_MONTH)
    var schemeDates: Map<String, Calendar> = emptyMap()
        private set
    private val picker = android.widget.CalendarView(context)
    private var selectListener: OnCalendarSelectListener? = null
    private var yearListener: OnYearChangeListener? = null
    private var selectedYear = curYear

    init {
        addView(picker, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        picker.setOnDateChangeListener { _, year, month, day -> select(year, month + 1, day, true) }
    }

    private fun select(year: Int, month: Int, day: Int, isClick: Boolean) {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.lunar = lunar(ChineseCalendar(GregorianCalendar(year, month - 1, day).time).get(ChineseCalendar.DAY_OF_MONTH))
        if (year != selectedYear) {
            selectedYear = year
            yearListener?.onYearChange(year)
        }
        selectListener?.onCalendarSelect(calendar, isClick)
    }

    // 农历日：初一…初十、十一…二十、廿一…三十
    private fun lunar(day: Int) = when (day) {
        20 -> "二十"
        30 -> "三十"
        else -> "${"初十廿"[(day - 1) / 10]}${"一二三四五六七八九十"[(day - 1) % 10]}"
    }

    fun scrollToCurrent() {
        picker.date = System.currentTimeMillis()
        select(curYear, curMonth, curDay, false)
    }

    /**
     * The marks are only stored so they can be read back; the library's CalendarView draws them on
     * the matching days.
     */
    fun setSchemeDate(dates: Map<String, Calendar>) {
        schemeDates = dates
    }

    fun clearSchemeDate() {
        schemeDates = emptyMap()
    }

    fun setFixMode() {
        // 平台日历本就固定显示整月
    }

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener?) {
        selectListener = listener
    }

    fun setOnYearChangeListener(listener: OnYearChangeListener?) {
        yearListener = listener
    }

    interface OnCalendarSelectListener {
        fun onCalendarOutOfRange(calendar: Calendar?)

        fun onCalendarSelect(calendar: Calendar?, isClick: Boolean)
    }

    interface OnYearChangeListener {
        fun onYearChange(year: Int)
    }
}
