/*
 * Keeps a CometD (Bayeux) client session for a chat visitor. It builds the client with its
 * extensions, handshakes, subscribes to the visitor's channels, publishes visitor events, and
 * routes each incoming message by its "mt" field to streams from a factory loaded by reflection.
 * Timers and retries are what-codes run on one background handler thread, and scheduleEventAfter
 * queues each code at most once. A network check decides whether a timed-out or failed handshake
 * leads to a rehandshake, a stop or a server switch. Server switching uses a cached or downloaded
 * CDN host list that selects either the main host or an indexed backup host, and status changes
 * reach registered callbacks on the UI thread.
 */
package com.landaria.echatsdk.connect;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.util.ArraySet;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.connect.model.Model;
import com.landaria.echatsdk.connect.model.send.ET152Message;
import com.landaria.echatsdk.connect.model.send.ET154Message;
import com.landaria.echatsdk.connect.model.send.HandshakeMessage;
import com.landaria.echatsdk.connect.model.send.SendMessage;
import com.landaria.echatsdk.connect.provider.ITransportProvider;
import com.landaria.echatsdk.connect.provider.TransportFactory;
import com.landaria.echatsdk.core.utils.CacheDiskUtils;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.Network204CheckUtils;
import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.core.utils.ReflectUtils;
import com.landaria.echatsdk.core.utils.StringUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.ThrowableUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.utils.ClientInformationInterceptor;
import com.landaria.echatsdk.utils.LimitDns;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.cometd.bayeux.Channel;
import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;
import org.cometd.bayeux.client.ClientSessionChannel;
import org.cometd.client.BayeuxClient;
import org.cometd.client.ext.AckExtension;
import org.cometd.client.transport.ClientTransport;
import org.cometd.common.HashMapMessage;
import org.json.JSONObject;

@SuppressWarnings({"UnusedReturnValue", "rawtypes"})
public class ConnectManager implements IConnectManager {

	// Holder idiom: INSTANCE is built the first time InstanceHolder is touched, so getInstance
	// callers share one object whose constructor has already started the handler thread, the HTTP
	// client and the network callback.
	public static class InstanceHolder {
		public static final ConnectManager INSTANCE = new ConnectManager();

		public static ConnectManager getShared() {
			return INSTANCE;
		}
	}

	public final static String TAG = "EChat_CM";
	// The transport mode values are distinct powers of two (1, 2, 4, 8). defaultTransport, which
	// createTransport passes to TransportFactory, equals the OKHTTP_WEBSOCKET_MODE value.
	public static final int WEBSOCKET_MODE = 1;
	public final static int OKHTTP_WEBSOCKET_MODE = 2;
	public static final int JETTY_MODE = 4;
	public final static int OKHTTP_MODE = 8;

	/**
	 * mychat bayeux path
	 */
	public final static String MYCHAT_VISITOR_PATH = "/mychat/visitor";

	/**
	 * 客户自消息channel
	 */
	public static final String SELF_MSG_CHANNEL = "/visitor/selfmsg";

	/**
	 * 消息发送或者接收的channel
	 */
	public static final String CHAT_CHANNEL = "/visitor/chat";

	/**
	 * 会话channel
	 */
	public static final String SESSION_CHANNEL = "/visitor/session";

	/**
	 * dep track channel
	 */
	public static final String DEP_TRACK_CHANNEL = "/visitor/dep/track";

	/**
	 * ack 超时等待时间
	 */
	public final static int ACK_DELAY_MS = 5000;

	/**
	 * 握手超时等待时间
	 */
	public final static int HANDSHAKE_FIRST_WAIT_TIME = 3000;

	/**
	 * 最多握手的次数
	 */
	public final static int handshakeMaxCount = 30;

	// ConnectHandler dispatches on these what-codes. They share one number space with the CDN
	// codes 104 to 107 further down, so every value must stay distinct.
	public static final int HANDSHAKE_TIMEOUT_EVENT = 100;
	public static final int REHANDSHAKE_EVENT = 101;
	public static final int HANDSHAKEN_FAIL_EVENT = 102;
	public static final int ACK_TIMEOUT_EVENT = 103;
	public static final int KEEP_CONNECTION_EVENT = 108;
	public static int STATUS_CHECK_EVENT = 109;

	/**
	 * 访客事件发送channel
	 */
	public static final String service_visitor_event = "/service/visitor/event";


	/**
	 * websocket 连接状态
	 */
	public interface WebsocketStatus {
		/** 连接已经关闭 */
		int NO_OR_END = 0;
		/** 连接中 */
		int HANDSHAKING = 1;
		/** 正常状态 */
		int NORMAL = 2;
		/** 握手重试达到极限，这时除非由用户操作，否则不进行连接 */
		int TRY_TO_LIMIT = 3;
		/** 正常的原生代码可用的状态 */
		int NORMAL_NATIVE_READY = 4;
	}

	/**
	 * client
	 */
	public BayeuxClient bayeuxClient;
	/**
	 * 握手消息
	 */
	public HandshakeMessage handshakeMessage;
	/**
	 * 获取地址回调
	 */
	public GetUrlCallback getUrlCallback;
	/**
	 * 是否要维持连接
	 */
	public boolean mustOpenConnection;
	/**
	 * 网络状态
	 */
	public int networkStatus;
	/**
	 * 连接状态
	 */
	public int websocketStatus;
	/**
	 * 连接中时再次握手是否抛出异常
	 */
	public boolean throwOnConnecting = false;
	/**
	 * 保持连接
	 */
	public boolean keepConnectionEnabled;
	/**
	 * 网络刚恢复、重连尚未开始
	 */
	public boolean networkAvailable;
	/**
	 * websocket的状态回调
	 */
	public final Set<WebsocketStatusCallback> websocketStatusCallbacks = new ArraySet<>();
	/**
	 * connectHandler
	 */
	public ConnectHandler connectHandler;
	/**
	 * 是否正在通知状态回调
	 */
	public boolean notifyingStatus;

	/**
	 * 心跳回调
	 */
	public AckCallback ackCallback;

	/**
	 * 未完成的状态的回调删除
	 */
	public final ArrayList<WebsocketStatusCallback> pendingRemoveCallbacks = new ArrayList<>();
	/**
	 * 未完成的状态的回调添加
	 */
	public final ArrayList<WebsocketStatusCallback> pendingAddCallbacks = new ArrayList<>();
	/**
	 * 重连lock
	 */
	public final Object reconnectLock;
	/**
	 * 最大退避毫秒数
	 */
	public long maxBackoff = 20 * 1000;
	/**
	 * 这次快速重连尝试总数，
	 * 在链接成功后重置这个数值
	 */
	public int handshakeRetryCount = 0;

	/**
	 * 访客id
	 */
	public String visitorId;
	/**
	 * 会话id
	 */
	public String sessionId;

	/**
	 * preClientId
	 */
	public String preClientId;
	/**
	 * 企业信息
	 */
	public Long companyId;

	/**
	 * 数据流工厂
	 */
	public IDataStreamFactory dataStreamFactory;

	/**
	 * 链接方式
	 */
	public ITransportProvider transportProvider;
	/**
	 * 默认链路
	 */
	public final int defaultTransport = 2;
	public boolean ackEnabled = false;

	/**
	 * okHttpClient
	 */
	public OkHttpClient okHttpClient;
	/***
	 * cdn地址
	 */
	public ServiceCDN serviceCDN;
	/**
	 * cdn缓存过期值
	 */
	public long cdnExpireTime;
	/**
	 * 备用的业务线
	 */
	public boolean useBackupServer;
	/**
	 * app 的 service host index
	 */
	public int echatServerIndex;
	/**
	 * 备用服务连续连接失败次数，达到cdn中的c配置后切换到下一个服务，切换时清零。
	 */
	public int connectFailCount;
	/**
	 * 主服务连接失败次数，达到2次后切换到备用服务
	 */
	public int backupSwitchCount;
	/**
	 * cdn、备用服务器 监听事件
	 */
	public final static int GET_SERVER_CDN_AND_SWITCH = 104;
	// ONLY_GET_SERVER_CDN refreshes the CDN list without a follow-up SERVICE_FAIL. SERVICE_FAIL
	// moves the choice between main and backup hosts. SWITCH_TO_HANDSHAKE rebuilds the client and
	// handshakes.
	public final static int ONLY_GET_SERVER_CDN = 105;
	public final static int SERVICE_FAIL = 106;
	public final static int SWITCH_TO_HANDSHAKE = 107;
	/**
	 * cdn cache
	 */
	public static final String CACHE_CDN_KEY = "cache_service_cdn_name";
	public static final String CACHE_CDN_TIMEOUT_KEY = "cache_service_cdn_timeout_name";
	/***
	 * cdn缓存过期值
	 */
	public static final long CDN_CACHE_DURATION_MS = 2 * 60 * 60 * 1000; // 2 hours
	/**
	 * cdn只下载2次
	 */
	public static final byte DOWNLOAD_LIMIT = 2;
	// Because this lock is static, CDN loading and fetching are serialized across every instance,
	// not just within one.
	public final static Object CDN_LOCK = new Object();
	/**
	 * 是否正在获取ddos cdn
	 */
	public volatile boolean cdnRequesting;
	// Set once the disk cache has been read. It is volatile so that the unlocked first check in
	// loadServiceCdnCache sees writes made on other threads.
	public volatile boolean cdnInitialized;
	// Counts the CDN downloads started by handleServiceEvent. Reaching DOWNLOAD_LIMIT skips one
	// download and resets the count to zero.
	public byte cdnDownloadCount;
	/***
	 * 网络监控回调
	 */
	public final Network204CheckUtils.OnNetworkCallback networkCallback;
	/**
	 * 当前触发的什么网络监控
	 */
	public int pendingCheckEvent;


	// Counts ACK_TIMEOUT_EVENT firings since the last successful /meta/connect reply. A value of 2
	// causes a disconnect and a rehandshake.
	public int ackTimeoutCount = 0;

	// Set by cancelRehandshake, disconnect and abort. The next reHandShake call consumes it: it
	// clears the flag and returns without reconnecting.
	public boolean rehandshakeCancelled;

	// The order matters: startHandlerThread creates connectHandler, which the final post and the
	// callback's scheduleEventAfter calls rely on.
	public ConnectManager() {
		// Receives the result of one network check. pendingCheckEvent records which event asked
		// for it, so the same status can lead to different actions. Statuses 1 and 16 are
		// special-cased, and any other value schedules REHANDSHAKE_EVENT after 500 ms.
		networkCallback = new Network204CheckUtils.OnNetworkCallback() {
			@Override
			public void status(int status) {
				LogUtils.iTag(TAG, "[204] status -> " + status);
				networkStatus = status;
				// In the handshake-timeout branch with status 1, the client is torn down even
				// though it may still be mid-handshake, and status is set before the disconnect
				// starts.
				if (pendingCheckEvent == HANDSHAKE_TIMEOUT_EVENT) {
					if (EChatCMUtils.isConnectDebug())
						LogUtils.iTag(TAG, "204Callbak HANDSAKE_TIMEOUT");
					// 1: 无网络
					if (status == 1) {
						changeWebsocketStatus(WebsocketStatus.NO_OR_END);
						if (null != bayeuxClient) {
							if (EChatCMUtils.isConnectDebug()) {
								LogUtils.iTag(TAG, "204Callbak HANDSAKE_TIMEOUT 断开WS连接");
							}
							// disconnect(500) waits up to 500 ms for an orderly close. When it
							// returns false, abort releases the client anyway. The same pattern
							// recurs throughout this class.
							if (!bayeuxClient.disconnect(500)) {
								bayeuxClient.abort();
							}
						}
						// 不重连，等外界主动重连
						cancelRehandshake();
					} else if (status == 16) {
						// 16: 服务端连接失败，切换域名
						handleServerFail();
					} else {
						scheduleEventAfter(REHANDSHAKE_EVENT, 500);
					}
				} else if (pendingCheckEvent == HANDSHAKEN_FAIL_EVENT) {
					if (EChatCMUtils.isConnectDebug())
						LogUtils.iTag(TAG, "[204] HANDSAKEN_FAIL");
					if (status == 1) {
						pendingCheckEvent = 0;
						if (null != bayeuxClient && !bayeuxClient.isConnected()) {
							if (EChatCMUtils.isConnectDebug())
								LogUtils.iTag(TAG, "[204] -> HANDSAKEN_FAIL - NO_NETWORK close client");
							if (!bayeuxClient.disconnect(500)) {
								bayeuxClient.abort();
							}
							changeWebsocketStatus(WebsocketStatus.NO_OR_END);
							cancelRehandshake();
						}
					} else if (status == 16) {
						if (EChatCMUtils.isConnectDebug()) {
							LogUtils.iTag(TAG, "[204] EChat Server failed");
						}
						handleServerFail();
					} else {
						// 重新握手，重构client
						scheduleEventAfter(REHANDSHAKE_EVENT, 500);
					}
				}
				// Reset to -1 after every answer, so a later HANDSHAKEN_FAIL_EVENT starts a fresh
				// check instead of being treated as one already running. An answer with no pending
				// event only updates networkStatus.
				pendingCheckEvent = -1;
			}
		};
		reconnectLock = new Object();
		// 开始监控网络
		Network204CheckUtils.getInstance().registerCallback(networkCallback);
		startHandlerThread();
		initDataStream();
		createHttpClient();
		// Reads the CDN cache on the handler thread instead of the constructing thread.
		// postCacheInit does the same.
		connectHandler.post(new CacheInitTask(this));
	}

	/**
	 * 获取实例
	 *
	 * @return ConnectManager
	 */
	public static ConnectManager getInstance() {
		return InstanceHolder.getShared();
	}


	/**
	 * 打印一些调试信息
	 */
	public void printDebug() {
		StringBuilder sb = new StringBuilder();
		sb.append("------[Websocket Status]------");
		sb.append("\nclient: ").append(bayeuxClient);
		sb.append("\ncurrentNetworkStatus: ").append(networkStatus);
		sb.append("\ncurrentWebsocketStatus: ").append(websocketStatus);
		LogUtils.iTag(TAG, sb.toString());
	}


	/**
	 * 配置获取地址回调
	 *
	 * @param callback 获取回来的地址
	 * @return ConnectManager
	 */
	public ConnectManager url(GetUrlCallback callback) {
		this.getUrlCallback = callback;
		return this;
	}

	/**
	 * 设置心跳回调
	 *
	 * @param callback 获取数据
	 */
	@Override
	public ConnectManager setAckCallback(AckCallback callback) {
		this.ackCallback = callback;
		return this;
	}

	/**
	 * 配置连接中时再次握手是否抛出异常
	 *
	 * @param debugIllegal 是否调试？ 调试会非法抛出异常
	 * @return ConnectManager
	 */
	public ConnectManager setDebugIllegal(boolean debugIllegal) {
		this.throwOnConnecting = debugIllegal;
		return this;
	}

	/***
	 * 等待重连
	 */
	@Override
	public ConnectManager waitToConnect() {
		if (!mustOpenConnection)
			mustOpenConnection = true;
		return this;
	}


	/**
	 * 连接
	 *
	 * @param handshakeMsg 需要连接的实例对象
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager handShake(HandshakeMessage handshakeMsg) {
		return handShake(handshakeMsg, null);
	}

	/**
	 * 使用提供的握手消息连接
	 *
	 * @param messageSupplier 连接需要的实例对象
	 * @return ConnectManager
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ConnectManager handShake(Utils.Supplier messageSupplier) {
		return handShake(null, messageSupplier);
	}

	// Shared body of both handShake overloads, so init must have created bayeuxClient first. It
	// returns early when HANDSHAKEN implies the client's current state. It aborts a disconnecting
	// or disconnected client before reusing it. Any other state either throws or continues,
	// depending on throwOnConnecting. An explicit msg wins over the supplier; with both null it
	// throws after status has already become HANDSHAKING.
	@SuppressWarnings("unchecked")
	public ConnectManager handShake(HandshakeMessage msg, Utils.Supplier<HandshakeMessage> messageSupplier) {
		LogUtils.dTag(TAG, "1. handShake");
		if (null == bayeuxClient) {
			throw new IllegalStateException("client == null");
		} else if (BayeuxClient.State.HANDSHAKEN.implies(bayeuxClient.getState())) {
			LogUtils.dTag(TAG, String.format("1. handshake: is handshaken, status: %s", bayeuxClient.getState().toString()));
			return this;
		} else if (BayeuxClient.State.DISCONNECTING == bayeuxClient.getState()
			|| BayeuxClient.State.DISCONNECTED == bayeuxClient.getState()) {
			bayeuxClient.abort();
		} else if (throwOnConnecting) {
			throw new IllegalStateException("cometd client is connecting");
		}

		// 连接中
		changeWebsocketStatus(WebsocketStatus.HANDSHAKING);

		if (null == msg && null != messageSupplier) {
			this.handshakeMessage = messageSupplier.get();
		} else if (null != msg) {
			this.handshakeMessage = msg;
		} else {
			throw new IllegalStateException("handshake msg is null");
		}
		// The send time is stamped on every attempt, including rehandshakes that reuse the stored
		// message.
		this.handshakeMessage.tm = System.currentTimeMillis();

		LogUtils.dTag(TAG, String.format("1. handshake: msg -> %s", GsonUtils.toJson(this.handshakeMessage)));

		// Records that the connection should stay open. It is cleared by abort, disconnect,
		// destroy, or when handshake retries reach the limit.
		mustOpenConnection = true;

		// A new handshake starts with a clean ack-timeout count. It also clears any earlier
		// cancel, so scheduled rehandshakes are honoured again.
		ackTimeoutCount = 0;
		rehandshakeCancelled = false;

		HashMap<String, Object> map = new HashMap<>();
		// The handshake message is sent as the "data" entry of the extra handshake fields.
		map.put("data", handshakeMessage);

		CountDownLatch countDownLatch = new CountDownLatch(1);
		try {
			bayeuxClient.handshake(map, new ClientSessionChannel.MessageListener() {
				@Override
				public void onMessage(ClientSessionChannel channel, Message message) {
					LogUtils.dTag(TAG, String.format("1. handshake: get callback channel: %s", message.getChannel()));
					// A reply of either kind cancels the pending handshake timeout.
					connectHandler.removeMessages(HANDSHAKE_TIMEOUT_EVENT);
					if (message.isSuccessful()) {
						try {
							// 连接成功状态
							changeWebsocketStatus(WebsocketStatus.NORMAL);
							handshakeRetryCount = 0;
							pendingCheckEvent = 0;
							// Stores companyId, visitorId and sessionId from the reply.
							// subscribeChannel later builds channel names from them.
							storeSessionFrom(message);
							// The server's encryptVID is adopted only when the outgoing message
							// had none, so later rehandshakes send it back.
							if (TextUtils.isEmpty(handshakeMessage.getEncryptVId()) && message.getDataAsMap().containsKey("encryptVID")) {
								// 更新
								String encryptVId = toStringSafe(message.getDataAsMap().get("encryptVID"));
								handshakeMessage.setEncryptVId(encryptVId);
							}
							// The handshake reply is also passed to the data stream that the
							// factory returns for its mt value (first argument null), if there is
							// one.
							String methodType = (String) message.getDataAsMap().get("mt");
							ClientSessionChannel.MessageListener msgListener = dataStreamFactory.getDataStream(null, methodType);
							if (null != msgListener) {
								msgListener.onMessage(channel, message);
							}
						} catch (Exception ex) {
							LogUtils.eTag(TAG, ex);
						}
					} else {// 连接失败状态
						String errorMsg = "";
						// The error text comes first from an Exception stored under failure
						// "exception". If that leaves it empty, the top-level "error" field is
						// used.
						Map<String, Object> failure = message.getFailureAsMap();
						if (null != failure) {
							if (failure.containsKey("exception")) {
								Object exceptionObj = failure.get("exception");
								if (exceptionObj instanceof Exception) {
									errorMsg = ((Exception) exceptionObj).getLocalizedMessage();
								} else {
									errorMsg = "";
									LogUtils.eTag(TAG, "parse error obj error %s", exceptionObj.getClass().toString());
								}
							}
						}

						if (TextUtils.isEmpty(errorMsg) && message.containsKey("error")) {
							// error
							Object errorObj = message.get("error");

							try {
								errorMsg = errorObj instanceof String ? (String) errorObj : String.valueOf(errorObj);
							} catch (Exception ex) {
							}
						}
						// 连接已经失败状态
						LogUtils.dTag(TAG, String.format("1. handshake: %s : %s", "failed", errorMsg));

						if (!bayeuxClient.disconnect(500))
							bayeuxClient.abort();

						handshakeRetryCount++;

						// The count is raised before this check, so failures 1 to 30 each start a
						// network check through HANDSHAKEN_FAIL_EVENT. Failure 31 resets the
						// count, clears mustOpenConnection and keepConnectionEnabled, and reports
						// TRY_TO_LIMIT.
						if (handshakeRetryCount <= 30) {
							LogUtils.wTag(TAG, "1. handshake: failed and retry ,count " + handshakeRetryCount);
							// Only every 7th retry (7, 14, 21, 28) goes to the log manager, which
							// keeps the error log short.
							if (handshakeRetryCount % 7 == 0) {
								LogManager.getInstance().error(LogAction.WEBSOCKET_ERROR, new LogContent("retry -> " + handshakeRetryCount, null, errorMsg));
							}
							scheduleEventAfter(HANDSHAKEN_FAIL_EVENT, 0);
						} else {
							LogUtils.wTag(TAG, "1. handshake: failed to limit, cancel retry");
							LogManager.getInstance().error(LogAction.WEBSOCKET_ERROR, new LogContent("TRY_TO_LIMIT", null, errorMsg));
							handshakeRetryCount = 0;
							mustOpenConnection = false;
							keepConnectionEnabled = false;
							// 达到重试极限！
							changeWebsocketStatus(WebsocketStatus.TRY_TO_LIMIT);
						}
					}
					countDownLatch.countDown();
				}
			});
		} catch (Exception ex) {
			LogUtils.eTag(TAG, ex);
			LogManager.getInstance().error(LogAction.WEBSOCKET_ERROR, new LogContent(null, null, ThrowableUtils.getSingleStackTrace(ThrowableUtils.getFullStackTraceList(ex))));
			handshakeRetryCount++;
			countDownLatch.countDown();
			changeWebsocketStatus(WebsocketStatus.NO_OR_END);
			return this;
		}
		// If no reply arrives within 3000 ms, HANDSHAKE_TIMEOUT_EVENT starts a network check whose
		// answer decides the next step.
		scheduleEventAfter(HANDSHAKE_TIMEOUT_EVENT, HANDSHAKE_FIRST_WAIT_TIME);
		return this;
	}

	public String getDataStreamVersion() {
		if (dataStreamFactory == null) {
			return null;
		}
		return dataStreamFactory.getVersion();
	}

	// Strings are returned unchanged and other values go through String.valueOf, so null becomes
	// the text "null". Null is returned only when toString throws.
	public String toStringSafe(Object o) {
		if (o instanceof String) {
			return (String) o;
		}
		try {
			return String.valueOf(o);
		} catch (Exception ex) {
			LogUtils.eTag(TAG, ex);
			return null;
		}
	}

	/**
	 * 取消重连
	 *
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager cancelRehandshake() {
		rehandshakeCancelled = true;
		connectHandler.removeMessages(REHANDSHAKE_EVENT);
		return this;
	}

	/**
	 * 写入数据， 默认无回调监听
	 *
	 * @param data 写入数据,
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager sendMessage(Object data) {
		sendMessage(data, null);
		return this;
	}

	/**
	 * 写入数据
	 *
	 * @param data     写入数据
	 * @param listener 发送结果回调
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager sendMessage(Object data, final ClientSessionChannel.MessageListener listener) {
		if (EChatCMUtils.isConnectDebug()) {
			if (null != bayeuxClient) {
				LogUtils.iTag(TAG, ">> Send Message -> client state: " + bayeuxClient.getState());
			} else {
				LogUtils.iTag(TAG, ">> Send Message -> client is null");
			}
		}

		if (null != bayeuxClient && bayeuxClient.isHandshook()) {
			try {
				// Exceptions thrown by publish are logged and swallowed. They do not reach the
				// not-connected path below.
				bayeuxClient.getChannel(service_visitor_event).publish(data, new ClientSessionChannel.MessageListener() {
					@Override
					public void onMessage(ClientSessionChannel channel, Message message) {
						if (listener != null) {
							listener.onMessage(channel, message);
						}
					}
				});
			} catch (Exception ex) {
				LogUtils.eTag(TAG, ex);
			}
		} else {
			String bridgeMsgId = null;
			Long companyId = null;
			try {
				if (data instanceof SendMessage) {
					bridgeMsgId = ((SendMessage) data).bridgeMsgId;
					companyId = ((SendMessage) data).companyId;
				} else if (data instanceof Map) {
					LogUtils.iTag(TAG, "data is map to save");
					// For Map data, a missing bridgeMsgId stays null. companyId goes through
					// toLong, so a missing or unparsable value becomes 0.
					bridgeMsgId = null == getMapValue((Map) data, "bridgeMsgId") ? null : toStringSafe(getMapValue((Map) data, "bridgeMsgId"));
					companyId = toLong(getMapValue((Map) data, "companyId"));
				}
			} catch (Exception ex) {
				// If reading the fields throws, the data is serialized to JSON and the two keys
				// are read back from it.
				JSONObject jsonObject = JsonUtils.fromJson(GsonUtils.toJson(data));
				bridgeMsgId = JsonUtils.getString(jsonObject, "bridgeMsgId");
				companyId = JsonUtils.getLong(jsonObject, "companyId");
				LogUtils.eTag(TAG, ex);
			}
			IDataStream dataStream = dataStreamFactory.getDataStreamCallback();
			dataStream.sendFailed(data);
			// Built locally with successful=false, so sendStatusCallback gets the same Message
			// shape as a server reply on this channel.
			HashMapMessage message = new HashMapMessage();
			message.setChannel(service_visitor_event);
			message.setSuccessful(false);
			dataStream.sendStatusCallback(bridgeMsgId, companyId, message);
		}
		return this;
	}

	/**
	 * 写入数据
	 *
	 * @param model 写入数据
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager sendMessage(Model model, final IConnectManager.SendCallback callback) {
		if (EChatCMUtils.isConnectDebug()) {
			if (null != bayeuxClient) {
				LogUtils.iTag(TAG, ">> Send Message -> client state: " + bayeuxClient.getState());
			} else {
				LogUtils.iTag(TAG, ">> Send Message -> client is null");
			}
		}

		if (null != bayeuxClient && bayeuxClient.isHandshook()) {
			if (null != callback) {
				bayeuxClient.getChannel(service_visitor_event).publish(model, new ClientSessionChannel.MessageListener() {
					@Override
					public void onMessage(ClientSessionChannel channel, Message message) {
						if (message.isSuccessful()) {
							callback.onStatus(true, "send successful");
						} else {
							callback.onStatus(false, "send failed");
						}
					}
				});
			} else {
				bayeuxClient.getChannel(service_visitor_event).publish(model, sendCallbackListener);
			}

		} else {
			// 未连接，回调发送失败
			if (null != callback) {
				callback.onStatus(false, "send failed, connection is not connected");
			}
			String bridgeMsgId = null;
			Long companyId = null;
			try {
				if (model instanceof SendMessage) {
					bridgeMsgId = ((SendMessage) model).bridgeMsgId;
					companyId = ((SendMessage) model).companyId;
				} else if (model instanceof Map) {
					LogUtils.iTag(TAG, "data is map to save");
					bridgeMsgId = null == getMapValue((Map) model, "bridgeMsgId") ? null : toStringSafe(getMapValue((Map) model, "bridgeMsgId"));
					companyId = toLong(getMapValue((Map) model, "companyId"));
				}
			} catch (Exception ex) {
				JSONObject jsonObject = JsonUtils.fromJson(GsonUtils.toJson(model));
				bridgeMsgId = JsonUtils.getString(jsonObject, "bridgeMsgId");
				companyId = JsonUtils.getLong(jsonObject, "companyId");
				LogUtils.eTag(TAG, ex);
			}
			IDataStream dataStream = dataStreamFactory.getDataStreamCallback();
			dataStream.sendFailed(model);
			HashMapMessage message = new HashMapMessage();
			message.setChannel(service_visitor_event);
			message.setSuccessful(false);
			dataStream.sendStatusCallback(bridgeMsgId, companyId, message);
		}
		return this;
	}

	/**
	 * 发送消息的callback回调
	 */
	public final ClientSessionChannel.MessageListener sendCallbackListener = new ClientSessionChannel.MessageListener() {
		@Override
		public void onMessage(ClientSessionChannel channel, Message message) {
			if (EChatCMUtils.isConnectDebug()) {
				LogUtils.dTag(TAG, String.format(">> Send Message callback, channel:%s, msg: %s", message.getChannel(), GsonUtils.toJson(message)));
			}
		}
	};

	/**
	 * 重新连接
	 *
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager reHandShake() {
		// A pending cancel is consumed here: the flag is cleared and this one call does nothing.
		if (rehandshakeCancelled) {
			if (EChatCMUtils.isConnectDebug())
				LogUtils.iTag(TAG, "reHandshake cancel!");
			rehandshakeCancelled = false;
			return this;
		}
		// The old client is aborted and dropped under reconnectLock. init then builds a new one
		// against the host resolved now, which may differ after a server switch.
		synchronized (reconnectLock) {
			if (bayeuxClient != null) {
				bayeuxClient.abort();
			}
			bayeuxClient = null;
		}
		init();
		// Reuses the stored handshakeMessage. ConnectHandler calls this only when that message is
		// non-null.
		handShake(handshakeMessage);
		return this;
	}


	/**
	 * 初始化
	 *
	 * @return ConnectManager
	 */
	public ConnectManager init() {
		if (bayeuxClient == null) {
			synchronized (ConnectManager.class) {
				if (bayeuxClient == null) {
					// Status resets before the new client exists, so callbacks see NO_OR_END for
					// the fresh session.
					changeWebsocketStatus(WebsocketStatus.NO_OR_END);
					// 初始化cometd client
					bayeuxClient = new BayeuxClient(resolveCurrentHost() + MYCHAT_VISITOR_PATH, createTransport());
					// 重连的最大间隔毫秒.
					bayeuxClient.setOption("maxBackoff", maxBackoff);
					// cometD ack扩展
					bayeuxClient.addExtension(new ReconnectAckExtension());
					// 发送消息状态跟踪扩展
					bayeuxClient.addExtension(new PendingSendExtension());
					// socket 日志扩展
					bayeuxClient.addExtension(new WebsocketLogExtension());
					// cometD的meta监听，如果需要监听cometD状态的变换，可以通过这里
					bayeuxClient.getChannel(Channel.META_CONNECT).addListener(new ConnectMetaListener());
				}
			}
		}
		return this;
	}


	/**
	 * 设置最大的退避时间
	 *
	 * @param maxBackoff 最大值
	 * @return ConnectManager
	 */
	public ConnectManager setMaxBackOff(long maxBackoff) {
		this.maxBackoff = maxBackoff;
		return this;
	}


	/**
	 * 停止断开连接
	 *
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager disconnect() {
		cancelPendingEvents();
		rehandshakeCancelled = true;
		mustOpenConnection = false;
		networkAvailable = false;
		if (bayeuxClient != null) {
			synchronized (ConnectManager.class) {
				if (bayeuxClient != null) {
					if (!bayeuxClient.disconnect(500))
						bayeuxClient.abort();
				}
			}
		}
		changeWebsocketStatus(WebsocketStatus.NO_OR_END);
		return this;
	}

	/**
	 * 中止连接
	 *
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager abort() {
		LogUtils.dTag(TAG, "abort");
		cancelPendingEvents();
		rehandshakeCancelled = true;
		mustOpenConnection = false;
		if (bayeuxClient != null) {
			synchronized (ConnectManager.class) {
				if (bayeuxClient != null) {
					if (!bayeuxClient.disconnect(500))
						bayeuxClient.abort();
				}
			}
		}
		changeWebsocketStatus(WebsocketStatus.NO_OR_END);
		return this;
	}

	/**
	 * 销毁
	 *
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager destroy() {
		LogUtils.dTag(TAG, "destroy");
		if (bayeuxClient != null) {
			synchronized (ConnectManager.class) {
				if (bayeuxClient != null) {
					if (bayeuxClient.isDisconnected()) {
						visitorId = null;
						sessionId = null;
						companyId = null;
						handshakeMessage = null;
						mustOpenConnection = false;
						keepConnectionEnabled = false;
						networkAvailable = false;
						ackCallback = null;
						bayeuxClient = null;
						changeWebsocketStatus(WebsocketStatus.NO_OR_END);
					}
				}
			}
		}
		return this;
	}


	/**
	 * 添加websocket状态回调
	 *
	 * @param callback callback
	 * @return ConnectManager
	 */
	@Override
	public synchronized ConnectManager addWebsocketStatusCallback(WebsocketStatusCallback callback) {
		if (callback == null) {
			return this;
		}
		if (notifyingStatus) {
			// 正在通知所有的回调，先加入待添加队列
			if (pendingAddCallbacks.contains(callback)) {
				return this;
			}
			// 没在队列中
			pendingAddCallbacks.add(callback);
		} else
			// ArraySet不会对重复元素重复插入
			websocketStatusCallbacks.add(callback);
		return this;
	}

	/**
	 * 移除websocket状态通知
	 *
	 * @param callback callback
	 * @return ConnectManager
	 */
	@Override
	public synchronized ConnectManager removeWebsocketStatusCallback(WebsocketStatusCallback callback) {
		if (callback == null) {
			return this;
		}
		if (notifyingStatus) {
			if (pendingRemoveCallbacks.contains(callback)) {
				return this;
			}
			pendingRemoveCallbacks.add(callback);
		} else {
			websocketStatusCallbacks.remove(callback);
		}
		return this;
	}

	/**
	 * 修改连接状态并通知所有的状态回调
	 *
	 * @param status 状态
	 * @return 自身
	 */
	@Override
	public ConnectManager changeWebsocketStatus(int status) {
		synchronized (this) {
			LogUtils.iTag(TAG, String.format("Websocket Status: %d -> %d", websocketStatus, status));
			websocketStatus = status;
			notifyingStatus = true;
			for (final WebsocketStatusCallback callback : websocketStatusCallbacks) {
				if (null == callback) {
					LogUtils.wTag(TAG, "ws callback is null???", websocketStatusCallbacks);
					continue;
				}
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.status(status);
					}
				});
			}
			notifyingStatus = false;
			// 处理之前remove的列表
			if (pendingRemoveCallbacks.size() != 0) {
				for (int i = 0; i < pendingRemoveCallbacks.size(); i++) {
					removeWebsocketStatusCallback(pendingRemoveCallbacks.get(i));
				}
				pendingRemoveCallbacks.clear();
			}
			if (pendingAddCallbacks.size() != 0) {
				for (int i = 0; i < pendingAddCallbacks.size(); i++) {
					addWebsocketStatusCallback(pendingAddCallbacks.get(i));
				}
				pendingAddCallbacks.clear();
			}
		}
		return this;
	}

	/**
	 * 获取连接状态
	 *
	 * @return 返回状态值
	 */
	@Override
	public int getStatus() {
		return websocketStatus;
	}

	// Throws IllegalStateException instead of returning null when no client exists.
	@Deprecated
	public BayeuxClient getClient() {
		if (null != bayeuxClient) {
			return bayeuxClient;
		} else {
			throw new IllegalStateException("client == null");
		}
	}

	/**
	 * 保持连接
	 *
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager keepConnection() {
		keepConnectionEnabled = true;
		if (null == bayeuxClient || !bayeuxClient.isConnected()) {
			scheduleEventAfter(KEEP_CONNECTION_EVENT, 1000);
		} else {
			ET154Message et154Message = new ET154Message();
			et154Message.setStatus(1);
			sendMessage(et154Message);
		}
		return this;
	}

	/**
	 * 停止保持连接
	 *
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager unKeepConnection() {
		keepConnectionEnabled = false;
		if (null != bayeuxClient && bayeuxClient.isConnected()) {
			ET154Message et154Message = new ET154Message();
			et154Message.setStatus(0);
			sendMessage(et154Message);
		}
		return this;
	}

	/**
	 * 是否需要保持连接
	 *
	 * @return 是否需要保持连接
	 */
	@Override
	public boolean isKeepConnection() {
		return keepConnectionEnabled;
	}

	/**
	 * 是否处于等待重连状态
	 *
	 * @return 是否处于等待重连状态
	 */
	@Override
	public boolean isMustOpenConnection() {
		return mustOpenConnection;
	}

	/**
	 * 断网时触发
	 *
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager networkHardwareOff() {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				LogUtils.iTag(TAG, "The network is disconnected, close connection!");
				synchronized (reconnectLock) {
					if (mustOpenConnection) {
						cancelRehandshake();
						if (bayeuxClient != null && bayeuxClient.isHandshook()) {
							bayeuxClient.abort();
							// 不要重连！
							changeWebsocketStatus(WebsocketStatus.NO_OR_END);
						}
					}
				}
			}
		};
		// From the main looper the task goes to a CPU pool, because it takes reconnectLock, which
		// reHandShake and resetAndHandshake hold while tearing down clients. From any other thread
		// it runs inline.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Object>() {
				@Override
				public Object doInBackground() throws Throwable {
					task.run();
					return null;
				}

				@Override
				public void onSuccess(Object result) {
				}
			});
		} else {
			task.run();
		}

		return this;
	}

	/**
	 * 网络恢复时触发，释放旧连接并重新握手
	 */
	@Override
	public ConnectManager networkHardwareOn() {
		// Set immediately and cleared inside the task. While it is true, KEEP_CONNECTION_EVENT
		// keeps rescheduling instead of sending.
		networkAvailable = true;
		Runnable task = new Runnable() {
			@Override
			public void run() {
				LogUtils.iTag(TAG, "The network is connected, reconnect!");
				synchronized (reconnectLock) {
					// Runs only when a connection is wanted. A live client is aborted,
					// networkStatus is reset, and any earlier cancel is cleared so the
					// REHANDSHAKE_EVENT queued for 500 ms later is honoured.
					if (mustOpenConnection) {
						if (bayeuxClient != null && bayeuxClient.isConnected()) {
							LogUtils.iTag(TAG, "The network is connected, last connection is existed");
							// 释放上一次的连接
							bayeuxClient.abort();
							changeWebsocketStatus(WebsocketStatus.NO_OR_END);
						}
						// 网络状态重置
						networkStatus = 0;
						rehandshakeCancelled = false;
						networkAvailable = false;
						scheduleEventAfter(REHANDSHAKE_EVENT, 500);
					}
				}
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Object>() {
				@Override
				public Object doInBackground() throws Throwable {
					task.run();
					return null;
				}

				@Override
				public void onSuccess(Object result) {
				}
			});
		} else {
			task.run();
		}
		return this;
	}


	/**
	 * 还原保持连接
	 *
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager restoreKeepConnection() {
		if (keepConnectionEnabled) {
			scheduleEventAfter(KEEP_CONNECTION_EVENT, 1000);
		}
		return this;
	}

	/**
	 * 更新握手消息
	 *
	 * @param handshakeMessage 握手消息
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager updateHandshakeMsg(HandshakeMessage handshakeMessage) {
		this.handshakeMessage = handshakeMessage;
		return this;
	}

	/**
	 * 订阅访客相关的channel，全部订阅成功后发送preClientId
	 *
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager subscribeChannel() {
		ClientSessionChannel.MessageListener messageListener = new ClientSessionChannel.MessageListener() {

			public int successCount = 0;

			@Override
			public void onMessage(ClientSessionChannel channel, Message message) {
				if (EChatCMUtils.isConnectDebug()) {
					LogUtils.dTag(TAG, String.format("2. subscribe channel callback, channel: %s , msg: %s", message.getChannel(), GsonUtils.toJson(message)));
				}

				if (message.isSuccessful()) {
					++successCount;
					// The value 4 equals the number of subscribe calls below, so adding or
					// removing a channel means changing this count, or the preClientId message is
					// never sent.
					if (successCount == 4) {
						sendPreClientIdMessage();
					}
				} else {
					successCount = 0;
					bayeuxClient.abort();
					scheduleEventAfter(REHANDSHAKE_EVENT, 500);
				}
			}
		};

		// Batching sends the four subscribe requests together, and endBatch must follow to release
		// them.
		bayeuxClient.startBatch();

		bayeuxClient.getChannel(buildChatChannel(companyId, visitorId)).subscribe(dataMessageListener, messageListener);

		bayeuxClient.getChannel(buildSessionChannel(companyId, visitorId, sessionId)).subscribe(dataMessageListener, messageListener);

		bayeuxClient.getChannel(SELF_MSG_CHANNEL).subscribe(dataMessageListener, messageListener);

		bayeuxClient.getChannel(buildChatChannelForCompany(companyId)).subscribe(dataMessageListener, messageListener);

		bayeuxClient.endBatch();
		return this;
	}

	/**
	 * 发送preClientId
	 */
	public final void sendPreClientId() {
		sendPreClientIdMessage();
	}

	// Sends ET152 carrying the current preClientId. On a successful reply, preClientId becomes the
	// current sessionId, so the next send carries this session's id.
	public final void sendPreClientIdMessage() {
		if (EChatCMUtils.isConnectDebug()) {
			LogUtils.dTag(TAG, "send 152, preclientid: " + preClientId);
		}
		sendMessage(new ET152Message(preClientId), new ClientSessionChannel.MessageListener() {
			@Override
			public void onMessage(ClientSessionChannel channel, Message message) {
				if (message.isSuccessful()) {
					preClientId = sessionId;
				}
			}
		});
	}


	/**
	 * 匿名访客转为会员后，取消旧channel订阅并用新的访客id重新订阅
	 *
	 * @return ConnectManager
	 */
	@Override
	public ConnectManager anonymous2VipReSubscribeChannel(final String anonymousVisitorId) {
		ClientSessionChannel.MessageListener messageListener = new ClientSessionChannel.MessageListener() {

			public int successCount = 0;

			@Override
			public void onMessage(ClientSessionChannel channel, Message message) {
				if (EChatCMUtils.isConnectDebug()) {
					LogUtils.dTag(TAG, String.format("anonymous2Vip unsubscribe channel callback, channel: %s , msg: %s", message.getChannel(), GsonUtils.toJson(message)));
				}

				if (channel.getChannelId().toString().equals(Channel.META_SUBSCRIBE)) {
					if (message.isSuccessful()) {
						++successCount;
						if (successCount == 2) {
							if (EChatCMUtils.isConnectDebug()) {
								LogUtils.iTag(TAG, "anonymous2Vip is successful");
							}
						}
					} else {
						successCount = 0;
						bayeuxClient.abort();
						scheduleEventAfter(REHANDSHAKE_EVENT, 500);
					}
				} else if (channel.getChannelId().toString().equals(Channel.META_UNSUBSCRIBE)) {
					// 取消订阅成功，此时再次订阅id正确的channel
					if (message.isSuccessful() && message.containsKey("subscription")) {
						final String subscription = String.valueOf(message.get("subscription"));
						// Session channel names start with /visitor/session and never contain
						// /visitor/chat, so these contains checks tell the two replies apart.
						if (subscription.contains(CHAT_CHANNEL)) {
							bayeuxClient.getChannel(buildChatChannel(companyId, anonymousVisitorId)).subscribe(dataMessageListener, this);
						} else if (subscription.contains(SESSION_CHANNEL)) {
							bayeuxClient.getChannel(buildSessionChannel(companyId, anonymousVisitorId, sessionId)).subscribe(dataMessageListener, this);
						}
					}
				}
			}
		};
		// 批量请求
		bayeuxClient.startBatch();
		bayeuxClient.getChannel(buildChatChannel(companyId, visitorId)).unsubscribe(dataMessageListener, messageListener);
		bayeuxClient.getChannel(buildSessionChannel(companyId, visitorId, sessionId)).unsubscribe(dataMessageListener, messageListener);
		bayeuxClient.endBatch();

		return this;
	}

	/**
	 * 返回数据流的callback， 所有的数据回调都是在这里的
	 */
	public final ClientSessionChannel.MessageListener dataMessageListener = new ClientSessionChannel.MessageListener() {
		@Override
		public void onMessage(ClientSessionChannel channel, Message message) {
			String methodType = null;
			try {
				methodType = (String) message.getDataAsMap().get("mt");
			} catch (Exception e) {
			}
			try {
				dataStreamFactory.getDataStream(null, methodType).onMessage(channel, message);
			} catch (Exception e) {
				LogUtils.eTag(TAG, e);
			}

		}
	};


	// resUrl is the base of the CDN list URL in buildServiceCdnUrl. mainUrl is the host used in
	// main mode, and also in backup mode when no backup host can be read.
	public interface GetUrlCallback {
		/**
		 * 获取配置的cdn地址
		 *
		 * @return String -> 地址
		 */
		String resUrl();

		/**
		 * 当前获取配置返回的最优地址
		 *
		 * @return String -> 地址
		 */
		String mainUrl();
	}

	/**
	 * ack扩展，监控 /meta/connect 的 ack 超时
	 */
	public class ReconnectAckExtension extends AckExtension {
		@Override
		public boolean sendMeta(ClientSession session, org.cometd.bayeux.Message.Mutable message) {
			super.sendMeta(session, message);
			if (Channel.META_CONNECT.equals(message.getChannel())) {
				// The timer is re-armed only while the count is 0. After a first timeout, the
				// handler's own rescheduling decides when the second check fires.
				if (ackTimeoutCount == 0) {
					connectHandler.removeMessages(ACK_TIMEOUT_EVENT);
					connectHandler.sendEmptyMessageDelayed(ACK_TIMEOUT_EVENT, ACK_DELAY_MS);
				}
			}
			return true;
		}

		@Override
		public boolean rcvMeta(ClientSession session, org.cometd.bayeux.Message.Mutable message) {
			super.rcvMeta(session, message);
			if (Channel.META_CONNECT.equals(message.getChannel())) {
				if (message.isSuccessful()) {
					message.getExt(false);
					if (ackTimeoutCount != 0) {
						ackTimeoutCount = 0;
					}
				} else {
					if (EChatCMUtils.isConnectDebug()) {
						LogUtils.dTag(TAG, "ack error", GsonUtils.toJson(message));
					}
				}
			}
			return true;
		}
	}

	/**
	 * 记录发送中的消息，收到回执时回调发送状态
	 */
	public class PendingSendExtension extends ClientSession.Extension.Adapter {
		/**
		 * Keyed by CometD message id. Entries stay until a reply with the same id arrives, and
		 * replies whose id is absent pass through unchanged.
		 */
		public final ConcurrentHashMap<String, Pair<String/* bridge msg id*/, Long /* company id */>> pendingSends = new ConcurrentHashMap<>();

		@Override
		public boolean send(ClientSession session, Message.Mutable message) {
			String et = null;

			try {
				Object msgData = message.getData();
				if (msgData instanceof SendMessage) {
					et = ((SendMessage) msgData).et;
				} else if (msgData instanceof Map) {
					Object etObj = message.getDataAsMap().get("et");
					// In map data et may be numeric: 152 becomes "152". Any other value is cast to
					// String, and a failed cast is only logged.
					if (etObj instanceof Number) {
						et = String.valueOf(etObj);
					} else {
						et = (String) etObj;
					}
				}
			} catch (Exception e) {
				try {
					LogUtils.eTag(TAG, e);
				} catch (Exception ex) {
					LogUtils.eTag(TAG, ex);
				}
			}

			try {
				if (service_visitor_event.equals(message.getChannel())) {
					if (EChatCMUtils.isDebug()) {
						LogUtils.dTag(TAG, String.format(">> [WS][send] channel:%s, et = %s, msg: %s", message.getChannel(), et, GsonUtils.toJson(message)));
					}
					Object msgData = message.getData();
					String bridgeMsgId = null; Long companyId = null;
					try {
						if (msgData instanceof SendMessage) {
							bridgeMsgId = ((SendMessage) msgData).bridgeMsgId;
							companyId = ((SendMessage) msgData).companyId;
						} else if (msgData instanceof Map) {
							bridgeMsgId = null == getMapValue((Map) msgData, "bridgeMsgId") ? null : toStringSafe(getMapValue((Map) msgData, "bridgeMsgId"));
							companyId = toLong(getMapValue((Map) msgData, "companyId"));
						}
					} catch (Exception e) {
						JSONObject jsonObject = JsonUtils.fromJson(GsonUtils.toJson(msgData));
						bridgeMsgId = JsonUtils.getString(jsonObject, "bridgeMsgId");
						companyId = JsonUtils.getLong(jsonObject, "companyId");
						LogUtils.eTag(TAG, e);
					}

					// Messages without a bridgeMsgId are not tracked, so their replies never
					// trigger a status callback.
					if (!TextUtils.isEmpty(bridgeMsgId)) {
						pendingSends.put(message.getId(), new Pair<>(bridgeMsgId, companyId));
					}
					try {
						dataStreamFactory.getDataStream(et, null).send(session, et, message);
					} catch (Exception e) {
						LogUtils.eTag(TAG, e);
					}
				} else {
					if (EChatCMUtils.isConnectDebug()) {
						LogUtils.dTag(TAG, String.format(">> Send, channel:%s, et = %s, msg: %s", message.getChannel(), et, GsonUtils.toJson(message)));
					}
				}
			} catch (Exception e) {
				LogUtils.eTag(TAG, e);
			}
			return true;
		}

		@Override
		public boolean rcv(ClientSession session, Message.Mutable message) {
			try {
				if (service_visitor_event.equals(message.getChannel())) {
					Pair<String, Long> dbPair = pendingSends.get(message.getId());
					if (null == dbPair) {
						return true;
					}
					// A pair whose companyId is 0, which toLong produces for a missing id, stays
					// in the map and gets no status callback.
					if (!TextUtils.isEmpty(dbPair.first) && dbPair.second != 0) {
						// 修改数据状态
						if (EChatCMUtils.isConnectDebug()) {
							LogUtils.dTag(TAG, String.format(">> rcv, get need change send status message: bridgeMsgId - %s, companyId: %d", dbPair.first, dbPair.second));
						}
						dataStreamFactory.getDataStreamCallback().sendStatusCallback(dbPair.first, dbPair.second, message);
						pendingSends.remove(message.getId());
					}
				}
			} catch (Exception e) {
				LogUtils.eTag(TAG, e);
			}
			return true;
		}
	}

	/**
	 * 打印websocket的日志
	 */
	public class WebsocketLogExtension extends ClientSession.Extension.Adapter {
		public static final String LOG_TAG = "EChat_WS";

		public final void logWs(String tag, String message) {
			if (EChatCMUtils.isDebug()) {
				if (EChatCMUtils.isConsoleLog()) {
					EChatCoreUtils.customLog(tag, message);
				} else {
					LogUtils.iTag(tag, message);
				}
			}
		}

		@Override
		public boolean send(ClientSession session, org.cometd.bayeux.Message.Mutable message) {
			logWs(LOG_TAG, "[Send] " + GsonUtils.toJson(message));
			return true;
		}

		@Override
		public boolean rcv(ClientSession session, org.cometd.bayeux.Message.Mutable message) {
			logWs(LOG_TAG, "[Rcv] " + GsonUtils.toJson(message));
			return true;
		}

		@Override
		public boolean sendMeta(ClientSession session, org.cometd.bayeux.Message.Mutable message) {
			logWs(LOG_TAG, "[SendMeta] " + GsonUtils.toJson(message));
			return true;
		}

		@Override
		public boolean rcvMeta(ClientSession session, org.cometd.bayeux.Message.Mutable message) {
			logWs(LOG_TAG, "[RcvMeta] " + GsonUtils.toJson(message));
			return true;
		}
	}

	// Forwards each /meta/connect reply to ackCallback when one is set. On ack timeout,
	// ConnectHandler also sends it a locally built failed /meta/connect.
	public class ConnectMetaListener implements ClientSessionChannel.MessageListener {
		@Override
		public void onMessage(ClientSessionChannel channel, Message message) {
			if (ackCallback != null) {
				ackCallback.onMessage(channel, message);
			}
		}
	}

	// Runs on the CM HandlerThread, so every timer, retry and CDN step runs on this one looper in
	// order. Each branch first removes duplicates of its own code; exceptions are logged and not
	// rethrown.
	public class ConnectHandler extends Handler {
		public ConnectHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			try {
				// A rehandshake with no stored handshake message is dropped.
				if (msg.what == REHANDSHAKE_EVENT) {
					removeMessages(REHANDSHAKE_EVENT);
					if (EChatCMUtils.isConnectDebug()) {
						LogUtils.iTag(TAG, "time handler -> REHANDSHAKE, handshakeMsg:" + GsonUtils.toJson(handshakeMessage));
					}
					if (null != handshakeMessage) {
						reHandShake();
					}
				} else if (msg.what == SWITCH_TO_HANDSHAKE) {
					removeMessages(SWITCH_TO_HANDSHAKE);
					removeMessages(REHANDSHAKE_EVENT);
					removeMessages(ACK_TIMEOUT_EVENT);
					if (null != handshakeMessage) {
						resetAndHandshake();
					}
				} else if (msg.what == GET_SERVER_CDN_AND_SWITCH || msg.what == ONLY_GET_SERVER_CDN || msg.what == SERVICE_FAIL) {
					handleServiceEvent(this, msg.what);
				} else if (msg.what == KEEP_CONNECTION_EVENT) {
					removeMessages(KEEP_CONNECTION_EVENT);
					// Sends the keep-alive only once connected and after networkHardwareOn's task
					// has cleared networkAvailable. Otherwise it polls again one second later.
					if (keepConnectionEnabled && null != bayeuxClient && bayeuxClient.isConnected() && !networkAvailable) {
						keepConnection();
					} else {
						scheduleEventAfter(msg.what, 1000);
					}
				} else if (ACK_TIMEOUT_EVENT == msg.what) {
					removeMessages(ACK_TIMEOUT_EVENT);
					// The count only ever reaches 1 or 2. The first miss waits another 5000 ms.
					// The second logs the error, resets the count, disconnects and queues a
					// rehandshake. Both cases tell ackCallback with a failed /meta/connect whose
					// error is "client ack delay".
					++ackTimeoutCount;
					if (ackTimeoutCount == 1) {
						if (EChatCMUtils.isConnectDebug()) {
							LogUtils.wTag(TAG, "ack timeout first!");
						}
						scheduleEventAfter(ACK_TIMEOUT_EVENT, ACK_DELAY_MS);
					} else if (ackTimeoutCount == 2) {
						if (EChatCMUtils.isConnectDebug()) {
							LogUtils.wTag(TAG, "ack timeout second, need tell h5 and rehandShake");
						}
						LogManager.getInstance().error(LogAction.WEBSOCKET_ERROR, new LogContent(null, null, "ackTimeout"));
						ackTimeoutCount = 0;
						if (null != bayeuxClient) {
							bayeuxClient.disconnect(500);
						}
						scheduleEventAfter(REHANDSHAKE_EVENT, 500);
					}
					if (ackCallback != null) {
						// 需要告知前端ack超时
						HashMapMessage message = new HashMapMessage();
						message.setSuccessful(false);
						message.setChannel("/meta/connect");
						message.put("error", "client ack delay");
						ackCallback.onMessage(null, message);
					}
				} else if (HANDSHAKE_TIMEOUT_EVENT == msg.what) {
					removeMessages(HANDSHAKE_TIMEOUT_EVENT);
					// A handshake that already succeeded makes the timeout irrelevant. Otherwise
					// the check result comes back through pendingCheckEvent to the network
					// callback.
					if (websocketStatus == WebsocketStatus.NORMAL || websocketStatus == WebsocketStatus.NORMAL_NATIVE_READY) {
						return;
					}
					if (EChatCMUtils.isConnectDebug()) {
						LogUtils.iTag(TAG, "handshake timeout to check network");
					}
					pendingCheckEvent = HANDSHAKE_TIMEOUT_EVENT;
					Network204CheckUtils.getInstance().checkOne();
				} else if (HANDSHAKEN_FAIL_EVENT == msg.what) {
					removeMessages(HANDSHAKEN_FAIL_EVENT);
					// No second check is started while one for a failed handshake is still
					// waiting. The callback sets pendingCheckEvent to -1 when it answers.
					if (pendingCheckEvent != HANDSHAKEN_FAIL_EVENT) {
						if (EChatCMUtils.isConnectDebug()) {
							LogUtils.iTag(TAG, "handshaken fail to check network");
						}
						pendingCheckEvent = HANDSHAKEN_FAIL_EVENT;
						Network204CheckUtils.getInstance().checkOne();
					} else {
						if (EChatCMUtils.isConnectDebug()) {
							LogUtils.iTag(TAG, "handshaken fail have been to check network");
						}
					}
				}
			} catch (Exception ex) {
				LogUtils.eTag(TAG, ex);
			}
		}
	}


	// Keys absent from the data keep their earlier values. companyId is parsed from its string
	// form, so Integer 12 and "12" both become 12L. A value that fails to parse throws, which is
	// logged and also skips the visitorId and sessionId reads.
	@SuppressWarnings("unchecked")
	public final void storeSessionFrom(Message message) {

		if (null == message) {
			return;
		}
		if (null == message.getDataAsMap()) {
			return;
		}
		try {
			if (message.getDataAsMap().containsKey("companyId")) {
				Object companyIdObj = message.getDataAsMap().get("companyId");
				companyId = Long.parseLong(String.valueOf(companyIdObj));
			}

			if (message.getDataAsMap().containsKey("visitorId")) {
				visitorId = (String) message.getDataAsMap().get("visitorId");
			}

			if (message.getDataAsMap().containsKey("sessionId")) {
				sessionId = (String) message.getDataAsMap().get("sessionId");
			}
		} catch (Exception ex) {
			Log.e(TAG, "handshake error", ex);
		}
	}

	// Example: companyId 12 and visitorId "v1" give /visitor/chat/12/v1. Locale.ENGLISH keeps %d
	// as ASCII digits whatever the device locale.
	public final String buildChatChannel(long companyId, String visitorId) {
		return String.format(Locale.ENGLISH, "%s/%d/%s", CHAT_CHANNEL, companyId, visitorId);
	}

	// Example: 12, "v1" and "s9" give /visitor/session/12/v1/s9. A null id is formatted as the
	// text "null".
	public final String buildSessionChannel(long companyId, String visitorId, String sessionId) {
		return String.format(Locale.ENGLISH, "%s/%d/%s/%s", SESSION_CHANNEL, companyId, visitorId, sessionId);
	}

	// Example: companyId 12 gives the company-wide channel /visitor/chat/12.
	public final String buildChatChannelForCompany(long companyId) {
		return String.format(Locale.ENGLISH, "%s/%d", CHAT_CHANNEL, companyId);
	}

	// Builds the data stream factory by class name through its public no-argument constructor. On
	// any failure dataStreamFactory stays null and the error is logged.
	public final void initDataStream() {
		try {
			String thisClass = "com.landaria.echatsdk.data.DataStreamFactory";
			Class<?> clazz = Class.forName(thisClass);
			Constructor<?> constructor = clazz.getConstructor();
			constructor = ReflectUtils.accessible(constructor);

			dataStreamFactory = (IDataStreamFactory) constructor.newInstance();
		} catch (Exception ex) {
			LogUtils.eTag(TAG, "bindDataStream", ex);
		}
	}


	// Foreground-priority HandlerThread named CM. Its looper backs connectHandler, so every
	// scheduled event runs there in order.
	public final void startHandlerThread() {
		HandlerThread handlerThread = new HandlerThread("CM", android.os.Process.THREAD_PRIORITY_FOREGROUND);
		handlerThread.start();
		connectHandler = new ConnectHandler(handlerThread.getLooper());
	}

	public final void postCacheInit() {
		connectHandler.post(new CacheInitTask(this));
	}

	// Clears every queued timer except KEEP_CONNECTION_EVENT and ONLY_GET_SERVER_CDN.
	public final void cancelPendingEvents() {
		// 移除msg
		connectHandler.removeMessages(ACK_TIMEOUT_EVENT);
		connectHandler.removeMessages(HANDSHAKE_TIMEOUT_EVENT);
		connectHandler.removeMessages(REHANDSHAKE_EVENT);
		connectHandler.removeMessages(HANDSHAKEN_FAIL_EVENT);
		connectHandler.removeMessages(SERVICE_FAIL);
		connectHandler.removeMessages(GET_SERVER_CDN_AND_SWITCH);
		connectHandler.removeMessages(SWITCH_TO_HANDSHAKE);
	}

	// Rebuilds the client against the host that resolveCurrentHost picks now, after a server
	// switch, then handshakes with the stored message. Unlike init, the client is replaced even if
	// one exists, and status goes straight to HANDSHAKING.
	public final void resetAndHandshake() {
		if (EChatCMUtils.isConnectDebug())
			LogUtils.iTag(TAG, "DDOS switch to reset and handshake");

		synchronized (reconnectLock) {
			if (bayeuxClient != null) {
				if (!bayeuxClient.disconnect(500)) {
					bayeuxClient.abort();
				}
				bayeuxClient = null;
			}
			changeWebsocketStatus(WebsocketStatus.HANDSHAKING);
			// 初始化cometd client
			bayeuxClient = new BayeuxClient(resolveCurrentHost() + MYCHAT_VISITOR_PATH, createTransport());
			// 重连的最大间隔毫秒.
			bayeuxClient.setOption("maxBackoff", maxBackoff);
			// cometD ack扩展
			bayeuxClient.addExtension(new ReconnectAckExtension());
			// 发送消息状态跟踪扩展
			bayeuxClient.addExtension(new PendingSendExtension());

			// cometD的meta监听，如果需要监听cometD状态的变换，可以通过这里
			bayeuxClient.getChannel(Channel.META_CONNECT).addListener(new ConnectMetaListener());
		}
		handShake(handshakeMessage);
	}

	// Drops the in-memory list and marks it expired, so shouldFetchCdn becomes true.
	// cdnInitialized stays set, so the disk cache is not read again.
	public void clearServiceCDN() {
		serviceCDN = null;
		cdnExpireTime = 0;
		getCdnCache().remove(CACHE_CDN_KEY);
		getCdnCache().remove(CACHE_CDN_TIMEOUT_KEY);
	}

	/**
	 * 服务端连接失败：cdn需要更新时先下载cdn，否则直接切换服务
	 */
	public final void handleServerFail() {
		if (shouldFetchCdn()) {
			scheduleEventAfter(GET_SERVER_CDN_AND_SWITCH, 0);
		} else {
			scheduleEventAfter(SERVICE_FAIL, 0);
		}
	}

	// Handles the three CDN codes on the handler thread, loading the disk cache first. The fetch
	// codes download the list unless it is fresh or the download count has reached DOWNLOAD_LIMIT.
	// A fresh list lets GET_SERVER_CDN_AND_SWITCH end here with no switch, since only SERVICE_FAIL
	// changes hosts.
	public final void handleServiceEvent(ConnectHandler connectHandler, int what) {
		loadServiceCdnCache();
		if (what == GET_SERVER_CDN_AND_SWITCH || what == ONLY_GET_SERVER_CDN) {
			String logFormat = "DDOS getServerCDN";
			connectHandler.removeMessages(GET_SERVER_CDN_AND_SWITCH);
			// Example: downloads on the first and second calls raise the count to 2. The third
			// call resets it to 0 and returns, so the fourth downloads again.
			if (cdnDownloadCount >= DOWNLOAD_LIMIT) {
				cdnDownloadCount = 0;
				LogUtils.iTag(TAG, String.format(logFormat + " download cdn json count >= %d, don't download", DOWNLOAD_LIMIT));
				return;
			}
			if (shouldFetchCdn()) {
				cdnDownloadCount++;
				LogUtils.iTag(TAG, logFormat + " download cdn json");
				// fetchServiceCdn queues SERVICE_FAIL after a successful download unless only the
				// list was requested.
				fetchServiceCdn((what == ONLY_GET_SERVER_CDN));
				return;
			} else {
				LogUtils.iTag(TAG, logFormat + " no need download cdn json");
			}
		}
		if (what == SERVICE_FAIL) {
			LogUtils.iTag(TAG, "DDOS SERVICE_FAIL event");
			connectHandler.removeMessages(SERVICE_FAIL);
			// A connection that came up in the meantime cancels the switch, and since this return
			// comes before the try, no rehandshake is queued.
			if (bayeuxClient != null && bayeuxClient.isConnected()) {
				// 已经连接成功则终止切换
				LogUtils.iTag(TAG, "DDOS WS is connected, cancel switch");
				return;
			}
			try {
				// In backup mode each failure counts toward the list's c threshold. Reaching it
				// moves to the next host, wrapping to 0 after the last, and on wrap a priority of
				// 0 returns to the main host. An empty host list returns to main at once.
				if (useBackupServer) {
					// 当前使用备用服务
					if (serviceCDN == null) {
						// 有备用标志但无cdn内容，请求cdn内容
						scheduleEventAfter(GET_SERVER_CDN_AND_SWITCH, 0);
						return;
					}

					try {
						if (EChatCMUtils.isConnectDebug())
							LogUtils.iTag(TAG, String.format("DDOS connection fail, in %s service and count: %d", serviceCDN.echatServers.get(echatServerIndex), connectFailCount + 1));
					} catch (Exception ignored) {
					}

					// Example: c = 3 and hosts [a, b] at index 0. Failures 1 and 2 stay on a;
					// failure 3 moves to b; three more wrap to index 0, and with priority 0 backup
					// mode ends.
					++connectFailCount;
					if (connectFailCount >= serviceCDN.getC()) {
						// 备用服务连续失败达到配置次数，切换到下一个服务
						connectFailCount = 0;
						if (serviceCDN.echatServers == null || serviceCDN.echatServers.size() <= 0) {
							echatServerIndex = 0;
							useBackupServer = false; // 终止备用，使用主端服务
							backupSwitchCount = 0;
						} else {
							++echatServerIndex;
							if (echatServerIndex >= serviceCDN.echatServers.size()) {
								echatServerIndex = 0;
								LogUtils.iTag(TAG, String.format("DDOS connection fail, change over, need callback to ui to do something"));
								if (serviceCDN.priority == 0) {
									useBackupServer = false; // 终止备用，使用主端服务
									backupSwitchCount = 0;
								}
							}
							LogUtils.iTag(TAG, String.format("DDOS connection fail, host: %s", "https://" + serviceCDN.echatServers.get(echatServerIndex)));
						}
					} else {
						try {
							if (EChatCMUtils.isConnectDebug())
								LogUtils.iTag(TAG, String.format("DDOS connection fail, keep %s service ", serviceCDN.echatServers.get(echatServerIndex)));
						} catch (Exception ignored) {
						}
					}
				} else {
					// 当前使用主服务
					LogUtils.iTag(TAG, "DDOS connection fail, in main service");
					// In main mode the second failure, or any failure while the list has priority
					// 1, enters backup mode at echatServerIndex. Example: the first failure sets
					// the count to 1 and stays on main; the second switches and resets it. tmpHost
					// is only logged.
					++backupSwitchCount;
					if (backupSwitchCount >= 2 || (serviceCDN != null && serviceCDN.priority == 1)) {
						String tmpHost = "https://" + serviceCDN.echatServers.get(0);
						if (EChatCMUtils.isConnectDebug())
							LogUtils.iTag(TAG, "DDOS connect backup server now, url -> " + tmpHost);

						useBackupServer = true;
						backupSwitchCount = 0;
					}
				}
			} catch (Exception ex) {
				LogUtils.eTag(TAG, "DDOS connection fail", ex);
			} finally {
				// 断开当前连接，稍等0.5秒再重新握手
				if (null != bayeuxClient && !bayeuxClient.disconnect(500)) {
					bayeuxClient.abort();
				}
				scheduleEventAfter(SWITCH_TO_HANDSHAKE, 500);
			}
		}
	}

	/**
	 * 从缓存加载 cdn 配置，只加载一次
	 */
	public final void loadServiceCdnCache() {
		if (cdnInitialized) {
			return;
		}

		if (EChatCMUtils.isConnectDebug()) {
			Log.i(TAG, "DDoS config init");
		}
		synchronized (CDN_LOCK) {
			if (cdnInitialized) {
				return;
			}

			String cdnJson = getCdnCache().getString(CACHE_CDN_KEY);
			serviceCDN = GsonUtils.fromJson(cdnJson, ServiceCDN.class);

			if (serviceCDN != null && serviceCDN.priority == 1) {
				if (EChatCMUtils.isConnectDebug()) {
					Log.i(TAG, "[load ddos] use backup service");
				}
				useBackupServer = true;
			}

			cdnInitialized = true;
		}
	}

	// Blocking GET with caching disabled, run on the calling thread, normally the handler thread.
	// cdnRequesting together with CDN_LOCK keeps one request in flight, and the finally block
	// clears it. A parsed list replaces the current one and expires in two hours; with priority 1
	// it enters backup mode, drops retry timers and closes the client. An empty parse or an
	// exception retries in 3 s, while a non-2xx response is closed without a retry.
	public final void fetchServiceCdn(boolean onlyFetchCdn) {
		if (cdnRequesting) {
			return;
		}
		synchronized (CDN_LOCK) {
			if (cdnRequesting) {
				return;
			}
			cdnRequesting = true;
			if (EChatCMUtils.isConnectDebug()) {
				Log.i(TAG, String.format("DDOS Res url: %s", buildServiceCdnUrl()));
			}
			Request request = new Request.Builder()
				.url(buildServiceCdnUrl())
				.cacheControl(noCacheControl())
				.get()
				.build();
			Call call = okHttpClient.newCall(request);
			try {
				Response response = call.execute();
				if (response.isSuccessful()) {
					String json = response.body().string();
					if (EChatCMUtils.isConnectDebug()) {
						Log.i(TAG, String.format("DDOS service cdn json: %s", json));
					}
					ServiceCDN serviceCDN = GsonUtils.fromJson(json, ServiceCDN.class);
					if (serviceCDN != null) {
						this.serviceCDN = serviceCDN;
						cdnExpireTime = System.currentTimeMillis() + CDN_CACHE_DURATION_MS;
						// The disk entry lifetime is given in seconds: 7,200,000 ms / 1000 = 7200.
						getCdnCache().put(CACHE_CDN_KEY, GsonUtils.toJson(this.serviceCDN), ((int) (CDN_CACHE_DURATION_MS / 1000)));
						if (this.serviceCDN != null && this.serviceCDN.priority == 1) {
							useBackupServer = true;
							// 停止当前的主服务 的连接
							LogUtils.iTag(TAG, "DDOS need switch other server now");
							removeRetryEvents();
							if (null != bayeuxClient) {
								if (!bayeuxClient.disconnect(500)) {
									bayeuxClient.abort();
								}
							}
						}
						// Unless only the list was requested, SERVICE_FAIL follows to apply the
						// new list to the host choice.
						if (!onlyFetchCdn) {
							scheduleEventAfter(SERVICE_FAIL, 0);
						}
					} else {
						// cdn 内容为空，3秒后重新下载
						LogUtils.iTag(TAG, "DDOS cdn json is null, 3s to continue download");
						scheduleEventAfter(GET_SERVER_CDN_AND_SWITCH, 3000);
					}
				} else {
					response.close();
				}
			} catch (Exception ex) {
				if (EChatCMUtils.isDebug()) {
					LogUtils.wTag(TAG, "Anti DDOS cdn json error, url: " + buildServiceCdnUrl(), ex);
				}
				scheduleEventAfter(GET_SERVER_CDN_AND_SWITCH, 3000);
			} finally {
				cdnRequesting = false;
			}
		}
	}

	// True when no list is loaded or cdnExpireTime has passed. resetDDoSTimeout sets it to -1 to
	// force a download.
	public final boolean shouldFetchCdn() {
		return serviceCDN == null || cdnExpireTime < System.currentTimeMillis();
	}

	// Each call returns the transport of provider defaultTransport (2). init and resetAndHandshake
	// call it for every new client.
	public final ClientTransport createTransport() {
		return TransportFactory.getProvider(defaultTransport).getTransport();
	}

	public final String resolveCurrentHost() {
		if (EChatCMUtils.isConnectDebug()) {
			LogUtils.iTag(TAG, "DDoS Config init  -> " + cdnInitialized + "\n config -> \n" + GsonUtils.toJson(serviceCDN));
		}
		if (useBackupServer) {
			String tmpHost = null;
			try {
				tmpHost = "https://" + serviceCDN.echatServers.get(echatServerIndex);
			} catch (Exception ex) {
				tmpHost = getUrlCallback == null ? null : getUrlCallback.mainUrl();
				if (StringUtils.isEmpty(tmpHost)) {
					tmpHost = "https://im.service.example";
				}
			}
			if (EChatCMUtils.isConnectDebug()) {
				LogUtils.iTag(TAG, "websocket url -> " + tmpHost);
			}
			return tmpHost;
		} else {
			String tmpHost = getUrlCallback == null ? null : getUrlCallback.mainUrl();
			if (StringUtils.isEmpty(tmpHost)) {
				tmpHost = "https://im.service.example";
			}
			if (EChatCMUtils.isConnectDebug()) {
				LogUtils.iTag(TAG, "websocket url -> " + tmpHost);
			}
			return tmpHost;
		}
	}

	/**
	 * @return server cdn的url
	 */
	public final String buildServiceCdnUrl() {
		String resUrl = getUrlCallback == null ? null : getUrlCallback.resUrl();
		if (!TextUtils.isEmpty(resUrl)) {
			resUrl = resUrl + "/sdk/dsh/servicecdns.json";
		} else {
			resUrl = "https://res.service.example/sdk/dsh/servicecdns.json";
		}

		return resUrl;
	}

	// The 1500 ms connect and 4000 ms read timeouts, together with LimitDns(3000L) for name
	// lookup, bound how long the blocking CDN fetch can hold the handler thread.
	public final void createHttpClient() {
		okHttpClient = new OkHttpClient().newBuilder()
			.dns(new LimitDns(3000L))
			.addInterceptor(new ClientInformationInterceptor())
			.connectTimeout(1500, TimeUnit.MILLISECONDS)
			.readTimeout(4000, TimeUnit.MILLISECONDS).build();
	}

	public final CacheControl noCacheControl() {
		return new CacheControl.Builder().noCache().noStore().build();
	}

	// Called when a fetched list forces backup mode, so leftover ack or rehandshake timers do not
	// act on the client being closed.
	public final void removeRetryEvents() {
		connectHandler.removeMessages(ACK_TIMEOUT_EVENT);
		connectHandler.removeMessages(REHANDSHAKE_EVENT);
	}

	public final void sendEventNow(int what) {
		scheduleEventAfter(what, 0);
	}

	/**
	 * 发送事件，同一事件已在队列中时忽略
	 */
	public final void scheduleEventAfter(int what, long timeDelay) {
		try {
			if (connectHandler.hasMessages(what)) {
				if (EChatCMUtils.isConnectDebug()) {
					LogUtils.iTag(TAG, "this event is running  -  " + what);
				}
			} else {
				if (timeDelay == 0)
					connectHandler.sendEmptyMessage(what);
				else
					connectHandler.sendEmptyMessageDelayed(what, timeDelay);
			}
		} catch (Exception ex) {
			LogUtils.eTag(TAG, ex);
		}
	}

	// Sets the in-flight flag directly; while it is true, fetchServiceCdn returns without
	// requesting.
	public void setCdnRequesting(boolean enableFetchCdn) {
		synchronized (ConnectManager.class) {
			cdnRequesting = enableFetchCdn;
		}
	}

	public String getCurrentHost() {
		return resolveCurrentHost();
	}

	// Loads from disk on first use, so this can return the cached list before any download.
	public ServiceCDN getServiceCDN() {
		loadServiceCdnCache();
		return serviceCDN;
	}

	@SuppressWarnings("rawtypes")
	public Object getMapValue(Map map, String keyName) {
		ObjectUtils.requireNonNull(map);
		if (map.containsKey(keyName)) {
			return map.get(keyName);
		}
		return null;
	}

	// Never returns null. A Long is unboxed directly, "12" becomes 12, and null, "abc" or "12.5"
	// become 0.
	public Long toLong(Object o) {
		long companyId = 0;
		if (o == null) {
			return companyId;
		}

		if (o instanceof Long) {
			companyId = (Long) o;
		} else {
			try {
				companyId = Long.parseLong(String.valueOf(o));
			} catch (NumberFormatException e) {
				// ignore
			}
		}
		return companyId;
	}

	// Queues a CDN refresh that does not trigger a server switch afterwards.
	public void updateDDoSConfigAction() {
		scheduleEventAfter(ONLY_GET_SERVER_CDN, 0);
	}

	// Loads the disk cache first so the list is present, then marks it expired so the next check
	// downloads.
	public void resetDDoSTimeout() {
		loadServiceCdnCache();
		cdnExpireTime = -1;
		getCdnCache().remove(CACHE_CDN_TIMEOUT_KEY);
	}

	// Manual advance with the same rules as SERVICE_FAIL but without the failure threshold. From
	// main mode it enters backup at the current index; from backup it moves one host on, and on
	// wrap a priority-0 list returns to main. Nothing changes without a host list, and nothing
	// reconnects until the client is next built.
	public void nextService() {
		loadServiceCdnCache();
		if (serviceCDN != null && serviceCDN.echatServers != null) {
			if (!useBackupServer) {
				useBackupServer = true;
			} else {
				++echatServerIndex;
				if (echatServerIndex >= serviceCDN.echatServers.size()) {
					echatServerIndex = 0;
					if (serviceCDN.priority == 0) {
						useBackupServer = false;
						backupSwitchCount = 0;
					}
				}
			}
		}
	}


	public class ServiceCDN {
		private List<String> echatServers;
		private int c;
		private int priority;
		private String cipher;
		private int transport;

		public List<String> getEchatServers() {
			return echatServers;
		}

		public int getPriority() {
			return priority;
		}


		public void setEchatServers(List<String> echatServers) {
			this.echatServers = echatServers;
		}

		public void setC(int c) {
			this.c = c;
		}

		public void setPriority(int priority) {
			this.priority = priority;
		}

		public void setCipher(String cipher) {
			this.cipher = cipher;
		}

		public void setTransport(int transport) {
			this.transport = transport;
		}

		public int getC() {
			return c;
		}

		public String getCipher() {
			return cipher;
		}

		public int getTransport() {
			return transport;
		}
	}


	// Named disk cache that holds the CDN JSON under CACHE_CDN_KEY.
	public CacheDiskUtils getCdnCache() {
		return CacheDiskUtils.getInstance("echat_service_cdn");
	}

}
