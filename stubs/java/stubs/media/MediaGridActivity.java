/*
 * onCreate builds the bar and four-column grid in code, then fills the shared list from MediaStore
 * (images, then videos when withVideo is set), skipping rows with no path, a missing file, or a
 * GIF when withGif is off, and sorts it by date added. Grid positions are shifted by one when the
 * camera cell is shown, so the adapter, tap handling and item lookup all subtract offset(). The
 * picked paths, and the camera target file, survive recreation through the saved-state bundle; a
 * successful shot is added to picked and delivered at once. On finishing, each picked path is
 * matched back to its Media, and a path not found in the list gets a JPEG entry with zero length
 * and time. Thumbnails are decoded one at a time on a background thread and cached by path, and a
 * recycled cell shows a late result only when its tag still names that path.
 */
package stubs.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared by the picker stand-ins (Udesk PhotoSelectorActivity, lzy ImageGridActivity, iwf
 * PhotoPickerActivity): a grid of the device's pictures (and videos when asked), newest first,
 * with an optional camera cell. A tap picks or unpicks (with a limit of 1 it picks and returns);
 * the done button hands the picked files to {@link #deliver}.
 */
public abstract class MediaGridActivity extends Activity {

    /** A file on the device: its path, mime type and, for a video, its length in ms. */
    public static class Media {
        public final String path;
        public final String mime;
        public final long duration;
        final long added;

        public Media(String path, String mime, long duration, long added) {
            this.path = path;
            this.mime = mime == null ? "" : mime;
            this.duration = duration;
            this.added = added;
        }
    }

    private static final int REQUEST_CAMERA = 0x5a1;

    /** Set by the subclass before super.onCreate. */
    protected int limit = 9;
    protected boolean showCamera;
    protected boolean withVideo;
    protected boolean withGif = true;
    protected ArrayList<String> picked = new ArrayList<>();

    private final List<Media> all = new ArrayList<>();
    private final LruCache<String, Bitmap> thumbs = new LruCache<>(80);
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    private BaseAdapter adapter;
    private Button done;
    private String shot;

    /** Hands the picked files back to the caller (setResult) and finishes. */
    protected abstract void deliver(List<Media> media);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            picked = savedInstanceState.getStringArrayList("picked");
            shot = savedInstanceState.getString("shot");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.parseColor("#333333"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText(withVideo ? "图片和视频" : "选择图片");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new Button(this);
        done.setOnClickListener(v -> finishPicking());
        bar.addView(done);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setHorizontalSpacing(4);
        grid.setVerticalSpacing(4);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        if (withVideo) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }
        Collections.sort(all, new Comparator<Media>() {
            @Override
            public int compare(Media a, Media b) {
                return Long.compare(b.added, a.added);
            }
        });
        adapter = new Cells();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tap(position);
            }
        });
        showCount();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("picked", picked);
        outState.putString("shot", shot);
    }

    @Override
    protected void onDestroy() {
        loader.shutdownNow();
        super.onDestroy();
    }

    private void query(Uri uri, boolean video) {
        String[] columns = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, columns, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                String mime = cursor.getString(1);
                if (path == null || !new File(path).exists() || (!withGif && "image/gif".equals(mime))) {
                    continue;
                }
                all.add(new Media(path, mime, video ? cursor.getLong(3) : 0, cursor.getLong(2)));
            }
        } catch (SecurityException e) {
            // no permission to read the media: the grid stays empty (the camera cell still works)
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private int offset() {
        return showCamera ? 1 : 0;
    }

    private void tap(int position) {
        if (position < offset()) {
            if (limit > 1 && picked.size() >= limit) {
                Toast.makeText(this, "最多选择" + limit + "个", Toast.LENGTH_SHORT).show();
                return;
            }
            File file = PhotoCapture.newFile(this);
            shot = file.getAbsolutePath();
            if (!PhotoCapture.start(this, file, REQUEST_CAMERA)) {
                Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        String path = all.get(position - offset()).path;
        if (limit == 1) {
            picked.clear();
            picked.add(path);
            finishPicking();
            return;
        }
        if (picked.contains(path)) {
            picked.remove(path);
        } else if (picked.size() < limit) {
            picked.add(path);
        } else {
            Toast.makeText(this, "最多选择" + limit + "个", Toast.LENGTH_SHORT).show();
        }
        showCount();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && shot != null
                && new File(shot).length() > 0) {
            if (limit == 1) {
                picked.clear();
            }
            picked.add(shot);
            finishPicking();
        }
    }

    private void showCount() {
        done.setText(limit > 1 ? "完成(" + picked.size() + "/" + limit + ")" : "取消");
    }

    private void finishPicking() {
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Media> media = new ArrayList<>();
        for (String path : picked) {
            Media found = null;
            for (Media m : all) {
                if (m.path.equals(path)) {
                    found = m;
                    break;
                }
            }
            media.add(found != null ? found : new Media(path, "image/jpeg", 0, 0));
        }
        deliver(media);
    }

    private static String clock(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }

    /** A square cell: the thumbnail, a mark when picked, the length of a video. */
    private class Cells extends BaseAdapter {

        @Override
        public int getCount() {
            return all.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            return position < offset() ? null : all.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Cell cell = convertView instanceof Cell ? (Cell) convertView : new Cell(MediaGridActivity.this);
            if (position < offset()) {
                cell.image.setImageDrawable(null);
                cell.image.setTag(null);
                cell.image.setAlpha(1f);
                cell.setBackgroundColor(Color.parseColor("#DDDDDD"));
                cell.label.setText("拍照");
                cell.label.setTextColor(Color.parseColor("#333333"));
                cell.label.setGravity(Gravity.CENTER);
                return cell;
            }
            Media media = all.get(position - offset());
            boolean on = picked.contains(media.path);
            cell.setBackgroundColor(Color.parseColor("#EEEEEE"));
            cell.image.setAlpha(on ? 0.5f : 1f);
            cell.label.setGravity(Gravity.END | Gravity.TOP);
            cell.label.setTextColor(on ? Color.parseColor("#2E7D32") : Color.WHITE);
            String text = on ? "✓" : "";
            if (media.mime.startsWith("video/")) {
                text = (on ? "✓ " : "") + "▶ " + clock(media.duration);
            }
            cell.label.setText(text);
            thumb(cell.image, media);
            return cell;
        }
    }

    private void thumb(final ImageView view, final Media media) {
        view.setTag(media.path);
        Bitmap cached = thumbs.get(media.path);
        view.setImageBitmap(cached);
        if (cached != null) {
            return;
        }
        loader.execute(() -> {
            final Bitmap bitmap = media.mime.startsWith("video/")
                    ? ThumbnailUtils.createVideoThumbnail(media.path, MediaStore.Images.Thumbnails.MINI_KIND)
                    : Bitmaps.decode(media.path, 200);
            if (bitmap == null) {
                return;
            }
            runOnUiThread(() -> {
                thumbs.put(media.path, bitmap);
                if (media.path.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static class Cell extends FrameLayout {
        final ImageView image;
        final TextView label;

        Cell(Context context) {
            super(context);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            label = new TextView(context);
            label.setPadding(8, 4, 8, 4);
            label.setTextSize(16);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
