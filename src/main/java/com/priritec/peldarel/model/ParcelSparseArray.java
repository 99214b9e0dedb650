package com.priritec.peldarel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * Integer-keyed string map that can travel in an Intent extra: the chiller history passes the
 * chosen profile ids (key = id, value = the id as text) to the compare screen.
 */
public class ParcelSparseArray extends SparseArray<String> implements Parcelable {

    public ParcelSparseArray() {
        super();
    }

    private ParcelSparseArray(Parcel in) {
        super();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            int key = in.readInt();
            put(key, in.readString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int size = size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            dest.writeInt(keyAt(i));
            dest.writeString(valueAt(i));
        }
    }

    public static final Parcelable.Creator<ParcelSparseArray> CREATOR = new Parcelable.Creator<ParcelSparseArray>() {
        @Override
        public ParcelSparseArray createFromParcel(Parcel in) {
            return new ParcelSparseArray(in);
        }

        @Override
        public ParcelSparseArray[] newArray(int size) {
            return new ParcelSparseArray[size];
        }
    };
}
