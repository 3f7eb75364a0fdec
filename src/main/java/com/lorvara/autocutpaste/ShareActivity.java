package com.lorvara.autocutpaste;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * Shows a saved image and shares it. FeatherActivity passes the file as extra "path" (with
 * "showTbg" for a transparent PNG); Add_BackgroundActivity passes its Uri as data and as extra
 * "uri", with the album name in "foldername".
 */
public class ShareActivity extends Activity {
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        imageUri = path != null ? Uri.fromFile(new File(path)) : intent.getData();
        ImageView imageView = (ImageView) findViewById(R.id.share_image);
        imageView.setImageURI(imageUri);
        // A plain tint behind the image shows where a PNG is transparent.
        if (intent.getBooleanExtra("showTbg", false))
            imageView.setBackgroundColor(Color.LTGRAY);
        String folder = intent.getStringExtra("foldername");
        if (folder != null)
            ((TextView) findViewById(R.id.folder_txt)).setText(getString(R.string.saved_in, folder));
        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
    }
}
