/*
 * Holds a place's id, name, center, radius and two flags, and copies itself through a Parcel so it
 * can travel in fragment arguments. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and CREATOR is what the platform uses to rebuild an instance.
 */
package com.miladex.geofencing;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceInfo implements Parcelable {
    private String placeId;
    private String name;
    private double latitude;
    private double longitude;
    /**
     * In meters. The add screen keeps it within 100..3000, but this class sets no range.
     */
    private int radius;
    private boolean arrives;
    private boolean leaves;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setArrives(boolean arrives) {
        this.arrives = arrives;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLeaves(boolean leaves) {
        this.leaves = leaves;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }

    public boolean isArrives() {
        return arrives;
    }

    public boolean isLeaves() {
        return leaves;
    }

    /**
     * Leaves id and name null, coordinates and radius zero, and both flags false.
     */
    public PlaceInfo() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.placeId);
        dest.writeString(this.name);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.radius);
        // Each boolean travels as one byte, 1 or 0. Reading treats any non-zero byte as true.
        dest.writeByte(this.arrives ? (byte) 1 : (byte) 0);
        dest.writeByte(this.leaves ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the write order. Reordering either side would shift every later field.
     */
    protected PlaceInfo(Parcel in) {
        this.placeId = in.readString();
        this.name = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.radius = in.readInt();
        this.arrives = in.readByte() != 0;
        this.leaves = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PlaceInfo> CREATOR = new Parcelable.Creator<PlaceInfo>() {
        @Override
        public PlaceInfo createFromParcel(Parcel source) {
            return new PlaceInfo(source);
        }

        @Override
        public PlaceInfo[] newArray(int size) {
            return new PlaceInfo[size];
        }
    };
}
