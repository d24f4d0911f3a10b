/*
 * Computes per-item spacing for a RecyclerView. RecyclerView calls getItemOffsets for each child,
 * which uses the SpacingType given at construction to pick one private helper, and that helper
 * fills outRect with pixel insets derived from size. Most helpers compare the child's adapter
 * position with 0 and itemCount - 1, so that the first and last items get edge margins and the
 * others share a gap. The grid helpers (BADGES, WALLET, WALLET_GUEST, GRID_LOCATION_*) use the
 * position modulo the column count to split the horizontal spacing, so the columns come out
 * roughly equal in width. size is truncated with toInt before any arithmetic, and no state is kept
 * between calls.
 */
package com.talronor.clm.mobile.bp.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration.SpacingType.*

class SpacingItemDecoration(
    private val spacingType: SpacingType,
    private val size: Float
): RecyclerView.ItemDecoration() {

    // RecyclerView calls this during layout for each child, and the left, top, right and bottom of
    // outRect become the insets around that child. Adding a constant to SpacingType needs a
    // matching branch here, or items of that type get no spacing.
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ){
        // The default implementation resets outRect to zero, so the helpers that use += start from
        // 0 and not from the previous item's values.
        super.getItemOffsets(outRect, view, parent, state)
        when (spacingType) {
            HORIZONTAL -> horizontalOffset(outRect, view, parent)
            HORIZONTAL_COUPON -> horizontalCouponOffset(outRect, view, parent)
            HORIZONTAL_MORE_REWARDS -> horizontalMoreRewardsOffset(outRect, view, parent)
            VERTICAL_WITH_DECORATOR -> verticalWithDecoratorOffset(outRect, view, parent)
            VERTICAL -> verticalOffset(outRect, view, parent)
            VERTICAL_FIRST -> verticalFirstOffset(outRect, view, parent)
            VERTICAL_MENU_SMILES -> verticalMenuSmilesOffset(outRect, view, parent)
            VERTICAL_MENU_MORE -> verticalMenuMoreOffset(outRect, view, parent)
            VERTICAL_TRANSACTIONS_FILTER -> verticalTransactionsFilterOffset(outRect, view, parent)
            STATION_DETECTION -> stationDetectionOffset(outRect, view, parent)
            BADGES -> badgesOffset(outRect, view, parent)
            VERTICAL_HOME -> verticalHomeOffset(outRect, view, parent)
            HORIZONTAL_LOCATION -> horizontalLocationOffset(outRect, view, parent)
            HORIZONTAL_HOME -> horizontalHomeOffset(outRect, view, parent)
            VERTICAL_HOME_FIRST -> verticalHomeFirstOffset(outRect, view, parent)
            VERTICAL_HOME_SECOND -> verticalHomeSecondOffset(outRect, view, parent)
            GRID_LOCATION_SERVICES -> gridLocationServicesOffset(outRect, view, parent)
            GRID_LOCATION_PAYMENT -> gridLocationPaymentOffset(outRect, view, parent)
            WALLET -> walletOffset(outRect, view, parent)
            WALLET_GUEST -> walletGuestOffset(outRect, view, parent)
        }
    }

    // Every item gets size on its left, and the last item also gets size on its right. With size
    // 16 and three items, the insets are 16, 16 and 16+16. The two-item branch gives the same
    // result as the general branch. A single item matches the first-position check only, so it
    // gets no right inset. With no adapter attached, outRect stays zero.
    private fun horizontalOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.also {
            if(it.itemCount == 2) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left += size.toInt()
                }
                else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
            } else {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left += size.toInt()
                }
                else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                } else {
                    outRect.left += size.toInt()
                }
            }
        }
    }

    // A lone item gets size on both sides. Otherwise the first item gets size on its left, and
    // later items get only a quarter of size as the gap (integer division, so size 10 gives 2).
    // The last item also gets size on its right as the trailing edge.
    private fun horizontalCouponOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.also {
            if (it.itemCount == 1) {
                outRect.left += size.toInt()
                outRect.right += size.toInt()
            } else if (it.itemCount == 2) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left += size.toInt()
                } else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                    outRect.left += size.toInt() / 4
                    outRect.right += size.toInt()
                }
            } else {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left += size.toInt()
                } else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                    outRect.left += size.toInt() / 4
                    outRect.right += size.toInt()
                } else {
                    outRect.left += size.toInt() / 4
                }
            }
        }
    }

    // Every item gets half of size on top, the first item adds size on its left and the last adds
    // size on its right. Position 0 is tested first, so a single-item list gets no right inset.
    private fun horizontalMoreRewardsOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.also {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top += size.toInt() / 2
                outRect.left += size.toInt()
            }
            else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                outRect.top += size.toInt() / 2
                outRect.right += size.toInt()
            }
            else {
                outRect.top += size.toInt() / 2
            }
        }
    }

    // Vertical list with side margins of size on every item. The first item gets a full size on
    // top, later items get half of size, and only the last item gets size on the bottom. With size
    // 16 the gap between neighbours is 8, because only the lower item's top adds to it. The
    // itemCount == 2 branch behaves like the general branch.
    private fun verticalOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.also {
            if(it.itemCount == 2) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
                else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                    outRect.top += size.toInt() / 2
                    outRect.bottom += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
            } else {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
                else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                    outRect.top += size.toInt() / 2
                    outRect.bottom += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                } else {
                    outRect.top += size.toInt() / 2
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
            }
        }
    }

    // The first item's top is 4*size, computed on the float before truncating, so size 2.5 gives
    // 10, not 8. Other items get size on top, and the last item also gets size on the bottom.
    private fun verticalFirstOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.also {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top += (4f*size).toInt()
            }
            else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                outRect.top += size.toInt()
                outRect.bottom += size.toInt()
            } else {
                outRect.top += size.toInt()
            }
        }
    }

    // The first item gets half of size on top, the rest get size, and the last item gets 5*size
    // below it. With size 8 that is 4, 8 and a bottom of 40.
    private fun verticalHomeFirstOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.also {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top += size.toInt()/2
            }
            else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                outRect.top += size.toInt()
                outRect.bottom += 5*size.toInt()
            } else {
                outRect.top += size.toInt()
            }
        }
    }

    // Works like verticalHomeFirstOffset, except that the first item gets no top inset.
    private fun verticalHomeSecondOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.also {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top += 0
            }
            else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                outRect.top += size.toInt()
                outRect.bottom += 5*size.toInt()
            } else {
                outRect.top += size.toInt()
            }
        }
    }

    // Works like horizontalMoreRewardsOffset: half of size above every item, and size on the outer
    // side of the first and last items.
    private fun horizontalHomeOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.also {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top += size.toInt()/2
                outRect.left += size.toInt()
            }
            else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                outRect.top += size.toInt()/2
                outRect.right += size.toInt()
            }
            else {
                outRect.top += size.toInt()/2
            }
        }
    }

    // Every branch applies the same insets, so each item gets half of size on top and size on both
    // sides, whatever its position or the item count.
    private fun verticalHomeOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.also {
            if(it.itemCount == 2) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top += size.toInt()/2
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
                else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                    outRect.top += size.toInt()/2
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
            } else {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top += size.toInt()/2
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
                else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                    outRect.top += size.toInt()/2
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                } else {
                    outRect.top += size.toInt()/2
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
            }
        }
    }

    // Horizontal row in which every item gets half of size on top and 2*size below. The first item
    // adds size on its left and the last adds size on its right.
    private fun horizontalLocationOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.also {
            if(parent.getChildAdapterPosition(view) == 0) {
                outRect.top += size.toInt()/2
                outRect.left += size.toInt()
                outRect.bottom += 2*size.toInt()
            }
            else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                outRect.top += size.toInt()/2
                outRect.right += size.toInt()
                outRect.bottom += 2*size.toInt()
            } else {
                outRect.top += size.toInt()/2
                outRect.bottom += 2*size.toInt()
            }
        }
    }

    // Works like verticalOffset, but items after the first get a top of size.toInt()/size.toInt().
    // That is 1 for any size of at least 1, and it throws ArithmeticException when size truncates
    // to 0.
    private fun verticalWithDecoratorOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.also {
            if(it.itemCount == 2) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
                else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                    outRect.top += size.toInt()/size.toInt()
                    outRect.bottom += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
            } else {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
                else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                    outRect.top += size.toInt()/size.toInt()
                    outRect.bottom += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                } else {
                    outRect.top += size.toInt()/size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
            }
        }
    }

    // Positions 0 and 1 get no insets. Every later item gets a top of 1 (size divided by itself)
    // and size on both sides, and the last item also gets 2*size below.
    private fun verticalMenuSmilesOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.also {
            if (parent.getChildAdapterPosition(view) != 0 && parent.getChildAdapterPosition(view) != 1 ) {
                if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                    outRect.top += size.toInt() / size.toInt()
                    outRect.bottom += 2 * size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                } else {
                    outRect.top += size.toInt() / size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
            }
        }
    }

    // Position 0 gets no insets. Later items get a top of 1 and side margins of size, and the last
    // item also gets size on the bottom.
    private fun verticalMenuMoreOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.also {
            if (parent.getChildAdapterPosition(view) != 0) {
                if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                    outRect.top += size.toInt() / size.toInt()
                    outRect.bottom += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                } else {
                    outRect.top += size.toInt() / size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
            }
        }
    }

    // A single item gets size on all four sides. With two or more items, the first gets size on
    // top, the others get half of size, the last gets size on the bottom, and every item gets size
    // on the left and right.
    private fun verticalTransactionsFilterOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.also {
            if(it.itemCount == 1) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top += size.toInt()
                    outRect.bottom += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
            } else if(it.itemCount == 2) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
                else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                    outRect.top += size.toInt() / 2
                    outRect.bottom += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
            }

            else {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                } else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                    outRect.top += size.toInt() / 2
                    outRect.bottom += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                } else {
                    outRect.top += size.toInt() / 2
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
            }
        }
    }

    // Positions 0 and 1 get no top inset. Position 1 gets two thirds of size below, computed as
    // size/3*2 in integers, so size 10 gives 6, not 7. Later items get a third of size on top, and
    // the last adds size below. Position 1 is checked before the last-item test, so in a two-item
    // list it gets only the two-thirds bottom.
    private fun stationDetectionOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.also {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top += 0
            }
            else if (parent.getChildAdapterPosition(view) == 1) {
                outRect.top += 0
                outRect.bottom += size.toInt()/3*2
            }
            else if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                outRect.top += size.toInt()/3
                outRect.bottom += size.toInt()
            } else {
                outRect.top += size.toInt()/3
            }
        }
    }

    // Two-column grid: splits the horizontal spacing between the columns.
    private fun badgesOffset(outRect: Rect, view: View, parent: RecyclerView) {
        // These values are assigned, not added, and no adapter is needed. With size 16 the left
        // column gets left 16 and right 8, and the right column gets left 8 and right 16. Both
        // outer edges are then 16, and the gap between columns is 8+8=16. Only positions 0 and 1,
        // the top row, get size on top, and every item gets size below.
        val position = parent.getChildAdapterPosition(view)
        val mod = position % 2
        outRect.left = size.toInt() - (size.toInt() * mod / 2)
        outRect.right = ((mod+1) * size.toInt()) / 2
        if (position < 2){
            outRect.top = size.toInt()
        }
        outRect.bottom = size.toInt()
    }

    // Two-column grid with wider outer edges. mod is 0 for the left column and 1 for the right, so
    // the mod % 2 == 0 test just picks the left column. mod is incremented before right is
    // computed. With size 8 the left column gets left 16 and right 4, and the right column gets
    // left 4 and right 16, which gives 16 at both edges and 8 between the columns.
    private fun walletOffset(outRect: Rect, view: View, parent: RecyclerView) {
        val position = parent.getChildAdapterPosition(view)
        var mod = position % 2
        if (mod % 2 == 0) {
            outRect.left = 2 * size.toInt() - (size.toInt() * mod / 2)
            mod += 1
            outRect.right = (mod * size.toInt()) / 2
        }
        else {
            outRect.left = 1 * size.toInt() - (size.toInt() * mod / 2)
            mod += 1
            outRect.right = (2 * mod * size.toInt()) / 2
        }
        if (position < 2){
            outRect.top = size.toInt()
        }

        // Items in the last row get extra bottom spacing.
        parent.adapter?.also {
            // Position itemCount-2 shares the last row only when itemCount is even. With 4 items,
            // positions 2 and 3 both get 12*size. With 5 items, position 3 sits in the row above
            // and gets size, and position 4 alone gets 12*size. Unlike the side insets, bottom is
            // added with +=.
            if (position == it.itemCount - 2) {
                if (it.itemCount % 2 == 0)
                    outRect.bottom += 12 * size.toInt()
                else
                    outRect.bottom += size.toInt()
            } else if (position == it.itemCount - 1) {
                outRect.bottom += 12 * size.toInt()
            } else {
                outRect.bottom += size.toInt()
            }
        }
    }

    // Same as walletOffset, except that the top row gets 3*size above it instead of size.
    private fun walletGuestOffset(outRect: Rect, view: View, parent: RecyclerView) {
        val position = parent.getChildAdapterPosition(view)
        var mod = position % 2
        if (mod % 2 == 0) {
            outRect.left = 2 * size.toInt() - (size.toInt() * mod / 2)
            mod += 1
            outRect.right = (mod * size.toInt()) / 2
        }
        else {
            outRect.left = 1 * size.toInt() - (size.toInt() * mod / 2)
            mod += 1
            outRect.right = (2 * mod * size.toInt()) / 2
        }
        if (position < 2){
            outRect.top = 3 * size.toInt()
        }

        parent.adapter?.also {
            if (position == it.itemCount - 2) {
                if (it.itemCount % 2 == 0)
                    outRect.bottom += 12 * size.toInt()
                else
                    outRect.bottom += size.toInt()
            } else if (position == it.itemCount - 1) {
                outRect.bottom += 12 * size.toInt()
            } else {
                outRect.bottom += size.toInt()
            }
        }
    }

    // Three-column grid. With size 12 the columns get left/right of 12/4, 8/8 and 4/12, so the
    // outer edges are 12, each inner gap is 4+8=12 and every cell loses 16 in total. Each item
    // gets size below and no top inset.
    private fun gridLocationServicesOffset(outRect: Rect, view: View, parent: RecyclerView) {
        val position = parent.getChildAdapterPosition(view)
        val mod = position % 3
        outRect.left = size.toInt() - (size.toInt() * mod / 3)
        outRect.right = ((mod+1) * size.toInt()) / 3
        outRect.bottom = size.toInt()
    }

    // Five-column form of the same split. With size 10, columns 0 to 4 get left/right of 10/2,
    // 8/4, 6/6, 4/8 and 2/10, so the edges and gaps all equal 10.
    private fun gridLocationPaymentOffset(outRect: Rect, view: View, parent: RecyclerView) {
        val position = parent.getChildAdapterPosition(view)
        val mod = position % 5
        outRect.left = size.toInt() - (size.toInt() * mod / 5)
        outRect.right = ((mod+1) * size.toInt()) / 5
        outRect.bottom = size.toInt()
    }

    // Selects the helper that getItemOffsets uses. spacingType is a val, so the choice is fixed
    // for the life of the decoration.
    enum class SpacingType {
        HORIZONTAL,
        HORIZONTAL_COUPON,
        HORIZONTAL_MORE_REWARDS,
        VERTICAL,
        VERTICAL_FIRST,
        VERTICAL_WITH_DECORATOR,
        VERTICAL_MENU_SMILES,
        VERTICAL_MENU_MORE,
        VERTICAL_TRANSACTIONS_FILTER,
        STATION_DETECTION,
        BADGES,
        HORIZONTAL_LOCATION,
        HORIZONTAL_HOME,
        VERTICAL_HOME,
        VERTICAL_HOME_FIRST,
        VERTICAL_HOME_SECOND,
        GRID_LOCATION_SERVICES,
        GRID_LOCATION_PAYMENT,
        WALLET,
        WALLET_GUEST
    }
}
