package com.synovo.fitter.bean;

import java.util.List;

/**
 * Copper-plate (points) bill: context holds the totals in profits and one page of entries in list.
 */
public class CopperPlateModel {
    private String code;
    private String message;
    private CopperPlateBean context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CopperPlateBean getContext() {
        return context;
    }

    /**
     * One bill entry (copperPlate above 0 is a gain), or the totals when it stands in profits.
     */
    public static class CopperPlateBean {
        private long gmtCreated;
        private String remark;
        public int copperPlate;
        private String sumCopperPlate;
        private int willExpireCopperPlate;
        private CopperPlateBean profits;
        private List<CopperPlateBean> list;

        public long getGmtCreated() {
            return gmtCreated;
        }

        public String getRemark() {
            return remark;
        }

        public String getSumCopperPlate() {
            return sumCopperPlate;
        }

        public int getWillExpireCopperPlate() {
            return willExpireCopperPlate;
        }

        public CopperPlateBean getProfits() {
            return profits;
        }

        public List<CopperPlateBean> getList() {
            return list;
        }
    }
}
