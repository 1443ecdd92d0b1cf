/*
 * Supplies the lead image size in pixels on demand, reading the leads_image_size dimension from
 * the resources of the context captured at construction.
 */
package app.leads.notes;

import android.content.Context;

import events.grip.ngashow.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ImageSizeProvider extends Lambda implements Function0 {
    final Context context;

    ImageSizeProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Integer invoke() {
        return this.context.getResources().getDimensionPixelSize(R.dimen.leads_image_size);
    }
}
