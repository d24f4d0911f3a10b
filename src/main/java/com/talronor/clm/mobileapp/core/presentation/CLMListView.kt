/*
 * Wraps a RecyclerView together with an empty-state view and a circular progress bar, and shows
 * items supplied by a Renderable handed to render. The nested Adapter asks that renderable for the
 * count, view types, ids and binding. It inflates each row from the layouts registered through
 * setLayout or setViewTypes, picking the list or grid layout to match the current layout manager.
 * Taps on rows and on swipe-row buttons are pushed into publish processors. Those processors are
 * throttled and forwarded to the renderable only while the adapter is attached. toggleListMode and
 * toggleOrientantionMode swap the layout manager, and grids use the column count last given to
 * setGridColumns.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.CLMListMode
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.Renderable
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.ViewType
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.CLMSwipeRevealLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class CLMListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), Architecture.CLMListView, CLMSwipeRevealLayout.InteractionListener {

    private val adapter = Adapter()
    /**
     * Styled attributes from the XML tag, read on demand by the is…Enabled checks, each of which
     * defaults to true when the attribute is absent.
     */
    lateinit var attributes: TypedArray
    /**
     * The list itself, for screens that tune its scrolling or padding.
     */
    lateinit var recyclerView: RecyclerView
        private set
    private lateinit var emptyView: View
    private lateinit var renderable: Renderable
    /**
     * Row layouts keyed by ViewType.type; every type the renderable reports must have an entry
     * here before its first row is created, or the !! in onCreateViewHolder throws.
     */
    private val viewTypes: MutableMap<Int, ViewType> = mutableMapOf()
    /**
     * Decides whether a recycled swipe row is closed with animation when it is bound again.
     */
    var animateOnSwipeLayoutRebind = false
    /**
     * Only read when a GridLayoutManager is built, so changing it does not reshape a grid already
     * on screen.
     */
    private var columns = 2

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(com.talronor.clm.mobileapp.core.R.layout.view_clm_list, this, true)
        attributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.CLMListView, 0, 0)
        recyclerView = findViewById(R.id.clmListRecyclerView)
        emptyView = findViewById(R.id.clmListEmptyStateView)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CLMListView.adapter
        }
        initializePaddings()
    }

    /**
     * Moves the padding set on this layout onto the RecyclerView and zeroes its own, so items
     * scroll inside the padding; for example a top padding of 16 ends up 16 on the list and 0
     * here.
     */
    private fun initializePaddings() {
        with(recyclerView) {
            clipToPadding = this@CLMListView.clipToPadding
            setPadding(
                this@CLMListView.paddingLeft,
                this@CLMListView.paddingTop,
                this@CLMListView.paddingRight,
                this@CLMListView.paddingBottom
            )
        }
        // Must run after the copy above, otherwise zeros would be copied to the list.
        setPadding(0, 0, 0, 0)
    }

    private fun isProgressBarEnabled(): Boolean =
        attributes.getBoolean(R.styleable.CLMListView_progressBarEnabled, true)

    private fun isPlaceholderEnabled(): Boolean =
        attributes.getBoolean(R.styleable.CLMListView_placeHolderForEmptyListEnabled, true)

    private fun isClickDelayEnabled(): Boolean =
        attributes.getBoolean(R.styleable.CLMListView_clickDelayEnabled, true)

    /**
     * Reads the adapter count: 0 shows the placeholder and hides the list and spinner, a negative
     * count only shows the spinner, and a positive count shows the list and hides the placeholder
     * and spinner; a disabled placeholder or spinner is never touched.
     */
    private fun showListOrEmptyView() = with(recyclerView) {
        when (adapter!!.itemCount) {
                0 -> {
                    if (isPlaceholderEnabled()) {
                        emptyView.visibility = View.VISIBLE
                    }
                    visibility = View.GONE
                    if (isProgressBarEnabled()) {
                        this@CLMListView.findViewById<ProgressBar>(R.id.circularProgressbar).visibility = View.GONE
                    }
                }
                // A negative count means nothing has been rendered yet
                in Int.MIN_VALUE..-1 -> {
                    if (isProgressBarEnabled()) {
                        this@CLMListView.findViewById<ProgressBar>(R.id.circularProgressbar).visibility = View.VISIBLE
                    }
                }
                else -> {
                    if (isPlaceholderEnabled()) {
                        emptyView.visibility = View.GONE
                    }
                    visibility = View.VISIBLE
                    if (isProgressBarEnabled()) {
                        this@CLMListView.findViewById<ProgressBar>(R.id.circularProgressbar).visibility = View.GONE
                    }
                }
            }
    }

    fun addItemDecoration(divider: DividerItemDecoration) {
        recyclerView.addItemDecoration(divider)
    }

    fun refreshList() {
        adapter.notifyDataSetChanged()
    }

    override fun setGridColumns(columns: Int) {
        this.columns = columns
    }

    override fun setLayout(layoutId: Int, gridLayoutId: Int) {
        viewTypes[ViewType.ITEM_TYPE] = ViewType(ViewType.ITEM_TYPE, layoutId, gridLayoutId)
    }

    override fun setViewTypes(viewTypes: List<ViewType>) {
        this.viewTypes.clear()
        this.viewTypes.putAll(viewTypes.map { it.type to it })
    }

    /**
     * The adapter is detached first because RecyclerView refuses to change stable-id mode while
     * the adapter has registered observers; reattaching also runs onAttachedToRecyclerView again,
     * which subscribes the click processors anew.
     */
    override fun setHasStableIds(stableIds: Boolean) {
        recyclerView.adapter = null
        adapter.setHasStableIds(stableIds)
        recyclerView.adapter = adapter
    }

    /**
     * The renderable is stored before showListOrEmptyView so the count it reads is renderable.size
     * rather than -1.
     */
    override fun render(renderable: Renderable) {
        this.renderable = renderable
        showListOrEmptyView()
        adapter.notifyDataSetChanged()
    }

    /**
     * Adds the decorator only while the list has no decoration at all, so later calls are ignored;
     * decorations added through addItemDecoration also count.
     */
    override fun addItemDecorator(decorator: RecyclerView.ItemDecoration) {
        if (recyclerView.itemDecorationCount < 1) {
            recyclerView.addItemDecoration(decorator)
        }
    }

    override fun getListMode(): CLMListMode {
        return when (recyclerView.layoutManager) {
            is GridLayoutManager -> CLMListMode.GRID
            else -> CLMListMode.LINEAR
        }
    }

    /**
     * GridLayoutManager is matched before LinearLayoutManager because it extends it. The first
     * visible position is kept across the switch, so a vertical grid showing item 7 first becomes
     * a vertical list scrolled to item 7, in the same orientation.
     */
    override fun toggleListMode() = with(recyclerView) {
        val firstSeenItem: Int = when (layoutManager) {
            is GridLayoutManager -> {
                with(layoutManager as GridLayoutManager) {
                    val iter = findFirstVisibleItemPosition()
                    if (orientation == GridLayoutManager.VERTICAL)
                        changeLayoutManagerToLinear(LinearLayoutManager.VERTICAL)
                    else
                        changeLayoutManagerToLinear(LinearLayoutManager.HORIZONTAL)
                    iter
                }
            }
            is LinearLayoutManager -> {
                with(layoutManager as LinearLayoutManager) {
                    val iter = findFirstVisibleItemPosition()
                    if (orientation  == LinearLayoutManager.VERTICAL)
                        changeLayoutManagerToGrid(GridLayoutManager.VERTICAL)
                    else
                        changeLayoutManagerToGrid(GridLayoutManager.HORIZONTAL)
                    iter
                }
            }
            else -> 0
        }
        scrollToPosition(firstSeenItem)
        // Assigning the adapter again makes the list create its rows afresh, so onCreateViewHolder
        // picks layoutId or gridLayoutId for the new mode.
        recyclerView.adapter = this@CLMListView.adapter
    }

    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Flips orientation without changing the mode; the grid branch has to come first since a
     * GridLayoutManager is also a LinearLayoutManager, and a rebuilt grid uses the current columns
     * value.
     */
    override fun toggleOrientantionMode() = with(recyclerView) {
        when (val iter = layoutManager) {
            is GridLayoutManager -> {
                with(iter) {
                    if (iter.orientation  == GridLayoutManager.VERTICAL)
                        changeLayoutManagerToGrid(GridLayoutManager.HORIZONTAL)
                    else
                        changeLayoutManagerToGrid(GridLayoutManager.VERTICAL)
                }
            }
            is LinearLayoutManager -> {
                with(iter) {
                    if (iter.orientation == LinearLayoutManager.VERTICAL)
                        changeLayoutManagerToLinear(LinearLayoutManager.HORIZONTAL)
                    else
                        changeLayoutManagerToLinear()
                }

            }
        }
        Unit
    }

    override fun onOpened(view: View, animation: Boolean) {
        // Opening one swipe row closes every other CLMSwipeRevealLayout among the list's rows,
        // so at most one of them stays open.
        for (i in 0 until recyclerView.childCount) {
            val child: View = recyclerView.getChildAt(i)
            if (child != view && child is CLMSwipeRevealLayout) {
                child.close(animation)
            }
        }
    }

    /**
     * Lets the adapter report -1 before the first render, which showListOrEmptyView reads as the
     * loading state.
     */
    fun isInitialized(): Boolean = ::renderable.isInitialized

    internal inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val disposables = CompositeDisposable()
        /**
         * Carries the tapped view and the row position bound at the time.
         */
        internal val itemClickProcessor: PublishProcessor<Pair<View, Int>> = PublishProcessor.create()
        /**
         * Carries the tapped button, the row position and the button's index within the swipe
         * row's first child.
         */
        internal val swipeButtonsClickProcessor: PublishProcessor<Triple<View, Int, Int>> = PublishProcessor.create()

        // -1 tells that no data has been rendered yet
        override fun getItemCount(): Int = if (!isInitialized()) -1 else renderable.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Grid mode uses gridLayoutId, any other layout manager uses layoutId.
            val layoutId = if (getListMode() == CLMListMode.LINEAR) viewTypes[viewType]?.layoutId else viewTypes[viewType]?.gridLayoutId
            val itemView = LayoutInflater.from(parent.context).inflate(layoutId!!, parent, false)

            if (itemView is CLMSwipeRevealLayout) {
                itemView.setInteractionListener(this@CLMListView)
            }
            renderable.onCreateView(itemView, viewType)
            return object : RecyclerView.ViewHolder(itemView) {}
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // throttleFirst passes only the first tap in each window: one second with click delay
            // enabled, one millisecond otherwise; two taps 300 ms apart with the delay on reach
            // onItemClick once.
            itemClickProcessor
                    .throttleFirst(1, if (isClickDelayEnabled()) TimeUnit.SECONDS else TimeUnit.MILLISECONDS)
                    .subscribeBy(onNext = { renderable.onItemClick(it.first, it.second) })
                    .addTo(disposables)
            // Swipe-button taps are always throttled to one per second, whatever clickDelayEnabled
            // says.
            swipeButtonsClickProcessor
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeBy(onNext = { renderable.onSwipeLayoutButtonClick(it.first, it.second, it.third) })
                    .addTo(disposables)
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            // clear disposes the subscriptions but keeps the container usable, so a later attach
            // can add new ones.
            disposables.clear()
        }

        override fun getItemViewType(position: Int): Int = renderable.getViewTypeForPos(position)

        override fun getItemId(position: Int): Long = renderable.getItemId(position)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemView is CLMSwipeRevealLayout) {
                bindSwipeableLayout(holder, position)
            } else {
                bindRegularLayout(holder, position)
            }
            // Runs after the click listeners are set, so bindView can still replace them for a
            // row.
            renderable.bindView(holder.itemView, position)
        }

        /**
         * Expects the swipe layout's child 0 to be a ViewGroup of buttons and child 1 to be the
         * foreground.
         */
        private fun bindSwipeableLayout(holder: RecyclerView.ViewHolder, position: Int) {
            val itemView = holder.itemView as CLMSwipeRevealLayout
            // A recycled row may still be open from its previous item, so it is closed before
            // being reused.
            itemView.close(animateOnSwipeLayoutRebind)
            val buttons = itemView.getChildAt(0) as ViewGroup
            for (i in 0 until buttons.childCount) {
                buttons.getChildAt(i).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        swipeButtonsClickProcessor.onNext(Triple(v, position, i))
                    }
                })
            }
            val foreground = itemView.getChildAt(1)
            foreground.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemClickProcessor.onNext(Pair(v, position))
                }
            })
        }

        private fun bindRegularLayout(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemClickProcessor.onNext(Pair(v, position))
                }
            })
        }
    }

    /**
     * Header and footer rows span the full row and every other type takes one span; with 2 columns
     * a header fills a line and the items below sit two per line.
     */
    private fun changeLayoutManagerToGrid(orientation: Int = RecyclerView.VERTICAL) {
        this@CLMListView.recyclerView.layoutManager = GridLayoutManager(context, columns, orientation, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = adapter.getItemViewType(position)
                    return when (type) {
                        ViewType.HEADER_TYPE, ViewType.FOOTER_TYPE -> this@apply.spanCount
                        else -> 1
                    }
                }
            }
        }
    }

    fun changeLayoutManagerToLinear(orientation: Int = RecyclerView.VERTICAL) {
        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@CLMListView.context, orientation, false)
        }
    }
}
