/*
 * Shows the activity_jkxy layout with no data or view setup. The title bar's left button closes
 * the screen, after the base class's listener setup runs.
 */
package com.ixvovex.best.activity

import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import kotlinx.android.synthetic.main.activity_jkxy.*

class JieKuanXYActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_jkxy
    }

    override fun setListener() {
        super.setListener()
        titleBar.leftImageButton.setOnClickListener { finish() }
    }
    override fun initData() {

    }

    override fun initView() {

    }
}
