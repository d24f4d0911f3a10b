/*
 * Declares the reward feature's shared contract: price models, RxJava use case and repository
 * interfaces, screen, presenter and view model interfaces for each reward screen, their view
 * states, and the navigation routes. Each screen interface is bound to its presenter through
 * Architecture.Screen's type parameter and draws a whole view state in render. The matching view
 * model is typed by that same state through Architecture.ViewModel. Reads come back as RxJava
 * streams and writes as Completable, which carries no values. Routes form a sealed, Serializable
 * hierarchy, so handling code can match on each destination and its arguments.
 */
package com.talronor.clm.mobile.bp.redemption.reward

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.partner.data.model.BpPartnerDataContract
import com.talronor.clm.mobile.bp.partner.data.model.BpPartnerDataContract.BpPartner
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpComment
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpPricePlan
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpReward
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpRewardCategory
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.Request.BpRewardReview
import com.talronor.clm.mobile.bp.redemption.reward.presentation.util.BpDynamicPriceplanDialog
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable
import java.util.Date

/**
 * Nesting every type here means callers refer to them as BpRewardContract.X and get one import
 * point for the feature.
 */
interface BpRewardContract{

    /**
     * money defaults to null, so code that reads it must handle a reward priced only in points.
     */
    data class BpRewardWithPrice(
        val reward: BpRewardDataContract.BpReward,
        val points: BpPrice,
        val money: BpPrice? = null
    )

    /**
     * With all defaults the value is null and the symbol empty; BpRewardListViewState.balance
     * starts from exactly this instance.
     */
    data class BpPrice(
        val value: Number? = null,
        val currencySymbol: String = "",
        val isDefaultCurrency: Boolean = false
    )

    /**
     * These are const vals, so the compiler inlines their values at each use site.
     */
    companion object{
        /**
         * The two image type codes differ only in their single letter, so they must be compared
         * exactly as written.
         */
        const val REWARD_LARGE_IMAGE_TYPE = "L"
        const val REWARD_SMALL_IMAGE_TYPE = "S"

        /**
         * Each of these three keys holds a string equal to its own constant name.
         */
        const val SYS_REWARD_CATEGORY_CWA = "SYS_REWARD_CATEGORY_CWA"
        const val SYS_PARTNERS_CATEGORY_CWA = "SYS_PARTNERS_CATEGORY_CWA"
        const val POINT_TYPES = "POINT_TYPES"

    }


    /**
     * Reads return Observable, Single or Completable, and the update methods return Completable. A
     * Completable signals completion or error but carries no values.
     */
    interface BpRewardUseCase : Architecture.UseCase{
        fun getRewardComments(idReward: String): Observable<List<BpComment>>
        /**
         * RxJava 2 streams cannot emit null, so a missing reward must arrive as an empty
         * ClmOptional rather than as a null item.
         */
        fun getRewardDetails(rewardCode: String): Observable<ClmOptional<BpReward>>
        fun getRewardsCategory(): Observable<List<BpRewardCategory>>
        /**
         * A single method covers both directions; the boolean picks which one applies to
         * rewardCode.
         */
        fun setRewardInWishlist(rewardCode: String, addToWishlist: Boolean): Completable
        fun getWishlistItemsCount(): Single<Int>
        fun updateRewardDetails(rewardCode: String): Completable
        /**
         * All three filters default to null, so a bare updateRewards() call passes none of them.
         * endDateFrom is a String, not a Date.
         */
        fun updateRewards(category: String? = null, status: String? = null, endDateFrom: String? = null): Completable
        fun updateRewardsCategory(): Completable
        /**
         * observeRewardsWithPrice emits BpRewardWithPrice items, while getActiveRewards emits bare
         * BpReward items. In both, filterPredicate and limit default to null.
         */
        fun observeRewardsWithPrice(category: String, filterPredicate: Predicate? = null, limit: Int? = null): Observable<List<BpRewardWithPrice>>
        fun getActiveRewards(category: String, filterPredicate: Predicate? = null, limit: Int? = null): Observable<List<BpReward>>
        fun getLatestRewards(): Observable<List<BpRewardWithPrice>>
        fun sendReview(code: String, rewardReview: BpRewardReview): Completable
        fun getRelatedRewards(rewardCode: String, category: String, filterPredicate: Predicate? = null): Observable<List<BpRewardWithPrice>>
        fun getWishlist(filterPredicate: Predicate? = null): Observable<List<BpReward>>
        /**
         * The repository declares the same four-argument signature, and so do the details
         * presenter and view model update calls, so values can pass through each layer unchanged.
         */
        fun updateLocalPricePlan(rewardCode: String, pricePlanId: Long, price: Double, points: Long): Single<BpPricePlan>
    }

    /**
     * The repository mirrors most use case calls. Here getRewardComments returns a one-shot
     * Single, while the use case version returns an Observable.
     */
    interface BpRewardRepository: Architecture.Repository, Architecture.LocalRepository{
        fun getRewards(filterPredicate: Predicate? = null): Observable<List<BpReward>>
        fun getRewardsCategory(): Observable<List<BpRewardCategory>>
        fun getRewardComments(idReward: String): Single<List<BpComment>>
        fun getRewardDetails(rewardCode: String): Observable<ClmOptional<BpReward>>
        fun updateRewards(category: String? = null, status: String? = null, endDateFrom: String? = null): Completable
        fun updateRewardsCategory(): Completable
        fun setRewardInWishlist(rewardCode: String, addToWishlist: Boolean): Completable
        fun updateRewardDetails(rewardCode: String): Completable
        fun sendReview(code: String, rewardReview: BpRewardReview): Completable
        fun updateLocalPricePlan(rewardCode: String, pricePlanId: Long, price: Double, points: Long): Single<BpPricePlan>
        /**
         * This is the only member with no Rx wrapper, so it returns its list on the caller's
         * thread.
         */
        fun getRewardTypesForFilter(): List<BpReward>
    }


    /**
     * The list screen receives the whole BpRewardListViewState in one render call, not piecemeal
     * updates.
     */
    interface BpRewardListView: Architecture.Screen<BpRewardListPresenter>, BaseView{
        fun render(state: BpRewardListViewState)
    }

    /**
     * This view model's state type is BpRewardListViewState, the same type that both
     * BpRewardListView and BpRewardView render.
     */
    interface BpRewardViewModel: Architecture.ViewModel<BpRewardListViewState>{
        fun filterRewards(query: String)
        fun onAddToWishlistClicked(rewardCode: String, addToWishlist: Boolean)
    }

    interface BpRewardListPresenter: Architecture.Presenter{
        fun toRewardDetails(code: String)
        fun onAddToWishlistClicked(rewardCode: String, addToWishlist: Boolean)
        /**
         * The empty default body lets implementers leave this navigation unhandled.
         */
        fun toOtherDetails(id: Int) {}
        /**
         * Both the partner code and the returned logo id may be null.
         */
        fun getPartnerLogoId(partnerCode: String?): String?
    }

    /**
     * Search text and filter presses are exposed as Observables, so the consumer subscribes to
     * them instead of receiving callbacks. filterPressed emits Any because only the event itself
     * matters.
     */
    interface BpRewardView: Architecture.Screen<BpRewardPresenter>, BaseView{
        fun render(state: BpRewardListViewState)
        fun searchTextChanged(): Observable<String>
        fun filterPressed(): Observable<Any>
    }

    interface BpRewardPresenter: Architecture.Presenter{
        fun toRewardsList(category: String)
    }

    interface BpRewardWishlistView : Architecture.Screen<BpRewardWishlistPresenter>, BaseView{
        fun render(state: BpRewardWishlistViewState)
    }
    /**
     * Wishlist item clicks identify the reward only by its code.
     */
    interface BpRewardWishlistPresenter: Architecture.Presenter{
        fun onWishlistItemClicked(rewardCode: String)
        fun onAddToWishlistClicked(rewardCode: String, addToWishlist: Boolean)
    }

    /**
     * The same wishlist toggle signature appears on the list, details and wishlist view models, so
     * a toggle call looks the same on all three screens.
     */
    interface BpRewardWishlistViewModel: Architecture.ViewModel<BpRewardWishlistViewState>{
        fun onAddToWishlistClicked(rewardCode: String, addToWishlist: Boolean)
    }

    interface BpRewardCatalogView : Architecture.Screen<BpRewardCatalogPresenter>, BaseView{
        fun render(state: BpRewardCatalogViewState)
    }
    /**
     * The catalog presenter and view model add no members beyond their Architecture base types.
     */
    interface BpRewardCatalogPresenter: Architecture.Presenter
    interface BpRewardCatalogViewModel: Architecture.ViewModel<BpRewardCatalogViewState>

    interface BpRewardPartnersView : Architecture.Screen<BpRewardPartnersPresenter>, BaseView{
        fun render(state: BpRewardPartnersViewState)
    }
    /**
     * The partners and categories contracts have the same shape: navigation takes a category code
     * plus a list position.
     */
    interface BpRewardPartnersPresenter: Architecture.Presenter{
        fun navigateToRewards(categoryCode: String, position: Int)
    }
    /**
     * selectCategory is keyed by position, while updateCategory takes no argument.
     */
    interface BpRewardPartnersViewModel: Architecture.ViewModel<BpRewardPartnersViewState>{
        fun selectCategory(position: Int)
        fun updateCategory()
    }

    /**
     * This contract repeats the partners one member for member, so a change to one usually needs
     * the same change in the other.
     */
    interface BpRewardCategoriesView : Architecture.Screen<BpRewardCategoriesPresenter>, BaseView{
        fun render(state: BpRewardCategoriesViewState)
    }
    interface BpRewardCategoriesPresenter: Architecture.Presenter{
        fun navigateToRewards(categoryCode: String, position: Int)
    }
    interface BpRewardCategoriesViewModel: Architecture.ViewModel<BpRewardCategoriesViewState>{
        fun selectCategory(position: Int)
        fun updateCategory()
    }

    /**
     * The two action image clicks are streams of Any. renderItemAddedToBasket receives the basket
     * item count as a plain Int.
     */
    interface BpRewardDetailsView: Architecture.Screen<BpRewardDetailsPresenter>, BaseView{
        fun render(state: BpRewardDetailsViewState)
        fun leftActionImageClicks(): Observable<Any>
        fun rightActionImageClicks(): Observable<Any>
        fun renderItemAddedToBasket(numOfItemsInBasket: Int)
        fun renderCheckPricePlan()
    }

    interface BpRewardDetailsPresenter: Architecture.Presenter{
        fun getPartnerLogoId(partnerCode: String?): String?
        fun onAddToWishlistClicked(rewardCode: String, addToWishlist: Boolean)
        fun toRewardOnMoreForYouDetails(code: String)
        fun addCommentClicked(reward: BpRewardDataContract.BpReward)
        fun onAddToCard()
        fun onChangePricePlanClicked(pricePlan: BpRewardDataContract.BpPricePlan)
        /**
         * The caller builds the dialog instance and passes it in whole.
         */
        fun showPriceplanDialog(instance : BpDynamicPriceplanDialog)
        fun updateCustomerDynamicPricePlanPresets(rewardCode: String, pricePlanId: Long, price: Double, points: Long)
    }

    /**
     * rewardId is an abstract val, so each implementation must supply it.
     */
    interface BpRewardDetailsViewModel: Architecture.ViewModel<BpRewardDetailsViewState>{
        fun onAddToWishlistClicked(rewardCode: String, addToWishlist: Boolean)
        fun addToBasket()
        fun onChangePricePlanClicked(pricePlan: BpRewardDataContract.BpPricePlan)
        val rewardId: String
        fun refreshComments()
        fun onUpdatePricePlan(rewardCode: String, pricePlanId: Long, price: Double, points: Long)
    }

    /**
     * onSendReview emits a complete BpRewardReview. The send button state is set by explicit
     * enable and disable calls.
     */
    interface BpRewardCommentView: Architecture.Screen<BpRewardCommentPresenter>, BaseView {
        fun render(state: BpRewardCommentViewState)
        fun onSendReview(): Observable<BpRewardReview>
        fun enableSendButton()
        fun disableSendButton()
    }

    interface BpRewardCommentPresenter: Architecture.Presenter

    interface BpRewardCommentViewModel: Architecture.ViewModel<BpRewardCommentViewState> {
        fun onSendReview(rewardReview: BpRewardReview)
    }

    /**
     * The five view type codes are distinct Ints from 1 to 5, so each row kind can be told apart
     * by its code.
     */
    interface BpRewardFilterView :  Architecture.Screen<BpRewardFilterPresenter>, BaseView {

        companion object {
            const val EMPTY_VIEW_TYPE = 1
            const val CATEGORY_LIST_VIEW_TYPE = 2
            const val PARTNER_LIST_VIEW_TYPE = 3
            const val BUTTON_VIEW_TYPE = 4
            const val CHECKBOXES_VIEW_TYPE = 5
        }

        fun render(state: BpRewardFilterViewState)
    }

    interface BpRewardFilterPresenter : Architecture.Presenter {
        fun applyFilter()
        fun toggleCategoryItem(position: Int)
        fun togglePartnerItem(position: Int)
        fun clearAllFilter()
        fun balanceFilterChanged(activeFilter: Boolean)
        fun rankingFilterChanged(activeFilter: Boolean)
    }

    interface BpRewardFilterViewModel : Architecture.ViewModel<BpRewardFilterViewState> {
        fun applyFilter()
        fun toggleCategoryItem(position: Int)
        fun togglePartnerItem(position: Int)
        /**
         * This Triple type is the same one held by the filterList and initFilter fields of the
         * partners, categories and filter view states.
         */
        fun updatePredicatesList(predicateFilterItem: Triple<String, Boolean, Pair<Predicate, List<String>>>, isActive: Boolean)
        fun clearAllFilter()
        fun balanceFilterChanged(activeFilter: Boolean)
        fun rankingFilterChanged(activeFilter: Boolean)
    }

    /**
     * This result has no members, so it is told apart from other SuccessResult values only by its
     * type.
     */
    class BpCommentAddResult : SuccessResult()

    data class BpRewardTabs(
            val fragmentsWithTitles: List<BpRewardTab>
    )
    data class BpRewardTab (
            @StringRes val titleRes:Int,
            val view: Fragment
    )

    /**
     * selectedPosition defaults to -1, which is outside every valid index, so a fresh state points
     * at no list item.
     */
    data class BpRewardListViewState(
        val rewardsList: List<BpRewardWithPrice> = emptyList(),
        val allRewards: List<BpRewardWithPrice> = emptyList(),
        val selectedPosition: Int = -1,
        val rewardsCategory: List<BpRewardDataContract.BpRewardCategory> = emptyList(),
        val partners: List<BpPartnerDataContract.BpPartner> = emptyList(),
        val balance: BpPrice = BpPrice(),
        val activeFilter: Int = 0,
        val renderable: List<BpRewardContract.Renderable> = emptyList(),
        val pointTypes: List<Dictionary> = emptyList(),
        override val stateSync: String = "",
        override val stateNetwork: String = ""
    ): BaseViewModel.ApplicationViewState

    /**
     * showItemAddedToBasket and basketItemsCountUpdated are var. They can be changed on a state
     * that was already emitted, and because they take part in equals, such a change alters how
     * that state compares.
     */
    data class BpRewardDetailsViewState(
            val reward: BpRewardDataContract.BpReward? = null,
            val rewardComments: List<BpRewardDataContract.BpComment> = emptyList(),
            val moreList: List<BpRewardWithPrice> = emptyList(),
            val activePricePlan: BpPricePlan? = null,
            val defaultCurrencySign: String? = null,
            val author: String = "",
            var showItemAddedToBasket: Boolean = false,
            var basketItemsCountUpdated: Boolean = false,
            val basketItemsCount: Int  = 0,
            val partners: List<BpPartner> = emptyList(),
            val pointTypes: List<Dictionary> = emptyList(),
            override val stateSync: String = "",
            override val stateNetwork: String = ""
    ): BaseViewModel.ApplicationViewState

    data class BpRewardWishlistViewState(
        val wishlistModels: List<BpReward> = emptyList(),
        override val stateSync: String = "",
        override val stateNetwork: String = ""
    ): BaseViewModel.ApplicationViewState

    data class BpRewardCatalogViewState(
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val showProgress: Boolean = false,
        val rewardCategories: List<BpRewardCategory> = emptyList()
    ): BaseViewModel.ApplicationViewState

    /**
     * Both filter lists are var, while the other fields are val, so only the filter lists can
     * change on an existing instance.
     */
    data class BpRewardPartnersViewState(
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val showProgress: Boolean = false,
        val rewardsList: List<BpRewardWithPrice> = emptyList(),
        var filterList: List<Triple<String, Boolean, Pair<Predicate, List<String>>>> = emptyList(),
        var initFilter: List<Triple<String, Boolean, Pair<Predicate, List<String>>>> = emptyList(),
        val rewardCategories: List<BpRewardCategory> = emptyList()
    ): BaseViewModel.ApplicationViewState

    /**
     * The fields match BpRewardPartnersViewState exactly, in the same order.
     */
    data class BpRewardCategoriesViewState(
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val showProgress: Boolean = false,
        val rewardsList: List<BpRewardWithPrice> = emptyList(),
        var filterList: List<Triple<String, Boolean, Pair<Predicate, List<String>>>> = emptyList(),
        var initFilter: List<Triple<String, Boolean, Pair<Predicate, List<String>>>> = emptyList(),
        val rewardCategories: List<BpRewardCategory> = emptyList()
    ): BaseViewModel.ApplicationViewState

    /**
     * review is var and defaults to a fresh BpRewardReview built by its no-argument constructor.
     */
    data class BpRewardCommentViewState (
        val reward: BpRewardDataContract.BpReward? = null,
        var review: BpRewardReview = BpRewardReview(),
        val author: String = "",
        val showProgress: Boolean = false,
        override val stateSync: String = "",
        override val stateNetwork: String = ""
    ): BaseViewModel.ApplicationViewState

    /**
     * customerBalance is a plain Long starting at 0, while the list state keeps its balance as a
     * BpPrice.
     */
    data class BpRewardFilterViewState(
        override val stateNetwork: String = "",
        override val stateSync: String = "",
        val showProgress: Boolean = false,
        val rewardCategories: List<BpRewardCategory> = listOf(),
        val partners: List<BpPartner> = listOf(),
        var customerBalance: Long = 0L,
        var filterList: List<Triple<String, Boolean, Pair<Predicate, List<String>>>> = listOf(),
        var initFilter: List<Triple<String, Boolean, Pair<Predicate, List<String>>>> = listOf()
    ) : BaseViewModel.ApplicationViewState

    /**
     * BpRewardListViewState.renderable holds a list of these. price is a Number, so implementers
     * may return any numeric type.
     */
    interface Renderable {
        val type: String
        val endDate: Date
        val title: String
        val imageId: String
        val doShowAsAuction: Boolean
        val price: Number
        val id: Int
    }

    /**
     * The class is sealed, so a when over routes can be exhaustive. Every argument is a String or
     * Int, which keeps each route serializable.
     */
    sealed class BpRewardRoutes: Serializable {
        class BpRewardListRoute( val categoryCode: String) : BpRewardRoutes()
        class BpRewardDetailsRoute( val rewardCode: String) : BpRewardRoutes()
        class BpRewardCommentRoute( val rewardCode: String) : BpRewardRoutes()
        /**
         * Routes with no arguments are objects, so each has a single shared instance.
         */
        object BpRewardToBasketCheckoutRoute : BpRewardRoutes()
        /**
         * Unlike the other routes, this one's code is a var and can be reassigned after
         * construction.
         */
        class BpRewardMoreDetailsRoute(var code: String): BpRewardRoutes()
        object BpRewardFilterRoute :BpRewardRoutes()
        class BpOtherRouteFromRewards( val id: Int) : BpRewardRoutes()
    }
}
