/*
 * Request hooks: start before queuing, failure with a message, or no internet.
 */
package com.cyroto.playsbox.callback;

public interface NetWorkCallback
{

    void onNetWorkStart();

    void onNetWorkFailure(Throwable throwable, String errorMessage);

    void onNetWorkDisabled();
}
