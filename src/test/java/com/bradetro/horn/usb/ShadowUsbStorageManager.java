package com.bradetro.horn.usb;

import android.os.storage.DiskInfo;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's storage volumes under Robolectric: when the system property horn.usb.dir names a
 * folder, it is a mounted public volume on a USB disk (the stick UsbScanner looks up); otherwise
 * no volume is there.
 */
@Implements(StorageManager.class)
public class ShadowUsbStorageManager extends ShadowStorageManager {
    public static final String USB_DIR = "horn.usb.dir";

    @Implementation
    protected List<VolumeInfo> getVolumes() {
        List<VolumeInfo> volumes = new ArrayList<>();
        String dir = System.getProperty(USB_DIR);
        if (dir != null && !dir.isEmpty()) {
            VolumeInfo usb = new VolumeInfo("public:8,1", VolumeInfo.TYPE_PUBLIC, new DiskInfo("disk:8,0", DiskInfo.FLAG_USB), null);
            usb.path = dir;
            usb.state = VolumeInfo.STATE_MOUNTED;
            volumes.add(usb);
        }
        return volumes;
    }
}
