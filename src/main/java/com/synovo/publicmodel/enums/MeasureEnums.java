package com.synovo.publicmodel.enums;

/**
 * Codes of the curtain measure forms, with the labels the detail screens show.
 */
public class MeasureEnums {

    /**
     * How a curtain is driven; 0 means not chosen.
     */
    public enum DriveTypeEnum {
        HAND(1, "手动"),
        ELECTRIC(2, "电动");

        private final int value;
        private final String text;

        DriveTypeEnum(int value, String text) {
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
     * How a track or rod is installed; 0 means not chosen.
     */
    public enum InstallTypeEnum {
        TYPE1(1, "顶装"),
        TYPE2(2, "侧装"),
        TYPE3(3, "框内装"),
        TYPE4(4, "梁下装"),
        TYPE6(6, "框外装");

        private final int value;
        private final String text;

        InstallTypeEnum(int value, String text) {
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
     * Opening of a curtain.
     */
    public enum KaiHeTypeEnum {
        FLOAT(1, "单开"),
        DOUBLE(2, "双开");

        private final int value;
        private final String text;

        KaiHeTypeEnum(int value, String text) {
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
     * Layers of a curtain; 0 means not chosen.
     */
    public enum LayerTypeEnum {
        FLOAT(1, "单层"),
        DOUBLE(2, "双层"),
        NOT(3, "无");

        private final int value;
        private final String text;

        LayerTypeEnum(int value, String text) {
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
     * Side of the power line of an electric curtain.
     */
    public enum PowerLineTypeEnum {
        LEFT(1, "左侧"),
        RIGHT(2, "右侧"),
        NOT(3, "无");

        private final int value;
        private final String text;

        PowerLineTypeEnum(int value, String text) {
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
     * Yes or no answers of the measure forms; 0 means not answered.
     */
    public enum YesNotEnum {
        YES(1, "是"),
        NOT(2, "否");

        private final int value;
        private final String text;

        YesNotEnum(int value, String text) {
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
}
