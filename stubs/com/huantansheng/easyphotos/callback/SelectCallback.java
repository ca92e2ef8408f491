// Stand-in for EasyPhotos' com.huantansheng.easyphotos.callback.SelectCallback (not served by any
// registry): gets the picked files on the main thread.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {

    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    /** The user left the picker without choosing. */
    public void onCancel() {
    }
}
