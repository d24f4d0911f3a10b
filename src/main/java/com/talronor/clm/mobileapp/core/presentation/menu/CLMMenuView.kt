/*
 * A FrameLayout that inflates a bottom navigation layout and fills it from a menu model passed in
 * through supplyMenu. Each position becomes an item whose id is its list index, so a selection
 * maps straight back to that position's onItemClicked. supplyMenu must run before refreshMenu or
 * setActive, because both read the lateinit model.
 */
package com.talronor.clm.mobileapp.core.presentation.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.view_menu.view.*

class CLMMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MenuContract.View {
    private lateinit var clmMenu: MenuContract.ClmMenu
    val presenter: MenuContract.Presenter

    private fun updateMenu() {
        bottomNavigationView.menu.clear()
        val menu = bottomNavigationView.menu
        // Item id equals list index: with two positions, the ids are 0 and 1.
        for (it in clmMenu.menuPositions.indices) {
            menu.add(0, it, 0, context.resources.getString(clmMenu.menuPositions[it].text))
                .setIcon(clmMenu.menuPositions[it].image)
        }
        // An empty model leaves the menu cleared and installs no new listener.
        if(clmMenu.menuPositions.size == 0) return
        bottomNavigationView.setOnNavigationItemSelectedListener{
                    if (it.itemId < clmMenu.menuPositions.size) {
                        clmMenu.menuPositions[it.itemId].onItemClicked()
                    }
                    true
            }
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_menu, this, true)
        // Inflation must come first, because a presenter created here can call supplyMenu, which
        // needs bottomNavigationView.
        presenter = context.injector().with<MenuContract.View>(this as MenuContract.View).instance()
    }

    override fun setActive(itemId: Int) {
        // A no-op listener is swapped in so that selecting an item from code does not fire
        // onItemClicked. A listener that dispatches by index is installed again afterwards.
        bottomNavigationView.setOnNavigationItemSelectedListener {
            return@setOnNavigationItemSelectedListener true
        }
        bottomNavigationView.selectedItemId = itemId
        bottomNavigationView.setOnNavigationItemSelectedListener {

            clmMenu.menuPositions[it.itemId].onItemClicked()
            return@setOnNavigationItemSelectedListener true
        }
    }

    override fun supplyMenu(clmMenu: MenuContract.ClmMenu) {
        this.clmMenu = clmMenu
        updateMenu()
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        visibility = View.GONE
    }

    override fun refreshMenu() {
        updateMenu()
    }


}
