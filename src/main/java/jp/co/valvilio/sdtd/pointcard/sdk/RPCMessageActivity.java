/*
 * Shows an HTML-formatted message, taken from the "rpcsdk.intent.extra.MESSAGE" intent extra,
 * under a toolbar whose up arrow closes the screen.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import jp.co.valvilio.golf.playersapp.R;

/**
 * An Activity that displays an HTML message.
 */
public class RPCMessageActivity extends AppCompatActivity {

    @Override
    public final boolean onSupportNavigateUp() {
        // Finishes first and then still lets the superclass handle up navigation.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpcsdk_activity_message);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        String message = getIntent().getStringExtra("rpcsdk.intent.extra.MESSAGE");
        TextView messageText = findViewById(R.id.rpcsdk_message_text);
        // Html.fromHtml turns the tags in the extra into styled text, so callers must place markup
        // on the intent under this key.
        messageText.setText(Html.fromHtml(message));
    }
}
