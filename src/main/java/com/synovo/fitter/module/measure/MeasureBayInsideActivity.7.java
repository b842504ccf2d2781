package com.synovo.fitter.module.measure;
import android.view.View;
import android.widget.RadioGroup;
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
import com.synovo.publicmodel.utils.findview.FieldView;
import java.util.ArrayList;
import java.util.List;

/**
 * Measurement screen whose isCommit decides whether the entered values may be committed. It shows
 * at most one reminder per call.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureBayInsideActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @FieldView(R.id.tv_with_remark)                 private TextView mTvWidthRemark; //判断显示内侧还是外侧
    /**
     * Segment widths as text, in centimetres, parsed with Double.parseDouble in isCommit. They
     * start empty, and parseDouble throws NumberFormatException on empty or non-numeric text. So
     * every field that the current bayWindowType uses must hold a number before isCommit runs.
     */
    private String mStringBtn1 = "";

    private String mStringBtn2 = "";
    private String mStringBtn3 = "";
    /**
     * This is used without a null check throughout isCommit, so it must be assigned before
     * isCommit is first called.
     */
    private MeasureRemindDialog measureRemindDialog;
    /**
     * Lengths held here are in millimetres, unlike the centimetre widths in mStringBtn1..3. The
     * category name, industryId and height tag are read without null checks.
     */
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();
    private List<String> mDialogList = new ArrayList<>();    //已弹出过的提醒编号，每个提醒只弹一次

    /**
     * Runs the checks in a fixed order and stops at the first one that fires: it shows
     * measureRemindDialog and returns false. It returns true only when no check fires. A reminder
     * whose number is added to mDialogList fires at most once per activity instance, so the next
     * call moves past it to the following check. A check that adds nothing to the list blocks
     * every call until the data changes. Widths in mStringBtn1..3 are centimetres, while height,
     * frame install width, box width, ground height and window-to-X height are millimetres. For
     * example, 130 here means 13厘米 and 4000 means 4米.
     */
    private boolean isCommit() {
        // Everything inside this block applies only to LVMI orders and runs before the general
        // checks. Any block here returns before the later reminders are reached.
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
            // These size limits apply only when the order's industryId equals Config.industryId.
            // getIndustryId() must be non-null, because equals is called on it.
            if (measureBean.getIndustryId().equals(Config.industryId)) {
                //安装在框内 安装宽度在 100-130 提醒一次, 低于100 无法安装
                if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                    // A frame width of 100–129 mm asks once and then passes. Below 100 mm nothing
                    // is recorded, so it blocks on every call. For example, 120 gets one reminder,
                    // while 90 can never be committed.
                    if (measureBean.getFrameInstallWidth() >= 100 && measureBean.getFrameInstallWidth() < 130 && !mDialogList.contains("1")) {
                        measureRemindDialog.setTitle("安装面宽度在10-13厘米时会影响产品美观，是否已与业主确认并同意？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("1");
                        return false;
                    } else if (measureBean.getFrameInstallWidth() < 100) {
                        measureRemindDialog.setTitle("安装面宽度需大于10厘米，才能安装", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
                //窗帘盒宽度需13厘米以上
                if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 130) {
                    measureRemindDialog.setTitle("窗帘盒宽度不能小于13厘米，才能安装", 2);
                    measureRemindDialog.show();
                    return false;
                }
                // Height is in millimetres: 4000 is 4 m for 卷帘, and 3500 is 3.5 m for 香格里拉帘 below.
                if (measureBean.getCategoryName().equals("卷帘") && measureBean.getHeight() > 4000) {
                    measureRemindDialog.setTitle("绿米电动卷帘高度不得大于4米,才能制作", 2);
                    measureRemindDialog.show();
                    return false;
                }
                if (measureBean.getCategoryName().equals("香格里拉帘") && measureBean.getHeight() > 3500) {
                    measureRemindDialog.setTitle("绿米电动香格里拉帘高度不得大于3.5米，才能制作", 2);
                    measureRemindDialog.show();
                    return false;
                }
                // 梦幻帘 allows 80–700 cm for each used segment, with both ends passing. Other
                // categories, in the else branch, allow 70–220 cm. getCategoryName() must be
                // non-null, since equals and contains are called on it.
                if (measureBean.getCategoryName().equals("梦幻帘")) {
                    // bayWindowType picks which width fields are used: 0 uses btn1, btn2 and btn3;
                    // 1 uses btn1 and btn2; 2 uses btn2 and btn3; 3 uses btn2 only. Any other
                    // value skips these width checks entirely. The same mapping repeats in every
                    // width check below.
                    if (measureBean.getBayWindowType() == 0) {
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    }
                } else { //非梦幻帘
                    if (measureBean.getBayWindowType() == 0) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    }
                }
            }
            // This check sits outside the industryId test, so it applies to every LVMI rail or 蛇形帘
            // order. The threshold 200 is millimetres, i.e. 0.2 m.
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
                if (measureBean.getHeight() < 200) {
                    measureRemindDialog.setTitle("高度小于0.2米，无法制作窗帘", 2);
                    measureRemindDialog.show();
                    return false;
                }
            }
            if (measureBean.getCategoryName().contains("直轨")) {
                if (measureBean.getBayWindowType() == 0) {
                    // Each used segment is checked against 800 cm on its own, so 500 + 500 passes
                    // here. This check records nothing, so it blocks every call while any used
                    // segment is over 800 cm.
                    if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                        measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800) {
                        measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if (Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                        measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) > 800) {
                        measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
            }
            if (measureBean.getCategoryName().contains("弯轨")) {
                if (measureBean.getBayWindowType() == 0) {
                    // The curved-rail limit applies to the sum of the used segments, not to each
                    // one. For example, 300 + 200 + 250 = 750 exceeds 700 even though every
                    // segment is under 7米. The straight-rail check above compares each segment to
                    // 800 separately.
                    if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 700) {
                        measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) > 700) {
                        measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if (Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 700) {
                        measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) > 700) {
                        measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
            }
        }

        // The electric and the hand branches share reminder number "661". Once it has been shown
        // for one drive type, the short-side reminder is skipped for the other as well. The
        // electric threshold here (38 cm) is above the hard limit in the next block (36 cm). A
        // side of 37 cm gets this reminder once and then passes. A side of 30 cm gets this
        // reminder first, then is blocked by the 36 cm check on every later call.
        if (measureBean.getCategoryName().contains("弯轨")) {
            if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() && !mDialogList.contains("661")) {
                if (measureBean.getBayWindowType() == 0) {
                    if (Double.parseDouble(mStringBtn1) < 38 || Double.parseDouble(mStringBtn2) < 38 || Double.parseDouble(mStringBtn3) < 38) {
                        measureRemindDialog.setTitle("一般弯轨短边小于38厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if (Double.parseDouble(mStringBtn1) < 38 || Double.parseDouble(mStringBtn2) < 38) {
                        measureRemindDialog.setTitle("一般弯轨短边小于38厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if (Double.parseDouble(mStringBtn2) < 38 || Double.parseDouble(mStringBtn3) < 38) {
                        measureRemindDialog.setTitle("一般弯轨短边小于38厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) < 38) {
                        measureRemindDialog.setTitle("一般弯轨短边小于38厘米可能无法制作，请及时反馈客服", 2);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                }
            } else if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue() && !mDialogList.contains("661")) {
                if (measureBean.getBayWindowType() == 0) {
                    if (Double.parseDouble(mStringBtn1) < 20 || Double.parseDouble(mStringBtn2) < 20 || Double.parseDouble(mStringBtn3) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if (Double.parseDouble(mStringBtn1) < 20 || Double.parseDouble(mStringBtn2) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if (Double.parseDouble(mStringBtn2) < 20 || Double.parseDouble(mStringBtn3) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 2);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                }
            }
        }
        // Nothing is added to mDialogList here, so an electric curved rail with a used side under
        // 36 cm is blocked on every call.
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            if (measureBean.getCategoryName().contains("弯轨")) {
                if (measureBean.getBayWindowType() == 0) {
                    if (Double.parseDouble(mStringBtn1) < 36 || Double.parseDouble(mStringBtn2) < 36 || Double.parseDouble(mStringBtn3) < 36) {
                        measureRemindDialog.setTitle("一般弯轨短边不得小于36厘米，否则将无法制作，是否继续输入？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if (Double.parseDouble(mStringBtn1) < 36 || Double.parseDouble(mStringBtn2) < 36) {
                        measureRemindDialog.setTitle("一般弯轨短边不得小于36厘米，否则将无法制作，是否继续输入？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if (Double.parseDouble(mStringBtn2) < 36 || Double.parseDouble(mStringBtn3) < 36) {
                        measureRemindDialog.setTitle("一般弯轨短边不得小于36厘米，否则将无法制作，是否继续输入？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) < 36) {
                        measureRemindDialog.setTitle("一般弯轨短边不得小于36厘米，否则将无法制作，是否继续输入？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
                // A single layer (FLOAT) needs 150 mm and any other layer value needs 190 mm.
                // Frame and box reminders have separate numbers, so both can appear on successive
                // calls. The frame checks apply only while mTvWidthRemark reads 框内尺寸. The box
                // checks apply only when curtainBox is 1.
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    //安装在框内 安装宽度小于150 提醒一次
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸") && measureBean.getFrameInstallWidth() < 150 && !mDialogList.contains("6")) {
                        measureRemindDialog.setTitle("安装面宽度小于15厘米，一般无法安装单层电动弯轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("6");
                        return false;
                    }
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 150 && !mDialogList.contains("7")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于15厘米，一般无法安装单层电动弯轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("7");
                        return false;
                    }
                } else {  //双层需要宽度19厘米
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸") && measureBean.getFrameInstallWidth() < 190 && !mDialogList.contains("8")) {
                        measureRemindDialog.setTitle("安装面宽度小于19厘米，一般无法安装双层电动弯轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("8");
                        return false;
                    }
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 190 && !mDialogList.contains("9")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于19厘米，一般无法安装双层电动弯轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("9");
                        return false;
                    }
                }
            } else if (measureBean.getCategoryName().contains("直轨")) {
                // For the straight rail, the single layer needs 80 mm and any other layer value
                // needs 150 mm. Numbers "2" to "5" make each reminder show once.
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    //安装在框内 安装宽度小于80 提醒一次
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸") && measureBean.getFrameInstallWidth() < 80 && !mDialogList.contains("2")) {
                        measureRemindDialog.setTitle("安装面宽度小于8厘米，一般无法安装单层电动直轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("2");
                        return false;
                    }
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 80 && !mDialogList.contains("3")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于8厘米，一般无法安装单层电动直轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("3");
                        return false;
                    }
                } else {  //双层需要宽度15厘米
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸") && measureBean.getFrameInstallWidth() < 150 && !mDialogList.contains("4")) {
                        measureRemindDialog.setTitle("安装面宽度小于15厘米，一般无法安装双层电动直轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("4");
                        return false;
                    }
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 150 && !mDialogList.contains("5")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于15厘米，一般无法安装双层电动直轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("5");
                        return false;
                    }
                }
            }
        } else if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
            //单开时宽度大于2米提醒一次
            if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                // Reminder "10" is shared by all bayWindowType branches, so it shows at most once
                // however the segments change.
                if (measureBean.getBayWindowType() == 0) {
                    if ((Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200) && !mDialogList.contains("10")) {
                        measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("10");
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if ((Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200) && !mDialogList.contains("10")) {
                        measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("10");
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if ((Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200) && !mDialogList.contains("10")) {
                        measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("10");
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) > 200 && !mDialogList.contains("10")) {
                        measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("10");
                        return false;
                    }
                }
            }
            // 罗马杆 is matched with equals, while the rails use contains. A name containing both 直轨
            // and 弯轨 only runs the 直轨 branch of this chain.
            if (measureBean.getCategoryName().equals("罗马杆")) {
                if (measureBean.getBayWindowType() == 0) {
                    if ((Double.parseDouble(mStringBtn1) > 500 || Double.parseDouble(mStringBtn2) > 500 || Double.parseDouble(mStringBtn3) > 500) && !mDialogList.contains("12")) {
                        measureRemindDialog.setTitle("罗马杆制作宽度＞5米，可能会压弯，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("12");
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if ((Double.parseDouble(mStringBtn1) > 500 || Double.parseDouble(mStringBtn2) > 500) && !mDialogList.contains("12")) {
                        measureRemindDialog.setTitle("罗马杆制作宽度＞5米，可能会压弯，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("12");
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if ((Double.parseDouble(mStringBtn2) > 500 || Double.parseDouble(mStringBtn3) > 500) && !mDialogList.contains("12")) {
                        measureRemindDialog.setTitle("罗马杆制作宽度＞5米，可能会压弯，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("12");
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) > 500 && !mDialogList.contains("12")) {
                        measureRemindDialog.setTitle("罗马杆制作宽度＞5米，可能会压弯，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("12");
                        return false;
                    }
                }
                // windowToXHeight is in millimetres; 120 means 12 cm.
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                    if (measureBean.getWindowToXHeight() < 120 && !mDialogList.contains("19")) {
                        measureRemindDialog.setTitle("窗户上沿高度小于12厘米，不太方便安装罗马杆，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("19");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue()) {
                    if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                        // Box width matters only when curtainBox is 1. A single layer needs 130 mm
                        // and other layer values need 180 mm.
                        if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 130 && !mDialogList.contains("191")) {
                            measureRemindDialog.setTitle("窗帘盒宽度小于13厘米，一般无法安装单层罗马杆，是否继续？", 1);
                            measureRemindDialog.show();
                            mDialogList.add("191");
                            return false;
                        }
                    } else {
                        if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 180 && !mDialogList.contains("192")) {
                            measureRemindDialog.setTitle("窗帘盒宽度小于18厘米，一般无法安装双层罗马杆，是否继续？", 1);
                            measureRemindDialog.show();
                            mDialogList.add("192");
                            return false;
                        }
                    }
                }
            } else if (measureBean.getCategoryName().contains("直轨")) {
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    // For non-electric straight rails, the box needs 70 mm for a single layer and
                    // 130 mm otherwise. The curved rails below need 90 mm and 150 mm.
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 70 && !mDialogList.contains("15")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于7厘米，一般无法安装单层直轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("15");
                        return false;
                    }
                } else {
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 130 && !mDialogList.contains("16")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于13厘米，一般无法安装双层直轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("16");
                        return false;
                    }
                }
            } else if (measureBean.getCategoryName().contains("弯轨")) {
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 90 && !mDialogList.contains("17")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于9厘米，一般无法安装单层弯轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("17");
                        return false;
                    }
                } else {
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 150 && !mDialogList.contains("18")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于15厘米，一般无法安装双层弯轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("18");
                        return false;
                    }
                }
            }
            // Ground height is in millimetres; over 50 means more than 5 cm. It runs for every
            // non-electric rail, 蛇形帘 or 罗马杆 order, after the category-specific box checks.
            if (measureBean.getGroundHeight() > 50 && !mDialogList.contains("20")) {
                measureRemindDialog.setTitle("窗帘离地高度大于5厘米，是否与业主确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("20");
                return false;
            }
        }
        if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
            // The tag is matched as a substring of this slash-joined text, not as a whole entry. A
            // tag such as "顶到地面", which is part of several entries, therefore also matches.
            // getHeightTag() must be non-null, because String.contains throws NullPointerException
            // on null.
            if ("顶到地面/框内顶到地面/盒顶到地面/飘窗内顶到地面/梁下沿到地面/石膏线到地面/石膏线下沿到地面".contains(measureBean.getHeightTag())) {
                // Only heights outside 2400–2700 mm ask; heights within that range pass. If "13"
                // was already shown, a low height falls through to the 2700 test, which is false,
                // so the check passes.
                if (measureBean.getHeight() < 2400 && !mDialogList.contains("13")) {
                    measureRemindDialog.setTitle("高度小于2.4米的情况比较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("13");
                    return false;
                } else if (measureBean.getHeight() > 2700 && !mDialogList.contains("14")) {
                    measureRemindDialog.setTitle("高度大于2.7米的情况比较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("14");
                    return false;
                }
            }
        }
        // This tag list differs from the one above and includes 吊顶到地面. A height under 2400 mm with
        // a tag in both lists raises "13" on one call and "51" on the next.
        if ("顶到地面/盒顶到地面/吊顶到地面/石膏线下沿到地面".contains(measureBean.getHeightTag())) {  //到地高度小于2.5米提醒一次
            if (measureBean.getHeight() < 2500 && !mDialogList.contains("51")) {
                measureRemindDialog.setTitle("此房间到地高度小于2.5米,请确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("51");
                return false;
            }
        }

        // This applies to every category whenever the frame remark is shown. 60 mm means 6 cm.
        if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
            if (measureBean.getFrameInstallWidth() < 60 && !mDialogList.contains("21")) {
                measureRemindDialog.setTitle("框内安装面小于6厘米，会影响美观，请问是否确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("21");
                return false;
            }
        }
        if (measureBean.getBayWindowType() == 0) {
            // The sum of the used segments over 800 cm asks once. This comes before the swap and
            // square checks, which are only reached after "22" has been recorded or does not fire.
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 800 && !mDialogList.contains("22")) {
                measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("22");
                return false;
            }
            // Fires when any used segment is under 260 cm while the height is over 2600 mm. For
            // example, width 150 with height 2800 asks whether width and height were swapped.
            if ((Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) && measureBean.getHeight() > 2600 && !mDialogList.contains("23")) {
                measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("23");
                return false;
            }
            // Height is divided by 10 to turn millimetres into centimetres before comparing it
            // with the width sum. For example, widths 100 + 50 + 50 = 200 with height 2000 fires
            // this reminder. The test is exact equality, so a sum of 200.5 does not match.
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) == measureBean.getHeight() / 10 && !mDialogList.contains("24")) {
                measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("24");
                return false;
            }
        } else if (measureBean.getBayWindowType() == 1) {
            // These are the same three checks as above, using only btn1 and btn2.
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) > 800 && !mDialogList.contains("22")) {
                measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("22");
                return false;
            }
            if ((Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260) && measureBean.getHeight() > 2600 && !mDialogList.contains("23")) {
                measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("23");
                return false;
            }
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) == measureBean.getHeight() / 10 && !mDialogList.contains("24")) {
                measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("24");
                return false;
            }
        } else if (measureBean.getBayWindowType() == 2) {
            // These are the same three checks, using only btn2 and btn3.
            if (Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 800 && !mDialogList.contains("22")) {
                measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("22");
                return false;
            }
            if ((Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) && measureBean.getHeight() > 2600 && !mDialogList.contains("23")) {
                measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("23");
                return false;
            }
            if (Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) == measureBean.getHeight() / 10 && !mDialogList.contains("24")) {
                measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("24");
                return false;
            }
        } else if (measureBean.getBayWindowType() == 3) {
            // These are the same three checks, using btn2 alone.
            if (Double.parseDouble(mStringBtn2) > 800 && !mDialogList.contains("22")) {
                measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("22");
                return false;
            }
            if (Double.parseDouble(mStringBtn2) < 260 && measureBean.getHeight() > 2600 && !mDialogList.contains("23")) {
                measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("23");
                return false;
            }
            if (Double.parseDouble(mStringBtn2) == measureBean.getHeight() / 10 && !mDialogList.contains("24")) {
                measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("24");
                return false;
            }
        }
        return true;
    }

}
