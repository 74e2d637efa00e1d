/*
 * Plays the pronunciation of a word or sentence through one shared instance that callers set up
 * with chained setters and then start with play(). play() builds a local mp3 path from the sound,
 * language and dictionary types plus an MD5 of the text. It plays that file if it exists;
 * otherwise it downloads the file with FileDownloader from the URL chosen by getSoundUrl() and
 * plays it when the download completes. Short clips go through a one-stream SoundPool, while slow
 * word replays and sentences over 100 characters go through a MediaPlayer. The setters share an
 * isSlowSound flag that makes repeated plays of one word alternate between normal and slow speed,
 * and destroy() releases both players, which play() recreates lazily.
 */
package com.valdenix.dict.utils;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class SoundUtil {

    /**
     * The sound, language and dictionary codes pick both the cache folder in getSoundPath() and
     * the remote source in getSoundUrl().
     */
    public static final int SOUND_TYPE_WORD = 1;
    public static final int SOUND_TYPE_SENTENCE = 2;

    public static final int LANGUAGE_TYPE_EN_US = 1;
    public static final int LANGUAGE_TYPE_EN_UK = 2;
    public static final int LANGUAGE_TYPE_CN = 3;
    public static final int LANGUAGE_TYPE_JP = 4;

    /**
     * This is the only negative dictionary code, so the offline fallback in downloadSound() can
     * pick the language family by sign alone.
     */
    public static final int DICT_TYPE_JP_VALDENIX = -1;
    public static final int DICT_TYPE_EN_VALDENIX = 1;
    public static final int DICT_TYPE_EN_YOUDAO = 2;
    public static final int DICT_TYPE_EN_CIBA = 3;
    public static final int DICT_TYPE_EN_BING = 4;
    public static final int DICT_TYPE_EN_DICT_CN = 5;

    /**
     * initURLs() rebuilds these from the current text on each getSoundUrl() call that has no
     * explicit url, so they only hold URLs for the latest text, and every caller shares them.
     */
    public static String SOUND_URL_UK_VALDENIX;
    public static String SOUND_URL_UK_YOUDAO;
    public static String SOUND_URL_UK_BAIDU;

    public static String SOUND_URL_US_VALDENIX;
    public static String SOUND_URL_US_YOUDAO;
    public static String SOUND_URL_US_BAIDU;
    public static String SOUND_URL_US_SOUGOU;

    public static String SOUND_URL_JP_JAPANESE_DICT;
    public static String SOUND_URL_JP_SOUGOU;
    public static String SOUND_URL_JP_BAIDU;

    public static String SOUND_URL_CN_SOUGOU;
    public static String SOUND_URL_CN_BAIDU;

    /**
     * These start as empty strings so the first text() call can run equals on the stored value.
     */
    private String url = "";
    private String text = "";

    private int soundType;
    private int languageType;
    private int dictType;
    /**
     * isSlowSoundEnable allows the normal/slow alternation for words, and isSlowSound marks
     * whether the next word play is the slow one.
     */
    private boolean isSlowSoundEnable;
    private boolean isSlowSound;

    /**
     * currentSampleId is the id of the latest SoundPool load and is used to drop completions of
     * older loads; lastSteamId is the stream returned by play(), which is stopped before the next
     * sound.
     */
    private int currentSampleId;
    private int lastSteamId;

    private MediaPlayer mediaPlayer;
    private SoundPool soundPool;

    private static SoundUtil INSTANCE;

    /**
     * Creates the instance on first use and turns slow-sound alternation back on at every call, so
     * a caller who wants it off must call slowSound(false) after getInstance().
     */
    public static SoundUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SoundUtil();
        }
        INSTANCE.isSlowSoundEnable = true;
        return INSTANCE;
    }

    private SoundUtil() {
    }

    /**
     * Each setter returns the single instance for chaining, and clears isSlowSound when the value
     * changes so the first play of new text is at normal speed.
     */
    public SoundUtil text(String text) {
        if (!this.text.equals(text)) {
            isSlowSound = false;
        }
        this.text = text;
        return INSTANCE;
    }

    public SoundUtil url(String url) {
        // The null check covers an earlier url(null) having stored null; an unchanged url keeps
        // the current normal/slow position.
        if (this.url == null || !this.url.equals(url)) {
            isSlowSound = false;
        }
        this.url = url;
        return INSTANCE;
    }

    /**
     * Does not clear isSlowSound itself; playSound() clears it when a word is played while
     * alternation is off.
     */
    public SoundUtil slowSound(boolean isSlowSoundEnable) {
        this.isSlowSoundEnable = isSlowSoundEnable;
        return INSTANCE;
    }

    public SoundUtil soundType(int soundType) {
        if (this.soundType != soundType) {
            isSlowSound = false;
        }
        this.soundType = soundType;
        return INSTANCE;
    }

    public SoundUtil languageType(int languageType) {
        if (this.languageType != languageType) {
            isSlowSound = false;
        }
        this.languageType = languageType;
        return INSTANCE;
    }

    public SoundUtil dictType(int dictType) {
        if (this.dictType != dictType) {
            isSlowSound = false;
        }
        this.dictType = dictType;
        return INSTANCE;
    }

    /**
     * getSoundUrl() runs even when the file is cached, and it refreshes the static URL fields as a
     * side effect. Example: an uncached US word with dictType 2 and no url is downloaded from
     * SOUND_URL_US_YOUDAO into PATH_SOUND_YOUDAO_US and played once the download completes.
     */
    public SoundUtil play() {
        String soundPath = getSoundPath();
        String soundUrl = getSoundUrl();
        File file = new File(soundPath);
        if (file.exists()) {
            playSound(soundPath);
        } else {
            downloadSound(soundPath, soundUrl);
        }
        return INSTANCE;
    }

    /**
     * Clearing text and url makes the next text() or url() call count as a change; soundType,
     * languageType and dictType are kept.
     */
    public void destroy() {
        this.text = "";
        this.url = "";
        this.isSlowSound = false;
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void downloadSound(String soundPath, String soundUrl) {
        // Offline, the dictionary falls back to the Valdenix entry of the same sign (positive
        // becomes 1, negative becomes -1). The field keeps this value after the call, and nothing
        // checks that the file exists.
        if (!NetworkUtil.isUsable()) {
            dictType = dictType > 0 ? 1 : -1;
            playSound(getSoundPath());
            return;
        }
        // Pausing every running download first means an earlier request is not left running to
        // complete and play over this one.
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().create(soundUrl)
                .setPath(soundPath)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The task path is the soundPath passed to setPath(), so the finished file
                        // is played straight from the cache.
                        playSound(task.getPath());
                    }

                    // Download failures are dropped: nothing plays and the caller is not told.
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                    }
                }).start();
    }

    /**
     * Stops the previous SoundPool stream and resets the MediaPlayer first so that only one sound
     * is heard at a time.
     */
    private void playSound(String soundPath) {
        if (soundPool != null) {
            soundPool.stop(lastSteamId);
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // With alternation on, the flag flips after each word play. On the first play it is false,
        // so SoundPool plays at normal speed and the flag becomes true; the second play goes to
        // MediaPlayer at slow speed and sets it false again. With alternation off, every word play
        // uses SoundPool.
        if (soundType == SOUND_TYPE_WORD) {
            if (!isSlowSoundEnable) {
                isSlowSound = false;
            }
            if (isSlowSound) {
                playSoundByMediaPlayer(soundPath);
            } else {
                playSoundBySoundPool(soundPath);
            }
            if (isSlowSoundEnable) {
                isSlowSound = !isSlowSound;
            }
        } else {
            // Sentence plays leave isSlowSound unchanged; a 150-character sentence goes to
            // MediaPlayer and a 40-character one to SoundPool.
            if (text.length() > 100) {
                playSoundByMediaPlayer(soundPath);
            } else {
                playSoundBySoundPool(soundPath);
            }
        }
    }

    /**
     * setAudioAttributes needs API 21, so older devices use SoundPool instead. The speed change
     * needs API 23, the user setting and isSlowSound. prepare() is synchronous, so the file is
     * read before start(), and any failure during setup falls back to SoundPool with the same
     * path.
     */
    private void playSoundByMediaPlayer(String soundPath) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            playSoundBySoundPool(soundPath);
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(soundPath);
            mediaPlayer.setAuxEffectSendLevel(1.0f);
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setLegacyStreamType(AudioManager.STREAM_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
            if (SettingUtil.isSlowSound()
                    && isSlowSound
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(SettingUtil.getSlowSoundSpeed()));
            }
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            playSoundBySoundPool(soundPath);
        }
    }

    /**
     * The pool is built on first use with room for one stream, using the builder on API 21 and up
     * and the old constructor below that.
     */
    private void playSoundBySoundPool(String soundPath) {
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SoundPool.Builder poolBuilder = new SoundPool.Builder();
                AudioAttributes.Builder attributesBuilder = new AudioAttributes.Builder();
                attributesBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                poolBuilder.setAudioAttributes(attributesBuilder.build());
                poolBuilder.setMaxStreams(1);
                soundPool = poolBuilder.build();
            } else {
                soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
            }
        }
        soundPool.stop(lastSteamId);
        // load() is asynchronous and returns a sample id. The listener below is replaced on every
        // call.
        currentSampleId = soundPool.load(soundPath, 1);
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            // A failed load deletes the cached file, so the next play() downloads it again instead
            // of failing on the same file.
            if (status != 0) {
                new File(soundPath).delete();
                return;
            }
            // A newer load has begun since this one. If A and B are loaded in turn,
            // currentSampleId holds B's id, so A's completion unloads A without playing it.
            if (currentSampleId != sampleId) {
                soundPool.unload(sampleId);
                return;
            }
            // destroy() may have released the pool while the load was pending; the lambda
            // parameter shadows the field, hence this.soundPool.
            if (this.soundPool == null) {
                return;
            }
            // The sample is unloaded as soon as play() returns, and the stream id is kept so the
            // next sound can stop it.
            lastSteamId = this.soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
            this.soundPool.unload(sampleId);
        });
    }

    /**
     * The folder comes from the sound, language and dictionary types, and the file name is the MD5
     * of the text plus .mp3. The DICT_CN entries hash text plus url, so one word fetched from two
     * URLs gets two files.
     */
    private String getSoundPath() {
        switch (soundType) {
            case SOUND_TYPE_WORD:
                switch (languageType) {
                    case LANGUAGE_TYPE_EN_US:
                        switch (dictType) {
                            case DICT_TYPE_EN_VALDENIX:
                                return PathUtil.PATH_SOUND_VALDENIX_US + "/" + MD5Util.getMyMD5(text) + ".mp3";
                            case DICT_TYPE_EN_YOUDAO:
                                return PathUtil.PATH_SOUND_YOUDAO_US + "/" + MD5Util.getMyMD5(text) + ".mp3";
                            case DICT_TYPE_EN_CIBA:
                                return PathUtil.PATH_SOUND_CIBA_US + "/" + MD5Util.getMyMD5(text) + ".mp3";
                            case DICT_TYPE_EN_BING:
                                return PathUtil.PATH_SOUND_BING_US + "/" + MD5Util.getMyMD5(text) + ".mp3";
                            case DICT_TYPE_EN_DICT_CN:
                                return PathUtil.PATH_SOUND_DICTCN_US + "/" + MD5Util.getMyMD5(text + url) + ".mp3";
                        }
                        break;
                    case LANGUAGE_TYPE_EN_UK:
                        switch (dictType) {
                            case DICT_TYPE_EN_VALDENIX:
                                return PathUtil.PATH_SOUND_VALDENIX_UK + "/" + MD5Util.getMyMD5(text) + ".mp3";
                            case DICT_TYPE_EN_YOUDAO:
                                return PathUtil.PATH_SOUND_YOUDAO_UK + "/" + MD5Util.getMyMD5(text) + ".mp3";
                            case DICT_TYPE_EN_CIBA:
                                return PathUtil.PATH_SOUND_CIBA_UK + "/" + MD5Util.getMyMD5(text) + ".mp3";
                            case DICT_TYPE_EN_BING:
                                return PathUtil.PATH_SOUND_BING_UK + "/" + MD5Util.getMyMD5(text) + ".mp3";
                            case DICT_TYPE_EN_DICT_CN:
                                return PathUtil.PATH_SOUND_DICTCN_UK + "/" + MD5Util.getMyMD5(text + url) + ".mp3";
                        }
                        break;
                    case LANGUAGE_TYPE_JP:
                        switch (dictType) {
                            case DICT_TYPE_JP_VALDENIX:
                                return PathUtil.PATH_SOUND_VALDENIX_JP + "/" + MD5Util.getMyMD5(text) + ".mp3";
                        }
                        break;
                }
                // unmatched word sounds fall back to the sentence cache
            case SOUND_TYPE_SENTENCE:
                return PathUtil.PATH_CACHE_SENTENCE + "/" + MD5Util.getMyMD5(text) + ".mp3";
        }
        // Reached only for a soundType other than word or sentence.
        return "";
    }

    /**
     * A url set through url() overrides every type-based choice.
     */
    private String getSoundUrl() {
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        // This must run before the switches, because the static URL fields embed the current text.
        initURLs();
        switch (soundType) {
            case SOUND_TYPE_WORD:
                switch (languageType) {
                    case LANGUAGE_TYPE_EN_US:
                        switch (dictType) {
                            // The Valdenix dictionary uses Baidu speech for US, UK and JP words.
                            case DICT_TYPE_EN_VALDENIX:
                                return SOUND_URL_US_BAIDU;
                            case DICT_TYPE_EN_YOUDAO:
                                return SOUND_URL_US_YOUDAO;
                        }
                        break;
                    case LANGUAGE_TYPE_EN_UK:
                        switch (dictType) {
                            case DICT_TYPE_EN_VALDENIX:
                                return SOUND_URL_UK_BAIDU;
                            case DICT_TYPE_EN_YOUDAO:
                                return SOUND_URL_UK_YOUDAO;
                        }
                        break;
                    case LANGUAGE_TYPE_JP:
                        switch (dictType) {
                            case DICT_TYPE_JP_VALDENIX:
                                return SOUND_URL_JP_BAIDU;
                        }
                        break;
                    default:
                        break;
                }
                // unmatched word sounds fall back to the sentence sources
            case SOUND_TYPE_SENTENCE:
                switch (languageType) {
                    case LANGUAGE_TYPE_EN_US:
                    case LANGUAGE_TYPE_EN_UK:
                        // UK sentences share the US URLs, and text over 300 characters switches to
                        // SOUND_URL_US_SOUGOU. A CN word matches no word case, falls through to
                        // here and gets SOUND_URL_CN_BAIDU.
                        return text.length() > 300 ? SOUND_URL_US_SOUGOU : SOUND_URL_US_YOUDAO;
                    case LANGUAGE_TYPE_JP:
                        return SOUND_URL_JP_BAIDU;
                    case LANGUAGE_TYPE_CN:
                        return SOUND_URL_CN_BAIDU;
                }
        }
        // Reached for an unknown sound type, or for a sentence in a language not listed above.
        return "";
    }

    /**
     * All fields except the two *_VALDENIX ones pass the text through TextUtil.URLEncode, which
     * yields an empty string if encoding fails; those two append the text unencoded.
     */
    private void initURLs() {
        SOUND_URL_UK_VALDENIX = "http://sound-uk.example/" + text + ".mp3";
        SOUND_URL_UK_BAIDU = "https://fanyi.baidu.com/gettts?lan=uk&spd=3&source=web&text=" + TextUtil.URLEncode(text);
        SOUND_URL_UK_YOUDAO = "http://dict.youdao.com/dictvoice?type=1&audio=" + TextUtil.URLEncode(text);

        SOUND_URL_US_VALDENIX = "http://sound-us.example/" + text + ".mp3";
        SOUND_URL_US_BAIDU = "https://fanyi.baidu.com/gettts?lan=en&spd=3&source=web&text=" + TextUtil.URLEncode(text);
        SOUND_URL_US_YOUDAO = "http://dict.youdao.com/dictvoice?type=2&audio=" + TextUtil.URLEncode(text);
        SOUND_URL_US_SOUGOU = "https://fanyi.sogou.com/reventondc/synthesis?text=" + TextUtil.URLEncode(text) + "&speed=2&lang=en&from=translateweb";

        SOUND_URL_JP_JAPANESE_DICT = "http://www.japandict.com/voice/read?text=" + TextUtil.URLEncode(text) + "&outputFormat=ogg_vorbis";
        SOUND_URL_JP_BAIDU = "https://fanyi.baidu.com/gettts?lan=jp&spd=3&source=web&text=" + TextUtil.URLEncode(text);
        SOUND_URL_JP_SOUGOU = "https://fanyi.sogou.com/reventondc/microsoftGetSpeakFile?text=" + TextUtil.URLEncode(text) + "&spokenDialect=ja&from=translateweb";

        SOUND_URL_CN_BAIDU = "https://fanyi.baidu.com/gettts?lan=zh&spd=3&source=web&text=" + TextUtil.URLEncode(text);
        SOUND_URL_CN_SOUGOU = "https://fanyi.sogou.com/reventondc/synthesis?text=" + TextUtil.URLEncode(text) + "&speed=1&lang=zh-CHS&from=translateweb";
    }
}
