/*
 * Shows a page of eight tappable areas, cl1 to cl8, and each one opens PDFDetailActivity with its
 * own "url" extra, a digit string from "1" to "8". getLayoutId supplies the layout that holds
 * these views, and initView relies on them being present when it attaches the click listeners.
 * initData has nothing to load.
 */
package com.ixvovex.best.fragment

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvovex.best.R
import com.ixvovex.best.activity.PDFDetailActivity
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_third.*

class ThirdFragment :BaseFragment(){
    override fun getLayoutId(): Int {
        return R.layout.fragment_third
    }

    override fun initView() {
        // The eight handlers differ only in the "url" value. Adding an entry takes a matching view
        // in the layout and a new value here.
        cl1.setOnClickListener {
            val intent = Intent(activity, PDFDetailActivity::class.java)
            intent.putExtra("url", "1")
            startActivity(intent)
        }
        cl2.setOnClickListener {
            val intent = Intent(activity, PDFDetailActivity::class.java)
            intent.putExtra("url", "2")
            startActivity(intent)
        }
        cl3.setOnClickListener {
            val intent = Intent(activity, PDFDetailActivity::class.java)
            intent.putExtra("url", "3")
            startActivity(intent)
        }
        cl4.setOnClickListener {
            val intent = Intent(activity, PDFDetailActivity::class.java)
            intent.putExtra("url", "4")
            startActivity(intent)
        }
        cl5.setOnClickListener {
            val intent = Intent(activity, PDFDetailActivity::class.java)
            intent.putExtra("url", "5")
            startActivity(intent)
        }
        cl6.setOnClickListener {
            val intent = Intent(activity, PDFDetailActivity::class.java)
            intent.putExtra("url", "6")
            startActivity(intent)
        }
        cl7.setOnClickListener {
            val intent = Intent(activity, PDFDetailActivity::class.java)
            intent.putExtra("url", "7")
            startActivity(intent)
        }
        cl8.setOnClickListener {
            val intent = Intent(activity, PDFDetailActivity::class.java)
            intent.putExtra("url", "8")
            startActivity(intent)
        }
    }

    // Left empty because all behaviour is set up in initView.
    override fun initData() {

    }
}
