package com.synovo.fitter.module.order;

import android.util.Log;
import com.synovo.fitter.bean.HomeTagBean;
import com.synovo.fitter.bean.OrderExpressBean;
import com.synovo.fitter.bean.OrderMemoBean;
import com.synovo.fitter.bean.ProductBean;
import com.synovo.fitter.bean.TaskVO;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for order screens. Every request has the same shape: show loading, call OrderMode,
 * parse the body into a CommentBean of the expected payload type, then report to the view. The int
 * passed with each result is the request code that tells the view which call finished.
 */
public class OrderPresenter extends BaseMvpPresenter<MainView> {
    private static final String TAG = OrderPresenter.class.getSimpleName();
    /**
     * Public so a view can match this code in resultSuccess/resultFailure. The other requests pass
     * literal codes instead.
     */
    public static final int checkWorkerApplyFreeHelp = 100355;
    /**
     * All requests below go through this one OrderMode instance.
     */
    private final OrderMode mRequestMode = new OrderMode();
   //同意意外险弹出窗口
   public void agreeAccidentInsurance() {
       // Loading is shown only while a view is attached. The request is sent even when no view is
       // attached.
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
       mRequestMode.agreeAccidentInsurance(new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               // The view may detach while the request is in flight, so it is checked again here.
               // With no view, the response is dropped and its body is never read.
               if (getMvpView() != null) {
                   Log.d(TAG, response.toString());
                   try {
                       // Retrofit gives a null body for a non-2xx response, so that case throws
                       // here and lands in the catch below. The body stream can be read only once.
                       String picStr = response.body().string();
                       Logger.json(picStr);
                       Gson gson = new Gson();
                       // The anonymous TypeToken keeps the full generic type CommentBean<String>
                       // at runtime. Without it, Gson could not tell which type to build for the
                       // payload.
                       CommentBean<String> result =
                               gson.fromJson(picStr, new TypeToken<CommentBean<String>>() {
                               }.getType());
                       if (result.isSuccess()) {

                           // 10033 identifies this call in the view. Server-side failures and
                           // onFailure use the same code.
                           getMvpView().resultSuccess(result, 10033);
                       } else {
                           getMvpView().resultFailure(result.getMessage(), result.getCode(), 10033);
                       }
                   } catch (Exception e) {
                       // Any read or parse failure (null body, malformed JSON, null result) is
                       // reported with Config.FailServiceCode instead of this call's code. The
                       // message ends with the HTTP status, e.g. FailMessage2 followed by 500.
                       e.printStackTrace();
                       getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                   }
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               // Transport failure: no HTTP status exists, so Config.FailMessage is sent together
               // with this call's own code.
               if (getMvpView() != null) {
                   getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10033);
               }

           }
       });
   }
   //判断意外险是否显示
   public void isShowAccidentInsurancePopup() {
       // Payload is a HomeTagBean. Reported under 12411, the same code that getAlipayRegisterInfo
       // uses.
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
       mRequestMode.isShowAccidentInsurancePopup(new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               if (getMvpView() != null) {
                   Log.d(TAG, response.toString());
                   try {
                       String picStr = response.body().string();
                       Logger.json(picStr);
                       Gson gson = new Gson();
                       CommentBean<HomeTagBean> result =
                               gson.fromJson(picStr, new TypeToken<CommentBean<HomeTagBean>>() {
                               }.getType());
                       if (result.isSuccess()) {

                           // A view that starts both this call and getAlipayRegisterInfo receives
                           // 12411 from either one. Changing this code changes which handler runs
                           // in the view.
                           getMvpView().resultSuccess(result, 12411);
                       } else {
                           getMvpView().resultFailure(result.getMessage(), result.getCode(), 12411);
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                       getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                   }
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               if (getMvpView() != null) {
                   getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12411);
               }
           }
       });
   }
   //获取支付宝注册信息
   public void getAlipayRegisterInfo() {
       // Parses a HomeTagBean and reports under 12411, identical to isShowAccidentInsurancePopup.
       // Only the OrderMode call differs.
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
       mRequestMode.getAlipayRegisterInfo(new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               if (getMvpView() != null) {
                   Log.d(TAG, response.toString());
                   try {
                       String picStr = response.body().string();
                       Logger.json(picStr);
                       Gson gson = new Gson();
                       CommentBean<HomeTagBean> result =
                               gson.fromJson(picStr, new TypeToken<CommentBean<HomeTagBean>>() {
                               }.getType());
                       if (result.isSuccess()) {

                           getMvpView().resultSuccess(result, 12411);
                       } else {
                           getMvpView().resultFailure(result.getMessage(), result.getCode(), 12411);
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                       getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                   }
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               if (getMvpView() != null) {
                   getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12411);
               }

           }
       });
   }
   //检查订单提醒
   public void checkReminder(String orderId) {
       // orderId is passed through to OrderMode unchanged. The payload is a Boolean, reported
       // under 1237.
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
       mRequestMode.checkReminder(orderId,new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               if (getMvpView() != null) {
                   Log.d(TAG, response.toString());
                   try {
                       String picStr = response.body().string();
                       Logger.json(picStr);
                       Gson gson = new Gson();
                       CommentBean<Boolean> result =
                               gson.fromJson(picStr, new TypeToken<CommentBean<Boolean>>() {
                               }.getType());
                       if (result.isSuccess()) {

                           getMvpView().resultSuccess(result, 1237);
                       } else {
                           getMvpView().resultFailure(result.getMessage(), result.getCode(), 1237);
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                       getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                   }
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               if (getMvpView() != null) {
                   getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1237);
               }

           }
       });
   }
   //获取保证金提示
   public void getDepositTips() {
       // Payload is a String, reported under 1240.
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
       mRequestMode.getDepositTips(new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               if (getMvpView() != null) {
                   Log.d(TAG, response.toString());
                   try {
                       String picStr = response.body().string();
                       Logger.json(picStr);
                       Gson gson = new Gson();
                       CommentBean<String> result =
                               gson.fromJson(picStr, new TypeToken<CommentBean<String>>() {
                               }.getType());
                       // Success is decided by comparing the code string with Config.SuccessCode.
                       // If the code is null, equals throws, and the catch reports
                       // Config.FailServiceCode instead of 1240.
                       if (result.getCode().equals(Config.SuccessCode)) {

                           getMvpView().resultSuccess(result, 1240);

                       } else {
                           getMvpView().resultFailure(result.getMessage(), result.getCode(), 1240);
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                       getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                   }
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               if (getMvpView() != null) {
                   getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1240);
               }
           }

       });
   }

   public void workerGroupDetails(String orderId) {
       // Loads the group details for orderId as a ProductBean, reported under 1002.
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
              mRequestMode.workerGroupDetails(orderId,new Callback<ResponseBody>() {
                  @Override
                  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                      if (getMvpView() != null) {
                          Log.d(TAG, response.toString());
                          try {
                              String picStr = response.body().string();
                              Logger.json(picStr);
                              Gson gson = new Gson();
                              CommentBean<ProductBean> result =
                                      gson.fromJson(picStr, new TypeToken<CommentBean<ProductBean>>() {
                                      }.getType());
                              if (result.getCode().equals(Config.SuccessCode)) {

                                  // 1002 is also used by submitConfirmServiceOrder (String
                                  // payload) and listDispatchExpressOrder (OrderExpressBean
                                  // payload). A view handling 1002 has to check the payload type
                                  // before casting.
                                  getMvpView().resultSuccess(result, 1002);

                              } else {
                                  getMvpView().resultFailure(result.getMessage(), result.getCode(), 1002);
                              }
                          } catch (Exception e) {
                              e.printStackTrace();
                              getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                          }
                      }
                  }

                  @Override
                  public void onFailure(Call<ResponseBody> call, Throwable t) {
                      if (getMvpView() != null) {
                          getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                      }
                  }
              });
   }
   //获取等待预约数量
   public void countWaitReservation() {
       // Payload is an Integer count, reported under 13214.
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
       mRequestMode.countWaitReservation(new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               if (getMvpView() != null) {
                   Log.d(TAG, response.toString());
                   try {
                       String picStr = response.body().string();
                       Logger.json(picStr);
                       Gson gson = new Gson();
                       CommentBean<Integer> result =
                               gson.fromJson(picStr, new TypeToken<CommentBean<Integer>>() {
                               }.getType());
                       if (result.getCode().equals(Config.SuccessCode)) {

                           // Gson can give a null Integer when the data field is missing, so the
                           // view receives the bean as parsed.
                           getMvpView().resultSuccess(result, 13214);

                       } else {
                           getMvpView().resultFailure(result.getMessage(), result.getCode(), 13214);
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                       getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                   }
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               if (getMvpView() != null) {
                   getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 13214);
               }

           }
       });
   }
   //提交工单服务确认
   public void submitConfirmServiceOrder(String groupId, String remark) {
          // groupId and remark are passed to OrderMode as given. The String payload is reported
          // under 1002.
          if (getMvpView() != null) {
              getMvpView().requestLoading();
          }
          mRequestMode.submitConfirmServiceOrder(groupId,remark,new Callback<ResponseBody>() {
              @Override
              public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                  if (getMvpView() != null) {
                      Log.d(TAG, response.toString());
                      try {
                          String picStr = response.body().string();
                          Logger.json(picStr);
                          Gson gson = new Gson();
                          CommentBean<String> result =
                                  gson.fromJson(picStr, new TypeToken<CommentBean<String>>() {
                                  }.getType());
                          if (result.getCode().equals(Config.SuccessCode)) {

                              // Shares 1002 with workerGroupDetails and listDispatchExpressOrder.
                              getMvpView().resultSuccess(result, 1002);

                          } else {
                              getMvpView().resultFailure(result.getMessage(), result.getCode(), 1002);
                          }
                      } catch (Exception e) {
                          e.printStackTrace();
                          getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                      }
                  }
              }

              @Override
              public void onFailure(Call<ResponseBody> call, Throwable t) {
                  if (getMvpView() != null) {
                      getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                  }
              }
          });
      }
   //查询待转寄的快递订单
   public  void listDispatchExpressOrder() {
       // Payload is an OrderExpressBean, reported under 1002.
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
       mRequestMode.listDispatchExpressOrder(new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               if (getMvpView() != null) {
                   Log.d(TAG, response.toString());
                   try {
                       String picStr = response.body().string();
                       Logger.json(picStr);
                       Gson gson = new Gson();
                       CommentBean<OrderExpressBean> result =
                               gson.fromJson(picStr, new TypeToken<CommentBean<OrderExpressBean>>() {
                               }.getType());
                       if (result.getCode().equals(Config.SuccessCode)) {

                           // Shares 1002 with workerGroupDetails and submitConfirmServiceOrder.
                           getMvpView().resultSuccess(result, 1002);

                       } else {
                           getMvpView().resultFailure(result.getMessage(), result.getCode(), 1002);
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                       getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                   }
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               if (getMvpView() != null) {
                   getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
               }
           }
       });
   }
  //创建智护星账户
    public void createZhiHuXingAccount() {
        // Payload is a String, reported under 1235.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.createZhiHuXingAccount(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String picStr = response.body().string();
                        Logger.json(picStr);
                        Gson gson = new Gson();
                        CommentBean<String> result =
                                gson.fromJson(picStr, new TypeToken<CommentBean<String>>() {
                                }.getType());
                        if (result.getCode().equals(Config.SuccessCode)) {

                            getMvpView().resultSuccess(result, 1235);

                        } else {
                            getMvpView().resultFailure(result.getMessage(), result.getCode(), 1235);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1235);
                }
            }
        });
    }
    //是否申请过免费拉人
    public void checkWorkerApplyFreeHelp() {
        // Payload is an OrderMemoBean. Every outcome except a parse failure is reported under the
        // public constant checkWorkerApplyFreeHelp.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.checkWorkerApplyFreeHelp(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String picStr = response.body().string();
                        Logger.json(picStr);
                        Gson gson = new Gson();
                        CommentBean<OrderMemoBean> result =
                                gson.fromJson(picStr, new TypeToken<CommentBean<OrderMemoBean>>() {
                                }.getType());
                        // Uses isSuccess() like the first few requests, while the others compare
                        // getCode() with Config.SuccessCode.
                        if (result.isSuccess()) {

                            getMvpView().resultSuccess(result, checkWorkerApplyFreeHelp);
                        } else {
                            getMvpView().resultFailure(result.getMessage(), result.getCode(), checkWorkerApplyFreeHelp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, checkWorkerApplyFreeHelp);
                }
            }
        });
    }
    //获取拉人的进度条
    public void showGroupTimeLine(String orderId) {
        // orderId selects the timeline. The payload is a List of TaskVO, reported under 1242.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.showGroupTimeLine(orderId,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String picStr = response.body().string();
                        Logger.json(picStr);
                        Gson gson = new Gson();
                        // The TypeToken carries the element type, so the list holds TaskVO objects
                        // and not Gson's generic maps.
                        CommentBean<List<TaskVO>> result =
                                gson.fromJson(picStr, new TypeToken<CommentBean<List<TaskVO>>>() {
                                }.getType());
                        if (result.getCode().equals(Config.SuccessCode)) {

                            getMvpView().resultSuccess(result, 1242);

                        } else {
                            getMvpView().resultFailure(result.getMessage(), result.getCode(), 1242);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1242);
                }

            }
        });
    }
    //查询同一业主的订单
    public void findSameOwnerOrders(String groupId) {
        // groupId is passed to OrderMode unchanged. The payload is a Boolean, reported under 1242.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.findSameOwnerOrders(groupId,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String picStr = response.body().string();
                        Logger.json(picStr);
                        Gson gson = new Gson();
                        CommentBean<Boolean> result =
                                gson.fromJson(picStr, new TypeToken<CommentBean<Boolean>>() {
                                }.getType());
                        if (result.getCode().equals(Config.SuccessCode)) {

                            // 1242 is also used by showGroupTimeLine, whose payload is a List of
                            // TaskVO. A view running both must tell them apart by payload type,
                            // not by code.
                            getMvpView().resultSuccess(result, 1242);

                        } else {
                            getMvpView().resultFailure(result.getMessage(), result.getCode(), 1242);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1242);
                }

            }
        });
    }
 }
