/*
 * Screen that shows, in a WebView, the file named in its launch intent. openMe puts the string
 * under "html_file" and starts the activity.
 */
package com.lorrolio.seconds.app.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.activities.BaseActivity

class WebViewActivity : BaseActivity() {


    companion object {
        fun openMe(context: Context, htmlFile: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("html_file", htmlFile)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val webView = findViewById<WebView>(R.id.web_view)
        // The string goes straight to loadUrl, so callers must pass a loadable URL.
        webView.loadUrl(getIntent().extras.getString("html_file"))
    }
}
