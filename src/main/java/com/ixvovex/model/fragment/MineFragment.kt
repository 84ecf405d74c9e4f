/*
 * Profile tab showing the logged-in phone or a login prompt; tapping the user card opens
 * UserInfoActivity through ARouterUtil.
 */
package com.ixvovex.model.fragment

import com.ixvovex.model.R
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.SPUtils
import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView() {
        clUser.setOnClickListener { ARouterUtil.toUserInfoActivity(requireContext()) }
    }

    override fun initData() {
    }

    // Read in onResume so the label updates on return from login or logout; 0 means nobody is
    // logged in.
    override fun onResume() {
        super.onResume()
        val phone = SPUtils.getLong(requireContext(), SPKeys.getUserInfoKey(requireContext()))
        tvUser.text = if (phone == 0L) "未登录，点击登录" else phone.toString()
    }
}
