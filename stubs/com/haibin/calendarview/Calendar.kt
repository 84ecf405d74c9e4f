// Stand-in for haibin CalendarView's Calendar (not served by any registry): one day with its marks.
package com.haibin.calendarview

class Calendar {
    var year = 0
    var month = 0
    var day = 0
    var schemeColor = 0
    var scheme: String? = null
    var lunar: String? = null
    val schemes = ArrayList<Scheme>()

    fun addScheme(scheme: Scheme) {
        schemes.add(scheme)
    }

    fun addScheme(color: Int, text: String) {
        schemes.add(Scheme(color, text))
    }

    // yyyyMMdd，调用方以此为标记的键
    override fun toString() = String.format("%d%02d%02d", year, month, day)

    class Scheme(var schemeColor: Int = 0, var scheme: String? = null)
}
