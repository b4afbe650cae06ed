/*
 * Shows the gift popularity ranking as week and total tab pages, with a bottom bar for the current
 * user's own entry. Each DatingGiftPopularityFragment gets its type and the uid from the launching
 * intent. Each one also reports back through a callback into showMine, which fills the bar's rank,
 * avatar and name. The bottom button leads a guest to login and closes the screen for a logged-in
 * user. Init sets the title and tab styling before the pages are attached, and the lazy binding's
 * first use there inflates the layout.
 */
package com.mirinor.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.mirinor.R
import com.mirinor.activity.adapter.DatingCharmPagerAdapter
import com.mirinor.databinding.ActivityDatinggiftpopuBinding
import com.mirinor.entity.UserSend
import com.mirinor.fragment.DatingGiftPopularityFragment
import com.mirinor.base.BaseActivity
import app.library.base.util.ImageLoader
import image.ImageOptions
import common.data.db.session.SessionManager as UserManager

/**
 * 约会-礼物人气列表
 */
class DatingGiftPopularityActivity : BaseActivity() {
    // Inflates the layout through the binding's static factory and attaches it on first access
    private val binding: ActivityDatinggiftpopuBinding by lazy {
        val inflated = ActivityDatinggiftpopuBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    private var userId: String = "0"

    override fun setAppTheme() {
    }

    fun onCloseClicked(v: View) {
        finish()
    }

    /**
     * With no logged-in session this opens LoginActivity and leaves the screen open underneath.
     * When a session exists the same button simply finishes this screen, so it acts as either a
     * login prompt or a dismiss.
     */
    fun onLoginClicked(v: View) {
        if (!UserManager.getInstance().isLogin()) {
            startActivity(Intent(mContext, LoginActivity::class.java))
        } else {
            finish()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // A missing intent or uid extra leaves "0", and both pages then receive that value.
        userId = intent?.getStringExtra("uid") ?: "0"
        binding.titleText.text = resources.getString(R.string.popularity_list)
        binding.tabLayout.setTextBold(1)
        binding.tabLayout.setTextsize(16F)
        binding.tabLayout.setTextUnselectSize(16)
        val tabs = arrayOf(
                resources.getString(R.string.week_rank),
                resources.getString(R.string.total_rank)
        )
        val fragments: MutableList<Fragment> = ArrayList()
        // Type 0 is the week tab and type 1 the total tab, matching the tabs array. Both pages
        // report to the same bottom bar through showMine, so it shows whichever page reported last.
        fragments.add(DatingGiftPopularityFragment().apply {
            arguments = Bundle().apply {
                putInt("type", 0)
                putString("uid", userId)
            }
            setCallBack {
                showMine(it)
            }
        })
        fragments.add(DatingGiftPopularityFragment().apply {
            arguments = Bundle().apply {
                putInt("type", 1)
                putString("uid", userId)
            }
            setCallBack {
                showMine(it)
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

        binding.loginButton.setOnClickListener {
            onLoginClicked(it)
        }
    }

    /**
     * Either page may call this with its own entry for the user. A null entry sets the rank to
     * "0", passes an empty image address to the loader, and clears the username text.
     */
    fun showMine(mine: UserSend?) {
        binding.rankText.text = mine?.rank ?: "0"
        ImageLoader.loadImage(binding.ivavatarBottomDatingpopu,
                mine?.avatar ?: "",
                ImageOptions.Companion.newBuilder()
                        .placeholder(R.mipmap.icon_default_avatar)
                        .error(R.mipmap.icon_default_avatar)
                        .build())
        binding.usernameText.text = mine?.username
    }
}
