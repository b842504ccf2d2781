package cn.udesk.model;

/** Stands in for the Udesk SDK's chat navigation entry: its name and id. */
public class NavigationMode {
    private final String name;
    private final int id;

    public NavigationMode(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
