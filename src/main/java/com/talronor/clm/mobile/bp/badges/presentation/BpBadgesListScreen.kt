/*
 * Grid screen for one badges tab. inject resolves the presenter and image renderer from Kodein and
 * reads which tab this screen serves. init configures a two-column grid, and render picks that
 * tab's badge list from the view state and binds it. The presenter is built with this view paired
 * with its fragment, and item clicks are sent back to it through toDetails. inject must run before
 * render, because render uses the lateinit image renderer and presenter.
 */
package com.talronor.clm.mobile.bp.badges.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With

internal class BpBadgesListScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), BpBadgesContract.BpBadgesListView {

    override lateinit var presenter: BpBadgesContract.BpBadgesListPresenter
    /**
     * Tab index read from the fragment arguments; it selects which badge list render shows.
     */
    private var fragmentPosition = 0
    private lateinit var imageRenderer: ImageRenderer

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val pair = Pair<BpBadgesContract.BpBadgesListView, Fragment>(this,fragment)
        presenter = injector(context).With(ViewFragmentPairTypeReference(), pair)
                .Instance(BpBadgesListPresenterTypeReference())
        imageRenderer = injector(context).With(FragmentTypeReference(), fragment).Instance(ImageRendererTypeReference())
        // The argument is cast to a non-null Int, so a fragment without ARG_ADAPTER makes this
        // cast throw.
        fragmentPosition = fragment.arguments?.get(BaseFragment.ARG_ADAPTER) as Int
    }

    override fun init() {
        super<BpBadgesContract.BpBadgesListView>.init()
        findViewById<CLMListView>(R.id.view_badges_grid).setLayout(gridLayoutId = R.layout.view_badges_grid_item)
        findViewById<CLMListView>(R.id.view_badges_grid).toggleListMode()
        findViewById<CLMListView>(R.id.view_badges_grid).setGridColumns(2)
        // The 24 dp spacing is converted to pixels with the screen density, for example 48 px at
        // density 2.0.
        findViewById<CLMListView>(R.id.view_badges_grid)
            .addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.BADGES, 24 * resources.displayMetrics.density))
    }

    override fun render(state: BpBadgesContract.BpBadgesViewState) {
        // Position 0 shows all badges, 1 shows the achieved ones and any other value shows the
        // available ones, so position 2 gets badgesAvailable.
        val badgeItems = when (fragmentPosition) {
            0 -> state.badgesAll
            1 -> state.badgesAchieved
            else -> state.badgesAvailable
        }

        // Progress and empty-view visibility are set independently, so a loading state with no
        // items shows both at once.
        if (state.showProgress) {
            findViewById<ProgressBar>(R.id.badges_progress_bar).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.badges_progress_bar).visibility = View.GONE
        }

        if (badgeItems.isEmpty()) {
            findViewById<LinearLayout>(R.id.screen_badges_empty_view).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.screen_badges_empty_view).visibility = View.GONE
        }

        findViewById<CLMListView>(R.id.view_badges_grid).render(
            object : Architecture.CLMListView.Renderable {

                // The size comes from the list chosen in this render call, and bindView and
                // onItemClick index into that same list.
                override val size = badgeItems.size

                override fun bindView(view: View, position: Int) {
                    view.findViewById<CLMLabel>(R.id.badge_name).text = badgeItems[position].name
                    // The numeric imageId is passed to the renderer as a string.
                    imageRenderer.render(view.findViewById<CLMTintableImageView>(R.id.badge_image), badgeItems[position].imageId.toString(), 0)

                    // An unachieved badge gets the lock overlay and the variant label style; an
                    // achieved one hides the lock and uses the primary style.
                    if(!badgeItems[position].achieved) {
                        view.findViewById<CLMTintableImageView>(R.id.badge_image_q8_lock).visibility =
                            View.VISIBLE
                        view.findViewById<CLMLabel>(R.id.badge_name).setStyle(R.string.styles_label_header3_onSurface_variant)
                    } else {
                        view.findViewById<CLMTintableImageView>(R.id.badge_image_q8_lock).visibility =
                            View.GONE
                        view.findViewById<CLMLabel>(R.id.badge_name).setStyle(R.string.styles_label_header3_onSurface_primary)
                    }
                }

                override fun onItemClick(item: View, position: Int) {
                    // Navigation goes through the presenter with the badge's code, which the
                    // presenter turns into the details route.
                    presenter.toDetails(badgeItems[position].code)
                }

            }
        )
    }
}
