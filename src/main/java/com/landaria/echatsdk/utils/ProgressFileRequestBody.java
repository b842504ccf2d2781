/*
 * An OkHttp upload body that streams a file and reports whole-number progress percentages to a
 * listener. writeTo reads the file in 2048-byte chunks, flushing the sink after each one. It
 * reports only when the percentage has advanced enough for the time elapsed since the last report.
 */
package com.landaria.echatsdk.utils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ProgressFileRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 2048;
    private final File file;
    private final String contentType;
    private final ProgressListener listener;

    public ProgressFileRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        // MediaType.parse yields null for a string it cannot parse, so the body is then sent
        // without a media type.
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);
            long total = contentLength();
            long uploaded = 0;
            long current = System.currentTimeMillis();
            long read;
            int newPct = 0;
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                uploaded += read;
                sink.flush();
                long newCur = System.currentTimeMillis();
                float diff = (float) uploaded / total * 100;
                boolean isUpdate = false;

                // after 300ms report every 1%, otherwise only every 10%
                if (newCur - current >= 300) {
                    if (diff - newPct >= 1) {
                        // The percentage is truncated, so the reported value never exceeds real
                        // progress.
                        newPct = (int) diff;
                        current = newCur;
                        isUpdate = true;
                    }
                }else {
                    if (diff - newPct >= 10) {
                        newPct = (int) diff;
                        current = newCur;
                        isUpdate = true;
                    }
                }

                // A null listener still uploads; it just gets no reports.
                if (isUpdate && listener != null) {
                    listener.onProgress(newPct);
                }
            }
        }finally {
            // Only the file source is closed, even on failure, and close errors are ignored; the
            // sink belongs to OkHttp.
            if (source != null){
                try {
                    source.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
