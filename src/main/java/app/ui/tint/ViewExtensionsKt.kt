/*
 * Provides Kotlin extension helpers that colour, style and wire up Android views, drawables,
 * windows and navigation, mostly defaulting to the primary colour from AppConfig. Most tint
 * helpers end in tintDrawable, which picks a colour filter API by SDK level, and the blended
 * variants first mix the requested colour toward a contrast colour with ColorUtils.blendARGB.
 * Where a public API is missing on older SDKs, the helpers reach private framework fields by
 * reflection, using getDeclaredFieldOrNull to try several field names. Reflection failures are
 * caught and printed or swallowed, so the view keeps its previous look.
 */
@file:JvmName("ViewExtensionsKt")

package app.ui.tint

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Build.VERSION.SDK_INT
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager2.widget.ViewPager2

import appconfig.AppConfig
import app.ui.tint.ColorUtils.applyColorFilter
import app.ui.tint.ColorUtils.isDarkColor
import app.ui.tint.GeometryUtils.unboxOrDefault
import app.image.ImageLoader
import app.image.ImageScale

import com.zenredor.App

import events.grip.ngashow.R

import java.lang.reflect.Field

/**
 * SRC_ATOP keeps the drawable's own alpha shape and replaces its colour, so transparent areas stay
 * transparent.
 */
fun Drawable.tintDrawable(color: Int) {
    // BlendModeColorFilter exists only from API 29, and older releases fall back to the PorterDuff
    // overload.
    if (SDK_INT >= 29) {
        val blendColorFilter = BlendModeColorFilter(
            color, BlendMode.SRC_ATOP
        )
        colorFilter = blendColorFilter
    } else {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}

/**
 * The default start colour is opaque white (-1) with its alpha set to 38 of 255, about 15 percent,
 * and the default end colour is the primary colour with the same alpha.
 */
@JvmOverloads
fun View.setGradientBackground(startColor: Int = ColorUtils.setAlphaComponent(-1, 38), endColor: Int = ColorUtils.setAlphaComponent(
    AppConfig.getInstance().primaryColor,
    38
), orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM) {
    // The view's existing background is replaced rather than tinted, and the corners stay square.
    val gradientDrawable = GradientDrawable(orientation, intArrayOf(startColor, endColor))
    gradientDrawable.cornerRadius = 0f
    background = gradientDrawable
}



/**
 * Ratio is the share taken from contrast, so with .7 the result is 70 percent white and 30 percent
 * of the primary colour.
 */
fun View.tintBackgroundBlended(color: Int = AppConfig.getInstance().primaryColor, contrast: Int = Color.WHITE, ratio: Float = .7f) =
    tintBackground(ColorUtils.blendARGB(color, contrast, ratio))


fun Drawable.tintDrawableBlended(color: Int = AppConfig.getInstance().primaryColor, contrast: Int = Color.WHITE, ratio: Float = .7f) {
    tintDrawable(ColorUtils.blendARGB(color, contrast, ratio))
}


/**
 * A ratio of .87 leaves only 13 percent of the primary colour, giving a faint wash over white.
 */
fun View.tintBackgroundDefault() =
    tintBackgroundBlended(ratio = 0.87f)

/**
 * When the colour counts as dark and the caller left the contrast as white, the blend goes toward
 * black instead, so with ratio .15 the hint is the colour moved 15 percent toward black.
 */
fun EditText.setHintColor(color: Int = AppConfig.getInstance().primaryColor, contrast: Int = Color.WHITE, ratio: Float = .15f) {
    if (isDarkColor(color) && contrast == Color.WHITE) setHintTextColor(ColorUtils.blendARGB(color, Color.BLACK, ratio))
    else setHintTextColor(ColorUtils.blendARGB(color, contrast, ratio))
}

/**
 * A null contrast means the caller chose none, so dark colours blend toward black and all others
 * toward white.
 */
fun View.tintBackgroundNullable(color: Int = AppConfig.getInstance().primaryColor, contrast: Int? = null, ratio: Float = .15f) =
    if (isDarkColor(color) && contrast == null) tintBackground(ColorUtils.blendARGB(color, Color.BLACK, ratio))
    else tintBackground(ColorUtils.blendARGB(color, contrast ?: Color.WHITE, ratio))

/**
 * Same black-for-dark rule as setHintColor, but with a default ratio of .7, so the text ends up
 * mostly black or mostly the contrast colour.
 */
@JvmOverloads
fun TextView.setTextColorBlended(color: Int = AppConfig.getInstance().primaryColor, contrast: Int = Color.WHITE, ratio: Float = .7f) {
    if (isDarkColor(color) && contrast == Color.WHITE) setTextColor(
        ColorUtils.blendARGB(
            color,
            Color.BLACK,
            ratio
        )
    )
    else setTextColor(ColorUtils.blendARGB(color, contrast, ratio))
}


/**
 * Tints the vertical scrollbar thumb; before API 29 there is no public setter, so it calls the
 * scrollbar object inside View's private scroll cache.
 */
fun ScrollView.setScrollbarThumbColor(color: Int) {

    if (SDK_INT < 29) {
        try {
            val scrollBarViewField = View::class.java.getDeclaredField("mScrollCache")
            scrollBarViewField.isAccessible = true
            val scrollCache = scrollBarViewField.get(this)
            val scrollBarField = scrollCache
                .javaClass.getDeclaredField("scrollBar")
            scrollBarField.isAccessible = true
            val scrollBarObject = scrollBarField[scrollCache]
            val scrollBarMethod = scrollBarObject.javaClass.getDeclaredMethod(
                "setVerticalThumbDrawable",
                Drawable::class.java
            )
            scrollBarMethod.isAccessible = true
            // The thumb drawable is loaded from the application resources, not the view's context,
            // and then colour-filtered before it is installed.
            val drawable = ResourcesCompat.getDrawable(App.getInstance().resources, R.drawable.scroll_tintable, null)
            applyColorFilter(drawable, color)
            scrollBarMethod.invoke(
                scrollBarObject,
                drawable
            )
        } catch (e: Exception) {
            // Any missing field or method is only printed, so the thumb keeps its previous
            // drawable.
            e.printStackTrace()
        }
    } else verticalScrollbarThumbDrawable =
        ColorDrawable(color)
}

/**
 * The indeterminate tint applies to spinner-style bars, and the layer tinting below covers
 * determinate bars.
 */
fun ProgressBar.tintProgressBar(color: Int) {

    indeterminateTintList = ColorStateList.valueOf(color)
    // colour the ProgressBar
    val progressDrawable = progressDrawable


    // Only layer drawables with at least three layers are touched, and layers 0 and 2 are tinted
    // while layer 1 is left unchanged.
    if (progressDrawable is LayerDrawable) {
        val progress = (progressDrawable).takeIf { it.numberOfLayers >= 3 }

        progress?.let {

            it.getDrawable(0)?.tintDrawable(color)
            it.getDrawable(2)?.tintDrawable(color)
        }
    }
}


/**
 * The light-status-bar appearance flag is set exactly when isDarkColor reports true for the new
 * colour.
 */
fun Window.setStatusBarTint(color: Int) {
    statusBarColor = color
    val insetsController = WindowInsetsControllerCompat(this, decorView)
    insetsController.setAppearanceLightStatusBars(isDarkColor(color))
}



/**
 * Returns null when the background is not a GradientDrawable, so callers can chain a fallback with
 * ?:, and returns Unit after applying a 4 px stroke.
 */
fun View.setViewBorderColor(color: Int): Unit? {
    val gd = background as? GradientDrawable ?: return null
    gd.setStroke(4,color)
    return Unit
}

fun Button.setButtonBorderColor(color: Int): Unit? {
    val gd = background as? GradientDrawable ?: return null
    gd.setStroke(4,color)
    return Unit
}

/**
 * Chooses black when isDarkColor is true and white otherwise.
 */
fun TextView.setContrastTextColor(color: Int) {
    val textColor = if (isDarkColor(color)) Color.BLACK else Color.WHITE
    setTextColor(textColor)
}

/**
 * sizeResId is a dimension resource converted to pixels, and circle chooses both the CIRCLE scale
 * and the final flag, with TOP_ROUND_CORNERS used otherwise.
 */
fun ImageView.loadAvatar(url: String?, name: String?, sizeResId: Int, circle: Boolean = true) {
    ImageLoader.loadImageFull(
        this,
        url,
        name,
        resources.getDimensionPixelSize(sizeResId),
        resources.getColor(R.color.avatar_colour_gray, null),
        resources.getColor(R.color.white, null),

        if (circle) ImageScale.CIRCLE else ImageScale.TOP_ROUND_CORNERS,

        circle
    )
}


/**
 * Each item's id and order are its index in pairs, so the click listener can look up the matching
 * lambda, whose Boolean result tells the menu whether the click was handled.
 */
fun View.showPopupMenu(vararg pairs: Pair<String, () -> Boolean>) {
    val popup = PopupMenu(context, this)
    pairs.forEachIndexed { itemId, item ->
        popup.menu.add(1, itemId, itemId, item.first)
    }
    popup.setOnMenuItemClickListener { item: MenuItem ->
        pairs[item.itemId].second()
    }
    popup.show()
}


/**
 * Starts a smooth scroll on the current layout manager toward adapter position sizeInPx, using
 * margin as the snap preference; -1 equals LinearSmoothScroller.SNAP_TO_START, and nothing happens
 * when no layout manager is set.
 */
fun RecyclerView.addRecyclerDivider(sizeInPx: Int,margin: Int = -1) {
    val decoration = object: LinearSmoothScroller(context){
      override fun getHorizontalSnapPreference(): Int = margin

        override fun getVerticalSnapPreference(): Int = margin

    }

    decoration.targetPosition = sizeInPx


    layoutManager?.startSmoothScroll(decoration)
}


/**
 * Without a context the system display metrics are used, so 2 dp at density 3.0 gives 6f.
 */
fun Number.dpToPx(context: Context?): Float {
    val resources = context?.resources ?: Resources.getSystem()
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        resources.displayMetrics
    )
}

/**
 * Vector drawables are tinted in place and returned, and any other drawable is wrapped, tinted,
 * and the unwrapped drawable is returned.
 */
fun Drawable.tintVectorDrawable(color: Int): Drawable {
    when (this) {
        is VectorDrawableCompat -> setTintList (ColorStateList.valueOf(color))
        is VectorDrawable -> setTintList(ColorStateList.valueOf(color))
        else -> {
            val wrappedDrawable = DrawableCompat.wrap(this)
            DrawableCompat.setTint(wrappedDrawable,color)
            return DrawableCompat.unwrap(wrappedDrawable)
        }
    }
    return this
}

/**
 * Returns true only for the matching action id, which consumes the event, and other actions return
 * false so the default IME handling still runs.
 */
fun TextView.setEditorActionListener(callback: (TextView) -> Unit, actionId: Int) {
    setOnEditorActionListener { v, a, _ ->
        if (a == actionId) {

            callback(this)
            return@setOnEditorActionListener true
        } else false
    }
}





fun TextView.setUnderline() {
    paintFlags = paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)

}

/**
 * Fires the callback when the keyboard's Go action is pressed in this field.
 */
fun TextView.setOnGoListener(callback: (TextView) -> Unit) {
    setEditorActionListener(callback,EditorInfo.IME_ACTION_GO)
}

fun EditText.setOnNextListener(callback: (TextView) -> Unit) {
    setEditorActionListener(
        callback,
        EditorInfo.IME_ACTION_NEXT
    )
}

/**
 * The callback runs after every edit and receives the TextView rather than the Editable, so
 * callers read the text from the view.
 */
fun TextView.setOnTextChangedListener(callback: (TextView) -> Unit) {
    val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            callback(this@setOnTextChangedListener)
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            //nothing need to do here
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            //nothing need to do here
        }

    }
    addTextChangedListener(watcher)
}



/**
 * Places a popup just below the anchor: a popup wider than the anchor is right-aligned to it, and
 * a narrower one is indented 12 px from its left edge.
 */
fun computePopupPosition(anchor: View?, popupWidth: Int): android.util.Pair<Int, Int> {
    // A null anchor, or one whose screen position cannot be read, yields (0, 0).
    val anchorRect = anchor.getScreenRect() ?: return android.util.Pair(0, 0)

    val margin = 12
    val verticalMargin = 20
    val safeRightMargin = 15  // extra margin from the right edge

    val screenWidth = Resources.getSystem().displayMetrics.widthPixels

    val anchorWidth = anchorRect.right - anchorRect.left
    val startXUnclamped = if (popupWidth > anchorWidth) {
        anchorRect.right - popupWidth
    } else {
        anchorRect.left + margin
    }

    // Example: screen 1080, anchor from 1060 to 1080 and popup 18 gives 1072, whose right edge
    // 1090 overflows, so x becomes 1080 - 18 - 15 = 1047.
    val startX = if (startXUnclamped + popupWidth > screenWidth) {
        // move it further left with a safe margin
        screenWidth - popupWidth - safeRightMargin
    } else {
        startXUnclamped
    }

    val startY = anchorRect.bottom + verticalMargin

    return android.util.Pair(startX, startY)
}


/**
 * Returning false from onCreateActionMode stops the text selection action mode from starting, so
 * no cut, copy or paste bar appears.
 */
fun EditText.disableSelectionActionMode()
{
    customSelectionActionModeCallback = object : ActionMode.Callback{
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(
            mode: ActionMode,
            item: MenuItem
        ): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
        }

        override fun onPrepareActionMode(
            mode: ActionMode,
            menu: Menu
        ): Boolean = false
    }
}



/**
 * Tries each name in order and returns the first declared field found, already made accessible, or
 * null when none match.
 */
fun Class<*>.getDeclaredFieldOrNull(vararg name: String): Field? {
    for (fieldName in name) {
        try {
            return getDeclaredField(fieldName)
                .apply { isAccessible = true }
        } catch (e: Throwable) {
            // try the next name
        }
    }
    return null
}

fun View.getLayoutInflater(): LayoutInflater {
    return LayoutInflater.from(context)
}


/**
 * Uses the non-intrinsic setter so the three kept drawables retain their current bounds.
 */
fun TextView.clearStartDrawable() =
    setCompoundDrawablesRelative(
        null,
        compoundDrawablesRelative[1],
        compoundDrawablesRelative[2],
        compoundDrawablesRelative[3]
    )


fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * A null receiver returns null, and a NullPointerException from reading the location is also
 * turned into null; the rect is width by height from the on-screen top-left corner.
 */
fun View?.getScreenRect(): Rect? {
    val screenCoordinates = IntArray(2)
    if (this == null) return null
    return try {
        getLocationOnScreen(screenCoordinates)
        Rect().apply {
            left = screenCoordinates[0]
            top = screenCoordinates[1]
            right = left + width
            bottom = top + height
        }
    } catch (e: NullPointerException) {
        null
    }
}

/**
 * Navigates only when the current destination defines this action and the action's target, as
 * returned by unboxOrDefault with 0 as its default, is non-zero and found in the graph that holds
 * the current destination.
 */
fun NavController.moveFocusIfPossible(direction: NavDirections){
    val currentFocus = currentDestination

    if(currentFocus != null){

        currentFocus.let {
            it.getAction(direction.actionId)?.run {
                val possibleResidentIndex = unboxOrDefault(destinationId, 0)

                // A destination that is itself a graph is searched directly, and otherwise its
                // parent graph is searched.
                val parent = (it as? NavGraph) ?: it.parent

                if(possibleResidentIndex != 0 && parent != null){
                    val itemAtResidentIndex = parent.findNode(possibleResidentIndex)

                    if(itemAtResidentIndex != null )
                     navigate(direction)
                    else return
                }
            }
        }
    }


}

/**
 * Multiplies the inner RecyclerView's touch slop by value, so a slop of 8 px with value 2 needs a
 * 16 px drag before paging starts; repeated calls compound the factor.
 */
@SuppressLint("SoonBlockedPrivateApi")
fun ViewPager2.scalePagerSwipeDistance(value: Int) {
    // runCatching swallows any reflection failure and leaves the slop as it was.
    runCatching {
        val viewPager2Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            .apply {
                isAccessible = true
            }
        val recyclerView = viewPager2Field[this] as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            .apply {
                isAccessible = true
            }

        val touchSlop = touchSlopField[recyclerView] as Int
        touchSlopField.set(recyclerView, touchSlop * value)
    }
}


/**
 * mutate() gives this view its own drawable state, so tinting does not spread to other views that
 * share the same background resource; the result is null when there is no background.
 */
fun View.tintBackground(color: Int) =
    this.background?.mutate()?.run {
        tintDrawable(color)
    }

/**
 * Only a FrameLayout parent with an existing background gets its background tinted; in every other
 * case, including a missing background, the layout gets a flat background colour.
 */
fun ConstraintLayout.tintLayoutBackground(color: Int) {

   (if (parent is FrameLayout)
       background?.mutate()?.run {
       tintDrawable(color)
     }
    else null) ?: setBackgroundColor(color)
}

fun CheckBox.setCheckBoxTint(color: Int) {
    buttonTintList = ColorStateList.valueOf(color)
}

fun TextView.tintCompoundDrawables(color: Int) {
    compoundDrawables.forEach { it?.tintDrawable(color) }
}

/**
 * Sets the end drawable without applying intrinsic bounds, keeping the other three relative
 * drawables.
 */
fun TextView.setEndDrawable(drawable: Drawable?) =
    setCompoundDrawablesRelative(
        compoundDrawablesRelative[0],
        compoundDrawablesRelative[1],
        drawable,
        compoundDrawablesRelative[3]
    )

/**
 * Applies intrinsic bounds to the new start drawable and to the kept ones.
 */
fun TextView.setStartDrawable(drawable: Drawable?) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        drawable,
        compoundDrawablesRelative[1],
        compoundDrawablesRelative[2],
        compoundDrawablesRelative[3]
    )

/**
 * Uses absolute positions and clears the left, top and bottom drawables.
 */
fun TextView.setRightDrawable(drawable: Drawable?) =
    setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null)

fun TextView.tintRelativeCompoundDrawables(color: Int) =
    compoundDrawablesRelative.forEach { it?.tintDrawable(color) }

/**
 * From API 29 the cursor is a solid bar 2 dp wide and as tall as the text size; older releases
 * need reflection.
 */
@JvmOverloads
fun TextView.setCursorColor(color: Int = AppConfig.getInstance().primaryColor) {
    if (SDK_INT >= 29) {
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
            color, color
        ))
        val width = 2.dpToPx(context).toInt()

        gradientDrawable.setSize(width, textSize.toInt())
        setTextCursorDrawable(gradientDrawable)
        return
    }

    try {

        val textViewClass = TextView::class.java
        // When TextView has no mEditor field, the TextView itself is treated as the object holding
        // the cursor fields.
        val editorField = textViewClass.getDeclaredFieldOrNull("mEditor")
        val editor = editorField?.get(this) ?: this
        val editorClass =
            if (editorField != null) editor.javaClass else textViewClass
        // Without a readable cursor resource id there is nothing to tint, so the method returns
        // early.
        val cursorDrawableRes = textViewClass
            .getDeclaredFieldOrNull("mCursorDrawableRes")
            ?.get(this) as? Int ?: return

        val drawable = ContextCompat.getDrawable(context, cursorDrawableRes) ?: return
        val tintedCursorDrawable = drawable.tintVectorDrawable(color)

        (if (SDK_INT >= 28) editorClass.getDeclaredFieldOrNull("mDrawableForCursor") else null)
            ?.apply { set(editor, tintedCursorDrawable) }
            ?: editorClass
                .getDeclaredFieldOrNull(
                    "mCursorDrawable",
                    "mDrawableForCursor"
                )
                ?.apply {
                    set(
                        editor,
                        arrayOf(tintedCursorDrawable, tintedCursorDrawable)
                    )
                }
    } catch (e: Throwable) {
        // Reflection errors are printed and the cursor keeps its default colour.
        e.printStackTrace()
    }
}
