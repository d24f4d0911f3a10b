/*
 * Holds one scan result as strings (contents, format name, code, timestamp and error-correction
 * level) and lets it cross Android component boundaries as a Parcelable. writeToParcel and the
 * private Parcel constructor move the five strings in one fixed order, so CREATOR can rebuild an
 * equal object on the receiving side.
 */
package com.talronor.clm.mobileapp.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ScanResult implements Parcelable {
    /**
     * Android looks this field up by name when unparcelling; createFromParcel hands the parcel to
     * the private constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<ScanResult> CREATOR = new Parcelable.Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel in) {
            return new ScanResult(in);
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };
    private String code;
    private String contents;
    private String errorCorrectionLevel;
    private String formatName;
    private String timestamp;

    public ScanResult(String contents, String formatName, byte[] rawBytes, String code, String timestamp, String errorCorrectionLevel) {
        this.contents = contents;
        this.formatName = formatName;
        this.code = code;
        this.timestamp = timestamp;
        this.errorCorrectionLevel = errorCorrectionLevel;
    }

    /**
     * The reads must keep the exact write order of writeToParcel (contents, formatName, code,
     * timestamp, errorCorrectionLevel); swapping two lines would silently put values into the
     * wrong fields.
     */
    private ScanResult(Parcel in) {
        this.contents = in.readString();
        this.formatName = in.readString();
        this.code = in.readString();
        this.timestamp = in.readString();
        this.errorCorrectionLevel = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contents);
        dest.writeString(this.formatName);
        dest.writeString(this.code);
        dest.writeString(this.timestamp);
        dest.writeString(this.errorCorrectionLevel);
    }

    @Override
    public String toString() {
        // The timestamp is not part of this text; each labelled value ends with a newline, and a
        // null field prints as "null".
        return new StringBuilder(100).append("Format: ").append(this.formatName).append('\n').append("Contents: ").append(this.contents).append('\n').append("Code: ").append(this.code).append('\n').append("EC level: ").append(this.errorCorrectionLevel).append('\n').toString();
    }

    public String getContents() {
        return this.contents;
    }

    public String getFormatName() {
        return this.formatName;
    }

    public String getErrorCorrectionLevel() {
        return this.errorCorrectionLevel;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getCode() {
        return this.code;
    }
}
