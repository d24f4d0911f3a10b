/*
 * Bottom navigation bar that acts as the MenuContract view, with its presenter injected using this
 * view. Its item colors come from styled attributes and are turned into a checked/unchecked
 * ColorStateList. supplyMenu must run before refreshMenu, which rebuilds the items from the guest
 * or logged-in list, using each item's index as its id. Selecting an item maps that id back into
 * the same list to run its action.
 */
package com.talronor.clm.mobile.bp.util.menu

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.bottomnavigation.BottomNavigationView

class BpBottomMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BottomNavigationView(context, attrs, defStyle), MenuContract.View, BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Property initializers run before the init block, so the resolver is ready when the color
     * list is built there.
     */
    private val resourcesResolver: CLMResourcesResolver = (injector(context) as KodeinAwareBase).instance()
    private val userUseCase: UserContract.UserUseCase = (injector(context) as KodeinAwareBase).instance()

    lateinit var presenter: MenuContract.Presenter

    private lateinit var clmMenu: MenuContract.ClmMenu
    private var isLogged: Boolean = false

    init {
        try {
            // If the lookup throws, the exception is dropped and presenter stays unset, so reading
            // it later throws UninitializedPropertyAccessException.
            presenter = (injector(context) as KodeinAwareBase).with(this as MenuContract.View).instance()
        } catch (e: Exception) {}
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.BpBottomMenu, 0, 0)

        // When the attribute is absent, these default string resource ids are what gets passed to
        // resourcesResolver.resolveColor.
        val selectedColor = typedArray.getResourceId(R.styleable.BpBottomMenu_clmColorStyleSelected, R.string.styles_color_secondary)
        val unselectedColor = typedArray.getResourceId(R.styleable.BpBottomMenu_clmColorStyleUnselected, R.string.styles_color_onSurface_variant)
        createColorStateList(selectedColor, unselectedColor).let {
            this.itemIconTintList = it
            this.itemTextColor = it
        }
    }

    override fun setActive(id: Int) {
        // The listener is detached while selecting so that a programmatic selection does not run
        // the item's action.
        this.setOnNavigationItemSelectedListener(null)
        this.selectedItemId = id
        this.setOnNavigationItemSelectedListener(this)
    }

    override fun supplyMenu(clmMenu: MenuContract.ClmMenu) {
        this.clmMenu = clmMenu
    }

    private fun updateMenu() {
        // Cached so that onNavigationItemSelected reads the same list the ids were built from,
        // even if login state changes later.
        isLogged = userUseCase.isLogged()
        this.menu.clear()
        val menu = if (!isLogged) clmMenu.menuPositionsGuest else clmMenu.menuPositions
        // Item ids are list indices, so the third entry gets id 2.
        menu.forEachIndexed { index, menuPosition ->
            this.menu.add(
                Menu.NONE, index, Menu.NONE, context.resources.getString(menuPosition.text)
            ).setIcon(menuPosition.image)
        }
        // With an empty list, the listener is not attached here.
        if (menu.isEmpty()) return
        this.setOnNavigationItemSelectedListener(this)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val menu = if (!isLogged) clmMenu.menuPositionsGuest else clmMenu.menuPositions
        // Ids outside the current list are ignored, and returning true marks the item as selected
        // either way.
        if (item.itemId < menu.size)
            menu[item.itemId].onItemClicked.invoke()
        return true
    }

    override fun show() {
        this.visibility = View.VISIBLE
    }

    override fun hide() {
        this.visibility = View.GONE
    }

    override fun refreshMenu() {
        updateMenu()
    }

    private fun createColorStateList(selected: Int, unselected: Int): ColorStateList {
        // The first matching state set wins: checked items take the selected color, and all others
        // take the unselected one.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            resourcesResolver.resolveColor(selected), resourcesResolver.resolveColor(unselected)
        )
        return ColorStateList(states, colors)
    }
}
