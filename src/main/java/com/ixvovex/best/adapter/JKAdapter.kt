/*
 * Binds each loan record to one jk_item row: a settled or unsettled badge, the two party names,
 * the amount, the repayment date and a tap handler. The record's type decides which party is
 * labelled lender, and its remark decides the badge.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.best.activity.RecordDetailActivity
import com.ixvovex.model.data.RecordData

class JKAdapter(list: MutableList<RecordData>) :
    BaseQuickAdapter<RecordData, BaseViewHolder>(R.layout.jk_item, list) {

    override fun convert(helper: BaseViewHolder, item: RecordData) {

        val clItem = helper.getView<ConstraintLayout>(R.id.clItem)
        val tvMoney = helper.getView<TextView>(R.id.tvMoney)
        val tv1 = helper.getView<TextView>(R.id.tv1)
        val tv2 = helper.getView<TextView>(R.id.tv2)
        val tv3 = helper.getView<TextView>(R.id.tv3)
        val tv4 = helper.getView<TextView>(R.id.tv4)

        val tv8 = helper.getView<TextView>(R.id.tv8)
        val tvTime = helper.getView<TextView>(R.id.tvTime)

        val tvEnd = helper.getView<TextView>(R.id.tvEnd)

        // An empty remark counts as unsettled; any non-empty remark, whatever its text, marks the
        // record settled with the other background.
        if (item.remark.isEmpty()) {
            tvEnd.text = "未结清"
            tvEnd.setBackgroundResource(R.drawable.bg_shape1)

        } else {
            tvEnd.text = "已结清"
            tvEnd.setBackgroundResource(R.drawable.bg_shape2)
        }

        tv2.text = item.name2

        // Only type 1 puts the lender label first and shows the lent amount; every other type,
        // including 0, swaps the labels and shows the borrowed amount.
        if (item.type == 1) {
            tv1.text = "出借人"
            tv3.text = "借款人"
            tvMoney.text = "出借金额：${item.money}元"
        } else {
            tv1.text = "借款人"
            tv3.text = "出借人"
            tvMoney.text = "借款金额：${item.money}元"
        }

        tv4.text = item.name

        tv8.text = item.use
        tvTime.text = "还款日期：${item.time2}"

        // Only the record's id goes into the intent, under the key "id".
        clItem.setOnClickListener {
            val intent = Intent(context, RecordDetailActivity::class.java)
            intent.putExtra("id", item.id)
            context.startActivity(intent)
        }

    }
}
