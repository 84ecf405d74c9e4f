/*
 * Takes one note through RecordDetailActivity, opened with the "id" extra: shows its details,
 * settles it, reopens to see the settled state kept, then deletes it.
 */
package com.ixvovex.best.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ixvovex.best.AppTest
import com.ixvovex.best.R
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.LiveDataBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class RecordDetailTest : AppTest() {

    @Test
    fun noteIsSettledThenDeleted() {
        val note = record(2, "2026-3-5")
        val dao = ThirdLibManager.greenDaoSession.recordDataDao
        fun open() = Robolectric.buildActivity(
            RecordDetailActivity::class.java, Intent(app, RecordDetailActivity::class.java).putExtra("id", note.id)
        ).setup().get()
        val a = open()
        assertTrue(texts(a).containsAll(listOf("借款人", "张三", "100元", "出借人姓名", "王五", "2026-3-5", "结清")))
        val end = a.findViewById<TextView>(R.id.btnEnd)!!
        end.performClick()
        assertEquals("已结清", end.text)
        // Settling is stored by setting remark to "1" in the database.
        assertEquals("1", dao.load(note.id).remark)
        val again = open()
        assertEquals("已结清", again.findViewById<TextView>(R.id.btnEnd)!!.text)
        val published = LiveDataBus.get().with("publish_success", Boolean::class.java)
        // Reset to false first, so the later true shows the delete posted the event.
        published.value = false
        again.findViewById<View>(R.id.ivDelete)!!.performClick()
        // Moves the clock a second so delayed work after the delete runs before the checks.
        idle(1000)
        assertEquals(0L, dao.count())
        assertEquals(true, published.value)
        assertEquals("删除成功~", ShadowToast.getTextOfLatestToast())
        assertTrue(again.isFinishing)
    }
}
