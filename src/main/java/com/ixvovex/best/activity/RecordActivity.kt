/*
 * Collects one loan record from a form and stores it through the greenDAO RecordDataDao. The
 * intent's "type" extra decides which party the labels and hints describe. Two date pickers fill
 * the date rows, and a checkable dialog picks the purpose. On save, the field checks run in order
 * and stop at the first failure with an error toast. Only when all pass does it show a loading
 * dialog, insert the record after a short delay, post on the publish_success channel and close;
 * isRead and the two drawables drive the agreement tick beside tvPolicy.
 */
package com.ixvovex.best.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.crush.greendao.RecordDataDao
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.RecordData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.SPUtils

import kotlinx.android.synthetic.main.note_activity.*

import java.util.Calendar

class RecordActivity : BaseActivity() {

    private var loadingDialog: QMUITipDialog? = null
    private var mDao: RecordDataDao? = null
    private var type = 1 //1是出借，2是借款
    /**
     * Read by the date listener only when a date is set, so each date row's click assigns it
     * before opening the picker; 1 writes tvTime and any other value writes tvTime2.
     */
    private var time = 1 //1出借时间,2归还时间

    override fun initView() {
        // Both drawables get bounds from their minimum size because setCompoundDrawables draws
        // nothing for a drawable whose bounds were never set.
        drawable = ContextCompat.getDrawable(this, R.mipmap.select3)
        unDrawable = ContextCompat.getDrawable(this, R.mipmap.select2)
        if (drawable != null) {
            drawable!!.setBounds(
                    0,
                    0,
                    drawable!!.minimumWidth,
                    drawable!!.minimumHeight
            )
        }
        if (unDrawable != null) {
            unDrawable!!.setBounds(
                    0,
                    0,
                    unDrawable!!.minimumWidth,
                    unDrawable!!.minimumHeight
            )
        }
        tvPolicy.setOnClickListener {
            // Toggles agreement and swaps the left icon: drawable when agreed, unDrawable
            // otherwise; saving is refused while this is false.
            isRead = !isRead
            if (isRead) {
                tvPolicy.setCompoundDrawables(
                        drawable,
                        null,
                        null,
                        null
                )
            } else {
                tvPolicy.setCompoundDrawables(
                        unDrawable,
                        null,
                        null,
                        null
                )
            }
        }
        tvXY.setOnClickListener {
            startActivity(Intent(this, JieKuanXYActivity::class.java))
        }
        // Prefills the own-party name with the stored auth name, but only when that stored value
        // is non-empty.
        if (SPUtils.getString(
                        this, SPKeys.getAuthNameKey(
                        this
                )
                ).isNotEmpty()
        ) {
            edtName2.setText(
                    SPUtils.getString(
                            this, SPKeys.getAuthNameKey(
                            this
                    )
                    )
            )
        }
        // A missing extra defaults to 1, and every value other than 1 takes the else branch for
        // all labels and hints.
        type = intent.getIntExtra("type", 1)
        if (type == 1) {
            tvType.text = "出借"
            tv5.text = "出借人"

            tv3.text = "借款人姓名"
            tv4.text = "借款人手机号"
            edtName.hint = "借款人姓名"
            edtName2.hint = "出借人姓名"

        } else {
            tvType.text = "借款"
            tv5.text = "借款人"

            tv3.text = "出借人姓名"
            tv4.text = "出借人手机号"
            edtName.hint = "出借人姓名"
            edtName2.hint = "借款人姓名"
        }
        // The loading dialog is built once here and reused by every save.
        mDao = ThirdLibManager.getGreenDaoSession().recordDataDao
        loadingDialog = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("保存中...")
                .create()
    }

    override fun getLayoutId(): Int {
        return R.layout.note_activity
    }

    override fun initData() {

    }

    override fun setListener() {
        super.setListener()
        clTime.setOnClickListener {
            time = 1
            // A fresh Calendar means the picker always opens on today, not on a date already
            // chosen.
            showDatePickerDialog(android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, Calendar.getInstance())
        }
        clTime2.setOnClickListener {
            time = 2
            showDatePickerDialog(android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, Calendar.getInstance())
        }
        clUse.setOnClickListener {
            // The checked index persists in mUseIndex, so reopening highlights the last pick; -1
            // leaves nothing checked.
            QMUIDialog.CheckableDialogBuilder(this)
                    .setCheckedIndex(mUseIndex)
                    .addItems(useItems) { dialog, which ->
                        mUseIndex = which
                        tvUse.text = useItems[which]
                        dialog.dismiss()
                    }
                    .create().show()
        }
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }

        tvSave.setOnClickListener {
            val name2 = edtName2.text.toString()
            // The own-party name is checked first, and its message names the party that matches
            // type.
            if (TextUtils.isEmpty(name2)) {
                if (type == 1) {
                    XToast.error(this, "请填写出借人姓名！").show()
                } else {
                    XToast.error(this, "请填写借款人姓名！").show()
                }
                return@setOnClickListener
            }

            val money = edtMoney.text.toString()
            if (TextUtils.isEmpty(money)) {
                XToast.error(this, "请填写借款金额！").show()
                return@setOnClickListener
            }
            // startsWith("0") rejects "0" and padded values like "050", and toIntOrNull rejects
            // "12.5" or anything beyond Int range, so the later money.toInt() call cannot throw.
            if (money.startsWith("0") || money.toIntOrNull() == null) {
                XToast.error(this, "请填写正确的借款金额！").show()
                return@setOnClickListener
            }
            // The date and purpose rows keep their placeholder text until something is chosen, so
            // matching it detects a missing choice.
            if (tvTime.text == "请选择") {
                XToast.error(this, "请选择借款日期！").show()
                return@setOnClickListener
            }
            if (tvTime2.text == "请选择") {
                XToast.error(this, "请选择还款日期！").show()
                return@setOnClickListener
            }
            if (tvUse.text == "请选择") {
                XToast.error(this, "请选择借款用途！").show()
                return@setOnClickListener
            }
            // The other party's name is checked only after dates and purpose, so its error appears
            // after theirs.
            val name = edtName.text.toString()
            if (TextUtils.isEmpty(name)) {
                if (type == 1) {
                    XToast.error(this, "请填写借款人姓名！").show()
                } else {
                    XToast.error(this, "请填写出借人姓名！").show()
                }
                return@setOnClickListener
            }
            // The phone is only required to be non-empty; its format is not checked.
            val phone = edtPhone.text.toString()
            if (TextUtils.isEmpty(phone)) {
                XToast.error(this, "请填写手机号！").show()
                return@setOnClickListener
            }
            if (!isRead) {
                XToast.error(this, "请阅读并同意借款协议！").show()
                return@setOnClickListener
            }

            loadingDialog?.show()
            // money, name and phone are the values already checked, while the date and purpose
            // texts are read again when the 750 ms delay ends.
            Handler().postDelayed({
                loadingDialog?.dismiss()
                // Passes null as the id, the type, the amount, both dates, a fixed 1, the purpose,
                // the other party's name and phone, an empty remark that the detail screen treats
                // as unsettled, and the own-party name.
                val data = RecordData(
                        null,
                        type,
                        money.toInt(),
                        tvTime.text.toString(),
                        tvTime2.text.toString(),
                        1,
                        tvUse.text.toString(),
                        name,
                        phone,
                        "",
                        name2
                )
                mDao?.insertOrReplace(data)
                // Posts true on publish_success so observers of that channel learn the records
                // changed; the detail screen posts on the same channel.
                LiveDataBus.get().with("publish_success", Boolean::class.java)
                        .postValue(true)
                XToast.success(this, "保存成功~").show()
                finish()
            }, 750)
        }
    }

    /**
     * 显示日期对话框(其中月份需要+1)
     */
    fun showDatePickerDialog(theme: Int, calendar: Calendar) {
        // DatePickerDialog months are zero-based, hence month + 1; parts are not zero-padded, so
        // month index 2 and day 5 end in "-3-5".
        DatePickerDialog(this, theme, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            if (time == 1) {
                tvTime.text = String.format("%d-%s-%s", year, month + 1, dayOfMonth)
            } else {
                tvTime2.text = String.format("%d-%s-%s", year, month + 1, dayOfMonth)
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private val rateItem = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
            "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24")
    private var mRateIndex = -1
    private val useItems =
            arrayOf(
                    "购物消费",
                    "结婚",
                    "育儿",
                    "养老",
                    "医疗",
                    "教育",
                    "创业",
                    "其他"
            )
    private var mUseIndex = -1

    var drawable: Drawable? = null
    var unDrawable: Drawable? = null
    /**
     * Starts true, so the agreement counts as accepted until the user taps tvPolicy.
     */
    private var isRead = true
}
