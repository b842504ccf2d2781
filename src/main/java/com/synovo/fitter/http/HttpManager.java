/*
 * Gives the app one asynchronous method per server call. Each public method hands a runnable to
 * the NetThreadManager pool, where a package-private twin builds a request object, sends it
 * through NetHelper with the shared mApiContext, and reads its return code. The user id and token
 * in mApiContext come from GuideShownPrefs, loaded when the singleton is built and loaded again
 * after a successful login. The push reg id saved by pushTokenBind is what lets doDeviceRegist
 * skip registration. Image uploads bypass NetHelper and send multipart POSTs through a
 * DefaultHttpClient, and exceptions from request methods end in handlerRequestException, which
 * reports through the shared errorCode and errorMsg fields.
 */
package com.synovo.fitter.http;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.synovo.fitter.R;
import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.common.AppConfig;
import com.synovo.fitter.common.NetworkUtils;
import com.synovo.fitter.http.request.AppUpdateCheckReq;
import com.synovo.fitter.http.request.BankCardReq;
import com.synovo.fitter.http.request.BindAlipayReq;
import com.synovo.fitter.http.request.ChageTimeReq;
import com.synovo.fitter.http.request.ChangeUserInfoReq;
import com.synovo.fitter.http.request.CityReq;
import com.synovo.fitter.http.request.CommentPublishReq;
import com.synovo.fitter.http.request.CommentQueryListReq;
import com.synovo.fitter.http.request.ComplainReq;
import com.synovo.fitter.http.request.DepositStateReq;
import com.synovo.fitter.http.request.DeviceRegisteReq;
import com.synovo.fitter.http.request.FeedBackReq;
import com.synovo.fitter.http.request.IndustryLeafListReq;
import com.synovo.fitter.http.request.IndustryParentReq;
import com.synovo.fitter.http.request.IndustrySkillReq;
import com.synovo.fitter.http.request.InviteCodeGetReq;
import com.synovo.fitter.http.request.InviteCodeVerifyReq;
import com.synovo.fitter.http.request.LoginReq;
import com.synovo.fitter.http.request.MeasureProductAndSurfaceAllReq;
import com.synovo.fitter.http.request.MeasureRecordDeleteReq;
import com.synovo.fitter.http.request.MeasureRecordDetailByIdReq;
import com.synovo.fitter.http.request.MeasureRecordListReq;
import com.synovo.fitter.http.request.MeasureRecordUploadReq;
import com.synovo.fitter.http.request.MessageCountReq;
import com.synovo.fitter.http.request.MessageListReq;
import com.synovo.fitter.http.request.MyGroupReq;
import com.synovo.fitter.http.request.MyPointReq;
import com.synovo.fitter.http.request.PayReq;
import com.synovo.fitter.http.request.PushRegIdBindReq;
import com.synovo.fitter.http.request.RedDetailReq;
import com.synovo.fitter.http.request.RedPackageExtractRecordReq;
import com.synovo.fitter.http.request.RedPackageReq;
import com.synovo.fitter.http.request.RedWithdrawReq;
import com.synovo.fitter.http.request.ShopExChangeReq;
import com.synovo.fitter.http.request.ShopExchangeLogReq;
import com.synovo.fitter.http.request.ShopMallDetailReq;
import com.synovo.fitter.http.request.ShopMallReq;
import com.synovo.fitter.http.request.SmsCodeRequestForPasswordReq;
import com.synovo.fitter.http.request.SmsCodeRequestForRegistedReq;
import com.synovo.fitter.http.request.SmsCodeRequestReq;
import com.synovo.fitter.http.request.TaskApplyLogReq;
import com.synovo.fitter.http.request.TaskApplyingListReq;
import com.synovo.fitter.http.request.TaskCancelReq;
import com.synovo.fitter.http.request.TaskConfirmListReq;
import com.synovo.fitter.http.request.TaskFinishListReq;
import com.synovo.fitter.http.request.TaskOfferPriceReq;
import com.synovo.fitter.http.request.TaskQueryByIdReq;
import com.synovo.fitter.http.request.TaskQueryByLbsReq;
import com.synovo.fitter.http.request.TaskRefuseReq;
import com.synovo.fitter.http.request.TaskSupportReq;
import com.synovo.fitter.http.request.TaskTradeApplyCheckReq;
import com.synovo.fitter.http.request.TaskTradeApplyReq;
import com.synovo.fitter.http.request.TaskTradeCancelReq;
import com.synovo.fitter.http.request.TaskTradeConfirmReq;
import com.synovo.fitter.http.request.TaskTradeProgressSetReq;
import com.synovo.fitter.http.request.TaskWorkingListReq;
import com.synovo.fitter.http.request.UpdateMessageReq;
import com.synovo.fitter.http.request.UpdateTaskSupportReq;
import com.synovo.fitter.http.request.WalletInfoNewReq;
import com.synovo.fitter.http.request.WalletInfoReq;
import com.synovo.fitter.http.request.WithdrawCountReq;
import com.synovo.fitter.http.request.WithdrawDepositReq;
import com.synovo.fitter.http.request.WithdrawReq;
import com.synovo.fitter.http.request.WorkerBaseInfoQueryReq;
import com.synovo.fitter.http.request.WorkerBaseInfoSubmitReq;
import com.synovo.fitter.http.request.WorkerModifyAvatarOrNickReq;
import com.synovo.fitter.http.request.WorkerModifyPasswordReq;
import com.synovo.fitter.http.request.WorkerRegisteReq;
import com.synovo.fitter.http.result.BaseResult;
import com.briretor.datalib.net.NetThreadManager;
import com.briretor.datalib.net.client.ApiContext;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.device.DeviceType;
import com.briretor.ui.util.GuideShownPrefs;
import com.briretor.ui.util.file.FileNameEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton entry point for the server calls. Each public method first checks connectivity, then
 * runs its request on the NetThreadManager pool and reports on the main thread. The listener gets
 * onSuccess when the return code is 0, onFailed otherwise, and onInernError when sending throws or
 * when offline.
 */
public class HttpManager {
	/**
	 * Log tag for the upload paths, which print the HTTP status, the raw JSON and the parsed
	 * content through AppLogger under this name.
	 */
	static final String TAG = HttpManager.class.getSimpleName();
	public static String mPublicKey = null;
	/**
	 * Copy of the user id read by initEnvInfo. It changes only when initEnvInfo runs, which
	 * happens in the constructor and after a login that returns code 0.
	 */
	private String mUid;
	/**
	 * Copy of the stored token, refreshed at the same two points as mUid. Several request methods
	 * below ignore it and read GuideShownPrefs.getUserToken again at send time, so those pick up a
	 * token saved by other code without waiting for initEnvInfo.
	 */
	private String mUserToken;
	/**
	 * Bound to the main looper, so every listener callback posted through it runs on the UI
	 * thread, whichever pool thread posts it. Posts from one thread keep their order.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Shared by all failing requests. handlerRequestException writes it on a pool thread and the
	 * posted task reads it later on the main thread, so -1 is only its value before the first
	 * failure.
	 */
	int errorCode = -1;
	/**
	 * Message that goes with errorCode. It is written and read under the same timing as errorCode
	 * and is null until the first handled exception.
	 */
	String errorMsg = null;
	/**
	 * Application context, not the caller's Activity, so the long-lived singleton keeps no screen
	 * alive. It is used for prefs, string resources, connectivity checks and package info.
	 */
	Context mContext;
	/**
	 * Passed to every NetHelper.sendRequest call in this class. initEnvInfo replaces it and
	 * applies the stored token and user id whenever that method runs.
	 */
	private ApiContext mApiContext;

	/**
	 * The constructor loads credentials immediately, so a token or uid saved later is applied only
	 * after a login success calls initEnvInfo again.
	 */
	public HttpManager(Context context) {
		// getApplicationContext lets any Context be passed in. A null context makes this line
		// throw a NullPointerException, and getInstance then leaves the singleton unset.
		mContext = context.getApplicationContext();

		initEnvInfo();
	}

	/**
	 * Created lazily by getInstance and never cleared, so one instance and its mApiContext last
	 * for the life of the process.
	 */
	private static HttpManager mHttpManagerInstance;

	/**
	 * synchronized makes simultaneous first calls build a single instance. The context argument
	 * only matters on the call that creates the instance; later calls ignore it and return the
	 * existing object.
	 */
	public synchronized static HttpManager getInstance(Context context) {
		if (mHttpManagerInstance == null) {
			mHttpManagerInstance = new HttpManager(context);
		}
		return mHttpManagerInstance;
	}

	/**
	 * Runs in the constructor and again on the main thread inside the login success callback. A
	 * pool request that reads mApiContext while it is being replaced may see either the old or the
	 * new object.
	 */
	private void initEnvInfo() {
		mUid = GuideShownPrefs.getUserId(mContext);
		mUserToken = GuideShownPrefs.getUserToken(mContext);
		// The ApiContext is fetched from NetHelper before the token and id are applied, so the
		// setters below act on the object that later sendRequest calls receive.
		mApiContext = NetHelper.getApiContext(mContext);
		// An empty token or uid is not written to the ApiContext.
		if (!TextUtils.isEmpty(mUserToken)) {
			mApiContext.setToken(mUserToken);
		}
		if (!TextUtils.isEmpty(mUid)) {
			mApiContext.setUserId(mUid);
		}
	}

	/**
	 * Blocks the calling pool thread until the exchange ends. Afterwards each caller reads
	 * getReturnCode from the same request object, so the outcome travels on the request itself.
	 * Whatever this throws goes up to the caller's catch clause.
	 */
	private void sendRequest(ApiContext apiContext, BaseRequest request)
			throws Exception {
		NetHelper.sendRequest(mContext, apiContext, request);
	}

	/******************** 订单相关 *********************************************************/


	public void commentPublish(final String targetId, final String content,
			 final String sign, final int score,
			final int flag, final String extraInfo, final int extraFlag,
			final long worderId, final OnResponseListener listener) {

		// When offline, checkSubmitStatus has already posted onInernError and nothing is
		// queued. Every request method below follows this same flow.
		if (checkSubmitStatus(listener)) {
			// The arguments are declared final so this anonymous runnable can capture them. They
			// are used later on the pool thread, not at call time.
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					try {
						// Runs on a pool thread. Anything thrown here ends in
						// handlerRequestException, which posts onInernError to the main thread.
						commentPublishRequest(targetId,content,sign,score,flag,extraInfo,extraFlag,worderId,listener);
					} catch (Exception e) {
						AppLogger.printStackTrace(e);
						handlerRequestException(e, listener);
					}
				}
			};
			// execute returns at once. The caller learns the outcome only through the listener,
			// and only after the pool reaches this runnable.
			NetThreadManager.getInstance().execute(runnable);
		}
	}

	/**
	 * Runs on a pool thread and posts exactly one of onSuccess or onFailed, each with req. If
	 * sendRequest throws, neither is posted here and the caller's catch reports the error instead.
	 */
	final void commentPublishRequest(final String targetId, final String content,
			final String sign, final int score,
			final int flag, final String extraInfo, final int extraFlag,
			final long worderId,final OnResponseListener listener)
			throws Exception {
		// CommentPublishReq receives the eight values in the order this method gets them. worderId
		// stays a long and score, flag and extraFlag stay ints, with no range check in this class.
		final CommentPublishReq req = new CommentPublishReq(targetId, content, sign, score, flag, extraInfo, extraFlag, worderId);
		sendRequest(mApiContext, req);
		// Only return code 0 counts as success. Any other value, negative ones included, sends the
		// same req to onFailed, so the listener can still read the code from it.
		if (req.getReturnCode() == 0) {
			// Both branches post instead of calling the listener directly, so the listener runs on
			// the main thread and never on the pool thread that sent the request.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onSuccess(req);
				}
			});
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onFailed(req);
				}
			});
		}
	}


	/******************** 投诉发布相关 *********************************************************/


	public void complainPublish(final String targetId, final String content, final String reason,
			final String sign,  final OnResponseListener listener) {

		// Offline, this returns false after posting onInernError, and the complaint is never
		// queued.
		if (checkSubmitStatus(listener)) {

			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					try {
						// The four strings travel in the public signature's order: targetId,
						// content, reason, sign.
						complainPublishRequest(targetId,  content,  reason, sign,listener);
					} catch (Exception e) {
						AppLogger.printStackTrace(e);
						handlerRequestException(e, listener);
					}
				}
			};
			NetThreadManager.getInstance().execute(runnable);
		}
	}

	final void complainPublishRequest(final String targetId, final String content,
									final String reason, final String sign,final OnResponseListener listener)
			throws Exception {
		// ComplainReq gets the values unchanged. Empty or null strings are not checked here and
		// reach the request object as given.
		final ComplainReq req = new ComplainReq(targetId, content,reason, sign);
		sendRequest(mApiContext, req);
		if (req.getReturnCode() == 0) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onSuccess(req);
				}
			});
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onFailed(req);
				}
			});
		}
	}


    /**
     * Queries comments for targetId with a flag. The method returns before any network work
     * happens, and results arrive later through the listener.
     */
    public void commentQueryList(final String targetId, final int flag,

        final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {

            @Override
            public void run() {
                try {
                // Only targetId and flag are forwarded. The request carries no per-call token, so
                // any user identity comes from mApiContext.
                commentQueryListRequest(targetId, flag, listener);
                } catch (Exception e) {
                AppLogger.printStackTrace(e);
                handlerRequestException(e, listener);
                }
            }
            };
            NetThreadManager.getInstance().execute(runnable);
            }
    }

	final void commentQueryListRequest(String targetId, int flag,final OnResponseListener listener) throws Exception {
		// CommentQueryListReq holds both the query and the reply. onSuccess receives this same
		// object and reads the list from it.
		final CommentQueryListReq req = new CommentQueryListReq(targetId,flag );
		sendRequest(mApiContext, req);
		if (req.getReturnCode() == 0) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onSuccess(req);
				}
			});
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onFailed(req);
				}
			});
		}

	}



	/**
     * 手机设备注册
     */
    public void doDeviceRegist(final OnResponseListener listener) {
        // A non-empty stored reg id counts as already registered. In that case the method ends
        // without a network check and without any listener callback.
        String registId = GuideShownPrefs.getRegId(mContext);
        final boolean alreadyRegisted = !TextUtils.isEmpty(registId);
        // && short-circuits, so checkSubmitStatus, with its possible offline callback, runs only
        // when no reg id is stored.
        if (!alreadyRegisted && checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // ANDROID_ID from Settings.Secure is sent as the device identifier under
                        // the name uuid.
                        String uuid = Settings.Secure.getString(mContext.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        // versionCode is read from the app's own PackageInfo on the pool thread. A
                        // NameNotFoundException here is caught below and reported through
                        // handlerRequestException.
                        String versionCode = String.valueOf(mContext.getPackageManager()
                                .getPackageInfo(mContext.getPackageName(), 0).versionCode);
                        // The reg id is read again on the pool thread instead of reusing the value
                        // checked above. A value saved between the call and this run is the one
                        // sent.
                        deviceRegistInner(uuid, GuideShownPrefs.getRegId(mContext), versionCode, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }


    /**
     * Builds the registration request and posts the outcome. The OS name and code always come from
     * DeviceType.ANDROID.
     */
    final void deviceRegistInner(String uuid, String registId, String versionCode,
                                 final OnResponseListener listener) throws Exception {
        // Argument order for DeviceRegisteReq is os name, os code, uuid, versionCode, registId.
        // This differs from the uuid, registId, versionCode order of this method's parameters.
        final DeviceRegisteReq req = new DeviceRegisteReq(DeviceType.ANDROID.getOsName(),
                DeviceType.ANDROID.getOsCode(), uuid, versionCode, registId);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Unlike the other failure branches, this one passes null to onFailed. A
                    // listener used with doDeviceRegist must not dereference its argument in
                    // onFailed.
                    listener.onFailed(null);
                }
            });
        }
    }


    /**
     * 检查应用升级
     */
    public void appUpdateCheck(final int vCode, final int appType,
                               final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // vCode arrives in appUpdateCheckRequest under the name versionNum.
                        appUpdateCheckRequest(vCode, appType, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void appUpdateCheckRequest(int versionNum, int appType,
                                     final OnResponseListener listener) throws Exception {
        // AppUpdateCheckReq takes appType first and versionNum second, the reverse of the
        // parameter order. For example, appUpdateCheck(12, 1, l) builds AppUpdateCheckReq(1, 12).
        final AppUpdateCheckReq req = new AppUpdateCheckReq(appType, versionNum);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }



    /**
     * 获取城市列表
     */
    public void getCityReq(final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The request takes no arguments besides the listener, so every call asks
                        // for the same data.
                        getCityRequest(listener);
                    } catch (Exception e) {
                        // This catch does not print the stack trace, so a failure here leaves no
                        // log output from this class. The listener still gets onInernError.
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void getCityRequest( final OnResponseListener listener) throws Exception {
        // CityReq is built with no arguments. Only what mApiContext carries can vary between
        // calls.
        final CityReq req = new CityReq();
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 获取银行卡列表
     */
    public void getBankReq(final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The bank card list request takes no parameters from the caller.
                        getBankRequest(listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void getBankRequest( final OnResponseListener listener) throws Exception {
        // BankCardReq has no constructor arguments. Any per-user selection depends on the token
        // and user id already in mApiContext.
        final BankCardReq req = new BankCardReq();
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

	/**
     * 绑定推送 regsiterId
     */
    public void pushTokenBind(final String regsiterId, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // regsiterId is captured as final and reused on the main thread after
                        // success, when it is saved.
                        pushTokenBindReq( regsiterId, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }

    }

    final void pushTokenBindReq(String regsiterId, final OnResponseListener listener)
            throws Exception {
        // The user token comes from GuideShownPrefs at send time, not from mUserToken or a caller
        // argument, so the most recently saved token is the one paired with the reg id.
        final PushRegIdBindReq req = new PushRegIdBindReq(regsiterId, GuideShownPrefs.getUserToken(mContext));
        // 将RegsiterId与userToken绑定
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // saveRegId runs on the main thread, only after return code 0, and before
                    // onSuccess. A listener reading the reg id in onSuccess sees the new value,
                    // and from then on doDeviceRegist skips its request.
                    GuideShownPrefs.saveRegId(mContext, regsiterId);
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // On a non-zero code nothing is saved, so a later doDeviceRegist still finds
                    // no reg id and registers again.
                    listener.onFailed(req);
                }
            });
        }
    }


    /**
     * 用户登录
     */
    public void workerLogin(final String userNick, final String userPassword, final String verifyCode,
                            final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The three credentials go through unchanged. Nothing is stored locally
                        // until the server answers with code 0.
                        workerLoginReq(userNick, userPassword, verifyCode, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void workerLoginReq(String userNick, String userPassword,
                              String verifyCode, final OnResponseListener listener) throws Exception {
        // LoginReq receives userNick, userPassword and verifyCode in that order. No hashing or
        // trimming happens in this class.
        final LoginReq req = new LoginReq(userNick, userPassword, verifyCode);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // getResponse().token is the only value persisted here. If getResponse()
                        // returns null, the exception is caught below and becomes onFailed even
                        // though the server returned 0.
                        GuideShownPrefs.saveUserToken(mContext,req.getResponse().token);

                        // initEnvInfo reloads prefs, so mApiContext picks up the token saved on
                        // the previous line. Later requests built from this object send with it.
                        initEnvInfo();

                        // onSuccess sits inside the try. An exception thrown by the listener's own
                        // onSuccess is also caught and followed by onFailed for the same req.
                        listener.onSuccess(req);
                    } catch (Exception e) {
                        listener.onFailed(req);
                    }
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 支付申请
     */
    public void applyPayRequest(final String orderId, final String payType,  final int timestamp,
                                final OnResponseListener listener) {

        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // orderId, payType and timestamp are forwarded in order.
                        applyPayReq(orderId,payType,timestamp,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }
    final void applyPayReq(String orderId, String payType,  int timestamp, final OnResponseListener listener)
            throws Exception {
        // timestamp is an int here, while getDepositStateRequest and queryTaskSupportList take
        // String timestamps. A caller holding a long time value must cast it to int before
        // calling.
        final PayReq req = new PayReq(orderId, payType, timestamp);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /******************** 保证金相关 *****************************************************/

    /**
     * 查询当前保证金状态
     */
    public void getDepositStateRequest(final String timestamp,final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The timestamp string goes through untouched. Its format is not checked
                        // here.
                        getDepositStateReq(timestamp,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void getDepositStateReq(String timestamp, final OnResponseListener listener)
            throws Exception {
        // DepositStateReq is built from the timestamp alone. The user comes from mApiContext.
        final DepositStateReq req = new DepositStateReq(timestamp);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }
    /******************** 用户中心相关 *****************************************************/

    /**
     * 关联支付宝
     */
    public void bindAlipay(final String signPassword, final String alipayAccount, final String realName,
                           final String votes,final String extraInfo,final String tk,
                           final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // All six strings, tk included, are forwarded in the public signature's
                        // order. tk comes from the caller, not from GuideShownPrefs.
                        bindAlipayReq(signPassword,alipayAccount,realName,votes,extraInfo,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void bindAlipayReq(String signPassword, String alipayAccount, String realName,
                      String votes,String extraInfo,String tk, final OnResponseListener listener)
            throws Exception {
        // BindAlipayReq receives signPassword, alipayAccount, realName, votes, extraInfo and tk as
        // given. Nothing is checked for empty values before sending.
        final BindAlipayReq req = new BindAlipayReq(signPassword,alipayAccount,realName,votes,extraInfo,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }
    /**
     * 修改用户资料
     */
    public void changeUserInfo(final String field, final String value, final String tk,
                           final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // field, value and tk go through unchanged. Nothing here limits which
                        // field names are allowed.
                        changeUserInfoReq(field,value,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }


    final void changeUserInfoReq(String field, String value, String tk, final OnResponseListener listener)
            throws Exception {
        // ChangeUserInfoReq carries the caller's tk. A stale tk passed in is sent as is, even if a
        // newer one is stored.
        final ChangeUserInfoReq req = new ChangeUserInfoReq(field,value,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /******************** 师傅注册相关  获取－校验－注册*****************************************************/

    /**
     * 发送手机验证码
     */
    public void workerRequestSmsCodeForModifyPassword(final String mobile, final String timeStamp,
                           final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // mobile and timeStamp are passed on as strings. The phone number format
                        // is not validated in this class.
                        workerRequestSmsCodeForModifyPasswordReq(mobile,timeStamp,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void workerRequestSmsCodeForModifyPasswordReq(String mobile, String timeStamp,final OnResponseListener listener)
            throws Exception {
        // Builds SmsCodeRequestForPasswordReq, one of three SMS request classes in this class. The
        // method the caller picks decides which request is sent.
        final SmsCodeRequestForPasswordReq req = new SmsCodeRequestForPasswordReq(mobile,timeStamp);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 发送手机验证码
     */
    public void workerRequestSmsCodeForRegiste(final String mobile, final String timeStamp,
                                                      final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // This variant has the same shape as the password one, but it leads to a
                        // different request class.
                        workerRequestSmsCodeForRegisteReq(mobile,timeStamp,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void workerRequestSmsCodeForRegisteReq(String mobile, String timeStamp,final OnResponseListener listener)
            throws Exception {
        // SmsCodeRequestForRegistedReq receives mobile and timeStamp in that order.
        final SmsCodeRequestForRegistedReq req = new SmsCodeRequestForRegistedReq(mobile,timeStamp);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }


    /**
     * 师傅注册
     */
    public void workerRegister(final String username, final String password, final String code,
                                                      final String token,
                                                      final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // username, password, code and token are forwarded in order. The token
                        // here comes from the caller.
                        workerRegisterReq(username,password,code,token,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void workerRegisterReq(String username, String password,String code,String token,final OnResponseListener listener)
            throws Exception {
        // WorkerRegisteReq gets the four strings unchanged. Success does not save any token or
        // reload mApiContext, unlike workerLoginReq.
        final WorkerRegisteReq req = new WorkerRegisteReq(username, password,code,token);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 邀请码输入
     */
    public void inviteCodeVerify(final String inviteCode, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only the invite code comes from the caller. The token is added at send
                        // time.
                        inviteCodeVerifyReqest(inviteCode,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void inviteCodeVerifyReqest(String inviteCode, final OnResponseListener listener)
            throws Exception {
        // The token is read from GuideShownPrefs on the pool thread. If nothing is stored,
        // whatever getUserToken returns for that case is sent.
        final InviteCodeVerifyReq req = new InviteCodeVerifyReq(inviteCode,GuideShownPrefs.getUserToken(mContext));
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /******************** 反馈相关 *******************************************/

    /**
     * 问题反馈
     */
    public void putFeedBack(final String content, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The feedback text is the only caller value.
                        putFeedBackReqest(content,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void putFeedBackReqest(String content, final OnResponseListener listener)
            throws Exception {
        // FeedBackReq pairs the content with the stored token read at send time, not with
        // mUserToken.
        final FeedBackReq req = new FeedBackReq(content,GuideShownPrefs.getUserToken(mContext));
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 提现
     */
    public void getWithdraw(final String withdrawNo, final String pwd, final String amount,
                              final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // withdrawNo, pwd and amount stay strings throughout, so no numeric
                        // conversion or rounding of the amount happens in this class.
                        getWithdrawReqest(withdrawNo,pwd,amount,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void getWithdrawReqest(String withdrawNo, String pwd, String amount,final OnResponseListener listener)
            throws Exception {
        // The stored token is appended as the fourth constructor argument, after the three caller
        // values.
        final WithdrawReq req = new WithdrawReq(withdrawNo, pwd, amount,GuideShownPrefs.getUserToken(mContext));
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 提现次数
     */
    public void getWithdrawCuont(final String fromDt, final String startAmount, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // fromDt and startAmount are passed on as strings.
                        getWithdrawCountReqest(fromDt,startAmount,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void getWithdrawCountReqest(String fromDt, String startAmount,final OnResponseListener listener)
            throws Exception {
        // WithdrawCountReq takes the stored token first, then fromDt and startAmount. This puts
        // the token in a different position from WithdrawReq.
        final WithdrawCountReq req = new WithdrawCountReq(GuideShownPrefs.getUserToken(mContext),fromDt,startAmount);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 提现余额
     */
    public void getWithdrawDeposit(final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Nothing but the listener is captured. The request is built entirely from
                        // stored state.
                        getWithdrawDepositReqest(listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void getWithdrawDepositReqest(final OnResponseListener listener)
            throws Exception {
        // The stored token is the only constructor argument.
        final WithdrawDepositReq req = new WithdrawDepositReq(GuideShownPrefs.getUserToken(mContext));
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 我的邀请码
     */
    public void inviteCodeReq(final String inviteCode, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // inviteCode is forwarded. It is passed to inviteCodeGetReqest, a
                        // different method from the one used by inviteCodeVerify.
                        inviteCodeGetReqest(inviteCode,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void inviteCodeGetReqest(final String inviteCode, final OnResponseListener listener)
            throws Exception {
        // InviteCodeGetReq gets the caller's code plus the stored token read at send time.
        final InviteCodeGetReq req = new InviteCodeGetReq(inviteCode,GuideShownPrefs.getUserToken(mContext));
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 发送手机验证码
     */
    public void requestSmsCodeReq(final String token, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    try {
                        // The public parameter is named token, but requestSmsCodeReqest receives
                        // it as mobile.
                        requestSmsCodeReqest(token,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }

                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void requestSmsCodeReqest(final String mobile, final OnResponseListener listener)
            throws Exception {
        // That single string is the only value given to SmsCodeRequestReq. No token from prefs is
        // added.
        final SmsCodeRequestReq req = new SmsCodeRequestReq(mobile);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /******************** 个人中心相关 *******************************************/

    /**
     * 修改登录密码
     */
    public void workerModifyPassword(final String oldPassword, final String password, final String verifyCode,
                                             final String sessionId, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The five values go through in the public order. sessionId is supplied by
                        // the caller, not kept in this class.
                        workerModifyPasswordReq(oldPassword, password, verifyCode, sessionId, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void workerModifyPasswordReq(String oldPassword, String password,
                                       String verifyCode, String sessionId, final OnResponseListener listener) throws Exception {
        // WorkerModifyPasswordReq receives oldPassword, password, verifyCode and sessionId. A
        // success does not touch the stored token.
        final WorkerModifyPasswordReq req = new WorkerModifyPasswordReq(oldPassword, password, verifyCode, sessionId);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 提交师傅资料信息
     */
    public void submitWorkerBaseInfo(final String avatar, final String nickName, final double longitude,
                                     final double latitude, final String address, final String intro,
                                     final String skillName, final String workShopName, final String tk, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Nine values go through in order. longitude and latitude stay doubles,
                        // with no rounding here.
                        submitWorkerBaseInfoReq(avatar,nickName,longitude,latitude,address,intro,skillName,workShopName,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void submitWorkerBaseInfoReq(String avatar, String nickName,double longitude,
                                       double latitude,String address,String intro,String skillName,String workShopName,String tk, final OnResponseListener listener) throws Exception {
        // WorkerBaseInfoSubmitReq's argument order must match the public signature exactly. Two
        // adjacent String parameters swapped by mistake would still compile.
        final WorkerBaseInfoSubmitReq req = new WorkerBaseInfoSubmitReq(avatar,nickName,longitude,latitude,address,intro,skillName,workShopName,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 师傅基本信息查询
     */
    public void queryWorkerBaseInfo(final long workerId, final String tk,
                                     final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // workerId is a long and tk a caller string. Both are forwarded unchanged.
                        queryWorkerBaseInfoReq(workerId,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryWorkerBaseInfoReq(long workerId, String tk,
                                       final OnResponseListener listener) throws Exception {
        // The query is keyed by workerId and the caller's tk.
        final WorkerBaseInfoQueryReq req = new WorkerBaseInfoQueryReq(workerId,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 个人中心修改头像&昵称 avatar ,nickName
     */
    public void modifyAvatarOrNick(final String field, final String nickName,
                                    final String tk, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // field and nickName go through unchanged. Nothing here checks that field
                        // holds a name the server accepts.
                        modifyAvatarOrNickReq(field,nickName,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    /**
     * Builds a WorkerModifyAvatarOrNickReq from field, nickName and tk.
     */
    final void modifyAvatarOrNickReq(String field, String nickName,
                                      String tk, final OnResponseListener listener) throws Exception {
        // The value slot is called nickName whatever field selects.
        final WorkerModifyAvatarOrNickReq req = new WorkerModifyAvatarOrNickReq(field,nickName,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /******************** 测量相关 ****************************************************************/

    /**
     * 查询所有的产品的信息
     *
     */
    public void measureQueryAll(final String tk,
                                final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only tk is forwarded.
                        measureQueryAllRequest(tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void measureQueryAllRequest(String tk, final OnResponseListener listener)
            throws Exception {
        // The request is built from the caller's tk alone. The reply is read from this same object
        // by the listener.
        final MeasureProductAndSurfaceAllReq req = new MeasureProductAndSurfaceAllReq(tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }


    /**
     * 查询一条测量记录的详细信息
     *
     */
    public void measureRecordDetailByIdQuery(final long userId, final String tk, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The id parameter is named userId and is a long. It becomes the first
                        // argument of MeasureRecordDetailByIdReq.
                        measureRecordDetailByIdRequest(userId,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void measureRecordDetailByIdRequest(long userId, String tk, final OnResponseListener listener)
            throws Exception {
        // MeasureRecordDetailByIdReq receives the id and tk in that order.
        final MeasureRecordDetailByIdReq req = new MeasureRecordDetailByIdReq(userId,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }



    /**
     * 保存测量记录
     *
     */
    public void measureRecordAdd(final String allIn, final int doorWidth, final int Height, final int depth, final int doorNumber,
                                 final String makeTime,final long time,final String remark,final int measureImages, final int element,
                                 final String latitude,final long createdAt,final String longitude,final String createdBy,
                                 final String showroom,final String tk,
                                 final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Sixteen values plus the listener are forwarded in order. Several are
                        // adjacent ints such as doorWidth, Height, depth and doorNumber, so a
                        // swapped pair would compile without complaint.
                        measureRecordAddRequest(allIn,doorWidth,Height, depth, doorNumber, makeTime,time, remark,measureImages, element,
                                latitude,createdAt,longitude,createdBy,showroom, tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }


    final void measureRecordAddRequest(String allIn, int doorWidth, int Height, int depth, int doorNumber,
                                       String makeTime,long time, String remark, int measureImages, int element,
                                        String latitude,long createdAt,String longitude,String createdBy,
                                       String showroom,String tk,final OnResponseListener listener)throws Exception {
        // latitude and longitude are Strings here, unlike the doubles in taskQueryByLbs and
        // submitWorkerBaseInfo, so any formatting is the caller's job. createdAt and time are
        // longs, passed through as given.
        final MeasureRecordUploadReq req = new MeasureRecordUploadReq(allIn,doorWidth,Height,depth,doorNumber,makeTime,
                time,remark,measureImages,element,latitude,
                createdAt,longitude,createdBy,showroom,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }


    /**
     * 删除测量记录
     *
     */
    public void measureRecordDelete(final String recordId, final String tk, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // recordId is a String here, while the detail query uses a long id.
                        measureRecordDeleteRequest(recordId,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void measureRecordDeleteRequest(String recordId, String tk, final OnResponseListener listener)
            throws Exception {
        // MeasureRecordDeleteReq receives recordId and tk. A success does not remove anything
        // locally; callers must refresh their own lists.
        final MeasureRecordDeleteReq req = new MeasureRecordDeleteReq(recordId,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }


    /**
     * 查询测量记录列表
     *
     */
    public void measureRecordListQuery(final String measureRecord, final int createdBy,final String tk,
                                       final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // createdBy is an int here, while measureRecordAdd takes createdBy as a
                        // String.
                        measureRecordListRequest(measureRecord,createdBy,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void measureRecordListRequest(String measureRecord, int createdBy, String tk, final OnResponseListener listener)
            throws Exception {
        // Built from the measureRecord string, the createdBy int and tk, in that order.
        final MeasureRecordListReq req = new MeasureRecordListReq(measureRecord,createdBy,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }


    /******************** 抢单任务相关 *****************************************************************************/

    /**
     * 基于Lbs附近的抢单
     *
     */
    public void taskQueryByLbs(final int type, final long timestamp, final int page, final int pageSize,
                               final double longitude, final double latitude, final String tk,
                               final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // All eight values are forwarded unchanged. page and pageSize are not
                        // bounds-checked, so 0 or negative values reach the request as given.
                        taskQueryByLbsRequest(type, timestamp, page, pageSize, longitude, latitude, tk, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void taskQueryByLbsRequest(int type, long timestamp, int page, int pageSize,
                                     double longitude, double latitude, String tk,
                                     final OnResponseListener listener)throws Exception {
        // TaskQueryByLbsReq gets type, timestamp, page, pageSize, longitude, latitude and tk in
        // the public order. longitude comes before latitude, the reverse of common latitude-first
        // order.
        final TaskQueryByLbsReq req = new TaskQueryByLbsReq(type, timestamp, page, pageSize, longitude, latitude, tk);

        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                 public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }


    /**
     * 基于任务Id获取抢单任务详情
     *
     */
    public void taskQueryById(final String taskId, final String tk, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // taskId is a String, while updateMessageState and taskTradeSupportCheck
                        // key on long ids.
                        taskQueryByIdRequest(taskId, tk, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void taskQueryByIdRequest(final String taskId, final String tk, final OnResponseListener listener)
            throws Exception {
        // The task is looked up by taskId with the caller's tk.
        final TaskQueryByIdReq req = new TaskQueryByIdReq(taskId, tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 查询报名日志列表
     */
    public void queryApplyTaskLogList(final int userId, final String tk,final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // userId is an int here, while queryWorkerBaseInfo takes a long workerId.
                        queryApplyTaskLogRequest(userId, tk, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryApplyTaskLogRequest(int userId, String tk,final OnResponseListener listener) throws Exception {
        // TaskApplyLogReq receives userId then tk.
        final TaskApplyLogReq req = new TaskApplyLogReq(userId,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }



    /**
     * 抢单任务待确认列表
     */

    public void queryConfirmTaskList(final int userId, final String tk,final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // This list query forwards an int userId and tk, like the other task-list
                        // queries.
                        queryConfirmTaskListRequest(userId, tk, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryConfirmTaskListRequest(int userId, String tk,final OnResponseListener listener) throws Exception {
        // TaskConfirmListReq uses the same two-argument shape as the log, applying, working and
        // finish list requests. Only the class differs.
        final TaskConfirmListReq req = new TaskConfirmListReq(userId,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 查询抢单任务进行中列表
     */

    public void queryApplyingTaskList(final int userId, final String tk,final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Forwards userId and tk to the applying-list request.
                        queryApplyingTaskListRequest(userId, tk, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryApplyingTaskListRequest(int userId, String tk,final OnResponseListener listener) throws Exception {
        // TaskApplyingListReq receives userId then tk.
        final TaskApplyingListReq req = new TaskApplyingListReq(userId,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }


    /**
     * 查询工作中任务列表
     */

    public void queryWorkingTaskList(final int userId, final String tk,final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Forwards userId and tk to the working-list request.
                        queryWorkingTaskListRequest(userId, tk, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryWorkingTaskListRequest(int userId, String tk,final OnResponseListener listener) throws Exception {
        // TaskWorkingListReq receives userId then tk.
        final TaskWorkingListReq req = new TaskWorkingListReq(userId,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }





    /**
    * 查询余额
    */
   public void queryWalletInfoNew(final String tk, final OnResponseListener listener) {
       if (checkSubmitStatus(listener)) {
           Runnable runnable = new Runnable() {
               @Override
               public void run() {
                   try {
                       // Only tk is sent, while queryWalletInfo also sends a userId. The two
                       // methods build different request classes.
                       queryWalletInfoNewRequest(tk,listener);
                   } catch (Exception e) {
                       AppLogger.printStackTrace(e);
                       handlerRequestException(e, listener);
                   }
               }
           };
           NetThreadManager.getInstance().execute(runnable);
       }
   }

   final void queryWalletInfoNewRequest(String tk, final OnResponseListener listener)
           throws Exception {
       // WalletInfoNewReq is built from tk alone.
       final WalletInfoNewReq req = new WalletInfoNewReq(tk);
       sendRequest(mApiContext, req);
       if (req.getReturnCode() == 0) {
           mHandler.post(new Runnable() {
               @Override
               public void run() {
                   listener.onSuccess(req);
               }
           });
       } else {
           mHandler.post(new Runnable() {
               @Override
               public void run() {
                   listener.onFailed(req);
               }
           });
       }
   }

	/**
	 * 查询余额
	 *
	 */
	public void queryWalletInfo(final int userId, final String tk, final OnResponseListener listener) {
		if (checkSubmitStatus(listener)) {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					try {
                        // The int userId and tk are forwarded to queryWalletInfoRequest.
                        queryWalletInfoRequest(userId,tk,listener);
					} catch (Exception e) {
						AppLogger.printStackTrace(e);
						handlerRequestException(e, listener);
					}
				}
			};
			NetThreadManager.getInstance().execute(runnable);
		}
	}

	final void queryWalletInfoRequest(int userId, String tk, final OnResponseListener listener) throws Exception {
		// WalletInfoReq receives userId then tk.
		final WalletInfoReq req = new WalletInfoReq(userId,tk);
		sendRequest(mApiContext, req);
		if (req.getReturnCode() == 0) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onSuccess(req);
				}
			});
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onFailed(req);
				}
			});
		}
	}


    /**
     * 个人账户中积分查询
     *
     */
    public void queryPointInfo(final int page, final int makePage, final String tk, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // page and makePage are forwarded as ints without range checks.
                        queryPointInfoRequest(page,makePage,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryPointInfoRequest(int page, int makePage, String tk, final OnResponseListener listener) throws Exception {
        // MyPointReq receives page, makePage and tk in that order.
        final MyPointReq req = new MyPointReq(page,makePage,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 提现申请
     */
    public void withdrawRedPakcage(final int redPackageId, final int amount, final String tk,
                                final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // redPackageId and amount are ints, so amounts are whole units of whatever
                        // the server counts in. Nothing here converts a decimal amount.
                        withdrawRedPakcageRequest(redPackageId,amount,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void withdrawRedPakcageRequest(int redPackageId, int amount, String tk, final OnResponseListener listener) throws Exception {
        // RedWithdrawReq receives the id, the int amount and tk. Unlike getWithdraw, whose amount
        // is a String, no stored token is added.
        final RedWithdrawReq req = new RedWithdrawReq(redPackageId,amount,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 红包提现详情
     */
    public void queryRedPackageDetail(final int redId, final String tk,
                                final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // redId is forwarded to queryRedDetailRequest.
                        queryRedDetailRequest(redId,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryRedDetailRequest(int redId, String tk, final OnResponseListener listener) throws Exception {
        // RedDetailReq receives redId then tk.
        final RedDetailReq req = new RedDetailReq(redId,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 基于用户查询红包列表
     */
    public void queryRedPackage(final int userId, final String tk,
                                    final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The int userId and tk are forwarded.
                        queryRedPackageRequest(userId,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryRedPackageRequest(int userId, String tk, final OnResponseListener listener) throws Exception {
        // RedPackageReq receives userId then tk.
        final RedPackageReq req = new RedPackageReq(userId,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 红包提取记录查询
     */
    public void queryRedPackageExtractRecord(final int offLine, final String tk,
                                          final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // offLine arrives in queryRedPackageExtractRecordRequest under the name
                        // status.
                        queryRedPackageExtractRecordRequest(offLine,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryRedPackageExtractRecordRequest(int status, String tk,
                                                   final OnResponseListener listener) throws Exception {
        // That value becomes the first argument of RedPackageExtractRecordReq, followed by tk.
        final RedPackageExtractRecordReq req = new RedPackageExtractRecordReq(status,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }



    /**
     * 查询商品列表
     */
    public void queryShopList(final int pageCount, final String tk,final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // pageCount and tk are forwarded unchanged.
                        queryShopListRequest(pageCount, tk, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryShopListRequest(int pageCount, String tk,final OnResponseListener listener) throws Exception {
        // ShopMallReq receives pageCount then tk.
        final ShopMallReq req = new ShopMallReq(pageCount,tk);

        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 查询商品详情
     */
    public void queryShopDetail(final int goodsId,final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // There is no tk parameter. The only per-call value is goodsId, and
                        // anything else comes from mApiContext.
                        queryShopDetailRequest(goodsId, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryShopDetailRequest(int goodsId,final OnResponseListener listener) throws Exception {
        // ShopMallDetailReq is built from goodsId alone.
        final ShopMallDetailReq req = new ShopMallDetailReq(goodsId);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }


    /**
     * 兑奖接口
     */
    public void shopExchange(final int commodityId, final String consigneeName,
                             final String mobile, final String address,
                             final String tk,final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The five values are forwarded to queryShopExchangeRequest, which despite
                        // its name builds the exchange request.
                        queryShopExchangeRequest(commodityId,consigneeName,mobile,address,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryShopExchangeRequest(int commodityId,String consigneeName,String mobile,String address,
                                        String tk,final OnResponseListener listener) throws Exception {
        // ShopExChangeReq receives commodityId, consigneeName, mobile, address and tk. The mobile
        // and address strings are not checked here.
        final ShopExChangeReq req = new ShopExChangeReq(commodityId,consigneeName,mobile,address,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 奖品订单记录
     */
    public void queryExchangeLogList(final int status, final String tk,
                                     final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // status and tk are forwarded.
                        queryExchangeLogRequest(status, tk, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryExchangeLogRequest(int status, final String tk,final OnResponseListener listener) throws Exception {
        // ShopExchangeLogReq receives status then tk.
        final ShopExchangeLogReq req = new ShopExchangeLogReq(status,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }


	/**
	 * 群组
     */
	public void queryGetCorpsInfo(final int pageCount , final String tk,
								  final OnResponseListener listener) {
		if (checkSubmitStatus(listener)) {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					try {
                        // pageCount arrives in queryGetCorpsInfoRequest under the name userId.
                        queryGetCorpsInfoRequest(pageCount,tk,listener);
					} catch (Exception e) {
						AppLogger.printStackTrace(e);
						handlerRequestException(e, listener);
					}
				}
			};
			NetThreadManager.getInstance().execute(runnable);
		}
	}

	final void queryGetCorpsInfoRequest(int userId, String tk, final OnResponseListener listener) throws Exception {
		// That int becomes the first argument of MyGroupReq, followed by tk.
		final MyGroupReq req = new MyGroupReq(userId,tk);
		sendRequest(mApiContext, req);
		if (req.getReturnCode() == 0) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onSuccess(req);
				}
			});
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onFailed(req);
				}
			});
		}
	}


    /**
	 * 查询历史消息列表
	 */
	public void queryMessageList(final int userId, final String tk, final OnResponseListener listener) {
		if (checkSubmitStatus(listener)) {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {

					try {
                        // The int userId is forwarded and arrives as homeId in
                        // queryMessageListRequest.
                        queryMessageListRequest(userId, tk, listener);
					} catch (Exception e) {
						AppLogger.printStackTrace(e);
						handlerRequestException(e, listener);
					}
				}
			};
			NetThreadManager.getInstance().execute(runnable);
		}
	}

	/**
	 * @param homeId
	 *            用户id
	 */
	final void queryMessageListRequest(int homeId, String tk, final OnResponseListener listener)
			throws Exception {
		// MessageListReq takes tk first and the id second, the reverse of this method's parameter
		// order.
		final MessageListReq req = new MessageListReq(tk,homeId);
		sendRequest(mApiContext, req);
		if (req.getReturnCode() == 0) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onSuccess(req);
				}
			});
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onFailed(req);
				}
			});
		}
	}

	/**
	 * 查询消息数量
	 */
	public void queryMessageCount(final  String tk, final OnResponseListener listener) {
		if (checkSubmitStatus(listener)) {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					try {
                        // Only tk is forwarded.
                        queryMessageCountRequest(tk, listener);
					} catch (Exception e) {
						AppLogger.printStackTrace(e);
						handlerRequestException(e, listener);
					}
				}
			};
			NetThreadManager.getInstance().execute(runnable);
		}
	}

	final void queryMessageCountRequest(String tk, final OnResponseListener listener)
			throws Exception {
		// MessageCountReq is built from tk alone. The count is read by the listener from req.
		final MessageCountReq req = new MessageCountReq(tk);
		sendRequest(mApiContext, req);
		if (req.getReturnCode() == 0) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onSuccess(req);
				}
			});
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onFailed(req);
				}
			});
		}
	}



    /******************** 抢单任务交易时相关 *****************************************************************************/

    /**
     * 查询完工任务列表
     */

    public void queryFinishTaskList(final int userId, final String tk,final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Forwards userId and tk to the finish-list request.
                        queryFinishTaskListRequest(userId, tk, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryFinishTaskListRequest(int userId, String tk,final OnResponseListener listener) throws Exception {
        // TaskFinishListReq receives userId then tk.
        final TaskFinishListReq req = new TaskFinishListReq(userId,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }
    /**
     * 查询是否有相关任务
     */
    public void queryTaskSupportList(final String timestamp, final  String tk, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The timestamp is a String here, as in getDepositStateRequest.
                        queryTaskSupportListRequest(timestamp, tk, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryTaskSupportListRequest(String timestamp,String tk, final OnResponseListener listener)
            throws Exception {
        // TaskSupportReq receives timestamp then tk.
        final TaskSupportReq req = new TaskSupportReq(timestamp,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 报名操作
     */

    public void taskTradeApply(final String taskId, final String remark,final String tk,final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // taskId, remark and tk are forwarded in order.
                        taskTradeApplyRequest(taskId,remark,tk, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void taskTradeApplyRequest(String taskId, String remark,String tk,final OnResponseListener listener) throws Exception {
        // TaskTradeApplyReq receives the three strings unchanged. remark may be empty or null
        // without any check here.
        final TaskTradeApplyReq req = new TaskTradeApplyReq(taskId,remark,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
    * 更新消息状态接口
    */
   public void updateMessageState(final long messageId, final String tk,final OnResponseListener listener) {
       if (checkSubmitStatus(listener)) {
           Runnable runnable = new Runnable() {
               @Override
               public void run() {
                   try {
                       // messageId is a long, forwarded as is.
                       updateMessageStateRequest(messageId, tk,listener);
                   } catch (Exception e) {
                       AppLogger.printStackTrace(e);
                       handlerRequestException(e, listener);
                   }
               }
           };
           NetThreadManager.getInstance().execute(runnable);
       }
   }

   final void updateMessageStateRequest(long messageId, String tk, final OnResponseListener listener) throws Exception {
       // UpdateMessageReq receives messageId then tk.
       final UpdateMessageReq req = new UpdateMessageReq(messageId,tk);
       sendRequest(mApiContext, req);
       if (req.getReturnCode() == 0) {
           mHandler.post(new Runnable() {
               @Override
               public void run() {
                   listener.onSuccess(req);
               }
           });
       } else {
           mHandler.post(new Runnable() {
               @Override
               public void run() {
                   listener.onFailed(req);
               }
           });
       }
   }

    /**
     * 交易报名确认操作
     */

    public void taskTradeApplyCheck(final String taskId, final  String code,final String phone, final String remark, final String tk ,final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Five strings go through in the order taskId, code, phone, remark, tk.
                        taskTradeApplyCheckRequest(taskId,code,phone,remark,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void taskTradeApplyCheckRequest(String taskId, String code,String phone,String remark,String tk,final OnResponseListener listener) throws Exception {
        // Uses the five-argument TaskTradeApplyCheckReq constructor. taskCodeApplyCheck builds the
        // same class through a three-argument constructor.
        final TaskTradeApplyCheckReq req = new TaskTradeApplyCheckReq(taskId,code,phone,remark,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 交易报名确认验证码
     */

    public void taskCodeApplyCheck(final String taskId, final  String remark, final String tk ,final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only taskId, remark and tk are forwarded, with no code or phone.
                        taskCodeApplyCheckRequest(taskId,remark,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void taskCodeApplyCheckRequest(String taskId, String remark,String tk,final OnResponseListener listener) throws Exception {
        // The three-argument TaskTradeApplyCheckReq constructor is used. Both check methods share
        // one request class, so the listener receives the same type from either.
        final TaskTradeApplyCheckReq req = new TaskTradeApplyCheckReq(taskId,remark,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 交易中查询列表Supported
     */
   public void taskTradeSupportCheck(final long id,final String tk, final OnResponseListener listener) {
       if (checkSubmitStatus(listener)) {
           Runnable runnable = new Runnable() {
               @Override
               public void run() {
                   try {
                       // The long id and tk are forwarded.
                       taskTradeSupportCheckRequest(id,tk,listener);
                   } catch (Exception e) {
                       AppLogger.printStackTrace(e);
                       handlerRequestException(e, listener);
                   }
               }
           };
           NetThreadManager.getInstance().execute(runnable);
       }
   }

   final void taskTradeSupportCheckRequest(long id, String tk,final OnResponseListener listener)
           throws Exception {
       // The request built is UpdateTaskSupportReq, keyed by the long id.
       final UpdateTaskSupportReq req = new UpdateTaskSupportReq(id,tk);
       sendRequest(mApiContext, req);
       if (req.getReturnCode() == 0) {
           mHandler.post(new Runnable() {
               @Override
               public void run() {
                   listener.onSuccess(req);
               }
           });
       } else {
           mHandler.post(new Runnable() {
               @Override
               public void run() {
                   listener.onFailed(req);
               }
           });
       }
   }

    /**
     * 抢单任务取消
     */

    public void taskCancel(final String taskId, final  String tk, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // taskId and tk are forwarded.
                        taskCancelRequest(taskId,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void taskCancelRequest(String taskId, String tk,final OnResponseListener listener) throws Exception {
        // TaskCancelReq receives taskId then tk. This is separate from taskTradeCancel, which
        // builds TaskTradeCancelReq.
        final TaskCancelReq req = new TaskCancelReq(taskId,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 抢单任务报价
     */
    public void taskOfferPrice(final String taskId, final int price,final  String tk, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // price is an int, so no fractional value can be sent from here.
                        taskOfferPriceRequest(taskId,price,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void taskOfferPriceRequest(String taskId, int price,String tk,final OnResponseListener listener) throws Exception {
        // TaskOfferPriceReq receives taskId, price and tk. Zero or negative prices are not
        // rejected in this class.
        final TaskOfferPriceReq req = new TaskOfferPriceReq(taskId,price,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 抢单任务拒绝接口
     */
    public void taskRefuse(final String taskId, final String stateDesc, final  String tk, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // stateDesc is forwarded between taskId and tk.
                        taskRefuseRequest(taskId,stateDesc,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void taskRefuseRequest(String taskId, String stateDesc,String tk,final OnResponseListener listener) throws Exception {
        // TaskRefuseReq receives taskId, stateDesc and tk in that order.
        final TaskRefuseReq req = new TaskRefuseReq(taskId,stateDesc,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 完工任务确认
     *
     */
    public void taskTradeConfirm(final String taskId, final  String tk, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // taskId and tk are forwarded.
                        taskTradeConfirmRequest(taskId,tk,listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void taskTradeConfirmRequest(String taskId,String tk,final OnResponseListener listener) throws Exception {
        // TaskTradeConfirmReq receives taskId then tk.
        final TaskTradeConfirmReq req = new TaskTradeConfirmReq(taskId,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * 设置任务进度
     */
    public void taskTradeProgressSet(final int cur, final String targetId,final  String tk, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // cur comes first, then targetId and tk. This differs from most task
                        // methods, which lead with the id.
                        taskTradeProgressSetRequest(cur,targetId, tk, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }
    final void taskTradeProgressSetRequest(int cur, String targetId,String tk,final OnResponseListener listener) throws Exception {
        // TaskTradeProgressSetReq receives cur unchanged. No range such as 0 to 100 is enforced
        // here.
        final TaskTradeProgressSetReq req = new TaskTradeProgressSetReq(cur,targetId,tk);

        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }
    /**
     * 交易取消请求
     */
    public void taskTradeCancel(final String targetId, final  String tk,
                                 final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // targetId and tk are forwarded.
                        taskTradeCancelRequest(targetId, tk, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }
    final void taskTradeCancelRequest( String targetId,String tk,final OnResponseListener listener) throws Exception {
        // TaskTradeCancelReq receives targetId then tk.
        final TaskTradeCancelReq req = new TaskTradeCancelReq(targetId,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }
    /**
     * 修改时间
     */
    public void taskTradeTime(final String taskId, final String timeStart,final  String timeEnd, final String tk, final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // timeStart and timeEnd are strings, passed in that order.
                        taskTradeTimeRequest(taskId,timeStart, timeEnd,tk, listener);
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }
    final void taskTradeTimeRequest( String taskId,String timeStart,String timeEnd,String tk,final OnResponseListener listener) throws Exception {
        // ChageTimeReq receives taskId, timeStart, timeEnd and tk. Nothing checks that the start
        // precedes the end.
        final ChageTimeReq req = new ChageTimeReq(taskId,timeStart,timeEnd,tk);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /************************* 行业／技能分类***********************************************************************/

    /**
     * 获取行业父分类
     */
    public void queryIndustryParent(final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The request takes nothing from the caller but the listener.
                        queryIndustryParentRequest(listener);
                    } catch (Exception e) {
                        // No stack trace is printed in this catch. The listener still receives
                        // onInernError.
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryIndustryParentRequest(final OnResponseListener listener)
            throws Exception {
        // IndustryParentReq is built without arguments.
        final IndustryParentReq req = new IndustryParentReq();
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }

    }

    /**
     * 获取行业子分类标签
     */
    public void queryIndustryLeaf(final int parentId,final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // parentId is forwarded as an int.
                        queryIndustryLeafRequest(parentId,listener);
                    } catch (Exception e) {
                        // As with the parent query, this catch skips logging and only reports to
                        // the listener.
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }

    final void queryIndustryLeafRequest(int parentId,final OnResponseListener listener)
            throws Exception {
        // IndustryLeafListReq is built from parentId alone.
        final IndustryLeafListReq req = new IndustryLeafListReq(parentId);
        sendRequest(mApiContext, req);
        req.getReturnCode();
        // The return code decides the branch the same way as elsewhere: 0 posts onSuccess,
        // anything else posts onFailed with req.
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }

    /**
     * Fetches the skill list for an industry id. Its catch, like the industry queries, reports
     * without logging.
     */
    public void querySkillList(final int industry_id,final OnResponseListener listener) {
        if (checkSubmitStatus(listener)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // industry_id is forwarded unchanged.
                        querySkillRequest(industry_id,listener);
                    } catch (Exception e) {
                        handlerRequestException(e, listener);
                    }
                }
            };
            NetThreadManager.getInstance().execute(runnable);
        }
    }
    final void querySkillRequest(int industry_id,final OnResponseListener listener) throws Exception {
        // IndustrySkillReq is built from industry_id alone.
        final IndustrySkillReq req = new IndustrySkillReq(industry_id);
        sendRequest(mApiContext, req);
        if (req.getReturnCode() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(req);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(req);
                }
            });
        }
    }
    /************************* 上传图片 *********************************************************************/

    /**
     * 上传图片
     *
     * @param filePath
     *            图片路径
     * @param listener
     *            监听器
     */
    public void doUploadImage(String[] filePath, OnUploadImageListener listener) {
        // Every file in the batch is labelled image/jpeg, whatever its real format.
        String contentType = "image/jpeg";
        // Asynchronous. The result arrives on the main thread as onComplete with the list of file
        // names, or with code 4105. No connectivity check runs first, so an offline upload shows up as an
        // IOException in doUploadFiles.
        doUploadFiles(filePath, listener, contentType);
    }

    /**
     * 批量上传图片 返回string 数组
     */
    public String[] doUploadImageInner(String[] filePath,
                                       OnUploadImageListener listener) throws IOException, JSONException {
        // Blocks the calling thread for the whole upload, so it must not run on the main thread.
        // Android rejects network I/O there with NetworkOnMainThreadException.
        String contentType = "image/jpeg";
        return uploadFilesInner(filePath, listener, contentType);
    }

    /**
     * Sends all files in one multipart POST and blocks until the reply arrives. Returns an array
     * parallel to filePath, or null when the status is not 200, when any value is the string
     * "null", or when any slot stays empty. The listener is not called here.
     */
    @SuppressWarnings("deprecation")
    private String[] uploadFilesInner(String[] filePath,
                                      OnUploadImageListener listener, String contentType)
            throws IOException, JSONException {

        // A new client is made for every call. The finally block shuts its connection manager down
        // on each exit, including the early null returns and thrown exceptions.
        HttpClient httpClient = new DefaultHttpClient();
        try {
        // The token is read from GuideShownPrefs at upload time and appended as the _tk query
        // parameter without URL encoding. The base URL and path come from AppConfig and
        // ApiEndpoint.
        String url = AppConfig.baseUrl + ApiEndpoint.FILE_UPLOAD.getPath()
                + "?_tk=" + GuideShownPrefs.getUserToken(mContext);
        HttpPost httpPost = new HttpPost(url);
        MultipartEntity mpEntity = new MultipartEntity();
        // Each path becomes one part named by FileNameEncoder.encode(path). The reply is later
        // searched under the same encoded key, so both steps must use the same encoding.
        for(String file:filePath){
            // A path that does not exist is not checked here. The failure shows up when the entity
            // is written during execute, as an IOException.
            FileBody cbFile = new FileBody(new File(file),
                    contentType);
            mpEntity.addPart(FileNameEncoder.encode(file), cbFile);
        }
        httpPost.setEntity(mpEntity);

        // execute blocks until the response arrives. An IOException here leaves through finally
        // and reaches the caller, which for doUploadFiles means a failed onComplete.
        HttpResponse response = httpClient.execute(httpPost);
        // Any status other than exactly 200, such as 201 or 204, counts as failure. The body is
        // read to the end and null is returned.
        if (200 != response.getStatusLine().getStatusCode()) {
            InputStream inputStream = response.getEntity().getContent();
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int hasRead = 0;
            while ((hasRead = inputStream.read(buffer)) != -1) {
                read.write(buffer, 0, hasRead);
            }
            String error = read.toString();
            return null;
        }
        HttpEntity resEntity = response.getEntity();
        // Sized to filePath so index i always matches the i-th path. All slots start null.
        String[] fileUrl = new String[filePath.length];
        if (resEntity != null) {
            // EntityUtils.toString reads the whole body. If it is not a JSON object, the
            // JSONObject constructor throws JSONException, which doUploadFiles turns into a failed
            // onComplete.
            String json = EntityUtils.toString(resEntity);
            JSONObject obj = new JSONObject(json);
            // A key missing from the response leaves that slot null. Every slot is checked after
            // the loop, so any null slot makes the result null.
            for(int i=0;i<filePath.length;i++){
                if(obj.has(FileNameEncoder.encode(filePath[i]))){
                    fileUrl[i] = obj.getString(FileNameEncoder.encode(filePath[i]));
                    // The literal string null for any one file fails the whole batch at once.
                    // Slots already filled are dropped.
                    if(fileUrl[i].equals("null")){
                        return null;
                    }
                }
            }

        }
        // consumeContent releases the entity after reading, which matters because this client's
        // connection manager is shut down in finally.
        if (resEntity != null) {
            resEntity.consumeContent();
        }
        // With two files, if either one is missing from the reply the result is null.
        for (String u : fileUrl) {
            if (u == null) {
                return null;
            }
        }
        // Values come back in filePath order. For example, paths {p0, p1} with a reply holding
        // both encoded keys give {value0, value1}.
        return fileUrl;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * 上传单个图片，返回文件名
     */
    @SuppressWarnings("deprecation")
    String uploadFilesInner(String filePath,
                                    OnUploadImageListener listener, String contentType)
            throws IOException, JSONException {

        HttpClient httpClient = new DefaultHttpClient();
        try {
        String url = AppConfig.baseUrl + ApiEndpoint.FILE_UPLOAD.getPath()
                + "?_tk=" + GuideShownPrefs.getUserToken(mContext);
        HttpPost httpPost = new HttpPost(url);
        MultipartEntity mpEntity = new MultipartEntity();

        // The one part is always named file, unlike the batch upload, which names parts by encoded
        // path.
        mpEntity.addPart("file", new FileBody(new File(filePath),
                contentType));

        httpPost.setEntity(mpEntity);

        HttpResponse response = httpClient.execute(httpPost);

        // The status line is logged before it is checked, so failed uploads still leave their code
        // in the log.
        AppLogger.d(TAG, "getStatusCode==== "+response.getStatusLine().getStatusCode());

        // The same rule as the batch path applies: any status other than 200 drains the body and
        // returns null.
        if (200 != response.getStatusLine().getStatusCode()) {
            InputStream inputStream = response.getEntity().getContent();
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int hasRead = 0;
            while ((hasRead = inputStream.read(buffer)) != -1) {
                read.write(buffer, 0, hasRead);
            }
            String error = read.toString();
            return null;
        }
        HttpEntity resEntity = response.getEntity();
        String fileUrl = null;
        if (resEntity != null) {
            String json = EntityUtils.toString(resEntity);
            AppLogger.d(TAG, "json = " + json);
            // BaseResult.parseJson fills content. Only content is used, and no return code from
            // BaseResult is checked, so a reply with content but an error code still yields a
            // name.
            BaseResult br = new BaseResult();
            br.parseJson(json);
            // A null content means there is nothing to parse, so the method returns null before
            // building a JSONObject.
            if(br.content==null)
                return null;
            // content must itself be a JSON object string. If it is not, JSONException propagates
            // to the caller.
            JSONObject obj = new JSONObject(br.content);
            AppLogger.e(TAG, "FILE STRING = " + br.content);

           // A missing fileName key leaves fileUrl null, and that null is returned after the
           // entity is consumed.
           if(obj.has("fileName")){
            fileUrl=obj.getString("fileName");}

        }
        if (resEntity != null) {
            resEntity.consumeContent();
        }

        return fileUrl;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }



    /**
     * When f exists, the size is whatever FileInputStream.available() reports. When it does not
     * exist, an empty file is created at that path, an error is logged and 0 is returned.
     */
    private static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
        } else {
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * Runs uploadFilesInner on the pool. For a null result, a value array, an IOException or a
     * JSONException, it posts exactly one onComplete to the main thread.
     */
    private void doUploadFiles(final String[] filePaths,
                               final OnUploadImageListener listener, final String contentType) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    final String[] fileUrl = uploadFilesInner(filePaths, listener,contentType);
                    // A null result covers a non-200 status, any empty slot and any slot holding
                    // the string null. Each reports ApiErrorCode.UPLOAD_PICTURE_FAILED with the
                    // picture_upload_failed text.
                    if (fileUrl == null || fileUrl[0] == null) {
                        final Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                listener.onComplete(false, null, ApiErrorCode.UPLOAD_PICTURE_FAILED, mContext.getString(R.string.picture_upload_failed));
                            }
                        };
                        // Handler.post returns false when the main looper is exiting. Then the
                        // failure is only logged and the listener receives nothing.
                        if (!mHandler.post(task)) {
                            AppLogger.e(TAG, "uploadFilesInner error");
                        }
                    } else {
                        final Runnable resultTask = new Runnable() {
                            @Override
                            public void run() {
                                // Arrays.asList gives a fixed-size list backed by fileUrl, so the
                                // listener cannot add or remove entries from it.
                                listener.onComplete(true, Arrays.asList(fileUrl), 0, null);
                            }
                        };
                        mHandler.post(resultTask);
                    }
                } catch (IOException e) {
                    // On IOException or JSONException the stack trace is printed and the listener
                    // receives a failed onComplete.
                    e.printStackTrace();
                    postUploadFailed(listener);
                } catch (JSONException e) {
                    e.printStackTrace();
                    postUploadFailed(listener);
                }

            }
        };
        NetThreadManager.getInstance().execute(runnable);
    }

    /**
     * Posts the same failure callback as a null result, so both catch clauses report exactly like
     * a rejected upload.
     */
    private void postUploadFailed(final OnUploadImageListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(false, null, ApiErrorCode.UPLOAD_PICTURE_FAILED, mContext.getString(R.string.picture_upload_failed));
            }
        });
    }

    /************************* 异常处理 *******************************************************************/

	/**
	 * 网络可用时返回 true，否则通知监听器并返回 false
	 */
	private boolean checkSubmitStatus(OnAbstractListener listener) {
		// The method starts optimistic and returns true unless the connectivity check fails.
		boolean result = true;
		// NetworkUtils.isNetworkAvailable is the only gate. A network that is up but cannot reach
		// the server still passes and fails later inside sendRequest.
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			final OnAbstractListener lsr = listener;
			final Runnable task = new Runnable() {
				@Override
				public void run() {
					// The callback is posted, not called directly, so even on the main thread it
					// runs after the calling request method has returned. The code is
					// ApiErrorCode.NETWORK_UNAVAILABLE.
					lsr.onInernError(ApiErrorCode.NETWORK_UNAVAILABLE, mContext.getString(R.string.network_unavailable));
				}
			};
			mHandler.post(task);
			result = false;
		}
		return result;
	}

	/**
	 * 处理异常
	 *
	 * @param e
	 */
	final void handlerRequestException(Exception e, OnAbstractListener listener) {
		/** set error state */
		String storageState = Environment.getExternalStorageState();
		// The exception itself is not inspected; only the storage state decides the code. For
		// example, a timeout with storage mounted reports STATUS_NETWORK_EXCEPTION with
		// local_error_network_access_failed, while the same timeout with storage unmounted reports
		// SDCARD_UNAVAILABLE.
		if (!Environment.MEDIA_MOUNTED.equals(storageState)) {
			errorCode = ApiErrorCode.SDCARD_UNAVAILABLE;
			errorMsg = mContext
					.getString(R.string.sdcard_unavailable);
		} else {
			errorCode = ApiErrorCode.STATUS_NETWORK_EXCEPTION;
			errorMsg = mContext
					.getString(R.string.local_error_network_access_failed);
		}

		/** post error */
		final OnAbstractListener lsr = listener;
		// Only the listener is captured. errorCode and errorMsg are read from the fields when the
		// task runs.
		final Runnable task = new Runnable() {
			@Override
			public void run() {
				// Two requests failing close together can both report the pair written last,
				// because the fields are shared and read only at run time.
				lsr.onInernError(errorCode, errorMsg);
			}
		};
		// This post's return value is not checked, unlike the upload failure path, so a rejected
		// post goes unlogged.
		mHandler.post(task);
	}

}
