/*
 * Shows one image: it reads a file path from the "nd_addr" extra, decodes the file into the
 * ImageView, then dismisses any progress dialog shown through ProgressHelper. The back control
 * finishes the activity.
 */
package com.selberel.pma.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.view.ProgressHelper;

/**
 * 放大查看图片
 * 
 */
public class ZoomActivity extends BaseActivity
{

    private ImageView imageView;
    private Intent intent;
    private String imagePath;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);
        initView();
    }

    /** 初始化控件 */
    private void initView()
    {
        imageView = (ImageView) findViewById(R.id.zoom_img);
        intent = getIntent();
        imagePath = intent.getStringExtra("nd_addr"); // 获得图片路径
        // The file is decoded at full size with no subsampling. A path that cannot be decoded
        // gives null, which leaves the ImageView empty.
        bitmap = BitmapFactory.decodeFile(imagePath);
        imageView.setImageBitmap(bitmap);

        // Dismissal runs only after decoding, so the progress dialog stays up while the file is
        // read.
        ProgressHelper.dismissProgress();
    }

    public void click(View view)
    {
        switch (view.getId())
        {
            case R.id.zoom_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

}
