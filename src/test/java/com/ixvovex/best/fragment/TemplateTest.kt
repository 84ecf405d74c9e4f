/*
 * Checks ThirdFragment's eight template rows. Row i opens PDFDetailActivity, whose title bar shows
 * the paired title and whose PDFView loads asset (i+1).pdf; for example cl1 gives 标准借条 and 1.pdf.
 */
package com.ixvovex.best.fragment

import android.view.View
import com.ixvovex.best.AppTest
import com.ixvovex.best.R
import com.ixvovex.best.activity.PDFDetailActivity
import com.joanzapata.pdfview.PDFView
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class TemplateTest : AppTest() {

    @Test
    fun eachTemplateOpensItsTitleAndPdf() {
        val f = host(ThirdFragment()).requireView()
        listOf(R.id.cl1, R.id.cl2, R.id.cl3, R.id.cl4, R.id.cl5, R.id.cl6, R.id.cl7, R.id.cl8).zip(
            listOf("标准借条", "车辆抵押", "个人借条", "公司借条", "借物借条", "借条的标准", "借条律师", "汽车抵押")
        ).forEachIndexed { i, (id, title) ->
            f.findViewById<View>(id)!!.performClick()
            // The page is built from the Intent the click started, so its extras arrive as they
            // would in the app.
            val page = Robolectric.buildActivity(PDFDetailActivity::class.java, nextStarted()).setup().get()
            assertEquals(title, page.findViewById<CommonTitleBar>(R.id.titleBar)!!.centerTextView.text)
            assertEquals("${i + 1}.pdf", page.findViewById<PDFView>(R.id.pdfview)!!.assetName)
        }
    }
}
