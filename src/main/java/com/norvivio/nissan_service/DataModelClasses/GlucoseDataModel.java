/*
 * Holds one glucose measurement as public fields: sequence number, Calendar time, offset,
 * concentration, unit code, type, sample location and status.
 */
package com.norvivio.nissan_service.DataModelClasses;

import java.util.Calendar;

public class GlucoseDataModel
{
    public int mSequenceNumber;
    public Calendar mTime;
    public int mTimeOffset;
    public float mGlucoseConcentration;
    public int mUnit;
    public static final int UNIT_kgpl = 0;
    public static final int UNIT_molpl = 1;
    public int mType;
    public int mSampleLocation;
    public int mStatus;

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
