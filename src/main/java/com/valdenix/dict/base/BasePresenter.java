package com.valdenix.dict.base;

/**
 * MvpPresenter
 */

public interface BasePresenter {
}
