/*
 * Shows one NewData record, looked up by the "id" extra, with its title, description and cover
 * image. initView must run before initData, because initData reads the data field that initView
 * fills.
 */
package com.ixvovex.best.activity

import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.crush.greendao.NewDataDao
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.NewData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.image.GlideImageLoader

import kotlinx.android.synthetic.main.activity_skill_detail.*

class NewDetailActivity : BaseActivity() {

    lateinit var data: NewData

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so it finishes before the base class's own setup
        // there.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // If the extra is missing, the id defaults to 1.
        val id = intent.getLongExtra("id", 1)
        // unique() expects at most one row with this id.
        data = ThirdLibManager.greenDaoSession.newDataDao.queryBuilder().where(NewDataDao.Properties.Id.eq(id)).unique()
    }

    override fun setListener() {
        super.setListener()
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

        data.apply {
            titleBar.centerTextView.text = data.title
            GlideImageLoader.create(mImageView).loadImageForColorPlaceholder(cover)
            tvTitle.text=data.title
            tvContent.text =data.desc
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_skill_detail
}
