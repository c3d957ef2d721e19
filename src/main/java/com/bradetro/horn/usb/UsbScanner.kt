/*
 * Watches media broadcasts, finds the root paths of USB storage and scans them for audio and video
 * files, grouping the files into albums keyed by the Pinyin form of a folder name.
 * registerReceiver must run first, because it stores the UsbViewModel that onUsbState and every
 * scan write to. A mount broadcast goes through mediaMounted to getUsbName and then
 * scanMediaIn(true), which collects root paths into usbLocalPath, saves them to AppKV and starts
 * one io task per path. Each task walks its path and adds UsbAlbum entries to the shared
 * usbAlbumResults list, then posts that list and passes it to insertMusic. Unmount clears the
 * list, and both eject and unmount set usbEjectObserve.
 */
package com.bradetro.horn.usb

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import com.bradetro.horn.Trace
import com.bradetro.horn.common.ContextManager
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.usb.adapter.UsbAlbum
import com.bradetro.horn.usb.receiver.UsbBroadcastReceiver
import com.bradetro.horn.usb.viewmodel.UsbViewModel
import com.github.promeg.pinyinhelper.Pinyin
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * A single process-wide instance, so the path set, album list, receiver and view model are global
 * state shared by every caller; it is also the callback that UsbBroadcastReceiver invokes.
 */
@SuppressLint("CheckResult", "LogNotTimber")
object UsbScanner : UsbBroadcastReceiver.IUsbStateCallback {

    private const val TAG = "UsbScanner"

    /**
     * isMounted reads this file line by line; when it cannot be read, the result is false.
     */
    private const val MOUNTS_FILE = "/proc/mounts"
    private const val ROOT = "root"
    /**
     * pre-R scans list this directory to find roots, and isUsbExist reports whether it exists.
     */
    private const val USB_ROOT = "/storage"
    /**
     * Stored in usbCacheStatus when a broadcast arrives with a null action.
     */
    private const val USB_STATUS_UN_KNOW: String = "USB_STATUS_UNKNOW"

    /**
     * Turned on at the start of the first getUsbName run and never turned off, so later mounts
     * skip the device query for the rest of the process.
     */
    private var isGetUsbName = AtomicBoolean(false)
    /**
     * lateinit: calling unregisterReceiver before registerReceiver throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var receiver: UsbBroadcastReceiver

    /**
     * Set only by registerReceiver; the CHECKING and UNMOUNTED branches and every scan read it, so
     * they fail if it is unset.
     */
    private lateinit var usbViewModel: UsbViewModel
    private var usbCacheStatus = USB_STATUS_UN_KNOW

    /**
     * io tasks, one per root path, add to this list concurrently, and the same list instance is
     * posted to observers; a copy-on-write list lets them iterate a stable snapshot while other
     * tasks append.
     */
    private val usbAlbumResults = CopyOnWriteArrayList<UsbAlbum>()
    private val globalKV = AppKV.global()
    /**
     * Filled from "usb_local_paths" only when the object is initialised, so roots saved in an
     * earlier run are scanned again and checked by usbExist before any new mount arrives;
     * duplicates are dropped only when the strings match exactly.
     */
    private val usbLocalPath: MutableSet<String> = CopyOnWriteArraySet<String>().apply {
        globalKV.getStringSet("usb_local_paths")?.let { addAll(it) }
    }

    /**
     * Assigned in getUsbName and used there as the receiver of the reflective StorageManager
     * calls.
     */
    @Suppress("PrivateApi")
    private var mStorageManager: StorageManager? = null

    /**
     * Stores the action, then acts on five of the registered actions. ACTION_MEDIA_SCANNER_STARTED
     * and ACTION_MEDIA_SCANNER_FINISHED are only logged, and any other action changes nothing but
     * usbCacheStatus. Example: MEDIA_UNMOUNTED sets usbState to false, clears the album list and
     * sets usbEjectObserve to true.
     */
    override fun onUsbState(context: Context, intent: Intent) {
        val action = intent.action
        LogUtil.i(TAG, "onStatusChange, action:$action")
        usbCacheStatus = action ?: USB_STATUS_UN_KNOW
        when (action) {
            Intent.ACTION_MEDIA_SCANNER_STARTED -> {
                LogUtil.d(TAG, "ACTION_MEDIA_SCANNER_STARTED, isUsbExist=${isUsbExist()}")
            }

            Intent.ACTION_MEDIA_MOUNTED -> {
                LogUtil.i(TAG, "ACTION_MEDIA_MOUNTED, isUsbExist=${isUsbExist()}")
                mediaMounted(context, intent)
            }

            Intent.ACTION_MEDIA_EJECT -> {
                LogUtil.d(TAG, "ACTION_MEDIA_EJECT, isUsbExist=${isUsbExist()}")
                usbEjectObserve.value = true
            }

            Intent.ACTION_MEDIA_SCANNER_FINISHED -> {
                LogUtil.d(TAG, "ACTION_MEDIA_SCANNER_FINISHED, isUsbExist=${isUsbExist()}")
            }

            Intent.ACTION_MEDIA_CHECKING -> {
                LogUtil.d(TAG, "ACTION_MEDIA_CHECKING, isUsbExist=${isUsbExist()}")
                // CHECKING marks storage as present before the MOUNTED broadcast triggers a scan.
                usbViewModel.usbState.value = true
            }

            Intent.ACTION_MEDIA_UNMOUNTED -> {
                LogUtil.d(TAG, "ACTION_MEDIA_UNMOUNTED, isUsbExist=${isUsbExist()}")
                usbViewModel.usbState.value = false
                // Clears the albums so the next scan does not append to old results; usbLocalPath
                // is left as is, so the same roots are scanned again on the next mount.
                usbAlbumResults.clear()
                usbEjectObserve.value = true
            }
        }
    }

    /**
     * Fallback below Android R. It keeps every /storage entry whose name lacks the excluded
     * prefixes, and also any plain file with a media extension. Example: a directory /storage/USB1
     * is saved as "/storage/USB1/", while /storage/emulated and /storage/self are skipped.
     */
    private fun listFiles() {
        val files = File(USB_ROOT).listFiles()
        files?.forEach { file ->
            val name = file.name
            val path = file.path
            LogUtil.i(TAG, "storage list file:$name, path:$path")
            if ((!name.startsWith("emu") && !name.startsWith("Android") &&
                    !name.startsWith("self") && !name.startsWith("enc") &&
                    !name.startsWith("LOST.DIR")) ||
                (file.isFile && isValidMedia(name))
            ) {
                LogUtil.i(TAG, "storage list file:$name, path:$path")
                if (file.isFile) {
                    usbLocalPath.add(path)
                } else if (file.isDirectory) {
                    // The trailing separator matches the form getUsbDir returns, so one directory
                    // found by either method becomes a single set entry.
                    usbLocalPath.add(path + File.separator)
                }
            }
        }
    }


    /**
     * Runs on an io thread and calls the listener from there, once per saved path with that path's
     * exists() result. With no saved paths it calls it once with false, so with two saved roots
     * the caller receives two answers.
     */
    fun usbExist(listener: (Boolean) -> Unit) {
        TaskExecutor.io {
            LogUtil.d("RESUMEPLAY", "usbLocalPath:${usbLocalPath.size}")
            if (usbLocalPath.isNotEmpty()) {
                for (path in usbLocalPath) {
                    listener(File(path).exists())
                }
            } else {
                listener(false)
            }
        }
    }

    /**
     * Uses reflection on StorageManager.getVolumes, VolumeInfo and DiskInfo. The first volume
     * whose getType is 0 and whose disk reports isUsb decides the result: its path field plus a
     * separator. Example: a path of /storage/USB1 gives "/storage/USB1/". It returns null when no
     * such volume exists or the path is null.
     */
    fun getUsbDir(context: Context): String? {
        val mSM = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        try {
            val diskClazz = Class.forName("android.os.storage.DiskInfo")
            val isUsb = diskClazz.getMethod("isUsb")

            val volumeClazz = Class.forName("android.os.storage.VolumeInfo")
            val getType = volumeClazz.getMethod("getType")
            val getDisk = volumeClazz.getMethod("getDisk")
            val mountField = volumeClazz.getDeclaredField("path")

            val getVolumes = mSM.javaClass.getMethod("getVolumes")
            val volumes = getVolumes.invoke(mSM) as List<*>
            var usbPath: String? = null

            for (volume in volumes) {
                LogUtil.w(TAG, "disk path " + mountField.get(volume))
                val type = getType.invoke(volume) as Int
                if (type != 0) {
                    //不是磁盘
                    continue
                }
                val disk = getDisk.invoke(volume)
                LogUtil.w(TAG, "is usb ${disk?.let { isUsb.invoke(it) }}")
                // A volume with no disk object cannot be checked with isUsb, so it is skipped
                // along with non-USB disks.
                if (disk == null || !(isUsb.invoke(disk) as Boolean)) continue
                // The first USB volume decides the result, even when its path is null
                val path = mountField.get(volume)
                if (path != null) {
                    usbPath = path.toString()
                }
                break
            }
            if (usbPath == null) {
                LogUtil.w(TAG, "usb path null")
                return null
            }
            LogUtil.i(TAG, "usb path $usbPath${File.separator}")
            return usbPath + File.separator
        } catch (e: Exception) {
            LogUtil.i(TAG, "usb path e ${e.message}")
            e.printStackTrace()
        }
        LogUtil.w(TAG, "usb path null")
        return null
    }


    /**
     * Refreshes the root set (getUsbDir on R and later, listFiles before that). Paths are only
     * ever added, never removed, and the whole set is saved before scanning. With no roots at all
     * it still posts the current list when rendering, so the page gets an answer.
     */
    @SuppressLint("NewApi")
    fun scanMediaIn(isRenderPage: Boolean) {
        LogUtil.d(TAG, "scanMediaIn called renderPage:$isRenderPage")
        TaskExecutor.io {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val usbDir = getUsbDir(ContextManager.get())
                if (!usbDir.isNullOrEmpty()) {
                    usbLocalPath.add(usbDir)
                }
            } else {
                listFiles()
            }
            if (usbLocalPath.isNotEmpty()) {
                globalKV.put("usb_local_paths", usbLocalPath)

                // Each saved path starts its own io task. The albums of an earlier scan are
                // cleared once here, so the tasks add to one list without erasing each other's.
                usbAlbumResults.clear()
                // With N roots, observers can receive N posts and insertMusic can run N times,
                // each time with the albums collected so far.
                usbLocalPath.forEach { savePath ->
                    LogUtil.i(TAG, "usbLocalPath savePath:$savePath")
                    scanMediaIn(savePath, isRenderPage)
                }
            } else if (isRenderPage) {
                usbViewModel.usbAlbums.postValue(usbAlbumResults)
            }
        }
    }

    /**
     * Scans one root on its own io task: traversal on API 26 and later, fileTraversal on older
     * versions. Any exception is logged and swallowed, so a failed root adds no albums and posts
     * nothing.
     */
    @SuppressLint("NewApi")
    fun scanMediaIn(path: String, isRenderPage: Boolean) {
        TaskExecutor.io {
            try {
                LogUtil.d(TAG, "scanMediaIn path:$path")
                val rootAlbums = mutableListOf<Audio>()
                // Files directly under the root share this id and form one album named ROOT.
                val rootAlbumId = pyByName(ROOT)

                if (Build.VERSION.SDK_INT >= 26) {
                    traversal(path)
                } else {
                    fileTraversal(path, rootAlbumId, rootAlbums)
                    if (rootAlbums.isNotEmpty()) {
                        // The root album is added only when it holds at least one file; empty
                        // folders never become albums.
                        usbAlbumResults.add(UsbAlbum(ROOT, rootAlbumId, rootAlbums, 0, albumInt()))
                    }
                }

                LogUtil.d(TAG, "searchMediaIn complete:${usbAlbumResults.size}")
                if (isRenderPage) usbViewModel.usbAlbums.postValue(usbAlbumResults)
                usbViewModel.insertMusic(usbAlbumResults)
                Trace.print("u disk finish")

            } catch (e: Exception) {
                LogUtil.e(TAG, "scanMediaIn occur exception e.msg:${e.message}")
            }
        }
    }

    /**
     * Walks the whole tree and groups each media file under its immediate parent folder; files
     * directly in the root go to ROOT. Example: root/A/B/x.mp3 lands in album "B". Albums are
     * keyed by pyByName of the folder name, so two folders called "Music" at different depths
     * merge into one album.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun traversal(path: String) {
        LogUtil.d(TAG, "traversal called path:$path")
        if (TextUtils.isEmpty(path)) return
        val dirFile = File(path)
        if (!dirFile.exists()) {
            LogUtil.e(TAG, "traversal called path:$path not exist so return")
            return
        }
        Trace.start()
        val albumMap = ConcurrentHashMap<String, UsbAlbum>()
        // The stream holds open directory handles and must be closed, hence the finally. An I/O
        // error during the walk ends it and reaches the catch in scanMediaIn, so no album from
        // this root is added.
        val walk = Files.walk(Paths.get(path))
        try {
            // The cheap name check runs before the file-system check on every path.
            walk.filter {
                val filePath = it.toString()
                isValidMedia(filePath)
            }.filter {
                Files.isRegularFile(it)
            }.forEach {
                var albumName = it.parent.fileName.toString()
                if (it.parent == Paths.get(path)) albumName = ROOT
                val albumId = pyByName(albumName)
                // The first file of a folder creates its album and takes the next albumInt value;
                // later files reuse that album's list.
                val album = albumMap[albumId] ?: UsbAlbum(
                    albumName,
                    albumId,
                    mutableListOf(),
                    0,
                    albumInt()
                ).also {
                    albumMap[albumId] = it
                }
                val file = it.toFile()
                checkFile(file, albumName, album.albumId, album.albumAudios)
            }
        } finally {
            walk.close()
        }
        // Albums become visible all at once, only after the full walk has finished.
        usbAlbumResults.addAll(albumMap.values)
        LogUtil.d(TAG, "traversal end")
    }

    /**
     * Looks only one level deep: files in the root go to rootAlbum, and each top-level
     * subdirectory becomes one album holding every media file found beneath it at any depth.
     * Example: root/A/B/x.mp3 lands in album "A", whereas traversal would put it in "B".
     */
    private fun fileTraversal(
        path: String,
        rootAlbumId: String,
        rootAlbum: MutableList<Audio>
    ) {
        Trace.start()
        val dirFile = File(path)

        if (!dirFile.exists()) {
            LogUtil.e(TAG, "fileTraversal called file $path not exist, so return")
            return
        }

        val files = dirFile.listFiles()
        files?.forEach { it ->
            if (it.isFile) {
                checkFile(it, ROOT, rootAlbumId, rootAlbum)
            } else {
                val name = it.name
                val filePath = it.path
                LogUtil.d(
                    TAG, "name:$name, path:$filePath,"
                )
                val albumId = pyByName(name)
                val checkDir = mutableListOf<Audio>()
                checkDir(it, name, albumId, checkDir)
                if (checkDir.isNotEmpty()) {
                    usbAlbumResults.add(UsbAlbum(name, albumId, checkDir, 0, albumInt()))
                }
            }
        }
    }

    /**
     * Starts at -1 so that the first albumInt call returns 0.
     */
    private val albumIntAtomic = AtomicInteger(-1)
    private const val ALBUM_INT = 20
    /**
     * Cycles through 0..19: each call increments the counter, and a value that reaches 20 is reset
     * to 0. Example: after 19 is returned, the next call increments to 20, resets, and returns 0.
     */
    private fun albumInt(): Int {
        if (albumIntAtomic.incrementAndGet() >= ALBUM_INT) {
            albumIntAtomic.set(0)
        }
        return albumIntAtomic.get()
    }

    /**
     * check file is valid media file
     * add to results if is valid media
     */
    private fun checkFile(
        file: File,
        albumName: String,
        albumId: String,
        rootAlbum: MutableList<Audio>
    ) {
        val name = file.name
        if (!isValidMedia(name)) return
        validateAndAddMedia(file, albumName, albumId, rootAlbum)
    }

    /**
     * Recursive which checks each directory and sub-directory for valid media files
     *
     * @param dir dir need check file, example: usb dir
     * @param results album music container
     */
    private fun checkDir(dir: File, albumName: String, albumId: String, results: MutableList<Audio>) {
        // Each recursive call has its own try, so an exception on one entry is logged at that
        // level and the parent's loop continues with the next sibling; files already added stay in
        // results.
        try {
            if (dir.isFile) {
                if (validateAndAddMedia(dir, albumName, albumId, results)) {
                    LogUtil.d(TAG, "File found for : " + results.size)
                }
            } else {
                // listFiles returns null for an unreadable directory or an I/O error; canRead only
                // selects which message is logged.
                val list = dir.listFiles()
                if (list != null) {
                    for (file in list) {
                        LogUtil.d(TAG, "Looking in $file")
                        checkDir(file, albumName, albumId, results)
                    }
                } else {
                    if (dir.canRead()) {
                        LogUtil.d(TAG, "No folders under $dir")
                    } else {
                        LogUtil.e(TAG, "Cannot access $dir")
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "Error while searching media", e)
        }
    }

    /**
     * Converts each character with Pinyin.toPinyin, upper-cases it in the default locale and joins
     * the results with no separator. The result serves as album id and as title Pinyin, so two
     * folder names with the same Pinyin get the same id.
     */
    private fun pyByName(name: String): String {
        val sb = StringBuilder()
        name.forEach {
            val pinyin = Pinyin.toPinyin(it)
            val upperCasePinyin = pinyin.uppercase(Locale.getDefault())
            sb.append(upperCasePinyin)
        }
        return sb.toString()
    }

    /**
     * Does nothing when the intent carries no data or an empty path. The isMounted result is only
     * logged; getUsbName and a rendering scan run in either case.
     */
    private fun mediaMounted(context: Context, intent: Intent) {
        val data = intent.data ?: return
        val mountPath = data.path
        LogUtil.d(TAG, "mountPath = $mountPath")

        if (!mountPath.isNullOrEmpty()) {
            val result = isMounted(mountPath)
            LogUtil.i(TAG, "onReceive: U盘挂载:$result")
            getUsbName(context)
            scanMediaIn(true)
        }
    }

    /**
     * Matches by substring on each line, so the path can appear anywhere on a line of the mounts
     * table.
     */
    private fun isMounted(mountPath: String): Boolean {
        var isMounted = false
        try {
            val br = BufferedReader(FileReader(MOUNTS_FILE))
            br.use {
                var line = it.readLine()
                while (line != null) {
                    if (line.contains(mountPath)) {
                        isMounted = true
                        break
                    }
                    line = it.readLine()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isMounted
    }

    /**
     * Runs at most once per process. For each attached USB device it logs the device and
     * enumerates volumes by reflection, collecting the directory of every mounted-readable volume
     * whose type is 0 and which usbLocalPath does not already hold. The collected paths go only to
     * AppKV, so they reach usbLocalPath when the object is next initialised.
     */
    @SuppressLint("PrivateApi")
    private fun getUsbName(context: Context) {
        try {
            if (isGetUsbName.get()) {
                LogUtil.d(TAG, "当前已经正确获取USB名字")
                return
            }
            // The flag is set before the query, so even when reflection throws, later calls return
            // at once.
            isGetUsbName.set(true)
            mStorageManager =
                context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val usbManager =
                context.getSystemService(Context.USB_SERVICE) as UsbManager
            // With no attached USB device the loop never runs and nothing is saved.
            val deviceList = usbManager.deviceList
            val iterator = deviceList.values.iterator()
            LogUtil.d(TAG, "deviceList.size:" + deviceList.size)
            val savePath = LinkedHashSet<String>()

            while (iterator.hasNext()) {
                val device = iterator.next()
                LogUtil.i(
                    TAG, "deviceName: " + device.deviceName
                            + "\n                                 vendorId: " + device.vendorId
                            + "\n                                 manufacturerName: " + device.manufacturerName
                            + "\n                                 productName: " + (device.productName
                        ?: "")
                            + "\n                                 productId: " + device.productId
                )

                val volumeInfo = Class.forName("android.os.storage.VolumeInfo")
                val getBestVolumeDescription =
                    StorageManager::class.java.getMethod(
                        "getBestVolumeDescription",
                        volumeInfo
                    )
                val getVolumes = StorageManager::class.java.getMethod("getVolumes")
                val isMountedReadable = volumeInfo.getMethod("isMountedReadable")
                val getType = volumeInfo.getMethod("getType")
                val getPath = volumeInfo.getMethod("getPath")

                getVolumes.invoke(mStorageManager).apply {
                    (this as List<*>).forEach {
                        if (it != null && isMountedReadable.invoke(it) as Boolean) {
                            val type = getType.invoke(it) as Int
                            if (type == 0) {
                                val path = getPath.invoke(it) as File
                                val description = getBestVolumeDescription.invoke(mStorageManager, it)
                                        as String
                                val volumeDir = path.path + File.separator
                                LogUtil.d(TAG, "-----------description-----------------$description")
                                LogUtil.d(
                                    TAG,
                                    "-----------volumeDir @@@@@-----------------$volumeDir" +
                                            ", path:${
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                                                    Environment.getStorageDirectory().absolutePath
                                                else Environment.getDataDirectory().absolutePath
                                            }"
                                )
                                // Only new roots are collected; LinkedHashSet keeps discovery
                                // order and drops repeats seen across devices.
                                if (!usbLocalPath.contains(volumeDir)) {
                                    savePath.add(volumeDir)
                                }
                            }
                        }
                    }
                }

                if (savePath.isNotEmpty()) {
                    globalKV.put("usb_local_paths", savePath)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must be called before any broadcast or scan, since it stores the view model. The "file"
     * scheme is what lets media broadcasts through carrying the mount path that mediaMounted
     * reads.
     */
    fun registerReceiver(context: Context, viewModel: UsbViewModel) {
        LogUtil.i(TAG, "registerReceiver called")
        usbViewModel = viewModel
        val intentFilter = IntentFilter()
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        intentFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED)
        intentFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED)
        intentFilter.addAction("android.hardware.usb.action.USB_STATE")
        intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED)
        intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED)
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT)
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED)
        intentFilter.addAction(Intent.ACTION_MEDIA_CHECKING)
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED)
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED)
        intentFilter.addAction(Intent.ACTION_MEDIA_NOFS)
        intentFilter.addDataScheme("file")
        intentFilter.addDataScheme("content")
        receiver = UsbBroadcastReceiver()
        receiver.setUsbStateCallback(this)
        context.registerReceiver(receiver, intentFilter)
    }

    /**
     * Needs a prior registerReceiver call on the same instance, because it passes the receiver
     * stored there.
     */
    fun unregisterReceiver(context: Context) {
        context.unregisterReceiver(receiver)
    }

    /**
     * Reports only whether the /storage directory exists; its callers use the value in log lines.
     */
    private fun isUsbExist(): Boolean {
        return try {
            val dir = File(USB_ROOT)
            dir.exists()
        } catch (e: Exception) {
            LogUtil.d(TAG, Log.getStackTraceString(e))
            false
        }
    }

    /**
     * Case-sensitive suffix test that includes video containers and rejects names starting with a
     * dot. Examples: "song.mp3" passes, "Song.MP3" and ".song.mp3" do not.
     */
    private fun isValidMedia(filename: String): Boolean {
        return (!filename.startsWith(".") && (filename.endsWith(".mp3") ||
                filename.endsWith(".wav") || filename.endsWith(".m4a") ||
                filename.endsWith(".flac") || filename.endsWith(".ogg") ||
                filename.endsWith(".aac") || filename.endsWith(".mp4") ||
                filename.endsWith(".webm") || filename.endsWith(".mkv")))
    }

    private fun getMimeType(file: File): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(file.path)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            extension.lowercase(Locale.getDefault())
        )
    }

    /**
     * if is audio, add to results
     */
    private fun validateAndAddMedia(
        file: File,
        albumName: String,
        albumId: String,
        results: MutableList<Audio>
    ): Boolean {
        // Builds one Audio per media file. The id is the album id, "@" and a random UUID, so
        // rescanning the same file gives it a new id each time. The duration is left at 0, and the
        // return value is the result of results.add.
        val fileName = file.name
        return if (isValidMedia(fileName)) {
            val path = file.path
            val audio = Audio("", "", path, 0, null, null, null, 2)
            audio.musicId = albumId + "@" + UUID.randomUUID()
            audio.musicTitle = fileName
            audio.musicTitlePy = pyByName(fileName)
            audio.musicAlbum = albumName
            audio.musicAlbumId = albumId
            audio.musicDuration = 0
            results.add(audio)
        } else {
            false
        }
    }


    /**
     * Set to true on eject and on unmount, never reset to false here, so every removal is
     * signalled as a repeated true.
     */
    val usbEjectObserve = MutableResult<Boolean>()

}
