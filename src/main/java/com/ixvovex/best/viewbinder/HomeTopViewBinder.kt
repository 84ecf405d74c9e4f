/*
 * Binds the home screen's top item. It sizes the banner from the screen width, attaches click
 * handlers that route on login and real-name auth state, fills a nested news list from the local
 * database, and opens the calendar and dialer screens. All of this runs in onBindViewHolder, so
 * every bind re-creates the listeners, a new ZiXunAdapter and a fresh database query; the item
 * argument is never read. Five handlers check ARouterUtil.isLogin: four show an error toast before
 * routing to login, while ll11 routes silently.
 */
package com.ixvovex.best.viewbinder

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.best.R
import com.ixvovex.best.activity.AuthActivity
import com.ixvovex.best.activity.CalendarActivity
import com.ixvovex.best.activity.NewActivity
import com.ixvovex.best.activity.RecordActivity
import com.ixvovex.best.adapter.ZiXunAdapter
import com.ixvovex.best.data.HomeTopItem
import com.ixvovex.best.view.EditDialog
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.ScreenUtil

class HomeTopViewBinder :
    BaseLayoutBinder<HomeTopItem>(R.layout.home_top_view_binder_item) {

    override fun onBindViewHolder(holder: BaseViewHolder<HomeTopItem>, item: HomeTopItem) {
        val ivBanner: ImageView = holder[R.id.ivBanner]
        // Height is derived from width to keep a fixed ratio; for example, a 1080px-wide screen
        // gives 1080 / 2.6 = 415.38, truncated to 415.
        val bannerHeight = ScreenUtil.getScreenWidth(holder.context) / 2.6f
        ScreenUtil.setViewHeight(ivBanner, bannerHeight.toInt())
        val ll1: LinearLayout = holder[R.id.ll11]
        ll1.setOnClickListener {
            if (ARouterUtil.isLogin(holder.context)) {
                XToast.success(holder.context, "已登录").show()
            } else {
                ARouterUtil.toLoginActivity()
            }
        }
        val ll2: LinearLayout = holder[R.id.ll22]
        ll2.setOnClickListener {
            if (ARouterUtil.isLogin(holder.context)) {
                // Two-level check: logged in and authenticated only shows a success toast, while
                // logged in but not authenticated opens AuthActivity.
                if (ARouterUtil.isAuth(holder.context)) {
                    XToast.success(holder.context, "已实名认证").show()
                } else {
                    holder.context.startActivity(Intent(holder.context, AuthActivity::class.java))
                }
            } else {
                XToast.error(holder.context, "请先登录！").show()
                ARouterUtil.toLoginActivity()
            }
        }
        val ll3: LinearLayout = holder[R.id.ll33]
        ll3.setOnClickListener {
            if (ARouterUtil.isLogin(holder.context)) {
                // The dialog offers the same type 1 and type 2 RecordActivity entries as clLeft
                // and clRight below, and it repeats the login check itself.
                EditDialog(holder.context).show()
            } else {
                XToast.error(holder.context, "请先登录！").show()
                ARouterUtil.toLoginActivity()
            }
        }

        val clLeft: ConstraintLayout = holder[R.id.clLeft]
        clLeft.setOnClickListener {
            if (ARouterUtil.isLogin(holder.context)) {
                // The type extra is what separates the two cards; clRight passes 2.
                val intent = Intent(holder.context, RecordActivity::class.java)
                intent.putExtra("type", 1)
                holder.context.startActivity(intent)
            } else {
                XToast.error(holder.context, "请先登录！").show()
                ARouterUtil.toLoginActivity()
            }
        }

        val clRight: ConstraintLayout = holder[R.id.clRight]
        clRight.setOnClickListener {
            if (ARouterUtil.isLogin(holder.context)) {
                val intent = Intent(holder.context, RecordActivity::class.java)
                intent.putExtra("type", 2)
                holder.context.startActivity(intent)
            } else {
                XToast.error(holder.context, "请先登录！").show()
                ARouterUtil.toLoginActivity()
            }
        }
        val tvMore: TextView = holder[R.id.tvMore]
        tvMore.setOnClickListener {
            holder.context.startActivity(Intent(holder.context, NewActivity::class.java))
        }
        val mRecyclerView: RecyclerView = holder[com.yunanbaika.dz.R.id.mRecyclerView]
        // A new adapter on each bind replaces whatever the nested list held before.
        val adapter = ZiXunAdapter(ArrayList())
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(holder.context)
        // Loads every row of the news table synchronously on the binding thread before sampling
        // it.
        val data = ThirdLibManager.greenDaoSession.newDataDao.queryBuilder().list()
        // Show five random news entries
        adapter.setNewData(data.shuffled().take(5).toMutableList())

        val clCalendar: ConstraintLayout = holder[R.id.clCalendar]
        clCalendar.setOnClickListener {
            holder.context.startActivity(Intent(holder.context, CalendarActivity::class.java))
        }
        val clHelp: ConstraintLayout = holder[R.id.clHelp]
        clHelp.setOnClickListener {
            val phoneNumber = "$10000000000"
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            val intent = Intent(Intent.ACTION_DIAL).apply {
                this.data = Uri.parse("tel:$phoneNumber")
            }
            holder.context.startActivity(intent)
        }
    }
}
