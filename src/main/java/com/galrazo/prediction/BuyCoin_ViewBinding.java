/*
 * Connects the six buttons in a BuyCoin layout to the activity's handler methods of the same name,
 * so a tap on R.id.buy_donate calls buy_donate, and so on. The constructor looks up each view with
 * findRequiredView, which fails if the id is absent, and installs a DebouncingOnClickListener that
 * forwards each tap to the target. The views are kept in fields so that unbind can detach every
 * listener and drop every reference. Only one unbind call is allowed.
 */
package com.galrazo.prediction;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyCoin_ViewBinding implements Unbinder {
  private BuyCoin target;

  private View view7f080076;

  private View view7f080072;

  private View view7f080074;

  private View view7f080075;

  private View view7f080073;

  private View view7f0802b8;

  /**
   * Searches for the buttons under the activity window's decor view.
   */
  @UiThread
  public BuyCoin_ViewBinding(BuyCoin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCoin_ViewBinding(final BuyCoin target, View source) {
    this.target = target;

    // One local is reused for each lookup; the field copy is what unbind later uses.
    View view;
    view = Utils.findRequiredView(source, R.id.buy_donate, "method 'buy_donate'");
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy_donate();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_coin_10, "method 'buy_coin_10'");
    view7f080072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy_coin_10();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_coin_25, "method 'buy_coin_25'");
    view7f080074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy_coin_25();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_coin_50, "method 'buy_coin_50'");
    view7f080075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy_coin_50();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_coin_100, "method 'buy_coin_100'");
    view7f080073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy_coin_100();
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_video, "method 'watch_video'");
    view7f0802b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watch_video();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners releases the anonymous classes that hold the activity.
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f080072.setOnClickListener(null);
    view7f080072 = null;
    view7f080074.setOnClickListener(null);
    view7f080074 = null;
    view7f080075.setOnClickListener(null);
    view7f080075 = null;
    view7f080073.setOnClickListener(null);
    view7f080073 = null;
    view7f0802b8.setOnClickListener(null);
    view7f0802b8 = null;
  }
}
