/*
 * Names the screens that startMVVMView opens from parameters, with no presenter.
 */
package com.zenlano.interfaces;

public enum MVVMViewType {
    LOGIN_IDP
}
