/*
 * Draws a row of square page markers for a ViewPager, one per adapter item, and reports taps on
 * them by index. attachViewPager must run first: it registers a page listener that redraws on
 * selection and a data observer that remeasures when the adapter changes. onMeasure works out the
 * marker side from the measure spec, then renders tinted bitmaps at that size and lays out the
 * marker rects. onDraw paints every marker in the inactive tint and then draws the current page
 * over it in the selected tint. The first marker uses the location icon when hasCurrentLocation is
 * set, the last uses the plus icon, and the rest use the circle.
 */
package com.zalravex.viewcore.view

import android.content.Context
import android.content.res.Resources
import android.database.DataSetObserver
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalravex.viewcore.R

class OutdoorLocationsViewPageIndicator : View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Sizes are in pixels from the dp extension. The item length is used only when neither
     * dimension is exact, and the dot padding insets the circle drawable inside its bitmap.
     */
    private val mIndicatorDefaultItemLength = 8.dp
    private val mIndicatorDefaultSpacing = 4.dp
    private val mInternalDotPadding = 3.dp

    private var viewPager: ViewPager? = null
    private var observedAdapter: PagerAdapter? = null
    private var indicatorSize = 0
    /**
     * Hit and draw areas, one per adapter item from left to right. They are rebuilt on each
     * measure and read by onTouchEvent, drawInactive and drawActive.
     */
    private var indicatorRects = emptyList<Rect>()

    private var currentLocationDrawable: Drawable? = null
    private var savedLocationDrawable: Drawable? = null
    private var addLocationDrawable: Drawable? = null

    private val selectedColor = ContextCompat.getColor(context, R.color.white)
    private val inactiveColor = ContextCompat.getColor(context, R.color.greyblue)

    /**
     * Each drawable is rendered twice per measure, once per tint, so drawing needs no tint
     * changes. A null bitmap is skipped when drawing.
     */
    private var currentLocationActiveBitmap: Bitmap? = null
    private var currentLocationInactiveBitmap: Bitmap? = null
    private var savedLocationActiveBitmap: Bitmap? = null
    private var savedLocationInactiveBitmap: Bitmap? = null
    private var addLocationActiveBitmap: Bitmap? = null
    private var addLocationInactiveBitmap: Bitmap? = null

    private var dataSetObserver: DataSetObserver? = null
    private var viewPagerObserver: ViewPager.OnPageChangeListener? = null

    private var hasCurrentLocation = false

    private var indicatorOnClick: ((Int) -> Unit)? = null

    companion object {
        /**
         * At density 2.0, 8.dp gives 16 pixels; fractional results are truncated by toInt.
         */
        private val DP = Resources.getSystem().displayMetrics.density
        private val Number.dp
            get() = (this.toFloat() * DP).toInt()

        private fun Drawable.convertToBitmap(
            size: Int = 8.dp, interalPadding: Int = 0
        ): Bitmap {
            // A BitmapDrawable hands back its own bitmap as is, without the size or padding
            // applied.
            if (this is BitmapDrawable) {
                return this.bitmap
            }

            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Insets the drawable by the padding on every side. With size 24 and padding 3 it
            // draws into 3..21, an 18-pixel square centred in the bitmap.
            this.setBounds(interalPadding, interalPadding, canvas.width - interalPadding, canvas.height - interalPadding)
            this.draw(canvas)
            return bitmap
        }
    }

    init {
        ContextCompat.getDrawable(context, R.drawable.ic_gps)?.let {
            // mutate gives each field its own drawable state, so the setTint calls in
            // buildBitmapsWithSize do not change the shared resource drawable used elsewhere.
            currentLocationDrawable = it.mutate()
        }
        ContextCompat.getDrawable(context, R.drawable.bg_circle)?.let {
            savedLocationDrawable = it.mutate()
        }
        ContextCompat.getDrawable(context, R.drawable.ic_miniplus)?.let {
            addLocationDrawable = it.mutate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val data = viewPager?.adapter
        val count = data?.count ?: 0

        val dw = suggestedMinimumWidth + paddingStart + paddingEnd
        val dh = suggestedMinimumHeight + paddingTop + paddingBottom

        // With no pager, no adapter or no items, the view collapses to zero width but keeps its
        // padded minimum height.
        if (count == 0) {
            setMeasuredDimension(0, dh)
            return
        }

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // An exact height decides the marker side and the width follows from it, whatever the
        // width mode. At density 1, height 40, vertical padding 8, 3 items and no horizontal
        // padding give side 32 and width 32*3 + 4*2 = 104.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.EXACTLY) {
            indicatorSize = heightSize - paddingTop - paddingBottom
            widthSize = indicatorSize * count + paddingStart + paddingEnd + mIndicatorDefaultSpacing * (count - 1)
        } else if (widthMode == MeasureSpec.EXACTLY) {
            // An exact width is split evenly. At density 1, width 100, no padding and 3 items give
            // (100 - 8) / 3 = 30 per marker with the remainder dropped, and the height is 30 plus
            // the vertical padding.
            indicatorSize = (widthSize - paddingStart - paddingEnd - mIndicatorDefaultSpacing * (count - 1)) / count
            heightSize = indicatorSize + paddingTop + paddingBottom
        } else {
            // Otherwise the 8 dp default side is used and the view wraps it, ignoring the offered
            // sizes.
            heightSize = mIndicatorDefaultItemLength + paddingTop + paddingBottom
            widthSize = mIndicatorDefaultItemLength * count + paddingStart + paddingEnd + mIndicatorDefaultSpacing * (count - 1)
            indicatorSize = mIndicatorDefaultItemLength
        }

        // Both calls must come after indicatorSize is set, because the bitmaps and the rects take
        // their size from it.
        buildBitmapsWithSize(indicatorSize)
        buildRects()

        setMeasuredDimension(
            widthSize,
            heightSize
        )
    }

    /**
     * Tints each drawable and snapshots it before retinting it, so the order of setTint and
     * convertToBitmap matters. A missing drawable leaves its bitmaps as they were.
     */
    private fun buildBitmapsWithSize(size: Int) {
        currentLocationDrawable?.let {
            it.setTint(selectedColor)
            currentLocationActiveBitmap = it.convertToBitmap(size, 0)
            it.setTint(inactiveColor)
            currentLocationInactiveBitmap = it.convertToBitmap(size, 0)
        }
        savedLocationDrawable?.let {
            it.setTint(selectedColor)
            savedLocationActiveBitmap = it.convertToBitmap(size, mInternalDotPadding)
            it.setTint(inactiveColor)
            savedLocationInactiveBitmap = it.convertToBitmap(size, mInternalDotPadding)
        }
        addLocationDrawable?.let {
            it.setTint(selectedColor)
            addLocationActiveBitmap = it.convertToBitmap(size, 0)
            it.setTint(inactiveColor)
            addLocationInactiveBitmap = it.convertToBitmap(size, 0)
        }
    }

    /**
     * The data observer goes on the adapter the pager holds at this call, so the pager needs its
     * adapter set first. hasCurrentLocation only changes which icon marks index 0, and it takes
     * effect on the next draw.
     */
    fun attachViewPager(pageViewPager: ViewPager, hasCurrentLocation: Boolean) {
        val previousViewPager = viewPager
        viewPager = pageViewPager
        if (pageViewPager != null) {
            // Removes the earlier listener from the pager it was added to, so attaching the same
            // pager again does not register it twice and an earlier pager lets go of this view.
            viewPagerObserver?.let {
                previousViewPager?.removeOnPageChangeListener(it)
            }
            val observer = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}

                // Only selection changes trigger a redraw, so the highlight jumps when a page is
                // selected rather than following the scroll.
                override fun onPageSelected(position: Int) {
                    invalidate()
                }
            }
            pageViewPager.addOnPageChangeListener(observer)
            viewPagerObserver = observer

            // Unregistered from the adapter it was registered with, which may not be this pager's.
            dataSetObserver?.let {
                observedAdapter?.unregisterDataSetObserver(it)
            }
            val dataObserver = object : DataSetObserver() {
                override fun onChanged() {
                    // requestLayout is needed because a change in the count alters the measured
                    // width and the rects built in onMeasure.
                    requestLayout()
                    invalidate()
                }
            }
            pageViewPager.adapter?.registerDataSetObserver(dataObserver)
            // Remembered so that the next attach can unregister from this exact adapter.
            observedAdapter = pageViewPager.adapter
            dataSetObserver = dataObserver
        }
        this.hasCurrentLocation = hasCurrentLocation
    }

    fun setIndicatorOnClickListener(onClick: (index: Int) -> Unit) {
        this.indicatorOnClick = onClick
    }

    /**
     * Returns true for every event so the view keeps receiving the gesture. Only an ACTION_DOWN
     * inside a marker invokes the callback, with that marker's index, and the tap is ignored if no
     * listener is set.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val x = event?.x
        val y = event?.y
        val action = event?.action
        if (x == null || y == null || action == null) {
            return true
        }
        indicatorRects.forEachIndexed { index, rect ->
            if (action == MotionEvent.ACTION_DOWN && rect.contains(x.toInt(), y.toInt())) {
                indicatorOnClick?.invoke(index)
                return true
            }
        }
        return true
    }

    private fun buildRects() {
        val itemCount = viewPager?.adapter?.count ?: return
        if (itemCount == 0) {
            return
        }
        val rects = mutableListOf<Rect>()

        // Marker i starts at paddingStart + i*(side + spacing). With no padding, side 30 and
        // spacing 4, the second marker spans 34..64.
        var marginOffset = paddingStart
        val top = paddingTop
        val side = indicatorSize

        for (i in 0 until itemCount) {
            val rect = Rect(
                marginOffset,
                top,
                marginOffset + side,
                top + side
            )
            rects.add(rect)
            marginOffset += side + mIndicatorDefaultSpacing
        }
        indicatorRects = rects
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            // The inactive row is drawn first so the selected marker's active bitmap lands on top
            // of the inactive one in the same rect.
            drawInactive(it, hasCurrentLocation)
            viewPager?.currentItem?.let { currentItem ->
                if (currentItem != -1) {
                    drawActive(it, currentItem, hasCurrentLocation)
                }
            }
        }
    }

    /**
     * Index 0 takes the location icon only when hasCurrentLocation is set. Otherwise the last
     * index takes the plus icon and all others take the circle, so 4 items with a location give
     * location, circle, circle, plus.
     */
    private fun drawInactive(c: Canvas, hasCurrentLocation: Boolean) {
        val size = indicatorRects.size
        indicatorRects.forEachIndexed { index, rect ->
            if (index == 0 && hasCurrentLocation) {
                currentLocationInactiveBitmap?.let { bitmap ->
                    c.drawBitmap(bitmap, null, rect, null)
                }
            } else if (index == size - 1) {
                addLocationInactiveBitmap?.let { bitmap ->
                    c.drawBitmap(bitmap, null, rect, null)
                }
            } else {
                savedLocationInactiveBitmap?.let { bitmap ->
                    c.drawBitmap(bitmap, null, rect, null)
                }
            }
        }
    }

    /**
     * Picks the icon by the same rule as drawInactive, so the highlight matches the marker beneath
     * it.
     */
    private fun drawActive(c: Canvas, activeElement: Int, hasCurrentLocation: Boolean) {
        val rect = indicatorRects[activeElement]
        if (activeElement == 0 && hasCurrentLocation) {
            currentLocationActiveBitmap?.let { bitmap ->
                c.drawBitmap(bitmap, null, rect, null)
            }
        } else if (activeElement == indicatorRects.size - 1) {
            addLocationActiveBitmap?.let { bitmap ->
                c.drawBitmap(bitmap, null, rect, null)
            }
        } else {
            savedLocationActiveBitmap?.let { bitmap ->
                c.drawBitmap(bitmap, null, rect, null)
            }
        }
    }
}
