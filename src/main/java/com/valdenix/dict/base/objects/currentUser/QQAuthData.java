/*
 * Wraps the qq credentials object one level below UserData.
 */
package com.valdenix.dict.base.objects.currentUser;

public class QQAuthData {
    public QQ qq;
}
