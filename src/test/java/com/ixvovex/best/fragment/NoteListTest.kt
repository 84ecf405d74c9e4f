/*
 * Tests the two note lists: CJFragment shows type-1 notes and JKFragment type-2 notes, each with
 * clEmpty visible only while its list is empty. record() creates a note of a given type and date,
 * and the extra "1" argument gives the note shown as 已结清. JKFragment picks up notes added after it
 * loaded only once publish_success is posted on LiveDataBus.
 */
package com.ixvovex.best.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.best.AppTest
import com.ixvovex.best.R
import com.ixvovex.best.activity.RecordDetailActivity
import com.ixvovex.best.adapter.JKAdapter
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.util.LiveDataBus
import org.junit.Assert.assertEquals
import org.junit.Test

class NoteListTest : AppTest() {

    private fun list(f: BaseFragment) = f.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!

    private fun empty(f: BaseFragment) = f.requireView().findViewById<View>(R.id.clEmpty)!!.visibility

    @Test
    fun lendsAreListedNewestFirstAndOpenTheirDetail() {
        val open = record(1, "2026-3-5")
        val settled = record(1, "2026-3-6", "1")
        record(2, "2026-3-7")
        val f = host(CJFragment())
        idle()
        val list = list(f)
        // The list runs newest date first, so 3-6 comes before 3-5, and the type-2 note of 3-7 is
        // left out.
        assertEquals(listOf(settled.id, open.id), (list.adapter as JKAdapter).data.map { it.id })
        assertEquals(View.GONE, empty(f))
        assertEquals(listOf("出借金额：100元", "已结清", "出借人", "张三", "借款人", "王五"), texts(list).take(6))
        // The second row, the open note, shows 未结清 as its second text.
        assertEquals("未结清", texts(list.getChildAt(1))[1])
        list.getChildAt(0).performClick()
        val next = nextStarted()!!
        assertEquals(RecordDetailActivity::class.java.name, next.component!!.className)
        // The detail screen receives the record's id as a long extra.
        assertEquals(settled.id, next.getLongExtra("id", 0))
    }

    @Test
    fun borrowsAreEmptyUntilANoteIsPublished() {
        record(1, "2026-3-5")
        val f = host(JKFragment())
        idle(1000)
        assertEquals(View.VISIBLE, empty(f))
        val borrow = record(2, "2026-3-6")
        // Posting true is what makes the fragment reload; until then the borrow written after the
        // first load is missing.
        LiveDataBus.get().with("publish_success", Boolean::class.java).value = true
        idle(3000)
        assertEquals(listOf(borrow.id), (list(f).adapter as JKAdapter).data.map { it.id })
        assertEquals(View.GONE, empty(f))
    }
}
