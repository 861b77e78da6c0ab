/*
 * Holds one saved log entry, with its name, save time as a long and file path; the getters and
 * setters use the same public fields.
 */
package com.norvivio.nissan_service.DataModelClasses;

/**
 * Model class for data logger
 */
public class DataLoggerModel
{

    public long mLogDate = 0;                // log saved date
    public String mLogName = null;               // log name saved
    public String mLogPath = null;               // log file path

    public DataLoggerModel()
    {

    }

    public DataLoggerModel(String name, long date, String filePath)
    {
        this.mLogName = name;
        this.mLogDate = date;
        this.mLogPath = filePath;
    }

    public String getLogName()
    {
        return mLogName;
    }

    public void setLogName(String logName)
    {
        mLogName = logName;
    }

    /**
     * Returns the raw long as decimal text, so the default 0 gives "0", not a formatted date.
     */
    public String getFileDate()
    {
        return String.valueOf(mLogDate);
    }

    /**
     * Writes the same field as setLogName.
     */
    public void setName(String name)
    {
        mLogName = name;
    }

    public String getFilePath()
    {
        return mLogPath;
    }

}
