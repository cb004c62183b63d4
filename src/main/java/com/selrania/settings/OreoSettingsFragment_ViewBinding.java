package com.selrania.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wdaa.whatsdog.R;

/**
 * ButterKnife binding of OreoSettingsFragment, in the form butterknife-compiler generates: ties its
 * two @OnClick buttons to onOnlineClicked and onOfflineClicked. ButterKnife.bind(fragment, view)
 * finds this class by name.
 */
public class OreoSettingsFragment_ViewBinding implements Unbinder {
  private OreoSettingsFragment target;

  private View viewOnlineNotificationSettings;

  private View viewOfflineNotificationSettings;

  @UiThread
  public OreoSettingsFragment_ViewBinding(final OreoSettingsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.online_notification_settings, "method 'onOnlineClicked'");
    viewOnlineNotificationSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlineClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_notification_settings, "method 'onOfflineClicked'");
    viewOfflineNotificationSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfflineClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewOnlineNotificationSettings.setOnClickListener(null);
    viewOnlineNotificationSettings = null;
    viewOfflineNotificationSettings.setOnClickListener(null);
    viewOfflineNotificationSettings = null;
  }
}
