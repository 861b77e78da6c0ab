/*
 * Turns a BLE characteristic's first four bytes, each read as an unsigned 8-bit number, into
 * comma-joined text in the order r, g, b, w.
 */
package com.norvivio.nissan_service.BLEProfileDataParserClasses;

import android.bluetooth.BluetoothGattCharacteristic;

public class RGBParser {
    public static String getRGBValue(final BluetoothGattCharacteristic characteristic){
        // The value needs at least four bytes; for example, bytes 255, 0, 128, 10 give
        // "255,0,128,10".
        String r=characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8,0).toString();
        String g=characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8,1).toString();
        String b=characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8,2).toString();
        String w=characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8,3).toString();
        String rgbw=r+","+g+","+b+","+w;
        return rgbw;
    }
}
