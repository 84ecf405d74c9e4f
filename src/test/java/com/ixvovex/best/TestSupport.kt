/*
 * Shared Robolectric support: a DexFile shadow lets ARouter find its generated route classes on
 * the JVM, and the AppTest base gives helpers to log in, drain the main looper, insert records,
 * host fragments, click by text and read on-screen texts.
 */
package com.ixvovex.best

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixvovex.model.data.RecordData
import com.ixvovex.model.manager.ThirdLibManager
import android.view.ViewGroup
import android.widget.TextView
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import dalvik.system.DexFile
import java.io.File
import java.util.Collections
import java.util.Enumeration
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper

/** On a phone ARouter lists the app's dex for its route classes; here they are read from the class path. */
@Implements(DexFile::class)
class ShadowDexFile {
    /**
     * Does nothing, so no dex file is ever opened.
     */
    @Implementation
    protected fun __constructor__(fileName: String) {
    }

    @Implementation
    protected fun entries(): Enumeration<String> {
        val pkg = "com/alibaba/android/arouter/routes"
        // Turns each .class in that package directory into a class name, so "X.class" becomes
        // "com.alibaba.android.arouter.routes.X"; File(url.toURI()) only works for directory
        // entries, not jars.
        val names = javaClass.classLoader!!.getResources(pkg).toList().flatMap { url ->
            File(url.toURI()).list()!!.map { pkg.replace('/', '.') + "." + it.removeSuffix(".class") }
        }
        return Collections.enumeration(names)
    }

    @Implementation
    protected fun close() {
    }
}

@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication()

    /** ARouter keeps the first test's Application in a static field: point it at this test's. */
    @Before
    fun pointARouterAtThisApp() {
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
    }

    /**
     * Writes a fixed nonzero phone under the same key LoginActivity uses, so screens see a
     * logged-in user.
     */
    fun login() = SPUtils.put(app, SPKeys.getUserInfoKey(app), 13800000000L)

    fun idle() = ShadowLooper.idleMainLooper()

    /**
     * Also advances the clock by ms so delayed posts become due.
     */
    fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)

    /**
     * Inserts a record with the given type and due date time2, amount 100, and returns it with the
     * id greenDAO assigned.
     */
    fun record(type: Int, time2: String, remark: String = "") = RecordData(
        null, type, 100, "2026-1-1", time2, 1, "医疗", "王五", "13900000000", remark, "张三"
    ).also { ThirdLibManager.greenDaoSession.recordDataDao.insert(it) }

    fun <F : Fragment> host(fragment: F): F {
        // commitNow, so the fragment's view exists when host returns.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager
            .beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Clicks the clickable view that shows [text]. */
    fun click(root: View, text: String) {
        var v: View? = root.allViews().first { it is TextView && it.text.toString() == text }
        // Climbs from the matching text view to its nearest clickable ancestor; fails if none is
        // clickable.
        while (!v!!.isClickable) v = v.parent as View
        v.performClick()
    }

    /**
     * Parent first, then children depth-first, which is layout order for texts.
     */
    fun View.allViews(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } else emptyList()

    /**
     * Pops the next activity start Robolectric recorded, or null.
     */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The texts a screen shows, in layout order. */
    fun texts(view: View) = view.allViews().filter { it is TextView && it.isShown && it.text.isNotBlank() }
        .map { (it as TextView).text.toString() }

    fun texts(activity: Activity) = texts(activity.window.decorView)
}
