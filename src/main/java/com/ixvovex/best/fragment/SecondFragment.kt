/*
 * Hosts two pages in a ViewPager2, a CJFragment and a JKFragment, under a tab strip titled from
 * mDataList, and opens an EditDialog from the add button. initView creates the fragment list,
 * wraps it in a FragmentStateAdapter and then builds the tab strip. Tapping a title switches the
 * pager to that page. Titles and pages are paired by index, so mDataList and mFragmentList must
 * keep the same order and length.
 */
package com.ixvovex.best.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ixvovex.best.R
import com.ixvovex.best.view.EditDialog
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.util.ViewPager2Helper

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import kotlinx.android.synthetic.main.fragment_second.*

class SecondFragment : BaseFragment() {
    private lateinit var mAdapter: FragmentStateAdapter
    // Public and lateinit, so reading it before initView runs throws.
    lateinit var mFragmentList: ArrayList<BaseFragment>
    // Tab titles, paired by index with mFragmentList.
    private val mDataList = listOf("我的出借", "我的借款")

    override fun getLayoutId(): Int {
        return R.layout.fragment_second
    }

    override fun initView() {
        mFragmentList = ArrayList()
        mFragmentList.add(CJFragment())
        mFragmentList.add(JKFragment())

        // createFragment returns the instances built above instead of making new ones, and passing
        // this makes the pages child fragments of this fragment.
        mAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = mFragmentList.size
            override fun createFragment(position: Int): Fragment = mFragmentList[position]
        }
        mViewPager2.adapter = mAdapter
        initMagicIndicator()
    }

    override fun initData() {
        ivAdd.setOnClickListener {
            EditDialog(requireContext()).show()
        }
    }

    private fun initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.base_color))
        val commonNavigator = CommonNavigator(context)
        // The tab count comes from mDataList rather than mFragmentList, so if the sizes differed a
        // tab could point at a missing page.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                // Unselected titles use partly transparent white and the selected one full white,
                // and the view blends between them while the pager scrolls.
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#88ffffff")
                colorTransitionPagerTitleView.selectedColor = Color.WHITE
                colorTransitionPagerTitleView.text = mDataList[index]
                colorTransitionPagerTitleView.setOnClickListener { mViewPager2.currentItem = index }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed lineWidth of 10 dp instead of the
                // title's width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                linePagerIndicator.setColors(Color.WHITE)
                return linePagerIndicator
            }
        }
        mMagicIndicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer // must after setNavigator
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // A ColorDrawable with no color set is transparent, so its 15 dp intrinsic width only adds
        // space between the titles.
        titleContainer.dividerDrawable = object : ColorDrawable() {

            override fun getIntrinsicWidth(): Int {
                return UIUtil.dip2px(context, 15.0)
            }
        }

        val mFragmentContainerHelper = FragmentContainerHelper(mMagicIndicator)
        mFragmentContainerHelper.setInterpolator(OvershootInterpolator(2.0f))
        mFragmentContainerHelper.setDuration(300)
        ViewPager2Helper.bind(mMagicIndicator, mViewPager2)
    }
}
