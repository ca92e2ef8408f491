// Stand-in for EasyPhotos' album builder (com.huantansheng.easyphotos, not served by any registry):
// collects the options and hands the pick to the system picker (ACTION_GET_CONTENT) through the
// headless AlbumPickFragment, so the caller's activity needs no onActivityResult.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;

import java.util.ArrayList;
import java.util.List;

public class AlbumBuilder {

    /** Image types offered when GIFs are left out. */
    private static final String[] STILL_IMAGE_TYPES = {"image/jpeg", "image/png", "image/webp", "image/bmp", "image/heic"};

    private final Activity activity;
    private String fileProviderAuthority;
    private int count = 1;
    private String filterType;
    private boolean video;
    private boolean gif;
    private boolean cleanMenu;

    public AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    /** Kept for the signature: the system picker takes its own photos. */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    /** More than one lets the picker return several files (at most this many are kept). */
    public AlbumBuilder setCount(int selectorMaxCount) {
        this.count = selectorMaxCount;
        return this;
    }

    /** "video" offers only videos, "image" only images. */
    public AlbumBuilder filter(String type) {
        this.filterType = type;
        return this;
    }

    /** Whether videos are offered besides images (no filter set). */
    public AlbumBuilder setVideo(boolean shouldShow) {
        this.video = shouldShow;
        return this;
    }

    /** Whether GIFs are offered among the images. */
    public AlbumBuilder setGif(boolean shouldShow) {
        this.gif = shouldShow;
        return this;
    }

    /** Kept for the signature: the system picker has its own menu. */
    public AlbumBuilder setCleanMenu(boolean shouldClean) {
        this.cleanMenu = shouldClean;
        return this;
    }

    /** Opens the picker; the callback runs on the main thread once the user has chosen or left. */
    public void start(SelectCallback callback) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("EasyPhotos needs a FragmentActivity");
        }
        List<String> types = new ArrayList<>();
        if (!"video".equals(filterType)) {
            if (gif) {
                types.add("image/*");
            } else {
                for (String type : STILL_IMAGE_TYPES) types.add(type);
            }
        }
        if ("video".equals(filterType) || (video && !"image".equals(filterType))) {
            types.add("video/*");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (types.size() == 1) {
            intent.setType(types.get(0));
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        if (count > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        AlbumPickFragment.pick((FragmentActivity) activity, intent, count, callback);
    }
}
