/*
 * Shows a two-page charm ranking with a week tab and a total tab, each page a DatingCharmFragment.
 * Each fragment's arguments carry a type, which selects its ranking, and the uid from the
 * launching intent. The fragments and the tab titles go together into one DatingCharmPagerAdapter.
 * The view pager gets that adapter, and the tab strip is then linked to the pager. Because the
 * binding is lazy, its first use in init inflates the layout and installs it.
 */
package com.mirinor.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.mirinor.R
import com.mirinor.activity.adapter.DatingCharmPagerAdapter
import com.mirinor.databinding.ActivityDatingcharmBinding
import com.mirinor.fragment.DatingCharmFragment
import com.mirinor.base.BaseActivity

/**
 * 约会-魅力值排行榜-列表
 */
class DatingCharmListActivity : BaseActivity() {
    // Inflates the layout through the binding's static factory and attaches it on first access
    private val binding: ActivityDatingcharmBinding by lazy {
        val inflated = ActivityDatingcharmBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    /**
     * Stays "0" when the intent has no uid extra, and init sets it before either fragment is
     * built.
     */
    private var userId :String = "0"
    override fun setAppTheme() {
    }

    fun onCloseClicked(v: View) {
        finish()
    }

    override fun init(savedInstanceState: Bundle?) {
        userId = intent?.getStringExtra("uid") ?: "0"
        val tabs = arrayOf( resources.getString(R.string.week_rank), resources.getString(R.string.total_rank))
        val fragments: MutableList<Fragment> = ArrayList()

        // Fragments are added in the same order as the tabs array, so type 0 sits under the first
        // title and type 1 under the second.
        fragments.add(DatingCharmFragment().apply {
            arguments = Bundle().apply {
                putInt("type",0)
                putString("uid",userId)
            }
        })

        fragments.add(DatingCharmFragment().apply {
            arguments = Bundle().apply {
                putInt("type",1)
                putString("uid",userId)
            }
        })

        val adapter = DatingCharmPagerAdapter(
                supportFragmentManager, fragments, tabs
        )
        binding.viewPager.adapter = adapter

        binding.tabLayout.setViewPager(binding.viewPager)
        binding.backButton.setOnClickListener {
            onCloseClicked(it)
        }
    }
}
