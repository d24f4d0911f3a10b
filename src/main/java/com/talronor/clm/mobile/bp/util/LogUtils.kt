/*
 * Appends timestamped text entries and stack traces to one log file in the app's private files
 * folder, and packages the recent part of that file for sending through a mail chooser. Every
 * write goes through getFile, which creates the folder and file when needed and wipes the file
 * once it passes 7,864,320 bytes, that is (60*1024*1024)/8. init must run first. Without it
 * filesDir stays null and getFile throws: the log calls swallow this and write nothing, but
 * sendLogs lets it escape. sendLogs copies the last 5000 non-blank lines into a separate file and
 * shares that file through a FileProvider content URI.
 */
package com.talronor.clm.mobile.bp.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.StrictMode

import androidx.core.content.FileProvider

import com.talronor.clm.mobileapp.core.util.ClmLogger

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogUtils {

    private const val directory = "/Bp"
    private const val fileName = "bp_log_file.txt"
    private const val sendFileName = "new_horizon.txt"
    private const val subject = "Error logs - Kestrel"
    private const val mail = "applogs@support.example"

    /**
     * The app's own files folder, which other apps cannot read; set by init when the application
     * starts. Until then the log calls write nothing.
     */
    private var filesDir: File? = null

    fun init(context: Context) {
        filesDir = context.filesDir
    }

    fun logInfo(info: String) {

        try {
            val file = getFile()
            // Only the time of day is stamped, so entries from different days cannot be told apart
            // by their timestamp.
            val currentDate = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())

            if (!file.exists()) file.createNewFile()

            // The blank lines around the entry set it apart in the file, but getFileToSend drops
            // blank lines, so the copy that is sent has none.
            file.appendText("\n\n$currentDate - INFO: $info\n\n")
        } catch (e: Exception) {
        }
    }

    fun logLine(message: String) {

        try {
            val file = getFile()
            val currentDate = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())

            if (!file.exists()) file.createNewFile()

            file.appendText("$currentDate - INFO: $message" + "\n")
        } catch (e: Exception) {
        }
    }

    fun log(className: String, methodName: String, e: Throwable) {

        try {
            val file = getFile()
            val currentDate = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())

            if (!file.exists()) file.createNewFile()

            file.appendText("\n\n$currentDate - $className - $methodName\n\n")
            // Each stack frame is written as its own line; the exception message and its cause
            // chain are not written.
            e.stackTrace.forEach {
                val msg = it.toString() + " + \n"
                file.appendText(msg)
            }
        } catch (e: Exception) {
        }
    }

    fun log(className: String, methodName: String, message: String) {

        try {
            val file = getFile()
            val currentDate = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())

            if (!file.exists()) file.createNewFile()

            file.appendText("\n\n$currentDate - $className - $methodName" + "\n")
            file.appendText("$message\n\n")
        } catch (e: Exception) {
        }
    }

    fun sendLogs(context: Context) {

        // Replaces the process-wide VM policy with one built with no checks enabled, so no
        // VM-level violations are detected from this point on.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        val emailIntent = Intent(Intent.ACTION_SEND)
        var uri: Uri? = null

        emailIntent.type = "plain/text"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))

        // The file is private to the app, so the mail app reads it through the app's FileProvider.
        uri = FileProvider.getUriForFile(context, context.packageName + ".provider", getFileToSend())

        emailIntent.putExtra(Intent.EXTRA_STREAM, uri)

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // Assigned rather than added, so this is the only flag on the intent; it lets the chosen
        // app read the content URI.
        emailIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        context.startActivity(Intent.createChooser(emailIntent, "Send email..."))
    }

    private fun getFile(): File {

        // Throws NullPointerException if init has not run; the log callers catch it.
        val dir = File(filesDir!!, directory)
        if (!dir.exists()) {
            val created = dir.mkdirs()
            ClmLogger.log("FILE IS CREATED: $created")
        }

        val temp = File(dir.absolutePath, fileName)

        if (!temp.exists()) {
            temp.createNewFile()
        } else {
            // Past 7,864,320 bytes the whole file is wiped rather than trimmed, so all earlier
            // entries are lost.
            if (temp.length() > (60 * 1024 * 1024) / 8) {
                clearFile(temp)
            }
        }
        return temp
    }

    private fun getFileToSend(): File {
        val dir = File(filesDir!!, directory)
        if (!dir.exists()) {
            val created = dir.mkdirs()
            ClmLogger.log("FILE IS CREATED: $created")
        }

        val fileName = getFile()

        // Holds the non-blank lines in file order, oldest first, so takeLast below keeps the
        // newest.
        val reversedList = mutableListOf<String>()
        val mReader = BufferedReader(InputStreamReader(FileInputStream(fileName)))
        var mLine = mReader.readLine()
        while (mLine != null) {
            if (!mLine.isBlank()) {
                reversedList.add(mLine)
            }
            mLine = mReader.readLine()
        }

        mReader.close()
        FileInputStream(fileName).close()
        // getFile has already wiped an oversized file, so trimming here only happens if the file
        // grew past the limit after that check.
        prepareBigFile(fileName)

        val send = File(dir.absolutePath, sendFileName)

        // Removes the previous export so new lines are not appended to an older copy; on a missing
        // file this does nothing.
        clearFile(send)

        reversedList.takeLast(5000).forEach {
            send.appendText("$it\n")
        }

        return send
    }

    private fun prepareBigFile(file: File) {
        // Same limit as getFile; above it, the file is rewritten with only its newest 15000
        // non-blank lines.
        if (file.length() > (60 * 1024 * 1024) / 8) {
            val reversedList = mutableListOf<String>()
            val mReader = BufferedReader(InputStreamReader(FileInputStream(file)))
            var mLine = mReader.readLine()
            while (mLine != null) {
                if (!mLine.isBlank()) {
                    reversedList.add(mLine)
                }
                mLine = mReader.readLine()
            }
            mReader.close()
            FileInputStream(file).close()
            clearFile(file)
            reversedList.takeLast(15000).forEach {
                file.appendText("$it\n")
            }
        }
    }

    /**
     * Tries a plain delete, then a delete by canonical path. Only if the file still exists is it
     * truncated to empty, with a marker logged through ClmLogger.
     */
    private fun clearFile(file: File) {
        file.delete()
        if (file.exists()) file.canonicalFile.delete()
        if (file.exists()) {
            file.writeText("")
            ClmLogger.log("SMUTECZEK")
        }
    }

    fun logAppState(state: String) {

        try {
            val file = getFile()

            if (!file.exists()) file.createNewFile()

            // Unlike the other writers, this entry carries no timestamp.
            file.appendText("\n\nAPP STATE: $state\n\n")
        } catch (e: Exception) {
        }

    }

}
