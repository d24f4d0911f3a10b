/*
 * Shows a searchable list of help items and switches between three panels (start-typing hint,
 * nothing-found message, list) so that exactly one is visible at a time. A presenter pushes view
 * states into render, and the screen sends user input back through observables of trimmed search
 * text and contact clicks, while item taps call the presenter directly. The presenter comes from
 * the injector in inject and must be set before render, focus changes or item clicks use it. Focus
 * on the search field decides the search/clear icon, the keyboard and which panel shows.
 */
package com.talronor.clm.mobile.bp.web_component.presentation

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.extension.fromHtml
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.item_help_component.view.*
import kotlinx.android.synthetic.main.screen_help_component_q8.view.*

class BpHelpComponentScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), BpWebComponentContract.BpHelpComponentScreen, TextView.OnEditorActionListener, View.OnFocusChangeListener {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_help_component_q8)
    }

    // Reading this before inject has run throws UninitializedPropertyAccessException.
    override lateinit var presenter: BpWebComponentContract.BpHelpComponentPresenter

    override fun init() {
        helpComponentList.setLayout(R.layout.item_help_component)
        helpComponentToolbar.setTitle(R.string.labels_help_title)

        initializeSearchBar()
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        // The injector is keyed with both this screen and the fragment, so the presenter it
        // resolves can reach the view and its fragment; super.inject runs first.
        presenter = injector(context)
                .with(Pair<BpWebComponentContract.BpHelpComponentScreen, Fragment>(this, fragment))
                .instance()
    }

    // skipInitialValue drops the text already present at subscription, so only edits reach the
    // presenter. Each edit still emits, so typing a trailing space after "help" emits "help"
    // again.
    override fun observeSearchTextChanges(): Observable<String> = RxTextView
            .textChanges(helpComponentSearchText)
            .skipInitialValue()
            .map { it.toString().trim() }

    override fun observeContactClicks(): Observable<Any> = RxView
            .clicks(helpComponentContactButton)

    // A blank title keeps the toolbar's current title, set in init. Null helpItems leaves the
    // panels and list untouched, while an empty list shows the nothing-found panel.
    override fun render(state: BpWebComponentContract.BpHelpViewState) {
        if (state.title.isNotBlank()) {
            helpComponentToolbar.setTitle(state.title)
        }
        state.helpItems?.let { renderHelpItems(it) }
    }

    private fun renderHelpItems(items: List<BpWebComponentContract.BpHelpComponentItem>) {
        if (items.isNotEmpty()) {
            // When the field is focused and empty, the start-typing panel stays up, but the list
            // is still given the new items.
            if (shouldShowItems()) {
                showList()
            }

            helpComponentList.render(object : Architecture.CLMListView.Renderable {

                override val size: Int = items.size

                override fun bindView(view: View, position: Int) {
                    val item = items[position]
                    view.helpComponentItemTitle.text = item.title
                    item.description?.let {
                        view.helpComponentItemDescription.visibility = View.VISIBLE
                        // The description is parsed as HTML in compact mode. Both branches set
                        // visibility, so the result never depends on the view's earlier state.
                        view.helpComponentItemDescription.text = it.fromHtml(Html.FROM_HTML_MODE_COMPACT)
                    } ?: run {
                        view.helpComponentItemDescription.visibility = View.GONE
                    }
                }

                override fun onItemClick(item: View, position: Int) {
                    presenter.onHelpItemClicked(items[position])
                }
            })
        } else {
            showNothingFoundLayout()
        }
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Clearing focus fires onFocusChange(false), which hides the keyboard and brings back the
        // list if the field is blank. Returning true consumes Done, and any other action returns
        // false so it is handled by default.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            v.clearFocus()
            return true
        }
        return false
    }

    // For example, focusing an empty field shows the clear button and keyboard, sends analytics
    // and shows the start-typing panel. Losing focus with text left in the field does not change
    // the panels, so the last render stays.
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        setSearchBarIcon(hasFocus)
        if (hasFocus) {
            changeKeyboardVisibility(true)
            presenter.sendAnalytics()
            if (helpComponentSearchText.text.isBlank())
                showStartTypingLayout()
        } else {
            changeKeyboardVisibility(false)
            if (helpComponentSearchText.text.isBlank())
                showList()
        }
    }

    private fun initializeSearchBar() {
        helpComponentSearchButton.setOnClickListener {
            helpComponentSearchText.requestFocus()
        }
        helpComponentClearButton.setOnClickListener {
            // setText("") makes textChanges emit "" to the presenter. The start-typing panel is
            // shown whatever the focus is.
            helpComponentSearchText.setText("")
            showStartTypingLayout()
        }

        // This syncs the icons with the focus the field already has, because the listener only
        // reports later changes.
        setSearchBarIcon(helpComponentSearchText.hasFocus())
        helpComponentSearchText.onFocusChangeListener = this
        helpComponentSearchText.setOnEditorActionListener(this)
    }

    private fun setSearchBarIcon(hasFocus: Boolean) {
        if (hasFocus) {
            helpComponentSearchButton.visibility = View.INVISIBLE
            helpComponentClearButton.visibility = View.VISIBLE
        } else {
            helpComponentSearchButton.visibility = View.VISIBLE
            helpComponentClearButton.visibility = View.INVISIBLE
        }
    }

    private fun showStartTypingLayout() {
        helpComponentStartTypingLayout.visibility = View.VISIBLE
        helpComponentNothingFoundLayout.visibility = View.GONE
        helpComponentList.visibility = View.GONE
    }

    private fun showNothingFoundLayout() {
        helpComponentStartTypingLayout.visibility = View.GONE
        helpComponentNothingFoundLayout.visibility = View.VISIBLE
        helpComponentList.visibility = View.GONE
    }

    private fun showList() {
        helpComponentStartTypingLayout.visibility = View.GONE
        helpComponentNothingFoundLayout.visibility = View.GONE
        helpComponentList.visibility = View.VISIBLE
    }

    // This is true unless the user is in the search field and it is still blank.
    private fun shouldShowItems() = !helpComponentSearchText.hasFocus() || helpComponentSearchText.text.isNotBlank()

    private fun changeKeyboardVisibility(visible: Boolean) {
        context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
            it as InputMethodManager
            if (visible) {
                it.showSoftInput(helpComponentSearchText, InputMethodManager.SHOW_IMPLICIT)
            } else {
                // The keyboard is hidden through the search field's window token, with no flags.
                it.hideSoftInputFromWindow(helpComponentSearchText.windowToken, 0)
            }
        }
    }
}
