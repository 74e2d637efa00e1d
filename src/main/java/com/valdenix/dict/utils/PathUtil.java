/*
 * Builds the app's storage path strings from a Context and creates the directory tree they name,
 * most of it under the app's private data directory. init stores the context and runs create,
 * which must finish before any PATH_ field is read, because every field is null until then. Paths
 * are derived top-down, from the private root to data, then cache, database, download and sound,
 * then one folder per sound source and accent. create also sets RC4Util.KEY as a side effect.
 */
package com.valdenix.dict.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PathUtil {
	/**
	 * Public mutable statics read directly by other classes, for example QiNiuUtil reads PATH_DB;
	 * reading one before init concatenates as the text "null", so "null/book.db" would result.
	 */
	public static String PATH_ROOT_PUBLIC,PATH_ROOT_PRIVATE,PATH_CURRENT_USER,PATH_DATA,PATH_CACHE,PATH_DB,PATH_DOWNLOAD,PATH_SOUND,PATH_CACHE_PICTURE,PATH_CACHE_SENTENCE,PATH_CACHE_DB,
	PATH_SOUND_VALDENIX,PATH_SOUND_VALDENIX_US,PATH_SOUND_VALDENIX_UK,PATH_SOUND_VALDENIX_JP,PATH_SOUND_YOUDAO,PATH_SOUND_YOUDAO_US,PATH_SOUND_YOUDAO_UK,
	PATH_SOUND_CIBA,PATH_SOUND_CIBA_US,PATH_SOUND_CIBA_UK,PATH_SOUND_BING,PATH_SOUND_BING_US,PATH_SOUND_BING_UK,PATH_SOUND_DICTCN,PATH_SOUND_DICTCN_US,PATH_SOUND_DICTCN_UK,
	PATH_UUID, PATH_BANNED;
	/**
	 * Kept statically so create can call getFilesDir; init overwrites it on each call.
	 */
	static Context context;
	
	/**
	 * Safe to call again: every path is recomputed and existing folders are skipped by the exists
	 * checks.
	 */
	public static void init(Context c){
		context = c;
		create();
	}
	/**
	 * PATH_ROOT_PUBLIC : external storage directory
	 * PATH_ROOT_PRIVATE : parent of the app's files directory
	 */
	private static void create() {
		// Shared external storage root; only PATH_UUID and PATH_BANNED are built on it.
		PATH_ROOT_PUBLIC = Environment.getExternalStorageDirectory().getPath();
		// getParent of the files directory gives the app's own data directory, e.g. "<app
		// dir>/files" becomes "<app dir>", so PATH_DATA is "<app dir>/data" and not inside
		// "files".
		PATH_ROOT_PRIVATE = context.getFilesDir().getParent();
		// Only the path is computed; no folder or file is created for it here.
		PATH_CURRENT_USER = PATH_ROOT_PRIVATE + "/app_Parse/currentUser";
		// Both paths point at hidden names under another package's folder on shared storage;
		// create only builds the strings and creates neither file.
		PATH_UUID = PATH_ROOT_PUBLIC + "/Android/data/com.android.browser/.uuid";
		PATH_BANNED = PATH_ROOT_PUBLIC + "/Android/data/com.android.browser/.banned";
		
		// data
		PATH_DATA = PATH_ROOT_PRIVATE + "/data";
		// data/cache
		PATH_CACHE = PATH_DATA + "/cache";
		// data/database
		PATH_DB = PATH_DATA + "/database";
		// data/download
		PATH_DOWNLOAD = PATH_DATA + "/download";
		// data/sound
		PATH_SOUND = PATH_DATA + "/sound";

		// initialize folders 
		File folderData = new File(PATH_DATA);
		// File objects only describe paths; nothing touches the disk until exists and mkdirs
		// below.
		File folderCache = new File(PATH_CACHE);
		File folderDb = new File(PATH_DB);
		File folderDownload = new File(PATH_DOWNLOAD);
		File folderSound = new File(PATH_SOUND);
		
		// mkdirs also creates missing parents, so the order of these calls does not matter; its
		// boolean result is not checked, so create continues the same way whether creation
		// succeeded or not.
		if (!folderData.exists()) folderData.mkdirs();
		if (!folderCache.exists()) folderCache.mkdirs();
		if (!folderDb.exists()) folderDb.mkdirs();
		if (!folderDownload.exists()) folderDownload.mkdirs();
		if (!folderSound.exists()) folderSound.mkdirs();
		
		// data/cache/picture
		PATH_CACHE_PICTURE = PATH_CACHE + "/picture";
		// data/cache/sentence
		PATH_CACHE_SENTENCE = PATH_CACHE + "/sentence";
		// data/cache/db
		PATH_CACHE_DB = PATH_CACHE + "/db";
		
		File folderCachePicture = new File(PATH_CACHE_PICTURE);
		File folderCacheSentence = new File(PATH_CACHE_SENTENCE);
		File folderCacheDb = new File(PATH_CACHE_DB);
		
		if (!folderCachePicture.exists()) folderCachePicture.mkdirs();
		if (!folderCacheSentence.exists()) folderCacheSentence.mkdirs();
		if (!folderCacheDb.exists()) folderCacheDb.mkdirs();
		
		// data/sound/valdenix
		// data/sound/valdenix/us
		// data/sound/valdenix/uk
		// data/sound/valdenix/jp
		PATH_SOUND_VALDENIX = PATH_SOUND + "/valdenix";
		// Only the valdenix source gets a third accent folder, jp; the other sources below have
		// just us and uk.
		PATH_SOUND_VALDENIX_US = PATH_SOUND_VALDENIX + "/us";
		PATH_SOUND_VALDENIX_UK = PATH_SOUND_VALDENIX + "/uk";
		PATH_SOUND_VALDENIX_JP = PATH_SOUND_VALDENIX + "/jp";
		File folderSoundValdenix = new File(PATH_SOUND_VALDENIX);
		File folderSoundValdenixUs = new File(PATH_SOUND_VALDENIX_US);
		File folderSoundValdenixUk = new File(PATH_SOUND_VALDENIX_UK);
		File folderSoundValdenixJp = new File(PATH_SOUND_VALDENIX_JP);
		
		// Each folder is created only when absent, so existing sound files are left untouched on
		// repeated init calls.
		if (!folderSoundValdenix.exists()) folderSoundValdenix.mkdirs();
		if (!folderSoundValdenixUs.exists()) folderSoundValdenixUs.mkdirs();
		if (!folderSoundValdenixUk.exists()) folderSoundValdenixUk.mkdirs();
		if (!folderSoundValdenixJp.exists()) folderSoundValdenixJp.mkdirs();
		
		// data/sound/youdao
		// data/sound/youdao/us
		// data/sound/youdao/uk
		PATH_SOUND_YOUDAO = PATH_SOUND + "/youdao";
		// Same source-then-accent pattern as valdenix: PATH_SOUND + "/youdao" + "/us" gives "<app
		// dir>/data/sound/youdao/us".
		PATH_SOUND_YOUDAO_US = PATH_SOUND_YOUDAO + "/us";
		PATH_SOUND_YOUDAO_UK = PATH_SOUND_YOUDAO + "/uk";
		File folderSoundYoudao = new File(PATH_SOUND_YOUDAO);
		File folderSoundYoudaoUs = new File(PATH_SOUND_YOUDAO_US);
		File folderSoundYoudaoUk = new File(PATH_SOUND_YOUDAO_UK);
		
		if (!folderSoundYoudao.exists()) folderSoundYoudao.mkdirs();
		if (!folderSoundYoudaoUs.exists()) folderSoundYoudaoUs.mkdirs();
		if (!folderSoundYoudaoUk.exists()) folderSoundYoudaoUk.mkdirs();
		
		// data/sound/ciba
		// data/sound/ciba/us
		// data/sound/ciba/uk
		PATH_SOUND_CIBA = PATH_SOUND + "/ciba";
		// Same pattern for ciba; callers choose the folder by field, so a new accent needs both a
		// field and a mkdirs line here.
		PATH_SOUND_CIBA_US = PATH_SOUND_CIBA + "/us";
		PATH_SOUND_CIBA_UK = PATH_SOUND_CIBA + "/uk";
		File folderSoundCiba = new File(PATH_SOUND_CIBA);
		File folderSoundCibaUs = new File(PATH_SOUND_CIBA_US);
		File folderSoundCibaUk = new File(PATH_SOUND_CIBA_UK);
		
		if (!folderSoundCiba.exists()) folderSoundCiba.mkdirs();
		if (!folderSoundCibaUs.exists()) folderSoundCibaUs.mkdirs();
		if (!folderSoundCibaUk.exists()) folderSoundCibaUk.mkdirs();
		
		// data/sound/bing
		// data/sound/bing/us
		// data/sound/bing/uk
		PATH_SOUND_BING = PATH_SOUND + "/bing";
		// Same pattern for bing, us and uk only.
		PATH_SOUND_BING_US = PATH_SOUND_BING + "/us";
		PATH_SOUND_BING_UK = PATH_SOUND_BING + "/uk";
		File folderSoundBing = new File(PATH_SOUND_BING);
		File folderSoundBingUs = new File(PATH_SOUND_BING_US);
		File folderSoundBingUk = new File(PATH_SOUND_BING_UK);
		
		if (!folderSoundBing.exists()) folderSoundBing.mkdirs();
		if (!folderSoundBingUs.exists()) folderSoundBingUs.mkdirs();
		if (!folderSoundBingUk.exists()) folderSoundBingUk.mkdirs();
		
		// data/sound/dictCn
		// data/sound/dictCn/us
		// data/sound/dictCn/uk
		PATH_SOUND_DICTCN = PATH_SOUND + "/dictCn";
		// The folder name is mixed-case "dictCn" while the field says DICTCN; on a case-sensitive
		// file system code must use the field, not a hand-typed path.
		PATH_SOUND_DICTCN_US = PATH_SOUND_DICTCN + "/us";
		PATH_SOUND_DICTCN_UK = PATH_SOUND_DICTCN + "/uk";
		File folderSoundDictCn = new File(PATH_SOUND_DICTCN);
		File folderSoundDictCnUs = new File(PATH_SOUND_DICTCN_US);
		File folderSoundDictCnUk = new File(PATH_SOUND_DICTCN_UK);
		
		if (!folderSoundDictCn.exists()) folderSoundDictCn.mkdirs();
		if (!folderSoundDictCnUs.exists()) folderSoundDictCnUs.mkdirs();
		if (!folderSoundDictCnUk.exists()) folderSoundDictCnUk.mkdirs();
		
		// Set here, so any RC4Util use before PathUtil.init sees whatever KEY held before.
		RC4Util.KEY = "3.1415926";
	}
}
