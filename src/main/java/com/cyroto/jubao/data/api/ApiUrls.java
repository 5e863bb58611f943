/*
 * Holds the app's two server addresses: the main API endpoint and the icon upload service.
 */
package com.cyroto.jubao.data.api;

import android.net.Uri;

/**
 * API URL地址
 */

public final class ApiUrls {
	
	public static final Uri apiUrl = Uri.parse("http://www.app-site.example/app/api");

	public static final Uri iconUploadUrl = Uri.parse("http://static.app-site.example/imgsrv/icon_upload.php");
	
}
