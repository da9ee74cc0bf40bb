/*
 * Downloads a new APK from a URL in the starting intent and checks its MD5 against an expected
 * value from the same intent. On a match it opens the system installer. onCreate wires the views
 * and calls StartDownloadNewAPK. Its worker thread either reuses a matching cached file or streams
 * the response to external storage, posting size and progress to the UI thread. GetFileMD5 gives
 * the hex digest used by both checks, and InstallApk builds the install intent. StopDownload, set
 * in onDestroy, is checked by the worker, the failure messages and InstallApk.
 */
package com.app.wanhui.changxietong;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public class More_About_CurrentVersion_Activity extends AppCompatActivity {
    ImageView More_Fragment_About_CurrentVersion_Back_ImageView;
    TextView More_About_CurrentVersion_Activity_DownloadState_TextView;
    TextView more_fragment_about_currentversion_DownloadAPKControl_ApkSize_TextView;
    TextView more_fragment_about_currentversion_DownloadAPKControl_Percentage_TextView;
    TextView more_fragment_about_currentversion_DownloadAPKControl_Speed_TextView;
    ProgressBar more_fragment_about_currentversion_DownloadAPKControl_Percentage_ProgressBar;
    private Context mContext;
    /**
     * Whole megabytes as text; written on the worker thread and read by the UI runnable posted
     * right after.
     */
    String APKSize = null;
    /**
     * Latest whole-number percentage as text, handed from the worker thread to the posted UI
     * runnable.
     */
    String ApkDownloadPercentage = null;
    /**
     * Becomes true in onDestroy. The worker then stops and deletes a partial file, and failure
     * text and installs are skipped.
     */
    Boolean StopDownload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_fragment_about_currentversion);
        this.mContext = this;
        this.More_Fragment_About_CurrentVersion_Back_ImageView = (ImageView) findViewById(R.id.More_Fragment_About_CurrentVersion_Back_ImageView);
        // onClickListener is a field initializer, so it already exists when onCreate runs.
        this.More_Fragment_About_CurrentVersion_Back_ImageView.setOnClickListener(this.onClickListener);
        this.More_About_CurrentVersion_Activity_DownloadState_TextView = (TextView) findViewById(R.id.More_About_CurrentVersion_Activity_DownloadState_TextView);
        this.more_fragment_about_currentversion_DownloadAPKControl_ApkSize_TextView = (TextView) findViewById(R.id.more_fragment_about_currentversion_DownloadAPKControl_ApkSize_TextView);
        this.more_fragment_about_currentversion_DownloadAPKControl_Percentage_TextView = (TextView) findViewById(R.id.more_fragment_about_currentversion_DownloadAPKControl_Percentage_TextView);
        this.more_fragment_about_currentversion_DownloadAPKControl_Speed_TextView = (TextView) findViewById(R.id.more_fragment_about_currentversion_DownloadAPKControl_Speed_TextView);
        this.more_fragment_about_currentversion_DownloadAPKControl_Percentage_ProgressBar = (ProgressBar) findViewById(R.id.more_fragment_about_currentversion_DownloadAPKControl_Percentage_ProgressBar);
        // The download starts as soon as the screen opens. The URL comes from the intent, and the
        // local file name is fixed, so each run reuses the same path.
        StartDownloadNewAPK(getIntent().getStringExtra("i_Version_Android_Url"), "changhuoban.apk");
    }

    private void StartDownloadNewAPK(String APK_URL, String APK_FileName) {
        this.More_About_CurrentVersion_Activity_DownloadState_TextView.setText("正在下载最新版本……");
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Everything is stored under a changhuoban folder at the root of external storage,
                // created on first use.
                File File_ChangHuoBan_Directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "changhuoban" + File.separator);
                if (!File_ChangHuoBan_Directory.exists()) {
                    File_ChangHuoBan_Directory.mkdirs();
                }
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "changhuoban" + File.separator + APK_FileName;
                File APK_File = new File(path);
                // An already downloaded file with the expected MD5 is installed directly
                if (APK_File.exists()) {
                    // A cached file whose digest differs, or when the intent has no MD5 extra, is
                    // deleted so the download rewrites it from scratch.
                    if (!More_About_CurrentVersion_Activity.GetFileMD5(APK_File).equals(More_About_CurrentVersion_Activity.this.getIntent().getStringExtra("i_Version_Android_Md5"))) {
                        APK_File.delete();
                    } else {
                        More_About_CurrentVersion_Activity.this.InstallApk(APK_File);
                        // Only this cached path closes the screen itself; after a fresh download
                        // the screen stays open behind the installer.
                        More_About_CurrentVersion_Activity.this.finish();
                        return;
                    }
                }
                HttpURLConnection connection = null;
                InputStream input = null;
                FileOutputStream output = null;
                try {
                    URL url = new URL(APK_URL);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    // The 5-second limit applies only to opening the connection.
                    connection.setConnectTimeout(5000);
                    connection.connect();
                    int APKLength = connection.getContentLength();
                    // Integer division gives whole megabytes, rounded down: a length of 15,728,640
                    // bytes shows as 15, and anything under 1 MB shows as 0.
                    More_About_CurrentVersion_Activity.this.APKSize = String.valueOf(APKLength / 1048576);
                    More_About_CurrentVersion_Activity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            More_About_CurrentVersion_Activity.this.more_fragment_about_currentversion_DownloadAPKControl_ApkSize_TextView.setText("文件大小：" + More_About_CurrentVersion_Activity.this.APKSize + "MB");
                        }
                    });
                    input = connection.getInputStream();
                    byte[] bytes = new byte[8192];
                    // The file is opened for writing only after the response has arrived, so a
                    // failed connect leaves no new file behind.
                    output = new FileOutputStream(APK_File);
                    while (true) {
                        int i = input.read(bytes);
                        if (i == -1) {
                            break;
                        }
                        // The flag is checked once per chunk, so leaving the screen ends the loop
                        // within one read and the partial file is removed.
                        if (More_About_CurrentVersion_Activity.this.StopDownload.booleanValue()) {
                            APK_File.delete();
                            break;
                        }
                        output.write(bytes, 0, i);
                        // The file length on disk is used as the byte count written so far:
                        // 3,000,000 of 10,000,000 bytes gives 30.
                        int schedule = (int) ((APK_File.length() * 100) / APKLength);
                        // Lastschedule is reset to 0 on each pass, so a UI update is posted for
                        // every chunk once the percentage is above 0.
                        int Lastschedule = 0;
                        if (schedule > Lastschedule) {
                            More_About_CurrentVersion_Activity.this.ApkDownloadPercentage = String.valueOf(schedule);
                            More_About_CurrentVersion_Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    More_About_CurrentVersion_Activity.this.more_fragment_about_currentversion_DownloadAPKControl_Percentage_TextView.setText(More_About_CurrentVersion_Activity.this.ApkDownloadPercentage + "%");
                                    More_About_CurrentVersion_Activity.this.more_fragment_about_currentversion_DownloadAPKControl_Percentage_ProgressBar.setProgress(Integer.valueOf(More_About_CurrentVersion_Activity.this.ApkDownloadPercentage).intValue());
                                    // Past 44 percent the label turns white. Nothing sets it back,
                                    // so it stays white for the rest of this screen.
                                    if (More_About_CurrentVersion_Activity.this.more_fragment_about_currentversion_DownloadAPKControl_Percentage_ProgressBar.getProgress() > 44) {
                                        More_About_CurrentVersion_Activity.this.more_fragment_about_currentversion_DownloadAPKControl_Percentage_TextView.setTextColor(More_About_CurrentVersion_Activity.this.getResources().getColor(android.R.color.white));
                                    }
                                }
                            });
                        }
                    }
                    output.flush();
                    output.close();
                    input.close();
                    connection.disconnect();
                } catch (MalformedURLException e2) {
                    if (APK_File.exists()) {
                        More_About_CurrentVersion_Activity.this.InstallApk(APK_File);
                        return;
                    }
                    More_About_CurrentVersion_Activity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!More_About_CurrentVersion_Activity.this.StopDownload.booleanValue()) {
                                More_About_CurrentVersion_Activity.this.More_About_CurrentVersion_Activity_DownloadState_TextView.setText("下载更新失败……");
                            }
                        }
                    });
                    return;
                } catch (IOException e4) {
                    // Closes both streams and drops the connection, then deletes any partial file
                    // so a later attempt does not treat it as complete.
                    closeQuietly(output);
                    closeQuietly(input);
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (APK_File.exists()) {
                        APK_File.delete();
                    }
                    More_About_CurrentVersion_Activity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!More_About_CurrentVersion_Activity.this.StopDownload.booleanValue()) {
                                More_About_CurrentVersion_Activity.this.More_About_CurrentVersion_Activity_DownloadState_TextView.setText("下载更新失败……");
                            }
                        }
                    });
                    return;
                } catch (Throwable th) {
                    if (APK_File.exists() && More_About_CurrentVersion_Activity.GetFileMD5(APK_File).equals(More_About_CurrentVersion_Activity.this.getIntent().getStringExtra("i_Version_Android_Md5"))) {
                        More_About_CurrentVersion_Activity.this.InstallApk(APK_File);
                    } else {
                        More_About_CurrentVersion_Activity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!More_About_CurrentVersion_Activity.this.StopDownload.booleanValue()) {
                                    More_About_CurrentVersion_Activity.this.More_About_CurrentVersion_Activity_DownloadState_TextView.setText("下载更新失败……");
                                }
                            }
                        });
                    }
                    throw th;
                }
                // Only a download with the expected MD5 is installed; any other counts as failed
                if (APK_File.exists() && More_About_CurrentVersion_Activity.GetFileMD5(APK_File).equals(More_About_CurrentVersion_Activity.this.getIntent().getStringExtra("i_Version_Android_Md5"))) {
                    More_About_CurrentVersion_Activity.this.InstallApk(APK_File);
                } else {
                    More_About_CurrentVersion_Activity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!More_About_CurrentVersion_Activity.this.StopDownload.booleanValue()) {
                                More_About_CurrentVersion_Activity.this.More_About_CurrentVersion_Activity_DownloadState_TextView.setText("下载更新失败……");
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Reads the file in 1 KB chunks into an MD5 digest. It returns the lowercase hex string, or
     * null when the path is not a regular file or reading fails.
     */
    public static String GetFileMD5(File file) {
        String md5Value = null;
        if (file.isFile()) {
            MessageDigest digest = null;
            byte[] buffer = new byte[1024];
            FileInputStream in = null;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                while (true) {
                    int len = in.read(buffer, 0, 1024);
                    if (len == -1) {
                        break;
                    }
                    digest.update(buffer, 0, len);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                closeQuietly(in);
                return md5Value;
            }
            // Signum 1 keeps the number non-negative, and %032x zero-pads it, so a digest with
            // leading zero bytes still gives exactly 32 characters to compare with the expected
            // value.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            md5Value = String.format("%032x", bigInt);
            return md5Value;
        }
        return md5Value;
    }

    /**
     * Close errors are swallowed, so cleanup in catch blocks cannot throw a second exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Called from the worker thread. The label is posted to the UI thread, but the installer is
     * launched directly from the worker. Nothing happens once StopDownload is set.
     */
    private void InstallApk(File APK_File) {
        if (!this.StopDownload.booleanValue()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    More_About_CurrentVersion_Activity.this.More_About_CurrentVersion_Activity_DownloadState_TextView.setText("正在安装……");
                }
            });
            if (!this.StopDownload.booleanValue()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        More_About_CurrentVersion_Activity.this.More_About_CurrentVersion_Activity_DownloadState_TextView.setText("正在安装……");
                    }
                });
                Intent intent = new Intent("android.intent.action.VIEW");
                if (Build.VERSION.SDK_INT >= 24) {
                    // From API 24 the file is shared through a FileProvider content URI. Its
                    // authority is the package name plus ".provider", which must match the
                    // provider declared for this app.
                    Uri contentUri = FileProvider.getUriForFile(this.mContext, this.mContext.getApplicationContext().getPackageName() + ".provider", APK_File);
                    // The value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the installer
                    // read the content URI.
                    intent.addFlags(1);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setAction("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.fromFile(APK_File), "application/vnd.android.package-archive");
                    intent.addFlags(268435456);
                    intent.setDataAndType(Uri.parse("file://" + APK_File.toString()), "application/vnd.android.package-archive");
                }
                startActivity(intent);
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.More_Fragment_About_CurrentVersion_Back_ImageView:
                    More_About_CurrentVersion_Activity.this.finish();
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Returns the installed versionCode as text, or null if the package lookup fails.
     */
    public String GetAppVersionCode() {
        String versionCode = null;
        try {
            versionCode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * Returns the installed versionName, or null if the package lookup fails.
     */
    public String GetAppVersionName() {
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the flag here, rather than cancelling the thread, lets the worker notice at its
        // next chunk or check and clean up after itself.
        this.StopDownload = true;
    }
}
