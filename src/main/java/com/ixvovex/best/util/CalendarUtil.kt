/*
 * Converts between yyyyMMdd integers, Date objects and formatted strings, and turns timestamp
 * strings into relative display text with Chinese labels. Each call builds its own
 * SimpleDateFormat with the default locale and reads "now" fresh from the clock, so the object
 * holds no state. getTimeSpan, getTimeSpan2, getGiftReceiverTime and getTime parse the input and
 * the current time with one shared pattern, subtract them in milliseconds and choose a label from
 * the difference. On a parse failure they print the stack trace and return the input unchanged.
 * getWeek is built on getCalendar and getDate, and getTimeSpan2 and getDiaryWeek reuse it.
 */
package com.ixvovex.best.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object CalendarUtil {

    //得到当前时间是几年
    val year: Int
        get() {
            val calendar = Calendar.getInstance()
            return calendar[Calendar.YEAR]
        }

    //得到当前时间是几月
    val month: Int
        get() {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12: March reads as 2 and is
            // returned as 3.
            return calendar[Calendar.MONTH] + 1
        }

    //得到当前时间是月中的第几天
    val day: Int
        get() {
            val calendar = Calendar.getInstance()
            return calendar[Calendar.DAY_OF_MONTH]
        }

    //得到系统当前日期
    val nowDate: String
        get() {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            return format.format(Date())
        }

    //得到系统当前日期yyyy-MM-dd HH:mm:ss
    fun getNowDateTime() : String{
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(Date())
    }

    //根据日期得到具体日历
    fun getCalendar(date: Int): Calendar {
        // Because it goes through getDate(Int), an unparsable integer yields a calendar set to the
        // current moment.
        val d = getDate(date)
        val calendar = Calendar.getInstance()
        calendar.time = d
        return calendar
    }

    //根据输入日期返回日期对象data
    fun getDate(date: Int): Date {
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        var d = Date()
        try {
            // On a ParseException the Date created above, which is the current moment, is
            // returned, so the result is never null.
            d = format.parse("" + date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return d
    }

    //根据输入日期返回返回yyyyMMdd
    fun getDate(date: Date): Int {
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // Inverse of getDate(Int). The eight formatted digits are read back as an Int, so results
        // compare numerically in date order.
        return Integer.valueOf(format.format(date))
    }

    //根据输入日期返回返回yyyy-MM-dd
    fun getDate2(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return format.format(date)
    }

    //将日期转换为"yyyy年MM月dd日"
    fun getDate3(date: Int): String {
        // Converts the integer to a Date and then renders it with the year, month and day
        // characters.
        val d = getDate(date)

        val format = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        return format.format(d)
    }

    //根据日期取得星期几
    fun getWeek(date: Int): String {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index into
        // weeks: Wednesday is 4, becomes 3, and maps to "星期三". The check below keeps the index
        // from going negative.
        var week = getCalendar(date).get(Calendar.DAY_OF_WEEK) - 1

        if (week < 0) {
            week = 0
        }

        val weeks = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

        return weeks[week]
    }

    fun getTimeSpan(time: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        try {
            // Formatting and re-parsing now drops the milliseconds, so both sides of the
            // difference have the same precision.
            val now = sdf.parse(sdf.format(Date())) // 现在的日期
            val date = sdf.parse(time)

            val diff = now.time - date.time

            // These are integer divisions of the difference. For example, 5,400,000 ms (90
            // minutes) gives day 0, hour 1 and min 30.
            val day = diff / (24 * 60 * 60 * 1000)
            val hour = diff / (60 * 60 * 1000) - day * 24
            val min = diff / (60 * 1000) - day * 24 * 60 - hour * 60

            val sb = StringBuffer()
            // More than a day shows the full date, otherwise hours, otherwise minutes. A future
            // time has a negative diff, so no count is positive and it falls through to "刚刚".
            if (day > 0) {
                sb.append(SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date))
            } else if (hour > 0) {
                sb.append(hour)
                sb.append("小时前")
            } else if (min > 0) {
                sb.append(min)
                sb.append("分钟前")
            } else {
                sb.append("刚刚")
            }
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }

    fun getTimeSpan2(time: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        try {
            // The current time is truncated to the minute here, matching the minute-level pattern
            // used to parse the input.
            val now = sdf.parse(sdf.format(Date())) // 现在的日期
            val date = sdf.parse(time)

            val diff = now.time - date.time

            val day = diff / (24 * 60 * 60 * 1000)
            val hour = diff / (60 * 60 * 1000) - day * 24
            val min = diff / (60 * 1000) - day * 24 * 60 - hour * 60

            val sb = StringBuffer()
            // day counts elapsed 24-hour periods, not calendar days, so 23 hours ago across
            // midnight still shows the clock time. A day of 1 shows "昨天", 2 to 7 show the weekday
            // through the yyyyMMdd round trip, and anything older shows MM-dd.
            if (day == 0L) {
                sb.append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(date))
            } else if (day == 1L) {
                sb.append("昨天")
            } else if (day <= 7L) {
                sb.append(getWeek(getDate(date)))
            } else {
                sb.append(SimpleDateFormat("MM-dd", Locale.getDefault()).format(date))
            }
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }

    fun getGiftReceiverTime(time: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        try {
            val now = sdf.parse(sdf.format(Date())) // 现在的日期
            val date = sdf.parse(time)

            val diff = now.time - date.time

            val day = diff / (24 * 60 * 60 * 1000)
            val hour = diff / (60 * 60 * 1000) - day * 24
            val min = diff / (60 * 1000) - day * 24 * 60 - hour * 60

            val sb = StringBuffer()
            if (day == 0L) {
                sb.append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(date))
            } else if (date.year == now.year) {
                sb.append(SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date))
            } else {
                sb.append(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date))
            }
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }

    /**
     * 根据传入的时间与当前时间比较，返回刚刚、1小时前或N小时前，超过一天返回原时间
     * @param time 需要比较的时间
     * @return 返回刚刚、1小时前、N小时前或原时间
     */
    fun getTime(time: String): String? {
        var displayHours: String? = time
        //获取系统当前时间
        val sfd = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        // The current time is formatted and parsed with the same minute pattern as the input, so
        // the difference is a whole number of minutes.
        val curTime = sfd.format(Date())
        try {
            //系统当前时间
            val now: Date
            //传入的时间
            val date: Date
            //时间差
            val diff: Long
            //为true时表示相差1到24小时之间
            var flag = false

            date = sfd.parse(time)
            now = sfd.parse(curTime)
            diff = now.time - date.time
            //半小时毫秒数
            val halfHour: Long = 1000 * 60 * 30
            // flag is set only when the difference is strictly more than one hour and less than
            // one day.
            if (diff in 3600001..86399999) {
                flag = true
            }
            //半小时内显示刚刚，一小时内显示1小时前，一天内显示N小时前，否则原样返回
            displayHours = if (diff < halfHour) "刚刚" else {
                if (diff in halfHour..3600000) "1小时前" else {

                    if (flag) (diff / 1000 / 3600).toString() + "小时前" else time
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return displayHours
    }

    /**
     * 日记时间
     */
    fun getDiaryTime(time: String?): String {
        // A null input gives an empty string, while an unparsable string is returned as given.
        if (time == null) {
            return ""
        }

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        try {
            val date = sdf.parse(time)

            val sb = StringBuffer()
            // Only year, month and time are included. getDiaryDay and getDiaryWeek supply the day
            // and the weekday from the same input.
            sb.append(SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(date)).append(" ")
                    .append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(date))
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }

    /**
     * 日记日期
     */
    fun getDiaryDay(time: String?): String {
        if (time == null) {
            return ""
        }

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        try {
            val date = sdf.parse(time)

            val sb = StringBuffer()
            sb.append(SimpleDateFormat("dd", Locale.getDefault()).format(date))
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }

    /**
     * 日记星期
     */
    fun getDiaryWeek(time: String?): String {
        if (time == null) {
            return ""
        }

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        try {
            val date = sdf.parse(time)

            // The date is re-encoded as yyyyMMdd digits so that getWeek can reuse its integer
            // path.
            val week = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date)
            return getWeek(Integer.valueOf(week))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }

    /**
     * 判读当前时间和传递的时间是否相差至少一天
     * @param time yyyy-MM-dd
     * @return 相差至少一天返回true
     */
    fun getIntervalTime(time: String): Boolean {
        val sfd = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var atLeastOneDay = false

        try {
            //如果返回true，则相差至少24小时
            val now: Date?
            val date: Date?
            val diff: Long
            // Both sides are truncated to midnight, so the difference is a whole number of days.
            // True means the given day is yesterday or earlier. Today, a future day or a parse
            // failure gives false.
            now = sfd.parse(sfd.format(Date()))
            date = sfd.parse(time)
            diff = now!!.time - date!!.time
            if (diff >= 24 * 60 * 60 * 1000) {
                atLeastOneDay = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return atLeastOneDay
    }
}
