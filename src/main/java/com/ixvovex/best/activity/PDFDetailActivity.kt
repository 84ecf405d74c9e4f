/*
 * Shows a PDF bundled in the assets, chosen by the "url" extra. That extra holds a short key such
 * as "3", which picks both the title bar text and the asset file.
 */
package com.ixvovex.best.activity

import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity

import kotlinx.android.synthetic.main.activity_pdf_detail.*

class PDFDetailActivity : BaseActivity() {
    var name: String = "1"

    override fun initView() {
        name = intent.getStringExtra("url")

        // Keys "1" to "8" each set a title; any other key leaves the title bar text unchanged.
        when(name){
            "1"->{
                titleBar.centerTextView.text="标准借条"
            }
            "2"->{
                titleBar.centerTextView.text="车辆抵押"
            }
            "3"->{
                titleBar.centerTextView.text="个人借条"
            }
            "4"->{
                titleBar.centerTextView.text="公司借条"
            }
            "5"->{
                titleBar.centerTextView.text="借物借条"
            }
            "6"->{
                titleBar.centerTextView.text="借条的标准"
            }
            "7"->{
                titleBar.centerTextView.text="借条律师"
            }
            "8"->{
                titleBar.centerTextView.text="汽车抵押"
            }
        }
    }

    override fun setListener() {
        super.setListener()
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

        // The key becomes the asset name. For example, key "2" sets the title 车辆抵押 and opens 2.pdf
        // from the assets, paged by vertical swipes.
        pdfview.fromAsset("$name.pdf")
            .defaultPage(1)
            .showMinimap(false)
            .enableSwipe(true)
            .swipeVertical(true)
            .load()

    }

    override fun getLayoutId(): Int = R.layout.activity_pdf_detail
}
