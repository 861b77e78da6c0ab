/*
 * Holds one glucose measurement plus optional context fields, and passes it between components as
 * a Parcelable. Only the eight fields from sequenceNumber to status are written and read. The
 * context flag, the context strings and medicationQuantity stay out of the parcel, so after
 * unparceling they hold Java defaults (false, null, 0).
 */
package com.norvivio.nissan_service.DataModelClasses;

import android.os.Parcel;
import android.os.Parcelable;

public class GlucoseRecord implements Parcelable
{
    public int sequenceNumber;
    public String time;
    public int timeOffset;
    public float glucoseConcentration;
    public static final int UNIT_kgpl = 0;
    public static final int UNIT_molpl = 1;
    public int unit;
    public String type;
    public String sampleLocation;
    public int status;

    public boolean context;
    public String carbohydrateId;
    public String carbohydrateUnits;

    public String medicationId;
    public String medicationUnit;

    public String exerciseDuration;
    public String exerciseIntensity;

    public String meal;
    public String tester;
    public String health;
    public String HbA1c;

    public float medicationQuantity;

    /**
     * This is the only constructor, so every instance is built from a parcel.
     */
    public GlucoseRecord(Parcel in)
    {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<GlucoseRecord> CREATOR = new Parcelable.Creator<GlucoseRecord>()
    {

        public GlucoseRecord createFromParcel(Parcel in)
        {
            return new GlucoseRecord(in);
        }

        public GlucoseRecord[] newArray(int size)
        {
            return new GlucoseRecord[size];
        }
    };

    /**
     * The order is int, string, int, float, int, string, string, int, matching what writeToParcel
     * emits; the two methods must change together.
     */
    public void readFromParcel(Parcel in)
    {
        sequenceNumber = in.readInt();
        time = in.readString();
        timeOffset = in.readInt();
        glucoseConcentration = in.readFloat();
        unit = in.readInt();
        type = in.readString();
        sampleLocation = in.readString();
        status = in.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // We just need to write each field into the
        // parcel. When we read from parcel, they
        // will come back in the same order
        dest.writeInt(sequenceNumber);
        dest.writeString(time);
        dest.writeInt(timeOffset);
        dest.writeFloat(glucoseConcentration);
        dest.writeInt(unit);
        dest.writeString(type);
        dest.writeString(sampleLocation);
        dest.writeInt(status);
    }
}
