/*
 * Runs one scenario on both calendar screens, CalendarActivity and the FourFragment tab, each also
 * being the CalendarView select listener. Two records exist before either screen is built: type 1
 * due 2026-3-5, marked "收款", and type 2 due 2026-3-20, marked "还款".
 */
package com.ixvovex.best.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ixvovex.best.AppTest
import com.ixvovex.best.R
import com.ixvovex.best.adapter.JKAdapter
import com.ixvovex.best.fragment.FourFragment
import com.ixvovex.model.util.LiveDataBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class CalendarTest : AppTest() {

    /** Both calendar screens: marks by due date, the notes of the chosen day, back to today, refresh. */
    private fun check(root: View, screen: CalendarView.OnCalendarSelectListener) {
        val calendar = root.findViewById<CalendarView>(R.id.calendarView)!!
        val list = root.findViewById<RecyclerView>(R.id.mRecyclerView)!!
        fun text(id: Int) = root.findViewById<TextView>(id)!!.text.toString()
        // Calls the screen's select handler as the calendar would and returns the ids now in the
        // list adapter; month 3 is the "3月" shown below.
        fun choose(month: Int, day: Int): List<Long> {
            screen.onCalendarSelect(Calendar().apply { year = 2026; this.month = month; this.day = day }, true)
            return (list.adapter as JKAdapter).data.map { it.id }
        }
        assertEquals("${calendar.curMonth}月${calendar.curDay}日", text(R.id.tv_month_day))
        assertEquals("今日", text(R.id.tv_lunar))
        // Scheme keys are the due date as yyyyMMdd with zero padding, so 2026-3-5 becomes
        // "20260305".
        assertEquals(mapOf("20260305" to "收款", "20260320" to "还款"), calendar.schemeDates.mapValues { it.value.scheme })
        assertEquals(listOf(lend.id), choose(3, 5))
        assertEquals("3月5日", text(R.id.tv_month_day))
        assertEquals(listOf(borrow.id), choose(3, 20))
        // clEmpty hides while the chosen day has notes and shows when it has none.
        assertEquals(View.GONE, root.findViewById<View>(R.id.clEmpty)!!.visibility)
        assertEquals(emptyList<Long>(), choose(3, 21))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.clEmpty)!!.visibility)
        val later = record(2, "2026-3-21")
        // Posting publish_success makes the screen reload: day 3-21, still chosen, now lists the
        // new note and the calendar gains its mark.
        LiveDataBus.get().with("publish_success", Boolean::class.java).value = true
        assertEquals(listOf(later.id), (list.adapter as JKAdapter).data.map { it.id })
        assertEquals("还款", calendar.schemeDates["20260321"]!!.scheme)
        root.findViewById<View>(R.id.fl_current)!!.performClick()
        assertEquals("${calendar.curMonth}月${calendar.curDay}日", text(R.id.tv_month_day))
    }

    /**
     * Field initialisers run when the test instance is built, before the screen is, so its first
     * load already sees both notes.
     */
    private val lend = record(1, "2026-3-5")
    private val borrow = record(2, "2026-3-20")

    @Test
    fun calendarScreenListsTheNotesDueOnTheChosenDay() {
        val a = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        check(a.window.decorView, a)
    }

    @Test
    fun calendarTabListsTheNotesDueOnTheChosenDay() {
        val f = host(FourFragment())
        check(f.requireView(), f)
    }
}
