/*
 * Wraps a BannerAdView as a list item holder. The constructor passes the view to the base holder
 * and gives it its ad location, and applyBackgroundRes sets a background resource on that same
 * view.
 */
package app.ads2;

import app.ui.base2.BaseViewHolder;

import at.intros.api.models.AdLocation;

import com.zenredor.ui.main.other.bannerAd.BannerAdView;

import kotlin.jvm.internal.Intrinsics;

/**
 * View holder for a banner ad.
 */
public final class BannerAdViewHolder extends BaseViewHolder {

	public BannerAdViewHolder(BannerAdView bannerAd, AdLocation location) {
		super(bannerAd);
		Intrinsics.checkNotNull(location);
		bannerAd.setLocation(location);
	} // -- init()


	public final void applyBackgroundRes(int backgroundResID) {
		itemView.setBackgroundResource(backgroundResID);
	} // -- applyBackgroundRes()


} // == class
