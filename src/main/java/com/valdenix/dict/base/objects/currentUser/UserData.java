/*
 * Holds the authData object inside the data field of CurrentUserData.
 */
package com.valdenix.dict.base.objects.currentUser;

public class UserData {
    public QQAuthData authData;
}
