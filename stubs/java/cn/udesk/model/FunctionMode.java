package cn.udesk.model;

/** Stands in for the Udesk SDK's extra chat function: its name, id and icon. */
public class FunctionMode {
    private final String name;
    private final int id;
    private final int mIconSrc;

    public FunctionMode(String name, int id, int mIconSrc) {
        this.name = name;
        this.id = id;
        this.mIconSrc = mIconSrc;
    }
}
