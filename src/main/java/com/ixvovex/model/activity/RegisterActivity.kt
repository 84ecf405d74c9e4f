/*
 * Creates a device-local account by saving the password in SharedPreferences under a key derived
 * from the phone, refusing empty fields and phones already taken. It does not log the user in;
 * LoginActivity checks the same key.
 */
package com.ixvovex.model.activity

import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import com.xuexiang.xui.widget.toast.XToast
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_register

    override fun initView() {
    }

    override fun initData() {
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
        tvRegister.setOnClickListener {
            val phone = edtPhone.text.toString()
            val password = edtPassword.text.toString()
            val key = SPKeys.getPasswordKey(this, phone)
            when {
                phone.isEmpty() -> XToast.error(this, "请输入手机号").show()
                password.isEmpty() -> XToast.error(this, "请输入密码").show()
                // A non-empty stored string means taken; empty passwords are rejected above, so
                // every saved entry counts.
                SPUtils.getString(this, key).isNotEmpty() ->
                    XToast.error(this, "该手机号已注册").show()
                else -> {
                    // 密码只存在本机
                    SPUtils.put(this, key, password)
                    XToast.success(this, "注册成功").show()
                    finish()
                }
            }
        }
    }
}
