/*
 * Shows web content in a WebView under a toolbar that has only a back button. A URL from the
 * intent is loaded with JavaScript enabled; otherwise an HTML string is loaded and zoomed so its
 * declared width fits the screen. A progress dialog stays up until the page reports full progress.
 */
package ru.fenvavo.basempos;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebActivity
        extends ToolbarActivity {

    public static final String BUNDLE_HTML_KEY = "Html";
    public static final String BUNDLE_URL_KEY = "DestinationUrl";

    @Override
    protected void inflate() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void afterToolbarCreated(@Nullable Bundle savedInstanceState) {
        setCenterToolbarTitleText("");
        clearLeftMenu();
        addBackIcon();
        removeIconFromCenter();
        showLeftHint("НАЗАД");

        WebView webView = (WebView) findViewById(R.id.webView);

        String url = getIntent().getStringExtra(BUNDLE_URL_KEY);

        showProgressDialog();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100, and the dialog is closed only on completion.
                if (progress == 100) {
                    dismissDialogPlus();
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView instead of leaving the app.
                view.loadUrl(url);
                return true;
            }
        });

        if (url != null) {
            final WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            webView.loadUrl(url);
        } else {
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            String html = getIntent().getStringExtra(BUNDLE_HTML_KEY);
            if (html != null) {
                Integer htmlWidth = getHtmlWidth(html);
                // Adds a 20-pixel margin to the width found before computing the scale.
                if (htmlWidth != null)
                    webView.setInitialScale(getScale(htmlWidth + 20));
                webView.loadData(html, "text/html; charset=utf-8", null);
            } else {
                // There is nothing to load, so the dialog shown above must be closed here.
                dismissDialogPlus();
            }
        }
    }

    private Integer getHtmlWidth(String html) {
        Integer width = null;
        // Matches the first div whose attributes contain a pixel width, and group 2 holds the
        // digits; for example, div style="width: 380px" gives 380.
        Pattern pat = Pattern.compile("(<\\s*?div\\s[^<>]*?width:\\s*?)(\\d+)(\\s*?px)");
        Matcher mat = pat.matcher(html);
        if (mat.find()) {
            try {
                // Digits too long for an int throw here, which leaves width null so no initial
                // scale is set.
                width = Integer.parseInt(mat.group(2));
            } catch (NumberFormatException e) {
            }
        }

        return width;
    }

    private int getScale(int width){
        Display display = ((WindowManager)
                getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Screen width divided by content width, as a percentage, plus one. For example, 1080 over
        // 400 gives 2.7, which becomes 270 and is returned as 271.
        Double val = (double)point.x/(double)width;
        val = val * 100d;
        return val.intValue() + 1;
    }

}
