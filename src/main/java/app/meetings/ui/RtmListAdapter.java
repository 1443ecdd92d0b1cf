/*
 * Lists label and value pairs. A non-blank website value becomes a colored, underlined link that
 * passes its entry to a three-argument callback, and any other value is shown as plain text with
 * automatic linking. Each bind sets the label, then picks the link path or the plain path for the
 * value. The adapter keeps the link color, and holders read it when they are created and again on
 * each bind.
 */
package app.meetings.ui;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.Rtm;

import kotlin.text.StringsKt;

import java.util.List;

import app.ui.binding.ItemThingRtmBinding;

import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class RtmListAdapter extends RecyclerView.Adapter<RtmListAdapter.RtmViewHolder> {
    /**
     * Stays 0 until setLinkColor runs, which rebinds every row to apply the new value.
     */
    private int linkColor;
    private final Function3 onItemClicked;
    private final List<Rtm> rtmList;

    public RtmListAdapter(List<Rtm> list, Function3 onRtmClickListener) {
        Intrinsics.checkNotNullParameter(list, "rtmList");
        Intrinsics.checkNotNullParameter(onRtmClickListener, "onItemClicked");
        this.rtmList = list;
        this.onItemClicked = onRtmClickListener;
    }

    public void bindRtm(RtmViewHolder rtmViewHolder, int i2) {
        Intrinsics.checkNotNullParameter(rtmViewHolder, "holder");
        Object obj = this.rtmList.get(i2);
        // An entry that is null or not an Rtm leaves the row showing what it last held.
        if (!(obj instanceof Rtm)) {
            obj = null;
        }
        Rtm rtm = (Rtm) obj;
        rtm = rtm != null ? rtm : null;
        if (rtm != null) {
            rtmViewHolder.bind(rtm);
        }
    }

    @Override
    public int getItemCount() {
        return this.rtmList.size();
    }

    @Override
    public void onBindViewHolder(RtmViewHolder rtmViewHolder, int i2) {
        bindRtm(rtmViewHolder, i2);
    }

    @Override
    public RtmViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ItemThingRtmBinding inflate = ItemThingRtmBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new RtmViewHolder(inflate, this.onItemClicked);
    }

    public final void setLinkColor(int i2) {
        this.linkColor = i2;
        notifyDataSetChanged();
    }

    public final class RtmViewHolder extends RecyclerView.ViewHolder {
        private final ItemThingRtmBinding binding;
        private final Function3 onItemClicked;

        public RtmViewHolder(ItemThingRtmBinding itemThingRtmBinding, Function3 onRtmClickListener) {
            super(itemThingRtmBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemThingRtmBinding, "binding");
            Intrinsics.checkNotNullParameter(onRtmClickListener, "onItemClicked");
            this.binding = itemThingRtmBinding;
            this.onItemClicked = onRtmClickListener;
            // The label and value text colors are set once, from linkColor at creation. Later
            // rebinds update link colors but not this plain text color.
            ViewUtils.setTextColor(linkColor, itemThingRtmBinding.itemRtmLabelTv, itemThingRtmBinding.itemRtmValueTv);
        }

        private final TextView bindValue(Rtm rtm) {
            TextView textView = this.binding.itemRtmValueTv;
            // 7 = web URLs, e-mail addresses and phone numbers
            textView.setAutoLinkMask(7);
            textView.setLinkTextColor(linkColor);
            textView.setText(rtm.getValue());
            // Clears any underline paint flag left on the reused view.
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            Intrinsics.checkNotNullExpressionValue(textView, "apply(...)");
            return textView;
        }

        private final ItemThingRtmBinding bindLink(String str, Rtm rtm) {
            ItemThingRtmBinding itemThingRtmBinding = this.binding;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            // Both spans cover the whole string, so a tap anywhere on the value triggers the
            // callback and the whole value takes the link color.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(linkColor), 0, str.length(), 33);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intrinsics.checkNotNullParameter(view, "widget");
                    // Only the entry is passed. The other two arguments are null on this path.
                    RtmViewHolder.this.onItemClicked.invoke(rtm, null, null);
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    // Leaves the paint untouched instead of applying ClickableSpan's default link
                    // styling. The color comes from the ForegroundColorSpan and the underline from
                    // setUnderline.
                    Intrinsics.checkNotNullParameter(textPaint, "ds");
                }
            }, 0, str.length(), 33);

            itemThingRtmBinding.itemRtmValueTv.setText(spannableStringBuilder);
            TextView textView = itemThingRtmBinding.itemRtmValueTv;
            Intrinsics.checkNotNullExpressionValue(textView, "itemRtmValueTv");
            ViewExtensionsKt.setUnderline(textView);
            // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
            itemThingRtmBinding.itemRtmValueTv.setMovementMethod(LinkMovementMethod.getInstance());
            return itemThingRtmBinding;
        }

        public final ItemThingRtmBinding bind(Rtm rtm) {
            Intrinsics.checkNotNullParameter(rtm, "rtm");
            ItemThingRtmBinding binding = this.binding;
            binding.itemRtmLabelTv.setText(rtm.getLabel());
            String value = rtm.getValue();
            // Only non-blank website values become clickable links
            if (value == null || StringsKt.isBlank(value) || !rtm.isWebsite()) {
                value = null;
            }
            // bindLink returns the binding, which is never null here, so bindValue runs only when
            // value was cleared above. bindValue's setText replaces any link text from an earlier
            // bind.
            if (value == null || bindLink(value, rtm) == null) {
                bindValue(rtm);
            }
            return binding;
        }

    }
}
