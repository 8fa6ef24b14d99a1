/*
 * Inflates the launcher layout and makes a tap on its start view open LOVE_Activity_ImageTheme; it
 * keeps no state and passes nothing to the next screen.
 */
package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.R;

import unnamed.BaseActivity;

/**
 * Launcher screen. Its start button opens the frame picker.
 */
public class LOVE_Activity_Main extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_love_dual);
        // findViewById returns null before setContentView, so the listener can only be wired after
        // the layout is set.
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LOVE_Activity_Main.this, LOVE_Activity_ImageTheme.class));
            }
        });
    }
}
