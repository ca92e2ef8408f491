// Part of the EasyPhotos stand-in (com.huantansheng.easyphotos, not served by any registry): the
// headless fragment that starts the system picker and turns each returned Uri into a Photo.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.file.LibFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class AlbumPickFragment extends Fragment {

    private static final String TAG = "com.huantansheng.easyphotos.AlbumPickFragment";

    private Intent pickIntent;
    private int count;
    private SelectCallback callback;

    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onResult);

    static void pick(FragmentActivity activity, Intent pickIntent, int count, SelectCallback callback) {
        AlbumPickFragment fragment = new AlbumPickFragment();
        fragment.pickIntent = pickIntent;
        fragment.count = count;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Recreated by the system after the pick that made it: nobody waits for an answer.
            remove();
            return;
        }
        try {
            launcher.launch(pickIntent);
        } catch (ActivityNotFoundException e) {
            SelectCallback callback = this.callback;
            this.callback = null;
            remove();
            callback.onCancel();
        }
    }

    private void onResult(ActivityResult result) {
        SelectCallback callback = this.callback;
        Context context = getContext();
        this.callback = null;
        remove();
        if (callback == null || context == null) return;

        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            callback.onCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) uris.add(uri);
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<Photo> photos = new ArrayList<>();
        for (Uri uri : uris) {
            if (photos.size() >= Math.max(1, count)) break;
            Photo photo = toPhoto(context, uri);
            if (photo != null) photos.add(photo);
        }
        if (photos.isEmpty()) {
            callback.onCancel();
        } else {
            // isOriginal is always false in this stub, unlike EasyPhotos, where it reports whether
            // the user ticked the original-image option in its album screen; the system picker has
            // no such option.
            callback.onResult(photos, false);
        }
    }

    /**
     * file:// gives its own path; content:// gives the provider's _data path when it is readable,
     * otherwise the stream is copied to the app's cache. Null when no path can be had.
     */
    static Photo toPhoto(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String scheme = uri.getScheme();
        String path = null;
        String name = null;
        long size = -1;
        String type = null;
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            type = resolver.getType(uri);
            try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        String data = cursor.getString(index);
                        if (data != null && new File(data).canRead()) path = data;
                    }
                    index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) name = cursor.getString(index);
                    index = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (index >= 0 && !cursor.isNull(index)) size = cursor.getLong(index);
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "query " + uri, e);
            }
            if (path == null) {
                path = copyToCache(context, uri, name, type);
            }
        }
        if (path == null) return null;
        File file = new File(path);
        if (name == null) name = file.getName();
        if (type == null) type = LibFileUtil.getMimeType(file);
        if (size < 0) size = file.length();
        return new Photo(name, uri, path, type, size);
    }

    private static String copyToCache(Context context, Uri uri, String name, String type) {
        if (name == null || name.isEmpty()) {
            String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            name = "pick_" + System.currentTimeMillis() + (extension == null ? "" : "." + extension);
        }
        File dir = new File(context.getCacheDir(), "easyphotos");
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        File file = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "copy " + uri, e);
            return null;
        }
        return file.getAbsolutePath();
    }

    private void remove() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
