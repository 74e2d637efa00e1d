/*
 * Parse user subclass that stores gender, openId and proTime as fields of the user object.
 * getUserInBackground refreshes the current user when the network is usable, compares proTime with
 * a date from DateUtil, and hands the user to the callback with a membership flag set.
 */
package com.valdenix.dict.base.objects;

import com.valdenix.dict.utils.DateUtil;
import com.valdenix.dict.utils.NetworkUtil;
import com.parse.GetCallback;
import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.Date;

/**
 * Registers this subclass for Parse's built-in user class, so current-user objects are created as
 * User.
 */
@ParseClassName("_User")
public class User extends ParseUser {

    /**
     * Held only in this Java object and never put into the Parse fields, so it is not saved and
     * must be recomputed, as getUserInBackground does.
     */
    private boolean isProLearner;


    public int getGender() {
        return getInt("gender");
    }

    public String getOpenId(){
        return getString("openId");
    }

    public void setOpenId(String openId){
        put("openId",openId);
    }

    public Date getProTime() {
        return getDate("proTime");
    }

    public void setProTime(Date infoTime) {
        put("proTime", infoTime);
    }

    public void setProLearner(boolean proLeaner) {
        this.isProLearner = proLeaner;
    }

    public void setGender(int gender) {
        put("gender", gender);
    }

    public boolean isProLearner() {
        return isProLearner;
    }

    /**
     * Casts the Parse current user and yields null when nobody is logged in.
     */
    public static User getUser(){
       return (User) User.getCurrentUser();
    }


    public static void getUserInBackground(GetUserCallback callback){//从服务器端获取用户信息
        User user = getUser();
        // With no logged-in user, the callback gets null at once on the calling thread.
        if (user == null) {
            if (callback != null) {
                callback.callback(null);
            }
            return;
        }
        if (NetworkUtil.isUsable()) {
            // Fetching first means proTime is read from the server's copy rather than the cached
            // one.
            user.fetchInBackground(new GetCallback<ParseObject>() {
                @Override
                public void done(ParseObject object, ParseException e) {
                    if (e != null) {
                    } else {
                        DateUtil.getDateInBackground(userNowDate -> {
                            Date proTime = user.getProTime();
                            // Only a proTime strictly later than the reference date counts as
                            // active; an equal or null proTime gives false.
                            user.setProLearner(proTime != null && proTime.compareTo(userNowDate) > 0);//会员信息是否有效
                            if (callback != null) {
                                callback.callback(user);
                            }
                        });
                    }
                }
            });
        } else {
            // Offline, the locally cached proTime is compared instead.
            DateUtil.getDateInBackground(userNowDate -> {
                Date proTime = user.getProTime();
                user.setProLearner(proTime != null && proTime.compareTo(userNowDate) > 0);//会员信息是否有效
                if (callback != null) {
                    callback.callback(user);
                }
            });
        }
    }

    public interface GetUserCallback{
        void callback(User user);
    }
}
