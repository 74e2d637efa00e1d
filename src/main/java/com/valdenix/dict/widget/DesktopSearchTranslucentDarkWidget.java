/*
 * Home-screen widget provider that shows the dark translucent search layout. On each update, every
 * widget instance gets this layout, and tapping its search area opens DesktopSearchActivity.
 * onReceive only defers to the base class, which routes update broadcasts to onUpdate.
 */
package com.valdenix.dict.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.valdenix.dict.R;
import com.valdenix.dict.module.desktopSearch.DesktopSearchActivity;

public class DesktopSearchTranslucentDarkWidget extends AppWidgetProvider {
  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    Intent intent = new Intent(context, DesktopSearchActivity.class);

    PendingIntent operation = PendingIntent.getActivity(context, 0, intent, 0);
    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_desktop_widget_search_translucent_dark);
    views.setOnClickPendingIntent(R.id.relat_widge_desktop_search, operation);

    // One RemoteViews goes to all ids, so every placed widget gets the same layout and the same
    // tap target.
    appWidgetManager.updateAppWidget(appWidgetIds, views);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    super.onReceive(context, intent);
  }
}
