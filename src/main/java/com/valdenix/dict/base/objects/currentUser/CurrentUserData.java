/*
 * Outermost wrapper of a nested current-user structure: data, then authData, then qq.
 */
package com.valdenix.dict.base.objects.currentUser;

public class CurrentUserData {
    public UserData data;
}
