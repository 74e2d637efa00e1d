/*
 * Async result callback: onLoad receives the loaded value, and onError reports failure without
 * details.
 */
package com.valdenix.dict.base.callback;

public interface GetWordCallback<T>{
    void onLoad(T word);
    void onError();
}
