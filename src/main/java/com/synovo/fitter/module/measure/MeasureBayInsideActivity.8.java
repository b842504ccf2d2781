package com.synovo.fitter.module.measure;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.findview.FieldView;

@CreatePresenter(MeasurePresenter.class)
public class MeasureBayInsideActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @FieldView(R.id.tv_with_remark)
    private TextView mTvWidthRemark;
    /**
     * Starts as an empty bean, so the getters here return whatever MeasureBean defaults to until
     * it is filled.
     */
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();
    /**
     * These start empty and must be set to numeric text before isDataWarn runs. Only the segments
     * used by the current bay window type are parsed.
     */
    private String mStringBtn1 = "", mStringBtn2 = "", mStringBtn3 = "";

    /**
     * Returns true at the first rule that matches, so the order of the checks only decides which
     * one fires, not the result. Every Double.parseDouble call needs the segment strings it reads
     * to hold numbers, or it throws NumberFormatException. The initial empty strings count as not
     * numbers.
     */
    private boolean isDataWarn() {
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
            // getIndustryId() is dereferenced, so it must not be null for LVMI orders.
            if (measureBean.getIndustryId().equals(Config.industryId)) {
                //框内尺寸<130需要提醒
                if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                    // Both branches return true, so any frame width below 130 warns. The 100 split
                    // does not change the result.
                    if (measureBean.getFrameInstallWidth() >= 100 && measureBean.getFrameInstallWidth() < 130) {
                        return true;
                    } else if (measureBean.getFrameInstallWidth() < 100) {
                        return true;
                    }
                }
                //有窗帘盒时，盒宽<130需要提醒
                if (measureBean.getCurtainBox() == 1) {
                    if (measureBean.getBoxWidth() < 130) {
                        return true;
                    }
                }
                //卷帘：高>4000需要提醒
                if (measureBean.getCategoryName().equals("卷帘")) {
                    if (measureBean.getHeight() > 4000) {
                        return true;
                    }
                }
                //香格里拉帘：高>3500需要提醒
                if (measureBean.getCategoryName().equals("香格里拉帘")) {
                    if (measureBean.getHeight() > 3500) {
                        return true;
                    }
                }
                //梦幻帘：每段宽度需在80~700之间，其他品类需在70~220之间
                if (measureBean.getCategoryName().equals("梦幻帘")) {
                    // Bay window type picks the segments checked. 0 checks btn1, btn2 and btn3; 1
                    // checks btn1 and btn2; 2 checks btn2 and btn3; 3 checks btn2 only. Any other
                    // value skips the segment checks. The same mapping repeats in every block
                    // below.
                    if (measureBean.getBayWindowType() == 0) {
                        // For "梦幻帘", each used segment must fall between 80 and 700 inclusive. The
                        // other categories use 70 to 220 inclusive below.
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700
                                || Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700
                                || Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700
                                || Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700
                                || Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    }
                } else {
                    if (measureBean.getBayWindowType() == 0) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220
                                || Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220
                                || Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220
                                || Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220
                                || Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            return true;
                        }
                    }
                }
            }

            //直轨/弯轨/蛇形帘：高度<200需要提醒；直轨每段>800、弯轨各段之和>700需要提醒
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
                if (measureBean.getHeight() < 200) {
                    return true;
                }
                if (measureBean.getCategoryName().contains("直轨")) {
                    if (measureBean.getBayWindowType() == 0) {
                        // The straight-track limit applies to each segment on its own, not to
                        // their sum.
                        if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) > 800) {
                            return true;
                        }
                    }
                }
                if (measureBean.getCategoryName().contains("弯轨")) {
                    if (measureBean.getBayWindowType() == 0) {
                        // The curved-track limit is on the sum of the used segments. For example,
                        // segments 300, 250 and 200 sum to 750 and warn, even though each is under
                        // 700.
                        if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 700) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 700) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    }
                }
            }
        }
        //电动窗帘
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            // This is an else-if chain, so a name containing both "弯轨" and "直轨" only gets the
            // curved-track rules.
            if (measureBean.getCategoryName().contains("弯轨")) {
                //弯轨：每段宽度<36需要提醒
                if (measureBean.getBayWindowType() == 0) {
                    if (Double.parseDouble(mStringBtn1) < 36 || Double.parseDouble(mStringBtn2) < 36 || Double.parseDouble(mStringBtn3) < 36) {
                        return true;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if (Double.parseDouble(mStringBtn1) < 36 || Double.parseDouble(mStringBtn2) < 36) {
                        return true;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if (Double.parseDouble(mStringBtn2) < 36 || Double.parseDouble(mStringBtn3) < 36) {
                        return true;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) < 36) {
                        return true;
                    }
                }

                // The frame and box minimums are 150 for FLOAT layers and 190 otherwise. Frame
                // width is only checked while the label reads "框内尺寸".
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 150) {
                            return true;
                        }
                    }
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 150) {
                            return true;
                        }
                    }
                } else {
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 190) {
                            return true;
                        }
                    }
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 190) {
                            return true;
                        }
                    }
                }
            } else if (measureBean.getCategoryName().contains("直轨")) {
                // On electric straight track, the minimums are 80 for FLOAT layers and 150
                // otherwise.
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 80) {
                            return true;
                        }
                    }
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 80) {
                            return true;
                        }
                    }
                } else {
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 150) {
                            return true;
                        }
                    }
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 150) {
                            return true;
                        }
                    }
                }
            }
        } else {
            //普通窗帘
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
                // When the open/close type is FLOAT, each used segment above 200 warns.
                if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                    if (measureBean.getBayWindowType() == 0) {
                        if (Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) > 200) {
                            return true;
                        }
                    }
                }
                // "罗马杆" is tested before the track names, so its rules win if the name also
                // contained one.
                if (measureBean.getCategoryName().equals("罗马杆")) {
                    if (measureBean.getBayWindowType() == 0) {
                        if (Double.parseDouble(mStringBtn1) > 500 || Double.parseDouble(mStringBtn2) > 500 || Double.parseDouble(mStringBtn3) > 500) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) > 500 || Double.parseDouble(mStringBtn2) > 500) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn2) > 500 || Double.parseDouble(mStringBtn3) > 500) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) > 500) {
                            return true;
                        }
                    }
                    //安装方式为TYPE2时，windowToXHeight<120需要提醒
                    if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                        if (measureBean.getWindowToXHeight() < 120) {
                            return true;
                        }
                    }
                } else if (measureBean.getCategoryName().contains("直轨")) {
                    // Box width is only checked when there is a curtain box. The minimum is 60 for
                    // FLOAT layers and 120 otherwise.
                    if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 60) {
                                return true;
                            }
                        }
                    } else {
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 120) {
                                return true;
                            }
                        }
                    }
                } else if (measureBean.getCategoryName().contains("弯轨")) {
                    //弯轨
                    if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                        // The curved-track box minimum is 90 for FLOAT layers and 150 otherwise.
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 90) {
                                return true;
                            }
                        }
                    } else {
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 150) {
                                return true;
                            }
                        }
                    }
                }
                //落地高度>50需要提醒
                if (measureBean.getGroundHeight() > 50) {
                    return true;
                }
            }
        }

        //直轨/弯轨/蛇形帘/罗马杆：以下测量类型的高度需在2400~2700之间
        if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
            // This is String.contains on the whole slash-joined list, so any substring of it
            // matches as well as a full tag. For example, "到地面" alone passes. A null heightTag
            // throws NullPointerException.
            if ("顶到地面/框内顶到地面/盒顶到地面/飘窗内顶到地面/梁下沿到地面/石膏线到地面/石膏线下沿到地面".contains(measureBean.getHeightTag())) {
                if (measureBean.getHeight() < 2400) {
                    return true;
                }
                if (measureBean.getHeight() > 2700) {
                    return true;
                }
            }
        }

        //以下测量类型的高度<2500需要提醒
        if ("顶到地面/盒顶到地面/吊顶到地面/石膏线下沿到地面".contains(measureBean.getHeightTag())) {
            if (measureBean.getHeight() < 2500) {
                return true;
            }
        }

        //框内尺寸<60需要提醒
        if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
            if (measureBean.getFrameInstallWidth() < 60) {
                return true;
            }
        }

        //各段宽度之和>800、有一段宽度<260且高度>2600、或宽度之和等于高度/10时需要提醒
        if (measureBean.getBayWindowType() == 0) {
            // These rules run for every order type and drive type. They are reached only if
            // nothing above returned true.
            if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2)) + Double.parseDouble(mStringBtn3) > 800) {
                return true;
            }
            // This fires only when a short segment is combined with a tall height. Either
            // condition alone passes.
            if (Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) {
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            // Exact double equality: the sum must match height / 10 exactly. For example, height
            // 2600 gives 260, so segments 100, 80 and 80 (sum 260) warn, while 100, 80 and 81 do
            // not.
            if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2)) + Double.parseDouble(mStringBtn3) == (measureBean.getHeight() / 10)) {
                return true;
            }
        } else if (measureBean.getBayWindowType() == 1) {
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) > 800) {
                return true;
            }
            if (Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260) {
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            // Same exact-match rule as type 0, with only btn1 and btn2 summed.
            if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2)) == (measureBean.getHeight() / 10)) {
                return true;
            }
        } else if (measureBean.getBayWindowType() == 2) {
            if ((Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 800)) {
                return true;
            }
            if (Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) {
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            if ((Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3)) == (measureBean.getHeight() / 10)) {
                return true;
            }
        } else if (measureBean.getBayWindowType() == 3) {
            if (Double.parseDouble(mStringBtn2) > 800) {
                return true;
            }
            if (Double.parseDouble(mStringBtn2) < 260) {
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            // With one segment, the segment itself must equal height / 10 exactly to warn.
            if (Double.parseDouble(mStringBtn2) == (measureBean.getHeight() / 10)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed runs first, then the superclass result is returned unchanged.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void requestLoading() {
        // Shows the loading dialog with an empty message.
        showLoadingDialog("");
    }
}
