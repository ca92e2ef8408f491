// Stand-in for EasyPhotos' com.huantansheng.easyphotos.EasyPhotos (not served by any registry):
// instead of its own album screen, the pick is handed to the system picker (see AlbumBuilder).
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    private EasyPhotos() {
    }

    /**
     * @param activity must be a FragmentActivity (the result comes back through a headless fragment)
     * @param isShowCamera kept for the signature; the system picker decides about its camera
     * @param useWidth kept for the signature
     * @param imageEngine kept for the signature; the system picker draws its own thumbnails
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}
