/*
 * Empty class, used only as the presenter type argument of BaseActivity.
 */
package com.brarefen.common.base;

public class BasePresenter {
}
