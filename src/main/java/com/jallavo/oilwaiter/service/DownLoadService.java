/*
 * Downloads an installer package from the URL in the start intent to a file in the download
 * directory, then opens the system installer on it. Each start runs its own download. On success
 * or failure the service stops itself with that start's id, and a failure also shows the message
 * in a toast.
 */
package com.jallavo.oilwaiter.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.Toast;

import com.jallavo.oilwaiter.util.FileUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 下载新版本安装包（extra "downUrl"、"downVersionCode"）到下载目录，完成后交给系统安装
 */
public class DownLoadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns null.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String downUrl = intent.getStringExtra("downUrl");
        int versionCode = intent.getIntExtra("downVersionCode", 0);
        // For example, version code 12 gives oilwaiter_12.apk, and a missing extra gives
        // oilwaiter_0.apk.
        String target = FileUtils.getDownloadDDirectory() + File.separator + "oilwaiter_" + versionCode + ".apk";
        new HttpUtils().download(downUrl, target, false, false, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(responseInfo.result), "application/vnd.android.package-archive");
                // The activity is started from a service context, which has no task of its own, so
                // a new task is needed.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(install);
                // Stopping with this start's id keeps the service running if a later start has
                // arrived in the meantime.
                stopSelf(startId);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(DownLoadService.this, "下载失败：" + msg, Toast.LENGTH_SHORT).show();
                stopSelf(startId);
            }
        });
        // If the system kills the service mid-download, it is not restarted and the download is
        // lost.
        return START_NOT_STICKY;
    }
}
