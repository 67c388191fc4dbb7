/*
 * Shows the license agreement, passed as HTML in the intent, and asks the user to accept or refuse
 * it. Accepting records that the license was shown and moves on to authorization. Refusing closes
 * the screen and kills the process.
 */
package ru.fenvavo.basempos;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import ru.fenvavo.basempos.util.ApplicationUtils;

public class LicenseActivity extends ToolbarActivity {

    public static final String BUNDLE_LICENSE_KEY = "License";

    @Override
    protected void inflate() {
        setContentView(R.layout.activity_license);
    }

    @Override
    protected void afterToolbarCreated(@Nullable Bundle savedInstanceState) {
        setCenterToolbarTitleText(getString(R.string.license_agreement));

        String license = getIntent().getStringExtra(BUNDLE_LICENSE_KEY);
        // A missing extra becomes an empty string, so an empty page is loaded.
        if (license == null)
            license = "";

        WebView licenseTV =  (WebView) findViewById(R.id.license_text);
        Button acceptButton = (Button) findViewById(R.id.acceptButton);
        Button cancelButton = (Button) findViewById(R.id.cancelButton);

        // The HTML is loaded inline, with UTF-8 declared in the MIME type so non-Latin text
        // displays correctly.
        licenseTV.loadData(license, "text/html; charset=UTF-8", null);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationUtils.licenseShowed(LicenseActivity.this);
                ApplicationUtils.startAuthorization(LicenseActivity.this, false, false);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AppKiller.killProcess();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.call_menu_item, menu);
        return true;
    }

    /**
     * Returning false keeps this screen out of SessionExpiringInitializator.expire, which
     * redirects to sign-in only when the current activity returns true.
     */
    @Override
    public boolean isSessionExpire() {
        return false;
    }
}
