// Stand-in for EasyPhotos' com.huantansheng.easyphotos.models.album.entity.Photo (not served by any
// registry): one picked file, with the Uri the picker returned and a readable local path.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only name, uri, path, type and size; EasyPhotos' Photo also carries width, height and
 * duration.
 */
public class Photo implements Parcelable {

    /** File name, e.g. clip.mp4. */
    public String name;
    /** The Uri the picker returned. */
    public Uri uri;
    /** A real file path (the file itself, or a copy in the app's cache). */
    public String path;
    /** MIME type, e.g. video/mp4. */
    public String type;
    /** Size in bytes. */
    public long size;

    public Photo(String name, Uri uri, String path, String type, long size) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.type = type;
        this.size = size;
    }

    protected Photo(Parcel in) {
        name = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        type = in.readString();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeString(type);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
