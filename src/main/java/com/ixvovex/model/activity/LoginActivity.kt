/*
 * Checks a phone and password against passwords saved on this device by RegisterActivity and, on a
 * match, stores the phone as the logged-in user. No server is involved; login state is a Long
 * under the user-info key, read by MineFragment and UserInfoActivity.
 */
package com.ixvovex.model.activity

import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.SPUtils
import com.xuexiang.xui.widget.toast.XToast
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initView() {
    }

    override fun initData() {
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
        tvRegister.setOnClickListener { ARouterUtil.toRegisterActivity() }
        tvLogin.setOnClickListener {
            val phone = edtPhone.text.toString()
            val password = edtPassword.text.toString()
            // Checks run in this order; an unregistered phone reads "" from SPUtils, which never
            // equals the non-empty password, so it gets the same mismatch toast.
            when {
                phone.isEmpty() -> XToast.error(this, "请输入手机号").show()
                password.isEmpty() -> XToast.error(this, "请输入密码").show()
                SPUtils.getString(this, SPKeys.getPasswordKey(this, phone)) != password ->
                    XToast.error(this, "手机号或密码错误").show()
                else -> {
                    SPUtils.put(this, SPKeys.getUserInfoKey(this), phone.toLong())
                    XToast.success(this, "登录成功").show()
                    finish()
                }
            }
        }
    }
}
