/*
 * Starts ARouter, sets the default SmartRefreshLayout header and opens the greenDAO database,
 * keeping one DaoSession for the app. init must run before either session accessor is read, or
 * lateinit throws.
 */
package com.ixvovex.model.manager

import android.app.Application

import com.alibaba.android.arouter.launcher.ARouter
import com.crush.greendao.DaoMaster
import com.crush.greendao.DaoSession
import com.google.gson.Gson
import com.ixvovex.model.data.NewData
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.greenrobot.greendao.database.Database

object ThirdLibManager {

    private lateinit var mDaoSession: DaoSession

    /**
     * Named daoSession() for Java, since its default getter name would clash with
     * getGreenDaoSession below.
     */
    @get:JvmName("daoSession")
    val greenDaoSession: DaoSession get() = mDaoSession

    fun getGreenDaoSession(): DaoSession = mDaoSession

    fun init(application: Application) {
        ARouter.init(application)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        val helper = object : DaoMaster.OpenHelper(application, "jietiao.db") {
            // Runs only when the database file is first created, so the bundled news is inserted
            // once, through a session on this db because mDaoSession is not yet set.
            override fun onCreate(db: Database) {
                super.onCreate(db)
                // 建库时写入内置资讯
                val json = application.assets.open("news.json").bufferedReader().use { it.readText() }
                DaoMaster(db).newSession().newDataDao
                    .insertInTx(*Gson().fromJson(json, Array<NewData>::class.java))
            }
        }
        mDaoSession = DaoMaster(helper.writableDb).newSession()
    }
}
