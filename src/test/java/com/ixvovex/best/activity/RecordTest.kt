/*
 * Robolectric tests of the loan-note flow: EditDialog's entries, the field checks of the
 * RecordActivity form, and a full save. Logged out, an entry sends the user to LoginActivity;
 * logged in, it opens RecordActivity with a "type" extra. The form helper builds RecordActivity
 * with that type extra. Each test reads its results from the latest toast, the next started Intent
 * or the greenDAO record table. Login and saved state carry on inside a test, so its steps depend
 * on the order shown.
 */
package com.ixvovex.best.activity

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixvovex.best.AppTest
import com.ixvovex.best.R
import com.ixvovex.best.view.EditDialog
import com.ixvovex.model.activity.LoginActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class RecordTest : AppTest() {

    private fun form(type: Int) = Robolectric.buildActivity(
        RecordActivity::class.java, Intent(app, RecordActivity::class.java).putExtra("type", type)
    ).setup().get()

    /**
     * Shows a new EditDialog over a fresh MainActivity and clicks one view in it. It then asserts
     * that the click also dismissed the dialog, and leaves the toast or Intent the click caused
     * for the caller to read.
     */
    private fun dialogClick(id: Int) {
        EditDialog(Robolectric.buildActivity(MainActivity::class.java).setup().get()).show()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(id)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun editDialogOpensTheFormByTypeAfterLogin() {
        dialogClick(R.id.cl1)
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast())
        // While logged out, the first entry gives a toast and starts LoginActivity instead of the
        // form.
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        login()
        dialogClick(R.id.cl2)
        val next = nextStarted()!!
        assertEquals(RecordActivity::class.java.name, next.component!!.className)
        // cl2 maps to type 2, carried under the same "type" key that form() puts on its Intent.
        assertEquals(2, next.getIntExtra("type", 0))
        dialogClick(R.id.clBottom)
        // clBottom only closes the dialog and starts nothing.
        assertEquals(null, nextStarted())
    }

    @Test
    fun formChecksEachFieldInOrder() {
        val a = form(2)
        fun set(id: Int, text: String) = a.findViewById<TextView>(id)!!.setText(text)
        fun expect(message: String) {
            a.findViewById<View>(R.id.tvSave)!!.performClick()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // Each save tap reports only the first field that fails. That is why the fields are filled
        // one at a time in the order the form checks them, starting with the borrower name on an
        // empty form.
        expect("请填写借款人姓名！")
        set(R.id.edtName2, "张三"); expect("请填写借款金额！")
        set(R.id.edtMoney, "0100"); expect("请填写正确的借款金额！")
        set(R.id.edtMoney, "99999999999"); expect("请填写正确的借款金额！")
        set(R.id.edtMoney, "100"); expect("请选择借款日期！")
        set(R.id.tvTime, "2026-3-1"); expect("请选择还款日期！")
        set(R.id.tvTime2, "2026-3-5"); expect("请选择借款用途！")
        set(R.id.tvUse, "医疗"); expect("请填写出借人姓名！")
        set(R.id.edtName, "王五"); expect("请填写手机号！")
        // The last tap still lacks the phone, so no save happens and the table stays empty.
        assertTrue(ThirdLibManager.greenDaoSession.recordDataDao.loadAll().isEmpty())
    }

    @Test
    fun newNoteIsSavedWithCalendarDates() {
        // For type 1, the stored auth name is prefilled into edtName2, and edtName carries the
        // 借款人姓名 hint.
        SPUtils.put(app, SPKeys.getAuthNameKey(app), "李四")
        val a = form(1)
        assertEquals("李四", a.findViewById<EditText>(R.id.edtName2)!!.text.toString())
        assertEquals("借款人姓名", a.findViewById<EditText>(R.id.edtName)!!.hint)
        // Opens the date dialog behind a row, sets 2026 with a 0-based month and presses OK.
        // idle() then runs pending work before the TextView is read.
        fun pick(id: Int, month: Int, day: Int) {
            a.findViewById<View>(id)!!.performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            picker.updateDate(2026, month, day)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        }
        // Month 0, day 15 is shown as 2026-1-15, and month 2, day 5 as 2026-3-5.
        pick(R.id.clTime, 0, 15)
        pick(R.id.clTime2, 2, 5)
        // dates are saved as the calendars look them up: no leading zero
        assertEquals("2026-1-15", a.findViewById<TextView>(R.id.tvTime)!!.text)
        assertEquals("2026-3-5", a.findViewById<TextView>(R.id.tvTime2)!!.text)
        a.findViewById<View>(R.id.clUse)!!.performClick()
        // The use options sit in a dialog, so click() searches that dialog's window for the
        // option's text.
        click(ShadowDialog.getLatestDialog().window!!.decorView, "医疗")
        assertEquals("医疗", a.findViewById<TextView>(R.id.tvUse)!!.text)
        val policy = a.findViewById<TextView>(R.id.tvPolicy)!!
        // Each tap on tvPolicy flips its left drawable between the activity's unDrawable and
        // drawable. The checks compare by identity, not by content.
        policy.performClick()
        assertTrue(policy.compoundDrawables[0] === a.unDrawable)
        policy.performClick()
        assertTrue(policy.compoundDrawables[0] === a.drawable)
        a.findViewById<View>(R.id.tvXY)!!.performClick()
        assertEquals(JieKuanXYActivity::class.java.name, nextStarted()!!.component!!.className)
        a.findViewById<EditText>(R.id.edtMoney)!!.setText("500")
        a.findViewById<EditText>(R.id.edtName)!!.setText("王五")
        a.findViewById<EditText>(R.id.edtPhone)!!.setText("13900000000")
        // The flag is reset to false first, so the later true can only come from this save.
        val published = LiveDataBus.get().with("publish_success", Boolean::class.java)
        published.value = false
        a.findViewById<View>(R.id.tvSave)!!.performClick()
        // The save is given idle(1000) before the table is read.
        idle(1000)
        val saved = ThirdLibManager.greenDaoSession.recordDataDao.loadAll().single()
        // single() also proves that exactly one row was written. A blank remark is stored as an
        // empty string, and the prefilled name is saved as name2.
        assertEquals(listOf(1, 500, "2026-1-15", "2026-3-5", "医疗", "王五", "13900000000", "", "李四"),
            saved.run { listOf(type, money, time, time2, use, name, phone, remark, name2) })
        assertEquals(true, published.value)
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast())
        // A successful save closes the form.
        assertTrue(a.isFinishing)
    }
}
