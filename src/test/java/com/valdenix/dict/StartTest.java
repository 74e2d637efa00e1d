package com.valdenix.dict;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valdenix.dict.module.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: BaseApplication from the manifest, then the launcher HomeActivity; prints what
 * the first screen shows. README: run with -Dtest=StartTest to see it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theAppStartsOnTheSearchPage() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Await.texts(controller.get().getWindow().getDecorView(), new ArrayList<>());
        System.out.println("First screen shows: " + texts);
        assertTrue(texts.toString(), texts.size() > 0);
    }
}
