/*
 * Shows the logged-in phone and, if ARouterUtil.isAuth is true, the name saved under the auth-name
 * key. Logout writes 0 to the user-info key, which MineFragment reads as logged out.
 */
package com.ixvovex.model.activity

import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.SPUtils
import com.xuexiang.xui.widget.toast.XToast
import kotlinx.android.synthetic.main.activity_user_info.*

class UserInfoActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_user_info

    override fun initView() {
    }

    override fun initData() {
        // With nobody logged in this reads the default 0L and shows "0".
        tvPhone.text = SPUtils.getLong(this, SPKeys.getUserInfoKey(this)).toString()
        tvName.text = if (ARouterUtil.isAuth(this)) SPUtils.getString(this, SPKeys.getAuthNameKey(this)) else "未实名认证"
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
        tvLogout.setOnClickListener {
            SPUtils.put(this, SPKeys.getUserInfoKey(this), 0L)
            XToast.success(this, "已退出登录").show()
            finish()
        }
    }
}
