// Stand-in for commonutil's AppApplicationMgr (not served by any registry): app label, version name, package name.
package com.jingewenku.abrahamcaijin.commonutil

import android.content.Context

object AppApplicationMgr {
    @JvmStatic
    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    @JvmStatic
    fun getVersionName(context: Context): String = context.packageManager.getPackageInfo(context.packageName, 0).versionName

    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName
}
