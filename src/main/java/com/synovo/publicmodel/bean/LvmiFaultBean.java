package com.synovo.publicmodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A LVMI fault, repair method or material to pick from; useMaterial 1 means the method needs a
 * material, snState 1 that the material needs an SN code. The server's answer groups them: faults
 * in faultArray[].faultList, methods in handleArray, materials in materials[].bomList.
 */
public class LvmiFaultBean implements Serializable {
    private String faultCode;
    private String faultName;
    private String methodCode;
    private String methodName;
    private String bomCode;
    private String bomName;
    private int useMaterial;
    private int snState;
    private boolean select;
    private List<LvmiFaultBean> faultArray;
    private List<LvmiFaultBean> faultList;
    private List<LvmiFaultBean> handleArray;
    private List<LvmiFaultBean> materials;
    private List<LvmiFaultBean> bomList;

    public String getFaultCode() {
        return faultCode;
    }

    public String getFaultName() {
        return faultName;
    }

    public String getMethodCode() {
        return methodCode;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getBomCode() {
        return bomCode;
    }

    public String getBomName() {
        return bomName;
    }

    public int getUseMaterial() {
        return useMaterial;
    }

    public int getSnState() {
        return snState;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<LvmiFaultBean> getFaultArray() {
        return faultArray;
    }

    public List<LvmiFaultBean> getFaultList() {
        return faultList;
    }

    public List<LvmiFaultBean> getHandleArray() {
        return handleArray;
    }

    public List<LvmiFaultBean> getMaterials() {
        return materials;
    }

    public List<LvmiFaultBean> getBomList() {
        return bomList;
    }
}
