/*
 * Shows a month calendar that marks every day holding stored records and lists the selected day's
 * records below it. initView sets the header to today and builds selectDay from today. It then
 * fills the markers through initCalendarView and the list through initRecyclerView. Picking a day
 * or a publish_success event on LiveDataBus runs both again. selectDay is the state they share,
 * and the list query compares it with each record's time2 as a plain string.
 */
package com.ixvovex.best.fragment

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.crush.greendao.RecordDataDao
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ixvovex.best.R
import com.ixvovex.best.adapter.JKAdapter
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.LiveDataBus

import kotlinx.android.synthetic.main.fragment_four.*

class FourFragment : BaseFragment(), CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {
    private lateinit var mAdapter: JKAdapter
    // Day whose records are listed, written as year-month-day with unpadded parts, so month 3 and
    // day 7 end in "-3-7".
    private var selectDay: String = ""
    private var mYear: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_four
    }

    override fun initView() {
        fl_current.setOnClickListener {
            calendarView.scrollToCurrent()
        }
        // The adapter must exist before initRecyclerView runs at the end of this method, since
        // that method fills it.
        mAdapter = JKAdapter(ArrayList())
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        tv_year.text = calendarView.curYear.toString()
        mYear = calendarView.curYear
        tv_month_day.text = calendarView.curMonth.toString() + "月" + calendarView.curDay + "日"
        tv_lunar.text = "今日"
        tv_current_day.text = calendarView.curDay.toString()
        calendarView.setFixMode()
        // Set before the two init calls because initRecyclerView queries by it.
        selectDay = "${calendarView.curYear}-${calendarView.curMonth}-${calendarView.curDay}"
        initCalendarView()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Only records whose time2 string equals selectDay exactly are fetched, so a record stored
        // with zero-padded parts would not match.
        val list = ThirdLibManager.greenDaoSession.recordDataDao.queryBuilder()
            .where(RecordDataDao.Properties.Time2.eq(selectDay))
            .list()
        if (list.isNullOrEmpty()) {
            clEmpty.visibility = View.VISIBLE
        } else {
            clEmpty.visibility = View.GONE
        }
        // Reverses the order the query returned; an empty result just clears the adapter.
        mAdapter.setNewData(list.reversed().toMutableList())
    }

    private fun initCalendarView() {
        // Markers are rebuilt from every record, and the old ones are cleared first so a day left
        // with no records loses its marker.
        val list = ThirdLibManager.greenDaoSession.recordDataDao.queryBuilder().list()
        calendarView.clearSchemeDate()
        if (list.isNullOrEmpty()) {
            calendarView.clearSchemeDate()
        } else {
            val map = HashMap<String, Calendar>()
            list.forEach {

                // time2 must hold three dash-separated integers; fewer parts or a non-number
                // throws here.
                val time = it.time2.split("-")
                val year = time[0].toInt()
                val month = time[1].toInt()
                val day = time[2].toInt()

                // Type 1 records get one color and label, and every other type gets the other
                // pair.
                if (it.type == 1) {
                    map[getSchemeCalendar(year, month, day, -0xbf24db, "收款").toString()] =
                        getSchemeCalendar(year, month, day, -0xbf24db, "收款")
                } else {
                    map[getSchemeCalendar(year, month, day, -0x20ecaa, "还款").toString()] =
                        getSchemeCalendar(year, month, day, -0x20ecaa, "还款")
                }
            }
            calendarView.setSchemeDate(map)
        }
    }

    // The observer is tied to this fragment's lifecycle and refreshes both markers and list after
    // a record is published.
    override fun initLiveDataBus() {
        LiveDataBus.get().with("publish_success", Boolean::class.java)
            .observe(this, {
                initCalendarView()
                initRecyclerView()
            })
    }

    // Builds the marker for one day, setting its main color and text from the arguments and adding
    // an empty scheme plus both labelled schemes to its scheme list.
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
        calendarView.setOnCalendarSelectListener(this)
        calendarView.setOnYearChangeListener(this)

    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    // Moves the header to the picked day and shows its lunar text, then rebuilds the markers and
    // lists that day's records.
    @SuppressLint("SetTextI18n")
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        tv_lunar.visibility = View.VISIBLE
        tv_year.visibility = View.VISIBLE
        tv_month_day.text = "${calendar!!.month}月${calendar.day}日"
        tv_year.text = calendar.year.toString()
        tv_lunar.text = calendar.lunar
        mYear = calendar.year
        selectDay = "${calendar.year}-${calendar.month}-${calendar.day}"
        initCalendarView()
        initRecyclerView()
    }

    override fun onYearChange(year: Int) {
    }
}
