/*
 * Both buttons share one click handler that tells them apart by view id. The photo button waits
 * for a chooser result under PICK_PHOTO, while the other button starts its screen at once and
 * expects no result.
 */
package com.lorvara.autocutpaste;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen: one button picks a photo to cut out in Eraser_Activity, the other opens
 * Add_BackgroundActivity straight away.
 */
public class Splash extends Activity implements View.OnClickListener {
    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.pick_photo_btn).setOnClickListener(this);
        findViewById(R.id.add_background_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls to the else branch.
        if (view.getId() == R.id.pick_photo_btn) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_pictures)), PICK_PHOTO);
        } else {
            startActivity(new Intent(this, Add_BackgroundActivity.class).putExtra("fromMain", true));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, another request code or a result without a Uri starts nothing. The
        // picked Uri travels as the intent's data, not as an extra.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, Eraser_Activity.class).setData(data.getData()));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
