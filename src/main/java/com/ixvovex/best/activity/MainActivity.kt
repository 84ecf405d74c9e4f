/*
 * Hosts the app's five main pages in a ViewPager2, with a bottom tab bar built from
 * MagicIndicator's CommonNavigator. The title list, both icon lists and mFragmentList are all read
 * by the same position index, so entry i of each belongs to page i. Swiping is turned off, so the
 * page changes only through a tab click, the add button or one of three LiveDataBus keys.
 */
package com.ixvovex.best.activity

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.gyf.immersionbar.ImmersionBar
import com.ixvovex.best.R
import com.ixvovex.best.fragment.FirstFragment
import com.ixvovex.best.fragment.FourFragment
import com.ixvovex.best.fragment.SecondFragment
import com.ixvovex.best.fragment.ThirdFragment
import com.ixvovex.best.view.EditDialog
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.fragment.MineFragment
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.ViewPager2Helper

import kotlinx.android.synthetic.main.activity_main.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MainActivity : BaseActivity() {

    private val mTitleList = listOf("首页", "打借条", "借还日历", "模板", "我的")
    /**
     * Unselected icons; this list and mTabSelect are indexed like mTitleList and mFragmentList.
     */
    internal val mTabNormal = listOf(R.mipmap.tab11,R.mipmap.tab22,R.mipmap.tab33,R.mipmap.tab55,R.mipmap.tab44)
    internal val mTabSelect = listOf(R.mipmap.tab1,R.mipmap.tab2,R.mipmap.tab3,R.mipmap.tab5,R.mipmap.tab4)
    private lateinit var mAdapter: FragmentStateAdapter
    /**
     * Position 2 holds FourFragment and position 3 holds ThirdFragment, which match the third and
     * fourth labels.
     */
    internal lateinit var mFragmentList: ArrayList<BaseFragment>

    /**
     * Each observer ignores the Boolean that is posted, so any post on its key jumps straight to a
     * fixed page index.
     */
    override fun initLiveDataBus() {
        //切换到借还日历
        LiveDataBus.get()
            .with("more_knowledge", Boolean::class.java)
            .observe(this, {
                mViewPager2.setCurrentItem(2,false)
            })

        //切换到模板
        LiveDataBus.get()
            .with("more_project", Boolean::class.java)
            .observe(this, {
                mViewPager2.setCurrentItem(3,false)
            })

        //切换到打借条
        LiveDataBus.get()
            .with("more_success", Boolean::class.java)
            .observe(this, {
                mViewPager2.setCurrentItem(1,false)
            })
    }

    override fun setListener() {
        //已在打借条页时弹出编辑框，否则先切换到该页
        ivAdd.setOnClickListener {
            // The first tap from another page only switches to page 1, and a second tap opens the
            // dialog.
            if(mViewPager2.currentItem==1){
                EditDialog(this).show()
            }else{
                mViewPager2.setCurrentItem(1,false)
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .transparentBar()
            .init()

        // The adapter reads mFragmentList only when it is called, so it can be built before the
        // list is assigned. The list must still be set before the adapter is attached to the
        // pager, or getItemCount would hit an uninitialized lateinit.
        mAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = mFragmentList.size

            override fun createFragment(position: Int): Fragment = mFragmentList[position]
        }
        mFragmentList = arrayListOf(FirstFragment(), SecondFragment(), FourFragment(),ThirdFragment(), MineFragment())
        mViewPager2.adapter = mAdapter
        // Page changes now come only from setCurrentItem calls.
        mViewPager2.isUserInputEnabled = false
        // With five pages, a limit of 4 keeps every other page around on either side, so from page
        // 0 pages 1 to 4 are all retained while the user switches tabs.
        mViewPager2.offscreenPageLimit=4

        mMagicIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.mine_bar_color))
        val commonNavigator = CommonNavigator(this)
        // Adjust mode shares the bar width evenly between the tabs instead of letting them scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mTitleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonTitleView = CommonPagerTitleView(context)
                // Each tab inflates its own icon and text layout and starts with the unselected
                // icon until onSelected swaps it.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.mine_pager_title_layout, null)
                val titleImg = view.findViewById<ImageView>(R.id.title_img)
                val titleText = view.findViewById<TextView>(R.id.title_text)
                titleText.text = mTitleList[index]
                titleImg.setImageResource(mTabNormal[index])
                commonTitleView.contentView = view
                commonTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // Sets the selected icon and marks the text selected so that
                        // state-dependent text styling applies; onDeselected reverses both.
                        override fun onSelected(index: Int, totalCount: Int) {
                            titleImg.setImageResource(this@MainActivity.mTabSelect[index])
                            titleText.isSelected = true
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            titleImg.setImageResource(this@MainActivity.mTabNormal[index])
                            titleText.isSelected = false
                        }

                        // Nothing changes while a page is being scrolled; only the final selection
                        // updates the tab.
                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        }

                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        }
                    }
                commonTitleView.setOnClickListener {
                    mViewPager2.setCurrentItem(index, false)
                }
                return commonTitleView
            }

            // Returning null means no indicator is drawn under the tabs.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }

        mMagicIndicator.navigator = commonNavigator
        ViewPager2Helper.bind(mMagicIndicator, mViewPager2)
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initData() {

    }
}
