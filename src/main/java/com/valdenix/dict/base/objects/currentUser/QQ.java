/*
 * Holds an id and an access_token string for the qq entry of authData.
 */
package com.valdenix.dict.base.objects.currentUser;

public class QQ {
    public String id;
    public String access_token;
}
