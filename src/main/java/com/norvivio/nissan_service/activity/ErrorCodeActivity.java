package com.norvivio.nissan_service.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norvivio.nissan_service.R;

/**
 * Class to display an error code passed in the intent
 */
public class ErrorCodeActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set main UI
        setContentView(R.layout.activity_errorcode);
        // Get error code information and set in the view
        TextView textViewErrorId = (TextView) findViewById(R.id.text_error_id);
        // A missing "error_code" extra yields null, which the TextView shows as empty text.
        textViewErrorId.setText(getIntent().getStringExtra("error_code"));

        findViewById(R.id.btn_navi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button only closes this screen, returning to whatever started it.
                finish();
            }
        });
    }
}
