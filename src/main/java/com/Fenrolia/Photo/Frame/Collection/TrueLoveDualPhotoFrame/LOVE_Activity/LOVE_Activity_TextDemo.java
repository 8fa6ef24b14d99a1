package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.R;

import unnamed.BaseActivity;

/**
 * Text screen of the editor's text tab (request 97): Done renders the typed text into textBitmap,
 * sized to the text, and returns RESULT_OK; the editor then adds that bitmap as a sticker. With
 * no text it only toasts and stays.
 */
public class LOVE_Activity_TextDemo extends BaseActivity {
    public static Bitmap textBitmap;
    public EditText textInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_demo_love_dual);
        textInput = findViewById(R.id.text_input);
        findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textInput.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(LOVE_Activity_TextDemo.this, R.string.empty_text, Toast.LENGTH_SHORT).show();
                    return;
                }
                textBitmap = renderText(text);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    // One line of text on a clear bitmap as wide as the measured text and one text size tall.
    public Bitmap renderText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.pressed_color));
        paint.setTextSize(40 * getResources().getDisplayMetrics().density);
        int padding = (int) (paint.getTextSize() / 4);
        int width = (int) Math.ceil(paint.measureText(text)) + 2 * padding;
        int height = (int) Math.ceil(paint.getTextSize()) + 2 * padding;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, padding, padding + paint.getTextSize() - paint.descent(), paint);
        return bitmap;
    }
}
