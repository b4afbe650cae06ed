/*
 * Shows the user's gift lists as two tab pages, each a DatingGiftFragment picked by a type
 * argument: 0 for the first tab title and 1 for the second. Unlike the ranking screens, no uid is
 * passed, so each page gets only its type. The pages and titles go to DatingCharmPagerAdapter, the
 * view pager takes that adapter, and the tab strip is linked to the pager afterward. The lazy
 * binding inflates and installs the layout the first time init reads it.
 */
package com.mirinor.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.mirinor.R
import com.mirinor.activity.adapter.DatingCharmPagerAdapter
import com.mirinor.databinding.ActivityDatinggiftBinding
import com.mirinor.fragment.DatingGiftFragment
import com.mirinor.base.BaseActivity

/**
 * 约会-礼物列表
 */
class DatingGiftActivity : BaseActivity() {
    // Inflates the layout through the binding's static factory and attaches it on first access
    private val binding: ActivityDatinggiftBinding by lazy {
        val inflated = ActivityDatinggiftBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    override fun setAppTheme() {
    }

    fun onCloseClicked(v: View) {
        finish()
    }

    override fun init(savedInstanceState: Bundle?) {
        val tabs = arrayOf( resources.getString(R.string.me_receive), resources.getString(R.string.me_send))
        val fragments: MutableList<Fragment> = ArrayList()

        // List order must follow the tabs array, because the adapter receives the two collections
        // side by side.
        fragments.add(DatingGiftFragment().apply {
            arguments = Bundle().apply {
                putInt("type",0)
            }
        })

        fragments.add(DatingGiftFragment().apply {
            arguments = Bundle().apply {
                putInt("type",1)
            }
        })

        val adapter = DatingCharmPagerAdapter(
                supportFragmentManager, fragments, tabs
        )
        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.backButton.setOnClickListener { onCloseClicked(it) }
    }
}
