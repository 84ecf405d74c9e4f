/*
 * Shows a calendar that marks each date that has a stored RecordData entry and lists the selected
 * date's records below it, all read through the GreenDao session. selectDay links the two views:
 * initView sets it to today, onCalendarSelect replaces it, and each change is followed by
 * reloading the marks and the list. A "publish_success" LiveDataBus event triggers the same
 * reload.
 */
package com.ixvovex.best.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.crush.greendao.RecordDataDao
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ixvovex.best.R
import com.ixvovex.best.adapter.JKAdapter
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.LiveDataBus
import kotlinx.android.synthetic.main.activity_calendar.*

class CalendarActivity : BaseActivity(), CalendarView.OnCalendarSelectListener,
    CalendarView.OnYearChangeListener {

    // Built without zero padding, for example 2024, 3 and 5 give "2024-3-5". The list query
    // compares it with Time2 for exact equality.
    private var selectDay = ""
    private var mYear = 0

    private lateinit var mAdapter: JKAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_calendar
    }

    override fun setListener() {
        super.setListener()
        titleBar.leftImageButton.setOnClickListener { finish() }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        fl_current.setOnClickListener { calendarView.scrollToCurrent() }
        // The adapter and today's selectDay must both be set before initRecyclerView runs at the
        // end of this method.
        mAdapter = JKAdapter(ArrayList())
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        tv_year.text = calendarView.curYear.toString()
        mYear = calendarView.curYear
        tv_month_day.text = "${calendarView.curMonth}月${calendarView.curDay}日"
        tv_lunar.text = "今日"
        tv_current_day.text = "${calendarView.curDay}"
        calendarView.setFixMode()
        selectDay =
            "${calendarView.curYear}-${calendarView.curMonth}-${calendarView.curDay}"
        initCalendarView()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val result = ThirdLibManager.getGreenDaoSession()
            .recordDataDao
            .queryBuilder()
            .where(RecordDataDao.Properties.Time2.eq(selectDay))
            .list()
        // A null or empty result shows the empty-state view. The adapter still gets the list, so
        // an empty date clears the rows.
        if (result.isNullOrEmpty()) {
            clEmpty.visibility = View.VISIBLE
        } else {
            clEmpty.visibility = View.GONE
        }
        // Rows are shown in the reverse of the query's order.
        mAdapter.setNewData(result.reversed().toMutableList())
    }

    private fun initCalendarView() {
        val result = ThirdLibManager.getGreenDaoSession().recordDataDao.queryBuilder().list()
        // Existing marks are cleared first, so a date with no records in this load loses its mark.
        calendarView.clearSchemeDate()
        if (result.isNullOrEmpty()) {
            calendarView.clearSchemeDate()
        } else {
            val map = hashMapOf<String, Calendar>()
            result.forEach { data ->
                val list = data.time2.split("-")
                // time2 is split on "-", for example "2024-3-5" gives 2024, 3 and 5. A missing
                // part or non-numeric text throws here.
                val year = list[0].toInt()
                val month = list[1].toInt()
                val day = list[2].toInt()
                // Type 1 gets the first colour and text, and any other type gets the second.
                // Entries whose Calendar strings match overwrite each other, so the last one
                // processed wins.
                if (data.type == 1) {
                    map[getSchemeCalendar(
                        year,
                        month,
                        day,
                        -0xbf24db,
                        "收款"
                    ).toString()] =
                        getSchemeCalendar(year, month, day, -0xbf24db, "收款")
                } else {
                    map[getSchemeCalendar(
                        year,
                        month,
                        day,
                        -0x20ecaa,
                        "还款"
                    ).toString()] =
                        getSchemeCalendar(year, month, day, -0x20ecaa, "还款")
                }
            }
            calendarView.setSchemeDate(map)
        }
    }

    // Observed with this activity as lifecycle owner. The Boolean payload is ignored.
    override fun initLiveDataBus() {
        LiveDataBus.get()
            .with(
                "publish_success",
                Boolean::class.java
            ).observe(this@CalendarActivity, {
                initCalendarView()
                initRecyclerView()
            })
    }

    // Every mark gets the passed colour and text, plus the same three scheme entries whatever
    // arguments are given: an empty one and both colour-text pairs.
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        text: String
    ): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        calendar.addScheme(Calendar.Scheme())
        calendar.addScheme(-0xbf24db, "收款")
        calendar.addScheme(-0x20ecaa, "还款")
        return calendar
    }

    override fun initData() {
        calendarView.setOnCalendarSelectListener(this)
        calendarView.setOnYearChangeListener(this)
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        tv_lunar.visibility = View.VISIBLE
        tv_year.visibility = View.VISIBLE
        // calendar is forced non-null, so a null selection throws. selectDay is updated before the
        // reloads because initRecyclerView queries by it.
        tv_month_day.text = "${calendar!!.month}月${calendar.day}日"
        tv_year.text = "${calendar.year}"
        tv_lunar.text = calendar.lunar
        mYear = calendar.year
        selectDay = "${calendar.year}-${calendar.month}-${calendar.day}"
        initCalendarView()
        initRecyclerView()
    }

    @SuppressLint("SetTextI18n")
    override fun onYearChange(year: Int) {
    }
}
