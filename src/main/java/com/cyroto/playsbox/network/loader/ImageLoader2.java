/*
 * Singleton front end for two jobs. Images are shown and cached through ImageHelper and the app's
 * universal-image-loader instance, and JSON is fetched through Volley. requestJson and
 * requestJsonWithParams both call onNetWorkStart first. They then build a request from
 * RequestFactory, wire a SuccessListener and an ErrorListener to the same callback, and queue it
 * on the app's RequestManager; results come back only through those two listeners. The image
 * methods are static and need no instance.
 */
package com.cyroto.playsbox.network.loader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.cyroto.playsbox.application.BaseApp;
import com.cyroto.playsbox.callback.NetWorkCallback;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;
import com.cyroto.playsbox.image.ImageHelper;
import com.cyroto.playsbox.network.JsonRequest;
import com.cyroto.playsbox.network.request.RequestFactory;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.norvivia.json.JsonObjectRequest;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class ImageLoader2 {
	
	static final String TAG = ImageLoader2.class.getSimpleName();
	
	/**
     * get cached bitmap
     * 
     * @param imageUrl
     * @return
     */
    public static Bitmap getCachedBitmap(final String imageUrl) {
        ImageHelper.getInstance();
        File file = DiskCacheUtils.findInCache(imageUrl, BaseApp.getInstance().imageLoader.getDiscCache());
        // Returns null when the URL has no file in the disc cache. BitmapFactory.decodeFile also
        // yields null for a file it cannot decode.
        if (file != null && file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } else {
            return null;
        }
    }
	
	/**
	 * RequestFactory holds no state, so one shared factory serves every request.
	 */
	private final RequestFactory requestFactory = new RequestFactory();

    private Response.ErrorListener createErrorListener(final NetWorkCallback cb) {
        return new ErrorListener(this, cb);
    }

    private Response.Listener<JSONObject> createSuccessListener(final NetWorkSuccessCallback cb) {
        return new SuccessListener(this, cb);
    }

    /**
     * get instance
     * 
     * @return
     */
    public final static ImageLoader2 getInstance() {
        // InstanceHolder is initialised on first access here, and the JVM runs that initialisation
        // once even with concurrent callers.
        return InstanceHolder.instance;
    }

    private ImageLoader2() {
    }

    /**
     * add a request to the queue
     * 
     * @param request
     */
    private static void addRequest(final Request request) {
        // Goes through BaseApp's RequestManager, which creates its queue on the first add.
        BaseApp.getInstance().getRequestManager().addToRequestQueue(request);
    }

    public static void displayImage(final String imageUrl, final ImageView imageView, int placeholderResId) {
        Resources res = BaseApp.getInstance().getResources();
        // An unknown resource id throws Resources.NotFoundException before any loading starts.
        Drawable placeDrawable = res.getDrawable(placeholderResId);

        ImageHelper imageHelper = ImageHelper.getInstance();
        imageHelper.displayImage(imageView, imageUrl, placeDrawable);
    }

    public static void clearCache() {

        ImageHelper.getInstance();
        // Clears only the disc cache; this call leaves copies in memory untouched.
        BaseApp.getInstance().imageLoader.clearDiscCache();
    }

    /**
     * 
     * @param url
     * @param cb
     */
    public final void requestJson(final String url, final NetWorkSuccessCallback cb) {
        // Runs on the caller's thread before the request is even built.
        cb.onNetWorkStart();

        JsonObjectRequest request = requestFactory.createJsonObjectRequest(url, createSuccessListener(cb), createErrorListener(cb));
        
        // A getter is called on every request before it is queued; its result is not used.
        request.getPriority();

        addRequest(request);
    }
    
	/**
	 * 向远程服务器请求Json数据
	 * @param jsonUrl 请求路径url，
	 * @param params 请求参数
	 * @param cb 返回参数
	 */
	public final void requestJsonWithParams(String jsonUrl, Map<String, String> params, final NetWorkSuccessCallback cb) {
		cb.onNetWorkStart();
		
		// Builds a POST request whose params become the form body.
		JsonRequest request = requestFactory.createJsonRequest(jsonUrl, params, createSuccessListener(cb), createErrorListener(cb));
		
		request.getPriority();

		addRequest(request);
	}

    /**
     * 实例持有
     * 
     */
    private static class InstanceHolder
    {
        /**
         * Built the first time InstanceHolder is touched, which getInstance triggers.
         */
        final static ImageLoader2 instance = new ImageLoader2();
    }
}
