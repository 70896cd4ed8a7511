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

    /**
     * Finishes on Up navigation instead of going to a parent activity.
     */
    @Override
    public final boolean C0() {
        finish();
        return super.C0();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpcsdk_activity_message);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        D0(toolbar);
        ActionBar actionBar = B0();
        if (actionBar != null) {
            actionBar.m(true);
            actionBar.o();
        }

        // The message extra is rendered as HTML.
        String message = getIntent().getStringExtra("rpcsdk.intent.extra.MESSAGE");
        TextView messageText = (TextView) findViewById(R.id.rpcsdk_message_text);
        messageText.setText(Html.fromHtml(message));
    }
}
