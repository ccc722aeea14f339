/*
 * Receives the outcome of VerifiyAdapter.showLogin: exactly one of the two calls for each press of
 * the dialog's positive button.
 */
package com.ralvito.support;

/**
 * Hears the result of the real-name certification. The age is given as text in whole years.
 */
public interface ICertificationDialogDelegate {

    void onSuccess(String openId, String age);

    void onFailed(String error, String severCode);
}
