package com.synovo.publicmodel.enums;

/**
 * Numeric codes the app shares with its server: order states and types, message, wallet and
 * measure kinds. Compare fields with getValue().
 */
public class AbkEnums {

    /**
     * Kinds of deposit (bail) record listed on the bail detail screen.
     */
    public enum BailTypeEnum {
        PAY(1),//缴纳
        WITHDRAW(2),//提现
        WITHHOLD(3);//扣除

        private final int value;

        BailTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Server ids of the industries the course lists filter by. The curtain id is the one the
     * skill screen also checks.
     */
    public enum IndustryIdEnum {
        CL_INDUSTRY(983569116092801026L),//窗帘
        LYJ_INDUSTRY(983569116092801027L),//晾衣架
        QZQB_INDUSTRY(983569116092801028L),//墙纸墙布
        ZNS_INDUSTRY(983569116092801029L);//智能锁

        private final long value;

        IndustryIdEnum(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }

    /**
     * Service child type of an order (serviceChildType), also the measure line type of a window.
     * INSTALL is 0: ApplyTaskActivity treats 0 as the photo (install) flow.
     */
    public enum MeasureTypeEnum {
        INSTALL(0),//安装
        NORMEL(1),//普通测量
        ALL(2),//精细测量
        TMALL(3),//天猫测量
        WALL_PAPER(4),//墙纸测量
        WALL_CLOTH(5),//墙布测量
        WALL_PAPER_ADD_CLOTH(6),//墙纸+墙布测量
        REPAIR(7),//维修
        QX(8),//清洗
        YT(9),//预勘
        SEND(10),//送货
        TAKE(11);//取货

        private final int value;

        MeasureTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Message types of the message lists. Type 170 is counted apart on the home screen and has no
     * constant here.
     */
    public enum MessageTypeEnum {
        SYSTEM(100),//系统消息
        ORDER(110),//订单消息
        MERCHANT(120),//商家邀请
        REPLY(130),//意见反馈
        CLAIM(140),//索赔消息
        CUSTOMER(150),//客服消息
        PUNISH_MESSAGE(160);//处罚消息

        private final int value;

        MessageTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Business type of an order.
     */
    public enum OrderBusinessTypeEnum {
        AFTER(2),//售后
        AGAIN(3);//二次上门

        private final int value;

        OrderBusinessTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Exception state of an order.
     */
    public enum OrderExceptionStatusEnum {
        FREEZE(1);//冻结

        private final int value;

        OrderExceptionStatusEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Flow state of an order (orderFlowStatus). IN_SERVICE is 70: the measure screens open the
     * detail of an edited record with 70, the state in which records may be edited.
     */
    public enum OrderFlowStatusEnum {
        PUBLISHED(10),//已发布
        WAIT_ORDERS(20),//等待接单
        WAIT_CONFIRMED(30),//待确认
        IN_DELIVERED(40),//配送中
        ARRIVED(50),//已到达
        IN_SERVICE2(60),//待预约
        IN_SERVICE(70),//服务中
        WAIT_ACCEPTANCE(80),//待验收
        COMPLETED(90),//已完成
        REVOKED(100);//已撤销

        private final int value;

        OrderFlowStatusEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Source platform of an order (taobaoType). 10, the Taobao sign-in orders, is checked as a
     * literal by the order screens.
     */
    public enum OrderTaobaoTypeEnum {
        JD(1),//京东
        CMI(2),//创米
        YUNMI(3),//云米
        LVMI(4);//绿米

        private final int value;

        OrderTaobaoTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Role of an order list (taskType) and type of an order (orderType).
     */
    public enum OrderTypeEnum {
        SERVICE(1),//服务订单
        TMALL(2);//天猫订单

        private final int value;

        OrderTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Order list tabs, sent as the list "type". The order search sends 5, the whole list.
     */
    public enum OrderTypeStateEnum {
        APPLY_TIME(1),//待预约
        SERVICE(2),//待服务
        APPLY_CHECK(3),//待验收
        FINISH(4),//已完成
        ALL(5),//全部
        SIGN(6),//待签到
        TASK_CENTER(7),//任务大厅
        APPLY(8),//申请中
        ACCPET(9),//待接受
        TRANSFER(10),//转派订单
        XUJIA(11),//续价订单
        BIGEN(12),//开工订单
        GUAQI(13);//挂起订单

        private final int value;

        OrderTypeStateEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Payment state of a compensation.
     */
    public enum PayStateEnum {
        NO_PAY(0),//未支付
        PAY(1),//已支付
        WAITING_PAY(2),//支付中
        CANCEL_PAY(3);//已取消

        private final int value;

        PayStateEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Payment channel. The text is what SelectPayTypeDialog reports and OrderMode compares.
     */
    public enum PayTypeEnum {
        ALI_PAY(1, "支付宝"),
        WECHAT_PAY(2, "微信");

        private final int value;
        private final String text;

        PayTypeEnum(int value, String text) {
            this.value = value;
            this.text = text;
        }

        public int getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Sub business type of an install order. OrderAdapter reads 1 as repair and 2 as identify.
     */
    public enum SubOrderBusinessTypeEnum {
        REPAIR(1),//维修
        IDENTIFY(2),//鉴定
        DYREPAIR(3),//到店维修
        HH(4),//换货
        TH(5),//退货
        JC(6);//检测

        private final int value;

        SubOrderBusinessTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes of the tag lists the server gives by code (v1/global/tag/findByCode).
     */
    public enum TagTypeEnum {
        FAIL("reservation_fail"),//预约失败
        SIGN_FAIL("sign_fail"),//签到失败
        HELP("order_help"),//求助
        REPLY_TAG("hurry_reply"),//催单回复
        ROOM_NAME("room_name"),//房间名称
        SURFACE("install_surface"),//安装面
        LV_MI_FAIL("lvmi_reservation_fail");//绿米预约失败

        private final String value;

        TagTypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Filter of the wallet detail list.
     */
    public enum WalletStatusEnum {
        ALL(0),//全部
        SETTLEMENT_FEE(1),//结算中
        ALREADY_FEE(2);//已提现

        private final int value;

        WalletStatusEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Kinds of wallet amount.
     */
    public enum WalletTypeEnum {
        SETTLEMENT_FEE(1),//结算中
        USED_FEE(2),//可用
        BAIL_FEE(3);//保证金

        private final int value;

        WalletTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Sub types of the difficult (bay) window types: 101-108, the values the old measure screens
     * switch on and bay_type_id_array holds.
     */
    public enum WindowSonTypeEnum {
        WINDOW_SON1(101),//子类型1
        WINDOW_SON2(102),//子类型2
        WINDOW_SON3(103),//子类型3
        WINDOW_SON4(104),//子类型4
        WINDOW_SON5(105),//子类型5
        WINDOW_SON6(106),//子类型6
        WINDOW_SON7(107),//子类型7
        WINDOW_SON8(108);//子类型8

        private final int value;

        WindowSonTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Window types of a measure record (windowType); 0 means none chosen.
     */
    public enum WindowsTypeEnum {
        WINDOW_NORMAL(1),//普通窗
        WINDOW_NORMAL_BOTTOM(2),//普通落地窗
        WINDOW_DIFFICULT(3),//飘窗
        WINDOW_DIFFICULT_BOTTOM(4),//落地飘窗
        WINDOW_CIRCLE(5),//弧形窗
        WINDOW_CIRCLE_BOTTOM(6),//弧形落地窗
        WINDOW_U(7),//U形窗
        WINDOW_L(8),//L形窗
        WINDOW_R(9),//R形窗
        WINDOW_FTS(10),//非标窗
        WINDOW_OTHER(11);//其他

        private final int value;

        WindowsTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Working state of the worker.
     */
    public enum WorkerStateTypeEnum {
        WORKER(1),//接单中
        WORKER_STOP(2);//停工

        private final int value;

        WorkerStateTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Kinds of worker.
     */
    public enum WorkerTypeEnum {
        SERVER_FULL_TIME(1),//服务全职
        HQ_FULL_TIME(2),//总部全职
        QUANYOU(3),//全优
        RENZHEN(4);//认证

        private final int value;

        WorkerTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
