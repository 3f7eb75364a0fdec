/*
 * Prefills the field from the text extra; the done button sets a result and finishes in both
 * branches, so the screen always closes after one press.
 */
package com.lorvara.autocutpaste;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Edits the text of a text sticker. Every extra it receives goes back unchanged with the new
 * text; an empty text cancels.
 */
public class TextActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        final EditText textInput = (EditText) findViewById(R.id.text_input);
        // A missing extra leaves the field empty, so pressing done without typing cancels.
        textInput.setText(getIntent().getStringExtra("text"));
        findViewById(R.id.done_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textInput.getText().toString();
                if (text.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    Intent result = new Intent();
                    // Extras are copied before text is written, so the new text replaces the old
                    // value under the same key.
                    result.putExtras(getIntent());
                    result.putExtra("text", text);
                    setResult(RESULT_OK, result);
                }
                finish();
            }
        });
    }
}
