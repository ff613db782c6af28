/*
 * Gives the payment helper two hooks into its host screen: reload and cancel.
 */
package com.elnenia.bianjibao.module.pay.callback;

public interface PayDetailCallback {

    void reload();

    void onPayCancel();
}
