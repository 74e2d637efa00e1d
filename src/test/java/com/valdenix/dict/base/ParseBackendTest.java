package com.valdenix.dict.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.utils.DateUtil;
import com.valdenix.dict.utils.NetworkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.HashMap;

/**
 * The backend calls the app's own classes make, through the client BaseApplication sets up
 * (signed by ParseInterceptor). A wrong signature is tested in HomeJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ParseBackendTest {

    @Test
    public void theAppsUserSignsUpLogsInAndCarriesAProTimeThatHasNotCome() throws Exception {
        ParseUser.logOut();
        String name = "b" + System.nanoTime();
        User user = new User();
        user.setUsername(name);
        user.setPassword("secret1");
        user.setGender(1);
        user.signUp();
        ParseUser.logOut();

        ParseUser loggedIn = ParseUser.logIn(name, "secret1");
        assertTrue(loggedIn instanceof User);
        assertEquals(user.getObjectId(), User.getUser().getObjectId());
        assertEquals(1, User.getUser().getGender());
        Date proTime = User.getUser().getProTime();
        assertNotNull(proTime);
        assertFalse(proTime.after(DateUtil.getDate()));
    }

    @Test
    public void dateUtilTakesTheDateOfTheCloudFunction() throws Exception {
        // DateUtil.getDate falls back to the device clock when offline or when the call fails,
        // including a reply that is not the Date it casts to.
        assertTrue(NetworkUtil.isUsable());
        Object reply = ParseCloud.callFunction("getDate", new HashMap<String, String>());
        assertTrue(reply instanceof Date);
        assertTrue(Math.abs(DateUtil.getDate().getTime() - ((Date) reply).getTime()) < 60_000);
    }
}
