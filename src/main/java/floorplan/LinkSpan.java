/*
 * Makes the linked text in the location snackbar clickable. A click opens location settings
 * through ToastUtils, using the FplanView's context. Drawing keeps the base span styling but
 * recolours the text with colorPrimary. updateDrawState calls requireContext, which throws if the
 * fragment is no longer attached.
 */
package floorplan;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.ui.tint.ToastUtils;

import com.lannelio.fplan.FplanView;

import events.grip.ngashow.R;

import kotlin.jvm.internal.Intrinsics;

public final class LinkSpan extends ClickableSpan {
  final FplanView fplanView;
  final FloorPlanFragment fragment;

  LinkSpan(
     FplanView fplanView, 
     FloorPlanFragment fragment) {
    super();
    this.fplanView = fplanView;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    Context context = this.fplanView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    ToastUtils.openLocationSettings(context);
  }

  @Override
  public void updateDrawState( final TextPaint ds) {
    Intrinsics.checkNotNullParameter(ds, "ds");
    super.updateDrawState(ds);
    ds.setColor(this.fragment.requireContext().getColor(R.color.colorPrimary));
  }
}
