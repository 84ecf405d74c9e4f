/*
 * Sets up third-party libraries when the process starts, then registers activity routes with
 * ARouter by hand, one addRouteGroup call per group. The private routes helper turns path and
 * class pairs into an IRouteGroup that fills ARouter's table with ACTIVITY entries.
 */
package com.ixvovex.best

import android.app.Application
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvovex.best.activity.MainActivity
import com.ixvovex.model.activity.LoginActivity
import com.ixvovex.model.activity.RegisterActivity
import com.ixvovex.model.activity.UserInfoActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.ARouterUtil

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // ARouter.init runs inside this call, so it has to stay before the addRouteGroup calls.
        ThirdLibManager.init(this)
        //注册ARouterUtil里的路由，每组一个
        ARouter.getInstance().addRouteGroup(routes(ARouterUtil.MAIN_ACTIVITY to MainActivity::class.java))
        ARouter.getInstance().addRouteGroup(
            routes(
                ARouterUtil.LOGIN_ACTIVITY to LoginActivity::class.java,
                ARouterUtil.REGISTER_ACTIVITY to RegisterActivity::class.java,
                ARouterUtil.USER_INFO_ACTIVITY to UserInfoActivity::class.java
            )
        )
    }

    /**
     * The group is the second "/" segment of each path: "/main/home" splits to "", "main", "home",
     * giving "main".
     */
    private fun routes(vararg paths: Pair<String, Class<*>>) = IRouteGroup { atlas ->
        paths.forEach { (path, cls) ->
            atlas[path] = RouteMeta.build(RouteType.ACTIVITY, cls, path, path.split("/")[1], null, -1, Int.MIN_VALUE)
        }
    }
}
