/*
 * Record of one saved result: Room stores it as a row of the work table, and Parcelable lets it be
 * put into an Intent or Bundle whole. Room builds rows through the three-argument constructor plus
 * the setters, while the parcel constructor and writeToParcel copy all six fields in one fixed
 * order.
 */
package com.cysator.shipin.database;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A file a tool saved: its name, where it is, when it was made and whether it is a video (0) or
 * audio (1).
 */
@Entity(tableName = "work")
public class Work implements Parcelable {

    /**
     * Left at 0 by the constructor, which autoGenerate treats as unset, so the key is assigned on
     * insert and handed back by insertWork.
     */
    @PrimaryKey(autoGenerate = true)
    private long uid;
    private String fileName;
    private String localSavePath;
    private long time;
    private int fileType;
    private String fromUrl;

    /**
     * fileType starts at 0, meaning video, and fromUrl at null until their setters run; time has
     * no setter, so it is fixed here.
     */
    public Work(String fileName, String localSavePath, long time) {
        this.fileName = fileName;
        this.localSavePath = localSavePath;
        this.time = time;
    }

    @Ignore
    protected Work(Parcel in) {
        uid = in.readLong();
        fileName = in.readString();
        localSavePath = in.readString();
        time = in.readLong();
        fileType = in.readInt();
        fromUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(fileName);
        dest.writeString(localSavePath);
        dest.writeLong(time);
        dest.writeInt(fileType);
        dest.writeString(fromUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Work> CREATOR = new Creator<Work>() {
        @Override
        public Work createFromParcel(Parcel in) {
            return new Work(in);
        }

        @Override
        public Work[] newArray(int size) {
            return new Work[size];
        }
    };

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalSavePath() {
        return localSavePath;
    }

    public void setLocalSavePath(String localSavePath) {
        this.localSavePath = localSavePath;
    }

    public long getTime() {
        return time;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFromUrl() {
        return fromUrl;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }
}
