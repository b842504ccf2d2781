/*
 * Holds the process-wide network settings in static fields and sends API requests through
 * ServerRequestUtils. The settings cover the server base URL, app id, image and upload URLs, H5
 * page links and IM endpoints. A caller first builds an ApiContext with getApiContext, which also
 * records the Context. It then passes that ApiContext and a BaseRequest to sendRequest, and the
 * response stream flows back into that ApiContext through ApiContextResponseFiller. Every field is
 * static, so each setter changes the value seen by the whole process, including through the
 * instance accessors.
 */
package com.synovo.fitter.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.synovo.fitter.common.AppConfig;
import com.briretor.datalib.net.ServerRequestUtils;
import com.briretor.datalib.net.ServerResponse;
import com.briretor.datalib.net.client.ApiContext;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.LocalUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NetHelper
{
  /**
   * Intent action launched by gotoBlackHouse; kept private so callers go through that method.
   */
  private static final String ACTION_BLACK_HOUSE = "com.lianbang.lyl.action.black";
  public static final String BC_ACTION_NOTIFY_CREDITS = "com.lianbang.lyl.action_notify_credits";
  public static final String BC_ACTION_NOTIFY_MESSAGE = "com.lianbang.lyl.action_notify_message";
  public static final String BC_ACTION_NO_ACTIVE_DEVICE = "com.lianbang.lyl.action_no_active_device";
  /**
   * Fallback restored by setImageUrl whenever it is given null or an empty string.
   */
  public static final String DEFAULT_SERVER_IMAGE_SUFFIX = "http://img-server.example/images/";
  /**
   * Fallback restored by setUploadImageUrl on null or empty input; unlike the image base it is not
   * final, so it can be reassigned directly.
   */
  public static String DEFAULT_IMAGE_UPLOAD_URL = "http://img-server.example:8080/file/upload";
  private static String DATA_ANALYSIS_URL_DC;
  private static String DATA_ANALYSIS_URL_CRASH_LOG;
  private static String DATA_DRUGS_URL;
  private static String DATA_INSIDE_VERSION_CODE;
  public static String URL_BIND_DEVICE;
  public static String DOMAIN_BIND_DEVICE;
  public static String URL_BIND_CARD;
  public static String DOMAIN_BIND_CARD;
  public static String HEALTH_EVALUATION_H5_URL;
  public static String TASK_HEALTH_H5_URL;
  public static String PEDOMETER_URL;
  public static String SHARE_AWARDS_H5_URL;
  public static String URL_DNA_ALL_LIST;
  public static String URL_DNA_CARD_LIST;
  public static String URL_DNA_ORDER_DETAIL;
  public static String URL_DNA_START_CHECK;
  public static String URL_DNA_VIEW_REPORT;
  public static String URL_DNA_APPOINTMENT;
  private static String DOMAIN_DEFAULT;
  private static String DOMAIN_YP_900;
  private static String URL_GENE_REPORT;
  private static String URL_HEALTH_CHECK_REPORT;
  public static boolean INCLUDE_TEST_DOCTORS;
  /**
   * Current image base; starts at the default and never becomes empty through setImageUrl.
   */
  public static String mImageUrl = DEFAULT_SERVER_IMAGE_SUFFIX;
  public static String mUplodImageUrl = DEFAULT_IMAGE_UPLOAD_URL;
  private static String IM_XMPP_CHAT_DOMAIN;
  private static String IM_XMPP_GROUPCHAT_DOMAIN;
  private static String IM_XMPP_SERVER_URL;
  private static String IM_IMAGE_SERVER_PREFIX;
  private static String IM_THUMBNAIL_SERVER_PREFIX;
  private static String IM_AUDIO_SERVER_PREFIX;
  private static String IM_TFS_UPLOAD_URL;
  public static String pafKey;
  public static String pafMERCHANT_NO;
  public static String pafMERCHANT_APP_ID;
  public static String pafPLUGIN_ID_CHASHIER;
  public static String USER_HEALTH_POINT_URL;
  public static String URL_H5_GOODS_DETAIL;
  public static String URL_H5_MALL;
  public static String URL_INSURANCE;
  public static String URL_SHOP_AGREEMENT;
  public static String URL_TONOMETER_DOCTOR;
  /**
   * Last Context passed to either getApiContext overload; getContext returns null until one of
   * them has run.
   */
  private static Context mContext;
  /**
   * Stays null until setEnvUrl is called or sendRequest first runs, which then fills it with
   * AppConfig.SERVER_URL.
   */
  private static String mEnvUrl = null;
  /**
   * Read by getApiContext at build time, so a later setAppId only affects ApiContexts built
   * afterwards.
   */
  private static String mAppId = "1";
  private static final String DEFAULT_APP_ID = "1";
  private static final String EXTRA_DATA = "data";

  /**
   * Stores the context, then builds an ApiContext from the current app id, the version code
   * reported by LocalUtils and HttpManager.mPublicKey. The channel is set through a static call on
   * ApiContext, so it applies beyond the returned instance.
   */
  public static ApiContext getApiContext(Context context)
  {
    mContext = context;
    ApiContext apiContext = new ApiContext(mAppId, LocalUtils.getVersionCode(context), HttpManager.mPublicKey);
    ApiContext.setChannel(LocalUtils.getChannel(context));
    return apiContext;
  }

  /**
   * Builds the same ApiContext as the one-argument overload and also records the context.
   */
  public static ApiContext getApiContext(Context context, String first, String second)
  {
    mContext = context;
    ApiContext apiContext = new ApiContext(mAppId, LocalUtils.getVersionCode(context), HttpManager.mPublicKey);
    ApiContext.setChannel(LocalUtils.getChannel(context));
    return apiContext;
  }

  private static byte[] InputStreamToByte(InputStream input)
    throws IOException
  {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    while (true)
    {
      int read = input.read();
      if (read == -1)
        break;
      output.write(read);
    }
    byte[] bytes = output.toByteArray();
    output.close();
    return bytes;
  }

  /**
   * Instance method over static state: every NetHelper instance returns the same Context.
   */
  public Context getContext()
  {
    return mContext;
  }

  /**
   * Passing null or an empty string makes the next sendRequest fall back to AppConfig.SERVER_URL
   * and store that value.
   */
  public static void setEnvUrl(String envUrl)
  {
    mEnvUrl = envUrl;
  }

  public static String getEnvUrl()
  {
    return mEnvUrl;
  }

  public static void setAppId(String appId)
  {
    mAppId = appId;
  }

  public static String getAppId()
  {
    return mAppId;
  }

  /**
   * Empty input resets to the default, so "" gives DEFAULT_SERVER_IMAGE_SUFFIX rather than an
   * empty base.
   */
  public static void setImageUrl(String imageUrl)
  {
    if (TextUtils.isEmpty(imageUrl))
      mImageUrl = DEFAULT_SERVER_IMAGE_SUFFIX;
    else
      mImageUrl = imageUrl;
  }

  public static void setUploadImageUrl(String uploadImageUrl)
  {
    if (TextUtils.isEmpty(uploadImageUrl))
      mUplodImageUrl = DEFAULT_IMAGE_UPLOAD_URL;
    else
      mUplodImageUrl = uploadImageUrl;
  }

  /**
   * Resolves the base URL, then hands ServerRequestUtils the request's method name, the parameter
   * string built by apiContext, a random id and a filler that writes the reply back into the
   * request. Any exception from ServerRequestUtils reaches the caller.
   */
  public static void sendRequest(Context context, ApiContext apiContext, BaseRequest request)
    throws Exception
  {
    if (TextUtils.isEmpty(mEnvUrl))
      mEnvUrl = AppConfig.SERVER_URL;
    // Scales Math.random() in [0,1) to a whole number below 1E10, with no zero padding. For
    // example, 0.25 gives 2500000000 and 0.0000001 gives "1000".
    String randomId = "" + (long) (Math.random() * 1E10);
    ServerRequestUtils.fillResponse(mEnvUrl, request.getMethodName(), apiContext.getParameterString(request), randomId, true, new ApiContextResponseFiller(apiContext, request));
  }

  private static void handlerCreditNotification(ServerResponse response)
  {
  }

  private static void handlerLocalException(int code, String message, Context context, ApiContext apiContext, BaseRequest[] requests, String extra)
  {
  }

  /**
   * Puts the time under the extra key "EXTRA_TIME". FLAG_ACTIVITY_NEW_TASK lets a non-Activity
   * Context start the screen. If no activity handles the action, Android throws
   * ActivityNotFoundException.
   */
  public static void gotoBlackHouse(Context context, long time)
  {
    Intent intent = new Intent(ACTION_BLACK_HOUSE);
    intent.putExtra("EXTRA_TIME", time);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  private static ApiContext refreshEnvInfo()
  {
    return null;
  }

  /**
   * Returns null when the file is null or when any exception occurs while opening or reading it;
   * the exception is only printed. Otherwise it returns the whole file as text.
   */
  private static String getBytesFromFile(File file)
  {
    String content = null;
    if (file != null)
    {
      try
      {
        content = getBytesFromInputStream(new FileInputStream(file));
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
    }
    return content;
  }

  /**
   * Copies the stream in 1000-byte chunks, writing only the count each read returns, so the last,
   * partly filled chunk adds no stray bytes. The bytes are decoded with the platform default
   * charset.
   */
  private static String getBytesFromInputStream(FileInputStream input)
    throws Exception
  {
    ByteArrayOutputStream output = new ByteArrayOutputStream(1000);
    byte[] buffer = new byte[1000];
    while (true)
    {
      int read = input.read(buffer);
      if (read == -1)
        break;
      output.write(buffer, 0, read);
    }
    // Closes the stream handed in, so the caller must not reuse it afterwards.
    input.close();
    output.close();
    byte[] bytes = output.toByteArray();
    return new String(bytes);
  }

  /**
   * Plain store with no empty check; getDCUrl returns null until this is called.
   */
  public static void setDCUrl(String url)
  {
    DATA_ANALYSIS_URL_DC = url;
  }

  public static String getDCUrl()
  {
    return DATA_ANALYSIS_URL_DC;
  }

  public static void setCrashLogUrl(String url)
  {
    DATA_ANALYSIS_URL_CRASH_LOG = url;
  }

  public static String getCrashLogUrl()
  {
    return DATA_ANALYSIS_URL_CRASH_LOG;
  }

  public static void setDrugUrl(String url)
  {
    DATA_DRUGS_URL = url;
  }

  public static String getDrugUrl()
  {
    return DATA_DRUGS_URL;
  }

  /**
   * Stored as given; nothing here parses or validates the version code.
   */
  public static void setInsideVC(String versionCode)
  {
    DATA_INSIDE_VERSION_CODE = versionCode;
  }

  public static String getInsideVC()
  {
    return DATA_INSIDE_VERSION_CODE;
  }

  public static void setBindDeviceUrl(String url)
  {
    URL_BIND_DEVICE = url;
  }

  public static String getBindDeviceUrl()
  {
    return URL_BIND_DEVICE;
  }

  public static void setBindDeviceDomain(String domain)
  {
    DOMAIN_BIND_DEVICE = domain;
  }

  public static String getBindDeviceDomain()
  {
    return DOMAIN_BIND_DEVICE;
  }

  public static void setDnaAppointment(String url)
  {
    URL_DNA_APPOINTMENT = url;
  }

  public static String getDnaAppointment()
  {
    return URL_DNA_APPOINTMENT;
  }

  /**
   * These DNA and share-award accessors are instance methods, yet they read and write static
   * fields, so a value set through one instance is seen by all of them.
   */
  public String getDnaAllListUrl()
  {
    return URL_DNA_ALL_LIST;
  }

  public void setDnaAllListUrl(String url)
  {
    URL_DNA_ALL_LIST = url;
  }

  public String getDnaCardListUrl()
  {
    return URL_DNA_CARD_LIST;
  }

  public void setDnaCardListUrl(String url)
  {
    URL_DNA_CARD_LIST = url;
  }

  public String getDnaOrderDetailUrl()
  {
    return URL_DNA_ORDER_DETAIL;
  }

  public void setDnaOrderDetailUrl(String url)
  {
    URL_DNA_ORDER_DETAIL = url;
  }

  public String getDnaStartCheckUrl()
  {
    return URL_DNA_START_CHECK;
  }

  public void setDnaStartCheckUrl(String url)
  {
    URL_DNA_START_CHECK = url;
  }

  public String getDnaViewReportUrl()
  {
    return URL_DNA_VIEW_REPORT;
  }

  public void setDnaViewReportUrl(String url)
  {
    URL_DNA_VIEW_REPORT = url;
  }

  public String getShareAwardsUrl()
  {
    return SHARE_AWARDS_H5_URL;
  }

  public void setShareAwardsUrl(String url)
  {
    SHARE_AWARDS_H5_URL = url;
  }

  /**
   * Default-domain and report URL accessors are simple static stores that read back as null until
   * set.
   */
  public static String getDefaultDomain()
  {
    return DOMAIN_DEFAULT;
  }

  public static void setDefaultDomain(String domain)
  {
    DOMAIN_DEFAULT = domain;
  }

  public static String getYp900Domain()
  {
    return DOMAIN_YP_900;
  }

  public static void setYp900Domain(String domain)
  {
    DOMAIN_YP_900 = domain;
  }

  public static String getGeneReportUrl()
  {
    return URL_GENE_REPORT;
  }

  public static void setGeneReportUrl(String url)
  {
    URL_GENE_REPORT = url;
  }

  public static String getHealthCheckReportUrl()
  {
    return URL_HEALTH_CHECK_REPORT;
  }

  public static void setHealthCheckReportUrl(String url)
  {
    URL_HEALTH_CHECK_REPORT = url;
  }

  /**
   * The IM prefixes, XMPP server and domains, and upload URL below are stored as given and read
   * back unchanged.
   */
  public static String getImImageServerPrefix()
  {
    return IM_IMAGE_SERVER_PREFIX;
  }

  public static void setImImageServerPrefix(String prefix)
  {
    IM_IMAGE_SERVER_PREFIX = prefix;
  }

  public static String getImThumbnailServerPrefix()
  {
    return IM_THUMBNAIL_SERVER_PREFIX;
  }

  public static void setImThumbnailServerPrefix(String prefix)
  {
    IM_THUMBNAIL_SERVER_PREFIX = prefix;
  }

  public static String getImAudioServerPrefix()
  {
    return IM_AUDIO_SERVER_PREFIX;
  }

  public static void setImAudioServerPrefix(String prefix)
  {
    IM_AUDIO_SERVER_PREFIX = prefix;
  }

  public static String getImXmppServerUrl()
  {
    return IM_XMPP_SERVER_URL;
  }

  public static void setImXmppServerUrl(String url)
  {
    IM_XMPP_SERVER_URL = url;
  }

  public static String getImXmppChatDomain()
  {
    return IM_XMPP_CHAT_DOMAIN;
  }

  public static void setImXmppChatDomain(String domain)
  {
    IM_XMPP_CHAT_DOMAIN = domain;
  }

  public static String getImXmppGroupchatDomain()
  {
    return IM_XMPP_GROUPCHAT_DOMAIN;
  }

  public static void setImXmppGroupchatDomain(String domain)
  {
    IM_XMPP_GROUPCHAT_DOMAIN = domain;
  }

  public static String getImTfsUploadUrl()
  {
    return IM_TFS_UPLOAD_URL;
  }

  public static void setImTfsUploadUrl(String url)
  {
    IM_TFS_UPLOAD_URL = url;
  }

  /**
   * Adapts ServerRequestUtils' callback to ApiContext. It captures the ApiContext and request of
   * one sendRequest call so the reply can be parsed into that request.
   */
  static final class ApiContextResponseFiller
    implements ServerRequestUtils.ResponseFiller
  {
    final ApiContext context;
    final BaseRequest request;

    ApiContextResponseFiller(ApiContext context, BaseRequest request)
    {
      this.context = context;
      this.request = request;
    }

    /**
     * Hands the raw response stream to the captured ApiContext, which fills the captured request.
     */
    public void fill(InputStream stream)
    {
      this.context.fillResponse(this.request, stream);
    }
  }
}
