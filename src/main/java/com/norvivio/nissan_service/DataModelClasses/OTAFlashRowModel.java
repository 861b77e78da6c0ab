package com.norvivio.nissan_service.DataModelClasses;

/**
 * Model class for a flash row of an OTA file
 */
public class OTAFlashRowModel
{
    /**
     * Plain holder with public fields; nothing here ties mDataLength to the length of mData.
     */
    public String mRowNo;
    public int mArrayId;
    public int mRowCheckSum;
    public int mDataLength;
    public byte[] mData;
    public boolean mRowEnd;

}
