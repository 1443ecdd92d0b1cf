/*
 * Puts images into ImageViews through Glide, choosing between a URL, a drawable resource and a
 * bitmap of a name's initials. The public @JvmStatic entry points pick the source and delegate to
 * the private *Into helpers. Every helper ends in the RequestBuilder.apply extension, which adds
 * an optional placeholder and a shape from ImageScale before calling into. A missing bitmap or
 * empty URL falls back to R.drawable.shape_dark_circle. Throwables raised while building or
 * starting a request are caught and ignored.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenredor.App
import events.grip.ngashow.R

object ImageLoader {

    // Up to two upper-case initials, one per word of the text.
    private fun initials(text: String?) =
        text?.split("\\s+".toRegex())?.map { it.replace("^[,.]|[,.]$".toRegex(), "") }?.mapNotNull { it.firstOrNull()?.toString()?.uppercase() }?.joinToString("")?.let {
            // Example: "alpha  beta, gamma." splits into three words, "beta," loses its comma,
            // giving "ABG", cut to "AB"; null text gives "" and empty words add no letter.
            if (it.length > 2) {
                it.substring(0, 2)
            } else {
                it
            }
        } ?: ""

    /**
     * Returns null instead of throwing, so loadBitmapInto falls back to the dark circle.
     */
    private fun decodeBitmap(text: String?, width: Int, height: Int): Bitmap? {
        return try {
            BitmapUtils.createDefaultTextBitmap("${initials(text)}", height, width, width, true)
        } catch (ignored: Throwable) {
            null
        }
    }

    /**
     * Same null-on-failure rule as decodeBitmap, but it takes the extra size and text flag
     * arguments.
     */
    private fun decodeBitmapWithSize(text: String?, width: Int, height: Int, textSize: Int, forceWhiteText: Boolean): Bitmap? {
        return try {
            BitmapUtils.createTextBitmap("${initials(text)}", height, textSize, width, width, forceWhiteText)
        } catch (ignored: Throwable) {
            null
        }
    }

    @JvmStatic
    fun loadAvatar(view: ImageView, urlOrInitials: String?) {
        when {
            !urlOrInitials.isNullOrBlank() -> {
                // Keeps URL delimiters and '%' as they are, so existing escapes survive while
                // characters such as spaces become %20.
                val encoded = Uri.encode(urlOrInitials, "@#&=*+-_.,:!?()/~'%")
                loadUrl(view, encoded, ImageScale.CIRCLE, true)
            }
            else -> {
                // Null or blank input shows the grey circle unscaled rather than the dark-circle
                // fallback.
                loadResource(view, R.drawable.shape_circle_grey, ImageScale.NONE, true)
            }
        }
    }

    @JvmStatic
    fun loadBitmap(view: ImageView?, bitmap: Bitmap?, scaling: ImageScale?, tint: Boolean?) {
        loadBitmapInto(bitmap, view, scaling, tint)
    }

    @JvmStatic
    fun loadResource(view: ImageView?, @DrawableRes drawable: Int?, scaling: ImageScale?, tint: Boolean?) {
        loadResourceInto(drawable, view, scaling, tint)
    }

    @JvmStatic
    fun loadUrl(view: ImageView?, url: String?, scaling: ImageScale?, tint: Boolean?) {
        loadUrlInto(url, view, scaling, tint)
    }

    @JvmStatic
    fun loadRoundedImage(view: ImageView?, url: String?, @DrawableRes drawable: Int?, tint: Boolean?) {
        // Only null picks the resource; an empty string goes to loadUrl, where loadUrlInto swaps
        // it for the dark circle.
        if (url != null) {
            loadUrl(view, url, ImageScale.ROUND_CORNERS, tint)
        } else {
            loadResource(view, drawable, ImageScale.NONE, tint)
        }
    }

    @JvmStatic
    fun loadImage(groupImage: ImageView, url: String?, name: String?, width: Int, height: Int, @ColorInt textColor: Int?, scaling: ImageScale, showIcon: Boolean) {
        // A non-blank URL wins, then a non-null textColor selects the sized text bitmap, else the
        // default initials bitmap.
        when {
            !url.isNullOrBlank() -> loadUrl(groupImage, url, scaling, true)
            textColor != null -> loadBitmap(groupImage, decodeBitmapWithSize(name, width, height, textColor, showIcon), scaling, true)
            else -> loadBitmap(groupImage, decodeBitmap(name, width, height), scaling, true)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun loadImageFull(groupImage: ImageView, url: String?, name: String?, width: Int, height: Int, @ColorInt textColor: Int? = null, scaling: ImageScale = ImageScale.NONE, showIcon: Boolean = true) {
        when {
            !url.isNullOrBlank() -> loadUrl(groupImage, url, scaling, true)
            textColor != null -> loadBitmap(groupImage, decodeBitmapWithSize(name, width, height, textColor, showIcon), scaling, true)
            else -> loadBitmap(groupImage, decodeBitmap(name, width, height), scaling, true)
        }
    }

    /**
     * No view or no context means nothing loads; a null bitmap loads the dark-circle drawable and
     * null tint counts as true.
     */
    private fun loadBitmapInto(bitmap: Bitmap?, view: ImageView?, scaling: ImageScale?, tint: Boolean?) {
        try {
            view?.context?.let {
                Glide.with(it)
                    .load(bitmap ?: R.drawable.shape_dark_circle)
                    .apply(view, scaling ?: ImageScale.NONE, tint ?: true, R.drawable.shape_dark_circle)
            }
        } catch (ignored: Throwable) {
        }
    }

    private fun loadResourceInto(@DrawableRes drawable: Int?, view: ImageView?, scaling: ImageScale?, tint: Boolean?) {
        try {
            view?.context?.let {
                Glide.with(it)
                    .load(drawable)
                    .apply(view, scaling ?: ImageScale.NONE, tint ?: true, R.drawable.shape_dark_circle)
            }
        } catch (ignored: Throwable) {
        }
    }

    private fun loadUrlInto(url: String?, view: ImageView?, scaling: ImageScale?, tint: Boolean?) {
        try {
            view?.context?.let {
                Glide.with(it)
                    .load(if (TextUtils.isEmpty(url)) {
                        R.drawable.shape_dark_circle
                    } else {
                        url
                    })
                    .apply(view, scaling ?: ImageScale.NONE, tint ?: true, R.drawable.shape_dark_circle)
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * The tint flag decides only whether the default drawable is set as placeholder. The scaling
     * then picks one RequestOptions transformation, and into starts the load.
     */
    private fun RequestBuilder<Drawable>.apply(view: ImageView, scaling: ImageScale, tint: Boolean, @DrawableRes default: Int) {
        try {
            when {
                tint -> {
                    this.placeholder(default)
                }
                else -> this
            }.apply(RequestOptions().apply {
                // Corner radii are the dimension in pixels times two, so an 8 px dimension gives
                // 16 px corners. NONE and any unlisted value fall to centerInside.
                when (scaling) {
                    ImageScale.CIRCLE -> circleCrop()
                    ImageScale.ROUND_CORNERS -> transform(RoundedCorners(
                        App.instance.resources.getDimensionPixelSize(R.dimen.list_avatar_corner_radius) * 2
                    ))
                    ImageScale.ROUND_CORNERS_BIG -> transform(RoundedCorners(
                        App.instance.resources.getDimensionPixelSize(R.dimen.card_image_big_corner_radius) * 2
                    ))
                    ImageScale.CENTER_CROP -> centerCrop()
                    ImageScale.FIT_CENTER -> fitCenter()
                    // Crops first, then rounds only the top-left and top-right corners, since the
                    // last two radii are zero.
                    ImageScale.TOP_ROUND_CORNERS -> centerCrop().transform(CenterCrop(), GranularRoundedCorners(
                        App.instance.resources.getDimensionPixelSize(R.dimen.list_avatar_corner_radius) * 2F,
                        App.instance.resources.getDimensionPixelSize(R.dimen.list_avatar_corner_radius) * 2F,
                        0F,
                        0F
                    ))
                    else -> centerInside()
                }
            }).into(view)
        } catch (ignored: Throwable) {
        }
    }
}
