/*
 * Shows one stored loan record, looked up by the "id" extra, and lets the user mark it settled or
 * delete it. initView loads the row and initData fills the views from it, so initData relies on
 * initView having run first. Both the settle and the delete actions post true on the
 * publish_success channel so observers learn the stored records changed.
 */
package com.ixvovex.best.activity

import android.os.Bundle
import android.os.Handler

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.crush.greendao.RecordDataDao
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.RecordData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.LiveDataBus

import kotlinx.android.synthetic.main.record_detail_activity.*

class RecordDetailActivity : BaseActivity() {

    lateinit var data: RecordData
    private var loadingDialog: QMUITipDialog? = null
    private lateinit var mDao: RecordDataDao


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so injected fields are already set when
        // base-class setup runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.record_detail_activity
    }

    override fun initView() {
        loadingDialog = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("删除中...")
                .create()
        // A missing extra falls back to id 1, and unique() expects at most one row with that key.
        val id = intent.getLongExtra("id", 1)
        mDao = ThirdLibManager.getGreenDaoSession().recordDataDao
        data = mDao.queryBuilder().where(RecordDataDao.Properties.Id.eq(id)).unique()
    }

    override fun initData() {
        // Labels follow the same type rule as the entry form: 1 takes the first branch, any other
        // value the second.
        if (data.type == 1) {
            tv5.text = "出借人"

            tv3.text = "借款人姓名"
            tv4.text = "借款人手机号"
        } else {
            tv5.text = "借款人"

            tv3.text = "出借人姓名"
            tv4.text = "出借人手机号"
        }
        tv1.text = data.name2
        tv2.text = data.money.toString() + "元"
        tvTime.text = data.time

        tvUse.text = data.use
        edtName.text = data.name
        edtPhone.text = data.phone
        tvTime2.text = data.time2

        // An empty remark means unsettled; settling stores "1", and the entry form saves new
        // records with an empty remark.
        if (data.remark.isEmpty()) {
            btnEnd.text = "结清"
            btnEnd.setBackgroundColor(ContextCompat.getColor(this, R.color.base_color))
        } else {
            btnEnd.text = "已结清"
            btnEnd.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color_9))
        }
        btnEnd.setOnClickListener {
            // Acts only while unsettled, so taps after settling do nothing; insertOrReplace
            // rewrites the row under its existing id.
            if (data.remark.isEmpty()) {
                LiveDataBus.get().with("publish_success", Boolean::class.java)
                        .postValue(true)
                data.remark = "1"
                mDao.insertOrReplace(data)
                btnEnd.text = "已结清"
                btnEnd.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color_9))
            }
        }
    }

    override fun setListener() {
        super.setListener()
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
        ivDelete.setOnClickListener {
            loadingDialog?.show()
            // Deletion waits 750 ms behind the loading dialog, then removes the row, notifies
            // observers and closes the screen.
            Handler().postDelayed({
                loadingDialog?.dismiss()
                mDao.delete(data)
                LiveDataBus.get().with("publish_success", Boolean::class.java)
                        .postValue(true)
                XToast.success(this@RecordDetailActivity, "删除成功~").show()
                finish()
            }, 750)
        }
    }
}
