/*
 * Builds and starts a RequestQueue backed by a disk cache in the app's cache directory and by a
 * network layer chosen by API level.
 */
package com.norvivia.json;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public final class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        File cacheDir = new File(context.getCacheDir(), "volley");

        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // The agent becomes the package name, a slash and the version code. If the package
            // lookup fails, it stays volley/0.
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        
        // Only HttpClientStack, which is used below Gingerbread, receives the user agent, and
        // HurlStack gets none.
        HttpStack stack = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) ?
                new HurlStack() : new HttpClientStack(AndroidHttpClient.newInstance(userAgent));

        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        // The queue is started before being returned, so callers can add requests right away.
        queue.start();

        return queue;
    }
}
