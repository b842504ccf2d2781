package com.qiniu.android.storage;

/** Stands in for the Qiniu SDK's cancellation check; the app passes null, so it has no members. */
public interface UpCancellationSignal {
}
