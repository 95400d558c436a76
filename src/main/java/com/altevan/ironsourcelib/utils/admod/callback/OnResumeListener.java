/*
 * Callback with two outcomes, dismissal or failure, for callers to implement.
 */
package com.altevan.ironsourcelib.utils.admod.callback;

public interface OnResumeListener {
    void onDismiss();

    void onFailed();
}
