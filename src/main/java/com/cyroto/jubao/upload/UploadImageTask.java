/*
 * AsyncTask that uploads one local file as a multipart POST while the activity's progress dialog
 * is up, then hands the server's reply text to an UploadCallback. The constructor sets the dialog
 * message, onPreExecute shows it, doInBackground runs upload, and onPostExecute passes the result
 * on before dismissing the dialog. Any failure yields null, so the callback must accept null.
 */
package com.cyroto.jubao.upload;

import android.os.AsyncTask;

import com.cyroto.jubao.R;
import com.cyroto.jubao.ui.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UploadImageTask extends AsyncTask {

    private UploadCallback listener;
    private String url;
    private String fileName;
    private String filePath;
    private BaseActivity activity = null;

    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the main thread; result is the reply text or null.
        listener.onResult((String) result);
        activity.getHelper().dismiss();
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        activity.getHelper().show();
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
    }

    public UploadImageTask(BaseActivity activity, String url, String fileName, String filePath,
                           UploadCallback listener) {
        this.listener = listener;
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
        this.filePath = filePath;
        activity.getHelper().setMessage(activity.getResources().getString(R.string.prompt_upload_img));
    }

    private String upload() {
        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        FileInputStream fin = null;
        String result = null;
        String end = "\r\n";
        String twoHyphens = "--";
        // The boundary declared in Content-Type must match the "--*****" lines in the body, and
        // the body ends with "--*****--".
        String boundary = "*****";
        int bytesRead, bufferSize;
        byte[] buffer;
        try {
            URL urlObj = new URL(url);
            conn = (HttpURLConnection) urlObj.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes(twoHyphens + boundary + end);
            // One part named "attachment"; writeBytes keeps only the low byte of each char, so the
            // name goes out one byte per character. For "a.jpg" the line reads
            // Content-Disposition: form-data; name="attachment"; filename="a.jpg".
            dos.writeBytes("Content-Disposition: form-data; name=\"attachment\";"
                    + " filename=\"" + fileName + "\"" + end);
            dos.writeBytes("Content-Type: " + "image/jpeg" + end);
            // The blank line ends the part headers; the raw file bytes follow directly.
            dos.writeBytes(end);
            fin = new FileInputStream(filePath);
            bufferSize = 1024;
            buffer = new byte[bufferSize];
            // Copies in 1024-byte chunks until read returns -1: a 2500-byte file goes out as 1024,
            // 1024 and 452 bytes.
            bytesRead = fin.read(buffer);
            while (bytesRead != -1) {
                dos.write(buffer, 0, bytesRead);
                bytesRead = fin.read(buffer);
            }
            dos.writeBytes(end);
            dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
            fin.close();
            dos.flush();
            // Reading the input stream sends the request and waits for the reply; an HTTP error
            // status of 400 or above makes getInputStream throw, which ends in null.
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            // The bytes are gathered and read as UTF-8 text.
            for (int ch; (ch = is.read()) != -1;) {
                response.write(ch);
            }
            is.close();
            result = response.toString("UTF-8");
            dos.close();
        } catch (Exception e) {
            return null;
        } finally {
            // The file and the connection are released on every path.
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                // nothing left to release
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return upload();
    }
}
