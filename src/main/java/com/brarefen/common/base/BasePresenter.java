package com.brarefen.common.base;

/** Base of the pages' presenters; nothing is called on it yet. */
public class BasePresenter {
}
