/*
 * Shows one banner ad image inside a RelativeLayout and collapses itself when no ad is available
 * or the user closes it. Each time the view is attached to a window, it clears the closed flag and
 * calls loadAd. loadAd asks the provider function for an ad at the current location, loads its
 * image and restores any saved size, while hide saves the shown size and shrinks the view to zero
 * and GONE. A tap opens a URL, profile or session by link type, then passes the ad to the click
 * logger. Click handling and ad loading work only after the providers are set.
 */
package com.zenredor.ui.main.other.bannerAd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import at.intros.api.models.AdLocation;
import at.intros.api.models.BannerAdInfo;

import com.zenredor.ui.main.MainFragmentActivity;

import app.ui.binding.BannerAdItemBinding;

import app.image.ImageLoader;
import app.image.ImageScale;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BannerAdView extends RelativeLayout {

    public static final Companion Companion = new Companion(null);

    private BannerAdItemBinding binding;
    /**
     * Supplies the ad for a location. It stays null until the provider constructor or
     * setAdProviders sets it, and loadAd does nothing while it is null.
     */
    private Function1<? super AdLocation, BannerAdInfo> nextAdProvider;
    private Function1<? super BannerAdInfo, Unit> adClickLogger;
    private AdLocation location = AdLocation.LISTS;
    private BannerAdInfo adInfo;
    private int shownWidth;
    private int shownHeight;
    /**
     * True while the view is collapsed. It makes hide save shownWidth and shownHeight only on the
     * first collapse, so a second hide does not overwrite them with 0.
     */
    private boolean sizeHidden;
    /**
     * Set by the close button. While it is true, loadAd hides the view even when the provider
     * returns an ad, until onAttachedToWindow clears it.
     */
    private boolean closedByUser;

    public BannerAdView(Context context, AttributeSet attributes) {
        // Mask 12 sets bits 4 and 8, so def and backgroundColor both become 0 while the attributes
        // are kept as given.
        this(context, attributes, 0, 0, 12, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public BannerAdView(Context context, AttributeSet attributes, int def, int backgroundColor, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set mask bit replaces its argument with a default: bit 2 gives null attributes, bit
        // 4 gives def 0 and bit 8 gives background color 0.
        this(context, (mask & 2) != 0 ? null : attributes, (mask & 4) != 0 ? 0 : def, (mask & 8) != 0 ? 0 : backgroundColor);
    }

    public BannerAdView(Context context, AttributeSet attributes, int def, int backgroundColor) {
        super(context, attributes, def);
        Intrinsics.checkNotNullParameter(context, "context");

        BannerAdItemBinding inflate = BannerAdItemBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        this.binding.getRoot().setBackgroundColor(backgroundColor);
    }

    public BannerAdView(Function1 getNextAd, Function1 logAdClicked, Context context, AttributeSet attributes, int def, int backgroundColor, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 8, 16 and 32 pick null attributes, def 0 and background color 0, while the two
        // functions are always passed through.
        this(getNextAd, logAdClicked, context, (mask & 8) != 0 ? null : attributes, (mask & 16) != 0 ? 0 : def, (mask & 32) != 0 ? 0 : backgroundColor);
    }

    public BannerAdView(Function1 getNextAd, Function1 logAdClicked, Context context, AttributeSet attributes, int def, int backgroundColor) {
        // Mask 8 makes the delegated background 0, so the real color is applied again below.
        this(context, attributes, def, 0, 8, null);
        Intrinsics.checkNotNullParameter(getNextAd, "getNextAd");
        Intrinsics.checkNotNullParameter(logAdClicked, "logAdClicked");
        Intrinsics.checkNotNullParameter(context, "context");

        this.nextAdProvider = getNextAd;
        this.adClickLogger = logAdClicked;
        this.binding.getRoot().setBackgroundColor(backgroundColor);
        // Listeners are set only after both functions are stored, because a tap calls the click
        // logger.
        setupClickListeners();
    }

    private final void handleClick() {
        String type;
        String linkType;

        BannerAdInfo it = this.adInfo;
        if (it != null && (linkType = it.getLinkType()) != null) {
            // Lower-casing with Locale.ROOT makes the match ignore case without depending on the
            // device locale; for example, "URL" and "url" both open a link.
            type = linkType.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(type, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        } else {
            type = null;
        }
        if (type != null) {
            // A type with no matching case, or no link type at all, opens nothing, but the ad is
            // still logged below.
            switch (type.hashCode()) {
                case 116079:
                    if (type.equals("url")) {
                        BannerAdInfo it1 = this.adInfo;
                        if (it1 != null) {
                            String link = it1.getLink();
                            if (link != null) {
                                MainFragmentActivity activity = MainFragmentActivity.getInstance();
                                BannerAdInfo it5 = this.adInfo;
                                String name;
                                if (it5 == null || (name = it5.getName()) == null) {
                                    name = "";
                                }
                                activity.openUrl(link, name, "AD_CLICK");
                            }
                        }
                    }
                    break;
                case 110331118:
                    if (type.equals("thing")) {
                        BannerAdInfo it2 = this.adInfo;
                        if (it2 != null) {
                            String link2 = it2.getLink();
                            if (link2 != null) {
                                // Here the link must be a decimal number. Any other text makes
                                // Long.parseLong throw NumberFormatException before the click is
                                // logged.
                                MainFragmentActivity.showProfile(Long.parseLong(link2));
                            }
                        }
                    }
                    break;
                case 1984987798:
                    if (type.equals("session")) {
                        BannerAdInfo it3 = this.adInfo;
                        if (it3 != null) {
                            String link3 = it3.getLink();
                            if (link3 != null) {
                                MainFragmentActivity.showSession(link3);
                            }
                        }
                    }
                    break;
            }
        }
        BannerAdInfo it4 = this.adInfo;
        if (it4 != null) {
            Function1<? super BannerAdInfo, Unit> function1 = this.adClickLogger;
            if (function1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("logAdClicked");
                function1 = null;
            }
            function1.invoke(it4);
        }
    }

    /**
     * Calling this again replaces the earlier listeners rather than adding more, since a view
     * keeps one click listener.
     */
    private final BannerAdItemBinding setupClickListeners() {
        BannerAdItemBinding viewBinding = this.binding;
        viewBinding.getRoot().setOnClickListener(view -> {
            BannerAdView.setupClickListeners$lambda$2$lambda$0(BannerAdView.this, view);
        });
        this.binding.closeBannerButton.setOnClickListener(view -> {
            BannerAdView.setupClickListeners$lambda$2$lambda$1(BannerAdView.this, view);
        });
        return viewBinding;
    }

    private static final void setupClickListeners$lambda$2$lambda$0(BannerAdView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.handleClick();
    }

    private static final void setupClickListeners$lambda$2$lambda$1(BannerAdView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.closedByUser = true;
        this$0.hide();
    }

    public final void hide() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            // Example: a 300 by 100 banner saves 300 and 100 here and becomes 0 by 0, and loadAd
            // later restores 300 by 100.
            if (!this.sizeHidden) {
                this.shownWidth = layoutParams.width;
                this.shownHeight = layoutParams.height;
                this.sizeHidden = true;
            }
            layoutParams.height = 0;
            layoutParams.width = 0;
        } else {
            layoutParams = null;
        }
        setLayoutParams(layoutParams);
        setVisibility(View.GONE);
    }

    public final void setAdProviders(Function1<? super AdLocation, BannerAdInfo> getNextAd, Function1<? super BannerAdInfo, Unit> logAdClicked) {
        Intrinsics.checkNotNullParameter(getNextAd, "getNextAd");
        Intrinsics.checkNotNullParameter(logAdClicked, "logAdClicked");
        this.nextAdProvider = getNextAd;
        this.adClickLogger = logAdClicked;
        setupClickListeners();
    }

    public final void loadAd() {
        Function1 function1 = this.nextAdProvider;
        if (function1 != null) {
            if (function1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("getNextAd");
                function1 = null;
            }
            // The provider is queried even when the user has closed the banner; the closed flag
            // only decides whether the result is shown.
            BannerAdInfo info = (BannerAdInfo) function1.invoke(this.location);
            if (info != null && !this.closedByUser) {
                this.adInfo = info;
                String url = info.getUrl();
                ImageScale imageScale = ImageScale.NONE;
                ImageLoader.loadUrl(this.binding.bannerImage, url, imageScale, (Boolean) true);
                // Restores the size saved by hide before the view is made visible again.
                if (this.sizeHidden) {
                    ViewGroup.LayoutParams shownParams = getLayoutParams();
                    if (shownParams != null) {
                        shownParams.width = this.shownWidth;
                        shownParams.height = this.shownHeight;
                        setLayoutParams(shownParams);
                    }
                    this.sizeHidden = false;
                }
                setVisibility(View.VISIBLE);
            } else {
                info = null;
            }
            if (info == null) {
                hide();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching clears the user's close, so a fresh ad can show each time the view is
        // attached.
        this.closedByUser = false;
        loadAd();
    }

    /**
     * The location is only stored here; it takes effect on the next loadAd, not at once.
     */
    public final void setLocation(AdLocation location) {
        Intrinsics.checkNotNullParameter(location, "location");
        this.location = location;
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker it) {
            this();
        }
    }
}
