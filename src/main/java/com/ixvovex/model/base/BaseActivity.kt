/*
 * Template for activities: onCreate sets the layout from getLayoutId, then calls initView,
 * initData, setListener and initLiveDataBus in that order, so views exist before data and
 * listeners touch them.
 */
package com.ixvovex.model.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Built lazily on the first show or hide, once per activity.
     */
    private val mLoadingDialog by lazy {
        QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("加载中...")
            .create()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    open fun setListener() {}

    open fun initLiveDataBus() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        initData()
        setListener()
        initLiveDataBus()
    }

    fun showDialogLoading() {
        mLoadingDialog.show()
    }

    fun hideDialogLoading() {
        mLoadingDialog.dismiss()
    }
}
