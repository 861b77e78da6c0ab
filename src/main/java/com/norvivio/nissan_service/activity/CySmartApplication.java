/*
 * Process-wide application object that sets up a default Volley request queue and three typefaces
 * at startup. It also keeps state that screens hand to each other: GATT characteristics, a
 * descriptor and a list of discovered services. The static instance and the fonts are filled only
 * in onCreate, so until it has run getInstance returns null and the font setters apply null
 * typefaces. The Bluetooth fields are plain references with no locking, and a reader gets whatever
 * was last set, or null.
 */
package com.norvivio.nissan_service.activity;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.navercorp.volleyextensions.volleyer.factory.DefaultRequestQueueFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Application class for Used for Getting application context
 */
public class CySmartApplication extends Application
{
    private Typeface infinitiBoldFont;              // font to set for bold text
    /**
     * Returns the instance recorded at the end of onCreate, or null before that.
     */
    public static CySmartApplication getInstance()
    {
        return cySmartApplication;
    }

    private static CySmartApplication cySmartApplication;
    /**
     * The characteristic, write characteristic, descriptor and characteristic-list holders start
     * null and change only through their setters.
     */
    private BluetoothGattCharacteristic 				mBluetoothgattcharacteristic;
    private List<BluetoothGattCharacteristic> 			mGattCharacteristics;
    private BluetoothGattCharacteristic					mBluetoothgattcharacteristicWrite;
    private BluetoothGattDescriptor 					mBluetoothGattDescriptor;
    private Typeface infinitiLightFont;              // font to set for light text
    private Typeface infinitiRegularFont;              // font to set for regular text
    /**
     * Starts as an empty list, so the getter returns null only after setGattServiceMasterData is
     * given null.
     */
    private ArrayList<HashMap<String, BluetoothGattService>> mGattServiceMasterData = new ArrayList<>();

    @Override
    public void onCreate()
    {
        super.onCreate();

        // The queue is started before it is registered as Volleyer's default, so later requests
        // through Volleyer need no further setup.
        RequestQueue queue = DefaultRequestQueueFactory.create(this);
        queue.start();
        Volleyer.volleyer(queue).settings().setAsDefault().done();
        // Load the custom font typefaces from assets
        infinitiBoldFont = Typeface.createFromAsset(getAssets(), "InfinitiBrand-Bold.ttf");
        infinitiRegularFont = Typeface.createFromAsset(getAssets(), "InfinitiBrand-Regular.ttf");
        infinitiLightFont = Typeface.createFromAsset(getAssets(), "InfinitiBrand-Light.ttf");

        // The static reference is set last, so on this thread a non-null getInstance means the
        // queue and fonts are ready.
        cySmartApplication = this;
    }



    public BluetoothGattCharacteristic getBluetoothgattcharacteristic()
    {
        return mBluetoothgattcharacteristic;
    }

    public BluetoothGattCharacteristic getBluetoothgattcharacteristicWrite()
    {
        return mBluetoothgattcharacteristicWrite;
    }

    public void setBluetoothgattcharacteristic(BluetoothGattCharacteristic mBluetoothgattcharacteristic)
    {
        this.mBluetoothgattcharacteristic = mBluetoothgattcharacteristic;
    }

    public void setBluetoothgattcharacteristicWrite(BluetoothGattCharacteristic mBluetoothgattcharacteristicWrite)
    {
        this.mBluetoothgattcharacteristicWrite = mBluetoothgattcharacteristicWrite;
    }

    public BluetoothGattDescriptor getBluetoothgattDescriptor()
    {
        return mBluetoothGattDescriptor;
    }

    public void setBluetoothgattdescriptor(BluetoothGattDescriptor mBluetoothGattDescriptor)
    {
        this.mBluetoothGattDescriptor = mBluetoothGattDescriptor;
    }

    public List<BluetoothGattCharacteristic> getGattCharacteristics()
    {
        return mGattCharacteristics;
    }

    public void setGattCharacteristics(List<BluetoothGattCharacteristic> mGattCharacteristics)
    {
        this.mGattCharacteristics = mGattCharacteristics;
    }

    /**
     * Returns scanned,read and subscribed device information
     *
     * @return Gatt service information
     */
    public ArrayList<HashMap<String, BluetoothGattService>> getGattServiceMasterData()
    {
        // Returns the stored list itself, so a caller's changes are seen by every other reader.
        return mGattServiceMasterData;
    }

    /**
     * Sets scanned service information
     *
     * @param gattServiceMasterData Gatt service information
     */
    public void setGattServiceMasterData(ArrayList<HashMap<String, BluetoothGattService>> gattServiceMasterData)
    {
        // Replaces the reference; a list obtained earlier from the getter keeps its contents and
        // no longer tracks this field.
        mGattServiceMasterData = gattServiceMasterData;
    }

    public static CySmartApplication getCySmartApplication(Context context)
    {
        // Casts the application context, which throws ClassCastException if the manifest does not
        // declare this class as the application.
        return (CySmartApplication) context.getApplicationContext();
    }

    /**
     * Set the bold brand font for any textview which has Bold text.
     */
    public void setSansBoldFontToView(TextView... textviews)
    {

        // With no views passed, nothing happens; a null view throws NullPointerException.
        for (TextView textView : textviews)
        {
            textView.setTypeface(infinitiBoldFont);
        }
    }

    /**
     * Set the light brand font for any textview which has Light text.
     */
    public void setSansLightFontToView(TextView... textviews)
    {
        for (TextView textView : textviews)
        {
            textView.setTypeface(infinitiLightFont);
        }
    }

    /**
     * Set the regular brand font for any textview which has regular text.
     */
    public void setSansRegularFontToView(TextView... textviews)
    {
        for (TextView textView : textviews)
        {
            textView.setTypeface(infinitiRegularFont);
        }
    }
}
