/*
 * Shows a connection-error screen with a title, a body and a retry button, filled from the app's
 * translation data. onCreate sets the layout, then setupViews finds the views, wires the button
 * and binds the texts. Typefaces are applied only after that, because the view fields stay null
 * until setupViews assigns them.
 */
package com.zenredor.ui.main.other;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenredor.App;

import events.grip.ngashow.R;

import app.ui.tint.TextViewTypefaceHelper;

public class NoConnectionActivity extends AppCompatActivity {

    private TextView titleText;
    private Button retryButton;
    private TextView bodyText;

    /*
       Click Listeners
     */

    private void onRetryClicked(View view) {
        // Passes result code 228 to a caller that started this screen for a result, then closes
        // the screen.
        setResult(228);
        finish();
    }

    /*
       Binding
     */

    private void bindTexts() {
        titleText.setText(App.instance.data.getTranslation().connectionErrorTitle);
        // Both body texts are joined with a blank line between them.
        bodyText.setText(App.instance.data.getTranslation().connectionErrorScreenText1 +
                           "\n\n" + App.instance.data.getTranslation().connectionErrorScreenText2);
        retryButton.setText(App.instance.data.getTranslation().connectionErrorRetry);
    }

    /*
       Setup
     */

    private void setupViews() {
        titleText = findViewById(R.id.toolbar_title);
        bodyText = findViewById(android.R.id.text1);
        retryButton = findViewById(R.id.try_again_button);
        retryButton.setOnClickListener(this::onRetryClicked);

        // Runs last so that every view field it writes to is already assigned.
        bindTexts();
    }

    /*
       Activity LifeCycle
     */

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_no_connection);
        setupViews();
        TextViewTypefaceHelper.applyTypeface(App.instance.latoRegular, bodyText);
        TextViewTypefaceHelper.applyTypeface(App.instance.latoBold, titleText, retryButton);
    }
}
