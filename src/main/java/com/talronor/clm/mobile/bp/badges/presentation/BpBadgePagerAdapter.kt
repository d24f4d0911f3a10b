/*
 * Supplies a ViewPager with one page per entry in the tabs' fragment-and-title list, taking each
 * page's fragment and string-resource title from the same index.
 */
package com.talronor.clm.mobile.bp.badges.presentation

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.talronor.clm.mobile.bp.badges.BpBadgesContract

internal class BpBadgePagerAdapter(
    fm: FragmentManager,
    val tabs: BpBadgesContract.BpBadgesTabs,
    val context: Context
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return tabs.fragmentsWithTitles.size
    }

    override fun getItem(position: Int): Fragment {

        // A position past the end of the list gets a new blank Fragment instead of an index error.
        return if (position < tabs.fragmentsWithTitles.size) {
            tabs.fragmentsWithTitles[position].view
        } else {
            Fragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.resources.getString(
            tabs.fragmentsWithTitles[position].titleRes
        )
    }
}
