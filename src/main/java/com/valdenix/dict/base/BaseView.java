/*
 * Declares the view side of a view-presenter pair, which receives its presenter.
 */
package com.valdenix.dict.base;

/**
 * MvpView
 */

public interface BaseView<T> {

    void setPresenter(T presenter);
}
