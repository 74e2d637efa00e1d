/*
 * Zips the local book database and uploads it to Qiniu cloud storage named after the user's object
 * id, then asks the Qiniu CDN to refresh that file's URL. uploadBookData runs only for a pro
 * learner with a usable network and chains asynchronous steps: zip, Parse query for the bucket
 * name, cloud function for the access keys, upload on a new thread, then CDN refresh. Most steps
 * return silently on error; only the upload step reports through its callback.
 */
package com.valdenix.dict.utils;

import com.valdenix.dict.base.objects.User;
import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.qiniu.cdn.CdnManager;
import com.qiniu.storage.Configuration;
import com.qiniu.storage.Region;
import com.qiniu.storage.UploadManager;
import com.qiniu.util.Auth;

import java.io.File;
import java.util.HashMap;

public class QiNiuUtil {
	/**
	 * Receives null after a successful upload or the caught exception after a failed one, on the
	 * upload thread, not the UI thread.
	 */
	public interface UploadCallback {
		void callback(Exception e);
	}
	public interface RefreshCacheCallback {
		void callback(Exception e);
	}
	
	public static void uploadBookData() {
		User user = User.getUser();
		if (user == null || !user.isProLearner()) return;
		
		if(!NetworkUtil.isUsable()) return;
		
		// Depends on PathUtil.init having run, since PATH_DB is read directly.
		File bookFile = new File(PathUtil.PATH_DB + "/book.db");
		File bookZipFile = new File(PathUtil.PATH_DB + "/" + user.getObjectId() + ".zip");
		// An older zip is removed first so the archive is written from scratch.
		if(bookZipFile.exists()) bookZipFile.delete();
		
		FileUtil.zip(bookFile.getPath(), bookZipFile.getPath(),
				() -> {
					ParseQuery query = new ParseQuery("Values");
		    		query.whereEqualTo("key", "QINIU_USER_BOOK_QZENO_NAME");
		    		// The bucket name is the "value" column of the Values row with this key; on a
		    		// query error the method stops and the zip stays on disk until the next call
		    		// deletes it.
		    		query.getFirstInBackground((GetCallback<ParseObject>) (object, e0) -> {
			        	if(e0 != null) return;
		    			String qzoneName = object.getString("value");
		    			// For an object id "abc123" the uploaded name is "abc123.zip", matching
		    			// the local zip's name.
		    			String fileName = user.getObjectId() + ".zip";
		    			// The callback deletes the local zip on both paths, since success passes
		    			// null and failure passes the exception.
		    			uploadUserFile(bookZipFile, fileName, qzoneName, e -> {
		    				// delete .zip from local storage
		    		        bookZipFile.delete();
		    			});
		    		});
				});
	}
	
	private static void uploadUserFile(File file, String zipName, String qzoneName, UploadCallback callback) {
		// A missing file returns without calling the callback.
		if(!file.exists()) return;
		
		ParseCloud.callFunctionInBackground("getQiNiuKey", new HashMap<String, Object>(), (FunctionCallback<String>) (keyInfo, e) -> {
			if(keyInfo == null || e != null) return;
			// The cloud reply must hold an "&": keys[0] is taken as the access key and keys[1] as
			// the secret key.
			final String[] keys = keyInfo.split("&");
            final String ACCESS_KEY = keys[0];
            final String SECRET_KEY = keys[1];
            
            // UploadManager.put is a blocking network call, so it runs on its own thread instead
            // of the Parse callback thread.
            new Thread(() -> {
            	try {
					Auth auth = Auth.create(ACCESS_KEY, SECRET_KEY);
					String token = auth.uploadToken(qzoneName, zipName);
					
					Configuration config = new Configuration(Region.region0());
	    		    config.useHttpsDomains = true;
	    		    UploadManager uploadManager = new UploadManager(config);
	    		    uploadManager.put(file.getPath(), zipName, token);
	    		    
	    		    // The callback runs before the CDN refresh, so the local zip is already
	    		    // deleted; the refresh needs only the URL.
	    		    if(callback != null) callback.callback(null);
	    		    
	    		    // refresh the CDN cache of the uploaded file
	    		    refreshUserDataCache(auth);
	    		    
				} catch (Exception e1) {
					e1.printStackTrace();
					if(callback != null) callback.callback(e1);
				}
            }).start();
		});
	}

    /**
     * The URL is the "value" of the QINIU_USER_BOOK_QZENO_URL row plus "/" plus objectId + ".zip",
     * e.g. "<base>/abc123.zip"; the query error is not checked, so a null object or user throws
     * inside the try and is only printed.
     */
    public static void refreshUserDataCache(Auth auth) {
    	ParseQuery query = new ParseQuery("Values");
		query.whereEqualTo("key", "QINIU_USER_BOOK_QZENO_URL");
		query.getFirstInBackground((GetCallback<ParseObject>) (object, e) -> {
			new Thread(() -> {
				try {
					String fileName = object.getString("value") + "/" + User.getUser().getObjectId() + ".zip";
					String[] urls = {fileName};
					new CdnManager(auth).refreshUrls(urls);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}).start();
		});
	  }
}
