/*
 * Robolectric tests of searching from the home-screen widget. A shadow AppWidgetManager places a
 * widget, a tap on its search area records the started intent, and DesktopSearchActivity is built
 * from that intent. The tests type into the input, wait for the results RecyclerView to fill, then
 * check either the DictActivity intent a row starts or whether the activity is finishing. Rows are
 * located by the texts their views show rather than by adapter position.
 */
package com.valdenix.dict.module.desktopSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.dict.Await;
import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.widget.DesktopSearchTranslucentDarkWidget;
import com.valdenix.dict.widget.DesktopSearchTranslucentLightWidget;
import com.valdenix.dict.widget.DesktopSearchWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

/** Search from the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class DesktopSearchJobsTest {

    @Test
    public void everyWidgetOpensTheSearchBox() {
        // Providers and layouts are paired by index, so the two arrays must keep the same length
        // and order.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        Class<?>[] providers = {DesktopSearchWidget.class, DesktopSearchTranslucentDarkWidget.class, DesktopSearchTranslucentLightWidget.class};
        int[] layouts = {R.layout.layout_desktop_widget_search, R.layout.layout_desktop_widget_search_translucent_dark,
                R.layout.layout_desktop_widget_search_translucent_light};
        for (int i = 0; i < providers.length; i++) {
            // createWidget expects a provider class type, while the array holds Class<?>, so a raw
            // cast is used with the warning suppressed.
            @SuppressWarnings("unchecked")
            int id = widgets.createWidget((Class) providers[i], layouts[i]);
            widgets.getViewFor(id).findViewById(R.id.relat_widge_desktop_search).performClick();
            // Each pass reads the next started intent right after its own tap, so each widget is
            // checked against the launch its own click produced.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(DesktopSearchActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void searchesAndOpensAWord() {
        DesktopSearchActivity activity = openFromWidget().get();
        EditText input = activity.findViewById(R.id.et_desktopSearch_input);
        assertEquals("Search Word", input.getHint().toString());

        RecyclerView list = activity.findViewById(R.id.list_desktopSearch);
        // Whitespace-only input gives no result rows once the looper has run.
        input.setText("   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());

        input.setText("appl");
        // Results arrive asynchronously. The loop polls until a row shows exactly the text apple,
        // which the prefix appl should bring up.
        Await.until(() -> row(list, "apple") != null);
        row(list, "apple").performClick();
        Intent word = shadowOf(activity).getNextStartedActivity();
        assertEquals(DictActivity.class.getName(), word.getComponent().getClassName());
        // The word page receives the tapped word and the language code en as extras.
        assertEquals("en", word.getStringExtra("language"));
        assertEquals("apple", word.getStringExtra("word"));

        // The logo clears the input. A tap on the root view outside the content then finishes the
        // activity.
        activity.findViewById(R.id.img_desktopSearch_logo).performClick();
        assertEquals("", input.getText().toString());
        activity.findViewById(R.id.relat_desktopSearch_rootview).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChineseRowOpensNothing() {
        DesktopSearchActivity activity = openFromWidget().get();
        RecyclerView list = activity.findViewById(R.id.list_desktopSearch);
        ((EditText) activity.findViewById(R.id.et_desktopSearch_input)).setText("苹果");
        Await.until(() -> list.getChildCount() > 0);
        // Chinese input gives a row using the cn_en layout as its view type, and tapping that row
        // starts no activity.
        assertEquals(R.layout.item_list_search_result_cn_en, list.getAdapter().getItemViewType(0));
        list.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closesWhenTheAppGoesToTheBackground() {
        ActivityController<DesktopSearchActivity> controller = openFromWidget();
        // Pausing then stopping, as when the app leaves the foreground, is expected to leave the
        // activity finishing.
        controller.pause().stop();
        assertTrue(controller.get().isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** The start: a tap on the placed widget. */
    private static ActivityController<DesktopSearchActivity> openFromWidget() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Only the plain widget is used here. everyWidgetOpensTheSearchBox already checks that the
        // translucent variants start the same activity.
        int id = widgets.createWidget(DesktopSearchWidget.class, R.layout.layout_desktop_widget_search);
        widgets.getViewFor(id).findViewById(R.id.relat_widge_desktop_search).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The activity is built from the exact intent the widget sent. Idling afterwards lets the
        // work posted during setup run before tests read the views.
        ActivityController<DesktopSearchActivity> controller = Robolectric.buildActivity(DesktopSearchActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static View row(RecyclerView list, String text) {
        // Only children currently attached to the RecyclerView are searched, so a row scrolled out
        // of view returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            // contains on the list needs one shown text equal to the given text, not merely
            // containing it.
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The texts a view shows, depth first. */
    private static List<String> texts(View view) {
        // Passes a new list each time, so calls never share collected texts.
        return Await.texts(view, new ArrayList<>());
    }
}
