/*
 * Collects a real name and an ID card number, rejects the tap if either is empty, then calls
 * Demo.request on a new background thread while a loading dialog shows. The callback parses the
 * reply into AuthBean and ends in either success() or error(), and both of those post their UI
 * work through mHandler. On success, the name and a verified flag are saved with SPUtils and the
 * screen closes.
 */
package com.ixvovex.best.activity

import android.os.Handler
import android.text.TextUtils
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.best.R
import com.ixvovex.best.data.AuthBean
import com.ixvovex.best.util.AuthCallback
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import kotlinx.android.synthetic.main.auth_layout.*

class AuthActivity : BaseActivity() {
    // Created during activity construction with the no-argument constructor, so posted work runs
    // on the main thread rather than on the request's worker thread.
    private var mHandler: Handler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.auth_layout
    }

    override fun initData() {

    }

    override fun initView() {

    }

    fun error() {
        mHandler.post(object : Thread() {
            override fun run() {
                hideDialogLoading()
                XToast.error(this@AuthActivity,"认证失败，请检查填写的信息").show()
            }
        })
    }

    fun success() {
        mHandler.post(object :Thread(){
            override fun run() {
                hideDialogLoading()
                // The name is read from the field when this runs, not when the request was sent.
                // It is stored before the verified flag, and finish() runs last.
                SPUtils.put(this@AuthActivity,SPKeys.getAuthNameKey(this@AuthActivity),edtName.text.toString())
                XToast.success(this@AuthActivity,"认证成功").show()
                SPUtils.put(this@AuthActivity,SPKeys.getAuthInfoKey(this@AuthActivity),true)
                finish()
            }
        })
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
        tvAuth.setOnClickListener {
            if (TextUtils.isEmpty(edtName.text.toString())) {
                XToast.error(this@AuthActivity,"请输入真实姓名").show()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(edtCard.text.toString())) {
                XToast.error(this@AuthActivity,"请输入身份证号").show()
                return@setOnClickListener
            }
            showDialogLoading()
            val thread: Thread = object : Thread() {
                override fun run() {
                    Demo.request(edtName.text.toString(), edtCard.text.toString(), object : AuthCallback {
                        override fun success(s: String) {
                            try {
                                // Inside this callback object, the no-argument error() and
                                // success() calls resolve to the activity's methods, not to the
                                // callback's one-argument overrides.
                                val bean: AuthBean? = GsonUtil.GsonToBean(s, AuthBean::class.java)
                                if (bean == null) {
                                    error()
                                    return
                                }
                                // Only error_code 0 together with result.isok true counts as
                                // verified. Any other code, isok false, a null bean or a parse
                                // exception all end in error().
                                if (bean.error_code == 0) {
                                    if (bean.result.isok) {
                                        success()
                                    } else {
                                        error()
                                    }
                                } else {
                                    error()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                error()
                            }
                        }

                        override fun error(s: String) {
                            error()
                        }

                    })
                }
            }
            thread.start()
        }
    }
}
