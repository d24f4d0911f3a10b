/*
 * Shows the "more" menu as a scrolling list under a collapsing app bar, acting as the view half of
 * a menu presenter pair. init loads the menu entries from the router, registers the row layouts
 * and shows the app version. inject then obtains the presenter and fills the header and social
 * slots with child fragments. render binds each list row and draws counter badges from the view
 * state, while app bar scrolling drives the toolbar fade.
 */
package com.talronor.clm.mobileapp.core.presentation.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.ScreenRotationListener
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.item_more_menu.view.*
import kotlinx.android.synthetic.main.screen_menu_more.view.*
import androidx.fragment.app.Fragment
import kotlin.Pair

class MoreMenuScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CoordinatorLayout(context, attrs, defStyleAttr), MenuContract.MenuMoreView, AppBarLayout.OnOffsetChangedListener {

    /**
     * Supplied in inject from the injector, looked up by this view together with the hosting
     * fragment.
     */
    override lateinit var presenter: MenuContract.MenuMorePresenter
    /**
     * Source of every list row; it is set in init, so render must not run before init or the
     * lateinit access throws.
     */
    lateinit var menu: MenuContract.ClmMenu

    companion object {
        /**
         * Navigation point that identifies this screen by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_menu_more)
    }

    override fun render(state: MenuContract.MenuMoreViewState) {
        list.render(object : Architecture.CLMListView.Renderable {
            // Read once when this renderable is built, so the row count is the size of
            // moreMenuPositions at the moment render was called.
            override var size: Int = menu.moreMenuPositions.size

            override fun onItemClick(item: View, position: Int) {
                menu.moreMenuPositions[position].onItemClicked()
            }

            // The row kind comes from each menu position and must match one of the view types
            // registered in init.
            override fun getViewTypeForPos(position: Int) = menu.moreMenuPositions[position].viewType

            override fun bindView(view: View, position: Int) {
                val itemPosition = menu.moreMenuPositions[position]
                when (getViewTypeForPos(position)) {
                    MenuContract.VIEW_TYPE_NORMAL -> {
                        view.moreMenuItemText.text = context.resources.getString(itemPosition.text)
                        // Every parameter whose code equals the row tag is applied, so with
                        // several matches the last one wins. For example, amount 3 shows a "3"
                        // badge, while 0 or below hides it. With no match the badge visibility is
                        // left as it was.
                        state.menuParameters.forEach {
                            if (it.code == itemPosition.tag) {
                                if (it.amount > 0L) {
                                    view.moreMenuItemAmountText.visibility = View.VISIBLE
                                    view.moreMenuItemAmountText.text = it.amount.toString()
                                } else {
                                    view.moreMenuItemAmountText.visibility = View.GONE
                                }
                            }
                        }
                    }
                    // Small rows carry only the label, with no badge.
                    MenuContract.VIEW_TYPE_SMALL -> view.moreMenuItemText.text =
                        context.resources.getString(itemPosition.text)
                }
            }
        })
    }

    override fun init() {
        super.init()
        menu = context.injector().instance<Architecture.Router>().getBottomMenu()
        // Maps each view type constant to its row layout; bindView expects these layouts to
        // provide moreMenuItemText and, for normal rows, moreMenuItemAmountText.
        list.setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(MenuContract.VIEW_TYPE_NORMAL, R.layout.item_more_menu),
                Architecture.CLMListView.ViewType(MenuContract.VIEW_TYPE_SMALL, R.layout.item_more_menu_small),
                Architecture.CLMListView.ViewType(MenuContract.VIEW_TYPE_ACCENT, R.layout.item_more_menu_accent),
                Architecture.CLMListView.ViewType(MenuContract.VIEW_TYPE_ACCENT_SMALL, R.layout.item_more_menu_accent_small)
            )
        )

        // The cast requires this view to be hosted in a BaseActivity; any other context throws
        // ClassCastException.
        ScreenRotationListener(context as BaseActivity).enable()

        // The version label is followed by the versionName from this app's own package info.
        versionApp.text =
            "${context.getString(R.string.labels_core_version)} ${context.packageManager.getPackageInfo(
                context.packageName,
                0
            ).versionName}"
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        (context.injector()).apply {
            // The presenter binding is resolved with the view and fragment pair, tying the
            // presenter to this screen and its fragment.
            presenter = with(Pair<MenuContract.MenuMoreView, Fragment>(this@MoreMenuScreen, fragment)).instance()

            // Each registered include puts a BaseFragment built from its screen's layout into the
            // header or bottom social container through the fragment's child manager. Entries with
            // null views are skipped, and a null screen throws here.
            instance<List<IncludeView>>().forEach {
                it?.let { screen ->
                    when (screen.views) {
                        Views.HEADER -> {
                            fragment.childFragmentManager.beginTransaction()
                                .replace(R.id.headerMember, BaseFragment.newInstance(screen.screen!!.navigationPoint.layoutId))
                                .commit()
                        }

                        Views.SOCIAL -> {
                            fragment.childFragmentManager.beginTransaction()
                                .replace(R.id.bottomSocial, BaseFragment.newInstance(screen.screen!!.navigationPoint.layoutId))
                                .commit()
                        }

                        null -> {}
                    }
                }
            }
        }

        // From here on, every app bar scroll calls onOffsetChanged.
        appbar.addOnOffsetChangedListener(this)
    }

    /**
     * Selects which container on this screen an IncludeView fills.
     */
    enum class Views {
        HEADER, SOCIAL
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Resolves the theme's action bar height on every offset change and recycles the typed
        // array right away.
        val typed = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        val height = typed.getDimension(0, 0f).toInt()
        typed.recycle()

        // Hide the toolbar once the app bar is collapsed to within half an action bar height
        when {
            // Example: totalScrollRange 400 and an action bar height of 56 give a threshold of
            // -372. An offset of -300 fades the toolbar in and -380 fades it out; the two branches
            // cover every offset.
            verticalOffset > (-appBarLayout!!.totalScrollRange + height / 2) -> collapsing_toolbar.animate()
                .alpha(1f)
            verticalOffset <= (-appBarLayout.totalScrollRange + height / 2) -> collapsing_toolbar.animate().alpha(0f)
        }
    }
}
