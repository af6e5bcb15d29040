// Stand-in for the picture viewer (com.SuperKotlin.pictureviewer.ImagePagerActivity): full-screen pictures on a
// black ground, swiped through a ViewPager and loaded with Glide; "n/total" if asked; a tap closes it; if asked,
// a long press saves the shown picture into Pictures/<downloadPath> of the app's files.
package com.SuperKotlin.pictureviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

public class ImagePagerActivity extends Activity {

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class)
                .putStringArrayListExtra("list", config.list)
                .putExtra("position", config.position)
                .putExtra("downloadPath", config.downloadPath)
                .putExtra("showNumber", config.showNumber)
                .putExtra("download", config.download)
                .putExtra("placeholder", config.placeholder);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private ArrayList<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        list = intent.getStringArrayListExtra("list");
        if (list == null) list = new ArrayList<>();
        final int placeholder = intent.getIntExtra("placeholder", 0);
        final boolean download = intent.getBooleanExtra("download", false);
        final String folder = intent.getStringExtra("downloadPath");

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager);
        final TextView number = new TextView(this);
        number.setTextColor(Color.WHITE);
        number.setVisibility(intent.getBooleanExtra("showNumber", true) && list.size() > 0 ? View.VISIBLE : View.GONE);
        root.addView(number, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(image).load(list.get(position)).placeholder(placeholder).fallback(placeholder).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                if (download) {
                    image.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            save(list.get(position), folder);
                            return true;
                        }
                    });
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                number.setText((position + 1) + "/" + list.size());
            }
        });
        int position = Math.max(0, Math.min(intent.getIntExtra("position", 0), list.size() - 1));
        pager.setCurrentItem(position, false);
        number.setText((position + 1) + "/" + list.size());
    }

    /** Fetches the picture through Glide's cache off the main thread and copies it into the folder. */
    private void save(final String url, final String folder) {
        final Context app = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    File cached = Glide.with(app).asFile().load(url).submit().get();
                    File dir = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folder == null ? "" : folder);
                    if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("no folder " + dir);
                    String name = Uri.parse(url).getLastPathSegment();
                    File target = new File(dir, name == null || name.isEmpty() ? System.currentTimeMillis() + ".jpg" : name);
                    Files.copy(cached.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    message = "图片已保存到 " + target.getPath();
                } catch (Exception e) {
                    message = "图片保存失败";
                }
                final String text = message;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
