package com.synovo.fitter.module.measure;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.MeasureRemindDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that checks a measurement before it is committed. isCommit runs its checks in a fixed
 * order and returns at the first one that opens measureRemindDialog. So each submit shows at most
 * one prompt, and no later check is reached while an earlier one still fires.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureSimpleCommitActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter>
        implements MainView, View.OnClickListener {

    /**
     * The text shown in this view decides whether the frame-inside rules run, not any field of
     * measureBean. Every such rule compares it with exactly "框内尺寸", so any other label text skips
     * all frame install width checks, including the blocking one for LVMI orders.
     */
    @FieldView(R.id.tv_with_remark)
    private TextView mTvWidthRemark;

    /**
     * 对话框
     */
    private MeasureRemindDialog measureRemindDialog;
    /**
     * Segment widths as typed text, in centimetres: limits such as 80–700 go with "0.8米-7米" in the
     * messages. They start empty. The shape branches below call Double.parseDouble on them without
     * an emptiness check, and that throws NumberFormatException on an empty or non-numeric string.
     * So those branches need every segment they read to hold a number.
     */
    private String mStringBtn1 = "";
    /**
     * mStringBtn2 is read by every shape branch (isU, isL, isR, isOne). mStringBtn1 is read only
     * by isU and isL, and mStringBtn3 only by isU and isR.
     */
    private String mStringBtn2 = "";
    private String mStringBtn3 = "";
    /**
     * Lengths on this bean are compared in millimetres: 4000 goes with "4米" and 2400 with "2.4米".
     * When no shape helper is true, getWidth() is checked in place of the segment strings, so a 80
     * cm segment limit appears as 800 on the bean width.
     */
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();
    /**
     * 已弹出过的提醒编号
     */
    private List<String> mDialogList = new ArrayList<>();

    /**
     * 提交前校验测量数据，需要提醒时弹窗并返回false
     */
    private boolean isCommit() {
        // Contract for callers: true means every check passed, false means a dialog was just
        // shown. Prompts opened with dialog type 1 store a key in mDialogList before returning, so
        // the next submit skips that prompt and carries on to later checks. Prompts opened with
        // type 2 store no key and fire on every attempt until the data changes. Emptying
        // mDialogList would make every confirmed prompt appear again. This outer block applies
        // only to LVMI orders.
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
            // Within LVMI orders, only the industry equal to Config.industryId gets the frame,
            // box, height and width limits below. The rail height and width checks further down
            // still run for every LVMI order, whatever its industry.
            if (measureBean.getIndustryId().equals(Config.industryId)) {
                //框内面宽不宽
                if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                    // The 10–13 cm band (100–129 mm) is a once-only confirmation under key "1". A
                    // value in that band cannot meet the under-100 rule below, so confirming lets
                    // it pass. Example: 120 prompts once, then passes on the next submit.
                    if (measureBean.getFrameInstallWidth() >= 100 && measureBean.getFrameInstallWidth() < 130 && !mDialogList.contains("1")) {
                        measureRemindDialog.setTitle("安装面宽度在10-13厘米时会影响产品美观，是否已与业主确认并同意？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("1");
                        return false;
                    }
                    // Below 100 mm the submit is refused with no key stored, so it stays refused
                    // on every attempt until the frame width is raised. Example: 95 blocks every
                    // time.
                    if (measureBean.getFrameInstallWidth() < 100) {
                        measureRemindDialog.setTitle("安装面宽度需大于10厘米，才能安装", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }

                //窗帘盒检查
                if (measureBean.getCurtainBox() == 1) {
                    // A curtain box is only checked when the curtainBox flag is 1. Here any box
                    // under 130 mm blocks on every attempt, for every category of this industry,
                    // not only tracks.
                    if (measureBean.getBoxWidth() < 130) {
                        measureRemindDialog.setTitle("窗帘盒宽度不能小于13厘米，才能安装", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
                //检查是否卷帘
                if (measureBean.getCategoryName().equals("卷帘")) {
                    // Exactly 4000 passes and 4001 blocks. The category is matched with equals, so
                    // names that merely contain "卷帘" are not covered by this height limit.
                    if (measureBean.getHeight() > 4000) {
                        measureRemindDialog.setTitle("绿米电动卷帘高度不得大于4米,才能制作", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
                //判断香格里拉帘
                if (measureBean.getCategoryName().equals("香格里拉帘")) {
                    // Limit is 3500 mm (3.5 m), inclusive, and blocks every time. Matched with
                    // equals, unlike the later width checks for the same word, which use contains.
                    if (measureBean.getHeight() > 3500) {
                        measureRemindDialog.setTitle("绿米电动香格里拉帘高度不得大于3.5米，才能制作", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
                //判断梦幻帘
                if (measureBean.getCategoryName().equals("梦幻帘")) {
                    // For 梦幻帘 each segment must lie within 80–700 cm on its own; the segments are
                    // not summed. Example: segments 100, 750, 100 fail on the second one. Every
                    // failure blocks with no stored key.
                    if (isU()) {
                        // The first segment out of range returns, so later segments are only
                        // looked at after that one is corrected.
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isL()) {
                        // This branch reads segments 1 and 2 only.
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isR()) {
                        // This branch reads segment 3 first, then segment 2.
                        if (Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isOne()) {
                        // Only segment 2 is read here.
                        if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else {
                        // No shape helper is true, so the bean width in millimetres is used:
                        // 800–7000 inclusive.
                        if (measureBean.getWidth() < 800 || measureBean.getWidth() > 7000) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    }
                } else {
                    // Every other category of this industry gets 70–220 cm per segment. That
                    // includes categories whose names contain the rail words, so those orders meet
                    // this limit before the rail rules below.
                    if (isU()) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isL()) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isR()) {
                        if (Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else {
                        // Same 0.7–2.2 m rule on the bean width in millimetres: 700–2200
                        // inclusive.
                        if (measureBean.getWidth() < 700 || measureBean.getWidth() > 2200) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    }
                }
            }

            //直轨，弯轨，蛇形帘轨道高度检查
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
                // Runs for every LVMI order whose category contains one of the three rail words. A
                // height under 200 mm (0.2 m) blocks on every attempt.
                if (measureBean.getHeight() < 200) {
                    measureRemindDialog.setTitle("高度小于0.2米，无法制作窗帘", 2);
                    measureRemindDialog.show();
                    return false;
                }
                // The message asks for confirmation, but it is opened as type 2 with no key
                // stored. So it appears again on every submit while any segment read here is over
                // 800 cm.
                if (measureBean.getCategoryName().contains("直轨")) {
                    if (isU()) {
                        if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                            measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isL()) {
                        if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800) {
                            measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isR()) {
                        if (Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                            measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) > 800) {
                            measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else {
                        // Bean width limit in millimetres: 8000 is 8 m, inclusive.
                        if (measureBean.getWidth() > 8000) {
                            measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    }
                }
                // For 弯轨 the segments are summed before comparing with 700 cm. Example: 300 + 250
                // + 200 = 750 fails, though each part is under 700. A name containing both 直轨 and
                // 弯轨 runs both checks, the straight one first.
                if (measureBean.getCategoryName().contains("弯轨")) {
                    if (isU()) {
                        if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3)) > 700) {
                            measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isL()) {
                        if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2)) > 700) {
                            measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isR()) {
                        if ((Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3)) > 700) {
                            measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else {
                        // Bean width limit in millimetres: 7000 is 7 m, inclusive.
                        if (measureBean.getWidth() > 7000) {
                            measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    }
                }
            }
        }

        //判断弯轨，手拉短边是否20cm
        if (measureBean.getCategoryName().contains("弯轨") && measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()) {
            // Key "661" is tested once around all the shape branches. If no shape helper is true
            // nothing is checked, because there is no bean-width alternative here. One segment
            // under 20 cm is enough to prompt, and it prompts only once.
            if (!mDialogList.contains("661")) {
                if (isU()) {
                    // The key is added before show(). Both happen before the return, so swapping
                    // them changes nothing for the next submit.
                    if (Double.parseDouble(mStringBtn1) < 20 || Double.parseDouble(mStringBtn2) < 20 || Double.parseDouble(mStringBtn3) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (isL()) {
                    if (Double.parseDouble(mStringBtn1) < 20 || Double.parseDouble(mStringBtn2) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (isR()) {
                    if (Double.parseDouble(mStringBtn2) < 20 || Double.parseDouble(mStringBtn3) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (isOne()) {
                    if (Double.parseDouble(mStringBtn2) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                }
            }
        }

        //判断电动弯轨短边低端多少
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            // The key "666" and TYPE4 tests sit inside each else-if condition. When a shape branch
            // is skipped for them, evaluation moves on to the next shape test and finally to the
            // bean-width test. Every alternative carries the same two tests, so the result is
            // still no prompt. TYPE4 installations never get this short-side prompt.
            if (measureBean.getCategoryName().contains("弯轨")) {
                if (isU() && !mDialogList.contains("666") && measureBean.getInstallationType() != MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                    // Minimum short side is 37 cm per segment; any single segment below it
                    // triggers the prompt.
                    if (Double.parseDouble(mStringBtn1) < 37 || Double.parseDouble(mStringBtn2) < 37 || Double.parseDouble(mStringBtn3) < 37) {
                        measureRemindDialog.setTitle("短边低于37厘米，无法制作电动弯轨，请与客户沟通其他方案", 1);
                        mDialogList.add("666");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (isL() && !mDialogList.contains("666") && measureBean.getInstallationType() != MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                    if (Double.parseDouble(mStringBtn1) < 37 || Double.parseDouble(mStringBtn2) < 37) {
                        measureRemindDialog.setTitle("短边低于37厘米，无法制作电动弯轨，请与客户沟通其他方案", 1);
                        mDialogList.add("666");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (isR() && !mDialogList.contains("666") && measureBean.getInstallationType() != MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                    if (Double.parseDouble(mStringBtn2) < 37 || Double.parseDouble(mStringBtn3) < 37) {
                        measureRemindDialog.setTitle("短边低于37厘米，无法制作电动弯轨，请与客户沟通其他方案", 1);
                        mDialogList.add("666");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (isOne() && !mDialogList.contains("666") && measureBean.getInstallationType() != MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                    if (Double.parseDouble(mStringBtn2) < 37) {
                        measureRemindDialog.setTitle("短边低于37厘米，无法制作电动弯轨，请与客户沟通其他方案", 1);
                        mDialogList.add("666");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getWidth() < 370 && !mDialogList.contains("666") && measureBean.getInstallationType() != MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                    measureRemindDialog.setTitle("短边低于37厘米，无法制作电动弯轨，请与客户沟通其他方案", 1);
                    mDialogList.add("666");
                    measureRemindDialog.show();
                    return false;
                }

                //电动弯轨，单层安装面宽度和窗帘盒宽度
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        // Frame width under 150 mm prompts once under key "6". It runs only when
                        // the width label reads "框内尺寸".
                        if (measureBean.getFrameInstallWidth() < 150) {
                            if (!mDialogList.contains("6")) {
                                measureRemindDialog.setTitle("安装面宽度小于15厘米，一般无法安装单层电动弯轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("6");
                                return false;
                            }
                        }
                    }
                    //弯轨窗帘盒检查
                    if (measureBean.getCurtainBox() == 1) {
                        // The box must be present (flag 1). A width under 150 mm prompts once
                        // under key "7".
                        if (measureBean.getBoxWidth() < 150) {
                            if (!mDialogList.contains("7")) {
                                measureRemindDialog.setTitle("窗帘盒宽度小于15厘米，一般无法安装单层电动弯轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("7");
                                return false;
                            }
                        }
                    }
                } else {
                    //电动弯轨，双层安装面宽度和窗帘盒宽度
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        // Double-layer electric curved track needs 190 mm of frame width; key "8".
                        if (measureBean.getFrameInstallWidth() < 190) {
                            if (!mDialogList.contains("8")) {
                                measureRemindDialog.setTitle("安装面宽度小于19厘米，一般无法安装双层电动弯轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("8");
                                return false;
                            }
                        }
                    }
                    //弯轨窗帘盒检查
                    if (measureBean.getCurtainBox() == 1) {
                        // Double-layer box limit is also 190 mm; key "9".
                        if (measureBean.getBoxWidth() < 190) {
                            if (!mDialogList.contains("9")) {
                                measureRemindDialog.setTitle("窗帘盒宽度小于19厘米，一般无法安装双层电动弯轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("9");
                                return false;
                            }
                        }
                    }
                }
            } else if (measureBean.getCategoryName().contains("直轨")) {
                //电动直轨，单层安装面宽度和窗帘盒宽度
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    // Electric straight track with the 单层 layer value needs 80 mm of frame width
                    // (key "2"). A name containing both 弯轨 and 直轨 never gets here, because the
                    // curved branch above takes it.
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 80) {
                            if (!mDialogList.contains("2")) {
                                measureRemindDialog.setTitle("安装面宽度小于8厘米，一般无法安装单层电动直轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("2");
                                return false;
                            }
                        }
                    }
                    //直轨窗帘盒检查
                    if (measureBean.getCurtainBox() == 1) {
                        // Single-layer box width under 80 mm prompts once under key "3".
                        if (measureBean.getBoxWidth() < 80) {
                            if (!mDialogList.contains("3")) {
                                measureRemindDialog.setTitle("窗帘盒宽度小于8厘米，一般无法安装单层电动直轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("3");
                                return false;
                            }
                        }
                    }
                } else {
                    //电动直轨，双层安装面宽度和窗帘盒宽度
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        // Double-layer straight track needs 150 mm of frame width (key "4") and
                        // 150 mm of box width (key "5").
                        if (measureBean.getFrameInstallWidth() < 150) {
                            if (!mDialogList.contains("4")) {
                                measureRemindDialog.setTitle("安装面宽度小于15厘米，一般无法安装双层电动直轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("4");
                                return false;
                            }
                        }
                    }
                    //直轨窗帘盒检查
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 150) {
                            if (!mDialogList.contains("5")) {
                                measureRemindDialog.setTitle("窗帘盒宽度小于15厘米，一般无法安装双层电动直轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("5");
                                return false;
                            }
                        }
                    }
                }
            }
        } else {
            //轨道判断弹窗
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
                // Runs for every drive type other than ELECTRIC. KaiHeTypeEnum.FLOAT takes the
                // prompts whose messages say 单开. A segment over 200 cm, or a bean width over 2000
                // mm, prompts once. All shape variants share key "10", so only one of them can
                // ever show.
                if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                    if (isU()) {
                        if (Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200) {
                            if (!mDialogList.contains("10")) {
                                measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("10");
                                return false;
                            }
                        }
                    } else if (isL()) {
                        if ((Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200)) {
                            if (!mDialogList.contains("10")) {
                                measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("10");
                                return false;
                            }
                        }
                    } else if (isR()) {
                        if ((Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200)) {
                            if (!mDialogList.contains("10")) {
                                measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("10");
                                return false;
                            }
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) > 200) {
                            if (!mDialogList.contains("10")) {
                                measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("10");
                                return false;
                            }
                        }
                    } else {
                        if (measureBean.getWidth() > 2000) {
                            if (!mDialogList.contains("10")) {
                                measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("10");
                                return false;
                            }
                        }
                    }
                } else {
                    // The 双开 warning only looks at the bean width, so it never fires when any
                    // shape helper is true. Exactly 2000 counts as within 2 m, because the test is
                    // <=.
                    if (!isU() && !isL() && !isR() && !isOne()) {
                        if (measureBean.getWidth() <= 2000) {
                            if (!mDialogList.contains("11")) {
                                measureRemindDialog.setTitle("一般宽度在2米内时，很少选择双开，请问是否确认？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("11");
                                return false;
                            }
                        }
                    }
                }

                //罗马杆双开判断弹窗
                if (measureBean.getCategoryName().equals("罗马杆")) {
                    // Rod width bands, with each upper bound inclusive: (250, 300] under key "12",
                    // (300, 500] under "1211", and (500, 600] under "1212" for single opening or
                    // "1213" for DOUBLE opening. Example: 300 falls in the first band, 300.5 in
                    // the second. Anything over 600 cm matches no band.
                    if (isU()) {
                        if ((Double.parseDouble(mStringBtn1) > 250 && Double.parseDouble(mStringBtn1) <= 300) || (Double.parseDouble(mStringBtn2) > 250 && Double.parseDouble(mStringBtn2) <= 300)
                                || (Double.parseDouble(mStringBtn3) > 250 && Double.parseDouble(mStringBtn3) <= 300)) {
                            // The opening type is part of the key test. A rod whose opening type
                            // is not FLOAT passes this band without any prompt.
                            if (!mDialogList.contains("12") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("12");
                                return false;
                            }
                        }
                        // This is checked after the first band, so a shape with one segment at 280
                        // and another at 400 shows "12" first and "1211" on the next submit.
                        if ((Double.parseDouble(mStringBtn1) > 300 && Double.parseDouble(mStringBtn1) <= 500) || (Double.parseDouble(mStringBtn2) > 300 && Double.parseDouble(mStringBtn2) <= 500)
                                || (Double.parseDouble(mStringBtn3) > 300 && Double.parseDouble(mStringBtn3) <= 500)) {
                            if (!mDialogList.contains("1211") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1211");
                                return false;
                            }
                        }
                        // 5–6 m with single opening. The message drops the 双开 suggestion that the
                        // narrower bands give.
                        if ((Double.parseDouble(mStringBtn1) > 500 && Double.parseDouble(mStringBtn1) <= 600) || (Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600)
                                || (Double.parseDouble(mStringBtn3) > 500 && Double.parseDouble(mStringBtn3) <= 600)) {
                            if (!mDialogList.contains("1212") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1212");
                                return false;
                            }
                        }
                        // The band is the same as the previous check, but it is tied to DOUBLE
                        // opening with its own key. For a given opening type only one of the two
                        // can fire.
                        if ((Double.parseDouble(mStringBtn1) > 500 && Double.parseDouble(mStringBtn1) <= 600) || (Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600)
                                || (Double.parseDouble(mStringBtn3) > 500 && Double.parseDouble(mStringBtn3) <= 600)) {
                            if (!mDialogList.contains("1213") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1213");
                                return false;
                            }
                        }

                    } else if (isL()) {
                        // Same bands as above, reading segments 1 and 2 only.
                        if ((Double.parseDouble(mStringBtn1) > 250 && Double.parseDouble(mStringBtn1) <= 300) || (Double.parseDouble(mStringBtn2) > 250 && Double.parseDouble(mStringBtn2) <= 300)) {
                            if (!mDialogList.contains("12") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("12");
                                return false;
                            }
                        }
                        if ((Double.parseDouble(mStringBtn1) > 300 && Double.parseDouble(mStringBtn1) <= 500) || (Double.parseDouble(mStringBtn2) > 300 && Double.parseDouble(mStringBtn2) <= 500)) {
                            if (!mDialogList.contains("1211") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1211");
                                return false;
                            }
                        }
                        if ((Double.parseDouble(mStringBtn1) > 500 && Double.parseDouble(mStringBtn1) <= 600) || (Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600)) {
                            if (!mDialogList.contains("1212") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1212");
                                return false;
                            }
                        }
                        if ((Double.parseDouble(mStringBtn1) > 500 && Double.parseDouble(mStringBtn1) <= 600) || (Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600)) {
                            if (!mDialogList.contains("1213") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1213");
                                return false;
                            }
                        }

                    } else if (isR()) {
                        // Same bands, reading segments 2 and 3.
                        if ((Double.parseDouble(mStringBtn2) > 250 && Double.parseDouble(mStringBtn2) <= 300) || (Double.parseDouble(mStringBtn3) > 250 && Double.parseDouble(mStringBtn3) <= 300)) {
                            if (!mDialogList.contains("12") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("12");
                                return false;
                            }
                        }
                        if ((Double.parseDouble(mStringBtn2) > 300 && Double.parseDouble(mStringBtn2) <= 500) || (Double.parseDouble(mStringBtn3) > 300 && Double.parseDouble(mStringBtn3) <= 500)) {
                            if (!mDialogList.contains("1211") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1211");
                                return false;
                            }
                        }
                        if ((Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600) || (Double.parseDouble(mStringBtn3) > 500 && Double.parseDouble(mStringBtn3) <= 600)) {
                            if (!mDialogList.contains("1212") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1212");
                                return false;
                            }
                        }
                        if ((Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600) || (Double.parseDouble(mStringBtn3) > 500 && Double.parseDouble(mStringBtn3) <= 600)) {
                            if (!mDialogList.contains("1213") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1213");
                                return false;
                            }
                        }

                    } else if (isOne()) {
                        // Same bands on segment 2 alone.
                        if (Double.parseDouble(mStringBtn2) > 250 && Double.parseDouble(mStringBtn2) <= 300) {
                            if (!mDialogList.contains("12") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("12");
                                return false;
                            }
                        }
                        if (Double.parseDouble(mStringBtn2) > 300 && Double.parseDouble(mStringBtn2) <= 500) {
                            if (!mDialogList.contains("1211") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1211");
                                return false;
                            }
                        }
                        if (Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600) {
                            if (!mDialogList.contains("1212") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1212");
                                return false;
                            }
                        }
                        if (Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600) {
                            if (!mDialogList.contains("1213") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1213");
                                return false;
                            }
                        }

                    } else {
                        // Bean width bands in millimetres: (2500, 3000], (3000, 5000] and (5000,
                        // 6000]. Example: 3000 falls in "12" and 3001 in "1211".
                        if (measureBean.getWidth() > 2500 && measureBean.getWidth() <= 3000) {
                            if (!mDialogList.contains("12") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("12");
                                return false;
                            }
                        }
                        if (measureBean.getWidth() > 3000 && measureBean.getWidth() <= 5000) {
                            if (!mDialogList.contains("1211") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1211");
                                return false;
                            }
                        }
                        if (measureBean.getWidth() > 5000 && measureBean.getWidth() <= 6000) {
                            if (!mDialogList.contains("1212") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1212");
                                return false;
                            }
                        }
                        if (measureBean.getWidth() > 5000 && measureBean.getWidth() <= 6000) {
                            if (!mDialogList.contains("1213") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1213");
                                return false;
                            }
                        }
                    }


                    // For TYPE2 installations, a window top clearance under 120 mm (12 cm) prompts
                    // once under key "19". Because it sits after the width bands, it is reached
                    // only once no width prompt is pending.
                    if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                        if (measureBean.getWindowToXHeight() < 120) {
                            if (!mDialogList.contains("19")) {
                                measureRemindDialog.setTitle("窗户上沿高度小于12厘米，不太方便安装罗马杆，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("19");
                                return false;
                            }
                        }
                    }

                    // For TYPE1 installations, only a present box is checked: under 130 mm for the
                    // 单层 layer value (key "191"), under 180 mm otherwise (key "192").
                    if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue()) {
                        if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                            if (measureBean.getCurtainBox() == 1) {
                                if (measureBean.getBoxWidth() < 130) {
                                    if (!mDialogList.contains("191")) {
                                        measureRemindDialog.setTitle("窗帘盒宽度小于13厘米，一般无法安装单层罗马杆，是否继续？", 1);
                                        measureRemindDialog.show();
                                        mDialogList.add("191");
                                        return false;
                                    }
                                }
                            }
                        } else {
                            if (measureBean.getCurtainBox() == 1) {
                                if (measureBean.getBoxWidth() < 180) {
                                    if (!mDialogList.contains("192")) {
                                        measureRemindDialog.setTitle("窗帘盒宽度小于18厘米，一般无法安装双层罗马杆，是否继续？", 1);
                                        measureRemindDialog.show();
                                        mDialogList.add("192");
                                        return false;
                                    }
                                }
                            }
                        }
                    }

                } else if (measureBean.getCategoryName().contains("直轨")) {
                    //窗帘盒安装单层检查
                    if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                        // Non-electric straight track box: under 70 mm prompts for the 单层 layer
                        // value (key "15"), and under 130 mm prompts for any other layer value
                        // (key "16").
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 70) {
                                if (!mDialogList.contains("15")) {
                                    measureRemindDialog.setTitle("窗帘盒宽度小于7厘米，一般无法安装单层直轨，是否继续？", 1);
                                    measureRemindDialog.show();
                                    mDialogList.add("15");
                                    return false;
                                }
                            }
                        }
                    } else {
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 130) {
                                if (!mDialogList.contains("16")) {
                                    measureRemindDialog.setTitle("窗帘盒宽度小于13厘米，一般无法安装双层直轨，是否继续？", 1);
                                    measureRemindDialog.show();
                                    mDialogList.add("16");
                                    return false;
                                }
                            }
                        }
                    }
                } else if (measureBean.getCategoryName().contains("弯轨")) {
                    // Non-electric curved track box: under 90 mm for the 单层 layer value (key
                    // "17"), under 150 mm otherwise (key "18").
                    if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 90) {
                                if (!mDialogList.contains("17")) {
                                    measureRemindDialog.setTitle("窗帘盒宽度小于9厘米，一般无法安装单层弯轨，是否继续？", 1);
                                    measureRemindDialog.show();
                                    mDialogList.add("17");
                                    return false;
                                }
                            }
                        }
                    } else {
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 150) {
                                if (!mDialogList.contains("18")) {
                                    measureRemindDialog.setTitle("窗帘盒宽度小于15厘米，一般无法安装双层弯轨，是否继续？", 1);
                                    measureRemindDialog.show();
                                    mDialogList.add("18");
                                    return false;
                                }
                            }
                        }
                    }
                }
                // Ground clearance over 10 mm (1 cm) prompts once under key "20", but only when
                // the height tag does not contain "地". This check belongs to the non-electric rail
                // categories only; electric orders never reach it.
                if (measureBean.getGroundHeight() > 10) {
                    if (!measureBean.getHeightTag().contains("地")) {
                        if (!mDialogList.contains("20")) {
                            measureRemindDialog.setTitle("窗帘离台高度大于1厘米，请确认填写是否正确，如果高度是到客户指定位置，请选择离台0厘米", 1);
                            measureRemindDialog.show();
                            mDialogList.add("20");
                            return false;
                        }
                    }
                }
            }
        }

        //高度判断弹窗
        if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
            // The tag test is a substring search on the slash-joined list, so a tag matches if it
            // appears anywhere in that text, including a fragment of one name. A height from 2400
            // to 2700 mm inclusive passes silently. Below it prompts under key "13" and above
            // under "14", for every drive type.
            if ("顶到地面/框内顶到地面/盒顶到地面/飘窗内顶到地面/梁下沿到地面/石膏线到地面/石膏线下沿到地面".contains(measureBean.getHeightTag())) {
                if (measureBean.getHeight() < 2400) {
                    if (!mDialogList.contains("13")) {
                        measureRemindDialog.setTitle("高度小于2.4米的情况比较少见，请问是否确认？",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("13");
                        return false;
                    }
                }
                //大于2.7米
                if (measureBean.getHeight() > 2700) {
                    if (!mDialogList.contains("14")) {
                        measureRemindDialog.setTitle("高度大于2.7米的情况比较少见，请问是否确认？",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("14");
                        return false;
                    }
                }
            }
        }

        // Any height tag containing "地" counts as measured to the floor. A ground clearance of
        // exactly 0 then prompts once under key "121", whatever the category.
        if (measureBean.getHeightTag().contains("地")) {
            if (measureBean.getGroundHeight() == 0) {
                if (!mDialogList.contains("121")) {
                    measureRemindDialog.setTitle("窗帘一般都会离开地面几厘米，请确认业主要求窗帘离地0厘米， 和地面齐平制作吗?", 1);
                    measureRemindDialog.show();
                    mDialogList.add("121");
                    return false;
                }
            }
        }
        //百叶帘
        if (measureBean.getCategoryName().equals("百叶帘")) {
            // All blind width prompts from here on share key "156". Once any one of them has been
            // shown, no other width prompt in these category blocks can show again. Each filled
            // segment is checked on its own, and empty segments are skipped here, unlike in the
            // shape branches.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                // The general 百叶帘 range is 30–260 cm. It is tested before the installation and
                // drive ranges, so a 20 cm electric segment gets the general message and key
                // "156", and the electric limits below are then skipped. A 40 cm electric segment
                // passes here and fails the 55 cm electric minimum instead.
                if (Double.parseDouble(mStringBtn1) > 260 || Double.parseDouble(mStringBtn1) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("百叶帘宽度制作范围一般是0.3米-2.6米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                // TYPE6 installation narrows the range to 50–130 cm.
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 130 || Double.parseDouble(mStringBtn1) < 50) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔百叶帘宽度制作范围一般是0.5米-1.3米，面积不超2平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                // Electric drive narrows the range to 55–215 cm.
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 215 || Double.parseDouble(mStringBtn1) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动百叶帘宽度制作范围一般是0.55米-2.15米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 260 || Double.parseDouble(mStringBtn2) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("百叶帘宽度制作范围一般是0.3米-2.6米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 130 || Double.parseDouble(mStringBtn2) < 50) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔百叶帘宽度制作范围一般是0.5米-1.3米，面积不超2平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 215 || Double.parseDouble(mStringBtn2) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动百叶帘宽度制作范围一般是0.55米-2.15米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 260 || Double.parseDouble(mStringBtn3) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("百叶帘宽度制作范围一般是0.3米-2.6米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 130 || Double.parseDouble(mStringBtn3) < 50) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔百叶帘宽度制作范围一般是0.5米-1.3米，面积不超2平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 215 || Double.parseDouble(mStringBtn3) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动百叶帘宽度制作范围一般是0.55米-2.15米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            // Bean width in millimetres, skipped when it is 0 or less: 300–2600 in general,
            // 500–1300 for TYPE6, 550–2150 for electric.
            if (measureBean.getWidth() > 0) {
                if (measureBean.getWidth() > 2600 || measureBean.getWidth() < 300) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("百叶帘宽度制作范围一般是0.3米-2.6米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (measureBean.getWidth() > 1300 || measureBean.getWidth() < 500) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔百叶帘宽度制作范围一般是0.5米-1.3米，面积不超2平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 2150 || measureBean.getWidth() < 550) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动百叶帘宽度制作范围一般是0.55米-2.15米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        } else if (measureBean.getCategoryName().equals("木百叶")) {
            // 木百叶 has no TYPE6 rule. The general range is 30–240 cm, and electric raises the
            // minimum to 68 cm with the same maximum.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                if (Double.parseDouble(mStringBtn1) > 240 || Double.parseDouble(mStringBtn1) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("木百叶宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 240 || Double.parseDouble(mStringBtn1) < 68) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动木百叶宽度制作范围一般是0.68米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 240 || Double.parseDouble(mStringBtn2) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("木百叶宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 240 || Double.parseDouble(mStringBtn2) < 68) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动木百叶宽度制作范围一般是0.68米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 240 || Double.parseDouble(mStringBtn3) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("木百叶宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 240 || Double.parseDouble(mStringBtn3) < 68) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动木百叶宽度制作范围一般是0.68米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (measureBean.getWidth() > 0) {
                // Bean width: 300–2400 mm in general, 680–2400 mm for electric.
                if (measureBean.getWidth() > 2400 || measureBean.getWidth() < 300) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("木百叶宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 2400 || measureBean.getWidth() < 680) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动木百叶宽度制作范围一般是0.68米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        } else if (measureBean.getCategoryName().equals("卷帘")) {
            // 卷帘 general range is 30–220 cm. The electric maximum of 280 is wider, but the general
            // test runs first. So a 250 cm electric segment gets the general message, and after
            // key "156" is set it is not checked again.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                if (Double.parseDouble(mStringBtn1) > 220 || Double.parseDouble(mStringBtn1) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("卷帘宽度制作范围一般是0.3米-2.2米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                // TYPE6 range for 卷帘 is 30–180 cm.
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 180 || Double.parseDouble(mStringBtn1) < 30) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔卷帘宽度制作范围一般是0.3米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                // Electric range for 卷帘 is 55–280 cm.
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 280 || Double.parseDouble(mStringBtn1) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动卷帘宽度制作范围一般是0.55米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 220 || Double.parseDouble(mStringBtn2) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("卷帘宽度制作范围一般是0.3米-2.2米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 180 || Double.parseDouble(mStringBtn2) < 30) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔卷帘宽度制作范围一般是0.3米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 280 || Double.parseDouble(mStringBtn2) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动卷帘宽度制作范围一般是0.55米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 220 || Double.parseDouble(mStringBtn3) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("卷帘宽度制作范围一般是0.3米-2.2米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 180 || Double.parseDouble(mStringBtn3) < 30) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔卷帘宽度制作范围一般是0.3米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 280 || Double.parseDouble(mStringBtn3) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动卷帘宽度制作范围一般是0.55米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            // Bean width: 300–2200 mm in general, 300–1800 mm for TYPE6, 550–2800 mm for electric.
            if (measureBean.getWidth() > 0) {
                if (measureBean.getWidth() > 2200 || measureBean.getWidth() < 300) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("卷帘宽度制作范围一般是0.3米-2.2米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (measureBean.getWidth() > 1800 || measureBean.getWidth() < 300) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔卷帘宽度制作范围一般是0.3米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 2800 || measureBean.getWidth() < 550) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动卷帘宽度制作范围一般是0.55米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        } else if (measureBean.getCategoryName().equals("罗马帘")) {
            // 罗马帘 has no TYPE6 rule. The general range is 36–300 cm, and electric raises the
            // minimum to 51 cm.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                if (Double.parseDouble(mStringBtn1) > 300 || Double.parseDouble(mStringBtn1) < 36) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("罗马帘宽度制作范围一般是0.36米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 300 || Double.parseDouble(mStringBtn1) < 51) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动罗马帘宽度制作范围一般是0.51米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 300 || Double.parseDouble(mStringBtn2) < 36) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("罗马帘宽度制作范围一般是0.36米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 300 || Double.parseDouble(mStringBtn2) < 51) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动罗马帘宽度制作范围一般是0.51米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 300 || Double.parseDouble(mStringBtn3) < 36) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("罗马帘宽度制作范围一般是0.36米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 300 || Double.parseDouble(mStringBtn3) < 51) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动罗马帘宽度制作范围一般是0.51米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            // Bean width: 360–3000 mm in general, 510–3000 mm for electric.
            if (measureBean.getWidth() > 0) {
                if (measureBean.getWidth() > 3000 || measureBean.getWidth() < 360) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("罗马帘宽度制作范围一般是0.36米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 3000 || measureBean.getWidth() < 510) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动罗马帘宽度制作范围一般是0.51米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        } else if (measureBean.getCategoryName().contains("柔纱帘")) {
            // Matched with contains, so any category name with "柔纱帘" in it uses these ranges:
            // 30–240 cm general, 35–160 cm for TYPE6, 55–240 cm for electric.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                if (Double.parseDouble(mStringBtn1) > 240 || Double.parseDouble(mStringBtn1) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("柔纱帘/斑马帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 160 || Double.parseDouble(mStringBtn1) < 35) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔柔纱帘/斑马帘宽度制作范围一般是0.35米-1.6米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 240 || Double.parseDouble(mStringBtn1) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动柔纱帘/斑马帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 240 || Double.parseDouble(mStringBtn2) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("柔纱帘/斑马帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 160 || Double.parseDouble(mStringBtn2) < 35) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔柔纱帘/斑马帘宽度制作范围一般是0.35米-1.6米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 240 || Double.parseDouble(mStringBtn2) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动柔纱帘/斑马帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 240 || Double.parseDouble(mStringBtn3) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("柔纱帘/斑马帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 160 || Double.parseDouble(mStringBtn3) < 35) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔柔纱帘/斑马帘宽度制作范围一般是0.35米-1.6米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 240 || Double.parseDouble(mStringBtn3) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动柔纱帘/斑马帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            // Bean width: 300–2400 mm in general, 350–1600 mm for TYPE6, 550–2400 mm for electric.
            if (measureBean.getWidth() > 0) {
                if (measureBean.getWidth() > 2400 || measureBean.getWidth() < 300) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("柔纱帘/斑马帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (measureBean.getWidth() > 1600 || measureBean.getWidth() < 350) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔柔纱帘/斑马帘宽度制作范围一般是0.35米-1.6米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 2400 || measureBean.getWidth() < 550) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动柔纱帘/斑马帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        } else if (measureBean.getCategoryName().contains("香格里拉帘")) {
            // Matched with contains here, while the LVMI height rule above uses equals for the
            // same name. Ranges are 30–240 cm general, 35–180 cm for TYPE6, 55–240 cm for
            // electric.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                if (Double.parseDouble(mStringBtn1) > 240 || Double.parseDouble(mStringBtn1) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("香格里拉帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 180 || Double.parseDouble(mStringBtn1) < 35) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔香格里拉帘宽度制作范围一般是0.35米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 240 || Double.parseDouble(mStringBtn1) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动香格里拉帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 240 || Double.parseDouble(mStringBtn2) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("香格里拉帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 180 || Double.parseDouble(mStringBtn2) < 35) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔香格里拉帘宽度制作范围一般是0.35米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 240 || Double.parseDouble(mStringBtn2) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动香格里拉帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 240 || Double.parseDouble(mStringBtn3) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("香格里拉帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 180 || Double.parseDouble(mStringBtn3) < 35) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔香格里拉帘宽度制作范围一般是0.35米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 240 || Double.parseDouble(mStringBtn3) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动香格里拉帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            // Bean width: 300–2400 mm in general, 350–1800 mm for TYPE6, 550–2400 mm for electric.
            if (measureBean.getWidth() > 0) {
                if (measureBean.getWidth() > 2400 || measureBean.getWidth() < 300) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("香格里拉帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (measureBean.getWidth() > 1800 || measureBean.getWidth() < 350) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔香格里拉帘宽度制作范围一般是0.35米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 2400 || measureBean.getWidth() < 550) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动香格里拉帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        } else if (measureBean.getCategoryName().equals("蜂巢帘")) {
            // 蜂巢帘 ranges: 36–280 cm general, 40–180 cm for TYPE6, 51–280 cm for electric.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                if (Double.parseDouble(mStringBtn1) > 280 || Double.parseDouble(mStringBtn1) < 36) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("蜂巢帘宽度制作范围一般是0.36米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 180 || Double.parseDouble(mStringBtn1) < 40) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔蜂巢帘宽度制作范围一般是0.4米-1.8米，面积不超2.5平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 280 || Double.parseDouble(mStringBtn1) < 51) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动蜂巢帘宽度制作范围一般是0.51米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 280 || Double.parseDouble(mStringBtn2) < 36) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("蜂巢帘宽度制作范围一般是0.36米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 180 || Double.parseDouble(mStringBtn2) < 40) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔蜂巢帘宽度制作范围一般是0.4米-1.8米，面积不超2.5平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 280 || Double.parseDouble(mStringBtn2) < 51) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动蜂巢帘宽度制作范围一般是0.51米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 280 || Double.parseDouble(mStringBtn3) < 36) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("蜂巢帘宽度制作范围一般是0.36米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 180 || Double.parseDouble(mStringBtn3) < 40) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔蜂巢帘宽度制作范围一般是0.4米-1.8米，面积不超2.5平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 280 || Double.parseDouble(mStringBtn3) < 51) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动蜂巢帘宽度制作范围一般是0.51米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            // Bean width: 360–2800 mm in general, 400–1800 mm for TYPE6, 510–2800 mm for electric.
            if (measureBean.getWidth() > 0) {
                if (measureBean.getWidth() > 2800 || measureBean.getWidth() < 360) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("蜂巢帘宽度制作范围一般是0.36米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (measureBean.getWidth() > 1800 || measureBean.getWidth() < 400) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔蜂巢帘宽度制作范围一般是0.4米-1.8米，面积不超2.5平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 2800 || measureBean.getWidth() < 510) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动蜂巢帘宽度制作范围一般是0.51米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        } else if (measureBean.getCategoryName().equals("日夜帘")) {
            // 日夜帘 has no TYPE6 rule. The general range is 59–300 cm, and electric is 100–280 cm.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                if (Double.parseDouble(mStringBtn1) > 300 || Double.parseDouble(mStringBtn1) < 59) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("日夜帘宽度制作范围一般是0.59米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 280 || Double.parseDouble(mStringBtn1) < 100) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动日夜帘宽度制作范围一般是1米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 300 || Double.parseDouble(mStringBtn2) < 59) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("日夜帘宽度制作范围一般是0.59米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 280 || Double.parseDouble(mStringBtn2) < 100) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动日夜帘宽度制作范围一般是1米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 300 || Double.parseDouble(mStringBtn3) < 59) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("日夜帘宽度制作范围一般是0.59米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 280 || Double.parseDouble(mStringBtn3) < 100) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动日夜帘宽度制作范围一般是1米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            // Bean width: 590–3000 mm in general, 1000–2800 mm for electric.
            if (measureBean.getWidth() > 0) {
                if (measureBean.getWidth() > 3000 || measureBean.getWidth() < 590) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("日夜帘宽度制作范围一般是0.59米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 2800 || measureBean.getWidth() < 1000) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动日夜帘宽度制作范围一般是1米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        }

        //轨道类窗帘的滑轮数量检查
        if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
            if (measureBean.getCategoryName().contains("直轨") ||
                    measureBean.getCategoryName().contains("梦幻帘") ||
                    measureBean.getCategoryName().contains("垂直帘") ||
                    measureBean.getCategoryName().contains("轨道") ||
                    measureBean.getCategoryName().contains("弯轨") ||
                    measureBean.getCategoryName().contains("蛇形帘") ||
                    measureBean.getCategoryName().equals("罗马杆")) {
                // Only the bean width is used here, so an order entered as segments, with width 0,
                // never gets this check.
                if (measureBean.getWidth() > 0) {
                    if (!mDialogList.contains("534")) {
                        // The threshold is 6 pulleys per metre of width in millimetres. Example:
                        // width 3000 needs at least 18, so 17 prompts once under key "534". The
                        // count is meant for the whole track, not one side.
                        if (measureBean.getPulleysOrRingsNums() < (measureBean.getWidth() * 6) / 1000) {
                            measureRemindDialog.setTitle("滑轮数量偏少，请确认滑轮数量填写是否正确，注意填写一整根轨道上的滑轮数量，不是单边(一半)的数量", 1);
                            measureRemindDialog.show();
                            mDialogList.add("534");
                            return false;
                        }
                    }
                }
            }
        }

        //宽度低于40厘米检查
        if (isU()) {
            // Runs for every category. Any segment read here under 40 cm prompts once under key
            // "123".
            if (Double.parseDouble(mStringBtn1) < 40 || Double.parseDouble(mStringBtn2) < 40 || Double.parseDouble(mStringBtn3) < 40) {
                if (!mDialogList.contains("123")) {
                    measureRemindDialog.setTitle("宽度低于40厘米，请确认尺寸是否正确?", 1);
                    measureRemindDialog.show();
                    mDialogList.add("123");
                    return false;
                }
            }
        } else if (isL()) {
            if (Double.parseDouble(mStringBtn1) < 40 || Double.parseDouble(mStringBtn2) < 40) {
                if (!mDialogList.contains("123")) {
                    measureRemindDialog.setTitle("宽度低于40厘米，请确认尺寸是否正确?", 1);
                    measureRemindDialog.show();
                    mDialogList.add("123");
                    return false;
                }
            }
        } else if (isR()) {
            if (Double.parseDouble(mStringBtn2) < 40 || Double.parseDouble(mStringBtn3) < 40) {
                if (!mDialogList.contains("123")) {
                    measureRemindDialog.setTitle("宽度低于40厘米，请确认尺寸是否正确?", 1);
                    measureRemindDialog.show();
                    mDialogList.add("123");
                    return false;
                }
            }
        } else if (isOne()) {
            if (Double.parseDouble(mStringBtn2) < 40) {
                if (!mDialogList.contains("123")) {
                    measureRemindDialog.setTitle("宽度低于40厘米，请确认尺寸是否正确?", 1);
                    measureRemindDialog.show();
                    mDialogList.add("123");
                    return false;
                }
            }
        } else {
            // Bean width form of the same floor: 400 mm.
            if (measureBean.getWidth() < 400) {
                if (!mDialogList.contains("123")) {
                    measureRemindDialog.setTitle("宽度低于40厘米，请确认尺寸是否正确?", 1);
                    measureRemindDialog.show();
                    mDialogList.add("123");
                    return false;
                }
            }
        }

        // Any category: a height under 500 mm (50 cm) prompts once under key "124".
        if (measureBean.getHeight() < 500) {
            if (!mDialogList.contains("124")) {
                measureRemindDialog.setTitle("高度低于50厘米，请确认尺寸是否正确?", 1);
                measureRemindDialog.show();
                mDialogList.add("124");
                return false;
            }
        }
        // Box width and box height share key "188". After the width prompt has been shown, an
        // oversized height never prompts.
        if (measureBean.getCurtainBox() == 1) {
            // 400 mm is the 40 cm in the message.
            if (measureBean.getBoxWidth() > 400) {
                if (!mDialogList.contains("188")) {
                    measureRemindDialog.setTitle("窗帘盒的宽高尺寸一般不大于40厘米，请确认尺寸是否填写正确？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("188");
                    return false;
                }
            }
            if (measureBean.getBoxHeight() > 400) {
                if (!mDialogList.contains("188")) {
                    measureRemindDialog.setTitle("窗帘盒的宽高尺寸一般不大于40厘米，请确认尺寸是否填写正确？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("188");
                    return false;
                }
            }
        }

        //框内度宽
        if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
            // A frame width under 60 mm prompts once under key "21". For the LVMI industry,
            // anything under 100 mm has already been blocked above, so this is only reached on
            // other orders.
            if (measureBean.getFrameInstallWidth() < 60) {
                if (!mDialogList.contains("21")) {
                    measureRemindDialog.setTitle("框内安装面小于6厘米，会影响美观，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("21");
                    return false;
                }
            }
        }

        // Segment sums above 800 cm prompt once under key "22".
        if (isU()) {
            //u字型尺寸大
            if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3)) > 800) {
                if (!mDialogList.contains("22")) {
                    measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("22");
                    return false;
                }
            }

            //u字型尺寸是否有问题
            if ((Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) && measureBean.getHeight() > 2600) {
                // Possible swapped width and height: any segment under 260 cm while the height is
                // over 2600 mm.
                if (!mDialogList.contains("23")) {
                    measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("23");
                    return false;
                }
            }

            //u字型尺寸有无正方形窗帘
            if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3)) == measureBean.getHeight() / 10) {
                // Segments are in centimetres and height in millimetres, so height / 10 brings it
                // to centimetres. Example: height 2500 gives 250, and segments 100 + 150 match.
                // The comparison is exact equality on doubles. If getHeight() returns an integer
                // type, the division truncates: 2509 also gives 250.
                if (!mDialogList.contains("24")) {
                    measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("24");
                    return false;
                }
            }
        } else if (isL()) {
            //l字型尺寸大
            if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2)) > 800) {
                // Segments 1 and 2 summed against the same 800 cm.
                if (!mDialogList.contains("22")) {
                    measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("22");
                    return false;
                }
            }
            //L字型尺寸是否有问题
            if ((Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260) && measureBean.getHeight() > 2600) {
                // Under 260 cm on segment 1 or 2 with height over 2600 mm.
                if (!mDialogList.contains("23")) {
                    measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("23");
                    return false;
                }
            }
            //L字型尺寸有无正方形窗帘
            if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2)) == measureBean.getHeight() / 10) {
                // Segments 1 + 2 compared with height / 10. Example: 120 + 130 = 250 against
                // height 2500.
                if (!mDialogList.contains("24")) {
                    measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("24");
                    return false;
                }
            }
        } else if (isR()) {
            //r字型尺寸大
            if ((Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3)) > 800) {
                // Segments 2 and 3 summed against 800 cm.
                if (!mDialogList.contains("22")) {
                    measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("22");
                    return false;
                }
            }
            //R字型尺寸是否有问题
            if ((Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) && measureBean.getHeight() > 2600) {
                // Under 260 cm on segment 2 or 3 with height over 2600 mm.
                if (!mDialogList.contains("23")) {
                    measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("23");
                    return false;
                }
            }
            //R字型尺寸有无正方形窗帘
            if ((Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3)) == measureBean.getHeight() / 10) {
                // Segments 2 + 3 compared with height / 10.
                if (!mDialogList.contains("24")) {
                    measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("24");
                    return false;
                }
            }
        } else if (isOne()) {
            //一字型尺寸大
            if (Double.parseDouble(mStringBtn2) > 800) {
                // A single segment over 800 cm prompts once.
                if (!mDialogList.contains("22")) {
                    measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("22");
                    return false;
                }
            }
            //一字型尺寸是否有问题
            if (Double.parseDouble(mStringBtn2) < 260 && measureBean.getHeight() > 2600) {
                // Segment 2 under 260 cm with height over 2600 mm.
                if (!mDialogList.contains("23")) {
                    measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("23");
                    return false;
                }
            }
            //一字型尺寸有无正方形窗帘
            if (Double.parseDouble(mStringBtn2) == measureBean.getHeight() / 10) {
                // Segment 2 compared with height / 10. Example: 180 against height 1800.
                if (!mDialogList.contains("24")) {
                    measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("24");
                    return false;
                }
            }
        } else {
            // Bean width in millimetres: 8000 is 8 m.
            if (measureBean.getWidth() > 8000) {
                if (!mDialogList.contains("22")) {
                    measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("22");
                    return false;
                }
            }

            // Width under 2600 mm with height over 2600 mm. Example: width 2000 and height 2800
            // prompt once under key "23".
            if (measureBean.getWidth() < 2600 && measureBean.getHeight() > 2600) {
                if (!mDialogList.contains("23")) {
                    measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("23");
                    return false;
                }
            }

            // Both values are in millimetres, so they are compared directly with no / 10.
            if (measureBean.getWidth() == measureBean.getHeight()) {
                if (!mDialogList.contains("24")) {
                    measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("24");
                    return false;
                }
            }
        }


        //判断对象高度,到地的高度
        if ("顶到地面/盒顶到地面/吊顶到地面/石膏线下沿到地面".contains(measureBean.getHeightTag())) {
            // This tag list differs from the rail height list above: it adds 吊顶到地面 and leaves out
            // several others. It runs for every category. Example: height 2450 with tag 顶到地面
            // passes the 2.4 m rail check but prompts here once under key "25".
            if (measureBean.getHeight() < 2500) {
                if (!mDialogList.contains("25")) {
                    measureRemindDialog.setTitle("此房间到地高度小于2.5米,请确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("25");
                    return false;
                }
            }
        }
        // Reached only when no check returned. By this point, every once-only prompt that fired on
        // an earlier attempt has its key in mDialogList.
        return true;
    }


}
