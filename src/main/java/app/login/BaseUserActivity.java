/*
 * Abstract base activity that sets the shared user layout on creation, so subclasses calling
 * super.onCreate start with that layout in place.
 */
package app.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import jp.co.valvilio.golf.playersapp.R;

public abstract class BaseUserActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user__base_activity);
    }
}
