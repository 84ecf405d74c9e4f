package com.ixvovex.best.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.crush.greendao.RecordDataDao
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ixvovex.best.R
import com.ixvovex.best.adapter.JKAdapter
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.LiveDataBus

class FourFragment : BaseFragment(), CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {
    private lateinit var mAdapter: JKAdapter
    private var selectDay: String = ""
    private var mYear: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_four
    }

    override fun initView() {
        requireView().findViewById<FrameLayout>(R.id.fl_current).setOnClickListener {
            requireView().findViewById<CalendarView>(R.id.calendarView).scrollToCurrent()
        }
        mAdapter = JKAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<TextView>(R.id.tv_year).text = requireView().findViewById<CalendarView>(R.id.calendarView).curYear.toString()
        mYear = requireView().findViewById<CalendarView>(R.id.calendarView).curYear
        requireView().findViewById<TextView>(R.id.tv_month_day).text = requireView().findViewById<CalendarView>(R.id.calendarView).curMonth.toString() + "月" + requireView().findViewById<CalendarView>(R.id.calendarView).curDay + "日"
        requireView().findViewById<TextView>(R.id.tv_lunar).text = "今日"
        requireView().findViewById<TextView>(R.id.tv_current_day).text = requireView().findViewById<CalendarView>(R.id.calendarView).curDay.toString()
        requireView().findViewById<CalendarView>(R.id.calendarView).setFixMode()
        selectDay = "${requireView().findViewById<CalendarView>(R.id.calendarView).curYear}-${
            requireView().findViewById<CalendarView>(R.id.calendarView).curMonth
        }-${requireView().findViewById<CalendarView>(R.id.calendarView).curDay}"
        initCalendarView()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val list = ThirdLibManager.greenDaoSession.recordDataDao.queryBuilder()
            .where(RecordDataDao.Properties.Time2.eq(selectDay))
            .list()
        if (list.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.clEmpty).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clEmpty).visibility = View.GONE
        }
        mAdapter.setNewData(list.reversed().toMutableList())
    }

    private fun initCalendarView() {
        val list = ThirdLibManager.greenDaoSession.recordDataDao.queryBuilder().list()
        requireView().findViewById<CalendarView>(R.id.calendarView).clearSchemeDate()
        if (list.isNullOrEmpty()) {
            requireView().findViewById<CalendarView>(R.id.calendarView).clearSchemeDate()
        } else {
            val map = HashMap<String, Calendar>()
            list.forEach {

                val time = it.time2.split("-")
                val year = time[0].toInt()
                val month = time[1].toInt()
                val day = time[2].toInt()

                if (it.type == 1) {
                    map[getSchemeCalendar(year, month, day, -0xbf24db, "收款").toString()] =
                        getSchemeCalendar(year, month, day, -0xbf24db, "收款")
                } else {
                    map[getSchemeCalendar(year, month, day, -0x20ecaa, "还款").toString()] =
                        getSchemeCalendar(year, month, day, -0x20ecaa, "还款")
                }
            }
            requireView().findViewById<CalendarView>(R.id.calendarView).setSchemeDate(map)
        }
    }

    override fun initLiveDataBus() {
        LiveDataBus.get().with("publish_success", Boolean::class.java)
            .observe(this, {
                initCalendarView()
                initRecyclerView()
            })
    }

    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        text: String
    ): Calendar {
        val calendar =
            Calendar()

        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color
        calendar.scheme = text
        calendar.addScheme(Calendar.Scheme())
        calendar.addScheme(-0xbf24db, "收款")
        calendar.addScheme(-0x20ecaa, "还款")
        return calendar
    }

    override fun initData() {
        requireView().findViewById<CalendarView>(R.id.calendarView).setOnCalendarSelectListener(this)
        requireView().findViewById<CalendarView>(R.id.calendarView).setOnYearChangeListener(this)

    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    @SuppressLint("SetTextI18n")
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_lunar).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_year).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_month_day).text = "${calendar!!.month}月${calendar.day}日"
        requireView().findViewById<TextView>(R.id.tv_year).text = calendar.year.toString()
        requireView().findViewById<TextView>(R.id.tv_lunar).text = calendar.lunar
        mYear = calendar.year
        selectDay = "${calendar.year}-${calendar.month}-${calendar.day}"
        initCalendarView()
        initRecyclerView()
    }

    override fun onYearChange(year: Int) {
    }
}
