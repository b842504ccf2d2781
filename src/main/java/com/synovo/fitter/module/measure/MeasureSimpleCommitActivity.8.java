package com.synovo.fitter.module.measure;
import android.view.View;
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

/**
 * Commit screen for simple measurements. The presenter comes from the annotation, and isDataWarn
 * checks the bean and segment strings against per-category size limits.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureSimpleCommitActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener {

    /**
     * This label's text decides whether the frame-width rules in isDataWarn apply. They apply only
     * when it reads exactly 框内尺寸.
     */
    @FieldView(R.id.tv_with_remark)
    private TextView mTvWidthRemark;

    /**
     * Segment widths are held as text and parsed on each check. Empty is the start value, so a
     * segment mode must not be active until the strings it reads are filled.
     */
    private String mStringBtn1 = "";
    private String mStringBtn2 = "";
    private String mStringBtn3 = "";
    /**
     * isDataWarn calls equals and contains on this bean's category name, industry id and height
     * tag, so those must be set before it runs.
     */
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();

    /**
     * 数据是否报警
     */
    private boolean isDataWarn() {
        //淘宝订单尺寸异常值
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
            // Every rule below returns true at its first match and false is returned only at the
            // end, so reordering rules never changes the result. getIndustryId() must be non-null
            // here, or equals throws.
            if (measureBean.getIndustryId().equals(Config.industryId)) {
                //框内尺寸小于130
                if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                    // Both branches return true, so any frame width under 130 warns: 99 and 129
                    // warn, 130 does not.
                    if (measureBean.getFrameInstallWidth() >= 100 && measureBean.getFrameInstallWidth() < 130) {
                        return true;
                    } else if (measureBean.getFrameInstallWidth() < 100) {
                        return true;
                    }
                }

                //盒内安装，宽度小于130
                if (measureBean.getCurtainBox() == 1) {
                    if (measureBean.getBoxWidth() < 130) {
                        return true;
                    }
                }

                //卷帘：高度 > 4000
                if (measureBean.getCategoryName().equals("卷帘")) {
                    if (measureBean.getHeight() > 4000) {
                        return true;
                    }
                }
                //香格里拉帘：高度 > 3500
                if (measureBean.getCategoryName().equals("香格里拉帘")) {
                    if (measureBean.getHeight() > 3500) {
                        return true;
                    }
                }

                //梦幻帘：每段宽度范围80-700，整宽范围800-7000
                if (measureBean.getCategoryName().equals("梦幻帘")) {
                    if (isU()) {
                        // When isU() holds, all three of mStringBtn1..3 are parsed. isL() uses 1
                        // and 2, isR() uses 2 and 3, and isOne() uses 2 only. Each string read
                        // must hold a number, since Double.parseDouble throws
                        // NumberFormatException on "".
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700 || Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700 || Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700) {
                            return true;
                        }
                    } else if (isL()) {
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700 || Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    } else if (isR()) {
                        if (Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700 || Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    } else {
                        // Only reached when none of the segment modes applies. The whole width
                        // must lie within 800..7000, both ends inclusive.
                        if (measureBean.getWidth() < 800 || measureBean.getWidth() > 7000) {
                            return true;
                        }
                    }
                } else {
                    // This branch covers every category except 梦幻帘 in this order type and
                    // industry, including 直轨 and 弯轨. A whole width over 2200 already warns here,
                    // before the 8000 and 7000 limits further down are reached.
                    if (isU()) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220 || Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220 || Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220) {
                            return true;
                        }
                    } else if (isL()) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220 || Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            return true;
                        }
                    } else if (isR()) {
                        if (Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220 || Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            return true;
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            return true;
                        }
                    } else {
                        //其他品类：整宽范围700-2200
                        if (measureBean.getWidth() < 700 || measureBean.getWidth() > 2200) {
                            return true;
                        }
                    }
                }

            }

            //直轨、弯轨、蛇形帘高度<200
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
                if (measureBean.getHeight() < 200) {
                    return true;
                } else {
                    if (measureBean.getCategoryName().contains("直轨")) {
                        //直轨：每段宽度不超过800，整宽不超过8000
                        if (isU()) {
                            if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                                return true;
                            }
                        } else if (isL()) {
                            if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800) {
                                return true;
                            }
                        } else if (isR()) {
                            if (Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                                return true;
                            }
                        } else if (isOne()) {
                            if (Double.parseDouble(mStringBtn2) > 800) {
                                return true;
                            }
                        } else {
                            if (measureBean.getWidth() > 8000) {
                                return true;
                            }
                        }
                    }
                    if (measureBean.getCategoryName().contains("弯轨")) {
                        //弯轨：各段宽度之和不超过700，整宽不超过7000
                        if (isU()) {
                            // The limit applies to the sum, not each segment: 300 + 300 + 200 =
                            // 800 is over 700 and warns.
                            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 700) {
                                return true;
                            }
                        } else if (isL()) {
                            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) > 700) {
                                return true;
                            }
                        } else if (isR()) {
                            if (Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 700) {
                                return true;
                            }
                        } else if (isOne()) {
                            // With a single segment there is nothing to add up, so it is compared
                            // with 700 directly.
                            if (Double.parseDouble(mStringBtn2) > 700) {
                                return true;
                            }
                        } else {
                            if (measureBean.getWidth() > 7000) {
                                return true;
                            }
                        }
                    }
                }
            }


        }

        //电动
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            //弯轨：每段宽度不小于36，整宽不小于360
            if (measureBean.getCategoryName().contains("弯轨")) {
                if (isU()) {
                    if (Double.parseDouble(mStringBtn1) < 36 || Double.parseDouble(mStringBtn2) < 36 || Double.parseDouble(mStringBtn3) < 36) {
                        return true;
                    }
                } else if (isL()) {
                    if (Double.parseDouble(mStringBtn1) < 36 || Double.parseDouble(mStringBtn2) < 36) {
                        return true;
                    }
                } else if (isR()) {
                    if (Double.parseDouble(mStringBtn2) < 36 || Double.parseDouble(mStringBtn3) < 36) {
                        return true;
                    }
                } else if (isOne()) {
                    if (Double.parseDouble(mStringBtn2) < 36) {
                        return true;
                    }
                } else {
                    if (measureBean.getWidth() < 360) {
                        return true;
                    }
                }
                // FLOAT layers allow a narrower frame or box (150) than other layer types (190).
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    //框内尺寸小于150
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 150) {
                            return true;
                        }
                    }
                    //盒内宽度小于150
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 150) {
                            return true;
                        }
                    }
                } else {
                    //框内尺寸小于190
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 190) {
                            return true;
                        }
                    }
                    //盒内宽度小于190
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 190) {
                            return true;
                        }
                    }
                }
            } else if (measureBean.getCategoryName().contains("直轨")) {
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    //框内尺寸小于80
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
                    //框内尺寸小于150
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
            //手动
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
                // FLOAT opening type sets upper limits. Any other opening type warns only when no
                // segment mode applies and the whole width is 2000 or less. Segmented input passes
                // this step.
                if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                    //每段宽度不超过200，整宽不超过2000
                    if (isU()) {
                        if (Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200) {
                            return true;
                        }
                    } else if (isL()) {
                        if (Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200) {
                            return true;
                        }
                    } else if (isR()) {
                        if (Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200) {
                            return true;
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) > 200) {
                            return true;
                        }
                    } else {
                        if (measureBean.getWidth() > 2000) {
                            return true;
                        }
                    }
                } else {
                    //整宽小于等于2000
                    if (!isU() && !isL() && !isR() && !isOne()) {
                        if (measureBean.getWidth() <= 2000) {
                            return true;
                        }
                    }
                }

                // 罗马杆 also went through the opening-type limits above. With FLOAT the 200
                // per-segment cap is the tighter one.
                if (measureBean.getCategoryName().equals("罗马杆")) {
                    //罗马杆：每段宽度不超过500，整宽不超过5000
                    if (isU()) {
                        if (Double.parseDouble(mStringBtn1) > 500 || Double.parseDouble(mStringBtn2) > 500 || Double.parseDouble(mStringBtn3) > 500) {
                            return true;
                        }
                    } else if (isL()) {
                        if (Double.parseDouble(mStringBtn1) > 500 || Double.parseDouble(mStringBtn2) > 500) {
                            return true;
                        }
                    } else if (isR()) {
                        if (Double.parseDouble(mStringBtn2) > 500 || Double.parseDouble(mStringBtn3) > 500) {
                            return true;
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) > 500) {
                            return true;
                        }
                    } else {
                        if (measureBean.getWidth() > 5000) {
                            return true;
                        }
                    }

                    // Only installation type TYPE2 checks the window-to-axis height.
                    if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                        //窗到中轴高度要大于等于120
                        if (measureBean.getWindowToXHeight() < 120) {
                            return true;
                        }
                    }
                } else if (measureBean.getCategoryName().contains("直轨")) {
                    //直轨
                    if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                        //盒内宽度小于60
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 60) {
                                return true;
                            }
                        }


                    } else {
                        //盒内宽度小于120
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 120) {
                                return true;
                            }
                        }
                    }

                } else if (measureBean.getCategoryName().contains("弯轨")) {
                    //弯轨
                    if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                        //盒内宽度小于90
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 90) {
                                return true;
                            }
                        }
                    } else {
                        //盒内宽度小于150
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 150) {
                                return true;
                            }
                        }
                    }

                }

                // This applies to every manual category in the list above, after its
                // category-specific checks.
                if (measureBean.getGroundHeight() > 50) {
                    return true;
                }
            }
        }


        //直轨、弯轨、蛇形帘、罗马杆：高度小于2400或大于2700
        if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
            // contains tests the tag as a substring of this text, so any tag that is part of it
            // matches, not only whole entries. getHeightTag() must be non-null, since
            // String.contains throws on null.
            String mTagStr = "顶到地面/框内顶到地面/盒顶到地面/飘窗内顶到地面/梁下沿到地面/石膏线到地面/石膏线下沿到地面";
            if (mTagStr.contains(measureBean.getHeightTag())) {
                // Together with the next check, a height outside 2400..2700 warns. Both ends are
                // allowed.
                if (measureBean.getHeight() < 2400) {
                    return true;
                }
                if (measureBean.getHeight() > 2700) {
                    return true;
                }
            }
        }


        //框内尺寸小于60
        if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
            // This lower limit applies to all orders and all categories.
            if (measureBean.getFrameInstallWidth() < 60) {
                return true;
            }
        }

        // These shared checks run for every order that passed all category rules above.
        if (isU()) {
            //整宽大于800
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 800) {
                return true;
            }
            //任一段小于260
            if (Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) {
                //并且测量高度大于2600
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            //宽度之和与高度数值相同
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) == (measureBean.getHeight() / 10)) {
                return true;
            }
        } else if (isL()) {
            //整宽大于800
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) > 800) {
                return true;
            }
            //任一段小于260
            if (Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260) {
                //并且测量高度大于2600
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            // Same exact-match rule as the U case, using segments 1 and 2.
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) == (measureBean.getHeight() / 10)) {
                return true;
            }
        } else if (isR()) {
            //整宽大于800
            if (Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 800) {
                return true;
            }
            //任一段小于260
            if (Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) {
                //并且测量高度大于2600
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            // Same exact-match rule, using segments 2 and 3.
            if (Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) == (measureBean.getHeight() / 10)) {
                return true;
            }
        } else if (isOne()) {
            //整宽大于800
            if (Double.parseDouble(mStringBtn2) > 800) {
                return true;
            }
            //宽度小于260
            if (Double.parseDouble(mStringBtn2) < 260) {
                //并且测量高度大于2600
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            // Same exact-match rule for the single segment.
            if (Double.parseDouble(mStringBtn2) == (measureBean.getHeight() / 10)) {
                return true;
            }
        } else {
            //整宽大于8000
            if (measureBean.getWidth() > 8000) {

                return true;
            }

            //宽度小于2600，并且测量高度大于2600
            if (measureBean.getWidth() < 2600) {
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }

            // Here width and height are compared unscaled, unlike the segment cases, which divide
            // the height by 10.
            if (measureBean.getWidth() == measureBean.getHeight()) {
                return true;
            }
        }


        //高度小于2500
        String mTagStr = "顶到地面/盒顶到地面/吊顶到地面/石膏线下沿到地面";
        if (mTagStr.contains(measureBean.getHeightTag())) {
            if (measureBean.getHeight() < 2500) {
                return true;
            }
        }

        // Reached only when no rule matched.
        return false;
    }
}
