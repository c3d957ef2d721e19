/*
 * Grants this app the overlay and all-files-access app ops by running the appops tool as a child
 * process. Each public method logs its call and hands one op name to processCmd. processCmd builds
 * the fixed command, merges error output into standard output, logs every line it reads and then
 * waits for the process to exit. executeCommand instead pipes a command string into an sh process.
 */
package com.bradetro.horn.cmd

import com.bradetro.horn.common.log.LogUtil

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader

object CmdExecutor {

    private const val TAG = "CmdExecutor"

    private fun executeCommand(command: String): String {
        val sb = StringBuilder()
        try {
            //启动shell进程
            val p = Runtime.getRuntime().exec("sh")
            //获取输出流
            val outputStream = DataOutputStream(p.outputStream)
            outputStream.writeBytes(command)
            outputStream.flush()
            //Linux命令这个地方一定要换行，如果不是用writeBytes();的方法，一定要用\n
            outputStream.writeBytes("\n")
            outputStream.flush()
            p.waitFor()
            p.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(TAG, "executeCommand occur exception: e.msg:${e.message}")
        }
        return sb.toString()
    }

    //打开悬浮窗权限
    fun openFloatWindow() {
        LogUtil.i(
            TAG,
            "openFloatWindow called "
        )
        // SYSTEM_ALERT_WINDOW is the app-op name for drawing over other apps.
        processCmd("SYSTEM_ALERT_WINDOW")
    }

    //打开外部存储文件管理权限
    fun managerAllFiles() {
        LogUtil.i(
            TAG,
            "managerAllFiles called "
        )
        // MANAGE_EXTERNAL_STORAGE is the app-op behind all-files access on external storage.
        processCmd("MANAGE_EXTERNAL_STORAGE")
    }

    /**
     * Runs "appops set com.bradetro.horn <operation> allow" for this package only. Only IOException is
     * caught here.
     */
    private fun processCmd(operation: String) {
        try {
            val processBuilder = ProcessBuilder(
                "appops", "set", "com.bradetro.horn",
                operation, "allow"
            )
            // With the streams merged, errors from appops are logged by the same loop, and only
            // one pipe has to be drained.
            processBuilder.redirectErrorStream(true)
            val process = processBuilder.start()
            val bufferedReader = BufferedReader(
                InputStreamReader(process.inputStream)
            )
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                // 处理输出结果
                LogUtil.d(TAG, "line:$line")
            }
            // 等待命令执行完成
            process.waitFor()
            // 关闭输入流
            bufferedReader.close()
            // 关闭进程
            process.destroy()
        } catch (e: IOException) {
            e.printStackTrace()
            LogUtil.e(TAG, "processCmd occur exception: e.msg:${e.message}")
        }
    }
}
