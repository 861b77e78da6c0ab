/*
 * Carries the context details of a glucose reading (carbohydrate, meal, tester, health, exercise,
 * medication and HbA1c values) as public fields, and passes them between components as a
 * Parcelable. The creator rebuilds a record through readFromParcel, which must read values in
 * exactly the order that writeToParcel writes them.
 */
package com.norvivio.nissan_service.DataModelClasses;

import android.os.Parcel;
import android.os.Parcelable;

public class GlucoseContextRecord implements Parcelable
{
    public int sequenceNumber;
    public static final int UNIT_kg = 0;
    public static final int UNIT_l = 1;

    public String carbohydrateUnits;
    public String carbohydrateId;

    public String medicationUnit;
    public String medicationId;

    public String exerciseDuration;
    public String exerciseIntensity;

    public String meal;
    public String tester;
    public String health;
    public String HbA1c;

    public float medicationQuantity;

    public GlucoseContextRecord(Parcel in)
    {
        readFromParcel(in);
    }

    /**
     * Android looks up this static field by name to rebuild single records and arrays of them from
     * a parcel.
     */
    public static final Parcelable.Creator<GlucoseContextRecord> CREATOR = new Parcelable.Creator<GlucoseContextRecord>()
    {

        public GlucoseContextRecord createFromParcel(Parcel in)
        {
            return new GlucoseContextRecord(in);
        }

        public GlucoseContextRecord[] newArray(int size)
        {
            return new GlucoseContextRecord[size];
        }
    };

    /**
     * Reads one int and then strings, with the single float medicationQuantity between
     * medicationId and medicationUnit. A new or moved field must be changed here and in
     * writeToParcel at the same position, or every later value is read from the wrong slot.
     */
    public void readFromParcel(Parcel in)
    {
        sequenceNumber = in.readInt();
        carbohydrateId = in.readString();
        carbohydrateUnits = in.readString();
        meal = in.readString();
        tester = in.readString();
        health = in.readString();
        exerciseDuration = in.readString();
        exerciseIntensity = in.readString();
        medicationId = in.readString();
        medicationQuantity = in.readFloat();
        medicationUnit = in.readString();
        HbA1c = in.readString();
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // We just need to write each field into the
        // parcel. When we read from parcel, they
        // will come back in the same order
        dest.writeInt(sequenceNumber);
        dest.writeString(carbohydrateId);
        dest.writeString(carbohydrateUnits);
        dest.writeString(meal);
        dest.writeString(tester);
        dest.writeString(health);
        dest.writeString(exerciseDuration);
        dest.writeString(exerciseIntensity);
        dest.writeString(medicationId);
        dest.writeFloat(medicationQuantity);
        dest.writeString(medicationUnit);
        dest.writeString(HbA1c);
    }
}
