package com.cyroto.jubao.upload;

/**
 * Receives the outcome of UploadImageTask: the server's reply as text, or null when the upload
 * failed.
 */
public interface UploadCallback {

    public void onResult(String result);
}
