// Stand-in for EasyPhotos' com.huantansheng.easyphotos.utils.file.LibFileUtil (not served by any
// registry): the MIME type of a file, from its name.
package com.huantansheng.easyphotos.utils.file;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.net.URLConnection;
import java.util.Locale;

public final class LibFileUtil {

    private LibFileUtil() {
    }

    /** e.g. video/mp4 for a.mp4, audio/mpeg for a.mp3; star/star when the extension is unknown. */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        }
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(name);
        }
        return type != null ? type : "*/*";
    }
}
