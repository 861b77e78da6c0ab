/*
 * Package-private row model for a scan list, holding a profile title, a device address, the signal
 * strength as text and an icon id, each null or 0 until set.
 */
package com.norvivio.nissan_service.DataModelClasses;

/**
 * Model class for scanned rows
 */
class ProfileScanningListModel
{

    private String mProfileName = null;
    private String mDeviceAddress = null;
    private String mDeviceRssi = null;
    private int mIcon = 0;

    public ProfileScanningListModel()
    {

    }

    /**
     * Leaves the address and RSSI null; they are set separately.
     */
    public ProfileScanningListModel(String title, int icon)
    {
        this.mProfileName = title;
        this.mIcon = icon;
    }

    /**
     * The title accessors read and write mProfileName.
     */
    public String getTitle()
    {
        return mProfileName;
    }

    public int getIcon()
    {
        return mIcon;
    }

    public void setIcon(int icon)
    {
        this.mIcon = icon;
    }

    public void setTitle(String title)
    {
        this.mProfileName = title;
    }

    public String getDeviceAddress()
    {
        return mDeviceAddress;
    }

    public void setDeviceAddress(String mDeviceAddress)
    {
        this.mDeviceAddress = mDeviceAddress;
    }

    public String getDeviceRssi()
    {
        return mDeviceRssi;
    }

    /**
     * The RSSI is stored as the given text, not as a number, so callers format and parse it
     * themselves.
     */
    public void setDeviceRssi(String deviceRssi)
    {
        this.mDeviceRssi = deviceRssi;
    }
}
