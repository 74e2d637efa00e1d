package com.valdenix.dict.module.functions.wikipedia

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.coordinatorlayout.widget.CoordinatorLayout

import butterknife.ButterKnife

import com.valdenix.dict.R
import com.valdenix.dict.base.AppConstant
import com.valdenix.dict.base.BaseActivity
import com.valdenix.dict.base.objects.User
import com.valdenix.dict.utils.NetworkUtil
import com.valdenix.dict.utils.SettingUtil
import com.valdenix.dict.widget.MessageSnackbar
import com.valdenix.dict.widget.TranslateDialog
import com.valdenix.dict.widget.WordSnackbar
import com.valdenix.dict.widget.base.BaseWebview
import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.activity_wikipedia.*

class WikipediaActivity : BaseActivity() {

    // for translate
    private var clipboardManager: ClipboardManager? = null
    // Counts clipboard changes since the last snackbar or dialog closed. Only the first change is
    // handled, and the dismiss callbacks reset it to 0.
    private var flag = 0

    // Kept in a field so onDestroy can unregister this same instance.
    private val  clipChangedListener: ClipboardManager.OnPrimaryClipChangedListener = object : ClipboardManager.OnPrimaryClipChangedListener{
        override fun onPrimaryClipChanged() {
            handleOnTextCopy()
        }
    }

    override fun initVariables() {
        flag = 0
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard service outlives this activity, so the listener is removed again in
        // onDestroy.
        clipboardManager?.addPrimaryClipChangedListener(clipChangedListener)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_wikipedia)
        ButterKnife.bind(this)
        initStatusBar()
        initWebview()
        Snackbar.make(findViewById<CoordinatorLayout>(R.id.rootView), "该页面可能需要《科学上网》才能正常访问！", Snackbar.LENGTH_LONG).show()
    }

    override fun handleEvents() {
        // scroll callback
        webview.setScrollCallback(object : BaseWebview.OnScrollCallback{
            override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
                // Scrolling the page hides any open word lookup.
                WordSnackbar.dismiss()
            }
        })

    }

    override fun onLoadData() {
        // Language setting 0 selects English. Any other value selects the Japanese main page.
        webview.loadUrl(if (SettingUtil.getLanguage() == 0){
            "https://en.wikipedia.org/wiki/Main_Page"
        } else {
            "https://jp.wikipedia.org/wiki/Main_Page"
        })
    }

    private fun initStatusBar() {
        statusBar.setBgColor(Color.parseColor("#eaecf0"))
        statusBar.setLightBar(true)
    }

    private fun initWebview() {
        // basic settings
        val settings = webview.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // cache mode
        if (NetworkUtil.isUsable()){
            // When online, the normal cache rules apply. When offline, pages come only from the
            // cache.
            settings.cacheMode = WebSettings.LOAD_DEFAULT
        }else{
            settings.cacheMode = WebSettings.LOAD_CACHE_ONLY
        }

        webview.requestFocusFromTouch()
        webview.webViewClient = object : WebViewClient() {
            // Keeps link navigation inside this WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && view != null)
                    view.loadUrl(url)
                return false
            }

            override fun shouldInterceptRequest(view: WebView?, url: String): WebResourceResponse? {
                // Answers requests for URLs containing "googleads" with an empty response, so they
                // are never fetched.
                return if (url.contains("googleads")){
                    WebResourceResponse(null, null, null)
                }else{
                    super.shouldInterceptRequest(view, url)
                }
            }
        }

        webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Runs on every progress update, so elements added later in loading are also
                // hidden. Clearing srcset makes images fall back to their plain src.
                view?.loadUrl("JavaScript:" +
                        "function filter() {\n" +
                        "    var topForm = document.getElementById(\"top_form\");\n" +
                        "    if (topForm != null) topForm.style.display = \"none\";\n" +
                        "    var btmBanner = document.getElementById(\"wlm-banner\");\n" +
                        "    if (btmBanner != null) btmBanner.style.display = \"none\";\n" +
                        "    var imgs = document.getElementsByTagName(\"img\");\n" +
                        "    for (var i = 0; i < imgs.length; i++) {\n" +
                        "        if (imgs[i].srcset != null || imgs[i].srcset.length > 0) imgs[i].srcset = \"\";\n" +
                        "    }\n" +
                        "}\n" +
                        "filter();")
            }
        }

    }

    private fun handleOnTextCopy() {
        // Copies made while the app is in the background are ignored.
        if (AppConstant.IS_BACKGROUND) return
        try {
            when {
                // A second copy while a snackbar or dialog is open is dropped. The counter stays
                // above 1 until a dismiss callback resets it.
                ++flag > 1 -> return
            }
            val clipData = clipboardManager?.primaryClip
            // Only the first clip item is read. A missing clip throws, and the empty catch
            // swallows it.
            val text = clipData!!.getItemAt(0).text.toString().trim()
            when {
                // Text without spaces is treated as a single word and looked up in the snackbar.
                !text.contains(" ") -> {
                    showWordSnackbar(text)
                }
                // Over 100 characters, only Pro learners get the translate dialog. Others see the
                // limit message.
                text.length > 100 -> {
                    User.getUserInBackground(object : User.GetUserCallback{
                        override fun callback(user: User?) {
                            when {
                                user != null && user.isProLearner -> {
                                    showTranslateDialog(text)
                                }
                                else -> {
                                    MessageSnackbar.with(rootView)
                                            .message("非Pro用户最多只能翻译100个字符，升级为Pro用户后可解除限制！")
                                            .duration(Snackbar.LENGTH_LONG)
                                            .show()
                                    flag = 0
                                }
                            }
                        }
                    })
                }
                else -> {
                    showTranslateDialog(text)
                }
            }
        }catch (e: Exception){}
    }

    private fun showWordSnackbar(text: String) {
        WordSnackbar.with(rootView)
                .query(text)
                .onDismiss(object : WordSnackbar.OnDismissCallback{
                    override fun callback() {
                        // Re-arms copy handling once the snackbar closes.
                        flag = 0
                    }
                })
                .show()
    }

    private fun showTranslateDialog(text: String) {
        TranslateDialog.with(this)
                .translate(text)
                .finishActivity(false)
                .onDismiss(object : TranslateDialog.OnDismissCallback{
                    override fun callback() {
                        flag = 0
                        // Re-applies the light status bar set in initStatusBar.
                        statusBar.setLightBar(true)
                    }
                })
                .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        webview.destroy()
        clipboardManager?.removePrimaryClipChangedListener(clipChangedListener)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode){
            KeyEvent.KEYCODE_BACK -> {
                // Back steps through the WebView history first and leaves the activity only when
                // there is none.
                if (webview.canGoBack()){
                    webview.goBack()
                    true
                }else{
                    super.onKeyUp(keyCode, event)
                }
            }
            else -> {
                super.onKeyUp(keyCode, event)
            }
        }
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            // A long press on Back closes the activity whatever the page history.
            keyCode == KeyEvent.KEYCODE_BACK -> {
                finish()
                true
            }
            else -> super.onKeyLongPress(keyCode, event)
        }
    }

}
