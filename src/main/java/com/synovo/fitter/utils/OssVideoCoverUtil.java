/*
 * Loads a remote video's first frame into a Bitmap off the main thread and returns it on the main
 * thread, and pulls the first double-quoted src value out of an HTML string. getVideoFirstFrame
 * starts a new thread per call and opens the URL with the headers from getHeaders. It then
 * releases the retriever and posts onSuccess or onFail through a main-looper Handler.
 */
package com.synovo.fitter.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OssVideoCoverUtil {


    /**
     * Returns at once and never blocks the caller. A non-null listener gets exactly one callback:
     * onSuccess with a non-null bitmap, or onFail after any exception or a null frame.
     */
    public static void getVideoFirstFrame(String videoUrl, OnCoverListener listener) {
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Bitmap bitmap = null;
            try {
                // 带请求头设置数据源
                retriever.setDataSource(videoUrl, getHeaders(videoUrl));
                // 取第一帧（0微秒）
                bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (Exception e) {
                // Any failure, such as a bad URL or a network error, is only logged; bitmap stays
                // null and leads to onFail.
                e.printStackTrace();
            } finally {
                try {
                    // release runs in finally, so the native retriever is freed even when
                    // setDataSource throws. It declares IOException, which is why it has its own
                    // try.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // 主线程回调
            Bitmap finalBitmap = bitmap;
            // Posting to the main looper lets callbacks touch views. finalBitmap exists because
            // the lambda can only capture an effectively final variable.
            new Handler(Looper.getMainLooper()).post(() -> {
                // With a null listener, the frame is still fetched and then dropped.
                if (listener != null) {
                    if (finalBitmap != null) {
                        listener.onSuccess(finalBitmap);
                    } else {
                        listener.onFail("获取封面失败");
                    }
                }
            });

        }).start();
    }

    /**
     * 构建视频请求头
     */
    private static Map<String, String> getHeaders(String url) {
        // Builds a fresh map on each call, holding only a browser-like User-Agent.
        Map<String, String> headers = new HashMap<>();
        // 模拟普通浏览器
        headers.put("User-Agent", "Mozilla/5.0");
        return headers;
    }

    /**
     * 根据 HTML 截取字符串，提取 <img src="~~~"> 里的图片URL
     *
     * @param htmlStr 原始 HTML 字符串
     * @return 第一张图片完整URL（未找到返回 null）
     */
    public static String getImageSrcFromHtml(String htmlStr) {
        if (htmlStr == null || htmlStr.isEmpty()) {
            return null;
        }
        // Matches src, optional spaces around =, then a double-quoted value, in any tag and in any
        // attribute ending in src; single-quoted values do not match. Example: <p><img src =
        // "a/b.png"></p> gives a/b.png, while src='a.png' gives null.
        String regex = "src\\s*=\\s*\"([^\"]+)\"";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(htmlStr);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    // 回调接口
    public interface OnCoverListener {
        void onSuccess(Bitmap bitmap);

        void onFail(String msg);
    }
}
